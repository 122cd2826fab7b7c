/*
 * Supplies the Simplified Chinese (zh_CN) text for Interactive SQL's error, warning and prompt
 * messages as a fixed table of key and translation pairs. getContents hands that one static table
 * to whatever reads it through ErrorMessagesBase. Some keys are full English sentences and others
 * are symbolic identifiers such as "ERROR_LINE". Values keep the numbered placeholders ({0}, {1},
 * …) that the caller fills in. Keys must stay exactly as written, because a lookup that uses a key
 * differing by even one character will not reach the entry.
 */
package sybase.isql;

/** Resources for Interactive SQL Simplified Chinese (zh_CN) */
public class ErrorMessages_zh_CN extends ErrorMessagesBase
{
	/**
	 * Returns the static _contents array itself rather than a copy. Every caller therefore sees
	 * the same rows, and a change made to a returned row changes the text for all later lookups.
	 */
	public Object[][] getContents() { return _contents; }

	/**
	 * Each row is a two-element pair: the lookup key first and the Chinese text second. final
	 * fixes only the array reference, so the rows themselves can still be changed. A translation
	 * can list its placeholder numbers in a different order from the key. For example, "File:
	 * \"{0}\" on line {1}, column {2}" becomes text that names {1} and {2} before {0}, so with the
	 * arguments "a.sql", 3 and 7 the line and column come first and the file name last. Multi-line
	 * values built with + are joined at compile time into one constant. Newlines inside the values
	 * are written as \n.
	 */
	static final Object[][] _contents = {
	{ "Could not execute statement.",			"无法执行语句。"	},
	{ "You are not connected to a database.",		"您没有连接到数据库。"},
	{ "Could not connect to the database.",		"无法连接到数据库。"	},
	{ "Could not disconnect from the database.",		"无法断开与数据库的连接。"	},
	{ "Could not save query.\n{0}",			"无法保存查询。\n{0}"	},
	{ "Could not load query. {0}",			"无法装载查询。{0}"	},
	{ "Could not insert file.\n{0}",			"无法插入文件。\n{0}"	},
	{ "Could not load preferences file. {0}",		"无法装载首选项文件。{0}"},
	{ "Could not save preferences file. {0}",		"无法保存首选项文件。{0}"},
	{ "Could not execute OUTPUT statement because no result set was available.", "无法执行 OUTPUT 语句，因为没有结果集可用。" },
	{ "Could not save result set.\n{0}",		"无法保存结果集。\n{0}"	},
	{ "COULD_NOT_SAVE_RESULTSET_ENCODER_FAILED", "无法使用所请求的字符编码保存结果集。" },
	{ "INPUT statement is missing a table name",	"INPUT 语句缺少表名"	},
	{ "Could not find \"{0}\"",			"无法找到 \"{0}\""},
	{ "Yes",						"是"	},
	{ "No",						"否"		},
	{ "The following file I/O error occured while importing data:\n{0}\n\nDo you want to keep the data that was read?",
	"导入数据时出现了以下文件 I/O 错误: \n{0}\n\n是否保留读取的数据？" },
	{ "The following file I/O error occured:\n{0}",	"出现了以下文件 I/O 错误: \n{0}" },
	{ "Could not import {0}.\nThe file may be in an unsupported format, or it could be corrupt.",
	"无法导入 {0}。\n文件的格式可能不受支持，或者该文件可能已损坏。" },
	{ "The table you selected ({0}) does not exist. Create it first, then try importing the data again.",
	"所选表 ({0}) 不存在。先创建表格，然后尝试重新导入数据。" },
	{ "Bad INPUT statement. You cannot import data in the given format.",
			"错误的 INPUT 语句。无法以给定的格式导入数据。" },
	{ "The result set you are exporting contains binary data, but the file format you have chosen does not.\nDo you want to export the data anyway?",
	"您要导出的结果集包含二进制数据，但您所选择的文件格式却不包含。\n是否仍要导出数据？" },
	{ "Could not create/open log file.\n{0}",		"无法创建/打开日志文件。\n{0}"},
	{ "Could not close log file.\n{0}",			"无法关闭日志文件。\n{0}" },
	{ "Could not write to log file.\n{0}\nFurther errors writing to this file will not be reported.", 
	"无法写入日志文件。\n{0}\n将不再报告写入此文件时出现的其它错误。" },
	{ "SyntaxErrorTokenLineColumn",			"第 {1} 行，第 {2} 列 '{0}' 附近有语法错误。\n" },
	{ "Unknown connection \"{0}\".",			"未知的连接 \"{0}\"。"},
	{ "There are no unnamed connections.",   		"错误！没有未命名的连接。" },
	{ "Could not run command: {0}",			"无法运行命令: {0}"	},
	{ "The value you gave for \"{0}\" is not valid.",   "为 \"{0}\" 指定的值无效。" },
	{ "Syntax error",						"语法错误" },
	{ "Syntax error in included file \"{0}\"",	"所包含的文件 \"{0}\" 中的语法错误" },
	{ "File: \"{0}\" on line {1}, column {2}",	"文件: 第 {1} 行第 {2} 列的 \"{0}\"" },
	{ "Line {0}, column {1}",					"第 {0} 行，第 {1} 列" },
	{ "FileLine",							"\"{0}\"，第 {1} 行" },
	{ "ERROR_LINE",						"第 {0} 行" },
	{ "ERROR_FILE_AND_LINE",					"文件: \"{0}\"，第 {1} 行" },
	{ "Could not commit changes before disconnecting.",	"断开连接之前无法提交更改。" },
	{ "Operation was cancelled",				"操作已被取消" },
	{ "The CONFIGURE statement is not supported in command line mode.",	"命令行模式不支持 CONFIGURE 语句。" },
	{ "CouldNotFindFile",					"无法找到文件 \"{0}\"" },
	{ "Bad OUTPUT statement. APPEND is not compatible with the selected file format.",
						"错误的 OUTPUT 语句。APPEND 与所选文件格式不兼容。" },
	{ "Bad OUTPUT statement. VERBOSE is not compatible with the selected file format.",
	 					"错误的 OUTPUT 语句。VERBOSE 与所选文件格式不兼容。" },
	{ "Could not start database engine",			"无法启动数据库引擎" },
	{ "INVALID_OPTION_VALUE",				"'{0}' 对此选项无效" },
	{ "\"{0}\" is not a valid value for the TRUNCATION_LENGTH option.",
							"\"{0}\" 不是 TRUNCATION_LENGTH 选项的有效值。" },
	{ "OUTPUT_LENGTH must be a non-negative number.",	"OUTPUT_LENGTH 必须是非负数。" },
	{ "OUTPUT statement filename is not valid",         	"OUTPUT 语句文件名无效" },
	{ "Error reading file \"{0}\".\n{1}",				"读取文件 \"{0}\" 时出错。\n{1}" },
	{ "Invalid column width: {0}",				"无效的列宽: {0}" },
	{ "Note! Data includes LONG VARCHAR and/or LONG VARBINARY columns.\nNote! Data in these columns will be truncated at 64 characters/bytes.",
					(""
					+ "所导出的数据包括 LONG VARCHAR、LONG VARBINARY 和/或 JAVA OBJECT 列。\n"
					+ "假定这些列的宽度为 32768 个字节/字符。"	) },
	{ "Error! Could not write statment output to file.\n{0}",	
				"错误！无法将语句输出写入文件。\n{0}" },
	{ "Unknown file format \"{0}\"",				"未知的文件格式 \"{0}\"" },
	{ "BY NAME is not compatible with the selected file format.",	"BY NAME 与所选文件格式不兼容。" },
	{ "Too many parameters supplied to command file \"{0}\"",	"为命令文件 \"{0}\" 提供的参数过多" },
	{ "TooManyParametersWithCaller",	"为命令文件 \"{0}\" 提供的参数过多\n从 {1} 调用" },
	{ "Could not load XML plan.\n{0}",			"错误！无法装载执行计划 \"{0}\"\n{1}" },
	{ "ErrorReadingResultSet",				
	"读取 SQL 语句的结果时出错。\n所显示的结果可能不正确或不完整。" },
	{ "Help is not supported in command line mode.",	"命令行模式不支持帮助。" },
	{ "ImporterMissingMetaData",
				 "由于数据库不能提供元数据，因此数据无法导入。" },
        { "NotASelectStatement",
                                (""
                                +"\u201C查询编辑器\u201D无法分析所选文本。\n"
                                +"是否仍要打开\u201C查询编辑器\u201D？" ) },
	{ "BadOnErrorCmdLineArgument",			"错误！\"{0}\" 不是 -ONERROR 选项的有效参数" },
	{ "INVALID_EXIT_STATEMENT_ARGUMENT",  		"错误！EXIT 语句参数未定义或无效。" },
	{ "ColumnIsNotInTable",				"错误！表 {1} 中没有列 \"{0}\"。" },
	{ "ConnectionWasClosed",				"错误！与数据库的连接被服务器关闭。" },
	{ "CouldNotSaveHistory",				"错误！更新命令历史记录文件时出错。\n{0}" },
	{ "CouldNotLoadHistory",				"警告！读取命令历史记录文件时出错:\n{0}\n" },
	{ "HISTORY_FILE_IS_CORRUPT",				"命令历史记录文件已损坏。" },
	{ "CouldNotCreateTable",				"错误！无法创建表。\n{0}" },
	{ "ColumnNameTruncatedForExport",		"警告！由于文件格式的限制，列名称 \"{0}\" 被截断为 \"{1}\"。" },
	{ "FileDoesNotExist",					"错误！文件 \"{0}\" 不存在。" },
	{ "NotAFile",						"错误！\"{0}\" 不是文件。" },
	{ "LexicalError",						"第 {0} 行，第 {1} 列中的语法错误: 非法字符 \"{2}\" ({3})" },
	{ "LexicalErrorNear",					(""
								+ "第 {0} 行，第 {1} 列中的语法错误: "
								+ "非法字符 \"{4}\" 附近的 \"{2}\" ({3})" ) },
	{ "EncodingNotSupported",				"错误！未知的编码 \"{0}\"" },
	{ "EncodingSupportedForASCIIOnly",			"错误！ENCODING 选项仅对文本格式文件有效" },
	{ "CannotSetOptionPermanently",			"错误！不能永久设置此选项。" },
	{ "SybaseErrorCode",				"Sybase 错误代码={0}" },
	{ "SybaseErrorCodeAndSQLState",				"Sybase 错误代码={0}，SQLState=\"{1}\"" },
	{ "SQLCodeAndODBC3State",				"SQLCODE={0}，ODBC 3 状态=\"{1}\"" },
	{ "NoSQLState",					"（无）" },
	{ "NoCurrentQuery",				"没有当前查询。" },
	{ "NotCompatibleWithOnEngineClause",		"当指定了 ON ENGINE 时，不能使用 FOR READ ONLY 和 WITH TRUNCATE AT CHECKPOINT 子句。" },
	{ "CannotWriteStringUsingEncoding",			"错误！某些数据不能使用 \"{0}\" 字符编码表示。这些字符将用 '?' 替换。" },
	{ "CannotWriteStringUsingDefaultEncoding",		"错误！某些数据不能使用缺省的字符编码表示。这些字符将用 '?' 替换。" },
	{ "CannotImportIntoJoin",				"无法根据结果集输入数据。列必须 来自相同的表。" },
	{ "MISSING_PARAMETERS_STATEMENT",			"错误！文件 {0} 是用参数执行的，但其\n不包含 PARAMETERS 语句。" },
	{ "NOT_ENOUGH_MEMORY_TO_DISPLAY_RESULTSET",		(""
					+"没有足够的内存用于显示整个结果。\n"
					+"在结果集非常大且未将 Interactive SQL "
					+"的选项设置为显示所有行、"
					+"来自语句的结果或所有结果集时，会发生这种情况。\n"
					+"可通过 \"{0}\" 对话框更改这些选项。" ) },
	{ "CANT_CHANGE_READ_ONLY_OPTION",			"错误！无法更改选项 '{0}'。" },
	{ "CouldNotFindDBObject",				"错误！无法找到 '{0}'" },
	{ "NotEnoughMemoryToAddText",				"错误！内存不足，无法添加文本。" },
	{ "NotEnoughMemoryToOpenFile",				"错误！内存不足，无法打开 {0}。" },
	{ "NotEnoughMemoryToInsertFile",			"错误！内存不足，无法插入文件。" },
	{ "MissingObjectName",					"错误！对象名缺少或为空。" },
	{ "UnexpectedEndOfStatement",			"第 {0} 行，第 {1} 列的意外的语句结束。" },
	{ "SyntaxErrorUnexpectedToken",			"语法错误: 此处不应有 '{0}'。" },
	{ "ErrorOpeningSCCProject",				"错误！无法打开源代码控制项目。\n\n{0}" },
	{ "ErrorShowingSCCFileProperties",		"错误！无法显示 {0} 的属性\n\n{1}" },
	{ "HelpForStatement",					"{0} 的帮助" },
	{ "HelpForErrorCode",					"错误 {0} 的帮助" },
	{ "SET_NOT_SUPPORTED_BY_ULTRALITE",			"UltraLite 数据库不支持 SET 语句。" },
	{ "COLUMN_MISMATCH",					"错误！无法导入此文件，因为 它包含一个或多个 未出现在表中的列。" },
	{ "ERROR_CANT_GET_SCC_PROVIDER",			"Interactive SQL 无法为源代码控制系统 装载接口库。 源代码控制扩展已禁用。\n\n{0}" },
	{ "FIXED_FORMAT_DATA_CONTAINS_CONTROL_CHAR",		"导出的数据中包含控制字符。 它们将被从 FIXED 格式输出中省略。" },
	{ "WARNING_ENCODING_WILL_CORRUPT_DATA",		(""
+ "SQL 包含无法以 {0} 表示的字符。\n"
+ "如果使用此编码，某些字符会被破坏。\n"
+ "确实要使用此编码吗？" ) },
	{ "WARNING_SORTING_CACHED_ROWS_ONLY",		(""
+ "该表只包含结果集的前 {0} 行。\n"
+ "将只对这些行进行排序。"					) },
	{ "WARNING_SORTING_WITH_INCOMPLETE_RESULTS",	(""
+ "该表只包含结果集的前 {0} 行。\n\n"
+ "是否要在对其进行排序之前获取其余行？" ) },
	{ "WARNING_SELECTING_CACHED_ROWS_ONLY",		(""
+ "该表只包含结果集的前 {0} 行。\n"
+ "将只选择这些行。"					) },
	{ "WARNING_SELECTING_WITH_INCOMPLETE_RESULTS",	(""
+ "该表只包含结果集的前 {0} 行。\n\n"
+ "是否要在对其进行选择之前获取其余行？" ) },
	{ "WARNING_COPYING_WITH_INCOMPLETE_RESULTS",	(""
+ "该表只包含结果集的前 {0} 行。\n\n"
+ "是否要在复制之前获取其余行？" ) },
	{ "WARNING_COPYING_CACHED_ROWS_ONLY",		(""
+ "该表只包含结果集的前 {0} 行。\n"
+ "将只复制这些行中的数据。"				) },
	{ "NO_ROWS_AFFECTED",			"警告！数据库请求正常完成，但未影响任何行。" },
	{ "MULTIPLE_ROWS_AFFECTED",		(""
+"警告！数据库请求正常完成，但 {0} 行受影响。\n"
+"所显示的某些行可能不再包含在表中。"    ) },
	{ "WARNING_PRINTING_CACHED_ROWS_ONLY",		(""
+ "该表只包含结果集的前 {0} 行。\n"
+ "将只打印这些行。"					) },
	{ "WARNING_PRINTING_WITH_INCOMPLETE_RESULTS",	(""
+ "该表只包含结果集的前 {0} 行。\n\n"
+ "是否要在对其进行打印之前获取其余行？" ) },
	{ "CANT_SINGLE_STEP",			(""
+ "无法单步进行。\n"
+ "SQL 语句字段中的插入标记未作用于语句。"		) },
	{ "TABLE_DOES_NOT_EXIST",		"表 \"{0}\" 不存在。" },
	{ "TABLE_DOES_NOT_EXIST2",		"表 \"{0}\".\"{1}\" 不存在。" },
	{ "OUTPUT_FAILED_TOO_MANY_RESULTS",	"OUTPUT 语句无法将多个结果导出到 ODBC 数据源。" },
	{ "INPUT_USING_NEEDS_INTO_CLAUSE",	"INPUT USING 语句需要 INTO 子句。" },
	{ "INPUT_USING_NEEDS_FROM_CLAUSE",	"INPUT USING 语句需要 FROM 子句。" },
	{ "DISPLAY_ENV_VAR_NOT_SET",		(""
+"未设置 DISPLAY 环境变量。\n"
+"必须设置此环境变量，Interactive SQL 才能正常运行。\n"  ) },
	{ "BOM_SUPPORTED_FOR_ASCII_ONLY",	"BYTE ORDER MARK 子句只能使用文本文件格式。" },
	{ "BOM_SUPPORTED_FOR_UTF_ONLY",
		"BYTE ORDER MARK 子句只能使用 UTF-8、UTF-16、UTF-16BE 和 UTF-16LE 编码。" },
	{ "CANT_INPUT_FROM_FILE",		"INPUT 语句无法处理 {0}\n{1}" },
	{ "INPUT_STATEMENT_ENDIAN_MISMATCH",	(""
+"需要 {0} 文件，但该文件使用了 {1} 进行编码。"  ) },
	{ "WARNING_DATA_VALUES_HAVE_BEEN_TRUNCATED",	(""
+"注意: 为进行显示，某些数据值已被截断。"  ) },
	{ "COULD_NOT_READ_PREVIEW_DATA", "无法读取预览数据" },
	{ "NOT_ENOUGH_MEMORY_TO_IMPORT", "内存不足" },
	{ "CANNOT_IMPORT_LINE_TOO_LONG", "文件包含的行过长，无法处理。" },
	{ "CANNOT_REGISTER_PLUGIN_BAD_ID", "无法注册插件: 插件 ID 不能为空。" },
	{ "CANNOT_REGISTER_PLUGIN_NO_MAIN_CLASS", "无法注册插件: 主类名称不能为空。" },
	{ "CANNOT_REGISTER_PLUGIN_BAD_CLASSPATH", "无法注册插件: 类路径不能为空。" },
	{ "CANNOT_REGISTER_PLUGIN", "无法注册此插件。\n{0}" },
	{ "CANNOT_UNREGISTER_PLUGIN_BAD_ID", "无法注销插件: 插件 ID 不能为空。" },
	{ "CANNOT_UNREGISTER_PLUGIN", "无法注销此插件。\n{0}" },
	{ "IO_ERROR_READING_REPOSITORY_FILE", (""
+"文件错误使 Interactive SQL 无法读取其中的一个配置文件 ('{0}')。 "
+"可能无法连接到某些类型的数据库。 要修复此问题，应重新安装程序。") },
	{ "CANNOT_START_WITHOUT_PLUGINS", (""
+"Interactive SQL 无法启动，因为无法读取 其中的一个配置文件 ('{0}')。 "
+"\"要修复此问题，应重新安装程序。") },
	{ "CANNOT_START_NO_PLUGINS_REGISTERED", (""
+"Interactive SQL 无法启动，因为没有正确安装该软件。 "
+"未注册任何数据库插件。\n"
+"要修复此问题，应重新安装程序。") },
	{ "CANNOT_LOAD_PLUGIN", (""
+"Interactive SQL 无法装载 \"{0}\" 插件。\n"
+"您将无法连接到由该插件处理的数据库。") },
	{ "CANNOT_LOAD_PLUGIN_MISSING_FILES", (""
+"Interactive SQL 无法装载 \"{0}\" 插件。\n"
+"其 \"{1}\" 文件已被移动或删除。 "
+"您将无法连接到由该插件处理的数据库。") },
	{ "CANNOT_LOAD_PLUGIN_MISSING_DIRS", (""
+"Interactive SQL 无法装载 \"{0}\" 插件。\n"
+"找不到要求的 \"{1}\" 目录。 "
+"您将无法连接到由该插件处理的数据库。")       },
	{ "CANNOT_LOAD_PLUGIN_MISSING_COMPONENTS", (""
+"Interactive SQL 无法装载 \"{0}\" 插件，因为无法装载"
+" 它所依赖的一个或多个组件。\n"
+"{1}" ) },
	{ "CANNOT_LOAD_PLUGIN_MISSING_MAIN_CLASS", (""
+"Interactive SQL 无法装载 \"{0}\" 插件，因为该插件不包含 "
+"以下公共类:\n"
+"{1}" ) },
	{ "CANNOT_LOAD_PLUGIN_MISSING_ENTRY_POINT", (""
+"Interactive SQL 无法装载 \"{0}\" 插件，因为该插件不支持 "
+"要求的入口点。\n"
+"{1}" ) },
	{ "CANNOT_LOAD_PLUGIN_UNEXPECTED_ERROR", (""
+"Interactive SQL 无法装载 \"{0}\" 插件，因为发生意外错误:\n"
+"{1}" ) },
	{"CANNOT_READ_DATA_FROM_SOURCE_TABLE",
		 "无法从源表读取数据。\n{0}" },
	{"ODBC_EXPORT_CANT_DESCRIBE_TYPES",
		(""
		+"无法导出数据，因为 ODBC  驱动程序无法描述目标数据库中的 可用数据类型。"
		) },
	{"ODBC_EXPORT_CANT_MAP_TYPE",
		(""
		+"无法创建表，因为目标数据库中 "
		+"没有与 \"{0}\" 相对应的 数据类型。"
		) },
	{"ODBC_EXPORT_DST_TABLE_DOES_NOT_EXIST",
		"无法导出数据，因为目标 表 \"{0}\" 不存在。" },
	{"ODBC_EXPORT_COULD_NOT_INSERT_ROW",
		"无法插入行 {0}。" },
	{"ODBC_EXPORT_DATA_NOT_ALLOWED",
		"目标数据库不支持列 \"{0}\" 中的数据。" },
	{"ODBC_EXPORT_COLUMN_NAME_TOO_LONG",
		(""
		+"无法创建表，因为列名称 列 \"{0}\" 过长。\n目标数据库支持列名称最多为 {1} 个字符。 "
		) },
	{"NO_HELP_FOR_TOPIC",
		"没有关于选定主题的帮助。" },
	{"COULD_NOT_FIND_DATA_TYPE_FOR_COLUMN",
		"找不到列 \"{0}\" 的相应数据类型。" },
	{"PARAMETER_NOT_SPECIFIED",
		"错误！执行被停止，因为 未指定参数 {0} (\"{1}\")。" },
	{"CANNOT_IMPORT_UNSUPPORTED_ORACLE_TYPES",
		(""
		+"无法导入此表，因为它使用了 一个或多个以下不受支持的类型: "
		+"BFILE、ROW、UROW。"
		) },
	{"COULD_NOT_DESCRIBE_CONNECTION",
		"无法描述连接。" },
	{"OUTPUT_STATEMENT_REEXECUTE_FAILED",
		(""
		+"错误！OUTPUT 语句需要重新执行前一 语句，"
		+"但是尝试失败，出现以下错误消息:\n{0}"
		)},
	{ "INPUT_USING_NEEDS_CONNECTION_STRING",
		(""
		+"错误！连接字符串不能为空。"
		)},
	{ "ISQL Error", "ISQL 错误" },
	{ "ISQLWarning", "ISQL 警告" },
	{ "You can continue executing, stop executing, or quit ISQL completely.", "您可以继续执行或停止。" },
	{ "Continue", "继续(&O)" },
	{ "Stop", "停止(&S)" }
	};
}

/*
 * Supplies the Simplified Chinese text for the result-set table's menus, value editors, file
 * dialogs, printing and error messages as one fixed table of key and text pairs. Each row of the
 * static table pairs an English lookup key with its translated string, and the single overridden
 * accessor hands that whole table to the inherited base type. Nothing changes after class
 * initialization: the table is built once and every call returns that same table. The name ends in
 * _zh_CN, the language and country suffix that java.util.ResourceBundle matches when it chooses a
 * locale-specific bundle.
 */
package com.sybase.resultSetTable;

/**
 * Adds no lookup logic of its own; it only decides which strings exist for this locale, while
 * everything else comes from ResultSetTableResourcesBase.
 */
public class ResultSetTableResources_zh_CN extends ResultSetTableResourcesBase {

    /**
     * Every inner array has exactly two elements, the key first and the Chinese text second.
     * Callers look strings up by these keys, so renaming a key here detaches its translation. Text
     * uses numbered placeholders: ERR_SQLEXCEPTION filled with "timeout", 5 and "HY000" gives
     * "timeout", a newline, then 错误代码=5，SQL 状态=HY000. The file size entries use printf-style codes
     * instead: "%.2f KB" with 1.5 gives "1.50 KB", and "%d 个字节" with 512 gives "512 个字节". Embedded
     * \n splits longer prompts into separate lines, and menu labels keep the Latin accelerator
     * letter after & in parentheses, as in 复制(&C).
     */
    static final Object[][] _contents = {
        {"COPY_CAPTION", "复制"},
        {"Copy", "复制(&C)"},
        {"GENERATE", "生成(&G)"},
        {"Edit", "编辑行(&E)"},
        {"Insert", "添加行(&A)"},
        {"Delete", "删除行(&D)"},
        {"COPY_CELL", "复制单元格(&C)"},
        {"COPY_ROW", "复制所选行(&R)"},
        {"COPY_COLUMN", "复制列(&O)"},
        {"GENERATE_INSERT", "INSERT 语句(&I)"},
        {"GENERATE_DELETE", "DELETE 语句(&D)"},
        {"GENERATE_UPDATE", "UPDATE 语句(&U)"},
        {"Update", "更新(&U)"},
        {"Cancel", "取消(&N)"},
        {"DataType", "数据类型:"},
        {"AllowsNulls", "允许 NULL:"},
        {"Default", "缺省值:"},
        {"Yes", "是"},
        {"No", "否"},
        {"Unknown", "未知"},
        {"OK", "确定"},
        {"CancelButton", "取消"},
        {"ChangeButton", "更改"},
        {"FILE_DISPLAY_STRING", "（文件）"},
        {"IMAGE_DISPLAY_STRING", "（映像）"},
        {"TimeEditorTime", "时间(&T)"},
        {"TimeEditorNull", "空值(&N)"},
        {"TimeEditorDefault", "缺省值(&D)"},
        {"DateEditorDate", "日期(&A)"},
        {"DateEditorNull", "空值(&N)"},
        {"DateEditorDefault", "缺省值(&D)"},
        {"TimestampEditorTimestamp", "时间戳(&T)"},
        {"TimestampEditorTime", "时间(&I):"},
        {"TimestampEditorDate", "日期(&A):"},
        {"TimestampEditorNull", "空值(&N)"},
        {"TimestampEditorDefault", "缺省值(&D)"},
        {"VALUE_RADIO_BUTTON", "值(&V):"},
        {"NULL_RADIO_BUTTON", "NULL(&N)"},
        {"DEFAULT_RADIO_BUTTON", "缺省值(&D)"},
        {"LOAD_FILE_RADIO_BUTTON", "从文件载入(&L):"},
        {"BROWSE_BUTTON", "浏览(&B)..."},
        {"SIZE_LABEL", "大小:"},
        {"DATE_MODIFIED_LABEL", "修改日期:"},
        {"ENCODING_LABEL", "编码:"},
        {"IMAGE_TYPE_LABEL", "映像格式:"},
        {"IMAGE_DIMENSIONS_LABEL", "维数:"},
        {"IMAGE_TOO_BIG_MESSAGE", "预览不可用: 映像太大。"},
        {"COPY_TO_CLIPBOARD_BUTTON", "复制(&C)"},
        {"SAVE_TO_FILE_BUTTON", "保存到文件(&S)"},
        {"BINARY_TRUNCATION_WARNING", "此值太长，已被截断。仅显示前 {0} 个字节。"},
        {"TEXT_TRUNCATION_WARNING", "此值太长，已被截断。仅显示前 {0} 个字符。不能在此对其进行编辑。"},
        {"WORD_WRAP", "自动换行(&W)"},
        {"IMAGE_PREVIEW_TAB", "映像预览"},
        {"BINARY_TAB", "二进制"},
        {"LOADING_IMAGE_LABEL", "正在生成预览..."},
        {"OPEN_BUTTON", "打开"},
        {"OPEN_DIALOG_TITLE", "打开"},
        {"SAVE_BUTTON", "保存"},
        {"SAVE_DIALOG_TITLE", "保存"},
        {"UPDATE_BUTTON", "更新(&U)"},
        {"FILE_DIALOG_ENCODING_LABEL", "编码(&E):"},
        {"SYSTEM_DEFAULT_ENCODING", "系统缺省值"},
        {"USE_XML_ENCODING", "根据 XML 自动确定"},
        {"SELECT_TEXT_FORMAT_TITLE", "选择换行格式"},
        {"SELECT_TEXT_FORMAT_LABEL", "选择用于文本的换行格式:"},
        {"WINDOWS_NEWLINE_FORMAT", "Windows 格式（CR 和 LF）(&W)"},
        {"UNIX_NEWLINE_FORMAT", "Unix 格式 (LF)(&U)"},
        {"MAC_NEWLINE_FORMAT", "Macintosh 格式 (CR)(&M)"},
        {"SELECT_FILE_FORMAT_TITLE", "转换换行格式"},
        {"SELECT_FILE_FORMAT_LABEL", "您要载入的文件使用的换行格式可能与数据库中文本的换行格式不同。\n您可将文件转换为另一格式，以与数据库的其余文本保持一致。\n请选择选项:"},
        {"PRESERVE_NEWLINE_FORMAT", "保留文件格式(&P)"},
        {"CONVERT_WINDOWS_NEWLINE_FORMAT", "转换为 Windows 格式（CR 和 LF）(&W)"},
        {"CONVERT_UNIX_NEWLINE_FORMAT", "转换为 Unix 格式 (LF)(&U)"},
        {"CONVERT_MAC_NEWLINE_FORMAT", "转换为 Macintosh 格式 (CR)(&M)"},
        {"TEXT_FILE_FILTER", "文本文件 (*.txt)"},
        {"XML_FILE_FILTER", "XML 文件 (*.xml)"},
        {"JPEG_FILE_FILTER", "JPEG 文件 (*.jpg; *.jpeg; *.jpe; *.jfif)"},
        {"GIF_FILE_FILTER", "GIF 文件 (*.gif)"},
        {"PNG_FILE_FILTER", "PNG 文件 (*.png)"},
        {"BMP_FILE_FILTER", "BMP 文件 (*.bmp; *.dib)"},

        //
        // File size units - Bytes, KBytes, MBytes, GBytes.
        //
        {"FILE_SIZE_BYTES", "%d 个字节"},
        {"FILE_SIZE_KILOBYTES","%.2f KB"},
        {"FILE_SIZE_MEGABYTES","%.2f MB"},
        {"FILE_SIZE_GIGABYTES","%.2f GB"},

        {"WaitForRowsText", "正在检索剩余的行，请稍候。"},
        {"WaitForRowsCancel", "取消"},

        {"INSERT_STATEMENT_GENERATED", "{0} INSERT 语句已生成到剪贴板中"},
        {"UPDATE_STATEMENT_GENERATED", "{0} UPDATE 语句已生成到剪贴板中"},
        {"DELETE_STATEMENT_GENERATED", "{0} DELETE 语句已生成到剪贴板中"},

        {"InvalidValueForColumn", "值对列 {0} 无效"},
        {"CantDeleteRowUnknownTable", "源表未知，无法删除行。"},
        {"CantUpdateRowUnknownTable", "源表未知，无法更新行。"},
        {"CantInsertRowUnknownTable", "源表未知，无法插入行。"},
        {"OutOfMemory", "内存不足"},
        {"JavaObject", "（Java 对象）"},
        {"RefreshTableBeforeDeleting", "必须先刷新此表，然后才能删除行。"},

        {"INSERT_ROW_TITLE", "插入行"},
        {"DELETE_ROW_TITLE", "删除行"},
        {"UPDATE_ROW_TITLE", "更新行"},

        {"COLUMN_VALUE_WINDOW_TITLE", "列 \"{0}\" 的值"},
        {"REFETCH_LONG_VALUE_TITLE", "查看长值"},

        //
        // Warnings about the number of rows affected by a database request.
        //
        {"WARNING_NO_ROWS_AFFECTED", "数据库请求正常完成，但未影响任何行。"},
        {"WARNING_MULTIPLE_ROWS_AFFECTED_WITH_PROMPT", "数据库请求正常完成，但 {0} 行受影响。\n是否要保留此更改？"},
        {"WARNING_MULTIPLE_ROWS_AFFECTED", "数据库请求正常完成，但 {0} 行受影响。"},
        {"UL_WARNING_MULTIPLE_ROWS_AFFECTED", "数据库请求正常完成，但 {0} 行受影响。"},

        //
        // Error message when deleting a row
        //
        {"COULD_NOT_DELETE_ROW", "无法删除所选行。\n{0}"},
        {"COULD_NOT_DELETE_ROWS", "无法删除某些或所有所选行。\n{0}"},

        {"COULD_NOT_INSERT_ROW", "无法插入行。\n{0}\n是要改变列值，还是取消插入？" },
        {"COULD_NOT_UPDATE_ROW", "无法更新行。\n{0}\n是要改变列值，还是取消更新？" },
        {"REFETCH_AFTER_INSERT_REQUIRED", "行已插入，但无法从数据库中检索其值。\n如果结果集没有包括整个主键、表没有主键或主键列是计算列，都会发生这种情况。\n{0}\n请重新执行语句以刷新显示。"},
        {"REFETCH_AFTER_UPDATE_REQUIRED", "行已更新，但无法从数据库中检索其值。\n如果结果集没有包括整个主键、表没有主键或主键列是计算列，都会发生这种情况。\n{0}\n请重新执行语句以刷新显示。"},
        {"REFETCH_LONG_VALUE_FAILED", "无法检索完整的列值。\n{0}"},

        {"CANT_COMPOSE_REFETCH_AFTER_INSERT", "行已插入，但无法从数据库中检索其值。\n如果在需要唯一标识行的一个列（例如，主键列）中插入了文件或长值，则会发生这种情况。\n请重新执行语句以刷新显示。"},
        {"CANT_COMPOSE_REFETCH_AFTER_UPDATE", "行已更新，但无法从数据库中检索其值。\n如果使用文件或长值更新了需要唯一标识行的一个列（例如，主键列），则会发生这种情况。\n请重新执行语句以刷新显示。"},

        {"SAVE_CHANGES_PROMPT", "是否保存对此值的更改？"},

        {"CANT_SAVE_TO_FILE", "保存到文件时出错:\n{0}"},

        {"FILE_NOT_ENTERED", "请选择要装载的文件。"},
        {"FILE_DOES_NOT_EXIST", "文件 '{0}' 不存在。\n请选择现有文件。"},
        {"FILE_IS_A_DIRECTORY", "文件 '{0}' 是目录。\n请选择不是目录的文件。"},
        {"FILE_IS_INVALID", "文件 '{0}' 无效。请选择有效的文件。"},

        {"ERR_CANT_GET_LONG_VALUE", "如果您从一个视图（它对基础表的一个或多个列进行重命名）中选择了一列，则会发生此错误。"},

        {"GENERATE_INSERT_STATEMENT_CAPTION", "生成 INSERT 语句"},
        {"GENERATE_UPDATE_STATEMENT_CAPTION", "生成 UPDATE 语句"},
        {"GENERATE_DELETE_STATEMENT_CAPTION", "生成 DELETE 语句"},
        {"ERR_COULD_NOT_GENERATE_INSERT_STATEMENT", "无法生成 INSERT 语句。\n{0}"},
        {"ERR_COULD_NOT_GENERATE_UPDATE_STATEMENT", "无法生成 UPDATE 语句。\n{0}"},
        {"ERR_COULD_NOT_GENERATE_DELETE_STATEMENT", "无法生成 DELETE 语句。\n{0}"},
        {"ERR_COULD_NOT_GENERATE_NO_TABLE", "结果来自多个表或只包含计算列。"},

        {"ERR_COULD_NOT_UPDATE", "无法将行保存到数据库。\n{0}"},

        {"ERR_COULD_NOT_FETCH_COLUMN_VALUE",  "无法从数据库读取列 {0} 的完整值。" },

        {"ERR_DB_ERR_PREVENTS_COLUMN_EDITING", "数据库出错，因此无法编辑此列。\n{0}" },

        {"ERR_NOT_ENOUGH_MEMORY_TO_COPY", "内存不足，无法复制所选值。"},

        {"ERR_CANT_READ_LONG_VALUE", "无法从数据库读取完整的列值。\n如果表的主键未包含在结果中，会发生这种情况。\n是否要查看值的开始部分？" },

        {"ERR_SQLEXCEPTION", "{0}\n错误代码={1}，SQL 状态={2}"},

        {"PRINT_CAPTION", "打印"},
        {"PRINT_ERROR", "错误！打印失败。\n{0}"},
        {"PRINTING_COMPLETED", "打印已完成。"},
        {"PRINTING_CANCELLED", "打印已取消。"},
        {"PRINT_FOOTER", "第 {0} 页"},
        {"PRINT_OPTIONS", "选项"},
        {"PRINT_SCALE_WIDTH", "缩放表格以适合页面宽度(&S)"},
        {"PRINT_PAGE_NUMBERS", "打印页数(&N)"},
        {"EDITING_WINDOW_TITLE", "编辑"}
    };

    /**
     * Overrides the inherited accessor so that lookups made through this class read the Chinese
     * table declared above.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so every caller shares one table and
        // a write into it would show up in all later lookups. The field is final and set during
        // class initialization, so this never returns null.
        return _contents;
    }
};

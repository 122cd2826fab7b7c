/*
 * Supplies the Simplified Chinese text for a database connection dialog and its step-by-step
 * connection assistant, held as one fixed table of key/value pairs. The table is built once when
 * the class is initialized, and the overriding getContents hands it out unchanged. Keys are either
 * English source phrases or upper-case identifiers. Values are the translated labels, tooltips,
 * error messages and remedies, help text for individual connection parameters, and HTML fragments
 * for the assistant's pages. Nothing is written after initialization, and no method here needs to
 * be called in any particular order.
 */
package com.sybase.asa.logon;

/**
 * Maps each key to its Chinese string, and keys must match the strings callers look up exactly,
 * including case, so "NAME" and "Name" are separate entries. Where a label carries a keyboard
 * letter, the value ends with it in the form "(&B)", as in "&Browse..." becoming "浏览(&B)...".
 * Values that take arguments keep the same numbered placeholders as their keys, so callers pass
 * arguments in the same order for either language. For example, "CouldNotOpenODBCAdmin" becomes
 * "无法打开 ODBC 数据源管理器。\n{0}", which leaves {0} for the detail text.
 */
public class LogonResources_zh_CN extends LogonResourcesBase {

    /**
     * Holds two-element rows of {key, value}, and every key and value here is a String, for
     * example {"OK", "确定"}. Each + joins only literals, so every value is still one constant
     * string. Escapes resolve inside the literal: "C:\\Samples\\demo.db" holds one backslash per
     * separator, and "\t" and "\n" are real tab and newline characters.
     * ERR_PROPERTY_VALUE_OUT_OF_RANGE expects two arguments, the lower bound at {0} and the upper
     * bound at {1}. Every new row must have exactly two elements. Being final fixes only the array
     * reference, so the rows themselves can still be written.
     */
    static final Object[][] _contents = new Object[][] {
	    { "ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere"	    }, 
	    { "SYBASE_IQ", "Sybase IQ"	    }, 
	    { "Tools", "工具(&T)"	    }, 
	    { "OK", "确定"	    }, 
	    { "Cancel", "取消"	    }, 
	    { "Yes", "是(&Y)"	    },
          { "No", "否(&N)"                  },        
        { "Help", "帮助"         },
        { "Connect", "连接"      },
        { "Back", "上一步(&M)" },
        { "Next", "下一步(&X)" },      
        { "&Browse...", "浏览(&B)..."    },
        { "Browse Files", "浏览文件"    },
        { "Identification", "标识"    },
        { "The following values are used to identify yourself to the database", "以下值用于向数据库标识您自己"    },
        { "SupplyUIDAndPWD", "提供用户 ID 和口令(&S)"    },
        { "User:", "用户 ID(&U):"    },
        { "Password:", "口令(&P):"    },
        { "UseIntegratedLogin", "使用集成登录(&I)"    },
        { "You can use default connection values stored in a profile.", "您可以使用配置文件中存储的缺省连接值" },
        { "None", "无(&O)"    },
        { "ODBC Data Source Name", "ODBC 数据源名(&N)"    },
        { "FDSN_PROFILE", "ODBC 数据源文件(&F)"    },
        { "ODBCAdminToolTip", "打开 ODBC 数据源管理器" },
        { "Database", "数据库"},
        { "The following information identifies the database server", "以下信息可标识数据库服务器"    },
        { "Server name:", "服务器名(&S):"    },
        { "Find...", "查找(&I)..."    },
        { "Start line:", "启动行(&L):"    },
        { "Search network for database servers", "搜索网络中的数据库服务器(&E)"    },
        { "The following information identifies the database", "以下信息可以标识数据库" },
        { "Database name:", "数据库名(&N):"    },
        { "Database file:", "数据库文件(&F):"    },
        { "Database key:", "加密密钥(&K):"    },
        { "Start database automatically", "自动启动数据库(&A)"    },
        { "Stop database after last disconnect", "最后一个连接断开后停止数据库(&P)"    },
        { "ODBC Data Source File", "ODBC 数据源文件"   },
        { "Database File", "数据库文件"   },
        { "Database Files (*.db)", "数据库文件"   },
        { "Advanced", "高级" },
        { "Connection name:", "连接名(&C):" },
        { "Enter connection parameters, one per line, in the form \"name=value\"", "输入连接参数，每行一个，形式为“名称=值”(&E)" },
    
        { "NAME", "名称" },
        { "VALUE", "值" },
        
        { "APP", "由分号分隔的键=值配对的序列用于帮助 管理员确定特定客户端源 与数据库服务器的连接。" },
        { "CS", "指定要在此连接上使用的字符集。" },
        { "CBSIZE", "以字节为单位指定通信包的大小。使用 k 来 指定千字节的单位。最小值 为 500 个字节，最大值为 16000 个字节。" },
        { "COMP", "为一个连接启用或禁用压缩。" },
        { "COMPTH", "表示要压缩的包的最小大小（以字节为单位）。 使用 k 来指定千字节的单位。支持的最小值 为 1 字节，支持的最大值为 32767 字节。不 建议使用小于 80 字节的值。" },
        { "CON", "命名连接，以便在应用多个连接时更易于切换到该连接。" },
        { "DBS", "在启动数据库时提供数据库特定的选项。您 只要想与当前未运行的数据库连接，就应提供 数据库开关。当服务器启动 数据库时，服务器使用所提供的数据库开关来 确定数据库的启动选项。" },
        { "DMRF", "启用或禁用网络上的多行读取。" },
        { "ENP", "允许提供加密形式的口令。"
            + " 如果同时指定了口令 (PWD) 连接参数和 "
            + "加密口令 (ENP) 连接参数，"
            + " 则口令 (PWD) 优先。" },
        { "ASA_ADV_ESCAPE_DESCRIPTION","返回表或列的列表时，允许指定在由 ODBC 驱动程序生成 的 SQL 语句的 LIKE 子句中使用的 转义字符。" },
        { "FORCE", "无需尝试与服务器连接，即可启动一个服务器。通过设置 ForceStart=YES，db_start_engine 函数将启动服务器， "
            + "即使已有一个服务器正在运行，也无需尝试 "
            + "连接到服务器。" },
        { "IDLE", "指定连接的空闲超时周期（分钟）。最小值为 1 分钟，支持的最大值为 32767 分钟。如果指定 0， "
            + "则关闭连接的空闲超时检查。" },
        { "KRB", "指定在与数据库服务器连接时，是否使用 Kerberos 验证。有效值为 YES、NO、SSPI 或到 GSS API 库文件的路径。" },
        { "LANG", "指定连接的语言，使用的是代表语言 "
            + "的两个字母组合。例如，指定 LANG=DE，将缺省语言设置为德语。" },
        { "LCLOSE", "如果将此连接参数设置为 YES 或 AUTO， "
            + "游标直到发出下一数据库请求时才会关闭。 如果网络的等待时间较长，则可以启用此选项 以改善性能。" },
        { "LTO", "当连接不再完整时，控制它们的 终止。最小值为 30 秒，最大值为32767 秒。如果指定 0，则关闭连接的活动超时 检查。" },
        { "LOG", "将客户端错误消息和调试消息发送至文件。 如果文件名不 包括路径，则它相对于客户端应用程序 的当前工作目录。" },
        { "PBUF", "此连接参数控制客户端上所分配用于存储预取的行 的内存。缺省值以字节为单位， "
            + "但可分别使用 k 或 m 来指定千字节或 "
            + "兆字节的单位。" },
        { "PROWS", "设置查询数据库时要预取的最大 行数。可预取的最小行数为 1，可预取的最大行数为 1000。" },
        { "RetryConnTO", "指示客户端库在未找到服务器的情况下，保持重试 连接尝试，持续时间为指定的 "
            + "时间段（以秒为单位）。零值表示 连接尝试应仅试一次。" },
        { "(other)" , "任何其它杂项选项均可在此指定。属性 "
            + "应被指定为由分号分隔的 键=值配对的序列。" },
            {"ASA_ADV_ELEVATE_DESC", "如果希望自动启动服务器升级，请将此属性设置为 YES。这仅适用于在 Windows Vista 上启动的服务器。"},
        { "Data Source Names", "数据源名" }, 
        { "Name", "名称" }, 
        { "Driver", "驱动程序" }, 
        { "ShowAllDataSources", "显示所有数据源(&S)" }, 
        { "SAVE_AS_DS_TITLE", "另存为 ODBC 数据源" }, 
        { "SAVE_AS_DS_SAVE_BUTTON", "保存(&S)" }, 
        { "GENERATE_DS_DSN", "输入此新数据源的名称(&E):" }, 
        { "GENERATE_DS_SELECT_TYPE", "选择数据源类型:" }, 
        { "GENERATE_DS_USER_TYPE", "用户（仅适用于当前用户）(&U)" }, 
        { "GENERATE_DS_SYSTEM_TYPE", "系统（适用于所有用户）(&Y)" }, 
        { "GENERATE_DS_SAVE_CRED", "将用户 ID 和口令保存在数据源中(&V)" },
        { "SAVE_AS_DS_SAVE_CRED_WARNING", "将用户 ID 和口令保存在数据源中可能会 构成严重的安全风险，因为用户将 不必提供口令即可打开数据库连接。" },        
        
        { "GENERATE_DS_NO_NAME_ERR", "错误。必须指定数据源名称。" },
        { "GENERATE_DS_DSN_EXISTS", "具有给定名称的数据源已经存在。 是否覆盖现有数据源？" }, 
        { "Find Servers", "查找服务器" }, 
        { "ONLY_SHOW_LOCAL_SERVERS", "仅显示本地服务器(&O)" }, 
        { "Looking for servers...", "正在查找服务器..." }, 
        { "Name", "名称" }, 
        { "Address", "地址" }, 
        { "Port", "端口" }, 
        
        { "CE_PROXY_PORTS_TITLE ", "Windows Mobile 代理端口" }, 
        { "CE_PROXY_EXPLANATION ", "Windows 将发送到以下端口的 TCP/IP 请求 转发到您的 Windows Mobile 设备。" }, 
        { "CE_PROXY_NEW", "新建(&N)..." }, 
        { "CE_PROXY_EDIT", "编辑(&E)..." }, 
        { "CE_PROXY_DELETE", "删除(&D)" }, 
        { "NEW_PROXY_PORT_TITLE", "新建代理端口" }, 
        { "EDIT_PROXY_PORT_TITLE", "编辑代理端口" }, 
        { "DELETE_PROXY_PORT_TITLE", "确认" }, 
        { "DELETE_PROXY_PORT_TEXT", "确实要删除所选代理端口？" }, 
        { "PROXY_PORT_COLUMN_HEADING", "代理端口" }, 
        { "PROXY_NAME_COLUMN_HEADING", "名称" }, 
        { "PROXY_NAME_LABEL", "名称(&N):" }, 
        { "PROXY_PORT_LABEL", "端口(&P):" },

        { "TestConnection", "测试连接(&T)"	    }, 
        { "CreateCEProxyPort", "设置 Windows Mobile 代理端口(&P)..."	    },
        { "CopyConnectionString", "将连接字符串复制到剪贴板(&C)"	    }, 
        { "SaveAsODBCDSN", "另存为 ODBC 数据源(&S)..."	    },
        { "TestConnectionWindowTitle", "测试连接"	    }, 
        { "ConnectionSucceeded", "连接成功。"	    },
        { "ConnectionFailed", "连接失败。"	    },
    
        { "ULTRALITE_DISPLAY_NAME", "UltraLite"	    }, 
        { "ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION", "所有 UltraLite 数据库文件"	    },
        { "ULTRALITE_DATABASE_FILE_DESCRIPTION", "UltraLite 数据库文件"	    }, 
        { "ULTRALITE_PALM_DATABASE_FILE_DESCRIPTION", "UltraLite Palm 数据库文件"	    },
        { "GENERIC_ODBC_DATABASE", "通用 ODBC 数据库"	    }, 
        { "GENERIC_DATABASE_INSTRUCTIONS", "选择 ODBC 数据源:"	    }, 

        { "Error", "错误"	    }, 
        { "Not enough information was given to identify the database server." , "未提供足够的信息来连接或启动数据库。"	    }, 
        { "Missing JDBC driver", "缺少 JDBC 驱动程序"	    },
        { "Classpath", "类路径"	    }, 
        { "The JDBC driver could not be loaded." , "无法装载 welreDex JDBC 驱动程序。"	    }, 
        { "Could not connect to the database", "无法连接到数据库。"	    }, 
        { "NoServerAddressRemedy", "要连接到服务器，请在“服务器名” " +
                "字段中输入服务器的名称，或在网络选项卡上输入网络地址。  如果您要连接本地服务器，则可将此 " +
                "字段保留为空，但必须指定数据库文件，或自己先 " +
                "启动服务器。"	    },
        { "NoServerAddressODBCRemedy", "所选的数据源不包含服务器 " +
                "名称。在“服务器名”字段中输入 " +
                "服务器的名称，或在网络选项卡上输入 " +
                "网络地址。  如果您要连接本地服务器，则可将此 " +
                "字段保留为空，但必须指定数据库文件，或自己先 " +
                "启动服务器。"	    }, 
        { "ErrServerNotFound", "未找到数据库服务器。"	    },
        { "ErrServerNotFoundRemedy", "确保“服务器名”字段中的名称拼写正确 " +
                "并确保网络选项卡上的网络选项正确 " +
                "并且数据库服务器已经启动。"	    }, 
        { "ErrServerNotFoundODBCRemedy", "请确保服务器名 ODBC 数据源或数据源 " +
                "文件拼写正确。如果 ODBC 数据源不 " +
                "包含服务器名称，则必须在“服务器名” " +
                "字段中提供一个名称。"	    },
        { "Could not start the database engine", "无法启动数据库引擎"	    }, 
        { "CouldNotStartDatabaseEngineRemedy", "如果您要连接已经 " +
                "启动的数据库，请确保“数据库名”字段中的名称 " +
                "拼写正确。如果您要启动新数据库， " +
                "请检查“数据库文件”字段，确保文件名和 " +
                "路径正确。"	    },
        { "CouldNotStartDatabaseRemedy", "服务器找不到给定的文件， " +
                "或者它不是数据库文件，或者它已损坏， " +
                "或者它的格式较旧。请注意，文件路径在运行服务器的计算机上 " +
                "必须有效。"	    },
        { "RequestStartStopDenied", "您没有在服务器上启动或停止 " +
                "数据库的权限。所需权限在服务器 " +
                "命令行上确定。如果数据库已在运行，则数据库名 " +
                "可能拼写不正确。"	    },
        { "You must give a user name.", "必须指定用户名。"	    },
        { "Connection refused.", "连接被拒绝。"	    },
        { "IntegrateLoginsNotAllowedRemedy", "您指定的数据源被配置为使用您的 Windows 用户 ID 来连接数据库。不支持此数据源。请选择不 使用集成登录的数据源，然后重试。"	    },
        { "UnknownODBCDataSource", "ODBC 驱动程序管理器找不到数据源。"	    },
        { "UnknownODBCDataSourceRemedy", "请确保数据源名（或数据源文件名） 拼写正确。"	    },
        { "DamagedInstall", "如果数据库软件安装不正确 或者已损坏，就会出现这种错误。"	    },
        { "\tError code={0}", "\t错误代码={0}"	    },
        { "\tSQL state={0}", "\tSQL 状态={0}"	    },
        { "\tUser={0}", "\t用户={0}"	    },
        { "\tPassword={0}", "\t口令={0}"	    },
        { "\t{0}={1}", "\t{0}={1}"	    },
        { "Connection parameters:", "连接参数:"	    }, 
        { "Invalid user ID or password." , "无效的用户 ID 或口令。"	    }, 
        { "Help could not be displayed." , "无法显示帮助。"	    }, 
        { "ErrMustGiveDSNOrFDSN" , "使用 welreDex JDBC 驱动程序时， " +
                "必须提供数据源名称或文件数据源。"	    }, 
        { "The ODBC data source file could not be found." , "找不到 ODBC 数据源文件。"	    }, 
        { "CouldNotOpenODBCAdmin" , "无法打开 ODBC 数据源管理器。\n{0}"	    }, 
        { "CouldNotLoadDBLIB" , "错误！无法装载 DBLIB 库。\n\n如果您安装的 "
            + "SQL Anywhere 已损坏，可能会发生这种错误。 您将无法搜索数据库服务器。"}, 
        
        { "CouldNotTestConnection", "错误！无法测试连接。\n{0}"	    },
        { "CouldNotCopyConnectionString", "错误！无法将连接字符串复制到剪贴板。"	    },
        { "NoNetworkOptionsGiven", "错误！未指定任何网络选项。请确保在“网络” "
                                        + "选项卡上至少选择了一个网络协议。"
                                    }, 
        { "ERR_BAD_CHARS_PRESENT", "您提供的连接信息包含无法在 "
            + "缺省字符集中显示的字符。这会 "
            + "阻止您进行连接。\n\n "
            + "是否希望返回并解决此问题？" },
        { "ERR_ASSISTANT_NOT_DONE", "“连接助手”尚未完成。" 
            + "确实要 继续？" },
        { "ERR_YOUR_PASSWORD_EXPIRED", "您的口令已到期。请输入新口令。" },
        { "ERR_PROPERTY_VALUE_OUT_OF_RANGE", "值必须在 {0} 和 {1} 之间。" },        
        
        { "Network", "网络" },
        { "ABOUT_NETWORK", "下列信息用于指定网络选项。" },
        { "NETWORK_SHMEM", "共享内存(&S)" }, 
        { "NETWORK_TCP", "TCP/IP(&I)" }, 
        { "NETWORK_HOST", "主机(&H):" }, 
        { "NETWORK_PORT", "端口(&P):" }, 
        { "NETWORK_OTHER", "其它(&O):" }, 
        { "NETWORK_TCP_EDIT", "编辑(&E)..." }, 
        
        { "NETWORK_SECURITY", "安全(&C):" }, 
        { "NETWORK_SECURITY_NONE", "无" }, 
        { "NETWORK_SECURITY_SIMPLE", "简单" },
        { "NETWORK_SECURITY_TLS", "TLS" }, 
        
        { "TCP_TITLE", "TCP 属性" },
        { "NETWORK_PING_TITLE", "强制主机回应" },
        { "NETWORK_PING_BUTTON", "强制回应(&N)" },
        { "NETWORK_NOTHING_TO_PING", "请在尝试强制回应之前提供主机名。" },
        { "NETWORK_PING_ADDRESS_MSG", "正在尝试强制 {0} 回应" },
        { "NETWORK_PING_SUCCESS_MSG", "成功强制了 {0} 回应" },
        { "NETWORK_PING_FAILURE_MSG", "无法强制 {0} 回应" },
        { "NETWORK_PING_UNKNOWN_HOST", "此主机未知。" },
        { "NETWORK_PING_HOST_DID_NOT_RESPOND", "此主机为已知，但对强制回应命令无响应。" },
        
        
        { "CA_DIALOG_TITLE", "  连接助手" },
        { "CA_BUTTON_TOOLTIP", "显示/隐藏“连接助手”" },
 
        
        { "CA_WELCOME_MSG",
            "<div class=heading>欢迎！</div><hr>"

            + "此助手帮助您连接到数据库， "
            + "方法是指定数据库文件或数据库服务器名称。"
            + "<p>如果希望使用 ODBC 数据源进行连接，则关闭 “连接助手”并使用“ODBC 数据源”字段。</p>"
            + "<p>单击<b>下一步</b>按钮开始。</p>"
        },
        
        { "CA_DB_RUNNING_QUESTION",
            "<div class=heading>数据库是否已经运行？</div><hr>"
        },
        { "CA_LOCAL_REMOTE_QUESTION",
            "<div class=heading>数据库服务器在哪里？</div><hr>"
        },
        
        { "CA_CONN_LOCAL_TEXT", "在我的计算机上(&M)" },
        { "CA_CONN_REMOTE_TEXT", "在另一台计算机上(&A)" },
        
        { "CA_CONN_METHOD_MSG_WIN",
            "<div class=heading>标识您自己</div><hr>"
            + "如果使用用户 ID 和口令进行连接， "
            + "请在左侧的字段中输入您的用户 ID 和口令。 请注意，口令区分大小写。"
            + "<p>如果使用您的 Windows 用户 ID 和口令进行连接， "
            + "则单击<b>使用集成登录</b>。 "
            + "要使用集成登录，您必须对数据库具有 "
            + "集成登录权限且数据库服务器必须 "
            + "设置为接受集成登录。</p>"
        },
        { "CA_CONN_METHOD_MSG_OTHER",
            "<div class=heading>标识您自己</div><hr>"
            + "请在左侧的字段中输入您的用户 ID 和口令。 "
            + "请注意，口令区分大小写。"
        },        
        
        { "CA_DB_CONN_LOCAL_MSG",
            "<div class=heading>数据库名</div><hr>"
            + "输入有关数据库服务器的信息。"
            + "<dl>"
            + "  <dt>服务器名</dt>"
            + "  <dd><p>键入数据库服务器的名称。 "
            + "\t 如果希望连接到缺省服务器，请将此留空。</p>"
            + "\t <p>可从下拉列表中选择一个最近使用的服务器名， "
            + "\t 或单击<b>查找</b>来搜索 "
            + "\t 服务器。</p></dd>"
            + "  <dt>数据库名</dt>"
            + "  <dd><p>键入要连接到的数据库的名称。 "
            + "\t 如果服务器上仅有一个数据库在运行，则可将其留空。</p>"
            + "\t <p>也可从下拉列表中选择一个最近使用的 "
            + "\t 数据库名。</p></dd>"
            + "</dl>"
        },
         
         { "CA_DB_CONN_REMOTE_MSG",
            "<div class=heading>数据库名</div><hr>"            
            + "提供有关数据库服务器的信息:"
            + "<dl>"
            + "  <dt>服务器名</dt>"
            + "  <dd><p>键入数据库服务器的名称。</p>"
            + "\t <p>可从下拉列表中选择一个最近使用的服务器名， "
            + "\t 或单击<b>查找</b>来搜索 "
            + "\t 服务器。</p></dd>"
            + "	 <dt>数据库名</dt>"
            + "  <dd><p>键入要连接到的数据库的名称。 " 
            + "  如果服务器上仅有一个数据库在运行，则可将其留空。</p>"
            + "\t <p>也可从下拉列表中选择一个最近使用的 "
            + "\t 数据库名。</p></dd>"
            + "</dl>"
         },
         
         { "CA_DB_CONN_AUTO_MSG",
            "<div class=heading>数据库文件和名称</div><hr>"            
            + "提供有关要启动的数据库的信息。"
            + "<dl>"
            + "<dt>数据库文件</dt>"
            + "<dd><p>键入数据库文件的完整路径和名称。"
            + "    数据库文件必须在此计算机上。"
            + "    例如:<pre>C:\\Samples\\demo.db</pre></p></dd>"
            + "<dt>数据库名</dt>"
            + "<dd><p>键入要连接到的数据库的名称。 "
            + "如果将其留空，则会使用不带路径 "
            + "或扩展名的数据库文件名。</p></dd>"
            + "<dt>服务器名</dt>"
            + "<dd><p>键入数据库服务器的名称。 "
            + "如果将其留空，则会使用数据库名。</p></dd>"
            + "</dl>"
         },
         
        { "CA_TCP_INFO_LOCAL_MSG",
            "<div class=heading>网络信息</div><hr>"
            + "您的网络连接到服务器所需的相关信息。"
            + "<p>在<b>端口</b>字段中输入数据库服务器 "
            + "所使用的 TCP/IP 端口号。 "
            + "如果服务器正在缺省端口 2638 上运行， "
            + "则可将其留空。</p>"
            + "<p>您的数据库管理员可以为您提供 "
            + "此信息。</p>"
        }, 
        { "CA_TCP_INFO_REMOTE_MSG",
            "<div class=heading>网络信息</div><hr>"
            + "您的网络连接到服务器所需的相关信息。"
            + "<p>在<b>主机</b>字段中输入服务器 "
            + "正在运行的计算机的 TCP/IP 地址 "
            + "（主机名、点分隔的 IP 地址 \t"
            + "或 IPv6 地址）。</p>"
            + "<p>在<b>端口</b>字段中输入数据库服务器 "
            + "所使用的 TCP/IP 端口号。 "
            + "如果服务器正在缺省端口 2638 上运行， "
            + "则可将其留空。</p>"
            + "<p>如果此计算机和数据库服务器之间 "
            + "的防火墙仅允许某些客户端端口进行连接， "
            + "则在<b>其它</b>字段中输入 <b>CPORT=</b>，后跟要使用的客户端 "
            + "端口的范围。大多数配置不需要 "
            + "此参数；如果客户端端口为必需， "
            + "则可使用逗号分隔端口号并使用 "
            + "破折号指定范围，例如: <pre>CPORT=5040,5050-5060</pre></p>"
            + "<p>您的数据库管理员可以为您提供 "
            + "此信息。</p>"
        }, 
        
        { "CA_ENC_INFO_NEEDED_MSG",
            "<div class=heading>加密信息</div><hr>"
            + "已找到服务器但需要高度 "
            + "加密的连接。"
            
            + "<p>从<b>安全</b>组合框中选择 "
            + "服务器所支持的通信 "
            + "加密类型</p>"
            
            + "<p>在该组合框下方的表中输入 "
            + "任何证书选项</p>"
            
            + "<p>确保已在<b>数据库</b>选项卡上的 "
            + "<b>服务器名</b>字段中输入服务器名，并且 "
            + "该名称正确。</p>"
            + "<p>您的数据库管理员可以为您提供 "
            + "此信息。</p>"
        },
        
        { "CA_DB_FILE_NEEDED_LOCAL_MSG",
            "<div class=heading>未找到数据库</div><hr>"
            + "已找到服务器，但指定的数据库未在 "
            + "运行。"
            + "<p>提供的数据库名为 <b>&quot;{0}&quot;</b>； "
            + "如果该名称不正确，请立即更改。</p>"
            + "<p>如果希望服务器为此连接启动数据库， "
            + "则在<b>数据库文件</b>字段中输入 "
            + "数据库文件。请注意，文件必须在此计算机上。</p>"
        },
        
        { "CA_DB_FILE_NEEDED_REMOTE_MSG",
            "<div class=heading>未找到数据库</div><hr>"
            + "已找到服务器，但指定的数据库未在 "
            + "运行。"
            + "<p>提供的数据库名为 <b>&quot;{0}&quot;</b>； "
            + "如果该名称不正确，请立即更改。</p>"
            + "<p>如果希望服务器为此连接启动数据库， "
            + "则在<b>数据库文件</b>字段中输入 "
            + "数据库文件。请注意，文件必须位于服务器 "
            + "正在运行的计算机上，并且应包括您在 "
            + "此计算机上指定的完整路径和 "
            + "文件名。</p>"
        },

        { "CA_CONN_SUCCESSFUL_MSG_BEGIN",
            "<div class=heading>已完成！</div><hr>"
            + "现在已输入足够的信息，可连接到 "
            + "以下数据库:<br>"
        },
        { "CA_CONN_SUCCESSFUL_MSG_DATABASE",
            "数据库名:"
        },
        { "CA_CONN_SUCCESSFUL_MSG_SERVER",
            "服务器:"
        },
        { "CA_CONN_SUCCESSFUL_MSG_PRODUCT",
            "产品版本:"
        },
        
        { "CA_CONN_SUCCESSFUL_MSG_HOST",
            "主机:"
        },
        { "CA_CONN_SUCCESSFUL_MSG_END_WIN",
            "单击<b>确定</b>按钮以打开与此数据库的连接。"
            + "<br><br>如果希望复制已生成的连接字符串， "
            + "则使用<b>将连接字符串复制到剪贴板</b>工具。 "
            + "如果希望将连接字符串另存为 ODBC 数据源，"
            + "请使用 <b>另存为 ODBC 数据源</b>工具 （这两个工具均位于<b>工具</b>按钮下面）。"
        },
                
        { "CA_CONN_SUCCESSFUL_MSG_END_OTHER",
            "单击<b>确定</b>按钮以打开与此数据库的连接。"
            + "<br><br>提示: 如果希望复制由此助手生成的连接字符串， "
            + "则单击<b>工具</b>按钮，然后单击 "
            + "<b>将连接字符串复制到剪贴板</b>。"

        },
        
        { "CA_ERR_UNKNOWN_HEADER",
            "<div class=heading>无法连接到服务器</div><hr>"
            + "无法打开到数据库的连接， "
            + "由于发生了以下错误:<br><br>{0}<br><br>"
        },
        { "CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION",
            "<div class=heading>无法连接到服务器</div><hr>"
            + "无法打开到数据库的连接。"
        },   

        { "CA_ERR_UNKNOWN_LOCAL_MSG",
            "请查看下列内容并重试:<ul>"
                + "\t\t<li>确保数据库服务器的服务器名和 \t\t端口号均正确</li><br>"
                + "\t\t<li>确保尝试连接到的数据库服务器 \t\t当前正在运行</li></ul>"
                + "请联系您的数据库管理员寻求帮助。"
        },
        { "CA_ERR_UNKNOWN_REMOTE_MSG",
            "请查看下列内容并重试:<ul>"
                + "\t\t<li>确保数据库服务器的服务器名、 \t\tTCP/IP 地址和端口号均 \t\t正确</li><br>"
                + "\t\t<li>确保尝试连接到的数据库服务器 \t\t当前正在运行</li><br>"
                + "\t\t<li>如果数据库服务器正在此计算机 \t\t之外的计算机上运行，则必须使用 \t\t网络服务器 (dbsrv11)，而非个人服务器 \t\t(dbeng11)。如果当前正在使用个人服务器， \t\t则请验证已授权您 \t\t使用网络服务器</li><br>"
                + "\t\t<li>确保 TCP/IP 链接已在 \t\t数据库服务器上成功启动、 \t\t未使用 LocalOnly 参数，并且 SQL \t\tAnywhere 服务器正在接受 TCP/IP \t\t连接</li><br>"
                + "\t\t<li>确保 SQL Anywhere 服务器的 \t\t网络连接或设置无任何问题， \t\t并且防火墙不拦截数据库服务器 \t\t正在使用的 TCP/IP 端口</li></ul>"
                + "请联系您的数据库管理员寻求帮助。"
        },
        
        { "CA_ERR_UNKNOWN_MSG",
            "请查看下列内容并重试:<ul>"
                + "\t\t<li>确保提供的用户 ID 和口令 \t\t正确</li><br>"
                + "\t\t<li>确保数据库文件的路径正确， \t\t并且文件位于此计算机上</li></ul>"
                + "请联系您的数据库管理员寻求帮助。"
        },
        { "CA_INFO_ENTER_SERVER", 
            "无法找到数据库服务器。请输入 "
            + "服务器名并重试。"        
        },
        { "CA_INFO_NO_HOST_FOUND",
            "无法解析所提供的主机名。请确保 "
            + "主机名正确，或尝试数字 IP 地址。"
        },
        { "CA_INFO_SERVER_NAME_WRONG",
            "数据库服务器正在指定的主机上运行，但 "
            + "服务器名与给定的服务器名不匹配。请确保 "
            + "提供的服务器名正确。"
        },
        { "CA_INFO_SQLCONNECT_SET",
            "SQLCONNECT 环境变量已设置，并且导致此 "
            + "连接失败。取消设置 SQLCONNECT 或向连接字符串 "
            + "添加其它参数以覆盖 SQLCONNECT 参数。"
        },
        { "CA_INFO_ENC_INCORRECT", 
            "输入的证书信息不正确。请确保 "
            + "所有加密信息均正确，然后重试。"
        },
        { "CA_CONN_WIN_REQ_INFO_NEEDED",
            "请在继续操作之前输入用户 ID 和口令，或选择 "
            + "“使用集成登录”。"
        },
        { "CA_CONN_OTHER_REQ_INFO_NEEDED",
            "请在继续操作之前输入用户 ID 和口令。"
        },
        { "CA_DB_REMOTE_REQ_INFO_NEEDED",
            "请在继续操作之前输入服务器名。"
        },
        { "CA_DB_AUTO_REQ_INFO_NEEDED",
            "请在继续操作之前输入数据库文件名。"
        },
        { "CA_TCP_REMOTE_REQ_INFO_NEEDED",
            "请在继续操作之前输入主机名。"
        },
        { "CA_ENC_REQ_INFO_NEEDED",
            "请在继续操作之前选择加密类型并 "
            + "指定任何必要的选项。"
        },
        { "CA_DB_FILE_CORRUPT_MSG",
            "提供的数据库文件似乎已损坏。请选择 "
            + "其它数据库文件。"
        },
        { "CA_DB_FILE_NOT_EXIST",
            "提供的数据库文件不存在。请提供 "
            + "其它数据库文件。"
        },
        { "CA_CONN_ERR_DETAILS_MSG",
            "无法建立与数据库的连接。请查看以下 "
            + "错误并联系您的数据库管理员寻求 "
            + "帮助:"
        },
        { "CA_INVALID_UID_PWD_MSG",
            "<div class=heading>无效的用户 ID 或口令</div><hr>"
            + "提供的用户 ID 和/或口令无效。请确保 "
            + "用户 ID 和/或口令正确，然后再继续操作。"
        },
        { "CA_AUTO_START_ENC_DB_MSG",
            "正在尝试启动的数据库需要 "
            + "加密密钥。请在继续操作之前输入加密 "
            + "密钥。"
        },
        { "CA_AUTO_START_WRONG_VER_MSG",
            "指定的数据库文件由软件的其它版本创建， "
            + "因此，本版本无法读取该数据库 "
            + "文件。请在继续操作之前输入其它数据库 "
            + "文件名。"
        }
    	
    };

    /**
     * Exposes the table through an inherited hook, using the array-of-{key, value} shape that
     * java.util.ListResourceBundle defines for getContents. Each call does no work beyond
     * returning the field, so the cost does not depend on how often the lookup layer calls it.
     * Adding, removing or renaming a translation means editing the field's rows, not this method.
     */
    @Override
    public Object[][] getContents() {
        // Returns the single shared array built at class initialization, not a copy, so repeated
        // calls get the same object. A caller that writes into a row would change the text that
        // every later lookup returns. The result is never null, because the field is final and
        // assigned in its own declaration.
        return _contents;
    }
}

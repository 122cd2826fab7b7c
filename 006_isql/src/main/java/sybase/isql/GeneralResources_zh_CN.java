/*
 * Supplies one table of display strings for the Interactive SQL user interface, pairing lookup
 * keys with Simplified Chinese text. The table is built once, as a static array, when the class
 * initialises. The single method hands that table to its superclass, so any lookup through
 * GeneralResourcesBase reads these pairs. No other state exists, and no call order is needed
 * beyond loading the class.
 */
package sybase.isql;

//
// GUI label resources for Chinese (Simplified) language.
//
public class GeneralResources_zh_CN extends GeneralResourcesBase {

    static final Object[][] _contents = {
        {"AboutBoxCaption",                         "\u5173\u4e8e Interactive SQL"},
        {"Sybase Adaptive Server Anywhere ISQL "+
         "Version {0}, build {1}",                  "Interactive SQL \u7248\u672c {0}\uff0c\u5185\u90e8\u7248\u672c {1}"},

        {"PrintingCancel",                          "\u53d6\u6d88"},
        {"PrintingStarting",                        "\u6b63\u5728\u542f\u52a8\u6253\u5370\u4f5c\u4e1a"},
        {"PrintingStatus",                          "\u6b63\u5728\u6253\u5370\u7b2c {0} \u9875"},

        {"Options for {0}",                         "{0} \u7684\u9009\u9879"},
        {"Options",                                 "\u9009\u9879"},
        {"Preferences",                             "\u9996\u9009\u9879"},
        {"OK",                                      "\u786e\u5b9a"},
        {"Cancel",                                  "\u53d6\u6d88"},

        {"Commands",                                "\u5e38\u89c4"},
        {"Command Files",                           "\u547d\u4ee4\u6587\u4ef6"},
        {"When an error occurs:",                   "\u51fa\u73b0\u9519\u8bef\u65f6(&W):"},

        {"Continue",                                "\u7ee7\u7eed"},
        {"Exit",                                    "\u9000\u51fa"},
        {"Notify and continue",                     "\u901a\u77e5\u5e76\u7ee7\u7eed"},
        {"Notify and exit",                         "\u901a\u77e5\u5e76\u9000\u51fa"},
        {"Notify and stop",                         "\u901a\u77e5\u5e76\u505c\u6b62"},
        {"Prompt",                                  "\u63d0\u793a"},
        {"Stop",                                    "\u505c\u6b62"},

        {"Echo command files to log",               "\u5c06\u547d\u4ee4\u6587\u4ef6\u56de\u5199\u5230\u65e5\u5fd7(&E)"},

        {"FolderForBrowsers",                       "\u6587\u4ef6\u5939"},
        {"FoldersForBrowsersAbout",                 "\u6d4f\u89c8\u6587\u4ef6\u65f6\uff0c\u6d4f\u89c8\u5668\u5e94\u4ece\u54ea\u4e2a\u4f4d\u7f6e\u5f00\u59cb\uff1f"},
        {"UseLastFolderForBrowsers",                "\u4e0a\u6b21\u4f7f\u7528\u7684\u6587\u4ef6\u5939(&L)"},
        {"UseCurrentFolderForBrowsers",             "\u5f53\u524d\u6587\u4ef6\u5939(&U)"},

        {"FastLoader",                              "\u5feb\u901f\u542f\u52a8\u7a0b\u5e8f"},
        {"EnableFastLoader",                        "\u542f\u7528\u5feb\u901f\u542f\u52a8\u7a0b\u5e8f(&F)"},
        {"SUBSEQUENT_MESSAGES_WERE_IGNORED",        "\uff08\u4ec5\u8bb0\u5f55\u4e86\u524d {0} \u6761\u6d88\u606f\uff09"},
        {"ConfigureFastLoader",                     "\u914d\u7f6e(&C)..."},

        {"FileAssociation",                         "\u6587\u4ef6\u5173\u8054"},
        {"AssociateISQLWithSQLFiles",               "\u4f7f Interactive SQL \u6210\u4e3a .SQL \u6587\u4ef6\u548c\u8ba1\u5212\u6587\u4ef6\u7684\u7f3a\u7701\u7f16\u8f91\u5668(&M)"},

        {"Import/Export",                           "\u5bfc\u5165/\u5bfc\u51fa"},
        {"Default export format:",                  "\u7f3a\u7701\u5bfc\u51fa\u683c\u5f0f(&X):"},
        {"Default import format:",                  "\u7f3a\u7701\u5bfc\u5165\u683c\u5f0f(&I):"},
        {"ASCII Options",                           "\u6587\u672c\u9009\u9879"},
        {"Default field separator:",                "\u7f3a\u7701\u5b57\u6bb5\u5206\u9694\u7b26(&F):"},
        {"Default quote string:",                   "\u7f3a\u7701\u5f15\u53f7\u5b57\u7b26\u4e32(&Q):"},
        {"Default escape character:",               "\u7f3a\u7701\u8f6c\u4e49\u5b57\u7b26(&E):"},
        {"DefaultEncoding",                         "\u7f3a\u7701\u7f16\u7801(&C):"},

        {"SourceControlPageTitle",                  "\u6e90\u4ee3\u7801\u63a7\u5236"},
        {"AboutSourceControl",                      "\u4f7f\u7528\u6587\u4ef6\u65f6\uff0cInteractive SQL \u53ef\u4e0e\u8ba1\u7b97\u673a\u4e0a\u7684 \u6e90\u4ee3\u7801\u63a7\u5236\u7cfb\u7edf\u96c6\u6210\u3002"},
        {"EnableSourceControl",                     "\u542f\u7528\u6e90\u4ee3\u7801\u63a7\u5236\u96c6\u6210(&E)"},
        {"SourceControlSystem",                     "\u60a8\u8981\u4f7f\u7528\u54ea\u4e2a\u6e90\u4ee3\u7801\u63a7\u5236\u7cfb\u7edf(&W)\uff1f"},
        {"CurrentSourceControlSystem",              "\u60a8\u7684\u5f53\u524d\u6e90\u4ee3\u7801\u63a7\u5236\u7cfb\u7edf ({0})(&Y)"},
        {"CustomSourceControlSystem",               "\u81ea\u5b9a\u4e49\u6e90\u4ee3\u7801\u63a7\u5236\u7cfb\u7edf(&S)"},
        {"AboutCustomSCC",                          "\u5728\u8fd9\u53f0\u8ba1\u7b97\u673a\u4e0a\uff0cInteractive SQL \u6267\u884c\u547d\u4ee4\u884c\u7a0b\u5e8f\u4ee5 \u5b8c\u6210\u6e90\u4ee3\u7801\u63a7\u5236\u64cd\u4f5c\uff0c\u5982\u201c\u7b7e\u5165\u201d\u6216\u201c\u7b7e\u51fa\u201d\u3002 \u5355\u51fb\u201c\u914d\u7f6e\u201d\u6309\u94ae\u4ee5\u67e5\u770b\u548c\u66f4\u6539\u547d\u4ee4\u884c\u3002"},
        {"AboutCustomSCCOnWindows",                 "\u6b64\u8bbe\u7f6e\u5c06\u6267\u884c\u547d\u4ee4\u884c\u7a0b\u5e8f\u4ee5\u5b8c\u6210\u6e90 \u63a7\u5236\u64cd\u4f5c\uff0c\u5982\u201c\u7b7e\u5165\u201d\u6216\u201c\u7b7e\u51fa\u201d\u3002\u5355\u51fb \u201c\u914d\u7f6e\u201d\u6309\u94ae\u4ee5\u67e5\u770b\u548c\u66f4\u6539\u547d\u4ee4\u884c\u3002"},
        {"ConfigureSourceControl",                  "\u914d\u7f6e(&C)..."},
        {"AutoCheckout",                            "\u4fee\u6539\u7f16\u8f91\u5668\u5185\u5bb9\u65f6\u81ea\u52a8\u7b7e\u51fa\u6587\u4ef6(&A)"},
        {"DefaultSCCChanged",                       "\u4e0e Interactive SQL ({0}) \u4e00\u8d77\u4f7f\u7528\u7684\u6e90\u4ee3\u7801\u63a7\u5236\u7cfb\u7edf\u4e0d\u518d\u662f\u8be5\u8ba1\u7b97\u673a\u7684\u7f3a\u7701\u7cfb\u7edf\u3002 \u56e0\u6b64\uff0c\u5df2\u7981\u7528 Interactive SQL \u4e2d\u7684\u6e90\u4ee3\u7801\u63a7\u5236\u3002 \n\n\u8981\u91cd\u65b0\u542f\u7528\u6e90\u4ee3\u7801\u63a7\u5236\uff0c\u8bf7\u6253\u5f00\u201c\u9009\u9879\u201d\u7a97\u53e3\u5e76\u9009\u62e9 \u6e90\u4ee3\u7801\u63a7\u5236\u7cfb\u7edf\u3002"},

        {"EXECUTE_TOOLBAR_BUTTON_BEHAVIOR",         "\u9009\u62e9\u4ee5\u4e0b\u5176\u4e2d\u4e00\u4e2a\u9009\u9879\u6765\u8bbe\u7f6e \"\u6267\u884c\" \u5de5\u5177\u680f\u6309\u94ae\u7684\u884c\u4e3a:"},
        {"EXECUTE_ALL_STATEMENTS",                  "\u6267\u884c\u6240\u6709\u8bed\u53e5(&A)"},
        {"EXECUTE_SELECTED_STATEMENTS",             "\u6267\u884c\u6240\u9009\u8bed\u53e5(&S)"},
        {"EXECUTE_SELECTED_STATEMENTS_DESC",        "\u53ea\u6267\u884c\u6240\u9009\u8bed\u53e5\u3002\u5982\u679c\u672a\u9009\u62e9\u4efb\u4f55\u8bed\u53e5\uff0c\u5219\u6267\u884c\u6240\u6709\u8bed\u53e5\u3002"},

        {"TOOLBAR_PAGE_TITLE",                      "\u5de5\u5177\u680f"},

        {"Messages",                                "\u6d88\u606f"},
        {"Measure execution time for SQL statements",           "\u6d4b\u91cf SQL \u8bed\u53e5\u7684\u6267\u884c\u65f6\u95f4(&E)"},
        {"Show separate messages pane",             "\u663e\u793a\u5355\u72ec\u7684\u201c\u6d88\u606f\u201d\u7a97\u683c(&S)"},
        {"Default number of lines in Messages pane:",           "\u201c\u6d88\u606f\u201d\u7a97\u683c\u4e2d\u7684\u7f3a\u7701\u884c\u6570(&D):"},

        {"Plan",                                    "\u8ba1\u5212"},

        {"FastLoaderConfigurationTitle",            "Interactive SQL \u5feb\u901f\u542f\u52a8\u7a0b\u5e8f\u914d\u7f6e"},
        {"FastLoaderPortNumberTitle",               "\u7aef\u53e3\u53f7"},
        {"FastLoaderAboutPortNumber",               "Interactive SQL \u7684\u5feb\u901f\u542f\u52a8\u7a0b\u5e8f\u4f7f\u7528 TCP/IP \u7aef\u53e3\u3002  \u5982\u679c\u8be5\u7aef\u53e3\u53f7\u4e0e\u5176\u5b83\u67d0\u4e2a\u7a0b\u5e8f\u6240\u4f7f\u7528\u7684\u7aef\u53e3\u51b2\u7a81\uff0c \u53ef\u66f4\u6539\u8be5\u7aef\u53e3\u53f7\u3002"},
        {"FastLoaderPortNumber",                    "\u7aef\u53e3\u53f7(&P):"},
        {"FastLoaderInactivityTimerTitle",          "\u975e\u6d3b\u52a8\u72b6\u6001\u8ba1\u65f6\u5668"},
        {"FastLoaderAboutInactivityTimer",          "\u5982\u679c\u5feb\u901f\u542f\u52a8\u7a0b\u5e8f\u5728\u4e00\u6bb5\u65f6\u95f4\u5185\u6ca1\u6709\u4f7f\u7528\uff0c \u5b83\u53ef\u4ee5\u5c06\u81ea\u5df1\u5173\u95ed\u3002\u5173\u95ed\u5feb\u901f\u542f\u52a8\u7a0b\u5e8f\u5c06\u4f1a\u91ca\u653e\u5185\u5b58 \u4ee5\u4f9b\u5176\u5b83\u7a0b\u5e8f\u4f7f\u7528\u3002"},
        {"FastLoaderInactivityTimer",               "\u5173\u95ed\u5feb\u901f\u542f\u52a8\u7a0b\u5e8f(&S):"},
        {"FastLoaderNever",                         "\u6c38\u4e0d"},
        {"FastLoader15Min",                         "15 \u5206\u949f\u540e"},
        {"FastLoader30Min",                         "30 \u5206\u949f\u540e"},
        {"FastLoader1Hour",                         "1 \u5c0f\u65f6\u540e"},
        {"FastLoader2Hours",                        "2 \u5c0f\u65f6\u540e"},
        {"FastLoader3Hours",                        "3 \u5c0f\u65f6\u540e"},
        {"FastLoader4Hours",                        "4 \u5c0f\u65f6\u540e"},
        {"FastLoader5Hours",                        "5 \u5c0f\u65f6\u540e"},
        {"FastLoaderUseDefaults",                   "\u4f7f\u7528\u7f3a\u7701\u503c(&U)"},
        {"FastLoaderOK",                            "\u786e\u5b9a"},
        {"FastLoaderCancel",                        "\u53d6\u6d88"},

        {"Import Wizard",                           "\u5bfc\u5165\u5411\u5bfc"},
        {"< Back",                                  "< \u4e0a\u4e00\u6b65(&B)"},
        {"Next >",                                  "\u4e0b\u4e00\u6b65(&N) >"},
        {"Cancel",                                  "\u53d6\u6d88"},
        {"Could not create table \"{0}\"\n{1}",     "\u65e0\u6cd5\u521b\u5efa\u8868 \"{0}\"\n{1}"},
        {"IWTooManyColumns",                        "\u8868 {0} \u6709 {1} \u5217\uff0c\u4f46\u60a8\u5728\u6b64\u9875\u5b9a\u4e49\u4e86 {2}\u3002\u5217\u3002\u5982\u679c\u7ee7\u7eed\uff0c\u5219\u591a\u51fa\u6765\u7684\u5217\u503c\u5c31\u4f1a\u88ab \u8ffd\u52a0\u5230\u8868\u7684\u6700\u540e\u4e00\u4e2a\u5217\u503c\u4e0a\u3002\n\n\u662f\u5426\u8fd4\u56de\u5e76\u66f4\u6539\u5217\u5b9a\u4e49\uff1f"},

        {"IW_IMPORT_BUTTON",                        "\u5bfc\u5165(&I)"},
        {"IW_CLOSE_BUTTON",                         "\u5173\u95ed(&C)"},
        {"IW_ABORT_BUTTON",                         "\u4e2d\u6b62(&A)"},
        {"IW_SOURCE_COULD_NOT_BE_OPENED",           "\u9519\u8bef\uff01\u65e0\u6cd5\u6253\u5f00\u6570\u636e\u6e90\u3002"},

        { "IW_TABLE_NAME_PANEL_INSTRUCTION",        "\u60a8\u8981\u5c06\u6570\u636e\u4fdd\u5b58\u5728\u54ea\u91cc\uff1f"},
        { "IW_TABLE_NAME_PANEL_EXISTING_TABLE",     "\u73b0\u6709\u8868\u4e2d(&X)"},
        { "IW_TABLE_NAME_PANEL_NEW_TABLE",          "\u65b0\u8868\u4e2d(&W)"},
        { "IW_TABLE_NAME_PANEL_TABLE_NAME_LABEL",   "\u8868\u540d\u79f0(&T):"},
        { "IW_TABLE_NAME_PANEL_OWNER_LABEL",        "\u6240\u6709\u8005(&O):"},
        { "IW_TABLE_NAME_PANEL_OWNER_COLUMN",       "\u6240\u6709\u8005"},
        { "IW_TABLE_NAME_PANEL_TABLE_NAME_COLUMN",  "\u8868\u540d\u79f0"},
        { "IW_TABLE_NAME_PANEL_MISSING_TABLE_NAME", "\u5fc5\u987b\u63d0\u4f9b\u8868\u540d\u79f0\u3002"},
        { "IW_TABLE_NAME_PANEL_DUPLICATE_TABLE_NAME", "\u540d\u4e3a \"{0}\" \u7684\u8868\u5df2\u7ecf\u5b58\u5728\u3002"},
        { "IW_TABLE_NAME_PANEL_UNKNOWN_OWNER",      "\"{0}\" \u5728\u6570\u636e\u5e93\u4e2d\u672a\u5b9a\u4e49\u3002\n\u8bf7\u9009\u62e9\u5176\u4ed6\u6240\u6709\u8005\uff0c\u6216\u5c06\u6240\u6709\u8005\u7559\u7a7a\u4ee5\u4f7f\u7528\u5f53\u524d\u7528\u6237\u3002"},
        { "IW_TABLE_NAME_PANEL_NEEDS_OWNER",        "\u5fc5\u987b\u9009\u62e9\u6240\u6709\u8005\u3002"},
        { "IW_TABLE_NAME_PANEL_SELECT_A_TABLE",     "\u60a8\u5fc5\u987b\u9009\u62e9\u5176\u4e2d\u4e00\u4e2a\u8868\u3002"},
        { "IW_TABLE_NAME_PANEL_DATABASE",           "\u6570\u636e\u5e93(&A):"},

        { "The following options control the way the ASCII file is read.",                      "\u4ee5\u4e0b\u9009\u9879\u63a7\u5236\u6587\u672c\u6587\u4ef6\u7684\u8bfb\u53d6\u65b9\u5f0f\u3002"},
        { "Change the options to suit your file.",                                              "\u8bf7\u66f4\u6539\u9009\u9879\uff0c\u4ee5\u9002\u5e94\u60a8\u7684\u6587\u4ef6\u3002"},
        { "Field delimiter",                                                                    "\u5b57\u6bb5\u5206\u9694\u7b26"},
        { "Comma ( , )",                                                                        "\u9017\u53f7 ( , )(&M)"},
        { "Semicolon ( ; )",                                                                    "\u5206\u53f7 ( ; )(&S)"},
        { "Tab",                                                                                "\u5236\u8868\u7b26(&T)"},
        { "Other",                                                                              "\u5176\u5b83(&O)"},
        { "Other options",                                                                      "\u5176\u5b83\u9009\u9879"},
        { "Strip trailing blanks",                                                              "\u53bb\u9664\u5c3e\u968f\u7a7a\u767d(&R)"},
        { "IWEnableEscapes",                                                                    "\u6587\u672c\u6570\u636e\u8fdb\u884c\u8f6c\u4e49(&X)"},
        { "Escape character:",                                                                  "\u8f6c\u4e49\u5b57\u7b26(&C):"},

        { "IWEncoding",                                             "\u7f16\u7801(&E):"},
        { "IWDefaultEncoding",                                      "\uff08\u7f3a\u7701\u503c\uff09"},
        
        { "Preview",                                "\u9884\u89c8"},
        { "IW_PREVIEW_COULD_NOT_BE_CREATED",        "\u65e0\u6cd5\u521b\u5efa\u6570\u636e\u7684\u9884\u89c8\u3002\n{0}"},

        { "IW_ASCII_PANEL_MISSING_FIELD_DELIMITER", "\u5fc5\u987b\u6307\u5b9a\u5b57\u6bb5\u5206\u9694\u7b26\u3002"},
        { "IW_ASCII_PANEL_MISSING_ESCAPE_CHAR",     "\u5fc5\u987b\u6307\u5b9a\u8f6c\u4e49\u5b57\u7b26\u3002"},
        { "IW_ASCII_PANEL_DELIMITER_ESCAPE_CHAR_CONFLICT", "\u5b57\u6bb5\u5206\u9694\u7b26\u5fc5\u987b\u4e0d\u540c\u4e8e\u8f6c\u4e49\u5b57\u7b26\u3002"},

        { "Click between columns in the preview below to add/remove column breaks.",    "\u5728\u4e0b\u9762\u9884\u89c8\u4e2d\u7684\u5404\u5217\u4e4b\u95f4\u5355\u51fb\uff0c\u4ee5\u6dfb\u52a0/\u5220\u9664\u5206\u680f\u7b26\u3002"},
        { "To move a column break, drag it with the mouse.",                            "\u8981\u79fb\u52a8\u5206\u680f\u7b26\uff0c\u8bf7\u7528\u9f20\u6807\u62d6\u52a8\u5b83\u3002"},
        { "ColumnBreaks",                           "\u5206\u680f\u7b26: "},

        { "Use this panel to assign the name and data type to each imported column.",
                                                    "\u5355\u51fb\u4e0b\u8868\u4e2d\u7684\u4e00\u5217\uff0c\u7136\u540e\u5728\u4e0b\u9762\u8f93\u5165\u5176\u540d\u79f0\u4ee5\u53ca\u5176\u5b83\u5c5e\u6027\u3002"},
        { "Use this panel to associate a database column with each imported column.",
                                                    "\u6b64\u9762\u677f\u7528\u4e8e\u5c06\u6570\u636e\u5e93\u5217\u4e0e\u5bfc\u5165\u7684\u6bcf\u4e00\u5217\u5173\u8054\u3002"}, 
        { "Column properties",                      "\u5217\u5c5e\u6027"},
        { "Column{0}",                              "\u5217{0}"},
        { "Column name:",                           "\u5217\u540d(&C):"},      
        { "Data type:",                             "\u6570\u636e\u7c7b\u578b(&D):"},    
        { "IWColumnScale",                          "\u5c0f\u6570\u4f4d\u6570(&S):"},
        { "IWColumnPrecision",                      "\u7cbe\u5ea6(&P):"},
        { "IWColumnMaxLength",                      "\u6700\u5927\u957f\u5ea6(&M):"},
        { "IWIsPrimaryKeyColumn",                   "\u4e3b\u952e(&K)"},
        { "IWColumnAllowsNulls",                    "\u5141\u8bb8 NULL(&N)"},    

        { "IW_SRCTYPE_PANEL_INSTRUCTION",           "\u60a8\u8981\u4ece\u4f55\u5904\u5bfc\u5165\u6570\u636e\uff1f"}, 
        { "IW_SRCTYPE_PANEL_TEXT_FILE",             "\u6587\u672c\u6587\u4ef6\u4e2d(&T)"},
        { "IW_SRCTYPE_PANEL_ODBC_DATABASE",         "\u6570\u636e\u5e93\u4e2d(&D)"},

        { "IW_TEXT_FORMAT_PANEL_INSTRUCTION",       "\u9009\u62e9\u8981\u5bfc\u5165\u7684\u6587\u4ef6"},
        { "IW_TEXT_FORMAT_PANEL_FILE_NAME_LABEL",   "\u6587\u4ef6\u540d(&F):"},
        { "IW_TEXT_FORMAT_PANEL_BROWSE_BUTTON",     "\u6d4f\u89c8(&R)..."},
        { "IW_TEXT_FORMAT_PANEL_FIXED_WIDTH_CHECKBOX",      "\u6b64\u6587\u4ef6\u5305\u542b\u56fa\u5b9a\u5bbd\u5ea6\u6570\u636e(&T)"},
        { "IW_TEXT_FORMAT_PANEL_MISSING_FILE_NAME",         "\u60a8\u5fc5\u987b\u8f93\u5165\u6587\u4ef6\u540d\u3002"},
        { "IW_TEXT_FORMAT_PANEL_MISSING_FILE",              "\"{0}\" \u4e0d\u5b58\u5728\u3002"},

        { "IW_SRC_TABLE_PAGE_INSTRUCTION",          "\u9009\u62e9\u8981\u5bfc\u5165\u7684\u8868"}, 
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_LABEL", "\u60a8\u9009\u62e9\u4e86\u4ee5\u4e0b\u6e90\u6570\u636e\u5e93:"},
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_NAME",  "\u540d\u79f0:"},
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN", "\uff08\u672a\u77e5\uff09"},
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_TYPE",  "\u7c7b\u578b:"},
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_VERSION", "\u7248\u672c:"},
        { "IW_SRC_TABLE_PAGE_TABLE_NAME_COLUMN",    "\u8868\u540d\u79f0"},
        { "IW_SRC_TABLE_PAGE_OWNER_COLUMN",         "\u6240\u6709\u8005"},
        { "IW_SRC_TABLE_PAGE_DATABASE_COLUMN",      "\u6570\u636e\u5e93"},
        { "IW_SRC_TABLE_PAGE_SELECT_A_TABLE",       "\u60a8\u5fc5\u987b\u9009\u62e9\u8981\u5bfc\u5165\u7684\u8868\u3002"}, 
        { "IW_SRC_TABLE_PAGE_DATABASES",            "\u6570\u636e\u5e93(&D):"},

        { "IW_DSN_PAGE_INSTRUCTION",                "\u8fde\u63a5\u5230\u6e90\u6570\u636e\u5e93"}, 
        { "IW_DSN_PAGE_LABEL",                      "\u9009\u62e9\u6570\u636e\u5e93\u7c7b\u578b\uff0c\u7136\u540e\u8f93\u5165\u8fde\u63a5\u4fe1\u606f"}, 
        { "IW_DSN_PAGE_DATABASE_TYPE_LABEL",        "\u6570\u636e\u5e93\u7c7b\u578b(&D):"}, 

        { "IW_STATUS_PANEL_INSTRUCTION",            "\u6b63\u5728\u5bfc\u5165\u6570\u636e..."},
        { "IW_STATUS_PANEL_IMPORT_COMPLETED",       "\u5bfc\u5165\u5b8c\u6210"}, 
        { "IW_STATUS_PANEL_IMPORT_ABORTED",         "\u5bfc\u5165\u4e2d\u6b62"}, 
        { "IW_STATUS_PANEL_IMPORT_FAILED",          "\u5bfc\u5165\u5931\u8d25"}, 
        { "IW_STATUS_PANEL_SQL_COMMENT",            "-- \u7531\u5bfc\u5165\u5411\u5bfc\u751f\u6210\n"}, 

        { "EDExportTitle",                          "\u5bfc\u51fa\u5411\u5bfc"},
        { "EDCancelButton",                         "\u53d6\u6d88"},
        { "EW_BACK_BUTTON",                         "\u4e0a\u4e00\u6b65(&B)"},
        { "EW_NEXT_BUTTON",                         "\u4e0b\u4e00\u6b65(&N)"},
        { "EW_EXPORT_BUTTON",                       "\u5bfc\u51fa(&E)"},
        { "EW_ABORT_BUTTON",                        "\u4e2d\u6b62(&A)"},
        { "EW_CLOSE_BUTTON",                        "\u5173\u95ed(&C)"},

        { "EW_FORMAT_PAGE_INSTRUCTION",             "\u60a8\u8981\u5c06\u7ed3\u679c\u4fdd\u5b58\u5728\u54ea\u91cc\uff1f"},
        { "EW_DELIMITED_TEXT_FILE",                 "\u5206\u9694\u7684\u6587\u672c\u6587\u4ef6\u4e2d(&T)"},
        { "EW_ODBC_DATABASE",                       "\u6570\u636e\u5e93\u4e2d(&D)"},
        { "EW_FIXED_WIDTH_TEXT_FILE",               "\u56fa\u5b9a\u5bbd\u5ea6\u6587\u672c\u6587\u4ef6\u4e2d(&F)"},
        { "EW_HTML_FILE",                           "HTML \u6587\u4ef6\u4e2d(&H)"},
        { "EW_XML_FILE",                            "XML \u6587\u4ef6\u4e2d(&X)"},

        { "EW_CANT_EXPORT_MULTIPLE_RESULT_SETS",    "\u6700\u540e\u4e00\u6761\u8bed\u53e5\u8fd4\u56de\u4e86\u591a\u4e2a\u7ed3\u679c\u96c6\u3002 \u53ea\u80fd\u5c06\u5355\u4e00\u7ed3\u679c\u96c6\u5bfc\u51fa\u5230 ODBC \u6570\u636e\u5e93\u3002"},
        { "EW_FILE_PAGE_INSTRUCTION",               "\u63cf\u8ff0\u8f93\u51fa\u6587\u4ef6"},
        { "EW_FILE_NAME_LABEL",                     "\u6587\u4ef6\u540d(&F):"},
        { "EW_BROWSE_BUTTON",                       "\u6d4f\u89c8(&R)..."},
        { "EW_FIELD_SEPARATOR",                     "\u5b57\u6bb5\u5206\u9694\u7b26(&S):"},
        { "EW_COMMA_SEPARATOR",                     "\uff08\u9017\u53f7\uff09"},
        { "EW_TAB_SEPARATOR",                       "\uff08\u5236\u8868\u7b26\uff09"},
        { "EW_ENCODING_LABEL",                      "\u7f16\u7801(&N):"},

        { "EW_MISSING_FILE_NAME",                   "\u5fc5\u987b\u6307\u5b9a\u6587\u4ef6\u540d\u3002"},
        { "EW_MISSING_ESCAPE_CHARACTER",            "\u5fc5\u987b\u6307\u5b9a\u8f6c\u4e49\u5b57\u7b26\u3002"},

        { "EW_DSN_PAGE_INSTRUCTION",                "\u8fde\u63a5\u5230\u76ee\u6807\u6570\u636e\u5e93"},
        { "EW_DSN_PAGE_LABEL",                      "\u9009\u62e9\u6570\u636e\u5e93\u7c7b\u578b\uff0c\u7136\u540e\u8f93\u5165\u8fde\u63a5\u4fe1\u606f"},
        { "EW_DATABASE_TYPE_LABEL",                 "\u6570\u636e\u5e93\u7c7b\u578b(&D):"},
        { "EW_DATABASE_LABEL",                      "\u6570\u636e\u5e93(&A):"},
        { "EW_WARNING_NCHAR_AND_ULTRALITE",         
                                                    "\u60a8\u6b63\u5728\u5bfc\u51fa\u7684\u7ed3\u679c\u5305\u542b NCHAR \u5217\uff0c "+
                                                    "\u4f46\u662f UltraLite \u4e0d\u652f\u6301 NCHAR \u7c7b\u578b\u3002 NCHAR \u6570\u636e\u5c06\u8f6c\u6362\u4e3a CHAR\uff0c\u4f46\u662f\u65e0\u6cd5\u4fdd\u8bc1 \u80fd\u591f\u4f7f\u7528 UltraLite \u6570\u636e\u5e93 \u4e2d\u7684\u7f16\u7801\u8868\u793a\u5b57\u7b26\u3002\n\n\u662f\u5426\u4ecd\u8981\u7ee7\u7eed\u4f7f\u7528\u6b64 UltraLite \u6570\u636e\u5e93\uff1f"},

        { "EW_TABLE_PAGE_INSTRUCTION",              "\u60a8\u8981\u5c06\u6570\u636e\u4fdd\u5b58\u5728\u54ea\u91cc\uff1f"},
        { "EW_DB_DESCRIPTION_LABEL",                "\u60a8\u5df2\u9009\u62e9\u4ee5\u4e0b\u6570\u636e\u5e93\u6765\u63a5\u6536\u6570\u636e:"},
        { "EW_DB_DESCRIPTION_NAME",                 "\u540d\u79f0:"},
        { "EW_DB_DESCRIPTION_UNKNOWN",              "\uff08\u672a\u77e5\uff09"},
        { "EW_DB_DESCRIPTION_TYPE",                 "\u7c7b\u578b:"},
        { "EW_DB_DESCRIPTION_VERSION",              "\u7248\u672c:"},
        { "EW_IN_AN_EXISTING_TABLE",                "\u73b0\u6709\u8868\u4e2d(&X)"},
        { "EW_CREATE_A_NEW_TABLE",                  "\u521b\u5efa\u65b0\u8868(&C)"},
        { "EW_OWNER",                               "\u6240\u6709\u8005(&O):"},
        { "EW_TABLE_NAME",                          "\u8868\u540d\u79f0(&T):"},

        { "EW_COULD_NOT_GET_TABLE_LIST",            "\u65e0\u6cd5\u83b7\u53d6\u8868\u7684\u5217\u8868\u3002\n{0}"},
        { "EW_MISSING_TABLE_NAME",                  "\u5fc5\u987b\u63d0\u4f9b\u8868\u540d\u79f0\u3002"},
        { "EW_TABLE_ALREADY_EXISTS",                "\u540d\u4e3a '{0}' \u7684\u8868\u5df2\u7ecf\u5b58\u5728\u3002"},
        { "EW_CANT_CREATE_TABLE_DUP_COLUMNS",       "\u65e0\u6cd5\u4e3a\u7ed3\u679c\u521b\u5efa\u8868\uff0c \u56e0\u4e3a\u5b58\u5728\u4e24\u4e2a\u6216\u591a\u4e2a \u540d\u79f0\u5747\u4e3a ('{0}') \u7684\u5217\u3002"},
        { "EW_SELECT_A_TABLE",                      "\u60a8\u5fc5\u987b\u9009\u62e9\u5176\u4e2d\u4e00\u4e2a\u8868\u3002"},
        { "EW_TABLE_NAME_COLUMN_HEADING",           "\u8868\u540d\u79f0"},
        { "EW_TABLE_OWNER_COLUMN_HEADING",          "\u6240\u6709\u8005"},
        { "EW_DB_DATABASES",                        "\u6570\u636e\u5e93(&D):"},

        { "EW_STATUS_PAGE_INSTRUCTION",             "\u6b63\u5728\u5bfc\u51fa\u6570\u636e..."},
        { "EW_EXPORT_COMPLETED",                    "\u5bfc\u51fa\u5b8c\u6210"},
        { "EW_EXPORT_ABORTED",                      "\u5bfc\u51fa\u4e2d\u6b62"},
        { "EW_EXPORT_FAILED",                       "\u5bfc\u51fa\u5931\u8d25"},
        { "EW_GENERATED_SQL_COMMENT",               "-- \u7531\u5bfc\u51fa\u5411\u5bfc\u751f\u6210\n"},

        { "EDEscapeTextData",                       "\u8f6c\u4e49\u6587\u672c\u6570\u636e(&X)"},
        { "EDEscapeCharacter",                      "\u8f6c\u4e49\u5b57\u7b26(&C):"},

        { "EW_NOTHING_TO_EXPORT",                   "\u65e0\u53ef\u5bfc\u51fa\u7684\u5bf9\u8c61\u3002"},

        // This is a GUI for interactive input
        {"Interactive Input", "\u4ea4\u4e92\u5f0f\u8f93\u5165"},
        {"You are adding data to table \"{0}\".\nEnter column values in the fields below, then click Add or Done.",
         "\u60a8\u6b63\u5728\u5c06\u6570\u636e\u6dfb\u52a0\u5230\u8868 \"{0}\"\u3002\n\u8bf7\u5728\u4e0b\u9762\u7684\u5b57\u6bb5\u4e2d\u8f93\u5165\u5217\u503c\uff0c\u7136\u540e\u5355\u51fb\u201c\u6dfb\u52a0\u201d\u6216\u201c\u5b8c\u6210\u201d\u3002"},

        // text based interactive input
        {"INTERACTIVE_EXPLANATION_NOGUI", "\u60a8\u6b63\u5728\u5411\u8868 \"{0}\" \u4e2d\u6dfb\u52a0\u6570\u636e\u3002"},
        {"INTERACTIVE_INPUT_PROMPT", "\u662f\u5426\u6dfb\u52a0\u53e6\u5916\u4e00\u884c\uff1f\uff08y = \u662f\uff0cn = \u5426\uff09 "},
        {"INTERACTIVE_INPUT_RESPONSE_YES", "y"},
        {"INTERACTIVE_INPUT_RESPONSE_NO", "n"},
        {"Clear Fields",   "\u6e05\u9664\u5b57\u6bb5(&F)"},
        {"Add",    "\u6dfb\u52a0(&A)"},
        {"Done",   "\u5b8c\u6210(&D)"},
        {"The dialog contains unadded data. Do you want to add it before closing the dialog?",
         "\u8be5\u7a97\u53e3\u5305\u542b\u672a\u6dfb\u52a0\u7684\u6570\u636e\u3002\u662f\u5426\u8981\u5728\u5173\u95ed\u4e4b\u524d\u6dfb\u52a0\u8be5\u6570\u636e\uff1f"},
        {"YES_BUTTON",            "\u662f(&Y)"},
        {"NO_BUTTON",             "\u5426(&N)"},

        {"COPY_BUTTON",           "\u590d\u5236(&C)"},
        {"CONTINUE_BUTTON",       "\u7ee7\u7eed(&C)"},
        {"STOP_BUTTON",           "\u505c\u6b62(&S)"},
        {"EXECUTING_FILE",        "\u6267\u884c \"{0}\""},
        {"CLOSE_THIS_DIALOG_WHEN_DONE", "\u5b8c\u6210\u540e\u5173\u95ed\u6b64\u7a97\u53e3(&L)"},
        {"CANCEL_BUTTON",         "\u53d6\u6d88"},
        {"CLOSE_BUTTON",          "\u5173\u95ed(&C)"},
        {"SHOW_DETAILS_BUTTON",   "\u663e\u793a\u8be6\u7ec6\u4fe1\u606f(&S)"},
        {"HIDE_DETAILS_BUTTON",   "\u9690\u85cf\u8be6\u7ec6\u4fe1\u606f(&H)"},
        {"EXECUTING_SQL",         "\u6267\u884c SQL(&X):"},
        {"RUN_SCRIPT_TITLE",      "\u8fd0\u884c\u811a\u672c"},
        {"RUN_SCRIPT_ERROR_TITLE", "\u9519\u8bef - \u8fd0\u884c\u811a\u672c"},
        {"RUN_SCRIPT_ERROR_MESSAGE", "\u6267\u884c\u811a\u672c\u6587\u4ef6\u65f6\u9047\u5230\u9519\u8bef\u3002\u8fd0\u884c\u672a\u5b8c\u6210\u3002"},

        {"EXECUTION_COMPLETE",    "\u6267\u884c\u5b8c\u6bd5"},
        {"EXECUTION_TERMINATED",  "\u6267\u884c\u88ab\u7ec8\u6b62"},
        {"RUN_SCRIPT_OUT_OF_MEMORY_MESSAGE", "\u5185\u5b58\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5206\u6790 SQL \u6587\u4ef6\u3002"},

        {"Option",                "\u9009\u9879"},
        {"Value",                 "\u503c"},
        {"Property",              "\u5c5e\u6027"},
        {"All Files (*.{0})",     "\u6240\u6709\u6587\u4ef6"},
        {"Fixed (*.{0})",         "Fixed"},
        {"HTML (*.{0})",          "HTML"},
        {"XML (*.{0})",           "XML"},
        {"SQL Statements (*.{0})", "SQL \u8bed\u53e5"},
        {"ASCII/Fixed (*.{0})",    "\u6587\u672c"},

        {"PLAN_FILE_DESCRIPTION", "\u6267\u884c\u8ba1\u5212"},
        {"SQL_SCRIPT_FILE_TYPE",  "SQL \u811a\u672c"},
        {"SAPLAN_FILE_TYPE", "SQL Anywhere \u6267\u884c\u8ba1\u5212"},
        {"ASEPLAN_FILE_TYPE",     "ASE \u6267\u884c\u8ba1\u5212"},
        {"ASCII",                 "\u6587\u672c"},
        {"Fixed",                 "Fixed"},
        {"HTML",                  "HTML"},
        {"XML",                   "XML"},

        {"First {0} rows",        "\u524d {0} \u884c"},
        {"{0} rows",              "{0} \u884c"},
        {"Interrupted by user",   "\u88ab\u7528\u6237\u4e2d\u65ad"},
        {"Fetching rows...",      "\u6b63\u5728\u8bfb\u53d6\u884c..."},

        {"Loading {0}",           "\u6b63\u5728\u88c5\u8f7d {0}"},
        {"Line",                  "\u884c"},
        {"Column",                "\u5217"},

        {"PLAN_FRAME_TITLE",      "\u8ba1\u5212\u67e5\u770b\u5668 {0}"},
        {"PLAN_FRAME_TITLE_WITH_FILENAME", "{0} - \u8ba1\u5212\u67e5\u770b\u5668"},
        {"PLAN_FRAME_SQL_LABEL",  "SQL"},
        {"PLAN_FRAME_OPEN_BUTTON","\u6253\u5f00(&E)..."},
        {"PLAN_FRAME_SAVE_BUTTON","\u53e6\u5b58\u4e3a(&S)..."},
        {"PLAN_FRAME_PRINT_BUTTON","\u6253\u5370(&P)..."},
        {"PLAN_FRAME_SHOW_SQL_BUTTON","\u663e\u793a SQL(&H)"},
        {"PLAN_FRAME_HIDE_SQL_BUTTON","\u9690\u85cf SQL(&H)"},
        {"PLAN_FRAME_CLOSE_BUTTON","\u5173\u95ed(&C)"},
        {"PLAN_FRAME_HELP_BUTTON", "\u5e2e\u52a9"},
        {"PLAN_FRAME_OPTIONS_BUTTON","\u9009\u9879(&O)"},

        {"PLAN_TYPE_PROMPT_TITLE", "\u6253\u5f00\u56fe\u5f62\u5f0f\u8ba1\u5212"},
        {"PLAN_TYPE_PROMPT", 
         "Interactive SQL \u65e0\u6cd5\u6839\u636e\u6587\u4ef6\u6269\u5c55\u540d " +
         "\u786e\u5b9a\u8ba1\u5212\u7c7b\u578b\u3002\n\n\u4f55\u79cd\u7c7b\u578b\u7684\u6570\u636e\u5e93\u521b\u5efa\u4e86\u6b64\u8ba1\u5212\uff1f"},

        {"(Not Connected)",        "\uff08\u672a\u8fde\u63a5\uff09"},
        {"{0} ({1}) on {2}",       "{2} \u4e0a\u7684 {0} ({1})"},
        {"{0} ({1})",              "{0} ({1})"},
        {"Interactive SQL",        "Interactive SQL"},
        {"{0} - Interactive SQL",  "{0} - Interactive SQL"},
        {"Help",                   "\u5e2e\u52a9"},

        {"The database does not have jConnect support installed.\nSome functionality in ISQL will not be available.",
         "\u6570\u636e\u5e93\u6ca1\u6709\u5b89\u88c5 jConnect \u652f\u6301\u3002\nISQL \u4e2d\u7684\u67d0\u4e9b\u529f\u80fd\u5c06\u65e0\u6cd5\u4f7f\u7528\u3002"},

        {"Aborted by user",        "\u88ab\u7528\u6237\u4e2d\u6b62"},
        {"{0} {1}",                "{0} {1}"},
        {"{0} {1}",                "{0} {1}"},
        {"{0} - {1}",                "{0} - {1}"},
        {"WindowTitleConnectedWithReadOnlyFile",   "{0}\uff08\u53ea\u8bfb\uff09- {1}"},
        {"WindowTitleReadOnlyFile",                "{0}\uff08\u53ea\u8bfb\uff09"},

        {"{0} record(s) inserted", "\u5df2\u63d2\u5165 {0} \u884c"}, 
        {"{0} record(s) updated",  "\u5df2\u66f4\u65b0 {0} \u884c"}, 
        {"{0} record(s) deleted",  "\u5df2\u5220\u9664 {0} \u884c"}, 
        {"{0} record(s) affected", "\u5df2\u5f71\u54cd {0} \u884c"}, 
        {"ContinuingAfterError",   "\uff08\u51fa\u9519\u4e4b\u540e\u7ee7\u7eed\u8fdb\u884c\uff09"},

        {"{0}. {1}",               "{0}. {1}"}, 
        {"Select an option: ",     "\u8bf7\u9009\u62e9\u9009\u9879: "}, 

        {"Reading row {0}",        "\u6b63\u5728\u8bfb\u53d6\u7b2c {0} \u884c"},
        {"{0} rows read",          "{0} \u884c\u5df2\u8bfb\u5165\u8868 {1}"},
        {"Importing into table {0}", "\u6b63\u5728\u5bfc\u5165\u5230\u8868 {0} \u4e2d"},
        {"Exporting data to \"{0}\"",   "\u6b63\u5728\u5c06\u6570\u636e\u5bfc\u51fa\u5230 \"{0}\""},
        {"Writing row {0}",        "\u6b63\u5728\u5199\u5165\u7b2c {0} \u884c"},
        {"{0} rows written",       "{0} \u884c\u5df2\u5199\u5165 \"{1}\""},

        {"Import",                 "\u5bfc\u5165"},

        {"IMPORT_ERROR_WITH_CONTINUE",
                                   "\u65e0\u6cd5\u5bfc\u5165\u7b2c {0} \u884c\u7684\u6570\u636e\u3002\n"+
                                   "{1}\n\n\u662f\u7ee7\u7eed\u5bfc\u5165\u8fd8\u662f\u505c\u6b62\uff1f"},
        {"IMPORT_ERROR",           "\u65e0\u6cd5\u5bfc\u5165\u884c {0} \u4e0a\u7684\u6570\u636e\u3002\n"+
                                   "{1}"},
        {"\n--\n-- Start of {0}\n--", "\n--\n-- {0} \u5f00\u59cb\n--"}, 
        {"\n--\n-- End of {0}\n--",   "\n--\n-- {0} \u7ed3\u675f\n--"}, 

        {"CommandLineHelp",         "Interactive SQL \u7248\u672c {0}\n" +
         "\u7528\u6cd5: DBISQL [\u9009\u9879] [sqlCommand|commandFileName]\n" +
         "   @<data> \u6269\u5c55 <data> \u4ece\u73af\u5883\u53d8\u91cf <data> \u6216\u6587\u4ef6 <data>\n" +
         "\n" +
         "   \u9009\u9879:\n" +
         "    -c \"\u5173\u952e\u5b57=\u503c;...\"             \u6570\u636e\u5e93\u8fde\u63a5\u53c2\u6570\n" +
         "    -d \"\u5206\u9694\u7b26\"                    \u5c06\u7ed9\u5b9a\u5b57\u7b26\u4e32\u7528\u4f5c\u547d\u4ee4\u5206\u9694\u7b26\n" +
         "    -d1                            \u6267\u884c\u8bed\u53e5\u65f6\u6253\u5370\u8fd9\u4e9b\u8bed\u53e5\n" +
         "                                     \uff08\u4ec5\u9002\u7528\u4e8e\u547d\u4ee4\u884c\u6a21\u5f0f\uff09\n" +
         "    -dataSource <DSN>              ODBC \u6570\u636e\u6e90\u540d\u79f0\n" +
         "    -f <\u6587\u4ef6\u540d>                    \u6253\u5f00\u7ed9\u5b9a\u6587\u4ef6\u8fdb\u884c\u7f16\u8f91\n" +
         "    -host <\u5730\u5740>                   \u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u7f51\u7edc\u5730\u5740\n" +
         "    -nogui                         \u5728\u547d\u4ee4\u884c\u6a21\u5f0f\u4e0b\u8fd0\u884c\n" +
         "    -onerror '{'continue|exit'}'       \u66ff\u6362\u6240\u6709\u7528\u6237\u7684 ON_ERROR \u9009\u9879\n" +
         "    -port <\u7aef\u53e3\u53f7>                 \u6570\u636e\u5e93\u670d\u52a1\u5668\u7684 TCP/IP \u7aef\u53e3\u53f7\n" +
         "    -q                             \u4e0d\u663e\u793a\u975e\u91cd\u8981\u6d88\u606f\n" +
         "    -ul                            \u7f3a\u7701\u60c5\u51b5\u4e0b\u8fde\u63a5\u5230 UltraLite \u6570\u636e\u5e93\n" +
         "    -version                       \u663e\u793a\u7a0b\u5e8f\u7248\u672c\u53f7\n" +
         "    -x                             \u68c0\u67e5 SQL \u8bed\u6cd5\u4f46\u4e0d\u6267\u884c\n" },

        // Command window
        {"Result set {0} of {1} ",      "{1} \u7684\u7ed3\u679c\u96c6 {0} "},
        {"(First {0} rows)",            "\uff08\u524d {0} \u884c\uff09"},
        {"({0} rows)",                  "\uff08{0} \u884c\uff09"},
        {"Executing command:",          "\u6b63\u5728\u6267\u884c\u547d\u4ee4:"},
        {"{0}> ",                       "{0}> "},
        {"({0})> ",                     "({0})> "},
        {"(Not Connected)> ",           "\uff08\u672a\u8fde\u63a5\uff09> "},


        // Results Window
        {"Result Set {0}",                  "\u7ed3\u679c\u96c6 {0}"},
        
        {"SQL Statements",                  "SQL \u8bed\u53e5"},
        {"Save Query",                      "\u4fdd\u5b58\u67e5\u8be2"},
        {"Lookup Table Name",               "\u67e5\u5bfb\u8868\u540d"},
        {"",                                ""},

        // Menu
        {"Results",                         "\u7ed3\u679c"},
        {"Messages",                        "\u6d88\u606f"},

        {"Enter values for the following command file parameters",      "\u8bf7\u4e3a\u4ee5\u4e0b\u547d\u4ee4\u6587\u4ef6\u53c2\u6570\u8f93\u5165\u503c"},

        // Command execution
        {"(no data)",                       "\uff08\u65e0\u6570\u636e\uff09"},
        {"Execution time: {0} seconds",     "\u6267\u884c\u65f6\u95f4: {0} \u79d2"},


        // Connection
        {"Disconnected.",                   "\u5df2\u4e0e \"{0}\" \u65ad\u5f00\u8fde\u63a5\u3002"},
        {"DisconnectedFromDatabaseServer",  "\u5df2\u4e0e \"{1}\" \u4e0a\u7684 \"{0}\" \u65ad\u5f00\u8fde\u63a5\u3002"},
        {"Reconnected to database.",        "\u5df2\u91cd\u65b0\u8fde\u63a5\u5230\u6570\u636e\u5e93\u3002"},
        {"CONNECTED_TO_DATABASE",           "\u5df2\u8fde\u63a5\u5230 \"{1}\" \u4e0a\u7684 \"{0}\"\u3002"},
        {"CONNECTED_TO_DATABASE_NO_SERVER", "\u5df2\u8fde\u63a5\u5230 \"{0}\"\u3002"},
        {"CONNECTED_TO_SERVER",             "\u5df2\u8fde\u63a5\u5230 \"{0}\" \u4e0a\u7684\u6570\u636e\u5e93\u3002"},
        {"CONNECTED",                       "\u5df2\u8fde\u63a5\u3002"},

        {"Open",                            "\u6253\u5f00"},

        {"Do you want to save your changes?",   "\u662f\u5426\u4fdd\u5b58\u60a8\u7684\u66f4\u6539\uff1f"},
        {"Do you want to save the changes you made to {0}?",    "\u662f\u5426\u4fdd\u5b58\u5bf9 {0} \u6240\u505a\u7684\u66f4\u6539\uff1f"},
        {"Close",                           "\u5173\u95ed"},

        {"Procedure completed",             "\u8fc7\u7a0b\u5df2\u5b8c\u6210"},

        // Windows titles
        {"RunScriptWithFileName",           "\u8fd0\u884c\u811a\u672c - {0}"},
        {"OpenFileWithFileName",            "\u6253\u5f00\u6587\u4ef6 - {0}"},
        {"InsertFileWithFileName",          "\u63d2\u5165\u6587\u4ef6 - {0}"},

        {"UNSUPPORTED_DATBASE_WARNING",
         "\u8b66\u544a\uff01\u60a8\u8fde\u63a5\u5230\u4e86\u672a\u5f97\u5230\u660e\u786e\u652f\u6301"+
         "\u7684\u6570\u636e\u5e93\u3002"+
         "Interactive SQL \u7684\u67d0\u4e9b\u529f\u80fd\u53ef\u80fd\u65e0\u6cd5\u5982\u671f\u4f7f\u7528\u3002"},

        {"WARNING_ODBC_TRACING_IS_ON",
         "\u8b66\u544a\uff01\u5f53\u524d\u542f\u7528\u4e86 ODBC \u8ddf\u8e2a\u3002\n"+
         "\u8fd9\u5c06\u5bfc\u81f4 Interactive SQL \u6027\u80fd\u964d\u4f4e\u3002"+
         "\u8981\u5173\u95ed\u8ddf\u8e2a\uff0c\u8bf7\u4f7f\u7528 ODBC \u6570\u636e\u6e90\u7ba1\u7406\u5668\u3002"
        },

        {"Export",                          "\u5bfc\u51fa"},
        {"Press any key to continue",       "\u6309 ENTER \u952e\u53ef\u7ee7\u7eed..."},

        {"Query Editor",                    "\u67e5\u8be2\u7f16\u8f91\u5668"},

        {"FAVORITES_SIDEBAR_TITLE",         " \u6536\u85cf\u5939"},
        {"NO_FAVORITES_MENU_ITEM",          "\uff08\u65e0\u6536\u85cf\u5939\uff09"},

        {"ConnectingToDatabase",                    "\u6b63\u5728\u8fde\u63a5\u6570\u636e\u5e93..."},
        {"StatementStillRunning",                   "\u5f53\u524d\u6709\u4e00\u4e2a SQL \u8bed\u53e5\u6b63\u5728\u6b64\u7a97\u53e3\u6267\u884c\u3002\u5982\u679c\u60a8\u5c06\u5176 \u5173\u95ed\uff0c\u8be5\u8bed\u53e5\u7684\u6267\u884c\u5c06\u88ab\u4e2d\u65ad\u3002\n\u786e\u5b9e\u8981\u5173\u95ed\u6b64\u7a97\u53e3\uff1f"},
        {"WARNING_EXIT_ON_ERROR",           "\u8b66\u544a: Interactive SQL \u5f53\u524d\u5df2\u914d\u7f6e\u4e3a\u5728\u6267\u884c SQL \u8bed\u53e5\u5931\u8d25\u65f6\u9000\u51fa\u3002" },

        {"DescribeColumn",                  "\u5217"},
        {"DescribeType",                    "\u7c7b\u578b"},
        {"DescribeNullable",                "\u53ef\u4e3a\u7a7a"},
        {"DescribeArgumentName",            "\u53c2\u6570"},

        {"DescribeIn",                      "\u8f93\u5165"},
        {"DescribeInOut",                   "\u8f93\u5165/\u8f93\u51fa"},
        {"DescribeOut",                     "\u8f93\u51fa"},
        {"DescribeReturn",                  "\u8fd4\u56de"},
        {"DescribeResult",                  "\u7ed3\u679c"},
        {"DescribeUnknown",                 "\uff08\u672a\u77e5\uff09"},

        {"DescribePrimaryKey",              "\u4e3b\u952e"},
        {"DescribeIndexName",               "\u7d22\u5f15\u540d"},
        {"DescribeIndexColumns",            "\u5217"},
        {"DescribeIndexUnique",             "\u552f\u4e00"},
        {"DescribeIndexType",               "\u7c7b\u578b"},

        {"DescribeIndexTypeStatistic",      "\u7edf\u8ba1"},
        {"DescribeIndexTypeClustered",      "\u805a\u7c07"},
        {"DescribeIndexTypeHashed",         "\u6563\u5217"},
        {"DescribeIndexTypeOther",          "\u5176\u5b83"},
        
        {"DESCRIBE_CONNECTION_DB_PRODUCT",  "\u6570\u636e\u5e93\u4ea7\u54c1"},
        {"DESCRIBE_CONNECTION_HOST_NAME",   "\u4e3b\u673a\u540d"},
        {"DESCRIBE_CONNECTION_TCPIP_ADDRESS","\u4e3b\u673a TCP/IP \u5730\u5740"},
        {"DESCRIBE_CONNECTION_OS",          "\u4e3b\u673a\u64cd\u4f5c\u7cfb\u7edf"},
        {"DESCRIBE_CONNECTION_SERVER_NAME", "\u670d\u52a1\u5668\u540d"},
        {"DESCRIBE_CONNECTION_TCPIP_PORT",  "\u670d\u52a1\u5668 TCP/IP \u7aef\u53e3"},
        {"DESCRIBE_CONNECTION_DATABASE_NAME","\u6570\u636e\u5e93\u540d"},
        {"DESCRIBE_CONNECTION_DATABASE_CHARSET", "\u6570\u636e\u5e93\u5b57\u7b26\u96c6"},
        {"DESCRIBE_CONNECTION_CONNECTION_STRING", "\u8fde\u63a5\u5b57\u7b26\u4e32"},
        
        { "CompareVersions",                 "\u6bd4\u8f83\u7248\u672c"},
        { "SaveChangesBeforeDIFF",           "\u6b64\u6587\u4ef6\u6709\u672a\u4fdd\u5b58\u7684\u66f4\u6539\u3002\n\u662f\u5426\u5728\u6bd4\u8f83\u7248\u672c\u524d\u4fdd\u5b58\u60a8\u7684\u66f4\u6539\uff1f"},

        { "CheckedIn",                      "\u5df2\u7b7e\u5165"},
        { "CheckedOut",                     "\u5df2\u7b7e\u51fa"},
        
        {"MSG_AND_CHANGE_PWD_PROMPT",       "{0}\n\u662f\u5426\u73b0\u5728\u66f4\u6539\u60a8\u7684\u6570\u636e\u5e93\u53e3\u4ee4\uff1f"},
        {"PWD_WAS_UPDATED",                 "\u60a8\u7684\u53e3\u4ee4\u5df2\u66f4\u65b0\u3002"},
        {"PWD_WAS_NOT_UPDATED",             "\u60a8\u7684\u53e3\u4ee4\u672a\u66f4\u65b0\u3002"},
        {"PWD_WAS_NOT_UPDATED_WITH_MSG",    "\u60a8\u7684\u53e3\u4ee4\u672a\u66f4\u65b0\u3002\n{0}"},

        {"ERROR_REPORTING_TITLE",           "\u5185\u90e8\u9519\u8bef"},
        {"ERROR_REPORTING_PRODUCT_NAME",    "SQL Anywhere"},

        { "WRITE_ENCODING_MSG_DEFAULT_ENCODING",
                                             "\u60a8\u6b63\u4fdd\u5b58\u7684\u6587\u4ef6\u5305\u542b\u65e0\u6cd5\u7528\u7cfb\u7edf\u5b57\u7b26\u96c6\u8868\u793a\u7684\u5b57\u7b26\u3002\n"+
                                             "\u8bf7\u9009\u62e9\u5176\u5b83\u7f16\u7801\u3002"},

        { "WRITE_ENCODING_MSG_SPECIFIC_ENCODING",
                                             "\u60a8\u6b63\u4fdd\u5b58\u7684\u6587\u4ef6\u5305\u542b\u65e0\u6cd5\u7528 {0} \u8868\u793a\u7684\u5b57\u7b26\u3002\n"+
                                             "\u8bf7\u9009\u62e9\u5176\u5b83\u7f16\u7801\u3002"},
                                             
        {"ADD_FAVORITES_TITLE",                     "\u6dfb\u52a0\u5230\u6536\u85cf\u5939"},
        {"ADD_FAVORITES_OK",                        "\u786e\u5b9a"},
        {"ADD_FAVORITES_CANCEL",                    "\u53d6\u6d88"},
        {"ADD_FAVORITES_HELP",                      "\u5e2e\u52a9"},

        {"ADD_FAVORITE_ADDING_CONNECTION",          "\u5c06\u4e0e\u540d\u4e3a '{0}' \u7684\u6570\u636e\u5e93\u7684\u8fde\u63a5\u6dfb\u52a0\u5230\u6536\u85cf\u5939\u5217\u8868\u3002" },
        {"ADD_FAVORITE_ADDING_FILE",                "\u5c06\u540d\u4e3a '{0}' \u7684\u6253\u5f00\u6587\u4ef6\u6dfb\u52a0\u5230\u6536\u85cf\u5939\u5217\u8868\u3002"},
        {"ADD_FAVORITE_WHAT_TO_DO",                 "\u60a8\u8981\u5c06\u4ec0\u4e48\u6dfb\u52a0\u5230\u6536\u85cf\u5939\u5217\u8868\uff1f"},
        {"ADD_FAVORITE_RB_ADD_CONNECTION",          "\u6dfb\u52a0\u6570\u636e\u5e93 '{0}' \u7684\u5f53\u524d\u8fde\u63a5(&C)" },
        {"ADD_FAVORITE_RB_ADD_FILE",                "\u6dfb\u52a0\u6253\u5f00\u6587\u4ef6 '{0}'(&F)"},
        {"ADD_FAVORITE_NAME",                       "\u540d\u79f0(&N):"},
        {"ADD_FAVORITE_NEW_FOLDER",                 "\u65b0\u5efa\u6587\u4ef6\u5939(&W)..."},
        {"ADD_FAVORITE_CREATE_IN",                  "\u521b\u5efa\u4f4d\u7f6e(&I):" },
        {"ADD_FAVORITE_NEW_FOLDER_TITLE",           "\u65b0\u6536\u85cf\u6587\u4ef6\u5939"},
        {"ADD_FAVORITE_DUPLICATE_NAME",             "'{1}' \u4e2d\u5df2\u6709\u540d\u4e3a '{0}' \u7684\u9879\u76ee\u3002"},
        {"ADD_FAVORITE_NEW_FOLDER_DESC",            "Interactive SQL \u5c06\u521b\u5efa\u4ee5\u4e0b\u6587\u4ef6\u5939\u6765\u5b58\u50a8\u60a8\u7684\u6536\u85cf\u5939\u5217\u8868\u4e2d\u7684\u9879\u76ee\u3002"},
        {"ADD_FAVORITE_EMPTY_NAME",                 "\u60a8\u5fc5\u987b\u8f93\u5165\u4e00\u4e2a\u540d\u79f0\u3002"},
        {"ADD_FAVORITE_CB_SAVE_PASSWORD",           "\u4fdd\u5b58\u8fde\u63a5\u53e3\u4ee4(&S)"},

        {"ORGANIZE_FAVORITES_TITLE",                "\u6574\u7406\u6536\u85cf\u5939"},
        {"ORGANIZE_FAVORITES_ABOUT",                "\u6b64\u7a97\u53e3\u7528\u4e8e\u5b89\u6392\u548c\u7ec4\u7ec7\u60a8\u7684\u6536\u85cf\u5939\u5217\u8868\u3002"},
        {"ORGANIZE_FAVORITES_FAVORITES_LABEL",      "\u6536\u85cf\u5939(&F):"},
        {"ORGANIZE_FAVORITES_DELETE",               "\u5220\u9664(&L)"},
        {"ORGANIZE_FAVORITES_RENAME",               "\u91cd\u547d\u540d(&R)"},
        {"ORGANIZE_FAVORITES_MOVE_UP",              "\u4e0a\u79fb(&U)"},
        {"ORGANIZE_FAVORITES_MOVE_DOWN",            "\u4e0b\u79fb(&D)"},
        {"ORGANIZE_FAVORITES_NEW_FOLDER",           "\u65b0\u5efa\u6587\u4ef6\u5939(&W)..."},
        {"ORGANIZE_FAVORITES_CLOSE",                "\u5173\u95ed"},
        {"ORGANIZE_FAVORITES_HELP",                 "\u5e2e\u52a9"},
        {"ORGANIZE_FAVORITES_EMPTY_NAME",           "\u60a8\u5fc5\u987b\u8f93\u5165\u4e00\u4e2a\u540d\u79f0\u3002"},
        {"ORGANIZE_FAVORITES_DUPLICATE_NAME",       "'{1}' \u4e2d\u5df2\u6709\u540d\u4e3a '{0}' \u7684\u9879\u76ee\u3002"},
        {"ORGANIZE_FAVORITES_CONFIRM_DELETION",     "\u786e\u5b9e\u8981\u4ece\u6536\u85cf\u5939\u5217\u8868\u4e2d\u5220\u9664 '{0}' \u5417\uff1f"},
        {"ORGANIZE_FAVORITES_CONFIRM_FOLDER_DELETION", "\u786e\u5b9e\u8981\u5220\u9664\u6587\u4ef6\u5939 '{0}' \u53ca\u5176\u5305\u542b\u7684\u6240\u6709\u6536\u85cf\u9879\u5417\uff1f"},
        {"ORGANIZE_FAVORITES_RENAME_PROMPT",        "\u8bf7\u8f93\u5165\u6b64\u6536\u85cf\u9879\u7684\u65b0\u540d\u79f0\u3002"},
        {"Contains {0} item(s)",                    "\u5305\u542b {0} \u9879"},

        {"DELETE_FAVORITE_MENU",                    "\u5220\u9664(&D)"},
        {"OPEN_FAVORITE_MENU",                      "\u6253\u5f00(&O)"},
        {"EMPTY_FAVORITE_MENU",                     "\uff08\u7a7a\uff09"},

        {"FAVORITE_FILE_DOES_NOT_EXIST",            "\u6587\u4ef6 '{0}' \u4e0d\u5b58\u5728\u3002\n\u662f\u5426\u8981\u4ece\u60a8\u7684\u6536\u85cf\u5939\u5217\u8868\u4e2d\u5c06\u5176\u5220\u9664\uff1f"},
        {"FAVORITES_LIST_ROOT_NAME",                "\u6536\u85cf\u5939"},

        {"EDITOR_MENU_SELECT_LINE",                 "\u9009\u62e9\u884c(&L)"},
        {"EDITOR_MENU_SELECT_STATEMENT",            "\u9009\u62e9\u8bed\u53e5(&S)"},
        
        {"CHANGE_PASSWORD_TITLE",                   "\u8fde\u63a5"},
        {"CHANGE_PASSWORD_TEXT",                    "\u60a8\u7684\u53e3\u4ee4\u5df2\u8fc7\u671f\u3002\u8bf7\u8f93\u5165\u65b0\u53e3\u4ee4\u3002"},
    };
    
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every caller sees the same
        // rows. Callers must treat the array as read-only: a write to any row would change the
        // text seen by every later lookup on this class.
        return _contents;
    }
  
}

/*
 * Supplies the Japanese wording of the plugin's interface and messages as a fixed key/value table
 * returned by the getContents override, with the same keys in the same order as SABundle_fr. The
 * table is created once at class initialization and the one array is returned on every call. Most
 * values are spelled entirely as backslash-u Unicode escapes, so the source stays ASCII while the
 * compiled strings hold Japanese characters; product names, OK, a few plan-viewer values and the
 * numbered placeholders remain plain ASCII.
 */
package com.sybase.saisqlplugin;

/**
 * Like SABundle_fr, extends SABundleBase and contributes only the getContents override and its
 * static table, leaving any other behaviour to the base class. The _ja suffix matches the language
 * suffix java.util.ResourceBundle appends to a base name when searching for locale-specific bundle
 * classes. Because the two tables carry identical key sets, a key added to only one of them has no
 * entry in the other language's table, and whatever the caller does for an absent key then applies
 * to that language alone.
 */
public class SABundle_ja
    extends SABundleBase
{
    @Override
    public Object[][] getContents()
    {
        // Reads a field declared further down the class; declaration order does not matter because
        // the static initializer has already assigned _contents by the time the class is
        // initialized, which precedes the construction of any instance in ordinary use, so no null
        // check is made here.
        return _contents;
    }

    /**
     * Each element is a two-item array, a String key then its String value, in the same order as
     * the French table so the two files can be compared entry by entry. Labels carry an ampersand
     * before one letter; here the pair sits in parentheses at the end, before any trailing colon,
     * as in (&L) :, where the French text puts the ampersand inside the word. Escapes mix upper-
     * and lower-case hex digits, which Java treats alike. A backslash-u followed by anything but
     * four hex digits, even inside a comment, stops compilation, because the compiler translates
     * such escapes before it parses the source.
     */
    static final Object[][] _contents =
        {
                {
                    "SA_PLUGIN_NAME", "SQL Anywhere"
                },
                {
                    "UL_PLUGIN_NAME", "Ultra Light"
                },
                {
                    "IQ_PLUGIN_NAME", "Sybase IQ"
                },

                {
                    "ISQL_CAPTION", "Interactive SQL"
                },

                {
                    "PLAN_VIEWER_OPTIONS_TITLE", "\u30D7\u30E9\u30F3\u30FB\u30D3\u30E5\u30FC\u30EF\u306E\u30AA\u30D7\u30B7\u30E7\u30F3"
                },
                {
                    "PLAN_VIEWER_STATISTICS_LEVEL", "\u7D71\u8A08\u30EC\u30D9\u30EB(&L) :"
                },
                {
                    "PLAN_VIEWER_CURSOR_TYPE", "\u30AB\u30FC\u30BD\u30EB\u30FB\u30BF\u30A4\u30D7(&T) :"
                },
                {
                    "PLAN_VIEWER_UPDATE_STATUS", "\u66F4\u65B0\u306E\u30B9\u30C6\u30FC\u30BF\u30B9(&U) :"
                },
                {
                    "PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY", "\u30AA\u30D7\u30C6\u30A3\u30DE\u30A4\u30B6\u306E\u4E88\u6E2C\u306E\u307F"
                },
                {
                    "PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS", "\u8A73\u7D30\u3068\u30CE\u30FC\u30C9\u306E\u7D71\u8A08"
                },
                {
                    "PLAN_VIEWER_DETAILED_STATISTICS", "\u8A73\u7D30\u306A\u7D71\u8A08"
                },
                {
                    "PLAN_VIEWER_ASENSITIVE", "Asensitive"
                },
                {
                    "PLAN_VIEWER_INSENSITIVE", "Insensitive"
                },
                {
                    "PLAN_VIEWER_KEYSET_DRIVEN", "\u30AD\u30FC\u30BB\u30C3\u30C8\u99C6\u52D5\u578B"
                },
                {
                    "PLAN_VIEWER_SENSITIVE", "Sensitive"
                },
                {
                    "PLAN_VIEWER_READ_WRITE", "\u8AAD\u307F\u8FBC\u307F\uFF0F\u66F8\u304D\u8FBC\u307F"
                },
                {
                    "PLAN_VIEWER_READ_ONLY", "\u8AAD\u307F\u8FBC\u307F\u5C02\u7528"
                },
                {
                    "PLAN_VIEWER_OK", "OK"
                },
                {
                    "PLAN_VIEWER_CANCEL", "\u30AD\u30E3\u30F3\u30BB\u30EB"
                },

                // "Commands" option page
                {
                    "COMMANDS_OPTIONS_PAGE_TITLE", "\u30B3\u30DE\u30F3\u30C9"
                },
                {
                    "AUTO_COMMIT", "\u5404\u6587\u306E\u5F8C\u306B\u30B3\u30DF\u30C3\u30C8(&C)"
                },
                {
                    "COMMIT_ON_EXIT", "\u7D42\u4E86\u6642\u307E\u305F\u306F\u5207\u65AD\u6642\u306B\u30B3\u30DF\u30C3\u30C8(&X)"
                },
                // "Results" option page
                {
                    "RESULTS_OPTIONS_PAGE_TITLE", "\u7D50\u679C"
                },
                // group box names
                {
                    "DISPLAY_GROUP_BOX_TITLE", "\u8868\u793A"
                },
                {
                    "STYLE_GROUP_BOX_TITLE", "\u30B9\u30BF\u30A4\u30EB"
                },
                {
                    "PROCESSING_GROUP_BOX_TITLE", "\u51E6\u7406\u4E2D\u306E\u7D50\u679C"
                },
                {
                    "FONT_GROUP_BOX_TITLE", "\u30D5\u30A9\u30F3\u30C8"
                },
                // components in "Display" GroupBox
                {
                    "DISPLAY_NULL_VALUES_AS", "NULL \u5024\u306E\u4EE3\u66FF\u6587\u5B57(&D) :"
                },
                {
                    "TRUNCATION_LENGTH", "\u30C8\u30E9\u30F3\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u9577\u3055(&T) :"
                },
                {
                    "MAX_DISPLAY_ROWS", "\u8868\u793A\u3067\u304D\u308B\u30ED\u30FC\u306E\u6700\u5927\u6570(&M) :"
                },
                // components in "Processing" GroupBox
                {
                    "AUTO_REFETCH", "\u7D50\u679C\u306E\u81EA\u52D5\u518D\u30D5\u30A7\u30C3\u30C1(&R)"
                },
                {
                    "DISABLE_EDITING", "\u7DE8\u96C6\u306E\u7121\u52B9\u5316(&G)"
                },
                {
                    "AUTO_RELEASE_LOCKS", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30ED\u30C3\u30AF\u306E\u81EA\u52D5\u89E3\u653E(&U)"
                },
                {
                    "SHOW_ROW_NUMBER", "\u30ED\u30FC\u6570\u306E\u8868\u793A(&H)"
                },
                {
                    "DISPLAY_ALL_ROWS", "\u3059\u3079\u3066\u306E\u30ED\u30FC"
                },
                // components in "Font" GroupBox
                {
                    "FONT", "\u30D5\u30A9\u30F3\u30C8(&F) :"
                },
                {
                    "RST_SYSTEM_FONT", "(\u30B7\u30B9\u30C6\u30E0)"
                },
                {
                    "RST_EDITOR_FONT", "(\u30A8\u30C7\u30A3\u30BF)"
                },
                {
                    "RST_CUSTOM_FONT", "\u30AB\u30B9\u30BF\u30E0..."
                },
                // labels for components in "Style" GroupBox
                {
                    "HOW_DO_YOU_WANT_RESULTS_DISPLAYED", "\u7D50\u679C\u3092\u8868\u793A\u3059\u308B\u65B9\u6CD5\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
                },
                {
                    "GRIDS", "\u30B9\u30AF\u30ED\u30fc\u30EB\u53EF\u80FD\u306A\u30C6\u30FC\u30D6\u30EB(&S)"
                },
                {
                    "GRIDS_EXPLANATION", "\u30B9\u30AF\u30ED\u30FC\u30EB\u53EF\u80FD\u306A\u30C6\u30FC\u30D6\u30EB\u306B\u306F 1 \u3064\u306E\u7D50\u679C\u30BB\u30c3\u30C8\u304C\u8868\u793A\u3055\u308C\u307E\u3059\u3002\u30C6\u30FC\u30D6\u30EB\u306E\u30C7\u30FC\u30BF\u306F\u7DE8\u96C6\u3067\u304D\u307E\u3059\u3002"
                },
                {
                    "TEXT", "\u30C6\u30AD\u30B9\u30C8(&X)"
                },
                {
                    "TEXT_EXPLANATION", "\u7D50\u679C\u306F\u7B49\u5E45\u30D5\u30A9\u30F3\u30C8\u3092\u4F7F\u7528\u3057\u3066\u30C6\u30AD\u30B9\u30C8\u5f62\u5f0f\u3067\u8868\u793A\u3055\u308C\u307E\u3059\u3002\u7D50\u679C\u306F\u7DE8\u96C6\u3067\u304D\u307E\u305B\u3093\u3002"
                },
                // components in "Results Processing" GroupBox
                {
                    "WHEN_EXECUTING_BATCHES", "\u30D0\u30C3\u30C1\u306E\u5B9F\u884C\u6642 :"
                },
                {
                    "SHOW_RESULTS_FROM_LAST_STATEMENT", "\u6700\u5F8C\u306E\u6587\u306E\u7D50\u679C\u3092\u8868\u793A(&L)"
                },
                {
                    "SHOW_RESULTS_FROM_EACH_STATEMENT", "\u5404\u6587\u306E\u7D50\u679C\u3092\u8868\u793A(&E)"
                },
                {
                    "FOR_STATEMENTS_THAT_RETURN_MULTIPLE_RESULT_SETS", "\u8907\u6570\u306E\u7D50\u679C\u30BB\u30C3\u30C8\u3092\u8FD4\u3059\u6587 :"
                },
                {
                    "SHOW_FIRST_RESULT_SET", "\u6700\u521D\u306E\u7D50\u679C\u30BB\u30C3\u30C8\u3060\u3051\u3092\u8868\u793A(&O)"
                },
                {
                    "SHOW_ALL_RESULT_SETS", "\u3059\u3079\u3066\u306E\u7D50\u679C\u30BB\u30C3\u30C8\u3092\u8868\u793A(&A)"
                },

                {
                    "ISQL_VALIDATE_FILE_READ", "\u30D7\u30ED\u30b7\u30FC\u30B8\u30E3\u307E\u305F\u306F\u30c8\u30ea\u30AC\u304C\u30D5\u30A1\u30A4\u30EB '{0}' \u306E\u8AAD\u307F\u8FBC\u307F\u3092\u8981\u6C42\u3057\u3066\u3044\u307E\u3059\u3002"
                },
                {
                    "ISQL_VALIDATE_FILE_WRITE", "\u30D7\u30ED\u30b7\u30FC\u30B8\u30E3\u307E\u305F\u306F\u30c8\u30ea\u30AC\u304C\u30D5\u30A1\u30A4\u30EB '{0}' \u306E\u66F8\u304D\u8FBC\u307F\u3092\u8981\u6C42\u3057\u3066\u3044\u307E\u3059\u3002"
                },
                {
                    "ISQL_VALIDATE_FILE_ALLOW", "\u3053\u306E\u8EE2\u9001\u3092\u8A31\u53EF(&A)"
                },
                {
                    "ISQL_VALIDATE_FILE_DISALLOW", "\u3053\u306E\u8EE2\u9001\u3092\u62D2\u5426(&D)"
                },
                {
                    "ISQL_VALIDATE_FILE_ALLOW_ALL", "\u3053\u306E\u63A5\u7D9A\u306E\u73FE\u5728\u304A\u3088\u3073\u5F8C\u7D9A\u306E\u3059\u3079\u3066\u306E\u8EE2\u9001\u3092\u8A31\u53EF(&L)"
                },
                {
                    "ISQL_VALIDATE_FILE_DISALLOW_ALL", "\u3053\u306E\u63A5\u7D9A\u306E\u73FE\u5728\u304A\u3088\u3073\u5F8C\u7D9A\u306E\u3059\u3079\u3066\u306E\u8EE2\u9001\u3092\u62D2\u5426(&E)"
                },

                {
                    "PRINTING_CAPTION", "\u5370\u5237"
                },
                {
                    "PRINTING_COMPLETED", "\u5370\u5237\u304C\u5B8C\u4E86\u3057\u307E\u3057\u305F\u3002"
                },
                {
                    "PRINTING_CANCELLED", "\u5370\u5237\u304C\u30AD\u30E3\u30F3\u30BB\u30EB\u3055\u308C\u307E\u3057\u305F\u3002"
                },

                {
                    "NO_PLAN", "SQL \u6587\u306E\u30d7\u30e9\u30F3\u304C\u3042\u308A\u307E\u305B\u3093\u3002\n{0}"
                },
                {
                    "WORKING", "\u51E6\u7406\u4E2D..."
                },
                {
                    "PLAN_RETRIEVAL_ERROR", "\u30d7\u30e9\u30F3\u306E\u691C\u7D22\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u30af\u30A8\u30EA\u3092\u78BA\u8A8D\u3057\u3066\u3001\u3082\u3046\u4E00\u5EA6\u3084\u308A\u76F4\u3057\u3066\u304F\u3060\u3055\u3044\u3002"
                },
                {
                    "CONNECTION_BUSY", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u304c\u4ed6\u306e\u30a6\u30a3\u30f3\u30c9\u30a6\u3067\u4f7f\u7528\u3055\u308c\u3066\u3044\u308b\u305F\u3081\u3001\u30d7\u30e9\u30f3\u3092\u62bd\u51FA\u3067\u304D\u307E\u305B\u3093\u3002"
                },
                {
                    "GET_PLAN", "\u30d7\u30e9\u30F3\u306E\u53D6\u5F97(&G)"
                },

                // Common error messages
                {
                    "ERR_COULD_NOT_LOAD_DATABASE_DRIVER", "welreDex JDBC-ODBC \u30c9\u30e9\u30A4\u30D0\u3092\u30ed\u30fc\u30c9\u3067\u304D\u306A\u3044\u305F\u3081\u3001\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306B\u63a5\u7D9A\u3067\u304D\u307E\u305B\u3093\u3002"
                },

                {
                    "ERR_COULD_NOT_CONNECT", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u3092\u958B\u304F\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093\u3002\n{0}"
                },
                {
                    "ERR_COULD_NOT_DISCONNECT", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u3092\u9589\u3058\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093\u3002\n{0}"
                },
                {
                    "ERR_NO_SQLSTATE", "(\u306A\u3057)"
                },
                {
                    "ERR_SQLCODE_AND_ODBC_3_STATE", "SQLCODE={0}\u3001ODBC 3 \u72B6\u614B=\"{1}\""
                },

                {
                    "ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING", "\u5207\u65AD\u3059\u308B\u524D\u306B\u5909\u66F4\u3092\u30B3\u30DF\u30c3\u30c8\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"
                },

                // Common error messages
                {
                    "ERR_COULD_NOT_SAVE_PLAN", "\u30D7\u30E9\u30F3\u3092\u4FDD\u5B58\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002\n{0}"
                },

                {
                    "ERR_ONLINE_HELP_IS_NOT_INSTALLED", "\u30AA\u30F3\u30E9\u30A4\u30F3\u30FB\u30D8\u30EB\u30D7\u304C\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"
                },
                {
                    "ERR_CONNECTION_IS_CLOSED", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306f\u9589\u3058\u3089\u308C\u307E\u3057\u305F\u3002"
                },
                {
                    "WARN_READONLY_DATABASE", "\u63A5\u7D9A\u3057\u305F\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306F\u8AAD\u307F\u8FBC\u307F\u5C02\u7528\u3067\u3059\u3002\n\u4E00\u90E8\u306E Interactive SQL \u6A5F\u80FD\u306F\u7121\u52B9\u306B\u306A\u308A\u307E\u3059\u3002"
                },
        };
}

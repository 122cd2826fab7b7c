/*
 * Supplies Japanese texts for the table and column picker keys as one fixed array of escaped
 * Unicode values, returned unchanged by getContents.
 */
package sybase.isql;

public class TableBrowserResources_ja extends TableBrowserResourcesBase {

    /**
     * Unlike the German and French tables, the marked letter is not placed inside a word. It is
     * appended as a Latin letter in parentheses, such as (&C) or (&T), so the value can stay in
     * non-Latin script. The column heading puts {0} first rather than after the text, and STEP_1,
     * STEP_2 and OK are left unchanged.
     */
    static final Object[][] _contents = {
        {"Select Table",                    "\u30c6\u30fc\u30d6\u30eb\u306e\u9078\u629e"},
	{"STEP_1",                          "1."},
	{"STEP_2",                          "2."},
	{"OK",                              "OK"},
	{"Cancel",                          "\u30ad\u30e3\u30f3\u30bb\u30eb"},
	{"Show Columns...",                 "\u30ab\u30e9\u30e0\u3092\u8868\u793a(&C)..."},
	{"Tables",                          "\u30c6\u30fc\u30d6\u30eb\u3092\u8868\u793a(&T)"},
	{"System tables",                   "\u30b7\u30b9\u30c6\u30e0\u30fb\u30c6\u30fc\u30d6\u30eb\u3092\u8868\u793a(&S)"},
	{"Views",                           "\u30d3\u30e5\u30fc\u3092\u8868\u793a(&V)"},
	{"Type the first few characters of the table you're looking for",
	    "\u691c\u7d22\u3059\u308b\u30c6\u30fc\u30d6\u30eb\u540d\u306e\u6700\u521d\u306e\u4f55\u6587\u5b57\u304b\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044(&Y)"},
	{"Show owner names",                "\u6240\u6709\u8005\u540d\u3092\u8868\u793a(&O)"},
	{"Click the table you want, then click OK or Show Columns",
	 "\u5bfe\u8c61\u30c6\u30fc\u30d6\u30eb\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304b\u3089\u3001[OK] \u307e\u305f\u306f [\u30ab\u30e9\u30e0\u3092\u8868\u793a] \u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044(&L)"},
	{"Help",                            "\u30d8\u30eb\u30d7"},
	{"Select Column",		    "\u30ab\u30e9\u30e0\u306e\u9078\u629e"},
	{"Columns in {0}",                  "{0} \u306e\u30ab\u30e9\u30e0(&C):"},
	{"COULD_NOT_GET_COLUMN_LIST",       "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304b\u3089\u30ab\u30e9\u30e0\u30fb\u30ea\u30b9\u30c8\u3092\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093\u3067\u3057\u305f\u3002"}
    };

    /**
     * Returns the same static array on every call rather than a copy, so callers must not write
     * into it.
     */
    public Object[][] getContents() {
        return _contents;
    }
}

/*
 * Supplies Simplified Chinese texts for the table and column picker keys as one fixed array,
 * returned unchanged.
 */
package sybase.isql;

public class TableBrowserResources_zh_CN extends TableBrowserResourcesBase {

    /**
     * Here OK gets a translated value, while STEP_1 and STEP_2 stay as numerals. As in the
     * Japanese table, the marked letter is appended in parentheses, and {0} leads the column
     * heading.
     */
    static final Object[][] _contents = {
        {"Select Table",		"\u9009\u62e9\u8868"},
	{"STEP_1",			"1."},
	{"STEP_2",			"2."},
	{"OK",				"\u786e\u5b9a"},
	{"Cancel",			"\u53d6\u6d88"},
	{"Show Columns...",		"\u663e\u793a\u5217(&C)..."},
	{"Tables",			"\u663e\u793a\u8868(&T)"},
	{"System tables",		"\u663e\u793a\u7cfb\u7edf\u8868(&S)"},
	{"Views",			"\u663e\u793a\u89c6\u56fe(&V)"},
	{"Type the first few characters of the table you're looking for",
                                        "\u8bf7\u952e\u5165\u60a8\u8981\u67e5\u627e\u7684\u8868\u7684\u524d\u51e0\u4e2a\u5b57\u7b26(&Y)"},
	{"Show owner names",		"\u663e\u793a\u6240\u6709\u8005\u540d\u79f0(&O)"},
	{"Click the table you want, then click OK or Show Columns",
	                                "\u5355\u51fb\u6240\u9700\u8868\uff0c\u7136\u540e\u5355\u51fb\u201c\u786e\u5b9a\u201d\u6216\u201c\u663e\u793a\u5217\u201d(&L)"},
	{"Help",		        "\u5e2e\u52a9"},
	{"Select Column",		"\u9009\u62e9\u5217"},
	{"Columns in {0}",              "{0} \u4e2d\u7684\u5217(&C):"},
	{"COULD_NOT_GET_COLUMN_LIST",   "\u65e0\u6cd5\u4ece\u6570\u636e\u5e93\u8bfb\u53d6\u5217\u5217\u8868\u3002"}
    };

    /**
     * Gives back the static array itself, so any change a caller makes to it would show in every
     * later lookup.
     */
    public Object[][] getContents() {
        return _contents;
    }
}

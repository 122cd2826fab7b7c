/*
 * Supplies the Simplified Chinese text for the command history strings. It has the same nine keys
 * as the French and Japanese tables.
 */
package sybase.isql;

public class HistoryResources_zh_CN extends HistoryResourcesBase
{	
	/**
	 * Keys must match the other locale tables. Only the values differ, including the text for the
	 * OK key.
	 */
	static final Object[][] _contents = 
	{
		{"CommandHistory",       "命令历史记录"},
		{"CopyButtonTooltip",    "复制"},
		{"DeleteButtonTooltip",  "删除所选项"},
		{"SaveButtonTooltip",    "将历史记录另存为 .SQL 文件"},
		{"ClearHistory",         "清除历史记录(&H)"},
		{"OK",                   "确定"},
		{"Cancel",               "取消"},
		{"ConfirmClear",         "确实要清除命令历史记录？\n此操作无法撤消。"},
		{"SQLStatements",        "SQL 语句"},
	};
	
	public Object[][] getContents()
	{
		return _contents;
	}
}

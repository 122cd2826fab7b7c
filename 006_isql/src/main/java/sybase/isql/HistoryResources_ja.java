/*
 * Supplies the Japanese text for the command history strings. It has the same nine keys as the
 * French and Simplified Chinese tables.
 */
package sybase.isql;

public class HistoryResources_ja extends HistoryResourcesBase
{	
	/**
	 * Keys must stay identical to the other locale tables. Only the second element of each row is
	 * translated.
	 */
	static final Object[][] _contents = 
	{
		{"CommandHistory",       "コマンド履歴"},
		{"CopyButtonTooltip",    "コピー"},
		{"DeleteButtonTooltip",  "選択した項目の削除"},
		{"SaveButtonTooltip",    ".SQL ファイルとして履歴を保存"},
		{"ClearHistory",         "履歴をクリア(&H)"},
		{"OK",                   "OK"},
		{"Cancel",               "キャンセル"},
		{"ConfirmClear",         "コマンド履歴をクリアしてもよろしいですか ?\nこの操作は取り消せません。"},
		{"SQLStatements",        "SQL 文"},
	};
	
	public Object[][] getContents()
	{
		return _contents;
	}
}

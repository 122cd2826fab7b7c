package sybase.isql;

import com.sybase.central.editor.WsqlParser;

/**
 * The editor type of the program's SQL, with its own statements beside the database's.
 */
class ISQLSCEditorParser extends WsqlParser
{
	private static ISQLSCEditorParser _instance = null;

	private ISQLSCEditorParser()
	{
	}

	/**
	 * Synchronized so concurrent callers still share one lazily made instance.
	 */
	public static synchronized ISQLSCEditorParser getInstance()
	{
		if (_instance == null) {
			_instance = new ISQLSCEditorParser();
		}
		return _instance;
	}
}

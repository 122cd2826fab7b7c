/*
 * Stand-in for the SQL editor component of the host management program (see SCEditor): the
 * editor type of SQL text, which SCEditor.setEditorType takes. A program's own SQL dialect
 * extends it.
 */
package com.sybase.central.editor;

public class WsqlParser {
	private static WsqlParser _instance;

	protected WsqlParser() {
	}

	/** The editor type of SQL text. */
	public static synchronized WsqlParser getInstance() {
		if (_instance == null) {
			_instance = new WsqlParser();
		}
		return _instance;
	}
}

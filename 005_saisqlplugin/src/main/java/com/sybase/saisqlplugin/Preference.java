/*
 * Holds one named preference with a stored value, an optional temporary value that overrides it,
 * and a lock flag that blocks both setters. Static state shared by every instance, namely the
 * command delimiter override and the locked-preferences list, is set through static setters.
 * getValue checks the override before the per-instance values. The class also defines preference
 * names, their allowed string values and defaults, and converts fonts to and from a
 * semicolon-separated text form.
 */
package com.sybase.saisqlplugin;

import java.awt.Font;
import java.util.StringTokenizer;

import sybase.isql.ISQLPreference;

class Preference implements ISQLPreference {
	private static boolean _disableResultSetEditing = false;
	
	// Values for the ISQL_MESSAGES preference
	static final String ISQL_MESSAGES = "messages";
	static final int ISQL_MESSAGES_ASYNC = 0x1;
	static final int ISQL_MESSAGES_ERRORS = 0x2;
	/**
	 * Both bits are set: 0x1 | 0x2 is 3, stored as the string "3".
	 */
	static final String ISQL_MESSAGES_DEFAULT = Integer
			.toString(ISQL_MESSAGES_ASYNC | ISQL_MESSAGES_ERRORS);

	// Values for the PLAN_TYPE preference
	static final String PLAN_TYPE = "planType";
	static final String PLAN_TYPE_NONE = "none";
	static final String PLAN_TYPE_SHORT = "short";
	static final String PLAN_TYPE_LONG = "long";
	static final String PLAN_TYPE_GRAPHICAL_OPTIMIZER = "graphicalOptimizer";
	static final String PLAN_TYPE_GRAPHICAL_LOW_DETAIL = "graphicalLowDetail";
	static final String PLAN_TYPE_GRAPHICAL_HIGH_DETAIL = "graphicalHighDetail";
	static final String PLAN_TYPE_DEFAULT = PLAN_TYPE_GRAPHICAL_OPTIMIZER;

	// UPDATABLE CURSOR OPTIONS
	static final String PLAN_CURSOR_SENSITIVITY = "planCursorSensitivity";
	static final String PLAN_CURSOR_SENSITIVITY_SENSITIVE = "sensitive";
	static final String PLAN_CURSOR_SENSITIVITY_INSENSITIVE = "insensitive";
	static final String PLAN_CURSOR_SENSITIVITY_ASENSITIVE = "asensitive";
	static final String PLAN_CURSOR_SENSITIVITY_KEYSET_DRIVEN = "keysetDriven";
	static final String PLAN_CURSOR_SENSITIVITY_DEFAULT = PLAN_CURSOR_SENSITIVITY_ASENSITIVE;

	static final String PLAN_CURSOR_WRITABILITY = "planCursorWritability";
	static final String PLAN_CURSOR_WRITABILITY_READWRITE = "readWrite";
	static final String PLAN_CURSOR_WRITABILITY_READONLY = "readOnly";
	static final String PLAN_CURSOR_WRITABILITY_DEFAULT = PLAN_CURSOR_WRITABILITY_READWRITE;

	private static String _resultSetFont = "(SYSTEM)";

	private static boolean _showRowNumbers = true;

	private static boolean _showResultsWithGrids = true;

	// if non-null, this array defines which preferences are locked (read-only).
	private static String[] _lockedPreferences = null;

	// if non-null, this value overrides the "commandDelimiter" preference
	private static String _commandDelimiterOverride = null;

	static void setCommandDelimiterOverride(String commandDelimiter) {
		_commandDelimiterOverride = commandDelimiter;
	}

	/**
	 * The array reference is kept as given, not copied.
	 */
	static void setLockedPreferences(String[] lockedPrefs) {
		_lockedPreferences = lockedPrefs;
	}

	// by default, preferences are not locked
	private boolean _locked = false;

	private String _name;

	private String _value;

	private String _tempValue;

	private String _defaultValue;

	// ctor for preferences that may be locked
	Preference(String name, String defaultValue, String value, boolean locked) {
		_name = name;
		_defaultValue = defaultValue;
		_value = value;
		_tempValue = null;
		_locked = locked;
	}

	/**
	 * Precedence runs from the delimiter override (only for the name commandDelimiter), to the
	 * temporary value, to the stored value. For example, with _value ";" and _tempValue "go", the
	 * result is "go".
	 */
	public String getValue() {
		String ret;

		if (_name.equals("commandDelimiter")
				&& _commandDelimiterOverride != null) {
			ret = _commandDelimiterOverride;
		} else {

			if (_tempValue != null) {
				ret = _tempValue;
			} else {
				ret = _value;
			}
		}

		return ret;
	}

	public String getName() {
		return _name;
	}

	public boolean isLocked() {
		return _locked;
	}

	/**
	 * Setting the stored value also discards any temporary value, so getValue returns the new
	 * value next. On a locked preference the call does nothing.
	 */
	void setValue(String value) {
		if (!_locked) {
			_value = value;
			_tempValue = null;
		}
	}

	/**
	 * Ignored when locked. Otherwise the temporary value stays in effect until the next setValue
	 * clears it.
	 */
	void setTempValue(String value) {
		if (!_locked) {
			_tempValue = value;
		}
	}

	/**
	 * Produces size;name;style. For example, a 12-point bold Dialog font gives "12.0;Dialog;1".
	 */
	static String createFontDescription(Font font) {
		StringBuilder buf = new StringBuilder(64);
		buf.append(Float.toString(font.getSize2D()));
		buf.append(';');
		buf.append(font.getName());
		buf.append(';');
		buf.append(Integer.toString(font.getStyle()));
		return buf.toString();
	}

	/**
	 * Returns null unless the text has exactly three tokens and both numbers parse.
	 */
	static Font parseFontDescription(String description) {
		Font font = null;

		// pick apart result set font
		StringTokenizer st = new StringTokenizer(description, ";");

		// StringTokenizer skips empty tokens, so "12.0;;1" counts two tokens and yields null.
		if (st.countTokens() == 3) {
			try {
				float fontPoints = Float.valueOf(st.nextToken());
				String fontName = st.nextToken();
				int fontStyle = Integer.valueOf(st.nextToken());
				// The constructor takes an integer size, so the size is truncated first. A size of
				// 10.5 builds a 10-point font, which is then derived at 10.5.
				font = new Font(fontName, fontStyle, (int) fontPoints);

				// The point size may be fractional; if so, derive the font
				// with the exact size.
				if ((int) fontPoints != fontPoints) {
					font = font.deriveFont(fontPoints);
				}
			} catch (NumberFormatException ex) {
			}
		}
		return font;
	}
}
// end of file

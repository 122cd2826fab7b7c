package com.welredex.mllv;

import com.sybase.util.Platform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//
// This class parses a line from a MobiLink server log file and returns the
// interesting parts of the line.  It is responsible for figuring out which 
// field is the message type, the timestamp, the identifier (if it exists), 
// and the message.  If a message is a sync request header, this class can
// figure out the client type, remote ID, user name and version.
//
public class LogLineParser {

	static final char UNKNOWN_TYPE = '?';
	static final char INFORMATION = 'I';
	static final char WARNING = 'W';
	static final char ERROR = 'E';

	/**
	 * SimpleDateFormat is not thread-safe, and this instance is shared by every parser, so
	 * concurrent calls to getDateFromString can corrupt each other's results.
	 */
	private static SimpleDateFormat _dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private String _line;
	private char _type;
	private String _message;
	private Date _date;
	private String _identifier;
	private String _clientType;
	private String _remoteID;
	private String _userName;
	private String _version;

	LogLineParser () {
	}

	//
	// Since the type is required to be a letter, we can uniquely identify
	// a line type by its first character.  This method returns the type, or
	// INFORMATION if the first character is not a known type.
	//
	static char getType(String line) {
		// Throws StringIndexOutOfBoundsException on an empty line; callers must pass at least one
		// character.
		char type = line.charAt(0);
		if (type != INFORMATION && type != WARNING && type != ERROR)
			return INFORMATION;
		return type;
	}

	//
	// This method is the parser.  It takes a log line and parses out the
	// type, identifier, and message.
	//
	void parse(String line) throws ParseException {
		// We assume that the caller got a valid log line and that the 
		// first character is the type.  The second char should be blank.
		// Chars 3 through 21 are the date.  If the character at index 24
		// is a '<', everything from index 25 up to the next '>' is the
		// identifier.  The remainder of the line is the message.
	
		if (line.length() < 24)
			throw new ParseException("Line is too short to be valid", 0);
		// Every lazily derived field is reset here so values cached from the previous line are
		// never returned for this one.
		_line = line;		
		_date = null;
		_remoteID = _clientType = _version = _userName = null;

		_type = line.charAt(0);
		if (_type != INFORMATION && _type != WARNING && _type != ERROR)
			throw new ParseException("Invalid line: " + line, 0);

		if (line.length() > 24) {
			// Index 24 follows the layout: type, blank, then the date read by getDateAsString from
			// index 3 up to 22.
			if (line.charAt(24) == '<') {
				int close = line.indexOf('>', 25);
				if (close != -1) {
					_identifier = line.substring(25, close);
					// close+2 skips the '>' and the one separator after it; a line ending right at
					// '>' or one character after gets an empty message.
					if (line.length() > close + 2)
						_message = line.substring(close+2);
					else
						_message = "";
				} else {
					_identifier = null;
					// With no closing '>', the '<' is kept as part of the message rather than
					// treated as an identifier.
					_message = line.substring(24, line.length());
				}
			} else {
				_identifier = null;
				_message = line.substring(24, line.length());		
			}
		} else {
			_identifier = null;
			// A line of exactly 24 characters has no message at all, so callers of getMessage must
			// handle null.
			_message = null;
		}
	}

	boolean parsedLine(String line) {
		// Lets a caller skip reparsing when the same line text comes in again; equality is by
		// content, not identity.
		return line != null && line.equals(_line);
	}

	String getMessage() {
		return _message;
	}

	/**
	 * The timestamp is parsed on first request and cached until the next parse call.
	 */
	Date getDate() throws ParseException {
		if (_date == null)
			_date = getDateFromString(getDateAsString());
		return _date;
	}

	String getDateAsString() {
		// Yields the 19 characters of a "yyyy-MM-dd HH:mm:ss" stamp, for example "2004-05-17
		// 13:45:02".
		return _line.substring(3, 22);
	}

	static Date getDateFromString(String s) throws ParseException {
		Date date = null;
		try {
			// The default parser is lenient, so out-of-range fields such as month 13 roll over
			// instead of failing.
			date = _dateParser.parse(s);
		} catch (ParseException e) {
			date = null;
		}
		// Both a parse failure and a null result end up as one ParseException that names the text.
		if (date == null)
			throw new ParseException("Malformed timestamp: " + s, 0);
		return date;
	}

	char getType() {
		return _type;
	}

	String getIdentifier() {
		return _identifier;
	}

	String getRemoteID() {
		// A line that is not a sync header leaves every field null, so each getter call on it runs
		// the regex again.
		if (_remoteID == null)
			parseSyncHeaderLine();
		return _remoteID;
	}

	String getClientType() {
		if (_clientType == null)
			parseSyncHeaderLine();
		return _clientType;
	}

	String getUserName() {
		if (_userName == null)
			parseSyncHeaderLine();
		return _userName;
	}

	String getVersion() {
		if (_version == null)
			parseSyncHeaderLine();
		return _version;
	}

	static class LocaleTokens {
		String lang;
		String[] token; // localized text
		int[] tokenPos; // position of each token in a localized string
		int[] parmPos;  // position of each param in a localized string
	
		LocaleTokens (String lang, String[] token, int[] tokenPos, int[] parmPos) {
			this.lang = lang;
			this.token = token;
			this.tokenPos = tokenPos;
			this.parmPos = parmPos;
		}
	}

	/**
	 * Each pattern captures client type, remote ID, user name and version as groups 1 to 4, in
	 * that order, whatever the word order of the language.
	 */
	static final Pattern _dePattern =
		Pattern.compile("Anforderung von \"([^\"]+)\" f\u00fcr: Entfernte ID: ([^,]+), Benutzername: ([^,]+), Version: (.*)[\\r\\n]*");
	static final Pattern _enPattern =
		Pattern.compile("Request from \"([^\"]+)\" for: remote ID: ([^ ,]+), user name: ([^ ]+), version: (.*)[\\r\\n]*");
	static final Pattern _frPattern =
		Pattern.compile("Demande transmise par \"([^\"]+)\" pour : ID distant : ([^,]+), nom d'utilisateur : ([^,]+), version : ([^,]*)[\\r\\n]*");
	static final Pattern _jaPattern =
		Pattern.compile("\"([^\"]+)\" \u304b\u3089\u8981\u6c42\u3055\u308c\u307e\u3057\u305f\u3002\u8981\u6c42\u5bfe\u8c61 : \u30ea\u30e2\u30fc\u30c8 ID(?:[ ]?+): ([^ ]+)\u3001\u30e6\u30fc\u30b6\u540d : ([^ ]+)\u3001\u30d0\u30fc\u30b8\u30e7\u30f3 : ([^ ]*)[\\r\\n]*");
	static final Pattern _zhPattern =
		Pattern.compile("\u6765\u81ea \"([^\"]+)\" \u7684\u8bf7\u6c42\uff0c\u8bf7\u6c42\u5185\u5bb9: \u8fdc\u7a0b ID:(.+)\uff0c\u7528\u6237\u540d: (.+)\uff0c\u7248\u672c: (.*)[\\r\\n]*");

	/**
	 * Chosen once per parser instance from the default locale, so a locale change after the first
	 * use is not seen.
	 */
	private Pattern _pattern = null;

	//
	// This method parses the sync header line (not the trailer).  It
	// fills in the client type, the remote ID, the user name and the
	// version.
	//
	private void parseSyncHeaderLine() {
		if (_pattern == null) {
			String locale = Locale.getDefault().getLanguage();
			if (Platform.isWindows() || Platform.isLinux()) {
				// On Linux a French locale falls through to the English pattern.
				if (locale.equals("fr") && !Platform.isLinux()) {
					_pattern = _frPattern;
				} else if (locale.equals("de")) {
					_pattern = _dePattern;
				} else if (locale.equals("ja")) {
					_pattern = _jaPattern;
				} else if (locale.equals("zh")) {
					_pattern = _zhPattern;
				} else {
					_pattern = _enPattern;
				}
			} else { // other platforms
				_pattern = _enPattern;
			}
		}

		// matches() has to cover the whole message, so trailing text beyond the optional line-end
		// characters makes the match fail.
		Matcher m = _pattern.matcher(_message == null ? "" : _message);
		// A null _message, which happens for lines of exactly 24 characters, is matched as empty
		// text.
		if (m.matches()) {
			_clientType = m.group(1);
			_remoteID = m.group(2);
			_userName = m.group(3);
			_version = m.group(4);
		} else {
			_clientType = _remoteID = _userName = _version = null;
		}
	}

}

package com.sybase.sqldoc.jcc;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Splits SQL source into the token kinds of a lexer's constants: the kinds
 * whose image is a quoted word are keywords (matched ignoring case), the
 * other quoted images are operators and punctuation (longest first), and
 * the named kinds (&lt;WS&gt;, &lt;ID&gt;, &lt;STRING_LITERAL&gt;, ...) cover
 * white space, comments, names, numbers and strings.  SQLLexer and MyLexer
 * read their tokens through it.
 */
public class SQLScanner {

	/**
	 * Keywords are keyed in lower case and symbols in upper case; lookups convert the same way, so
	 * both ignore case.
	 */
	private final Map<String, Integer> _words = new HashMap<String, Integer>();
	private final Map<String, Integer> _symbols = new HashMap<String, Integer>();
	private int _longestSymbol = 0;
	private final int _ws, _commentLine1, _commentLine, _commentBlock;
	private final int _integer, _float, _string, _id, _bad;
	private final boolean _keepSpaceAndComments;

	private String _text = "";
	private int _pos = 0;
	private String _image = "";

	/**
	 * @param tokenImage
	 *            The lexer's tokenImage table; a kind is its index
	 * @param keepSpaceAndComments
	 *            true to return white space and comments as tokens, false to
	 *            skip them
	 */
	public SQLScanner(String[] tokenImage, boolean keepSpaceAndComments) {
		_keepSpaceAndComments = keepSpaceAndComments;
		// Index 0 is skipped. The table is walked backwards, so when two kinds share an image, the
		// lower kind is put last and wins.
		for (int kind = tokenImage.length - 1; kind > 0; kind--) {
			String image = tokenImage[kind];
			// Only quoted images with at least one character inside are keywords or symbols; named
			// kinds such as "<ID>" are looked up below.
			if (image.length() > 2 && image.startsWith("\"") && image.endsWith("\"")) {
				String text = unescape(image.substring(1, image.length() - 1));
				if (Character.isLetter(text.charAt(0))) {
					_words.put(text.toLowerCase(Locale.ENGLISH), Integer.valueOf(kind));
				} else if (text.trim().length() > 0) {
					_symbols.put(text.toUpperCase(Locale.ENGLISH), Integer.valueOf(kind));
					// The longest symbol bounds how far the symbol match looks ahead.
					_longestSymbol = Math.max(_longestSymbol, text.length());
				}
			}
		}
		// Each of these named kinds must be in the table, or construction fails with
		// IllegalArgumentException.
		_ws = kindOf(tokenImage, "<WS>");
		_commentLine1 = kindOf(tokenImage, "<COMMENT_LINE_1>");
		_commentLine = kindOf(tokenImage, "<COMMENT_LINE>");
		_commentBlock = kindOf(tokenImage, "<COMMENT_BLOCK>");
		_integer = kindOf(tokenImage, "<INTEGER_LITERAL>");
		_float = kindOf(tokenImage, "<FLOATING_POINT_LITERAL>");
		_string = kindOf(tokenImage, "<STRING_LITERAL>");
		_id = kindOf(tokenImage, "<ID>");
		_bad = kindOf(tokenImage, "<BAD_CHARS>");
	}

	private static int kindOf(String[] tokenImage, String image) {
		for (int kind = 0; kind < tokenImage.length; kind++) {
			if (tokenImage[kind].equals(image)) {
				return kind;
			}
		}
		throw new IllegalArgumentException(image);
	}

	/**
	 * \r, \n and \t become control characters, and any other escaped character stands for itself:
	 * \" gives ". A trailing lone backslash is kept.
	 */
	private static String unescape(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				c = (c == 'r') ? '\r' : (c == 'n') ? '\n' : (c == 't') ? '\t' : c;
			}
			b.append(c);
		}
		return b.toString();
	}

	/**
	 * Starts over on the text of a reader.
	 */
	public void reset(Reader in) {
		StringBuilder b = new StringBuilder();
		// The whole text is read into memory before scanning.
		char[] buf = new char[4096];
		int n;
		try {
			// read returns -1 at the end; a non-empty buffer never gets 0.
			while ((n = in.read(buf)) > 0) {
				b.append(buf, 0, n);
			}
		} catch (IOException e) {
			// the text read so far is scanned
		}
		_text = b.toString();
		_pos = 0;
		_image = "";
	}

	/**
	 * @return the text of the token that next() returned last
	 */
	public String image() {
		return _image;
	}

	/**
	 * Reads the next token.
	 * 
	 * @return its kind; 0 at the end of the text
	 */
	public int next() {
		while (true) {
			int kind = scan();
			if (_keepSpaceAndComments
					|| (kind != _ws && kind != _commentLine1 && kind != _commentLine && kind != _commentBlock)) {
				return kind;
			}
		}
	}

	private int scan() {
		int start = _pos;
		int len = _text.length();
		// At the end every call gives kind 0 and an empty image, so reading past the end is
		// harmless.
		if (start >= len) {
			_image = "";
			return 0;
		}
		char c = _text.charAt(start);
		int kind;
		if (Character.isWhitespace(c)) {
			while (_pos < len && Character.isWhitespace(_text.charAt(_pos))) {
				_pos++;
			}
			kind = _ws;
		} else if (_text.startsWith("--", start) || _text.startsWith("//", start)) {
			int end = _text.indexOf('\n', start);
			_pos = (end < 0) ? len : end;
			kind = (c == '-') ? _commentLine : _commentLine1;
		} else if (_text.startsWith("/*", start)) {
			int end = _text.indexOf("*/", start + 2);
			_pos = (end < 0) ? len : end + 2;
			kind = _commentBlock;
		} else if (c == '\'') {
			// Single quotes make a string literal; double quotes and brackets make a name.
			_pos = closing('\'', start);
			kind = _string;
		} else if (c == '"') {
			_pos = closing('"', start);
			kind = _id;
		} else if (c == '[') {
			// A bracketed name has no escape and ends at the first ']'; unclosed, it runs to the
			// end.
			int end = _text.indexOf(']', start);
			_pos = (end < 0) ? len : end + 1;
			kind = _id;
		} else if (Character.isDigit(c) || (c == '.' && start + 1 < len && Character.isDigit(_text.charAt(start + 1)))) {
			kind = number(start);
		} else if (isNameStart(c)) {
			while (_pos < len && isNamePart(_text.charAt(_pos))) {
				_pos++;
			}
			// The whole word is matched, so "selected" is a name even if "select" is a keyword.
			Integer word = _words.get(_text.substring(start, _pos).toLowerCase(Locale.ENGLISH));
			kind = (word == null) ? _id : word.intValue();
		} else {
			// A character that starts no symbol becomes a one-character bad token, so scanning
			// always moves on.
			kind = _bad;
			_pos = start + 1;
			// The longest match is tried first: if both "<" and "<=" are symbols, "<=" wins.
			for (int n = Math.min(_longestSymbol, len - start); n > 0; n--) {
				Integer symbol = _symbols.get(_text.substring(start, start + n).toUpperCase(Locale.ENGLISH));
				if (symbol != null) {
					kind = symbol.intValue();
					_pos = start + n;
					break;
				}
			}
		}
		_image = _text.substring(start, _pos);
		return kind;
	}

	/** The end of a quoted string or name, where a doubled quote stands for one. */
	private int closing(char quote, int start) {
		int i = start + 1;
		while (i < _text.length()) {
			if (_text.charAt(i) == quote) {
				if (i + 1 < _text.length() && _text.charAt(i + 1) == quote) {
					i += 2;
					continue;
				}
				return i + 1;
			}
			i++;
		}
		return _text.length();
	}

	private int number(int start) {
		int len = _text.length();
		boolean isFloat = false;
		while (_pos < len && Character.isDigit(_text.charAt(_pos))) {
			_pos++;
		}
		// "1." is a float with no fraction digits, and "1.2.3" scans as "1.2" then ".3".
		if (_pos < len && _text.charAt(_pos) == '.') {
			isFloat = true;
			_pos++;
			while (_pos < len && Character.isDigit(_text.charAt(_pos))) {
				_pos++;
			}
		}
		// An exponent counts only when a digit follows: "1e5" is a float, while "1e" gives the
		// integer "1" and then the name "e".
		if (_pos + 1 < len && (_text.charAt(_pos) == 'e' || _text.charAt(_pos) == 'E')) {
			int p = _pos + 1;
			// _pos + 1 < len above makes reading p safe here.
			if (_text.charAt(p) == '+' || _text.charAt(p) == '-') {
				p++;
			}
			if (p < len && Character.isDigit(_text.charAt(p))) {
				isFloat = true;
				_pos = p;
				while (_pos < len && Character.isDigit(_text.charAt(_pos))) {
					_pos++;
				}
			}
		}
		return isFloat ? _float : _integer;
	}

	private static boolean isNameStart(char c) {
		// With @, # and $ allowed, "@var" and "#temp" scan as single names.
		return Character.isLetter(c) || c == '_' || c == '@' || c == '#' || c == '$';
	}

	private static boolean isNamePart(char c) {
		return isNameStart(c) || Character.isDigit(c);
	}
}

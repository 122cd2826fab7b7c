package com.sybase.sqldoc.jcc;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tokens of SQL source, skipping white space and comments, with
 * look-ahead.  One lexer serves the whole program: its methods are static.
 */
public class SQLLexer implements SQLLexerConstants {

	/**
	 * false skips white space and comments, so callers see only code tokens.
	 */
	private static final SQLScanner _scanner = new SQLScanner(tokenImage, false);
	private static final List<Token> _ahead = new ArrayList<Token>();
	/**
	 * Until a token is read, getToken(0) gives this EOF token with an empty image.
	 */
	private static Token _current = new Token(EOF, "");

	public SQLLexer(Reader in) {
		ReInit(in);
	}

	/** Starts over on the text of a reader. */
	public static void ReInit(Reader in) {
		_scanner.reset(in);
		_ahead.clear();
		_current = new Token(EOF, "");
	}

	/** Reads the next token; its kind is EOF at the end of the text. */
	public static Token getNextToken() {
		// Tokens already peeked at are handed out first, in order.
		_current = _ahead.isEmpty() ? read() : _ahead.remove(0);
		return _current;
	}

	/**
	 * Looks ahead without reading: 0 gives the token read last, 1 the next
	 * one, and so on.
	 */
	public static Token getToken(int index) {
		if (index == 0) {
			return _current;
		}
		// Looking n ahead reads n tokens; past the end, the scanner keeps giving kind 0 with an
		// empty image.
		while (_ahead.size() < index) {
			_ahead.add(read());
		}
		return _ahead.get(index - 1);
	}

	private static Token read() {
		int kind = _scanner.next();
		return new Token(kind, _scanner.image());
	}
}

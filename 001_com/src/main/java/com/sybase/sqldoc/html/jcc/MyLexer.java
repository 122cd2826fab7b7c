package com.sybase.sqldoc.html.jcc;

import com.sybase.sqldoc.jcc.SQLScanner;

import java.io.Reader;

/**
 * Reads all of SQL source as tokens, white space and comments included, so
 * that the source can be written out again with its keywords, comments and
 * strings coloured.  One lexer serves the whole program: its methods are
 * static.
 */
public class MyLexer implements MyLexerConstants {

	/**
	 * true keeps white space and comments as tokens, so the source can be written back whole.
	 */
	private static final SQLScanner _scanner = new SQLScanner(tokenImage, true);

	/**
	 * The scanner is shared, so constructing a lexer restarts reading for all of them.
	 */
	public MyLexer(Reader in) {
		ReInit(in);
	}

	/** Starts over on the text of a reader. */
	public static void ReInit(Reader in) {
		_scanner.reset(in);
	}

	/** Reads the next token; its kind is EOF at the end of the text. */
	public static Token getNextToken() {
		int kind = _scanner.next();
		return new Token(kind, _scanner.image());
	}
}

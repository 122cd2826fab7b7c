package com.sybase.sqldoc.html.jcc;

/**
 * A token that MyLexer read; its kind is one of the MyLexerConstants.
 */
public class Token extends com.sybase.sqldoc.jcc.Token {

	/**
	 * The kind is numbered by MyLexerConstants, not SQLLexerConstants.
	 */
	public Token(int kind, String image) {
		super(kind, image);
	}
}

package com.sybase.sqldoc.jcc;

/**
 * A token that SQLLexer read.
 */
public class Token {

	/** The kind, one of the SQLLexerConstants. */
	public int kind;

	/** The text of the token. */
	public String image;

	public Token(int kind, String image) {
		this.kind = kind;
		this.image = image;
	}

	@Override
	public String toString() {
		// The source text, so tokens can be joined back as they appeared.
		return image;
	}
}

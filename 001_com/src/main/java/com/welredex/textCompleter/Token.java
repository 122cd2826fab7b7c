package com.welredex.textCompleter;

/**
 * A token read by TCParserTokenManager: its kind (see TCParserConstants),
 * its text, and the line and column of its first and last character.
 */
public class Token {
    /** The kind of token, one of the TCParserConstants. */
    public int kind;
    /** The first line and column of the token, from 1. */
    public int beginLine, beginColumn;
    /** The last line and column of the token. */
    public int endLine, endColumn;
    /** The text of the token. */
    public String image;
    /** The next token, once it has been read. */
    public Token next;
    /**
     * The whitespace or comment just before this token, or null; its own
     * specialToken is the one before it.
     */
    public Token specialToken;

    /**
     * A token prints as its text, so an EOF token prints as the empty string.
     */
    public String toString() {
        return image;
    }
}

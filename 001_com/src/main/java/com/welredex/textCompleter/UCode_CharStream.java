package com.welredex.textCompleter;

import java.io.IOException;
import java.io.Reader;

/**
 * The characters read by the token manager, with the line and column of
 * each. Every character, a tab too, takes one column.
 */
public class UCode_CharStream {
    private final StringBuilder _text = new StringBuilder();
    private final int[] _lineOf;
    private final int[] _columnOf;

    /**
     * The whole reader is read before any token is made. startLine and startColumn are given to
     * the first character.
     */
    public UCode_CharStream(Reader reader, int startLine, int startColumn) {
        char[] buffer = new char[4096];
        int n;
        try {
            while ((n = reader.read(buffer)) != -1) {
                _text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new TokenMgrError(e.getLocalizedMessage());
        }
        // One entry more than the text holds the position just past the end, where the EOF token
        // is placed.
        _lineOf = new int[_text.length() + 1];
        _columnOf = new int[_text.length() + 1];
        int line = startLine, column = startColumn;
        for (int i = 0; i <= _text.length(); i++) {
            _lineOf[i] = line;
            _columnOf[i] = column;
            if (i < _text.length()) {
                char c = _text.charAt(i);
                // A CR LF pair ends one line.
                if (c == '\n' || (c == '\r' && (i + 1 == _text.length() || _text.charAt(i + 1) != '\n'))) {
                    line++;
                    column = 1;
                } else {
                    column++;
                }
            }
        }
    }

    int length() {
        return _text.length();
    }

    /** The character at the offset, or -1 past the end. */
    int charAt(int offset) {
        return offset < _text.length() ? _text.charAt(offset) : -1;
    }

    String substring(int begin, int end) {
        return _text.substring(begin, end);
    }

    int getLine(int offset) {
        return _lineOf[offset];
    }

    int getColumn(int offset) {
        return _columnOf[offset];
    }
}

/*
 * Splits text into tokens by character offset, with _pos as the offset where the next token
 * starts. getNextToken first passes over runs of whitespace and comments with skipSpecial and
 * chains each one as a special token. It then calls readToken, which decides the kind from the
 * first character: punctuation, '>' redirections, quoted text, numbers, identifiers, or keywords
 * found by matchKeyword. make takes each token's text, line and column from the stream by offset.
 * Past the end, each call returns an EOF token with an empty image.
 */
package com.welredex.textCompleter;

/**
 * Splits SQL text into the tokens of TCParserConstants. Keywords are found
 * in any case ("group by", "order by" and "index for table" with any
 * whitespace between their words). Whitespace and comments are not returned
 * as tokens; they hang on the next token as its specialToken.
 */
public class TCParserTokenManager implements TCParserConstants {
    /**
     * Parallel to KEYWORD_KINDS: entry k of one goes with entry k of the other. A single space in
     * an entry stands for any non-empty run of whitespace.
     */
    private static final String[] KEYWORDS = {
        "then", "begin", "end", "select", "from", "as", "where", "group by", "having", "window",
        "order by", "insert", "into", "values", "update", "first", "top", "set", "delete",
        "describe", "table", "procedure", "index for table" };
    private static final int[] KEYWORD_KINDS = {
        T_THEN, T_BEGIN, T_END, T_SELECT, T_FROM, T_AS, T_WHERE, T_GROUPBY, T_HAVING, T_WINDOW,
        T_ORDERBY, T_INSERT, T_INTO, T_VALUES, T_UPDATE, T_FIRST, T_TOP, T_SET, T_DELETE,
        T_DESCRIBE, T_TABLE, T_PROCEDURE, T_INDEX_FOR_TABLE };
    // Kind given to a comment, as a special token
    private static final int COMMENT = 4;

    private final UCode_CharStream _stream;
    /**
     * This only moves forward. getNextToken and readToken set it to the end of each token they
     * consume.
     */
    private int _pos = 0;

    public TCParserTokenManager(UCode_CharStream stream) {
        _stream = stream;
    }

    /**
     * Past the end this gives -1, which never equals a character. That is why every scanning loop
     * either tests for >= 0 or compares against a character.
     */
    private int at(int offset) {
        return _stream.charAt(offset);
    }

    /**
     * The c >= 0 test keeps the end of the text (-1) from counting as an identifier character.
     */
    static boolean isIdentStart(int c) {
        return c >= 0 && (Character.isLetter(c) || c == '_' || c == '@' || c == '#' || c == '$');
    }

    static boolean isIdentChar(int c) {
        return isIdentStart(c) || (c >= 0 && Character.isDigit(c));
    }

    /**
     * end is exclusive. An empty token, such as EOF, takes its end position from begin. That works
     * at the very end of the text because the stream keeps a line and column for offset length as
     * well.
     */
    private Token make(int kind, int begin, int end) {
        Token t = new Token();
        t.kind = kind;
        t.image = _stream.substring(begin, end);
        t.beginLine = _stream.getLine(begin);
        t.beginColumn = _stream.getColumn(begin);
        int last = end > begin ? end - 1 : begin;
        t.endLine = _stream.getLine(last);
        t.endColumn = _stream.getColumn(last);
        return t;
    }

    /** Returns the next token; at the end of the text, tokens of kind EOF. */
    public Token getNextToken() {
        Token special = null;
        while (true) {
            int begin = _pos;
            int end = skipSpecial(begin);
            if (end == begin) {
                break;
            }
            // The first character is enough to tell the two kinds apart, since a comment never
            // begins with whitespace.
            Token s = make(Character.isWhitespace(at(begin)) ? WHITESPACE : COMMENT, begin, end);
            s.specialToken = special;
            if (special != null) {
                special.next = s;
            }
            special = s;
            _pos = end;
        }
        Token t = readToken();
        t.specialToken = special;
        return t;
    }

    // The end of the whitespace or comment at begin, or begin if there is none
    private int skipSpecial(int p) {
        int c = at(p);
        if (c >= 0 && Character.isWhitespace(c)) {
            while (at(p) >= 0 && Character.isWhitespace(at(p))) {
                p++;
            }
            return p;
        }
        if (c == '/' && at(p + 1) == '*') {
            p += 2;
            while (at(p) >= 0 && !(at(p) == '*' && at(p + 1) == '/')) {
                p++;
            }
            return at(p) < 0 ? p : p + 2;
        }
        // A line comment stops before the line break. The break is then read as whitespace on the
        // next pass.
        if (c == '%' || (c == '/' && at(p + 1) == '/') || (c == '-' && at(p + 1) == '-')) {
            while (at(p) >= 0 && at(p) != '\n' && at(p) != '\r') {
                p++;
            }
            return p;
        }
        return p;
    }

    private Token readToken() {
        int begin = _pos;
        int c = at(begin);
        if (c < 0) {
            Token t = make(EOF, begin, begin);
            // Every EOF token has the empty image, and _pos does not move, so each later call
            // returns EOF again.
            t.image = "";
            return t;
        }
        int kind;
        // Unless a case below changes it, a token is one character long.
        int end = begin + 1;
        switch (c) {
            case ';': kind = T_SEMICOLON; break;
            case '(': kind = T_OPEN_PARENTHESES; break;
            case ')': kind = T_CLOSE_PARENTHESES; break;
            // ".5" is read as a number. A dot with no digit after it is T_DOT.
            case '.':
                if (at(begin + 1) >= '0' && at(begin + 1) <= '9') {
                    end = readNumber(begin);
                    kind = T_NUMBER;
                } else {
                    kind = T_DOT;
                }
                break;
            case ',': kind = T_COMMA; break;
            // In ">>x" only the first '>' is taken, as PUNCTUATION, because end stays at begin +
            // 1. ">>#" becomes T_REDIRECT_OUTPUT_APPEND with end at begin + 3.
            case '>':
                kind = PUNCTUATION;
                int p = begin + 1;
                boolean append = at(p) == '>';
                if (append) {
                    p++;
                }
                if (at(p) == '#') {
                    kind = append ? T_REDIRECT_OUTPUT_APPEND : T_REDIRECT_OUTPUT;
                    end = p + 1;
                } else if (at(p) == '&') {
                    kind = append ? T_REDIRECT_OUTPUT_WITH_ERRORS_APPEND : T_REDIRECT_OUTPUT_WITH_ERRORS;
                    end = p + 1;
                }
                break;
            case '"':
                end = readQuoted(begin, '"');
                kind = end < 0 ? T_INCOMPLETE_QUOTED_STRING : T_IDENTIFIER;
                break;
            case '[':
                end = readQuoted(begin, ']');
                kind = end < 0 ? T_INCOMPLETE_BRACKETED_IDENTIFIER : T_IDENTIFIER;
                break;
            case '\'':
                end = readQuoted(begin, '\'');
                kind = end < 0 ? T_INCOMPLETE_SINGLE_QUOTED_STRING : T_SINGLE_QUOTED_STRING;
                break;
            default:
                if (c >= '0' && c <= '9') {
                    end = readNumber(begin);
                    kind = T_NUMBER;
                } else if (isIdentStart(c)) {
                    // The identifier is scanned first. matchKeyword may then give a different end,
                    // for example one after "by" in "group  by". "group x" stays an identifier
                    // because "group" alone is not a keyword.
                    end = begin;
                    while (isIdentChar(at(end))) {
                        end++;
                    }
                    kind = T_IDENTIFIER;
                    int[] keyword = matchKeyword(begin);
                    if (keyword != null) {
                        kind = keyword[0];
                        end = keyword[1];
                    }
                } else {
                    kind = PUNCTUATION;
                }
        }
        // An unclosed quote (-1) makes the token run to the end of the text.
        if (end < 0) {
            end = _stream.length();
        }
        _pos = end;
        return make(kind, begin, end);
    }

    // The end of the quoted text at begin, a doubled quote standing for one;
    // -1 if it is not closed
    private int readQuoted(int begin, char close) {
        int p = begin + 1;
        while (at(p) >= 0) {
            if (at(p) == close) {
                // For ' and " a doubled quote is skipped, so in 'it''s' only the last ' closes the
                // string. For ']' the first one always closes.
                if (close != ']' && at(p + 1) == close) {
                    p += 2;
                    continue;
                }
                return p + 1;
            }
            p++;
        }
        return -1;
    }

    private int readNumber(int p) {
        if (at(p) == '0' && (at(p + 1) == 'x' || at(p + 1) == 'X')) {
            p += 2;
            // -1 is turned into a space, so Character.digit reports it as no digit. "0x" with no
            // hex digits still ends two characters on.
            while (Character.digit(at(p) < 0 ? ' ' : (char) at(p), 16) >= 0) {
                p++;
            }
            return p;
        }
        while (at(p) >= '0' && at(p) <= '9') {
            p++;
        }
        if (at(p) == '.') {
            p++;
            while (at(p) >= '0' && at(p) <= '9') {
                p++;
            }
        }
        // The exponent is taken only when a digit follows the 'e', or follows a sign after it. In
        // "1e" the number ends before the 'e'. In "2e+5", p moves past "e+" and then reads the 5.
        if ((at(p) == 'e' || at(p) == 'E')
                && ((at(p + 1) >= '0' && at(p + 1) <= '9')
                    || ((at(p + 1) == '+' || at(p + 1) == '-') && at(p + 2) >= '0' && at(p + 2) <= '9'))) {
            p += 2;
            while (at(p) >= '0' && at(p) <= '9') {
                p++;
            }
        }
        return p;
    }

    // The kind and end of the keyword at begin, or null if it is none
    private int[] matchKeyword(int begin) {
        int[] best = null;
        for (int k = 0; k < KEYWORDS.length; k++) {
            String[] words = KEYWORDS[k].split(" ");
            int p = begin;
            boolean matched = true;
            for (int w = 0; w < words.length && matched; w++) {
                if (w > 0) {
                    int q = p;
                    // At least one whitespace character must separate the words. In "group(by", q
                    // equals p after "group", so the match fails.
                    while (at(q) >= 0 && Character.isWhitespace(at(q))) {
                        q++;
                    }
                    if (q == p) {
                        matched = false;
                        break;
                    }
                    p = q;
                }
                String word = words[w];
                for (int i = 0; i < word.length(); i++) {
                    // The input character is lower-cased and compared with the lower-case keyword,
                    // so "SELECT" and "Select" both match.
                    if (at(p + i) < 0 || Character.toLowerCase((char) at(p + i)) != word.charAt(i)) {
                        matched = false;
                        break;
                    }
                }
                p += word.length();
                // A keyword must not run on into identifier characters, so "selected" is not
                // matched as "select".
                if (matched && isIdentChar(at(p))) {
                    matched = false;
                }
            }
            // The longest match wins. If two matches have the same length, the earlier entry in
            // KEYWORDS stays.
            if (matched && (best == null || p > best[1])) {
                best = new int[] { KEYWORD_KINDS[k], p };
            }
        }
        return best;
    }
}

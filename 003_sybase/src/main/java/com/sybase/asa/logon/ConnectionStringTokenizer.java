package com.sybase.asa.logon;

/**
 * Splits a connection string into its key=value parts at the ';' delimiter. A ';' inside
 * braces or parentheses, as in "LINKS=tcpip{IP=db1;Port=2638}" or "ENC=TLS(a=1;b=2)", or inside
 * a value that starts with a single or double quote, belongs to the value. Empty parts are skipped; parts are not trimmed.
 */
class ConnectionStringTokenizer
{
    private final String _str;
    private int _pos = 0;
    private String _next = null;

    ConnectionStringTokenizer(String str)
    {
        // A null string is treated as empty and yields no parts.
        _str = (str == null) ? "" : str;
        // The first part is found now, so hasMoreTokens is correct before the first nextToken.
        advance();
    }

    boolean hasMoreTokens()
    {
        return _next != null;
    }

    String nextToken()
    {
        if (_next == null)
        {
            throw new java.util.NoSuchElementException();
        }
        final String token = _next;
        advance();
        return token;
    }

    /**
     * Finds the next non-empty part from the current position.
     */
    private void advance()
    {
        _next = null;
        while (_next == null && _pos < _str.length())
        {
            int depth = 0;
            char quote = 0;
            final int start = _pos;
            for (; _pos < _str.length(); _pos++)
            {
                final char c = _str.charAt(_pos);
                // Inside quotes only the closing quote matters, so ';', braces and parentheses
                // there belong to the value.
                if (quote != 0)
                {
                    if (c == quote)
                    {
                        quote = 0;
                    }
                }
                else if ((c == '\'' || c == '"')
                        && (_pos == start || _str.charAt(_pos - 1) == '='))
                {
                    // A quote opens only at the start of a part or right after '=', so the
                    // apostrophe in a=it's is an ordinary character.
                    quote = c;
                }
                else if (c == '{' || c == '(')
                {
                    depth++;
                }
                else if ((c == '}' || c == ')') && depth > 0)
                {
                    // A closing bracket with no open one is ordinary, so depth never drops below
                    // zero.
                    depth--;
                }
                else if (c == ASAConnectionInfo.DELIMITER && depth == 0)
                {
                    break;
                }
            }
            final String token = _str.substring(start, _pos);
            // Steps past the ';', or past the end when the string ran out, which ends the outer
            // loop.
            _pos++;
            // Parts of only whitespace, as in a;;b or after a trailing ';', are skipped.
            if (token.trim().length() > 0)
            {
                _next = token;
            }
        }
    }
}

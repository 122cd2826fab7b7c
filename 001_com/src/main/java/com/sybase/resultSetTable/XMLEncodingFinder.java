package com.sybase.resultSetTable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognizes XML text and reads the encoding named in its XML declaration.
 */
class XMLEncodingFinder
{
    /**
     * Only a declaration at the start of the text counts, and the name must be quoted, as in
     * encoding="UTF-8".
     */
    private static final Pattern DECLARATION = Pattern.compile(
        "^\\s*<\\?xml\\s[^>]*?encoding\\s*=\\s*[\"']([A-Za-z0-9._:-]+)[\"']"); //NOI18N

    private XMLEncodingFinder()
    {
    }

    /**
     * true if the text starts with an XML declaration, or with an element
     * and ends with one.
     */
    static boolean isXML(String text)
    {
        if (text == null)
        {
            return false;
        }
        String t = text.trim();
        if (t.startsWith("<?xml")) //NOI18N
        {
            return true;
        }
        // Otherwise the trimmed text needs '<', then a letter, and a '>' at the end.
        return t.length() > 2 && t.charAt(0) == '<' && Character.isLetter(t.charAt(1))
            && t.endsWith(">");
    }

    /**
     * The encoding of the XML declaration, or null if it names none.
     */
    static String getEncoding(String text)
    {
        // Unlike isXML, this method does not accept a null text.
        Matcher m = DECLARATION.matcher(text);
        return m.find() ? m.group(1) : null;
    }
}

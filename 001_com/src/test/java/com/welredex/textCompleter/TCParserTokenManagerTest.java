/*
 * Tests the SQL token manager by running strings through a UCode_CharStream and checking the
 * kinds, the positions and the attached comments of the tokens it returns. The tokens helper pulls
 * tokens until the end-of-input kind and keeps that last token too. The kinds helper reduces the
 * list to kind codes so that whole inputs can be compared at once.
 */
package com.welredex.textCompleter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TCParserTokenManagerTest {

    private static List<Token> tokens(String text) {
        TCParserTokenManager tm = new TCParserTokenManager(new UCode_CharStream(new StringReader(text), 1, 1));
        List<Token> list = new ArrayList<Token>();
        Token t;
        while ((t = tm.getNextToken()).kind != TCParserConstants.EOF) {
            list.add(t);
        }
        // The end-of-input token is kept because trailing whitespace and comments hang on it as
        // special tokens.
        list.add(t);
        return list;
    }

    private static int[] kinds(String text) {
        return tokens(text).stream().mapToInt(t -> t.kind).toArray();
    }

    @Test
    void keywordsIdentifiersAndPunctuation() {
        // Both sides are compared as text, because List.toString and Arrays.toString print the
        // same bracketed, comma-separated form.
        assertEquals(List.of(18, 10, 19, 49, 13, 49, 22, 49, 9, 0).toString(),
            java.util.Arrays.toString(kinds("SELECT * from dba.\"My Table\" Group\n  BY x;")));
        // A keyword followed by more identifier characters is an identifier
        assertEquals(49, kinds("selection")[0]);
        assertEquals(37, kinds("index  for table t")[0]);
        assertEquals(42, kinds("12.5e3")[0]);
        assertEquals(38, kinds(">#")[0]);
        assertEquals(41, kinds(">>&")[0]);
    }

    @Test
    void incompleteQuotesAndComments() {
        // Index 1 is used because "select" is the first token; the unclosed quoted name is the
        // second.
        assertEquals(63, kinds("select \"abc")[1]);
        assertEquals(64, kinds("[abc")[0]);
        // The doubled quote stays inside one token rather than ending the string early.
        assertEquals(61, kinds("'it''s'")[0]);
        assertEquals(62, kinds("'open")[0]);
        // Comments are not tokens: they hang on the next token, last one first
        List<Token> list = tokens("a -- note\n/* c */ b");
        // The list holds only a, b and the end-of-input token, because comments are special
        // tokens.
        assertEquals(3, list.size());
        assertNotNull(list.get(1).specialToken);
        assertEquals("/* c */", list.get(1).specialToken.specialToken.image);
    }

    @Test
    void positions() {
        List<Token> list = tokens("select a\n  from t ");
        Token from = list.get(2);
        assertEquals(2, from.beginLine);
        assertEquals(3, from.beginColumn);
        assertEquals(6, from.endColumn);
        // The trailing whitespace reaches the end-of-input token
        Token eof = list.get(list.size() - 1);
        assertEquals(" ", eof.specialToken.image);
        // In "  from t ", the space after t is column 9.
        assertEquals(9, eof.specialToken.endColumn);
    }
}

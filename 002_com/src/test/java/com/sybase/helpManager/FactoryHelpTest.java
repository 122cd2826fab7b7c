/*
 * Writes an English help map into a temporary folder under a German default locale, then checks
 * that FactoryHelp falls back to that map, looks up error numbers and statements, reuses the
 * viewer and refuses an unknown product.
 */
package com.sybase.helpManager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The programs find their help through FactoryHelp: a help map for the user's language, or
 * the English one, which maps help IDs, error numbers and statements to pages.
 */
class FactoryHelpTest {

    @Test
    void findsTheHelpMapAndLooksUpItsPages(@TempDir Path dir) throws Exception {
        Locale old = Locale.getDefault();
        // No German map is written, so finding a viewer at all shows the English fallback; the old
        // default locale is put back in finally.
        Locale.setDefault(Locale.GERMAN);
        try {
            Files.write(dir.resolve("dbmaen12.map"), ("help_type=htmlhelp\nhelp_file_name=dbma.chm\n"
                + "HELP_LOGON=logon.htm\n100=err100.htm\ncreate-table-statement=ct.htm\n")
                .getBytes(StandardCharsets.ISO_8859_1));
            // The map's name joins the product dbma, the language en and the version 12 that are
            // passed here.
            HelpViewer viewer = FactoryHelp.getHelpViewer(dir.toString(), "dbma", "12");
            assertEquals("100", viewer.getHelpIDForError(100));
            assertNull(viewer.getHelpIDForError(101));
            // The statement's leading keywords CREATE TABLE lead to the key
            // create-table-statement, and both the key and the keywords are returned.
            assertArrayEquals(new String[] { "create-table-statement", "CREATE TABLE" },
                viewer.getHelpIDForSQL("CREATE TABLE t (a int)"));
            // Asking again with the same arguments must give the very same viewer.
            assertSame(viewer, FactoryHelp.getHelpViewer(dir.toString(), "dbma", "12"));

            HelpNotFoundException e = assertThrows(HelpNotFoundException.class,
                () -> FactoryHelp.getHelpViewer(dir.toString(), "none", "12"));
            // The message has to be real text rather than the bare resource key.
            assertTrue(e.getMessage().length() > 0 && !e.getMessage().equals("ERR_HELPNOTFOUND_CLASSPATH"));
        } finally {
            Locale.setDefault(old);
        }
    }
}

/*
 * Writes small ISO-8859-1 INI files to a temporary directory, opens them with Profile, and checks
 * how sections, keys and values are read and saved back.
 */
package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in manager reads its plug-in list through Profile: sections, keys and values.
 */
class ProfileTest {

    @Test
    void readsSectionsKeysAndSavesThemBack(@TempDir Path dir) throws Exception {
        File f = dir.resolve("plugins.ini").toFile();
        Files.write(f.toPath(), ("top=1\n# comment\n[Plugins]\nName = a=b\nBare\n[other]\nx=y\n")
            .getBytes(StandardCharsets.ISO_8859_1));
        Profile p = new Profile();
        p.open(f.getPath());
        // Keys before any header fall under a null section, listed first; the comment line adds
        // nothing.
        assertArrayEquals(new String[] { null, "Plugins", "other" }, p.getSections());
        // Section and key names match in any case, and the line splits at the first '=' only, so
        // "Name = a=b" gives "a=b".
        assertEquals("a=b", p.getValue("plugins", "NAME"));
        // A line without '=' is still a key, as getKeys shows later, but its value is null.
        assertNull(p.getValue("Plugins", "Bare"));
        assertEquals("1", p.getValue(null, "top"));

        // Replaces the value of the existing "Name" key and keeps its spelling, instead of adding
        // a second key.
        p.addValue("Plugins", "name", "c");
        p.save();
        Profile q = new Profile();
        q.open(f.getPath());
        assertArrayEquals(new String[] { "Name", "Bare" }, q.getKeys("Plugins"));
        assertEquals("c", q.getValue("Plugins", "Name"));
        assertEquals("y", q.getValue("other", "x"));
    }

    @Test
    void repeatedSectionKeepsItsKeys(@TempDir Path dir) throws Exception {
        File f = dir.resolve("plugins.ini").toFile();
        Files.write(f.toPath(), "[a]\nx=1\n[b]\ny=2\n[A]\nz=3\n".getBytes(StandardCharsets.ISO_8859_1));
        Profile p = new Profile();
        p.open(f.getPath());
        // A repeated header, even in another case, merges its keys into the first section.
        assertArrayEquals(new String[] { "a", "b" }, p.getSections());
        assertEquals("3", p.getValue("a", "z"));
        assertNull(p.getValue("b", "z"));
    }

    @Test
    void missingFileLeavesProfileEmpty(@TempDir Path dir) throws Exception {
        Profile p = new Profile();
        p.open(dir.resolve("none.ini").toString());
        // A missing file is not an error: there are no sections at all, so null rather than an
        // empty array.
        assertNull(p.getSections());
    }
}

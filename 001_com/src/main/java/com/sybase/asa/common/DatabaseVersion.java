package com.sybase.asa.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The major, minor and patch numbers of a database product version, such as
 * "12.0.1.3152".
 */
public class DatabaseVersion {
    /**
     * Up to three dot-separated numbers; for "12.0.1.3152" the groups are 12, 0 and 1, and the
     * last number is ignored.
     */
    private static final Pattern VERSION = Pattern.compile("(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?");

    private final int _major;
    private final int _minor;
    private final int _patch;

    private DatabaseVersion(int major, int minor, int patch) {
        _major = major;
        _minor = minor;
        _patch = patch;
    }

    /**
     * Reads the first version number of the product version text; missing
     * parts are 0.
     */
    public static DatabaseVersion getDatabaseVersion(String productVersion) {
        // Null reads as empty text, which gives version 0.0.0.
        Matcher m = VERSION.matcher(productVersion == null ? "" : productVersion);
        // find, not matches: the first number anywhere is taken, e.g. "Version 9.0" gives 9.0.0.
        if (!m.find()) {
            return new DatabaseVersion(0, 0, 0);
        }
        return new DatabaseVersion(Integer.parseInt(m.group(1)),
                                   m.group(2) == null ? 0 : Integer.parseInt(m.group(2)),
                                   m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
    }

    public int getMajorVersion() {
        return _major;
    }

    public int getMinorVersion() {
        return _minor;
    }

    public int getPatchVersion() {
        return _patch;
    }
}

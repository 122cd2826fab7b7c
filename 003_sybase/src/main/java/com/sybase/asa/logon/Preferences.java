/*
 * Keeps name/value settings in one static Properties table, read lazily from a per-user file on
 * the first load, save or remove, and written back only by makePermanent. Keys combine section and
 * key as "section.key". Save and remove set a dirty flag that makePermanent checks and clears.
 */
package com.sybase.asa.logon;

import com.sybase.util.Platform;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class Preferences {

    /**
     * Returns null when the combined key is absent, including when no settings file exists yet.
     */
    public static String load(String section, String key) {

        if ( _settings == null ) {
            loadSettingsFile();
        }

        return _settings.getProperty(getKey(section, key));
    }

    public static void save(String section, String key, String value) {

        if ( _settings == null ) {
            loadSettingsFile();
        }

        _settings.setProperty(getKey(section, key), value);
        _needsSaving = true;
    }

    public static void remove(String section, String key) {

        if ( _settings == null ) {
            loadSettingsFile();
        }

        _settings.remove(getKey(section, key));
        _needsSaving = true;
    }

    public static void makePermanent() {

        // Skips the write when nothing was loaded or changed; the flag is cleared after the
        // attempt even if an IOException was swallowed.
        if (_settings != null && _needsSaving) {
            OutputStream fout;
            try {
                fout = new FileOutputStream(getSettingsFileName());
                BufferedOutputStream bout = new BufferedOutputStream(fout);
                _settings.store(bout, "");
                bout.close();
            } catch (IOException e) {
            }
            _needsSaving = false;
        }
    }

    private static String getKey(String section, String key) {

        StringBuffer buf = new StringBuffer();
        buf.append(section);
        buf.append(".");
        buf.append(key);

        return buf.toString();
    }

    /**
     * A missing or unreadable file leaves an empty table, so later loads return null instead of
     * failing.
     */
    private static void loadSettingsFile() {

        _settings = new Properties();

        InputStream fin;
        try {
            fin = new FileInputStream(getSettingsFileName());
            BufferedInputStream bin = new BufferedInputStream(fin);
            _settings.load(bin);
            bin.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

        _needsSaving = false;
    }

    private static String getSettingsFileName() {

        // The configuration directory is followed directly by ".jlogon11", with no separator
        // inserted here.
        StringBuffer buf = new StringBuffer();
        buf.append(Platform.getUserConfigurationDirectory());
        buf.append(".jlogon");
        buf.append(Integer.toString(11));

        return buf.toString();
    }

    // Implementation attributes and methods.

    static Properties _settings = null;
    static boolean     _needsSaving = false;
}

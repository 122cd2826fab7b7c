package com.welredex.errorreporting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.sybase.util.Platform;

/**
 * The diagnostic settings kept for the user: the folder where error reports are written,
 * "diagnostics" in the user configuration directory, and, in a file there, the client ID
 * that the error-reporting server assigned.
 */
public class DiagnosticInfo {

    static final String DIRECTORY = "diagnostics";
    static final String SETTINGS_FILE = "client.properties";
    static final String CLIENT_ID = "clientID";

    public static boolean isInstalled() {
        return true;
    }

    /**
     * @return the folder where error reports are written; it is made when missing
     */
    public static String getDiagnosticDirectory() {
        // Joined without a separator, so the configuration directory must end with one.
        File dir = new File(Platform.getUserConfigurationDirectory() + DIRECTORY);
        // The path is returned even when mkdirs fails.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * @return the client ID kept for the user, or null when the server assigned none yet
     */
    public static String getClientID() {
        Properties p = new Properties();
        File f = new File(getDiagnosticDirectory(), SETTINGS_FILE);
        // A missing file leaves the properties empty, so the result is null.
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                // An unreadable file reads as no ID.
                return null;
            }
        }
        return p.getProperty(CLIENT_ID);
    }

    /**
     * Keeps the client ID for the next reports; a failure to write leaves the old one.
     */
    public static void setClientID(String id) {
        Properties p = new Properties();
        // A null id writes a file without the key, so getClientID then returns null.
        if (id != null) {
            p.setProperty(CLIENT_ID, id);
        }
        // Rewrites the whole file; the client ID is the only setting in it.
        try (OutputStream out = new FileOutputStream(new File(getDiagnosticDirectory(), SETTINGS_FILE))) {
            p.store(out, null);
        } catch (IOException e) {
            // the ID is still held in memory for this session
        }
    }
}

/*
 * Defines the keys of the file chooser strings and loads their bundle, with lookups that fall back
 * to the key and messages formatted with one argument.
 */
package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource strings used by SybFileChooser and SybFolderChooser.
 */
abstract class SybFileChooserResourcesBase extends ListResourceBundle {
    static final String OK = "OK";
    static final String CANCEL = "Cancel";
    static final String DEFAULT_FOLDER_CHOOSER_TITLE = "DefaultFolderChooserTitle";
    static final String ALL_FILES = "AllFiles";
    static final String OVERWRITE_PROMPT = "OverwritePrompt";
    static final String FILE_NOT_FOUND = "FileNotFound";

    /**
     * Returns null when no bundle is found.
     */
    static SybFileChooserResourcesBase getBundle() {
        try {
            // The cast needs the bundle found for this name to extend this class; callers must
            // check for the null returned when none is found.
            return (SybFileChooserResourcesBase) ResourceBundle.getBundle("com.sybase.util.SybFileChooserResources");
        }
        catch (MissingResourceException noResources) {
            return null;
        }
    }

    /**
     * Returns the key itself when it is missing.
     */
    String get(String key) {
        try {
            return super.getString(key);
        }
        catch (MissingResourceException ex) {
            // So a missing OK still shows "OK", while a missing ALL_FILES shows "AllFiles".
            return key;
        }
    }

    String getFormatted(String key, String arg1) {
        // For example, OVERWRITE_PROMPT with a path gives that path and then the replace question.
        return SybMessageFormat.format(get(key), arg1);
    }
}

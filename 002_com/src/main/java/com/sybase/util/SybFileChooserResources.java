/*
 * Supplies the English strings for the file chooser keys as a ListResourceBundle table, which
 * getBundle loads by this class's name.
 */
package com.sybase.util;

/**
 * An English-speaking user's resources for SybFileChooser and SybFolderChooser.
 */
public class SybFileChooserResources extends SybFileChooserResourcesBase {
    public Object[][] getContents() {
        return _contents;
    }

    /**
     * The {0} in the prompt texts is filled by getFormatted with the file's path, through
     * SybMessageFormat.
     */
    static final Object[][] _contents = {
            {OK, "OK"},
            {CANCEL, "Cancel"},
            {DEFAULT_FOLDER_CHOOSER_TITLE, "Browse for Folder"},
            {ALL_FILES, "All Files (*.*)"},
            {OVERWRITE_PROMPT, "{0} already exists.\nDo you want to replace it?"},
            {FILE_NOT_FOUND, "{0}\nFile not found.\nPlease verify the correct file name was given."}
    };
}

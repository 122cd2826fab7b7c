package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The base class for localized KeyNameResources_XX classes. The
 * KeyNameResources_XX subclasses each provide translation for a
 * given locale.
 *
 */
public abstract class KeyNameResourcesBase extends ListResourceBundle {
    // This is the key for "break"
    static final String BREAK = "AWT.cancel";

    /**
     * The AWT bundle is looked up once per instance, so if it is missing, the constructor throws
     * MissingResourceException.
     */
    private ResourceBundle _defaultAWTBundle = ResourceBundle.getBundle("sun.awt.resources.awt");

    public KeyNameResourcesBase (){
    // Keys missing from a subclass's contents are looked up in the AWT bundle, and only then does
    // get fall back to the key itself.
    setParent (_defaultAWTBundle);
    }

    /**
     * Fetch the KeyNameResources bundle for the default locale,
     * or null if there is none.
     */
    public static KeyNameResourcesBase getBundle() {
    try {
        // The cast fails if the bundle found under this base name is not a KeyNameResourcesBase
        // subclass.
        return (KeyNameResourcesBase)ResourceBundle.getBundle (
        "com.sybase.util.KeyNameResources");
    }
    catch (MissingResourceException e) {
        return null;
    }
    }

    /**
     * Fetch a string from the locale-specific key table.
     * If the key is not found, the key itself is returned.
     *
     */
    String get(String key) {
    try {
        return super.getString(key);
    }
    catch (MissingResourceException e) {
        return key;
    }
    }
}

package com.sybase.dbdiagram;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Base of the diagram's string bundles.
 */
public abstract class DBDiagramResourcesBase extends ListResourceBundle {

    /** The bundle of the default locale. */
    static DBDiagramResourcesBase getBundle() {
        // The bundle found must extend this class, or the cast throws ClassCastException.
        return (DBDiagramResourcesBase) ResourceBundle.getBundle("com.sybase.dbdiagram.DBDiagramResources"); //NOI18N
    }

    /** The string of the key with the arguments put in its {0}, {1}... */
    String getFormatted(String key, Object... args) {
        // A key missing from the bundle throws MissingResourceException.
        return SybMessageFormat.format(getString(key), args);
    }
}

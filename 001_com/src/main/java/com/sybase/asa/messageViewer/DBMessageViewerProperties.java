package com.sybase.asa.messageViewer;

import com.sybase.util.Platform;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Utility class for loading & storing the DBMessageViewer settings from a file.
 */
class DBMessageViewerProperties {

    /** How often to updata the message viewer */
    private static int _refreshRate;

    /**
     * Whether to show the time and messages or just messages
     */
    private static boolean _showTimeAndMessage;

    /** Property filename */
    private static String _propertyFileName = Platform.getUserConfigurationDirectory() +
                                              ".DBMessageViewer" +
                                              11;

    /** Whether there are unsaved changes */
    private static boolean _dirty = false;

    /** Do we need to load the properties yet? */
    private static boolean _loaded = false;

    /**
     * Attempt to load the User settings from the prefernces file.
     * If there is a problem reading the file then we do nothing and
     * the defaults are used.
     */
    static void load() {
        
        // Don't load twice as this could overwrite existing property settings
        if (_loaded) {
            return;
        }
        
        // Set before the read so a failed load is not retried and cannot later overwrite values
        // changed in memory.
        _loaded = true;
        // The system properties become the defaults, so keys absent from the file still resolve
        // through them.
        Properties p = new Properties(System.getProperties());

        try {
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(
                    _propertyFileName));

            // A missing or unreadable file is ignored and the defaults from reset() apply.
            p.load(is);
        } catch (Exception e) {

            // If there is a problem loading the message viewer properties from the
            // file, just used the default supplied properties. There CAN NOT
            // be any exception thrown to the calling code.
        }

        // Now we have a Properties file, replace the default system props
        System.setProperties(p);

        // Copies the loaded values into the static fields and clears the dirty flag.
        reset();
    }

    /**
     * Write the modified records to the properties file.
     * 
     * Throw an optional dialog if there is a problem writing to the file so 
     * that the client at least has some visual feedback. 
     */
    static void store() {

        // Nothing to do
        if (!_dirty) {
            return;
        }

        // Cleared before storing so a failure is not retried
        _dirty = false;

        try {
            // Values are published to the system properties first so a later reset() sees the
            // saved settings.
            System.setProperty("DBMessageViewer.refreshRate",
                    String.valueOf(_refreshRate));
            System.setProperty("DBMessageViewer.showTimeAndMessage",
                    String.valueOf(_showTimeAndMessage));

            // Collect the current system properties
            Properties sp = new Properties(System.getProperties());

            // Update the one's the user should have changed
            sp.setProperty("DBMessageViewer.refreshRate",
                    System.getProperty("DBMessageViewer.refreshRate"));
            sp.setProperty("DBMessageViewer.showTimeAndMessage",
                    System.getProperty("DBMessageViewer.showTimeAndMessage"));

            // Write out the delta, if there is one, to the file 
            FileOutputStream out = new FileOutputStream(_propertyFileName);

            // Only entries set directly on sp are written; the system properties given as defaults
            // are not, so the file holds just the two viewer keys.
            sp.store(out, "DBMessageViewer user prefrerences");
            out.close();

        } catch (IOException ioe) {
            // There was an output failure saving the user settings.
            // Bring up a message box indicating that the client
            // settings have not been saved.
            Object[] onames = new Object[]{_propertyFileName}; 
            String message = 
                DBMessageViewer.getI18NMessage("customizer.property.error");
            message = SybMessageFormat.format(message, onames);
            
            // On write failure the user is told the file name; the dirty flag is already cleared,
            // so the save is not retried.
            SybOptionPane.showConfirmDialog(null
                    , message
                    , DBMessageViewer.getI18NMessage("customizer.property.error.title")
                    , SybOptionPane.DEFAULT_OPTION
                    , SybOptionPane.ERROR_MESSAGE);
        } catch (ClassCastException cm) {
        } catch (NullPointerException ne) {
        }
    }

    /**
     * Reset all the values to hard coded defaults or values from the system 
     * properties. 
     */
    static void reset() {
        // Default refresh rate is 4000 ms, shown as 4 seconds; a missing or non-numeric value
        // falls back to it.
        _refreshRate = Integer.getInteger("DBMessageViewer.refreshRate", 4000)
                .intValue();
        // Absent or any value other than "true" (ignoring case) gives false, so messages-only is
        // the default.
        _showTimeAndMessage = Boolean.getBoolean("DBMessageViewer.showTimeAndMessage");
        _dirty = false;
    }

    // -------------------------------------------------------
    // Message viewer options
    // -------------------------------------------------------

    /**
     * Get the rate at which to refresh the message viewer
     * 
     * @return the rate
     */
    static int getRefreshRate() {
        if (!_loaded) {
            load();
        }
        return _refreshRate;
    }

    /**
     * Set the refresh rate
     * 
     * @param refreshRate the new rate
     */
    static void setRefreshRate(int refreshRate) {
        _refreshRate = refreshRate;
        _dirty = true;
    }
       
    /**
     * Whether to show the time with the messages
     * @return  The current value
     */
    static boolean getShowTimeAndMessage() {
      if (!_loaded) {
        load();
      }
      return _showTimeAndMessage;
    }
    
    /**
     * Set whether the time should be shown with the messages
     * @param s  Whether to show the time & messages
     */
    static void setShowTimeAndMessage(boolean s) {
      _showTimeAndMessage = s;
      _dirty = true;
    }
        

}

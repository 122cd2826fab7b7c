/*
 * Static, process-wide store for query editor preferences, backed by the Java system properties
 * and a per-user file. load reads the file once into a Properties object that falls back to the
 * existing system properties, installs it as the system properties, and then reset copies the
 * typed values into static fields. Setters change the fields and raise a dirty flag. store pushes
 * the fields back into the system properties and writes only the eight preference keys to the
 * file. The editor, its customization page and the table and column models all read the same
 * fields.
 */
package com.sybase.asa.QueryEditor;

import com.welredex.errorreporting.ExceptionHandler;
import com.sybase.util.Platform;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

class ASEQueryEditorProperties {

    // --------------------------------------------------------------------------------
    // STATIC METHODS -
    // --------------------------------------------------------------------------------
    static void load() {
	// _loaded is set before reading, so a failed or missing file is not tried again on later
	// calls.
	if (_loaded) {
	    return;
	}
	    
	_loaded = true;
	
	BufferedInputStream fileStream = null;
	// The loaded keys are layered over the current system properties, so keys not in the file
	// still resolve after setProperties replaces the system properties.
	Properties properties = new Properties(System.getProperties());
	try {
	    fileStream = new BufferedInputStream(
		    new FileInputStream(_propertyFileName));
	    properties.load(fileStream);
	} catch (Exception e) {
	    // Checked exceptions, such as a missing file, are ignored and leave the defaults in place.
	    // Runtime exceptions propagate, but _loaded is already true.
	    if (e instanceof RuntimeException) {
		throw (RuntimeException) e;
	    }
	} finally {
	    if (fileStream != null) {
		try {
		    fileStream.close();
		} catch (IOException ioe) {
		} finally {
		    fileStream = null;
		}
	    }
	}

	// set the System properties
	System.setProperties(properties);

	reset();
    }

    static void store() {
        // The flag is cleared before writing, so a failed write is not retried until another
        // setter runs.
        if (_dirty) {
            _dirty = false;
            try {
		System.setProperty(FULLY_QUALIFY_NAMES,
                        String.valueOf(_fullyQualifyNames));
                System.setProperty(QUOTE_NAMES,
                        String.valueOf(_quoteNames));
                System.setProperty(GET_LIST_OF_TABLE_NAMES_ON_STARTUP,
                        String.valueOf(_getListOfTablesOnStartup));
                System.setProperty(FRAME_X, String.valueOf(_frameX));
                System.setProperty(FRAME_Y, String.valueOf(_frameY));
                System.setProperty(FRAME_WIDTH, String.valueOf(_frameWidth));
                System.setProperty(FRAME_HEIGHT, String.valueOf(_frameHeight));
                System.setProperty(DIVIDER_LOCATION,
                        String.valueOf(_dividerLocation));
                // System properties act only as lookup defaults here. Properties.store writes just
                // the entries set directly, so the file holds only the eight keys below.
                Properties properties = new Properties(System.getProperties());
                // select the valid properties
                properties.setProperty(FULLY_QUALIFY_NAMES,
                        System.getProperty(FULLY_QUALIFY_NAMES));
                properties.setProperty(QUOTE_NAMES,
                        System.getProperty(QUOTE_NAMES));
                properties.setProperty(GET_LIST_OF_TABLE_NAMES_ON_STARTUP,
                        System.getProperty(GET_LIST_OF_TABLE_NAMES_ON_STARTUP));
                properties.setProperty(FRAME_X,
                        System.getProperty(FRAME_X));
                properties.setProperty(FRAME_Y,
                        System.getProperty(FRAME_Y));
                properties.setProperty(FRAME_WIDTH,
                        System.getProperty(FRAME_WIDTH));
                properties.setProperty(FRAME_HEIGHT,
                        System.getProperty(FRAME_HEIGHT));
                properties.setProperty(DIVIDER_LOCATION,
                        System.getProperty(DIVIDER_LOCATION));
                // now write it out to file
                FileOutputStream outputStream =
                    new FileOutputStream(_propertyFileName);
                properties.store(outputStream, "ASE Query Editor user prefrerences");
                outputStream.close();
            } catch (Exception e) {
                ExceptionHandler.handleException(e);
            }
        }
    }

    /**
     * Reloads the fields from the system properties. Missing keys give true, false and true for
     * the three flags, and -1 for each geometry value. Boolean.valueOf yields true only for "true"
     * in any letter case. Integer.getInteger falls back to -1 when a key is missing or not a
     * number. Clears the dirty flag because the fields now match what was loaded.
     */
    static void reset() {
	_fullyQualifyNames = Boolean.valueOf(System.getProperty(FULLY_QUALIFY_NAMES, "true"));
        _quoteNames = Boolean.valueOf(System.getProperty(QUOTE_NAMES, "false"));
        _getListOfTablesOnStartup = Boolean.valueOf(System.getProperty(GET_LIST_OF_TABLE_NAMES_ON_STARTUP, "true"));
        _frameX = Integer.getInteger(FRAME_X, -1).intValue();
        _frameY = Integer.getInteger(FRAME_Y, -1).intValue();
        _frameWidth = Integer.getInteger(FRAME_WIDTH, -1).intValue();
        _frameHeight = Integer.getInteger(FRAME_HEIGHT, -1).intValue();
        _dividerLocation = Integer.getInteger(DIVIDER_LOCATION, -1).intValue();
        _dirty = false;
    }

    static boolean getFullyQualifyNames() {
	return _fullyQualifyNames;
    }
    static void setFullyQualifyNames(boolean value) {
	_fullyQualifyNames = value;
	_dirty = true;
    }
    static boolean getQuoteNames() {
        return _quoteNames;
    }
    static void setQuoteNames(boolean value) {
        _quoteNames = value;
        _dirty = true;
    }
    static boolean getListOfTablesOnStartup() {
	return _getListOfTablesOnStartup;
    }
    static void setListOfTablesOnStartup(boolean value) {
	_getListOfTablesOnStartup = value;
	_dirty = true;
    }

    /**
     * Restores the three naming flags only; the frame geometry and divider position are kept.
     * Marks the store dirty so the next store writes the change.
     */
    static void setFormatValuesToDefault() {
        _fullyQualifyNames = true;
	_quoteNames = false;
        _getListOfTablesOnStartup = true;
        _dirty = true;
    }

    static int getFrameX() {
        return _frameX;
    }

    static void setFrameX(int frameX) {
        _frameX = frameX;
        _dirty = true;
    }

    static int getFrameY() {
        return _frameY;
    }

    static void setFrameY(int frameY) {
        _frameY = frameY;
        _dirty = true;
    }

    static int getFrameWidth() {
        return _frameWidth;
    }

    static void setFrameWidth(int frameWidth) {
        _frameWidth = frameWidth;
        _dirty = true;
    }

    static int getFrameHeight() {
        return _frameHeight;
    }

    static void setFrameHeight(int frameHeight) {
        _frameHeight = frameHeight;
        _dirty = true;
    }

    static int getDividerLocation() {
        return _dividerLocation;
    }

    static void setDividerLocation(int dividerLocation) {
        _dividerLocation = dividerLocation;
        _dirty = true;
    }

    // ---------------------------------------------------------------------------------
    // PRIVATE -
    // ---------------------------------------------------------------------------------
    private static String _propertyFileName =
      Platform.getUserConfigurationDirectory() + ".ASEQueryEditor" + Integer.toString(11);

    /**
     * Raised by every setter, and cleared by reset and store.
     */
    private static boolean _dirty = false;
    private static boolean _loaded = false;

    private static boolean _fullyQualifyNames = true;
    private static boolean _quoteNames = false;
    private static boolean _getListOfTablesOnStartup = true;
    private static int _frameX = -1;
    private static int _frameY = -1;
    private static int _frameWidth = -1;
    private static int _frameHeight = -1;
    private static int _dividerLocation = -1;

    /**
     * These keys name the entries in both the system properties and the file.
     */
    private final static String FULLY_QUALIFY_NAMES =
        "QueryEditor.fullyQualifyNames";
    private final static String QUOTE_NAMES =
        "QueryEditor.quoteNames";
    private final static String GET_LIST_OF_TABLE_NAMES_ON_STARTUP =
        "QueryEditor.getListOfTableNamesOnStartup";
    private final static String FRAME_X = "QueryEditor.Frame.x";
    private final static String FRAME_Y = "QueryEditor.Frame.y";
    private final static String FRAME_WIDTH = "QueryEditor.Frame.width";
    private final static String FRAME_HEIGHT = "QueryEditor.Frame.height";
    private final static String DIVIDER_LOCATION = "QueryEditor.dividerLocation";
}

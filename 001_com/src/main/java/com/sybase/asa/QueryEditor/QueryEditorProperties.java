/*
 * Keeps the Query Editor's user preferences (three on/off options, the frame's position and size,
 * and a divider location) in static fields, backed by a properties file in the user's
 * configuration directory. Each getter first calls load(), which reads the file once per run into
 * a Properties that falls back to the current system properties, installs that as the system
 * properties, and copies the values into the fields through reset(). Setters only change a field
 * and set the dirty flag, and store() later writes the fields back to the system properties and
 * saves just the eight preference keys to the file. A getter must run before any setter, because
 * the first load() calls reset(), which overwrites values already set and clears the dirty flag.
 */
package com.sybase.asa.QueryEditor;

import com.welredex.errorreporting.ExceptionHandler;
import com.sybase.util.Platform;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/** 
 *  Class to abstract loading and storing QueryEditorProperties.
 */

class QueryEditorProperties
{

    /** 
    * Load the user properties from disk if necessary
    */
    static void load()
    {
	// Only the first call reads the file; every later getter returns the fields as they stand.
	if (_loaded) {
	    return;
	} 
	// The flag is set before reading, so a missing or unreadable file is not tried again on each
	// getter call.
	_loaded = true;
	
	// allocate the new Properties object, painting over system properties
	Properties props = new Properties(System.getProperties());
	// The stream starts as null so the finally block closes it only if it was opened.
	BufferedInputStream propStream = null;
	try { 
	    // read the properties file in
	    propStream = new BufferedInputStream(new FileInputStream(_propertyFileName));
	    // A missing file throws FileNotFoundException here, which is swallowed below, so the
	    // fields take their default values.
	    props.load(propStream);
	} catch (Exception e) {
	    // Checked exceptions from opening or reading the file are ignored. Runtime exceptions are
	    // rethrown, leaving the system properties unreplaced even though _loaded is already true.
	    if (e instanceof RuntimeException)
		throw (RuntimeException) e;
	} finally {
	    if (propStream != null) {
		// A failure while closing is ignored because the values have already been read.
		try {propStream.close();} catch (IOException ioe) {};
		propStream = null;
	    }
	}
	
	// set the system properties
 	System.setProperties(props);
	// Reads the fields back from the system properties, which now include the file's values; keys
	// absent from both fall back to the defaults in reset().
	reset();
    }

    /**
     * store the properties to disk if necessary
     */
    static void store() {
	// Nothing has changed since the last load, reset or store, so the file is left untouched.
	if (!_dirty) {
	    return ;
	}
	// The flag is cleared before writing, so a failed write is not retried by the next store().
	_dirty = false;
	try {
	    // Copies the fields into the system properties so that a later reset() sees them and the
	    // Properties built below can read them.
	    System.setProperty(FULLY_QUALIFY_NAMES, String.valueOf(_fullyQualifyNames));
	    System.setProperty(QUOTE_NAMES, String.valueOf(_quoteNames));
	    System.setProperty(GET_LIST_OF_TABLE_NAMES_ON_STARTUP, String.valueOf(_getListOfTablesOnStartup));
	    System.setProperty(FRAME_X, String.valueOf(_frameX));
	    System.setProperty(FRAME_Y, String.valueOf(_frameY));
	    System.setProperty(FRAME_WIDTH, String.valueOf(_frameWidth));
	    System.setProperty(FRAME_HEIGHT, String.valueOf(_frameHeight));
	    System.setProperty(DIVIDER_LOCATION, String.valueOf(_dividerLocation));

	    // we don't want to write out all the system properties!
	    // just the ones which concern QueryEditorProperties.java
	    Properties props = new Properties(System.getProperties());
	    // Properties.store writes only the table's own entries and not its defaults, so each key
	    // is set explicitly here. This keeps the other system properties out of the file.
	    props.setProperty(FULLY_QUALIFY_NAMES, System.getProperty(FULLY_QUALIFY_NAMES));
	    props.setProperty(QUOTE_NAMES, System.getProperty(QUOTE_NAMES));
	    props.setProperty(GET_LIST_OF_TABLE_NAMES_ON_STARTUP, System.getProperty(GET_LIST_OF_TABLE_NAMES_ON_STARTUP));
	    props.setProperty(FRAME_X, System.getProperty(FRAME_X));
	    props.setProperty(FRAME_Y, System.getProperty(FRAME_Y));
	    props.setProperty(FRAME_WIDTH, System.getProperty(FRAME_WIDTH));
	    props.setProperty(FRAME_HEIGHT, System.getProperty(FRAME_HEIGHT));
	    props.setProperty(DIVIDER_LOCATION, System.getProperty(DIVIDER_LOCATION));
	    // The file is overwritten, not appended to.
	    FileOutputStream propertiesStream = new FileOutputStream(_propertyFileName);
	    props.store(propertiesStream, "Query Editor user prefrerences");
	    propertiesStream.close();
	} catch (Exception e) {
	    // Write errors go to the handler instead of the caller.
	    ExceptionHandler.handleException(e);
	}
    }  

    /**
     * Reset the value of the properties
     */
    static void reset() {
	// Boolean.valueOf gives true only for "true" in any letter case, so any other stored text
	// reads as false. A missing key defaults to true.
	_fullyQualifyNames = Boolean.valueOf(System.getProperty(FULLY_QUALIFY_NAMES, "true")).booleanValue();
	_quoteNames = Boolean.valueOf(System.getProperty(QUOTE_NAMES, "true")).booleanValue();
	_getListOfTablesOnStartup = Boolean.valueOf(System.getProperty(GET_LIST_OF_TABLE_NAMES_ON_STARTUP, "true")).booleanValue();
	// Integer.getInteger parses the named system property and returns the default when the key is
	// absent or not an integer. For example, "120" gives 120 and "abc" gives -1.
	_frameX = Integer.getInteger(FRAME_X, -1).intValue();
	_frameY = Integer.getInteger(FRAME_Y, -1).intValue();
	_frameWidth = Integer.getInteger(FRAME_WIDTH, -1).intValue();
	_frameHeight = Integer.getInteger(FRAME_HEIGHT, -1).intValue();
	_dividerLocation = Integer.getInteger(DIVIDER_LOCATION, -1).intValue();
	// The fields now match the stored values, so there is nothing to save.
	_dirty = false;
    }

    /**
     * Getter methods for all user preferences, the user preferences will be loaded if needed
     */
    static boolean getFullyQualifyNames() {load(); return _fullyQualifyNames;}
    /**
     * Setters do not call load(); see the call-order rule above.
     */
    static void setFullyQualifyNames(boolean fullyQualifyNames) {_fullyQualifyNames = fullyQualifyNames; _dirty = true;}
    static boolean getQuoteNames() {load(); return _quoteNames;}
    static void setQuoteNames(boolean quoteNames) {_quoteNames = quoteNames; _dirty = true;}
    static boolean getListOfTablesOnStartup() {load(); return _getListOfTablesOnStartup;}
    static void setListOfTablesOnStartup(boolean listOfTablesOnStartup) {_getListOfTablesOnStartup = listOfTablesOnStartup; _dirty = true;}
    /**
     * Only the three on/off options go back to true; the frame geometry and divider location are
     * kept. The dirty flag makes the next store() save the change.
     */
    static void setFormatValuesToDefault() {
	_fullyQualifyNames = true; 
	_quoteNames = true; 
	_getListOfTablesOnStartup = true; 
	_dirty = true;
    }
    static int getFrameX() {load(); return _frameX;}
    static void setFrameX(int frameX) {_frameX = frameX; _dirty = true;}
    static int getFrameY() {load(); return _frameY;}
    static void setFrameY(int frameY) {_frameY = frameY; _dirty = true;}
    static int getFrameWidth() {load(); return _frameWidth;}
    static void setFrameWidth(int frameWidth) {_frameWidth = frameWidth; _dirty = true;}
    static int getFrameHeight() {load(); return _frameHeight;}
    static void setFrameHeight(int frameHeight) {_frameHeight = frameHeight; _dirty = true;}
    static int getDividerLocation() {load(); return _dividerLocation;}
    static void setDividerLocation(int dividerLocation) {_dividerLocation = dividerLocation; _dirty = true;}

    // category and names for this preferences
    private static String _propertyFileName = Platform.getUserConfigurationDirectory()+".QueryEditor"+Integer.toString(11);

    // some member variables for properties
    private static boolean _dirty=false;
    /**
     * Guards load() so that the file is read at most once per run.
     */
    private static boolean _loaded=false;
    private static boolean _fullyQualifyNames=true;
    private static boolean _quoteNames=true;
    private static boolean _getListOfTablesOnStartup=true;

    /**
     * -1 is also the value reset() uses when the key is absent.
     */
    private static int _frameX=-1;
    private static int _frameY=-1;
    private static int _frameWidth=-1;
    private static int _frameHeight=-1;
    private static int _dividerLocation=-1;

    // Some constants
    private static final String FULLY_QUALIFY_NAMES="QueryEditor.fullyQualifyNames";
    private static final String QUOTE_NAMES="QueryEditor.quoteNames";
    private static final String GET_LIST_OF_TABLE_NAMES_ON_STARTUP="QueryEditor.getListOfTableNamesOnStartup";
    /**
     * These keys are used both as names in the file and as system property names, so they share
     * the JVM's system property namespace.
     */
    private static final String FRAME_X="QueryEditor.Frame.x";
    private static final String FRAME_Y="QueryEditor.Frame.y";
    private static final String FRAME_WIDTH="QueryEditor.Frame.width";
    private static final String FRAME_HEIGHT="QueryEditor.Frame.height";
    private static final String DIVIDER_LOCATION="QueryEditor.dividerLocation";
}

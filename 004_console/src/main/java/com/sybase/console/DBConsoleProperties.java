/*
 * Keeps the console window's position, size and two divider positions in static fields and
 * persists them in a per-user properties file. load reads that file once, layered over the system
 * properties, installs the result as the system properties, and reset then copies each value into
 * its field through Integer.getInteger with a default. Each setter marks the state dirty; store
 * does nothing unless the state is dirty, and otherwise pushes the fields back into the system
 * properties and writes the six keys to the file. Call load before reading the getters, or they
 * return the built-in defaults.
 */
package com.sybase.console;

import com.sybase.util.Platform;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

class DBConsoleProperties {

    // property keys
    private static final String FRAME_X = "DBConsole.Frame.x";
    private static final String FRAME_Y = "DBConsole.Frame.y";
    private static final String FRAME_WIDTH = "DBConsole.Frame.width";
    private static final String FRAME_HEIGHT = "DBConsole.Frame.height";
    private static final String DIVIDER_LOCATION = "DBConsole.dividerLocation";
    private static final String SUB_DIVIDER_LOCATION = "DBConsole.subDividerLocation";

    /**
     * The path is fixed when the class initializes: the user configuration directory with a name
     * appended.
     */
    private static String _propertyFileName = Platform.getUserConfigurationDirectory() +
                                              ".DBConsole" + 11;
    private static boolean _dirty = false;
    private static boolean _loaded = false;

    // default values, replaced by reset() once the property file is loaded
    private static int _frameX = 80;
    /**
     * Until load runs, these defaults come from the whole screen size; a 1920x1080 screen gives
     * width 1760, height 920, and both dividers (int)(0.33*920) = 303. The divider lines depend on
     * _frameHeight being declared above them.
     */
    private static int _frameY = 80;
    private static int _frameWidth = Toolkit.getDefaultToolkit().getScreenSize().width - 160;
    private static int _frameHeight = Toolkit.getDefaultToolkit().getScreenSize().height - 160;
    private static int _dividerLocation = (int)(0.33 * _frameHeight);
    private static int _subDividerLocation = (int)(0.33 * _frameHeight);

    /**
     * Load the property file.
     */
    static void load() {
        // The flag is set before the read, so a failed read is not retried and later calls leave
        // the fields untouched.
        if (_loaded) {
            return;
        } else {
            _loaded = true;
        }

        // The system properties serve as defaults, so lookups fall back to them for keys absent
        // from the file.
        Properties props = new Properties(System.getProperties());
        // A missing or unreadable file is ignored; reset then uses its built-in defaults.
        try {
            // read the existing file of properties
            props.load(new BufferedInputStream(new FileInputStream(_propertyFileName)));
        } catch (IOException ioe) {
        }
        // Integer.getInteger in reset reads system properties, so the file's keys must be
        // installed here first.
        System.setProperties(props);

        // copy the loaded values (or the defaults) into the fields
        reset();
    }


    /**
     * Store all values into the property file.
     */
    static void store() {
        if (!_dirty) {
            return; // no need to save anything
        }
        // The flag is cleared before writing, so after a failed write store does nothing more
        // until another setter runs.
        _dirty = false; // no need to store again
        try {
            System.setProperty(FRAME_X, String.valueOf(_frameX));
            System.setProperty(FRAME_Y, String.valueOf(_frameY));
            System.setProperty(FRAME_WIDTH, String.valueOf(_frameWidth));
            System.setProperty(FRAME_HEIGHT, String.valueOf(_frameHeight));
            System.setProperty(DIVIDER_LOCATION, String.valueOf(_dividerLocation));
            System.setProperty(SUB_DIVIDER_LOCATION, String.valueOf(_subDividerLocation));
            // The six keys are set in this object's own table; Properties.store writes only that
            // table and not the system-property defaults, so the file holds just these values.
            Properties props = new Properties(System.getProperties());
            props.setProperty(FRAME_X, System.getProperty(FRAME_X));
            props.setProperty(FRAME_Y, System.getProperty(FRAME_Y));
            props.setProperty(FRAME_WIDTH, System.getProperty(FRAME_WIDTH));
            props.setProperty(FRAME_HEIGHT, System.getProperty(FRAME_HEIGHT));
            props.setProperty(DIVIDER_LOCATION, System.getProperty(DIVIDER_LOCATION));
            props.setProperty(SUB_DIVIDER_LOCATION, System.getProperty(SUB_DIVIDER_LOCATION));
            
            FileOutputStream out = new FileOutputStream(_propertyFileName);
            props.store(out, "DBConsole user prefrerences");
            out.close();

        } catch (IOException ioe) {
            // The file name fills the {0} placeholder of the error text.
            Object[] arguments = { _propertyFileName };
            SybOptionPane.showConfirmDialog(null, SybMessageFormat.format(DBConsole.getI18NMessage("customizer.property.error"), arguments),
                                            DBConsole.getI18NMessage("customizer.property.error.title"),
                                            JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        } catch (ClassCastException cce) {
            // ignored
        } catch (NullPointerException ne) {
            // ignored
        }
    }


    /**
     * Reset the data from the property file.  (also called during 'load').
     */
    private static void reset() {

        Rectangle workArea = UIUtils.getWorkArea();
        
        // getInteger returns the default when the key is missing or is not a decodable integer:
        // DBConsole.Frame.x=200 gives 200, while DBConsole.Frame.x=abc gives 80.
        _frameX = Integer.getInteger(FRAME_X, 80).intValue();
        _frameY = Integer.getInteger(FRAME_Y, 80).intValue();
        _frameWidth = Integer.getInteger(FRAME_WIDTH, workArea.width - 160).intValue();
        _frameHeight = Integer.getInteger(FRAME_HEIGHT, workArea.height - 160).intValue();
        // The divider defaults use the height just read, so these lines must follow the height
        // line; a stored height of 900 with no stored divider gives 297.
        _dividerLocation = Integer.getInteger(DIVIDER_LOCATION, (int)(0.33 * _frameHeight)).intValue();
        _subDividerLocation = Integer.getInteger(SUB_DIVIDER_LOCATION, (int)(0.33 * _frameHeight)).intValue();

        _dirty = false; // no need to save immediately
    }


    static int getFrameX() {
        return _frameX;
    }


    /**
     * Each setter accepts any value without checking it and marks the state dirty even when the
     * value is unchanged.
     */
    static void setFrameX(int value) {
        _frameX = value;
        _dirty = true;
    }


    static int getFrameY() {
        return _frameY;
    }


    static void setFrameY(int value) {
        _frameY = value;
        _dirty = true;
    }


    static int getFrameWidth() {
        return _frameWidth;
    }


    static void setFrameWidth(int value) {
        _frameWidth = value;
        _dirty = true;
    }


    static int getFrameHeight() {
        return _frameHeight;
    }


    static void setFrameHeight(int value) {
        _frameHeight = value;
        _dirty = true;
    }


    static int getDividerLocation() {
        return _dividerLocation;
    }


    static void setDividerLocation(int value) {
        _dividerLocation = value;
        _dirty = true;
    }
    
    static int getSubDividerLocation() {
        return _subDividerLocation;
    }


    static void setSubDividerLocation(int value) {
        _subDividerLocation = value;
        _dirty = true;
    }

    /**
     * Only marks the properties as changed; there are no format values to reset.
     */
    static void setFormatValuesToDefault() {
        // Forces the next store to write the file even if no other value changed.
        _dirty = true;
    }

    
}

/*
 * Base for the file chooser's list resource bundle, adding lookups that degrade instead of
 * throwing: a missing bundle yields null and a missing key yields the key itself.
 */
package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This is the base class for the resources used by NativeFileChooser.
 * <p>
 * The bundle is loaded as com.sybase.util.NativeFileChooserResources.
 * </p>
 **/
abstract class NativeFileChooserResourcesBase extends ListResourceBundle
{
    static NativeFileChooserResourcesBase getBundle()
    {
        try
        {
            return (NativeFileChooserResourcesBase)ResourceBundle.getBundle( "com.sybase.util.NativeFileChooserResources" );
        }
        catch ( MissingResourceException e )
        {
            return null;
        }
    }

    String get( String key )
    {
        try
        {
            return super.getString( key );
        }
        catch ( MissingResourceException e )
        {
            return key;
        }
    }

    String getFormatted( String key, String param1 )
    {
        return SybMessageFormat.format( get( key ), new Object[] { param1 } );
    }

    /**
     * Formats the looked-up text with SybMessageFormat, filling {0} and {1} with the two
     * parameters in order.
     */
    String getFormatted( String key, String param1, String param2 )
    {
        return SybMessageFormat.format( get( key ), new Object[] { param1, param2 } );
    }

    /**
     * Returns the first character of the text, or of the key when the key is absent; expects a
     * non-empty value.
     */
    char getChar( String key )
    {
        return get(key).charAt(0);
    }

    static final String OVERWRITE_PROMPT = "OverwritePrompt";
    static final String ERR_FILE_NOT_FOUND  = "{0}\nFile not found.\nPlease verify the correct file name was given.";

}

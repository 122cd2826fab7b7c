/*
 * Holds the texts of the command-line source control and its configuration dialog as key and text
 * pairs, and looks them up without failing on a missing key. get falls back to the key itself, and
 * getMessage builds on that fallback: an unknown key that starts with E gets the general E text
 * instead. When arguments are given, getMessage fills them into the text's placeholders through
 * SybMessageFormat. SCCException passes its error code as the first argument, so error texts name
 * their own values from {1} on.
 */
package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the command-line source control and its configuration dialog.
 */
public class SCCResourcesBase extends ListResourceBundle
{
    static SCCResourcesBase getBundle()
    {
        return (SCCResourcesBase) ResourceBundle.getBundle("com.sybase.util.SCCResourcesBase");
    }

    /**
     * @return the text, or the key itself when it is missing
     */
    String get(String key)
    {
        try
        {
            return getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key yields its own name rather than an exception, so callers always get a
            // string to show.
            return key;
        }
    }

    /**
     * @return the text of the key formatted with the arguments; an error code without a text
     *         of its own gives the general error text
     */
    static String getMessage(String key, Object... args)
    {
        SCCResourcesBase res = getBundle();
        String s = res.get(key);
        // Example: getMessage("E-5", "-5") finds no "E-5" row, get returns "E-5" unchanged, so the
        // general "E" text is used with -5 as its {0}; a missing key not starting with E stays the
        // key itself.
        if (s.equals(key) && key.startsWith("E"))
            s = res.get("E");
        // With no arguments the text is returned without going through SybMessageFormat.
        return args.length == 0 ? s : SybMessageFormat.format(s, args);
    }

    public Object[][] getContents()
    {
        return _contents;
    }

    static final Object[][] _contents = {
        { "M1", "Source Control" },
        { "M2", "Command-Line Source Control" },
        { "M3", "The command \"{0}\" could not be run: {1}" },
        { "M4", "The source control configuration could not be read: {0}" },
        { "M5", "The source control configuration could not be saved: {0}" },
        { "BSCC01", "Source Control Configuration" },
        { "BSCC02", "&Commands:" },
        { "BSCC03", "Command &line:" },
        { "BSCC04", "&Import..." },
        { "BSCC05", "&Export..." },
        { "BSCC06", "&Reset..." },
        { "BSCC07", "OK" },
        { "BSCC08", "Cancel" },
        { "BSCC09", "Export Configuration" },
        { "BSCC10", "Source control configurations (*.{0})" },
        { "BSCC11", "Import Configuration" },
        { "BSCC12", "The configuration could not be exported: {0}" },
        { "BSCC13", "The configuration could not be imported: {0}" },
        { "CMD0", "Get" },
        { "CMD1", "Check Out" },
        { "CMD2", "Check In" },
        { "CMD3", "Undo Check Out" },
        { "CMD4", "Add" },
        { "CMD5", "Remove" },
        { "CMD6", "Compare" },
        { "CMD7", "History" },
        { "CMD8", "Rename" },
        { "CMD9", "Properties" },
        { "CMD10", "Options" },
        { "T1", "Reset Commands" },
        { "T2", "&Source control system:" },
        { "T3", "There are no command templates in {0}." },
        { "E", "The source control operation failed (error {0})." },
        { "E-14", "The source control system does not support this operation." },
        { "E-10000", "No source control system is installed." },
        { "E-10001", "The source control library {1} does not exist." },
        { "E-10002", "The source control library {1} could not be loaded." },
        { "E-10003", "The source control system is not installed properly." },
    };
}

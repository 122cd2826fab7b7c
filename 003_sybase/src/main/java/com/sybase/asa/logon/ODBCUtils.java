package com.sybase.asa.logon;

import com.sybase.asa.common.CommonUtils;
import com.sybase.asa.common.ProcessException;
import com.sybase.util.Platform;
import com.sybase.util.SybOptionPane;
import com.sybase.util.win32.Registry;
import com.sybase.util.win32.Win32Util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JOptionPane;

public class ODBCUtils {
    public static boolean isValidDSN(String dsnName) {
        // User DSNs are looked up first; system DSNs only when the user lookup finds nothing.
        boolean    result = isValidDSN(USER_DSN, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", dsnName);
        if(result == false) {
            result = isValidDSN(SYSTEM_DSN, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", dsnName);
        }

        return result;
    }

    private static boolean isValidDSN(int type, String path, String dsnName) {
        boolean result = true;

        // Don't give an incorrect answer if we don't have any registry functionality.  Assume the
        // DSN is valid.
        if (Registry.isInstalled() == true) {
            // A DSN counts as valid when its name has any value under the data sources key.
            result = Registry.getValue(type, path, dsnName) != null;

        }

        return result;
    }

    static void createDSN(int dataSrcType, String name, String description,
                                         File dataSrcDLL, Properties keys) {
        int type;

        // The type is checked before the platform test, so a bad type throws even on non-Windows
        // systems.
        if(dataSrcType != USER_DSN &&
           dataSrcType != SYSTEM_DSN) {
            throw new IllegalArgumentException("Invalid value for type: " + dataSrcType);
        }

        if (!Platform.isWindows()) {
            return;
        }

        // On Vista, system DSNs are also registered through dbdsn
        if(Platform.isVista() && dataSrcType == SYSTEM_DSN) {
            createVistaSystemDSN(name, keys);
        }

        // Registry root to write to: 1 for user DSNs, 0 for system DSNs
        if (dataSrcType == USER_DSN) {
            // The registry root numbers are the reverse of the USER_DSN and SYSTEM_DSN constants,
            // which are 0 and 1.
            type = 1;
        } else {
            type = 0;
        }

        if (!Registry.isInstalled()) {
            return;
        }

        // Delete the value for this data source in case it already exists
        deleteDSN(name, type);

        // Register the data source name under its subtree
        Registry.createKey(type, "Software\\ODBC\\ODBC.INI\\ODBC Data Sources");

        // The tree key for the data source must have, as it's value(!), the contents of locale
        // dependant description string
        Registry.setValue(type, "Software\\ODBC\\ODBC.INI\\ODBC Data Sources", name, description);

        // Now we record all of the keys needed to register a DSN under it's subtree
        String insertKey = "Software\\ODBC\\ODBC.INI\\" + name;
        Registry.createKey(type, insertKey);
        Registry.setValue(type, insertKey, "Driver", dataSrcDLL.getAbsolutePath());

        // Insert the extra keys now.
        Enumeration enumeration = keys.keys();
        while (enumeration.hasMoreElements()) {
            // Keys are turned into strings with toString, so non-String keys in the Properties are
            // written too.
            String key = enumeration.nextElement().toString();
            String value = keys.getProperty(key);
            Registry.setValue(type, insertKey, key, value);
        }
    }

    /**
     * Name and values are inserted unquoted, so a double quote or semicolon in them changes how
     * the command line splits.
     */
    private static void createVistaSystemDSN(String name, Properties keys) {
        // Builds a command line of the form: dbdsn -y -ws "<name>" -c "key=value;key=value..."

        StringBuilder cmdLine = new StringBuilder();
        cmdLine.append("dbdsn -y -ws \"");
        cmdLine.append(name);
        cmdLine.append("\" -c \"");
        Enumeration enumeration = keys.keys();
        boolean bComma = false;
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            String value = keys.getProperty(key);
            if (bComma) {
                cmdLine.append(';');
            }
            cmdLine.append(key);
            cmdLine.append('=');
            cmdLine.append(value);
            bComma = true;
        }
        cmdLine.append('"');

        try {
            CommonUtils.runProcess(null,null,cmdLine.toString(),null,null,"");
        } catch (ProcessException pe) {
            // Registration failures are ignored
        }
    }

    /**
     * type here is a registry root number, not USER_DSN or SYSTEM_DSN; createDSN passes the
     * converted value.
     */
    static void deleteDSN(String name, int type) {
        // Get the display name for the DSN - if it's not a valid key then there's
        // nothing to do
        String dispValue = Registry.getValue(type, "Software\\ODBC\\ODBC.INI\\ODBC Data Sources", name);
        // A DSN listed with an empty display value is left in place.
        if (dispValue != null && dispValue.length() > 0) {
            // Now delete the display value and the subkey for the DSN
            Registry.deleteValue(type, "Software\\ODBC\\ODBC.INI\\ODBC Data Sources", name);
            Registry.deleteKey(type, "Software\\ODBC\\ODBC.INI\\" + name);
        }
    }

    public static void openODBCAdministrator(Window parent) {
        boolean showErrorMessage = false;
        String  errorString = "";

        LogonResourcesBase lb = LogonResourcesBase.getBundle();
        if (!Platform.isWindows()) {
            return;
        }

        if (Platform.isVista()) {
            int rc = Win32Util.shellExecute("odbcad32.exe");
            // ShellExecute results of 32 or less mean failure; larger values mean success.
            if (rc <= 32) { // ShellExecute returned error code
                showErrorMessage = true;
                errorString = lb.getFormatted("\tError code={0}", String.valueOf(rc));
            }

        } else {
            try {
                Runtime.getRuntime().exec("odbcad32.exe");
            } catch (IOException e) {
                showErrorMessage = true;
                errorString = lb.getFormatted("CouldNotOpenODBCAdmin", e.getLocalizedMessage());
            }
        }

        if (showErrorMessage) {
            String parentTitle;
            if (parent instanceof Frame) {
                parentTitle = ((Frame)parent).getTitle();
            } else if (parent instanceof Dialog) {
                parentTitle = ((Dialog)parent).getTitle();
            } else {
                // This throws only after a launch failure; with a good launch, any parent is
                // accepted.
                throw new IllegalArgumentException("parent window must be a Frame or Dialog");
            }
            SybOptionPane.showMessageDialog(parent, errorString, parentTitle, JOptionPane.ERROR_MESSAGE);
        }
    }

    public static String getDefaultFileDSNFolder() {
        String result = null;

        if (Platform.isWindows() && Registry.isInstalled()) {
            String path = "SOFTWARE\\ODBC\\ODBC.INI\\ODBC File DSN";
            String key  = "DefaultDSNDir";
            // USER_DSN (0) is passed as the registry root here, unlike createDSN, which maps user
            // DSNs to 1.
            result = Registry.getValue(USER_DSN, path, key);
        }
        return result;
    }

    /**
     * Same as the Window overload, but uses the frame title without checking the window type.
     */
    public static void openODBCAdministrator(Frame frame) {
        boolean showErrorMessage = false;
        String  errorString = "";

        LogonResourcesBase lb = LogonResourcesBase.getBundle();
        if (!Platform.isWindows()) {
            return;
        }

        if (Platform.isVista()) {
            int rc = Win32Util.shellExecute("odbcad32.exe");
            if (rc <= 32) { // ShellExecute returned error code
                showErrorMessage = true;
                errorString = lb.getFormatted("\tError code={0}", String.valueOf(rc));
            }
        } else {
            try {
                Runtime.getRuntime().exec("odbcad32.exe");
            } catch (IOException e) {
                showErrorMessage = true;
                errorString = lb.getFormatted("CouldNotOpenODBCAdmin", e.getLocalizedMessage());
            }
        }

        if (showErrorMessage) {
            SybOptionPane.showMessageDialog(frame, errorString, frame.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Skips leading whitespace and any leading [..] sections, returning the rest from the first
     * other character. For example, "  [ODBC] DSN=x" gives "DSN=x". If the input is all headers or
     * whitespace, it is returned unchanged.
     */
    static String stripODBCHeader(String original) {
        boolean  foundEnd = false;
        String    altered = original;
        int           len = altered.length();

        for(int i=0; i < len; ++i) {
            char c = altered.charAt(i);

            // Keep searching until we find either a non-whitespace character
            // that is not a header
            if(!Character.isWhitespace(c)) {
                if(foundEnd) {
                    if(c == ']') { foundEnd = false; }
                } else if(c == '[') {
                    foundEnd = true;

                } else { altered = altered.substring(i);
                         break; }
            }
        }

        return altered;
    }

    public static boolean isTracingEnabled() {
        boolean result = false;
        if (Registry.isInstalled() == true) {
            String path = "SOFTWARE\\ODBC\\ODBC.INI\\ODBC";
            // Tracing counts as on only when the Trace value under the system root is exactly "1".
            String val  = Registry.getValue(SYSTEM_DSN, path, "Trace");
            result = (val != null && val.equals("1"));
        }
        return result;
    }

    private static boolean dbgEnabled() {
        return false;
    }

    public static final int USER_DSN = 0;
    public static final int SYSTEM_DSN = 1;
}

package com.sybase.ase.logon;

import com.sybase.asa.logon.Preferences;

/**
 * The saved settings of server connections that the connect code reads: whether a login
 * timeout applies, and its length in seconds.
 */
public class DSSettingsProxy {
    private static final String SECTION = "DSSettings";

    public static boolean getEnableLoginTimeout() {
        // A missing setting counts as false.
        return "true".equalsIgnoreCase(Preferences.load(SECTION, "enableLoginTimeout"));
    }

    /**
     * @return the timeout in seconds, 0 when none is saved
     */
    public static int getLoginTimeout() {
        // parseInt also throws NumberFormatException on a null, so a missing setting gives 0.
        try {
            return Integer.parseInt(Preferences.load(SECTION, "loginTimeout"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

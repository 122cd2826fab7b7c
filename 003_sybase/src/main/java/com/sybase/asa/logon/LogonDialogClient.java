package com.sybase.asa.logon;

import javax.swing.JDialog;

/**
 * Receives the OK of the logon dialog.
 */
public interface LogonDialogClient {

    /**
     * @param dialog the logon dialog, or null when a connection is tried before it opens
     * @param source the selected logon source
     * @return true if the logon succeeded and the dialog may close
     */
    boolean handleOK(JDialog dialog, LogonSource source);
}

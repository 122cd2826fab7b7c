package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLWarning;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * One kind of database that the logon dialog can connect to: its page of the dialog, the
 * connection information entered there, and the connection made from it.
 */
public interface LogonSource {

    /**
     * The source enables the dialog's OK button through its host.
     */
    void setLogonSourceHost(LogonSourceHost host);

    /**
     * @param onInit true when the source is selected as the dialog opens
     */
    void notifyLogonSourceSelected(boolean onInit);

    /**
     * @return true if the values entered can be used to connect
     */
    boolean validate();

    void notifyConnectOK();

    void notifyCancelClicked();

    /**
     * Values shown when the page is built; a source may ignore information of a kind it does not
     * use.
     */
    void setInitialConnectionInfo(AbstractConnectionInfo info);

    void destroy();

    Dimension getPreferredSize();

    /**
     * @param options the logon dialog's option bits
     * @return the page shown in the logon dialog for this source
     */
    JPanel getPanel(int options);

    String getHelpContextId();

    void setInitialFocus();

    /**
     * @return the connection information entered in this source
     */
    AbstractConnectionInfo getConnectionInfo();

    /**
     * Connects with the connection information of this source.
     * @param warnings                receives the warnings of the new connection, or null
     * @param ancillaryConnectionInfo values merged into the connection information, or null
     * @param classLoader             loader of the JDBC driver, or null
     * @return the connection, or null if the attempt failed and was reported
     */
    Connection connect(ArrayList<SQLWarning> warnings, AbstractConnectionInfo ancillaryConnectionInfo, ClassLoader classLoader);

    /**
     * Shows the failure to the user; connect calls it when the attempt fails.
     */
    void reportConnectionFailure(Exception ex);

    String getDisplayName();

    Icon getIcon();

    boolean hasHelp();

    void showHelp();

    void setHelpFolder(String location, String helpPrefix, String helpSuffix);

    /**
     * @return the items of the dialog's tools menu for this source, or null
     */
    Object[] getTools();

    void notifyToolClicked(int index);

    /**
     * Loader of the JDBC driver, used when connect is given none.
     */
    void setClassLoader(ClassLoader classLoader);
}

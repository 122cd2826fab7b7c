/*
 * Builds the two-tab page lazily on the first getPanel call and turns its fields into a
 * GenericConnectionInfo on request. Recently used data source names are loaded from Preferences
 * when the page is built and saved again after a successful connect. connect merges any ancillary
 * info and chooses the class loader. It then opens the connection and collects its warnings; an
 * SQLException is shown in a dialog and null is returned. The help viewer is created on the first
 * showHelp call and reused after that.
 */
package com.sybase.asa.logon;

import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.FontHelper;
import com.sybase.util.MRUComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybTextArea;
import com.sybase.util.win32.Registry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Logon page for any database reached through an ODBC data source: user, password and data
 * source, plus free-form parameters on an Advanced tab. The connection goes through a
 * GenericConnectionInfo.
 */
public class GenericDatabaseSource implements LogonSource {
    /**
     * Prefix and key under which the most-recently-used DSN list is saved and loaded through
     * Preferences.
     */
    private static final String SAVE_PREFIX = "GenericDatabaseSource";
    private static final String SAVE_DSN = "DSN";
    private static final int FIELD_WIDTH = 10;
    private static final int VERT_SPACING = 8;
    private static final int HORIZ_SPACING = 5;

    private LogonResourcesBase _res;
    private LogonSourceHost _host = null;
    private JPanel _panel = null;
    private JTabbedPane _tabbedPane = null;
    private JTextField _userid = null;
    private JPasswordField _password = null;
    private MRUComboBox _dsn = null;
    private SybTextArea _advanced = null;
    /**
     * Applied to the fields only by createGUI, so setInitialConnectionInfo must come before the
     * first getPanel call to show in the page; without a page, getConnectionInfo builds its result
     * from this.
     */
    private GenericConnectionInfo _initialConnectionInfo = null;
    /**
     * Set by setClassLoader and handed to every GenericConnectionInfo that getConnectionInfo
     * returns.
     */
    private ClassLoader _classLoader = null;
    private String _helpJARLocation = null;
    private String _helpPrefix;
    private String _helpSuffix;
    private HelpViewer _helpViewer = null;

    /**
     * @param options no option bits are read
     */
    public GenericDatabaseSource(int options) {
        _res = LogonResourcesBase.getBundle();
    }

    public void setLogonSourceHost(LogonSourceHost host) {
        _host = host;
    }

    public void notifyLogonSourceSelected(boolean onInit) {
        // OK is always enabled because validate accepts any input.
        _host.enableOKButton(true);
    }

    public boolean validate() {
        return true;
    }

    public void notifyConnectOK() {
        // Saves only when the page was built, since the combo box holds the list.
        if (_dsn != null) {
            Preferences.save(SAVE_PREFIX, SAVE_DSN, _dsn.getMRUList());
        }
    }

    public void notifyCancelClicked() {
    }

    public void setInitialConnectionInfo(AbstractConnectionInfo info) {
        // Info of any other type is ignored and the previous initial info is kept.
        if (info instanceof GenericConnectionInfo) {
            _initialConnectionInfo = (GenericConnectionInfo) info;
        }
    }

    /**
     * The initial info, class loader and help settings survive, so a later getPanel builds a fresh
     * page from them.
     */
    public void destroy() {
        _panel = null;
        _tabbedPane = null;
        _userid = null;
        _password = null;
        _dsn = null;
        _advanced = null;
        _host = null;
        _helpViewer = null;
    }

    public Dimension getPreferredSize() {
        // Builds the page if needed so there is a size to report.
        return getPanel(0).getPreferredSize();
    }

    public JPanel getPanel(int options) {
        if (_panel == null) {
            createGUI();
        }
        return _panel;
    }

    public String getHelpContextId() {
        // Index 1 is the Advanced tab, which createGUI adds second.
        return (_tabbedPane != null && _tabbedPane.getSelectedIndex() == 1)
                ? ILogonHelpConstants.HELP_GENERIC_DB_SRC_PAGE_2
                : ILogonHelpConstants.HELP_GENERIC_DB_SRC_PAGE_1;
    }

    public void setInitialFocus() {
        // Precondition: getPanel must have run first, because _userid is created there.
        _userid.requestFocus();
    }

    private void createGUI() {
        JPanel identification = new JPanel(new GridBagLayout());
        identification.setName(_res.get("Identification"));
        identification.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        _userid = new JTextField(FIELD_WIDTH);
        new FontHelper(_userid);
        _password = new JPasswordField(FIELD_WIDTH);
        // Recently used names come first; the registry names are appended after them.
        _dsn = new MRUComboBox(Preferences.load(SAVE_PREFIX, SAVE_DSN));
        addRegisteredDataSources(_dsn);
        addRow(identification, gbc, 0, _res.get("User:"), _userid);
        addRow(identification, gbc, 1, _res.get("Password:"), _password);
        addRow(identification, gbc, 2, _res.get("GENERIC_DATABASE_INSTRUCTIONS"), _dsn);
        // An empty filler row with weighty 1.0 takes the spare height and keeps the three rows at
        // the top.
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        identification.add(new JPanel(), gbc);

        JPanel advanced = new JPanel(new BorderLayout(0, VERT_SPACING));
        advanced.setName(_res.get("Advanced"));
        advanced.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        _advanced = new SybTextArea();
        SybLabel advancedLabel = new SybLabel(_res.get("Enter connection parameters, one per line, in the form \"name=value\""));
        advancedLabel.setLabelFor(_advanced);
        advanced.add(advancedLabel, BorderLayout.NORTH);
        advanced.add(new JScrollPane(_advanced), BorderLayout.CENTER);

        _tabbedPane = new JTabbedPane();
        _tabbedPane.addTab(identification.getName(), identification);
        _tabbedPane.addTab(advanced.getName(), advanced);
        _panel = new JPanel(new BorderLayout());
        _panel.add(_tabbedPane, BorderLayout.CENTER);

        // Runs last so that every field it fills already exists.
        if (_initialConnectionInfo != null) {
            setInitialValues(_initialConnectionInfo);
        }
    }

    /**
     * The caller's gbc is shared and modified: gridx, gridy, weightx and insets are overwritten on
     * each call, while anchor and fill stay as the caller set them. The label column does not
     * stretch; the field column takes the extra width.
     */
    private static void addRow(JPanel panel, GridBagConstraints gbc, int row, String label, java.awt.Component field) {
        SybLabel sybLabel = new SybLabel(label);
        sybLabel.setLabelFor(field);
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        panel.add(sybLabel, gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        panel.add(field, gbc);
    }

    /**
     * Adds the names of the user and system data sources, as the browse dialog reads them, after
     * the recently used ones. Without a registry only the recently used ones are offered.
     */
    private static void addRegisteredDataSources(MRUComboBox dsn) {
        if (!Registry.isInstalled()) {
            return;
        }
        // A case-insensitive set sorts the names and collapses names that differ only in case.
        TreeSet names = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        // Visits every root value from USER_DSN through SYSTEM_DSN inclusive.
        for (int root = ODBCUtils.USER_DSN; root <= ODBCUtils.SYSTEM_DSN; root++) {
            Vector values = Registry.enumerateValues(root, ODBCDataSource.DATA_SOURCES_KEY);
            if (values != null) {
                for (int i = 0; i < values.size(); i++) {
                    names.add(values.elementAt(i).toString());
                }
            }
        }
        // Removal also matches without regard to case, so a recent "Sales" drops a registered
        // "SALES".
        for (int i = 0; i < dsn.getItemCount(); i++) {
            names.remove(dsn.getItemAt(i).toString());
        }
        for (Object name : names) {
            dsn.addItem(name);
        }
    }

    /**
     * UID, PWD and DSN go to their fields, every other parameter to a line of the Advanced tab.
     */
    private void setInitialValues(GenericConnectionInfo info) {
        StringBuilder advanced = new StringBuilder();
        for (Enumeration e = info.getParameterNames(); e.hasMoreElements();) {
            String name = e.nextElement().toString();
            String value = info.getParameter(name);
            if (name.equals(GenericConnectionInfo.PID_USERNAME)) {
                _userid.setText(value);
            } else if (name.equals(GenericConnectionInfo.PID_PASSWORD)) {
                _password.setText(value);
            } else if (name.equals(GenericConnectionInfo.PID_DSN)) {
                _dsn.setSelectedItem(value);
            } else {
                // The newline goes only between entries, so the text has no trailing line break.
                if (advanced.length() > 0) {
                    advanced.append('\n');
                }
                advanced.append(name).append('=').append(value);
            }
        }
        _advanced.setText(advanced.toString());
    }

    public AbstractConnectionInfo getConnectionInfo() {
        if (_panel == null) {
            // No page was built, so nothing was typed and the initial info is carried over.
            GenericConnectionInfo info = new GenericConnectionInfo(_initialConnectionInfo);
            info.setClassLoader(_classLoader);
            return info;
        }
        GenericConnectionInfo info = new GenericConnectionInfo();
        String advanced = _advanced.getText().trim();
        if (advanced.length() != 0) {
            // Each run of CR/LF characters becomes one ';', so blank lines vanish:
            // "a=1\r\n\r\nb=2" gives "a=1;b=2". This merge happens before the fields below are
            // applied.
            info.mergeConnectionString(advanced.replaceAll("[\n\r]+", ";"));
        }
        String userid = _userid.getText().trim();
        // An empty field sets nothing, so any value the Advanced text gave stays in place.
        if (userid.length() != 0) {
            info.setUserName(userid);
        }
        // The password is not trimmed, unlike the user id, so leading and trailing spaces are
        // kept.
        String password = new String(_password.getPassword());
        if (password.length() != 0) {
            info.setPassword(password);
        }
        String dsn = _dsn.getStringValue().trim();
        if (dsn.length() != 0) {
            info.setParameter(GenericConnectionInfo.PID_DSN, dsn);
        }
        info.setClassLoader(_classLoader);
        return info;
    }

    public Connection connect(ArrayList<SQLWarning> warnings, AbstractConnectionInfo ancillaryConnectionInfo, ClassLoader classLoader) {
        GenericConnectionInfo info = (GenericConnectionInfo) getConnectionInfo();
        // Ancillary values are merged after the page's values; ancillary info of another type is
        // ignored.
        if (ancillaryConnectionInfo instanceof GenericConnectionInfo) {
            info.merge((GenericConnectionInfo) ancillaryConnectionInfo);
        }
        // A null loader keeps the one set through setClassLoader.
        if (classLoader != null) {
            info.setClassLoader(classLoader);
        }
        Connection connection = null;
        try {
            connection = info.getConnection();
            if (warnings != null) {
                // Warnings are copied in chain order and then cleared, but only when a list was
                // supplied to receive them.
                for (SQLWarning warning = connection.getWarnings(); warning != null; warning = warning.getNextWarning()) {
                    warnings.add(warning);
                }
                connection.clearWarnings();
            }
        } catch (SQLException e) {
            // Only an SQLException is caught; after the message is shown, connection is still null
            // and is returned as null.
            reportConnectionFailure(e);
        }
        return connection;
    }

    public void reportConnectionFailure(Exception ex) {
        SybOptionPane.showMessageDialog(getParentWindow(),
                _res.get("Could not connect to the database") + "\n" + ex.getLocalizedMessage(),
                _res.get("Error"), JOptionPane.ERROR_MESSAGE);
    }

    private Window getParentWindow() {
        // Null before the page is built or while it is not inside a window; the dialog then has no
        // parent.
        return (_panel == null) ? null : (Window) SwingUtilities.getAncestorOfClass(Window.class, _panel);
    }

    public String getDisplayName() {
        return _res.get("GENERIC_ODBC_DATABASE");
    }

    public Icon getIcon() {
        return new ImageIcon(LogonImages.getOdbc());
    }

    public boolean hasHelp() {
        // Help is offered only after setHelpFolder has been given a non-null location.
        return _helpJARLocation != null;
    }

    public void showHelp() {
        if (_helpViewer == null) {
            // If the lookup fails the viewer stays null, so the next call tries again.
            try {
                _helpViewer = FactoryHelp.getHelpViewer(_helpJARLocation, _helpPrefix, _helpSuffix);
            } catch (HelpNotFoundException e) {
                SybOptionPane.showMessageDialog(getParentWindow(), _res.get("Help could not be displayed."),
                        _res.get("Error"), JOptionPane.ERROR_MESSAGE);
            }
        }
        if (_helpViewer != null) {
            // The page opened depends on which tab is selected.
            _helpViewer.turnPage(getHelpContextId(), getParentWindow());
        }
    }

    public void setHelpFolder(String location, String helpPrefix, String helpSuffix) {
        _helpJARLocation = location;
        _helpPrefix = helpPrefix;
        _helpSuffix = helpSuffix;
    }

    /**
     * This source has no tools.
     */
    public Object[] getTools() {
        return null;
    }

    public void notifyToolClicked(int index) {
    }

    public void setClassLoader(ClassLoader classLoader) {
        _classLoader = classLoader;
    }
}

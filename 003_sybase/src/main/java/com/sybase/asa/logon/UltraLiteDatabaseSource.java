/*
 * Provides the UltraLite page of a logon dialog. It builds a Swing panel on the first getPanel
 * call: either a single identification page or tabs with an extra Advanced page. It fills the
 * panel from an initial UltraLiteConnectionInfo and turns the field values back into one for
 * connecting. If the panel was never built, connect and getConnectionInfo work from a clone of the
 * initial info, and a connect failure is held until setInitialFocus shows it. Failures are sorted
 * by exception type into a details dialog that lists the connection parameters with secrets
 * masked. The recently used database files and the last browse folder are kept through
 * Preferences.
 */
package com.sybase.asa.logon;

import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.MRUComboBox;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybTextArea;
import com.sybase.util.win32.Registry;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Serves as its own ActionListener, but only for the Browse button; actionPerformed ignores events
 * from any other source.
 */
public class UltraLiteDatabaseSource implements LogonSource, ActionListener {
    /**
     * Preference group shared by both keys below, so the MRU file list and the last browse folder
     * are stored side by side.
     */
    private static final String SAVE_PREFIX = "ULDatabaseSource";

    private static final String SAVE_DATABASE_FILE = "databaseFile";
    private static final String SAVE_LAST_DBF_FOLDER = "lastDBFFolder";
    private static final int FIELD_WIDTH = 10;
    /**
     * Pixel gaps used in the GridBag insets: vertical gap between rows, horizontal gap after
     * labels, and left indent of fields under a heading.
     */
    private static final int VERT_SPACING = 8;
    private static final int HORIZ_SPACING = 5;
    private static final int HORIZ_INDENT = 16;

    private JTabbedPane _tabbedPane = null;
    private JPanel _identificationPanel = null;
    private JPanel _advancedPanel = null;

    private SybLabel _useridLabel = null;
    private JTextField _userid = null;
    private SybLabel _passwordLabel = null;
    private JTextField _password = null;
    private MRUComboBox _databaseFile = null;
    private SybButton _browseDatabaseFile = null;
    private SybLabel _databaseKeyLabel = null;
    private JPasswordField _databaseKey = null;
    /**
     * Kept in a field so destroyGUI can detach the same listener instance from the combo editor's
     * document.
     */
    private DocumentListener _databaseFileDocumentListener = null;
    /**
     * Stays null in the simplified layout because no Advanced tab is built; buildConnectionString,
     * setInitialValues, resetControls and getConnectionInfo all check for that.
     */
    private SybTextArea _advanced = null;
    /**
     * Only stored by setClassLoader and returned by getClassLoader; connecting uses the class
     * loader passed to connect instead.
     */
    private ClassLoader _classLoader = null;

    private boolean _simplified = false;
    /**
     * Non-null only after setHelpFolder; hasHelp reports help as available on exactly that
     * condition.
     */
    private String _helpJARLocation = null;
    private String _helpPrefix;
    private String _helpSuffix;
    /**
     * Created on the first successful showHelp and reused afterwards; destroy drops it.
     */
    private HelpViewer _helpViewer = null;

    private LogonResourcesBase _res = null;
    private JPanel _panel = null;
    private UltraLiteConnectionInfo _initialConnectionInfo = null;
    /**
     * Set when a connect without a built panel fails; setInitialFocus shows it once and then
     * clears it.
     */
    private Exception _initialException = null;
    private LogonSourceHost _host = null;
    /**
     * Built by getTools; notifyToolClicked indexes into it, so it must come from an earlier
     * getTools call.
     */
    private Object[] _tools = null;
    /**
     * IDs carried by the Tool entries so notifyToolClicked can dispatch on the ID rather than on
     * the position in the array.
     */
    private static final int TEST_CONNECTION_TOOL_ID = 1;
    private static final int CE_PROXY_PORT_TOOL_ID = 2;

    /**
     * Only bit 0 of options is read: options 1 or 3 give the single-page layout, 0 or 2 give the
     * tabbed layout with the Advanced page.
     */
    public UltraLiteDatabaseSource(int options) {
        // bit 0 selects the simplified single-page layout
        _simplified = (options & 1) != 0;
        _res = LogonResourcesBase.getBundle();
    }

    @Override
    public void setLogonSourceHost(LogonSourceHost host) {
        _host = host;
    }

    @Override
    public void notifyLogonSourceSelected(boolean wasCancelled) {
        // Selecting this source always enables OK, and validate always returns true, so no field
        // has to be filled before OK is allowed.
        _host.enableOKButton(true);
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void notifyConnectOK() {
        // Saves the MRU list only when the panel was built; createIdentificationPanel reloads this
        // list into the combo the next time.
        if (_databaseFile != null) {
            Preferences.save(SAVE_PREFIX, SAVE_DATABASE_FILE, _databaseFile.getMRUList());
        }
    }

    @Override
    public void notifyCancelClicked() {
        // Not used.  Only here to satisfy the LogonSource interface.
    }

    @Override
    public void setInitialConnectionInfo(AbstractConnectionInfo info) {
        // Any other connection info type is ignored, which leaves the earlier initial info in
        // place.
        if (info instanceof UltraLiteConnectionInfo) {
            _initialConnectionInfo = (UltraLiteConnectionInfo)info;
        }
    }

    @Override
    public void destroy() {
        // Releases the widgets and their listeners first, then drops the resources, the initial
        // info, the help viewer and the host.
        destroyGUI();
        _res = null;
        _initialConnectionInfo = null;
        _helpViewer = null;
        _host = null;
    }

    @Override
    public Dimension getPreferredSize() {
        // Size comes from the panel, which is built here if needed.
        return getPanel(0).getPreferredSize();
    }

    @Override
    public JPanel getPanel(int panel) {
        // Built lazily on the first call; the same panel is returned whatever index is passed.
        if (_panel == null) {
            createGUI();
        }

        return _panel;
    }

    @Override
    public String getHelpContextId() {
        String contextID;

        // The simplified layout has no tab pane, so it always maps to page 1; in the tabbed layout
        // only tab index 1 (Advanced) maps to page 2.
        if (_tabbedPane == null) {
            contextID = "HELP_UL_DB_SRC_PAGE_1";
        } else {
            switch (_tabbedPane.getSelectedIndex()) {
                case 1:
                    contextID = "HELP_UL_DB_SRC_PAGE_2";
                    break;

                default:
                    contextID = "HELP_UL_DB_SRC_PAGE_1";
            }
        }

        return contextID;
    }

    /**
     * Callback that receives each name/value pair found by buildConnectionString, so one walk over
     * the fields can feed different consumers.
     */
    interface ConnectionStringBuilder {
        void addParm(String name, String value);
    }

    /**
     * Walks the fields in a fixed order: UID, PWD, DBF, DBKEY, then the Advanced lines. Empty
     * values are skipped. DBKEY is passed as a run of echo characters of the same length as the
     * key, not as the key itself; for example, key "abc" with echo '*' gives "***".
     */
    private void buildConnectionString(ConnectionStringBuilder builder) {
        if (_userid.getText().trim().length() != 0) {
            builder.addParm("UID", _userid.getText().trim());
        }

        if (_password.getText().trim().length() != 0) {
            builder.addParm("PWD", _password.getText().trim());
        }

        String dbfName = _databaseFile.getStringValue();
        if ((dbfName != null) && (dbfName.length() != 0)) {
            builder.addParm("DBF", dbfName);
        }

        char[] keyArray = _databaseKey.getPassword();
        char keyEchoChar;
        // When the echo character has been cleared, '*' is used so the key is still masked.
        if (_databaseKey.echoCharIsSet()) {
            keyEchoChar = _databaseKey.getEchoChar();
        } else {
            keyEchoChar = '*';
        }
        if ((keyArray != null) && (keyArray.length != 0)) {
            int keyLength = keyArray.length;
            for (int i = 0; i < keyLength; i++) {
                keyArray[i] = keyEchoChar;
            }

            builder.addParm("DBKEY", new String(keyArray));
        }

        if (_advanced != null) {
            String advancedString = _advanced.getText().trim();
            if (advancedString.length() != 0) {
                // Splitting on both CR and LF means blank lines and CRLF pairs produce no empty
                // tokens. For "A=b=c\r\n\r\nFOO\n=v", "A=b=c" gives name A with value "b=c",
                // because only the first '=' splits. "FOO" has no '=' and "=v" has an empty name,
                // so both are skipped.
                StringTokenizer stringTokenizer = new StringTokenizer(advancedString, "\n\r");
                while (stringTokenizer.hasMoreTokens()) {
                    String token = stringTokenizer.nextToken();
                    int j = token.indexOf("=");
                    if (j == -1) {
                        // not a name=value pair; skip it
                        continue;
                    }

                    // skip entries with an empty name
                    String tokenName = token.substring(0, j).trim();
                    // Name and value are trimmed, so "  CON = x " is passed as CON and x.
                    if (tokenName.length() != 0) {
                        builder.addParm(tokenName, token.substring(j + 1).trim());
                    }
                }
            }
        }
    }

    /**
     * A stored failure from a connect without a built panel takes priority over focusing; it is
     * shown once, and later calls focus the user field. The panel must already exist, because
     * _userid is used directly.
     */
    @Override
    public void setInitialFocus() {
        if (_initialException != null) {
            displayError(_initialException);
            _initialException = null;
        } else {
            _userid.requestFocus();
        }
    }

    /**
     * Builds the widgets, then loads initial values, then sets enablement. Only the identification
     * page exists in simplified mode; otherwise it and the Advanced page become tabs.
     */
    private void createGUI() {
        _panel = new JPanel();
        _panel.setLayout(new BoxLayout(_panel, BoxLayout.Y_AXIS));

        if (_simplified) {
            _identificationPanel = createIdentificationPanel();
            _panel.add(_identificationPanel);
        } else {
            _tabbedPane = new JTabbedPane();
            _identificationPanel = createIdentificationPanel();
            // Tab titles come from the names that the create methods give their returned panels.
            _tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
            _advancedPanel = createAdvancedPanel();
            _tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);
            _panel.add(_tabbedPane);
        }

        // Remove the RETURN binding from the text fields so that RETURN
        // reaches the dialog's default button
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Runs after the panels are created, because the fields only exist from that point on.
        _userid.getKeymap().removeKeyStrokeBinding(ks);
        _password.getKeymap().removeKeyStrokeBinding(ks);

        // Values are loaded before enableControls so that the key field's enabled state matches
        // the database file already filled in.
        setInitialValues();
        enableControls();
    }

    /**
     * Builds two GridBag grids: user and password, then database file and key. They are stacked
     * with a separator between them and glue below. The row counter i keeps counting into the
     * second grid, so that grid starts at row 3; GridBag gives rows without components no height.
     */
    private JPanel createIdentificationPanel() {
        int i = 0; // current row of the Grid Bag Layout
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;

        // User identification fields
        ImageIcon identifyIcon = new ImageIcon(LogonImages.getIdentification());
        SybLabel label1 = new SybLabel(_res.get("The following values are used to identify yourself to the database"));
        label1.setIconTextGap(10);
        label1.setIcon(identifyIcon);
        gbc.gridx = 0;
        gbc.gridy = i++;
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        // REMAINDER makes the heading span every column of the grid.
        panel.add(label1, gbc);

        _useridLabel = new SybLabel(_res.get("User:"));
        gbc.gridx = 0;
        gbc.gridy = i;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, HORIZ_INDENT, 0, HORIZ_SPACING);
        panel.add(_useridLabel, gbc);

        _userid = new JTextField(FIELD_WIDTH);
        new FontHelper(_userid);
        gbc.gridx = 1;
        gbc.gridy = i++;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        panel.add(_userid, gbc);
        _useridLabel.setLabelFor(_userid);

        _passwordLabel = new SybLabel(_res.get("Password:"));
        gbc.gridx = 0;
        gbc.gridy = i;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(VERT_SPACING, HORIZ_INDENT, 0, HORIZ_SPACING);
        panel.add(_passwordLabel, gbc);

        _password = new JPasswordField(FIELD_WIDTH);
        gbc.gridx = 1;
        gbc.gridy = i++;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(VERT_SPACING, 0, 0, 0);
        panel.add(_password, gbc);
        _passwordLabel.setLabelFor(_password);

        // Database identification fields
        JPanel databasePanel = new JPanel(new GridBagLayout());
        ImageIcon databaseIcon = new ImageIcon(LogonImages.getDatabase32x32());
        SybLabel label2 = new SybLabel(_res.get("The following information identifies the database"));
        label2.setIconTextGap(10);
        label2.setIcon(databaseIcon);
        label2.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        gbc.gridx = 0;
        gbc.gridy = i++;
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        databasePanel.add(label2, gbc);

        SybLabel label3 = new SybLabel(_res.get("Database file:"));
        gbc.gridx = 0;
        gbc.gridy = i;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        // NONE keeps the label at its natural width; the combo that follows switches fill back to
        // HORIZONTAL so it stretches.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        databasePanel.add(label3, gbc);

        // Seeded with the MRU list saved by notifyConnectOK, so earlier files can be picked from
        // the list.
        _databaseFile = new MRUComboBox(Preferences.load(SAVE_PREFIX, SAVE_DATABASE_FILE));
        new FontHelper(_databaseFile);
        // Limits the combo to about 40 'm' widths so a long saved path does not widen the whole
        // dialog.
        setComboBoxPreferredWidth(_databaseFile, 40);
        gbc.gridx = 1;
        gbc.gridy = i;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        databasePanel.add(_databaseFile, gbc);
        label3.setLabelFor(_databaseFile);

        _browseDatabaseFile = new SybButton(_res.get("&Browse..."));
        _browseDatabaseFile.addActionListener(this);
        gbc.gridx = 2;
        gbc.gridy = i++;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        databasePanel.add(_browseDatabaseFile, gbc);

        SybLabel label4 = new SybLabel(_res.get("Database key:"));
        gbc.gridx = 0;
        gbc.gridy = i;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        // The doubled indent places the key label under the file label, marking the key as
        // belonging to that file.
        gbc.insets = new Insets(0, HORIZ_INDENT * 2, VERT_SPACING, HORIZ_SPACING);
        databasePanel.add(label4, gbc);

        _databaseKey = new JPasswordField();
        gbc.gridx = 1;
        gbc.gridy = i++;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        databasePanel.add(_databaseKey, gbc);
        label4.setLabelFor(_databaseKey);
        _databaseKeyLabel = label4;

        // Add a listener to the database file combo
        JTextField textField = (JTextField)_databaseFile.getEditor().getEditorComponent();
        // Listens to the editor's document rather than to selection, so each keystroke in the file
        // name updates the key field at once.
        _databaseFileDocumentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent e) {
                enableDatabaseKeyField();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                enableDatabaseKeyField();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                enableDatabaseKeyField();
            }
        };
        textField.getDocument().addDocumentListener(_databaseFileDocumentListener);

        // Assemble the panels
        JPanel returnPanel = new JPanel(new GridBagLayout());
        returnPanel.setName(_res.get("Identification"));
        returnPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.anchor = GridBagConstraints.WEST;
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.fill = GridBagConstraints.HORIZONTAL;
        returnPanel.add(panel, gbc1);
        gbc1.gridy = 1;
        gbc1.insets = new Insets(VERT_SPACING, 0, VERT_SPACING, 0);
        returnPanel.add(new JSeparator(), gbc1);
        gbc1.gridy = 2;
        gbc1.insets = new Insets(0, 0, 0, 0);
        returnPanel.add(databasePanel, gbc1);
        gbc1.gridy = 3;
        gbc1.weightx = 1.0;
        gbc1.weighty = 1.0;
        gbc1.fill = GridBagConstraints.BOTH;
        // The glue in the last row takes all spare height (weighty 1), which keeps the fields
        // pinned to the top of the page.
        returnPanel.add(Box.createVerticalGlue(), gbc1);

        return returnPanel;
    }

    /**
     * Only narrows, never widens. With an 'm' width of 8 pixels and 40 characters the limit is
     * 320: a preferred width of 500 becomes 320, while 250 stays as it is.
     */
    private static void setComboBoxPreferredWidth(JComboBox cb, int characters) {
        Dimension preferredSize = cb.getPreferredSize();
        FontMetrics fm = cb.getFontMetrics(cb.getFont());
        int width = fm.charWidth('m') * characters;

        if (preferredSize.width > width) {
            preferredSize.width = width;
            cb.setPreferredSize(preferredSize);
        }
    }

    /**
     * Builds the Advanced page: a label and a scrolled text area that takes all spare space. Text
     * typed here is read back as name=value lines by buildConnectionString and getConnectionInfo.
     */
    private JPanel createAdvancedPanel() {
        int i = 0; // current row of the Grid Bag Layout

        JPanel connPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;

        // Connection parameters text area
        SybLabel label = new SybLabel(_res.get("Enter connection parameters, one per line, in the form \"name=value\""));
        label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        gbc.gridx = 0;
        gbc.gridy = i++;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        connPanel.add(label, gbc);

        _advanced = new SybTextArea();
        // make tab move focus rather than add a tab to the text
        _advanced.setTabMovesFocus(true);
        JScrollPane scrollPane = new JScrollPane(_advanced);
        gbc.gridx = 0;
        gbc.gridy = i++;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        connPanel.add(scrollPane, gbc);
        label.setLabelFor(_advanced);

        // Assemble the panels
        JPanel returnPanel = new JPanel(new GridBagLayout());
        returnPanel.setName(_res.get("Advanced"));
        returnPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.anchor = GridBagConstraints.WEST;
        gbc1.gridx = 0;
        gbc1.weightx = 1.0;
        gbc1.gridy = 0;
        gbc1.insets = new Insets(0, 0, 0, 0);
        gbc1.weighty = 1.0;
        gbc1.fill = GridBagConstraints.BOTH;
        returnPanel.add(connPanel, gbc1);

        return returnPanel;
    }

    private void enableControls() {
        enableDatabaseKeyField();
    }

    /**
     * Enables the key label and field only when the file editor holds non-empty text. It reads the
     * editor item, not the selected item, so text that is typed but not yet committed counts. It
     * is called from the document listener, so both key widgets must already exist.
     */
    final void enableDatabaseKeyField() {
        boolean enable = false;

        if (_databaseFile != null) {
            // Get the text from the file name field
            Object item = _databaseFile.getEditor().getItem();

            if (item != null) {
                String fileName = item.toString();
                if ((fileName != null) && (fileName.length() > 0)) {
                    enable = true;
                }
            }
        }

        _databaseKeyLabel.setEnabled(enable);
        _databaseKey.setEnabled(enable);
    }

    /**
     * Clears every field first, so any parameter missing from the initial info shows as empty
     * rather than keeping an older value.
     */
    private void setInitialValues() {
        resetControls();
        if (_initialConnectionInfo != null) {
            setInitialValues(_initialConnectionInfo);
        }
    }

    /**
     * UID, PWD, DBF and DBKEY go to their own fields; every other parameter becomes a name=value
     * line in the Advanced text, quoted where quoteIfNeeded requires. The name match is
     * case-sensitive, so a parameter named "uid" is placed in the Advanced text rather than in the
     * user field.
     */
    private void setInitialValues(UltraLiteConnectionInfo connInfo) {
        StringBuffer advInfo = null;

        for (Enumeration tokens = connInfo.getParameterNames(); tokens.hasMoreElements();) {
            String name = tokens.nextElement().toString();
            String value = connInfo.getParameter(name);

            if (name.equals("UID")) {
                _userid.setText(value);
            } else if (name.equals("PWD")) {
                _password.setText(value);
            } else if (name.equals("DBF")) {
                _databaseFile.setSelectedItem(value);
            } else if (name.equals("DBKEY")) {
                _databaseKey.setText(value);
            } else {

                if (advInfo == null) {
                    advInfo = new StringBuffer(64);
                } else {
                    advInfo.append('\n');
                }
                advInfo.append(name);
                advInfo.append('=');
                advInfo.append(UltraLiteConnectionInfo.quoteIfNeeded(value));
            }
        }

        // Only set the advanced text if it exists and the Advanced tab has been created
        if ((advInfo != null) && (_advanced != null)) {
            // In simplified mode the other parameters are kept in the initial info but are not
            // shown.
            _advanced.setText(advInfo.toString());
        }
    }

    private void resetControls() {
        _userid.setText("");
        _password.setText("");
        // A null selection clears the combo, so no file is pre-filled.
        _databaseFile.setSelectedItem(null);
        _databaseKey.setText("");
        if (_advanced != null) {
            _advanced.setText("");
        }
    }

    /**
     * Runs only when the panel was built. It detaches the document listener and the button
     * listener so those widgets stop calling back into this object, then empties the panel.
     */
    private void destroyGUI() {
        if (_panel != null) {
            _tabbedPane = null;
            _identificationPanel = null;
            _advancedPanel = null;
            _userid = null;
            _useridLabel = null;
            _password = null;
            _passwordLabel = null;
            // Must run before _databaseFile is nulled, because the listener is reached through the
            // combo's editor.
            if (_databaseFileDocumentListener != null) {
                ((JTextField)_databaseFile.getEditor().getEditorComponent()).getDocument().removeDocumentListener(_databaseFileDocumentListener);
                _databaseFileDocumentListener = null;

            }
            _databaseFile = null;
            _databaseKeyLabel = null;
            _databaseKey = null;
            _advanced = null;
            _browseDatabaseFile.removeActionListener(this);
            _browseDatabaseFile = null;
            DialogUtils.removeComponents(_panel);
            _panel = null;
        }
    }

    /**
     * Dispatches the Browse button's click to the file chooser.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == _browseDatabaseFile) {
            handleBrowseDBF();
        }
    }

    /**
     * Opens the chooser in the last saved folder, or in the working directory when none is saved,
     * with the current combo file preselected. On approval it puts the chosen path in the combo
     * and saves the file's parent folder for the next browse.
     */
    private void handleBrowseDBF() {
        SybFileChooser sfc = new SybFileChooser(17);

        String lastFolder = Preferences.load(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER);
        if (lastFolder == null) {
            lastFolder = System.getProperty("user.dir");
        }
        File lastFolderFile = new File(lastFolder);

        sfc.setTitle(_res.get("Database File"));
        String buffer = _databaseFile.getStringValue();
        File dbFile = null;
        if ((buffer != null) && (buffer.length() != 0)) {
            dbFile = new File(buffer);
        }
        SybFileFilter[] filters = new SybFileFilter[] { new SybFileFilter(new String[]{
                "udb",
                "pdb"
            }, _res.get("ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION")),
            new SybFileFilter("udb", _res.get("ULTRALITE_DATABASE_FILE_DESCRIPTION")),
            new SybFileFilter("pdb", _res.get("ULTRALITE_PALM_DATABASE_FILE_DESCRIPTION")) };

        // Index 0 makes the combined udb/pdb filter the one selected at first.
        sfc.setFilters(filters, 0);
        if (sfc.showDialog(getParentWindow(), lastFolderFile, dbFile)) {
            File selectedFile = sfc.getSelectedFile();
            _databaseFile.setSelectedItem(selectedFile.toString());
            Preferences.save(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER, selectedFile.getParent());
        }
    }

    /**
     * Nearest Window ancestor of the panel; used as owner for the chooser, the error dialogs, help
     * and the proxy-port dialog.
     */
    private Window getParentWindow() {
        return (Window)SwingUtilities.getAncestorOfClass(Window.class, _panel);
    }

    /**
     * Without a built panel it returns a clone of the initial info, so that info must have been
     * set. Otherwise empty user, password, file and key become null so they are left unset.
     * Advanced lines are joined with ';' and merged after the fields; for example, "A=1\n\nB=2"
     * becomes "A=1;B=2".
     */
    @Override
    public AbstractConnectionInfo getConnectionInfo() {
        if (_panel == null) {
            // GUI never loaded - return the ConnectionInfo passed in
            return (UltraLiteConnectionInfo)_initialConnectionInfo.clone();
        }

        UltraLiteConnectionInfo connectionInfo = new UltraLiteConnectionInfo();

        // Identification fields
        String userid = _userid.getText().trim();
        if (userid.length() == 0) {
            userid = null;
        }
        connectionInfo.setUserName(userid);

        String password = _password.getText().trim();
        if (password.length() == 0) {
            password = null;
        }
        connectionInfo.setPassword(password);

        String dbFileValue = _databaseFile.getStringValue().trim();
        if (dbFileValue != null && dbFileValue.length() == 0) {
            dbFileValue = null;
        }
        connectionInfo.setDatabaseFileName(dbFileValue);

        // The key is not trimmed, unlike the other fields, so leading or trailing spaces stay part
        // of it.
        String databaseKey = new String(_databaseKey.getPassword());
        if (databaseKey.length() == 0) {
            databaseKey = null;
        }
        connectionInfo.setDBKey(databaseKey);

        // Advanced text area - multiple token value pairs separated by a newline
        if (_advanced != null) {
            String advString = _advanced.getText().trim();
            if (advString.length() != 0) {
                advString = advString.replaceAll("[\n\r]+", ";");
                connectionInfo.mergeConnectionString(advString);
            }
        }

        return connectionInfo;
    }

    /**
     * Ancillary info is used only when it is UltraLite info. Without a built panel it connects
     * silently from the initial info; otherwise it reads the fields and reports errors in a
     * dialog.
     */
    @Override
    public Connection connect(ArrayList<SQLWarning> warnings, AbstractConnectionInfo ancillaryConnectionInfo, ClassLoader projectClassLoader) {
        Connection connection = null;
        UltraLiteConnectionInfo ancConInfo = null;

        if (ancillaryConnectionInfo instanceof UltraLiteConnectionInfo) {
            ancConInfo = (UltraLiteConnectionInfo)ancillaryConnectionInfo;
        }

        if (_panel == null) {
            // GUI never loaded - just connect with the initial ConnectionInfo passed in
            UltraLiteConnectionInfo connectionInfoCopy = (UltraLiteConnectionInfo)_initialConnectionInfo.clone();

            // The merge and the class loader are applied to a clone, so the stored initial info
            // stays as it was given.
            if (ancConInfo != null) {
                connectionInfoCopy.merge(ancConInfo);
            }

            if (projectClassLoader != null) {
                connectionInfoCopy.setClassLoader(projectClassLoader);
            }

            try {
                connection = connectionInfoCopy.getConnection();
            } catch (Exception e) {
                // No dialog is possible without a panel, so the exception is kept, the result
                // stays null, and setInitialFocus reports it later.
                _initialException = e;
            }
        } else {
            // GUI must be displayed
            connection = connectFromUI(warnings, ancConInfo, projectClassLoader);
        }

        return connection;
    }

    /**
     * Builds the info from the fields, sets the class loader, then merges the ancillary info. On
     * success, warnings are copied into the caller's list and cleared on the connection so they
     * are not reported twice. Only SQLException is caught and shown; the method then returns null.
     */
    private Connection connectFromUI(ArrayList<SQLWarning> warnings, UltraLiteConnectionInfo ancillaryConnectionInfo, ClassLoader projectClassLoader) {
        Connection connection = null;
        UltraLiteConnectionInfo connectionInfo = (UltraLiteConnectionInfo)getConnectionInfo();

        if (projectClassLoader != null) {
            connectionInfo.setClassLoader(projectClassLoader);
        }

        if (ancillaryConnectionInfo != null) {
            connectionInfo.merge(ancillaryConnectionInfo);
        }

        try {
            connection = connectionInfo.getConnection();
            if (warnings != null) {
                for (SQLWarning warning = connection.getWarnings(); warning != null; warning = warning.getNextWarning()) {
                    warnings.add(warning);
                }
                connection.clearWarnings();
            }
        } catch (SQLException se) {
            displayError(se);
        }

        return connection;
    }

    @Override
    public void reportConnectionFailure(Exception ex) {
        displayError(ex);
    }

    /**
     * Chooses the message by exception type: a missing driver class gets the classpath listing, an
     * SQLException gets its codes and chain, and anything else gets just its message.
     */
    private void displayError(Exception e) {
        if (e instanceof java.lang.ClassNotFoundException) {
            handleDriverNotFound(e);
        } else if (e instanceof java.sql.SQLException) {
            handleSQLException((java.sql.SQLException)e);
        } else {
            handleGenericException(e);
        }
    }

    /**
     * Nothing is added to the details, so the dialog shows only the message and the connection
     * parameters.
     */
    private void handleGenericException(Exception e) {
        StringBuffer details = new StringBuffer();
        displayConnectionError(e.getLocalizedMessage(), null, details.toString());
    }

    /**
     * For UltraLite messages the summary is the message with the ODBC header stripped. Error code
     * -103 also brings the identification tab forward and focuses the user field. For other
     * messages, the stripped text of the next chained exception is added to the details. The
     * four-argument displayConnectionError then adds the raw message, error code and SQL state.
     */
    private void handleSQLException(SQLException se) {
        String summaryMsg = null;
        String additionalMsg = null;
        StringBuffer details = new StringBuffer();
        String newline = System.getProperty("line.separator");
        int dbErrorCode = 0;
        String sqlState = null;

        if (se.getNextException() != null) {
            dbErrorCode = se.getNextException().getErrorCode();
        }

        sqlState = se.getSQLState();

        if ((se.getMessage()).indexOf("[UltraLite Database]") != -1) {
            switch (se.getErrorCode()) {
                case -103:
                    summaryMsg = ODBCUtils.stripODBCHeader(se.getLocalizedMessage());
                    // bring the user field into view so the credentials can be corrected
                    if (_tabbedPane != null) {
                        // Only the tabbed layout needs switching; in simplified mode the user
                        // field is always on the single page.
                        _tabbedPane.setSelectedComponent(_identificationPanel);
                    }
                    _userid.requestFocus();
                    break;

                default:
                    summaryMsg = ODBCUtils.stripODBCHeader(se.getLocalizedMessage());
            }
        } else {
            if ((se.getMessage()).indexOf("[Microsoft][ODBC Driver Manager]") != -1) {
            }

            summaryMsg = ODBCUtils.stripODBCHeader(se.getLocalizedMessage());
            SQLException nextError = se.getNextException();

            if (nextError != null) {
                details.append(ODBCUtils.stripODBCHeader(nextError.getLocalizedMessage()));
                details.append(newline);
            }
        }
        displayConnectionError(se, summaryMsg, additionalMsg, details.toString());
    }

    /**
     * The details name the missing class and then list each classpath entry on its own line,
     * indented four spaces, to show where the driver was looked for.
     */
    private void handleDriverNotFound(Exception cnfe) {
        String newline = System.getProperty("line.separator");

        StringBuffer buf = new StringBuffer(128);
        buf.append(_res.get("Missing JDBC driver"));
        buf.append(newline);
        buf.append(cnfe.getLocalizedMessage());
        buf.append(newline);
        buf.append(newline);
        buf.append(_res.get("Classpath"));
        buf.append(newline);

        String classPath = System.getProperty("java.class.path");
        String[] classPathEntries = classPath.split(File.pathSeparator);
        for (int i = 0; i < classPathEntries.length; i++) {
            buf.append("    ");
            buf.append(classPathEntries[i]);
            buf.append(newline);
        }

        String topMsg = _res.get("The JDBC driver could not be loaded.");
        String bottomMsg = null;
        displayConnectionError(topMsg, bottomMsg, buf.toString());
    }

    /**
     * Appends the exception's message, error code and SQL state to the details, plus the same
     * three for the next chained exception only; deeper links in the chain are not shown.
     */
    private void displayConnectionError(Exception ex, String topMsg, String bottomMsg, String details) {
        String newline = System.getProperty("line.separator");
        StringBuffer buffer = new StringBuffer(details);

        if (buffer.length() > 0) {
            buffer.append(newline);
        }
        buffer.append(ex.getLocalizedMessage());
        buffer.append(newline);
        if (ex instanceof SQLException) {
            buffer.append(_res.getFormatted("\tError code={0}", Integer.toString(((SQLException)ex).getErrorCode())));
            buffer.append(newline);
            buffer.append(_res.getFormatted("\tSQL state={0}", ((SQLException)ex).getSQLState()));
            buffer.append(newline);
            SQLException nextException = ((SQLException)ex).getNextException();
            if (nextException != null) {
                buffer.append(nextException.getLocalizedMessage());
                buffer.append(newline);
                buffer.append(_res.getFormatted("\tError code={0}", Integer.toString(nextException.getErrorCode())));
                buffer.append(newline);
                buffer.append(_res.getFormatted("\tSQL state={0}", nextException.getSQLState()));
                buffer.append(newline);
            }
        }

        displayConnectionError(topMsg, bottomMsg, buffer.toString());
    }

    /**
     * The top text starts with a fixed heading followed by topMsg and, when present, bottomMsg.
     * The details get a connection parameters section in which the user is shown, the password is
     * always "***", UID and PWD from the builder are skipped, and DBKEY is already masked by
     * buildConnectionString. The dialog title is taken from the owning window.
     */
    private void displayConnectionError(String topMsg, String bottomMsg, String details) {
        String newline = System.getProperty("line.separator");
        String title = null;
        StringBuffer detailsBuffer = new StringBuffer();

        detailsBuffer.append(_res.get("Could not connect to the database"));
        detailsBuffer.append(newline);
        detailsBuffer.append(newline);
        detailsBuffer.append(topMsg);
        if (bottomMsg != null) {
            detailsBuffer.append(newline);
            detailsBuffer.append(newline);
            detailsBuffer.append(bottomMsg);
        }

        // Server Messages
        StringBuffer serverMessagesBuffer = new StringBuffer(details);

        // Connection Parameters section
        if (serverMessagesBuffer.length() > 0) {
            serverMessagesBuffer.append(newline);
        }
        serverMessagesBuffer.append(_res.get("Connection parameters:"));
        serverMessagesBuffer.append(newline);
        serverMessagesBuffer.append(_res.getFormatted("\tUser={0}", _userid.getText()));
        serverMessagesBuffer.append(newline);
        serverMessagesBuffer.append(_res.getFormatted("\tPassword={0}", "***"));
        serverMessagesBuffer.append(newline);

        // Pairs whose names match UID or PWD in any letter case are skipped here, because the user
        // line is written above and the password only as "***".
        buildConnectionString(new ConnectionStringBuilder() {
            @Override
            public void addParm(String name, String value) {
                if (!name.equalsIgnoreCase("UID") && !name.equalsIgnoreCase("PWD")) {
                    serverMessagesBuffer.append(_res.getFormatted("\t{0}={1}", name, value));
                    serverMessagesBuffer.append(newline);
                }
            }
        });

        Window owner = getParentWindow();
        if ((owner instanceof java.awt.Dialog)) {
            title = ((java.awt.Dialog)owner).getTitle();
        } else {
            title = ((java.awt.Frame)owner).getTitle();
        }

        DetailsErrorDialog.showDialog(owner, title, detailsBuffer.toString(), serverMessagesBuffer.toString(), null);
    }

    @Override
    public String getDisplayName() {
        return _res.get("ULTRALITE_DISPLAY_NAME");
    }

    @Override
    public Icon getIcon() {
        return new ImageIcon(LogonImages.getUltralite());
    }

    @Override
    public boolean hasHelp() {
        return (_helpJARLocation != null);
    }

    @Override
    public void showHelp() {
        // The viewer is created on first use; if the help cannot be found, an error dialog is
        // shown and the field stays null, so the next call tries again.
        if (_helpViewer == null) {
            try {
                _helpViewer = FactoryHelp.getHelpViewer(_helpJARLocation, _helpPrefix, _helpSuffix);
            } catch (HelpNotFoundException e) {
                Window owner = getParentWindow();
                if ((owner instanceof Dialog)) {
                    DetailsErrorDialog.showDetailsErrorDialog((Dialog)owner, ((Dialog)owner).getTitle(), _res.get("Help could not be displayed."), e, null);
                } else {
                    DetailsErrorDialog.showDetailsErrorDialog((Frame)owner, ((Frame)owner).getTitle(), _res.get("Help could not be displayed."), e, null);
                }
            }
        }
        if (_helpViewer != null) {
            // The page opened follows getHelpContextId, so it matches the tab currently shown.
            _helpViewer.turnPage(getHelpContextId(), getParentWindow());
        }
    }

    /**
     * Sets the help location, prefix and suffix; hasHelp turns true once location is non-null.
     */
    @Override
    public void setHelpFolder(String location, String helpPrefix, String helpSuffix) {
        _helpJARLocation = location;
        _helpPrefix = helpPrefix;
        _helpSuffix = helpSuffix;
    }

    /**
     * Offers the proxy-port tool only on Windows with the registry available and proxy ports
     * supported. If any check fails, _tools stays null, so the checks run again on the next call.
     */
    @Override
    public Object[] getTools() {

        if (_tools == null) {
            if (Platform.isWindows() && Registry.isInstalled() && CEProxyPortDialog.areProxyPortsSupported()) {
                _tools = new Object[]{ new Tool(CE_PROXY_PORT_TOOL_ID, _res.get("CreateCEProxyPort")) };
            } else {
                _tools = null;
            }
        }

        return _tools;
    }

    /**
     * The index must lie within the array returned by getTools; the ID stored in that Tool, not
     * the index, chooses the action.
     */
    @Override
    public void notifyToolClicked(int index) {
        int id = ((Tool)_tools[index]).getID();

        if (id == TEST_CONNECTION_TOOL_ID) {
            // nothing to do for the test connection tool
        } else if (id == CE_PROXY_PORT_TOOL_ID) {
            CEProxyPortDialog.create(getParentWindow());
        }
    }

    private static boolean dbgEnabled() {
        return false;
    }

    /*
     * Tries to connect with the given connection info and reports the outcome in a message box.
     */
    public static void testConnection(Window owner, UltraLiteConnectionInfo connInfo) {
        // Static, so it works without any panel. On success it shows a message and closes the
        // connection, ignoring a failure to close. Runtime exceptions are rethrown; any other
        // failure is shown with its message.
        Connection connection = null;
        Exception lastException = null;
        LogonResourcesBase res = LogonResourcesBase.getBundle();

        try {
            connection = JDBCDrivers.connect(connInfo);

            if (connection != null) {
                SybOptionPane.showMessageDialog(owner, res.get("ConnectionSucceeded"), res.get("TestConnectionWindowTitle"), 1);

                try {
                    connection.close();
                } catch (SQLException se) {
                    // do nothing, ignore this exception
                }
            }
        } catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }

            lastException = ex;
            SybOptionPane.showMessageDialog(owner, res.get("ConnectionFailed") + "\n" + lastException.getLocalizedMessage(), res.get("TestConnectionWindowTitle"),
                    0);
        }
    }

    @Override
    public void setClassLoader(ClassLoader classLoader) {
        _classLoader = classLoader;
    }

    /**
     * Returns the loader stored by setClassLoader, or null when none was set.
     */
    ClassLoader getClassLoader() {
        return _classLoader;
    }

}

package com.sybase.asa.logon;

import com.sybase.asa.common.IntegerTextField;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.ProtocolOption;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * A JPanel containing the UI for the Network page in the Logon dialog. Subclasses supply the
 * TCP and encryption property meta data.
 */
public abstract class NetworkPageBase extends JPanel implements ActionListener, ComponentListener
{
    public static final String NET_LINKS            = "LINKS";
    public static final String NET_LINKS_LONG       = "CommLinks";

    private static final int VERT_SPACING  = 8;
    private static final int HORIZ_INDENT  = 16;
    private static final int HORIZ_SPACING = 5;

    static final String CONN_TYPE_SHMEM = "ShMem";
    static final String CONN_TYPE_SHMEM_LONG = "SharedMemory";
    static final String CONN_TYPE_ALL = "ALL";
    static final String CONN_TYPE_TCP = "TCPIP";
    static final String CONN_TYPE_TCP_SHORT = "TCP";
    static final String NOVERIFY_PARMS = "VERIFY=no;DOBROAD=none";

    private SybCheckBox             _shMemCheck;
    private SybCheckBox             _tcpCheck;

    private PropertyTable           _tcpTable;
    private KeySelectionHelper      _tcpTableKeySelectionHelper; // just applies itself to the table and then can be destroyed

    private SybLabel                _titleLabel;
    private ImageIcon               _titleIcon;
    private SybLabel                _hostLabel;
    private JTextField               _hostField;
    private SybLabel                _portLabel;
    private IntegerTextField        _portField;
    private SybLabel                _otherLabel;
    private JTextField               _otherField;
    private SybButton               _tcpEditButton;
    private SybButton               _pingButton;
    
    private SybLabel                _encTitleLabel;
    private SybComboBox             _encTypeCombo;
    private PropertyTable           _encTable;
    private KeySelectionHelper      _encTableKeySelectionHelper; // just applies itself to the table and then can be destroyed

    private String                  _tlsName;
    private String                  _noneName;
    private String                  _simpleName;

    private String                  _tcpDialogTitle;


    /**
     * Subclasses must implement to supply the protocol property meta data for the TCPIP protocol.
     * @return metadata for the TCP properties.
     */
    public abstract PropertyMetaData[] getTCPMetaData();

    /**
     * Subclasses must implement to supply the encryption property meta data.
     * @return metadata for the encryption properties
     */
    public abstract PropertyMetaData[] getEncMetaData();

    /**
     * Both tables are built before the layout because createUI wraps _encTable in a scroll pane.
     * createTables calls the abstract metadata getters while this constructor is still running, so
     * subclass implementations must not rely on their own instance fields being initialized yet.
     */
    public NetworkPageBase(String pageName) {
        setName(pageName);

            LogonResourcesBase res = LogonResourcesBase.getBundle();
            _tlsName = res.get("NETWORK_SECURITY_TLS");
            _noneName = res.get("NETWORK_SECURITY_NONE");
            _simpleName = res.get("NETWORK_SECURITY_SIMPLE");
            _tcpDialogTitle = res.get("TCP_TITLE");

            createTables(res);
            createUI(res);
    }
    
    /**
     * Unregister listeners and destroy other UI resources.
     */
    public void destroyUI() {
        _tcpCheck.removeActionListener(this);
        _tcpTableKeySelectionHelper.destroy();
        _tcpTableKeySelectionHelper = null;
        _encTableKeySelectionHelper.destroy();
        _encTableKeySelectionHelper = null;
        removeComponentListener(this);

        _shMemCheck = null;
        _tcpCheck = null;
        _titleLabel = null;
        _titleIcon = null;
        _hostLabel = null;
        _hostField = null;
        _portLabel = null;
        _portField = null;
        _otherLabel = null;
        _otherField = null;
        _tcpEditButton = null;
        _encTitleLabel = null;
        _encTypeCombo = null;
        _pingButton = null;
        _tcpTable = null;
        _encTable = null;
    }

    /**
     * Lays the page out as a grid of up to three columns: label, field, button. Rows 3 and 5 put a
     * button in column 2, and the security table in the last row gets all the vertical weight.
     */
    private void createUI(LogonResourcesBase res) {
        setBorder(BorderFactory.createEmptyBorder( 10, 10, 10, 10 ));
        setLayout(new GridBagLayout());

        GridBagConstraints gbcon;
        int row = 0;
        
        Insets topMarginInsets = new Insets(0, 0, VERT_SPACING, 0);
        Insets noInsets = new Insets(0, 0, 0, 0);
        Insets labelInsets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        Insets textInsets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);

        gbcon = new GridBagConstraints();
        gbcon.anchor = GridBagConstraints.WEST;
        gbcon.fill = GridBagConstraints.HORIZONTAL;
        gbcon.gridheight = 1;
        gbcon.gridwidth = 3;
        gbcon.ipadx = 0;
        gbcon.ipady = 0;
        gbcon.insets = topMarginInsets;
        gbcon.gridx = 0;
        gbcon.weightx = 1.0;
        gbcon.weighty = 0.0;

        // create all the UI components for the Network Page
        createComponents(res);

        // Only the encryption table is placed on this page. The TCP table is shown in
        // PropTableDialog, which puts it in its own scroll pane.
        JScrollPane scroller = new JScrollPane(_encTable);

        // row 0
        gbcon.gridy = row++;
        add(_titleLabel, gbcon);

        // row 1
        gbcon.gridy = row++;
        gbcon.insets = noInsets;
        add(_shMemCheck, gbcon);

        // row 2
        gbcon.gridy = row++;
         add(_tcpCheck, gbcon);

        // row 3
        gbcon.gridy = row;
        gbcon.gridwidth = 1;
        gbcon.insets = labelInsets;
        gbcon.weightx = 0.0;
        add(_hostLabel, gbcon);
        gbcon.insets = textInsets;
        gbcon.gridy = row;
        gbcon.gridx = 1;
        gbcon.weightx = 1.0;
        add(_hostField, gbcon);
        gbcon.gridx = 2;
        gbcon.weightx = 0.0;

        // The Ping button shares row 3 with the host field, so row is only advanced here, after
        // the third cell.
        gbcon.gridy = row++;
        gbcon.insets = topMarginInsets;
        add(_pingButton, gbcon);

        // row 4
        gbcon.gridy = row;
        gbcon.gridx = 0;
        gbcon.insets = labelInsets;
        gbcon.weightx = 0.0;
        add(_portLabel, gbcon);
        gbcon.insets = textInsets;
        gbcon.gridx = 1;
        gbcon.gridy = row++;
        gbcon.weightx = 1.0;
        add(_portField, gbcon);

        // row 5
        gbcon.gridy = row;
        gbcon.gridx = 0;
        gbcon.insets = labelInsets;
        gbcon.weightx = 0.0;
        add(_otherLabel, gbcon);
        gbcon.insets = textInsets;
        gbcon.gridx = 1;
        gbcon.gridy = row;
        gbcon.weightx = 1.0;
        add(_otherField, gbcon);
        gbcon.gridx = 2;
        gbcon.weightx = 0.0;

        // The Edit button shares row 5 with the Other field, so row is only advanced here.
        gbcon.gridy = row++;
        gbcon.insets = topMarginInsets;
        add(_tcpEditButton, gbcon);

        // row 6
        gbcon.gridx = 0;
        gbcon.weightx = 1.0;
        gbcon.gridy = row++;
        gbcon.gridwidth = GridBagConstraints.REMAINDER;
        add(new JSeparator(), gbcon);
        
        // row 7
        gbcon.gridy = row;
        gbcon.weightx = 0.0;
        gbcon.gridwidth = 1;
        // From here on the cells keep their natural width, so the combo box keeps the 170 pixel
        // width set in createComponents.
        gbcon.fill = GridBagConstraints.NONE;
        add(_encTitleLabel, gbcon);

        gbcon.gridy = row++;
        gbcon.gridx = 1;
        gbcon.gridwidth = GridBagConstraints.REMAINDER;
        // we don't want HORIZ_SPACING between the combo and the "Security:" label
        add(_encTypeCombo, gbcon);

        // row 8
        gbcon.gridy = row++;
        gbcon.gridx = 0;
        // we don't want the HORIZ_SPACING between the label "Security:" and the start of the table
        gbcon.insets = new Insets( 0, HORIZ_INDENT, VERT_SPACING, 0 );
        gbcon.fill = GridBagConstraints.BOTH;
        gbcon.weightx = 1.0;
        gbcon.weighty = 1.0;
        add(scroller, gbcon);

        // register listeners
        _tcpCheck.addActionListener(this);
        _pingButton.addActionListener(this);
        _tcpEditButton.addActionListener(this);
        _encTypeCombo.addActionListener(this);
        addComponentListener(this);
    }

    /*
     * set up the initial gui components from the resource bundle and other sources
     */
    private void createComponents(LogonResourcesBase res) {
        // create a title
        _titleIcon = new ImageIcon(LogonImages.getHost32x32());
        _titleLabel = new SybLabel(res.get("ABOUT_NETWORK"));
        _titleLabel.setIconTextGap(10);
        _titleLabel.setIcon(_titleIcon);
        _titleLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        _shMemCheck = new SybCheckBox(res.get("NETWORK_SHMEM"), true);
        _tcpCheck = new SybCheckBox(res.get("NETWORK_TCP"), false);

        _hostLabel = new SybLabel(res.get("NETWORK_HOST"));
        _hostField = new JTextField();
        new FontHelper(_hostField);
        _hostField.setHorizontalAlignment(JTextField.LEFT);
        _hostLabel.setLabelFor(_hostField);
        _portLabel = new SybLabel(res.get("NETWORK_PORT"));
        _portField = new IntegerTextField();
        _portField.setHorizontalAlignment(JTextField.LEFT);
        _portLabel.setLabelFor(_portField);
        _otherLabel = new SybLabel(res.get("NETWORK_OTHER"));
        _otherField = new JTextField();
        new FontHelper(_otherField);
        _otherField.setHorizontalAlignment(JTextField.LEFT);
        _otherLabel.setLabelFor(_otherField);

        _tcpEditButton = new SybButton(res.get("NETWORK_TCP_EDIT"));

        _encTitleLabel = new SybLabel(res.get("NETWORK_SECURITY"));

        _encTypeCombo = new SybComboBox();
        _encTypeCombo.setEditable(false);
        _encTypeCombo.setPreferredSize(new Dimension(170, _encTypeCombo.getPreferredSize().height));
        // The empty first item means no security type is specified. getEncryptionString then
        // returns "" and no ENC value is produced.
        _encTypeCombo.addItem("");
        _encTypeCombo.addItem(res.get("NETWORK_SECURITY_NONE"));
        _encTypeCombo.addItem(res.get("NETWORK_SECURITY_SIMPLE"));
        _encTypeCombo.addItem(res.get("NETWORK_SECURITY_TLS"));
        _encTitleLabel.setLabelFor(_encTypeCombo);

        // make the main text fields the same width
        Dimension prefSize = new Dimension(265, _hostField.getPreferredSize().height);
        _hostField.setPreferredSize(prefSize);
        _portField.setPreferredSize(prefSize);
        _otherField.setPreferredSize(prefSize);

        //Define a new button Ping
        _pingButton = new SybButton(res.get("NETWORK_PING_BUTTON"));

        DialogUtils.makeComponentsSameWidth(new JComponent[] { _tcpEditButton, _pingButton });
    }

    private void createTables(LogonResourcesBase res) {
        // Each model wraps the metadata arrays, so editing a table cell changes the same
        // PropertyMetaData objects that setTCPFieldFromTable and getTLSProps later read through
        // the getters.
        PropertyMetaData[] connData = getTCPMetaData();
        PropertyMetaData[] encData = getEncMetaData();

        // create the UI table
        String[] colNames = new String[] { res.get("NAME"), res.get("VALUE") };
        PropertyTableModel editCnxnPropModel = new PropertyTableModel(connData, colNames);
        _tcpTable = new PropertyTable(editCnxnPropModel);
        _tcpTable.setInitialColumnWidths();
        _tcpTable.setRowSorter(new TableRowSorter<PropertyTableModel>(editCnxnPropModel));

        // key selection support - just add it to the table, and helper will do the rest
        _tcpTableKeySelectionHelper = new KeySelectionHelper(_tcpTable);

        // give it a little more space
        _tcpTable.setRowHeight(_tcpTable.getRowHeight() + 2);

        PropertyTableModel encPropModel = new PropertyTableModel(encData, colNames);
        _encTable = new PropertyTable(encPropModel);
        _encTable.setInitialColumnWidths();
        _encTable.setRowSorter(new TableRowSorter<PropertyTableModel>(encPropModel));

        // key selection support - just add it to the table, and helper will do the rest
        _encTableKeySelectionHelper = new KeySelectionHelper(_encTable);

        // give it a little more space
        _encTable.setRowHeight(_encTable.getRowHeight() + 2);

        // use our basic cell editor for both tables
        _tcpTable.setDefaultEditor(Object.class, new ConnectionPropertyTableCellEditor(_tcpTable));
        _encTable.setDefaultEditor(Object.class, new ConnectionPropertyTableCellEditor(_encTable));

        // use the specified default renderer for the tables
        TableCellRenderer renderer = FontHelper.getTableCellRenderer();
        _tcpTable.setDefaultRenderer(Object.class, renderer);
        _encTable.setDefaultRenderer(Object.class, renderer);

        // by default, make the encryption properties disabled (grey'd out)
        _encTable.setEnabled(false);
        _encTable.getTableHeader().setEnabled(false);

        // tcp table viewport size
        _tcpTable.setPreferredScrollableViewportSize(new Dimension(350, 70));
        // hand set initial column widths so values and not necessarily names are visible
        _tcpTable.getColumnModel().getColumn(0).setPreferredWidth(110);
        _tcpTable.getColumnModel().getColumn(1).setPreferredWidth(240);

        // enc table viewport size
        _encTable.setPreferredScrollableViewportSize(new Dimension(350, 70));
        // hand set initial column widths so values and not necessarily names are visible
        _encTable.getColumnModel().getColumn(0).setPreferredWidth(110);
        _encTable.getColumnModel().getColumn(1).setPreferredWidth(240);
    }

    // Common code for toggling checkboxes for Shared Mem / TCP.

    void toggleAllCheckboxes(boolean b) {
        _shMemCheck.setSelected(b);
        toggleTCPCheckBox(b);
    }

    /**
     * Use this rather than _tcpCheck.setSelected alone, so the host, port, other and button
     * controls follow the checkbox state.
     */
    void toggleTCPCheckBox(boolean b) {
        _tcpCheck.setSelected(b);
        _hostLabel.setEnabled(b);
        _hostField.setEnabled(b);
        _portLabel.setEnabled(b);
        _portField.setEnabled(b);
        _otherLabel.setEnabled(b);
        _otherField.setEnabled(b);
        _tcpEditButton.setEnabled(b);
        _pingButton.setEnabled(b);
    }

    void toggleEncTable(boolean b) {
        _encTable.setEnabled(b);
        _encTable.getTableHeader().setEnabled(b);
    }

    /**
     * Get the connection string which corresponds to the current Network page UI state, without the
     * LINKS= prefix.
     * 
     * @return a String in LINKS= format specifying the communication links to use
     */
    public String getConnectionString() {
        if (!_tcpCheck.isSelected()) {
            if (!_shMemCheck.isSelected()) {
                // this is invalid and should never be returned if we do things correctly.
                return null;
            }
            // just shared mem selected - just return an empty string to
            // signify that
            return "";
        }
        // else TCP is selected
        String tcpProps = getTCPPropString();
        // "ALL" is returned only when both transports are checked and the TCP fields are all
        // empty. Once any TCP property is present, the transports are listed explicitly so the
        // properties can be attached.
        if (_shMemCheck.isSelected() && _tcpCheck.isSelected() && tcpProps.isEmpty()) {
            // both are selected & tcpprops empty, then return ALL
            return CONN_TYPE_ALL;
        }

        // else if TCP is selected, need to add the defined properties, if any
        StringBuilder linksProps = new StringBuilder(128);
        if (_shMemCheck.isSelected()) {
            linksProps.append(CONN_TYPE_SHMEM);
        }
        if (_tcpCheck.isSelected()) {
            if (linksProps.length() > 0) {
                linksProps.append(',');
            }
            linksProps.append(CONN_TYPE_TCP);
            if (!tcpProps.isEmpty()) {
                // add the TCP properties in parentheses
                linksProps.append('(');
                linksProps.append(tcpProps);
                linksProps.append(')');
            }
        }

        // TCP is checked at this point and always appends, so in practice this branch returns the
        // built string.
        if (linksProps.length() > 0) {
            return linksProps.toString();
        }
        else {
            return null;
        }
    }

    /**
     * Gets the Links String used for the LINKS= parameter to be passed to the server when
     * connecting to it.
     * 
     * @return the links string to be used for LINKS= on the connect call.
     */
    public String getLinksString() {
        String links = getConnectionString();
        if (links != null && links.length() >= 1) {
            return NET_LINKS + "=" + links;
        }
        else {
            return links;
        }
    }


    /*
     * Return the TCPIP() parameter string that is derived from the "Host Name/Address", "Port" and "Other
     * Connection Properties" fields. Empty if TCP is not selected.
     */
    private String getTCPPropString() {

        if (!_tcpCheck.isSelected()) {
            // tcp not selected, so return - nothing to return
            return "";
        }

        StringBuilder sb = new StringBuilder(128);

        String host = _hostField.getText();
        if (host != null && host.length() > 0) {
            sb.append("IP");
            sb.append("=");
            sb.append(host);
        }
        String port = _portField.getText(false);
        if (port != null && port.length() > 0) {
            if (sb.length() > 0)
                sb.append(';');
            sb.append("PORT");
            sb.append("=");
            sb.append(port);
        }

        String otherProps = _otherField.getText();
        if (otherProps != null && otherProps.length() > 0) {
            if (sb.length() > 0)
                sb.append(';');
            sb.append(otherProps);
        }

        if (sb.length() > 0)
            return sb.toString();
        return "";
    }

    /*
     * Populate the "Other Connection Properties" field of the TCP panel from the metadata of the TCPIP
     * protocol property table
     */
    private void setTCPFieldFromTable() {
        PropertyMetaData[] tcpProps = getTCPMetaData();
        StringBuilder sb = new StringBuilder(128);
        for (PropertyMetaData md : tcpProps) {

            String value = md.getValue();
            if (value != null && value.length() != 0) {
                if (sb.length() > 0)
                    sb.append(';');
                // don't output the name for the "(other)" property
                if (!"(other)".equals(md.getName())) {
                    sb.append(md.getName() + "=" + value);
                }
                else {
                    sb.append(value);
                }
            }
        }

        if (sb.length() > 0)
            _otherField.setText(sb.toString());
        else
            _otherField.setText("");

    }

    /*
     * Set the initial values based on the LINKS= connection parameter string.
     */
    public void setInitialValues(String connStr) {
        if (connStr == null || connStr.length() == 0) {
            return;
        }
        if (connStr.startsWith(CONN_TYPE_ALL)) {
            toggleAllCheckboxes(true);
            return;
        }
        // else, set tcp checkbox as off, and parse to see what we have
        toggleAllCheckboxes(false);
        CommandLineOptionMetaData[] cnxnMetaData = new CommandLineOptionMetaData[1];
        // this is junk, but it is just for parsing
        cnxnMetaData[0] = new CommandLineOptionMetaData("foo", 5, 0);
        String parse[] = new String[2];
        parse[0] = "-foo";
        parse[1] = connStr;
        CommandLineOption[] dummyOpt = CommandLineParser.parse("jLogon", parse, cnxnMetaData);
        // dummyOpt is an array of length 1 if the string was parsed,
        // so take the 0th element
        if (dummyOpt.length > 0) {
            // The parsed option is a chain of protocols, walked through getNextProtocol. Names are
            // matched case-insensitively, and both short and long forms are accepted.
            ProtocolOption protocol = (ProtocolOption) (Object) dummyOpt[0];
            while (protocol != null) {
                String protStr = protocol.getProtocolName();
                // if shared memory protocol used, set the checkbox as on
                if (CONN_TYPE_SHMEM.equalsIgnoreCase(protStr)
                        || CONN_TYPE_SHMEM_LONG.equalsIgnoreCase(protStr)) {
                    _shMemCheck.setSelected(true);

                }
                else if (CONN_TYPE_TCP.equalsIgnoreCase(protStr)
                        || CONN_TYPE_TCP_SHORT.equalsIgnoreCase(protStr)) {
                    // else if TCP protocol used, set the checkbox as on, and populate the
                    // fields
                    toggleTCPCheckBox(true);

                    // now check the host and port properties and set accordingly
                    // if none of these are found, set to "other connection properties field"
                    StringBuilder sb = new StringBuilder(128);
                    // IP/Host go to the host field and PORT/ServerPort go to the port field. Every
                    // other parameter is collected into the Other field as name=value joined by
                    // ';'. If TCP appears more than once, the later entry overwrites these fields.
                    for (int i = 0; i < protocol.getParameterCount(); i++) {
                        String name = protocol.getParameterName(i);
                        String val = protocol.getParameterValue(i);
                        if (name.equalsIgnoreCase("IP")
                                || name.equalsIgnoreCase("Host")) {
                            _hostField.setText(val);
                        }
                        else if (name.equalsIgnoreCase("PORT")
                                || name.equalsIgnoreCase("ServerPort")) {
                            _portField.setText(val);
                        }
                        else {
                            if (sb.length() > 0) {
                                sb.append(';');
                            }
                            sb.append(name + "=" + val);
                        }
                    }
                    if (sb.length() > 0) {
                        _otherField.setText(sb.toString());
                    }
                    else {
                        _otherField.setText("");
                    }
                }
                protocol = protocol.getNextProtocol();
            } // end while
        } // end if ok
    } // end setInitialValues


    /*
     * Populate the table of connection properties from the contents of the "Other Connection Properties"
     * field (if non-blank).
     */
    private void populateTCPTableData() {

        // parse out the values from the current field contents and populate the table
        String otherProps = _otherField.getText();
        if (otherProps == null || otherProps.length() < 1) {
            return;
        }

        ConnectionStringTokenizer st = new ConnectionStringTokenizer(otherProps);
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            String[] tmp = pair.split("=");
            // skip tokens without a value
            if (tmp.length > 1) {
                setTCPPropValue(tmp[0], tmp[1]);
            }

        } // end while
    }


    /*
     * Set the value of a connection property in the table.
     */
    private void setTCPPropValue(String name, String val) {

        if (name == null || name.isEmpty() || val == null) {
            return;
        }

        PropertyMetaData[] aMetaData = getTCPMetaData();
        PropertyMetaData otherProps = null;
        // sets the value for the named or longname value in the tcp protocol
        for (PropertyMetaData candidate : aMetaData) {
            // found the named item. set the value and return
            if (name.equalsIgnoreCase(candidate.getName()) || name.equalsIgnoreCase(candidate.getLongName())) {
                try {
                    candidate.setValue(val);
                }
                catch (IllegalArgumentException iae) {

                }
                // Returning on the first match means a later "(other)" row is never needed for
                // this name.
                return;
            }
            // remember the "other" prop name in case the named value isn't found
            else if ("(other)".equalsIgnoreCase(candidate.getName())) {
                otherProps = candidate;
            }
        }

        // the named value wasn't found, so just append it to the "(other)" property
        if (otherProps != null) {
            String oldVal = otherProps.getValue();
            String newVal;
            if (oldVal != null && !oldVal.isEmpty()) {
                newVal = oldVal + ";" + name + "=" + val;
            }
            else {
                newVal = name + "=" + val;
            }

            try {
                otherProps.setValue(newVal);
            }
            catch (IllegalArgumentException iae) {

            }
            return;
        }
    }


    /*
     * Return the ENC string that is derived from the Encryption type selected.
     * no ENC parameter if encryption set to blank (not specified)
     */
    public String getEncryptionString(boolean needPrefix) {
        Object combo = _encTypeCombo.getSelectedItem();

        if (combo == null || combo.toString().isEmpty()) {
            // enc not selected, so return - nothing to return
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String s = combo.toString();
        if (needPrefix) {
            sb.append("ENC=");
        }

        sb.append(s);
        // now get TLS options, if any
        if (_tlsName.equalsIgnoreCase(s)) {
            String tlsOpts = getTLSProps();
            if (tlsOpts != null && tlsOpts.length() > 0) {
                sb.append("(");
                sb.append(tlsOpts);
                sb.append(")");
            }
        }

        if (sb.length() > 0) {
            return sb.toString();
        }
        return "";
    }


    /*
     * Populate the Encryption property string from the contents of the encryption table
     */
    private String getTLSProps() {
        PropertyMetaData[] tcpProps = getEncMetaData();
        StringBuilder sb = new StringBuilder(128);
        for (PropertyMetaData md : tcpProps) {

            // drop props that have no value in the table

            String value = md.getValue();
            if (value != null && value.length() != 0) {
                if (sb.length() > 0)
                    sb.append(';');
                sb.append(md.getName() + "=" + value);
            }
        }

        if (sb.length() > 0)
            return sb.toString();
        else
            return "";
    }



    /*
     * Set the initial encryption values based on the ENC= option.
     */
    public void setEncryptionValues(String connStr) {

        if (connStr == null || connStr.length() < 1) {
            return;
        }

        // if the encryption option is none, or simple, then just pick it - nothing else to do
        if (connStr.equalsIgnoreCase(_noneName) || connStr.equalsIgnoreCase(_simpleName)) {
            _encTypeCombo.setSelectedItem(connStr.equalsIgnoreCase(_noneName) ? _noneName : _simpleName);
        }
        // if it is tls without props, pick it and enable the table
        else if (connStr.equalsIgnoreCase(_tlsName)) {
            // pick the combo item
            _encTypeCombo.setSelectedItem(_tlsName);
            // then enable the table
            toggleEncTable(true);
        }
        else {
           // try to parse out the encryption string. might be of the form:
           // TLS(option1=value1;option2=value2)

           int pos = connStr.indexOf('(');

           if (pos != -1) {
               // anything before ( to decide the enc type
               String encStr = connStr.substring(0, pos);
               if (encStr.equalsIgnoreCase(_noneName) || encStr.equalsIgnoreCase(_simpleName)) {
                   _encTypeCombo.setSelectedItem(encStr.equalsIgnoreCase(_noneName) ? _noneName : _simpleName);
                   return;
               }
               // if it is tls, then need to populate the table with the props
               else if (encStr.equalsIgnoreCase(_tlsName)) {
                   _encTypeCombo.setSelectedItem(_tlsName);
                   // pick out opts between the parens and parse into table
                   populateEncTableData(connStr.substring(pos + 1, connStr.length() - 1));
               }
            }

        } // end else

    } // end setEncryptionValues


    /*
     * Populate the table of encryption properties from the supplied string
     */
    private void populateEncTableData(String encOpts) {
        if (encOpts == null || encOpts.length() < 1) {
            return;
        }

        ConnectionStringTokenizer st = new ConnectionStringTokenizer(encOpts);
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            String[] tmp = pair.split("=");
            // skip tokens without a value
            if (tmp.length > 1) {
                setEncPropValue(tmp[0], tmp[1]);
            }

        } // end while
    }


    /*
     * Set the value of a encryption property in the table.
     */
    private void setEncPropValue(String name, String val) {

        if (name == null || name.isEmpty() || val == null) {
            return;
        }

        PropertyMetaData[] encProps = getEncMetaData();

        // sets the value for the named encryption property
        for (PropertyMetaData candidate : encProps) {
            // found the named item. set the value and return
            if (name.equalsIgnoreCase(candidate.getName())) {
                try {
                    candidate.setValue(val);
                }
                catch (IllegalArgumentException iae) {

                }
                return;
            }
        }

        // encryption options are fixed, so skip for items that cannot be found
        return;
    }



    // clear the partial edits, reset values for the tables, and reset the
    // checkbox UI
    void resetProps() {

        // clear any partial edits
        commitPartialEdits();

        clearTCPTable();


        // Column 1 is the value column. Clearing through the table also clears the underlying
        // metadata.
        for (int i = 0; i < _encTable.getRowCount(); i++) {
            // just set to a blank string
            _encTable.setValueAt("", i, 1);
        }

        // clear the tcp fields
        _hostField.setText("");
        _portField.setText("");
        _otherField.setText("");

        // clear the enc combo
        _encTypeCombo.setSelectedItem("");

        // reset checkboxes to default state
        _shMemCheck.setSelected(true);
        toggleTCPCheckBox(false);
        toggleEncTable(false);

    }

    /*
     * Set the 2nd (value) column to a blank string for each row.
     */
    private void clearTCPTable() {
        for (int i = 0; i < _tcpTable.getRowCount(); i++) {
            _tcpTable.setValueAt("", i, 1);
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        if (src == _tcpCheck) {
            boolean b = _tcpCheck.isSelected();
            _hostLabel.setEnabled(b);
            _hostField.setEnabled(b);
            _portLabel.setEnabled(b);
            _portField.setEnabled(b);
            _otherLabel.setEnabled(b);
            _otherField.setEnabled(b);
            _tcpEditButton.setEnabled(b);
            _pingButton.setEnabled(b);
        }
        else if (src == _encTypeCombo) {
            // The encryption table is editable only while the TLS entry is selected.
            String encOpt = _encTypeCombo.getSelectedItem().toString();
            toggleEncTable(_tlsName.equalsIgnoreCase(encOpt));
        }
        else if (src == _tcpEditButton) {
            handleShowTCPTable();
        }
        else if (src == _pingButton) {
            handlePing();
        }
    }

    /*
     * Show the ping dialog
     */
    private void handlePing() {
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        Dialog parentDlg = getParentDialog();
        String host = _hostField.getText();
        String title = res.get("NETWORK_PING_TITLE");
        if (host == null || host.length() == 0) {
            SybOptionPane.showMessageDialog(parentDlg, res.get("NETWORK_NOTHING_TO_PING"), title,
                    JOptionPane.WARNING_MESSAGE);
        }
        else {
            PingDialog pingDlg = new PingDialog(parentDlg, title, res, host);
            pingDlg.create();
        } // end else
    }



    /*
     * Show the dialog for editing the TCP properties table.
     */
    private void handleShowTCPTable() {
        clearTCPTable();
        populateTCPTableData();
        PropTableDialog dlg = new PropTableDialog(getParentDialog(), _tcpDialogTitle);
        dlg.create();
    }

    /*
     * Get the Dialog that contains this page
     */
    private Dialog getParentDialog() {
        return (Dialog) SwingUtilities.getAncestorOfClass(Dialog.class, this);
    }

    // Stop any editing in progress in the tables, keeping the edited values
    void commitPartialEdits() {

        // check if the table is being edited, and if it is, stop that editing
        if (_tcpTable.isEditing()) {
            TableCellEditor tce = _tcpTable.getCellEditor();
            ((AbstractCellEditor) tce).stopCellEditing();
        }
        if (_encTable.isEditing()) {
            TableCellEditor tce = _encTable.getCellEditor();
            ((AbstractCellEditor) tce).stopCellEditing();
        }

    }

    /**
     * A host counts as entered only while TCP is checked.
     */
    boolean hostEntered() {
        String hostName = _hostField.getText();
        return (_tcpCheck.isSelected() && hostName != null && hostName.length() > 0);
    }

    boolean portEntered() {
        String portNr = _portField.getText(false);
        return (_tcpCheck.isSelected() && portNr != null && portNr.length() > 0);
    }

    /**
     * Removes every DOBROAD, DoBroadcast, VERIFY or VerifyServerName entry, keeps all other pairs
     * in their order, then appends NOVERIFY_PARMS. Worked example: "DOBROAD=all;X=1" becomes
     * "X=1;VERIFY=no;DOBROAD=none".
     */
    void addNoVerifyParms() {
        String otherProps = _otherField.getText();

        StringBuilder sb = new StringBuilder();
        // keep the other properties, dropping any existing broadcast/verify settings
        if (otherProps != null && otherProps.length() > 0) {
            ConnectionStringTokenizer st = new ConnectionStringTokenizer(otherProps);
            while (st.hasMoreTokens()) {
                String pair = st.nextToken();
                String[] tmp = pair.split("=");
                if (tmp.length >= 1
                        && ("DOBROAD".equalsIgnoreCase(tmp[0])
                                || "DoBroadcast".equalsIgnoreCase(tmp[0])
                                || "VERIFY".equalsIgnoreCase(tmp[0])
                                || "VerifyServerName".equalsIgnoreCase(tmp[0]))) {
                    continue; // skip the prop, since we're going to replace it
                }
                else {
                    // retain the p=v pair
                    if (sb.length() > 0) {
                        sb.append(";");
                    }
                    sb.append(pair);
                }
            } // end while
        } // end if
        if (sb.length() > 0) {
            sb.append(";");
        }
        sb.append(NOVERIFY_PARMS);
        _otherField.setText(sb.toString());
    }

    // ensure something is selected if none selected already.
    void selectDefaultOptions() {
        if (!_shMemCheck.isSelected() && !_tcpCheck.isSelected()) {
            _shMemCheck.setSelected(true);
            toggleTCPCheckBox(false);
            toggleEncTable(false);
        }

    }

    JTextField getHostField() {
        return _hostField;
    }

    IntegerTextField getPortField() {
        return _portField;
    }

    JTextField getOtherPropField() {
        return _otherField;
    }

    SybComboBox getEncTypeCombo() {
        return _encTypeCombo;
    }


    /*
     * Modal dialog for editing "Other Connection Properties"
     */
    class PropTableDialog extends JDialog implements ActionListener {
        private final static String  ESCAPE_ACTION = "Escape";
        private JTable              _table;
        private SybButton           _ok;
        private SybButton           _cancel;

        /**
         * Create a PropTableDialog as a document-modal dialog
         * 
         * @param owner
         *            the Dialog that created the modal dialog
         * @param title
         *            the dialog title
         */
        PropTableDialog(Dialog owner, String title) {
            super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
        }


        /**
         * Blocks in setVisible(true) because the dialog is modal. Teardown runs after handleOK or
         * handleCancel hides the dialog.
         */
        void create() {

            createUI();

            setVisible(true);
            // doesn't return until we call setVisible(false)

            destroyUI();
        }


        // initialize components
        private void createUI() {

            LogonResourcesBase res = LogonResourcesBase.getBundle();

            // use the TCP table
            _table = _tcpTable;


            JScrollPane jsp = new JScrollPane(_table);

            // set the vertical scroll viewport size
            int rowHeight = _table.getRowHeight();
            // at least 8 rows times row height
            Dimension sz = _table.getPreferredScrollableViewportSize();
            // The viewport is at least 8 rows tall. The enlarged size stays on _tcpTable for later
            // openings.
            sz.height = Math.max(sz.height, rowHeight * 8);

            _table.setPreferredScrollableViewportSize(sz);

            // make it so enter finishes editing the table
            _table.registerKeyboardAction(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    handleOK();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

            // make it so escape finishes editing the table without saving
            // anything
            _table.registerKeyboardAction(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    handleCancel();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);

            // create other components, table, then button panel
            _ok = new SybButton(res.get("OK"));
            _ok.addActionListener(this);

            // set OK button as the default enter _button
            getRootPane().setDefaultButton(_ok);

            _cancel = new SybButton(res.get("Cancel"));
            _cancel.addActionListener(this);

            // Escape support
            getRootPane().registerKeyboardAction(this, ESCAPE_ACTION,
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                    JComponent.WHEN_IN_FOCUSED_WINDOW);

            // make both buttons the same width
            DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok, _cancel });

            JPanel p = new JPanel(new GridBagLayout());

            p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // add the main panel w/table to the main panel in first row
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = 3;
            gbc.gridheight = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            p.add(jsp, gbc);

            // second row, set up fill panel, buttons
            Component space = Box.createHorizontalGlue();

            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            p.add(space, gbc);


            // add buttons
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.insets = new Insets(8, 0, 0, 5);
            p.add(_ok, gbc);

            gbc.gridx = 2;
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.insets = new Insets(8, 0, 0, 0);
            p.add(_cancel, gbc);

            // switch to the dialog content pane and add main panel
            getContentPane().add(p);
            pack();
            setLocationRelativeTo(getParent());

        } // end createUI


        private void destroyUI() {

            // unregister the Escape key and OK button support actions
            getRootPane().setDefaultButton(null);

            // remove registered buttons
            _ok.removeActionListener(this);
            _ok = null;


            getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));

            _cancel.removeActionListener(this);
            _cancel = null;

            // get rid of the dialog - call JDialog.dispose()
            dispose();

        } // end destroyUI


        /**
         * Edits are committed before hiding, so setTCPFieldFromTable sees the value that was being
         * typed.
         */
        private void handleOK()
        {
            // commit partial edits in the tables
            commitPartialEdits();

            // hide the dialog
            setVisible(false);

            // pickup the values and put into place
            setTCPFieldFromTable();
        }

        /**
         * Cancel still commits edits into the table, but it does not copy them to the Other field.
         * The next opening clears the table and reloads it from the field, so those edits are
         * dropped.
         */
        private void handleCancel()
        {
            commitPartialEdits();

            // hide the dialog
            setVisible(false);
        }

        public void actionPerformed(ActionEvent ae)
        {
            Object src = ae.getSource();

            if (src == _ok)
            {
                handleOK();
            }
            else if (src == _cancel)
            {
                handleCancel();
            }
        } // end actionPerformed

    } // end class PropTableDialog

    static class PingDialog extends JDialog implements ActionListener
    {

        private LogonResourcesBase  _res;
        private String              _host;

        private SybLabel            _label;
        private SybLabel            _reasonLabel;
        private SybButton           _dismiss;
        private SwingWorker         _worker = null;
        /**
         * Timeout in milliseconds, 10 seconds, for InetAddress.isReachable.
         */
        private static final int PING_TIMEOUT = 10000;

        /**
         * @param owner
         *            the dialog owner
         * @param title
         *            the dialog title
         * @param res
         *            the resource bundle
         * @param host
         *            the host to ping
         */
        PingDialog(Dialog owner, String title, LogonResourcesBase res, String host)
        {
            super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
            _res = res;
            _host = host;
        }


        /**
         * The ping runs on a SwingWorker thread while the modal dialog blocks here. The worker
         * result is shown in done() only if the dialog is still visible.
         */
        void create()
        {
            // Use a SwingWorker since we don't want to block the UI.
            createUI();
            // Create the worker and execute it.
            new PingWorker().execute();
            // Create a modal dialog and let the dialog show.
            setVisible(true);
            // Resources should be freed after disappearance
            destroyUI();
        } // end create

        class PingWorker extends SwingWorker<Void, Void>
        {
            private String  _result;
            private String  _reason;
            private boolean _ok;

            /**
             * Runs off the event thread. It only sets result fields, and done() applies them to
             * the labels on the event thread.
             */
            public Void doInBackground()
            {
                _reason = null;
                _result = null;
                _ok = false;

                try
                {
                    // isReachable returning false and the exceptions all produce the failure
                    // message, each with a different reason text.
                    _ok = InetAddress.getByName(_host).isReachable(
                            PingDialog.PING_TIMEOUT);

                    if (_ok)
                    {
                        _result = _res.getFormatted("NETWORK_PING_SUCCESS_MSG",
                                _host);
                    }
                    else
                    {
                        _result = _res.getFormatted("NETWORK_PING_FAILURE_MSG",
                                _host);
                        _reason = _res.get("NETWORK_PING_HOST_DID_NOT_RESPOND");
                    }
                }
                catch (UnknownHostException uhe)
                {
                    _result = _res.getFormatted("NETWORK_PING_FAILURE_MSG", _host);
                    _reason = _res.get("NETWORK_PING_UNKNOWN_HOST");
                }
                catch (IOException ioe)
                {
                    // Catch all
                    _result = _res.getFormatted("NETWORK_PING_FAILURE_MSG", _host);
                    _reason = ioe.getLocalizedMessage();
                }

                return null;
            } // end doInBackground

            protected void done()
            {
                // If the user dismissed the dialog before the ping finished, the labels are left
                // untouched.
                if (!PingDialog.this.isVisible())
                {
                    // only do the gui update if we're still up
                    return;
                }
                if (_ok)
                {
                    PingDialog.this._label.setIcon(new ImageIcon(LogonImages.getConnect32()));
                }
                else
                {
                    PingDialog.this._label.setIcon(new ImageIcon(LogonImages.getDisconnect32()));
                }
                PingDialog.this._label.setText(_result);
                if (_reason != null)
                {
                    PingDialog.this._reasonLabel.setText(_reason);
                }
                // After a result arrives, the button text changes from Cancel to OK, and pack()
                // resizes the dialog to fit the new text.
                PingDialog.this._dismiss.setText(PingDialog.this._res.get("OK"));
                PingDialog.this.pack();
            }
        } // end PingWorker

        private void createUI()
        {
            // this is just a plain old JPanel - main panel for the whole thing
            JPanel mainPanel = new JPanel(new GridBagLayout());
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            // status label with an icon, then a label for the failure reason
            ImageIcon ii = new ImageIcon(LogonImages.getFindServer());
            _label = new SybLabel(_res.getFormatted("NETWORK_PING_ADDRESS_MSG", _host));
            _label.setIcon(ii);
            _label.setIconTextGap(10);
            _label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
            ii.setImageObserver(_label);
            mainPanel.add(_label, 
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
                        0));

            // A single space gives the reason label a height before any reason is known, so the
            // dialog does not grow when done() fills it.
            _reasonLabel =new SybLabel(" ");
            _reasonLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
            mainPanel.add(_reasonLabel, 
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 42, 0, 0), 0,
                        0));

            // last row is the button panel
            JPanel buttonsPanel = new JPanel();

            buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));

            _dismiss = new SybButton(_res.get("Cancel"));
            buttonsPanel.add(Box.createHorizontalGlue());
            buttonsPanel.add(_dismiss);
            buttonsPanel.add(Box.createHorizontalGlue());

            // button row contents
            mainPanel.add(buttonsPanel, 
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0,
                        0));

            _dismiss.addActionListener(this);

            // switch to the dialog content pane and add main panel
            getContentPane().add(mainPanel);
            pack();
            setResizable(false);
            setLocationRelativeTo(getParent());
        } // end createUI

        
        private void destroyUI()
        {
            _dismiss.removeActionListener(this);
            _dismiss = null;
            
            DialogUtils.removeComponents(this);
         }

        public void actionPerformed(ActionEvent ae)
        {
            Object src = ae.getSource();

            if (src == _dismiss)
            {
                // This cancels the worker only when one is stored in _worker. setVisible(false)
                // then returns control to create().
                if (_worker != null && !_worker.isDone())
                {
                    _worker.cancel(true); // No need to wait until the ping truly terminates
                }
                setVisible(false);
            }
        }

    }

    /**
     * Covers the Logon dialog closing while a cell is still being edited, so the edited value
     * reaches the table metadata.
     */
    public void componentHidden(ComponentEvent e)
    {
        // on parent hide (ie, the Logon dialog disappears), make sure
        // partial edits are committed
        commitPartialEdits();
    }

    public void componentMoved(ComponentEvent e) {
        // no op
    }
    public void componentResized(ComponentEvent e) {
        // no op
    }
    public void componentShown(ComponentEvent e) {
        // no op
    }

}

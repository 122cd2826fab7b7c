package com.sybase.asa.logon;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.common.ChangePasswordDialog;
import com.sybase.asa.common.IntegerTextField;
import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.ClipboardManager;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.FileUtil;
import com.sybase.util.FontHelper;
import com.sybase.util.MRUComboBox;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;
import com.sybase.util.SybTitledPanelCloseEvent;
import com.sybase.util.SybTitledPanelCloseListener;
import com.sybase.util.UIUtils;
import com.sybase.util.win32.Registry;
import com.sybase.util.win32.Win32Util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImageFilter;
import java.awt.image.FilteredImageSource;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A LogonSource implementation for connecting to ASA databases through the JDBC driver.
 * 
 */
public class ASADatabaseSource 
    implements LogonSource, ActionListener, ItemListener, SybTitledPanelCloseListener, ComponentListener
{




    // Constants for local preferences
    private static final String SAVE_PREFIX = "ASADatabaseSource";

    // Keys for Preferences
    private static final String SAVE_DSN           = "DSN";
    private static final String SAVE_FDSN          = "FDSN";
    private static final String SAVE_SERVER_NAME   = "serverName";
    private static final String SAVE_START_LINE    = "startLine";
    private static final String SAVE_DATABASE_NAME = "databaseName";
    private static final String SAVE_DATABASE_FILE = "databaseFile";
    private static final String SAVE_LAST_DBF_FOLDER  = "lastDBFFolder";
    private static final String SAVE_LAST_FDSN_FOLDER = "lastFDSNFolder";
    private static final String SAVE_CA_TOGGLE_STATUS = "caToggleStatus";

    
    // Constants for action commands
    private static final String DELETE_KEY_COMMAND = "deleteKey";
    private static final String INSERT_KEY_COMMAND = "insertKey";

    
    //--------------------------------------------------------------------------------------
    // Layout constants
    // These are used in creating the user interface components.
    //--------------------------------------------------------------------------------------
    private static final int FIELD_WIDTH = 10;
    private static final int VERT_SPACING = 8;
    private static final int HORIZ_SPACING = 5;
    private static final int HORIZ_INDENT = 16;

    //--------------------------------------------------------------------------------------
    // User interface components
    //--------------------------------------------------------------------------------------

    // The JTabbedPane and tabs in the panel
    private JTabbedPane _tabbedPane = null;
    private JPanel _identificationPanel = null;
    private JPanel _databasePanel = null;
    private ASANetworkPage _networkPanel = null;
    private ASAAdvancedPage _advancedPanel = null;
    private SybButton _toggleAssistButton = null;
    private ASAConnectAssistant _assistant = null;
    private ImageIcon _collapseIcon = null;
    private ImageIcon _expandIcon = null;

    // Identification panel components:
    private SybRadioButton _supplyUIDandPWD = null;
    private SybRadioButton _useIntegratedLogin = null;
    private SybLabel _useridLabel = null;
    private JTextField _userid = null;
    private SybLabel _passwordLabel = null;
    private JTextField _password = null;
    private SybRadioButton _noProfile = null;
    private SybRadioButton _dsnProfile = null;
    private SybRadioButton _fdsnProfile = null;
    private MRUComboBox _dsn = null;
    private MRUComboBox _fdsn = null;
    private SybButton _browseDSN = null;
    private SybButton _openODBCAdmin = null;
    private SybButton _browseFDSN = null;

    // Constants for profile options
    private static final int NO_PROFILE = 0;
    private static final int DSN_PROFILE = 1;
    private static final int FDSN_PROFILE = 2;

    // Flag determining whether the OS supports integrated login.
    // Integrated login is not supported on Win95/98/ME
    private boolean _osSupportsIntegratedLogins = false;

    // Flag determining whether integrated logins are selected.
    // We save the state because otherwise it would get reset for every new connection.
    private static boolean _selectIntegratedLogins = false;

    // Database panel components:
    private MRUComboBox _serverName = null;
    private MRUComboBox _startLine = null;
    private MRUComboBox _databaseName = null;
    private MRUComboBox _databaseFile = null;
    private SybButton _findServer = null;
    private SybButton _browseDatabaseFile = null;
    private SybLabel _databaseKeyLabel = null;
    private JPasswordField _databaseKey = null;
    private SybCheckBox _autoStart = null;
    private SybCheckBox _autoStop = null;

    // Listener classes
    private DocumentListener _databaseFileDocumentListener = null;

    private ClassLoader _classLoader = null;

    // The "simplified" flag indicates that this LogonSource is only being used as a data source.
    // In that case only the plain tabbed pane is shown, without the connect assistant.
    private boolean _simplified = false;
    
    // Indicate if the 'Connection Name' field should be shown on the Advanced panel.
    // This field is necessary if the logon dialog is used for editing Favorites,
    // because in that case this LogonSource is being used as a data source for the Favorites.
    private boolean _showConnectionName = false;

    // The characteristics of the help jar
    protected String _helpJARLocation = null;
    protected String _helpPrefix;
    protected String _helpSuffix;
    protected HelpViewer _helpViewer = null;

    // The properties for internationalization
    protected LogonResourcesBase _res = null;

    // The component shown by this LogonSource
    private JPanel _panel = null;

    private ASAConnectionInfo _initialConnectionInfo = null;
    private Exception _initialException = null;
    private LogonSourceHost _host = null;

    // Set if initializing the DBLIB dynamic library fails.
    // Rather than preventing the dialog from opening at all, the error is
    // reported when this LogonSource is selected.
    private UnsatisfiedLinkError _dblibInitializationError = null;
    
    // The array of "tool" items provided by this LogonSource.
    private Object[] _tools = null;

    private boolean _showCA = true;

    private boolean _attemptingConnection = true;

    // The panel holding the tabbed pane and the assistant toggle button
    private JPanel _contentPanel;

    // Constants for different types of tool items.
    private static final int TEST_CONNECTION_TOOL_ID = 1;
    private static final int CE_PROXY_PORT_TOOL_ID = 2;
    private static final int COPY_CONNECTION_STRING_TOOL_ID = 3;
    private static final int GENERATE_ODBC_DSN_TOOL_ID = 4;



    //--------------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------------

    /**
     * Creates an ASADatabaseSource using the default user interface.
     */
    public ASADatabaseSource()
    {
        this(0); 
    }
   
    /**
     * Creates an ASADatabaseSource.
     *
     * @param flags bit 1 requests a "simplified" user interface, bit 2 shows the connection name field.
     */
    public ASADatabaseSource(int flags)
    {
        _res = LogonResourcesBase.getBundle();
        _simplified = (flags & 1) != 0;
        _showConnectionName =  (flags & 2) != 0;

        // Determine whether integrated logins can be used. This is a Windows-only feature.
        String osName = System.getProperty("os.name");
        // Integrated login is offered only on Windows and is excluded on 95, 98 and Me.
        _osSupportsIntegratedLogins = (osName.indexOf("Windows") != -1 &&
                                       osName.indexOf("Windows 95") == -1 &&
                                       osName.indexOf("Windows 98") == -1 &&
                                       osName.indexOf("Windows Me") == -1);

    }




    //--------------------------------------------------------------------------------------
    // LogonSource implementation
    //--------------------------------------------------------------------------------------


    public void setLogonSourceHost(LogonSourceHost host)
    {
        _host = host;
    }


    
    /**
     * This method is called when the LogonSource is selected. 
     *
     * <p>Reports a failure to load DBLIB, if any, and shows the assistant if needed.</p>
     *
     * <p>This method should only be called by the Host.</p>
     */
    public void notifyLogonSourceSelected(boolean comboBoxChanged)
    { 
        if(_dblibInitializationError != null)
        {
            Window parentWindow = getParentWindow();
            LogonResourcesBase bundle = _res;
            String details = bundle.get("CouldNotLoadDBLIB");
            DetailsErrorDialog.showDialog(parentWindow, bundle.get("Connect"), 
                                          details, _dblibInitializationError.getLocalizedMessage(), null);
            // The error is cleared after it is shown, so it appears only the first time.
            _dblibInitializationError = null;
        }

        _host.enableOKButton(true);

        if(comboBoxChanged)
        {
            if(_assistant != null)
            {
                showAssistant(_showCA);
            }
        }
    }


    /**
     * This method is called this LogonSource's Connect button was clicked, and the
     * connection operation was successful.
     *
     * <p>In this implementation, save the visible Preferences.</p>
     *
     * <p>This method should only be called by the Host.</p>
     */
    public void notifyConnectOK()
    {
        // Without the panel there are no MRU items to save
        if(_panel == null)
            return;

        // Save the visible MRU items
        Preferences.save(SAVE_PREFIX, SAVE_DSN,           _dsn.getMRUList());
        Preferences.save(SAVE_PREFIX, SAVE_FDSN,          _fdsn.getMRUList());
        Preferences.save(SAVE_PREFIX, SAVE_SERVER_NAME,   _serverName.getMRUList());
        Preferences.save(SAVE_PREFIX, SAVE_START_LINE,    _startLine.getMRUList());
        Preferences.save(SAVE_PREFIX, SAVE_DATABASE_NAME, _databaseName.getMRUList());
        Preferences.save(SAVE_PREFIX, SAVE_DATABASE_FILE, _databaseFile.getMRUList());

        // The assistant state is saved only in the full UI. Cancel saves it too, and also makes
        // the preferences permanent.
        if(_assistant != null)
        {
            Preferences.save(SAVE_PREFIX, SAVE_CA_TOGGLE_STATUS, Boolean.toString(_assistant.isVisible()));
        }
    }


    /**
     * This method is called when this LogonSource's Cancel button is clicked.
     */
    public void notifyCancelClicked()
    {
        boolean vis;
        if(_assistant == null)
        {
            vis = false;
        }
        else
        {
            vis = _assistant.isVisible();
        }
        Preferences.save(SAVE_PREFIX, SAVE_CA_TOGGLE_STATUS, Boolean.toString(vis));
        Preferences.makePermanent();
    }

    
    /**
     * Hold the initial ConnectionInfo for this source
     */
    public void setInitialConnectionInfo(AbstractConnectionInfo initialConnectionInfo)
    {
        // Info that is not ASA connection info is ignored, and any earlier initial info is kept.
        if(initialConnectionInfo instanceof ASAConnectionInfo)  
        {
            _initialConnectionInfo = (ASAConnectionInfo)initialConnectionInfo;
        }
    }


    /**
     * This method is called to destroy this
     * source instance.
     */
    public void destroy()
    {
        destroyGUI();
        _res = null;
        _initialConnectionInfo = null;
        _helpViewer = null;
        _host = null;
    }

    /**
     * Return the preferred size of the source panel.
     */
    public Dimension getPreferredSize()
    {
        // Asking for the size builds the GUI with the current flags if it is not built yet.
        if(_panel == null)
            createGUI();

        return _panel.getPreferredSize();
    }

    /**
     * The flags are applied only on the first call. Later calls return the existing panel whatever
     * flags they pass.
     */
    public JPanel getPanel(int flags)
    {
        // Verify that the panel has been initialized
        if(_panel == null)
        {
            _simplified = (flags & 1) != 0;
            _showConnectionName = (flags & 2) != 0;

            createGUI();
        }
        return _panel;
        
    }

   /**
     * Get the key identifying the help page for the currently visible tab.
     */ 
    public String getHelpContextId()
    {
        String key;

        if(_tabbedPane == null)
        {
            key = "HELP_ASA_DB_SRC_PAGE_1";
        }
        else
        {
            switch(_tabbedPane.getSelectedIndex())
            {
            case 0:
                key = "HELP_ASA_DB_SRC_PAGE_1";
                break;

            case 1:
                key = "HELP_ASA_DB_SRC_PAGE_2";
                break;

            case 2:
                key = "HELP_ASA_DB_SRC_NETWORK_PAGE";
                break;

            case 3:
                key = "HELP_ASA_DB_SRC_PAGE_3";
                break;

            default:
                key = "HELP_ASA_DB_SRC_PAGE_1";
                break;
            }
        }

        return key;
    }

    /**
     * Build a connection string from the current contents of this source's 
     * tabs (panels)
     *
     * This is the single method that knows what parameters were entered 
     * by the user and how to turn that information into a proper connect string.
     * Other parts of this class should call this method as needed to generate or 
     * regenerate the current connect string.
     *
     * Note that attempting to generate a connect string may have side effects;
     * For example, an attempt to parse network panel data may result in 
     * 'not a number' dialogs being posted to the user.
     *
     * @param builder  A policy based class that receives the various parameters identified in this string.
     */
    private void buildConnectionString( ConnectionStringBuilder builder)
    {

        
        // Since the UID/PWD fields are disabled when using FDSN or DSN, it is not necessary
        // to explicitly check that connection information is selected.

        // Get the DSN if they've selected it - this must come first
        if (_dsnProfile.isSelected())
        {
            String dsn = _dsn.getStringValue();
            if (dsn != null && dsn.length() != 0)
            {
                builder.addParm("DSN", dsn);
            }
        }

        // get the FDSN if they've selected it
        else if (_fdsnProfile.isSelected())
        {
            String fdsn = _fdsn.getStringValue();
            if (fdsn != null && fdsn.length() != 0)
            {
                builder.addParm("FileDSN", fdsn);
            }
        }

        // Get User and Password if given - this must come after DSN
        String uid = _userid.getText().trim();
        if (uid.length() != 0)
        {
            builder.addParm("UID", uid);
        }

        String pwd = _password.getText();
        if (pwd.length() != 0)
        {
            builder.addParm("PWD", pwd);
        }

        // Add Auto Start/Stop options
        if (!_autoStart.isSelected())
        {
            builder.addParm("AUTOSTART", "No");
        }
        if (!_autoStop.isSelected())
        {
            builder.addParm("ASTOP", "No");
        }

        // ENG goes next, unless the server name is given as host:port
        String serverName = _serverName.getStringValue();
        
        // A server name containing a colon is taken as host:port, so it is not sent as ENG.
        if (serverName != null && 
            serverName.length() != 0 &&
            serverName.indexOf(":") == -1)
        {
            builder.addParm("ENG", serverName);
        }

        // get a Start Line
        String startLine = _startLine.getStringValue();
        if (startLine != null && startLine.length() != 0)
        {
            builder.addParm("START", startLine);
        }

        // Get the network options.
        // NOTE: only need to commit the true network panel partial edit here, 
        //     other panels should have been commited already.
        //   
        _networkPanel.commitPartialEdits();
        String netOptions = _networkPanel.getConnectionString();
        if (netOptions != null && netOptions.length() != 0)
        {
            builder.addParm("LINKS", netOptions);
        }

        // get any "ENC" string
        boolean suppressEncChecksum = false;
        final String encString = _networkPanel.getEncryptionString(suppressEncChecksum);
        if (encString != null && encString.length() > 0)
        {
            builder.addParm("ENC", encString);
        }

        // get a database name
        String dbn = _databaseName.getStringValue();
        if (dbn != null && dbn.length() > 0)
        {
            builder.addParm("DBN", dbn);
        }

        // get a database file
        String dbf = _databaseFile.getStringValue();
        if (dbf != null && dbf.length() != 0)
        {
            builder.addParm("DBF", dbf);
        }

        // Get the ones from the Advanced tab
        _advancedPanel.commitPartialEdits();

        for (PropertyMetaData metaData : _advancedPanel.getPropertyMetaData())
        {
            // We have a special case for the field labeled "(other)".
            // This is an aggregate of multiple field = value expressions, separated by semicolons (;).
            // Add it as a free form parameter.
            if ("(other)".equals(metaData.getName()))
            {
                StringTokenizer strtok = new StringTokenizer(metaData.getValue(), ";");
                while(strtok.hasMoreTokens())
                {
                    String fieldvalue = strtok.nextToken();
                    int equalSignPos = fieldvalue.indexOf("=");
                    if(equalSignPos == -1)
                        continue;
                    String field = fieldvalue.substring(0, equalSignPos).trim();
                    if(field.length() == 0)
                        continue;
                    String value = fieldvalue.substring(equalSignPos + 1).trim();
                    builder.addParm(field, value);
                }
            }
            else
            {
                // add a non-blank field
                String value = metaData.getValue();
                if (value != null && value.length() != 0)
                {
                    builder.addParm(metaData.getName(), value);
                }
            }
        }
    }

    public void setInitialFocus()
    {
        // A connect error saved while the panel was not built is shown in place of the usual focus
        // move, and then dropped so it appears only once.
        if(_initialException != null)
        {
            displayError(_initialException);
            _initialException = null;
        }
        else
        {
            _userid.requestFocus();
        }
    }


    //--------------------------------------------------------------------------------------
    // Private methods
    //--------------------------------------------------------------------------------------

    /**
     * Create the user interface components used by this logon source.
     */
    private void createGUI()
    {
        try
        {
            // A DBLIB load failure is recorded rather than thrown. The panel is still built and
            // the error is reported when this source is selected.
            ASAConnect.install();
        }
        catch(UnsatisfiedLinkError e)
        {
            _dblibInitializationError = e;
        }

        _panel = new JPanel(new GridBagLayout());

        // Create the tabbed pane, and its constituent components
        _tabbedPane = new JTabbedPane();

        _identificationPanel = createIdentificationPanel();
        
        _databasePanel = createDatabasePanel();

        LogonResourcesBase res = _res;
        _networkPanel = new ASANetworkPage(res.get("Network"));

        res = _res;
        _advancedPanel = new ASAAdvancedPage(res.get("Advanced"), _showConnectionName);

        // Add the tabs

        _tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
        _tabbedPane.addTab(_databasePanel.getName(), _databasePanel);
        _tabbedPane.addTab(_networkPanel.getName(), _networkPanel);
        _tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);

        // Add the tabbed pane to the panel
        if(_simplified)
        {
            // Simplified: Add the plain uninteresting tabbed pane to the panel.
            _panel.add(_tabbedPane, new GridBagConstraints(0,0, 1,1, 
                                                           1.0,1.0, 
                                                           GridBagConstraints.LINE_START, 
                                                           GridBagConstraints.BOTH, 
                                                           new Insets(0,0,0,0),
                                                           0,0));

        }
        else
        {
        // Create and add the "collapse/expand" button to the tab pane
            createToggleAssistantButton();

            // Create a panel to hold the tabbed pane and the button
            JPanel contentPanel = new JPanel();
            SpringLayout layoutSpring = new SpringLayout();
            contentPanel.setLayout(layoutSpring);
            contentPanel.add(_tabbedPane);
            contentPanel.add(_toggleAssistButton);

            // The button is given z-order 0 so it paints over the tabbed pane at the corner they
            // share.
            contentPanel.setComponentZOrder(_toggleAssistButton, 0);
            contentPanel.setComponentZOrder(_tabbedPane, 1);

            // Fiddly calculations to enable the button to stay in the tabPane corner
            // on resize operations.
            SpringLayout.Constraints controlConstraints =  layoutSpring.getConstraints(_tabbedPane);
            SpringLayout.Constraints buttonConstraints = layoutSpring.getConstraints(_toggleAssistButton);
            SpringLayout.Constraints panelConstraints = layoutSpring.getConstraints(contentPanel);
            // Pixels that we need to move down so the button lines up with the tab.
            Dimension buttonDim = _toggleAssistButton.getPreferredSize();
            Rectangle r = _tabbedPane.getUI().getTabBounds(_tabbedPane, 0);
            // This is how far the tabbed pane is pushed down so the button sits level with the tab
            // strip. For example, a 22-pixel button and a 20-pixel tab give 3.
            int moveHeight = buttonDim.height - r.height + 1;
            
            // Constraint values in pixels
            controlConstraints.setX(Spring.constant(0));
            controlConstraints.setY(Spring.constant(moveHeight));
            // Move the X position in negative direction by the button width amount
            buttonConstraints.setX(Spring.sum(Spring.constant(-1 * buttonDim.width), controlConstraints.getConstraint(SpringLayout.EAST)));
            buttonConstraints.setY(Spring.constant(0));
            // Set panel's east boundary to coincide with east edge of tab pane
            panelConstraints.setConstraint(SpringLayout.EAST, controlConstraints.getConstraint(SpringLayout.EAST));            
            // Set panel's south boundary to coincide with south edge of tab pane
            panelConstraints.setConstraint(SpringLayout.SOUTH, controlConstraints.getConstraint(SpringLayout.SOUTH));

            _assistant = new ASAConnectAssistant(this);
            _assistant.getTitledPanel().addCloseListener(this);

            // Load preference value indicating whether CA should be visible at startup.
            String v = Preferences.load(SAVE_PREFIX, SAVE_CA_TOGGLE_STATUS);
            if(v != null)
            {
                _showCA = Boolean.parseBoolean(v);
            }
            else
            {
                _showCA = true;   // default value
            }

            if(!_showCA)
            {
                _assistant.setVisible(false);
            }

            // Add the panel to the created grid bag. 
            // Don't scale the tabbed pane's width, only its height.
            if(_showCA)
            {
                _panel.add(contentPanel, new GridBagConstraints(0,0, 1,1, 
                                                                0.0,1.0, 
                                                                GridBagConstraints.LINE_START, 
                                                                GridBagConstraints.VERTICAL, 
                                                                new Insets(0,0,0,0),
                                                                0,0));
            }
            else
            {
                // Scale the tabbed pane's width and height.
                _toggleAssistButton.setIcon(_expandIcon);
                _panel.add(contentPanel, new GridBagConstraints(0,0, 1,1, 
                                                                1.0,1.0, 
                                                                GridBagConstraints.LINE_START, 
                                                                GridBagConstraints.BOTH, 
                                                                new Insets(0,0,0,0),
                                                                0,0));
            }
            
            _panel.add(_assistant, new GridBagConstraints(1,0, 1,1, 
                                                          1.0,1.0, 
                                                          GridBagConstraints.LINE_START, 
                                                          GridBagConstraints.BOTH, 
                                                          new Insets(0,0,0,0),
                                                          0,0));
            // store the content panel so that it can be resized when
            // CA is hidden/shown see showAssistant().
            _contentPanel = contentPanel;
        } // end Full panel.

        // Remove the default Enter key binding from the user and password fields.
        KeyStroke keystroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        _userid.getKeymap().removeKeyStrokeBinding(keystroke);
        _password.getKeymap().removeKeyStrokeBinding(keystroke);

        // Monitor the panel so the assistant can be hidden when the panel is hidden
        _panel.addComponentListener(this);

        setInitialValues();
        enableControls();
    }

    /**
     * Create the toggleAssistButton arrow icons and
     * insure that correctly sized button has been created.
     */
    private void createToggleAssistantButton()
    {
        Image collapseImage = UIUtils.getExplorerBarGroupCollapseButton().getImage();
        Image expandImage = UIUtils.getExplorerBarGroupExpandButton().getImage();
        // Must find the source image's center to calculate the translate offset needed
        // for this rotation transform.
        double centerX = collapseImage.getWidth(null)/2;
        double centerY = collapseImage.getHeight(null)/2;
        AffineTransform translate = AffineTransform.getRotateInstance(Math.toRadians(270), centerX, centerY);

        // A BufferedImageFilter does an 'offscreen' image paint to access the source 
        // image data and transform it. The resulting image is painted to the screen.
        BufferedImageFilter rotateFilter = new BufferedImageFilter( new AffineTransformOp(translate, 
                                                                                          AffineTransformOp.TYPE_NEAREST_NEIGHBOR));
        
        // Create the new rotated icons.
        _collapseIcon = new ImageIcon(Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(
                                                                                  collapseImage.getSource(), 
                                                                                  rotateFilter)));
        _expandIcon = new ImageIcon(Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(
                                                                                  expandImage.getSource(), 
                                                                                  rotateFilter)));

        _toggleAssistButton = new SybButton(_collapseIcon);

        _toggleAssistButton.setToolTipText(_res.get("CA_BUTTON_TOOLTIP"));
        _toggleAssistButton.getAccessibleContext().setAccessibleDescription(_res.get("CA_BUTTON_TOOLTIP"));
        _toggleAssistButton.addActionListener(this);

        // Make the button 6 pixels wider than its preferred height.
        Dimension dim = _toggleAssistButton.getPreferredSize();
        // The width is the height plus 6, so the button is slightly wider than tall.
        _toggleAssistButton.setPreferredSize(new Dimension(dim.height + 3*2, dim.height));
    }

    /**
     * Create the main identification panel.
     */
    private JPanel createIdentificationPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        LogonResourcesBase res = _res;
        panel.setName(res.get("Identification"));
        panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        int row = 0;

        //
        // Identification fields
        //
        JPanel fields = new JPanel(new GridBagLayout());
        GridBagConstraints fieldsConstraints = new GridBagConstraints();
        fieldsConstraints.anchor = GridBagConstraints.WEST;
        fieldsConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldsConstraints.gridwidth = 1;

        ImageIcon sybIcon = new ImageIcon(LogonImages.getIdentification());

        res = _res;
        SybLabel label = new SybLabel(res.get("The following values are used to identify yourself to the database"));
        label.setIconTextGap(10);
        label.setIcon(sybIcon);
        fieldsConstraints.gridx=0; fieldsConstraints.gridy=row++;
        fieldsConstraints.weightx=1.0;
        fieldsConstraints.gridwidth=GridBagConstraints.REMAINDER;
        fieldsConstraints.insets = new Insets(0,0,VERT_SPACING,0);
        fields.add(label, fieldsConstraints);

        // Create the radio button controlling whether UID and PWD are supplied                    
        if (_osSupportsIntegratedLogins)
        {
            res = _res;
            _supplyUIDandPWD = new SybRadioButton(res.get("SupplyUIDAndPWD"));
            fieldsConstraints.gridx=0; fieldsConstraints.gridy=row++;
            fieldsConstraints.weightx=0.0;
            fieldsConstraints.gridwidth=2;
            fieldsConstraints.insets = new Insets(0,HORIZ_SPACING,0,HORIZ_SPACING);
            fields.add(_supplyUIDandPWD, fieldsConstraints);
        }

        // User
        res = _res;
        _useridLabel = new SybLabel(res.get("User:"));
        fieldsConstraints.gridx=0; fieldsConstraints.gridy=row;
        fieldsConstraints.weightx=0.0;
        fieldsConstraints.gridwidth=1;
        fieldsConstraints.insets = new Insets(0, _osSupportsIntegratedLogins ? 2 * HORIZ_INDENT : HORIZ_INDENT , 0, HORIZ_SPACING);
        fields.add(_useridLabel, fieldsConstraints);

        _userid = new JTextField(FIELD_WIDTH);
        new FontHelper(_userid);
        fieldsConstraints.gridx=1; fieldsConstraints.gridy=row++;
        fieldsConstraints.gridwidth=1;
        fieldsConstraints.weightx=1.0;
        fieldsConstraints.insets = new Insets(0, 0, 0, 0);
        fields.add(_userid, fieldsConstraints);
        _useridLabel.setLabelFor(_userid);

        // Password
        res = _res;
        _passwordLabel = new SybLabel(res.get("Password:"));
        fieldsConstraints.gridx=0; fieldsConstraints.gridy=row;
        fieldsConstraints.gridwidth=1;
        fieldsConstraints.weightx=0.0;
        fieldsConstraints.insets = new Insets(VERT_SPACING,  _osSupportsIntegratedLogins ? 2 * HORIZ_INDENT : HORIZ_INDENT, 0, HORIZ_SPACING);
        fields.add(_passwordLabel, fieldsConstraints);

        _password = new JPasswordField(FIELD_WIDTH);

        fieldsConstraints.gridx=1; fieldsConstraints.gridy=row++;
        fieldsConstraints.gridwidth=1;
        fieldsConstraints.weightx=1.0;
        fieldsConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
        fields.add(_password, fieldsConstraints);
        _passwordLabel.setLabelFor(_password);

        if (_osSupportsIntegratedLogins)
        {
            res = _res;
            _useIntegratedLogin = new SybRadioButton(res.get("UseIntegratedLogin"));
            fieldsConstraints.gridx=0; fieldsConstraints.gridy=row++;
            fieldsConstraints.weightx=0.0;
            fieldsConstraints.gridwidth=2;
            fieldsConstraints.insets = new Insets(0,HORIZ_SPACING,0,HORIZ_SPACING);
            fields.add(_useIntegratedLogin, fieldsConstraints);

            ButtonGroup loginGroup = new ButtonGroup();
            loginGroup.add(_supplyUIDandPWD);
            loginGroup.add(_useIntegratedLogin);

            if (_selectIntegratedLogins)
                _useIntegratedLogin.setSelected(true);
            else
                _supplyUIDandPWD.setSelected(true);

            _useIntegratedLogin.addItemListener(this);
            _supplyUIDandPWD.addItemListener(this);
        }

        panel.add(fields, new GridBagConstraints(0,0, 1,1, 
                                                 1.0,0.0, 
                                                 GridBagConstraints.LINE_START, 
                                                 GridBagConstraints.HORIZONTAL, 
                                                 new Insets(0,0,0,0),
                                                 0,0));

        panel.add(new JSeparator(), new GridBagConstraints(0,1, 1,1, 
                                                           1.0,0.0, 
                                                           GridBagConstraints.LINE_START, 
                                                           GridBagConstraints.HORIZONTAL, 
                                                           new Insets(VERT_SPACING,0,VERT_SPACING,0),
                                                           0,0));


        //
        // Profile Components (for ODBC data source support)
        //
        JPanel profile = new JPanel(new GridBagLayout());
        GridBagConstraints profileConstraints = new GridBagConstraints();
        profileConstraints.anchor = GridBagConstraints.WEST;
        profileConstraints.fill = GridBagConstraints.HORIZONTAL;
        profileConstraints.gridwidth = 1;
        int parmsRow = 0;

        ImageIcon profileIcon = new ImageIcon(LogonImages.getProfile());

        res = _res;
        label = new SybLabel(res.get("You can use default connection values stored in a profile."));
        label.setIconTextGap(10);
        label.setIcon(profileIcon);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        profileConstraints.gridx=0; profileConstraints.gridy=parmsRow++;
        profileConstraints.weightx=0.0;
        profileConstraints.gridwidth=GridBagConstraints.REMAINDER;
        profileConstraints.insets = new Insets(0,0,VERT_SPACING,0);
        profile.add(label, profileConstraints);

        // Create the Profile Options
        res = _res;
        _noProfile = new SybRadioButton(res.get("None"));
        profileConstraints.gridx=0; profileConstraints.gridy=parmsRow++;
        profileConstraints.weightx=0.0;
        profileConstraints.gridwidth=GridBagConstraints.REMAINDER;
        profileConstraints.insets = new Insets(0, HORIZ_INDENT, 0, 0);
        profile.add(_noProfile, profileConstraints);

        res = _res;
        _dsnProfile = new SybRadioButton(res.get("ODBC Data Source Name"));
        profileConstraints.gridx=0; profileConstraints.gridy=parmsRow++;
        profileConstraints.weightx=0.0;
        profileConstraints.gridwidth=GridBagConstraints.REMAINDER;
        profileConstraints.insets = new Insets(0, HORIZ_INDENT, 0, 0);
        profile.add(_dsnProfile, profileConstraints);
            
        String dsnString = Preferences.load(SAVE_PREFIX, SAVE_DSN);
        if (dsnString != null && dsnString.length() != 0)
        {
            dsnString = removeBogusDataSources(dsnString);
        }
        _dsn = new MRUComboBox(dsnString);
        new FontHelper(_dsn);
        setMRUComboBoxPreferredWidth(_dsn, 40);
        profileConstraints.gridx=0; profileConstraints.gridy=parmsRow;
        profileConstraints.weightx=1.0;
        profileConstraints.gridwidth=2;
        profileConstraints.fill = GridBagConstraints.HORIZONTAL;
        profileConstraints.insets = new Insets(0, 6*HORIZ_SPACING, 0, 0);
        profile.add(_dsn, profileConstraints);
        
        res = _res;
        _browseDSN = new SybButton(res.get("&Browse..."));
        _browseDSN.addActionListener(this);
        profileConstraints.gridx=2; profileConstraints.gridy=parmsRow;
        profileConstraints.weightx=0.0;
        profileConstraints.gridwidth=1;
        profileConstraints.fill = GridBagConstraints.NONE;
        profileConstraints.anchor = GridBagConstraints.WEST;
        profileConstraints.insets = new Insets(0, HORIZ_SPACING, 0, 0);
        profile.add(_browseDSN, profileConstraints);

        String osName = System.getProperty("os.name");
        if (osName.indexOf("Windows") >= 0)
        {
            _openODBCAdmin = new SybButton(Win32Util.getODBCAdministratorIcon());
            _openODBCAdmin.setMargin(new Insets(2, 2, 2, 2));
            res = _res;
            _openODBCAdmin.setToolTipText(res.get("ODBCAdminToolTip"));
            _openODBCAdmin.addActionListener(this);
            profileConstraints.gridx=3; profileConstraints.gridy=parmsRow;
            profileConstraints.weightx=0.0;
            profileConstraints.gridwidth=1;
            profileConstraints.fill = GridBagConstraints.NONE;
            profileConstraints.anchor = GridBagConstraints.WEST;
            profileConstraints.insets = new Insets(0, HORIZ_SPACING, 0, 0);
            profile.add(_openODBCAdmin, profileConstraints);
        }

        res = _res;
        _fdsnProfile = new SybRadioButton(res.get("FDSN_PROFILE"));
        profileConstraints.gridx=0; profileConstraints.gridy=++parmsRow;
        profileConstraints.weightx=0.0;
        profileConstraints.gridwidth=GridBagConstraints.REMAINDER;
        profileConstraints.insets = new Insets(0, HORIZ_INDENT, 0, 0);
        profileConstraints.anchor = GridBagConstraints.WEST;
        profile.add(_fdsnProfile, profileConstraints);

        String fdsnString = Preferences.load(SAVE_PREFIX, SAVE_FDSN);
        if (fdsnString != null && fdsnString.length() != 0)
        {
            fdsnString = removeBogusDataSourceFiles(fdsnString);
        }
        _fdsn = new MRUComboBox(fdsnString);
        new FontHelper(_fdsn);
        setMRUComboBoxPreferredWidth(_fdsn, 40);

        profileConstraints.gridx=0; profileConstraints.gridy=++parmsRow;
        profileConstraints.weightx=1.0;
        profileConstraints.gridwidth=2;
        profileConstraints.fill = GridBagConstraints.HORIZONTAL;
        profileConstraints.insets = new Insets(0, 6*HORIZ_SPACING, 0, 0);
        profile.add(_fdsn, profileConstraints);

        res = _res;
        _browseFDSN = new SybButton(res.get("&Browse..."));
        _browseFDSN.addActionListener(this);
        profileConstraints.gridx=2; profileConstraints.gridy=parmsRow;
        profileConstraints.weightx=0.0;
        profileConstraints.gridwidth=1;
        profileConstraints.fill = GridBagConstraints.NONE;
        profileConstraints.anchor = GridBagConstraints.EAST;
        profileConstraints.insets = new Insets(0, HORIZ_SPACING, 0, 0);
        profile.add(_browseFDSN, profileConstraints);

        // Add a button group for the radio buttons
        ButtonGroup profileGroup = new ButtonGroup();
        profileGroup.add(_noProfile);
        profileGroup.add(_dsnProfile);
        profileGroup.add(_fdsnProfile);

        // The initial profile radio is chosen before the listeners are added, so the chosen
        // profile does not clear the database fields through itemStateChanged.
        if (_initialConnectionInfo == null)
            _noProfile.setSelected(true);
        else if (_initialConnectionInfo.dsn != null && _initialConnectionInfo.dsn.length() > 0) 
            _dsnProfile.setSelected(true);
        else if (_initialConnectionInfo.fdsn != null && _initialConnectionInfo.fdsn.length() > 0) 
            _fdsnProfile.setSelected(true);
        else
            _noProfile.setSelected(true);

        // Add item listeners after initializing initial items.
        _noProfile.addItemListener(this);
        _dsnProfile.addItemListener(this);
        _fdsnProfile.addItemListener(this);

        panel.add(profile, new GridBagConstraints(0,2, 1,1, 
                                                   1.0,0.0, 
                                                   GridBagConstraints.LINE_START, 
                                                   GridBagConstraints.HORIZONTAL, 
                                                   new Insets(0,0,0,0),
                                                   0,0));

        panel.add(Box.createVerticalGlue(), new GridBagConstraints(0,3, 1,1, 
                                                                   0.0,1.0, 
                                                                   GridBagConstraints.LINE_START, 
                                                                   GridBagConstraints.VERTICAL, 
                                                                   new Insets(0,0,0,0),
                                                                   0,0));

        if (!Registry.isInstalled())
            _browseDSN.setEnabled(false);

        // Cap the panel's maximum height at its preferred height.
        Dimension size = panel.getPreferredSize();
        Dimension maxSize = panel.getMaximumSize();
        maxSize.height = size.height;
        panel.setMaximumSize(maxSize);

        return panel;
    }

    /**
     * Clean up the supplied FDSN list to eliminate non-existent file names.
     * The list can actually contain Data Source names as well, in which case
     * they will be left untouched.
     */
    private String removeBogusDataSourceFiles(String fdsnlist)
    {
        StringBuffer newList = new StringBuffer();

        // on non-Windows platforms, don't even attempt it
        if (!Registry.isInstalled())
            return fdsnlist;

        StringTokenizer strtok = new StringTokenizer(fdsnlist, ";");
        while (strtok.hasMoreTokens())
        {
            File fdsn = new File(strtok.nextToken());
            // if the file exists, use it.  If not, make sure it's not a file.
            if (fdsn.exists() || fdsn.getParent() == null)
            {
                if (newList.length() > 0)
                    newList.append(";");
                newList.append(fdsn);
            }
        }

        return newList.toString();
    }

        
    /**
     * Clean up the supplied DSN list to eliminate invalid DSNs
     */
    private String removeBogusDataSources(String dsnlist)
    {
        StringBuffer newList = new StringBuffer();

        // on non-Windows platforms, don't even attempt it
        if (!Registry.isInstalled())
            return dsnlist;

        StringTokenizer strtok = new StringTokenizer(dsnlist, ";");
        while (strtok.hasMoreTokens())
        {
            String dsn = strtok.nextToken();
            // Only DSNs that ODBCUtils reports as valid are kept, joined with ";" again. An
            // all-invalid list becomes "".
            if (ODBCUtils.isValidDSN(dsn))
            {
                if (newList.length() > 0)
                    newList.append(";");
                newList.append(dsn);
            }
        }

        return newList.toString();
    }

    /**
     * Return the product image shown on the database tab.
     * Subclasses may override this method.
     */
    protected Image getProductImage()
    {
        return LogonImages.getAsa32();
    }

    /**
     * Create the panel for database name, database file etc.
     */
    private JPanel createDatabasePanel()
    {
        // Create the panel
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        LogonResourcesBase res = _res;
        panel.setName(res.get("Database"));
        panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        int row = 0;
        
        //
        // Server identification
        //
        JPanel server = new JPanel(new GridBagLayout());
        GridBagConstraints serverConstraints = new GridBagConstraints();
        serverConstraints.anchor = GridBagConstraints.WEST;

        // Use an icon here appropriate for the source
        ImageIcon sybIcon = new ImageIcon(getProductImage());

        res = _res;
        SybLabel label = new SybLabel(res.get("The following information identifies the database server"));
        label.setIconTextGap(10);
        label.setIcon(sybIcon);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        serverConstraints.gridx=0; serverConstraints.gridy=row++;
        serverConstraints.weightx=1.0;
        serverConstraints.gridwidth=GridBagConstraints.REMAINDER;
        serverConstraints.insets = new Insets(0,0,VERT_SPACING,0);
        server.add(label, serverConstraints);

        res = _res;
        label = new SybLabel(res.get("Server name:"));

        serverConstraints.gridx=0; serverConstraints.gridy=row;
        serverConstraints.gridwidth=1;
        serverConstraints.weightx=0.0;
        serverConstraints.fill = GridBagConstraints.NONE;
        serverConstraints.insets = new Insets(0,HORIZ_INDENT,VERT_SPACING,HORIZ_SPACING);
        server.add(label, serverConstraints);

        String serverName = Preferences.load(SAVE_PREFIX, SAVE_SERVER_NAME);
        _serverName = new MRUComboBox(serverName);
        new FontHelper(_serverName);
        setMRUComboBoxPreferredWidth(_serverName, 40);
        serverConstraints.gridx=1; serverConstraints.gridy=row;
        serverConstraints.gridwidth=1;
        serverConstraints.weightx=1.0;
        serverConstraints.fill = GridBagConstraints.HORIZONTAL;
        serverConstraints.insets = new Insets(0,0,VERT_SPACING,HORIZ_SPACING);
        server.add(_serverName, serverConstraints);
        label.setLabelFor(_serverName);

        res = _res;
        _findServer = new SybButton(res.get("Find..."));
        _findServer.addActionListener(this);

        serverConstraints.gridx=2; serverConstraints.gridy=row++;
        serverConstraints.gridwidth=1;
        serverConstraints.weightx=0.0;
        serverConstraints.fill = GridBagConstraints.NONE;
        serverConstraints.insets = new Insets(0,0,VERT_SPACING,0);
        server.add(_findServer, serverConstraints);

        res = _res;
        label = new SybLabel(res.get("Start line:"));

        serverConstraints.gridx=0; serverConstraints.gridy=row;
        serverConstraints.gridwidth=1;
        serverConstraints.weightx=0.0;
        serverConstraints.fill = GridBagConstraints.NONE;
        serverConstraints.insets = new Insets(0,HORIZ_INDENT,VERT_SPACING,HORIZ_SPACING);
        server.add(label, serverConstraints);

        String startLine = Preferences.load(SAVE_PREFIX, SAVE_START_LINE);
        _startLine = new MRUComboBox(startLine);
        new FontHelper(_startLine);
        setMRUComboBoxPreferredWidth(_startLine, 40);
        serverConstraints.gridx=1; serverConstraints.gridy=row++;
        serverConstraints.gridwidth=GridBagConstraints.REMAINDER;
        serverConstraints.weightx=1.0;
        serverConstraints.fill = GridBagConstraints.HORIZONTAL;
        serverConstraints.insets = new Insets(0,0,VERT_SPACING,0);
        server.add(_startLine, serverConstraints);
        label.setLabelFor(_startLine);

        // Add this panel with the earlier contents to the tabbed pane
        panel.add(server);

        // Add a separator to the panel
        panel.add(new JSeparator());

        panel.add(Box.createRigidArea(new Dimension(0, VERT_SPACING)));

        //
        // Database identification
        //

        // Reset the row to 0 for the second contents panel
        row = 0;
        JPanel db = new JPanel(new GridBagLayout());
        GridBagConstraints dbConstraints = new GridBagConstraints();
        dbConstraints.anchor = GridBagConstraints.WEST;

        // Use a database icon here.
        sybIcon = new ImageIcon(LogonImages.getDatabase32x32());

        res = _res;
        label = new SybLabel(res.get("The following information identifies the database"));
        label.setIconTextGap(10);
        label.setIcon(sybIcon);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        dbConstraints.gridx=0; dbConstraints.gridy=row++;
        dbConstraints.weightx=1.0;
        dbConstraints.gridwidth=GridBagConstraints.REMAINDER;
        dbConstraints.insets = new Insets(0,0,VERT_SPACING,0);
        db.add(label, dbConstraints);

        res = _res;
        label = new SybLabel(res.get("Database name:"));

        dbConstraints.gridx=0; dbConstraints.gridy=row;
        dbConstraints.gridwidth=1;
        dbConstraints.weightx=0.0;
        dbConstraints.fill = GridBagConstraints.NONE;
        dbConstraints.insets = new Insets(0,HORIZ_INDENT,VERT_SPACING,HORIZ_SPACING);
        db.add(label, dbConstraints);

        String databaseName = Preferences.load(SAVE_PREFIX, SAVE_DATABASE_NAME);
        _databaseName = new MRUComboBox(databaseName);
        new FontHelper(_databaseName);
        setMRUComboBoxPreferredWidth(_databaseName, 40);
        dbConstraints.gridx=1; dbConstraints.gridy=0;
        dbConstraints.gridy=row++;
        dbConstraints.gridwidth=GridBagConstraints.REMAINDER;
        dbConstraints.weightx=1.0;
        dbConstraints.fill = GridBagConstraints.HORIZONTAL;
        dbConstraints.insets = new Insets(0,0,VERT_SPACING,0);
        db.add(_databaseName, dbConstraints);
        label.setLabelFor(_databaseName);

        res = _res;
        label = new SybLabel(res.get("Database file:"));

        dbConstraints.gridx=0; dbConstraints.gridy=row;
        dbConstraints.gridwidth=1;
        dbConstraints.weightx=0.0;
        dbConstraints.fill = GridBagConstraints.NONE;
        dbConstraints.insets = new Insets(0,HORIZ_INDENT,VERT_SPACING,HORIZ_SPACING);
        db.add(label, dbConstraints);

        String databaseFile = Preferences.load(SAVE_PREFIX, SAVE_DATABASE_FILE);
        _databaseFile = new MRUComboBox(databaseFile);
        new FontHelper(_databaseFile);
        setMRUComboBoxPreferredWidth(_databaseFile, 40);
        dbConstraints.gridx=1; dbConstraints.gridy=row;
        dbConstraints.gridwidth=1;
        dbConstraints.weightx=1.0;
        dbConstraints.fill = GridBagConstraints.HORIZONTAL;
        dbConstraints.insets = new Insets(0,0,VERT_SPACING,HORIZ_SPACING);
        db.add(_databaseFile, dbConstraints);
        label.setLabelFor(_databaseFile);
        
        res = _res;
        _browseDatabaseFile = new SybButton(res.get("&Browse..."));
        _browseDatabaseFile.addActionListener(this);

        dbConstraints.gridx=2; dbConstraints.gridy=row++;
        dbConstraints.gridwidth=1;
        dbConstraints.fill = GridBagConstraints.NONE;
        dbConstraints.weightx=0.0;
        dbConstraints.insets = new Insets(0,0,VERT_SPACING,0);
        db.add(_browseDatabaseFile, dbConstraints);

        // Add a Database Key entry field
        res = _res;
        label = new SybLabel(res.get("Database key:"));

        dbConstraints.gridx=0; dbConstraints.gridy=row;
        dbConstraints.gridwidth=1;
        dbConstraints.weightx=0.0;
        dbConstraints.fill = GridBagConstraints.NONE;
        dbConstraints.insets = new Insets(0,2*HORIZ_INDENT,VERT_SPACING,HORIZ_SPACING);
        db.add(label, dbConstraints);

        _databaseKey = new JPasswordField();


        dbConstraints.gridx=1; dbConstraints.gridy=row++;
        dbConstraints.gridwidth=1;
        dbConstraints.weightx=1.0;
        dbConstraints.fill = GridBagConstraints.HORIZONTAL;
        dbConstraints.insets = new Insets(0,HORIZ_INDENT,VERT_SPACING,HORIZ_SPACING);
        db.add(_databaseKey, dbConstraints);
        label.setLabelFor(_databaseKey);

        _databaseKeyLabel = label;

        // Add a listener to the database file name to enable/disable
        // the database key field.
        // This registers a document listener on the combo box's
        // internal text field, so that we can monitor both
        // user keystrokes and internal content changes.
        JTextField dbFieldEditor = (JTextField)_databaseFile.getEditor().getEditorComponent();
        _databaseFileDocumentListener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e)
            {
                enableDatabaseKeyField();
            }
            public void removeUpdate(DocumentEvent e)
            {
                enableDatabaseKeyField();
            }
            public void changedUpdate(DocumentEvent e)
            {
                enableDatabaseKeyField();
            }
        };
        dbFieldEditor.getDocument().addDocumentListener(_databaseFileDocumentListener);
        
        res = _res;
        _autoStart = new SybCheckBox(res.get("Start database automatically"));
        _autoStart.setSelected(true);

        dbConstraints.gridx=0; dbConstraints.gridy=row++;
        dbConstraints.gridwidth=GridBagConstraints.REMAINDER;
        dbConstraints.fill = GridBagConstraints.HORIZONTAL;
        dbConstraints.weightx=1.0;
        dbConstraints.insets = new Insets(0,HORIZ_INDENT,VERT_SPACING,0);
        db.add(_autoStart, dbConstraints);

        res = _res;
        _autoStop = new SybCheckBox(res.get("Stop database after last disconnect"));
        _autoStop.setSelected(true);

        dbConstraints.gridx=0; dbConstraints.gridy=row++;
        dbConstraints.gridwidth=GridBagConstraints.REMAINDER;
        dbConstraints.fill = GridBagConstraints.HORIZONTAL;
        dbConstraints.weightx=1.0;
        dbConstraints.insets = new Insets(0,HORIZ_INDENT,VERT_SPACING,0);
        db.add(_autoStop, dbConstraints);

        // Add the remaining contents to the panel
        panel.add(db);

        // The Find button stays disabled when DBLIB cannot be loaded or is not installed.
        boolean FindServerIsEnabled = false;
        try
        {
            FindServerIsEnabled = ASAConnect.isInstalled();
        }
        catch(UnsatisfiedLinkError e)
        {
        }
        _findServer.setEnabled(FindServerIsEnabled);

        return panel;
    }


    private static void setMRUComboBoxPreferredWidth(MRUComboBox mruComboBox, int charCount)
    {
        Dimension dimension = mruComboBox.getPreferredSize();
        FontMetrics metrics = mruComboBox.getFontMetrics(mruComboBox.getFont());
        // This width is only a cap. Combos already narrower than charCount widths of 'm' keep
        // their own size. For example, a 7-pixel 'm' times 40 gives a 280-pixel cap.
        int pref = metrics.charWidth('m') * charCount;
        if(dimension.width > pref)
        {
            dimension.width = pref;
            mruComboBox.setPreferredSize(dimension);
        }
    }

    /**
     * Enable or disable controls based on user settings.
     */
    private void enableControls()
    {
        if (_osSupportsIntegratedLogins)
        {
            boolean enableUserAndPassword = _supplyUIDandPWD.isSelected();
            _useridLabel.setEnabled(enableUserAndPassword);
            _userid.setEnabled(enableUserAndPassword);
            _passwordLabel.setEnabled(enableUserAndPassword);
            _password.setEnabled(enableUserAndPassword);
        }

        boolean isDSN = _dsnProfile.isSelected();
        boolean isFDSN = _fdsnProfile.isSelected();

        _dsn.setEnabled(isDSN);
        _browseDSN.setEnabled(isDSN && Registry.isInstalled());
        if (_openODBCAdmin != null)
            _openODBCAdmin.setEnabled(isDSN);

        _fdsn.setEnabled(isFDSN);
        _browseFDSN.setEnabled(isFDSN);

        enableDatabaseKeyField();
    }

    /**
     * Enable or disable the database key field based on whether 
     * there is a database file.
     */
    final void enableDatabaseKeyField()
    {
        boolean enked = false;
        if(_databaseFile != null)
        {
            String dbf = null;
            // The editor text is read rather than the selected item, so the key field follows
            // typing before an item is committed.
            Object obj = _databaseFile.getEditor().getItem();
            if(obj != null)
            {
                dbf = obj.toString();
                if((dbf != null) && (dbf.length() > 0))
                {
                    enked = true;
                }
            }
        }
        _databaseKeyLabel.setEnabled(enked);
        _databaseKey.setEnabled(enked);
    }

    /*
     * Set the initial values from the initial ConnectionInfo that we've gotten
     */
    void setInitialValues()
    {
        // First attempt to reset the values on all of the tabs
        resetControls();

        if (_initialConnectionInfo != null)
        {
            setInitialValues(_initialConnectionInfo);
        }
    }

    /*
     * Set the initial values from a given connection info object
     */
    private void setInitialValues(ASAConnectionInfo connInfo)
    {
        if (connInfo.userid != null)
        {
            _userid.setText(connInfo.userid);
        }

        if (connInfo.password != null)
        {
            _password.setText(connInfo.password);
        }

        if (connInfo.dsn != null)
        {
            _dsnProfile.setSelected(true);
            // need to reset the links parms
            _dsn.setSelectedItem(connInfo.dsn);
            
            // Choosing a profile clears every network checkbox, because the data source supplies
            // the links.
            _networkPanel.toggleAllCheckboxes(false);
        }

        if (connInfo.fdsn != null)
        {
            _fdsnProfile.setSelected(true);
            // need to reset the links parms
            _fdsn.setSelectedItem(connInfo.fdsn);
            _networkPanel.toggleAllCheckboxes(false);
        }

        // Set the information on the database panel now
        // Set the logical server name first
        if (connInfo.serverName != null)
        {
            _serverName.setSelectedItem(connInfo.serverName);
        }
        else
        {
            // Host and port are shown as host:port only when no server name was given and the port
            // is not the -1 sentinel.
            if(connInfo.host != null && connInfo.port != -1)
            {
                _serverName.setSelectedItem(connInfo.host + ":" + Integer.toString(connInfo.port));
            }
        }

        if (connInfo.startLine != null)
        {
            _startLine.setSelectedItem(connInfo.startLine);
        }

        if (connInfo.databaseName != null)
        {
            _databaseName.setSelectedItem(connInfo.databaseName);
        }
        if (connInfo.databaseFile != null)
        {
            _databaseFile.setSelectedItem(connInfo.databaseFile);
        }

        // Set the database key (for encrypted databases)
        if(connInfo.databaseKey != null)
        {
            _databaseKey.setText(connInfo.databaseKey);
        }

        // These are always applied, unlike the string fields, which overwrite only when they are
        // not null.
        _autoStart.setSelected(connInfo.autoStart);
        _autoStop.setSelected(connInfo.autoStop);
        
        if(_showConnectionName && connInfo.connectionName != null)
        {
            ASAAdvancedPage advPage = _advancedPanel;
            advPage.setInitialValue("CON", connInfo.connectionName);
        }

        if (_osSupportsIntegratedLogins)
        {
            if (connInfo.useIntegratedLogin)
                _useIntegratedLogin.setSelected(true);
            else
                _supplyUIDandPWD.setSelected(true);
        }

        if (connInfo.otherParms != null || connInfo.generatedParms != null)
        {
            // otherParms and generatedParms are joined with a semicolon and tokenized together.
            // LINKS or CommLinks go to the network page, ENC or Encryption to its encryption
            // settings, and every other pair to the advanced page.
            for (ConnectionStringTokenizer conTok = new ConnectionStringTokenizer(connInfo.otherParms + ";" + connInfo.generatedParms); conTok.hasMoreTokens(); )
            {
                String token = conTok.nextToken();
                // if the token is LINKS, deal with that now
                int equals = token.indexOf("=");
                String parmName;
                if (equals != -1) 
                    parmName = token.substring(0, equals);
                else
                    parmName = "";
                if (parmName.equalsIgnoreCase("LINKS") || parmName.equalsIgnoreCase("CommLinks"))
                {
                    String linkString = token.substring(token.indexOf('=') + 1);
                    if (linkString != null && linkString.length() > 0)
                        _networkPanel.setInitialValues(linkString);
                }
                // handle an ENC string
                else if (parmName.equalsIgnoreCase("ENC") || parmName.equalsIgnoreCase("Encryption"))
                {
                    String encString = token.substring(token.indexOf('=') + 1);
                    if (encString != null && encString.length() > 0)
                    {
                        _networkPanel.setEncryptionValues(encString);    
                    }
                }
                                                    
                else
                {              
                    // split("=") keeps only the text up to the second =. For example, A=b=c sets A
                    // to "b". A bare key with no value is ignored.
                    String[] keywordValue = token.split("=");
                    if (keywordValue.length > 1)
                    {
                        _advancedPanel.setInitialValue(keywordValue[0], keywordValue[1]);
                    }
                }
            }
        }
    }

    /*
     * Reset all the value for the connection-related items
     */
    void resetControls()
    {
        if (_supplyUIDandPWD != null) 
            _supplyUIDandPWD.setSelected(true);

        _userid.setText("");
        _password.setText("");

        // Reset the profile controls
        _noProfile.setSelected(true);
        _dsn.setSelectedItem(null);
        _fdsn.setSelectedItem(null);

        // Reset the database panel
        _serverName.setSelectedItem(null);
        _startLine.setSelectedItem(null);
        _databaseName.setSelectedItem(null);
        _databaseFile.setSelectedItem(null);
        _autoStop.setSelected(true);
        _autoStart.setSelected(true);

        _advancedPanel.resetProps();
        _networkPanel.resetProps();

    }

    /*
     * Convert the given string to a boolean: "1" and "Yes" are true values
     */
    private boolean stringToBoolean(String val)
    {
        return val.equals("1") || val.equalsIgnoreCase("Yes");
    }
    
    /**
     * Delete the user interface components used by this source.
     *
     * Try to remove references to all objects which might be holding a reference to the dialog.
     */
    private void destroyGUI()
    {
        // Nothing is done if the GUI was never built. Listeners are removed so the components do
        // not keep this source reachable.
        if(_panel != null)
        {
            _tabbedPane = null;
            _identificationPanel = null;
            _databasePanel = null;
            _networkPanel.destroyUI();
            _networkPanel = null;
            _advancedPanel.destroyUI();
            _advancedPanel = null;
            _userid = null;
            _useridLabel = null;
            _password = null;
            _passwordLabel = null;
            if (_osSupportsIntegratedLogins)
            {
                if (_supplyUIDandPWD != null)
                {
                    _supplyUIDandPWD.removeItemListener(this);
                    _supplyUIDandPWD = null;
                }
                if (_useIntegratedLogin != null)
                {
                    _useIntegratedLogin.removeItemListener(this);
                    _useIntegratedLogin = null;
                }
            }
            _dsn = null;
            _fdsn = null;
            _serverName = null;
            _startLine = null;
            _databaseName = null;

            // The document listener is removed before _databaseFile is cleared, because the editor
            // is reached through it.
            if(_databaseFileDocumentListener != null)
            {
                JTextField dbFieldEditor = (JTextField)_databaseFile.getEditor().getEditorComponent();
                dbFieldEditor.getDocument().removeDocumentListener(_databaseFileDocumentListener);
                _databaseFileDocumentListener = null;
            }

            _databaseFile = null;
            _databaseKeyLabel = null;
            _databaseKey = null;
            _autoStart = null;
            _autoStop = null;
            _noProfile.removeItemListener(this);
            _noProfile = null;
            _dsnProfile.removeItemListener(this);
            _dsnProfile = null;
            _fdsnProfile.removeItemListener(this);
            _fdsnProfile = null;
            _browseDSN.removeActionListener(this);
            _browseDSN = null;
            if (_openODBCAdmin != null)
            {
                _openODBCAdmin.removeActionListener(this);
                _openODBCAdmin = null;
            }
            _browseFDSN.removeActionListener(this);
            _browseFDSN = null;
            if (_findServer != null)
            {
                _findServer.removeActionListener(this);
                _findServer = null;
            }
            if (_browseDatabaseFile != null)
            {
                _browseDatabaseFile.removeActionListener(this);
                _browseDatabaseFile = null;
            }
            if(_toggleAssistButton != null)
            {
                _toggleAssistButton.removeActionListener(this);
                _toggleAssistButton = null;
            }
            _collapseIcon = null;
            _expandIcon = null;
            _assistant = null;

            // Remove the component listener.
            _panel.removeComponentListener(this);

            // this is a bit brutal.  we should consider keeping a local
            // list of all the components we create and removing them 
            // at the end.
            DialogUtils.removeComponents (_panel);
            _panel = null;
        }
    }


    /**
     * Handle an ActionEvent.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if(source == _findServer)
        {
            handleFindServer();
        }
        else if(source == _browseDSN)
        {
            handleBrowseDSN();
        }
        else if(source == _browseFDSN)
        {
            handleBrowseFDSN();
        }
        else if(source == _openODBCAdmin)
        {
            handleOpenODBCAdmin();
        }
        else if(source == _browseDatabaseFile)
        {
            handleBrowseDBF();
        }
        else if(source == _toggleAssistButton)
        {
            showAssistant(!_assistant.isVisible());
        }

    }

    /**
     * Listen for the radio buttons and make sure that changing anything
     * but the authentication radio button resets the rest of the form.
     */
    public void itemStateChanged(ItemEvent event)
    {
        Object source = event.getSource();

        // Switching login mode is remembered in a static field so the next dialog starts with the
        // same choice. It does not clear the form.
        if (source == _supplyUIDandPWD || source == _useIntegratedLogin)
        {
            // this selection doesn't reset anything
            _selectIntegratedLogins = _useIntegratedLogin.isSelected();
            enableControls();
        }
        else if (source == _noProfile)
        {
            _networkPanel.selectDefaultOptions();
            enableControls();
        }
        else if (source == _dsnProfile || source == _fdsnProfile)
        {
            JRadioButton button = (JRadioButton)source;
            // Only the button becoming selected clears the server and database fields and the
            // network checkboxes. Deselection just updates the enabled state.
            if (button.isSelected())
            {
                _networkPanel.toggleAllCheckboxes(false);
                _serverName.setSelectedItem("");
                _startLine.setSelectedItem("");
                _databaseName.setSelectedItem("");
                _databaseFile.setSelectedItem("");
            }
            enableControls();
        }
    }

    /**
     * Handle a click in the "Open ODBC Administrator" button.
     */
    private void handleOpenODBCAdmin()
    {
        ODBCUtils.openODBCAdministrator(getParentWindow());
    }
    
    /**
     * Handle a click in the "Find Server" button.
     */
    private void handleFindServer()
    {
        boolean lookLocal = false;
        if(_assistant != null && _assistant.isVisible())
        {
            if(_assistant.isLocalConn())
            {
                lookLocal = true;
            }
        }

        FindServerDialog findServer;
        Window parent = getParentWindow();
        // Any parent that is not a Dialog is cast to Frame.
        if(parent instanceof Dialog)
        {
            findServer = new FindServerDialog((Dialog)parent, lookLocal);
        }
        else
        {
            findServer = new FindServerDialog((Frame)parent, lookLocal);
        }

        if (findServer.create())
        {
            _serverName.setSelectedItem(findServer.getServerName());
            
            // if the host where we found the server is not the
            // same as the host where the logon dialog is running,
            // we also set the TCP check box so that TCP/IP is used.
            String host = findServer.getHost();
            String myhost = null;
            try
            {
                myhost = InetAddress.getLocalHost().getHostName();
            }
            catch (Exception e)
            { 
            }

            // TCP is checked when the local host name cannot be found or differs from the server's
            // host.
            if (myhost == null || !myhost.equals(host))
                _networkPanel.toggleTCPCheckBox(true);
        }
    }

    private void handleBrowseDSN()
    {
        String alias = _dsn.getStringValue();
        BrowseDSNDialog browseDSN;
        Window parent = getParentWindow();
        if(parent instanceof Frame)
        {
            browseDSN = new BrowseDSNDialog((Frame)parent);
        }
        else
        {
            browseDSN = new BrowseDSNDialog((Dialog)parent);
        }

        if (browseDSN.create(alias, getODBCDriverNamePrefixes()))
        {
            _dsn.setSelectedItem(browseDSN.getDSN());
        }
    }

    /**
     * Return the ODBC driver name prefixes to use when browsing for
     * ODBC data sources. Subclasses may override this method so that
     * only data sources for their target database are shown.
     */
    protected String[] getODBCDriverNamePrefixes()
    {
        return new String[] {"Adaptive Server Anywhere ", "SQL Anywhere "};
    }
        
    private void handleBrowseFDSN()
    {
        SybFileChooser chooser = new SybFileChooser(17);
        
        // see if we have a saved location where files are
        String fdsnFolder = Preferences.load(SAVE_PREFIX, SAVE_LAST_FDSN_FOLDER);
        // The saved folder comes first, then the ODBC default, then the working directory.
        if (fdsnFolder == null)
        {
            // if no saved location, use the default location.
            fdsnFolder = ODBCUtils.getDefaultFileDSNFolder();
            
            // If there is no default FDSN folder, use the current directory.
            if(fdsnFolder == null)
            {
                fdsnFolder = System.getProperty("user.dir");
            }
        }

        File defaultDir = new File(fdsnFolder);
        String initialFDSN = _fdsn.getStringValue();
        File initialSelection = null;
        if(initialFDSN != null)
        {
            initialSelection = new File(initialFDSN);
        }

        LogonResourcesBase res = _res;
        chooser.setTitle(res.get("ODBC Data Source File"));
        if (chooser.showDialog(getParentWindow(), defaultDir, initialSelection))
        {
            File selfile = chooser.getSelectedFile();
            _fdsn.setSelectedItem(selfile.toString());

            // save the folder as a default location for
            // later browsing operations.
            String lastfolder = selfile.getParent();
            // The folder of the chosen file is remembered for the next browse.
            Preferences.save(SAVE_PREFIX, SAVE_LAST_FDSN_FOLDER, lastfolder);
        }
    }


    private void handleBrowseDBF()
    {
        SybFileChooser chooser = new SybFileChooser(17);

        // see if we have a saved location where files are
        String dbfFolder = Preferences.load(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER);
        if (dbfFolder == null)
        {
            // if no saved location, use the default location.
            dbfFolder = System.getProperty("user.dir");
        }
        File defaultDir = new File(dbfFolder);

        LogonResourcesBase res = _res;
        chooser.setTitle(res.get("Database File"));
        File initialSelection = null;
        Object initialObj = _databaseFile.getSelectedItem();
        if(initialObj != null)
        {
            initialSelection = new File(initialObj.toString());
        }
        
        SybFileFilter filters[] = new SybFileFilter[1];
        res = _res;
        filters[0] = new SybFileFilter("db", res.get("Database Files (*.db)"));
        chooser.setFilters(filters, 0);
        
        if (chooser.showDialog(getParentWindow(), defaultDir, initialSelection))
        {
            File selfile = chooser.getSelectedFile();
            _databaseFile.setSelectedItem(selfile.toString());

            // save the folder as a default location for
            // later browsing operations.
            String lastfolder = selfile.getParent();
            Preferences.save(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER, lastfolder);
        }
    }

    //
    // Connect Assistant Logic
    // 


    private void showAssistant(boolean show)
    {
        _showCA = show;

        // If the visibility already matches, only _showCA is updated and the layout is left as it
        // is.
        if((show && _assistant.isVisible()) ||       // CA is currently shown and we want it shown
           (!show && !_assistant.isVisible()))       // CA is currently hidden and we want it hidden
        {
            // Don't need to do any GUI resizing, just return.
            return;
        }


        GridBagLayout layout = (GridBagLayout)_panel.getLayout();
        GridBagConstraints constraints = layout.getConstraints(_contentPanel);
        
        if(show)
        {
            // need to call reset() so that the CA starts in its initial state
            // if it was previously shown, all the widgets will need to be correctly enabled.
            _assistant.resetAssistant();
            _assistant.showAssistant();

            _toggleAssistButton.setIcon(_collapseIcon);

            // Don't scale the tabbed pane's width, only its height.
            constraints.weightx = 0.0;
            constraints.fill = GridBagConstraints.VERTICAL;

        }
        else
        {
            _assistant.hideAssistant();
            // Hiding the assistant re-enables the profile radios and the advanced table, which the
            // assistant may have disabled.
            setDSNEnabled(true);
            setAdvancedTableEnabled(true);

            _toggleAssistButton.setIcon(_expandIcon);

            setNextDefault(false);

            // Scale the tabbed pane's width and height.
            constraints.weightx = 1.0;
            constraints.fill = GridBagConstraints.BOTH;

        }

        // The changed constraints must be set back on the layout. Without a parent window, pack is
        // skipped.
        layout.setConstraints(_contentPanel, constraints);
        _panel.doLayout();
        Window parent = getParentWindow();
        if(parent != null)
        {
            parent.pack();
        }
    }

    void setNextDefault(boolean active)
    {
        if(active)
        {
            _host.setDefaultButton(_assistant.getNextButton());
        }
        else
        {
            _host.resetDefaultButton();
        }
    }

    void enableSourceComboBox(boolean enable)
    {
        _host.enableSourceComboBox(enable);
    }

    protected Window getParentWindow()
    {
        return (Window)SwingUtilities.getAncestorOfClass(Window.class, _panel);
    }

    // 
    // Connection
    //
    public AbstractConnectionInfo getConnectionInfo()
    {
        AbstractConnectionInfo info = null;
        // Without a panel, a copy of the initial info is returned, so callers cannot change the
        // stored one.
        if (_panel == null)
            info = new ASAConnectionInfo(_initialConnectionInfo);
        else
        {
            final ASAConnectionInfo connInfo = new ASAConnectionInfo();
            connInfo.setClassLoader(_classLoader);
            
            // _useIntegratedLogin exists only on systems that support integrated logins, so null
            // means the option was never offered.
            if (_useIntegratedLogin == null)
                connInfo.useIntegratedLogin = false;
            else
                connInfo.useIntegratedLogin = _useIntegratedLogin.isSelected();

            // First set the user and password. If integrated login is selected,
            // no user or password is given.
            if (connInfo.useIntegratedLogin)
            {
                connInfo.userid = null;
                connInfo.password = null;
            }
            else
            {
            
                String user = _userid.getText().trim();
                if (user.length() > 0)
                    connInfo.userid = user;
                else
                    connInfo.userid = null;

                String pwd = _password.getText();
                if (pwd.length() > 0)
                    connInfo.password = pwd;
                else
                    connInfo.password = null;
            }

            connInfo.fdsn = null;
            connInfo.dsn = null;
            if (_dsnProfile.isSelected())
            {
                String dsn = _dsn.getStringValue();
                if (dsn != null && dsn.length() != 0)
                {
                    connInfo.dsn = dsn;
                }
            }
            
            else if (_fdsnProfile.isSelected())
            {
                String fdsn = _fdsn.getStringValue();
                if (fdsn != null && fdsn.length() != 0)
                {
                    connInfo.fdsn = fdsn;
                }
            }

            // Get the autoStart/Stop options
            connInfo.autoStart = _autoStart.isSelected();
            connInfo.autoStop = _autoStop.isSelected();

            // Now get the server name from the database tab
            String svr = _serverName.getStringValue();
            if (svr != null && svr.length() != 0)
                connInfo.serverName = svr;
            else
            {
                // When a host and port were entered but no server name, use the
                // placeholder server name and add parameters that skip server name verification.
                if (_attemptingConnection && _networkPanel.hostEntered() && _networkPanel.portEntered())
                {                
                    connInfo.serverName = "unspecified";
                    _networkPanel.addNoVerifyParms();
                }
                else
                    connInfo.serverName = null;

                // Host and port are cleared whenever no server name was typed. The network page's
                // links string carries them instead.
                connInfo.host = null;
                connInfo.port = -1;
            }

            // Set the net options
            String netOptions;

            _networkPanel.commitPartialEdits();
            netOptions = _networkPanel.getLinksString();

            // true is passed here, while buildConnectionString passes false. That flag selects the
            // suppressEncChecksum form of the encryption string.
            final String netEnc = _networkPanel.getEncryptionString(true);

            // Get the startLine
            connInfo.startLine = null;
            String sl = _startLine.getStringValue();
            if (sl != null && sl.length() != 0)
                connInfo.startLine = sl;

            // Now get the database file and name
            connInfo.databaseName = null;
            String db = _databaseName.getStringValue();
            if (db != null && db.length() != 0)
                connInfo.databaseName = db;

            connInfo.databaseFile = null;
            String dbf = _databaseFile.getStringValue();
            if (dbf != null && dbf.length() != 0)
                connInfo.databaseFile = dbf;

            // Get the database key
            String databaseKey = new String(_databaseKey.getPassword());
            if(databaseKey.length() != 0)
                connInfo.databaseKey = databaseKey;
            else
                connInfo.databaseKey = null;

            _advancedPanel.commitPartialEdits();
            PropertyMetaData[] propMetaData = _advancedPanel.getPropertyMetaData();

            // Get a connection name
            if(_showConnectionName)
            {
                for (PropertyMetaData metaData : propMetaData)
                {
                    // check for the Connection name field
                    if ("CON".equals(metaData.getName()))
                    {
                        String value = metaData.getValue();
                        if (value.length() != 0)
                        {
                            connInfo.connectionName = value;
                        }
                        else
                        {
                            connInfo.connectionName = null;
                        }
                        break;
                    }
                }
            }

            StringBuilder moreParms = new StringBuilder( 128 );
            // CON is skipped because the loop above already handled it. "(other)" is appended as
            // it is, since it already holds key=value pairs separated by semicolons.
            for (PropertyMetaData metaData : propMetaData)
            {
                // check for the Connection name field
                if ("CON".equals(metaData.getName()))
                {
                    // Already handled.  skip it
                    continue;
                }
                
                // We have a special case for the field labelled "(other)".
                // This is an aggregate of multiple field = value expressions, separated by semicolons (;).
                // Add it as a free form parameter.
                if("(other)".equals(metaData.getName()))
                {
                    
                    String value = metaData.getValue();
                    
                    // A semicolon goes only between entries. For example, DBS=10M and then an
                    // "(other)" of "A=1;B=2" give "DBS=10M;A=1;B=2".
                    if(moreParms.length() > 0)
                    {
                        moreParms.append(';');
                    }
                    
                    moreParms.append(value);
                }
                else
                {
                    // add a non-blank field
                    String value = metaData.getValue();
                    if (value != null && value.length() != 0)
                    {
                        if(moreParms.length() > 0)
                        {
                            moreParms.append(';');
                        }

                        moreParms.append(metaData.getName() + "=" + value);
                    }
                }
            }

            // Now that we've pulled together all of our fields in the appropriate places, build the connect
            // string from these arrays now
            if (moreParms.length() > 0)
            {
                connInfo.otherParms = moreParms.toString() + ";" + netEnc;
            }
            else
            {
                connInfo.otherParms = netEnc;
            }

            // add generated/converted CommLinks string

            connInfo.generatedParms = netOptions;

            info = connInfo;
        }

        return info;
    }

    public java.sql.Connection connect(java.util.ArrayList<SQLWarning> warnings, AbstractConnectionInfo ciInfo, ClassLoader classLoader)
    {
        java.sql.Connection conn = null;
        ASAConnectionInfo connInfo = null;
        if(ciInfo instanceof ASAConnectionInfo)
        {
            connInfo = (ASAConnectionInfo)ciInfo;
        }

        if(_panel == null)
        {
            // When the logon dialog is not run, the incoming connection parameters
            // must be merged with the initial connection parameters.
            ASAConnectionInfo data = new ASAConnectionInfo(_initialConnectionInfo);
            if(connInfo != null)
            {
                data.merge(connInfo);
            }
            if(classLoader != null)
            {
                data.setClassLoader(classLoader);
            }

            try
            {
                conn = JDBCDrivers.connect(data);
            }
            catch (Exception e)
            {
                // If we get a connection exception, just save it.
                // It will be processed and displayed when the pane is actually made visible
		_initialException = e;
            }
        }
        else
        {
            // The data source panel is being used as the main logon source.
            conn = connectFromUI(warnings, connInfo, classLoader);
        }
        return(conn);
    }

    private java.sql.Connection connectFromUI(final java.util.ArrayList<SQLWarning> warnings,
                                              final ASAConnectionInfo logConnInfo,
                                              final ClassLoader classLoader)
    {
        java.sql.Connection conn = null;

        ASAConnectionInfo uiInfo = (ASAConnectionInfo)getConnectionInfo();
        if(classLoader != null)
        {
            uiInfo.setClassLoader(classLoader);
        }
        if(logConnInfo != null)
        {
            uiInfo.merge(logConnInfo);
        }

        // Try a connection with the driver manager.
        // If the password has expired, prompt for a new one and retry.

        try
        {
            try
            {
                conn = JDBCDrivers.connect(uiInfo);
            }
            catch(SQLException e)
            {
                // The retry loop runs only when no new password has been set yet. A caller that
                // already supplies newPassword gets the original error rather than a prompt.
                if((uiInfo.newPassword == null) && isSAPasswordExpiredError(e))
                {
                    // This loop ends in one of two ways: a connect succeeds, or the user cancels
                    // the dialog, which gives a null old password and rethrows the first error.
                    // Each failed retry is reported and the prompt is shown again.
                    for(;;)
                    {
                        String[] passwords = promptForNewPassword(uiInfo.getUserName());
                        if(passwords[0] == null)
                        {
                            throw e;
                        }
                        else
                        {
                            uiInfo.setPassword(passwords[0]);
                            uiInfo.setNewPassword(passwords[1]);

                            try
                            {
                                conn = JDBCDrivers.connect(uiInfo);
                                break;
                            }
                            catch(SQLException derivedE)
                            {
                                reportConnectionFailure(derivedE);
                            }
                            finally
                            {
                                // newPassword is cleared after every attempt, whether it succeeds
                                // or fails. This keeps the change request from being sent again on
                                // a later connect that reuses uiInfo.
                                uiInfo.setNewPassword(null);
                            }
                        }
                    }
                }
                else
                {
                    throw e;
                }
            }

            if(warnings != null)
            {
                // Warnings are copied to the caller's list and then cleared on the connection, so
                // later getWarnings calls start empty.
                for(java.sql.SQLWarning warning = conn.getWarnings();
                    warning != null;
                    warning = warning.getNextWarning())
                {
                    warnings.add(warning);
                }
                conn.clearWarnings();
            }
        }
        catch (ClassNotFoundException e)
        {
            displayError(e);
        }
        catch (java.sql.SQLException e)
        {
            displayError(e);
        }

        return(conn);
    }


    /**
     * Only an SQL Anywhere message carrying error code -1152 counts as an expired password. Any
     * other error goes back to the caller unchanged.
     */
    private boolean isSAPasswordExpiredError(SQLException e)
    {
        // error -1152: password expired
        return((e.getMessage().indexOf("[SQL Anywhere]") != -1) &&
               (e.getErrorCode() == -1152));
    }

    private String[] promptForNewPassword(String loginName)
    {
        String oldPassword = null;
        String newPassword = null;

        // A parent that is not a JFrame is cast to JDialog.
        String message = _res.get("ERR_YOUR_PASSWORD_EXPIRED");

        Window parent = getParentWindow();
        ChangePasswordDialog dialog;
        if(parent instanceof JFrame)
        {
            String title = ((JFrame)parent).getTitle();
            dialog = new ChangePasswordDialog((JFrame)parent, title, 
                                              0,
                                              message, loginName);
        }
        else
        {
            String title = ((JDialog)parent).getTitle();
            dialog = new ChangePasswordDialog((JDialog)parent, title, 
                                              0,
                                              message, loginName);
        }
        if(dialog.open())
        {
            oldPassword = new String(dialog.getOldPassword());
            newPassword = dialog.getNewPassword();
        }

        return(new String[]{oldPassword, newPassword});
    }

    /**
     * Report a failure while trying to invoke the getConnection() method.
     */
    public void reportConnectionFailure(Exception e)
    {
        displayError(e);
    }

    /**
     * Take appropriate action (pop up dialogs and move to appropriate tabs)
     * based on the error found.
     *
     * @param e  The error to display
     */
    private void displayError(Exception e)
    {
        if (e instanceof ClassNotFoundException)
            handleDriverNotFound(e);
        else if (e instanceof SQLException)
            handleSQLException((SQLException)e);
        else if (e instanceof NoServerAddressException)
            handleNoServerAddressException((NoServerAddressException)e);
        else if (e instanceof EngineStartException)
            handleEngineStartException((EngineStartException) e);
        else
        {
            handleGenericException(e);
        }
    }

    private void handleGenericException(Exception e)
    {
        StringBuffer extra = new StringBuffer();
        displayConnectionError(e.getLocalizedMessage(), null, extra.toString());
    }

    /**
     * Give an explanation of EngineStartException.  The exact
     * error message depends on whether autostart is set or not.
     */
    private void handleEngineStartException(EngineStartException e)
    {
        StringBuffer extra = new StringBuffer();

        String mainError;
        String details;

        // A null _autoStart means the GUI was never built. In that case the engine-start message
        // is used.
        if (_autoStart != null && !_autoStart.isSelected())
        {
            mainError = _res.get("ErrServerNotFound");
            // An empty but non-null server name combined with a DSN or FDSN profile selects the
            // ODBC remedy. A null selection falls through to the plain server remedy.
            if ((_dsnProfile.isSelected() || _fdsnProfile.isSelected()) &&
                _serverName.getSelectedItem() != null &&
                _serverName.getSelectedItem().toString().length() == 0)
            {
                // A profile is in use and no server name was entered,
                // so the server name likely comes from the data source.
                details = _res.get("ErrServerNotFoundODBCRemedy");
            }
            else
                details = _res.get("ErrServerNotFoundRemedy");

            // both remedies imply moving to the databases panel.
            _tabbedPane.setSelectedComponent(_databasePanel);
            _serverName.requestFocus();
        }
        else
        {
            mainError = _res.get("Could not start the database engine");
            details = _res.get("CouldNotStartDatabaseEngineRemedy");
            _tabbedPane.setSelectedComponent(_databasePanel);
            // Focus goes to the database name when one is entered, otherwise to the database file.
            if (_databaseName.getSelectedItem() != null && _databaseName.getSelectedItem().toString().length() != 0)
            {
                _databaseName.requestFocus();
            }
            else
                _databaseFile.requestFocus();
        }

        displayConnectionError(e, mainError, details, extra.toString());

    }

    /**
     * Give an explanation of the NoServerAddressException, and take the user to the correct tab.
     */
    private void handleNoServerAddressException(NoServerAddressException e)
    {
        String mainError = e.getLocalizedMessage();

        boolean dsnIsSet = (_dsnProfile.isSelected() && 
                            _dsn.getSelectedItem() != null && 
                            _dsn.getSelectedItem().toString().trim().length() != 0);

        boolean fdsnIsSet = (_fdsnProfile.isSelected() &&
                             _fdsn.getSelectedItem() != null &&
                             _fdsn.getSelectedItem().toString().trim().length() != 0);


        // With no usable DSN or FDSN, the user is sent to the profile fields. If neither profile
        // was selected, DSN is selected for them.
        if (!dsnIsSet && !fdsnIsSet)
        {
            displayConnectionError(mainError, _res.get("ErrMustGiveDSNOrFDSN"), "");
            _tabbedPane.setSelectedComponent(_identificationPanel);

            // Move the focus to the profile field that needs a value.
            if(_dsnProfile.isSelected())
            {
                _dsn.requestFocus();
            }
            else if(_fdsnProfile.isSelected())
            {
                _fdsn.requestFocus();
            }
            else
            {
                _dsnProfile.setSelected(true);
                enableControls();
                _dsn.requestFocus();
            }
        }
        else
        {
            String remedy;
            // This test is false in every case that reaches this branch, since dsnIsSet or
            // fdsnIsSet needs a profile selected.
            if (!_dsnProfile.isSelected() && !_fdsnProfile.isSelected())
            {
                remedy =  _res.get("NoServerAddressRemedy");
            }
            else
            {
                remedy =  _res.get("NoServerAddressODBCRemedy");  
            }
            displayConnectionError(mainError, remedy, new StringBuffer().toString());
            _tabbedPane.setSelectedComponent(_databasePanel);
            _serverName.requestFocus();
        }
    }

    /**
     * Give an explanation of the SQLException, and take the user to the correct tab.
     */
    private void handleSQLException(SQLException e)
    {
        JPanel tab = null;
        JComponent destination = null;
        String mainError;
        StringBuffer extra = new StringBuffer();
        String remedy = null;

        String newline = System.getProperty("line.separator");

        SQLException subException = e.getNextException();
        // dbErrorCode stays 0 when there is no chained exception. The JZ00L branch also requires
        // one, so 0 is never switched on.
        int dbErrorCode = 0 ;
        if (subException != null)
            dbErrorCode = subException.getErrorCode();

        String sqlState = e.getSQLState();
        // For JZ00L the real cause is in the chained exception. Its error code picks the tab and
        // field to focus, and its message becomes the main error.
        if (sqlState != null && sqlState.equals("JZ00L") && subException != null)
        {
            switch (dbErrorCode)
            {
            case 911:
                _tabbedPane.setSelectedComponent(_databasePanel);
                _databaseName.requestFocus();
                mainError = subException.getLocalizedMessage();
                break;
            case 4001:
                _tabbedPane.setSelectedComponent(_databasePanel);
                _databaseFile.requestFocus();
                mainError = subException.getLocalizedMessage();
                remedy = _res.get("CouldNotStartDatabaseRemedy");
                break;
            case 4002:
                _tabbedPane.setSelectedComponent(_identificationPanel);
                _userid.requestFocus();
                mainError = subException.getLocalizedMessage();
                break;
            case 6004:
                mainError = subException.getLocalizedMessage();
                remedy = _res.get("RequestStartStopDenied");

                // Select the database tab when a database name was given.
                if (_databaseName.getSelectedItem() != null && _databaseName.getSelectedItem().toString().length() != 0)
                {
                    _tabbedPane.setSelectedComponent(_databasePanel);
                    _databaseName.requestFocus();
                }
                break;
            default:
                mainError = subException.getLocalizedMessage();
                break;
            }
        }
        else if (sqlState != null && sqlState.equals("JZ004")) // user name required
        {
            mainError = _res.get("You must give a user name.");
            _tabbedPane.setSelectedComponent(_identificationPanel);
            _userid.requestFocus();
        }
        else if (sqlState != null && sqlState.equals("JZ006")) // connection refused
        {
            mainError = _res.get("Connection refused.");
            remedy = _res.get("ErrServerNotFoundRemedy");
            _tabbedPane.setSelectedComponent(_databasePanel);
            _serverName.requestFocus();
        }
        else if (e.getMessage().indexOf("[SQL Anywhere]") != -1)
        {
            switch (e.getErrorCode())
            {
            case -100:
                mainError = ODBCUtils.stripODBCHeader(e.getLocalizedMessage());
                remedy = _res.get("ErrServerNotFoundRemedy");
                _tabbedPane.setSelectedComponent(_databasePanel);
                _serverName.requestFocusInWindow();
                break;
            case -1074:
                // when using integrated login, no user name remedy is given
                tab = _identificationPanel;
                mainError = ODBCUtils.stripODBCHeader(e.getLocalizedMessage());
                if (_useIntegratedLogin != null && _useIntegratedLogin.isSelected())
                {
                    remedy = null;
                }
                else
                {
                    remedy = _res.get("You must give a user name.");
                    destination = _userid;
                }
                break;
            case -103:
                mainError = ODBCUtils.stripODBCHeader(e.getLocalizedMessage());
                remedy = null;
                _tabbedPane.setSelectedComponent(_identificationPanel);
                _userid.requestFocusInWindow();
                break;
            case -205:
                mainError = ODBCUtils.stripODBCHeader(e.getLocalizedMessage());               
                remedy = _res.get("IntegrateLoginsNotAllowedRemedy");   
                _tabbedPane.setSelectedComponent(_identificationPanel);
                _dsn.requestFocusInWindow();
                break;    
            default:
                mainError = ODBCUtils.stripODBCHeader(e.getLocalizedMessage());
                break;
            }
        }
        else if (e.getMessage().indexOf("[Microsoft][ODBC Driver Manager]") != -1)
        {
            // IM002 is an unknown data source. If no profile was chosen, DSN mode is selected and
            // the controls are re-enabled before the DSN field gets focus.
            if (sqlState.equals("IM002"))
            {
                // unknown data source name
                _tabbedPane.setSelectedComponent(_identificationPanel);
                if (_noProfile.isSelected())
                {
                    _dsnProfile.setSelected(true);
                    enableControls();
                    _dsn.requestFocusInWindow();
                }
                else if (_fdsnProfile.isSelected())
                {
                    _fdsn.requestFocusInWindow();
                }
                else
                    _dsn.requestFocusInWindow();
                mainError = _res.get("UnknownODBCDataSource");
                remedy = _res.get("UnknownODBCDataSourceRemedy");
            }
            else
            {
                mainError = ODBCUtils.stripODBCHeader(e.getLocalizedMessage());
                // The chained exception is stored back into subException and shown as an extra
                // detail line ahead of the standard details.
                if ((subException = e.getNextException()) != null)
                {
                    extra.append(ODBCUtils.stripODBCHeader(subException.getLocalizedMessage()));
                    extra.append(newline);
                }
            }
        }
        else
        {
            // gets the first exception
            mainError = ODBCUtils.stripODBCHeader(e.getLocalizedMessage());
            if ((subException = e.getNextException()) != null)
            {
                extra.append(ODBCUtils.stripODBCHeader(subException.getLocalizedMessage()));
                extra.append(newline);
            }
        }

        // Tab and focus changes from the switch above take effect before the dialog opens. Only
        // tab and destination are applied after it.
        displayConnectionError(e, mainError, remedy, extra.toString());
        if (tab != null)
            _tabbedPane.setSelectedComponent(tab);

        if (destination != null)
            destination.requestFocus();
    }

    /**
     * Provide details for the ClassNotFoundException
     */
    private void handleDriverNotFound(Exception e)
    {
        // the JDBC driver class could not be loaded.
        String newline = System.getProperty("line.separator");
        StringBuffer moreInfo = new StringBuffer(128);
        LogonResourcesBase bundle = _res;
        moreInfo.append(bundle.get("Missing JDBC driver"));
        moreInfo.append(newline);
        moreInfo.append(e.getLocalizedMessage());
        moreInfo.append(newline);
        moreInfo.append(newline);
        moreInfo.append(bundle.get("Classpath"));
        moreInfo.append(newline);
        String classpath = System.getProperty("java.class.path");
        // Each classpath entry is listed on its own indented line to help find a missing driver
        // jar.
        String[] entries = classpath.split(File.pathSeparator);
        for(int i = 0; i < entries.length; ++i)
        {
            moreInfo.append("    ");
            moreInfo.append(entries[i]);
            moreInfo.append(newline);
        }

        displayConnectionError(bundle.get("The JDBC driver could not be loaded."),
                               null, moreInfo.toString());
    }

    /**
     * Display information from an exception
     */
    private void displayConnectionError(Exception e, String mainError, String remedy, String preferredDetails)
    {
        String newline = System.getProperty("line.separator");
        // The caller's details come first, then the exception message and, for SQL errors, the
        // error code and SQL state of it and its first chained exception.
        StringBuffer details = new StringBuffer(preferredDetails);

        if (details.length() > 0)
            details.append(newline);

        details.append(e.getLocalizedMessage());
        details.append(newline);
        if (e instanceof SQLException)
        {
            LogonResourcesBase bundle = _res;
            details.append(bundle.getFormatted("\tError code={0}", Integer.toString(((SQLException)e).getErrorCode())));
            details.append(newline);
            details.append(bundle.getFormatted("\tSQL state={0}", ((SQLException)e).getSQLState()));
            details.append(newline);

            SQLException subException = ((SQLException)e).getNextException();
            if (subException != null)
            {
                details.append(subException.getLocalizedMessage());
                details.append(newline);
                details.append(bundle.getFormatted("\tError code={0}", Integer.toString(subException.getErrorCode())));
                details.append(newline);
                details.append(bundle.getFormatted("\tSQL state={0}", subException.getSQLState()));
                details.append(newline);
            }
        }

        displayConnectionError(mainError, remedy, details.toString());
    }

    /**
     * Display a connection error, with a main error message, one or more remedies, and details.
     */
    private void displayConnectionError(String mainError, String remedy, String details )
    {
        String newline = System.getProperty("line.separator");

        // The error message we will display
        StringBuffer errorMessage = new StringBuffer();

        LogonResourcesBase bundle = _res;
        errorMessage.append(bundle.get("Could not connect to the database"));
        errorMessage.append(newline);
        errorMessage.append(newline);
        errorMessage.append(mainError);
        if (remedy != null)
        {
            errorMessage.append(newline);
            errorMessage.append(newline);
            errorMessage.append(remedy);
        }

        StringBuffer extra = new StringBuffer(details);

        if (extra.length() > 0)
            extra.append(newline);

        extra.append(bundle.get("Connection parameters:"));
        extra.append(newline);
        // Only the user name is shown. The password is always written as ***, and the builder
        // below skips UID and PWD so the real value never reaches the dialog.
        extra.append(bundle.getFormatted("\tUser={0}", _userid.getText()));
        extra.append(newline);
        extra.append(bundle.getFormatted("\tPassword={0}", "***"));
        extra.append(newline);

        final StringBuffer detailBuffer = extra;

        // List the remaining connection parameters, leaving out the user and password
        ConnectionStringBuilder builder = new ConnectionStringBuilder()
        {
                public void addParm( String key, String value )
                {
                    if ( ! key.equalsIgnoreCase( "UID" ) && ! key.equalsIgnoreCase( "PWD" ) )
                    {
                        detailBuffer.append(_res.getFormatted("\t{0}={1}", key, value));
                        detailBuffer.append(newline);
                    }
                }
            };

        // Build our connection string now!
        buildConnectionString(builder);
        extra = detailBuffer;

        // Use the parent window's title
        String profileTitle;
        Window parent = getParentWindow();
        // Any parent that is not a Frame is cast to Dialog.
        if(parent instanceof java.awt.Frame)
        {
            profileTitle = ((java.awt.Frame)parent).getTitle();
        }
        else
        {
            profileTitle = ((java.awt.Dialog)parent).getTitle();
        }

        DetailsErrorDialog.showDialog( parent, profileTitle, errorMessage.toString(), extra.toString(), null);
    }


    public String getDisplayName()
    {
        LogonResourcesBase bundle = _res;
        return(bundle.get("ADAPTIVE_SERVER_ANYWHERE"));
    }

    /**
     * Return the icon for this LogonSource.
     */
    public javax.swing.Icon getIcon()
    {
        return(ASAComponentsImageLoader.getImageIcon("asa", 1001));
    }

    
    public boolean hasHelp()
    {
        return _helpJARLocation != null;
    }


    /**
     * Display the help page for the currently visible tab.
     */ 
    public void showHelp()
    {
        if(_helpViewer == null){
            try
            {
                _helpViewer = FactoryHelp.getHelpViewer(_helpJARLocation, _helpPrefix, _helpSuffix);
            }
            catch (HelpNotFoundException hnfe)
            {
                Window parent = getParentWindow();
                String title;

                if(parent instanceof java.awt.Dialog){
                    title = ((java.awt.Dialog)parent).getTitle();
                }
                else{
                    title = ((java.awt.Frame)parent).getTitle();
                }
             
                LogonResourcesBase bundle = _res;
                String msg = bundle.get("Help could not be displayed.");
                SybOptionPane.showMessageDialog(parent,
									   msg,
                                       title,
                                       JOptionPane.INFORMATION_MESSAGE);

            }
        }
        // A failed viewer load is reported once per attempt. _helpViewer stays null, so the next
        // request tries again.
        if(_helpViewer != null){
            _helpViewer.turnPage(getHelpContextId(), getParentWindow());
        }
        
    }

    /**
     * Set the help folder to indicate where help can be found.
     *
     * @param helpFolder  If this LogonSource provides help pages, this is the folder in
     *                    which the help files can be found.
     */
    public void setHelpFolder(String helpFolder, String helpPrefix, String helpSuffix)
    {
        _helpJARLocation = helpFolder;
        _helpPrefix = helpPrefix;
        _helpSuffix = helpSuffix;
    }

    /**
     * Get the array of LogonSourceTools for this LogonSource.
     */
    public Object[] getTools()
    {
        if(_tools == null)
        {
            // The CE proxy tool appears only on Windows with the registry installed and proxy
            // ports supported. The ODBC DSN tool appears on any Windows system.
            if(Platform.isWindows() && Registry.isInstalled() && CEProxyPortDialog.areProxyPortsSupported())
            {
                _tools = new Object[4];
                LogonResourcesBase bundle = _res;
                _tools[0] = new Tool(TEST_CONNECTION_TOOL_ID, bundle.get("TestConnection"));
                _tools[1] = new Tool(CE_PROXY_PORT_TOOL_ID, bundle.get("CreateCEProxyPort"));
                _tools[2] = new Tool(COPY_CONNECTION_STRING_TOOL_ID, bundle.get("CopyConnectionString"));
                _tools[3] = new Tool(GENERATE_ODBC_DSN_TOOL_ID, bundle.get("SaveAsODBCDSN"));
            }
            else if(Platform.isWindows())
            {
                _tools = new Object[3];
                LogonResourcesBase bundle = _res;
                _tools[0] = new Tool(TEST_CONNECTION_TOOL_ID, bundle.get("TestConnection"));
                _tools[1] = new Tool(COPY_CONNECTION_STRING_TOOL_ID, bundle.get("CopyConnectionString"));
                _tools[2] = new Tool(GENERATE_ODBC_DSN_TOOL_ID, bundle.get("SaveAsODBCDSN"));
            }
            else
            {
                _tools = new Object[2];
                LogonResourcesBase bundle = _res;
                _tools[0] = new Tool(TEST_CONNECTION_TOOL_ID, bundle.get("TestConnection"));
                _tools[1] = new Tool(COPY_CONNECTION_STRING_TOOL_ID, bundle.get("CopyConnectionString"));
            }
        }
        return(_tools);
    }

    /**
     * A tool item has been clicked by the user. Take the appropriate action.
     *
     * @param toolIndex The index in the tools array corresponding to the clicked tool.
     */
    public void notifyToolClicked(int toolIndex)
    {
        // toolIndex indexes _tools, whose layout depends on the platform checks in getTools. The
        // ID, not the position, picks the action.
        int toolID = ((Tool)_tools[toolIndex]).getID();
        if(toolID == TEST_CONNECTION_TOOL_ID)
        {
            handleTestConnectionTool();
        }
        else if(toolID == CE_PROXY_PORT_TOOL_ID)
        {
            CEProxyPortDialog.create(getParentWindow());
        }
        else if(toolID == COPY_CONNECTION_STRING_TOOL_ID)
        {
            handleCopyConnectionStringTool();
        }
        else if(toolID == GENERATE_ODBC_DSN_TOOL_ID)
        {
            handleGenerateODBCDSNTool();
        }
    }

    private void handleGenerateODBCDSNTool()
    {
        if(!validate())
        {
            return;
        }

        // The flag is reset right after getConnectionInfo, so only this call skips the
        // "unspecified" server name and the no-verify parameters.
        _attemptingConnection = false;
        Window parent = getParentWindow();
        GenerateODBCDataSourceDialog generateDialog = null;
        AbstractConnectionInfo connInfo = getConnectionInfo();
        _attemptingConnection = true;

        if(!(connInfo instanceof ASAConnectionInfo))
        {
            return;
        }
        if(parent instanceof java.awt.Dialog)
        {
            generateDialog = new GenerateODBCDataSourceDialog((java.awt.Dialog)parent, (ASAConnectionInfo)connInfo);
        }
        else if(parent instanceof java.awt.Frame)
        {
            generateDialog = new GenerateODBCDataSourceDialog((java.awt.Frame)parent, (ASAConnectionInfo)connInfo);
        }
        if(generateDialog != null)
        {
            generateDialog.create();
        }
    }

    /**
     * The tool for copying the connection string to the clipboard has been clicked by the user.
     * Copy the connection string to the clipboard.
     */
    private void handleCopyConnectionStringTool()
    {
        if(!validate())
        {
            return;
        }
        
        // As with the ODBC DSN tool, building info here must not add the no-verify parameters
        // meant for a real connect.
        _attemptingConnection = false;
        ASAConnectionInfo connInfo = (ASAConnectionInfo)getConnectionInfo();
        _attemptingConnection = true;
        
        // Always mask the password.
        if((connInfo.password != null) && (connInfo.password.length() > 0))
        {
            connInfo.password = "***";
        }
        String connString = connInfo.getConnectionString();
        // The whole connection string is wrapped in double quotes so it can be pasted as one
        // argument.
        StringSelection stringSelection = new StringSelection("\"" + connString + "\"");
        boolean copied = ClipboardManager.setContents(java.awt.Toolkit.getDefaultToolkit().getSystemClipboard(), stringSelection, null);
        if(!copied)
        {
            String message = "";
            Window parent = getParentWindow();
            String title;

            // Use the parent window's title
            if(parent instanceof java.awt.Frame)
            {
                title = ((java.awt.Frame)parent).getTitle();
            }
            else
            {
                title = ((java.awt.Dialog)parent).getTitle();
            }
            message = "";
            LogonResourcesBase bundle = _res;
            message += bundle.get("CouldNotCopyConnectionString");
            SybOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The tool to test the connection has been selected by the user. Execute the 
     * test connection logic.
     */
    private void handleTestConnectionTool()
    {
        if(!validate())
        {
            return;
        }
        ASAConnectionInfo connInfo = (ASAConnectionInfo)getConnectionInfo();
        testConnection(getParentWindow(), connInfo);
    }

    /**
     * Test a connection and show the result, together with the connection log.
     *
     * @param connInfo the connection parameters to test
     */
    public static void testConnection(Window window, ASAConnectionInfo connInfo)
    {
        File logfile = null;
        java.sql.Connection conn = null;
        LogonResourcesBase bundle = LogonResourcesBase.getBundle();

        try
        {
            logfile = FileUtil.createSecureTempFile("testcon", null);
            String logFileName = logfile.getAbsolutePath();
            // LOG= is appended so the driver writes its trace to the temp file, which is read back
            // for the result dialog. A null otherParms turns into the text "null" at the start of
            // the string.
            connInfo.otherParms = connInfo.otherParms + ";LOG=" + logFileName;
            
            try
            {
                conn = JDBCDrivers.connect(connInfo);
                if(conn != null)
                {
                    reportTestConnection(window, 
                                         logfile, 
                                         UIManager.getIcon("OptionPane.informationIcon"),
                                         bundle.get("ConnectionSucceeded"));
                    // close immediately... don't banter with server
                    try
                    {
                        // The connection is closed straight away because it was opened only to
                        // prove that connecting works. Errors on close are ignored.
                        conn.close();
                    }
                    catch(SQLException e)
                    {
                    }
                }
            
            }
            catch(SQLException e)
            {
                reportFailedConnection(window, logfile, e);
            }
            catch(ClassNotFoundException e)
            {
                reportFailedConnection(window, logfile, e);
            }
        }
        catch(IOException e)
        {
            // could not open temporary file
            SybOptionPane.showMessageDialog(window, 
                                            bundle.getFormatted("CouldNotTestConnection", e.getLocalizedMessage()),
                                            bundle.get("TestConnection"),
                                            JOptionPane.ERROR_MESSAGE);               
        }
        finally
        {
            // The temp log is deleted whatever the outcome. A failed delete is ignored.
            if((logfile != null) && !logfile.delete())
            {
                // the temporary log file could not be deleted; ignore
            }
        }
    }    

    private static void reportFailedConnection(Window window, File logfile, Exception e)
    {
        LogonResourcesBase bundle = LogonResourcesBase.getBundle();
        reportTestConnection(window,
                             logfile,
                             UIManager.getIcon("OptionPane.errorIcon"),
                             bundle.get("ConnectionFailed") + "\n" + e.getLocalizedMessage());
    }

    private static void reportTestConnection(Window window, File logfile, Icon icon, String shortDescription)
    {
        BufferedReader reader = null;
        LogonResourcesBase bundle = LogonResourcesBase.getBundle();
        StringBuffer contents = new StringBuffer(256);
        
        try
        {
            // On Windows the log is read in the ANSI code page's charset. If that charset is not
            // supported, reader stays null and the default-encoding FileReader below is used.
            if (Platform.isWindows() && Win32Util.isInstalled())
            {
                String encoding = Win32Util.getCharsetNameForCodePage(Win32Util.getANSICodePage());
                try
                {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(logfile), encoding));
                }
                catch(UnsupportedEncodingException e)
                {
                    // fall back to the default encoding below
                }
            }

            if(reader == null)
            {
                reader = new BufferedReader(new FileReader(logfile));
            }

            String line;
            // Blank lines are dropped and each kept line is trimmed. Lines are joined with \n and
            // no trailing newline.
            while((line = reader.readLine()) != null)
            {
                String trimmed = line.trim();
                if(trimmed.length() == 0)
                {
                    continue;
                }
                if(contents.length() > 0)
                {
                    contents.append("\n");
                }
                contents.append(trimmed);
            }
        }
        catch(IOException e)
        {
            // could not read log file
        }
        finally
        {
            if(reader != null)
            {
                try
                {
                    reader.close();
                }
                catch(IOException e)
                {
                }
            }
        }
        DetailsErrorDialog.showDialog(window,
                                      bundle.get("TestConnectionWindowTitle"),
                                      icon,
                                      shortDescription,
                                      contents.toString(), null);
    }

    /**
     * Validate that this pane is in an appropriate state from which to 
     * connect.  In the case of ASA, it checks the assistant state, the
     * network options and the characters in the connection parameters.
     *
     * @return true if the panes are validated, false otherwise.
     */
    public boolean validate()
    {
        boolean good = true;

        if((_assistant != null) && _assistant.isVisible())
        {            
            // Check to see if assistant has started, but not finished
            if(_assistant.isAssistantStarted() && !_assistant.isAssistantDone())            
            {
                Window parent = getParentWindow();
                String title = "";
                if(parent instanceof Frame)
                {
                    title = ((Frame)parent).getTitle();
                }
                else
                {
                    title = ((Dialog)parent).getTitle();
                }
                LogonResourcesBase bundle = _res;
                int result = SybOptionPane.showConfirmDialog(parent,  
                                                             bundle.get("ERR_ASSISTANT_NOT_DONE"), 
                                                             title, JOptionPane.YES_NO_OPTION);
                if (result == JOptionPane.NO_OPTION)
                    return false;
            }
        }
        
        // check to be sure we've got some network options or a profile
       if (_networkPanel.getLinksString() == null  && !_dsnProfile.isSelected() && !_fdsnProfile.isSelected())
       {
            Window parent = getParentWindow();
            String title = "";

            // Use the parent window's title
            if(parent instanceof Frame)
            {
                title = ((Frame)parent).getTitle();
            }
            else
            {
                title = ((Dialog)parent).getTitle();
            }
            String rsrcKey = "NoNetworkOptionsGiven";
            LogonResourcesBase bundle = _res;
            String msg = bundle.get(rsrcKey);
            SybOptionPane.showMessageDialog(parent,
									   msg,
									   title,
									   JOptionPane.ERROR_MESSAGE);
            good = false;
        }

        if (good == true) 
        {
            // The check runs on the toString form of a freshly built connection info, not on the
            // individual fields. It is skipped when the network check has already failed.
            boolean containsBadChars = containsForeignCharacters(getConnectionInfo().toString());
            if (containsBadChars == true)
            {
                Window parent = getParentWindow();
                String title = "";

                // Use the parent window's title
                if(parent instanceof Frame)
                {
                    title = ((Frame)parent).getTitle();
                }
                else
                {
                    title = ((Dialog)parent).getTitle();
                }
                LogonResourcesBase bundle = _res;
                String msg = bundle.get("ERR_BAD_CHARS_PRESENT");
                int answer = SybOptionPane.showConfirmDialog(parent,
                                                        msg,
                                                        title,
                                                        JOptionPane.YES_NO_OPTION);
                if (answer != 0)
                {
                    good = true;
                }
                else
                {
                    good = false;
                }
            }
        }

        return good;
    }

    /**
     * Determine whether the string cannot be converted to the default character encoding without data loss.
     */
    boolean containsForeignCharacters(String strToTest)  {
        // The check encodes the whole string with a fresh encoder for the platform default
        // charset. Any checked encoding failure means at least one character cannot be
        // represented. Runtime exceptions are rethrown so they are not mistaken for that case.
        boolean result = false;
        Charset cSet = Charset.defaultCharset();

        CharsetEncoder encoder = cSet.newEncoder();
        try {
            CharBuffer buffer = CharBuffer.wrap(strToTest);
            encoder.encode(buffer);
        } catch (Exception e){
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            result = true;
        }
        return result;
    }


    //
    // Assistant support methods
    void selectTab(int i)
    {
        // -1 is let through because setSelectedIndex accepts it to clear the selection. Any other
        // out-of-range index is ignored.
        if ((i < -1) || (i >= _tabbedPane.getTabCount()))
            return;
        _tabbedPane.setSelectedIndex(i);
    }

    void 
    enableToggleButton(boolean enabled )
    {
        _toggleAssistButton.setEnabled( enabled );
    }

    void 
    setDSNEnabled(boolean enabled)
    {
        _noProfile.setEnabled(enabled);
        _dsnProfile.setEnabled(enabled);
        _fdsnProfile.setEnabled(enabled);
    }

    void 
    setAdvancedTableEnabled(boolean enabled)
    {
        _advancedPanel.enableTable(enabled);
    }

    boolean
    validateConnMethodFields()
    {
        boolean complete = false;
        if (_osSupportsIntegratedLogins)
        {
            // With integrated login selected, no user id is required.
            complete = _useIntegratedLogin.isSelected();
        }
        if (!complete)
        {
            String uid = _userid.getText();
            complete = (uid != null && uid.length() > 0);
        }
        return complete;        
    }

    boolean 
    validateServerNameField()
    {
        String serverName = _serverName.getStringValue();
        boolean complete = serverName != null && serverName.length() > 0;
        if (complete)
        {
            boolean containsBadChars = containsForeignCharacters(serverName);
            if (containsBadChars == true)
            {
                Window parent = getParentWindow();
                String title = "";

                // Use the parent window's title
                if(parent instanceof Frame)
                {
                    title = ((Frame)parent).getTitle();
                }
                else
                {
                    title = ((Dialog)parent).getTitle();
                }
                LogonResourcesBase bundle = _res;
                String msg = bundle.get("ERR_BAD_CHARS_PRESENT");    
                int answer = SybOptionPane.showConfirmDialog(parent,
                                                        msg,
										   title,
										   JOptionPane.YES_NO_OPTION);
                if (answer == 1)
                {
                    complete = true;
                }
                else
                {
                    complete = false;
                }
            }
        }
        return complete;
    }


    boolean 
    validateDBFileField()
    {
        String dbFile = _databaseFile.getStringValue();
        return dbFile != null && dbFile.length() > 0;
    }

    boolean 
    validateHostField()
    {
        String host = getHostField().getText();
        return host != null && host.length() > 0;
    }

    boolean
    validateEncComboBox()
    {
        // The selected encryption type only needs to be non-blank
        String enc = getEncTypeCombo().getSelectedItem().toString();
        // Any non-blank encryption type counts as complete.
        return !(enc.equals(""));
    }

    //
    // select TCP check box after finding a remote server,
    // or pre-select any unspecified TCP options if user entered 
    // a remote server name.
    void selectTCPCheck()
    {
        _networkPanel.toggleAllCheckboxes(false);
        _networkPanel.toggleTCPCheckBox(true);
    }

    void setCursorBusy()
    {
        _panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    void setCursorNormal()
    {
        _panel.setCursor(Cursor.getDefaultCursor());
    }

    // 
    // Accessors
    //

    JTextField getUseridField()
    {
        return _userid;
    }

    MRUComboBox getServerNameField()
    {
        return _serverName;
    }

    MRUComboBox getDatabaseNameField()
    {
        return _databaseName;
    }

    MRUComboBox getDatabaseFileField()
    {
        return _databaseFile;
    }

    JTextField getHostField()
    {
        return _networkPanel.getHostField();
    }

    IntegerTextField getPortField()
    {
        return _networkPanel.getPortField();
    }

    JTextField getNetOtherField()
    {
        return _networkPanel.getOtherPropField();
    }

    SybComboBox getEncTypeCombo()
    {
        return _networkPanel.getEncTypeCombo();
    }

    public void setClassLoader(ClassLoader classLoader)
    {
        _classLoader = classLoader;
    }

    ClassLoader getClassLoader()
    {
        return(_classLoader);
    }

    String getEncString()
    {
        return _networkPanel.getEncryptionString(true);
    }

    //
    // SybTitledPanelCloseListener
    //
    public void closeRequested(SybTitledPanelCloseEvent evt)
    {
        // User clicked close on the titled panel.
        showAssistant(false);
    }

    /******************
     * Implement some methods of ComponentListener
     */
    /**
     * Catch the hide event on the main panel so that CA can be hidden and
     * shown correctly.
     */
    public void componentHidden(ComponentEvent event)
    {
        if(event.getSource() == _panel)
        {
            if((_assistant != null) && _assistant.isVisible())
            {
                // Hide the assistant so that the contents panel remains correctly sized,
                // but remember to show it again next time.
                showAssistant(false);
                // showAssistant(false) clears _showCA, so it is set back to true here and the
                // assistant reappears the next time the source is selected.
                _showCA = true;
            }
        }
    }
    public void componentShown(ComponentEvent event){}
    public void componentMoved(ComponentEvent event){}
    public void componentResized(ComponentEvent event){}
    /********************************
     * Receives the parameters of a connection string as they are built
     */
    interface ConnectionStringBuilder
    {
        void addParm( String key, String value );
    }
}

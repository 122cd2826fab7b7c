package com.sybase.dbdiagram;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.dbdiagram.printing.PrintingPaginatedPanel;
import com.sybase.util.PrintJobListener;
import com.sybase.util.PrintJobThread;
import com.sybase.util.SybButton;
import com.sybase.util.SybLimitedWidthLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybPathnameLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.UIManager;

public class DBDiagramPanel extends JPanel implements Printable {
    /**
     * The database version for ASA 10.  To be used in the <tt>DBDiagramPanel</tt>
     * constructor.
     */
    public static final int DB_VERSION_10 = 1000;
    /**
     * The database version for SQL Anywhere 11.  To be used in
     * the <tt>DBDiagramPanel</tt> constructor.
     */
    public static final int DB_VERSION_11 = 1100;
    // panel printing constants
    static final int PRINTING_LABEL_NORMAL = 0;
    static final int PRINTING_LABEL_TABLE_HEADER = 1;
    static final int PRINTING_LABEL_WARNING_WITH_ICON = 2;
    static final int PRINTING_LABEL_WARNING_FONT_ONLY = 3;
    static final int PRINTING_LABEL_WARNING_SIZE_ONLY = 4;
    static final int PRINTING_LABEL_TITLE = 5;
    // constants
    private static final int MAX_STATE_INFOS = 5;
    private static final int PRINTING_WARNING_ICON_GAP = 5;
    private static final int MAX_TRANSACTION_TIMES = 5;
    private static final int MAX_VISIBLE_DBSPACES = 5;
    private static final int MAX_VISIBLE_BLOCKED_CONNS = 5;
    private static final int MAX_VISIBLE_REMOTE_SERVERS = 5;
    private static final int MAX_VISIBLE_ML_TABLE_OWNERS = 5;
    private static final int MAX_VISIBLE_SQL_REMOTE_USERS = 5;
    // panels' grid Y locations
    private static final int STATISTICS_PANEL_GRIDY = 0;
    private static final int DBSPACES_PANEL_GRIDY = 1;
    private static final int LOGS_PANEL_GRIDY = 2;
    private static final int USERS_PANEL_GRIDY = 3;
    private static final int MIRRORING_PANEL_GRIDY = 4;
    private static final int REM_SERVERS_PANEL_GRIDY = 5;
    private static final int ML_SERVER_PANEL_GRIDY = 6;
    private static final int SQL_REMOTE_PANEL_GRIDY = 7;
    private static final int REFRESH_PANEL_GRIDY = 8;
    private static final int EXTRA_SPACE_GRIDY = 9;
    // topology panel components max sizes
    private static final int MAX_DB_NAME_WIDTH = 360;
    private static final int MAX_STATIC_INFO_WIDTH = 180;
    private static final int MAX_DB_NODE_WIDTH = 74;
    private static final int MAX_MIRRORING_NODE_WIDTH = 100;
    // topology panel components layout constants
    private static final int TOPOLOGY_NODE_ICON_GAP = 4;
    private static final int DB_NODE_ICON_GAP = 8;
    private static final int MIN_DISTANCE_FROM_DB_NODE = 88;
    // icons
    private static final int COLLAPSIBLE_PANEL_IMAGE_TYPE = 1002;
    private static final int DATABASE_ICON_IMAGE_TYPE = 1002;
    private static final int FEATURE_ICON_IMAGE_TYPE = 1001;
    private static final int TOPOLOGY_NODE_IMAGE_TYPE = 1002;
    // layout constants
    // - gap between a description and its value
    private static final int RIGHT_DESCRIPTION_GAP = 10;
    /**
     * Puts RIGHT_DESCRIPTION_GAP pixels to the right of a description label, separating it from
     * its value.
     */
    private static final Insets DESCRIPTION_LABEL_INSETS = new Insets(0, 0, 0, RIGHT_DESCRIPTION_GAP);
    // - gap before and after a new paragraph or section
    private static final int NEW_PARAGRAPH_GAP = 10;
    // - gap before a new paragraph or section header
    private static final Insets TOP_GAP_INSETS = new Insets(NEW_PARAGRAPH_GAP, 0, 0, 0);
    // - gap after a new paragraph or section
    private static final Insets BOTTOM_GAP_INSETS = new Insets(0, 0, NEW_PARAGRAPH_GAP, 0);
    // - indentations
    private static final int INDENT = 20;
    private static final Insets INDENTED_LABEL_INSETS = new Insets(0, INDENT, 0, 0);
    /**
     * Combines the left indent of INDENT with the right description gap, e.g. 20 on the left and
     * 10 on the right.
     */
    private static final Insets INDENTED_DESCRIPTION_LABEL_INSETS = new Insets(0, INDENT, 0,
            RIGHT_DESCRIPTION_GAP);
    // - space around ML Server tables
    private static final int ML_SERVER_GAP_ABOVE_TABLE = 5;
    /**
     * Tables sit 5 pixels below their heading, indented by 20, with a 10 pixel gap before the next
     * paragraph.
     */
    private static final Insets ML_SERVER_TABLE_INSETS = new Insets(ML_SERVER_GAP_ABOVE_TABLE, INDENT,
            NEW_PARAGRAPH_GAP, 0);
    // preferred width for tables
    private static final int PREFERRED_TABLE_WIDTH = 300;
    // font size increments
    private static final float TITLE_FONT_SIZE_INCREMENT = 4.0f;
    private static final float DB_NODE_FONT_SIZE_INCREMENT = 1.0f;
    // minimum printing width
    private static final int PRINTING_MINIMUM_WIDTH = 800;
    // printing preferred vertical gaps
    private static final int PRINTING_STATIC_INFO_FEATURES_MARGIN = 5;
    private static final int PRINTING_COLLAPSIBLE_PANEL_GAP = 20;
    private static final int PRINTING_TITLE_BODY_GAP = 3;
    private static final int PRINTING_BODY_INDENT = 32;
    // printing metadata for normal lines
    private static final PrintingLabelMetadata NORMAL_PRINTING_METADATA = new PrintingLabelMetadata(
            PRINTING_LABEL_NORMAL, false, 4);
    // static variables
    private static LinkedList<StateInfo> _stateInfoList = null;
    static DBDiagramResourcesBase bundle = null;
    private static String _unknownValueStr = null;
    private static ToolTipCellRenderer _toolTipCellRenderer = null;
    private static PathnameCellRenderer _filenameCellRenderer = null;
    private static ImageIcon _featureDisabledIcon = null;
    private static ImageIcon _featureEnabledIcon = null;
    private static ImageIcon _featureUnknownIcon = null;
    private static ImageIcon _greenLightIcon = null;
    private static ImageIcon _redLightIcon = null;
    private static Color _printingTextColor = null;
    private static Color _printingWarningColor = null;
    private static Font _printingTextFont = null;
    private static Font _printingTitleFont = null;
    private static Font _printingHeaderFont = null;
    private static Font _printingWarningFont = null;
    private static ImageIcon _printingWarningIcon = null;
    private static int _printingWarningHeight = 0;
    // shared internal class fields
    private static SimpleDateFormat _dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // attributes
    private ImageIcon _dbIcon = null;
    private DBDiagramClient _client;
    private int _databaseVersion;
    private String _panelTitle;
    private ActionListener _topologyActionListener;
    private ActionListener _collapsiblePanelActionListener;
    private FocusListener _collapsiblePanelFocusListener;
    private boolean _fitToPage = false;
    private PrintingPaginatedPanel _printingPanel = null;
    private FontMetrics _printingTextMetrics = null;
    private FontMetrics _printingTitleMetrics = null;
    private FontMetrics _printingHeaderMetrics = null;
    private FontMetrics _printingWarningMetrics = null;
    private PrintJobThread _printJobThread = null;
    private PrintJobListener _printJobListener = null;
    private boolean _showSQLExceptionDialog = false;
    private boolean _isRefreshing = false;
    private boolean _atLeastOneWarning = false;
    /**
     * A new panel counts as stopped until it is started.
     */
    private boolean _isStopped = true;
    private boolean _resourcesReleased = false;
    // server features
    private boolean _logEnabled = false;
    private boolean _mirrorLogEnabled = false;
    private boolean _remServersEnabled = false;
    private boolean _mirroringEnabled = false;
    private boolean _mobilinkEnabled = false;
    private boolean _qanywhereEnabled = false;
    private boolean _notifierEnabled = false;
    private boolean _sqlRemoteEnabled = false;
    // internal state
    // - static information
    private boolean _staticInfoShown = false;
    // - mobilink synchronization server
    private boolean _mlServerRefreshStarted = false;
    // - other collapsible panels
    private boolean _dbspacesCleared = false;
    private boolean _logsCleared = false;
    private boolean _mirroringCleared = false;
    private boolean _remServersCleared = false;
    private boolean _sqlRemoteCleared = false;
    private boolean _statisticsCleared = false;
    private boolean _usersCleared = false;
    // - topology
    private boolean _topologyNeedsUpdate = false;
    // - saved state
    private StateInfo _stateInfoToRestore = null;
    private StateInfo _stateInfoToSave = null;
    // - database
    private String _dbName = "";
    private String _mainDirectory = null;
    private File _stateFile = null;
    // - data
    private ArrayList<ClientNotifier> _clientNotifiers = null;
    // - tables
    private StatisticsTableModel _dbspacesTableModel = null;
    private ArrayList<CellPanel> _dbspacesCellPanels = null;
    private StatisticsTableModel _transTimesTableModel = null;
    private StatisticsTableModel _blockedConnsTableModel = null;
    private StatisticsTableModel _remServersTableModel = null;
    private ArrayList<CellPanel> _remServersCellPanels = null;
    private StatisticsTableModel _mobilinkTableModel = null;
    private StatisticsTableModel _qanywhereTableModel = null;
    private StatisticsTableModel _notifierTableModel = null;
    private StatisticsTableModel _sqlRemoteTableModel = null;
    private HashMap<String, String[]> _mlServerTableOwners = null;
    // - grid Y locations of the MobiLink, QAnywhere and notifier tables
    private int _mobilinkTableGridy = 0;
    private int _qanywhereTableGridy = 0;
    private int _notifierTableGridy = 0;
    // main window components
    private JSplitPane _splitPane;
    // - left panel
    private JPanel _staticInfoPanel;
    private JPanel _featuresPanel;
    private JPanel _detailsPanel;
    private JScrollPane _leftScrollPane;
    // - static info panel
    private SybLimitedWidthLabel _dbNameLabel;
    private JLabel _versionLabel;
    private SybLimitedWidthLabel _platformLabel;
    private SybLimitedWidthLabel _hostNameLabel;
    private JLabel _portLabel;
    private JLabel _webPortLabel;
    private JLabel _alternateNameDesc;
    private SybLimitedWidthLabel _alternateNameLabel;
    private JLabel _pageSizeLabel;
    private SybButton _checkForUpdatesButton;
    // - database "working" features panel
    private JLabel _featuresLabel;
    private TopologyPanel _topologyDiagramPanel;
    private TopologyNode _dbNode;
    /**
     * The saved constraints let a topology node be removed and re-added in the same grid position.
     */
    private GridBagConstraints _dbNodeGBC;  // saved GBC for the database node
    private TopologyNode _arbiterNode;
    private GridBagConstraints _arbiterNodeGBC; // saved GBC for arbiter node
    private TopologyNode _mirrorNode;
    private GridBagConstraints _mirrorNodeGBC; // saved GBC for mirror node
    private TopologyNode _mobilinkNode;
    private GridBagConstraints _mobilinkNodeGBC; // saved GBC for MobiLink node
    private TopologyNode _qanywhereNode;
    private GridBagConstraints _qanywhereNodeGBC; // saved GBC for QAnywhere node
    private TopologyNode _remServersNode;
    private GridBagConstraints _remServersNodeGBC; // saved GBC for remote servers node
    private TopologyNode _sqlRemoteNode;
    private GridBagConstraints _sqlRemoteNodeGBC; // saved GBC for SQL Remote node
    private Component _leftTopologyStrut;
    private Component _midLeftTopologyStrut;  // between "Mirroring" and database engine
    private Component _midRightTopologyStrut;  // between database engine and "Remote Servers"
    private Component _rightTopologyStrut;
    // - right panel
    private JLabel _detailsLabel;
    private JLabel _refreshingLabel;
    private JScrollPane _detailsScrollPane;
    private JPanel _collapsiblePanelsPanel;
    // - statistics panel
    private DBDiagramCollapsiblePanel _statisticsPanel;
    private JLabel _diskReadsLabel;
    private JLabel _diskWritesLabel;
    private JLabel _currentIOLabel;
    private ClickablePanel _unschReqClickPanel;
    private JLabel _unschReqDesc;
    private JLabel _unschReqLabel;
    // - database spaces panel
    private DBDiagramCollapsiblePanel _dbspacesPanel;
    private JTable _dbspacesTable;
    // - transaction log panel
    private DBDiagramCollapsiblePanel _logsPanel = null;
    private SybPathnameLabel _logFileLabel = null;
    private ClickablePanel _logSpaceClickPanel = null;
    private JLabel _logSpaceLabel = null;
    private JLabel _mirrorLogDesc = null;
    private JLabel _mirrorLogFileDesc = null;
    private SybPathnameLabel _mirrorLogFileLabel = null;
    private JLabel _mirrorLogSpaceDesc = null;
    private ClickablePanel _mirrorLogSpaceClickPanel = null;
    private JLabel _mirrorLogSpaceLabel = null;
    // - users panel
    private DBDiagramCollapsiblePanel _usersPanel;
    private JLabel _userCountLabel;
    private JLabel _maxConnsLabel;
    private JLabel _transTimesLabel;
    private JScrollPane _transTimesScrollPane;
    private JTable _transTimesTable;
    private ClickablePanel _blockedConnsClickPanel;
    private JLabel _blockedConnCountDesc;
    private JLabel _blockedConnCountLabel;
    private JScrollPane _blockedConnsScrollPane;
    private JTable _blockedConnsTable;
    // - mirroring panel
    private DBDiagramCollapsiblePanel _mirroringPanel = null;
    private SybMultiLineLabel _mirroringLabel = null;
    private SybLimitedWidthLabel _primaryNameLabel = null;
    private SybPathnameLabel _primaryStateFileLabel = null;
    private SybLimitedWidthLabel _arbiterNameLabel = null;
    private ClickablePanel _arbiterStatusClickPanel = null;
    private JLabel _arbiterStatusLabel = null;
    private SybLimitedWidthLabel _mirrorNameLabel = null;
    private ClickablePanel _mirrorStatusClickPanel = null;
    private JLabel _mirrorStatusLabel = null;
    private JLabel _mirroringStateLabel = null;
    private JLabel _mirroringModeLabel = null;
    private JLabel _mirroringSeqLabel = null;
    // - remote servers panel
    private DBDiagramCollapsiblePanel _remServersPanel = null;
    private JTable _remServersTable = null;
    // - MobiLink Synchronization Server client panel
    private DBDiagramCollapsiblePanel _mlServerPanel = null;
    private JPanel _mlServerBody = null;
    private SybMultiLineLabel _refreshMLServerLabel = null;
    private SybButton _refreshMLServerButton = null;
    private JLabel _mobilinkLabel = null;
    private JScrollPane _mobilinkScrollPane = null;
    private JTable _mobilinkTable = null;
    private JLabel _lastUploadDesc = null;
    private JLabel _lastUploadLabel = null;
    private JLabel _lastDownloadDesc = null;
    private JLabel _lastDownloadLabel = null;
    private JLabel _qanywhereLabel = null;
    private JScrollPane _qanywhereScrollPane = null;
    private JTable _qanywhereTable = null;
    private JLabel _lastActivityDesc = null;
    private JLabel _lastActivityLabel = null;
    private JScrollPane _notifierScrollPane = null;
    private JTable _notifierTable = null;
    private JLabel _notifierCountDesc = null;
    private JLabel _notifierCountLabel = null;
    // - SQL Remote panel
    private DBDiagramCollapsiblePanel _sqlRemotePanel = null;
    private JTable _sqlRemoteTable = null;

    /**
     * Creates a new <tt>DBDiagramPanel</tt>.
     * <p><tt>databaseVersion</tt> must be one of the following values:
     * <ul>
     * <li><tt>{@link #DB_VERSION_10}</tt>
     * <li><tt>{@link #DB_VERSION_11}</tt>
     * </ul>
     * @param client the {@link DBDiagramClient} used to communicate with the database
     * @param databaseVersion the database version, must be DB_VERSION_10 or DB_VERSION_11
     * @param panelTitle the title of the panel
     * @throws IllegalArgumentException if the client is null or the database
     * version is invalid
     */
    public DBDiagramPanel(DBDiagramClient client, int databaseVersion, String panelTitle) {
        boolean isNetworkServer;
        // A null client is rejected before any field is set, since getPropertyStr below needs a
        // client to query the server.
        if (client == null) {
            throw new IllegalArgumentException("client cannot be null");
        }
        _client = client;
        // Only the two published version constants are accepted; any other value aborts
        // construction with IllegalArgumentException.
        switch (databaseVersion) {
            case DB_VERSION_10:
            case DB_VERSION_11:
                _databaseVersion = databaseVersion;
                break;
            default:
                throw new IllegalArgumentException("invalid database version: " + databaseVersion);
        }
        _panelTitle = panelTitle;
        // choose the database icon depending on the server type
        isNetworkServer = false;
        try {
            // A failed property query leaves isNetworkServer false, so the panel falls back to the
            // "engine" icon instead of aborting construction.
            isNetworkServer = getPropertyStr("PROPERTY", "IsNetworkServer").equalsIgnoreCase("yes");
        } catch (SQLException ex) {
        }

        if (isNetworkServer) {
            _dbIcon = ASAComponentsImageLoader.getImageIcon("server", DATABASE_ICON_IMAGE_TYPE);
        } else {
            _dbIcon = ASAComponentsImageLoader.getImageIcon("engine", DATABASE_ICON_IMAGE_TYPE);
        }
        // initialize static attributes if not done already
        if (_stateInfoList == null) {
            _stateInfoList = new LinkedList<StateInfo>();
            // load resource bundle and set some shared static attributes
            bundle = DBDiagramResourcesBase.getBundle();
            _unknownValueStr = bundle.getString("UNKNOWN_VALUE");
            // DBDiagramUtils.init() runs before WARNING_COLOR, boldFont, increaseFontSize and
            // _warningIcon are used below, so keep it ahead of the printing setup.
            DBDiagramUtils.init();
            // initialize other shared attributes
            _toolTipCellRenderer = new ToolTipCellRenderer();
            _filenameCellRenderer = new PathnameCellRenderer();
            _featureDisabledIcon = ASAComponentsImageLoader.getImageIcon("blank",
                    FEATURE_ICON_IMAGE_TYPE);
            _featureEnabledIcon = ASAComponentsImageLoader.getImageIcon("feature_enabled",
                    FEATURE_ICON_IMAGE_TYPE);
            _featureUnknownIcon
                    = ASAComponentsImageLoader.getImageIcon("feature_unknown",
                            FEATURE_ICON_IMAGE_TYPE);
            _greenLightIcon = ASAComponentsImageLoader.getImageIcon("greenlight",
                    TOPOLOGY_NODE_IMAGE_TYPE);
            _redLightIcon = ASAComponentsImageLoader.getImageIcon("redlight",
                    TOPOLOGY_NODE_IMAGE_TYPE);
            _printingTextColor = UIManager.getColor("Label.foreground");
            _printingWarningColor = DBDiagramUtils.WARNING_COLOR;
            _printingTextFont = UIManager.getFont("Label.font");
            _printingWarningFont = DBDiagramUtils.boldFont(_printingTextFont);
            // Headers and warnings print in the same bold font; the title starts from that bold
            // font, so changing the warning font also changes headers and titles.
            _printingHeaderFont = _printingWarningFont;
            // The title font is the bold label font enlarged by 8 points, e.g. a 12 point label
            // font gives a 20 point title, independent of TITLE_FONT_SIZE_INCREMENT, which is not
            // used here.
            _printingTitleFont = DBDiagramUtils.increaseFontSize(_printingHeaderFont,
                    8.0f);
            _printingWarningIcon = DBDiagramUtils._warningIcon;
            // A warning line is as tall as the larger of the font size and the icon height, so a
            // 12 point font with a 16 pixel icon reserves 16.
            _printingWarningHeight = Math.max(_printingWarningFont.getSize(),
                    _printingWarningIcon.getIconHeight());
        }
        // Non-opaque so the container's background shows through behind the panel.
        setOpaque(false);
        // create panel
        createUI();
    }

    /**
     * Per-database snapshot of panel layout and results, kept so a later panel for the same
     * database can restore collapse states, scroll positions and the divider location. Panels
     * start collapsed by default.
     */
    private class StateInfo {

        String dbName;
        boolean wasMLServerRefreshed = false;
        HashMap<String, String[]> tableOwnersHM = null;
        HashMap<String, Object[][]> resultsHM = null;
        boolean wasDbspacesPanelCollapsed = true;
        boolean wasLogsPanelCollapsed = true;
        boolean wasMLServerPanelCollapsed = true;
        boolean wasMirroringPanelCollapsed = true;
        boolean wasRemServersPanelCollapsed = true;
        boolean wasSQLRemotePanelCollapsed = true;
        boolean wasStatisticsPanelCollapsed = true;
        boolean wasUsersPanelCollapsed = true;
        int detailsHSBValue = 0;
        int detailsVSBValue = 0;
        int leftVSBValue = 0;
        int splitPaneDividerLocation = 0;

        StateInfo() {
        }

        /**
         * Drops references to the name and cached maps so they can be reclaimed; the primitive
         * layout values stay as they are.
         */
        void releaseResources() {
            dbName = null;
            tableOwnersHM = null;
            resultsHM = null;
        }
    }
}

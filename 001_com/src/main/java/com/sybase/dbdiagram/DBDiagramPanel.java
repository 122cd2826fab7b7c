package com.sybase.dbdiagram;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.dbdiagram.printing.PrintingComponent;
import com.sybase.dbdiagram.printing.PrintingJCWrapper;
import com.sybase.dbdiagram.printing.PrintingLabel;
import com.sybase.dbdiagram.printing.PrintingLine;
import com.sybase.dbdiagram.printing.PrintingPaginatedPanel;
import com.sybase.dbdiagram.printing.PrintingPanel;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.PrintDialog;
import com.sybase.util.PrintJobListener;
import com.sybase.util.PrintJobThread;
import com.sybase.util.ProtocolOption;
import com.sybase.util.SybButton;
import com.sybase.util.SybLimitedWidthLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybPathnameLabel;
import com.sybase.util.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;

/**
 * Implements Printable so a PrintJobThread can call print(Graphics, PageFormat, int) once per
 * page; the JPanel itself is transparent and holds a single JSplitPane, with the static info and
 * features on the left and the health and statistics panels on the right.
 */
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
    /**
     * These codes are the cases of createPrintingLabel(String, int): 1 is the bold header font, 2
     * the warning font and color with the warning icon, 3 the warning font and color without an
     * icon, 4 the normal font with the taller warning line height, 5 the title font.
     * PrintingLabelMetadata.warningType values in this class are passed there as these codes.
     */
    static final int PRINTING_LABEL_TABLE_HEADER = 1;
    static final int PRINTING_LABEL_WARNING_WITH_ICON = 2;
    static final int PRINTING_LABEL_WARNING_FONT_ONLY = 3;
    static final int PRINTING_LABEL_WARNING_SIZE_ONLY = 4;
    static final int PRINTING_LABEL_TITLE = 5;
    // constants
    private static final int MAX_STATE_INFOS = 5;
    /**
     * Same value as the literal icon width that createPrintingLabel gives warning labels of type
     * 2, which holds the space between the warning icon and its text.
     */
    private static final int PRINTING_WARNING_ICON_GAP = 5;
    /**
     * refreshUsers caps the transaction times table at this many rows through a local constant of
     * the same value, and the table title is formatted with that count.
     */
    private static final int MAX_TRANSACTION_TIMES = 5;
    /**
     * Row limits for table heights: resizeTable shows every row up to the limit and, beyond it,
     * the limit plus half a row, so the half row hints that the table scrolls; the refresh methods
     * pass the value 5 directly.
     */
    private static final int MAX_VISIBLE_DBSPACES = 5;
    private static final int MAX_VISIBLE_BLOCKED_CONNS = 5;
    private static final int MAX_VISIBLE_REMOTE_SERVERS = 5;
    private static final int MAX_VISIBLE_ML_TABLE_OWNERS = 5;
    private static final int MAX_VISIBLE_SQL_REMOTE_USERS = 5;
    // panels' grid Y locations
    private static final int STATISTICS_PANEL_GRIDY = 0;
    /**
     * Row indices in _collapsiblePanelsPanel's GridBagLayout. The create*Panel methods pass the
     * same values as literals to createCollapsiblePanelGBC, so the panels keep this top-to-bottom
     * order even though the logs, mirroring, remote servers, ML server and SQL remote panels are
     * created later, during a refresh, and only when the server has the feature.
     */
    private static final int DBSPACES_PANEL_GRIDY = 1;
    private static final int LOGS_PANEL_GRIDY = 2;
    private static final int USERS_PANEL_GRIDY = 3;
    private static final int MIRRORING_PANEL_GRIDY = 4;
    private static final int REM_SERVERS_PANEL_GRIDY = 5;
    private static final int ML_SERVER_PANEL_GRIDY = 6;
    private static final int SQL_REMOTE_PANEL_GRIDY = 7;
    private static final int REFRESH_PANEL_GRIDY = 8;
    /**
     * createCollapsiblePanels puts an empty filler in this row with weighty 1.0, so leftover
     * height collects below the last panel and the panels stay packed at the top.
     */
    private static final int EXTRA_SPACE_GRIDY = 9;
    // topology panel components max sizes
    private static final int MAX_DB_NAME_WIDTH = 360;
    /**
     * Together with MAX_DB_NAME_WIDTH above, pixel limits for text: 360 is given to the database
     * name label and to createStaticInfoPrintPanel, 180 to the host name and alternate name
     * labels, 74 to the database node text and 100 to the second text line of the mirror and
     * arbiter nodes.
     */
    private static final int MAX_STATIC_INFO_WIDTH = 180;
    private static final int MAX_DB_NODE_WIDTH = 74;
    private static final int MAX_MIRRORING_NODE_WIDTH = 100;
    // topology panel components layout constants
    private static final int TOPOLOGY_NODE_ICON_GAP = 4;
    /**
     * Gaps between a node's icon and its text, matching the literals 4 and 8 given to the
     * TopologyNode constructors.
     */
    private static final int DB_NODE_ICON_GAP = 8;
    /**
     * refreshTopology sets the middle strut to 88 minus half the sum of the widest side node and
     * the database node, so side node centers end up this far from the database node center; e.g.
     * side 60 and database 70 give a gap of 88 - 65 = 23, and 30 + 23 + 35 = 88.
     */
    private static final int MIN_DISTANCE_FROM_DB_NODE = 88;
    // icons
    private static final int COLLAPSIBLE_PANEL_IMAGE_TYPE = 1002;
    /**
     * Second argument for ASAComponentsImageLoader.getImageIcon; the node, panel and icon creation
     * code passes these same values as literals.
     */
    private static final int DATABASE_ICON_IMAGE_TYPE = 1002;
    private static final int FEATURE_ICON_IMAGE_TYPE = 1001;
    private static final int TOPOLOGY_NODE_IMAGE_TYPE = 1002;
    // layout constants
    // - gap between a description and its value
    private static final int RIGHT_DESCRIPTION_GAP = 10;
    /**
     * Right inset for a description label in column 0, leaving a 10-pixel gap before its value in
     * column 1.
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
    /**
     * The 20-pixel left indent places detail rows under their section heading, as in the logs,
     * mirroring and ML server panels.
     */
    private static final Insets INDENTED_LABEL_INSETS = new Insets(0, INDENT, 0, 0);
    private static final Insets INDENTED_DESCRIPTION_LABEL_INSETS = new Insets(0, INDENT, 0,
            RIGHT_DESCRIPTION_GAP);
    // - space around ML Server tables
    private static final int ML_SERVER_GAP_ABOVE_TABLE = 5;
    /**
     * Insets for the ML server tables: 5 pixels above the table, the same 20-pixel indent as the
     * indented descriptions, and a 10-pixel gap below before the next section.
     */
    private static final Insets ML_SERVER_TABLE_INSETS = new Insets(ML_SERVER_GAP_ABOVE_TABLE, INDENT,
            NEW_PARAGRAPH_GAP, 0);
    // preferred width for tables
    private static final int PREFERRED_TABLE_WIDTH = 300;
    // font size increments
    private static final float TITLE_FONT_SIZE_INCREMENT = 4.0f;
    /**
     * Size increment for the database node text; showStaticInfo passes the literal 1.0 to
     * increaseFontSize.
     */
    private static final float DB_NODE_FONT_SIZE_INCREMENT = 1.0f;
    // minimum printing width
    private static final int PRINTING_MINIMUM_WIDTH = 800;
    // printing preferred vertical gaps
    private static final int PRINTING_STATIC_INFO_FEATURES_MARGIN = 5;
    /**
     * Vertical gaps used by the printing layout; preparePrintingPanel writes the 20-pixel gap
     * between panels as globalStartY<<2.
     */
    private static final int PRINTING_COLLAPSIBLE_PANEL_GAP = 20;
    /**
     * A 3-pixel gap below each panel title and a 32-pixel indent for the panel body, both written
     * as literals in every create*PrintPanel method.
     */
    private static final int PRINTING_TITLE_BODY_GAP = 3;
    private static final int PRINTING_BODY_INDENT = 32;
    // printing metadata for normal lines
    private static final PrintingLabelMetadata NORMAL_PRINTING_METADATA = new PrintingLabelMetadata(
            PRINTING_LABEL_NORMAL, false, 4);
    // static variables
    private static LinkedList<StateInfo> _stateInfoList = null;
    /**
     * Package-visible resource bundle, loaded by the first constructor and then shared by every
     * instance; most label texts, dialog messages and SQL error texts come from it.
     */
    static DBDiagramResourcesBase bundle = null;
    /**
     * Text shown for a value not yet read or cleared after a failed refresh; every clear method
     * resets labels to it.
     */
    private static String _unknownValueStr = null;
    /**
     * Renderers, icons and printing styles below are created once by the first constructor and
     * shared across instances and tables.
     */
    private static ToolTipCellRenderer _toolTipCellRenderer = null;
    private static PathnameCellRenderer _filenameCellRenderer = null;
    private static ImageIcon _featureDisabledIcon = null;
    private static ImageIcon _featureEnabledIcon = null;
    private static ImageIcon _featureUnknownIcon = null;
    private static ImageIcon _greenLightIcon = null;
    private static ImageIcon _redLightIcon = null;
    /**
     * Printing styles derived once from the look-and-feel label color and font: warning text is
     * bold in DBDiagramUtils.WARNING_COLOR, headers reuse the bold font, and titles are the bold
     * font enlarged by 8 points.
     */
    private static Color _printingTextColor = null;
    private static Color _printingWarningColor = null;
    private static Font _printingTextFont = null;
    private static Font _printingTitleFont = null;
    private static Font _printingHeaderFont = null;
    private static Font _printingWarningFont = null;
    private static ImageIcon _printingWarningIcon = null;
    /**
     * Line height reserved for warning-style printed labels, the larger of the warning font size
     * and the warning icon height, so rows with and without the icon line up.
     */
    private static int _printingWarningHeight = 0;
    // shared internal class fields
    private static SimpleDateFormat _dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // attributes
    private ImageIcon _dbIcon = null;
    /**
     * Runs every SQL statement, commits after a refresh, and opens help and update dialogs;
     * released, with the rest of the panel, by releaseResources.
     */
    private DBDiagramClient _client;
    /**
     * One of DB_VERSION_10 or DB_VERSION_11; the dbspace and log queries select columns and
     * branches by comparing it with 1000.
     */
    private int _databaseVersion;
    /**
     * Printed in the title style at the top of the first printed page.
     */
    private String _panelTitle;
    /**
     * Shared by all feature nodes; topologyNodeClicked finds the clicked node through
     * isActionSource.
     */
    private ActionListener _topologyActionListener;
    private ActionListener _collapsiblePanelActionListener;
    private FocusListener _collapsiblePanelFocusListener;
    /**
     * Set from the print dialog's scale-to-fit choice; when true the print callback draws
     * everything on one scaled page.
     */
    private boolean _fitToPage = false;
    /**
     * Built lazily on the first print callback with the printer Graphics and released once the job
     * asks for a page past the end or the job is cancelled.
     */
    private PrintingPaginatedPanel _printingPanel = null;
    /**
     * Metrics for the printer Graphics, set by preparePrintingPanel; createPrintingLabel reads
     * them, so printing labels can only be built after that call.
     */
    private FontMetrics _printingTextMetrics = null;
    private FontMetrics _printingTitleMetrics = null;
    private FontMetrics _printingHeaderMetrics = null;
    private FontMetrics _printingWarningMetrics = null;
    /**
     * The thread that drives the current print job; print waits while a previous one is busy.
     */
    private PrintJobThread _printJobThread = null;
    private PrintJobListener _printJobListener = null;
    /**
     * When true, errors from the automatic refresh steps are shown in a dialog; errors while
     * reading static info in refreshAll are shown regardless.
     */
    private boolean _showSQLExceptionDialog = false;
    /**
     * Guards startRefresh so a second refresh cannot begin while a chain or a manual ML server
     * refresh is running; stopRefresh and stop reset it.
     */
    private boolean _isRefreshing = false;
    /**
     * Set by any refresh step that adds a warning; stopRefreshAll turns the details header icon
     * red when it is true, and refreshDynamicInfo resets it at the start of each chain.
     */
    private boolean _atLeastOneWarning = false;
    /**
     * Starts true so no refresh step runs before start; every refresh step checks it first and
     * returns without queuing its successor.
     */
    private boolean _isStopped = true;
    /**
     * Once true, startRefresh refuses, stopRefreshAll does nothing and handleSQLException shows no
     * dialog, because the widgets they touch have been dropped.
     */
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
    /**
     * The cleared flags are reset at the start of refreshAll and set by each clear method;
     * stopRefreshAll clears only the panels whose flag is still false, so a chain that stops early
     * leaves no stale values from the previous refresh.
     */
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
    /**
     * _stateInfoToRestore is a saved state taken from the shared list by showStaticInfo and
     * applied at the end of the chain; _stateInfoToSave collects ML server results during this
     * panel's life and is filled in and stored by releaseResources.
     */
    private StateInfo _stateInfoToSave = null;
    // - database
    private String _dbName = "";
    /**
     * Directory of the database file including its trailing separator, or empty if the file name
     * has none; null until showStaticInfo reads the File property, and refreshDbspaces lists no
     * rows while it is null.
     */
    private String _mainDirectory = null;
    /**
     * Primary server state file resolved by showStaticMirroringInfo; refreshMirroring reads its
     * Mode and Sequence lines.
     */
    private File _stateFile = null;
    // - data
    private ArrayList<ClientNotifier> _clientNotifiers = null;
    // - tables
    private StatisticsTableModel _dbspacesTableModel = null;
    /**
     * Clickable overlays on warning cells of the dbspaces table, one per warning row, released and
     * rebuilt on every refresh.
     */
    private ArrayList<CellPanel> _dbspacesCellPanels = null;
    private StatisticsTableModel _transTimesTableModel = null;
    private StatisticsTableModel _blockedConnsTableModel = null;
    private StatisticsTableModel _remServersTableModel = null;
    private ArrayList<CellPanel> _remServersCellPanels = null;
    private StatisticsTableModel _mobilinkTableModel = null;
    private StatisticsTableModel _qanywhereTableModel = null;
    private StatisticsTableModel _notifierTableModel = null;
    private StatisticsTableModel _sqlRemoteTableModel = null;
    /**
     * Maps each ML system table name to the users that own a table of that name; filled by
     * getMLServerTableOwners and read by refreshMLServer.
     */
    private HashMap<String, String[]> _mlServerTableOwners = null;
    // - grid Y locations of the MobiLink, QAnywhere and notifier tables
    private int _mobilinkTableGridy = 0;
    /**
     * Rows reserved in _mlServerBody by createMLServerPanel; the tables are created later, only
     * when more than one owner exists, and are placed into these rows.
     */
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
    /**
     * Draws connection lines behind the nodes; the nodes sit in a 5-column GridBagLayout grid with
     * the database at the center.
     */
    private TopologyPanel _topologyDiagramPanel;
    private TopologyNode _dbNode;
    /**
     * Each node keeps its constraints so refreshTopology can change the insets and re-add the node
     * to apply them.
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
    /**
     * Invisible components whose preferred and minimum widths refreshTopology sets to space the
     * node columns and keep the database node centered.
     */
    private Component _leftTopologyStrut;
    private Component _midLeftTopologyStrut;  // between "Mirroring" and database engine
    private Component _midRightTopologyStrut;  // between database engine and "Remote Servers"
    private Component _rightTopologyStrut;
    // - right panel
    private JLabel _detailsLabel;
    /**
     * Shows the refresh-in-progress text while a refresh runs and the last update time afterwards.
     */
    private JLabel _refreshingLabel;
    private JScrollPane _detailsScrollPane;
    /**
     * The explorer bar inside _detailsScrollPane that holds every collapsible panel in the rows
     * given by the *_PANEL_GRIDY constants.
     */
    private JPanel _collapsiblePanelsPanel;
    // - statistics panel
    private DBDiagramCollapsiblePanel _statisticsPanel;
    private JLabel _diskReadsLabel;
    private JLabel _diskWritesLabel;
    private JLabel _currentIOLabel;
    /**
     * Covers the unscheduled requests row and turns it into a link when refreshStatistics attaches
     * a notifier.
     */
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
    /**
     * Its text switches to the no-mirror-log message when the database has no mirror log; the
     * other mirror log rows are then hidden.
     */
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
    /**
     * Kept in a field because the mobilink, QAnywhere and notifier tables are added to it after
     * the panel already exists.
     */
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
        // Everything the panel shows comes through the client, so a null client is rejected before
        // any query.
        boolean isNetworkServer;
        if (client == null) {
            throw new IllegalArgumentException("client cannot be null");
        }
        _client = client;
        // Only the two published constants are accepted; the refresh queries branch on 1000 versus
        // anything else.
        switch (databaseVersion) {
            case DB_VERSION_10:
            case DB_VERSION_11:
                _databaseVersion = databaseVersion;
                break;
            default:
                throw new IllegalArgumentException("invalid database version: " + databaseVersion);
        }
        // The title is only used for printing.
        _panelTitle = panelTitle;
        // choose the database icon depending on the server type
        isNetworkServer = false;
        // An SQLException is swallowed here and leaves isNetworkServer false, so the engine icon
        // is used.
        try {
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
            // _stateInfoList doubles as the marker that the shared statics are set up: the first
            // instance loads the bundle, renderers, icons and printing styles, and later instances
            // reuse them.
            _stateInfoList = new LinkedList<StateInfo>();
            // load resource bundle and set some shared static attributes
            bundle = DBDiagramResourcesBase.getBundle();
            // Cached once because every clear method and many labels use it.
            _unknownValueStr = bundle.getString("UNKNOWN_VALUE");
            // Called once, before the printing styles below read DBDiagramUtils.WARNING_COLOR and
            // its warning icon.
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
            // Printing colors and fonts come from the look-and-feel label defaults at the time the
            // first panel is created.
            _printingTextColor = UIManager.getColor("Label.foreground");
            _printingWarningColor = DBDiagramUtils.WARNING_COLOR;
            _printingTextFont = UIManager.getFont("Label.font");
            _printingWarningFont = DBDiagramUtils.boldFont(_printingTextFont);
            _printingHeaderFont = _printingWarningFont;
            // The title font is the bold header font 8 points larger; the on-screen titles use 4
            // points instead.
            _printingTitleFont = DBDiagramUtils.increaseFontSize(_printingHeaderFont,
                    8.0f);
            _printingWarningIcon = DBDiagramUtils._warningIcon;
            // e.g. a 12-point warning font with a 16-pixel icon reserves 16 pixels per warning
            // row.
            _printingWarningHeight = Math.max(_printingWarningFont.getSize(),
                    _printingWarningIcon.getIconHeight());
        }
        // The panel is transparent; the child panels and scroll panes are made transparent too, so
        // the parent's background shows through.
        setOpaque(false);
        // create panel
        createUI();
    }

    /**
     * Snapshot of one database's view, keyed by dbName: which panels were collapsed, the scroll
     * bar values and divider location, and the ML server owner map and query results, so
     * restoreStateInfo can refill that panel without running its queries again.
     */
    private class StateInfo {

        String dbName;
        boolean wasMLServerRefreshed = false;
        /**
         * Table name to owners, as built by getMLServerTableOwners for the refresh that produced
         * resultsHM.
         */
        HashMap<String, String[]> tableOwnersHM = null;
        /**
         * Query results keyed by the exact SQL text; refreshMLServer replays the same strings as
         * keys when resultsHM is given.
         */
        HashMap<String, Object[][]> resultsHM = null;
        /**
         * Every panel defaults to collapsed, matching how the panels are first created.
         */
        boolean wasDbspacesPanelCollapsed = true;
        boolean wasLogsPanelCollapsed = true;
        boolean wasMLServerPanelCollapsed = true;
        boolean wasMirroringPanelCollapsed = true;
        boolean wasRemServersPanelCollapsed = true;
        boolean wasSQLRemotePanelCollapsed = true;
        boolean wasStatisticsPanelCollapsed = true;
        boolean wasUsersPanelCollapsed = true;
        /**
         * Scroll bar values are saved only when the bar was visible and restored only when it is
         * visible again.
         */
        int detailsHSBValue = 0;
        int detailsVSBValue = 0;
        int leftVSBValue = 0;
        int splitPaneDividerLocation = 0;

        StateInfo() {
        }

        /**
         * Drops the references once the state has been applied so the maps can be garbage
         * collected.
         */
        void releaseResources() {
            dbName = null;
            tableOwnersHM = null;
            resultsHM = null;
        }
    }

    /**
     * Stops refreshing, saves this view's state to the shared list and drops references to every
     * widget, node, notifier and table model. After this call, start does nothing and later print
     * or refresh calls on this instance will find null fields.
     */
    public void releaseResources()
    {
        // Stopping first makes any queued refresh step return at once instead of touching widgets
        // that are about to be released.
        stop();

        _resourcesReleased = true;

        // A saved state found for this database but not yet applied, with nothing new recorded, is
        // put back unchanged so it survives for the next panel on the same database.
        if (_stateInfoToRestore != null && _stateInfoToSave == null)
        {
            _stateInfoList.add(_stateInfoToRestore);
        }
        else
        {
            // Otherwise the current view is recorded, reusing the state object that
            // refreshMLServer may have already created with query results.
            if (_stateInfoToSave == null)
            {
                _stateInfoToSave = new StateInfo();
            }

            // Optional panels are read only if they exist; their saved flags otherwise keep the
            // collapsed default.
            _stateInfoToSave.dbName = _dbName;
            _stateInfoToSave.wasStatisticsPanelCollapsed = _statisticsPanel.isCollapsed();
            _stateInfoToSave.wasDbspacesPanelCollapsed = _dbspacesPanel.isCollapsed();
            if (_logsPanel != null)
                _stateInfoToSave.wasLogsPanelCollapsed = _logsPanel.isCollapsed();
            _stateInfoToSave.wasUsersPanelCollapsed = _usersPanel.isCollapsed();
            if (_mirroringPanel != null)
                _stateInfoToSave.wasMirroringPanelCollapsed = _mirroringPanel.isCollapsed();
            if (_remServersPanel != null)
                _stateInfoToSave.wasRemServersPanelCollapsed = _remServersPanel.isCollapsed();
            if (_mlServerPanel != null)
                _stateInfoToSave.wasMLServerPanelCollapsed = _mlServerPanel.isCollapsed();
            if (_sqlRemotePanel != null)
                _stateInfoToSave.wasSQLRemotePanelCollapsed = _sqlRemotePanel.isCollapsed();
            // A scroll value is saved only when its bar shows; otherwise the default 0 stays.
            if (_detailsScrollPane.getHorizontalScrollBar().isVisible())
                _stateInfoToSave.detailsHSBValue = _detailsScrollPane.getHorizontalScrollBar().getValue();
            if (_detailsScrollPane.getVerticalScrollBar().isVisible())
                _stateInfoToSave.detailsVSBValue = _detailsScrollPane.getVerticalScrollBar().getValue();
            if (_leftScrollPane.getVerticalScrollBar().isVisible())
                _stateInfoToSave.leftVSBValue = _leftScrollPane.getVerticalScrollBar().getValue();
            // The divider location is saved as is and reapplied by restoreStateInfo.
            _stateInfoToSave.splitPaneDividerLocation = _splitPane.getDividerLocation();

            // Keep at most five saved states, dropping the oldest.
            if (_stateInfoList.size() >= 5)
                _stateInfoList.remove(0);

            // The list is static, so this state outlives the panel and can be matched by a later
            // panel's showStaticInfo for the same database name; newest entries are added at the
            // end.
            _stateInfoList.add(_stateInfoToSave);
        }

        // The database name and directory are dropped along with the labels below.
        _dbName = null;
        _mainDirectory = null;

        _dbNameLabel = null;
        _versionLabel = null;
        _platformLabel = null;
        _hostNameLabel = null;
        _portLabel = null;
        _webPortLabel = null;
        _alternateNameDesc = null;
        _alternateNameLabel = null;
        _pageSizeLabel = null;
        _checkForUpdatesButton = null;
        _featuresLabel = null;

        // The database node is created without the topology listener, so only the other nodes
        // remove it before release.
        if (_dbNode != null)
        {
            _dbNode.releaseResources();
            _dbNode = null;
            _dbNodeGBC = null;
        }
        // Each optional node is checked because nodes are created on demand and may not exist.
        if (_arbiterNode != null)
        {
            _arbiterNode.removeActionListener(_topologyActionListener);
            _arbiterNode.releaseResources();
            _arbiterNode = null;
            _arbiterNodeGBC = null;
        }
        if (_mirrorNode != null)
        {
            _mirrorNode.removeActionListener(_topologyActionListener);
            _mirrorNode.releaseResources();
            _mirrorNode = null;
            _mirrorNodeGBC = null;
        }
        if (_mobilinkNode != null)
        {
            _mobilinkNode.removeActionListener(_topologyActionListener);
            _mobilinkNode.releaseResources();
            _mobilinkNode = null;
            _mobilinkNodeGBC = null;
        }
        if (_qanywhereNode != null)
        {
            _qanywhereNode.removeActionListener(_topologyActionListener);
            _qanywhereNode.releaseResources();
            _qanywhereNode = null;
            _qanywhereNodeGBC = null;
        }
        if (_remServersNode != null)
        {
            _remServersNode.removeActionListener(_topologyActionListener);
            _remServersNode.releaseResources();
            _remServersNode = null;
            _remServersNodeGBC = null;
        }
        if (_sqlRemoteNode != null)
        {
            _sqlRemoteNode.removeActionListener(_topologyActionListener);
            _sqlRemoteNode.releaseResources();
            _sqlRemoteNode = null;
            _sqlRemoteNodeGBC = null;
        }

        _leftTopologyStrut = null;
        _midLeftTopologyStrut = null;
        _midRightTopologyStrut = null;
        _rightTopologyStrut = null;
        _topologyDiagramPanel = null;
        _topologyActionListener = null;

        _detailsLabel = null;
        _refreshingLabel = null;

        // Notifiers hold the client and this panel, so each is released before the list is
        // dropped.
        if (_clientNotifiers != null)
        {
            for (int i = 0; i < _clientNotifiers.size(); i++)
            {
                _clientNotifiers.get(i).releaseResources();
            }
            _clientNotifiers.clear();
            _clientNotifiers = null;
        }

        // Listeners are removed from each collapsible panel before its own release; the labels,
        // tables and models inside it are then dropped.
        if (_statisticsPanel != null)
        {
            _statisticsPanel.removeFocusListener(_collapsiblePanelFocusListener);
            _statisticsPanel.releaseResources();
            _statisticsPanel = null;

            _diskReadsLabel = null;
            _diskWritesLabel = null;
            _currentIOLabel = null;
            if (_unschReqClickPanel != null)
            {
                _unschReqClickPanel.releaseResources();
                _unschReqClickPanel = null;
            }
            _unschReqDesc = null;
            _unschReqLabel = null;
        }

        if (_dbspacesPanel != null)
        {
            _dbspacesPanel.removeFocusListener(_collapsiblePanelFocusListener);
            _dbspacesPanel.releaseResources();
            _dbspacesPanel = null;

            if (_dbspacesTableModel != null)
            {
                _dbspacesTableModel.releaseResources();
                _dbspacesTableModel = null;
            }
            if (_dbspacesCellPanels != null)
            {
                for (int i = 0; i < _dbspacesCellPanels.size(); i++)
                {
                    _dbspacesCellPanels.get(i).releaseResources();
                }
                _dbspacesCellPanels.clear();
                _dbspacesCellPanels = null;
            }
            _dbspacesTable = null;
        }

        if (_logsPanel != null)
        {
            _logsPanel.removeFocusListener(_collapsiblePanelFocusListener);
            _logsPanel.releaseResources();
            _logsPanel = null;

            _logFileLabel = null;
            if (_logSpaceClickPanel != null)
            {
                _logSpaceClickPanel.releaseResources();
                _logSpaceClickPanel = null;
            }
            _logSpaceLabel = null;
            _mirrorLogDesc = null;
            _mirrorLogFileDesc = null;
            _mirrorLogFileLabel = null;
            _mirrorLogSpaceDesc = null;
            if (_mirrorLogSpaceClickPanel != null)
            {
                _mirrorLogSpaceClickPanel.releaseResources();
                _mirrorLogSpaceClickPanel = null;
            }
            _mirrorLogSpaceLabel = null;

        }

        if (_usersPanel != null)
        {
            _usersPanel.removeFocusListener(_collapsiblePanelFocusListener);
            _usersPanel.releaseResources();
            _usersPanel = null;

            if (_transTimesTableModel != null)
            {
                _transTimesTableModel.releaseResources();
                _transTimesTableModel = null;
            }
            if (_blockedConnsTableModel != null)
            {
                _blockedConnsTableModel.releaseResources();
                _blockedConnsTableModel = null;
            }
            if (_blockedConnsClickPanel != null)
                _blockedConnsClickPanel.releaseResources();

            _userCountLabel = null;
            _maxConnsLabel = null;
            _transTimesLabel = null;
            _transTimesScrollPane = null;
            _transTimesTable = null;
            _blockedConnCountDesc = null;
            _blockedConnCountLabel = null;
            _blockedConnsScrollPane = null;
            _blockedConnsTable = null;
        }

        if (_mirroringPanel != null)
        {
            _mirroringPanel.removeFocusListener(_collapsiblePanelFocusListener);
            _mirroringPanel.releaseResources();
            _mirroringPanel = null;

            _mirroringLabel = null;
            _primaryNameLabel = null;
            _primaryStateFileLabel = null;
            _arbiterNameLabel = null;
            _arbiterStatusClickPanel = null;
            _arbiterStatusLabel = null;
            _mirrorNameLabel = null;
            _mirrorStatusClickPanel = null;
            _mirrorStatusLabel = null;
            _mirroringStateLabel = null;
            _mirroringModeLabel = null;
            _mirroringSeqLabel = null;
        }

        if (_remServersPanel != null)
        {
            _remServersPanel.removeFocusListener(_collapsiblePanelFocusListener);
            _remServersPanel.releaseResources();
            _remServersPanel = null;

            if (_remServersTableModel != null)
            {
                _remServersTableModel.releaseResources();
                _remServersTableModel = null;
            }
            if (_remServersCellPanels != null)
            {
                for (int i = 0; i < _remServersCellPanels.size(); i++)
                {
                    _remServersCellPanels.get(i).releaseResources();
                }
                _remServersCellPanels.clear();
                _remServersCellPanels = null;
            }
            _remServersTable = null;
        }

        if (_mlServerPanel != null)
        {
            _mlServerPanel.removeFocusListener(_collapsiblePanelFocusListener);
            _mlServerPanel.releaseResources();
            _mlServerPanel = null;

            _mlServerBody = null;
            _refreshMLServerLabel = null;
            _refreshMLServerButton = null;

            if (_mobilinkTableModel != null)
            {
                _mobilinkTableModel.releaseResources();
                _mobilinkTableModel = null;
            }
            _mobilinkScrollPane = null;
            _mobilinkTable = null;
            _mobilinkLabel = null;
            _lastUploadDesc = null;
            _lastUploadLabel = null;
            _lastDownloadDesc = null;
            _lastDownloadLabel = null;
            if (_qanywhereTableModel != null)
            {
                _qanywhereTableModel.releaseResources();
                _qanywhereTableModel = null;
            }
            _qanywhereScrollPane = null;
            _qanywhereTable = null;
            _qanywhereLabel = null;
            _lastActivityDesc = null;
            _lastActivityLabel = null;
            if (_notifierTableModel != null)
            {
                _notifierTableModel.releaseResources();
                _notifierTableModel = null;
            }
            _notifierScrollPane = null;
            _notifierTable = null;
            _notifierCountDesc = null;
            _notifierCountLabel = null;
        }

        if (_sqlRemotePanel != null)
        {
            _sqlRemotePanel.removeFocusListener(_collapsiblePanelFocusListener);
            _sqlRemotePanel.releaseResources();
            _sqlRemotePanel = null;

            if (_sqlRemoteTableModel != null)
            {
                _sqlRemoteTableModel.releaseResources();
                _sqlRemoteTableModel = null;
            }
            _sqlRemoteTable = null;
        }

        // The listeners are dropped only after every panel that uses them has removed them.
        _collapsiblePanelActionListener = null;
        _collapsiblePanelFocusListener = null;

        _staticInfoPanel = null;
        _featuresPanel = null;
        _detailsScrollPane = null;
        _detailsPanel = null;
        _leftScrollPane = null;
        _splitPane = null;
        _printingPanel = null;
        _printingTextMetrics = null;
        _printingHeaderMetrics = null;
        _printingWarningMetrics = null;
        _printJobThread = null;
        // The client is dropped last; handleSQLException and stopRefresh must not be reached after
        // this point, which _resourcesReleased ensures for the refresh entry points.
        _client = null;
    }

    /**
     * Controls only the automatic refresh errors; refreshAll always shows a static info failure.
     */
    public void setShowSQLExceptionDialog(boolean showSQLExceptionDialog)
    {
        _showSQLExceptionDialog = showSQLExceptionDialog;
    }

    /**
     * Clears the stopped flag before refreshAll, because startRefresh and every refresh step
     * return early while _isStopped is true.
     */
    public void start()
    {
        _isStopped = false;

        refreshAll();
    }

    /**
     * Does not interrupt a step in progress: the next queued step sees _isStopped and returns
     * without queuing its successor. Resetting _isRefreshing lets a later start begin a new chain.
     */
    public void stop()
    {
        _isStopped = true;
        _isRefreshing = false;
    }

    /**
     * Disables every clickable warning area and releases the notifiers from the previous refresh,
     * so each chain starts with no stale click targets; called from refreshDynamicInfo. The logs,
     * mirroring and remote server parts are checked for null because those panels exist only when
     * the server has the feature.
     */
    private void clearClientNotifiers()
    {
        // removeAllActionListeners detaches the previous notifiers; setEnabled(false) removes the
        // link behavior until a refresh step enables it again.
        _unschReqClickPanel.setEnabled(false);
        _unschReqClickPanel.removeAllActionListeners();
        if (_logSpaceClickPanel != null)
        {
            _logSpaceClickPanel.setEnabled(false);
            _logSpaceClickPanel.removeAllActionListeners();
        }
        if (_mirrorLogSpaceClickPanel != null)
        {
            _mirrorLogSpaceClickPanel.setEnabled(false);
            _mirrorLogSpaceClickPanel.removeAllActionListeners();
        }
        _blockedConnsClickPanel.setEnabled(false);
        _blockedConnsClickPanel.removeAllActionListeners();
        if (_arbiterStatusClickPanel != null)
        {
            _arbiterStatusClickPanel.setEnabled(false);
            _arbiterStatusClickPanel.removeAllActionListeners();
        }
        if (_mirrorStatusClickPanel != null)
        {
            _mirrorStatusClickPanel.setEnabled(false);
            _mirrorStatusClickPanel.removeAllActionListeners();
        }
        // The dbspace cell overlays are rebuilt by refreshDbspaces for the rows that still have
        // warnings.
        for (int i = 0; i < _dbspacesCellPanels.size(); i++)
            _dbspacesCellPanels.get(i).releaseResources();
        _dbspacesCellPanels.clear();
        if (_remServersCellPanels != null)
        {
            for (int i = 0; i < _remServersCellPanels.size(); i++)
            {
                _remServersCellPanels.get(i).releaseResources();
            }
            _remServersCellPanels.clear();
        }
        // Every notifier created by the previous chain is in this list, whichever panel it was
        // attached to.
        for (int i = 0; i < _clientNotifiers.size(); i++)
            _clientNotifiers.get(i).releaseResources();
        _clientNotifiers.clear();
    }

    /**
     * Empties the dbspaces table and its warnings; the clickable cell overlays are handled by
     * clearClientNotifiers.
     */
    private void clearDbspaces()
    {
        _dbspacesTableModel.clear();
        // With no rows and a limit of 0, resizeTable sets a viewport height of 0, e.g. 300 x 0
        // pixels, so an empty table takes no vertical space.
        resizeTable(_dbspacesTable, 0);

        _dbspacesPanel.clearWarnings();
        _dbspacesCleared = true;
    }

    /**
     * Resets both log free space values and their links; the flag is set even when the logs panel
     * does not exist, so stopRefreshAll does not try again.
     */
    private void clearLogs()
    {
        // The panel exists only if showStaticInfo found a log name.
        if (_logsPanel != null)
        {
            _logSpaceLabel.setText(_unknownValueStr);
            _logSpaceClickPanel.setShowBorder(false);
            _logSpaceClickPanel.setToolTipText(null);
            DBDiagramUtils.clearWarning(_logSpaceLabel);

            _mirrorLogSpaceLabel.setText(_unknownValueStr);
            _mirrorLogSpaceClickPanel.setShowBorder(false);
            _mirrorLogSpaceClickPanel.setToolTipText(null);
            DBDiagramUtils.clearWarning(_mirrorLogSpaceLabel);

            _logsPanel.clearWarnings();
        }
        // Marks this part of the chain as cleared for stopRefreshAll.
        _logsCleared = true;
    }

    /**
     * Resets the mirroring statuses and their warnings, including the warning marks on the arbiter
     * and mirror nodes.
     */
    private void clearMirroring()
    {
        if (_mirroringPanel != null)
        {
            _arbiterStatusClickPanel.setShowBorder(false);
            _arbiterStatusLabel.setText(_unknownValueStr);
            DBDiagramUtils.clearWarning(_arbiterStatusLabel);

            _mirrorStatusClickPanel.setShowBorder(false);
            _mirrorStatusLabel.setText(_unknownValueStr);
            DBDiagramUtils.clearWarning(_mirrorStatusLabel);

            _mirroringModeLabel.setText(_unknownValueStr);
            _mirroringSeqLabel.setText(_unknownValueStr);
            _mirroringStateLabel.setText(_unknownValueStr);

            _mirroringPanel.clearWarnings();
            // The nodes always exist once the features panel is built, so they are reset whenever
            // the mirroring panel exists.
            _arbiterNode.setWarning(false);
            _mirrorNode.setWarning(false);
        }
        // Set whether or not mirroring is configured, like the other cleared flags.
        _mirroringCleared = true;
    }

    /**
     * Resets the ML server labels and empties whichever tables exist. It sets no cleared flag, and
     * stopRefreshAll never calls it; checkMLServer and refreshMLServer call it.
     */
    private void clearMLServer()
    {
        if (_mlServerPanel != null)
        {
            // The tables exist only after an earlier refresh found more than one owner.
            if (_mobilinkTable != null)
            {
                _mobilinkTableModel.clear();
                resizeTable(_mobilinkTable, 0);
            }
            _mobilinkLabel.setText(bundle.getString("UNKNOWN_MOBILINK"));
            _lastUploadLabel.setText(_unknownValueStr);
            _lastDownloadLabel.setText(_unknownValueStr);

            if (_qanywhereTable != null)
            {
                _qanywhereTableModel.clear();
                resizeTable(_qanywhereTable, 0);
            }
            _qanywhereLabel.setText(bundle.getString("UNKNOWN_QANYWHERE"));
            _lastActivityLabel.setText(_unknownValueStr);

            if (_notifierTable != null)
            {
                _notifierTableModel.clear();
                resizeTable(_notifierTable, 0);
            }
            _notifierCountLabel.setText(_unknownValueStr);
        }
    }

    /**
     * Empties the remote servers table and removes the warning mark on the remote servers node.
     */
    private void clearRemServers()
    {
        if (_remServersPanel != null)
        {
            _remServersTableModel.clear();
            resizeTable(_remServersTable, 0);
            _remServersPanel.clearWarnings();
            // The node is created with the features panel, so it exists whenever the remote
            // servers panel does.
            _remServersNode.setWarning(false);
        }
        _remServersCleared = true;
    }

    /**
     * Empties the SQL remote users table and its warnings when the panel exists.
     */
    private void clearSQLRemote()
    {
        if (_sqlRemotePanel != null)
        {
            _sqlRemoteTableModel.clear();
            resizeTable(_sqlRemoteTable, 0);
            _sqlRemotePanel.clearWarnings();
        }
        _sqlRemoteCleared = true;
    }

    /**
     * Resets the statistics values and the unscheduled requests link to the unknown text.
     */
    private void clearStatistics()
    {
        _diskReadsLabel.setText(_unknownValueStr);
        _diskWritesLabel.setText(_unknownValueStr);
        _currentIOLabel.setText(_unknownValueStr);
        // The border marks the clickable area; it is hidden until refreshStatistics finds a
        // warning.
        _unschReqClickPanel.setShowBorder(false);
        // Undoes the borders, hand cursor and warning styling that showWarningHack put on the
        // description and value labels.
        clearWarningHack(_unschReqDesc, _unschReqLabel);
        _unschReqLabel.setText(_unknownValueStr);
        DBDiagramUtils.clearWarning(_unschReqLabel);
        _statisticsPanel.clearWarnings();

        // Set last so stopRefreshAll knows the statistics panel is already clear.
        _statisticsCleared = true;
    }

	// ************************************************************
	// Methods
	//
	// ************************************************************

	private void clearUsers() {
		// Both tables are emptied and shrunk to zero height before their labels are reset.
		_transTimesTableModel.clear();
		resizeTable(_transTimesTable, 0);

		_blockedConnsTableModel.clear();
		resizeTable(_blockedConnsTable, 0);

		_userCountLabel.setText(_unknownValueStr);
		_transTimesLabel.setText(bundle.getString("UNKNOWN_TRANSACTION_TIMES"));
		// The tables stay hidden until refreshUsers gets rows for them.
		_transTimesScrollPane.setVisible(false);
		_blockedConnsClickPanel.setShowBorder(false);

		// Remove warning hyperlink
		clearWarningHack(_blockedConnCountDesc, _blockedConnCountLabel);
		// The value text is reset after the warning styling is removed.
		_blockedConnCountLabel.setText(_unknownValueStr);
		_blockedConnsScrollPane.setVisible(false);

		_usersPanel.clearWarnings();

		// Set last so stopRefreshAll knows the users panel is already clear.
		_usersCleared = true;
	}

	/**
	 * Undoes showWarningHack for a description and value pair: removes the padding borders and the
	 * hand cursor and clears the warning styling on both labels.
	 */
	private void clearWarningHack(JLabel desc, JLabel body) {
		desc.setBorder(null);
		desc.setCursor(null);
		DBDiagramUtils.clearWarning(desc);

		body.setBorder(null);
		body.setCursor(null);
		DBDiagramUtils.clearWarning(body);
	}

	/**
	 * Clicking a panel's header scrolls that panel into view in the details pane.
	 */
	private void collapsiblePanelClicked(DBDiagramCollapsiblePanel source) {
		scrollToCollapsiblePanel(source);
	}

	/**
	 * Creates the arbiter topology node.
	 *
	 * @param hostName
	 *            the host name shown on the node
	 */
	private void createArbiterNode(String hostName) {
		// The host line starts as the blank passed by createFeaturesComponents and is replaced by
		// showStaticMirroringInfo with the ENG value of the arbiter option.
		_arbiterNode = new TopologyNode(bundle.getString("ARBITER_NODE"), //$NON-NLS-1$
				Integer.MAX_VALUE, hostName, 100, ASAComponentsImageLoader
						.getImageIcon("mirroring_server", //$NON-NLS-1$
								1002),
				4, true, true,
				bundle.getString("DB_MIRRORING_FEATURE")); //$NON-NLS-1$
		// Starts disabled; enableTopologyNodes enables it when mirroring is on, and
		// topologyNodeClicked handles its action events.
		_arbiterNode.setEnabled(false);
		_arbiterNode.addActionListener(_topologyActionListener);
		// Grid cell (0, 0) is the top of the left column, above the mirror node.
		_arbiterNodeGBC = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_arbiterNode, _arbiterNodeGBC);

	}

	/**
	 * A full-width row at the given gridy with a 10-pixel top gap; createStatisticsPanel replaces
	 * the insets with zero for the first row.
	 */
	private GridBagConstraints createCollapsiblePanelGBC(int gridy) {
		return new GridBagConstraints(0, gridy, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				TOP_GAP_INSETS, 0, 0);
	}

	/**
	 * Builds the shared listeners before any panel, since every create*Panel method attaches them;
	 * only the statistics, dbspaces and users panels are created here, the rest on demand during a
	 * refresh.
	 */
	private void createCollapsiblePanels() {

		final DBDiagramPanel panel = this;

		// The listener casts the event source, so it must only be added to
		// DBDiagramCollapsiblePanel instances.
		_collapsiblePanelActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.collapsiblePanelClicked((DBDiagramCollapsiblePanel) event
						.getSource());
			}
		};

		// Focus can land on a component inside a collapsible panel, so the enclosing
		// DBDiagramCollapsiblePanel is looked up before scrolling to it.
		_collapsiblePanelFocusListener = new FocusListener() {

			public void focusGained(FocusEvent event) {
				DBDiagramCollapsiblePanel collapsiblePanel = (DBDiagramCollapsiblePanel) SwingUtilities
						.getAncestorOfClass(DBDiagramCollapsiblePanel.class,
								(Component) event.getSource());

				panel.scrollToCollapsiblePanel(collapsiblePanel);
			}

			public void focusLost(FocusEvent event) {
			}

		};
		// Created in their grid-row order, though the row constants, not this order, fix their
		// positions.
		createStatisticsPanel();
		createDbspacesPanel();
		createUsersPanel();

		// Row 9 with weighty 1.0 absorbs leftover height, keeping the panels packed at the top.
		GridBagConstraints filler = new GridBagConstraints(0, 9, 1, 1, 0.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				DBDiagramUtils.ZERO_INSETS, 0, 0);
		_collapsiblePanelsPanel.add(new EmptyComponent(), filler);
	}

	/**
	 * Called from showStaticInfo once the database name is known, so the center node gets the real
	 * name rather than a placeholder.
	 */
	private void createDatabaseNode(String dbName) {
		_dbNode = new TopologyNode(dbName, 74, ASAComponentsImageLoader.getImageIcon("database", //$NON-NLS-1$
				1002), 8, false, false, null);
		// Grid center (2, 1) with vertical fill and weighty 1.0, so the node can stretch and the
		// side columns line up around it. It gets no action listener.
		_dbNodeGBC = new GridBagConstraints(2, 1, 1, 1, 0.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
				DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_dbNode, _dbNodeGBC);
	}

	private void createDbspacesPanel() {
		// A one-cell GridLayout makes the table's scroll pane fill the panel body.
		JPanel panel = UIUtils.createExplorerBarGroup();
		panel.setLayout(new GridLayout(1, 1));

		// Construct table
		String[] columnNames = new String[] {
				bundle.getString("NAME_COLUMN"), //$NON-NLS-1$
				bundle.getString("FILE_COLUMN"), //$NON-NLS-1$
				bundle.getString("SPACE_COLUMN"), //$NON-NLS-1$
		};

		// Three columns: dbspace name, file name and free space.
		_dbspacesTableModel = new StatisticsTableModel(3, columnNames,
				5);
		// Sized for the usual number of warning rows; the list grows as needed.
		_dbspacesCellPanels = new ArrayList<CellPanel>(5);
		_dbspacesTable = new JTable(_dbspacesTableModel);
		TableColumnModel columnModel = _dbspacesTable.getColumnModel();
		// File names use the pathname renderer; the space column uses a warning-aware renderer
		// built on the model, which refreshDbspaces marks per row with a warning flag.
		columnModel.getColumn(1).setCellRenderer(_filenameCellRenderer);
		columnModel.getColumn(2).setCellRenderer(
				new WarningAwareCellRenderer(_dbspacesTableModel));
		_dbspacesTable.setTableHeader(new ToolTipTableHeader(columnModel));
		// With auto row sorting, view and model row indices can differ; createPrintingTable
		// converts view rows to model rows before asking the model about warnings.
		_dbspacesTable.setAutoCreateRowSorter(true);
		_dbspacesTable.setColumnSelectionAllowed(false);
		_dbspacesTable.setDefaultRenderer(Object.class, _toolTipCellRenderer);
		_dbspacesTable.setFocusable(false);
		// Starts with zero height; refreshDbspaces resizes it once rows exist.
		resizeTable(_dbspacesTable, 0);
		_dbspacesTable.setRowSelectionAllowed(false);
		_dbspacesTable.getTableHeader().setReorderingAllowed(false);
		panel.add(new JScrollPane(_dbspacesTable));

		_dbspacesPanel = new DBDiagramCollapsiblePanel(
				bundle.getString("DBSPACES_TITLE"), //$NON-NLS-1$
				ASAComponentsImageLoader.getImageIcon(
						"dbspace", //$NON-NLS-1$
						1002), panel);
		// Starts collapsed; restoreStateInfo may expand it to match the saved view.
		_dbspacesPanel.setCollapsed(true);
		_dbspacesPanel.addActionListener(_collapsiblePanelActionListener);
		_dbspacesPanel.addFocusListener(_collapsiblePanelFocusListener);
		_dbspacesPanel.setOpaque(false);

		// Row 1, directly under the statistics panel.
		_collapsiblePanelsPanel.add(_dbspacesPanel,
				createCollapsiblePanelGBC(1));
	}

	/**
	 * Builds the printed dbspaces section: the title, then the table indented by 32 pixels and 3
	 * pixels below the title.
	 */
	private PrintingPanel createDbspacesPrintPanel(Graphics g,
			int xPrintableArea) {
		PrintingPanel dbspacesPrintPanel = new PrintingPanel();

		PrintingComponent dbspacesPanelTitlePrintable = _dbspacesPanel
				.createTitlePrintingComponent(g);
		dbspacesPrintPanel.add(dbspacesPanelTitlePrintable);

		final int X_INDENT = 32;
		final int Y_GAP = 3;
		// The title's height sets where the body starts, so taller title fonts push the table
		// down.
		int curY = dbspacesPanelTitlePrintable.getHeight() + Y_GAP;

		// e.g. a printable width of 800 leaves 768 pixels for the table, and the name and space
		// columns are limited to 256 each.
		final int TABLE_WIDTH = xPrintableArea - X_INDENT;

		PrintingLabelMetadata[] columnMetadata = new PrintingLabelMetadata[3];
		columnMetadata[0] = NORMAL_PRINTING_METADATA.createCopy();
		columnMetadata[0].maxWidth = TABLE_WIDTH / 3;
		columnMetadata[1] = NORMAL_PRINTING_METADATA.createCopy();
		// Only the file column is marked truncateToFit, so createPrintingTable shrinks just this
		// column when the table is still too wide.
		columnMetadata[1].truncateToFit = true;
		columnMetadata[1].truncationType = 1;
		columnMetadata[2] = columnMetadata[0].createCopy();
		// Rows with warnings print the space cell in the warning style with the icon; the name
		// column's copy has no such style because it is copied before this change.
		columnMetadata[2].warningType = 2;

		// Reads the current table rows, so the print matches the last refresh.
		PrintingComponent dbspacesPrintable = createPrintingTable(
				_dbspacesTable, columnMetadata, TABLE_WIDTH);
		dbspacesPrintable.setX(X_INDENT);
		dbspacesPrintable.setY(curY);
		dbspacesPrintPanel.add(dbspacesPrintable);

		return dbspacesPrintPanel;
	}

	/**
	 * Creates the part of the GUI that displays health and statistics information.
	 */
	private void createDetailsComponents() {
		// Every refresh step adds its notifiers here so clearClientNotifiers can release them all
		// at the start of the next chain.
		_clientNotifiers = new ArrayList<ClientNotifier>(10);

		// Default row index
		int row = 0;

		_detailsLabel = new JLabel(
				bundle.getString("HEALTH_AND_STATISTICS"), SwingConstants.CENTER); //$NON-NLS-1$

		DBDiagramUtils.boldLabelFont(_detailsLabel);
		DBDiagramUtils.increaseLabelFontSize(_detailsLabel, 4.0F);
		// The header starts with the green icon; a refresh with warnings turns it red through
		// stopRefreshAll.
		setShowWarningAtTop(false);

		// Title
		GridBagConstraints constraints = new GridBagConstraints(0, row, 1, 1,
				1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0);
		_detailsPanel.add(_detailsLabel, constraints);

		row += 1;
		// Time last updated
		_refreshingLabel = new JLabel(bundle.getFormatted(
				"LAST_UPDATED", _dateParser.format(new Date()))); //$NON-NLS-1$
		// The time label starts with the creation time; startRefresh and stopRefresh change its
		// text.
		GridBagConstraints timeUpdatedGBC = new GridBagConstraints(0, row, 1,
				1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0);
		_detailsPanel.add(_refreshingLabel, timeUpdatedGBC);

		row += 1;
		// Gap between health and statistics title and statistic titles
		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		// Fixing the minimum at the preferred size keeps GridBagLayout from shrinking the
		// separator to zero height when space is short.
		separator.setMinimumSize(separator.getPreferredSize());
		GridBagConstraints separatorConstraints = new GridBagConstraints(0,
				row, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
		_detailsPanel.add(separator, separatorConstraints);

		// Add statistics panel
		_collapsiblePanelsPanel = UIUtils.createExplorerBar();
		// The panels are placed by GridBagLayout inside a transparent scroll pane.
		_collapsiblePanelsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		_collapsiblePanelsPanel.setLayout(new GridBagLayout());
		_detailsScrollPane = new JScrollPane(_collapsiblePanelsPanel);
		_detailsScrollPane.setOpaque(false);
		_detailsScrollPane.getViewport().setOpaque(false);

		// Must run after _collapsiblePanelsPanel and the scroll pane exist, since each panel is
		// added to it.
		createCollapsiblePanels();

		row += 1;
		// weighty 1.0 makes the scroll pane take all remaining height of the details side.
		GridBagConstraints collapsiblePanelsPanelGBC = new GridBagConstraints(0,
				row, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, DBDiagramUtils.ZERO_INSETS, 0, 0);
		_detailsPanel.add(_detailsScrollPane, collapsiblePanelsPanelGBC);
	}

	/**
	 * Creates the part of the GUI which displays features information for the
	 * database.
	 */
	private void createFeaturesComponents() {
		// Default row index
		int row = 0;

		// Bold and 4 points larger, like the details header.
		_featuresLabel = new JLabel(bundle.getString("FEATURES")); //$NON-NLS-1$
		DBDiagramUtils.boldLabelFont(_featuresLabel);
		DBDiagramUtils.increaseLabelFontSize(_featuresLabel, 4.0F);

		// Add title for features panel
		GridBagConstraints constraints = new GridBagConstraints(0, row, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 0, 5, 0), 0, 0);
		_featuresPanel.add(_featuresLabel, constraints);

		row += 1;
		// Topology Diagram to display the database and connected nodes
		_topologyDiagramPanel = new TopologyPanel();
		// The grid columns are 0 for mirroring, 1 the left gap, 2 the database and SQL remote
		// nodes, 3 the right gap and 4 the ML and remote server nodes.
		_topologyDiagramPanel.setOpaque(false);
		_topologyDiagramPanel.setLayout(new GridBagLayout());
		GridBagConstraints topologyDiagramPanelGBC = new GridBagConstraints(0,
				row, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
		_featuresPanel.add(_topologyDiagramPanel, topologyDiagramPanelGBC);

		// Delegates to topologyNodeClicked, which matches the event to a node.
		_topologyActionListener = new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				topologyNodeClicked(event);
			}
		};

		// Insert strut in leftmost corner node
		_leftTopologyStrut = new EmptyComponent();
		// Struts at (0, 3) and (4, 3) fix the widths of the outer columns; those at (1, 1) and (3,
		// 1) set the gaps on either side of the database node.
		GridBagConstraints leftTopologyStrutGBC = new GridBagConstraints(0, 3,
				1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_leftTopologyStrut, leftTopologyStrutGBC);

		// Insert strut in leftmiddlemost corner node
		_midLeftTopologyStrut = new EmptyComponent();
		GridBagConstraints midLeftTopologyStrutGBC = new GridBagConstraints(1,
				1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_midLeftTopologyStrut, midLeftTopologyStrutGBC);

		// Insert strut in rightmiddlemost corner node
		_midRightTopologyStrut = new EmptyComponent();
		GridBagConstraints midRightTopologyStrutGBC = new GridBagConstraints(3,
				1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_midRightTopologyStrut,
				midRightTopologyStrutGBC);

		// Insert strut in rightmost corner node
		_rightTopologyStrut = new EmptyComponent();
		GridBagConstraints rightTopologyStrutGBC = new GridBagConstraints(4, 3,
				1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_rightTopologyStrut, rightTopologyStrutGBC);

		// The remote servers, SQL remote, mirror and arbiter nodes exist from the start so they
		// can be drawn greyed out; the mobilink and QAnywhere nodes are created only by
		// refreshMLServer.
		createRemServersNode();
		createSQLRemoteNode();
		// Blank host lines keep the node text height until showStaticMirroringInfo sets the server
		// names.
		createMirrorNode(" "); //$NON-NLS-1$
		createArbiterNode(" "); //$NON-NLS-1$
	}

	/**
	 * Wraps the features title and the live topology panel as printing components and centers them
	 * over each other.
	 */
	private PrintingPanel createFeaturesPrintPanel() {
		PrintingPanel featuresPrintPanel = new PrintingPanel();

		// PrintingJCWrapper prints the Swing component itself, so the diagram prints as currently
		// laid out.
		PrintingComponent featuresLabelComp = new PrintingJCWrapper(_featuresLabel);
		// The diagram starts 5 pixels below the label.
		int curY = featuresLabelComp.getHeight() + 5;

		PrintingComponent featuresComps = new PrintingJCWrapper(_topologyDiagramPanel);
		featuresComps.setY(curY);

		// The panel width is read before anything is added to it, so this first centering depends
		// on the label width.
		int curWidth = Math.max(featuresLabelComp.getWidth(),
				featuresPrintPanel.getWidth());
		if (curWidth > featuresComps.getWidth()) {
			featuresComps.setX((curWidth - featuresComps.getWidth()) / 2);
		}
		featuresPrintPanel.add(featuresComps);

		// The label is centered over the panel after the diagram is added; e.g. a label 80 wide
		// over a diagram 200 wide, if the panel then reports 200, goes to x = (200 - 80) / 2 = 60.
		if (featuresPrintPanel.getWidth() > featuresLabelComp.getWidth()) {
			featuresLabelComp
					.setX((featuresPrintPanel.getWidth() - featuresLabelComp
							.getWidth()) / 2);
		}
		featuresPrintPanel.add(featuresLabelComp);

		return featuresPrintPanel;
	}

	/**
	 * Created by showStaticInfo only when the database has a transaction log. Rows 0 to 2 describe
	 * the log and rows 3 to 5 the mirror log, whose rows showStaticInfo hides when there is no
	 * mirror log.
	 */
	private void createLogsPanel() {
		// The GridBagLayout uses column 0 for descriptions and column 1 for values.
		JPanel panel = UIUtils.createExplorerBarGroup();
		panel.setLayout(new GridBagLayout());
		// Transaction log label
		panel.add(new JLabel(bundle.getString("TRANSACTION_LOG")), //$NON-NLS-1$
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						DESCRIPTION_LABEL_INSETS, 0, 0));
		// Transaction log file name
		panel.add(new JLabel(bundle.getString("FILE_NAME")), //$NON-NLS-1$
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		// A pathname label starting with the unknown text; showStaticInfo sets the log file name.
		_logFileLabel = new SybPathnameLabel(_unknownValueStr, 0);
		GridBagConstraints filenameGBC = new GridBagConstraints(1, 1, 1, 1,
				1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
		panel.add(_logFileLabel, filenameGBC);
		// Transaction log free space
		panel.add(new JLabel(bundle.getString("FREE_SPACE")), //$NON-NLS-1$
				new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		// Wraps the value label so refreshLogs can make the whole area clickable when free space
		// is low; disabled until then.
		_logSpaceClickPanel = new ClickablePanel(new GridLayout(1, 1));
		_logSpaceClickPanel.setEnabled(false);
		_logSpaceLabel = DBDiagramUtils.createJLabelForWarning(_unknownValueStr);
		_logSpaceClickPanel.add(_logSpaceLabel);
		GridBagConstraints spaceGBC = new GridBagConstraints(1, 2, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				DBDiagramUtils.ZERO_INSETS, 0, 0);
		panel.add(_logSpaceClickPanel, spaceGBC);
		// Mirror log file label
		_mirrorLogDesc = new JLabel(bundle.getString("MIRROR_LOG")); //$NON-NLS-1$
		// The top gap separates the mirror log section from the transaction log rows.
		panel.add(_mirrorLogDesc, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				TOP_GAP_INSETS, 0, 0));
		// Mirror log file name
		_mirrorLogFileDesc = new JLabel(bundle.getString("FILE_NAME")); //$NON-NLS-1$
		panel.add(_mirrorLogFileDesc, new GridBagConstraints(0, 4, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		_mirrorLogFileLabel = new SybPathnameLabel(_unknownValueStr, 0);
		GridBagConstraints mirrorFilenameGBC = new GridBagConstraints(1, 4, 1,
				1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0,
				0);
		panel.add(_mirrorLogFileLabel, mirrorFilenameGBC);
		// Mirror log file free space
		_mirrorLogSpaceDesc = new JLabel(bundle.getString("FREE_SPACE")); //$NON-NLS-1$
		panel.add(_mirrorLogSpaceDesc, new GridBagConstraints(0, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		// The mirror log value gets its own click panel so refreshLogs can attach a separate
		// notifier.
		_mirrorLogSpaceClickPanel = new ClickablePanel(new GridLayout(1, 1));
		_mirrorLogSpaceClickPanel.setEnabled(false);
		_mirrorLogSpaceLabel = DBDiagramUtils
				.createJLabelForWarning(_unknownValueStr);
		_mirrorLogSpaceClickPanel.add(_mirrorLogSpaceLabel);
		GridBagConstraints mirrorSpaceGBC = new GridBagConstraints(1, 5, 1, 1,
				1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
		panel.add(_mirrorLogSpaceClickPanel, mirrorSpaceGBC);

		// Starts collapsed; restoreStateInfo may expand it.
		_logsPanel = new DBDiagramCollapsiblePanel(
				bundle.getString("TRANSACTION_LOGS_TITLE"), //$NON-NLS-1$
				ASAComponentsImageLoader.getImageIcon("proc", //$NON-NLS-1$
						1002), panel);
		_logsPanel.setCollapsed(true);
		_logsPanel.addActionListener(_collapsiblePanelActionListener);
		_logsPanel.addFocusListener(_collapsiblePanelFocusListener);
		_logsPanel.setOpaque(false);

		// Row 2, under the dbspaces panel.
		_collapsiblePanelsPanel.add(_logsPanel, createCollapsiblePanelGBC(2));
	}

    /**
     * Creates a Printable object from the logs panel.
     *
     * @param g the Graphics object to use during layout
     * @param pageWidth the available width
     * @return a Printable object from the logs panel
     */
    private PrintingPanel createLogsPrintPanel(Graphics g, int pageWidth) {
        // Create a PrintingPanel containing all of the information on the panel in a layout identical
        // to the on-screen representation
        PrintingPanel logsPrintPanel = new PrintingPanel();

        // Add the panel's title
        PrintingComponent logsTitlePrintingComponent = _logsPanel.createTitlePrintingComponent(g);
        // The title goes at the top-left of the section; everything else is placed below it by
        // height.
        logsPrintPanel.add(logsTitlePrintingComponent);

        // Create labels for each value
        int dataX = 32;
        // The body starts below the title plus the 3-pixel gap.
        int dataY = logsTitlePrintingComponent.getHeight();
        // Add some spacing between the logsTitle and the TransactionLog text
        dataY+=3;
        // The section heading is indented 32 pixels; its key rows are indented 20 more.
        PrintingComponent logTransactionLabel = createPrintingLabel(bundle.getString("TRANSACTION_LOG"));
        logTransactionLabel.setLocation(dataX, dataY);
        logsPrintPanel.add(logTransactionLabel);
        // Keys sit at x 52, the heading's 32 plus the 20-pixel indent.
        dataX += 20;
        dataY += logTransactionLabel.getHeight();
        // Two keys, file name and free space, stacked in one column.
        String[] keys = new String[] { bundle.getString("FILE_NAME"), bundle.getString("FREE_SPACE") };
        boolean[] enabledStates = new boolean[] { false, _logSpaceClickPanel.isEnabled() };
        PrintingLabelMetadata metadata = new PrintingLabelMetadata();
            // Keys may use at most half the page width before truncation.
            metadata.maxWidth = pageWidth/2;
            metadata.truncationType = 0;
            metadata.warningType = 4;
        PrintingLabelMetadata[] metadata2 = new PrintingLabelMetadata[] { metadata, metadata };
        // A null warnings array prints every key in the normal style.
        PrintingComponent logKeysPrintingComponent = createPrintingLabelsColumn(keys, null, metadata2);
        logKeysPrintingComponent.setLocation(dataX, dataY);
        logsPrintPanel.add(logKeysPrintingComponent);

        // The values column starts right after the keys column
        dataX += (logKeysPrintingComponent.getWidth() + 10);
        // getFullText prints the whole path even when the label shows a shortened one.
        String[] values = new String[] { _logFileLabel.getFullText(), _logSpaceLabel.getText() };
        PrintingLabelMetadata valueMetadata = new PrintingLabelMetadata();
            // Values take the rest of the line; e.g. page width 800 and a 90-wide key column at x
            // 52 put values at 152 with 648 pixels available.
            valueMetadata.maxWidth = pageWidth - dataX; // Assign the rest of this row to the column
            valueMetadata.truncationType = 1;
            metadata2[0] = valueMetadata;
            metadata.warningType = 2;
        // Values stack with the same row heights as the keys, so each value lines up with its key.
        PrintingComponent logValuesPrintingComponent = createPrintingLabelsColumn(values, null, metadata2);
        logValuesPrintingComponent.setLocation(dataX, dataY);
        logsPrintPanel.add(logValuesPrintingComponent);

        // The mirror log heading returns to the 32-pixel indent, 10 pixels below the log values.
        dataX = 32;
        dataY += logValuesPrintingComponent.getHeight();
        dataY+=10;

        // Printed whether or not there is a mirror log, since the label text already says when
        // there is none.
        PrintingComponent mirrorLogPrintingComponent = createPrintingLabel(_mirrorLogDesc.getText());
        mirrorLogPrintingComponent.setLocation(dataX, dataY);
        logsPrintPanel.add(mirrorLogPrintingComponent);

        // The mirror log rows are printed only when showStaticInfo found a mirror log name.
        if(_mirrorLogEnabled)
        {
            // Same layout as the transaction log rows: keys at +20, values after the widest key
            // plus 10.
            dataX += 20;
            dataY += mirrorLogPrintingComponent.getHeight();
            keys = new String[] { bundle.getString("FILE_NAME"), bundle.getString("FREE_SPACE") };
            enabledStates = new boolean[] { false, _mirrorLogSpaceClickPanel.isEnabled() };
            metadata.warningType = 4;
            metadata2[0] = metadata;
            PrintingComponent mirrorLogKeysPrintingComponent = createPrintingLabelsColumn(keys, null, metadata2);
            mirrorLogKeysPrintingComponent.setLocation(dataX, dataY);
            logsPrintPanel.add(mirrorLogKeysPrintingComponent);

            // The values column starts right after the keys column
            dataX += (mirrorLogKeysPrintingComponent.getWidth() + 10);
            // The values are taken from the on-screen labels as last refreshed.
            values = new String[] { _mirrorLogFileLabel.getFullText(), _mirrorLogSpaceLabel.getText() };
                metadata.warningType = 2;
                metadata2[0]=valueMetadata;
            PrintingComponent mirrorLogValuesPrintingComponent = createPrintingLabelsColumn(values, null, metadata2);
            mirrorLogValuesPrintingComponent.setLocation(dataX, dataY);
            logsPrintPanel.add(mirrorLogValuesPrintingComponent);
        }
        // The caller places the returned panel vertically.
        return logsPrintPanel;
    }

    /**
     * Creates and adds the ML server panel, with its MobiLink, QAnywhere, and notifier sections,
     * to the collapsible panels panel.
     */
    private void createMLServerPanel() {
        // Create a GridBagLayout that will be used to lay out this panel
        _mlServerBody = UIUtils.createExplorerBarGroup();
        // A GridBagLayout with column 0 for descriptions and column 1 for values; full-width rows
        // span both.
        _mlServerBody.setLayout(new GridBagLayout());

        // curGridy is advanced after each full-width row and after the value of a description
        // pair, so a pair shares one row.
        int curGridy = 0;

        // The gridy value is incremented after each row; the description labels and their values
        // share a row
        _refreshMLServerLabel = new SybMultiLineLabel(bundle.getString("REFRESH_ML_SERVER_NOTE"));
        // The note spans both columns and fills the width so it can wrap.
        GridBagConstraints refreshNoteGBC = new GridBagConstraints(
                0, curGridy++, 2, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_refreshMLServerLabel, refreshNoteGBC);

        // The button runs a synchronous ML server refresh through refreshMLServerClicked.
        _refreshMLServerButton = new SybButton(bundle.getString("REFRESH_ML_SERVER_BUTTON"));
        _refreshMLServerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                refreshMLServerClicked();
            }
        });
        // Disabled until the first refresh ends: stopRefresh enables it and startRefresh disables
        // it, so it cannot start a refresh while another is running.
        _refreshMLServerButton.setEnabled(false);
        GridBagConstraints refreshButtonGBC = new GridBagConstraints(0, curGridy++, 2, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, new Insets(5, 0, 10, 0), 0, 0);
        _mlServerBody.add(_refreshMLServerButton, refreshButtonGBC);

        // Starts with the unknown text; refreshMLServer sets the found or not-found text.
        _mobilinkLabel = new JLabel(bundle.getString("UNKNOWN_MOBILINK"));
        GridBagConstraints mobilinkTitleGBC = new GridBagConstraints(0, curGridy++, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_mobilinkLabel, mobilinkTitleGBC);

        // Reserves a row for the mobilink table, which createMobilinkTable adds later only when
        // more than one ml_subscription owner exists.
        _mobilinkTableGridy = curGridy++;

        _lastUploadDesc = new JLabel(bundle.getString("LAST_UPLOAD"));
        // Upload and download rows start hidden; refreshMLServer shows them when exactly one
        // ml_subscription owner exists.
        _lastUploadDesc.setVisible(false);
        GridBagConstraints lastUploadDescGBC = new GridBagConstraints(0, curGridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0);
        _mlServerBody.add(_lastUploadDesc, lastUploadDescGBC);

        // Value labels start hidden with their descriptions so an empty row takes no height.
        _lastUploadLabel = new JLabel(_unknownValueStr);
        _lastUploadLabel.setVisible(false);
        GridBagConstraints lastUploadLabelGBC = new GridBagConstraints(1, curGridy++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_lastUploadLabel, lastUploadLabelGBC);

        _lastDownloadDesc = new JLabel(bundle.getString("LAST_DOWNLOAD"));
        _lastDownloadDesc.setVisible(false);
        GridBagConstraints lastDownloadDescGBC = new GridBagConstraints(0, curGridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0);
        _mlServerBody.add(_lastDownloadDesc, lastDownloadDescGBC);

        _lastDownloadLabel = new JLabel(_unknownValueStr);
        _lastDownloadLabel.setVisible(false);
        GridBagConstraints lastDownloadLabelGBC = new GridBagConstraints(1, curGridy++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_lastDownloadLabel, lastDownloadLabelGBC);

        // The top gap separates the QAnywhere section from the mobilink rows.
        _qanywhereLabel = new JLabel(bundle.getString("UNKNOWN_QANYWHERE"));
        GridBagConstraints qanywhereTitleGBC = new GridBagConstraints(0, curGridy++, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, TOP_GAP_INSETS, 0, 0);
        _mlServerBody.add(_qanywhereLabel, qanywhereTitleGBC);

        // Reserves a row for the QAnywhere table, created only when more than one ml_qa_messages
        // owner exists.
        _qanywhereTableGridy = curGridy++;

        _lastActivityDesc = new JLabel(bundle.getString("LAST_ACTIVITY"));
        _lastActivityDesc.setVisible(false);
        GridBagConstraints activityDescGBC = new GridBagConstraints(0, curGridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0);
        _mlServerBody.add(_lastActivityDesc, activityDescGBC);

        _lastActivityLabel = new JLabel(_unknownValueStr);
        _lastActivityLabel.setVisible(false);
        GridBagConstraints activityLabelGBC = new GridBagConstraints(1, curGridy++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_lastActivityLabel, activityLabelGBC);

        // The notifiers heading stays visible whether or not notifiers exist.
        JLabel notifiersLabel = new JLabel(bundle.getString("NOTIFIERS"));
        GridBagConstraints notifiersTitleGBC = new GridBagConstraints(0, curGridy++, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, TOP_GAP_INSETS, 0, 0);
        _mlServerBody.add(notifiersLabel, notifiersTitleGBC);

        // Reserves a row for the notifier table, created only when more than one ml_property owner
        // exists.
        _notifierTableGridy = curGridy++;

        // The notifier count row starts visible; refreshMLServer hides it when it shows the table
        // instead.
        _notifierCountDesc = new JLabel(bundle.getString("NUMBER_OF_NOTIFIERS"));
        GridBagConstraints notifierCountDescGBC = new GridBagConstraints(0, curGridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0);
        _mlServerBody.add(_notifierCountDesc, notifierCountDescGBC);

        _notifierCountLabel = new JLabel(_unknownValueStr);
        GridBagConstraints notifierCountLabelGBC = new GridBagConstraints(1, curGridy++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_notifierCountLabel, notifierCountLabelGBC);

        // Created by refreshMLServer or checkMLServer when an ML system table is found.
        _mlServerPanel = new DBDiagramCollapsiblePanel(bundle.getString("ML_SERVER_TITLE"),
                ASAComponentsImageLoader.getImageIcon("mlplugin", 1002), _mlServerBody);
        // Starts collapsed like the other panels.
        _mlServerPanel.setCollapsed(true); // Panel starts out collapsed
        _mlServerPanel.addActionListener(_collapsiblePanelActionListener);
        _mlServerPanel.addFocusListener(_collapsiblePanelFocusListener);
        _mlServerPanel.setOpaque(false);
        // Row 6, between the remote servers and SQL remote panels.
        _collapsiblePanelsPanel.add(_mlServerPanel, createCollapsiblePanelGBC(6));
    }

    /**
     * Creates a Printable object from the mlServer panel.
     *
     * @param g the Graphics object to use during layout
     * @param pageWidth the available width
     * @return a Printable object from the mlServer panel
     */
    private PrintingPanel createMLServerPrintPanel(Graphics g, int pageWidth) {
        // Create a PrintingPanel containing all of the information on the panel in a layout identical
        // to the on-screen representation
        PrintingPanel mlServerPrintPanel = new PrintingPanel();

        // Add the panel's title
        PrintingComponent mlServerTitlePrintingComponent = _mlServerPanel.createTitlePrintingComponent(g);
        // The title goes at the top; the three sections follow below it.
        mlServerPrintPanel.add(mlServerTitlePrintingComponent);

        // Section headings sit at x 32, 3 pixels below the title.
        int dataX = 32;
        int dataY = mlServerTitlePrintingComponent.getHeight();
        // Add some spacing between the mlServerTitle and the Mobilink text
        dataY+=3;

        // Keys and tables are indented 20 more, at x 52, and may use the rest of the page width.
        int labelX=dataX + 20;
        int labelWidth = pageWidth - labelX;
        // Remain null when their rows are not printed, which tells the value step below what to
        // skip.
        PrintingComponent uploadKeysPrintingComponent=null;
        PrintingLabel activityPrintLabel=null;
        PrintingLabel notifierPrintLabel=null;
        String[] keys=null;
        // Metadata for the key labels; the value labels reuse it
        PrintingLabelMetadata keyMetadata = NORMAL_PRINTING_METADATA.createCopy();
        // Widest key printed, used to place the value column for all three sections.
        int maxKey=0;

        // First add the MobiLink table, or the upload/download keys if the table isn't shown
        // MobiLink Title
        PrintingComponent mlServerTitleLabel = createPrintingLabel(_mobilinkLabel.getText());
        // The mobilink heading prints whatever the label shows: found, not found or unknown.
        mlServerTitleLabel.setLocation(dataX, dataY);
        mlServerPrintPanel.add(mlServerTitleLabel);
        dataY += mlServerTitleLabel.getHeight();

        // Mirrors the screen: the table if its scroll pane is visible, otherwise the single-owner
        // key rows if they are visible.
        if ((_mobilinkTable!=null) && _mobilinkScrollPane.isVisible()) {
            dataY += 5; // Space between Mobilink Title and Column Title

            // Print the table with 3 columns; the first is truncated to fit
            PrintingLabelMetadata[] metadata = new PrintingLabelMetadata[3];
                // Owner column shrinks to fit; the upload and download columns are limited to a
                // third of the width each.
                metadata[0]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[0].truncateToFit=true;
                metadata[1]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[1].maxWidth=labelWidth/3;
                metadata[2]=metadata[1];
            // Table rows come from the current table model in view order.
            PrintingComponent mlServerTableComponent = createPrintingTable(_mobilinkTable, metadata, labelWidth);
            mlServerTableComponent.setLocation(labelX, dataY);
            mlServerPrintPanel.add(mlServerTableComponent);
            dataY += mlServerTableComponent.getHeight();
        } else {
            // Only print the keys if they are visible
            if (_lastUploadDesc.isVisible() ) {
                // 2 keys: _lastUploadDesc and _lastDownloadDesc; their values are added further below
                keys = new String[] { _lastUploadDesc.getText(), _lastDownloadDesc.getText() };
                // Keys may use half the indented width.
                keyMetadata.maxWidth=labelWidth/2;
                // Values for these keys are added after all keys are placed, at each key's y
                // position.
                uploadKeysPrintingComponent = createPrintingLabelsColumn(keys, null, keyMetadata);
                uploadKeysPrintingComponent.setLocation(labelX, dataY);
                mlServerPrintPanel.add(uploadKeysPrintingComponent);
                maxKey = uploadKeysPrintingComponent.getWidth();
                dataY += uploadKeysPrintingComponent.getHeight();
                }
        }

        // Space between top section and QAnywhere section
        dataY += 10;

        // Add the QAnywhere table, or the last activity key if the table isn't shown
        PrintingComponent qAnywhereTitleLabel = createPrintingLabel(_qanywhereLabel.getText());
        qAnywhereTitleLabel.setLocation(dataX, dataY);
        mlServerPrintPanel.add(qAnywhereTitleLabel);
        dataY += qAnywhereTitleLabel.getHeight();

        // Same choice as for the mobilink section: table if visible, else the last activity key if
        // visible.
        if ((_qanywhereTable!=null) && _qanywhereScrollPane.isVisible()) {
            dataY += 5; // Space between QAnywhere title and Column Title
            // Print the table with 2 columns.
            PrintingLabelMetadata[] metadata = new PrintingLabelMetadata[2];
                metadata[0]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[0].truncateToFit=true;
                metadata[1]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[1].maxWidth=labelWidth/2;
            PrintingComponent mlServerTableComponent = createPrintingTable(_qanywhereTable, metadata, labelWidth);
            mlServerTableComponent.setLocation(labelX, dataY);
            mlServerPrintPanel.add(mlServerTableComponent);
            dataY += mlServerTableComponent.getHeight();
        } else {
            // Only print the key if it is visible
            if (_lastActivityDesc.isVisible()) {
                // 1 key: _lastActivityDesc, printed as a normal label
                keyMetadata.maxWidth=labelWidth/2;
                    // Built as a single label and truncated by the shared key metadata.
                    activityPrintLabel=createPrintingLabel(_lastActivityDesc.getText());
                    // truncateLabel applies the metadata's maxWidth to this label.
                    keyMetadata.truncateLabel(activityPrintLabel);
                activityPrintLabel.setLocation(labelX, dataY);
                mlServerPrintPanel.add(activityPrintLabel);
                maxKey = Math.max(maxKey,activityPrintLabel.getWidth());
                dataY += activityPrintLabel.getHeight();
            }
        }

        // Add the notifiers table, or the notifier count key if the table isn't shown
        dataY += 10;
        // The notifiers heading is printed even when neither the table nor the count is visible.
        PrintingComponent mlServerNotifierTitleLabel = createPrintingLabel(bundle.getString("NOTIFIERS"));
        mlServerNotifierTitleLabel.setLocation(dataX, dataY);
        mlServerPrintPanel.add(mlServerNotifierTitleLabel);
        dataY += mlServerNotifierTitleLabel.getHeight();

        // Same choice again: notifier table if visible, otherwise the count key.
        if ((_notifierTable!=null) && _notifierScrollPane.isVisible()) {
            dataY += 5; // Space between Notifier title and column Title

            // Print the table with metadata for 2 columns
            PrintingLabelMetadata[] metadata = new PrintingLabelMetadata[2];
                metadata[0]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[0].truncateToFit=true;
                metadata[1]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[1].maxWidth=labelWidth/3;
            PrintingComponent mlServerTableComponent = createPrintingTable(_notifierTable, metadata, labelWidth);
            mlServerTableComponent.setLocation(labelX, dataY);
            mlServerPrintPanel.add(mlServerTableComponent);
            dataY += mlServerTableComponent.getHeight();
        } else {
            // Only print the key if it is visible
            if (_notifierCountDesc.isVisible()) {
                // 1 key: _notifierCountDesc
                keyMetadata.maxWidth=labelWidth/2;
                    // The count key is truncated like the other single keys.
                    notifierPrintLabel=createPrintingLabel(_notifierCountDesc.getText());
                    keyMetadata.truncateLabel(notifierPrintLabel);
                notifierPrintLabel.setLocation(labelX, dataY);
                mlServerPrintPanel.add(notifierPrintLabel);
                maxKey = Math.max(maxKey,notifierPrintLabel.getWidth());
            }
        }

        // Now fill in the values of any keys that were printed, in a column after the widest key
        labelX += maxKey + 10;

        // Values go in one column 10 pixels right of the widest printed key, at each key's y; e.g.
        // keys 70 and 90 wide put values at 52 + 90 + 10 = 152, with the page width minus that as
        // their limit.
        if (uploadKeysPrintingComponent!=null) {
            String[] values = new String[] { _lastUploadLabel.getText(), _lastDownloadLabel.getText() };
                keyMetadata = NORMAL_PRINTING_METADATA.createCopy();
                keyMetadata.maxWidth=labelWidth-labelX;
            PrintingComponent mlServerValuesPrintingComponent = createPrintingLabelsColumn(values, null, keyMetadata);
            // The values column starts at the same y as its keys, so each value lines up with its
            // key.
            mlServerValuesPrintingComponent.setLocation(labelX, uploadKeysPrintingComponent.getY());
            mlServerPrintPanel.add(mlServerValuesPrintingComponent);
            }
        // keyMetadata is a fresh copy if the upload values were printed; its maxWidth is reset
        // here either way.
        if (activityPrintLabel!=null) {
             keyMetadata.maxWidth=labelWidth-labelX;
            PrintingLabel mlServerValuePrintLabel=createPrintingLabel(_lastActivityLabel.getText());
                keyMetadata.truncateLabel(mlServerValuePrintLabel);
            mlServerValuePrintLabel.setLocation(labelX, activityPrintLabel.getY());
            mlServerPrintPanel.add(mlServerValuePrintLabel);
            }
        // The notifier count value uses the same column and width limit.
        if (notifierPrintLabel!=null) {
            keyMetadata.maxWidth=labelWidth-labelX;
            PrintingLabel mlServerValuePrintLabel=createPrintingLabel(_notifierCountLabel.getText());
                keyMetadata.truncateLabel(mlServerValuePrintLabel);
            mlServerValuePrintLabel.setLocation(labelX, notifierPrintLabel.getY());
            mlServerPrintPanel.add(mlServerValuePrintLabel);
            }

       // The caller positions the returned panel and adds it to the paginated panel.
       return mlServerPrintPanel;
   }

    /**
     * The host line is blank until showStaticMirroringInfo finds the partner's ENG value.
     */
    private void createMirrorNode(String mirrorHost) {
        _mirrorNode = new TopologyNode(bundle.getString("MIRROR_NODE"),
                        Integer.MAX_VALUE, mirrorHost, 100,
                        ASAComponentsImageLoader.getImageIcon("database", 1002),
                        4, true, true, bundle.getString("DB_MIRRORING_FEATURE"));
        // The node starts out disabled
        _mirrorNode.setEnabled(false);
        // Clicks reach topologyNodeClicked, which toggles the mirroring panel or asks for help.
        _mirrorNode.addActionListener(_topologyActionListener);
        // Grid cell (0, 2), below the arbiter node in the left column.
        _mirrorNodeGBC = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.PAGE_START,
                        GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _topologyDiagramPanel.add(_mirrorNode, _mirrorNodeGBC);
    }
	/**
	 * Created by showStaticInfo when the ArbiterState property has a value. Names, the state file
	 * and the intro text are set by showStaticMirroringInfo; statuses, state, mode and sequence
	 * are set by refreshMirroring.
	 */
	private void createMirroringPanel()
	{
		// Create the body for the Mirroring server
		JPanel body = UIUtils.createExplorerBarGroup();
		// Column 0 holds descriptions and column 1 values; section headings span both.
		body.setLayout(new GridBagLayout());
		
		// gridy advances after each full row and after each description and value pair.
		int gridy = 0;
		GridBagConstraints constraints;

		// Mirroring label
		_mirroringLabel = new SybMultiLineLabel("");
		// The intro text spans both columns and fills the width so it can wrap.
		constraints = new GridBagConstraints(0, gridy, 2, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.HORIZONTAL,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_mirroringLabel, constraints);
		++gridy;
		
		// Primary server label
		body.add(new JLabel(bundle.getString("PRIMARY_SERVER")),
				 new GridBagConstraints(0, gridy, 2, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										TOP_GAP_INSETS, 0, 0));
		++gridy;
		
		// Name label
		body.add(new JLabel(bundle.getString("NAME")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		
		// Name field
		_primaryNameLabel = new SybLimitedWidthLabel(_unknownValueStr);
		// Values fill horizontally so the limited-width labels can use the available space.
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.HORIZONTAL,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_primaryNameLabel, constraints);
		++gridy;
		
		// State file label
		body.add(new JLabel(bundle.getString("STATE_FILE")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		
		// State file field
		_primaryStateFileLabel = new SybPathnameLabel(_unknownValueStr, 0);
		// The state file is a pathname label so long paths are shortened on screen.
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.HORIZONTAL,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_primaryStateFileLabel, constraints);
		++gridy;
		
		// Arbiter server label
		body.add(new JLabel(bundle.getString("ARBITER_SERVER")),
				 new GridBagConstraints(0, gridy, 2, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										TOP_GAP_INSETS, 0, 0));
		++gridy;
		
		// Name label
		body.add(new JLabel(bundle.getString("NAME")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		
		// Name field
		_arbiterNameLabel = new SybLimitedWidthLabel(_unknownValueStr);
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.HORIZONTAL,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_arbiterNameLabel, constraints);
		++gridy;
		
		// Status label
		body.add(new JLabel(bundle.getString("STATUS")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		
		// Status field
		_arbiterStatusClickPanel = new ClickablePanel(new GridLayout(1, 1));
		// Disabled until refreshMirroring finds the arbiter not connected and attaches a notifier.
		_arbiterStatusClickPanel.setEnabled(false);
		_arbiterStatusLabel = DBDiagramUtils.createJLabelForWarning(_unknownValueStr);
		_arbiterStatusClickPanel.add(_arbiterStatusLabel);
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.NONE,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_arbiterStatusClickPanel, constraints);
		++gridy;
		
		// Mirror server label
		body.add(new JLabel(bundle.getString("MIRROR_SERVER")),
				 new GridBagConstraints(0, gridy, 2, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										TOP_GAP_INSETS, 0, 0));
		++gridy;
		
		// Name label
		body.add(new JLabel(bundle.getString("NAME")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		
		// Name field
		_mirrorNameLabel = new SybLimitedWidthLabel(_unknownValueStr);
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.HORIZONTAL,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_mirrorNameLabel, constraints);
		++gridy;
		
		// Status label
		body.add(new JLabel(bundle.getString("STATUS")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));

		// Status field
		_mirrorStatusClickPanel = new ClickablePanel(new GridLayout(1, 1));
		_mirrorStatusClickPanel.setEnabled(false);
		_mirrorStatusLabel = DBDiagramUtils.createJLabelForWarning(_unknownValueStr);
		_mirrorStatusClickPanel.add(_mirrorStatusLabel);
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.NONE,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_mirrorStatusClickPanel, constraints);
		++gridy;
		
		// Mirroring system label
		body.add(new JLabel(bundle.getString("MIRRORING_SYSTEM")),
				 new GridBagConstraints(0, gridy, 2, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										TOP_GAP_INSETS, 0, 0));
		++gridy;
		
		// State label
		body.add(new JLabel(bundle.getString("STATE")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		
		// State field
		_mirroringStateLabel = new JLabel(_unknownValueStr);
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.HORIZONTAL,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_mirroringStateLabel, constraints);
		++gridy;
		
		// Mode label
		body.add(new JLabel(bundle.getString("MODE")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		
		// Mode field
		_mirroringModeLabel = new JLabel(_unknownValueStr);
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.HORIZONTAL,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_mirroringModeLabel, constraints);
		++gridy;
		
		// Sequence label
		body.add(new JLabel(bundle.getString("SEQUENCE")),
				 new GridBagConstraints(0, gridy, 1, 1, 0, 0,
										GridBagConstraints.LINE_START,
										GridBagConstraints.NONE,
										INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0));
		
		// Sequence field
		_mirroringSeqLabel = new JLabel(_unknownValueStr);
		constraints = new GridBagConstraints(1, gridy, 1, 1, 1, 0,
											 GridBagConstraints.LINE_START,
											 GridBagConstraints.HORIZONTAL,
											 DBDiagramUtils.ZERO_INSETS, 0, 0);
		body.add(_mirroringSeqLabel, constraints);
		
		// Initialize the panel
		_mirroringPanel = new DBDiagramCollapsiblePanel(bundle.getString("DATABASE_MIRROR_TITLE"),
														ASAComponentsImageLoader.getImageIcon("mirroring_server",
																							  1002),
														body);
		// Starts collapsed; restoreStateInfo or a node click can expand it.
		_mirroringPanel.setCollapsed(true);
		_mirroringPanel.addActionListener(_collapsiblePanelActionListener);
		_mirroringPanel.addFocusListener(_collapsiblePanelFocusListener);
		_mirroringPanel.setOpaque(false);
		
		// Row 4, between the users and remote servers panels.
		_collapsiblePanelsPanel.add(_mirroringPanel, createCollapsiblePanelGBC(4));
	}

	/**
	 * Builds the printed mirroring section. All four key columns are measured before any is
	 * placed, so the values of every section share one x position right of the widest key.
	 */
	private PrintingPanel createMirroringPrintPanel(Graphics pg_context, int pi_width)
	{
		// The panel grows as labels are added at absolute positions.
		PrintingPanel panel = new PrintingPanel();
		
		// Set the title panel
		PrintingComponent titlePanel = _mirroringPanel.createTitlePrintingComponent(pg_context);
		// Title first; sections follow below.
		panel.add(titlePanel);
		
		// Start of the body, 3 pixels below the title.
		int gridy = titlePanel.getHeight();
		gridy += 3;
		
		// Build the static label columns first, so the values can start after the widest one
		int valueWidthStartingPosition = 32 + 20;
		
		// Keys of the primary server section: name and state file.
		String[] labelTexts = {bundle.getString("NAME"),
				  			   bundle.getString("STATE_FILE")};
		
		// Keys may use at most half the page width.
		PrintingLabelMetadata metadata = NORMAL_PRINTING_METADATA.createCopy();
		metadata.maxWidth = pi_width/2;
		// The column's labels are built now from the array's current text, so reusing the array
		// afterwards does not change this column.
		PrintingComponent primaryLabelColumn = createPrintingLabelsColumn(labelTexts, null,
																		  metadata);
		// Key columns sit at x 52, indented 20 past the section headings at 32.
		primaryLabelColumn.setX(valueWidthStartingPosition);
		
		// Section headings sit at x 32.
		int contentsStartingPosition = 32;
		gridy = titlePanel.getHeight();
		gridy += 3;
		// The same array is reused for the arbiter and mirror key names.
		labelTexts[0] = bundle.getString("NAME");
		labelTexts[1] = bundle.getString("STATUS");
		boolean[] labelBooleans = new boolean[2];
		labelBooleans[0] = false;
		labelBooleans[1] = _arbiterStatusClickPanel.isEnabled();
		// A status row in warning state prints its key in style 4, normal font at warning height,
		// so it lines up with the value printed in warning style.
		metadata.warningType = 4;
		PrintingComponent arbiterLabelColumn = createPrintingLabelsColumn(labelTexts, labelBooleans, metadata);
		arbiterLabelColumn.setX(valueWidthStartingPosition);
		
		// Continue measuring columns
		labelBooleans[1] = _mirrorStatusClickPanel.isEnabled();
		// Same keys as the arbiter section, with the mirror status warning state.
		PrintingComponent mirrorLabelColumn = createPrintingLabelsColumn(labelTexts, labelBooleans, metadata);
		mirrorLabelColumn.setX(valueWidthStartingPosition);
		
		// Keys of the mirroring system section: state, mode and sequence.
		String[] systemLabelTexts = new String[3];
		systemLabelTexts[0] = bundle.getString("STATE");
		systemLabelTexts[1] = bundle.getString("MODE");
		systemLabelTexts[2] = bundle.getString("SEQUENCE");
		PrintingComponent systemLabelColumn = createPrintingLabelsColumn(systemLabelTexts, null, metadata);
		systemLabelColumn.setX(valueWidthStartingPosition);
		
		// e.g. key columns 60, 55, 55 and 75 wide put every value column at 52 + 75 + 10 = 137.
		valueWidthStartingPosition += Math.max(Math.max(primaryLabelColumn.getWidth(), arbiterLabelColumn.getWidth()),
											   Math.max(mirrorLabelColumn.getWidth(), systemLabelColumn.getWidth()));
		valueWidthStartingPosition += 10;
		
		// Add the static labels
		PrintingComponent label = createPrintingLabel(bundle.getString("PRIMARY_SERVER"));
		// The primary server heading at the 32-pixel indent.
		label.setLocation(contentsStartingPosition, gridy);
		panel.add(label);
		
		gridy += label.getHeight();
		
		primaryLabelColumn.setY(gridy);
		panel.add(primaryLabelColumn);
		
		// The array now holds the values for the primary section.
		labelTexts[0] = _primaryNameLabel.getText();
		labelTexts[1] = _primaryStateFileLabel.getFullText();
		// Values use the rest of the line after the value column's x position.
		metadata.maxWidth = pi_width - valueWidthStartingPosition;
		PrintingLabelMetadata[] allMetadata = new PrintingLabelMetadata[2];
		allMetadata[0] = metadata;
		allMetadata[1] = metadata.createCopy();
		// Only the state file value uses truncation type 1, like the file columns elsewhere.
		allMetadata[1].truncationType = 1;
		// A null warnings array prints both primary values in the normal style.
		PrintingComponent currValueColumn = createPrintingLabelsColumn(labelTexts, null, allMetadata);
		currValueColumn.setLocation(valueWidthStartingPosition, gridy);
		panel.add(currValueColumn);
		
		gridy += currValueColumn.getHeight();
		gridy += 10;
		
		label = createPrintingLabel(bundle.getString("ARBITER_SERVER"));
		label.setLocation(contentsStartingPosition, gridy);
		panel.add(label);
		
		gridy += label.getHeight();
		
		arbiterLabelColumn.setY(gridy);
		panel.add(arbiterLabelColumn);
		
		labelTexts[0] = _arbiterNameLabel.getText();
		labelTexts[1] = _arbiterStatusLabel.getText();
		labelBooleans[1] = _arbiterStatusClickPanel.isEnabled();
		// Status values in warning state print in warning style 2 with the icon; this also changes
		// the metadata object the primary values used, but those are already built.
		metadata.warningType = 2;
		currValueColumn = createPrintingLabelsColumn(labelTexts, labelBooleans, metadata);
		currValueColumn.setLocation(valueWidthStartingPosition, gridy);
		panel.add(currValueColumn);
		
		gridy += currValueColumn.getHeight();
		gridy += 10;
		
		label = createPrintingLabel(bundle.getString("MIRROR_SERVER"));
		label.setLocation(contentsStartingPosition, gridy);
		panel.add(label);
		
		gridy += label.getHeight();
		
		mirrorLabelColumn.setY(gridy);
		panel.add(mirrorLabelColumn);
		
		labelTexts[0] = _mirrorNameLabel.getText();
		labelTexts[1] = _mirrorStatusLabel.getText();
		labelBooleans[1] = _mirrorStatusClickPanel.isEnabled();
		currValueColumn = createPrintingLabelsColumn(labelTexts, labelBooleans, metadata);
		currValueColumn.setLocation(valueWidthStartingPosition, gridy);
		panel.add(currValueColumn);
		
		gridy += currValueColumn.getHeight();
		gridy += 10;
		
		label = createPrintingLabel(bundle.getString("MIRRORING_SYSTEM"));
		label.setLocation(contentsStartingPosition, gridy);
		panel.add(label);
		
		gridy += label.getHeight();
		
		systemLabelColumn.setY(gridy);
		panel.add(systemLabelColumn);
		
		// The state, mode and sequence values are printed as last refreshed.
		systemLabelTexts[0] = _mirroringStateLabel.getText();
		systemLabelTexts[1] = _mirroringModeLabel.getText();
		systemLabelTexts[2] = _mirroringSeqLabel.getText();
		currValueColumn = createPrintingLabelsColumn(systemLabelTexts, null, metadata);
		currValueColumn.setLocation(valueWidthStartingPosition, gridy);
		panel.add(currValueColumn);
		
		return panel;
	}
	
	/**
	 * Created by refreshMLServer, which may run after the features panel is shown.
	 */
	private void createMobilinkNode()
	{
		// Both text lines and the host width have no limit.
		_mobilinkNode = new TopologyNode(bundle.getString("MOBILINK_NODE_ONE"), Integer.MAX_VALUE,
										 bundle.getString("MOBILINK_NODE_TWO"), Integer.MAX_VALUE,
										 ASAComponentsImageLoader.getImageIcon("mlplugin", 1002),
										 4,
										 true, false,
										 bundle.getString("MOBILINK_FEATURE"));
		_mobilinkNode.setEnabled(false);
		_mobilinkNode.addActionListener(_topologyActionListener);
		// Grid cell (4, 0), the top of the right column.
		_mobilinkNodeGBC = new GridBagConstraints(4, 0, 1, 1, 0, 0,
												  GridBagConstraints.PAGE_START,
												  GridBagConstraints.NONE,
												  DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_mobilinkNode, _mobilinkNodeGBC);
	}
	
	/**
	 * Created the first time more than one ml_subscription owner exists; it goes in the row
	 * reserved by createMLServerPanel, so that panel must exist first.
	 */
	private void createMobilinkTable()
	{
		// One row per owner with that owner's latest upload and download times.
		final String[] columnNames = {bundle.getString("TABLE_OWNER_COLUMN"),
									  bundle.getString("LAST_UPLOAD_COLUMN"),
									  bundle.getString("LAST_DOWNLOAD_COLUMN")};
		_mobilinkTableModel = new StatisticsTableModel(3, columnNames, JLabel.LEFT);
		
		// The default renderer adds tooltips to every cell.
		_mobilinkTable = new JTable(_mobilinkTableModel);
		_mobilinkTable.setDefaultRenderer(Object.class, _toolTipCellRenderer);
		_mobilinkTable.setTableHeader(new ToolTipTableHeader(_mobilinkTable.getColumnModel()));
		_mobilinkTable.setAutoCreateRowSorter(true);
		_mobilinkTable.setColumnSelectionAllowed(false);
		_mobilinkTable.setFocusable(false);
		resizeTable(_mobilinkTable, 0);
		_mobilinkTable.setRowSelectionAllowed(false);
		_mobilinkTable.getTableHeader().setReorderingAllowed(false);
		
		// The scroll pane, not the table, goes into the grid, and refreshMLServer shows or hides
		// it.
		_mobilinkScrollPane = new JScrollPane(_mobilinkTable);
		// Spans both columns with the ML server table insets.
		GridBagConstraints constraints = new GridBagConstraints(0, _mobilinkTableGridy, 2, 1, 1, 0,
																GridBagConstraints.LINE_START,
																GridBagConstraints.HORIZONTAL,
																ML_SERVER_TABLE_INSETS, 0, 0);
		_mlServerBody.add(_mobilinkScrollPane, constraints);
	}
	
	/**
	 * Created the first time more than one ml_property owner exists, in the row reserved by
	 * createMLServerPanel.
	 */
	private void createNotifierTable()
	{
		final String[] columnNames = {bundle.getString("TABLE_OWNER_COLUMN"),
									  bundle.getString("NUMBER_OF_NOTIFIERS_COLUMN")};
		_notifierTableModel = new StatisticsTableModel(2, columnNames, JLabel.LEFT);
		_notifierTable = new JTable(_notifierTableModel);
		TableColumnModel columnModel = _notifierTable.getColumnModel();
		// Only the owner column gets the tooltip renderer.
		columnModel.getColumn(0).setCellRenderer(_toolTipCellRenderer);
		_notifierTable.setTableHeader(new ToolTipTableHeader(columnModel));
		_notifierTable.setAutoCreateRowSorter(true);
		_notifierTable.setColumnSelectionAllowed(false);
		_notifierTable.setFocusable(false);
		resizeTable(_notifierTable, 0);
		_notifierTable.setRowSelectionAllowed(false);
		_notifierTable.getTableHeader().setReorderingAllowed(false);
		_notifierScrollPane = new JScrollPane(_notifierTable);
		GridBagConstraints constraints = new GridBagConstraints(0, _notifierTableGridy, 2, 1, 1, 0,
															    GridBagConstraints.LINE_START,
															    GridBagConstraints.HORIZONTAL,
															    ML_SERVER_TABLE_INSETS, 0, 0);
		_mlServerBody.add(_notifierScrollPane, constraints);
	}
	
	/**
	 * Created by refreshMLServer the first time it runs, whether or not QAnywhere tables exist.
	 */
	private void createQAnywhereNode()
	{
		_qanywhereNode = new TopologyNode(bundle.getString("QANYWHERE_NODE_ONE"), Integer.MAX_VALUE,
										 bundle.getString("QANYWHERE_NODE_TWO"), Integer.MAX_VALUE,
										 ASAComponentsImageLoader.getImageIcon("qaplugin", 1002),
										 4,
										 true, false,
										 bundle.getString("QANYWHERE_FEATURE"));
		_qanywhereNode.setEnabled(false);
		_qanywhereNode.addActionListener(_topologyActionListener);
		// Grid cell (4, 1), level with the database node, using the left insets from
		// DBDiagramUtils.
		_qanywhereNodeGBC = new GridBagConstraints(4, 1, 1, 1, 0, 0,
												  GridBagConstraints.PAGE_START,
												  GridBagConstraints.NONE,
												  DBDiagramUtils.LEFT_INSETS, 0, 0);
		_topologyDiagramPanel.add(_qanywhereNode, _qanywhereNodeGBC);
	}
	
	/**
	 * Created the first time more than one ml_qa_messages owner exists, in the row reserved by
	 * createMLServerPanel.
	 */
	private void createQAnywhereTable()
	{
		final String[] columnNames = {bundle.getString("TABLE_OWNER_COLUMN"),
									  bundle.getString("LAST_ACTIVITY_COLUMN")};
		_qanywhereTableModel = new StatisticsTableModel(2, columnNames, JLabel.LEFT);
		_qanywhereTable = new JTable(_qanywhereTableModel);
		_qanywhereTable.setDefaultRenderer(Object.class, _toolTipCellRenderer);
		_qanywhereTable.setTableHeader(new ToolTipTableHeader(_qanywhereTable.getColumnModel()));
		_qanywhereTable.setAutoCreateRowSorter(true);
		_qanywhereTable.setColumnSelectionAllowed(false);
		_qanywhereTable.setFocusable(false);
		resizeTable(_qanywhereTable, 0);
		_qanywhereTable.setRowSelectionAllowed(false);
		_qanywhereTable.getTableHeader().setReorderingAllowed(false);
		// refreshMLServer shows or hides the scroll pane depending on the owner count.
		_qanywhereScrollPane = new JScrollPane(_qanywhereTable);
		GridBagConstraints constraints = new GridBagConstraints(0, _qanywhereTableGridy, 2, 1, 1, 0,
															    GridBagConstraints.LINE_START,
															    GridBagConstraints.HORIZONTAL,
															    ML_SERVER_TABLE_INSETS, 0, 0);
		_mlServerBody.add(_qanywhereScrollPane, constraints);
	}
	
	/**
	 * Created with the features panel so it can be drawn greyed out before any remote server is
	 * found.
	 */
	private void createRemServersNode()
	{
		_remServersNode = new TopologyNode(bundle.getString("REMOTE_SERVERS_NODE_ONE"), Integer.MAX_VALUE,
										   bundle.getString("REMOTE_SERVERS_NODE_TWO"), Integer.MAX_VALUE,
										   ASAComponentsImageLoader.getImageIcon("remserver", 1002),
										   4,
										   true, true,
										   bundle.getString("REMOTE_SERVERS_FEATURE"));
		_remServersNode.setEnabled(false);
		_remServersNode.addActionListener(_topologyActionListener);
		// Grid cell (4, 2), the bottom of the right column.
		_remServersNodeGBC = new GridBagConstraints(4, 2, 1, 1, 0, 0,
												    GridBagConstraints.PAGE_START,
												    GridBagConstraints.NONE,
												    DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_remServersNode, _remServersNodeGBC);
	}

    /**
     * Creates the panel with the remote servers information.
     */
    private void createRemServersPanel() {
        // Create the contents panel, containing the statistics table.
        JPanel contents = UIUtils.createExplorerBarGroup();
        // A one-cell GridLayout lets the table's scroll pane fill the body.
        contents.setLayout(new GridLayout(1, 1));

        // Create the column names for the statistics table.
        String[] columnNames = new String[] {
                bundle.getString("NAME_COLUMN"),
                bundle.getString("INFO_COLUMN"),
                bundle.getString("STATUS_COLUMN")
        };

        // Created the first time the SYSSERVER query returns rows.
        _remServersTableModel = new StatisticsTableModel(3, columnNames, 5);
        _remServersCellPanels = new ArrayList<CellPanel>(5);
        _remServersTable = new JTable(_remServersTableModel);
        TableColumnModel tcm = _remServersTable.getColumnModel();
        // Only the status column gets the warning-aware renderer, which shows rows that
        // refreshRemServers marks with a warning.
        tcm.getColumn(2).setCellRenderer(new WarningAwareCellRenderer(_remServersTableModel));
        _remServersTable.setTableHeader(new ToolTipTableHeader(tcm));
        _remServersTable.setAutoCreateRowSorter(true);
        _remServersTable.setColumnSelectionAllowed(false);
        _remServersTable.setDefaultRenderer(Object.class, _toolTipCellRenderer);
        _remServersTable.setFocusable(false);
        resizeTable(_remServersTable, 0);
        _remServersTable.setRowSelectionAllowed(false);
        _remServersTable.getTableHeader().setReorderingAllowed(false);
        contents.add(new JScrollPane(_remServersTable));

        // Create the panel itself.
        _remServersPanel = new DBDiagramCollapsiblePanel(bundle.getString("REMOTE_SERVERS_TITLE"),
                ASAComponentsImageLoader.getImageIcon("remserver", 1002), contents);
        _remServersPanel.setCollapsed(true);
        _remServersPanel.addActionListener(_collapsiblePanelActionListener);
        _remServersPanel.addFocusListener(_collapsiblePanelFocusListener);
        _remServersPanel.setOpaque(false);
        // Row 5, between the mirroring and ML server panels.
        _collapsiblePanelsPanel.add(_remServersPanel, createCollapsiblePanelGBC(5));
    }

    /**
     * Creates a printing panel for the remote servers panel.
     *
     * @param g Graphics object.
     * @param imageableWidth The width of the page.
     * @return The printing panel for the remote servers panel.
     */
    private PrintingPanel createRemServersPrintPanel(Graphics g, int imageableWidth) {
        // The printing panel.
        PrintingPanel printPanel = new PrintingPanel();

        // The title component.
        PrintingComponent titleComp = _remServersPanel.createTitlePrintingComponent(g);
        // Title first; the table goes 3 pixels below it.
        printPanel.add(titleComp);

        // Determine the width of the table columns.
        final int offset = 32;
        // The table is indented 32 pixels like the other section bodies.
        final int gap = 3;
        int yPos = titleComp.getHeight() + gap;
        // e.g. an 800-pixel page leaves 768 for the table, and the name and status columns are
        // limited to 256 each.
        int tableWidth = imageableWidth - offset;

        // Create the printing table.
        PrintingLabelMetadata[] nonTruncatedPlmds = new PrintingLabelMetadata[3];
        nonTruncatedPlmds[0] = NORMAL_PRINTING_METADATA.createCopy();
        nonTruncatedPlmds[0].maxWidth = tableWidth / 3;
        nonTruncatedPlmds[1] = NORMAL_PRINTING_METADATA.createCopy();
        nonTruncatedPlmds[1].truncateToFit = true;
        nonTruncatedPlmds[2] = nonTruncatedPlmds[0].createCopy();
        // Warning rows print their status cell in style 2 with the icon.
        nonTruncatedPlmds[2].warningType = 2;
        PrintingComponent table = createPrintingTable(_remServersTable, nonTruncatedPlmds, tableWidth);
        table.setX(offset);
        table.setY(yPos);
        printPanel.add(table);

        return printPanel;
    }

    /**
     * Creates the node for the SQL Remote users.
     */
    private void createSQLRemoteNode() {
        // Create the node.
        _sqlRemoteNode = new TopologyNode(
                bundle.getString("SQL_REMOTE_NODE_ONE"),
                Integer.MAX_VALUE,
                bundle.getString("SQL_REMOTE_NODE_TWO"),
                Integer.MAX_VALUE,
                ASAComponentsImageLoader.getImageIcon("sruser", 1002),
                4,
                true,
                false,
                bundle.getString("SQL_REMOTE_FEATURE"));
        // Starts disabled; enableTopologyNodes enables it when SQL remote users are found.
        _sqlRemoteNode.setEnabled(false);
        _sqlRemoteNode.addActionListener(_topologyActionListener);
        // Grid cell (2, 2), directly under the database node; TopologyPanel draws a vertical line
        // between them.
        _sqlRemoteNodeGBC = new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.PAGE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _topologyDiagramPanel.add(_sqlRemoteNode, _sqlRemoteNodeGBC);
    }

    /**
     * Creates the panel with the SQL remote users information.
     */
    private void createSQLRemotePanel() {
        // Create the contents panel, containing the statistics table.
        JPanel contents = UIUtils.createExplorerBarGroup();
        // A one-cell GridLayout lets the table's scroll pane fill the body.
        contents.setLayout(new GridLayout(1, 1));

        // Create the column names for the statistics table.
        String[] columnNames = new String[] {
                bundle.getString("USER_ID_COLUMN"),
                bundle.getString("TIME_SENT_COLUMN"),
                bundle.getString("TIME_RECEIVED_COLUMN")
        };

        // Created the first time the SQL remote users query returns rows.
        _sqlRemoteTableModel = new StatisticsTableModel(3, columnNames, 5);
        _sqlRemoteTable = new JTable(_sqlRemoteTableModel);
        TableColumnModel tcm = _sqlRemoteTable.getColumnModel();
        _sqlRemoteTable.setTableHeader(new ToolTipTableHeader(tcm));
        _sqlRemoteTable.setAutoCreateRowSorter(true);
        _sqlRemoteTable.setColumnSelectionAllowed(false);
        _sqlRemoteTable.setDefaultRenderer(Object.class, _toolTipCellRenderer);
        _sqlRemoteTable.setFocusable(false);
        resizeTable(_sqlRemoteTable, 0);
        _sqlRemoteTable.setRowSelectionAllowed(false);
        _sqlRemoteTable.getTableHeader().setReorderingAllowed(false);
        contents.add(new JScrollPane(_sqlRemoteTable));

        // Create the panel itself.
        _sqlRemotePanel = new DBDiagramCollapsiblePanel(bundle.getString("SQL_REMOTE_TITLE"),
                ASAComponentsImageLoader.getImageIcon("sruser", 1002), contents);
        _sqlRemotePanel.setCollapsed(true);
        _sqlRemotePanel.addActionListener(_collapsiblePanelActionListener);
        _sqlRemotePanel.addFocusListener(_collapsiblePanelFocusListener);
        _sqlRemotePanel.setOpaque(false);
        // Row 7, the last panel before the filler row.
        _collapsiblePanelsPanel.add(_sqlRemotePanel, createCollapsiblePanelGBC(7));
    }

    /**
     * Creates a printing panel for the SQL Remote Users panel.
     *
     * @param g Graphics object.
     * @param imageableWidth The width of the page.
     * @return The printing panel for the SQL Remote User panel.
     */
    private PrintingPanel createSQLRemotePrintPanel(Graphics g, int imageableWidth) {
        // The printing panel.
        PrintingPanel printPanel = new PrintingPanel();

        // The title component.
        PrintingComponent titleComp = _sqlRemotePanel.createTitlePrintingComponent(g);
        printPanel.add(titleComp);

        // Determine the width of the table columns.
        final int offset = 32;
        final int gap = 3;
        int yPos = titleComp.getHeight() + gap;
        // e.g. an 800-pixel page leaves 768 for the table; the user column is limited to 256.
        int tableWidth = imageableWidth - offset;

        // Create the printing table.
        PrintingLabelMetadata[] nonTruncatedPlmds = new PrintingLabelMetadata[3];
        nonTruncatedPlmds[0] = NORMAL_PRINTING_METADATA.createCopy();
        nonTruncatedPlmds[0].maxWidth = tableWidth / 3;
        nonTruncatedPlmds[1] = NORMAL_PRINTING_METADATA.createCopy();
        nonTruncatedPlmds[1].truncateToFit = true;
        // Both time columns share one metadata object, so both are shrunk to fit when the table is
        // too wide.
        nonTruncatedPlmds[2] = nonTruncatedPlmds[1];
        PrintingComponent table = createPrintingTable(_sqlRemoteTable, nonTruncatedPlmds, tableWidth);
        table.setX(offset);
        table.setY(yPos);
        printPanel.add(table);

        return printPanel;
    }

    /**
     * Creates the static information labels.
     */
    private void createStaticInfoComponents() {
        // The database name.
        _dbNameLabel = new SybLimitedWidthLabel(360);
        // Bold and 4 points larger, like the section titles.
        DBDiagramUtils.boldLabelFont(_dbNameLabel);
        DBDiagramUtils.increaseLabelFontSize(_dbNameLabel, 4.0F);
        _dbNameLabel.setIcon(_dbIcon);
        _dbNameLabel.setIconTextGap(5);
        // Starts with the unknown text; showStaticInfo sets the name and its tooltip.
        _dbNameLabel.setText(_unknownValueStr);
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
        // The name row is centered above the property rows.
        _staticInfoPanel.add(_dbNameLabel, gbc);

        // The panel that will contain the rest of the labels.
        JPanel labelPanel = new JPanel(new GridBagLayout());
        // Transparent and borderless so the left side's background shows through.
        labelPanel.setBorder(null);
        labelPanel.setOpaque(false);
        gbc = new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0);
        // The labels panel fills the width so the value column can grow.
        _staticInfoPanel.add(labelPanel, gbc);

        // The version number.
        int yPos = 0;
        // Each row pairs a description in column 0 with a value label in column 1.
        labelPanel.add(new JLabel(bundle.getString("VERSION")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        _versionLabel = new JLabel(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        labelPanel.add(_versionLabel, gbc);

        // The platform.
        yPos++;
        labelPanel.add(new JLabel(bundle.getString("PLATFORM")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        // The platform label has no width limit here; the host name below is limited to 180.
        _platformLabel = new SybLimitedWidthLabel();
        _platformLabel.setText(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        labelPanel.add(_platformLabel, gbc);

        // The host name.
        yPos++;
        labelPanel.add(new JLabel(bundle.getString("HOST_NAME")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        // Long host names are cut to 180 pixels; showStaticInfo also puts the full name in the
        // tooltip.
        _hostNameLabel = new SybLimitedWidthLabel(180);
        _hostNameLabel.setText(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        labelPanel.add(_hostNameLabel, gbc);

        // The port number.
        yPos++;
        labelPanel.add(new JLabel(bundle.getString("PORT_NUMBER")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        _portLabel = new JLabel(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        labelPanel.add(_portLabel, gbc);

        // The web port number.
        yPos++;
        labelPanel.add(new JLabel(bundle.getString("WEB_PORT_NUMBER")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        _webPortLabel = new JLabel(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        labelPanel.add(_webPortLabel, gbc);

        // The alternate name.
        yPos++;
        // The alternate name row is hidden until showStaticInfo finds an AlternateServerName
        // value.
        _alternateNameDesc = new JLabel(bundle.getString("ALTERNATE_NAME"));
        _alternateNameDesc.setVisible(false);
        gbc = new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0);
        labelPanel.add(_alternateNameDesc, gbc);

        // Also limited to 180 pixels.
        _alternateNameLabel = new SybLimitedWidthLabel(180);
        _alternateNameLabel.setText(_unknownValueStr);
        _alternateNameLabel.setVisible(false);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 1, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        labelPanel.add(_alternateNameLabel, gbc);

        // The alternate name is hidden initially.
        _alternateNameDesc.setVisible(false);
        _alternateNameLabel.setVisible(false);

        // The page size.
        yPos++;
        labelPanel.add(new JLabel(bundle.getString("PAGE_SIZE")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        _pageSizeLabel = new JLabel(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        labelPanel.add(_pageSizeLabel, gbc);

        // The check for updates button.
        yPos++;
        // The button hands the update check to the client.
        _checkForUpdatesButton = new SybButton(bundle.getString("CHECK_FOR_UPDATES"));
        _checkForUpdatesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                checkForUpdatesButtonClicked();
            }
        });
        // Spans both columns, centered, with a gap above.
        gbc = new GridBagConstraints(0, yPos, 2, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, TOP_GAP_INSETS, 0, 0);
        labelPanel.add(_checkForUpdatesButton, gbc);
    }

    /**
     * Creates the printing panel for the static information panel.
     *
     * @param g Graphics object.
     * @param imageableWidth The width of the page.
     * @return The printing panel for the static information panel.
     */
    private PrintingPanel createStaticInfoPrintPanel(Graphics g, int imageableWidth) {
        // The printing panel.
        PrintingPanel printPanel = new PrintingPanel();

        // The database name.
        Font font = _dbNameLabel.getFont();
        // The printer's metrics for the on-screen name font, so the printed name keeps the same
        // style.
        FontMetrics fm = g.getFontMetrics(font);
        // Prints _dbName with the same icon and gap as the on-screen label.
        PrintingComponent comp = new PrintingLabel(_dbName, font, fm, _dbNameLabel.getForeground(),
                _dbIcon, _dbNameLabel.getIconTextGap());
        printPanel.add(comp);
        // The property rows start below the name.
        int yPos = comp.getHeight();

        // Create a PrintingLabelMetadata object.
        PrintingLabelMetadata plmd = NORMAL_PRINTING_METADATA.createCopy();
        // Names may use half the width; preparePrintingPanel passes 360, so 180.
        plmd.maxWidth = imageableWidth / 2;

        // The attribute names.
        String[] attributeNames = null;
        // Six rows, or seven when the alternate name row is visible, matching the on-screen rows.
        if (_alternateNameDesc.isVisible()) {
            attributeNames = new String[7];
        } else {
            attributeNames = new String[6];
        }

        attributeNames[0] = bundle.getString("VERSION");
        attributeNames[1] = bundle.getString("PLATFORM");
        attributeNames[2] = bundle.getString("HOST_NAME");
        attributeNames[3] = bundle.getString("PORT_NUMBER");
        attributeNames[4] = bundle.getString("WEB_PORT_NUMBER");

        if (_alternateNameDesc.isVisible()) {
            attributeNames[5] = bundle.getString("ALTERNATE_NAME");
            attributeNames[6] = bundle.getString("PAGE_SIZE");
        } else {
            attributeNames[5] = bundle.getString("PAGE_SIZE");
        }

        // A null warnings array prints all names in the normal style.
        PrintingComponent attributeNamesComp = createPrintingLabelsColumn(attributeNames, null, plmd);
        attributeNamesComp.setY(yPos);
        printPanel.add(attributeNamesComp);

        // The attribute values.
        int xPos = attributeNamesComp.getWidth() + 10;
        // e.g. a 360-pixel width with a 120-wide name column puts values at 130 with up to 230
        // pixels.
        plmd.maxWidth = imageableWidth - xPos;

        // Get the attribute values.
        attributeNames[0] = _versionLabel.getText();
        // The array built for the names is reused for the values, in the same order.
        attributeNames[1] = _platformLabel.getText();
        attributeNames[2] = _hostNameLabel.getText();
        attributeNames[3] = _portLabel.getText();
        attributeNames[4] = _webPortLabel.getText();

        if (_alternateNameDesc.isVisible()) {
            attributeNames[5] = _alternateNameLabel.getText();
            attributeNames[6] = _pageSizeLabel.getText();
        } else {
            attributeNames[5] = _pageSizeLabel.getText();
        }

        // Values stack with the same row heights as the names.
        comp = createPrintingLabelsColumn(attributeNames, null, plmd);
        comp.setLocation(xPos, yPos);
        printPanel.add(comp);

        return printPanel;
    }

    /**
     * Creates the panel with the current statistics for the database.
     */
    private void createStatisticsPanel() {
        // Create the contents panel.
        JPanel contents = UIUtils.createExplorerBarGroup();
        // Three grid columns: descriptions, values, and a stretching spacer.
        contents.setLayout(new GridBagLayout());

        // The disk reads label and value.
        int yPos = 0;
        // Each row pairs a description with a value spanning two columns.
        contents.add(new JLabel(bundle.getString("DISK_READS")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        // Values start as the unknown text until refreshStatistics fills them.
        _diskReadsLabel = new JLabel(_unknownValueStr);
        GridBagConstraints gbc = new GridBagConstraints(1, yPos, 2, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contents.add(_diskReadsLabel, gbc);

        // The disk writes label and value.
        yPos++;
        contents.add(new JLabel(bundle.getString("DISK_WRITES")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        _diskWritesLabel = new JLabel(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 2, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contents.add(_diskWritesLabel, gbc);

        // The current I/O label and value.
        yPos++;
        contents.add(new JLabel(bundle.getString("CURRENT_IO")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        _currentIOLabel = new JLabel(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 2, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contents.add(_currentIOLabel, gbc);

        // The unscheduled requests label, alert icon, and message.
        yPos++;
        _unschReqDesc = new JLabel(bundle.getString("UNSCHEDULED_REQUESTS"));
        // The unscheduled requests row has its own fields because refreshStatistics styles it as a
        // warning link.
        gbc = new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                DESCRIPTION_LABEL_INSETS, 0, 0);
        contents.add(_unschReqDesc, gbc);

        _unschReqLabel = DBDiagramUtils.createJLabelForWarning(_unknownValueStr);
        // Created with the warning label helper so showWarningHack can style it.
        gbc = new GridBagConstraints(1, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                DBDiagramUtils.ZERO_INSETS, 0, 0);
        contents.add(_unschReqLabel, gbc);

        _unschReqClickPanel = new ClickablePanel();
        // Spans the same two cells as the description and value labels, with BOTH fill, so the
        // whole row is one click area once refreshStatistics enables it.
        _unschReqClickPanel.setEnabled(false);
        gbc = new GridBagConstraints(0, yPos, 2, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
                DBDiagramUtils.ZERO_INSETS, 0, 0);
        contents.add(_unschReqClickPanel, gbc);
        // An empty component with weightx 1.0 in column 2 takes the spare width so the labels stay
        // on the left.
        gbc = new GridBagConstraints(2, yPos, 1, 1, 1, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                DBDiagramUtils.ZERO_INSETS, 0, 0);
        contents.add(new EmptyComponent(), gbc);

        // Create the panel itself.
        _statisticsPanel = new DBDiagramCollapsiblePanel(bundle.getString("STATISTICS_TITLE"),
                ASAComponentsImageLoader.getImageIcon("statistics", 1002), contents);
        _statisticsPanel.setCollapsed(true);
        _statisticsPanel.addActionListener(_collapsiblePanelActionListener);
        _statisticsPanel.addFocusListener(_collapsiblePanelFocusListener);
        _statisticsPanel.setOpaque(false);
        // The first panel needs no top gap, so its insets are replaced with zero.
        gbc = createCollapsiblePanelGBC(0);
        // The other rows keep the 10-pixel top gap from createCollapsiblePanelGBC.
        gbc.insets = DBDiagramUtils.ZERO_INSETS;
        _collapsiblePanelsPanel.add(_statisticsPanel, gbc);
    }


    /**
     * Creates the printing panel that represents this component's statistics sub-pane.
     * @param g graphics context
     * @param maxWidth the maximum width of the panel
     * @return the printing panel that represents this component's statistics sub-pane
     */
    private PrintingPanel createStatisticsPrintPanel(Graphics g, int maxWidth) {
        // Builds the printed statistics section: the title, then keys and values in two columns.
        PrintingPanel result = new PrintingPanel();

        // The title's height sets where the body starts.
        PrintingComponent pc = _statisticsPanel.createTitlePrintingComponent(g);
        result.add(pc);

        // The 32-pixel body indent used by every printed section.
        final int leftMargin = 32;
        int y = (pc.getHeight() + 3);

        // create the column of labels with metadata for truncation and warnings
        final String[] LABEL_TEXTS =
                { bundle.getString("DISK_READS"),
                        bundle.getString("DISK_WRITES"),
                        bundle.getString("CURRENT_IO"),
                        bundle.getString("UNSCHEDULED_REQUESTS") };
        // Only the unscheduled requests row can be in warning state, and only when its link is
        // enabled.
        final boolean[] REQUIRE_RECT =
                new boolean[] { false, false, false, _unschReqClickPanel.isEnabled() };
        // Keys may use half the width; a warning key prints in style 2 with the icon.
        PrintingLabelMetadata labelsMetadata = new PrintingLabelMetadata();
        labelsMetadata.maxWidth = maxWidth / 2;
        labelsMetadata.truncationType = 0;
        labelsMetadata.warningType = 2;
        pc = createPrintingLabelsColumn(LABEL_TEXTS, REQUIRE_RECT, labelsMetadata);
        pc.setLocation(leftMargin, y);
        result.add(pc);

        // create the column of normal text values
        int valuesColumnX = leftMargin + pc.getWidth() + 10;
        // Values come from the on-screen labels as last refreshed.
        final String[] VALUE_TEXTS = new String[] {
                _diskReadsLabel.getText(),
                _diskWritesLabel.getText(),
                _currentIOLabel.getText(),
                _unschReqLabel.getText() };
        // A warning value prints in style 3, the warning font and color without a second icon.
        labelsMetadata.warningType = 3;
        pc = createPrintingLabelsColumn(VALUE_TEXTS, REQUIRE_RECT, labelsMetadata);
        pc.setLocation(valuesColumnX, y);
        result.add(pc);

        return result;
    }


    /**
     * Creates the components that make up the UI elements for this component.
     */
    private void createUI() {
        // A one-cell GridLayout makes the split pane fill this panel.
        setLayout(new GridLayout(1,1));

        // The left side stacks static info, a separator and features in one column.
        JPanel leftPanel = new JPanel(new GridBagLayout());
        leftPanel.setOpaque(false);
        // Only vertical scrolling, so the left side keeps its width and scrolls down when short.
        _leftScrollPane = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        _leftScrollPane.setOpaque(false);
        _leftScrollPane.getViewport().setOpaque(false);

        _staticInfoPanel = new JPanel();
        _staticInfoPanel.setOpaque(false);
        _staticInfoPanel.setLayout(new GridBagLayout());
        // Must run after _staticInfoPanel exists, because the labels are added to it.
        createStaticInfoComponents();
        GridBagConstraints gbc = new GridBagConstraints(0,0,1,1,1.0,0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        leftPanel.add(_staticInfoPanel, gbc);

        JSeparator sep1 = new JSeparator(JSeparator.HORIZONTAL);
        // Fixing the minimum at the preferred size keeps the separator visible when space is
        // short.
        sep1.setMinimumSize(sep1.getPreferredSize());
        // The separator row has weighty 1.0 and is anchored at PAGE_END, so extra height gathers
        // above it and the features stay at the bottom.
        gbc = new GridBagConstraints(0,1,1,1,1.0,1.0,
                GridBagConstraints.PAGE_END, GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        leftPanel.add(sep1, gbc);

        _featuresPanel = new JPanel();
        _featuresPanel.setOpaque(false);
        _featuresPanel.setLayout(new GridBagLayout());
        // Must run after _featuresPanel exists.
        createFeaturesComponents();
        gbc = new GridBagConstraints(0,2,1,1,1.0,0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        leftPanel.add(_featuresPanel, gbc);

        _detailsPanel = new JPanel();
        _detailsPanel.setOpaque(false);
        _detailsPanel.setLayout(new GridBagLayout());
        // Builds the details side, including the collapsible panels.
        createDetailsComponents();

        // Create the JSplitPane with the left and right panes.
        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,_leftScrollPane, _detailsPanel);
        // An 8-pixel divider with one-touch arrows.
        _splitPane.setDividerSize(8);
        _splitPane.setOpaque(false);
        // One-touch arrows let the user collapse either side.
        _splitPane.setOneTouchExpandable(true);
        // when the container is resized,
        // the left pane keeps its size
        _splitPane.setResizeWeight(0.0);
        // Added before updateDividerLocation, which uses the scroll pane's preferred size.
        add(_splitPane);
        // Gives the left side at least its preferred width.
        updateDividerLocation();
    }


    /**
     * Creates the Users panel, and adds it to the collapsible panels panel.
     */
    private void createUsersPanel() {

        // Three columns: descriptions, values and a stretching spacer; the tables span all three.
        JPanel contentPanel = UIUtils.createExplorerBarGroup();

        contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc;

        // Create the table model for transaction times, and the JTable itself.
        String [] colNames =    new String[]
                { bundle.getString("USER_ID_COLUMN"),
                        bundle.getString("CONN_ID_COLUMN"),
                        bundle.getString("AVG_TRANS_TIME_COLUMN") };
        // Transaction times table: user, connection number and seconds since the last request.
        _transTimesTableModel = new StatisticsTableModel(3, colNames, 5);
        _transTimesTable = new JTable(_transTimesTableModel);
        TableColumnModel columnModel = _transTimesTable.getColumnModel();
        // Only the user column gets the tooltip renderer.
        columnModel.getColumn(0).setCellRenderer(_toolTipCellRenderer);
        _transTimesTable.setTableHeader(new ToolTipTableHeader(columnModel));
        _transTimesTable.setAutoCreateRowSorter(true);
        _transTimesTable.setColumnSelectionAllowed(false);
        _transTimesTable.setFocusable(false);
        resizeTable(_transTimesTable, 0);
        _transTimesTable.setRowSelectionAllowed(false);
        _transTimesTable.getTableHeader().setReorderingAllowed(false);

        // Create the table model for blocked connections, and the JTable itself.
        String [] blockedColNames =
                new String[] { bundle.getString("USER_ID_COLUMN"),
                        bundle.getString("CONN_ID_COLUMN"),
                        bundle.getString("BLOCKED_ON_COLUMN") };
        // Blocked connections table: user, connection number and the user it is blocked on.
        _blockedConnsTableModel = new StatisticsTableModel(3, blockedColNames, 5);
        _blockedConnsTable = new JTable(_blockedConnsTableModel);
        TableColumnModel blockedColumnModel = _blockedConnsTable.getColumnModel();
        blockedColumnModel.getColumn(0).setCellRenderer(_toolTipCellRenderer);
        _blockedConnsTable.setTableHeader(new ToolTipTableHeader(blockedColumnModel));
        _blockedConnsTable.setAutoCreateRowSorter(true);
        _blockedConnsTable.setColumnSelectionAllowed(false);
        _blockedConnsTable.setFocusable(false);
        resizeTable(_blockedConnsTable, 0);
        _blockedConnsTable.setRowSelectionAllowed(false);
        _blockedConnsTable.getTableHeader().setReorderingAllowed(false);

        // Grid row counter for the content panel.
        int y = 0;
        // Add the user count label and value label
        JLabel l = new JLabel(bundle.getString("USER_COUNT"));
        // The user count row comes first.
        gbc = new GridBagConstraints(0,y,1,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, DESCRIPTION_LABEL_INSETS, 0, 0);
        contentPanel.add(l, gbc);

        _userCountLabel = new JLabel(_unknownValueStr);
        gbc = new GridBagConstraints(1,y,2,1,1.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contentPanel.add(_userCountLabel, gbc);

        // Add the maximum connections label and value label
        y++;
        l = new JLabel(bundle.getString("MAX_CONNECTIONS"));
        gbc = new GridBagConstraints(0,y,1,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0);
        contentPanel.add(l, gbc);

        _maxConnsLabel = new JLabel(_unknownValueStr);
        gbc = new GridBagConstraints(1,y,2,1,1.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contentPanel.add(_maxConnsLabel, gbc);

        // Add the transaction times label
        y++;
        _transTimesLabel = new JLabel(bundle.getString("UNKNOWN_TRANSACTION_TIMES"));
        // The transaction times heading spans all three columns with a 10-pixel top gap.
        gbc = new GridBagConstraints(0,y,3,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(10,0,0,0), 0, 0);
        contentPanel.add(_transTimesLabel, gbc);

        // Add the transaction times scroll pane
        y++;
        _transTimesScrollPane = new JScrollPane(_transTimesTable);
        gbc = new GridBagConstraints(0,y,3,1,1.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5,20,0,0), 0, 0);
        contentPanel.add(_transTimesScrollPane, gbc);

        // Add an invisible spacer component
        y++;
        // An empty row that adds a 10-pixel gap before the blocked connections row.
        EmptyComponent ec = new EmptyComponent();
        gbc = new GridBagConstraints(0,y,3,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(10,0,0,0), 0, 0);
        contentPanel.add(ec, gbc);

        // Add the blocked connections count label and value label
        y++;
        _blockedConnCountDesc = new JLabel(bundle.getString("BLOCKED_CONN_COUNT"));
        gbc = new GridBagConstraints(0,y,1,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0);
        contentPanel.add(_blockedConnCountDesc, gbc);

        // Created with the warning label helper so showWarningHack can style it.
        _blockedConnCountLabel = DBDiagramUtils.createJLabelForWarning(_unknownValueStr);
        gbc = new GridBagConstraints(1,y,1,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contentPanel.add(_blockedConnCountLabel, gbc);

        // Spans the description and value cells so the whole row is one click area once
        // refreshUsers attaches a notifier.
        _blockedConnsClickPanel = new ClickablePanel();
        _blockedConnsClickPanel.setEnabled(false);
        gbc = new GridBagConstraints(0,y,2,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contentPanel.add(_blockedConnsClickPanel, gbc);

        // Takes the spare width in column 2 so the row stays on the left.
        gbc = new GridBagConstraints(2,y,1,1,1.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contentPanel.add(new EmptyComponent(), gbc);

        // Add the blocked connections scroll pane
        y++;
        _blockedConnsScrollPane = new JScrollPane(_blockedConnsTable);
        // The blocked connections table sits 5 pixels below its row, indented 20 pixels.
        gbc = new GridBagConstraints(0,y,3,1,1.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5,20,0,0), 0, 0);
        contentPanel.add(_blockedConnsScrollPane, gbc);

        // Create collapsible panel, add listeners, and add it to the collapsible panels panel.
        _usersPanel = new DBDiagramCollapsiblePanel(bundle.getString("CONNECTED_USERS_TITLE"), ASAComponentsImageLoader.getImageIcon("connuser", 1002), contentPanel);
        // Starts collapsed; row 3 puts it under the logs panel.
        _usersPanel.setCollapsed(true);
        _usersPanel.addActionListener(_collapsiblePanelActionListener);
        _usersPanel.addFocusListener(_collapsiblePanelFocusListener);
        _usersPanel.setOpaque(false);
        _collapsiblePanelsPanel.add(_usersPanel, createCollapsiblePanelGBC(3));
    }


    /**
     * Creates the printing panel that represents this component's users sub-pane.
     * @param g graphics context
     * @param maxWidth the maximum width of the panel
     * @return the printing panel that represents this component's users sub-pane
     */
    private PrintingPanel createUsersPrintPanel(Graphics g, int maxWidth) {
        // Builds the printed users section: the count rows, the transaction times heading and
        // table, then the blocked connections row and table.
        PrintingPanel result = new PrintingPanel();

        PrintingComponent pc = _usersPanel.createTitlePrintingComponent(g);
        result.add(pc);

        // The 32-pixel body indent used by every printed section.
        final int leftMargin = 32;
        int y = (pc.getHeight() + 3);

        // create the column of labels
        final String[] LABEL_TEXTS =
                { bundle.getString("USER_COUNT"),
                        bundle.getString("MAX_CONNECTIONS") };
        // Keys may use half the width.
        PrintingLabelMetadata labelsMetadata = NORMAL_PRINTING_METADATA.createCopy();
        labelsMetadata.maxWidth = maxWidth / 2;
        pc = createPrintingLabelsColumn(LABEL_TEXTS, null, labelsMetadata);
        pc.setLocation(leftMargin, y);
        result.add(pc);

        // create a label for the blocked connections count so we can use it for the calculation of the column X position
        int labelStyle = _blockedConnsClickPanel.isEnabled() ? 2 : 0;
        // The blocked connections key is built now so its width also counts when placing the value
        // column; it prints in style 2 with the icon when that row is in warning state.
        PrintingComponent pcBlockedConns = createPrintingLabel(bundle.getString("BLOCKED_CONN_COUNT"), labelStyle);

        // create the column of normal text values
        int valuesColumnX = leftMargin + Math.max(pc.getWidth(), pcBlockedConns.getWidth()) + 10;
        // e.g. keys 100 wide and a blocked key 130 wide put values at 32 + 130 + 10 = 172.
        final String[] VALUE_TEXTS = new String[] {
                _userCountLabel.getText(),
                _maxConnsLabel.getText()};
        // Values use the rest of the line.
        labelsMetadata.maxWidth = maxWidth - valuesColumnX;
        pc = createPrintingLabelsColumn(VALUE_TEXTS, null, labelsMetadata);
        pc.setLocation(valuesColumnX, y);
        result.add(pc);

        // create the transaction times label and add it to the printing panel
        y += pc.getHeight() + 10;
        // The transaction times heading prints the label's text, which says whether times were
        // found.
        pc = createPrintingLabel(_transTimesLabel.getText());
        pc.setLocation(leftMargin, y);
        result.add(pc);

        // if the transaction times scroll pane is visible, create a table printing component and add it to the printing panel
        if (_transTimesScrollPane.isVisible()) {
            // The table goes 5 pixels below the heading and is indented 20 more.
            y += pc.getHeight() + 5;
            int tableWidth = maxWidth - leftMargin;

            // create the printing label metadata for the cell renderers
            PrintingLabelMetadata colMetadata = new PrintingLabelMetadata();
            // The user column shrinks to fit; the two numeric columns are limited to a third of
            // the width each.
            colMetadata.truncateToFit = true;

            PrintingLabelMetadata idsColMetadata = new PrintingLabelMetadata();
            idsColMetadata.maxWidth = tableWidth / 3;

            PrintingLabelMetadata[] cellRendererMetadata =
                    new PrintingLabelMetadata[] { colMetadata, idsColMetadata, idsColMetadata };
            // Rows come from the current table model in view order.
            pc = createPrintingTable(_transTimesTable, cellRendererMetadata, tableWidth);
            pc.setLocation(leftMargin + 20, y);
            result.add(pc);
        }

        // leave a gap before the blocked connections row
        y += pc.getHeight() + 10;

        // create the blocked connections label
        pc = pcBlockedConns;
        // If the transaction table was not printed, pc is still the heading label, so the 10-pixel
        // gap above is measured from the heading.
        pc.setLocation(leftMargin, y);
        result.add(pc);

        // create the blocked connections count value
        labelStyle = _blockedConnsClickPanel.isEnabled() ? 3 : 0;
        // In warning state the count prints in style 3, the warning font without a second icon.
        pc = createPrintingLabel(_blockedConnCountLabel.getText(), labelStyle);
        pc.setLocation(valuesColumnX, y);
        result.add(pc);

        // if the blocked connections scroll pane is visible, create a table printing component and add it to the printing panel
        if (_blockedConnsScrollPane.isVisible()) {
            y += pc.getHeight() + 5;
            int tableWidth = maxWidth - leftMargin;

            // create the printing label metadata for the cell renderers
            PrintingLabelMetadata colMetadata = new PrintingLabelMetadata();
            colMetadata.truncateToFit = true;

            PrintingLabelMetadata idsColMetadata = new PrintingLabelMetadata();
            idsColMetadata.maxWidth = tableWidth / 3;

            PrintingLabelMetadata[] cellRendererMetadata =
                    new PrintingLabelMetadata[] { colMetadata, idsColMetadata, idsColMetadata };
            pc = createPrintingTable(_blockedConnsTable, cellRendererMetadata, tableWidth);
            pc.setLocation(leftMargin + 20, y);
            result.add(pc);
        }

        // The caller positions the section.
        return result;
    }


    /**
     * Determines the value associated with the specified parameter name in the given protocol option. If the
     * protocol parameter is not found, this method returns null. The name matching is case-insensitive.
     * @param paramName protocol parameter name
     * @param protocol protocol option to scan
     * @return the value of the specified parameter in the given protocol option, or null if not found
     */
    private static String findParameterInProtocol(String paramName, ProtocolOption protocol) {
        // The loop stops at the first match, so a repeated parameter name gives its first value.
        String result = null;
        for(int i = 0; i < protocol.getParameterCount(); i++)
        {
            if(protocol.getParameterName(i).equalsIgnoreCase(paramName))
            {
                result = protocol.getParameterValue(i);
                break;
            }
        }

        return result;
    }

    /**
     * Picks the largest binary unit not above the value: 2^40, 2^30, 2^20 or 2^10 bytes; e.g.
     * 1,610,612,736 bytes is 1.5 times 2^30 and is formatted with the gigabyte pattern and 1.5.
     */
    private static String formatFreeSpace(long freeSpace) {
        String result = null;

        // The bundle is fetched on each call, so this static method does not need the shared
        // field.
        if (freeSpace >= 1099511627776L) {
            result = String.format(DBDiagramResourcesBase.getBundle().getString("FILE_SIZE_TERABYTES"), (double) freeSpace / 1099511627776.0);
        }
        else if (freeSpace >= 1073741824L) {
            result = String.format(DBDiagramResourcesBase.getBundle().getString("FILE_SIZE_GIGABYTES"), (double) freeSpace / 1073741824.0);
        }
        else if (freeSpace >= 1048576L) {
            result = String.format(DBDiagramResourcesBase.getBundle().getString("FILE_SIZE_MEGABYTES"), (double) freeSpace / 1048576.0);
        }
        else if (freeSpace >= 1024L) {
            result = String.format(DBDiagramResourcesBase.getBundle().getString("FILE_SIZE_KILOBYTES"), (double) freeSpace / 1024.0);
        }
        else {
            // Below 1024 the long itself is passed, so the bytes pattern must accept an integer.
            result = String.format(DBDiagramResourcesBase.getBundle().getString("FILE_SIZE_BYTES"), freeSpace);
        }

        return result;
    }


    /**
     * Retrieves the owners for all the ML Server tables and stores them in the map of table name and owners.
     * @throws SQLException if there is a JDBC error
     */
    private void getMLServerTableOwners() throws SQLException {
        // One map is reused and emptied on every call.
        if (_mlServerTableOwners == null) {
            _mlServerTableOwners = new HashMap<String,String[]>(10);
        }
        // A table name stays absent when its query gives null, and callers treat an absent name as
        // that feature not installed.
        _mlServerTableOwners.clear();

        // Only these five system table names are looked up, in every schema.
        final String [] TABLES =
                { "ml_user", "ml_subscription", "ml_qa_global_props", "ml_qa_messages", "ml_property" };

        for (int i = 0; i < TABLES.length; i++) {
            // Finds every user that owns a table of this name, one row per owner.
            final String SQL =
                    "SELECT U.user_name"
                            + " FROM SYS.SYSTAB T"
                            + " JOIN SYS.SYSUSER U"
                            + " ON U.user_id = T.creator"
                            + " WHERE T.table_name = '" + TABLES[i] + "'";

            // e.g. ml_user owned by two users gives a two-element array, and the array length
            // later decides between single labels and a per-owner table.
            Object [][] r = _client.executeSQL(this, SQL);
            // A null result leaves the name out of the map.
            if (r != null) {
                String[] owners = new String[r.length];
                for (int j = 0; j < r.length; j++) {
                    owners[j] = r[j][0].toString();
                }
                // Store the list of owners into the map.
                _mlServerTableOwners.put(TABLES[i], owners);
            }
        }
    }


    /**
     * Retrieves the result of the given SQL property function for the specified property name. If a value is
     * found, returns the result as an Object instance. If no value could be found, returns null.
     * @param sFunName function name
     * @param sPropName property name
     * @return the result of the SQL function for the given property name, or null if not found
     * @throws SQLException if there is a database error
     */
    private Object getProperty(String sFunName, String sPropName) throws SQLException {
        // Builds SELECT function ( 'name' ), e.g. SELECT DB_PROPERTY ( 'DiskRead' ), and returns
        // the first cell of the first row when there is one.
        Object result = null;
        // The function and property names are written straight into the statement text.
        String stmt = "SELECT " + sFunName + " ( '" + sPropName + "' )";
        Object [][] r = _client.executeSQL(this, stmt);
        // Each level is checked so an empty result gives null rather than an exception.
        if (r != null && r.length >= 1 && r[0].length >= 1 && r[0][0] != null) {
            result = r[0][0];
        }
        return result;
    }


    /**
     * Retrieves the result of the given SQL property function for the specified property name. If a value is
     * found, returns the result as a String instance. If no value could be found, returns an error String.
     * @param sFunName function name
     * @param sPropName property name
     * @return the string result of the SQL function for the given property name, or an error message if not found
     * @throws SQLException if there is a database error
     */
    private String getPropertyStr(String sFunName, String sPropName) throws SQLException {
        // A missing value becomes the error text, so callers can put the result straight into a
        // label.
        Object result = getProperty(sFunName, sPropName);
        if (result == null) {
            return bundle.getString("ERROR_GETTING_VALUE");
        }
        return result.toString();
    }


    /**
     * Retrieves several property values in a single query.
     * @param aPropList rows of function name, property name, and a flag that is "N" when a missing value is an error
     * @return the values in query order; a missing value is an error message or null, depending on its flag;
     *         null if the query returned no result
     * @throws SQLException if there is a database error
     */
    private String[] getProperties(String[][] aPropList) throws SQLException {
        // Every property is fetched in one SELECT with one column per entry, e.g. SELECT
        // DB_PROPERTY ( 'Name' ), PROPERTY ( 'PlatformVer' ), so result[i] matches aPropList[i].
        String[] result = null;
        StringBuilder stmt = new StringBuilder();
        stmt.append("SELECT ");
        // A comma follows every entry except the last.
        for (int i = 0; i < aPropList.length; i++) {
            stmt.append(aPropList[i][0]).append(" ( '").append(aPropList[i][1]).append("' )");
            if (i + 1 < aPropList.length) {
                stmt.append(", ");
            }
        }
        // One query and one round trip for all the static properties.
        Object [][] r = _client.executeSQL(this, stmt.toString());
        if (r != null) {
            // A null or empty cell becomes the error text when its third entry is "N" and null
            // otherwise, so callers must check the "Y" entries for null.
            result = new String[r[0].length];
            for (int i = 0; i < r[0].length; i++) {
                // Retrieve non-null string value
                if (r[0][i] != null && r[0][i].toString().length() != 0) {
                    result[i] = r[0][i].toString();
                }
                else { // Error Handling
                    // Use an error message if this param must have a value
                   if (aPropList[i][2].equals("N")) {
                        result[i] = bundle.getString("ERROR_GETTING_VALUE");
                    } // Otherwise leave the value empty
                    else {
                        result[i] = null;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Handles SQL exceptions from executing a query. Displays the exception in a dialog box if dialogs are
     * enabled or forced, and the component's resources have not been released.
     * @param e         the SQLException
     * @param dialogNotAlreadyDisplayed  true to display the dialog even if dialogs are not enabled
     */
    private void handleSQLException(SQLException e, boolean dialogNotAlreadyDisplayed) {
        // The non-short-circuit | and & evaluate every operand; the dialog shows when either flag
        // allows it and the panel has not been released, with the SQL code and state below the
        // message.
        if ((_showSQLExceptionDialog | dialogNotAlreadyDisplayed) & ! _resourcesReleased) {
            SybOptionPane.showMessageDialog(this,
                    bundle.getFormatted("SQL_EXCEPTION_DURING_MANUAL_REFRESH", e.getLocalizedMessage() + "\n" +
                            bundle.getFormatted("SQLCODE_AND_ODBC_3_STATE", Integer.toString(e.getErrorCode()), e.getSQLState())),
                    bundle.getString("ERROR_DIALOG_TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Fills the dbspaces table with each database file's name, full path and free space, marks
     * rows with a missing file or low space, and queues refreshLogs.
     */
    private void refreshDbspaces() {
        String freeSpaceStr = null;
        String percentFreeStr = null;

        // totalSpace stays 0 on the version 1000 path, where no total is read.
        long freeSpace = 0;
        long totalSpace = 0;

        // if there is a stopped flag indicating that we should stop
        if (_isStopped) return;

        // The platform checks use the label text that showStaticInfo set from PlatformVer.
        boolean windowsCE = _platformLabel.getText().toLowerCase().contains("windows ce");
        boolean windows = _platformLabel.getText().toLowerCase().contains("win");
        // "darwin" also contains "win", so it is tested separately and excluded below.
        boolean darwin = _platformLabel.getText().toLowerCase().contains("darwin");

        // Clears the table and warnings first, so a failed query leaves an empty table.
        clearDbspaces();

        try {
            String sql;
            // Version 1000 reads only free space from sys.sysfile; later versions read
            // sys.sysdbfile with total space too. Both leave out the temporary dbspace.
            if (_databaseVersion == 1000) {
                sql = "SELECT files.dbspace_name, files.file_name, " +
                      "freespace.free_space FROM sys.sysfile files " +
                      "LEFT OUTER JOIN sa_disk_free_space() freespace " +
                      "ON files.dbspace_name = freespace.dbspace_name " +
                      "WHERE files.dbspace_name <> \'temporary\' " +
                      "AND files.dbspace_name <> \'temp\'";
            } else {
                sql = "SELECT files.dbfile_name, files.file_name, " +
                      "freespace.free_space, freespace.total_space FROM sys.sysdbfile files " +
                      "LEFT OUTER JOIN sa_disk_free_space() freespace " +
                      "ON files.dbfile_name = freespace.dbspace_name " +
                      "WHERE files.dbfile_name <> \'temporary\' " +
                      "AND files.dbfile_name <> \'temp\'";
            }

            Object[][] resultsRS = _client.executeSQL(this, sql);

            // No rows are listed until showStaticInfo has set _mainDirectory from the File
            // property.
            if (resultsRS != null && _mainDirectory != null) {
                for (int i = 0; i < resultsRS.length; i++) {
                    String[] row = new String[3];

                    // Copying dbspace name and file name into the string array
                    row[0] = resultsRS[i][0].toString();
                    // The file name is resolved below before it goes into the row.
                    String fileName = resultsRS[i][1].toString();

                    // If the DBSpace's file path is not absolute, e.g. I-->I.db
                    // then the parent dir is prepended.
                    File file = new File(fileName);

                    // Relative file names get the database directory in front only on Windows
                    // hosts other than Windows CE; e.g. directory c:\db\ and file I.db give
                    // c:\db\I.db.
                    if (!windowsCE && windows &&
                        !file.isAbsolute() && !darwin) {
                        row[1] = _mainDirectory + fileName;
                    } else {
                        row[1] = fileName;
                    }

                    // represents the 'cell' (file) that will be clicked to show help
                    boolean fileNotFound = false;
                    // Starts false; set below for a missing file or low free space.
                    boolean showWarning = fileNotFound;

                    // free_space is null for a file not found case,
                    // except on Windows CE where the disk functions return NULL
                    if ( !windowsCE && ( (_databaseVersion == 1000 && resultsRS[i][2] == null) ||
                                         (_databaseVersion != 1000 && resultsRS[i][2] == null && resultsRS[i][3] == null)
                                       )
                       ) {
                        fileNotFound = true;
                        showWarning = true;
                        row[2] = bundle.getString("FILE_NOT_FOUND");
                    }
                    else {
                        // A null free space that was not counted as a missing file, such as on
                        // Windows CE, shows as unknown.
                        if (resultsRS[i][2] == null) {
                            row[2] = bundle.getString("UNKNOWN_VALUE");
                        } else {
                            // Only a Long counts as a size; any other type shows the error text.
                            if (!(resultsRS[i][2] instanceof Long)) {
                                row[2] = bundle.getString("ERROR_GETTING_VALUE");
                            } else {
                                freeSpace = (Long)resultsRS[i][2];
                                freeSpaceStr = formatFreeSpace(freeSpace);

                                // Version 1000 has no total, so it shows only the free space and
                                // never a low-space warning.
                                if (_databaseVersion == 1000) {
                                    row[2] = freeSpaceStr;
                                } else {
                                    if ( !(resultsRS[i][3] instanceof Long) ) {
                                        row[2] = bundle.getString("ERROR_GETTING_VALUE");
                                    } else {
                                        totalSpace = (Long)resultsRS[i][3];
                                        // The percent is rounded to two decimals and printed with
                                        // one; e.g. 250 free of 1000 gives round(2500) / 100 =
                                        // 25.0, shown as "25.0%".
                                        double percentFreeSpace = (Math.round(10000 * (double)freeSpace/(double)totalSpace))/100.0;
                                        percentFreeStr = String.format("%.1f%%", percentFreeSpace);
                                        row[2] = freeSpaceStr + " (" + percentFreeStr + ")";

                                        // Determine if the free space for this dbspace is low:
                                        // warn when the free space is less than twice the
                                        // total size of the database files.
                                        Object[][] resultsBD = _client.executeSQL(this,"SELECT SUM( db_property( 'pagesize' ) * db_extended_property( 'FileSize' ,dbspace_name ) ) from SYS.SYSFILE");

                                        // Only a BigDecimal sum is used; e.g. a 400 MB sum with
                                        // 700 MB free gives 700 < 800, so the row is marked low.
                                        if ( resultsBD != null && resultsBD[0][0] instanceof BigDecimal ) {
                                            double totalSpaceBD = ((BigDecimal)resultsBD[0][0]).doubleValue();

                                            if (freeSpace < totalSpaceBD * 2.0) {
                                                showWarning = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The warning flag goes with the row so the warning-aware renderer and the
                    // printing code can style it.
                    _dbspacesTableModel.add(row, showWarning);

                    // A missing file adds a panel warning and a clickable cell that calls the
                    // client with type 3, the code showItemNotFoundDialog maps to the missing
                    // dbspace message.
                    if (fileNotFound) {
                        _atLeastOneWarning = true;
                        _dbspacesPanel.addWarning(bundle.getFormatted("FILE_NOT_FOUND_WARNING", row[0]));

                        // attach a notifier to the cell so that clicking it notifies the client
                        ClientNotifier notifier = new ClientNotifier(_client, this, 3, row[0], null);
                        // The new row is the last model row, so its index is rowCount - 1, and
                        // column 2 is the space cell.
                        CellPanel cellPanel = new CellPanel(_dbspacesTable, _dbspacesTableModel.getRowCount() - 1, 2);

                        _clientNotifiers.add(notifier);
                        cellPanel.addActionListener(notifier);
                        _dbspacesCellPanels.add(cellPanel);
                    }
                    else if (showWarning) {
                        // Low space adds a warning and a clickable cell with type 2, which
                        // showItemDialog turns into the low-space message using these three
                        // parameters.
                        _atLeastOneWarning = true;
                        _dbspacesPanel.addWarning(bundle.getFormatted("LOW_DBSPACE_SPACE_WARNING", row[0]));

                        // attach a notifier to the cell so that clicking it notifies the client
                        String[] params = new String[3];

                        // The parameters are free space, total space and percent free, in the
                        // order showItemDialog reads them.
                        params[0] = freeSpaceStr;
                        params[1] = formatFreeSpace(totalSpace);
                        params[2] = percentFreeStr;

                        // The dbspace name is passed as the item name for the dialog.
                        ClientNotifier notifier = new ClientNotifier(_client, this, 2, row[0], params);
                        CellPanel cellPanel = new CellPanel(_dbspacesTable, _dbspacesTableModel.getRowCount() - 1, 2);

                        _clientNotifiers.add(notifier);
                        cellPanel.addActionListener(notifier);
                        _dbspacesCellPanels.add(cellPanel);
                    }
                }

                // Shows at most five rows plus half a row.
                resizeTable(_dbspacesTable, 5);
            }

            // refresh the logs next, on the event thread
            SwingUtilities.invokeLater(new Runnable() {
                // Runs on the event thread after this step returns, so the UI can repaint between
                // steps.
                public void run() {
                    refreshLogs();
                }
            } );
        } catch (SQLException e) {
            // A query error ends the chain; stopRefreshAll clears the panels not yet refreshed.
            handleSQLException(e, false);
            stopRefreshAll();
        }
    }

    /**
     * Starts the part of the chain that repeats on every refresh: drops the last refresh's
     * notifiers and resets the header icon to green before queuing refreshStatistics.
     */
    private void refreshDynamicInfo() {
        // Must come before any step adds new notifiers.
        clearClientNotifiers();

        // Each step sets the flag again when it finds a warning.
        _atLeastOneWarning = false;
        setShowWarningAtTop(_atLeastOneWarning);

        // The first step runs later on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                refreshStatistics();
            }
        } );

    }

    private void refreshLogs() {
        // Turned off by an error so the chain is not continued after stopRefreshAll.
        boolean refresh = true;

        String freeSpace = null;
        String percentFreeStr = null;
        String logSpacePercent = null;
        long freeSpaceLong = 0;
        long totalSpaceLong = 0;

        // if there is a stopped flag indicating that we should stop
        if (_isStopped) return;

        // Clears the log values and links first.
        clearLogs();

        // Without a log there is nothing to query, and the chain moves straight to refreshUsers.
        if (_logEnabled) {
            try {
                String sql;
                // Version 1000 reads only free space; later versions also read total space for the
                // percent.
                if (_databaseVersion == 1000) {
                    sql = "SELECT free_space FROM sa_disk_free_space( 'translog' )";
                } else {
                    sql = "SELECT free_space, total_space FROM sa_disk_free_space( 'translog' )";
                }

                // The result is expected as one row.
                Object[][] resultsRS = _client.executeSQL(this, sql);

                // set when the free space for a log is low
                boolean lowSpace = false;

                // A null result shows the unknown text and no warning.
                if (resultsRS == null) {
                    freeSpace = bundle.getString("UNKNOWN_VALUE");
                    _logSpaceLabel.setText(freeSpace);
                    _logSpaceClickPanel.setToolTipText(freeSpace);
                } else {
                    // Only a Long counts as free space.
                    if (!(resultsRS[0][0] instanceof Long) ) {
                        freeSpace = bundle.getString("ERROR_GETTING_VALUE");
                        _logSpaceLabel.setText(freeSpace);
                        _logSpaceClickPanel.setToolTipText(freeSpace);
                    } else {
                        freeSpaceLong = (Long)resultsRS[0][0];
                        freeSpace = formatFreeSpace(freeSpaceLong);

                        // Version 1000 shows only the free space and never checks for low space.
                        if (_databaseVersion == 1000) {
                            logSpacePercent = freeSpace;
                        } else {
                            if ( !(resultsRS[0][1] instanceof Long) ) {
                                logSpacePercent = bundle.getString("ERROR_GETTING_VALUE");
                            } else {
                                totalSpaceLong = (Long)resultsRS[0][1];
                                // Same rounding as the dbspaces percent, e.g. 1 free of 3 gives
                                // 3333 / 100 = 33.33, shown as "33.3%".
                                double percentFreeSpace = (Math.round(10000 * (double)freeSpaceLong/(double)totalSpaceLong))/100.0;
                                percentFreeStr = String.format("%.1f%%", percentFreeSpace);
                                logSpacePercent = freeSpace + " (" + percentFreeStr + ")";

                                // Determine if the free space for the log is low:
                                // warn when the free space is less than twice the size of the log file.
                                Object[][] resultsBD = _client.executeSQL(this, "SELECT SUM( db_property( 'pagesize' ) * db_extended_property( 'FileSize','translog' ) )");

                                // Only a BigDecimal size is used; e.g. a 50 MB log with 80 MB free
                                // gives 80 < 100, so the log is marked low.
                                if ( resultsBD != null && resultsBD[0][0] instanceof BigDecimal ) {
                                    double lBD = ((BigDecimal)resultsBD[0][0]).doubleValue();

                                    lowSpace = freeSpaceLong < lBD * 2.0;
                                }
                            }
                        }

                        // The tooltip repeats the value in case the label is cut.
                        _logSpaceLabel.setText(logSpacePercent);
                        _logSpaceClickPanel.setToolTipText(logSpacePercent);

                        // Low space adds a panel warning, styles the label and makes the value
                        // clickable.
                        if (lowSpace) {
                            _atLeastOneWarning = true;
                            _logsPanel.addWarning(bundle.getString("LOW_LOG_SPACE_WARNING"));
                            DBDiagramUtils.showWarning(_logSpaceLabel);

                            String[] params = new String[3];

                            params[0] = freeSpace;
                            params[1] = formatFreeSpace(totalSpaceLong);
                            params[2] = percentFreeStr;

                            // Type 4 matches the low log space message in showItemDialog, which
                            // reads the three parameters.
                            ClientNotifier notifier = new ClientNotifier(_client, this, 4, "", params);

                            _clientNotifiers.add(notifier);
                            _logSpaceClickPanel.addActionListener(notifier);
                            _logSpaceClickPanel.setEnabled(true);
                            _logSpaceClickPanel.setShowBorder(true);
                        }
                    }
                }

                // The mirror log is checked the same way when showStaticInfo found a mirror log
                // name.
                if (_mirrorLogEnabled) {
                    if (_databaseVersion == 1000) {
                        sql = "SELECT free_space FROM sa_disk_free_space( 'translogmirror' )";
                    } else {
                        sql = "SELECT free_space, total_space FROM sa_disk_free_space( 'translogmirror' )";
                    }

                    resultsRS = _client.executeSQL(this, sql);

                    // A null result shows the unknown text.
                    if (resultsRS == null) {
                        freeSpace = bundle.getString("UNKNOWN_VALUE");
                        _mirrorLogSpaceLabel.setText(freeSpace);
                        _mirrorLogSpaceClickPanel.setToolTipText(freeSpace);
                    } else {
                        if (!(resultsRS[0][0] instanceof Long) ) {
                            freeSpace = bundle.getString("ERROR_GETTING_VALUE");
                            _mirrorLogSpaceLabel.setText(freeSpace);
                            _mirrorLogSpaceClickPanel.setToolTipText(freeSpace);
                        } else {
                            freeSpaceLong = (Long)resultsRS[0][0];
                            freeSpace = formatFreeSpace(freeSpaceLong);

                            if (_databaseVersion == 1000) {
                                logSpacePercent = freeSpace;
                            } else {
                                if ( !(resultsRS[0][1] instanceof Long) ) {
                                    logSpacePercent = bundle.getString("ERROR_GETTING_VALUE");
                                } else {
                                    totalSpaceLong = (Long)resultsRS[0][1];
                                    // Same rounding and format as the transaction log percent.
                                    double percentFreeSpace = (Math.round(10000 * (double)freeSpaceLong/(double)totalSpaceLong))/100.0;
                                    percentFreeStr = String.format("%.1f%%", percentFreeSpace);
                                    logSpacePercent = freeSpace + " (" + percentFreeStr + ")";

                                    // Determine if the free space for the mirror log is low:
                                    // warn when the free space is less than twice the size of the log file.
                                    Object[][] resultsBD = _client.executeSQL(this, "SELECT SUM( db_property( 'pagesize' ) * db_extended_property( 'FileSize','translogmirror' ) )");

                                    if ( resultsBD != null && resultsBD[0][0] instanceof BigDecimal ) {
                                        double lBD = ((BigDecimal)resultsBD[0][0]).doubleValue();

                                        lowSpace = freeSpaceLong < lBD * 2.0;
                                    }
                                }
                            }
                            // The value goes into the mirror log label and its tooltip.
                            _mirrorLogSpaceLabel.setText(logSpacePercent);
                            _mirrorLogSpaceClickPanel.setToolTipText(logSpacePercent);

                            if (lowSpace) {
                                _atLeastOneWarning = true;
                                _logsPanel.addWarning(bundle.getString("LOW_MIRROR_LOG_SPACE_WARNING"));
                                DBDiagramUtils.showWarning(_mirrorLogSpaceLabel);

                                String[] params = new String[3];

                                params[0] = freeSpace;
                                params[1] = formatFreeSpace(totalSpaceLong);
                                params[2] = percentFreeStr;

                                // Type 5 matches the low mirror log message in showItemDialog.
                                ClientNotifier notifier = new ClientNotifier(_client, this, 5, "", params);

                                _clientNotifiers.add(notifier);
                                _mirrorLogSpaceClickPanel.addActionListener(notifier);
                                _mirrorLogSpaceClickPanel.setEnabled(true);
                                _mirrorLogSpaceClickPanel.setShowBorder(true);
                            }
                        }
                    }
                }
            } catch (SQLException e) {
                handleSQLException(e, false);
                // Stops the chain; the catch also calls stopRefreshAll.
                refresh = false;
                stopRefreshAll();
            }
        }

        // On success, or when the log feature is off, the chain continues with refreshUsers.
        if (refresh) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refreshUsers();
                }
            } );
        }
    }

    private void refreshMirroring() {
        // Turned off by an error so stopRefreshAll runs instead of the next step.
        boolean refresh = true;
        // Kept outside the inner try so the finally block can close it.
        BufferedReader in = null;

        // if there is a stopped flag indicating that we should stop
        if (_isStopped) return;

        // Clears the mirroring values first.
        clearMirroring();

        // Mirroring is enabled by showStaticInfo when ArbiterState has a value.
        if (_mirroringEnabled) {
            try {
                // A status counts as good only when the state text equals "connected", ignoring
                // case.
                Object ret = getProperty("DB_PROPERTY", "ArbiterState");

                String status;
                boolean showWarning = false;

                // A missing value is treated as a warning, like a disconnected arbiter.
                if (ret == null) {
                    status = bundle.getString("ERROR_GETTING_VALUE");
                    showWarning = true;
                }
                else if ( ret.toString().equalsIgnoreCase("connected") ) {
                    status = bundle.getString("ARBITER_STATUS_GOOD");
                }
                else {
                    status = bundle.getString("ARBITER_STATUS_BAD");
                    showWarning = true;
                }

                // The status text goes in before the warning styling is applied.
                _arbiterStatusLabel.setText(status);

                // A warning adds a panel message, styles the status, makes it clickable and marks
                // the arbiter node.
                if (showWarning) {
                    _atLeastOneWarning = true;
                    _mirroringPanel.addWarning(bundle.getString("ARBITER_DISCONNECTED_WARNING"));
                    DBDiagramUtils.showWarning(_arbiterStatusLabel);

                    // Type 8 matches the arbiter disconnected message in showItemDialog.
                    ClientNotifier notifier = new ClientNotifier(_client, this, 8, "", null);

                    _clientNotifiers.add(notifier);
                    _arbiterStatusClickPanel.addActionListener(notifier);
                    _arbiterStatusClickPanel.setEnabled(true);
                    _arbiterStatusClickPanel.setShowBorder(true);

                    // The node warning is cleared again by clearMirroring at the next refresh.
                    _arbiterNode.setWarning(true);
                }

                // The partner state is checked the same way; showWarning is set on every branch
                // here.
                ret = getProperty("DB_PROPERTY", "PartnerState");

                // A missing value is again a warning.
                if (ret == null) {
                    status = bundle.getString("ERROR_GETTING_VALUE");
                    showWarning = true;
                }
                else if ( ret.toString().equalsIgnoreCase("connected") ) {
                    status = bundle.getString("MIRROR_STATUS_GOOD");
                    showWarning = false;
                }
                else {
                    status = bundle.getString("MIRROR_STATUS_BAD");
                    showWarning = true;
                }

                _mirrorStatusLabel.setText(status);

                if (showWarning) {
                    _atLeastOneWarning = true;
                    _mirroringPanel.addWarning(bundle.getString("MIRROR_DISCONNECTED_WARNING"));
                    DBDiagramUtils.showWarning(_mirrorStatusLabel);

                    // Type 9 matches the mirror disconnected message in showItemDialog.
                    ClientNotifier notifier = new ClientNotifier(_client, this, 9, "", null);

                    _clientNotifiers.add(notifier);
                    _mirrorStatusClickPanel.addActionListener(notifier);
                    _mirrorStatusClickPanel.setEnabled(true);
                    _mirrorStatusClickPanel.setShowBorder(true);

                    _mirrorNode.setWarning(true);
                }

                // The mirror state is shown as read, or as the error text when missing.
                _mirroringStateLabel.setText(getPropertyStr("DB_PROPERTY", "MirrorState"));

                // Reads the state file line by line and takes the text after the first '=' of
                // lines starting with Mode or Sequence; e.g. "Mode=x" sets the mode label to "x",
                // and a later matching line replaces an earlier one.
                try {
                    // A missing state file is turned into an IOException so both labels show the
                    // I/O error text.
                    if (_stateFile == null) {
                        throw new IOException("no state file");
                    }
                    in = new BufferedReader( new InputStreamReader( new FileInputStream( _stateFile ) ) );

                    String line;
                    int index;

                    // The whole file is read; there is no early exit once both values are found.
                    for ( line = in.readLine(); line != null; line = in.readLine() ) {
                        if ( line.startsWith("Mode") ) {
                            // If a line has no '=', indexOf gives -1 and the whole line is used.
                            index = line.indexOf("=");
                            status = line.substring(index + 1);
                            _mirroringModeLabel.setText(status);
                        } else if ( line.startsWith("Sequence") ) {
                            index = line.indexOf("=");
                            status = line.substring(index + 1);
                            _mirroringSeqLabel.setText(status);
                        }
                    }
                } catch (IOException e) {
                    // catch STATE file IOException
                    _mirroringSeqLabel.setText(bundle.getString("STATE_FILE_IO_EXCEPTION"));
                    // Both labels show the same error text whatever went wrong.
                    _mirroringModeLabel.setText(bundle.getString("STATE_FILE_IO_EXCEPTION"));
                } finally {
                    // The reader is closed even after an error; a failure to close is ignored.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
            } catch (SQLException e) {
                handleSQLException(e, false);
                // The chain is ended below with stopRefreshAll rather than continued.
                refresh = false;
            }
        }

        // On success, or when mirroring is off, the chain continues with refreshRemServers.
        if (refresh) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refreshRemServers();
                }
            } );
        } else {
            stopRefreshAll();
        }

        // Runs on both paths so the nodes match the flags.
        enableTopologyNodes();
    }

    /**
     * The synchronous ML server refresh used by the refresh button and by checkMLServer when no
     * owners exist; it reads the owners again and passes null results, so every query runs and is
     * recorded.
     */
    private void refreshMLServer() {
        // Stops restoreStateInfo from replaying saved results over this fresh data.
        _mlServerRefreshStarted = true;

        // Empties the tables and resets the labels first.
        clearMLServer();

        try {
            // Fills _mlServerTableOwners, which the next call reads.
            getMLServerTableOwners();
            // A null result map means run the queries rather than replay saved ones.
            refreshMLServer(_mlServerTableOwners, null);
        } catch (SQLException e) {
            // Errors show a dialog only if enabled; this does not end the main chain.
            handleSQLException(e, false);
        }
    }

    /**
     * Normalizes a timestamp by parsing its text with the yyyy-MM-dd HH:mm:ss pattern and
     * formatting it back, which drops anything after the seconds, such as a fractional part.
     */
    private String parseDateString(Object date) {
        String str = null;

        // A null time means the event has not happened, shown as the "never" text.
        if (date == null) {
            str = bundle.getString("NEVER");
        } else {
            try {
                // DateFormat.parse ignores trailing text, so a longer timestamp still parses.
                str = _dateParser.format(_dateParser.parse(date.toString()));
            }
            catch (ParseException e) {
                // could not parse string, use the string representation
                // of the date Object
            }

            // Text that does not parse is shown as it came.
            if (str == null) {
                str = date.toString();
            }
        }

        return str;
    }

    /**
     * Column positions in the SQL remote users table, matching the query's column order.
     */
    private static final int SQLREMOTE_USER_COL_INDEX  = 0;
    private static final int SQLREMOTE_SENT_COL_INDEX  = 1;
    private static final int SQLREMOTE_RECV_COL_INDEX  = 2;

    /**
     * Passed to resizeTable as its row limit, so these tables show at most five rows and a half.
     */
    private static final int DEFAULT_TABLE_COL_PAD  = 5;

// <editor-fold defaultstate="collapsed" desc=" Refresh methods ">
    private void refreshMLServer(HashMap<String, String[]> tableOwnersMap, HashMap<String, Object[][]> resultsMap) throws SQLException
    {
        // Records the owner map and every query's result keyed by its SQL text in
        // _stateInfoToSave, so releaseResources can store them and restoreStateInfo can replay
        // this method with resultsMap set, reading results from the map instead of the database.
        if (_stateInfoToSave == null)
        {
            _stateInfoToSave = new StateInfo();
        }

        // Marks that this view has ML server data worth restoring.
        _stateInfoToSave.wasMLServerRefreshed = true;
        _stateInfoToSave.tableOwnersHM = tableOwnersMap;

        // A live refresh starts with an empty result map; a replay keeps the saved map as is.
        if (resultsMap == null)
        {
            if (_stateInfoToSave.resultsHM == null)
            {
                _stateInfoToSave.resultsHM = new HashMap<String, Object[][]>();
            }
            else
            {
                _stateInfoToSave.resultsHM.clear();
            }
        }
        else
        {
            // Replayed results become the new saved results too.
            _stateInfoToSave.resultsHM = resultsMap;
        }

        // Recomputed from the owners on every call.
        _mobilinkEnabled = false;

        // Enabled when any owner's ml_user table has at least one row; the first positive count
        // stops the loop, and only an Integer count counts.
        String[] tableOwners = tableOwnersMap.get("ml_user");

        if (tableOwners != null)
        {
            for (int i = 0; i < tableOwners.length; i++)
            {
                // The owner name is written into the statement, which is also the key in the
                // result map.
                String query = "SELECT COUNT( * ) FROM " + tableOwners[i] + ".ml_user";
                
                Object[][] results;

                // A live refresh runs the query and records it; a replay reads the same key from
                // the map.
                if (resultsMap == null)
                {
                    results = _client.executeSQL(this, query);

                    _stateInfoToSave.resultsHM.put(query, results);
                }
                else
                {
                    results = resultsMap.get(query);
                }

                // A null result or a zero count leaves the feature off for this owner.
                if ((results != null) &&
                    (results[0][0] instanceof Integer) &&
                    (((Integer)(results[0][0])).intValue() > 0))
                {
                    _mobilinkEnabled = true;
                    break;
                }
            }
        }

        // The panel is created on demand the first time a feature is found.
        if (_mobilinkEnabled && (_mlServerPanel == null))
        {
            createMLServerPanel();
        }

        // The node is created whether or not the feature is on, so the diagram can show it greyed
        // out.
        if (_mobilinkNode == null)
        {
            createMobilinkNode();
        }

        // Lays out the topology now with finished false, which updates the diagram without ending
        // the refresh.
        _topologyNeedsUpdate = true;

        // refreshTopology returns at once if the panel has been stopped.
        refreshTopology(false);

        // QAnywhere counts as enabled when any owner's ml_qa_global_props table has a row, the
        // same way as above.
        _qanywhereEnabled = false;

        // A missing key means no such table in any schema.
        tableOwners = tableOwnersMap.get("ml_qa_global_props");

        if (tableOwners != null)
        {
            for (int i = 0; i < tableOwners.length; i++)
            {
                String query = "SELECT COUNT( * ) FROM " + tableOwners[i] + ".ml_qa_global_props";
                
                Object[][] results;

                if (resultsMap == null)
                {
                    results = _client.executeSQL(this, query);

                    _stateInfoToSave.resultsHM.put(query, results);
                }
                else
                {
                    results = resultsMap.get(query);
                }

                if ((results != null) &&
                    (results[0][0] instanceof Integer) &&
                    (((Integer)(results[0][0])).intValue() > 0))
                {
                    _qanywhereEnabled = true;
                    break;
                }
            }
        }

        if (_qanywhereEnabled && (_mlServerPanel == null))
        {
            createMLServerPanel();
        }

        if (_qanywhereNode == null)
        {
            createQAnywhereNode();
        }

        _topologyNeedsUpdate = true;

        refreshTopology(false);

        _notifierEnabled = false;

        tableOwners = tableOwnersMap.get("ml_property");

        // Notifiers are looked up whenever any ml_property table exists; the panel is created for
        // them even if the other features are off.
        if (tableOwners != null)
        {
            // Needed because the count label lives in the panel.
            if (_mlServerPanel == null)
            {
                createMLServerPanel();
            }
            
            // With one owner the count goes in the single label; with more, a per-owner table is
            // shown instead.
            if (tableOwners.length == 1)
            {
                // The table may exist from an earlier refresh with more owners.
                if (_notifierScrollPane != null)
                {
                    _notifierScrollPane.setVisible(false);
                }

                _notifierCountDesc.setVisible(true);
                _notifierCountLabel.setVisible(true);

                // Counts distinct notifier property sets of the SIS components in that owner's
                // ml_property table.
                String query = "SELECT COUNT( DISTINCT property_set_name ) FROM " + tableOwners[0] + ".ml_property " +
                                "WHERE component_name LIKE 'SIS%' " +
                                "AND property_set_name LIKE 'Notifier(%'";
                
                Object[][] results;

                if (resultsMap == null)
                {
                    results = _client.executeSQL(this, query);

                    _stateInfoToSave.resultsHM.put(query, results);
                }
                else
                {
                    results = resultsMap.get(query);
                }

                // Any nonzero Integer count turns the notifier feature on and shows the number.
                if ((results != null) && (results[0][0] instanceof Integer))
                {
                    if (((Integer)(results[0][0])).intValue() == 0)
                    {
                        _notifierCountLabel.setText("0");
                    }
                    else
                    {
                        _notifierCountLabel.setText(results[0][0].toString());

                        _notifierEnabled = true;
                    }
                }
            }
            else
            {
                // The table is created on first need, in its reserved row.
                if (_notifierScrollPane == null)
                {
                    createNotifierTable();
                }

                _notifierScrollPane.setVisible(true);

                _notifierCountDesc.setVisible(false);
                _notifierCountLabel.setVisible(false);
                
                // One table row per owner, with the count or the error text.
                for (int i = 0; i < tableOwners.length; i++)
                {
                    String[] data = new String[2];

                    data[0] = tableOwners[i];

                    String query = "SELECT COUNT( DISTINCT property_set_name ) FROM " + tableOwners[i] + ".ml_property " +
                                    "WHERE component_name LIKE 'SIS%' " +
                                    "AND property_set_name LIKE 'Notifier(%'";
                                    
                    Object[][] results;

                    if (resultsMap == null)
                    {
                        results = _client.executeSQL(this, query);

                        _stateInfoToSave.resultsHM.put(query, results);
                    }
                    else
                    {
                        results = resultsMap.get(query);
                    }

                    // A null or non-Integer result shows the error text for that owner.
                    if ((results != null) && (results[0][0] instanceof Integer))
                    {
                        if (((Integer)(results[0][0])).intValue() == 0)
                        {
                            data[1] = "0";
                        }
                        else
                        {
                            data[1] = results[0][0].toString();

                            _notifierEnabled = true;
                        }
                    }
                    else
                    {
                        data[1] = bundle.getString("ERROR_GETTING_VALUE");
                    }

                    // Rows carry no warning flag.
                    _notifierTableModel.add(data, false);
                }

                // Shows at most five rows plus half a row.
                resizeTable(_notifierTable, DEFAULT_TABLE_COL_PAD);
            }
        }
        else if (_mlServerPanel != null)
        {
            // With no ml_property table the panel shows zero notifiers, if the panel exists.
            _notifierCountLabel.setText("0");
        }

        // The mobilink details are filled only when a user row was found.
        if (_mobilinkEnabled)
        {
            _mobilinkLabel.setText(bundle.getString("MOBILINK"));

            // The ml_subscription owners decide between single labels and the table.
            tableOwners = tableOwnersMap.get("ml_subscription");

            // e.g. one owner shows last upload and download labels; two owners show a two-row
            // table instead.
            if (tableOwners.length == 1)
            {
                if (_mobilinkScrollPane != null)
                {
                    _mobilinkScrollPane.setVisible(false);
                }

                _lastUploadDesc.setVisible(true);
                _lastUploadLabel.setVisible(true);

                _lastDownloadDesc.setVisible(true);
                _lastDownloadLabel.setVisible(true);

                // The maximum times across all subscriptions of that owner.
                String query = "SELECT MAX( last_upload_time ), MAX( last_download_time ) " +
                                "FROM " + tableOwners[0] + ".ml_subscription";

                Object[][] results;

                if (resultsMap == null)
                {
                    results = _client.executeSQL(this, query);

                    _stateInfoToSave.resultsHM.put(query, results);
                }
                else
                {
                    results = resultsMap.get(query);
                }

                // A null result shows the error text in both labels.
                if (results == null)
                {
                    _lastUploadLabel.setText(bundle.getString("ERROR_GETTING_VALUE"));
                    _lastDownloadLabel.setText(bundle.getString("ERROR_GETTING_VALUE"));
                }
                else
                {
                    // Times go through parseDateString, so a null time shows the "never" text.
                    _lastUploadLabel.setText(parseDateString(results[0][0]));
                    _lastDownloadLabel.setText(parseDateString(results[0][1]));
                }
            }
            else
            {
                // The table is created on first need.
                if (_mobilinkScrollPane == null)
                {
                    createMobilinkTable();
                }

                _mobilinkScrollPane.setVisible(true);

                _lastUploadDesc.setVisible(false);
                _lastUploadLabel.setVisible(false);

                _lastDownloadDesc.setVisible(false);
                _lastDownloadLabel.setVisible(false);
                
                // One row per owner with that owner's latest upload and download times.
                for (int i = 0; i < tableOwners.length; i++)
                {
                    String[] data = new String[3];

                    data[0] = tableOwners[i];

                    String query = "SELECT MAX( last_upload_time ), MAX( last_download_time ) " +
                                    "FROM " + tableOwners[i] + ".ml_subscription"; 

                    Object[][] results;

                    if (resultsMap == null)
                    {
                        results = _client.executeSQL(this, query);

                        _stateInfoToSave.resultsHM.put(query, results);
                    }
                    else
                    {
                        results = resultsMap.get(query);
                    }

                    if (results == null)
                    {
                        data[1] = bundle.getString("ERROR_GETTING_VALUE");
                        data[2] = bundle.getString("ERROR_GETTING_VALUE");
                    }
                    else
                    {
                        data[1] = parseDateString(results[0][0]);
                        data[2] = parseDateString(results[0][1]);
                    }

                    _mobilinkTableModel.add(data, false);
                }

                // Shows at most five rows plus half a row.
                resizeTable(_mobilinkTable, DEFAULT_TABLE_COL_PAD);
            }
        }
        else if (_mlServerPanel != null)
        {
            // With the feature off but the panel present, the section says none found and hides
            // its rows.
            _mobilinkLabel.setText(bundle.getString("NO_MOBILINK"));

            if (_mobilinkScrollPane != null)
            {
                _mobilinkScrollPane.setVisible(false);
            }

            _lastUploadDesc.setVisible(false);
            _lastUploadLabel.setVisible(false);

            _lastDownloadDesc.setVisible(false);
            _lastDownloadLabel.setVisible(false);
        }

        // QAnywhere details are filled the same way from the ml_qa_messages owners.
        if (_qanywhereEnabled)
        {
            _qanywhereLabel.setText(bundle.getString("QANYWHERE"));

            tableOwners = tableOwnersMap.get("ml_qa_messages");

            // One owner gives a single last activity label; more give a table.
            if (tableOwners.length == 1)
            {
                if (_qanywhereScrollPane != null)
                {
                    _qanywhereScrollPane.setVisible(false);
                }

                _lastActivityDesc.setVisible(true);
                _lastActivityLabel.setVisible(true);

                // The latest message status time for that owner.
                String query = "SELECT MAX( statustime ) FROM " + tableOwners[0] + ".ml_qa_messages";

                Object[][] results;

                if (resultsMap == null)
                {
                    results = _client.executeSQL(this, query);

                    _stateInfoToSave.resultsHM.put(query, results);
                }
                else
                {
                    results = resultsMap.get(query);
                }

                if (results == null)
                {
                    _lastActivityLabel.setText(bundle.getString("ERROR_GETTING_VALUE"));
                }
                else
                {
                    _lastActivityLabel.setText(parseDateString(results[0][0]));
                }
            }
            else
            {
                // The table is created on first need.
                if (_qanywhereScrollPane == null)
                {
                    createQAnywhereTable();
                }

                _qanywhereScrollPane.setVisible(true);

                _lastActivityDesc.setVisible(false);
                _lastActivityLabel.setVisible(false);

                for (int i = 0; i < tableOwners.length; i++)
                {
                    String[] data = new String[2];

                    data[0] = tableOwners[i];

                    String query = "SELECT MAX( statustime ) FROM " + tableOwners[i] + ".ml_qa_messages";

                    Object[][] results;

                    if (resultsMap == null)
                    {
                        results = _client.executeSQL(this, query);

                        _stateInfoToSave.resultsHM.put(query, results);
                    }
                    else
                    {
                        results = resultsMap.get(query);
                    }

                    if (results == null)
                    {
                        data[1] = bundle.getString("ERROR_GETTING_VALUE");
                    }
                    else
                    {
                        data[1] = parseDateString(results[0][0]);
                    }

                    _qanywhereTableModel.add(data, false);
                }

                resizeTable(_qanywhereTable, DEFAULT_TABLE_COL_PAD);
            }
        }
        else if (_mlServerPanel != null)
        {
            // With the feature off but the panel present, the section says none found and hides
            // its rows.
            _qanywhereLabel.setText(bundle.getString("NO_QANYWHERE"));

            if (_qanywhereScrollPane != null)
            {
                _qanywhereScrollPane.setVisible(false);
            }

            _lastActivityDesc.setVisible(false);
            _lastActivityLabel.setVisible(false);
        }
    }
    
    /**
     * Runs the whole ML server refresh synchronously between startRefresh and stopRefresh; it does
     * nothing while the main chain runs, after stop, or after release.
     */
    private void refreshMLServerClicked()
    {
        // startRefresh also disables this button and shows the progress text.
        if (startRefresh())
        {
            refreshMLServer();

            // stopRefresh enables the button again and commits the connection.
            stopRefresh();
        }
    }

    /**
     * Disables the button for the duration of the client's call, so a second click during it has
     * no effect.
     */
    private void checkForUpdatesButtonClicked()
    {
        // The button is enabled again after the client returns.
        _checkForUpdatesButton.setEnabled(false);

        _client.showCheckForUpdatesDialog(this);

        _checkForUpdatesButton.setEnabled(true);
    }

    /**
     * Decides only whether the ML server panel should exist: with no owner tables it hides the
     * panel and runs the ML refresh, which then finds nothing; with any owner it shows the panel
     * with cleared values until a manual refresh or a restored state fills it. It then queues
     * refreshSQLRemote.
     */
    private void checkMLServer()
    {
        // Stopped panels do nothing and do not continue the chain.
        if (_isStopped)
        {
            return;
        }

        try
        {
            // Reads which ML system tables exist and their owners.
            getMLServerTableOwners();

            // No owners at all means the ML server is not set up in this database.
            if (_mlServerTableOwners.size() == 0)
            {
                if (_mlServerPanel != null)
                {
                    // The panel is hidden rather than removed, so it can be shown again later.
                    _mlServerPanel.setVisible(false);
                }

                // Still run so the nodes are created and the feature flags turn off.
                refreshMLServer();
            }
            else
            {
                // With owners, the panel is created or shown but left with cleared values.
                if (_mlServerPanel == null)
                {
                    createMLServerPanel();

                    // Resets the new panel's labels to unknown.
                    clearMLServer();
                }
                else if (!_mlServerPanel.isVisible())
                {
                    // A hidden panel is shown again with cleared values.
                    _mlServerPanel.setVisible(true);

                    clearMLServer();
                }
            }

            // The chain continues with refreshSQLRemote on the event thread.
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        refreshSQLRemote();
                    }
                }
            );
        }
        catch (SQLException ex)
        {
            // A query error ends the chain.
            handleSQLException(ex, false);

            stopRefreshAll();
        }
    }

    /**
     * Lists the remote servers, probes each one, marks those that fail and queues checkMLServer.
     */
    private void refreshRemServers()
    {
        if (_isStopped)
        {
            return;
        }

        // Clears the table and warnings first.
        clearRemServers();

        try
        {
            // Servers of class 'directory' are left out.
            String query = "SELECT srvname, srvinfo FROM SYS.SYSSERVER WHERE srvclass <> 'directory'";

            Object[][] results = _client.executeSQL(this, query);

            // No servers hides the panel and turns the feature off.
            if (results == null)
            {
                if ((_remServersPanel != null) && _remServersPanel.isVisible())
                {
                    _remServersPanel.setVisible(false);
                }

                // The topology must be laid out again because the node changes state.
                _remServersEnabled = false;

                _topologyNeedsUpdate = true;
            }
            else
            {
                // The panel is created the first time servers are found, or shown again if hidden.
                if (_remServersPanel == null)
                {
                    createRemServersPanel();
                }
                else if (!_remServersPanel.isVisible())
                {
                    _remServersPanel.setVisible(true);
                }

                // The node's state changes, so the topology is laid out again.
                _remServersEnabled = true;

                _topologyNeedsUpdate = true;

                // Each server is probed with sp_remote_tables; a quote in the name is doubled for
                // the SQL literal, e.g. a'b becomes a''b.
                for (int i = 0; i < results.length; i++)
                {
                    String[] data = new String[3];

                    // Name and info columns come straight from SYSSERVER.
                    data[0] = results[i][0].toString();
                    data[1] = results[i][1].toString();

                    // 0 = good, 1 = connection closed, 2 = cannot connect
                    int stateValue = 0;

                    // A successful call means the server can be reached.
                    try
                    {
                        // Only the server name is given; the other arguments are NULL except the
                        // last.
                        query = "CALL sp_remote_tables( '" + data[0].replace("'", "''") +
                                                        "', NULL, NULL, NULL, 1 )";

                        // Only whether the call fails matters; its rows are not used.
                        _client.executeSQL(this, query);

                        data[2] = bundle.getString("GOOD_STATUS");
                    }
                    catch (SQLException ex)
                    {
                        // Error codes -660 and -656 become states 1 and 2 with the connection
                        // closed and cannot connect texts; any other code is rethrown and ends the
                        // whole chain through the outer catch.
                        switch (ex.getErrorCode())
                        {
                            case -660:
                                stateValue = 1;

                                data[2] = bundle.getString("CONNECTION_CLOSED");

                                break;

                            case -656:
                                stateValue = 2;

                                data[2] = bundle.getString("CANNOT_CONNECT");

                                break;

                            // Rethrowing skips the remaining servers.
                            default:
                                throw ex;
                        }
                    }

                    // Any state other than 0 marks the row.
                    boolean wasWarning = (stateValue != 0);

                    // The warning flag goes with the row for the renderer and printing.
                    _remServersTableModel.add(data, wasWarning);

                    if (wasWarning)
                    {
                        _atLeastOneWarning = true;

                        if (stateValue == 1)
                        {
                            _remServersPanel.addWarning(bundle.getFormatted("CONNECTION_CLOSED_WARNING",
                                                        data[0]));
                        }
                        else
                        {
                            _remServersPanel.addWarning(bundle.getFormatted("CANNOT_CONNECT_WARNING",
                                                        data[0]));
                        }

                        // The overlay covers the status cell of the row just added.
                        CellPanel cellPanel = new CellPanel(_remServersTable, _remServersTableModel.getRowCount() - 1, 2);

                        // Type 7 matches the remote server message in showItemNotFoundDialog.
                        ClientNotifier clientNotifier = new ClientNotifier(_client, this, 7,
                                                                            data[0], null);

                        _clientNotifiers.add(clientNotifier);

                        cellPanel.addActionListener(clientNotifier);

                        _remServersCellPanels.add(cellPanel);

                        // Any failing server marks the remote servers node.
                        _remServersNode.setWarning(true);
                    }
                }

                // Shows at most five rows plus half a row.
                resizeTable(_remServersTable, DEFAULT_TABLE_COL_PAD);
            }

            // The chain continues with checkMLServer on the event thread.
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        checkMLServer();
                    }
                }
            );
        }
        catch (SQLException ex)
        {
            handleSQLException(ex, false);

            stopRefreshAll();
        }

        // Runs on every path so the remote servers node matches the flag.
        enableTopologyNodes();
    }

    /**
     * Lists the SQL remote users with their last sent and received times and queues the final
     * refreshTopology.
     */
    private void refreshSQLRemote()
    {
        if (_isStopped)
        {
            return;
        }

        // Clears the table first.
        clearSQLRemote();

        try
        {
            // Joins the remote users to SYS.SYSUSER for their names.
            String query = "SELECT U.user_name, R.time_sent, R.time_received " +
                            "FROM SYSREMOTEUSER R JOIN SYS.SYSUSER U ON U.user_id = R.user_id";

            Object[][] results = _client.executeSQL(this, query);

            // No users hides the panel and turns the feature off.
            if (results == null)
            {
                if ((_sqlRemotePanel != null) && _sqlRemotePanel.isVisible())
                {
                    _sqlRemotePanel.setVisible(false);
                }

                _sqlRemoteEnabled = false;
            }
            else
            {
                // The panel is created the first time users are found, or shown again if hidden.
                if (_sqlRemotePanel == null)
                {
                    createSQLRemotePanel();
                }
                else if (!_sqlRemotePanel.isVisible())
                {
                    _sqlRemotePanel.setVisible(true);
                }

                _sqlRemoteEnabled = true;

                for (int i = 0; i < results.length; i++)
                {
                    String[] data = new String[3];

                    // The user name column is used as is; the times go through parseDateString.
                    data[SQLREMOTE_USER_COL_INDEX] = results[i][0].toString();
                    // A null time shows the "never" text.
                    data[SQLREMOTE_SENT_COL_INDEX] = parseDateString(results[i][1]);
                    data[SQLREMOTE_RECV_COL_INDEX] = parseDateString(results[i][2]);

                    _sqlRemoteTableModel.add(data, false);
                }

                resizeTable(_sqlRemoteTable, DEFAULT_TABLE_COL_PAD);
            }

            // The last step: refreshTopology with true ends the chain and may restore saved state.
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        refreshTopology(true);
                    }
                }
            );
        }
        catch (SQLException ex)
        {
            handleSQLException(ex, false);

            stopRefreshAll();
        }
    }

    /**
     * Reads the disk and I/O counters and the unscheduled request count, marks a warning when that
     * count is not zero, and queues refreshDbspaces.
     */
    private void refreshStatistics()
    {
        if (_isStopped)
        {
            return;
        }

        // Clears the statistics values first.
        clearStatistics();

        try
        {
            // Each counter is read with its own query; a missing one shows the error text.
            String value = getPropertyStr("DB_PROPERTY", "DiskRead");

            _diskReadsLabel.setText(value);

            value = getPropertyStr("DB_PROPERTY", "DiskWrite");

            _diskWritesLabel.setText(value);

            value = getPropertyStr("DB_PROPERTY", "CurrIO");

            _currentIOLabel.setText(value);

            // Read as an object so a missing value can be told apart from zero.
            Object propObj = getProperty("PROPERTY", "UnschReq");

            if (propObj == null)
            {
                value = bundle.getString("ERROR_GETTING_VALUE");
            }
            else
            {
                value = propObj.toString();    
            }

            _unschReqLabel.setText(value);

            // Anything other than exactly "0", including a missing value, is a warning; e.g. "3"
            // adds the warning and turns the row into a link.
            if ((propObj == null) || !value.equals("0"))
            {
                _atLeastOneWarning = true;

                _statisticsPanel.addWarning(bundle.getFormatted("UNSCHEDULED_REQUESTS_WARNING", value));

                // Styles the description and value as one padded link with the hand cursor.
                showWarningHack(_unschReqDesc, _unschReqLabel);

                // Type 1 is not one of the codes handled by showItemDialog or
                // showItemNotFoundDialog.
                ClientNotifier clientNotifier = new ClientNotifier(_client, this, 1, "", null);

                _clientNotifiers.add(clientNotifier);

                _unschReqClickPanel.addActionListener(clientNotifier);

                _unschReqClickPanel.setEnabled(true);
                _unschReqClickPanel.setShowBorder(true);
            }

            // The chain continues with refreshDbspaces.
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        refreshDbspaces();
                    }
                }
            );
        }
        catch (SQLException ex)
        {
            handleSQLException(ex, false);

            stopRefreshAll();
        }
    }

    /**
     * Refresh the topology panel, mark it invisible, and show the
     * state info table
     * 
     * @param finished true if refresh is complete
     */
    private void refreshTopology(boolean finished) {
        // The database node gets a 16-pixel bottom inset when the SQL remote node sits below it;
        // the mobilink and QAnywhere nodes get 4 pixels when another right-column node follows.
        final Insets addInsets = new Insets(0, 0, 16, 0);
        // Despite its name this object has a 4-pixel bottom inset.
        final Insets zeroInsets = new Insets(0, 0, 4, 0);
        int maxWidth = 0;
        int leftExtraGap = 0;
        int rightExtraGap = 0;
        // nothing to do while refreshing is stopped
        if (_isStopped) {
            return;
        }
        // The layout is redone only when a step marked it; the finished handling below runs either
        // way.
        if (_topologyNeedsUpdate) {

            // Compute gap between icons in the left and right columns
            if (_mirroringEnabled) {
                // maxWidth ends as the widest enabled side node.
                maxWidth = _arbiterNode.getPreferredSize().width;
                int tempWidth = _mirrorNode.getPreferredSize().width;
                if (tempWidth > maxWidth) {
                    maxWidth = tempWidth;
                }
                // leftExtraGap is only a marker that the gap must be at least 10.
                if (_sqlRemoteEnabled) {
                    // Add a bit more to the left gap since the SQL Remote icon
                    // is longer than the database node icon
                    leftExtraGap = 1;
                }
            }
            // The mobilink node counts toward the widest side node when enabled.
            if (_mobilinkEnabled) {
                int tempWidth = _mobilinkNode.getPreferredSize().width;
                if (tempWidth > maxWidth) {
                    maxWidth = tempWidth;
                }
            }
            // QAnywhere forces the right gap to be at least 10.
            if (_qanywhereEnabled) {
                int tempWidth = _qanywhereNode.getPreferredSize().width;
                if (tempWidth > maxWidth) {
                    maxWidth = tempWidth;
                }
                // Adjust the gap between the DatabaseNode and QAnywhereNode
                // so that the DatabaseNode is centered
                rightExtraGap = 1;
            }
            // With SQL remote also on, the right gap must be at least 10.
            if (_remServersEnabled) {
                int tempWidth = _remServersNode.getPreferredSize().width;
                if (tempWidth > maxWidth) {
                    maxWidth = tempWidth;
                }
                if (_sqlRemoteEnabled) {
                    // Add a bit more to the right gap since the SQL Remote icon
                    // is longer than the database node icon
                    rightExtraGap = 1;
                }
            }
            // The middle column is as wide as the wider of the database node and the SQL remote
            // node below it.
            int dbNodeWidth = _dbNode.getPreferredSize().width;
            // The SQL remote node counts only when it is shown.
            if (_sqlRemoteEnabled) {
                int sqlRemoteWidth = _sqlRemoteNode.getPreferredSize().width;
                if (sqlRemoteWidth > dbNodeWidth) {
                    dbNodeWidth = sqlRemoteWidth;
                }
            }
            // Without any enabled side node the struts are left as they are.
            if (maxWidth > 0) {
                // gap between the middle column and the side columns
                int gapWidth = 88 - (maxWidth + dbNodeWidth) / 2;
                // Outer struts reserve the widest side width in both outer columns only when both
                // sides have nodes, keeping the database node centered.
                if (_mirroringEnabled & (_mobilinkEnabled | _qanywhereEnabled |
                                         _remServersEnabled)) {
                    Dimension lsDim = new Dimension(maxWidth, 0);
                    // need to set minimum and preferred so location of struts
                    // isn't confused after the gaps have been set
                    _leftTopologyStrut.setMinimumSize(lsDim);
                    // Minimum and preferred are both set so GridBagLayout uses exactly this width.
                    _leftTopologyStrut.setPreferredSize(lsDim);
                    _leftTopologyStrut.invalidate();
                    _leftTopologyStrut.setVisible(true);
                    _rightTopologyStrut.setMinimumSize(lsDim);
                    _rightTopologyStrut.setPreferredSize(lsDim);
                    _rightTopologyStrut.invalidate();
                    _rightTopologyStrut.setVisible(true);
                } else {
                    // With one side empty the outer struts take no width.
                    _leftTopologyStrut.setVisible(false);
                    _rightTopologyStrut.setVisible(false);
                }
                // reset middle strut dimensions
                if (_mirroringEnabled) {
                    // e.g. side 100 and database 74 give 88 - 87 = 1, raised to 10 when the left
                    // extra gap applies; a negative gap becomes 0.
                    if (gapWidth > 0) {
                        maxWidth = gapWidth;
                    } else {
                        maxWidth = 0;
                    }
                    if (leftExtraGap != 0) {
                        if (maxWidth < 10) {
                            maxWidth = 10;
                        }
                    }
                } else {
                    maxWidth = 0;
                }
                // The middle-left strut gets the computed width, or 0 without mirroring.
                Dimension gapDimension = new Dimension(maxWidth, 0);
                _midLeftTopologyStrut.setPreferredSize(gapDimension);
                _midLeftTopologyStrut.setMinimumSize(gapDimension);
                _midLeftTopologyStrut.invalidate();
                // The right gap is computed the same way when any right-column feature is on.
                if (_mobilinkEnabled | _qanywhereEnabled | _remServersEnabled) {
                    if (gapWidth > 0) {
                        maxWidth = gapWidth;
                    } else {
                        maxWidth = 0;
                    }
                    if (rightExtraGap != 0) {
                        if (maxWidth < 10) {
                            maxWidth = 10;
                        }
                    }
                } else {
                    maxWidth = 0;
                }
                // The middle-right strut gets the computed width.
                gapDimension = new Dimension(maxWidth, 0);
                _midRightTopologyStrut.setPreferredSize(gapDimension);
                _midRightTopologyStrut.setMinimumSize(gapDimension);
                _midRightTopologyStrut.invalidate();
            }

            // Check for the insets and add the component to the panel
            if (_sqlRemoteEnabled) {
                // Insets are compared by reference; when they change, the node is added again,
                // which replaces its constraints in the GridBagLayout.
                if (_dbNodeGBC.insets != addInsets) {
                    _dbNodeGBC.insets = addInsets;
                    _topologyDiagramPanel.add(_dbNode, _dbNodeGBC);
                }
            } else if (_dbNodeGBC.insets != DBDiagramUtils.ZERO_INSETS) {
                _dbNodeGBC.insets = DBDiagramUtils.ZERO_INSETS;
            }
            // The mobilink node gets the 4-pixel bottom inset only when QAnywhere is shown below
            // it.
            if (_mobilinkEnabled) {
                if (_qanywhereEnabled) {
                    if (_mobilinkNodeGBC.insets != zeroInsets) {
                        _mobilinkNodeGBC.insets = zeroInsets;
                        _topologyDiagramPanel.add(_mobilinkNode,
                                                  _mobilinkNodeGBC);
                    }
                } else if (_mobilinkNodeGBC.insets !=
                           DBDiagramUtils.ZERO_INSETS) {
                    _mobilinkNodeGBC.insets = DBDiagramUtils.ZERO_INSETS;
                    _topologyDiagramPanel.add(_mobilinkNode, _mobilinkNodeGBC);
                }
            }
            // The QAnywhere node gets it only when the remote servers node is shown below it.
            if (_qanywhereEnabled) {
                if (_remServersEnabled) {
                    if (_qanywhereNodeGBC.insets != zeroInsets) {
                        _qanywhereNodeGBC.insets =
                            zeroInsets;
                        _topologyDiagramPanel.add(_qanywhereNode,
                                                  _qanywhereNodeGBC);
                    }
                } else if (_qanywhereNodeGBC.insets !=
                           DBDiagramUtils.ZERO_INSETS) {
                    _qanywhereNodeGBC.insets =
                            DBDiagramUtils.ZERO_INSETS;
                    _topologyDiagramPanel.add(_qanywhereNode, _qanywhereNodeGBC);
                }
            }

            // Lays out the new sizes, repaints the lines and refits the divider.
            validate();
            _topologyDiagramPanel.repaint();
            updateDividerLocation();
            // Cleared so the next call skips the layout unless a step marks it again.
            _topologyNeedsUpdate = false;
        }
        // Only the last step of the chain passes true.
        if (finished) {
            // A saved state for this database is applied once the panels it refers to exist.
            if (_stateInfoToRestore != null) {
                restoreStateInfo();
            }
            // Ends the chain: clears anything not refreshed, sets the header icon and restores the
            // cursor.
            stopRefreshAll();
        }
        // Keeps every node's enabled state in step with the flags.
        enableTopologyNodes();
    }

    /**
     * Enables each existing node when its feature is on; null checks cover nodes created on demand
     * and a released panel.
     */
    private void enableTopologyNodes() {
        if (_arbiterNode != null) {
            _arbiterNode.setEnabled(_mirroringEnabled);
        }
        if (_mirrorNode != null) {
            _mirrorNode.setEnabled(_mirroringEnabled);
        }
        if (_mobilinkNode != null) {
            _mobilinkNode.setEnabled(_mobilinkEnabled);
        }
        if (_qanywhereNode != null) {
            _qanywhereNode.setEnabled(_qanywhereEnabled);
        }
        if (_remServersNode != null) {
            _remServersNode.setEnabled(_remServersEnabled);
        }
        if (_sqlRemoteNode != null) {
            _sqlRemoteNode.setEnabled(_sqlRemoteEnabled);
        }
    }

    /**
     * Refresh the connection statistics information and update panels
     */
    private void refreshUsers() {
        // Reads the connection count, the recent transaction times and the blocked connections,
        // then queues refreshMirroring.
        Object[][] rows = null;
        // Stopped panels do nothing and do not continue the chain.
        if (_isStopped) {
            return;
        }
        // Clears the tables and labels first.
        clearUsers();
        try {
            // Counts every connection listed by sa_conn_info.
            rows = _client.executeSQL(this,"SELECT COUNT(*) FROM sa_conn_info()");
            // Any missing part of the result shows the unknown text.
            if (rows == null || rows.length < 1 || rows[0].length < 1 ||
                rows[0][0] == null) {
                _userCountLabel.setText(_unknownValueStr);
            } else {
                _userCountLabel.setText(String.valueOf(rows[0][0]));
            }
            // get 5 most recent transaction times
            rows = _client.executeSQL(this,
                        "SELECT Userid, t1.Number, CAST ( Value AS DATETIME ) " +
                        "FROM sa_conn_info() t1 INNER JOIN sa_conn_properties() t2 " +
                        "ON t1.Number = t2.Number " +
                        "WHERE PropName = 'LastReqTime' AND Value <> '' " +
                        "ORDER BY Value");
            // No rows means no request times were recorded.
            if (rows == null) {
                _transTimesLabel.setText(bundle.getString("NO_TRANSACTION_TIMES"));
            } else {
                // Only the first five rows are shown; the third column becomes whole seconds since
                // that time, e.g. a request 90,500 ms ago shows "90" because integer division
                // truncates.
                final int maxTransactionCount = 5;
                final int rowCount = Math.min(rows.length,maxTransactionCount);
                for (int i = 0; i < rowCount; i++) {
                    final String[] transRow = new String[3];
                    transRow[0] = rows[i][0].toString();    // userid
                    transRow[1] = rows[i][1].toString();    // number
                    final Object colThreeObj = rows[i][2];
                    // Only a Timestamp can be turned into elapsed seconds; anything else shows the
                    // error text.
                    if (colThreeObj instanceof Timestamp) {
                        final long lastTransactionValue =
                                ((Timestamp) colThreeObj).getTime();
                        final long now = System.currentTimeMillis();
                        // The time is compared with this machine's clock.
                        final long diff = (now - lastTransactionValue)/1000;
                        transRow[2] = Long.toString(diff);   // last transaction time
                    } else {
                        transRow[2] = bundle.getString("ERROR_GETTING_VALUE");
                    }
                    _transTimesTableModel.add(transRow, false);
                }
                // With no row limit, all five rows are shown without a half row; e.g. 5 rows of 16
                // pixels make 80.
                resizeTable(_transTimesTable, Integer.MAX_VALUE);
                // The heading includes the row limit.
                _transTimesLabel.setText(
                    bundle.getFormatted("TRANSACTION_TIMES", Integer.toString(maxTransactionCount)));
                _transTimesScrollPane.setVisible(true);
            }
            // get blocking connections
            rows = _client.executeSQL(this,
                "SELECT B.Userid, B.Number, " +
                "(SELECT A.Userid FROM sa_conn_info() A WHERE A.Number = B.BlockedOn) " +
                "FROM sa_conn_info() B WHERE B.BlockedOn <> 0");
            // No rows means no blocked connections and no warning.
            if (rows == null) {
                _blockedConnCountLabel.setText("0");
            } else {
                // Any blocked connection is a warning: the count is shown, the row becomes a link
                // and the table is filled.
                final String rowCountStr = Integer.toString(rows.length);
                _blockedConnCountLabel.setText(rowCountStr);
                // The count appears in the panel warning text.
                _atLeastOneWarning = true;
                _usersPanel.addWarning(bundle.getFormatted(
                                         "BLOCKED_CONNS_WARNING", rowCountStr));
                showWarningHack(_blockedConnCountDesc,_blockedConnCountLabel);
                // Type 6 is not one of the codes handled by showItemDialog or
                // showItemNotFoundDialog.
                final ClientNotifier notifier
                        = new ClientNotifier(_client, this,
                                          6, "",
                                          null);
                _clientNotifiers.add(notifier);
                _blockedConnsClickPanel.addActionListener(notifier);
                _blockedConnsClickPanel.setEnabled(true);
                _blockedConnsClickPanel.setShowBorder(true);
                // Each row holds the user, connection number and the user it is blocked on.
                for (int i = 0; i < rows.length; i++) {
                    final String[] blockedRow = new String[3];
                    blockedRow[0] = rows[i][0].toString();
                    blockedRow[1] = rows[i][1].toString();
                    blockedRow[2] = rows[i][2].toString();
                    _blockedConnsTableModel.add(blockedRow, false);
                }
                // Shows at most five rows plus half a row.
                resizeTable(_blockedConnsTable, 5);
                _blockedConnsScrollPane.setVisible(true);
            }

            // continue with the mirroring info later on the event thread
            SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        refreshMirroring();
                    }
                });
        } catch (SQLException e) {
            // A query error ends the chain.
            handleSQLException(e, false);
            stopRefreshAll();
        }
    }

    /**
     * Compute the preferredScrollableViewportSize of the table so the
     * width is 300px and it shows all its rows, or maxRows and a half
     * row if it has more than maxRows rows.
     */
    private void resizeTable(JTable table, int maxRows) {
        // Sets the viewport to 300 pixels wide and tall enough for all rows, or for maxRows and a
        // half when there are more; e.g. 8 rows of 16 pixels with a limit of 5 give 16 * 5 + 8 =
        // 88.
        final int rows = table.getRowCount();
        final int rowHeight = table.getRowHeight();
        final int height;
        // The half row shows that the table scrolls.
        if (rows > maxRows) {
            height = (rowHeight * maxRows) + (rowHeight/2);
        } else {
            height = (rowHeight * rows);
        }
        // The width is fixed; the scroll pane handles wider content.
        table.setPreferredScrollableViewportSize(new Dimension(300, height));
    }

    /**
     * Restore the client diagram state based on _stateInfoToRestore.
     */
    private void restoreStateInfo() {
        // Called from refreshTopology at the end of the chain once a matching state was found.
        _statisticsPanel.setCollapsed(_stateInfoToRestore.wasStatisticsPanelCollapsed);
        _dbspacesPanel.setCollapsed(_stateInfoToRestore.wasDbspacesPanelCollapsed);
        // Collapse states are applied only to panels that exist now.
        if (_logsPanel != null) {
            _logsPanel.setCollapsed(_stateInfoToRestore.wasLogsPanelCollapsed);
        }
        _usersPanel.setCollapsed(_stateInfoToRestore.wasUsersPanelCollapsed);
        if (_mirroringPanel != null) {
            _mirroringPanel.setCollapsed(_stateInfoToRestore.wasMirroringPanelCollapsed);
        }
        if (_remServersPanel != null) {
            _remServersPanel.setCollapsed(_stateInfoToRestore.wasRemServersPanelCollapsed);
        }
        if (_mlServerPanel != null) {
            _mlServerPanel.setCollapsed(_stateInfoToRestore.wasMLServerPanelCollapsed);
        }
        if (_sqlRemotePanel != null) {
            _sqlRemotePanel.setCollapsed(_stateInfoToRestore.wasSQLRemotePanelCollapsed);
        }
        // Saved ML server results are replayed only if the panel exists, the saved view had
        // refreshed it and no refresh ran yet in this panel; errors from the replay are ignored.
        if (_mlServerPanel != null && _stateInfoToRestore.wasMLServerRefreshed &&
            _mlServerRefreshStarted == false) {
            _mlServerRefreshStarted = true;
            try {
                refreshMLServer(_stateInfoToRestore.tableOwnersHM,
                                _stateInfoToRestore.resultsHM);
            } catch (SQLException e) {
                // ignored
            }
        }

        // The divider goes back to where the user left it.
        _splitPane.setDividerLocation(_stateInfoToRestore.splitPaneDividerLocation);

        // Laid out before setting scroll values, so the scroll bars reflect the restored sizes.
        validate();
        // Scroll values are applied only to bars that are visible now.
        if (_detailsScrollPane.getHorizontalScrollBar().isVisible()) {
            _detailsScrollPane.getHorizontalScrollBar().setValue(_stateInfoToRestore.detailsHSBValue);
        }
        if (_detailsScrollPane.getVerticalScrollBar().isVisible()) {
            _detailsScrollPane.getVerticalScrollBar().setValue(_stateInfoToRestore.detailsVSBValue);
        }
        if (_leftScrollPane.getVerticalScrollBar().isVisible()) {
            _leftScrollPane.getVerticalScrollBar().setValue(_stateInfoToRestore.leftVSBValue);
        }
        // Released and cleared so the state is applied only once.
        _stateInfoToRestore.releaseResources();
        _stateInfoToRestore = null;
    }

    /**
     * Use the collapsible panel's location to scroll it in view.
     */
    private void scrollToCollapsiblePanel(DBDiagramCollapsiblePanel panel) {
        // Scrolls the details pane so the given collapsible panel is visible.
        Rectangle rect = new Rectangle();
        // Validating first gives up-to-date bounds for a panel that was just expanded.
        _detailsScrollPane.validate();
        // The bounds are relative to _collapsiblePanelsPanel, the panel's parent, which is the
        // component asked to scroll.
        panel.getBounds(rect);
        // The scroll pane moves so that rectangle is in view.
        _collapsiblePanelsPanel.scrollRectToVisible(rect);
    }

    /**
     * Show the red light icon at the top if a warning was found,
     * otherwise the green light icon.
     *
     * @param warningFound true if warning was found
     */
    private void setShowWarningAtTop(boolean warningFound) {
        // The red icon shows after any refresh step marked a warning; the green one after a clean
        // start.
        if (warningFound) {
            _detailsLabel.setIcon(_redLightIcon);
        } else {
            _detailsLabel.setIcon(_greenLightIcon);
        }
    }

    /**
     * Populate the tree and detail info panel with static database properties
     */
    private void showStaticInfo() throws SQLException {
        // Index of LogMirrorName in the property list below.
        final int LOG_MIRROR_INDEX = 10;
        // All static properties are read in one query; the third entry "N" means a missing value
        // shows the error text, "Y" that it comes back as null.
        String[][] stringArray = {
            {"DB_PROPERTY", "Name", "N"},
            {"DB_PROPERTY", "AlternateServerName", "Y"},
            {"DB_PROPERTY", "PageSize", "Y"},
            {"PROPERTY", "ProductVersion", "N"},
            {"PROPERTY", "PlatformVer", "N"},
            {"PROPERTY", "MachineName", "N"},
            {"CONNECTION_PROPERTY", "ServerPort", "N"},
            {"PROPERTY", "MaxConnections", "N"},
            {"DB_PROPERTY", "File", "Y"},
            {"DB_PROPERTY", "LogName", "Y"},
            {"DB_PROPERTY", "LogMirrorName", "Y"},
            {"DB_PROPERTY", "ArbiterState", "Y"}};
        // ************* IF THIS STRING ARRAY IS UPDATED THEN LOG_MIRROR_INDEX NEEDS
        //   TO BE UPDATED. *********************
        try {
            // Throws on a database error; refreshAll shows it and ends the refresh.
            String[] propArray = getProperties(stringArray);

            // name - used as a unique key when restoring state info
            _dbName = propArray[0];
            // The full name also goes into the tooltip in case the label is cut.
            _dbNameLabel.setText(_dbName);
            _dbNameLabel.setToolTipText(_dbName);
            // The database node is created only now that the name is known.
            createDatabaseNode(_dbName);
            _dbNode.boldFont();
            _dbNode.increaseFontSize(1.0F);
            // Looks for a saved state for this database name and takes it out of the shared list,
            // so only one panel restores it; refreshTopology applies it at the end of the chain.
            for (Iterator<StateInfo> it = _stateInfoList.iterator(); it.hasNext();) {
                StateInfo stateInfo = it.next();
                if (stateInfo.dbName.equals(_dbName)) {
                    _stateInfoToRestore = stateInfo;
                    it.remove();  // remove from list since we found it
                    break;
                }
            }
            // The alternate name row is shown only when the property has a value.
            Object obj = propArray[1];
            if (obj != null) {
                _alternateNameDesc.setVisible(true);
                _alternateNameLabel.setVisible(true);
                _alternateNameLabel.setText(obj.toString());
                _alternateNameLabel.setToolTipText(obj.toString());
            }
            obj = propArray[2];
            // A missing page size shows an empty label.
            if (obj == null) {
                _pageSizeLabel.setText("");
            } else {
                try {
                    // Parsed as an int and formatted as a size, e.g. 4096 gives the kilobyte
                    // pattern with 4.0; a value that does not parse leaves the label empty.
                    final long bytes = Integer.parseInt(obj.toString());
                    _pageSizeLabel.setText(formatFreeSpace(bytes));
                } catch (NumberFormatException nfe) {
                    _pageSizeLabel.setText("");
                }
            }
            // Version, platform and host name are shown as read.
            _versionLabel.setText(propArray[3]);
            obj = propArray[4];
            // The platform text is later used by refreshDbspaces to tell the operating system.
            _platformLabel.setText((String) obj);
            _platformLabel.setToolTipText((String) obj);
            obj = propArray[5];
            _hostNameLabel.setText((String) obj);
            _hostNameLabel.setToolTipText((String) obj);
            obj = propArray[6];
            // ServerPort "0" is shown as the no TCP/IP text.
            if (obj.equals("0")) {
                // no tcp/ip connections
                _portLabel.setText(bundle.getString("NOT_TCPIP_CONNECTION"));
            } else {
                _portLabel.setText(obj.toString());    // should return a String
            }
            // The web ports come from the server command line, not from a property.
            obj = getWebServerPort();
            if (obj != null) {
                _webPortLabel.setText(obj.toString());
            } else {
                // not a web server
                _webPortLabel.setText(bundle.getString("NOT_WEB_SERVER"));
            }
            // Set connections values
            _maxConnsLabel.setText(propArray[7]);

            // The directory is cut after the last backslash, or the last slash when there is none,
            // keeping the separator; e.g. c:\db\demo.db gives c:\db\ and demo.db gives an empty
            // string.
            obj = propArray[8];
            if (obj != null) {
                int index = obj.toString().lastIndexOf('\\');
                if (index == -1) {
                    index = obj.toString().lastIndexOf('/');
                }
                if (index == -1) {
                    _mainDirectory = "";
                } else {
                    _mainDirectory = obj.toString().substring(0, index+1);
                }
            }
            // A log name creates the logs panel and turns the log feature on.
            obj = propArray[9];
            if (obj != null) {
                // The panel is created only once; later refreshes reuse it.
                if (_logsPanel == null) {
                    createLogsPanel();
                }
                _logEnabled = true;
                String logName = obj.toString();
                _logFileLabel.setText(logName);
                _logFileLabel.setToolTipText(logName);

                obj = propArray[LOG_MIRROR_INDEX];
                // No mirror log hides its rows and leaves the mirror log feature off.
                if (obj == null) {
                    _mirrorLogDesc.setText(bundle.getString("NO_MIRROR_LOG"));
                    _mirrorLogFileDesc.setVisible(false);
                    _mirrorLogFileLabel.setVisible(false);
                    _mirrorLogSpaceDesc.setVisible(false);
                    _mirrorLogSpaceClickPanel.setVisible(false);
                } else {
                    _mirrorLogEnabled = true;
                    logName = obj.toString();
                    _mirrorLogFileLabel.setText(logName);
                    _mirrorLogFileLabel.setToolTipText(logName);
                }
            }

            // An ArbiterState value means mirroring is configured.
            if (propArray[11] != null) {  //ArbiterState in Database
                if (_mirroringPanel == null) {
                    createMirroringPanel();
                    _topologyNeedsUpdate = true;
                }
                _mirroringEnabled = true;
                // Reads the names and the state file from the server command line.
                showStaticMirroringInfo();
            }

            // Static info is read only once per panel; refreshAll checks this flag.
            _staticInfoShown = true;
        } finally {
            // Runs even after an error so the split pane fits whatever labels were set.
            updateDividerLocation();
        }
    }

    // Returns the web server's (port #, protocol) pairs from the server
    // command line, or null if no HTTP or HTTPS protocol is given.
    private String getWebServerPort() throws SQLException {
        // Contains (port #, protocol) pairs.
        StringBuilder helpProtocols = new StringBuilder();
        // No command line means no web port can be found.
        Object commandLine = getProperty("PROPERTY", "CommandLine");
        if (commandLine == null) {
            return null;
        }
        // Get a CommandLineOption[] for everything in the command line
        // that matches one of our option metadata.
        String[] args = CommandLineParser.split(commandLine.toString());
        // Options with ID 99 are skipped below; the others are read as chains of protocol entries.
        CommandLineOptionMetaData[] metaData = { new CommandLineOptionMetaData("xs", 5, 0),
                                      new CommandLineOptionMetaData("", 6, 99) };
        // Parses only options that match the metadata given.
        CommandLineOption[] options = CommandLineParser.parse("dbdiagram", args, metaData);

        // Skip the database file option.
        if (options != null) {
            // A null result means no matching option.
            for (int i = 0; i < options.length; i++) {
                if (options[i].getID() == 99)
                    continue;
                // Each option is a chain of ProtocolOption entries; every http or https entry adds
                // "port (HTTP)" or "port (HTTPS)", with 80 and 443 as defaults, joined by commas;
                // e.g. an http entry without a port and an https entry with port 8443 give "80
                // (HTTP), 8443 (HTTPS)".
                for (ProtocolOption po = ((ProtocolOption) (Object) options[i]); po != null; po = po.getNextProtocol()) {
                    String protocolName = po.getProtocolName();
                    String port = null;
                    // The first parameter named port, ignoring case, is used.
                    for (int j = 0; j < po.getParameterCount(); j++) {
                        if (po.getParameterName(j).equalsIgnoreCase("port")) {
                            port = po.getParameterValue(j);
                            break;
                        }
                    }
                    // Other protocols add nothing.
                    if (protocolName.equalsIgnoreCase("http")) {
                        // Avoid ", " at first iteration.
                        if (helpProtocols.length() > 0) {
                            helpProtocols.append(", ");
                        }
                        // Use the default port if none is specified.
                        if (port == null) port = "80";
                        helpProtocols.append(port);
                        helpProtocols.append(" (HTTP)");
                    }
                    else if (protocolName.equalsIgnoreCase("https")) {
                        // Avoid ", " at first iteration.
                        if (helpProtocols.length() > 0) {
                            helpProtocols.append(", ");
                        }
                        // Use the default port if none is specified.
                        if (port == null) port = "443";
                        helpProtocols.append(port);
                        helpProtocols.append(" (HTTPS)");
                    }
                }
            }
        }

        // No http or https entry means no web server.
        if (helpProtocols.length() == 0) return null;

        return helpProtocols.toString();
    }

    private void showStaticMirroringInfo() throws SQLException {

        // Stays null unless a -xp argument is found.
        String[] mirroringOptions = null;

        // Retrieve the command line options.
        Object commandLine = getProperty("PROPERTY", "CommandLine");
        // Without a command line the names stay unknown.
        if (commandLine == null) return;

        // Splits the command line into arguments.
        String[] args = CommandLineParser.split(commandLine.toString());

        // Flags for lines already found.
        boolean arbiterLineFound = false;
        boolean mirrorLineFound = false;
        boolean primaryNameLineFound = false;
        boolean primaryStateFileLineFound = false;
        boolean mirroringLineFound = false;

        // Read the command line.
        for (int i = 0; i < args.length - 1; i++) {
            // Scans argument pairs: -n gives the primary name, -xf the state file and -xp the
            // mirroring options; each is taken once, its value skipped with i++, and the loop ends
            // when all three are found. Stopping at args.length - 1 keeps args[i + 1] in range.
            if (!primaryNameLineFound && args[i].equalsIgnoreCase("-n")) {
                String primaryName = args[i+1];
                _primaryNameLabel.setText(primaryName);
                _primaryNameLabel.setToolTipText(primaryName);
                primaryNameLineFound = true;
                i++;
            }
            else if (!primaryStateFileLineFound && args[i].equalsIgnoreCase("-xf")) {
                String primaryStateFileStr = args[i+1];
                // A relative state file is resolved against the database directory for
                // refreshMirroring to read.
                _stateFile = new File(primaryStateFileStr);
                // The label shows the path as given; the field holds the resolved one.
                if (!_stateFile.isAbsolute()) {
                    _stateFile = new File(_mainDirectory+primaryStateFileStr);
                }
                _primaryStateFileLabel.setText(primaryStateFileStr);
                _primaryStateFileLabel.setToolTipText(primaryStateFileStr);
                primaryStateFileLineFound = true;
                i++;
            }
            else if (!mirroringLineFound && args[i].equalsIgnoreCase("-xp")) {
                String mirroringStr = args[i+1];
                // The -xp value is split into separate protocol entries.
                mirroringOptions = DBDiagramUtils.splitMirroringOptions(mirroringStr);
                mirroringLineFound = true;
                i++;
            }
            // Stops scanning once all three options are found.
            if (primaryNameLineFound && primaryStateFileLineFound && mirroringLineFound) {
                break;
            }
        }

        // Read the mirroring options.
        if (mirroringLineFound) {
            // Each entry is parsed as a protocol option; names matching partner.? give the mirror
            // name from ENG and names matching arbiter.? the arbiter name; e.g. "partner2" matches
            // but "partners1" does not.
            for (int i = 0; i < mirroringOptions.length; i++) {
                // The first argument 0 is passed as is to the parser.
                ProtocolOption mirroringOption = CommandLineParser.parseComlinks(0, mirroringOptions[i]);
                String protocolName = mirroringOption.getProtocolName();
                // The partner entry also sets the intro text, which needs both the database and
                // mirror names.
                if (protocolName.matches("partner.?")) {
                    String mirrorEng;
                    // The mirror name is listed as parameter ENG=<MIRROR_SERVER_NAME>.
                    for (int j = 0; j < mirroringOption.getParameterCount(); j++) {
                        if (mirroringOption.getParameterName(j).equalsIgnoreCase("ENG")) {
                            mirrorEng = mirroringOption.getParameterValue(j);
                            _mirrorNameLabel.setText(mirrorEng);
                            _mirrorNameLabel.setToolTipText(mirrorEng);
                            // The mirror node's second line shows the mirror server name.
                            _mirrorNode.setLine2Text(mirrorEng);
                            mirrorLineFound = true;
                            // Now the text in the mirroring label can be set.
                            _mirroringLabel.setText(bundle.getFormatted("MIRRORING_INTRO", _dbName, mirrorEng));
                            break;
                        }
                    }
                }
                else if (protocolName.matches("arbiter.?")) {
                    // The arbiter entry sets the arbiter name and node line.
                    String arbiterEng;
                    // The arbiter name is listed as parameter ENG=<ARBITER_NAME>.
                    for (int j = 0; j < mirroringOption.getParameterCount(); j++) {
                        if (mirroringOption.getParameterName(j).equalsIgnoreCase("ENG")) {
                            arbiterEng = mirroringOption.getParameterValue(j);
                            _arbiterNameLabel.setText(arbiterEng);
                            _arbiterNameLabel.setToolTipText(arbiterEng);
                            _arbiterNode.setLine2Text(arbiterEng);
                            arbiterLineFound = true;
                            break;
                        }
                    }
                }
            }
            // A missing name shows the error text on the node.
            if (!arbiterLineFound) {
                _arbiterNode.setLine2Text(bundle.getString("ERROR_GETTING_VALUE"));
            }
            if (!mirrorLineFound) {
                _mirrorNode.setLine2Text(bundle.getString("ERROR_GETTING_VALUE"));
            }
        }

        // Mirroring may have been enabled, so the mirroring topology node
        // may need to be enabled.
        enableTopologyNodes();
    }

    // This dialog is shown for missing properties; e.g., a missing dbspace.
    void showItemNotFoundDialog(int type, String name) {
        // Maps the missing-item type codes this class gives its notifiers, 3 for a dbspace and 7
        // for a remote server, to a message; other codes show nothing.
        String message;
        switch (type) {
            case 3:
                message = bundle.getFormatted("DBSPACE_NOT_FOUND_DIALOG", name);
                break;
            case 7:
                message = bundle.getFormatted("REMOTE_SERVER_NOT_FOUND_DIALOG", name);
                break;
            default:
                return;
        }
        // Shown over this panel.
        SybOptionPane.showMessageDialog(this, message);
    }

    // This dialog gives extra information on why a property window
    // is showing a warning; e.g., if a dbspace is full.
    void showItemDialog(int type, String name, String details[]) {
        // Codes 2, 4 and 5 build a low-space message from details[0] to details[2], the free
        // space, total space and percent free set by refreshDbspaces and refreshLogs; codes 8 and
        // 9 need no details; other codes show nothing.
        String message;
        switch (type) {
            case 2:
                // The message joins the item text and the two detail lines.
                message = bundle.getFormatted("LOW_DBSPACE_SPACE_DIALOG", name) +
                          bundle.getFormatted("LOW_SPACE_DIALOG_ONE", details[0], details[1]) +
                          bundle.getFormatted("LOW_SPACE_DIALOG_TWO", details[2]);
                break;
            case 4:
                message = bundle.getFormatted("LOW_LOG_SPACE_DIALOG", name) +
                          bundle.getFormatted("LOW_SPACE_DIALOG_ONE", details[0], details[1]) +
                          bundle.getFormatted("LOW_SPACE_DIALOG_TWO", details[2]);
                break;
            case 5:
                // The 'name' parameter is the mirror name, for the
                // purpose of this dialog.
                message = bundle.getFormatted("LOW_MIRROR_SPACE_DIALOG", name) +
                          bundle.getFormatted("LOW_SPACE_DIALOG_ONE", details[0], details[1]) +
                          bundle.getFormatted("LOW_SPACE_DIALOG_TWO", details[2]);
                break;
            // The disconnect messages ignore name and details.
            case 8:
                message = bundle.getString("ARBITER_DISCONNECTED_DIALOG");
                break;
            case 9:
                message = bundle.getString("MIRROR_DISCONNECTED_DIALOG");
                break;
            default:
                return;
        }
        // Shown over this panel.
        SybOptionPane.showMessageDialog(this, message);
    }

    // Shows a warning across two labels: one with the warning icon and one
    // with the warning font, each with a border on its outer side.
    private void showWarningHack(JLabel warningLabel, JLabel warningFontLabel) {
        // Padding only on the outer side of each label makes the two labels look like one padded
        // link.
        EmptyBorder leftBorder = new EmptyBorder(2, 2, 2, 0);
        EmptyBorder rightBorder = new EmptyBorder(2, 0, 2, 2);
        warningLabel.setBorder(leftBorder);
        warningLabel.setCursor(DBDiagramUtils.getHandCursor());
        DBDiagramUtils.showWarning(warningLabel);
        warningFontLabel.setBorder(rightBorder);
        warningFontLabel.setCursor(DBDiagramUtils.getHandCursor());
        DBDiagramUtils.showWarningFont(warningFontLabel);
    }

    /**
     * Refuses while a refresh runs, after stop, or after release; otherwise marks the refresh as
     * running and shows progress.
     */
    private boolean startRefresh() {
        // Cannot start a new refresh if a refresh is already in progress,
        // if the stopped state is true, or if resources have already
        // been released.
        if (_isRefreshing || _isStopped || _resourcesReleased) {
            return false;
        }
        // Set the refreshing flag and change the cursor.
        _isRefreshing = true;
        // The ML server button is disabled so it cannot start a second refresh.
        if (_refreshMLServerButton != null) {
            _refreshMLServerButton.setEnabled(false);
        }
        _refreshingLabel.setText(bundle.getString("REFRESH_IN_PROGRESS"));
        // The wait cursor stays until stopRefresh.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        return true;
    }

    /**
     * Restores the cursor, shows the finish time and commits the connection.
     */
    private void stopRefresh() {
        // Restore the cursor and change the refreshing label.
        setCursor(null);
        // The label now shows when the refresh finished.
        _refreshingLabel.setText(bundle.getFormatted("LAST_UPDATED", _dateParser.format(new Date())));
        if (_refreshMLServerButton != null) {
            _refreshMLServerButton.setEnabled(true);
        }
        // Commit the connection; failures are ignored.
        try {
            // Ends the transaction used by the refresh queries.
            _client.commitConnection();
        } catch (SQLException se) {
        }
        // Reset the refreshing flag.
        _isRefreshing = false;
    }

    /**
     * Entry point of the refresh chain; a refused startRefresh means another refresh is already
     * running.
     */
    private void refreshAll() {
        // Start a refresh. If there is already one in progress, stop.
        if (!startRefresh()) {
            return;
        }

        // Reset the flags for "already cleared" state.
        _statisticsCleared = false;
        // Cleared flags are reset so stopRefreshAll knows which panels this chain has not yet
        // cleared.
        _dbspacesCleared = false;
        _logsCleared = false;
        _usersCleared = false;
        _mirroringCleared = false;
        _remServersCleared = false;
        _sqlRemoteCleared = false;

        // Call the appropriate refresh methods.
        try {
            // Static properties are read only on the first refresh of this panel.
            if (!_staticInfoShown) {
                showStaticInfo();
            }
            refreshDynamicInfo();
        } catch (SQLException se) {
            handleSQLException(se, true);
            stopRefreshAll();
        }
    }

    /**
     * Ends the refresh: clears every panel this chain did not clear, sets the header icon for any
     * warning and restores the cursor.
     */
    private void stopRefreshAll() {
        // If resources have already been released, then simply return.
        if (_resourcesReleased) {
            return;
        }

        // Clear all resources that have not yet been cleared.
        if (!_statisticsCleared) { clearStatistics(); }
        if (!_dbspacesCleared) { clearDbspaces(); }
        // Logs and mirroring are cleared only when their features are on.
        if (!_logsCleared &&_logEnabled) { clearLogs(); }
        if (!_usersCleared) { clearUsers(); }
        // Mirroring is cleared only when it is enabled.
        if (!_mirroringCleared && _mirroringEnabled) { clearMirroring(); }
        if (!_remServersCleared) { clearRemServers(); }
        if (!_sqlRemoteCleared) { clearSQLRemote(); }

        // If any warning was shown, then show the warning at the top of
        // the panel.
        if (_atLeastOneWarning) {
            // This only turns the icon red; refreshDynamicInfo resets it to green at the start of
            // the next chain.
            setShowWarningAtTop(true);
        }

        // Update the divider location if the topology has been enabled.
        if (_topologyNeedsUpdate) {
            // Refits the divider if the topology changed during the chain.
            updateDividerLocation();
        }

        // Stops the cursor and progress text in every case.
        stopRefresh();
    }

    /**
     * An enabled feature node toggles its panel; a disabled one asks the client for a help topic
     * with a number per node. The mobilink and QAnywhere nodes both toggle the shared ML server
     * panel.
     */
    private void topologyNodeClicked(ActionEvent evt) {
        if ((_arbiterNode != null) && _arbiterNode.isActionSource(evt)) {
            if (_mirroringEnabled) {
                _mirroringPanel.toggleCollapsedState();
            }
            else {
                // Mirroring off means the panel does not exist, so help is shown instead.
                _client.showHelp(this, 101);
            }
        }
        else if ((_mirrorNode != null) && _mirrorNode.isActionSource(evt)) {
            if (_mirroringEnabled) {
                _mirroringPanel.toggleCollapsedState();
            }
            else {
                _client.showHelp(this, 102);
            }
        }
        else if ((_mobilinkNode != null) && _mobilinkNode.isActionSource(evt)) {
            // The mobilink node opens the ML server panel.
            if (_mobilinkEnabled) {
                _mlServerPanel.toggleCollapsedState();
            }
            else {
                _client.showHelp(this, 103);
            }
        }
        else if ((_qanywhereNode != null) && _qanywhereNode.isActionSource(evt)) {
            if (_qanywhereEnabled) {
                _mlServerPanel.toggleCollapsedState();
            }
            else {
                _client.showHelp(this, 104);
            }
        }
        else if ((_remServersNode != null) && _remServersNode.isActionSource(evt)) {
            if (_remServersEnabled) {
                _remServersPanel.toggleCollapsedState();
            }
            else {
                _client.showHelp(this, 105);
            }
        }
        else if ((_sqlRemoteNode != null) && _sqlRemoteNode.isActionSource(evt)) {
            if (_sqlRemoteEnabled) {
                _sqlRemotePanel.toggleCollapsedState();
            }
            else {
                _client.showHelp(this, 106);
            }
        }
    }

    // Resets the split pane so the left pane gets at least its preferred size.
    private void updateDividerLocation() {
        // Setting the left scroll pane's minimum to its preferred size before
        // resetToPreferredSizes keeps the divider from squeezing the left side below its content
        // width.
        _leftScrollPane.setMinimumSize(_leftScrollPane.getPreferredSize());
        _splitPane.resetToPreferredSizes();
    }

    // Cancels a print job.
    public void cancelPrint() {
        // Cancels the print thread and releases the printing panel; does nothing if no print was
        // started.
        if (_printJobThread != null) {
            _printJobThread.cancel();
            releasePrintingPanel();
        }
    }

    /**
     * True only while a print thread exists and is busy.
     */
    public boolean isPrinting() {
        return (_printJobThread != null) && _printJobThread.isBusy();
    }

    /* Printing operations. */
    void preparePrintingPanel(Graphics pGraphics) {

        // Measures fonts with the printer Graphics; createPrintingLabel needs these metrics.
        _printingTextMetrics = pGraphics.getFontMetrics(_printingTextFont);
        _printingTitleMetrics = pGraphics.getFontMetrics(_printingTitleFont);
        _printingHeaderMetrics = pGraphics.getFontMetrics(_printingHeaderFont);
        _printingWarningMetrics = pGraphics.getFontMetrics(_printingWarningFont);

        // Every section is added to this panel at an absolute y, top to bottom.
        _printingPanel = new PrintingPaginatedPanel();

        /***** THE STATIC INFO PORTION *****/

        int i = 0, j; // i == width, j = height.
        // A 5-pixel margin; the 20-pixel gap between sections is written as globalStartY<<2.
        int globalStartX = 5;
        int globalStartY = 5;

        PrintingPanel staticPanel = new PrintingPanel();

        // The second argument 5 selects the title style in createPrintingLabel.
        PrintingLabel titleLabel = createPrintingLabel(_panelTitle, globalStartX);

        // Top of the table, below the title.
        int tableTop = titleLabel.getHeight() + (globalStartY<<2);

        // First column of static info.
        int gsx = globalStartX + 1; // 6 == border + buffer
        // The static info box starts 20 pixels below the title, with 6 more pixels for the border
        // and a margin.
        int gsy = tableTop + 1 + globalStartY;

        // First column of static info
        PrintingComponent pc = createStaticInfoPrintPanel(pGraphics, 360);
        // The left column of the box holds the static info, limited to 360 pixels.
        pc.setLocation(gsx, gsy);
        staticPanel.add(pc);

        // The box width starts with the static info column.
        i += pc.getWidth();

        // Second column of static info - Features
        PrintingComponent wrapperFeaturePanel = createFeaturesPrintPanel();

        // Minimum
        // border + left buffer + 3 (scroll bar) + featurePanel + right buffer
        // + border
        i += (wrapperFeaturePanel.getWidth() + 3 + 20);
        // The box is at least 800 wide; e.g. a 300-wide static column and 250-wide features give
        // 300 + 250 + 23 = 573, raised to 800.
        i = Math.max(i, 800);

        // The features are right-aligned; e.g. an 800 box with 250-wide features puts them at x =
        // 800 - 1 - 5 - 250 = 544.
        gsx = i-1-globalStartX-wrapperFeaturePanel.getWidth();
        wrapperFeaturePanel.setLocation(gsx, gsy);
        staticPanel.add(wrapperFeaturePanel);

        // The title is centered over the static panel.
        titleLabel.setX((i - titleLabel.getWidth())/2);
        // The title is centered over the box width.
        staticPanel.add(titleLabel);

        // Now make lines for the table
        j = staticPanel.getHeight();
        // The box bottom sits below the taller column plus a margin.
        j += globalStartY + 1;

        // top
        staticPanel.add(new PrintingLine(0, tableTop, i-1, tableTop));
        // left
        staticPanel.add(new PrintingLine(0, tableTop, 0, j));
        // right
        staticPanel.add(new PrintingLine(i-1, tableTop, i-1, j));
        // bottom
        staticPanel.add(new PrintingLine(0, j, i-1, j));
        // middle
        gsx -= (globalStartX+1);
        // The middle divider sits 6 pixels left of the features; e.g. 544 - 6 = 538.
        staticPanel.add(new PrintingLine(gsx, tableTop, gsx, j));

        // The box is the first block on the first page.
        _printingPanel.add(staticPanel);

        PrintingComponent pcPrinting;

        /***** THE DETAILS PANE *****/

        j += globalStartY<<2;

        // The details header prints as the live Swing label, with its current icon.
        pcPrinting = new PrintingJCWrapper(_detailsLabel);
        pcPrinting.setY(j);
        _printingPanel.add(pcPrinting);

        // The on-screen label's height sets the gap to the first section.
        j += _detailsLabel.getHeight();
        j += globalStartY<<2;

        /****** THE STATISTICS PANE ******/

        pcPrinting = createStatisticsPrintPanel(pGraphics, i);
        // Every section gets the box width i as its available width.
        pcPrinting.setY(j);
        _printingPanel.add(pcPrinting);

        j += pcPrinting.getHeight();
        j += globalStartY<<2;

        /****** THE DBSPACES PANE ******/

        pcPrinting = createDbspacesPrintPanel(pGraphics, i);
        // The dbspaces section always prints, even with no rows.
        pcPrinting.setY(j);
        _printingPanel.add(pcPrinting);

        j += pcPrinting.getHeight();

        /******* THE LOG PANE **********/
        if (_logEnabled) {
            // The logs section prints only when the database has a log.
            j += globalStartY<<2;

            // Placed 20 pixels below the previous section.
            pcPrinting = createLogsPrintPanel(pGraphics, i);
            pcPrinting.setY(j);
            _printingPanel.add(pcPrinting);
            j += pcPrinting.getHeight();
        }

        // The users section always prints.
        j += globalStartY<<2;

        /***** THE USERS PANE *****/

        pcPrinting = createUsersPrintPanel(pGraphics, i);
        pcPrinting.setY(j);
        _printingPanel.add(pcPrinting);

        j += pcPrinting.getHeight();

        // REMOTE PANES

        if (_mirroringEnabled) {
            // Optional sections print only when their features are on.
            j += (globalStartY<<2);

            pcPrinting = createMirroringPrintPanel(pGraphics, i);
            pcPrinting.setY(j);
            _printingPanel.add(pcPrinting);
            j += pcPrinting.getHeight();
        }

        if (_remServersEnabled) {
            j += (globalStartY<<2);

            pcPrinting = createRemServersPrintPanel(pGraphics, i);
            pcPrinting.setY(j);
            _printingPanel.add(pcPrinting);
            j += pcPrinting.getHeight();
        }

        // The ML server section prints when its panel exists and is visible.
        if ((_mlServerPanel != null) && _mlServerPanel.isVisible()) {
            j += (globalStartY<<2);

            pcPrinting = createMLServerPrintPanel(pGraphics, i);
            pcPrinting.setY(j);
            _printingPanel.add(pcPrinting);
            j += pcPrinting.getHeight();
        }

        // SQL remote users print last.
        if (_sqlRemoteEnabled) {
            j += (globalStartY<<2);

            pcPrinting = createSQLRemotePrintPanel(pGraphics, i);
            pcPrinting.setY(j);
            _printingPanel.add(pcPrinting);
        }
    }

    /**
     * Calls PrintingPaginatedPanel.releaseResources() and sets the printing
     * font metrics to null.
     */
    void releasePrintingPanel() {
        // Drops the printing panel and metrics; the next print callback builds a new one.
        if (_printingPanel != null) {
            _printingPanel.releaseResources();
            _printingPanel = null;
        }
        _printingTextMetrics = null;
        _printingTitleMetrics = null;
        _printingHeaderMetrics = null;
        _printingWarningMetrics = null;
    }

    /**
     * Returns the scale factor for printing. If <code>isFitToPage</code> is
     * true, the whole print panel fits on one page; else its width fits on
     * a page, unless the minimum page height would then exceed the page
     * height.
     */
    double getScaleToFitPage(double pageWidth, double pageHeight, boolean isFitToPage) {
        // Fit to page scales by the smaller of the width and height ratios; e.g. an 800 x 2000
        // panel on a 540 x 720 page gives min(0.675, 0.36) = 0.36.
        if (isFitToPage) {
            return Math.min(pageWidth  / _printingPanel.getWidth(),
                            pageHeight / _printingPanel.getHeight());
        }
        
        // Otherwise the width fits the page, e.g. 540 / 800 = 0.675.
        double scaleWidth = pageWidth / _printingPanel.getWidth();

        // If the scaled minimum page height exceeds the page height,
        // scale according to page height.
        if (scaleWidth * _printingPanel.getMinPageHeight() > pageHeight) {
            // If the minimum page height would overflow the page at that scale, the height decides
            // instead.
            return pageHeight / _printingPanel.getMinPageHeight();
        }

        return scaleWidth;
    }

    /**
     * Valid only after the printing panel has been built and paginated.
     */
    int getPageCount() {
        return _printingPanel.getPageCount();
    }

    /**
     * Paginates the printing panel for a particular page.
     */
    void paginate(int pageNumber) {
        // Passes the page number less two to the printing panel.
        _printingPanel.paginate(pageNumber-2);
    }

    /**
     * Prints the entire panel on a single page.
     */
    void printSinglePage(Graphics pgr) {
        // Prints the whole panel without paging.
        _printingPanel.print(pgr);
    }

    /**
     * Print a single page, given a Java page index (0-based).
     */
    void printPage(Graphics pgr, int pageIndex) {
        // Shifts the drawing up by the page's start so that page's content lands at the top.
        pgr.translate(0, -_printingPanel.getPageStart(pageIndex));
        _printingPanel.printPage(pgr, pageIndex);
    }

    /**
     * Called by the application to print the panel.
     *
     * @param  dlg  The parent dialog for any dialogs.
     */
    public void print(final javax.swing.JDialog dlg, String title, com.sybase.util.PrintJobListener pjl) {
        // Both public overloads pass the parent as a Window to the private print method.
        print( (Window)dlg, title, pjl);
    }

    /**
     * Same as the dialog overload, with a frame as parent.
     */
    public void print(final javax.swing.JFrame frame, String title, com.sybase.util.PrintJobListener pjl) {
        print( (Window)frame, title, pjl);
    }

    /**
     * Called by the application to print the panel.
     *
     * @param  window  The parent window for any dialogs.
     */
    private void print(final Window window, String title, com.sybase.util.PrintJobListener pjl) {

        // First check for an existing print thread.
        if (_printJobThread != null) {

            // If the existing print thread is busy, then wait for it.
            while (_printJobThread.isBusy()) {

                // Waits in 5 ms steps for a busy print job to finish; an interrupt ends the wait.
                try {
                    Thread.sleep(5);
                }

                catch (Exception e) {
                    break;
                }
            }
        }

        // Create the PrinterJob and PageFormat
        PrinterJob job = PrinterJob.getPrinterJob();
        // Starts from the printer's default page format.
        PageFormat format = job.defaultPage();

        // The listener is told each page number as it prints.
        _printJobListener = pjl;

        // Instantiate the print dialog.
        PrintDialog pd;

        // The print dialog needs the parent's concrete type.
        if (window instanceof javax.swing.JDialog) {
            pd = new PrintDialog( (javax.swing.JDialog) window);
        }

        else {
            pd = new PrintDialog( (javax.swing.JFrame) window);
        }

        // Show the print dialog, and print if "ok" is pressed
        if (pd.showDialog(2, job, format)) {
            // The scale-to-fit choice is read when OK is pressed and used by every page callback.
            _fitToPage = pd.getScaleToFit();

            // Create and start a PrintJobThread that prints this panel.
            _printJobThread = new PrintJobThread(this, job, format, _printJobListener);
            // The thread calls print(Graphics, PageFormat, int) for each page.
            _printJobThread.start();
        }
    }

    // for printing
    @Override public int print(Graphics g, PageFormat pf, int pageIndex) {

        // Shrinks the printable area by one pixel on each side; e.g. imageable 72, 72, 468, 648
        // gives x 73, y 73, w 466 and h 646.
        int x = (int)pf.getImageableX() + 1;
        int y = (int)pf.getImageableY() + 1;
        int w = (int)pf.getImageableWidth()  - 2;
        int h = (int)pf.getImageableHeight() - 2;

        // Setup printing panel
        if(_printingPanel == null) {
            // Built on the first callback with the printer's Graphics so fonts are measured with
            // printer metrics.
            preparePrintingPanel(g);
        }

        // Fit to page prints everything on page 0 and reports no more pages.
        if(_fitToPage) {

            // Asking for page 1 means the job is done, so the panel is released.
            if(pageIndex >= 1) {
                releasePrintingPanel();
                return(NO_SUCH_PAGE);
            }

            // Page numbers reported to the listener start at 1.
            if(_printJobListener != null) {
                _printJobListener.printingPage(pageIndex + 1);
            }

            // Paint panel on graphics context
            g.translate(x, y);
            if(g instanceof Graphics2D) {
                // Scaling only shrinks; a panel smaller than the page prints at full size.
                double scale = getScaleToFitPage(w, h, true);
                if(scale < 1.0) {
                    ((Graphics2D)g).scale(scale, scale);
                }
            }
            // Draws the whole panel at the scale set above.
            _printingPanel.print(g);

        } else {

            // Paginates once, using the page height in unscaled panel pixels.
            if(!_printingPanel.isPaginated()) {
                // The scale is capped at 1.0; e.g. h 646 and scale 0.5 give 1292 panel pixels per
                // page.
                double scale = (g instanceof Graphics2D) ? Math.min(getScaleToFitPage(w, h, false), 1.0) : 1.0;
                // Page breaks are computed from this height.
                _printingPanel.paginate((int)(h / scale));
            }

            // A page past the last one ends the job and releases the panel.
            if(pageIndex >= _printingPanel.getPageCount()) {
                releasePrintingPanel();
                return(NO_SUCH_PAGE);
            }

            if(_printJobListener != null) {
                _printJobListener.printingPage(pageIndex + 1);
            }

            // Paint panel on graphics context
            g.translate(x, y);
            if(g instanceof Graphics2D) {
                double scale = getScaleToFitPage(w, h, false);
                if(scale < 1.0) {
                    ((Graphics2D)g).scale(scale, scale);
                }
            }
            // Moves the page's start to the top of the printable area.
            g.translate(0, -_printingPanel.getPageStart(pageIndex));
            _printingPanel.printPage(g, pageIndex);
        }

        // Tells the job this page was drawn.
        return(PAGE_EXISTS);
    }

    // Create printing label
    private PrintingLabel createPrintingLabel(String text) {
        // Type 0 is normal text.
        return(createPrintingLabel(text, /*normal*/0));
    }

    // Create printing label
    private PrintingLabel createPrintingLabel(String text, int type) {

        // Attributes for text
        Font          font = null;
        // Set by the case chosen below.
        FontMetrics   fontMetrics = null;
        Color         color = null;

        // Attributes for warning icon
        ImageIcon     icon = null;
        int           iconWidth = 0;
        int           iconOffset = 0;
        int           iconHeight = 0;

        // Unknown type codes fall through to normal text.
        switch(type) {

            // Text Label
            default:
            // Normal text uses the look-and-feel label font and color.
            case 0:

                font = _printingTextFont;
                fontMetrics = _printingTextMetrics;
                color = _printingTextColor;
                break;

            // Header Label
            case 1:

                font = _printingHeaderFont;
                fontMetrics = _printingHeaderMetrics;
                color = _printingTextColor;
                break;

            // Warning Label with icon
            case 2:

                font = _printingWarningFont;
                fontMetrics = _printingWarningMetrics;
                color = _printingWarningColor;

                icon = _printingWarningIcon;
                // 5 is the gap between the icon and the text.
                iconWidth = 5;
                iconHeight = _printingWarningHeight;
                break;

            // Warning Label
            case 3:

                font = _printingWarningFont;
                fontMetrics = _printingWarningMetrics;
                color = _printingWarningColor;

                // Warning text without the icon, but at the warning height so it lines up with an
                // icon label.
                iconWidth = 0;
                iconHeight = _printingWarningHeight;
                break;

            // Text Label with warning height
            case 4:

                font = _printingTextFont;
                fontMetrics = _printingTextMetrics;
                color = _printingTextColor;

                // Normal text at the warning height, for keys next to warning values.
                iconWidth = 0;
                iconHeight = _printingWarningHeight;
                break;

            // Title Label
            case 5:

                font = _printingTitleFont;
                fontMetrics = _printingTitleMetrics;
                color = _printingTextColor;
                break;
        }

        // Return printing label
        return(new PrintingLabel(text, font, fontMetrics, color, icon, iconWidth, iconOffset, iconHeight));
    }

    // Create printing labels column
    private PrintingPanel createPrintingLabelsColumn(String[] labels,
                                                     boolean[] warnings,
                                                     PrintingLabelMetadata labelMetadata) {
        // Variables
        PrintingPanel printingPanel = new PrintingPanel();
        // Stacks the labels top to bottom; a label whose warnings entry is true uses the
        // metadata's warningType, and every label is truncated by the same metadata.
        PrintingLabel label = null;
        int           y = 0;

        // Add labels to printingPanel
        for(int i = 0; i < labels.length; i++) {
            // A null warnings array prints every label in normal style.
            label = ((warnings != null) && (warnings[i])) ? createPrintingLabel(labels[i], labelMetadata.warningType) :
                                                            createPrintingLabel(labels[i], /*normal*/0);
            // Truncation uses the metadata's limits, such as maxWidth.
            labelMetadata.truncateLabel(label);
            label.setY(y);
            printingPanel.add(label);
            // e.g. three labels 15 pixels high make a 45-pixel column.
            y += label.getHeight();
        }

        return printingPanel;
    }

    // Create printing labels column
    private PrintingPanel createPrintingLabelsColumn(String[] labels,
                                                     boolean[] warnings,
                                                     PrintingLabelMetadata[] labelMetadata) {
        // Variables
        PrintingPanel printingPanel = new PrintingPanel();
        // Same stacking, but each label uses its own metadata entry, so labelMetadata must be as
        // long as labels.
        PrintingLabel label = null;
        int           y = 0;

        // Add labels to printingPanel
        for(int i = 0; i < labels.length; i++) {
            // The warning style comes from that label's own metadata.
            label = ((warnings != null) && (warnings[i])) ? createPrintingLabel(labels[i], labelMetadata[i].warningType) :
                                                            createPrintingLabel(labels[i], /*normal*/0);
            labelMetadata[i].truncateLabel(label);
            label.setY(y);
            printingPanel.add(label);
            y += label.getHeight();
        }

        return printingPanel;
    }

    // Create printing table
    private PrintingPanel createPrintingTable(JTable table,
                                             PrintingLabelMetadata[] labelMetadata,
                                             int availableWidth) {
        // Table Constants
        final int H_MARGIN = 4;
        // Text sits 4 pixels right of a column line and 3 pixels below and above a row line.
        final int V_MARGIN = 3;
        // Each column takes its width plus 7, which includes its left line and the margin.
        final int H_SEPARATION = 7;     // horizontal distance from one column's text to the next

        // Variables
        PrintingPanel printingPanel = new PrintingPanel();
        // Only StatisticsTableModel tables can be printed, since the row warning flags come from
        // it.
        StatisticsTableModel tableModel = (StatisticsTableModel)table.getModel();
        int           columns = table.getColumnCount();
        int           rows = table.getRowCount();
        int           xpos = 0;
        int           ypos = 0;
        // Natural widths first; truncated widths are used only if the table is too wide.
        int[]         columnWidths = new int[columns];
        int[]         truncatedColumnWidths = new int[columns];
        PrintingLabel[] columnHeaderLabels = new PrintingLabel[columns];
        PrintingLabel[][] cellLabels = new PrintingLabel[rows][columns];
        boolean[]     highlighted = new boolean[rows];

        // Get width of column headers
        for(int column = 0; column < columns; column++) {
            // Headers print in style 1, the bold header font.
            columnHeaderLabels[column] = createPrintingLabel(table.getColumnName(column), /*header*/1);
            columnWidths[column] = columnHeaderLabels[column].getWidth();
        }

        // Get immediate cell widths
        for(int row = 0; row < rows; row++) {
            // The view row is converted to the model row because the tables sort their rows.
            highlighted[row] = tableModel.displayWarningOnRow(table.convertRowIndexToModel(row));
            for(int column = 0; column < columns; column++) {
                // Warning rows use each column's warning style; other rows print normally.
                cellLabels[row][column] = (highlighted[row]) ?
                                           createPrintingLabel(table.getValueAt(row, column).toString(), labelMetadata[column].warningType) :
                                           createPrintingLabel(table.getValueAt(row, column).toString());
                columnWidths[column] = Math.max(columnWidths[column], cellLabels[row][column].getWidth());
            }
        }

        // Check if panel requires truncation
        int hSpaceIncludingVSeparators = (columns * H_SEPARATION) + 1;
        // Lines and separations take columns * 7 + 1 pixels; e.g. three columns 100, 60 and 80
        // wide need 22 + 240 = 262.
        int printingPanelWidth = hSpaceIncludingVSeparators;
        for(int column = 0; column < columns; column++) {
            printingPanelWidth += columnWidths[column];
        }

        // Does the panel fit unchanged on the page?
        if(printingPanelWidth <= availableWidth) {

            // A table that fits keeps its natural widths.
            for(int column = 0; column < columns; column++) {
                truncatedColumnWidths[column] = columnWidths[column];
            }

        } else {

            // Get width of truncated column headers
            for(int column = 0; column < columns; column++) {
                // Otherwise every header and cell is truncated by its column's metadata.
                labelMetadata[column].truncateLabel(columnHeaderLabels[column]);
                truncatedColumnWidths[column] = columnHeaderLabels[column].getWidth();
            }

            // Get width of truncated cell data
            for(int row = 0; row < rows; row++) {
                for(int column = 0; column < columns; column++) {
                    labelMetadata[column].truncateLabel(cellLabels[row][column]);
                    truncatedColumnWidths[column] = Math.max(truncatedColumnWidths[column], cellLabels[row][column].getWidth());
                }
            }

            // Calculate panel width
            printingPanelWidth = hSpaceIncludingVSeparators;
            // The width is measured again after truncation.
            for(int column = 0; column < columns; column++) {
                printingPanelWidth += truncatedColumnWidths[column];
            }

            // Determine if further truncation is required
            int excessSpace = printingPanelWidth - availableWidth;
            // Still too wide: the excess is spread over the truncateToFit columns, rounded up.
            // Every metadata array built in this class marks at least one such column, which this
            // division needs; e.g. 10 over 3 columns gives (10 + 3 - 1) / 3 = 4 each.
            if(excessSpace > 0) {
                int columnsToTruncate = 0;
                for(int column = 0; column < columns; column++) {
                    columnsToTruncate += (labelMetadata[column].truncateToFit) ? 1 : 0;
                }
                // The remainder decides whether the share must be rounded up.
                int excessSpaceRemainder = excessSpace % columnsToTruncate;
                int spaceAllocationPerColumn = (excessSpaceRemainder == 0) ? (excessSpace / columnsToTruncate) :
                                               ((excessSpace + columnsToTruncate - excessSpaceRemainder) / columnsToTruncate);
                // Each truncateToFit column loses the same share.
                for(int column = 0; column < columns; column++) {
                    if(labelMetadata[column].truncateToFit) {
                        truncatedColumnWidths[column] -= spaceAllocationPerColumn;
                        printingPanelWidth -= spaceAllocationPerColumn;
                    }
                }

                // Truncate labels to new maximum
                for(int column = 0; column < columns; column++) {
                    // Cells in shrunk columns are truncated again to the new width.
                    if(labelMetadata[column].truncateToFit) {
                        for(int row = 0; row < rows; row++) {
                            labelMetadata[column].truncateLabel(cellLabels[row][column], truncatedColumnWidths[column]);
                        }
                    }
                }
            }
        }

        // Add top horizontal line to printingPanel
        printingPanel.add(new PrintingLine(0, ypos, printingPanelWidth - 1, ypos));

        // Add column headers to printingPanel (below the one pixel top line)
        xpos = H_MARGIN;
        // Headers start one pixel below the top line plus the margin.
        ypos = 1 + V_MARGIN;
        for(int column = 0; column < columns; column++) {
            columnHeaderLabels[column].setX(xpos);
            columnHeaderLabels[column].setY(ypos);
            printingPanel.add(columnHeaderLabels[column]);
            xpos += truncatedColumnWidths[column];
            xpos += H_SEPARATION;
        }

        // Add horizontal line to printingPanel
        ypos +=  columnHeaderLabels[0].getHeight();
        // The header row line sits below the tallest header label.
        ypos += V_MARGIN;
        printingPanel.add(new PrintingLine(0, ypos, printingPanelWidth - 1, ypos));
        // Moves past the line's one pixel.
        ypos++;

        // Add table data to printingPanel
        for(int row = 0; row < rows; row++) {

            // Each row is as tall as its tallest cell, plus margins.
            int maxcellHeight = 0;
            xpos = H_MARGIN;
            ypos += V_MARGIN;
            for(int column = 0; column < columns; column++) {
                cellLabels[row][column].setX(xpos);
                cellLabels[row][column].setY(ypos);
                printingPanel.add(cellLabels[row][column]);
                xpos += truncatedColumnWidths[column];
                xpos += H_SEPARATION;
                maxcellHeight = Math.max(maxcellHeight, cellLabels[row][column].getHeight());
            }
            // A line below each row.
            ypos += (maxcellHeight + V_MARGIN);
            printingPanel.add(new PrintingLine(0, ypos, printingPanelWidth - 1, ypos));
            ypos++;
        }

        // Add vertical lines to printingPanel
        xpos = 0;
        // Vertical lines at 0 and after each column's 7 + width; e.g. widths 100 and 50 give lines
        // at 0, 107 and 164, and 164 is the table width 165 minus one.
        for(int column = 0; column < columns; column++) {
            printingPanel.add(new PrintingLine(xpos, 0, xpos, ypos - 1));
            xpos += H_SEPARATION;
            xpos += truncatedColumnWidths[column];
        }
        // The last line closes the table on the right.
        printingPanel.add(new PrintingLine(xpos, 0, xpos, ypos - 1));

        return printingPanel;
    }

    /**
     * TopologyPanel - Panel that renders the topology mappings for the node icons
     */
    private class TopologyPanel extends JPanel {

        /**
         * Fractions of an icon's height where lines attach: top, three-eighths and three-quarters.
         */
        private static final float  NE_NW_LINE_Y = 0.0f;     // position on icon to draw line to NEast (NW node)
        private static final float  E_W_LINE_Y = 0.375f;     // position on icon to draw line for East (QAnywhere node)
        private static final float  SE_SW_LINE_Y = 0.75f;    // position on icon to draw line for SEast (RemServers node)
        /**
         * Lines end 5 pixels short of each icon.
         */
        private static final int    HORI_GAP = 5;            // horizontal gap between nodes
        private static final int    DB_HORI_GAP = 5;         // horizontal gap between nodes

        // Paint
        @Override public void paint(Graphics g) {

            // Icon bounds for the database node and each side node.
            Rectangle dbNodeBounds = null, nodeBounds = null;

            // Nothing is drawn, not even the nodes, until showStaticInfo has created the database
            // node.
            if(_dbNode == null) return;

            // Line ends are computed from the database node's icon.
            dbNodeBounds = _dbNode.getIconBounds();

            // Use graphics2D for anti-aliased line rendering
            Graphics2D g2d = (Graphics2D)g;
            // Antialiasing smooths the diagonal lines.
            g2d.addRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                                                     RenderingHints.VALUE_ANTIALIAS_ON));

            // Mirror line (or inactive)
            if(_mirroringEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            // Line color comes from the feature flag: grey when off, black when on.
            if((_arbiterNode != null) && (_mirrorNode != null)) {

                // Arbiter line
                nodeBounds = _arbiterNode.getIconBounds();
                // From the database icon's top-left to the arbiter icon's right side at
                // three-quarters height.
                g.drawLine(dbNodeBounds.x - HORI_GAP,
                           dbNodeBounds.y + (int)(dbNodeBounds.height * NE_NW_LINE_Y),
                           nodeBounds.x + nodeBounds.width + HORI_GAP,
                           nodeBounds.y + (int)(nodeBounds.height * SE_SW_LINE_Y));

                // Mirror line
                nodeBounds = _mirrorNode.getIconBounds();
                // From the database icon's left side at three-quarters height to the mirror icon's
                // top-right.
                g.drawLine(dbNodeBounds.x - HORI_GAP,
                           dbNodeBounds.y + (int)(dbNodeBounds.height * SE_SW_LINE_Y),
                           nodeBounds.x + nodeBounds.width + HORI_GAP,
                           nodeBounds.y + (int)(nodeBounds.height * NE_NW_LINE_Y));

                // Vertical line from arbiter down to mirror
                int mirrorXPos = (nodeBounds.x + (nodeBounds.width/2));
                // A vertical line from below the arbiter node down to 3 pixels above the mirror
                // icon, through the mirror icon's center.
                int arbiterComputerYPos = _arbiterNode.getY() + _arbiterNode.getHeight();
                g.drawLine(mirrorXPos, arbiterComputerYPos, mirrorXPos, nodeBounds.y - 3);
            }

            // Mobilink line (or inactive)
            if(_mobilinkEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            // From the database icon's top-right to the mobilink icon's left side at
            // three-quarters height.
            if(_mobilinkNode != null) {
                nodeBounds = _mobilinkNode.getIconBounds();
                g.drawLine(dbNodeBounds.x + dbNodeBounds.width + HORI_GAP,
                           dbNodeBounds.y + (int)(dbNodeBounds.height * NE_NW_LINE_Y),
                           nodeBounds.x - HORI_GAP,
                           nodeBounds.y + (int)(nodeBounds.height * SE_SW_LINE_Y));
            }

            // Qanywhere line (or inactive)
            if(_qanywhereEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            if(_qanywhereNode != null) {
                nodeBounds = _qanywhereNode.getIconBounds();
                // A horizontal line at three-eighths of the database icon's height to the
                // QAnywhere icon.
                int yPos = dbNodeBounds.y + (int)(dbNodeBounds.height * E_W_LINE_Y);
                g.drawLine(dbNodeBounds.x + dbNodeBounds.width + HORI_GAP,
                           yPos,
                           nodeBounds.x - HORI_GAP,
                           yPos);
            }

            // Remote server line (or inactive)
            if(_remServersEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            // From the database icon's right side at three-quarters height to the top-left of the
            // remote servers icon.
            if(_remServersNode != null) {
                nodeBounds = _remServersNode.getIconBounds();
                g.drawLine(dbNodeBounds.x + dbNodeBounds.width + HORI_GAP,
                           dbNodeBounds.y + (int)(dbNodeBounds.height * SE_SW_LINE_Y),
                           nodeBounds.x - HORI_GAP,
                           nodeBounds.y + (int)(nodeBounds.height * NE_NW_LINE_Y));
            }


            // SQL remote line (or inactive)
            if(_sqlRemoteEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            if(_sqlRemoteNode != null) {
                nodeBounds = _sqlRemoteNode.getBounds();
                // A vertical line from 3 pixels below the database icon's center to the top of the
                // SQL remote node.
                int computerXPos = dbNodeBounds.x + (dbNodeBounds.width / 2);
                g.drawLine(computerXPos,
                           dbNodeBounds.y + dbNodeBounds.height + 3,
                           computerXPos,
                           nodeBounds.y);
            }

            // Children are painted after the lines, so the nodes cover the line ends.
            super.paint(g);
        }
    }
}

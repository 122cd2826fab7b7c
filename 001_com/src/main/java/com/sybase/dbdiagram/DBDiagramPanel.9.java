package com.sybase.dbdiagram;

import com.sybase.util.SybButton;
import java.awt.print.Printable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class DBDiagramPanel extends JPanel implements Printable
{
    private class StateInfo
    {
        StateInfo()
        {
            // Panels start out collapsed and scroll positions start at 0 until a saved state
            // replaces them.
            wasMLServerRefreshed = false;
            tableOwnersHM = null;
            resultsHM = null;
            wasDbspacesPanelCollapsed = true;
            wasLogsPanelCollapsed = true;
            wasMLServerPanelCollapsed = true;
            wasMirroringPanelCollapsed = true;
            wasRemServersPanelCollapsed = true;
            wasSQLRemotePanelCollapsed = true;
            wasStatisticsPanelCollapsed = true;
            wasUsersPanelCollapsed = true;
            detailsHSBValue = 0;
            detailsVSBValue = 0;
            leftVSBValue = 0;
            splitPaneDividerLocation = 0;
        }

        /**
         * Only the reference fields are dropped; the flags and scroll positions are kept.
         */
        void releaseResources()
        {
            dbName = null;
            tableOwnersHM = null;
            resultsHM = null;
        }

        String dbName;
        boolean wasMLServerRefreshed;
        HashMap<String, String[]> tableOwnersHM;
        HashMap<String, Object[][]> resultsHM;
        boolean wasDbspacesPanelCollapsed;
        boolean wasLogsPanelCollapsed;
        boolean wasMLServerPanelCollapsed;
        boolean wasMirroringPanelCollapsed;
        boolean wasRemServersPanelCollapsed;
        boolean wasSQLRemotePanelCollapsed;
        boolean wasStatisticsPanelCollapsed;
        boolean wasUsersPanelCollapsed;
        int detailsHSBValue;
        int detailsVSBValue;
        int leftVSBValue;
        int splitPaneDividerLocation;
    }

    static DBDiagramResourcesBase bundle = null;

    private static final int SQLREMOTE_USER_COL_INDEX  = 0;
    private static final int SQLREMOTE_SENT_COL_INDEX  = 1;
    private static final int SQLREMOTE_RECV_COL_INDEX  = 2;

    private static final int DEFAULT_TABLE_COL_PAD  = 5;

    private DBDiagramClient _client;

    private boolean _atLeastOneWarning = false;

    private boolean _isStopped = true;

    private boolean _remServersEnabled = false;
    private boolean _mobilinkEnabled = false;
    private boolean _qanywhereEnabled = false;
    private boolean _notifierEnabled = false;
    private boolean _sqlRemoteEnabled = false;

    private boolean _topologyNeedsUpdate = false;

    private StateInfo _stateInfoToSave = null;

    private ArrayList<ClientNotifier> _clientNotifiers = null;
    private StatisticsTableModel _remServersTableModel = null;
    private ArrayList<CellPanel> _remServersCellPanels = null;
    private StatisticsTableModel _mobilinkTableModel = null;
    private StatisticsTableModel _qanywhereTableModel = null;
    private StatisticsTableModel _notifierTableModel = null;
    private StatisticsTableModel _sqlRemoteTableModel = null;

    private HashMap<String, String[]> _mlServerTableOwners = null;

    private SybButton _checkForUpdatesButton;
    private TopologyNode _mobilinkNode;
    private TopologyNode _qanywhereNode;
    private TopologyNode _remServersNode;

    private DBDiagramCollapsiblePanel _statisticsPanel;
    private JLabel _diskReadsLabel;
    private JLabel _diskWritesLabel;
    private JLabel _currentIOLabel;
    private ClickablePanel _unschReqClickPanel;
    private JLabel _unschReqDesc;
    private JLabel _unschReqLabel;

    private DBDiagramCollapsiblePanel _remServersPanel = null;
    private JTable _remServersTable = null;

    private DBDiagramCollapsiblePanel _mlServerPanel = null;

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

    private DBDiagramCollapsiblePanel _sqlRemotePanel = null;
    private JTable _sqlRemoteTable = null;

// <editor-fold defaultstate="collapsed" desc=" Refresh methods ">
    private void refreshMLServer(HashMap<String, String[]> tableOwnersMap, HashMap<String, Object[][]> resultsMap) throws SQLException
    {
        if (_stateInfoToSave == null)
        {
            _stateInfoToSave = new StateInfo();
        }

        _stateInfoToSave.wasMLServerRefreshed = true;
        _stateInfoToSave.tableOwnersHM = tableOwnersMap;

        // A null resultsMap means live mode: every query is run against the database and its
        // result is cached under the query text. A non-null map means replay: results come only
        // from the map and nothing is executed.
        if (resultsMap == null)
        {
            if (_stateInfoToSave.resultsHM == null)
            {
                _stateInfoToSave.resultsHM = new HashMap<String, Object[][]>();
            }
            else
            {
                // The cache is cleared rather than replaced, so a fresh live run never mixes in
                // results from a previous one.
                _stateInfoToSave.resultsHM.clear();
            }
        }
        else
        {
            _stateInfoToSave.resultsHM = resultsMap;
        }

        _mobilinkEnabled = false;

        // tableOwnersMap is keyed by table name and gives every owner that has that table. A
        // missing key leaves the feature disabled, and the map itself must not be null.
        String[] tableOwners = tableOwnersMap.get("ml_user");

        if (tableOwners != null)
        {
            for (int i = 0; i < tableOwners.length; i++)
            {
                String query = "SELECT COUNT( * ) FROM " + tableOwners[i] + ".ml_user";
                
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

                // Only the first cell is read. A non-Integer or null count is treated as "not in
                // use", not as an error.
                if ((results != null) &&
                    (results[0][0] instanceof Integer) &&
                    (((Integer)(results[0][0])).intValue() > 0))
                {
                    _mobilinkEnabled = true;
                    // One owner with rows is enough to enable the feature, so the remaining owners
                    // are not queried. In replay mode, the cache therefore holds only the queries
                    // up to that owner.
                    break;
                }
            }
        }

        // Creating the ML server panel also creates the labels used further down, which are
        // dereferenced without a null check.
        if (_mobilinkEnabled && (_mlServerPanel == null))
        {
            createMLServerPanel();
        }

        if (_mobilinkNode == null)
        {
            createMobilinkNode();
        }

        _topologyNeedsUpdate = true;

        // The topology is refreshed after each node is set up, so a MobiLink change shows before
        // the QAnywhere queries run.
        refreshTopology(false);

        _qanywhereEnabled = false;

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

        if (tableOwners != null)
        {
            // The panel is created whenever ml_property exists, even with no MobiLink or QAnywhere
            // data, because the notifier widgets live inside it.
            if (_mlServerPanel == null)
            {
                createMLServerPanel();
            }
            
            // With a single owner, a plain count label is shown. With several owners, a per-owner
            // table is used instead and the label is hidden; each layout hides the other's
            // widgets.
            if (tableOwners.length == 1)
            {
                if (_notifierScrollPane != null)
                {
                    _notifierScrollPane.setVisible(false);
                }

                _notifierCountDesc.setVisible(true);
                _notifierCountLabel.setVisible(true);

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

                // In the single-owner layout a missing or non-Integer result leaves the label's
                // previous text unchanged, while the table layout writes an error string.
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
                if (_notifierScrollPane == null)
                {
                    createNotifierTable();
                }

                _notifierScrollPane.setVisible(true);

                _notifierCountDesc.setVisible(false);
                _notifierCountLabel.setVisible(false);
                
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

                    _notifierTableModel.add(data, false);
                }

                resizeTable(_notifierTable, DEFAULT_TABLE_COL_PAD);
            }
        }
        else if (_mlServerPanel != null)
        {
            _notifierCountLabel.setText("0");
        }

        if (_mobilinkEnabled)
        {
            _mobilinkLabel.setText(bundle.getString("MOBILINK"));

            // This assumes ml_subscription is present whenever ml_user had rows; a missing key
            // here would throw a NullPointerException on the length check.
            tableOwners = tableOwnersMap.get("ml_subscription");

            // The first result row supplies the upload time in column 0 and the download time in
            // column 1.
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

                if (results == null)
                {
                    _lastUploadLabel.setText(bundle.getString("ERROR_GETTING_VALUE"));
                    _lastDownloadLabel.setText(bundle.getString("ERROR_GETTING_VALUE"));
                }
                else
                {
                    _lastUploadLabel.setText(parseDateString(results[0][0]));
                    _lastDownloadLabel.setText(parseDateString(results[0][1]));
                }
            }
            else
            {
                if (_mobilinkScrollPane == null)
                {
                    createMobilinkTable();
                }

                _mobilinkScrollPane.setVisible(true);

                _lastUploadDesc.setVisible(false);
                _lastUploadLabel.setVisible(false);

                _lastDownloadDesc.setVisible(false);
                _lastDownloadLabel.setVisible(false);
                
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

                resizeTable(_mobilinkTable, DEFAULT_TABLE_COL_PAD);
            }
        }
        else if (_mlServerPanel != null)
        {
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

        if (_qanywhereEnabled)
        {
            _qanywhereLabel.setText(bundle.getString("QANYWHERE"));

            // As with ml_subscription above, this relies on ml_qa_messages being present once
            // ml_qa_global_props had rows.
            tableOwners = tableOwnersMap.get("ml_qa_messages");

            if (tableOwners.length == 1)
            {
                if (_qanywhereScrollPane != null)
                {
                    _qanywhereScrollPane.setVisible(false);
                }

                _lastActivityDesc.setVisible(true);
                _lastActivityLabel.setVisible(true);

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
     * A refresh only runs if startRefresh allows it, and stopRefresh is called only in that case.
     */
    private void refreshMLServerClicked()
    {
        if (startRefresh())
        {
            refreshMLServer();

            stopRefresh();
        }
    }

    private void checkForUpdatesButtonClicked()
    {
        // The button is disabled while the dialog is shown, so repeated clicks cannot open it
        // twice.
        _checkForUpdatesButton.setEnabled(false);

        _client.showCheckForUpdatesDialog(this);

        _checkForUpdatesButton.setEnabled(true);
    }

    /**
     * This is one step in the refresh chain: remote servers, then ML server, then SQL Remote, then
     * the topology. Each step queues the next with invokeLater, and any step returns at once once
     * stopped.
     */
    private void checkMLServer()
    {
        if (_isStopped)
        {
            return;
        }

        try
        {
            getMLServerTableOwners();

            // No ML tables at all: the panel is hidden, but refreshMLServer still runs so its
            // enabled flags and nodes are reset.
            if (_mlServerTableOwners.size() == 0)
            {
                if (_mlServerPanel != null)
                {
                    _mlServerPanel.setVisible(false);
                }

                refreshMLServer();
            }
            else
            {
                if (_mlServerPanel == null)
                {
                    createMLServerPanel();

                    // The panel is cleared only when it is first created or shown again; an
                    // already visible panel keeps its contents until the next refreshMLServer.
                    clearMLServer();
                }
                else if (!_mlServerPanel.isVisible())
                {
                    _mlServerPanel.setVisible(true);

                    clearMLServer();
                }
            }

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
            handleSQLException(ex, false);

            stopRefreshAll();
        }
    }

    private void refreshRemServers()
    {
        if (_isStopped)
        {
            return;
        }

        clearRemServers();

        try
        {
            String query = "SELECT srvname, srvinfo FROM SYS.SYSSERVER WHERE srvclass <> 'directory'";

            Object[][] results = _client.executeSQL(this, query);

            // A null result hides the panel and disables remote servers. An empty array keeps the
            // panel visible with no rows.
            if (results == null)
            {
                if ((_remServersPanel != null) && _remServersPanel.isVisible())
                {
                    _remServersPanel.setVisible(false);
                }

                _remServersEnabled = false;

                // The topology update is only flagged here; it is redrawn later by the refresh
                // chain.
                _topologyNeedsUpdate = true;
            }
            else
            {
                if (_remServersPanel == null)
                {
                    createRemServersPanel();
                }
                else if (!_remServersPanel.isVisible())
                {
                    _remServersPanel.setVisible(true);
                }

                _remServersEnabled = true;

                _topologyNeedsUpdate = true;

                for (int i = 0; i < results.length; i++)
                {
                    String[] data = new String[3];

                    data[0] = results[i][0].toString();
                    data[1] = results[i][1].toString();

                    // 0 = good, 1 = connection closed, 2 = cannot connect
                    int stateValue = 0;

                    try
                    {
                        // Only single quotes in the server name are doubled; the name is embedded
                        // as a string literal, so an unescaped quote would end the literal early.
                        query = "CALL sp_remote_tables( '" + data[0].replace("'", "''") +
                                                        "', NULL, NULL, NULL, 1 )";

                        _client.executeSQL(this, query);

                        data[2] = bundle.getString("GOOD_STATUS");
                    }
                    catch (SQLException ex)
                    {
                        // Error -660 maps to "connection closed" and -656 to "cannot connect"; any
                        // other SQL error is rethrown and handled by the outer catch, which stops
                        // the whole refresh chain.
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

                            default:
                                throw ex;
                        }
                    }

                    boolean wasWarning = (stateValue != 0);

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

                        // The cell panel targets the row just added (row count minus one) in
                        // column 2, the status column, so it must be created after the model add.
                        CellPanel cellPanel = new CellPanel(_remServersTable, _remServersTableModel.getRowCount() - 1, 2);

                        ClientNotifier clientNotifier = new ClientNotifier(_client, this, 7,
                                                                            data[0], null);

                        _clientNotifiers.add(clientNotifier);

                        cellPanel.addActionListener(clientNotifier);

                        _remServersCellPanels.add(cellPanel);

                        _remServersNode.setWarning(true);
                    }
                }

                resizeTable(_remServersTable, DEFAULT_TABLE_COL_PAD);
            }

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

        // Nodes are re-enabled even after an SQL failure stops the chain.
        enableTopologyNodes();
    }

    private void refreshSQLRemote()
    {
        if (_isStopped)
        {
            return;
        }

        clearSQLRemote();

        try
        {
            String query = "SELECT U.user_name, R.time_sent, R.time_received " +
                            "FROM SYSREMOTEUSER R JOIN SYS.SYSUSER U ON U.user_id = R.user_id";

            Object[][] results = _client.executeSQL(this, query);

            // SQL Remote follows the same null-versus-empty rule as the remote server list.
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

                    // The query's column order (user, sent, received) matches the SQLREMOTE column
                    // index constants.
                    data[SQLREMOTE_USER_COL_INDEX] = results[i][0].toString();
                    data[SQLREMOTE_SENT_COL_INDEX] = parseDateString(results[i][1]);
                    data[SQLREMOTE_RECV_COL_INDEX] = parseDateString(results[i][2]);

                    _sqlRemoteTableModel.add(data, false);
                }

                resizeTable(_sqlRemoteTable, DEFAULT_TABLE_COL_PAD);
            }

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

    private void refreshStatistics()
    {
        if (_isStopped)
        {
            return;
        }

        clearStatistics();

        try
        {
            String value = getPropertyStr("DB_PROPERTY", "DiskRead");

            _diskReadsLabel.setText(value);

            value = getPropertyStr("DB_PROPERTY", "DiskWrite");

            _diskWritesLabel.setText(value);

            value = getPropertyStr("DB_PROPERTY", "CurrIO");

            _currentIOLabel.setText(value);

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

            // Any value other than "0", including a failed lookup, counts as a warning, so an
            // error is shown just like pending unscheduled requests.
            if ((propObj == null) || !value.equals("0"))
            {
                _atLeastOneWarning = true;

                _statisticsPanel.addWarning(bundle.getFormatted("UNSCHEDULED_REQUESTS_WARNING", value));

                showWarningHack(_unschReqDesc, _unschReqLabel);

                // The notifier is also kept in _clientNotifiers, alongside the click panel that
                // uses it.
                ClientNotifier clientNotifier = new ClientNotifier(_client, this, 1, "", null);

                _clientNotifiers.add(clientNotifier);

                _unschReqClickPanel.addActionListener(clientNotifier);

                _unschReqClickPanel.setEnabled(true);
                _unschReqClickPanel.setShowBorder(true);
            }

            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        // Statistics start a separate chain that continues with the dbspaces
                        // refresh.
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
// </editor-fold>
}

package com.sybase.dbdiagram;

import com.sybase.util.SybLimitedWidthLabel;
import com.sybase.util.SybPathnameLabel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.Printable;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * <p>Panel for the database diagram.</p>
 */
public class DBDiagramPanel extends JPanel implements Printable {
    /**
     * Class used to store diagram state in a LinkedList
     */
    private class StateInfo {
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

        StateInfo() {
            wasMLServerRefreshed = false;
            tableOwnersHM = null;
            resultsHM = null;

            // New state defaults to every detail panel collapsed and all scroll positions at zero.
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
         * Only the references are cleared. The flags and positions keep their values.
         */
        void releaseResources() {
            dbName = null;
            tableOwnersHM = null;
            resultsHM = null;
        }
    } // end of inner StateInfo class

    /** List of states to be restored */
    private static LinkedList<StateInfo> _stateInfoList = null;

    /** NLS support */
    static DBDiagramResourcesBase bundle = null;
    private static String _unknownValueStr = null;
    private static ImageIcon _greenLightIcon = null;
    private static ImageIcon _redLightIcon = null;

    private DBDiagramClient _client;

    /** Updated as warnings are detected */
    private boolean _atLeastOneWarning = false;

    /** true while refreshing is stopped. */
    private boolean _isStopped = true;
    /** true if log file info exists */
    private boolean _logEnabled = false;
    /** true only if log mirror info exists */
    private boolean _mirrorLogEnabled = false;
    /** true if remote servers info exists */
    private boolean _remServersEnabled = false;
    /** true if mirroring info exists */
    private boolean _mirroringEnabled = false;
    /** true if MobiLink info exists */
    private boolean _mobilinkEnabled = false;
    /** true if QAnywhere info exists */
    private boolean _qanywhereEnabled = false;
    /** true if SQL Remote info exists */
    private boolean _sqlRemoteEnabled = false;
    /** true once the static info is shown. */
    private boolean _staticInfoShown = false;
    /** true once the refresh of the ML Server panel has been started. */
    private boolean _mlServerRefreshStarted = false;
    private boolean _topologyNeedsUpdate = false;
    /** If not null, contains the state to be restored after the static info is
     * initialized. */
    private StateInfo _stateInfoToRestore = null;
    /** The name of the database being viewed. */
    private String _dbName = "";
    /** The directory containing the database. */
    private String _mainDirectory = null;
    /** ClientNotifiers used by this DiagramPanel. */
    private ArrayList<ClientNotifier> _clientNotifiers = null;
    /** Transaction times table model. */
    private StatisticsTableModel _transTimesTableModel = null;
    /** Blocking connections table model. */
    private StatisticsTableModel _blockedConnsTableModel = null;

    private JSplitPane _splitPane;
    /** Left side of the split pane */
    private JScrollPane _leftScrollPane;
    /** Database name label */
    private SybLimitedWidthLabel _dbNameLabel;
    private JLabel _versionLabel;
    private SybLimitedWidthLabel _platformLabel;
    private SybLimitedWidthLabel _hostNameLabel;
    private JLabel _portLabel;
    private JLabel _webPortLabel;
    private JLabel _alternateNameDesc;
    private SybLimitedWidthLabel _alternateNameLabel;
    private JLabel _pageSizeLabel;

    // topology components
    // Since the icons may have differing widths, use the following
    // struts to accomodate proper spacing
    private TopologyPanel _topologyDiagramPanel;
    private TopologyNode _dbNode;
    private GridBagConstraints _dbNodeGBC;
    private TopologyNode _arbiterNode;
    private TopologyNode _mirrorNode;
    private TopologyNode _mobilinkNode;
    private GridBagConstraints _mobilinkNodeGBC;
    private TopologyNode _qanywhereNode;
    private GridBagConstraints _qanywhereNodeGBC;
    private TopologyNode _remServersNode;
    private TopologyNode _sqlRemoteNode;
    private Component _leftTopologyStrut;
    private Component _midLeftTopologyStrut;
    private Component _midRightTopologyStrut;
    private Component _rightTopologyStrut;

    // database properties components
    private JLabel _detailsLabel;
    private JScrollPane _detailsScrollPane;
    private JPanel _collapsiblePanelsPanel;
    private DBDiagramCollapsiblePanel _statisticsPanel;
    private DBDiagramCollapsiblePanel _dbspacesPanel;
    private DBDiagramCollapsiblePanel _logsPanel = null;
    private SybPathnameLabel _logFileLabel = null;
    private JLabel _mirrorLogDesc = null;
    private JLabel _mirrorLogFileDesc = null;
    private SybPathnameLabel _mirrorLogFileLabel = null;
    private JLabel _mirrorLogSpaceDesc = null;
    private ClickablePanel _mirrorLogSpaceClickPanel = null;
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
    private DBDiagramCollapsiblePanel _mirroringPanel = null;
    private DBDiagramCollapsiblePanel _remServersPanel = null;
    private DBDiagramCollapsiblePanel _mlServerPanel = null;
    private DBDiagramCollapsiblePanel _sqlRemotePanel = null;

    /**
     * Refresh the topology panel, mark it invisible, and show the
     * state info table
     * 
     * @param finished true if refresh is complete
     */
    private void refreshTopology(boolean finished) {
        final Insets addInsets = new Insets(0, 0, 16, 0);
        final Insets zeroInsets = new Insets(0, 0, 4, 0);
        int maxWidth = 0;
        int leftExtraGap = 0;
        int rightExtraGap = 0;
        // nothing to do while refreshing is stopped
        if (_isStopped) {
            return;
        }
        if (_topologyNeedsUpdate) {

            // Compute gap between icons in the left and right columns
            if (_mirroringEnabled) {
                maxWidth = _arbiterNode.getPreferredSize().width;
                int tempWidth = _mirrorNode.getPreferredSize().width;
                if (tempWidth > maxWidth) {
                    maxWidth = tempWidth;
                }
                if (_sqlRemoteEnabled) {
                    // Add a bit more to the left gap since the SQL Remote icon
                    // is longer than the database node icon
                    leftExtraGap = 1;
                }
            }
            if (_mobilinkEnabled) {
                int tempWidth = _mobilinkNode.getPreferredSize().width;
                if (tempWidth > maxWidth) {
                    maxWidth = tempWidth;
                }
            }
            if (_qanywhereEnabled) {
                int tempWidth = _qanywhereNode.getPreferredSize().width;
                if (tempWidth > maxWidth) {
                    maxWidth = tempWidth;
                }
                // Adjust the gap between the DatabaseNode and QAnywhereNode
                // so that the DatabaseNode is centered
                rightExtraGap = 1;
            }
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
            // The middle column is as wide as the wider of the database node and the SQL Remote
            // node, so the gap calculation takes the larger of the two.
            int dbNodeWidth = _dbNode.getPreferredSize().width;
            if (_sqlRemoteEnabled) {
                int sqlRemoteWidth = _sqlRemoteNode.getPreferredSize().width;
                if (sqlRemoteWidth > dbNodeWidth) {
                    dbNodeWidth = sqlRemoteWidth;
                }
            }
            // maxWidth stays 0 when no side node is enabled, so the struts keep their previous
            // sizes and no gaps are computed.
            if (maxWidth > 0) {
                // gap between the middle column and the side columns
                int gapWidth = 88 - (maxWidth + dbNodeWidth) / 2;
                // The outer struts are shown only when both columns are populated: mirroring on
                // the left and at least one of MobiLink, QAnywhere or remote servers on the right.
                if (_mirroringEnabled & (_mobilinkEnabled | _qanywhereEnabled |
                                         _remServersEnabled)) {
                    Dimension lsDim = new Dimension(maxWidth, 0);
                    // need to set minimum and preferred so location of struts
                    // isn't confused after the gaps have been set
                    _leftTopologyStrut.setMinimumSize(lsDim);
                    _leftTopologyStrut.setPreferredSize(lsDim);
                    _leftTopologyStrut.invalidate();
                    _leftTopologyStrut.setVisible(true);
                    _rightTopologyStrut.setMinimumSize(lsDim);
                    _rightTopologyStrut.setPreferredSize(lsDim);
                    _rightTopologyStrut.invalidate();
                    _rightTopologyStrut.setVisible(true);
                } else {
                    _leftTopologyStrut.setVisible(false);
                    _rightTopologyStrut.setVisible(false);
                }
                // reset middle strut dimensions
                if (_mirroringEnabled) {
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
                Dimension gapDimension = new Dimension(maxWidth, 0);
                _midLeftTopologyStrut.setPreferredSize(gapDimension);
                _midLeftTopologyStrut.setMinimumSize(gapDimension);
                _midLeftTopologyStrut.invalidate();
                // Same rule for the right middle gap: clamp at 0, with a floor of 10 when
                // rightExtraGap is set.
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
                gapDimension = new Dimension(maxWidth, 0);
                _midRightTopologyStrut.setPreferredSize(gapDimension);
                _midRightTopologyStrut.setMinimumSize(gapDimension);
                _midRightTopologyStrut.invalidate();
            }

            // Check for the insets and add the component to the panel
            if (_sqlRemoteEnabled) {
                // The insets are compared by reference, not by value, so the node is added again
                // whenever a different Insets object is assigned.
                if (_dbNodeGBC.insets != addInsets) {
                    _dbNodeGBC.insets = addInsets;
                    _topologyDiagramPanel.add(_dbNode, _dbNodeGBC);
                }
            } else if (_dbNodeGBC.insets != DBDiagramUtils.ZERO_INSETS) {
                _dbNodeGBC.insets = DBDiagramUtils.ZERO_INSETS;
            }
            // MobiLink gets a 4-pixel bottom inset only when the QAnywhere node sits below it in
            // the same column.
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
            // QAnywhere gets the same 4-pixel spacing only when the remote servers node follows
            // it.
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

            // Validate before updating the divider so it works from the new preferred sizes. The
            // flag is cleared afterwards so the layout is rebuilt only once per change.
            validate();
            _topologyDiagramPanel.repaint();
            updateDividerLocation();
            _topologyNeedsUpdate = false;
        }
        // Saved state is applied only when the refresh is finished, because restoring earlier
        // could target panels that do not exist yet. Refreshing is then stopped.
        if (finished) {
            if (_stateInfoToRestore != null) {
                restoreStateInfo();
            }
            stopRefreshAll();
        }
        // This runs on every call, even when the layout was not rebuilt, so each node's enabled
        // state always follows the current feature flags.
        enableTopologyNodes();
    }

    /**
     * Nodes are created only for features that were detected, so any node may be null here.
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
        Object[][] rows = null;
        if (_isStopped) {
            return;
        }
        clearUsers();
        try {
            rows = _client.executeSQL(this,"SELECT COUNT(*) FROM sa_conn_info()");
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
            if (rows == null) {
                _transTimesLabel.setText(bundle.getString("NO_TRANSACTION_TIMES"));
            } else {
                final int maxTransactionCount = 5;
                // At most 5 rows are taken, in the order the query returns them.
                final int rowCount = Math.min(rows.length,maxTransactionCount);
                for (int i = 0; i < rowCount; i++) {
                    final String[] transRow = new String[3];
                    transRow[0] = rows[i][0].toString();    // userid
                    transRow[1] = rows[i][1].toString();    // number
                    final Object colThreeObj = rows[i][2];
                    // Any value that is not a Timestamp shows an error text in that cell instead
                    // of a number of seconds.
                    if (colThreeObj instanceof Timestamp) {
                        final long lastTransactionValue =
                                ((Timestamp) colThreeObj).getTime();
                        final long now = System.currentTimeMillis();
                        // Seconds since the last request, with integer division. For example,
                        // 90,500 ms elapsed gives 90.
                        final long diff = (now - lastTransactionValue)/1000;
                        transRow[2] = Long.toString(diff);   // last transaction time
                    } else {
                        transRow[2] = bundle.getString("ERROR_GETTING_VALUE");
                    }
                    _transTimesTableModel.add(transRow, false);
                }
                // Integer.MAX_VALUE means the table is sized to show every row, with no half-row
                // cutoff.
                resizeTable(_transTimesTable, Integer.MAX_VALUE);
                _transTimesLabel.setText(
                    bundle.getFormatted("TRANSACTION_TIMES", Integer.toString(maxTransactionCount)));
                _transTimesScrollPane.setVisible(true);
            }
            // get blocking connections
            rows = _client.executeSQL(this,
                "SELECT B.Userid, B.Number, " +
                "(SELECT A.Userid FROM sa_conn_info() A WHERE A.Number = B.BlockedOn) " +
                "FROM sa_conn_info() B WHERE B.BlockedOn <> 0");
            // A null result means no blocked connections, and no warning is raised.
            if (rows == null) {
                _blockedConnCountLabel.setText("0");
            } else {
                final String rowCountStr = Integer.toString(rows.length);
                _blockedConnCountLabel.setText(rowCountStr);
                // Any non-null result for blocked connections marks the panel and the topmost
                // indicator as having a warning.
                _atLeastOneWarning = true;
                _usersPanel.addWarning(bundle.getFormatted(
                                         "BLOCKED_CONNS_WARNING", rowCountStr));
                showWarningHack(_blockedConnCountDesc,_blockedConnCountLabel);
                // This notifier is kept in _clientNotifiers and attached to the clickable panel,
                // so clicking the blocked count forwards to the client.
                final ClientNotifier notifier
                        = new ClientNotifier(_client, this,
                                          6, "",
                                          null);
                _clientNotifiers.add(notifier);
                _blockedConnsClickPanel.addActionListener(notifier);
                _blockedConnsClickPanel.setEnabled(true);
                _blockedConnsClickPanel.setShowBorder(true);
                for (int i = 0; i < rows.length; i++) {
                    final String[] blockedRow = new String[3];
                    blockedRow[0] = rows[i][0].toString();
                    blockedRow[1] = rows[i][1].toString();
                    blockedRow[2] = rows[i][2].toString();
                    _blockedConnsTableModel.add(blockedRow, false);
                }
                // The blocked-connections table shows at most 5 rows plus half a row, which hints
                // that the list scrolls.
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
            // On an SQL error the whole refresh chain stops, and the mirroring refresh is never
            // scheduled.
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
        final int rows = table.getRowCount();
        final int rowHeight = table.getRowHeight();
        final int height;
        // Example: row height 16 with 7 rows and maxRows 5 gives 16*5 + 8 = 88 pixels. With 3 rows
        // it gives 48.
        if (rows > maxRows) {
            height = (rowHeight * maxRows) + (rowHeight/2);
        } else {
            height = (rowHeight * rows);
        }
        // The viewport width is fixed at 300 pixels whatever the column contents.
        table.setPreferredScrollableViewportSize(new Dimension(300, height));
    }

    /**
     * Restore the client diagram state based on _stateInfoToRestore.
     */
    private void restoreStateInfo() {
        _statisticsPanel.setCollapsed(_stateInfoToRestore.wasStatisticsPanelCollapsed);
        _dbspacesPanel.setCollapsed(_stateInfoToRestore.wasDbspacesPanelCollapsed);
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
        // The MobiLink server panel is refreshed from the saved results only once, and only if it
        // had been refreshed before. The guard flag stops a second start.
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

        // The divider is placed before validate() so the scroll panes get their final sizes and
        // scroll bar visibility before the saved positions are applied.
        _splitPane.setDividerLocation(_stateInfoToRestore.splitPaneDividerLocation);

        validate();
        // Scroll values are set only on visible bars, since a hidden bar has no range to scroll
        // within.
        if (_detailsScrollPane.getHorizontalScrollBar().isVisible()) {
            _detailsScrollPane.getHorizontalScrollBar().setValue(_stateInfoToRestore.detailsHSBValue);
        }
        if (_detailsScrollPane.getVerticalScrollBar().isVisible()) {
            _detailsScrollPane.getVerticalScrollBar().setValue(_stateInfoToRestore.detailsVSBValue);
        }
        if (_leftScrollPane.getVerticalScrollBar().isVisible()) {
            _leftScrollPane.getVerticalScrollBar().setValue(_stateInfoToRestore.leftVSBValue);
        }
        // Freeing the saved maps and clearing the field makes the restore happen at most once.
        _stateInfoToRestore.releaseResources();
        _stateInfoToRestore = null;
    }

    /**
     * Use the collapsible panel's location to scroll it in view.
     */
    private void scrollToCollapsiblePanel(DBDiagramCollapsiblePanel panel) {
        // Validate first so the panel's bounds reflect its current collapsed or expanded size.
        Rectangle rect = new Rectangle();
        _detailsScrollPane.validate();
        panel.getBounds(rect);
        _collapsiblePanelsPanel.scrollRectToVisible(rect);
    }

    /**
     * Show the red light icon at the top if a warning was found,
     * otherwise the green light icon.
     *
     * @param warningFound true if warning was found
     */
    private void setShowWarningAtTop(boolean warningFound) {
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
        // This must equal the row of LogMirrorName in stringArray, which is currently index 10.
        final int LOG_MIRROR_INDEX = 10;
        // getProperties returns values in row order, so the indexes used below depend on this
        // order.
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
            String[] propArray = getProperties(stringArray);

            // name - used as a unique key when restoring state info
            _dbName = propArray[0];
            _dbNameLabel.setText(_dbName);
            _dbNameLabel.setToolTipText(_dbName);
            createDatabaseNode(_dbName);
            _dbNode.boldFont();
            _dbNode.increaseFontSize(1.0F);
            // Only the first entry with this name is used and removed, so each saved state is
            // restored once at most.
            for (Iterator<StateInfo> it = _stateInfoList.iterator(); it.hasNext();) {
                StateInfo stateInfo = it.next();
                if (stateInfo.dbName.equals(_dbName)) {
                    _stateInfoToRestore = stateInfo;
                    it.remove();  // remove from list since we found it
                    break;
                }
            }
            Object obj = propArray[1];
            // The alternate-name row is visible only when the property exists. Otherwise it keeps
            // its earlier visibility.
            if (obj != null) {
                _alternateNameDesc.setVisible(true);
                _alternateNameLabel.setVisible(true);
                _alternateNameLabel.setText(obj.toString());
                _alternateNameLabel.setToolTipText(obj.toString());
            }
            obj = propArray[2];
            if (obj == null) {
                _pageSizeLabel.setText("");
            } else {
                try {
                    // A value that does not parse as an int leaves the page size blank, as a
                    // missing value does.
                    final long bytes = Integer.parseInt(obj.toString());
                    _pageSizeLabel.setText(formatFreeSpace(bytes));
                } catch (NumberFormatException nfe) {
                    _pageSizeLabel.setText("");
                }
            }
            _versionLabel.setText((String)propArray[3]);
            obj = propArray[4];
            _platformLabel.setText((String) obj);
            _platformLabel.setToolTipText((String) obj);
            obj = propArray[5];
            _hostNameLabel.setText((String) obj);
            _hostNameLabel.setToolTipText((String) obj);
            obj = propArray[6];
            // A port of "0" means the server has no TCP/IP listener.
            if (obj.equals("0")) {
                // no tcp/ip connections
                _portLabel.setText(bundle.getString("NOT_TCPIP_CONNECTION"));
            } else {
                _portLabel.setText(obj.toString());    // should return a String
            }
            obj = getWebServerPort();
            if (obj != null) {
                _webPortLabel.setText(obj.toString());
            } else {
                // not a web server
                _webPortLabel.setText(bundle.getString("NOT_WEB_SERVER"));
            }
            // Set connections values
            _maxConnsLabel.setText((String)propArray[7]);

            obj = propArray[8];
            if (obj != null) {
                // A backslash separator is checked first, then a slash. The trailing separator is
                // kept, so "c:\db\demo.db" gives "c:\db\". A bare file name gives "".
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
            obj = propArray[9];
            // The logs panel and its mirror rows depend on a transaction log existing. Without
            // one, _logEnabled stays false.
            if (obj != null) {
                // The panels are created lazily and only once, so a repeat call reuses the
                // existing panel.
                if (_logsPanel == null) {
                    createLogsPanel();
                }
                _logEnabled = true;
                String logName = obj.toString();
                _logFileLabel.setText(logName);
                _logFileLabel.setToolTipText(logName);

                obj = propArray[LOG_MIRROR_INDEX];
                // With no mirror log, the mirror file and space rows are hidden and a "no mirror
                // log" text is shown instead.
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

            // A non-null ArbiterState is taken to mean mirroring is configured. The topology is
            // marked for rebuild only the first time the panel is created.
            if (propArray[11] != null) {  //ArbiterState in Database
                if (_mirroringPanel == null) {
                    createMirroringPanel();
                    _topologyNeedsUpdate = true;
                }
                _mirroringEnabled = true;
                showStaticMirroringInfo();
            }

            // This is set only when every property was read without an SQLException.
            _staticInfoShown = true;
        } finally {
            // The divider is updated even when an SQLException escapes, so the layout still
            // reflects whatever was filled in.
            updateDividerLocation();
        }
    }

}

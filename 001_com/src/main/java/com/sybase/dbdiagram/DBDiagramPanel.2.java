package com.sybase.dbdiagram;

import com.sybase.dbdiagram.printing.PrintingPaginatedPanel;
import com.sybase.util.PrintJobThread;
import com.sybase.util.SybButton;
import com.sybase.util.SybLimitedWidthLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybPathnameLabel;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.LinkedList;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

/**
 * Diagram panel for one database: a split pane with static server info and a topology diagram on
 * the left and collapsible detail panels on the right. It implements Printable so the same content
 * can be printed.
 */
public class DBDiagramPanel extends JPanel implements Printable
{
    /**
     * Shared by every instance, so panel layout survives closing and reopening a diagram.
     * releaseResources appends to it, and the list is dereferenced there without a null check, so
     * it must be created before any instance is released.
     */
    private static LinkedList<StateInfo> _stateInfoList = null;

    private DBDiagramClient             _client;

    private ActionListener              _topologyActionListener;
    private ActionListener              _collapsiblePanelActionListener;
    private FocusListener               _collapsiblePanelFocusListener;

    private PrintingPaginatedPanel      _printingPanel   = null;
    private FontMetrics                 _printingTextMetrics    = null;
    private FontMetrics                 _printingHeaderMetrics  = null;
    private FontMetrics                 _printingWarningMetrics = null;
    private PrintJobThread              _printJobThread         = null;

    private boolean                     _resourcesReleased  = false;
    private StateInfo                   _stateInfoToRestore = null;
    private StateInfo                   _stateInfoToSave    = null;

    private String                      _dbName            = "";
    private String                      _mainDirectory     = null;

    private ArrayList<ClientNotifier>        _clientNotifiers         = null;
    private StatisticsTableModel        _dbspacesTableModel      = null;
    private ArrayList<CellPanel>             _dbspacesCellPanels      = null;
    private StatisticsTableModel        _transTimesTableModel    = null;
    private StatisticsTableModel        _blockedConnsTableModel  = null;
    private StatisticsTableModel        _remServersTableModel    = null;
    private ArrayList<CellPanel>             _remServersCellPanels    = null;
    private StatisticsTableModel        _mobilinkTableModel      = null;
    private StatisticsTableModel        _qanywhereTableModel     = null;
    private StatisticsTableModel        _notifierTableModel      = null;
    private StatisticsTableModel        _sqlRemoteTableModel     = null;

    private JSplitPane                  _splitPane;
    private JPanel                      _staticInfoPanel;
    private JPanel                      _featuresPanel;
    private JPanel                      _detailsPanel;
    private JScrollPane                 _leftScrollPane;

    private SybLimitedWidthLabel        _dbNameLabel;
    private JLabel                      _versionLabel;
    private SybLimitedWidthLabel        _platformLabel;
    private SybLimitedWidthLabel        _hostNameLabel;
    private JLabel                      _portLabel;
    private JLabel                      _webPortLabel;
    private JLabel                      _alternateNameDesc;
    private SybLimitedWidthLabel        _alternateNameLabel;
    private JLabel                      _pageSizeLabel;
    private SybButton                   _checkForUpdatesButton;
    private JLabel                      _featuresLabel;

    private TopologyPanel               _topologyDiagramPanel;
    private TopologyNode                _dbNode;
    private GridBagConstraints          _dbNodeGBC;
    private TopologyNode                _arbiterNode;
    private GridBagConstraints          _arbiterNodeGBC;
    private TopologyNode                _mirrorNode;
    private GridBagConstraints          _mirrorNodeGBC;
    private TopologyNode                _mobilinkNode;
    private GridBagConstraints          _mobilinkNodeGBC;
    private TopologyNode                _qanywhereNode;
    private GridBagConstraints          _qanywhereNodeGBC;
    private TopologyNode                _remServersNode;
    private GridBagConstraints          _remServersNodeGBC;
    private TopologyNode                _sqlRemoteNode;
    private GridBagConstraints          _sqlRemoteNodeGBC;
    private Component                   _leftTopologyStrut;
    private Component                   _midLeftTopologyStrut;
    private Component                   _midRightTopologyStrut;
    private Component                   _rightTopologyStrut;

    private JLabel                      _detailsLabel;
    private JLabel                      _refreshingLabel;
    private JScrollPane                 _detailsScrollPane;

    private DBDiagramCollapsiblePanel   _statisticsPanel;
    private JLabel                      _diskReadsLabel;
    private JLabel                      _diskWritesLabel;
    private JLabel                      _currentIOLabel;
    private ClickablePanel              _unschReqClickPanel;
    private JLabel                      _unschReqDesc;
    private JLabel                      _unschReqLabel;

    private DBDiagramCollapsiblePanel   _dbspacesPanel;
    private JTable                      _dbspacesTable;

    private DBDiagramCollapsiblePanel   _logsPanel                = null;
    private SybPathnameLabel            _logFileLabel             = null;
    private ClickablePanel              _logSpaceClickPanel       = null;
    private JLabel                      _logSpaceLabel            = null;
    private JLabel                      _mirrorLogDesc            = null;
    private JLabel                      _mirrorLogFileDesc        = null;
    private SybPathnameLabel            _mirrorLogFileLabel       = null;
    private JLabel                      _mirrorLogSpaceDesc       = null;
    private ClickablePanel              _mirrorLogSpaceClickPanel = null;
    private JLabel                      _mirrorLogSpaceLabel      = null;

    private DBDiagramCollapsiblePanel   _usersPanel;
    private JLabel                      _userCountLabel;
    private JLabel                      _maxConnsLabel;

    private JLabel                      _transTimesLabel;
    private JScrollPane                 _transTimesScrollPane;
    private JTable                      _transTimesTable;

    private ClickablePanel              _blockedConnsClickPanel;
    private JLabel                      _blockedConnCountDesc;
    private JLabel                      _blockedConnCountLabel;
    private JScrollPane                 _blockedConnsScrollPane;
    private JTable                      _blockedConnsTable;

    private DBDiagramCollapsiblePanel   _mirroringPanel   = null;
    private SybMultiLineLabel           _mirroringLabel   = null;
    private SybLimitedWidthLabel        _primaryNameLabel = null;

    /**
     * Tears the panel down for good. It stops refreshing, records the layout into the shared state
     * list, then releases child objects and drops references. State must be captured before the
     * nulling below, because the save reads the panels and scroll panes. After this call the panel
     * is not usable, and a second call would fail once it reaches the nulled panels.
     */
    public void releaseResources()
    {
        // Stop first so that a refresh does not run against widgets that are about to be nulled.
        stop();

        _resourcesReleased = true;

        // A state that was restored but never replaced with a newer one goes back on the list
        // unchanged. This keeps it available for the next panel without reading widget values
        // again.
        if (_stateInfoToRestore != null && _stateInfoToSave == null)
        {
            _stateInfoList.add(_stateInfoToRestore);
        }
        else
        {
            // Reuse the pending save object when one exists, otherwise start a new one. In both
            // cases every field below is overwritten from the live widgets.
            if (_stateInfoToSave == null)
            {
                _stateInfoToSave = new StateInfo();
            }

            _stateInfoToSave.dbName = _dbName;
            // The statistics, dbspaces and users panels are dereferenced without checks, so they
            // must exist whenever state is saved. The logs, mirroring, remote-server, MobiLink and
            // SQL Remote panels are optional and may be null.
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
            // Scroll offsets are recorded only while the bar is visible. Otherwise the StateInfo
            // field keeps whatever value it already had, which is the default for a new object or
            // the earlier value for a reused one.
            if (_detailsScrollPane.getHorizontalScrollBar().isVisible())
                _stateInfoToSave.detailsHSBValue = _detailsScrollPane.getHorizontalScrollBar().getValue();
            if (_detailsScrollPane.getVerticalScrollBar().isVisible())
                _stateInfoToSave.detailsVSBValue = _detailsScrollPane.getVerticalScrollBar().getValue();
            if (_leftScrollPane.getVerticalScrollBar().isVisible())
                _stateInfoToSave.leftVSBValue = _leftScrollPane.getVerticalScrollBar().getValue();
            // The divider location is always captured, because the split pane exists whenever this
            // branch runs.
            _stateInfoToSave.splitPaneDividerLocation = _splitPane.getDividerLocation();

            // Keep at most five saved states, dropping the oldest.
            if (_stateInfoList.size() >= 5)
                _stateInfoList.remove(0);

            _stateInfoList.add(_stateInfoToSave);
        }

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

        // The database node has no listener removed, unlike the other nodes. Every other topology
        // node gets _topologyActionListener detached before release, and that must happen while
        // the listener field is still set, before it is nulled further down.
        if (_dbNode != null)
        {
            _dbNode.releaseResources();
            _dbNode = null;
            _dbNodeGBC = null;
        }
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

        // Notifiers are released one by one before the list is cleared, so each one can undo its
        // own registrations.
        if (_clientNotifiers != null)
        {
            for (int i = 0; i < _clientNotifiers.size(); i++)
            {
                _clientNotifiers.get(i).releaseResources();
            }
            _clientNotifiers.clear();
            _clientNotifiers = null;
        }

        if (_statisticsPanel != null)
        {
            // Focus listeners are detached while _collapsiblePanelFocusListener is still non-null.
            // That field is nulled only after every panel block has run.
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
            // This click panel is released but its field is left set.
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
            // The mirroring click panels are only dereferenced here, with no releaseResources
            // call, unlike the log-space click panels.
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
        _client = null;
    }

    /**
     * Controls whether SQL errors met during refresh are reported in a dialog.
     */
    public void setShowSQLExceptionDialog(boolean showSQLExceptionDialog)
    {
        _showSQLExceptionDialog = showSQLExceptionDialog;
    }

    /**
     * Clears the stopped flag and immediately refreshes every section.
     */
    public void start()
    {
        _isStopped = false;

        refreshAll();
    }

    /**
     * Marks the panel stopped and resets the refreshing flag. No refresh work is cancelled here;
     * only the flags change.
     */
    public void stop()
    {
        _isStopped = true;
        _isRefreshing = false;
    }

    /**
     * Detaches and disables every click panel and releases the per-refresh cell panels and
     * notifiers. The lists are emptied but kept, ready for reuse. This assumes
     * _unschReqClickPanel, _blockedConnsClickPanel, _dbspacesCellPanels and _clientNotifiers are
     * non-null, so it must not run after releaseResources.
     */
    private void clearClientNotifiers()
    {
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
        for (int i = 0; i < _clientNotifiers.size(); i++)
            _clientNotifiers.get(i).releaseResources();
        _clientNotifiers.clear();
    }

    /**
     * Empties the dbspaces table, shrinks it to zero rows and marks the section as cleared.
     */
    private void clearDbspaces()
    {
        _dbspacesTableModel.clear();
        resizeTable(_dbspacesTable, 0);

        _dbspacesPanel.clearWarnings();
        _dbspacesCleared = true;
    }

    /**
     * Resets the log section to the unknown placeholder. This assumes the mirror-log widgets exist
     * whenever _logsPanel does. The cleared flag is set even when there is no logs panel, so
     * callers treat the section as handled.
     */
    private void clearLogs()
    {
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
        _logsCleared = true;
    }

    /**
     * Resets the mirroring details and removes the warning markers from the arbiter and mirror
     * topology nodes. This requires both nodes to exist whenever _mirroringPanel does.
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
            _arbiterNode.setWarning(false);
            _mirrorNode.setWarning(false);
        }
        _mirroringCleared = true;
    }

    /**
     * Only the tables are null-checked here. The summary labels are assumed to exist whenever
     * _mlServerPanel does. Unlike the other clear methods, this one sets no cleared flag.
     */
    private void clearMLServer()
    {
        if (_mlServerPanel != null)
        {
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
     * This assumes _remServersNode exists whenever _remServersPanel does, since its warning is
     * cleared without a check.
     */
    private void clearRemServers()
    {
        if (_remServersPanel != null)
        {
            _remServersTableModel.clear();
            resizeTable(_remServersTable, 0);
            _remServersPanel.clearWarnings();
            _remServersNode.setWarning(false);
        }
        _remServersCleared = true;
    }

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
     * The statistics widgets are always present, so nothing here is null-checked. clearWarningHack
     * receives the description and value labels before the value text is reset.
     */
    private void clearStatistics()
    {
        _diskReadsLabel.setText(_unknownValueStr);
        _diskWritesLabel.setText(_unknownValueStr);
        _currentIOLabel.setText(_unknownValueStr);
        _unschReqClickPanel.setShowBorder(false);
        clearWarningHack(_unschReqDesc, _unschReqLabel);
        _unschReqLabel.setText(_unknownValueStr);
        DBDiagramUtils.clearWarning(_unschReqLabel);
        _statisticsPanel.clearWarnings();

        _statisticsCleared = true;
    }
}

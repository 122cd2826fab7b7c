package com.sybase.dbdiagram;
import com.sybase.util.SybLimitedWidthLabel;
import java.awt.print.Printable;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class DBDiagramPanel
        extends JPanel
        implements Printable {

    static DBDiagramResourcesBase bundle = null;

    /**
     * SimpleDateFormat is not thread-safe, and this one instance is shared by all panels, so it
     * should be used only from the event thread.
     */
    private static SimpleDateFormat _dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // pointer to the DBDiagramClient implementation we will be using
    private DBDiagramClient _client = null;

    private int _databaseVersion;

    private boolean _atLeastOneWarning = false;
    private boolean _isStopped = true;
    private boolean _logEnabled = false;
    private boolean _mirrorLogEnabled = false;
    private boolean _mirroringEnabled = false;
    private boolean _mlServerRefreshStarted = false;

    private String _mainDirectory = null;

    private File _stateFile = null;

    private ArrayList<ClientNotifier> _clientNotifiers = null;

    // Database Information > Database Spaces
    private StatisticsTableModel _dbspacesTableModel = null;
    private ArrayList<CellPanel> _dbspacesCellPanels = null;
    private HashMap<String, String[]> _mlServerTableOwners = null;
    private SybLimitedWidthLabel _platformLabel;
    private TopologyNode _arbiterNode;
    private TopologyNode _mirrorNode;
    private DBDiagramCollapsiblePanel _dbspacesPanel;
    private JTable _dbspacesTable;

    // Database Information > Logs
    private DBDiagramCollapsiblePanel _logsPanel = null;
    private ClickablePanel _logSpaceClickPanel = null;
    private JLabel _logSpaceLabel = null;
    private ClickablePanel _mirrorLogSpaceClickPanel = null;
    private JLabel _mirrorLogSpaceLabel = null;

    // Database Information > Mirroring
    private DBDiagramCollapsiblePanel _mirroringPanel = null;
    private ClickablePanel _arbiterStatusClickPanel = null;
    private JLabel _arbiterStatusLabel = null;
    private ClickablePanel _mirrorStatusClickPanel = null;
    private JLabel _mirrorStatusLabel = null;
    private JLabel _mirroringStateLabel = null;
    private JLabel _mirroringModeLabel = null;
    private JLabel _mirroringSeqLabel = null;

    private void refreshDbspaces() {
        String freeSpaceStr = null;
        String percentFreeStr = null;

        long freeSpace = 0;
        long totalSpace = 0;

        // if there is a stopped flag indicating that we should stop
        if (_isStopped) return;

        // Platform detection relies on substring matches in the label's text, so the label has to
        // be filled in before a refresh runs.
        boolean windowsCE = _platformLabel.getText().toLowerCase().contains("windows ce");
        boolean windows = _platformLabel.getText().toLowerCase().contains("win");
        boolean darwin = _platformLabel.getText().toLowerCase().contains("darwin");

        clearDbspaces();

        try {
            String sql;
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

            // With no main directory the table is left empty, but the chain still goes on to the
            // logs.
            if (resultsRS != null && _mainDirectory != null) {
                for (int i = 0; i < resultsRS.length; i++) {
                    String[] row = new String[3];

                    // Copying dbspace name and file name into the string array
                    row[0] = resultsRS[i][0].toString();
                    String fileName = resultsRS[i][1].toString();

                    // If the DBSpace's file path is not absolute, e.g. I-->I.db
                    // then the parent dir is prepended.
                    File file = new File(fileName);

                    // The main directory is joined to a relative file name by plain concatenation,
                    // so _mainDirectory must already end with a separator. This is done only on
                    // non-CE Windows, and a platform text containing "darwin" also counts as
                    // "win", so it is excluded explicitly.
                    if (!windowsCE && windows &&
                        !file.isAbsolute() && !darwin) {
                        row[1] = _mainDirectory + fileName;
                    } else {
                        row[1] = fileName;
                    }

                    // represents the 'cell' (file) that will be clicked to show help
                    boolean fileNotFound = false;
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
                        if (resultsRS[i][2] == null) {
                            row[2] = bundle.getString("UNKNOWN_VALUE");
                        } else {
                            if (!(resultsRS[i][2] instanceof Long)) {
                                row[2] = bundle.getString("ERROR_GETTING_VALUE");
                            } else {
                                freeSpace = (Long)resultsRS[i][2];
                                freeSpaceStr = formatFreeSpace(freeSpace);

                                if (_databaseVersion == 1000) {
                                    row[2] = freeSpaceStr;
                                } else {
                                    if ( !(resultsRS[i][3] instanceof Long) ) {
                                        row[2] = bundle.getString("ERROR_GETTING_VALUE");
                                    } else {
                                        totalSpace = (Long)resultsRS[i][3];
                                        // Percent free is rounded to two decimals and then printed
                                        // with one, e.g. 512 free of 2048 total gives
                                        // round(2500.0)/100.0 = 25.0, shown as "25.0%". A zero
                                        // total_space makes the division produce Infinity or NaN
                                        // rather than throw.
                                        double percentFreeSpace = (Math.round(10000 * (double)freeSpace/(double)totalSpace))/100.0;
                                        percentFreeStr = String.format("%.1f%%", percentFreeSpace);
                                        row[2] = freeSpaceStr + " (" + percentFreeStr + ")";

                                        // Determine if the free space for this dbspace is low:
                                        // warn when the free space is less than twice the
                                        // total size of the database files.
                                        Object[][] resultsBD = _client.executeSQL(this,"SELECT SUM( db_property( 'pagesize' ) * db_extended_property( 'FileSize' ,dbspace_name ) ) from SYS.SYSFILE");

                                        if ( resultsBD != null && resultsBD[0][0] instanceof BigDecimal ) {
                                            double totalSpaceBD = ((BigDecimal)resultsBD[0][0]).doubleValue();

                                            // The warning threshold is twice the summed size of
                                            // all database files, not the size of this dbspace, so
                                            // every row is compared against the same figure. For
                                            // example, 4096-byte pages and 1000 pages in total
                                            // give 4,096,000 bytes, and any file with less than
                                            // 8,192,000 bytes free is flagged.
                                            if (freeSpace < totalSpaceBD * 2.0) {
                                                showWarning = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    _dbspacesTableModel.add(row, showWarning);

                    if (fileNotFound) {
                        _atLeastOneWarning = true;
                        _dbspacesPanel.addWarning(bundle.getFormatted("FILE_NOT_FOUND_WARNING", row[0]));

                        // attach a notifier to the cell so that clicking it notifies the client
                        ClientNotifier notifier = new ClientNotifier(_client, this, 3, row[0], null);
                        // The cell is tied to the row just added, so this must follow
                        // _dbspacesTableModel.add. Column 2 is the free-space column.
                        CellPanel cellPanel = new CellPanel(_dbspacesTable, _dbspacesTableModel.getRowCount() - 1, 2);

                        _clientNotifiers.add(notifier);
                        cellPanel.addActionListener(notifier);
                        _dbspacesCellPanels.add(cellPanel);
                    }
                    else if (showWarning) {
                        _atLeastOneWarning = true;
                        _dbspacesPanel.addWarning(bundle.getFormatted("LOW_DBSPACE_SPACE_WARNING", row[0]));

                        // attach a notifier to the cell so that clicking it notifies the client
                        String[] params = new String[3];

                        params[0] = freeSpaceStr;
                        // totalSpace and percentFreeStr keep their values from the last row that
                        // set them, so on the version-1000 path these parameters are 0 and null or
                        // stale.
                        params[1] = formatFreeSpace(totalSpace);
                        params[2] = percentFreeStr;

                        ClientNotifier notifier = new ClientNotifier(_client, this, 2, row[0], params);
                        CellPanel cellPanel = new CellPanel(_dbspacesTable, _dbspacesTableModel.getRowCount() - 1, 2);

                        _clientNotifiers.add(notifier);
                        cellPanel.addActionListener(notifier);
                        _dbspacesCellPanels.add(cellPanel);
                    }
                }

                resizeTable(_dbspacesTable, 5);
            }

            // refresh the logs next, on the event thread
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refreshLogs();
                }
            } );
        } catch (SQLException e) {
            // A SQL error ends the whole refresh chain, so later stages do not run against a
            // failed connection.
            handleSQLException(e, false);
            stopRefreshAll();
        }
    }

    private void refreshDynamicInfo() {
        // Notifiers from the previous pass are dropped before warnings are gathered again, and the
        // top-level warning flag is reset so that only warnings from this pass set it.
        clearClientNotifiers();

        _atLeastOneWarning = false;
        setShowWarningAtTop(_atLeastOneWarning);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                refreshStatistics();
            }
        } );

    }

    private void refreshLogs() {
        boolean refresh = true;

        String freeSpace = null;
        String percentFreeStr = null;
        String logSpacePercent = null;
        long freeSpaceLong = 0;
        long totalSpaceLong = 0;

        // if there is a stopped flag indicating that we should stop
        if (_isStopped) return;

        clearLogs();

        if (_logEnabled) {
            try {
                String sql;
                if (_databaseVersion == 1000) {
                    sql = "SELECT free_space FROM sa_disk_free_space( 'translog' )";
                } else {
                    sql = "SELECT free_space, total_space FROM sa_disk_free_space( 'translog' )";
                }

                Object[][] resultsRS = _client.executeSQL(this, sql);

                // set when the free space for a log is low
                boolean lowSpace = false;

                if (resultsRS == null) {
                    freeSpace = bundle.getString("UNKNOWN_VALUE");
                    _logSpaceLabel.setText(freeSpace);
                    _logSpaceClickPanel.setToolTipText(freeSpace);
                } else {
                    if (!(resultsRS[0][0] instanceof Long) ) {
                        freeSpace = bundle.getString("ERROR_GETTING_VALUE");
                        _logSpaceLabel.setText(freeSpace);
                        _logSpaceClickPanel.setToolTipText(freeSpace);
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
                                // The same two-decimal rounding as for dbspaces is used, e.g. 300
                                // free of 1200 total shows "25.0%".
                                double percentFreeSpace = (Math.round(10000 * (double)freeSpaceLong/(double)totalSpaceLong))/100.0;
                                percentFreeStr = String.format("%.1f%%", percentFreeSpace);
                                logSpacePercent = freeSpace + " (" + percentFreeStr + ")";

                                // Determine if the free space for the log is low:
                                // warn when the free space is less than twice the size of the log file.
                                Object[][] resultsBD = _client.executeSQL(this, "SELECT SUM( db_property( 'pagesize' ) * db_extended_property( 'FileSize','translog' ) )");

                                if ( resultsBD != null && resultsBD[0][0] instanceof BigDecimal ) {
                                    double lBD = ((BigDecimal)resultsBD[0][0]).doubleValue();

                                    // The log is low when its free space is under twice its own
                                    // file size, e.g. a 50 MB log with 90 MB free raises the
                                    // warning.
                                    lowSpace = freeSpaceLong < lBD * 2.0;
                                }
                            }
                        }

                        _logSpaceLabel.setText(logSpacePercent);
                        _logSpaceClickPanel.setToolTipText(logSpacePercent);

                        if (lowSpace) {
                            _atLeastOneWarning = true;
                            _logsPanel.addWarning(bundle.getString("LOW_LOG_SPACE_WARNING"));
                            DBDiagramUtils.showWarning(_logSpaceLabel);

                            String[] params = new String[3];

                            params[0] = freeSpace;
                            params[1] = formatFreeSpace(totalSpaceLong);
                            params[2] = percentFreeStr;

                            ClientNotifier notifier = new ClientNotifier(_client, this, 4, "", params);

                            _clientNotifiers.add(notifier);
                            _logSpaceClickPanel.addActionListener(notifier);
                            _logSpaceClickPanel.setEnabled(true);
                            _logSpaceClickPanel.setShowBorder(true);
                        }
                    }
                }

                // The mirror log is checked only when the main log is enabled, since this block
                // sits inside the _logEnabled branch.
                if (_mirrorLogEnabled) {
                    if (_databaseVersion == 1000) {
                        sql = "SELECT free_space FROM sa_disk_free_space( 'translogmirror' )";
                    } else {
                        sql = "SELECT free_space, total_space FROM sa_disk_free_space( 'translogmirror' )";
                    }

                    resultsRS = _client.executeSQL(this, sql);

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
                refresh = false;
                stopRefreshAll();
            }
        }

        // A failed query leaves refresh false, so users are not refreshed and stopRefreshAll has
        // already run.
        if (refresh) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refreshUsers();
                }
            } );
        }
    }

    private void refreshMirroring() {
        boolean refresh = true;
        BufferedReader in = null;

        // if there is a stopped flag indicating that we should stop
        if (_isStopped) return;

        clearMirroring();

        if (_mirroringEnabled) {
            try {
                Object ret = getProperty("DB_PROPERTY", "ArbiterState");

                String status;
                boolean showWarning = false;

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

                _arbiterStatusLabel.setText(status);

                if (showWarning) {
                    _atLeastOneWarning = true;
                    _mirroringPanel.addWarning(bundle.getString("ARBITER_DISCONNECTED_WARNING"));
                    DBDiagramUtils.showWarning(_arbiterStatusLabel);

                    ClientNotifier notifier = new ClientNotifier(_client, this, 8, "", null);

                    _clientNotifiers.add(notifier);
                    _arbiterStatusClickPanel.addActionListener(notifier);
                    _arbiterStatusClickPanel.setEnabled(true);
                    _arbiterStatusClickPanel.setShowBorder(true);

                    _arbiterNode.setWarning(true);
                }

                ret = getProperty("DB_PROPERTY", "PartnerState");

                if (ret == null) {
                    status = bundle.getString("ERROR_GETTING_VALUE");
                    showWarning = true;
                }
                else if ( ret.toString().equalsIgnoreCase("connected") ) {
                    status = bundle.getString("MIRROR_STATUS_GOOD");
                    // showWarning is set on every branch here, so the arbiter result does not
                    // carry over into the mirror check.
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

                    ClientNotifier notifier = new ClientNotifier(_client, this, 9, "", null);

                    _clientNotifiers.add(notifier);
                    _mirrorStatusClickPanel.addActionListener(notifier);
                    _mirrorStatusClickPanel.setEnabled(true);
                    _mirrorStatusClickPanel.setShowBorder(true);

                    _mirrorNode.setWarning(true);
                }

                _mirroringStateLabel.setText(getPropertyStr("DB_PROPERTY", "MirrorState"));

                try {
                    in = new BufferedReader( new InputStreamReader( new FileInputStream( _stateFile ) ) );

                    String line;
                    int index;

                    // Lines beginning with "Mode" or "Sequence" set their label to the text after
                    // the first "=". With no "=", indexOf gives -1 and the whole line is used. A
                    // later matching line overwrites an earlier one.
                    for ( line = in.readLine(); line != null; line = in.readLine() ) {
                        if ( line.startsWith("Mode") ) {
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
                    _mirroringModeLabel.setText(bundle.getString("STATE_FILE_IO_EXCEPTION"));
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
            } catch (SQLException e) {
                // A SQL error here also stops the chain, but only in the else branch below, after
                // the nodes are enabled again.
                handleSQLException(e, false);
                refresh = false;
            }
        }

        if (refresh) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refreshRemServers();
                }
            } );
        } else {
            stopRefreshAll();
        }

        // This runs on every path, including when mirroring is disabled or stopped by an error,
        // but not on the early return for a stopped refresh.
        enableTopologyNodes();
    }

    private void refreshMLServer() {
        // This flag is set before any query, so it shows that an attempt started, not that it
        // succeeded.
        _mlServerRefreshStarted = true;

        clearMLServer();

        try {
            getMLServerTableOwners();
            refreshMLServer(_mlServerTableOwners, null);
        } catch (SQLException e) {
            handleSQLException(e, false);
        }
    }

    private String parseDateString(Object date) {
        String str = null;

        if (date == null) {
            str = bundle.getString("NEVER");
        } else {
            try {
                // The date is parsed and formatted again, which keeps only the pattern's fields,
                // so any text after the seconds is dropped. Text that does not match the pattern
                // is shown as it is.
                str = _dateParser.format(_dateParser.parse(date.toString()));
            }
            catch (ParseException e) {
                // could not parse string, use the string representation
                // of the date Object
            }

            if (str == null) {
                str = date.toString();
            }
        }

        return str;
    }

}

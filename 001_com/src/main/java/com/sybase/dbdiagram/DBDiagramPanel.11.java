package com.sybase.dbdiagram;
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
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

/**
 * Panel that displays the property windows for one database.
 */
public class DBDiagramPanel extends JPanel
    implements Printable {

    static DBDiagramResourcesBase bundle = null;

    /* Printing members. */
    // Printing constants.
    private static Font _printingTextFont = null;
    private static Font _printingTitleFont = null;
    private static Font _printingHeaderFont = null;
    private static Font _printingWarningFont = null;
    private static SimpleDateFormat _dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private DBDiagramClient _client;
    private String _panelTitle;

    // Print state.
    private boolean _fitToPage = false;
    private PrintingPaginatedPanel _printingPanel = null;
    private FontMetrics _printingTextMetrics = null;
    private FontMetrics _printingTitleMetrics = null;
    private FontMetrics _printingHeaderMetrics = null;
    private FontMetrics _printingWarningMetrics = null;
    private PrintJobThread _printJobThread = null;
    private PrintJobListener _printJobListener = null;

    // State related to refreshAll()/stopRefreshAll().
    private boolean _isRefreshing = false;
    private boolean _atLeastOneWarning = false;
    private boolean _isStopped = true;
    private boolean _resourcesReleased = false;

    // Boolean values for enabled features. They are initially set to false;
    // when necessary, they are set to true.
    private boolean _logEnabled = false;
    private boolean _remServersEnabled = false;

    private boolean _mirroringEnabled = false;
    private boolean _mobilinkEnabled = false;
    private boolean _qanywhereEnabled = false;
    private boolean _sqlRemoteEnabled = false;

    // Whether the static info has been shown, and which sections have
    // already been cleared during the current refresh.
    private boolean _staticInfoShown = false;
    private boolean _dbspacesCleared = false;
    private boolean _logsCleared = false;
    private boolean _mirroringCleared = false;
    private boolean _remServersCleared = false;
    private boolean _sqlRemoteCleared = false;
    private boolean _statisticsCleared = false;
    private boolean _usersCleared = false;

    // Prevents us from running updateDividerLocation() if it is not needed.
    private boolean _topologyNeedsUpdate = false;

    private String _dbName = ""; // Current database's name.
    private String _mainDirectory = null; // Directory of current database.
    private File _stateFile = null; // Current database's mirroring state file.

    /* GUI components. */
    private JSplitPane _splitPane;
    private JScrollPane _leftScrollPane;

    // Topology nodes.
    private TopologyNode _arbiterNode;
    private TopologyNode _mirrorNode;
    private TopologyNode _mobilinkNode;
    private TopologyNode _qanywhereNode;
    private TopologyNode _remServersNode;
    private TopologyNode _sqlRemoteNode;

    private JLabel _detailsLabel;
    private JLabel _refreshingLabel;

    // Property windows.
    private DBDiagramCollapsiblePanel _mirroringPanel = null;
    private SybMultiLineLabel _mirroringLabel = null; // Static label.
    private SybLimitedWidthLabel _primaryNameLabel = null;
    private SybPathnameLabel _primaryStateFileLabel = null;
    private SybLimitedWidthLabel _arbiterNameLabel = null;
    private SybLimitedWidthLabel _mirrorNameLabel = null;
    private DBDiagramCollapsiblePanel _remServersPanel = null;
    private DBDiagramCollapsiblePanel _mlServerPanel = null;
    private SybButton _refreshMLServerButton = null;
    private DBDiagramCollapsiblePanel _sqlRemotePanel = null;

    // Returns the web server's (port #, protocol) pairs from the server
    // command line, or null if no HTTP or HTTPS protocol is given.
    private String getWebServerPort() throws SQLException {
        // Contains (port #, protocol) pairs.
        StringBuilder helpProtocols = new StringBuilder();
        Object commandLine = getProperty("PROPERTY", "CommandLine");
        if (commandLine == null) {
            return null;
        }
        // Get a CommandLineOption[] for everything in the command line
        // that matches one of our option metadata.
        String[] args = CommandLineParser.split(commandLine.toString());
        // Two metadata entries are matched: "xs" with ID 5, and an unnamed entry with ID 99 that
        // catches the database file argument. Only ID 99 is skipped below.
        CommandLineOptionMetaData[] metaData = { new CommandLineOptionMetaData("xs", 5, 0),
                                      new CommandLineOptionMetaData("", 6, 99) };
        CommandLineOption[] options = CommandLineParser.parse("dbdiagram", args, metaData);

        // Skip the database file option.
        if (options != null) {
            for (int i = 0; i < options.length; i++) {
                if (options[i].getID() == 99)
                    continue;
                // One option can carry several protocols chained through getNextProtocol(). The
                // whole chain is walked, so every HTTP or HTTPS entry in one option is reported.
                for (ProtocolOption po = ((ProtocolOption) (Object) options[i]); po != null; po = po.getNextProtocol()) {
                    String protocolName = po.getProtocolName();
                    String port = null;
                    // The first parameter named "port" (in any case) wins; later ones are ignored.
                    for (int j = 0; j < po.getParameterCount(); j++) {
                        if (po.getParameterName(j).equalsIgnoreCase("port")) {
                            port = po.getParameterValue(j);
                            break;
                        }
                    }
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

        // An empty result is returned as null, never as an empty string, so callers test for null
        // only.
        if (helpProtocols.length() == 0) return null;

        return helpProtocols.toString();
    }

    private void showStaticMirroringInfo() throws SQLException {

        String[] mirroringOptions = null;

        // Retrieve the command line options.
        Object commandLine = getProperty("PROPERTY", "CommandLine");
        if (commandLine == null) return;

        String[] args = CommandLineParser.split(commandLine.toString());

        // Flags for lines already found.
        boolean arbiterLineFound = false;
        boolean mirrorLineFound = false;
        boolean primaryNameLineFound = false;
        boolean primaryStateFileLineFound = false;
        boolean mirroringLineFound = false;

        // Read the command line.
        for (int i = 0; i < args.length - 1; i++) {
            // Only the first occurrence of each flag is used; the found-flags stop later copies
            // from overwriting it.
            if (!primaryNameLineFound && args[i].equalsIgnoreCase("-n")) {
                String primaryName = args[i+1];
                _primaryNameLabel.setText(primaryName);
                _primaryNameLabel.setToolTipText(primaryName);
                primaryNameLineFound = true;
                i++;
            }
            else if (!primaryStateFileLineFound && args[i].equalsIgnoreCase("-xf")) {
                String primaryStateFileStr = args[i+1];
                _stateFile = new File(primaryStateFileStr);
                // A relative state file path is appended directly to _mainDirectory with no
                // separator added. It resolves correctly only if _mainDirectory already ends with
                // one.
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
                mirroringOptions = DBDiagramUtils.splitMirroringOptions(mirroringStr);
                mirroringLineFound = true;
                i++;
            }
            // Stop scanning as soon as all three flags have been seen.
            if (primaryNameLineFound && primaryStateFileLineFound && mirroringLineFound) {
                break;
            }
        }

        // Read the mirroring options.
        if (mirroringLineFound) {
            // mirroringOptions is non-null only when -xp was found, which this guard ensures.
            for (int i = 0; i < mirroringOptions.length; i++) {
                ProtocolOption mirroringOption = CommandLineParser.parseComlinks(0, mirroringOptions[i]);
                String protocolName = mirroringOption.getProtocolName();
                // This matches "partner" plus at most one more character, so numbered partner
                // entries also match. When several match, the last one carrying ENG sets the
                // labels.
                if (protocolName.matches("partner.?")) {
                    String mirrorEng;
                    // The mirror name is listed as parameter ENG=<MIRROR_SERVER_NAME>.
                    for (int j = 0; j < mirroringOption.getParameterCount(); j++) {
                        if (mirroringOption.getParameterName(j).equalsIgnoreCase("ENG")) {
                            mirrorEng = mirroringOption.getParameterValue(j);
                            _mirrorNameLabel.setText(mirrorEng);
                            _mirrorNameLabel.setToolTipText(mirrorEng);
                            _mirrorNode.setLine2Text(mirrorEng);
                            mirrorLineFound = true;
                            // Now the text in the mirroring label can be set.
                            _mirroringLabel.setText(bundle.getFormatted("MIRRORING_INTRO", _dbName, mirrorEng));
                            break;
                        }
                    }
                }
                else if (protocolName.matches("arbiter.?")) {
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
            // The error text is shown on the nodes only when -xp was present but gave no ENG value
            // for that role. Without -xp the nodes are left untouched.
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
        String message;
        switch (type) {
            // Types other than these return without showing any dialog.
            case 3:
                message = bundle.getFormatted("DBSPACE_NOT_FOUND_DIALOG", name);
                break;
            case 7:
                message = bundle.getFormatted("REMOTE_SERVER_NOT_FOUND_DIALOG", name);
                break;
            default:
                return;
        }
        SybOptionPane.showMessageDialog(this, message);
    }

    // This dialog gives extra information on why a property window
    // is showing a warning; e.g., if a dbspace is full.
    void showItemDialog(int type, String name, String details[]) {
        String message;
        switch (type) {
            case 2:
                // Each low-space case needs details to hold at least three entries: indexes 0 and
                // 1 go into the first sentence and index 2 into the second.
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
            case 8:
                // The disconnected cases ignore name and details.
                message = bundle.getString("ARBITER_DISCONNECTED_DIALOG");
                break;
            case 9:
                message = bundle.getString("MIRROR_DISCONNECTED_DIALOG");
                break;
            default:
                return;
        }
        SybOptionPane.showMessageDialog(this, message);
    }

    // Shows a warning across two labels: one with the warning icon and one
    // with the warning font, each with a border on its outer side.
    private void showWarningHack(JLabel warningLabel, JLabel warningFontLabel) {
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
     * A refresh that is already running is not queued: the request is dropped and false is
     * returned. Callers must not touch refresh state when this fails.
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
        // The button is disabled for the length of the refresh so that no second refresh can be
        // requested from it. It may be null when there is no ML server panel.
        if (_refreshMLServerButton != null) {
            _refreshMLServerButton.setEnabled(false);
        }
        _refreshingLabel.setText(bundle.getString("REFRESH_IN_PROGRESS"));
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        return true;
    }

    private void stopRefresh() {
        // Restore the cursor and change the refreshing label.
        setCursor(null);
        // The label switches from "in progress" to the time this refresh ended.
        _refreshingLabel.setText(bundle.getFormatted("LAST_UPDATED", _dateParser.format(new Date())));
        if (_refreshMLServerButton != null) {
            _refreshMLServerButton.setEnabled(true);
        }
        // Commit the connection; failures are ignored.
        try {
            // The commit ends the transaction used by this refresh, so the next refresh reads
            // fresh values.
            _client.commitConnection();
        } catch (SQLException se) {
        }
        // Reset the refreshing flag.
        _isRefreshing = false;
    }

    private void refreshAll() {
        // Start a refresh. If there is already one in progress, stop.
        if (!startRefresh()) {
            return;
        }

        // Reset the flags for "already cleared" state.
        _statisticsCleared = false;
        _dbspacesCleared = false;
        _logsCleared = false;
        _usersCleared = false;
        _mirroringCleared = false;
        _remServersCleared = false;
        _sqlRemoteCleared = false;

        // Call the appropriate refresh methods.
        try {
            // Static information is read only once per panel. Later refreshes update the dynamic
            // sections only.
            if (!_staticInfoShown) {
                showStaticInfo();
            }
            refreshDynamicInfo();
        } catch (SQLException se) {
            // On a database error, stopRefreshAll() still runs so that uncleared sections are
            // cleared and the refreshing state is restored.
            handleSQLException(se, true);
            stopRefreshAll();
        }
    }

    private void stopRefreshAll() {
        // If resources have already been released, then simply return.
        if (_resourcesReleased) {
            return;
        }

        // Clear all resources that have not yet been cleared.
        if (!_statisticsCleared) { clearStatistics(); }
        if (!_dbspacesCleared) { clearDbspaces(); }
        // Log and mirroring sections exist only when their feature is enabled, so they are cleared
        // only in that case.
        if (!_logsCleared &&_logEnabled) { clearLogs(); }
        if (!_usersCleared) { clearUsers(); }
        if (!_mirroringCleared && _mirroringEnabled) { clearMirroring(); }
        if (!_remServersCleared) { clearRemServers(); }
        if (!_sqlRemoteCleared) { clearSQLRemote(); }

        // If any warning was shown, then show the warning at the top of
        // the panel.
        if (_atLeastOneWarning) {
            // The warning flag is only ever raised here, never cleared, so the top warning stays
            // set once shown.
            setShowWarningAtTop(true);
        }

        // Update the divider location if the topology has been enabled.
        if (_topologyNeedsUpdate) {
            updateDividerLocation();
        }

        stopRefresh();
    }

    private void topologyNodeClicked(ActionEvent evt) {
        // Nodes may not exist, so each is null-checked. A node for a disabled feature opens help
        // with its own topic number instead of toggling a panel.
        if ((_arbiterNode != null) && _arbiterNode.isActionSource(evt)) {
            if (_mirroringEnabled) {
                _mirroringPanel.toggleCollapsedState();
            }
            else {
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
            if (_mobilinkEnabled) {
                _mlServerPanel.toggleCollapsedState();
            }
            else {
                _client.showHelp(this, 103);
            }
        }
        else if ((_qanywhereNode != null) && _qanywhereNode.isActionSource(evt)) {
            // QAnywhere has no panel of its own; it toggles the same ML server panel as MobiLink.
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
        // Using the preferred size as the minimum stops resetToPreferredSizes() from shrinking the
        // left pane below its content.
        _leftScrollPane.setMinimumSize(_leftScrollPane.getPreferredSize());
        _splitPane.resetToPreferredSizes();
    }

    // Cancels a print job.
    public void cancelPrint() {
        if (_printJobThread != null) {
            // The thread is cancelled before the printing panel is released, so the job stops
            // using it first.
            _printJobThread.cancel();
            releasePrintingPanel();
        }
    }

    public boolean isPrinting() {
        return (_printJobThread != null) && _printJobThread.isBusy();
    }

    /* Printing operations. */
    void preparePrintingPanel(Graphics pGraphics) {

        _printingTextMetrics = pGraphics.getFontMetrics(_printingTextFont);
        _printingTitleMetrics = pGraphics.getFontMetrics(_printingTitleFont);
        _printingHeaderMetrics = pGraphics.getFontMetrics(_printingHeaderFont);
        _printingWarningMetrics = pGraphics.getFontMetrics(_printingWarningFont);

        _printingPanel = new PrintingPaginatedPanel();

        /***** THE STATIC INFO PORTION *****/

        int i = 0, j; // i == width, j = height.
        int globalStartX = 5;
        int globalStartY = 5;

        PrintingPanel staticPanel = new PrintingPanel();

        PrintingLabel titleLabel = createPrintingLabel(_panelTitle, globalStartX);

        // Top of the table, below the title.
        int tableTop = titleLabel.getHeight() + (globalStartY<<2);

        // First column of static info.
        int gsx = globalStartX + 1; // 6 == border + buffer
        int gsy = tableTop + 1 + globalStartY;

        // First column of static info
        PrintingComponent pc = createStaticInfoPrintPanel(pGraphics, 360);
        pc.setLocation(gsx, gsy);
        staticPanel.add(pc);

        i += pc.getWidth();

        // Second column of static info - Features
        PrintingComponent wrapperFeaturePanel = createFeaturesPrintPanel();

        // Minimum
        // border + left buffer + 3 (scroll bar) + featurePanel + right buffer
        // + border
        i += (wrapperFeaturePanel.getWidth() + 3 + 20);
        // The static table is at least 800 wide, and the panes below are created with this same
        // width.
        i = Math.max(i, 800);

        // The features column is placed flush right. For example, with i 800 and a features width
        // 300, gsx is 494 and the middle line ends up at 488.
        gsx = i-1-globalStartX-wrapperFeaturePanel.getWidth();
        wrapperFeaturePanel.setLocation(gsx, gsy);
        staticPanel.add(wrapperFeaturePanel);

        // The title is centered over the static panel.
        titleLabel.setX((i - titleLabel.getWidth())/2);
        staticPanel.add(titleLabel);

        // Now make lines for the table
        j = staticPanel.getHeight();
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
        staticPanel.add(new PrintingLine(gsx, tableTop, gsx, j));

        _printingPanel.add(staticPanel);

        PrintingComponent pcPrinting;

        /***** THE DETAILS PANE *****/

        j += globalStartY<<2;

        pcPrinting = new PrintingJCWrapper(_detailsLabel);
        pcPrinting.setY(j);
        _printingPanel.add(pcPrinting);

        j += _detailsLabel.getHeight();
        j += globalStartY<<2;

        /****** THE STATISTICS PANE ******/

        pcPrinting = createStatisticsPrintPanel(pGraphics, i);
        pcPrinting.setY(j);
        _printingPanel.add(pcPrinting);

        j += pcPrinting.getHeight();
        j += globalStartY<<2;

        /****** THE DBSPACES PANE ******/

        pcPrinting = createDbspacesPrintPanel(pGraphics, i);
        pcPrinting.setY(j);
        _printingPanel.add(pcPrinting);

        j += pcPrinting.getHeight();

        /******* THE LOG PANE **********/
        if (_logEnabled) {
            j += globalStartY<<2;

            pcPrinting = createLogsPrintPanel(pGraphics, i);
            pcPrinting.setY(j);
            _printingPanel.add(pcPrinting);
            j += pcPrinting.getHeight();
        }

        // The gap before the users pane is added whether or not the log pane was printed.
        j += globalStartY<<2;

        /***** THE USERS PANE *****/

        pcPrinting = createUsersPrintPanel(pGraphics, i);
        pcPrinting.setY(j);
        _printingPanel.add(pcPrinting);

        j += pcPrinting.getHeight();

        // REMOTE PANES

        if (_mirroringEnabled) {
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

        // The ML server pane is printed based on panel visibility, not on a feature flag.
        if ((_mlServerPanel != null) && _mlServerPanel.isVisible()) {
            j += (globalStartY<<2);

            pcPrinting = createMLServerPrintPanel(pGraphics, i);
            pcPrinting.setY(j);
            _printingPanel.add(pcPrinting);
            j += pcPrinting.getHeight();
        }

        if (_sqlRemoteEnabled) {
            j += (globalStartY<<2);

            pcPrinting = createSQLRemotePrintPanel(pGraphics, i);
            pcPrinting.setY(j);
            // This is the last pane, so j is not advanced.
            _printingPanel.add(pcPrinting);
        }
    }

    /**
     * Calls PrintingPaginatedPanel.releaseResources() and sets the printing
     * font metrics to null.
     */
    void releasePrintingPanel() {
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
        if (isFitToPage) {
            // Fit to page uses the smaller of the two ratios. A panel 800 by 2000 on a page 500 by
            // 700 gives min(0.625, 0.35), which is 0.35.
            return Math.min(pageWidth  / _printingPanel.getWidth(),
                            pageHeight / _printingPanel.getHeight());
        }
        
        double scaleWidth = pageWidth / _printingPanel.getWidth();

        // If the scaled minimum page height exceeds the page height,
        // scale according to page height.
        if (scaleWidth * _printingPanel.getMinPageHeight() > pageHeight) {
            return pageHeight / _printingPanel.getMinPageHeight();
        }

        return scaleWidth;
    }

    int getPageCount() {
        // Valid only after preparePrintingPanel() and before releasePrintingPanel(), as
        // _printingPanel is null outside that window.
        return _printingPanel.getPageCount();
    }

    /**
     * Paginates the printing panel for a particular page.
     */
    void paginate(int pageNumber) {
        _printingPanel.paginate(pageNumber-2);
    }

    /**
     * Prints the entire panel on a single page.
     */
    void printSinglePage(Graphics pgr) {
        _printingPanel.print(pgr);
    }

    /**
     * Print a single page, given a Java page index (0-based).
     */
    void printPage(Graphics pgr, int pageIndex) {
        // The graphics origin is shifted up by this page's start, so the page's content draws at
        // the top of the printed page.
        pgr.translate(0, -_printingPanel.getPageStart(pageIndex));
        _printingPanel.printPage(pgr, pageIndex);
    }

    /**
     * Called by the application to print the panel.
     *
     * @param  dlg  The parent dialog for any dialogs.
     */
    public void print(final javax.swing.JDialog dlg, String title, com.sybase.util.PrintJobListener pjl) {
        // The cast sends the call to the private overload that works with either window type.
        print( (Window)dlg, title, pjl);
    }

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

                try {
                    wait(5);
                }

                catch (Exception e) {
                    break;
                }
            }
        }

        // Create the PrinterJob and PageFormat
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat format = job.defaultPage();

        // The listener is kept in a field and also passed to the print thread below.
        _printJobListener = pjl;

        // Instantiate the print dialog.
        PrintDialog pd;

        // Only JDialog or JFrame reach here through the public overloads, so the else branch cast
        // always holds.
        if (window instanceof javax.swing.JDialog) {
            pd = new PrintDialog( (javax.swing.JDialog) window);
        }

        else {
            pd = new PrintDialog( (javax.swing.JFrame) window);
        }

        // Show the print dialog, and print if "ok" is pressed
        if (pd.showDialog(2, job, format)) {
            // The fit-to-page choice is read later when the scale for each page is computed.
            _fitToPage = pd.getScaleToFit();

            // Create and start a PrintJobThread that prints this panel.
            _printJobThread = new PrintJobThread(this, job, format, _printJobListener);
            _printJobThread.start();
        }
    }


}

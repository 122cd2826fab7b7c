package com.sybase.dbdiagram;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.dbdiagram.printing.PrintingComponent;
import com.sybase.dbdiagram.printing.PrintingLabel;
import com.sybase.dbdiagram.printing.PrintingPanel;
import com.sybase.util.SybButton;
import com.sybase.util.SybLimitedWidthLabel;
import com.sybase.util.UIUtils;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class DBDiagramPanel extends JPanel implements Printable {

    private static final Insets DESCRIPTION_LABEL_INSETS = new Insets(0, 0, 0, 10);
    private static final Insets TOP_GAP_INSETS = new Insets(10, 0, 0, 0);

    private static final PrintingLabelMetadata NORMAL_PRINTING_METADATA =
            new PrintingLabelMetadata(0, false, 4);

    static DBDiagramResourcesBase bundle = null;

    private static String _unknownValueStr = null;

    private static ToolTipCellRenderer _toolTipCellRenderer = null;

    private ImageIcon _dbIcon = null;

    // ActionListeners for the Collapsible Panels.
    private ActionListener _topologyActionListener;
    private ActionListener _collapsiblePanelActionListener;
    private FocusListener _collapsiblePanelFocusListener;

    // The name of the database, used in the information panel.
    private String _dbName = "";

    // The data model for the remote servers table.
    private StatisticsTableModel _remServersTableModel = null;

    // The list of cell panels in the remote servers table.
    private ArrayList<CellPanel> _remServersCellPanels = null;

    // The data model for the SQL remote table.
    private StatisticsTableModel _sqlRemoteTableModel = null;

    //------------------ Information panel variables ------------------------

    // The panel that will contain the server information labels.
    private JPanel _staticInfoPanel;

    // The static information labels.
    private SybLimitedWidthLabel _dbNameLabel;
    private JLabel _versionLabel;
    private SybLimitedWidthLabel _platformLabel;
    private SybLimitedWidthLabel _hostNameLabel;
    private JLabel _portLabel;
    private JLabel _webPortLabel;
    private JLabel _alternateNameDesc;
    private SybLimitedWidthLabel _alternateNameLabel;
    private JLabel _pageSizeLabel;

    // The check for updates button.
    private SybButton _checkForUpdatesButton;

    //------------------ Topology panel variables ---------------------------

    // The topology panel.
    private TopologyPanel _topologyDiagramPanel;

    // The SQL Remote label, icon, etc.
    private TopologyNode _sqlRemoteNode;

    // The constraints for the SQL Remote node.
    private GridBagConstraints _sqlRemoteNodeGBC;

    //---------------------- Collapsible panel variables --------------------

    // The panel that holds the collapsible panels.
    private JPanel _collapsiblePanelsPanel;

    private DBDiagramCollapsiblePanel _statisticsPanel;
    private JLabel _diskReadsLabel;
    private JLabel _diskWritesLabel;
    private JLabel _currentIOLabel;
    private ClickablePanel _unschReqClickPanel;
    private JLabel _unschReqDesc;
    private JLabel _unschReqLabel;

    // The collapsible panel containing the table that displays remote servers information.
    private DBDiagramCollapsiblePanel _remServersPanel = null;
    private JTable _remServersTable = null;

    // The collapsible panel containing the table that displays the SQL remote users.
    private DBDiagramCollapsiblePanel _sqlRemotePanel = null;
    private JTable _sqlRemoteTable = null;

    /**
     * Creates the panel with the remote servers information.
     */
    private void createRemServersPanel() {
        // Create the contents panel, containing the statistics table.
        JPanel contents = UIUtils.createExplorerBarGroup();
        contents.setLayout(new GridLayout(1, 1));

        // Create the column names for the statistics table.
        String[] columnNames = new String[] {
                bundle.getString("NAME_COLUMN"),
                bundle.getString("INFO_COLUMN"),
                bundle.getString("STATUS_COLUMN")
        };

        _remServersTableModel = new StatisticsTableModel(3, columnNames, 5);
        // The initial capacity of 5 matches the row count passed to the table model just above.
        _remServersCellPanels = new ArrayList<CellPanel>(5);
        _remServersTable = new JTable(_remServersTableModel);
        TableColumnModel tcm = _remServersTable.getColumnModel();
        // Only the status column gets the warning-aware renderer. It reads warning state from the
        // same table model that the table displays.
        tcm.getColumn(2).setCellRenderer(new WarningAwareCellRenderer(_remServersTableModel));
        _remServersTable.setTableHeader(new ToolTipTableHeader(tcm));
        // With auto row sorting on, view row indexes can differ from model indexes. Any code that
        // maps table rows back to the model or to _remServersCellPanels has to convert them.
        _remServersTable.setAutoCreateRowSorter(true);
        _remServersTable.setColumnSelectionAllowed(false);
        _remServersTable.setDefaultRenderer(Object.class, _toolTipCellRenderer);
        _remServersTable.setFocusable(false);
        // The table is sized for zero rows at creation time.
        resizeTable(_remServersTable, 0);
        _remServersTable.setRowSelectionAllowed(false);
        _remServersTable.getTableHeader().setReorderingAllowed(false);
        contents.add(new JScrollPane(_remServersTable));

        // Create the panel itself.
        _remServersPanel = new DBDiagramCollapsiblePanel(bundle.getString("REMOTE_SERVERS_TITLE"),
                ASAComponentsImageLoader.getImageIcon("remserver", 1002), contents);
        // Every collapsible panel starts collapsed and shares the same action and focus listeners.
        // Those listeners must therefore be set before these create methods run.
        _remServersPanel.setCollapsed(true);
        _remServersPanel.addActionListener(_collapsiblePanelActionListener);
        _remServersPanel.addFocusListener(_collapsiblePanelFocusListener);
        _remServersPanel.setOpaque(false);
        // Grid rows 5 and 7 place the remote servers and SQL Remote panels in a fixed order within
        // the collapsible panel stack. Reusing a row index would put two panels in the same cell.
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
        // Every print panel starts with the collapsible panel's title. The table is placed 3
        // points below the title's height.
        printPanel.add(titleComp);

        // Determine the width of the table columns.
        final int offset = 32;
        final int gap = 3;
        int yPos = titleComp.getHeight() + gap;
        // The table is shifted right by the offset and narrowed by the same amount, so it still
        // ends at the page's right edge. For example, a 500-point page gives a 468-point table,
        // and columns 0 and 2 are capped at 156 each.
        int tableWidth = imageableWidth - offset;

        // Create the printing table.
        PrintingLabelMetadata[] nonTruncatedPlmds = new PrintingLabelMetadata[3];
        // Each column takes its own copy of the shared static metadata. Writing to
        // NORMAL_PRINTING_METADATA directly would change every later printout.
        nonTruncatedPlmds[0] = NORMAL_PRINTING_METADATA.createCopy();
        // Integer division truncates, so with a table width of 100 the cap is 33.
        nonTruncatedPlmds[0].maxWidth = tableWidth / 3;
        nonTruncatedPlmds[1] = NORMAL_PRINTING_METADATA.createCopy();
        nonTruncatedPlmds[1].truncateToFit = true;
        // Column 2 copies column 0 after its maxWidth was set, so the status column inherits the
        // one-third width cap and only adds the warning type.
        nonTruncatedPlmds[2] = nonTruncatedPlmds[0].createCopy();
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
        // The node starts disabled and only reacts to the topology listener once it is enabled
        // elsewhere.
        _sqlRemoteNode.setEnabled(false);
        _sqlRemoteNode.addActionListener(_topologyActionListener);
        // The node sits in cell (2, 2) of the topology grid, anchored to the top.
        // _sqlRemoteNodeGBC is kept in a field so the node can be added again with the same
        // placement.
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
        contents.setLayout(new GridLayout(1, 1));

        // Create the column names for the statistics table.
        String[] columnNames = new String[] {
                bundle.getString("USER_ID_COLUMN"),
                bundle.getString("TIME_SENT_COLUMN"),
                bundle.getString("TIME_RECEIVED_COLUMN")
        };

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
        int tableWidth = imageableWidth - offset;

        // Create the printing table.
        PrintingLabelMetadata[] nonTruncatedPlmds = new PrintingLabelMetadata[3];
        nonTruncatedPlmds[0] = NORMAL_PRINTING_METADATA.createCopy();
        nonTruncatedPlmds[0].maxWidth = tableWidth / 3;
        nonTruncatedPlmds[1] = NORMAL_PRINTING_METADATA.createCopy();
        nonTruncatedPlmds[1].truncateToFit = true;
        // Columns 1 and 2 share one metadata object rather than a copy, so changing column 2's
        // settings here would also change column 1's. Columns 1 and 2 both truncate to fit and
        // have no width cap.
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
        DBDiagramUtils.boldLabelFont(_dbNameLabel);
        DBDiagramUtils.increaseLabelFontSize(_dbNameLabel, 4.0F);
        _dbNameLabel.setIcon(_dbIcon);
        _dbNameLabel.setIconTextGap(5);
        // Every value label starts with the unknown-value string. _unknownValueStr and bundle are
        // static and must be set before any create method runs.
        _dbNameLabel.setText(_unknownValueStr);
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
        _staticInfoPanel.add(_dbNameLabel, gbc);

        // The panel that will contain the rest of the labels.
        JPanel labelPanel = new JPanel(new GridBagLayout());
        labelPanel.setBorder(null);
        labelPanel.setOpaque(false);
        gbc = new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0);
        _staticInfoPanel.add(labelPanel, gbc);

        // The version number.
        int yPos = 0;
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
        _platformLabel = new SybLimitedWidthLabel();
        _platformLabel.setText(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        labelPanel.add(_platformLabel, gbc);

        // The host name.
        yPos++;
        labelPanel.add(new JLabel(bundle.getString("HOST_NAME")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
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
        _alternateNameDesc = new JLabel(bundle.getString("ALTERNATE_NAME"));
        _alternateNameDesc.setVisible(false);
        gbc = new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0);
        labelPanel.add(_alternateNameDesc, gbc);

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
        _checkForUpdatesButton = new SybButton(bundle.getString("CHECK_FOR_UPDATES"));
        _checkForUpdatesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                checkForUpdatesButtonClicked();
            }
        });
        // The button spans both label columns and is centred below the last attribute row.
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
        FontMetrics fm = g.getFontMetrics(font);
        // The printout uses the stored _dbName, not the label text. The label is initialised to
        // the unknown-value string and may differ from _dbName.
        PrintingComponent comp = new PrintingLabel(_dbName, font, fm, _dbNameLabel.getForeground(),
                _dbIcon, _dbNameLabel.getIconTextGap());
        printPanel.add(comp);
        // The attribute rows start directly below the database name, with no extra gap.
        int yPos = comp.getHeight();

        // Create a PrintingLabelMetadata object.
        PrintingLabelMetadata plmd = NORMAL_PRINTING_METADATA.createCopy();
        // The names column is limited to half the page. The same plmd object is later widened for
        // the values column, after the names column has been built.
        plmd.maxWidth = imageableWidth / 2;

        // The attribute names.
        String[] attributeNames = null;
        // The names and values arrays must have the same length and order, because the two columns
        // are printed side by side and matched row by row. Alternate name takes index 5 only when
        // its description label is visible, which pushes page size to index 6.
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

        PrintingComponent attributeNamesComp = createPrintingLabelsColumn(attributeNames, null, plmd);
        attributeNamesComp.setY(yPos);
        printPanel.add(attributeNamesComp);

        // The attribute values.
        int xPos = attributeNamesComp.getWidth() + 10;
        plmd.maxWidth = imageableWidth - xPos;

        // Get the attribute values.
        attributeNames[0] = _versionLabel.getText();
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
        contents.setLayout(new GridBagLayout());

        // The disk reads label and value.
        int yPos = 0;
        contents.add(new JLabel(bundle.getString("DISK_READS")), new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DESCRIPTION_LABEL_INSETS, 0, 0));
        _diskReadsLabel = new JLabel(_unknownValueStr);
        // The value labels span columns 1 and 2 so that they line up with the unscheduled-requests
        // row, which uses column 2 for the filler.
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
        gbc = new GridBagConstraints(0, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                DESCRIPTION_LABEL_INSETS, 0, 0);
        contents.add(_unschReqDesc, gbc);

        _unschReqLabel = DBDiagramUtils.createJLabelForWarning(_unknownValueStr);
        gbc = new GridBagConstraints(1, yPos, 1, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                DBDiagramUtils.ZERO_INSETS, 0, 0);
        contents.add(_unschReqLabel, gbc);

        _unschReqClickPanel = new ClickablePanel();
        // The panel starts disabled, so clicks do nothing until it is enabled elsewhere.
        _unschReqClickPanel.setEnabled(false);
        // The clickable panel spans the description and value cells of the unscheduled-requests
        // row and fills them in both directions. The whole row then acts as one click target,
        // added after the labels in the same cells.
        gbc = new GridBagConstraints(0, yPos, 2, 1, 0, 0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
                DBDiagramUtils.ZERO_INSETS, 0, 0);
        contents.add(_unschReqClickPanel, gbc);
        // A filler component in column 2 takes all the extra horizontal weight, which keeps the
        // warning label packed against its description.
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
        gbc = createCollapsiblePanelGBC(0);
        // The first collapsible panel drops the default insets, so there is no gap above the top
        // of the stack.
        gbc.insets = DBDiagramUtils.ZERO_INSETS;
        _collapsiblePanelsPanel.add(_statisticsPanel, gbc);
    }

}

package com.sybase.dbdiagram;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.dbdiagram.printing.PrintingComponent;
import com.sybase.dbdiagram.printing.PrintingPanel;
import com.sybase.util.ProtocolOption;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.sql.SQLException;
import java.util.HashMap;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class DBDiagramPanel extends JPanel implements Printable {

    private static final Insets DESCRIPTION_LABEL_INSETS =
            new Insets(0,0,0,10);                                                // gap between descr. labels and values

    private static final PrintingLabelMetadata NORMAL_PRINTING_METADATA =
            new PrintingLabelMetadata(0, false, 4);

    static DBDiagramResourcesBase bundle = null;

    private static String _unknownValueStr = null;

    private static ToolTipCellRenderer _toolTipCellRenderer = null;

    private DBDiagramClient _client;

    private ActionListener _collapsiblePanelActionListener;
    private FocusListener _collapsiblePanelFocusListener;

    // ------------------------------------
    // COMPONENTS THAT MAKE UP THE DISPLAY
    // ------------------------------------


    // Users section --------------------------------------------------------------------------------------------------

    private StatisticsTableModel _transTimesTableModel                         = null;
    private StatisticsTableModel _blockedConnsTableModel                       = null;

    private HashMap<String,String[]> _mlServerTableOwners                      = null;     // list of owners for each ML Server table



    // ----------------------------------------------
    // ATTRIBUTES USED TO HANDLE MANUAL REFRESH BUTTON
    // ----------------------------------------------

    // Whether or not a SQLException should be displayed in a dialog box
    private boolean _showSQLExceptionDialog    = false;  //  initially set this to false

    // Whether the resources of this component have been released
    private boolean _resourcesReleased         = false;




    // ------------------------------------------
    // ATTRIBUTES USED TO REGENERATE THE UI
    // -----------------------------------------
    private JSplitPane _splitPane;

    private JPanel _staticInfoPanel;
    private JPanel _featuresPanel;
    private JPanel _detailsPanel;

    private JScrollPane _leftScrollPane;

    private JPanel _collapsiblePanelsPanel;


    // Statistics related components ----------------------------------------------------------------------------------

    private DBDiagramCollapsiblePanel _statisticsPanel;

    private JLabel          _diskReadsLabel;
    private JLabel          _diskWritesLabel;
    private JLabel          _currentIOLabel;

    private ClickablePanel  _unschReqClickPanel;
    private JLabel          _unschReqLabel;


    // Users related components ---------------------------------------------------------------------------------------

    private DBDiagramCollapsiblePanel _usersPanel;

    private JLabel          _userCountLabel;
    private JLabel          _maxConnsLabel;

    private JLabel          _transTimesLabel;
    private JScrollPane     _transTimesScrollPane;
    private JTable          _transTimesTable;

    private ClickablePanel  _blockedConnsClickPanel;
    private JLabel          _blockedConnCountDesc;
    private JLabel          _blockedConnCountLabel;

    private JScrollPane     _blockedConnsScrollPane;
    private JTable          _blockedConnsTable;


    /**
     * Creates the printing panel that represents this component's statistics sub-pane.
     * @param g graphics context
     * @param maxWidth the maximum width of the panel
     * @return the printing panel that represents this component's statistics sub-pane
     */
    private PrintingPanel createStatisticsPrintPanel(Graphics g, int maxWidth) {
        PrintingPanel result = new PrintingPanel();

        PrintingComponent pc = _statisticsPanel.createTitlePrintingComponent(g);
        result.add(pc);

        final int leftMargin = 32;
        // Content starts 3 units below the title component.
        int y = (pc.getHeight() + 3);

        // create the column of labels with metadata for truncation and warnings
        final String[] LABEL_TEXTS =
                { bundle.getString("DISK_READS"),
                        bundle.getString("DISK_WRITES"),
                        bundle.getString("CURRENT_IO"),
                        bundle.getString("UNSCHEDULED_REQUESTS") };
        // Only the unscheduled-requests row is marked when its clickable panel is enabled; both
        // printed columns share this array so a label and its value stay matched.
        final boolean[] REQUIRE_RECT =
                new boolean[] { false, false, false, _unschReqClickPanel.isEnabled() };
        PrintingLabelMetadata labelsMetadata = new PrintingLabelMetadata();
        // Labels may take at most half the print width, which leaves the rest for the values
        // column.
        labelsMetadata.maxWidth = maxWidth / 2;
        labelsMetadata.truncationType = 0;
        labelsMetadata.warningType = 2;
        pc = createPrintingLabelsColumn(LABEL_TEXTS, REQUIRE_RECT, labelsMetadata);
        pc.setLocation(leftMargin, y);
        result.add(pc);

        // create the column of normal text values
        int valuesColumnX = leftMargin + pc.getWidth() + 10;
        final String[] VALUE_TEXTS = new String[] {
                _diskReadsLabel.getText(),
                _diskWritesLabel.getText(),
                _currentIOLabel.getText(),
                _unschReqLabel.getText() };
        // The same metadata object is reused for the values column, so only warningType differs
        // from the label column, including the half-width limit.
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
        setLayout(new GridLayout(1,1));

        JPanel leftPanel = new JPanel(new GridBagLayout());
        leftPanel.setOpaque(false);
        // Horizontal scrolling is disabled so the left content wraps to the viewport width.
        _leftScrollPane = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        _leftScrollPane.setOpaque(false);
        _leftScrollPane.getViewport().setOpaque(false);

        _staticInfoPanel = new JPanel();
        _staticInfoPanel.setOpaque(false);
        _staticInfoPanel.setLayout(new GridBagLayout());
        createStaticInfoComponents();
        GridBagConstraints gbc = new GridBagConstraints(0,0,1,1,1.0,0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        leftPanel.add(_staticInfoPanel, gbc);

        JSeparator sep1 = new JSeparator(JSeparator.HORIZONTAL);
        // Keeps the separator from collapsing to zero height when space is short.
        sep1.setMinimumSize(sep1.getPreferredSize());
        // This separator is the only row with vertical weight, so extra height collects here and
        // the features panel is pushed to the bottom.
        gbc = new GridBagConstraints(0,1,1,1,1.0,1.0,
                GridBagConstraints.PAGE_END, GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        leftPanel.add(sep1, gbc);

        _featuresPanel = new JPanel();
        _featuresPanel.setOpaque(false);
        _featuresPanel.setLayout(new GridBagLayout());
        createFeaturesComponents();
        gbc = new GridBagConstraints(0,2,1,1,1.0,0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
        leftPanel.add(_featuresPanel, gbc);

        _detailsPanel = new JPanel();
        _detailsPanel.setOpaque(false);
        _detailsPanel.setLayout(new GridBagLayout());
        createDetailsComponents();

        // Create the JSplitPane with the left and right panes.
        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,_leftScrollPane, _detailsPanel);
        _splitPane.setDividerSize(8);
        _splitPane.setOpaque(false);
        _splitPane.setOneTouchExpandable(true);
        // when the container is resized,
        // the left pane keeps its size
        _splitPane.setResizeWeight(0.0);
        add(_splitPane);
        // Runs after the split pane is added, since the divider position depends on it.
        updateDividerLocation();
    }


    /**
     * Creates the Users panel, and adds it to the collapsible panels panel.
     */
    private void createUsersPanel() {

        JPanel contentPanel = UIUtils.createExplorerBarGroup();

        contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc;

        // Create the table model for transaction times, and the JTable itself.
        String [] colNames =    new String[]
                { bundle.getString("USER_ID_COLUMN"),
                        bundle.getString("CONN_ID_COLUMN"),
                        bundle.getString("AVG_TRANS_TIME_COLUMN") };
        // Three columns, matching colNames; the same layout is used for the blocked-connections
        // model below.
        _transTimesTableModel = new StatisticsTableModel(3, colNames, 5);
        _transTimesTable = new JTable(_transTimesTableModel);
        TableColumnModel columnModel = _transTimesTable.getColumnModel();
        columnModel.getColumn(0).setCellRenderer(_toolTipCellRenderer);
        _transTimesTable.setTableHeader(new ToolTipTableHeader(columnModel));
        _transTimesTable.setAutoCreateRowSorter(true);
        _transTimesTable.setColumnSelectionAllowed(false);
        _transTimesTable.setFocusable(false);
        // Called before the column-selection and header settings that follow.
        resizeTable(_transTimesTable, 0);
        _transTimesTable.setRowSelectionAllowed(false);
        _transTimesTable.getTableHeader().setReorderingAllowed(false);

        // Create the table model for blocked connections, and the JTable itself.
        String [] blockedColNames =
                new String[] { bundle.getString("USER_ID_COLUMN"),
                        bundle.getString("CONN_ID_COLUMN"),
                        bundle.getString("BLOCKED_ON_COLUMN") };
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

        int y = 0;
        // Add the user count label and value label
        JLabel l = new JLabel(bundle.getString("USER_COUNT"));
        gbc = new GridBagConstraints(0,y,1,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, DESCRIPTION_LABEL_INSETS, 0, 0);
        contentPanel.add(l, gbc);

        _userCountLabel = new JLabel(_unknownValueStr);
        // Spans columns 1 and 2 so the value can use the width taken by the blocked-row spacer.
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

        _blockedConnCountLabel = DBDiagramUtils.createJLabelForWarning(_unknownValueStr);
        // No horizontal weight here; the spacer in column 2 takes the extra width so the clickable
        // panel stays narrow.
        gbc = new GridBagConstraints(1,y,1,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contentPanel.add(_blockedConnCountLabel, gbc);

        _blockedConnsClickPanel = new ClickablePanel();
        _blockedConnsClickPanel.setEnabled(false);
        // Overlays the description and count cells of this row, spanning columns 0 and 1, so
        // clicking either label hits the panel; it starts disabled.
        gbc = new GridBagConstraints(0,y,2,1,0.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contentPanel.add(_blockedConnsClickPanel, gbc);

        gbc = new GridBagConstraints(2,y,1,1,1.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        contentPanel.add(new EmptyComponent(), gbc);

        // Add the blocked connections scroll pane
        y++;
        _blockedConnsScrollPane = new JScrollPane(_blockedConnsTable);
        gbc = new GridBagConstraints(0,y,3,1,1.0,0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5,20,0,0), 0, 0);
        contentPanel.add(_blockedConnsScrollPane, gbc);

        // Create collapsible panel, add listeners, and add it to the collapsible panels panel.
        _usersPanel = new DBDiagramCollapsiblePanel(bundle.getString("CONNECTED_USERS_TITLE"), ASAComponentsImageLoader.getImageIcon("connuser", 1002), contentPanel);
        // Starts collapsed; the listeners attached next are shared by all collapsible panels.
        _usersPanel.setCollapsed(true);
        _usersPanel.addActionListener(_collapsiblePanelActionListener);
        _usersPanel.addFocusListener(_collapsiblePanelFocusListener);
        _usersPanel.setOpaque(false);
        // Grid row 3 in the collapsible panels panel.
        _collapsiblePanelsPanel.add(_usersPanel, createCollapsiblePanelGBC(3));
    }


    /**
     * Creates the printing panel that represents this component's users sub-pane.
     * @param g graphics context
     * @param maxWidth the maximum width of the panel
     * @return the printing panel that represents this component's users sub-pane
     */
    private PrintingPanel createUsersPrintPanel(Graphics g, int maxWidth) {
        PrintingPanel result = new PrintingPanel();

        PrintingComponent pc = _usersPanel.createTitlePrintingComponent(g);
        result.add(pc);

        final int leftMargin = 32;
        int y = (pc.getHeight() + 3);

        // create the column of labels
        final String[] LABEL_TEXTS =
                { bundle.getString("USER_COUNT"),
                        bundle.getString("MAX_CONNECTIONS") };
        // Works on a copy because the shared static metadata is changed below.
        PrintingLabelMetadata labelsMetadata = NORMAL_PRINTING_METADATA.createCopy();
        labelsMetadata.maxWidth = maxWidth / 2;
        pc = createPrintingLabelsColumn(LABEL_TEXTS, null, labelsMetadata);
        pc.setLocation(leftMargin, y);
        result.add(pc);

        // create a label for the blocked connections count so we can use it for the calculation of the column X position
        int labelStyle = _blockedConnsClickPanel.isEnabled() ? 2 : 0;
        PrintingComponent pcBlockedConns = createPrintingLabel(bundle.getString("BLOCKED_CONN_COUNT"), labelStyle);

        // create the column of normal text values
        int valuesColumnX = leftMargin + Math.max(pc.getWidth(), pcBlockedConns.getWidth()) + 10;
        final String[] VALUE_TEXTS = new String[] {
                _userCountLabel.getText(),
                _maxConnsLabel.getText()};
        // Values may use the rest of the width right of their column; this mutates the copy, so
        // NORMAL_PRINTING_METADATA itself is unchanged.
        labelsMetadata.maxWidth = maxWidth - valuesColumnX;
        pc = createPrintingLabelsColumn(VALUE_TEXTS, null, labelsMetadata);
        pc.setLocation(valuesColumnX, y);
        result.add(pc);

        // create the transaction times label and add it to the printing panel
        y += pc.getHeight() + 10;
        pc = createPrintingLabel(_transTimesLabel.getText());
        pc.setLocation(leftMargin, y);
        result.add(pc);

        // if the transaction times scroll pane is visible, create a table printing component and add it to the printing panel
        if (_transTimesScrollPane.isVisible()) {
            y += pc.getHeight() + 5;
            int tableWidth = maxWidth - leftMargin;

            // create the printing label metadata for the cell renderers
            PrintingLabelMetadata colMetadata = new PrintingLabelMetadata();
            colMetadata.truncateToFit = true;

            PrintingLabelMetadata idsColMetadata = new PrintingLabelMetadata();
            // Each ID column is capped at a third of the table width, while the first column is
            // truncated to fit instead.
            idsColMetadata.maxWidth = tableWidth / 3;

            PrintingLabelMetadata[] cellRendererMetadata =
                    new PrintingLabelMetadata[] { colMetadata, idsColMetadata, idsColMetadata };
            pc = createPrintingTable(_transTimesTable, cellRendererMetadata, tableWidth);
            // Tables are indented 20 units further, matching the 20-unit left inset of the
            // on-screen scroll panes.
            pc.setLocation(leftMargin + 20, y);
            result.add(pc);
        }

        // leave a gap before the blocked connections row
        y += pc.getHeight() + 10;

        // create the blocked connections label
        pc = pcBlockedConns;
        pc.setLocation(leftMargin, y);
        result.add(pc);

        // create the blocked connections count value
        labelStyle = _blockedConnsClickPanel.isEnabled() ? 3 : 0;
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
        String result = null;
        // Returns the first match in parameter order; later duplicates with the same name are
        // ignored. A protocol with no parameters gives null.
        for(int i = 0; i < protocol.getParameterCount(); i++)
        {
            // Each parameter name must be non-null, since equalsIgnoreCase is called on it.
            if(protocol.getParameterName(i).equalsIgnoreCase(paramName))
            {
                result = protocol.getParameterValue(i);
                break;
            }
        }

        return result;
    }

    private static String formatFreeSpace(long freeSpace) {
        String result = null;

        // Thresholds are binary powers of 1024; 1099511627776 is 1024^4. For example 1610612736
        // bytes is at least 1073741824, so it formats as 1.5 with the gigabyte pattern.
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
            // Below 1024 the long is passed unconverted, so this pattern must accept an integer,
            // while the others receive a double.
            result = String.format(DBDiagramResourcesBase.getBundle().getString("FILE_SIZE_BYTES"), freeSpace);
        }

        return result;
    }


    /**
     * Retrieves the owners for all the ML Server tables and stores them in the map of table name and owners.
     * @throws SQLException if there is a JDBC error
     */
    private void getMLServerTableOwners() throws SQLException {
        if (_mlServerTableOwners == null) {
            _mlServerTableOwners = new HashMap<String,String[]>(10);
        }
        // Clearing on every call means a table with no result keeps no stale owners from an
        // earlier call.
        _mlServerTableOwners.clear();

        final String [] TABLES =
                { "ml_user", "ml_subscription", "ml_qa_global_props", "ml_qa_messages", "ml_property" };

        for (int i = 0; i < TABLES.length; i++) {
            final String SQL =
                    "SELECT U.user_name"
                            + " FROM SYS.SYSTAB T"
                            + " JOIN SYS.SYSUSER U"
                            + " ON U.user_id = T.creator"
                            + " WHERE T.table_name = '" + TABLES[i] + "'";

            Object [][] r = _client.executeSQL(this, SQL);
            // A null result leaves the table out of the map; a non-null result with no rows stores
            // an empty array.
            if (r != null) {
                String[] owners = new String[r.length];
                for (int j = 0; j < r.length; j++) {
                    // Assumes every returned user_name is non-null; one row per owner, so a table
                    // name found under several creators yields several owners.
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
        Object result = null;
        // The function and property names are spliced into the statement text, so any quote in
        // sPropName changes the SQL.
        String stmt = "SELECT " + sFunName + " ( '" + sPropName + "' )";
        Object [][] r = _client.executeSQL(this, stmt);
        // Returns null for a null result, no rows, no columns or a null first cell; callers treat
        // all of these as "not found".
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
        Object result = getProperty(sFunName, sPropName);
        if (result == null) {
            // Callers get display text instead of null, so the result can be put straight into a
            // label.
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
        String[] result = null;
        StringBuilder stmt = new StringBuilder();
        stmt.append("SELECT ");
        // Builds one SELECT with one function call per row, comma separated; for two rows the text
        // is "SELECT f1 ( 'p1' ), f2 ( 'p2' )". An empty list leaves just "SELECT ".
        for (int i = 0; i < aPropList.length; i++) {
            stmt.append(aPropList[i][0]).append(" ( '").append(aPropList[i][1]).append("' )");
            if (i + 1 < aPropList.length) {
                stmt.append(", ");
            }
        }
        Object [][] r = _client.executeSQL(this, stmt.toString());
        if (r != null) {
            // Sizes the result from the first row's column count, one per requested property, so
            // it assumes the query returns at least one row; an empty result set would fail here.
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
        // Uses non-short-circuit | and &, so all three flags are always read; a dialog shows only
        // while resources are held, and then either when dialogs are enabled or when the caller
        // passes true.
        if ((_showSQLExceptionDialog | dialogNotAlreadyDisplayed) & ! _resourcesReleased) {
            SybOptionPane.showMessageDialog(this,
                    bundle.getFormatted("SQL_EXCEPTION_DURING_MANUAL_REFRESH", e.getLocalizedMessage() + "\n" +
                            bundle.getFormatted("SQLCODE_AND_ODBC_3_STATE", Integer.toString(e.getErrorCode()), e.getSQLState())),
                    bundle.getString("ERROR_DIALOG_TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }


 }

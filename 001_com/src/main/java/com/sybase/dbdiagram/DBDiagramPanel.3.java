package com.sybase.dbdiagram;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.dbdiagram.printing.PrintingComponent;
import com.sybase.dbdiagram.printing.PrintingJCWrapper;
import com.sybase.dbdiagram.printing.PrintingPanel;
import com.sybase.util.SybPathnameLabel;
import com.sybase.util.UIUtils;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;

/**
 * The main panel for Database Diagram.
 */
public class DBDiagramPanel extends JPanel implements Printable {

	// ************************************************************
	// Constants
	//
	// ************************************************************

	// Insets for description label in normal level
	private static final Insets DESCRIPTION_LABEL_INSETS = new Insets(0, 0, 0,
			10);

	/**
	 * Ten-pixel gap placed above a component.
	 */
	private static final Insets TOP_GAP_INSETS = new Insets(10, 0, 0, 0);

	/**
	 * Description insets indented 20 pixels, for labels under a section heading.
	 */
	private static final Insets INDENTED_DESCRIPTION_LABEL_INSETS = new Insets(
			0, 20, 0, 10);

	private static final PrintingLabelMetadata NORMAL_PRINTING_METADATA = new PrintingLabelMetadata(
			0, false, 4);

	// ************************************************************
	// Static Members
	//
	// ************************************************************

	/* class members */

	// default Resource Bundle
	static DBDiagramResourcesBase bundle = null;

	// given unknown values
	private static String _unknownValueStr = null;

	// tooltip text for table cells
	private static ToolTipCellRenderer _toolTipCellRenderer = null;

	// Renderer for file paths
	private static PathnameCellRenderer _filenameCellRenderer = null;

	// A date parser
	private static SimpleDateFormat _dateParser = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss"); //$NON-NLS-1$

	// ************************************************************
	// Instance Members
	//
	// ************************************************************

	private ActionListener _topologyActionListener;

	private ActionListener _collapsiblePanelActionListener;

	private FocusListener _collapsiblePanelFocusListener;

	private JLabel _userCountLabel;

	/**
	 * Whether the users panel has been cleared
	 */
	private boolean _usersCleared = false;

	/**
	 * Sized for 10 entries when the details components are created.
	 */
	private ArrayList<ClientNotifier> _clientNotifiers = null;

	/**
	 * Statistics table model for dbspaces
	 */
	private StatisticsTableModel _dbspacesTableModel = null;

	/**
	 * One entry per dbspaces row, sized to match the table model.
	 */
	private ArrayList<CellPanel> _dbspacesCellPanels = null;

	private StatisticsTableModel _transTimesTableModel = null;

	private StatisticsTableModel _blockedConnsTableModel = null;

	// ************************************************************
	// Swing Components
	//
	// ************************************************************

	private JPanel _featuresPanel; // contains information about the
								   // database features

	private JPanel _detailsPanel; // database health and statistics
								  // information

	private JLabel _featuresLabel;

	// Topology Diagram
	private TopologyPanel _topologyDiagramPanel;
	/**
	 * The database node and its grid constraints, kept together so the node can be placed again.
	 */
	private TopologyNode _dbNode;
	private GridBagConstraints _dbNodeGBC;
	/**
	 * The arbiter node and its grid constraints. The node starts disabled.
	 */
	private TopologyNode _arbiterNode;
	private GridBagConstraints _arbiterNodeGBC;
	private Component _leftTopologyStrut;
	private Component _midLeftTopologyStrut;
	private Component _midRightTopologyStrut;
	private Component _rightTopologyStrut;

	private JLabel _detailsLabel;
	private JLabel _refreshingLabel;
	private JScrollPane _detailsScrollPane;

	private JPanel _collapsiblePanelsPanel;

	private DBDiagramCollapsiblePanel _dbspacesPanel;
	private JTable _dbspacesTable;

	/* transaction log components */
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

	private DBDiagramCollapsiblePanel _usersPanel;
	private JLabel _transTimesLabel;
	private JScrollPane _transTimesScrollPane;
	private JTable _transTimesTable;
	private ClickablePanel _blockedConnsClickPanel;
	private JLabel _blockedConnCountDesc;
	private JLabel _blockedConnCountLabel;
	private JScrollPane _blockedConnsScrollPane;
	private JTable _blockedConnsTable;

	// ************************************************************
	// Methods
	//
	// ************************************************************

	private void clearUsers() {
		_transTimesTableModel.clear();
		resizeTable(_transTimesTable, 0);

		_blockedConnsTableModel.clear();
		resizeTable(_blockedConnsTable, 0);

		_userCountLabel.setText(_unknownValueStr);
		_transTimesLabel.setText(bundle.getString("UNKNOWN_TRANSACTION_TIMES"));
		_transTimesScrollPane.setVisible(false);
		_blockedConnsClickPanel.setShowBorder(false);

		// Remove warning hyperlink
		clearWarningHack(_blockedConnCountDesc, _blockedConnCountLabel);
		_blockedConnCountLabel.setText(_unknownValueStr);
		_blockedConnsScrollPane.setVisible(false);

		_usersPanel.clearWarnings();

		// Set last, only after every component has been reset.
		_usersCleared = true;
	}

	/**
	 * The border and cursor are reset along with the warning, so a cleared label no longer looks
	 * or acts like a hyperlink.
	 */
	private void clearWarningHack(JLabel desc, JLabel body) {
		desc.setBorder(null);
		desc.setCursor(null);
		DBDiagramUtils.clearWarning(desc);

		body.setBorder(null);
		body.setCursor(null);
		DBDiagramUtils.clearWarning(body);
	}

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
		_arbiterNode = new TopologyNode(bundle.getString("ARBITER_NODE"), //$NON-NLS-1$
				Integer.MAX_VALUE, hostName, 100, ASAComponentsImageLoader
						.getImageIcon("mirroring_server", //$NON-NLS-1$
								1002),
				4, true, true,
				bundle.getString("DB_MIRRORING_FEATURE")); //$NON-NLS-1$
		// The arbiter node starts disabled and sits in the top-left cell (0,0) of the topology
		// grid.
		_arbiterNode.setEnabled(false);
		_arbiterNode.addActionListener(_topologyActionListener);
		_arbiterNodeGBC = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_arbiterNode, _arbiterNodeGBC);

	}

	/**
	 * Collapsible panels fill the full width, and TOP_GAP_INSETS puts 10 pixels above each one.
	 * The callers pass gridy 1 and 2, and all rows stay below filler row 9.
	 */
	private GridBagConstraints createCollapsiblePanelGBC(int gridy) {
		return new GridBagConstraints(0, gridy, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				TOP_GAP_INSETS, 0, 0);
	}

	private void createCollapsiblePanels() {

		final DBDiagramPanel panel = this;

		// Both listeners must exist before the create*Panel calls below, because each of those
		// methods registers them on its collapsible panel.
		_collapsiblePanelActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.collapsiblePanelClicked((DBDiagramCollapsiblePanel) event
						.getSource());
			}
		};

		_collapsiblePanelFocusListener = new FocusListener() {

			public void focusGained(FocusEvent event) {
				// Focus can land on a child component, so the enclosing collapsible panel is
				// looked up before scrolling to it.
				DBDiagramCollapsiblePanel collapsiblePanel = (DBDiagramCollapsiblePanel) SwingUtilities
						.getAncestorOfClass(DBDiagramCollapsiblePanel.class,
								(Component) event.getSource());

				panel.scrollToCollapsiblePanel(collapsiblePanel);
			}

			public void focusLost(FocusEvent event) {
			}

		};
		createStatisticsPanel();
		createDbspacesPanel();
		createUsersPanel();

		// The filler sits in grid row 9, below every collapsible panel, and is the only cell with
		// vertical weight, so extra height collects under the panels instead of spreading them
		// apart.
		GridBagConstraints filler = new GridBagConstraints(0, 9, 1, 1, 0.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				DBDiagramUtils.ZERO_INSETS, 0, 0);
		_collapsiblePanelsPanel.add(new EmptyComponent(), filler);
	}

	private void createDatabaseNode(String dbName) {
		_dbNode = new TopologyNode(dbName, 74, ASAComponentsImageLoader.getImageIcon("database", //$NON-NLS-1$
				1002), 8, false, false, null);
		// The database node is in the middle column (2) of row 1. It is the only cell with
		// vertical weight and fill, so it stretches to the diagram's height.
		_dbNodeGBC = new GridBagConstraints(2, 1, 1, 1, 0.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
				DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_dbNode, _dbNodeGBC);
	}

	private void createDbspacesPanel() {
		JPanel panel = UIUtils.createExplorerBarGroup();
		panel.setLayout(new GridLayout(1, 1));

		// Construct table
		String[] columnNames = new String[] {
				bundle.getString("NAME_COLUMN"), //$NON-NLS-1$
				bundle.getString("FILE_COLUMN"), //$NON-NLS-1$
				bundle.getString("SPACE_COLUMN"), //$NON-NLS-1$
		};

		// The model is built with 3 columns, which matches columnNames, and with an initial size
		// of 5. The cell panel list is sized to the same 5.
		_dbspacesTableModel = new StatisticsTableModel(3, columnNames,
				5);
		_dbspacesCellPanels = new ArrayList<CellPanel>(5);
		_dbspacesTable = new JTable(_dbspacesTableModel);
		TableColumnModel columnModel = _dbspacesTable.getColumnModel();
		columnModel.getColumn(1).setCellRenderer(_filenameCellRenderer);
		columnModel.getColumn(2).setCellRenderer(
				new WarningAwareCellRenderer(_dbspacesTableModel));
		_dbspacesTable.setTableHeader(new ToolTipTableHeader(columnModel));
		// Rows can be sorted but not selected or focused, so the table stays display only.
		_dbspacesTable.setAutoCreateRowSorter(true);
		_dbspacesTable.setColumnSelectionAllowed(false);
		_dbspacesTable.setDefaultRenderer(Object.class, _toolTipCellRenderer);
		_dbspacesTable.setFocusable(false);
		// The table is sized for zero rows until statistics are loaded.
		resizeTable(_dbspacesTable, 0);
		_dbspacesTable.setRowSelectionAllowed(false);
		_dbspacesTable.getTableHeader().setReorderingAllowed(false);
		panel.add(new JScrollPane(_dbspacesTable));

		_dbspacesPanel = new DBDiagramCollapsiblePanel(
				bundle.getString("DBSPACES_TITLE"), //$NON-NLS-1$
				ASAComponentsImageLoader.getImageIcon(
						"dbspace", //$NON-NLS-1$
						1002), panel);
		// Every collapsible panel starts collapsed. Clicking it or giving it focus scrolls the
		// details view to it.
		_dbspacesPanel.setCollapsed(true);
		_dbspacesPanel.addActionListener(_collapsiblePanelActionListener);
		_dbspacesPanel.addFocusListener(_collapsiblePanelFocusListener);
		_dbspacesPanel.setOpaque(false);

		_collapsiblePanelsPanel.add(_dbspacesPanel,
				createCollapsiblePanelGBC(1));
	}

	/**
	 * Builds the printable form of the dbspaces section: the panel title, then the table indented
	 * by X_INDENT and placed Y_GAP below the title.
	 */
	private PrintingPanel createDbspacesPrintPanel(Graphics g,
			int xPrintableArea) {
		PrintingPanel dbspacesPrintPanel = new PrintingPanel();

		PrintingComponent dbspacesPanelTitlePrintable = _dbspacesPanel
				.createTitlePrintingComponent(g);
		dbspacesPrintPanel.add(dbspacesPanelTitlePrintable);

		final int X_INDENT = 32;
		final int Y_GAP = 3;
		int curY = dbspacesPanelTitlePrintable.getHeight() + Y_GAP;

		// The table starts X_INDENT to the right, so it gets the rest of the printable width. For
		// example, 500 becomes a table width of 468, and the name column's maxWidth becomes 156.
		final int TABLE_WIDTH = xPrintableArea - X_INDENT;

		PrintingLabelMetadata[] columnMetadata = new PrintingLabelMetadata[3];
		columnMetadata[0] = NORMAL_PRINTING_METADATA.createCopy();
		columnMetadata[0].maxWidth = TABLE_WIDTH / 3;
		columnMetadata[1] = NORMAL_PRINTING_METADATA.createCopy();
		// The file column is the only one that truncates to fit. Its width is not capped.
		columnMetadata[1].truncateToFit = true;
		columnMetadata[1].truncationType = 1;
		// The space column copies column 0 after maxWidth is set, so it shares the one-third width
		// limit and then also gets its own warning type.
		columnMetadata[2] = columnMetadata[0].createCopy();
		columnMetadata[2].warningType = 2;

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
		_clientNotifiers = new ArrayList<ClientNotifier>(10);

		// Default row index
		int row = 0;

		_detailsLabel = new JLabel(
				bundle.getString("HEALTH_AND_STATISTICS"), SwingConstants.CENTER); //$NON-NLS-1$

		DBDiagramUtils.boldLabelFont(_detailsLabel);
		DBDiagramUtils.increaseLabelFontSize(_detailsLabel, 4.0F);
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
		GridBagConstraints timeUpdatedGBC = new GridBagConstraints(0, row, 1,
				1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0);
		_detailsPanel.add(_refreshingLabel, timeUpdatedGBC);

		row += 1;
		// Gap between health and statistics title and statistic titles
		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		// GridBagLayout falls back to minimum sizes when space is short. Pinning the minimum to
		// the preferred size keeps the separator from collapsing.
		separator.setMinimumSize(separator.getPreferredSize());
		GridBagConstraints separatorConstraints = new GridBagConstraints(0,
				row, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, DBDiagramUtils.ZERO_INSETS, 0, 0);
		_detailsPanel.add(separator, separatorConstraints);

		// Add statistics panel
		_collapsiblePanelsPanel = UIUtils.createExplorerBar();
		_collapsiblePanelsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		_collapsiblePanelsPanel.setLayout(new GridBagLayout());
		_detailsScrollPane = new JScrollPane(_collapsiblePanelsPanel);
		// The scroll pane and its viewport are made transparent so the explorer-bar background
		// shows through.
		_detailsScrollPane.setOpaque(false);
		_detailsScrollPane.getViewport().setOpaque(false);

		createCollapsiblePanels();

		row += 1;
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
		_topologyDiagramPanel.setOpaque(false);
		_topologyDiagramPanel.setLayout(new GridBagLayout());
		GridBagConstraints topologyDiagramPanelGBC = new GridBagConstraints(0,
				row, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
		_featuresPanel.add(_topologyDiagramPanel, topologyDiagramPanelGBC);

		_topologyActionListener = new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				topologyNodeClicked(event);
			}
		};

		// Insert strut in leftmost corner node
		_leftTopologyStrut = new EmptyComponent();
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

		createRemServersNode();
		createSQLRemoteNode();
		// The mirror and arbiter nodes start with a single-space host name until real values are
		// set.
		createMirrorNode(" "); //$NON-NLS-1$
		createArbiterNode(" "); //$NON-NLS-1$
	}

	private PrintingPanel createFeaturesPrintPanel() {
		PrintingPanel featuresPrintPanel = new PrintingPanel();

		PrintingComponent featuresLabelComp = new PrintingJCWrapper(_featuresLabel);
		int curY = featuresLabelComp.getHeight() + 5;

		PrintingComponent featuresComps = new PrintingJCWrapper(_topologyDiagramPanel);
		featuresComps.setY(curY);

		// At this point featuresPrintPanel is still empty, so in practice this is the label's
		// width. The diagram is centred under it only when the label is wider. For example, a
		// label 100 wide and a diagram 60 wide give x = 20.
		int curWidth = Math.max(featuresLabelComp.getWidth(),
				featuresPrintPanel.getWidth());
		if (curWidth > featuresComps.getWidth()) {
			featuresComps.setX((curWidth - featuresComps.getWidth()) / 2);
		}
		featuresPrintPanel.add(featuresComps);

		// The label is added last, so the panel width here already includes the diagram and the
		// label can be centred over it.
		if (featuresPrintPanel.getWidth() > featuresLabelComp.getWidth()) {
			featuresLabelComp
					.setX((featuresPrintPanel.getWidth() - featuresLabelComp
							.getWidth()) / 2);
		}
		featuresPrintPanel.add(featuresLabelComp);

		return featuresPrintPanel;
	}

	/**
	 * The first three rows hold the transaction log details. Rows 3 to 5 hold the mirror log, and
	 * TOP_GAP_INSETS on row 3 separates the two groups.
	 */
	private void createLogsPanel() {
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
		// File and space labels show the unknown value until real data arrives.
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
		// The free-space click panels start disabled, and their labels are built to be able to
		// show a warning.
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
		_mirrorLogSpaceClickPanel = new ClickablePanel(new GridLayout(1, 1));
		_mirrorLogSpaceClickPanel.setEnabled(false);
		_mirrorLogSpaceLabel = DBDiagramUtils
				.createJLabelForWarning(_unknownValueStr);
		_mirrorLogSpaceClickPanel.add(_mirrorLogSpaceLabel);
		GridBagConstraints mirrorSpaceGBC = new GridBagConstraints(1, 5, 1, 1,
				1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
		panel.add(_mirrorLogSpaceClickPanel, mirrorSpaceGBC);

		_logsPanel = new DBDiagramCollapsiblePanel(
				bundle.getString("TRANSACTION_LOGS_TITLE"), //$NON-NLS-1$
				ASAComponentsImageLoader.getImageIcon("proc", //$NON-NLS-1$
						1002), panel);
		_logsPanel.setCollapsed(true);
		_logsPanel.addActionListener(_collapsiblePanelActionListener);
		_logsPanel.addFocusListener(_collapsiblePanelFocusListener);
		_logsPanel.setOpaque(false);

		// The logs panel goes in grid row 2, below the dbspaces panel in row 1.
		_collapsiblePanelsPanel.add(_logsPanel, createCollapsiblePanelGBC(2));
	}

}

package com.sybase.dbdiagram;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.dbdiagram.printing.PrintingComponent;
import com.sybase.dbdiagram.printing.PrintingPanel;
import com.sybase.util.SybLimitedWidthLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybPathnameLabel;
import com.sybase.util.UIUtils;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class DBDiagramPanel extends JPanel implements Printable
{
	/**
	 * Builds the mirroring body as a two-column grid: column 0 holds the indented field names and
	 * column 1 the values. Group headings span both columns. Every field starts as the unknown
	 * value text until it is filled in.
	 */
	private void createMirroringPanel()
	{
		// Create the body for the Mirroring server
		JPanel body = UIUtils.createExplorerBarGroup();
		body.setLayout(new GridBagLayout());
		
		// gridy must be advanced after each row. Rows that share a gridy would be placed in the
		// same grid cell.
		int gridy = 0;
		GridBagConstraints constraints;

		// Mirroring label
		_mirroringLabel = new SybMultiLineLabel("");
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
		// The status panel starts disabled. The print layout reads isEnabled() to decide whether
		// to flag the status as a warning.
		_arbiterStatusClickPanel.setEnabled(false);
		_arbiterStatusLabel = DBDiagramUtils.createJLabelForWarning(_unknownValueStr);
		_arbiterStatusClickPanel.add(_arbiterStatusLabel);
		// NONE fill keeps the clickable area only as wide as the status text, instead of the whole
		// value column.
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
		// The panel starts collapsed. The print layout reads it only through the title component
		// and the value labels.
		_mirroringPanel.setCollapsed(true);
		_mirroringPanel.addActionListener(_collapsiblePanelActionListener);
		_mirroringPanel.addFocusListener(_collapsiblePanelFocusListener);
		_mirroringPanel.setOpaque(false);
		
		// The mirroring group goes in slot 4 of the collapsible panel stack.
		_collapsiblePanelsPanel.add(_mirroringPanel, createCollapsiblePanelGBC(4));
	}

	/**
	 * Builds a print-only copy of the mirroring panel from the values currently shown on screen.
	 * Group headings go at x = 32, label columns at 52, and value columns after the widest label
	 * column. gridy tracks the next free Y position.
	 */
	private PrintingPanel createMirroringPrintPanel(Graphics pg_context, int pi_width)
	{
		PrintingPanel panel = new PrintingPanel();
		
		// Set the title panel
		PrintingComponent titlePanel = _mirroringPanel.createTitlePrintingComponent(pg_context);
		panel.add(titlePanel);
		
		int gridy = titlePanel.getHeight();
		// A 3-unit gap separates the title from the first heading.
		gridy += 3;
		
		// Build the static label columns first, so the values can start after the widest one
		int valueWidthStartingPosition = 32 + 20;
		
		String[] labelTexts = {bundle.getString("NAME"),
				  			   bundle.getString("STATE_FILE")};
		
		PrintingLabelMetadata metadata = NORMAL_PRINTING_METADATA.createCopy();
		metadata.maxWidth = pi_width/2;
		// The label columns are built before any vertical position is known, so their widths can
		// be compared at 286. Their Y is set later, once each group's heading has been placed.
		PrintingComponent primaryLabelColumn = createPrintingLabelsColumn(labelTexts, null,
																		  metadata);
		primaryLabelColumn.setX(valueWidthStartingPosition);
		
		int contentsStartingPosition = 32;
		// This resets gridy to the same value set at 247–248, so the label column measuring above
		// leaves the vertical layout untouched.
		gridy = titlePanel.getHeight();
		gridy += 3;
		labelTexts[0] = bundle.getString("NAME");
		labelTexts[1] = bundle.getString("STATUS");
		// Index 0 (the name) is never flagged. Index 1 follows whether the matching status click
		// panel is enabled, and is reread before each column is built, because the same array is
		// reused for arbiter and mirror.
		boolean[] labelBooleans = new boolean[2];
		labelBooleans[0] = false;
		labelBooleans[1] = _arbiterStatusClickPanel.isEnabled();
		// From here on, every label column built from this metadata carries warningType 4. This
		// includes the system column at 283, whose flags are null.
		metadata.warningType = 4;
		PrintingComponent arbiterLabelColumn = createPrintingLabelsColumn(labelTexts, labelBooleans, metadata);
		arbiterLabelColumn.setX(valueWidthStartingPosition);
		
		// Continue measuring columns
		labelBooleans[1] = _mirrorStatusClickPanel.isEnabled();
		PrintingComponent mirrorLabelColumn = createPrintingLabelsColumn(labelTexts, labelBooleans, metadata);
		mirrorLabelColumn.setX(valueWidthStartingPosition);
		
		String[] systemLabelTexts = new String[3];
		systemLabelTexts[0] = bundle.getString("STATE");
		systemLabelTexts[1] = bundle.getString("MODE");
		systemLabelTexts[2] = bundle.getString("SEQUENCE");
		PrintingComponent systemLabelColumn = createPrintingLabelsColumn(systemLabelTexts, null, metadata);
		systemLabelColumn.setX(valueWidthStartingPosition);
		
		// Each value column starts 10 units past the widest of the four label columns, so that all
		// four groups line up on one value edge. The measuring X offset from 252 is carried into
		// this sum; with labels 60, 75, 50 and 70 wide, values start at 52 + 75 + 10 = 137.
		valueWidthStartingPosition += Math.max(Math.max(primaryLabelColumn.getWidth(), arbiterLabelColumn.getWidth()),
											   Math.max(mirrorLabelColumn.getWidth(), systemLabelColumn.getWidth()));
		valueWidthStartingPosition += 10;
		
		// Add the static labels
		PrintingComponent label = createPrintingLabel(bundle.getString("PRIMARY_SERVER"));
		label.setLocation(contentsStartingPosition, gridy);
		panel.add(label);
		
		gridy += label.getHeight();
		
		primaryLabelColumn.setY(gridy);
		panel.add(primaryLabelColumn);
		
		// labelTexts now swaps from headings to live values. The label columns built above stay
		// unaffected, since they were built before this point.
		labelTexts[0] = _primaryNameLabel.getText();
		// The full path text is used here rather than the on-screen text, so the printout gets the
		// complete state file path.
		labelTexts[1] = _primaryStateFileLabel.getFullText();
		// Value text may use only the width to the right of the value edge; with pi_width 500 and
		// values starting at 137, each value gets at most 363 units.
		metadata.maxWidth = pi_width - valueWidthStartingPosition;
		PrintingLabelMetadata[] allMetadata = new PrintingLabelMetadata[2];
		allMetadata[0] = metadata;
		// The state file value gets its own copy of the metadata, so only that pathname takes
		// truncationType 1. Name and the later values keep the shared metadata's truncation.
		allMetadata[1] = metadata.createCopy();
		allMetadata[1].truncationType = 1;
		PrintingComponent currValueColumn = createPrintingLabelsColumn(labelTexts, null, allMetadata);
		currValueColumn.setLocation(valueWidthStartingPosition, gridy);
		panel.add(currValueColumn);
		
		// A 10-unit gap follows each group, matching TOP_GAP_INSETS on screen.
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
		// The value columns switch to warningType 2. The mirror values at 346 and the system
		// values at 365 reuse the same metadata, so they carry it too.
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
		
		systemLabelTexts[0] = _mirroringStateLabel.getText();
		systemLabelTexts[1] = _mirroringModeLabel.getText();
		systemLabelTexts[2] = _mirroringSeqLabel.getText();
		currValueColumn = createPrintingLabelsColumn(systemLabelTexts, null, metadata);
		currValueColumn.setLocation(valueWidthStartingPosition, gridy);
		panel.add(currValueColumn);
		
		return panel;
	}
	
	private void createMobilinkNode()
	{
		// Both caption lines use Integer.MAX_VALUE as their width argument. Each node starts
		// disabled until it is enabled elsewhere.
		_mobilinkNode = new TopologyNode(bundle.getString("MOBILINK_NODE_ONE"), Integer.MAX_VALUE,
										 bundle.getString("MOBILINK_NODE_TWO"), Integer.MAX_VALUE,
										 ASAComponentsImageLoader.getImageIcon("mlplugin", 1002),
										 4,
										 true, false,
										 bundle.getString("MOBILINK_FEATURE"));
		_mobilinkNode.setEnabled(false);
		_mobilinkNode.addActionListener(_topologyActionListener);
		// The Mobilink, QAnywhere and remote server nodes all sit in column 4 of the topology
		// grid, in rows 0, 1 and 2.
		_mobilinkNodeGBC = new GridBagConstraints(4, 0, 1, 1, 0, 0,
												  GridBagConstraints.PAGE_START,
												  GridBagConstraints.NONE,
												  DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_mobilinkNode, _mobilinkNodeGBC);
	}
	
	private void createMobilinkTable()
	{
		final String[] columnNames = {bundle.getString("TABLE_OWNER_COLUMN"),
									  bundle.getString("LAST_UPLOAD_COLUMN"),
									  bundle.getString("LAST_DOWNLOAD_COLUMN")};
		// The column count passed here must match the number of column names.
		_mobilinkTableModel = new StatisticsTableModel(3, columnNames, JLabel.LEFT);
		
		_mobilinkTable = new JTable(_mobilinkTableModel);
		// The tooltip renderer is installed for all Object cells, so every column shows tooltips.
		_mobilinkTable.setDefaultRenderer(Object.class, _toolTipCellRenderer);
		_mobilinkTable.setTableHeader(new ToolTipTableHeader(_mobilinkTable.getColumnModel()));
		// Row sorting stays on even though both row and column selection are turned off.
		_mobilinkTable.setAutoCreateRowSorter(true);
		_mobilinkTable.setColumnSelectionAllowed(false);
		_mobilinkTable.setFocusable(false);
		// resizeTable is called before row selection is turned off and header reordering is
		// locked, the same order the other two tables use.
		resizeTable(_mobilinkTable, 0);
		_mobilinkTable.setRowSelectionAllowed(false);
		_mobilinkTable.getTableHeader().setReorderingAllowed(false);
		
		_mobilinkScrollPane = new JScrollPane(_mobilinkTable);
		// The table goes into row _mobilinkTableGridy of the Mobilink server body and spans both
		// columns. That row index must already be set when this method runs.
		GridBagConstraints constraints = new GridBagConstraints(0, _mobilinkTableGridy, 2, 1, 1, 0,
																GridBagConstraints.LINE_START,
																GridBagConstraints.HORIZONTAL,
																ML_SERVER_TABLE_INSETS, 0, 0);
		_mlServerBody.add(_mobilinkScrollPane, constraints);
	}
	
	private void createNotifierTable()
	{
		final String[] columnNames = {bundle.getString("TABLE_OWNER_COLUMN"),
									  bundle.getString("NUMBER_OF_NOTIFIERS_COLUMN")};
		_notifierTableModel = new StatisticsTableModel(2, columnNames, JLabel.LEFT);
		_notifierTable = new JTable(_notifierTableModel);
		TableColumnModel columnModel = _notifierTable.getColumnModel();
		// Only the owner column gets the tooltip renderer. The count column keeps the table's
		// default renderer.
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
		// Only this node uses LEFT_INSETS; its neighbors above and below use zero insets.
		_qanywhereNodeGBC = new GridBagConstraints(4, 1, 1, 1, 0, 0,
												  GridBagConstraints.PAGE_START,
												  GridBagConstraints.NONE,
												  DBDiagramUtils.LEFT_INSETS, 0, 0);
		_topologyDiagramPanel.add(_qanywhereNode, _qanywhereNodeGBC);
	}
	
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
		_qanywhereScrollPane = new JScrollPane(_qanywhereTable);
		GridBagConstraints constraints = new GridBagConstraints(0, _qanywhereTableGridy, 2, 1, 1, 0,
															    GridBagConstraints.LINE_START,
															    GridBagConstraints.HORIZONTAL,
															    ML_SERVER_TABLE_INSETS, 0, 0);
		_mlServerBody.add(_qanywhereScrollPane, constraints);
	}
	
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
		_remServersNodeGBC = new GridBagConstraints(4, 2, 1, 1, 0, 0,
												    GridBagConstraints.PAGE_START,
												    GridBagConstraints.NONE,
												    DBDiagramUtils.ZERO_INSETS, 0, 0);
		_topologyDiagramPanel.add(_remServersNode, _remServersNodeGBC);
	}
	
	/**
	 * bundle and _unknownValueStr are static and start as null. They must be set before any create
	 * method runs, or the getString calls and the labels will not work.
	 */
	static DBDiagramResourcesBase bundle = null;
	private static String _unknownValueStr = null;
	private static final Insets TOP_GAP_INSETS = new Insets(10, 0, 0, 0);
	private static final Insets INDENTED_DESCRIPTION_LABEL_INSETS =
																new Insets(0, 20, 0, 10);
	private static final Insets ML_SERVER_TABLE_INSETS = new Insets(5, 20, 10, 0);
	
	/**
	 * Shared template for print labels. Callers take a copy before changing it, so the template
	 * itself stays unchanged.
	 */
	private static final PrintingLabelMetadata NORMAL_PRINTING_METADATA =
																	new PrintingLabelMetadata(0, false, 4);
	
	private static ToolTipCellRenderer _toolTipCellRenderer = null;
	
	private ActionListener _topologyActionListener;
	private ActionListener _collapsiblePanelActionListener;
	private FocusListener _collapsiblePanelFocusListener;
	
	private StatisticsTableModel _mobilinkTableModel = null;
	private StatisticsTableModel _qanywhereTableModel = null;
	private StatisticsTableModel _notifierTableModel = null;
	
	private int _mobilinkTableGridy = 0;
	private int _qanywhereTableGridy = 0;
	private int _notifierTableGridy = 0;
	
	private TopologyPanel _topologyDiagramPanel;
	
	private TopologyNode _mobilinkNode;
	private GridBagConstraints _mobilinkNodeGBC;
	
	private TopologyNode _qanywhereNode;
	private GridBagConstraints _qanywhereNodeGBC;
	
	private TopologyNode _remServersNode;
	private GridBagConstraints _remServersNodeGBC;
	
	private JPanel _collapsiblePanelsPanel;
	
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
	private JPanel _mlServerBody = null;
	private JScrollPane _mobilinkScrollPane = null;
	private JTable _mobilinkTable = null;
	private JScrollPane _qanywhereScrollPane = null;
	private JTable _qanywhereTable = null;
	private JScrollPane _notifierScrollPane = null;
	private JTable _notifierTable = null;
}

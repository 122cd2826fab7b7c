package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.JREUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.win32.Registry;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog to set up SQL Anywhere CE proxy ports
 */
public class CEProxyPortDialog extends JDialog implements ActionListener, ListSelectionListener {

	/**
	 * Check if CE Proxy ports are supported on this machine
	 * 
	 * @return <code>true</code> if supported
	 */
	public static boolean areProxyPortsSupported() {
		// currently the only way we can test for CE support is by checking
		// if ActiveSync is installed.

		// ActiveSync requires Windows, so if we're not, we know
		// we're not supported.

		boolean supported = false;
		// Registry.isInstalled() gates every registry read, so on a machine without it the method
		// always answers false.
		if (Registry.isInstalled()) {
			// see if there is a major version
			// get version of ActiveSync installed
			String activeSyncRegKey = "SOFTWARE\\Microsoft\\Windows CE Services";
			String majorVerName = "MajorVersion";
			// Only a MajorVersion greater than zero counts as supported; a zero or negative DWORD
			// leaves the answer false.
			if (Registry.getDWORDValue(0, activeSyncRegKey, majorVerName) > 0) {
				supported = true;
			}
		}
		return supported;
	}

	/**
	 * Create the dialog
	 * 
	 * @param parent
	 *            Parent frame
	 */
	public static void create(JFrame parent) {
		// openDialog blocks until the modal dialog is hidden, then tears the UI down, so create
		// returns only after the user has closed it.
		new CEProxyPortDialog(parent).openDialog(parent);
		parent = null;
	}

	/**
	 * Create the dialog
	 * 
	 * @param parent
	 *            Parent dialog
	 */
	public static void create(JDialog parent) {
		new CEProxyPortDialog(parent).openDialog(parent);
		parent = null;
	}

	/**
	 * Create the dialog
	 * 
	 * @param parent
	 *            Parent window
	 */
	public static void create(Window parent) {
		if (parent instanceof JFrame) {
			create((JFrame) parent);
		} else if (parent instanceof JDialog) {
			create((JDialog) parent);
		} else {
			// Any other Window type is refused because only JFrame and JDialog constructors exist
			// for this dialog.
			throw new IllegalArgumentException("parent must be a JFrame or JDialog");
		}
	}

	/** Registry entry for CE Proxy port entries */
	private final static String PROXY_PORT_KEY = "SOFTWARE\\Microsoft\\Windows CE Services\\ProxyPorts";

	/** Dialog Resources */
	private LogonResourcesBase _res = null;

	/** Proxy table */
	private JTable _table = null;

	/** Add new Proxy button */
	private SybButton _new = null;

	/** Edit Proxy button */
	private SybButton _edit = null;

	/** Delete Proxy button */
	private SybButton _delete = null;

	/** OK button */
	private SybButton _ok = null;

	/** Action tag for implementing ESC key */
	private final static String ESCAPE_ACTION = "Escape";

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Parent frame
	 */
	private CEProxyPortDialog(JFrame parent) {
		// DOCUMENT_MODAL blocks input to the parent's window hierarchy while this dialog is shown.
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Parent dialog
	 */
	private CEProxyPortDialog(JDialog parent) {
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
	}

	private void openDialog(Window parent) {
		// setVisible blocks on a modal dialog, so destroyUI runs only after handleOK hides it.
		createUI(parent);
		setVisible(true);
		destroyUI();
	}

	/**
	 * Create the User Interface
	 * 
	 * @param parent
	 *            parent component
	 */
	private void createUI(Window parent) {
		_res = LogonResourcesBase.getBundle();

		// explanation label
		SybMultiLineLabel explanation = new SybMultiLineLabel(_res
				.get("CE_PROXY_EXPLANATION "));

		// table
		_table = new JTable();
		_table.setShowGrid(false);
		_table.getTableHeader().setReorderingAllowed(false);
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_table.setPreferredScrollableViewportSize(new Dimension(460, 200));
		// The model must be filled before the first row is selected and before the selection
		// listener is added, so the initial selection does not go through valueChanged.
		fillTable();
		selectTableRow(0);
		_table.getSelectionModel().addListSelectionListener(this);
		JScrollPane scrollPane = new JScrollPane(_table);

		Set<KeyStroke> focus_fwd = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		// Index 0 is forward traversal; setting plain Tab here stops the table from consuming Tab
		// to move between cells.
		_table.setFocusTraversalKeys(0, focus_fwd);

		Set<KeyStroke> focus_backward = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
				InputEvent.SHIFT_MASK));
		// Index 1 is backward traversal, bound to Shift+Tab for the same reason.
		_table.setFocusTraversalKeys(1, focus_backward);

		_table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// A double click anywhere in the table closes the dialog rather than editing
					// the row.
					handleOK();
				}
			}
		});

		// Detect enter key to dismiss the dialog
		_table.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handleOK();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

		// Buttons
		_new = new SybButton(_res.get("CE_PROXY_NEW"));
		_new.addActionListener(this);

		_edit = new SybButton(_res.get("CE_PROXY_EDIT"));
		_edit.addActionListener(this);

		_delete = new SybButton(_res.get("CE_PROXY_DELETE"));
		_delete.addActionListener(this);

		_ok = new SybButton(_res.get("OK"));
		_ok.addActionListener(this);

		// default buttons
		getRootPane().setDefaultButton(_ok);

		// Build the panel of all components.
		JPanel main_panel = new JPanel(new GridBagLayout());

		main_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints layout = new GridBagConstraints();
		layout.anchor = GridBagConstraints.WEST;
		layout.gridx = 0;
		layout.gridy = 0;
		layout.gridwidth = GridBagConstraints.REMAINDER;
		layout.gridheight = 1;
		layout.fill = GridBagConstraints.HORIZONTAL;
		main_panel.add(explanation, layout);

		layout.gridy = 1;
		layout.gridwidth = 1;
		layout.gridheight = 4;
		layout.weightx = 1.0;
		layout.weighty = 1.0;
		layout.fill = GridBagConstraints.BOTH;
		main_panel.add(scrollPane, layout);

		layout.gridx = 1;
		layout.gridheight = 1;
		layout.weightx = 0.0;
		layout.weighty = 0.0;
		layout.fill = GridBagConstraints.HORIZONTAL;
		layout.insets.left = 5;
		layout.insets.bottom = 5;

		layout.gridy = 1;
		main_panel.add(_new, layout);

		layout.gridy = 2;
		main_panel.add(_edit, layout);

		layout.gridy = 3;
		main_panel.add(_delete, layout);

		layout.gridx = 0;
		layout.gridy = 5;
		layout.weightx = 1.0;
		layout.weighty = 0;
		layout.gridwidth = GridBagConstraints.REMAINDER;
		layout.anchor = GridBagConstraints.CENTER;
		layout.fill = GridBagConstraints.NONE;
		layout.insets.bottom = 0;
		layout.insets.left = 0;
		layout.insets.top = 10;
		main_panel.add(_ok, layout);

		// Edit and Delete start disabled when the table is empty, since no row could be selected.
		enableButtons();

		// show the dialog
		getContentPane().add(main_panel);

		setTitle(_res.get("CE_PROXY_PORTS_TITLE "));

		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Destroy the User Interface
	 */
	private void destroyUI() {
		// The listener is removed before the table field is nulled so a late selection event
		// cannot reach enableButtons with a null table.
		_table.getSelectionModel().removeListSelectionListener(this);
		_table = null;
		getRootPane().setDefaultButton(null);

		_ok.removeActionListener(this);
		_ok.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
		_ok = null;

		_new.removeActionListener(this);
		_new = null;

		_edit.removeActionListener(this);
		_edit = null;

		_delete.removeActionListener(this);
		_delete = null;

		DialogUtils.removeComponents(this);
		dispose();
	}

	/**
	 * Fill the table from the registry
	 */
	private void fillTable() {
		Vector<String> names;
		String name;
		int port;
		int index;

		ArrayList<TableItem> tableitems = new ArrayList<TableItem>();

		// read the list of ports
		Vector<String> entries = Registry.enumerateValues(0, PROXY_PORT_KEY);
		if (entries != null) {
			for (index = 0, names = entries; index < names.size(); index++) {
				name = names.elementAt(index).toString();
				// A value whose DWORD reads as 0 is left out of the table, so a port of 0 is never
				// shown.
				port = Registry.getDWORDValue(0, PROXY_PORT_KEY, name);
				if (port != 0) {
					tableitems.add(new TableItem(port, name));
				}
			}
		}

		// copy the table items to an array
		TableItem[] items = new TableItem[tableitems.size()];
		tableitems.toArray(items);
		// TableItem defines the sort order; the row indices used by getRowFromPort come from this
		// sorted array.
		Arrays.sort(items);

		// fill the table model with these items
		_table.setModel(new MyTableModel(items));
		// Widths are recomputed on every refill because each call installs a fresh model.
		setInitialColumnWidths(_table);
	}

	/**
	 * Selects a given row, scrolling to it in the table viewport if necessary.
	 * 
	 * @param row
	 *            index of row to select
	 */
	private void selectTableRow(int row) {
		// On an empty table nothing is selected, so callers may pass row 0 without checking.
		if (_table.getRowCount() > 0) {
			// selected row
			_table.setRowSelectionInterval(row, row);

			// scroll to row
			Rectangle rect = _table.getCellRect(row, 0, true);
			_table.scrollRectToVisible(rect);
		}
	}

	/**
	 * Adjusts column widths of the table to be reasonable default values. The
	 * column widths are based on the width of rows of the table that are
	 * currently present. Once a row with no value is met, at most the first 10
	 * rows are measured.
	 * 
	 * @param table
	 *            JTable is the table to adjust column widths for
	 */
	private void setInitialColumnWidths(JTable table) {
		TableColumnModel columnModel = table.getColumnModel();
		int columnCount = table.getColumnCount();
		int rowCount = table.getRowCount();
		for (int colIndex = 0; colIndex < columnCount; colIndex++) {
			TableColumn column = columnModel.getColumn(colIndex);
			int width;

			TableCellRenderer headerRenderer = JREUtils.getTableCellRenderer(table, colIndex);
			Component headerComponent = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(),
					false, false, 0, 0);
			width = headerComponent.getPreferredSize().width;

			table.getColumnClass(colIndex);

			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
				TableCellRenderer cellRenderer = table.getCellRenderer(rowIndex, colIndex);
				Component c = null;

				Object value = table.getValueAt(rowIndex, colIndex);
				if (value == null) {
					// At the first null cell the loop limit drops to at most 10 rows; if the
					// current row is already past that, measuring stops.
					rowCount = Math.min(table.getRowCount(), 10);
					if (rowIndex >= rowCount) {
						break;
					}
				}
				c = cellRenderer.getTableCellRendererComponent(table, value, false, false, rowIndex, colIndex);
				width = Math.max(width, c.getPreferredSize().width);
			}

			// Add slop to account for the inter-column spacing of table's
			// intercell layout manager.
			width += 2;

			column.setPreferredWidth(width);
		}

		// Passing -1 resizes all columns to fit the table width.
		table.sizeColumnsToFit(-1);
	}

	/**
	 * ListSelectionListener
	 * 
	 * @param event
	 *            ListSelectionEvent
	 */
	public void valueChanged(ListSelectionEvent event) {
		enableButtons();
	}

	/**
	 * Enable the buttons properly
	 */
	private void enableButtons() {
		// getSelectedRow returns -1 when nothing is selected, which disables Edit and Delete.
		boolean enabled = _table.getSelectedRow() != -1;
		_edit.setEnabled(enabled);
		_delete.setEnabled(enabled);
	}

	/**
	 * ActionListener
	 * 
	 * @param event
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == _ok) {
			handleOK();
		} else if (source == _new) {
			handleNew();
		} else if (source == _edit) {
			handleEdit();
		} else if (source == _delete) {
			handleDelete();
		}
	}

	/**
	 * Handle the New button
	 */
	private void handleNew() {
		ValueEditorDialog dialog = new ValueEditorDialog(this, _res
				.get("NEW_PROXY_PORT_TITLE"));
		// A new entry starts with the name "SQL Anywhere" and port 2638; the third argument is
		// true here and false in handleEdit, where the name is kept.
		if (dialog.create(null, "SQL Anywhere", true, 2638)) {
			String proxyname = dialog.getNewName();
			int proxyport = dialog.getNewPort();
			Registry.setDWORDValue(0, PROXY_PORT_KEY, proxyname, proxyport);
			fillTable();
			// The new row is found by port after refilling, since sorting can place it anywhere.
			int row = ((MyTableModel) _table.getModel()).getRowFromPort(proxyport);
			if (row != -1) {
				selectTableRow(row);
			}
			_table.requestFocusInWindow();
		}
	}

	/**
	 * Handle the Edit button
	 */
	private void handleEdit() {
		// This model reference goes stale once fillTable installs a new one, so getRowFromPort
		// below searches the old model.
		MyTableModel tablemodel = (MyTableModel) _table.getModel();
		int row = _table.getSelectedRow();
		TableItem item = tablemodel.getItemFromRow(row);

		ValueEditorDialog dialog = new ValueEditorDialog(this, _res
				.get("EDIT_PROXY_PORT_TITLE"));
		if (dialog.create(null, item.getName(), false, item.getPort())) {
			int proxyport = dialog.getNewPort();
			// The name is kept and only the port value is rewritten.
			Registry.setDWORDValue(0, PROXY_PORT_KEY, item.getName(), proxyport);
			fillTable();
			row = tablemodel.getRowFromPort(proxyport);
			if (row != -1) {
				selectTableRow(row);
			}
			_table.requestFocusInWindow();
		}
	}

	/**
	 * Handle the Delete button
	 */
	private void handleDelete() {
		int row = _table.getSelectedRow();
		String message = _res.get("DELETE_PROXY_PORT_TEXT");
		if (SybOptionPane.showConfirmDialog(this, message, _res
				.get("DELETE_PROXY_PORT_TITLE"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			MyTableModel tablemodel = (MyTableModel) _table.getModel();
			Registry.deleteValue(0, PROXY_PORT_KEY, tablemodel.getItemFromRow(row).getName());
			fillTable();
			if (_table.getRowCount() > 0) {
				// After a delete the row above is selected, or row 0 if the first row was removed.
				row = row > 0 ? row - 1 : row;
				selectTableRow(row);
			}
		}
		_table.requestFocusInWindow();
	}

	/**
	 * Handle the OK button
	 */
	final void handleOK() {
		setVisible(false);
	}

}

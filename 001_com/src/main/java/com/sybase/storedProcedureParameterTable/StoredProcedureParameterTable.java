package com.sybase.storedProcedureParameterTable;

import com.sybase.util.SybComboBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * A table showing the parameters of a stored procedure.
 */
public class StoredProcedureParameterTable extends JTable
{
	// Fixed preferred height for the different components in the parameter table.
	private static final int ROW_HEIGHT = new SybComboBox().getPreferredSize().height;

	// Action to move the focus down one cell
	private TabAction _tabAction = null;
	// Action to move the focus up one cell
	private ShiftTabAction _shiftTabAction = null;

	// The cell editor used when editing in the parameter table.
	private ParamTableCellEditor _cellEditor = null;

	/**
	 * Listens on the table itself, so editing stops when the focus leaves and restarts when the
	 * focus comes back from outside.
	 */
	private MyFocusListener _focusListener = null;

	/// Creates a table with the stored procedure parameter table model.
	public StoredProcedureParameterTable(Connection conn, String catalog, String schemaPattern, String procedureNamePattern)
		throws SQLException
	{
		super();
		try
		{
			// Throws SQLException when the metadata lookup fails, and then no part of the table is
			// set up.
			StoredProcedureParameterTableModel model = new StoredProcedureParameterTableModel(conn, catalog, schemaPattern, procedureNamePattern);
			setModel(model);
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// Install the cell editor for the whole table.
			// The table model flags only the value column as editable.
			// Since the editor is install for 'Object', all columns will use it, but *only* value column
			// is editable because of the table model. 
			_cellEditor = new ParamTableCellEditor(model._bundle.getString("15"));
			// The label of entry 15 becomes the only list item of the combo box, so choosing it
			// puts that exact text into a cell.
			setDefaultEditor(Object.class, _cellEditor);

			//
			// Optimize the table's appearance
			//
			getTableHeader().setReorderingAllowed(false);
			// Only the cell highlight marks the current row, since changeSelection always forces
			// column 1.
			setRowSelectionAllowed(false);
			// Rows are at least as tall as a combo box, so the editor component is not clipped
			// inside the cell.
			setRowHeight(Math.max(getRowHeight(), ROW_HEIGHT));

			// Selecting on the table should place the cursor in the value column cell
			// and make it editable
			changeSelection(0, 1, false, false);
		}
		catch (SQLException e)
		{
			throw e;
		}

		// Remap tab key to move from one cell to another, instead of moving through the whole
		// table but stopping at each cell along the way.
		// Install the <tab> and <shift><tab> keys to do this
		InputMap im = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// The table's own input map is changed, so these keys replace the default tab handling
		// while focus is in the table or in its editor.
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "spptTAB");
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK), "shift spptTAB");
		ActionMap am = getActionMap();
		_tabAction = new TabAction();
		am.put("spptTAB", _tabAction);
		_shiftTabAction = new ShiftTabAction();
		am.put("shift spptTAB", _shiftTabAction);

		// Set the table's size
		Dimension dim = super.getPreferredScrollableViewportSize();
		// The table will try to show 8 parameters at a time
		dim.height = 8 * getRowHeight();
		// Eight rows are shown; more rows scroll and fewer leave empty space.
		super.setPreferredScrollableViewportSize(dim);

		_focusListener = new MyFocusListener();
		addFocusListener(_focusListener);
	}

	/**
	 * Starts editing by first ensuring that the focus ends up in the cell editor component.
	 */
	public boolean editCellAt(int row, int column)
	{
		// Returns false for any column but the value column, since the model allows editing only
		// there.
		boolean editing = super.editCellAt(row, column);
		if (editing)
		{
			// The cell editing will start, but the cell editor component might not have the
			// focus at this exact time, since it might not be visible because of the way the
			// event dispatch queue works.
			// So ask for the focus here. If it fails, nothing is lost.
			Component editorComp = getEditorComponent();
			if (editorComp != null)
			{
				// Only asks for focus; when the request fails, the user can still click into the
				// editor.
				editorComp.requestFocusInWindow();
			}
		}
		return editing;
	}

	// Ensure that we can only select the table cell for the value column,
	// whatever column is requested.
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
	{
		// Column 1 is the model's value column. It is the only editable one, so any click or key
		// move ends up editing the value.
		super.changeSelection(rowIndex, 1, toggle, extend);
        // Every change of selection, including the one in the constructor, starts editing at once.
        editCellAt(rowIndex, 1);
	}

	public String getToolTipText(MouseEvent event)
	{
    	String text = null;
    	// Returns -1 when the pointer is below the last row, and then no tool tip is shown.
    	int row = rowAtPoint(event.getPoint());
    	if (row != -1)
    	{
    		TableModel model = getModel();
    		if (model != null && model instanceof StoredProcedureParameterTableModel)
    		{
    			text = ((StoredProcedureParameterTableModel)model).getToolTipText(row);
    		}
    	}
		return text;
	}

	/**
	 * Returns the SQL call statement to execute to call the stored procedure
	 * with the parameter values currently present in the table. 
	 */
	public String getCallStatement()
	{
		String call = null;
		// If the table is being edited, accept the change now.
		if (isEditing())
		{
			// Commits the text still being typed before the statement is built. Without this, the
			// last keystrokes would be missing from the call.
			getCellEditor().stopCellEditing();
		}
		TableModel model = getModel();
		if (model != null && model instanceof StoredProcedureParameterTableModel)
		{
			call = ((StoredProcedureParameterTableModel)model).getSQLStatement();
		}
		return call;
	}

	/**
	 * Stops editing in the table.
	 */
	private void stopEditing()
	{
		TableCellEditor editor = getCellEditor();
		if (editor != null)
		{
			editor.stopCellEditing();
		}
	}

	/**
	 * Handles TAB key strokes.
	 * 
	 * @param e The event for the TAB action.
	 */
	private void handleTab(ActionEvent e)
	{
		int row = getEditingRow();
		if (row == -1)
		{
			row = getSelectedRow();
		}
		// When nothing is selected or edited, row is -1 and tab still moves down instead of
		// leaving the table.
		if (row == -1 || row != getRowCount() - 1)
		{
			// Move the cursor one cell down
			Action handler = getActionMap().get("selectNextRow");
			if (handler != null)
			{
				handler.actionPerformed(e);
			}
		}
		else
		{
			// Reached row count - 1, tab out of the table
			stopEditing();
			// Editing is stopped first so the typed value is kept before the focus leaves the
			// table.
			transferFocus();
		}
	}

	/**
	 * Handles SHIFT-TAB key strokes.
	 * 
	 * @param e The event for the SHIFT-TAB action.
	 */
	private void handleShiftTab(ActionEvent e)
	{
		int row = getEditingRow();
		if (row == -1)
		{
			row = getSelectedRow();
		}
		// When row is -1 this branch also runs and moves up, just like in handleTab.
		if (row != 0)
		{
			// Move the cursor one cell up
			Action handler = getActionMap().get("selectPreviousRow");
			if (handler != null)
			{
				handler.actionPerformed(e);
			}
		}
		else
		{
			// Reached the first row, tab out of the table backwards
			stopEditing();
			// Editing is stopped first so the typed value is kept before the focus leaves the
			// table.
			transferFocusBackward();
		}
	}

    /**
     * Returns whether debugging is enabled.
     */
    static boolean dbgEnabled()
    {
    	return false;
    }

	/// Moves to the next row on TAB, or out of the table after the last row.
	private class TabAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
		{
			handleTab(e);
		}
	}

	/// Moves to the previous row on SHIFT-TAB, or out of the table before the first row.
	private class ShiftTabAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent e)
		{
			handleShiftTab(e);
		}
	}

	/// Stops editing when the focus leaves the table and restarts editing of the value
	/// cell when the focus enters the table from outside.
	private class MyFocusListener implements FocusListener, Runnable
    {
		MyFocusListener()
		{
		}

    	public void focusLost(FocusEvent e)
    	{
        	// Temporary losses, such as a popup or another window, keep the editor open.
        	if(!e.isTemporary())
        	{
        		// Only stop editing if the focus moves to a component outside of the table
        		Component opp = e.getOppositeComponent();
        		// A null opposite component means the focus went to another window or to nothing.
        		// Either way it counts as leaving the table.
        		if (opp == null || !SwingUtilities.isDescendingFrom(opp, StoredProcedureParameterTable.this))
        		{
        			stopEditing();
        		}
        	}
        }

        public void focusGained(FocusEvent e)
        {
    		// When no row is selected, the first row is edited.
        	if(!e.isTemporary())
        	{
        		Component opp = e.getOppositeComponent();
        		// Focus arriving from the table's own editor must not restart editing; that would
        		// reset the text being typed.
        		if (opp == null || !SwingUtilities.isDescendingFrom(opp, StoredProcedureParameterTable.this))
        		{
        			// The focus came from outside of the table, so reinstall the editor
        			// component.
        			SwingUtilities.invokeLater(this);
        		}
        	}
        }

        /// Runnable#run - starts editing the value cell of the selected row after a focus gain.
        public void run()
        {
    		// Runs later on the event thread. If the focus has moved on by then, nothing is done.
    		if (hasFocus())
    		{
    			int row = getSelectedRow();
    			if (row == -1)
    			{
    				row = 0;
    			}
    			editCellAt(row, 1);
    		}
        }
    }

	/**
	 * The parameter table cell editor is an editable combo box. This object handles all
	 * aspects of the editor.
	 */
	private class ParamTableCellEditor extends AbstractCellEditor implements TableCellEditor, ItemListener
	{
		/// Editable combo box offering the default value
		private SybComboBox _comboBox = null;
		/// The component that implements the cell editing. The textfield in a combo box with editable text
		private JTextField _comboBoxEditor = null;

		// The data for the object being edited
		private String _data;

		//
		// The cell being edited
		//
		private int _row;
		private int _column;

		/// Constructs a combo box using the default value.
		ParamTableCellEditor(String defaultValue)
		{
			_comboBox = new SybComboBox();
			// Takes the editor's text field as a JTextField, so this works only while the combo
			// box editor is one.
			_comboBoxEditor = (JTextField)_comboBox.getEditor().getEditorComponent();
			_comboBox.setEditable(true);
			// Adds the default label as the only list item, so the user can pick it in place of
			// typing.
			_comboBox.addItem(defaultValue);

			// Add a border for the component
			_comboBox.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(_comboBox.getForeground(), 1), BorderFactory.createEmptyBorder(1, 1, 1, 1)));

			_comboBox.addItemListener(this);
		}

		/**
		 * After this the editor fields are null, so any further editing call on this object would
		 * fail.
		 */
		void releaseResources()
		{
			//
			// Stop listening
			//
			_comboBox.removeItemListener(this);
			//
			// Remove the escape key actions of the combo box and its text field
			//
			_comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
			_comboBoxEditor.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
			_comboBox = null;
			_comboBoxEditor = null;
		}

		/// Commits the edited value
		public boolean stopCellEditing()
		{
			// Reads the typed text, not the selected item, so free text and the picked default are
			// handled the same way.
			_data = _comboBoxEditor.getText();
			return super.stopCellEditing();
		}

		/**
		 * Sets an initial value for the editor.
		 * <p>
		 * 
		 * @return Component the component being edited.
		 * @param table
		 *            the JTable that is asking the editor to edit; can be null
		 * @param value
		 *            the value of the cell to be edited.
		 * @param isSelected
		 *            true if the cell is to be rendered with highlighting.
		 * @param row
		 *            the row of the cell being edited.
		 * @param column
		 *            the column of the cell being edited.
		 * 
		 * @see #stopCellEditing
		 * @see #cancelCellEditing
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			// A null cell value starts as empty text, and stopping the edit then stores "", not
			// null.
			if (value == null)
			{
				_data = "";
			}
			else
			{
				_data = value.toString();
			}

			// Set the cell data to be changed
			_row = row;
			_column = column;

			// Set the text to the editor
			_comboBox.removeItemListener(this);
			// The listener is removed while the text is set, so loading the editor does not write
			// a value back into the table.
			_comboBoxEditor.setText(_data);
			_comboBox.addItemListener(this);
			return _comboBox;
		}

		/**
		 * Returns the value contained in the editor.
		 * <p>
		 * 
		 * @return Object the value contained in the editor.
		 */
		public Object getCellEditorValue()
		{
			return _data;
		}

		/**
		 * This is called when the selected item of the combo box changes, for example
		 * when picking a value from the combo box list.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			// Writes _data, which holds the value loaded at edit start, not the item just picked.
			// The picked text is stored only on stopCellEditing.
			StoredProcedureParameterTable.this.setValueAt(_data, _row, _column);
		}
	}
}

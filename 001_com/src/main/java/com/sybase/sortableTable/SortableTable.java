package com.sybase.sortableTable;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table that sorts its rows when a header column is clicked. The real model is wrapped in
 * _sortedTableModel, and view row indices differ from model row indices once a sort has run.
 */
public class SortableTable extends JTable implements MouseListener
{
	/**
	 * Constructor for a SortableTable that calls one of the superclass
	 * constructors. The SortableTable is constructed by calling one of the
	 * superclass constructors, and then the initializeHeader() method is
	 * called to set up the header.
	 */
	public SortableTable()
	{
		super();
		// Every constructor ends here so the header gets the sorting renderer and this table as
		// its mouse listener, whatever superclass constructor ran.
		initializeHeader();
	}

	public SortableTable(TableModel dm)
	{
		super(dm);
		initializeHeader();
	}

	public SortableTable(TableModel dm, TableColumnModel cm)
	{
		super(dm, cm);
		initializeHeader();
	}

	public SortableTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm)
	{
		super(dm, cm, sm);
		initializeHeader();
	}

	public SortableTable(int numRows, int numColumns)
	{
		super(numRows, numColumns);
		initializeHeader();
	}

	public SortableTable(Vector rowData, Vector columnNames)
	{
		super(rowData, columnNames);
		initializeHeader();
	}

	public SortableTable(final Object[][] rowData, final Object[] columnNames)
	{
		super(rowData, columnNames);
		initializeHeader();
	}

	/**
	 * This method sets the _tableHeader instance field, sets the default
	 * renderer to be a SortableTableHeaderRenderer, and adds a mouse listener to
	 * the _tableHeader if one does not already exist. Note that this method can
	 * be called more than once, so care is taken to set up the table header
	 * correctly.
	 */
	private void initializeHeader()
	{
		// set up the table header and add a mouse listener if one does not
		// already exist

		_tableHeader = this.getTableHeader();
		// A table can have no header, for example after setTableHeader(null); then no renderer or
		// listener is installed.
		if (_tableHeader != null)
		{
			_tableHeader.setDefaultRenderer(new SortableTableHeaderRenderer(this));
			boolean addMouseListener = true;
			MouseListener listeners[] = _tableHeader.getMouseListeners();
			// Scan existing listeners so that repeated calls never register this table twice,
			// which would make one click sort twice and cancel a toggle.
			for (int index = 0; index < listeners.length && addMouseListener; index++)
			{
				if (listeners[index] == this)
				{
					addMouseListener = false;
				}
			}
			if (addMouseListener)
			{
				_tableHeader.addMouseListener(this);
			}
		}
	}

	/**
	 * This method overrides JTable.setTableHeader(). This method disconnects this
	 * SortableTable's mouse listener from the current table header and
	 * reconnects the listener to the new table header.
	 * 
	 * @param newTableHeader
	 *          the new table header to use
	 */
	public void setTableHeader(JTableHeader newTableHeader)
	{
		// Remove our mouse listener from the current tableHeader so it stops
		// acting on it, then set up the new header.
		if (tableHeader != newTableHeader)
		{
			// The superclass is updated first so that initializeHeader() reads the new header
			// through getTableHeader(); _tableHeader still holds the old one until then.
			super.setTableHeader(newTableHeader);
			if (_tableHeader != null)
			{
				// Detach from the old header so clicks on it no longer sort this table.
				_tableHeader.removeMouseListener(this);
			}
			initializeHeader();
		}
	}

	/**
	 * This method overrides JTable.setModel(). It gets the current model in the
	 * _sortedTableModel. If this model is different than the new model, this
	 * SortableTable stops listening to the old model, installs the
	 * _sortedTableModel as the model used by this SortableTable, listens to the
	 * new model and wraps it in the _sortedTableModel. Finally, if the new model
	 * is an AbstractTableModel, a table structure change is fired on it.
	 * @param dataModel The model to be wrapped
	 */
	public void setModel(TableModel dataModel)
	{
		// A null model is rejected because every row and column call goes through
		// _sortedTableModel's wrapped model.
		if (dataModel == null)
		{
			throw new IllegalArgumentException("Cannot set a null TableModel");
		}

		if (_sortedTableModel == null)
		{
			// The superclass constructor calls setModel() before field initializers run, so the
			// wrapper is created lazily here rather than in a field declaration.
			_sortedTableModel = new SortedTableModel();
		}

		TableModel oldModel = _sortedTableModel.getModel();
		if (oldModel != dataModel)
		{
			// Add ourselves as a listener to the new dataModel. The tableChanged
			// handler needs to first translate the event coordinates so that it
			// is correct relative to the unsorted model that
			// _sortedTableModel is holding.

			if (oldModel != null)
			{
				// This table listens to the wrapped model directly, so the old one must be
				// released before switching or its events would keep arriving.
				oldModel.removeTableModelListener(this);
			}

			// The JTable field always holds the wrapper, never the caller's model, so JTable
			// internals see sorted row order.
			this.dataModel = _sortedTableModel;
			// Listening on the caller's model means tableChanged() receives events in model row
			// indices and must translate them to view indices.
			dataModel.addTableModelListener(this);

			// The wrapper is pointed at the new model before the header rebuild below, so that
			// rebuild sees the new column set.
			_sortedTableModel.setModel(dataModel);

			// During superclass construction the column model may not exist yet, so columns are
			// only rebuilt once it does.
			if (this.getColumnModel() != null)
			{
				// re-create the columns (only do this if there are existing
				// columns)
				tableChanged(new TableModelEvent(_sortedTableModel, TableModelEvent.HEADER_ROW));
			}

			firePropertyChange("model", oldModel, dataModel);
		}

		// fire the table structure changed to re-create the TableColumns in
		// the TableColumnModel

		if (dataModel instanceof AbstractTableModel)
		{
			((AbstractTableModel) dataModel).fireTableStructureChanged();
		}
	}

	/**
	 * Returns the _sortedTableModel when called from SortableTable or JTable
	 * code (detected from the caller in the stack trace), otherwise the model
	 * wrapped by the _sortedTableModel.
	 * 
	 * @return the TableModel appropriate for the caller.
	 */
	public TableModel getModel()
	{
		// The same method serves two audiences: this class and JTable get the wrapper, so they
		// work in view row order, while other callers get the model they passed to setModel().
		boolean isJTable = false;
		try
		{
			SortableTable st = null;
			// Dereferencing null throws a NullPointerException whose stack trace identifies the
			// caller.
			st.hashCode();  // deliberately throws to obtain a stack trace
		}
		catch (Exception e)
		{
			String[] lines = trace(e);
			// Index 2 assumes line 0 is the exception message, line 1 is this method and line 2 is
			// its caller. Any extra frame, such as a subclass override calling super, shifts that
			// position and changes the result.
			if (lines[2].indexOf("com.sybase.sortableTable.SortableTable") > -1
					|| lines[2].indexOf("javax.swing.JTable") > -1)
			{
				isJTable = true;
			}
		}
		// If the trace check fails for any reason, the wrapped model is returned.
		TableModel tm = isJTable ? _sortedTableModel : _sortedTableModel.getModel();
		return tm;
	}

	/**
	 * This method gets the Class for the column in the model mapped to the
	 * specified column index in the view.
	 * 
	 * @param column
	 *          the column index in the view
	 * 
	 * @return the Class for the column in the model mapped to the column in the
	 *          view
	 */
	public Class getColumnClass(int column)
	{
		TableModel anotherTableModel = _sortedTableModel.getModel();
		// The column class comes from the wrapped model because sorting reorders rows only, never
		// columns.
		Class columnClass = anotherTableModel.getColumnClass(convertColumnIndexToModel(column));
		return columnClass;
	}

	/**
	 * This method overrides JTable.createDefaultColumnsFromModel(). If the
	 * _sortedTableModel is not null, all current columns are removed and new
	 * columns are created for each column of the _sortedTableModel.
	 */
	public void createDefaultColumnsFromModel()
	{
		// The superclass constructor calls this before _sortedTableModel exists; in that case no
		// columns are built.
		TableModel m = (_sortedTableModel != null) ? _sortedTableModel : null;
		if (m != null)
		{
			// Remove any current columns

			TableColumnModel cm = this.getColumnModel();
			// Remove from index 0 until the model is empty, because removal shifts the remaining
			// indices down.
			while (cm.getColumnCount() > 0)
			{
				cm.removeColumn(cm.getColumn(0));
			}

			// Create new columns from the data model info

			for (int i = 0; i < m.getColumnCount(); i++)
			{
				// Column i of the view starts mapped to model column i. addColumn() below fills in
				// the header text.
				TableColumn newColumn = new TableColumn(i);
				this.addColumn(newColumn);
			}
		}
	}

	/**
	 * This method gets the number of rows in the _sortedTableModel, since it
	 * should have the same number of rows as the original table model.
	 * 
	 * @return the number of rows in the _sortedTableModel.
	 */
	public int getRowCount()
	{
		// The wrapper must report the same row count as the wrapped model; JTable sizes rows from
		// this value.
		return _sortedTableModel.getRowCount();
	}

	/**
	 * This method gets the name of the column to which the specified column index
	 * is mapped in the model.
	 * 
	 * @param column
	 *          the column index in the view
	 * 
	 * @return the name of the column in the model
	 */
	public String getColumnName(int column)
	{
		return _sortedTableModel.getColumnName(convertColumnIndexToModel(column));
	}

	/**
	 * This method gets the value that is in the cell with the given row and
	 * column indices. These indices are converted to the model indices through
	 * the _sortedTableModel, and then those are used to call getValueAt() on the
	 * underlying model.
	 * 
	 * @param row
	 *          the row index in the view
	 * @param column
	 *          the column index in the view
	 * 
	 * @return the Object that is in the cell for the given row and column
	 */
	public Object getValueAt(int row, int column)
	{
		// The row index is passed unchanged; the wrapper maps view rows to model rows, and only
		// the column is converted here.
		return _sortedTableModel.getValueAt(row, convertColumnIndexToModel(column));
	}

	/**
	 * This method sets the value of the cell with the given row and column
	 * indices. These indices are converted to the model indices through the
	 * _sortedTableModel, and then those are used to call setValueAt() for the
	 * underlying model.
	 * 
	 * @param obj
	 *          the Object to be put in the cell
	 * @param row
	 *          the row index in the view
	 * @param column
	 *          the column index in the view
	 */
	public void setValueAt(Object obj, int row, int column)
	{
		_sortedTableModel.setValueAt(obj, row, convertColumnIndexToModel(column));
	}

	/**
	 * This method returns whether the cell with the given row and column indices
	 * in the view is editable. These indices are converted to the model indices
	 * through the _sortedTableModel, and then those are used to call
	 * isCellEditable() for the underlying model.
	 * 
	 * @param row
	 *          the row index in the view
	 * @param column
	 *          the column index in the view
	 * 
	 * @return true if the indicated cell is editable, false otherwise
	 */
	public boolean isCellEditable(int row, int column)
	{
		return _sortedTableModel.isCellEditable(row, convertColumnIndexToModel(column));
	}

	/**
	 * This method overrides JTable.addColumn(). The ModelIndex of the desired
	 * column is obtained from the TableColumn passed in. This column index is
	 * used to get the column name from the _sortedTableModel. If the headerValue
	 * of the TableColumn was not set first, then the headerValue is set to the
	 * column name just obtained from _sortedTableModel. Finally, the column is
	 * added to the table.
	 * 
	 * @param aColumn
	 *          the TableColumn to add.
	 */
	public void addColumn(TableColumn aColumn)
	{
		// Set the column name from the model
		// if the headerValue was not already set.

		int column = aColumn.getModelIndex();
		// The name is looked up even when the header is already set, so the model index must be
		// valid for the wrapper.
		String sColumnName = _sortedTableModel.getColumnName(column);
		// A header value set by the caller is kept, and only a missing one is filled from the
		// model.
		if (aColumn.getHeaderValue() == null)
		{
			aColumn.setHeaderValue(sColumnName);
		}

		// Add the column to the table.

		this.getColumnModel().addColumn(aColumn);
	}

	/**
	 * Method to convert a Throwable, such as an Exception, into a StackTrace
	 * represented as an array of Strings.
	 * 
	 * @param ex
	 *          the Throwable to trace
	 * @return a String array containing the handled error information
	 */
	String[] trace(Throwable ex)
	{
		// Returns an empty array if the stack trace cannot be read, so callers indexing into it
		// can throw ArrayIndexOutOfBoundsException.
		Vector vTemp = new Vector();
		try
		{
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw));
			String sLines = sw.toString();

			BufferedReader br = new BufferedReader(new StringReader(sLines));
			for (String sLine; null != (sLine = br.readLine());)
			{
				vTemp.addElement(sLine);
			}
		}
		catch (IOException e)
		{
			// ignored
		}
		String[] sStack = new String[vTemp.size()];
		vTemp.copyInto(sStack);
		return sStack;
	}

	/**
	 * The main function for this class. This method gets called when the column
	 * heading (_tableHeader) is clicked. First, the column index in the view is
	 * obtained from the mouse click coordinates, which is then converted to the
	 * column index in the model. The rows are sorted based on which column is
	 * clicked:
	 * <p>
	 * <ul>
	 * <li> If the desired column is the same as the currently sorted column,
	 * then the sort order is toggled.
	 * <li> If the desired column is a different column than the currently
	 * sorted column, then the sort order ascending is set true.
	 * </p>
	 * <p>
	 * For each of the two conditions above, the indices of the selected rows
	 * are saved first. The _tableHeader is revalidated and repainted to clear
	 * the image of the previous sort order (column name).
	 * </p>
	 * <p>
	 * The order of the indices in the _sortedTableModel is modified by calling
	 * the sort() method in _sortedTableModel. Then tableChanged() is called with
	 * a new TableModelEvent, which in turn invokes the superclass tableChanged().
	 * </p>
	 * <p>
	 * After the rows have been sorted and the TableModelEvent propagated to the
	 * JTable, the selected rows are restored to what the user had selected
	 * prior to the sort operation. This has to be done after the JTable has been
	 * notified, otherwise the rows in the JTable are reshuffled at this time.
	 * </p>
	 * 
	 * @param mouseevent
	 *          the MouseEvent triggered by clicking a mouse button
	 */
	public void mouseClicked(MouseEvent mouseevent)
	{
		// A disabled table ignores header clicks entirely, so the sort state does not change.
		if (!isEnabled())
			return;

		// Only clicks on the current header count; a header that was replaced is detached in
		// setTableHeader().
		if (mouseevent.getSource() == _tableHeader)
		{
			// If a click occurs on a column other than the sort column on the first
			// click, then we want/need ascending order.

			int intColumnIndexInView = _tableHeader.columnAtPoint(mouseevent.getPoint());
			// columnAtPoint returns -1 when the click misses every column, and isColumnSortable()
			// then rejects it.
			int intColumnIndexInModel = convertColumnIndexToModel(intColumnIndexInView);

			// If we are trying to sort by a column that cannot be sorted, then
			// just bail out.

			if (!isColumnSortable(intColumnIndexInModel))
			{
				return;
			}

			// Now save the rows that were selected

			int[] selectedIndices = super.getSelectedRows();
			// The selection is saved in model indices, because view indices point at different
			// rows once the sort runs.
			for (int i = 0; i < selectedIndices.length; i++)
			{
				// Convert the selected row indices to our model
				// (model != view).

				selectedIndices[i] = _sortedTableModel.convertRowIndexToModel(selectedIndices[i]);
			}

			// And also save the row with active editor if any
			editingRow = getEditingRow();
			// -1 means no cell is being edited, and nothing needs to be restored.
			if (editingRow > -1)
				editingRow = _sortedTableModel.convertRowIndexToModel(editingRow);

			// Toggle the ordering if they the new column is the same as
			// the currently sorted column;
			// otherwise set ascending to true.

			if (intColumnIndexInModel != _sortedTableModel.getSortColumn())
			{
				// A new sort column always starts ascending; clicking the same column again flips
				// the direction.
				_sortAscending = true;
				_sortedTableModel.setSortColumn(intColumnIndexInModel);
			}
			else
			{
				_sortAscending = !_sortAscending;
			}

			// Clear the sort column on the screen and repaint

			_tableHeader.revalidate();
			_tableHeader.repaint();

			// Now we can reorder the rows and notify the table, which
			// passes the event on to JTable.tableChanged.

			_sortedTableModel.sort(intColumnIndexInModel, _sortAscending);
			// The sort must run and JTable must be notified before the selection is restored, or
			// the restored indices would match the old row order.
			tableChanged(new TableModelEvent(_sortedTableModel));

			// Select the same rows as the user had selected before the sort.
			// This must be done AFTER calling tableChanged().

			// First, we clear existing selections since clear is always done
			// when the underlying model gets a sort or add/delete row.

			clearSelection();

			// Now add the selections back in view coordinates.

			for (int index : selectedIndices)
			{
				// Each saved model row is mapped back to its new view position. For example, model
				// row 0 may now sit at view row 4.
				index = _sortedTableModel.convertRowIndexToView(index);
				addRowSelectionInterval(index, index);
			}
			// restore the editing row and its focus if any
			if (editingRow > -1)
				setEditingRow(_sortedTableModel.convertRowIndexToView(editingRow));
		}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * This method is called by the model whenever the data in the table changes
	 * (add/delete rows) or the structure has changed (add/delete columns). This
	 * override method is used to translate the changed rows specified in the
	 * TableModelEvent from model indices into table view indices. The typical
	 * case is translating the row indices found in the TableModelEvent sent to
	 * the Sorter. Also handles passing the change up to listeners of this Table.
	 * 
	 * If the event's row indices are beyond the row index range of the new
	 * sorted table model, assume that the SortableTable has already been
	 * updated, so just pass on the event.
	 * 
	 * @param event
	 *          the TableModelEvent that caused this call.
	 */
	public void tableChanged(TableModelEvent event)
	{
		// build a new TableModelEvent that is translated to
		// view coordinates.

		if (event != null)
		{
			int row1 = event.getFirstRow();
			int row2 = event.getLastRow();

			// Translation happens only when both rows are real row indices inside the wrapper's
			// range. A value of -1 (HEADER_ROW) or an out-of-range row, such as one already
			// deleted, passes through unchanged.
			if (row1 > -1 && row2 > -1 && row2 < _sortedTableModel.getRowCount())
			{
				event = new TableModelEvent((TableModel) event.getSource(),
						_sortedTableModel.convertRowIndexToView(row1), _sortedTableModel.convertRowIndexToView(row2),
						event.getColumn(), event.getType());
			}
		}

		// call the base class handler with the translated event.

		super.tableChanged(event);
	}

	/**
	 * This method returns the current sort column.
	 * 
	 * @return the current sort column.
	 */
	public int getSortColumn()
	{
		return _sortedTableModel.getSortColumn();
	}

	/**
	 * This method sets the sort column to use for the current SortedTableModel.
	 * 
	 * @param column
	 *          the column to sort on.
	 */
	public void setSortColumn(int column)
	{
		// An invalid column is ignored silently, with no change to the sort state.
		if (isColumnSortable(column))
		{
			// Now save the rows that were selected

			int[] selectedIndices = super.getSelectedRows();
			for (int i = 0; i < selectedIndices.length; i++)
			{
				// Convert the selected row indices to our model
				// (model != view).

				selectedIndices[i] = _sortedTableModel.convertRowIndexToModel(selectedIndices[i]);
			}

			// And also save the row with active editor if any
			editingRow = getEditingRow();
			if (editingRow > -1)
				editingRow = _sortedTableModel.convertRowIndexToModel(editingRow);

			// Get whether we are to sort ascending or not

			_sortAscending = isSortAscending();

			// Clear the sort column on the screen and repaint

			if (_tableHeader != null)
			{
				_tableHeader.revalidate();
				_tableHeader.repaint();
			}

			// Now we can reorder the rows and notify the table, which
			// passes the event on to JTable.tableChanged.

			_sortedTableModel.sort(column, _sortAscending);
			tableChanged(new TableModelEvent(_sortedTableModel));

			// Select the same rows as the user had selected before the sort.
			// This must be done AFTER calling tableChanged().

			// First, we clear existing selections since clear is always done
			// when the underlying model gets a sort or add/delete row.

			clearSelection();

			// Now add the selections back in view coordinates.

			for (int index : selectedIndices)
			{
				index = _sortedTableModel.convertRowIndexToView(index);
				addRowSelectionInterval(index, index);
			}
			// restore the editing row and its focus if any
			if (editingRow > -1)
				setEditingRow(_sortedTableModel.convertRowIndexToView(editingRow));
		}
	}

	/**
	 * This method returns whether or not the rows of the current sort column are
	 * to be sorted in ascending order.
	 * 
	 * @return true if sorting ascending, false if sorting descending.
	 */
	public boolean isSortAscending()
	{
		return _sortedTableModel.isSortAscending();
	}

	/**
	 * This method sets whether or not the rows of the current sort column are to
	 * be sorted in ascending order.
	 * 
	 * @param sortAscending
	 *          whether or not to sort the rows in ascending order.
	 */
	public void setSortAscending(boolean sortAscending)
	{
		_sortedTableModel.setSortAscending(sortAscending);
	}

	/**
	 * This method determines whether or not a column is sortable based on its
	 * column index. Currently, this method determines that all columns from 0 to
	 * up through the number of columns in the table, are sortable. If a subclass
	 * desires to override this, then it will have to override this method.
	 * 
	 * @param column
	 *          the column index in the view.
	 * 
	 * @return <code>true</code> if the column is sortable; <code>false</code>
	 *         otherwise.
	 */
	public boolean isColumnSortable(int column)
	{
		// Callers pass a model index, so the bound is the model column count.
		return (column >= 0 && column < _sortedTableModel.getColumnCount());
	}

	/**
	 * Converts a row index in the wrapped model to a row index in the view
	 * using the _sortedTableModel.
	 * 
	 * @param row
	 *          the row index in the underlying model
	 * @return the row index in the view
	 */
	public int convertRowIndexToView(int row)
	{
		return _sortedTableModel.convertRowIndexToView(row);
	}

	/**
	 * Converts a row index in the view to a row index in the wrapped model
	 * using the _sortedTableModel.
	 * 
	 * @param row
	 *          the row index in the view
	 */
	public int convertRowIndexToModel(int row)
	{
		return _sortedTableModel.convertRowIndexToModel(row);
	}

	/**
	 * This method removes the _tableHeader mouse listener.
	 */
	public void destroy()
	{
		// Only the listener is removed; the model listener registered in setModel() stays
		// attached.
		if (_tableHeader != null)
		{
			_tableHeader.removeMouseListener(this);
		}
	}

	/**
	 * True when sorting ascending the current column. False when sorting
	 * descending the current column.
	 */
	boolean _sortAscending = true;

	/**
	 * The _tableHeader of the JTable associated with this SortableTable.
	 */
	JTableHeader _tableHeader;

	/**
	 * The container for the wrapped table model that will be sorted by the
	 * SortedTableModel. SortableTable.getModel() returns the SortedTableModel
	 * to SortableTable and JTable callers, and the wrapped model to everyone
	 * else.
	 */
	SortedTableModel _sortedTableModel;
}

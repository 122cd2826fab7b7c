package com.sybase.sortableTable;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Wraps the model of a SortableTable and presents its rows in the order of
 * the sort column. Row indexes given to this model are view indexes; the
 * convert methods map them to and from the rows of the wrapped model.
 */
public class SortedTableModel extends AbstractTableModel
{
	private TableModel _model;
	// _viewToModel[viewRow] is the model row shown at viewRow
	private Integer[] _viewToModel = new Integer[0];
	/**
	 * The inverse of _viewToModel; updateModelToView rebuilds it after every change to that array.
	 */
	private int[] _modelToView = new int[0];
	private int _sortColumn = -1;
	private boolean _sortAscending = true;

	public TableModel getModel()
	{
		return _model;
	}

	public void setModel(TableModel model)
	{
		_model = model;
		// The sort column is reset before syncIndex so that rebuilding the index does not sort the
		// new model by a column of the old one.
		_viewToModel = new Integer[0];
		_sortColumn = -1;
		syncIndex();
	}

	public int getSortColumn()
	{
		return _sortColumn;
	}

	public void setSortColumn(int column)
	{
		_sortColumn = column;
	}

	public boolean isSortAscending()
	{
		return _sortAscending;
	}

	public void setSortAscending(boolean sortAscending)
	{
		_sortAscending = sortAscending;
	}

	/**
	 * Sorts the rows by the values of the column: nulls first, strings by the
	 * locale's collation, comparable values by their natural order, others by
	 * their string form.
	 */
	public void sort(final int column, boolean ascending)
	{
		_sortColumn = column;
		_sortAscending = ascending;
		// The index is first brought to the model's row count; a rebuilt index starts in model
		// order.
		syncIndex();
		// A column outside the model leaves the rows in their current order and fires no event.
		if (_model == null || column < 0 || column >= _model.getColumnCount())
		{
			return;
		}
		final Collator collator = Collator.getInstance();
		Comparator<Integer> comparator = new Comparator<Integer>() {
			@SuppressWarnings("unchecked")
			public int compare(Integer r1, Integer r2)
			{
				Object o1 = _model.getValueAt(r1.intValue(), column);
				Object o2 = _model.getValueAt(r2.intValue(), column);
				// Nulls sort first and equal to each other: null against "a" gives 0 - 1 = -1.
				if (o1 == null || o2 == null)
				{
					return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
				}
				if (o1 instanceof String && o2 instanceof String)
				{
					return collator.compare(o1, o2);
				}
				// compareTo is used only when o2 is an instance of o1's class; mixed types, such
				// as Integer 10 and Long 9, compare as strings instead.
				if (o1 instanceof Comparable && o1.getClass().isInstance(o2))
				{
					return ((Comparable<Object>)o1).compareTo(o2);
				}
				return collator.compare(o1.toString(), o2.toString());
			}
		};
		if (!ascending)
		{
			// Reversing the whole comparator also puts nulls last in a descending sort.
			comparator = comparator.reversed();
		}
		// Sorting objects is stable, so rows with equal values keep their previous relative order.
		Arrays.sort(_viewToModel, comparator);
		// The inverse is rebuilt before the event, because listeners convert row indexes as soon
		// as they hear it.
		updateModelToView();
		fireTableDataChanged();
	}

	// Keeps the index the size of the wrapped model; new rows go at the end,
	// or are sorted in when a sort column is set.
	private void syncIndex()
	{
		// Only a change in the row count is noticed; with the count unchanged, the current mapping
		// is kept.
		int rows = _model == null ? 0 : _model.getRowCount();
		if (_viewToModel.length != rows)
		{
			_viewToModel = new Integer[rows];
			for (int i = 0; i < rows; i++)
			{
				_viewToModel[i] = Integer.valueOf(i);
			}
			updateModelToView();
			if (_sortColumn >= 0)
			{
				sort(_sortColumn, _sortAscending);
			}
		}
	}

	private void updateModelToView()
	{
		_modelToView = new int[_viewToModel.length];
		for (int i = 0; i < _viewToModel.length; i++)
		{
			// This relies on _viewToModel holding each model row 0 to n-1 exactly once.
			_modelToView[_viewToModel[i].intValue()] = i;
		}
	}

	public int convertRowIndexToModel(int viewRow)
	{
		syncIndex();
		// An index outside the table is returned unchanged, so -1 stays -1.
		return (viewRow < 0 || viewRow >= _viewToModel.length) ? viewRow : _viewToModel[viewRow].intValue();
	}

	public int convertRowIndexToView(int modelRow)
	{
		syncIndex();
		return (modelRow < 0 || modelRow >= _modelToView.length) ? modelRow : _modelToView[modelRow];
	}

	public int getRowCount()
	{
		return _model == null ? 0 : _model.getRowCount();
	}

	public int getColumnCount()
	{
		return _model == null ? 0 : _model.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return _model.getColumnName(column);
	}

	public Class<?> getColumnClass(int column)
	{
		return _model.getColumnClass(column);
	}

	public Object getValueAt(int row, int column)
	{
		return _model.getValueAt(convertRowIndexToModel(row), column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		_model.setValueAt(value, convertRowIndexToModel(row), column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return _model.isCellEditable(convertRowIndexToModel(row), column);
	}
}

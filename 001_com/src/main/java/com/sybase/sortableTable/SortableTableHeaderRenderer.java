package com.sybase.sortableTable;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the header of a SortableTable with the look and feel's header
 * renderer, adding an arrow to the column the rows are sorted by.
 */
public class SortableTableHeaderRenderer implements TableCellRenderer
{
	private final SortableTable _table;
	/**
	 * The look and feel's own header renderer draws each cell, so headers keep their native look;
	 * this class only adds the sort arrow.
	 */
	private final TableCellRenderer _renderer = new JTableHeader().getDefaultRenderer();

	public SortableTableHeaderRenderer(SortableTable table)
	{
		_table = table;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		Component c = _renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (c instanceof JLabel)
		{
			// The icon is set on every call, null included, so an arrow set for one column does
			// not stay on a component reused for another.
			Icon icon = null;
			// The column is a view index, so it is converted to the model's; a sort column of -1
			// means no column shows an arrow.
			if (_table.getSortColumn() >= 0 && _table.convertColumnIndexToModel(column) == _table.getSortColumn())
			{
				icon = UIManager.getIcon(_table.isSortAscending() ? "Table.ascendingSortIcon" : "Table.descendingSortIcon");
			}
			((JLabel) c).setIcon(icon);
			((JLabel) c).setHorizontalTextPosition(JLabel.LEADING);
		}
		return c;
	}
}

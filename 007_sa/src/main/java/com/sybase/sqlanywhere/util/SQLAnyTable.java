/*
 * Wraps a JTable over a DefaultTableModel whose headers and header tool tips both come from
 * SQLAnyTableColumnInfo objects. Edits are refused, and one shared renderer shows the icon of
 * SQLAnyIconTextData cells. Rows go in through addRow, are read back by text or user data, and
 * destroy empties the model.
 */
package com.sybase.sqlanywhere.util;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * A read-only table whose cells are texts or icon and text items, in a scroll pane of its own.
 */
public class SQLAnyTable extends JTable
{
  protected DefaultTableModel _model;
  protected JScrollPane _scrollPane;

  public SQLAnyTable(final SQLAnyTableColumnInfo[] columns)
  {
    Object[] headers = new Object[columns.length];
    for (int i = 0; i < columns.length; i++)
      headers[i] = columns[i].header;
    // No cell is editable, so the table is only filled through addRow.
    _model = new DefaultTableModel(headers, 0) {
        public boolean isCellEditable(int row, int column)
        {
          return false;
        }
      };
    setModel(_model);
    setTableHeader(new JTableHeader(getColumnModel()) {
        public String getToolTipText(MouseEvent ev)
        {
          int column = columnAtPoint(ev.getPoint());
          // The view column is mapped to its model column, so a tool tip stays with its column
          // after columns are dragged; -1 means the pointer is over no column.
          return column == -1 ? null : columns[convertColumnIndexToModel(column)].toolTip;
        }
      });
    setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
          boolean hasFocus, int row, int column)
        {
          super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          // One renderer serves every cell, so plain cells get their icon cleared; the text comes
          // from toString, which for icon-text items is their text.
          setIcon(value instanceof SQLAnyIconTextData ? ((SQLAnyIconTextData)value).icon : null);
          return this;
        }
      });
    _scrollPane = new JScrollPane(this);
  }

  public JScrollPane getScrollPane()
  {
    return _scrollPane;
  }

  public void addRow(final Object[] row)
  {
    _model.addRow(row);
  }

  public String getTextAt(final int row, final int column)
  {
    Object value = _model.getValueAt(row, column);
    return value == null ? null : value.toString();
  }

  /** The object that an SQLAnyIconTextUserData cell carries. */
  public Object getUserDataAt(final int row, final int column)
  {
    // A cell that is not an SQLAnyIconTextUserData throws a ClassCastException.
    return ((SQLAnyIconTextUserData)_model.getValueAt(row, column)).userData;
  }

  /**
   * @return the first row whose first cell has the text, or -1.
   */
  public int findRow(final String text)
  {
    // text must not be null, and rows whose first cell is null never match.
    for (int i = 0; i < _model.getRowCount(); i++)
      if (text.equals(getTextAt(i, 0)))
        return i;
    return -1;
  }

  public void selectRow(final int row)
  {
    setRowSelectionInterval(row, row);
    // Scrolls so that the selected row's first cell is in view.
    scrollRectToVisible(getCellRect(row, 0, true));
  }

  public void addListSelectionListener(final ListSelectionListener l)
  {
    // Listeners go to the selection model, so they hear changes of the selected rows.
    getSelectionModel().addListSelectionListener(l);
  }

  public void removeListSelectionListener(final ListSelectionListener l)
  {
    getSelectionModel().removeListSelectionListener(l);
  }

  /**
   * Drops the rows; the table is not used after.
   */
  public void destroy()
  {
    _model.setRowCount(0);
  }
}

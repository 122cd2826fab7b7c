package com.welredex.mllv;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The common base of the tables of the log file viewer.
 */
class BaseTable
  extends JTable
{
  /** The number of rows measured when the column widths are set. */
  private static final int MEASURED_ROWS = 100;

  BaseTable()
  {
    setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    setShowGrid(false);
  }

  /**
   * Size each column to its heading and to the widest of its first rows.
   */
  void setColumnWidths()
  {
    for ( int col = 0; col < getColumnCount(); col++ )
    {
      TableColumn column = getColumnModel().getColumn(col);
      TableCellRenderer header = column.getHeaderRenderer();
      if ( header == null )
      {
        header = getTableHeader().getDefaultRenderer();
      }
      int width = header.getTableCellRendererComponent(this, column.getHeaderValue(),
                                                       false, false, -1, col)
                        .getPreferredSize().width;
      int rows = Math.min(getRowCount(), MEASURED_ROWS);
      for ( int row = 0; row < rows; row++ )
      {
        TableCellRenderer renderer = getCellRenderer(row, col);
        Object value = getValueAt(row, col);
        int cellWidth;
        if ( renderer instanceof LogFileTable.MeasuringRenderer )
        {
          cellWidth = ((LogFileTable.MeasuringRenderer)renderer).getPreferredWidth(value);
        }
        else
        {
          Component c = renderer.getTableCellRendererComponent(this, value, false, false, row, col);
          cellWidth = c.getPreferredSize().width;
        }
        width = Math.max(width, cellWidth);
      }
      column.setPreferredWidth(width + 2 * getIntercellSpacing().width + 4);
    }
  }

  /**
   * Release what the table holds.
   */
  public void destroy()
  {
    setRowSorter(null);
  }
}

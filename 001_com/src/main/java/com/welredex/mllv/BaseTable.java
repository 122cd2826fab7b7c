package com.welredex.mllv;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The tables of the log file viewer: columns are sized to their header and
 * the widest of their first rows when the model is set.
 */
class BaseTable extends JTable {
   // The rows measured to size the columns
   private static final int MEASURED_ROWS = 100;

   BaseTable() {
      setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
      setShowGrid(false);
   }

   /** Sizes each column to its header and its widest value in the first rows. */
   void setColumnWidths() {
      // Measuring is capped at MEASURED_ROWS rows, so sizing stays quick on long logs.
      int rows = Math.min(getRowCount(), MEASURED_ROWS);
      for (int col = 0; col < getColumnCount(); col++) {
         TableColumn column = getColumnModel().getColumn(col);
         TableCellRenderer headerRenderer = getTableHeader().getDefaultRenderer();
         // A row of -1 marks the header to the renderer.
         Component header = headerRenderer.getTableCellRendererComponent(
            this, column.getHeaderValue(), false, false, -1, col);
         int width = header.getPreferredSize().width;
         for (int row = 0; row < rows; row++) {
            TableCellRenderer renderer = getCellRenderer(row, col);
            Object value = getValueAt(row, col);
            int w;
            // A MeasuringRenderer gives a width without preparing a component for each cell.
            if (renderer instanceof LogFileTable.MeasuringRenderer) {
               w = ((LogFileTable.MeasuringRenderer) renderer).getPreferredWidth(value);
            }
            else {
               w = prepareRenderer(renderer, row, col).getPreferredSize().width;
            }
            width = Math.max(width, w);
         }
         // Adds the cell spacing on both sides plus 4 pixels; with spacing 1, a 100-pixel value
         // gets 106.
         column.setPreferredWidth(width + 2 * getIntercellSpacing().width + 4);
      }
   }

   public void destroy() {
   }
}

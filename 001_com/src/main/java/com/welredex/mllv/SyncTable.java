package com.welredex.mllv;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Shows a list of synchronizations.
 */
class SyncTable extends BaseTable
{
   SyncTable(File[] logFiles) {
      // Create the custom table model.  This will also create the
      // sync indexer.
      try {
         setModel(new SyncTableModel(logFiles, this));
      }
      catch (IOException e) {
         // The files can't be read: a model of no files takes their place, whose indexer holds no
         // line, so logFilesAreBad reports them once the first filter is applied.
         try {
            setModel(new SyncTableModel(new File[0], this));
         }
         catch (IOException none) {
         }
      }

      // Override the default renderer for the Date column.
      setDefaultRenderer(Date.class, new DateRenderer());
      // Column 2 reports the Duration class, so this renderer is picked for it even though the
      // cell values are Integer seconds, not dates.
      setDefaultRenderer(SyncTableModel.Duration.class, new DurationRenderer());

      // Set the column widths.
      setColumnWidths();
   }

   /**
    * Returns true when the log files could not be read, hold no log line or a line that can't be
    * read.
    */
   boolean logFilesAreBad() {
      boolean bad = false;

      TableModel model = getModel();
      if (model instanceof SyncTableModel) {
         bad = !((SyncTableModel)model).getIndexer().isLogFileValid();
      }

      return bad;
   }

   void setFilter(boolean includeInfo,
                  boolean includeWarnings,
                  boolean includeErrors,
                  Date startDate,
                  Date endDate,
                  String remoteID,
                  String userName,
                  String containing) {
      TableModel model = getModel();
      if (model instanceof SyncTableModel) {
         ((SyncTableModel)model).setFilter(
                        includeInfo, includeWarnings, includeErrors,
                        startDate, endDate,
                        remoteID, userName,
                        containing);
      }
   }

   @Override
   public void destroy() {
      // Destroy the custom table model.  This will also destroy the
      // sync indexer.
      TableModel model = getModel();
      if (model instanceof SyncTableModel) {
         ((SyncTableModel)model).destroy();
      }

      super.destroy();
   }

   static class DateRenderer extends DefaultTableCellRenderer {
      // A single instance is shared between all cells.
      private static SimpleDateFormat _formatter =
                           new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      // The "setValue" method is called just before the cell is drawn.
      // We set the label text for the label component that represents
      // the specified cell in the table.
      @Override
      public void setValue(Object value) {
         // A null start time, left by a parse failure in the model, shows as an empty cell.
         setText((value == null) ? "" : format(value));
      }

      static String format(Object value) {
         return _formatter.format(value);
      }
   }

   static class DurationRenderer extends DefaultTableCellRenderer {
      // A single instance is shared between all cells.
      private static SimpleDateFormat _formatter =
                           new SimpleDateFormat("HH:mm:ss");

      // The "setValue" method is called just before the cell is drawn.
      // We set the label text for the label component that represents
      // the specified cell in the table.
      @Override
      public void setValue(Object value) {
         // Any value that is not an Integer, including a Duration instance, renders blank.
         if ((value == null) || !(value instanceof Integer)) {
            setText("");
         }
         else {
            setText(format(((Integer)value).intValue()));
         }
      }

      /**
       * Duration is in whole seconds; hours are not wrapped at 24, so 3725 gives "01:02:05" and
       * 90000 gives "25:00:00".
       */
      static String format(int duration) {
         int hours = duration / 3600;
         duration -= hours * 3600;

         int minutes = duration / 60;
         duration -= minutes * 60;

         int seconds = duration;

         return String.format("%02d:%02d:%02d", hours, minutes, seconds);
      }
   }
}

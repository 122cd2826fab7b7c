/*
 * Filters log lines for a four-column table by handing itself to a line-indexing SyncIndexer as
 * the client that judges each line. setFilter stores the options, empties the table and starts a
 * new index on the indexer's thread, which calls accept for each line. When the index is done,
 * notifyIndexCreated queues run on the event thread to show the new rows. Until then,
 * _waitingForIndexer hides the rows, so the table reads nothing while the index is being rebuilt.
 */
package com.welredex.mllv;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Provides the lines of the log files that pass the filter, for display in
 * a LogFileTable: type, timestamp, identifier and message.
 */
class LogFileTableModel
   extends    AbstractTableModel
   implements SyncIndexerClient,
              Runnable
{
   private ResourceBundle _bundle;
   private SyncIndexer    _ix;
   private LogFileTable   _table;
   /**
    * While true, getRowCount returns 0 and getValueAt returns null, which hides the old index
    * during a rebuild.
    */
   private boolean        _waitingForIndexer = false;

   // Filter options.
   private boolean        _showErrors = true;
   private boolean        _showWarnings = true;
   private boolean        _showInformation = true;
   private Date           _startDate = null;
   private Date           _endDate = null;
   private String         _remoteID = null;
   private String         _userName = null;
   private String         _containing = null;

   LogFileTableModel(File[] logFiles, LogFileTable table) throws IOException {
      _table = table;
      _bundle = MLLogFileViewerMessages.getInstance();
      // An index of lines, not of synchronizations.
      _ix = new SyncIndexer(logFiles, true);
   }

   SyncIndexer getIndexer() {
      return _ix;
   }

   void destroy() {
      if (_ix != null) {
         _ix.destroy();
         _ix = null;
      }
      _table = null;
      _bundle = null;
   }

   /**
    * Shows the lines of the selected types, in the time range, of the
    * synchronizations of the remote ID and user name, and containing the
    * text; null values don't filter.
    */
   void setFilter(boolean showErrors, boolean showWarnings, boolean showInformation,
                  Date startDate, Date endDate,
                  String remoteID, String userName, String containing) {
      _showErrors = showErrors;
      _showWarnings = showWarnings;
      _showInformation = showInformation;
      _startDate = startDate;
      _endDate = endDate;
      _remoteID = remoteID;
      _userName = userName;
      _containing = containing;
      // This counts the rows of the old index, so it must come before _waitingForIndexer is set;
      // after that, getRowCount returns 0.
      if (getRowCount() > 0) {
         fireTableRowsDeleted(0, getRowCount() - 1);
      }
      _waitingForIndexer = true;
      try {
         // createIndex first stops any index still being built and waits for it, then starts the
         // new one.
         _ix.createIndex(this);
      }
      catch (IOException e) { }
   }

   /**
    * Returns 1 to keep the line and 2 to drop it, and 3 for a line whose time can't be read; the
    * line index keeps only lines that return 1. firstLine is the header of the line's
    * synchronization, or null for a line outside any synchronization.
    */
   public int accept(LogLineParser line, LogLineParser firstLine) {
      char type = line.getType();
      // A line whose type is none of the three is always dropped, whatever boxes are checked.
      if (!(_showInformation && type == LogLineParser.INFORMATION)
          && !(_showWarnings && type == LogLineParser.WARNING)
          && !(_showErrors && type == LogLineParser.ERROR)) {
         return 2;
      }
      if (_startDate != null || _endDate != null) {
         try {
            Date date = line.getDate();
            // Both ends of the range are inclusive: only lines strictly before the start or
            // strictly after the end are dropped.
            if ((_startDate != null && date.before(_startDate))
                || (_endDate != null && date.after(_endDate))) {
               return 2;
            }
         }
         catch (ParseException e) {
            return 3;
         }
      }
      // When a remote ID or user name is given, lines that belong to no synchronization are
      // dropped.
      if (_remoteID != null && (firstLine == null || !_remoteID.equals(firstLine.getRemoteID()))) {
         return 2;
      }
      if (_userName != null && (firstLine == null || !_userName.equals(firstLine.getUserName()))) {
         return 2;
      }
      // The text match is an exact, case-sensitive substring test on the message.
      if (_containing != null
          && (line.getMessage() == null || !line.getMessage().contains(_containing))) {
         return 2;
      }
      return 1;
   }

   public int accept(LogLineParser line, SyncIndexer.Sync sync) {
      // This model filters lines, through the overload above.
      throw new UnsupportedOperationException();
   }

   /**
    * This is called on the indexer's thread, so the rows are published on the event thread through
    * run.
    */
   public void notifyIndexCreated(int count) {
      SwingUtilities.invokeLater(this);
   }

   public void run() {
      // The flag is cleared first so that getRowCount already returns the new index size when the
      // listeners ask for it.
      _waitingForIndexer = false;
      int count = getRowCount();
      fireTableRowsInserted(count > 0 ? 0 : -1, count - 1);
   }

   /** The time of the line at a row. */
   Date getDateForRow(int row) throws ParseException {
      // The row is a position in the filtered index, not a line number in the log files.
      return _ix.getLine(row).getDate();
   }

   public int getRowCount() {
      return (_waitingForIndexer || _ix == null) ? 0 : _ix.getSyncCount();
   }

   public int getColumnCount() {
      return 4;
   }

   public Class<?> getColumnClass(int columnIndex) {
      return columnIndex == 1 ? Date.class : Object.class;
   }

   public String getColumnName(int columnIndex) {
      // Columns 0 to 3 take their names from bundle keys 11 to 14.
      return _bundle.getString(Integer.toString(11 + columnIndex));
   }

   public Object getValueAt(int row, int col) {
      if (_waitingForIndexer || _ix == null) {
         return null;
      }
      LogLineParser line = _ix.getLine(row);
      // Column 0 is the one-letter type, column 1 the time (null if it can't be read), column 2
      // the identifier, and any other column the message.
      switch (col) {
         case 0:
            return String.valueOf(line.getType());
         case 1:
            try {
               return line.getDate();
            }
            catch (ParseException e) {
               return null;
            }
         case 2:
            return line.getIdentifier();
         default:
            return line.getMessage();
      }
   }
}

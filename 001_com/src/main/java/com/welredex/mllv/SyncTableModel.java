package com.welredex.mllv;

import com.sybase.util.Dbg;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

/**
 * Provides the data for display in a sync table.
 */
class SyncTableModel
   extends    AbstractTableModel
   implements SyncIndexerClient,
              Runnable
{
   static class Duration extends Date {
      // A simple type used to distinguish "sync duration" from "sync time".
   }

   // Icons.
   private static boolean _iconsLoaded = false;
   static ImageIcon ErrorIcon;
   static ImageIcon WarningIcon;

   private ResourceBundle _bundle;
   private SyncIndexer    _ix;

   // Filter options.
   private boolean        _showInformation = false;
   private boolean        _showWarnings = false;
   private boolean        _showErrors = false;
   private Date           _startDate = null;
   private Date           _endDate = null;
   private String         _remoteID = null;
   private String         _userName = null;
   private String         _containing = null;

   /**
    * True from setFilter until run() on the event thread; while set, the table sees zero rows and
    * getValueAt returns null.
    */
   private boolean        _waitingForIndexer = false;

   private SyncTable      _table;

   SyncTableModel(File[] logFiles, SyncTable table) throws IOException {
      // Save the table that will be using this model.
      _table = table;

      // Get the resource bundle for the log file viewer.
      _bundle = MLLogFileViewerMessages.getInstance();

      // Create the sync indexer, without an in-memory index.
      _ix = new SyncIndexer(logFiles, false);

      // Create the error and warning icons, only for the first table
      // that is created.
      if (!_iconsLoaded) {
         // Set before the icons are built, so the icons are created once per class, and a missing
         // look-and-feel icon leaves its field null for every later table.
         _iconsLoaded = true;

         // Find out how big to make the icons: a little under the
         // row height.
         JTable table2 = new JTable();
         // A throwaway JTable supplies the default row height, so the icons fit a row with its
         // margin removed.
         int iconSize = table2.getRowHeight() - table2.getRowMargin();

         Icon errorSource = UIManager.getIcon("OptionPane.errorIcon");
         if (errorSource != null) {
            ErrorIcon = makeImageIcon(errorSource, iconSize);
         }

         Icon warningSource = UIManager.getIcon("OptionPane.warningIcon");
         if (warningSource != null) {
            WarningIcon = makeImageIcon(warningSource, iconSize);
         }
      }
   }

   private ImageIcon makeImageIcon(Icon icon, int size) {
      // Create a buffered image with an alpha channel.
      BufferedImage image = new BufferedImage(icon.getIconWidth(),
                                              icon.getIconHeight(),
                                              BufferedImage.TYPE_INT_ARGB);

      // Paint the icon into the image.
      Graphics2D gc = image.createGraphics();
      // A JPanel is passed only as the component argument that paintIcon requires.
      icon.paintIcon(new JPanel(), gc, 0, 0);
      gc.dispose();

      // Scale the image to the given size.
      Image image2 = image.getScaledInstance(size, size, BufferedImage.SCALE_SMOOTH);
      return new ImageIcon(image2);
   }

   SyncIndexer getIndexer() {
      return _ix;
   }

   void destroy() {
      // Close the sync indexer.
      if (_ix != null) {
         // The indexer is interrupted before it is destroyed, so any index build still in progress
         // stops first.
         _ix.interrupt();
         _ix.destroy();
         // After this, getRowCount returns 0; other calls that use _ix would fail, so destroy must
         // be the last use of the model.
         _ix = null;
      }

      // Remove references to other large objects.
      _table = null;
      _bundle = null;
   }

   void setFilter(boolean includeInfo,
                  boolean includeWarnings,
                  boolean includeErrors,
                  Date startDate,
                  Date endDate,
                  String remoteID,
                  String userName,
                  String containing) {
      // Apply the filter options.
      _showInformation = includeInfo;
      _showWarnings = includeWarnings;
      _showErrors = includeErrors;
      _startDate = startDate;
      _endDate = endDate;
      _remoteID = remoteID;
      _userName = userName;
      _containing = containing;


      // Clear the results of the previous filter.
      if (getRowCount() > 0) {
         fireTableRowsDeleted(0, getRowCount() - 1);
         _table.setRowSorter(null);
      }
      _waitingForIndexer = true;

      try {
         // An IOException here leaves _waitingForIndexer true, so the table stays empty until a
         // later filter succeeds.
         _ix.createIndex(this);
      }
      catch (IOException e) { }
   }

   @Override
   public void run() {
      // Runs on the event dispatch thread through notifyIndexCreated. Clearing the flag first lets
      // getRowCount report the new sync count during the insert event.
      _waitingForIndexer = false;
      boolean foundSync = false;

      // Is the log file still valid after indexing?
      if (_ix.isLogFileValid()) {
         int count = _ix.getSyncCount();

         // If we have at least one sync that matched, show it in the table.
         if (count > 0) {
            // A new sorter is attached only when rows exist, matching its removal in setFilter.
            _table.setRowSorter(new TableRowSorter<SyncTableModel>(this));
            fireTableRowsInserted(0, count - 1);
            foundSync = true;
         }
      }

      if (!foundSync) {
         // Fired even with no matches so listeners still see the update; -1 marks an empty range.
         fireTableRowsInserted(-1, -1);
      }
   }

   @Override
   public int accept(LogLineParser line, LogLineParser firstLine) {
      // This model only filters per sync, through the overload below.
      throw new UnsupportedOperationException();
   }

   // Returns 1 when the line matches, 2 to skip it and 3 to reject it.
   @Override
   public int accept(LogLineParser line, SyncIndexer.Sync sync) {
      char lineType = line.getType();
      Date lineTime = null;

      // Is the line of the type that we're supposed to be showing?
      if (!(_showInformation && (lineType == 'I')) &&
          !(_showWarnings && (lineType == 'W')) &&
          !(_showErrors && (lineType == 'E'))) {
         // A line whose type is not selected is skipped, not rejected; with every type off,
         // nothing matches.
         return 2;
      }

      // If the "start date" field was specified in the GUI, then skip
      // the line if its time is prior to the start time.
      if (_startDate != null) {
         try {
            lineTime = line.getDate();
            if (lineTime.compareTo(_startDate) < 0) {
               return 2;
            }
         }
         catch (ParseException e) {
            // An unparseable date rejects the line (3), unlike an early date, which only skips it
            // (2).
            return 3;
         }
      }

      // If the "end date" field was specified in the GUI, then reject
      // the line if its time is after the end time.
      if (_endDate != null) {
         // Reuses the time parsed for the start-date check, so each line is parsed at most once.
         if (lineTime == null) {
            try {
               lineTime = line.getDate();
            }
            catch (ParseException e) {
               return 3;
            }
         }
         if (lineTime.compareTo(_endDate) > 0) {
            // A line after the end date returns 3, not 2.
            return 3;
         }
      }

      // If "remote ID" and "user name" fields were specified in the GUI,
      // then only let the sync match if it's got the same remote ID or
      // user name.
      if (_remoteID != null) {
         // A null sync fails this test whenever a remote ID or user name filter is set.
         if ((sync == null) ||
             !_remoteID.equals(sync.getRemoteID())) {
            return 2;
         }
      }
      if (_userName != null) {
         if ((sync == null) ||
             !_userName.equals(sync.getUserName())) {
            return 2;
         }
      }

      // If a "containing" field was specified in the GUI, then only let
      // the line match if its message contains the string.
      if (_containing != null) {
         String message = line.getMessage();
         // A null or empty message never matches a non-null filter. An empty filter still skips
         // such lines, but matches every non-empty message.
         if ((message == null) ||
             (message.length() == 0)) {
            return 2;
         }
         if (!message.contains(_containing)) {
            return 2;
         }
      }

      // Yes, it matches.
      return 1;
   }

   @Override
   public void notifyIndexCreated(int count) {
      // The table model must be notified from the Swing event
      // dispatch thread.
      SwingUtilities.invokeLater(this);
   }

   @Override
   public int getRowCount() {
      // The null check covers calls made after destroy.
      return (_waitingForIndexer || (_ix == null)) ? 0 : _ix.getSyncCount();
   }

   @Override
   public int getColumnCount() {
      return 5;
   }

   @Override
   public Class getColumnClass(int columnIndex) {
      // 0 shows an icon, 1 the start date, 2 the duration and 3 or higher a String; the table's
      // renderers depend on these classes.
      return (columnIndex == 0) ? ImageIcon.class
                                : ((columnIndex == 1) ? Date.class
                                                      : (columnIndex == 2) ? Duration.class
                                                                           : String.class);
   }

   @Override
   public String getColumnName(int columnIndex) {
      if (columnIndex == 0) {
         return " ";
      }

      String key;
      if      (columnIndex == 1) {
         key = "20";
      }
      else if (columnIndex == 2) {
         key = "21";
      }
      else if (columnIndex == 3) {
         key = "23";
      }
      else {
         // Column 4 and any higher index use this key, in step with getValueAt, which returns the
         // remote ID for the same columns.
         key = "22";
      }
      return _bundle.getString(key);
  }

   @Override
   public Object getValueAt(int row, int col) {
      Object columnValue = null;

      if (!_waitingForIndexer) {
         if (col == 0) {
            // Only 'E' and 'W' map to icons; the icon itself may be null if the look and feel
            // supplied none.
            switch (_ix.getSyncStatus(row)) {
               case 'E':
                  columnValue = ErrorIcon;
                  break;

               case 'W':
                  columnValue = WarningIcon;
                  break;

               default:
                  // No icon.
                  break;
            }
         }
         else if (col == 1) {
            try {
               columnValue = _ix.getSyncStartTime(row);
            }
            catch (ParseException e) {
               // Leave column value null.
            }
         }
         else if (col == 2) {
            try {
               columnValue = _ix.getSyncDuration(row);
            }
            catch (ParseException e) {
               // Leave column value null.
            }
         }
         else if (col == 3) {
            columnValue = _ix.getSyncUserName(row);
         }
         else {
            columnValue = _ix.getSyncRemoteID(row);
         }
      }

      return columnValue;
   }

   private boolean dbgEnabled() {
      return Dbg.isMessageTypeEnabled(getClass().getName());
   }
}

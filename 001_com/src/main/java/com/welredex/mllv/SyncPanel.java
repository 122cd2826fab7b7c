/*
 * Shows the synchronizations of the given log files in a SyncTable under a label bar, and applies
 * the filter chosen elsewhere to that table. setFilter shows a wait cursor and, on its first call,
 * makes the panel listen to the table's model. tableChanged treats an INSERT event as the end of
 * that work: it restores the cursor and, while bad log file reporting is still on, reports at most
 * one problem before turning reporting off. destroy releases the table before the base panel.
 */
package com.welredex.mllv;

import com.sybase.util.LabelBar;
import com.sybase.util.SybOptionPane;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.File;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The Synchronizations tab: one row per synchronization that passes the
 * filter, with its status, start time, duration, user name and remote ID.
 */
class SyncPanel extends BasePanel implements TableModelListener {
   private SyncTable _table;
   /**
    * Makes sure the panel is added as a model listener only once, however often setFilter runs; a
    * second registration would handle each event twice.
    */
   private boolean _listening = false;

   SyncPanel(File[] logFiles) {
      super(logFiles);
   }

   protected JPanel createContentPanel(File[] logFiles) {
      JPanel panel = new JPanel(new BorderLayout());
      LabelBar labelBar = new LabelBar(_bundle.getString("49"));
      labelBar.putClientProperty("jsyblib.preservecolor", "1");
      panel.add(labelBar, BorderLayout.NORTH);
      _table = new SyncTable(logFiles);
      panel.add(new JScrollPane(_table), BorderLayout.CENTER);
      return panel;
   }

   protected void setFilter(boolean showError, boolean showWarning, boolean showInformational,
                            Date fromDate, Date toDate,
                            String remoteID, String userName, String containing) {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      if (!_listening) {
         _listening = true;
         // The listener is added here, not in createContentPanel, so the model's events start
         // counting only once a filter has been set.
         _table.getModel().addTableModelListener(this);
      }
      _table.setFilter(showInformational, showWarning, showError, fromDate, toDate,
                       remoteID, userName, containing);
   }

   public void tableChanged(TableModelEvent e) {
      // Any other event type leaves the wait cursor in place and reports nothing.
      if (e.getType() != TableModelEvent.INSERT) {
         return;
      }
      setCursor(null);
      if (shouldReportBadLogFiles()) {
         if (_table.logFilesAreBad()) {
            // Reporting is turned off before the modal dialog opens, so later INSERT events cannot
            // raise the same message again.
            disableBadLogFileReporting();
            SybOptionPane.showMessageDialog(this, _bundle.getString("53"), _bundle.getString("54"),
                                            JOptionPane.ERROR_MESSAGE);
         }
         else if (((SyncTableModel) _table.getModel()).getIndexer().getAllSyncs().isEmpty()) {
            disableBadLogFileReporting();
            SybOptionPane.showMessageDialog(this, _bundle.getString("58"), _bundle.getString("54"),
                                            JOptionPane.WARNING_MESSAGE);
         }
      }
   }

   void destroy() {
      _table.destroy();
      // After this the panel cannot be used again: setFilter and tableChanged would dereference
      // the null table.
      _table = null;
      super.destroy();
   }
}

/*
 * Stacks three read-only tables: a list of log files headed by an entry for all of them, a table
 * of counts, and a table with one row per user. Selecting a row in the first table reads the
 * chosen files into a new SyncIndexer and fills the other two tables from its synchronizations.
 * The indexer is then destroyed. A read error is shown in a dialog and leaves the tables as they
 * were, because it is raised before any rows are cleared.
 */
package com.welredex.mllv;

import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The Summaries tab: the log files, and for the one selected (or all of
 * them) the number of synchronizations, of users and the most that ran at
 * once, and for each user the synchronizations, their average time and the
 * errors.
 */
class SummaryPanel extends JPanel implements ListSelectionListener {
   private ResourceBundle _bundle;
   /**
    * The files are kept in table order: row r of the files table, for r > 0, is _files[r - 1].
    */
   private File[] _files;
   private final JTable _filesTable;
   private final DefaultTableModel _summary;
   private final DefaultTableModel _users;

   SummaryPanel(File[] logFiles) {
      super(new GridLayout(3, 1, 0, 5));
      _bundle = MLLogFileViewerMessages.getInstance();
      _files = logFiles;
      DefaultTableModel files = readOnlyModel("32", "33");
      // Row 0 stands for all the files together and has an empty time column.
      files.addRow(new Object[] { _bundle.getString("48"), "" });
      for (File f : logFiles) {
         files.addRow(new Object[] { f.getName(), SyncTable.DateRenderer.format(new Date(f.lastModified())) });
      }
      _filesTable = new JTable(files);
      _filesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _filesTable.getSelectionModel().addListSelectionListener(this);
      _summary = readOnlyModel("38", "39");
      _users = readOnlyModel("43", "44", "45", "46", "47");
      add(section("31", _filesTable));
      add(section("34", new JTable(_summary)));
      add(section("35", new JTable(_users)));
      // Selecting row 0 fires valueChanged and fills the tables for all files, so this line must
      // come after _summary and _users are created.
      _filesTable.setRowSelectionInterval(0, 0);
   }

   /**
    * Builds an empty model whose column names are the bundle strings for the given keys, with
    * cells that can't be edited.
    */
   private DefaultTableModel readOnlyModel(String... keys) {
      Object[] names = new Object[keys.length];
      for (int i = 0; i < keys.length; i++) {
         names[i] = _bundle.getString(keys[i]);
      }
      return new DefaultTableModel(names, 0) {
         public boolean isCellEditable(int row, int column) {
            return false;
         }
      };
   }

   private JPanel section(String key, JTable table) {
      JPanel panel = new JPanel(new BorderLayout(0, 2));
      SybLabel label = new SybLabel(_bundle.getString(key));
      label.setLabelFor(table);
      // Three tables share the tab, so each shows a few rows rather than Swing's default 400 pixels
      table.setPreferredScrollableViewportSize(new Dimension(450, 8 * table.getRowHeight()));
      panel.add(label, BorderLayout.NORTH);
      panel.add(new JScrollPane(table), BorderLayout.CENTER);
      panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
      return panel;
   }

   public void valueChanged(ListSelectionEvent e) {
      // Skips intermediate selection events and the moment when nothing is selected.
      if (e.getValueIsAdjusting() || _filesTable.getSelectedRow() < 0) {
         return;
      }
      int row = _filesTable.getSelectedRow();
      // Row 0 summarizes every file, and any other row summarizes only its own file.
      File[] files = row == 0 ? _files : new File[] { _files[row - 1] };
      try {
         summarize(files);
      }
      catch (IOException ex) {
         SybOptionPane.showMessageDialog(this, _bundle.getString("37"), _bundle.getString("36"),
                                         JOptionPane.ERROR_MESSAGE);
      }
   }

   private void summarize(File[] files) throws IOException {
      // Only the list of synchronizations and their times and status are used, so no index is
      // built.
      SyncIndexer ix = new SyncIndexer(files, false);
      List<SyncIndexer.Sync> syncs = ix.getAllSyncs();
      // user name -> syncs, total seconds, errors
      TreeMap<String, long[]> users = new TreeMap<String, long[]>();
      List<long[]> spans = new ArrayList<long[]>();
      for (SyncIndexer.Sync sync : syncs) {
         // Because users are keyed in a TreeMap, the users table lists them in name order.
         long[] u = users.get(sync.getUserName());
         if (u == null) {
            u = new long[3];
            users.put(sync.getUserName(), u);
         }
         u[0]++;
         try {
            long start = sync.getHeader().getDate().getTime();
            long end = ix.getSyncEndTime(sync).getTime();
            // Durations are added in whole seconds, each one truncated before it is summed.
            u[1] += (end - start) / 1000;
            // Each synchronization with a readable time adds a +1 event at its start and a -1
            // event at its end.
            spans.add(new long[] { start, 1 });
            spans.add(new long[] { end, -1 });
         }
         catch (ParseException e) {
            // A synchronization without a time counts only as a synchronization
         }
         if (ix.getSyncStatus(sync) == LogLineParser.ERROR) {
            u[2]++;
         }
      }
      // The most synchronizations running at one time: starts before ends at the same second
      Collections.sort(spans, (a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(b[1], a[1]));
      // The sweep keeps running as the number of open synchronizations. For spans 10–20 and 20–30
      // the sorted events are +1, +1, -1, -1, giving 1, 2, 1, 0, so most is 2.
      int running = 0, most = 0;
      for (long[] span : spans) {
         running += (int) span[1];
         most = Math.max(most, running);
      }
      // The rows are replaced, not appended, each time the selection changes.
      _summary.setRowCount(0);
      _summary.addRow(new Object[] { _bundle.getString("40"), Integer.valueOf(syncs.size()) });
      _summary.addRow(new Object[] { _bundle.getString("41"), Integer.valueOf(users.size()) });
      _summary.addRow(new Object[] { _bundle.getString("42"), Integer.valueOf(most) });
      _users.setRowCount(0);
      for (String user : users.keySet()) {
         long[] u = users.get(user);
         // The average is total seconds over all of the user's synchronizations, including ones
         // without a time, by integer division: 100 s over 3 gives 33. The error share truncates
         // too: 1 error in 3 gives 33%.
         _users.addRow(new Object[] { user, Long.valueOf(u[0]),
                                      SyncTable.DurationRenderer.format((int) (u[1] / u[0])),
                                      Long.valueOf(u[2]), Long.valueOf(100 * u[2] / u[0]) + "%" });
      }
      // Releases the lines the indexer read once the tables are filled.
      ix.destroy();
   }

   void destroy() {
      // Stops later selection changes from starting new summaries.
      _filesTable.getSelectionModel().removeListSelectionListener(this);
      _files = null;
      _bundle = null;
   }
}

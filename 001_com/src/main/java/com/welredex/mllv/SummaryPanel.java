package com.welredex.mllv;

import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The tab that sums up the log files: the files, the number of
 * synchronizations and users, and each user's synchronizations and errors.
 */
class SummaryPanel
  extends JPanel
{
  private ResourceBundle _bundle;

  SummaryPanel( File [] logFiles )
  {
    super(new GridBagLayout());
    _bundle = MLLogFileViewerMessages.getInstance();
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    DefaultTableModel files = model("32", "33");
    for ( File file : logFiles )
    {
      files.addRow(new Object[]{ file.getName(),
                                 SyncTable.DateRenderer.format(new Date(file.lastModified())) });
    }
    DefaultTableModel summaries = model("38", "39");
    DefaultTableModel users = model("43", "44", "45", "46", "47");
    try
    {
      SyncIndexer ix = new SyncIndexer(logFiles, false);
      fill(ix.getSyncs(), summaries, users);
      ix.destroy();
    }
    catch (IOException e)
    {
      SybOptionPane.showMessageDialog(null, _bundle.getString("37"), _bundle.getString("36"),
                                      JOptionPane.ERROR_MESSAGE);
    }
    addTable(0, "31", files, 0.3);
    addTable(2, "34", summaries, 0.3);
    addTable(4, "35", users, 1.0);
  }

  /**
   * Count the synchronizations, the users and the most synchronizations
   * that ran at once, and each user's synchronizations, average time and
   * errors; the last user row, "(All)", sums up every user.
   */
  private void fill( List<SyncIndexer.Sync> syncs, DefaultTableModel summaries,
                     DefaultTableModel users )
  {
    Map<String, long []> byUser = new TreeMap<String, long []>();
    long [] all = new long[3];
    List<long []> times = new ArrayList<long []>();
    for ( SyncIndexer.Sync sync : syncs )
    {
      String user = sync.getUserName();
      if ( user == null )
      {
        user = _bundle.getString("55");
      }
      long [] stats = byUser.get(user);
      if ( stats == null )
      {
        stats = new long[3];
        byUser.put(user, stats);
      }
      long seconds = 0;
      try
      {
        seconds = sync.getDuration().longValue();
        times.add(new long[]{ sync.getStartTime().getTime(), sync.getEndTime().getTime() });
      }
      catch (ParseException ignore) {}
      int error = (sync.getStatus() == LogLineParser.ERROR) ? 1 : 0;
      for ( long [] s : new long [][]{ stats, all } )
      {
        s[0]++;
        s[1] += seconds;
        s[2] += error;
      }
    }
    summaries.addRow(new Object[]{ _bundle.getString("40"), Integer.valueOf(syncs.size()) });
    summaries.addRow(new Object[]{ _bundle.getString("41"), Integer.valueOf(byUser.size()) });
    summaries.addRow(new Object[]{ _bundle.getString("42"), Integer.valueOf(maxSimultaneous(times)) });
    for ( Map.Entry<String, long []> e : byUser.entrySet() )
    {
      users.addRow(userRow(e.getKey(), e.getValue()));
    }
    users.addRow(userRow(_bundle.getString("48"), all));
  }

  private static Object [] userRow( String user, long [] stats )
  {
    long count = stats[0];
    return new Object[]{ user, Long.valueOf(count),
                         SyncTable.DurationRenderer.format(count == 0 ? 0 : (int)(stats[1] / count)),
                         Long.valueOf(stats[2]),
                         (count == 0 ? 0 : (100 * stats[2]) / count) + "%" };
  }

  /**
   * The largest number of the [start, end] intervals that overlap at one
   * time.
   */
  static int maxSimultaneous( List<long []> times )
  {
    int max = 0;
    for ( long [] t : times )
    {
      int running = 0;
      for ( long [] other : times )
      {
        if ( (other[0] <= t[0]) && (t[0] <= other[1]) )
        {
          running++;
        }
      }
      max = Math.max(max, running);
    }
    return max;
  }

  private DefaultTableModel model( String ... keys )
  {
    Object [] names = new Object[keys.length];
    for ( int i = 0; i < keys.length; i++ )
    {
      names[i] = _bundle.getString(keys[i]);
    }
    return new DefaultTableModel(names, 0)
    {
      @Override
      public boolean isCellEditable( int row, int column )
      {
        return false;
      }
    };
  }

  private void addTable( int y, String key, DefaultTableModel model, double weight )
  {
    JTable table = new BaseTable();
    table.setModel(model);
    SybLabel label = new SybLabel(_bundle.getString(key));
    label.setLabelFor(table);
    add(label, new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                                      GridBagConstraints.NONE, new Insets(5, 0, 2, 0), 0, 0));
    add(new JScrollPane(table),
        new GridBagConstraints(0, y + 1, 1, 1, 1.0, weight, GridBagConstraints.LINE_START,
                               GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  void destroy()
  {
    removeAll();
  }
}

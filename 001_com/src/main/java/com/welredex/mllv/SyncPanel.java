package com.welredex.mllv;

import com.sybase.util.LabelBar;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The tab that lists the synchronizations of the log files, with the
 * details and the messages of the one selected.
 */
class SyncPanel
  extends BasePanel
  implements ListSelectionListener
{
  private SyncTable _table;
  private JLabel [] _details;
  private DefaultTableModel _messages;

  SyncPanel( File [] logFiles )
  {
    super( logFiles );
  }

  protected JPanel createContentPanel( File [] logFiles )
  {
    JPanel top = new JPanel(new BorderLayout());
    top.add(new LabelBar(_bundle.getString("49")), BorderLayout.NORTH);
    _table = new SyncTable(logFiles);
    _table.getSelectionModel().addListSelectionListener(this);
    top.add(new JScrollPane(_table), BorderLayout.CENTER);

    JPanel details = new JPanel(new GridBagLayout());
    String [] keys = { "24", "25", "26", "27", "28", "29" };
    _details = new JLabel[keys.length];
    for ( int i = 0; i < keys.length; i++ )
    {
      details.add(new SybLabel(_bundle.getString(keys[i])),
                  new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                                         GridBagConstraints.NONE, new Insets(1, 5, 1, 5), 0, 0));
      _details[i] = new JLabel(" ");
      details.add(_details[i],
                  new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                                         GridBagConstraints.HORIZONTAL, new Insets(1, 5, 1, 5), 0, 0));
    }
    _messages = new DefaultTableModel(new Object[]{ _bundle.getString("52"), _bundle.getString("51") }, 0)
    {
      @Override
      public boolean isCellEditable( int row, int column )
      {
        return false;
      }
    };
    details.add(new JScrollPane(new BaseTable() {{ setModel(_messages); }}),
                new GridBagConstraints(0, keys.length, 2, 1, 1.0, 1.0, GridBagConstraints.LINE_START,
                                       GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
    JPanel bottom = new JPanel(new BorderLayout());
    bottom.add(new LabelBar(_bundle.getString("50")), BorderLayout.NORTH);
    bottom.add(details, BorderLayout.CENTER);

    JPanel contentPanel = new JPanel(new BorderLayout());
    JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
    split.setResizeWeight(0.6);
    contentPanel.add(split, BorderLayout.CENTER);
    return contentPanel;
  }

  @Override
  protected void setFilter( boolean showError, boolean showWarning,
                            boolean showInformational, Date fromDate, Date toDate,
                            String remoteID, String userName, String containing )
  {
    _table.setFilter(showInformational, showWarning, showError, fromDate, toDate,
                     remoteID, userName, containing);
  }

  /**
   * Show the details of the selected synchronization.
   */
  public void valueChanged( ListSelectionEvent e )
  {
    if ( e.getValueIsAdjusting() )
    {
      return;
    }
    _messages.setRowCount(0);
    for ( JLabel label : _details )
    {
      label.setText(" ");
    }
    int row = _table.getSelectedRow();
    TableModel model = _table.getModel();
    if ( (row < 0) || !(model instanceof SyncTableModel) || (row >= _table.getRowCount()) )
    {
      return;
    }
    SyncIndexer.Sync sync = ((SyncTableModel)model).getIndexer().getSync(_table.convertRowIndexToModel(row));
    _details[0].setText(text(sync.getUserName()));
    _details[1].setText(text(sync.getRemoteID()));
    try
    {
      _details[2].setText(SyncTable.DateRenderer.format(sync.getStartTime()));
      _details[3].setText(SyncTable.DateRenderer.format(sync.getEndTime()));
      _details[4].setText(SyncTable.DurationRenderer.format(sync.getDuration().intValue()));
    }
    catch (ParseException ignore) {}
    char status = sync.getStatus();
    _details[5].setText(status == LogLineParser.ERROR ? _bundle.getString("36")
                        : String.valueOf(status));
    List<LogLineParser> lines = sync.getLines();
    for ( LogLineParser line : lines )
    {
      _messages.addRow(new Object[]{ line.getDateAsString(), line.getMessage() });
    }
  }

  private String text( String value )
  {
    return (value == null) ? _bundle.getString("55") : value;
  }

  @Override
  void destroy()
  {
    _table.getSelectionModel().removeListSelectionListener(this);
    _table.destroy();
    _table = null;
    super.destroy();
  }
}

package com.welredex.mllv;

import com.sybase.util.LabelBar;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRowHeader;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class LogFilePanel
  extends BasePanel
  implements TableModelListener
{
  private LogFileTable _table;
  private SybRowHeader _rowHeader;
  private boolean _installTableModelListener = true;


  /**
   * @param  logFiles  An array of files that should be displayed by this
   *                   panel.
   */
  LogFilePanel( File [] logFiles )
  {
    // The base constructor is expected to call createContentPanel, which fills in _table.
    super( logFiles );
  }

  protected JPanel createContentPanel( File [] logFiles )
  {
    JPanel contentPanel = new JPanel(new GridBagLayout());

    // Add the heading for the table.
    LabelBar labelBar = new LabelBar(_bundle.getString("57"));
    // This client property asks the look and feel to keep the label bar's own colours.
    labelBar.putClientProperty("jsyblib.preservecolor", "1");
    contentPanel.add(labelBar,
                     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                      GridBagConstraints.LINE_START,
                      GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));

    _table = new LogFileTable();
    _table.setLogFiles(logFiles);
    JScrollPane scroller = new JScrollPane(_table);
    // The row header follows the table; LogFileTable's renderer also resizes the header's rows to
    // match.
    _rowHeader = new SybRowHeader( _table );
    scroller.setRowHeaderView(_rowHeader);
    contentPanel.add(scroller,
                     new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                      GridBagConstraints.LINE_START,
                      GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));


    return contentPanel;
  }

  void destroy()
  {
    _table.destroy();
    _table = null;
    super.destroy();
  }

  /**
   * Apply the filter to the table, showing a wait cursor until the table
   * reports the change.
   */
  @Override
  protected void setFilter(boolean showError, boolean showWarning,
                           boolean showInformational, Date fromDate, Date toDate,
                           String systemTextFilter, String userTextFilter,
                           String syncIdFilter)
  {
    // The wait cursor is cleared in tableChanged, so it stays up until the model reports the
    // filtering is done.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    _table.setFilter(showError, showWarning, showInformational, fromDate,
                     toDate, systemTextFilter, userTextFilter, syncIdFilter);
    if ( _installTableModelListener )
    {
      // Make sure we only add a single listener.
      _installTableModelListener = false;
      // The listener is added on the first filter call only, so the first load itself does not
      // trigger tableChanged.
      _table.getModel().addTableModelListener(this);
    }
  }


  /**
   * Trap changes in the table so the health of the open log files can be
   * checked when it is done.
   */
  public void tableChanged(TableModelEvent e)
  {
    setCursor(null);
    // The bad-file message is shown once per panel, because reporting is turned off before the
    // dialog appears.
    if ( (shouldReportBadLogFiles()) && (_table.logFilesAreBad()) )
    {
      disableBadLogFileReporting();
      SybOptionPane.showMessageDialog(this, _bundle.getString("53"),
                                      _bundle.getString("54"),
                                      JOptionPane.ERROR_MESSAGE);
    }
    if ( e.getType() == TableModelEvent.INSERT )
    {
    }
  }
}

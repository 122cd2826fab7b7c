package com.welredex.mllv;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Provides the lines of the log files, as the filter selects them, for
 * display in a log file table.
 */
class LogFileTableModel
  extends AbstractTableModel
  implements SyncIndexerClient, Runnable
{
  private ResourceBundle _bundle;
  private SyncIndexer _ix;
  private LogFileTable _table;

  private boolean _showErrors = true;
  private boolean _showWarnings = true;
  private boolean _showInformation = true;
  private Date _startDate;
  private Date _endDate;
  private String _remoteID;
  private String _userName;
  private String _containing;

  LogFileTableModel( File [] logFiles, LogFileTable table ) throws IOException
  {
    _table = table;
    _bundle = MLLogFileViewerMessages.getInstance();
    _ix = new SyncIndexer(logFiles, true);
  }

  SyncIndexer getIndexer()
  {
    return _ix;
  }

  void destroy()
  {
    if ( _ix != null )
    {
      _ix.destroy();
      _ix = null;
    }
    _table = null;
  }

  /**
   * Select the lines to show; the table is told when they are ready.
   */
  void setFilter( boolean showErrors, boolean showWarnings, boolean showInformation,
                  Date startDate, Date endDate, String remoteID, String userName,
                  String containing )
  {
    _showErrors = showErrors;
    _showWarnings = showWarnings;
    _showInformation = showInformation;
    _startDate = startDate;
    _endDate = endDate;
    _remoteID = remoteID;
    _userName = userName;
    _containing = containing;
    try
    {
      _ix.createIndex(this);
    }
    catch (IOException e) {}
  }

  Date getDateForRow( int row ) throws ParseException
  {
    return _ix.getLine(row).getDate();
  }

  public int accept( LogLineParser line, LogLineParser firstLine )
  {
    char type = line.getType();
    if ( !(_showErrors && type == LogLineParser.ERROR)
         && !(_showWarnings && type == LogLineParser.WARNING)
         && !(_showInformation && type == LogLineParser.INFORMATION) )
    {
      return SKIP;
    }
    if ( (_startDate != null) || (_endDate != null) )
    {
      Date time;
      try
      {
        time = line.getDate();
      }
      catch (ParseException e)
      {
        return REJECT;
      }
      if ( ((_startDate != null) && time.before(_startDate))
           || ((_endDate != null) && time.after(_endDate)) )
      {
        return SKIP;
      }
    }
    if ( (_remoteID != null)
         && ((firstLine == null) || !_remoteID.equals(firstLine.getRemoteID())) )
    {
      return SKIP;
    }
    if ( (_userName != null)
         && ((firstLine == null) || !_userName.equals(firstLine.getUserName())) )
    {
      return SKIP;
    }
    if ( _containing != null )
    {
      String message = line.getMessage();
      if ( (message == null) || !message.contains(_containing) )
      {
        return SKIP;
      }
    }
    return MATCH;
  }

  public int accept( LogLineParser line, SyncIndexer.Sync sync )
  {
    // This model filters lines, through the overload above.
    throw new UnsupportedOperationException();
  }

  public void notifyIndexCreated( int count )
  {
    SwingUtilities.invokeLater(this);
  }

  public void run()
  {
    if ( _ix != null )
    {
      fireTableDataChanged();
    }
  }

  public int getRowCount()
  {
    return (_ix == null) ? 0 : _ix.getLineCount();
  }

  public int getColumnCount()
  {
    return 4;
  }

  @Override
  public Class<?> getColumnClass( int columnIndex )
  {
    return (columnIndex == 1) ? Date.class : String.class;
  }

  @Override
  public String getColumnName( int columnIndex )
  {
    return _bundle.getString(Integer.toString(11 + columnIndex));
  }

  public Object getValueAt( int row, int col )
  {
    LogLineParser line = _ix.getLine(row);
    switch ( col )
    {
      case 0:
        return String.valueOf(line.getType());
      case 1:
        try
        {
          return line.getDate();
        }
        catch (ParseException e)
        {
          return null;
        }
      case 2:
        return line.getIdentifier();
      default:
        return line.getMessage();
    }
  }
}

package com.sybase.resultSetTable;

import java.util.EventObject;

import javax.swing.RowSorter;

/**
 * The <code>ResultSetTableEvent</code> is used when the <code>TableCache</code>
 * notifies interested parties of activity during the db/cache population 
 * process. This includes notification of such significant events as when a new 
 * result set has completed, so that the GUI can be informed and take appropriate
 * action.
 */
public class ResultSetTableEvent extends EventObject
{
    /**
     * Notification id 0, also the initial value of the NotificationId
     * when no other value is set.
     */
    
    public  static final int    COPY                        = 0;
 
    /**
     * The value of the NotificationId property when the cached
     * result set has a row in edit mode.
     */
    
    public  static final int    EDIT                        = 1;
    
    /**
     * The value of the NotificationId property set when the
     * cached result set deletes a row. 
     */
    
    public  static final int    DELETE                      = 3;
    
    /**
     * UPDATE events are used like  DELETE events, to notify listeners that a
     * row has been updated, if they want to do operations based on rows that are
     * updated.
     */
    
    public  static final int    UPDATE                      = 4;
    
    /**
     * The value of the NotificationId property set when the
     * cached result set has had a cancel row operation done.
     */
    
    public  static  final int   CANCEL                      = 5;

    /**
     * The value of the NotificationId property set when the
     * cached result set gets cancelled.
     */
    
    public  static  final int   CANCELLED                   = 6;
    
    /**
     * The value of the NotificationId property set when a new 
     * result set is completely cached in the TableCache. This
     * serves as a signal that the table appearance can be adjusted.
     */
    
    public  static  final int   RESULT_SET_CACHED           = 7;
    
    /**
     * The value of the NotificationId property set when an operation
     * in the TableCache is about to call fetchBlock; a corresponding
     * {@link #FETCH_BLOCK_ENDED} event will be fired when that fetch
     * call completes.
     */
    
    public  static  final int   FETCH_BLOCK_STARTED         = 8;

    /**
     * The value of the NotificationId property set when an operation
     * in the TableCache has just called fetchBlock; this will only
     * follow a call which fired a {@link #FETCH_BLOCK_STARTED} event
     */

    public static final int FETCH_BLOCK_ENDED               = 9;
    
    /**
     * The value of the NotificationId property set when a block fetch
     * is interrupted because the user elected to cancel it.
     */
    
    public  static  final int   FETCHING_INTERRUPTED        = 10;

    /**
     * The value of the NotificationId property set when there
     * has been a request to sort a column in the table.
     */
    
    public  static  final int   SORT_COLUMN                 = 11;
    
    /**
     * The value of the NotificationId property set when there
     * has been a request to select all rows in the table.
     */
    
    public  static  final int   SELECT_ALL                  = 12;
   
    /**
     * The value of the NotificationId property set when there
     * has been a request to copy a column in the table.
     */
    
    public  static  final int   COPY_COLUMN                  = 13;
    
    protected Exception _exception;
    protected int       _row;
    protected int       _column;
    protected int       _notificationId;
    protected String    _sql;
    
    private RowSorter.SortKey     _sortKey         = null;

    /**
     * Create a ResultSetTableEvent with no text description
     */
    public ResultSetTableEvent(ResultSetTable source)
    {
        super(source);
        _exception = null;
        _row       = -1;
        _column    = 0;
    }  // ResultSetTableEvent(ResultSetTable)

    /**
     * Create a ResultSetTableEvent for an Exception.  The NotificationId
     * is set to the invalid value -1.
     */
    public ResultSetTableEvent(ResultSetTable source, Exception e)
    {
        super(source);
        _exception      = e;
        _row            = -1;
        _notificationId = -1;
        _column         = 0;
    }  // ResultSetTableEvent(ResultSetTable, Exception)

    /**
     * Create a ResultSetTableEvent for the given row number.
     */
    public ResultSetTableEvent(ResultSetTable source, int row)
    {
        super(source);
        _exception      = null;
        _row            = row;
        _notificationId = -1;
        _column         = 0;
    }  // ResultSetTableEvent(ResultSetTable, int)

    /**
     * Create a ResultSetTableEvent using a NotificationId
     */
    public ResultSetTableEvent(ResultSetTable source, int notifyId, int row)
    {
        super(source);
        _notificationId = notifyId;
        _row            = row;
        _column         = 0;
    }  // ResultSetTableEvent(ResultSetTable, int, int)

    
    public ResultSetTableEvent(ResultSetTable source, RowSorter.SortKey key)
    {
        super(source);
        _sortKey        = key;
        _notificationId = SORT_COLUMN;
    }
    
    /**
     * Return the SQL the corresponds to this notification.
     * @return The SQL
     */
    
    public String   getSQL() { return( _sql ); }
    
    /**
     * If the event is to notify the listener that an exception
     * has occured, this method returns the value of the Exception
     * corresponding to the event.  Otherwise this will be null.
     * @return Exception
     */
    
    public Exception    getException()      { return( _exception ); }
    
    /**
     * Return the row number that caused this event to be created.
     * @return Integer
     */
    
    public int  getRow()                   { return( _row ); }
    
    /**
     * Return the column offset that caused this event to be created.
     * 
     * @return Integer the column offset
     */
    
    public int  getColumn()             { return( _column ); }
    
    void setColumn(int column) { _column = column; }
    
    /**
     * If the event does not correspond directly to a result set
     * exception, it is notifying the caller of particular processing
     * state (e.g. result set cached, edit rec started, etc.).  In
     * these cases, this method returns the corresponding notification.
     * This value will be -1 if the event was created for an exception.
     * @return Integer the notification Id
     */
    
    public int  getNotificationId() { return( _notificationId ); }
    
    public RowSorter.SortKey  getSortKey() { return( _sortKey ); }
    
    /**
     * Return the text description.
     * @return String
     */
    
    public String   toString()
    {
        if ( _exception != null )   // if triggered by an exception event
        {
            return( _exception.getLocalizedMessage() );
        }
        // else triggered by something else
        return( super.toString() );
    }  // toString()

}

package com.sybase.resultSetTable;

import java.sql.SQLException;

/**
 * Interface for the ResultSetTable client used to execute SQL and then set the 
 * query results in the ResultSetTable and to cache results in the TableCache.
 *
 * <p>This interface must be implemented by classes that will execute SQL 
 * statements and in turn supply the results to the ResultSetTable or TableCache.</p>
 */

public interface ResultSetTableClient
{
    // Different SQL operations supported by the interface

    public enum Operation
    {
        NONE,                       // invalid operation - used for comparison purposes
        INSERT, 
        UPDATE,
        DELETE,
        MULTIPLE_DELETE,
        REFETCH_AFTER_INSERT,       // Refetch inserted row
        REFETCH_AFTER_UPDATE,       // Refetch updated row
        REFETCH_LONG_VALUE
    
    }  // enum Operation

    public enum NextAction
    {
        RETRY,
        COMPLETE,
        CANCEL,
        CANCEL_ALL
    }
    
    /**
     * The ResultSetTableClient.UI interface must be implemented to handle the
     * SQLExceptions that are produced when the executeSQL or executeRefetchSQL
     * methods does not complete successfully.
     */

    public interface UI
    {
        public NextAction   handleSQLException(Operation op, SQLException sqle);
        
        public NextAction   warnMultipleRowsAffected(Operation op, int rowsAffected);

        public void         warnNoRowsAffected(Operation op);
    }
    
    /**
     * Set the UI implementation that the interface will use to handle SQLException
     * thrown by the database connection and any warnings when the executed
     * SQL does not affect the expected number of rows.
     * @param ui The UI instance to use
     */
    
    public void   setUI(ResultSetTableClient.UI ui);
    
    /**
     * Return the UI implementation that the interface uses to handle SQLException
     * thrown by the database connection.
     * @return The UI instance in use
     */
    
    public UI   getUI();
        
    /**
     * Called to execute a non-query SQL statement.
     * @param sender The ResultSetTable sending the command, to follow the
     * standard Swing event model. Might be used to adjust the table
     * appearance or behavior.
     * @param op The operation being performed, so that the implementing class
     * can perform specialized processing.
     * @param sql The SQL statement to execute
     * @param parms Optional parameters that should be bound into the SQL
     * statement.
     * @param colIdx Column indexes corresponding to the parameters
     * @return The NextAction to take, e.g. RETRY if the user wants to retry
     */
    
    public NextAction   executeSQL(ResultSetTable sender, Operation op, String sql, Object[] parms, int[] colIdx);
    
    /**
     * Execute the refetch SQL statement used to return information about 
     * values modified in the database. An example of this is to return
     * defaults set for defaulted values, or to return timestamp or other
     * counter values.
     * @param sender The ResultSetTable sending the command, to follow the
     * standard Swing event model. Might be used to adjust the table
     * appearance or behavior.
     * @param op The operation being performed, so that the implementing class
     * can perform specialized processing.
     * @param sql The SQL statement to execute
     * @return The refetched column values.
     */
    
    public Object[] executeRefetchSQL(ResultSetTable sender, Operation op, String sql);
    
    /**
     * This method executes a runnable instance using one of the caller's
     * threads.
     * 
     * @param sender The ResultSetTable making the callback
     * @param run The runnable object with the callback logic.
     */
    public void         executeCallback(ResultSetTable sender, Runnable run);
    
    /**
     * Return true if the specified table is editable 
     */
    
    public boolean isTableEditable(String catalog, String schema, String table);
    
    
}  // ResultSetTableClient

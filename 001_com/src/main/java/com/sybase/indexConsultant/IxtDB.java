package com.sybase.indexConsultant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Iterator;

/**
 *  Utility class for communication with database.
**/
public abstract class IxtDB
{
    /**
     * A single shared statement is used by all the static query helpers. It must be set before any
     * of them runs. Result sets returned from it are closed when the statement runs its next
     * query.
     */
    static Statement _stmt = null;
    /**
     * This is kept as a string because it is concatenated directly into SQL text. It is null until
     * setMasterID or getNewMasterID has run.
     */
    static String _masterIDString;

    public static void setMasterID( long mid )
    {
    _masterIDString = String.valueOf(mid);
    }

    public static void setStatement( Statement stmt )
    {
    // Replacing the statement closes the previous one, unless it is the same object. An error from
    // that close is ignored.
    if ( _stmt != null && stmt != _stmt )
        {
        try
            {
            _stmt.close();
            }
        catch ( SQLException sqle )
            {
            }
        }
    _stmt = stmt;
    }

    public static Statement getStatement()
    {
    return _stmt;
    }

    /**
     *  Run a query that can be used to retrieve user tables for the local database and
     *  other strings that are used in the view of work load items/columns.
    **/
    public abstract ResultSet runTableQuery()
    throws SQLException;

    /**
     *  Run a query that can be used to retrieve the size of a table in pages
     *  from SYSTABLE.table_page_count plus SYSTABLE.ext_page_count.
    **/
    public static ResultSet runTableSizeQuery( long tableID )
    throws SQLException
    {
    String query = "select \"table_page_count\" + \"ext_page_count\" \"npages\" from "
        + "SYS.SYSTABLE"
        + " where table_id = " + tableID;

    return _stmt.executeQuery( query );
    }

    /**
     *  Run a query that can be used to retrieve physical indexes for a local database.
    **/
    public abstract ResultSet runPhysicalIndexesQuery()
    throws SQLException;

    /**
     *  Run a query that can be used to retrieve the virtual indexes of the local database.
     *
     *  @exception SQLException occurs in case of an error
    **/
    public static ResultSet runVirtualIndexesQuery()
    throws SQLException
    {
    return _stmt.executeQuery( "call dbo.sa_virtual_sysindex()" );
    }

    /**
     *  Estimate pages in a btree from the total table rows and leaf pages.
    **/
    public static int estimateNumberPages( int tableNPages, int indexNLeafPages, int indexFactor )
    {
        double averageRowsPerPage;
        int levelNumber, pageNumber = indexNLeafPages;
        int numberPages = 0;
        // A factor of 1 or no leaf pages returns the leaf count unchanged. This also avoids
        // dividing by zero.
        if (indexFactor == 1 || indexNLeafPages == 0) return pageNumber;

        averageRowsPerPage = tableNPages / indexNLeafPages;

        // With a fan-out of at most 1, the levels would never shrink, so only the leaves are
        // counted.
        if (averageRowsPerPage <= 1) return pageNumber;                                      // Just leaf pages

        for(levelNumber = 1; pageNumber > 1; levelNumber++)
            {
            numberPages += pageNumber;
            pageNumber = (int) (pageNumber / averageRowsPerPage);
            }
        return (int) (++numberPages * (indexFactor / (double) levelNumber));
    }

    /**
     *  Get the number of pages used by an index.
    **/
    public abstract int getPhysicalIndexStats( String indexNameURL )
    throws SQLException;

    /**
     * The version 9 query is tried first. Any SQLException from it falls through to the version 10
     * query.
     */
    public static int getNumberPhysicalIndexPages(Connection conn) throws SQLException {
        try {
        return IxtDBVersion9.getNumberPhysicalIndexPages(conn);
        }
        catch ( SQLException e ) {
        return IxtDBVersion10.getNumberPhysicalIndexPages(conn);
        }
    }


    /**
     *  Get the size of a page.
     *
     *  @exception SQLException occurs in case of an error
     **/
    public static int getPageSize( Connection conn )
    throws SQLException
    {
        Statement s = conn.createStatement();
        String strQuery = "SELECT db_property( 'PageSize' )";
        int value = 0;

        ResultSet rs = s.executeQuery( strQuery );
        // The first row is read without checking next(). The query always yields one row.
        rs.next();

        value = rs.getInt( 1 );

        rs.close();
        s.close();

        return value;
    }


    /**
     *  Get the total number of table pages, or -1 if none could be read.
     *
     *  @exception SQLException occurs in case of an error
     **/
    public static int getNumberTablePages( Connection conn )
    throws SQLException
    {
        Statement s = conn.createStatement();
        String query = "SELECT sum(table_page_count) FROM SYS.SYSTABLE";
        int columnCount = 0;

        ResultSet rs = s.executeQuery( query );

        // No row yields -1. A row whose sum is SQL NULL reads as 0 through getInt.
        if ( rs.next() )
        {
            columnCount = rs.getInt( 1 );
        }
        else
        {
            columnCount = -1;
        }

        rs.close();
        s.close();

        return columnCount;
    }


    /**
     *  Get the Id of the current tool connection
     *
     *  @exception SQLException occurs in case of an error
     */
    public static long getConnectionId( Connection conn )
    throws SQLException
    {
        Statement s = conn.createStatement();
        String query = "SELECT connection_property( 'Number' )";
        long rid = 0;

        ResultSet rs = s.executeQuery( query );
        rs.next();

        rid = rs.getLong( 1 );

        rs.close();
        s.close();

        return rid;
    }

    /**
     *  Make sure that the current user has the necessary permissions to use the
     *  Index Consultant.
     *  @exception SQLException occurs in case of an error
     */
    public abstract boolean runIndexConsultantPermissionCheck( Connection conn )
    throws SQLException;


    /**
     *  Check if the index consultant tables exist
     *  @exception SQLException occurs in case of an error
     */
    public abstract boolean runIndexConsultantTablesCheck( Connection conn )
    throws SQLException;


    /**
     *  Run a SQL script, committing before and after it.
     *  @exception SQLException occurs in case of an error
    **/
    public static void runScript( Connection conn, String script )
    throws SQLException
    {
    // The commit before the script keeps pending work out of the script's transaction. The commit
    // after it makes the script's effects permanent.
    conn.commit();
    Statement s = conn.createStatement();
    s.execute( script );
    conn.commit();
    }

    /**
     *   Run a query that can be used to retrieve columns and the sorting order of a physical
     *   index for a local database.
    **/
    public static ResultSet runPhysicalIndexColumnsQuery( long tableID, long indexID )
    throws SQLException
    {
    String query =
        "select column_id, if \"order\" = 'A' then 1 else -1 endif from SYS.SYSIXCOL"
        + " where table_id = " + Long.toString( tableID )
        + " and index_id = " + Long.toString( indexID )
        + " order by sequence";

    return _stmt.executeQuery( query );
    }

    /**
     *  Run a query that can be used to retrieve the columns and the sorting order of a virtual
     *  index of the local database.
     *
     *  @exception SQLException occurs in case of an error
    **/
    public static ResultSet runVirtualIndexColumnsQuery( long tableID, long indexID )
    throws SQLException
    {
    // The table and index IDs are not used. The procedure returns the columns of every virtual
    // index, and callers must filter the rows themselves.
    return _stmt.executeQuery( "call dbo.sa_virtual_sysixcol()" );
    }

    /**
     *  Run a query that can be used to retrieve the columns of a foreign key index
     *   from the local database.
    **/
    public static ResultSet runKeyIndexColumnsQuery( long tableID, long indexID )
    throws SQLException
    {
    String query =
        "select foreign_column_id, 1 " + " from SYS.SYSFKCOL"
        + " where foreign_table_id = " + Long.toString( tableID )
        + " and foreign_key_id = " + Long.toString( indexID )
        + " order by primary_column_id ";

    return _stmt.executeQuery( query );
    }


    /**
     *   Run a query that can be used to retrieve the columns of a work load item
     *   from the local database.
    **/
    public static ResultSet runColumnsQuery( long tableID )
    throws SQLException
    {
    String query =
        "select column_id, column_name, if pkey = 'Y' then 1 else 0 endif " + " from SYS.SYSCOLUMN"
        + " where table_id = " + Long.toString( tableID )
        + " order by column_id";

    return _stmt.executeQuery( query );
    }

    /**
     *  Run a query that can be used to retrieve the queries of the work load items.
    **/
    public abstract ResultSet runQueriesQuery()
    throws SQLException;

    /**
     *  Run a query that can be used to retrieve the work load items
    **/
    public abstract ResultSet runWorkloadQuery()
    throws SQLException;


    /**
     *  Run a query that can be used to retrieve the configurations from the repository database.
    **/
    public static ResultSet runConfigurationsQuery( int phaseID, long textID )
    throws SQLException
    {
    String query =
        "select distinct qi.index_id, qi.table_id, num_pages, qp.current_score, is_clustered, "
        + "cluster_score, is_virtual "
        + "from dbo.ix_consultant_query_phase qp "
        + " natural join dbo.ix_consultant_query_index qi "
        + " natural join dbo.ix_consultant_index i "
        + " left outer join SYS.SYSINDEX s "
        + " on s.table_id = qi.table_id "
        + " and s.index_id = qi.index_id "
        + " where qi.phase_id = " + Integer.toString( phaseID )
        + " and qi.text_id = " + Long.toString( textID )
        + " and qi.master_id = " + _masterIDString;

    return _stmt.executeQuery( query );
    }


    /**
     *  Run a query that can be used to retrieve a physical or virtual index from the repository
     *  database.
    **/
    public static ResultSet runIndexColumnsQuery( int phaseID, long tableID, long indexID )
    throws SQLException
    {
    // The column order is mapped to a number: 'A' becomes 1, 'I' becomes 0, and any other value
    // becomes -1.
    String query = "select column_id, if column_order = 'A' then 1 "
        + " else if column_order = 'I' then 0 else -1 endif endif"
        + " from dbo.ix_consultant_ixcol i "
        + " where phase_id = " + Integer.toString( phaseID )
        + " and i.table_id = " + Long.toString( tableID )
        + " and index_id = " + Long.toString( indexID )
        + " and master_id = " + _masterIDString
        + " order by sequence";

    return _stmt.executeQuery( query );
    }


    /**
     *  Runs the query to retrieve the affected columns of a work load item.
     *
     *  @exception SQLException occurs in case of an error
     */
    public abstract ResultSet runAffectedColumnsQuery()
    throws SQLException;


    /**
     *  Run a query that can be used to retrieve messages form the repository database.
     *  @return the result set containing the messages
     *  @exception SQLException occurs in case of an error
    **/
    public static ResultSet runLogQuery()
    throws SQLException
    {
    String query =
        "select message_time, phase_id, workload_id, msg_type, sql_code, log_message"
        + " from dbo.ix_consultant_log"
        + " where msg_type != 'DEBUG'"
        + " and master_id = " + _masterIDString
        + " order by message_time";

    return _stmt.executeQuery( query );
    }


    /**
     *  Runs a statement that discards the specified work load items.
     *
     *  @exception SQLException occurs in case of an error
     */
    public abstract void runDiscardWorkloadItemsStatement( Iterator<IxtQuery> workloadItems )
    throws SQLException;


    /**
     *  Run a statement that starts the Index Consultant advisor.
     *  @exception SQLException occurs in case of an error
     *  @param masterID the master ID for this run.
     */
    public static void runRecommendIndexesStatement( long masterID, int phaseID, boolean clusProc, boolean noAnalyze )
    throws SQLException
    {
    String clusterParam = "0", virtIndxParam = "0";

    if ( clusProc )
        {
        clusterParam = "1";
        }
    if ( noAnalyze )
        {
        virtIndxParam = "1";
        }

    String stmt = "call dbo.sa_recommend_indexes( " + Long.toString( masterID ) + ", "
        + Integer.toString( phaseID ) + ", " + clusterParam + ", "
        + virtIndxParam + " )";

    debug("Executing: " + stmt);
    _stmt.execute( stmt );
    }


    /**
     *  Run the truncate statement for a specific tool analysis
     *  @exception SQLException occurs in case of an error
     */
    public static void runTruncateStatement()
    throws SQLException
    {
    _stmt.execute( "call dbo.sa_remove_index_consultant_analysis( " + _masterIDString + ")" );
    }


    /**
     *  Run the statement that stops the index consultant
     *  @exception SQLException occurs in case of an error
     */
    public static void runStopIndexTuningStatement()
    throws SQLException
    {
    _stmt.execute( "call dbo.sa_stop_index_consultant()" );
    }


    /**
     *  Runs the procedure to disable an index.
     *
     */
    public static void runDisableIndexStatement( String tableOwner, String tableName, String indexName )
    throws SQLException
    {
    // A prepared statement is used so that the names are passed as parameters rather than spliced
    // into the SQL. It is closed even on failure.
    PreparedStatement ps = _stmt.getConnection().prepareStatement( "call dbo.sa_disable_index( ?, ?, ? )" );
    try
        {
        ps.setString( 1, tableOwner );
        ps.setString( 2, tableName );
        ps.setString( 3, indexName );
        ps.execute();
        }
    finally
        {
        ps.close();
        }
    }

    /**
     *  Run an update which sets the tool_total_benefit and tool_update_cost for a physical or virtual index,
     *  optionally setting is_clustered = 2.
     *
     *  @exception SQLException occurs in case of an error
     */
    public static void runUpdateIndexTable( int phaseID, long tableID, long indexID, boolean clusterID,
                                            double benefit, double cost )
    throws SQLException
    {
        String stmt, clusterString = "";
        if ( clusterID )
        {
            // A clustered index is flagged by writing is_clustered = 2. The relative benefit is
            // reset to 1 here and is later overwritten by runRelativeBenefitUpdateIndexTable.
            clusterString = ", is_clustered = 2";
        }

        stmt = "update dbo.ix_consultant_index set tool_total_benefit = "
            + Double.toString( benefit ) + ", tool_update_cost = " + Double.toString( cost )
            + ", tool_relative_benefit = 1"
            + clusterString
            + " where master_id = " + _masterIDString
            + " and phase_id = " + Integer.toString( phaseID )
            + " and table_id = " + Long.toString( tableID )
            + " and index_id = " + Long.toString( indexID );

        _stmt.execute( stmt );
        _stmt.getConnection().commit();
    }


    /**
     *  Run an update to set the relative benefit after the cost benefit analysis.
     *
     *  @exception SQLException occurs in case of an error
     */
    public static void runRelativeBenefitUpdateIndexTable( int phaseID, long tableID, long indexID,
    double relBenefit )
    throws SQLException
    {
    String stmt;
    stmt = "update dbo.ix_consultant_index set tool_relative_benefit = "
        + Double.toString( relBenefit )
        + " where master_id = " + _masterIDString
        + " and phase_id = " + Integer.toString( phaseID )
        + " and table_id = " + Long.toString( tableID )
        + " and index_id = " + Long.toString( indexID );

    _stmt.execute( stmt );
    _stmt.getConnection().commit();
    }

    /**
     *  Return the string value of a result set column. Leading and trailing blanks are removed
     *  from CHAR columns. Return an empty string if value is NULL.
    **/
    public static String getColumnString( ResultSet rs, int columnNumber )
    throws SQLException
    {
    String returnValue = rs.getString( columnNumber );

    if ( returnValue != null )
        {
        ResultSetMetaData rsmd = rs.getMetaData();
        // Trimming applies only to CHAR columns, or to every column when no metadata is available.
        // VARCHAR values keep their blanks.
        if ( rsmd == null || rsmd.getColumnType( columnNumber ) == Types.CHAR )
            {
            returnValue = returnValue.trim();
            }
        }
    else
        {
        returnValue = "";
        }

    return returnValue;
    }

    /**
     *  Get a new master ID for this analysis.
     *  @exception SQLException occurs in case of an error
     */
    public static long getNewMasterID( String analysisName )
    throws SQLException
    {
    PreparedStatement ps = _stmt.getConnection().prepareStatement( "call dbo.sa_add_index_consultant_analysis(?)" );
    try
        {
        ps.setString( 1, analysisName );
        ResultSet rs = null;
        rs = ps.executeQuery();
        rs.next();
        // The string form of the master ID is stored for later SQL text. The returned long is read
        // with getInt, so it only matches values that fit in an int.
        _masterIDString = rs.getString( 1 );
        long masterID = rs.getInt( 1 );
        rs.close();
        return masterID;
        }
    finally
        {
        ps.close();
        }
    }

    /** Inserts a message with the information specified into the tool's log
     *  @throws SQLException if an error occurs
     */
    public static void putMessage( int phaseID, String messageType, String messageText )
    throws SQLException
    {
    // The inserted values are: two defaults, the master ID, the phase, 0, the message type, 0 and
    // the text. They are matched by position to the log table's column order.
    String stmt = "insert into dbo.ix_consultant_log values ( "
        + "default, "
        + "default, "
        + _masterIDString + ", "
        + Integer.toString( phaseID ) + ", "
        + "0, "
        + "?, "
        + "0, "
        + "? )";

    PreparedStatement ps = _stmt.getConnection().prepareStatement( stmt );
    try
        {
        ps.setString( 1, messageType );
        ps.setString( 2, messageText );
        ps.execute();
        }
    finally
        {
        ps.close();
        }
    // Every message is committed at once, which also commits any other pending work on this
    // connection.
    _stmt.execute( "commit" );
    }


    /**
     *  Writes a debug message to the tool's log.
     */
    public static void debug( String message )
    throws SQLException
    {
    // Debug entries are written to the log but are filtered out by runLogQuery. Any failure to
    // write them is passed on to the caller, so a debug call can make runRecommendIndexesStatement
    // throw before it executes.
    putMessage( 0, "DEBUG", message );
    }

}

/*
 * Copies the single result set left by the connection's last statement into a table of another
 * database reached through a plugin connection string, one INSERT per row. export chooses the
 * plugin and runs an exporter on the connection's worker thread. run then connects, reads the
 * destination's type list and capability flags, maps each source column to a destination type,
 * finds or creates the table, prepares a parameterized INSERT and loops over the rows. The steps
 * share instance fields, chiefly _retcode, which starts true, is cleared by any failure and
 * decides in disconnect whether the work is committed.
 */
package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.resultSetTable.LongBinaryValue;
import com.sybase.resultSetTable.ScrollableResultSet;
import com.sybase.util.Platform;
import com.sybase.util.win32.Registry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

/**
 * ODBCExporter is a class that exports the last result set of an OUTPUT
 *   statement to an ODBC or JDBC database.
 * 
 * It first finds the data types of the columns in the local result set
 *   and then attempts to find an equivalent data type in the remote database.
 * If the destination table doesn't exist, then it is created if requested.
 * 
 */
class ODBCExporter implements Runnable
{

    /**
     * Returns true only when the worker run left _retcode true; every failure reason is appended
     * to errorMessages for the caller. Checked exceptions from the worker call leave the result
     * false, while runtime exceptions are rethrown before destroy runs.
     */
    static boolean export(ISQLConnectionImpl conn,
                                 ISQLPlugin plugin,
                                 String connectionString,
                                 String catalog,
                                 String owner,
                                 String table,
                                 boolean createTable,
                                 Vector<String> errorMessages)
    {
        boolean retval = false;
        ISQLResultSet[] resultSets = OutputStatement.getResultSetsForLastStatement(conn);
        if (resultSets == null)
        {
            errorMessages.add(ISQLResource.getISQLString(
                ErrorMessages.getName(),
                "Could not execute OUTPUT statement because no result set was available."));
            return false;
        }
        // One result set maps to one destination table, so a statement that produced several
        // result sets is rejected.
        if (resultSets.length > 1)
        {
            errorMessages.add(ISQLResource.getISQLString(ErrorMessages.getName(), "OUTPUT_FAILED_TOO_MANY_RESULTS"));
            return false;
        }
        // Plugin choice order: the caller's plugin, then one matched from the connection string's
        // DRIVER, DSN or <HOST> entry, then the source connection's own plugin.
        if (plugin == null)
        {
            plugin = ODBCExporter.getPluginFromConnectionString(connectionString);
            if (plugin == null)
                plugin = conn.getPlugin();
        }
        ODBCExporter exporter = new ODBCExporter(conn, resultSets[0], plugin,
                                                    connectionString, catalog,
                                                    owner, table, createTable,
                                                    errorMessages);
        try {
            // _retcode must be true before run starts, because run only ever clears it and
            // disconnect commits only while it is still true; the result is read from it once the
            // worker call returns.
            exporter._retcode = true;
            exporter.setImporterActive(true);
            conn.executeOnWorkerThread(exporter, true);
            exporter.setImporterActive(false);
            retval = exporter._retcode;
        }
        catch(Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
        }
        // Drops references to the source connection, result set and message list; the destination
        // connection is closed inside run.
        exporter.destroy();
        return retval;
    }
    
    /**
     * A DRIVER entry wins over DSN, which wins over a <HOST>= entry. DRIVER and DSN keys are found
     * case-insensitively, and their value keeps its original case and ends at the next ';' or the
     * end of the string, so "DSN=x;Driver=Foo;UID=a" yields driver name "Foo". Returns null when
     * the string is null or no entry leads to a plugin.
     */
    static ISQLPlugin getPluginFromConnectionString(String connectionString)
    {
        ISQLPlugin plugin = null;
        if (connectionString != null)
        {
            int driverPos = connectionString.toLowerCase().indexOf("driver=");
            if (driverPos != -1)
            {
                String driverName = connectionString.substring(driverPos + "driver=".length());
                int semiPos = driverName.indexOf(';');
                if (semiPos != -1)
                    driverName = driverName.substring(0, semiPos);
                plugin = PluginMgr.getPluginForODBCDriver(driverName);
            }
            else
            {
                int dsnPos = connectionString.toLowerCase().indexOf("dsn=");
                if (dsnPos != -1)
                {
                    String dsn = connectionString.substring(dsnPos + "dsn=".length());
                    int semiPos = dsn.indexOf(';');
                    if (semiPos != -1)
                        dsn = dsn.substring(0, semiPos);
                    plugin = PluginMgr.getPluginForODBCDSN(dsn);
                }
                else
                {
                    // This key is matched case-sensitively and selects the ASE plugin by name
                    // without reading the value.
                    int hostPos = connectionString.indexOf("<HOST>=");
                    if (hostPos != -1)
                        plugin = PluginMgr.getPlugin("ASE");
                }
            }
        }
        return plugin;
    }

    /**
     * Source-side connection, used to find the GUI frame and IO and to re-execute the result set
     * when needed.
     */
    private ISQLConnectionImpl _connection;
    private ISQLResultSet _resultSet;
    private ISQLPlugin _plugin;
    private String _connectionString;
    private String _dstCatalog;
    private String _dstOwner;
    private String _dstTable;
    /**
     * Whether run may issue CREATE TABLE when the destination table is missing.
     */
    private boolean    _createTable = true;
    
    private Vector<String> _errorMessages;
    private boolean    _retcode;
    /**
     * Destination connection opened by connect and closed and nulled by disconnect; every
     * destination step runs between those two calls.
     */
    private Connection _odbcConnection;
    /**
     * Message from a failed connect, written by run in place of any export.
     */
    private String     _failedConnectionMessage;
    /**
     * Parameterized INSERT prepared once per export and reused for every row; closed by
     * closePreparedStatement after the row loop.
     */
    private PreparedStatement _insertStatement;
    /**
     * Cleared by moveSomeData when the next row index doesn't exist; keepGoing returns it to end
     * the loop.
     */
    private boolean    _moreData = true;
    /**
     * Row index in the source: -1 before the first row and advanced before each attempt, so when
     * rows run out it equals the number read. With three rows, indices 0, 1 and 2 are inserted and
     * index 3 ends the loop with the value 3.
     */
    private int        _rowNumber = -1;
    /**
     * Destination types from the driver's getTypeInfo, in the driver's order; getBestDataTypeIndex
     * returns indexes into this list and _dstColumnTypes stores them.
     */
    private ArrayList<DataTypeMetaData> _dataTypes;
    /* index into _dataTypes for each column (or -1 if none) */
    private int[]      _dstColumnTypes;
    
  /**
   * Product name from the destination metadata, or empty when the driver can't report it; compared
   * exactly against fixed product strings to switch type mapping, parameter markers and DDL
   * details.
   */
  private String _databaseProductName;

    /** Quote string for destination table identifiers */
  private String _quoteString = "";
    
  /** Maximum length of a column name, as reported by the destination
   *  database's DatabaseMetaData. */
  private int _maxColumnNameLength;
    
    /** Whether or not the destination database supports catalog names
     *   when manipulating data (UPDATE/INSERT/DELETE/SELECT).
     * See DatabaseMetaData.supportsCatalogsInDataManipulation
     */
    private boolean _supportsCatalogsInDataManipulation = false;

    /** Whether or not the destination database supports schema names
     *   when manipulating data (UPDATE/INSERT/DELETE/SELECT).
     * See DatabaseMetaData.supportsSchemasInDataManipulation
     */
    private boolean _supportsSchemasInDataManipulation = false;
    
    /** Whether or not the destination database supports catalog names
     *   when creating tables (CREATE TABLE).
     * See DatabaseMetaData.supportsCatalogsInTableDefinitions
     */
    private boolean _supportsCatalogsInTableDefinitions = false;

    /** Whether or not the destination database supports schema names
     *   when creating tables (CREATE TABLE).
     * See DatabaseMetaData.supportsSchemasInTableDefinitions
     */
    private boolean _supportsSchemasInTableDefinitions = false;

    /**
     * Only stores the arguments; nothing is opened until run calls connect.
     */
    private ODBCExporter(ISQLConnectionImpl conn,
                        ISQLResultSet resultSet,
                        ISQLPlugin plugin,
                        String connectionString,
                        String catalog,
                        String owner,
                        String table,
                        boolean createTable,
                        Vector<String> errorMessages)
    {
        _connection       = conn;
        _resultSet        = resultSet;
        _plugin           = plugin;
        _connectionString = connectionString;
        _dstCatalog       = catalog;
        _dstOwner         = owner;
        _dstTable         = table;
        _createTable      = createTable;
        _errorMessages    = errorMessages;
    }
    
    
    private void destroy()
    {
        _connection    = null;
        _resultSet     = null;
        _errorMessages = null;
    }

    /**
     * Acts only in GUI mode and only when a frame is found for the source connection.
     */
    private void setImporterActive(boolean active)
    {
        if (isql.options.useGUI)
        {
            ParentFrame frame = WindowManager.findFrameByConnection(_connection);
            if (frame != null)
            {
                frame.setOutputStatementInProgress(active);
            }
        }
    }

    /** Run Method (for Runnable interface) */
    public void run()
    {
      // Time of the last progress message; starting at 0 makes the first row always report.
      long lastProgressUpdate = 0L;
      UnbufferedISQLResultSet urs = null;

      IO io = isql.getIO(_connection);
        // Nothing else runs unless the destination connection and its metadata were obtained.
        if (connect())
        {
            ISQLResultSet rs;
            boolean destroyResultSet;

            // If the result set can't be exported as it is, re-execute it
            //    into an unbuffered copy that is closed afterwards.
            if (OutputStatement.canExportResultSetAsIs(_resultSet) == false)
            {
                try {
                    // The unbuffered copy re-reads the rows; destroyResultSet records that this
                    // copy must be closed here afterwards.
                    rs = new UnbufferedISQLResultSet(_resultSet, _connection);
                    destroyResultSet = true;
                }
                catch(SQLException e) {
                    _errorMessages.add(ISQLResource.getFormattedString(
                        ErrorMessages.getName(),
                        "OUTPUT_STATEMENT_REEXECUTE_FAILED",
                        isql.formatSQLExceptionMessage(e)));
                    _retcode = false;
                    disconnect();
                    return;
                }
            }
            else
            {
                rs = _resultSet;
                destroyResultSet = false;
            }
            

            final int nColumns = rs.getColumnCount();
            // Types must be loaded before columns are mapped; an empty list means nothing can be
            // mapped, so the export stops.
            _dataTypes = getDataTypes();
            if (_dataTypes.size() == 0)
            {
                _errorMessages.add(ISQLResource.getISQLString(
                    ErrorMessages.getName(),
                    "ODBC_EXPORT_CANT_DESCRIBE_TYPES"));
                _retcode = false;
                disconnect();
                return;
            }
            
            // Each source column gets the index of its chosen destination type; one unmappable
            // column aborts the whole export before the table is touched.
            _dstColumnTypes = new int[nColumns];
            for (int i = 0; i < nColumns; ++i)
            {
                _dstColumnTypes[i] = getBestDataTypeIndex(i);
                if (_dstColumnTypes[i] == -1)
                {
                    _errorMessages.add(ISQLResource.getFormattedString(
                        ErrorMessages.getName(),
                        "ODBC_EXPORT_CANT_MAP_TYPE",
                        _resultSet.getColumnTypeName(i)));
                    _retcode = false;
                    disconnect();
                    return;
                }
            }
            
            boolean tableExists;
            io.writeln(ISQLResource.getFormattedString(
                GeneralResources.getName(),
                "Exporting data to \"{0}\"", _dstTable), 0);

            // Only an error that destinationTableExists rethrows lands here; its other probe
            // failures are read as a missing table.
            try {
                tableExists = destinationTableExists();
            }
            catch(SQLException e) {
                // Unrecoverable error - give up
                _errorMessages.add(ISQLResource.getFormattedString(
                    ErrorMessages.getName(),
                    "TABLE_CANNOT_BE_USED_FOR_EXPORTING",
                    _dstTable, isql.formatSQLExceptionMessage(e)));
                disconnect();
                _retcode = false;
                return;
            }
            
            
            if (tableExists == false)
            {
                if (_createTable)
                {
                    // CREATE TABLE runs with autocommit on so the new table is committed by
                    // itself, then autocommit is turned back off if it was off. If reading the
                    // setting throws, autocommit stays false here and is set to false afterwards.
                    boolean autocommit = false;
                    try {
                        autocommit = _odbcConnection.getAutoCommit();
                        if (autocommit == false)
                            _odbcConnection.setAutoCommit(true);
                    }
                    catch(SQLException e) {
                    }
                    tableExists = createDestinationTable();
                    if (autocommit == false)
                    {
                        try {
                            _odbcConnection.setAutoCommit(false);
                        }
                        catch(SQLException e) {
                        }
                    }
                }
                else
                {
                    io.writeln(ISQLResource.getFormattedString(
                        ErrorMessages.getName(),
                        "ODBC_EXPORT_DST_TABLE_DOES_NOT_EXIST",
                        _dstTable), 2);
                    // With no table and no creation allowed, no rows are copied; the count moves
                    // from -1 to 0 so the final message reports zero rows, and _retcode stays
                    // true.
                    _rowNumber = 0;
                }
            }
            
            // Rows are copied one at a time.
            if (tableExists && prepareInsertStatement())
            {
                // moveSomeData returns false only when a row fails; running out of rows is
                // detected by keepGoing through _moreData.
                while (moveSomeData(rs))
                {
                    long newProgressUpdate = System.currentTimeMillis();
                    // Progress appears at most every 750 ms: a message at the first row, none for
                    // a row 400 ms later, another for a row 800 ms after the first.
                    if ((newProgressUpdate - lastProgressUpdate) >= 750L)
                    {
                        io.showProgress(ISQLResource.getFormattedString(
                            GeneralResources.getName(),
                            "Writing row {0}", Integer.toString(_rowNumber)), -1);
                        lastProgressUpdate = newProgressUpdate;
                    }
                    
                    // A GUI cancel breaks the loop with _retcode still true, so rows already
                    // inserted are committed by disconnect.
                    if (keepGoing() == false)
                        break;
                }
                closePreparedStatement();
            }
            
            // Only the re-executed copy is closed; the original result set is left open.
            if (destroyResultSet == true)
                rs.close();
            
            // Commits before closing only if _retcode is still true.
            disconnect();

            if (_retcode)
            {
                String msg = ISQLResource.getFormattedString(
                    GeneralResources.getName(),
                    "{0} rows written", Integer.toString(_rowNumber), _dstTable);
                io.showProgress(msg, -1);
                io.writeln(msg, 0);
            } else {
                // On failure the progress area is cleared instead of showing a count.
                isql.getIO(rs.getConnection()).showProgress("", -1);
            }
        }
        else
        {
            // A failed connect writes the stored message at level 2, the same level used for the
            // missing-table notice.
            io.writeln(_failedConnectionMessage, 2);
            _retcode = false;
        }
    }
  
      
    /*
     * Assumes that:
     *  (1) the order of the columns is unchanged
     *  (2) the data types are the same
     */
  private boolean prepareInsertStatement()
    {
        // Builds INSERT INTO name (cols) VALUES (markers) with one marker per source column in
        // source order. On Oracle, DATE, TIME and TIMESTAMP columns get a to_date wrapper whose
        // mask matches the strings moveSomeData makes; two columns with the second of type DATE
        // give "VALUES (?,to_date(?,'yyyy-mm-dd'))".
        StringBuilder sb = new StringBuilder(256);
        sb.append("INSERT INTO ");
        // Uses the data-manipulation catalog and schema flags, which can differ from those used
        // for CREATE TABLE.
        sb.append(quoteOwnerAndTableName(false));
        int ncolumns = _resultSet.getColumnCount();
        sb.append(" (");
        for (int i = 0; i < ncolumns; ++i)
        {
            if (i != 0)
                sb.append(',');
            sb.append(quoteIdentifier(_resultSet.getColumnName(i)));
        }
        sb.append(") ");
      sb.append("VALUES (");
      for (int i = 0; i < ncolumns; ++i)
        {
        if (i != 0) {
              sb.append(",");
        }
        // Checks the source column's SQL type, not the mapped destination type.
        if (_databaseProductName.equals("Oracle"))
        {
          switch (_resultSet.getColumnSQLType(i))
          {
            case Types.DATE:
              sb.append("to_date(?,'yyyy-mm-dd')");
              break;
            case Types.TIME:
              sb.append("to_date(?,'hh24:mi:ss')");
              break;
            case Types.TIMESTAMP:
              sb.append("to_date(?,'yyyy-mm-dd hh24:mi:ss')");
              break;
            default:
              sb.append('?');
          }
        }
        else
        {
            sb.append('?');
        }
      }
      sb.append(")");
      String sql = sb.toString();
        boolean success;
      try {
            // A prepare failure records the driver message and clears _retcode, so run skips the
            // row loop.
            _insertStatement = _odbcConnection.prepareStatement(sql);
            success = true;
        }
      catch (SQLException e) {
            _errorMessages.add(e.getLocalizedMessage());
            _retcode = false;
            success = false;
      }
        return success;
    }
    
  /**
   * Does nothing when no statement was prepared; close errors are ignored and the field is cleared
   * so a second call does nothing.
   */
  private void closePreparedStatement()
    {
        if (_insertStatement != null)
        {
            try {
                _insertStatement.close();
            }
          catch (SQLException e) {
            }
            _insertStatement = null;
        }
    }

    /**
     * Returns _moreData, except in GUI mode when the frame for the source connection has interrupt
     * 1 requested: the request is cleared, progress is cleared, a cancellation message is written
     * and false is returned.
     */
    private boolean keepGoing()
    {
        boolean keepGoing = _moreData;
        if (keepGoing && isql.options.useGUI)
        {
            ParentFrame frame = WindowManager.findFrameByConnection(_connection);
            if (frame != null)
            {
                if (frame.isInterruptRequested(1))
                {
                    frame.clearInterrupt(1);
                    keepGoing = false;
                    isql.getIO(_connection).showProgress(null, -1);
                    isql.getIO(_connection).writeln(
                    ISQLResource.getISQLString(ErrorMessages.getName(),
                                               "Operation was cancelled"),
                    0);
                }
            }
        }
        return keepGoing;
    }
    
    /**
     * Advances _rowNumber and, if that row exists, binds each value to its 1-based parameter and
     * executes the INSERT. A missing row clears _moreData and still returns true. It returns false
     * only after an SQLException, having queued a row message, the failing column's name when
     * binding failed, and every chained exception message.
     */
    private boolean moveSomeData(ISQLResultSet rs) {
        // Holds the column being bound so the catch block can name it.
        int column = 0;
        boolean success = true;
        try {
            int ncolumns = rs.getColumnCount();
            ++_rowNumber;
            if (rs.rowExists(_rowNumber))
            {
                for (column = 0; column < ncolumns; ++column)
                {
                    int insertColumnIndex = column; 
                    // SQL type of the mapped destination type, used for setNull and for the Excel
                    // date and time handling.
                    int sqlType = _dataTypes.get(_dstColumnTypes[column]).getSQLType();
                    Object value = rs.getValueAt(_rowNumber, column);
                    if (value != null)
                    {
                        if (_databaseProductName.equals("Oracle"))
                        {
                          // Date, Time and Timestamp values become strings for the to_date
                          // markers: dates as yyyy-mm-dd, times as hh:mm:ss on a 24-hour clock,
                          // timestamps as both joined by a space. Calendar months are 0-based,
                          // hence the +1; hour 7, minute 5, second 9 becomes "07:05:09", and
                          // fractional seconds are dropped.
                          if (value instanceof Date || value instanceof Time || value instanceof Timestamp)
                          {
                            // Splits the value into fields in the default time zone.
                            Calendar cal = Calendar.getInstance();
                            cal.setTime((java.util.Date) value);
                            StringBuilder sb = new StringBuilder();
                            if (value instanceof Date || value instanceof Timestamp)
                            {
                              int d;
                              d = cal.get(Calendar.YEAR);
                              // Pads the year to four digits, so year 5 becomes "0005".
                              if (d < 1000) sb.append('0');
                              if (d < 100) sb.append('0');
                              if (d < 10) sb.append('0');
                              sb.append(Integer.toString(d));
                              sb.append('-');
                              d = cal.get(Calendar.MONTH) + 1;
                              if (d < 10) sb.append('0');
                              sb.append(Integer.toString(d));
                              sb.append('-');
                              d = cal.get(Calendar.DATE);
                              if (d < 10) sb.append('0');
                              sb.append(Integer.toString(d));
                            }
                            if (value instanceof Timestamp) sb.append(' ');
                            if (value instanceof Time || value instanceof Timestamp)
                            {
                              int d;
                              d = cal.get(Calendar.HOUR_OF_DAY);
                              if (d < 10) sb.append('0');
                              sb.append(Integer.toString(d));
                              sb.append(':');
                              d = cal.get(Calendar.MINUTE);
                              if (d < 10) sb.append('0');
                              sb.append(Integer.toString(d));
                              sb.append(':');
                              d = cal.get(Calendar.SECOND);
                              if (d < 10) sb.append('0');
                              sb.append(Integer.toString(d));
                            }
                            
                            value = sb.toString();
                          }
                        }
                        // Runs after the Oracle step; both compare the whole product name, so at
                        // most one of them changes a value.
                        if (_databaseProductName.equals("EXCEL"))
                        {
                            /* Decimal numbers are passed as strings using the user's
                               decimal separator; date and time values are passed as strings. */
                            
                            if (Platform.isWindows() && Registry.isInstalled() && 
                                (   value instanceof BigDecimal || 
                                    value instanceof Double ||
                                    value instanceof Float)) 
                            {
                                String dec_value = value.toString();
                                String dec_sep = Registry.getValue(
                                        1, 
                                        "Control Panel\\International", 
                                        "sDecimal");
                                char system_dec_sep = java.text.DecimalFormatSymbols.getInstance().getDecimalSeparator();
                                
                                // Replaces only when the registry separator is non-empty, differs
                                // from the JVM locale's separator, and that separator occurs in
                                // the text; with registry "," and locale '.', "3.25" becomes
                                // "3,25".
                                if (dec_sep != null && 
                                    !dec_sep.isEmpty() &&
                                    dec_sep.charAt(0) != system_dec_sep && 
                                    dec_value.indexOf(system_dec_sep) != -1)
                                {
                                    // swap the system dec sep with the registry sep
                                    dec_value = dec_value.replace(new String(new char[] {system_dec_sep} ), dec_sep);
                                }
                                value = dec_value;
                            } else {
                                // Otherwise any value bound for a DATE, TIME or TIMESTAMP
                                // destination type is sent as its toString text.
                                if (sqlType == Types.TIME || 
                                    sqlType == Types.DATE || 
                                    sqlType == Types.TIMESTAMP)
                                {
                                    value = value.toString();
                                }
                            }
                        }
                        
                        // The setter is chosen by the value's Java class, tried in this order;
                        // anything unmatched is bound as its toString text.
                        if (value instanceof byte[])
                        {
                            _insertStatement.setBytes(insertColumnIndex+1, (byte[])value);
                        }
                        else if (value instanceof java.io.ByteArrayInputStream)
                        {
                            try {
                                ByteArrayInputStream bs = (ByteArrayInputStream)value;
                                // Reads what the stream reports as available and trims the array
                                // if read returns fewer bytes; I/O and memory failures are
                                // rethrown as SQLException so the row is reported like any other
                                // binding error.
                                byte[] barray = new byte[bs.available()];
                                int ncopied = bs.read(barray);
                                if (ncopied != barray.length) {
                                    byte[] newbarray = new byte[ncopied];
                                    System.arraycopy(barray, 0, newbarray, 0, ncopied);
                                    barray = newbarray;
                                }
                                _insertStatement.setBytes(insertColumnIndex+1, barray);
                            }
                            catch(IOException e) {
                                SQLException sqle = new SQLException(e);
                                throw sqle;
                            }
                            catch(OutOfMemoryError e) {
                                SQLException sqle = new SQLException(e);
                                throw sqle;
                            }
                        }
                        else if (value instanceof LongBinaryValue)
                        {
                            // Binds the bytes from getTruncatedValue rather than the value object.
                            _insertStatement.setBytes(insertColumnIndex+1,
                                ((LongBinaryValue) value).getTruncatedValue());
                        }
                        else if (value instanceof Boolean)
                        {
                            _insertStatement.setBoolean(insertColumnIndex+1, ((Boolean) value).booleanValue());
                        }
                        else if (value instanceof Integer)
                        {
                            _insertStatement.setInt(insertColumnIndex+1, ((Integer) value).intValue());
                        }
                        else if (value instanceof Short)
                        {
                            _insertStatement.setShort(insertColumnIndex+1, ((Short) value).shortValue());
                        }
                        else if (value instanceof Long)
                        {
                            // Excel receives long integers as text.
                            if (_databaseProductName.equals("EXCEL"))
                            {
                                /* Excel: pass the value as a string */
                                 _insertStatement.setString(insertColumnIndex+1, value.toString());
                            }
                            else
                            {
                                _insertStatement.setLong(insertColumnIndex+1, ((Long) value).longValue());
                            }
                        }
                        else if (value instanceof Double)
                        {
                            _insertStatement.setDouble(insertColumnIndex+1, ((Double) value).doubleValue());
                        }
                        else if (value instanceof BigDecimal)
                        {
                            _insertStatement.setBigDecimal(insertColumnIndex+1, ((BigDecimal) value));
                        }
                        else if (value instanceof Float)
                        {
                            if (_databaseProductName.equals("EXCEL"))
                            {
                                /* Excel: pass the value as a BigDecimal */
                                
                                 BigDecimal num = new BigDecimal(value.toString());
                                 _insertStatement.setBigDecimal(insertColumnIndex+1, num);
                            }
                            else
                            {
                                _insertStatement.setFloat(insertColumnIndex+1, ((Float) value).floatValue());
                            }
                        }
                        else if (value instanceof Date)
                        {
                            _insertStatement.setDate(insertColumnIndex+1, (Date) value);
                        }
                        else if (value instanceof Time)
                        {
                            _insertStatement.setTime(insertColumnIndex+1, (Time) value);
                        }
                        else if (value instanceof Timestamp)
                        {
                            _insertStatement.setTimestamp(insertColumnIndex+1, (Timestamp) value);
                        }
                        else 
                        {
                            _insertStatement.setString(insertColumnIndex+1, value.toString());
                        }
                    }
                    else
                    {
                        // Nulls are bound with the mapped destination SQL type.
                        _insertStatement.setNull(insertColumnIndex+1, sqlType);
                    }
                }
                // From here a failure is an execution error, so no column name is added to the
                // message.
                column = -1;
                // An update count of 0 is not treated as a failure; the row is still counted.
                if (_insertStatement.executeUpdate() == 0) {
                    /*
                     * No error was raised, but no row was inserted either.
                     */
                }
            }
            else
            {
                // Still returns true; the loop ends through keepGoing reading _moreData.
                _moreData = false;
            }
        }
        catch(SQLException e) {
            String msg =
                ISQLResource.getFormattedString(ErrorMessages.getName(),
                    "ODBC_EXPORT_COULD_NOT_INSERT_ROW", Integer.toString(_rowNumber));
            // Adds the column name only when binding, not execution, failed.
            if (column >= 0)
                msg += ISQLResource.getFormattedString(ErrorMessages.getName(),
                    "ODBC_EXPORT_DATA_NOT_ALLOWED", _resultSet.getColumnName(column));
            _errorMessages.add(msg);
            
            SQLException e2 = e;
            // Walks the whole chained SQLException list, adding each message in order.
            do {
                _errorMessages.add(e2.getLocalizedMessage());
                e2 = e2.getNextException();
            } while (e2 != null);
            _retcode = false;
            success = false;
        }
        
        return success;
    }

    /**
     * @param tableDefinition Some destination database support catalog
     *   and schema names in some places but not others.  Set this parameter
     *   to true to indicate that the fully qualified name should be used when
     *   creating the name in a SQL CREATE command; set it to false if you'll
     *   be using the name in an INSERT or UPDATE or some such command.
     */
    private String quoteOwnerAndTableName(boolean tableDefinition)
    {
        // Builds catalog.owner.table from the parts that are non-null and allowed by the chosen
        // pair of capability flags, each passed through quoteIdentifier. With the catalog
        // unsupported, owner dba, table t and quote '"', the result is "dba"."t".
        StringBuilder sb = new StringBuilder();

        boolean catalog, owner;
        if (tableDefinition)
        {
            catalog = _supportsCatalogsInTableDefinitions;
            owner = _supportsSchemasInTableDefinitions;
        }
        else
        {
            catalog = _supportsCatalogsInDataManipulation;
            owner = _supportsSchemasInDataManipulation;
        }
        
        if (catalog && (_dstCatalog != null))
        {
            sb.append(quoteIdentifier(_dstCatalog));
            sb.append('.');
        }
        
        if (owner && (_dstOwner != null))
        {
            sb.append(quoteIdentifier(_dstOwner));
            sb.append('.');
        }
        
        sb.append(quoteIdentifier(_dstTable));
        return sb.toString();
    }
    
    /** Adds the table quote character to a table or column name */
    private String quoteIdentifier(String name)
    {
      // A null quote string, set by connect when the driver reports a space, leaves names bare.
      // Otherwise the name is wrapped, and a one-character quote inside it is doubled: with '"'
      // the name a"b becomes "a""b". A longer quote string only wraps.
      if (_quoteString != null)
      {
        StringBuilder sb = new StringBuilder();
        sb.append(_quoteString);
        int len = name.length();
        for (int i = 0; i < len; ++i)
        {
          char c = name.charAt(i);
          sb.append(c);
          if ((_quoteString.length() == 1) && (c == _quoteString.charAt(0)))
            sb.append(c);
        }
        sb.append(_quoteString);
        name = sb.toString();
      }

      return name;
    }

    /** Returns false if the table does not exist on the destination database. */
    private boolean destinationTableExists()
    throws SQLException
    {
        // Success of the probe means the table can be read; any SQLException means missing except
        // one case that is rethrown. The result set is closed with its statement in the finally
        // block, as JDBC closes a statement's result set on close.
        boolean result = true;
        Statement stmt = null;
        try
        {
        	// This should return 0 rows quickly whether the table exists or not.
            stmt = _odbcConnection.createStatement();
            ResultSet rs = stmt.executeQuery("select * from " + quoteOwnerAndTableName(false) + " where 1=2");
            rs.next();
        }
        catch(SQLException e)
        {
            /* SQL Anywhere and IQ errors */
            if (_databaseProductName != null && (_databaseProductName.indexOf("SQL Anywhere") != -1 || _databaseProductName.indexOf("IQ") != -1))
            {
                // Only for product names containing SQL Anywhere or IQ, error code -121 with
                // SQLSTATE 42000 is rethrown, so run reports the table as unusable instead of
                // trying to create it.
                int errorCode = e.getErrorCode();
                String sqlState = e.getSQLState();
                if ((errorCode == -121) && ("42000".equals(sqlState)))
                {
                    /* Throw on insufficient permissions */
                	throw e;
                }
            }
            result = false;
        }
        finally
        {
            if (stmt != null)
            {
                try {
                    stmt.close();
                }
                catch(SQLException e) {
                    // ignore
                }
            }
        }
        return result;
    }

    private ArrayList<DataTypeMetaData> getDataTypes()
    {
        // Reads the standard getTypeInfo columns TYPE_NAME (1), DATA_TYPE (2), PRECISION (3),
        // CREATE_PARAMS (6), FIXED_PREC_SCALE (12), MINIMUM_SCALE (14) and MAXIMUM_SCALE (15). An
        // SQLException ends reading and returns the rows gathered so far, possibly none, in which
        // case run stops with a cannot-describe error.
        ArrayList<DataTypeMetaData> types = new ArrayList<>();
        ResultSet rs = null;
        try {
            rs = _odbcConnection.getMetaData().getTypeInfo();
            while(rs.next())
            {
                types.add(new DataTypeMetaData(
                    rs.getInt(2),
                    rs.getString(1),
                    rs.getInt(3),
                    rs.getInt(14),
                    rs.getInt(15),
                    rs.getBoolean(12),
                    rs.getString(6)));
            }
            
        }
        catch(SQLException e) {
            // ignore this error
        }
        return types;
    }
    
    private int getBestDataTypeIndex(int srcColumnIndex)
    {
        // Returns an index into _dataTypes or -1. It starts from the source column's SQL type and
        // name, rewrites them per destination product, then searches by type and name, by type
        // alone, by wider numeric types, and finally for LONGVARCHAR.
        int retval = -1;

        String typeName = _resultSet.getColumnTypeName(srcColumnIndex);
        
        /*
         * Make a "best guess" of which destination data type to use for
         * the source column.
         */
        
        int type = _resultSet.getColumnSQLType(srcColumnIndex);

        /*
         * Use the ODBC wide character type codes for national character types.
         */
        if (typeName.equalsIgnoreCase("nchar"))
            type = -8;
        else if (typeName.equalsIgnoreCase("nvarchar"))
            type = -9;
        else if (typeName.equalsIgnoreCase("long nvarchar"))
            type = -10;
        /*
         * Map uniqueidentifier to a GUID type (ODBC code -11) of the same name.
         */
        if ((type == Types.VARBINARY) && (typeName != null) && (typeName.equalsIgnoreCase("uniqueidentifier")))
        {
            // A uniqueidentifier column reported as VARBINARY returns at once the first
            // destination type with code -11 and the same name, skipping the product rules below;
            // if none exists it continues as VARBINARY.
            for (int i = 0; i < _dataTypes.size(); ++i)
            {
                DataTypeMetaData t = _dataTypes.get(i);
                if ((t.getSQLType() == -11) && (typeName.equalsIgnoreCase(t.getName())))
                    return i;
            }
        }
            
        // Switches to NVARCHAR only when the code is still VARCHAR for an nvarchar name, and not
        // for the product name "SQL Server".
        if (type == Types.VARCHAR && typeName != null && typeName.equals("nvarchar") && !_databaseProductName.equals("SQL Server"))
        {
            type = Types.NVARCHAR;
        }
        

        // For ACCESS, a plain varchar column is searched as type code -10 named LONGCHAR.
        if (_databaseProductName.equals("ACCESS"))
        {
            /* Use the LONGCHAR type for VARCHAR columns. */
            if ((type == Types.VARCHAR) && (typeName.equalsIgnoreCase("varchar")))
            {
                type = -10;
                typeName = "LONGCHAR";  /* Used to uniquely identify this type from LONG VARCHAR */
            }
        }


        // For EXCEL, character types become VARCHAR, integer and decimal types become DOUBLE named
        // NUMBER unless named money or smallmoney, and date, time and timestamp with exact
        // lower-case names become varchar; other types keep their code and name.
        if (_databaseProductName.equals("EXCEL"))
        {
            /* Character types become VARCHAR, numeric types become NUMBER,
             * and date/time types become varchar.
             */
            if (type == Types.CHAR || 
                type == Types.LONGVARCHAR || type == Types.NCHAR || 
                type == Types.NVARCHAR || type == Types.LONGNVARCHAR)
            {
                type = Types.VARCHAR;
                typeName = "VARCHAR";
            }
            else if ((  type == Types.NUMERIC || 
                        type == Types.INTEGER || 
                        type == Types.TINYINT || 
                        type == Types.SMALLINT || 
                        type == Types.BIGINT ||
                        type == Types.FLOAT || 
                        type == Types.REAL || 
                        type == Types.DECIMAL)
                     && !typeName.equalsIgnoreCase("money") && !typeName.equalsIgnoreCase("smallmoney"))
            {
                type = Types.DOUBLE;
                typeName = "NUMBER";
            }
            else if ((type == Types.DATE && typeName.equals("date")) ||
                     (type == Types.TIME && typeName.equals("time")) ||
                     (type == Types.TIMESTAMP && typeName.equals("timestamp")))
            {
                type = Types.VARCHAR;
                typeName = "varchar";
            }
        }
        
        // For MySQL only the name changes, so the exact search looks for the unsigned spelling
        // while the type-only search can still match the same code.
        if (_databaseProductName.equals("MySQL"))
        {
            /* Map unsigned types to MySQL's unsigned type names */
            if (type == Types.TINYINT && typeName.equalsIgnoreCase("tinyint"))
                typeName = "tinyint unsigned";
            else if (type == Types.SMALLINT && typeName.equalsIgnoreCase("unsigned smallint"))
                typeName = "smallint unsigned";
            else if (type == Types.INTEGER && typeName.equalsIgnoreCase("unsigned int"))
                typeName = "int unsigned";
            else if (type == Types.BIGINT && typeName.equalsIgnoreCase("unsigned bigint"))
                typeName = "bigint unsigned";
            
            /* Use "datetime" in place of "timestamp" */
            else if (type == Types.TIMESTAMP && typeName.equalsIgnoreCase("timestamp"))
            {
                typeName = "datetime";
            }
        }

        // For Microsoft SQL Server, each unsigned integer name moves to the next larger signed
        // type, double and unsigned bigint move to real, and timestamp becomes datetime.
        if (_databaseProductName.equals("Microsoft SQL Server"))
        {
            /* Use "datetime" in place of "timestamp" */
            if (typeName.equalsIgnoreCase("timestamp"))
            {
                typeName = "datetime";
            }
            else if (typeName.equalsIgnoreCase("double")) {
                typeName = "real";
                type = Types.REAL;
            }
            else if (typeName.equalsIgnoreCase("unsigned tinyint")) {
                typeName = "smallint";
                type = Types.SMALLINT;
            }
            else if (typeName.equalsIgnoreCase("unsigned smallint")) {
                typeName = "int";
                type = Types.INTEGER;
            }
            else if (typeName.equalsIgnoreCase("unsigned int")) {
                typeName = "bigint";
                type = Types.BIGINT;
            }
            else if (typeName.equalsIgnoreCase("unsigned bigint")) {
                typeName = "real";
                type = Types.REAL;
            }
        }
        else if (_databaseProductName.equals("SQL Server"))
        {
            // The bare product name "SQL Server" only remaps double to real.
            if (typeName.equalsIgnoreCase("double"))
            {
                typeName = "real";
                type = Types.REAL;
            }
        }              

        // On Oracle all three temporal names become DATE with the TIMESTAMP code, matching the
        // to_date markers used for inserts.
        if (_databaseProductName.equals("Oracle"))
        {
        	// Oracle only has a date type that includes the time
        	if (typeName.equalsIgnoreCase("date") || typeName.equalsIgnoreCase("time") || typeName.equalsIgnoreCase("timestamp"))
        	{
        		typeName = "DATE";
        		type = Types.TIMESTAMP;
        	}
        }

        /*
         * Try to find a data type that has both the same name and the same
         * number as the type of the column in the result set.
         */
        retval = findType(type, typeName);
  
        /*
         * Try to find a data type that has only the same number as the type
         * of the column in the result set.
         */
        if (retval == -1)
            retval = findType(type, null);
        
        /* If we still haven't found it, then fall back to the next larger
         * numeric data type.
         */
        if (retval == -1)
        {
            // A numeric type with no match tries each later entry in order until one is found:
            // SMALLINT tries INTEGER, BIGINT, FLOAT, REAL, NUMERIC, then DOUBLE, while NUMERIC
            // tries only DOUBLE and then DECIMAL. DOUBLE does not climb, and DECIMAL tries NUMERIC
            // instead.
            int[] preferredTypes = {
                Types.BIT,
                Types.TINYINT,
                Types.SMALLINT,
                Types.INTEGER,
                Types.BIGINT,
                Types.FLOAT,
                Types.REAL,
                Types.NUMERIC,
                Types.DOUBLE };
            if (type == Types.BIT ||
                type == Types.TINYINT ||
                type == Types.SMALLINT ||
                type == Types.INTEGER ||
                type == Types.BIGINT ||
                type == Types.FLOAT ||
                type == Types.REAL ||
                type == Types.NUMERIC)
            {
                for (int i = 0; i < preferredTypes.length; ++i)
                {
                     if (preferredTypes[i] == type)
                     {
                         for (int j = i+1; j < preferredTypes.length; ++j)
                         {
                             retval = findType(preferredTypes[j], null);
                             if (retval != -1)
                                 break;
                         }
	                     break;
                     }
                 }
                 
                /* if numeric isn't available, then try decimal */
                if (retval == -1)
                {
                    if (type == Types.NUMERIC)
                        retval = findType(Types.DECIMAL, null);
                }
                 
            }
            /* if decimal isn't available, then try numeric */
            else if (type == Types.DECIMAL)
            {
                retval = findType(Types.NUMERIC, null);
            }
        }
  
        /* If we still haven't found it, fall back to LONG VARCHAR. */
        if (retval == -1)
        {
            // Last resort for any type still unmatched; if the destination has no LONGVARCHAR
            // either, -1 is returned and run aborts.
            retval = findType(Types.LONGVARCHAR, null);
        }
        return retval;
    }
    
    private int findType(int type, String typeName)
    {
        // Returns the first index in driver order whose code equals type and, unless typeName is
        // null, whose name matches case-insensitively; -1 if none. Driver order therefore decides
        // between several types sharing a code.
        int retval = -1;
        
        for (int i = 0; i < _dataTypes.size(); ++i)
        {
            DataTypeMetaData t = _dataTypes.get(i);
            if (   ((typeName == null) || (t.getName().equalsIgnoreCase(typeName)))
                   && (t.getSQLType() == type))
            {
                retval = i;
                break;// found it
            }
        }
        
        return retval;
    }

    /**
     * Create the destination table.
     *
     * @return true on success
     */
    private boolean createDestinationTable()
    {
        /*
         * The table can't be created if a column name in the source
         * is longer than the maximum column name length.
         */
        int nColumns = _resultSet.getColumnCount();
        // Every column name is checked before any DDL is built, so an overlong name returns false
        // with no table created.
        for (int i = 0; i < nColumns; ++i)
        {
            String name = _resultSet.getColumnName(i);
            // _maxColumnNameLength is Integer.MAX_VALUE when the driver doesn't report it. A JDBC
            // value of 0 means "no limit or unknown", so no length check is made then.
            if (_maxColumnNameLength > 0 && name.length() > _maxColumnNameLength)
            {
                _errorMessages.add(ISQLResource.getFormattedString(
                    ErrorMessages.getName(),
                    "ODBC_EXPORT_COLUMN_NAME_TOO_LONG",
                    name, Integer.toString(_maxColumnNameLength)));
                _retcode = false;
                return false;
            }
        }
        
        // The scrollable form supplies key and nullability details; when it is null, columns get
        // only a name and a type.
        ScrollableResultSet table = _resultSet.getScrollableResultSet();

        StringBuilder sb = new StringBuilder();
      sb.append("create table ");
      sb.append(quoteOwnerAndTableName(true));
      sb.append('(');
        StringBuilder primaryKey = new StringBuilder();

        for (int i = 0; i < nColumns; ++i)
        {
            DataTypeMetaData dstDataType = _dataTypes.get(_dstColumnTypes[i]);

            int size;
            // DECIMAL and NUMERIC destinations are sized by source precision, others by source
            // column width; the scale always comes from the source.
            switch(dstDataType.getSQLType())
            {
                case Types.DECIMAL:
                case Types.NUMERIC:
                    size = _resultSet.getPrecision(i);
                    break;
                default:
                    size = _resultSet.getColumnWidth(i);
            }

            String columnTypeName =
                ISQLConnectionImpl.getSQLTypeName(dstDataType, size, _resultSet.getScale(i));
                
            if (i > 0)
                sb.append(',');
            
            sb.append(quoteIdentifier(_resultSet.getColumnName(i)));
            sb.append(' ');
            sb.append(columnTypeName);
            
            if (table != null)
            {
                // Key columns are gathered and emitted as one trailing primary key clause, in
                // column order.
                if (table.isPrimaryKey(i))
                {
                    // appended to primary key, later
                    if (primaryKey.length() > 0)
                        primaryKey.append(',');
                    primaryKey.append(quoteIdentifier(_resultSet.getColumnName(i)));
                }

                boolean supportsNonNullableColumns = false;
                // Queried for each column; an error counts as no support, so neither null nor not
                // null is written.
                try {
                    supportsNonNullableColumns = 
                        _odbcConnection.getMetaData().supportsNonNullableColumns();
                }
                catch(SQLException e) {
                    // ignore this error - treat it as "false"
                }

                if (supportsNonNullableColumns)
                {
                  // Columns reported nullable get an explicit null except on product names
                  // starting with DB2; every other nullability value, including unknown, gets not
                  // null.
                  if (table.getColumnNullability(i) == DatabaseMetaData.columnNullable)
                    {
                        // DB2 gets no explicit " null"
                        if (!_databaseProductName.startsWith("DB2"))
                        {
                            sb.append(" null");
                        }
                    }
                    else
                    {
                        sb.append(" not null");
                    }
                }
            }
        }

        /* Excel table creation does not allow defining primary keys */
        if (primaryKey.length() > 0 && !_databaseProductName.equals("EXCEL"))
        {
            sb.append(",primary key(");
            sb.append(primaryKey.toString());
            sb.append(')');
        }
        
        sb.append(')');

        // Yields create table name(col type [null|not null],...[,primary key(...)]).
        String stmt = sb.toString();
        
        boolean success = true;
        Statement statement = null;
        try {
            statement = _odbcConnection.createStatement();
            // A failed CREATE stores the driver message and clears _retcode; the statement is
            // closed in finally either way.
            statement.execute(stmt);
        }
        catch(SQLException e) {
            _errorMessages.add(e.getLocalizedMessage());
            _retcode = false;
            success = false;
        }
        finally {
            if (statement != null)
            {
                try {
                    statement.close();
                }
                catch(SQLException e) {
                    // ignore
                }
                statement = null;
            }
        }

        return success;
    }

    /** Get the type name of a column in source result set */
    private String getColumnTypeName(int col)
    {
        // Builds a declaration from the source column's type name: (precision) is appended for the
        // first group of codes and (precision,scale) for code 2, and other codes keep the bare
        // name. Name x with precision 30 and a code from the first group gives x(30).
        int    type      = _resultSet.getColumnSQLType(col);
        String typeName  = _resultSet.getColumnTypeName(col);
        int precision = _resultSet.getPrecision(col);
        int scale = _resultSet.getScale(col);
        
        StringBuilder sb = new StringBuilder();
        sb.append(typeName);

        switch(type)
        {
            case -15:
            case -9:
            case -2:
            case 1:
            case 12:
            case -3:
                sb.append('(');
                sb.append(Integer.toString(precision));
                sb.append(')');
                break;
            case 2:
                sb.append('(');    
                sb.append(Integer.toString(precision));
                sb.append(',');
                sb.append(Integer.toString(scale));
                sb.append(')');
                break;
            default:
        }
        
        return sb.toString();
    }


    /** Establish database connection */
    private boolean connect()
    {
        // Opens the connection from the plugin's connection info merged with the connection
        // string, then reads the quote string, product name, column-name limit and four catalog
        // and schema flags. Each read after the quote string has its own fallback, so one
        // unsupported call doesn't fail the connect. Returns false with _failedConnectionMessage
        // set if connecting, getting metadata or reading the quote string throws.
        boolean retval = false;
        _failedConnectionMessage = null;

        try {
            AbstractConnectionInfo info = _plugin.getConnectionInfo();
            info.mergeConnectionString(_connectionString);
            _odbcConnection = _plugin.connect(null, info);

            DatabaseMetaData dbmd = _odbcConnection.getMetaData();
          _quoteString = dbmd.getIdentifierQuoteString();
          // JDBC reports a single space when identifier quoting is not supported; it is stored as
          // null so quoteIdentifier leaves names bare.
          if (_quoteString != null && _quoteString.equals(" "))
            _quoteString = null;
            try {
                _databaseProductName = dbmd.getDatabaseProductName();
            }
            catch(SQLException e) {
                // need to handle JDBC drivers that don't
                //   implement this function
                _databaseProductName = "";
            }
          try {
            _maxColumnNameLength = dbmd.getMaxColumnNameLength();
          }
          catch(SQLException e) {
            // need to handle JDBC drivers that don't
            //   implement this function
            _maxColumnNameLength = Integer.MAX_VALUE;
          }
            
            try {
                _supportsCatalogsInTableDefinitions =
                    dbmd.supportsCatalogsInTableDefinitions();
            }
            catch(SQLException e) {
                // need to handle JDBC drivers that don't
                //   implement this function
                _supportsCatalogsInTableDefinitions = false;
            }

            try {
                _supportsSchemasInTableDefinitions =
                    dbmd.supportsSchemasInTableDefinitions();
            }
            catch(SQLException e) {
                // need to handle JDBC drivers that don't
                //   implement this function
                _supportsSchemasInTableDefinitions = false;
            }

            try {
                _supportsCatalogsInDataManipulation =
                    dbmd.supportsCatalogsInDataManipulation();
            }
            catch(SQLException e) {
                // need to handle JDBC drivers that don't
                //   implement this function
                _supportsCatalogsInDataManipulation = false;
            }

            try {
                _supportsSchemasInDataManipulation =
                    dbmd.supportsSchemasInDataManipulation();
            }
            catch(SQLException e) {
                // need to handle JDBC drivers that don't
                //   implement this function
                _supportsSchemasInDataManipulation = false;
            }

            retval = true;
        }
        catch(SQLException e) {
            _failedConnectionMessage = e.getLocalizedMessage();
        }
        catch(ISQLPluginException e) {
            _failedConnectionMessage = e.getLocalizedMessage();
        }
        
        return retval;
    }
    
    
    /** Disconnect from database */
    private void disconnect()
    {
        // Commits only while _retcode is true; a commit error is ignored and the connection is
        // closed either way.
        try {
            if (_retcode)
            {
                try {
                    _odbcConnection.commit();
                }
                catch(SQLException e) {
                    // ignore
                }
            }
            _odbcConnection.close();
        }
        catch(SQLException e) {
        }
        _odbcConnection = null;
    }

    /**
     * Returns false unconditionally.
     */
    private static boolean dbgEnabled()
    {
        return false;
    }

}

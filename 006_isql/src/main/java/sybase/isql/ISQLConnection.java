package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Database connection operations used by ISQL. The DB_ constants are the values returned by
 * getDatabaseType.
 */
public interface ISQLConnection
{
	/**
	 * -1 and 99 are kept apart from the known server types 0 to 3.
	 */
	public static final int DB_UNKNOWN = -1;
	public static final int DB_ASA		= 0;
	public static final int DB_ASE		= 1;
	public static final int DB_IQ		= 2;
	public static final int DB_ULTRALITE= 3;
	public static final int DB_OTHER	= 99;
	
	/**
	 * Bit flags for the requestedType argument of listTables, combined with OR. LIST_ALL sets all
	 * eight low bits, which is wider than the seven flags defined here.
	 */
	public static final int LIST_TABLES = 0x01, LIST_SYSTEM_TABLES = 0x02, LIST_VIEWS = 0x04, 
                            LIST_GLOBAL_TEMP = 0x08, LIST_LOCAL_TEMP = 0x10, 
                            LIST_ALIAS = 0x20, LIST_SYNONYM = 0x40, LIST_ALL = 0xff;
	
	/**
	 * Bit flags for execFlags of execute, combined with OR. For example, 1|2 = 3 means do not
	 * cache results and this is the last statement.
	 */
	public static final int EXEC_DONT_CACHE_RESULTS = 1;
	public static final int EXEC_LAST_STATEMENT = 2;
	public static final int EXEC_FOR_EXIT = 4;
	
    /**
     * Connects to the database specified by the given connection info.
     * @exception Exception Upon any connection failure
     */
	void connect( Vector<String> connInfo ) throws Exception;

	/*
	 * Gets the connection info for connection
	 */
	AbstractConnectionInfo getConnectionInfo();
	
	/*
	 * Gets whether connection is currently connected
	 */
	boolean isConnected();
	
	/*
	 * Executes the supplied SQL statement(s) and returns whether the execution
	 * was successful. If the SQL statement(s) produce a result set, the result
	 * set can be requested by {@link #getResultSet(int)}
	 * 
	 * @param sql The SQL statement(s) to execute
	 * @param interactive Whether this SQL statement is being executed interactively.
	 * @param strict Whether to execute in strict mode
	 * @param execFlags A combination of the EXEC_ flags
	 * @param returnedWarnings If any warnings are generated, they will be returned
	 * in this array.
	 * @param returnedError If an error is generated, it will be returned in this array.
	 * @param elapsedTimes Receives the elapsed times
	 * @param indicator Processes the results
	 * 
	 * @return {@code boolean} whether the execution was successful
	 */
	public boolean execute(String sql, 
			boolean interactive,
			boolean strict, 
			int execFlags,
			SQLWarning[] returnedWarnings,
	        SQLException[] returnedError,
	        String[] elapsedTimes,
	        ResultsProcessor indicator);
	
    /**
     * Checks that the given statement passes a syntax test with the connection.
     *
     * @param statement The statement to check
     * @param returnedError The first error thrown (if any) will be returned in this param's 0 element.
     * @return true if the test passed, false otherwise 
     */
	 public boolean checkSyntax( String statement, 
			 SQLException[] returnedError, 
			 String[] timeStamp );
	
    /**
     * Cancels a long-running execute() call.
     */
	 public void interrupt();
	
    /**
     * Returns the number of result sets returned by the last execute() call.
     */
	 public int getResultSetCount();
	
    /**
     * Returns a ResultSet created by the last execute() call.
     * @param number The ordinal of the desired result set. Note that not all calls to execute()
     * create a result set, so this number may not correspond to the nth SQL statement passed to 
     * the last execute() call.
     */
	 public ISQLResultSet getResultSet( int number );
	
    /**
     * Clears the currently buffered result sets, if any.
     */
	 public void discardResultSets();
	
    /**
     * Sets the maximum number of rows to return per statement.
     */
	 void setMaximumRowCount( int rows );
	
    /**
     * Gets the maximum number of rows to return per statement.
     */
	 int getMaximumRowCount();
	
    /**
     * Disconnects from the database.
     */
	 public void disconnect();

    /**
     * Returns true if the given table exists.
     */
	 public boolean tableExists( String userName, String tableName, String quoteChar ) throws SQLException;

    /**
     * Returns the disambiguated parts of the given identifier.
     */
	 public String[] disambiguateIdentifier( IdentifierType type, String servername, String catalogname, String name );

    /**
     * Lists the tables for the passed owner into the passed lists.
     */
	 public void listTables( String catalog, String user, String quoteChar, int requestedType, ArrayList<String> tables, ArrayList<String> remarks);

    /**
     * Lists the procedures for the passed owner into the passed lists.
     */
	 public void listProcedures( String catalog, String user, String quoteChar, ArrayList<String> procedures, ArrayList<String> remarks );
    
    /**
     * Creates a table in the database using the metadata returned from a Genitor.
     */
	 public void createTable(String tableName, 
			 String qualifiedTypeName, 
			 String localTempQualifier, 
			 TableGenitor newTableGenitor) throws SQLException;
    
    /**
     * Adds data to an existing table in the database using the metadata returned from a Genitor.
     */
	 public boolean addTableData(String qualifiedName, 
			 String quoteChar, 
			 String errlogName, 
			 TableGenitor genitor ) throws ImporterFailedException;
	 
    /**
     * Adds data to an existing table in the database using the metadata returned from a Genitor. 
     * Only a subset of columns in the table, matching the column names vector, will get the provided
     * data.
     */
	 public boolean addTableData(String qualifiedName, 
			 String quoteChar, 
			 String errlogName, 
			 TableGenitor gen, 
			 Vector<String> columnNames ) throws ImporterFailedException;
    
    /**
     * Returns the column names of the given table.
     */
	public String[] getColumnNames( String owner, String tableName, String quoteChar ) throws SQLException;
    
    // provides table info for the given table
	public TableInfo getTableInfo(String catalog, String user, String tableName);

	/**
	 * Human-readable connection description. The error report prints it as the connection name.
	 */
	public String getDescription();

    /**
     * User ID of this connection.
     */
    public String getUserID();
    
    /*
     * Get the connection's name
     */
    public String getName();
    
    /*
     * Get the server name we are currently connected to, if any
     */
    public String getServerName();

    /*
     * Get the catalog name  we are currently connected to, if any
     */
    public String getCatalog();

    /*
     * Set the catalog we are currently in
     */
    public boolean setCatalog( String dbName ) throws SQLException;
    
    /*
     * Get the database names
     */
    public ArrayList<String> getDatabaseNames();
    
    /*
     * Get the connection's db type
     */
    public int getDatabaseType();
    
    /**
     * Lists the current option names and values.
     */
    public void listOptions( Vector<String> names, Vector<String> values ) throws SQLException;
    
    /**
     * return the update count of the latest statement
     */
    public int getUpdateCount();
    
    /**
     * Get the internal JDBC connection
     */
    public Connection getJDBCConnection();

    /**
     * The connections can be busy executing some operation on another thread
     */
	public boolean isBusy();
	
	/**
	 * Major version of the connected ASA server.
	 */
	public int getASAMajorVersionNumber();

	/*
	 * Returns a list of data types in use in a database.  Those types are encapsulated in an array of {@code DataTypeMetaData}
	 * objects.
	 */
	public DataTypeMetaData[] getDataTypes();
	
	/**
	 * Describe objects based on a fully qualified name, as follows.
	 * <p>
	 * Objects may be addressed by name as follows:
	 * <ul>
	 * <li>[[[catalog-name.]owner-name.]object-name[.column-name]]</li>
	 * <li>unique-object-id[.column-id]</li>
	 * </ul>
	 * 
	 * @param catalog The catalog name
	 * @param owner The owner name
	 * @param name The object name.  A column name may be added to the <code>name</code> parameter,
	 * to describe columns in database objects like tables and views.
	 * @param option The describe option
	 * @param rowsLimit The maximum number of rows
	 * @param indicator Processes the results
	 * 
	 * @return {@code boolean} whether the description succeeded
	 */
	public boolean describe(String catalog, String owner, 
			String name, DescribeOption option, int rowsLimit,
			ResultsProcessor indicator);

	/**
	 * Kind of JDBC driver behind this connection.
	 */
	public DriverType getDriverType();

	/**
	 * Releases database locks held by this connection.
	 */
	public void releaseDatabaseLocks();
	
	/**
	 * Runs task in the worker thread of that connection.
	 * @param task the task to run
	 * @param sync whether to run synchronously
	 * @throws Exception
	 */
	public void executeOnWorkerThread(Runnable task, boolean sync) throws Exception;
}

/*
 * Relays numbered requests from the database to per-instance asajdbc or asejdbc objects, which are
 * reached through the cisinterface type and kept in two 100-slot static arrays under encoded
 * instance ids. For each request, OmniRequest looks up the instance and strips any transaction
 * prefix from the request code. It then dispatches to a handler that reads its inputs through
 * createVarsAndFetch, calls the instance, and passes the result back through one of the
 * setXxxVariable procedure calls. Each of those calls also carries the instance's exception state.
 * Row and result-set metadata values are batched into inserts on dbo.omni_rset_fetch_table and
 * handed over by a procedure call that then truncates the table. All state, including the single
 * database connection opened on the first request, is static.
 */
package welredex.sa.omni;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/* This class is a direct link from the OMNI requests of the database into the Java classes.
   It does not do any real work, but calls the Java classes for each function.
   Note that this class is not thread safe: all state is kept in static variables.
*/
public class topjdbc
{
  // The JDBC class associated with this JDBCClass
  static asajdbc[] asajdbcArray = null;
  static asejdbc[] asejdbcArray = null;
  /**
   * Kind codes, passed as jdbcInst with MID_CONSTRUCTOR; ConstructNewJDBC creates an asajdbc only
   * for 1, and any other value, not just 2, creates an asejdbc.
   */
  private final static int ASAJDBC_CLASS = 1;
  private final static int ASEJDBC_CLASS = 2;
  /**
   * Upper bound on rows read from the remote cursor by one Fetch request; the caller learns from
   * the sign of the returned count whether the cursor was exhausted.
   */
  private final static int MAX_NUM_ROWS_CACHED = 1000;
  /**
   * Returned by findNextASAJDBC and findNextASEJDBC when all 100 slots of an array are taken.
   */
  private final static int JDBC_UNKNOWN = -1;
  /**
   * Integer forms of booleans sent back to the database and used as the isnull flag of fetch rows;
   * setBooleanVariable maps true to 1 and false to 0.
   */
  private final static int JDBC_TRUE = 1;
  private final static int JDBC_FALSE = 0;

  /**
   * Opened on the first OmniRequest and never closed or replaced here; every prepared statement
   * below belongs to it.
   */
  private static Connection con = null;
  private static Statement mainStmt = null;  // Used to perform internal SQL
  private static PreparedStatement setVariableIStmt = null;  // Used to set variables in the database
  private static PreparedStatement setVariableSStmt = null;  // Used to set variables in the database
  private static PreparedStatement setVariableDStmt = null;  // Used to set variables in the database
  private static PreparedStatement setVariableBStmt = null;  // Used to set variables in the database
  /**
   * Prepared once in initStatements; rows are only added with addBatch in SetFetchColumn and sent
   * by the executeBatch calls in Fetch and SendResultSetMetaData.
   */
  private static PreparedStatement rsetFetchStmt = null;

  /**
   * Shared placeholders passed to SetFetchColumn for the value slots that a row's type code leaves
   * unused.
   */
  private static String empty_string = new String("");
  private static byte[] empty_bytes = empty_string.getBytes();

  /**
   * Offsets added to a request code to ask for PrepareTransaction or BeginTransaction on the
   * instance before the request runs; OmniRequest subtracts them again.
   */
  private final static int PRE_MID_BEGINTRANSACTION = 200;
  private final static int PRE_MID_PREPARETRANSACTION = 300;
  /**
   * Request codes matched by the switch in OmniRequest; a code with no matching case falls through
   * the switch, does nothing and returns no value to the database.
   */
  private final static int MID_CONSTRUCTOR = 0;
  private final static int MID_BEGINTRANSACTION = 1;
  private final static int MID_BUILDBYTEARRAY = 2;
  private final static int MID_COLUMNALLOWSNULL = 3;
  private final static int MID_COLUMNISAUTOINCREMENT = 4;
  private final static int MID_COLUMNLENGTH = 5;
  private final static int MID_COLUMNNAME = 6;
  private final static int MID_COLUMNPRECISION = 7;
  private final static int MID_COLUMNSCALE = 8;
  private final static int MID_COLUMNTYPE = 9;
  private final static int MID_COMMITTRANSACTION = 10;

  private final static int MID_EXCEPTIONOCCURRED = 12;
  private final static int MID_EXECUTEDDL = 13;
  private final static int MID_EXECUTEDYNAMIC = 14;
  private final static int MID_EXECUTEPREPAREDSTATEMENT = 15;

  private final static int MID_FETCH = 17;
  private final static int MID_FORMATBINARYSTRING = 18;
  private final static int MID_FORMATCHARSTRING = 19;
  private final static int MID_FORMATDATESTRING = 20;
  private final static int MID_FORMATDATETIMESTRING = 21;
  private final static int MID_FORMATTIMESTRING = 22;
  private final static int MID_GETBYTEDATA = 23;
  private final static int MID_GETCAPABILITIES = 24;
  private final static int MID_GETCOLUMNCOUNT = 25;
  private final static int MID_GETCOLUMNS = 26;
  private final static int MID_GETFLOATDATA = 27;
  private final static int MID_GETFLOATPARAM = 28;
  private final static int MID_GETINDEXES = 29;
  private final static int MID_GETINTEGERDATA = 30;
  private final static int MID_GETINTEGERPARAM = 31;
  private final static int MID_GETNEXTRESULTSET = 32;
  private final static int MID_GETLONGBYTEDATA= 33;
  private final static int MID_GETLONGCHARDATA = 34;
  private final static int MID_GETPREPAREDSTATEMENT = 35;
  private final static int MID_GETPROCEDURES = 36;
  private final static int MID_GETPROCEDURECOLS = 37;
  private final static int MID_GETPROCEDURECOLTYPE = 38;
  private final static int MID_GETRESULTSET = 39;

  private final static int MID_EXECSTATEMENT = 41;
  private final static int MID_GETSTRINGDATA = 42;
  private final static int MID_GETSTRINGPARAM = 43;
  private final static int MID_GETTABLES = 44;
  private final static int MID_ISNULL = 45;
  private final static int MID_ISNULLPARAM = 46;
  private final static int MID_PREPARERPC = 47;
  private final static int MID_PREPARETRANSACTION = 48;
  private final static int MID_REGISTEROUTPARAM = 49;
  private final static int MID_RELEASESTATEMENT = 50;
  private final static int MID_REMOTETYPENAME = 51;
  private final static int MID_ROLLBACKTRANSACTION = 52;
  private final static int MID_SENDBYTES = 53;
  private final static int MID_SENDSTRING = 54;
  private final static int MID_SETAUTOCOMMIT = 55;
  private final static int MID_SETDOUBLEPARAM = 56;
  private final static int MID_SETFLOATPARAM = 57;
  private final static int MID_SETINTEGERPARAM = 58;
  private final static int MID_SETISOLATIONLEVEL = 59;
  private final static int MID_SETNULLPARAM = 60;
  private final static int MID_SETSTRINGPARAM = 61;
  private final static int MID_SQLEXCEPTIONCODE = 62;
  private final static int MID_SQLEXCEPTIONSTATE = 63;
  private final static int MID_SQLEXCEPTIONSTRING = 64;
  private final static int MID_SQLGENDROPINDEX = 65;
  private final static int MID_SETOPTION = 66;
  private final static int MID_ISCONNECTED = 67;
  private final static int MID_GETPRIMARYKEYS = 68;
  private final static int MID_GETIMPORTEDKEYS = 69;
  private final static int MID_GETEXPORTEDKEYS = 70;
  private final static int MID_DISCONNECT = 71;
  private final static int MID_BATCHOPTIONS = 72;

  /**
   * Written as the column number of metadata rows in SendResultSetMetaData, so the database can
   * tell which property a row carries; RSMD_COLCOUNT rows use row number 0.
   */
  private final static int RSMD_COLCOUNT = 0;
  private final static int RSMD_ALLOWSNULL = 1;
  private final static int RSMD_COLUMNNAME = 2;
  private final static int RSMD_COLUMNTYPE = 3;
  private final static int RSMD_COLUMNLENGTH = 4;
  private final static int RSMD_COLUMNSCALE = 5;
  private final static int RSMD_COLUMNPRECISION = 6;
  private final static int RSMD_ISAUTOINCR = 7;

  /**
   * Size of the options array in BatchOptions; its loop runs i from 1 to 4, reading four option
   * strings.
   */
  private final static int CIS_OPTION_MAX = 5;

  static
  {
    // Each kind has room for 100 live instances; slot i becomes instance id 2i+2 for asajdbc and
    // 2i+1 for asejdbc.
    asajdbcArray = new asajdbc[100];
    asejdbcArray = new asejdbc[100];
    for( int i = 0; i < 100; i++ )
    {
      asajdbcArray[i] = null;
      asejdbcArray[i] = null;
    }
  }

  /**
   * Debug output is written to prnt only when debug is true; prnt is created only under that same
   * flag in initStatements.
   */
  private static boolean debug = false;
  private static PrintStream prnt = null;
  /**
   * Must run once right after con is opened, because every handler uses mainStmt and the prepared
   * statements it creates.
   */
  private static void initStatements() throws SQLException
  {
    mainStmt = con.createStatement();
    // Each SetVariable call takes five parameters: the value at 1, then the exception flag, code,
    // state and message at 2 to 5, filled by setException.
    setVariableBStmt = con.prepareStatement(
                      "call dbo.sajvm_JavaWorker_SetVariableB( ?, ?, ?, ?, ? )" );
    setVariableDStmt = con.prepareStatement(
                      "call dbo.sajvm_JavaWorker_SetVariableD( ?, ?, ?, ?, ? )" );
    setVariableSStmt = con.prepareStatement(
                      "call dbo.sajvm_JavaWorker_SetVariableS( ?, ?, ?, ?, ? )" );
    setVariableIStmt = con.prepareStatement(
                      "call dbo.sajvm_JavaWorker_SetVariableI( ?, ?, ?, ?, ? )" );
    // The nine values are (type code, query or cursor, row, column, isnull, int, double, string,
    // bytes), bound by SetFetchColumn.
    rsetFetchStmt = con.prepareStatement( "insert into dbo.omni_rset_fetch_table "+
                                      "values( ?, ?, ?, ?, ?, ?, ?, ?, ? )" );
    // If opening the log stream fails, prnt stays null while debug stays true, and the error is
    // printed to standard output.
    if( debug )
    {
      try
      {
        prnt = new PrintStream( new FileOutputStream( "d:\\tmp\\omnireq.out", true ) );
      }
      catch( Throwable th )
      {
        System.out.println( th.toString() );
      }
    }
  }
  /**
   * Entry point for every request: jdbcInst is the instance id, or the kind code when request is
   * MID_CONSTRUCTOR. Handler results reach the database only through the SetVariable procedures,
   * not through a return value.
   */
  public static void OmniRequest( int jdbcInst, int request ) throws SQLException
  {
    cisinterface jdbc = null;
    // The connection and statements are created lazily on the first request and then reused by
    // every later request of the JVM.
    if( con == null )
    {
      con = DriverManager.getConnection("");
      initStatements();
    }
    if( debug ) prnt.println("OMNI request start " + request + " : "+
                   System.currentTimeMillis());
    // The constructor request has no instance yet, so lookup and prefix decoding are skipped for
    // it.
    if( request != MID_CONSTRUCTOR )
    {
      jdbc = getJDBC( jdbcInst );
      if( jdbc == null )
      {
        if( debug ) prnt.println("Failed to find jdbc for id "+jdbcInst );
        throw new SQLException( "No remote connection" );
      }										
      // The larger offset is tested first. For example, 315 runs PrepareTransaction and then
      // request 15 (ExecutePreparedStatement), while 214 runs BeginTransaction and then request
      // 14. Only values strictly above 300 or 200 are decoded, and the boolean result of these
      // prefix calls is not sent back.
      if( request > PRE_MID_PREPARETRANSACTION )
      {
        request -= PRE_MID_PREPARETRANSACTION;
        jdbc.PrepareTransaction();
        if( debug ) prnt.println("Performed PrepareTransaction");
      }
      else if( request > PRE_MID_BEGINTRANSACTION )
      {
        request -= PRE_MID_BEGINTRANSACTION;
        jdbc.BeginTransaction(); 
        if( debug ) prnt.println("Performed BeginTransaction");
      }
    }
    try
    {
      // Each case reads its inputs from database variables and writes at most one result variable;
      // FormatString and GetMetadata receive the request code to pick the instance call.
      switch( request )
      {
        case MID_CONSTRUCTOR: 
  	{
  	  ConstructNewJDBC( jdbcInst );
  	  break;
  	}
  	case MID_BEGINTRANSACTION:
  	{
  	  BeginTransaction( jdbc );
  	  break;
  	}
  	case MID_BUILDBYTEARRAY:
  	{
  	  BuildByteArray( jdbc );
  	  break;
  	}
  	case MID_COLUMNALLOWSNULL:
  	{
  	  ColumnAllowsNull( jdbc );
  	  break;
  	}
  	case MID_COLUMNISAUTOINCREMENT:
  	{
  	  ColumnIsAutoIncrement( jdbc );
  	  break;
  	}
  	case MID_COLUMNLENGTH:
  	{
  	  ColumnLength( jdbc );
  	  break;
  	}
  	case MID_COLUMNNAME:
  	{
  	  ColumnName( jdbc );
  	  break;
  	}
  	case MID_COLUMNPRECISION:
  	{
  	  ColumnPrecision( jdbc );
  	  break;
  	}
  	case MID_COLUMNSCALE:
  	{
  	  ColumnScale( jdbc );
  	  break;
  	}
  	case MID_COLUMNTYPE:
  	{
  	  ColumnType( jdbc );
  	  break;
  	}
  	case MID_COMMITTRANSACTION:
  	{
  	  CommitTransaction( jdbc );
  	  break;
  	}
  	case MID_EXCEPTIONOCCURRED:
  	{
  	  ExceptionOccurred( jdbc ); 
  	  break;
  	}
  	case MID_EXECUTEDDL:
  	{
  	  ExecuteDDL( jdbc );
  	  break;
  	}
  	case MID_EXECUTEDYNAMIC:
  	{
  	  ExecuteDynamic( jdbc );
  	  break;
  	}
  	case MID_EXECUTEPREPAREDSTATEMENT:
  	{
  	  ExecutePreparedStatement( jdbc );
  	  break;
  	}
  	case MID_FETCH:
  	{
  	  Fetch( jdbc );
  	  break;
  	}
  	case MID_FORMATBINARYSTRING:
  	case MID_FORMATCHARSTRING:
  	case MID_FORMATDATESTRING:
  	case MID_FORMATDATETIMESTRING:
  	case MID_FORMATTIMESTRING:
  	{
  	  FormatString( request, jdbc );
  	  break;
  	}
  	case MID_GETBYTEDATA:
  	{
  	  GetByteData( jdbc );
  	  break;
  	}
  	case MID_GETCAPABILITIES:
  	{
  	  GetCapabilities( jdbc );
  	  break;
  	}
  	case MID_GETCOLUMNCOUNT:
  	{
  	  GetColumnCount( jdbc );
  	  break;
  	}
  	case MID_GETCOLUMNS:
  	case MID_GETINDEXES:
  	case MID_GETPROCEDURES: 
  	case MID_GETPROCEDURECOLS: 
  	case MID_GETTABLES:
        case MID_GETIMPORTEDKEYS:
        case MID_GETEXPORTEDKEYS:
  	case MID_GETPRIMARYKEYS:
  	{
  	  GetMetadata( request, jdbc );
  	  break;
  	}
  	case MID_GETFLOATDATA:
  	{
  	  GetFloatData( jdbc );
  	  break;
  	}
  	case MID_GETFLOATPARAM:
  	{
  	  GetFloatParam( jdbc );
  	  break;
  	}
  	case MID_GETINTEGERDATA:
  	{
  	  GetIntegerData( jdbc );
  	  break;
  	}
  	case MID_GETINTEGERPARAM:
  	{
  	  GetIntegerParam( jdbc );
  	  break;
  	}
  	case MID_GETNEXTRESULTSET:
  	{
  	  GetNextResultSet( jdbc );
  	  break;
  	}
  	case MID_GETLONGBYTEDATA:
  	{
  	  GetLongByteData( jdbc );
  	  break;
  	}
  	case MID_GETLONGCHARDATA:
  	{
  	  GetLongCharData( jdbc );
  	  break;
  	}
  	case MID_GETPREPAREDSTATEMENT:
  	{
  	  GetPreparedStatement( jdbc );
  	  break;
  	}
  	case MID_GETPROCEDURECOLTYPE: 
  	{
  	  GetProcedureColType( jdbc );
  	  break;
  	}
  	case MID_GETRESULTSET:
  	{
  	  GetResultSet( jdbc );
  	  break;
  	}
  	case MID_EXECSTATEMENT:
  	{
  	  ExecStatement( jdbc );
  	  break;
  	}
  	case MID_GETSTRINGDATA:
  	{
  	  GetStringData( jdbc );
  	  break;
  	}
  	case MID_GETSTRINGPARAM:
  	{
  	  GetStringParam( jdbc );
  	  break;
  	}
  	case MID_ISNULL:
  	{
  	  IsNull( jdbc );
  	  break;
  	}
  	case MID_ISNULLPARAM:
  	{
  	  IsNullParam( jdbc );
  	  break;
  	}
  	case MID_PREPARERPC:
  	{
  	  PrepareRPC( jdbc );
  	  break;
  	}
  	case MID_PREPARETRANSACTION:
  	{
  	  PrepareTransaction( jdbc );
  	  break;
  	}
  	case MID_REGISTEROUTPARAM:	
  	{
  	  RegisterOutParam( jdbc );
  	  break;
  	}
  	case MID_RELEASESTATEMENT:
  	{
  	  ReleaseStatement( jdbc );
  	  break;
  	}
  	case MID_REMOTETYPENAME:	
  	{
  	  RemoteTypeName( jdbc );
  	  break;
  	}
  	case MID_ROLLBACKTRANSACTION:
  	{
  	  RollbackTransaction( jdbc );
  	  break;
  	}
  	case MID_SENDBYTES:
  	{
  	  SendBytes( jdbc );
  	  break;
  	}
  	case MID_SENDSTRING:
  	{
  	  SendString( jdbc );
  	  break;
  	}
  	case MID_SETAUTOCOMMIT:
  	{
  	  SetAutoCommit( jdbc );
  	  break;
  	}
  	case MID_SETDOUBLEPARAM:
  	{
  	  SetDoubleParam( jdbc );
  	  break;
  	}
  	case MID_SETFLOATPARAM: 	
  	{
  	  SetFloatParam( jdbc );
  	  break;
  	}
  	case MID_SETINTEGERPARAM:
  	{
  	  SetIntegerParam( jdbc );
  	  break;
  	}
  	case MID_SETISOLATIONLEVEL:
  	{
  	  SetIsolationLevel( jdbc );
  	  break;
  	}
  	case MID_SETNULLPARAM:
  	{
  	  SetNullParam( jdbc );
  	  break;
  	}
  	case MID_SETSTRINGPARAM:
  	{
  	  SetStringParam( jdbc );
  	  break;
  	}
  	case MID_SQLEXCEPTIONCODE:
  	{
  	  SQLExceptionCode( jdbc );
  	  break;
  	}
  	case MID_SQLEXCEPTIONSTATE:
  	{
  	  SQLExceptionState( jdbc );
  	  break;
  	}
  	case MID_SQLEXCEPTIONSTRING: 
  	{
  	  SQLExceptionString( jdbc );
  	  break;
  	}
  	case MID_SQLGENDROPINDEX: 
  	{
  	  GenDropIndex( jdbc );
  	  break;
  	}
  	case MID_SETOPTION:
  	{
  	  SetOption( jdbc );
  	  break;
  	}
  	case MID_ISCONNECTED:
  	{
  	  IsConnected( jdbc );
  	  break;
  	}
  	case MID_DISCONNECT:
  	{
  	  Disconnect( jdbcInst, jdbc );
  	  break;
  	}
  	case MID_BATCHOPTIONS:
  	{
  	  BatchOptions( jdbc );
  	  break;
  	}
      }
    }
    catch( SQLException exc )
    {
      // A handler can fail after createVarsAndFetch created variables but before they are dropped,
      // so all ten names omni_jdbc_var1..10 are dropped before rethrowing, letting the next
      // request create them again.
      cleanUpVars();
      throw exc;
    }

    if( debug ) prnt.println("OMNI request end " + request + " : "+
                   System.currentTimeMillis());

  }	 
  /**
   * Fills the first free slot of the chosen kind, encodes the slot as an id, connects the instance
   * using inputs read by Connect, and sends back the id, negated when the connection failed.
   */
  private static void ConstructNewJDBC( int jdbcType )
    throws SQLException
  {
    int jdbcIndex;

    // ASA instances get even ids, ASE instances odd ids
    if( jdbcType == ASAJDBC_CLASS )
    {
      jdbcIndex =  findNextASAJDBC();
      if( jdbcIndex != JDBC_UNKNOWN )
      {
        asajdbcArray[jdbcIndex] = new asajdbc();
        // Slot 3 of asajdbcArray becomes id 8, and slot 3 of asejdbcArray becomes id 7 below;
        // getJDBC reverses this by parity.
        jdbcIndex = (jdbcIndex*2)+2;
      }
    }
    else
    {
      jdbcIndex =  findNextASEJDBC();
      if( jdbcIndex != JDBC_UNKNOWN )
      {
        asejdbcArray[jdbcIndex] = new asejdbc();
        jdbcIndex = (jdbcIndex*2)+1;
      }
    }
    cisinterface jdbc = getJDBC( jdbcIndex );
    if( jdbc == null )
    {
      throw new SQLException( "No remote connection" );
    }
    // Connect returns JDBC_FALSE on failure, so the database receives for example -8 instead of 8;
    // the slot stays filled.
    if( Connect( jdbc, jdbcType ) == 0 )
      jdbcIndex *= -1;
    // Here jdbc is the new instance, so its exception state travels with the id.
    setIntVariable( jdbc, jdbcIndex );
  }
  /**
   * Linear scan for the lowest null slot, so slots freed by Disconnect are reused first.
   */
  private static int findNextASAJDBC()
  {
    for( int i = 0; i < 100; i++ )
    {
      if( asajdbcArray[i] == null ) return i;
    }
    return JDBC_UNKNOWN;
  }
  private static int findNextASEJDBC()
  {
    for( int i = 0; i < 100; i++ )
    {
      if( asejdbcArray[i] == null ) return i;
    }
    return JDBC_UNKNOWN;
  }
  /**
   * Even ids map to asajdbcArray and odd ids to asejdbcArray. For example, id 8 gives (8-2)/2 = 3
   * and id 7 gives (7-1)/2 = 3. Ids whose index reaches 100, such as 202 or 201, return null, and
   * OmniRequest then throws "No remote connection".
   */
  private static cisinterface getJDBC( int jdbcInstance )
  {
    int index;
    if( ( jdbcInstance & 1 ) == 0 ) 
    {
      index = (jdbcInstance-2)/2;
      if( index >= 100 ) return null;
      return asajdbcArray[index];
    }
    else
    {
      index = (jdbcInstance-1)/2;
      if( index >= 100 ) return null;
      return asejdbcArray[index];
    }
  }
  /**
   * Uses the same id-to-slot mapping as getJDBC; clearing the slot lets findNextASAJDBC or
   * findNextASEJDBC hand it out again.
   */
  private static void releaseJDBC( int jdbcInstance )
  {
    int index;
    if( ( jdbcInstance & 1 ) == 0 ) 
    {
      index = (jdbcInstance-2)/2;
      if( index >= 100 ) return;
      asajdbcArray[index] = null;
    }
    else
    {
      index = (jdbcInstance-1)/2;
      if( index >= 100 ) return;
      asejdbcArray[index] = null;
    }
  }
  /**
   * Fills parameters 2 to 5 of a SetVariable statement. With no instance, or when
   * ExceptionOccurred is not 1, it sends 0, 0 and two empty strings, so code, state and message
   * are read from the instance only when the flag is exactly 1.
   */
  private static void setException( cisinterface jdbc, PreparedStatement stmt )
    throws SQLException
  {
    int exception;
    if( jdbc != null )
    {
      exception = jdbc.ExceptionOccurred();
      stmt.setInt( 2, exception );
      if( exception == 1 )
      {
        stmt.setInt( 3, jdbc.SQLExceptionCode() );
        stmt.setString( 4, jdbc.SQLExceptionState() );
        stmt.setString( 5, jdbc.SQLExceptionString() );
      }
      else
      {
        stmt.setInt( 3, 0 );
        stmt.setString( 4, "" );
        stmt.setString( 5, "" );
      }
    }
    else
    {
      stmt.setInt( 2, 0 ); // exception occurred
      stmt.setInt( 3, 0 ); // SQL exception code
      stmt.setString( 4, "" ); // SQL exception state
      stmt.setString( 5, "" ); // SQL exception string
    }
  }
  /**
   * Booleans travel as the ints JDBC_TRUE and JDBC_FALSE through the integer procedure.
   */
  private static void setBooleanVariable( cisinterface jdbc, boolean value )
    throws SQLException
  {
    if( value )
      setIntVariable( jdbc, JDBC_TRUE );
    else
      setIntVariable( jdbc, JDBC_FALSE );
  }
  /**
   * The value goes into parameter 1 before setException fills 2 to 5, and the call runs at once,
   * so each request can send back one value of each type at most.
   */
  private static void setIntVariable( cisinterface jdbc, int value )
    throws SQLException
  {
    setVariableIStmt.setInt( 1, value );
    setException( jdbc, setVariableIStmt );
    setVariableIStmt.execute();
  }
  private static void setStringVariable( cisinterface jdbc, String value )
    throws SQLException
  {
    setVariableSStmt.setString( 1, value );
    setException( jdbc, setVariableSStmt );
    setVariableSStmt.execute();
  }
  private static void setDoubleVariable( cisinterface jdbc, double value )
    throws SQLException
  {
    setVariableDStmt.setDouble( 1, value );
    setException( jdbc, setVariableDStmt );
    setVariableDStmt.execute();
  }
  private static void setBinaryVariable( cisinterface jdbc, byte[] value )
    throws SQLException
  {
    setVariableBStmt.setBytes( 1, value );
    setException( jdbc, setVariableBStmt );
    setVariableBStmt.execute();
  }
  /**
   * Reads a request's inputs from the database. One variable is created per type code: for "IIS",
   * omni_jdbc_var1 and var2 are int and var3 is long varchar, and each is filled by the
   * FetchVariable procedure named after its code. The returned result set is already on its only
   * row, with column n holding variable n. The caller must pass it to cleanUpVarsAndResultSet to
   * drop the variables.
   */
  private static ResultSet createVarsAndFetch( String args )
    throws SQLException
  {
    int len = args.length();
    String tmpStr = "";
    String typeStr;

    for( int i = 0; i < len; i++ )
    {
      // Only 'I' and 'S' have their own SQL types; every other code, including 'B', gets long
      // binary, while the procedure name still uses the code letter itself.
      if( args.charAt( i ) == 'I' ) typeStr = "int";
      else if( args.charAt( i ) == 'S' ) typeStr = "long varchar";
      else typeStr = "long binary";
      tmpStr += "create variable omni_jdbc_var" + (i+1) +
                   " " + typeStr + ";";
    }
    // Procedure arguments are 1-based positions matching the variable suffixes, so argument n
    // fills omni_jdbc_varn.
    for( int i = 0; i < len; i++ )
    {
      tmpStr += "call dbo.sajvm_JavaWorker_FetchVariable" +
                  args.charAt(i) + "( " + (i+1) + ", omni_jdbc_var"+
                  (i+1) + " );";

    }
    // All creates and fetch calls are sent as one semicolon-separated batch through mainStmt.
    mainStmt.execute( tmpStr );
    tmpStr = "select ";
    for( int i = 0; i < len; i++ )
    {
      if( i > 0 ) tmpStr += ", ";
      tmpStr += "omni_jdbc_var"+(i+1);
    }
    
    // Selecting the variables turns them into one row whose columns the handlers read with getInt,
    // getString or getBytes by position.
    ResultSet rs = mainStmt.executeQuery( tmpStr );
    rs.next(); // positioned on first row afterwards
    return rs;
  }
  /**
   * Drops exactly as many variables as the result set has columns, which is the length of the type
   * string given to createVarsAndFetch.
   */
  private static void cleanUpVarsAndResultSet( ResultSet rs )
    throws SQLException
  {
    int colcount;
    // The column count is read before rs.close(), because JDBC result sets raise an SQLException
    // when used after closing.
    ResultSetMetaData rsmd = rs.getMetaData();
    colcount = rsmd.getColumnCount();
    rs.close();
    String tmpStr = "";
    for( int i = 0; i < colcount; i++ )
    {
      tmpStr += "drop variable omni_jdbc_var"+(i+1)+";";
    }
    mainStmt.execute( tmpStr );
  }
  /**
   * Drops a fixed ten names and ignores each failure, since after an error the number of variables
   * that exist is not known. The longest type string used in this class is six codes.
   */
  private static void cleanUpVars()
  {
    for( int i = 0; i < 10; i++ )
    {
      try
      {
        mainStmt.execute( "drop variable omni_jdbc_var"+(i+1) );
      }
      catch( SQLException exc )
      {
      }
    }
  }
  /**
   * Passes a byte chunk and its cursor, column and size to the instance and sends nothing back.
   */
  private static void BuildByteArray( cisinterface jdbc )
    throws SQLException
  {
    int cursor, colId, size, offset;
    byte[] value;

    ResultSet rs = createVarsAndFetch( "IIIB" );
    cursor = rs.getInt( 1 );
    colId = rs.getInt( 2 );
    size = rs.getInt( 3 );
    value = rs.getBytes( 4 );
    jdbc.BuildByteArray( cursor, colId, size, value );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * This and the column handlers below take (cursor, column) inputs and send back one property of
   * that result column, as a boolean, int or string.
   */
  private static void ColumnAllowsNull( cisinterface jdbc )
    throws SQLException
  {
    int cursor, colId;
    boolean value;

    ResultSet rs = createVarsAndFetch( "II" );
    cursor = rs.getInt( 1 );
    colId = rs.getInt( 2 );

    value = jdbc.ColumnAllowsNull( cursor, colId );
    setBooleanVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void ColumnIsAutoIncrement( cisinterface jdbc )
    throws SQLException
  {
    int cursor, colId;
    boolean value;

    ResultSet rs = createVarsAndFetch( "II" );
    cursor = rs.getInt( 1 );
    colId = rs.getInt( 2 );

    value = jdbc.ColumnIsAutoIncrement( cursor, colId );
    setBooleanVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void ColumnLength( cisinterface jdbc )
    throws SQLException
  {
    int cursor, colId, value;

    ResultSet rs = createVarsAndFetch( "II" );
    cursor = rs.getInt( 1 );
    colId = rs.getInt( 2 );

    value = jdbc.ColumnLength( cursor, colId );
    setIntVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void ColumnName( cisinterface jdbc )
    throws SQLException
  {
    int cursor, colId;
    String value;

    ResultSet rs = createVarsAndFetch( "II" );
    cursor = rs.getInt( 1 );
    colId = rs.getInt( 2 );

    value = jdbc.ColumnName( cursor, colId );
    setStringVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void ColumnPrecision( cisinterface jdbc )
    throws SQLException
  {
    int cursor, colId, value;

    ResultSet rs = createVarsAndFetch( "II" );
    cursor = rs.getInt( 1 );
    colId = rs.getInt( 2 );

    value = jdbc.ColumnPrecision( cursor, colId );
    setIntVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void ColumnScale( cisinterface jdbc )
    throws SQLException
  {
    int cursor, colId, value;

    ResultSet rs = createVarsAndFetch( "II" );
    cursor = rs.getInt( 1 );
    colId = rs.getInt( 2 );

    value = jdbc.ColumnScale( cursor, colId );
    setIntVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void ColumnType( cisinterface jdbc )
    throws SQLException
  {
    int cursor, colId, value;

    ResultSet rs = createVarsAndFetch( "II" );
    cursor = rs.getInt( 1 );
    colId = rs.getInt( 2 );

    value = jdbc.ColumnType( cursor, colId );
    setIntVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Reads the connection inputs in the order class name, URL, user, password, timeout and
   * procedure name, then connects the instance and returns its result without sending it, leaving
   * ConstructNewJDBC to report it.
   */
  private static int Connect( cisinterface jdbc, int jdbcType )
    throws SQLException
  {
    String url;
    String usr;
    String pwd;
    String className;
    String procName;
    int timeout;
    int result;

    ResultSet rs = createVarsAndFetch( "SSSSIS" );
    className = rs.getString( 1 );
    url = rs.getString( 2 );
    usr = rs.getString( 3 );
    pwd = rs.getString( 4 );
    timeout = rs.getInt( 5 );
    procName = rs.getString( 6 );

    result = jdbc.Connect( className, url, usr, pwd, timeout );
    // Only a connected asajdbc instance runs procName, through a statement from
    // GetStatement(null); a statement handle of 0 skips the call.
    if( jdbcType == ASAJDBC_CLASS && result != JDBC_FALSE )
    {
      int stmt = jdbc.GetStatement( null );
      if( stmt != 0 )
      {
        jdbc.ExecuteStatement( stmt, procName );
        jdbc.ReleaseStatement( stmt );
      }
    }
    cleanUpVarsAndResultSet( rs );
    return result;
  }
  /**
   * The instance is disconnected before its slot is cleared. No variable is sent, and a failing
   * Disconnect leaves the slot filled.
   */
  private static void Disconnect( int jdbcInst, cisinterface jdbc )
    throws SQLException
  {
    jdbc.Disconnect();
    releaseJDBC( jdbcInst );
  }
  /**
   * Sends the current exception flag both as the value and, through setException, as parameter 2.
   */
  private static void ExceptionOccurred( cisinterface jdbc )
    throws SQLException
  {
    setIntVariable( jdbc, jdbc.ExceptionOccurred() );
  }
  /**
   * The DDL text arrives as one long varchar variable, and the instance's int result is sent back
   * unchanged.
   */
  private static void ExecuteDDL( cisinterface jdbc )
    throws SQLException
  {
    String sql;

    ResultSet rs = createVarsAndFetch( "S" );
    sql = rs.getString( 1 );
    if( debug ) prnt.println("Executing DDL: "+sql );
    setIntVariable( jdbc, jdbc.ExecuteDDL( sql ) );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The input is a statement handle; the int from ExecuteDynamic is sent back as is.
   */
  private static void ExecuteDynamic( cisinterface jdbc )
    throws SQLException
  {
    int stmt;

    ResultSet rs = createVarsAndFetch( "I" );
    stmt = rs.getInt( 1 );

    setIntVariable( jdbc, jdbc.ExecuteDynamic( stmt ) );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Writes the column properties of a result set as fetch rows under the negated cursor. For three
   * columns, this batches one count row plus 7 rows per column, 22 inserts in all. It returns
   * silently for a negative cursor, a missing result set or metadata, or no columns, and it
   * swallows every SQLException.
   */
  private static void SendResultSetMetaData( cisinterface jdbc, int cursor )
  {
    int colCount;
    
    try
    {
      if( cursor < 0 ) return;
      ResultSet rs = jdbc.FindResultSet( cursor );
      if( rs == null ) return;
      ResultSetMetaData rsmd = rs.getMetaData();
      if( rsmd == null ) return;
      colCount = rsmd.getColumnCount();
      if( colCount <= 0 ) return;
      cursor *= -1;  // Turn the cursor into a negative so that DB knows it is a metadata fetch
      // The count row uses row 0, and the per-column rows use rows 1 to colCount, matching JDBC's
      // 1-based column indexes.
      SetFetchColumn( "I", cursor, 0, RSMD_COLCOUNT, JDBC_FALSE, colCount, 0.0d, empty_string, empty_bytes );
      for( int i = 1; i <= colCount; i++ )
      {
        SetFetchColumn( "I", cursor, i, RSMD_ALLOWSNULL, JDBC_FALSE, rsmd.isNullable(i), 0.0d, empty_string, empty_bytes );
        SetFetchColumn( "S", cursor, i, RSMD_COLUMNNAME, JDBC_FALSE, 0, 0.0d, rsmd.getColumnName(i), empty_bytes );
        SetFetchColumn( "I", cursor, i, RSMD_COLUMNTYPE, JDBC_FALSE, rsmd.getColumnType(i), 0.0d, empty_string, empty_bytes );
        SetFetchColumn( "I", cursor, i, RSMD_COLUMNLENGTH, JDBC_FALSE, rsmd.getColumnDisplaySize(i), 0.0d, empty_string, empty_bytes );
        SetFetchColumn( "I", cursor, i, RSMD_COLUMNSCALE, JDBC_FALSE, rsmd.getScale(i), 0.0d, empty_string, empty_bytes );
        SetFetchColumn( "I", cursor, i, RSMD_COLUMNPRECISION, JDBC_FALSE, rsmd.getPrecision(i), 0.0d, empty_string, empty_bytes );
        // Auto-increment is a boolean in JDBC, so it is converted to JDBC_TRUE or JDBC_FALSE
        // before being stored in the int slot.
        if( rsmd.isAutoIncrement( i ) )
          SetFetchColumn( "I", cursor, i, RSMD_ISAUTOINCR, JDBC_FALSE, JDBC_TRUE, 0.0d, empty_string, empty_bytes );
        else
          SetFetchColumn( "I", cursor, i, RSMD_ISAUTOINCR, JDBC_FALSE, JDBC_FALSE, 0.0d, empty_string, empty_bytes );
      }

      // The batch is sent, the FillOmniResult procedure is called, and the table is truncated, so
      // the next batch starts from an empty table.
      rsetFetchStmt.executeBatch();
      mainStmt.execute("call dbo.sajvm_JavaWorker_FillOmniResult();"+
                       "truncate table dbo.omni_rset_fetch_table;");
    }
    catch( SQLException exc )
    {
    }
  }
  /**
   * The cursor from the instance is sent back and the variables are dropped before the metadata
   * rows are written, so the database receives the cursor id first.
   */
  private static void ExecutePreparedStatement( cisinterface jdbc )
    throws SQLException
  {
    int stmt, cursor;

      ResultSet rs = createVarsAndFetch( "I" );
      stmt = rs.getInt( 1 );

      // A negative cursor makes SendResultSetMetaData return without writing rows.
      cursor = jdbc.ExecutePreparedStatement( stmt );
      setIntVariable( jdbc, cursor );
      cleanUpVarsAndResultSet( rs );
    SendResultSetMetaData( jdbc, cursor );
  }
  /**
   * Adds one row to the rsetFetchStmt batch without executing it. Depending on t, one value slot
   * is bound and the other three are set to SQL NULL, so the database knows which slot holds the
   * value.
   */
  private static void SetFetchColumn( String t, int orow, int irow, int icol, int isnull,
                                 int ivalue, double dvalue, String svalue, byte[] bvalue )
    throws SQLException 
  {
    // (RemoteDateType, QueryNo, RowNum, ColNum, IsNull, IntValue,
    //   RealValue, StrValue, BinValue )
    rsetFetchStmt.setString( 1, t );
    rsetFetchStmt.setInt( 2, orow );
    rsetFetchStmt.setInt( 3, irow );
    rsetFetchStmt.setInt( 4, icol );
    rsetFetchStmt.setInt( 5, isnull );
    // Any non-zero isnull nulls all four value slots whatever the type code.
    if( isnull != JDBC_FALSE )
    {
      rsetFetchStmt.setNull( 6, java.sql.Types.INTEGER );
      rsetFetchStmt.setNull( 7, java.sql.Types.DOUBLE );
      rsetFetchStmt.setNull( 8, java.sql.Types.VARCHAR );
      rsetFetchStmt.setNull( 9, java.sql.Types.VARBINARY );
    }
    else if( t.charAt(0) == 'S' )
    {
      // A null string is replaced by empty_string, so a string value is only marked NULL through
      // the isnull flag.
      if( svalue == null ) svalue = empty_string;
      rsetFetchStmt.setNull( 6, java.sql.Types.INTEGER );
      rsetFetchStmt.setNull( 7, java.sql.Types.DOUBLE );
      rsetFetchStmt.setString( 8, svalue );
      rsetFetchStmt.setNull( 9, java.sql.Types.VARBINARY );
    }
    else if( t.charAt(0) == 'I' )
    {
      rsetFetchStmt.setInt( 6, ivalue );
      rsetFetchStmt.setNull( 7, java.sql.Types.DOUBLE );
      rsetFetchStmt.setNull( 8, java.sql.Types.VARCHAR );
      rsetFetchStmt.setNull( 9, java.sql.Types.VARBINARY );
    }
    else if( t.charAt(0) == 'D' )
    {
      rsetFetchStmt.setNull( 6, java.sql.Types.INTEGER );
      rsetFetchStmt.setDouble( 7, dvalue );
      rsetFetchStmt.setNull( 8, java.sql.Types.VARCHAR );
      rsetFetchStmt.setNull( 9, java.sql.Types.VARBINARY );
    }
    else if( t.charAt(0) == 'B' )
    {
      // A null byte array is replaced by a zero-length array in the same way.
      if( bvalue == null ) bvalue = empty_string.getBytes();
      rsetFetchStmt.setNull( 6, java.sql.Types.INTEGER );
      rsetFetchStmt.setNull( 7, java.sql.Types.DOUBLE );
      rsetFetchStmt.setNull( 8, java.sql.Types.VARCHAR );
      rsetFetchStmt.setBytes( 9, bvalue );
    }
    else
    {
      // A type code other than S, I, D or B binds all four values at once.
      if( svalue == null ) svalue = empty_string;
      if( bvalue == null ) bvalue = empty_string.getBytes();
      rsetFetchStmt.setInt( 6, ivalue );
      rsetFetchStmt.setDouble( 7, dvalue );
      rsetFetchStmt.setString( 8, svalue );
      rsetFetchStmt.setBytes( 9, bvalue );
    }
    // Callers must later call executeBatch and the FillOmniResult procedure, or the rows never
    // reach the table.
    rsetFetchStmt.addBatch();
  }                              
  /**
   * Reads up to MAX_NUM_ROWS_CACHED rows from a remote cursor and stores each cell as a fetch row,
   * one type code per column taken from the columns string. It then sends back the number of rows
   * read, negated when the cursor ran out.
   */
  private static void Fetch( cisinterface jdbc )
    throws SQLException
  {
    String columns;
    int cursor;

    // columns holds one type code per column to return
    ResultSet rs = createVarsAndFetch( "IS" );
    cursor = rs.getInt( 1 );
    columns = rs.getString( 2 );
    // The input variables are dropped before any fetching, because the loop below issues its own
    // statements through mainStmt.
    cleanUpVarsAndResultSet( rs );

    boolean nonSupportedFlag = false;
    boolean eof = false;
    int rowCount = 0;
    int recNum = 0;
    int rowNum = 0;
    // The loop index is the row number written to fetch rows, so it starts at 1 and keeps counting
    // even for skipped rows.
    for( int index = 1; index <= MAX_NUM_ROWS_CACHED; index++ )
    {
      ResultSet[] retVal = new ResultSet[1];
      // A true result means a row was read into retVal[0]; false ends the loop and later negates
      // the count.
      eof = jdbc.Fetch( cursor, retVal );
      nonSupportedFlag = false;
      if( !eof ) break;
      // A fetch that returns true with no result set neither counts nor writes anything, but still
      // uses up a row number.
      if( retVal[0] == null ) continue;
      rowCount++;
      // A missing or empty type string ends the loop after counting this row, without writing any
      // cell for it.
      if( columns == null || columns.length() <= 0 ) 
      {
        nonSupportedFlag = true;
        break;
      }
      // For example, with columns "ISD", row 5 adds three fetch rows numbered (5,1), (5,2) and
      // (5,3).
      rowNum = index;		
      for( int col = 0; col < columns.length(); col++ )
      {
        // JDBC's wasNull must be read right after the getter of the same column to report that
        // column's NULL.
        switch( columns.charAt(col) )
        {
          case 'S':
          {
            String colVal = retVal[0].getString( col+1 );
            int isNull = ( retVal[0].wasNull() ? JDBC_TRUE : JDBC_FALSE );
            SetFetchColumn( "S", cursor, rowNum, col+1, isNull, 0, 0.0, colVal, empty_bytes );
            recNum = recNum + 1;
            break;
          }
          case 'I':
          {
            int colVal = retVal[0].getInt( col+1 );
            int isNull = retVal[0].wasNull() ? JDBC_TRUE : JDBC_FALSE;
            SetFetchColumn( "I", cursor, rowNum, col+1, isNull, colVal,  0.0d, empty_string, empty_bytes );
            recNum = recNum + 1;
            break;
          }
          case 'D':
          {
            double colVal = retVal[0].getDouble( col+1 );
            int isNull = retVal[0].wasNull() ? JDBC_TRUE : JDBC_FALSE;
            SetFetchColumn( "D", cursor, rowNum, col+1, isNull, 0,  colVal, empty_string, empty_bytes );
            recNum = recNum + 1;
            break;
          }
          case 'B':
          {
            byte[] colVal = retVal[0].getBytes( col+1 );
            int isNull = retVal[0].wasNull() ? JDBC_TRUE : JDBC_FALSE;
            SetFetchColumn( "B", cursor, rowNum, col+1, isNull, 0,  0.0d, empty_string, colVal );
            recNum = recNum + 1;
            break;
          }
          // An unknown code writes nothing for its column, but later columns of the row are still
          // written before the row loop stops.
          default:
          {
            nonSupportedFlag = true;
            break;
          }
        } // END THE COLUMN ROUTINE
      } // END THE ROW ROUTINE
      /* FLUSH THE BATCHED VALUES TO THE RESULT TABLE IF WE HAVE 1000 RECORDS */
      if( recNum >= 1000 )
      {
        // recNum counts cells, not rows. With 4 columns the first flush happens after row 250;
        // with 3 columns it happens after row 334, at 1002 cells.
        recNum = 0;
        rsetFetchStmt.executeBatch();
        mainStmt.execute("call dbo.sajvm_JavaWorker_FillOmniResult();"+
                         "truncate table dbo.omni_rset_fetch_table;");
      }
      if( !eof || nonSupportedFlag ) break;  // If NotSupported was hit break now
    }
    // Sends any cells left after the last flush; when nothing is pending, no procedure call is
    // made.
    if( recNum > 0 )
    {
      rsetFetchStmt.executeBatch();
      mainStmt.execute("call dbo.sajvm_JavaWorker_FillOmniResult();"+
                       "truncate table dbo.omni_rset_fetch_table;");
    }
    // The count is negated only when the last Fetch returned false. For example, 40 rows followed
    // by exhaustion sends -40, while 1000 rows read without reaching the end send 1000.
    if( !eof ) rowCount *= -1;
    setIntVariable( jdbc, rowCount );

  }
  /**
   * The next handlers follow the same steps: read int inputs, call the instance, send one result
   * of the matching type, and drop the variables.
   */
  private static void GetColumnCount( cisinterface jdbc )
    throws SQLException
  {
    int cursor;

    ResultSet rs = createVarsAndFetch( "I" );
    cursor = rs.getInt( 1 );

    int count = jdbc.GetColumnCount( cursor );
    setIntVariable( jdbc, count );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The cursor is the only input, so the instance decides which column the IsNull answer refers
   * to.
   */
  private static void IsNull( cisinterface jdbc )
    throws SQLException
  {
    int cursor;

    ResultSet rs = createVarsAndFetch( "I" );
    cursor = rs.getInt( 1 );
    boolean result = jdbc.IsNull( cursor );
    setBooleanVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  private static void IsNullParam( cisinterface jdbc )
    throws SQLException
  {
    int paramNum;

    ResultSet rs = createVarsAndFetch( "I" );
    paramNum = rs.getInt( 1 );
    boolean result = jdbc.IsNullParam( paramNum );
    setBooleanVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * As in ExecutePreparedStatement, the cursor is sent first and its metadata rows follow.
   */
  private static void GetResultSet( cisinterface jdbc )
    throws SQLException
  {
    int stmt, cursor;

    ResultSet rs = createVarsAndFetch( "I" );
    stmt = rs.getInt( 1 );

    cursor = jdbc.GetResultSet( stmt );
    setIntVariable( jdbc, cursor );
    cleanUpVarsAndResultSet( rs );
    SendResultSetMetaData( jdbc, cursor );
  }
  private static void GetNextResultSet( cisinterface jdbc )
    throws SQLException
  {
    int stmt;

    ResultSet rs = createVarsAndFetch( "I" );
    stmt = rs.getInt( 1 );

    boolean result = jdbc.GetNextResultSet( stmt );
    setBooleanVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The two ints are passed in their variable order; their meaning is left to the instance.
   */
  private static void GetIntegerData( cisinterface jdbc )
    throws SQLException
  {
    int i, j;
    int value;

    ResultSet rs = createVarsAndFetch( "II" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );

    value = jdbc.GetIntegerData( i, j );
    setIntVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void GetIntegerParam( cisinterface jdbc )
    throws SQLException
  {
    int i, j, value;

    ResultSet rs = createVarsAndFetch( "II" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );

    value = jdbc.GetIntegerParam( i, j );
    setIntVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void GetStringData( cisinterface jdbc )
    throws SQLException
  {
    int i, j;
    String value;

    ResultSet rs = createVarsAndFetch( "II" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );

    value = jdbc.GetStringData( i, j );
    setStringVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void GetStringParam( cisinterface jdbc )
    throws SQLException
  {
    int i, j;
    String value;

    ResultSet rs = createVarsAndFetch( "II" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );

    value = jdbc.GetStringParam( i, j );
    setStringVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void GetByteData( cisinterface jdbc )
    throws SQLException
  {
    int i, j;
    byte[] value;

    ResultSet rs = createVarsAndFetch( "II" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );

    value = jdbc.GetByteData( i, j );
    setBinaryVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Four int inputs select a piece of long binary data, which comes back through the binary
   * procedure.
   */
  private static void GetLongByteData( cisinterface jdbc )
    throws SQLException
  {
    int i, j, k, l;
    byte[] value;

    ResultSet rs = createVarsAndFetch( "IIII" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );
    k = rs.getInt( 3 );
    l = rs.getInt( 4 );

    value = jdbc.GetLongByteData( i, j, k, l );
    setBinaryVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void GetLongCharData( cisinterface jdbc )
    throws SQLException
  {
    int i, j, k, l;
    String value;

    ResultSet rs = createVarsAndFetch( "IIII" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );
    k = rs.getInt( 3 );
    l = rs.getInt( 4 );

    value = jdbc.GetLongCharData( i, j, k, l );
    setStringVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void GetFloatData( cisinterface jdbc )
    throws SQLException
  {
    int i;
    int j;
    double value;

    ResultSet rs = createVarsAndFetch( "II" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );

    value = jdbc.GetFloatData( i, j );
    setDoubleVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  private static void GetFloatParam( cisinterface jdbc )
    throws SQLException
  {
    int i;
    int j;
    double value;

    ResultSet rs = createVarsAndFetch( "II" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );

    value = jdbc.GetFloatParam( i, j );
    setDoubleVariable( jdbc, value );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The parameter setters send no value back; only a thrown SQLException reaches the caller.
   */
  private static void SetIntegerParam( cisinterface jdbc )
    throws SQLException
  {
    int i, j, k;

    ResultSet rs = createVarsAndFetch( "III" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );
    k = rs.getInt( 3 );

    jdbc.SetIntegerParam( i, j, k );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The string value is taken as delivered, including null.
   */
  private static void SetStringParam( cisinterface jdbc )
    throws SQLException
  {
    int i, j;
    String k;

    ResultSet rs = createVarsAndFetch( "IIS" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );
    k = rs.getString( 3 );

    jdbc.SetStringParam( i, j, k );
    cleanUpVarsAndResultSet( rs );
  }
  private static void SetNullParam( cisinterface jdbc )
    throws SQLException
  {
    int i, j, k;

    ResultSet rs = createVarsAndFetch( "III" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );
    k = rs.getInt( 3 );

    jdbc.SetNullParam( i, j, k );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The float arrives as text in a long varchar variable. The Float(String) constructor throws
   * NumberFormatException for text that is not a number and NullPointerException for null.
   */
  private static void SetFloatParam( cisinterface jdbc )
    throws SQLException
  {
    int i;
    int j;
    Float k;

    ResultSet rs = createVarsAndFetch( "IIS" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );
    k = new Float( rs.getString( 3 ) );

    jdbc.SetFloatParam( i, j, k );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Uses the same text transport as SetFloatParam, parsed with the Double(String) constructor.
   */
  private static void SetDoubleParam( cisinterface jdbc )
    throws SQLException
  {
    int i;
    int j;
    Double k;

    ResultSet rs = createVarsAndFetch( "IIS" );
    i = rs.getInt( 1 );
    j = rs.getInt( 2 );
    k = new Double( rs.getString( 3 ) );

    jdbc.SetDoubleParam( i, j, k );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Takes no input variables, so there is nothing to drop afterwards.
   */
  private static void GetCapabilities( cisinterface jdbc )
    throws SQLException
  {
    setBinaryVariable( jdbc, jdbc.GetCapabilities() );
  }
  /**
   * Used for the plain transaction request codes; the 200 and 300 prefixes call the instance
   * directly and send no result.
   */
  private static void BeginTransaction( cisinterface jdbc )
    throws SQLException
  {
    setBooleanVariable( jdbc, jdbc.BeginTransaction() );
  }
  private static void PrepareTransaction( cisinterface jdbc )
    throws SQLException
  {
    setBooleanVariable( jdbc, jdbc.PrepareTransaction() );
  }
  private static void CommitTransaction( cisinterface jdbc )
    throws SQLException
  {
    setBooleanVariable( jdbc, jdbc.CommitTransaction() );
  }
  private static void RollbackTransaction( cisinterface jdbc )
    throws SQLException
  {
    setBooleanVariable( jdbc, jdbc.RollbackTransaction() );
  }
  /**
   * Every metadata request takes catalog, schema and name strings. The switch picks the instance
   * call, the resulting cursor is sent back, and its column metadata follows.
   */
  private static void GetMetadata( int mid, cisinterface jdbc )
    throws SQLException
  {
    String catalog, schema, table;
    ResultSet rs = createVarsAndFetch( "SSS" );
    catalog = rs.getString( 1 );
    schema = rs.getString( 2 );
    table = rs.getString( 3 );
    // Stays -1 if mid matches no case, so SendResultSetMetaData writes nothing.
    int cursor = -1;

    switch( mid )
    {
      case MID_GETCOLUMNS:
        cursor = jdbc.GetColumns( catalog, schema, table );
        break;
      case MID_GETINDEXES:
        cursor = jdbc.GetIndexes( catalog, schema, table );
        break;
      case MID_GETPROCEDURES:
        cursor = jdbc.GetProcedures( catalog, schema, table );
        break;
      case MID_GETPROCEDURECOLS:
        cursor = jdbc.GetProcedureCols( catalog, schema, table );
        break;
      case MID_GETTABLES:
        cursor = jdbc.GetTables( catalog, schema, table );
        break;
      case MID_GETPRIMARYKEYS:
        cursor = jdbc.GetPrimaryKeys( catalog, schema, table );
        break;
      case MID_GETIMPORTEDKEYS:
        cursor = jdbc.GetImportedKeys( catalog, schema, table );
        break;
      case MID_GETEXPORTEDKEYS:
        cursor = jdbc.GetExportedKeys( catalog, schema, table );
        break;
    }
    setIntVariable( jdbc, cursor );
    cleanUpVarsAndResultSet( rs );
    SendResultSetMetaData( jdbc, cursor );
  }
  /**
   * Only the binary variant reads its input as a long binary variable; the others read long
   * varchar. Every variant sends back a string.
   */
  private static void FormatString( int mid, cisinterface jdbc )
    throws SQLException
  {
    String result = null;
    ResultSet rs;
    byte binValue[] = null;

    if( mid == MID_FORMATBINARYSTRING )
      rs = createVarsAndFetch( "B" );
    else
      rs = createVarsAndFetch( "S" );

    switch( mid )
    {
      case MID_FORMATBINARYSTRING:
        result = jdbc.FormatBinaryString( rs.getBytes( 1 ) );
        break;
      case MID_FORMATCHARSTRING:
        result = jdbc.FormatCharString( rs.getString( 1 ) );
        break;
      case MID_FORMATDATESTRING:
        result = jdbc.FormatDateString( rs.getString( 1 ) );
        break;
      case MID_FORMATDATETIMESTRING:
        result = jdbc.FormatDateTimeString( rs.getString( 1 ) );
        break;
      case MID_FORMATTIMESTRING:
        result = jdbc.FormatTimeString( rs.getString( 1 ) );
        break;
    }
    setStringVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The returned int is a handle that later parameter, execute and release requests receive as
   * their first input.
   */
  private static void GetPreparedStatement( cisinterface jdbc )
    throws SQLException
  {
    String statement, procName;
    int cursor;
    ResultSet rs = createVarsAndFetch( "SS" );
    statement = rs.getString( 1 );
    procName = rs.getString( 2 );

    cursor = jdbc.GetPreparedStatement( statement, procName );
    setIntVariable( jdbc, cursor );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Gets a statement handle and runs it with procName. A handle of 0 is sent back unchanged
   * without execution; a failed execution negates the handle, so 5 comes back as -5.
   */
  private static void ExecStatement( cisinterface jdbc )
    throws SQLException
  {
    String statement, procName;
    int cursor = -1;
    ResultSet rs = createVarsAndFetch( "SS" );
    statement = rs.getString( 1 );
    procName = rs.getString( 2 );

    cursor = jdbc.GetStatement( statement );
    boolean execSucceeded = true;
    if( cursor != JDBC_FALSE ) execSucceeded = jdbc.ExecuteStatement( cursor, procName );
    if( !execSucceeded ) cursor *= -1;
    setIntVariable( jdbc, cursor );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Sends back the handle from PrepareRPC for the named procedure, for use by later parameter
   * requests.
   */
  private static void PrepareRPC( cisinterface jdbc )
    throws SQLException
  {
    String procName;
    int cursor;
    ResultSet rs = createVarsAndFetch( "S" );
    procName = rs.getString( 1 );

    cursor = jdbc.PrepareRPC( procName );
    setIntVariable( jdbc, cursor );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Frees the statement handle on the instance; nothing is sent back.
   */
  private static void ReleaseStatement( cisinterface jdbc )
    throws SQLException
  {
    int cursor;
    ResultSet rs = createVarsAndFetch( "I" );
    cursor = rs.getInt( 1 );

    jdbc.ReleaseStatement( cursor );
    cleanUpVarsAndResultSet( rs );
  }
  private static void SetIsolationLevel( cisinterface jdbc )
    throws SQLException
  {
    int level;
    ResultSet rs = createVarsAndFetch( "I" );
    level = rs.getInt( 1 );

    boolean result = jdbc.SetIsolationLevel( level );
    setBooleanVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Sends back the instance's type name string for the two int inputs.
   */
  private static void GetProcedureColType( cisinterface jdbc )
    throws SQLException
  {
    int value, other;
    String result;
    ResultSet rs = createVarsAndFetch( "II" );
    value = rs.getInt( 1 );
    other = rs.getInt( 2 );

    result = jdbc.GetProcedureColType( value, other );
    setStringVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The three ints are passed in order and nothing is sent back.
   */
  private static void RegisterOutParam( cisinterface jdbc )
    throws SQLException
  {
    int param1, param2, param3;
    ResultSet rs = createVarsAndFetch( "III" );
    param1 = rs.getInt( 1 );
    param2 = rs.getInt( 2 );
    param3 = rs.getInt( 3 );

    jdbc.RegisterOutParam( param1, param2, param3 );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Five int inputs are passed in order, and the resulting name is sent back as a string.
   */
  private static void RemoteTypeName( cisinterface jdbc )
    throws SQLException
  {
    int oParam2, oParam3, oParam4, oParam5, oParam6;
    String result;
    ResultSet rs = createVarsAndFetch( "IIIII" );
    oParam2 = rs.getInt( 1 );
    oParam3 = rs.getInt( 2 );
    oParam4 = rs.getInt( 3 );
    oParam5 = rs.getInt( 4 );
    oParam6 = rs.getInt( 5 );

    result = jdbc.RemoteTypeName( oParam2, oParam3, oParam4, oParam5, oParam6 );
    setStringVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * SendBytes and SendString below take two ints each and send nothing back.
   */
  private static void SendBytes( cisinterface jdbc )
    throws SQLException
  {
    int oParam2, oParam3;
    ResultSet rs = createVarsAndFetch( "II" );
    oParam2 = rs.getInt( 1 );
    oParam3 = rs.getInt( 2 );

    jdbc.SendBytes( oParam2, oParam3 );
    cleanUpVarsAndResultSet( rs );
  }
  private static void SendString( cisinterface jdbc )
    throws SQLException
  {
    int oParam2, oParam3;
    ResultSet rs = createVarsAndFetch( "II" );
    oParam2 = rs.getInt( 1 );
    oParam3 = rs.getInt( 2 );

    jdbc.SendString( oParam2, oParam3 );
    cleanUpVarsAndResultSet( rs );
  }
  private static void SetAutoCommit( cisinterface jdbc )
    throws SQLException
  {
    boolean param1;
    int param2;
    ResultSet rs = createVarsAndFetch( "I" );
    param2 = rs.getInt( 1 );

    // Only the value 1 means true; 0, 2 or -1 all turn auto-commit off.
    if( param2 == JDBC_TRUE )
      param1 = true;
    else
      param1 = false;
    boolean result = jdbc.SetAutoCommit( param1 );
    setBooleanVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * The exception getters below send back one part of the instance's last error, which
   * setException also repeats in parameters 3 to 5.
   */
  private static void SQLExceptionCode( cisinterface jdbc )
    throws SQLException
  {
    int value = jdbc.SQLExceptionCode();
    setIntVariable( jdbc, value );
  }
  private static void SQLExceptionState( cisinterface jdbc )
    throws SQLException
  {
    String value = jdbc.SQLExceptionState();
    setStringVariable( jdbc, value );
  }
  private static void SQLExceptionString( cisinterface jdbc )
    throws SQLException
  {
    String value = jdbc.SQLExceptionString();
    setStringVariable( jdbc, value );
  }
  /**
   * Sends back the instance's connection state as JDBC_TRUE or JDBC_FALSE.
   */
  private static void IsConnected( cisinterface jdbc )
    throws SQLException
  {
    setBooleanVariable( jdbc, jdbc.IsConnected() );
  }
  /**
   * Four string inputs are passed in order, and the generated text is sent back as a string.
   */
  private static void GenDropIndex( cisinterface jdbc )
    throws SQLException
  {
    String val1, val2, val3, val4, rslt;
    ResultSet rs = createVarsAndFetch( "SSSS" );
    val1 = rs.getString( 1 );
    val2 = rs.getString( 2 );
    val3 = rs.getString( 3 );
    val4 = rs.getString( 4 );

    rslt = jdbc.GenDropIndex( val1, val2, val3, val4 ); 
    setStringVariable( jdbc, rslt );
    cleanUpVarsAndResultSet( rs );

  }
  /**
   * The option number and its text are passed through, and the boolean result is sent back.
   */
  private static void SetOption( cisinterface jdbc )
    throws SQLException
  {
    boolean result;
    int paramNum;
    String param;

    ResultSet rs = createVarsAndFetch( "IS" );
    paramNum = rs.getInt( 1 );
    param = rs.getString( 2 );

    result = jdbc.SetOption( paramNum, param );
    setBooleanVariable( jdbc, result );
    cleanUpVarsAndResultSet( rs );
  }
  /**
   * Applies several settings in one request and sends nothing back. An isolation level of -100
   * means leave it unchanged, and a null option string skips that option.
   */
  private static void BatchOptions( cisinterface jdbc )
    throws SQLException
  {
    String options[] = new String[CIS_OPTION_MAX];
    int isolationLevel, index;
    // Get all options into a ResultSet
    ResultSet rs = createVarsAndFetch( "ISSSS" ); 
    isolationLevel = rs.getInt( 1 );
    if( isolationLevel != -100 )
    {
      jdbc.SetIsolationLevel( isolationLevel );
    }
    // Result column i+1 becomes option number i; for example, column 3 is applied with
    // SetOption(2, ...). The results of SetOption are not checked.
    for( int i = 1; i < CIS_OPTION_MAX; i++ )
    {
      options[i-1] = rs.getString( i+1 );
      if( options[i-1] != null )
        jdbc.SetOption( i, options[i-1] );
    }
    cleanUpVarsAndResultSet( rs );
  }
}

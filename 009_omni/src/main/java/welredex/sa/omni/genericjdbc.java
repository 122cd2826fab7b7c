package welredex.sa.omni;

import java.io.InputStream;
import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class genericjdbc implements cisinterface {
//JDBC database connection object
	Connection ConObj;
	DatabaseMetaData DbmdObj;

//Exception storage locations
	boolean _sqlexception_occurred;
	boolean _exception_occurred;
	SQLException _sqlexception;
	Exception _exception;

//Storage for large data types
    InputStream _instream;
    Reader _reader;
	byte [] _bytearray;

//Connection settings storage
	boolean autocommit_state;
	int isolevel_state;

//For register class pointers
	PreparedStatement pstmt_array[] = new PreparedStatement [256];
	Statement stmt_array[] = new Statement [256];
	CallableStatement cstmt_array[] = new CallableStatement [256];
	ResultSet pstmt_rs_array[] = new ResultSet [256];
	ResultSet stmt_rs_array[] = new ResultSet [256];
	ResultSet cstmt_rs_array[] = new ResultSet [256];
	ResultSet md_rs_array[] = new ResultSet [256];
	int next_pstmt = 0;
	int next_stmt = 0;
	int next_cstmt = 0;

//Constants
	public static final int MD_GET_TABLES = -1;
	public static final int MD_GET_COLUMNS = -2;
	public static final int MD_GET_PRIMARY_KEYS = -3;
	public static final int MD_GET_IMPORTED_KEYS = -4;
	public static final int MD_GET_EXPORTED_KEYS = -5;
	public static final int MD_GET_INDEXES = -6;
	public static final int MD_GET_PROCEDURES = -7;
	public static final int MD_GET_PROCEDURE_COLS = -8;

    boolean debugging = false;

	static final int MD_LAST_STMTID = -8;

    public genericjdbc() { ClearExceptions (); }

//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//					REQUIRED CONNECTION FUNCTIONS
//Generic JDBC clients must make the following connection functions available
//to the Gateway
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
	//This base implementation does not open a connection; it always returns 0
    public int Connect (String conStr, String User, String Pass, 
			   String CurrentCatalog, int failOver)  { return 0; }

    //Close connection to database
    public void Disconnect () {
	if ( ConObj == null )
	    return;
	try {
	    if  ( ! ConObj.isClosed() )
		ConObj.close ();
	} catch (SQLException SQLe ) {
	    return;
	}
    }

    //Check database connection status
    public boolean IsConnected () {
	if ( ConObj == null )
	    return false;
	try {
	    if ( ConObj.isClosed() )
		return false;
	} catch ( SQLException SQLe ) {
	    return false;
	}
	return true;
    }

//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//					REQUIRED STATEMENT FUNCTIONS
//Generic JDBC clients must make the following statement functions available
//to the Gateway
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
    //Return a statement handle a simple Statement class object
    public int GetStatement(String CursorName)  {
	Statement stmt = null;
	ClearExceptions();
	try {
	    stmt = ConObj.createStatement();
	    if ( CursorName != null && CursorName.length() > 0 )
		stmt.setCursorName(CursorName);
 	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	// An id is issued even when creation failed, leaving a null in the slot. Callers must check
	// ExceptionOccurred before using the handle.
	return GenerateStatementID(stmt);
    }

    //Execute a basic statement
    public boolean ExecuteStatement(int stmtid, String stmt_text) {
	boolean sts = true;
	ClearExceptions();
	try {
	    // The query's result set is not kept here; GetResultSet fetches it afterwards from the
	    // statement. executeQuery throws if the text produces no result set.
	    FindStatement(stmtid).executeQuery(stmt_text); }
	catch ( SQLException SQLe ) {
	    sts = false;
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    sts = false;
	    SetException(Sye); }
	return sts;
    }

    //Release Statement Object/Handle
    public void ReleaseStatement(int stmtid) {
	// The lookups chain, so FindStatement alone already covers all three kinds. The later checks
	// only matter if it returns null.
	Statement stmt = FindStatement(stmtid);
	if (stmt == null )
	    stmt = FindPreparedStatement(stmtid);
	if (stmt == null )
	    stmt = FindCallableStatement(stmtid);
	if (stmt == null)
	    return;
	// The statement handle doubles as the result set handle, because GenerateResultSetID returns
	// 2000+ix, 3000+ix or 4000+ix for a statement in slot ix.
	ResultSet rs = FindResultSet(stmtid);
	// The slots are cleared before closing, so the handle is gone even if close throws. Those
	// errors are swallowed and not recorded.
	ClearStatementArray(stmtid);
 	try {
	    if ( rs != null ) {
		try { rs.close(); } catch (SQLException e) {}
	    }
 	    stmt.close(); }
	catch ( SQLException SQLe ) {
	}
	catch ( Exception Sye ) {
	}
    }

    //Execute a DDL SQL Statement
    public int ExecuteDDL(String stmt_text) {
	int rc = 0;
	ClearExceptions();
	try {
	    Statement stmt = ConObj.createStatement();
	    rc = stmt.executeUpdate(stmt_text);
	    stmt.close();
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return rc;
    }

    //Execute a prepared statement as an update and return the update count
    public int ExecuteDynamic(int StmtHandle) {
	int rc = 0;
	ClearExceptions();
	try {
	    PreparedStatement pstmt = FindPreparedStatement(StmtHandle);
	    rc = pstmt.executeUpdate();
 	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return rc;
    }

//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
//					REQUIRED RESULTSET FUNCTIONS
//Generic JDBC clients must make the following result set functions available
//to the Gateway
//------------------------------------------------------------------------------
//------------------------------------------------------------------------------
	//Return true if another result set is available.
	//Update counts are skipped until a result set or the end of results is reached.
    public boolean GetNextResultSet(int StmtHandle)  {
	boolean sts = false;
	ClearExceptions();
	try {
	    Statement stmt = FindStatement(StmtHandle);
	    // Moves past the current result first. The loop then skips update counts until it reaches
	    // a result set (true) or getUpdateCount returns -1, meaning no more results (false).
	    boolean HasResults = stmt.getMoreResults();
	    int updc;
	    do {
		if (HasResults) {
		    sts = true;
		    break;
		}
		updc = stmt.getUpdateCount();
		HasResults = stmt.getMoreResults();
	    } while (updc != -1);
	}
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return sts;
    }

    //Return a integer handle to the previously obtained result set
    //NOTE:  Result sets should be obtained automatically when an
    //	execute of some sort takes place.
    public int GetResultSet(int StmtHandle)  {
	ResultSet rs;
    	int RsHandle = -1;
	ClearExceptions();
	try {
	    rs = FindStatement(StmtHandle).getResultSet();
	    RsHandle = GenerateResultSetID(StmtHandle, rs); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    //Execute a prepared statement, and if a result set is generated,
    //create the resultset.  Return Result Set handle.
    public int ExecutePreparedStatement(int pstmtid)  {
	int RsHandle = -1;
	ClearExceptions();
	try {
	    PreparedStatement pstmt = FindPreparedStatement(pstmtid);
	    // Leading update counts are skipped until a result set appears. If none does, -1 is
	    // returned with no exception recorded.
	    boolean HasResults = pstmt.execute();
	    while (true) {
		if (HasResults ) {
		    RsHandle = GenerateResultSetID(pstmtid, pstmt.getResultSet());
		    break;
		}
		int updc = pstmt.getUpdateCount();
		HasResults = pstmt.getMoreResults();
		if (updc == -1)
		    break;
	    }
	}
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    //Get a Prepared Statement handle for the prepared statement specified.
	//A cursor name is set on the statement when one is given.
    public int GetPreparedStatement( 
			String PreparedStatementText,
			String CursorName )  {
	PreparedStatement stmt = null;
	ClearExceptions();
	try {
	    stmt = ConObj.prepareStatement(PreparedStatementText);
	    if ( CursorName != null && CursorName.length() > 0 )
		stmt.setCursorName(CursorName);
 	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return GeneratePreparedStatementID(stmt);
    }

    //Set parameter which is a String (variable length and value) - with String
    //value assumed to not be null.
    public void SetStringParam(int pstmtid, int ParamPos, String ParamValue) {
	ClearExceptions();
	try {
	    FindPreparedStatement(pstmtid).setString(ParamPos, ParamValue); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
    }

    //Assemble a byte array parameter in chunks.  blockno is the offset at which
    //this chunk is copied; the array is allocated with maxlength bytes when
    //blockno is 0.  SendBytes or SendString then passes the assembled bytes
    //to the prepared statement.
    public void BuildByteArray(int blockno, int maxblock, int maxlength, byte[] barray) {
	if (blockno == 0 )
	    _bytearray = new byte [maxlength]; 
	// Each chunk is copied maxblock bytes at offset blockno. For example, with maxlength 10 and
	// chunks of 4, 4 and 2, the calls use blockno 0, 4 and 8. A chunk that overruns maxlength
	// throws and is not caught here.
	System.arraycopy(barray, 0, _bytearray, blockno, maxblock);
    }
    //Send the bytes of a data type to a particular parameter marker as generated in
    //the above routine.
    public void SendBytes(int pstmtid, int ParamPos ) {
	ClearExceptions();
	try {
	    FindPreparedStatement(pstmtid).setBytes(ParamPos, _bytearray); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
    }
    //Send the bytes assembled by BuildByteArray to a parameter as a String.
    public void SendString(int pstmtid, int ParamPos ) {
	// Decodes with the platform default charset before the exception state is cleared. If
	// BuildByteArray was never called, this line throws outside the try.
	String ParamStr = new String(_bytearray);
	ClearExceptions();
	try {
	    FindPreparedStatement(pstmtid).setString(ParamPos, ParamStr); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
    }

    //Set parameter which is a numeric float type with value assumed to not
    //be null.  The driver may define separate routines for other numeric
    //types: double, decimal and numeric
    public void SetFloatParam(int pstmtid, int ParamPos, float DecVal) {
	ClearExceptions();
	try {
	    FindPreparedStatement(pstmtid).setFloat(ParamPos, DecVal); }
	catch ( SQLException SQLe ) { SetSQLException(SQLe); }
	catch ( Exception Sye ) { SetException(Sye); }
    }

    //Set parameter which is a numeric double type with value assumed to not
    //be null.  The driver may define separate routines for other numeric
    //types: float, decimal and numeric
    public void SetDoubleParam(int pstmtid, int ParamPos, double DecVal) {
	ClearExceptions();
	try {
	    FindPreparedStatement(pstmtid).setDouble(ParamPos, DecVal); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
    }

    //Set parameter which is a numeric integer type with value assumed to not
    //be null.  The driver may define separate routines for other numeric
    //types: SMALLINT, TINYINT and BIGINT
    public void SetIntegerParam(int pstmtid, int ParamPos, int DecVal) {
	ClearExceptions();
	try {
	    FindPreparedStatement(pstmtid).setInt(ParamPos, DecVal); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
    }

    //Set the parameter which is a data type that is to be NULL, using the
    //given JDBC type.
    public void SetNullParam(int pstmtid, int ParamPos, int JDBCType) {
	ClearExceptions();
	try {
	    FindPreparedStatement(pstmtid).setNull(ParamPos, JDBCType); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
    }

//------------------------------------------------------------------------------
//					Stored Procedure Support
//------------------------------------------------------------------------------
	//Prepare a Stored Procedure and return a handle to it.
    public int PrepareRPC( String StoredProcedureStatementText )  {
	CallableStatement cstmt = null;
	ClearExceptions();
	try {
	    cstmt = ConObj.prepareCall(StoredProcedureStatementText); }
 	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return GenerateCallableStatementID(cstmt);
    }

    //Register an JDBC SQL Parameter as an out parameter
    public void RegisterOutParam( int stmtid, int ParamPos, int JDBCType) {
	ClearExceptions();
	try {
	    FindCallableStatement(stmtid).registerOutParameter(ParamPos, JDBCType); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye);}
    }

    //Fetch an out parameter value from a callable statement object
    public String GetStringParam ( int pstmtid, int Param ) {
	ClearExceptions();
	try {
	    return FindCallableStatement(pstmtid).getString(Param); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye);}
	return null;
    }

    //Fetch an out parameter value from a callable statement object
    public int GetIntegerParam(int pstmtid, int Param) {
	ClearExceptions();
	try {
	    return FindCallableStatement(pstmtid).getInt(Param); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye);}
	return 0;
    }

    //Fetch an out parameter value from a callable statement object
    public double GetFloatParam(int pstmtid, int Param) {
	ClearExceptions();
	try {
	    return FindCallableStatement(pstmtid).getDouble(Param); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye);}
	return 0d;
    }

    //Check for NULL parameter on the last request.
    public boolean IsNullParam(int stmtid) {
	ClearExceptions();
	try { 
	    return FindCallableStatement(stmtid).wasNull(); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe);
	} catch ( Exception Sye ) {
	    SetException(Sye); }
	return false;
    }
      
//------------------------------------------------------------------------------
//					Result Set/Column/Row Definitions
//------------------------------------------------------------------------------
	//Get the number of columns in the given result set
    public int GetColumnCount(int RsHandle)  {
	int sts = 0;
	ClearExceptions();
	try {
	    ResultSetMetaData rsinfo = FindResultSet(RsHandle).getMetaData();
	    sts = rsinfo.getColumnCount();
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return sts;
    }

    //Does the column allow nulls?
    public boolean ColumnAllowsNull (int RsHandle, int col)  {
	boolean sts = false;
	int iBool = 0;
	ClearExceptions();
	try {
	    ResultSetMetaData rsinfo = FindResultSet(RsHandle).getMetaData();
	    iBool = rsinfo.isNullable(col);
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	// isNullable returns columnNullable (1) or columnNullableUnknown (2) as positive values, so an
	// unknown nullability reads as allowing nulls. On error it reads as not nullable.
	sts = (iBool > 0);   //convert to boolean
	return sts;
    }

    //Return the name of a specific numbered column
    public String ColumnName (int RsHandle, int col)  {
	String sts = null;
	ClearExceptions();
	try {
	    ResultSetMetaData rsinfo = FindResultSet(RsHandle).getMetaData();
	    sts = rsinfo.getColumnName(col);
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return sts;
    }

    //Return the defined datatype of a column
    public int ColumnType ( int RsHandle, int col)  {
	// -9999 marks failure, distinct from any java.sql.Types code.
	int sts = -9999;
	ClearExceptions();
	try {
	    ResultSetMetaData rsinfo = FindResultSet(RsHandle).getMetaData();
	    sts = rsinfo.getColumnType(col);
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return sts;
    }

    //Return the length of a numbered column
    public int ColumnLength ( int RsHandle, int col)  {
	int sts = -1;
	ClearExceptions();
	try {
	    ResultSetMetaData rsinfo = FindResultSet(RsHandle).getMetaData();
	    sts = rsinfo.getColumnDisplaySize(col);
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return sts;
    }

    //Return the scale of a numbered column
    public int ColumnScale ( int RsHandle, int col)  {
	int sts = -1;
	ClearExceptions();
	try {
	    ResultSetMetaData rsinfo = FindResultSet(RsHandle).getMetaData();
	    sts = rsinfo.getScale (col);
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return sts;
    }

    //Return the precision of a numbered column
    public int ColumnPrecision ( int RsHandle, int col)  {
	int sts = -1;
	ClearExceptions();
	try {
	    ResultSetMetaData rsinfo = FindResultSet(RsHandle).getMetaData();
	    sts = rsinfo.getPrecision (col);
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return sts;
    }

    //Return true if the column is auto-increment and false otherwise
    public boolean ColumnIsAutoIncrement ( int RsHandle, int col)  {
        boolean sts = false;
        ClearExceptions();
        try {
            ResultSetMetaData rsinfo = FindResultSet(RsHandle).getMetaData();
            sts = rsinfo.isAutoIncrement (col);
            if(debugging && sts == true) {
                System.out.println("Column '" + col + "' has AutoIncrement property");
            }
        } catch ( SQLException SQLe ) {
           SetSQLException(SQLe); }
        catch ( Exception Sye ) {
            SetException(Sye); }
        return sts;
    }


//------------------------------------------------------------------------------
//					Row Operations/Fetching
//------------------------------------------------------------------------------
    //Fetch the next row of data, return true if success.  On success the
    //result set is stored in rsarray[0]; errors are recorded for the
    //ExceptionOccurred routine below.
    public boolean Fetch(int RsHandle, ResultSet [] rsarray )  {
	boolean sts;
	ClearExceptions();
	// The output slot is cleared first, so on end of data or on error the caller sees null rather
	// than a stale result set.
	rsarray[0] = null;
	try {
	    ResultSet rs = FindResultSet(RsHandle);
	    sts = rs.next();
	    if (!sts )
		return sts;
	    rsarray[0] = rs;
	} catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); 
	    sts = false;
	} catch ( Exception Sye ) {
	    SetException(Sye);
	    sts = false;
	}
	return sts;
    }

    //Get a byte array from a column
    public byte[] GetByteData(int RsHandle, int col)  {
	ClearExceptions();
	try {
	    return FindResultSet(RsHandle).getBytes(col); }
 	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return null;
    }

    //Get the String
    public String GetStringData(int RsHandle, int col)  {
	ClearExceptions();
	try {
	    return FindResultSet(RsHandle).getString(col); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return null;
    }

    //Get the Integer
    public int GetIntegerData(int RsHandle, int col)  {
	ClearExceptions();
	try {
	    return FindResultSet(RsHandle).getInt(col); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return 0;
    }

    public double GetFloatData(int RsHandle, int col)  {
	ClearExceptions();
	try {
	    return FindResultSet(RsHandle).getDouble(col); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return 0d;
    }

    //Check for a null on last fetch/get request
    public boolean IsNull (int RsHandle)  {
	ClearExceptions();
	try { 
	    return FindResultSet(RsHandle).wasNull(); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe);
	} catch ( Exception Sye ) {
	    SetException(Sye); }
	return false;
    }

//------------------------------------------------------------------------------
//					Large Object Support
//------------------------------------------------------------------------------
    //Fetch a large object from the currently fetched column
    //offset is the 0 based relative byte offset into the
    //data of what to return
    //maxlength holds memory/buffer length (optional)
    //
    //it is safe for this routine to return the total bytes each time if the maxl
    //	parameter is also a consideration.
    //	offset == 0 can be used for initialization (open temps) of
    //	resources.  A NULL data will signal end of data after this/these
    //	calls (NOTE: DO NOT USE A ZERO LENGTH BYTE ARRAY - RETURN A NULL)
    public byte[] GetLongByteData(int RsHandle, int col, int offset, int maxlength) {
	int totrd = 0;
	// The buffer is allocated before the state checks. A negative maxlength throws here, outside
	// any handler.
	byte ba[] = new byte[maxlength];
	ClearExceptions();
	// Offset is used only to tell the first call (0) from later ones. The stream opened on the
	// first call is read sequentially on the following calls, and the offset value is not
	// otherwise applied.
	if (offset == 0) {
	    _instream = null;
	    try {
		_instream = FindResultSet(RsHandle).getBinaryStream(col); }
	    catch ( SQLException SQLe ) {
		SetSQLException(SQLe); }
	}
	if (_instream == null)
	    return null;
	try {
	    int toread = maxlength;
	    int av = _instream.available();
	    // When available() reports 0, the read still asks for the full maxlength and may block
	    // until data arrives.
	    if (av > 0)  {
		if (av > maxlength)
		    toread = maxlength;
		else
		    toread = av;
	    }
	    totrd = _instream.read(ba, 0, toread);
	} catch ( Exception e ) {
	    SetException(e); }
	if (totrd > 0)  {
	    // A short read is trimmed to a fresh array, because callers treat the array length as the
	    // data length. Per the contract above, end of data gives null, never a zero-length array.
	    if (totrd < maxlength)  {
		byte nba[] = new byte [totrd];
		System.arraycopy(ba, 0, nba, 0, totrd);
		return nba;
	    }
	    return ba;
	}
	return null;
    }

    //Reads character data as a byte stream from the ascii stream, which is not
    //	as accurate as a character read for unicode servers.
    //	GetLongCharData reads through the character/reader stream instead.
    public String OldGetLongCharData(int RsHandle, int col, int offset, int maxlength) {
	int totrd = 0;
	byte ba[] = new byte[maxlength];
	ClearExceptions();
	if (offset == 0) {
	    _instream = null;
	    try {
		_instream = FindResultSet(RsHandle).getAsciiStream(col); }
	    catch ( SQLException SQLe ) {
		SetSQLException(SQLe); }
	}
	if (_instream == null)
	    return null;
	try {
	    int av = _instream.available();
	    if (av > 0)  {
		// Unlike GetLongByteData, this shrinks maxlength itself. Bytes are decoded with the
		// platform default charset.
		if (av < maxlength)
		    maxlength = av;
	    }
	    totrd = _instream.read(ba, 0, maxlength);
	} catch ( Exception e ) {
	    SetException(e); }
	if (totrd > 0)  {
	    return new String(ba, 0, totrd);
	}
	return null;
    }

    public String GetLongCharData(int RsHandle, int col, int offset, int maxlength) {
	int totrd = 0;
	// maxlength is a byte budget, so it is halved to a count of two-byte chars. For example, 8000
	// bytes gives 4000 chars. A maxlength of 0 or 1 gives an empty buffer, and read then returns
	// 0, which yields null.
	char ca[] = new char[maxlength/2];
	ClearExceptions();
	if (offset == 0) {
	    _reader = null;
	    try {
		_reader = FindResultSet(RsHandle).getCharacterStream(col); }
	    catch ( SQLException SQLe ) {
		SetSQLException(SQLe); }
	}
	if (_reader == null)
	    return null;
	try {
	    totrd = _reader.read(ca);
	} catch ( Exception e ) {
	    SetException(e); }
	if (totrd > 0)  {
	    String sss = new String(ca, 0, totrd);
	    return new String(ca, 0, totrd);
	}
	return null;
    }

//------------------------------------------------------------------------------
//					Metadata Support
//------------------------------------------------------------------------------
    public int GetTables(String CatalogName, String SchemaPattern, String TablePattern)  {
	int RsHandle = -1;
	ClearExceptions();
	try {
 	    RsHandle = GenerateResultSetID(MD_GET_TABLES, 
				DbmdObj.getTables ( CatalogName, SchemaPattern, TablePattern, null )); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    public int GetColumns( String CatalogName, String SchemaPattern, String TablePattern )  {
	int RsHandle = -1;
	ClearExceptions();
	try {
	 RsHandle = GenerateResultSetID(MD_GET_COLUMNS, 
				DbmdObj.getColumns (CatalogName, SchemaPattern, TablePattern, null )); }
 	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    public int GetPrimaryKeys(String CatalogName, String SchemaPattern, String TablePattern)  {
	int RsHandle = -1;
	ClearExceptions();
	try {
	    RsHandle = GenerateResultSetID(MD_GET_PRIMARY_KEYS, 
				DbmdObj.getPrimaryKeys ( CatalogName, SchemaPattern, TablePattern ) ); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    public int GetImportedKeys(String CatalogName, String SchemaPattern, String TablePattern)  {
	int RsHandle = -1;
	ClearExceptions();
	try {
	    RsHandle = GenerateResultSetID(MD_GET_IMPORTED_KEYS, 
				DbmdObj.getImportedKeys ( CatalogName, SchemaPattern, TablePattern) ); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    public int GetExportedKeys(String CatalogName, String SchemaPattern, String TablePattern)  {
	int RsHandle = -1;
	ClearExceptions();
	try {
	    RsHandle = GenerateResultSetID(MD_GET_EXPORTED_KEYS, 
				DbmdObj.getExportedKeys ( CatalogName, SchemaPattern, TablePattern) ); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    public int GetIndexes(String CatalogName, String SchemaPattern, String TablePattern) {
	int RsHandle = -1;
	ClearExceptions();
	try {
	    RsHandle = GenerateResultSetID(MD_GET_INDEXES, 
				DbmdObj.getIndexInfo ( CatalogName, SchemaPattern, TablePattern, false, false) ); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    //---------------------
    //A catalog name starting with '%' is treated as no catalog (null).
    //---------------------
    public int GetProcedures(String CatalogName, String SchemaPattern, String ProcPattern)  {
	int RsHandle = -1;
	ClearExceptions();
	if (CatalogName != null && CatalogName.startsWith("%"))
	    CatalogName = null;
	try {
	    RsHandle = GenerateResultSetID(MD_GET_PROCEDURES, 
				DbmdObj.getProcedures(CatalogName, SchemaPattern, ProcPattern) ); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }

    //---------------------
    //A catalog name starting with '%' is treated as no catalog (null).
    //The column type of the result can be read with GetProcedureColType().
    //---------------------
    public int GetProcedureCols( String CatalogName, String SchemaPattern, String ProcPattern )  {
	int RsHandle = -1;
	ClearExceptions();
	if (CatalogName != null && CatalogName.startsWith("%"))
	    CatalogName = null;
	try {
	    RsHandle = GenerateResultSetID(MD_GET_PROCEDURE_COLS, 
				DbmdObj.getProcedureColumns(CatalogName, SchemaPattern, ProcPattern, "%") ); }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return RsHandle;
    }
 
  //---------------------
  //Just a routine to return a generic version of what
  //this type of column means -- in a string form.
  //---------------------
    public String GetProcedureColType(int RsHandle, int col)  {
	int rc = GetIntegerData(RsHandle, col);
	String sss = new String();
	if (DatabaseMetaData.procedureColumnIn == rc )
	    sss = "IN";
	else if ( DatabaseMetaData.procedureColumnInOut == rc)
	    sss = "INOUT";
	else if ( DatabaseMetaData.procedureColumnOut == rc)
	    sss = "OUT";
	else if ( DatabaseMetaData.procedureColumnReturn == rc)
	    sss = "OUT";
	else if ( DatabaseMetaData.procedureColumnResult == rc)
	    sss = "RESULT";
	else
	    sss = "IN";
	return sss;
    }        

//------------------------------------------------------------------------------
//					  Miscellaneous Helper Functions
//				   Required by the JDBC ODBC Gateway
//------------------------------------------------------------------------------
    public String GenDropIndex ( String TableQual, String ndxname, 
			    String TableName, String owner )  {
	String DropIndex = new String("DROP INDEX " + ndxname);
	return DropIndex;
    }

/*  Datatype  is the remote type code (1 to 22)
 *  ColumnLength
 *  columnScale
 *  columnNull is non-zero if nulls are allowed
 *  columnIdentity is 1 if the column is an identity column
 */ 

    public String RemoteTypeName(int Datatype, int ColumnLength,
		    int columnScale, int columnNull, int columnIdentity) {
	int cLength;
	int cScale;
	String ColumnDef;

	switch(Datatype) {
	    case 1: ColumnDef = "bit";
		break;
	    case 2: ColumnDef = "tinyint";
		break;
	    case 3: ColumnDef = "smallint";
		break;
	    case 4: ColumnDef = "int";
		break;
	    case 5: ColumnDef = "numeric(20,0)";
		break;
	    case 6:
		cLength = ColumnLength;
		cScale = columnScale;
		ColumnDef = "decimal(" + cLength + "," + cScale + ")";
		break;
	    case 7:
		cLength = ColumnLength;
		cScale = columnScale;
		ColumnDef = "numeric(" + cLength + "," + cScale + ")";
		break;
	    case 8: ColumnDef = "datetime";
		break;
	    case 9: ColumnDef = "datetime";
		break;
	    case 10: ColumnDef = "datetime";
		break;
	    case 11: ColumnDef = "smalldatetime";
		break;
	    case 12: ColumnDef = "timestamp";
		break;
	    case 13: ColumnDef = "money";
		break;
	    case 14: ColumnDef = "smallmoney";
		break;
	    case 15: ColumnDef = "float";
		break;
	    case 16: ColumnDef = "real";
		break;
	    case 17:
		cLength = ColumnLength;
		// Lengths over 255 switch to the large-object type. For example, 300 gives "text" and 255
		// gives "char(255)".
		if(cLength > 255)
		    ColumnDef = "text";
		else
		    ColumnDef = "char(" + cLength + ")";
		break;
	    case 18:
		cLength = ColumnLength;
		if(cLength > 255)
		    ColumnDef = "text";
		else
		    ColumnDef = "varchar(" + cLength + ")";
		break;
	    case 19: ColumnDef = "text";
		break;
	    case 20:
		cLength = ColumnLength;
		if(cLength > 255)
		    ColumnDef = "image";
		else
		    ColumnDef = "binary(" + cLength + ")";
		break;
	    case 21:
		cLength = ColumnLength;
		if(cLength > 255)
		    ColumnDef = "image";
		else
		    ColumnDef = "varbinary(" + cLength + ")";
		break;
	    case 22: ColumnDef = "image";
		break;
	    default: 
		cLength = ColumnLength;
		ColumnDef = "char(" + cLength + ")";
		break;
	}
	// Identity takes precedence, and no null or not null clause is added. For example, (4, 0, 0,
	// 1, 1) gives "int identity", while (18, 40, 0, 0, 0) gives "varchar(40) not null".
	if(columnIdentity == 1)
	    ColumnDef = ColumnDef + " identity";
	else {
	    if(columnNull == 0)
		ColumnDef = ColumnDef + " not null";
	    else
		ColumnDef = ColumnDef + " null";
	}
	return ColumnDef;
    }

//------------------------------------------------------------------------------
//					Error handling functions
//				   Required by the JDBC ODBC Gateway
//------------------------------------------------------------------------------
    //Return 0 for no exception, 1 for sql exception, and 2 for java exception.
    public int ExceptionOccurred() {
	// SQL exceptions are reported ahead of java exceptions when both flags are set.
	if (_sqlexception_occurred )
	    return 1;
	if (_exception_occurred )
	    return 2;
	return 0;
    }

    //sqlcode value of the last exception, or zero if none
    public int SQLExceptionCode() {
	// The flag, not the stored reference, decides; _sqlexception keeps the previous object after
	// ClearExceptions.
	if (_sqlexception_occurred)
	    return _sqlexception.getErrorCode();
	else
	    return 0;
    }

    //sqlstate string of the last exception or null if none
    public String SQLExceptionState()  {
	if (_sqlexception_occurred )
	    return _sqlexception.getSQLState();
	else
	    return null;
    }

    //Exception message of the last exception or null if none
    public String SQLExceptionString()  {
	if (_sqlexception_occurred )
	    return _sqlexception.toString();
	else
	    return null;
    }

    //Ceanup for any exception-processing structures
    public void ClearExceptions()  {
       // Only the flags are reset. Nearly every entry point calls this first, so the error state
       // reflects just the most recent call.
       _exception_occurred = false;
       _sqlexception_occurred = false;
    }

    //Called by routine to set/establish an sql exception condition
    public void SetSQLException(SQLException SQLe) {
	_sqlexception_occurred = true;
	_sqlexception = SQLe;
    }

    //Called by routine to set/establish a regular java exception condition
    public void SetException(Exception SQLe) {
	    _exception_occurred = true;
	    _exception = SQLe;
	    // Java exceptions are also printed to standard output with a stack trace; SQL exceptions
	    // are only stored.
	    System.out.println("System Exception occured: " + SQLe.toString());
	    SQLe.printStackTrace();
    }

//------------------------------------------------------------------------------
//					Transaction processing functions
//				   Required by the JDBC ODBC Gateway
//------------------------------------------------------------------------------
    //Begin a new transaction boundary
    public boolean BeginTransaction () {
	ClearExceptions();
	if (ConObj == null)
	    return false;
	try {
	    // The call to the driver is skipped when the cached flag is already false. The cache is
	    // only updated here and in SetAutoCommit, so it can disagree with the connection's actual
	    // state.
	    if (autocommit_state == true)
		ConObj.setAutoCommit(false);
	    // Unlike the other transaction calls, this one returns false without recording any
	    // exception when there is no connection.
	    autocommit_state = false;
	    return true; }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return false;
    }

    //Commit your transaction (all work that has been done within the transaction)
    public boolean CommitTransaction () {
	ClearExceptions();
	if (ConObj == null)
	    return false;
	try {
	    ConObj.commit();
	    return true; }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return false;
    }

    //Prepare the transaction prior to commit.  This does no work.
    public boolean PrepareTransaction()  {
	ClearExceptions();
	if (ConObj == null)
	    return false;
	return true;
    }

    //Rollback work that has been done (back to begin transaction)
    public boolean RollbackTransaction() {
	ClearExceptions();
	if (ConObj == null)
	    return false;
	try {
	    ConObj.rollback();
	    return true; }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return false;
    }

    //Turn on or off autocommit
    public boolean SetAutoCommit(boolean mode)  {
	ClearExceptions();
	try {
	    ConObj.setAutoCommit(mode);
	    autocommit_state = mode;
	    return true; }
	catch ( SQLException SQLe ) {
	    SetSQLException(SQLe); }
	catch ( Exception Sye ) {
	    SetException(Sye); }
	return false;
    }

    //Set the transaction isolation level; unknown levels are rejected
    public boolean SetIsolationLevel(int isolevel_state)  {
	ClearExceptions();
	switch (isolevel_state) {
	case Connection.TRANSACTION_READ_UNCOMMITTED:
	case Connection.TRANSACTION_READ_COMMITTED:
	case Connection.TRANSACTION_REPEATABLE_READ:
	case Connection.TRANSACTION_SERIALIZABLE:
	    try {
		// The cached level starts at 0 (TRANSACTION_NONE), so the first valid request always
		// reaches the driver.
		if (isolevel_state == this.isolevel_state)
		    return true;
		ConObj.setTransactionIsolation(isolevel_state);
		this.isolevel_state = isolevel_state;
		return true; }
	    catch ( SQLException SQLe ) {
		SetSQLException(SQLe); }
	    catch ( Exception Sye ) {
		SetException(Sye); }
	    return false;
	default:
	    // Rejected levels only print a message; ExceptionOccurred still reports 0.
	    System.out.println("Unknown isolation level: " + isolevel_state);
	}
	return false;
    }

//------------------------------------------------------------------------------
//					Logging/Tracing Functions
//				   Required by the JDBC ODBC Gateway
//------------------------------------------------------------------------------
    //Options are accepted and ignored.
    public boolean SetOption( int OptionType, String OptionValue )  {
	ClearExceptions();
	return true;
    }

//------------------------------------------------------------------------------
//					Data Formatting Functions
//------------------------------------------------------------------------------
    //---------------------
    //Format binary data so it can be used by the JDBC-ODBC Gateway
    //---------------------
    public String FormatBinaryString(byte[] bin)  {
	StringBuffer sbuf = new StringBuffer(bin.length*2+2);
	for(int i=0; i < bin.length; i++){
	    // The & 0xff masks sign extension, so a byte of -1 becomes "ff" rather than "ffffffff".
	    // Single digits get a leading 0, so each byte takes exactly two characters.
	    String hexbyte = Integer.toHexString(new Byte(bin[i]).intValue() & 0xff);
	    if(hexbyte.length() == 1)
		sbuf.append("0");
	    sbuf.append(hexbyte);
	}
	// An empty array yields just "0x". A null array throws NullPointerException.
	return "0x" + sbuf.toString();
    }

    //---------------------
    //Format character data so it can be used by the JDBC-ODBC Gateway
    //---------------------
    public String FormatCharString(String s )  {
	StringBuffer buf = new StringBuffer(s.length() + 2);
	char quote = "'".charAt(0);
	buf.append(quote);
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    // Each embedded single quote is doubled, so O'Neil becomes 'O''Neil'.
	    if (c == quote) {
		buf.append(c);
	    }
	    buf.append(c);
	}
	buf.append(quote);
	return buf.toString();
    }

    //---------------------
    //Format a date so it can be used by the JDBC ODBC Gateway
    //---------------------
    public String FormatDateString(String date) {
	// Wrapped in quotes as is, with no escaping of embedded quotes, unlike FormatCharString.
	return "'" + date + "'";
    }

    //---------------------
    //Format a datetime so it can be used by the JDBC-ODBC Gateway
    //---------------------
    public String FormatDateTimeString(String datetime) {
	return "'" + datetime + "'";
    }

    //---------------------
    //Format a time so it can be used by the JDBC-ODBC Gateway
    //---------------------
    public String FormatTimeString(String timestring) {
	return "'" + timestring + "'";
    }

//------------------------------------------------------------------------------
//					Capabilities Functions
//------------------------------------------------------------------------------
    //Returns a 64 byte capability bitmap with no capability bits set.
    public byte[] GetCapabilities()  {
	// A new Java byte array is already zero-filled, so the loop changes nothing. Callers set bits
	// with setBit.
	byte [] bits = new byte [64];
	for (int i=0;i < 64; i++)
	    bits[i] = 0;

	return bits;
    }

//------------------------------------------------------------------------------
//					MiscInternal Support Functions
//				This is management for the base JDBC objects
//				referenced by integer handles for those
//				objects as referenced by the JDBC-ODBC Gateway
//------------------------------------------------------------------------------
    public void setBit(byte[] barray, int n) {
	int    bytepos;
	int    bitpos;

	bytepos = n / 8;
	bitpos  = n % 8;
	// Bit n lives in byte n/8 at bit n%8, least significant first. For example, n=10 sets bit 2 of
	// byte 1, that is byte 1 |= 0x04. An n at or beyond 8 times the array length throws.
	barray[bytepos] |= (1 << bitpos);
    }

    public void clearBit(byte[] barray, int n) {
	int    bytepos;
	int    bitpos;

	bytepos = n / 8;
	bitpos  = n % 8;
	// Uses the same bit layout as setBit.
	barray[bytepos] &= ~(1 << bitpos);
    }

    /**
     * Result set handles are banded by source: 1000+n for metadata queries (n is the negated MD_
     * constant, 1 to 8), 2000+n for statements, 3000+n for prepared and 4000+n for callable
     * statements. FindResultSet decodes the same bands, so both must change together.
     */
    public int GenerateResultSetID(int stmtid, ResultSet rs) {
	// Statement ids below -8 have no metadata slot and get no handle. Adding an MD_ constant below
	// -8 also means lowering MD_LAST_STMTID.
	if (stmtid < MD_LAST_STMTID)
	    return -1;
	// A negative id selects a metadata slot, for example MD_GET_COLUMNS (-2) maps to slot 2 and
	// handle 1002. Each metadata kind keeps only one open result set, so a second GetColumns
	// closes the first.
	if (stmtid < 0) {
	    int ix = -1 * stmtid;
	    if ( md_rs_array[ix] != null )
		try { md_rs_array[ix].close(); } catch (SQLException e) { } 
	    md_rs_array[ix] = rs;
	    return 1000 + ix;
	}
	if (stmtid >= 2000 && stmtid < 2256) {
	    int ix = stmtid - 2000;
	    // Any earlier result set in the same slot is closed before it is replaced, so only the
	    // newest result per statement stays usable.
	    if ( stmt_rs_array[ix] != null )
		try { stmt_rs_array[ix].close(); } catch (SQLException e) { } 
	    stmt_rs_array[ix] = rs;
	    return 2000+ix;
	}
	if (stmtid >= 3000 && stmtid < 3256) {
	    int ix = stmtid - 3000;
	    if ( pstmt_rs_array[ix] != null )
		try { pstmt_rs_array[ix].close(); } catch (SQLException e) { } 
	    pstmt_rs_array[ix] = rs;
	    return 3000+ix;
	}
	if (stmtid >= 4000 && stmtid < 4256) {
	    int ix = stmtid - 4000;
	    if ( cstmt_rs_array[ix] != null )
		try { cstmt_rs_array[ix].close(); } catch (SQLException e) { } 
	    cstmt_rs_array[ix] = rs;
	    return 4000+ix;
	}
	// Ids outside every band, including 0 and 1 to 999, yield -1 and the result set is neither
	// stored nor closed.
	return -1;
    }

    /**
     * Returns null for an unknown or released handle. Callers dereference the result inside their
     * try blocks, so a bad handle ends up as a java exception (code 2) rather than an SQL
     * exception.
     */
    public ResultSet FindResultSet(int rsid) {
        if (rsid >= 1000 && rsid < 1256)
	    return md_rs_array[rsid-1000];
	if (rsid >= 2000 && rsid < 2256)
	    return stmt_rs_array[rsid-2000];
	if (rsid >= 3000 && rsid < 3256)
	    return pstmt_rs_array[rsid-3000];
	if (rsid >= 4000 && rsid < 4256)
	    return cstmt_rs_array[rsid-4000];
        return null;
    }

    //Generate the next statement id (2000 and up, slots reused in rotation)
    //and store the statement under it.
    public int GenerateStatementID(Statement stmt) {
	// Ids rotate through 2000..2255. The 257th statement reuses slot 0 and overwrites the
	// reference without closing it, so an old handle then refers to the new statement.
	int id = next_stmt + 2000;
	next_stmt++;
	if (next_stmt >= 256 )
	    next_stmt = 0;
	stmt_array[ id - 2000 ] = stmt;
	return id;
    }

    //Find the integral stmt_id. It is used to access the statement array.
    public Statement FindStatement(int id) {
	// The upper bound here is inclusive (2256), unlike the exclusive bound in GenerateResultSetID
	// and ClearStatementArray, so 2256 indexes past the 256-slot array and throws.
	if ( id >= 2000 && id <= 2256)
	    return stmt_array[id - 2000];
	else
	    return FindPreparedStatement(id);
    }

    //Generate the next prepared statement id to returned.
    public int GeneratePreparedStatementID(PreparedStatement stmt) {
	// Prepared statement ids rotate through 3000..3255 the same way, and a reused slot silently
	// replaces its earlier statement.
	int id = next_pstmt + 3000;
	next_pstmt++;
	if (next_pstmt >= 256 )
	    next_pstmt = 0;
	pstmt_array[ id - 3000 ] = stmt;
	return id;
    }

    //Find the integral pstmt_id. It is used to access the prepared statement array.
    public PreparedStatement FindPreparedStatement(int id) {
	if ( id >= 3000 && id <= 3256)
	    return pstmt_array[id - 3000];
	else
	    return FindCallableStatement(id);
    }
    public int GenerateCallableStatementID(CallableStatement stmt) {
	// Callable statement ids rotate through 4000..4255, with the same slot reuse as the other
	// kinds.
	int id = next_cstmt + 4000;
	next_cstmt++;
	if (next_cstmt >= 256 )
	    next_cstmt = 0;
	cstmt_array[ id - 4000 ] = stmt;
	return id;
    }

    public CallableStatement FindCallableStatement(int id) {
	if ( id >= 4000 && id <= 4256)
	    return cstmt_array[id - 4000];
	else return null;
    }

    //Free up that array (using the id as the reference to the array)
    public void ClearStatementArray(int id) {
	// Releases both the statement and its result set reference for the id's band. The metadata
	// band (1000..) is never cleared here.
	if (id >= 2000 && id < 2256)
	    { stmt_array [id-2000] = null; stmt_rs_array[id-2000] = null; }
	if (id >= 3000 && id < 3256)
	    { pstmt_array[id-3000] = null; pstmt_rs_array[id-3000] = null; }
	if (id >= 4000 && id < 4256)
	    { cstmt_array[id-4000] = null; cstmt_rs_array[id-4000] = null; }
    }
}

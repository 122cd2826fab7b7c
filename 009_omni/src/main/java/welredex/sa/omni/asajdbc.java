/*
 * Adapts the JDBC wrapper it extends to a TDS-based JDBC driver. The constructor loads the driver
 * class. Connect opens the connection and stores the Connection and its DatabaseMetaData in
 * inherited fields, so it must succeed before the metadata, isolation and option calls are used.
 * Errors are not thrown: each method clears the inherited error state, records any caught
 * exception with SetException or SetSQLException, and signals failure through its return value,
 * which callers check before reading SQLExceptionString. The metadata queries register each result
 * set through GenerateResultSetID with a fixed negative tag, while the remaining methods build SQL
 * text for options, index drops and column types, plus a fixed capability bitmap.
 */
package welredex.sa.omni;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Uses the inherited ConObj, DbmdObj, debugging and state fields and the inherited error helpers
 * rather than declaring its own state.
 */
public class asajdbc extends genericjdbc
{

    /**
     * Loading the driver class by name lets it register with DriverManager; a failure is only
     * recorded, so construction itself never throws.
     */
    public asajdbc () {
        ClearExceptions();

        try{
             Class.forName("com.sybase.jdbc3.jdbc.SybDriver");
        }
        catch (Exception e){
            SetException(e);
        }
    }
    
    /**
     * Returns 1 when both the connection and its metadata are obtained and 0 on any failure. For
     * example, dataSource "host:2638/db" yields url "jdbc:sybase:Tds:host:2638/db" and a
     * servicename property of "db".
     */
    public int Connect( String user, String passwd, String dataSource, String archiveSource, int debug ){

	String url = "jdbc:sybase:Tds:" + dataSource;
	// Any nonzero debug value turns on the console output here and in SQLExceptionString.
	debugging = ( debug != 0 );
	
	// colon holds the index of the first slash, not a colon: "host:2638/db" gives 9. No slash
	// (-1), or a slash at position 0, adds no servicename.
	int colon = dataSource.indexOf('/');


        // set up the property list for this jdbc interface
	Properties props = new Properties();
	props.put("user", user );
	props.put("password", passwd);

        // set the jconnect version to 4
        props.put( "JCONNECT_VERSION" , "4");

        // remote password is the archive source behind two empty fields
        props.put( "REMOTEPWD",  ",," + archiveSource);

	if( colon > 0)
	    props.put("servicename", dataSource.substring(colon+1));

	// Cleared only after the properties are built, so an error left over from the constructor
	// stays visible until this point.
	ClearExceptions();
	
	try{
		// If getMetaData or a later call throws, ConObj may already hold the new connection even
		// though 0 is returned.
		ConObj = DriverManager.getConnection( url, props );
		DbmdObj = ConObj.getMetaData();

                // The connection's starting autocommit and isolation are kept in inherited fields,
                // and SetIsolationLevel keeps isolevel_state current.
                autocommit_state = ConObj.getAutoCommit();
                isolevel_state = ConObj.getTransactionIsolation();

		if( debugging ) {
		    System.out.println( "Driver           " + DbmdObj.getDriverName() );
		    System.out.println( "Version          " + DbmdObj.getDriverVersion() );
		    System.out.println( "Product Name     " + DbmdObj.getDatabaseProductName() );
		    System.out.println( "Product Version  " + DbmdObj.getDatabaseProductVersion() );
		}

	}
	catch (SQLException sql){
            // for JZ00L report the chained exception when there is one
            if ("JZ00L".equals(sql.getSQLState())) {
                // Only one level of chaining is followed, and the outer exception is not recorded
                // when a nested one exists.
                SQLException nested = sql.getNextException();
                if (nested != null) {
                    SetSQLException(nested);
                }
                else {
                    SetSQLException(sql);
                }
            }
            else {
                SetSQLException(sql);
            }
            return 0;
        }
	catch (Exception e){
	    SetException(e);
            return 0;
	}

	return 1;
    }

    
    /**
     * The result of ExecuteDDL is not inspected, so this returns true in every case and any error
     * is left for the caller to query.
     */
    public boolean PrepareTransaction()
    {
        ClearExceptions();

        ExecuteDDL( "prepare transaction" );
        return true;
    }


    /**
     * Returns the ID GenerateResultSetID assigns to the table list, tagged -1, or -1 if an
     * exception was recorded. A null table-types argument asks the driver for every table type.
     */
    public int GetTables( String Catalog, String SchemaPattern, String TablePattern)
    {
        int retcode = -1;

        ClearExceptions();

        // Underscores are escaped only in the two pattern arguments, not in Catalog. This runs
        // outside the try, so a null pattern throws NullPointerException to the caller instead of
        // being recorded.
        SchemaPattern = EscapeName(SchemaPattern);
        TablePattern = EscapeName(TablePattern);

        try{
            retcode = GenerateResultSetID( -1,
                                           DbmdObj.getTables( Catalog, SchemaPattern, TablePattern, null ) );
        }
        catch (SQLException sql) { SetSQLException(sql); }
        catch (Exception e) { SetException(e); }
        
	return retcode;
    }
    
    public int GetColumns( String Catalog, String SchemaPattern, String TablePattern)
    {
        int retcode = -1;

        ClearExceptions();
        
        SchemaPattern = EscapeName(SchemaPattern);
        TablePattern = EscapeName(TablePattern);

        try{
            // Tag -2 marks a column list; the null last argument matches every column name.
            retcode = GenerateResultSetID( -2,
                                           DbmdObj.getColumns( Catalog, SchemaPattern, TablePattern, null ) );
        }
        catch (SQLException sql) { SetSQLException(sql); }
        catch (Exception e) { SetException(e); }


        return retcode;
    }

    /**
     * getPrimaryKeys, getImportedKeys, getExportedKeys and getIndexInfo take exact names rather
     * than patterns in JDBC, so these callers pass names unescaped.
     */
    public int GetPrimaryKeys( String catalog, String schema, String Table)
    {
        int retcode = -1;

        ClearExceptions();

	try{
            // Tags -3 through -6 tell GenerateResultSetID which metadata query produced the result
            // set, mirroring -1 and -2 above.
            retcode = GenerateResultSetID( -3 ,
                                           DbmdObj.getPrimaryKeys( catalog, schema, Table));
	}
	catch (SQLException sql) { SetSQLException(sql); }
	catch (Exception e) { SetException(e); }

	return retcode;

    }

    public int GetImportedKeys( String catalog, String schema, String Table)
    {
        int retcode = -1;

        ClearExceptions();

	try{
            retcode = GenerateResultSetID( -4 ,
                                           DbmdObj.getImportedKeys( catalog, schema, Table));
	}
	catch (SQLException sql) { SetSQLException(sql); }
	catch (Exception e) { SetException(e); }

	return retcode;
    }

    public int GetExportedKeys( String catalog, String schema, String Table)
    {
        int retcode = -1;

        ClearExceptions();

	try{
            retcode = GenerateResultSetID( -5 ,
                                           DbmdObj.getExportedKeys( catalog, schema, Table ));
	}
	catch (SQLException sql) { SetSQLException(sql); }
	catch (Exception e) { SetException(e); }

	return retcode;
    }

    public int GetIndexes( String catalog, String schema, String Table)
    {
        int retcode = -1;

        ClearExceptions();

	try{
            // unique=false returns all indexes, not only unique ones, and approximate=false asks
            // for exact statistics.
            retcode = GenerateResultSetID( -6 ,
                                           DbmdObj.getIndexInfo( catalog, schema, Table, false, false ));
	}
	catch (SQLException sql) { SetSQLException(sql); }
	catch (Exception e) { SetException(e); }

	return retcode;
    }

    // qualify all underscores with backslashes to prevent them from becoming wildcards
    private String EscapeName( String Name )
    {
        // Capacity of twice the length covers the worst case where every character is an
        // underscore. For example, "my_tab" becomes "my\_tab", while '%' and other characters pass
        // through unchanged.
        StringBuffer escaped_name = new StringBuffer(Name.length()*2);
        for (int pos = 0; pos < Name.length(); pos++) {
            char cur = Name.charAt(pos);
            if (cur == '_') // an underscore
                escaped_name.append("\\"); // add an escape
            escaped_name.append(cur);
        }
        return escaped_name.toString();
    }

    // double single quotes so the value stays inside a SQL string literal
    private String QuoteValue( String value )
    {
        // "O'Brien" becomes "O''Brien". A null value stays null, and string concatenation in the
        // caller then inserts the literal text null.
        return value == null ? null : value.replace("'", "''");
    }

    public String SQLExceptionString()
    {
        // Returns null when no SQL exception is recorded. Otherwise it returns the exception text
        // with a leading java. or com.sybase. class name removed.
        if( _sqlexception_occurred ){
	    String SQLState = _sqlexception.toString();
	    if( debugging )
		System.out.println(SQLState); 

	    // For "java.sql.SQLException: Login failed", indexOf finds the first colon and +2 skips
	    // the colon and space, leaving "Login failed".
	    if( SQLState.startsWith("com.sybase.") ||  
		SQLState.startsWith("java.") ){
		// drop the exception class name and the ": " after it
		SQLState = SQLState.substring(SQLState.indexOf(":",0)+2); 
	    } 
	    return SQLState;
	}
        return null;
    }

    public String GenDropIndex( String index_name, String CurCatalog, String CurSchema, String CurTable )
    {
        // Catalog and schema are ignored and names are not quoted, so orders and ix_date give
        // "DROP INDEX orders.ix_date".
        return "DROP INDEX " + CurTable + "." + index_name;
    }

    public boolean SetIsolationLevel( int level )
    {
        ClearExceptions();

        int jdbc_level;

        // accept only the JDBC isolation levels
        switch( level ) {
            case 1:
                jdbc_level = Connection.TRANSACTION_READ_UNCOMMITTED;
                break;
            case 2:
                jdbc_level = Connection.TRANSACTION_READ_COMMITTED;
                break;
            case 4:
                jdbc_level = Connection.TRANSACTION_REPEATABLE_READ;
                break;
            case 8:
                jdbc_level = Connection.TRANSACTION_SERIALIZABLE;
                break;
            default:
                System.out.println("Unknown isolation level: " + level);
                return false;
        }

        try {
            ConObj.setTransactionIsolation(jdbc_level);
            // Updated only after the driver accepts the level, so isolevel_state never holds a
            // level that failed to apply.
            isolevel_state = jdbc_level;
        }
        catch (SQLException sql) { SetSQLException(sql); return false; }
        catch (Exception e) { SetException(e); return false; }

        return true;
    }


    /**
     * Options 1 and 4 set temporary options with the value quoted. Option 2 can only switch quoted
     * identifiers on, and option 3 switches ansinull on or off. Unknown option numbers return true
     * without executing anything.
     */
    public boolean SetOption( int option, String value )
    {
        if( option == 1 ) {
            ExecuteDDL( "set temporary option date_order='" + QuoteValue(value) + "'" );
        }

        else if( option == 2 ) {
            // The prefix test is case-insensitive, so "on", "On" and "ONE" all count as on. Any
            // other value returns false and runs no SQL. A null value throws NullPointerException
            // here and in option 3.
            if( !value.toUpperCase().startsWith("ON") ){
                return false;
            }
            ExecuteDDL( "set quoted_identifier on" );
        }

        else if( option == 3 ) {
            if( value.toUpperCase().startsWith("ON") ) {
                ExecuteDDL( "set ansinull on" );
            }
            else {
                // Every value that does not start with ON, not only "OFF", turns ansinull off.
                ExecuteDDL( "set ansinull off" );
            }
        }
        else if( option == 4 ) {
            ExecuteDDL( "set temporary option automatic_timestamp='" + QuoteValue(value) + "'" );
        }

        return true;
    }

    // this function returns a SQL string which describes a database system type,
    // given the type, length, and precision

    public String RemoteTypeName(int sqltype, int length, int numprec, int nullable, int autoinc ){
        // Maps an internal type code to a column type clause and appends a nullability or
        // autoincrement suffix. For example, code 6 with length 10, numprec 2 and nullable 0 gives
        // "decimal(10,2) not null".
        String system = null;

	switch( sqltype ) {
            case 1:
                system = "bit";
                break;
	    case 2:
                system = "tinyint";
                break;
	    case 3:
                system = "smallint";
                break;
	    case 4:
		system = "int";
		break;
            case 5:
                system = "bigint";
                break;

	    // Codes 6 and 7 reuse length as precision and numprec as scale.
	    case 6:
                system = "decimal(" + length + "," + numprec + ")";
                break;

            case 7:
                system = "numeric(" + length + "," + numprec + ")";
                break;

            case 8:
                system = "date";
                break;

            case 9:
                system = "time";
                break;
                        
	    // Codes 10, 11 and 12 all map to the same timestamp type.
	    case 10:
            case 11:
            case 12:
                system = "timestamp";
		break;

            case 13:
                system = "numeric(19,4)";
                break;

            case 14:
                system = "numeric(10,4)";
                break;

	    // Code 15 with length 0 gives "double", and with length 53 gives "float(53)".
	    case 15:
		// If the length is not zero, make this a FLOAT
				if (length != 0)
					system = "float(" + length + ")";
                else
					system = "double";
                break;
	    case 16:
                system = "real";
                break;

	    case 17:
                system = "char(" + length + ")";
                break;
	    case 18:
                system = "varchar(" + length + ")";
                break;
	    case 19:
                system = "long varchar";
                break;

	    case 20:
                system = "binary(" + length + ")";
                break;
	    case 21:
                system = "varbinary(" + length + ")";
                break;
	    case 22:
                system = "long binary";
                break;

	    // Unrecognised codes fall back to fixed char of the given length rather than failing.
	    default:
                system = "char(" + length + ")";
                break;
        }
        // autoinc takes precedence over nullable, so code 4 with autoinc 1 gives "int default
        // autoincrement" with no null clause. nullable 0 adds "not null", and any other value adds
        // "null".
        if( autoinc == 1 ){
	    system += " default autoincrement";
	} else if (nullable == 0 ) {
	    system += " not null";
	} else {
	    system += " null";
	}

        return system;
    }


    // produce a bitmap (byte array) representing the supported capabilities of the
    //  underlying database
    public byte[] GetCapabilities() {
        // A new 64-byte array is built on each call, so a caller may change the returned array
        // without affecting later calls.
        byte[] bitmap = new byte[ 64 ];

        for( int i=0 ; i < 64 ; i++ ) {
            bitmap[i] = 0;
        }

        // The capability numbers passed below run from 1 to 287. Adding or removing a call changes
        // what this driver reports, and the array length is the only bound this method places on
        // them.
        setBit( bitmap , 1 );
        setBit( bitmap , 2 );
        setBit( bitmap , 3 );
        setBit( bitmap , 10 );
        setBit( bitmap , 11 );
        setBit( bitmap , 12 );
        setBit( bitmap , 13 );
        setBit( bitmap , 14 );
        setBit( bitmap , 15 );
        setBit( bitmap , 16 );
        setBit( bitmap , 17 );
        setBit( bitmap , 20 );
        setBit( bitmap , 21 );
        setBit( bitmap , 22 );
        setBit( bitmap , 23 );
        setBit( bitmap , 25 );
        setBit( bitmap , 26 );
        setBit( bitmap , 27 );
        setBit( bitmap , 31 );
        setBit( bitmap , 28 );
        setBit( bitmap , 29 );
        setBit( bitmap , 30 );
        setBit( bitmap , 34 );
        setBit( bitmap , 40 );
        setBit( bitmap , 41 );
        setBit( bitmap , 45 );
        setBit( bitmap , 46 );
        setBit( bitmap , 50 );
        setBit( bitmap , 51 );
        setBit( bitmap , 52 );
        setBit( bitmap , 53 );
        setBit( bitmap , 54 );
        setBit( bitmap , 55 );
        setBit( bitmap , 254 );
        setBit( bitmap , 56 );
        setBit( bitmap , 58 );
        setBit( bitmap , 59 );
        setBit( bitmap , 60 );
        setBit( bitmap , 61 );
        setBit( bitmap , 75 );
        setBit( bitmap , 62 );
        setBit( bitmap , 63 );
        setBit( bitmap , 64 );
        setBit( bitmap , 65 );
        setBit( bitmap , 66 );
        setBit( bitmap , 67 );
        setBit( bitmap , 68 );
        setBit( bitmap , 264 );
        setBit( bitmap , 265 );
        setBit( bitmap , 266 );
        setBit( bitmap , 69 );
        setBit( bitmap , 70 );
        setBit( bitmap , 72 );
        setBit( bitmap , 74 );
        setBit( bitmap , 76 );
        setBit( bitmap , 77 );
        setBit( bitmap , 94 );
        setBit( bitmap , 95 );
        setBit( bitmap , 96 );
        setBit( bitmap , 97 );
        setBit( bitmap , 78 );
        setBit( bitmap , 79 );
        setBit( bitmap , 80 );
        setBit( bitmap , 82 );
        setBit( bitmap , 83 );
        setBit( bitmap , 5 );
        setBit( bitmap , 7 );
        setBit( bitmap , 8 );
        setBit( bitmap , 85 );
        setBit( bitmap , 6 );
        setBit( bitmap , 86 );
        setBit( bitmap , 93 );
        setBit( bitmap , 98 );
        setBit( bitmap , 273 );
        setBit( bitmap , 186 );
        setBit( bitmap , 187 );
        setBit( bitmap , 188 );
        setBit( bitmap , 189 );
        setBit( bitmap , 190 );
        setBit( bitmap , 191 );
        setBit( bitmap , 192 );
        setBit( bitmap , 193 );
        setBit( bitmap , 194 );
        setBit( bitmap , 195 );
        setBit( bitmap , 196 );
        setBit( bitmap , 197 );
        setBit( bitmap , 198 );
        setBit( bitmap , 199 );
        setBit( bitmap , 200 );
        setBit( bitmap , 249 );
        setBit( bitmap , 250 );
        setBit( bitmap , 201 );
        setBit( bitmap , 202 );
        setBit( bitmap , 203 );
        setBit( bitmap , 204 );
        setBit( bitmap , 205 );
        setBit( bitmap , 206 );
        setBit( bitmap , 264 );
        setBit( bitmap , 207 );
        setBit( bitmap , 265 );
        setBit( bitmap , 266 );
        setBit( bitmap , 208 );
        setBit( bitmap , 209 );
        setBit( bitmap , 210 );
        setBit( bitmap , 211 );
        setBit( bitmap , 212 );
        setBit( bitmap , 213 );
        setBit( bitmap , 214 );
        setBit( bitmap , 215 );
        setBit( bitmap , 216 );
        setBit( bitmap , 217 );
        setBit( bitmap , 218 );
        setBit( bitmap , 219 );
        setBit( bitmap , 220 );
        setBit( bitmap , 255 );
        setBit( bitmap , 256 );
        setBit( bitmap , 257 );
        setBit( bitmap , 258 );
        setBit( bitmap , 252 );
        setBit( bitmap , 253 );
        setBit( bitmap , 221 );
        setBit( bitmap , 222 );
        setBit( bitmap , 223 );
        setBit( bitmap , 224 );
        setBit( bitmap , 225 );
        setBit( bitmap , 226 );
        setBit( bitmap , 227 );
        setBit( bitmap , 228 );
        setBit( bitmap , 229 );
        setBit( bitmap , 230 );
        setBit( bitmap , 231 );
        setBit( bitmap , 232 );
        setBit( bitmap , 233 );
        setBit( bitmap , 234 );
        setBit( bitmap , 235 );
        setBit( bitmap , 236 );
        setBit( bitmap , 237 );
        setBit( bitmap , 238 );
        setBit( bitmap , 239 );
        setBit( bitmap , 240 );
        setBit( bitmap , 241 );
        setBit( bitmap , 242 );
        setBit( bitmap , 243 );
        setBit( bitmap , 244 );
        setBit( bitmap , 245 );
        setBit( bitmap , 128 );
        setBit( bitmap , 129 );
        setBit( bitmap , 130 );
        setBit( bitmap , 131 );
        setBit( bitmap , 251 );
        setBit( bitmap , 132 );
        setBit( bitmap , 133 );
        setBit( bitmap , 134 );
        setBit( bitmap , 135 );
        setBit( bitmap , 136 );
        setBit( bitmap , 137 );
        setBit( bitmap , 138 );
        setBit( bitmap , 246 );
        setBit( bitmap , 247 );
        setBit( bitmap , 248 );
        setBit( bitmap , 139 );
        setBit( bitmap , 140 );
        setBit( bitmap , 141 );
        setBit( bitmap , 142 );
        setBit( bitmap , 143 );
        setBit( bitmap , 144 );
        setBit( bitmap , 145 );
        setBit( bitmap , 146 );
        setBit( bitmap , 147 );
        setBit( bitmap , 148 );
        setBit( bitmap , 149 );
        setBit( bitmap , 150 );
        setBit( bitmap , 151 );
        setBit( bitmap , 152 );
        setBit( bitmap , 287 );
        setBit( bitmap , 153 );
        setBit( bitmap , 154 );
        setBit( bitmap , 155 );
        setBit( bitmap , 156 );
        setBit( bitmap , 157 );
        setBit( bitmap , 158 );
        setBit( bitmap , 159 );
        setBit( bitmap , 160 );
        setBit( bitmap , 161 );
        setBit( bitmap , 162 );
        setBit( bitmap , 163 );
        setBit( bitmap , 164 );
        setBit( bitmap , 165 );
        setBit( bitmap , 176 );
        setBit( bitmap , 177 );
        setBit( bitmap , 182 );
        setBit( bitmap , 183 );
        setBit( bitmap , 184 );
        setBit( bitmap , 185 );
        setBit( bitmap , 267 );
        setBit( bitmap , 268 );
        setBit( bitmap , 269 );
        setBit( bitmap , 270 );
        setBit( bitmap , 271 );
        setBit( bitmap , 259 );
        setBit( bitmap , 260 );
        setBit( bitmap , 261 );
        setBit( bitmap , 262 );
        setBit( bitmap , 263 );
        setBit( bitmap , 274 );
        setBit( bitmap , 275 );
        setBit( bitmap , 276 );
        setBit( bitmap , 277 );
        setBit( bitmap , 278 );
        setBit( bitmap , 279 );
        setBit( bitmap , 280 );
        setBit( bitmap , 281 );
        setBit( bitmap , 282 );
        setBit( bitmap , 283 );
        setBit( bitmap , 284 );
        setBit( bitmap , 285 );
        setBit( bitmap , 286 );
	// The array is returned directly after all the setBit calls; nothing here reads it back or
	// checks it.
	return bitmap;

    }

}

package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class imports data from an ODBC data source.  This means everything is
 * available in the JDBC MetaData.  Many decisions in this class are complicated
 * by the vendor varying the data passed from the ODBC driver that it has as
 * its source.
 */
class ODBCImporter implements Importer, TableGenitor {
	private InputOutputOptions _options = null;
	private Connection _odbcConnection = null;
	private ResultSet _dataResultSet = null;
	private int[] _dataResultSetType = null;
	private boolean[] _dataResultSetIsSigned = null;
	private String _srcDatabase = null;
	private String _srcOwner = null;
	private String _srcTable = null;
	private String _dstDatabase = null;
	private String _dstOwner = null;
	private String _dstTable = null;
	private ISQLConnectionImpl _dstConnection = null;
	private String _databaseProductName = null;
	// The string used to quote identifiers (db object names)
	private String _quoteString = "";
	// The string used to separate catalog components
	private String _catalogSeparator = ".";
	// Column attributes
	private int _columnCount = 0;
	private ArrayList<String> _columnName = null;
	private ArrayList<Integer> _dataType = null;
	private ArrayList<String> _typeName = null;
	private ArrayList<Integer> _columnSize = null;
	private ArrayList<Integer> _decimalDigits = null;
	private ArrayList<Integer> _nullable = null;
	private ArrayList<String> _default = null;
	@SuppressWarnings("unused")
	private ArrayList<Integer> _charByteLength = null;
	private ArrayList<String> _isNullable = null;
	private ArrayList<Boolean> _isPrimaryKey = null;
	private DataTypeMetaData[] _dataTypeMetaData = null;

	/**
	 * Table name and connection string are required, so a null or empty value for either fails
	 * here rather than later in open().
	 */
	ODBCImporter(InputOutputOptions options) {
		// The destination table must always be set up front.
		if ((options.getTableName() == null) || (options.getTableName().length() == 0)) {
			throw new IllegalArgumentException("Table name is not set");
		}
		
		// The connection string to the source ODBC data source must always be specified.
		if ((options.getConnectionString() == null) || (options.getConnectionString().length() == 0)) {
			throw new IllegalArgumentException("The connection string is not set");
		}
		
		// Get the destination values first.
		_dstDatabase = options.getCatalog();
		_dstOwner = options.getOwner();
		_dstTable = options.getTableName();
		
		// Next, determine the ODBC source to read from.  If options.odbcTableName is set, that will trump
		// everything.
		if (options.odbcTableName != null) {
			_srcDatabase = options.odbcCatalog;
			_srcOwner = options.odbcSchema;
			_srcTable = options.odbcTableName;
		} else {
			// We didn't get an ODBC table name, so see if we can get the values from the filename,
			// given as [database.][owner.]table with optional quotes or brackets.
			Pattern pattern = Pattern.compile("(?:(?:[\\\"\\[]?([^\"\\]]*)[\\\"\\]]?\\.)?[\\\"\\[]?([^\"\\]]*)[\\\"\\]]?\\.)?[\\\"\\[]?([^\"\\]]*)[\\\"\\]]?");
			// Example: "[db].[dbo].t" yields db, dbo and t; "o.t" yields only owner o and table t;
			// a bare "t" leaves database and owner null. Empty captures are turned into null so
			// they are left out of the query and the metadata lookups.
			Matcher m = pattern.matcher(options.getFileName());
			if ((m.matches() == true) && (m.groupCount() == 3)) {
				_srcDatabase = m.group(1);
				_srcOwner = m.group(2);
				_srcTable = m.group(3);

				if ((_srcDatabase != null) && (_srcDatabase.length() == 0)) {
					_srcDatabase = null;
				}
				if ((_srcOwner != null) && (_srcOwner.length() == 0)) {
					_srcOwner = null;
				}
			}
		}
		_options = options;
	}

	public boolean open(ISQLConnection dstConnection) throws IOException, FileNotFoundException, UnsupportedEncodingException {
		boolean success = false;
		Statement stmt = null;
		
		assert(dstConnection instanceof ISQLConnectionImpl);
		_dstConnection = (ISQLConnectionImpl) dstConnection;

		// Open the source ODBC connection here
		if (_odbcConnection == null) {
			// When the connection string names no plugin, the destination connection's plugin is
			// used to reach the source.
			ISQLPlugin odbcPlugin = ODBCExporter.getPluginFromConnectionString(_options.getConnectionString());
			if (odbcPlugin == null) {
				odbcPlugin = _dstConnection.getPlugin();
			}
			AbstractConnectionInfo connectionInfo = odbcPlugin.getConnectionInfo();
			connectionInfo.mergeConnectionString(_options.getConnectionString());
			try {
				_odbcConnection = odbcPlugin.connect(null, connectionInfo);
				success = true;
				try {
					// This applies only to SQL Anywhere sources. The options make date and time
					// values come back as strings with empty formats. Failures here leave the
					// connection usable and success stays true.
					if (_odbcConnection.getMetaData().getDatabaseProductName().equals("SQL Anywhere")) {
						stmt = _odbcConnection.createStatement();
						stmt.execute("set temporary option Return_date_time_as_String='On';" + 
								"set temporary option time_format=;" +
								"set temporary option date_format=;" +
								"set temporary option timestamp_format=");
					}
				} catch (SQLException ex) {
					/* Setting the SQL Anywhere date/time options is optional; ignore failures */
				} finally {
					try {
						if (stmt != null) {
							stmt.close();
						}
					} catch (SQLException e) {}
					stmt = null;
				}
			} catch (ISQLPluginException e) {
				throw new IOException(e.getLocalizedMessage(), e);
			}
		} else {
			// A connection that is already open is reused, so calling open() again is harmless.
			success = true;
		}
		
		return success;
	}

	/**
	 * All column lists are rebuilt from scratch, so a repeated call does not append duplicate
	 * columns.
	 */
	public void readMetaData(ISQLConnection dstConnection) throws IOException,
			ImporterFileFormatException, ImporterMissingMetaDataException,
			ImporterFailedException {
		ResultSet columns = null;
		
		_columnCount = 0;
		_columnName = new ArrayList<String>();
		_dataType = new ArrayList<Integer>();
		_typeName = new ArrayList<String>();
		_columnSize = new ArrayList<Integer>();
		_decimalDigits = new ArrayList<Integer>();
		_nullable = new ArrayList<Integer>();
		_default = new ArrayList<String>();
		_charByteLength = new ArrayList<Integer>();
		_isNullable = new ArrayList<String>();
		_isPrimaryKey = new ArrayList<Boolean>();
		_dataTypeMetaData = null;
		_databaseProductName = null;

		// First get the table metadata
		try {
			DatabaseMetaData dbMetaData = _odbcConnection.getMetaData();

			// Now get very pertinent information that does not require table metadata
			try {
				_quoteString = dbMetaData.getIdentifierQuoteString();
				if ((_quoteString != null) && (_quoteString.equals(""))) {
					// A null quote string means names are used as given with no quoting, because
					// quoteIdentifier() then returns its argument unchanged.
					_quoteString = null;
				}
			} catch ( SQLException e ) {
				_quoteString = null;
			}
			try {
				_catalogSeparator = dbMetaData.getCatalogSeparator();
				if ((_catalogSeparator != null) && (_catalogSeparator.equals(""))) {
					// An empty separator would join catalog and owner with nothing between them,
					// so it falls back to ".".
					_catalogSeparator = ".";
				}
			} catch ( SQLException e ) {
				_catalogSeparator = ".";
			}
			try {
				_databaseProductName = dbMetaData.getDatabaseProductName();
			} catch ( SQLException e ) {
				_databaseProductName = "";
			}
			
			// Get the destination data types for the type mapping later on.
			_dataTypeMetaData = dstConnection.getDataTypes();
			
			// Get the column information for the source table
			columns = dbMetaData.getColumns(_srcDatabase, _srcOwner, _srcTable, "%");
			// The getColumns() result indexes are JDBC's: 4 COLUMN_NAME, 5 DATA_TYPE, 6 TYPE_NAME,
			// 7 COLUMN_SIZE, 9 DECIMAL_DIGITS, 11 NULLABLE, 13 COLUMN_DEF, 16 CHAR_OCTET_LENGTH
			// and 18 IS_NULLABLE. Every list gets exactly one entry per row, so index i refers to
			// the same column in all of them.
			while (columns.next() == true) {
				_columnCount++;
				_columnName.add(columns.getString(4));
				_dataType.add(columns.getInt(5));
				_typeName.add(columns.getString(6));
				_columnSize.add(columns.getInt(7));
				_decimalDigits.add(columns.getInt(9));
				_nullable.add(columns.getInt(11));
				_default.add(columns.getString(13));
				_charByteLength.add(columns.getInt(16));
				_isNullable.add(columns.getString(18));
			}
			columns.close();
			
			// When no columns are returned, the source table is taken not to exist.
			if (_columnCount == 0) {
				throw new ImporterFailedException(this.formatSourceTableName());
			}
			
			// We can't process these Oracle types, so throw an error if the user tries it
			if (_databaseProductName.equals("Oracle")) {
				for (int i = 0; i < _columnCount; i++) {
					String tn = _typeName.get(i);
					if ((tn.equals("BFILE") == true) || (tn.equals("ROW") == true) || (tn.equals("UROW") == true)) {
						throw new ImporterFailedException(ErrorMessages.getISQLString(ErrorMessages.getName(),
								"CANNOT_IMPORT_UNSUPPORTED_ORACLE_TYPES"));
					}
				}
			}
			
			// Now that we have the table properties, get the primary keys so that we can build
			// _isPrimaryKey as we want.  By doing that after the main _columnCount loop, the
			// keys can be scattered throughout the table, not just at the start.
			try {
				columns = dbMetaData.getPrimaryKeys(null, _srcOwner, _srcTable);
				// Keys are matched to columns by exact, case-sensitive name. A key name with no
				// matching column is ignored, and a repeated key just sets the same flag again.
				boolean[] found = new boolean[_columnCount];
				while (columns.next() == true) {
					String key = columns.getString(4);
					for (int i = 0; i < _columnCount; i++) {
						if (_columnName.get(i).equals(key) == true) {
							found[i] = true;
							break;
						}
					}
				}
				columns.close();
				for (int i = 0; i < _columnCount; i++) {
					// This keeps _isPrimaryKey the same length as the other column lists.
					_isPrimaryKey.add(found[i]);
				}
			} catch (SQLException e) {
				// If the primary keys can't be read, treat no column as part of one
				for (int i = 0; i < _columnCount; i++) {
					_isPrimaryKey.add(false);
				}
			}
		} catch (SQLException e) {
			throw new ImporterFailedException(this.formatSourceTableName());
		} finally {
			try {
				if (columns != null) {
					columns.close();
				}
			} catch ( SQLException e ) {}
			columns = null;
		}
	}
	
	/**
	 * The owner is included in the message only when one was given.
	 */
	private String formatSourceTableName() {
		String name = null;
		
		if (_srcOwner == null) {
			name = ErrorMessages.getFormattedString(ErrorMessages.getName(), 
					"TABLE_DOES_NOT_EXIST", 
					_srcTable);
		} else {
			name = ErrorMessages.getFormattedString(ErrorMessages.getName(), 
					"TABLE_DOES_NOT_EXIST2", 
					_srcOwner, 
					_srcTable);
		}
		return name;
	}

	public boolean createTable(ISQLConnection connection) throws IOException, SQLException,
			ImporterFileFormatException {
		// We need to call back to the connection to create the destination table.
		if (connection.tableExists(_dstDatabase, _dstOwner, _dstTable) == false) {
			if (_options.getDontCreateTable() == false) {
				connection.createTable(_dstDatabase, _dstOwner, _dstTable, this);
			} else {
				// If the destination table is missing and creation is turned off, the import stops
				// here.
				throw new IOException(this.formatSourceTableName());
			}
		}
		return true;
	}

	public boolean populateTable(ISQLConnection connection) throws IOException, ImporterFailedException {
		Statement stmt = null;
		StringBuilder query = new StringBuilder();
		
		// Run the primary reader query now in the hope that we can get a result set metadata
		try {
			query.append("SELECT * FROM ");
			if (_srcDatabase != null) {
				query.append(this.quoteIdentifier(_srcDatabase));
				query.append(_catalogSeparator);
			}
			if (_srcOwner != null) {
				query.append(this.quoteIdentifier(_srcOwner));
				query.append('.');
			}
			query.append(this.quoteIdentifier(_srcTable));
			
			String s = query.toString();
			stmt = _odbcConnection.createStatement();
			_dataResultSet = stmt.executeQuery(s);

			// Remember the column types and their signedness, so that getRowData() can read
			// unsigned integer values without losing their high bit.
			ResultSetMetaData rsmd = _dataResultSet.getMetaData();
			int count = rsmd.getColumnCount();
			_dataResultSetType = new int[count];
			_dataResultSetIsSigned = new boolean[count];
			for (int i = 0; i < count; i++) {
				_dataResultSetType[i] = rsmd.getColumnType(i+1);
				_dataResultSetIsSigned[i] = rsmd.isSigned(i+1);
			}
			
			// The rows are consumed inside addTableData(), which calls moveNext() and
			// getRowData(). The statement is closed in the finally block only after that call
			// returns.
			return connection.addTableData(_dstDatabase, _dstOwner, _dstTable, this);
		} catch (SQLException e) {
			throw new ImporterFailedException(ISQLResource.getFormattedString(ErrorMessages.getName(), 
					"CANNOT_READ_DATA_FROM_SOURCE_TABLE", 
					e.getLocalizedMessage()), e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch ( SQLException e ) {}
		}
	}

	private String quoteIdentifier(String s) {
		if (_quoteString != null) {
			StringBuilder sb = new StringBuilder();
			
			sb.append(_quoteString);
			int l = s.length();
			for (int i = 0; i < l; i++) {
				char c = s.charAt(i);
				sb.append(c);
				// Only a one-character quote string is doubled inside the name. For example, with
				// a quote of " the name a"b becomes "a""b".
				if ((_quoteString.length() == 1) && (c == _quoteString.charAt(0))) {
					sb.append(c);
				}
			}
			sb.append(_quoteString);
			s = sb.toString();
		}
		return s;
	}
	
	public boolean close() throws IOException {
		if (_odbcConnection != null) {
			try {
				_odbcConnection.close();
			} catch ( SQLException e ) {}
			_odbcConnection = null;
		}
		// The result set is not closed here; it is only dropped. After close() the options are
		// null, so this object cannot be opened again.
		_dataResultSet = null;
		_options = null;
		_dstConnection = null;
		return true;
	}

	public int getColumnCount() {
		return _columnCount;
	}

	public boolean knowsColumnNames() {
		return true;
	}

	public String getColumnName(int column) {
		// The column index is 0-based, matching the order in which readMetaData() added entries.
		return _columnName.get(column);
	}

	public DataTypeMetaData getColumnTypeMetaData(int column) {
		// Start with the JDBC types and ask for the getDataTypeMetaData() to figure it out.
		// Note that for a couple types, even using everything isn't good enough, so there
		// are some special cases throughout.
		int type = _dataType.get(column);
		String typeName = _typeName.get(column);
		int scale = _decimalDigits.get(column);
		int columnSize = _columnSize.get(column);
		DataTypeMetaData dtmd = _dstConnection.getDataTypeMetaData(type, typeName, columnSize, scale);

		if (dtmd == null) {
			boolean changed = false;

			// The metadata coming back is not good for this combination of data types.  See if there's some
			// better combination we can find and try that.
			// 
			// First deal with type name aliases.
			//
			if (type == Types.NVARCHAR) {
				if (typeName.equalsIgnoreCase("varchar")) {
					typeName = "nvarchar";
					changed = true;
				}
			} else if (type == Types.DOUBLE) {
				// Use double if the number of digits fits, otherwise fall back to numeric.
				if (scale <= 15) {
					typeName = "double";
				} else {
					type = Types.NUMERIC;
					typeName = "numeric";
				}
				changed = true;
			} else if (type == Types.TINYINT) {
				if (typeName.equalsIgnoreCase("tinyint unsigned")) {
					typeName = "unsigned tinyint";
					changed = true;
				}
			} else if (type == Types.SMALLINT) {
				if (typeName.equalsIgnoreCase("smallint unsigned")) {
					typeName = "unsigned smallint";
					changed = true;
				}
			} else if (type == Types.INTEGER) {
				if (typeName.equalsIgnoreCase("integer unsigned")) {
					typeName = "unsigned int";
					changed = true;
				}
			} else if (type == Types.BIGINT) {
				if (typeName.equalsIgnoreCase("bigint unsigned")) {
					typeName = "unsigned bigint";
					changed = true;
				}
			}
			
			// Identity column types reported by Microsoft SQL Server.
			if (_databaseProductName.equals("Microsoft SQL Server")) {
				if (typeName.equals("int identity")) {
					typeName = "int";
					changed = true;
				} else if (typeName.equals("tinyint identity")) {
					typeName = "tinyint";
					changed = true;
				} else if (typeName.equals("bigint identity")) {
					typeName = "bigint";
					changed = true;
				} else if (typeName.equals("numeric() identity")) {
					typeName = "numeric";
					changed = true;
				} else if (typeName.equals("decimal() identity")) {
					typeName = "decimal";
					changed = true;
				}
			}
			
			// Map the ODBC 2.x date/time type codes (9, 10, 11) to the JDBC ones.
			if (_databaseProductName.equals("SQL Server")) {
				if (type == 9) {
					type = Types.DATE;
					typeName = "date";
					// A size and scale of -1 keep the source's width values from being applied to
					// a date/time type.
					columnSize = -1;
					scale = -1;
					changed = true;
				} else if (type == 10) {
					type = Types.TIME;
					typeName = "time";
					columnSize = -1;
					scale = -1;
					changed = true;
				} else if (type == 11) {
					type = Types.TIMESTAMP;
					columnSize = -1;
					scale = -1;
					typeName = "timestamp";
					changed = true;
				}
			}
			// Oracle specific type names.
			if (_databaseProductName.equals("Oracle")) {
				if ((typeName.equals("LONG") == true) && (type == Types.LONGVARCHAR)) {
					typeName = "long varchar";
					changed = true;
				} else if ((typeName.equals("VARCHAR2") == true) && (type == Types.VARCHAR)) {
					typeName = "varchar";
					changed = true;
				} else if ((typeName.equals("NVARCHAR2") == true) && (type == Types.NVARCHAR)) {
					typeName = "nvarchar";
					changed = true;
				}
			}
			// DB2 specific type codes.
			if (_databaseProductName.equals("DB2/NT")) {
				if (type == -98) {
					type = Types.LONGVARBINARY;
					typeName = "long varbinary";
					columnSize = -1;
					scale = -1;
					changed = true;
				} else if (type == -99) {
					type = Types.LONGVARCHAR;
					typeName = "long varchar";
					columnSize = -1;
					scale = -1;
					changed = true;
				} else if (type == -350) {
					type = -16;
					typeName = "long nvarchar";
					columnSize = -1;
					scale = -1;
					changed = true;
				}
			}
			if (_databaseProductName.equals("MySQL")) {
				if ((type == Types.INTEGER) && (typeName.equalsIgnoreCase("mediumint"))) {
					type = Types.INTEGER;
					typeName = "int";
					columnSize = -1;
					scale = -1;
					changed = true;
				}
			}

			// ODBC 2.x date/time type codes reported with the standard type names.
			if ((type == 9) && (typeName.equals("date") == true)) {
				type = Types.DATE;
				changed = true;
			} else if ((type == 10) && (typeName.equals("time") == true)) {
				type = Types.TIME;
				changed = true;
			} else if ((type == 11) && (typeName.equals("timestamp") == true)) {
				type = Types.TIMESTAMP;
				changed = true;
			}
			// Destination database type 3: map decimal to numeric if the destination lacks decimal,
			// national character types to varchar, and real columns named float to real.
			if (_dstConnection.getDatabaseType() == 3) {
				if (type == Types.DECIMAL) {
					boolean ok = false;
					for (int i = 0; i < _dataTypeMetaData.length; i++) {
						if (_dataTypeMetaData[i].getSQLType() == Types.DECIMAL) {
							ok = true;
							break;
						}
					}
					if (!ok) {
						type = Types.NUMERIC;
						typeName = "numeric";
						changed = true;
					}
				} else if ((type == Types.NCHAR) /* -15 */ || (type == Types.NVARCHAR /* -9 */)) {
					typeName = "varchar";
					type = Types.VARCHAR;
					// National characters may need up to three bytes each in varchar, so the width
					// is tripled. For example, nvarchar(10) becomes varchar(30).
					columnSize = columnSize * 3;
					changed = true; 
				} else if ((type == Types.REAL) && (typeName.equalsIgnoreCase("float"))) {
					typeName = "real";
					changed = true;
				}
			}

			// If something we did above changed the parameters in hopes of finding a data type
			// on the target that matches the source, then go get it.
			if (changed == true) {
				dtmd = _dstConnection.getDataTypeMetaData(type, typeName, columnSize, scale);
				if (dtmd != null) {
					return dtmd;
				}
			}
			
			// If we managed to get here, we don't have the ability to generate a good answer on the first try,
			// so just pass it off to the normal function and let it apply its magic.
			dtmd = ISQLConnectionImpl.getDataTypeMetaData(0,
					_dataTypeMetaData,
					type, 
					null, 
					columnSize, 
					scale);
		}
		
		return dtmd;
	}

	public int getColumnWidth(int column) {
		return _columnSize.get(column);
	}

	public int getColumnScale(int column) {
		return _decimalDigits.get(column);
	}

	public boolean isColumnInPrimaryKey(int column) {
		return _isPrimaryKey.get(column);
	}

	public boolean isNullableColumn(int column) {
		int nullable;
		String isNullable = _isNullable.get(column);

		nullable = 0;
		// A column counts as nullable if either IS_NULLABLE is "YES" or NULLABLE equals 1. Any
		// other IS_NULLABLE value, including null or empty, falls through to the numeric check.
		if ((isNullable != null) && (isNullable.equals("YES") == true)) {
			nullable = 1;
		}
		if (nullable == 0) {
			if (_nullable.get(column) == 1) {
				nullable = 1;
			}
		}
		
		return (nullable == 1);
	}

	@SuppressWarnings("boxing")
	public Vector<Object> getRowData() throws IOException {
		try {
			Vector<Object> row = new Vector<Object>();

			// This assumes the SELECT * result has at least _columnCount columns, in the same
			// order that readMetaData() saw from getColumns().
			for (int i = 1; i <= _columnCount; i++) {
				Object o = null;
				int dataType = _dataResultSetType[i-1]; // remember... array starts at 0
				if (dataType == Types.INTEGER) {
					if (_dataResultSetIsSigned[i-1]) {
						o = _dataResultSet.getObject(i);
					} else {
						// An unsigned 32-bit value can reach 4294967295, which does not fit in an
						// int, so it is read as a long.
						o = _dataResultSet.getLong(i);
					}
				} else if (dataType == Types.TINYINT) {
					// An unsigned tinyint may come back sign extended; undo that
					int i1 = _dataResultSet.getInt(i);
					if ((i1 < 0) && !_dataResultSetIsSigned[i-1]) {
						// This maps a sign-extended byte back to 0..255. For example, -1 becomes
						// 255 and -128 becomes 128.
						i1 += 256;
					}
					o = i1;
				} else if (dataType == Types.BIGINT) {
					if (_dataResultSetIsSigned[i-1]) {
						o = _dataResultSet.getLong(i);
					} else {
						// An unsigned 64-bit value can exceed Long.MAX_VALUE, so it is read as a
						// BigDecimal.
						o = _dataResultSet.getBigDecimal(i);
					}
				} else {
					o = _dataResultSet.getObject(i);
				}
				// wasNull() refers to the last getter called. Primitive getters return 0 for SQL
				// NULL, so this restores null for the TINYINT and signed BIGINT paths.
				if (_dataResultSet.wasNull() == true) {
					o = null;
				}
				row.add(o);
			}
			return row;
		} catch ( SQLException e ) {
			throw new IOException(e.getLocalizedMessage());
		}
	}

	public boolean moveNext() {
		boolean success;
		
		try {
			// A read error is treated as the end of the data, so the import stops rather than
			// throwing.
			success = _dataResultSet.next();
		} catch ( SQLException e ) {
			success = false;
		}
		return success;
	}

	public boolean keepGoing(ISQLConnection connection) {
		return InputStatement.keepGoing(connection);
	}

	@SuppressWarnings("unused")
	private static boolean dbgEnabled() {
		return false;
	}
}

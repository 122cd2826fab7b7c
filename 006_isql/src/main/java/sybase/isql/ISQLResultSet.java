package sybase.isql;

import com.sybase.resultSetTable.ScrollableResultSet;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

/**
 * A result set of an executed statement. The rows are read from the JDBC result set as they are
 * asked for and kept, so any row read once can be read again. Rows and columns count from 0.
 */
class ISQLResultSet
{
	protected ResultSet _resultSet;
	protected ResultSetMetaData _metaData;
	protected ISQLConnection _connection;
	protected String _statement;
	private ScrollableResultSet _scrollableResultSet;
	private ArrayList<Object[]> _rows = new ArrayList<Object[]>();
	/**
	 * Set once next() returns false, so the JDBC result set is not advanced past its end again.
	 */
	private boolean _allRowsRead = false;

	ISQLResultSet(ResultSet resultSet, ISQLConnection connection, String statement) throws SQLException
	{
		_resultSet = resultSet;
		_metaData = resultSet.getMetaData();
		_connection = connection;
		_statement = statement;
		// Only this constructor makes the grid's copy; the other leaves getScrollableResultSet
		// returning null.
		_scrollableResultSet = new ScrollableResultSet(resultSet);
	}

	/**
	 * For a result set that is read once, without the result grid's copy.
	 */
	protected ISQLResultSet(ResultSet resultSet, ResultSetMetaData metaData, ISQLConnection connection, String statement)
	{
		_resultSet = resultSet;
		_metaData = metaData;
		_connection = connection;
		_statement = statement;
	}

	ISQLConnection getConnection()
	{
		return _connection;
	}

	/**
	 * @return the statement that gave this result set
	 */
	String getStatement()
	{
		return _statement;
	}

	/**
	 * @return the result set as the result grid shows it
	 */
	ScrollableResultSet getScrollableResultSet()
	{
		return _scrollableResultSet;
	}

	int getColumnCount()
	{
		try {
			// A failure reads as zero columns, so readRow then gives empty rows.
			return _metaData.getColumnCount();
		} catch (SQLException e) {
			return 0;
		}
	}

	String getColumnName(int column)
	{
		try {
			// JDBC counts columns from 1 and this class counts from 0, hence the + 1 here and in
			// the other getters.
			return _metaData.getColumnName(column + 1);
		} catch (SQLException e) {
			return "";
		}
	}

	String getColumnLabel(int column)
	{
		try {
			return _metaData.getColumnLabel(column + 1);
		} catch (SQLException e) {
			return "";
		}
	}

	String getColumnTypeName(int column)
	{
		try {
			return _metaData.getColumnTypeName(column + 1);
		} catch (SQLException e) {
			return "";
		}
	}

	int getColumnSQLType(int column)
	{
		try {
			return _metaData.getColumnType(column + 1);
		} catch (SQLException e) {
			return Types.OTHER;
		}
	}

	/**
	 * @return the number of characters a value of the column takes when shown
	 */
	int getColumnWidth(int column)
	{
		try {
			int width = _metaData.getColumnDisplaySize(column + 1);
			if (isColumnBinary(column)) {
				// Each byte is shown as two hex digits by toDisplayString, so a display size of 4
				// becomes 8. The "0x" prefix is not counted.
				width *= 2;
			}
			return width;
		} catch (SQLException e) {
			return 0;
		}
	}

	int getPrecision(int column)
	{
		try {
			return _metaData.getPrecision(column + 1);
		} catch (SQLException e) {
			return 0;
		}
	}

	int getScale(int column)
	{
		try {
			return _metaData.getScale(column + 1);
		} catch (SQLException e) {
			return 0;
		}
	}

	boolean isColumnBinary(int column)
	{
		return isBinaryType(getColumnSQLType(column));
	}

	/**
	 * @return true for the SQL types whose values are bytes
	 */
	static boolean isBinaryType(int type)
	{
		switch (type) {
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Reads rows up to the given one.
	 * 
	 * @return false when the result set has fewer rows
	 */
	boolean rowExists(int row) throws SQLException
	{
		// Rows are read only as far as asked. Asking for row 10 when 3 are held reads up to 8
		// more, fewer if the result set ends.
		while (row >= _rows.size() && !_allRowsRead) {
			if (_resultSet.next()) {
				_rows.add(readRow());
			} else {
				_allRowsRead = true;
			}
		}
		return row < _rows.size();
	}

	/**
	 * @return the value at the row and column; null for SQL NULL
	 */
	Object getValueAt(int row, int column) throws SQLException
	{
		if (!rowExists(row)) {
			throw new SQLException("No row " + row);
		}
		return _rows.get(row)[column];
	}

	/**
	 * @return the value as it is shown: binary values in hexadecimal, NULL as nullText says
	 */
	String getStringValueAt(int row, int column) throws SQLException
	{
		return toDisplayString(getValueAt(row, column));
	}

	/**
	 * @return the number of rows read so far
	 */
	int getRowCount()
	{
		return _rows.size();
	}

	void close()
	{
		try {
			_resultSet.close();
		} catch (SQLException e) {
			// the result set is dropped either way
		}
	}

	protected Object[] readRow() throws SQLException
	{
		int columnCount = getColumnCount();
		Object[] values = new Object[columnCount];
		for (int i = 0; i < columnCount; i++) {
			Object value;
			if (isColumnBinary(i)) {
				value = _resultSet.getBytes(i + 1);
			} else {
				value = _resultSet.getObject(i + 1);
				// A Clob is read as a String so the value is kept after the result set moves to
				// the next row.
				if (value instanceof java.sql.Clob) {
					value = _resultSet.getString(i + 1);
				}
			}
			// wasNull refers to the last get on this column, including the getString for a Clob.
			values[i] = _resultSet.wasNull() ? null : value;
		}
		return values;
	}

	/**
	 * @return what stands for NULL: the NULLS option set for the connection, else the plug-in's
	 * preference, else "(NULL)"
	 */
	static String nullText(ISQLConnection connection)
	{
		// An option set on the connection wins over the plug-in preference. "(NULL)" is used only
		// when neither is set.
		String text = Preferences.getStringOption(connection, "nulls");
		if (text == null && connection instanceof ISQLConnectionImpl) {
			text = Preferences.getPluginStringPreference((ISQLConnectionImpl)connection, "nulls", null);
		}
		return (text == null) ? "(NULL)" : text;
	}

	String toDisplayString(Object value)
	{
		String text;
		if (value == null) {
			text = nullText(_connection);
		} else if (value instanceof byte[]) {
			byte[] bytes = (byte[])value;
			// The capacity is exact: 2 bytes give "0x" plus 4 digits.
			StringBuilder sb = new StringBuilder(2 + bytes.length * 2);
			sb.append("0x");
			for (byte b : bytes) {
				// Masking with 0xf drops the sign extension of negative bytes, so -1 gives "ff"
				// and {0x0a, -1} gives "0x0aff". forDigit gives lower-case digits.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			text = sb.toString();
		} else {
			text = value.toString();
		}
		return text;
	}
}

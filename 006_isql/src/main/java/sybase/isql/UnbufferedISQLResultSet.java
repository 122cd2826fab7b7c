package sybase.isql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A result set that keeps only its current row, for reading through large results once, in
 * order: rowExists moves forward to the row asked for.
 */
class UnbufferedISQLResultSet extends ISQLResultSet
{
	/**
	 * -1 before the first row is read, so getRowCount counts the rows read so far.
	 */
	private int _currentRow = -1;
	private Object[] _currentValues = null;
	private boolean _atEnd = false;
	private Statement _ownStatement = null;

	UnbufferedISQLResultSet(ResultSet resultSet, ISQLConnection connection, String statement)
	{
		super(resultSet, metaDataOf(resultSet), connection, statement);
	}

	/**
	 * The result set's columns were read before, so a failure here means the connection is gone.
	 */
	private static ResultSetMetaData metaDataOf(ResultSet resultSet)
	{
		try {
			return resultSet.getMetaData();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Executes the statement of a result set again, to read all of its rows through.
	 */
	UnbufferedISQLResultSet(ISQLResultSet resultSet, ISQLConnectionImpl connection) throws SQLException
	{
		this(executeAgain(resultSet, connection), connection, resultSet.getStatement());
		// The statement run again belongs to this result set and is closed with it. It can be set
		// only after this(...), which must come first.
		_ownStatement = _resultSet.getStatement();
	}

	private static ResultSet executeAgain(ISQLResultSet resultSet, ISQLConnectionImpl connection) throws SQLException
	{
		Statement statement = connection.getJDBCConnection().createStatement();
		return statement.executeQuery(resultSet.getStatement());
	}

	boolean rowExists(int row) throws SQLException
	{
		// This reads forward only, so a row already passed gives false. For example, at row 5,
		// rowExists(3) is false, while rowExists(7) reads rows 6 and 7.
		while (_currentRow < row && !_atEnd) {
			if (_resultSet.next()) {
				_currentRow++;
				_currentValues = readRow();
			} else {
				_atEnd = true;
			}
		}
		return _currentRow == row;
	}

	Object getValueAt(int row, int column) throws SQLException
	{
		if (!rowExists(row)) {
			throw new SQLException("Row " + row + " is no longer available");
		}
		return _currentValues[column];
	}

	int getRowCount()
	{
		return _currentRow + 1;
	}

	void close()
	{
		super.close();
		if (_ownStatement != null) {
			try {
				_ownStatement.close();
			} catch (SQLException e) {
				// the statement is dropped either way
			}
		}
	}
}

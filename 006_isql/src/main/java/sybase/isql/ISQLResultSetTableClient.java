package sybase.isql;

import com.sybase.resultSetTable.ResultSetTable;
import com.sybase.resultSetTable.ResultSetTableClient;
import com.sybase.resultSetTable.ScrollableResultSet;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * The result grid's link to the window's connection: it executes the statements that save the
 * edits of a grid, fetches the edited rows again, and tells the user what went wrong.
 */
class ISQLResultSetTableClient implements ResultSetTableClient, ResultSetTableClient.UI
{
	private ISQLConnectionImpl _connection;
	/**
	 * Messages go to this object itself until setUI replaces it.
	 */
	private UI _ui = this;

	ISQLResultSetTableClient(ISQLConnectionImpl connection)
	{
		_connection = connection;
	}

	public void setUI(UI ui)
	{
		_ui = ui;
	}

	public UI getUI()
	{
		return _ui;
	}

	/**
	 * Executes the INSERT, UPDATE or DELETE with its values as parameters; it commits when the
	 * autoCommit preference says so, as statements executed in the window do.
	 */
	public NextAction executeSQL(ResultSetTable sender, Operation op, String sql, Object[] parms, int[] colIdx)
	{
		try (PreparedStatement statement = _connection.getJDBCConnection().prepareStatement(sql)) {
			// A null parms array binds nothing.
			for (int i = 0; parms != null && i < parms.length; i++) {
				// Streams go through the stream setters; other values, including null, go through
				// setObject.
				if (parms[i] instanceof InputStream) {
					statement.setBinaryStream(i + 1, (InputStream)parms[i]);
				} else if (parms[i] instanceof Reader) {
					statement.setCharacterStream(i + 1, (Reader)parms[i]);
				} else {
					statement.setObject(i + 1, parms[i]);
				}
			}
			int count = statement.executeUpdate();
			// This runs before the count is looked at, so a warning about zero or several rows
			// comes after the commit step has run.
			_connection.commitIfAutoCommit();
			if (count == 0) {
				_ui.warnNoRowsAffected(op);
				return NextAction.CANCEL;
			}
			return (count > 1) ? _ui.warnMultipleRowsAffected(op, count) : NextAction.COMPLETE;
		} catch (SQLException e) {
			return _ui.handleSQLException(op, e);
		}
	}

	/**
	 * @return the values of the first row, the whole value of one cell as a stream, or null when
	 * the autoRefetch preference is off or the statement fails
	 */
	public Object[] executeRefetchSQL(ResultSetTable sender, Operation op, String sql)
	{
		// A long value is always fetched, whatever the autoRefetch preference says.
		if (op != Operation.REFETCH_LONG_VALUE && "0".equals(Preferences.getPluginStringPreference(_connection,
				ISQLPreference.AUTO_REFETCH, ISQLPreference.AUTO_REFETCH_DEFAULT))) {
			return null;
		}
		try (PreparedStatement statement = _connection.getJDBCConnection().prepareStatement(sql);
				ResultSet rs = statement.executeQuery()) {
			if (op == Operation.REFETCH_LONG_VALUE) {
				if (!rs.next()) {
					// An empty array means the row was not found, while null means no refetch or a
					// failure.
					return new Object[0];
				}
				if (ISQLResultSet.isBinaryType(rs.getMetaData().getColumnType(1))) {
					return new Object[] { new ByteArrayInputStream(rs.getBytes(1)) };
				}
				return new Object[] { new StringReader(rs.getString(1)) };
			}
			ScrollableResultSet row = new ScrollableResultSet(rs, 1);
			if (row.fetchRows(1) == 0) {
				return new Object[0];
			}
			Object[] values = new Object[row.getColumnCount()];
			for (int i = 0; i < values.length; i++) {
				values[i] = row.getValueAt(0, i);
			}
			return values;
		} catch (SQLException e) {
			_ui.handleSQLException(op, e);
			// The NextAction chosen by the UI is not used here; the caller only sees null.
			return null;
		}
	}

	public void executeCallback(ResultSetTable sender, Runnable run)
	{
		run.run();
	}

	public boolean isTableEditable(String catalog, String schema, String table)
	{
		// Any statement naming a table counts as editable; catalog and schema are not checked.
		return table != null;
	}

	/**
	 * Shows the error; an INSERT or UPDATE opens the cell again to correct it.
	 */
	public NextAction handleSQLException(Operation op, SQLException sqle)
	{
		showMessage(isql.formatSQLExceptionMessage(sqle), JOptionPane.ERROR_MESSAGE);
		switch (op) {
		case INSERT:
		case UPDATE:
			// RETRY lets the user correct the cell, a failed multiple delete stops all remaining
			// deletes, and the rest cancel only the one change.
			return NextAction.RETRY;
		case MULTIPLE_DELETE:
			return NextAction.CANCEL_ALL;
		default:
			return NextAction.CANCEL;
		}
	}

	public NextAction warnMultipleRowsAffected(Operation op, int rowsAffected)
	{
		showMessage(ISQLResource.getFormattedString(ErrorMessages.getName(), "MULTIPLE_ROWS_AFFECTED", Integer.toString(rowsAffected)),
			JOptionPane.WARNING_MESSAGE);
		return NextAction.COMPLETE;
	}

	public void warnNoRowsAffected(Operation op)
	{
		showMessage(ISQLResource.getISQLString(ErrorMessages.getName(), "NO_ROWS_AFFECTED"), JOptionPane.WARNING_MESSAGE);
	}

	private void showMessage(String message, int type)
	{
		Object frame = isql.getJFrame(_connection);
		// With no Component frame, the dialog has no parent.
		JOptionPane.showMessageDialog((frame instanceof java.awt.Component) ? (java.awt.Component)frame : null, message,
			ISQLResource.getISQLString(GeneralResources.getName(), "Interactive SQL"), type);
	}
}

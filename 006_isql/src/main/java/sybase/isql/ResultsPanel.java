/*
 * Shows the results of executed statements as a ResultsProcessor. The executing connection calls
 * startProcessingResults, then processResultSet, processUpdateCount and processAsyncMessages as
 * results arrive, then endProcessingResults. In grid mode, each result set's rows are counted and
 * wrapped through readRows on the calling thread, and the ResultSetTable is built and added as a
 * tab later on the event thread. In text mode, the calls pass to a TextResultsPanel. Update counts
 * and server messages go out through the connection's IO, and _resultSetCount, reset by clear,
 * decides whether a message pulls the Messages tab forward.
 */
package sybase.isql;

import com.sybase.resultSetTable.ClipboardFormat;
import com.sybase.resultSetTable.ResultSetTable;
import com.sybase.resultSetTable.ScrollableResultSet;

import java.awt.BorderLayout;
import java.awt.Font;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The lower part of a window: the result sets of the statements, each in its own grid (or all as
 * text in the text results view), and the Messages pane. It receives the results on the thread
 * that executes the statements and shows them on the event dispatch thread.
 */
class ResultsPanel extends JPanel implements ResultsProcessor
{
	/**
	 * An IO that passes on errors only, for running a script without a window.
	 */
	static class SilentIO extends IOFilter
	{
		SilentIO(IO io)
		{
			super(io);
		}

		/**
		 * Information and database messages are dropped; only the ERROR_MESSAGE type reaches the
		 * wrapped IO.
		 */
		public void writeln(String msg, int type)
		{
			if (type == ERROR_MESSAGE) {
				super.writeln(msg, type);
			}
		}

		public void writeln(Exception e, String msg, int type)
		{
			if (type == ERROR_MESSAGE) {
				super.writeln(e, msg, type);
			}
		}
	}

	/**
	 * Tab 0 is Results and tab 1 is Messages, in the order the constructor adds them;
	 * appendMessage and processResultSet select them by these indexes.
	 */
	private JTabbedPane _tabs = new JTabbedPane();
	/**
	 * Holds one tab per grid; applyOptions and removeTables cast every tab component to
	 * ResultSetTable, so nothing else may be added here.
	 */
	private JTabbedPane _resultSets = new JTabbedPane(JTabbedPane.BOTTOM);
	private JPanel _results = new JPanel(new BorderLayout());
	private JTextArea _messages = new JTextArea();
	/**
	 * Built on demand by setShowResultsAsText for the current connection, and set back to null by
	 * setConnection and destroy.
	 */
	private TextResultsPanel _textResults = null;
	private boolean _showResultsAsText = false;
	/**
	 * Counts the result sets since the last clear; while it is zero, any message switches to the
	 * Messages tab.
	 */
	private int _resultSetCount = 0;
	private ISQLConnectionImpl _connection;

	ResultsPanel(ISQLConnectionImpl connection)
	{
		super(new BorderLayout());
		_connection = connection;
		_messages.setEditable(false);
		_messages.setFont(new Font("Monospaced", Font.PLAIN, 12));
		_results.add(_resultSets, BorderLayout.CENTER);
		_tabs.addTab(ISQLResource.getISQLString(GeneralResources.getName(), "Results"), _results);
		_tabs.addTab(ISQLResource.getISQLString(GeneralResources.getName(), "Messages"), new JScrollPane(_messages));
		add(_tabs, BorderLayout.CENTER);
	}

	/**
	 * Drops the text view built for the old connection, then reapplies the current mode, which
	 * builds a new one at once if text mode is on.
	 */
	void setConnection(ISQLConnectionImpl connection)
	{
		_connection = connection;
		_textResults = null;
		setShowResultsAsText(_showResultsAsText);
	}

	/**
	 * Shows the results in one text view instead of grids.
	 */
	void setShowResultsAsText(boolean showText)
	{
		_showResultsAsText = showText;
		// Only one of the grid tabs and the text view sits in the Results tab at a time; hidden
		// grids stay in _resultSets.
		_results.removeAll();
		if (showText) {
			if (_textResults == null) {
				_textResults = new TextResultsPanel(_connection);
			}
			_results.add(_textResults, BorderLayout.CENTER);
		} else {
			_results.add(_resultSets, BorderLayout.CENTER);
		}
		// A child was swapped in a panel that may already be showing, so the layout and painting
		// must be redone.
		_results.revalidate();
		_results.repaint();
	}

	/**
	 * Adds a message to the Messages pane.
	 */
	void appendMessage(String message, int type)
	{
		_messages.append(message);
		_messages.append("\n");
		// Moving the caret to the end scrolls the area to the newest message.
		_messages.setCaretPosition(_messages.getDocument().getLength());
		// Errors always bring the Messages tab forward; other messages do so only while no result
		// set has been counted, so a grid that is showing keeps the view.
		if (type == IO.ERROR_MESSAGE || _resultSetCount == 0) {
			_tabs.setSelectedIndex(1);
		}
	}

	/**
	 * @return the number of result sets shown since the last statements began
	 */
	int getResultSetCount()
	{
		return _resultSetCount;
	}

	/**
	 * Clears the results and the messages.
	 */
	void clear()
	{
		removeTables();
		_resultSetCount = 0;
		_messages.setText("");
		if (_textResults != null) {
			_textResults.reset();
		}
	}

	public void startProcessingResults(ISQLConnection connection)
	{
		// The text view hears of a new run only when it exists and text mode is on.
		if (_textResults != null && _showResultsAsText) {
			_textResults.startProcessingResults(connection);
		}
	}

	/**
	 * Reads the rows, up to the maximumDisplayedRows preference, and shows them in a new result
	 * grid; the Results options say which result sets are shown.
	 */
	public boolean processResultSet(ISQLConnection connection, String statement, ISQLResultSet result, boolean isAppendRequested)
		throws ResultsProcessorException
	{
		// In text mode the text view reads the result set and its answer is returned; only the tab
		// switch is posted to the event thread.
		if (_showResultsAsText && _textResults != null) {
			_resultSetCount++;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_tabs.setSelectedIndex(0);
				}
			});
			return _textResults.processResultSet(connection, statement, result, isAppendRequested);
		}
		final ISQLConnectionImpl conn = (ISQLConnectionImpl)connection;
		// An appended result set is skipped unless SHOW_MULTIPLE_RESULT_SETS is 1, yet true is
		// still returned, so the caller treats it as read.
		if (isAppendRequested && !"1".equals(preference(conn, ISQLPreference.SHOW_MULTIPLE_RESULT_SETS, ISQLPreference.SHOW_MULTIPLE_RESULT_SETS_DEFAULT))) {
			return true;
		}
		// Grids are replaced for a new statement unless SHOW_RESULTS_FOR_ALL_STATEMENTS is 1, and
		// appended result sets never replace them; for example, isAppendRequested false with the
		// preference at 0 gives replace true.
		final boolean replace = !isAppendRequested
			&& !"1".equals(preference(conn, ISQLPreference.SHOW_RESULTS_FOR_ALL_STATEMENTS, ISQLPreference.SHOW_RESULTS_FOR_ALL_STATEMENTS_DEFAULT));
		int maximumRows = Preferences.getPluginIntPreference(conn, ISQLPreference.MAX_DISPLAYED_ROWS, ISQLPreference.MAX_DISPLAYED_ROWS_DEFAULT);
		final ScrollableResultSet rows;
		try {
			int count = 0;
			// Counts existing rows up to maximumRows, where zero or less means no limit; for
			// example, a limit of 500 gives 20 for a 20-row result and 500 for a 1000-row one.
			while ((maximumRows <= 0 || count < maximumRows) && result.rowExists(count)) {
				count++;
			}
			// The rows are wrapped and fetched here, on the executing thread, before any grid
			// exists on the event thread.
			rows = new ScrollableResultSet(readRows(result, count));
			rows.fetchRows(0);
			if (rows.getColumnCount() > 0) {
				// the table's keys are looked up while its statement is open
				rows.isPrimaryKey(0);
			}
		} catch (SQLException e) {
			// A read failure becomes a ResultsProcessorException whose message joins a localized
			// heading and the formatted SQL error.
			throw new ResultsProcessorException(ISQLResource.getISQLString(ErrorMessages.getName(), "ErrorReadingResultSet")
				+ "\n" + isql.formatSQLExceptionMessage(e), e);
		}
		// Counted before the grid is built, so a message arriving in between does not switch to
		// the Messages tab.
		_resultSetCount++;
		// The grid is built on the event thread, which is why replace, conn and rows are final.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (replace) {
					removeTables();
				}
				// Numbered from the tabs left after any replace, so replaced grids start again at
				// Result Set 1.
				String number = Integer.toString(_resultSets.getTabCount() + 1);
				ResultSetTable table = new ResultSetTable(new ISQLResultSetTableClient(conn));
				table.setSortable(true);
				table.setResultSet(conn.getJDBCConnection(), rows, null);
				applyOptions(table);
				_resultSets.addTab(ISQLResource.getFormattedString(GeneralResources.getName(), "Result Set {0}", number), table);
				_resultSets.setSelectedComponent(table);
				_tabs.setSelectedIndex(0);
			}
		});
		// With AUTO_RELEASE_LOCKS at 1, the connection commits after each shown result set; a
		// failed commit is only reported as an error, and true is still returned.
		if ("1".equals(preference(conn, ISQLPreference.AUTO_RELEASE_LOCKS, ISQLPreference.AUTO_RELEASE_LOCKS_DEFAULT))) {
			try {
				conn.getJDBCConnection().commit();
			} catch (SQLException e) {
				isql.getIO(conn).writeln(isql.formatSQLExceptionMessage(e), IO.ERROR_MESSAGE);
			}
		}
		return true;
	}

	private static String preference(ISQLConnectionImpl connection, String name, String defaultValue)
	{
		return Preferences.getPluginStringPreference(connection, name, defaultValue);
	}

	private static int truncationLength(ISQLConnectionImpl connection)
	{
		return Preferences.getPluginIntPreference(connection, ISQLPreference.TRUNCATION_LENGTH, ISQLPreference.TRUNCATION_LENGTH_DEFAULT);
	}

	/**
	 * Applies the Results options to the grids shown: editing, row numbers, NULL text, font and
	 * truncation, and the text options that copying to the clipboard follows.
	 */
	void applyOptions()
	{
		for (int i = 0; i < _resultSets.getTabCount(); i++) {
			applyOptions((ResultSetTable)_resultSets.getComponentAt(i));
		}
	}

	private void applyOptions(ResultSetTable table)
	{
		// Editing stays on unless DISABLE_RESULTS_EDITING is 1.
		table.setEditable(!"1".equals(preference(_connection, ISQLPreference.DISABLE_RESULTS_EDITING, ISQLPreference.DISABLE_RESULTS_EDITING_DEFAULT)));
		table.showRowHeader(false);
		// The row header is first turned off, then set from SHOW_RESULTS_ROW_NUMBER, where any
		// value but 0 shows it.
		table.showRowHeader(!"0".equals(preference(_connection, ISQLPreference.SHOW_RESULTS_ROW_NUMBER, ISQLPreference.SHOW_RESULTS_ROW_NUMBER_DEFAULT)));
		table.setNullDisplayString(ISQLResultSet.nullText(_connection));
		table.setTruncationLength(truncationLength(_connection));
		String font = preference(_connection, ISQLPreference.RESULT_SET_FONT, ISQLPreference.RESULT_SET_FONT_DEFAULT);
		// The preference holds the editor font marker or size;name;style, and any other form falls
		// back to the system font; for example, 10;Monospaced;1 gives Monospaced in bold at size
		// 10, while a part that is not a number makes parseInt or parseFloat throw.
		String[] parts = font.split(";");
		if (font.equals(ISQLPreference.RESULT_SET_FONT_EDITOR)) {
			table.setFont(ResultSetTable.EDITOR_FONT, null);
		} else if (parts.length == 3) {
			// "size;name;style", as the Results page writes it
			Font custom = new Font(parts[1], Integer.parseInt(parts[2]), 1).deriveFont(Float.parseFloat(parts[0]));
			table.setFont(ResultSetTable.CUSTOM_FONT, custom);
		} else {
			table.setFont(ResultSetTable.SYSTEM_FONT, null);
		}
		// Copying to the clipboard takes its delimiter, quote and escape from the database
		// options; an empty escape option keeps ClipboardFormat's own escapeChar.
		ClipboardFormat format = new ClipboardFormat();
		format.columnDelimiter = Preferences.getStringOption(_connection, "ISQL_field_separator");
		format.quoteString = Preferences.getStringOption(_connection, "isql_quote");
		String escape = Preferences.getStringOption(_connection, "ISQL_escape_character");
		format.escapeChar = escape.isEmpty() ? format.escapeChar : escape.charAt(0);
		table.setClipboardFormat(format);
	}

	/**
	 * Removes the grids, and releases what they hold.
	 */
	private void removeTables()
	{
		// Each grid is destroyed while it is still reachable as a tab, before removeAll detaches
		// them.
		for (int i = 0; i < _resultSets.getTabCount(); i++) {
			((ResultSetTable)_resultSets.getComponentAt(i)).destroy();
		}
		_resultSets.removeAll();
	}

	/**
	 * @return a result set over the first rows that the result set has read, with its columns'
	 * description, for the grid to read its own copy from
	 */
	private static ResultSet readRows(final ISQLResultSet result, final int count) throws SQLException
	{
		final ResultSet source = result.getScrollableResultSet().getJDBCResultSet();
		final ResultSetMetaData metaData = source.getMetaData();
		final Statement statement = source.getStatement();
		// The proxy answers next, wasNull, getMetaData, getStatement and close itself, and serves
		// single-index getters from the ISQLResultSet's values; any other call throws
		// SQLFeatureNotSupportedException.
		return (ResultSet)Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class<?>[] { ResultSet.class }, new InvocationHandler() {
			// Starts before the first row; next moves it and stays true while it is below count,
			// so count 2 gives true, true, false.
			private int _row = -1;
			private Object _value = null;

			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				String name = method.getName();
				if (name.equals("next")) {
					return ++_row < count;
				} else if (name.equals("wasNull")) {
					return _value == null;
				} else if (name.equals("getMetaData")) {
					return metaData;
				} else if (name.equals("getStatement")) {
					return statement;
				} else if (name.equals("close")) {
					return null;
				} else if (name.startsWith("get") && args != null && args.length == 1 && args[0] instanceof Integer) {
					// JDBC columns count from 1 and getValueAt counts from 0, hence the minus one;
					// a getter by column name is not matched and throws.
					_value = result.getValueAt(_row, (Integer)args[0] - 1);
					if (name.equals("getBoolean")) {
						// A non-Boolean value reads as true unless it is null or its text is 0.
						return (_value instanceof Boolean) ? _value : (_value != null && !"0".equals(_value.toString()));
					}
					// getString returns the value's display text, and every other getter returns
					// the raw object whatever type it names.
					return (name.equals("getString") && _value != null) ? result.toDisplayString(_value) : _value;
				}
				throw new SQLFeatureNotSupportedException(name);
			}
		});
	}

	public boolean processUpdateCount(ISQLConnection connection, String statement, int count)
	{
		if (_showResultsAsText && _textResults != null) {
			_textResults.processUpdateCount(connection, statement, count);
		}
		// The text view, when showing, gets every count, but only counts above zero write a
		// message.
		if (count > 0) {
			isql.getIO(connection).writeln(ISQLEngine.updateCountMessage(statement, count), IO.INFORMATION_MESSAGE);
		}
		return true;
	}

	public boolean processAsyncMessages(ISQLConnection connection, Vector<String> messages)
	{
		for (String message : messages) {
			// Each server message is written as a DATABASE_MESSAGE through the connection's IO,
			// one per line.
			isql.getIO(connection).writeln(message, IO.DATABASE_MESSAGE);
		}
		return true;
	}

	public void endProcessingResults(ISQLConnection connection)
	{
		if (_showResultsAsText && _textResults != null) {
			_textResults.endProcessingResults(connection);
		}
	}

	/**
	 * Tears down in order: grids, then the text view, then the connection reference and the child
	 * components.
	 */
	void destroy()
	{
		removeTables();
		if (_textResults != null) {
			_textResults.destroy();
			_textResults = null;
		}
		_connection = null;
		removeAll();
	}
}

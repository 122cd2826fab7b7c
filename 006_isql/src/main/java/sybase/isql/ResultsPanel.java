package sybase.isql;

import java.awt.BorderLayout;
import java.awt.Font;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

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

	private JTabbedPane _tabs = new JTabbedPane();
	private JTabbedPane _resultSets = new JTabbedPane(JTabbedPane.BOTTOM);
	private JPanel _results = new JPanel(new BorderLayout());
	private JTextArea _messages = new JTextArea();
	private TextResultsPanel _textResults = null;
	private boolean _showResultsAsText = false;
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
		_results.removeAll();
		if (showText) {
			if (_textResults == null) {
				_textResults = new TextResultsPanel(_connection);
			}
			_results.add(_textResults, BorderLayout.CENTER);
		} else {
			_results.add(_resultSets, BorderLayout.CENTER);
		}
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
		_messages.setCaretPosition(_messages.getDocument().getLength());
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
		_resultSets.removeAll();
		_resultSetCount = 0;
		_messages.setText("");
		if (_textResults != null) {
			_textResults.reset();
		}
	}

	public void startProcessingResults(ISQLConnection connection)
	{
		if (_textResults != null && _showResultsAsText) {
			_textResults.startProcessingResults(connection);
		}
	}

	/**
	 * Reads the rows, up to the maximumDisplayedRows preference, and shows them in a new grid.
	 */
	public boolean processResultSet(ISQLConnection connection, String statement, ISQLResultSet result, boolean isAppendRequested)
		throws ResultsProcessorException
	{
		if (_showResultsAsText && _textResults != null) {
			_resultSetCount++;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_tabs.setSelectedIndex(0);
				}
			});
			return _textResults.processResultSet(connection, statement, result, isAppendRequested);
		}
		int maximumRows = Preferences.getPluginIntPreference((ISQLConnectionImpl)connection, "maximumDisplayedRows", "500");
		int columns = result.getColumnCount();
		Vector<String> headings = new Vector<String>();
		for (int c = 0; c < columns; c++) {
			headings.add(result.getColumnLabel(c));
		}
		final DefaultTableModel model = new DefaultTableModel(headings, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		try {
			for (int row = 0; result.rowExists(row) && (maximumRows == -1 || row < maximumRows); row++) {
				Vector<Object> values = new Vector<Object>();
				for (int c = 0; c < columns; c++) {
					values.add(result.getStringValueAt(row, c));
				}
				model.addRow(values);
			}
		} catch (SQLException e) {
			throw new ResultsProcessorException(ISQLResource.getISQLString(ErrorMessages.getName(), "ErrorReadingResultSet")
				+ "\n" + isql.formatSQLExceptionMessage(e), e);
		}
		final int number = ++_resultSetCount;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JTable table = new JTable(model);
				table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				java.awt.FontMetrics metrics = table.getFontMetrics(table.getFont());
				for (int c = 0; c < model.getColumnCount(); c++) {
					String widest = model.getColumnName(c);
					for (int row = 0; row < Math.min(model.getRowCount(), 100); row++) {
						String value = String.valueOf(model.getValueAt(row, c));
						widest = (value.length() > widest.length()) ? value : widest;
					}
					table.getColumnModel().getColumn(c).setPreferredWidth(Math.min(400, metrics.stringWidth(widest) + 16));
				}
				_resultSets.addTab(ISQLResource.getFormattedString(GeneralResources.getName(), "Result Set {0}", Integer.toString(number)),
					new JScrollPane(table));
				_tabs.setSelectedIndex(0);
			}
		});
		return true;
	}

	public boolean processUpdateCount(ISQLConnection connection, String statement, int count)
	{
		if (_showResultsAsText && _textResults != null) {
			_textResults.processUpdateCount(connection, statement, count);
		}
		if (count > 0) {
			isql.getIO(connection).writeln(ISQLEngine.updateCountMessage(statement, count), IO.INFORMATION_MESSAGE);
		}
		return true;
	}

	public boolean processAsyncMessages(ISQLConnection connection, Vector<String> messages)
	{
		for (String message : messages) {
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

	void destroy()
	{
		if (_textResults != null) {
			_textResults.destroy();
			_textResults = null;
		}
		_connection = null;
		removeAll();
	}
}

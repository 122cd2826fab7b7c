/*
 * Runs as the console front end. run points isql's default IO at the console and creates the
 * current connection, connecting it only when the command line gave parameters. It then starts the
 * isql_log file, if that option names one, and passes statements to isql.execute with this object
 * as both front end and results processor. _connections and _current track the open connections
 * and the one that statements use. connect and the notify methods keep those two in step. Results
 * come back through the ResultsProcessor callbacks, which print each result set as fixed-width
 * text columns.
 */
package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The console front end (-nogui): it runs the statements of the command line, or of a file that
 * the command line names, or else those typed on standard input, and prints their results as
 * text. When the statements are done it ends the program with isql.returnCode.
 */
class Console implements FrontEnd, ResultsProcessor
{
	/**
	 * Every message, and any log write, goes through this one IO.
	 */
	private ConsoleIO _io = new ConsoleIO();
	/**
	 * Connections in the order they were opened; notifyConnectionClosed relies on that order.
	 */
	private ArrayList<ISQLConnection> _connections = new ArrayList<ISQLConnection>();
	/**
	 * The connection that typed or given statements run on; it may exist without being connected.
	 */
	private ISQLConnection _current = null;
	/**
	 * Volatile, so a shutdown requested from another thread is seen by the reading loop in
	 * readStandardInput.
	 */
	private volatile boolean _shutdownRequested = false;
	private LogFile _logFile = new LogFile();

	static Console create()
	{
		return new Console();
	}

	/**
	 * Connects when the command line gave connection parameters, then runs the statements.
	 */
	public void run(CommandLineOptions options)
	{
		isql.setDefaultIO(_io);
		ISQLPlugin plugin = options.getPlugin();
		// A connection object is created even without connection info, because the isql_log lookup
		// and the statements below need one.
		_current = new ISQLConnectionImpl(plugin, options.connectionInfo);
		if (options.connectionInfo != null) {
			// A failed connect sets the exit code and skips logging and statements;
			// closeAllIsqlWindows below still runs.
			if (!connect(_current, plugin, options.connectionInfo, PromptBehavior.NEVER, false, null)) {
				isql.returnCode = isql.EXIT_UNABLE_TO_CONNECT;
				_shutdownRequested = true;
			}
		}
		String log = Preferences.getStringOption(_current, "isql_log");
		if (!_shutdownRequested && log != null && !log.isEmpty()) {
			startLogging(_current, log);
		}
		if (!_shutdownRequested) {
			String tail = options.tail.toString().trim();
			if (tail.length() > 0) {
				File file = new File(tail);
				// A tail that names an existing file is turned into a READ statement, so tail
				// script.sql runs READ "script.sql"; any other tail is run as the statements
				// themselves.
				execute(file.isFile() ? "READ \"" + file.getPath() + "\"" : tail);
			} else {
				readStandardInput();
			}
		}
		isql.closeAllIsqlWindows();
	}

	private void execute(String statements)
	{
		isql.execute(this, _current, statements, this);
	}

	/**
	 * Reads statements from standard input and runs each as soon as it is complete; on a
	 * terminal, a prompt shows the current connection.
	 */
	private void readStandardInput()
	{
		BufferedReader input = ConsoleIO.getInput();
		StringBuilder buffer = new StringBuilder();
		// System.console() is null when input or output is redirected, so piped input gets no
		// prompt.
		boolean interactive = System.console() != null;
		try {
			while (!_shutdownRequested) {
				if (interactive) {
					String prompt = (_current != null && _current.isConnected())
						? ISQLResource.getFormattedString(GeneralResources.getName(), "{0}> ", _current.getName())
						: ISQLResource.getISQLString(GeneralResources.getName(), "(Not Connected)> ");
					// The prompt is printed only at the start of a new statement; continuation
					// lines get none.
					System.out.print(buffer.length() == 0 ? prompt : "");
					System.out.flush();
				}
				String line = input.readLine();
				if (line == null) {
					break;
				}
				buffer.append(line).append('\n');
				// The whole buffer is tested after each line, and a complete buffer is run at once
				// and emptied.
				if (isComplete(buffer.toString(), _current)) {
					execute(buffer.toString());
					buffer.setLength(0);
				}
			}
		} catch (IOException e) {
			_io.writeln(e.getLocalizedMessage(), IO.ERROR_MESSAGE);
		}
		// Text left at end of input without a closing delimiter is still run, unless shutdown was
		// requested.
		if (!_shutdownRequested && buffer.toString().trim().length() > 0) {
			execute(buffer.toString());
		}
	}

	/**
	 * @return true when the text ends with the end of a statement, by the connection's delimiter
	 */
	static boolean isComplete(String text, ISQLConnection connection)
	{
		try {
			// A last line holding only x is added. If the parser makes x a statement of its own,
			// everything before it ended with the delimiter. With delimiter ; the text select 1;
			// gives select 1 and x, so it is complete. The text select 1 gives one statement, so
			// it is not.
			ASAParser parser = new ASAParser(new ParserStringReader(text + "\nx"));
			parser._delimiter = ASAParser.commandDelimiter(connection);
			ArrayList<ASAParser.Statement> statements = parser.getStatements();
			return statements.size() > 0 && statements.get(statements.size() - 1).text.equals("x");
		} catch (TokenMgrError e) {
			return false;
		}
	}

	public boolean destroy()
	{
		closeAllConnections();
		_logFile.close(_io);
		return true;
	}

	/**
	 * Opens the connection and makes it the current one; a failure is shown.
	 */
	public boolean connect(ISQLConnection connection, ISQLPlugin plugin, AbstractConnectionInfo connectionInfo,
			PromptBehavior promptBehavior, boolean allowReconnect, Vector<String> openSASQLFiles)
	{
		try {
			// Any exception counts as a failure and leaves _current unchanged.
			connection.connect(openSASQLFiles);
		} catch (Exception e) {
			_io.writeln(ISQLConnectionImpl.connectFailureMessage(e), IO.ERROR_MESSAGE);
			return false;
		}
		// Reconnecting an object already in the list does not add it twice.
		if (!_connections.contains(connection)) {
			_connections.add(connection);
		}
		_current = connection;
		return true;
	}

	public ISQLConnection getUIActiveConnection()
	{
		return _current;
	}

	public ISQLConnection findConnectionByName(String name)
	{
		for (ISQLConnection connection : _connections) {
			if (connection.getName().equalsIgnoreCase(name)) {
				return connection;
			}
		}
		return null;
	}

	public boolean activateNamedConnection(String name)
	{
		ISQLConnection connection = findConnectionByName(name);
		if (connection != null) {
			_current = connection;
		}
		return connection != null;
	}

	public void closeAllConnections()
	{
		// A copy is looped over, so the list can change while connections disconnect without
		// breaking the loop.
		for (ISQLConnection connection : new ArrayList<ISQLConnection>(_connections)) {
			connection.disconnect();
		}
		_connections.clear();
	}

	/**
	 * The last connection opened before the closed one becomes the current one.
	 */
	public void notifyConnectionClosed(ISQLConnection connection)
	{
		_connections.remove(connection);
		// If no connections remain, _current keeps pointing at the closed one.
		if (connection == _current && !_connections.isEmpty()) {
			_current = _connections.get(_connections.size() - 1);
		}
	}

	public void notifyConnectionOpened(ISQLConnection connection)
	{
		if (!_connections.contains(connection)) {
			_connections.add(connection);
		}
	}

	public void notifyDatabaseSelected(ISQLConnection connection, String databaseName)
	{
	}

	public void notifyDatabaseListChanged(ISQLConnection connection)
	{
	}

	public void notifyCurrentUserChanged(ISQLConnection connection)
	{
	}

	public void requestShutdown()
	{
		_shutdownRequested = true;
	}

	public boolean isShutdownRequested()
	{
		return _shutdownRequested;
	}

	public void log(ISQLConnection connection, String message)
	{
		_logFile.write(message, _io);
	}

	public IO getIO()
	{
		return _io;
	}

	/**
	 * The console shows no help.
	 */
	public void openHelp(ISQLConnection connection, String helpID)
	{
	}

	public boolean startLogging(ISQLConnection connection, String fileName)
	{
		return _logFile.open(fileName, true, _io);
	}

	public void stopLogging(ISQLConnection connection)
	{
		_logFile.close(_io);
	}

	public void enableUIForConnection(ISQLConnection connection, boolean enable)
	{
	}

	/**
	 * The console has no options dialog: it lists the options.
	 */
	public void openPreferencesDialog(ISQLConnection connection)
	{
		ParserUtils.showOptionList(connection);
	}

	public Object getActiveJFrame()
	{
		return null;
	}

	public Object getJFrameForConnection(ISQLConnection connection)
	{
		return null;
	}

	public void clear(ISQLConnection connection)
	{
	}

	public void changeWindowConnection(ISQLConnection newConnection, ISQLConnection connection)
	{
		// The new connection replaces the old one in the list and becomes current.
		_connections.remove(connection);
		notifyConnectionOpened(newConnection);
		_current = newConnection;
	}

	public void closeUIForConnection(ISQLConnection connection)
	{
	}

	//
	// ResultsProcessor: the results are printed as text
	//

	public void startProcessingResults(ISQLConnection connection)
	{
	}

	/**
	 * Prints the rows under their column labels, up to the maximumDisplayedRows preference, each
	 * column as wide as its type says and at most truncationLength.
	 */
	public boolean processResultSet(ISQLConnection connection, String statement, ISQLResultSet result, boolean isAppendRequested)
		throws ResultsProcessorException
	{
		ISQLConnectionImpl impl = (ISQLConnectionImpl)connection;
		// An option set on the connection wins; otherwise the plug-in preference is used, and
		// otherwise 256.
		int truncation = Preferences.getIntOption(connection, "truncation_length", Preferences.getPluginIntPreference(impl, "truncationLength", "256"));
		// A value of -1 means no row limit.
		int maximumRows = Preferences.getIntOption(connection, "isql_maximum_displayed_rows", Preferences.getPluginIntPreference(impl, "maximumDisplayedRows", "500"));
		boolean headings = Preferences.getBooleanOption(connection, "headings", true);
		int columns = result.getColumnCount();
		int[] widths = new int[columns];
		StringBuilder sb = new StringBuilder();
		for (int c = 0; c < columns; c++) {
			// Each column is as wide as the largest of its type width, its label and the null
			// text, so nulls never get cut. A type width of 4, the label name and a 6-character
			// null text give 6. A positive truncation then caps the width.
			widths[c] = Math.max(Math.max(result.getColumnWidth(c), result.getColumnLabel(c).length()), ISQLResultSet.nullText(connection).length());
			if (truncation > 0) {
				widths[c] = Math.min(widths[c], truncation);
			}
			sb.append(pad(result.getColumnLabel(c), widths[c])).append(' ');
		}
		sb.append('\n');
		for (int c = 0; c < columns; c++) {
			for (int i = 0; i < widths[c]; i++) {
				sb.append('-');
			}
			sb.append(' ');
		}
		sb.append('\n');
		// With headings off, the label and dash lines built above are thrown away, and only rows
		// and the count remain.
		if (!headings) {
			sb.setLength(0);
		}
		int row = 0;
		try {
			for (; result.rowExists(row); row++) {
				// The loop stops before printing row number maximumRows, so row always equals the
				// number of rows printed.
				if (maximumRows != -1 && row == maximumRows) {
					break;
				}
				for (int c = 0; c < columns; c++) {
					sb.append(pad(result.getStringValueAt(row, c), widths[c])).append(' ');
				}
				sb.append('\n');
			}
		} catch (SQLException e) {
			// Rows read before the error are printed before the exception is raised.
			isql.getIO(connection).writeln(sb.toString(), IO.DATABASE_MESSAGE);
			throw new ResultsProcessorException(ISQLResource.getISQLString(ErrorMessages.getName(), "ErrorReadingResultSet")
				+ "\n" + isql.formatSQLExceptionMessage(e), e);
		}
		sb.append('\n');
		// With a limit of 500, a result of 800 rows ends with (First 500 rows), while 12 rows end
		// with (12 rows).
		sb.append(ISQLResource.getFormattedString(GeneralResources.getName(),
			(maximumRows != -1 && row == maximumRows) ? "(First {0} rows)" : "({0} rows)", Integer.toString(row)));
		isql.getIO(connection).writeln(sb.toString(), IO.DATABASE_MESSAGE);
		return true;
	}

	/**
	 * @return the value cut or filled with blanks to the width
	 */
	static String pad(String value, int width)
	{
		// Pads or cuts to the exact width: pad("abc", 5) gives "abc  " and pad("abcdef", 4) gives
		// "abcd".
		StringBuilder sb = new StringBuilder(value.length() > width ? value.substring(0, width) : value);
		while (sb.length() < width) {
			sb.append(' ');
		}
		return sb.toString();
	}

	public boolean processUpdateCount(ISQLConnection connection, String statement, int count)
	{
		// A count of zero prints nothing.
		if (count > 0) {
			isql.getIO(connection).writeln(ISQLEngine.updateCountMessage(statement, count), IO.INFORMATION_MESSAGE);
		}
		return true;
	}

	public boolean processAsyncMessages(ISQLConnection connection, Vector<String> messages)
	{
		// Each message is written on its own line as a database message.
		for (String message : messages) {
			isql.getIO(connection).writeln(message, IO.DATABASE_MESSAGE);
		}
		return true;
	}

	public void endProcessingResults(ISQLConnection connection)
	{
	}
}

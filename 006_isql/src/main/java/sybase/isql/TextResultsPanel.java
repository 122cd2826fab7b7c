package sybase.isql;

import com.sybase.util.Platform;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 *  This class is responsible for displaying the results of
 *  querys in a text mode. Each result is separated by a blank
 *  line. It contains a JTextArea, in which the results are displayed.
 *  In addition, methods exist to append and select text in
 *  the text area.
 *
 *  Results themselves are not handled directly, but the
 *  ResultsProcessor interface is implemented. This enables
 *  the Engine object to call the various methods of
 *  this object.
 *
 * @see ISQLEngine
 */
class TextResultsPanel extends JPanel implements ResultsProcessor, Runnable
{
	/**
	 *  The text area in which the results are to be
	 *  displayed.
	 */
	private JTextArea _textArea = null;

	/**
	 * StringBuffer in which the results are built up.
	 */
	private StringBuffer _buffer = null;

	/**
	 * Whether to append or reset prior to placing
	 * results in the text area.
	 */
	private boolean _append = false;

	/**
	 * TextResultsPanel tracks its own interrupt condition.
	 */
	private boolean _interrupt = false;

	/**
	 *  Whether to print blank lines before the next
	 *  result set.
	 */
	private boolean _printBlankLines = false;

	/**
	 * The connection which is in scope
	 */
	private ISQLConnectionImpl _connection = null;

	/**
	 *  Constructor.
	 */
	TextResultsPanel(ISQLConnectionImpl connection)
	{
		super(new GridLayout(0,1));

		_connection = connection;

		_textArea = new JTextArea();
		_textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		_textArea.setEditable(false);

		JScrollPane scroller = new JScrollPane(_textArea);
		add(scroller);

		setOpaque(true);
		setBackground(SystemColor.window);
		setAlignmentX(LEFT_ALIGNMENT);

		_buffer = new StringBuffer();
	}

	/**
	 * Called whenever a new batch of SQL statements is sent
	 * to the engine for processing
	 */
	void reset()
	{
		// Clears the display but not _buffer, so anything buffered and not yet flushed by run() is
		// still shown on the next flush.
		_textArea.setText("");
		_append = false;
		_interrupt = false;
		_printBlankLines = false;
	}

	/**
	 * Marks that interrupt occured
	 */
	void interrupt()
	{
		_interrupt = true;
	}


	/**
	 * Called when processing of results begins. Nothing is done here.
	 *
	 * @param connection the connection which called this.
	 */
	public synchronized void startProcessingResults(ISQLConnection connection)
	{
	}

	/**
	 * Called when processing of results ends.
	 *
	 * @param connection the connection which called this.
	 */
	public void endProcessingResults(ISQLConnection connection)
	{
		//
		//  clear out the last contents
		//
		// Text Results view can be showing a lot of text to display.
		// Hence, running in this thread could block
		// event processing for hundreds of milliseconds.
		//
		SwingUtilities.invokeLater(this);
	}

	/**
	 *  Moves the buffered results into the text area and clears the buffer.
	 */
	public synchronized void run()
	{
		try
		{
			// The first flush after reset() replaces whatever text is in the area; every later
			// flush appends, so results of one batch accumulate.
			if(_append)
			{
				_textArea.append(_buffer.toString());
			}
			else
			{
				_textArea.setText(_buffer.toString());
				_append = true;
			}
		}
		catch(OutOfMemoryError e1)
		{
			// The memory message goes to the connection's output instead of the text area, since
			// growing the text area is what just failed.
			isql.getIO(_connection).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(),
														"NOT_ENOUGH_MEMORY_TO_DISPLAY_RESULTSET",
														Platform.isMacOS() ? ISQLResource.getISQLString(GeneralResources.getName(), "Preferences")
																		   : ISQLResource.getISQLString(GeneralResources.getName(), "Options")) + '\n',
											2);
		}

		// The buffer is emptied even after an OutOfMemoryError, so those results are dropped and
		// not retried on the next flush.
		_buffer.setLength(0);

		// Setting the caret position effectively scrolls the scrollPane
		// so that the current caretPosition is always visible.  Setting it
		// to zero makes the display start at the first Text Results line.
		_textArea.setCaretPosition(0);
		try
		{
			// modelToView returns null while the area has no size yet, for example before it is
			// laid out; scrolling is skipped then.
			Rectangle r = _textArea.modelToView(0);
			if(r != null)
				_textArea.scrollRectToVisible(r);
		}
		catch(javax.swing.text.BadLocationException ex)
		{
			// do nothing here.
		}
	}

	/**
	 *  Print out blank lines before the next result set
	 */
	private void printBlankLines()
	{
		// Two newlines give one blank line between the previous output, which already ends its
		// last line, and the next result.
		if(_printBlankLines)
		{
			_buffer.append('\n');
			_buffer.append('\n');
			_printBlankLines = false;
		}
	}

	/**
	 * Called to process a result set
	 *
	 * @param connection the connection which called this.
	 * @param statement the statement which returned this result
	 * @param result resulting result set
	 */
	public synchronized boolean processResultSet(ISQLConnection connection, String statement, ISQLResultSet result, boolean isAppendRequested) throws ResultsProcessor.ResultsProcessorException
	{
		// A truncation length of 0 means no column width limit, as printResultSet shows.
		int truncationLength = Preferences.getPluginIntPreference((ISQLConnectionImpl)connection, "truncationLength", "256");
		// On failure the buffer is cut back to this length, so a partly printed result set never
		// reaches the text area; only the message replaces it.
		int bufferlength = _buffer.length();	// save the size of the buffer for restoration, if necessary.
		try
		{
			printBlankLines();
			printResultSet(_buffer, connection, statement, result, truncationLength);
			// Set only after a full print, so a failed result set does not cause a blank separator
			// before the next one.
			_printBlankLines = true;
		}
		catch(InterruptedException e2)
		{
			String msg = ISQLResource.getISQLString(GeneralResources.getName(), "Interrupted by user");
			// restore the old buffer
			_buffer.setLength(bufferlength);
			_buffer.append(msg);
			// The message is both left in the buffer for display and carried by the exception to
			// the caller.
			throw new ResultsProcessor.ResultsProcessorException(msg, e2);
		}
		catch(OutOfMemoryError e3)
		{
			String msg = ISQLResource.getFormattedString(ErrorMessages.getName(),
														"NOT_ENOUGH_MEMORY_TO_DISPLAY_RESULTSET",
														Platform.isMacOS() ? ISQLResource.getISQLString(GeneralResources.getName(), "Preferences")
																		   : ISQLResource.getISQLString(GeneralResources.getName(), "Options"));
			_buffer.setLength(bufferlength);
			_buffer.append(msg);
			throw new ResultsProcessor.ResultsProcessorException(msg, e3);
		}
		// Everything had gone fine.
		return false;
	}

	/**
	 * Process asynchronous database messages for this connection.
	 *
	 * @param connection the connection which received these messages.
	 * @param messages a <code>Vector</code> of <code>String</code> objects which are the asynchronous messages.
	 */
	public synchronized boolean processAsyncMessages(ISQLConnection connection, Vector messages)
	{
		int maxCount = messages.size();

		for(int i = 0; i < maxCount; i++)
		{
			String message = messages.elementAt(i).toString();
			_buffer.append(message);
			_buffer.append('\n');
		}

		// Separate the next result from these messages.
		_printBlankLines = true;

		return true;
	}


	/**
	 * Called to return an update count
	 *
	 * @param connection the connection which called this.
	 * @param statement the statement which returned this count
	 * @param count the number of rows affected
	 */
	public synchronized boolean processUpdateCount(ISQLConnection connection, String statement, int count)
	{
		// Database type 1 suppresses update counts for statements that do not return one, which
		// the comment below calls the Sybase case.
		if((connection.getDatabaseType() == 1) &&
			!ISQLConnectionImpl.statementReturnsUpdateCount(statement))
		{
			return true;	// do nothing and tell the engine
			// The update count is not printed for a Sybase connection
			// when the statement doesn't return an update count (e.g., set statements,
			// transaction SQL, print statements, etc.)
		}
		printBlankLines();
		printUpdateCount(_buffer, statement, count);
		return true;
	}

	/**
	 *  Append lines to the results panel.
	 *  This is used by the historyframe to reset
	 *  the text area from the saved results.
	 *
	 * @param lines vector of lines to append.
	 */
	void addLines(Vector lines)
	{
		StringBuffer stringBuffer = new StringBuffer();
		for(int ix=0; ix < lines.size(); ix++)
		{
			stringBuffer.append(lines.elementAt(ix).toString());
			stringBuffer.append('\n');
		}
		// Follows the same rule as run(): replace the text on first use after reset(), append
		// after that.
		if(_append)
			_textArea.append(stringBuffer.toString());
		else
		{
			_textArea.setText(stringBuffer.toString());
			_append = true;
		}
	}

	/**
	 * Deletes references, prior to window destruction.
	 */
	void destroy()
	{
		// After this, _textArea is null; selectAll and hasSelectedText check for that, but the
		// other methods do not.
		_connection = null;
		_textArea = null;
	}

	/**
	 * Selects all the characters in the results pane.
	 */
	void selectAll()
	{
		if(_textArea != null)
		{
			_textArea.requestFocusInWindow();
			_textArea.selectAll();
		}
	}

	/**
	 * Determines if any characters in the text area are selected.
	 *
	 * @return true if there is a selection.
	 */
	boolean hasSelectedText()
	{
		boolean hasSelectedText = false;
		if(_textArea != null &&
			_textArea.getSelectionStart() != _textArea.getSelectionEnd())
		{
			hasSelectedText = true;
		}
		return hasSelectedText;
	}


	/**
	 * Prints out the update count to the buffer.
	 *
	 * @param sb StringBuffer in which to add message
	 * @param statement the statement which generated the update count
	 * @param count the number of rows affected
	 */
	private void printUpdateCount(StringBuffer sb, String statement, int count)
	{
		// Counts of zero or below print nothing, so no line such as "0 record(s) affected"
		// appears.
		if(count > 0)
		{
			String messageName;

			// guessUpdateType codes 1, 2 and 3 pick insert, update and delete wording; any other
			// value gives the generic wording.
			switch(ISQLEngine.guessUpdateType(statement))
			{
				case 1:
					messageName = "{0} record(s) inserted";
					break;

				case 2:
					messageName = "{0} record(s) updated";
					break;

				case 3:
					messageName = "{0} record(s) deleted";
					break;

				default:
					messageName = "{0} record(s) affected";
					break;
			}

			// The English text is the resource key and becomes the localized message, with the
			// count filled into {0}.
			sb.append(ISQLResource.getFormattedString(GeneralResources.getName(), messageName, Integer.toString(count)));
			// I'm not looking for system specific newline
			sb.append("\n");
		}
	}

	/**
	 *  Prints out the results to the buffer.
	 *
	 * @param sb StringBuffer in which to add message
	 * @param connection connection object.
	 * @param statement the statement which generated this result
	 * @param rs resulting result set
	 * @param truncationLength maximum length of each column
	 */
	private void printResultSet(StringBuffer sb, ISQLConnection connection, String statement, ISQLResultSet rs, int truncationLength) throws InterruptedException
	{
		// Always treat procedure calls as though they don't return result sets
		boolean isRealResultSet;

		// Procedure calls never get a "(n rows)" line, even when they produce rows.
		if(ISQLConnectionImpl.statementIsProcedureCall(statement))
		{
			isRealResultSet = false;
		}
		else
		{
			isRealResultSet = ISQLConnectionImpl.statementReturnsResultSet(statement);
		}

		//
		//  first account for the maximum displayed row count
		//
		int maximumDisplayRows = Preferences.getPluginIntPreference((ISQLConnectionImpl)connection, "maximumDisplayedRows", "500");
		// Where this result set's output begins; the results before it in the shared buffer stay.
		int start = sb.length();

		//
		//  First step: loop through and determine max column widths
		//
		UnbufferedISQLResultSet ubrs = new UnbufferedISQLResultSet(rs.getScrollableResultSet().getJDBCResultSet(), connection, statement);
		int columnCount = ubrs.getColumnCount();
		int maxWidth = truncationLength;

		// With the limit set to Integer.MAX_VALUE, the Math.min below never narrows a column.
		if(maxWidth == 0)
		{
			maxWidth = Integer.MAX_VALUE;
		}
		int[] widths = new int[columnCount];

		for(int i = 0; i < columnCount; i ++)
		{
			// Width is the larger of the declared width (plus 2 for binary columns) and the
			// trimmed label, capped at the limit. For example declared 10, label "customer_name"
			// (13), limit 256 gives 13.
			widths[i] = estimateColumnWidth(ubrs, i);
			widths[i] = Math.max(ubrs.getColumnLabel(i).trim().length(), widths[i]);
			widths[i] = Math.min(maxWidth, widths[i]);
		}

		//
		//  Second step: print out labels
		//
		for(int i = 0; i < columnCount; i ++)
		{
			sb.append(padString(ubrs.getColumnLabel(i), widths[i]));
			sb.append(" ");
		}
		sb.append('\n');

		//
		//  Third step: print out dashes.
		//
		for(int i = 0; i < columnCount; i ++)
		{
			int width = widths[i];

			for(int j = 0; j < width; j ++)
			{
				sb.append("-");
			}
			sb.append(" ");
		}
		sb.append('\n');

		//
		//  Fourth step: print out data. Value printed is
		//  the string value of the data.
		//

		int row;
		for(row = 0; true ; row++)
		{
			// Determine if there were some errors, or if we are out of data.
			if(_interrupt)
			{
				// Clears this result set's output, keeping earlier results, and releases the spare
				// storage; the catcher cuts back to its saved length.
				sb.setLength(start);
				sb.trimToSize();
				// It is the responsibility of whomever catches this exception
				// to take care of the message to be displayed in the buffer.
				throw new InterruptedException();
			}
			try
			{
				if(!ubrs.rowExists(row))
				{
					// Normal fall through point.
					break;
				}
			}
			catch(SQLException sqle)
			{
				String sqlState = sqle.getSQLState();
				int dbCode = sqle.getErrorCode();
				if(sqlState != null)
				{
					// Both this case and the JZ0PA case clear this result set's output and quietly
					// end the loop, with no error report.
					if(sqlState.equals("HY001") && (dbCode == -299))
					{
						sb.setLength(start);
						sb.trimToSize();
						break;
					}
					// This could be arising out of a procedure which contains a syntax error.
					else if(sqlState.equals("JZ006"))
					{
						// Look if it has a JZ0PA part in its message.
						String message = sqle.getMessage();
						if(message != null && message.indexOf("JZ0PA") != -1)
						{
							sb.setLength(start);
							sb.trimToSize();
							break;
						}
					}
				}
				// Other read errors are reported and stop the loop; rows already printed stay in
				// the buffer.
				isql.getIO(rs.getConnection()).writeln(sqle, ISQLResource.getISQLString(ErrorMessages.getName(), "ErrorReadingResultSet"), 2);
				break;
			}

			// maximumDisplayedRows comes from the preferences.
			// -1 indicates that there is no limit.
			if(maximumDisplayRows != -1 && row == maximumDisplayRows)
			{
				String message = ISQLResource.getFormattedString(GeneralResources.getName(), "(First {0} rows)",
												   Integer.toString(row));
				sb.append(message);
				break;
			}
			try
			{
				for(int i = 0; i < columnCount; i ++)
				{
					String value = ubrs.getStringValueAt(row, i);

					sb.append(padString(value, widths[i]));
					sb.append(" ");
				}
				sb.append('\n');
			}
			catch(SQLException sqle)
			{
				// A failure partway through a row leaves that partial row in the buffer without a
				// newline.
				break;
			}
		}
		// Print the row count only for statements returning a result set,
		// unless the row limit was reached.
		if(isRealResultSet && ((maximumDisplayRows == -1) || (row != maximumDisplayRows)))
		{
			String message = ISQLResource.getFormattedString(GeneralResources.getName(), "({0} rows)", Integer.toString(row));

			sb.append(message);
		}
	}

	/**
	 *  Return an estimate of the column width.
	 *
	 * @param rs     result set to scan
	 * @param column column number to get width of.
	 * @return estimated width of elements of this column
	 */
	private static int estimateColumnWidth(UnbufferedISQLResultSet rs, int column)
	{
		int width = rs.getColumnWidth(column);

		if(rs.isColumnBinary(column))
		{
			// Leaves room for two more characters, for example a prefix on the hex text of binary
			// values.
			width += 2;
		}
		return width;
	}

	/**
	 *  Pad a string to an exact width.
	 *
	 * @param value string to pad/truncate.
	 * @param width width to pad oe truncate to
	 * @return padded/truncated string.
	 */
	private static String padString(String value, int width)
	{
		StringBuffer sb = new StringBuffer(value);

		// A negative pad size means the value is too long. For example "abcdef" at width 4 becomes
		// "abcd", while "ab" at width 4 becomes "ab  ".
		int padsize = width - value.length();

		if(padsize > 0)
		{
			for(int i = 0; i < padsize; i ++)
			{
				sb.append(" ");
			}
		}
		else
		/* truncate if the value is too long */
		if(padsize < 0)
		{
			sb.setLength(width);
		}
		return sb.toString();
	}
}

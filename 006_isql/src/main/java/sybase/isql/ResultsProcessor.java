package sybase.isql;

import java.util.Vector;

/**
 * Receives the results of the statements that a connection executes: result sets, update
 * counts and the messages the server sends.
 */
interface ResultsProcessor
{
	/**
	 * Thrown when a result set cannot be shown; the message says why.
	 */
	class ResultsProcessorException extends Exception
	{
		ResultsProcessorException(String message, Throwable cause)
		{
			super(message, cause);
		}
	}

	/**
	 * ResultsPanel passes this call and endProcessingResults to the text view only while results
	 * are shown as text.
	 */
	void startProcessingResults(ISQLConnection connection);

	/**
	 * @param isAppendRequested true when the result set is added to those already shown
	 * @return true when the result set was read through and may be closed
	 */
	boolean processResultSet(ISQLConnection connection, String statement, ISQLResultSet result, boolean isAppendRequested)
		throws ResultsProcessorException;

	boolean processUpdateCount(ISQLConnection connection, String statement, int count);

	/**
	 * The messages are written to the connection's IO as database messages.
	 */
	boolean processAsyncMessages(ISQLConnection connection, Vector<String> messages);

	void endProcessingResults(ISQLConnection connection);
}

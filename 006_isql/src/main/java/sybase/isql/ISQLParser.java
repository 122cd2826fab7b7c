package sybase.isql;

import java.io.PrintStream;
import java.io.Reader;
import java.util.ArrayList;

/**
   <p>ISQLParser is the interface for parsers that process ISQL statements.</p>
*/
interface ISQLParser
{
	/**
	 * Reinitializes the parser
	 * 
	 * @param reader
	 */
	void ReInit(Reader reader);

	/**
	 * Enables output for use in debugging
	 */
	void enableDebuggingOutput();

	/**
	 * Parse the statement using the current parser
	 * @param conn Current connection
	 * @param forceCheck true if results processor is to always be called - used to support command line stdin commands to mirror 
	 *  that of GUI 
	 * @return Current connection (can be new if parser supports a new connection directive)
	 * @throws ParseException
	 */
	ISQLConnection parse(ISQLConnection conn, boolean forceCheck) throws ParseException;


	/**
	 * Gets the database type that the parser is currently parsing. 
	 * This is valid for the current statement being processed.
	 * 
	 * @return the database type
	 */
	int getDatabaseType();
	
	/**
	 * Get the starting line number where the parse error was detected. This method
	 * should be called after the parse has stopped unexpectedly.
	 * 
	 * @return the line number
	 */
	public int getErrorStartLine();

	/**
	 * Get the ending line number where the parse error was detected. This method
	 * should be called after the parse has stopped unexpectedly.
	 * 
	 * @return the line number
	 */
	public int getErrorEndLine();

	/**
	 * Sets the object to be called when the parser would like to provide the user with a new UI.
	 * 
	 * @param listener the ISQLParserListener that will receive parser events
	 */
	void setParserListener(ISQLParserListener listener);
	
	/**
	 * Print the remaining tokens on the token stream. This is called
	 * after a parse error has occurred.
	 * 
	 * @param ps the PrintStream to write to
	 */
	public void printParserState(java.io.PrintStream ps);
	
	/**
	 * Sets the result processor
	 * 
	 * @param resultsProcessor the ResultsProcessor
	 */
	void setResultsProcessor(ResultsProcessor resultsProcessor);
	
	/**
	 * Interrupt the parse after the current statement has completed processing.
	 */
	void interrupt();
	
	/**
	 * Returns an ArrayList of StatementLocation objects describing the location
	 * of the statement(s) last parsed.
	 * 
	 * @return the ArrayList of StatementLocation objects
	 */
	ArrayList<StatementLocation> getStatementLocations();
}

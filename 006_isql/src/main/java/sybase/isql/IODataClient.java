package sybase.isql;

/**
 * Receives the values that IO.promptForData asked the user for.
 */
interface IODataClient
{
	/**
	 * @param data the values, in the order of the prompt's labels; null when the user cancelled
	 */
	void setData(Object[] data);
}

package sybase.isql;

/**
 * Thrown by a parser when a statement of the program's own is not well formed.
 */
class ParseException extends Exception
{
	/**
	 * The message says what is wrong with the statement.
	 */
	ParseException(String message)
	{
		super(message);
	}
}

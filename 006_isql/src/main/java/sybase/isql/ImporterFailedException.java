package sybase.isql;

/**
 * Thrown when data cannot be put into a table.
 */
class ImporterFailedException extends Exception
{
	ImporterFailedException(String message)
	{
		super(message);
	}

	ImporterFailedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

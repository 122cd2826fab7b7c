package sybase.isql;

/**
 * Thrown when a file is not in the format an importer reads.
 */
class ImporterFileFormatException extends Exception
{
	ImporterFileFormatException(String message)
	{
		super(message);
	}

	ImporterFileFormatException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

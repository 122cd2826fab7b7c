package sybase.isql;

/**
 * Thrown when an importer cannot tell the columns of its data.
 */
class ImporterMissingMetaDataException extends Exception
{
	ImporterMissingMetaDataException(String message)
	{
		super(message);
	}

	ImporterMissingMetaDataException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package sybase.isql;

/**
 * Thrown by a parser when the text cannot be split into tokens, such as a string that is
 * never closed.
 */
class TokenMgrError extends Error
{
	/**
	 * It is an Error, so catch blocks for Exception do not stop it.
	 */
	TokenMgrError(String message)
	{
		super(message);
	}
}

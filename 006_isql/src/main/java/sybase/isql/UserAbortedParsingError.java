package sybase.isql;

/**
 * Thrown when the user stops a parse, for example by choosing to stop after an error.
 */
class UserAbortedParsingError extends Error
{
	/**
	 * Carries no message. As an Error, it passes through catch blocks for Exception.
	 */
	UserAbortedParsingError()
	{
		super();
	}
}

package sybase.isql;

/**
 * ISQLPluginException is thrown by a plugin when it cannot carry out a request, such as
 * connecting to or disconnecting from a database.
 */
public class ISQLPluginException extends Exception
{
	/**
	 * @param message the message to show the user
	 * @param cause the exception that made the plugin fail
	 */
	public ISQLPluginException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause the exception that made the plugin fail; its message is used
	 */
	public ISQLPluginException(Throwable cause) {
		// A null cause gives a null message instead of failing on the lookup.
		super(cause == null ? null : cause.getLocalizedMessage(), cause);
	}
}

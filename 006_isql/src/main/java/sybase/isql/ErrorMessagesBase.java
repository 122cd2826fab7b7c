package sybase.isql;

/**
 * Base of the error message bundles: ErrorMessages holds the English text.
 */
abstract class ErrorMessagesBase extends ISQLResource
{
	/**
	 * @return the base name of the bundle
	 */
	static final String getName()
	{
		// The base name used to look up this bundle; the subclasses share it.
		return "ErrorMessages";
	}
}

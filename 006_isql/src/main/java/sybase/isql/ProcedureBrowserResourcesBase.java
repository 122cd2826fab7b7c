package sybase.isql;

/**
 * Base of the procedure browser's bundles: ProcedureBrowserResources holds the English text.
 */
abstract class ProcedureBrowserResourcesBase extends ISQLResource
{
	/**
	 * The bundle name that the resource lookups are given.
	 */
	static final String getName()
	{
		return "ProcedureBrowserResources";
	}
}

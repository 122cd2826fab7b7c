package sybase.isql;

/**
 * Base of the menu label bundles: MenuResources holds the English labels.
 */
abstract class MenuResourcesBase extends ISQLResource
{
	/**
	 * This is the bundle name that ISQLResource lookups take to pick these labels.
	 */
	static final String getName()
	{
		return "MenuResources";
	}
}

package sybase.isql;

/**
 * Base of the translated bundles of the table browser.
 */
abstract class TableBrowserResourcesBase extends ISQLResource
{
	/**
	 * The bundle name that TableBrowser passes to ISQLResource to find these texts.
	 */
	static final String getName()
	{
		return "TableBrowserResources";
	}
}

/*
 * Maps each key that TableBrowser looks up to the English text shown for it, and getContents
 * returns that table to ISQLResource.
 */
package sybase.isql;

/**
 * The English text of the table browser, by the keys TableBrowser asks for.
 */
public class TableBrowserResources extends TableBrowserResourcesBase
{
	/**
	 * Keys must match exactly the strings TableBrowser passes in; in "Columns in {0}" the
	 * placeholder is filled with the selected table's name.
	 */
	static final Object[][] _contents =
	{
		{ "Select Table", "Lookup Table Name" },
		{ "STEP_1", "1." },
		{ "STEP_2", "2." },
		{ "OK", "OK" },
		{ "Cancel", "Cancel" },
		{ "Show Columns...", "Show &Columns..." },
		{ "Tables", "Show &tables" },
		{ "System tables", "Show s&ystem tables" },
		{ "Views", "Show &views" },
		{ "Type the first few characters of the table you're looking for", "&Type the first few characters of the table you're looking for" },
		{ "Show owner names", "Show &owner names" },
		{ "Click the table you want, then click OK or Show Columns", "C&lick the table you want, then click OK or Show Columns" },
		{ "Help", "Help" },
		{ "Select Column", "Select Column" },
		{ "Columns in {0}", "&Columns in {0}:" },
		{ "COULD_NOT_GET_COLUMN_LIST", "The list of columns could not be read from the database." },
	};

	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy.
		return _contents;
	}
}

/*
 * Pairs each key that the procedure browser asks for with its English text, and getContents hands
 * out the whole table.
 */
package sybase.isql;

/**
 * The English text of the procedure browser, by the keys ProcedureBrowser asks for.
 */
public class ProcedureBrowserResources extends ProcedureBrowserResourcesBase
{
	/**
	 * Each row is a key followed by its text; most texts equal their keys, but some add an
	 * ampersand or replace a short key such as ShowOwnerNames with a full label.
	 */
	static final Object[][] _contents =
	{
		{ "Lookup Procedure Name", "Lookup Procedure Name" },
		{ "1.", "1." },
		{ "2.", "2." },
		{ "OK", "OK" },
		{ "Cancel", "Cancel" },
		{ "Type the first few characters of the procedure you're looking for", "&Type the first few characters of the procedure you're looking for" },
		{ "Click the procedure you want, then click OK", "&Click the procedure you want, then click OK" },
		{ "Help", "Help" },
		{ "ShowOwnerNames", "Show &owner names" },
		{ "ShowSystemObjects", "Show &system objects" },
	};

	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so a caller that changes it changes
		// every later lookup.
		return _contents;
	}
}

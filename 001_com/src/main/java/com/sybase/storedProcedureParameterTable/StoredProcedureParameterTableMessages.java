package com.sybase.storedProcedureParameterTable;

/**
 * The default (English) messages of the stored procedure parameter table.
 */
public class StoredProcedureParameterTableMessages extends MessagesBase
{
	/**
	 * Entry 15 is also compared with parameter values when statements are
	 * built, so it must be the same text as the combo box item.
	 */
	static final Object[][] _contents =
	{
		{ "1", "Name" },
		{ "2", "Value" },
		{ "3", "Data Type" },
		{ "4", "Parameter Type" },
		{ "5", "In" },
		{ "6", "InOut" },
		{ "7", "Out" },
		{ "8", "Return value" },
		{ "9", "Result" },
		{ "10", "Data Type" },
		{ "11", "Comment" },
		{ "12", "Nullable" },
		{ "13", "Yes" },
		{ "14", "No" },
		{ "15", "(Default)" },
	};

	/**
	 * The keys are the strings "1" to "15", and a translation must use the same keys; "3" and "10"
	 * are separate entries with the same text.
	 */
	public Object[][] getContents()
	{
		return _contents;
	}
}

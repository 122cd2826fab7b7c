package com.sybase.storedProcedureParameterTable;

/**
 * Contains the Japanese translation for the messages of 'StoredProcedureParameterTableMessages'.
 */
public class StoredProcedureParameterTableMessages_ja extends MessagesBase
{
	/**
	 * Keys match those of the base messages. Entry 15 is also compared with parameter values when
	 * statements are built, so it must be the same text as the combo box item.
	 */
	static final Object[][] _contents =
	{
		{ "1", "\u540D\u524D" }, // Name
		{ "2", "\u5024" }, // Value
		{ "3", "\u30C7\u30FC\u30BF\u578B" }, // Data Type
		{ "4", "\u30D1\u30E9\u30E1\u30FC\u30BF\u30FB\u30BF\u30A4\u30D7" }, // Parameter Type
		{ "5", "\u5165\u529B" }, // In
		{ "6", "InOut" }, // InOut
		{ "7", "\u51FA\u529B" }, // Out
		{ "8", "\u623B\u308A\u5024" }, // Return value
		{ "9", "\u7D50\u679C" }, // Result
		{ "10", "\u30C7\u30FC\u30BF\u578B" }, // Data Type
		{ "11", "\u30B3\u30E1\u30F3\u30C8" }, // Comment
		{ "12", "NULL\u5024\u3092\u8A31\u53EF" }, // Nullable
		{ "13", "\u306F\u3044" }, // Yes
		{ "14", "\u3044\u3044\u3048" }, // No
		{ "15", "(\u30c7\u30d5\u30a9\u30eb\u30c8)" }, // (Default)
	};

	/**
	 * Returns the Japanese contents.
	 */
	public Object[][] getContents()
	{
		// Returns the shared array itself, not a copy.
		return _contents;
	}
}

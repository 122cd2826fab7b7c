/*
 * Supplies the English interface texts of the log file viewer as a table of key and text pairs,
 * which getContents hands out whole. The German and French tables use the same 58 numeric keys in
 * the same order, so one key names the same label in each language.
 */
package com.welredex.mllv;

public class MLLogFileViewerMessages extends MessagesBase {
	/**
	 * Each row is a string key and its text. Rows are not in key order. Keys 19 and 49, and keys
	 * 36 and 54, carry equal text yet stay separate entries. Entry 8 keeps {0} as a placeholder,
	 * and entries 53 and 58 use \n to break the text into two lines.
	 */
	static final Object[][] _contents = {
		{"8",		"{0} - MobiLink Server Log File Viewer"},
		{"19",		"Synchronizations"},
		{"10",		"Messages"},
		{"30",		"Summaries"},
		{"9",		"Close"},
		{"56",		"Help"},
		{"49",		"Synchronizations"},
		{"50",		"Details"},
		{"24",		"User Name:"},
		{"25",		"Remote ID:"},
		{"26",		"Start Time:"},
		{"27",		"End Time:"},
		{"28",		"Duration:"},
		{"29",		"Status:"},
		{"52",		"Time"},
		{"51",		"Message"},
		{"20",		"Started"},
		{"21",		"Duration"},
		{"22",		"Remote ID"},
		{"23",		"User Name"},
		{"1",		"Filter"},
		{"2",		"Show &errors"},
		{"3",		"Show &warnings"},
		{"4",		"Show &information"},
		{"6",		"&Start at:"},
		{"7",		"E&nd at:"},
		{"5",		"&Apply"},
		{"16",		"&Remote ID:"},
		{"17",		"&User name:"},
		{"18",		"&Containing:"},
		{"11",		"Type"},
		{"12",		"Timestamp"},
		{"13",		"ID"},
		{"14",		"Message"},
		{"57",		"Messages"},
		{"31",		"&Files:"},
		{"32",		"Name"},
		{"33",		"Date"},
		{"34",		"&Summaries:"},
		{"38",		"Statistic"},
		{"39",		"Value"},
		{"40",		"Number of synchronizations"},
		{"41",		"Number of users"},
		{"42",		"Maximum number of simultaneous synchronizations"},
		{"35",		"&User Statistics:"},
		{"43",		"User Name"},
		{"44",		"Syncs"},
		{"45",		"Avg Sync Time"},
		{"46",		"Errors"},
		{"47",		"%Error"},
		{"48",		"(All)"},
		{"15",		"MobiLink Server Log Files"},
		{"36",		"Error"},
		{"37",		"An I/O error prevented summary information from being collected."},
		{"53",		"The log files are corrupt.\nSome or all of the information displayed may be invalid."},
		{"54",		"Error"},
		{"55",		"(Unknown)"},
		{"58",		"This file does not contain any synchronizations.\nIt may not be a valid MobiLink Server log file."}
	};

	@Override
	public Object[][] getContents() {
		// Returns the static array itself and makes no copy, so every caller shares one table.
		return _contents;
	}
}

/*
 * Supplies the English user-interface text for the Interactive SQL tool as one static table of key
 * and display-string pairs, covering options pages, the import and export wizards, favorites
 * dialogs, the plan viewer, connection status, command-line help and result messages. The class
 * adds no lookup logic of its own: getContents hands the whole table to the inherited machinery in
 * GeneralResourcesBase, which callers go through to turn a key into shown text. Many values carry
 * numbered placeholders such as {0} and {1} that a caller fills in after the lookup. The same
 * table object backs every instance, so its content is the only state involved.
 */
package sybase.isql;

/**
 *  Localized resources.
 *
 */
public class GeneralResources extends GeneralResourcesBase
{

	/**
	 * Each row is a two-element pair: the lookup key first, the displayed text second. Keys come
	 * in two styles: English phrases such as "Cancel", and upper-case ids such as
	 * "IW_IMPORT_BUTTON". A phrase key is not guaranteed to equal its text, so code must always
	 * use the looked-up value. For example, "ASCII" yields "Text", and "{0} rows written" yields
	 * "{0} rows written to \"{1}\"", which needs two arguments rather than one. Rows split across
	 * several lines with + are single values, because adjacent string literals are joined at
	 * compile time.
	 */
	static final Object[][] _contents = {
		{ "AboutBoxCaption",                "About Interactive SQL" },
		{ "Sybase Adaptive Server Anywhere ISQL Version {0}, build {1}",
			"Interactive SQL Version {0}, build {1}" },
		{ "PrintingCancel",                 "Cancel" },
		{ "PrintingStarting",               "Starting print job" },
		{ "PrintingStatus",                 "Printing page {0}" },

		// Options window
		{ "Options for {0}",				"Options for {0}" },
		{ "Options",                        "Options" },
		{ "Preferences",                    "Preferences" },
		{ "OK",                             "OK" },
		{ "Cancel",                         "Cancel" },
		{ "Commands",                       "General" },
		{ "Command Files",                  "Command Files" },
		{ "When an error occurs:",          "&When an error occurs:" },
			{ "Continue",						"Continue" },
			{ "Exit",							"Exit" },
			{ "Notify and continue",			"Notify and continue" },
			{ "Notify and exit",				"Notify and exit" },
			{ "Notify and stop",				"Notify and stop" },
			{ "Prompt",							"Prompt" },
			{ "Stop",							"Stop" },
        { "Echo command files to log",      "&Echo command files to log" },
		{ "FolderForBrowsers",				"Folders" },
		{ "FoldersForBrowsersAbout",		"When browsing for files, where should the browser start?" },
		{ "UseLastFolderForBrowsers",		"&Last folder used" },
		{ "UseCurrentFolderForBrowsers",	"C&urrent folder" },
		// Fast Launcher options
		{ "FastLoader",						"Fast Launcher" },
		{ "EnableFastLoader",				"Enable &fast launcher" },
		{ "SUBSEQUENT_MESSAGES_WERE_IGNORED","(Only the first {0} messages were logged)" },
		{ "ConfigureFastLoader",			"&Configure..." },
		// File association options
		{ "FileAssociation",                "File Association" },
		{ "AssociateISQLWithSQLFiles",  	"&Make Interactive SQL the default editor for .SQL files and plan files" },
		// Data Import/Export options
		{ "Import/Export",                  "Import/Export" },
            { "Default export format:",         "Default e&xport format:" },
            { "Default import format:",         "Default &import format:" },
            { "ASCII Options",                  "Text Options" },
                { "Default field separator:",       "Default &field separator:" },
                { "Default quote string:",          "Default &quote string:" },
                { "Default escape character:",      "Default &escape character:" },
			{ "DefaultEncoding",				"Default en&coding:" },
		// SCC options
		{ "SourceControlPageTitle", 		"Source Control" },
		{ "AboutSourceControl", 			"Interactive SQL can integrate with the source control system on your computer when you work with files." },
		{ "EnableSourceControl",			"&Enable source control integration" },

		{ "SourceControlSystem", 			"&Which source control system do you want to use?" },
		{ "CurrentSourceControlSystem", 	"&Your current source control system ({0})" },
		{ "CustomSourceControlSystem", 		"Custom &source control system" },
		{ "AboutCustomSCC", 				"On this machine, Interactive SQL executes command line programs to perform source control actions such as Check In or Check Out. Click the Configure button to view and change the command lines."},
		{ "AboutCustomSCCOnWindows", 		"This setting executes command line programs to perform source control actions such as Check In or Check Out. Click the Configure button to view and change the command lines."},
		{ "ConfigureSourceControl", 		"&Configure..." },
		{ "AutoCheckout", 					"&Automatically check out files when editor contents are modified" },
		{ "DefaultSCCChanged", 				"The source control system you were using with Interactive SQL ({0}) is no longer the default on this machine. As a result, source control in Interactive SQL has been disabled. \n\nTo reenable source control, open the Options window and select a source control system." },

		// Execute all statements option
		{ "EXECUTE_TOOLBAR_BUTTON_BEHAVIOR", 		 "Select one of the following options to set the behavior of the \"Execute\" toolbar button:" },
			{ "EXECUTE_ALL_STATEMENTS",				 "Execute &all statements" },
			{ "EXECUTE_SELECTED_STATEMENTS", 		 "Execute &selected statements" },
			{ "EXECUTE_SELECTED_STATEMENTS_DESC",    "Only selected statements are executed. If nothing is selected, all statements are executed." },

		// Toolbar options page title
		{ "TOOLBAR_PAGE_TITLE", 			"Toolbar" },
		
		// Message options
		{ "Messages",                       "Messages" },
            { "Measure execution time for SQL statements", "M&easure execution time for SQL statements" },
            { "Show separate messages pane",               "&Show separate Messages pane" },
            { "Default number of lines in Messages pane:", "&Default number of lines in Messages pane:" },
        { "Plan",            "Plan" },
        // Fast Launcher configuration dialog
        { "FastLoaderConfigurationTitle",        "Interactive SQL Fast Launcher Configuration" },
        { "FastLoaderPortNumberTitle",            "Port Number" },
        { "FastLoaderAboutPortNumber",            "The fast launcher for Interactive SQL uses a TCP/IP port.  You can change the port number if it conflicts with a port used by some other program." },
        { "FastLoaderPortNumber",                "&Port number:" },
        { "FastLoaderInactivityTimerTitle",    "Inactivity Timer" },
        { "FastLoaderAboutInactivityTimer",    "The fast launcher can shut itself down if it's not used for some length of time.  Shutting down the fast launcher will free up memory for use by other programs." },
        { "FastLoaderInactivityTimer",            "&Shut down the fast launcher:" },
        { "FastLoaderNever",                     "Never" },
        { "FastLoader15Min",                    "After 15 minutes" },
        { "FastLoader30Min",                    "After 30 minutes" },
        { "FastLoader1Hour",                    "After 1 hour" },
        { "FastLoader2Hours",                    "After 2 hours" },
        { "FastLoader3Hours",                    "After 3 hours" },
        { "FastLoader4Hours",                    "After 4 hours" },
        { "FastLoader5Hours",                    "After 5 hours" },
        { "FastLoaderUseDefaults",                "&Use Defaults" },
        { "FastLoaderOK",                        "OK" },
        { "FastLoaderCancel",                    "Cancel" },
		// Import Wizard
        { "Import Wizard",                  "Import Wizard" },
        { "< Back",                         "< &Back" },
        { "Next >",                         "&Next >" },
        { "Cancel",                         "Cancel" },
        { "Could not create table \"{0}\"\n{1}", "Could not create table \"{0}\"\n{1}" },
        { "IWTooManyColumns",
		"Table {0} has {1} column(s), but you have defined {2} on this page. " +
			"If you proceed, the excess column values will be appended " +
			"to the final table column value.\n\n" +
			"Do you want to go back and change the column definitions?" },
        { "IW_IMPORT_BUTTON",                 "&Import" },
        { "IW_CLOSE_BUTTON",                  "&Close" },
        { "IW_ABORT_BUTTON",                  "&Abort" },
		{ "IW_SOURCE_COULD_NOT_BE_OPENED",    "Error! The source of the data could not be opened." },
        { "IW_TABLE_NAME_PANEL_INSTRUCTION",  "Where do you want to save the data?" },
        { "IW_TABLE_NAME_PANEL_EXISTING_TABLE", "In an e&xisting table" },
		{ "IW_TABLE_NAME_PANEL_NEW_TABLE",    "In a ne&w table" },
		{ "IW_TABLE_NAME_PANEL_TABLE_NAME_LABEL", "&Table name:" },
		{ "IW_TABLE_NAME_PANEL_OWNER_LABEL",  "&Owner:" },
        { "IW_TABLE_NAME_PANEL_OWNER_COLUMN", "Owner" },
        { "IW_TABLE_NAME_PANEL_TABLE_NAME_COLUMN", "Table Name" },
		{ "IW_TABLE_NAME_PANEL_MISSING_TABLE_NAME", "You must give a table name." },
		{ "IW_TABLE_NAME_PANEL_DUPLICATE_TABLE_NAME", "There is already a table called \"{0}\"." },
		{ "IW_TABLE_NAME_PANEL_UNKNOWN_OWNER",
			"\"{0}\" is not defined in the database.\n" +
			"Choose a different owner, or leave the owner blank to use the current user." },
		{ "IW_TABLE_NAME_PANEL_NEEDS_OWNER",      "You must select an owner." },
		{ "IW_TABLE_NAME_PANEL_SELECT_A_TABLE",   "You must select one of the tables." },
        { "IW_TABLE_NAME_PANEL_DATABASE",         "D&atabase:" },
        { "The following options control the way the ASCII file is read.",               "The following options control the way the text file is read." },
		{ "Change the options to suit your file.", "Change the options to suit your file." },
        { "Field delimiter",                "Field separator" },
            { "Comma ( , )",                "Co&mma ( , )" },
            { "Semicolon ( ; )",            "&Semicolon ( ; )" },
            { "Tab",                        "&Tab" },
            { "Other",                      "&Other" },
        { "Other options",                  "Other options" },
            { "Strip trailing blanks",      "St&rip trailing blanks" },
		{ "IWEnableEscapes",                "Te&xt data is escaped" },
		{ "Escape character:",              "Escape &character:" },
        { "IWEncoding",					    "&Encoding:" },
        { "IWDefaultEncoding",			    "(Default)" },
        { "Preview",                        "Preview" },
		{ "IW_PREVIEW_COULD_NOT_BE_CREATED", "A preview of the data could not be created.\n{0}" },
		{ "IW_ASCII_PANEL_MISSING_FIELD_DELIMITER", "You must specify a field delimiter." },
		{ "IW_ASCII_PANEL_MISSING_ESCAPE_CHAR",     "You must specify an escape character." },
		{ "IW_ASCII_PANEL_DELIMITER_ESCAPE_CHAR_CONFLICT", "The field delimiter must be different from the escape character." },
		{ "Click between columns in the preview below to add/remove column breaks.", "Click between columns in the preview below to add/remove column breaks." },
		{ "To move a column break, drag it with the mouse.", "To move a column break, drag it with the mouse." },
        { "ColumnBreaks",                   "Column breaks: " },
		{ "Use this panel to assign the name and data type to each imported column.", "Click on a column in the table below, then enter its name and other properties below." },
		{ "Use this panel to associate a database column with each imported column.", "Use this panel to associate a database column with each imported column." },
        { "Column properties",              "Column properties" },
        { "Column{0}",                      "Column{0}" },
        { "Column name:",                   "&Column name:" },
        { "Data type:",                     "&Data type:" },
        { "IWColumnScale",                  "&Scale:" },
        { "IWColumnPrecision",              "&Precision:" },
        { "IWColumnMaxLength",              "&Maximum length:" },
        { "IWIsPrimaryKeyColumn",           "Primary &key" },
        { "IWColumnAllowsNulls",            "Allow &NULLs" },
        { "IW_SRCTYPE_PANEL_INSTRUCTION",   "Where is the data you want to import?" },
        { "IW_SRCTYPE_PANEL_TEXT_FILE",     "In a &text file" },
        { "IW_SRCTYPE_PANEL_ODBC_DATABASE", "In a &database" },
        { "IW_TEXT_FORMAT_PANEL_INSTRUCTION",       "Select the file to import" },
        { "IW_TEXT_FORMAT_PANEL_FILE_NAME_LABEL",   "&File name:" },
        { "IW_TEXT_FORMAT_PANEL_BROWSE_BUTTON",     "B&rowse..." },
        { "IW_TEXT_FORMAT_PANEL_FIXED_WIDTH_CHECKBOX", "&This file contains fixed-width data" },
       { "IW_TEXT_FORMAT_PANEL_MISSING_FILE_NAME", "You must enter a file name." },
        { "IW_TEXT_FORMAT_PANEL_MISSING_FILE",      "\"{0}\" does not exist." },
        { "IW_SRC_TABLE_PAGE_INSTRUCTION",          "Select the table you want to import" },
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_LABEL",     "You have selected this source database:" },
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_NAME",      "Name:" },
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN",   "(Unknown)" },
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_TYPE",      "Type:" },
        { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_VERSION",   "Version:" },
        { "IW_SRC_TABLE_PAGE_TABLE_NAME_COLUMN",        "Table Name" },
        { "IW_SRC_TABLE_PAGE_OWNER_COLUMN",             "Owner" },
        { "IW_SRC_TABLE_PAGE_DATABASE_COLUMN",          "Database" },
        { "IW_SRC_TABLE_PAGE_SELECT_A_TABLE",           "You must select a table to import." },
        { "IW_SRC_TABLE_PAGE_DATABASES",    "&Databases:" },
        { "IW_DSN_PAGE_INSTRUCTION",        "Connect to the source database" },
        { "IW_DSN_PAGE_LABEL",              "Select the database type, then enter connection information" },
        { "IW_DSN_PAGE_DATABASE_TYPE_LABEL","&Database type:" },
        { "IW_STATUS_PANEL_INSTRUCTION",    "Data is being imported..." },
        { "IW_STATUS_PANEL_IMPORT_COMPLETED", "Import Completed" },
        { "IW_STATUS_PANEL_IMPORT_ABORTED", "Import Aborted" },
        { "IW_STATUS_PANEL_IMPORT_FAILED",  "Import Failed" },
        { "IW_STATUS_PANEL_SQL_COMMENT",    "--  Generated by the Import Wizard\n" },
        { "EDExportTitle",                  "Export Wizard" },
        { "EDCancelButton",                 "Cancel" },
		{ "EW_BACK_BUTTON",                 "&Back" },
		{ "EW_NEXT_BUTTON",                 "&Next" },
		{ "EW_EXPORT_BUTTON",               "&Export" },
		{ "EW_ABORT_BUTTON",                "&Abort" },
		{ "EW_CLOSE_BUTTON",                "&Close" },
        { "EW_FORMAT_PAGE_INSTRUCTION",     "Where do you want to save the results?" },
        { "EW_DELIMITED_TEXT_FILE",         "In a delimited &text file" },
        { "EW_ODBC_DATABASE",               "In a &database" },
        { "EW_FIXED_WIDTH_TEXT_FILE",       "In a &fixed width text file" },
        { "EW_HTML_FILE",                   "In an &HTML file" },
        { "EW_XML_FILE",                    "In an &XML file" },
        { "EW_CANT_EXPORT_MULTIPLE_RESULT_SETS", "The last statement returned more than one result set. You can only export a single result set to an ODBC database." },
		{ "EW_FILE_PAGE_INSTRUCTION",       "Describe the output file" },
        { "EW_FILE_NAME_LABEL",             "&File name:" },
        { "EW_BROWSE_BUTTON",               "B&rowse..." },
        { "EW_FIELD_SEPARATOR",             "Field &separator:" },
        { "EW_COMMA_SEPARATOR",             "(Comma)" },
        { "EW_TAB_SEPARATOR",               "(Tab)" },
		{ "EW_ENCODING_LABEL",              "E&ncoding:" },
		{ "EW_MISSING_FILE_NAME",		    "You must give a file name." },
        { "EW_MISSING_ESCAPE_CHARACTER",    "You must give an escape character." },
        { "EW_DSN_PAGE_INSTRUCTION",        "Connect to the destination database" },
        { "EW_DSN_PAGE_LABEL",              "Select the database type, then enter connection information" },
        { "EW_DATABASE_TYPE_LABEL",         "&Database type:" },
        { "EW_DATABASE_LABEL",              "D&atabase:" },
        { "EW_WARNING_NCHAR_AND_ULTRALITE", "The results you are exporting contain NCHAR columns, but the " +
										"NCHAR type is not supported by UltraLite. " +
										"NCHAR data will be converted to CHAR but there is no guarantee that " +
										"the characters can be expressed using the encoding in the UltraLite database.\n\n" +
										"Do you want to use this UltraLite database anyway?" },
        { "EW_TABLE_PAGE_INSTRUCTION",      "Where do you want to save the data?" },
        { "EW_DB_DESCRIPTION_LABEL",        "You have selected this database to receive the data:" },
        { "EW_DB_DESCRIPTION_NAME",         "Name:" },
        { "EW_DB_DESCRIPTION_UNKNOWN",      "(Unknown)" },
        { "EW_DB_DESCRIPTION_TYPE",         "Type:" },
        { "EW_DB_DESCRIPTION_VERSION",      "Version:" },
        { "EW_IN_AN_EXISTING_TABLE",        "In an e&xisting table" },
        { "EW_CREATE_A_NEW_TABLE",          "&Create a new table" },
        { "EW_OWNER",                       "&Owner:" },
        { "EW_TABLE_NAME",                  "&Table name:" },
        { "EW_COULD_NOT_GET_TABLE_LIST",    "Could not get list of tables.\n{0}" },
        { "EW_MISSING_TABLE_NAME",          "You must give a table name." },
        { "EW_TABLE_ALREADY_EXISTS",        "There is already a table called '{0}'." },
        { "EW_CANT_CREATE_TABLE_DUP_COLUMNS", "A table cannot be created for the results because there are two or more columns which have the same name ('{0}')." },
        { "EW_SELECT_A_TABLE",              "You must select one of the tables." },
        { "EW_TABLE_NAME_COLUMN_HEADING",   "Table Name" },
        { "EW_TABLE_OWNER_COLUMN_HEADING",  "Owner" },
        { "EW_DB_DATABASES",                "&Databases:" },
        { "EW_STATUS_PAGE_INSTRUCTION",     "Data is being exported..." },
        { "EW_EXPORT_COMPLETED",            "Export Completed" },
        { "EW_EXPORT_ABORTED",              "Export Aborted" },
        { "EW_EXPORT_FAILED",               "Export Failed" },
        { "EW_GENERATED_SQL_COMMENT",       "--  Generated by the Export Wizard\n" },
        { "EDEscapeTextData",				"Escape te&xt data" },
        { "EDEscapeCharacter",			    "Escape &character:" },
		{ "EW_NOTHING_TO_EXPORT",		    "There is nothing to export." },

		// Interactive input dialog
		{ "Interactive Input",				"Interactive Input" },
		{ "You are adding data to table \"{0}\".\n" + "Enter column values in the fields below, then click Add or Done.", "You are adding data to table \"{0}\".\n" + "Enter column values in the fields below, then click Add or Done." },
		{ "INTERACTIVE_EXPLANATION_NOGUI",                             	"You are adding data to table \"{0}\"." },
		{ "INTERACTIVE_INPUT_PROMPT", 	                               	"Do you want to add another row (y = yes, n = no)? " },
		{ "INTERACTIVE_INPUT_RESPONSE_YES",                            	"y" },
		{ "INTERACTIVE_INPUT_RESPONSE_NO",                             	"n" },
		{ "Clear Fields",                                                   "Clear &Fields" },
		{ "Add",                              								"&Add" },
		{ "Done",                             								"&Done" },
		{ "The dialog contains unadded data. Do you want to add it before closing the dialog?",		"The window contains unadded data. Do you want to add it before closing?" },
		
		{ "YES_BUTTON",                                  "&Yes" },
		{ "NO_BUTTON",                                  "&No" },
		{ "COPY_BUTTON",                              "&Copy" },
		{ "CONTINUE_BUTTON",                              "&Continue" },
		{ "STOP_BUTTON",                              "&Stop" },
		{ "EXECUTING_FILE",                            "Executing \"{0}\"" },
		{ "CLOSE_THIS_DIALOG_WHEN_DONE",		    "C&lose this window when done" },
		{ "CANCEL_BUTTON",                             "Cancel" },
		{ "CLOSE_BUTTON",                              "&Close" },
		{ "SHOW_DETAILS_BUTTON",                       "&Show Details" },
		{ "HIDE_DETAILS_BUTTON",                       "&Hide Details" },
		{ "EXECUTING_SQL",							"E&xecuting SQL:" },
		{ "RUN_SCRIPT_TITLE",						"Run Script" },
		{ "RUN_SCRIPT_ERROR_TITLE",						"Error - Run Script" },
		{ "RUN_SCRIPT_ERROR_MESSAGE",				"An error was encountered while executing the script file. It did not run to completion." },
		{ "EXECUTION_COMPLETE",						"Execution complete" },
		{ "EXECUTION_TERMINATED",					"Execution was terminated" },
		{ "RUN_SCRIPT_OUT_OF_MEMORY_MESSAGE",		"There was not enough memory to parse the SQL file." },
		
		{ "Option",			"Option" },
		{ "Value",			"Value" },
		{ "Property",		"Property" },

		// File type descriptions.
		{ "All Files (*.{0})",		"All Files" },
		{ "Fixed (*.{0})",			"Fixed" },
		{ "HTML (*.{0})",			"HTML" },
		{ "XML (*.{0})",			"XML" },
		{ "SQL Statements (*.{0})",	"SQL Statements" },
		{ "ASCII/Fixed (*.{0})",	"Text" },
        { "PLAN_FILE_DESCRIPTION",			"Execution plan" },
		{ "SQL_SCRIPT_FILE_TYPE",	"SQL script" },
		
		{ "SAPLAN_FILE_TYPE",	"SQL Anywhere execution plan" },
		{ "ASEPLAN_FILE_TYPE",	"ASE execution plan" },
		
		// Data format names.
		{ "ASCII",			"Text" },
		{ "Fixed",			"Fixed" },
		{ "HTML",			"HTML" },
		{ "XML",			"XML" },

		// Row count labels.
		// The {0} is replaced with the number of rows.
		{ "First {0} rows",				"First {0} rows" },
		{ "{0} rows",					"{0} rows" },
		{ "Interrupted by user",		"Interrupted by user" },
		{ "Fetching rows...",			"Fetching rows..." },
		{ "Loading {0}",				"Loading {0}" },
		{ "Line",						"Line" },
		{ "Column",						"Column" },
		
		// Strings for the Graphical Plan Viewer
		{ "PLAN_FRAME_TITLE",     "Plan Viewer {0}" },
		{ "PLAN_FRAME_TITLE_WITH_FILENAME",    "{0} - Plan Viewer" },
		{ "PLAN_FRAME_SQL_LABEL", "SQL" },
		{ "PLAN_FRAME_OPEN_BUTTON", "Op&en..." },
		{ "PLAN_FRAME_SAVE_BUTTON", "&Save As..." },
		{ "PLAN_FRAME_PRINT_BUTTON", "&Print..." },
		{ "PLAN_FRAME_SHOW_SQL_BUTTON", "S&how SQL" },
		{ "PLAN_FRAME_HIDE_SQL_BUTTON", "&Hide SQL" },
		{ "PLAN_FRAME_CLOSE_BUTTON", "&Close" },
		{ "PLAN_FRAME_HELP_BUTTON", "Help" },
		{ "PLAN_FRAME_OPTIONS_BUTTON", "&Options" },
		{ "PLAN_TYPE_PROMPT_TITLE", "Open Graphical Plan"},
		{ "PLAN_TYPE_PROMPT",
		"Interactive SQL cannot determine the plan type based on the file extension.\n\nWhich type of database created this plan?"},
		// Strings for connection status field
		{ "(Not Connected)",     "(Not Connected)" },
		{ "{0} ({1}) on {2}",    "{0} ({1}) on {2}" },
		{ "{0} ({1})",           "{0} ({1})" },
		{ "Interactive SQL",	"Interactive SQL" },
		{ "{0} - Interactive SQL","{0} - Interactive SQL" },
		
		{ "Help",                           "Help" },
		
		{ "The database does not have jConnect support installed.\n" +
		"Some functionality in ISQL will not be available.",
		"The database does not have jConnect support installed.\n" +
		"Some functionality in ISQL will not be available." },		
		
		// String which is displayed when the command is interupted by the user.
		{ "Aborted by user",    	"Aborted by user" },
		{ "{0} {1}",                "{0} {1}" },
		{ "{0} {1}",				"{0} {1}" },
		{ "{0} - {1}",				"{0} - {1}" },
		{ "WindowTitleConnectedWithReadOnlyFile", "{0} (Read-Only) - {1}" },
		{ "WindowTitleReadOnlyFile", "{0} (Read-Only)" },
		{ "{0} record(s) inserted", "{0} row(s) inserted" },
		{ "{0} record(s) updated",  "{0} row(s) updated" },
		{ "{0} record(s) deleted",  "{0} row(s) deleted" },
		{ "{0} record(s) affected", "{0} row(s) affected" },
		{ "ContinuingAfterError", "(Continuing after error)" },
		{ "{0}. {1}",	"{0}. {1}" },		// Format for list items in a prompt
		{ "Select an option: ",	"Select an option: " },
		
		{ "Reading row {0}",					"Reading row {0}" },
		{ "{0} rows read", "{0} rows read into table {1}" },
		{ "Importing into table {0}",	"Importing into table {0}" },
		{ "Exporting data to \"{0}\"",	"Exporting data to \"{0}\"" },
		{ "Writing row {0}",					"Writing row {0}" },
		{ "{0} rows written", "{0} rows written to \"{1}\"" },
		{ "Import",		"Import" },
		{ "IMPORT_ERROR_WITH_CONTINUE",
		"The data on line {0} could not be imported.\n{1}\n\n" +
		"Do you want to continue importing or stop?" },
		{ "IMPORT_ERROR",
		"The data on line {0} could not be imported.\n{1}" },
		{ "\n--\n-- Start of {0}\n--", "\n--\n-- Start of {0}\n--" },
		{ "\n--\n-- End of {0}\n--", "\n--\n-- End of {0}\n--" },

		{ "CommandLineHelp",
		"Interactive SQL Version {0}\n" +
		"Usage: DBISQL [options] [sqlCommand|commandFileName]\n" +
		"   @<data> expands <data> from environment variable <data> or file <data>\n" +
		"\n   Options:\n" +
		"    -c \"keyword=value;...\"        Database connection parameters\n" +
		"    -d \"delimiter\"                Use the given string as the command delimiter\n" +
		"    -d1                           Print statements as they are executed\n" +
		"                                    (command-line mode only)\n" +
		"    -dataSource <DSN>             ODBC data source name\n" +
		"    -f <filename>                 Open the given file for editing\n" +
		"    -host <address>               Network address of the database server\n" +
		"    -nogui                        Run in command-line mode\n" +
		"    -onerror '{'continue|exit'}'      Override ON_ERROR option for all users\n" +
		"    -port <portNumber>            TCP/IP port number of the database server\n" +
		"    -q                            Suppress non-critical messages\n" +
		"    -ul                           Connect to UltraLite databases by default\n" +
		"    -version                      Display the program version number\n" +
		"    -x                            Check SQL syntax but do not execute\n" },

		{ "Result set {0} of {1} ",     "Result set {0} of {1} " },
		{ "(First {0} rows)",           "(First {0} rows)" },
		{ "({0} rows)",                 "({0} rows)" },
		{ "Executing command:",			"Executing command:" },
		{ "{0}> ",                      "{0}> " },
		{ "({0})> ",                    "({0})> " },
		{ "(Not Connected)> ",          "(Not Connected)> " },

		// Set up Queried data tabs.  The {0} is replaced with the tab number.
		{ "Result Set {0}",		"Result Set {0}" },
		{ "SQL Statements",		"SQL Statements" },
		{ "Save Query",			"Save Query" },
		{ "Lookup Table Name",	"Lookup Table Name" },
		{ "",					"" },
		{ "Results",			"Results" },
		{ "Messages",			"Messages" },

		// Interactive command file parameter help
		{ "Enter values for the following command file parameters",
			"Enter values for the following command file parameters" },
		{ "(no data)",					"(no data)" },
		{ "Execution time: {0} seconds","Execution time: {0} seconds" },

		{ "Disconnected.",              "Disconnected from \"{0}\"." },
		{ "DisconnectedFromDatabaseServer", "Disconnected from \"{0}\" on "+
		"\"{1}\"." },
		{ "Reconnected to database.",       "Reconnected to database." },
		{ "CONNECTED_TO_DATABASE",      "Connected to \"{0}\" on \"{1}\"." },
		{ "CONNECTED_TO_DATABASE_NO_SERVER",      "Connected to \"{0}\"." },
		{ "CONNECTED_TO_SERVER",      "Connected to a database on \"{0}\"." },
		{ "CONNECTED",      "Connected." },
		{ "Open",                      "Open" },
		{ "Do you want to save your changes?", 	
			"Do you want to save your changes?" },

		{ "Do you want to save the changes you made to {0}?", 	
			"Do you want to save the changes you made to {0}?" },

		{ "Close",                      "Close" },
		{ "Procedure completed",        "Procedure completed" },
		{ "RunScriptWithFileName",      "Run Script - {0}" },
		{ "OpenFileWithFileName",       "Open File - {0}" },
		{ "InsertFileWithFileName",     "Insert File - {0}" },
		{ "UNSUPPORTED_DATBASE_WARNING",
			"Warning! You are connected to a database which is not explicitly supported. Some features of Interactive SQL may not function as expected."
		},
		{ "WARNING_ODBC_TRACING_IS_ON",
			"Warning! ODBC tracing is currently enabled.\n" +
			"This will result in poor Interactive SQL performance. To turn off "+
			"tracing, use the ODBC Data Source Administrator." },
		{ "Export",                     "Export" },
    { "Press any key to continue",         "Press ENTER to continue..." },
	{ "Query Editor",			"Query Editor" },
	{ "FAVORITES_SIDEBAR_TITLE",            " Favorites" },
	{ "NO_FAVORITES_MENU_ITEM",             "(No Favorites)" },
    { "ConnectingToDatabase",      "Connecting to database..." },
    { "StatementStillRunning",
	"A SQL statement is currently executing in this window. If you " +
	"close it, the statement will be interrupted.\n" +
	"Are you sure you want to close this window?" },
    { "WARNING_EXIT_ON_ERROR", 
    "Warning: Interactive SQL is currently configured to quit if a SQL statement fails to execute." },

        // Describe data
        { "DescribeColumn",   "Column" },
        { "DescribeType", "Type" },
        { "DescribeNullable", "Nullable" },
        { "DescribeArgumentName", "Parameter" },
        { "DescribeIn",       "In" },
        { "DescribeInOut",    "In/Out" },
        { "DescribeOut",      "Out" },
        { "DescribeReturn",   "Return" },
	    { "DescribeResult", "Result" },
        { "DescribeUnknown",  "(Unknown)" },
        { "DescribePrimaryKey","Primary Key" },
		// Describe index data
        { "DescribeIndexName",   "Index Name" },
        { "DescribeIndexColumns", "Columns" },
        { "DescribeIndexUnique", "Unique" },
		{ "DescribeIndexType", "Type"},
		{ "DescribeIndexTypeStatistic", "Statistic"},
		{ "DescribeIndexTypeClustered", "Clustered"},
		{ "DescribeIndexTypeHashed", "Hashed"},
		{ "DescribeIndexTypeOther", "Other"},

		// Describe connection properties
		{ "DESCRIBE_CONNECTION_DB_PRODUCT", "Database Product"},
		{ "DESCRIBE_CONNECTION_HOST_NAME", "Host Name"},
		{ "DESCRIBE_CONNECTION_TCPIP_ADDRESS", "Host TCP/IP Address"},
		{ "DESCRIBE_CONNECTION_OS", "Host Operating System"},
		{ "DESCRIBE_CONNECTION_SERVER_NAME", "Server Name"},
		{ "DESCRIBE_CONNECTION_TCPIP_PORT", "Server TCP/IP Port"},
		{ "DESCRIBE_CONNECTION_DATABASE_NAME", "Database Name"},
		{ "DESCRIBE_CONNECTION_DATABASE_CHARSET", "Database Character Set"},
		{ "DESCRIBE_CONNECTION_CONNECTION_STRING", "Connection String"},

		{ "CompareVersions",	"Compare Versions" },
		{ "SaveChangesBeforeDIFF", 
			"This file has unsaved changes.\n"+
			"Do you want to save your changes before comparing versions?" },
		{ "CheckedIn",		"Checked in" },
		{ "CheckedOut",		"Checked out" },
		{ "MSG_AND_CHANGE_PWD_PROMPT",	
			"{0}\nDo you want to change your database " +
			"password now?" },
		{ "PWD_WAS_UPDATED",        "Your password was updated." },
		{ "PWD_WAS_NOT_UPDATED",     "Your password was not updated." },
		{ "PWD_WAS_NOT_UPDATED_WITH_MSG",
			"Your password was not updated.\n{0}" },
		{ "ERROR_REPORTING_TITLE",        "Internal Error" },
		{ "ERROR_REPORTING_PRODUCT_NAME",        "SQL Anywhere" },
		{ "WRITE_ENCODING_MSG_DEFAULT_ENCODING",
			"The file you are saving contains characters that cannot be represented using the system character set.\n" +
			"Choose a different encoding." },
		{ "WRITE_ENCODING_MSG_SPECIFIC_ENCODING",
			"The file you are saving contains characters that cannot be represented in {0}.\n" +
			"Choose a different encoding." },
		// Add to favorites dialog
		{ "ADD_FAVORITES_TITLE", "Add to Favorites" },
		{ "ADD_FAVORITES_OK", "OK" },
		{ "ADD_FAVORITES_CANCEL", "Cancel" },
		{ "ADD_FAVORITES_HELP", "Help" },
		{ "ADD_FAVORITE_ADDING_CONNECTION", "Adding connection to the database called '{0}' to the Favorites list." },
		{ "ADD_FAVORITE_ADDING_FILE", "Adding the open file called '{0}' to the Favorites list." },
		{ "ADD_FAVORITE_WHAT_TO_DO", "What do you want to add to your Favorites list?" },
		{ "ADD_FAVORITE_RB_ADD_CONNECTION", "Add the current &connection to database '{0}'" },
		{ "ADD_FAVORITE_RB_ADD_FILE", "Add the open &file '{0}'" },
		{ "ADD_FAVORITE_NAME", "&Name:" },
		{ "ADD_FAVORITE_NEW_FOLDER", "Ne&w Folder..." },
		{ "ADD_FAVORITE_CREATE_IN", "Create &in:" },
		{ "ADD_FAVORITE_NEW_FOLDER_TITLE", "New Favorites Folder" },
		{ "ADD_FAVORITE_DUPLICATE_NAME", "There is already an item called '{0}' in '{1}'." },
		{ "ADD_FAVORITE_NEW_FOLDER_DESC", "Interactive SQL will create the following folder to store items in your Favorites list." },
		{ "ADD_FAVORITE_EMPTY_NAME", "You must enter a name." },
		{ "ADD_FAVORITE_CB_SAVE_PASSWORD", "&Save the connection password" },
		// Organize favorites dialog
		{ "ORGANIZE_FAVORITES_TITLE", "Organize Favorites" },
		{ "ORGANIZE_FAVORITES_ABOUT", "Use this window to arrange and organize your Favorites list." },
		{ "ORGANIZE_FAVORITES_FAVORITES_LABEL", "&Favorites:" },
		{ "ORGANIZE_FAVORITES_DELETE", "De&lete" },
		{ "ORGANIZE_FAVORITES_RENAME", "&Rename" },
		{ "ORGANIZE_FAVORITES_MOVE_UP", "Move &Up" },
		{ "ORGANIZE_FAVORITES_MOVE_DOWN", "Move &Down" },
		{ "ORGANIZE_FAVORITES_NEW_FOLDER", "Ne&w Folder..." },
		{ "ORGANIZE_FAVORITES_CLOSE", "Close" },
		{ "ORGANIZE_FAVORITES_HELP", "Help" },
		{ "ORGANIZE_FAVORITES_EMPTY_NAME", "You must enter a name." },
		{ "ORGANIZE_FAVORITES_DUPLICATE_NAME", "There is already an item called '{0}' in '{1}'." },
		{ "ORGANIZE_FAVORITES_CONFIRM_DELETION", "Are you sure you want to delete '{0}' from your Favorites list?" },
		{ "ORGANIZE_FAVORITES_CONFIRM_FOLDER_DELETION", "Are you sure you want to delete the folder '{0}' and all of the Favorites it contains?" },
		{ "ORGANIZE_FAVORITES_RENAME_PROMPT", "Enter the new name for this Favorite item." },
		{ "Contains {0} item(s)", "Contains {0} item(s)" },
		// Favorites menu
		{ "DELETE_FAVORITE_MENU", "&Delete" },
		{ "OPEN_FAVORITE_MENU", "&Open" },
		{ "EMPTY_FAVORITE_MENU", "(Empty)" },
		{ "FAVORITE_FILE_DOES_NOT_EXIST", "The file '{0}' does not exist.\nDo you want to remove it from your Favorites list?" },
		{ "FAVORITES_LIST_ROOT_NAME", "Favorites" },
		// Editor popup menu
		{ "EDITOR_MENU_SELECT_LINE", "Select &line" },
		{ "EDITOR_MENU_SELECT_STATEMENT", "Select &statement" },
		{ "CHANGE_PASSWORD_TITLE", "Connect" },
		{ "CHANGE_PASSWORD_TEXT", "Your password has expired. Enter a new password." }
	};

	/**
	 * Returns the key and text table to GeneralResourcesBase, which reads rows as pairs with the
	 * key at index 0 and the text at index 1. Keys "Cancel", "Messages" and "{0} {1}" each occur
	 * twice, with identical text each time. So whichever copy a lookup keeps, the displayed string
	 * is the same. In the "CommandLineHelp" text, the quoted braces in '{'continue|exit'}' follow
	 * the java.text.MessageFormat quoting rule. They print as literal braces only when the text is
	 * formatted that way.
	 */
	@Override
	public Object[][] getContents()
	{
		// Hands back the static array itself rather than a copy. Every instance and every caller
		// therefore shares one table, so callers must treat the rows as read-only.
		return _contents;
	}
}

package com.sybase.sqldoc;

/**
  Default resource bundle for dbdoc
  */
public class SQLDocResources extends SQLDocResourcesBase {

    // NOTE: If you add a string resource to this file for use in dbdoc, you MUST add the key to SQLDocResourcesBase.
	static final Object[][] _contents = {
		// Header Messages (Shown on details page to indicate the purpose of the specified detail)
		{PARAMETER_TAG,				"Parameters:" },
		{RESULTSET_TAG, 			"Result Set:" },
		{SEE_TAG,					"See:" },
		{VERSION_TAG,				"Version:" },
		{EXCEPTION_TAG,				"Exceptions:" },
		{RETURN_TAG,				"Returns:" },
		{HTTPVAR_TAG,				"HTTP Variables:" },
		{AUTHOR_TAG,				"Author:" },
		
		{CHANGE_UPDATE,				"Updates:" },
		{CHANGE_INSERT,				"Inserts into:" },
		{CHANGE_DELETE,				"Deletes from:" },
		{CHANGE_RAISE,				"Raises error(s):" },
		
		{PROC_HEADING,				"Procedures & Functions" },
		{TRIGGER_HEADING,			"Triggers" },
		{EVENT_HEADING,				"Events" },
		{VIEW_HEADING,				"Views" },
		
		{USAGE_HEADING,				"This Procedure is Called By:" },
		{REF_HEADING,				"This Procedure Calls:" },
		{TRIGGER_REFS,				"This Trigger Calls:" },
		{EVENT_USAGES,				"This Event is Triggered By:" },
		{EVENT_REFS,				"This Event Calls:" },
		{SOURCE_HEADING,			"Source:" },

		{INDEX_TITLE_TEXT,			"Database Documentation for " },

		{MSG_GETTING_INFO_FROM_DB,	"Retrieving information from database" },
		{MSG_CREATING_PROCS,		"Gathering procedure information" },
		{MSG_ADDING_PROC,			"Adding procedure {0}" },
		{MSG_PROCS_CREATED,			"Procedure information gathered." },
		{MSG_CREATING_TRIGGERS,		"Gathering trigger information" },
        {MSG_ADDING_TRIGGER,        "Adding trigger {0}" },
		{MSG_TRIGGERS_CREATED,		"Trigger information gathered." },
		{MSG_CREATING_EVENTS,		"Gathering event information" },
        {MSG_ADDING_EVENT,          "Adding event {0}" },
		{MSG_EVENTS_CREATED,		"Event information gathered." },
        {MSG_CREATING_VIEWS,        "Gathering view information" },
        {MSG_ADDING_VIEW,           "Adding view {0}" },
        {MSG_VIEWS_CREATED,         "View information gathered." },
		{MSG_WRITING_HTML_START,	"Writing HTML documentation" },
		{MSG_WRITING_HTML_DONE,		"HTML documentation generated.  Open {0} to view." },
		{MSG_WRITING_PAGE,			"Writing file for {0}" },
		{MSG_GENERATE_PROC_HTML,	"Formatting HTML pages" },

		{CLI_TITLE,					"SQL Anywhere Database Documentation Utility version {0}" },
		{CLI_TIME_TO_GENERATE,		"Total time: {0}(s)" },
        {CLI_USAGE,
         "Usage: dbdoc [options]\n" +
         "\t@<data> expands <data> from environment variable <data> or file <data>\n" +
         "\nOptions (use specified case, as shown):\n" +
         "\t-c \"keyword=value;...\"\n" +
         "\t\t\tsupply database connection parameters\n" +
         "\t-d directory\tdirectory to place generated documentation\n" +
         "\t-o owner\tgenerate documentation for specified owner only\n" +
         "\t-n\t\tdo not include object comments in documentation\n" +
         "\t-s\t\tmerge all object detail into one file\n" +
         "\t-y\t\tinclude system created procedures\n" +
         "\t-p\t\tsort documentation index by object name\n"
        },
		{CLI_CREATE_DIR,			"The directory '{0}' does not exist. Do you want to create it? [y/n]" },
        {CLI_ANSWER_YES,            "yes" },
        {CLI_ANSWER_Y,              "y" },

        {ERR_COULD_NOT_WRITE_FILE,				"Error! Could not write to file." },
		{ERR_COULD_NOT_CONNECT,					"Error! Could not connect to database." },
		{ERR_COULD_NOT_CONNECT_WITH_REASON,		"Error! Could not connect to database. Reason:\n\n\t{0}" },
		{ERR_DIR_DOES_NOT_EXIST,				"Error! Directory '{0}' does not exist." }
	};

	/**
	 Returns the message resource strings
	 
	 @return a 2D array of key/value pairs
	 */
	@Override
	public Object[][] getContents() { return _contents; }

}  // class SQLDocResources

package com.sybase.sqldoc;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 Resource bundle for dbdoc strings
 */
public abstract class SQLDocResourcesBase extends ListResourceBundle {

	//----------------------------
	// PUBLIC MEMBER VARIABLES
	//----------------------------
	// Detail header message destinations
	public static final String PARAMETER_TAG 				= "PARAMETER_TAG";
	public static final String RESULTSET_TAG 				= "RESULTSET_TAG";
	public static final String SEE_TAG 					= "SEE_TAG";
	public static final String VERSION_TAG  				= "VERSION_TAG";
	public static final String EXCEPTION_TAG 				= "EXCEPTION_TAG";
	public static final String RETURN_TAG 					= "RETURN_TAG";
	public static final String HTTPVAR_TAG 				= "HTTPVAR_TAG";
	public static final String AUTHOR_TAG 					= "AUTHOR_TAG";

	// Destinations indicating source of changes
	public static final String CHANGE_UPDATE 				= "CHANGE_UPDATE";
	public static final String CHANGE_INSERT 				= "CHANGE_INSERT";
	public static final String CHANGE_DELETE 				= "CHANGE_DELETE";
	public static final String CHANGE_RAISE 				= "CHANGE_RAISE";

	// Headings for the detail section of the HTML document
	public static final String PROC_HEADING 				= "PROC_HEADING";
	public static final String USAGE_HEADING 				= "USAGE_HEADING";
	public static final String REF_HEADING 				= "REF_HEADING";
	public static final String SOURCE_HEADING 				= "SOURCE_HEADING";
	
	public static final String TRIGGER_HEADING				= "TRIGGER_HEADING";
	public static final String TRIGGER_REFS 				= "TRIGGER_REFS";
	
	public static final String EVENT_HEADING 				= "EVENT_HEADING";
    public static final String VIEW_HEADING                 = "VIEW_HEADING";
    
	public static final String EVENT_USAGES 				= "EVENT_USAGES";
	public static final String EVENT_REFS 					= "EVENT_REFS";




	// Title text for the HTML documentation
	public static final String INDEX_TITLE_TEXT 			= "INDEX_TITLE_TEXT";

	// General processing text
	public static final String MSG_GETTING_INFO_FROM_DB		= "MSG_GETTING_INFO_FROM_DB";

    // Stored Procedure messages
	public static final String MSG_CREATING_PROCS			= "MSG_CREATING_PROCS";
    public static final String MSG_ADDING_PROC                = "MSG_ADDING_PROC";
    public static final String MSG_PROCS_CREATED            = "MSG_PROCS_CREATED";
    
	// Trigger messages
	public static final String MSG_CREATING_TRIGGERS		= "MSG_CREATING_TRIGGERS";
    public static final String MSG_ADDING_TRIGGER           = "MSG_ADDING_TRIGGER";
	public static final String MSG_TRIGGERS_CREATED			= "MSG_TRIGGERS_CREATED";

	// Event messages
	public static final String MSG_CREATING_EVENTS			= "MSG_CREATING_EVENTS";
    public static final String MSG_ADDING_EVENT                = "MSG_ADDING_EVENT";
    
	public static final String MSG_EVENTS_CREATED				= "MSG_EVENTS_CREATED";

	// View messages
    
    public static final String MSG_CREATING_VIEWS              = "MSG_CREATING_VIEWS";
    public static final String MSG_ADDING_VIEW               = "MSG_ADDING_VIEW";
    public static final String MSG_VIEWS_CREATED               = "MSG_VIEWS_CREATED";

    
	// HTML generation messages
	public static final String MSG_WRITING_HTML_START 	= "MSG_WRITING_HTML_START";
	public static final String MSG_WRITING_HTML_DONE			= "MSG_WRITING_HTML_DONE";
	public static final String MSG_WRITING_PAGE 				= "MSG_WRITING_PAGE";
	public static final String MSG_GENERATE_PROC_HTML 		= "MSG_GENERATE_PROC_HTML";

	// CLI generation specific messages
	public static final String CLI_TITLE 						= "CLI_TITLE";
	public static final String CLI_TIME_TO_GENERATE			= "CLI_TIME_TO_GENERATE";
	public static final String CLI_USAGE 						= "CLI_USAGE";
	public static final String CLI_CREATE_DIR					= "CLI_CREATE_DIR";
	public static final String CLI_ANSWER_YES					= "CLI_ANSWER_YES";
	public static final String CLI_ANSWER_Y					= "CLI_ANSWER_Y";

	// Generic error messages
	public static final String ERR_COULD_NOT_WRITE_FILE 		= "ERR_COULD_NOT_WRITE_FILE";
	public static final String ERR_COULD_NOT_CONNECT			= "ERR_COULD_NOT_CONNECT";
	public static final String ERR_COULD_NOT_CONNECT_WITH_REASON	= "ERR_COULD_NOT_CONNECT_WITH_REASON";
	public static final String ERR_DIR_DOES_NOT_EXIST			= "ERR_DIR_DOES_NOT_EXIST";

	//----------------------
	// PUBLIC STATIC METHODS
	//----------------------
	/**
	 * Returns a bundle object for this resource, or null.
	 * If it was not found for any reason, then return null,
	 * and you should use the unlocalized string constants
	 * instead of using the get methods.
	 *
	 * @return A resource bundle object, or null.
	 */
	public static SQLDocResourcesBase getBundle ( ) {
		SQLDocResourcesBase bundle;
		try {

			// The cast holds only while the base name resolves to subclasses of
			// SQLDocResourcesBase; a properties-file bundle would throw ClassCastException, which
			// is not caught here.
			bundle = ( SQLDocResourcesBase )ResourceBundle.getBundle(
					"com.sybase.sqldoc.SQLDocResources"
					);
		} catch ( MissingResourceException mre ) {
			// Callers must check for null and fall back to the key constants, as the javadoc
			// states.
			bundle = null;
		}
		return bundle;
	}

	//-------------------
	// PUBLIC METHODS
	//-------------------

	/**
	  Returns the String associated to the argument key if the resource bundle
	  was found. If the resource was not found then
	  return the key itself. (So if you use some string like "IDS_WHATEVER" for
	  your key, then you will see that exact string if it was not found in the
	  resource file.

	  @param  key Key to key resource string
	  @return The resource string, or key itself if string not found.
	 */
	public String get ( String key ) {
		String value;
		try {
			// ListResourceBundle searches parent bundles before throwing MissingResourceException,
			// so a key missing from a localized bundle can still resolve to the default text.
			value = super.getString( key );
		} catch ( MissingResourceException mre ) {
			// The key is returned as text, so a missing entry shows up visibly in the output
			// instead of failing.
			value = key;
		}
		return value;
	}

	/**
	 Formats the string referenced by key, same as get(String), and substitutes
	 the arg into the formatted string before returning it.
	 An example use., where the resource contains the string "Size is now={0}".
	 <code>
String badResString = SQLDocResources.getBundle().getFormatted( "IDS_...", "Bad" );
	 </code>
	 The returned String in this case would read "Size is now=Bad"

	 @param key A key for this resource bundle.
	 @param arg An argument to substitute into the formatted, returned String
	 */
	public String getFormatted ( String key, String arg ) {
		// The single argument fills {0}; for example, "Adding procedure {0}" with "p1" gives
		// "Adding procedure p1". A missing key is formatted as the key text itself.
		return SybMessageFormat.format(
				get( key ), (Object[]) new String[] {arg}
				);
	}

}  // class SQLDocResourcesBase

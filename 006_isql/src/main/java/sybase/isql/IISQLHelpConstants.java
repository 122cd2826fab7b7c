/*
 * Declares string identifiers for help topics, covering the main page, browsers, option pages,
 * syntax, shortcuts and several dialogs. Each value equals its own field name.
 */
package sybase.isql;

public interface IISQLHelpConstants 
{
	//main page, some functionality from the main menus ---------------------------------------------------------------------------------------------------
	public String HELP_ISQL_MAIN_PAGE = "HELP_ISQL_MAIN_PAGE"; 
	/**
	 * Interface fields are implicitly public, static and final, so these are compile-time
	 * constants. Any class that implements or names this interface can use them.
	 */
	public String HELP_ISQL_TABLE_BROWSER = "HELP_ISQL_TABLE_BROWSER"; 
	public String HELP_ISQL_PROCEDURE_BROWSER = "HELP_ISQL_PROCEDURE_BROWSER"; 	
	
	/**
	 * One identifier per options page, so the help shown can follow whichever page is open.
	 */
	public String HELP_ISQL_OPTIONS_GENERAL = "HELP_ISQL_OPTIONS_GENERAL"; 
	public String HELP_ISQL_OPTIONS_COMMANDS = "HELP_ISQL_OPTIONS_COMMANDS";
	public String HELP_ISQL_OPTIONS_APPEARANCE = "HELP_ISQL_OPTIONS_APPEARANCE";
	public String HELP_ISQL_OPTIONS_IMPORTEXPORT = "HELP_ISQL_OPTIONS_IMPORTEXPORT";
	public String HELP_ISQL_OPTIONS_MESSAGES = "HELP_ISQL_OPTIONS_MESSAGES";
	public String HELP_ISQL_OPTIONS_PLAN = "HELP_ISQL_OPTIONS_PLAN";
	public String HELP_ISQL_OPTIONS_TOOLBAR = "HELP_ISQL_OPTIONS_TOOLBAR";
	public String HELP_ISQL_OPTIONS_SOURCE_CONTROL = "HELP_ISQL_OPTIONS_SOURCE_CONTROL";	
	public String HELP_ISQL_SQL_SYNTAX = "HELP_ISQL_SQL_SYNTAX";
	public String HELP_ISQL_KEYBOARD_SHORTCUTS = "HELP_ISQL_KEYBOARD_SHORTCUTS";

	/**
	 * New topics follow the same pattern, with the value spelled exactly as the field name.
	 */
	public String HELP_ISQL_INDEX_WIZARD = "HELP_ISQL_INDEX_WIZARD"; 
	public String HELP_ISQL_EXPORT = "HELP_ISQL_EXPORT"; 
	public String HELP_ISQL_ADD_TO_FAVORITES = "HELP_ISQL_ADD_TO_FAVORITES"; 
	public String HELP_ISQL_ORGANIZE_FAVORITES = "HELP_ISQL_ORGANIZE_FAVORITES";
}

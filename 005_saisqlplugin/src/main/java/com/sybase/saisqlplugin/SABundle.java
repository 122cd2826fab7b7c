/*
 * Holds the default English text for the plugin's user interface and messages, as a table of key
 * and text pairs. The keys are string constants inherited from SABundleBase, so this table and the
 * German one look up text by the same strings. SABundleBase.getBundle loads a table through
 * ResourceBundle, which uses this class as the base bundle and falls back to it for keys a
 * localized table lacks. Some entries are templates with {0} and {1} placeholders that
 * SABundleBase.getFormattedString fills. Other entries are plain labels that callers read with
 * getString.
 */
package com.sybase.saisqlplugin;

/**
 * This class carries the base name that SABundleBase.getBundle passes to ResourceBundle.getBundle,
 * so ResourceBundle treats it as the root of the lookup chain. A localized class such as
 * SABundle_de gets this bundle as its parent, so any key missing from the localized table is
 * answered from here. A key missing here as well makes getString throw MissingResourceException.
 * Each value must be a String, because getString casts the stored object and a non-String value
 * fails with ClassCastException. The & inside labels is stored and returned unchanged.
 */
public class SABundle extends SABundleBase
{
    //  ==================== Plugin types ====================

    static final Object[][] _contents = new Object[][] {

            //  ==================== Plugin labels ====================
        {SABundle.SA_PLUGIN_NAME, "SQL Anywhere"},
        {SABundle.UL_PLUGIN_NAME, "UltraLite"},
        {SABundle.IQ_PLUGIN_NAME, "Sybase IQ"},

            //  ==================== Interactive SQL ====================
        {SABundle.ISQL_CAPTION, "Interactive SQL"},

            //  ==================== Plan viewer ====================
        {SABundle.PLAN_VIEWER_OPTIONS_TITLE, "Plan Viewer Options"},
        {SABundle.PLAN_VIEWER_STATISTICS_LEVEL, "Statistics &level:"},
        {SABundle.PLAN_VIEWER_CURSOR_TYPE, "Cursor &type:"},
        {SABundle.PLAN_VIEWER_UPDATE_STATUS, "&Update status:"},
        {SABundle.PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY, "Optimizer estimates only"},
        {SABundle.PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS, "Detailed and node statistics"},
        {SABundle.PLAN_VIEWER_DETAILED_STATISTICS, "Detailed statistics"},
        {SABundle.PLAN_VIEWER_ASENSITIVE, "Asensitive"},
        {SABundle.PLAN_VIEWER_INSENSITIVE, "Insensitive"},
        {SABundle.PLAN_VIEWER_KEYSET_DRIVEN, "Keyset-driven"},
        {SABundle.PLAN_VIEWER_SENSITIVE, "Sensitive"},
        {SABundle.PLAN_VIEWER_READ_WRITE, "Read-write"},
        {SABundle.PLAN_VIEWER_READ_ONLY, "Read-only"},
        {SABundle.PLAN_VIEWER_OK, "OK"},
        {SABundle.PLAN_VIEWER_CANCEL, "Cancel"},

            //  ==================== Options: commands ====================
        {SABundle.COMMANDS_OPTIONS_PAGE_TITLE, "Commands"},
        {SABundle.AUTO_COMMIT, "&Commit after every statement"},
        {SABundle.COMMIT_ON_EXIT, "Commit on e&xit or disconnect"},

            //  ==================== Options: results ==============
        {SABundle.RESULTS_OPTIONS_PAGE_TITLE, "Results"},
        {SABundle.DISPLAY_GROUP_BOX_TITLE, "Display"},
        {SABundle.STYLE_GROUP_BOX_TITLE, "Style"},
        {SABundle.PROCESSING_GROUP_BOX_TITLE, "Results Processing"},
        {SABundle.FONT_GROUP_BOX_TITLE, "Font"},
        {SABundle.DISPLAY_NULL_VALUES_AS, "&Display null values as:"},
        {SABundle.TRUNCATION_LENGTH, "&Truncation length:"},
        {SABundle.MAX_DISPLAY_ROWS, "&Maximum number of rows to display:"},
        {SABundle.AUTO_REFETCH, "Automatically &refetch results"},
        {SABundle.DISABLE_EDITING, "Disable editin&g"},
        {SABundle.AUTO_RELEASE_LOCKS, "A&utomatically release database locks"},
        {SABundle.SHOW_ROW_NUMBER, "S&how row number"},
        {SABundle.DISPLAY_ALL_ROWS, "All rows"},
        {SABundle.RST_FONT, "&Font:"},
        {SABundle.RST_SYSTEM_FONT, "(System)"},
        {SABundle.RST_EDITOR_FONT, "(Editor)"},
        {SABundle.RST_CUSTOM_FONT, "Custom..."},
        {SABundle.HOW_DO_YOU_WANT_RESULTS_DISPLAYED, "How do you want results displayed?"},
        {SABundle.GRIDS, "&Scrollable table"},
        {SABundle.GRIDS_EXPLANATION, "A scrollable table displays a single result set. Table data can be edited."},
        {SABundle.TEXT, "Te&xt"},
        {SABundle.TEXT_EXPLANATION, "Results are displayed as text using a monospaced font. "
                + "Results are not editable."},
        {SABundle.WHEN_EXECUTING_BATCHES, "When executing batches:"},
        {SABundle.SHOW_RESULTS_FROM_LAST_STATEMENT, "Show results from the &last statement"},
        {SABundle.SHOW_RESULTS_FROM_EACH_STATEMENT, "Show results from &each statement"},
        {SABundle.FOR_STATEMENTS_THAT_RETURN_MULTIPLE_RESULT_SETS,
            "For statements that return multiple result sets:"},
        {SABundle.SHOW_FIRST_RESULT_SET, "Sh&ow only the first result set"},
        {SABundle.SHOW_ALL_RESULT_SETS, "Show &all result sets"},

            //  ==================== Options: File Transfers ====================
        {SABundle.ISQL_VALIDATE_FILE_READ,
            "A procedure or trigger is requesting to read the file '{0}'."},
        {SABundle.ISQL_VALIDATE_FILE_WRITE,
            "A procedure or trigger is requesting to write the file '{0}'."},
        {SABundle.ISQL_VALIDATE_FILE_ALLOW, "&Allow this transfer"},
        {SABundle.ISQL_VALIDATE_FILE_DISALLOW, "&Deny this transfer"},
        {SABundle.ISQL_VALIDATE_FILE_ALLOW_ALL,
            "A&llow this and all subsequent transfers for this connection"},
        {SABundle.ISQL_VALIDATE_FILE_DISALLOW_ALL,
            "D&eny this and all subsequent transfers for this connection"},

            //  ==================== Printing ====================
        {SABundle.PRINTING_CAPTION, "Print"},
        {SABundle.PRINTING_COMPLETED, "Printing completed."},
        {SABundle.PRINTING_CANCELLED, "Printing cancelled."},

            //  ==================== Showplan ====================
        {SABundle.NO_PLAN, "There is no plan for the SQL statement.\n{0}"},
        {SABundle.WORKING, "Working..."},
        {SABundle.PLAN_RETRIEVAL_ERROR,
            "There was an error retrieving the plan, check your query and try again."},
        {SABundle.CONNECTION_BUSY,
            "The plan cannot be retrieved because the database connection is being used by "
            + "another window."},
        {SABundle.GET_PLAN, "&Get Plan"},

            //  ==================== Misc. ====================

        {SABundle.ERR_COULD_NOT_LOAD_DATABASE_DRIVER,
            "You cannot connect to the database because the welreDex "
            + "JDBC-ODBC driver could not be loaded."},
        {SABundle.ERR_COULD_NOT_CONNECT, "Unable to open database connection.\n{0}"},
        {SABundle.ERR_COULD_NOT_DISCONNECT, "Unable to close database connection.\n{0}"},
        {SABundle.ERR_NO_SQLSTATE, "(None)"},
        {SABundle.ERR_SQLCODE_AND_ODBC_3_STATE, "SQLCODE={0}, ODBC 3 State=\"{1}\""},
        {SABundle.ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING,
            "Could not commit changes before disconnecting."},
        {SABundle.ERR_COULD_NOT_SAVE_PLAN, "Could not save plan.\n{0}"},
        {SABundle.ERR_ONLINE_HELP_IS_NOT_INSTALLED, "Online help is not installed."},
        {SABundle.ERR_CONNECTION_IS_CLOSED, "The database connection has been closed."},
        {SABundle.WARN_READONLY_DATABASE,
            "You have connected to read-only database.\n"
            + "Some Interactive SQL functionality will be disabled."},
    };

    /**
     * ListResourceBundle calls this method when a key is first looked up. It then copies the pairs
     * into its own map, so later lookups do not read the array again. Each row must hold exactly
     * the key followed by its text. If a key appears twice, the row read later replaces the
     * earlier one in that map. Adding a new message needs a constant in SABundleBase and a row
     * here.
     */
    public Object[][] getContents()
    {
        // The same static array is handed out on every call rather than a new one. Any change made
        // to it through this reference is seen by every later caller of getContents.
        return SABundle._contents;
    }

}

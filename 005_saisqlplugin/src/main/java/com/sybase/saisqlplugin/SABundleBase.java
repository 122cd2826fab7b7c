/*
 * Gives the package one way to load its localized text and format parameterised messages. The key
 * constants declared here are shared, through inheritance, by SABundle and SABundle_de, so each
 * table is indexed by identical strings. getBundle resolves the bundle for the default locale,
 * with SABundle as the base name. getFormattedString then reads a template by key and fills its
 * placeholders with the caller's arguments.
 */
package com.sybase.saisqlplugin;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Abstract and package-private, so code outside the package cannot subclass it. Each concrete
 * bundle in the package supplies only getContents.
 */
abstract class SABundleBase extends ListResourceBundle
{

    /**
     * Every key constant's value is the same string as its name, with one exception. Tables refer
     * to the constants, never to literals, so a renamed value stays consistent across languages.
     */
    static final String SA_PLUGIN_NAME = "SA_PLUGIN_NAME";
    static final String UL_PLUGIN_NAME = "UL_PLUGIN_NAME";
    static final String IQ_PLUGIN_NAME = "IQ_PLUGIN_NAME";

    //  ==================== Interactive SQL ====================
    static final String ISQL_CAPTION = "ISQL_CAPTION";

    //  ==================== Plan viewer ====================
    static final String PLAN_VIEWER_OPTIONS_TITLE = "PLAN_VIEWER_OPTIONS_TITLE";
    static final String PLAN_VIEWER_STATISTICS_LEVEL = "PLAN_VIEWER_STATISTICS_LEVEL";
    static final String PLAN_VIEWER_CURSOR_TYPE = "PLAN_VIEWER_CURSOR_TYPE";
    static final String PLAN_VIEWER_UPDATE_STATUS = "PLAN_VIEWER_UPDATE_STATUS";
    static final String PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY =
        "PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY";
    static final String PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS =
        "PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS";
    static final String PLAN_VIEWER_DETAILED_STATISTICS = "PLAN_VIEWER_DETAILED_STATISTICS";
    static final String PLAN_VIEWER_ASENSITIVE = "PLAN_VIEWER_ASENSITIVE";
    static final String PLAN_VIEWER_INSENSITIVE = "PLAN_VIEWER_INSENSITIVE";
    static final String PLAN_VIEWER_KEYSET_DRIVEN = "PLAN_VIEWER_KEYSET_DRIVEN";
    static final String PLAN_VIEWER_SENSITIVE = "PLAN_VIEWER_SENSITIVE";
    static final String PLAN_VIEWER_READ_WRITE = "PLAN_VIEWER_READ_WRITE";
    static final String PLAN_VIEWER_READ_ONLY = "PLAN_VIEWER_READ_ONLY";
    static final String PLAN_VIEWER_OK = "PLAN_VIEWER_OK";
    static final String PLAN_VIEWER_CANCEL = "PLAN_VIEWER_CANCEL";

    //  ==================== Options: commands ====================
    static final String COMMANDS_OPTIONS_PAGE_TITLE = "COMMANDS_OPTIONS_PAGE_TITLE";
    static final String AUTO_COMMIT = "AUTO_COMMIT";
    static final String COMMIT_ON_EXIT = "COMMIT_ON_EXIT";

    //  ==================== Options: results ====================
    static final String RESULTS_OPTIONS_PAGE_TITLE = "RESULTS_OPTIONS_PAGE_TITLE";
    static final String DISPLAY_GROUP_BOX_TITLE = "DISPLAY_GROUP_BOX_TITLE";
    static final String STYLE_GROUP_BOX_TITLE = "STYLE_GROUP_BOX_TITLE";
    static final String PROCESSING_GROUP_BOX_TITLE = "PROCESSING_GROUP_BOX_TITLE";
    static final String FONT_GROUP_BOX_TITLE = "FONT_GROUP_BOX_TITLE";
    static final String DISPLAY_NULL_VALUES_AS = "DISPLAY_NULL_VALUES_AS";
    static final String TRUNCATION_LENGTH = "TRUNCATION_LENGTH";
    static final String MAX_DISPLAY_ROWS  = "MAX_DISPLAY_ROWS";
    static final String AUTO_REFETCH = "AUTO_REFETCH";
    static final String DISABLE_EDITING = "DISABLE_EDITING";
    static final String AUTO_RELEASE_LOCKS = "AUTO_RELEASE_LOCKS";
    static final String SHOW_ROW_NUMBER = "SHOW_ROW_NUMBER";
    static final String DISPLAY_ALL_ROWS = "DISPLAY_ALL_ROWS";
    /**
     * Unlike its neighbours, this key's string is "FONT" rather than "RST_FONT". Lookups work
     * because both tables use the constant itself.
     */
    static final String RST_FONT = "FONT";
    static final String RST_SYSTEM_FONT = "RST_SYSTEM_FONT";
    static final String RST_EDITOR_FONT = "RST_EDITOR_FONT";
    static final String RST_CUSTOM_FONT = "RST_CUSTOM_FONT";
    static final String HOW_DO_YOU_WANT_RESULTS_DISPLAYED = "HOW_DO_YOU_WANT_RESULTS_DISPLAYED";
    static final String GRIDS = "GRIDS";
    static final String GRIDS_EXPLANATION = "GRIDS_EXPLANATION";
    static final String TEXT = "TEXT";
    static final String TEXT_EXPLANATION = "TEXT_EXPLANATION";
    static final String WHEN_EXECUTING_BATCHES = "WHEN_EXECUTING_BATCHES";
    static final String SHOW_RESULTS_FROM_LAST_STATEMENT = "SHOW_RESULTS_FROM_LAST_STATEMENT";
    static final String SHOW_RESULTS_FROM_EACH_STATEMENT = "SHOW_RESULTS_FROM_EACH_STATEMENT";
    static final String FOR_STATEMENTS_THAT_RETURN_MULTIPLE_RESULT_SETS =
        "FOR_STATEMENTS_THAT_RETURN_MULTIPLE_RESULT_SETS";
    static final String SHOW_FIRST_RESULT_SET = "SHOW_FIRST_RESULT_SET";
    static final String SHOW_ALL_RESULT_SETS = "SHOW_ALL_RESULT_SETS";

    //  ==================== Printing ====================
    static final String PRINTING_COMPLETED = "PRINTING_COMPLETED";
    static final String PRINTING_CANCELLED = "PRINTING_CANCELLED";
    static final String PRINTING_CAPTION = "PRINTING_CAPTION";

    //  ==================== Showplan ====================
    static final String NO_PLAN = "NO_PLAN";
    static final String WORKING = "WORKING";
    static final String PLAN_RETRIEVAL_ERROR = "PLAN_RETRIEVAL_ERROR";
    static final String CONNECTION_BUSY = "CONNECTION_BUSY";
    static final String GET_PLAN = "GET_PLAN";

    //  ==================== Misc. ====================
    static final String ISQL_VALIDATE_FILE_READ = "ISQL_VALIDATE_FILE_READ";
    static final String ISQL_VALIDATE_FILE_WRITE = "ISQL_VALIDATE_FILE_WRITE";
    static final String ISQL_VALIDATE_FILE_ALLOW = "ISQL_VALIDATE_FILE_ALLOW";
    static final String ISQL_VALIDATE_FILE_DISALLOW = "ISQL_VALIDATE_FILE_DISALLOW";
    static final String ISQL_VALIDATE_FILE_ALLOW_ALL = "ISQL_VALIDATE_FILE_ALLOW_ALL";
    static final String ISQL_VALIDATE_FILE_DISALLOW_ALL = "ISQL_VALIDATE_FILE_DISALLOW_ALL";

    static final String ERR_COULD_NOT_LOAD_DATABASE_DRIVER = "ERR_COULD_NOT_LOAD_DATABASE_DRIVER";
    static final String ERR_COULD_NOT_CONNECT = "ERR_COULD_NOT_CONNECT";
    static final String ERR_COULD_NOT_DISCONNECT = "ERR_COULD_NOT_DISCONNECT";
    static final String ERR_NO_SQLSTATE = "ERR_NO_SQLSTATE";
    static final String ERR_SQLCODE_AND_ODBC_3_STATE = "ERR_SQLCODE_AND_ODBC_3_STATE";
    static final String ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING =
        "ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING";
    static final String ERR_COULD_NOT_SAVE_PLAN = "ERR_COULD_NOT_SAVE_PLAN";
    static final String ERR_ONLINE_HELP_IS_NOT_INSTALLED = "ERR_ONLINE_HELP_IS_NOT_INSTALLED";
    static final String ERR_CONNECTION_IS_CLOSED = "ERR_CONNECTION_IS_CLOSED";
    static final String WARN_READONLY_DATABASE = "WARN_READONLY_DATABASE";

    /**
     * Static, so callers can get the bundle without an instance. ResourceBundle.getBundle caches
     * the bundles it loads, so repeated calls for the same locale are cheap.
     */
    static SABundleBase getBundle()
    {
        ResourceBundle    bundle;
        // Takes the name from the class literal, so renaming or moving SABundle updates the base
        // name automatically.
        final String      className = SABundle.class.getName();

        //  Pass any MissingResourceException on to the caller
        //  when getting the bundle.
        try
        {
            // Uses the default locale. For a German default, ResourceBundle picks SABundle_de with
            // SABundle as its parent. For a locale with no class of its own, it returns SABundle.
            bundle = ResourceBundle.getBundle(className);
            // The cast succeeds for both bundles shown because each extends SABundleBase.
            return (SABundleBase)bundle;
        }

        catch(MissingResourceException e)
        {
            // Rethrows the same exception object, so the caller sees exactly what
            // ResourceBundle.getBundle threw.
            throw e;
        }

    } //  End of getBundle() routine

    /**
     * With no arguments, args is an empty array, not null. getString throws
     * MissingResourceException for an unknown key before any formatting happens.
     */
    String getFormattedString(String key, Object... args)
    {
        String  message = this.getString(key);
        // Returns whatever SybMessageFormat.format produces for the template and arguments. For
        // example, ERR_COULD_NOT_CONNECT gives the template ending in "\n{0}", which is paired
        // here with the caller's first argument.
        return SybMessageFormat.format(message, args);
    }

}  //  End of SABundleBase class

/*
 * Holds the message keys shared by every text completer bundle and the lookup helpers that all of
 * them inherit. A caller first gets a bundle through the static getBundle, which chooses the
 * subclass for the default locale, and then reads messages through get or getFormatted on that
 * instance. get never throws for a missing key and returns the key instead, and getFormatted
 * builds on get, so a missing entry still yields some text. Each key constant's value equals its
 * own name, so that fallback shows which entry is absent.
 */
package com.welredex.textCompleter;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base class of the text completer resource bundles. It holds the
 * message keys and helpers to look up and format the messages.
 */
abstract class TextCompleterResourcesBase extends ListResourceBundle
{
    static final String EMPTY_LIST_ITEM = "EMPTY_LIST_ITEM";

    static final String OBJECT_WITH_DOTTED_QUALIFIER = "OBJECT_WITH_DOTTED_QUALIFIER";
    static final String OBJECT_WITH_QUALIFIER = "OBJECT_WITH_QUALIFIER";

    static final String CUSTOMIZER_TITLE = "CUSTOMIZER_TITLE";
    static final String TABLES_AND_VIEWS = "TABLES_AND_VIEWS";
    static final String COLUMNS = "COLUMNS";
    static final String STORED_PROCEDURES = "STORED_PROCEDURES";
    static final String FUNCTIONS = "FUNCTIONS";
    static final String SHOW_SYSTEM_OBJECTS = "SHOW_SYSTEM_OBJECTS";
    static final String SHOW_OWNER_NAMES = "SHOW_OWNER_NAMES";
    static final String SHOW_TOOLTIPS = "SHOW_TOOLTIPS";
    static final String QUOTE_IDENTIFIERS = "QUOTE_IDENTIFIERS";
    static final String AUTOMATICALLY_COMPLETE_TEXT = "AUTOMATICALLY_COMPLETE_TEXT";
    static final String INTRODUCTION = "INTRODUCTION";

    static final String WHAT_OBJECTS_DO_YOU_WANT = "WHAT_OBJECTS_DO_YOU_WANT";

    static final String ABOUT_AUTOMATICALLY_COMPLETE_TEXT = "ABOUT_AUTOMATICALLY_COMPLETE_TEXT";

    static final String TABLE_OWNED_BY = "TABLE_OWNED_BY";

    static final String GLOBAL_TEMPORARY_TABLE_OWNED_BY = "GLOBAL_TEMPORARY_TABLE_OWNED_BY";

    static final String PROCEDURE_OWNED_BY = "PROCEDURE_OWNED_BY";
    static final String VIEW_OWNED_BY = "VIEW_OWNED_BY";

    static final String COLUMN_IN_TABLE = "COLUMN_IN_TABLE";

    static final String GLOBAL_TEMPORARY_TABLE = "GLOBAL_TEMPORARY_TABLE";

    static final String TABLE = "TABLE";

    static final String VIEW = "VIEW";

    static final String COLUMN_IN_TABLE_WITH_OWNER = "COLUMN_IN_TABLE_WITH_OWNER";

    static final String SYSTEM_TABLE = "SYSTEM_TABLE";
    static final String SYSTEM_TABLE_OWNED_BY = "SYSTEM_TABLE_OWNED_BY";
    static final String MATERIALIZED_VIEW = "MATERIALIZED_VIEW";
    static final String MATERIALIZED_VIEW_OWNED_BY = "MATERIALIZED_VIEW_OWNED_BY";
    static final String SYSTEM_VIEW = "SYSTEM_VIEW";
    static final String SYSTEM_VIEW_OWNED_BY = "SYSTEM_VIEW_OWNED_BY";

    static final String OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME = "OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME";


    /**
     * get the bundle for the default locale, or null if there is none
     */
    static TextCompleterResourcesBase getBundle()
    {
        TextCompleterResourcesBase bundle;

        try
        {
            // Every class found for this base name, whether TextCompleterResources or a suffixed
            // one such as TextCompleterResources_de, extends this class, so the cast holds for
            // each bundle in this package.
            bundle = (TextCompleterResourcesBase)ResourceBundle.getBundle("com.welredex.textCompleter.TextCompleterResources");
        }
        catch (MissingResourceException e)
        {
            // Callers receive null here and must check for it before calling get or getFormatted.
            bundle = null;
        }

        return bundle;
    }


    /**
     * get the string for the key, or the key itself
     */
    String get(String key)
    {
        String value;

        try
        {
            // getString searches this bundle and then its parent chain, so a key absent from a
            // locale bundle still resolves from TextCompleterResources.
            value = super.getString(key);
        }
        catch (MissingResourceException e)
        {
            // With no entry anywhere, get(TABLE_OWNED_BY) returns "TABLE_OWNED_BY", because each
            // key constant's value is its own name.
            value = key;
        }

        return value;
    }


    /**
     * get the formatted string for the key, or the formatted key itself
     */
    String getFormatted(String key, Object... args)
    {
        // For example, on the English bundle getFormatted(TABLE_OWNED_BY, "dba") passes the
        // pattern "Table owned by {0}" and the array ["dba"] to SybMessageFormat.format. When the
        // key is missing, the key text itself becomes the pattern.
        return SybMessageFormat.format(get(key), args);
    }


}

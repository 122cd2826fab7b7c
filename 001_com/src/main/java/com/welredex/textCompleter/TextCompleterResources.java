/*
 * Supplies the default-language text for the text completer. ResourceBundle.getBundle returns this
 * bundle for the base name when no closer locale match exists, and the locale-specific bundles
 * fall back to it through the parent chain. The _contents table pairs each key constant inherited
 * from TextCompleterResourcesBase with its message, and ListResourceBundle reads that table
 * through getContents. Entries holding {0}, {1} or {2} are patterns meant for getFormatted and its
 * arguments; the rest are read as they are through get.
 */
package com.welredex.textCompleter;

/**
 * Public so that ResourceBundle.getBundle can find and instantiate the class by its name.
 */
public class TextCompleterResources extends TextCompleterResourcesBase
{
    /*
     * NOTE:
     *
     * All keys in this bundle must exist in the other bundles for this
     * package.
     *
     */
    static final Object[][] _contents =
    new Object[][] {
        {CUSTOMIZER_TITLE, "Text Completion"},

        {INTRODUCTION	, "Pressing {0} in the editor opens a text completion window. The window contains the names of database objects. The options on this page let you control the way this feature works. "},

        {WHAT_OBJECTS_DO_YOU_WANT, "What objects do you want in the list?"},

        {TABLES_AND_VIEWS, "&Tables and views"},
        {COLUMNS, "&Columns"},
        {STORED_PROCEDURES, "Stored &procedures"},
        {FUNCTIONS, "SQL &functions (e.g. ABS, COUNT, SUBSTRING)"},
        {SHOW_SYSTEM_OBJECTS, "Show &system objects"},

        {SHOW_TOOLTIPS, "Show too&l tips"},

        {SHOW_OWNER_NAMES, "Show &owner names"},
        {QUOTE_IDENTIFIERS, "&Quote identifiers"},
        {AUTOMATICALLY_COMPLETE_TEXT, "&Automatically complete text"},

        {ABOUT_AUTOMATICALLY_COMPLETE_TEXT, "Checking this box will automatically complete the identifier name you have started to type as long as there is only one that matches. Otherwise, the text completion window opens as usual."},
        {EMPTY_LIST_ITEM, "(No matches. Press TAB for full list.)"},

        {OBJECT_WITH_DOTTED_QUALIFIER, "{0} ({1}.{2})"},
        {OBJECT_WITH_QUALIFIER, "{0} ({1})"},

        {OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME, "{0} ({1} - {2})"},

        {TABLE_OWNED_BY, "Table owned by {0}"},

        {TABLE, "Table"},
        {GLOBAL_TEMPORARY_TABLE, "Global temporary table"},
        {GLOBAL_TEMPORARY_TABLE_OWNED_BY, "Global temporary table owned by {0}"},
        {SYSTEM_TABLE, "System table"},
        {SYSTEM_TABLE_OWNED_BY, "System table owned by {0}"},
        {VIEW_OWNED_BY, "View owned by {0}"},
        {VIEW, "View"},

        {MATERIALIZED_VIEW, "Materialized view"},
        {MATERIALIZED_VIEW_OWNED_BY, "Materialized view owned by {0}"},

        {COLUMN_IN_TABLE, "Column in {0}"},

        {COLUMN_IN_TABLE_WITH_OWNER, "Column in {0}.{1}"},

        {PROCEDURE_OWNED_BY, "Procedure owned by {0}"},
        {SYSTEM_VIEW, "System view"},
        {SYSTEM_VIEW_OWNED_BY, "System view owned by {0}"},
    };


    /**
     * Returns the same static array on every call, with no copy. ListResourceBundle builds its key
     * lookup from this array the first time a key is read.
     */
    @Override
    public Object[][] getContents()
    {
        return _contents;
    }
}

package com.welredex.textCompleter;

/**
 * Unlike the other bundles, the checkbox labels here carry their ampersand marker as a
 * parenthesized suffix such as (&T) or (&C) after the text, and not inside a word. The qualifier
 * patterns OBJECT_WITH_DOTTED_QUALIFIER, OBJECT_WITH_QUALIFIER and
 * OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME stay the same as the English ones.
 */
public class TextCompleterResources_ja extends TextCompleterResourcesBase
{
    /*
     * NOTE:
     *
     * The values in this file are based on those in
     * TextCompleterResources.java
     *
     */
    static final Object[][] _contents =
    new Object[][] {
      {CUSTOMIZER_TITLE, "\u30c6\u30ad\u30b9\u30c8\u88dc\u5b8c"},

      {INTRODUCTION	, "\u30a8\u30c7\u30a3\u30bf\u3067 {0} \u3092\u62bc\u3059\u3068\u3001\u30c6\u30ad\u30b9\u30c8\u88dc\u5b8c\u30a6\u30a3\u30f3\u30c9\u30a6\u304c\u958b\u304d\u307e\u3059\u3002\u3053\u306e\u30a6\u30a3\u30f3\u30c9\u30a6\u306b\u306f\u3001\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u540d\u524d\u304c\u542b\u307e\u308c\u307e\u3059\u3002\u3053\u306e\u30da\u30fc\u30b8\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u4f7f\u7528\u3059\u308b\u3068\u3001\u3053\u306e\u6a5f\u80fd\u306e\u52d5\u4f5c\u65b9\u6cd5\u3092\u5236\u5fa1\u3067\u304d\u307e\u3059\u3002 "},

      {WHAT_OBJECTS_DO_YOU_WANT, "\u30ea\u30b9\u30c8\u306b\u542b\u3081\u308b\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

      {TABLES_AND_VIEWS, "\u30c6\u30fc\u30d6\u30eb\u3068\u30d3\u30e5\u30fc(&T)"},
      {COLUMNS, "\u30ab\u30e9\u30e0(&C)"},
      {STORED_PROCEDURES, "\u30b9\u30c8\u30a2\u30c9\u30fb\u30d7\u30ed\u30b7\u30fc\u30b8\u30e3(&P)"},
      {FUNCTIONS, "SQL \u95a2\u6570 (ABS\u3001COUNT\u3001SUBSTRING \u306a\u3069)(&F)"},
      {SHOW_SYSTEM_OBJECTS, "\u30b7\u30b9\u30c6\u30e0\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u8868\u793a(&S)"},

      {SHOW_TOOLTIPS, "\u30c4\u30fc\u30eb\u30fb\u30c1\u30c3\u30d7\u3092\u8868\u793a(&L)"},

      {SHOW_OWNER_NAMES, "\u6240\u6709\u8005\u540d\u3092\u8868\u793a(&O)"},
      {QUOTE_IDENTIFIERS, "\u5f15\u7528\u7b26\u4ed8\u304d\u306e\u8b58\u5225\u5b50(&Q)"},
      {AUTOMATICALLY_COMPLETE_TEXT, "\u30c6\u30ad\u30b9\u30c8\u3092\u81ea\u52d5\u88dc\u5b8c\u3059\u308b(&A)"},

      {ABOUT_AUTOMATICALLY_COMPLETE_TEXT, "\u3053\u306e\u30dc\u30c3\u30af\u30b9\u3092\u30aa\u30f3\u306b\u3059\u308b\u3068\u3001\u5165\u529b\u3057\u59cb\u3081\u305f\u8b58\u5225\u5b50\u306e\u540d\u524d\u306b\u4e00\u81f4\u3059\u308b\u8b58\u5225\u5b50\u304c 1 \u3064\u3057\u304b\u306a\u3044\u5834\u5408\u306f\u3001\u81ea\u52d5\u7684\u306b\u88dc\u5b8c\u3055\u308c\u307e\u3059\u3002\u305d\u306e\u4ed6\u306e\u5834\u5408\u306f\u3001\u901a\u5e38\u3069\u304a\u308a\u30c6\u30ad\u30b9\u30c8\u88dc\u5b8c\u30a6\u30a3\u30f3\u30c9\u30a6\u304c\u958b\u304d\u307e\u3059\u3002"},
      {EMPTY_LIST_ITEM, "(\u4e00\u81f4\u3059\u308b\u3082\u306e\u304c\u3042\u308a\u307e\u305b\u3093\u3002[Tab] \u3092\u62bc\u3059\u3068\u3001\u30ea\u30b9\u30c8\u5168\u4f53\u3092\u8868\u793a\u3057\u307e\u3059\u3002)"},

      {OBJECT_WITH_DOTTED_QUALIFIER, "{0} ({1}.{2})"},
      {OBJECT_WITH_QUALIFIER, "{0} ({1})"},

      {OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME, "{0} ({1} - {2})"},

      {TABLE_OWNED_BY, "{0} \u304c\u6240\u6709\u3059\u308b\u30c6\u30fc\u30d6\u30eb"},

      {TABLE, "\u30c6\u30fc\u30d6\u30eb"},
      {GLOBAL_TEMPORARY_TABLE, "\u30b0\u30ed\u30fc\u30d0\u30eb\u30fb\u30c6\u30f3\u30dd\u30e9\u30ea\u30fb\u30c6\u30fc\u30d6\u30eb"},
      {GLOBAL_TEMPORARY_TABLE_OWNED_BY, "{0} \u304c\u6240\u6709\u3059\u308b\u30b0\u30ed\u30fc\u30d0\u30eb\u30fb\u30c6\u30f3\u30dd\u30e9\u30ea\u30fb\u30c6\u30fc\u30d6\u30eb"},
      {SYSTEM_TABLE, "\u30b7\u30b9\u30c6\u30e0\u30fb\u30c6\u30fc\u30d6\u30eb"},
      {SYSTEM_TABLE_OWNED_BY, "{0} \u304c\u6240\u6709\u3059\u308b\u30b7\u30b9\u30c6\u30e0\u30fb\u30c6\u30fc\u30d6\u30eb"},
      {VIEW_OWNED_BY, "{0} \u304c\u6240\u6709\u3059\u308b\u30d3\u30e5\u30fc"},
      {VIEW, "\u30d3\u30e5\u30fc"},

      {MATERIALIZED_VIEW, "\u30de\u30c6\u30ea\u30a2\u30e9\u30a4\u30ba\u30c9\u30fb\u30d3\u30e5\u30fc"},
      {MATERIALIZED_VIEW_OWNED_BY, "{0} \u304c\u6240\u6709\u3059\u308b\u30de\u30c6\u30ea\u30a2\u30e9\u30a4\u30ba\u30c9\u30fb\u30d3\u30e5\u30fc"},

      {COLUMN_IN_TABLE, "{0} \u306e\u30ab\u30e9\u30e0"},

      {COLUMN_IN_TABLE_WITH_OWNER, "{0}.{1} \u306e\u30ab\u30e9\u30e0"},

      {PROCEDURE_OWNED_BY, "{0} \u304c\u6240\u6709\u3059\u308b\u30d7\u30ed\u30b7\u30fc\u30b8\u30e3"},
      {SYSTEM_VIEW, "\u30b7\u30b9\u30c6\u30e0\u30fb\u30d3\u30e5\u30fc"},
      {SYSTEM_VIEW_OWNED_BY, "{0} \u304c\u6240\u6709\u3059\u308b\u30b7\u30b9\u30c6\u30e0\u30fb\u30d3\u30e5\u30fc"},
    };


    /**
     * Returns the shared static array itself on every call. ListResourceBundle reads it once, on
     * the first key lookup, to build its table.
     */
    @Override
    public Object[][] getContents()
    {
        return _contents;
    }
}

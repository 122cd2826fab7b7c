package com.welredex.textCompleter;

/**
 * Each label keeps one ampersand before a letter, as the other bundles do, but the marked letters
 * are not always the ones chosen in English.
 */
public class TextCompleterResources_de extends TextCompleterResourcesBase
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
        {CUSTOMIZER_TITLE, "Textvervollst\u00e4ndigung"},

        {INTRODUCTION	, "Das Dr\u00fccken von {0} im Editor \u00f6ffnet das Textvervollst\u00e4ndigungsfenster. Es enth\u00e4lt die Namen von Datenbankobjekten. Mit den Optionen auf dieser Seite k\u00f6nnen Sie die Arbeitsweise dieser Funktion steuern. "},

        {WHAT_OBJECTS_DO_YOU_WANT, "Welche Objekte sollen in die Liste aufgenommen werden?"},

        {TABLES_AND_VIEWS, "&Tabellen und Ansichten"},
        {COLUMNS, "S&palten"},
        {STORED_PROCEDURES, "&Gespeicherte Prozeduren"},
        {FUNCTIONS, "SQL-&Funktionen (z.B. ABS, COUNT, SUBSTRING)"},
        {SHOW_SYSTEM_OBJECTS, "&Systemobjekte zeigen"},

        {SHOW_TOOLTIPS, "T&ool-Tipps anzeigen"},

        {SHOW_OWNER_NAMES, "&Eigent\u00fcmernamen anzeigen"},
        {QUOTE_IDENTIFIERS, "&Bezeichner in Anf\u00fchrungszeichen"},
        {AUTOMATICALLY_COMPLETE_TEXT, "Te&xt automatisch vervollst\u00e4ndigen"},

        {ABOUT_AUTOMATICALLY_COMPLETE_TEXT, "Wenn Sie dieses Kontrollk\u00e4stchen aktivieren, wird der Bezeichnername, den Sie einzutippen begonnen haben, automatisch vervollst\u00e4ndigt, sofern es nur eine \u00dcbereinstimmung gibt. Sonst wird das Textvervollst\u00e4ndigungsfenster wie gewohnt ge\u00f6ffnet."},
        {EMPTY_LIST_ITEM, "(Keine \u00dcbereinstimmung. Dr\u00fccken Sie auf TAB, um die ganze Liste anzuzeigen.)"},

        {OBJECT_WITH_DOTTED_QUALIFIER, "{0} ({1}.{2})"},
        {OBJECT_WITH_QUALIFIER, "{0} ({1})"},

        {OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME, "{0} ({1} - {2})"},

        {TABLE_OWNED_BY, "Tabelleneigent\u00fcmer {0}"},

        {TABLE, "Tabelle"},
        {GLOBAL_TEMPORARY_TABLE, "Globale tempor\u00e4re Tabelle"},
        {GLOBAL_TEMPORARY_TABLE_OWNED_BY, "Eigent\u00fcmer der globalen tempor\u00e4ren Tabelle ist {0}"},
        {SYSTEM_TABLE, "Systemtabelle"},
        {SYSTEM_TABLE_OWNED_BY, "Eigent\u00fcmer der Systemtabelle ist {0}"},
        {VIEW_OWNED_BY, "Ansichtseigent\u00fcmer {0}"},
        {VIEW, "Ansicht"},

        {MATERIALIZED_VIEW, "Materialisierte Ansicht"},
        {MATERIALIZED_VIEW_OWNED_BY, "Eigent\u00fcmer der materialisierten Ansicht ist {0}"},

        {COLUMN_IN_TABLE, "Spalte in {0}"},

        {COLUMN_IN_TABLE_WITH_OWNER, "Spalte in {0}.{1}"},

        {PROCEDURE_OWNED_BY, "Eigent\u00fcmer der Prozedur ist {0}"},
        {SYSTEM_VIEW, "Systemansicht"},
        {SYSTEM_VIEW_OWNED_BY, "Eigent\u00fcmer der Systemansicht ist {0}"},
    };


    /**
     * Returns the shared static array on every call. ListResourceBundle reads it on the first
     * lookup to build its table of keys.
     */
    @Override
    public Object[][] getContents()
    {
        return _contents;
    }
}

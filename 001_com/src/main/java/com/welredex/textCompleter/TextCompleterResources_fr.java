/*
 * Provides the French text for the text completer under the keys defined in
 * TextCompleterResourcesBase. ResourceBundle.getBundle selects this bundle through its _fr suffix
 * when the default locale's language is French. A lookup that misses here continues to the base
 * TextCompleterResources bundle, so an omitted key would show English text instead of the key
 * name. The patterns for qualified object names are copied unchanged, and each owner and column
 * message keeps its {0} or {0}.{1} placeholders where French word order puts them.
 */
package com.welredex.textCompleter;

/**
 * Public so that ResourceBundle.getBundle can instantiate the class reflectively by its suffixed
 * name.
 */
public class TextCompleterResources_fr extends TextCompleterResourcesBase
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
        {CUSTOMIZER_TITLE, "Saisie automatique du texte"},

        {INTRODUCTION	, "Si vous appuyez sur {0} dans l'diteur, une fentre de saisie automatique de texte s'ouvre. Elle contient les noms des objets de la base de donnes. Les options de cette page vous permettent de grer l'utilisation de cette fonctionnalit. "},

        {WHAT_OBJECTS_DO_YOU_WANT, "Quels objets voulez-vous voir figurer dans la liste ?"},

        {TABLES_AND_VIEWS, "&Tables et vues"},
        {COLUMNS, "&Colonnes"},
        {STORED_PROCEDURES, "&Procdures stockes"},
        {FUNCTIONS, "&Fonctions SQL (ABS, COUNT ou SUBSTRING, par exemple)"},
        {SHOW_SYSTEM_OBJECTS, "Afficher les ob&jets systme"},

        {SHOW_TOOLTIPS, "Afficher les info-bu&lles"},

        {SHOW_OWNER_NAMES, "Afficher les n&oms des propritaires"},
        {QUOTE_IDENTIFIERS, "Placer les identificateurs entre &guillemets"},
        {AUTOMATICALLY_COMPLETE_TEXT, "Complter &automatiquement le texte"},

        {ABOUT_AUTOMATICALLY_COMPLETE_TEXT, "Si vous cochez cette case, le nom de l'identificateur est complt automatiquement lorsque vous commencez  le saisir, s'il n'existe qu'une occurrence correspondante. Sinon, la fentre de saisie automatique de texte s'ouvre normalement."},
        {EMPTY_LIST_ITEM, "(Aucune correspondance. Utilisez la touche de tabulation pour afficher la liste complte.)"},

        {OBJECT_WITH_DOTTED_QUALIFIER, "{0} ({1}.{2})"},
        {OBJECT_WITH_QUALIFIER, "{0} ({1})"},

        {OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME, "{0} ({1} - {2})"},

        {TABLE_OWNED_BY, "Table appartenant  {0}"},

        {TABLE, "Table"},
        {GLOBAL_TEMPORARY_TABLE, "Table temporaire globale"},
        {GLOBAL_TEMPORARY_TABLE_OWNED_BY, "Table temporaire globale appartenant  {0}"},
        {SYSTEM_TABLE, "Table systme"},
        {SYSTEM_TABLE_OWNED_BY, "Table systme appartenant  {0}"},
        {VIEW_OWNED_BY, "Vue appartenant  {0}"},
        {VIEW, "Vue"},

        {MATERIALIZED_VIEW, "Vue matrialise"},
        {MATERIALIZED_VIEW_OWNED_BY, "Vue matrialise appartenant  {0}"},

        {COLUMN_IN_TABLE, "Colonne dans {0}"},

        {COLUMN_IN_TABLE_WITH_OWNER, "Colonne dans {0}.{1}"},

        {PROCEDURE_OWNED_BY, "Procdure appartenant  {0}"},
        {SYSTEM_VIEW, "Vue systme"},
        {SYSTEM_VIEW_OWNED_BY, "Vue systme appartenant  {0}"},
    };


    /**
     * Returns the same static array on every call. ListResourceBundle turns it into its lookup
     * table when a key is first requested.
     */
    @Override
    public Object[][] getContents()
    {
        return _contents;
    }
}

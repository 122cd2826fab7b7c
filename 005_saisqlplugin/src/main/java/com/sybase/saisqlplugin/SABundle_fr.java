/*
 * Supplies the French wording of the plugin's interface and messages as a fixed table of key/value
 * pairs, handed out through the getContents override. The table is built once, when the class is
 * initialized, and every call returns that same array, so all readers share one copy. Values are
 * the displayed strings: labels, option-page captions, plan-viewer choices, file-transfer prompts
 * and error texts, some with numbered placeholders. Accented letters are written as Java Unicode
 * escapes, which the compiler turns into characters before it parses the source, so the file
 * itself stays ASCII.
 */
package com.sybase.saisqlplugin;

/**
 * Adds nothing to SABundleBase but the getContents override and its table, so any other behaviour
 * a caller relies on comes from the base class. The _fr suffix matches the language suffix that
 * java.util.ResourceBundle appends to a base name when it searches for locale-specific bundle
 * classes, so renaming the class would stop such a search from finding it. The keys match those of
 * SABundle_ja one for one and in the same order, so a key added here needs a counterpart there to
 * be found in both languages.
 */
public class SABundle_fr
    extends SABundleBase
{
    @Override
    public Object[][] getContents()
    {
        // No lazy build or null check is needed here, because _contents is filled in by the static
        // initializer, which the JVM runs when the class is initialized, before an instance can be
        // constructed in ordinary use. The field is declared after this method, but that order in
        // the source has no effect on when it is set.
        return _contents;
    }

    /**
     * Each inner array holds exactly two elements, a String key then its String value, and code
     * that reads the table by position depends on that shape. Being final fixes only the
     * reference; the elements remain writable, and the missing access modifier lets any class in
     * com.sybase.saisqlplugin read the field directly. A value containing {0} or {1} has numbered
     * slots a caller must fill: ERR_SQLCODE_AND_ODBC_3_STATE takes a code in slot 0 and a state in
     * slot 1, which its escaped quote marks wrap in double quotes. A value with a line break puts
     * its slot on the second line.
     */
    static final Object[][] _contents =
        {
                {
                    "SA_PLUGIN_NAME", "SQL Anywhere"
                },
                {
                    "UL_PLUGIN_NAME", "UltraLite"
                },
                {
                    "IQ_PLUGIN_NAME", "Sybase IQ"
                },

                {
                    "ISQL_CAPTION", "Interactive SQL"
                },

                {
                    "PLAN_VIEWER_OPTIONS_TITLE", "Options de la fen\u00eatre d'affichage du plan"
                },
                {
                    "PLAN_VIEWER_STATISTICS_LEVEL", "&Niveau des statistiques :"
                },
                {
                    "PLAN_VIEWER_CURSOR_TYPE", "&Type de curseur :"
                },
                {
                    "PLAN_VIEWER_UPDATE_STATUS", "&Etat de la mise \u00e0 jour :"
                },
                {
                    "PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY", "Estimations de l'optimiseur uniquement"
                },
                {
                    "PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS", "Statistiques d\u00e9taill\u00e9es et statistiques sur le noeud"
                },
                {
                    "PLAN_VIEWER_DETAILED_STATISTICS", "Statistiques d\u00e9taill\u00e9es"
                },
                {
                    "PLAN_VIEWER_ASENSITIVE", "A sensibilit\u00e9 ind\u00e9finie"
                },
                {
                    "PLAN_VIEWER_INSENSITIVE", "Insensible"
                },
                {
                    "PLAN_VIEWER_KEYSET_DRIVEN", "Keyset"
                },
                {
                    "PLAN_VIEWER_SENSITIVE", "Sensible"
                },
                {
                    "PLAN_VIEWER_READ_WRITE", "Lecture-\u00e9criture"
                },
                {
                    "PLAN_VIEWER_READ_ONLY", "Lecture seule"
                },
                {
                    "PLAN_VIEWER_OK", "OK"
                },
                {
                    "PLAN_VIEWER_CANCEL", "Annuler"
                },

                // "Commands" option page
                {
                    "COMMANDS_OPTIONS_PAGE_TITLE", "Commandes"
                },
                {
                    "AUTO_COMMIT", "&Valider apr\u00e8s chaque instruction"
                },
                {
                    "COMMIT_ON_EXIT", "Valider \u00e0 la &fermeture ou \u00e0 la d\u00e9connexion"
                },
                // "Results" option page
                {
                    "RESULTS_OPTIONS_PAGE_TITLE", "R\u00e9sultats"
                },
                // group box names
                {
                    "DISPLAY_GROUP_BOX_TITLE", "Afficher"
                },
                {
                    "STYLE_GROUP_BOX_TITLE", "Style"
                },
                {
                    "PROCESSING_GROUP_BOX_TITLE", "Traitement des r\u00e9sultats"
                },
                {
                    "FONT_GROUP_BOX_TITLE", "Police"
                },
                // components in "Display" GroupBox
                {
                    "DISPLAY_NULL_VALUES_AS", "Afficher les &valeurs NULL comme :"
                },
                {
                    "TRUNCATION_LENGTH", "&Longueur de troncature :"
                },
                {
                    "MAX_DISPLAY_ROWS", "Nombre &maximal de lignes \u00e0 afficher :"
                },
                // components in "Processing" GroupBox
                {
                    "AUTO_REFETCH", "R\u00e9e&xtraire automatiquement les r\u00e9sultats"
                },
                {
                    "DISABLE_EDITING", "&D\u00e9sactiver la modification"
                },
                {
                    "AUTO_RELEASE_LOCKS", "Lib\u00e9rer a&utomatiquement les verrous de base de donn\u00e9es"
                },
                {
                    "SHOW_ROW_NUMBER", "A&fficher les num\u00e9ros de ligne"
                },
                {
                    "DISPLAY_ALL_ROWS", "Toutes les lignes"
                },
                // components in "Font" GroupBox
                {
                    "FONT", "&Police :"
                },
                {
                    "RST_SYSTEM_FONT", "(syst\u00e8me)"
                },
                {
                    "RST_EDITOR_FONT", "(\u00e9diteur)"
                },
                {
                    "RST_CUSTOM_FONT", "Personnalis\u00e9e..."
                },
                // labels for components in "Style" GroupBox
                {
                    "HOW_DO_YOU_WANT_RESULTS_DISPLAYED", "Quel type d'affichage souhaitez-vous pour les r\u00e9sultats ?"
                },
                {
                    "GRIDS", "&Table avec d\u00e9filement"
                },
                {
                    "GRIDS_EXPLANATION", "Une table avec d\u00e9filement n'affiche qu'un seul jeu de r\u00e9sultats. Les donn\u00e9es de la table sont modifiables."
                },
                {
                    "TEXT", "Te&xte"
                },
                {
                    "TEXT_EXPLANATION", "Les r\u00e9sultats sont affich\u00e9s au format texte dans une police \u00e0 espacement fixe. Les r\u00e9sultats ne sont pas modifiables."
                },
                // components in "Results Processing" GroupBox
                {
                    "WHEN_EXECUTING_BATCHES", "Lors de l'ex\u00e9cution de batchs :"
                },
                {
                    "SHOW_RESULTS_FROM_LAST_STATEMENT", "Afficher les r\u00e9sultats de la d&erni\u00e8re instruction"
                },
                {
                    "SHOW_RESULTS_FROM_EACH_STATEMENT", "Afficher les r\u00e9sultats de &chaque instruction"
                },
                {
                    "FOR_STATEMENTS_THAT_RETURN_MULTIPLE_RESULT_SETS", "Si les instructions renvoient plusieurs jeux de r\u00e9sultats :"
                },
                {
                    "SHOW_FIRST_RESULT_SET", "Afficher uniquement le p&remier jeu de r\u00e9sultats"
                },
                {
                    "SHOW_ALL_RESULT_SETS", "Afficher t&ous les jeux de r\u00e9sultats"
                },
                {
                    "ISQL_VALIDATE_FILE_READ", "Une proc\u00e9dure ou un trigger demande \u00e0 lire le fichier '{0}'."
                },
                {
                    "ISQL_VALIDATE_FILE_WRITE", "Une proc\u00e9dure ou un trigger demande \u00e0 \u00e9crire le fichier '{0}'."
                },
                {
                    "ISQL_VALIDATE_FILE_ALLOW", "&Autoriser ce transfert"
                },
                {
                    "ISQL_VALIDATE_FILE_DISALLOW", "&Refuser ce transfert"
                },
                {
                    "ISQL_VALIDATE_FILE_ALLOW_ALL", "Autoriser ce transfert et tous &les suivants pour cette connexion"
                },
                {
                    "ISQL_VALIDATE_FILE_DISALLOW_ALL", "R&efuser ce transfert et tous les suivants pour cette connexion"
                },

                {
                    "PRINTING_CAPTION", "Imprimer"
                },
                {
                    "PRINTING_COMPLETED", "Impression termin\u00e9e."
                },
                {
                    "PRINTING_CANCELLED", "Impression annul\u00e9e."
                },

                {
                    "NO_PLAN", "Il n'existe aucun plan pour l'instruction SQL.\n{0}"
                },
                {
                    "WORKING", "Traitement en cours..."
                },
                {
                    "PLAN_RETRIEVAL_ERROR", "Une erreur s'est produite lors de la recherche du plan, veuillez v\u00e9rifier votre requ\u00eate et essayer \u00e0 nouveau."
                },
                {
                    "CONNECTION_BUSY", "Impossible de r\u00e9cup\u00e9rer le plan car la connexion \u00e0 la base de donn\u00e9es est d\u00e9j\u00e0 utilis\u00e9e par une autre fen\u00eatre."
                },
                {
                    "GET_PLAN", "Obtenir le &plan"
                },

                // Common error messages
                {
                    "ERR_COULD_NOT_LOAD_DATABASE_DRIVER", "Vous ne pouvez pas vous connecter \u00e0 la base de donn\u00e9es car le pilote JDBC-ODBC welreDex n'a pas pu \u00eatre charg\u00e9."
                },

                {
                    "ERR_COULD_NOT_CONNECT", "Impossible d'\u00e9tablir la connexion \u00e0 la base de donn\u00e9es.\n{0}"
                },
                {
                    "ERR_COULD_NOT_DISCONNECT", "Impossible de fermer la connexion \u00e0 la base de donn\u00e9es.\n{0}"
                },
                {
                    "ERR_NO_SQLSTATE", "(aucun)"
                },
                {
                    "ERR_SQLCODE_AND_ODBC_3_STATE", "SQLCODE={0}, Etat ODBC 3=\"{1}\""
                },

                {
                    "ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING", "Impossible de valider les modifications avant la d\u00e9connexion."
                },

                // Common error messages
                {
                    "ERR_COULD_NOT_SAVE_PLAN", "Impossible d'enregistrer le plan.\n{0}"
                },

                {
                    "ERR_ONLINE_HELP_IS_NOT_INSTALLED", "L'aide en ligne n'est pas install\u00e9e."
                },
                {
                    "ERR_CONNECTION_IS_CLOSED", "La connexion \u00e0 la base de donn\u00e9es a \u00e9t\u00e9 ferm\u00e9e."
                },
                {
                    "WARN_READONLY_DATABASE", "Vous \u00eates connect\u00e9 \u00e0 une base de donn\u00e9es en lecture seule.\nCertaines fonctionnalit\u00e9s d'Interactive SQL seront d\u00e9sactiv\u00e9es."
                },
        };
}

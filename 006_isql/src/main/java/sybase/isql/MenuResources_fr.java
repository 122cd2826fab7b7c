/*
 * Supplies the French captions for the same menus as the German table, in the same {key, label}
 * row layout. The keys are identical and in the same order, so a key added to one language table
 * has to be added to the others to be found there. The rows are built once into a static array,
 * and getContents returns that array unchanged on each call.
 */
package sybase.isql;

/**
 * Holds no state beyond the static table; the _fr suffix follows the locale-suffix naming of Java
 * resource bundles, and all lookup behaviour belongs to MenuResourcesBase.
 */
public class MenuResources_fr extends MenuResourcesBase
{
     /**
      * Labels follow the German pattern of one ampersand before a marked letter, e.g. "&Fichier"
      * marks F and "Ges&tion du code source" marks t. Keys ending in "..." keep the ellipsis in
      * the French text, as in "Open..." to "&Ouvrir...". Descriptive entries use a third-person
      * verb with no ampersand, such as "Exécute toutes les instructions SQL", while menu captions
      * use an infinitive or a noun, such as "&Exécuter". Because each key is looked up verbatim,
      * changing only its spelling or case breaks the match for that entry.
      */
     static final Object[][] _contents = {
        {"File"                     , "&Fichier" },
        {"New"                      , "&Nouveau" },
        {"Open..."                  , "&Ouvrir..." },
        {"OpenPlan"                 , "Ou&vrir un plan..." },
        {"Close Window"             , "Fer&mer la fenêtre" },
        {"Save"                     , "&Enregistrer" },
        {"SourceControl"            , "Ges&tion du code source" },
        {"Save As..."               , "Enregistrer &sous..." },
        {"PRINT_QUERY"              , "&Imprimer..." },
        {"Run Script..."            , "E&xécuter un script..." },
        {"Exit"                     , "&Quitter" },
        {"SCCOpen"                  , "&Ouvrir un projet de gestion du code source..." },
        {"SCCGet"                   , "O&btenir..." },
        {"SCCCheckOut"              , "E&xtraire..." },
        {"SCCCheckIn"               , "Arch&iver..." },
        {"SCCUndoCheckout"          , "Ann&uler l'extraction..." },
        {"SCCDiff"                  , "&Comparer les versions..." },
        {"SCCHistory"               , "&Historique..." },
        {"SCCProperties"            , "P&ropriétés..." },
        {"SCCRun"                   , "Exécuter l'utilitaire de &gestion du code source" },
        {"Edit"                     , "&Edition" },
        {"Undo"                     , "A&nnuler" },
        {"Redo"                     , "&Rétablir" },
        {"Cut"                      , "&Couper" },
        {"Copy"                     , "Co&pier" },
        {"Paste"                    , "C&oller" },
        {"Delete"                   , "&Supprimer" },
        {"ADVANCED"                 , "&Avancé" },
        {"Clear SQL"                , "&Effacer SQL" },
        {"Insert File..."           , "&Insérer un fichier..." },
        {"FindReplace"              , "Rec&hercher/Remplacer..." },
        {"FindNext"                 , "Rechercher s&uivant" },
        {"GoToLine"                 , "Attein&dre..." },
        {"SELECT"                   , "Sé&lectionner" },
        {"INDENT_TEXT_LEFT"         , "&Diminuer le retrait" },
        {"INDENT_TEXT_RIGHT"        , "&Augmenter le retrait" },
        {"ADD_REMOVE_DASH_UNCOMMENT", "Ajouter/Supprimer les commentaires signalés par un &tiret double" },
        {"ADD_REMOVE_SLASH_UNCOMMENT", "Ajouter/Supprimer les commentaires signalés par deux &barres obliques" },
        {"SelectAll"                , "Sélectionner &tout" },
        {"SELECT_LINE"              , "Sélectionner la &ligne" },
        {"SELECT_STATEMENT"         , "Sélectionner l'in&struction" },
        {"SELECT_NEXT_STATEMENT"    , "Sélectionner l'instruction suiva&nte" },
        {"SELECT_PREV_STATEMENT"    , "Sélectionner l'instruction &précédente" },
        {"SQL"                      , "&SQL" },
        {"Execute"                  , "&Exécuter" },
        {"Execute SQL statement(s)" , "Exécute toutes les instructions SQL" },
        {"Execute Selection"        , "E&xécuter la sélection" },
        {"Execute selected statement(s)", "Exécute les instructions sélectionnées" },
        {"SINGLE_STEP"              , "&Mode pas à pas" },
        {"Stop"                     , "A&rrêter" },
        {"Interrupt the SQL statement", "Interrompt l'instruction SQL" },
        {"Previous SQL"             , "&SQL précédent" },
        {"Recall previous SQL statement", "Rappelle l'instruction SQL précédente" },
        {"History"                  , "&Historique..." },
        {"Open a list of past SQL statements", "Ouvre une liste avec l'historique des instructions SQL" },
        {"Next SQL"                 , "SQL sui&vant" },
        {"Recall next SQL statement", "Rappelle l'instruction SQL suivante" },
        {"Start Logging..."         , "Démarrer la consi&gnation..." },
        {"Stop Logging"             , "Arrêter la c&onsignation" },
        {"Connect"                  , "&Connecter..." },
        {"Disconnect"               , "&Déconnecter" },
        {"Data"                     , "&Données" },
        {"Export..."                , "&Exporter..." },
        {"Import..."                , "&Importer..." },
        {"FAVORITES"                , "&Favoris" },
        {"ADD_TO_FAVORITES"         , "&Ajouter aux favoris" },
        {"ORGANIZE_FAVORITES"       , "&Organiser les favoris" },
        {"SHOW_FAVORITES"           , "Afficher les favori&s" },
        {"Tools"                    , "&Outils" },
        {"Lookup Table Name"        , "Rechercher un nom de &table..." },
        {"Lookup Procedure Name"    , "Rechercher un nom de &procédure..." },
        {"Edit Query"               , "&Modifier la requête" },
        {"IndexConsultant"          , "Assistant de paramétrage d'ind&ex" },
        {"OPEN_PLAN_VIEWER"         , "Fenêtre d'afficha&ge du plan" },
        {"Options..."               , "&Options..." },
        {"Window"                   , "Fenê&tre" },
        {"(None)"                   , "(Aucune)" },
        {"New Window"               , "&Nouvelle fenêtre" },
        {"Help"                     , "&Aide" },
        {"Index"                    , "Aide d'&Interactive SQL" },
        {"SQL Syntax"               , "Syntaxe &SQL" },
        {"HELP_KEYBOARD_SHORTCUTS"  , "Ra&ccourcis clavier" },
        {"OnlineResources"          , "&Ressources en ligne welreDex" },
        {"About"                    , "A &propos d'Interactive SQL" },
        {"CheckForSoftwareUpdates"  , "&Mises à jour disponibles" },
     };
    
    /**
     * Supplies the French table to MenuResourcesBase through the same override that the other
     * language classes use.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array on each call; this method builds no new table and
        // copies nothing.
        return _contents;
    }
}

/*
 * Supplies the French text for the interactive SQL client as one table of key/value pairs, kept in
 * a static two-dimensional array that getContents hands back to whatever reads it through
 * GeneralResourcesBase. Each row pairs a lookup key with its French string. Some keys are the
 * English wording itself and others are symbolic names. The French values cover options pages, the
 * import and export wizards, dialogs, favorites, DESCRIBE output, connection messages and the
 * command-line help text. No state is computed; the table is built once when the class is
 * initialised and then only read.
 */
package sybase.isql;

// French resources
public class GeneralResources_fr extends GeneralResourcesBase {

    /**
     * Each inner array holds exactly two elements: the key, then the French value. Placeholders
     * such as {0} and {1} are filled by position, and the value may use more of them than its key
     * shows. For example, "{0} rows read" maps to a value that also uses {1} for the table name,
     * and "Disconnected." maps to a value that needs {0}, so callers must pass arguments that
     * match the French value. Doubled apostrophes, as in the n''ont of IMPORT_ERROR, and quoted
     * braces, as in '{'continue|exit'}' in CommandLineHelp, follow java.text.MessageFormat
     * quoting. With that formatting they produce one apostrophe and literal braces. The keys
     * Cancel, Messages and "{0} {1}" each appear twice with identical values, so the text is the
     * same whichever entry a lookup keeps. INTERACTIVE_INPUT_RESPONSE_YES and _NO ("o", "n") must
     * stay consistent with the letters shown in INTERACTIVE_INPUT_PROMPT.
     */
    static final Object[][] _contents =
    {
        // General
        {"AboutBoxCaption", "A propos d'Interactive SQL"},
        {"Sybase Adaptive Server Anywhere ISQL Version {0}, build {1}", "Interactive SQL Version {0}, build {1}"},
        {"PrintingCancel", "Annuler"},
        {"PrintingStarting", "Début de la tâche d'impression"},
        {"PrintingStatus", "Impression de la page {0}"},
        {"Options for {0}", "Options pour {0}"},
        {"Options", "Options"},
        {"Preferences", "Préférences"},
        {"OK", "OK"},
        {"Cancel", "Annuler"},
        {"Commands", "Général"},
        {"Command Files", "Fichiers de commandes"},
        {"When an error occurs:", "&Lorsqu'une erreur se produit :"},
        {"Continue", "Continuer"},
        {"Exit", "Quitter"},
        {"Notify and continue", "Notifier et continuer"},
        {"Notify and exit", "Notifier et quitter"},
        {"Notify and stop", "Notifier et arrêter"},
        {"Prompt", "Invite"},
        {"Stop", "Arrêter"},
        {"Echo command files to log", "R&envoi des fichiers de commandes vers le journal"},
        {"FolderForBrowsers", "Dossiers"},
        {"FoldersForBrowsersAbout", "Lorsque vous parcourez les fichiers, à quel endroit le navigateur doit-il commencer ?"},
        {"UseLastFolderForBrowsers", "De&rnier dossier utilisé"},
        {"UseCurrentFolderForBrowsers", "Dossier co&urant"},
        {"FastLoader", "Utilitaire de chargement rapide"},
        {"EnableFastLoader", "Activer l'utilitaire de char&gement rapide"},
        {"SUBSEQUENT_MESSAGES_WERE_IGNORED", "(Seuls les {0} premiers messages ont été consignés)"},
        {"ConfigureFastLoader", "&Configuration..."},
        {"FileAssociation", "Association de fichier"},
        {"AssociateISQLWithSQLFiles", "&Définir Interactive SQL comme éditeur par défaut pour les fichiers .SQL et les fichiers de plan"},

        // Import/Export
        {"Import/Export", "Importer/Exporter"},
        {"Default export format:", "Format d'&exportation par défaut :"},
        {"Default import format:", "Format d'&importation par défaut :"},
        {"ASCII Options", "Options texte"},
        {"Default field separator:", "Séparateur de champs par dé&faut :"},
        {"Default quote string:", "&Guillemets de délimitation de chaîne par défaut :"},
        {"Default escape character:", "Caractère d'éc&happement par défaut :"},
        {"DefaultEncoding", "&Codage par défaut :"},

        // Source Control
        {"SourceControlPageTitle", "Gestion du code source"},
        {"AboutSourceControl", "Interactive SQL peut s'intégrer au système de gestion du code source de votre ordinateur lors de l'utilisation de fichiers."},
        {"EnableSourceControl", "&Activer l'intégration de la gestion du code source"},
        {"SourceControlSystem", "&Quel système de gestion du code source voulez-vous utiliser ?"},
        {"CurrentSourceControlSystem", "&Votre système de gestion du code source actuel ({0})"},
        {"CustomSourceControlSystem", "Système de gestion du code &source personnalisé"},
        {"AboutCustomSCC", "Sur cet ordinateur, Interactive SQL exécute des programmes de ligne de commande pour effectuer les opérations de gestion du code source telles que l'archivage et l'extraction. Cliquez sur le bouton Configuration pour afficher et modifier les lignes de commande."},
        {"AboutCustomSCCOnWindows", "Ce paramètre permet d'exécuter des programmes en ligne de commande pour effectuer les opérations de gestion du code source telles que l'archivage et l'extraction. Cliquez sur le bouton Configuration pour afficher et modifier les lignes de commande."},
        {"ConfigureSourceControl", "&Configuration..."},
        {"AutoCheckout", "&Extraire automatiquement les fichiers lorsque le contenu de l'éditeur est modifié"},
        {"DefaultSCCChanged", "Le système de gestion du code source utilisé avec Interactive SQL ({0}) n'est plus le système par défaut sur cet ordinateur. C'est pourquoi la gestion du code source dans Interactive SQL a été désactivée. \n\nPour la réactiver, ouvrez la fenêtre Options, puis sélectionnez un système de gestion du code source."},
        
        // Options - Toolbar tab
        {"EXECUTE_TOOLBAR_BUTTON_BEHAVIOR", "Sélectionnez l'une des options suivantes pour définir le comportement du bouton de barre d'outils \"Exécuter\" :"},
            {"EXECUTE_ALL_STATEMENTS", "Exécuter &toutes les instructions"},
            {"EXECUTE_SELECTED_STATEMENTS", "Exécuter les in&structions sélectionnées"},
        {"EXECUTE_SELECTED_STATEMENTS_DESC", "Seules les instructions sélectionnées sont exécutées. En l'absence de sélection, toutes les instructions sont exécutées."},
        
        // Options - Toolbars page
        {"TOOLBAR_PAGE_TITLE", "Barre d'outils"},

        // Messages
        {"Messages", "Messages"},
        {"Measure execution time for SQL statements", "&Mesurer le temps d'exécution des instructions SQL"},
        {"Show separate messages pane", "Afficher le &volet Messages"},
        {"Default number of lines in Messages pane:", "Nombre de li&gnes par défaut dans le volet Messages :"},

        // Plan
        {"Plan", "Plan"},

        // Fast Loader
        {"FastLoaderConfigurationTitle", "Configuration du chargement rapide d'Interactive SQL"},
        {"FastLoaderPortNumberTitle", "Numéro de port"},
        {"FastLoaderAboutPortNumber", "L'utilitaire de chargement rapide pour Interactive SQL utilise un port TCP/IP. Vous pouvez modifier le numéro de port en cas de conflit avec un port utilisé par un autre programme."},
        {"FastLoaderPortNumber", "&Numéro de port :"},
        {"FastLoaderInactivityTimerTitle", "Temporisateur d'inactivité"},
        {"FastLoaderAboutInactivityTimer", "L'utilitaire de chargement rapide peut se fermer s'il n'a pas été utilisé depuis un certain temps. La fermeture de cet utilitaire libérera de la mémoire au profit d'autres programmes."},
        {"FastLoaderInactivityTimer", "&Fermer l'utilitaire de chargement rapide :"},
        {"FastLoaderNever", "Jamais"},
        {"FastLoader15Min", "Après 15 minutes"},
        {"FastLoader30Min", "Après 30 minutes"},
        {"FastLoader1Hour", "Après 1 heure"},
        {"FastLoader2Hours", "Après 2 heures"},
        {"FastLoader3Hours", "Après 3 heures"},
        {"FastLoader4Hours", "Après 4 heures"},
        {"FastLoader5Hours", "Après 5 heures"},
        {"FastLoaderUseDefaults", "&Utiliser les valeurs par défaut"},
        {"FastLoaderOK", "OK"},
        {"FastLoaderCancel", "Annuler"},

        // Import Wizard
        {"Import Wizard", "Assistant d'importation"},
        {"< Back", "< &Précédent"},
        {"Next >", "&Suivant >"},
        {"Cancel", "Annuler"},
        {"Could not create table \"{0}\"\n{1}", "Impossible de créer la table \"{0}\"\n{1}"},
        {"IWTooManyColumns", "La table {0} contient {1} colonne(s) mais vous en avez défini {2} sur cette page. Si vous poursuivez, les valeurs des colonnes en trop seront ajoutées à la valeur de la dernière colonne.\n\nSouhaitez-vous revenir en arrière et modifier les définitions de colonnes ?"},
        {"IW_IMPORT_BUTTON", "&Importer"},
        {"IW_CLOSE_BUTTON", "&Fermer"},
        {"IW_ABORT_BUTTON", "&Abandonner"},
        {"IW_SOURCE_COULD_NOT_BE_OPENED", "Erreur ! Impossible d'ouvrir la source des données."},

        // Import Wizard - Table Name page
        {"IW_TABLE_NAME_PANEL_INSTRUCTION", "Où voulez-vous enregistrer les données ?"},
        {"IW_TABLE_NAME_PANEL_EXISTING_TABLE", "Utiliser une table e&xistante"},
        {"IW_TABLE_NAME_PANEL_NEW_TABLE", "Dans une nou&velle table"},
        {"IW_TABLE_NAME_PANEL_TABLE_NAME_LABEL", "&Nom de la table :"},
        {"IW_TABLE_NAME_PANEL_OWNER_LABEL", "P&ropriétaire :"},
        {"IW_TABLE_NAME_PANEL_OWNER_COLUMN", "Propriétaire"},
        {"IW_TABLE_NAME_PANEL_TABLE_NAME_COLUMN", "Nom de la table"},
        {"IW_TABLE_NAME_PANEL_MISSING_TABLE_NAME", "Vous devez fournir un nom de table."},
        {"IW_TABLE_NAME_PANEL_DUPLICATE_TABLE_NAME", "Il existe déjà une table nommée '{0}'."},
        {"IW_TABLE_NAME_PANEL_UNKNOWN_OWNER", "\"{0}\" n'est pas défini dans la base de données.\nChoisissez un propriétaire différent ou laissez ce champ vide pour recourir à l'utilisateur en cours."},
        {"IW_TABLE_NAME_PANEL_NEEDS_OWNER", "Vous devez sélectionner un propriétaire."},
        {"IW_TABLE_NAME_PANEL_SELECT_A_TABLE", "Vous devez sélectionner l'une des tables."},
        {"IW_TABLE_NAME_PANEL_DATABASE", "&Base de données :"},

        // Import Wizard - ASCII Options page
        {"The following options control the way the ASCII file is read.", "Les options suivantes déterminent le mode de lecture du fichier texte."},
        {"Change the options to suit your file.", "Adaptez-les à votre fichier."},
        {"Field delimiter", "Séparateur de champs"},
            {"Comma ( , )", "&Virgule ( , )"},
            {"Semicolon ( ; )", "Point-vir&gule ( ; )"},
            {"Tab", "&Tabulation"},
            {"Other", "A&utre"},
        {"Other options", "Autres options"},
            {"Strip trailing blanks", "Eliminer les &blancs en fin de chaîne"},
            {"IWEnableEscapes", "Les données de type te&xt sont ignorées"},
        {"Escape character:", "Caractère d'éc&happement :"},
        {"IWEncoding", "Co&dage :"},
        {"IWDefaultEncoding", "(par défaut)"},
        {"Preview", "Prévisualisation"},
        {"IW_PREVIEW_COULD_NOT_BE_CREATED", "Impossible de créer l''aperçu des données.\n{0}"},
        {"IW_ASCII_PANEL_MISSING_FIELD_DELIMITER", "Vous devez indiquer un délimiteur de champ."},
        {"IW_ASCII_PANEL_MISSING_ESCAPE_CHAR", "Vous devez indiquer un caractère d'échappement."},
        {"IW_ASCII_PANEL_DELIMITER_ESCAPE_CHAR_CONFLICT", "Le délimiteur de champ doit être différent du caractère d'échappement."},

        // Import Wizard - Column breaks
        {"Click between columns in the preview below to add/remove column breaks.", "Cliquez entre les colonnes dans la zone de prévisualisation pour ajouter/supprimer des sauts de colonne."},
        {"To move a column break, drag it with the mouse.", "Pour déplacer un saut de colonne, faites-le glisser avec la souris."},
        {"ColumnBreaks", "Séparateurs de colonne : "},

        // Import Wizard - Column definitions page
        {"Use this panel to assign the name and data type to each imported column.", "Cliquez sur une colonne de la table ci-dessous, puis saisissez son nom et ses autres propriétés."},
        {"Use this panel to associate a database column with each imported column.", "Utilisez ce volet pour associer une colonne de base de données à chaque colonne importée."},
        {"Column properties", "Propriétés de la colonne"},
        {"Column{0}", "Colonne{0}"},
        {"Column name:", "Nom de &colonne :"},
        {"Data type:", "T&ype de données :"},
        {"IWColumnScale", "&Echelle :"},
        {"IWColumnPrecision", "&Précision :"},
        {"IWColumnMaxLength", "Longueur &maximale :"},
        {"IWIsPrimaryKeyColumn", "C&lé primaire"},
        {"IWColumnAllowsNulls", "Autoriser les valeurs &NULL"},

        // Import Wizard - Source Type page
        {"IW_SRCTYPE_PANEL_INSTRUCTION", "Où sont les données à importer ?"},
        {"IW_SRCTYPE_PANEL_TEXT_FILE", "Dans un fichier te&xte"},
        {"IW_SRCTYPE_PANEL_ODBC_DATABASE", "Dans une &base de données"},

        // Import Wizard - Text Format page
        {"IW_TEXT_FORMAT_PANEL_INSTRUCTION", "Sélectionnez le fichier à importer"},
        {"IW_TEXT_FORMAT_PANEL_FILE_NAME_LABEL", "Nom de &fichier :"},
        {"IW_TEXT_FORMAT_PANEL_BROWSE_BUTTON", "Pa&rcourir..."},
        {"IW_TEXT_FORMAT_PANEL_FIXED_WIDTH_CHECKBOX", "&Ce fichier contient des données de largeur fixe"},
        {"IW_TEXT_FORMAT_PANEL_MISSING_FILE_NAME", "Vous devez saisir un nom de fichier."},
        {"IW_TEXT_FORMAT_PANEL_MISSING_FILE", "\"{0}\" n'existe pas."},

        // Import Wizard - Source Table page
        {"IW_SRC_TABLE_PAGE_INSTRUCTION", "Sélectionnez la table à importer"},
        {"IW_SRC_TABLE_PAGE_DB_DESCRIPTION_LABEL", "Vous avez sélectionné cette base de données source :"},
        {"IW_SRC_TABLE_PAGE_DB_DESCRIPTION_NAME", "Nom :"},
        {"IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN", "(Inconnu)"},
        {"IW_SRC_TABLE_PAGE_DB_DESCRIPTION_TYPE", "Type :"},
        {"IW_SRC_TABLE_PAGE_DB_DESCRIPTION_VERSION", "Version :"},
        {"IW_SRC_TABLE_PAGE_TABLE_NAME_COLUMN", "Nom de table"},
        {"IW_SRC_TABLE_PAGE_OWNER_COLUMN", "Propriétaire"},
        {"IW_SRC_TABLE_PAGE_DATABASE_COLUMN", "Base de données"},
        {"IW_SRC_TABLE_PAGE_SELECT_A_TABLE", "Vous devez sélectionner une table à importer."},
        {"IW_SRC_TABLE_PAGE_DATABASES", "&Bases de données :"},

        // Import Wizard - Source Connection page
        {"IW_DSN_PAGE_INSTRUCTION", "Connectez-vous à la base de données source"},
        {"IW_DSN_PAGE_LABEL", "Sélectionnez le type de base de données, puis saisissez les informations de connexion"},
        {"IW_DSN_PAGE_DATABASE_TYPE_LABEL", "Type de &base de données :"},

        // Import Wizard - Status page
        {"IW_STATUS_PANEL_INSTRUCTION", "Importation des données..."},
        {"IW_STATUS_PANEL_IMPORT_COMPLETED", "Importation terminée"},
        {"IW_STATUS_PANEL_IMPORT_ABORTED", "Importation abandonnée"},
        {"IW_STATUS_PANEL_IMPORT_FAILED", "Echec de l'importation"},
        {"IW_STATUS_PANEL_SQL_COMMENT", "--  Généré par l'assistant d'importation\n"},

        // Export Wizard
        {"EDExportTitle", "Assistant d'exportation"},
        {"EDCancelButton", "Annuler"},
        {"EW_BACK_BUTTON", "&Précédent"},
        {"EW_NEXT_BUTTON", "&Suivant"},
        {"EW_EXPORT_BUTTON", "&Exporter"},
        {"EW_ABORT_BUTTON", "&Abandonner"},
        {"EW_CLOSE_BUTTON", "&Fermer"},

        // Export Wizard - Format page
        {"EW_FORMAT_PAGE_INSTRUCTION", "Où voulez-vous enregistrer les résultats ?"},
        {"EW_DELIMITED_TEXT_FILE", "Dans un fichier texte &délimité"},
        {"EW_ODBC_DATABASE", "Dans une &base de données"},
        {"EW_FIXED_WIDTH_TEXT_FILE", "Dans un fichier texte de largeur &fixe"},
        {"EW_HTML_FILE", "Dans un fichier &HTML"},
        {"EW_XML_FILE", "Dans un fichier &XML"},
        {"EW_CANT_EXPORT_MULTIPLE_RESULT_SETS", "La dernière instruction a renvoyé plusieurs jeux de résultats. Vous ne pouvez exporter qu'un seul jeu de résultats vers une base de données ODBC."},

        // Export Wizard - File page
        {"EW_FILE_PAGE_INSTRUCTION", "Décrire le fichier de sortie"},
        {"EW_FILE_NAME_LABEL", "Nom de &fichier :"},
        {"EW_BROWSE_BUTTON", "Pa&rcourir..."},
        {"EW_FIELD_SEPARATOR", "&Séparateur de champ :"},
        {"EW_COMMA_SEPARATOR", "(Virgule)"},
        {"EW_TAB_SEPARATOR", "(Tabulation)"},
        {"EW_ENCODING_LABEL", "Co&dage :"},
        {"EW_MISSING_FILE_NAME", "Vous devez fournir un nom de fichier."},
        {"EW_MISSING_ESCAPE_CHARACTER", "Vous devez fournir un caractère d'échappement."},

        // Export Wizard - Target Connection page
        {"EW_DSN_PAGE_INSTRUCTION", "Connectez-vous à la base de données cible"},
        {"EW_DSN_PAGE_LABEL", "Sélectionnez le type de base de données, puis saisissez les informations de connexion"},
        {"EW_DATABASE_TYPE_LABEL", "Type de &base de données :"},
        {"EW_DATABASE_LABEL", "B&ase de données :"},
        {"EW_WARNING_NCHAR_AND_ULTRALITE", "Les résultats que vous exportez contiennent des colonnes NCHAR alors que le type NCHAR n'est pas supporté par UltraLite. Les données NCHAR seront converties en données CHAR mais il n'est pas certain que les caractères puissent être exprimés à l'aide du codage de la base de données UltraLite.\n\nVoulez-vous quand même utiliser cette base de données UltraLite ?"},

        // Export Wizard - Table page
        {"EW_TABLE_PAGE_INSTRUCTION", "Où voulez-vous enregistrer les données ?"},
        {"EW_DB_DESCRIPTION_LABEL", "Vous avez sélectionné cette base de données pour l'enregistrement des données :"},
        {"EW_DB_DESCRIPTION_NAME", "Nom :"},
        {"EW_DB_DESCRIPTION_UNKNOWN", "(Inconnu)"},
        {"EW_DB_DESCRIPTION_TYPE", "Type :"},
        {"EW_DB_DESCRIPTION_VERSION", "Version :"},
        {"EW_IN_AN_EXISTING_TABLE", "Utiliser une table e&xistante"},
        {"EW_CREATE_A_NEW_TABLE", "&Créer une table"},
        {"EW_OWNER", "P&ropriétaire :"},
        {"EW_TABLE_NAME", "Nom de la &table :"},
        {"EW_COULD_NOT_GET_TABLE_LIST", "Impossible d''obtenir la liste des tables.\n{0}"},
        {"EW_MISSING_TABLE_NAME", "Vous devez fournir un nom de table."},
        {"EW_TABLE_ALREADY_EXISTS", "Il existe déjà une table nommée '{0}'."},
        {"EW_CANT_CREATE_TABLE_DUP_COLUMNS", "Impossible de créer une table pour les résultats car il existe deux ou plusieurs colonnes portant le même nom ('{0}')."},
        {"EW_SELECT_A_TABLE", "Vous devez sélectionner l'une des tables."},
        {"EW_TABLE_NAME_COLUMN_HEADING", "Nom de la table"},
        {"EW_TABLE_OWNER_COLUMN_HEADING", "Propriétaire"},
        {"EW_DB_DATABASES", "&Bases de données :"},

        // Export Wizard - Status page
        {"EW_STATUS_PAGE_INSTRUCTION", "Exportation des données..."},
        {"EW_EXPORT_COMPLETED", "Exportation terminée"},
        {"EW_EXPORT_ABORTED", "Exportation abandonnée"},
        {"EW_EXPORT_FAILED", "Echec de l'exportation"},
        {"EW_GENERATED_SQL_COMMENT", "--  Généré par l'assistant d'exportation\n"},
        {"EDEscapeTextData", "Ignorer les données de type te&xt"},
        {"EDEscapeCharacter", "Caractère d'éc&happement :"},

        // Export Wizard - Errors
        {"EW_NOTHING_TO_EXPORT", "Il n'y a rien à exporter."},

        // Insert Into Dialog
        {"Interactive Input", "Entrée interactive"},
        {"You are adding data to table \"{0}\".\nEnter column values in the fields below, then click Add or Done.", "Vous êtes en train d'ajouter des données dans la table \"{0}\".\nEntrez les valeurs de colonne dans les champs ci-dessous, puis cliquez sur Ajouter ou Terminé."},
        {"INTERACTIVE_EXPLANATION_NOGUI", "Vous êtes en train d'ajouter des données dans la table \"{0}\"."},
        {"INTERACTIVE_INPUT_PROMPT", "Voulez-vous ajouter une autre ligne (o = oui, n = non) ? "},
        {"INTERACTIVE_INPUT_RESPONSE_YES", "o"},
        {"INTERACTIVE_INPUT_RESPONSE_NO", "n"},
        {"Clear Fields", "&Effacer les champs"},
        {"Add", "A&jouter"},
        {"Done", "&Terminé"},
        {"The dialog contains unadded data. Do you want to add it before closing the dialog?", "La fenêtre contient des données non ajoutées. Voulez-vous les ajouter avant de fermer la fenêtre ?"},

        // Buttons
        {"YES_BUTTON", "&Oui"},
        {"NO_BUTTON", "&Non"},
        {"COPY_BUTTON", "&Copier"},
        {"CONTINUE_BUTTON", "&Continuer"},
        {"STOP_BUTTON", "&Arrêter"},

        // Run Script dialog
        {"EXECUTING_FILE", "Exécution de \"{0}\""},
        {"CLOSE_THIS_DIALOG_WHEN_DONE", "&Fermer cette fenêtre."},
        {"CANCEL_BUTTON", "Annuler"},
        {"CLOSE_BUTTON", "&Fermer"},
        {"SHOW_DETAILS_BUTTON", "&Afficher les détails"},
        {"HIDE_DETAILS_BUTTON", "&Masquer les détails"},
        {"EXECUTING_SQL", "E&xécution du script SQL :"},
        {"RUN_SCRIPT_TITLE", "Exécuter le script"},
        {"RUN_SCRIPT_ERROR_TITLE", "Erreur - Exécuter le script"},
        {"RUN_SCRIPT_ERROR_MESSAGE", "Une erreur est survenue lors de l'exécution du fichier script. Ce dernier n'a pas été entièrement exécuté."},
        {"EXECUTION_COMPLETE", "Exécution terminée"},
        {"EXECUTION_TERMINATED", "L'exécution a été interrompue"},
        {"RUN_SCRIPT_OUT_OF_MEMORY_MESSAGE", "La mémoire est insuffisante pour analyser le fichier SQL."},

        {"Option", "Option"},
        {"Value", "Valeur"},
        {"Property", "Propriété"},

        // File dialog file types
        {"All Files (*.{0})", "Tous les fichiers"},
        {"Fixed (*.{0})", "Fixe"},
        {"HTML (*.{0})", "HTML"},
        {"XML (*.{0})", "XML"},
        {"SQL Statements (*.{0})", "Instructions SQL"},
        {"ASCII/Fixed (*.{0})", "Texte"},
        {"PLAN_FILE_DESCRIPTION", "Plan d'exécution"},
        {"SQL_SCRIPT_FILE_TYPE", "Script SQL"},
        {"SAPLAN_FILE_TYPE", "Plan d'exécution SQL Anywhere"},
        {"ASEPLAN_FILE_TYPE", "Plan d'exécution ASE"},

        // File types
        {"ASCII", "Texte"},
        {"Fixed", "Fixe"},
        {"HTML", "HTML"},
        {"XML", "XML"},

        // Fetching statuses
        {"First {0} rows", "{0} premières lignes"},
        {"{0} rows", "{0} lignes"},
        {"Interrupted by user", "Interrompu par l'utilisateur"},
        {"Fetching rows...", "Lecture des lignes..."},
        {"Loading {0}", "Chargement {0}"},

        // Edit dialog
        {"Line", "Ligne"},
        {"Column", "Colonne"},

        // Plan Frame
        {"PLAN_FRAME_TITLE", "Fenêtre d'affichage du plan {0}"},
        {"PLAN_FRAME_TITLE_WITH_FILENAME", "{0} - Fenêtre d'affichage du plan"},
        {"PLAN_FRAME_SQL_LABEL", "SQL"},
        {"PLAN_FRAME_OPEN_BUTTON", "&Ouvrir..."},
        {"PLAN_FRAME_SAVE_BUTTON", "Enregistrer &sous..."},
        {"PLAN_FRAME_PRINT_BUTTON", "&Imprimer..."},
        {"PLAN_FRAME_SHOW_SQL_BUTTON", "Affic&her le code SQL"},
        {"PLAN_FRAME_HIDE_SQL_BUTTON", "&Masquer le code SQL"},
        {"PLAN_FRAME_CLOSE_BUTTON", "&Fermer"},
        {"PLAN_FRAME_HELP_BUTTON", "Aide"},
        {"PLAN_FRAME_OPTIONS_BUTTON", "&Options"},

        // Plan type selection
        {"PLAN_TYPE_PROMPT_TITLE", "Ouvrir le plan graphique"},
        {"PLAN_TYPE_PROMPT", "Interactive SQL ne peut pas déterminer le type de plan d'après l'extension du fichier.\n\nQuel type de base de données a créé ce plan ?"},

        // Frame Titles
        {"(Not Connected)", "(Non connecté)"},
        {"{0} ({1}) on {2}", "{0} ({1}) sur {2}"},
        {"{0} ({1})", "{0} ({1})"},
        {"Interactive SQL", "Interactive SQL"},
        {"{0} - Interactive SQL", "{0} - Interactive SQL"},
        {"Help", "Aide"},

        {"The database does not have jConnect support installed.\nSome functionality in ISQL will not be available.", "Le support jConnect n'est pas installé pour la base de données.\nCertaines fonctionnalités d'ISQL ne seront pas disponibles."},

        // Messages
        {"Aborted by user", "Arrêté par l'utilisateur"},
        {"{0} {1}", "{0} {1}"},
        {"{0} {1}", "{0} {1}"},
        {"{0} - {1}", "{0} - {1}"},
        {"WindowTitleConnectedWithReadOnlyFile", "{0} (lecture seule) - {1}"},
        {"WindowTitleReadOnlyFile", "{0} (lecture seule)"},
        {"{0} record(s) inserted", "{0} ligne(s) insérée(s)"},
        {"{0} record(s) updated", "{0} ligne(s) mise(s) à jour"},
        {"{0} record(s) deleted", "{0} ligne(s) supprimée(s)"},
        {"{0} record(s) affected", "{0} ligne(s) concernée(s)"},
        {"ContinuingAfterError", "(continue après l'erreur)"},
        {"{0}. {1}", "{0}. {1}"},

        {"Select an option: ", "Sélectionnez une option : "},

        // Import/export progress
        {"Reading row {0}", "Lecture de la ligne {0}"},
        {"{0} rows read", "{0} lignes lues dans la table {1}"},
        {"Importing into table {0}", "Importation dans la table {0}"},
        {"Exporting data to \"{0}\"", "Exportation de données vers \"{0}\""},
        {"Writing row {0}", "Ecriture de la ligne {0}"},
        {"{0} rows written", "{0} lignes écrites dans \"{1}\""},

        {"Import", "Importation"},
        {"IMPORT_ERROR_WITH_CONTINUE", "Les données de la ligne {0} n''ont pas pu être importées.\n{1}\n\nVoulez-vous continuer ou arrêter l''importation ?"},
        {"IMPORT_ERROR", "Les données de la ligne {0} n''ont pas pu être importées.\n{1}"},
        {"\n--\n-- Start of {0}\n--", "\n--\n-- Début de {0}\n--"},
        {"\n--\n-- End of {0}\n--", "\n--\n-- Fin de {0}\n--"},

        // Command line help
        {"CommandLineHelp", "Interactive SQL version {0}\nSyntaxe : DBISQL [options] [commandeSQL|nomFichierCommandes]\n"+
                                "   @<data> lit la valeur <data> de la variable d'env./du fichier <data>\n"+
                                "   Options :\n"+
                                "    -c \"mot-clé=valeur;...\"       paramètres de connexion de base de données\n"+
                                "    -d \"délimiteur\"               utilisation de la chaîne donnée comme \n"+
                                "                                  délimiteur de commande\n"+
                                "    -d1                           impression des instr. telles qu'exécutées\n"+
                                "                                  (mode ligne de commande seulement)\n"+
                                "    -dataSource <DSN>             nom de la source de données ODBC\n"+
                                "    -f <nom_fich>                 ouvre le fichier donné pour modification\n"+
                                "    -host <adresse>               adresse réseau du serveur de base de données\n"+
                                "    -nogui                        exécution en mode ligne de commande\n"+
                                "    -onerror '{'continue|exit'}'      remplace ON_ERROR pour tous les utilisateurs\n"+
                                "    -port <numéro_port>           n° du port TCP/IP du serveur de base de données\n"+
                                "    -q                            suppression des messages non critiques\n"+
                                "    -ul                           connexion aux bases de données UltraLite par défaut\n"+
                                "    -version                      Affiche le numéro de version du programme\n"+
                                "    -x                            contrôle de la syntaxe SQL sans exécution\n"},

        {"Result set {0} of {1} ", "Jeu de résultats {0} de {1} " },
        {"(First {0} rows)", "({0} premières lignes)" },
        {"({0} rows)", "({0} lignes)" },

        {"Executing command:", "Exécution de la commande :" },

        {"{0}> ", "{0}> " },
        {"({0})> ", "({0})> " },
        {"(Not Connected)> ", "(Non connecté)> " },

        // Result tab titles
        {"Result Set {0}", "Jeu de résultats {0}" },
        {"SQL Statements", "Instructions SQL" },

        {"Save Query", "Enregistrer la requête"},
        {"Lookup Table Name", "Rechercher un nom de table"},

        // Titles on MDI windows
        {"", ""},
        {"Results", "Résultats"},
        {"Messages", "Messages"},

        {"Enter values for the following command file parameters",     "Entrez des valeurs pour les paramètres suivants du fichier de commandes"},

        {"(no data)", "(aucune donnée)" },

        // separate messages pane, stuff you might see in the messages window
        {"Execution time: {0} seconds", "Temps d'exécution : {0} secondes"},
        {"Disconnected.", "Déconnecté de \"{0}\"."},
        {"DisconnectedFromDatabaseServer", "Déconnecté de \"{0}\" sur \"{1}\"."},
        {"Reconnected to database.", "Reconnecté à la base de données."},
        {"CONNECTED_TO_DATABASE", "Connecté à \"{0}\" sur \"{1}\"."},
        {"CONNECTED_TO_DATABASE_NO_SERVER", "Connecté à \"{0}\"."},
        {"CONNECTED_TO_SERVER", "Connecté à une base de données sur \"{0}\"."},
        {"CONNECTED", "Connecté."},

        {"Open", "Ouvrir"},
            {"Do you want to save your changes?", "Voulez-vous enregistrer vos modifications ?"},
            {"Do you want to save the changes you made to {0}?", "Voulez-vous enregistrer les modifications apportées à {0} ?"},
        {"Close", "Fermer"},
        {"Procedure completed", "Procédure terminée"},
        {"RunScriptWithFileName", "Exécuter le script - {0}"},
        {"OpenFileWithFileName", "Ouvrir le fichier - {0}"},
        {"InsertFileWithFileName", "Insérer le fichier - {0}"},

        {"UNSUPPORTED_DATBASE_WARNING", "Avertissement ! Vous êtes connecté à une base de données qui n'est pas explicitement supportée. Il est possible que certaines fonctionnalités d'Interactive SQL ne s'exécutent pas normalement."},
        {"WARNING_ODBC_TRACING_IS_ON", "Avertissement ! Le suivi ODBC est actuellement activé, ce qui peut entraîner une baisse des performances d'Interactive SQL. Pour désactiver le suivi, utilisez l'Administrateur de sources de données ODBC."},

        {"Export", "Exporter"},
        {"Press any key to continue", "Appuyez sur Entrée pour continuer..."},
            {"Query Editor", "Editeur de requête"},

        // Favorites
        {"FAVORITES_SIDEBAR_TITLE", " Favoris"},
            {"NO_FAVORITES_MENU_ITEM", "(Aucun favori)"},

        // Connecting
        {"ConnectingToDatabase", "Connexion à la base de données..."},

        // Warnings
        {"StatementStillRunning", "Une instruction SQL est en cours d'exécution dans cette fenêtre. Si vous fermez cette dernière, l'exécution de l'instruction sera interrompue.\nEtes-vous sûr de vouloir fermer cette fenêtre ?"},
        {"WARNING_EXIT_ON_ERROR", "Avertissement : Interactive SQL est actuellement configuré pour se fermer en cas d'échec de l'exécution d'une instruction SQL."},

        // DESCRIBE statement labels
        {"DescribeColumn", "Colonne"},
        {"DescribeType", "Type"},
        {"DescribeNullable", "Accepte les valeurs NULL"},
            {"DescribeArgumentName", "Paramètre"},
            {"DescribeIn", "Entrée"},
            {"DescribeInOut", "Entrée/Sortie"},
            {"DescribeOut", "Sortie"},
            {"DescribeReturn", "Retour"},
            {"DescribeResult", "Résultat"},
            {"DescribeUnknown", "(Inconnu)"},
        {"DescribePrimaryKey", "Clé primaire"},
        {"DescribeIndexName", "Nom de l'index"},
        {"DescribeIndexColumns", "Colonnes"},
        {"DescribeIndexUnique", "Unique"},
        {"DescribeIndexType", "Type"},
            {"DescribeIndexTypeStatistic", "Statistique"},
            {"DescribeIndexTypeClustered", "Clusterisé"},
            {"DescribeIndexTypeHashed", "Haché"},
            {"DescribeIndexTypeOther", "Autre"},

        {"DESCRIBE_CONNECTION_DB_PRODUCT",      "Produit de base de données" },
        {"DESCRIBE_CONNECTION_HOST_NAME",       "Nom de l'hôte" },
        {"DESCRIBE_CONNECTION_TCPIP_ADDRESS",   "Adresse TCP/IP de l'hôte" },
        {"DESCRIBE_CONNECTION_OS",              "Système d'exploitation de l'hôte" },
        {"DESCRIBE_CONNECTION_SERVER_NAME",     "Nom du serveur" },
        {"DESCRIBE_CONNECTION_TCPIP_PORT",      "Numéro de port TCP/IP du serveur" },
        {"DESCRIBE_CONNECTION_DATABASE_NAME",   "Nom de la base de données" },
        {"DESCRIBE_CONNECTION_DATABASE_CHARSET","Jeu de caractères de la base de données" },
        {"DESCRIBE_CONNECTION_CONNECTION_STRING","Chaîne de connexion" },

        // Source Control
        {"CompareVersions", "Comparer les versions"},
        {"SaveChangesBeforeDIFF", "Ce fichier comporte des modifications non enregistrées.\nVoulez-vous les enregistrer avant de comparer les versions ?"},
        {"CheckedIn", "Archivé"},
        {"CheckedOut", "Extrait"},

        // Password change and error reporting
        {"MSG_AND_CHANGE_PWD_PROMPT", "{0}\nVoulez-vous modifier immédiatement le mot de passe de la base de données ?"},
        {"PWD_WAS_UPDATED", "Votre mot de passe a été mis à jour."},
        {"PWD_WAS_NOT_UPDATED", "Votre mot de passe n'a pas été mis à jour."},
        {"PWD_WAS_NOT_UPDATED_WITH_MSG", "Votre mot de passe n''a pas été mis à jour.\n{0}"},
        {"ERROR_REPORTING_TITLE", "Erreur interne"},
        {"ERROR_REPORTING_PRODUCT_NAME", "SQL Anywhere"},
        {"WRITE_ENCODING_MSG_DEFAULT_ENCODING", "Le fichier que vous enregistrez contient des caractères qui ne peuvent pas être représentés à l'aide du jeu de caractères système.\nChoisissez un autre codage."},
        {"WRITE_ENCODING_MSG_SPECIFIC_ENCODING", "Le fichier que vous enregistrez contient des caractères qui ne peuvent pas être représentés dans {0}.\nChoisissez un autre codage."},

        // Add Favorite dialog
        {"ADD_FAVORITES_TITLE", "Ajouter aux favoris"},
        {"ADD_FAVORITES_OK", "OK"},{"ADD_FAVORITES_CANCEL", "Annuler"},{"ADD_FAVORITES_HELP", "Aide"},
        {"ADD_FAVORITE_ADDING_CONNECTION", "Ajout de la connexion à la base de données '{0}' dans la liste des favoris."},
        {"ADD_FAVORITE_ADDING_FILE", "Ajout du fichier ouvert '{0}' dans la liste des favoris."},
        {"ADD_FAVORITE_WHAT_TO_DO", "Indiquez les éléments à ajouter dans votre liste de favoris :"},
        {"ADD_FAVORITE_RB_ADD_CONNECTION", "Ajouter la conne&xion courante à la base de données '{0}'"},
        {"ADD_FAVORITE_RB_ADD_FILE", "Ajouter le &fichier ouvert '{0}'"},
        {"ADD_FAVORITE_NAME", "&Nom :"},{"ADD_FAVORITE_NEW_FOLDER", "Nou&veau dossier..."},{"ADD_FAVORITE_CREATE_IN", "Créer &dans :"},
        {"ADD_FAVORITE_NEW_FOLDER_TITLE", "Nouveau dossier de favoris"},
        {"ADD_FAVORITE_DUPLICATE_NAME", "Il existe déjà un élément nommé '{0}' dans '{1}'."},
        {"ADD_FAVORITE_NEW_FOLDER_DESC", "Interactive SQL va créer le dossier suivant pour y stocker les éléments de votre liste de favoris."},
        {"ADD_FAVORITE_EMPTY_NAME", "Vous devez saisir un nom."},
        {"ADD_FAVORITE_CB_SAVE_PASSWORD", "Enregi&strer le mot de passe de connexion"},
        // Organize Favorites dialog
        {"ORGANIZE_FAVORITES_TITLE", "Organiser les favoris"},
        {"ORGANIZE_FAVORITES_ABOUT", "Utilisez cette fenêtre pour organiser votre liste de favoris."},
        {"ORGANIZE_FAVORITES_FAVORITES_LABEL", "&Favoris :"},{"ORGANIZE_FAVORITES_DELETE", "&Supprimer"},{"ORGANIZE_FAVORITES_RENAME", "&Renommer"},
        {"ORGANIZE_FAVORITES_MOVE_UP", "Déplacer vers le ha&ut"},{"ORGANIZE_FAVORITES_MOVE_DOWN", "Déplacer vers le &bas"},
        {"ORGANIZE_FAVORITES_NEW_FOLDER", "Nou&veau dossier..."},{"ORGANIZE_FAVORITES_CLOSE", "Fermer"},{"ORGANIZE_FAVORITES_HELP", "Aide"},
        {"ORGANIZE_FAVORITES_EMPTY_NAME", "Vous devez saisir un nom."},
        {"ORGANIZE_FAVORITES_DUPLICATE_NAME", "Il existe déjà un élément nommé '{0}' dans '{1}'."},
        {"ORGANIZE_FAVORITES_CONFIRM_DELETION", "Etes-vous sûr de vouloir supprimer '{0}' de votre liste de favoris ?"},
        {"ORGANIZE_FAVORITES_CONFIRM_FOLDER_DELETION", "Etes-vous sûr de vouloir supprimer le dossier '{0}' et tous les favoris qu'il contient ?"},
        {"ORGANIZE_FAVORITES_RENAME_PROMPT", "Saisissez le nouveau nom de ce favori."},
        {"Contains {0} item(s)", "Contient {0} élément(s)"},
        {"DELETE_FAVORITE_MENU", "&Supprimer"},{"OPEN_FAVORITE_MENU", "&Ouvrir"},
        {"EMPTY_FAVORITE_MENU", "(vide)"},
        {"FAVORITE_FILE_DOES_NOT_EXIST", "Le fichier '{0}' n'existe pas.\nVoulez-vous le supprimer de votre liste de favoris ?"},
        {"FAVORITES_LIST_ROOT_NAME", "Favoris"},
        // Editor menu
        {"EDITOR_MENU_SELECT_LINE", "Sélectionner la &ligne"},
        {"EDITOR_MENU_SELECT_STATEMENT", "Sélectionner l'&instruction"},
        
// Dialog title and text strings for ChangePasswordDialog
        {"CHANGE_PASSWORD_TITLE", "Connexion"},
        {"CHANGE_PASSWORD_TEXT", "Votre mot de passe a expiré. Saisissez-en un nouveau."},
    };

    /**
     * Returns the shared static array itself rather than a copy, so every call yields the same
     * object. Changing a row through the returned reference would change the text for all later
     * readers, because final protects only the field reference and not the array contents.
     */
    @Override
    public Object[][] getContents(){ return _contents; }

}

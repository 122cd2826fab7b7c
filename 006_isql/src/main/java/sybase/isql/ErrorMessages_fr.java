/*
 * Supplies the French text for the interactive SQL tool's error messages, warnings, prompts and
 * button labels as one fixed table of key and value pairs. Each row pairs a lookup key with its
 * French pattern. getContents hands the whole table to ErrorMessagesBase, which this class
 * extends. The only state is a single static array, built once when the class initializes and
 * shared by every caller. Many patterns hold numbered slots such as {0} and {1}, and the code that
 * formats a message supplies the values for them.
 */
package sybase.isql;

/**
 * The class adds no logic of its own: its only code is the table and the one override that returns
 * it. Its _fr suffix follows the usual Java naming for a class that carries one language's variant
 * of a resource. To add a French message, add a row to the table below. Nothing else in the class
 * has to change.
 */
public class ErrorMessages_fr extends ErrorMessagesBase {

    /**
     * Every row is a two-element Object array, with the key first and the French text second. Keys
     * come in two styles. Some are whole English sentences, and any punctuation, trailing "\n" or
     * {0} slot is part of the key string. Others are symbolic names such as
     * TooManyParametersWithCaller or WARNING_COPYING_CACHED_ROWS_ONLY. Either way, a row is found
     * only through its exact key text. Values split over several lines with + are constant
     * expressions, so each one is a single string at compile time. The values for Continue and
     * Stop contain an '&' that their keys lack, and that character is part of the returned text.
     * Being final fixes only the array reference, so rows can still be changed in place.
     */
    static final Object[][] _contents = {
            {"Could not execute statement.", "Impossible d'exécuter l'instruction."},
            {"You are not connected to a database.","Vous n'êtes pas connecté à la base de données."},
            {"Could not connect to the database.","Impossible de se connecter à la base de données."},
            {"Could not disconnect from the database.","Impossible de se déconnecter de la base de données."},
            {"Could not save query.\n{0}","Impossible d'enregistrer la requête.\n{0}"},
            {"Could not load query. {0}","Impossible de charger la requête. {0}"},
            {"Could not insert file.\n{0}","Impossible d'insérer le fichier.\n{0}"},
            {"Could not load preferences file. {0}","Impossible de charger le fichier de préférences. {0}"},
            {"Could not save preferences file. {0}","Impossible d'enregistrer le fichier de préférences. {0}"},
            {"Could not execute OUTPUT statement because no result set was available.","Impossible d'exécuter l'instruction OUTPUT car aucun jeu de résultats n'est disponible."},
            {"Could not save result set.\n{0}","Impossible d'enregistrer le jeu de résultats.\n{0}"},
            {"COULD_NOT_SAVE_RESULTSET_ENCODER_FAILED","Impossible d'enregistrer le jeu de résultats à l'aide du codage de caractères demandé."},
            {"INPUT statement is missing a table name","Nom de table manquante dans l'instruction INPUT"},
            {"Could not find \"{0}\"","Impossible de trouver \"{0}\""},
            {"Yes", "Oui"},
            {"No", "Non"},
            {"The following file I/O error occured while importing data:\n{0}\n\nDo you want to keep the data that was read?", "L'erreur suivante d'E/S fichier s'est produite pendant l'importation des données :\n{0}\n\nVoulez-vous conserver les données qui ont été lues ?"},
            {"The following file I/O error occured:\n{0}", "L'erreur suivante d'E/S fichier s'est produite :\n{0}"},
            {"Could not import {0}.\nThe file may be in an unsupported format, or it could be corrupt.", "Impossible d'importer {0}.\nLe fichier a un format non supporté ou il est endommagé."},
            {"The table you selected ({0}) does not exist. Create it first, then try importing the data again.", "La table sélectionnée ({0}) n'existe pas. Créez-la puis recommencez l'importation."},
            {"Bad INPUT statement. You cannot import data in the given format.", "Instruction INPUT incorrecte. Vous ne pouvez pas importer les données dans le format spécifié."},
            {"The result set you are exporting contains binary data, but the file format you have chosen does not.\nDo you want to export the data anyway?", "Le jeu de résultats que vous exportez contient des données binaires, mais pas le format de fichier choisi.\nVoulez-vous continuer l'exportation ?"},
            {"Could not create/open log file.\n{0}", "Impossible de créer/ouvrir le journal.\n{0}"},
            {"Could not close log file.\n{0}", "Impossible de fermer le journal.\n{0}"},
            {"Could not write to log file.\n{0}\nFurther errors writing to this file will not be reported.", "Impossible d'écrire dans le journal.\n{0}\nLes erreurs suivantes d'écriture dans ce fichier ne seront pas signalées."},
            {"SyntaxErrorTokenLineColumn","Erreur de syntaxe près de '{0}' à la ligne {1}, dans la colonne {2}.\n"},
            {"Unknown connection \"{0}\".","Connexion inconnue \"{0}\"."},
            {"There are no unnamed connections.","Erreur ! Il n'y a pas de connexions non nommées."},
            {"Could not run command: {0}", "Impossible d'exécuter la commande : {0}"},
            {"The value you gave for \"{0}\" is not valid.","La valeur attribuée à \"{0}\" n'est pas correcte."},
            {"Syntax error","Erreur de syntaxe"},
            {"Syntax error in included file \"{0}\"","Erreur de syntaxe dans le fichier inclus \"{0}\""},
            {"File: \"{0}\" on line {1}, column {2}","Fichier : \"{0}\" ligne {1}, colonne {2}"},
            {"Line {0}, column {1}","Ligne {0}, colonne {1}"},
            {"FileLine","\"{0}\", ligne {1}"},
            {"ERROR_LINE", "Ligne {0}"},
            {"ERROR_FILE_AND_LINE", "Fichier : \"{0}\", ligne {1}"},
            {"Could not commit changes before disconnecting.", "Impossible de valider les modifications avant la déconnexion."},
            {"Operation was cancelled", "L'opération a été annulée"},
            {"The CONFIGURE statement is not supported in command line mode.", "L'instruction CONFIGURE n'est pas supportée en mode ligne de commande."},
            {"CouldNotFindFile", "Impossible de trouver le fichier \"{0}\""},
            {"Bad OUTPUT statement. APPEND is not compatible with the selected file format.", "Instruction OUTPUT incorrecte. APPEND n'est pas compatible avec le format de fichier sélectionné."},
            {"Bad OUTPUT statement. VERBOSE is not compatible with the selected file format.", "Instructions OUTPUT incorrecte. VERBOSE n'est pas compatible avec le format de fichier sélectionné."},
            {"Could not start database engine", "Impossible de démarrer le moteur de base de données"},
            {"INVALID_OPTION_VALUE", "'{0}' n'est pas une valeur correcte pour cette option"},
            {"\"{0}\" is not a valid value for the TRUNCATION_LENGTH option.", "\"{0}\" n'est pas une valeur correcte pour l'option TRUNCATION_LENGTH."},
            {"OUTPUT_LENGTH must be a non-negative number.", "OUTPUT_LENGTH doit être un nombre non négatif."},
            {"OUTPUT statement filename is not valid", "Le nom de fichier dans l'instruction OUTPUT est incorrect"},
            {"Error reading file \"{0}\".\n{1}", "Erreur de lecture du fichier \"{0}\".\n{1}"},
            {"Invalid column width: {0}", "Largeur de colonne incorrecte : {0}"},
            {"Note! Data includes LONG VARCHAR and/or LONG VARBINARY columns.\nNote! Data in these columns will be truncated at 64 characters/bytes.", "Les données exportées incluent des colonnes LONG VARCHAR, LONG VARBINARY, et/ou JAVA OBJECT.\nUne largeur de 32768 octets/caractères sera utilisée pour ces colonnes."},
            {"Error! Could not write statment output to file.\n{0}", "Erreur ! Impossible d'écrire les résultats de l'instruction dans le fichier.\n{0}"},
            {"Unknown file format \"{0}\"", "Format de fichier inconnu \"{0}\""},
            {"BY NAME is not compatible with the selected file format.", "BY NAME n'est pas compatible avec le format de fichier sélectionné."},
            {"Too many parameters supplied to command file \"{0}\"", "Trop de paramètres indiqués pour le fichier de commandes \"{0}\""},
            {"TooManyParametersWithCaller", "Trop de paramètres indiqués pour le fichier de commandes \"{0}\"\nappelé depuis {1}"},
            {"Could not load XML plan.\n{0}", "Erreur ! Impossible de charger le plan d'exécution \"{0}\"\n{1}"},
            {"ErrorReadingResultSet", "Une erreur s'est produite lors de la lecture de l'instruction SQL.\nLes résultats affichés risquent d'être incorrects ou incomplets."},
            {"Help is not supported in command line mode.", "L'Aide n'est pas supportée en mode de ligne de commande."},
            {"ImporterMissingMetaData", "Les données n'ont pas pu être importées parce que la base de données ne peut pas fournir de métadonnées."},
            {"NotASelectStatement", "L'éditeur de requête n'a pas pu analyser le texte sélectionné.\nVoulez-vous ouvrir l'éditeur de requête malgré tout ?"},
            {"BadOnErrorCmdLineArgument", "Erreur ! \"{0}\" n'est pas un argument correct pour l'option -ONERROR"},
            {"INVALID_EXIT_STATEMENT_ARGUMENT", "Erreur ! L'argument d'instruction EXIT n'était pas défini ou était incorrect."},
            {"ColumnIsNotInTable", "Erreur ! Il n'y a pas de colonne \"{0}\" dans la table {1}."},
            {"ConnectionWasClosed", "Erreur ! La connexion à la base de données a été interrompue par le serveur."},
            {"CouldNotSaveHistory", "Erreur ! Une erreur est survenue lors de la mise à jour du fichier historique de commandes.\n{0}"},
            {"CouldNotLoadHistory", "Avertissement ! Une erreur est survenue lors de la lecture du fichier historique de commandes :\n{0}\n"},
            {"HISTORY_FILE_IS_CORRUPT", "Le fichier d'historique des commandes est corrompu."},
            {"CouldNotCreateTable", "Erreur ! Impossible de créer la table.\n{0}"},
            {"ColumnNameTruncatedForExport", "Avertissement ! Le nom de colonne \"{0}\" a été tronqué à \"{1}\"en raison des restrictions de format de fichier."},
            {"FileDoesNotExist", "Erreur ! Le fichier \"{0}\" n'existe pas."},
            {"NotAFile", "Erreur ! \"{0}\" n\'est pas un fichier."},
            {"LexicalError", "Erreur de syntaxe sur la ligne {0}, dans la colonne {1} : caractère non admis \"{2}\" ({3})"},
            {"LexicalErrorNear", "Erreur de syntaxe à la ligne {0}, dans la colonne {1} : caractère non admis \"{2}\" ({3}) près de \"{4}\""},
            {"EncodingNotSupported", "Erreur ! Codage inconnu \"{0}\""},
            {"EncodingSupportedForASCIIOnly", "Erreur ! L'option ENCODING est correcte uniquement pour les fichiers au format texte."},
            {"CannotSetOptionPermanently", "Erreur ! Cette option ne peut être définie en permanence."},
            {"SybaseErrorCode", "Code d'erreur Sybase={0}"},
            {"SybaseErrorCodeAndSQLState", "Code d'erreur Sybase={0}, SQLState=\"{1}\""},
            {"SQLCodeAndODBC3State", "SQLCODE={0}, Etat ODBC 3=\"{1}\""},
            {"NoSQLState", "(aucun)"},
            {"NoCurrentQuery", "Aucune requête en cours."},
            {"NotCompatibleWithOnEngineClause", "Les clauses FOR READ ONLY et WITH TRUNCATE AT CHECKPOINT ne peuvent pas être utilisées lorsque ON ENGINE est spécifié."},
            {"CannotWriteStringUsingEncoding", "Erreur ! Certaines données n'ont pas pu être fournies à l'aide du codage de caractères \"{0}\". Ces caractères seront remplacés par \'?\'."},
            {"CannotWriteStringUsingDefaultEncoding", "Erreur ! Certaines données n'ont pas pu être fournies à l'aide du codage de caractères par défaut. Ces caractères seront remplacés par \'?\'."},
            {"CannotImportIntoJoin", "Impossible d'importer des données à partir du jeu de résultats. Les colonnes doivent être issues de la même table."},
            {"MISSING_PARAMETERS_STATEMENT", "Erreur ! Le fichier {0} a été exécuté avec des paramètres, mais il ne\ncontient pas d'instruction PARAMETERS."},
            {"NOT_ENOUGH_MEMORY_TO_DISPLAY_RESULTSET", "Mémoire insuffisante pour afficher l'intégralité du résultat.\nCela peut se produire si le jeu de résultats est particulièrement volumineux et que les options d'Interactive SQL sont définies de façon à afficher toutes les lignes, les résultats des instructions ou tous les jeux de résultats.\nVous pouvez modifier ces options dans la boîte de dialogue \"{0}\"."},
            {"CANT_CHANGE_READ_ONLY_OPTION", "Erreur ! Impossible de modifier l'option \'{0}\'."},
            {"CouldNotFindDBObject", "Erreur ! Impossible de trouver \'{0}\'."},
            {"NotEnoughMemoryToAddText", "Erreur ! La mémoire est insuffisante pour ajouter le texte."},
            {"NotEnoughMemoryToOpenFile", "Erreur ! La mémoire est insuffisante pour ouvrir {0}."},
            {"NotEnoughMemoryToInsertFile", "Erreur ! La mémoire est insuffisante pour insérer le fichier."},
            {"MissingObjectName", "Erreur ! Le nom de l'objet est manquant ou vide."},
            {"UnexpectedEndOfStatement", "Fin d'instruction inattendue à la ligne {0}, dans la colonne {1}."},
            {"SyntaxErrorUnexpectedToken", "Erreur de syntaxe : \'{0}\' n'était pas attendu à cet emplacement."},
            {"ErrorOpeningSCCProject", "Erreur ! Impossible d'ouvrir le projet de gestion du code source.\n\n{0}"},
            {"ErrorShowingSCCFileProperties", "Erreur ! Impossible d'afficher les propriétés de {0}.\n\n{1}"},
            {"HelpForStatement", "Aide sur {0}"},
            {"HelpForErrorCode", "Aide sur l'erreur {0}"},
            {"SET_NOT_SUPPORTED_BY_ULTRALITE", "L'instruction SET n'est pas prise en charge par les bases de données UltraLite."},
            { "COLUMN_MISMATCH", "Erreur ! Impossible d'importer le fichier car il contient une ou plusieurs colonnes absentes de la table." },
            {"ERROR_CANT_GET_SCC_PROVIDER", "Interactive SQL n'a pas pu charger la bibliothèque d'interface de votre système de gestion du code source. " +
                    "Les extensions de gestion du code source ont été désactivées.\n\n{0}"},
            { "FIXED_FORMAT_DATA_CONTAINS_CONTROL_CHAR", "Les données exportées contiennent des caractères de contrôle qui seront exclus de la sortie au format FIXED." },
            { "WARNING_ENCODING_WILL_CORRUPT_DATA", "Le code SQL contient des caractères qui ne peuvent pas être représentés dans {0}.\nSi vous utilisez ce codage, certains caractères seront altérés.\nVoulez-vous vraiment utiliser ce codage ?"},
            { "WARNING_SORTING_CACHED_ROWS_ONLY", "Cette table contient uniquement les {0} premières lignes du jeu de résultats.\nSeules ces lignes seront triées."},
            { "WARNING_SORTING_WITH_INCOMPLETE_RESULTS", "Cette table contient uniquement les {0} premières lignes du jeu de résultats.\n\nVoulez-vous procéder à la lecture des autres lignes avant l'opération de tri ?"},
            { "WARNING_SELECTING_CACHED_ROWS_ONLY", "Cette table contient uniquement les {0} premières lignes du jeu de résultats.\nSeules ces lignes seront sélectionnées."},
            { "WARNING_SELECTING_WITH_INCOMPLETE_RESULTS", "Cette table contient uniquement les {0} premières lignes du jeu de résultats.\n\nVoulez-vous procéder à la lecture des autres lignes avant d'effectuer votre sélection ?"},
            { "WARNING_COPYING_WITH_INCOMPLETE_RESULTS", "Cette table contient uniquement les {0} premières lignes du jeu de résultats.\n\nVoulez-vous procéder à la lecture des autres lignes avant l'opération de copie ?"},
            { "WARNING_COPYING_CACHED_ROWS_ONLY", "Cette table contient uniquement les {0} premières lignes du jeu de résultats.\nSeules les données de ces lignes seront copiées."},
            { "NO_ROWS_AFFECTED", "Avertissement ! La demande de base de données a été correctement traitée mais n'a concerné aucune ligne."},
            { "MULTIPLE_ROWS_AFFECTED", "Avertissement ! La demande de base de données a été correctement traitée et {0} lignes ont été concernées.\nCertaines lignes affichées risquent de ne plus figurer dans la table."},
            { "WARNING_PRINTING_CACHED_ROWS_ONLY", "Cette table contient uniquement les {0} premières lignes du jeu de résultats.\nSeules ces lignes seront imprimées." },
            { "WARNING_PRINTING_WITH_INCOMPLETE_RESULTS", "Cette table contient uniquement les {0} premières lignes du jeu de résultats.\n\nVoulez-vous procéder à la lecture des autres lignes avant l'opération d'impression ?" },
            {"CANT_SINGLE_STEP", "Impossible d'exécuter l'instruction en mode pas à pas.\nL'accent circonflexe du champ Instructions SQL ne figure pas dans une instruction."},
            {"TABLE_DOES_NOT_EXIST", "La table \"{0}\" n'existe pas."},
            {"TABLE_DOES_NOT_EXIST2", "La table \"{0}\".\"{1}\" n'existe pas."},
            {"OUTPUT_FAILED_TOO_MANY_RESULTS", "L'instruction OUTPUT ne peut pas exporter plus d'un résultat vers une source de données ODBC."},
            {"INPUT_USING_NEEDS_INTO_CLAUSE", "L'instruction INPUT USING requiert une clause INTO."},
            {"INPUT_USING_NEEDS_FROM_CLAUSE", "L'instruction INPUT USING requiert une clause FROM."},
            { "DISPLAY_ENV_VAR_NOT_SET", "La variable d'environnement DISPLAY n'est pas définie.\n" +
                "Elle doit être définie pour garantir le bon fonctionnement d'Interactive SQL.\n"},
            { "BOM_SUPPORTED_FOR_ASCII_ONLY", "La clause BYTE ORDER MARK ne peut être utilisée qu'avec le format texte."},
            { "BOM_SUPPORTED_FOR_UTF_ONLY", "La clause BYTE ORDER MARK ne peut être utilisée qu'avec les codages UTF-8, UTF-16, UTF-16BE et UTF-16LE." },
            {"CANT_INPUT_FROM_FILE", "L'instruction INPUT ne peut pas traiter {0}\n{1}"},
            { "INPUT_STATEMENT_ENDIAN_MISMATCH", "Un fichier {0} était attendu. Or, il est codé avec {1}." },
            {"WARNING_DATA_VALUES_HAVE_BEEN_TRUNCATED", "Remarque : certaines valeurs ont été tronquées pour des questions d'affichage." },
            {"COULD_NOT_READ_PREVIEW_DATA", "Impossible de lire l'aperçu des données." },
            {"NOT_ENOUGH_MEMORY_TO_IMPORT", "Mémoire saturée" },
            {"CANNOT_IMPORT_LINE_TOO_LONG", "Le fichier contient des lignes trop longues à gérer." },
            {"CANNOT_REGISTER_PLUGIN_BAD_ID", "Impossible d'enregistrer le module de connexion : l\'ID du module de connexion ne peut pas être vide." },
            {"CANNOT_REGISTER_PLUGIN_NO_MAIN_CLASS", "Impossible d'enregistrer le module de connexion : le nom de la classe principale ne peut pas être vide." },
            {"CANNOT_REGISTER_PLUGIN_BAD_CLASSPATH", "Impossible d'enregistrer le module de connexion : le chemin d'accès aux classes ne peut pas être vide." },
            {"CANNOT_REGISTER_PLUGIN", "Impossible d'enregistrer le module de connexion. \n{0}" },
            {"CANNOT_UNREGISTER_PLUGIN_BAD_ID", "Impossible d'annuler l'enregistrement du module de connexion : l\'ID du module de connexion ne peut pas être vide." },
            {"CANNOT_UNREGISTER_PLUGIN", "Impossible d'annuler l'enregistrement du module de connexion.\n{0}" },
            {"IO_ERROR_READING_REPOSITORY_FILE", "Une erreur de fichier a empêché Interactive SQL de lire l'un de ses fichiers de configuration ('{0}'). " +
                "Il se peut que vous ne puissiez pas vous connecter à certains types de bases de données. " +
                "Pour résoudre ce problème, réinstallez le programme." },
            {"CANNOT_START_WITHOUT_PLUGINS", "Impossible de démarrer Interactive SQL car le programme ne peut pas lire l'un de ses fichiers de configuration ('{0}'). " +
                "\nPour résoudre ce problème, réinstallez le programme." },
            {"CANNOT_START_NO_PLUGINS_REGISTERED", "Impossible de démarrer Interactive SQL car il n'a pas été installé correctement. " +
                "Aucun module de connexion de base de données n'a été enregistré.\n" +
                "Pour résoudre ce problème, réinstallez le programme." },
            {"CANNOT_LOAD_PLUGIN", "Interactive SQL n'a pas pu charger le module de connexion \"{0}\".\n" +
                "Vous ne pourrez pas vous connecter aux bases de données gérées par ce module de connexion." },
            {"CANNOT_LOAD_PLUGIN_MISSING_FILES", "Interactive SQL n'a pas pu charger le module de connexion \"{0}\".\n" +
                "Le fichier \"{1}\" du programme a été déplacé ou supprimé. " +
                "Vous ne pourrez pas vous connecter aux bases de données gérées par ce module de connexion." },
            {"CANNOT_LOAD_PLUGIN_MISSING_DIRS", "Interactive SQL n'a pas pu charger le module de connexion \"{0}\".\n" +
                "Le répertoire \"{1}\" requis est introuvable. " +
                "Vous ne pourrez pas vous connecter aux bases de données gérées par ce module de connexion." },
            {"CANNOT_LOAD_PLUGIN_MISSING_COMPONENTS", "Interactive SQL n'a pas pu charger le module de connexion \"{0}\" " +
                "car un ou plusieurs composants sur lesquels repose le programme ne peuvent pas être chargés.\n{1}" },
            {"CANNOT_LOAD_PLUGIN_MISSING_MAIN_CLASS", "Interactive SQL n'a pas pu charger le module de connexion \"{0}\" " +
                "car il ne contient pas la classe publique suivante :\n{1}" },
            {"CANNOT_LOAD_PLUGIN_MISSING_ENTRY_POINT", "Interactive SQL n'a pas pu charger le module de connexion \"{0}\" " +
                "car il ne supporte pas les points dentrée requis.\n{1}" },
            {"CANNOT_LOAD_PLUGIN_UNEXPECTED_ERROR", "Interactive SQL n'a pas pu charger le module de connexion \"{0}\" " +
                "en raison dune erreur inattendue :\n{1}" },
            {"CANNOT_READ_DATA_FROM_SOURCE_TABLE", "Impossible de lire les données de la table source.\n{0}" },
            {"ODBC_EXPORT_CANT_DESCRIBE_TYPES", "Impossible d'exporter les données car le pilote ODBC ne peut pas décrire les types de données disponibles dans la base de données cible." },
            {"ODBC_EXPORT_CANT_MAP_TYPE", "Impossible de créer la table car aucun type de données ne correspond à \"{0}\" dans la base de données cible." },
            {"ODBC_EXPORT_DST_TABLE_DOES_NOT_EXIST", "Impossible d'exporter les données car la table cible \"{0}\" n'existe pas." },
            {"ODBC_EXPORT_COULD_NOT_INSERT_ROW", "Impossible d'insérer la ligne {0}." },
            {"ODBC_EXPORT_DATA_NOT_ALLOWED", "Les données de la colonne \"{0}\" ne sont pas autorisées dans la base de données cible." },
            {"ODBC_EXPORT_COLUMN_NAME_TOO_LONG", "Impossible de créer la table car le nom de colonne \"{0}\" est trop long.\n"
                + "La base de données cible supporte les noms de colonnes comportant jusqu'à {1} caractères. " },
            {"NO_HELP_FOR_TOPIC", "Aucune aide n'est disponible pour la rubrique sélectionnée." },
            {"COULD_NOT_FIND_DATA_TYPE_FOR_COLUMN", "Impossible de trouver le type de données approprié pour la colonne \"{0}\"."},
            {"PARAMETER_NOT_SPECIFIED",
                    "Erreur ! L'exécution a été arrêtée car le paramètre {0} (\"{1}\") n'a pas été spécifié." },
            { "CANNOT_IMPORT_UNSUPPORTED_ORACLE_TYPES", "Cette table ne peut pas être importée car elle utilise un ou plusieurs des types non supportés suivants : BFILE, ROW et UROW." },
           { "COULD_NOT_DESCRIBE_CONNECTION", "Impossible de décrire la connexion." },
            { "OUTPUT_STATEMENT_REEXECUTE_FAILED",
                    "Erreur ! L'instruction OUTPUT a requis la réexécution de l'instruction précédente " +
                    "mais la tentative a échoué, générant l'erreur suivante :\n{0}"
            },
            {"INPUT_USING_NEEDS_CONNECTION_STRING", "Erreur ! La chaîne de connexion ne peut pas être vide." },
            { "ISQL Error", "Erreur ISQL" },
            { "ISQLWarning", "Avertissement ISQL" },
            { "You can continue executing, stop executing, or quit ISQL completely.", "Vous pouvez continuer ou arrêter l'exécution." },
            { "Continue", "&Continuer" },
            { "Stop", "&Arrêter" }
    };

    /**
     * The method returns _contents itself, not a copy. Every caller therefore gets the same array
     * object, and a change made to a row through one result would show in every later result and
     * in every other user of this class. To change a message, edit the static table above rather
     * than the returned array. For slot order, take the row keyed "File: \"{0}\" on line {1},
     * column {2}". Its French value keeps the same three slots in the same order. A file name, 3
     * and 7 placed in {0}, {1} and {2} therefore read as Fichier : "name" ligne 3, colonne 7.
     */
    @Override
    public Object[][] getContents() { return _contents; }

}

/*
 * Supplies German text for the interactive SQL tool's error, warning and prompt messages as a
 * fixed table of pairs. In each row the first element is the lookup key and the second is the
 * German string shown for it. The table is built once in a static array and handed out unchanged
 * through getContents, which overrides a method declared higher in the class hierarchy. Finding a
 * row by its key and filling in placeholders is left to code outside this class. Keys come in two
 * forms: some are the full English message text, others are symbolic names such as ERROR_LINE or
 * CouldNotFindFile.
 */
package sybase.isql;

/**
 * Holds no per-instance state; the table is static, so every instance answers getContents with the
 * same rows, and two instances never disagree.
 */
public class ErrorMessages_de extends ErrorMessagesBase {
    static final Object[][] _contents = {
        { "Could not execute statement.", "Anweisung konnte nicht ausgef\u00fchrt werden." },
        { "You are not connected to a database.", "Sie sind nicht mit einer Datenbank verbunden." },

        { "Could not connect to the database.", "Verbindung mit der Datenbank war nicht m\u00f6glich." },
        { "Could not disconnect from the database.", "Verbindung mit der Datenbank konnte nicht getrennt werden." },
        { "Could not save query.\n{0}", "Abfrage konnte nicht gespeichert werden.\n{0}" },
        { "Could not load query. {0}", "Abfrage konnte nicht geladen werden. {0}" },
        { "Could not insert file.\n{0}", "Datei konnte nicht eingef\u00fcgt werden.\n{0}" },
        { "Could not load preferences file. {0}", "Einstellungsdatei konnte nicht geladen werden. {0}" },
        { "Could not save preferences file. {0}", "Pr\u00e4ferenzendatei konnte nicht gespeichert werden. {0}" },
        { "Could not execute OUTPUT statement because no result set was available.", "OUTPUT-Anweisung konnte nicht ausgef\u00fchrt werden, weil keine Ergebnismenge verf\u00fcgbar war." },
        { "Could not save result set.\n{0}", "Ergebnismenge konnte nicht gespeichert werden.\n{0}" },
        { "COULD_NOT_SAVE_RESULTSET_ENCODER_FAILED", "Die Ergebnismenge konnte nicht mit dem angeforderten Zeichensatz gespeichert werden." },
        { "INPUT statement is missing a table name", "In der INPUT-Anweisung fehlt ein Tabellenname" },
        { "Could not find \"{0}\"", "\"{0}\" konnte nicht gefunden werden" },
        { "Yes", "Ja" },
        { "No", "Nein" },
        { "The following file I/O error occured while importing data:\n{0}\n\nDo you want to keep the data that was read?", "Der folgende Datei-I/O-Fehler ist beim Importieren der Daten aufgetreten:\n{0}\n\nWollen Sie den Teil der Daten behalten, der gelesen werden konnte?" },
        { "The following file I/O error occured:\n{0}", "Der folgende Datei-I/O-Fehler ist aufgetreten:\n{0}" },
        { "Could not import {0}.\nThe file may be in an unsupported format, or it could be corrupt.", "{0} konnte nicht importiert werden.\nDas Dateiformat wird m\u00f6glicherweise nicht unterst\u00fctzt, oder die Datei ist besch\u00e4digt." },
        { "The table you selected ({0}) does not exist. Create it first, then try importing the data again.", "Die von Ihnen gew\u00e4hlte Tabelle ({0}) ist nicht vorhanden. Erstellen Sie sie zun\u00e4chst und importieren Sie dann die Daten nochmals." },
        { "Bad INPUT statement. You cannot import data in the given format.", "Falsche INPUT-Anweisung. Sie k\u00f6nnen Daten im angegebenen Format nicht importieren." },
        { "The result set you are exporting contains binary data, but the file format you have chosen does not.\nDo you want to export the data anyway?", "Die Ergebnismenge, die Sie exportieren, enth\u00e4lt Bin\u00e4rdaten, das gew\u00e4hlte Dateiformat hingegen nicht.\nWollen Sie die Daten dennoch exportieren?" },
        { "Could not create/open log file.\n{0}", "Logdatei konnte nicht erstellt oder ge\u00f6ffnet werden.\n{0}" },
        { "Could not close log file.\n{0}", "Logdatei konnte nicht geschlossen werden.\n{0}" },
        { "Could not write to log file.\n{0}\nFurther errors writing to this file will not be reported.", "Schreiben in der Logdatei nicht m\u00f6glich.\n{0}\nWeitere Schreibfehler in dieser Datei werden nicht gemeldet." },
        { "SyntaxErrorTokenLineColumn", "Syntaxfehler bei '{0}' in Zeile {1}, Spalte {2}.\n" },
        { "Unknown connection \"{0}\".", "Unbekannte Verbindung \"{0}\"." },
        { "There are no unnamed connections.", "Fehler! Es gibt keine unbenannten Verbindungen." },
        { "Could not run command: {0}", "Folgender Befehl konnte nicht ausgef\u00fchrt werden: {0}" },
        { "The value you gave for \"{0}\" is not valid.", "Der f\u00fcr \"{0}\" eingegebene Wert ist ung\u00fcltig." },
        { "Syntax error", "Syntaxfehler" },
        { "Syntax error in included file \"{0}\"", "Syntaxfehler in der einbezogenen Datei \"{0}\"" },
        { "File: \"{0}\" on line {1}, column {2}", "Datei: \"{0}\" in Zeile {1}, Spalte {2}" },
        { "Line {0}, column {1}", "Zeile {0}, Spalte {1}" },
        { "FileLine", "\"{0}\", Zeile {1}" },

        { "ERROR_LINE", "Zeile {0}" },
        { "ERROR_FILE_AND_LINE", "Datei: \"{0}\", Zeile {1}" },
        { "Could not commit changes before disconnecting.", "\u00c4nderungen konnten vor dem Trennen der Verbindung nicht festgeschrieben werden." },
        { "Operation was cancelled", "Vorgang wurde abgebrochen" },

        { "The CONFIGURE statement is not supported in command line mode.", "Die CONFIGURE-Anweisung wird im Befehlszeilenmodus nicht unterst\u00fctzt." },
        { "CouldNotFindFile", "Datei \"{0}\" konnte nicht gefunden werden" },
        { "Bad OUTPUT statement. APPEND is not compatible with the selected file format.", "Falsche OUTPUT-Anweisung. APPEND ist mit dem gew\u00e4hlten Dateiformat nicht kompatibel." },
        { "Bad OUTPUT statement. VERBOSE is not compatible with the selected file format.", "Falsche OUTPUT-Anweisung. VERBOSE ist mit dem ausgew\u00e4hlten Dateiformat nicht kompatibel." },
        { "Could not start database engine", "Datenbankserver konnte nicht gestartet werden" },
        { "INVALID_OPTION_VALUE", "'{0}' ist f\u00fcr diese Option nicht g\u00fcltig" },
        { "\"{0}\" is not a valid value for the TRUNCATION_LENGTH option.", "\"{0}\" ist kein g\u00fcltiger Wert f\u00fcr die Option TRUNCATION_LENGTH." },
        { "OUTPUT_LENGTH must be a non-negative number.", "OUTPUT_LENGTH darf keine negative Zahl sein." },
        { "OUTPUT statement filename is not valid", "Dateiname in der OUTPUT-Anweisung ist nicht g\u00fcltig" },
        { "Error reading file \"{0}\".\n{1}", "Fehler beim Lesen der Datei \"{0}\".\n{1}" },
        { "Invalid column width: {0}", "Ung\u00fcltige Spaltenbreite: {0}" },
        { "Note! Data includes LONG VARCHAR and/or LONG VARBINARY columns.\nNote! Data in these columns will be truncated at 64 characters/bytes.", "Die exportierten Daten enthalten Spalten vom Typ LONG VARCHAR, LONG VARBINARY oder JAVA OBJECT.\nF\u00fcr diese Spalten wird eine Spaltenbreite von 32768 Byte/Zeichen gesetzt." },
        { "Error! Could not write statment output to file.\n{0}", "Fehler! Ausgabe der Anweisung in eine Datei nicht m\u00f6glich.\n{0}" },
        { "Unknown file format \"{0}\"", "Unbekanntes Dateiformat \"{0}\"" },
        { "BY NAME is not compatible with the selected file format.", "BY NAME (NACH NAMEN) ist zu dem gew\u00e4hlten Dateiformat nicht kompatibel." },
        { "Too many parameters supplied to command file \"{0}\"", "Zu viele Parameter f\u00fcr die Befehlsdatei \"{0}\" geliefert" },
        { "TooManyParametersWithCaller", "Zu viele Parameter f\u00fcr die Befehlsdatei \"{0}\"\nAufgerufen von {1}" },
        { "Could not load XML plan.\n{0}", "Fehler! XML-Ausf\u00fchrungsplan \"{0}\" konnte nicht gelesen werden\n{1}" },
        { "ErrorReadingResultSet", "Beim Lesen der Ergebnisse der SQL-Anweisung ist ein Fehler aufgetreten.\nDie angezeigten Ergebnisse sind vieleicht fehlerhaft oder unvollst\u00e4ndig." },
        { "Help is not supported in command line mode.", "Online-Hilfe wird im Befehlszeilenmodus nicht unterst\u00fctzt." },
        { "ImporterMissingMetaData", "Die Daten konnten nicht importiert werden, weil die Datenbank keine Metadaten bereitstellen kann." },
        { "NotASelectStatement", "Der Abfrage-Editor konnte den markierten Text nicht syntaktisch analysieren.\nWollen Sie den Abfrage-Editor trotzdem \u00f6ffnen?" },
        { "BadOnErrorCmdLineArgument", "Fehler! \"{0}\" ist kein g\u00fcltiges Argument f\u00fcr die Option -ONERROR" },
        { "INVALID_EXIT_STATEMENT_ARGUMENT", "Fehler! EXIT-Anweisungsargument war nicht definiert oder ung\u00fcltig." },
        { "ColumnIsNotInTable", "Fehler! Es gibt keine Spalte \"{0}\" in Tabelle {1}." },
        { "ConnectionWasClosed", "Fehler! Die Verbindung zur Datenbank wurde vom Server geschlossen." },
        { "CouldNotSaveHistory", "Fehler! Beim Aktualisieren der Befehlsverlaufsdatei ist ein Fehler aufgetreten.\n{0}" },
        { "CouldNotLoadHistory", "Achtung! Beim Lesen der Befehlsverlaufsdatei ist ein Fehler aufgetreten:\n{0}\n" },
        { "HISTORY_FILE_IS_CORRUPT", "Die Befehlsverlaufsdatei wurde besch\u00e4digt." },
        { "CouldNotCreateTable", "Fehler! Tabellenerstellung nicht m\u00f6glich.\n{0}" },
        { "ColumnNameTruncatedForExport", "Achtung! Spaltenname \"{0}\" wurde verk\u00fcrzt auf \"{1}\" aufgrund von Einschr\u00e4nkungen des Dateiformats." },
        { "FileDoesNotExist", "Fehler! Die Datei \"{0}\" ist nicht vorhanden." },
        { "NotAFile", "Fehler! \"{0}\" ist keine Datei." },
        { "LexicalError", "Syntaxfehler in Zeile {0}, Spalte {1}: Unzul\u00e4ssiges Zeichen \"{2}\" ({3})" },
        { "LexicalErrorNear", "Syntaxfehler in Zeile {0}, Spalte {1}: Unzul\u00e4ssiges Zeichen \"{2}\" ({3}) bei \"{4}\"" },
        { "EncodingNotSupported", "Fehler! Unbekannte Kodierung \"{0}\"" },
        { "EncodingSupportedForASCIIOnly", "Fehler! Die Option ENCODING ist nur f\u00fcr Dateien im TEXT-Format g\u00fcltig" },
        { "CannotSetOptionPermanently", "Fehler! Diese Option kann nicht permanent definiert werden." },
        { "SybaseErrorCode", "Sybase-Fehlercode={0}" },
        { "SybaseErrorCodeAndSQLState",  "Sybase-Fehlercode={0}, SQLState=\"{1}\"" },
        { "SQLCodeAndODBC3State", "SQLCODE={0}, ODBC 3 State=\"{1}\"" },
        { "NoSQLState", "(keiner)" },
        { "NoCurrentQuery", "Derzeit keine Abfrage." },
        { "NotCompatibleWithOnEngineClause", "Die Klauseln FOR READ ONLY und WITH TRUNCATE AT CHECKPOINT k\u00f6nnen nicht benutzt werden, wenn ON ENGINE angegeben wurde." },
        { "CannotWriteStringUsingEncoding", "Fehler! Einige Daten konnten mit dem Zeichensatz \"{0}\" nicht dargestellt werden. Diese Zeichen werden durch '?' ersetzt." },
        { "CannotWriteStringUsingDefaultEncoding", "Fehler! Einige Daten konnten mit der Standardzeichensatz nicht dargestellt werden. Diese Zeichen werden durch '?' ersetzt." },
        { "CannotImportIntoJoin", "Die auf der Ergebnismenge basierenden Daten k\u00f6nnen nicht eingef\u00fcgt werden. Die Spalten m\u00fcssen aus derselben Tabelle kommen." },
        { "MISSING_PARAMETERS_STATEMENT", "Fehler! Die Datei {0} wurde mit Parametern ausgef\u00fchrt, enth\u00e4lt\naber keine PARAMETERS-Anweisung." },

        { "NOT_ENOUGH_MEMORY_TO_DISPLAY_RESULTSET",
          "Es ist nicht gen\u00fcgend Speicherplatz zur Anzeige des gesamten Ergebnisses vorhanden.\n"
            + "Dies kann vorkommen, wenn die Ergebnismenge sehr gro\u00df ist und mit den Optionen von Interactive SQL festgelegt wurde, dass alle Zeilen, die Ergebnisse aus Anweisungen oder alle Ergebnismengen angezeigt werden sollen.\n"
            + "Sie k\u00f6nnen die Optionen im Dialogfeld \"{0}\" \u00e4ndern."
        },
        { "CANT_CHANGE_READ_ONLY_OPTION", "Fehler! Die Option '{0}' kann nicht ge\u00e4ndert werden." },

        { "CouldNotFindDBObject", "Fehler! '{0}' konnte nicht gefunden werden" },

        { "NotEnoughMemoryToAddText", "Fehler! Nicht gen\u00fcgend Speicher zum Hinzuf\u00fcgen des Textes." },
        { "NotEnoughMemoryToOpenFile", "Fehler! Nicht gen\u00fcgend Speicher zum \u00d6ffnen von {0}." },
        { "NotEnoughMemoryToInsertFile", "Fehler! Nicht gen\u00fcgend Speicher zum Einf\u00fcgen der Datei." },

        { "MissingObjectName", "Fehler! Der Objektname fehlt oder ist leer." },
        { "UnexpectedEndOfStatement", "Unerwartetes Anweisungsende bei Zeile {0}, Spalte {1}." },
        { "SyntaxErrorUnexpectedToken", "Syntaxfehler: '{0}' wurde hier nicht erwartet." },
        { "ErrorOpeningSCCProject", "Fehler! Versionsverwaltungsprojekt konnte nicht ge\u00f6ffnet werden.\n\n{0}" },
        { "ErrorShowingSCCFileProperties", "Fehler! Eigenschaften f\u00fcr {0} konnten nicht angezeigt werden\n\n{1}" },
        { "HelpForStatement", "Hilfe f\u00fcr {0}" },
        { "HelpForErrorCode", "Hilfe f\u00fcr Fehler {0}" },
        { "SET_NOT_SUPPORTED_BY_ULTRALITE", "Die SET-Anweisung wird von UltraLite-Datenbanken nicht unterst\u00fctzt." },
        { "COLUMN_MISMATCH", "Fehler! Datei konnte nicht importiert werden, weil sie eine oder mehrere Spalten enth\u00e4lt, die nicht in der Tabelle erscheinen." },

        { "ERROR_CANT_GET_SCC_PROVIDER", "Interactive SQL konnte die Schnittstellenbibliothek f\u00fcr das Versionsverwaltungssystem nicht laden. Die Erweiterungen f\u00fcr die Versionsverwaltung wurden deaktiviert.\n\n{0}" },
        { "FIXED_FORMAT_DATA_CONTAINS_CONTROL_CHAR", "Die exportierten Daten enthalten Steuerzeichen. Sie werden im Format mit fester Spaltenbreite nicht exportiert." },
        { "WARNING_ENCODING_WILL_CORRUPT_DATA", "Die SQL-Anweisung enth\u00e4lt Zeichen, die in {0} nicht dargestellt werden k\u00f6nnen.\nWenn Sie diesen Zeichensatz verwenden, werden einige Zeichen besch\u00e4digt sein.\nFortfahren?" },
        { "WARNING_SORTING_CACHED_ROWS_ONLY", "Diese Tabelle enth\u00e4lt nur die ersten {0} Zeilen der Ergebnismenge.\nNur diese Zeilen werden sortiert." },
        { "WARNING_SORTING_WITH_INCOMPLETE_RESULTS", "Die Tabelle enth\u00e4lt nur die ersten {0} Zeilen der Ergebnismenge.\n\nSollen vor dem Sortieren die \u00fcbrigen Zeilen abgerufen werden?" },
        { "WARNING_SELECTING_CACHED_ROWS_ONLY", "Diese Tabelle enth\u00e4lt nur die ersten {0} Zeilen der Ergebnismenge.\nNur diese Zeilen werden ausgew\u00e4hlt." },
        { "WARNING_SELECTING_WITH_INCOMPLETE_RESULTS", "Diese Tabelle enth\u00e4lt die ersten {0} Zeilen der Ergebnismenge.\n\nSollen vor dem Ausw\u00e4hlen die \u00fcbrigen Zeilen abgerufen werden?" },
        { "WARNING_COPYING_WITH_INCOMPLETE_RESULTS", "Die Tabelle enth\u00e4lt nur die ersten {0} Zeilen der Ergebnismenge.\n\nSollen vor dem Kopieren die \u00fcbrigen Zeilen abgerufen werden?" },
        { "WARNING_COPYING_CACHED_ROWS_ONLY", "Diese Tabelle enth\u00e4lt nur die ersten {0} Zeilen der Ergebnismenge.\nEs werden nur Daten aus diesen Zeilen kopiert." },
        { "NO_ROWS_AFFECTED", "Warnung! Die Datenbankabfrage wurde normal ausgef\u00fchrt, doch es waren keine Zeilen betroffen." },
        { "MULTIPLE_ROWS_AFFECTED", "Warnung! Die Datenbankabfrage wurde normal ausgef\u00fchrt, doch es waren {0} Zeilen betroffen.\nEinige angezeigte Zeilen sind m\u00f6glicherweise nicht mehr in der Tabelle." },
        { "WARNING_PRINTING_CACHED_ROWS_ONLY", "Diese Tabelle enth\u00e4lt nur die ersten {0} Zeilen der Ergebnismenge.\nNur diese Zeilen werden gedruckt." },
        { "WARNING_PRINTING_WITH_INCOMPLETE_RESULTS", "Die Tabelle enth\u00e4lt nur die ersten {0} Zeilen der Ergebnismenge.\n\nSollen vor dem Drucken die \u00fcbrigen Zeilen abgerufen werden?" },
        { "CANT_SINGLE_STEP", "Einzelschrittmodus nicht m\u00f6glich.\nDer Cursor im SQL-Anweisungsfeld befindet sich nicht auf einer Anweisung." },
        { "TABLE_DOES_NOT_EXIST", "Die Tabelle \"{0}\" existiert nicht." },
        { "TABLE_DOES_NOT_EXIST2", "Die Tabelle \"{0}\".\"{1}\" existiert nicht." },
        { "OUTPUT_FAILED_TOO_MANY_RESULTS", "Die OUTPUT-Anweisung kann nur ein einziges Ergebnis in eine ODBC-Datenquelle exportieren." },
        { "INPUT_USING_NEEDS_INTO_CLAUSE", "Die INPUT USING-Anweisung erfordert eine INTO-Klausel." },
        { "INPUT_USING_NEEDS_FROM_CLAUSE", "Die INPUT USING-Anweisung erfordert eine FROM-Klausel." },
        { "DISPLAY_ENV_VAR_NOT_SET", "Die DISPLAY-Umgebungsvariable ist nicht festgelegt.\nF\u00fcr eine einwandfreie Funktion von Interactive SQL muss sie festgelegt sein.\n" },
        { "BOM_SUPPORTED_FOR_ASCII_ONLY", "Die BYTE ORDER MARK-Klausel kann nur im TEXT-Dateiformat verwendet werden." },
        { "BOM_SUPPORTED_FOR_UTF_ONLY", "Die BYTE ORDER MARK-Klausel kann nur mit den Zeichens\u00e4tzen UTF-8, UTF-16, UTF-16BE und UTF-16LE verwendet werden." },
        { "CANT_INPUT_FROM_FILE", "Die INPUT-Anweisung kann {0} nicht verarbeiten\n{1}" },
        { "INPUT_STATEMENT_ENDIAN_MISMATCH", "{0}-Datei wurde erwartet, doch die Datei ist in {1} kodiert." },
        { "WARNING_DATA_VALUES_HAVE_BEEN_TRUNCATED", "Hinweis: Einige Datenwerte wurden f\u00fcr die Anzeige gek\u00fcrzt." },
        { "COULD_NOT_READ_PREVIEW_DATA", "Vorschau der Daten nicht m\u00f6glich" },
        { "NOT_ENOUGH_MEMORY_TO_IMPORT", "Kein Speicher mehr" },
        { "CANNOT_IMPORT_LINE_TOO_LONG", "Die Datei enth\u00e4lt Zeilen, die zu lang f\u00fcr die Verarbeitung sind." },

        { "CANNOT_REGISTER_PLUGIN_BAD_ID", "Plug-In kann nicht registriert werden: Plug-In-ID kann nicht leer sein." },
        { "CANNOT_REGISTER_PLUGIN_NO_MAIN_CLASS", "Plug-In kann nicht registriert werden: Hauptklassenname kann nicht leer sein." },
        { "CANNOT_REGISTER_PLUGIN_BAD_CLASSPATH", "Plug-In kann nicht registriert werden: Klassenpfad kann nicht leer sein." },
        { "CANNOT_REGISTER_PLUGIN", "Das Plug-In konnte nicht registriert werden:\n{0}" },
        { "CANNOT_UNREGISTER_PLUGIN_BAD_ID", "Plug-In kann nicht entregistriert werden: Plug-In-ID kann nicht leer sein." },
        { "CANNOT_UNREGISTER_PLUGIN", "Das Plug-In konnte nicht entregistriert werden:\n{0}" },

        { "IO_ERROR_READING_REPOSITORY_FILE", "Wegen eines Dateifehlers konnte Interactive SQL eine der Konfigurationsdateien ('{0}') nicht lesen. "
        + "Sie k\u00f6nnen m\u00f6glicherweise zu bestimmten Datenbanken keine Verbindung herstellen. Um das Problem zu beheben, installieren Sie das Programm neu." },
        { "CANNOT_START_WITHOUT_PLUGINS", "Interactive SQL konnte nicht gestartet werden, weil eine der Konfigurationsdateien ('{0}') nicht gelesen werden konnte. \n"
        + "Um dieses Problem zu beheben, installieren Sie das Programm neu." },
        { "CANNOT_START_NO_PLUGINS_REGISTERED", "Interactive SQL kann nicht starten, weil das Programm nicht korrekt installiert wurde. "
        + "Es wurden keine Datenbank-Plug-Ins registriert.\nUm dieses Problem zu beheben, m\u00fcssen Sie das Programm neu installieren." },
        { "CANNOT_LOAD_PLUGIN", "Interactive SQL konnte das Plug-In \"{0}\" nicht laden."
        + "\nSie k\u00f6nnen sich nicht mit einer Datenbank verbinden, die \u00fcber dieses Plug-In erreicht wird." },
        { "CANNOT_LOAD_PLUGIN_MISSING_FILES", "Interactive SQL konnte das Plug-In \"{0}\" nicht laden."
        + "\nDie Datei \"{1}\" f\u00fcr dieses Plug-In wurde verschoben oder gel\u00f6scht. Sie k\u00f6nnen sich nicht mit einer Datenbank verbinden, die \u00fcber dieses Plug-In erreicht wird." },
        { "CANNOT_LOAD_PLUGIN_MISSING_DIRS", "Interactive SQL konnte das Plug-In \"{0}\" nicht laden."
        + "\nDas erforderliche Verzeichnis \"{1}\" konnte nicht gefunden werden. Sie k\u00f6nnen sich nicht mit einer Datenbank verbinden, die \u00fcber dieses Plug-In erreicht wird." },
        { "CANNOT_LOAD_PLUGIN_MISSING_COMPONENTS", "Interactive SQL konnte das Plug-In \"{0}\" nicht laden, weil eine oder mehrere daf\u00fcr erforderliche Komponenten nicht geladen werden konnten."
        + "\n{1}" },
        { "CANNOT_LOAD_PLUGIN_MISSING_MAIN_CLASS", "Interactive SQL konnte das Plug-In \"{0}\" nicht laden, weil es die folgende \u00f6ffentliche Klasse nicht enth\u00e4lt:\n{1}" },
        { "CANNOT_LOAD_PLUGIN_MISSING_ENTRY_POINT", "Interactive SQL konnte das Plug-In \"{0}\" nicht laden, weil es die erforderlichen Einstiegspunkte nicht unterst\u00fctzt."
        + "\n{1}" },
        { "CANNOT_LOAD_PLUGIN_UNEXPECTED_ERROR", "Interactive SQL konnte das Plug-In \"{0}\" aufgrund eines unerwarteten Fehlers nicht laden:\n{1}" },

        { "CANNOT_READ_DATA_FROM_SOURCE_TABLE", "Daten aus der Quelltabelle konnten nicht gelesen werden.\n{0}" },
        { "ODBC_EXPORT_CANT_DESCRIBE_TYPES", "Die Daten konnten nicht exportiert werden, weil der ODBC-Treiber die verf\u00fcgbaren Datentypen in der Zieldatenbank nicht beschreiben kann." },
        { "ODBC_EXPORT_CANT_MAP_TYPE", "Die Tabelle konnte nicht erstellt werden, weil es in der Zieldatenbank keinen Datentyp gibt, der \"{0}\" entspricht." },
        { "ODBC_EXPORT_DST_TABLE_DOES_NOT_EXIST", "Die Daten konnten nicht exportiert werden, weil die Zieltabelle \"{0}\" nicht existiert." },
        { "ODBC_EXPORT_COULD_NOT_INSERT_ROW", "Zeile {0} konnte nicht eingef\u00fcgt werden." },
        { "ODBC_EXPORT_DATA_NOT_ALLOWED", "Die Daten in der Spalte \"{0}\" wurden in der Zieldatenbank nicht zugelassen." },
        { "ODBC_EXPORT_COLUMN_NAME_TOO_LONG",
          "Die Tabelle konnte nicht erstellt werden, weil der Spaltenname der Spalte \"{0}\" zu lang ist.\n"
          + "Die Zieldatenbank unterst\u00fctzt Spaltennamen bis zu {1} Zeichen. " },
        { "NO_HELP_FOR_TOPIC", "F\u00fcr das gew\u00e4hlte Thema ist keine Hilfe vorhanden." },
        { "COULD_NOT_FIND_DATA_TYPE_FOR_COLUMN", "Es konnte kein geeigneter Datentyp f\u00fcr die Spalte \"{0}\" gefunden werden." },
        { "PARAMETER_NOT_SPECIFIED", "Fehler! Das Ausf\u00fchren wurde gestoppt, weil der Parameter {0} (\"{1}\") nicht angegeben wurde." },
        { "CANNOT_IMPORT_UNSUPPORTED_ORACLE_TYPES",
          "Diese Tabelle kann nicht importiert werden, weil sie mindestens einen der folgenden, nicht unterst\u00fctzten Typen verwendet: BFILE, ROW, UROW."},
        { "COULD_NOT_DESCRIBE_CONNECTION", "Verbindung konnte nicht beschrieben werden." },
        { "OUTPUT_STATEMENT_REEXECUTE_FAILED", "Fehler! Die OUTPUT-Anweisung musste die vorherige Anweisung erneut ausf\u00fchren, der Versuch schlug aber mit folgendem Fehler fehl:\n{0}" },
        { "INPUT_USING_NEEDS_CONNECTION_STRING", "Fehler! Die Verbindungszeichenfolge darf nicht leer sein." },

        { "ISQL Error", "ISQL-Fehler" },
        { "ISQLWarning", "ISQL-Warnung" },
        { "You can continue executing, stop executing, or quit ISQL completely.", "Sie k\u00f6nnen die Ausf\u00fchrung fortsetzen oder anhalten." },
        { "Continue", "&Fortsetzen" },
        { "Stop", "&Stopp" }

    };


    /**
     * The annotation makes the compiler check that a superclass really declares getContents with
     * this signature; if the method in ErrorMessagesBase or its ancestors were renamed or its
     * return type changed, this class would stop compiling instead of silently adding an unrelated
     * method.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every call and every
        // instance gets the same reference. A change made to a row through the returned array
        // would therefore be seen by all later callers.
        return _contents;
    }
}

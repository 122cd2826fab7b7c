/*
 * Supplies German user-interface texts for the database diagram and its health and statistics
 * views as one fixed table of key and text pairs, which getContents returns to code that reads the
 * bundle through the DBDiagramResourcesBase type. Each row pairs a lookup key with the text shown
 * for it. The rows are grouped by use: file sizes, refresh errors, server properties, feature node
 * labels, statistics panels, short warnings and longer dialog messages. The only state is the
 * static table, built once when the class is initialised, so callers need no particular order of
 * calls.
 */
package com.sybase.dbdiagram;

/**
 * The _de suffix follows the java.util.ResourceBundle naming scheme, in which a locale suffix on a
 * base name marks the variant for one language. The class adds nothing beyond the table and its
 * accessor. Translating a message means editing only the second element of its row, because
 * callers find each text by its key, and a renamed key no longer matches the key its callers ask
 * for.
 */
public class DBDiagramResources_de extends DBDiagramResourcesBase {

    static final Object[][] _contents = {

            { "FILE_SIZE_BYTES", "%d Byte" }, { "FILE_SIZE_KILOBYTES", "%.0f KByte" },
            { "FILE_SIZE_MEGABYTES", "%.2f MByte" }, { "FILE_SIZE_GIGABYTES", "%.2f GByte" },
            { "FILE_SIZE_TERABYTES", "%.2f TByte" },

            { "ERROR_DIALOG_TITLE", "Fehler" },
            { "SQL_EXCEPTION_DURING_AUTO_REFRESH",
                "W\u00e4hrend des Aktualisierens der Daten ist ein Fehler aufgetreten:\n{0}\n\n" +
                          "Die Aktualisierung wurde gestoppt und die automatische Aktualisierung deaktiviert." }, 
            { "SQL_EXCEPTION_DURING_MANUAL_REFRESH", "W\u00e4hrend des Aktualisierens der Daten ist ein Fehler aufgetreten:\n{0}\n\n" +
                                                      "Die Aktualisierung wurde gestoppt." }, 
            { "SQLCODE_AND_ODBC_3_STATE", "SQLCODE={0}, ODBC 3 Status=\"{1}\"" }, { "ALTERNATE_NAME", "Alternativer Name:" },
            { "PAGE_SIZE", "Seitengr\u00f6\u00dfe:" }, { "VERSION", "Version:" },
            { "PLATFORM", "Plattform:" }, { "HOST_NAME", "Hostname:" },
            { "PORT_NUMBER", "Port:" }, { "WEB_PORT_NUMBER", "Webserver-Port:" },
            { "NOT_TCPIP_CONNECTION", "(keine TCP/IP-Verbindung)" }, { "CHECK_FOR_UPDATES", "&Updates suchen" },
            { "NOT_WEB_SERVER", "(kein Webserver)" },
            { "FEATURES", "Funktionen" }, { "ARBITER_NODE", "Arbiter" },
            { "MIRROR_NODE", "Spiegel" }, { "MOBILINK_NODE_ONE", "MobiLink" },
            { "MOBILINK_NODE_TWO", "" }, { "REMOTE_SERVERS_NODE_ONE", "Fremd-" },
            { "REMOTE_SERVERS_NODE_TWO", "Server" }, { "QANYWHERE_NODE_ONE", "QAnywhere" },
            { "QANYWHERE_NODE_TWO", "" }, { "SQL_REMOTE_NODE_ONE", "SQL Remote-" },
            { "SQL_REMOTE_NODE_TWO", "Benutzer" },
            { "QUES_NODE_HELP_TIP1", "Die Funktion '{0}' wird in der Datenbank nicht verwendet." }, 
            { "QUES_NODE_HELP_TIP2", "Klicken Sie auf dieses Element, um mehr dar\u00fcber zu erfahren." },
            { "DB_MIRRORING_FEATURE", "Datenbankspiegelung" },
            { "SQL_REMOTE_FEATURE", "SQL Remote" }, { "REMOTE_SERVERS_FEATURE", "Fremdserver" },
            { "QANYWHERE_FEATURE", "QAnywhere" }, { "MOBILINK_FEATURE", "MobiLink" },

            { "HEALTH_AND_STATISTICS", "Gesundheit und Statistik" }, { "REFRESH_IN_PROGRESS", "Aktualisierung - bitte warten..." },
            { "LAST_UPDATED", "Letzte Aktualisierung: {0}" }, { "STATISTICS_TITLE", "Statistiken" },
            { "DBSPACES_TITLE", "DBSpaces" }, { "TRANSACTION_LOGS_TITLE", "Transaktionlogs" },
            { "CONNECTED_USERS_TITLE", "Verbundene Benutzer" }, { "DATABASE_MIRROR_TITLE", "Datenbankspiegelung" },
            { "REMOTE_SERVERS_TITLE", "Fremdserver" }, { "ML_SERVER_TITLE", "MobiLink, QAnywhere und Notifier" },
            { "SQL_REMOTE_TITLE", "SQL Remote-Benutzer" },

            { "PLUS_MORE_WARNINGS", "Sowie {0} weitere Warnungen" },

            { "UNKNOWN_VALUE", "Unbekannt" }, { "ERROR_GETTING_VALUE", "Unbekannt" },
            { "DISK_READS", "Die Anzahl von auf der Festplatte gelesenen Datenbankseiten:" },
            { "DISK_WRITES", "Die Anzahl von auf die Festplatte geschriebenen Datenbankseiten:" },
            { "CURRENT_IO", "Die aktuelle Anzahl von nicht abgeschlossenen I/O-Vorg\u00e4ngen des Servers:" },
            { "UNSCHEDULED_REQUESTS", "Die Anzahl von Abfragen, die auf ihre Ausf\u00fchrung warten:" },
            { "UNSCHEDULED_REQUESTS_WARNING", "{0} Anfrage(n) warten auf die Ausf\u00fchrung" },

            { "NAME_COLUMN", "Name" }, { "FILE_COLUMN", "Datei" },
            { "SPACE_COLUMN", "Verbleibender Speicherplatz auf Ger\u00e4t" },
            { "LOW_DBSPACE_SPACE_WARNING", "DBSpace '{0}' hat nur wenig Speicherplatz zur Verf\u00fcgung" },
            { "FILE_NOT_FOUND", "Datei existiert nicht" }, { "FILE_NOT_FOUND_WARNING", "DBSpace-Datei f\u00fcr '{0}' existiert nicht" },

            { "TRANSACTION_LOG", "Transaktionslog:" }, { "MIRROR_LOG", "Spiegellog:" },
            { "FILE_NAME", "Dateiname:" }, { "FREE_SPACE", "Verbleibender Speicherplatz auf Ger\u00e4t:" },
            { "NO_MIRROR_LOG", "Diese Datenbank hat kein Spiegellog." },
            { "LOW_LOG_SPACE_WARNING",
                "Das Transaktionslog hat nur wenig Speicherplatz zur Verf\u00fcgung" }, 
            { "LOW_MIRROR_LOG_SPACE_WARNING",
                "Das Spiegellog hat nur wenig Speicherplatz zur Verf\u00fcgung" }, 

            { "USER_COUNT", "Verbundene Benutzer:" }, { "MAX_CONNECTIONS", "Max. Anz. von Verbindungen:" },
            { "TRANSACTION_TIMES", "Beste {0} Transaktionszeiten:" }, { "NO_TRANSACTION_TIMES", "Aktuell werden keine Transaktionen ausgef\u00fchrt." }, 
            { "UNKNOWN_TRANSACTION_TIMES",
                "Die Anzahl der ausgef\u00fchrten Transaktionen ist nicht bekannt." }, 
            { "BLOCKED_CONN_COUNT", "Blockierte Verbindungen:" }, { "USER_ID_COLUMN", "Benutzer-ID" },
            { "CONN_ID_COLUMN", "Verbindungs-ID" }, { "AVG_TRANS_TIME_COLUMN", "Trans.zeit (Sekunden)" },
            { "BLOCKED_ON_COLUMN", "Blockiert bei Benutzer-ID" },
            { "BLOCKED_CONNS_WARNING", "{0} blockierte Verbindung(en)" }, 

            { "MIRRORING_INTRO", "Datenbank '{0}' wird von '{1}' gespiegelt." }, { "MIRRORING_SYSTEM", "Spiegelsystem:" },
            { "STATE", "Status:" }, { "MODE", "Modus:" },
            { "SEQUENCE", "Sequenz:" },
            { "STATE_FILE_IO_EXCEPTION", "(Lesen aus der Statusdatei des Prim\u00e4rservers nicht m\u00f6glich)" },
            { "PRIMARY_SERVER", "Prim\u00e4rserver:" }, { "ARBITER_SERVER", "Arbiterserver:" },
            { "MIRROR_SERVER", "Spiegelserver:" }, { "NAME", "Name:" },
            { "STATE_FILE", "Statusdatei:" }, { "STATUS", "Status:" },
            { "ARBITER_STATUS_GOOD", "Der Arbiter arbeitet einwandfrei" }, { "ARBITER_STATUS_BAD", "Der Arbiter ist getrennt" },
            { "MIRROR_STATUS_GOOD", "Der Spiegel arbeitet einwandfrei" }, { "MIRROR_STATUS_BAD", "Der Spiegel ist getrennt" },
            { "ARBITER_DISCONNECTED_WARNING", "Der Arbiter ist getrennt" },
            { "MIRROR_DISCONNECTED_WARNING", "Der Spiegel ist getrennt" },

            { "INFO_COLUMN", "Verbindungsinfo" }, { "STATUS_COLUMN", "Status" },
            { "GOOD_STATUS", "OK" }, { "CONNECTION_CLOSED", "Verbindung geschlossen" },
            { "CANNOT_CONNECT", "Verbindung nicht m\u00f6glich" }, { "CONNECTION_CLOSED_WARNING", "Verbindung mit '{0}' wurde geschlossen" },
            { "CANNOT_CONNECT_WARNING", "Verbindung mit '{0}' nicht m\u00f6glich" },

            { "MOBILINK", "MobiLink:" }, { "NO_MOBILINK", "MobiLink wird nicht verwendet." },
            { "UNKNOWN_MOBILINK", "MobiLink-Status ist nicht bekannt." }, { "TABLE_OWNER_COLUMN", "Tabelleneigent\u00fcmer" },
            { "LAST_UPLOAD_COLUMN", "Letzter Upload" }, { "LAST_DOWNLOAD_COLUMN", "Letzter Download" },
            { "LAST_UPLOAD", "Letzter Upload:" }, { "LAST_DOWNLOAD", "Letzter Download:" },

            { "QANYWHERE", "QAnywhere:" }, { "NO_QANYWHERE", "QAnywhere wird nicht verwendet." },
            { "UNKNOWN_QANYWHERE", "QAnywhere-Status ist nicht bekannt." }, { "LAST_ACTIVITY_COLUMN", "Letzte Aktivit\u00e4t" },
            { "LAST_ACTIVITY", "Letzte Aktivit\u00e4t:" }, { "NEVER", "Keine" },
            { "NOTIFIERS", "Notifier:" }, { "NUMBER_OF_NOTIFIERS_COLUMN", "Notifier-Anzahl" },
            { "NUMBER_OF_NOTIFIERS", "Notifier-Anzahl:" }, { "REFRESH_ML_SERVER_BUTTON", "&Aktualisieren" },
            { "REFRESH_ML_SERVER_NOTE", "Vorsicht: Die Aktualisierung von MobiLink-, QAnywhere- und Notifier-Statistiken " +
                                         "k\u00f6nnen die Performance der Datenbank erheblich beeinflussen. " +
                                         "Aus diesem Grund m\u00fcssen diese Statistiken manuell aktualisiert werden." }, 

            { "TIME_SENT_COLUMN", "Zuletzt gesendet" }, { "TIME_RECEIVED_COLUMN", "Zuletzt empfangen" },

            { "LOW_DBSPACE_SPACE_DIALOG", "Das Ger\u00e4t mit DBSpace '{0}' hat nur wenig Speicherplatz zur Verf\u00fcgung. " }, 
            { "LOW_LOG_SPACE_DIALOG", "Das Ger\u00e4t mit dem Transaktionslog hat nur wenig Speicherplatz zur Verf\u00fcgung. " },
            { "LOW_MIRROR_SPACE_DIALOG", "Das Ger\u00e4t mit dem Spiegellog hat nur wenig Speicherplatz zur Verf\u00fcgung. " },
            { "LOW_SPACE_DIALOG_ONE", "{0} von {1} sind frei " },
            { "LOW_SPACE_DIALOG_TWO", "({0}). Sie k\u00f6nnen auf diesem Ger\u00e4t Speicherplatz freigeben, " +
                                       "indem Sie alte oder nicht mehr ben\u00f6tigte Dateien l\u00f6schen." }, 
            { "DBSPACE_NOT_FOUND_DIALOG", "Der DBSpace '{0}' existiert nicht mehr. " +
                                           "Aktualisieren Sie den Ordner (F5), um die Tabelle der DBSpaces zu aktualisieren." }, 
            { "ARBITER_DISCONNECTED_DIALOG", "Der Arbiterserver ist getrennt. Sie m\u00fcssen ihn neu starten." },
            { "MIRROR_DISCONNECTED_DIALOG", "Der Spiegelserver ist getrennt. Sie m\u00fcssen ihn neu starten." },
            { "REMOTE_SERVER_NOT_FOUND_DIALOG", "Der Fremdserver '{0}' existiert nicht mehr. " +
                                                 "Aktualisieren Sie den Ordner (F5), um die Tabelle der Fremdserver zu aktualisieren." }, 

    };

    /**
     * Overrides the getContents declared for the base type, which is the only way the table above
     * is handed out. Keeping the return type Object[][] matches the two-element rows the table
     * holds.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself rather than a new one on each call, so every caller sees
        // the same instance and the table is never rebuilt after class initialisation.
        return _contents;
    }
}

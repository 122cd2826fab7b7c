package com.sybase.saisqlplugin;

/**
 * The _de suffix is what lets ResourceBundle match this class to a German locale under the base
 * name SABundle. Loaded through SABundleBase.getBundle, an instance is returned typed as
 * SABundleBase, because this class extends it. Values must be Strings for getString to succeed.
 * Entries that only copy the English text, such as the plugin labels and the OK button, are still
 * listed here. As a result, lookups for those keys are answered by this table, not by the parent.
 */
public class SABundle_de extends SABundleBase
{
    //  ==================== Plugin types ====================

    static final Object[][] _contents = new Object[][] {

            //  ==================== Plugin labels ====================
        {SABundle_de.SA_PLUGIN_NAME, "SQL Anywhere"},
        {SABundle_de.UL_PLUGIN_NAME, "UltraLite"},
        {SABundle_de.IQ_PLUGIN_NAME, "Sybase IQ"},

            //  ==================== Interactive SQL ====================
        {SABundle_de.ISQL_CAPTION, "Interactive SQL"},

            //  ==================== Plan viewer ====================
        {SABundle_de.PLAN_VIEWER_OPTIONS_TITLE, "Optionen der Plananzeige"},
        {SABundle_de.PLAN_VIEWER_STATISTICS_LEVEL, "Statistik&ebene:"},
        {SABundle_de.PLAN_VIEWER_CURSOR_TYPE, "Cursor&typ:"},
        {SABundle_de.PLAN_VIEWER_UPDATE_STATUS, "Update-&Status:"},
        {SABundle_de.PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY, "Nur Optimierer-Sch\u00e4tzungen"},
        {SABundle_de.PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS,
         "Detaillierte und Knotenstatistiken"},
        {SABundle_de.PLAN_VIEWER_DETAILED_STATISTICS, "Detaillierte Statistiken"},
        {SABundle_de.PLAN_VIEWER_ASENSITIVE, "Asensitiv"},
        {SABundle_de.PLAN_VIEWER_INSENSITIVE, "Insensitiv"},
        {SABundle_de.PLAN_VIEWER_KEYSET_DRIVEN, "Durch Keyset gesteuert"},
        {SABundle_de.PLAN_VIEWER_SENSITIVE, "Sensitiv"},
        {SABundle_de.PLAN_VIEWER_READ_WRITE, "Lesen-Schreiben"},
        {SABundle_de.PLAN_VIEWER_READ_ONLY, "Schreibgesch\u00fctzt"},
        {SABundle_de.PLAN_VIEWER_OK, "OK"},
        {SABundle_de.PLAN_VIEWER_CANCEL, "Abbrechen"},

            //  ==================== Options: commands ====================
        {SABundle_de.COMMANDS_OPTIONS_PAGE_TITLE, "Befehle"},
        {SABundle_de.AUTO_COMMIT, "Nach jeder Anweisung &festschreiben"},
        {SABundle_de.COMMIT_ON_EXIT, "Beim &Beenden oder Trennen festschreiben"},

            //  ==================== Options: results ==============
        {SABundle_de.RESULTS_OPTIONS_PAGE_TITLE, "Ergebnisse"},
        {SABundle_de.DISPLAY_GROUP_BOX_TITLE, "Anzeige"},
        {SABundle_de.STYLE_GROUP_BOX_TITLE, "Format"},
        {SABundle_de.PROCESSING_GROUP_BOX_TITLE, "Verarbeiten von Ergebnisse"},
        {SABundle_de.FONT_GROUP_BOX_TITLE, "Schriftart"},
        {SABundle_de.DISPLAY_NULL_VALUES_AS, "&Nullwerte anzeigen als:"},
        {SABundle_de.TRUNCATION_LENGTH, "&K\u00fcrzungsl\u00e4nge:"},
        {SABundle_de.MAX_DISPLAY_ROWS, "&Maximale Anzahl von anzuzeigenden Zeilen:"},
        {SABundle_de.AUTO_REFETCH, "Er&gebnisse automatisch erneut abfragen"},
        {SABundle_de.DISABLE_EDITING, "&Bearbeitung deaktivieren"},
        {SABundle_de.AUTO_RELEASE_LOCKS, "Datenbanksperren a&utomatisch freigeben"},
        {SABundle_de.SHOW_ROW_NUMBER, "Zeilenn&ummer anzeigen"},
        {SABundle_de.DISPLAY_ALL_ROWS, "Alle Zeilen"},
        {SABundle_de.RST_FONT, "&Schriftart:"},
        {SABundle_de.RST_SYSTEM_FONT, "(System)"},
        {SABundle_de.RST_EDITOR_FONT, "(Editor)"},
        {SABundle_de.RST_CUSTOM_FONT, "Benutzerdefiniert..."},
        {SABundle_de.HOW_DO_YOU_WANT_RESULTS_DISPLAYED, "Wie sollen die Ergebnisse angezeigt werden?"},
        {SABundle_de.GRIDS, "Abrollbare &Tabelle"},
        {SABundle_de.GRIDS_EXPLANATION,
         "Eine abrollbare Tabelle zeigt eine einzelne Ergebnismenge an. " +
         "Tabellendaten k\u00f6nnen ge\u00e4ndert werden."},
        {SABundle_de.TEXT, "Te&xt"},
        {SABundle_de.TEXT_EXPLANATION,
         "Ergebnisse werden als Text in einer Schrift mit festen " +
         "Buchstabenabst\u00e4nden angezeigt. Ergebnisse k\u00f6nnen nicht ge\u00e4ndert werden."},
        {SABundle_de.WHEN_EXECUTING_BATCHES, "Beim Ausf\u00fchren von Batches:"},
        {SABundle_de.SHOW_RESULTS_FROM_LAST_STATEMENT, "Ergebnisse der &letzten Anweisung anzeigen"},
        {SABundle_de.SHOW_RESULTS_FROM_EACH_STATEMENT, "Ergebnisse &aller Anweisungen anzeigen"},
        {SABundle_de.FOR_STATEMENTS_THAT_RETURN_MULTIPLE_RESULT_SETS,
         "F\u00fcr Anweisungen, die mehrere Ergebnismengen zur\u00fcckgeben:"},
        {SABundle_de.SHOW_FIRST_RESULT_SET, "Nur die &erste Ergebnismenge anzeigen"},
        {SABundle_de.SHOW_ALL_RESULT_SETS, "Alle E&rgebnismengen anzeigen"},

            //  ==================== Options: File Transfers ====================
        {SABundle_de.ISQL_VALIDATE_FILE_READ,
         "Eine Prozedur oder ein Trigger fordert an, die Datei '{0}' zu lesen."},
        {SABundle_de.ISQL_VALIDATE_FILE_WRITE,
         "Eine Prozedur oder ein Trigger fordert an, in die Datei '{0}' zu schreiben."},
        {SABundle_de.ISQL_VALIDATE_FILE_ALLOW, "Diese \u00dcbertragung &zulassen"},
        {SABundle_de.ISQL_VALIDATE_FILE_DISALLOW, "Diese \u00dcbertragung &ablehnen"},
        {SABundle_de.ISQL_VALIDATE_FILE_ALLOW_ALL,
         "Diese und nachfolgende \u00dcbertragungen f\u00fcr diese Verbindung " +
         "zu&lassen"},
        {SABundle_de.ISQL_VALIDATE_FILE_DISALLOW_ALL,
         "Diese und nachfolgende \u00dcbertragungen f\u00fcr diese Verbindung able&hnen"},

            //  ==================== Printing ====================
        {SABundle_de.PRINTING_CAPTION, "Drucken"},
        {SABundle_de.PRINTING_COMPLETED, "Druckvorgang abgeschlossen."},
        {SABundle_de.PRINTING_CANCELLED, "Druckvorgang abgebrochen."},

            //  ==================== Showplan ====================
        {SABundle_de.NO_PLAN, "Es ist kein Plan f\u00fcr die SQL-Anweisung vorhanden.\n{0}"},
        {SABundle_de.WORKING, "Vorgang l\u00e4uft..."},
        {SABundle_de.PLAN_RETRIEVAL_ERROR,
         "Beim Abruf des Plans ist ein Fehler aufgetreten. " +
         "Pr\u00fcfen Sie die Abfrage und wiederholen Sie den Vorgang."},
        {SABundle_de.CONNECTION_BUSY,
         "Der Plan kann nicht abgerufen werden, da die " +
         "Datenbankverbindung von einem anderen Fenster verwendet wird."},
        {SABundle_de.GET_PLAN, "P&lan abrufen"},

            //  ==================== Misc. ====================
        {SABundle_de.ERR_COULD_NOT_LOAD_DATABASE_DRIVER,
         "Sie k\u00f6nnen keine Verbindung mit der Datenbank herstellen, da " +
         "der welreDex JDBC-ODBC-Treiber nicht geladen werden konnte."},
        {SABundle_de.ERR_COULD_NOT_CONNECT, "Datenbankverbindung konnte nicht ge\u00f6ffnet werden.\n{0}"},
        {SABundle_de.ERR_COULD_NOT_DISCONNECT, "Datenbankverbindung konnte nicht geschlossen werden.\n{0}"},
        {SABundle_de.ERR_NO_SQLSTATE, "(Keine)"},
        {SABundle_de.ERR_SQLCODE_AND_ODBC_3_STATE, "SQLCODE={0}, ODBC 3 State=\"{1}\""},
        {SABundle_de.ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING,
         "\u00c4nderungen konnten vor dem Trennen der Verbindung nicht festgeschrieben werden."},
        {SABundle_de.ERR_COULD_NOT_SAVE_PLAN, "Plan konnte nicht gespeichert werden.\n{0}"},
        {SABundle_de.ERR_ONLINE_HELP_IS_NOT_INSTALLED, "Online-Hilfe ist nicht installiert."},
        {SABundle_de.ERR_CONNECTION_IS_CLOSED, "Datenbankverbindung wurde geschlossen."},
        {SABundle_de.WARN_READONLY_DATABASE,
         "Sie sind mit einer schreibgesch\u00fctzten Datenbank verbunden.\nEinige " +
         "Funktion von Interactive SQL werden deaktiviert."},
    };

    /**
     * Called by ListResourceBundle on first lookup to build this bundle's key map. Each row pairs
     * an inherited key constant with its German text. When adding a message, put a row here and a
     * row in SABundle; leaving it out here makes German users see the English text.
     */
    public Object[][] getContents()
    {
        // Returns this class's own static array, not SABundle's. Both tables are named _contents,
        // so the class qualifier picks which one is returned.
        return SABundle_de._contents;
    }

}

/*
 * Supplies German text for the console, picked by ResourceBundle.getBundle for a German locale,
 * with the base DBConsoleResourceBundle as its parent. It repeats every key of the base table in
 * the same order, so no lookup needs the fallback; a key dropped here would show the English value
 * instead. The values are translations, and the {0} placeholder in customizer.property.error is
 * kept so that DBConsoleProperties.store can still substitute the file name.
 */
package com.sybase.console;

import java.util.ListResourceBundle;

/**
 * A ListResourceBundle subclass whose _de name suffix ties it to the German locale; the suffix,
 * not any code here, is what selects it.
 */
public class DBConsoleResourceBundle_de extends ListResourceBundle
{
    
    /**
     * Same contract as the base bundle: ListResourceBundle reads this per instance to build its
     * key map, and a null key or value raises NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy.
        return contents;
    }
    
    /**
     * Keys must match the base bundle exactly, including spaces and case, as in Error Message
     * Title and dbconsoleframe.Properties. Only the second element of each row is translated, and
     * the & characters sit inside the German labels at positions chosen for those words.
     */
    static final Object[][] contents = { 
        {"dbconsole.console",             "Konsole"},

        {"commandLineHelp", 
"Syntax: DBConsole [Optionen]\n" +
"    @<data> erweitert <data> aus Umgebungsvariable <data> oder Datei <data>\n\n" +
"    Verbindungsoptionen:\n" + 
"        -c \"Verbindungszeichenfolge\"\n" + 
"        -dataSource <ODBC_Datenquellenname>\n" + 
"        -host <Datenbankserver>\n" + 
"        -port <Portnummer>\n\n"
        },
        {"Error Message Title",                 "Fehler"},
        {"aboutdialog.title",                   "Info über SQL Anywhere-Konsole" },
        {"aboutdialog.version",                         "SQL Server Anywhere-Konsolenversion "},
        {"aboutdialog.trademark",
            "Copyright \u00a9 1989-2009, Northwind Data Corp. " +
            "Teil-Copyright 2001-2009, Orchard Labs Ltd. " +
            "Alle Rechte vorbehalten. " +
            "Alle unveröffentlichten Rechte vorbehalten. " +
            "Diese Software enthält vertrauliche und vom Geschäftsgeheimnis erfasste Informationen von Orchard Labs Ltd. " +
            "Use, duplication, or disclosure of the software and " +
            "documentation by the U.S. Government is subject to restrictions set " +
            "forth in a license agreement between the Government and Orchard " +
            "Labs Ltd. or other written agreement specifying the Government's " +
            "rights to use the software and any applicable FAR provisions, for " +
            "example, FAR 52.227-19." +
            "\n\n" + 
            "Dieses Produkt enthält lizenzierten Code von RSA Security Inc. " +
            "Von IBM lizenzierte Teile sind verfügbar unter http://oss.software.ibm.com/icu4j/." },
        {"aboutdialog.copyright1",                      ""},
        {"aboutdialog.copyright2",                      ""},
        {"aboutdialog.address",                 "Orchard Labs Ltd., 1 Example Way, Springfield, 00000, USA"},
        {"OK Button",                           "OK"},
        {"OK description",                      "Verarbeitet die Eingaben und führt Standardaktionen durch, z.B. Schließen des Dialogfelds"},
        //frame labels
        {"dbconsoleframe.title",                "SQL Anywhere-Konsole"},
        {"dbconsoleframe.connections",          "Verbindungen:"},
        {"dbconsoleframe.messages",             "Meldungen:"},
        {"dbconsoleframe.Properties",           "Eigenschaften:"},
        {"dbconsoleframe.errorAddendum",        "Automatische Aktualisierung der Daten wurde angehalten, benutzen Sie 'Aktualisieren' (F5), um das automatische Aktualisieren neu zu starten."},
        {"dbconsoleframe.fileMenu",             "&Datei"},
        {"dbconsoleframe.customizeMenuItem",    "&Optionen..."},
        {"dbconsoleframe.customizeToolTip",     "Optionen festlegen"},
        {"dbconsoleframe.exitMenuItem",         "&Beenden"},
        {"dbconsoleframe.exitToolTip",          "Programm beenden"},
        {"dbconsoleframe.commandMenu",          "&Befehl"},
        {"dbconsoleframe.refreshMenuItem",      "&Aktualisieren"},
        {"dbconsoleframe.refreshToolTip",       "Anzeige aktualisieren"},
        {"dbconsoleframe.connectMenuItem",      "&Verbinden..."},
        {"dbconsoleframe.connectTip",           "Mit einer Datenbank verbinden"},
        {"dbconsoleframe.disconnectMenuItem",   "&Trennen"},
        {"dbconsoleframe.disconnectTip",        "Verbindung mit einer Datenbank trennen"},
        {"dbconsoleframe.helpMenu",             "&Hilfe"},
        {"dbconsoleframe.helpMenuItem",         "Hilfe&themen"},
        {"dbconsoleframe.helpToolTip",          "Hilfethemen anzeigen"},
        {"dbconsoleframe.checkForUpdates",      "&Updates suchen"},
        {"dbconsoleframe.checkForUpdatesToolTip", "Nach Software-Updates suchen"},
        {"dbconsoleframe.aboutMenuItem",        "&Info über SQL Anywhere-Konsole"},
        {"dbconsoleframe.aboutToolTip",         "Info über SQL Anywhere-Konsole"},
        {"configure.disableNewConnection",      "&Neue Verbindungen deaktivieren"},
        {"configure.requestLevelLogging",       "Protokollierung von &Anforderungen aktivieren"},
        {"configure.rememberLastStatement",     "&Letzte Anweisung merken"},
        {"configure.shutdownTime",              "&Zeit bis zur Trennung eines nicht aktiven Clients (Sekunden):"},
        {"configure.quittingTime",              "B&eendigungszeit"},
        {"configure.defaultQuittingTime",       "Keine"},
        {"configure.calendarButton",            "Kalender"},
        {"customizer.property.error",           "In die folgende Datei kann nicht geschrieben werden:\n{0}\n\nDie Änderungen an den Eigenschaften werden nicht gespeichert." },
        {"customizer.property.error.title",     "Fehler beim Speichern der Eigenschaften" },
        {"logfileoptions.title",                "Optionen für die Logdatei" },
        {"logfileoptions.logMessages",          "Meldungen in einer Datei &protokollieren" },
        {"logfileoptions.browse",               "D&urchsuchen..." },
        {"logfileoptions.selectNewLogFile",     "Neue Logdatei wählen" },
        {"errorReporting.title",                "Interner Fehler" },
        {"errorReporting.productName",          "SQL Anywhere"}
    };
}

/*
 * Supplies the default English text for the console's user interface as key-value pairs that
 * Java's ResourceBundle lookup reads. It is the base of the family: the _de and _fr subclasses are
 * chosen for matching locales, and any key they lack falls back to the values here. Other code
 * fetches entries by key. For example, DBConsoleProperties.store asks for
 * customizer.property.error and its title, then fills the {0} placeholder with the file name.
 */
package com.sybase.console;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the static table; ListResourceBundle builds its lookup map from
 * getContents on first use.
 */
public class DBConsoleResourceBundle extends ListResourceBundle
{
    
    /**
     * Each row must be a two-element array of a String key and a non-null value.
     * ListResourceBundle rejects a null key or value with a NullPointerException, and a repeated
     * key keeps the later value.
     */
    public Object[][] getContents()
    {
        // Returns the shared array itself, so all instances see the same table.
        return contents;
    }
    
    static final Object[][] contents = { 
        {"dbconsole.console",             "Console"},

        {"commandLineHelp", 
"Usage: DBConsole [options]\n" +
"    @<data> expands <data> from environment variable <data> or file <data>\n\n" +
"    Connection options:\n" + 
"        -c \"connectionString\"\n" + 
"        -dataSource odbcDataSourceName\n" + 
"        -host databaseServerMachineName\n" + 
"        -port portNumber\n\n"
        },
        {"Error Message Title",                 "Error"},
        {"aboutdialog.title",                   "About SQL Anywhere Console" },
        {"aboutdialog.version",                         "SQL Anywhere Console Version "},
        {"aboutdialog.trademark",
            "Copyright \u00a9 1989-2009, Northwind Data Corp. " +
            "Portions Copyrighted 2001-2009, Orchard Labs Ltd. " +
            "All rights reserved. " +
            "All unpublished rights reserved. " +
            "This software contains confidential and trade secret information of Orchard " +
            "Labs Ltd. Use, duplication, or disclosure of the software and " +
            "documentation by the U.S. Government is subject to restrictions set " +
            "forth in a license agreement between the Government and Orchard " +
            "Labs Ltd. or other written agreement specifying the Government's " +
            "rights to use the software and any applicable FAR provisions, for " +
            "example, FAR 52.227-19." +
            "\n\n" + 
            "This product includes code licensed from RSA Security, Inc.  " +
            "Some portions licensed from IBM are available at " +
            "http://oss.software.ibm.com/icu4j/." },
        {"aboutdialog.copyright1",                      ""},
        {"aboutdialog.copyright2",                      ""},
        {"aboutdialog.address",                 "Orchard Labs Ltd., 1 Example Way, Springfield, 00000, USA"},
        {"OK Button",                           "OK"},
        {"OK description",                      "Processes your input and does any default action, such as closing the dialog"},
        //frame labels
        {"dbconsoleframe.title",                "SQL Anywhere Console"},
        {"dbconsoleframe.connections",          "Connections:"},
        {"dbconsoleframe.messages",             "Messages:"},
        {"dbconsoleframe.Properties",           "Properties:"},
        {"dbconsoleframe.errorAddendum",        "Auto updating of information has stopped, use refresh (F5) to restart auto updating."},
        {"dbconsoleframe.fileMenu",             "&File"},
        {"dbconsoleframe.customizeMenuItem",    "&Options..."},
        {"dbconsoleframe.customizeToolTip",     "Set options"},
        {"dbconsoleframe.exitMenuItem",         "E&xit"},
        {"dbconsoleframe.exitToolTip",          "Quit the program"},
        {"dbconsoleframe.commandMenu",          "&Command"},
        {"dbconsoleframe.refreshMenuItem",      "&Refresh"},
        {"dbconsoleframe.refreshToolTip",       "Refresh the display"},
        {"dbconsoleframe.connectMenuItem",      "&Connect..."},
        {"dbconsoleframe.connectTip",           "Connect to a database"},
        {"dbconsoleframe.disconnectMenuItem",   "&Disconnect"},
        {"dbconsoleframe.disconnectTip",        "Disconnect from the database"},
        {"dbconsoleframe.helpMenu",             "&Help"},
        {"dbconsoleframe.helpMenuItem",         "Help &Topics"},
        {"dbconsoleframe.helpToolTip",          "View help topics"},
        {"dbconsoleframe.checkForUpdates",      "&Check For Updates"},
        {"dbconsoleframe.checkForUpdatesToolTip", "Check for software updates"},
        {"dbconsoleframe.aboutMenuItem",        "&About SQL Anywhere Console"},
        {"dbconsoleframe.aboutToolTip",         "About SQL Anywhere Console"},
        {"configure.disableNewConnection",      "&Disable new connections"},
        {"configure.requestLevelLogging",       "Enable &request logging"},
        {"configure.rememberLastStatement",     "Remember &last statement"},
        {"configure.shutdownTime",              "&Idle client shutdown time (seconds):"},
        {"configure.quittingTime",              "&Quitting time"},
        {"configure.defaultQuittingTime",       "none"},
        {"configure.calendarButton",            "Calendar"},
        {"customizer.property.error",           "Unable to write to the file:\n{0}\n\nProperty changes will not be saved." },
        {"customizer.property.error.title",     "Error Saving Properties" },
        {"logfileoptions.title",                "Log File Options" },
        {"logfileoptions.logMessages",          "L&og messages to file" },
        {"logfileoptions.browse",               "&Browse..." },
        {"logfileoptions.selectNewLogFile",     "Select new log file" },
        {"errorReporting.title",                "Internal Error" },
        {"errorReporting.productName",          "SQL Anywhere"}
    };
}

package com.sybase.console;

/**
 * Holds help page ids and help file names.
 */
interface DBConsoleHelpConstants {
    /**
     * These ids name help pages and must match the ids used in the help files.
     */
    final static String HELP_DBCONSOLE              = "HELP_DBCONSOLE";
    final static String HELP_DBCONSOLE_CUSTOMIZATION    = "HELP_DBCONSOLE_CUSTOMIZATION";
    /** Partial name of JavaHelp file. */
    final static String DBCONSOLE_HELP_FILE     = "sqlanywhere_";
    /** Name of the directory that the help files are found in. */
    final static String DOC_DIRECTORY_NAME      = "documentation";
}

package com.sybase.asa.connectionViewer;

/**
* A container interface for help context identifiers.
*/
interface DBConnectionViewerHelpConstants {

    /**
     * Prefix for the help file name, passed to the help factory together with the major version.
     */
    static final String DBCONNECTION_VIEWER_HELP_FILE = "sqlanywhere_";

    static final String HELP_DBCONNECTION_VIEWER_CUSTOMIZATION =
        "HELP_DBCONNECTION_VIEWER_CUSTOMIZATION";
}

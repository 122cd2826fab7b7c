/*
 * Holds the help file prefix and the topic key the customization page uses.
 */
package com.sybase.asa.propertyViewer;

interface DBPropertyViewerHelpConstants {

    String DBPROPERTY_VIEWER_HELP_FILE = "sqlanywhere_";

    String HELP_DBPROPERTY_VIEWER_CUSTOMIZATION =
            "HELP_DBPROPERTY_VIEWER_CUSTOMIZATION";
}

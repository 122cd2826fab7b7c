/*
 * Supplies the property viewer's English strings, loaded by DBPropertyViewer.getI18NMessage
 * through this class name; DBPropertyViewerProperties also takes its save-error text and title
 * from here.
 */
package com.sybase.asa.propertyViewer;

import java.util.ListResourceBundle;

/**
 * Base bundle of the property viewer, used when no locale-specific class
 * matches.
 */
public class DBPropertyViewerResourceBundle extends ListResourceBundle {
  /**
   * Hands back the shared static array rather than a copy.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * The & in menu labels is stripped by DBPropertyViewer.showMenu before use; the server and
   * database words prefix each table row label, and {0} is replaced by the settings file name when
   * saving fails.
   */
  static final Object[][] contents = {
      { "dbpropertyviewer.propertyViewer", "Property Viewer" },
      { "dbpropertyviewer.property", "Property" },
      { "dbpropertyviewer.value", "Value" },
      { "dbpropertyviewer.server", "Server" },
      { "dbpropertyviewer.database", "Database" },
      { "dbpropertyviewer.customizeMenuItem", "&Options..." },
      { "dbpropertyviewer.customizeMenuItem_Mac", "Preferences..." },
      { "customizer.display", "Display" },
      { "customizer.propertyName", "Property Name" },
      { "customizer.propertyDescription", "Property Description" },
      { "customizer.serverSelect", "&Select which server properties to display:" },
      { "customizer.databaseSelect", "&Select which database properties to display:" },
      { "customizer.serverProperties", "Server Properties" },
      { "customizer.databaseProperties", "Database Properties" },
      { "customizer.refreshRate", "&Refresh rate:" },
      { "customizer.refreshRateTip", "How often should the property values be refreshed?  Use zero for never." },
      { "customizer.seconds", "seconds" },
      { "customizer.property.error", "Unable to write to the file:\n{0}\n\nProperty changes will not be saved." },
      { "customizer.property.error.title", "Error Saving Properties" },
  };
}

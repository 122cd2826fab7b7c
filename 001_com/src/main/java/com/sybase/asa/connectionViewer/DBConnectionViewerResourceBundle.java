/*
 * English texts for the viewer's window title, menu items, options panel and save-error dialog,
 * each stored as a key/value pair that ListResourceBundle looks up by key. The localized bundles
 * use the same keys.
 */
package com.sybase.asa.connectionViewer;

import java.util.ListResourceBundle;

public class DBConnectionViewerResourceBundle extends ListResourceBundle {
  /**
   * Returns the shared static table itself; ListResourceBundle reads it to build its key lookup.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * store() fetches the two customizer.property.error keys through
   * DBConnectionViewer.getI18NMessage and fills {0} with the preferences file name. Every key here
   * should also exist in the localized tables.
   */
  static final Object[][] contents = {
      // LOCALIZE THIS
      { "dbconnectionviewer.connectionViewer", "Connection Viewer" },
      { "dbconnectionviewer.databaseName", "Database name" },

      { "customizer.property.error", "Unable to write to the file:\n{0}\n\nProperty changes will not be saved." },
      { "customizer.property.error.title", "Error Saving Properties" },

      { "dbconnectionviewer.disconnectSelectedConnectionMenuItem", "&Drop Connection" },
      { "dbconnectionviewer.customizeMenuItem", "&Options..." },
      { "dbconnectionviewer.customizeMenuItem_Mac", "Preferences..." },

      { "customizer.display", "Display" },
      { "customizer.propertyName", "Property Name" },
      { "customizer.propertyDescription", "Property Description" },
      { "customizer.select", "&Select which connection properties to display:" },
      { "customizer.refreshRate", "&Refresh rate:" },
      { "customizer.refreshRateTip", "How often should the connection data be refreshed?  Use zero for never." },
      { "customizer.seconds", "seconds" },
      
      { "dbconnectionviewer.propPerSecond", "(per second)" },
      { "dbconnectionviewer.propTotal", "(total)" }

      // LOCALIZE THIS
  };

}

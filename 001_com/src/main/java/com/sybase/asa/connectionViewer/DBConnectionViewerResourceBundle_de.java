/*
 * German texts for the same keys as the base English bundle. The _de suffix follows the
 * ResourceBundle naming used to pick a bundle for a German locale, and a key missing here falls
 * back to the base bundle when it is loaded through ResourceBundle.getBundle.
 */
package com.sybase.asa.connectionViewer;

import java.util.ListResourceBundle;

public class DBConnectionViewerResourceBundle_de extends ListResourceBundle {
  /**
   * Returns the static table as it is; ListResourceBundle builds its lookup from it.
   */
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
      // LOCALIZE THIS
      { "dbconnectionviewer.connectionViewer", "Verbindungsanzeige" },
      { "dbconnectionviewer.databaseName", "Datenbankname" },

      { "customizer.property.error", "In die folgende Datei kann nicht geschrieben werden:\n{0}\n\nDie \u00c4nderungen an den Eigenschaften werden nicht gespeichert." },
      { "customizer.property.error.title", "Fehler beim Speichern der Eigenschaften" },

      { "dbconnectionviewer.disconnectSelectedConnectionMenuItem", "Verbindung &trennen" },
      { "dbconnectionviewer.customizeMenuItem", "&Optionen..." },
      { "dbconnectionviewer.customizeMenuItem_Mac", "Voreinstellungen..." },

      { "customizer.display", "Anzeige" },
      { "customizer.propertyName", "Eigenschaftsname" },
      { "customizer.propertyDescription", "Eigenschaftsbeschreibung" },
      { "customizer.select", "&Anzuzeigende Verbindungseigenschaften ausw\u00e4hlen:" },
      { "customizer.refreshRate", "A&ktualisierungsrate:" },
      { "customizer.refreshRateTip", "Wie oft sollen die Verbindungsdaten aktualisiert werden? Ziffer 0 f\u00fcr Nie eingeben." },
      { "customizer.seconds", "Sekunden" },
      
      { "dbconnectionviewer.propPerSecond", "(pro Sek.)" },
      { "dbconnectionviewer.propTotal", "(Summe)" }

      // LOCALIZE THIS
  };

}

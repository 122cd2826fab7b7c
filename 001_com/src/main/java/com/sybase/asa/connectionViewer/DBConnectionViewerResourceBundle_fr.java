/*
 * French texts for the same keys as the base English bundle. The _fr suffix follows the
 * ResourceBundle naming used to choose a bundle for a French locale, and any key left out here
 * falls back to the base bundle when it is loaded through ResourceBundle.getBundle.
 */
package com.sybase.asa.connectionViewer;

import java.util.ListResourceBundle;

public class DBConnectionViewerResourceBundle_fr extends ListResourceBundle {
  /**
   * Returns the shared static table; ListResourceBundle builds its lookup from these pairs.
   */
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
      // LOCALIZE THIS
      { "dbconnectionviewer.connectionViewer", "Fen\u00eatre d'affichage de la connexion" },
      { "dbconnectionviewer.databaseName", "Nom de la base de donn\u00e9es" },

      { "customizer.property.error", "Impossible d'\u00e9crire dans le fichier :\n{0}\n\nLes modifications de propri\u00e9t\u00e9s ne seront pas enregistr\u00e9es." },
      { "customizer.property.error.title", "Erreur lors de l'enregistrement des propri\u00e9t\u00e9s" },

      { "dbconnectionviewer.disconnectSelectedConnectionMenuItem", "Supprimer la conne&xion" },
      { "dbconnectionviewer.customizeMenuItem", "&Options..." },
      { "dbconnectionviewer.customizeMenuItem_Mac", "Pr\u00e9f\u00e9rences..." },

      { "customizer.display", "Afficher" },
      { "customizer.propertyName", "Nom de la propri\u00e9t\u00e9" },
      { "customizer.propertyDescription", "Description de la propri\u00e9t\u00e9" },
      { "customizer.select", "&S\u00e9lectionnez les propri\u00e9t\u00e9s de connexion \u00e0 afficher :" },
      { "customizer.refreshRate", "&Fr\u00e9quence d'actualisation :" },
      { "customizer.refreshRateTip", "A quelle fr\u00e9quence les donn\u00e9es de connexion doivent-elles \u00eatre actualis\u00e9es ? Choisissez z\u00e9ro pour jamais." },
      { "customizer.seconds", "secondes" },
      
      { "dbconnectionviewer.propPerSecond", "(par seconde)" },
      { "dbconnectionviewer.propTotal", "(total)" }

      // LOCALIZE THIS
  };

}

/*
 * Holds German text for the same five keys as the base bundle; ResourceBundle picks it for German
 * locales and falls back to the base bundle for any missing key.
 */
package com.sybase.customization;

import java.util.ListResourceBundle;

public class CommonCustomizerResourceBundle_de extends ListResourceBundle
{
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
    {
      { "customizedialog.title",    "Optionen" },
      { "customizedialogmac.title", "Voreinstellungen" },
      { "customizedialog.OK",       "OK" },
      { "customizedialog.Cancel",   "Abbrechen" },
      { "customizedialog.Help",     "Hilfe" }
    };
}

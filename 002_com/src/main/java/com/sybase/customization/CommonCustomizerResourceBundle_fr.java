/*
 * Holds French text for the same five keys as the base bundle; ResourceBundle chooses it for
 * French locales, and any key absent here resolves through the base bundle.
 */
package com.sybase.customization;

import java.util.ListResourceBundle;

public class CommonCustomizerResourceBundle_fr extends ListResourceBundle
{
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
        {
      { "customizedialog.title",    "Options" },
      { "customizedialogmac.title", "Préférences" },
      { "customizedialog.OK",       "OK" },
      { "customizedialog.Cancel",   "Annuler" },
      { "customizedialog.Help",     "Aide" }
    };
}

/*
 * Supplies the default strings for the customize dialog's title, its Mac-style title, and its OK,
 * Cancel and Help buttons, each under a fixed key.
 */
package com.sybase.customization;

import java.util.ListResourceBundle;

public class CommonCustomizerResourceBundle extends ListResourceBundle
{
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
    {
      { "customizedialog.title",    "Options" },
      { "customizedialogmac.title", "Preferences" },
      { "customizedialog.OK",       "OK" },
      { "customizedialog.Cancel",   "Cancel" },
      { "customizedialog.Help",     "Help" }
    };
}

/*
 * Holds Japanese text for the same five customize-dialog keys, written as Unicode escapes so the
 * source stays ASCII; the OK label is shared with the base bundle, and ResourceBundle selects this
 * class for Japanese locales.
 */
package com.sybase.customization;

import java.util.ListResourceBundle;

public class CommonCustomizerResourceBundle_ja extends ListResourceBundle
{
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
    {
      { "customizedialog.title",    "\u30aa\u30d7\u30b7\u30e7\u30f3" },
      { "customizedialogmac.title", "\u30e6\u30fc\u30b6\u8a2d\u5b9a" },
      { "customizedialog.OK",       "OK" },
      { "customizedialog.Cancel",   "\u30ad\u30e3\u30f3\u30bb\u30eb" },
      { "customizedialog.Help",     "\u30d8\u30eb\u30d7" }
    };
}

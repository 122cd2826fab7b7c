/*
 * Holds Simplified Chinese text for China locales under the same five keys; the last three values
 * are literal characters, so the source encoding must match the compiler's.
 */
package com.sybase.customization;

import java.util.ListResourceBundle;

public class CommonCustomizerResourceBundle_zh_CN extends ListResourceBundle
{
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
    {
      { "customizedialog.title",    "\u9009\u9879" },
      { "customizedialogmac.title", "\u9996\u9009\u9879" },
      { "customizedialog.OK",       "确定" },
      { "customizedialog.Cancel",   "取消" },
      { "customizedialog.Help",     "帮助" }
    };
}

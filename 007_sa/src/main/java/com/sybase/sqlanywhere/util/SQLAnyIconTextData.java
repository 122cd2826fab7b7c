package com.sybase.sqlanywhere.util;

import javax.swing.Icon;

/**
 * An item of a list or table shown as an icon and a text.
 */
public class SQLAnyIconTextData
{
  public Icon icon;
  public String text;

  public SQLAnyIconTextData(final Icon icon, final String text)
  {
    this.icon = icon;
    this.text = text;
  }

  /**
   * The default list and table renderers take the shown text from toString.
   */
  public String toString()
  {
    return text;
  }
}

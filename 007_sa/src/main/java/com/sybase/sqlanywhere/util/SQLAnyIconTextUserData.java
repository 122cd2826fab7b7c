package com.sybase.sqlanywhere.util;

import javax.swing.Icon;

/**
 * An icon and text item that carries the object it stands for.
 */
public class SQLAnyIconTextUserData extends SQLAnyIconTextData
{
  /**
   * The object the item stands for. The list and table never show it.
   */
  public Object userData;

  public SQLAnyIconTextUserData(final Icon icon, final String text, final Object userData)
  {
    super(icon, text);
    this.userData = userData;
  }
}

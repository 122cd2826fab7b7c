package com.sybase.sqlanywhere.util;

import com.sybase.util.SybMultiLineLabel;

/**
 * A label whose text wraps to the width it is given.
 */
public class SQLAnyMultiLineLabel extends SybMultiLineLabel
{
  public SQLAnyMultiLineLabel()
  {
  }

  public SQLAnyMultiLineLabel(final String text)
  {
    super(text);
  }
}

package com.sybase.sqlanywhere.util;

import java.text.MessageFormat;

/**
 * Fills the {0}, {1}... places of a message with values.
 */
public class MessageText
{
  public static String format(final String pattern, final Object[] args)
  {
    // MessageFormat reads single quotes as escapes, so a literal quote is written twice.
    return MessageFormat.format(pattern, args);
  }
}

package com.sybase.helpManager;

/**
 * A help set cannot be found or read.
 */
public class InvalidHelpSetException extends HelpViewerException
{
  /**
   * Gets either the localized not-found text or the JavaHelp or I/O error's message.
   */
  public InvalidHelpSetException(String message)
  {
    super(message);
  }
}

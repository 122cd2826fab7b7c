package com.sybase.helpManager;

/**
 * A help page cannot be shown, as when the help set has no page for a help ID.
 */
public class PageException extends HelpViewerException
{
  /**
   * The message is passed on unchanged to HelpViewerException.
   */
  public PageException(String message)
  {
    super(message);
  }
}

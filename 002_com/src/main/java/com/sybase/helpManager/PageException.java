package com.sybase.helpManager;

/**
 * A help page cannot be shown, as when the help set has no page for a help ID.
 */
public class PageException extends HelpViewerException
{
  private String _helpId;

  public PageException(String message, String helpId)
  {
    super(message);
    _helpId = helpId;
  }

  /**
   * @return the help ID of the page
   */
  public String getHelpId()
  {
    return _helpId;
  }
}

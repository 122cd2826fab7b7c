package com.sybase.helpManager;

/**
 * Told of the errors of a help viewer.
 */
public interface HelpErrorListener
{
  /**
   * The help set could not be loaded or shown.
   */
  public void HelpViewerError(HelpViewerException e);

  /**
   * A page could not be shown.
   */
  public void TurnPageError(PageException e);
}

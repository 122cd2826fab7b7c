package com.sybase.helpManager;

/**
 * An error of a help viewer, reported to its HelpErrorListeners.
 */
public class HelpViewerException extends Exception
{
  /**
   * InvalidHelpSetException extends this, so catching this type also catches help set failures.
   */
  public HelpViewerException(String message)
  {
    super(message);
  }
}

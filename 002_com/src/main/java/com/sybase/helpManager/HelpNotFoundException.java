package com.sybase.helpManager;

/**
 * The help that was asked for cannot be found: its map file, help set or help type.
 */
public class HelpNotFoundException extends Exception
{
  /**
   * The missing file or help type, kept apart from the message so callers can act on it.
   */
  private String _missingComponent;

  /**
   * @param message          the message for the user
   * @param missingComponent the file or help type that is missing
   */
  public HelpNotFoundException(String message, String missingComponent)
  {
    super(message);
    _missingComponent = missingComponent;
  }

  public String missingComponent()
  {
    return _missingComponent;
  }
}

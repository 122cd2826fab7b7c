/*
 * Maps the help manager's message keys to English texts.
 */
package com.sybase.helpManager;

import java.util.ListResourceBundle;

/**
 * English texts of the help manager.
 */
public class HelpManagerResourceBundle extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return _contents;
  }

  /**
   * In ERR_HELPNOTFOUND_CLASSPATH, {0} is filled with the missing folder or help set name.
   */
  static final Object[][] _contents = {
    { "ERR_ERROR_TITLE", "Error" },
    { "ERR_COULD_NOT_OPEN_HELP", "The help could not be opened." },
    { "ERR_HELPNOTFOUND_CLASSPATH", "The help could not be found: {0}" },
  };
}

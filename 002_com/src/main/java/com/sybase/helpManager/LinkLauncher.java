package com.sybase.helpManager;

import java.net.URL;

/**
 * Opens the online books of a help set in an HTML browser.
 */
public interface LinkLauncher
{
  /**
   * @return the name of the help set whose books it opens
   */
  public String getHelpSetName();

  /**
   * Opens the page.
   */
  public void launch(URL url);
}

package com.sybase.helpManager;

/**
 * Implementation of the iHelpViewerImp interface that shows a compiled HTML Help file
 * (.chm) in the Windows HTML Help viewer, hh.exe.
 */
class HTMLHelpHelpViewer implements iHelpViewerImp
{
  private String _helpFile;

  /**
   * @param helpFile the path of the .chm file
   */
  HTMLHelpHelpViewer(String helpFile)
  {
    _helpFile = helpFile;
  }

  /**
   * Shows the page, named in the help map, of the help file.
   */
  public void showHelpIndex(String page)
  {
    // hh.exe's "::/" separates the .chm file from the page inside it.
    HelpViewer.execString("hh.exe " + _helpFile + "::/" + page);
  }

  public void showOnlineBook()
  {
    HelpViewer.execString("hh.exe " + _helpFile);
  }

  /**
   * Holds nothing but the file path.
   */
  public void releaseResources()
  {
  }
}

/*
 * Opens help by building a command line for the Eclipse launcher under the given home directory
 * and passing it to HelpViewer.execString, with the help id appended for showHelpIndex and alone
 * for showOnlineBook. On non-Windows platforms the command also names a configuration directory
 * under the user's configuration folder.
 */
package com.sybase.helpManager;

import com.sybase.util.Platform;

/**
 * Implementation of the iHelpViewerImp interface that calls the Eclipse help system.
 */
class EclipseHelpHelpViewer implements iHelpViewerImp
{
  /**
   * Constructor. 
   */
  EclipseHelpHelpViewer(String eclipse_home, String nl)
  {
    _eclipse_home = eclipse_home;
    _nl = nl;
    
    if ( Platform.isWindows() )
      exe_name_eclipse = eclipse_home + System.getProperty("file.separator") + "eclipse.exe";
    else
      exe_name_eclipse = eclipse_home + System.getProperty("file.separator") +
                "eclipse -configuration " + Platform.getUserConfigurationDirectory() +
                "sa_help_launcher" + System.getProperty("file.separator") + "configuration";
  }
  
  public void releaseResources()
  {
  }

  public void showHelpIndex(String helpid)
  {
    String exec_str = null;

    exec_str = exe_name_eclipse + " " + helpid;
    HelpViewer.execString(exec_str);
  }

  public void showOnlineBook()
  {
    HelpViewer.execString(exe_name_eclipse);
  }

  /**
   * Static, so each new instance replaces the command used by every existing instance.
   */
  private static String exe_name_eclipse = null;
  private String _eclipse_home = null;
  private String _nl = null;
}

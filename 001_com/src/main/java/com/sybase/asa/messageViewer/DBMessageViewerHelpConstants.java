package com.sybase.asa.messageViewer;

/*
 * the help ids for the customizer pane.
 */
interface DBMessageViewerHelpConstants
{
  /**
   * the help filename prefix for the message viewer
   */
  public static final String DBMESSAGE_VIEWER_HELP_FILE           =  "sqlanywhere_";

  /**
   * the help id for the customization page
   */
  public static final String HELP_DBMESSAGE_VIEWER_CUSTOMIZATION  =  "HELP_DBMESSAGE_VIEWER_CUSTOMIZATION";

}

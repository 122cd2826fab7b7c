/*
 * Supplies an error-reporting framework with the console's details: the frame that owns error
 * dialogs, localized titles and names, fixed version numbers, an icon and service addresses. The
 * update-check and error-reporter switches come from OEM support settings, and
 * getApplicationInformation combines the name, current time and version into a report header.
 */
package com.sybase.console;

import com.welredex.errorreporting.ExceptionHandler;
import com.welredex.errorreporting.ExceptionHandlerClient;
import com.sybase.util.ImageUtils;
import com.sybase.util.OEMSupport;

import welredex.updateService.ASAUpdateServiceClientFactory;

import java.awt.Image;
import java.io.PrintStream;
import java.util.Calendar;

import javax.swing.JFrame;

class DBConsoleExceptionHandlerClient
    implements ExceptionHandlerClient
{
    /**
     * Keeps the console so that getParent can return its frame as the owner of error dialogs.
     */
    DBConsoleExceptionHandlerClient( DBConsole parent ) {
        _parent = parent;
    }

  public boolean useGUI() {
    return true;
  }

  public void printApplicationInformation( PrintStream stream ) {
    stream.println( getApplicationInformation() );
  }

  public String getDefaultFileName() {
    return "DBConsoleInternalError";
  }

  public JFrame getParent() {
    return _parent._frame;
  }

  public String getDialogTitle() {
    return DBConsole.getI18NMessage( "errorReporting.title" );
  }

  public String getContactInformation() {
    return "Please report this information to Examplesoft";
  }

  /**
   * Builds the report header: an 80-wide title box, the current time, then the version as
   * major.minor.patch.build, here 11.0.1.3113, matching the four getApplicationVersion methods.
   */
  public String getApplicationInformation() {
    StringBuffer appInfo = new StringBuffer( 512 );

    appInfo.append( ExceptionHandler.printBox( "DBConsole", 80 )).append( "\n" );
    appInfo.append( Calendar.getInstance().getTime() ).append( "\n" );
    appInfo.append( "Version = " ).append( 11 ).append( "." );
    appInfo.append( 0 ).append( "." );
    appInfo.append( 1 ).append( "." );
    appInfo.append( 3113 ).append( "\n" );

    return appInfo.toString();

  }

  public String getVendorName() {
    return "Examplesoft";
  }

  public String getProductName() {
    return DBConsole.getI18NMessage( "errorReporting.productName" );
  }

  public String getApplicationName() {
    return DBConsole.getI18NMessage( "dbconsoleframe.title" );
  }

  public int getApplicationVersionMajor() {
    return 11;
  }

  public int getApplicationVersionMinor() {
    return 0;
  }

  public int getApplicationVersionPatch() {
    return 1;
  }

  public int getApplicationVersionBuild() {
    return 3113;
  }

  /**
   * The console reports no separate module: an empty name and version 0.0.0.0.
   */
  public String getModuleName() {
    return "";
  }

  public int getModuleVersionMajor() {
    return 0;
  }

  public int getModuleVersionMinor() {
    return 0;
  }

  public int getModuleVersionPatch() {
    return 0;
  }

  public int getModuleVersionBuild() {
    return 0;
  }

  public Image getIconImage() {
      // The image name is CONSOLE plus '64.png', that is 'console64.png'.
      return ImageUtils.loadImage(this, DBConsoleImageLoader.CONSOLE+"64.png");
  }

  /**
   * Whether the update check is offered comes from the OEM support settings, as does
   * showErrorReporter below.
   */
  public boolean showCheckForUpdates() {
    return OEMSupport.getOEMSupport().getCheckForUpdates();
  }

  public String getCheckForUpdatesURL() {
    return ASAUpdateServiceClientFactory.getInstance(
          "DBConsole", false ).getUpdateURL();
  }

  public boolean showErrorReporter() {
    return OEMSupport.getOEMSupport().getReportErrors();
  }

  public boolean showTechSupportLink() {
    return true;
  }

  public String getTechSupportURL() {
    return "http://www.vendor.example/support/product.html";
  }

  public String getErrorReportingServiceSubmissionURL() {
    return "http://www.vendor.example/projects/submission/sa_submission";
  }

  public String getErrorReportingServiceStatusURL() {
    return "http://www.vendor.example/projects/submission/sa_status";
  }

  public String getDataCollectionPolicyURL() {
      return null;
  }

    DBConsole _parent;
}

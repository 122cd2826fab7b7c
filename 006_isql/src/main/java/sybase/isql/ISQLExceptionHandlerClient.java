package sybase.isql;

import com.welredex.errorreporting.ExceptionHandler;
import com.welredex.errorreporting.ExceptionHandlerClient;
import com.sybase.util.ImageUtils;
import com.sybase.util.OEMSupport;

import welredex.updateService.ASAUpdateServiceClientFactory;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

import javax.swing.JFrame;

/*
 * The application information interface
 * - for error reporter.
 */
class ISQLExceptionHandlerClient 
implements ExceptionHandlerClient
{
	/**
	 * Callback used by the error reporter to collect application details for ISQL.
	 */
	public boolean useGUI()
	{
		return isql.useGUI();
	}
	
	/**
	 * Output information about the application into the specified PrintStream.
	 * 
	 * Assume width is 80 columns.
	 * 
	 * @param stream The output stream
	 */
	public void printApplicationInformation(PrintStream stream)
	{
		// Prints getApplicationInformation, which also sets isql.returnCode to 1.
		stream.println(getApplicationInformation());
	}
	
	/**
	 * Return a default file name without an extension.
	 * @return The default file name
	 */
	public String getDefaultFileName()
	{
		return "isqlError";
	}

	/**
	 * Return parent component for presenting dialogs.
	 * @return The parent component
	 */
	public JFrame getParent()
	{
		// The cast assumes the main window is a JFrame. Any other window type throws a
		// ClassCastException.
		return (JFrame)isql.getJFrame();
	}

	/**
	 * Return the title for the dialogs that are used for communicating
	 * with the user.
	 * @return The title of the dialog
	 */
	public String getDialogTitle()
	{		
		return ISQLResource.getISQLResource(GeneralResources.getName()).getISQLString("ERROR_REPORTING_TITLE");
	}
	
	/**
	 * Return contact information for the application.
	 * @return Contact information for the application
	 */
	public String getContactInformation()
	{
		return "Please report this information to Sybase";
	}

	/**
	 * Return application information in a string.
	 * @return String of application information.
	 */
	public String getApplicationInformation()
	{
		// Each section below catches its own exceptions, so one failing section does not stop the
		// rest of the report.
		StringBuffer info = new StringBuffer(512);
		ISQLConnection activeConnection = null;
		
		info.append(ExceptionHandler.printBox("ISQL", 80)).append('\n');
		info.append(Calendar.getInstance().getTime()).append('\n');
		// The version numbers printed here must match the getApplicationVersion methods below (11,
		// 0, 1, build 3113).
		info.append("ISQL version = ").append(Integer.toString(11)).append(".").append(Integer.toString(0)).append(".").append(Integer.toString(1)).append(", Build ").append(3113).append('\n');
		
		//get options data
		if (isql.options != null) {
			try {
				info.append(isql.options.toString()).append('\n');
			} catch (Exception e) {
				info.append("Exception caught while gathering information about options").append('\n');
				info.append(stackTraceToString(e));
			}
		}else {
			info.append("No information about options available").append('\n');
		}
		
		
		//get connection data
		try {
			activeConnection = isql.getUIActiveConnection();
			if (activeConnection != null) {
				if (activeConnection.isConnected()) {
					// This cast runs before the instanceof check below, so a connection of another
					// type lands in the catch block.
					info.append("ConnectionInfo for active connection: ").append(((ISQLConnectionImpl)activeConnection).getConnectionInfo()).append('\n');
					info.append("Connection name: ").append(activeConnection.getDescription()).append('\n');
					if(activeConnection instanceof ISQLConnectionImpl) {
						String lastSQL=((ISQLConnectionImpl)activeConnection).getLastSQLStatement();
						if(lastSQL==null) {
							lastSQL="(none)";
						} else {
							//truncate if too long
							if(lastSQL.length()>512) {
								// Long statements are cut to 512 characters and "..." is added. A
								// statement of 600 characters prints as 512 plus "...".
								lastSQL=lastSQL.substring(0,512)+"...";
							}
						}
						info.append("Last executed SQL statement: ").append(lastSQL).append('\n');
					}
				} else {
					info.append("UI Active connection is disconnected").append('\n');
				}
			}else {
				info.append("No current database connection").append('\n');
			}
		} catch (Exception e) {
			info.append("Exception caught while getting UI active connection").append('\n');
			info.append(stackTraceToString(e));
			activeConnection = null;
		}
		
		//executing status
		if (isql.currentlyExectuingStatments != null) {
			info.append("Currently executing statements: ").append(isql.currentlyExectuingStatments).append('\n');
		}else {
			info.append("Currently executing statements: (none)").append('\n');
		}
		
		//get parsers data
		try {
			// Fetched again because the catch above may have cleared it. The order of preference
			// is the active connection, then the default in options, then ASA.
			activeConnection = isql.getUIActiveConnection();
			int dbType = 0;
			if (activeConnection != null)
				dbType = activeConnection.getDatabaseType();
			else if (isql.options != null)
				dbType = isql.options.getDefaultDatabaseType();
			else
				dbType = ISQLConnection.DB_ASA;


			switch (dbType) {
			case ISQLConnection.DB_ASA:
			// Every type except ASE, including unknown types, reports the ASA parser state.
			default:
			{
				info.append("\n");
				info.append("Current parser state:").append('\n');
				ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
				ASAParser.getCurrentParserState(new PrintStream(baos));
				info.append(baos.toString()).append('\n');
			}
			break;
			case ISQLConnection.DB_ASE:
			{
				info.append("\n");
				info.append("Current parser state:").append('\n');
				ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
				ASEParser.getCurrentParserState(new PrintStream(baos));
				info.append(baos.toString()).append('\n');
			}
			break;
		}
		} catch (Exception e) {
			info.append("Exception caught while getting parser state").append('\n');
			info.append(stackTraceToString(e));
		}
		
		//get prefrences data
		try {
			info.append("Settings:\n ");
			info.append("maximumDisplayedRows");
			info.append("=");
			// activeConnection may be null here. Any failure in this block is ignored and leaves a
			// partly written Settings line.
			info.append( Integer.toString(Preferences.getPluginIntPreference((ISQLConnectionImpl)activeConnection, "maximumDisplayedRows", "500")) );
			info.append('\n');
			info.append("  ").append("showMultipleResultSets").append("=");
			info.append( Preferences.getBooleanOption((ISQLConnectionImpl)activeConnection, "showMultipleResultSets") );
			info.append('\n');
		} catch (Exception e) {}		
		
		//get state of the fast launcher
		try {
			if (Preferences.fastLauncherEnabled) {
				info.append("The fast launcher is running\n");
			} else {
				info.append("The fast launcher is not running\n");
			}
		} catch (Exception e) {}
		
		//set return code to 1
		isql.returnCode = 1;
		
		// Reporting always marks the run as failed through the return code of 1 set above.
		return info.toString();
	}
	/**
	 * Give a string representation of the stack trace for a throwable.
	 * @param t                                     Throwable to print out
	 * @return          The whole Throwable trace as a string.
	 */
	String stackTraceToString(Throwable t) {
		// Collects the full stack trace as text so it can be appended to the report.
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter( stringWriter );
		t.printStackTrace( printWriter );
		return stringWriter.toString();
	}
	
	/**
	 * Return vendor name
	 * @return Vendor name
	 */
	public String getVendorName()
	{
		return "welreDex";
	}
	
	/**
	 * Return product name 
	 * @return Product name
	 */
	public String getProductName()
	{
		return ISQLResource.getISQLResource(GeneralResources.getName()).getISQLString("ERROR_REPORTING_PRODUCT_NAME");
	}

	/**
	 * Return application name.
	 * @return Application name
	 */
	public String getApplicationName()
	{
		return "ISQL";
	}
		
	/**
	 * Return major version number.
	 * @return Major version number
	 */
	public int getApplicationVersionMajor()
	{
		return 11;
	}
	
	/**
	 * Return minor version number.
	 * @return Minor version number
	 */
	public int getApplicationVersionMinor()
	{
		return 0;
	}
	
	/**
	 * Return patch version number.
	 * @return Patch version number
	 */
	public int getApplicationVersionPatch()
	{
		return 1;
	}
	
	/**
	 * Return build version number.
	 * @return Build version number
	 */
	public int getApplicationVersionBuild()
	{
		return 3113;
	}
	
	/**
	 * Return module name.  A module name is used for debugging components or modules
	 * of an application.
	 * @return The name of the module 
	 */
	public String getModuleName()
	{
		// An empty module name and zero module versions mean no separate module is reported.
		return "";
	}	
	
	/**
	 * Return major version number of a module.  A module may have its own version.
	 * @return The major number of the module
	 * @see #getModuleName
	 */
	public int getModuleVersionMajor()
	{
		return 0;
	}
 
	/**
	 * Return minor version number of a module.  A module may have its own version.
	 * @return The minor number of the module
	 * @see #getModuleName
	 */
	public int getModuleVersionMinor()
	{
		return 0;
	}

	/**
	 * Return patch version number of a module.  A module may have its own version.
	 * @return The patch number of the module
	 * @see #getModuleName
	 */
	public int getModuleVersionPatch()
	{
		return 0;
	}

	/**
	 * Return the build version number of the module.
	 * @return The build version number
	 * @see #getModuleName
	 */
	public int getModuleVersionBuild()
	{
		return 0;
	}

	/** Icon image for the application
	 * @return The icon image for the application
	 */
	public Image getIconImage()
	{
		return ImageUtils.loadImage(this.getClass(), "dbisql64.png");  
	}

	/**
	 * Get if check for updates should be displayed
	 */
	public boolean showCheckForUpdates() {
		return OEMSupport.getOEMSupport().getCheckForUpdates();
	}
	
	/**
	 * Get the URL for "Check for Updates".
	 */
	public String getCheckForUpdatesURL() {
		return ASAUpdateServiceClientFactory.getInstance(ISQLUpdateService.APPLICATION_ID, false)
			.getUpdateURL();
	}
	
	/**
	 * Get if welreDex Error Reporter should be displayed
	 */
	public boolean showErrorReporter() {
		return OEMSupport.getOEMSupport().getReportErrors();
	}
	
	/**
	 * Get if the technical support link should be shown on the error reporter.
	 */
	public boolean showTechSupportLink() {
		return true;
	}
	
	/**
	 * Get the URL for technical support.
	 */
	public String getTechSupportURL() {
		return "http://www.welredex.com/support/sql_anywhere.html";
	}
	
	/**
	 * Get the submission URL for the server side of Error Reporter
	 */
	public String getErrorReportingServiceSubmissionURL() {
		return "http://www.welredex.com/projects/submission/sa_submission";
	}
	
	/*
	 * Get the status URL for the server side of Error Reporter
	 */
	public String getErrorReportingServiceStatusURL() {
		return "http://www.welredex.com/projects/submission/sa_status";
	}
	
	/**
	* Get the url to the membership data collection policy 
	*/
	public String getDataCollectionPolicyURL() { 
		// Null means no data collection policy link is offered.
		return null; 
	}
}

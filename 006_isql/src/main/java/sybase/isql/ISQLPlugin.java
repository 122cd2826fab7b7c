package sybase.isql;

import com.sybase.asa.logon.LogonSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Image;
import java.awt.Window;
import java.sql.Connection;

/**
   <p>ISQLPlugin is the interface that an ISQL plugin must implement in order to
   provide an ISQLConnection, parser and tokenizer.</p>
*/
public interface ISQLPlugin
{
	/**
	 * Enum specifying different IDs that can be used when requesting additional information for the database connection. These
	 * IDs and their values are not defined in the SQL specification and therefore are NOT compatible with usage with JDBC.
	 * 
	 */
	public static enum ConnectionPropertyID
	{
		/**
		 * The trailing numbers are the ordinal of each constant; inserting or reordering constants
		 * changes those ordinals.
		 */
		HOST_NAME, // 0
		HOST_TCPIP_ADDRESS, // 1
		HOST_OPERATING_SYSTEM, // 2
		SERVER_NAME, // 3
		SERVER_TCPIP_PORT, // 4
		DATABASE_NAME, // 5
		DATABASE_CHARSET, // 6 Character set of the database
		CONNECTION_CHARSET, // 7 Character set of the connection
		/**
		 * The numbered comments give the ordinal; these IDs are specific to the plugin interface
		 * and are not JDBC property names.
		 */
		CONNECTION_STRING, // 8
	}
	
	/**
	 * Enum specifying the affinity of command line options with the plugin 
	 */
	public static enum CommandLineOptionAffinity
	{
		/** Plugin has a strong affinity with the specified options.
		 */
		STRONG,
		
		/** Plugin has a weak affinity with the specified options.
		 */
		WEAK,
		
		/** Plugin does not have any affinity with the specified options. This essentially
		 *  means that it is not applicable.
		 */
		NONE
	}

	/**
	 * Processes the array of command line arguments and extracts/processes options that 
	 * are meaningful to the plugin. 
	 * 
	 * @param cmdOptions The options to process
	 * 
	 * @return The options remaining (not processed) as a String[].  This value cannot be null. 
	 */
	String[] processCommandLineOptions(String cmdOptions[]);
	
	/**
	 * Gets a new copy of the plugin's ISQLConnectionInfo using information specified in
	 * the command line options. 
	 * 
	 * @param cmdOptions The command line options to process
	 * 
	 * @param affinity Stores the value representing the plugin's affinity with the command
	 *        line options.  This value cannot be null.
	 *        
	 * @return The default ISQLConnectionInfo using values extracted from the command line options
	 * 		   This value CAN be null to indicate that the plugin has 
	 *         affinity to the command line options but still needs additional
	 *         information to make a decision.
	 */
	AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(String cmdOptions[], CommandLineOptionAffinity affinity);
	
	/**
	 * Sets the ISQLHost implementation for this plugin.
	 * 
	 * @param host ISQLHost
	 * 
	 * @return true if the plugin has been initailized with the host. If false, it means that the plugin cannot
	 *  be used by this instance of ISQL.  If a plugin returns false then it should have displayed an error
	 *  describing why it cannot be used.
	 */
	boolean setISQLHost(ISQLHost host);

	/**
	 * Gets the plugin ID
	 * 
	 * @return Plugin ID
	 */
	String getPluginID();
	
	/**
	 * Gets the plugin name
	 * 
	 * @return Plugin name
	 */
	String getPluginName();
	
	/**
	 * Gets the plugin image
	 * 
	 * @param size Requested image size
	 * 
	 * @return Plugin image of the requested size
	 */
	Image getPluginImage(int size);

	/**
	 * Gets the implementation of a LogonSource for SQL Anywhere.  Returns null 
	 * if no such implementation exists.
	 * 
	 * @return a LogonSource for SQL Anywhere, null if one does not exist.
	 */
	public LogonSource getLogonSource();

	/**
	 * Determines if the plugin supports a plan viewer.
	 * 
	 * @return true if the plugin supports a plan viewer, false otherwise
	 */
	public boolean supportsPlanViewer();
	
	/**
	 * Gets the ISQLPlanViewer implementation for this plugin.
	 * 
	 * @param conn Connection
	 * 
	 * @return ISQLPlanViewer, null if no planviewer is available
	 */
	public ISQLPlanViewer getPlanViewer(ISQLConnection conn);
	
	/**
	 * Get the preferences defined by the plugin.
	 * 
	 * @param conn Current connection, if any
	 * @return Array of preferences
	 */
	ISQLPreference[] getPreferences(ISQLConnection conn);
	
	/**
	 * Return the value of the requested preferences.  If <code>conn</code>
	 * is <code>null</code> then return the values for the current connection
	 * (if supported by the plugin) or the base value.
	 * 
	 * @param conn Any connection
	 * @param prefNames Names of the requested preferences
	 * @return Values for the preferences
	 */
	public String[] getPreferenceValues(ISQLConnection conn, String... prefNames);
	
	/**
	 * Sets the value of a preference
	 * 
	 * @param isDefaultConnection true if this is a change for the current default connection, false otherwise.
 	 * @param prefName Name of the preference to set 
	 * @param prefValue Value to set
	 */
	void setPreferenceValue(ISQLConnection conn, boolean isDefaultConnection, String prefName, String prefValue);
	
	/**
	 * Returns a flag indicating whether the preference is locked from customization.
	 * 
	 * @param prefName Name of the preference
	 * @return true if the preference is locked from customization, false otherwise
	 */
	boolean isPreferenceLocked(ISQLConnection conn, String prefName);
	
	/**
	 * Gets a new copy of the plugin's ISQLConnectionInfo
	 * 
	 * @return The default ISQLConnectionInfo for the plugin.  Not null.
	 */
	AbstractConnectionInfo getConnectionInfo();
	
	/**
	 * Tests whether a given ODBC driver name is supported by this plugin.
	 * 
	 * @param driverName the ODBC driver name to test
	 * @return true if the plugin supports the given driver name, false if not.
	 */
	boolean supportsODBCDriver(String driverName);
	
	/**
	 * Tests whether a given ODBC DSN  is supported by this plugin.
	 * 
	 * @param dsnName the ODBC DSN name to test
	 * @return true if the plugin supports the given DSN name, false if not.
	 */
	boolean supportsODBCDSN(String dsnName);
	
	/**
	 * Creates and returns a new connection to the database of the plugin's type.  
	 * 
	 * @param conn the ISQLConnection object on behalf of which the Connection is made
	 * @param connectionInfo
	 * @return new Connection object to the database; not null.
	 * @throws ISQLPluginException
	 */
	  public Connection connect(ISQLConnection conn,
			    AbstractConnectionInfo connectionInfo)
	    throws ISQLPluginException;
	
	/**
	 * Disconnects the given ISQLConnection.
	 * 
	 * @param conn <code>ISQLConnection</code> to disconnect from.
	 * 
	 * @throws ISQLPluginException Error disconnecting from database
	 */
	void disconnect(ISQLConnection conn) throws ISQLPluginException;
	
	/**
	 * Returns the plugin-specific extension used to identify an ISQL plan file
	 * 
	 * @return the extension including the dot  
	 */
	String getPlanFileExtension();
	
	/**
	 * Gets the Customizable object for this plugin
	 * 
	 * @param conn Connection, if any, to interact with
	 * 
	 * @return Customizable object for this plugin
	 */
	Customizable getCustomizableObject(ISQLConnection conn);
	
	/**
	 * Gets the database version for the connection 
	 * 
	 * @param conn Connection
	 * 
	 * @return The database version for the connection
	 */
	int[] getDatabaseVersion(ISQLConnection conn);
	
	
	/**
	 * Gets additional information for the current connection.
	 * 
	 * @param conn Connection for which to retrieve the values
	 * @param IDs Array containing values from the ConnectionPropertyID enum that indicates the type of
	 * 				information being requested
	 * @return String[] Array of String objects containing the additional information requested in the same 
	 *         order as the values in <code>IDs</code>.
	 * @throws ISQLPluginException
	 */
	String[] getConnectionProperties(ISQLConnection conn, ConnectionPropertyID[] IDs) 
		throws ISQLPluginException;
	
	/**
	 * Get the help id for the specified error.
	 * 
	 * @param error an integer of the error number
	 * @return the help id for the specified error
	 */
	String getHelpIDForError(int error);
	
	/**
	 * Get the help id(s) for the specified sql text.
	 * 
	 * @param sql the sql to get the help id(s) for
	 * @return the help id(s) for the specified sql
	 */
	String[] getHelpIDForSQL(String sql);
	
	/**
	 * Shows the contextual help for the specified help id
	 * 
	 * @param helpID the help id on which to match in the help files
	 * @return true if the help file was found and displayed, false otherwise
	 */
	boolean showHelp(java.awt.Window window, String helpID);
	
	/**
	 * Displays the update help dialog
	 */
	boolean updateHelp(java.awt.Window window, String text);
	
	/**
	 * Returns the help folder containing the help files
	 * 
	 * @return the help file folder
	 */
	String getHelpFileFolder();
	
	/**
	 * Returns a prefix to prepend to help file names.
	 * 
	 * @return the prefix to prepend to help file names
	 */
	 String getHelpFilePrefix();
	
	/**
	 * Returns a suffix to append to help file names.
	 * 
	 * @return the suffix to append to help file names
	 */
	 String getHelpFileSuffix();
}

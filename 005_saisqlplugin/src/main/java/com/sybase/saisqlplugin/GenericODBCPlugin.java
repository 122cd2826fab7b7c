package com.sybase.saisqlplugin;

import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.GenericDatabaseSource;
import com.sybase.asa.logon.LogonImages;
import com.sybase.asa.logon.LogonSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;

import java.awt.Image;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Arrays;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLHost;
import sybase.isql.ISQLPlanViewer;
import sybase.isql.ISQLPlugin;
import sybase.isql.ISQLPluginException;
import sybase.isql.ISQLPreference;

/**
 * proxy plugin class to a generic ODBC database
 */
public class GenericODBCPlugin implements ISQLPlugin {
	/**
	 * Returns the arguments unchanged; this plugin consumes no options at this stage.
	 */
	public String[] processCommandLineOptions(String[] arguments) {
		return arguments;
	}

	private static final int CONNECTION_STRING = 1;
	private static final int DATASOURCE = 2;
	private static final int UNKNOWN_OPTION = 3;

	/**
	 * Builds connection info only when the caller passes affinity NONE; for any other affinity the
	 * result is null, so this plugin never claims a command line on its own.
	 */
	public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(
			String[] arguments, CommandLineOptionAffinity affinity) {
		GenericConnectionInfo cinfo = null;

		if (affinity == CommandLineOptionAffinity.NONE) {
			cinfo = new GenericConnectionInfo();
			
			// The empty-named entry with ID UNKNOWN_OPTION lets the parser accept options meant
			// for other plugins instead of rejecting the whole line.
			CommandLineOptionMetaData[] metaData = new CommandLineOptionMetaData[] {
					new CommandLineOptionMetaData("c",
							1,
							CONNECTION_STRING),
					new CommandLineOptionMetaData("datasource",
							1, DATASOURCE),
					new CommandLineOptionMetaData("",
							6,
							UNKNOWN_OPTION), };

			// A parse failure leaves cinfo with whatever was merged so far, and the
			// IllegalArgumentException is swallowed, so a bad command line still yields a non-null
			// result under affinity NONE.
			try {
				CommandLineOption[] options = CommandLineParser.parse(
						"dbisql", arguments, metaData);  // $NON-NLS-1$
				if (options != null) {
					for (int i = 0; i < options.length; i++) {
						switch (options[i].getID()) {
						case CONNECTION_STRING:
							// Options are applied in command-line order, so a later -c can
							// override values set by an earlier -c.
							cinfo.mergeConnectionString(options[i].getValue());
							break;

						case DATASOURCE:
							// A -datasource value becomes the DSN parameter; whichever of -c or
							// -datasource comes later sets the final DSN.
							cinfo.setParameter("DSN", options[i].getValue()); //$NON-NLS-1$
							break;
						}
					}
				}
			} catch (IllegalArgumentException ex) {
			}
		}

		return cinfo;
	}

	private static boolean dbgEnabled() {
		return false;
	}

	private ISQLHost _host = null;

	/**
	 * Stores the host interface.
	 * @param ihost an interface which can be used to communicate with the host.
	 * @return always true.
	 */
	public boolean setISQLHost(ISQLHost ihost) {
		_host = ihost;
		return true;
	}

	// ================================================
	// plugin identifier
	// ================================================
	/**
	 * Gets the plugin's identifier.
	 * 
	 */
	@Override
	public String getPluginID() {
		return "Generic"; // $NON-NLS-1$;
	}

	/**
	 * Gets the plugin's display name.
	 * 
	 */
	public String getPluginName() {
		return "Generic ODBC Database"; // $NON-NLS-1$;
	}

	/**
	 * Gets the plugin's displayed image (16x16 icon).
	 * 
	 */
	public Image getPluginImage(int size) {
		return LogonImages.getDatabase16();
	}

	// ================================================
	// connection source
	// ================================================

	/**
	 * Return a LogonSource that provides for connection establishment with a
	 * Generic database instance.
	 * 
	 */
	public LogonSource getLogonSource() {
		// The help folder, prefix and suffix come from LocalHelpManager so the logon dialog and
		// the plugin's own help getters point at the same files.
		LogonSource ls = new GenericDatabaseSource(0);
		ls.setClassLoader(this.getClass().getClassLoader());
		String folder = LocalHelpManager.getHelpFolder();
		String prefix = LocalHelpManager.getHelpPrefix();
		String suffix = LocalHelpManager.getHelpSuffix();
		ls.setHelpFolder(folder, prefix, suffix);
		return ls;
	}

	// ================================================
	// plan viewer
	// ================================================

	/**
	 * Asks if this plugin supports drawing a plan.
	 */
	public boolean supportsPlanViewer() {
		return false;
	}

	/**
	 * This plugin does not support a plan viewer, so it returns null.
	 */
	public ISQLPlanViewer getPlanViewer(ISQLConnection connection) {
		return null;
	}

	//
	// Preferences support
	//

	public ISQLPreference[] getPreferences(ISQLConnection connection) {
		return null;
	}

	public String[] getPreferenceValues(ISQLConnection connection,
			String... names) {
		return null;
	}

	public void setPreferenceValue(ISQLConnection connection,
			boolean is_transient, String name, String value) {
	}

	public boolean isPreferenceLocked(ISQLConnection connection, String name) {
		return false;
	}

	// =========================================================
	// database connection
	// =========================================================

	/**
	 * Creates an AbstractConnectionInfo for this Plugin, used to store the
	 * connection properties.
	 */
	public AbstractConnectionInfo getConnectionInfo() {
		return new GenericConnectionInfo();
	}

	/**
	 * Returns whether or not this Plugin can make an ODBC connection using the
	 * specified ODBC driver.
	 */
	public boolean supportsODBCDriver(String pathName) {
		return true;
	}

	/**
	 * Returns whether or not this Plugin can make an ODBC connection using the
	 * specified ODBC DSN.
	 */
	public boolean supportsODBCDSN(String DSN) {
		return true;
	}

	/**
	 * Establishes a connection.
	 * 
	 * @param iconn
	 *            a reference to the connection context.
	 * @param cinfo
	 *            the connection info object which contains the necessary
	 *            parameters for connecting.
	 * @return a JDBC Connection object if the connection succeeded.
	 * @exception ISQLPluginException
	 *                if the connection fails.
	 */
	public Connection connect(ISQLConnection iconn,
			AbstractConnectionInfo cinfo) throws ISQLPluginException {
		// Info from another plugin is rejected here; a null cinfo fails on getClass() with a
		// NullPointerException rather than this message.
		if (!(cinfo instanceof GenericConnectionInfo)) {
			throw new IllegalArgumentException(
					"Expected GenericConnectionInfo, got " + cinfo.getClass().getName()); // $NON-NLS-1$
		}

		try {
			// The class loader is set before getConnection so the driver is looked up through this
			// plugin's loader.
			cinfo.setClassLoader(this.getClass().getClassLoader());
			return ((GenericConnectionInfo) cinfo).getConnection();
		} catch (SQLException ex) {
			// SQLException is wrapped so callers see only ISQLPluginException, keeping the
			// localized message and the cause.
			throw new ISQLPluginException(ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * Drop a database connection.
	 * 
	 * @param iconn
	 *            the connection context object which contains the JDBC
	 *            Connection reference.
	 * @exception ISQLPluginException
	 *                if any error occurs.
	 */
	public void disconnect(ISQLConnection iconn) throws ISQLPluginException {
		// Errors from close are ignored, so disconnect never reports a failure from the driver.
		Connection conn = iconn.getJDBCConnection();
		try {
			conn.close();
		} catch (SQLException ex) {
		}
	}

	/**
	 * Returns the file extension used for plan files
	 */
	public String getPlanFileExtension() {
		return null;
	}

	/**
	 * Gets an optional Customizable object
	 * 
	 */
	public Customizable getCustomizableObject(ISQLConnection connection) {
		return null;
	}

	/**
	 * Returns the database version.
	 * 
	 */
	public int[] getDatabaseVersion(ISQLConnection iconn) {
		// Returns null when metadata cannot be read; otherwise three entries, for example major 5,
		// minor 2 gives {5, 2, 0}, with the third always 0.
		int[] version = null;
		try {
			Connection conn = iconn.getJDBCConnection();
			DatabaseMetaData dbmd = conn.getMetaData();
			version = new int[] { dbmd.getDatabaseMajorVersion(),
					dbmd.getDatabaseMinorVersion(), 0 };
		} catch (SQLException ex) {
		}
		return version;
	}

	/**
	 * Returns null for every requested connection property.
	 */
	public String[] getConnectionProperties(ISQLConnection connection,
			ConnectionPropertyID[] requestedProperties) {
		// The result length always matches the request; every entry stays null.
		String[] retvals = new String[requestedProperties.length];
		Arrays.fill(retvals, null);
		return retvals;
	}

	/**
	 * Get a help context ID for the given SQL Native Error ID.
	 * 
	 */
	public String getHelpIDForError(int SQLCODE) {
		return null;
	}

	/**
	 * Get a array of help context ID's for the given SQL statement.
	 * 
	 */
	public String[] getHelpIDForSQL(String statement) {
		return null;
	}

	/**
	 * Asks the plugin to display the help for the passed-in help ID.
	 * 
	 * @return true if the ID was understood and the help displayed, else false.
	 */
	public boolean showHelp(Window parent, String helpID) {
		return false; // this plugin does not support help
	}

	public boolean updateHelp(Window parent, String helpID) {
		return false; // this plugin does not support help
	}

	/**
	 * Returns the file prefix for help files specific to this user context
	 */
	public String getHelpFilePrefix() {
		return LocalHelpManager.getHelpPrefix();
	}

	/**
	 * Returns the file suffix (extension) for help files specific to this user
	 * context
	 */
	public String getHelpFileSuffix() {
		return LocalHelpManager.getHelpSuffix();
	}

	/**
	 * Returns the folder containing help files specific to this context
	 */
	public String getHelpFileFolder() {
		return LocalHelpManager.getHelpFolder();
	}

}

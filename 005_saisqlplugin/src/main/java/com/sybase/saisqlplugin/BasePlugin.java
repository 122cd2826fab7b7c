package com.sybase.saisqlplugin;

import com.sybase.asa.logon.ASAConnect;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.LogonException;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.LineSplitter;

import welredex.ml.jdbcodbc.IConnection;

import java.awt.Window;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLHost;
import sybase.isql.ISQLPlugin;
import sybase.isql.ISQLPluginException;
import sybase.isql.ISQLPreference;

/**
 * Base class that implements common features and behavior between the plugin for SA and the plugin for IQ.
 *
 */
abstract class BasePlugin implements ISQLPlugin {
	/** A hash table that maps connection objects to instances of ConnectionData. */
	protected Hashtable<ISQLConnection, ConnectionData> _connectionDataTable;

	/** A reference to the hosting ISQLHost; this value is set in setISQLHost. */
	protected ISQLHost _isqlHost;

	/** Available preferences, filled with their default values. */
	protected Hashtable<String, Preference> _defaultPreferences = null;

	/**
	 * Subclass hook, called by connect only when an ISQLConnection was supplied; it receives the
	 * freshly opened JDBC connection.
	 */
	abstract void initializeConnection(final ISQLConnection connection, final Connection jdbcConnection);

	/**
	 * Builds a new preference table filled with defaults; getPreferenceValues calls it on every
	 * lookup that finds no connection data.
	 */
	abstract Hashtable<String, Preference> createPreferenceSet();

	/** Default constructor. */
	BasePlugin() {
		_connectionDataTable = new Hashtable<>();
	}

	/* ISQLPlugin methods */

	/**
	 * Attempts to connect to the specified engine based on the supplied connection information.
	 *
	 * The supplied connection info is cloned before connecting, so the caller's copy is left unchanged.
	 *
	 * @param connection a reference to the ISQLConnection object which represents the new ISQL connection being initialized;
	 * may be null.
	 * @param connectionInfo a data structure that contains the information necessary to attempt a connection to an ASA or IQ
	 * engine.
	 * @return a connection object to the established database connection.
	 */
	public Connection connect(final ISQLConnection connection, final AbstractConnectionInfo connectionInfo) throws ISQLPluginException {
		Connection conn = null;

		// The clone is what gets the plugin's class loader, so the caller's connection info keeps
		// its own loader.
		final AbstractConnectionInfo conninfo = (AbstractConnectionInfo) connectionInfo.clone();

		try {
			// The driver is loaded through the loader that loaded this plugin class, not the
			// caller's.
			conninfo.setClassLoader(this.getClass().getClassLoader());
			conn = JDBCDrivers.connect(conninfo);

			if (connection != null) {
				initializeConnection(connection, conn);
			}
		}
		catch (final ClassNotFoundException ex) {
			final String sb = SABundleBase.getBundle().getString("ERR_COULD_NOT_LOAD_DATABASE_DRIVER");
			throw new ISQLPluginException(sb, ex);
		} catch (final UnsatisfiedLinkError ex) {
			final String sb = SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_CONNECT", ex.getLocalizedMessage());
			throw new ISQLPluginException(sb, ex);
		}
		catch (final SQLException ex) {
			final String sb = SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_CONNECT", ex.getLocalizedMessage());
			throw new ISQLPluginException(sb, ex);
		}
		catch (final LogonException ex) {
			final String sb = SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_CONNECT", ex.getLocalizedMessage());
			throw new ISQLPluginException(sb, ex);
		}

		return conn;
	}

	/**
	 * Disconnects from the specified database connection held by the supplied ISQLConnection reference.
	 *
	 * @param connection a reference to the ISQLConnection object which represents the ISQL connection being terminated.
	 */
	public void disconnect(final ISQLConnection connection) throws ISQLPluginException {
		ConnectionData connectionData;
		boolean success = true;

		// Connections with no ConnectionData entry are ignored: nothing is committed or closed for
		// them.
		connectionData = _connectionDataTable.get(connection);
		if (connectionData == null) {
			return;
		}
		// The entry is removed before commit and close, so a failure below still leaves the
		// connection unregistered and a repeated disconnect returns at once.
		final String commitOnExit = getStringPreference(connection, "commitOnExit");
		_connectionDataTable.remove(connection);
		final Connection conn = connection.getJDBCConnection();

		// Remove the message handler before closing, if the connection supports one.
		try {
			((IConnection) conn).setASAMessageHandler(null);
		} catch (final ClassCastException cce) {
			// ignore
		} catch (final SQLException sqle) {
			// ignore
		}

		// Commit on disconnect only for a regular database connection with the commitOnExit preference enabled.
		if (connectionData.isUtilityDatabase() == false && "1".equals(commitOnExit)) {
			try {
				if (conn.isClosed() == false) {
					conn.commit();
				}
			}
			// Report the failed commit; a later close failure is then not reported again.
			catch (final SQLException ex) {
				final String s = gatherSQLExceptionInfo("ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING", ex);
				_isqlHost.getDefaultIO().writeln(s, 2);
				success = false;
			}
		}

		// Disconnect now.
		try {
			if (conn.isClosed() == false) {
				conn.close();
			}
		} catch (final SQLException ex) {
			// A close failure is thrown only if the commit succeeded or was skipped; otherwise the
			// commit message has already been written to the host.
			if (success) {
				final String s = SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_DISCONNECT", ex.getLocalizedMessage());
				throw new ISQLPluginException(s, ex);
			}
		}
	}

	/**
	 * Initializes the plugin with environment information.
	 *
	 * @param isqlHost a reference to the running instance of the ISQL host.
	 * @return true if the plugin should continue to be initialized; false otherwise.
	 */
	public boolean setISQLHost(final ISQLHost isqlHost) {
		boolean result = true;

		// Hosts older than major version 11 are not supported.
		if (isqlHost.getVersion()[0] < 11) {
			result = false;
		} else {
			_isqlHost = isqlHost;
		}

		return result;
	}

	ISQLHost getISQLHost() {
		return _isqlHost;
	}

	public int[] getDatabaseVersion(final ISQLConnection connection) {
		final ConnectionData connectionData = _connectionDataTable.get(connection);
		// Null for connections without ConnectionData, otherwise major, minor, patch.
		final int[] result = (connectionData != null) ? new int[] {
			connectionData.getMajorVersion(), connectionData.getMinorVersion(), connectionData.getPatchVersion()
		} : null;

		return result;
	}

	public boolean supportsPlanViewer() {
		return true;
	}

	/**
	 * Determines if the specified preference is locked.
	 *
	 * @param connection might be NULL if the preference is not for a specific connection.
	 * @param preferenceKey the unique identifier for the preference just as it is found in the collection of preferences for
	 * the connection.
	 * @return true if the preference exists and is locked.
	 */
	public boolean isPreferenceLocked(final ISQLConnection connection, final String preferenceKey) {
		Preference p;
		boolean result = false;
		Hashtable preferences = null;

		if (connection != null) {
			final ConnectionData connectionData = _connectionDataTable.get(connection);
			if (connectionData != null) {
				preferences = connectionData.getPreferences();
			}
		}
		if (preferences == null) {
			// With no connection data this falls back to _defaultPreferences, which must already
			// be filled or the lookup below fails with a NullPointerException.
			preferences = _defaultPreferences;
		}

		p = (Preference) preferences.get(preferenceKey);
		if (p != null) {
			result = p.isLocked();
		}
		return result;
	}

	/**
	 * Returns an array of values for the requested preferences.
	 *
	 * @param connection might be NULL if the preferences sought are not yet associated to a connection.  If no connection
	 * data is found, a fresh set from {@link #createPreferenceSet()} is used instead of _defaultPreferences.
	 * @param preferenceKeys
	 * @return array of strings aligned with the preferenceKeys array.
	 */
	public String[] getPreferenceValues(final ISQLConnection connection, final String... preferenceKeys) {
		Preference p;
		Hashtable preferences = null;

		if (connection != null) {
			final ConnectionData connectionData = _connectionDataTable.get(connection);
			if (connectionData != null) {
				preferences = connectionData.getPreferences();
			}
		}
		if (preferences == null) {
			// Not a connection yet. Create from scratch.
			preferences = createPreferenceSet();
		}

		final String[] result = new String[preferenceKeys.length];
		for (int i = 0; i < preferenceKeys.length; i++) {
			// Keys with no preference leave a null at their index, so the result is always as long
			// as preferenceKeys.
			p = (Preference) preferences.get(preferenceKeys[i]);
			if (p != null) {
				result[i] = p.getValue();
			}
		}
		return result;
	}

	/**
	 * Returns a list of all the preferences for the connection, or the default preferences if there is none.
	 * Preferences taken from a connection are also copied into the default preferences.
	 *
	 * @param connection might be NULL if the preferences are not yet associated to a connection.
	 * @return An array of preferences.
	 */
	public ISQLPreference[] getPreferences(final ISQLConnection connection) {
		// Obtain the proper preference set.
		Hashtable preferences = null;
		boolean fromConnection = false;

		if (connection != null) {
			final ConnectionData connectionData = _connectionDataTable.get(connection);
			if (connectionData != null) {
				preferences = connectionData.getPreferences();
				fromConnection = true;
			}
		}
		if (preferences == null) {
			// The returned set is not assigned; this branch relies on createPreferenceSet filling
			// _defaultPreferences itself.
			if (_defaultPreferences == null) {
				createPreferenceSet();
			}
			preferences = _defaultPreferences;
		}

		final Collection list = preferences.values();
		final ISQLPreference[] result = new ISQLPreference[preferences.size()];

		int i = 0;
		for (final Preference p : (Collection<Preference>) list) {
			result[i++] = p;
		}

		if (fromConnection) {
			// The connection's Preference objects themselves, not copies, are put into the
			// defaults, so later changes to either are shared.
			updateDefaultPreferences(preferences);
		}

		return result;
	}

	/**
	 * Changes the value of the specified preference of a connection.
	 *
	 * @param connection the ISQL connection whose preference we're changing.
	 * @param temp true to set a temporary value; false to set the value itself.
	 * @param key the key of the preference to adjust.
	 * @param value the new value.
	 */
	public void setPreferenceValue(final ISQLConnection connection, final boolean temp, final String key, final String value) {
		Preference p;
		Hashtable preferences = null;
		// Unknown connections and unknown keys are silently ignored.
		final ConnectionData cd = _connectionDataTable.get(connection);

		if (cd != null) {
			preferences = cd.getPreferences();
			p = (Preference) preferences.get(key);
			if (p != null) {
				if (temp) {
					p.setTempValue(value);
				} else {
					p.setValue(value);
				}
			}
		}
	}

	void setStringPreference(final ISQLConnection connection, final String preferenceKey, final String value) {
		Hashtable preferences = null;
		if (connection != null) {
			final ConnectionData connectionData = _connectionDataTable.get(connection);
			if (connectionData != null) {
				preferences = connectionData.getPreferences();
			}
		}
		if (preferences == null) {
			// Unlike getStringPreference, a key missing from the chosen set throws a
			// NullPointerException at the next line.
			preferences = _defaultPreferences;
		}
		final Preference p = (Preference) preferences.get(preferenceKey);
		p.setValue(value);
	}

	String getStringPreference(final ISQLConnection connection, final String preferenceKey) {
		Hashtable preferences = null;
		final ConnectionData connectionData = _connectionDataTable.get(connection);
		if (connectionData != null) {
			preferences = _connectionDataTable.get(connection).getPreferences();
		}
		if (preferences == null) {
			preferences = _defaultPreferences;
		}
		final Preference preference = (Preference) preferences.get(preferenceKey);

		// Keys the plugin does not hold are delegated to the host under this plugin's ID.
		return (preference == null) ? _isqlHost.getStringPreference(connection, getPluginID(), preferenceKey) : preference.getValue();
	}

	void setIntPreference(final ISQLConnection connection, final String preferenceKey, final int value) {
		setStringPreference(connection, preferenceKey, Integer.toString(value));
	}

	void setBooleanPreference(final ISQLConnection connection, final String preferenceKey, final boolean value) {
		setStringPreference(connection, preferenceKey, value ? "1" : "0");
	}

	private static String gatherSQLExceptionInfo(final String s, final SQLException ex) {
		final StringBuilder sb = new StringBuilder();
		SQLException ex1;

		sb.append(SABundleBase.getBundle().getString(s));
		sb.append("\n");
		sb.append(formatSQLExceptionMessage(ex));
		sb.append("\n");
		// Only the first chained exception is added; deeper ones are dropped.
		ex1 = ex.getNextException();
		if (ex1 != null) {
			sb.append("\n");
			sb.append(ex1.getMessage());
		}
		return sb.toString();
	}

	private static String formatSQLExceptionMessage(final SQLException ex) {
		int errorCode;
		String localizedMessage;
		final StringBuilder sb = new StringBuilder();
		final SABundleBase bundle = SABundleBase.getBundle();

		localizedMessage = ex.getLocalizedMessage();
		if (localizedMessage != null && localizedMessage.length() > 0) {
			LineSplitter splitter;

			// First strip off any leading bracketed prefixes, as in "[vendor][driver name]errorMessage".
			final Pattern pattern = Pattern.compile("\\A(\\[[^\\]]+\\])+");
			final Matcher matcher = pattern.matcher(localizedMessage);

			if (matcher.find()) {
				// Message text is wrapped to lines of at most 72 characters.
				splitter = new LineSplitter(localizedMessage.substring(matcher.end()), 72);
			} else {
				splitter = new LineSplitter(localizedMessage, 72);
			}
			while (splitter.hasMoreLines()) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(splitter.nextLine());
			}
		}

		errorCode = ex.getErrorCode();
		String sqlState = ex.getSQLState();
		// A missing SQLSTATE is replaced by a localized placeholder so the formatted line always
		// has both values.
		sqlState = sqlState == null ? bundle.getString("ERR_NO_SQLSTATE") : sqlState;

		sb.append("\n");
		sb.append(bundle.getFormattedString("ERR_SQLCODE_AND_ODBC_3_STATE", Integer.toString(errorCode), sqlState));

		return sb.toString();
	}

	private void updateDefaultPreferences(final Hashtable<String, Preference> preferences) {
		for (final String key : preferences.keySet()) {
			_defaultPreferences.put(key, preferences.get(key));
		}
	}

	/**
	 * Returns a unique string identifying the online help for the specified error.
	 *
	 * @return the error code as a string.
	 */
	public String getHelpIDForError(final int errorCode) {
		// Here we'll return the already-usable value of the error code "as a string".
		return Integer.toString(errorCode);
	}

	/**
	 * Returns a list of unique strings identifying the online help for the specified SQL statement, if any exist.
	 */
	public String[] getHelpIDForSQL(final String sql) {
		return LocalHelpManager.hasHelpForSQL(sql);
	}

	/**
	 * Displays the plugin's online help for the specified id.
	 *
	 * @param id a token string, typically derived from a call to one of the getHelpIDFor* methods.
	 * @return always true.
	 */
	public boolean showHelp(final Window window, final String id) {
		LocalHelpManager.showHelp(window, id, false);
		return true;
	}

	/**
	 * Updates the plugin's online help for the specified id.
	 *
	 * @param id a token string, typically derived from a call to one of the getHelpIDFor* methods.
	 * @return always true.
	 */
	public boolean updateHelp(final Window window, final String id) {
		LocalHelpManager.showHelp(window, id, true);
		return true;
	}

	protected abstract String composeSQLForGetConnectionProperties(final ISQLConnection connection,
			final ConnectionPropertyID[] connectionProperties);

	/**
	 * Retrieves the values for the specified connection properties.
	 *
	 * @param connection the ISQL connection whose properties we wish to query.
	 * @param connectionProperties an array of the identifiers for the connection properties we wish to query.
	 * @return an array of string values for the specified connection properties.
	 */
	public String[] getConnectionProperties(final ISQLConnection connection, final ConnectionPropertyID[] connectionProperties)
			throws ISQLPluginException {
		String[] results;
		Statement statement = null;

		results = new String[connectionProperties.length];

		final String sql = composeSQLForGetConnectionProperties(connection, connectionProperties);

		try {
			final Connection conn = connection.getJDBCConnection();
			statement = conn.createStatement();

			final ResultSet dvData = statement.executeQuery(sql);
			if (dvData.next()) {
				for (int i = 0; i < results.length; i++) {
					// Column i+1 holds property i, so the SQL built by
					// composeSQLForGetConnectionProperties must select the properties in array
					// order.
					results[i] = dvData.getString(i + 1);
				}

				int ipv4Index = -1;
				int hostNameIndex = -1;
				for (int i = 0; i < results.length; i++) {
					if (connectionProperties[i] == ConnectionPropertyID.HOST_TCPIP_ADDRESS) {
						ipv4Index = i;
					} else if (connectionProperties[i] == ConnectionPropertyID.HOST_NAME) {
						hostNameIndex = i;
					}
				}

				// When both the address and host name were requested, the address is replaced by
				// the local resolution of the host name; an unresolvable name keeps the server's
				// value.
				if (ipv4Index != -1 && hostNameIndex != -1 && results[hostNameIndex] != null && results[hostNameIndex].length() != 0) {
					try {
						final InetAddress ia = InetAddress.getByName(results[hostNameIndex]);
						results[ipv4Index] = ia.getHostAddress();
					} catch (final UnknownHostException ex) {
						// Keep the queried value if the host name cannot be resolved.
					}
				}

				for (int i = 0; i < results.length; i++) {
					// A port of "0" is reported as null.
					if (connectionProperties[i] == ConnectionPropertyID.SERVER_TCPIP_PORT && results[i] != null && results[i].equals("0")) {
						results[i] = null;
					} else if (connectionProperties[i] == ConnectionPropertyID.CONNECTION_STRING && results[i] != null) {
						// Install the connection string support before canonicalizing.
						ASAConnect.install();
						results[i] = ASAConnect.getCanonicalConnectionString(results[i]);
					}
				}
			}
		} catch (final SQLException ex) {
			throw new ISQLPluginException(ex);
		} finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (final SQLException ex) {
					// Ignore
				}
			}
		}

		return results;
	}

	/**
	 * Escapes the supplied string for use in a SQL statement.
	 *
	 * @param rawString a string whose contents may require escaping.
	 * @return a SQL-safe version of the supplied string.
	 */
	static String escapeForSQL(final String rawString) {
		String result = rawString;

		// Strings with no quote or backslash are returned as the same instance.
		if (rawString.indexOf('\'') != -1 || rawString.indexOf('\\') != -1) {
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < rawString.length(); i++) {
				final char c = rawString.charAt(i);
				// Each quote or backslash is doubled, e.g. it's becomes it''s and a\b becomes
				// a\\b.
				if (c == '\'' || c == '\\') {
					sb.append(c);
				}
				sb.append(c);
			}
			result = sb.toString();
		}

		return result;
	}

	/**
	 * Returns the connection string of the specified connection, but with the password replaced by
	 * a string of three asterisks. The return string is escaped for SQL.
	 *
	 * @param connection the ISQL connection whose connection string is wanted.
	 * @return a connection string for the specified connection.
	 */
	protected String formatConnectionString(final ISQLConnection connection) {
		final AbstractConnectionInfo connectionInfo = connection.getConnectionInfo();
		String password = null;
		String result = null;

		password = connectionInfo.getPassword();
		if (password != null) {
			// The connection info is changed in place and restored below; an exception from the
			// escape step would leave "***" as the stored password.
			connectionInfo.setPassword("***");
		}
		// Escape the string for SQL embedding.
		result = escapeForSQL(connectionInfo.getConnectionString());
		connectionInfo.setPassword(password);

		return result;
	}

	public String getHelpFilePrefix() {
		return LocalHelpManager.getHelpPrefix();
	}

	public String getHelpFileSuffix() {
		return LocalHelpManager.getHelpSuffix();
	}

	public String getHelpFileFolder() {
		return LocalHelpManager.getHelpFolder();
	}
}

package sybase.isql;

import com.sybase.util.Platform;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The program's settings. They are kept in the file dbisql.properties, in the folder that the
 * system property isql.repositoryDirectory names (the plug-in repository's folder), else in the
 * program's configuration folder. A setting made for a connection (SET OPTION) holds for that
 * connection only, until it is saved.
 */
class Preferences
{
	static final String FILE_NAME = "dbisql.properties";

	/** Port and idle timeout (minutes, 0 for none) of the fast launcher, and whether it is used */
	static final int FAST_LAUNCHER_DEFAULT_PORT = 5011;
	static final int FAST_LAUNCHER_DEFAULT_TIMEOUT = 0;
	static int fastLauncherPort = FAST_LAUNCHER_DEFAULT_PORT;
	static int fastLauncherTimeout = FAST_LAUNCHER_DEFAULT_TIMEOUT;
	static boolean fastLauncherEnabled = false;

	static boolean isSQLVisibleInPlanViewer = true;
	static Rectangle planViewerWindowSize = null;

	/** The settings' values when none is set */
	private static final String[][] DEFAULTS = {
		{ "ISQL_field_separator", "," }, { "ISQL_escape_character", "\\" }, { "isql_quote", "'" } };

	private static Properties _options = new Properties();
	private static FavoritesList _favorites = null;
	private static MRUList _mruList = null;
	/**
	 * A connection's own settings stay here until load or save is called with that connection.
	 */
	private static Hashtable<ISQLConnection, Properties> _connectionOptions = new Hashtable<ISQLConnection, Properties>();

	/**
	 * @return the settings file
	 */
	static File getFile()
	{
		String dir = System.getProperty("isql.repositoryDirectory");
		// An empty isql.repositoryDirectory counts as unset, so the configuration folder is used.
		File folder = (dir != null && !dir.isEmpty()) ? new File(dir) : Platform.getApplicationConfigurationDirectory("DBISQL 11.0.1");
		return new File(folder, FILE_NAME);
	}

	/**
	 * Reads the settings file. With a connection, the settings made for it are dropped.
	 */
	static void load(ISQLConnection connection)
	{
		if (connection != null) {
			// Dropped first, so the connection's own settings are gone even when the file cannot
			// be read.
			_connectionOptions.remove(connection);
		}
		// Built fresh and then swapped in, so a missing file leaves no old settings behind; every
		// setting then reads as its default.
		Properties options = new Properties();
		File file = getFile();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				options.load(in);
			} catch (IOException e) {
				isql.getIO(connection).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(),
					"Could not load preferences file. {0}", e.getLocalizedMessage()), 2);
			}
		}
		_options = options;
		fastLauncherEnabled = Boolean.parseBoolean(_options.getProperty("fastLauncherEnabled", "false"));
		// A missing or non-numeric value falls back to the default.
		fastLauncherPort = parseInt(_options.getProperty("fastLauncherPort"), FAST_LAUNCHER_DEFAULT_PORT);
		fastLauncherTimeout = parseInt(_options.getProperty("fastLauncherTimeout"), FAST_LAUNCHER_DEFAULT_TIMEOUT);
		isSQLVisibleInPlanViewer = Boolean.parseBoolean(_options.getProperty("isSQLVisibleInPlanViewer", "true"));
		planViewerWindowSize = toRectangle(_options.getProperty("planViewerWindowSize"));
		// Cleared so the favorites and recent files are read again from the new settings on next
		// use.
		_favorites = null;
		_mruList = null;
	}

	/**
	 * Writes the settings file; the settings made for the connection become the saved ones.
	 */
	static void save(ISQLConnection connection)
	{
		if (connection != null) {
			// Removed, not just read, so after saving, the connection reads the saved settings.
			Properties connectionOptions = _connectionOptions.remove(connection);
			if (connectionOptions != null) {
				_options.putAll(connectionOptions);
			}
		}
		_options.setProperty("fastLauncherEnabled", Boolean.toString(fastLauncherEnabled));
		_options.setProperty("fastLauncherPort", Integer.toString(fastLauncherPort));
		_options.setProperty("fastLauncherTimeout", Integer.toString(fastLauncherTimeout));
		ISQLPlugin[] plugins = PluginMgr.getPluginList();
		for (int i = 0; plugins != null && i < plugins.length; i++) {
			// the plug-in's preferences, with the values set for this connection, as getPluginPreferences reads them
			boolean ofConnection = connection instanceof ISQLConnectionImpl && ((ISQLConnectionImpl)connection).getPlugin() == plugins[i];
			// The connection is passed only to its own plug-in; other plug-ins report their saved
			// values.
			ISQLPreference[] preferences = plugins[i].getPreferences(ofConnection ? connection : null);
			for (int j = 0; preferences != null && j < preferences.length; j++) {
				// a preference reset to no value (SET PERMANENT OPTION name =) drops its key, so its default holds
				String key = plugins[i].getPluginID() + "." + preferences[j].getName();
				if (preferences[j].getValue() == null) {
					_options.remove(key);
				} else {
					_options.setProperty(key, preferences[j].getValue());
				}
			}
		}
		_options.setProperty("isSQLVisibleInPlanViewer", Boolean.toString(isSQLVisibleInPlanViewer));
		// With no size recorded, any size already in the file is kept.
		if (planViewerWindowSize != null) {
			_options.setProperty("planViewerWindowSize", fromRectangle(planViewerWindowSize));
		}
		if (_favorites != null) {
			_options.setProperty("favorites", _favorites.save());
		}
		if (_mruList != null) {
			// Slots past the list's count are removed, so a shorter list leaves no stale entries.
			// For example, with 2 files, mruFile2 upward are deleted.
			for (int i = 0; i < MRUList.MAXIMUM_SIZE; i++) {
				if (i < _mruList.getCount()) {
					_options.setProperty("mruFile" + i, _mruList.getFile(i));
				} else {
					_options.remove("mruFile" + i);
				}
			}
		}
		File file = getFile();
		// Creates the folder on first save; a failure here shows up as the open failing below.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			_options.store(out, null);
		} catch (IOException e) {
			isql.getIO(connection).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(),
				"Could not save preferences file. {0}", e.getLocalizedMessage()), 2);
		}
	}

	/**
	 * @return the setting made for the connection, else the saved one, else its default; null
	 * when there is none
	 */
	static String getStringOption(ISQLConnection connection, String name)
	{
		String value = null;
		if (connection != null) {
			Properties connectionOptions = _connectionOptions.get(connection);
			if (connectionOptions != null) {
				value = connectionOptions.getProperty(name);
			}
		}
		if (value == null) {
			value = _options.getProperty(name);
		}
		// Defaults apply only when neither the connection nor the file has a value.
		for (int i = 0; value == null && i < DEFAULTS.length; i++) {
			if (DEFAULTS[i][0].equals(name)) {
				value = DEFAULTS[i][1];
			}
		}
		return value;
	}

	/**
	 * Sets a setting for the connection; with no connection, the saved setting.
	 */
	static void setStringOption(ISQLConnection connection, String name, String value)
	{
		Properties options = _options;
		if (connection != null) {
			// The connection's table is created on first use.
			options = _connectionOptions.get(connection);
			if (options == null) {
				options = new Properties();
				_connectionOptions.put(connection, options);
			}
		}
		// A null value removes the setting. For a connection, the saved setting or the default
		// then shows through again.
		if (value == null) {
			options.remove(name);
		} else {
			options.setProperty(name, value);
		}
	}

	static boolean getBooleanOption(ISQLConnection connection, String name)
	{
		return getBooleanOption(connection, name, false);
	}

	static boolean getBooleanOption(ISQLConnection connection, String name, boolean defaultValue)
	{
		String value = getStringOption(connection, name);
		// Only a missing setting takes the default; "ON", "1" and "True" read as true, and any
		// other text, such as "yes", reads as false.
		return (value == null) ? defaultValue : (value.equalsIgnoreCase("on") || value.equals("1") || value.equalsIgnoreCase("true"));
	}

	static void setBooleanOption(ISQLConnection connection, String name, boolean value)
	{
		// Written as "on" or "off", which getBooleanOption reads back.
		setStringOption(connection, name, value ? "on" : "off");
	}

	static int getIntOption(ISQLConnection connection, String name, int defaultValue)
	{
		return parseInt(getStringOption(connection, name), defaultValue);
	}

	static void setIntOption(ISQLConnection connection, String name, int value)
	{
		setStringOption(connection, name, Integer.toString(value));
	}

	static double getDoubleOption(ISQLConnection connection, String name, double defaultValue)
	{
		String value = getStringOption(connection, name);
		try {
			return (value == null) ? defaultValue : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	static void setDoubleOption(ISQLConnection connection, String name, double value)
	{
		setStringOption(connection, name, Double.toString(value));
	}

	/**
	 * @return the value of a preference of the connection's plug-in, or the default given
	 */
	static String getPluginStringPreference(ISQLConnectionImpl connection, String name, String defaultValue)
	{
		String value = null;
		ISQLPlugin plugin = (connection == null) ? null : connection.getPlugin();
		if (plugin != null) {
			String[] values = plugin.getPreferenceValues(connection, name);
			if (values != null && values.length > 0) {
				value = values[0];
			}
		}
		return (value == null) ? defaultValue : value;
	}

	static int getPluginIntPreference(ISQLConnectionImpl connection, String name, String defaultValue)
	{
		// defaultValue is always parsed, so it must be a number; otherwise NumberFormatException
		// is thrown even when a value is set.
		return parseInt(getPluginStringPreference(connection, name, defaultValue), Integer.parseInt(defaultValue));
	}

	/**
	 * @return the saved preferences of a plug-in: the settings named "pluginID.name", by name
	 */
	static Properties getPluginPreferences(String pluginID)
	{
		Properties result = new Properties();
		String prefix = pluginID + ".";
		for (String key : _options.stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				// The prefix includes the dot, so "ISQL.maxRows" yields "maxRows" for the ID
				// "ISQL", while "ISQL2.x" is not matched.
				result.setProperty(key.substring(prefix.length()), _options.getProperty(key));
			}
		}
		return result;
	}

	/**
	 * @return the names of a plug-in's preferences that the user may not change, or null
	 */
	static String[] getLockedPluginPreferences(String pluginID)
	{
		String locked = _options.getProperty(pluginID + ".lockedPreferences");
		// Trimmed and split on commas with the spaces around them: " a, b ,c " gives a, b and c.
		return (locked == null || locked.trim().isEmpty()) ? null : locked.trim().split("\\s*,\\s*");
	}

	static boolean isPreferenceLocked(String name)
	{
		// Only the ISQL plug-in's locked list is checked, and names are compared ignoring case.
		String[] locked = getLockedPluginPreferences("ISQL");
		if (locked != null) {
			for (String lockedName : locked) {
				if (lockedName.equalsIgnoreCase(name)) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean isQueryEditorDisabled()
	{
		return getBooleanOption(null, "disableQueryEditor", false);
	}

	/**
	 * @return the favorites, read from the settings on first use
	 */
	static FavoritesList getFavorites()
	{
		if (_favorites == null) {
			_favorites = new FavoritesList();
			_favorites.load(_options.getProperty("favorites"));
		}
		return _favorites;
	}

	/**
	 * @return true when favorite connections may keep their passwords
	 */
	static boolean getAllowPasswordsInFavorites()
	{
		return getBooleanOption(null, "allowPasswordsInFavorites", false);
	}

	static boolean getShowFavorites()
	{
		return getBooleanOption(null, "showFavorites", false);
	}

	static void setShowFavorites(boolean show)
	{
		setBooleanOption(null, "showFavorites", show);
	}

	static int getFavoritesWidth()
	{
		return getIntOption(null, "favoritesWidth", 150);
	}

	static void setFavoritesWidth(int width)
	{
		setIntOption(null, "favoritesWidth", width);
	}

	/**
	 * @return the recently used files, read from the settings on first use
	 */
	static MRUList getMRUList()
	{
		if (_mruList == null) {
			_mruList = new MRUList();
			// Read from the highest slot down, so mruFile0 is added last.
			for (int i = MRUList.MAXIMUM_SIZE - 1; i >= 0; i--) {
				String file = _options.getProperty("mruFile" + i);
				if (file != null) {
					_mruList.addOpenedFile(new File(file));
				}
			}
		}
		return _mruList;
	}

	/**
	 * @return what the toolbar's Execute button runs: "all" statements or the "selection"
	 */
	static String getExecuteToolbarButtonSemantics()
	{
		String value = getStringOption(null, "executeToolbarButtonSemantics");
		return (value == null) ? "all" : value;
	}

	static void setExecuteToolbarButtonSemantics(String semantics)
	{
		setStringOption(null, "executeToolbarButtonSemantics", semantics);
	}

	static String getImportWizardMRUFileNameList()
	{
		return getStringOption(null, "importWizardMRUFileNames");
	}

	static void setImportWizardMRUFileNameList(String list)
	{
		setStringOption(null, "importWizardMRUFileNames", list);
	}

	static double getDoubleOption(ISQLConnection connection, String name)
	{
		// -1 when the setting is unset or not a number.
		return getDoubleOption(connection, name, -1);
	}

	/**
	 * @param savedOnly true for the saved setting, leaving out what was set for the connection
	 */
	static int getIntOption(ISQLConnection connection, String name, boolean savedOnly)
	{
		// 0 when the setting is unset or not a number.
		return parseInt(savedOnly ? _options.getProperty(name) : getStringOption(connection, name), 0);
	}

	static Rectangle loadWindowSize(ISQLConnection connection, String name)
	{
		return toRectangle(getStringOption(connection, name));
	}

	static void saveWindowSize(ISQLConnection connection, String name, Rectangle bounds)
	{
		setStringOption(connection, name, fromRectangle(bounds));
	}

	private static Rectangle toRectangle(String value)
	{
		Rectangle result = null;
		if (value != null) {
			String[] parts = value.split(",");
			// Any other number of parts gives null. "10,20,300,200" gives x 10, y 20, width 300,
			// height 200, and a part that is not a number becomes 0.
			if (parts.length == 4) {
				result = new Rectangle(parseInt(parts[0], 0), parseInt(parts[1], 0), parseInt(parts[2], 0), parseInt(parts[3], 0));
			}
		}
		return result;
	}

	private static String fromRectangle(Rectangle r)
	{
		return r.x + "," + r.y + "," + r.width + "," + r.height;
	}

	private static int parseInt(String value, int defaultValue)
	{
		try {
			// Trimmed, so " 5011 " parses as 5011.
			return (value == null) ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}

package sybase.isql;

/**
 * Services that the hosting application provides to plugins and connections.
 */
public interface ISQLHost 
{
	/**
	 * Kinds of message passed to processAsynchronousMessage.
	 */
	public enum AsyncMsgType { MESSAGE, DEFERRED_MESSAGE, PROMPT };

	/**
	 * Version of the host as an int array.
	 */
	public int[] getVersion();

	/**
	 * Get a string preference. If the preference isn't found, the passed in default string is returned.
	 * 
	 * @param  conn the connection for connection-based prefs
	 * @param  name the preference name
	 * @param  defaultValue the default string
	 * @return The String
	 */
	String getStringPreference( ISQLConnection conn, String name, String defaultValue );

	/**
	 * The host can get the plugin's preferences and write them out if it wants.
	 * @param pluginID
	 * @return The array of preferences supported by the plugin.
	 */
	abstract public ISQLPreference[] getSavedPluginPreferences( String pluginID );

	/**
	 * Like the method above, this is for plugin preferences.
	 * @param pluginID
	 * @return The array of locked preference names.
	 */
	abstract public String[] getLockedPluginPreferences( String pluginID );

	/**
	 * Like the method above, this is for plugin preferences.
	 * @param pluginID
	 * @return The array of overridden preference names.
	 */
	abstract public String[] getOverriddenPluginPreferences( String pluginID );

	/**
	 * The host can do something with an async msg
	 * @param conn the connection the message came from
	 * @param message the message text
	 * @param type the kind of message
	 */
	abstract public void processAsynchronousMessage( ISQLConnection conn, String message, AsyncMsgType type );
	
	/**
	 * Asks the host to refresh how result set tables look for the plugin.
	 */
	abstract public void updateResultSetTableAppearance( ISQLPlugin plugin );
	
	/**
	 * The host can provide a plugin specific IO
	 * @param conn
	 * @return The IO for the specified connection
	 */
	abstract public IO getIO( ISQLConnection conn );
	
	/**
	 * The host should provide a default IO to use
	 * @return the default IO for this host
	 */
	abstract public IO getDefaultIO();

	/**
	 * @return true if the host opens windows; false in the console (-nogui), where a plugin
	 *  leaves the window system alone
	 */
	abstract public boolean useGUI();
}

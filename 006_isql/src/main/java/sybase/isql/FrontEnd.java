package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;

import java.util.Vector;

/**
 * The user interface that isql runs: the window (WindowManager) or the console (Console).
 */
interface FrontEnd
{
	/**
	 * When the connect dialog opens while connecting.
	 */
	enum PromptBehavior
	{
		/** Never; connect with the information given */
		NEVER,
		/** When the information given does not connect */
		IF_NEEDED,
		/** Always */
		ALWAYS
	}

	/**
	 * Starts the front end with the command line's settings.
	 */
	void run(CommandLineOptions options);

	/**
	 * Closes every connection and releases the front end.
	 * 
	 * @return false when the user chose not to close
	 */
	boolean destroy();

	/**
	 * Connects a connection with the given information.
	 * 
	 * @return true when the connection is open
	 */
	boolean connect(ISQLConnection connection, ISQLPlugin plugin, AbstractConnectionInfo connectionInfo,
			PromptBehavior promptBehavior, boolean allowReconnect, Vector<String> openSASQLFiles);

	ISQLConnection getUIActiveConnection();

	ISQLConnection findConnectionByName(String name);

	boolean activateNamedConnection(String name);

	void closeAllConnections();

	/**
	 * These notifications let the front end update what it shows for that connection.
	 */
	void notifyConnectionOpened(ISQLConnection connection);

	void notifyConnectionClosed(ISQLConnection connection);

	void notifyDatabaseSelected(ISQLConnection connection, String databaseName);

	void notifyDatabaseListChanged(ISQLConnection connection);

	void notifyCurrentUserChanged(ISQLConnection connection);

	void requestShutdown();

	/**
	 * Reads back whether requestShutdown has been called.
	 */
	boolean isShutdownRequested();

	void log(ISQLConnection connection, String message);

	/**
	 * @return the IO of the front end, null when it has none of its own
	 */
	IO getIO();

	void openHelp(ISQLConnection connection, String helpID);

	boolean startLogging(ISQLConnection connection, String fileName);

	void stopLogging(ISQLConnection connection);

	void enableUIForConnection(ISQLConnection connection, boolean enable);

	void openPreferencesDialog(ISQLConnection connection);

	/**
	 * Typed as Object, so the interface names no frame class; callers cast it to the type they
	 * expect.
	 */
	Object getActiveJFrame();

	Object getJFrameForConnection(ISQLConnection connection);

	void clear(ISQLConnection connection);

	/**
	 * The new connection comes first; the second names the connection whose window changes.
	 */
	void changeWindowConnection(ISQLConnection newConnection, ISQLConnection connection);

	void closeUIForConnection(ISQLConnection connection);
}

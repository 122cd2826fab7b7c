package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;

import java.io.File;

/**
 * The settings given on the command line, which the front ends start with.
 */
class CommandLineOptions
{
	/** Whether to open the window rather than run in the console */
	boolean useGUI = true;
	/** The whole command line */
	StringBuffer commandLine = new StringBuffer();
	/** What the command line holds after its options: statements, or a file of statements */
	StringBuffer tail = new StringBuffer();
	/** The database to connect to, null when no connection parameters were given */
	AbstractConnectionInfo connectionInfo = null;
	/** A file to open in the editor (-f) */
	File file = null;
	boolean connectOnStartup = true;
	/** -q: don't print messages */
	boolean quiet = false;
	/** -x: check the statements' syntax without executing them */
	boolean checkSyntaxOnly = false;
	/** -onerror: what an error does when no ON_ERROR option says otherwise */
	String defaultOnErrorAction = null;
	int userDebuggingLevel = 0;
	/** SQL to put in the editor of the first window */
	String initialSQL = null;
	boolean executeInitialSQL = false;
	/**
	 * Null means no plug-in, and getDefaultDatabaseType then gives DB_ASA.
	 */
	ISQLPlugin plugin = null;

	ISQLPlugin getPlugin()
	{
		return plugin;
	}

	void setPlugin(ISQLPlugin plugin)
	{
		this.plugin = plugin;
	}

	/**
	 * @return the database type of the plug-in, as ISQLConnection.getDatabaseType gives it for
	 * a connection; DB_ASA when there is no plug-in
	 */
	int getDefaultDatabaseType()
	{
		return (plugin == null) ? ISQLConnection.DB_ASA : PluginMgr.getDatabaseTypeForPlugin(plugin);
	}
}

/*
 * Acts as the static entry point and shared hub of the query tool. main, openISQL and runScript
 * each build a CommandLineOptions, load preferences and plugins, then hand the options to a
 * FrontEnd: WindowManager for the GUI, Console for text mode. Static state is shared by every
 * helper: the options, _frontEnd, the per-connection IO table, the default IO and the
 * running-instance count. Most helpers forward to _frontEnd when it is set and fall back to a
 * neutral value when it is null. AppStarted and AppStopped are meant to pair up, and the last
 * AppStopped tears the front end down and can exit the JVM with returnCode.
 */
package sybase.isql;

import com.welredex.errorreporting.ExceptionHandler;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.ase.logon.ASEConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.AppCounter;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.Launcher;
import com.sybase.util.LineSplitter;
import com.sybase.util.Platform;
import com.sybase.util.UIUtils;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class isql {

	/**
	 * On-error action names; parseCommandLine accepts only Exit and Continue from the command
	 * line, matched ignoring case and stored as these canonical constants.
	 */
	static final String ON_ERROR_PROMPT = "Prompt";  
	static final String ON_ERROR_CONTINUE = "Continue";
	static final String ON_ERROR_STOP = "Stop";
	static final String ON_ERROR_EXIT = "Exit";

	static final String ON_ERROR_NOTIFY_CONTINUE = "Notify_continue";
	static final String ON_ERROR_NOTIFY_STOP = "Notify_stop";
	static final String ON_ERROR_NOTIFY_EXIT  = "Notify_exit";

	/**
	 * Process exit codes; main exits with EXIT_USAGE when parsing says startup should stop, and
	 * AppStopped exits with whatever returnCode holds.
	 */
	static final int EXIT_OK               =   0;
	static final int EXIT_FAIL             =   1;
	static final int EXIT_BAD_DATA         =   2;
	static final int EXIT_FILE_ERROR       =   3;
	static final int EXIT_OUT_OF_MEMORY    =   4;
	static final int EXIT_BREAK            =   5;	
	static final int EXIT_COMMUNICATIONS_FAIL = 6;
	static final int EXIT_MISSING_DATABASE = 7;
	static final int EXIT_PROTOCOL_MISMATCH = 8;
	static final int EXIT_UNABLE_TO_CONNECT= 9;
	static final int EXIT_ENGINE_NOT_RUNNING= 10;
	static final int EXIT_SERVER_NOT_FOUND = 11;

	static final int EXIT_USAGE            = 255;



	/**
	 * Replaced by parseCommandLine in main, recreated by openISQL and runScript, and set to null
	 * by AppStopped, which is why useGUI() checks for null.
	 */
	static CommandLineOptions options = new CommandLineOptions();
	static int returnCode = EXIT_OK;
	/**
	 * Set only by openISQL when it creates the first front end; once set, instance counting is
	 * delegated to it and AppStopped never exits the JVM itself.
	 */
	static AppCounter _appCounter = null;
	/**
	 * Local instance count used when no AppCounter was supplied; main increments it once at
	 * startup.
	 */
	static int applicationCount = 0;


	/**
	 * Counts one more running instance, either through the external counter or the local count.
	 */
	public static void AppStarted () {
		if (_appCounter != null) {
			_appCounter.AppStarted();
		} else {
			applicationCount++;
		}
	}

	/**
	 * Releases the front end, the IO registrations and the options before counting down. With the
	 * local counter, main's single AppStarted gives a count of 1, so the matching AppStopped
	 * brings it to 0 and exits with returnCode, unless a fast launcher is running in this process
	 * on the preferences port.
	 */
	public static void AppStopped () {
		//Drop references to the front end, the IOs and the options.
		if (_frontEnd != null) {
			_frontEnd.destroy();
			_frontEnd = null;
		}
		_defaultIO = null;
		if (_ioTable != null) {
			_ioTable.clear();
		}
		options = null;

		if (_appCounter != null) {
			_appCounter.AppStopped();
		} else {
			applicationCount--;
			if (applicationCount < 1) {
				if (!Launcher.isFastLauncherRunningInProcess(Preferences.fastLauncherPort)) {
					System.exit(returnCode);
				}
			}
		}
	}


	private static ArrayList<String> _timingLog = null;
	private static long _lastTimingLogEntryTime = 0;
	private static long _startupTime = 0;

	static void logStartupProgress (String message) {
	}

	/**
	 * The user ID is refreshed first so the front end sees the current user when it handles the
	 * database change.
	 */
	static void notifyDatabaseSelected(ISQLConnection connection, String databaseName) {		
		notifyCurrentUserChanged(connection);
		if (_frontEnd != null) {
			_frontEnd.notifyDatabaseSelected(connection, databaseName);
		}
	}

	static void notifyDatabaseListChanged(ISQLConnection connection) {
		if (_frontEnd != null) {
			_frontEnd.notifyDatabaseListChanged(connection);
		}
	}


	/**
	 * The connection must be an ISQLConnectionImpl because it is cast. The user name is read from
	 * the JDBC metadata inside a callback on the connection's worker thread; a SQLException or a
	 * failure to schedule the callback is swallowed and leaves the stored user ID as it was.
	 */
	static void notifyCurrentUserChanged(ISQLConnection connection) {
		//Refresh the stored user ID on the connection's worker thread.
		final ISQLConnectionImpl connectionImpl = (ISQLConnectionImpl)connection;	
		Runnable callback = new java.lang.Runnable() {			
			public void run() {
				try {
					String userName = connectionImpl.getJDBCConnection().getMetaData().getUserName();
					connectionImpl.setUserID(userName);
				} catch (SQLException e) {					
				} 
			}
		};
		try {
			connectionImpl.callbackOnWorkerThread(callback);
		} catch (Exception e) {
		}
		if (_frontEnd != null) {
			_frontEnd.notifyCurrentUserChanged(connection);
		}
	}

	static ISQLConnection getUIActiveConnection() {
		ISQLConnection connection;
		if (_frontEnd != null) {
			connection = _frontEnd.getUIActiveConnection();
		} else {
			connection = null;
		}
		return connection;
	}

	/**
	 * Returns -1 when no front end exists or it has no active connection.
	 */
	static int getUIActiveDatabaseType() {
		int type;
		ISQLConnection connection = getUIActiveConnection();
		if (connection != null) {
			type = connection.getDatabaseType();
		} else {
			type = -1;
		}
		return type;
	}

	/**
	 * Tries, in order: a silent reconnect when the connection allows it, then the Connect dialog
	 * with an ALWAYS prompt, then a not-connected message at level 2. A RuntimeException from the
	 * reconnect propagates, while checked exceptions are dropped so the dialog path still runs.
	 */
	static boolean ensureConnected(ISQLConnection connection) {
		boolean connected;
		if (connection == null) {
			connected = false;
		} else {
			connected = connection.isConnected();
			if (!connected) {
				if (connection instanceof ISQLConnectionImpl && (((ISQLConnectionImpl)connection).canConnect())) {
					//Reconnect to the database.
					try {
						// A null argument is passed here, so the reconnect uses only what the
						// connection already holds.
						connection.connect(null);
					} catch (Exception e) {
						if (e instanceof RuntimeException) {
							throw (RuntimeException)e;
						} else {
							//Suppress Exception.
							//User can use the Connect dialog to try to manually connect to the database.
						}
					}
				}
				connected = connection.isConnected();
				if (connected) {
					//Reconnected to the database.
					getIO(connection).writeln(ISQLResource.getISQLString(GeneralResources.getName(), "Reconnected to database."), 0);
					// After a reconnect the per-connection preferences are reloaded before the
					// front end is told the connection is open again.
					Preferences.load(connection);
					_frontEnd.notifyConnectionOpened(connection);
				} else {
					//Open the Connect dialog.
					if (_frontEnd != null &&
							_frontEnd.connect(connection,
									((ISQLConnectionImpl)connection).getPlugin(), ((ISQLConnectionImpl)connection).getConnectionInfo(),
									FrontEnd.PromptBehavior.ALWAYS,
									false, null)) {
						connected = true;
					} else {
						//Write a generic not connected message to the io window.
						getIO(connection).writeln(ISQLResource.getISQLString(ErrorMessages.getName(), "You are not connected to a database."), 2);
					}
				}
			}
		}
		return connected;

	}

	/**
	 * Only a connected connection is disconnected and reported as closed; null or already closed
	 * input does nothing.
	 */
	static void closeConnection(ISQLConnection connection) {
		if (connection != null && connection.isConnected()) {
			connection.disconnect();
			_frontEnd.notifyConnectionClosed(connection);
		}
	}

	static ISQLConnection findNamedConnection(String name) {
		return _frontEnd.findConnectionByName(name);		
	}

	/**
	 * Unknown names are ignored; a match is disconnected without first checking isConnected.
	 */
	static void closeNamedConnection(String name) {
		ISQLConnection connection = _frontEnd.findConnectionByName(name);
		if (connection != null) {
			connection.disconnect();
			_frontEnd.notifyConnectionClosed(connection);
		}
	}

	/**
	 * Returns false when there is no front end to search.
	 */
	static boolean activateNamedConnection(String name) {
		boolean found;
		if (_frontEnd != null) {
			found = _frontEnd.activateNamedConnection(name);
		} else {
			found = false;
		}
		return found;
	}

	static void closeAllConnections() {
		if (_frontEnd != null) {
			_frontEnd.closeAllConnections();
		}
	}

	/**
	 * Loads the global preferences (null means no connection) before the plugins. Plugin loading
	 * failure exits the JVM with status 1, before any front end exists.
	 */
	private static void uiIndependentInit() {
		Preferences.load(null);
		boolean abort = !PluginMgr.load();
		if (abort == true) {
			System.exit(1);
		}
	}


	static void uiIndependentFini() {
	}

	static void shutdown () {
		_frontEnd.requestShutdown();
	}

	static boolean isShutdownRequested() {
		return _frontEnd.isShutdownRequested();
	}

	static void log (ISQLConnection connection, String message) {
		if (_frontEnd != null) {
			_frontEnd.log(connection, message);
		}
	}
	/**
	 * Null until main, openISQL or runScript creates a front end; runScript swaps it temporarily
	 * and restores it.
	 */
	static FrontEnd _frontEnd = null;

	/**
	 * The order matters: JRE fixes and the instance count come first, then the exception handler,
	 * so any later Throwable is routed to ExceptionHandler.handleException.
	 */
	public static void main(String[] args) {	
		Platform.installJREFixes();

		AppStarted(); //used to implement AppCounter so that we know when all app instances have been stopped.

		ExceptionHandler.init(new ISQLExceptionHandlerClient());
		try {		  
		  // -nogui is known before the plug-ins load, so that their errors go to the error stream
		  for (String arg : args) {
			  // Any argument whose text after its first character is nogui, ignoring case, clears
			  // useGUI: "-nogui" and "/nogui" both give "nogui". The &= keeps it false once
			  // cleared, so plugin-load errors go to the error stream.
			  options.useGUI &= !(arg.length() > 1 && arg.substring(1).equalsIgnoreCase("nogui"));
		  }

		  uiIndependentInit();
		  // The parsed options replace the pre-scanned object, so useGUI from here on comes from
		  // the parser's -gui, -nogui and tail handling.
		  options = parseCommandLine(args);
		  if (options != null) { //Returns null when startup should not continue.
			  if (options.useGUI) {
						_frontEnd = WindowManager.create();
						// The GUI front end runs on the event dispatch thread, while the console
						// front end runs on the main thread.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
				        _frontEnd.run(options);
							}
						});
				} else {
					_frontEnd = Console.create();
					_frontEnd.run(options);
				}
		   	} else if (!Launcher.isFastLauncherRunningInProcess(Preferences.fastLauncherPort)) {
				// A null result means usage, version or an error was already printed, so the
				// process ends with EXIT_USAGE unless a fast launcher is running in this process.
				System.exit(EXIT_USAGE);
			}
		} catch (Throwable e) {
			//Process any uncaught exception here.
			ExceptionHandler.handleException (e);
		}
	}

	/**
	 * Opens ISQL in GUI mode, optionally with an initial connection.
	 * 
	 * @param counter An AppCounter used to count running application instances.
	 * @param connectionInfo Connection information to open in ISQL; a default one is created when null.
	 * @param initialSQL SQL statement to be pre-loaded in the query editor tab.
	 * @param executeInitialSQL Run the initial query on opening the connection.
	 */
	public static void openISQL(AppCounter counter, AbstractConnectionInfo connectionInfo, String initialSQL, boolean executeInitialSQL) {
		// Database type 0 reaches the default branch of the overload, so a missing connection info
		// becomes an ASAConnectionInfo.
		openISQL(counter, connectionInfo, initialSQL, executeInitialSQL, 0);
		
	}
	
	/**
	 * Builds fresh options for a GUI window, creating a default connection info from databaseType
	 * when none is given. Setup runs only when no front end exists yet, so only the first call
	 * stores the counter and counts an instance.
	 */
	public static void openISQL(AppCounter counter, AbstractConnectionInfo connectionInfo, String initialSQL, boolean executeInitialSQL, int databaseType) {
        AbstractConnectionInfo info = connectionInfo; //Replaced by a default when null.
	    try {    
	    	options = new CommandLineOptions();	
	    	if (info == null) {
	    		// Type 1 gives ASEConnectionInfo, 3 gives UltraLiteConnectionInfo, 99 gives
	    		// GenericConnectionInfo, and every other value gives ASAConnectionInfo.
	    		switch (databaseType) {
	    		case 1:
	    			info = new ASEConnectionInfo();
		    		break;
	    		case 3:
	    			info = new UltraLiteConnectionInfo();
		    		break;
                case 99:
	                info = new GenericConnectionInfo();
                  break;
	    		default:
	    			info = new ASAConnectionInfo();	    			
	    			break;
	    		}
	    	}

	    	options.connectionInfo = info;
	    	// The plugin chosen by type is only a first guess; below it is replaced by the plugin
	    	// that claims the connection info, when one does.
	    	options.setPlugin(PluginMgr.getPluginForDatabaseType(databaseType));
	    	options.useGUI = true; //Always open a GUI window.
	    	options.executeInitialSQL = executeInitialSQL;

	    	if (initialSQL != null) {
	    		options.initialSQL = initialSQL;
	    		//Record the SQL statement on the command line as well.
	    		options.commandLine.append (initialSQL);
	    	}
	    	// The exception handler, preferences and plugins are loaded here, before
	    	// WindowManager.create, as in main.
	    	if (_frontEnd == null) {
	    		_appCounter = counter;
	    		ExceptionHandler.init(new ISQLExceptionHandlerClient());
			    uiIndependentInit();
	    		_frontEnd = WindowManager.create();
	    		AppStarted(); //count opening of instance 
	    	}
	    	if (options.connectionInfo != null) {
			    ISQLPlugin plugin = PluginMgr.getPluginForConnectionInfo(options.connectionInfo);
				if (plugin != null) {
				    options.setPlugin(plugin);
				}
	    	}
	    	_frontEnd.run(options);
		} catch (Throwable e) {
			//Process any uncaught exception here.
			ExceptionHandler.handleException (e);
		}
	}

	
	/**
	 * Runs a script in a dialog through a temporary WindowManager front end. The previous front
	 * end is put back on the paths that end normally, on a missing plugin and on a connection
	 * exception.
	 */
	public static void runScript(Object parent, AbstractConnectionInfo connectionInfo, File sqlFile, String encoding, boolean closeWhenDone) throws Exception {
		assert(connectionInfo != null);
		assert(sqlFile != null);
	    try {
			uiIndependentInit();
			options = new CommandLineOptions();
			// Turns off the splash page for this temporary window.
			System.setProperty("isql.splashPage", "0");
			FrontEnd previousFrontEnd = _frontEnd;
			_frontEnd = WindowManager.create();
			
			isql.setDefaultIO(new GUIIO(null));
			ISQLPlugin plugin = PluginMgr.getPluginForConnectionInfo(connectionInfo);
			if (plugin == null)  {
			   _frontEnd = previousFrontEnd;
			   return;
			}
			
			final ISQLConnectionImpl connection = new ISQLConnectionImpl(plugin, connectionInfo);
			try {
				connection.connect(null);
				if (connection.isConnected()) {
					// Output for the script connection goes to a SilentIO wrapped around the GUIIO
					// set just above.
					isql.setIO(connection, new ResultsPanel.SilentIO(isql.getDefaultIO()));

					final JFrame finalParent = (JFrame)parent;
					// The dialog is always built on the event dispatch thread. Off that thread,
					// invokeAndWait blocks until the dialog is created, and an interrupt while
					// waiting is ignored.
					if (EventQueue.isDispatchThread()) {
						RunScriptDialog.create(finalParent, connection, sqlFile, encoding, closeWhenDone);
					} else {
						try {	
							SwingUtilities.invokeAndWait(new Runnable() { //Create the dialog on the event dispatch thread
								public void run() {
									RunScriptDialog.create(finalParent, connection, sqlFile, encoding, closeWhenDone);
								}
							});
						} catch (InterruptedException ex) {
							//Suppress interrupted exception
						}
					}
				}
			} catch (Exception ex) {				
				_frontEnd = previousFrontEnd;
				return;
			}	       

			// The temporary front end is destroyed only when there was none before.
			if (previousFrontEnd == null) {
				_frontEnd.destroy();
			}
			_frontEnd = previousFrontEnd;
			uiIndependentFini();
	   	}
		catch (Throwable e) {
			//Process any uncaught exception here.
			ExceptionHandler.handleException (e);
		}
	}

	/**
	 * Returns true when there is no front end. Otherwise it returns destroy's result, and only a
	 * true result finishes the instance through AppStopped, which may exit the process.
	 */
	public static boolean closeAllIsqlWindows(){
		boolean result = true;
		if (_frontEnd != null) {
			if ((result = _frontEnd.destroy()) == true) {
				uiIndependentFini();
				AppStopped();
			}
		}
		return result;
	}


	/**
	 * Parses the command line into options. Returns null when the program should not
	 * continue, e.g. after printing the version or the usage text.
	 */
	protected static CommandLineOptions parseCommandLine (String[] args) {
		// A local options object shadows the static field; main stores the result.
		CommandLineOptions options = new CommandLineOptions();
		boolean localeSpecifiedOnCmdLine = false;
		ArrayList<String> passThroughOptions = new ArrayList<String>();
		// Records whether -c appeared, which stops a lone tail file from being used as the script
		// in native mode.
		boolean gotC = false;

		//Recognized options with their parser IDs.
		CommandLineOptionMetaData[] allowedOptions = {
				new CommandLineOptionMetaData("c", 1, 0),
				new CommandLineOptionMetaData("d1", 0, 2),
				new CommandLineOptionMetaData("f", 1, 12),
				new CommandLineOptionMetaData("gui", 0, 8),
				new CommandLineOptionMetaData("jconnect", 0, 3),
				new CommandLineOptionMetaData("locale", 1, 10),
				new CommandLineOptionMetaData("nogui", 0, 9),
				new CommandLineOptionMetaData("odbc", 0, 4), 
				new CommandLineOptionMetaData("onerror", 1, 11), 
				new CommandLineOptionMetaData("q", 0, 6), 				
 				new CommandLineOptionMetaData("x", 0, 7),
 				new CommandLineOptionMetaData("version", 0, 5),
 				new CommandLineOptionMetaData("", 6, 14)
		};

		//Set up command line string builder
		options.commandLine = new StringBuffer();
		// Rebuilds the command line with single spaces, e.g. ["-c", "uid=a", "x.sql"] gives "-c
		// uid=a x.sql".
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				options.commandLine.append(' ');
			}
			options.commandLine.append(args[i]);
		}

		// Native mode starts on when the sybase.native.executable property names a path of more
		// than four characters ending in .exe, ignoring case, and there is exactly one argument
		// that is an existing file.
		boolean useNativeMode = false;
		String nativeMode = System.getProperty("sybase.native.executable");
		if (nativeMode != null && !nativeMode.isEmpty() && nativeMode.length() > 4 &&
				nativeMode.substring(nativeMode.length() - 4).equalsIgnoreCase(".exe")) {			
			if (args.length == 1) {
				File tail1 = new File(args[0]);
				if (tail1.exists() && tail1.isFile()) {
					useNativeMode = true;
				}
			}
		}

		try {
			// The IDs returned match the third value of each metadata entry; a parse failure
			// throws IllegalArgumentException, which is caught at the end and yields null.
			CommandLineOption[] commandLineOptions = CommandLineParser.parse("dbisql", args, allowedOptions);
			if (commandLineOptions != null) {
				for (int i = 0; i < commandLineOptions.length; i++) {
					switch (commandLineOptions[i].getID()) {
					// ID -1 prints the usage text and stops startup.
					case -1:
						printCommandLineSyntax(null);
						return null;
					// -c is not applied here; it and its value join the arguments handed to the
					// plugins.
					case 0: // -c
						gotC = true;
						passThroughOptions.add("-c");
						passThroughOptions.add(commandLineOptions[i].getValue());
						break;
					case 2: // -d1
						//Debug 1 - user debugging only
						options.userDebuggingLevel = 1;
						break;
					// The file must exist and not be a directory, otherwise an error goes to
					// stderr and startup stops. A script file turns off connect-on-startup.
					case 12: // -f
						options.file = new File(commandLineOptions[i].getValue());
						if (!options.file.exists()) {
							//Write error message to console
							System.err.println(ISQLResource.getFormattedString(ErrorMessages.getName(), "FileDoesNotExist", commandLineOptions[i].getValue()));
							//Return.
							return null;
						} else if (options.file.isDirectory()) {
							//Write error message to console
							System.err.println(ISQLResource.getFormattedString(ErrorMessages.getName(), "NotAFile", commandLineOptions[i].getValue()));
							return null;
						}

						options.connectOnStartup = false;
						break;
					// Returning null makes main exit after the version line.
					case 5: // -version
						//print version - then return null so that the system exits
						printVersion();
						return null;
					// -nogui and -gui also set the native-mode flag, and the option that comes
					// later in the list wins.
					case 9: // -nogui
						//User Requested run in text mode
						options.useGUI = false;
						useNativeMode = false;
						break;
					case 8: // -gui
						//User Requested run in GUI mode
						options.useGUI = true;
						useNativeMode = true;
						break;
					case 6: // -q
						options.quiet = true;
						break;
					case 7: // -x
						options.checkSyntaxOnly = true;
						break;
					case 10: // -locale
						//Localize User Messages
						localeSpecifiedOnCmdLine = true;
						setLocale(commandLineOptions[i].getValue());
						break;
                    // Only Exit and Continue are accepted; any other value prints the usage text
                    // with an error and stops startup.
                    case 11: // -onerror
						if (commandLineOptions[i].getValue().equalsIgnoreCase(ON_ERROR_EXIT)) {
							options.defaultOnErrorAction = ON_ERROR_EXIT;
						} else if (commandLineOptions[i].getValue().equalsIgnoreCase(ON_ERROR_CONTINUE)) {
							options.defaultOnErrorAction = ON_ERROR_CONTINUE;
						} else{
							printCommandLineSyntax(ISQLResource.getFormattedString(ErrorMessages.getName(), "BadOnErrorCmdLineArgument", commandLineOptions[i].getValue()));
							return null;
						}
						break;
					// Arguments that match no named option carry ID 14 through the empty-name
					// entry and go to the plugins.
					case 14: // other options are passed on to the plugins
						passThroughOptions.add(commandLineOptions[i].getValue());
						break;
					case 13:
					    options.tail.append(commandLineOptions[i].getValue());
					    break;
					}
				}
			}

			// Without -locale, the language code comes from UIUtils.getLanguageCode.
			if (localeSpecifiedOnCmdLine == false) {
				//Set up the initial or blank locale.
				setLocale(UIUtils.getLanguageCode("SALANG", "SOFTWARE\\Sybase\\SQL Anywhere\\" + Integer.toString(11) + "." + Integer.toString(0)));                
			}

			// Connection info is decided only by the plugins below, so it stays null when there
			// are no pass-through arguments.
			options.connectionInfo = null;

			//Copy the pass-through options into a String array.
			Object[] temp = (Object[])passThroughOptions.toArray(new String[passThroughOptions.size()]);
			// Copies the pass-through list into a plain String array for the plugin calls.
			String[] pluginArgs = new String[temp.length];
			for (int i = 0; i < pluginArgs.length; i++) {
				pluginArgs[i] = (String)temp[i];
			}

			// Plugin matching and tail building happen only when there are pass-through arguments.
			if (pluginArgs.length > 0) {
				ISQLPlugin[] plugins = PluginMgr.getPluginList();
				ISQLPlugin.CommandLineOptionAffinity[] affinities = new ISQLPlugin.CommandLineOptionAffinity[] {
						ISQLPlugin.CommandLineOptionAffinity.STRONG, 
						ISQLPlugin.CommandLineOptionAffinity.WEAK,
						ISQLPlugin.CommandLineOptionAffinity.NONE };

				// Affinity is the outer loop, so a STRONG match wins over an earlier plugin's WEAK
				// one. If plugin B claims the arguments strongly and plugin A only weakly, B is
				// chosen even though A comes first in the list.
				for (int affinity = 0; affinity < affinities.length; affinity++) {
					for (int j = 0; j < plugins.length; j++) {
						options.connectionInfo = plugins[j].getConnectionInfoFromCommandLineOptions(pluginArgs, affinities[affinity]);
						if (options.connectionInfo != null) {
							options.setPlugin(plugins[j]);
							break;
						}
					}
					if (options.connectionInfo != null) break;
				}

				//Let each plugin post-process the options.
				for(int i=0;i<plugins.length;i++) {
					// Each plugin receives the array returned by the previous one, so the plugins
					// filter the arguments in list order.
					String[] tempArgs = plugins[i].processCommandLineOptions(pluginArgs);
                    pluginArgs = tempArgs;
				}

				// Whatever the plugins left, apart from connection options and their values,
				// becomes the space-joined tail. For example ["-c", "uid=x", "select 1"] leaves
				// the tail "select 1"; a connection option given last with no value stays in the
				// tail.
				for (int i = 0; i < pluginArgs.length; i++) {
					String next = pluginArgs[i];
					if (next.equalsIgnoreCase("-c") || next.equalsIgnoreCase("/c") ||
							next.equalsIgnoreCase("-datasource") || next.equalsIgnoreCase("/datasource") ||
							next.equalsIgnoreCase("-host") || next.equalsIgnoreCase("/host") || 
							next.equalsIgnoreCase("-port") || next.equalsIgnoreCase("/port") )
					{
						if (i < (pluginArgs.length - 1)) {
							i++;
							continue;
						}
					}
					
					if (options.tail.length() > 0) {
						options.tail.append(' ');
					}
					options.tail.append(next);
				}
			}

			// Tail text without native mode switches to text mode.
			if (options.tail.length() > 0 && useNativeMode == false) {
				options.useGUI = false;
			}

			// In native mode with no -c and no -f, a tail naming an existing file is treated like
			// -f: it becomes the script, the tail is cleared and connect-on-startup is turned off.
			if (useNativeMode && gotC == false && options.file == null && options.tail.length() != 0) {
				File tailFile = new File(options.tail.toString());
				if (tailFile.exists() && tailFile.isFile()) {
					options.file = tailFile;
					options.tail.setLength(0);
					options.connectOnStartup = false;
				}
			}

			//If options.plugin has not been initialized, use the first registered plugin.
			if (options.getPlugin() == null) {
				// Falls back to the first registered plugin when no plugin claimed the arguments.
				ISQLPlugin[] plugins = PluginMgr.getPluginList();
				if (plugins != null) {
					options.setPlugin(plugins[0]);
				}
			}
		} catch (IllegalArgumentException e) {
			printCommandLineSyntax(e.getMessage());
			options = null;
		}
		
		return options;
	}

	/**
	 * Splits on underscores and replaces only the parts present: "de" changes the language,
	 * "de_CH" also the country, and three parts also the variant. The default locale is changed,
	 * and AWT resources reset, only when the result differs from the current locale.
	 */
	private static void setLocale(String locale) {		
		Locale currLocale = Locale.getDefault();
		String language = currLocale.getLanguage();
		String country = currLocale.getCountry();
		String variant = currLocale.getVariant();

		String[] languageParts = locale.split("_");
		if (languageParts.length == 3) {
			variant = languageParts[2];
		}
		if (languageParts.length >= 2) {
			country = languageParts[1];
		}
		if (languageParts.length >= 1) {
			language = languageParts[0];
		}   
		
		Locale newLocale = new Locale(language, country, variant);
		if (newLocale.equals(currLocale) == false) {
			Locale.setDefault(newLocale);
			//Reset AWT resources so they pick up the new locale.
			UIUtils.resetAWTToolkitResources();
		}
	}

	/**
	 * The value must be non-empty because its first character is read. "\"abc\"" gives abc, while
	 * a leading quote without a matching closing quote, such as "\"abc" or "\"", gives an empty
	 * string. Unquoted values are returned unchanged.
	 */
	static String stripQuotes(String value) {
	    String newValue = value;
	    char c = value.charAt(0);
	    if (c == '"') {
	        if (c == value.charAt(value.length() - 1) && value.length() > 1) {
	            newValue = value.substring(1, value.length()-1);
	        } else {
		        newValue = "";
	        }
	    } 
	    return newValue;
	}	

	/**
	 * Holds the text being run while execute is parsing, and null once it finishes.
	 */
	static String currentlyExectuingStatments = null;
	/**
	 * The parser reads from the given text and sends results to the processor, with the quiet flag
	 * taken from the options. Token and parse errors are written at level 2 to the connection's
	 * IO, and a user abort is silent.
	 */
	static void execute(FrontEnd context, ISQLConnection connection, String statementsToExecute, ResultsProcessor results) {		
		ISQLParser parser = ParserUtils.getParser(null, connection, new ParserStringReader(statementsToExecute));
		parser.setResultsProcessor(results);
		currentlyExectuingStatments = statementsToExecute;
		try {
			parser.parse(connection, options.quiet);
		} catch (TokenMgrError e) {
		    StringBuffer buffer = new StringBuffer();
		    buffer.append(ISQLResource.getISQLString(ErrorMessages.getName(), "Could not execute statement."));
		    buffer.append("\n");
		    buffer.append(e.getMessage());
		    getIO(connection).writeln(buffer.toString(), 2);
		} catch (ParseException e) {
		    getIO(connection).writeln(e.getMessage(), 2);
		} catch (UserAbortedParsingError e) {
		    //Suppress the UserAbortedParsingError - do not display a message.
		}		
		currentlyExectuingStatments = null;
	}

	/**
	 * Connects through the front end.
	 * 
	 * @return false when there is no front end or the connection failed.
	 */
	static boolean connect(ISQLConnection connection, ISQLPlugin plugin, 
			AbstractConnectionInfo connectionInfo, boolean promptIfNeeded,
			boolean allowReconnect, Vector<String> openSASQLFiles
	)
	{
		// promptIfNeeded maps to IF_NEEDED, and false maps to NEVER.
		boolean success;
		if (_frontEnd != null) {
			success = _frontEnd.connect(connection, plugin, connectionInfo,
					(promptIfNeeded) ? FrontEnd.PromptBehavior.IF_NEEDED : FrontEnd.PromptBehavior.NEVER,
					allowReconnect, openSASQLFiles);
		} else {
			success = false;
		}
		return success;
	}




	private static void printVersion() {
		// Produces "11.0.1", which is passed together with the build value 3113 into the version
		// resource string.
		String version = Integer.toString(11) + "." + Integer.toString(0) + "."  + Integer.toString(1);
		
		System.out.println(
			ISQLResource.getFormattedString(GeneralResources.getName(), 
				"Sybase Adaptive Server Anywhere ISQL Version {0}, build {1}",
				version, Integer.toString(3113)));
	}


	/**
	 * A non-null message is put above the help text with a blank line between them.
	 */
	private static void printCommandLineSyntax(String message) {
        String driverversion = Integer.toString(11) + "." + Integer.toString(0) + "."  + Integer.toString(1) + "." + 3113;
		String commandLineHelp = ISQLResource.getFormattedString(GeneralResources.getName(), "CommandLineHelp", driverversion);

		if (message != null) {
			commandLineHelp = message + "\n\n" + commandLineHelp;
		}
	    //A native Windows .exe launcher shows the help in a window instead of the console.
	    boolean isConsoleOutput = true;
	    // On Windows, when the executable property ends in .exe after its last dot, ignoring case,
	    // the help is shown in a window instead of on stderr.
	    if (Platform.isWindows()) {
	    	//Get the name of the calling executable.
	    	String commandLine = System.getProperty("sybase.native.executable");
	    	if (commandLine != null && commandLine.length() > 4) {
	    		int extensionStart = commandLine.lastIndexOf('.');
	    		if (extensionStart != -1) {
	    			if (commandLine.regionMatches(true, extensionStart + 1, "exe", 0, 3)) {
	    				isConsoleOutput = false;
	    			}
	    		}
	    	}
	    }
	    
	    if (isConsoleOutput) {
		    System.err.println(commandLineHelp);
	    } else {
			System.setProperty("isql.splashPage", "0");
			try {
				// WindowManager is reached by reflection here. A checked failure falls back to
				// printing on stderr, while runtime exceptions propagate.
				Class class1 = Class.forName("sybase.isql.WindowManager");
		        Method method = class1.getDeclaredMethod("displayCommandLineHelp", new Class[] { String.class });
		        method.invoke(null, new Object[] { commandLineHelp });
			} catch(Exception exception) {
				if (exception instanceof RuntimeException) {
					throw (RuntimeException)exception;
				} else {
					System.err.println(commandLineHelp);
				}
			}

	    }
	}


	/**
	 * A numeric token is passed to the help viewer unchanged. Any other non-empty token is looked
	 * up through the connection's plugin, and the first help ID replaces it when the plugin
	 * returns one.
	 */
	static void help(ISQLConnection connection, String token) {
		//A token that is not a number is looked up as SQL through the plugin.
		if (token != null && token.length() > 0) {
		    try {
		        Integer.valueOf(token);
		    } catch (NumberFormatException e) {	            
				ISQLPlugin plugin = ((ISQLConnectionImpl)connection).getPlugin();
				if (plugin != null) {			
					String[] contextTokens = plugin.getHelpIDForSQL(token);
					if (contextTokens != null) {
						//Use the first help ID.
						token = contextTokens[0];
					}
				}
		    }
		}

		_frontEnd.openHelp(connection, token);
	}



    /**
     * ensureConnected may reconnect or show the Connect dialog before logging starts; the result
     * is false when that fails.
     */
    static boolean startLogging(ISQLConnection connection, String fileName) {
		boolean status;
    	if (ensureConnected(connection)) {
			status = _frontEnd.startLogging(connection, fileName);		
		} else {
			status = false;
		}
		return status;
	}

    /**
     * Does nothing without a front end or an open connection.
     */
    static void stopLogging(ISQLConnection connection) {
    	if (_frontEnd != null && connection != null && connection.isConnected()) {
    		_frontEnd.stopLogging(connection);
    	}
	}

    /**
	 * Maps each connection to its IO.
	 */
	private static Hashtable<ISQLConnection, IO> _ioTable = new Hashtable<ISQLConnection, IO>();
	/**
	 * Last fallback for getIO before a ConsoleIO is created; runScript sets it to a GUIIO.
	 */
	private static IO _defaultIO = null;

	/**
	 * getIO ensures a valid IO is always returned so that client can use the result without defensive code.
	 * 
	 * @param connection The connection that owns the IO.
	 * @return The IO registered for the connection, otherwise the front end's IO, otherwise
	 * the default IO, otherwise a new ConsoleIO.
	 */
	static IO getIO (ISQLConnection connection) {		
		IO io = null;
		if (connection != null) {
			io = _ioTable.get(connection);
		}
		if (io == null && _frontEnd != null)  {
			io = _frontEnd.getIO();
		}
		if (io == null) {
			io = _defaultIO;
		}
		if (io == null) {
			// The new ConsoleIO is not stored, so each call in this state returns a different
			// instance.
			io = new ConsoleIO();
		}
		return io;
	}

	/**
	 * @return The IO of the UI active connection, or the default IO when there is no front end.
	 */
	static IO getIO () {
		IO io;
		if (_frontEnd != null) {
			io = getIO(_frontEnd.getUIActiveConnection());
		} else {
			// Unlike getIO(connection), this can return null when there is no front end and no
			// default IO.
			io = _defaultIO;
		}
		return io;
	}

	static IO getDefaultIO () {
		return _defaultIO;
	}
    
	static void setDefaultIO (IO io) {
		_defaultIO = io;
	}

	static void discardFrameIO (ISQLConnection connection) {
	    _ioTable.remove(connection);
	}

	/**
	 * Reverse lookup by identity that scans every entry; returns null when no connection owns the
	 * IO.
	 */
	static ISQLConnection getConnectionFromIO (IO io) {
	    ISQLConnection connection = null;
	    Enumeration keys = _ioTable.keys(); 
	    while (keys.hasMoreElements()) {
		    Object obj = keys.nextElement();
		    if (_ioTable.get(obj) == io) {
		        connection = (ISQLConnection)obj;
		        break;
		    }
	    }
	    return connection;
	}

	/**
	 * Any earlier mapping is removed first, so a null IO simply unregisters the connection; a null
	 * connection is ignored.
	 */
	static void setIO (ISQLConnection connection, IO io) {
		if (connection != null) {
			_ioTable.remove(connection);
			if (io != null) {
				_ioTable.put(connection, io);
			}
		}
	}
	
	static void enableUIForConnection(ISQLConnection connection, boolean enable) {
		if (_frontEnd != null) {
			_frontEnd.enableUIForConnection(connection, enable);
		}
	}

	/**
	 * Rejects a null connection with an IllegalArgumentException before calling the front end.
	 */
	static void openPreferencesDialog(ISQLConnection connection) {
		if (connection == null) {
			throw new IllegalArgumentException("connection cannot be null");
		}
		_frontEnd.openPreferencesDialog(connection);
	}

    /**
     * Reports text mode when the options were already released by AppStopped.
     */
    static boolean useGUI() {
		return (options == null) ? false : options.useGUI;
	}
	
	static Object getJFrame() {
		Object jFrame;
		if (_frontEnd != null) {
			jFrame = _frontEnd.getActiveJFrame();
		} else {
			jFrame = null;
		}
		return jFrame;
	}

	static Object getJFrame (ISQLConnection connection) {
		Object jFrame;
		if (_frontEnd != null) {
			jFrame = _frontEnd.getJFrameForConnection(connection);
		} else {
			jFrame = null;
		}
		return jFrame;
	}

	static void clear (ISQLConnection connection) {
		_frontEnd.clear(connection);
	}
	
	static void changeWindowConnection (ISQLConnection newConnection, ISQLConnection conn) {
	  _frontEnd.changeWindowConnection(newConnection, conn);
	}

	static void closeUIForConnection(ISQLConnection connection) {
		if (_frontEnd != null) {
			_frontEnd.closeUIForConnection(connection);
		}  
	}
	
	/**
	 * Leading bracketed prefixes are dropped and the rest is wrapped at 72 characters per line.
	 * For example "[A][B] Table not found" keeps " Table not found". A newline and the error-code
	 * line are always added, so an empty message yields text that starts with a newline.
	 */
	static  String formatSQLExceptionMessage(SQLException e) {
	    StringBuffer sb = new StringBuffer();
	    LineSplitter splitter = null;
		String message = e.getLocalizedMessage();
	    if (message != null && message.length() > 0) {
	        //If message starts with [brackets]*.

	        Pattern pattern = Pattern.compile("\\A(\\[[^\\]]+\\])+");
	        Matcher matcher = pattern.matcher(message);

	        if (matcher.find()) {
	            splitter = new LineSplitter(message.substring(matcher.end()), 72);
	        } else {
	        	splitter = new LineSplitter(message, 72);
	        }

	        while (splitter.hasMoreLines()) {	        	
	        	if (sb.length() > 0) {
	        		sb.append("\n");
	        	}
	        	sb.append(splitter.nextLine());
	        }	        
	    }

		String sqlState = e.getSQLState();

	    // A missing SQL state is replaced by a localized placeholder before formatting.
	    if (sqlState == null) {
		sqlState = ISQLResource.getISQLString(ErrorMessages.getName(), "NoSQLState");
	    }

	    // Driver exceptions are recognised by their class name ending in .SybSQLException.
	    boolean jdbc = (e.getClass().getName().endsWith(".SybSQLException"));
	    sb.append("\n");
	    if (jdbc == true) {
	        // The state ZZZZZ is left out, and only the error code is shown.
	        if (sqlState != null && sqlState.equals("ZZZZZ") == false) {
	            sb.append(ISQLResource.getFormattedString(ErrorMessages.getName(), "SybaseErrorCodeAndSQLState", Integer.toString(e.getErrorCode()), sqlState));
	        } else {
	            sb.append(ISQLResource.getFormattedString(ErrorMessages.getName(), "SybaseErrorCode", Integer.toString(e.getErrorCode())));
	        }
		} else {
		    sb.append(ISQLResource.getFormattedString(ErrorMessages.getName(), "SQLCodeAndODBC3State", Integer.toString(e.getErrorCode()), sqlState));
		}
	    return sb.toString();
	}

    /**
     * Uses the options' default database type when the connection is missing or closed. Types 0
     * and 2 always use the query editor, type 1 unless the preference disables it, and any other
     * type never.
     */
    public static boolean shouldUseQueryEditor(ISQLConnection connection){
    	int type;
    	
        if (connection == null || connection.isConnected() == false) {
        	type = options.getDefaultDatabaseType();
		} else {
			type = connection.getDatabaseType();
	    }
		boolean isTestable;
		switch (type) {
		case 0: 
		case 2:
			isTestable = true;
			break;
		case 1:
			isTestable = !Preferences.isQueryEditorDisabled();
			break;
		default:
			isTestable = false;
			break;
		}
		return isTestable;

    }

}

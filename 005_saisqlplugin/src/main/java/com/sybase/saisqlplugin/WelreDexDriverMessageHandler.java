package com.sybase.saisqlplugin;

import welredex.ml.jdbcodbc.ASAMessageHandler;
import welredex.ml.jdbcodbc.SAValidateFileTransferCallback;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

import javax.swing.SwingUtilities;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLHost;

/*
 * Handles driver messages and asks the user whether the client may
 * read or write a local file. "Always" / "Never" answers are stored
 * as connection preferences so that the user is not asked again.
 */
class WelreDexDriverMessageHandler implements SAValidateFileTransferCallback, ASAMessageHandler {
	private static boolean dbgEnabled() {
		return false;
	}

	private static final int BRIDGE_INFO = 128;
	private static final int BRIDGE_WARNING = 129;
	private static final int BRIDGE_ACTION = 130;
	private static final int BRIDGE_STATUS = 131;

	public int callback(String filename, int for_write) {
		int retcode = 0;

		// Only for_write == 1 means write; any other value is treated as a read request.
		String prefName = for_write == 1 ? "allowWriteClientFile" : "allowReadClientFile";
		String pref = _plugin.getStringPreference(_connection, prefName);

		// The preference is compared without a null check, so the host must supply a value for
		// both file preferences.
		if (pref.equalsIgnoreCase("On")) {
			// user previously decided to always ALLOW on this connection
			retcode = 1;
		} else if (pref.equalsIgnoreCase("Off")) {
			// user previously decided to always DISALLOW on this connection
			retcode = 0;
		} else {
			// user wants to be asked each time
			try {
				FileTranRunner runner = new FileTranRunner(filename, for_write);
				// The prompt must run on the Swing event thread, while the driver calls in from
				// another thread; invokeAndWait blocks until the user answers.
				SwingUtilities.invokeAndWait(runner);
				// If the wait is interrupted or the prompt throws, retcode stays 0 and the
				// transfer is refused.
				retcode = runner.getRetcode();
			} catch (InterruptedException ex) {
			} catch (InvocationTargetException ex) {
			}
		}

		return retcode;
	}
	
	class FileTranRunner implements Runnable {
		private String _filename;
		private	int _forWrite;
		private int _retcode;
		
		FileTranRunner(String filename, int for_write) {
		    _filename = filename;
		    _forWrite = for_write;
		    _retcode = 0;
		}
		
		public void run() {
			int retcode = 0;
			SABundleBase b = SABundleBase.getBundle();
			String caption = b.getString("ISQL_CAPTION");
			String message = _forWrite == 1
			        ? b.getFormattedString("ISQL_VALIDATE_FILE_WRITE",
			                _filename)
			        : b.getFormattedString("ISQL_VALIDATE_FILE_READ",
			                _filename);
			String[] choices = new String[] 
			            { b.getString("ISQL_VALIDATE_FILE_ALLOW"),
			    b.getString("ISQL_VALIDATE_FILE_DISALLOW"),
			    b.getString("ISQL_VALIDATE_FILE_ALLOW_ALL"),
			    b.getString("ISQL_VALIDATE_FILE_DISALLOW_ALL") };

			ISQLHost host = _plugin.getISQLHost();
			// Choice indices follow the order of the choices array: 0 allow, 1 disallow, 2 allow
			// all, 3 disallow all.
			int choice = host.getIO(_connection).promptForOption(1,
			        message, caption, choices, 0, 1);
			if (choice == 0 || choice == 2) {
				// allow
				retcode = 1;
			}

			// Only the "all" answers are stored, so a plain allow or disallow asks again next
			// time.
			if (choice == 2) {
				// set preference to "ON" for this connection
			    _plugin.setStringPreference(_connection,
				        _forWrite == 1 ? "allowWriteClientFile"
				                : "allowReadClientFile", "On");
			} else if (choice == 3) {
				// set preference to "OFF" for this connection
			    _plugin.setStringPreference(_connection,
				        _forWrite == 1 ? "allowWriteClientFile"
				                : "allowReadClientFile", "Off");
			}
            _retcode = retcode;
		}
		
		int getRetcode() {
			return _retcode;
		}
	}

    /**
     * ASAMessageHandler
     */
	public SQLException messageHandler(SQLException s) {
		// Returning null tells the driver the message was consumed; a non-null result is shown as
		// usual.
		if (handleBridgeMessage(s)) {			
			// got it, don't show 
			s = null; 
		}
		
		return s;
	}

	private boolean handleBridgeMessage(SQLException s) {
		String SQLState = s.getSQLState();
		int errorCode = s.getErrorCode();

		// bridge messages carry no SQLState, so they are told apart
		// by their error number
		boolean handled = false;

		// Only messages with no SQLState are handled; all others are passed back unchanged.
		if (SQLState == null ) {
			String msg = s.getMessage();

			switch (errorCode) {
			case BRIDGE_WARNING:
			case BRIDGE_ACTION:
				_plugin.getISQLHost().processAsynchronousMessage(_connection, msg, ISQLHost.AsyncMsgType.PROMPT);
				break;
			default:
				addStringToViewer(msg); // other numbers go into messages pane
				break;
			}

			handled = true;
		}

		return handled;
	}

	private void addStringToViewer(String str) {
		// Informational bridge messages are dropped unless the async bit is set in the messages
		// preference.
		if ((_plugin.getIntPreference(_connection, Preference.ISQL_MESSAGES) & Preference.ISQL_MESSAGES_ASYNC) == 0) {
			// user does not want to see these messages
			return;
		}

		if (str == null) {
			str = ""; // $NON-NLS-1$
		}

        _plugin.getISQLHost().processAsynchronousMessage(_connection, str, ISQLHost.AsyncMsgType.MESSAGE);
	}

	// ctor
	WelreDexDriverMessageHandler(SAISQLPlugin plugin, ISQLConnection connection) {
		_connection = connection;
		_plugin = plugin;
	}

	// members
	private ISQLConnection _connection = null;
	private SAISQLPlugin _plugin;
}

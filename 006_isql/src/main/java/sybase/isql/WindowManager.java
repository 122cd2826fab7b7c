/*
 * Keeps one static list of open windows and answers the program's front-end calls by finding the
 * window that owns a connection and acting on it. A connect either tries the given connection
 * information directly or shows a logon dialog built from the plug-ins' logon sources, or both in
 * turn as the PromptBehavior allows, and on success swaps the connection into the window on the
 * event thread. New windows cascade from a saved or default position by the number already open.
 * Most notifications from other threads are deferred with invokeLater, and the window is looked up
 * again when they run. When the last window is removed, the program's shutdown calls run.
 */
package sybase.isql;

import com.sybase.asa.logon.LogonDialogClient;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The window front end: it opens the program's windows (ParentFrame), connects them through the
 * connect dialog, and ends the program when the last window closes.
 */
class WindowManager implements FrontEnd
{
	/**
	 * Created lazily by create; every accessor goes through it, so there is at most one.
	 */
	private static WindowManager _windowManager = null;
	/**
	 * Windows in the order they were opened; the count sets the cascade offset and the first one
	 * is the fallback for getAnyParentFrame.
	 */
	private static ArrayList<ParentFrame> _frames = new ArrayList<ParentFrame>();
	/**
	 * Volatile so that a thread polling isShutdownRequested sees the flag as soon as
	 * requestShutdown sets it.
	 */
	private volatile boolean _shutdownRequested = false;

	/**
	 * Synchronized, so two threads asking at once still share one instance.
	 */
	static synchronized WindowManager create()
	{
		if (_windowManager == null) {
			_windowManager = new WindowManager();
		}
		return _windowManager;
	}

	static WindowManager getWindowManager()
	{
		return create();
	}

	static Object[] getParentFrames()
	{
		// A snapshot; windows opened or closed later do not change the returned array.
		return _frames.toArray();
	}

	/**
	 * @return the window that has the focus, else the first window, else null
	 */
	static ParentFrame getAnyParentFrame()
	{
		Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		// The active window counts only if it is one of the registered windows; when a dialog or
		// some other window has the focus, the first window opened is used.
		if (active instanceof ParentFrame && _frames.contains(active)) {
			return (ParentFrame)active;
		}
		return _frames.isEmpty() ? null : _frames.get(0);
	}

	static ParentFrame findFrameByConnection(ISQLConnection connection)
	{
		for (ParentFrame frame : _frames) {
			// Compared by identity, not equals.
			if (frame.getConnection() == connection) {
				return frame;
			}
		}
		return null;
	}

	static ParentFrame findFrameByFileName(String fileName)
	{
		for (ParentFrame frame : _frames) {
			// Both sides go through getAbsolutePath, so a relative name is resolved against the
			// working directory before comparing.
			if (frame.getFile() != null && frame.getFile().getAbsolutePath().equals(new java.io.File(fileName).getAbsolutePath())) {
				return frame;
			}
		}
		return null;
	}

	/**
	 * The window closed, and its panel closed its connection: the program ends with the last
	 * window.
	 */
	static void notifyFrameClosed(ParentFrame frame)
	{
		// remove returns false for a window no longer in the list, so a repeated notice cannot run
		// the shutdown twice; emptying the list runs uiIndependentFini and then AppStopped.
		if (_frames.remove(frame)) {
			if (_frames.isEmpty()) {
				isql.uiIndependentFini();
				isql.AppStopped();
			}
		}
	}

	/**
	 * Shows the command line's usage in a window, for a launcher without a console.
	 */
	static void displayCommandLineHelp(String help)
	{
		JTextArea text = new JTextArea(help);
		text.setEditable(false);
		// A fixed-width font keeps the columns of the usage text aligned; the null parent centres
		// the message on the screen.
		text.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		JOptionPane.showMessageDialog(null, new JScrollPane(text), ISQLResource.getISQLString(GeneralResources.getName(), "Interactive SQL"),
			JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Opens a window that is not connected.
	 */
	ParentFrame createWindow()
	{
		ISQLPlugin[] plugins = PluginMgr.getPluginList();
		// The first plug-in is the default, or null when there are none.
		return createWindow(plugins != null && plugins.length > 0 ? plugins[0] : null, null, false);
	}

	/**
	 * Opens a window and connects it with the connection information; the connect dialog opens
	 * when that does not connect.
	 */
	ParentFrame createWindow(ISQLPlugin plugin, AbstractConnectionInfo connectionInfo)
	{
		return createWindow(plugin, connectionInfo, true);
	}

	private ParentFrame createWindow(ISQLPlugin plugin, AbstractConnectionInfo connectionInfo, boolean connect)
	{
		AbstractConnectionInfo info = connectionInfo;
		ISQLConnectionImpl connection = new ISQLConnectionImpl(plugin, info);
		Rectangle bounds = Preferences.loadWindowSize(null, "windowPosition");
		// Default bounds are 100, 100, 800 by 600 when no position was saved.
		bounds = (bounds != null) ? bounds : new Rectangle(100, 100, 800, 600);
		// Each further window opens a little below and to the right of the one before
		bounds.translate(24 * _frames.size(), 24 * _frames.size());
		ParentFrame frame = new ParentFrame(connection, bounds);
		// Registered before connecting, so connect finds this window by its connection and does
		// not fall back to the active one.
		_frames.add(frame);
		// Without connection information nothing is tried, and the window opens unconnected.
		if (connect && info != null) {
			connectFrameUsingConnectionInfo(frame, plugin, info);
		}
		frame.setWindowTitle();
		return frame;
	}

	/**
	 * Connects the window with the connection information, through the connect dialog when it is
	 * not enough.
	 */
	void connectFrameUsingConnectionInfo(ParentFrame frame, ISQLPlugin plugin, AbstractConnectionInfo connectionInfo)
	{
		ISQLConnectionImpl connection = (ISQLConnectionImpl)frame.getConnection();
		// The plug-in and information are set on the connection first, since the direct attempt in
		// connect uses what the connection holds.
		connection.setPlugin(plugin);
		connection.setConnectionInfo(connectionInfo);
		connect(connection, plugin, connectionInfo, PromptBehavior.IF_NEEDED, false, null);
	}

	/**
	 * Opens the connect dialog for the window's connection.
	 */
	void connectFrame(ParentFrame frame, PromptBehavior promptBehavior)
	{
		ISQLConnectionImpl connection = (ISQLConnectionImpl)frame.getConnection();
		// An open connection is closed first so the dialog starts a fresh connect on the same
		// object.
		if (connection.isConnected()) {
			isql.closeConnection(connection);
		}
		connect(connection, connection.getPlugin(), connection.getConnectionInfo(), promptBehavior, false, null);
	}

	public void run(CommandLineOptions options)
	{
		ParentFrame frame;
		if (options.connectOnStartup || options.connectionInfo != null) {
			// Created with connect false so that the connect call below is the only attempt: with
			// information it tries directly and prompts only on failure, without it the dialog
			// shows at once.
			frame = createWindow(options.getPlugin(), options.connectionInfo, false);
			ISQLConnectionImpl connection = (ISQLConnectionImpl)frame.getConnection();
			connect(connection, options.getPlugin(), options.connectionInfo,
				options.connectionInfo != null ? PromptBehavior.IF_NEEDED : PromptBehavior.ALWAYS, false, null);
		} else {
			frame = createWindow(options.getPlugin(), null, false);
		}
		frame.setVisible(true);
		if (options.file != null) {
			frame.openFile(options.file);
		}
		// Explicit initial SQL wins over the leftover command-line words; words from the tail are
		// always executed, explicit SQL only when executeInitialSQL is set.
		String sql = (options.initialSQL != null) ? options.initialSQL : options.tail.toString();
		if (sql.length() > 0) {
			frame.setSQLStatement(sql);
			if (options.executeInitialSQL || options.initialSQL == null) {
				frame.executeSQL(sql);
			}
		}
		frame.requestDefaultFocus();
	}

	/**
	 * Closes the windows that agree to close.
	 * 
	 * @return true when all closed
	 */
	public boolean destroy()
	{
		// Walks a copy, since windows leave the list as they close; one that refuses stays, and
		// the result is then false.
		for (ParentFrame frame : new ArrayList<ParentFrame>(_frames)) {
			if (frame.isOKToClose()) {
				frame.close();
			}
		}
		return _frames.isEmpty();
	}

	/**
	 * Connects the connection, with the connect dialog as promptBehavior says. A connection that
	 * is no window's replaces the connection of the active window.
	 */
	public boolean connect(final ISQLConnection connection, final ISQLPlugin plugin, final AbstractConnectionInfo connectionInfo,
			final PromptBehavior promptBehavior, boolean allowReconnect, final Vector<String> openSASQLFiles)
	{
		// One-element array so the Runnable below can set it.
		final boolean[] success = { false };
		// The window that already holds this connection, else the active one, whose connection
		// this one then replaces.
		final ParentFrame frame = (findFrameByConnection(connection) != null) ? findFrameByConnection(connection) : getAnyParentFrame();
		Exception failure = null;
		// ALWAYS or missing information skips the direct attempt and goes straight to the dialog.
		if (promptBehavior != PromptBehavior.ALWAYS && connectionInfo != null) {
			try {
				connection.connect(openSASQLFiles);
				success[0] = true;
			} catch (Exception e) {
				failure = e;
			}
		}
		// The dialog appears only when no attempt succeeded and prompting is allowed; with NEVER a
		// failure is written out instead, and NEVER with no information returns false silently.
		if (!success[0] && promptBehavior != PromptBehavior.NEVER) {
			Runnable dialog = new Runnable() {
				public void run() {
					success[0] = showConnectDialog(frame, (ISQLConnectionImpl)connection, plugin, connectionInfo);
				}
			};
			GUIIO.onEventThread(dialog);
		} else if (!success[0] && failure != null) {
			// The reason shows in the Messages pane of the window that the connection was to join
			isql.getIO((frame != null) ? frame.getConnection() : connection).writeln(ISQLConnectionImpl.connectFailureMessage(failure), IO.ERROR_MESSAGE);
		}
		if (success[0] && frame != null) {
			final ISQLConnection old = frame.getConnection();
			// The swap runs later on the event thread, so the caller gets true before the window
			// shows the new connection; a different old connection is disconnected first.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (old != connection) {
						if (old != null && old.isConnected()) {
							old.disconnect();
						}
						frame.setConnection(connection);
					}
					frame.setWindowTitle();
					frame.enableToolbarButtons();
				}
			});
		}
		return success[0];
	}

	/**
	 * Shows the connect dialog with the plug-ins' logon pages, the connection's own first.
	 * 
	 * @return true when the connection is open
	 */
	private static boolean showConnectDialog(Frame parent, final ISQLConnectionImpl connection, ISQLPlugin plugin,
			AbstractConnectionInfo connectionInfo)
	{
		// Parallel lists kept at the same index, so the logon source a user picks maps back to its
		// plug-in.
		final ArrayList<ISQLPlugin> plugins = new ArrayList<ISQLPlugin>();
		final ArrayList<LogonSource> sources = new ArrayList<LogonSource>();
		int selected = 0;
		ISQLPlugin[] list = PluginMgr.getPluginList();
		// Plug-ins without a logon source are left out, so selected counts only sources: for
		// plug-ins A without a source, then B and C, asking for C gives 1.
		for (int i = 0; list != null && i < list.length; i++) {
			LogonSource source = list[i].getLogonSource();
			if (source != null) {
				if (list[i] == plugin) {
					selected = sources.size();
					if (connectionInfo != null) {
						source.setInitialConnectionInfo(connectionInfo);
					}
				}
				plugins.add(list[i]);
				sources.add(source);
			}
		}
		// No logon page at all means no dialog and no connection.
		if (sources.isEmpty()) {
			return false;
		}
		final boolean[] connected = { false };
		LogonDialogFactory.create(parent, ISQLResource.getISQLString(GeneralResources.getName(), "Connect"), null,
			sources.toArray(new LogonSource[0]), selected, new LogonDialogClient() {
				// Plug-in and information are taken from the page the user chose, so the
				// connection may end up under a different plug-in than it started with; a failure
				// is reported to that source, and false is returned to the dialog.
				public boolean handleOK(JDialog dialog, LogonSource source) {
					ISQLPlugin sourcePlugin = plugins.get(sources.indexOf(source));
					connection.setPlugin(sourcePlugin);
					connection.setConnectionInfo(source.getConnectionInfo());
					try {
						connection.connect(null);
						connected[0] = true;
					} catch (Exception e) {
						source.reportConnectionFailure(e);
					}
					return connected[0];
				}
			}, 0);
		// Stays false unless an OK in the dialog connected.
		return connected[0];
	}

	public ISQLConnection getUIActiveConnection()
	{
		ParentFrame frame = getAnyParentFrame();
		return (frame == null) ? null : frame.getConnection();
	}

	public ISQLConnection findConnectionByName(String name)
	{
		for (ParentFrame frame : _frames) {
			ISQLConnection connection = frame.getConnection();
			// Names compare without regard to case; the first window in opening order wins.
			if (connection != null && connection.getName().equalsIgnoreCase(name)) {
				return connection;
			}
		}
		return null;
	}

	public boolean activateNamedConnection(String name)
	{
		ISQLConnection connection = findConnectionByName(name);
		if (connection != null) {
			// Cannot be null, since the connection was just found through one of the windows.
			findFrameByConnection(connection).toFront();
		}
		return connection != null;
	}

	public void closeAllConnections()
	{
		for (ParentFrame frame : new ArrayList<ParentFrame>(_frames)) {
			isql.closeConnection(frame.getConnection());
		}
	}

	public void notifyConnectionOpened(ISQLConnection connection)
	{
		ParentFrame frame = findFrameByConnection(connection);
		if (frame != null) {
			frame.setWindowTitle();
		}
	}

	public void notifyConnectionClosed(final ISQLConnection connection)
	{
		// Deferred to the event thread, and the window is looked up only when the Runnable runs,
		// so one closed meanwhile is skipped.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ParentFrame frame = findFrameByConnection(connection);
				if (frame != null) {
					frame.notifyConnectionClosed();
					frame.setWindowTitle();
				}
			}
		});
	}

	public void notifyDatabaseSelected(ISQLConnection connection, String databaseName)
	{
		ParentFrame frame = findFrameByConnection(connection);
		if (frame != null) {
			frame.setDBName(databaseName);
		}
	}

	public void notifyDatabaseListChanged(ISQLConnection connection)
	{
		ParentFrame frame = findFrameByConnection(connection);
		if (frame != null) {
			frame.refreshDatabaseList(connection);
		}
	}

	public void notifyCurrentUserChanged(ISQLConnection connection)
	{
		// A new user shows only in the title, which the opened notice refreshes.
		notifyConnectionOpened(connection);
	}

	/**
	 * Closes every window, which ends the program.
	 */
	public void requestShutdown()
	{
		// Set before any window closes, so code running during the closes already sees it; unlike
		// destroy, isOKToClose is not asked.
		_shutdownRequested = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (ParentFrame frame : new ArrayList<ParentFrame>(_frames)) {
					frame.close();
				}
			}
		});
	}

	public boolean isShutdownRequested()
	{
		return _shutdownRequested;
	}

	public void log(ISQLConnection connection, String message)
	{
		ParentFrame frame = findFrameByConnection(connection);
		if (frame != null) {
			frame.log(message);
		}
	}

	/**
	 * The windows have an IO each, which isql.setIO registers.
	 */
	public IO getIO()
	{
		return null;
	}

	public void openHelp(ISQLConnection connection, String helpID)
	{
		ISQLHelpManager.showHelp((ISQLConnectionImpl)connection, findFrameByConnection(connection), helpID);
	}

	public boolean startLogging(ISQLConnection connection, String fileName)
	{
		ParentFrame frame = findFrameByConnection(connection);
		// False when no window holds the connection.
		return frame != null && frame.startLogging(fileName);
	}

	public void stopLogging(ISQLConnection connection)
	{
		ParentFrame frame = findFrameByConnection(connection);
		if (frame != null) {
			frame.stopLogging();
		}
	}

	public void enableUIForConnection(final ISQLConnection connection, final boolean enable)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ParentFrame frame = findFrameByConnection(connection);
				if (frame != null) {
					frame.enableUI(enable);
				}
			}
		});
	}

	public void openPreferencesDialog(final ISQLConnection connection)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ParentFrame frame = findFrameByConnection(connection);
				if (frame != null) {
					frame.openCustomizationDialog();
				}
			}
		});
	}

	public Object getActiveJFrame()
	{
		return getAnyParentFrame();
	}

	public Object getJFrameForConnection(ISQLConnection connection)
	{
		return findFrameByConnection(connection);
	}

	public void clear(final ISQLConnection connection)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ParentFrame frame = findFrameByConnection(connection);
				if (frame != null) {
					frame.clear();
				}
			}
		});
	}

	public void changeWindowConnection(ISQLConnection newConnection, ISQLConnection connection)
	{
		ParentFrame frame = findFrameByConnection(connection);
		if (frame != null) {
			// Only the window's reference changes; the old connection is not disconnected here,
			// unlike connect.
			frame.setConnection(newConnection);
		}
	}

	public void closeUIForConnection(final ISQLConnection connection)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ParentFrame frame = findFrameByConnection(connection);
				if (frame != null) {
					frame.close();
				}
			}
		});
	}
}

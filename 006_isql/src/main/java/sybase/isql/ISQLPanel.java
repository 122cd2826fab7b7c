/*
 * Holds a window's SQL editor above its results pane in a vertical split, and carries out the
 * window's commands, which processMenu receives by their untranslated names and sends on to file,
 * editing, history, source control and execution helpers. Editor changes go through textChanged
 * and setModified, and file, connection and modified-state changes end in fireUpdateWindowTitle,
 * which refreshes the source control indicator and tells each listener. Execute marks the panel
 * running, runs the statements on a daemon thread, and hands the reset of _running and the toolbar
 * refresh back to the Swing event thread. The statement history is static, created and loaded by
 * the first panel, and shared by all. release must run when the window closes; it ends the
 * connection and clears the frame reference.
 */
package sybase.isql;

import com.sybase.asa.QueryEditor.QueryEditorDialog;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizeDialog;
import com.sybase.customization.CustomizerHost;
import com.sybase.indexConsultant.IndexWizard;
import com.sybase.util.BatchSCC;
import com.sybase.util.SCC;
import com.sybase.util.SCCException;
import com.sybase.util.SCCTextOutput;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybOptionPane;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * The inside of a window: the SQL Statements editor above, the results and messages below. It
 * runs the window's commands; statements execute on their own thread, so the window stays usable
 * and Stop can interrupt them.
 */
class ISQLPanel extends JPanel
{
	/** Set while an INPUT or OUTPUT statement runs, and when the user asks it to stop */
	boolean interruptInputStatement = false;
	boolean interruptOutputStatement = false;
	/**
	 * stopTheCurrentCommand copies these two flags into the interrupt flags, so Stop marks for
	 * interruption only the kind of statement in progress at that moment.
	 */
	boolean inputStatementInProgress = false;
	boolean outputStatementInProgress = false;

	private ParentFrame _frame;
	private ISQLConnection _connection;
	private SQLTextComponent _text;
	private ResultsPanel _results;
	private JSplitPane _splitPane;
	/** The program's one history, which every window adds to */
	private static History _history = null;
	/**
	 * Closed by release through the connection's IO.
	 */
	private LogFile _logFile = new LogFile();
	/**
	 * Null until a file is loaded or saved, and again after New; the title, Save and the source
	 * control commands depend on it.
	 */
	private File _file = null;
	/**
	 * Changed only through setModified, so that the window title follows each real change.
	 */
	private boolean _modified = false;
	/** Set while a file's text is put in the editor, which is not a change by the user */
	private boolean _loading = false;
	/**
	 * Set to true in execute before the worker thread starts, and back to false on the event
	 * thread when the statements end; volatile so that reads on any thread see the latest value.
	 */
	private volatile boolean _running = false;
	/**
	 * While false, shouldEnableMenu allows only Copy and SelectAll, and the editor is read-only.
	 */
	private boolean _enabled = true;
	private ArrayList<ISQLListener> _listeners = new ArrayList<ISQLListener>();
	/** The source control commands that the window runs */
	static final int[] SCC_COMMANDS = { SCC.SCC_COMMAND_GET, SCC.SCC_COMMAND_CHECKOUT, SCC.SCC_COMMAND_CHECKIN, SCC.SCC_COMMAND_UNCHECKOUT,
		SCC.SCC_COMMAND_DIFF, SCC.SCC_COMMAND_HISTORY, SCC.SCC_COMMAND_PROPERTIES };
	/**
	 * The last text searched for; null until the first Find, and findNext asks for it while it is
	 * null.
	 */
	private String _findText = null;

	ISQLPanel(ParentFrame frame, ISQLConnection connection)
	{
		super(new BorderLayout());
		_frame = frame;
		_connection = connection;
		_text = SQLTextComponent.newInstance(10, 60);
		// The stored font has the form acceptChanges writes, such as "Monospaced-BOLD-12", which
		// Font.decode reads back.
		if (Preferences.getStringOption(null, "editorFont") != null) {
			_text.setFont(Font.decode(Preferences.getStringOption(null, "editorFont")));
		}
		_text.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
			public void insertUpdate(javax.swing.event.DocumentEvent e) {
				textChanged();
			}

			public void removeUpdate(javax.swing.event.DocumentEvent e) {
				textChanged();
			}

			// Attribute changes are not changes of the text, so they neither mark the text
			// modified nor trigger a check out.
			public void changedUpdate(javax.swing.event.DocumentEvent e) {
			}
		});
		// The connection must be an ISQLConnectionImpl, since it is cast here and again in
		// setConnection.
		_results = new ResultsPanel((ISQLConnectionImpl)connection);
		// The preference value "1", which is also the default, shows grids; any other value shows
		// results as text.
		_results.setShowResultsAsText(!"1".equals(Preferences.getPluginStringPreference((ISQLConnectionImpl)connection,
			ISQLPreference.SHOW_RESULTS_WITH_GRIDS, "1")));
		_splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(_text), _results);
		// The editor gets 40% of any extra height when the split pane grows, and the results get
		// the rest.
		_splitPane.setResizeWeight(0.4);
		// Maps F8 to no action among the split pane's own key bindings for its focused
		// descendants.
		_splitPane.getInputMap(JSplitPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke("F8"), "none");
		// Maps ctrl H to no action in the editor, so that the key no longer edits the text.
		_text.getInputMap().put(javax.swing.KeyStroke.getKeyStroke("ctrl H"), "none");
		add(_splitPane, BorderLayout.CENTER);
		((GUIIO)frame.getIO()).setPanel(this);
		// Only the first panel creates and loads the history; each later panel reuses the same
		// object.
		if (_history == null) {
			_history = new History();
			_history.load();
		}
	}

	ISQLConnection getConnection()
	{
		return _connection;
	}

	void setConnection(ISQLConnection connection)
	{
		_connection = connection;
		_results.setConnection((ISQLConnectionImpl)connection);
		fireUpdateWindowTitle();
	}

	/**
	 * The connection was closed: the window stays, not connected.
	 */
	void discardConnection()
	{
		// The connection object is kept; getWindowTitle leaves out the connection part while it is
		// not connected, so refreshing the title is enough.
		fireUpdateWindowTitle();
	}

	SQLTextComponent getTextComponent()
	{
		return _text;
	}

	History getHistory()
	{
		return _history;
	}

	void saveHistory()
	{
		_history.save();
	}

	LogFile getLogFile()
	{
		return _logFile;
	}

	void addISQLListener(ISQLListener listener)
	{
		_listeners.add(listener);
	}

	void removeISQLListener(ISQLListener listener)
	{
		_listeners.remove(listener);
	}

	private void fireUpdateWindowTitle()
	{
		// The indicator is refreshed first, so listeners redrawing the title see the current file
		// state.
		updateSourceControlIndicator();
		ISQLEvent event = new ISQLEvent(this);
		// Iterates over a copy, so a listener may add or remove listeners while being notified.
		for (ISQLListener listener : new ArrayList<ISQLListener>(_listeners)) {
			listener.updateWindowTitle(event);
		}
	}

	/**
	 * The text changed: Execute and the other commands that need text follow it.
	 */
	private void textChanged()
	{
		// A check out is tried only on the first change since the text was last clean, and never
		// for text that load puts in. Text set by other commands, such as History or Clear SQL,
		// does count as a user change.
		if (!_modified && !_loading) {
			checkOutOnChange();
		}
		// Called on every edit, but setModified fires the title update only on the change from
		// clean to modified.
		setModified(true);
		if (_frame != null) {
			_frame.enableToolbarButtons();
		}
	}

	/**
	 * @return the command-line source control, writing what its commands print to the Messages pane
	 */
	private SCC openSourceControl() throws SCCException
	{
		SCC scc = BatchSCC.getSourceControl();
		scc.openProject(new String[1], new String[1], new String[1], new String[1], "", new SCCTextOutput() {
			public int write(int flags, String text) {
				// Text passed with flags equal to 3 goes to the Messages pane as an error, and all
				// other text as information.
				appendMessage(text, (flags == 3) ? IO.ERROR_MESSAGE : IO.INFORMATION_MESSAGE);
				return 0;
			}
		}, 0);
		return scc;
	}

	/**
	 * Checks the window's file out when its text is first changed, if the options say so.
	 */
	private void checkOutOnChange()
	{
		// All four conditions must hold: source control is enabled, auto check out is on, the
		// window has a file, and that file is read-only.
		if (isSourceControlEnabled() && Preferences.getBooleanOption(null, "sourceControlAutoCheckout", false) && _file != null
				&& isReadOnly(_file)) {
			try {
				openSourceControl().checkout(new String[] { _file.getPath() }, "", 0, 0);
			} catch (SCCException e) {
				displaySCCMessage(JOptionPane.ERROR_MESSAGE, e.getLocalizedMessage());
			}
		}
	}

	private void setModified(boolean modified)
	{
		// Firing only on a real change keeps typing from refreshing the title on every key.
		if (_modified != modified) {
			_modified = modified;
			fireUpdateWindowTitle();
		}
	}

	/**
	 * @return "file - connection - Interactive SQL", with the parts that are known
	 */
	String getWindowTitle()
	{
		// Example: file q.sql with unsaved changes, connected with description "demo", yields
		// "q.sql * - demo" before it is formatted into "{0} - Interactive SQL". With no file and
		// no connection, only the plain title is returned.
		StringBuilder name = new StringBuilder();
		if (_file != null) {
			name.append(_file.getName()).append(_modified ? " *" : "");
		}
		if (_connection != null && _connection.isConnected()) {
			if (name.length() > 0) {
				name.append(" - ");
			}
			name.append(_connection.getDescription());
		}
		return name.length() == 0 ? ISQLResource.getISQLString(GeneralResources.getName(), "Interactive SQL")
			: ISQLResource.getFormattedString(GeneralResources.getName(), "{0} - Interactive SQL", name.toString());
	}

	void appendMessage(String message, int type)
	{
		_results.appendMessage(message, type);
	}

	void printConnectedMessage()
	{
		if (_connection != null && _connection.isConnected()) {
			appendMessage(ISQLResource.getFormattedString(GeneralResources.getName(), "CONNECTED_TO_DATABASE_NO_SERVER",
				_connection.getDescription()), IO.INFORMATION_MESSAGE);
		}
	}

	void setSQLStatementsText(String text)
	{
		_text.setText(text);
	}

	File getFileName()
	{
		return _file;
	}

	boolean needsSaving()
	{
		// An empty editor never needs saving, even when it was modified, so clearing all the text
		// does not bring up the save question.
		return _modified && _text.getDocument().getLength() > 0;
	}

	/**
	 * @return true unless the panel is disabled, as while a file loads; a running statement is
	 * the window's question on closing (isInterruptable)
	 */
	boolean canLoadQuery()
	{
		return _enabled;
	}

	/**
	 * @return true while statements run
	 */
	boolean isInterruptable()
	{
		return _running;
	}

	void stopTheCurrentCommand()
	{
		// Only the kind of statement in progress at this moment is marked for interruption.
		interruptInputStatement = inputStatementInProgress;
		interruptOutputStatement = outputStatementInProgress;
		if (_connection != null) {
			// The connection is interrupted as well, whatever kind of statement is running.
			_connection.interrupt();
		}
	}

	void enablePanel()
	{
		_enabled = true;
		_text.setEditable(true);
	}

	void disablePanel()
	{
		_enabled = false;
		_text.setEditable(false);
	}

	void clear()
	{
		_results.clear();
	}

	double getSplitBarPosition()
	{
		// Returns the divider's share of the usable height. Example: height 500 and divider size
		// 10 give 490, so location 196 yields 0.4. Before layout the size is 0 or less, and the
		// result is -1.
		int size = _splitPane.getHeight() - _splitPane.getDividerSize();
		return (size <= 0) ? -1 : (double)_splitPane.getDividerLocation() / size;
	}

	void setSplitBarPosition(double position)
	{
		// JSplitPane takes this as a proportion and accepts only values from 0.0 to 1.0.
		_splitPane.setDividerLocation(position);
	}

	void setShowResultsAsText(boolean showText)
	{
		_results.setShowResultsAsText(showText);
	}

	/**
	 * The result grids shown take the options' font, clipboard format and truncation length.
	 */
	void updateResultSetTableFont()
	{
		// Each of these three updates calls applyOptions, which applies all the result options at
		// once.
		_results.applyOptions();
	}

	void updateResultSetTableClipboardFormat()
	{
		_results.applyOptions();
	}

	void updateResultSetTableTruncationLength()
	{
		_results.applyOptions();
	}

	/**
	 * Shows the file's source control status: checked in when the file is read-only, as the source
	 * control leaves it, checked out when it may be written.
	 */
	void updateSourceControlIndicator()
	{
		if (_frame != null) {
			// Passes 0 when there is no file or source control is disabled, 1 when the file is
			// read-only, and 2 when it can be written.
			_frame.updateSourceControlIndicator((_file == null || !isSourceControlEnabled()) ? 0 : isReadOnly(_file) ? 1 : 2);
		}
	}

	/**
	 * @return true when the file's owner may not write it, as a checked-in file is left
	 */
	private static boolean isReadOnly(File file)
	{
		try {
			// On POSIX file systems the owner-write permission decides.
			return !Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OWNER_WRITE);
		} catch (UnsupportedOperationException | IOException e) {
			// On file systems without POSIX attributes, such as Windows, or when the attributes
			// cannot be read, File.canWrite decides instead.
			return !file.canWrite();
		}
	}

	private static boolean isSourceControlEnabled()
	{
		return Preferences.getBooleanOption(null, "sourceControlEnabled", false);
	}

	/**
	 * Shows a message of the source control; a question is answered Yes, No or Cancel.
	 * 
	 * @return the JOptionPane answer
	 */
	int displaySCCMessage(int type, String warningText)
	{
		// A question returns Yes, No, Cancel or JOptionPane.CLOSED_OPTION; every other type
		// returns OK_OPTION once the user closes the message.
		if (type == JOptionPane.QUESTION_MESSAGE) {
			return JOptionPane.showConfirmDialog(_frame, warningText, _frame.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION, type);
		}
		JOptionPane.showMessageDialog(_frame, warningText, _frame.getTitle(), type);
		return JOptionPane.OK_OPTION;
	}

	/**
	 * Runs a File > Source Control command on the window's file through the command-line source
	 * control, whose output goes to the Messages pane. The file is read again after a command that
	 * changes it.
	 */
	private void runSourceControlCommand(String command)
	{
		// A one-element array holding the file's path, or null without a file; shouldEnableMenu
		// keeps every SCC command but SCCOpen disabled while there is no file.
		String[] files = { (_file == null) ? null : _file.getPath() };
		try {
			SCC scc = openSourceControl();
			if (command.equals("SCCOpen")) {
				// SCCOpen shows the options dialog for the commands listed in SCC_COMMANDS.
				scc.getCommandOptions(SCC.SCC_COMMAND_OPTIONS, _frame, SCC_COMMANDS);
			} else if (command.equals("SCCCheckIn")) {
				// Unsaved text is saved before check in; if that save fails, nothing is checked
				// in.
				if (!_modified || save(_file)) {
					scc.checkin(files, "", 0, 0);
				}
			} else if (command.equals("SCCDiff")) {
				// Without changes the answer counts as No and the diff runs directly. Cancel,
				// closing the dialog, or a failed save skips the diff.
				int answer = _modified ? displaySCCMessage(JOptionPane.QUESTION_MESSAGE,
					ISQLResource.getISQLString(GeneralResources.getName(), "SaveChangesBeforeDIFF")) : JOptionPane.NO_OPTION;
				if (answer == JOptionPane.NO_OPTION || (answer == JOptionPane.YES_OPTION && save(_file))) {
					scc.diff(files[0], 0, 0);
				}
			} else if (command.equals("SCCHistory")) {
				scc.history(files, 0, 0);
			} else if (command.equals("SCCProperties")) {
				scc.showProperties(files[0]);
			} else if (command.equals("SCCRun")) {
				scc.runSCC(new String[0]);
			} else {
				// Every other command name that reaches this point is treated as uncheckout; all
				// three commands in this branch may rewrite the file, so it is read again
				// afterwards.
				if (command.equals("SCCGet")) {
					scc.get(files, 0, 0);
				} else if (command.equals("SCCCheckOut")) {
					scc.checkout(files, "", 0, 0);
				} else {
					scc.uncheckout(files, 0, 0);
					// the changes are undone with the check out
					setModified(false);
				}
				// After a get or check out with unsaved changes, load first asks whether to save
				// them.
				load(_file);
			}
		} catch (SCCException e) {
			displaySCCMessage(JOptionPane.ERROR_MESSAGE, e.getLocalizedMessage());
		}
		// Runs after failures too, since the file's permissions may have changed anyway.
		updateSourceControlIndicator();
	}

	void openCustomizationDialog(ParentFrame frame)
	{
		CustomizeDialog dialog = new CustomizeDialog(frame);
		for (Customizable customizable : OptionsPageController.getCustomizableComponents(dialog, _connection)) {
			dialog.addCustomizationPages(customizable);
		}
		// Plugin pages are added only for an ISQLConnectionImpl connection whose plugin has a
		// customizable object.
		ISQLPlugin plugin = (_connection instanceof ISQLConnectionImpl) ? ((ISQLConnectionImpl)_connection).getPlugin() : null;
		if (plugin != null && plugin.getCustomizableObject(_connection) != null) {
			dialog.addCustomizationPages(plugin.getCustomizableObject(_connection));
		}
		dialog.addCustomizationPages(new Customizable() {
			private CustomizerHost _host;

			public CustomizationPage[] getCustomizationPages() {
				return _text.getCustomizationPages();
			}

			public String getCustomizationGroupTitle() {
				return ISQLResource.getISQLString(GeneralResources.getName(), "SQL Statements");
			}

			public Icon getCustomizationGroupIcon() {
				return null;
			}

			public void acceptChanges() {
				_text.acceptChanges();
				Font font = _text.getFont();
				// The style value indexes the array: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3. A
				// bold 12-point Monospaced font is stored as "Monospaced-BOLD-12", which the
				// constructor decodes.
				Preferences.setStringOption(null, "editorFont",
					font.getName() + "-" + new String[] { "PLAIN", "BOLD", "ITALIC", "BOLDITALIC" }[font.getStyle()] + "-" + font.getSize());
			}

			public void rejectChanges() {
			}

			public CustomizerHost getCustomizerHost() {
				return _host;
			}

			public void setCustomizerHost(CustomizerHost host) {
				_host = host;
			}
		});
		dialog.setVisible(true);
		// Preferences are saved only when the user clicks OK; the dialog is destroyed in every
		// case.
		if (dialog.wasOKClicked()) {
			Preferences.save(_connection);
		}
		dialog.destroy();
	}

	/**
	 * Loads the statements of a file into the editor.
	 */
	void load(File file)
	{
		// When the user cancels or the old text cannot be saved, the editor and the file stay as
		// they were.
		if (!isOKToDiscardText()) {
			return;
		}
		try {
			// The connection's default encoding decodes the bytes; an unknown encoding name raises
			// an IllegalArgumentException subclass, which is caught below.
			String text = new String(Files.readAllBytes(file.toPath()), Charset.forName(ParserUtils.getDefaultEncoding(_connection)));
			// The flag stops textChanged from starting a check out; finally clears it even if
			// setText throws.
			_loading = true;
			try {
				_text.setText(text);
			} finally {
				_loading = false;
			}
			_text.setCaretPosition(0);
			_file = file;
			// setText has already marked the text modified, so the flag is reset only after the
			// text is in place.
			setModified(false);
			Preferences.getMRUList().addOpenedFile(file);
			Preferences.setStringOption(null, "lastFileOpenFolder", file.getParent());
		} catch (IOException | IllegalArgumentException e) {
			appendMessage(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not load query. {0}", e.getLocalizedMessage()),
				IO.ERROR_MESSAGE);
		}
		// The title is refreshed after a failure as well.
		fireUpdateWindowTitle();
	}

	/**
	 * Asks whether changed text is saved before it is replaced or its window closes: Yes saves
	 * it, No drops it.
	 * 
	 * @return false when the user cancels, or the text could not be saved
	 */
	boolean isOKToDiscardText()
	{
		if (!needsSaving()) {
			return true;
		}
		String message = (_file == null) ? ISQLResource.getISQLString(GeneralResources.getName(), "Do you want to save your changes?")
			: ISQLResource.getFormattedString(GeneralResources.getName(), "Do you want to save the changes you made to {0}?", _file.getName());
		int answer = SybOptionPane.showConfirmDialog(_frame, message, _frame.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		if (answer == JOptionPane.YES_OPTION) {
			// Yes on a window without a file asks for one; cancelling that chooser returns false,
			// so the text is kept.
			File file = (_file != null) ? _file : chooseFile(true, "lastFileSaveFolder");
			return file != null && save(file);
		}
		// Closing the dialog counts as Cancel, because only No returns true here.
		return answer == JOptionPane.NO_OPTION;
	}

	private boolean save(File file)
	{
		try {
			// Writes the whole editor text in the connection's default encoding, replacing any
			// existing file.
			Files.write(file.toPath(), _text.getText().getBytes(Charset.forName(ParserUtils.getDefaultEncoding(_connection))));
			_file = file;
			setModified(false);
			Preferences.getMRUList().addOpenedFile(file);
			Preferences.setStringOption(null, "lastFileSaveFolder", file.getParent());
			// Fired explicitly, because setModified fires nothing when the text was already clean,
			// while a new file name still changes the title.
			fireUpdateWindowTitle();
			return true;
		} catch (IOException | IllegalArgumentException e) {
			appendMessage(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not save query.\n{0}", e.getLocalizedMessage()),
				IO.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * @return the folder where a file browser starts: the last folder used, else the current folder
	 */
	static File getInitialBrowserDirectory(ISQLConnection connection, String preference, String alternatePreference)
	{
		String folder = null;
		// When the option to use the current folder is set, stored folders are ignored.
		if (!Preferences.getBooleanOption(null, "useCurrentFolderForBrowsers", false)) {
			folder = Preferences.getStringOption(connection, preference);
			if (folder == null && alternatePreference != null) {
				folder = Preferences.getStringOption(connection, alternatePreference);
			}
		}
		// Falls back to the JVM's working folder when no folder is stored.
		return new File(folder != null ? folder : System.getProperty("user.dir"));
	}

	private File chooseFile(boolean save, String preference)
	{
		SybFileChooser chooser = new SybFileChooser(save ? 2 : 1);
		chooser.setFilters(new SybFileFilter[] {
			new SybFileFilter(new String[] { "sql" }, ISQLResource.getISQLString(GeneralResources.getName(), "SQL Statements")),
			SybFileFilter.getAllFilesFilter() }, 0);
		// Returns null when the user cancels the chooser.
		if (chooser.showDialog(_frame, getInitialBrowserDirectory(_connection, preference, null), null)) {
			return chooser.getSelectedFile();
		}
		return null;
	}

	/**
	 * Runs statements on their own thread; their results replace those shown.
	 */
	void execute(final String statements)
	{
		// Refuses, with a beep, while statements still run or when the text is blank.
		if (_running || statements.trim().length() == 0) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		if (!isql.ensureConnected(_connection)) {
			return;
		}
		// The statements go into the history before they run, so they are kept even if they fail.
		_history.add(new HistoryItem(statements));
		_results.clear();
		// Set before the thread starts, so a second Execute is refused and Stop is enabled at
		// once.
		_running = true;
		_frame.enableToolbarButtons();
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					isql.execute(null, _connection, statements, _results);
				} finally {
					// The finally block resets _running even when execution throws; invokeLater
					// applies the reset and the toolbar update on the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							_running = false;
							// _frame is null once release has run, so a thread that ends after its
							// window closed updates nothing.
							if (_frame != null) {
								_frame.enableToolbarButtons();
								_frame.setWindowTitle();
							}
						}
					});
				}
			}
		}, "ISQL statements");
		// A daemon thread does not keep the JVM running if the program exits while statements
		// still execute.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * @return whether the command may run now
	 */
	boolean shouldEnableMenu(String command)
	{
		boolean connected = _connection != null && _connection.isConnected();
		boolean hasText = _text.getDocument().getLength() > 0;
		// Stop is decided first, since it is the one command enabled only while statements run.
		if (command.equals("Stop")) {
			return _running;
		}
		// While running or disabled, only Copy and SelectAll stay available; for example, Execute
		// returns false while statements run.
		if (_running || !_enabled) {
			return command.equals("Copy") || command.equals("SelectAll");
		}
		if (command.equals("Execute") || command.equals("Execute Selection") || command.equals("SINGLE_STEP")
				|| command.equals("OPEN_PLAN_VIEWER")) {
			return connected && hasText;
		}
		if (command.equals("Previous SQL")) {
			return _history.canMove(History.BACK);
		}
		if (command.equals("Next SQL")) {
			return _history.canMove(History.FORWARD);
		}
		if (command.equals("History")) {
			return _history.size() > 0;
		}
		if (command.equals("Disconnect") || command.equals("Export...") || command.equals("Import...")
				|| command.equals("Lookup Procedure Name") || command.equals("Lookup Table Name") || command.equals("Start Logging...")
				|| command.equals("IndexConsultant")) {
			return connected;
		}
		if (command.equals("Edit Query")) {
			return connected && isql.shouldUseQueryEditor(_connection);
		}
		if (command.equals("Stop Logging")) {
			return _logFile.isOpen();
		}
		if (command.equals("Undo")) {
			return _text.getUndoManager().canUndo();
		}
		if (command.equals("Redo")) {
			return _text.getUndoManager().canRedo();
		}
		if (command.startsWith("SCC")) {
			// Every source control command except SCCOpen needs the window to have a file.
			return command.equals("SCCOpen") || _file != null;
		}
		// Commands not named above are always enabled.
		return true;
	}

	/**
	 * @return false for the Source Control commands while the options do not enable them
	 */
	boolean shouldIncludeMenu(String command)
	{
		// Example: with source control disabled, "SCCGet" and "SourceControl" return false; "Copy"
		// returns true in either case.
		return !(command.startsWith("SCC") || command.equals("SourceControl")) || isSourceControlEnabled();
	}

	/**
	 * Runs a command of the window's menus or toolbar, named by its untranslated text.
	 */
	void processMenu(String command)
	{
		try {
			if (command.equals("Execute")) {
				execute(_text.getText());
			} else if (command.equals("Execute Selection")) {
				String selection = _text.getSelectedText();
				execute(selection != null ? selection : _text.getText());
			} else if (command.equals("SINGLE_STEP")) {
				if (_text.selectCurrentStatement()) {
					execute(_text.getSelectedText());
				} else {
					JOptionPane.showMessageDialog(_frame, ISQLResource.getISQLString(ErrorMessages.getName(), "CANT_SINGLE_STEP"),
						_frame.getTitle(), JOptionPane.WARNING_MESSAGE);
				}
			} else if (command.equals("Stop")) {
				stopTheCurrentCommand();
			} else if (command.equals("New") && !isOKToDiscardText()) {
				return;
			} else if (command.equals("Clear SQL") || command.equals("New")) {
				_text.setText("");
				if (command.equals("New")) {
					// Only New forgets the file; Clear SQL keeps it, so a later Save writes the
					// empty text to that file.
					_file = null;
					setModified(false);
				}
			} else if (command.equals("Open...")) {
				File file = chooseFile(false, "lastFileOpenFolder");
				if (file != null) {
					load(file);
				}
			} else if (command.equals("Save") && _file != null) {
				save(_file);
			} else if (command.equals("Save") || command.equals("Save As...")) {
				File file = chooseFile(true, "lastFileSaveFolder");
				if (file != null) {
					save(file);
				}
			} else if (command.equals("Insert File...")) {
				File file = chooseFile(false, "lastFileOpenFolder");
				if (file != null) {
					// The file's text, decoded in the connection's encoding, replaces the
					// selection, or is inserted at the caret when nothing is selected.
					_text.replaceSelection(new String(Files.readAllBytes(file.toPath()), Charset.forName(ParserUtils.getDefaultEncoding(_connection))));
				}
			} else if (command.equals("Run Script...")) {
				File file = chooseFile(false, "lastFileOpenFolder");
				if (file != null) {
					// Runs the script as a READ statement with the path in double quotes, so it
					// passes through history and execution like typed text.
					execute("READ \"" + file.getPath() + "\"");
				}
			} else if (command.equals("PRINT_QUERY")) {
				_text.print();
			} else if (command.equals("Export...")) {
				ExportWizard.create(_frame, _connection);
			} else if (command.equals("Import...")) {
				InputStatementWizard.create(_frame, _connection, new InputOutputOptions());
			} else if (command.equals("Undo")) {
				_text.undo();
			} else if (command.equals("Redo")) {
				_text.redo();
			} else if (command.equals("Cut")) {
				_text.cut();
			} else if (command.equals("Copy")) {
				_text.copy();
			} else if (command.equals("Paste")) {
				_text.paste();
			} else if (command.equals("Delete")) {
				_text.replaceSelection("");
			} else if (command.equals("SelectAll")) {
				_text.selectAll();
			} else if (command.equals("SELECT_LINE")) {
				// The y value is the caret's line, and one is subtracted before it is passed on.
				int line = _text.getCaretLineAndColumn().y - 1;
				_text.setSelectedLines(line, line);
			} else if (command.equals("SELECT_STATEMENT")) {
				_text.selectStatement(_text.getCaretLineAndColumn().y - 1);
			} else if (command.equals("SELECT_NEXT_STATEMENT")) {
				_text.selectNextStatement();
			} else if (command.equals("SELECT_PREV_STATEMENT")) {
				_text.selectPreviousStatement();
			} else if (command.equals("FindReplace")) {
				findReplace();
			} else if (command.equals("FindNext")) {
				findNext();
			} else if (command.equals("GoToLine")) {
				goToLine();
			} else if (command.equals("INDENT_TEXT_RIGHT") || command.equals("INDENT_TEXT_LEFT")) {
				// Indenting adds or removes one tab at the start of each selected line.
				prefixLines("\t", command.equals("INDENT_TEXT_RIGHT"));
			} else if (command.equals("ADD_REMOVE_DASH_UNCOMMENT")) {
				toggleLinePrefix("--");
			} else if (command.equals("ADD_REMOVE_SLASH_UNCOMMENT")) {
				toggleLinePrefix("//");
			} else if (command.equals("Previous SQL") || command.equals("Next SQL")) {
				// Does nothing when the history has no item in that direction.
				HistoryItem item = _history.move(command.equals("Next SQL") ? History.FORWARD : History.BACK);
				if (item != null) {
					_text.setText(item.getRawSQL());
				}
			} else if (command.equals("History")) {
				HistoryListDialog dialog = new HistoryListDialog(_frame);
				if (dialog.create(_history, _connection) && dialog.getSelectedText() != null) {
					_text.setText(dialog.getSelectedText());
				}
			} else if (command.equals("Connect")) {
				WindowManager.getWindowManager().connectFrame(_frame, FrontEnd.PromptBehavior.ALWAYS);
			} else if (command.equals("Disconnect")) {
				isql.closeConnection(_connection);
			} else if (command.equals("Start Logging...")) {
				File file = chooseFile(true, "lastFileSaveFolder");
				if (file != null) {
					_frame.startLogging(file.getPath());
				}
			} else if (command.equals("Stop Logging")) {
				_frame.stopLogging();
			} else if (command.equals("Lookup Procedure Name")) {
				String name = ProcedureBrowser.create(_frame, _connection);
				if (name != null) {
					_text.replaceSelection(name);
				}
			} else if (command.equals("Lookup Table Name")) {
				String name = TableBrowser.create(_frame, _connection);
				if (name != null) {
					_text.replaceSelection(name);
				}
			} else if (command.equals("Edit Query")) {
				editQuery();
			} else if (command.startsWith("SCC")) {
				runSourceControlCommand(command);
			} else if (command.equals("IndexConsultant")) {
				String selection = _text.getSelectedText();
				IndexWizard.showDialog(_frame, _connection.getJDBCConnection(), selection != null ? selection : _text.getText());
			} else if (command.equals("OPEN_PLAN_VIEWER")) {
				ISQLPlugin plugin = PlanFrame.getPluginForPlanViewing((ISQLConnectionImpl)_connection);
				if (plugin != null) {
					String selection = _text.getSelectedText();
					new PlanFrame(_frame, plugin, selection != null ? selection : _text.getText());
				}
			} else if (command.equals("Options...")) {
				openCustomizationDialog(_frame);
			} else {
				Toolkit.getDefaultToolkit().beep();
			}
		} catch (IOException | javax.swing.undo.CannotUndoException | javax.swing.undo.CannotRedoException | java.awt.print.PrinterException e) {
			appendMessage(e.getLocalizedMessage(), IO.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens the query editor on the selected query, or on a new one; OK puts the query it built in
	 * place of the selection.
	 */
	private void editQuery()
	{
		QueryEditorDialog dialog = new QueryEditorDialog(_frame, _connection.getJDBCConnection(), false, "");
		String selection = _text.getSelectedText();
		// A selection that cannot be parsed leaves the dialog on a new query, and the parse error
		// goes to the Messages pane.
		if (selection != null && selection.trim().length() > 0) {
			try {
				dialog.setModel(dialog.getQueryEditor().newQueryModel(selection));
			} catch (com.sybase.asa.QueryEditor.ParseException e) {
				appendMessage(e.getLocalizedMessage(), IO.ERROR_MESSAGE);
			}
		}
		if (dialog.open() == 0) {
			_text.replaceSelection(dialog.getModel().getSQLQuery());
		}
		dialog.destroy();
	}

	private void findReplace()
	{
		// The menu text, with its & marks removed, serves as the prompt, and the last search text
		// is offered as the default.
		String find = JOptionPane.showInputDialog(_frame, ISQLResource.getISQLString(MenuResources.getName(), "FindReplace").replace("&", ""),
			_findText);
		// Cancelling or entering nothing ends without changing the search text.
		if (find == null || find.isEmpty()) {
			return;
		}
		_findText = find;
		String replace = JOptionPane.showInputDialog(_frame, ISQLResource.getFormattedString(GeneralResources.getName(), "Replace \"{0}\" with:", find),
			"");
		// Cancelling the replace prompt only finds the next match.
		if (replace == null) {
			findNext();
		} else {
			// Replaces every literal occurrence in the whole text: replacing "a" with "b" in "aXa"
			// gives "bXb". This setText also counts as a user change in textChanged.
			_text.setText(_text.getText().replace(find, replace));
		}
	}

	/**
	 * Selects the next place of the text last searched for, from the caret on.
	 */
	private void findNext()
	{
		if (_findText == null) {
			findReplace();
			return;
		}
		// The search runs from the selection's end, so repeated FindNext moves past the current
		// match, and wraps to the start when nothing is found. Example: in "ab ab" with the
		// selection ending at 2, "ab" is found at 3 and 3 to 5 is selected; the next search from 5
		// finds nothing and wraps to 0.
		String text = _text.getText().replace("\r", "");
		int index = text.indexOf(_findText, _text.getSelectionEnd());
		if (index == -1) {
			index = text.indexOf(_findText);
		}
		if (index == -1) {
			Toolkit.getDefaultToolkit().beep();
		} else {
			_text.select(index, index + _findText.length());
		}
	}

	private void goToLine()
	{
		String line = JOptionPane.showInputDialog(_frame, ISQLResource.getISQLString(MenuResources.getName(), "GoToLine").replace("&", ""));
		if (line != null) {
			try {
				// Text that is not a whole number only beeps; cancelling the prompt does nothing.
				_text.goTo(Integer.parseInt(line.trim()));
			} catch (NumberFormatException e) {
				Toolkit.getDefaultToolkit().beep();
			}
		}
	}

	/**
	 * Adds the prefix to each selected line, or takes it away.
	 */
	private void prefixLines(String prefix, boolean add)
	{
		try {
			javax.swing.text.Element root = _text.getDocument().getDefaultRootElement();
			int first = root.getElementIndex(_text.getSelectionStart());
			int last = root.getElementIndex(Math.max(_text.getSelectionStart(), _text.getSelectionEnd() - 1));
			// Working from the last line back keeps the start offsets of earlier lines valid after
			// each insert or remove.
			for (int i = last; i >= first; i--) {
				int start = root.getElement(i).getStartOffset();
				if (add) {
					_text.getDocument().insertString(start, prefix, null);
				} else if (_text.getDocument().getLength() >= start + prefix.length()
						&& _text.getDocument().getText(start, prefix.length()).equals(prefix)) {
					_text.getDocument().remove(start, prefix.length());
				}
			}
		} catch (BadLocationException e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void toggleLinePrefix(String prefix)
	{
		try {
			int start = _text.getDocument().getDefaultRootElement().getElement(
				_text.getDocument().getDefaultRootElement().getElementIndex(_text.getSelectionStart())).getStartOffset();
			// The first selected line alone decides: if it starts with the prefix, it is removed
			// from every selected line that has it; otherwise it is added to all of them.
			boolean commented = _text.getDocument().getLength() >= start + prefix.length()
				&& _text.getDocument().getText(start, prefix.length()).equals(prefix);
			prefixLines(prefix, !commented);
		} catch (BadLocationException e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Releases the panel when its window closes.
	 */
	void release()
	{
		_history.save();
		// The log is closed through the connection's IO before discardFrameIO drops that IO.
		_logFile.close(isql.getIO(_connection));
		if (_connection != null) {
			if (_connection.isConnected()) {
				_connection.disconnect();
			}
			isql.discardFrameIO(_connection);
		}
		_results.destroy();
		SQLTextComponent.release(_text);
		_listeners.clear();
		// Clearing the frame lets a statement thread that is still running skip its toolbar and
		// title updates.
		_frame = null;
	}
}

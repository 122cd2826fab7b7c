/*
 * Drives the editor window's menu commands, keyboard shortcuts and result grids against a real
 * database, reached through a plugin built from a dynamic proxy, and checks what each command
 * leaves in the editor, the grids or the database. One window is built once for all tests and is
 * shared. Every step that touches Swing goes through `onEDT` or `invokeAndWait`. The helper
 * `runAnswering` runs a command on the event thread while a second thread waits for the dialog it
 * opens and answers it. Fixed sleeps give statements run from the window time to finish before
 * their results are read.
 */
package sybase.isql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.QueryEditor.QueryEditorDialog;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.indexConsultant.IndexWizard;
import com.sybase.resultSetTable.ResultSetTable;
import com.sybase.util.SybModalDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.condition.DisabledOnOs;
import org.junit.jupiter.api.condition.OS;
import org.junit.jupiter.api.io.TempDir;

/**
 * The window's commands, run as its menus run them, on a window connected to the database
 * stand-in; a dialog a command opens is answered as a user would. Its results show in the
 * editing result grid.
 */
class WindowCommandsTest
{
	/**
	 * Also becomes the data, repository and home directory in `openWindow`, so the files the
	 * program reads or writes there stay inside this folder.
	 */
	@TempDir
	static Path dir;

	/**
	 * The window shared by every test; tests that need a clean editor reset its text themselves.
	 */
	private static ParentFrame _frame;

	@BeforeAll
	static void openWindow() throws Exception
	{
		System.setProperty("jodbc.data", dir.toString());
		System.setProperty("isql.repositoryDirectory", dir.toString());
		System.setProperty("user.home", dir.toString());
		// Loading the driver class lets `DriverManager` hand out the second connections that some
		// tests use to read committed data.
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		// The proxy's `connect` returns the connection the given info opens, and `getPluginID`
		// returns a fixed ID. Any other boolean method answers false and every other method
		// answers null.
		ISQLPlugin plugin = (ISQLPlugin)Proxy.newProxyInstance(ISQLPlugin.class.getClassLoader(), new Class[] { ISQLPlugin.class },
			(proxy, method, args) -> method.getName().equals("connect") ? ((GenericConnectionInfo)args[1]).getConnection()
				: method.getName().equals("getPluginID") ? "SQLAnywhere" : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		Preferences.load(null);
		isql.options = new CommandLineOptions();
		isql._frontEnd = WindowManager.create();
		GenericConnectionInfo info = new GenericConnectionInfo();
		info.mergeConnectionString("DBN=window;UID=dba;PWD=sql");
		ISQLConnectionImpl connection = new ISQLConnectionImpl(plugin, info);
		connection.connect(null);
		// The tables and the alias created here are what the lookup, query-editor and index tests
		// later find by name.
		connection.execute("create table orders(ord_id int primary key, amount int); create table customers(id int primary key);"
			+ "create alias my_abs for 'java.lang.Math.abs(int)'", true, false, 0, null, null, null, null);
		// The window is built on the event thread because it is a Swing component.
		SwingUtilities.invokeAndWait(() -> _frame = new ParentFrame(connection, new Rectangle(0, 0, 800, 600)));
	}

	@AfterAll
	static void closeWindow() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> _frame.getConnection().disconnect());
	}

	@Test
	void anEditInTheResultGridReachesTheDatabase() throws Exception
	{
		ISQLConnection connection = _frame.getConnection();
		assertTrue(connection.execute("create table g(id int primary key, name varchar(20), amount numeric(8,2));"
			+ "insert into g values (1, 'one', 1.5), (2, 'two', 2.5)", true, false, 0, null, null, null, null));
		onEDT(() -> _frame.executeSQL("select * from g order by id"));
		sleep(1500);
		onEDT(() -> {
			ResultSetTable grid = find(_frame, ResultSetTable.class);
			assertEquals(2, grid.getRowCount());
			JTable table = find(grid, JTable.class);
			// Cell (1, 1) is the name of the row with id 2 once the rows are ordered by id, so the
			// edit turns 'two' into 'deux'. Row 0, with id 1, is then deleted.
			table.changeSelection(1, 1, false, false);
			grid.beginUpdate();
			find((Container)table.getEditorComponent(), JTextField.class).setText("deux");
			assertTrue(grid.completeEditing());
			table.changeSelection(0, 0, false, false);
			grid.deleteRows();
		});
		// The grid's changes are made on the window's connection, so they are committed here for
		// the separate connection below to read them.
		connection.getJDBCConnection().commit();
		try (Connection second = DriverManager.getConnection("jdbc:welredex:DBN=window;UID=dba;PWD=sql");
				ResultSet rs = second.createStatement().executeQuery("select id, name from g")) {
			// Exactly one row must remain, id 2 with the edited name: the edit and the delete both
			// reached the table.
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertEquals("deux", rs.getString(2));
			assertFalse(rs.next());
		}
	}

	@Test
	void anEditOfAValueLongerThanTheTruncationLengthKeepsTheWholeValue() throws Exception
	{
		// The 300-character value ends in 'b', so any shortened copy written back by the edit
		// would fail the final comparison.
		String value = "a".repeat(299) + "b";
		ISQLConnection connection = _frame.getConnection();
		assertTrue(connection.execute("create table long_text(id int primary key, notes varchar(400)); insert into long_text values (1, '"
			+ value + "')", true, false, 0, null, null, null, null));
		onEDT(() -> _frame.executeSQL("select * from long_text"));
		sleep(1500);
		onEDT(() -> {
			ResultSetTable grid = find(_frame, ResultSetTable.class);
			JTable table = find(grid, JTable.class);
			table.changeSelection(0, 1, false, false);
			grid.beginUpdate();
			JTextField field = find((Container)table.getEditorComponent(), JTextField.class);
			// The appended X only matches the expected value if the editor started from the whole
			// stored value.
			field.setText(field.getText() + "X");
			assertTrue(grid.completeEditing());
		});
		connection.getJDBCConnection().commit();
		try (Connection second = DriverManager.getConnection("jdbc:welredex:DBN=window;UID=dba;PWD=sql");
				ResultSet rs = second.createStatement().executeQuery("select notes from long_text")) {
			assertTrue(rs.next());
			assertEquals(value + "X", rs.getString(1));
		}
	}

	@Test
	void interruptingTheTextResultsKeepsTheResultsBeforeThem() throws Exception
	{
		ISQLConnectionImpl connection = (ISQLConnectionImpl)_frame.getConnection();
		TextResultsPanel text = new TextResultsPanel(connection);
		// One update count is reported first, so its line must survive the interrupt that follows.
		text.processUpdateCount(connection, "insert into orders values (1, 1)", 1);
		text.interrupt();
		String sql = "select * from orders";
		try (Statement statement = connection.getJDBCConnection().createStatement()) {
			ISQLResultSet result = new ISQLResultSet(statement.executeQuery(sql), connection, sql);
			// After the interrupt, processing the result set throws instead of adding its rows to
			// the text.
			assertThrows(ResultsProcessor.ResultsProcessorException.class, () -> text.processResultSet(connection, sql, result, false));
		}
		// The panel is itself a Runnable; running it on the event thread comes before its text
		// area is read.
		onEDT(text);
		// The expected text is the insert message and the interrupt message on two lines, with
		// nothing from the rejected result set.
		assertEquals(ISQLResource.getFormattedString(GeneralResources.getName(), "{0} record(s) inserted", "1") + "\n"
			+ ISQLResource.getISQLString(GeneralResources.getName(), "Interrupted by user"), find(text, JTextArea.class).getText());
	}

	@Test
	void lookupTableNameInsertsTheTableChosen() throws Exception
	{
		String text = runAnswering("", "Lookup Table Name", TableBrowser.class, dialog -> onEDT(() -> {
			// Typing 'OR' narrows the browser to the ORDERS table created at start-up; names come
			// back in upper case.
			find(dialog, JTextField.class).setText("OR");
			click(dialog, "OK");
		}));
		assertEquals("ORDERS", text);
	}

	@Test
	void lookupProcedureNameInsertsANameSQLCanUse() throws Exception
	{
		String text = runAnswering("", "Lookup Procedure Name", ProcedureBrowser.class, dialog -> {
			onEDT(() -> find(dialog, JTextField.class).setText("MY"));
			// Gives the list time to refill for the typed prefix before its first entry is chosen.
			sleep(1500);
			onEDT(() -> {
				find(dialog, JList.class).setSelectedIndex(0);
				click(dialog, "OK");
			});
		});
		assertEquals("MY_ABS", text);
	}

	@Test
	void editQueryPutsTheQueryBuiltInPlaceOfTheSelection() throws Exception
	{
		String text = runAnswering("select ord_id from orders", "Edit Query", QueryEditorDialog.class, dialog -> onEDT(() -> click(dialog, "OK")));
		// Only the parts that identify the rebuilt query are checked: the SELECT opening, the
		// column and the schema-qualified table.
		assertTrue(text.startsWith("SELECT ") && text.contains("ORD_ID") && text.contains("FROM \"PUBLIC\".\"ORDERS\""), text);
	}

	@Test
	@Timeout(60)
	void indexConsultantOpensTheWizardOnTheText() throws Exception
	{
		// Cancelling the wizard must leave the editor text exactly as it was.
		assertEquals("select * from orders where amount = 1", runAnswering("select * from orders where amount = 1", "IndexConsultant",
			IndexWizard.class, wizard -> onEDT(() -> click(wizard, "Cancel"))));
	}

	@Test
	void executeCurrentStatementRunsTheStatementAtTheCaret() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			_frame.setSQLStatement("select 1 as first_one;\nselect 2 as second_one;\n");
			// The first statement and its newline fill offsets 0 to 22, so the second statement
			// starts at 23. Offset 30 falls on its '2', which is why the caret selects and runs
			// `select 2 as second_one`.
			_frame.setSQLStatementsTextSelection(new int[] { 30, 30 });
			_frame.processMenu("SINGLE_STEP", null);
		});
		sleep(2000);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("select 2 as second_one", find(_frame, SQLTextComponent.class).getSelectedText());
			assertEquals("SECOND_ONE", find(_frame, ResultSetTable.class).getScrollableResultSet().getColumnName(0));
		});
	}

	@Test
	@Timeout(30)
	void changedTextIsKeptOrDroppedAsTheUserAnswers() throws Exception
	{
		// the program's own question dialog
		assertEquals("select 5", runAnswering("select 5", "New", SybModalDialog.class, dialog -> onEDT(() -> click(dialog, "Cancel"))));
		// Answering No drops the changed text and leaves an empty editor, while Cancel above kept
		// it.
		assertEquals("", runAnswering("select 5", "New", SybModalDialog.class, dialog -> onEDT(() -> click(dialog, "No"))));
	}

	@Test
	@Timeout(30)
	void ctrlHInTheEditorOpensTheHistory() throws Exception
	{
		onEDT(() -> {
			// the menu bar takes accelerators in a window shown
			_frame.setVisible(true);
			_frame.executeSQL("select 7 as h7");
		});
		sleep(1500);
		// The key press goes through Swing's key bindings, the same path a real Ctrl+H takes,
		// rather than through a direct menu call.
		assertEquals("select 7 as h7", runAnswering("select 7 as h7", () -> {
			SQLTextComponent editor = find(_frame, SQLTextComponent.class);
			SwingUtilities.processKeyBindings(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_H, 'h'));
		}, HistoryListDialog.class, dialog -> onEDT(() -> click(dialog, "Cancel"))));
	}

	@Test
	void typingEnablesExecuteAndUndo() throws Exception
	{
		onEDT(() -> {
			SQLTextComponent text = find(_frame, SQLTextComponent.class);
			_frame.setSQLStatement("");
			// With the text and the undo history emptied, both the Execute button and the first
			// item of the second menu must start disabled. One typed edit must enable both.
			text.getUndoManager().discardAllEdits();
			text.undo();
			assertFalse(button(_frame, "Execute SQL statement(s)").isEnabled());
			assertFalse(_frame.getJMenuBar().getMenu(1).getItem(0).isEnabled());
			text.replaceSelection("select 1");
			assertTrue(button(_frame, "Execute SQL statement(s)").isEnabled());
			assertTrue(_frame.getJMenuBar().getMenu(1).getItem(0).isEnabled());
		});
	}

	@Test
	void windowsShareOneHistoryAndCloseTheirConnections() throws Exception
	{
		ParentFrame second = openSecondWindow();
		ISQLConnection connection = second.getConnection();
		onEDT(() -> second.executeSQL("select 'only in the second window'"));
		sleep(1500);
		onEDT(() -> {
			// The first window's history ends with a statement that only the second window ran, so
			// the history is shared. Closing the second window must then disconnect its
			// connection.
			assertEquals("select 'only in the second window'", _frame.getHistory().historyItemAt(_frame.getHistory().size() - 1).getRawSQL());
			second.close();
		});
		assertFalse(connection.isConnected());
	}

	@Test
	@Timeout(30)
	void closingWhileAStatementRunsStopsItOnlyWhenTheUserSaysSo() throws Exception
	{
		ParentFrame second = openSecondWindow();
		ISQLConnection connection = second.getConnection();
		Preferences.setStringOption(connection, "on_error", "continue");
		// Each range has 100000 values, so the join scans 10^10 pairs. The sum of two positive
		// values is never negative, so no pair matches and the statement keeps running while the
		// window is closed.
		onEDT(() -> second.executeSQL("select count(*) from system_range(1, 100000) a, system_range(1, 100000) b where a.x + b.x < 0"));
		sleep(500);
		// Answering No to Exit must leave the statement running.
		runAnswering("", () -> second.processMenu("Exit", null), SybModalDialog.class, dialog -> onEDT(() -> click(dialog, "No")));
		assertTrue(second.isBusy());
		// Closing the window and answering Yes must stop the statement and drop the connection.
		// The loop polls for up to 50 × 200 ms = 10 s.
		runAnswering("", () -> second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING)), SybModalDialog.class,
			dialog -> onEDT(() -> click(dialog, "Yes")));
		for (int i = 0; i < 50 && connection.isConnected(); i++) {
			sleep(200);
		}
		assertFalse(connection.isConnected());
	}

	@Test
	void aFailedConnectSaysWhyInTheWindowThatRanIt() throws Exception
	{
		ISQLConnectionImpl connection = (ISQLConnectionImpl)_frame.getConnection();
		ParentFrame[] window = new ParentFrame[1];
		// a window of the program's own, as the command line opens it
		onEDT(() -> window[0] = ((WindowManager)isql._frontEnd).createWindow(connection.getPlugin(), connection.getConnectionInfo()));
		Preferences.setStringOption(window[0].getConnection(), "on_error", "continue");
		onEDT(() -> window[0].executeSQL("connect user dba identified by wrong"));
		sleep(1500);
		// The error must appear in the text area of the window that ran the connect.
		onEDT(() -> assertTrue(find(window[0], JTextArea.class).getText().contains("Could not connect to the database.")));
	}

	/**
	 * @return a second window, on a connection of its own to the first one's database
	 */
	private static ParentFrame openSecondWindow() throws Exception
	{
		// Built from the first window's plugin and connection info, so it reaches the same
		// database as a separate connection.
		ISQLConnectionImpl connection = new ISQLConnectionImpl(((ISQLConnectionImpl)_frame.getConnection()).getPlugin(),
			((ISQLConnectionImpl)_frame.getConnection()).getConnectionInfo());
		connection.connect(null);
		ParentFrame[] second = new ParentFrame[1];
		onEDT(() -> second[0] = new ParentFrame(connection, new Rectangle(0, 0, 800, 600)));
		return second[0];
	}

	@Test
	@DisabledOnOs(OS.WINDOWS)
	void sourceControlRunsTheConfiguredCommandsOnTheWindowsFile() throws Exception
	{
		// The file is written to the directory that serves as the user's home. Each command has
		// `[FILENAME]` in place of the opened file's path.
		Files.write(dir.resolve(".sybSourceControl5"),
			("[checkout]\ncommand=chmod u+w [FILENAME]\n[checkin]\ncommand=chmod a-w [FILENAME]\n"
				+ "[uncheckout]\ncommand=chmod a-w [FILENAME]\n").getBytes(StandardCharsets.ISO_8859_1));
		Path file = Files.write(dir.resolve("q.sql"), "select 1".getBytes(StandardCharsets.ISO_8859_1));
		// The file starts read-only, so a check-out is seen as the owner's write bit turning on.
		file.toFile().setWritable(false);
		Preferences.setBooleanOption(null, "sourceControlEnabled", true);
		onEDT(() -> {
			_frame.setSQLStatement("");
			_frame.openFile(file.toFile());
			_frame.processMenu("SCCCheckOut", null);
		});
		assertTrue(Files.getPosixFilePermissions(file).contains(PosixFilePermission.OWNER_WRITE));
		onEDT(() -> _frame.processMenu("SCCCheckIn", null));
		assertFalse(Files.getPosixFilePermissions(file).contains(PosixFilePermission.OWNER_WRITE));
		// The output area lists the commands that ran, with the file path filled in and a blank
		// line between them.
		onEDT(() -> assertTrue(find(_frame, JTextArea.class).getText().contains("chmod u+w " + file + "\n\nchmod a-w " + file)));
		// the file read again after Undo Check Out is no change of the user's to check it out for
		Preferences.setBooleanOption(null, "sourceControlAutoCheckout", true);
		try {
			onEDT(() -> {
				_frame.processMenu("SCCCheckOut", null);
				_frame.processMenu("SCCUndoCheckout", null);
			});
			// With automatic check-out on, rereading the file after Undo Check Out must not check
			// it out again, so the file stays read-only.
			assertFalse(Files.getPosixFilePermissions(file).contains(PosixFilePermission.OWNER_WRITE));
		} finally {
			Preferences.setBooleanOption(null, "sourceControlAutoCheckout", false);
		}
	}

	/**
	 * Puts the text in the editor, selected, runs the command and answers the dialog it opens.
	 * 
	 * @return the editor's text afterwards
	 */
	private static String runAnswering(String text, String command, Class<? extends Window> dialogType, Consumer<Window> answer)
		throws Exception
	{
		// Wraps the named menu command as the `Runnable` the general overload runs.
		return runAnswering(text, () -> _frame.processMenu(command, null), dialogType, answer);
	}

	private static String runAnswering(String text, Runnable command, Class<? extends Window> dialogType, Consumer<Window> answer)
		throws Exception
	{
		// The command runs inside `invokeAndWait` and only returns once its modal dialog closes,
		// so the answer has to come from another thread. That thread polls every 200 ms for a
		// showing window of the wanted type, then waits 500 ms before answering.
		Thread user = new Thread(() -> {
			Window dialog = null;
			while (dialog == null) {
				sleep(200);
				for (Window window : Window.getWindows()) {
					dialog = (dialogType.isInstance(window) && window.isShowing()) ? window : dialog;
				}
			}
			sleep(500);
			answer.accept(dialog);
		});
		user.start();
		String[] result = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			_frame.setSQLStatement(text);
			// Selects the whole text, from 0 to its length, so commands that act on the selection
			// get all of it.
			_frame.setSQLStatementsTextSelection(new int[] { 0, text.length() });
			command.run();
			// Read after the command has returned, so the dialog has already been answered.
			result[0] = find(_frame, SQLTextComponent.class).getText();
		});
		// Waits for the answering thread, so no answer is still pending when the next test starts.
		user.join();
		return result[0];
	}

	/**
	 * Searches depth-first and clicks the first button whose label equals `text`. Returns whether
	 * one was found, so the recursion can stop at the first match.
	 */
	private static boolean click(Container container, String text)
	{
		for (Component child : container.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton)child).getText())) {
				((AbstractButton)child).doClick();
				return true;
			} else if (child instanceof Container && click((Container)child, text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Searches depth-first for the first button whose tooltip equals `toolTip`. Returns null if
	 * none is found.
	 */
	private static AbstractButton button(Container container, String toolTip)
	{
		for (Component child : container.getComponents()) {
			AbstractButton found = (child instanceof AbstractButton && toolTip.equals(((AbstractButton)child).getToolTipText()))
				? (AbstractButton)child : (child instanceof Container) ? button((Container)child, toolTip) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Rethrows `invokeAndWait`'s checked exceptions unchecked so lambdas can call it. An assertion
	 * failing inside `step` arrives wrapped this way and still fails the test.
	 */
	static void onEDT(Runnable step)
	{
		try {
			SwingUtilities.invokeAndWait(step);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns the first descendant of the given type, found depth-first, or null. The container
	 * itself is never matched.
	 */
	static <T> T find(Container container, Class<T> type)
	{
		for (Component child : container.getComponents()) {
			T found = type.isInstance(child) ? type.cast(child) : (child instanceof Container) ? find((Container)child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Turns an interrupt into an unchecked exception, so the sleep can be used inside lambdas.
	 */
	static void sleep(long milliseconds)
	{
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}

package com.sybase.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sybase.customization.CustomizeDialog;

import welredex.ml.jdbcodbc.IDriver;

/**
 * The console started on a connection string connects through the database stand-in when its
 * window opens, and its viewers fill from the server; a connection dropped from the connections
 * view goes, and a refresh shows the server's new state. Its options page sets the server's options;
 * the options show every page each time they open, and the messages show once after a reconnect.
 */
class DBConsoleTest {
	/**
	 * One temp directory is shared by all tests, so each test uses its own database file name
	 * under it.
	 */
	@TempDir
	static Path dir;

	@Test
	void viewersFillFromTheServerDropAConnectionAndRefresh() throws Exception {
		String parameters = "UID=dba;PWD=sql;DBF=" + dir.resolve("console");
		// a second program connected to the same server
		Connection other = new IDriver().connect("jdbc:odbc:" + parameters, new Properties());

		DBConsoleFrame frame = start(parameters);

		JTable connections = find(frame._connectionViewer, JTable.class);
		JTable properties = find(frame._propertyViewer, JTable.class);
		JTextArea messages = find(frame._messageViewer, JTextArea.class);
		waitFor(() -> connections.getRowCount() == 2);
		waitFor(() -> properties.getRowCount() > 0);
		waitFor(() -> messages.getText().contains("connected"));

		// dropping the other program's connection, the first row, from the connections view
		SwingUtilities.invokeAndWait(() -> connections.setRowSelectionInterval(0, 0));
		frame._connectionViewer.disconnectSelectedConnection();
		waitFor(() -> connections.getRowCount() == 1);
		// The dropped connection is checked from the client side, waiting at most 5 seconds.
		assertFalse(other.isValid(5));

		// a refresh shows a program that connected since
		Connection third = new IDriver().connect("jdbc:odbc:" + parameters, new Properties());
		// The connections view is expected to show the third connection only after this refresh.
		frame.refreshActionPerformed();
		waitFor(() -> connections.getRowCount() == 2);
		third.close();

		SwingUtilities.invokeAndWait(() -> frame.disconnect());
		frame.dispose();
	}

	@Test
	void customizeDisablesNewConnectionsOnTheServer() throws Exception {
		String parameters = "UID=dba;PWD=sql;DBF=" + dir.resolve("options");
		DBConsoleFrame frame = start(parameters);
		// The options page changes server options, so the console's DBA authority must be known
		// first.
		waitFor(() -> frame._hasDbaAuthority);

		SwingUtilities.invokeAndWait(() -> {
			DBConsoleCustomizationPage page = (DBConsoleCustomizationPage) frame.getCustomizationPages()[0];
			page.initialize();
			page._disableNewConnection.setSelected(true);
			frame.acceptChanges();
		});
		// Once new connections are disabled, any further connect is refused.
		assertThrows(SQLException.class, () -> new IDriver().connect("jdbc:odbc:" + parameters, new Properties()));

		SwingUtilities.invokeAndWait(() -> frame.disconnect());
		frame.dispose();
	}

	@Test
	void quittingTimeFromTheSpinnerIsTheDayTheCalendarOpensOn() throws Exception {
		DBConsoleFrame frame = start("UID=dba;PWD=sql;DBF=" + dir.resolve("quitting"));
		waitFor(() -> frame._hasDbaAuthority);

		SwingUtilities.invokeAndWait(() -> {
			DBConsoleCustomizationPage page = (DBConsoleCustomizationPage) frame.getCustomizationPages()[0];
			page.initialize();
			page._quittingTimeCheckBox.setSelected(true);
			Calendar later = Calendar.getInstance();
			later.add(Calendar.HOUR_OF_DAY, 1);
			page._quittingTimeTime.setValue(later.getTime());
			// the calendar's chooser opens on the button's date and hands back the day picked at its time
			assertEquals(page._quittingTimeDate.getDate(), page._calendarButton.getDate());
		});

		SwingUtilities.invokeAndWait(() -> frame.disconnect());
		frame.dispose();
	}

	@Test
	void optionsShowTheViewersPagesOnEveryOpening() throws Exception {
		DBConsoleFrame frame = start("UID=dba;PWD=sql;DBF=" + dir.resolve("reopen"));
		waitFor(() -> frame._hasDbaAuthority);
		for (int opening = 0; opening < 2; opening++) {
			CustomizeDialog previous = frame._customizeDialog;
			SwingUtilities.invokeLater(() -> frame.customizeActionPerformed());
			// A new dialog instance is awaited, so the second opening cannot pass on the first
			// opening's dialog.
			waitFor(() -> frame._customizeDialog != previous && frame._customizeDialog.isShowing());
			CustomizeDialog dialog = frame._customizeDialog;
			// the console's page and the three viewers' pages (and the update page), each with its controls
			List<JComponent> pages = new ArrayList<JComponent>();
			SwingUtilities.invokeAndWait(() -> collectPages(dialog, pages));
			assertTrue(pages.size() >= 4);
			assertTrue(pages.stream().allMatch(page -> page.getComponentCount() > 0));
			SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
		}
		SwingUtilities.invokeAndWait(() -> frame.disconnect());
		frame.dispose();
	}

	@Test
	void messagesShowOnceAfterDisconnectAndConnect() throws Exception {
		DBConsoleFrame frame = start("UID=dba;PWD=sql;DBF=" + dir.resolve("reconnect"));
		JTextArea messages = find(frame._messageViewer, JTextArea.class);
		waitFor(() -> messages.getText().contains("connected"));

		SwingUtilities.invokeAndWait(() -> frame.disconnect());
		// the password that the logon dialog would ask for, since disconnect forgets it
		frame._parent._connInfo.password = "sql";
		SwingUtilities.invokeAndWait(() -> frame.connect());
		waitFor(() -> messages.getText().contains("disconnected"));
		// Counting splits of the text counts occurrences; limit -1 keeps trailing empty strings,
		// so an occurrence at the very end is counted too.
		assertEquals(1, messages.getText().split("Starting database", -1).length - 1, messages.getText());

		SwingUtilities.invokeAndWait(() -> frame.disconnect());
		frame.dispose();
	}

	/**
	 * Collects components that carry the "pages" client property, without looking inside them.
	 */
	private static void collectPages(Component c, List<JComponent> pages) {
		if (c instanceof JComponent && ((JComponent) c).getClientProperty("pages") != null) {
			pages.add((JComponent) c);
		} else if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collectPages(child, pages);
			}
		}
	}

	/** Starts the console on the connection parameters, as its command line -c does. */
	private static DBConsoleFrame start(String parameters) throws Exception {
		// The constructor is not public, so it is made accessible before use.
		Constructor<DBConsole> start = DBConsole.class.getDeclaredConstructor(String[].class);
		start.setAccessible(true);
		// The cast to Object passes the array as the single String[] argument instead of spreading
		// it as varargs.
		return start.newInstance((Object) new String[] { "-c", parameters })._frame;
	}

	/**
	 * Depth-first search that returns the first component of the type, or null if there is none.
	 */
	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Polls up to 200 times at 100 ms, about 20 seconds, before the final check.
	 */
	private static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		// Runs the pending events on the event dispatch thread, so the final check sees the
		// updates they make.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(condition.getAsBoolean());
	}
}

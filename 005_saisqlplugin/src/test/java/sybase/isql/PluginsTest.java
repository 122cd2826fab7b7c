/*
 * Builds a jar from the compiled plugin classes and registers the server, mobile and generic
 * plugins from it with PluginMgr. It then opens one server connection, which every test shares
 * through static fields. The connection's IO is replaced by a filter that appends written messages
 * to messages and prompt texts to prompts, so tests check traffic from the server by searching
 * those buffers. The tests cover plugin choice, command-line parsing, commit on disconnect, window
 * listeners, the plan viewer and the options pages; AfterAll closes the connection.
 */
package sybase.isql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.ase.logon.ASEConnectionInfo;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Statement;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in manager loads this part's plug-ins from their jar, as the SQL program does at
 * start; the server's plug-in then connects through the database stand-in.
 */
class PluginsTest {
	@TempDir
	static Path dir;

	static ISQLConnectionImpl connection;

	/**
	 * Grows across all tests and is never cleared, so checks use contains rather than equality.
	 */
	static final StringBuilder messages = new StringBuilder();

	static final StringBuilder prompts = new StringBuilder();

	@BeforeAll
	static void loadPluginsAndConnect() throws Exception {
		Path jar = dir.resolve("saip11.jar");
		Path classes = Paths.get("target", "classes");
		// Every regular file under target/classes goes into the jar, so the module's classes must
		// be compiled before this runs.
		try (OutputStream file = Files.newOutputStream(jar); JarOutputStream out = new JarOutputStream(file);
				Stream<Path> walk = Files.walk(classes)) {
			List<Path> files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
			for (Path f : files) {
				// Entry names are relative to the classes folder and use '/', as jar entry names
				// require; a Windows path com\sybase\X.class becomes com/sybase/X.class.
				out.putNextEntry(new JarEntry(classes.relativize(f).toString().replace('\\', '/')));
				Files.copy(f, out);
			}
		}
		System.setProperty("isql.repositoryDirectory", dir.toString());
		PluginMgr.register("sa11", "SQLAnywhere", "com.sybase.saisqlplugin.SAISQLPlugin", jar.toString(), null, null);
		PluginMgr.register("sa11", "UltraLite", "com.sybase.saisqlplugin.ULISQLPlugin", jar.toString(), null, null);
		PluginMgr.register("sa11", "GenericODBC", "com.sybase.saisqlplugin.GenericODBCPlugin", jar.toString(), null, null);
		// All three registrations must load; a failure here fails every test through this setup.
		assertTrue(PluginMgr.load());
		assertEquals(3, PluginMgr.getPluginList().length);

		ASAConnectionInfo info = new ASAConnectionInfo();
		info.mergeConnectionString("UID=dba;PWD=sql;DBF=" + dir.resolve("demo"));
		connection = new ISQLConnectionImpl(PluginMgr.getPluginForConnectionInfo(info), info);
		connection.connect(null);
		assertTrue(connection.isConnected());
		isql.setIO(connection, new IOFilter(null) {
			public void writeln(String msg, int type) {
				messages.append(msg).append('\n');
			}

			public int promptForOption(int type, String prompt, String title, String[] choices, int initialSelection, int promptType) {
				prompts.append(prompt).append('\n');
				// Returning the initial selection answers each prompt without a dialog, so a
				// prompt cannot block the test.
				return initialSelection;
			}
		});
	}

	@AfterAll
	static void disconnect() {
		connection.disconnect();
	}

	@Test
	void choosesThePluginWhoseConnectionInfoHasTheSameClass() {
		assertEquals("SQLAnywhere", PluginMgr.getPluginForConnectionInfo(new ASAConnectionInfo()).getPluginID());
		assertEquals("Ultralite", PluginMgr.getPluginForConnectionInfo(new UltraLiteConnectionInfo()).getPluginID());
		// The generic plugin reports "Generic" as its ID, not the "GenericODBC" it was registered
		// under.
		assertEquals("Generic", PluginMgr.getPluginForConnectionInfo(new GenericConnectionInfo()).getPluginID());
		// no loaded plug-in connects with this kind of connection info
		assertNull(PluginMgr.getPluginForConnectionInfo(new ASEConnectionInfo()));
	}

	@Test
	void theMobileDatabaseOptionsChooseItsPlugin() {
		// -ul makes the mobile plugin claim the command line, its -c value is merged into the
		// mobile connection info, and the statement is left as the tail.
		CommandLineOptions options = isql.parseCommandLine(new String[] { "-nogui", "-ul", "-c", "DBF=m.udb", "select 1" });
		assertEquals("Ultralite", options.getPlugin().getPluginID());
		assertTrue(((UltraLiteConnectionInfo) options.connectionInfo).getConnectionString().contains("DBF=m.udb"));
		assertEquals("select 1", options.tail.toString());
		// Without -ul, -ulsqlconnect alone still gives mobile connection info, which ULISQLPlugin
		// allows whenever the affinity is not STRONG.
		options = isql.parseCommandLine(new String[] { "-ulsqlconnect", "DBF=n.udb", "select 1" });
		assertTrue(((UltraLiteConnectionInfo) options.connectionInfo).getConnectionString().contains("DBF=n.udb"));
		assertEquals("select 1", options.tail.toString());
	}

	@Test
	void theGenericPluginsChangesAreCommittedOnDisconnect() throws Exception {
		GenericConnectionInfo info = new GenericConnectionInfo();
		// Same database file as the shared connection, so the shared connection can see what this
		// one commits.
		info.mergeConnectionString("DSN=generic;UID=dba;PWD=sql;DBF=" + dir.resolve("demo"));
		ISQLConnectionImpl generic = new ISQLConnectionImpl(PluginMgr.getPluginForConnectionInfo(info), info);
		generic.connect(null);
		try (Statement stmt = generic.getJDBCConnection().createStatement()) {
			stmt.execute("create table g(x int)");
			stmt.execute("insert into g values (1)");
		}
		generic.disconnect();
		// The count is 1 through the other connection only if the generic connection committed the
		// insert when it disconnected.
		try (Statement stmt = connection.getJDBCConnection().createStatement(); java.sql.ResultSet rs = stmt.executeQuery("select count(*) from g")) {
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}

	@Test
	void theHostsFirstWindowStartsTheScheduledUpdateCheck() throws Exception {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// Window-event listeners are counted before the frame shows; the loop polls every 100 ms,
		// at most 50 times, until the count changes.
		int listeners = toolkit.getAWTEventListeners(AWTEvent.WINDOW_EVENT_MASK).length;
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
		for (int i = 0; i < 50 && toolkit.getAWTEventListeners(AWTEvent.WINDOW_EVENT_MASK).length == listeners; i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(frame::dispose);
		// After dispose, one listener fewer than the count taken at the start is expected.
		assertEquals(listeners - 1, toolkit.getAWTEventListeners(AWTEvent.WINDOW_EVENT_MASK).length);
	}

	@Test
	void theConsoleLeavesTheWindowSystemAlone() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		int listeners = toolkit.getAWTEventListeners(AWTEvent.WINDOW_EVENT_MASK).length;
		// Restored in finally so that later tests run with the GUI flag on even if the call
		// throws.
		isql.options.useGUI = false;
		try {
			assertTrue(connection.getPlugin().setISQLHost(ISQLHostImpl.getISQLHost()));
		} finally {
			isql.options.useGUI = true;
		}
		assertEquals(listeners, toolkit.getAWTEventListeners(AWTEvent.WINDOW_EVENT_MASK).length);
	}

	@Test
	void serverMessagesReachTheConnectionsMessages() throws Exception {
		try (Statement stmt = connection.getJDBCConnection().createStatement()) {
			// A server MESSAGE sent TO CLIENT arrives through the filter's writeln into messages.
			stmt.execute("MESSAGE 'hello from the server' TO CLIENT");
		}
		assertTrue(messages.toString().contains("hello from the server"), messages.toString());
	}

	@Test
	void readingAClientFileAsksNamingTheFile() throws Exception {
		Path file = dir.resolve("in.txt");
		Files.write(file, "hello".getBytes());
		try (Statement stmt = connection.getJDBCConnection().createStatement()) {
			// Reading a client file makes the client prompt first, and the prompt text must
			// contain the file's path.
			stmt.execute("select read_client_file('" + file + "')");
		}
		assertTrue(prompts.toString().contains(file.toString()), prompts.toString());
	}

	@Test
	void planViewerShowsThePlanOfAStatement() {
		ISQLPlanViewer viewer = connection.getPlugin().getPlanViewer(connection);
		viewer.showPlan("select 1");
		assertTrue(viewer.hasPlan());
	}

	@Test
	void openingASavedPlanShowsItsStatement() throws Exception {
		ISQLPlanViewer viewer = connection.getPlugin().getPlanViewer(connection);
		viewer.showPlan("select 1");
		viewer.savePlan(dir.resolve("one.xml").toFile());
		// Showing another statement replaces _plan and _sql, so the load must restore "select 1"
		// from the saved file's statement attribute.
		viewer.showPlan("select 2");
		assertTrue(viewer.loadPlan(dir.resolve("one.xml").toFile()));
		assertEquals("select 1", viewer.getSQL());
		// a plan naming a document type that is not at hand opens without it
		Files.write(dir.resolve("two.xml"), ("<!DOCTYPE plan SYSTEM \"" + dir.resolve("plan.dtd").toUri()
			+ "\"><plan statement=\"select 2\"/>").getBytes());
		// two.xml names a DTD that is never written; loadPlan does not fetch it and still reads
		// the statement.
		assertTrue(viewer.loadPlan(dir.resolve("two.xml").toFile()));
		assertEquals("select 2", viewer.getSQL());
	}

	@Test
	void optionsPagesSaveToTheConnectionsPreferences() {
		ISQLPlugin plugin = connection.getPlugin();
		String autoCommit = plugin.getPreferenceValues(connection, "autoCommit")[0];
		Customizable options = plugin.getCustomizableObject(connection);
		CustomizationPage[] pages = options.getCustomizationPages();
		// the commands page: its first check box is "commit after every statement"
		AbstractButton box = find((Container) pages[1].getComponent());
		box.setSelected(!box.isSelected());
		options.acceptChanges();
		// Toggling the box flips the preference: "1" before expects "0", and any other value
		// expects "1".
		assertEquals("1".equals(autoCommit) ? "0" : "1", plugin.getPreferenceValues(connection, "autoCommit")[0]);
	}

	private static AbstractButton find(Container c) {
		for (Component child : c.getComponents()) {
			// A button is returned before it is searched as a Container, since every
			// AbstractButton is also a Container; the search is depth-first in component order and
			// gives null when there is none.
			AbstractButton found = child instanceof AbstractButton ? (AbstractButton) child
					: child instanceof Container ? find((Container) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

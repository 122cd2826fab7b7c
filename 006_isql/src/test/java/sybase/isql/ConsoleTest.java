/*
 * Drives the console front end end to end: each test runs statement text through isql.execute on
 * the console's active connection. It then checks the captured standard output and error, files
 * written in the temporary directory, row counts read back over JDBC, and isql's static return
 * code. One proxy plug-in, built once for the class, turns connect into a JDBC connection taken
 * from generic connection info. Before each test the static options, return code and front end are
 * reset, both streams are redirected, and table t is refilled with ids 1 and 2. Several tests wrap
 * that plug-in or its connection in further proxies to observe preferences or statements.
 */
package sybase.isql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.GenericConnectionInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The console front end running the program's own statements and the database's, against the
 * database stand-in, and the exit codes that errors and options give.
 */
class ConsoleTest
{
	@TempDir
	static Path dir;

	private static ISQLPlugin _plugin;
	private Console _console;
	private ISQLConnectionImpl _connection;
	/**
	 * Neither buffer is reset within a test, so later assertions see everything printed so far,
	 * including setUp's statements.
	 */
	private ByteArrayOutputStream _out = new ByteArrayOutputStream();
	private ByteArrayOutputStream _err = new ByteArrayOutputStream();
	/**
	 * Captured when the instance is built, before setUp redirects the streams, so tearDown can put
	 * the real streams back.
	 */
	private PrintStream _oldOut = System.out;
	private PrintStream _oldErr = System.err;

	/**
	 * A plug-in that connects through the logon library's generic connection information.
	 */
	@BeforeAll
	static void setUpPlugin() throws Exception
	{
		// Both properties are set before the driver class is loaded and before preferences are
		// read.
		System.setProperty("jodbc.data", dir.toString());
		System.setProperty("isql.repositoryDirectory", dir.toString());
		// Loading the driver class by name runs its static initialization before any connection is
		// opened.
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		_plugin = (ISQLPlugin)Proxy.newProxyInstance(ISQLPlugin.class.getClassLoader(), new Class[] { ISQLPlugin.class },
			(proxy, method, args) -> {
				// The handler dispatches on the method name alone; connect reads the connection
				// info from its second argument.
				switch (method.getName()) {
				case "getPluginID":
					return "SQLAnywhere";
				case "getConnectionInfo":
					return new GenericConnectionInfo();
				case "connect":
					return ((GenericConnectionInfo)args[1]).getConnection();
				case "disconnect":
					((ISQLConnection)args[0]).getJDBCConnection().close();
					return null;
				default:
					// Any other method reports false when it returns boolean and null otherwise,
					// so the console sees optional plug-in features as absent.
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}
			});
		Preferences.load(null);
	}

	@BeforeEach
	void setUp() throws Exception
	{
		// isql.options is static and tests change it (the on-error action, for one), so each test
		// starts from fresh options.
		isql.options = new CommandLineOptions();
		isql.options.useGUI = false;
		isql.options.setPlugin(_plugin);
		// Also static; without this reset a failure code left by an earlier test would break the
		// EXIT_OK checks.
		isql.returnCode = isql.EXIT_OK;
		_console = Console.create();
		isql._frontEnd = _console;
		System.setOut(new PrintStream(_out, true));
		System.setErr(new PrintStream(_err, true));
		// Counts in the tests start from these two rows: a script that inserts one row must leave
		// 3.
		_connection = connect("db1");
		run("create table if not exists t(id int primary key, name varchar(20)); delete from t;"
			+ "insert into t values (1, 'one'), (2, 'two');");
	}

	@AfterEach
	void tearDown()
	{
		_console.destroy();
		isql._frontEnd = null;
		System.setOut(_oldOut);
		System.setErr(_oldErr);
	}

	private ISQLConnectionImpl connect(String database)
	{
		GenericConnectionInfo info = new GenericConnectionInfo();
		info.mergeConnectionString("DBN=" + database + ";UID=dba;PWD=sql");
		ISQLConnectionImpl connection = new ISQLConnectionImpl(_plugin, info);
		// NEVER keeps connect from prompting, and the assertion fails the test at once if the
		// connection can't be made.
		assertTrue(_console.connect(connection, _plugin, info, FrontEnd.PromptBehavior.NEVER, false, null));
		return connection;
	}

	private void run(String statements)
	{
		// Runs on whichever connection is currently active, so CONNECT and SET CONNECTION
		// statements change the target of later runs.
		isql.execute(_console, _console.getUIActiveConnection(), statements, _console);
	}

	private int count(ISQLConnection connection, String table) throws Exception
	{
		Connection jdbc = connection.getJDBCConnection();
		// The table argument is pasted into the query, so callers can add a where clause or pass a
		// quoted name.
		try (java.sql.ResultSet rs = jdbc.createStatement().executeQuery("select count(*) from " + table)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void aQueryPrintsItsRowsAndDescribeItsColumns()
	{
		run("select id, name from t order by id");
		String out = _out.toString();
		assertTrue(out.contains("one"), out);
		assertTrue(out.contains("(2 rows)"), out);
		run("describe t");
		// (?s) lets the dots span lines, so the ID row can sit anywhere in the DESCRIBE output.
		assertTrue(_out.toString().matches("(?s).*ID +INTEGER +N +Y.*"), _out.toString());
	}

	@Test
	void connectSetConnectionAndDisconnect()
	{
		String first = _connection.getName();
		// CONNECT ... AS makes the new connection the active one; SET CONNECTION then switches
		// back by the first connection's name.
		run("connect using 'DBN=db2;UID=dba;PWD=sql' as second");
		assertEquals("second", _console.getUIActiveConnection().getName());
		run("set connection " + first);
		assertEquals(first, _console.getUIActiveConnection().getName());
		run("disconnect second");
		assertNull(_console.findConnectionByName("second"));
		assertEquals(isql.EXIT_OK, isql.returnCode);
	}

	@Test
	void outputWritesTheLastResultSetAndInputReadsItBack() throws Exception
	{
		Path file = dir.resolve("t.txt");
		// ASCII output separates columns with commas and quotes strings, giving one line per row.
		run("select id, name from t order by id; output to '" + file + "' format ascii");
		assertEquals(java.util.List.of("1,'one'", "2,'two'"), Files.readAllLines(file));
		run("create table if not exists t2(id int, name varchar(20)); delete from t2;"
			+ "input into t2 from '" + file + "' format ascii");
		assertEquals(2, count(_connection, "t2"));
		run("select name from t2 where id = 2; output to '" + dir.resolve("t.html") + "' format html");
		assertTrue(Files.readString(dir.resolve("t.html")).contains("<td>two</td>"));
		// The last result set is the one-row select from t2, so the new table t4 on db2 holds 1
		// row.
		run("output using 'DBN=db2;UID=dba;PWD=sql' into t4");
		assertEquals(1, count(connect("db2"), "\"t4\""));
	}

	@Test
	void inputUsingAConnectionReadsAnOwnersTableWithItsSignedValues() throws Exception
	{
		// The source table is filled directly on db2. Its tinyint value -5 checks that INPUT keeps
		// the sign when it reads an owner-qualified table over another connection.
		try (Connection source = DriverManager.getConnection("jdbc:welredex:DBN=db2;UID=dba;PWD=sql")) {
			source.createStatement().execute("create table if not exists src(id int, v tinyint); delete from src; insert into src values (1, -5)");
		}
		run("create table if not exists t5(id int, v tinyint); delete from t5;"
			+ "input into t5 using 'DBN=db2;UID=dba;PWD=sql' from PUBLIC.SRC");
		assertEquals(isql.EXIT_OK, isql.returnCode, _err.toString());
		assertEquals(1, count(_connection, "t5 where v = -5"));
	}

	@Test
	void theImportOfTheWizardShowsItsCount() throws Exception
	{
		Path file = dir.resolve("rows.txt");
		Files.writeString(file, "5,'five'\n6,'six'\n");
		// Calls the input statement as the wizard does. The file holds two rows, so the message
		// reports 2.
		InputOutputOptions options = new InputOutputOptions();
		options.setFileName(file.toString());
		options.setOwnerAndTableName(null, null, "t");
		InputStatement.execute(_connection, options);
		assertTrue(_out.toString().contains("2 row(s) inserted"), _out.toString());
	}

	@Test
	void readRunsAScriptWithItsParameters() throws Exception
	{
		Path script = dir.resolve("add.sql");
		// PARAMETERS binds the READ arguments in order, 3 to {id} and three to {name}, so one row
		// is added: 2 + 1 = 3.
		Files.writeString(script, "parameters id, name;\ninsert into t values ({id}, '{name}');\n");
		run("read '" + script + "' 3 three");
		assertEquals(3, count(_connection, "t"));
	}

	@Test
	void aServerErrorStopsTheStatements() throws Exception
	{
		// By default the failed select ends the run, so the insert never happens and t still has 2
		// rows.
		run("select * from nosuchtable; insert into t values (9, 'nine')");
		assertTrue(_err.toString().toUpperCase().contains("NOSUCHTABLE"), _err.toString());
		assertEquals(isql.EXIT_FAIL, isql.returnCode);
		assertEquals(2, count(_connection, "t"));
	}

	@Test
	void setOptionOnErrorContinueGoesOn() throws Exception
	{
		// With on_error continue the insert still runs (3 rows) and the return code stays EXIT_OK.
		run("set option on_error = 'continue'; select * from nosuchtable; insert into t values (9, 'nine')");
		assertEquals(3, count(_connection, "t"));
		assertEquals(isql.EXIT_OK, isql.returnCode);
	}

	@Test
	void exitEndsWithItsCodeAndOnErrorExitWithFailure()
	{
		run("exit 3; insert into t values (9, 'nine')");
		assertEquals(3, isql.returnCode);
		assertTrue(_console.isShutdownRequested());

		// The first console asked to shut down, so a new console and connection are made for the
		// on-error exit case.
		_console = Console.create();
		isql._frontEnd = _console;
		_connection = connect("db1");
		isql.options.defaultOnErrorAction = isql.ON_ERROR_EXIT;
		run("select * from nosuchtable");
		assertEquals(isql.EXIT_FAIL, isql.returnCode);
		assertTrue(_console.isShutdownRequested());
	}

	@Test
	void aSyntaxErrorInTheProgramsOwnStatementFollowsOnError() throws Exception
	{
		// OUTPUT TO without a file is a syntax error in the program's own grammar; it stops the
		// run like a server error does.
		run("select 1; output to; insert into t values (9, 'nine')");
		assertTrue(_err.toString().contains("Syntax error near 'to'"), _err.toString());
		assertEquals(isql.EXIT_FAIL, isql.returnCode);
		assertEquals(2, count(_connection, "t"));
		isql.returnCode = isql.EXIT_OK;
		// Under continue the bad EXIT argument is skipped without setting a failure code, and the
		// insert runs.
		run("set option on_error = 'continue'; exit abc; insert into t values (9, 'nine')");
		assertEquals(isql.EXIT_OK, isql.returnCode);
		assertEquals(3, count(_connection, "t"));
	}

	@Test
	void optionsSetTakeEffect() throws Exception
	{
		Path log = dir.resolve("log.sql");
		Path out = dir.resolve("ol.txt");
		// output_length 2 cuts 'one' to on, which the file holds quoted as 'on' in UTF-16LE.
		// Headings off keeps the column name out of the console output.
		run("set option isql_log = '" + log + "'; set option headings = 'off'; set option output_length = 2;"
			+ "set option default_isql_encoding = 'UTF-16LE'; select name from t where id = 1; output to '" + out + "'");
		assertTrue(Files.readString(log).contains("select name from t where id = 1;"));
		assertTrue(!_out.toString().contains("NAME") && _out.toString().contains("one"), _out.toString());
		assertEquals("'on'", Files.readString(out, java.nio.charset.StandardCharsets.UTF_16LE).trim());
	}

	@Test
	@SuppressWarnings("unchecked")
	void aPermanentOptionSetToNoValueGoesBackToItsDefault() throws Exception
	{
		// a loaded plug-in that keeps the preferences SET OPTION hands it
		HashMap<String, String> kept = new HashMap<String, String>();
		// Keeps SET OPTION's name and value (arguments 2 and 3), answers lookups from that map,
		// and hands every other call to the class plug-in.
		ISQLPlugin plugin = (ISQLPlugin)Proxy.newProxyInstance(ISQLPlugin.class.getClassLoader(), new Class[] { ISQLPlugin.class },
			(proxy, method, args) -> method.getName().equals("setPreferenceValue") ? kept.put((String)args[2], (String)args[3])
				: method.getName().equals("getPreferenceValues") ? new String[] { kept.get(((String[])args[1])[0]) }
				: method.getName().equals("getPreferences") ? kept.keySet().stream().map(name -> preference(name, kept.get(name))).toArray(ISQLPreference[]::new)
				: method.invoke(_plugin, args));
		// The plug-in is added to PluginMgr's static list by reflection so that SET PERMANENT
		// OPTION finds it. The finally block empties the list so later tests don't see it.
		Field loaded = PluginMgr.class.getDeclaredField("_pluginList");
		loaded.setAccessible(true);
		Constructor<?> entry = Class.forName("sybase.isql.PluginMgr$Plugin").getDeclaredConstructors()[0];
		entry.setAccessible(true);
		((List<Object>)loaded.get(null)).add(entry.newInstance(plugin, null, null, null));
		try {
			GenericConnectionInfo info = new GenericConnectionInfo();
			info.mergeConnectionString("DBN=db1;UID=dba;PWD=sql");
			assertTrue(_console.connect(new ISQLConnectionImpl(plugin, info), plugin, info, FrontEnd.PromptBehavior.NEVER, false, null));
			run("set permanent option nulls = 'none'");
			assertEquals("none", ISQLResultSet.nullText(_console.getUIActiveConnection()));
			// An empty value restores the default text (NULL), leaves no nulls entry in the
			// preferences file, and lets the next statement run.
			run("set permanent option nulls = ; select 'the rest runs'");
			assertTrue(_out.toString().contains("the rest runs"), _out.toString());
			assertEquals("(NULL)", ISQLResultSet.nullText(_console.getUIActiveConnection()));
			assertTrue(!Files.readString(Preferences.getFile().toPath()).contains("nulls="));
		} finally {
			((List<Object>)loaded.get(null)).clear();
		}
	}

	private static ISQLPreference preference(String name, String value)
	{
		return new ISQLPreference() {
			public String getName()
			{
				return name;
			}

			public String getValue()
			{
				return value;
			}

			// Reported as unlocked so the console accepts changes to the option.
			public boolean isLocked()
			{
				return false;
			}
		};
	}

	@Test
	void aStatementThatFailsIsClosed() throws Exception
	{
		// a plug-in whose connection tells the statements it creates
		List<Statement> created = new ArrayList<Statement>();
		Connection jdbc = _connection.getJDBCConnection();
		// Every call other than connect goes to the class plug-in. The returned connection records
		// each Statement that a call on it yields, before passing the call on to the real
		// connection.
		ISQLPlugin plugin = (ISQLPlugin)Proxy.newProxyInstance(ISQLPlugin.class.getClassLoader(), new Class[] { ISQLPlugin.class },
			(proxy, method, args) -> !method.getName().equals("connect") ? method.invoke(_plugin, args)
				: Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] { Connection.class }, (c, m, a) -> {
					Object result = m.invoke(jdbc, a);
					if (result instanceof Statement) {
						created.add((Statement)result);
					}
					return result;
				}));
		ISQLConnectionImpl connection = new ISQLConnectionImpl(plugin, new GenericConnectionInfo());
		connection.connect(null);
		// Exactly one statement is created for the failing query, and it must be closed once
		// execute returns false.
		assertFalse(connection.execute("select * from nosuchtable", false, false, 0, null, null, null, null));
		assertEquals(1, created.size());
		assertTrue(created.get(0).isClosed());
	}

	@Test
	void aCommandDelimiterSetInTheTextSplitsTheRestOfIt() throws Exception
	{
		// From the first SET OPTION on, the rest of the text is split at #, until the delimiter is
		// set back to ;.
		run("set option command_delimiter = '#'; insert into t values (3, 'a;b') # set option command_delimiter = ';' # select 1");
		assertEquals(3, count(_connection, "t"));
		assertEquals(isql.EXIT_OK, isql.returnCode);
	}

	@Test
	void systemAndOutputRedirection() throws Exception
	{
		Path out = dir.resolve("redirected.txt");
		// The shell's output reaches the console. ># sends the select's rows to the file instead
		// of to standard output.
		run("system 'echo from the shell'; select name from t where id = 2 ># '" + out + "'");
		assertTrue(_out.toString().contains("from the shell"), _out.toString());
		assertTrue(Files.readString(out).contains("two") && !_out.toString().contains("two"));
		// >>& appends both output and errors, so the earlier two stays in the file and the error
		// text is added.
		run("select * from nosuchtable >>& '" + out + "'");
		assertTrue(Files.readString(out).contains("two") && Files.readString(out).toUpperCase().contains("NOSUCHTABLE"));
	}

	@Test
	@Timeout(30)
	void aPluginErrorGoesToTheErrorStream()
	{
		// An empty plug-in id is rejected and the resource message goes to the error stream. The
		// timeout stops the test if registration blocks.
		PluginMgr.register(null, "", "Main", "plugin.jar", null, null);
		assertTrue(_err.toString().contains(ISQLResource.getISQLString(ErrorMessages.getName(), "CANNOT_REGISTER_PLUGIN_BAD_ID")), _err.toString());
	}

	@Test
	void theCommandLineGivesUsageOrVersionInsteadOfStarting()
	{
		// Both a version request and an invalid -onerror value make parsing return null, so the
		// program does not start; the bad value is echoed on the error stream.
		assertNull(isql.parseCommandLine(new String[] { "-version" }));
		assertTrue(_out.toString().contains("11.0.1"));
		assertNull(isql.parseCommandLine(new String[] { "-onerror", "bogus" }));
		assertTrue(_err.toString().contains("bogus"));
	}
}

package welredex.sa.jvm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Plays the database server's part for its external Java environment, on the database stand-in:
 * it installs this class in the server's database, starts SAJvmMain with one worker, and queues
 * calls of the static methods below, greet (arguments, return value and console output come back)
 * and divide by zero (its exception comes back).
 *     java -cp "dist/lib/*:dist/jodbc.jar" welredex.sa.jvm.SAJvmExample [database-folder]
 */
public class SAJvmExample {

	/** Run by the worker: greets someone times times and returns the length of one greeting. */
	public static int greet(String name, int times)
	{
		String greeting = "Hello, " + name + "!";
		for (int i = 0; i < times; i++)
			System.out.println(greeting);
		return greeting.length();
	}

	/** Run by the worker; throws ArithmeticException for b == 0. */
	public static int divide(int a, int b)
	{
		return a / b;
	}

	public static void main(String args[]) throws Exception
	{
		// With no folder given a new temporary one is used, so each run starts from an empty
		// database.
		File folder = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("sajvm").toFile();
		String dbf = new File(folder, "server").getPath();
		Connection server = openDatabase(dbf);
		String cookie = addWorker(server);
		installClass(server, SAJvmExample.class);
		Process worker = startWorker(dbf, cookie);
		try {
			String cls = "00000000" + SAJvmExample.class.getName();
			// Arguments go as strings; the descriptor picks greet(String, int). The results come
			// back as the arguments and then the return value: world, 2, 13, where 13 is the
			// length of "Hello, world!".
			ResultSet rs = await(server, queue(server, cookie, 2002, cls + ".greet(Ljava/lang/String;I)I", "world", "2"));
			System.out.println("greet(world, 2): arguments and return value "
				+ Arrays.toString((Object[]) rs.getArray("RESULTS").getArray()));
			System.out.print("its output:\n" + rs.getString("OUTPUT"));
			rs = await(server, queue(server, cookie, 2002, cls + ".divide(II)I", "1", "0"));
			System.out.println("divide(1, 0): exception " + rs.getString("EXCEPTION"));
			// A request of null with no arguments; main then waits, with no time limit, for the
			// worker to exit.
			queue(server, cookie, 2001, null);
			worker.waitFor();
		} finally {
			// Kills the worker if anything above threw.
			worker.destroy();
			server.close();
		}
	}

	/** A connection to the stand-in's database at file path dbf, created if new. */
	public static Connection openDatabase(String dbf) throws Exception
	{
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		return DriverManager.getConnection("jdbc:welredex:DBF=" + dbf + ";UID=DBA;PWD=sql");
	}

	/** Gives the worker's user a fresh cookie as its password; returns the cookie. */
	public static String addWorker(Connection server) throws SQLException
	{
		// The "user:secret" form SAJvmMain takes for a cookie: user EXTENV and a random 64-bit hex
		// secret.
		String cookie = "EXTENV:" + Long.toHexString(new SecureRandom().nextLong());
		PreparedStatement stmt = server.prepareStatement("CREATE USER IF NOT EXISTS EXTENV PASSWORD ? ADMIN");
		stmt.setString(1, cookie);
		stmt.execute();
		// CREATE USER IF NOT EXISTS keeps an existing user's password, so the new cookie is set
		// here on every run.
		stmt = server.prepareStatement("ALTER USER EXTENV SET PASSWORD ?");
		stmt.setString(1, cookie);
		stmt.execute();
		return cookie;
	}

	/** Installs the class file of cls in the server, where SAClassLoader finds it. */
	public static void installClass(Connection server, Class cls) throws SQLException, IOException
	{
		// The resource is found next to the class, in its package folder; a class without a class
		// file gives a NullPointerException below.
		try (InputStream in = cls.getResourceAsStream(cls.getSimpleName() + ".class")) {
			// MERGE on NAME replaces the bytes of an earlier install under the same name.
			PreparedStatement stmt = server.prepareStatement("MERGE INTO DBO.SAJVM_CLASS KEY(NAME) VALUES(?, ?)");
			stmt.setString(1, cls.getName());
			stmt.setBytes(2, in.readAllBytes());
			stmt.execute();
		}
	}

	/** Starts SAJvmMain, as the server does, with one worker for the cookie. */
	public static Process startWorker(String dbf, String cookie) throws IOException
	{
		// The worker runs on the same Java and class path as this program.
		String java = new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
		// The parameters end in ';' as SAJvmMain expects.
		return new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), SAJvmMain.class.getName(),
			"DBF=" + dbf + ";", cookie).inheritIO().start();
	}

	/** Queues a request for the worker with the cookie; returns its id. */
	public static long queue(Connection server, String cookie, int code, String request, String... args)
		throws SQLException
	{
		PreparedStatement stmt = server.prepareStatement(
			"INSERT INTO DBO.SAJVM_REQUEST(COOKIE, CODE, REQUEST, ARGS) VALUES(?, ?, ?, ?)",
			new String[] { "ID" });
		stmt.setString(1, cookie);
		stmt.setInt(2, code);
		stmt.setString(3, request);
		stmt.setObject(4, args);
		stmt.executeUpdate();
		ResultSet keys = stmt.getGeneratedKeys();
		keys.next();
		return keys.getLong(1);
	}

	/** Waits up to a minute for the request to be done; returns its row. */
	public static ResultSet await(Connection server, long id) throws Exception
	{
		PreparedStatement stmt = server.prepareStatement(
			"SELECT * FROM DBO.SAJVM_REQUEST WHERE ID = ? AND STATE = 'done'");
		stmt.setLong(1, id);
		// 600 tries 100 ms apart, a minute in all; the row's result set is returned open.
		for (int i = 0; i < 600; i++) {
			ResultSet rs = stmt.executeQuery();
			if (rs.next())
				return rs;
			Thread.sleep(100);
		}
		throw new SQLException("Request " + id + " was not done in time");
	}
}

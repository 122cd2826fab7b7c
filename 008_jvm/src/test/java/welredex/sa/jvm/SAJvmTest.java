/*
 * Tests the external Java environment end to end, with SAJvmExample's helpers playing the server:
 * each test opens a database in a temporary folder, adds a worker, starts SAJvmMain in its own
 * process, queues requests with code 2002 and waits until each row is done. A final 2001 request
 * lets the worker process end, and each finally destroys the process and closes the connection.
 */
package welredex.sa.jvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SAJvmTest {

	/** Run by the worker: upper-cases the character in its holder. */
	public static void upper(char[] letter) {
		letter[0] = Character.toUpperCase(letter[0]);
	}

	@Test
	void charHolderComesBackChanged(@TempDir File folder) throws Exception {
		String dbf = new File(folder, "server").getPath();
		Connection server = SAJvmExample.openDatabase(dbf);
		String cookie = SAJvmExample.addWorker(server);
		// The class goes into the server before its request is queued, so the worker's
		// SAClassLoader finds upper there.
		SAJvmExample.installClass(server, SAJvmTest.class);
		Process worker = SAJvmExample.startWorker(dbf, cookie);
		try {
			ResultSet rs = SAJvmExample.await(server,
					SAJvmExample.queue(server, cookie, 2002, "00000000" + SAJvmTest.class.getName() + ".upper([C)V", "a"));
			assertNull(rs.getString("EXCEPTION"));
			// The holder's changed element comes back in RESULTS: the argument "a", upper-cased,
			// gives [A].
			assertEquals("[A]", Arrays.toString((Object[]) rs.getArray("RESULTS").getArray()));
			SAJvmExample.queue(server, cookie, 2001, null);
			assertEquals(0, worker.waitFor());
		} finally {
			worker.destroy();
			server.close();
		}
	}

	@Test
	void workerRunsAStaticMethodAndReportsAnException(@TempDir File folder) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		// Only main's printing in this JVM is caught; the worker's console lines reach it through
		// the OUTPUT column that main prints.
		System.setOut(new PrintStream(text, true));
		try {
			SAJvmExample.main(new String[] { folder.getPath() });
		} finally {
			System.setOut(out);
		}
		// 13 is the length of "Hello, world!", greet's return value, listed after the two
		// arguments.
		assertEquals("greet(world, 2): arguments and return value [world, 2, 13]\n"
				+ "its output:\nHello, world!\nHello, world!\n"
				+ "divide(1, 0): exception java.lang.ArithmeticException: / by zero\n", text.toString());
	}

	@Test
	void classFoundNowhereIsAnErrorUnlessItIsTheLoadedClassesRequest(@TempDir File folder) throws Exception {
		String dbf = new File(folder, "server").getPath();
		Connection server = SAJvmExample.openDatabase(dbf);
		String cookie = SAJvmExample.addWorker(server);
		Process worker = SAJvmExample.startWorker(dbf, cookie);
		try {
			ResultSet rs = SAJvmExample.await(server,
					SAJvmExample.queue(server, cookie, 2002, "00000000sa.jvm.SAJvm.LoadedClasses.list()V"));
			assertNull(rs.getString("EXCEPTION"));
			// A class found neither in the server nor on the class path comes back as
			// ClassNotFoundException in the EXCEPTION column.
			rs = SAJvmExample.await(server, SAJvmExample.queue(server, cookie, 2002, "00000000example.Missing.run()V"));
			assertEquals("java.lang.ClassNotFoundException: example.Missing", rs.getString("EXCEPTION"));
			SAJvmExample.queue(server, cookie, 2001, null);
			assertEquals(0, worker.waitFor());
		} finally {
			worker.destroy();
			server.close();
		}
	}
}

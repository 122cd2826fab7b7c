/*
 * Tests `OmniExample` end to end. One test runs its `main` on a fresh folder and compares
 * everything it prints. The other tests start a worker process on a server database through
 * `SAJvmExample` and queue numbered requests to it. Each request carries the worker's cookie, and
 * later requests use the connection id an earlier one returned. Each of these tests ends with a
 * request coded 2001, after which the worker process must exit with status 0, and the worker is
 * destroyed and the server closed even if an assertion fails.
 */
package welredex.sa.omni;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welredex.sa.jvm.SAJvmExample;

class OmniExampleTest {

	@Test
	void remoteRequestsListTablesAndColumnsAndFetchRows(@TempDir File folder) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		// Standard output is captured so everything `main` prints can be compared, and it is
		// restored in `finally` even if `main` throws.
		System.setOut(new PrintStream(text, true));
		try {
			OmniExample.main(new String[] { folder.getPath() });
		} finally {
			System.setOut(out);
		}
		assertEquals("connected: remote instance 1\ntables: EMPLOYEE\ncolumns of EMPLOYEE: ID, NAME, SALARY\n"
				+ "rows: 1 Ada 50000.0, 2 Brian 51000.0, 3 Grace 52000.0\n", text.toString());
	}

	@Test
	void failedConnectAnswersTheNegatedIdAndTheRemoteException(@TempDir File folder) throws Exception {
		String dbf = new File(folder, "server").getPath();
		Connection server = SAJvmExample.openDatabase(dbf);
		String cookie = SAJvmExample.addWorker(server);
		Process worker = SAJvmExample.startWorker(dbf, cookie);
		try {
			// The connect request names a URL with no database. Its answer is read from the
			// RESULTS and EXCEPTION columns of the awaited row.
			ResultSet rs = SAJvmExample.await(server, SAJvmExample.queue(server, cookie, 2005, "2;0",
					"welredex.ml.jdbcodbc.IDriver", "jdbc:welredex:", "DBA", "sql", "0", ""));
			assertArrayEquals(new Object[] { "-1" }, (Object[]) rs.getArray("RESULTS").getArray());
			// 08001 is the standard SQLSTATE for a connection that could not be established.
			assertTrue(rs.getString("EXCEPTION").startsWith("remote exception 0 08001 "), rs.getString("EXCEPTION"));
			SAJvmExample.queue(server, cookie, 2001, null);
			assertEquals(0, worker.waitFor());
		} finally {
			worker.destroy();
			server.close();
		}
	}

	@Test
	void proceduresAndTheirColumnsAreListedWithoutACatalog(@TempDir File folder) throws Exception {
		String remote = new File(folder, "remote").getPath();
		Connection data = SAJvmExample.openDatabase(remote);
		// The alias gives the NEXT% pattern a procedure to list in the remote database.
		data.createStatement().execute("CREATE ALIAS NEXT_ID FOR 'java.lang.Math.incrementExact(int)'");
		String dbf = new File(folder, "server").getPath();
		Connection server = SAJvmExample.openDatabase(dbf);
		String cookie = SAJvmExample.addWorker(server);
		Process worker = SAJvmExample.startWorker(dbf, cookie);
		try {
			// The answer to the connect request is the connection id that the later requests pass
			// along.
			int id = Integer.parseInt(OmniExample.request(server, cookie, 2, 0, "welredex.ml.jdbcodbc.IDriver",
					"jdbc:welredex:DBF=" + remote, "DBA", "sql", "0", ""));
			String cursor = OmniExample.request(server, cookie, id, 36, null, "PUBLIC", "NEXT%");
			assertEquals("NEXT_ID", OmniExample.fetch(server, cookie, id, cursor, "SSSS", 3));
			cursor = OmniExample.request(server, cookie, id, 37, null, "PUBLIC", "NEXT%");
			assertEquals("RESULT, P1", OmniExample.fetch(server, cookie, id, cursor, "SSSS", 4));
			OmniExample.request(server, cookie, id, 71);
			SAJvmExample.queue(server, cookie, 2001, null);
			assertEquals(0, worker.waitFor());
		} finally {
			worker.destroy();
			server.close();
			data.close();
		}
	}
}

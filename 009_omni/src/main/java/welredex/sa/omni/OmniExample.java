package welredex.sa.omni;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import welredex.sa.jvm.SAJvmExample;

/**
 * Plays the database server's part for a remote-data request, on the database stand-in: it fills
 * a second database with a table, starts SAJvmMain with one worker and sends it the topjdbc
 * requests that connect genericjdbc (an asejdbc instance) to that database, list its tables and
 * the columns of one, and fetch the rows of a query.
 *     java -cp "dist/lib/*:dist/jodbc.jar" welredex.sa.omni.OmniExample [database-folder]
 */
public class OmniExample {

	public static void main(String args[]) throws Exception
	{
		File folder = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("omni").toFile();
		String remote = new File(folder, "remote").getPath();
		Connection data = SAJvmExample.openDatabase(remote);
		// IF NOT EXISTS and the MERGE below let a rerun on the same folder keep the same three
		// rows.
		data.createStatement().execute("CREATE TABLE IF NOT EXISTS EMPLOYEE(ID INT PRIMARY KEY, NAME VARCHAR(40), SALARY DOUBLE)");
		PreparedStatement insert = data.prepareStatement("MERGE INTO EMPLOYEE VALUES(?, ?, ?)");
		String names[] = { "Ada", "Brian", "Grace" };
		for (int i = 0; i < names.length; i++) {
			insert.setInt(1, i + 1);
			insert.setString(2, names[i]);
			// Salaries 50000, 51000 and 52000.
			insert.setDouble(3, 50000 + 1000 * i);
			insert.execute();
		}

		String dbf = new File(folder, "server").getPath();
		Connection server = SAJvmExample.openDatabase(dbf);
		String cookie = SAJvmExample.addWorker(server);
		Process worker = SAJvmExample.startWorker(dbf, cookie);
		try {
			// Sent to instance 0; the answer is the new remote instance's id, as text.
			int id = Integer.parseInt(request(server, cookie, 2, 0, "welredex.ml.jdbcodbc.IDriver",
				"jdbc:welredex:DBF=" + remote, "DBA", "sql", "0", ""));
			System.out.println("connected: remote instance " + id);
			String cursor = request(server, cookie, id, 44, null, "PUBLIC", "%");
			// Only column 3 of each row is printed.
			System.out.println("tables: " + fetch(server, cookie, id, cursor, "SSSS", 3));
			cursor = request(server, cookie, id, 26, null, "PUBLIC", "EMPLOYEE");
			System.out.println("columns of EMPLOYEE: " + fetch(server, cookie, id, cursor, "SSSSIS", 4));
			// The statement it answers is passed on to the next request, which answers a cursor.
			String stmt = request(server, cookie, id, 41, "", "SELECT ID, NAME, SALARY FROM EMPLOYEE ORDER BY ID");
			cursor = request(server, cookie, id, 39, stmt);
			System.out.println("rows: " + fetch(server, cookie, id, cursor, "ISD", 0));
			request(server, cookie, id, 71);
			SAJvmExample.queue(server, cookie, 2001, null);
			worker.waitFor();
		} finally {
			worker.destroy();
			server.close();
			data.close();
		}
	}

	/**
	 * Sends topjdbc request number request for the remote instance (2005 "instance;request") and
	 * returns the value it answers.
	 */
	static String request(Connection server, String cookie, int instance, int request, String... args)
		throws Exception
	{
		ResultSet rs = SAJvmExample.await(server,
			SAJvmExample.queue(server, cookie, 2005, instance + ";" + request, args));
		if (rs.getString("EXCEPTION") != null)
			throw new Exception(rs.getString("EXCEPTION"));
		// A request that answers no results gives null, not an error.
		Object results[] = rs.getArray("RESULTS") == null ? null : (Object[]) rs.getArray("RESULTS").getArray();
		return results == null ? null : (String) results[0];
	}

	/**
	 * Fetches the rows of a cursor, one type code a column, and returns them as text: column
	 * column of each row, or whole rows when column is 0.
	 */
	static String fetch(Connection server, String cookie, int instance, String cursor, String types, int column)
		throws Exception
	{
		ResultSet rs = SAJvmExample.await(server, SAJvmExample.queue(server, cookie, 2005,
			instance + ";17", cursor, types));
		PreparedStatement stmt = server.prepareStatement("SELECT ROW_NO, COALESCE(STR_VALUE, CAST(INT_VALUE AS VARCHAR), "
			+ "CAST(REAL_VALUE AS VARCHAR)) FROM DBO.SAJVM_OMNI_RESULT WHERE REQUEST_ID = ? AND (COL_NO = ? OR ? = 0) "
			+ "ORDER BY ROW_NO, COL_NO");
		stmt.setLong(1, rs.getLong("ID"));
		stmt.setInt(2, column);
		stmt.setInt(3, column);
		ResultSet rows = stmt.executeQuery();
		StringBuilder text = new StringBuilder();
		// row starts at -1 so the first value gets no separator; a value of the same row follows
		// after a space and a new row after ", ": rows a b and c d give "a b, c d".
		for (int row = -1; rows.next(); row = rows.getInt(1))
			text.append(row == rows.getInt(1) ? " " : row < 0 ? "" : ", ").append(rows.getString(2));
		return text.toString();
	}
}

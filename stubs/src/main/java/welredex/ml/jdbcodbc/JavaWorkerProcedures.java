/*
 * Stand-in for the database server's side of its external Java environment (008_jvm SAJvm and
 * 009_omni topjdbc): the procedures dbo.sajvm_JavaWorker... as H2 aliases (IDriver registers each
 * public static method in schema DBO), working from the request queue DBO.SAJVM_REQUEST that the
 * server's side fills:
 *   ID, COOKIE         the request and the worker (cookie) that is to run it
 *   CODE, REQUEST      2002 run a Java method ("00000000pkg.Class.method(signature)", the first
 *                      eight characters a hex result-set id), 2005 a remote-data request
 *                      ("instance;request"), 2003/2004 the next result set, 2001 shut down
 *   ARGS               the arguments, as text
 *   STATE              queued, running (handed to the worker on session SESSION_ID) or done
 *   RESULTS            the arguments and return value the method left, or the value of a
 *                      remote-data request
 *   OUTPUT, EXCEPTION  the worker's console output and the exception it reported
 * DBO.SAJVM_CLASS holds the classes installed in the server (NAME, CONTENTS); the rows a
 * remote-data request sends through DBO.OMNI_RSET_FETCH_TABLE are kept in DBO.SAJVM_OMNI_RESULT
 * under the request's id. translate gives the H2 form of the statements of the server's dialect
 * that SAJvm and topjdbc send and ServerConnection does not rewrite.
 */
package welredex.ml.jdbcodbc;

import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

public class JavaWorkerProcedures {

	private static final Pattern BATCH = Pattern.compile("(?is)BEGIN\\s+TRANSACTION\\s+SAJVM_\\w*\\s*\n.*");
	private static final Pattern TRANSACTION_NAME = Pattern.compile("(?i)(BEGIN|COMMIT)\\s+TRANSACTION\\s+SAJVM_\\w*");
	private static final Pattern TEMPORARY_TABLE = Pattern.compile("(?is)DECLARE\\s+LOCAL\\s+TEMPORARY\\s+TABLE\\s+(.*?)\\s+IN\\s+SYSTEM\\s+NOT\\s+TRANSACTIONAL");
	private static final Pattern VARIABLE = Pattern.compile("(?is)(?:CREATE|DROP)\\s+VARIABLE\\s+(\\w+).*");
	private static final Pattern FETCH_VARIABLE = Pattern.compile("(?is)CALL\\s+(dbo\\.sajvm_JavaWorker_FetchVariable\\w)\\s*\\(\\s*(\\d+)\\s*,\\s*(\\w+)\\s*\\)");
	private static final Pattern OMNI_VARIABLE = Pattern.compile("(?i)(?<![@\\w])omni_jdbc_var\\d+");

	private static final String FETCH_COLUMNS = "DATA_TYPE VARCHAR(1), QUERY_NO INT, ROW_NO INT, COL_NO INT, IS_NULL INT, "
			+ "INT_VALUE INT, REAL_VALUE DOUBLE, STR_VALUE VARCHAR, BIN_VALUE VARBINARY";

	public static void init(Connection c) throws SQLException {
		try (Statement stmt = c.createStatement()) {
			stmt.execute("CREATE TABLE IF NOT EXISTS DBO.SAJVM_REQUEST(ID BIGINT AUTO_INCREMENT PRIMARY KEY, "
					+ "COOKIE VARCHAR(256), CODE INT, REQUEST VARCHAR, ARGS VARCHAR ARRAY, STATE VARCHAR(16) DEFAULT 'queued', "
					+ "SESSION_ID INT, RESULTS VARCHAR ARRAY, OUTPUT VARCHAR DEFAULT '', EXCEPTION VARCHAR)");
			stmt.execute("CREATE TABLE IF NOT EXISTS DBO.SAJVM_CLASS(NAME VARCHAR PRIMARY KEY, CONTENTS VARBINARY)");
			stmt.execute("CREATE TABLE IF NOT EXISTS DBO.OMNI_RSET_FETCH_TABLE(" + FETCH_COLUMNS + ")");
			stmt.execute("CREATE TABLE IF NOT EXISTS DBO.SAJVM_OMNI_RESULT(REQUEST_ID BIGINT, " + FETCH_COLUMNS + ")");
		}
	}

	/** The H2 form of one statement that SAJvm or topjdbc sends, or null for any other. */
	static String translate(String sql) {
		String s = sql.trim();
		Matcher m;
		if (BATCH.matcher(s).matches()) {
			// one statement a line
			return TRANSACTION_NAME.matcher(s).replaceAll("$1").replaceAll("\\s*\n\\s*", ";");
		}
		if ((m = TEMPORARY_TABLE.matcher(s)).matches()) {
			return "CREATE LOCAL TEMPORARY TABLE "
					+ m.group(1).replaceAll("(?i)long\\s+varchar", "VARCHAR").replaceAll("(?i)long\\s+binary", "VARBINARY");
		}
		if ((m = VARIABLE.matcher(s)).matches()) {
			return "SET @" + m.group(1) + " = NULL";
		}
		if ((m = FETCH_VARIABLE.matcher(s)).matches()) {
			// the variable is the procedure's out parameter
			return "SET @" + m.group(3) + " = " + m.group(1) + "(" + m.group(2) + ")";
		}
		if ((m = OMNI_VARIABLE.matcher(s)).find()) {
			return m.replaceAll("@$0");
		}
		return null;
	}

	/**
	 * The next request of the worker with this cookie: its code and text, as the call's two out
	 * parameters. With none queued the code is 2006, nothing to do. A shutdown is done once handed
	 * out, as the worker reports nothing after it.
	 */
	public static ResultSet sajvm_JavaWorker(Connection c, String cookie, Integer code, String text) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("CODE", Types.INTEGER, 10, 0);
		rs.addColumn("TEXT", Types.VARCHAR, Integer.MAX_VALUE, 0);
		if (c.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return rs;
		}
		try (PreparedStatement next = c.prepareStatement(
				"SELECT ID, CODE, REQUEST FROM DBO.SAJVM_REQUEST WHERE COOKIE = ? AND STATE = 'queued' ORDER BY ID LIMIT 1")) {
			next.setString(1, cookie);
			ResultSet request = next.executeQuery();
			if (!request.next()) {
				rs.addRow(2006, null);
				return rs;
			}
			update(c, "STATE = ?, SESSION_ID = SESSION_ID()", request.getLong(1), request.getInt(2) == 2001 ? "done" : "running");
			c.commit();
			rs.addRow(request.getInt(2), request.getString(3));
		}
		return rs;
	}

	/** Fills the worker's table ExtEnvMethodArgs with the request's arguments, count columns. */
	public static void sajvm_JavaWorker_FillArgs(Connection c, int count) throws SQLException {
		if (count == 0) {
			return;
		}
		Object[] args = (Object[]) current(c, "ARGS");
		StringBuilder sql = new StringBuilder("INSERT INTO ExtEnvMethodArgs VALUES(?");
		for (int i = 1; i < count; i++) {
			sql.append(", ?");
		}
		try (PreparedStatement insert = c.prepareStatement(sql.append(")").toString())) {
			for (int i = 0; i < count; i++) {
				insert.setObject(i + 1, args != null && i < args.length ? args[i] : null);
			}
			insert.executeUpdate();
		}
	}

	/** Keeps the count values of the worker's row in ExtEnvMethodArgs as the request's results. */
	public static void sajvm_JavaWorker_SetOutputAndReturn(Connection c, int count) throws SQLException {
		String[] results = new String[count];
		try (Statement stmt = c.createStatement(); ResultSet rs = stmt.executeQuery("SELECT * FROM ExtEnvMethodArgs")) {
			if (rs.next()) {
				for (int i = 0; i < count; i++) {
					results[i] = rs.getString(i + 1);
				}
			}
		}
		update(c, "RESULTS = ?", currentId(c), (Object) results);
	}

	public static void sajvm_JavaWorker_SetException(Connection c, String exception) throws SQLException {
		update(c, "EXCEPTION = ?", currentId(c), exception);
	}

	/** Adds a piece of the worker's console output to its request. */
	public static void sajvm_JavaWorker_Output(Connection c, String text) throws SQLException {
		Object id = current(c, "ID");
		if (id != null) {
			update(c, "OUTPUT = OUTPUT || ?", ((Number) id).longValue(), text);
		}
	}

	/** Marks the worker's request done and commits what the worker sent for it. */
	public static void sajvm_JavaWorker_Complete(Connection c) throws SQLException {
		update(c, "STATE = 'done'", currentId(c));
		c.commit();
	}

	/** The bytes of a class installed in the server, or null. */
	public static byte[] sajvm_JavaWorker_GetClass(Connection c, String name) throws SQLException {
		try (PreparedStatement stmt = c.prepareStatement("SELECT CONTENTS FROM DBO.SAJVM_CLASS WHERE NAME = ?")) {
			stmt.setString(1, name);
			ResultSet rs = stmt.executeQuery();
			return rs.next() ? rs.getBytes(1) : null;
		}
	}

	/** Argument n (from 1) of the worker's remote-data request. */
	public static Integer sajvm_JavaWorker_FetchVariableI(Connection c, int n) throws SQLException {
		String arg = argument(c, n);
		return arg == null ? null : Integer.valueOf(arg.trim());
	}

	public static String sajvm_JavaWorker_FetchVariableS(Connection c, int n) throws SQLException {
		return argument(c, n);
	}

	/** A binary argument, given in hex. */
	public static byte[] sajvm_JavaWorker_FetchVariableB(Connection c, int n) throws SQLException {
		String arg = argument(c, n);
		return arg == null ? null : HexFormat.of().parseHex(arg);
	}

	/**
	 * The value of a remote-data request, with the remote exception (flag, code, state, message)
	 * when the flag is set.
	 */
	public static void sajvm_JavaWorker_SetVariableI(Connection c, Integer value, Integer exception, Integer code,
			String state, String message) throws SQLException {
		setVariable(c, value == null ? null : value.toString(), exception, code, state, message);
	}

	public static void sajvm_JavaWorker_SetVariableS(Connection c, String value, Integer exception, Integer code,
			String state, String message) throws SQLException {
		setVariable(c, value, exception, code, state, message);
	}

	public static void sajvm_JavaWorker_SetVariableD(Connection c, Double value, Integer exception, Integer code,
			String state, String message) throws SQLException {
		setVariable(c, value == null ? null : value.toString(), exception, code, state, message);
	}

	public static void sajvm_JavaWorker_SetVariableB(Connection c, byte[] value, Integer exception, Integer code,
			String state, String message) throws SQLException {
		setVariable(c, value == null ? null : HexFormat.of().formatHex(value), exception, code, state, message);
	}

	/** Keeps the rows of DBO.OMNI_RSET_FETCH_TABLE under the worker's request. */
	public static void sajvm_JavaWorker_FillOmniResult(Connection c) throws SQLException {
		try (PreparedStatement stmt = c.prepareStatement(
				"INSERT INTO DBO.SAJVM_OMNI_RESULT SELECT ?, F.* FROM DBO.OMNI_RSET_FETCH_TABLE F")) {
			stmt.setLong(1, currentId(c));
			stmt.executeUpdate();
		}
	}

	private static void setVariable(Connection c, String value, Integer exception, Integer code, String state,
			String message) throws SQLException {
		String remote = exception == null || exception == 0 ? null : "remote exception " + code + " " + state + " " + message;
		update(c, "RESULTS = ?, EXCEPTION = ?", currentId(c), new String[] { value }, remote);
	}

	private static String argument(Connection c, int n) throws SQLException {
		Object[] args = (Object[]) current(c, "ARGS");
		return args == null || n > args.length ? null : (String) args[n - 1];
	}

	private static long currentId(Connection c) throws SQLException {
		Object id = current(c, "ID");
		if (id == null) {
			throw new SQLException("No request is running on this connection");
		}
		return ((Number) id).longValue();
	}

	/** A column of the request running on this connection's session, or null. */
	private static Object current(Connection c, String column) throws SQLException {
		try (Statement stmt = c.createStatement(); ResultSet rs = stmt.executeQuery("SELECT " + column
				+ " FROM DBO.SAJVM_REQUEST WHERE STATE = 'running' AND SESSION_ID = SESSION_ID()")) {
			Object value = rs.next() ? rs.getObject(1) : null;
			return value instanceof Array ? ((Array) value).getArray() : value;
		}
	}

	/** Sets columns of request id. */
	private static void update(Connection c, String set, long id, Object... values) throws SQLException {
		try (PreparedStatement stmt = c.prepareStatement("UPDATE DBO.SAJVM_REQUEST SET " + set + " WHERE ID = ?")) {
			for (int i = 0; i < values.length; i++) {
				stmt.setObject(i + 1, values[i]);
			}
			stmt.setLong(values.length + 1, id);
			stmt.executeUpdate();
		}
	}
}

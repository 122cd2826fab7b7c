/*
 * Stand-in for the database server's own functions and procedures that the project's SQL calls.
 * IDriver registers each public static method here as an H2 alias of the same name; each answer
 * is computed from H2's state, from the options a connection set (see ServerConnection) or from
 * the server options that sa_server_option set. The "server" is the H2 database: its options live
 * as long as the JVM that holds the database open.
 */
package welredex.ml.jdbcodbc;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class ServerFunctions {

	/** sa_server_option's option names and the property names that read them back. */
	private static final String[][] SERVER_OPTIONS = {
		{ "disable_connections", "ConnsDisabled" }, { "request_level_logging", "RequestLogging" },
		{ "remember_last_statement", "RememberLastStatement" }, { "liveness_timeout", "LivenessTimeout" },
		{ "QuittingTime", "QuittingTime" },
	};

	/** The server options of each database, by its path. */
	private static final Map<String, Map<String, String>> _serverOptions = new ConcurrentHashMap<String, Map<String, String>>();

	private ServerFunctions() {
	}

	/**
	 * A property of the calling connection: an option it set, else one set for its user or for
	 * PUBLIC, else the H2 value the property describes; null for a property H2 does not have.
	 */
	public static String connection_property(Connection conn, String name) throws SQLException {
		if (name.matches("\\w+")) {
			String value = query(conn, "SELECT @OPTION_" + name.toUpperCase());
			if (value != null) {
				return value;
			}
		}
		String value = query(conn, "SELECT SETTING FROM SYS.SYSOPTIONS WHERE \"OPTION\" = ? AND USER_NAME IN (CURRENT_USER, 'PUBLIC') ORDER BY USER_NAME = 'PUBLIC'", name.toUpperCase());
		if (value != null) {
			return value;
		}
		switch (name.toLowerCase()) {
		case "number":
			return query(conn, "SELECT SESSION_ID()");
		case "userid":
			return query(conn, "SELECT CURRENT_USER");
		case "textsize":
			return query(conn, "SELECT @TEXTSIZE");
		case "charset":
			return "UTF-8";
		// the formats in which H2 writes dates and times
		case "date_format":
			return "YYYY-MM-DD";
		case "time_format":
			return "HH:NN:SS.SSS";
		case "timestamp_format":
			return "YYYY-MM-DD HH:NN:SS.SSS";
		case "date_order":
			return "YMD";
		case "time_zone_adjustment":
			return Integer.toString(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
		default:
			return null;
		}
	}

	/** A property of the server that holds the database; null for one it does not have. */
	public static String property(Connection conn, String name) throws SQLException {
		String value = serverOptions(conn).get(name);
		if (value != null) {
			return value;
		}
		switch (name.toLowerCase()) {
		case "name":
			return query(conn, "SELECT DATABASE()");
		case "machinename":
			try {
				return InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				return null;
			}
		case "platformver":
			return System.getProperty("os.name") + " " + System.getProperty("os.version");
		case "productversion":
			return query(conn, "SELECT H2VERSION()");
		default:
			return null;
		}
	}

	/** A property of the calling connection's database; null for one it does not have. */
	public static String db_property(Connection conn, String name) throws SQLException {
		switch (name.toLowerCase()) {
		case "name":
			return query(conn, "SELECT DATABASE()");
		case "file":
			return query(conn, "SELECT DATABASE_PATH()");
		case "charset":
			return "UTF-8";
		case "readonly":
			return conn.getMetaData().isReadOnly() ? "On" : "Off";
		default:
			return null;
		}
	}

	/**
	 * The plan of a statement, as H2's EXPLAIN gives it; with statistics level 2 the statement
	 * runs (EXPLAIN ANALYZE) and the plan holds the actual row counts. The cursor type and the
	 * update status do not change an H2 plan.
	 */
	public static String graphical_plan(Connection conn, String statement, int statistics, String cursorType,
			String updateStatus) throws SQLException {
		StringBuilder plan = new StringBuilder();
		try (Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery((statistics >= 2 ? "EXPLAIN ANALYZE " : "EXPLAIN ") + statement)) {
			while (rs.next()) {
				plan.append(rs.getString(1)).append('\n');
			}
		}
		return plan.toString();
	}

	/** The name of the calling connection's database. */
	public static String db_name(Connection conn) throws SQLException {
		return query(conn, "SELECT DATABASE()");
	}

	/** The user id of the calling connection, the user_id of the SYS views. */
	public static String user_id(Connection conn) throws SQLException {
		return query(conn, "SELECT CURRENT_USER");
	}

	/**
	 * Sets a server option, which property reads back under its property name. With
	 * disable_connections on, the driver refuses new connections to the database.
	 */
	public static void sa_server_option(Connection conn, String option, String value) throws SQLException {
		for (String[] entry : SERVER_OPTIONS) {
			if (entry[0].equalsIgnoreCase(option)) {
				if (entry[1].equals("LivenessTimeout")) {
					try {
						Integer.parseInt(value.trim());
					} catch (NumberFormatException e) {
						throw new SQLException("Invalid setting for option '" + option + "'", "HY024");
					}
				}
				serverOptions(conn).put(entry[1], value.trim());
				return;
			}
		}
		throw new SQLException("Invalid option '" + option + "'", "HY024");
	}

	/** The server options of the calling connection's database, with their defaults. */
	private static Map<String, String> serverOptions(Connection conn) throws SQLException {
		return _serverOptions.computeIfAbsent(String.valueOf(query(conn, "SELECT DATABASE_PATH()")), path -> {
			Map<String, String> options = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			options.put("ConnsDisabled", "OFF");
			options.put("RequestLogging", "NONE");
			options.put("RememberLastStatement", "OFF");
			options.put("LivenessTimeout", "120");
			options.put("QuittingTime", "none");
			return Collections.synchronizedMap(options);
		});
	}

	/** The first column of the first row of a query, or null. */
	private static String query(Connection conn, String sql, String... params) throws SQLException {
		try (PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				stmt.setString(i + 1, params[i]);
			}
			try (ResultSet rs = stmt.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}
}

/*
 * Stand-in for the database server's own functions and procedures that the project's SQL calls.
 * IDriver registers each public static method here as an H2 alias of the same name; each answer
 * is computed from H2's state, from the options a connection set (see ServerConnection) or from
 * the server options that sa_server_option set. The "server" is the H2 database: its options live
 * as long as the JVM that holds the database open.
 */
package welredex.ml.jdbcodbc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.h2.tools.SimpleResultSet;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServerFunctions {

	/** sa_server_option's option names and the property names that read them back. */
	private static final String[][] SERVER_OPTIONS = {
		{ "disable_connections", "ConnsDisabled" }, { "request_level_logging", "RequestLogging" },
		{ "remember_last_statement", "RememberLastStatement" }, { "liveness_timeout", "LivenessTimeout" },
		{ "QuittingTime", "QuittingTime" },
	};

	/** The properties that sa_eng_properties lists, with their descriptions. */
	private static final String[][] ENG_PROPERTIES = {
		{ "Name", "Server name" }, { "ProductName", "Product name" }, { "ProductVersion", "Product version" },
		{ "Platform", "Operating system" }, { "PlatformVer", "Operating system version" },
		{ "MachineName", "Computer name" }, { "NumProcessorsAvail", "Number of processors available" },
		{ "ConnsDisabled", "New connections refused" }, { "RequestLogging", "Requests logged" },
		{ "RememberLastStatement", "Last statement of each connection kept" },
		{ "LivenessTimeout", "Liveness timeout (seconds)" }, { "QuittingTime", "Time the server stops" },
	};

	/** The properties that sa_db_properties lists, with their descriptions. */
	private static final String[][] DB_PROPERTIES = {
		{ "Name", "Database name" }, { "File", "Database file" }, { "PageSize", "Page size" },
		{ "CharSet", "Character set" }, { "ConnCount", "Number of connections" }, { "ReadOnly", "Read only" },
	};

	/** The properties that sa_conn_properties lists, the column of INFORMATION_SCHEMA.SESSIONS of each. */
	private static final String[][] CONN_PROPERTIES = {
		{ "Name", "Connection name", "(SELECT N.NAME FROM SYS.CONNECTION_NAMES N WHERE N.SESSION_ID = SESSIONS.SESSION_ID)" },
		{ "Userid", "User ID", "USER_NAME" },
		{ "DBName", "Database name", "DATABASE()" }, { "ReqType", "State of the last request", "SESSION_STATE" },
		{ "LastReqTime", "Time of the last request", "COALESCE(EXECUTING_STATEMENT_START, SLEEP_SINCE)" },
		{ "BlockedOn", "Connection this one waits for", "COALESCE(BLOCKER_ID, 0)" },
		{ "CommLink", "Communication link", "CASE WHEN CLIENT_ADDR IS NULL THEN 'local' ELSE 'TCPIP' END" },
		{ "NodeAddress", "Client address", "CLIENT_ADDR" }, { "LoginTime", "Time of login", "SESSION_START" },
		{ "LastStatement", "Statement running", "EXECUTING_STATEMENT" },
		{ "Isolation_level", "Isolation level", "ISOLATION_LEVEL" },
		{ "UncommitOp", "Uncommitted changes", "CONTAINS_UNCOMMITTED" },
	};

	/** The server's console messages of each database, by its path. */
	private static final Map<String, List<Object[]>> _messages = new ConcurrentHashMap<String, List<Object[]>>();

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
		String value = query(conn, "SELECT SETTING FROM SYS.SYSOPTIONS WHERE \"OPTION\" = ? AND USER_NAME IN (CURRENT_USER, 'PUBLIC') ORDER BY USER_NAME = 'PUBLIC'", name);
		if (value != null) {
			return value;
		}
		switch (name.toLowerCase()) {
		case "number":
			return query(conn, "SELECT SESSION_ID()");
		case "name":
			return query(conn, "SELECT NAME FROM SYS.CONNECTION_NAMES WHERE SESSION_ID = SESSION_ID()");
		case "serverport":
			String server = lockFile(conn).getProperty("server");
			return server == null ? "0" : server.substring(server.lastIndexOf(':') + 1);
		case "userid":
			return query(conn, "SELECT CURRENT_USER");
		case "textsize":
			return query(conn, "SELECT @TEXTSIZE");
		case "charset":
			// The character set is fixed at UTF-8 in this stub, whatever the connection uses,
			// while the real server's connection_property reports the character set of the
			// connection.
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
		case "productname":
			return "H2";
		case "productversion":
			return query(conn, "SELECT H2VERSION()");
		case "platform":
			return System.getProperty("os.name");
		case "numprocessorsavail":
			return Integer.toString(Runtime.getRuntime().availableProcessors());
		// other programs reach the database through the TCP server that AUTO_SERVER starts
		case "isnetworkserver":
			return lockFile(conn).getProperty("server") != null ? "Yes" : "No";
		// H2 runs each session's requests on the session's own thread: none waits for a worker
		case "unschreq":
			return "0";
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
			// The database character set is always UTF-8 here, while the real server's db_property
			// reports the character set the database was created with.
			return "UTF-8";
		case "readonly":
			return conn.getMetaData().isReadOnly() ? "On" : "Off";
		case "pagesize":
			return query(conn, "SELECT SETTING_VALUE FROM INFORMATION_SCHEMA.SETTINGS WHERE SETTING_NAME = 'info.PAGE_SIZE'");
		case "conncount":
			return query(conn, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
		case "diskread":
			return query(conn, "SELECT SETTING_VALUE FROM INFORMATION_SCHEMA.SETTINGS WHERE SETTING_NAME = 'info.FILE_READ'");
		case "diskwrite":
			return query(conn, "SELECT SETTING_VALUE FROM INFORMATION_SCHEMA.SETTINGS WHERE SETTING_NAME = 'info.FILE_WRITE'");
		default:
			return null;
		}
	}

	/** FileSize, the pages of the database's one file, the dbspace system (SYS.SYSDBFILE); null for others. */
	public static Long db_extended_property(Connection conn, String name, String dbspace) throws SQLException {
		// Only FileSize of the system dbspace is answered, and every other property name gives
		// null in this stub, while the real server's db_extended_property also answers others such
		// as FreePages.
		if (!name.equalsIgnoreCase("FileSize") || dbspace != null && !dbspace.equalsIgnoreCase("system")) {
			return null;
		}
		return Long.valueOf(query(conn, "SELECT CAST(F.SETTING_VALUE AS BIGINT) / CAST(P.SETTING_VALUE AS BIGINT) FROM INFORMATION_SCHEMA.SETTINGS F,"
				+ " INFORMATION_SCHEMA.SETTINGS P WHERE F.SETTING_NAME = 'info.FILE_SIZE' AND P.SETTING_NAME = 'info.PAGE_SIZE'"));
	}

	/** The free and total bytes of the disk of each database file (SYS.SYSDBFILE); null for a file not found. */
	public static ResultSet sa_disk_free_space(Connection conn) throws SQLException {
		return sa_disk_free_space(conn, null);
	}

	/** The free and total bytes of the disk of the dbspace's file; no row for a dbspace the database lacks. */
	public static ResultSet sa_disk_free_space(Connection conn, String dbspace) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("DBSPACE_NAME", Types.VARCHAR, 128, 0);
		rs.addColumn("FREE_SPACE", Types.BIGINT, 19, 0);
		rs.addColumn("TOTAL_SPACE", Types.BIGINT, 19, 0);
		try (PreparedStatement stmt = conn.prepareStatement("SELECT DBFILE_NAME, FILE_NAME FROM SYS.SYSDBFILE WHERE ? IS NULL OR DBFILE_NAME = ?")) {
			stmt.setString(1, dbspace);
			stmt.setString(2, dbspace);
			try (ResultSet files = stmt.executeQuery()) {
				while (files.next()) {
					File file = new File(files.getString(2));
					boolean found = file.exists();
					rs.addRow(files.getString(1), found ? file.getUsableSpace() : null, found ? file.getTotalSpace() : null);
				}
			}
		}
		return rs;
	}

	/** The connections to the database: one row (Number, Name, Userid, LastReqTime, ReqType, CommLink, NodeAddr, BlockedOn) each. */
	public static ResultSet sa_conn_info(Connection conn) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("NUMBER", Types.INTEGER, 10, 0);
		for (String column : new String[] { "NAME", "USERID", "LASTREQTIME", "REQTYPE", "COMMLINK", "NODEADDR" }) {
			rs.addColumn(column, Types.VARCHAR, 4096, 0);
		}
		rs.addColumn("BLOCKEDON", Types.INTEGER, 10, 0);
		StringBuilder sql = new StringBuilder("SELECT SESSION_ID");
		for (String name : new String[] { "Name", "Userid", "LastReqTime", "ReqType", "CommLink", "NodeAddress", "BlockedOn" }) {
			for (String[] property : CONN_PROPERTIES) {
				if (property[0].equals(name)) {
					sql.append(", ").append(property[2]);
				}
			}
		}
		try (Statement stmt = conn.createStatement();
				ResultSet sessions = stmt.executeQuery(sql + " FROM INFORMATION_SCHEMA.SESSIONS ORDER BY SESSION_ID")) {
			while (sessions.next()) {
				rs.addRow(sessions.getInt(1), sessions.getString(2), sessions.getString(3), sessions.getString(4), sessions.getString(5),
						sessions.getString(6), sessions.getString(7), sessions.getInt(8));
			}
		}
		return rs;
	}

	/**
	 * The plan of a statement as an XML document: the root element plan holds the statement and
	 * the text of H2's EXPLAIN, and one element node for each access H2 chose (type TableScan with
	 * the table, or IndexScan with the index and its condition). With statistics level 2 the
	 * statement runs (EXPLAIN ANALYZE) and the plan holds the actual row counts. The cursor type
	 * and the update status do not change an H2 plan. A table that H2 reads whole and that one of
	 * the connection's virtual indexes serves at less cost is read through that index.
	 */
	public static String graphical_plan(Connection conn, String statement, int statistics) throws SQLException {
		return graphical_plan(conn, statement, statistics, null, null);
	}

	/** The plan of a statement, as graphical_plan(statement, statistics). */
	public static String graphical_plan(Connection conn, String statement, int statistics, String cursorType,
			String updateStatus) throws SQLException {
		StringBuilder plan = new StringBuilder();
		try (Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery((statistics >= 2 ? "EXPLAIN ANALYZE " : "EXPLAIN ") + statement)) {
			while (rs.next()) {
				plan.append(rs.getString(1)).append('\n');
			}
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("plan");
			root.setAttribute("statement", statement);
			root.setTextContent(plan.toString());
			doc.appendChild(root);
			Map<String, String[]> virtual = IndexConsultantProcedures.virtualAccess(conn, plan.toString());
			Matcher access = Pattern.compile("/\\*\\s*([^*]+?)\\s*\\*/").matcher(plan);
			while (access.find()) {
				String comment = access.group(1);
				Element node = doc.createElement("node");
				String[] index = virtual.get(comment.replaceFirst("\\.tableScan$", ""));
				if (comment.endsWith(".tableScan") && index != null) {
					node.setAttribute("type", "IndexScan");
					node.setAttribute("index", index[0]);
					node.setAttribute("condition", index[1]);
				} else if (comment.endsWith(".tableScan")) {
					node.setAttribute("type", "TableScan");
					node.setAttribute("table", comment.substring(0, comment.length() - 10));
				} else if (comment.matches("[\\w.\"]+(:.*)?") && !comment.startsWith("scanCount")) {
					node.setAttribute("type", "IndexScan");
					node.setAttribute("index", comment.replaceFirst(":.*", ""));
					node.setAttribute("condition", comment.replaceFirst("^[^:]*:?\\s*", ""));
				} else {
					node.setAttribute("type", "Note");
				}
				node.setTextContent(comment);
				root.appendChild(node);
			}
			StringWriter xml = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(xml));
			return xml.toString();
		} catch (ParserConfigurationException | TransformerException e) {
			throw new SQLException("Cannot write the plan: " + e.getMessage(), e);
		}
	}

	/** The name of the calling connection's database. */
	public static String db_name(Connection conn) throws SQLException {
		return query(conn, "SELECT DATABASE()");
	}

	/** The user id of the calling connection, the user_id of the SYS views. */
	public static Long user_id(Connection conn) throws SQLException {
		return Long.valueOf(query(conn, "SELECT USER_ID FROM SYS.SYSUSERPERMS WHERE USER_NAME = CURRENT_USER"));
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

	/** The properties of the server: one row (PropNum, PropName, PropDescription, Value) each. */
	public static ResultSet sa_eng_properties(Connection conn) throws SQLException {
		SimpleResultSet rs = propertyResultSet(false);
		for (int i = 0; i < ENG_PROPERTIES.length; i++) {
			rs.addRow(i + 1, ENG_PROPERTIES[i][0], ENG_PROPERTIES[i][1], property(conn, ENG_PROPERTIES[i][0]));
		}
		return rs;
	}

	/** The properties of the calling connection's database: one row each, as sa_eng_properties. */
	public static ResultSet sa_db_properties(Connection conn) throws SQLException {
		SimpleResultSet rs = propertyResultSet(false);
		for (int i = 0; i < DB_PROPERTIES.length; i++) {
			rs.addRow(i + 1, DB_PROPERTIES[i][0], DB_PROPERTIES[i][1], db_property(conn, DB_PROPERTIES[i][0]));
		}
		return rs;
	}

	/**
	 * The properties of each connection to the database that the caller may see (all of them for
	 * an administrator): one row (Number, PropNum, PropName, PropDescription, Value) each.
	 */
	public static ResultSet sa_conn_properties(Connection conn) throws SQLException {
		SimpleResultSet rs = propertyResultSet(true);
		StringBuilder sql = new StringBuilder("SELECT SESSION_ID");
		for (String[] property : CONN_PROPERTIES) {
			sql.append(", ").append(property[2]);
		}
		try (Statement stmt = conn.createStatement();
				ResultSet sessions = stmt.executeQuery(sql + " FROM INFORMATION_SCHEMA.SESSIONS ORDER BY SESSION_ID")) {
			while (sessions.next()) {
				for (int i = 0; i < CONN_PROPERTIES.length; i++) {
					rs.addRow(sessions.getInt(1), i + 1, CONN_PROPERTIES[i][0], CONN_PROPERTIES[i][1], sessions.getString(i + 2));
				}
			}
		}
		return rs;
	}

	private static SimpleResultSet propertyResultSet(boolean withNumber) {
		SimpleResultSet rs = new SimpleResultSet();
		if (withNumber) {
			rs.addColumn("NUMBER", Types.INTEGER, 10, 0);
		}
		rs.addColumn("PROPNUM", Types.INTEGER, 10, 0);
		rs.addColumn("PROPNAME", Types.VARCHAR, 128, 0);
		rs.addColumn("PROPDESCRIPTION", Types.VARCHAR, 255, 0);
		rs.addColumn("VALUE", Types.VARCHAR, 4096, 0);
		return rs;
	}

	/**
	 * Writes a message to the server's console, the list that sa_server_messages reads (and the
	 * console program shows). MESSAGE ... TO CONSOLE comes here.
	 */
	public static void console_message(Connection conn, String text) throws SQLException {
		List<Object[]> messages = messages(conn);
		synchronized (messages) {
			messages.add(new Object[] { Long.valueOf(messages.size() + 1), new Timestamp(System.currentTimeMillis()), text });
		}
	}

	/** The server's console messages: one row (msg_id, msg_time, msg_text) each, oldest first. */
	public static ResultSet sa_server_messages(Connection conn) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("MSG_ID", Types.BIGINT, 19, 0);
		rs.addColumn("MSG_TIME", Types.TIMESTAMP, 26, 0);
		rs.addColumn("MSG_TEXT", Types.VARCHAR, 4096, 0);
		List<Object[]> messages = messages(conn);
		synchronized (messages) {
			for (Object[] message : messages) {
				rs.addRow(message);
			}
		}
		return rs;
	}

	/** The console messages of the calling connection's database, from the start of the database. */
	private static List<Object[]> messages(Connection conn) throws SQLException {
		String path = String.valueOf(query(conn, "SELECT DATABASE_PATH()"));
		List<Object[]> messages = _messages.get(path);
		if (messages == null) {
			messages = new ArrayList<Object[]>();
			if (_messages.putIfAbsent(path, messages) == null) {
				messages.add(new Object[] { Long.valueOf(1), new Timestamp(System.currentTimeMillis()),
						"Starting database \"" + query(conn, "SELECT DATABASE()") + "\" (" + path + ")" });
			}
			messages = _messages.get(path);
		}
		return messages;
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

	/** The lock file of the calling connection's database, which names the TCP server AUTO_SERVER started. */
	private static Properties lockFile(Connection conn) throws SQLException {
		Properties lock = new Properties();
		try (FileInputStream in = new FileInputStream(query(conn, "SELECT DATABASE_PATH()") + ".lock.db")) {
			lock.load(in);
		} catch (IOException e) {
			// no lock file: the database is not shared
		}
		return lock;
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

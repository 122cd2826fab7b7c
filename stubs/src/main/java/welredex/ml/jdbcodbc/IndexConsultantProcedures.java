/*
 * Stand-in for the database server's side of the index consultant (001_com
 * com.sybase.indexConsultant): its repository tables DBO.IX_CONSULTANT_*, the captured workload
 * DBO.SA_DIAGNOSTIC_* (an analysed statement is recorded there by the consultant itself), the
 * procedures dbo.sa_... that IxtDB calls, as H2 aliases (IDriver registers each public static
 * method in schema DBO), and the connection's virtual indexes (CREATE VIRTUAL INDEX, kept in
 * DBO.SA_VIRTUAL_INDEX, which graphical_plan weighs). Nothing captures a workload by itself here,
 * so sa_stop_index_consultant has nothing to stop.
 * sa_recommend_indexes computes a phase from each workload statement's own predicates, as H2's
 * EXPLAIN writes them, and from the tables' sizes in H2. The cost of a table access is the rows
 * it reads: all of them with no index that serves the predicates, else the index's depth plus the
 * rows that the predicates on the index's leading columns leave (= and IS NULL keep 1 / distinct
 * values of the column, IN n / distinct, a range or LIKE prefix RANGE_SELECTIVITY; a join's = only
 * on a table that has no predicate of its own, which the join then reads). Each table's
 * candidate index holds its = columns, most selective first, then its most selective range
 * column; the statement uses it where it reads less than the best existing index (only keys and
 * unique constraints when existing indexes need not be kept) by at least one row.
 */
package welredex.ml.jdbcodbc;

import static welredex.ml.jdbcodbc.ServerConnection.NAME;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndexConsultantProcedures {

	/** The share of a table's rows that a range predicate leaves. */
	static final double RANGE_SELECTIVITY = 1.0 / 3;
	/** The entries of one index page, the fan-out that gives an index's depth. */
	static final double INDEX_FANOUT = 100;

	private static final Pattern CREATE_VIRTUAL_INDEX = Pattern.compile("(?is)CREATE\\s+VIRTUAL\\s+(CLUSTERED\\s+)?(?:NONCLUSTERED\\s+)?INDEX\\s+"
			+ NAME + "ON\\s+" + NAME + "\\.\\s*" + NAME + "\\((.*)\\)");
	/** A column of CREATE VIRTUAL INDEX, and its order. */
	private static final Pattern INDEX_COLUMN = Pattern.compile("(?is)\\s*" + NAME + "(ASC|DESC)?\\s*");
	/** A table in H2's EXPLAIN: schema, name, alias, and the comment that names its access. */
	private static final Pattern TABLE = Pattern.compile("(?is)\\b(?:FROM|JOIN|UPDATE|INTO)\\s+\"((?:[^\"]|\"\")+)\"\\.\"((?:[^\"]|\"\")+)\""
			+ "(?:\\s+\"((?:[^\"]|\"\")+)\")?\\s*(?:/\\*\\s*(.*?)\\s*\\*/)?");
	/** A column reference of H2's EXPLAIN: the table or alias (when given) and the column. */
	private static final String QUOTED = "\"(?:[^\"]|\"\")+\"";
	private static final String COLUMN = "(?:" + QUOTED + "\\.(?=" + QUOTED + "\\." + QUOTED + "))?(?:\"((?:[^\"]|\"\")+)\"\\.)?\"((?:[^\"]|\"\")+)\"";
	private static final Pattern PREDICATE = Pattern.compile("(?is)" + COLUMN + "\\s*(=|<=|>=|<|>|IN\\s*\\(|BETWEEN\\b|LIKE\\s+'(?!%)|IS\\s+NULL\\b)(.*)");
	private static final Pattern RIGHT_COLUMN = Pattern.compile("(?is)\\s*" + COLUMN + "\\s*");
	private static final Pattern CLAUSE = Pattern.compile("(?is)\\b(WHERE|ON|SET)\\b(.*?)(?=\\b(?:ORDER\\s+BY|GROUP\\s+BY|HAVING|WHERE|FETCH|OFFSET|LIMIT"
			+ "|FOR\\s+UPDATE|(?:INNER|LEFT|RIGHT|FULL|CROSS|NATURAL)(?:\\s+OUTER)?\\s+JOIN|JOIN|UNION|EXCEPT|INTERSECT|MINUS)\\b|$)");
	private static final Pattern ASSIGNMENT = Pattern.compile("(?s)\\s*\"((?:[^\"]|\"\")+)\"\\s*=.*");

	/** The rows of DBO.SA_VIRTUAL_INDEX that belong to the calling connection. */
	private static final String THIS_CONNECTION = "SESSION_ID = SESSION_ID() AND SESSION_START"
			+ " = (SELECT SESSION_START FROM INFORMATION_SCHEMA.SESSIONS WHERE SESSION_ID = SESSION_ID())";

	private static final String[] TABLES = {
		"IX_CONSULTANT_MASTER(MASTER_ID BIGINT AUTO_INCREMENT PRIMARY KEY, NAME VARCHAR(128), CREATED TIMESTAMP DEFAULT CURRENT_TIMESTAMP)",
		"IX_CONSULTANT_LOG(LOG_ID IDENTITY, MESSAGE_TIME TIMESTAMP DEFAULT CURRENT_TIMESTAMP, MASTER_ID BIGINT, PHASE_ID INT,"
			+ " WORKLOAD_ID INT, MSG_TYPE VARCHAR(20), SQL_CODE INT, LOG_MESSAGE VARCHAR)",
		"IX_CONSULTANT_QUERY_TEXT(MASTER_ID BIGINT, LOGGING_SESSION INT, TEXT_ID INT, COUNT INT, QUERY_TYPE CHAR(1),"
			+ " NO_TUNER_SCORE DOUBLE, NUM_ROWS_AFFECTED DOUBLE, DISCARDED INT)",
		"IX_CONSULTANT_INDEX(MASTER_ID BIGINT, PHASE_ID INT, TABLE_ID BIGINT, INDEX_ID BIGINT, NUM_PAGES INT, IS_VIRTUAL INT,"
			+ " IS_CLUSTERED INT, CLUSTER_SCORE DOUBLE, TOOL_TOTAL_BENEFIT DOUBLE, TOOL_UPDATE_COST DOUBLE, TOOL_RELATIVE_BENEFIT DOUBLE)",
		"IX_CONSULTANT_IXCOL(MASTER_ID BIGINT, PHASE_ID INT, TABLE_ID BIGINT, INDEX_ID BIGINT, COLUMN_ID INT, COLUMN_ORDER CHAR(1), SEQUENCE INT)",
		"IX_CONSULTANT_QUERY_PHASE(MASTER_ID BIGINT, PHASE_ID INT, TEXT_ID INT, CURRENT_SCORE DOUBLE)",
		"IX_CONSULTANT_QUERY_INDEX(MASTER_ID BIGINT, PHASE_ID INT, TEXT_ID INT, TABLE_ID BIGINT, INDEX_ID BIGINT, LOGGING_SESSION INT)",
		"IX_CONSULTANT_AFFECTED_COLUMNS(MASTER_ID BIGINT, TEXT_ID INT, LOGGING_SESSION INT, TABLE_ID BIGINT, COLUMN_ID INT)",
		// the captured workload, in the column order of the consultant's inserts; the settings are not read here
		"SA_DIAGNOSTIC_CONNECTION(LOGGING_SESSION_ID INT, CONNECTION_NUMBER INT, CONNECTION_NAME VARCHAR, USER_NAME VARCHAR,"
			+ " NODE_ADDRESS VARCHAR, COMM_LINK VARCHAR, APPLICATION VARCHAR)",
		"SA_DIAGNOSTIC_STATEMENT(LOGGING_SESSION_ID INT, STATEMENT_ID INT, SETTING_1 VARCHAR, SETTING_2 VARCHAR, SETTING_3 INT, STATEMENT_TEXT VARCHAR)",
		"SA_DIAGNOSTIC_QUERY(LOGGING_SESSION_ID INT, QUERY_ID INT, STATEMENT_ID INT, USER_OBJECT_ID BIGINT, START_TIME TIME, CACHE_SIZE BIGINT,"
			+ " SETTING_1 INT, SETTING_2 INT, SETTING_3 INT, SETTING_4 INT, SETTING_5 INT, SETTING_6 INT, SETTING_7 INT, SETTING_8 INT,"
			+ " SETTING_9 INT, SETTING_10 VARCHAR, SETTING_11 VARCHAR, SETTING_12 VARCHAR)",
		"SA_DIAGNOSTIC_CURSOR(LOGGING_SESSION_ID INT, CURSOR_ID INT, QUERY_ID INT, ISOLATION_LEVEL VARCHAR, SETTING_1 INT, SETTING_2 INT,"
			+ " SETTING_3 INT, SETTING_4 INT, SETTING_5 INT, SETTING_6 INT, SETTING_7 VARCHAR)",
		"SA_DIAGNOSTIC_REQUEST(LOGGING_SESSION_ID INT, REQUEST_ID INT, START_TIME TIME, FINISH_TIME TIME, DURATION_MS INT,"
			+ " CONNECTION_NUMBER INT, REQUEST_TYPE INT, STATEMENT_ID INT, QUERY_ID INT, CURSOR_ID INT, SQL_CODE INT)",
		"SA_VIRTUAL_INDEX(SESSION_ID INT, SESSION_START TIMESTAMP(9) WITH TIME ZONE, TABLE_ID BIGINT, INDEX_ID BIGINT, INDEX_NAME VARCHAR,"
			+ " IS_CLUSTERED INT, COLUMN_ID INT, \"ORDER\" CHAR(1), SEQUENCE INT)",
	};

	private IndexConsultantProcedures() {
	}

	public static void init(Connection c) throws SQLException {
		try (Statement stmt = c.createStatement()) {
			for (String table : TABLES) {
				stmt.execute("CREATE TABLE IF NOT EXISTS DBO." + table);
			}
		}
	}

	/** The H2 form of CREATE VIRTUAL INDEX: the index's columns become rows of DBO.SA_VIRTUAL_INDEX; null for any other statement. */
	static String translate(String sql) {
		Matcher m = CREATE_VIRTUAL_INDEX.matcher(sql);
		if (!m.matches()) {
			return null;
		}
		StringBuilder columns = new StringBuilder();
		String[] parts = m.group(5).split(",");
		for (int i = 0; i < parts.length; i++) {
			Matcher c = INDEX_COLUMN.matcher(parts[i]);
			if (!c.matches()) {
				return null;
			}
			columns.append(i > 0 ? ", " : "").append("(").append(literal(c.group(1))).append(", '")
					.append("DESC".equalsIgnoreCase(c.group(2)) ? 'D' : 'A').append("', ").append(i).append(")");
		}
		// A column or table name that H2's catalog lacks drops out of this join, so the index is
		// stored without that column, or not at all, and no error is raised; SQL Anywhere's server
		// rejects a CREATE VIRTUAL INDEX that names an unknown table or column.
		return "INSERT INTO DBO.SA_VIRTUAL_INDEX SELECT SESSION_ID(), (SELECT SESSION_START FROM INFORMATION_SCHEMA.SESSIONS"
				+ " WHERE SESSION_ID = SESSION_ID()), " + IDriver.tableId("C.TABLE_SCHEMA", "C.TABLE_NAME")
				+ ", (SELECT COALESCE(MAX(INDEX_ID), 0) + 1 FROM DBO.SA_VIRTUAL_INDEX WHERE " + THIS_CONNECTION + "), " + literal(m.group(2))
				+ ", " + (m.group(1) != null ? 1 : 0) + ", C.ORDINAL_POSITION, L.ORD, L.SEQ FROM (VALUES " + columns + ") L(NAME, ORD, SEQ)"
				+ " JOIN INFORMATION_SCHEMA.COLUMNS C ON UPPER(C.COLUMN_NAME) = UPPER(L.NAME) WHERE UPPER(C.TABLE_SCHEMA) = UPPER("
				+ literal(m.group(3)) + ") AND UPPER(C.TABLE_NAME) = UPPER(" + literal(m.group(4)) + ")";
	}

	/** The H2 form of DROP INDEX owner.table.index: the connection's virtual index of that name goes, else H2's index. */
	static String dropIndex(Connection h2, String owner, String index) throws SQLException {
		try (PreparedStatement stmt = h2.prepareStatement("SELECT COUNT(*) FROM DBO.SA_VIRTUAL_INDEX WHERE " + THIS_CONNECTION
				+ " AND UPPER(INDEX_NAME) = UPPER(?)")) {
			stmt.setString(1, name(index));
			try (ResultSet rs = stmt.executeQuery()) {
				if (rs.next() && rs.getInt(1) > 0) {
					return "DELETE FROM DBO.SA_VIRTUAL_INDEX WHERE " + THIS_CONNECTION + " AND UPPER(INDEX_NAME) = UPPER(" + literal(index) + ")";
				}
			}
		}
		return "DROP INDEX " + owner + "." + index;
	}

	/** A name of the statement, quoted or not, as an SQL string literal of the name itself. */
	private static String literal(String name) {
		return "'" + name(name).replace("'", "''") + "'";
	}

	private static String name(String name) {
		name = name.trim();
		return name.startsWith("\"") ? name.substring(1, name.length() - 1).replace("\"\"", "\"") : name;
	}

	/** Starts a new analysis of the given name: its master id. */
	public static long sa_add_index_consultant_analysis(Connection conn, String name) throws SQLException {
		try (PreparedStatement stmt = conn.prepareStatement("SELECT MASTER_ID FROM FINAL TABLE (INSERT INTO DBO.IX_CONSULTANT_MASTER(NAME) VALUES (?))")) {
			stmt.setString(1, name);
			try (ResultSet rs = stmt.executeQuery()) {
				rs.next();
				return rs.getLong(1);
			}
		}
	}

	/** Removes an analysis and all that its phases wrote. */
	public static void sa_remove_index_consultant_analysis(Connection conn, long master) throws SQLException {
		delete(conn, "IX_", "MASTER_ID", master);
	}

	/** Removes the captured workload of a logging session. */
	public static void sa_remove_tracing_data(Connection conn, int session) throws SQLException {
		delete(conn, "SA_DIAGNOSTIC_", "LOGGING_SESSION_ID", session);
	}

	/** Deletes the rows whose column holds the value from each table of TABLES whose name starts with the prefix. */
	private static void delete(Connection conn, String prefix, String column, Object value) throws SQLException {
		for (String table : TABLES) {
			if (table.startsWith(prefix)) {
				update(conn, "DELETE FROM DBO." + table.substring(0, table.indexOf('(')) + " WHERE " + column + " = ?", value);
			}
		}
	}

	/** Stops capturing the workload: here nothing captures it, the consultant records the statement it analyses. */
	public static void sa_stop_index_consultant(Connection conn) {
	}

	/** The connection's virtual indexes: TABLE_ID, INDEX_ID, CREATOR, TABLE_NAME, IS_CLUSTERED, COLUMN_COUNT, INDEX_NAME. */
	public static ResultSet sa_virtual_sysindex(Connection conn) throws SQLException {
		return conn.createStatement().executeQuery("SELECT V.TABLE_ID, V.INDEX_ID, T.CREATOR, T.TABLE_NAME, V.IS_CLUSTERED, COUNT(*) AS COLUMN_COUNT,"
				+ " V.INDEX_NAME FROM DBO.SA_VIRTUAL_INDEX V JOIN SYS.SYSTAB T ON T.TABLE_ID = V.TABLE_ID WHERE " + THIS_CONNECTION
				+ " GROUP BY V.TABLE_ID, V.INDEX_ID, T.CREATOR, T.TABLE_NAME, V.IS_CLUSTERED, V.INDEX_NAME ORDER BY V.INDEX_ID");
	}

	/** The columns of the connection's virtual indexes: TABLE_ID, INDEX_ID, SEQUENCE, COLUMN_ID, and ORDER as the code of 'A' or 'D'. */
	public static ResultSet sa_virtual_sysixcol(Connection conn) throws SQLException {
		return conn.createStatement().executeQuery("SELECT TABLE_ID, INDEX_ID, SEQUENCE, COLUMN_ID, CAST(ASCII(\"ORDER\") AS TINYINT) AS \"ORDER\""
				+ " FROM DBO.SA_VIRTUAL_INDEX WHERE " + THIS_CONNECTION + " ORDER BY INDEX_ID, SEQUENCE");
	}

	/**
	 * Computes a phase of an analysis for the workload statements not discarded: each statement's
	 * type, cost as the database stands and rows it changes; the indexes each uses, with its cost
	 * with them; and the columns that an UPDATE changes (the table, for INSERT and DELETE).
	 *
	 * @param clustered whether a candidate whose first column serves a range is recommended clustered
	 * @param keepExisting whether the existing secondary indexes are weighed beside the candidates
	 */
	public static void sa_recommend_indexes(Connection conn, long master, int phase, int clustered, int keepExisting) throws SQLException {
		Map<String, Long> candidates = new HashMap<String, Long>();
		List<Object[]> workload = new ArrayList<Object[]>();
		try (PreparedStatement stmt = conn.prepareStatement("SELECT QT.TEXT_ID, QT.LOGGING_SESSION, S.STATEMENT_TEXT FROM DBO.IX_CONSULTANT_QUERY_TEXT QT"
				+ " JOIN DBO.SA_DIAGNOSTIC_QUERY Q ON Q.LOGGING_SESSION_ID = QT.LOGGING_SESSION AND Q.QUERY_ID = QT.TEXT_ID"
				+ " JOIN DBO.SA_DIAGNOSTIC_STATEMENT S ON S.LOGGING_SESSION_ID = Q.LOGGING_SESSION_ID AND S.STATEMENT_ID = Q.STATEMENT_ID"
				+ " WHERE QT.MASTER_ID = ? AND QT.DISCARDED IS NULL ORDER BY QT.TEXT_ID")) {
			stmt.setLong(1, master);
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					workload.add(new Object[] { rs.getInt(1), rs.getInt(2), rs.getString(3) });
				}
			}
		}
		// SQL Anywhere's consultant has its optimizer cost each statement with and without virtual
		// indexes; this stub estimates rows read from the predicates in H2's EXPLAIN instead, so
		// scores and recommendations can differ from the server's.
		for (Object[] item : workload) {
			String text = ((String) item[2]).trim();
			List<Access> accesses;
			try {
				accesses = accesses(conn, explain(conn, text));
			} catch (SQLException e) {
				update(conn, "INSERT INTO DBO.IX_CONSULTANT_LOG(MASTER_ID, PHASE_ID, WORKLOAD_ID, MSG_TYPE, SQL_CODE, LOG_MESSAGE)"
						+ " VALUES (?, ?, ?, 'WARNING', ?, ?)", master, phase, item[0], e.getErrorCode(), e.getMessage());
				continue;
			}
			String type = text.substring(0, Math.min(1, text.length())).toUpperCase();
			double before = 0;
			double after = 0;
			double changed = 1;
			for (Access a : accesses) {
				// the best of all existing indexes as the database stands, and of those the phase may use
				double current = a.rows;
				Object[] best = { a.rows, null };
				for (Object[] existing : a.existingIndexes(conn)) {
					double cost = a.cost(conn, (List<String[]>) existing[1]);
					current = Math.min(current, cost);
					if (cost < (Double) best[0] && (keepExisting != 0 || (Boolean) existing[2])) {
						best = new Object[] { cost, existing[0] };
					}
				}
				before += current;
				List<String[]> candidate = a.candidate(conn);
				double cost = a.cost(conn, candidate);
				if (cost < (Double) best[0] - 1) {
					String key = a.tableId + ":" + String.join(",", candidate.stream().map(c -> c[0]).toArray(String[]::new));
					Long id = candidates.get(key);
					if (id == null) {
						id = Long.valueOf(candidates.size() + 1);
						candidates.put(key, id);
						boolean cluster = clustered == 1 && a.predicate(candidate.get(0)[0], "<") != null;
						update(conn, "INSERT INTO DBO.IX_CONSULTANT_INDEX(MASTER_ID, PHASE_ID, TABLE_ID, INDEX_ID, NUM_PAGES, IS_VIRTUAL,"
								+ " IS_CLUSTERED, CLUSTER_SCORE) VALUES (?, ?, ?, ?, ?, 1, ?, ?)", master, phase, a.tableId, id,
								a.pages(conn, candidate.size()), cluster ? 1 : 0, cluster ? (Double) best[0] - cost : null);
						for (int i = 0; i < candidate.size(); i++) {
							update(conn, "INSERT INTO DBO.IX_CONSULTANT_IXCOL VALUES (?, ?, ?, ?, ?, 'A', ?)", master, phase, a.tableId, id,
									a.columnId(conn, candidate.get(i)[0]), i);
						}
					}
					best = new Object[] { cost, id };
				} else if (best[1] != null) {
					update(conn, "INSERT INTO DBO.IX_CONSULTANT_INDEX(MASTER_ID, PHASE_ID, TABLE_ID, INDEX_ID, NUM_PAGES, IS_VIRTUAL, IS_CLUSTERED)"
							+ " SELECT ?, ?, ?, ?, 0, 0, 0 WHERE NOT EXISTS (SELECT 1 FROM DBO.IX_CONSULTANT_INDEX WHERE MASTER_ID = ?"
							+ " AND PHASE_ID = ? AND TABLE_ID = ? AND INDEX_ID = ?)", master, phase, a.tableId, best[1], master, phase, a.tableId, best[1]);
				}
				after += (Double) best[0];
				if (best[1] != null) {
					update(conn, "INSERT INTO DBO.IX_CONSULTANT_QUERY_INDEX VALUES (?, ?, ?, ?, ?, ?)", master, phase, item[0], a.tableId, best[1], item[1]);
				}
				if (a.changed) {
					changed = a.rows * a.selectivity(conn, a.predicates);
					if (a.assigned.isEmpty()) {
						update(conn, "INSERT INTO DBO.IX_CONSULTANT_AFFECTED_COLUMNS VALUES (?, ?, ?, ?, NULL)", master, item[0], item[1], a.tableId);
					}
					for (String column : a.assigned) {
						update(conn, "INSERT INTO DBO.IX_CONSULTANT_AFFECTED_COLUMNS VALUES (?, ?, ?, ?, ?)", master, item[0], item[1], a.tableId,
								a.columnId(conn, column));
					}
				}
			}
			update(conn, "INSERT INTO DBO.IX_CONSULTANT_QUERY_PHASE SELECT ?, ?, ?, ? WHERE EXISTS (SELECT 1 FROM DBO.IX_CONSULTANT_QUERY_INDEX"
					+ " WHERE MASTER_ID = ? AND PHASE_ID = ? AND TEXT_ID = ?)", master, phase, item[0], after, master, phase, item[0]);
			update(conn, "UPDATE DBO.IX_CONSULTANT_QUERY_TEXT SET QUERY_TYPE = ?, NO_TUNER_SCORE = ?, NUM_ROWS_AFFECTED = ? WHERE MASTER_ID = ?"
					+ " AND TEXT_ID = ?", type, before, type.equals("S") ? 0 : changed, master, item[0]);
		}
	}

	/**
	 * For each table that the plan (H2's EXPLAIN of a statement) reads whole and that one of the
	 * connection's virtual indexes serves at less cost, as SCHEMA.TABLE: the index's name and the
	 * columns it matches.
	 */
	static Map<String, String[]> virtualAccess(Connection conn, String plan) throws SQLException {
		Map<String, String[]> result = new HashMap<String, String[]>();
		for (Access a : accesses(conn, plan)) {
			if (!a.tableScan) {
				continue;
			}
			Map<String, List<String[]>> indexes = new LinkedHashMap<String, List<String[]>>();
			try (PreparedStatement stmt = conn.prepareStatement("SELECT INDEX_NAME, (SELECT C.COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS C"
					+ " WHERE C.TABLE_SCHEMA = ? AND C.TABLE_NAME = ? AND C.ORDINAL_POSITION = COLUMN_ID) FROM DBO.SA_VIRTUAL_INDEX WHERE "
					+ THIS_CONNECTION + " AND TABLE_ID = ? ORDER BY INDEX_NAME, SEQUENCE")) {
				stmt.setString(1, a.schema);
				stmt.setString(2, a.table);
				stmt.setLong(3, a.tableId);
				try (ResultSet rs = stmt.executeQuery()) {
					while (rs.next()) {
						indexes.computeIfAbsent(rs.getString(1), k -> new ArrayList<String[]>()).add(new String[] { rs.getString(2) });
					}
				}
			}
			double best = a.rows;
			for (Map.Entry<String, List<String[]>> index : indexes.entrySet()) {
				double cost = a.cost(conn, index.getValue());
				if (cost < best) {
					best = cost;
					StringBuilder matched = new StringBuilder();
					for (String[] column : index.getValue()) {
						if (a.predicate(column[0], "=") == null && a.predicate(column[0], "<") == null) {
							break;
						}
						matched.append(matched.length() > 0 ? ", " : "").append(column[0]);
					}
					result.put(a.schema + "." + a.table, new String[] { index.getKey(), matched.toString() });
				}
			}
		}
		return result;
	}

	/** H2's EXPLAIN of a statement. */
	private static String explain(Connection conn, String statement) throws SQLException {
		try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery("EXPLAIN " + statement)) {
			rs.next();
			return rs.getString(1);
		}
	}

	/** The tables that a statement reads or changes, with their predicates, from its plan (H2's EXPLAIN of it). */
	static List<Access> accesses(Connection conn, String plan) throws SQLException {
		List<Access> accesses = new ArrayList<Access>();
		Matcher m = TABLE.matcher(plan);
		while (m.find()) {
			Access a = new Access(conn, m.group(1).replace("\"\"", "\""), m.group(2).replace("\"\"", "\""),
					m.group(3) == null ? m.group(2) : m.group(3).replace("\"\"", "\""));
			a.tableScan = m.group(4) == null || m.group(4).endsWith(".tableScan");
			a.changed = !plan.regionMatches(true, 0, "SELECT", 0, 6) && accesses.isEmpty();
			accesses.add(a);
		}
		Matcher clause = CLAUSE.matcher(plan.replaceAll("(?s)/\\*.*?\\*/", ""));
		while (clause.find()) {
			for (String condition : conjuncts(clause.group(2), clause.group(1).equalsIgnoreCase("SET") ? "," : "AND")) {
				if (clause.group(1).equalsIgnoreCase("SET")) {
					Matcher assigned = ASSIGNMENT.matcher(condition);
					if (assigned.matches() && !accesses.isEmpty()) {
						accesses.get(0).assigned.add(assigned.group(1).replace("\"\"", "\""));
					}
					continue;
				}
				Matcher p = PREDICATE.matcher(condition);
				if (!p.matches() || conjuncts(condition, "OR").size() > 1) {
					continue;
				}
				String op = p.group(3).toUpperCase();
				int values = 1;
				if (op.startsWith("IN")) {
					if (p.group(4).trim().toUpperCase().startsWith("SELECT")) {
						continue;
					}
					values = conjuncts(p.group(4).substring(0, Math.max(0, p.group(4).lastIndexOf(')'))), ",").size();
				}
				Matcher right = RIGHT_COLUMN.matcher(p.group(4));
				boolean join = op.equals("=") && right.matches();
				add(conn, accesses, p.group(1), p.group(2), join ? "J" : op.equals("=") || op.startsWith("IN") || op.startsWith("IS") ? "=" : "<", values);
				if (join) {
					add(conn, accesses, right.group(1), right.group(2), "J", 1);
				}
			}
		}
		// a table with predicates of its own is read through them; one joined only through its join columns
		for (Access a : accesses) {
			boolean own = a.predicates.stream().anyMatch(p -> !p[1].equals("J"));
			a.predicates.removeIf(p -> own && p[1].equals("J"));
			a.predicates.forEach(p -> p[1] = p[1].equals("J") ? "=" : p[1]);
		}
		return accesses;
	}

	/** Adds a predicate on a column to the access of its table. */
	private static void add(Connection conn, List<Access> accesses, String qualifier, String column, String kind, int values) throws SQLException {
		column = column.replace("\"\"", "\"");
		for (Access a : accesses) {
			if (qualifier != null ? qualifier.replace("\"\"", "\"").equals(a.alias) : accesses.size() == 1 || a.columnId(conn, column) > 0) {
				a.predicates.add(new String[] { column, kind, Integer.toString(values) });
				return;
			}
		}
	}

	/** The parts of an expression between the separator at its top level (a BETWEEN's AND stays), outer parentheses removed. */
	private static List<String> conjuncts(String expression, String separator) {
		List<String> parts = new ArrayList<String>();
		int depth = 0;
		int start = 0;
		boolean between = false;
		boolean quoted = false;
		for (int i = 0; i <= expression.length(); i++) {
			char c = i < expression.length() ? expression.charAt(i) : ' ';
			if (c == '\'' || c == '"') {
				quoted = !quoted;
			} else if (quoted) {
				continue;
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && expression.regionMatches(true, i, "BETWEEN", 0, 7)) {
				between = true;
			}
			boolean at = i == expression.length() || depth == 0 && expression.regionMatches(true, i, separator, 0, separator.length())
					&& (separator.equals(",") || (i == 0 || !Character.isLetterOrDigit(expression.charAt(i - 1)))
							&& (i + separator.length() >= expression.length() || !Character.isLetterOrDigit(expression.charAt(i + separator.length()))));
			if (at && between && separator.equals("AND") && i < expression.length()) {
				between = false;
			} else if (at) {
				String part = expression.substring(start, i).trim();
				while (part.startsWith("(") && part.endsWith(")") && balanced(part.substring(1, part.length() - 1))) {
					part = part.substring(1, part.length() - 1).trim();
				}
				if (!part.isEmpty()) {
					parts.add(part);
				}
				start = i + separator.length();
				i = start - 1;
			}
		}
		return parts;
	}

	/** Whether the parentheses of an expression close in order. */
	private static boolean balanced(String expression) {
		int depth = 0;
		for (char c : expression.toCharArray()) {
			depth += c == '(' ? 1 : c == ')' ? -1 : 0;
			if (depth < 0) {
				return false;
			}
		}
		return depth == 0;
	}

	private static void update(Connection conn, String sql, Object... values) throws SQLException {
		try (PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				stmt.setObject(i + 1, values[i]);
			}
			stmt.executeUpdate();
		}
	}

	/** A table that a statement reads or changes, and the predicates on it: column, "=" or "<" (a range), number of values. */
	static final class Access {
		final String schema;
		final String table;
		final String alias;
		final long tableId;
		final double rows;
		boolean tableScan;
		boolean changed;
		final List<String[]> predicates = new ArrayList<String[]>();
		final List<String> assigned = new ArrayList<String>();
		private final Map<String, Double> _distinct = new HashMap<String, Double>();

		Access(Connection conn, String schema, String table, String alias) throws SQLException {
			this.schema = schema;
			this.table = table;
			this.alias = alias;
			try (PreparedStatement stmt = conn.prepareStatement("SELECT " + IDriver.tableId("TABLE_SCHEMA", "TABLE_NAME")
					+ ", ROW_COUNT_ESTIMATE FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?")) {
				stmt.setString(1, schema);
				stmt.setString(2, table);
				try (ResultSet rs = stmt.executeQuery()) {
					boolean found = rs.next();
					tableId = found ? rs.getLong(1) : 0;
					rows = found ? Math.max(rs.getLong(2), 1) : 1;
				}
			}
		}

		String[] predicate(String column, String kind) {
			for (String[] p : predicates) {
				if (p[0].equalsIgnoreCase(column) && p[1].equals(kind)) {
					return p;
				}
			}
			return null;
		}

		/** The share of the rows that a predicate leaves. */
		double selectivity(Connection conn, String[] p) throws SQLException {
			if (p[1].equals("<")) {
				return RANGE_SELECTIVITY;
			}
			Double distinct = _distinct.get(p[0]);
			if (distinct == null) {
				try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery("SELECT COUNT(DISTINCT " + quote(p[0]) + ") FROM "
						+ quote(schema) + "." + quote(table))) {
					rs.next();
					distinct = Double.valueOf(Math.max(rs.getLong(1), 1));
				}
				_distinct.put(p[0], distinct);
			}
			return Math.min(1, Integer.parseInt(p[2]) / distinct);
		}

		double selectivity(Connection conn, List<String[]> ps) throws SQLException {
			double s = 1;
			for (String[] p : ps) {
				s *= selectivity(conn, p);
			}
			return s;
		}

		/** The rows read through an index of these columns, or all rows when its first column serves no predicate. */
		double cost(Connection conn, List<String[]> columns) throws SQLException {
			List<String[]> matched = new ArrayList<String[]>();
			for (String[] column : columns) {
				String[] p = predicate(column[0], "=");
				if (p == null) {
					p = predicate(column[0], "<");
					if (p != null) {
						matched.add(p);
					}
					break;
				}
				matched.add(p);
			}
			if (matched.isEmpty()) {
				return rows;
			}
			return Math.min(rows, 1 + Math.ceil(Math.log(rows + 1) / Math.log(INDEX_FANOUT)) + rows * selectivity(conn, matched));
		}

		/**
		 * H2's indexes on the table: the catalog's index id, the columns, and whether it is a key's or
		 * a unique constraint's.
		 */
		List<Object[]> existingIndexes(Connection conn) throws SQLException {
			Map<Long, Object[]> indexes = new LinkedHashMap<Long, Object[]>();
			try (PreparedStatement stmt = conn.prepareStatement("SELECT " + IDriver.indexId("I.INDEX_TYPE_NAME", "I.INDEX_NAME")
					+ ", X.COLUMN_NAME, I.IS_GENERATED FROM INFORMATION_SCHEMA.INDEXES I JOIN INFORMATION_SCHEMA.INDEX_COLUMNS X"
					+ " ON X.INDEX_SCHEMA = I.INDEX_SCHEMA AND X.INDEX_NAME = I.INDEX_NAME WHERE I.TABLE_SCHEMA = ? AND I.TABLE_NAME = ?"
					+ " ORDER BY I.INDEX_NAME, X.ORDINAL_POSITION")) {
				stmt.setString(1, schema);
				stmt.setString(2, table);
				try (ResultSet rs = stmt.executeQuery()) {
					while (rs.next()) {
						boolean key = rs.getBoolean(3);
						List<String[]> columns = (List<String[]>) indexes.computeIfAbsent(rs.getLong(1),
								id -> new Object[] { id, new ArrayList<String[]>(), key })[1];
						columns.add(new String[] { rs.getString(2) });
					}
				}
			}
			return new ArrayList<Object[]>(indexes.values());
		}

		/** The candidate index: the = columns, most selective first, then the most selective range column. */
		List<String[]> candidate(Connection conn) throws SQLException {
			List<String[]> columns = new ArrayList<String[]>();
			String[] range = null;
			for (String[] p : predicates) {
				if (p[1].equals("<")) {
					range = range == null ? p : range;
				} else if (predicate(p[0], "=") == p) {
					int at = 0;
					while (at < columns.size() && selectivity(conn, columns.get(at)) <= selectivity(conn, p)) {
						at++;
					}
					columns.add(at, p);
				}
			}
			if (range != null && predicate(range[0], "=") == null) {
				columns.add(range);
			}
			return columns;
		}

		/** The pages of an index of so many columns: the table's pages in the share of its columns, one more for the row's key. */
		int pages(Connection conn, int columns) throws SQLException {
			try (PreparedStatement stmt = conn.prepareStatement("SELECT T.TABLE_PAGE_COUNT, (SELECT COUNT(*) FROM SYS.SYSCOLUMN C"
					+ " WHERE C.TABLE_ID = T.TABLE_ID) FROM SYS.SYSTABLE T WHERE T.TABLE_ID = ?")) {
				stmt.setLong(1, tableId);
				try (ResultSet rs = stmt.executeQuery()) {
					rs.next();
					return (int) Math.max(1, Math.ceil(rs.getDouble(1) * (columns + 1) / (rs.getInt(2) + 1)));
				}
			}
		}

		/** The catalog's id of a column of the table, 0 if it has none of that name. */
		int columnId(Connection conn, String column) throws SQLException {
			try (PreparedStatement stmt = conn.prepareStatement("SELECT ORDINAL_POSITION FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ?"
					+ " AND TABLE_NAME = ? AND COLUMN_NAME = ?")) {
				stmt.setString(1, schema);
				stmt.setString(2, table);
				stmt.setString(3, column);
				try (ResultSet rs = stmt.executeQuery()) {
					return rs.next() ? rs.getInt(1) : 0;
				}
			}
		}

		private static String quote(String name) {
			return "\"" + name.replace("\"", "\"\"") + "\"";
		}
	}
}

/*
 * Stand-in for the database server's JDBC driver (see IDriver): the connection it hands out, an
 * IConnection that passes every call on to the H2 connection. The statement forms of the server's
 * SQL that the project sends and H2 does not know are rewritten or run here:
 *   SET TEMPORARY OPTION name = value          the session value @OPTION_name, which
 *                                              connection_property reads
 *   SET OPTION [user.]name = value             a row of SYS.SYSOPTIONS
 *   IF condition THEN statements END IF        the condition is asked of H2, then the statements run
 *   MESSAGE text [TYPE t] TO CLIENT            the text goes to the ASAMessageHandler
 *   MESSAGE text [TYPE t] [TO CONSOLE|LOG]     SET @CONSOLE_MESSAGE = console_message(text), the
 *                                              server's console
 *   DROP CONNECTION n                          SET @ABORT_SESSION = ABORT_SESSION(n); the two
 *                                              run as a SET, with no result set, as the server runs them
 *   CREATE [UNIQUE] CLUSTERED INDEX ... IN dbspace   without CLUSTERED and the dbspace (H2 keeps
 *                                              one file and no clustered order)
 *   COMMENT ON INDEX owner.table.index IS ...  COMMENT ON INDEX owner.index IS ...
 *   DROP INDEX owner.table.index               DROP INDEX owner.index, or the connection's virtual
 *                                              index of that name goes (IndexConsultantProcedures)
 *   BEGIN declarations; statements END         each statement runs in turn; a DECLAREd variable
 *                                              is the session value @name, SELECT ... INTO it sets it
 *   IF c THEN a [ELSE b] ENDIF (an expression) CASE WHEN c THEN a [ELSE b] END
 *   CURRENT TIME/DATE/TIMESTAMP, LONG VARCHAR  CURRENT_TIME..., VARCHAR
 *   REORGANIZE TABLE t                         ANALYZE TABLE t: H2 keeps no clustered order to
 *                                              restore, it renews the table's statistics
 *   SET TEXTSIZE n                             the session value @TEXTSIZE
 *   BEGIN/COMMIT/ROLLBACK TRANSACTION name     the same, without the name
 *   [EXEC[UTE]] owner.procedure arguments      CALL owner.procedure(arguments)
 *   READ_CLIENT_FILE('file')                   FILE_READ('file'), once the file transfer callback
 *                                              allows it
 * Its metadata names the types by their short names (varchar, char, varbinary, double, clob,
 * blob), which the server's SQL uses and H2 takes too, and answers the server's limit of a column
 * name (H2 answers 0, unknown). Its look-ups of tables, columns, procedures and their keys and
 * indexes match the names and patterns they are given in any case, as the server does, and the
 * tables and views of the server's own schemas (SYS, dbo, and H2's INFORMATION_SCHEMA) are of
 * the type SYSTEM TABLE.
 * A batch of statements separated by ';' runs one statement after the other. A class of
 * IDriver.FUNCTION_CLASSES with a static String translate(String) rewrites its own statement forms
 * first (null for the others).
 */
package welredex.ml.jdbcodbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

class ServerConnection implements InvocationHandler {

	private static final Pattern TEMPORARY_OPTION = Pattern.compile("(?is)SET\\s+TEMPORARY\\s+OPTION\\s+(?:\\w+\\.)?(\\w+)\\s*=\\s*(.*)");
	private static final Pattern OPTION = Pattern.compile("(?is)SET\\s+OPTION\\s+(?:(\\w+)\\.)?(\\w+)\\s*=\\s*(.*)");
	private static final Pattern TEXTSIZE = Pattern.compile("(?is)SET\\s+TEXTSIZE\\s+(\\d+)");
	private static final Pattern TRANSACTION = Pattern.compile("(?is)(BEGIN|COMMIT|ROLLBACK)\\s+TRAN(?:SACTION)?(?:\\s+\\w+)?");
	private static final Pattern PROCEDURE = Pattern.compile("(?is)(?:EXEC(?:UTE)?\\s+(?!IMMEDIATE\\b)([\\w.]+)|(\\w+\\.\\w+))(?:\\s+(.*))?");
	private static final Pattern DROP_CONNECTION = Pattern.compile("(?is)DROP\\s+CONNECTION\\s+(.+)");
	private static final Pattern CREATE_INDEX = Pattern.compile("(?is)(CREATE\\s+(?:UNIQUE\\s+)?)(?:CLUSTERED\\s+)?(INDEX\\s.*\\))(?:\\s+IN\\s+(?:\"[^\"]*\"|\\w+))?");
	/** A name, quoted or not, and the space after it. */
	static final String NAME = "(\"(?:[^\"]|\"\")*\"|\\w+)\\s*";
	private static final Pattern COMMENT_ON_INDEX = Pattern.compile("(?is)COMMENT\\s+ON\\s+INDEX\\s+" + NAME + "\\.\\s*" + NAME + "\\.\\s*" + NAME + "(IS\\s.*)");
	private static final Pattern REORGANIZE = Pattern.compile("(?is)REORGANIZE\\s+TABLE\\s+(.+)");
	private static final Pattern DROP_INDEX = Pattern.compile("(?is)DROP\\s+INDEX\\s+" + NAME + "\\.\\s*" + NAME + "\\.\\s*" + NAME);
	private static final Pattern BLOCK = Pattern.compile("(?is)BEGIN\\b(?!\\s+TRAN)(.*?);?\\s*END");
	private static final Pattern BLOCK_START = Pattern.compile("(?is)BEGIN\\b(?!\\s+TRAN).*");
	private static final Pattern DECLARE = Pattern.compile("(?is)DECLARE\\s+(\\w+)\\s.*");
	private static final Pattern SELECT_INTO = Pattern.compile("(?is)SELECT\\s+(.*?)\\s+INTO\\s+(\\w+)\\s+(FROM\\s.*)");
	private static final Pattern INSERT_COLUMNS = Pattern.compile("(?is)INSERT\\s+INTO\\s+[\\w.\"]+\\s*\\([^)]*\\)");
	private static final Pattern QUOTED = Pattern.compile("'(?:[^']|'')*'|\"(?:[^\"]|\"\")*\"");
	private static final Pattern READ_CLIENT_FILE = Pattern.compile("(?i)READ_CLIENT_FILE\\s*\\(\\s*'((?:[^']|'')*)'\\s*\\)");
	private static final Pattern IF = Pattern.compile("(?is)IF\\b\\s*(.*?)\\s+THEN\\s+(.*?)\\s*;?\\s*END\\s+IF");
	private static final Pattern IF_START = Pattern.compile("(?is)IF[\\s(].*");
	private static final Pattern END_IF = Pattern.compile("(?is)END(\\s+IF)?");
	private static final Pattern MESSAGE = Pattern.compile("(?is)MESSAGE\\s+(.+?)(?:\\s+TYPE\\s+(\\w+))?(?:\\s+TO\\s+(\\w+)(?:\\s+IMMEDIATE)?)?");
	/** H2's type names and the short names that the metadata gives instead. */
	private static final String[][] TYPE_NAMES = {
		{ "CHARACTER VARYING", "varchar" }, { "CHARACTER", "char" }, { "BINARY VARYING", "varbinary" },
		{ "DOUBLE PRECISION", "double" }, { "CHARACTER LARGE OBJECT", "clob" }, { "BINARY LARGE OBJECT", "blob" },
	};
	private static final String[] MESSAGE_TYPES = { "INFO", "WARNING", "ACTION", "STATUS" };
	/**
	 * The metadata calls that take names or name patterns, by the column of their result that each
	 * argument matches (null for the catalog); getPrimaryKeys and getIndexInfo take a table's names.
	 */
	private static final Map<String, String[]> NAME_ARGUMENTS = Map.of(
		"getTables", new String[] { null, "TABLE_SCHEM", "TABLE_NAME" },
		"getColumns", new String[] { null, "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME" },
		"getProcedures", new String[] { null, "PROCEDURE_SCHEM", "PROCEDURE_NAME" },
		"getProcedureColumns", new String[] { null, "PROCEDURE_SCHEM", "PROCEDURE_NAME", "COLUMN_NAME" },
		"getPrimaryKeys", new String[] { null, "TABLE_SCHEM", "TABLE_NAME" },
		"getIndexInfo", new String[] { null, "TABLE_SCHEM", "TABLE_NAME" });

	/** The schemas of the server's own tables and views, which the metadata gives as SYSTEM TABLE. */
	private static final List<String> SYSTEM_SCHEMAS = List.of("SYS", "DBO", "INFORMATION_SCHEMA");

	/** The longest name of a column, as the server allows (and the catalog's name columns hold). */
	private static final int MAX_NAME_LENGTH = 128;

	/** The static translate(String) methods of the classes of IDriver.FUNCTION_CLASSES. */
	private static final List<Method> TRANSLATORS = new ArrayList<Method>();

	static {
		for (String[] entry : IDriver.FUNCTION_CLASSES) {
			try {
				Method m = Class.forName(entry[1]).getDeclaredMethod("translate", String.class);
				if (Modifier.isStatic(m.getModifiers())) {
					TRANSLATORS.add(m);
				}
			} catch (ClassNotFoundException | NoSuchMethodException e) {
				// a class without statement forms of its own
			}
		}
	}

	private final Connection _h2;
	private ASAMessageHandler _messageHandler;
	private SAValidateFileTransferCallback _fileTransferCallback;

	ServerConnection(Connection h2) {
		_h2 = h2;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		switch (method.getName()) {
		case "setASAMessageHandler":
			_messageHandler = (ASAMessageHandler) args[0];
			return null;
		case "setSAValidateFileTransferCallback":
			_fileTransferCallback = (SAValidateFileTransferCallback) args[0];
			return null;
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "close":
			if (!_h2.isClosed()) {
				try (Statement stmt = _h2.createStatement()) {
					stmt.execute("CALL console_message('Connection ' || SESSION_ID() || ': ' || CURRENT_USER || ' disconnected')");
				} catch (SQLException e) {
					// the database may be gone already
				}
			}
			return call(_h2, method, args);
		case "getMetaData":
			DatabaseMetaData metaData = _h2.getMetaData();
			return Proxy.newProxyInstance(IDriver.class.getClassLoader(), new Class<?>[] { DatabaseMetaData.class },
					(p, m, a) -> m.getName().equals("getTypeInfo") ? typeInfo(metaData)
							: m.getName().equals("getTableTypes") ? tableTypes(metaData)
							: m.getName().equals("getConnection") ? proxy
							: m.getName().equals("getMaxColumnNameLength") ? (Object) MAX_NAME_LENGTH
							: NAME_ARGUMENTS.containsKey(m.getName()) ? anyCase(metaData, m, a) : call(metaData, m, a));
		case "createStatement":
			Statement stmt = (Statement) call(_h2, method, args);
			return Proxy.newProxyInstance(IDriver.class.getClassLoader(), new Class<?>[] { Statement.class },
					new ServerStatement(stmt, (Connection) proxy));
		case "prepareStatement":
		case "prepareCall":
		case "nativeSQL":
			args[0] = translate((String) args[0]);
			return call(_h2, method, args);
		default:
			return call(_h2, method, args);
		}
	}

	private static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** H2's type information, with the short type names. */
	private static ResultSet typeInfo(DatabaseMetaData metaData) throws SQLException {
		try (ResultSet rs = metaData.getTypeInfo()) {
			return copy(rs, null, row -> {
				for (String[] name : TYPE_NAMES) {
					if (name[0].equals(row[0])) {
						row[0] = name[1];
					}
				}
				return true;
			});
		}
	}

	/** H2's table types, and SYSTEM TABLE. */
	private static ResultSet tableTypes(DatabaseMetaData metaData) throws SQLException {
		try (ResultSet rs = metaData.getTableTypes()) {
			SimpleResultSet result = copy(rs, null, row -> true);
			result.addRow("SYSTEM TABLE");
			return result;
		}
	}

	/**
	 * A metadata call of NAME_ARGUMENTS with its names matched in any case: H2 is asked for all
	 * names, and the rows whose names match the arguments as LIKE patterns, in any case, are kept.
	 * A call that takes a table's names is made for each table whose names match them so.
	 */
	private static ResultSet anyCase(DatabaseMetaData metaData, Method method, Object[] args) throws Throwable {
		String[] columns = NAME_ARGUMENTS.get(method.getName());
		List<Object[]> calls = new ArrayList<Object[]>();
		if (method.getName().equals("getPrimaryKeys") || method.getName().equals("getIndexInfo")) {
			Method getTables = DatabaseMetaData.class.getMethod("getTables", String.class, String.class, String.class, String[].class);
			try (ResultSet tables = anyCase(metaData, getTables, new Object[] { args[0], args[1], args[2], null })) {
				while (tables.next()) {
					Object[] call = args.clone();
					call[1] = tables.getString("TABLE_SCHEM");
					call[2] = tables.getString("TABLE_NAME");
					calls.add(call);
				}
			}
			if (calls.isEmpty()) {
				return (ResultSet) call(metaData, method, args);
			}
		} else {
			Object[] call = args.clone();
			Arrays.fill(call, 1, method.getName().equals("getTables") ? 4 : columns.length, null);
			calls.add(call);
		}
		String escape = metaData.getSearchStringEscape();
		SimpleResultSet result = null;
		for (Object[] call : calls) {
			try (ResultSet rs = (ResultSet) call(metaData, method, call)) {
				int[] at = new int[columns.length];
				for (int i = 1; i < columns.length; i++) {
					at[i] = rs.findColumn(columns[i]) - 1;
				}
				int type = method.getName().equals("getTables") ? rs.findColumn("TABLE_TYPE") - 1 : -1;
				result = copy(rs, result, row -> {
					if (type >= 0 && SYSTEM_SCHEMAS.contains(row[at[1]])) {
						row[type] = "SYSTEM TABLE";
					}
					if (type >= 0 && args[3] != null && !Arrays.asList((String[]) args[3]).contains(row[type])
							&& !(row[type].equals("BASE TABLE") && Arrays.asList((String[]) args[3]).contains("TABLE"))) {
						return false;
					}
					for (int i = 1; i < columns.length; i++) {
						if (args[i] != null && !likes((String) row[at[i]], (String) args[i], escape)) {
							return false;
						}
					}
					return true;
				});
			}
		}
		return result;
	}

	/** Whether a name matches a LIKE pattern (% and _, with the escape character), in any case. */
	private static boolean likes(String name, String pattern, String escape) {
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (escape != null && pattern.startsWith(escape, i) && i + escape.length() < pattern.length()) {
				i += escape.length();
				regex.append(Pattern.quote(String.valueOf(pattern.charAt(i))));
			} else {
				regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
			}
		}
		return name != null && Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
	}

	/** Adds the rows of a result set that keep accepts (and may change) to a copy, new when into is null. */
	private static SimpleResultSet copy(ResultSet rs, SimpleResultSet into, java.util.function.Predicate<Object[]> keep) throws SQLException {
		ResultSetMetaData columns = rs.getMetaData();
		SimpleResultSet result = into;
		if (result == null) {
			result = new SimpleResultSet();
			for (int i = 1; i <= columns.getColumnCount(); i++) {
				result.addColumn(columns.getColumnLabel(i), columns.getColumnType(i), columns.getPrecision(i), columns.getScale(i));
			}
		}
		while (rs.next()) {
			Object[] row = new Object[columns.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = rs.getObject(i + 1);
			}
			if (keep.test(row)) {
				result.addRow(row);
			}
		}
		return result;
	}

	/** The H2 form of one statement of the server's SQL. */
	String translate(String sql) throws SQLException {
		String s = sql.trim();
		for (Method translator : TRANSLATORS) {
			try {
				String t = (String) translator.invoke(null, s);
				if (t != null) {
					return t;
				}
			} catch (ReflectiveOperationException e) {
				throw new SQLException("Cannot translate: " + s, e.getCause());
			}
		}
		Matcher m;
		if ((m = TEMPORARY_OPTION.matcher(s)).matches()) {
			return "SET @OPTION_" + m.group(1).toUpperCase() + " = " + literal(m.group(2));
		}
		if ((m = OPTION.matcher(s)).matches()) {
			String user = m.group(1) == null ? "CURRENT_USER" : quote(m.group(1).toUpperCase());
			String where = "USER_NAME = " + user + " AND \"OPTION\" = " + quote(m.group(2));
			return m.group(3).trim().isEmpty() ? "DELETE FROM SYS.SYSOPTIONS WHERE " + where
					: "MERGE INTO SYS.SYSOPTIONS(USER_NAME, \"OPTION\", SETTING) KEY(USER_NAME, \"OPTION\") VALUES ("
							+ user + ", " + quote(m.group(2)) + ", " + literal(m.group(3)) + ")";
		}
		if ((m = TEXTSIZE.matcher(s)).matches()) {
			return "SET @TEXTSIZE = " + m.group(1);
		}
		if ((m = TRANSACTION.matcher(s)).matches()) {
			return m.group(1);
		}
		if ((m = CREATE_INDEX.matcher(s)).matches()) {
			return m.group(1) + m.group(2);
		}
		if ((m = REORGANIZE.matcher(s)).matches()) {
			return "ANALYZE TABLE " + m.group(1);
		}
		if ((m = DROP_INDEX.matcher(s)).matches()) {
			return IndexConsultantProcedures.dropIndex(_h2, m.group(1).trim(), m.group(3).trim());
		}
		if ((m = COMMENT_ON_INDEX.matcher(s)).matches()) {
			return "COMMENT ON INDEX " + m.group(1) + "." + m.group(3) + " " + m.group(4);
		}
		if ((m = DROP_CONNECTION.matcher(s)).matches()) {
			return "SET @ABORT_SESSION = ABORT_SESSION(" + m.group(1) + ")";
		}
		if ((m = MESSAGE.matcher(s)).matches() && !"CLIENT".equalsIgnoreCase(m.group(3))) {
			return "SET @CONSOLE_MESSAGE = console_message(" + m.group(1) + ")";
		}
		if ((m = PROCEDURE.matcher(s)).matches()) {
			return "CALL " + (m.group(1) != null ? m.group(1) : m.group(2)) + "(" + (m.group(3) == null ? "" : m.group(3)) + ")";
		}
		m = READ_CLIENT_FILE.matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String file = m.group(1).replace("''", "'");
			if (_fileTransferCallback == null || _fileTransferCallback.callback(file, 0) != 1) {
				throw new SQLException("Transfer of the client file " + file + " refused", "28000");
			}
			m.appendReplacement(sb, Matcher.quoteReplacement("FILE_READ(" + quote(file) + ")"));
		}
		m.appendTail(sb);
		return expressions(sb.toString());
	}

	/** The server's expression forms, outside quotes: IF ... ENDIF, CURRENT TIME, LONG VARCHAR. */
	private static String expressions(String sql) {
		boolean endif = Pattern.compile("(?i)\\bendif\\b").matcher(QUOTED.matcher(sql).replaceAll("''")).find();
		return outsideQuotes(sql, plain -> {
			if (endif) {
				plain = plain.replaceAll("(?i)\\bendif\\b", "END").replaceAll("(?i)\\bif\\b(?!\\s+(?:NOT\\s+)?EXISTS\\b)", "CASE WHEN");
			}
			return plain.replaceAll("(?i)\\bcurrent\\s+(time|date|timestamp)\\b", "CURRENT_$1").replaceAll("(?i)\\blong\\s+varchar\\b", "VARCHAR");
		});
	}

	/**
	 * A statement of a BEGIN ... END block in H2's form: a declaration sets its session value to
	 * NULL, SELECT ... INTO a variable sets it, and the declared variables elsewhere are session
	 * values (not in an INSERT's column list).
	 */
	private static String blockStatement(String sql, List<String> variables) {
		Matcher m = DECLARE.matcher(sql);
		if (m.matches()) {
			variables.add(m.group(1));
			return "SET @" + m.group(1) + " = NULL";
		}
		if ((m = SELECT_INTO.matcher(sql)).matches() && variables.contains(m.group(2))) {
			sql = "SET " + m.group(2) + " = (SELECT " + m.group(1) + " " + m.group(3) + ")";
		}
		m = INSERT_COLUMNS.matcher(sql);
		int from = m.lookingAt() ? m.end() : 0;
		return sql.substring(0, from) + outsideQuotes(sql.substring(from), plain -> {
			for (String variable : variables) {
				plain = plain.replaceAll("(?i)(?<![@.\\w])" + variable + "\\b(?!\\s*\\()", "@" + variable);
			}
			return plain;
		});
	}

	/** The statement with each of its parts outside quoted strings and names changed. */
	private static String outsideQuotes(String sql, UnaryOperator<String> change) {
		StringBuilder result = new StringBuilder();
		Matcher m = QUOTED.matcher(sql);
		int at = 0;
		while (m.find()) {
			result.append(change.apply(sql.substring(at, m.start()))).append(m.group());
			at = m.end();
		}
		return result.append(change.apply(sql.substring(at))).toString();
	}

	/** An option value as an SQL literal: quoted values stay, others are quoted, nothing is NULL. */
	private static String literal(String value) {
		value = value.trim();
		if (value.isEmpty()) {
			return "NULL";
		}
		return value.startsWith("'") ? value : quote(value);
	}

	private static String quote(String s) {
		return "'" + s.replace("'", "''") + "'";
	}

	/**
	 * Splits a batch at the ';' outside quotes, $$ strings and comments; an IF ... END IF block
	 * stays one statement. Empty statements are dropped.
	 */
	static List<String> split(String sql) {
		List<String> raw = new ArrayList<String>();
		int start = 0;
		int n = sql.length();
		for (int i = 0; i < n; i++) {
			char c = sql.charAt(i);
			if (c == '\'' || c == '"') {
				i = closing(sql, String.valueOf(c), i + 1);
			} else if (sql.startsWith("$$", i)) {
				i = closing(sql, "$$", i + 2);
			} else if (sql.startsWith("--", i)) {
				i = closing(sql, "\n", i);
			} else if (sql.startsWith("/*", i)) {
				i = closing(sql, "*/", i + 2);
			} else if (c == ';') {
				raw.add(sql.substring(start, i));
				start = i + 1;
			}
		}
		raw.add(sql.substring(start));
		List<String> parts = new ArrayList<String>();
		StringBuilder block = new StringBuilder();
		int depth = 0;
		for (String part : raw) {
			String p = part.trim();
			if (depth > 0) {
				block.append(';').append(part);
				depth += IF_START.matcher(p).matches() || BLOCK_START.matcher(p).matches() ? 1 : END_IF.matcher(p).matches() ? -1 : 0;
				if (depth == 0) {
					parts.add(block.toString().trim());
				}
			} else if (IF_START.matcher(p).matches() && !IF.matcher(p).matches() || BLOCK_START.matcher(p).matches() && !BLOCK.matcher(p).matches()) {
				block.setLength(0);
				block.append(part);
				depth = 1;
			} else if (!p.isEmpty()) {
				parts.add(p);
			}
		}
		if (depth > 0) {
			parts.add(block.toString().trim());
		}
		return parts;
	}

	/** The index of the last character of the first close at or after from, or the end of sql. */
	private static int closing(String sql, String close, int from) {
		int at = sql.indexOf(close, from);
		return at < 0 ? sql.length() : at + close.length() - 1;
	}

	/** A statement of the connection, which runs the batches and client statements itself. */
	private class ServerStatement implements InvocationHandler {
		private final Statement _stmt;
		private final Connection _connection;
		private SQLWarning _warnings;

		ServerStatement(Statement stmt, Connection connection) {
			_stmt = stmt;
			_connection = connection;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (name.startsWith("execute") || name.equals("addBatch"))) {
				return run(method, args);
			}
			switch (name) {
			case "getConnection":
				return _connection;
			case "getWarnings":
				SQLWarning h2Warnings = _stmt.getWarnings();
				if (_warnings == null) {
					return h2Warnings;
				}
				if (h2Warnings != null) {
					_warnings.setNextWarning(h2Warnings);
				}
				return _warnings;
			case "clearWarnings":
				_warnings = null;
				return call(_stmt, method, args);
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return call(_stmt, method, args);
			}
		}

		/** Runs each statement of the batch; the last one answers the call. */
		private Object run(Method method, Object[] args) throws Throwable {
			List<String> parts = split((String) args[0]);
			if (parts.isEmpty()) {
				return call(_stmt, method, args);
			}
			// Each statement of the string becomes its own batch entry, so executeBatch gives one
			// update count per statement. A JDBC driver gives one count per addBatch call.
			if (method.getName().equals("addBatch")) {
				for (String part : parts) {
					_stmt.addBatch(translate(part));
				}
				return null;
			}
			Class<?> type = method.getReturnType();
			Object result = null;
			if (type == boolean.class) {
				result = Boolean.FALSE;
			} else if (type == int.class) {
				result = Integer.valueOf(0);
			} else if (type == long.class) {
				result = Long.valueOf(0);
			}
			for (int i = 0; i < parts.size(); i++) {
				String part = parts.get(i);
				if (runOnClient(part)) {
					continue;
				}
				if (i < parts.size() - 1) {
					_stmt.execute(translate(part));
				} else {
					Object[] a = args.clone();
					a[0] = translate(part);
					result = call(_stmt, method, a);
				}
			}
			return result;
		}

		/** Runs an IF or BEGIN ... END block or a MESSAGE statement here; false for any other statement. */
		private boolean runOnClient(String sql) throws SQLException {
			Matcher m = BLOCK.matcher(sql);
			if (m.matches()) {
				List<String> variables = new ArrayList<String>();
				for (String part : split(m.group(1))) {
					part = blockStatement(part, variables);
					if (!runOnClient(part)) {
						_stmt.execute(translate(part));
					}
				}
				return true;
			}
			m = IF.matcher(sql);
			if (m.matches()) {
				boolean holds;
				try (Statement test = _h2.createStatement();
						ResultSet rs = test.executeQuery("SELECT CASE WHEN " + m.group(1) + " THEN 1 ELSE 0 END")) {
					holds = rs.next() && rs.getInt(1) == 1;
				}
				if (holds) {
					for (String part : split(m.group(2))) {
						if (!runOnClient(part)) {
							_stmt.execute(translate(part));
						}
					}
				}
				return true;
			}
			m = MESSAGE.matcher(sql);
			if (!m.matches() || !"CLIENT".equalsIgnoreCase(m.group(3))) {
				return false;
			}
			String text;
			try (Statement eval = _h2.createStatement(); ResultSet rs = eval.executeQuery("SELECT " + m.group(1))) {
				text = rs.next() ? rs.getString(1) : null;
			}
			int type = 0;
			for (int i = 0; i < MESSAGE_TYPES.length; i++) {
				if (MESSAGE_TYPES[i].equalsIgnoreCase(m.group(2))) {
					type = i;
				}
			}
			// no SQL state: a message of the server, numbered 128 (INFO) to 131 (STATUS)
			SQLException message = new SQLException(text, null, 128 + type);
			if (_messageHandler != null) {
				message = _messageHandler.messageHandler(message);
			}
			if (message != null) {
				SQLWarning warning = new SQLWarning(message.getMessage(), message.getSQLState(), message.getErrorCode());
				if (_warnings == null) {
					_warnings = warning;
				} else {
					_warnings.setNextWarning(warning);
				}
			}
			return true;
		}
	}
}

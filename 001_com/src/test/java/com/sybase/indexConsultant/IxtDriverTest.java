package com.sybase.indexConsultant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/**
 * Tunes a workload of three queries on one table whose phase 1 candidates the
 * repository holds, as the server would have recommended them, in an H2 database.
 */
public class IxtDriverTest {
	/** The repository and catalog tables, the server procedures and the recommendation of phase 1. */
	static final String[] DATABASE = {
		"CREATE SCHEMA SYS", "CREATE SCHEMA dbo",
		"CREATE TABLE SYS.SYSUSERPERMS (user_id INT, user_name VARCHAR(128))",
		"CREATE TABLE SYS.SYSTAB (table_id INT, table_name VARCHAR(128), creator INT, clustered_index_id INT,"
			+ " table_page_count INT, ext_page_count INT)",
		"CREATE TABLE SYS.SYSTABLE (table_id INT, creator INT)",
		"CREATE TABLE SYS.SYSCOLUMN (table_id INT, column_id INT, column_name VARCHAR(128), pkey CHAR(1))",
		"CREATE TABLE SYS.SYSINDEX (table_id INT, index_id INT, index_name VARCHAR(128), creator INT)",
		"CREATE TABLE SYS.SYSFOREIGNKEY (foreign_table_id INT, foreign_key_id INT, role VARCHAR(128))",
		"CREATE TABLE dbo.ix_consultant_log (log_id IDENTITY, message_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
			+ " master_id INT, phase_id INT, workload_id INT, msg_type VARCHAR(20), sql_code INT, log_message VARCHAR(1000))",
		"CREATE TABLE dbo.ix_consultant_query_text (master_id INT, logging_session INT, text_id INT, count INT,"
			+ " query_type CHAR(1), no_tuner_score DOUBLE, num_rows_affected DOUBLE, discarded INT)",
		"CREATE TABLE dbo.ix_consultant_index (master_id INT, phase_id INT, table_id INT, index_id INT, num_pages INT,"
			+ " is_virtual INT, is_clustered INT, cluster_score DOUBLE, tool_total_benefit DOUBLE,"
			+ " tool_update_cost DOUBLE, tool_relative_benefit DOUBLE)",
		"CREATE TABLE dbo.ix_consultant_ixcol (master_id INT, phase_id INT, table_id INT, index_id INT,"
			+ " column_id INT, column_order CHAR(1), sequence INT)",
		"CREATE TABLE dbo.ix_consultant_query_phase (master_id INT, phase_id INT, text_id INT, current_score DOUBLE)",
		"CREATE TABLE dbo.ix_consultant_query_index (master_id INT, phase_id INT, text_id INT, table_id INT,"
			+ " index_id INT, logging_session INT)",
		"CREATE TABLE dbo.ix_consultant_affected_columns (master_id INT, text_id INT, logging_session INT,"
			+ " table_id INT, column_id INT)",
		"CREATE TABLE dbo.sa_diagnostic_statement (logging_session_id INT, statement_id INT, statement_text VARCHAR(1000))",
		"CREATE TABLE dbo.sa_diagnostic_query (logging_session_id INT, query_id INT, statement_id INT)",
		"CREATE ALIAS dbo.sa_stop_index_consultant FOR 'com.sybase.indexConsultant.IxtDriverTest.none'",
		"CREATE ALIAS dbo.sa_recommend_indexes FOR 'com.sybase.indexConsultant.IxtDriverTest.recommend'",
		"CREATE ALIAS dbo.sa_add_index_consultant_analysis FOR 'com.sybase.indexConsultant.IxtDriverTest.newMasterID'",
		"CREATE ALIAS dbo.sa_virtual_sysindex FOR 'com.sybase.indexConsultant.IxtDriverTest.noIndexes'",
		"INSERT INTO SYS.SYSUSERPERMS VALUES (1, 'DBA')",
		"INSERT INTO SYS.SYSTAB VALUES (10, 'T', 1, NULL, 50, 0)",
		"INSERT INTO SYS.SYSTABLE VALUES (10, 1)",
		"INSERT INTO SYS.SYSCOLUMN VALUES (10, 1, 'id', 'Y'), (10, 2, 'a', 'N'), (10, 3, 'b', 'N')",
		"INSERT INTO dbo.sa_diagnostic_statement VALUES (5, 1, 'select * from T where a = 1'),"
			+ " (5, 2, 'select * from T where a = 1 and b = 2'), (5, 3, 'select * from T where b = 3')",
		"INSERT INTO dbo.sa_diagnostic_query VALUES (5, 1, 1), (5, 2, 2), (5, 3, 3)",
		"INSERT INTO dbo.ix_consultant_query_text VALUES (1, 5, 1, 1, 'S', 100, 0, NULL), (1, 5, 2, 1, 'S', 100, 0, NULL),"
			+ " (1, 5, 3, 1, 'S', 100, 0, NULL)",
		// candidates (a) of 10 pages, (a, b) of 20 and (b) of 15, one for each query
		"INSERT INTO dbo.ix_consultant_index (master_id, phase_id, table_id, index_id, num_pages, is_virtual, is_clustered)"
			+ " VALUES (1, 1, 10, 101, 10, 1, 0), (1, 1, 10, 102, 20, 1, 0), (1, 1, 10, 103, 15, 1, 0)",
		"INSERT INTO dbo.ix_consultant_ixcol VALUES (1, 1, 10, 101, 2, 'A', 0), (1, 1, 10, 102, 2, 'A', 0),"
			+ " (1, 1, 10, 102, 3, 'A', 1), (1, 1, 10, 103, 3, 'A', 0)",
		"INSERT INTO dbo.ix_consultant_query_phase VALUES (1, 1, 1, 10), (1, 1, 2, 5), (1, 1, 3, 50)",
		"INSERT INTO dbo.ix_consultant_query_index VALUES (1, 1, 1, 10, 101, 5), (1, 1, 2, 10, 102, 5), (1, 1, 3, 10, 103, 5)",
	};

	public static void none() {
	}

	public static void recommend(long master, int phase, int clustered, int keepExisting) {
	}

	public static long newMasterID(String name) {
		return 1;
	}

	public static ResultSet noIndexes(Connection conn) throws SQLException {
		return conn.createStatement().executeQuery("SELECT 1, 1, 1, 1, 1, 1, 'x' WHERE FALSE");
	}

	/**
	 * The connection as the server's driver gives it: the server's "if ... endif"
	 * expressions and long varchar type are rewritten for H2.
	 */
	static Object dialect(final Object target) {
		Class<?> type = target instanceof Connection ? Connection.class : Statement.class;
		return Proxy.newProxyInstance(IxtDriverTest.class.getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
			if (args != null && args.length > 0 && args[0] instanceof String)
				args[0] = ((String) args[0]).replaceAll("(?i)\\bendif\\b", "END").replaceAll("(?i)\\bif\\b", "CASE WHEN")
						.replaceAll("(?i)long varchar", "VARCHAR");
			try {
				Object result = m.invoke(target, args);
				return m.getName().equals("createStatement") ? dialect(result) : result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	@Test
	void tuningFoldsSubsumedIndexAndTrimsToTheSizeLimit() throws Exception {
		Connection h2 = DriverManager.getConnection("jdbc:h2:mem:ixt;NON_KEYWORDS=COUNT,SEQUENCE");
		for (String sql : DATABASE)
			h2.createStatement().execute(sql);
		Connection conn = (Connection) dialect(h2);

		IxtAnalysis analysis = new IxtAnalysis(conn, "test", 0, null, 10);
		IxtDriver driver = new IxtDriver(false, true, 25, analysis, conn);
		driver.tune();

		// (a) folds into (a, b); (b) gives the least benefit per page and goes to fit 25 pages
		assertEquals("\nCREATE INDEX \"ixc_test_1\" ON \"DBA\".\"T\" ( \"a\",\"b\" );\n", analysis.getUserScript(true));
		ResultSet rs = h2.createStatement().executeQuery("SELECT index_id, tool_total_benefit FROM dbo.ix_consultant_index"
				+ " WHERE phase_id = (SELECT MAX(phase_id) FROM dbo.ix_consultant_query_phase)");
		rs.next();
		assertEquals(102, rs.getInt(1));
		assertEquals(185.0, rs.getDouble(2));
		assertEquals(false, rs.next());
		h2.close();
	}
}

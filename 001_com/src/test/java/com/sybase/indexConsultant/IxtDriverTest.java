package com.sybase.indexConsultant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tunes a workload of three queries on one table, on the database stand-in, whose server's side
 * recommends the candidates of phase 1 from the queries' own predicates.
 */
public class IxtDriverTest {
	static final String[] WORKLOAD = {
		"select * from T where a = 1", "select * from T where a = 1 and b = 2", "select * from T where b = 3" };

	@Test
	void tuningFoldsSubsumedIndexAndTrimsToTheSizeLimit(@TempDir Path dir) throws Exception {
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		try (Connection conn = DriverManager.getConnection("jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve("ixt"))) {
			Statement stmt = conn.createStatement();
			stmt.execute("CREATE TABLE T (id INT PRIMARY KEY, a INT, b INT)");
			stmt.execute("INSERT INTO T SELECT X, MOD(X, 500), MOD(X, 50) FROM SYSTEM_RANGE(1, 2000)");
			ResultSet rs = stmt.executeQuery("SELECT table_page_count FROM SYS.SYSTABLE WHERE table_name = 'T'");
			rs.next();
			long tablePages = rs.getLong(1);

			// the candidates (a), (a, b) and (b) take a half, three quarters and a half of the table's
			// pages, at least one: the limit is the size of (a, b)
			IxtAnalysis analysis = new IxtAnalysis(conn, "test", 0, null, IndexWizard.SERVER_VERSION);
			// The limit is three quarters of the table's pages, rounded up. For example, 10 pages
			// give (30 + 3) / 4 = 8. The floor of 1 keeps a table of 0 pages from giving a zero
			// limit.
			IxtDriver driver = new IxtDriver(false, true, Math.max(1, (3 * tablePages + 3) / 4), analysis, conn);
			// Each workload entry gets a statement row, a query row and a text row, all in logging
			// session 5, with i used as the statement, query and text id.
			for (int i = 1; i <= WORKLOAD.length; i++) {
				insert(conn, "INSERT INTO dbo.sa_diagnostic_statement (logging_session_id, statement_id, statement_text)"
						+ " VALUES (5, ?, ?)", i, WORKLOAD[i - 1]);
				insert(conn, "INSERT INTO dbo.sa_diagnostic_query (logging_session_id, query_id, statement_id) VALUES (5, ?, ?)", i, i);
				insert(conn, "INSERT INTO dbo.ix_consultant_query_text (master_id, logging_session, text_id, count)"
						+ " VALUES (?, 5, ?, 1)", analysis.getID(), i);
			}
			driver.tune();

			// (a) folds into (a, b); (b) gives the least benefit per page and goes to fit the limit
			assertEquals("\nCREATE INDEX \"ixc_test_1\" ON \"PUBLIC\".\"T\" ( \"A\",\"B\" );\n", analysis.getUserScript(true));
			// Only the last phase, the one with the highest phase_id, holds the final
			// recommendation.
			rs = stmt.executeQuery("SELECT COUNT(*) FROM dbo.ix_consultant_index WHERE is_virtual = 1 AND phase_id ="
					+ " (SELECT MAX(phase_id) FROM dbo.ix_consultant_query_phase)");
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}

	@Test
	void eachVirtualIndexHasItsOwnColumns(@TempDir Path dir) throws Exception {
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		try (Connection conn = DriverManager.getConnection("jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve("virtual"))) {
			Statement stmt = conn.createStatement();
			stmt.execute("CREATE TABLE T (id INT PRIMARY KEY, a INT, b INT)");
			stmt.execute("CREATE VIRTUAL INDEX va ON PUBLIC.T (a)");
			stmt.execute("CREATE VIRTUAL INDEX vb ON PUBLIC.T (b, a DESC)");
			IxtAnalysis analysis = new IxtAnalysis(conn, "test", 0, null, IndexWizard.SERVER_VERSION);
			// IxtDB's statement is set before loadDB reads the indexes.
			IxtDB.setStatement(conn.createStatement());
			analysis.loadDB();

			StringBuilder columns = new StringBuilder();
			for (IxtIndex ix : analysis.getAllUsedIndexes())
				for (IxtElement e : ix.getElements())
					columns.append(ix.getName()).append(':').append(e.getColumn().getName()).append(e.getDirection()).append(' ');
			// Elements keep their index order. Direction 1 is ascending and -1 descending, as in
			// "a DESC".
			assertEquals("va:A1 vb:B1 vb:A-1 ", columns.toString());
		}
	}

	private static void insert(Connection conn, String sql, Object... values) throws Exception {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		}
	}
}

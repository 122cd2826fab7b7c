package welredex.ml.jdbcodbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IDriverTest {

	@TempDir
	Path dir;

	private static String first(Connection conn, String sql) throws SQLException {
		try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
			rs.next();
			return rs.getString(1);
		}
	}

	@Test
	void theUrlFormsReachOneFileDatabase() throws Exception {
		System.setProperty(IDriver.DATA_FOLDER_PROPERTY, dir.toString());
		Class.forName("com.sybase.jdbc4.jdbc.SybDriver");
		String odbc = "jdbc:odbc:driver=Some Driver;Links=tcpip{IP=localhost;Port=2638};UID=dba;PWD=sql;DBF="
				+ dir.resolve("demo.db") + ";CON=''";
		try (Connection conn = DriverManager.getConnection(odbc)) {
			conn.createStatement().execute("CREATE TABLE t(x INT); INSERT INTO t VALUES (7)");
			conn.commit();
		}
		assertTrue(dir.resolve("demo.mv.db").toFile().isFile());
		try (Connection conn = new IDriver().connect("jdbc:welredex:DBN=demo;UID=dba;PWD=sql", null)) {
			assertEquals("7", first(conn, "SELECT x FROM t"));
		}
		Properties props = new Properties();
		props.setProperty("user", "dba");
		props.setProperty("password", "sql");
		try (Connection conn = DriverManager.getConnection("jdbc:sybase:Tds:localhost:5000/demo", props)) {
			assertEquals("7", first(conn, "SELECT x FROM t"));
		}
		assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:welredex:DBN=demo;UID=dba;PWD=wrong"));
		assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:welredex:UID=dba;PWD=sql"));
	}

	@Test
	void theServerStatementsRunOnH2() throws Exception {
		try (Connection conn = new IDriver().connect("jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve("options"), null)) {
			Statement stmt = conn.createStatement();
			stmt.execute("set temporary option sql_flagger_error_level='W';"
					+ "if( connection_property('Suppress_TDS_debugging') is not null ) then set temporary option Suppress_TDS_debugging='on'; end if;"
					+ "if( connection_property('Date_format') is not null ) then set temporary option Date_format='DD/MM/YYYY'; end if;"
					+ "set textsize 2147483647");
			assertEquals("W", first(conn, "select connection_property('sql_flagger_error_level')"));
			assertNull(first(conn, "select connection_property('Suppress_TDS_debugging')"));
			assertEquals("DD/MM/YYYY", first(conn, "select connection_property ( 'Date_format' )"));
			assertEquals("2147483647", first(conn, "select connection_property('textsize')"));

			List<SQLException> messages = new ArrayList<SQLException>();
			((IConnection) conn).setASAMessageHandler(m -> {
				messages.add(m);
				return null;
			});
			stmt.execute("MESSAGE 'done: ' || 2 TYPE WARNING TO CLIENT");
			assertEquals("done: 2", messages.get(0).getMessage());
			assertEquals(129, messages.get(0).getErrorCode());
			assertNull(stmt.getWarnings());

			stmt.execute("CREATE TABLE t2(a INT); CREATE UNIQUE CLUSTERED INDEX \"ix\" ON \"PUBLIC\".\"T2\"(\"A\") IN \"system\"");
			PreparedStatement comment = conn.prepareStatement("COMMENT ON INDEX \"PUBLIC\".\"T2\".\"ix\" IS ?");
			comment.setString(1, "one a each");
			comment.execute();
			assertEquals("one a each", first(conn, "SELECT REMARKS FROM INFORMATION_SCHEMA.INDEXES WHERE INDEX_NAME = 'ix'"));

			stmt.execute("CREATE ALIAS dbo.twice FOR 'java.lang.Math.multiplyExact(int, int)'");
			assertTrue(stmt.execute("dbo.twice 2, 21"));
			assertEquals("42", first(conn, "select dbo.twice(2, 21)"));

			Path file = Files.write(dir.resolve("client.txt"), "abc".getBytes());
			String read = "select octet_length(read_client_file('" + file + "'))";
			assertThrows(SQLException.class, () -> first(conn, read));
			((IConnection) conn).setSAValidateFileTransferCallback((name, forWrite) -> name.equals(file.toString()) && forWrite == 0 ? 1 : 0);
			assertEquals("3", first(conn, read));

			conn.prepareStatement("call sa_server_option( 'disable_connections', 'ON' )").execute();
			assertEquals("ON", first(conn, "select property( 'ConnsDisabled' )"));
			assertThrows(SQLException.class, () -> new IDriver().connect("jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve("options"), null));
			PreparedStatement timeout = conn.prepareStatement("call sa_server_option( 'liveness_timeout', ? )");
			timeout.setString(1, "soon");
			assertThrows(SQLException.class, timeout::execute);
		}
	}

	@Test
	void theConsoleQueriesAnswerFromH2() throws Exception {
		String url = "jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve("console");
		try (Connection conn = new IDriver().connect(url, null); Connection other = new IDriver().connect(url, null)) {
			assertEquals("Y", first(conn, "SELECT ucase( sys.sysuserperms.dbaauth )\nFROM sys.sysuserperms\nWHERE sys.sysuserperms.user_id = user_id()"));
			other.createStatement().execute("set option public.post_login_procedure = 'dbo.sa_post_login_procedure'");
			PreparedStatement options = conn.prepareStatement("SELECT setting from sys.sysuseroptions where \"option\"='post_login_procedure' and user_name=?");
			options.setString(1, "dba");
			try (ResultSet rs = options.executeQuery()) {
				assertTrue(rs.next());
				assertEquals("dbo.sa_post_login_procedure", rs.getString(1));
			}
			String otherNumber = first(other, "select connection_property('Number')");
			List<String> users = new ArrayList<String>();
			try (ResultSet rs = conn.createStatement().executeQuery(
					"SELECT Number, PropName, PropDescription, Value FROM sa_conn_properties() ORDER BY Number")) {
				while (rs.next()) {
					if (rs.getString(2).equalsIgnoreCase("userid")) {
						users.add(rs.getString(1) + ":" + rs.getString(4));
					}
				}
			}
			assertTrue(users.contains(otherNumber + ":DBA"), users.toString());
			conn.createStatement().execute("MESSAGE 'checkpoint ' || 1 TO CONSOLE");
			PreparedStatement messages = conn.prepareStatement("SELECT msg_id, msg_time, msg_text FROM sa_server_messages() WHERE msg_id > ? ORDER BY msg_id");
			messages.setLong(1, 0);
			List<String> texts = new ArrayList<String>();
			try (ResultSet rs = messages.executeQuery()) {
				while (rs.next()) {
					texts.add(rs.getString(3));
				}
			}
			assertEquals("checkpoint 1", texts.get(texts.size() - 1));
			assertTrue(texts.contains("Connection " + otherNumber + ": DBA connected"), texts.toString());
			PreparedStatement drop = conn.prepareStatement("DROP CONNECTION ?");
			drop.setInt(1, Integer.parseInt(otherNumber));
			drop.execute();
			assertThrows(SQLException.class, () -> first(other, "select 1"));
		}
	}
}

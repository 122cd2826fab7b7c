package welredex.ml.jdbcodbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
}

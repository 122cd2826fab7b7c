/*
 * Connects through JDBCDrivers.connect with ASA and ASE connection information. Covers the
 * expired-password path, where NEWPWD changes the password, and an ASE description with no host,
 * which throws NoServerAddressException.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import com.sybase.ase.logon.ASEConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Connecting through JDBCDrivers with the URL that the connection information builds, to the
 * database stand-in.
 */
class JDBCDriversTest {

    @Test
    void connectsAndChangesAnExpiredPassword(@TempDir Path dir) throws Exception {
        ASAConnectionInfo ci = new ASAConnectionInfo();
        ci.mergeConnectionString("UID=dba;PWD=sql;DBF=" + dir.resolve("demo.db"));
        try (Connection conn = JDBCDrivers.connect(ci); Statement stmt = conn.createStatement()) {
            assertFalse(conn.getAutoCommit());
            // Marks DBA's password as expired. The commit is needed because autocommit is off.
            stmt.execute("INSERT INTO SYS.EXPIRED_PASSWORDS VALUES ('DBA')");
            conn.commit();
        }
        // Once the password is expired, a plain connect fails with error -1152.
        SQLException expired = assertThrows(SQLException.class, () -> JDBCDrivers.connect(ci));
        assertEquals(-1152, expired.getErrorCode());

        // Connecting with NEWPWD set changes the password. The next connect, with NEWPWD cleared
        // and the password "new", shows that the change took effect.
        ci.setNewPassword("new");
        JDBCDrivers.connect(ci).close();
        ci.setNewPassword(null);
        ci.password = "new";
        try (Connection conn = JDBCDrivers.connect(ci); Statement stmt = conn.createStatement();
             ResultSet rs = stmt.executeQuery("SELECT CURRENT_USER")) {
            rs.next();
            assertEquals("DBA", rs.getString(1).toUpperCase());
        }
    }

    @Test
    void connectsToAnEnterpriseServerByHostAndPort(@TempDir Path dir) throws Exception {
        ASEConnectionInfo ci = new ASEConnectionInfo();
        ci.setUserName("sa");
        ci.setPassword("secret");
        // Without a host the connect is refused before any driver is tried. The cast selects the
        // AbstractConnectionInfo overload.
        assertThrows(NoServerAddressException.class, () -> JDBCDrivers.connect((AbstractConnectionInfo) ci));

        ci.mergeConnectionString("HOST=localhost;PORT=5000;DATABASE=" + dir.resolve("pubs"));
        // Worked case: host "localhost", port 5000 and the database path give
        // "jdbc:sybase:Tds:localhost:5000/" followed by that path.
        assertEquals("jdbc:sybase:Tds:localhost:5000/" + dir.resolve("pubs"), ci.getURL());
        try (Connection conn = JDBCDrivers.connect((AbstractConnectionInfo) ci); Statement stmt = conn.createStatement();
             ResultSet rs = stmt.executeQuery("SELECT CURRENT_USER")) {
            rs.next();
            assertEquals("SA", rs.getString(1).toUpperCase());
        }
    }
}

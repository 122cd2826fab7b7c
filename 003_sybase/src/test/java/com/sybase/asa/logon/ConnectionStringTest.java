/*
 * Checks how connection strings are parsed into ASA, generic and UltraLite connection information
 * and rebuilt from it, and how ConnectionStringTokenizer splits them. Each test merges a string
 * and then asserts on the fields, the rebuilt string, toString, a serialize round trip or the
 * driver URL.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The connection-string rules: how a string is parsed into connection information, how the
 * string is rebuilt, and the URL that is handed to the driver.
 */
class ConnectionStringTest {

    @Test
    void parsesKeyValuePairsWithGroupedValues() {
        ASAConnectionInfo ci = new ASAConnectionInfo();
        // Spaces around a key are dropped, but the PWD value keeps its own spaces. The empty token
        // and "bad", which has no '=', leave no trace. Semicolons inside braces and parentheses do
        // not split LINKS or ENC, so both reach otherParms whole.
        ci.mergeConnectionString("userid = dba;PWD= s q ;eng=demo;DBN#demo;ASTOP=no;"
                + "LINKS=tcpip{host=h;port=2638};ENC=TLS(a=1;b=2);;bad");
        assertEquals("dba", ci.userid);
        assertEquals(" s q ", ci.password);
        assertEquals("demo", ci.serverName);
        assertEquals("demo", ci.databaseName);
        assertFalse(ci.autoStop);
        assertTrue(ci.autoStart);
        assertEquals("LINKS=tcpip{host=h;port=2638};ENC=TLS(a=1;b=2)", ci.otherParms);

        // Single quotes group "a;b" into one value, but the apostrophe in "it's" does not start a
        // group.
        ConnectionStringTokenizer tok = new ConnectionStringTokenizer("CON='a;b';PWD=it's;UID=x");
        assertEquals("CON='a;b'", tok.nextToken());
        assertEquals("PWD=it's", tok.nextToken());
        assertEquals("UID=x", tok.nextToken());
        assertFalse(tok.hasMoreTokens());
    }

    @Test
    void parsesTheCommaForm() {
        ASAConnectionInfo ci = new ASAConnectionInfo("");
        // In the comma form the fields are taken by position: user, password, database file,
        // connection name.
        ci.mergeConnectionString("dba,sql,C:\\demo.DB,con1");
        assertEquals("dba", ci.userid);
        assertEquals("sql", ci.password);
        assertEquals("C:\\demo.DB", ci.databaseFile);
        assertEquals("con1", ci.connectionName);
        assertNull(ci.serverName);

        ci = new ASAConnectionInfo();
        // Here the third field becomes the server name, whereas "C:\demo.DB" above became the
        // database file.
        ci.mergeConnectionString("dba,sql,myserver");
        assertEquals("myserver", ci.serverName);
    }

    @Test
    void rebuildsTheStringAndItsSerializedForm() {
        ASAConnectionInfo ci = new ASAConnectionInfo();
        ci.mergeConnectionString("DBF=/d/demo.db;PWD=sql;UID=dba;AStart=No;INT=yes;APP=x");
        // The rebuilt string puts UID and PWD first and writes keys in upper case. INT=yes comes
        // back as "Yes", while ASTART keeps its "No".
        assertEquals("UID=dba;PWD=sql;DBF=/d/demo.db;ASTART=No;INT=Yes;APP=x", ci.getConnectionString());
        ci.host = "db1";
        ci.port = 2638;
        // toString masks the password and adds host and port under the <HOST> and <PORT> keys.
        assertEquals("UID=dba;PWD=***;DBF=/d/demo.db;ASTART=No;INT=Yes;APP=x;<HOST>=db1;<PORT>=2638", ci.toString());

        String saved = ci.serialize();
        // The saved form must not show the password in plain text. The one-argument constructor
        // then reads it back to the same connection string.
        assertFalse(saved.contains("sql"));
        ASAConnectionInfo back = new ASAConnectionInfo(saved);
        assertEquals(ci.getConnectionString(), back.getConnectionString());
        assertEquals("sql", back.getPassword());
    }

    @Test
    void buildsTheDriverURL() {
        ASAConnectionInfo ci = new ASAConnectionInfo();
        ci.mergeConnectionString("UID=dba;PWD=sql;ENG=demo");
        // With no connection name the URL ends in CON=''.
        assertEquals("jdbc:odbc:driver=SQL Anywhere 11;UID=dba;PWD=sql;ENG=demo;CON=''", ci.getURL());

        ci.host = "db1";
        ci.port = 2638;
        ci.connectionName = "c1";
        ci.setNewPassword("new");
        // Host and port add a Links tcpip clause followed by Eng=unused, and NEWPWD goes last.
        assertEquals("jdbc:odbc:driver=SQL Anywhere 11;UID=dba;PWD=sql;CON=c1;ENG=demo;"
                + "Links=tcpip{IP=db1;Port=2638;verify=no;dobroadcast=no};Eng=unused;NEWPWD=new", ci.getURL());

        ci = new ASAConnectionInfo();
        ci.mergeConnectionString("FILEDSN=f.dsn;DSN= mine ;UID=u");
        // DSN is trimmed and used in place of the driver name, and FILEDSN is left out.
        assertEquals("jdbc:odbc:dsn=mine;UID=u;CON=''", ci.getURL());
    }

    @Test
    void genericAndUltraLiteConnectionStrings() {
        GenericConnectionInfo gi = new GenericConnectionInfo();
        gi.mergeConnectionString("Driver=X;UserID=u;DataSourceName=d;PWD=p");
        // UserID and DataSourceName are read as UID and DSN. Driver appears in neither the string
        // nor the URL.
        assertEquals("UID=u;PWD=p;DSN=d", gi.getConnectionString());
        assertTrue(gi.getURL().startsWith("jdbc:welredex:dsn=d;"));
        assertFalse(gi.getURL().contains("Driver"));

        UltraLiteConnectionInfo ui = new UltraLiteConnectionInfo();
        // The quoted DBF keeps its ';' and loses its quotes. quoteIfNeeded puts them back, so a
        // round trip through the connection string keeps the path.
        ui.mergeConnectionString("uid=dba;dbf=\"/a;b/c.udb\";CharSet= x ");
        assertEquals("/a;b/c.udb", ui.getParameter("DBF"));
        assertEquals("\"/a;b/c.udb\"", UltraLiteConnectionInfo.quoteIfNeeded(ui.getParameter("DBF")));
        assertEquals("x", ui.getParameter("CharSet"));
        UltraLiteConnectionInfo copy = new UltraLiteConnectionInfo();
        copy.mergeConnectionString(ui.getConnectionString());
        assertEquals("/a;b/c.udb", copy.getParameter("DBF"));
        assertEquals("dba", copy.getUserName());
        assertTrue(copy.getURL().startsWith("jdbc:welredex:"));
    }
}

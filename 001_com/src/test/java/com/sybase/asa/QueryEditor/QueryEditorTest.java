/*
 * Creates DBA.DEPT and DBA.EMP in a temporary database, with a foreign key from EMP.DEPT_ID to
 * DEPT.ID. It then drives a QueryEditor's tables, where and columns pages on the event thread. The
 * SQL page's text is captured three times: after both tables are added, after a criterion and
 * DISTINCT are set, and after a parsed query is loaded. The captured texts are compared only after
 * the event-thread block and the connection are done. The expected ON clause comes from the
 * foreign key.
 */
package com.sybase.asa.QueryEditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QueryEditorTest {

    @Test
    void buildsTheSelectOfTheTablesAndColumnsChosenOnItsPages(@TempDir Path dir) throws Exception {
        Class.forName("welredex.ml.jdbcodbc.IDriver");
        // The DBF file lies in the JUnit temporary directory, which is removed after the test.
        Connection c = DriverManager.getConnection("jdbc:odbc:UID=dba;PWD=sql;DBF=" + dir.resolve("demo"));
        Statement s = c.createStatement();
        s.execute("CREATE SCHEMA IF NOT EXISTS DBA");
        s.execute("CREATE TABLE DBA.DEPT(ID INT PRIMARY KEY, NAME VARCHAR(20))");
        s.execute("CREATE TABLE DBA.EMP(ID INT PRIMARY KEY, NAME VARCHAR(20), DEPT_ID INT REFERENCES DBA.DEPT(ID))");
        // An array, because the lambda cannot assign to local variables.
        String[] sql = new String[3];
        SwingUtilities.invokeAndWait(() -> {
            QueryEditor qe = new QueryEditor((JFrame)null, c);
            qe.setVisible(true);
            // the tables page lists the tables whose name matches the pattern
            qe._tablePage._tablePattern.setText("E");
            qe.updateMatchingTables(QueryEditor.getI18NMessage("queryeditor.all"));
            assertEquals("EMP", qe._tablePage._matchingTables.getValueAt(0, 0));
            qe._tablePage._matchingTables.setRowSelectionInterval(0, 0);
            qe._tablePage.addSelectedTables();
            // DEPT is added directly by name and owner, bypassing the pattern search.
            qe.addTable("DEPT", "DBA", "");
            sql[0] = qe._sqlPage._resultingSQL.getText();
            // a column of the available columns replaces the table's *
            qe._wherePage._criteria.setText("\"DBA\".\"EMP\".\"ID\" > 0");
            qe._columnPage._distinct.setSelected(true);
            sql[1] = qe._sqlPage._resultingSQL.getText();
            assertTrue(qe.isQueryValid());
            try {
                // ParseException is checked and cannot escape the Runnable, so it is rethrown as
                // an AssertionError to fail the test.
                qe.setModel(qe.newQueryModel("SELECT e.NAME FROM DBA.EMP e ORDER BY 1 DESC"));
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
            sql[2] = qe._sqlPage._resultingSQL.getText();
            qe.destroy();
        });
        c.close();
        assertEquals("SELECT \"DBA\".\"EMP\".*, \"DBA\".\"DEPT\".*\n"
            + "FROM \"DBA\".\"EMP\" JOIN \"DBA\".\"DEPT\" ON \"DBA\".\"EMP\".\"DEPT_ID\" = \"DBA\".\"DEPT\".\"ID\"", sql[0]);
        assertEquals("SELECT DISTINCT \"DBA\".\"EMP\".*, \"DBA\".\"DEPT\".*\n"
            + "FROM \"DBA\".\"EMP\" JOIN \"DBA\".\"DEPT\" ON \"DBA\".\"EMP\".\"DEPT_ID\" = \"DBA\".\"DEPT\".\"ID\"\n"
            + "WHERE \"DBA\".\"EMP\".\"ID\" > 0", sql[1]);
        // The expected text shows the query regenerated with quoted names: the alias e gains AS,
        // and ORDER BY 1 becomes the column it refers to.
        assertEquals("SELECT \"e\".\"NAME\"\nFROM \"DBA\".\"EMP\" AS \"e\"\nORDER BY \"e\".\"NAME\" DESC", sql[2]);
    }
}

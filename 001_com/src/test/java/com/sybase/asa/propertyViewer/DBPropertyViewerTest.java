/*
 * Checks that refreshing the property viewer fills its table with one row for each listed server
 * property and each listed database property. A JDBC connection to a database file in a temporary
 * directory reaches the viewer through an anonymous connection agent. The agent's free method does
 * nothing, so the test keeps ownership of the connection and closes it in the finally block. The
 * table fills in the background, so the test polls until rows appear and stops refreshing before
 * it checks them.
 */
package com.sybase.asa.propertyViewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sybase.util.DBConnectionAgent;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBPropertyViewerTest {

    @Test
    void refreshShowsTheChosenServerAndDatabaseProperties(@TempDir Path dir) throws Exception {
        Class.forName("welredex.ml.jdbcodbc.IDriver");
        final Connection conn = DriverManager.getConnection(
            "jdbc:odbc:UID=dba;PWD=sql;DBF=" + dir.resolve("props.db"));
        try {
            DBPropertyViewer viewer = new DBPropertyViewer(null);
            viewer.setConnectionAgent(new DBConnectionAgent() {
                public Connection getConnection() {
                    return conn;
                }

                public void freeConnection(Connection c) {
                }
            });
            viewer.refresh();
            // The viewer's first child must be a scroll pane whose view is the property table; the
            // casts fail if that layout changes.
            JTable table = (JTable) ((JScrollPane) viewer.getComponent(0)).getViewport().getView();
            // Waits at most 100 rounds of 50 ms, about five seconds; each empty invokeAndWait lets
            // events already queued for the table run before the row count is read again.
            for (int i = 0; i < 100 && table.getRowCount() == 0; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> { });
            }
            viewer.stopRefreshing();
            int rows = DBPropertyViewerProperties.getServerPropertyList().size()
                       + DBPropertyViewerProperties.getDatabasePropertyList().size();
            // The table holds exactly the server rows plus the database rows, and row 0 is the
            // first server property, shown with a "Server: " prefix.
            assertEquals(rows, table.getRowCount());
            assertEquals("Server: name", table.getValueAt(0, 0));
            assertNotNull(table.getValueAt(0, 1));
            assertNotNull(viewer._databasePropertyDescriptions.get("pagesize"));
            viewer.destroy();
        }
        finally {
            conn.close();
        }
    }
}

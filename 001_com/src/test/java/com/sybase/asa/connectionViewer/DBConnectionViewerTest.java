/*
 * Gives a DBConnectionViewer an agent that always returns the one test connection and frees
 * nothing. It calls refresh and polls up to 100 times, 50 ms apart, until the table has a row. The
 * only connection must yield exactly one row, whose userid reads DBA in any case, and userid must
 * have a property description. The connection is closed in finally even when an assertion fails.
 */
package com.sybase.asa.connectionViewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.DBConnectionAgent;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBConnectionViewerTest {

    @Test
    void refreshShowsOneRowPerConnection(@TempDir Path dir) throws Exception {
        Class.forName("welredex.ml.jdbcodbc.IDriver");
        final Connection conn = DriverManager.getConnection(
            "jdbc:odbc:UID=dba;PWD=sql;DBF=" + dir.resolve("viewer.db"));
        try {
            DBConnectionViewer viewer = new DBConnectionViewer(null);
            viewer.setConnectionAgent(new DBConnectionAgent() {
                public Connection getConnection() {
                    return conn;
                }

                public void freeConnection(Connection c) {
                }
            });
            viewer.refresh();
            // The table is the view of the scroll pane that is the viewer's first child.
            JTable table = (JTable) ((JScrollPane) viewer.getComponent(0)).getViewport().getView();
            for (int i = 0; i < 100 && table.getRowCount() == 0; i++) {
                Thread.sleep(50);
                // An empty invokeAndWait waits until work already queued on the event thread has
                // run, so rows posted by refresh are visible to the next check.
                SwingUtilities.invokeAndWait(() -> { });
            }
            // Refreshing is stopped before the assertions so the rows stay fixed while they are
            // read.
            viewer.stopRefreshing();
            assertEquals(1, table.getRowCount());
            // The userid column's index is its position in the property list.
            int userid = DBConnectionViewerProperties.getConnectionPropertyList().indexOf("userid");
            assertEquals("DBA", String.valueOf(table.getValueAt(0, userid)).toUpperCase());
            assertTrue(viewer._propertyDescriptions.containsKey("userid"));
            viewer.destroy();
        }
        finally {
            conn.close();
        }
    }
}

/*
 * Runs three tests of DBMessageViewer against temporary databases. In each, the writer given to
 * setWriter must end up holding exactly the text shown in the window, so every shown message is
 * logged once. MESSAGE statements put known lines on a server. Setting the agent to null and back
 * reconnects, and refreshUntilShown polls until an expected last line appears. The tests cover a
 * second refresh that only appends, a reconnect to the same server that refills the window without
 * logging again, and a switch to a server that numbers from 1 again.
 */
package com.sybase.asa.messageViewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.DBConnectionAgent;

import java.io.StringWriter;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBMessageViewerTest {

    @Test
    void refreshShowsAndLogsOnlyNewMessages(@TempDir Path dir) throws Exception {
        Class.forName("welredex.ml.jdbcodbc.IDriver");
        final Connection conn = DriverManager.getConnection(
            "jdbc:odbc:UID=dba;PWD=sql;DBF=" + dir.resolve("messages.db"));
        try {
            DBMessageViewer viewer = new DBMessageViewer(null);
            StringWriter log = new StringWriter();
            viewer.setWriter(log);
            viewer.setConnectionAgent(agentOf(conn));
            JTextArea text = (JTextArea) ((JScrollPane) viewer.getComponent(0)).getViewport().getView();
            viewer.refresh();
            // Waits up to about five seconds for the first messages to appear.
            for (int i = 0; i < 100 && text.getText().length() == 0; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> { });
            }
            String first = text.getText();
            assertTrue(first.length() > 0);
            // Equal texts show that everything displayed was also written to the log.
            assertEquals(first, log.toString());
            // A second refresh adds nothing that was already shown
            Thread.sleep(200);
            viewer.refresh();
            // The pauses give the second refresh time to fetch and post its messages before the
            // texts are compared.
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(text.getText(), log.toString());
            // The earlier text is kept and anything new is only appended.
            assertTrue(text.getText().startsWith(first));
            viewer.destroy();
        }
        finally {
            conn.close();
        }
    }

    @Test
    void reconnectRefillsTheWindowAndLogsEachMessageOnce(@TempDir Path dir) throws Exception {
        Class.forName("welredex.ml.jdbcodbc.IDriver");
        final Connection conn = DriverManager.getConnection(
            "jdbc:odbc:UID=dba;PWD=sql;DBF=" + dir.resolve("messages.db"));
        try {
            DBMessageViewer viewer = new DBMessageViewer(null);
            StringWriter log = new StringWriter();
            viewer.setWriter(log);
            DBConnectionAgent agent = agentOf(conn);
            JTextArea text = (JTextArea) ((JScrollPane) viewer.getComponent(0)).getViewport().getView();
            // The message is issued before the agent is set, so it is already on the server at the
            // first fetch.
            conn.createStatement().execute("MESSAGE 'hello'");
            viewer.setConnectionAgent(agent);
            refreshUntilShown(viewer, text, "hello\n");
            // Disconnect and connect again, as the console does, then one more message
            viewer.setConnectionAgent(null);
            viewer.setConnectionAgent(agent);
            conn.createStatement().execute("MESSAGE 'again'");
            refreshUntilShown(viewer, text, "again\n");
            // After the reconnect, the window still shows the earlier message. The equality on the
            // next line shows the log holds it only once.
            assertTrue(text.getText().contains("hello\n"));
            assertEquals(text.getText(), log.toString());
            viewer.destroy();
        }
        finally {
            conn.close();
        }
    }

    @Test
    void connectToAnotherServerLogsAllOfItsMessages(@TempDir Path dir) throws Exception {
        Class.forName("welredex.ml.jdbcodbc.IDriver");
        final Connection a = DriverManager.getConnection("jdbc:odbc:UID=dba;PWD=sql;DBF=" + dir.resolve("a.db"));
        final Connection b = DriverManager.getConnection("jdbc:odbc:UID=dba;PWD=sql;DBF=" + dir.resolve("b.db"));
        try {
            DBMessageViewer viewer = new DBMessageViewer(null);
            StringWriter log = new StringWriter();
            viewer.setWriter(log);
            JTextArea text = (JTextArea) ((JScrollPane) viewer.getComponent(0)).getViewport().getView();
            a.createStatement().execute("MESSAGE 'a1'");
            a.createStatement().execute("MESSAGE 'a2'");
            viewer.setConnectionAgent(agentOf(a));
            // Waits for a2, the later of the two messages.
            refreshUntilShown(viewer, text, "a2\n");
            String fromA = text.getText();
            // The other server numbers its messages from 1 again: all of them are logged
            viewer.setConnectionAgent(null);
            b.createStatement().execute("MESSAGE 'b1'");
            viewer.setConnectionAgent(agentOf(b));
            refreshUntilShown(viewer, text, "b1\n");
            // After the switch, the window holds only b's messages. The log must be a's text
            // followed by b's.
            String logged = fromA + text.getText();
            assertEquals(logged, log.toString());
            // Back to the first server: nothing twice
            viewer.setConnectionAgent(null);
            viewer.setConnectionAgent(agentOf(a));
            refreshUntilShown(viewer, text, "a2\n");
            // Back on a, the window shows a's messages exactly as before, and the log has not
            // grown.
            assertEquals(fromA, text.getText());
            assertEquals(logged, log.toString());
            viewer.destroy();
        }
        finally {
            a.close();
            b.close();
        }
    }

    /**
     * The agent hands out the same connection each time and never closes it. The test's finally
     * block closes it.
     */
    private static DBConnectionAgent agentOf(final Connection conn) {
        return new DBConnectionAgent() {
            public Connection getConnection() {
                return conn;
            }

            public void freeConnection(Connection c) {
            }
        };
    }

    /**
     * Refreshes up to 100 times, 50 ms apart, until the window ends with the given line. If it
     * never does, the method returns quietly and the caller's assertions fail.
     */
    private static void refreshUntilShown(DBMessageViewer viewer, JTextArea text, String last) throws Exception {
        for (int i = 0; i < 100 && !text.getText().endsWith(last); i++) {
            viewer.refresh();
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> { });
        }
    }
}

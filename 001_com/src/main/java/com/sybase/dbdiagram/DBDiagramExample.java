/*
 * A small host program: it connects through the JDBC driver using the connection parameters passed
 * on the command line and shows the diagram panel in a frame. The same object serves as the
 * panel's client, running the panel's SQL on that connection and reporting selected items in
 * message boxes. The connection is opened on the main thread, and the frame and panel are built on
 * the event dispatch thread.
 */
package com.sybase.dbdiagram;

import welredex.updateService.ASAUpdateServiceClientFactory;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows the database diagram of a database in a frame, as the panel's host would: the example is
 * the panel's client, running its SQL on a connection through the database driver and telling of
 * the items the user selects.
 *
 * Usage: DBDiagramExample connection-parameters (for example "DBN=demo;UID=dba;PWD=sql")
 */
public class DBDiagramExample implements DBDiagramClient
{
    private final Connection _connection;

    public DBDiagramExample(Connection connection) {
        _connection = connection;
    }

    /**
     * Runs the panel's statement; the rows, or null when there are none, as the panel takes it.
     */
    public Object[][] executeSQL(DBDiagramPanel panel, String sql) throws SQLException {
        try (Statement stmt = _connection.createStatement()) {
            // execute returns false when the statement produced an update count rather than a
            // result set; there are no rows then.
            if (!stmt.execute(sql)) {
                return null;
            }
            ResultSet rs = stmt.getResultSet();
            int columns = rs.getMetaData().getColumnCount();
            List<Object[]> rows = new ArrayList<Object[]>();
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    // JDBC columns are numbered from 1, while the row array starts at 0.
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
            // The statement is closed by try-with-resources, which closes its result set too, so
            // the rows have to be copied out first.
            return rows.isEmpty() ? null : rows.toArray(new Object[rows.size()][]);
        }
    }

    public void commitConnection() throws SQLException {
        // JDBC does not allow commit while auto-commit is on, and in that mode every statement has
        // already been committed.
        if (!_connection.getAutoCommit()) {
            _connection.commit();
        }
    }

    public int itemSelected(DBDiagramPanel panel, int item, String name) {
        JOptionPane.showMessageDialog(panel, "Selected item " + item + ": " + name);
        // Returning ITEM_HANDLED means ClientNotifier does not open the panel's own item dialog.
        return ITEM_HANDLED;
    }

    public void showCheckForUpdatesDialog(DBDiagramPanel panel) {
        // The window ancestor is the JFrame made in main, so the cast to Frame holds.
        ASAUpdateServiceClientFactory.getInstance("DBDiagram", false)
            .showCheckForUpdatesDialog((Frame)SwingUtilities.getWindowAncestor(panel));
    }

    public void showHelp(DBDiagramPanel panel, int errorCode) {
        JOptionPane.showMessageDialog(panel, "Help on item " + errorCode + " is the host program's.");
    }

    public static void main(final String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: DBDiagramExample connection-parameters");
            // Exit status 2 signals wrong usage.
            System.exit(2);
        }
        // Loading the driver class lets it register with DriverManager before the connection URL
        // is resolved.
        Class.forName("welredex.ml.jdbcodbc.IDriver");
        final Connection connection = DriverManager.getConnection("jdbc:welredex:" + args[0]);
        // Swing components are created and shown on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final DBDiagramPanel panel = new DBDiagramPanel(new DBDiagramExample(connection),
                                                                DBDiagramPanel.DB_VERSION_11, args[0]);
                JFrame frame = new JFrame(args[0]);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // The panel releases its resources before the frame's exit-on-close ends
                        // the program.
                        panel.releaseResources();
                    }
                });
                frame.getContentPane().add(panel);
                frame.setSize(1000, 750);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
                // The panel is started only once the frame is visible.
                panel.start();
            }
        });
    }
}

/*
 * Drives the connect dialog with its real pages. Each test points user.home at a temporary
 * directory and restores it in finally. The first test opens the dialog through
 * LogonDialogFactory.create, while a background thread closes any other dialog and clicks OK. The
 * second builds the first page on the event thread and reads the connection string back.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The connect dialog: it opens with the values of the initial connection information, and OK
 * hands the source to the client, which connects with what the pages hold.
 */
class LogonDialogTest {

    @Test
    @Timeout(value = 60, unit = TimeUnit.SECONDS)
    void okConnectsWithTheValuesOfThePages(@TempDir Path dir) throws Exception {
        String home = System.getProperty("user.home");
        System.setProperty("user.home", dir.toString());
        try {
            ASAConnectionInfo initial = new ASAConnectionInfo();
            initial.mergeConnectionString("UID=dba;PWD=sql;DBF=" + dir.resolve("demo.db") + ";APP=logontest");
            ASADatabaseSource source = new ASADatabaseSource();
            source.setInitialConnectionInfo(initial);
            // One-element arrays let the lambda hand back results, since it can only capture
            // effectively final locals.
            Connection[] connected = new Connection[1];
            String[] entered = new String[1];
            LogonDialogClient client = (dialog, s) -> {
                entered[0] = s.getConnectionInfo().getConnectionString();
                // The client returns true only when a connection came back.
                connected[0] = s.connect(null, null, null);
                return connected[0] != null;
            };

            // Closes the message that the server's client library is missing, then clicks OK
            Thread clicker = new Thread(() -> {
                try {
                    // The windows are scanned every 200 ms, and every showing dialog other than
                    // the logon dialog is hidden. Swing calls go through invokeLater because this
                    // thread is not the event thread.
                    while (true) {
                        LogonDialog logon = null;
                        boolean message = false;
                        for (Window w : Window.getWindows()) {
                            if (w instanceof LogonDialog && w.isShowing()) {
                                logon = (LogonDialog) w;
                            } else if (w instanceof JDialog && w.isShowing()) {
                                message = true;
                                SwingUtilities.invokeLater(() -> w.setVisible(false));
                            }
                        }
                        // OK is clicked only on a pass that found the logon dialog and no other
                        // dialog showing.
                        if (logon != null && !message) {
                            SwingUtilities.invokeLater(logon::simulateOKButtonClick);
                            return;
                        }
                        Thread.sleep(200);
                    }
                } catch (InterruptedException e) {
                    // test over
                }
            });
            // As a daemon, the clicker cannot keep the JVM running if the dialog never appears,
            // and the 60-second timeout bounds the test.
            clicker.setDaemon(true);
            clicker.start();
            // The assertions below expect the client to have run by the time create returns.
            LogonDialogFactory.create(null, null, null, new LogonSource[] { source }, 0, client, 0);

            assertNotNull(connected[0]);
            // The DBF path depends on the temporary directory, so only the start and end of the
            // string are checked.
            assertTrue(entered[0].startsWith("UID=dba;PWD=sql;DBF="), entered[0]);
            assertTrue(entered[0].endsWith(";APP=logontest"), entered[0]);
            try (ResultSet rs = connected[0].createStatement().executeQuery("SELECT CURRENT_USER")) {
                rs.next();
                assertEquals("DBA", rs.getString(1).toUpperCase());
            }
            connected[0].close();
        } finally {
            System.setProperty("user.home", home);
        }
    }

    @Test
    void encryptionGivenInOtherCaseIsSelectedAndKept(@TempDir Path dir) throws Exception {
        String home = System.getProperty("user.home");
        System.setProperty("user.home", dir.toString());
        try {
            ASAConnectionInfo initial = new ASAConnectionInfo();
            initial.mergeConnectionString("UID=dba;PWD=sql;ENG=demo;ENC=simple");
            ASADatabaseSource source = new ASADatabaseSource();
            source.setInitialConnectionInfo(initial);
            // invokeAndWait builds the page on the event thread and waits, so the values it sets
            // are in place before the string is read.
            SwingUtilities.invokeAndWait(() -> source.getPanel(0));

            String entered = source.getConnectionInfo().getConnectionString();
            // ENC given as "simple" is selected in the page and comes back as "SIMPLE".
            assertTrue(entered.endsWith(";ENC=SIMPLE"), entered);
        } finally {
            System.setProperty("user.home", home);
        }
    }
}

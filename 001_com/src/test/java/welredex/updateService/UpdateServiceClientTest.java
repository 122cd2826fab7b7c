/*
 * Runs Check for Updates against a local WebServices server that the client reaches as its HTTP
 * proxy. Each test writes the offered updates into updates.txt and then waits for the status that
 * the client reports to its listener. The window test checks three outcomes in turn on one client:
 * newer updates listed, none, and an error once the server is stopped. The console test turns off
 * one kind of update in the client's preferences before creating the client, and checks what it
 * prints.
 */
package welredex.updateService;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.HTMLWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.prefs.Preferences;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welredex.webservices.WebServices;

/**
 * Check for Updates as the programs run it: the URLs come from the native library (the stand-in
 * that the build puts in dist/, with its installed.ini), and the update service's stand-in is
 * reached through the proxy settings.
 */
class UpdateServiceClientTest {

    static {
        // DLLLoader loads the native library once, from here, when the client first asks for it
        System.setProperty("sybase.jsyblib.dll.location", new File("../dist").getAbsolutePath());
    }

    /**
     * Each test gets a fresh folder, holding the offer file and the reports folder.
     */
    @TempDir
    Path dir;
    WebServices services;

    @BeforeEach
    void start() throws Exception {
        services = new WebServices(0, dir.resolve("updates.txt").toFile(), dir.resolve("reports").toFile());
        // The standard Java proxy properties send the client's HTTP requests to the local server
        // on the port it reports.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(services.getPort()));
    }

    @AfterEach
    void stop() {
        // The properties are cleared so that later code in the same JVM does not route through a
        // stopped server.
        services.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Each argument becomes one line of updates.txt, and the whole file is replaced on every call.
     */
    void offer(String... updates) throws Exception {
        Files.write(dir.resolve("updates.txt"), Arrays.asList(updates));
    }

    /**
     * The listener is added before the check starts, so a fast completion is not missed. poll
     * returns null after 30 seconds without an event, which then fails the caller's assertEquals.
     */
    static Integer completion(UpdateServiceClient client, Runnable check) throws InterruptedException {
        BlockingQueue<Integer> done = new LinkedBlockingQueue<>();
        client.addUpdateServiceClientListener(e -> done.add(e.getStatus()));
        check.run();
        return done.poll(30, SECONDS);
    }

    /**
     * This is a depth-first search. A text is only matched by casting to JLabel, so a non-null
     * text must go with the JLabel type.
     */
    static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((JLabel) child).getText())))
                return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    void windowShowsTheNewerUpdatesOrSaysNoneOrThatItCouldNotCheck() throws Exception {
        UpdateServiceClient client = ASAUpdateServiceClientFactory.getInstance("UpdateServiceClientTest", false);
        offer("express_bug_fix 11.0.1.3000 Older fix", "maintenance_release 11.0.2.1000 Maintenance release 11.0.2");
        assertEquals(UpdateServiceClient.UPDATES, completion(client, () -> client.showCheckForUpdatesDialog((Frame) null)));
        HTMLWindow list = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof HTMLWindow && f.isVisible())
                list = (HTMLWindow) f;
        JEditorPane page = find(list, JEditorPane.class, null);
        // The page text may arrive after the status is reported, so this waits up to 100 tries of
        // 100 ms.
        for (int i = 0; i < 100 && !page.getText().contains("Maintenance release 11.0.2"); i++)
            Thread.sleep(100);
        assertTrue(page.getText().contains("Maintenance release 11.0.2"));
        // The express fix is offered but absent from the page, because only the newer maintenance
        // release is listed.
        assertFalse(page.getText().contains("Older fix"));
        list.dispose();

        offer("express_bug_fix 11.0.1.3000 Older fix");
        assertEquals(UpdateServiceClient.NO_UPDATES, completion(client, () -> client.showCheckForUpdatesDialog((Frame) null)));
        assertTrue(find(client.getCheckForUpdatesComponent(), JLabel.class,
            UpdateServiceClient.getI18NMessage(UpdateServiceClient.THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME)) != null);

        // With the server stopped, the request through the proxy fails and the status is ERROR.
        services.stop();
        assertEquals(UpdateServiceClient.ERROR, completion(client, () -> client.showCheckForUpdatesDialog((Frame) null)));
        assertTrue(find(client.getCheckForUpdatesComponent(), JLabel.class,
            UpdateServiceClient.getI18NMessage(UpdateServiceClient.UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING)) != null);
        for (Window w : Window.getWindows())
            w.dispose();
        // The client's preferences node, named after the client, is removed so that a later run
        // starts without its settings.
        Preferences.userRoot().node("ianywhere/updateService/11/UpdateServiceClientTest").removeNode();
    }

    @Test
    void consoleCheckPrintsTheNewerUpdatesOfTheKindsAskedFor() throws Exception {
        offer("express_bug_fix 11.0.1.3200 Express bug fix 11.0.1.3200", "maintenance_release 11.0.2.1000 Maintenance release 11.0.2");
        Preferences settings = Preferences.userRoot().node("ianywhere/updateService/11/UpdateServiceClientConsoleTest");
        // Setting express_bug_fix to false before getInstance makes the check skip that kind,
        // which is why "3200" must not be printed.
        settings.putBoolean(UpdateServiceClient.EXPRESS_BUG_FIX, false);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            UpdateServiceClient client = ASAUpdateServiceClientFactory.getInstance("UpdateServiceClientConsoleTest", true);
            assertEquals(UpdateServiceClient.UPDATES, completion(client, () -> client.checkForUpdates(true)));
        } finally {
            // Output and preferences are restored in finally, even when the wait fails.
            System.setOut(out);
            settings.removeNode();
        }
        // The console lists each update as its version, two spaces, then its description.
        assertTrue(printed.toString().contains("11.0.2.1000  Maintenance release 11.0.2"), printed.toString());
        assertFalse(printed.toString().contains("3200"));
    }
}

/*
 * Starts a launcher on a free port and checks that Loader.launch reaches it. Before the launcher
 * runs, launch returns false. Once it runs, the arguments sent, including an empty string, reach
 * App.main, which puts them on CALLS for the test to poll.
 */
package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The fast launcher: a second start of a program hands its arguments to the launcher that
 * the first one left running, which runs the program's main with them.
 */
class LauncherTest {

    /**
     * Filled by App.main when the launcher runs it, and polled by the test; each test expects at
     * most one call.
     */
    static final BlockingQueue<String[]> CALLS = new ArrayBlockingQueue<>(4);

    /** The program the launcher runs. */
    public static class App {
        public static void main(String[] args) {
            CALLS.add(args);
        }
    }

    @Test
    void handsTheArgumentsToTheRunningLauncher() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a local port number that is free
        // for the launcher to take.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        assertFalse(Loader.launch(port, new String[] { "x" }));
        assertTrue(Launcher.startLauncher("test", port, 0, App.class.getName(), "none.lst"));
        try {
            assertTrue(Loader.launch(port, new String[] { "-c", "UID=dba", "" }));
            // Waits up to ten seconds for App.main to record the call; a timeout returns null,
            // which fails the comparison.
            assertArrayEquals(new String[] { "-c", "UID=dba", "" }, CALLS.poll(10, TimeUnit.SECONDS));
            assertTrue(Loader.isForTerminate(new String[] { "-nogui", "-Terminate" }));
        } finally {
            // Stops the launcher even when an assertion fails, so the next test does not find it
            // still running.
            Launcher.stopLauncher(port);
        }
    }

    @Test
    void aSecondStartFindsTheRunningLauncher() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        assertTrue(Launcher.startLauncher("test", port, 0, App.class.getName(), "none.lst"));
        try {
            // The second start returns true because it finds the launcher that the first call left
            // running.
            assertTrue(Launcher.startLauncher("test", port, 0, App.class.getName(), "none.lst"));
        } finally {
            Launcher.stopLauncher(port);
        }
    }
}

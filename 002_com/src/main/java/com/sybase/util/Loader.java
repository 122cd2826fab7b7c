package com.sybase.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The client side of the fast launcher: it hands a program's arguments to a Launcher that
 * already runs the program on this machine, in the same session, or tells a Launcher to stop.
 * The Launcher listens on the loopback address only.
 */
public class Loader {
    /** The argument that asks for the running launcher to stop. */
    public static final String TERMINATE_OPTION = "terminate";

    /**
     * @return true when the arguments hold -terminate (or /terminate)
     */
    public static boolean isForTerminate(String[] args) {
        for (int i = 0; args != null && i < args.length; i++) {
            String a = args[i];
            // The option needs a dash or slash and at least one more character. Case is ignored,
            // so "-TERMINATE" counts.
            if (a != null && a.length() > 1 && (a.charAt(0) == '-' || a.charAt(0) == '/')
                    && a.substring(1).equalsIgnoreCase(TERMINATE_OPTION)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the program in the launcher that listens on the port, with the arguments and the
     * current folder of this process.
     *
     * @return true when a launcher of this session took the request
     */
    public static boolean launch(int port, String[] args) {
        Socket socket = connect(port);
        if (socket == null) {
            return false;
        }
        try {
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // The ping comes first, and the launcher answers it with its process ID and then its
            // session.
            out.write(Launcher.PING);
            out.flush();
            in.readLine(); // the launcher's process ID
            String session = in.readLine();
            // A launcher that runs in another session is refused. Nothing is launched, and false
            // is returned.
            if (session == null || !session.equals(Platform.getSessionID())) {
                return false;
            }
            out.write(Launcher.LAUNCH);
            // The request is the current folder, then the argument count, then one argument per
            // line.
            out.write(System.getProperty("user.dir", ""));
            out.newLine();
            out.write(Integer.toString(args.length));
            out.newLine();
            for (int i = 0; i < args.length; i++) {
                out.write(args[i]);
                out.newLine();
            }
            out.flush();
            // True means the request was written, not that the program started.
            return true;
        }
        catch (IOException e) {
            return false;
        }
        finally {
            // The socket is closed on every path, including a refused session.
            try { socket.close(); } catch (IOException e) { }
        }
    }

    /**
     * Stops the launcher that listens on the port, and with it its process once it runs no
     * other launcher.
     */
    public static void terminate(int port) {
        terminate(port, Launcher.SHUTDOWN);
    }

    /**
     * Sends a command that ends the launcher: SHUTDOWN, or QUIT to end it but not its process.
     */
    static void terminate(int port, char command) {
        Socket socket = connect(port);
        if (socket != null) {
            try {
                // write(int) sends only the low byte of the command char.
                socket.getOutputStream().write(command);
                socket.getOutputStream().flush();
            }
            catch (IOException e) { }
            finally {
                try { socket.close(); } catch (IOException e) { }
            }
        }
    }

    private static Socket connect(int port) {
        Socket socket = new Socket();
        try {
            // Loopback only. The timeout bounds the wait when nothing answers.
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port),
                           Launcher.CLIENT_TCPIP_TIMEOUT);
            return socket;
        }
        catch (IOException e) {
            try { socket.close(); } catch (IOException e2) { }
            // Null means no launcher could be reached on the port.
            return null;
        }
    }
}

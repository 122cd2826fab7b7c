package com.sybase.util;

import com.sybase.util.win32.Win32Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Listens on a local TCP port and runs the application's main
 * class in this JVM on request.
 * <p>
 * A running Launcher is stopped through a {@link com.sybase.util.Loader},
 * which knows the TCP port number of the launcher.
 *
 *
 */

public class Launcher implements Runnable {

    /**
     * System property set to "1" once a launcher has been started
     * in this JVM.
     */
    public static final String FAST_LOADER_PROPERTY_NAME =
    "com.sybase.util.FastLoader";

    /** command bytes sent by client */
    static final char LAUNCH = 'L'; // to run the Application
    /**
     * SHUTDOWN and QUIT both end the accept loop. Only SHUTDOWN can exit the JVM, and only when no
     * other launcher remains.
     */
    static final char SHUTDOWN = 'S'; // for the client: to shutdown this JVM
    /**
     * The reply is two lines: the process ID, then the session ID.
     */
    static final char PING = 'P'; // returns server's process ID
    static final char QUIT = 'Q'; // for other clients: I'm going now

    // this is how long we spend trying to connect to our own
    // control socket before giving up
    static final int CLIENT_TCPIP_TIMEOUT = 100;

    private ServerSocket _socket = null;
    private String       _mainClassName;
    private String       _preloadClassListFilename;
    private Thread       _thread = null;
    /**
     * This list is shared by all launchers in the JVM, and every access locks on the list itself.
     */
    private static ArrayList<Launcher> _launcherList = new ArrayList<Launcher>();

    // pidString won't change once we've set it
    private static String _pidString = null;

    // list of Class objects we are tasked to pre-load
    private ArrayList<Class> _classList = new ArrayList<Class>();

    // Thread that keeps referencing the preloaded classes,
    // one every 100 ms, until told to quit.
    private ClassWarmer _classWarmer = null;
    /**
     * Touches one preloaded class every 100 ms at below-normal priority, cycling until quit is
     * called or the thread is interrupted.
     */
    class ClassWarmer extends Thread {
    private boolean _quit = false;

    ClassWarmer() {
        super ("Class warmer");
        setPriority (Thread.NORM_PRIORITY - 1);
    }

    /**
     * Notifying after setting the flag wakes a waiting run loop at once, instead of after the rest
     * of its 100 ms wait.
     */
    void quit() {
        _quit = true;
        synchronized (this) {
        notify();
        }
    }

    public void run() {
        // The size is read once. The list is filled by preloadClasses before this thread starts,
        // and an empty list ends the thread at once.
        int sz = _classList.size();
        if (sz == 0) {
        return;
        }
        int x = 0;
        do {
        touchClass (_classList.get(x));
        x++;
        // Wrap back to the first class, so three classes are touched in the order 0, 1, 2, 0, ...
        if (x == sz) {
            x = 0;
        }
        if (_quit) {
            return;
        }
        synchronized (this) {
            try {
            wait (100);
            }
            catch (InterruptedException ie) {
            return;
            }
        }
        } while (!_quit);
    }

    private void touchClass (Class cls) {
        try {
        // Just do something cheap that could also
        // force the JVM to internally get the class
        // metadata.
        cls.getName();
        }
        catch (Throwable t) {} // ignore
    }


    } // end class

    /**
     * The launcher registers itself before create runs; create removes it again if the socket
     * cannot be opened.
     */
    Launcher() {
    synchronized (_launcherList) {
        _launcherList.add (this);
    }
    if (Win32Util.isInstalled()) {
        _pidString = Long.toString (Win32Util.getCurrentProcessID());
    }
    else {
        // Clients read an empty PID line as 0, which still counts as a running launcher.
        _pidString = "";
    }
    }

    private boolean create (String name, int port, int timeout,
                String appClassName,
                String classListFilename) {
    _mainClassName = appClassName;
    _preloadClassListFilename = classListFilename;
    _thread = new Thread (this, name + " loader");
    boolean ret = true;
    try {
        byte[] rawaddr = {
        (byte)127, (byte)0, (byte)0, (byte)1
        };
        InetAddress addr = InetAddress.getByAddress (rawaddr);
        _socket = new ServerSocket (port, 1, addr);
        // A timeout of 0 leaves accept blocking without limit; 5 minutes gives 300000 ms.
        if (timeout != 0) {
        // specified in minutes, convert to milliseconds
        _socket.setSoTimeout (timeout * 60 * 1000);
        }
        // The thread is started only after the socket is bound, so run always sees a non-null
        // _socket.
        _thread.start();
    }
    catch (IOException ioe) {
        ret = false;
        synchronized (_launcherList) {
        _launcherList.remove (this);
        }
    }
    return ret;
    }

    /**
     * Call the <code>static void main (String[] args)</code> method
     * in the given class.
     */
    private static void call (String mainClassName, String[] args) {
    try {
        // Any failure is dropped, including an exception thrown by main itself, since invoke wraps
        // it.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Class cls = Class.forName (mainClassName, true, cl);
        Method m = cls.getMethod ("main", new Class[] { String[].class });

        // we are calling a static method, so the first arg is ignored
        m.invoke (cls, new Object[] { args });
    }
    catch (Exception exc) {
        // not much we can do here
    }
    }


    /**
     * Call boolean isRunning() in the given class. Return the result.
     * @param appClassName The name of the class containing the
     * <code>isRunning()</code> method.
     */
    private static boolean isRunning (String appClassName) {
    // A missing method, any failure, or a non-Boolean result all count as running, which keeps the
    // launcher listening.
    boolean ret = true;
    try {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Class cls = Class.forName (appClassName, true, cl);
        Method m = cls.getMethod ("isRunning", (Class[])null);

        // we are calling a static method, so the first arg is ignored
        Object result = m.invoke (cls);

        // if it happens not to return a Boolean, just assume it's running.
        if (result instanceof Boolean) {
        ret = ((Boolean)result).booleanValue();
        }
    }
    catch (Exception exc) {
        // pretend it's running
    }
    return ret;
    }

    /**
     * @return true if the specified port is the port a launcher in this process is using.
     */
    public static boolean isFastLauncherRunningInProcess (int port) {
    boolean ret = false;
    synchronized (_launcherList) {
        for (int x=0; x < _launcherList.size(); x++) {
        Launcher l = _launcherList.get (x);
        ServerSocket s = l._socket;
        // Only launchers with an open socket count; destroy clears _socket.
        if (s != null && s.getLocalPort() == port) {
            ret = true;
            break;
        }
        }
    }
    return ret;
    }

    /**
     * Try connecting to the Launcher over the given TCP port.
     * If we get a response, assume the Launcher is running.
     * @param port The TCP port of the launcher
     * @return true if the Launcher is there, else false.
     */
    static boolean ping (int port) {
    long pid = getServerProcessID (port);
    return (pid != -1);
    }

    /**
     * If no launcher answers on the given port, start one,
     * else just return.
     *
     * @param loaderName Prefix of the launcher thread's name.
     * @param port The TCP port to listen on.
     * @param timeout Accept timeout in minutes, or 0 for none.
     * @param appClassName The class whose main method is run on LAUNCH.
     * @param classListFilename Resource naming the classes to preload.
     * @return true if a launcher is running on the port.
     */
    public static boolean startLauncher (String loaderName, int port,
                     int timeout, String appClassName,
                     String classListFilename) {
    // A reply on this port from any process, this one or another, counts as running, so no second
    // launcher is created.
    boolean isRunning = ping (port);
    if (!isRunning) {
        Launcher loader = new Launcher();
        isRunning = loader.create (loaderName, port,
                   timeout, appClassName,
                   classListFilename);
        if (isRunning) {
        // The property is set only when this call created the launcher.
        System.setProperty (FAST_LOADER_PROPERTY_NAME, "1");
        }
    }
    return isRunning;
    }

    /**
     * Tells the Launcher on the given port to quit, if it runs
     * in this process.
     * @param port The TCP port of the Launcher to talk to.
     */
    public static void stopLauncher (int port) {
    // find the launcher with this port number
    Launcher loader = null;
    synchronized (_launcherList) {
        for (int x=0; x < _launcherList.size(); x++) {
        loader = _launcherList.get (x);
        if (loader._socket != null && loader._socket.getLocalPort() == port) {
            break;
        }
        // The variable stays null unless a matching entry breaks out of the loop.
        loader = null;
        }
    }

    if (loader != null) {
        // Only a launcher registered in this process is told to quit.
        Loader.terminate (port, QUIT);
    }
    }

    /**
     * If the Launcher is running and listening on the given
     * <code>port</code>, return the Launcher's process ID.
     *
     * @param port The TCP port of the Launcher
     * @return its process ID, or -1 if it's not running
     */
    private static long getServerProcessID (int port) {
    long nPid = -1;
    Socket socket = null;
    try {
        socket = new Socket();

        // connect without system proxies
        String saveProps = System.getProperty ("java.net.useSystemProxies");
        try {
        System.setProperty ("java.net.useSystemProxies", "false");

        // This should simply fail if the launcher is not listening
        // on the requested port number
        socket.connect (new InetSocketAddress (InetAddress.getByAddress (new byte[]{127, 0, 0, 1}),
                           port),
                CLIENT_TCPIP_TIMEOUT);
        }
        finally {
        // restore original property
        if (saveProps != null) {
            System.setProperty ("java.net.useSystemProxies",
                    saveProps);
        }
        }
        // A refused connect, or one not completed within 100 ms, skips this and returns -1.
        nPid = getServerProcessID (socket);
    }
    catch (SocketTimeoutException e) {
        // all timeouts result in returning -1
    }
    catch (IOException e) {
        // don't propagate exceptions to client (communication not allowed etc.)
    }
    finally {
        if (socket != null) { try { socket.close(); } catch (IOException e) { } }
    }
    return nPid;
    }
    /**
     * If the Launcher is running and listening on the specified socket,
     * returns that Launcher's process ID.
     *
     * @param socket The socket
     * @return the Launcher's process ID, or -1 if none was read
     */
    private static long getServerProcessID (Socket socket) {
    long nPid = -1;
    OutputStream out = null;
    BufferedReader in = null;

    try {
        out = socket.getOutputStream();

        in = new BufferedReader (new InputStreamReader (socket.getInputStream()));

        // send a PING, expect a response
        out.write (PING);
        out.flush();
        String sz = in.readLine();

        if (sz != null) {
        // Only the first reply line, the PID, is used; an empty line gives 0, which still differs
        // from -1.
        nPid = (sz.length() > 0) ? Long.parseLong (sz) : 0;
        }
    }
    catch (IOException e) { }
    finally {
        if (in != null) { try { in.close(); } catch (IOException e) { } }
        if (out != null) { try { out.close(); } catch (IOException e) { } }
    }

    return nPid;
    }

    /**
     * Cleans up this (fast) loader instance.
     */
    private void destroy (char cmd) {
    // destroy runs once per launcher; a second call finds _socket null and throws.
    if (_socket == null) {
        throw new IllegalStateException();
    }
    int count;
    synchronized (_launcherList) {
        int i = _launcherList.indexOf (this);
        if (i >= 0) {
        _launcherList.remove (i);
        }
        // save away list size to minimize any need for
        // synchronization.
        count = _launcherList.size();
    }

    _thread = null;
    if (_socket != null) {
        try { _socket.close(); } catch (IOException ioe) { }
        _socket = null;
    }

    // Exit only on SHUTDOWN, and only if this was the last registered launcher.
    if ((count == 0) && cmd == SHUTDOWN) {
        System.exit (0);
    }
    }

    /**
     * Loops, waiting on the listen socket to be
     * woken from its internal <code>accept()</code> call with
     * a connect on the listening socket, until told to stop.
     * The method that connects to the socket is {@link #getServerProcessID(int)}.
     *
     * @see #destroy
     */
    public void run() {
    Socket socket = null;
    // This defaults to SHUTDOWN, so leaving the loop on a timeout or a socket error can also exit
    // the JVM.
    char cmd = SHUTDOWN;

    // drop the preloadFile, we have now got the Class objects
    // so no need to duplicate the work of the class loader.
    preloadClasses (_preloadClassListFilename);
    // Preloading runs on this thread before the first accept, so a client that connects meanwhile
    // waits in the backlog.
    _preloadClassListFilename = null;

    _classWarmer = new ClassWarmer();
    _classWarmer.start();

    InetAddress localhost = null;
    try {
        localhost = InetAddress.getByAddress (new byte[]{127, 0, 0, 1});
    }
    catch (UnknownHostException uhe) { }

    while (true) {
        try {
            // With a timeout set, accept throws SocketTimeoutException, an InterruptedIOException
            // handled below.
            socket = _socket.accept();

            // Only talk with local clients
            if (socket.getInetAddress().equals (localhost)) {
            // Connections from any other address are closed without a reply.
            cmd = talkToClient (socket);
            if (cmd == SHUTDOWN || cmd == QUIT) {
                break;
            }
            }
        }
        catch (InterruptedIOException iioe) {
            // accept timed out: keep going while the application runs
            if (!isApplicationRunning()) {
            break;
            }
        }
        catch (IOException e) {
            // stop listening on any other socket error
            break;
        }
            finally {
                // The socket is closed for every connection, including after SHUTDOWN or QUIT.
                if (socket != null) {
                    try {
                socket.close();
                    }
                    catch (IOException e) {}
                    socket = null;
                }
            }
        }  // end while(true)

    // Stop the warmer before destroy, which may call System.exit.
    if (_classWarmer != null) {
        _classWarmer.quit();
    }
    destroy (cmd);
    }

    /**
     * Request handler for the Launcher's listening socket.
     *
     * @return The last command read by this method
     */
    private char talkToClient (Socket socket) {
    char cmd = 0;
    BufferedReader in = null;
    BufferedWriter out = null;

    try {
        in = new BufferedReader (new InputStreamReader (socket.getInputStream()));
        out = new BufferedWriter (new OutputStreamWriter (socket.getOutputStream()));

        // talk to the client until they disconnect on us
        // or send a command other than LAUNCH or PING
        while (true) {
        cmd = (char)in.read();

        if (cmd == '\uffff') {
            break;
        }
        else if (cmd == LAUNCH) {
            // LAUNCH runs main on this thread, so no other client is served until main returns.
            handleLaunch (in);
        }
        else if (cmd == PING) {
            // The PID line is empty when Win32Util is not installed.
            out.write (_pidString);
            out.newLine();
            out.write (Platform.getSessionID());
            out.newLine();
            out.flush();
        }
        else {
            break;
        }
        }
    }
    catch (IOException e) {}
    finally {
        // clean up the BufferedReader, OutputStreamWriter
        if (in != null) { try { in.close(); } catch (IOException e) { } in = null; }
        if (out != null) { try { out.close(); } catch (IOException e) { } out = null; }
    }

    return cmd;
    }

    /**
     * Read a String from the stream.  The String is
     * prefixed by a one byte value indicating its length
     * in bytes.
     */
    private String readString (InputStream in) throws IOException {
    // The length is a single byte, 0 to 255, followed by that many bytes decoded with the platform
    // charset.
    int length = in.read();
    if (length < 0) {
        throw new IOException ("Unexpected end of stream");
    }
    byte[] buf = new byte[length];
    in.read (buf);
    return new String (buf);
    }

    /**
     * Handles the <code>LAUNCH</code> command from
     * the launching process.  Expect three Strings to
     * follow the <code>LAUNCH</code> command;
     *
     * <ol>
     * <li>The current working directory of the launching
     *     process, so that relative input an output
     *     pathnames work as expected
     * <li>The number of arguments to follow
     * <li>The arguments that each follow a <code>LAUNCH</code>
     *     request
     * </ol>
     *
     */
    private void handleLaunch (BufferedReader in) throws IOException {
    // After LAUNCH the client sends a directory line, a count line, then up to count argument
    // lines. A stream that ends early just gives fewer arguments.
    String dir = in.readLine();
    if (dir != null && dir.length() > 0) {
        // A missing or empty directory line leaves user.dir unchanged.
        System.setProperty ("user.dir", dir);
        // also change the process working directory when possible
        if (Win32Util.isInstalled()) {
        Win32Util.setCurrentWorkingDirectory (dir);
        }
    }

    String sargs = in.readLine();
    int iargs;
    try {
        // A missing count line fails here too, since parseInt(null) throws NumberFormatException.
        // For example, "2" followed by "-x" and "y" gives args {"-x", "y"}.
        iargs = Integer.parseInt (sargs);
    }
    catch (NumberFormatException nfe) {
        throw new IOException ("Invalid argument count: " + sargs);
    }
    if (iargs < 0) {
        throw new IOException ("Invalid argument count: " + sargs);
    }
    ArrayList<String> argList = new ArrayList<String>();
    for (int x=0; x < iargs; x++) {
        String arg = in.readLine (); // the next one is the next arg
        if (arg == null) {
        break;
        }
        argList.add (arg);
    }
    String[] args = argList.toArray (new String[argList.size()]);
    // start the main method in the application
    call (_mainClassName, args);
    }

    /**
     * Returns true if the main class's static
     * <code>isRunning()</code> method reports that the
     * application is still running.
     */
    private boolean isApplicationRunning() {
    if (_mainClassName != null && isRunning (_mainClassName)) {
        return true;
    }
    return false;
    }

    /**
     * Loads the classes named in the given class-list resource
     * and keeps them in the list of preloaded classes.
     */
    private void preloadClasses (String filename) {
    BufferedReader reader = null;
    String s;
    int count = 0;
    ArrayList<String> classNameList = new ArrayList<String>();
    int idx;

    try {
        ClassLoader cl = Launcher.class.getClassLoader();
        // The list is found through this class's loader, but its classes are loaded below through
        // the context loader.
        InputStream stream = cl.getResourceAsStream (filename);

        if (stream == null) {
        return;
        }

        reader = new BufferedReader (new InputStreamReader (stream));
        while ((s = reader.readLine()) != null) {
        count++;
        if (s.trim().length() == 0) {
            continue;
        }
        // Read class names from lines containing "[Loaded ";
        // otherwise take the line as a class name if it has no spaces
        idx = s.indexOf ("[Loaded ");
        // A line such as "[Loaded x.y.Z from ...]" gives x.y.Z: the name ends at the next space
        // or, failing that, at ']'.
        if (idx != -1) {
            int begiPos = idx + "[Loaded ".length();
            int endPos;
            endPos = s.indexOf (' ', begiPos);
            if (endPos == -1) {
            endPos = s.indexOf (']', begiPos);
            }
            if (endPos != -1) {
            String tmp = s.substring (begiPos, endPos);
            classNameList.add (tmp);
            }
        }
        else if (s.indexOf (' ') == -1) {
            classNameList.add (s);
        }
        }
    }
    catch (FileNotFoundException fnfe) {
        // File is optional, just ignore.
    }
    catch (IOException ioe) {
    }
    finally {
        if (reader != null) {
        try { reader.close(); } catch (IOException ioe) { }
        }
    }

    count = classNameList.size();
    if (count > 0) {
        // ------------- Loading native or future non-native classes ------------
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        String str;
        Class cls;
        for (int i=0; i < count ; i++) {
        str = classNameList.get (i);

        try {
            // Each class is initialized as it loads; names that fail to load or link are skipped.
            cls = Class.forName (str, true, cl);
            _classList.add (cls);
        }
        catch (ClassNotFoundException e) { }
        catch (LinkageError ex3) { }
        }
    }
    }

    static protected boolean dbgEnabled() {
    return false;
    }
}

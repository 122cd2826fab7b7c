package com.sybase.util;

import com.sybase.util.win32.Registry;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A utility class for launching a new web browser window for displaying HTML
 * content. If possible uses native format to display pages otherwise uses Java.
 */
public class HTMLWindow extends JFrame implements HyperlinkListener
{

    /** UNKNOWN value (browser supported or not not explored yet) */
    final static private int UNKNOWN = 0;

    /** YES pop up native browser */
    final static private int YES = 1;

    /** NO pop up embedded browser */
    final static private int NO = 2;

    /** Set to YES, NO, or UNKNOWN */
    static private int _canUseNative = 0;

    /** If (_canUseNative == YES) then this is the command line */
    private static String _cmdLine;

    /**
     * This is the only real external api, it chooses the implementation, either
     * native or our inhouse brought in JFrame and pops up the HTML page in it
     * 
     * @param url
     * @param title
     * @param image
     * @param width
     * @param height
     */
    public static void open(String url, String title, Image image, int width,
            int height)
    {
        // Native launch is tried first; openNativeBrowser itself falls back to the Swing window if
        // spawning the command throws.
        if (HTMLWindow.isBrowserSupported())
        {
            openNativeBrowser(url, title, image, width, height);
        }
        else
        {
            openJavaBrowser(url, title, image, width, height);
        }
    }

    /**
     * @return true if a native browser could be located, false otherwise
     */
    public static boolean isBrowserSupported()
    {
        // The probe result is cached in a static, so the registry or PATH is searched at most once
        // per class load unless the probe throws.
        if (_canUseNative == YES) return true;

        if (_canUseNative == NO) return false;

        // Marked NO before probing so that every early return below leaves a settled "not
        // supported" answer and later calls skip the search.
        _canUseNative = NO;

        if (Platform.isWindows())
        {
            try
            {
                // probe to see of the registry classes are available
                Class.forName("com.sybase.util.win32.Registry");
            }
            catch (ClassNotFoundException e)
            {
                return false;
            }

            // Registry.getValue(2, ...) reads a registry key; the same first argument is used for
            // both the extension lookup and the command lookup.
            if (!Registry.isInstalled()) return false;

            // look up the file type associated with .htm
            String suffix = Registry.getValue(2, ".htm", null);
            // An empty value is treated the same as a missing one, and .html is only consulted
            // when .htm gives nothing.
            if (suffix == null || suffix.length() == 0)
            {
                // backup to .html if .htm is hosed
                suffix = Registry.getValue(2, ".html", null);
                if (suffix == null || suffix.length() == 0) return false;
            }
            // The .htm value names a file type, and its shell\open\command entry holds the launch
            // command, usually with a %1 placeholder for the document.
            _cmdLine = Registry.getValue(2, suffix
                    + "\\shell\\open\\command", null);

            if (_cmdLine == null || _cmdLine.length() == 0) return false;

            _canUseNative = YES;
            return true;
        }
        // Mac uses "open" as the native command
        else if (Platform.isMacOS())
        {
            // On Mac OS the command is always "open", with no check that it exists, so this branch
            // never returns false.
            _cmdLine = "open";
            _canUseNative = YES;
            return true;
        }
        else
        {
            // Order matters: for each PATH directory the names are tried in this order, so an
            // earlier directory wins over a preferred name found later.
            String[] browsers =
            { "firefox", "mozilla", "safari", "opera", "netscape", "epiphany",
                    "galeon", "kfmclient", "konqueror" };

            String path = System.getenv("PATH");
            if (path != null)
            {
                StringTokenizer tk = new StringTokenizer(path,
                        File.pathSeparator);
                while (tk.hasMoreElements())
                {
                    String pathElement = tk.nextElement().toString();
                    for (int i = 0; i < browsers.length; i++)
                    {
                        File f = new File(pathElement, browsers[i]);
                        // The entry must be an executable regular file; a directory with a
                        // browser's name is skipped.
                        if (f.exists() && f.isFile() && f.canExecute())
                        {
                            _canUseNative = YES;
                            _cmdLine = f.getAbsolutePath();
                            return true;
                        }
                    }
                }
            }
            // try mozilla on UNIX
            File f = new File("/usr/sfw/bin/mozilla");
            if (f.exists() && f.isFile() && f.canExecute())
            {
                _canUseNative = YES;
                _cmdLine = f.getAbsolutePath();
                return true;
            }
        }

        // Reached on non-Windows, non-Mac systems when nothing executable was found; _canUseNative
        // stays NO.
        return false;
    }

    /**
     * Put together the command line for launching a native browser and try
     * to spawn it. If an exception is generated revert to the Java method.
     */
    private static void openNativeBrowser(String url, String title, Image image,
            int width, int height)
    {
        String cmd = null;

        if (Platform.isWindows())
        {
            // Only the first %1 is replaced; without a placeholder the URL is appended after a
            // space. For example, "browser.exe \"%1\"" with url u becomes "browser.exe \"u\"".
            int htidx = _cmdLine.indexOf("%1");
            if (htidx != -1)
            {
                cmd = _cmdLine.substring(0, htidx) + url
                        + _cmdLine.substring(htidx + 2);
            }
            else
            {
                cmd = _cmdLine + " " + url;
            }
        }
        else
            cmd = _cmdLine + " " + url;

        try
        {
            // exec(String) splits the command on whitespace, so a browser path or URL that
            // contains spaces is passed as several arguments.
            Runtime.getRuntime().exec(cmd);
        }
        catch (Exception e)
        {
            // A failed spawn falls back to the Swing window, but _canUseNative stays YES, so the
            // next call tries the native browser again.
            openJavaBrowser(url, title, image, width, height);
        }
    }

    /**
     * go create a cheesey Java/Swing internal browser using this JFrame
     * class
     */
    private static void openJavaBrowser(String url, String title, Image image,
            int width, int height)
    {
        // The frame shows itself in its constructor, so the new instance does not need to be kept.
        new HTMLWindow(url, title, image, width, height);
    }

    /**
     * This popups the internal browser (in a Swing JFrame) and schedules a
     * task on the event thread to "fetch" the desired HTML page.
     */
    private HTMLWindow(String url, String title, Image image, int width,
            int height)
    {
        JEditorPane htmlPane;

        htmlPane = new JEditorPane();
        htmlPane.setEditable(false);
        htmlPane.addHyperlinkListener(this);

        // handle Japanese content
        if (Locale.getDefault().getLanguage().equals("ja"))
            htmlPane.setContentType("text/html; charset=SJIS");
        else
            htmlPane.setContentType("text/html");

        JScrollPane scrollPane = new JScrollPane(htmlPane);

        // add scrolled text pane to the content pane
        getContentPane().add(scrollPane);

        if (image != null)
        {
            // set the small icon in the frame
            setIconImage(image);
        }

        // set up properties of the frame
        setTitle(title);
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(width, height);
        // Centres the frame. For example, an 800x600 window on a 1920x1080 screen goes to (560,
        // 240). Negative coordinates result when the window is larger than the screen.
        setLocation((screenSize.width - width) / 2,
                (screenSize.height - height) / 2);
        setVisible(true);
        // Forces an immediate paint of the empty pane so the window appears before the page loads,
        // since the load is deferred below.
        htmlPane.paintImmediately(0, 0, htmlPane.getWidth(),
                htmlPane.getHeight());
        repaint();

        // load the HTML page later on the event thread, viz. PageFetcher#run()
        SwingUtilities.invokeLater(new PageFetcher(url, htmlPane));
    }

    /**
     * Inner class that fetches and displays the HTML page.
     */
    static class PageFetcher implements Runnable
    {
        /** The URL we want */
        private String _url;

        /** Place to put the stuff once we get it */
        private JEditorPane _editor;

        /**
         * Basic setup
         * 
         * @param url The location of the HTML page
         * @param pane Where to put the HTML page at
         */
        PageFetcher(String url, JEditorPane pane)
        {
            _url = url;
            _editor = pane;
        }

        /**
         * load the page into the editor
         */
        public void run()
        {
            try
            {
                // Load failures are ignored: the window simply stays blank.
                setPage(_editor, _url, null);
            }
            catch (Exception e)
            {
            }

            // get rid of things we don't need anymore
            _url = null;
            // Clearing the references lets the pane be collected once the window closes; run is
            // meant to be executed once.
            _editor = null;
        }
    }

    /**
     * This method gets fired when the user clicks on a link
     * 
     * @param e The event describing the link that was clicked
     */
    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        // Only clicks follow the link; hover enter and exit events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            JEditorPane pane = (JEditorPane) e.getSource();
            // The clicked link is loaded into the same pane that raised the event, so navigation
            // stays inside this window.
            setPage(pane, null, e.getURL());
        }
    }

    /**
     * Replace the HTML page unless an error occurs and then just deal with it
     */
    private static void setPage(JEditorPane pane, String pageURL, URL linkURL)
    {
        // The original cursor is restored after the load even when it fails, because the exception
        // is swallowed before setCursor runs.
        Cursor cursor = pane.getCursor();
        pane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            if (linkURL != null)
            {
                pane.setPage(linkURL);
            }
            else
            {
                pane.setPage(pageURL);
            }
        }
        catch (Exception e)
        {
        }

        pane.setCursor(cursor);
    }
}

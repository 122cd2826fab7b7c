/*
 * Appends the database server's messages to a read-only text area. A background thread reads,
 * through the connection agent, only the messages with ids above the last one read, and copies to
 * an optional writer only those newer than any earlier read from the same server. refresh starts
 * one read unless a read is running, then rearms a Swing timer that keeps calling refresh at the
 * configured rate. A new agent clears the text and resets the last id, so the next read starts at
 * the server's first message and looks up the server's name, which is the key under which the
 * newest id is kept across reconnects. Errors reach DatabaseErrorListeners on the event thread.
 */
package com.sybase.asa.messageViewer;

import com.sybase.asa.common.event.DatabaseErrorEvent;
import com.sybase.asa.common.event.DatabaseErrorListener;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizeDialog;
import com.sybase.customization.CustomizerHost;
import com.sybase.util.DBConnectionAgent;
import com.sybase.util.Platform;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;

/**
 * Shows the messages of the database server as they arrive, optionally with
 * the time of each, and copies them to a writer (the console's log file)
 * when one is set. New messages are read through the connection agent every
 * refresh interval.
 */
public class DBMessageViewer extends JPanel implements Customizable, ActionListener {
    // The server's messages after the last one shown
    static final String MESSAGES_QUERY =
        "SELECT msg_id, msg_time, msg_text FROM sa_server_messages() WHERE msg_id > ? ORDER BY msg_id";

    static String _helpFolder = null;
    static String _helpPrefix = null;
    static String _helpSuffix = null;
    private static ResourceBundle _bundle = null;

    private DBConnectionAgent _agent;
    private CustomizerHost _customizerHost = null;
    private DBMessageViewerCustomizationPage _customizationPage = null;
    private final EventListenerList _listeners = new EventListenerList();
    private final JTextArea _text = new JTextArea();
    private final Timer _timer;
    private Writer _writer = null;
    /**
     * -1 means nothing has been read since the last connect; the next read then also fetches the
     * server name, and msg_id > -1 returns every message.
     */
    private long _lastMessageId = -1;
    // The newest message read from each server, by its name, kept across reconnects: the window
    // shows the older ones again, the writer gets each message once
    private final Map<String, Long> _newestMessageIds = new HashMap<String, Long>();
    /**
     * The key into _newestMessageIds for the current connection, set on the first read after a
     * connect.
     */
    private String _serverName = null;
    /**
     * volatile because refresh sets it and the background read thread clears it.
     */
    private volatile boolean _refreshing = false;

    public DBMessageViewer(DBConnectionAgent agent) {
        super(new BorderLayout());
        _agent = agent;
        _text.setEditable(false);
        // Both press and release are passed on, because the popup trigger comes on press on some
        // platforms and on release on others.
        _text.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showMenu(e);
            }

            public void mouseReleased(MouseEvent e) {
                showMenu(e);
            }
        });
        add(new JScrollPane(_text), BorderLayout.CENTER);
        // The timer is created stopped; setRefreshRate starts it.
        _timer = new Timer(DBMessageViewerProperties.getRefreshRate(), this);
    }

    public static void setHelpFolder(String folder, String prefix, String suffix) {
        _helpFolder = folder;
        _helpPrefix = prefix;
        _helpSuffix = suffix;
    }

    /** The localized string of the key, or the key if there is none. */
    static String getI18NMessage(String key) {
        try {
            if (_bundle == null) {
                _bundle = ResourceBundle.getBundle("com.sybase.asa.messageViewer.DBMessageViewerResourceBundle");
            }
            return _bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public void addDatabaseErrorListener(DatabaseErrorListener l) {
        _listeners.add(DatabaseErrorListener.class, l);
    }

    public void removeDatabaseErrorListener(DatabaseErrorListener l) {
        _listeners.remove(DatabaseErrorListener.class, l);
    }

    private void fireDatabaseError(final Exception e) {
        // Listeners run on the event thread even though readMessages reports errors from the
        // background thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                DatabaseErrorEvent evt = new DatabaseErrorEvent(DBMessageViewer.this, e);
                for (DatabaseErrorListener l : _listeners.getListeners(DatabaseErrorListener.class)) {
                    l.databaseError(evt);
                }
            }
        });
    }

    /** The writer the messages are copied to, or null. */
    public Writer getWriter() {
        return _writer;
    }

    public void setWriter(Writer writer) {
        // Can change at any time; readMessages reads the field once per read, so a write in
        // progress uses the writer it started with.
        _writer = writer;
    }

    /**
     * Sets the agent that lends the connection to the server; null when
     * disconnected, which stops refreshing. A new server's messages are shown
     * from its first one.
     */
    public void setConnectionAgent(DBConnectionAgent agent) {
        // Null leaves the text on screen. Because a later non-null agent always differs from null,
        // a reconnect always clears the text and reads again, while setting the same agent again
        // changes nothing.
        if (agent == null) {
            stopRefreshing();
        } else if (agent != _agent) {
            // The messages are read again from the first, so the text starts empty
            _lastMessageId = -1;
            _text.setText("");
        }
        _agent = agent;
    }

    /** Sets the refresh interval in milliseconds, 0 for never. */
    void setRefreshRate(int millis) {
        _timer.stop();
        // Without an agent the timer stays stopped even for a positive rate; a rate of 0 or less
        // only stops it.
        if (millis > 0 && _agent != null) {
            _timer.setDelay(millis);
            // The first tick comes one full interval after this call, not at once.
            _timer.setInitialDelay(millis);
            _timer.start();
        }
    }

    public void stopRefreshing() {
        _timer.stop();
    }

    public void actionPerformed(ActionEvent e) {
        refresh();
    }

    /** Reads the new messages on a background thread, and restarts the refresh timer. */
    public void refresh() {
        final DBConnectionAgent agent = _agent;
        // A call that comes while a read is running returns at once, so ticks during a slow read
        // do not start a second read.
        if (agent == null || _refreshing) {
            return;
        }
        _refreshing = true;
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    readMessages(agent);
                } finally {
                    _refreshing = false;
                }
            }
        }, "DBMessageViewer refresh");
        t.setDaemon(true);
        t.start();
        // Rearming here restarts the interval, so the next tick comes a full interval after any
        // refresh.
        setRefreshRate(DBMessageViewerProperties.getRefreshRate());
    }

    private void readMessages(DBConnectionAgent agent) {
        final StringBuilder sb = new StringBuilder();
        int logFrom = 0;
        // The option is read once per read, so a change affects only messages read after it; text
        // already shown is not reformatted.
        boolean showTime = DBMessageViewerProperties.getShowTimeAndMessage();
        Connection conn = agent.getConnection();
        try {
            // Only the first read after a connect asks for the name; later ticks reuse it.
            if (_lastMessageId < 0) {
                // The first read since a connect, which may be to another server
                _serverName = serverName(conn);
            }
            // A server not seen before gives -1, so all of its messages are written.
            long newestMessageId = _newestMessageIds.getOrDefault(_serverName, -1L);
            PreparedStatement stmt = conn.prepareStatement(MESSAGES_QUERY);
            try {
                // Only messages after the last one read are returned; after reading up to id 57,
                // the next read asks for msg_id > 57.
                stmt.setLong(1, _lastMessageId);
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    // Advances with each row; ORDER BY msg_id makes the last row the highest id.
                    _lastMessageId = rs.getLong(1);
                    if (showTime) {
                        sb.append(rs.getString(2)).append(' ');
                    }
                    sb.append(rs.getString(3)).append('\n');
                    // logFrom ends after the last message the writer already had, which works
                    // because ids ascend. For example, with a stored newest id of 10 and rows 9,
                    // 10, 11 and 12, logFrom ends after message 10, so only 11 and 12 are written.
                    if (_lastMessageId <= newestMessageId) {
                        logFrom = sb.length();
                    }
                }
                // With no rows, _lastMessageId is unchanged, and max keeps the stored id from
                // dropping below what the writer has already had.
                _newestMessageIds.put(_serverName, Math.max(newestMessageId, _lastMessageId));
                rs.close();
            } finally {
                stmt.close();
            }
        } catch (SQLException e) {
            fireDatabaseError(e);
            return;
        } finally {
            // The connection is returned on every path, including the early return after an error.
            agent.freeConnection(conn);
        }
        // With nothing new, neither the writer nor the text area is touched.
        if (sb.length() == 0) {
            return;
        }
        Writer writer = _writer;
        // When logFrom equals the length, every message was written before, so the writer is
        // skipped.
        if (writer != null && logFrom < sb.length()) {
            try {
                // The write runs on the background thread, before the text is appended on the
                // event thread.
                writer.write(sb.substring(logFrom));
                writer.flush();
            } catch (IOException e) {
                // A failed write is reported, but the messages are still shown.
                fireDatabaseError(e);
            }
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _text.append(sb.toString());
                // Moving the caret to the end makes the scroll pane follow the newest message.
                _text.setCaretPosition(_text.getDocument().getLength());
            }
        });
    }

    /** The name of the server, which numbers its own messages from its first. */
    private static String serverName(Connection conn) throws SQLException {
        // Reads the server's Name property; with no result row the name is null, and null then
        // serves as the map key.
        PreparedStatement stmt = conn.prepareStatement("SELECT property( 'Name' )");
        try {
            ResultSet rs = stmt.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            stmt.close();
        }
    }

    private void showMenu(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        // Every '&' is removed from the localized text before it is shown.
        JMenuItem copy = new JMenuItem(getI18NMessage("dbmessageviewer.copy").replace("&", ""));
        copy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _text.copy();
            }
        });
        // Copy is enabled only while some text is selected.
        copy.setEnabled(_text.getSelectionStart() != _text.getSelectionEnd());
        menu.add(copy);
        JMenuItem selectAll = new JMenuItem(getI18NMessage("dbmessageviewer.selectAll").replace("&", ""));
        selectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _text.selectAll();
            }
        });
        menu.add(selectAll);
        if (_customizerHost != null) {
            menu.addSeparator();
            JMenuItem options = new JMenuItem(getI18NMessage(Platform.isMacOS()
                ? "dbmessageviewer.customizeMenuItem_Mac" : "dbmessageviewer.customizeMenuItem").replace("&", ""));
            options.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // Opens the shared customize dialog at this viewer's page.
                    CustomizeDialog dialog = _customizerHost.getCustomizeDialog(
                        SwingUtilities.getWindowAncestor(DBMessageViewer.this));
                    dialog.selectComponent(DBMessageViewer.this);
                    UIUtils.ensureWindowIsVisible(dialog);
                    dialog.setVisible(true);
                }
            });
            menu.add(options);
        }
        menu.show(_text, e.getX(), e.getY());
    }

    public void destroy() {
        stopRefreshing();
        _timer.removeActionListener(this);
        _agent = null;
        // Dropping the writer stops further copies; destroy does not close the writer.
        _writer = null;
        _customizationPage = null;
    }

    // Customizable

    public CustomizationPage[] getCustomizationPages() {
        // A new page each time: the customize dialog destroys its pages when it closes
        _customizationPage = new DBMessageViewerCustomizationPage();
        return new CustomizationPage[] { _customizationPage };
    }

    public Icon getCustomizationGroupIcon() {
        return null;
    }

    public String getCustomizationGroupTitle() {
        return getI18NMessage("dbmessageviewer.messageViewer");
    }

    public void acceptChanges() {
        DBMessageViewerProperties.store();
        // Unlike the connection viewer, accepting only rearms the timer with the stored rate; no
        // read happens until the next tick.
        setRefreshRate(DBMessageViewerProperties.getRefreshRate());
    }

    public void rejectChanges() {
        // Discards the unsaved edits and returns to the stored settings.
        DBMessageViewerProperties.reset();
    }

    public CustomizerHost getCustomizerHost() {
        return _customizerHost;
    }

    public void setCustomizerHost(CustomizerHost host) {
        _customizerHost = host;
    }
}

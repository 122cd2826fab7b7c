/*
 * Shows chosen server and database property values in a read-only two-column table, refreshed by a
 * Swing timer. Each tick calls refresh, which starts a daemon thread to run both property queries
 * over a connection borrowed from the agent, builds the rows there, and hands them to the event
 * thread with invokeLater; SQL failures go to database-error listeners, also on the event thread.
 * The volatile _refreshing flag keeps at most one read running, and refresh restarts the timer
 * each time. The customization page edits DBPropertyViewerProperties, and acceptChanges stores
 * them and refreshes.
 */
package com.sybase.asa.propertyViewer;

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
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the values of the server and database properties chosen in its
 * customization page, read through the connection agent again every refresh
 * interval.
 */
public class DBPropertyViewer extends JPanel implements Customizable, ActionListener {
  /**
   * Both queries return name, description and value columns, which read takes by position.
   */
  static final String SERVER_PROPERTIES_QUERY =
      "SELECT PropName, PropDescription, Value FROM sa_eng_properties()";
  static final String DATABASE_PROPERTIES_QUERY =
      "SELECT PropName, PropDescription, Value FROM sa_db_properties()";

  static String _helpFolder = null;
  static String _helpPrefix = null;
  static String _helpSuffix = null;
  private static ResourceBundle _bundle = null;

  /** Property names (lower case) and descriptions, as the server reports them. */
  Map<String, String> _serverPropertyDescriptions = new TreeMap<String, String>();
  /**
   * Replaced as a whole on the event thread after each successful read; keys are lower case and
   * kept sorted by the TreeMap.
   */
  Map<String, String> _databasePropertyDescriptions = new TreeMap<String, String>();

  private DBConnectionAgent _agent;
  private CustomizerHost _customizerHost = null;
  private DBPropertyViewerCustomizationPage _customizationPage = null;
  private final EventListenerList _listeners = new EventListenerList();
  private final DefaultTableModel _model;
  private final JTable _table;
  private final Timer _timer;
  /**
   * Set on the calling thread before the read thread starts and cleared in that thread's finally
   * block, so a failed read does not block later ones.
   */
  private volatile boolean _refreshing = false;

  public DBPropertyViewer(DBConnectionAgent agent) {
    super(new BorderLayout());
    _agent = agent;
    _model = new DefaultTableModel(new Object[] { getI18NMessage("dbpropertyviewer.property"),
                                                  getI18NMessage("dbpropertyviewer.value") }, 0) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    _table = new JTable(_model);
    _table.addMouseListener(new MouseAdapter() {
      // Checked on both press and release because platforms differ on which one is the popup
      // trigger.
      public void mousePressed(MouseEvent e) {
        showMenu(e);
      }

      public void mouseReleased(MouseEvent e) {
        showMenu(e);
      }
    });
    add(new JScrollPane(_table), BorderLayout.CENTER);
    // Created stopped; it only starts through setRefreshRate, which refresh calls.
    _timer = new Timer(DBPropertyViewerProperties.getRefreshRate(), this);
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
        _bundle = ResourceBundle.getBundle("com.sybase.asa.propertyViewer.DBPropertyViewerResourceBundle");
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

  /**
   * Listeners are called later on the event thread, since readProperties reports from its
   * background thread.
   */
  private void fireDatabaseError(final Exception e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        DatabaseErrorEvent evt = new DatabaseErrorEvent(DBPropertyViewer.this, e);
        for (DatabaseErrorListener l : _listeners.getListeners(DatabaseErrorListener.class)) {
          l.databaseError(evt);
        }
      }
    });
  }

  /**
   * Sets the agent that lends the connection to the server; null when
   * disconnected, which empties the table and stops refreshing.
   */
  public void setConnectionAgent(DBConnectionAgent agent) {
    _agent = agent;
    if (agent == null) {
      stopRefreshing();
      // Stops the timer before clearing, so no new read refills the table.
      _model.setRowCount(0);
    }
  }

  /** Sets the refresh interval in milliseconds, 0 for never. */
  void setRefreshRate(int millis) {
    // Always stopped first, so a zero or negative rate, or no agent, leaves the timer off; for
    // example 4000 restarts it to fire 4 seconds from now and every 4 seconds after.
    _timer.stop();
    if (millis > 0 && _agent != null) {
      _timer.setDelay(millis);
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

  /** Reads the property values on a background thread, and restarts the refresh timer. */
  public void refresh() {
    // Copied to a local so the thread uses this agent even if setConnectionAgent changes the field
    // meanwhile.
    final DBConnectionAgent agent = _agent;
    // A read still running makes this call return without restarting the timer; the repeating
    // timer tries again at its next tick.
    if (agent == null || _refreshing) {
      return;
    }
    _refreshing = true;
    Thread t = new Thread(new Runnable() {
      public void run() {
        try {
          readProperties(agent);
        } finally {
          _refreshing = false;
        }
      }
    }, "DBPropertyViewer refresh");
    t.setDaemon(true);
    t.start();
    // Runs on the calling thread right after the thread starts, so the interval counts from the
    // start of this read, not its end.
    setRefreshRate(DBPropertyViewerProperties.getRefreshRate());
  }

  // Reads name, description and value of every property the query returns
  private static void read(Connection conn, String query, Map<String, String> descriptions,
                           Map<String, String> values) throws SQLException {
    Statement stmt = conn.createStatement();
    try {
      ResultSet rs = stmt.executeQuery(query);
      while (rs.next()) {
        // Names are lowered to match the lower-case lists kept by DBPropertyViewerProperties; a
        // name seen twice keeps its last description and value.
        String name = rs.getString(1).toLowerCase();
        descriptions.put(name, rs.getString(2));
        values.put(name, rs.getString(3));
      }
      rs.close();
    } finally {
      // The statement is closed even when the query or a fetch throws.
      stmt.close();
    }
  }

  private void readProperties(DBConnectionAgent agent) {
    final Map<String, String> serverDescriptions = new TreeMap<String, String>();
    final Map<String, String> databaseDescriptions = new TreeMap<String, String>();
    Map<String, String> serverValues = new HashMap<String, String>();
    Map<String, String> databaseValues = new HashMap<String, String>();
    // Freed in the finally block whether the queries succeed or fail; if the server query fails
    // the database query is not run and the table keeps its old rows.
    Connection conn = agent.getConnection();
    try {
      read(conn, SERVER_PROPERTIES_QUERY, serverDescriptions, serverValues);
      read(conn, DATABASE_PROPERTIES_QUERY, databaseDescriptions, databaseValues);
    } catch (SQLException e) {
      fireDatabaseError(e);
      return;
    } finally {
      agent.freeConnection(conn);
    }
    final ArrayList<Object[]> rows = new ArrayList<Object[]>();
    String server = getI18NMessage("dbpropertyviewer.server");
    for (String name : DBPropertyViewerProperties.getServerPropertyList()) {
      // Rows follow the configured list order, labelled like "Server: name" with the localized
      // word; a listed name the server did not report gets a null value.
      rows.add(new Object[] { server + ": " + name, serverValues.get(name) });
    }
    String database = getI18NMessage("dbpropertyviewer.database");
    for (String name : DBPropertyViewerProperties.getDatabasePropertyList()) {
      rows.add(new Object[] { database + ": " + name, databaseValues.get(name) });
    }
    // The model and description maps are only touched on the event thread, as Swing models expect.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        _serverPropertyDescriptions.clear();
        _serverPropertyDescriptions.putAll(serverDescriptions);
        _databasePropertyDescriptions.clear();
        _databasePropertyDescriptions.putAll(databaseDescriptions);
        _model.setRowCount(0);
        for (Object[] row : rows) {
          _model.addRow(row);
        }
      }
    });
  }

  private void showMenu(MouseEvent e) {
    // No host means no customize dialog to open, so no menu is shown.
    if (!e.isPopupTrigger() || _customizerHost == null) {
      return;
    }
    JPopupMenu menu = new JPopupMenu();
    JMenuItem options = new JMenuItem(getI18NMessage(Platform.isMacOS()
        ? "dbpropertyviewer.customizeMenuItem_Mac" : "dbpropertyviewer.customizeMenuItem").replace("&", ""));
    options.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        CustomizeDialog dialog = _customizerHost.getCustomizeDialog(
            SwingUtilities.getWindowAncestor(DBPropertyViewer.this));
        dialog.selectComponent(DBPropertyViewer.this);
        UIUtils.ensureWindowIsVisible(dialog);
        dialog.setVisible(true);
      }
    });
    menu.add(options);
    menu.show(_table, e.getX(), e.getY());
  }

  public void destroy() {
    stopRefreshing();
    // Removing the timer listener keeps a stray tick from calling refresh; with the agent nulled,
    // refresh would return anyway.
    _timer.removeActionListener(this);
    _agent = null;
    _customizationPage = null;
  }

  // Customizable

  public CustomizationPage[] getCustomizationPages() {
    // A new page each time: the customize dialog destroys its pages when it closes
    _customizationPage = new DBPropertyViewerCustomizationPage(this);
    return new CustomizationPage[] { _customizationPage };
  }

  public Icon getCustomizationGroupIcon() {
    return null;
  }

  public String getCustomizationGroupTitle() {
    return getI18NMessage("dbpropertyviewer.propertyViewer");
  }

  public void acceptChanges() {
    // Saves only if something changed, then reads again and restarts the timer with the possibly
    // new rate.
    DBPropertyViewerProperties.store();
    refresh();
  }

  public void rejectChanges() {
    // Restores the lists and rate from system properties, which hold the last loaded or stored
    // values.
    DBPropertyViewerProperties.reset();
  }

  public CustomizerHost getCustomizerHost() {
    return _customizerHost;
  }

  public void setCustomizerHost(CustomizerHost host) {
    _customizerHost = host;
  }
}

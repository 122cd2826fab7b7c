/*
 * Shows the server's connections in a table with one row per connection number and one column per
 * property in the configured property list. A background thread fills the table by reading
 * sa_conn_properties through the connection agent and hands the finished rows to the Swing event
 * thread. refresh starts that thread unless a read is already running, then rearms a Swing timer
 * whose ticks call refresh again, so reads repeat at the configured rate until the agent is
 * cleared or destroy runs. A popup menu drops the selected connection or opens the customize
 * dialog, and SQL errors are passed to DatabaseErrorListeners on the event thread.
 */
package com.sybase.asa.connectionViewer;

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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;

/**
 * Shows one row for each connection to the database server, with the
 * connection properties chosen in its customization page, and lets the user
 * drop the selected connection. The rows are read through the connection
 * agent, again every refresh interval.
 */
public class DBConnectionViewer extends JPanel implements Customizable, ActionListener {
  // One row per property of each connection on the server
  static final String CONNECTIONS_QUERY =
      "SELECT Number, PropName, PropDescription, Value FROM sa_conn_properties() ORDER BY Number";
  /**
   * The connection number is bound as the parameter when the statement runs.
   */
  static final String DROP_CONNECTION = "DROP CONNECTION ?";

  static String _helpFolder = null;
  static String _helpPrefix = null;
  static String _helpSuffix = null;
  /**
   * Loaded on first use by getI18NMessage and shared by every viewer, since it is static.
   */
  private static ResourceBundle _bundle = null;

  /** Property name (lower case) and description, as the server reports them. */
  Map<String, String> _propertyDescriptions = new LinkedHashMap<String, String>();

  private DBConnectionAgent _agent;
  private CustomizerHost _customizerHost = null;
  private DBConnectionViewerCustomizationPage _customizationPage = null;
  private final EventListenerList _listeners = new EventListenerList();
  private final ViewerTableModel _model;
  private final JTable _table;
  /**
   * Holds the connection number of each table row, in the same order as the model's rows, so a
   * selected row index maps to the number to drop or select again.
   */
  private final ArrayList<Object> _connectionNumbers = new ArrayList<Object>();
  private final Timer _timer;
  /**
   * volatile because refresh sets it on the calling thread and the background read thread clears
   * it.
   */
  private volatile boolean _refreshing = false;

  public DBConnectionViewer(DBConnectionAgent agent) {
    super(new BorderLayout());
    _agent = agent;
    // The columns start as the configured property list; the rows stay empty until the first read.
    _model = new ViewerTableModel(new ArrayList<ArrayList<Object>>(), columnNames());
    _table = new JTable(_model);
    _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Both press and release are passed on, because the popup trigger comes on press on some
    // platforms and on release on others.
    _table.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        showMenu(e);
      }

      public void mouseReleased(MouseEvent e) {
        showMenu(e);
      }
    });
    add(new JScrollPane(_table), BorderLayout.CENTER);
    // The timer is created stopped; setRefreshRate starts it.
    _timer = new Timer(DBConnectionViewerProperties.getRefreshRate(), this);
  }

  /** Sets where the help files are found. */
  public static void setHelpFolder(String folder, String prefix, String suffix) {
    _helpFolder = folder;
    _helpPrefix = prefix;
    _helpSuffix = suffix;
  }

  /** The localized string of the key, or the key if there is none. */
  static String getI18NMessage(String key) {
    try {
      if (_bundle == null) {
        _bundle = ResourceBundle.getBundle("com.sybase.asa.connectionViewer.DBConnectionViewerResourceBundle");
      }
      return _bundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  private static ArrayList<Object> columnNames() {
    return new ArrayList<Object>(DBConnectionViewerProperties.getConnectionPropertyList());
  }

  public void addDatabaseErrorListener(DatabaseErrorListener l) {
    _listeners.add(DatabaseErrorListener.class, l);
  }

  public void removeDatabaseErrorListener(DatabaseErrorListener l) {
    _listeners.remove(DatabaseErrorListener.class, l);
  }

  private void fireDatabaseError(final Exception e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        DatabaseErrorEvent evt = new DatabaseErrorEvent(DBConnectionViewer.this, e);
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
      // The numbers and rows are cleared together, so a selected index never maps to a number from
      // the old server.
      _connectionNumbers.clear();
      _model.setRowData(new ArrayList<ArrayList<Object>>());
    }
  }

  /** Sets the refresh interval in milliseconds, 0 for never. */
  void setRefreshRate(int millis) {
    _timer.stop();
    // Without an agent the timer stays stopped even for a positive rate; a rate of 0 or less only
    // stops it.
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

  /** The timer's tick. */
  public void actionPerformed(ActionEvent e) {
    refresh();
  }

  /**
   * Reads the connections again on a background thread, and restarts the
   * refresh timer.
   */
  public void refresh() {
    final DBConnectionAgent agent = _agent;
    // A call that comes while a read is running returns at once, so ticks during a slow read do
    // not start a second read.
    if (agent == null || _refreshing) {
      return;
    }
    _refreshing = true;
    // The query runs off the event thread so that a slow server does not freeze the window.
    Thread t = new Thread(new Runnable() {
      public void run() {
        try {
          readConnections(agent);
        } finally {
          _refreshing = false;
        }
      }
    }, "DBConnectionViewer refresh");
    t.setDaemon(true);
    t.start();
    // Rearming here restarts the interval, so the next tick comes a full interval after any
    // refresh, including manual ones.
    setRefreshRate(DBConnectionViewerProperties.getRefreshRate());
  }

  private void readConnections(DBConnectionAgent agent) {
    ArrayList<String> props = DBConnectionViewerProperties.getConnectionPropertyList();
    final Map<String, String> descriptions = new HashMap<String, String>();
    // The map keeps connections in the order the query returns them, sorted by Number, and that
    // becomes the table's row order.
    final Map<Object, ArrayList<Object>> rows = new LinkedHashMap<Object, ArrayList<Object>>();
    Connection conn = agent.getConnection();
    try {
      Statement stmt = conn.createStatement();
      try {
        ResultSet rs = stmt.executeQuery(CONNECTIONS_QUERY);
        while (rs.next()) {
          Object number = rs.getObject(1);
          // Names are compared in lower case, so only lower-case entries in the property list can
          // match.
          String name = rs.getString(2).toLowerCase();
          descriptions.put(name, rs.getString(3));
          // A connection's first result row creates its row, with one null cell per listed
          // property. For example, with list [name, userid], the results (1, Name, a), (1, Userid,
          // b) and (2, Name, c) give {1: [a, b], 2: [c, null]}.
          ArrayList<Object> row = rows.get(number);
          if (row == null) {
            row = new ArrayList<Object>();
            for (int i = 0; i < props.size(); i++) {
              row.add(null);
            }
            rows.put(number, row);
          }
          int col = props.indexOf(name);
          // A property that is not in the list still records its description but fills no cell.
          if (col >= 0) {
            row.set(col, rs.getString(4));
          }
        }
        rs.close();
      } finally {
        stmt.close();
      }
    } catch (SQLException e) {
      // On an error the table keeps its previous rows and nothing is handed to the event thread.
      fireDatabaseError(e);
      return;
    } finally {
      // The connection is returned on every path, including the early return after an error.
      agent.freeConnection(conn);
    }
    // The model gets a separate copy of the list, because it keeps the list it receives.
    final ArrayList<Object> columns = new ArrayList<Object>(props);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        _propertyDescriptions.clear();
        // The TreeMap sorts the descriptions by property name before they are copied in, so the
        // insertion-ordered map iterates alphabetically.
        _propertyDescriptions.putAll(new java.util.TreeMap<String, String>(descriptions));
        int selected = _table.getSelectedRow();
        // The selection is remembered by connection number, not by row index, because rows shift
        // when connections come and go.
        Object selectedNumber = selected >= 0 && selected < _connectionNumbers.size()
            ? _connectionNumbers.get(selected) : null;
        _connectionNumbers.clear();
        _connectionNumbers.addAll(rows.keySet());
        _model.setColumnNames(columns);
        _model.setRowData(new ArrayList<ArrayList<Object>>(rows.values()));
        // If the connection has gone, indexOf returns -1 and no row is selected.
        int index = _connectionNumbers.indexOf(selectedNumber);
        if (index >= 0) {
          _table.setRowSelectionInterval(index, index);
        }
      }
    });
  }

  private void showMenu(MouseEvent e) {
    if (!e.isPopupTrigger()) {
      return;
    }
    int row = _table.rowAtPoint(e.getPoint());
    if (row >= 0) {
      // A popup over a row selects that row first, so the drop acts on the row under the pointer.
      _table.setRowSelectionInterval(row, row);
    }
    JPopupMenu menu = new JPopupMenu();
    JMenuItem drop = new JMenuItem(new ReflectiveAction(this, "disconnectSelectedConnection",
        stripMnemonic(getI18NMessage("dbconnectionviewer.disconnectSelectedConnectionMenuItem"))));
    // Enabled only when the pointer is over a row and an agent is set; a click below the last row
    // leaves it disabled.
    drop.setEnabled(row >= 0 && _agent != null);
    menu.add(drop);
    if (_customizerHost != null) {
      menu.addSeparator();
      menu.add(new JMenuItem(new ReflectiveAction(this, "customize", stripMnemonic(getI18NMessage(
          Platform.isMacOS() ? "dbconnectionviewer.customizeMenuItem_Mac"
                             : "dbconnectionviewer.customizeMenuItem")))));
    }
    menu.show(_table, e.getX(), e.getY());
  }

  private static String stripMnemonic(String text) {
    return text.replace("&", "");
  }

  /** Drops the selected connection from the server. */
  public void disconnectSelectedConnection() {
    int row = _table.getSelectedRow();
    DBConnectionAgent agent = _agent;
    // Returns without acting when there is no selection, when the selection index is past the
    // known numbers, or when there is no agent.
    if (row < 0 || row >= _connectionNumbers.size() || agent == null) {
      return;
    }
    Connection conn = agent.getConnection();
    try {
      PreparedStatement stmt = conn.prepareStatement(DROP_CONNECTION);
      try {
        // The number is bound as the object read from the result set, keeping the type the driver
        // gave it.
        stmt.setObject(1, _connectionNumbers.get(row));
        stmt.execute();
      } finally {
        stmt.close();
      }
    } catch (SQLException e) {
      fireDatabaseError(e);
    } finally {
      agent.freeConnection(conn);
    }
    // The table is read again after the drop, and also after an error.
    refresh();
  }

  /** Opens the customize dialog at this viewer's page. */
  public void customize() {
    if (_customizerHost != null) {
      CustomizeDialog dialog = _customizerHost.getCustomizeDialog(SwingUtilities.getWindowAncestor(this));
      dialog.selectComponent(this);
      UIUtils.ensureWindowIsVisible(dialog);
      dialog.setVisible(true);
    }
  }

  public void destroy() {
    stopRefreshing();
    // After this the timer no longer calls back, and the null agent makes refresh return at once.
    _timer.removeActionListener(this);
    _agent = null;
    _customizationPage = null;
  }

  // Customizable

  public CustomizationPage[] getCustomizationPages() {
    // A new page each time: the customize dialog destroys its pages when it closes
    _customizationPage = new DBConnectionViewerCustomizationPage(this);
    return new CustomizationPage[] { _customizationPage };
  }

  public Icon getCustomizationGroupIcon() {
    return null;
  }

  public String getCustomizationGroupTitle() {
    return getI18NMessage("dbconnectionviewer.connectionViewer");
  }

  public void acceptChanges() {
    // Stored settings take effect at once: refresh reads again with the new property list and
    // rearms the timer with the new rate.
    DBConnectionViewerProperties.store();
    refresh();
  }

  public void rejectChanges() {
    // Discards the unsaved edits and returns to the stored settings.
    DBConnectionViewerProperties.reset();
  }

  public CustomizerHost getCustomizerHost() {
    return _customizerHost;
  }

  public void setCustomizerHost(CustomizerHost host) {
    _customizerHost = host;
  }
}

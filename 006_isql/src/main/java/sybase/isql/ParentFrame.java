/*
 * Builds and runs one main window of the interactive SQL tool: a JFrame whose content pane holds a
 * collapsible split between a favorites sidebar and the ISQLPanel that edits and runs SQL, with a
 * toolbar above and a status bar below. The constructor registers a GUIIO for the connection, then
 * createGUI builds the actions first, because the undo/redo hooks, the menu bar and the toolbar
 * all refer to the _action array. The fixed menu items and the toolbar buttons run through
 * ISQLAction.actionPerformed into processMenu, which handles window-level commands itself and
 * passes the rest to the ISQLPanel. Each menu is rebuilt and re-enabled whenever it opens, in
 * menuSelected. Closing goes through isOKToClose and close, and guiFini saves preferences before
 * it releases the panel, listeners and helpers and nulls the fields, so the frame must not be used
 * afterwards.
 */
package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.Dbg;
import com.sybase.util.DialogUtils;
import com.sybase.util.HTMLWindow;
import com.sybase.util.OEMSupport;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBoxMenuItem;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybTitledPanel;
import com.sybase.util.SybTitledPanelCloseEvent;
import com.sybase.util.SybTitledPanelCloseListener;
import com.sybase.util.SybToolBarButton;
import com.sybase.util.UIUtils;
import com.sybase.util.win32.Registry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.MenuSelectionManager;
import javax.swing.SingleSelectionModel;
import javax.swing.Timer;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Listens to its own menus to rebuild and re-enable them as they open, to the ISQLPanel for title
 * updates, to window events for closing, to the database combo box for catalog switches, and to
 * the favorites panel's close button.
 */
class ParentFrame extends JFrame
	implements MenuListener, ISQLListener, WindowListener, ActionListener,
	SybTitledPanelCloseListener
{
    /**
     * Statement-type selectors for isInterruptRequested, clearInterrupt and requestInterrupt; any
     * other value makes those methods throw IllegalArgumentException.
     */
    static final int INPUT_STATEMENT = 0;
    static final int OUTPUT_STATEMENT = 1;

    // toolbar entry types
    private static final int BUTTON = 1;
    private static final int SEPARATOR = 2;

    /**
     * Static, so it is shared by every frame; each createActions call loads it again and hands it
     * to every action that has no icon ID.
     */
    private static Icon _blank = null;

    /**
     * Set in createGUI and nulled by guiFini; several methods test it for null because they can
     * still be called after the frame has been torn down.
     */
    private ISQLPanel _isqlPanel = null;
    private GUIIO _io = null;
    /**
     * Nesting depth of enableUI(false) calls. While it is nonzero the panel is disabled, openFile
     * refuses to load, and processMenu beeps for every command except Stop.
     */
    private int _disabledCount = 0;

    private JToolBar _toolbar = null;
    /**
     * Replaced by each createToolBar call; it is shown only for a connected connection whose
     * database type is 1, as enableToolbarButtons decides.
     */
    private JComboBox _dbComboBox = null;
    private FavoritesSidebar _favoritesSidebar = null;
    private CollapsingSplitPane _splitPane = null;
    private SybTitledPanel _favoritesPanel = null;
    /**
     * Set by isOKToClose when the user agrees to stop a running statement; processMenu then starts
     * _deferredShutdownTimer, which polls until the statement has ended and then exits.
     */
    private boolean _deferredShutdownRequested = false;
    private Timer _deferredShutdownTimer = null;

    // Maps menu items to the actions they wrap.
    private Hashtable<JMenuItem, Action> _menuItemActionTable = new Hashtable<JMenuItem, Action>();

    private StatusBar _statusBar = null;

    // Actions, indexed by the ACTION_ constants.
    private static final int ACTION_OPEN = 0;
    private static final int ACTION_SAVE_QUERY = 1;
    private static final int ACTION_SAVE_RESULTS = 2;
    private static final int ACTION_EXIT = 3;
    private static final int ACTION_CUT = 4;
    private static final int ACTION_COPY = 5;
    private static final int ACTION_PASTE = 6;
    private static final int ACTION_DELETE = 7;
    private static final int ACTION_EXECUTE = 8;
    private static final int ACTION_PREVIOUS_SQL = 9;
    private static final int ACTION_NEXT_SQL = 10;
    private static final int ACTION_SQL_HISTORY = 11;
    private static final int ACTION_ABOUT = 12;
    private static final int ACTION_NEW_WINDOW = 13;
    private static final int ACTION_CLEAR_SQL = 14;
    private static final int ACTION_IMPORT = 15;
    private static final int ACTION_LOOKUP_TABLE = 16;
    private static final int ACTION_START_LOGGING = 17;
    private static final int ACTION_STOP_LOGGING = 18;
    private static final int ACTION_OPTIONS = 19;
    private static final int ACTION_STOP = 20;
    private static final int ACTION_LOOKUP_PROCEDURE = 21;
    private static final int ACTION_SAVE_QUERY_AS = 22;
    private static final int ACTION_RUN_SCRIPT = 23;
    private static final int ACTION_EXECUTE_SELECTION = 24;
    private static final int ACTION_UNDO = 25;
    private static final int ACTION_REDO = 26;
    private static final int ACTION_CONNECT = 27;
    private static final int ACTION_DISCONNECT = 28;
    private static final int ACTION_CLOSE_WINDOW = 29;
    private static final int ACTION_HELP_INDEX = 30;
    private static final int ACTION_INSERT_FILE = 31;
    private static final int ACTION_ONLINE_RESOURCES = 32;
    private static final int ACTION_EDIT_QUERY = 33;
    private static final int ACTION_SELECT_ALL = 34;
    private static final int ACTION_FIND_REPLACE = 35;
    private static final int ACTION_FIND_NEXT = 36;
    private static final int ACTION_GO_TO_LINE = 37;
    private static final int ACTION_OPEN_PLAN_VIEWER = 38;
    private static final int ACTION_NEW = 39;
    private static final int ACTION_HELP_SQL_SYNTAX = 40;
    private static final int ACTION_INDEX_WIZARD = 41;
    private static final int ACTION_CHECK_FOR_SOFTWARE_UPDATES = 42;
    private static final int ACTION_PRINT_QUERY = 43;
    private static final int ACTION_SCC_GET = 44;
    private static final int ACTION_SCC_CHECKOUT = 45;
    private static final int ACTION_SCC_CHECKIN = 46;
    private static final int ACTION_SCC_UNDO_CHECKOUT = 47;
    private static final int ACTION_SCC_DIFF = 48;
    private static final int ACTION_SCC_PROPERTIES = 49;
    private static final int ACTION_SCC_RUN = 50;
    private static final int ACTION_SCC_HISTORY = 51;
    private static final int ACTION_SCC_OPEN = 52;
    private static final int ACTION_ADD_TO_FAVORITES = 53;
    private static final int ACTION_ORGANIZE_FAVORITES = 54;
    private static final int ACTION_SHOW_FAVORITES = 55;
    private static final int ACTION_SELECT_LINE = 56;
    private static final int ACTION_SELECT_STATEMENT = 57;
    private static final int ACTION_SELECT_NEXT_STATEMENT = 58;
    private static final int ACTION_SELECT_PREV_STATEMENT = 59;
    private static final int ACTION_HELP_KEYBOARD_SHORTCUTS = 60;
    private static final int ACTION_SINGLE_STEP = 61;
    private static final int ACTION_INDENT_TEXT_LEFT = 62;
    private static final int ACTION_INDENT_TEXT_RIGHT = 63;
    private static final int ACTION_ADD_REMOVE_DASH_COMMENT = 64;
    private static final int ACTION_ADD_REMOVE_SLASH_COMMENT = 65;

    private static final int NUMBER_OF_ACTIONS = 66;

    /**
     * Indexed by the ACTION_ constants, so NUMBER_OF_ACTIONS must stay one past the largest of
     * them. Every index also needs a row in createActions, because getCanonicalActionCommand reads
     * _localizedText from every slot.
     */
    private ISQLAction[] _action = new ISQLAction[NUMBER_OF_ACTIONS];

    /**
     * The GUIIO is registered for conn before any of the GUI exists, and createGUI then builds the
     * panel for that same connection.
     */
    ParentFrame(ISQLConnection conn, Rectangle windowSize) {
	_io = new GUIIO(this);
	isql.setIO(conn, _io);
	createGUI(conn, windowSize);
    }

    IO getIO() {
	return _io;
    }

    /**
     * Returns null once guiFini has released the panel, as well as when the panel has no
     * connection.
     */
    ISQLConnection getConnection() {
	if (_isqlPanel == null) {
	    return null;
	}
	return _isqlPanel.getConnection();
    }

    /**
     * A null connection skips the IO registration but is still handed to the panel;
     * notifyConnectionChanged then only refreshes the toolbar.
     */
    void setConnection(ISQLConnection conn) {
	if (conn != null) {
	    isql.setIO(conn, _io);
	}
	_isqlPanel.setConnection(conn);
	notifyConnectionChanged();
    }

    /**
     * Used by favorites entries. It disconnects the current session, rebuilds connection info from
     * the plugin and the serialized string, drops the password unless the preferences allow stored
     * passwords, and reconnects this frame through the WindowManager. The connected message is
     * printed only if the connection is actually open afterwards.
     */
    void openConnection(ISQLPlugin plugin, String serializedConn) {
    _isqlPanel.processMenu("Disconnect");
	AbstractConnectionInfo ci = plugin.getConnectionInfo();
	ci.deserialize(serializedConn);
	if (!Preferences.getAllowPasswordsInFavorites()) {
	    ci.setPassword(null);
	}
	WindowManager wm = WindowManager.getWindowManager();
	wm.connectFrameUsingConnectionInfo(this, plugin, ci);
	if (_isqlPanel.getConnection().isConnected()) {
	    _isqlPanel.printConnectedMessage();
	}
    }

    /**
     * Database type 1 has its database list loaded into the combo box. Types 0 and 2 run the
     * post-login procedure handler, but only in GUI mode without the quiet option. The toolbar is
     * refreshed in every case, including a null connection.
     */
    void notifyConnectionChanged() {
        ISQLConnection conn= _isqlPanel.getConnection();
        if (conn == null) {
            enableToolbarButtons();
            return;
        }
        int dbType = conn.getDatabaseType();
        if (dbType == 1) {
            fillDBNames(conn);
        }
        else {
            if (isql.options.useGUI && !isql.options.quiet) {
                if (dbType == 0 || dbType == 2) {
                     PostLoginProcedureHandler.execute((ISQLConnectionImpl)conn);
                }
            }
        }
        enableToolbarButtons();
    }

    void updateCursorLocation(int line, int col) {
	_statusBar.setCursorLocation(line, col);
    }

    void updateStatusMessage(Icon icon, String msg) {
        _statusBar.setStatusMessage(icon, msg);
    }

    void clearStatusMessage() {
    	updateStatusMessage(null, " ");
    }

    void updateSourceControlIndicator() {
	if (_isqlPanel != null) {
	    _isqlPanel.updateSourceControlIndicator();
	}
    }

    void updateSourceControlIndicator(int sccType) {
	_statusBar.setSourceControlIndicator(sccType);
    }

    /**
     * Stored per connection under mainSplitBarPosition, which setSplitBarPosition reads back when
     * the window is built.
     */
    void saveSplitBarPosition() {
	double splitBarPosition = _isqlPanel.getSplitBarPosition();
	// might not be initialized (will be -1)
	if (splitBarPosition != -1) {
	    Preferences.setDoubleOption(_isqlPanel.getConnection(),
		"mainSplitBarPosition", splitBarPosition);
	}
    }

    /**
     * Only a positive stored value is applied; any other value leaves the panel's split where it
     * is.
     */
    void setSplitBarPosition() {
	double position =	Preferences.getDoubleOption(
	    _isqlPanel.getConnection(), "mainSplitBarPosition");
	if (position > 0) {
	    _isqlPanel.setSplitBarPosition(position);
	}
    }

    /**
     * The extended state (normal, iconified or maximized) is always stored, but the bounds only in
     * the normal state, so a maximized window keeps its last normal size for the next session.
     */
    private void saveWindowPosition() {
	ISQLConnection conn = _isqlPanel.getConnection();
	int windowState = getExtendedState();
	Preferences.setIntOption(conn, "windowState", windowState);
	if (windowState == Frame.NORMAL) {
	    Preferences.saveWindowSize(
		conn, "windowPosition", getBounds());
	}
    }

    /**
     * Preferences are saved first, because those saves read the panel, the split pane and the
     * connection that the rest of this method releases.
     */
    private void guiFini() {
	saveWindowPosition();
	saveSplitBarPosition();

	// Save the show/hide state of the favorites sidebar and, if necessary,
	// its size.
	boolean isVisible = _splitPane.isLeftComponentVisible();
	Preferences.setShowFavorites(isVisible);
	// A hidden sidebar keeps its previously saved width rather than the divider position of the
	// collapsed split.
	if (isVisible) {
	    Preferences.setFavoritesWidth(_splitPane.getDividerLocation());
	}

	Preferences.save(_isqlPanel.getConnection());

	// Removed before anything is released, so a later windowClosed no longer reaches guiFini on
	// this half-released frame.
	removeWindowListener(this);
	if (_isqlPanel != null) {
	    _isqlPanel.removeISQLListener(this);
	    _isqlPanel.release();
	    _isqlPanel = null;
	}
	if (_menuItemActionTable != null) {
	    _menuItemActionTable.clear();
	    _menuItemActionTable = null;
	}

	if (_favoritesSidebar != null) {
	    _favoritesSidebar.destroy();
	    _favoritesSidebar = null;
	}

	// Each top-level menu is detached from this listener and each DynamicMenu is destroyed, so no
	// menu calls back into the frame after its fields are nulled.
	JMenuBar mb = getJMenuBar();
	if (mb != null) {
	    int mbCount = mb.getComponentCount();
	    for (int i = 0; i < mbCount; i++) {
		Component child = mb.getComponent(i);
		if (child instanceof DynamicMenu) {
		    ((DynamicMenu)child).destroy();
		}
		if (child instanceof JMenu) {
		    ((JMenu)child).removeMenuListener(this);
                }
            }
        }

        if (_statusBar != null) {
            _statusBar.destroy();
            _statusBar = null;
        }

        // From here on getCanonicalActionCommand, enableToolbarButtons and processMenu cannot
        // work, since they read _action.
        _action = null;

	if (_io != null) {
	    _io.destroy();
	    _io = null;
	}

	_favoritesPanel.removeCloseListener(this);
	_favoritesPanel = null;

	_dbComboBox.removeActionListener(this);
	_dbComboBox = null;

        _toolbar = null;

        setJMenuBar(null);

	DialogUtils.removeComponents(this);
	// WindowManager is told last, after all of this frame's state has been released.
	WindowManager.notifyFrameClosed(this);
    }

    /**
     * Order matters: the panel must exist before the split pane; the actions before the undo/redo
     * hooks, the menus and the toolbar; and the toolbar, which creates _dbComboBox, before the
     * status bar update and the split restore.
     */
    private void createGUI(ISQLConnection conn, Rectangle windowSize) {

        // Several icon sizes are supplied so the platform can pick a suitable one for each place
        // it shows the window icon.
        ArrayList icons = new ArrayList();
        icons.add(ISQLImages.getImage("dbisql32.png"));
        icons.add(ISQLImages.getImage("dbisql64.png"));
        icons.add(ISQLImages.getImage("isql16"));
        setIconImages(icons);

        // Set the frame's initial bounds.
        setBounds(windowSize);

	// Null gives the plain localized application title; setWindowTitle and updateWindowTitle later
	// replace it with the panel's title.
	setWindowCaption(null);

	_favoritesSidebar = new FavoritesSidebar(Preferences.getFavorites());
	JPanel jp = new JPanel(new BorderLayout());
        jp.setOpaque(false);
	jp.add(_favoritesSidebar, BorderLayout.CENTER);
	jp.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
	JScrollPane jsp = new JScrollPane(jp);
	_favoritesPanel = new SybTitledPanel(jsp,
	ISQLResource.getISQLString(GeneralResources.getName(),
	    "FAVORITES_SIDEBAR_TITLE"));
	_favoritesPanel.addCloseListener(this);

	_isqlPanel = new ISQLPanel(this, conn);
	_isqlPanel.addISQLListener(this);

	_splitPane = new CollapsingSplitPane(JSplitPane.HORIZONTAL_SPLIT,
	    _favoritesPanel, _isqlPanel);
	_splitPane.setDividerLocation(Preferences.getFavoritesWidth());

	// The split pane starts with the sidebar shown and is collapsed afterwards if the saved
	// preference says so.
	if (!Preferences.getShowFavorites()) {
	    _splitPane.hideLeftComponent();
	}

	getContentPane().add(_splitPane);

	createActions(); // the menu bar and the toolbar use the actions
	// The text component is given the undo and redo actions here, so createActions has to run
	// before these two calls.
	_isqlPanel.getTextComponent().setUndoAction(_action[ACTION_UNDO]);
	_isqlPanel.getTextComponent().setRedoAction(_action[ACTION_REDO]);
	createMenuBar();
	createToolBar();
	createStatusBar();

        _isqlPanel.getTextComponent().updateStatusBarInformation();

	setSplitBarPosition();

	// Closing from the title bar is routed through windowClosing, so unsaved text and running
	// statements are checked before anything is released.
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	addWindowListener(this);
    }

    /**
     * Only the toolbar's actions and the database combo box are updated here; menu items are
     * updated each time a menu opens, in menuSelected.
     */
    void enableToolbarButtons() {
	boolean enabled = _isqlPanel.shouldEnableMenu("Previous SQL");
	_action[ACTION_PREVIOUS_SQL].setEnabled(enabled);

	enabled = _isqlPanel.shouldEnableMenu("History");
	_action[ACTION_SQL_HISTORY].setEnabled(enabled);

	enabled = _isqlPanel.shouldEnableMenu("Next SQL");
	_action[ACTION_NEXT_SQL].setEnabled(enabled);

	enabled = _isqlPanel.shouldEnableMenu("Execute");
	_action[ACTION_EXECUTE].setEnabled(enabled);

	enabled = _isqlPanel.shouldEnableMenu("Execute Selection");
	_action[ACTION_EXECUTE_SELECTION].setEnabled(enabled);

	// The combo box is enabled together with Execute Selection, because enabled still holds that
	// result here. Disabling it also detaches this frame as its listener until fillDBNames adds it
	// back.
	boolean show = _isqlPanel.getConnection() != null
	    && _isqlPanel.getConnection().isConnected()
	    && _isqlPanel.getConnection().getDatabaseType() == 1;
	_dbComboBox.setVisible(show);
	if (show) {
	    _dbComboBox.setEnabled(enabled);
	    if (!enabled) {
		_dbComboBox.removeActionListener(this);
	    }
	}

	enabled = _isqlPanel.shouldEnableMenu("Stop");
	_action[ACTION_STOP].setEnabled(enabled);

	// _toolbar is null after guiFini; repaint(0) asks for a repaint as soon as possible, so the
	// changed button states show.
	if (_toolbar != null) {
	    _toolbar.repaint(0);
	}
    } // enableToolbarButtons()

    /**
     * The listener is detached while the items are replaced and the catalog is selected, so those
     * changes do not fire actionPerformed and call setCatalog back on the connection; it is added
     * again at the end.
     */
    void fillDBNames(ISQLConnection conn) {
	_dbComboBox.removeActionListener(this);
	ArrayList<String> dbs = conn.getDatabaseNames();
	_dbComboBox.removeActionListener(this);
	_dbComboBox.removeAllItems();
	Iterator<String> it = dbs.iterator();
	while (it.hasNext()) {
	    _dbComboBox.addItem(it.next());
	}
	setDBName(conn.getCatalog());
	_dbComboBox.addActionListener(this);
    }

    /**
     * For a non-editable JComboBox, a name that is not in the list leaves the current selection
     * unchanged; the window title is refreshed either way.
     */
    void setDBName(String dbName) {
	_dbComboBox.setSelectedItem(dbName);
	setWindowTitle();
    }

    /**
     * Called by DBComboBox before its popup opens; skipped once guiFini has nulled the combo box.
     */
    void refreshDatabaseList(ISQLConnection conn) {
	if (_dbComboBox != null) {
	    fillDBNames(conn);
	}
    }

    // Calls are counted: the UI is enabled again only after as many
    // enable calls as there were disable calls.
    public void enableUI(boolean enabled) {
	// Example: disable, disable, enable leaves the count at 1 and the panel disabled, and a second
	// enable brings it to 0 and re-enables the panel. An enable while the count is already 0 is
	// not counted, but it enables the panel again. The toolbar is refreshed only when the panel is
	// actually switched.
	boolean definitelyShouldUpdateSensitivity = false;
	if (enabled) {
	    if (_disabledCount != 0) {
		_disabledCount--;
	    }
	    if (_disabledCount == 0) {
	        _isqlPanel.enablePanel();
		definitelyShouldUpdateSensitivity = true;
	    }
	}
	else { // disable
	    if (_disabledCount == 0) {
		_isqlPanel.disablePanel();
		definitelyShouldUpdateSensitivity = true;
	    }
	    _disabledCount++;
	}

	if (definitelyShouldUpdateSensitivity) {
	    enableToolbarButtons();
	}
    }

    History getHistory() {
	return _isqlPanel.getHistory();
    }

    /**
     * Each ActionInfo row pairs an ACTION_ index with the canonical text that processMenu and
     * shouldEnableMenu match on, plus an optional icon ID; the canonical text is also the resource
     * key for the localized label.
     */
    private void createActions() {
	class ActionInfo {
	    int index;
	    String text;
	    String iconID;
	    ActionInfo(int newIndex, String newText,
		String newIconID) {
		index = newIndex;
		text = newText;
		iconID = newIconID;
	    }
	}
	ActionInfo[] ai = {
	    new ActionInfo(ACTION_NEW, "New", "new"),
	    new ActionInfo(ACTION_NEW_WINDOW, "New Window", null),
	    new ActionInfo(ACTION_OPEN, "Open...", "open"),
	    new ActionInfo(ACTION_CLOSE_WINDOW, "Close Window", null),
	    new ActionInfo(ACTION_SAVE_QUERY, "Save", "save"),
	    new ActionInfo(ACTION_SAVE_QUERY_AS, "Save As...", null),
	    new ActionInfo(ACTION_SAVE_RESULTS, "Export...", null),
	    new ActionInfo(ACTION_PRINT_QUERY, "PRINT_QUERY", "print"),
	    new ActionInfo(ACTION_RUN_SCRIPT, "Run Script...", null),
	    new ActionInfo(ACTION_IMPORT, "Import...", null),
	    new ActionInfo(ACTION_EXIT, "Exit", null),
	    new ActionInfo(ACTION_UNDO, "Undo", "undo"),
	    new ActionInfo(ACTION_REDO, "Redo", "redo"),
	    new ActionInfo(ACTION_CUT, "Cut", "cut"),
	    new ActionInfo(ACTION_COPY, "Copy", "copy"),
	    new ActionInfo(ACTION_PASTE, "Paste", "paste"),
	    new ActionInfo(ACTION_INSERT_FILE, "Insert File...", null),
	    new ActionInfo(ACTION_DELETE, "Delete", null),
	    new ActionInfo(ACTION_CLEAR_SQL, "Clear SQL", null),
	    new ActionInfo(ACTION_EXECUTE, "Execute", "execute"),
	    new ActionInfo(ACTION_EXECUTE_SELECTION, "Execute Selection",
		"execute_selection"),
	    new ActionInfo(ACTION_SINGLE_STEP, "SINGLE_STEP", null),
	    new ActionInfo(ACTION_OPEN_PLAN_VIEWER, "OPEN_PLAN_VIEWER", null),
	    new ActionInfo(ACTION_STOP, "Stop", "stop"),
	    new ActionInfo(ACTION_PREVIOUS_SQL, "Previous SQL", "back"),
	    new ActionInfo(ACTION_NEXT_SQL, "Next SQL", "forward"),
	    new ActionInfo(ACTION_INDENT_TEXT_LEFT, "INDENT_TEXT_LEFT", null),
	    new ActionInfo(ACTION_INDENT_TEXT_RIGHT, "INDENT_TEXT_RIGHT",
		null),
	    new ActionInfo(ACTION_ADD_REMOVE_DASH_COMMENT,
		"ADD_REMOVE_DASH_UNCOMMENT", null),
	    new ActionInfo(ACTION_ADD_REMOVE_SLASH_COMMENT,
		"ADD_REMOVE_SLASH_UNCOMMENT", null),
	    new ActionInfo(ACTION_SQL_HISTORY, "History", "history"),
	    new ActionInfo(ACTION_CONNECT, "Connect", "connect"),
	    new ActionInfo(ACTION_DISCONNECT, "Disconnect", "disconnect"),
	    new ActionInfo(ACTION_START_LOGGING, "Start Logging...", null),
	    new ActionInfo(ACTION_STOP_LOGGING, "Stop Logging", null),
	    new ActionInfo(ACTION_LOOKUP_TABLE, "Lookup Table Name", null),
	    new ActionInfo(ACTION_LOOKUP_PROCEDURE, "Lookup Procedure Name",
		null),
	    new ActionInfo(ACTION_INDEX_WIZARD, "IndexConsultant", null),
	    new ActionInfo(ACTION_OPTIONS, "Options...", null),
	    new ActionInfo(ACTION_HELP_INDEX, "Index", "help16"),
	    new ActionInfo(ACTION_HELP_SQL_SYNTAX, "SQL Syntax", null),
	    new ActionInfo(ACTION_HELP_KEYBOARD_SHORTCUTS,
		    "HELP_KEYBOARD_SHORTCUTS", null),
	    new ActionInfo(ACTION_CHECK_FOR_SOFTWARE_UPDATES,
		"CheckForSoftwareUpdates", null),
	    new ActionInfo(ACTION_ABOUT, "About", null),
	    new ActionInfo(ACTION_ONLINE_RESOURCES, "OnlineResources", null),
	    new ActionInfo(ACTION_EDIT_QUERY, "Edit Query", null),
	    new ActionInfo(ACTION_SELECT_ALL, "SelectAll", null),
	    new ActionInfo(ACTION_SELECT_LINE, "SELECT_LINE", null),
	    new ActionInfo(ACTION_SELECT_STATEMENT, "SELECT_STATEMENT", null),
	    new ActionInfo(ACTION_SELECT_NEXT_STATEMENT,
		"SELECT_NEXT_STATEMENT", null),
	    new ActionInfo(ACTION_SELECT_PREV_STATEMENT,
		"SELECT_PREV_STATEMENT", null),
	    new ActionInfo(ACTION_FIND_REPLACE, "FindReplace", null),
	    new ActionInfo(ACTION_FIND_NEXT, "FindNext", null),
	    new ActionInfo(ACTION_GO_TO_LINE, "GoToLine", null),
	    new ActionInfo(ACTION_SCC_GET, "SCCGet", null),
	    new ActionInfo(ACTION_SCC_CHECKOUT, "SCCCheckOut", null),
	    new ActionInfo(ACTION_SCC_CHECKIN, "SCCCheckIn", null),
	    new ActionInfo(ACTION_SCC_UNDO_CHECKOUT, "SCCUndoCheckout", null),
	    new ActionInfo(ACTION_SCC_DIFF, "SCCDiff", null),
	    new ActionInfo(ACTION_SCC_HISTORY, "SCCHistory", null),
	    new ActionInfo(ACTION_SCC_PROPERTIES, "SCCProperties", null),
	    new ActionInfo(ACTION_SCC_RUN, "SCCRun", null),
	    new ActionInfo(ACTION_SCC_OPEN, "SCCOpen", null),
	    new ActionInfo(ACTION_ADD_TO_FAVORITES, "ADD_TO_FAVORITES", null),
	    new ActionInfo(ACTION_ORGANIZE_FAVORITES, "ORGANIZE_FAVORITES",
		null),
	    new ActionInfo(ACTION_SHOW_FAVORITES, "SHOW_FAVORITES", null)
	};

	ISQLResource isqlr = ISQLResource.getISQLResource(
	    MenuResources.getName());

	_blank = ISQLImages.getImageIcon("blank16");
	for (int i = 0; i < ai.length; i++) {
	    int index = ai[i].index;
	    String localizedName = isqlr.getISQLString(ai[i].text);
	    // Actions with an icon ID load their icon lazily in getValue; all others get the shared
	    // blank icon at once.
	    if (ai[i].iconID != null) {
		_action[index] = new ISQLAction(
		    index, ai[i].text, localizedName, ai[i].iconID);
	    }
	    else {
		_action[index] = new ISQLAction(
		    index, ai[i].text, localizedName, _blank);
	    }
	}
    }

    /**
     * A JMenuItem's action command defaults to its text, the localized label, so it is mapped back
     * to canonical text. Recent-file items carry a file name, which passes through unchanged
     * unless it equals some action's localized label.
     */
    private String getCanonicalActionCommand(JMenuItem menuItem) {
	return getCanonicalActionCommand(menuItem.getActionCommand());
    }

    private String getCanonicalActionCommand(JMenu menu) {
	String actionCommand;
        // An ISQLJMenu carries its canonical (unlocalized) text.
        if (menu instanceof ISQLJMenu) {
	    actionCommand = ((ISQLJMenu) menu).canonicalText;
	} else {
	    actionCommand = menu.getActionCommand();
	}
	return actionCommand;
    }

    // Maps localized action text back to its canonical text; other
    // strings are returned unchanged.
    private String getCanonicalActionCommand(String text) {
	// This is a linear scan over all the actions and the first match wins, so two actions with the
	// same localized label would both map to the one with the lower index.
	String actionCommand = text;
	for (int i = 0; i < _action.length; i++) {
	    if (_action[i]._localizedText.equals(text)) {
		actionCommand = _action[i]._text;
		break;
	    }
	}
	return actionCommand;
    }

    boolean isCloseable() {
	// False after guiFini, and while the panel reports that it cannot load a query.
	return _isqlPanel != null && _isqlPanel.canLoadQuery();
    }

    boolean isBusy() {
        // True while the panel reports that the running statement can be interrupted; false once
        // the frame has been torn down.
        return _isqlPanel != null && _isqlPanel.isInterruptable();
    }

    private boolean needsSaving() {
	return _isqlPanel.needsSaving();
    }

    private void processHelpIndex() {
        showHelpTopic("HELP_ISQL_MAIN_PAGE");
    }

    private void processHelpSQLSyntax() {
	showHelpTopic("HELP_ISQL_SQL_SYNTAX");
    }

    private void processHelpKeyboardShortcuts() {
	showHelpTopic("HELP_ISQL_KEYBOARD_SHORTCUTS");
    }

    private void showHelpTopic(String topic) {
	// Help needs a connection; without one the request is silently ignored. The cast expects the
	// connection to be an ISQLConnectionImpl.
	ISQLConnectionImpl conn =
	   (ISQLConnectionImpl)_isqlPanel.getConnection();

	if (conn != null) {
	  ISQLHelpManager.showHelp(conn, this, topic);
	}
    }

    private void processOnlineResources() {
	// The location is read from a fixed registry key, so this does nothing where the registry is
	// not installed; createMenuBar offers the entry only on Windows.
	if (!Registry.isInstalled()) {
	    return;
	}

	String helpLocation = Registry.getValue(
	    0,
	    "SOFTWARE\\Sybase\\SQL Anywhere\\"
		+ Integer.toString(11)
		+ "."
		+ Integer.toString(0),
	    "Online Resources");
	// A missing or empty registry value produces only a beep.
	if (helpLocation == null || helpLocation.length() == 0) {
	    Toolkit.getDefaultToolkit().beep();
	    return;
	}
	// Shown in an 800 by 600 HTML window, titled with the localized application name and carrying
	// the small application icon.
	HTMLWindow.open(helpLocation,
	    ISQLResource.getISQLString(GeneralResources.getName(),
		"Interactive SQL"),
	    ISQLImages.getImage("isql16"),
	    800, 600);
    }

    private void processAbout() {
	AboutBox.open(this);
    }

    private void processNewWindow() {
        ParentFrame pf= null;
        // This window's SQL history is saved before the new window is created.
        _isqlPanel.saveHistory();
        WindowManager wm = WindowManager.getWindowManager();

        // Connect the new window with the current connection's info,
        // if there is one.
	ISQLConnection currentConnection = _isqlPanel.getConnection();
	// Only an ISQLConnectionImpl passes its plugin and connection info to the new window; any
	// other connection, or none, gives an unconnected window.
	if ( currentConnection != null
                    && currentConnection instanceof ISQLConnectionImpl )
        {
          AbstractConnectionInfo aci =
            ((ISQLConnectionImpl)currentConnection).getConnectionInfo();
          pf= wm.createWindow(
            ((ISQLConnectionImpl)currentConnection).getPlugin(), aci
          );
        }
        else
        {
          pf = wm.createWindow();
        }

	// The new frame's bounds are moved onto a visible screen area before it is shown; it then
	// refreshes its toolbar and focuses its SQL editor.
	UIUtils.ensureWindowIsVisible(pf);

	pf.setVisible(true);
	pf.enableToolbarButtons();
	pf.requestDefaultFocus();
    }

    private void processExitMenu() {
	// Only this frame is closed. isOKToClose may instead start a deferred shutdown and return
	// false, and the timer in processMenu then calls this method again.
	if (isOKToClose()) {
	    close();
	}
    }

    /**
     * Shows or hides the favorites sidebar.
     */
    private void toggleFavoritesVisibility() {
	boolean isVisible = _splitPane.isLeftComponentVisible();
	if (isVisible) {
	    _splitPane.hideLeftComponent();
	}
	else {
	    _splitPane.showLeftComponent();
	}
	// The new state is saved to the preferences right away, not only in guiFini.
	Preferences.setShowFavorites(!isVisible);
    }

    /**
     * Opens the "Add to Favorites" dialog.
     */
    private void processAddToFavorites() {
	AddToFavoritesDialog.create(this);
    }

    /**
     * Opens the "Organize Favorites" dialog.
     */
    private void processOrganizeFavorites() {
	OrganizeFavoritesDialog.create(this);
    }

    /**
     * Central dispatcher for canonical command text. A command that shouldEnableMenu rejects is
     * dropped, so a disabled shortcut does nothing. e may be null, as in the call from
     * windowClosing; only the Clear SQL branch reads it.
     */
    void processMenu(String menuType, ActionEvent e)
    {
      if (!shouldEnableMenu(menuType))
      {
	return;
      }

      if (menuType.equals("New Window"))
      {
	processNewWindow();
      }
      else if (menuType.equals("Close Window"))
      {
	if (isOKToClose()) {
	    close();
	}
      }
      else if (menuType.equals("Exit"))
      {
	processExitMenu();
      }
      else if (menuType.equals("About"))
      {
	processAbout();
      }

      else if (menuType.equals("Index"))
      {
	processHelpIndex();
      }
      else if (menuType.equals("SQL Syntax"))
      {
	processHelpSQLSyntax();
      }
      else if (menuType.equals("HELP_KEYBOARD_SHORTCUTS"))
      {
	processHelpKeyboardShortcuts();
      }
      else if (menuType.equals("OnlineResources"))
      {
	processOnlineResources();
      }
      else if (menuType.equals("CheckForSoftwareUpdates"))
      {
	ISQLUpdateService.showCheckForUpdatesDialog(this);
      }
      else if (menuType.equals("SHOW_FAVORITES"))
      {
	toggleFavoritesVisibility();
      }
      else if (menuType.equals("ADD_TO_FAVORITES"))
      {
	processAddToFavorites();
      }
      else if (menuType.equals("ORGANIZE_FAVORITES"))
      {
	processOrganizeFavorites();
      }
      else
      {
	// While the UI is disabled, every command except Stop beeps, but it is still passed on to the
	// panel below unless the Clear SQL checks ignore it.
	if (_disabledCount != 0 && !menuType.equals("Stop"))
	{
	    Toolkit.getDefaultToolkit().beep();
	}

	// Stop disables its own toolbar action at once, before the panel handles it;
	// enableToolbarButtons afterwards sets it from the panel's state.
	if (menuType.equals("Stop")) {
	    _action[ACTION_STOP].setEnabled(false);
	    if (_toolbar != null) {
		_toolbar.repaint(0);
	    }
	}

	boolean ignored = false;
        // Clear SQL is bound to Escape. When the key rather than the menu item fires it while a
        // menu is open, the keystroke only closes that menu; it is also ignored when the focus
        // owner is the root pane itself.
        if (menuType.equals("Clear SQL")
                    && !(e.getSource() instanceof JMenuItem)) {
	    JMenuBar mb = getJMenuBar();
	    boolean isMenuBarSelected = mb.isSelected();
	    SingleSelectionModel ssm = mb.getSelectionModel();
	    // The bar can report itself as selected while none of its menus is open, so the selected
	    // menu is checked as well.
	    int zeroIndexedMenuItem = ssm.getSelectedIndex();
	    if (zeroIndexedMenuItem != -1) {
		JMenu selectedMenu = mb.getMenu(zeroIndexedMenuItem);
		if (!selectedMenu.isSelected()) {
		    isMenuBarSelected = false;
		}
	    }
	    if (isMenuBarSelected) {
		// the key only closes the open menu
		MenuSelectionManager.defaultManager().clearSelectedPath();
                ssm.clearSelection(); // deselect
		ignored = true;
	    }
	    else {
		Component comp =
		    KeyboardFocusManager.getCurrentKeyboardFocusManager().
			getFocusOwner();
		if (comp != null) {
		    if (comp instanceof JRootPane ) {
			MenuSelectionManager.defaultManager().
			    clearSelectedPath();
			ignored = true;
		    }
		}
	    }
	}

	if (!ignored) {
	    _isqlPanel.processMenu(menuType);

	    // Checked again because the panel is null once the frame has been torn down.
	    if (_isqlPanel != null) {
		enableToolbarButtons();
	    }
	}
      }

      // A close was requested while a statement was running: keep stopping
      // it until it is done, then exit.
      if (_deferredShutdownRequested && _deferredShutdownTimer == null) {
	// The timer runs once per 250 ms tick. Each tick either exits through processExitMenu when the
	// statement can no longer be interrupted, or asks it to stop again and restarts.
	// processExitMenu calls isOKToClose again, so unsaved text can still be saved or kept.
	_deferredShutdownTimer = new Timer(250,
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    if (!_isqlPanel.isInterruptable()) {
			_deferredShutdownTimer.stop();
			processExitMenu();
			_deferredShutdownTimer = null;
			_deferredShutdownRequested = false;
		    }
		    else {
			_isqlPanel.stopTheCurrentCommand();
			_deferredShutdownTimer.restart();
		    }
		}
	    });
	// The timer is single-shot, so the next tick is scheduled only by restart(); the null test
	// above keeps a second timer from being started while one is running.
	_deferredShutdownTimer.setRepeats(false);
	_deferredShutdownTimer.start();
      }

    }

    /**
     * Determines if the given menu item should be enabled.
     */
    boolean shouldEnableMenu(String menuItem) {
	// Six commands are always enabled. ADD_TO_FAVORITES needs an idle panel and either a live
	// connection or a file. Every other command is left to the panel.
	boolean enabled = false;
	if (menuItem.equals("Exit")
		|| menuItem.equals("New Window")
		|| menuItem.equals("Close Window")
		|| menuItem.equals("Index")
		|| menuItem.equals("OnlineResources")
		|| menuItem.equals("About")) {
	    enabled = true;
	}
	else if (menuItem.equals("ADD_TO_FAVORITES")) {
	    if (_isqlPanel.isInterruptable()) {
		return false;
	    }
	    // Needs either a connection or a file
	    ISQLConnection conn = getConnection();
	    boolean isConnected = (conn != null && conn.isConnected());
	    File f = getFile();
	    enabled = (isConnected || f != null);
	}
	else {
	    enabled = _isqlPanel.shouldEnableMenu(menuItem);
	}
        return enabled;
    }

    private JMenu createMenu(ISQLResource isqlr, String menuText,
	String mnemonicKey)
    {

	// ISQLJMenu keeps the canonical text next to the localized label, so
	// getCanonicalActionCommand(JMenu) and menuSelected can recognise the menu in any language.
	JMenu m = new ISQLJMenu(isqlr.getISQLString(menuText), menuText);

	m.setMnemonic(isqlr.getISQLChar(mnemonicKey));

	return m;
    }

    private void createStatusBar() {
	_statusBar = new StatusBar();
	getContentPane().add(_statusBar, BorderLayout.SOUTH);
    }

    /**
     * Replaces an existing ToolbarPanel with a freshly built one, which also replaces _dbComboBox;
     * nothing happens if no ToolbarPanel is found.
     */
    void recreateToolBar() {
        Component[] components = getContentPane().getComponents();
        for (int i=0; i < components.length; i++) {
            if (components[i] instanceof ToolbarPanel) {
                getContentPane().remove(components[i]);
                createToolBar();
                validate();
                break;
            }
        }
    }

    // Marks the panel holding the toolbar so recreateToolBar() can find it.
    static class ToolbarPanel extends JPanel {}

    /**
     * The buttons wrap the same ISQLAction objects as the menu items, so enabling an action
     * updates both.
     */
    private void createToolBar() {
	class toolbarInfo {
	    int type = -1;
	    int command = -1;
	    String hintText;

	    toolbarInfo(int newCommand, String newHintText) {
		type = BUTTON;
		command = newCommand;
		hintText = newHintText;
	    }
	    toolbarInfo() {
		type = SEPARATOR;
	    }
	}

	SybButton b = null;
	Component c = null;

	toolbarInfo[] toolbarData = {
	    new toolbarInfo(ACTION_PREVIOUS_SQL, "Recall previous SQL statement"),
	    new toolbarInfo(ACTION_SQL_HISTORY, "Open a list of past SQL statements"),
	    new toolbarInfo(ACTION_NEXT_SQL, "Recall next SQL statement"),
	    new toolbarInfo(),
	    new toolbarInfo(ACTION_EXECUTE, "Execute SQL statement(s)"),
	    new toolbarInfo(ACTION_STOP, "Interrupt the SQL statement")
	};

	ISQLResource isqlr = ISQLResource.getISQLResource(
	    MenuResources.getName());

	JToolBar tb = new JToolBar();
	tb.setFloatable(false);

	for (int i = 0; i < toolbarData.length; i++) {
	    if (toolbarData[i].type == BUTTON) {
		// The execute button can be set up to run only the selection.
		if (toolbarData[i].command == ACTION_EXECUTE
		    && Preferences.getExecuteToolbarButtonSemantics()
			.equals("selection"))
		{
		    // toolbarData is rebuilt on every call, so changing the command here affects only this
		    // toolbar, whose button then runs Execute Selection.
		    toolbarData[i].command = ACTION_EXECUTE_SELECTION;
		    toolbarData[i].hintText = "Execute selected statement(s)";
		}
                b = new ISQLToolbarButton(_action[toolbarData[i].command]);
		tb.add(b);
		// The text is cleared so only the icon shows. The tooltip is the localized hint, looked up
		// using the English hint as the resource key.
		b.setText(null);
		if (toolbarData[i].hintText != null) {
		    b.setToolTipText(
			isqlr.getISQLString(toolbarData[i].hintText));
		}
	    }
	    else {
		tb.addSeparator();
	    }
	}

	// create the database combobox
	_dbComboBox = new DBComboBox();

	// create panel that will hold entire toolbar

	JPanel toolbarPanel = new ToolbarPanel();
	// A single-row grid: the toolbar sits at the left, the glue in the middle takes all the extra
	// width, and the combo box is pushed to the right edge.
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	toolbarPanel.setLayout(gbl);

	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbc.anchor = GridBagConstraints.WEST;
	toolbarPanel.add(tb, gbc);

	// create glue component to pad area between toolbar buttons
	// and combobox
	gbc.gridx = 1;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.BOTH;
	c = Box.createGlue();
	gbl.setConstraints(c, gbc);
	toolbarPanel.add(c);

	// add combobox to layout manager
	gbc.gridx = 2;
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.insets = new Insets(5, 5, 5, 5);
	gbc.anchor = GridBagConstraints.WEST;
	gbl.setConstraints(_dbComboBox, gbc);
	toolbarPanel.add(_dbComboBox);
	// Starts hidden; enableToolbarButtons shows it for a connected database of type 1.
	_dbComboBox.setVisible(false);

	getContentPane().add(toolbarPanel, BorderLayout.NORTH);
	_toolbar = tb;
	enableToolbarButtons();
    } // createToolBar()


    /**
     * ActionListener implementation for the toolbar's combo box.
     */
    public void actionPerformed(ActionEvent e) {
	// Only the combo box is handled here. A successful catalog switch is reported to isql; on
	// SQLException the error is logged and the selection returns to the connection's current
	// catalog.
	if (e.getSource() == _dbComboBox) {
	    String dbName = _dbComboBox.getSelectedItem().toString();
	    try {
		_isqlPanel.getConnection().setCatalog(dbName);
		isql.notifyDatabaseSelected(_isqlPanel.getConnection(), dbName);
	    }
	    catch (SQLException ex) {
		Dbg.printlnEx(ex, "Could not set database to "  + dbName);
		_dbComboBox.setSelectedItem(
		    _isqlPanel.getConnection().getCatalog());
	    }
	}
    }

    static class ISQLToolbarButton extends SybToolBarButton {

	ISQLToolbarButton(Action a) {
	    // show the action text only if there is no icon
	    if (a.getValue("SmallIcon") != null) {
		// hideActionText is the client property that Swing buttons read to leave out the action's
		// name, so a button that has an icon shows no label.
		this.putClientProperty("hideActionText", Boolean.TRUE);
	    }

	    super.setHorizontalTextPosition(AbstractButton.CENTER);
	    super.setVerticalTextPosition(AbstractButton.BOTTOM);
	    setAction(a);
	}

	/**
	 * The button never takes keyboard focus, so clicking it leaves focus where it was.
	 */
	public boolean isFocusable() { return false; }
	public boolean isDefaultCapable() { return false; }
	public boolean isFocusPainted() { return false; }

	public void requestFocus() {}
	public boolean isRequestFocusEnabled() { return false; }

	protected PropertyChangeListener createActionPropertyChangeListener(
	    Action a)
	{
	    return super.createActionPropertyChangeListener(this.getAction());
	}
    }

    // Menu entry types: 1 = menu item, 2 = separator, 3 = guard,
    // 5 = check box.
    private void createMenuBar()
    {
	// Each row gives the entry type, the action, its command index, a key code and a modifier
	// mask; rows with a zero key code get no shortcut.
	DynamicMenuInfo sccMenuData[] = {
            new DynamicMenuInfo(1, _action[ACTION_SCC_OPEN],
                    ACTION_SCC_OPEN, 0, 0),
            new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_SCC_GET],
		    ACTION_SCC_GET, 0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_SCC_CHECKOUT],
		    ACTION_SCC_CHECKOUT, 0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_SCC_CHECKIN],
		    ACTION_SCC_CHECKIN, 0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_SCC_UNDO_CHECKOUT],
		    ACTION_SCC_UNDO_CHECKOUT, 0, 0),
            new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_SCC_DIFF],
		    ACTION_SCC_DIFF, 0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_SCC_HISTORY],
		    ACTION_SCC_HISTORY, 0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_SCC_PROPERTIES],
		    ACTION_SCC_PROPERTIES, 0, 0),
	    new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_SCC_RUN],
		    ACTION_SCC_RUN, 0, 0),
	};

        // The two guard entries (type 3) bracket the place where rebuildFileMenu inserts the
        // recently used files.
        DynamicMenuInfo[] fileMenuData = {
	    new DynamicMenuInfo(1, _action[ACTION_NEW], ACTION_NEW,
		KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_OPEN], ACTION_OPEN,
		KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_SAVE_QUERY], ACTION_SAVE_QUERY,
		KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_SAVE_QUERY_AS], ACTION_SAVE_QUERY_AS,
		0,0),
	    new DynamicMenuInfo(2),
            new DynamicMenuInfo("SourceControl", sccMenuData),
            new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_PRINT_QUERY], ACTION_PRINT_QUERY,
		KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
            new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_RUN_SCRIPT], ACTION_RUN_SCRIPT, 0, 0),
	    new DynamicMenuInfo(3),
	    new DynamicMenuInfo(3),
	    new DynamicMenuInfo(1, _action[ACTION_EXIT], ACTION_EXIT,
                KeyEvent.VK_F4, 8) // alt
        };

        // On the Mac, the last two entries (a guard and "Exit") are
        // removed from the "File" menu.
        if ( Platform.isMacOS() ) {
            // The File menu has 14 entries, which become 12 here; the one guard that remains is
            // what rebuildFileMenu works from on the Mac.
            DynamicMenuInfo[] found= new DynamicMenuInfo[fileMenuData.length - 2];
            System.arraycopy(fileMenuData, 0, found, 0,  fileMenuData.length - 2);
            fileMenuData= found;
        }

	DynamicMenuInfo selectMenuData[] = {
	    new DynamicMenuInfo(1, _action[ACTION_SELECT_ALL],
                            ACTION_SELECT_ALL, KeyEvent.VK_A,
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_SELECT_LINE],
		    ACTION_SELECT_LINE, KeyEvent.VK_COMMA, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_SELECT_STATEMENT],
		    ACTION_SELECT_STATEMENT, KeyEvent.VK_PERIOD, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_SELECT_NEXT_STATEMENT],
		    ACTION_SELECT_NEXT_STATEMENT, KeyEvent.VK_DOWN, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_SELECT_PREV_STATEMENT],
		    ACTION_SELECT_PREV_STATEMENT, KeyEvent.VK_UP, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	};

	// Shift is OR'ed into the menu shortcut mask, so indenting uses the same period and comma keys
	// as Select Statement and Select Line, told apart only by Shift.
	DynamicMenuInfo advancedMenuData[] = {
	    new DynamicMenuInfo(1, _action[ACTION_INDENT_TEXT_RIGHT],
		    ACTION_INDENT_TEXT_RIGHT, KeyEvent.VK_PERIOD, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK),
	    new DynamicMenuInfo(1, _action[ACTION_INDENT_TEXT_LEFT],
		    ACTION_INDENT_TEXT_LEFT, KeyEvent.VK_COMMA, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK),
	    new DynamicMenuInfo(1, _action[ACTION_ADD_REMOVE_DASH_COMMENT],
		    ACTION_ADD_REMOVE_DASH_COMMENT, KeyEvent.VK_MINUS, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_ADD_REMOVE_SLASH_COMMENT],
		    ACTION_ADD_REMOVE_SLASH_COMMENT, KeyEvent.VK_SLASH, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	};

        DynamicMenuInfo[] editMenuData = {
	    new DynamicMenuInfo(1, _action[ACTION_UNDO], ACTION_UNDO,
                            KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_REDO], ACTION_REDO,
		KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_CUT], ACTION_CUT, KeyEvent.VK_X,
		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_COPY], ACTION_COPY, KeyEvent.VK_C,
		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
            new DynamicMenuInfo(1, _action[ACTION_PASTE], ACTION_PASTE, KeyEvent.VK_V,
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_DELETE], ACTION_DELETE,
		    0, 0),
	    new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_FIND_REPLACE], ACTION_FIND_REPLACE,
		    KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_FIND_NEXT], ACTION_FIND_NEXT,
		    KeyEvent.VK_F3, 0),
	    new DynamicMenuInfo(1, _action[ACTION_GO_TO_LINE], ACTION_GO_TO_LINE,
		    KeyEvent.VK_G, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_INSERT_FILE], ACTION_INSERT_FILE,
		    0, 0),
	    new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_CLEAR_SQL], ACTION_CLEAR_SQL,
		KeyEvent.VK_ESCAPE, 0),
	    new DynamicMenuInfo("SELECT", selectMenuData),
	    new DynamicMenuInfo("ADVANCED", advancedMenuData)
        };
        // On macOS, Execute Selection, Single Step, Connect and Disconnect get no function-key
        // shortcut. Previous and Next SQL use Ctrl+Up and Ctrl+Down on SunOS, and Alt+Left and
        // Alt+Right elsewhere.
        DynamicMenuInfo[] sqlMenuData = {
	    new DynamicMenuInfo(1, _action[ACTION_EXECUTE], ACTION_EXECUTE,
		KeyEvent.VK_F5, 0),
	    new DynamicMenuInfo(1, _action[ACTION_EXECUTE_SELECTION], ACTION_EXECUTE_SELECTION,
		Platform.isMacOS() ? 0 : KeyEvent.VK_F9, 0),
	    new DynamicMenuInfo(1, _action[ACTION_SINGLE_STEP], ACTION_SINGLE_STEP,
                Platform.isMacOS() ? 0 : KeyEvent.VK_F9, Platform.isMacOS() ? 0 : KeyEvent.SHIFT_MASK),
            new DynamicMenuInfo(1, _action[ACTION_STOP], ACTION_STOP,
		KeyEvent.VK_CANCEL, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
            new DynamicMenuInfo(2),
            new DynamicMenuInfo(1, _action[ACTION_PREVIOUS_SQL], ACTION_PREVIOUS_SQL,
		Platform.isSunOS() ? KeyEvent.VK_UP : KeyEvent.VK_LEFT,
		Platform.isSunOS() ? KeyEvent.CTRL_MASK : KeyEvent.ALT_MASK),
            new DynamicMenuInfo(1, _action[ACTION_NEXT_SQL], ACTION_NEXT_SQL,
		Platform.isSunOS() ? KeyEvent.VK_DOWN : KeyEvent.VK_RIGHT,
		Platform.isSunOS() ? KeyEvent.CTRL_MASK : KeyEvent.ALT_MASK),
            new DynamicMenuInfo(1, _action[ACTION_SQL_HISTORY], ACTION_SQL_HISTORY,
                KeyEvent.VK_H, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
            new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_START_LOGGING], ACTION_START_LOGGING,
		    0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_STOP_LOGGING], ACTION_STOP_LOGGING,
		    0, 0),
            new DynamicMenuInfo(2),
            new DynamicMenuInfo(1, _action[ACTION_CONNECT], ACTION_CONNECT,
		Platform.isMacOS() ? 0 : KeyEvent.VK_F11, 0),
            new DynamicMenuInfo(1, _action[ACTION_DISCONNECT], ACTION_DISCONNECT,
		Platform.isMacOS() ? 0 : KeyEvent.VK_F12, 0)
	};

        DynamicMenuInfo[] dataMenuData = {
	    new DynamicMenuInfo(1, _action[ACTION_SAVE_RESULTS],
		ACTION_SAVE_RESULTS, 0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_IMPORT], ACTION_IMPORT, 0, 0),
        };

        DynamicMenuInfo[] favoritesMenuData = {
	    new DynamicMenuInfo(1,
		_action[ACTION_ADD_TO_FAVORITES], ACTION_ADD_TO_FAVORITES, 0, 0),
	    new DynamicMenuInfo(1,
		_action[ACTION_ORGANIZE_FAVORITES], ACTION_ORGANIZE_FAVORITES, 0,
		0),
	    new DynamicMenuInfo(5,
		_action[ACTION_SHOW_FAVORITES], ACTION_SHOW_FAVORITES, 0, 0),
	    new DynamicMenuInfo(2)
	};

        DynamicMenuInfo[] toolsMenuData = {
	    new DynamicMenuInfo(1, _action[ACTION_LOOKUP_TABLE],
		    ACTION_LOOKUP_TABLE, KeyEvent.VK_F7, 0),
	    new DynamicMenuInfo(1, _action[ACTION_LOOKUP_PROCEDURE], ACTION_LOOKUP_PROCEDURE,
		KeyEvent.VK_F8, 0),
	    new DynamicMenuInfo(1, _action[ACTION_EDIT_QUERY],
		    ACTION_EDIT_QUERY, KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
	    new DynamicMenuInfo(1, _action[ACTION_INDEX_WIZARD], ACTION_INDEX_WIZARD,
		0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_OPEN_PLAN_VIEWER], ACTION_OPEN_PLAN_VIEWER,
                KeyEvent.VK_F5, 1), // shift
	    new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_OPTIONS], ACTION_OPTIONS,
		    0, 0)
	};

	// The Tools menu goes from 7 entries to 5, dropping the separator and Options.
	if (Platform.isMacOS()) {
	    DynamicMenuInfo trimmedToolsMenuData[] =
		new DynamicMenuInfo[toolsMenuData.length - 2];
	    System.arraycopy(toolsMenuData, 0, trimmedToolsMenuData,
		0, toolsMenuData.length - 2);
	    toolsMenuData = trimmedToolsMenuData;
	}

	 // The trailing separator marks where rebuildWindowMenu starts appending the open windows.
	 DynamicMenuInfo[] windowMenuData = {
	    new DynamicMenuInfo(1, _action[ACTION_NEW_WINDOW], ACTION_NEW_WINDOW, 0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_CLOSE_WINDOW], ACTION_CLOSE_WINDOW, 0, 0),
	    new DynamicMenuInfo(2)
	};

        DynamicMenuInfo[] helpMenuData = {
	    new DynamicMenuInfo(1, _action[ACTION_HELP_INDEX], ACTION_HELP_INDEX, KeyEvent.VK_F1, 0),
            new DynamicMenuInfo(1, _action[ACTION_HELP_SQL_SYNTAX], ACTION_HELP_SQL_SYNTAX,
		    0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_HELP_KEYBOARD_SHORTCUTS],
		ACTION_HELP_KEYBOARD_SHORTCUTS, 0, 0),
	    new DynamicMenuInfo(2),
	    new DynamicMenuInfo(1, _action[ACTION_CHECK_FOR_SOFTWARE_UPDATES],
		ACTION_CHECK_FOR_SOFTWARE_UPDATES, 0, 0),
	    new DynamicMenuInfo(1, _action[ACTION_ONLINE_RESOURCES],
		    ACTION_ONLINE_RESOURCES, 0, 0),
	    new DynamicMenuInfo(2),
            new DynamicMenuInfo(1, _action[ACTION_ABOUT], ACTION_ABOUT, 0, 0)
	} ;
	ArrayList<DynamicMenuInfo> helpMenuData2 = new ArrayList<DynamicMenuInfo>();
	for (int i = 0; i < helpMenuData.length; i++) {
		// leave out About on the Mac, Online Resources off Windows,
		// and update checks if the OEM does not support them
		switch(helpMenuData[i].command) {
		case ACTION_ABOUT:
		if (!Platform.isMacOS())
		    helpMenuData2.add(helpMenuData[i]);
		break;
		case ACTION_ONLINE_RESOURCES:
		if (Platform.isWindows()) {
		    helpMenuData2.add(helpMenuData[i]);
		}
		break;
		case ACTION_CHECK_FOR_SOFTWARE_UPDATES:
		if (OEMSupport.getOEMSupport().getCheckForUpdates()) {
		    helpMenuData2.add(helpMenuData[i]);
		}
		break;
		default:
		helpMenuData2.add(helpMenuData[i]);
		break;
		}
	}

	// filter out double separators, and a separator at the end
        for (int i = helpMenuData2.size() - 1; i > 0; i--) {
	    // Example: on macOS without update checks the list is Index, SQL Syntax, Shortcuts,
	    // separator, separator. At i = 4 the last separator is removed, and at i = 3 the other one
	    // is now last and is removed too. Walking backwards keeps each removal from shifting an
	    // index that is still to be checked, and stopping at 1 keeps any leading entry.
	    if (helpMenuData2.get(i).type == 2
		&& (i == (helpMenuData2.size() - 1)
		|| (helpMenuData2.get(i - 1).type
		  == 2)))
	    {
		helpMenuData2.remove(i);
	    }
	}

	// The array is replaced only when some entry was filtered out.
	if (helpMenuData2.size() != helpMenuData.length) {
	    helpMenuData = new DynamicMenuInfo[helpMenuData2.size()];
	    helpMenuData2.toArray(helpMenuData);
	}

	JMenuBar menuBar = new JMenuBar();

	ISQLResource isqlr =
	    ISQLResource.getISQLResource(MenuResources.getName());

	DynamicMenu fileMenu =
	    new DynamicMenu(this, "File", isqlr.getISQLString("File"),
		fileMenuData);

	// Each top-level menu gets this frame as its MenuListener, so menuSelected can rebuild and
	// re-enable it every time it opens; guiFini removes these listeners.
	fileMenu.addMenuListener(this);
	menuBar.add(fileMenu);

	DynamicMenu editMenu = new DynamicMenu(this, "Edit",
	isqlr.getISQLString("Edit"), editMenuData);
	editMenu.addMenuListener(this);
	menuBar.add(editMenu);

	DynamicMenu sqlMenu = new DynamicMenu(this, "SQL",
	isqlr.getISQLString("SQL"), sqlMenuData);
	sqlMenu.addMenuListener(this);
	menuBar.add(sqlMenu);

	DynamicMenu dataMenu = new DynamicMenu(this, "Data",
	    isqlr.getISQLString("Data"), dataMenuData);
	dataMenu.addMenuListener(this);
	menuBar.add(dataMenu);

	DynamicMenu favoritesMenu = new DynamicMenu(this, "FAVORITES",
	    isqlr.getISQLString("FAVORITES"), favoritesMenuData);
	favoritesMenu.addMenuListener(this);
	menuBar.add(favoritesMenu);

	DynamicMenu toolsMenu =
	    new DynamicMenu(this, "Tools",
		isqlr.getISQLString("Tools"), toolsMenuData);
	toolsMenu.addMenuListener(this);
	menuBar.add(toolsMenu);

	DynamicMenu windowMenu = new DynamicMenu(this, "Window",
	    isqlr.getISQLString("Window"), windowMenuData);
	windowMenu.addMenuListener(this);
	menuBar.add(windowMenu);

	DynamicMenu helpMenu = new DynamicMenu(this, "Help",
	    isqlr.getISQLString("Help"), helpMenuData);
	helpMenu.addMenuListener(this);
	menuBar.add(helpMenu);

	setJMenuBar(menuBar);
    } // createMenuBar

    void registerMenu(JMenu menu) {
	// Submenus registered here are also refreshed by menuSelected when they open.
	menu.setIcon(null);
	menu.addMenuListener(this);
    }

    void registerMenuItem(JMenuItem menuItem, Action commandToWrap) {
	// Only registered items take part in the enabling and visibility pass of menuSelected.
	_menuItemActionTable.put(menuItem, commandToWrap);
    }

    /**
     * Forwards action events for a menu item to its ISQLAction.
     */
    static class DisabledAcceleratorFirer implements ActionListener {
	private JMenuItem _item;
	private ISQLAction _action;

	/**
	 * Associates the given menu item with its ISQLAction.
	 */
	DisabledAcceleratorFirer(JMenuItem item, ISQLAction action) {
	    _item = item;
	    _action = action;
	}

	/**
	 * Executes the action.
	 */
	public void actionPerformed(ActionEvent e) {
	    // Calls the action directly, without the item's own enabled check; processMenu still
	    // applies shouldEnableMenu before anything runs.
	    _action.actionPerformed(e);
	}
    } // class DisabledAcceleratorFirer

    public void menuCanceled(MenuEvent e) {}

    public void menuDeselected(MenuEvent e) {}

    public void menuSelected(MenuEvent e)
    {
	JMenuItem mi = null;
	// Runs each time a menu opens: the dynamic parts of the Window, Favorites and File menus are
	// rebuilt first, then each item's enabled state and visibility are recomputed, then the
	// separators are tidied.
	JMenu menu = (JMenu)e.getSource();
	String actionCommand = getCanonicalActionCommand(menu);
        if (actionCommand.equals("Window")) {
	    rebuildWindowMenu(menu);
	}
        else if (actionCommand.equals("FAVORITES")) {
	    rebuildFavoritesMenu(menu);
	}
	else if (actionCommand.equals("File")) {
	    rebuildFileMenu(menu);
	}
	int count = menu.getItemCount();

	for (int i = 0; i < count; i++) {
	    mi = menu.getItem(i);
            if (mi == null)
                continue;

            // Window entries are always enabled; recent-file and favorite entries follow whether
            // Open... is allowed, since choosing one loads something into a window.
            if ( mi instanceof WindowMenuItem )
              mi.setEnabled(true);
            else if ( mi instanceof FileMenuItem )
              mi.setEnabled(shouldEnableMenu("Open..."));
            else if (mi instanceof FavoritesMenuItem) {
		mi.setEnabled(shouldEnableMenu("Open..."));
	    }
	    else {
		// update the action's enabled state and the item's visibility
		ISQLAction action = (ISQLAction)_menuItemActionTable.get(mi);
		if (action != null) {
		    action.setEnabled(shouldEnableMenu(action._text));
		    boolean oldVis = mi.isVisible();
		    // setVisible is called only when the panel's answer differs from the item's current
		    // visibility.
		    if (oldVis != _isqlPanel.shouldIncludeMenu(action._text)) {
			mi.setVisible(!oldVis);
		    }
		}
		else if (mi instanceof ISQLJMenu) {
		    // a submenu, such as Source Control, shows when its commands do
		    mi.setVisible(_isqlPanel.shouldIncludeMenu(((ISQLJMenu)mi).canonicalText));
		}
	    }
	} // for (int i = 0; i < count; i++)

	// hide trailing separators and separators that directly follow
	// another separator
	ArrayList<Component> jmiList = new ArrayList<>();
        // Separators are collected even when hidden, so one hidden on an earlier open can show
        // again. Example: for the visible list A, sep, sep, B, sep, the first separator shows, the
        // second is hidden and skipped, and the last is hidden because nothing follows it.
        Component jmis[] = menu.getMenuComponents();

	for (int j = 0; j < jmis.length; j++) {
	    if (jmis[j] instanceof JSeparator
		|| (jmis[j].isVisible()))
	    {
		jmiList.add(jmis[j]);
	    }
	}
	for (int k = 0; k < jmiList.size(); k++) {
	    Component comp = jmiList.get(k);
	    if (comp instanceof JSeparator) {
		if (k == jmiList.size() - 1) {
		    // separator is last item. hide it.
		    comp.setVisible(false);
		}
		else {
		    // check if next item is a separator
		    Component nextComp = jmiList.get(k + 1);
		    if (nextComp instanceof JSeparator) {
			// hide the next separator and show
			// this one.
			comp.setVisible(true);
			nextComp.setVisible(false);
			k++;
		    }
		    else {
			comp.setVisible(true);
		    }
		} // not last item
	    }
	} // process each menu item
    } // menuSelected(MenuEvent e)

    /**
     * Outside macOS the recent files sit between the last two GuardSeparators; they are removed
     * and inserted again each time the menu opens.
     */
    private void rebuildFileMenu(JMenu menu)
    {
	// The recently used files are listed after a guard separator.
	int guardIndex = -1;
	int separatorIndex = -1;

	if ( !Platform.isMacOS() ) {
            // remove the items between the last two guard separators
            for (int i = menu.getItemCount() - 1; i >= 0; i--) {
                if (menu.getMenuComponent(i) instanceof GuardSeparator) {
                    if (separatorIndex == -1)
                        separatorIndex = i;
                    else {
                        guardIndex = i;
                        break;
                    }
                }
            }

            if (guardIndex != -1 && separatorIndex != -1) {
                for (int i = separatorIndex - 1; i > guardIndex; i--) {
                    menu.remove(i);
                }
            }

            // Only one guard is found when the previous open removed the upper one because the
            // list was empty; a new guard is then inserted at that index, which pushes the old one
            // down.
            if (guardIndex == -1) {
                guardIndex = separatorIndex;
                menu.getPopupMenu().insert(new GuardSeparator(), guardIndex);
            }
        } else {
            // On Mac OS X, everything after the guard is removed.
            boolean lastItemWasGuard = false;
            int count = menu.getItemCount();
            for (int i = 0; i < count; i++) {
                Component c = menu.getMenuComponent(i);
                if (c instanceof GuardSeparator) {
                    lastItemWasGuard = true;
                    guardIndex = i;
                    separatorIndex = i;
                } else {
                    if (lastItemWasGuard) {
                        menu.remove(c);
                        // i and count step back after each removal, so the item that slides into
                        // slot i is not skipped.
                        i--;
                        count--;
                    }
                }
            }
            // If the guard was removed on the last open because the list was empty, it is appended
            // again.
            if (guardIndex == -1) {
                menu.getPopupMenu().add(new GuardSeparator());
                guardIndex = separatorIndex = menu.getItemCount() - 1;
            }
        }
	// Add at most ten recently used files; if there are none, remove
	// the guard.
	MRUList mfl = Preferences.getMRUList();
	JMenuItem mru = null;
	int count = mfl.getCount();
	// With no recent files the guard is removed, so no stray separator shows; it comes back on the
	// next open.
	if (count == 0) {
	    if (guardIndex != -1) {
		menu.remove(guardIndex);
	    }
	}
	else {
	    String numberedFileFormat = ISQLResource.getISQLString(
		GeneralResources.getName(), "{0} {1}");
	    String[] messageArgs = new String[2];

	    // Example: with 12 files only the first 10 are listed, each inserted right after the guard
	    // at 1 + guardIndex + i. The mnemonics run 1 to 9, and the tenth entry gets '1' again,
	    // because only the first character of "10" is used.
	    for (int i = 0; i < count && i < 10; i++) {
		messageArgs[0] = String.valueOf(i+1);
		messageArgs[1] = mfl.getFile(i);
		String menuText = SybMessageFormat.format(
		    numberedFileFormat, (Object[]) messageArgs);
		mru = new FileMenuItem(menuText, null);
		mru.setMnemonic(String.valueOf(i+1).charAt(0));
		// The action command holds the file name, which getCanonicalActionCommand leaves unchanged
		// unless it matches an action's localized label.
		mru.setActionCommand(messageArgs[1]);
		mru.addActionListener(
		    new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    JMenuItem m = (JMenuItem)e.getSource();
			    String fileName = getCanonicalActionCommand(m);
			    processFileMenu(fileName);
		        }
		    });
		menu.insert(mru, 1 + guardIndex + i);
	    }
	}
    }

    private void processFileMenu(String fileName) {
	// A file that is already open in another frame is reloaded in that frame, which is raised,
	// rather than being opened in this one.
	ParentFrame pf = WindowManager.findFrameByFileName(fileName);
	if (pf != null) {
	    // The file is open in another window, so bring that window
	    // to the front
	    if (pf.getState() == Frame.ICONIFIED) {
		pf.setState(Frame.NORMAL);
	    }
	    pf.setVisible(true);
	    pf._isqlPanel.load(new File(fileName));
	}
	else {
	    _isqlPanel.load(new File(fileName));
	}
    }

    private void rebuildFavoritesMenu(JMenu menu) {
	// Step 1: Remove the items after the last separator.
	while (true) {
	    int cnt = menu.getItemCount();
	    if (cnt == 0 || menu.getMenuComponent(cnt - 1)
	    instanceof JSeparator) {
		break;
	    }
	    menu.remove(cnt - 1);
	}

	int cnt = menu.getItemCount();
	// The loop stops before the last item, the separator, and sets any check box above it from the
	// sidebar's visibility, which keeps SHOW_FAVORITES in step.
	for (int i = 0; i < cnt - 1; i++) {
	    Component comp = menu.getMenuComponent(i);
	    if (comp instanceof SybCheckBoxMenuItem) {
		((SybCheckBoxMenuItem)comp).setSelected(
		    _splitPane.isLeftComponentVisible());
	    }
	}

	// Get all the elements
	FavoritesListItem root = Preferences.getFavorites().getRoot();
	// An empty favorites tree shows a single disabled placeholder item instead.
	if (root.getChildCount() > 0) {
	    // Create menu
	    addContentsToMenu(menu, root);
	}
	else {
	    JMenuItem jmi = new JMenuItem(ISQLResource.getISQLString(
		GeneralResources.getName(), "NO_FAVORITES_MENU_ITEM"));
	    jmi.setEnabled(false);
	    menu.add(jmi);
	}
    }

    // Favorite types: 1 = connection, 2 = script file, 3 = folder.
    void addContentsToMenu(JMenu menu, FavoritesListItem folderItem) {
	// Create handler.
	ActionListener listener = new ActionListener() {
	    // One listener is shared by all items at this level and finds the favorite through each
	    // item's "item" client property. A script file opens in this window; any other type
	    // reconnects this window through its plugin.
	    public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj instanceof JMenuItem) {
		    JMenuItem jmi = (JMenuItem)obj;
		    FavoritesListItem item =
			(FavoritesListItem)jmi.getClientProperty("item");
		    if (item.getType() == 2)
		    {
			openFile(new File(item.getStringData()));
		    }
		    else {
			ISQLPlugin plugin =
			    PluginMgr.getPlugin(item.getPluginID());
			openConnection(plugin, item.getStringData());
		    }
		}
            }
	};

	Icon icon;
	String name;
	int len = folderItem.getChildCount();
	for (int i = 0; i < len; i++) {
	    FavoritesListItem item = folderItem.getChild(i);
	    // Folders become submenus filled by recursion, and an empty folder holds a disabled
	    // placeholder; other unknown types are skipped.
	    switch (item.getType()) {
	    case 1:
		icon = FavoritesSidebar.FSCellRenderer.getConnectionIcon(item);
		name = item.getName();
		break;
	    case 2:
		icon = FavoritesSidebar.FSCellRenderer.getIconForFavorite(item);
		name = item.getName();
		break;
	    case 3:
	    {
		JMenu submenu = new JMenu(item.getName());
		submenu.setIcon(FavoritesSidebar.FSCellRenderer.getFolderIcon());
		if (item.getChildCount() > 0) {
		    // Recurse
		    addContentsToMenu(submenu, item);
		}
		else {
		    JMenuItem jmi = new SybMenuItem(
			GeneralResources.getISQLString(
			    GeneralResources.getName(), "EMPTY_FAVORITE_MENU"));
		    jmi.setEnabled(false);
		    submenu.add(jmi);
		}

		menu.add(submenu);
		continue;
	    }
	    default:
		continue;
	    }
	    JMenuItem jmi = new FavoritesMenuItem(name, icon);
	    jmi.putClientProperty("item", item);
	    jmi.addActionListener(listener);
	    menu.add(jmi);
        }
    }

    private void rebuildWindowMenu(JMenu menu) {
	// Step 1: Remove the items after the last separator.
	while (true) {
	    int cnt = menu.getItemCount();
	    if (cnt == 0 || menu.getMenuComponent(cnt - 1)
	    instanceof JSeparator) {
		break;
	    }
	    menu.remove(cnt - 1);
	}

	// Step 2: Add back in all the frames.
	Object[] frames = WindowManager.getParentFrames();
	// Plan frames are listed after the main frames. An entry's action command is its index in this
	// combined order, which processWindowMenu splits again.
	Object[] planFrames = PlanFrame.getAllPlanFrames();
	if (planFrames != null) {
	    Object[] all = new Object[frames.length + planFrames.length];
	    System.arraycopy(frames, 0, all, 0, frames.length);
	    System.arraycopy(planFrames, 0, all, frames.length,
		planFrames.length);
	    frames = all;
	}

	int len = frames.length;

	String binaryAndPatee = ISQLResource.getISQLString(
	    GeneralResources.getName(), "{0} {1}");
        String[] messageArgs = new String[2];
	// Only the first ten windows get entries. With main frames F0 and F1 and plan frame P0, the
	// commands are "0", "1" and "2".
	for (int i = 0; i < len && i < 10; i++) {
	    messageArgs[0] = String.valueOf(i+1);
	    messageArgs[1] = ((Frame)frames[i]).getTitle();
	    String menuText = SybMessageFormat.format(
		binaryAndPatee, (Object[]) messageArgs);
	    JMenuItem mru = new WindowMenuItem(menuText, null);
	    mru.setMnemonic(String.valueOf(i+1).charAt(0));
	    mru.setActionCommand(String.valueOf(i));
	    mru.addActionListener(
		new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			JMenuItem m = (JMenuItem)e.getSource();
			String index = m.getActionCommand();
		        processWindowMenu(index);
		    }
		});
	    menu.add(mru);
	} // for

	if (len == 0) {
	    ISQLResource isqlr = ISQLResource.getISQLResource(
		MenuResources.getName());
	    JMenuItem jmi = new SybMenuItem(isqlr.getISQLString("(None)"));
	    jmi.setEnabled(false);
	    menu.add(jmi);
	}

	// Item 0 is the fixed New Window entry, which is disabled when no window is listed.
	JMenuItem newWindow = menu.getItem(0);
	if (len == 0) {
	    newWindow.setEnabled(false);
	}
	else {
	    newWindow.setEnabled(true);
	}
    } // rebuild

    private static void processWindowMenu(String raiseWhichWindow) {

	// Example: with two main frames, command "2" gives index 2, which is not below 2, so plan
	// frame 0 is raised. The frame lists are read again at click time, not when the menu was
	// built.
	int index = Integer.parseInt(raiseWhichWindow);
	Object[] frames = WindowManager.getParentFrames();

	JFrame f;
	    if (index < frames.length) {
		f = (JFrame)frames[index];
	    }
	    else {
		// It's a query plan frame
		index -= frames.length;
		f = PlanFrame.getAllPlanFrames()[index];
	    }

	    if (f.getState() == Frame.ICONIFIED) {
		f.setState(Frame.NORMAL);
	    }
	f.setVisible(true);
    }

    private void setWindowCaption(String docTitle)
    {
	ISQLResource isqlr =
	    ISQLResource.getISQLResource(GeneralResources.getName());

	String title = null;
	// A null title gives just the localized application name; otherwise the document title is
	// placed into the localized "{0} - Interactive SQL" pattern.
	if (docTitle == null) {
	    title = isqlr.getISQLString("Interactive SQL");
	}
	else {
	    Object[] patee =  new Object[1];

	    patee[0] = docTitle;
	    String applicationTitle
		= isqlr.getISQLString("{0} - Interactive SQL");
            title = SybMessageFormat.format(applicationTitle, patee);
        }
	setTitle(title);
    }

    void close() {
	// The frame is hidden and then released through guiFini; this method does not dispose it.
	setVisible(false);
	guiFini();
    }

    /**
     * Determines if the window may be closed. If a statement is still
     * running, the user is asked whether to stop it; if so, the window
     * is closed once the statement has stopped. Changed text is saved or dropped as the user says.
     * @return	false if a statement is still running or the user keeps the text, true otherwise.
     */
    boolean isOKToClose() {
	// Returning false on the stop path keeps the caller from closing at once; the
	// deferred-shutdown timer in processMenu closes the window later.
	boolean success = false;
        if (isCloseable()) {
            if (_isqlPanel != null && _isqlPanel.isInterruptable()) {
		if (SybOptionPane.showConfirmDialog(this,
		ISQLResource.getISQLString(GeneralResources.getName(),
		    "StatementStillRunning"),
		getTitle(), JOptionPane.YES_NO_OPTION)
		    == JOptionPane.YES_OPTION)
		{
		    _isqlPanel.stopTheCurrentCommand();
		    _deferredShutdownRequested = true;
		}
	    }
	    else {
		success = _isqlPanel.isOKToDiscardText();
	    }
	}

	return success;
    }

    public void windowClosing(WindowEvent e) {
	// as Close Window, which also closes once a statement that the user stops has ended
	processMenu("Close Window", null);
    }
    public void windowClosed(WindowEvent e) {
	// Reached only if the frame is disposed while this listener is still attached, since guiFini
	// removes it.
	guiFini();
    }
    public void windowOpened(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}

    boolean isInterruptRequested(int statementType) {
	// The interrupt flags live on the ISQLPanel; the statement type only chooses between its input
	// and output pair.
	boolean requested = false;
	switch (statementType) {
	case INPUT_STATEMENT:
	    requested = _isqlPanel.interruptInputStatement;
	    break;
	case OUTPUT_STATEMENT:
	    requested = _isqlPanel.interruptOutputStatement;
	    break;
	default:
	    throw new IllegalArgumentException(Integer.toString(statementType));
	}
	return requested;
    }

    void clearInterrupt(int statementType) {
	switch (statementType) {
	case INPUT_STATEMENT:
	    _isqlPanel.interruptInputStatement = false;
	    break;
	case OUTPUT_STATEMENT:
	    _isqlPanel.interruptOutputStatement = false;
	    break;
	default:
	    throw new IllegalArgumentException(Integer.toString(statementType));
	}

    }

    void requestInterrupt(int statementType) {
	switch (statementType) {
	case INPUT_STATEMENT:
	    _isqlPanel.interruptInputStatement = true;
	    break;
	case OUTPUT_STATEMENT:
	    _isqlPanel.interruptOutputStatement = true;
	    break;
	default:
	    throw new IllegalArgumentException(Integer.toString(statementType));
	}
    }

    void setInputStatementInProgress(boolean inputStatementInProgress) {
	_isqlPanel.inputStatementInProgress = inputStatementInProgress;
    }

    void setOutputStatementInProgress(boolean outputStatementInProgress) {
	_isqlPanel.outputStatementInProgress = outputStatementInProgress;
    }

    void setWindowTitle() {
	setTitle(_isqlPanel.getWindowTitle());
    }

    /**
     * Called when the database connection closes to refresh the toolbar.
     */
    void notifyConnectionClosed() {
	_isqlPanel.discardConnection();
	enableToolbarButtons();
    }

    /**
     * Returns the logging object associated with this window.
     * @return	logging object.
     */
    private LogFile getLogFile() {
      // May return null; startLogging and stopLogging check for that.
      return _isqlPanel.getLogFile();
    }

    /**
     * Starts logging to the given file.
     */
    boolean startLogging(String fileName) {
	// Returns false when the panel has no LogFile or the open fails; this connection's IO is
	// passed to the LogFile.
	boolean success = false;
	LogFile logFile = getLogFile();
	if (logFile != null) {
	    success = logFile.open(fileName, true, isql.getIO(getConnection()));
	}
	return success;
    }

    /**
     * Logs the given string to the current log file.
     */
    void log(String s) {
	// Expects the panel to have a LogFile; unlike startLogging and stopLogging this method does
	// not check.
	getLogFile().write(s, isql.getIO(getConnection()));
    }

    /**
     * Stops logging.
     */
    void stopLogging() {
	LogFile logFile = getLogFile();
	if (logFile != null) {
	    logFile.close(isql.getIO(getConnection()));
	}
    }

    /**
     * Carries the canonical text used for dispatch next to the localized label shown to the user.
     * The constructor that takes an icon ID defers loading the icon to getValue.
     */
    class ISQLAction extends AbstractAction {
	int _command;
	String _text;
	String _localizedText;
	String _iconID;
	Icon _icon;

	public ISQLAction(int command, String text, String localizedText,
	    Icon icon) {
	    super(localizedText, icon);
	    _command = command;
	    _text = text;
	    _localizedText = localizedText;
	    _icon = icon;
	}

	public ISQLAction(int command, String text, String localizedText,
		String iconID) {
		super(localizedText);
		_command = command;
		_text = text;
		_localizedText = localizedText;
		_iconID = iconID;
	}

	/**
	 * All the ISQLActions, in menus, on the toolbar and for shortcuts, funnel into processMenu
	 * with their canonical text.
	 */
	public void actionPerformed(ActionEvent e) {
	    processMenu(_text, e);
	}

	String getText() {
	    return _localizedText;
	}

	public Object getValue(String key) {
		if (key.equals(SMALL_ICON)) {
			// The icon is loaded on first request, preferring
			// the toolbar icon.
			if (_icon == null && _iconID != null) {
				_icon = ISQLImages.getToolbarIcon(_iconID);
				if (_icon == null) {
					_icon = ISQLImages.getImageIcon(_iconID);
				}
				// The ID is cleared so the lookup happens only once; a missing icon stays null and
				// is not searched for again.
				_iconID = null;
			}
			return _icon;
		}
		return super.getValue(key);
	}
    }

    void clear() {
	_isqlPanel.clear();
    }

    void executeSQL(String sqlStatement) {
          _isqlPanel.execute(sqlStatement);
    }

    void setSQLStatement(String sqlStatement) {
	_isqlPanel.setSQLStatementsText(sqlStatement);
    }

    int[] getSQLStatementsTextSelection() {
      SQLTextComponent sqlStatements= _isqlPanel.getTextComponent();
        // Returns {start, end} caret offsets, in the form setSQLStatementsTextSelection(int[])
        // expects.
        int[] selection= {
            sqlStatements.getSelectionStart(),
            sqlStatements.getSelectionEnd()
          };
        return selection;
    }

    void setSQLStatementsTextSelection(int[] selection) {
      SQLTextComponent sqlStatements= _isqlPanel.getTextComponent();
        sqlStatements.setSelectionStart(selection[0]);
        sqlStatements.setSelectionEnd(selection[1]);
    }

    void setSQLStatementsTextSelection(int start, int end) {
      SQLTextComponent sqlStatements= _isqlPanel.getTextComponent();
          // Unlike the array form, this selects whole lines from start to end through the text
          // component.
          sqlStatements.setSelectedLines(start, end);
    }

    File getFile() {
	return _isqlPanel.getFileName();
    }

  /**
   * Method of ISQLListener interface.
   */
  public void updateWindowTitle(ISQLEvent e) {
    setTitle(_isqlPanel.getWindowTitle());
  }

    void updateResultSetTableFont() {
	if (_isqlPanel != null) {
	    _isqlPanel.updateResultSetTableFont();
	}
    }

    void updateResultSetTableClipboardFormat() {
	if (_isqlPanel != null) {
	    _isqlPanel.updateResultSetTableClipboardFormat();
	}
    }

    void updateResultSetTableTruncationLength() {
	if (_isqlPanel != null) {
	    _isqlPanel.updateResultSetTableTruncationLength();
	}
    }

    void setShowResultsAsText(boolean showText) {
	if (_isqlPanel != null) {
	    _isqlPanel.setShowResultsAsText(showText);
	}
    }

    void showProgress(String taskDescription, int percentCompleted) {}

    void showProgressBar(JProgressBar pb, String taskDescription, Icon icon)
    {
	_statusBar.addProgressBar(pb, taskDescription, icon);
    }

    void hideProgressBar(JProgressBar pb, String taskDescription, Icon icon) {
	_statusBar.removeProgressBar(pb, taskDescription, icon);
    }

    void requestDefaultFocus() {
	if (_isqlPanel != null) {
	    _isqlPanel.getTextComponent().requestFocus();
	}
    }

    void openCustomizationDialog() {
        if (_isqlPanel != null) {
	    _isqlPanel.openCustomizationDialog(this);
	}
    }

    void openFile(File f) {
	// Ignored while the UI is disabled; otherwise the load is bracketed by a disable and enable
	// pair, which brings the count back to zero.
	if (_isqlPanel != null && _disabledCount == 0) {
	    enableUI(false);
	    _isqlPanel.load(f);
	    enableUI(true);
	}
    }

    /**
     * Database combo box on the toolbar that refreshes its list of
     * databases before it pops up.
     */
    class DBComboBox extends JComboBox implements MouseListener {
	/**
	 * The arrow button's and the combo box's own mouse listeners, removed in the constructor and
	 * replayed only for mouse releases.
	 */
	private MouseListener[] _listeners;
	private MouseListener[] _cbListeners;

	DBComboBox() {
	    // The 33-character prototype fixes the preferred width without measuring the database
	    // names.
	    setPrototypeDisplayValue("012345678901234567890123456789012");
	    ComboBoxUI ui = getUI();

	    if (ui instanceof BasicComboBoxUI) {
		// Take over the mouse listeners of the arrow button and of
		// the combo box itself.
		try {
		    // The arrow button is reached by reflection on BasicComboBoxUI's private arrowButton
		    // field. If that fails, the button keeps its own listeners and only the combo box's
		    // listeners are replaced.
		    Field field =
			BasicComboBoxUI.class.getDeclaredField("arrowButton");
		    field.setAccessible(true);
		    JButton button = (JButton)field.get(ui);
		    MouseListener ml[] = button.getMouseListeners();
		    _listeners = new MouseListener[ml.length];
		    for (int i =0; i < ml.length; i++) {
			_listeners[i] = ml[i];
			button.removeMouseListener(ml[i]);
		    }
		    button.addMouseListener(this);
		}
		catch (Exception ex) {}

		MouseListener ml[] = getMouseListeners();
		_cbListeners = new MouseListener[ml.length];
		for (int i = 0; i < ml.length; i++) {
		    _cbListeners[i] = ml[i];
		    removeMouseListener(ml[i]);
		}
		addMouseListener(this);
	    }
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {
	    // A press toggles the popup here instead of in the removed listeners, so the database list
	    // is refreshed before it appears.
	    if (!isPopupVisible() && isEnabled()) {
		// Need to refresh list before popping up the list
		ISQLConnection conn = _isqlPanel.getConnection();
		if (conn != null) {
		    refreshDatabaseList(conn);
		}
		super.setPopupVisible(true);
	    }
	    else {
		super.setPopupVisible(false);
	    }
	}

	public void mouseReleased(MouseEvent e) {
	    // Only button events take this branch, and they arrive only when the reflection succeeded
	    // and _listeners was filled.
	    if (e.getSource() instanceof JButton) {
		for (int i = 0 ; i < _listeners.length ; i++) {
		    _listeners[i].mouseReleased(e);
		}
	    }
	    else {
		for (int i = 0 ; i < _cbListeners.length ; i++) {
		    _cbListeners[i].mouseReleased(e);
		}
	    }
	}

	public void setPopupVisible(boolean v) {
	    // Covers keyboard and programmatic opening as well; the refresh is skipped when the
	    // frame's panel is gone or has no connection.
	    if (v && _isqlPanel != null) {
		// Need to refresh list before popping up the list
		ISQLConnection conn = _isqlPanel.getConnection();
		if (conn != null) {
		    refreshDatabaseList(conn);
		}
	    }
	    super.setPopupVisible(v);
	}
    }

    int displaySCCMessage(int type, String warningText) {
	int selection = 0;
	if (_isqlPanel != null) {
	    // Returns 0 when the panel is gone.
	    selection = _isqlPanel.displaySCCMessage(type, warningText);
	}
	return selection;
    }

    public void closeRequested(SybTitledPanelCloseEvent e) {
	// The sidebar's own close button hides it in the same way the Favorites menu toggle does, and
	// saves the hidden state.
	hideFavorites();
    }

    private void hideFavorites() {

	_splitPane.hideLeftComponent();
	// Saved at once, so the hidden state holds even if guiFini never runs.
	Preferences.setShowFavorites(false);
    }

} // class ParentFrame

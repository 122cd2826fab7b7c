/*
 * Provides an embeddable Swing query builder that keeps one QueryModel in step with a row of tab
 * pages (tables, joins, columns, into, where, group by, having, order by), a generated SQL view
 * and a live result preview. Loading a model through setModel runs clear, then consultDatabase to
 * resolve names against JDBC metadata, then populate to copy the model onto the pages. User edits
 * flow from page listeners into the model, and every text change restarts a one-second timer. When
 * the timer fires it reparses hand-edited SQL and reruns the query on the Results tab. The GUI is
 * built lazily by create and torn down by destroy.
 */
package com.sybase.asa.QueryEditor;

import com.welredex.errorreporting.ExceptionHandler;
import com.sybase.asa.common.DatabaseVersion;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizeDialog;
import com.sybase.customization.CustomizerHost;
import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Query builder component which can be placed into an application.
 */
public class QueryEditor extends JPanel implements QueryModelListener, DocumentListener, ChangeListener, ActionListener, ItemListener,
    Customizable, CustomizerHost {

    /**
     * If the QueryEditor gets made visible and we haven't created the GUI yet then construct it
     */
    @Override
    public void setVisible(boolean visible) {
        // The panel is built only the first time it is made visible; later calls just change
        // visibility. setModel also calls create, so whichever of the two comes first builds the
        // tabs.
        if (visible && !_created)
            create();
        super.setVisible(visible);
    }

    /*
     * GUI construction code
     */
    private void create() {

        // Builds the pages, adds them as tabs and registers this editor as listener on their
        // controls. destroy removes each listener added here, so a listener added in this method
        // needs a matching removal there.
        _queryEditorTreeCellRenderer = new QueryEditorTreeCellRenderer(this);
        _queryEditorTreeCellRenderer.setClosedIcon(TABLE_ICON);
        _queryEditorTreeCellRenderer.setLeafIcon(COLUMN_ICON);
        _queryEditorTreeCellRenderer.setOpenIcon(TABLE_ICON);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c;

        setLayout(gridbag);

        // The vertical split pane, built in the field initialiser, holds the query-building tabs
        // on top and the Results and SQL tabs below; it is the only child of this panel.
        _splitPane.setBorder(null);

        _splitPane.setOneTouchExpandable(true);

        add(_splitPane);

        _tabbedPane.setTabPlacement(JTabbedPane.TOP);

        _tabbedPane.setEnabled(true);

        _tabbedPane.setVisible(true);

        // Each page is created before it is added as a tab, so the tab order here is tables,
        // joins, columns, into, where, group by, having, order by.
        _tablePage.create(this);

        _tabbedPane.addTab(getI18NMessage("queryeditor.tables"), // queryeditor.tables
            null, _tablePage,
            getI18NMessage("queryeditor.select_the_tables_for_the_query")); // queryeditor.select_the_tables_for_the_query

        _joinPage.create(this, _model.getJoinModel());

        _tabbedPane.addTab(getI18NMessage("queryeditor.joins"), // queryeditor.joins
            null, _joinPage,
            getI18NMessage("queryeditor.join_tables")); // queryeditor.join_tables

        _columnPage.create(this);
        // The row-limiting controls of the columns page (distinct, limit rows, FIRST and TOP
        // choices, and the two number fields) report to itemStateChanged, actionPerformed and
        // changedUpdate.
        _columnPage._distinct.addItemListener(this);
        _columnPage._limitRows.addItemListener(this);
        _columnPage._first.addActionListener(this);
        _columnPage._top.addActionListener(this);
        _columnPage._topRows.getDocument().addDocumentListener(this);
        _columnPage._startAtRow.getDocument().addDocumentListener(this);

        _tabbedPane.addTab(getI18NMessage("queryeditor.columns"), // queryeditor.columns
            null, _columnPage,
            getI18NMessage("queryeditor.select_the_columns_for_the_query")); // queryeditor.select_the_columns_for_the_query

        // showIntoTab returns true in this class. The into page and its listener exist only when
        // it does, and clear, populate, destroy and the column methods test the same hook, so a
        // subclass returning false drops the page everywhere.
        if (showIntoTab()) {
            _intoPage.create(this);
            _tabbedPane.addTab(getI18NMessage("queryeditor.into"), // queryeditor.into
                null, _intoPage,
                getI18NMessage("queryeditor.specify_into_variables")); // queryeditor.specify_into_variables
            _intoPage._includeIntoVariables.addItemListener(this);
        }

        _wherePage.create(this);
        _wherePage._criteria.getDocument().addDocumentListener(this);

        _tabbedPane.addTab(getI18NMessage("queryeditor.where"), // queryeditor.where
            null, _wherePage,
            getI18NMessage("queryeditor.specify_search_conditions")); // queryeditor.specify_search_conditions

        _groupPage.create(this);
        _groupPage._groupingSets.addItemListener(this);
        _groupPage._groupByAll.addItemListener(this);

        _tabbedPane.addTab(getI18NMessage("queryeditor.group_by"), // queryeditor.group_by
            null, _groupPage,
            getI18NMessage("queryeditor.group_query_results")); // queryeditor.group_query_results

        _havingPage.create(this);
        _havingPage._criteria.getDocument().addDocumentListener(this);

        _tabbedPane.addTab(getI18NMessage("queryeditor.having"), // queryeditor.having
            null, _havingPage,
            getI18NMessage("queryeditor.having_query_results")); // queryeditor.having_query_results

        _orderPage.create(this);

        _tabbedPane.addTab(getI18NMessage("queryeditor.order_by"), // queryeditor.order_by
            null, _orderPage,
            getI18NMessage("queryeditor.order_query_results")); // queryeditor.order_query_results

        _resultsPage.create(this);

        _resultsTabbedPane.addTab(getI18NMessage("queryeditor.results"), // queryeditor.results
            null, _resultsPage,
            getI18NMessage("queryeditor.view_resulting_query")); // queryeditor.view_resulting_query

        // The generated SQL area is also watched, so changedUpdate can tell when the user typed
        // SQL by hand; the timer then tries to parse that text back into a model.
        _sqlPage.create(this);
        _sqlPage._resultingSQL.getDocument().addDocumentListener(this);

        // If we use our own custom editor then take a reference to the QueryEditor to mark that as Customizable
        if (_sqlPage._resultingSQL instanceof QESCEditor) {
            ((Customizable)_sqlPage._resultingSQL).setCustomizerHost(this);
        }

        _resultsTabbedPane.addTab(getI18NMessage("queryeditor.SQL"), // queryeditor.SQL
            null, _sqlPage,
            getI18NMessage("queryeditor.view_resulting_sql_code")); // queryeditor.view_resulting_sql_code
        // With this listener, stateChanged runs the query whenever the Results tab becomes
        // selected.
        _resultsTabbedPane.addChangeListener(this);

        // The first tab is selected before the change listener is attached, so this initial
        // selection does not reach stateChanged and does not trigger a help page lookup.
        _tabbedPane.setSelectedIndex(0);
        _tabbedPane.addChangeListener(this);

        // The split pane fills the whole panel with a 5-pixel margin and takes all extra space in
        // both directions.
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = _insets_5_5_5_5;
        c.weightx = 1.0;
        c.weighty = 1.0;
        gridbag.setConstraints(_splitPane, c);

        // This is a one-shot timer that every document change restarts, so its action runs one
        // second after the last keystroke. If the SQL area was edited by hand, the action first
        // tries to parse the text into a new model. When the parser fails with either error type,
        // the raw text is executed instead, so the user still sees results or the database error.
        // The action then calls executeQuery(), which runs only on the Results tab and only when
        // the model SQL changed.
        _timer = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (_sqlManuallyChanged && !_ignoreSQLChange) {
                    try {
                        QueryModel model = newQueryModel(_sqlPage._resultingSQL.getText());
                        setModel(model);
                    } catch (ParseException pe) {
                        executeQuery(_sqlPage._resultingSQL.getText());
                    } catch (TokenMgrError tme) {
                        executeQuery(_sqlPage._resultingSQL.getText());
                    }
                    _sqlManuallyChanged = false;
                }
                executeQuery();
            }
        });
        // Without repeats, restart acts as a delay that starts over on each edit rather than as a
        // periodic poll.
        _timer.setRepeats(false);

        // Marks the GUI as built. setVisible and setModel test this flag, and destroy returns at
        // once while it is still false.
        _created = true;
    }

    /**
     * destroy - call this to clean up the QueryEditor. Among other things, this will stop any threads, free up memory, and free up
     * OS resources.
     */
    public void destroy() {
        // nothing to clean up if the GUI was never created
        if (!_created)
            return;

        // The constructor raises the instance count. When destroy brings it back to zero, the
        // static nested join object shared through JoinPage is released at the end of this method.
        _instanceCount--;

        // The timer is stopped first so that a pending delayed execution cannot run against pages
        // that are being torn down.
        _timer.stop();
        _connection = null;

        _tabbedPane.removeChangeListener(this);
        _tabbedPane.removeAll();
        _columnPage._distinct.removeItemListener(this);
        _columnPage._limitRows.removeItemListener(this);
        _columnPage._first.removeActionListener(this);
        _columnPage._top.removeActionListener(this);
        _columnPage._topRows.getDocument().removeDocumentListener(this);
        _columnPage._startAtRow.getDocument().removeDocumentListener(this);
        _wherePage._criteria.getDocument().removeDocumentListener(this);
        _groupPage._groupingSets.removeItemListener(this);
        _groupPage._groupByAll.removeItemListener(this);
        _havingPage._criteria.getDocument().removeDocumentListener(this);
        _sqlPage._resultingSQL.getDocument().removeDocumentListener(this);
        _resultsTabbedPane.removeChangeListener(this);

        // Model and table listeners are removed before the pages are destroyed and the fields
        // nulled, so no late event reaches a half-cleared editor.
        _model.removeQueryModelListener(this);
        _tablePage._selectedTables.getModel().removeTableModelListener(_tablePage);
        _columnPage._selectedColumns.getModel().removeTableModelListener(_columnPage);

        _queryEditorTreeCellRenderer.destroy();
        _queryEditorTreeCellRenderer = null;

        // These dialogs exist only if they were opened at least once. Each one is destroyed,
        // disposed and dropped, which lets the getters recreate them if this editor were used
        // again.
        if (_expressionEditor != null) {
            _expressionEditor.destroy();
            _expressionEditor.dispose();
            _expressionEditor.transferFocus();
            _expressionEditor = null;
        }

        if (_groupDialog != null) {
            _groupDialog.destroy();
            _groupDialog.dispose();
            _groupDialog.transferFocus();
            _groupDialog = null;
        }

        _expressionEditorColumnsTreeModel = null;
        _expressionEditorFunctions = null;
        _expressionEditorStoredProcedures = null;
        _expressionEditorColumns = null;
        _groupDialogColumnsTreeModel = null;
        _groupDialogColumns = null;

        if (_subQueryEditor != null) {
            _subQueryEditor.destroy();
            _subQueryEditor.dispose();
            _subQueryEditor.transferFocus();
            _subQueryEditor = null;
        }

        // This mirrors the into page wiring in create and clear and is guarded by the same
        // showIntoTab test.
        if (showIntoTab()) {
            _intoPage._includeIntoVariables.removeItemListener(this);
            _intoPage._intoText.getDocument().removeDocumentListener(this);
            _intoPage.destroy();
        }

        _tablePage.destroy();
        _joinPage.destroy();
        _columnPage.destroy();
        _wherePage.destroy();
        _groupPage.destroy();
        _havingPage.destroy();
        _orderPage.destroy();
        _resultsPage.destroy();
        _sqlPage.destroy();

        // After the child components are removed, every reference is nulled so the pages, model
        // and metadata can be collected. Most methods dereference these fields, so the editor
        // cannot be used after destroy.
        DialogUtils.removeComponents(this);

        _tablePage = null;
        _joinPage = null;
        _columnPage = null;
        _intoPage = null;
        _wherePage = null;
        _groupPage = null;
        _havingPage = null;
        _orderPage = null;
        _resultsPage = null;
        _sqlPage = null;
        _databaseMetaData = null;
        _databaseVersion = null;
        _databaseProductName = null;
        _tabbedPane = null;
        _resultsTabbedPane = null;
        _splitPane = null;
        _parentWindow = null;
        _model = null;
        _initialTableType = null;
        _lastSQL = null;
        _timer = null;
        _statement = null;
        _helpViewer = null;
        _helpFolder = null;
        _helpPrefix = null;
        _helpSuffix = null;

        // NESTED_JOIN is a static field shared by all editors in the JVM, so it is destroyed only
        // when the last live instance goes away.
        if (_instanceCount == 0 && JoinPage.NESTED_JOIN != null) {
            JoinPage.NESTED_JOIN.destroy();
            JoinPage.NESTED_JOIN = null;
        }
    }

    /**
     * Construct the QueryEditor with a parent Frame and Connection.
     * 
     * @param frame
     *            The parent Frame
     * @param connection
     *            The Connection. Some of the Query Editor functionality will not work if the connection is not set.
     */
    public QueryEditor(Frame frame, Connection connection) {
        // Both public constructors delegate to the private Window constructor. The parent is
        // therefore always a Frame or a Dialog, which the dialog getters rely on when they cast
        // it.
        this((Window)frame, connection);
    }

    /**
     * Construct the QueryEditor with a parent Dialog and Connection.
     * 
     * @param dialog
     *            The parent Dialog
     * @param connection
     *            The Connection. Some of the Query Editor functionality will not work if the connection is not set.
     */
    public QueryEditor(Dialog dialog, Connection connection) {
        this((Window)dialog, connection);
    }

    /**
     * Construct the QueryEditor with a parent Window and Connection.
     * 
     * @param window
     *            The parent Window
     * @param connection
     *            The Connection. Some of the Query Editor functionality will not work if the connection is not set.
     */
    private QueryEditor(Window window, Connection connection) {
        // Field initialisers have already created the model, the pages and the split pane; the
        // visible GUI waits for setVisible(true) or setModel. The instance count pairs with the
        // decrement in destroy.
        _instanceCount++;
        _model.addQueryModelListener(this);
        _parentWindow = window;

        // add a general Help action for F1 key
        final AbstractAction helpAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showContextHelp();
            }
        };
        // F1 is bound at the WHEN_IN_FOCUSED_WINDOW level, so it works while any component in the
        // window has focus. It opens help for the expression editor or for the current tab.
        final KeyStroke satFocusKey = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
        final InputMap inputMap = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        final ActionMap actionMap = this.getActionMap();
        if (inputMap != null && actionMap != null) {
            inputMap.put(satFocusKey, "help");
            actionMap.put("help", helpAction);
        }

        // The selected tables list has four columns with the database column and three without;
        // the header vectors come from the static initialiser. showDatabaseOnTablesPage returns
        // false in this class, so the second branch is taken unless a subclass overrides the hook.
        if (showDatabaseOnTablesPage()) {
            Vector rows = new Vector();
            _tablePage._selectedTables.setModel(new QueryEditorTableModel(rows, _selectedTableListColumnNames));
        } else {
            Vector rows = new Vector();
            _tablePage._selectedTables.setModel(new QueryEditorTableModel(rows, _selectedTableListColumnNamesWithoutDatabase));
        }

        _tablePage._selectedTables.getModel().addTableModelListener(_tablePage);

        // Initial column widths are the pixel widths of the localised header texts in the list's
        // own font.
        FontMetrics fontMetrics = _tablePage._selectedTables.getFontMetrics(_tablePage._selectedTables.getFont());
        TableColumnModel tableColumnModel = _tablePage._selectedTables.getColumnModel();
        tableColumnModel.getColumn(0).setPreferredWidth(fontMetrics.stringWidth(_selectedTableListColumnNames.get(0)));
        tableColumnModel.getColumn(1).setPreferredWidth(fontMetrics.stringWidth(_selectedTableListColumnNames.get(1)));
        if (showDatabaseOnTablesPage()) {
            tableColumnModel.getColumn(2).setPreferredWidth(fontMetrics.stringWidth(_selectedTableListColumnNames.get(2)));
            tableColumnModel.getColumn(3).setPreferredWidth(fontMetrics.stringWidth(_selectedTableListColumnNames.get(3)));
        } else {
            tableColumnModel.getColumn(2)
                .setPreferredWidth(fontMetrics.stringWidth(_selectedTableListColumnNamesWithoutDatabase.get(2)));
        }

        // The order matters: the connection is applied first, filling the table type list and the
        // function lists. Properties are loaded next, and clear then installs empty models and
        // renderers on every page.
        setConnection(connection);
        loadProperties();
        clear();
    }

    /*
     * Property Methods - Convenience methods
     */
    void loadProperties() {
        // All property wrappers below delegate to the static QueryEditorProperties, so they read
        // and write state shared by every editor in the process, not per instance.
        QueryEditorProperties.load();
    }

    boolean getListOfTablesOnStartup() {
        return QueryEditorProperties.getListOfTablesOnStartup();
    }

    boolean getFullyQualifyNames() {
        return QueryEditorProperties.getFullyQualifyNames();
    }

    boolean getQuoteNames() {
        return QueryEditorProperties.getQuoteNames();
    }

    int getFrameX() {
        return QueryEditorProperties.getFrameX();
    }

    int getFrameY() {
        return QueryEditorProperties.getFrameY();
    }

    int getFrameWidth() {
        return QueryEditorProperties.getFrameWidth();
    }

    int getFrameHeight() {
        return QueryEditorProperties.getFrameHeight();
    }

    int getDividerLocation() {
        return QueryEditorProperties.getDividerLocation();
    }

    void setFrameWidth(int width) {
        QueryEditorProperties.setFrameWidth(width);
    }

    void setFrameHeight(int height) {
        QueryEditorProperties.setFrameHeight(height);
    }

    void setDividerLocation(int location) {
        QueryEditorProperties.setDividerLocation(location);
    }

    void setFrameX(int x) {
        QueryEditorProperties.setFrameX(x);
    }

    void setFrameY(int y) {
        QueryEditorProperties.setFrameY(y);
    }

    void setFullyQualifyNames(boolean fullyQualifyNames) {
        QueryEditorProperties.setFullyQualifyNames(fullyQualifyNames);
    }

    void setQuoteNames(boolean quoteNames) {
        QueryEditorProperties.setQuoteNames(quoteNames);
    }

    void setListOfTablesOnStartup(boolean listOfTables) {
        QueryEditorProperties.setListOfTablesOnStartup(listOfTables);
    }

    /**
     * Persists the shared properties, including frame geometry and the naming options set through
     * the wrappers above.
     */
    void storeProperties() {
        QueryEditorProperties.store();
    }

    /**
     * Set the initial table type that is highlighted on the table page.
     * 
     * @param s
     *            The table type. Valid values - TABLE - GLOBAL TEMPORARY - VIEW - MATERIALIZED VIEW - SYSTEM TABLE - SYSTEM VIEW
     * 
     */
    public void setInitialTableType(String s) {
        // The value is stored even before the tables page exists, but the combo box changes only
        // once the page reports it has been created. setConnection later overwrites this field
        // with its own default.
        _initialTableType = s;
        if (_tablePage._created)
            _tablePage._tableType.setSelectedItem(_initialTableType);
    }

    /**
     * Get the initial table type that is highlighted on the table page.
     */
    public String getInitialTableType() {
        return _initialTableType;
    }

    @Override
    public Dimension getPreferredSize() {
        // The preferred size is always the fixed minimum of 690 by 490, so layouts never ask for
        // more room on this editor's behalf.
        return getMinimumSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(690, 490);
    }

    // escape the LIKE wildcards and the escape string itself in a search pattern
    private String escapeSearchString(String pattern) {
        // Escapes the LIKE wildcards '_' and '%', and the escape string itself, with the driver's
        // search string escape, so a name is matched literally by metadata calls that take
        // patterns. With escape "\", "a_b%" becomes "a\_b\%" and "x\y" becomes "x\\y". A
        // multi-character escape is copied and skipped as a whole. A null pattern, a null or empty
        // escape, or an SQLException returns the pattern unchanged.
        String escapePattern = pattern;
        try {
            String escape = _connection.getMetaData().getSearchStringEscape();

            if (pattern != null && escape != null && escape.length() > 0) {
                // Fast path: if there is no wildcard and no escape in the pattern, the original
                // string is returned without being copied.
                if ((pattern.indexOf('%') != -1) || (pattern.indexOf('_') != -1) || (pattern.indexOf(escape) != -1)) {
                    int len = escapePattern.length();
                    StringBuilder buf = new StringBuilder(len + 8);
                    char c;
                    for (int i = 0; i < len; i++) {
                        c = escapePattern.charAt(i);
                        if (c == '_' || c == '%') {
                            buf.append(escape);
                            buf.append(c);
                        } else if (escapePattern.regionMatches(i, escape, 0, escape.length())) {
                            buf.append(escape);
                            buf.append(escape);
                            i += (escape.length() - 1);
                        } else {
                            buf.append(c);
                        }
                    }
                    escapePattern = buf.toString();
                }
            }
        } catch (SQLException e) {

        }
        return escapePattern;
    }

    /**
     * Refills the matching tables list on the tables page from DatabaseMetaData.getTables. The
     * list is filtered by the chosen table type and by the owner and table prefixes typed on the
     * page. Without a connection nothing happens, and SQL errors other than a lost connection go
     * to the exception handler.
     */
    void updateMatchingTables(String tableTypeString) {
        if (_connection == null)
            return;

        String tableType = tableTypeString;

        // The combo box shows localised labels, which are mapped back to JDBC table type names
        // here. The localised "all" label is left unchanged and becomes a null type filter just
        // below, meaning every type.
        if (tableType.equals(getI18NMessage("queryeditor.table"))) {
            tableType = "TABLE";
        } else if (tableType.equals(getI18NMessage("queryeditor.global_temporary"))) {
            tableType = "GLOBAL TEMPORARY";
        } else if (tableType.equals(getI18NMessage("queryeditor.view"))) {
            tableType = "VIEW";
        } else if (tableType.equals(getI18NMessage("queryeditor.materialized_view"))) {
            tableType = "MATERIALIZED VIEW";
        } else if (tableType.equals(getI18NMessage("queryeditor.system_table"))) {
            tableType = "SYSTEM TABLE";
        } else if (tableType.equals(getI18NMessage("queryeditor.system_view"))) {
            tableType = "SYSTEM VIEW";
        }

        try {
            // no type filter if the user has asked for the table type ALL
            String[] tableTypes = {tableType};
            if (tableType != null && tableType.equals(getI18NMessage("queryeditor.all"))) {
                tableTypes = null;
            }

            // Both patterns are escaped and then get a trailing '%', so the typed text is a
            // literal prefix. Typing "emp" matches emp, employee and emp_2 but not temp. Only the
            // table pattern is trimmed.
            String _owner = escapeSearchString(_tablePage._ownerPattern.getText()) + "%";

            if (_owner.length() == 0) {
                _owner = null;
            }

            String _table = escapeSearchString(_tablePage._tablePattern.getText().trim()) + "%";

            FontMetrics fontMetrics = _tablePage._matchingTables.getFontMetrics(_tablePage._matchingTables.getFont());

            // Each column starts at its header width plus 20 pixels. It grows to the widest value
            // read plus 4 pixels as rows arrive.
            int column0Width = fontMetrics.stringWidth(_tableListColumnNames.get(0)) + 20;
            int column1Width = fontMetrics.stringWidth(_tableListColumnNames.get(1)) + 20;
            int column2Width = fontMetrics.stringWidth(_tableListColumnNames.get(2)) + 20;

            ResultSet matchingTables;
            Vector rows;

            ArrayList<String> catalogs = new ArrayList();
            // Catalog names are always read first, but only the branch that shows a database
            // column uses them.
            matchingTables = _databaseMetaData.getCatalogs();
            while (matchingTables.next())
                catalogs.add(matchingTables.getString(1));
            matchingTables.close();

            rows = new Vector();

            // Without a database column, one getTables call with a null catalog lists every match.
            // With the column, one call is made per catalog, and a failing catalog is skipped so
            // the tables of the other catalogs are still listed.
            if (!showDatabaseOnTablesPage()) {
                matchingTables = _databaseMetaData.getTables(null, _owner, _table, tableTypes);
                while (matchingTables.next()) {
                    Vector row = new Vector(2);
                    String table = matchingTables.getString(3);
                    String owner = matchingTables.getString(2);
                    row.add(table);
                    row.add(owner);
                    rows.add(row);
                    column0Width = Math.max(column0Width, fontMetrics.stringWidth(table) + 4);
                    column1Width = Math.max(column1Width, fontMetrics.stringWidth(owner) + 4);
                }
                matchingTables.close();
                // This branch has no database column, so its width is zeroed and never applied
                // below.
                column2Width = 0;
                _tablePage._matchingTables.setModel(new TablePage.MatchingTablesTableModel(rows,
                    _tableListColumnNamesWithoutDatabase));
                _tablePage._matchingTables.updateUI();
            } else {
                for (String catalog : catalogs) {
                    matchingTables = null;
                    try {
                        matchingTables = _databaseMetaData.getTables(catalog, _owner, _table, tableTypes);
                        while (matchingTables.next()) {
                            Vector row = new Vector(3);
                            String database = matchingTables.getString(1);
                            String table = matchingTables.getString(3);
                            String owner = matchingTables.getString(2);
                            row.add(table);
                            row.add(owner);
                            row.add(database);
                            rows.add(row);
                            column0Width = Math.max(column0Width, fontMetrics.stringWidth(table) + 4);
                            column1Width = Math.max(column1Width, fontMetrics.stringWidth(owner) + 4);
                            column2Width = Math.max(column2Width, fontMetrics.stringWidth(database) + 4);
                        }
                    } catch (SQLException sqle) {

                    } finally {
                        if (matchingTables != null) {
                            matchingTables.close();
                        }
                    }
                }
                _tablePage._matchingTables.setModel(new TablePage.MatchingTablesTableModel(rows, _tableListColumnNames));
                _tablePage._matchingTables.updateUI();
            }

            // Widths are set after the new model is installed, because JTable.setModel rebuilds
            // the table's columns by default and would discard earlier widths.
            TableColumnModel columnModel = _tablePage._matchingTables.getColumnModel();
            TableColumn column0 = columnModel.getColumn(0);
            TableColumn column1 = columnModel.getColumn(1);
            column0.setPreferredWidth(column0Width);
            column1.setPreferredWidth(column1Width);
            if (showDatabaseOnTablesPage()) {
                TableColumn column2 = columnModel.getColumn(2);
                column2.setPreferredWidth(column2Width);
            }
        } catch (SQLException se) {
            // isConnectionClosed already drops the connection and warns the user, so only other
            // SQL errors are passed on to the exception handler.
            if (isConnectionClosed(se)) {
                return;
            }
            ExceptionHandler.handleException(se);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }

    /*
     * The code below obtains information from the database. Getting and setting helper methods
     */
    List<Object[]> getColumns(String db, String owner, String table) {
        // Returns one row per column as {name, "Y" or "N"}, with "Y" marking a primary key column;
        // addTable and addColumn read index 0 and index 1 this way. Without a connection the list
        // is empty.
        List<Object[]> columns = new ArrayList<Object[]>();

        if (_connection != null) {
            // An empty owner marks a table that exists only in the query model, such as a derived
            // table. Its column aliases become the columns, none flagged as keys, and null is
            // returned when the model does not know the table.
            if (owner == null || owner.length() == 0) {
                TableModel tableModel = _model.getTable(table);
                if (tableModel == null) {
                    return null;
                }

                List aliases = tableModel.getColumnAliases();
                int size = aliases.size();
                for (int i = 0; i < size; i++) {
                    columns.add(new Object[] {aliases.get(i), "N"});
                }
            } else {

                try {
                    int numColumns = 0;

                    List keyColumns = new ArrayList();

                    // Primary key names are collected first (column 4 of getPrimaryKeys is
                    // COLUMN_NAME), so each column from getColumns can be flagged by a linear
                    // search. Example: keys [id] with columns id and name give {id, Y} and {name,
                    // N}.
                    ResultSet rs = _databaseMetaData.getPrimaryKeys(db, owner, table);

                    while (rs.next()) {
                        keyColumns.add(rs.getString(4));
                    }

                    rs.close();

                    rs = _databaseMetaData.getColumns(db, owner, table, null);

                    while (rs.next()) {
                        String isKey = "N";
                        String columnName = rs.getString(4);
                        int size = keyColumns.size();
                        for (int i = 0; i < size; i++) {
                            if (((String)keyColumns.get(i)).equals(columnName)) {
                                isKey = "Y";
                                break;
                            }
                        }
                        columns.add(new Object[] {columnName, isKey});
                        numColumns++;
                    }

                    rs.close();

                    // try the sys.syscolumns table if we didn't find anything
                    if (numColumns == 0) {
                        // The catalog query reads the key flag directly from in_primary_key, and
                        // column names are trimmed. It runs only when the metadata call returned
                        // no columns at all.
                        PreparedStatement s = _connection.prepareStatement(
                            "select cname, in_primary_key from sys.syscolumns where creator = ? and tname = ?",
                            ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        s.setString(1, owner);
                        s.setString(2, table);
                        rs = s.executeQuery();

                        while (rs.next()) {
                            columns.add(new Object[] {rs.getString(1).trim(), rs.getString(2)});
                            numColumns++;
                        }

                        s.close();
                    }
                } catch (SQLException se) {
                    if (isConnectionClosed(se)) {
                        return columns;
                    }
                    ExceptionHandler.handleException(se);
                } catch (Exception e) {

                }
            }

            // Last fallback: the columns already in the query model for this table, matched by
            // full table name, with the '*' entry skipped and none flagged as keys.
            if (columns.size() == 0) {
                TableModel tableModel = _model.getTable(table);
                if (tableModel != null) {
                    List modelColumns = _model.getColumns();

                    int size = modelColumns.size();
                    for (int i = 0; i < size; i++) {
                        ColumnModel cm = (ColumnModel)modelColumns.get(i);

                        if (cm.getTableName().equals(tableModel.getFullName()) && !cm.getName().equals("*")) {
                            columns.add(new Object[] {cm.getName(), "N"});
                        }
                    }
                }
            }
        }

        return columns;
    }

    /**
     * Get the QueryModel.
     */
    public QueryModel getModel() {
        return _model;
    }

    /**
     * Set the QueryModel.
     * 
     * @param model
     *            The QueryModel
     */
    public void setModel(QueryModel model) {
        // _modelChanging stays true for the whole reload. addTable reads it to keep the aliases of
        // the loaded model and to avoid appending tables to a join model that already holds them.
        _modelChanging = true;

        if (!_created)
            create();

        // The listener is removed from the old model and attached to the new one only at the end.
        // Changes made while the model is resolved and shown therefore do not reach queryChanged,
        // and populate regenerates the SQL once instead.
        _model.removeQueryModelListener(this);

        // A null argument is replaced by an empty model from newQueryModel, so _model is never
        // null after this call.
        if (model == null)
            model = newQueryModel();

        _model = model;

        clear();

        // Without a connection the model is installed and the pages cleared, but names are not
        // resolved against the database and nothing is copied onto the pages.
        if (_connection != null)
            consultDatabase();

        if (_connection != null)
            populate();

        _model.addQueryModelListener(this);

        _modelChanging = false;
    }

    /**
     * Get the Connection.
     */
    Connection getConnection() {
        return _connection;
    }

    /**
     * Set the Connection.
     * 
     * @param c
     *            The Connection
     */
    public void setConnection(Connection c) {
        // Passing the current connection again does nothing. Passing null only clears the field,
        // and the metadata and lists from the previous connection stay as they were.
        if (c == _connection)
            return;

        _connection = c;

        if (_connection == null)
            return;

        try {
            _databaseMetaData = _connection.getMetaData();
            // The product version string is parsed once here. showStartAtRow and showCubeRollupSet
            // compare its major, minor and patch parts later.
            _databaseVersion = DatabaseVersion.getDatabaseVersion(_databaseMetaData.getDatabaseProductVersion());

            _databaseProductName = _databaseMetaData.getDatabaseProductName();

            // find the _table types supported
            _tablePage._tableType.removeAllItems();

            // "All" is always the first entry. Only the six types that updateMatchingTables can
            // map back are shown, each under its localised label; any other reported type is
            // ignored and not counted.
            _tablePage._tableType.addItem(getI18NMessage("queryeditor.all"));
            ResultSet rs = _databaseMetaData.getTableTypes();
            int numTypes = 0;
            while (rs.next()) {
                String s = rs.getString(1);
                s = s.trim();
                if (s.equals("TABLE")) {
                    _tablePage._tableType.addItem(getI18NMessage("queryeditor.table"));
                    numTypes++;
                } else if (s.equals("GLOBAL TEMPORARY")) {
                    _tablePage._tableType.addItem(getI18NMessage("queryeditor.global_temporary"));
                    numTypes++;
                } else if (s.equals("VIEW")) {
                    _tablePage._tableType.addItem(getI18NMessage("queryeditor.view"));
                    numTypes++;
                } else if (s.equals("MATERIALIZED VIEW")) {
                    _tablePage._tableType.addItem(getI18NMessage("queryeditor.materialized_view"));
                    numTypes++;
                } else if (s.equals("SYSTEM TABLE")) {
                    _tablePage._tableType.addItem(getI18NMessage("queryeditor.system_table"));
                    numTypes++;
                } else if (s.equals("SYSTEM VIEW")) {
                    _tablePage._tableType.addItem(getI18NMessage("queryeditor.system_view"));
                    numTypes++;
                }
            }
            rs.close();

            // none of the known table types were reported - fall back to TABLE, VIEW, SYSTEM TABLE
            if (numTypes == 0) {
                _tablePage._tableType.addItem(getI18NMessage("queryeditor.table"));
                _tablePage._tableType.addItem(getI18NMessage("queryeditor.view"));
                _tablePage._tableType.addItem(getI18NMessage("queryeditor.system_table"));
            }

        } catch (SQLException se) {
            if (isConnectionClosed(se)) {
                return;
            }
            ExceptionHandler.handleException(se);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }

        // find the initial _table type for the dropdown
        boolean tableTypeFound = false;
        // Chooses the localised "table" entry as the default when the combo box has it, compared
        // ignoring case, and "all" otherwise. Example: a driver that reports only VIEW yields the
        // items all and view, so the default becomes all.
        String initialTableTypeI18NMessage = getI18NMessage("queryeditor.table");
        for (int i = 0, count = _tablePage._tableType.getItemCount(); i < count; i++) {
            if ((initialTableTypeI18NMessage.equalsIgnoreCase(_tablePage._tableType.getItemAt(i).toString()))) {
                tableTypeFound = true;
                break;
            }
        }

        if (tableTypeFound) {
            _initialTableType = initialTableTypeI18NMessage;
        } else {
            _initialTableType = getI18NMessage("queryeditor.all");
        }

        setInitialTableType(_initialTableType);

        // The matching tables list is filled at once only when the stored property asks for it;
        // otherwise it stays empty until the user searches.
        if (getListOfTablesOnStartup())
            updateMatchingTables(_initialTableType);

        // getFunctionList returns null when the connection turns out to be closed; the rest of
        // this method is then not run.
        Object functions[] = getFunctionList();
        if (functions == null)
            return;
        // The functions fill the expression editor's list in the sorted order produced by the
        // TreeSet in getFunctionList.
        DefaultListModel model = new DefaultListModel();
        for (Object object : functions) {
            model.addElement(object);
        }

        _expressionEditorFunctions.setModel(model);

        try {
            // populate the stored procedures list
            ResultSet rs = _databaseMetaData.getProcedures(null, null, null);

            DefaultListModel listModel = new DefaultListModel();

            // Column 3 of getProcedures is PROCEDURE_NAME. Null catalog, schema and name patterns
            // ask for every procedure the driver reports.
            while (rs.next()) {
                listModel.addElement(rs.getString(3)); // the procedure name
            }

            rs.close();

            _expressionEditorStoredProcedures.setModel(listModel);
            _expressionEditorStoredProcedures.setCellRenderer(FontHelper.getListCellRenderer());
        } catch (SQLException se) {
            if (isConnectionClosed(se)) {
                return;
            }
            ExceptionHandler.handleException(se);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }

        // The column and group pages are laid out again last. This step is skipped whenever an
        // earlier step returned because the connection was found closed.
        _columnPage.layoutPage();
        _groupPage.layoutPage();
    }

    /**
     * Clear the displays - resets the table and column lists, the trees and the criteria text boxes.
     */
    void clear() {
        // Gives every list, table and tree a fresh empty model and reinstalls the renderers and
        // editors. A new JTable model creates new columns, which lose their per-column settings.
        // The constructor and setModel call this method before anything is added.
        _tablePage._matchingTables.setDefaultRenderer(Object.class, _matchingTableRenderer);
        // The tables page listens to the selected tables model, so the listener is moved from the
        // old model to the new one to keep receiving row events.
        _tablePage._selectedTables.getModel().removeTableModelListener(_tablePage);
        QueryEditorTableModel selectedTablesModel;
        if (showDatabaseOnTablesPage()) {
            selectedTablesModel = new QueryEditorTableModel(new Vector(), _selectedTableListColumnNames);
        } else {
            selectedTablesModel = new QueryEditorTableModel(new Vector(), _selectedTableListColumnNamesWithoutDatabase);
        }
        selectedTablesModel.addTableModelListener(_tablePage);
        _tablePage._selectedTables.setModel((selectedTablesModel));
        _tablePage._selectedTables.updateUI();

        _tablePage._selectedTables.getColumnModel().getColumn(0).setCellRenderer(_tableImageRenderer);
        _tablePage._selectedTables.getColumnModel().getColumn(0).setCellEditor(_tableImageEditor);
        _tablePage._selectedTables.getColumnModel().getColumn(1).setCellRenderer(_tableTipRenderer);
        _tablePage._selectedTables.getColumnModel().getColumn(2).setCellRenderer(_tableTipRenderer);
        if (showDatabaseOnTablesPage()) {
            _tablePage._selectedTables.getColumnModel().getColumn(3).setCellRenderer(_tableTipRenderer);
        }

        _joinPage.setModel(_model.getJoinModel());

        // The trees are created with asksAllowsChildren set to true, so table nodes built with
        // allowsChildren look like folders even when empty. The hidden root makes each table
        // appear at the top level.
        _columnPage._availableColumns.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(), true));
        _columnPage._availableColumns.setRootVisible(false);
        _columnPage._availableColumns.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        _columnPage._selectedColumns.getModel().removeTableModelListener(_columnPage);
        _columnPage._selectedColumns
            .setModel(new QueryEditor.ColumnPageTableModel(new Vector<Vector>(), _columnListColumnNames));
        _columnPage._selectedColumns.getModel().addTableModelListener(_columnPage);

        _columnPage._selectedColumns.getColumnModel().getColumn(0).setCellRenderer(_editorPanelCellRendererColumn);
        _columnPage._selectedColumns.getColumnModel().getColumn(0).setCellEditor(_editorPanelCellEditorColumn);
        _columnPage._selectedColumns.getColumnModel().getColumn(1).setCellRenderer(_editorPanelTipRendererColumn);
        _columnPage._selectedColumns.setRowSelectionAllowed(true);

        // The into table's second column edits variable names through the shared _intoText field,
        // whose document this editor listens to. Each call adds the listener again, and destroy
        // removes it.
        if (showIntoTab()) {
            _intoPage._selectedColumns.setModel(new IntoTableModel(_intoColumnNames));
            _intoPage._selectedColumns.doLayout();
            _intoPage._intoText.getDocument().addDocumentListener(this);
            TableColumn intoColumn = _intoPage._selectedColumns.getColumnModel().getColumn(1);
            intoColumn.setCellEditor(new DefaultCellEditor(_intoPage._intoText));
            intoColumn.setCellRenderer(_intoPage._tipRenderer);
            _intoPage._selectedColumns.getColumnModel().getColumn(0).setCellRenderer(_intoPage._tipRenderer);
        }

        _groupPage._availableColumns.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(), true));
        _groupPage._availableColumns.setRootVisible(false);
        _groupPage._availableColumns.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        // The group by list has a single column and no header. That column shows GroupByModel
        // values through the editor panel renderer and editor, which is where the '...' button for
        // compound items lives.
        _groupPage._selectedColumns.setModel(new QueryEditorTableModel(0, 1));

        _groupPage._selectedColumns.getColumnModel().getColumn(0).setCellRenderer(_editorPanelCellRendererGroup);
        _groupPage._selectedColumns.getColumnModel().getColumn(0).setCellEditor(_editorPanelCellEditorGroup);
        _groupPage._selectedColumns.setRowSelectionAllowed(true);

        _groupPage._selectedColumns.setTableHeader(null);

        _orderPage._availableColumns.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(), true));
        _orderPage._availableColumns.setRootVisible(false);
        _orderPage._availableColumns.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        // The order list has two columns: a fixed 20-pixel direction button and the column name,
        // which is widened to take up the rest of the width.
        _orderPage._selectedColumns.setModel(new OrderPage.OrderTableModel(0, 2));
        _orderPage._selectedColumns.getColumnModel().getColumn(0)
            .setCellRenderer(_orderPage._directionButtonCellRenderer);

        _orderPage._selectedColumns.getColumnModel().getColumn(1).setCellRenderer(_editorPanelCellRendererOrder);
        _orderPage._selectedColumns.getColumnModel().getColumn(1).setCellEditor(_editorPanelCellEditorOrder);

        _orderPage._selectedColumns.setRowSelectionAllowed(true);

        TableColumnModel columnModel = _orderPage._selectedColumns.getColumnModel();
        TableColumn directionColumn = columnModel.getColumn(0);
        directionColumn.setResizable(false);
        directionColumn.setPreferredWidth(20);
        directionColumn.setMaxWidth(20);
        directionColumn.setMinWidth(20);

        TableColumn columnsColumn = columnModel.getColumn(1);
        columnsColumn.setWidth(1000);

        _orderPage._selectedColumns.setTableHeader(null);

        // The expression editor and group dialog trees are recreated as well. addTable and
        // addColumnToTrees insert into these tree model fields, so they must exist before populate
        // runs.
        _expressionEditorColumnsTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(), true);
        _expressionEditorColumns.setModel(_expressionEditorColumnsTreeModel);
        _expressionEditorColumns.setRootVisible(false);
        _expressionEditorColumns.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        _groupDialogColumnsTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(), true);
        _groupDialogColumns.setModel(_groupDialogColumnsTreeModel);
        _groupDialogColumns.setRootVisible(false);
        _groupDialogColumns.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Forgetting the last executed SQL forces the next executeQuery() to run even when the
        // text equals the query shown before.
        _lastSQL = null;

        // clear the text boxes
        _insideClear = true;

        // While _insideClear is set, changedUpdate ignores these two setText calls. Clearing the
        // text areas therefore neither writes empty clauses into the model nor restarts the timer.
        _wherePage._criteria.setText("");

        _havingPage._criteria.setText("");

        _insideClear = false;
    }

    /**
     * Resolves a freshly loaded model against the database in dependency order. Tables come first
     * so columns can be bound to them, then columns, then select-all expansion, then group by and
     * order by items, which may refer to select list aliases. It stops and returns false at the
     * first column that cannot be resolved, leaving the later parts unresolved.
     */
    private boolean consultDatabase() {
        List tables = _model.getTables();
        int size = tables.size();
        for (int i = 0; i < size; i++) {
            TableModel tableModel = (TableModel)tables.get(i);
            figureOutTable(tableModel);
        }

        List columns = _model.getColumns();
        size = columns.size();
        for (int i = 0; i < size; i++) {
            ColumnModel columnModel = (ColumnModel)columns.get(i);
            if (!figureOutColumn(columnModel))
                return false;
        }

        // A SELECT * model gets one '*' column per table through addColumn, so the column page
        // applies its usual expansion and duplicate checks.
        if (_model.isSelectAllColumnsSet()) {
            tables = _model.getTables();
            size = tables.size();
            for (int i = 0; i < size; i++)
                selectAllColumns((TableModel)tables.get(i));
        }

        List groupByModels = _model.getGroupBy();
        size = groupByModels.size();
        for (int i = 0; i < size; i++)
            figureOutGroup((GroupByModel)groupByModels.get(i));

        List orderModels = _model.getOrderColumns();
        size = orderModels.size();
        for (int i = 0; i < size; i++)
            figureOutOrder((OrderModel)orderModels.get(i));

        return true;
    }

    /**
     * Binds an ORDER BY item to a column model. A numeric item is a select list position counted
     * from 1, so with three columns ORDER BY 2 binds to the second column unless that column is
     * '*'. A position past the list, or one that points at '*', gets a new column model named by
     * the number. A named item first tries the select list aliases and is otherwise resolved as a
     * table column.
     */
    void figureOutOrder(OrderModel model) {
        if (model.isInt()) {
            if (model.getInt() <= _model.getColumns().size()
                    && !((ColumnModel)_model.getColumns().get(model.getInt() - 1)).getName().equals("*")) {
                model.setColumnModel((ColumnModel)_model.getColumns().get(model.getInt() - 1));
            } else {
                model.setColumnModel(_model.newColumnModel(null, Integer.toString(model.getInt()), true));
            }
        } else {
            ColumnModel aliasColumn = _model.matchColumnAlias(model.getName());
            if (aliasColumn != null) {
                model.setColumnModel(aliasColumn);
            } else {
                // split the column into the table part and the column part
                figureOutColumn(model.getColumnModel());
            }
        }
    }

    /**
     * Binds every column of a GROUP BY item to a select list alias when its name matches one, and
     * otherwise resolves it against the tables. For CUBE, ROLLUP and grouping set items, a matched
     * entry is replaced in place inside the item's column list.
     */
    void figureOutGroup(GroupByModel model) {
        if (model instanceof SimpleGroupByModel) {
            ColumnModel column = ((SimpleGroupByModel)model).getColumnModel();

            ColumnModel aliasColumn = _model.matchColumnAlias(column.getName());
            if (aliasColumn != null) {
                ((SimpleGroupByModel)model).setColumnModel(aliasColumn);
            } else {
                // split the column into the table part and the column part
                figureOutColumn(column);
            }

            if (column.isComputed())
                return;

            // split the column into the table part and the column part
            figureOutColumn(column);
        } else if (model instanceof CubeGroupByModel) {
            List columns = ((CubeGroupByModel)model).getColumns();
            int size = columns.size();
            for (int i = 0; i < size; i++) {
                ColumnModel column = (ColumnModel)columns.get(i);

                ColumnModel aliasColumn = _model.matchColumnAlias(column.getName());
                if (aliasColumn != null) {
                    columns.set(i, aliasColumn);
                } else {
                    // split the column into the table part and the column part
                    figureOutColumn(column);
                }
            }
        } else if (model instanceof RollupGroupByModel) {
            List columns = ((RollupGroupByModel)model).getColumns();
            int size = columns.size();
            for (int i = 0; i < size; i++) {
                ColumnModel column = (ColumnModel)columns.get(i);

                ColumnModel aliasColumn = _model.matchColumnAlias(column.getName());
                if (aliasColumn != null) {
                    columns.set(i, aliasColumn);
                } else {
                    // split the column into the table part and the column part
                    figureOutColumn(column);
                }
            }
        } else if (model instanceof SetGroupByModel) {
            List columns = ((SetGroupByModel)model).getColumns();
            int size = columns.size();
            for (int i = 0; i < size; i++) {
                ColumnModel column = (ColumnModel)columns.get(i);

                ColumnModel aliasColumn = _model.matchColumnAlias(column.getName());
                if (aliasColumn != null) {
                    columns.set(i, aliasColumn);
                } else {
                    // split the column into the table part and the column part
                    figureOutColumn(column);
                }
            }
        }
    }

    /**
     * Fills in the real name, owner and database of a table by asking the metadata for tables with
     * that name, and updates the given TableModel in place. A computed (derived) table is not
     * looked up and only gets an empty owner when it has none. Nothing happens without a
     * connection.
     */
    void figureOutTable(TableModel tableModel) {
        ResultSet rs;

        if (_connection == null)
            return;

        if (tableModel.isComputed()) {
            if (tableModel.getOwner() == null)
                tableModel.setOwner("");
            return;
        }

        String owner = tableModel.getOwner();

        // An empty owner is treated like no owner, so a table of any owner can match.
        if (owner != null && owner.length() == 0)
            owner = null;

        try {
            String table = tableModel.getName();
            String user = _databaseMetaData.getUserName();

            // without a database, look in all catalogs
            ArrayList dbs = new ArrayList();
            String db = tableModel.getDatabase();

            if (db == null) {
                rs = _databaseMetaData.getCatalogs();
                while (rs.next()) {
                    dbs.add(rs.getString(1));
                }
                rs.close();
            }

            String currentDb = _connection.getCatalog();

            List matchingTables = new ArrayList();

            // There are three cases. With no catalog list (none reported, or a database already
            // given), one getTables call uses the known database. With one catalog, one call uses
            // it. With several, one call is made per catalog, and a failure in one catalog is
            // ignored. Names are compared ignoring case because the unescaped name is a pattern:
            // "a_b" also matches "axb", which this comparison then rejects.
            if (dbs.size() == 0) {
                rs = _databaseMetaData.getTables(db, owner, table, null);
                while (rs.next()) {
                    String tableName = rs.getString(3);
                    if (table.equalsIgnoreCase(tableName)) {
                        String tableOwner = rs.getString(2);
                        if (owner == null || owner.equalsIgnoreCase(tableOwner)) {
                            matchingTables.add(_model.newTableModel(tableName, tableOwner, db));
                        }
                    }
                }
                rs.close();
            } else if (dbs.size() == 1) {
                rs = _databaseMetaData.getTables((String)dbs.get(0), owner, table, null);
                while (rs.next()) {
                    String tableName = rs.getString(3);
                    if (table.equalsIgnoreCase(tableName)) {
                        String tableOwner = rs.getString(2);
                        String tableDb = rs.getString(1);
                        if (owner == null || owner.equalsIgnoreCase(tableOwner)) {
                            matchingTables.add(_model.newTableModel(tableName, tableOwner, tableDb));
                        }
                    }
                }
                rs.close();
            } else {
                int numDbs = dbs.size();
                for (int i = 0; i < numDbs; i++) {
                    rs = null;
                    try {
                        rs = _databaseMetaData.getTables((String)dbs.get(i), owner, table, null);
                        while (rs.next()) {
                            String tableName = rs.getString(3);
                            if (table.equalsIgnoreCase(tableName)) {
                                String tableOwner = rs.getString(2);
                                String tableDb = rs.getString(1);
                                if (owner == null || owner.equalsIgnoreCase(tableOwner)) {
                                    matchingTables.add(_model.newTableModel(tableName, tableOwner, tableDb));
                                }
                            }
                        }
                    } catch (SQLException se) {
                        // the table was not found in one of the databases
                    } finally {
                        if (rs != null) {
                            rs.close();
                        }
                    }
                }
            }

            // if we found only one match, then use it
            TableModel matchingTable = null;

            // A single match is used directly. With several, the preferred one is a table in the
            // current catalog with the given owner or, when no owner was given, a table owned by
            // the connection's user name. Without catalogs, only the owner is compared. With no
            // match at all, the model is left unchanged.
            if (matchingTables.size() == 1) {
                matchingTable = (TableModel)matchingTables.get(0);
            } else if (matchingTables.size() > 1) {
                // with an owner, prefer the table in the current database with that owner;
                // otherwise prefer a table owned by the current user
                if (owner != null) {
                    int size = matchingTables.size();
                    for (int i = 0; i < size; i++) {
                        TableModel tm = (TableModel)matchingTables.get(i);
                        if (tm.getDatabase().equals(currentDb) && tm.getOwner().equals(owner)) {
                            matchingTable = tm;
                            break;
                        }
                    }
                } else {
                    // prefer tables owned by the current user (in the current database if catalogs exist)
                    int size = matchingTables.size();
                    for (int i = 0; i < size; i++) {
                        TableModel tm = (TableModel)matchingTables.get(i);
                        if (dbs.size() == 0) {
                            if (tm.getOwner().equals(user)) {
                                matchingTable = tm;
                                break;
                            }
                        } else {
                            if (tm.getDatabase().equals(currentDb) && tm.getOwner().equals(user)) {
                                matchingTable = tm;
                                break;
                            }
                        }
                    }
                }

                // if no preferred table was found, bring up the table chooser dialog
                if (matchingTable == null) {
                    // When no table is preferred, the user picks one. Whatever the chooser returns
                    // is copied into the model below unless it is null.
                    matchingTable = TableChooserDialog.chooseTable(_parentWindow, QueryEditor.this, tableModel, matchingTables);
                }
            }

            if (matchingTable != null) {
                tableModel.setName(matchingTable.getName());
                tableModel.setOwner(matchingTable.getOwner());
                tableModel.setDatabase(matchingTable.getDatabase());
            }
        } catch (SQLException se) {
            if (isConnectionClosed(se)) {
                return;
            }
            ExceptionHandler.handleException(se);
        }
    }

    /**
     * Splits a parsed column reference into its column name and owning table model, and decides
     * whether it is a real column or a computed expression. It returns true when the reference was
     * resolved or needs no lookup. It returns false when the user declined to add a table, when
     * the name is ambiguous, or when the connection closed during a lookup. A column already bound
     * to a table model with a non-empty name is left alone.
     */
    boolean figureOutColumn(ColumnModel c) {
        if (_connection == null)
            return true;

        if (c.isComputed())
            return true;

        String column = c.getName();
        String alias = c.getTableModel().getName();
        if (alias.length() != 0)
            return true;

        // split the column into the table/owner part and the column part
        String originalTable = c.getPrefixTableName();
        String originalOwner = c.getPrefixOwnerName();
        String originalDb = c.getPrefixDatabaseName();
        String table = null;
        String tableName = null;
        ResultSet rs;
        int numColumnsFound = 0;
        // A qualified "t.*" is bound to a matching table model or to an empty one. An unqualified
        // '*' is bound to the first table, and one more '*' column is added to the model for each
        // other table, so SELECT * over t1 and t2 ends with t1.* and t2.*.
        if (column.equals("*")) {
            if (originalTable != null) {
                table = "*";
                numColumnsFound++;
                if (originalOwner == null)
                    tableName = originalTable;
                else
                    tableName = originalOwner + "." + originalTable;
                TableModel tm = _model.getTable(table);
                if (tm != null)
                    c.setTableModel(tm);
                else
                    c.setTableModel(_model.newTableModel(""));
            } else {
                // an unqualified asterisk: attach it to the first table and add one for each other table
                numColumnsFound = 1;
                table = "*";
                List tables = _model.getTables();
                int size = tables.size();
                for (int i = 0; i < size; i++) {
                    TableModel tableModelAtI = (TableModel)tables.get(i);
                    if (i == 0) {
                        c.setTableModel(tableModelAtI);
                        String currentTable = tableModelAtI.getName();
                        String currentOwner = tableModelAtI.getOwner();
                        if (currentOwner == null)
                            tableName = currentTable;
                        else if (originalDb == null)
                            tableName = currentOwner + "." + currentTable;
                        else
                            tableName = originalDb + "." + currentOwner + "." + currentTable;
                    } else {
                        // add another tableModel column for this
                        ColumnModel newColumn = _model.newColumnModel(tableModelAtI, "*");
                        _model.addColumn(newColumn);
                    }
                }
            }
        } else {
            // look through all the tables in the table box
            if (originalTable == null) {
                // An unqualified name is searched in every table of the query. Tables with an
                // empty owner (derived tables) are matched by their column aliases; other tables
                // by a getColumns call for that exact column. Every hit counts, so a name found in
                // two tables gives a count of 2 and the ambiguity message below.
                List tables = _model.getTables();
                int size = tables.size();
                for (int i = 0; i < size; i++) {
                    TableModel tableModelAtI = (TableModel)tables.get(i);
                    String tableModelTableName = tableModelAtI.getName();
                    String tableModelOwnerName = tableModelAtI.getOwner();
                    String tableModelDatabaseName = tableModelAtI.getDatabase();

                    if (tableModelOwnerName.length() == 0) {
                        List tableModelColumnAliases = tableModelAtI.getColumnAliases();
                        int aliasesSize = tableModelColumnAliases.size();
                        for (int j = 0; j < aliasesSize; j++)
                            if (tableModelColumnAliases.get(j).equals(column)) {
                                numColumnsFound++;
                                table = column;
                                tableName = tableModelTableName;
                            }
                    } else {
                        // do a query for all the columns for this table
                        try {
                            rs = _databaseMetaData.getColumns(tableModelDatabaseName, tableModelOwnerName, tableModelTableName,
                                column);
                            while (rs.next()) {
                                numColumnsFound++;
                                // In getColumns, column 4 is COLUMN_NAME and columns 2 and 3 are
                                // the schema and the table. The resulting "owner.table" string is
                                // looked up in the model at the end of this method.
                                table = rs.getString(4);
                                tableName = rs.getString(2) + "." + rs.getString(3);
                            }
                            rs.close();
                        } catch (SQLException se) {
                            if (isConnectionClosed(se)) {
                                return false;
                            }
                            ExceptionHandler.handleException(se);
                        }
                    }
                }
            } else {
                TableModel tableModelAtI = null;
                // A bare qualifier is tried first as a correlation name, as in e.salary with table
                // alias e. Only when no alias matches is the metadata asked for that column in
                // that table.
                if (originalOwner == null) {
                    // check the correlation names first
                    tableModelAtI = _model.getTableFromAlias(originalTable);
                    if (tableModelAtI != null) {
                        originalTable = tableModelAtI.getName();
                        tableName = tableModelAtI.getAlias().length() > 0 ? tableModelAtI.getAlias() : originalTable;
                        table = column;
                        numColumnsFound++;
                    }
                }

                if (tableModelAtI == null) {
                    try {
                        rs = _databaseMetaData.getColumns(originalDb, originalOwner, originalTable, column);
                        while (rs.next()) {
                            numColumnsFound++;
                            table = rs.getString(4);
                            tableName = rs.getString(2) + "." + rs.getString(3);
                        }
                        rs.close();
                    } catch (SQLException se) {
                        if (isConnectionClosed(se)) {
                            return false;
                        }
                        ExceptionHandler.handleException(se);
                    }
                }

                // The named table was found in no lookup, so the user is asked whether to add it.
                // Yes adds a table named owner.table with those parts as aliases, resolves it and
                // binds the column to it. Any other answer aborts with false.
                if (numColumnsFound == 0) {
                    String tName = originalDb == null ? originalTable : (originalDb + "." + originalTable);

                    Object[] options = {tName, column};

                    int result = SybOptionPane.showConfirmDialog(null,
                        SybMessageFormat.format(getI18NMessage("NO_TABLE_ERROR"), options),
                        getI18NMessage("NO_TABLE_ERROR_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);

                    if (result != JOptionPane.YES_OPTION)
                        return false;

                    String name = "";
                    List aliases = new ArrayList();
                    if (originalOwner != null) {
                        name = originalOwner + ".";
                        aliases.add(originalOwner);
                    }

                    name += originalTable;
                    aliases.add(originalTable);

                    TableModel tm = _model.newTableModel(name, aliases);

                    _model.addTable(tm);
                    figureOutTable(tm);
                    numColumnsFound++;
                    table = column;
                    tableName = tm.getFullName();
                }
            }
        }
        // if we found only one match, then use it
        switch (numColumnsFound) {
            // No match turns the reference into a computed expression, such as a function call.
            // Exactly one match is used. Two or more are reported to the user and rejected.
            case 0:
                // no table has this column: treat it as a computed column
                table = column;
                tableName = null;
                break;
            case 1:
                // exactly one match
                break;
            default:
                // the column name ambiguous
                Object[] options = {column};

                SybOptionPane.showMessageDialog(null, SybMessageFormat.format(getI18NMessage("DUPLICATE_COLUMN_NAME"), options),
                    getI18NMessage("DUPLICATE_COLUMN_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
                return false;
        }

        // set the name
        c.setName(table);

        // The "owner.table" string is matched by full name first and then by alias, with an empty
        // table model as the last resort. A reference with no table part is marked computed.
        if (tableName != null && table != null) {
            // set the table
            TableModel t = _model.getTable(tableName);
            if (t == null)
                t = _model.getTableFromAlias(tableName);
            if (t != null)
                c.setTableModel(t);
            else
                c.setTableModel(_model.newTableModel(""));

        } else { // tableName == null or table == null
            c.setTableModel(_model.newTableModel(""));
            c.setComputed(true);
        }
        return true;
    }

    /**
     * Adds a '*' column for the table through the normal column page path, so the asterisk
     * expansion and duplicate handling in addColumn apply.
     */
    void selectAllColumns(TableModel table) {
        ColumnModel column = _model.newColumnModel(table, "*");

        addColumn(_columnPage, column);
    }

    /**
     * Copies a resolved model onto the pages. _fromModel is set around each table and column add,
     * so addTable and addColumn show the existing entries without adding them to the model again
     * and without creating an extra '*' column.
     */
    void populate() {
        List tables = _model.getTables();
        int size = tables.size();
        for (int i = 0; i < size; i++) {
            TableModel model = (TableModel)tables.get(i);
            _fromModel = true;
            addTable(model);
            _fromModel = false;
        }

        List columns = _model.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            ColumnModel model = (ColumnModel)columns.get(i);
            _fromModel = true;
            addColumn(_columnPage, model);
            _fromModel = false;
        }

        _columnPage._distinct.setSelected(_model.isDistinct());

        // The model encodes the row limit as -1 for no limit, 0 for FIRST, and a positive n for
        // TOP n with an optional start row, where -1 means unset and is shown as 1. Example:
        // topRows 10 with startAt -1 shows TOP 10 starting at row 1.
        int topRows = _model.getTopRows();
        if (topRows > -1) {
            _columnPage._limitRows.setSelected(true);
            if (topRows == 0) {
                _columnPage._first.setSelected(true);
            } else {
                _columnPage._top.setSelected(true);
                _columnPage._topRows.setText(Integer.toString(topRows));
                int startAt = _model.getStartAtRow();
                if (startAt == -1)
                    startAt = 1;
                _columnPage._startAtRow.setText(Integer.toString(startAt));
            }
        } else {
            // Without a limit the number fields still get 1, so enabling the limit later shows
            // sensible values.
            _columnPage._limitRows.setSelected(false);
            _columnPage._first.setSelected(true);
            _columnPage._topRows.setText("1");
            _columnPage._startAtRow.setText("1");
        }

        if (showIntoTab()) {
            _intoPage.setUpColumns();
            _intoPage.updateIntoDisplay();
        }

        _wherePage._criteria.setText(_model.getWhereClause());

        _groupPage._groupingSets.setSelected(_model.isGroupingSets());
        _groupPage._groupByAll.setSelected(_model.isGroupByAll());

        _havingPage._criteria.setText(_model.getHavingClause());

        List groupByModels = _model.getGroupBy();
        size = groupByModels.size();
        for (int i = 0; i < size; i++) {
            addGroupByColumn((GroupByModel)groupByModels.get(i), false);
        }

        // The order list is copied and the model's list emptied, because addColumn on the order
        // page appends a new order item to _model; without the emptying, every ORDER BY item would
        // appear twice. The sort direction is then copied from the original item onto the new one.
        List orderColumns = new ArrayList(_model.getOrderColumns());

        _model.setOrderColumns(new ArrayList());

        size = orderColumns.size();
        for (int i = 0; i < size; i++) {
            OrderModel orderColumn = (OrderModel)orderColumns.get(i);
            addColumn(_orderPage, orderColumn.getColumnModel());

            OrderModel model = _model.getOrderModel(orderColumn.getColumnModel());
            model.setDirection(orderColumn.getDirection());
        }

        // The SQL text is regenerated once at the end, since setModel keeps the model listener
        // detached while populate runs.
        _sqlPage.updateResultingSQL();
    }

    /**
     * A null or empty owner creates a model-only table by name alone; the database argument is
     * used only when an owner is given.
     */
    void addTable(String name, String owner, String db) {
        TableModel table;
        if (owner == null || owner.length() == 0) {
            table = _model.newTableModel(name);
        } else {
            table = _model.newTableModel(name, owner, db);
        }

        addTable(table);

    }

    /**
     * Adds a table to the model and to every view of it: the selected tables list, the available
     * column trees of the columns, group and order pages, the expression editor and group dialog
     * trees, and the join page. Foreign key data is read first and stored on the table model.
     * Nothing happens without a connection.
     */
    void addTable(TableModel tableModel) {
        if (_connection == null)
            return;

        String db = tableModel.getDatabase();
        String owner = tableModel.getOwner();
        String table = tableModel.getName();
        String correlationName = tableModel.getAlias();

        try {
            _databaseMetaData = _connection.getMetaData();

            // Imported keys supply the referenced table's schema and name (columns 2 and 3), the
            // foreign key name (12), and the primary and foreign column names (4 and 8). Exported
            // keys give the referencing table's schema and name (6 and 7) with the same other
            // fields.
            ResultSet rs = _databaseMetaData.getImportedKeys(db, owner, table);
            while (rs.next()) {
                tableModel.addImportedKey(rs.getString(2), rs.getString(3), rs.getString(12), rs.getString(4), rs.getString(8));
            }
            rs.close();

            rs = _databaseMetaData.getExportedKeys(db, owner, table);
            while (rs.next()) {
                tableModel.addExportedKey(rs.getString(6), rs.getString(7), rs.getString(12), rs.getString(4), rs.getString(8));
            }
            rs.close();
        } catch (SQLException se) {
            if (isConnectionClosed(se)) {
                return;
            }
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }

        // A null database becomes an empty string for display and for measuring column width.
        if (db == null) {
            db = "";
        }

        QueryEditorTableModel model = (QueryEditorTableModel)_tablePage._selectedTables.getModel();

        // For interactive adds only, a table already in the query gets a generated correlation
        // name based on its name with spaces turned into underscores. A self join of "order line"
        // therefore gets an alias derived from "order_line".
        if (!_modelChanging && _model.tableExists(tableModel)) {
            correlationName = table.replace(' ', '_');
            correlationName = _model.generateTableAlias(correlationName);
            tableModel.setAlias(correlationName);
        }

        _model.addTable(tableModel);
        // A table added by the user brings a '*' column into the select list; a table loaded from
        // a model keeps the model's own columns.
        if (!_fromModel) {
            ColumnModel column = _model.newColumnModel(tableModel, "*");
            addColumn(_columnPage, column);
        }

        Vector rowData;
        if (showDatabaseOnTablesPage()) {
            rowData = new Vector(4);
            rowData.add(tableModel);
            rowData.add(owner);
            rowData.add(db);
            rowData.add(correlationName);
        } else {
            rowData = new Vector(3);
            rowData.add(tableModel);
            rowData.add(owner);
            rowData.add(correlationName);
        }

        model.addRow(rowData);

        // The new row is always last, and it is selected.
        int selectedRow = model.getRowCount() - 1;

        _tablePage._selectedTables.setRowSelectionInterval(selectedRow, selectedRow);

        FontMetrics fontMetrics = _tablePage._selectedTables.getFontMetrics(_tablePage._selectedTables.getFont());
        TableColumnModel columnModel = _tablePage._selectedTables.getColumnModel();
        TableColumn column0 = columnModel.getColumn(0);
        // Column widths only grow: each column is widened to the new text width plus 4 pixels when
        // that exceeds its current preferred width.
        int width = fontMetrics.stringWidth(tableModel.toString()) + 4;
        if (width > column0.getPreferredWidth()) {
            column0.setPreferredWidth(width);
        }

        TableColumn column1 = columnModel.getColumn(1);
        width = fontMetrics.stringWidth(owner) + 4;
        if (width > column1.getPreferredWidth()) {
            column1.setPreferredWidth(width);
        }

        if (showDatabaseOnTablesPage()) {
            TableColumn column2 = columnModel.getColumn(2);
            width = fontMetrics.stringWidth(db) + 4;
            if (width > column2.getPreferredWidth()) {
                column2.setPreferredWidth(width);
            }

            TableColumn column3 = columnModel.getColumn(3);
            width = fontMetrics.stringWidth(correlationName) + 4;
            if (width > column3.getPreferredWidth()) {
                column3.setPreferredWidth(width);
            }
        } else {
            TableColumn column2 = columnModel.getColumn(2);
            width = fontMetrics.stringWidth(correlationName) + 4;
            if (width > column2.getPreferredWidth()) {
                column2.setPreferredWidth(width);
            }

        }

        // On the columns page the table node gets one leaf per column, holding just the name
        // together with the key flag from getColumns. The other trees below hold ColumnModel
        // objects created for this table.
        DefaultTreeModel columnTreeModel = (DefaultTreeModel)_columnPage._availableColumns.getModel();
        MutableTreeNode table1Node = new DefaultMutableTreeNode(tableModel, true);
        MutableTreeNode root = (MutableTreeNode)columnTreeModel.getRoot();
        columnTreeModel.insertNodeInto(table1Node, root, root.getChildCount());

        List columns1 = getColumns(db, owner, tableModel.getName());
        int size = columns1.size();
        for (int i = 0; i < size; i++) {
            boolean keys = ((Object[])columns1.get(i))[1].toString().equals("Y");
            columnTreeModel.insertNodeInto(new QueryEditorMutableTreeNode(((Object[])columns1.get(i))[0], false, keys),
                table1Node, i);
        }

        DefaultTreeModel groupTreeModel = (DefaultTreeModel)_groupPage._availableColumns.getModel();
        DefaultTreeModel orderTreeModel = (DefaultTreeModel)_orderPage._availableColumns.getModel();
        MutableTreeNode table2Node = new DefaultMutableTreeNode(tableModel, true); // user object is tablemodel
        MutableTreeNode table3Node = new DefaultMutableTreeNode(tableModel, true);
        MutableTreeNode table4Node = new DefaultMutableTreeNode(tableModel, true);
        MutableTreeNode table5Node = new DefaultMutableTreeNode(tableModel, true);
        MutableTreeNode root2 = (MutableTreeNode)_expressionEditorColumnsTreeModel.getRoot();
        MutableTreeNode root3 = (MutableTreeNode)_groupDialogColumnsTreeModel.getRoot();
        MutableTreeNode root4 = (MutableTreeNode)groupTreeModel.getRoot();
        MutableTreeNode root5 = (MutableTreeNode)orderTreeModel.getRoot();
        // The expression editor, group dialog, group page and order page trees always gain and
        // lose top-level children together (here, in addColumnToTrees and in removeColumn), so one
        // child count gives the same insertion index in all four.
        int size2 = root2.getChildCount();
        _expressionEditorColumnsTreeModel.insertNodeInto(table2Node, root2, size2);
        _groupDialogColumnsTreeModel.insertNodeInto(table3Node, root3, size2);
        groupTreeModel.insertNodeInto(table4Node, root4, size2);
        orderTreeModel.insertNodeInto(table5Node, root5, size2);
        for (int i = 0; i < size; i++) {
            String str = ((Object[])columns1.get(i))[0].toString();
            boolean keys = ((Object[])columns1.get(i))[1].toString().equals("Y");
            ColumnModel columnModel1 = _model.newColumnModel(tableModel, str);
            MutableTreeNode nodeToAdd2 = new QueryEditorMutableTreeNode(columnModel1, false, keys);
            _expressionEditorColumnsTreeModel.insertNodeInto(nodeToAdd2, table2Node, i);
            MutableTreeNode nodeToAdd3 = new QueryEditorMutableTreeNode(columnModel1, false, keys);
            _groupDialogColumnsTreeModel.insertNodeInto(nodeToAdd3, table3Node, i);
            groupTreeModel.insertNodeInto(new QueryEditorMutableTreeNode(columnModel1, false, keys), table4Node, i);
            orderTreeModel.insertNodeInto(new QueryEditorMutableTreeNode(columnModel1, false, keys), table5Node, i);
        }

        _joinPage.addTable(tableModel);

        // A model being loaded already carries its join model, so the table is appended to it only
        // for interactive adds.
        if (!_modelChanging)
            _model.getJoinModel().appendTable(tableModel);
        _joinPage.sizeColumns();
    }

    /**
     * Refreshes every view that shows a table name after a table was renamed. It also rewrites
     * whole-word occurrences in the join ON conditions and in the WHERE and HAVING text, then
     * regenerates the SQL.
     */
    void renameTable(String oldName, String newName) {
        _joinPage._leftTableList.updateUI();
        _joinPage._rightTableList.updateUI();
        ((JComponent)_joinPage._leftTableList.getEditor().getEditorComponent()).updateUI();
        ((JComponent)_joinPage._rightTableList.getEditor().getEditorComponent()).updateUI();
        _model.getJoinModel().changeTableNameInOnCondition(oldName, newName);
        _joinPage._treeTable.updateUI();
        _columnPage._availableColumns.updateUI();
        _wherePage._criteria.setText(replaceString(_wherePage._criteria.getText(), oldName, newName));
        _groupPage._availableColumns.updateUI();
        _groupPage._selectedColumns.updateUI();
        _havingPage._criteria.setText(replaceString(_havingPage._criteria.getText(), oldName, newName));
        _orderPage._availableColumns.updateUI();
        _expressionEditorColumns.updateUI();
        _groupDialogColumns.updateUI();
        _sqlPage.updateResultingSQL();
    }

    // replace whole-identifier occurrences of oldString, working from the end of the string
    static String replaceString(String s, String oldString, String newString) {
        // Replaces each occurrence of oldString that is not part of a longer identifier; letters,
        // digits, '_', '@', '#' and '$' count as identifier characters. The scan runs from the
        // end, so a replacement in the copy never shifts positions still to be checked. Example:
        // for s = "t.x + tx", "x" to "y", the match at 7 follows 't' and is skipped, while the
        // match at 2 follows '.' and precedes ' ', giving "t.y + tx".
        StringBuffer newS = new StringBuffer(s);

        int position = s.length();
        int oldStringLength = oldString.length();
        while (true) {
            position = s.lastIndexOf(oldString, position);

            if (position > -1) {
                boolean isCurrentPositionOK = true;
                if (position != 0) {
                    char c = s.charAt(position - 1);
                    if (Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '#' || c == '$')
                        isCurrentPositionOK = false;
                }
                if (isCurrentPositionOK && position + oldStringLength < s.length()) {
                    char c = s.charAt(position + oldStringLength);
                    if (Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '#' || c == '$')
                        isCurrentPositionOK = false;
                }

                if (isCurrentPositionOK) {
                    newS.replace(position, position + oldStringLength, newString);
                }
            } else
                break;
            // Stepping back one character lets the next lastIndexOf find any earlier match, since
            // its position argument is the highest start index it considers. The loop ends when no
            // match is left or the start of the string is passed.
            position--;
            if (position <= -1)
                break;
        }

        return newS.toString();
    }

    /**
     * A column rename is reflected only in the free-text WHERE and HAVING clauses, using the same
     * whole-word replacement.
     */
    void renameColumn(String oldName, String newName) {
        _wherePage._criteria.setText(replaceString(_wherePage._criteria.getText(), oldName, newName));
        _havingPage._criteria.setText(replaceString(_havingPage._criteria.getText(), oldName, newName));
    }

    /**
     * The owner argument is a table name or a correlation name. When it matches neither, the
     * column is added as a column model with no table model. A null column or owner is ignored.
     */
    void addColumn(JPanel dataPanel, final String column, final String owner) {
        if (owner == null || column == null)
            return;

        TableModel tableModel = _model.getTable(owner);
        if (tableModel == null)
            tableModel = _model.getTableFromAlias(owner);

        if (tableModel == null) {
            addColumn(dataPanel, _model.newColumnModel(null, column, null, true));
        } else {
            addColumn(dataPanel, column, tableModel);
        }
    }

    /**
     * Wraps the name in a new column model bound to the given table and adds it through the
     * general method.
     */
    void addColumn(JPanel dataPanel, final String column, final TableModel tableModel) {
        addColumn(dataPanel, _model.newColumnModel(tableModel, column));
    }

    /**
     * Adds a column to the page named by dataPanel, which is expected to be the columns page or
     * the order page; for any other panel only the computed-column listener at the end applies.
     * Nothing happens without a connection.
     */
    void addColumn(JPanel dataPanel, final ColumnModel columnModel) {
        if (_connection == null)
            return;

        final TableModel tableModel = columnModel.getTableModel();
        final String table = tableModel.toString();

        if (dataPanel == _columnPage) {
            QueryEditor.ColumnPageTableModel model = (QueryEditor.ColumnPageTableModel)_columnPage._selectedColumns.getModel();
            // For '*' the columns page does one of three things: skips it when it is already
            // present, expands it into the table's columns, or adds a single '*' row. When loading
            // from a model, a '*' that the model has but the list lacks is still added.
            if (columnModel.getName().equals("*")) {
                // if the column exists, don't do anything - however, if we are
                // from the model, check
                // if * column is there since sometimes it is missing the * column
                // but has columns selected
                if (_model.columnExists(columnModel) && (!_fromModel || model.contains(table + ".*") != -1)) {
                    // don't do anything
                } else {
                    List columns = new ArrayList();

                    ResultSet rs;
                    try {
                        rs = _databaseMetaData.getColumns(tableModel.getDatabase(), tableModel.getOwner(), tableModel.getName(),
                            null);
                        while (rs.next()) {
                            columns.add(rs.getString(4));
                        }
                        rs.close();
                    } catch (SQLException se) {
                        if (isConnectionClosed(se)) {
                            return;
                        }
                    }

                    // if any of the columns already exists, give the user a choice
                    boolean columnExists = false;
                    // If any real column of the table is already selected, the user chooses
                    // between adding only the missing columns (first option, YES) and adding all
                    // of them again (second option, NO, the default). Closing the dialog adds
                    // nothing.
                    int size = columns.size();
                    for (int i = 0; i < size && !columnExists; i++) {
                        if (_model.columnExists(_model.newColumnModel(tableModel, (String)columns.get(i)))) {
                            columnExists = true;
                        }
                    }

                    if (columnExists) {
                        Object[] options = {getI18NMessage("queryeditor.addColumnsMissingColumns"),
                            getI18NMessage("queryeditor.addColumnsAllColumns")};

                        Object defaultOption = options[1];

                        int result = SybOptionPane.showOptionDialog(QueryEditor.this,
                            getI18NMessage("queryeditor.addColumnsMessage"), getI18NMessage("queryeditor.addColumnsTitle"),
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, defaultOption);

                        if (result == JOptionPane.YES_OPTION) {
                            int size2 = columns.size();
                            for (int i = 0; i < size2; i++) {
                                ColumnModel newColumn = _model.newColumnModel(tableModel, (String)columns.get(i));
                                if (!_model.columnExists(newColumn))
                                    addColumn(dataPanel, newColumn);
                            }
                        } else if (result == JOptionPane.NO_OPTION) {
                            int size2 = columns.size();
                            for (int i = 0; i < size2; i++) {
                                addColumn(dataPanel, (_model.newColumnModel(tableModel, (String)columns.get(i))));
                            }
                        }
                    } else {
                        // With no overlap, _expandAsterisk decides between one row per column and
                        // a single '*' row, which is also added to the model unless it is being
                        // loaded.
                        if (_expandAsterisk) {
                            int size2 = columns.size();
                            for (int i = 0; i < size2; i++) {
                                addColumn(dataPanel, (_model.newColumnModel(tableModel, (String)columns.get(i))));
                            }
                        } else {
                            Vector rowData = new Vector(2);
                            rowData.add(columnModel);
                            rowData.add("");
                            model.addRow(rowData);

                            TableColumnModel columnModel2 = _columnPage._selectedColumns.getColumnModel();

                            TableColumn column1 = columnModel2.getColumn(0);
                            int selectedRow = model.getRowCount() - 1;
                            // Width is measured from the renderer component for the new row plus 4
                            // pixels; as elsewhere, the column only grows.
                            Component colRenderComp = _columnPage._selectedColumns.getCellRenderer(selectedRow, 0)
                                .getTableCellRendererComponent(_columnPage._selectedColumns, columnModel, true, true, selectedRow,
                                    0);
                            int width = colRenderComp.getPreferredSize().width + 4;

                            if (width > column1.getPreferredWidth()) {
                                column1.setPreferredWidth(width);
                            }
                            if (!_fromModel)
                                _model.addColumn(columnModel);
                        }
                    }
                }
            } else {
                Vector rowData = new Vector(2);
                rowData.add(columnModel);

                // An interactive add of a column already in the query gets a generated alias, so a
                // second id gets an alias derived from "id". Columns being loaded keep the alias
                // from the model.
                if (!_fromModel) {
                    if (!_model.columnExists(columnModel)) {
                        rowData.add("");
                    } else {
                        String alias = columnModel.getName();
                        alias = _model.generateColumnAlias(alias);
                        rowData.add(alias);
                        columnModel.setAlias(alias);
                    }
                    _model.addColumn(columnModel);
                } else {
                    rowData.add(columnModel.getAlias());
                }

                model.addRow(rowData);

                TableColumnModel columnModel2 = _columnPage._selectedColumns.getColumnModel();
                TableColumn column1 = columnModel2.getColumn(0);

                int selectedRow = model.getRowCount() - 1;
                Component colRenderComp = _columnPage._selectedColumns.getCellRenderer(selectedRow, 0)
                    .getTableCellRendererComponent(_columnPage._selectedColumns, columnModel, true, true, selectedRow, 0);

                int width = colRenderComp.getPreferredSize().width + 4;

                if (width > column1.getPreferredWidth()) {
                    column1.setPreferredWidth(width);
                }

                column1 = columnModel2.getColumn(1);

                colRenderComp = _columnPage._selectedColumns.getCellRenderer(selectedRow, 1)
                    .getTableCellRendererComponent(_columnPage._selectedColumns, columnModel.getAlias(), true, true,
                        selectedRow, 1);

                width = colRenderComp.getPreferredSize().width + 4;

                if (width > column1.getPreferredWidth()) {
                    column1.setPreferredWidth(width);
                }

                // Adding a named column from a table removes that table's '*' entry from the
                // model, its row from the list and its rows on the into page, so t.* and t.id are
                // never selected together.
                if (table.length() > 0) {
                    ColumnModel c = _model.getColumn("*", columnModel.getTableName());
                    if (c != null) {
                        _model.removeColumn(c);
                        int i = model.contains(table + ".*");
                        if (i != -1)
                            model.removeRow(i);

                        if (showIntoTab()) {
                            _intoPage.removeColumns(tableModel);
                        }
                    }
                }
            }

            // Every added column also gets an into-variable row; a '*' expands to one row per
            // table column. Variable names come from calculateIntoVariableName.
            if (showIntoTab()) {
                IntoTableModel intoModel = (IntoTableModel)_intoPage._selectedColumns.getModel();
                if (columnModel.getName().equals("*") && !columnModel.isComputed()) {
                    List columns = getColumns(columnModel.getTableModel().getDatabase(),
                        columnModel.getTableModel().getOwner(), columnModel.getTableModel().getName());

                    if (columns != null) {
                        int size = columns.size();
                        for (int i = 0; i < size; i++) {
                            Vector rowData = new Vector(2);
                            ColumnModel newColumn = _model.newColumnModel(tableModel, (String)((Object[])columns.get(i))[0]);
                            rowData.add(newColumn);
                            rowData.add(calculateIntoVariableName(newColumn.toString()));
                            intoModel.addRow(rowData);

                            TableColumnModel columnModel2 = _intoPage._selectedColumns.getColumnModel();
                            TableColumn column1 = columnModel2.getColumn(0);
                            int selectedRow = model.getRowCount() - 1;
                            Component colRenderComp = _intoPage._selectedColumns.getCellRenderer(selectedRow, 0)
                                .getTableCellRendererComponent(_intoPage._selectedColumns, newColumn, true, true, selectedRow, 0);

                            int width = colRenderComp.getPreferredSize().width + 4;

                            if (width > column1.getPreferredWidth()) {
                                column1.setPreferredWidth(width);
                            }

                            column1 = columnModel2.getColumn(1);
                            colRenderComp = _intoPage._selectedColumns.getCellRenderer(selectedRow, 1)
                                .getTableCellRendererComponent(_intoPage._selectedColumns, newColumn.toString(), true, true,
                                    selectedRow, 1);

                            width = colRenderComp.getPreferredSize().width + 4;

                            if (width > column1.getPreferredWidth()) {
                                column1.setPreferredWidth(width);
                            }
                        }
                    }
                } else {
                    Vector rowData = new Vector(2);
                    rowData.add(columnModel);
                    rowData.add(calculateIntoVariableName(columnModel.toString()));
                    intoModel.addRow(rowData);

                    TableColumnModel columnModel2 = _intoPage._selectedColumns.getColumnModel();
                    TableColumn column1 = columnModel2.getColumn(0);
                    int selectedRow = model.getRowCount() - 1;
                    Component colRenderComp = _intoPage._selectedColumns.getCellRenderer(selectedRow, 0)
                        .getTableCellRendererComponent(_intoPage._selectedColumns, columnModel, true, true, selectedRow, 0);

                    int width = colRenderComp.getPreferredSize().width + 4;

                    if (width > column1.getPreferredWidth()) {
                        column1.setPreferredWidth(width);
                    }

                    column1 = columnModel2.getColumn(1);
                    colRenderComp = _intoPage._selectedColumns.getCellRenderer(selectedRow, 1).getTableCellRendererComponent(
                        _intoPage._selectedColumns, columnModel.toString(), true, true, selectedRow, 1);

                    width = colRenderComp.getPreferredSize().width + 4;

                    if (width > column1.getPreferredWidth()) {
                        column1.setPreferredWidth(width);
                    }
                }
            }

            // Computed and aliased columns can be referred to by name in other clauses, so they
            // are offered in the expression editor, the group dialog and the group and order
            // trees.
            if (columnModel.isComputed() || columnModel.getAlias().length() > 0)
                addColumnToTrees(columnModel);

            int selectedRow = model.getRowCount() - 1;
            if (selectedRow > -1) {
                _columnPage.selectRow(selectedRow);
            }

        } else if (dataPanel == _orderPage) {
            // The order page keeps at most one order item per column. The same order item fills
            // both cells of its row, the direction button and the name.
            OrderPage.OrderTableModel model = (OrderPage.OrderTableModel)_orderPage._selectedColumns.getModel();
            if (!model.contains(columnModel)) {
                DefaultOrderModel orderModel = new DefaultOrderModel(columnModel, true);

                Vector rowData = new Vector(2);
                rowData.add(orderModel);
                rowData.add(orderModel);
                model.addRow(rowData);
                _model.addOrderColumn(orderModel);
            }

            int selectedRow = model.getRowCount() - 1;
            if (selectedRow > -1) {
                _orderPage.selectRow(selectedRow);
            }

        }

        // A computed column's table model gets the query model as a listener. The cast requires
        // the model to also implement TableModelListener and fails otherwise.
        if (columnModel.isComputed()) {
            columnModel.getTableModel().addTableModelListener((TableModelListener)_model);
        }
    }

    void addGroupByColumn(GroupByModel columnModel) {
        addGroupByColumn(columnModel, true);
    }

    /**
     * Adds a group by row unless the list already contains it. populate passes false because its
     * items are already in the model. The last row is selected either way.
     */
    void addGroupByColumn(GroupByModel columnModel, boolean addToModel) {
        QueryEditorTableModel model = (QueryEditorTableModel)_groupPage._selectedColumns.getModel();
        if (!model.contains(columnModel)) {
            Vector rowData = new Vector(1);
            rowData.add(columnModel);
            model.addRow(rowData);
            if (addToModel) {
                _model.addGroupBy(columnModel);
            }
        }

        int selectedRow = model.getRowCount() - 1;
        if (selectedRow > -1) {
            _groupPage.selectRow(selectedRow);
        }
    }

    /**
     * Lowercases the text and replaces '.', space and each of - + / * & ^ | " ( ) with '_'.
     * Example: "Emp.Last Name" gives "emp_last_name", and "count(*)" gives "count___".
     */
    private static String calculateIntoVariableName(String s) {
        return s.toLowerCase().replace('.', '_').replace(' ', '_').replace('-', '_').replace('+', '_').replace('/', '_').replace(
            '*', '_').replace('&', '_').replace('^', '_').replace('|', '_').replace('"', '_').replace('(', '_').replace(')', '_');
    }

    /**
     * Appends the column as a leaf at the top level of four trees, after the table nodes.
     * removeColumn later finds these leaves by object identity.
     */
    void addColumnToTrees(ColumnModel columnModel) {
        MutableTreeNode root2 = (MutableTreeNode)_expressionEditorColumnsTreeModel.getRoot();
        MutableTreeNode node1 = new DefaultMutableTreeNode(columnModel, false);
        int size2 = root2.getChildCount();
        _expressionEditorColumnsTreeModel.insertNodeInto(node1, root2, size2);

        MutableTreeNode root3 = (MutableTreeNode)_groupDialogColumnsTreeModel.getRoot();
        MutableTreeNode node2 = new DefaultMutableTreeNode(columnModel, false);
        int size3 = root3.getChildCount();
        _groupDialogColumnsTreeModel.insertNodeInto(node2, root3, size3);

        DefaultTreeModel columnTreeModel = (DefaultTreeModel)_groupPage._availableColumns.getModel();
        MutableTreeNode node4 = new DefaultMutableTreeNode(columnModel, false);
        MutableTreeNode groupHash = (MutableTreeNode)columnTreeModel.getRoot();
        columnTreeModel.insertNodeInto(node4, groupHash, groupHash.getChildCount());

        DefaultTreeModel orderTreeModel = (DefaultTreeModel)_orderPage._availableColumns.getModel();
        MutableTreeNode node5 = new DefaultMutableTreeNode(columnModel, false);
        MutableTreeNode orderHash = (MutableTreeNode)orderTreeModel.getRoot();
        orderTreeModel.insertNodeInto(node5, orderHash, orderHash.getChildCount());
    }

    /**
     * Reverses addColumn. For a computed or aliased column, the tree leaves and any group by or
     * order rows holding this exact object are removed first; only the first match in each place
     * is removed.
     */
    void removeColumn(ColumnModel columnModel) {
        // remove from trees if it is computed
        if (columnModel.isComputed() || columnModel.getAlias().length() > 0) {
            MutableTreeNode root2 = (MutableTreeNode)_expressionEditorColumnsTreeModel.getRoot();
            int size2 = root2.getChildCount();
            for (int j = 0; j < size2; j++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)_expressionEditorColumnsTreeModel.getChild(root2, j);
                if (node.getUserObject() == columnModel) {
                    _expressionEditorColumnsTreeModel.removeNodeFromParent(node);
                    break;
                }
            }

            MutableTreeNode root3 = (MutableTreeNode)_groupDialogColumnsTreeModel.getRoot();
            size2 = root3.getChildCount();
            for (int j = 0; j < size2; j++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)_groupDialogColumnsTreeModel.getChild(root3, j);
                if (node.getUserObject() == columnModel) {
                    _groupDialogColumnsTreeModel.removeNodeFromParent(node);
                    break;
                }
            }

            DefaultTreeModel columnTreeModel = (DefaultTreeModel)_groupPage._availableColumns.getModel();
            MutableTreeNode groupHash = (MutableTreeNode)columnTreeModel.getRoot();
            size2 = groupHash.getChildCount();
            for (int j = 0; j < size2; j++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)columnTreeModel.getChild(groupHash, j);
                if (node.getUserObject() == columnModel) {
                    columnTreeModel.removeNodeFromParent(node);
                    break;
                }
            }

            // Only simple group by items are checked here; a column inside a CUBE, ROLLUP or
            // grouping set item is left in place.
            int size = _groupPage._selectedColumns.getRowCount();
            for (int i = 0; i < size; i++) {
                if (_groupPage._selectedColumns.getValueAt(i, 0) instanceof SimpleGroupByModel) {
                    if (((SimpleGroupByModel)_groupPage._selectedColumns.getValueAt(i, 0)).getColumnModel() == columnModel) {
                        _groupPage.removeGroupColumn(i);
                        break;
                    }
                }
            }

            DefaultTreeModel orderTreeModel = (DefaultTreeModel)_orderPage._availableColumns.getModel();
            MutableTreeNode orderHash = (MutableTreeNode)orderTreeModel.getRoot();
            size2 = orderHash.getChildCount();
            for (int j = 0; j < size2; j++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)orderTreeModel.getChild(orderHash, j);
                if (node.getUserObject() == columnModel) {
                    orderTreeModel.removeNodeFromParent(node);
                    break;
                }
            }

            size = _orderPage._selectedColumns.getRowCount();
            for (int i = 0; i < size; i++)
                if (((OrderModel)_orderPage._selectedColumns.getValueAt(i, 0)).getColumnModel() == columnModel) {
                    _orderPage.removeOrderColumn(i);
                    break;
                }
        }

        _model.removeColumn(columnModel);

        if (showIntoTab()) {
            if (columnModel.getName().equals("*") && !columnModel.isComputed()) {
                _intoPage.removeColumns(columnModel.getTableModel());
            } else {
                _intoPage.removeColumn(columnModel);
            }
        }

        // When the last real column is removed, the table's '*' is added back through addColumn,
        // so the column list does not end up empty.
        if (!columnModel.isComputed()) {
            String table = columnModel.getTableName();
            if (_model.getColumns().size() == 0) {
                addColumn(_columnPage, "*", table);
            }
        }
    }

    // Query Execution section
    // Any methods here are called after the query has been built
    private void executeQuery() {
        // Runs the model's SQL only while the Results tab is showing, and only when it differs
        // from the last SQL run. A timer tick or tab switch without changes therefore does not
        // query again.
        if (_resultsTabbedPane.getSelectedComponent() == _resultsPage) {
            if (!_model.getSQLQuery().equals(_lastSQL)) {
                _lastSQL = _model.getSQLQuery();
                executeQuery(_model.getSQLQuery());
            }
        }
    }

    /**
     * isQueryValid - returns true if the query is valid SQL, false otherwise
     */
    boolean isQueryValid() {
        // Tests validity by actually executing the model SQL, limited to 25 rows; any SQLException
        // means invalid. Without a connection the query counts as valid, and an empty query counts
        // as invalid.
        boolean isValid = false;

        if (_connection == null) {
            return true;
        }

        String query = _model.getSQLQuery();

        if (!query.isEmpty()) {
            Statement statement = null;
            try {
                statement = _connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                statement.setMaxRows(25);
                statement.setEscapeProcessing(false);
                statement.executeQuery(query);
                isValid = true;
            } catch (SQLException se) {
            } finally {
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException sqle) {
                    }
                }
            }
        }
        return isValid;
    }

    private void executeQuery(String query) {
        if (_connection == null) {
            return;
        }

        hideSQLWarning();

        // Blank SQL shows the error card with an empty message instead of leaving stale results on
        // screen.
        if (query == null || query.trim().length() == 0) {
            _resultsPage._errorMessage.setText("");
            _resultsPage._resultPanelLayout.show(_resultsPage._resultPanel, "ERROR");
            _resultsPage._queryResultsLabel.setLabelFor(_resultsPage._resultPanel);
            return;
        }

        try {
            // The previous statement is closed first, which also closes the ResultSet handed to
            // the result grid on the last run.
            closeStatement();

            // The query text is published as a system property, which makes it visible to any code
            // in the same JVM.
            System.setProperty("com.sybase.asa.QueryEditor.query", query);

            _statement = _connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            _statement.setMaxRows(25);

            // Each statement gets a cursor name from the clock. Two runs in the same millisecond
            // would repeat a name, so in that case the value is shifted by a fixed amount to
            // differ from the previous one.
            long lastCursorNameValue = _cursorName;

            _cursorName = System.currentTimeMillis();

            if (_cursorName == lastCursorNameValue)
                _cursorName = _cursorName - 91820L;

            _statement.setCursorName(String.valueOf(_cursorName));
            _statement.setEscapeProcessing(false);

            ResultSet rs = _statement.executeQuery(query);

            // Statement warnings take precedence, and connection warnings are shown only when the
            // statement had none. Each source is cleared after showing so the same warning is not
            // reported twice.
            SQLWarning w = _statement.getWarnings();
            if (w != null) {
                showSQLWarning(w);
                _statement.clearWarnings();
            } else {
                w = _connection.getWarnings();
                if (w != null) {
                    showSQLWarning(w);
                    _connection.clearWarnings();
                }
            }

            if (rs != null) {
                _resultsPage._queryResults.setMaximumRows(25);
                // The grid is capped at 25 rows, the same as the statement's setMaxRows.
                _resultsPage._queryResults.setResultSet(_connection, rs, null, "foo");
            }

            // The data card is shown only if the user is still on the Results tab.
            if (_resultsTabbedPane.getSelectedComponent() == _resultsPage) {
                _resultsPage._resultPanelLayout.show(_resultsPage._resultPanel, "DATA");
                _resultsPage._queryResultsLabel.setLabelFor(_resultsPage._queryResults);
            }
        } catch (SQLWarning se) {
            // SQLException was not thrown, but there was a
            // warning
            showSQLWarning(se);
        } catch (SQLException se) {
            if (isConnectionClosed(se)) {
                return;
            }
            // Any other error replaces the results with the driver's message on the error card.
            _resultsPage._errorMessage.setText(se.getMessage());
            _resultsPage._resultPanelLayout.show(_resultsPage._resultPanel, "ERROR");
            _resultsPage._queryResultsLabel.setLabelFor(_resultsPage._resultPanel);
        }
    }

    /**
     * Keeps the warning for the details dialog and shows the clickable warning box;
     * actionPerformed opens WarningDialog when the box is clicked. A null warning changes nothing.
     */
    private void showSQLWarning(SQLWarning warning) {
        if (warning != null) {
            _lastSQLWarning = warning;
            // Set the label
            _resultsPage._warningBox.setMessage(getI18NMessage("SQL_WARNING_CLICK_FOR_DETAILS"));
            // Add the Action Listener
            _resultsPage._warningBox.addActionListener(this);
            // Set the warning button visible
            _resultsPage._warningBox.setVisible(true);
        }
    }

    /**
     * Called at the start of every execution, so a warning box never outlives the query that
     * produced it.
     */
    private void hideSQLWarning() {
        // Hide the warning button and remove the Action Listener
        _resultsPage._warningBox.setVisible(false);
        _resultsPage._warningBox.removeActionListener(this);
    }

    /**
     * Errors while closing are ignored, except that a lost connection is detected and reported.
     * _statement still refers to the closed object until the next run replaces it.
     */
    void closeStatement() {
        if (_statement != null) {
            try {
                _statement.close();
            } catch (SQLException sqle) {
                if (isConnectionClosed(sqle)) {
                    return;
                }
            }
        }
    }

    /*
     * End of Execute Query section
     */
    // implement the ItemListener methods
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Turns check box changes into model settings. Turning limit rows on enables the row
        // controls and writes 0 for FIRST, or TOP n plus the start row; turning it off disables
        // them and writes -1. A non-positive number in either field leaves that setting in the
        // model unchanged.
        Object source = e.getSource();

        if (source == _columnPage._distinct) {
            _model.setDistinct(_columnPage._distinct.isSelected());
        } else if (source == _columnPage._limitRows) {
            if (_columnPage._limitRows.isSelected()) {
                _columnPage._first.setEnabled(true);
                _columnPage._top.setEnabled(true);
                _columnPage._topRows.setEnabled(true);
                _columnPage._rowsLabel.setEnabled(true);
                _columnPage._startAtRow.setEnabled(true);
                _columnPage._startAtRowLabel.setEnabled(true);

                if (_columnPage._first.isSelected()) {
                    _model.setTopRows(0);
                } else {
                    int topRows = _columnPage._topRows.getValue();
                    if (topRows > 0) {
                        _model.setTopRows(topRows);

                        int startAtRow = _columnPage._startAtRow.getValue();
                        if (startAtRow > 0) {
                            _model.setStartAtRow(startAtRow);
                        }
                    }
                }
            } else {
                _columnPage._first.setEnabled(false);
                _columnPage._top.setEnabled(false);
                _columnPage._topRows.setEnabled(false);
                _columnPage._rowsLabel.setEnabled(false);
                _columnPage._startAtRow.setEnabled(false);
                _columnPage._startAtRowLabel.setEnabled(false);
                _model.setTopRows(-1);
            }
        } else if (source == _intoPage._includeIntoVariables) {
            if (_intoPage._includeIntoVariables.isSelected()) {
                _intoPage._selectedColumnsLabel.setEnabled(true);
                _intoPage._selectedColumns.setEnabled(true);
                _intoPage._selectedColumnsScrollPane.setEnabled(true);
                _intoPage.updateIntoList();
            } else {
                _intoPage._selectedColumnsLabel.setEnabled(false);
                _intoPage._selectedColumns.setEnabled(false);
                _intoPage._selectedColumnsScrollPane.setEnabled(false);
                _model.setIntoList(null);
            }
        } else if (source == _groupPage._groupingSets) {
            _model.setGroupingSets(_groupPage._groupingSets.isSelected());

        } else if (source == _groupPage._groupByAll) {

            _model.setGroupByAll(_groupPage._groupByAll.isSelected());
        }
    }

    // implement the ActionListener methods
    @Override
    public void actionPerformed(ActionEvent e) {
        // The FIRST and TOP radio buttons set the row limit directly, with the same
        // positive-number rule as itemStateChanged. The warning box opens a dialog for the last
        // SQL warning.
        Object source = e.getSource();

        if (source == _columnPage._first) {
            _model.setTopRows(0);
        } else if (source == _columnPage._top) {
            int topRows = _columnPage._topRows.getValue();
            if (topRows > 0) {
                _model.setTopRows(topRows);

                int startAtRow = _columnPage._startAtRow.getValue();
                if (startAtRow > 0) {
                    _model.setStartAtRow(startAtRow);
                }
            }
        } else if (source == _resultsPage._warningBox) {
            if (_lastSQLWarning != null)
                (WarningDialog.create(_parentWindow, this, _lastSQLWarning)).setVisible(true);
        }
    }

    // implement the QueryModelListener methods
    @Override
    public void queryChanged(QueryModelEvent e) {
        // Every model change regenerates the SQL text. For the event types listed, when the
        // wrapped event is a TreeModelEvent, its path is expanded in the join tree.
        _sqlPage.updateResultingSQL();
        switch (e.getType()) {
            case 19:
            case 20:
            case 22:
                if (e.getBaseEvent() instanceof TreeModelEvent) {
                    TreeModelEvent baseEvent = (TreeModelEvent)e.getBaseEvent();
                    _joinPage._treeTable.getTree().expandPath(baseEvent.getTreePath());
                }
                break;
        }
    }

    // implement the DocumentListener methods
    @Override
    public void changedUpdate(DocumentEvent e) {
        // Central handler for every watched text field, which it identifies by document. Edits are
        // written into the model, and each one ends by restarting the one-second timer, so the
        // query runs only after typing pauses.
        if (_insideClear)
            return;

        if (e.getDocument() == _wherePage._criteria.getDocument()) { // the where code textarea
            _model.setWhereClause(_wherePage._criteria.getText());
            _sqlPage.updateResultingSQL();
        } else if (e.getDocument() == _sqlPage._resultingSQL.getDocument()) {
            // An edit in the SQL area only sets a flag, and the timer parses the text later. While
            // _ignoreSQLChange is true, such edits are not flagged.
            if (!_ignoreSQLChange)
                _sqlManuallyChanged = true;
        } else if (e.getDocument() == _havingPage._criteria.getDocument()) { // the having code textarea
            _model.setHavingClause(_havingPage._criteria.getText());
            _sqlPage.updateResultingSQL();
        } else if (e.getDocument() == _intoPage._intoText.getDocument()) {
            String intoText = _intoPage._intoText.getText();
            // The model's into list is created on the first edit with one empty entry per row;
            // then the entry for the row being edited is replaced.
            if (_model.getIntoList().size() == 0) {
                List intoList = new ArrayList();
                int numRows = _intoPage._selectedColumns.getModel().getRowCount();
                for (int i = 0; i < numRows; i++)
                    intoList.add("");
                _model.setIntoList(intoList);
            }
            _model.changeIntoVariable(intoText, _intoPage._selectedColumns.getEditingRow());
        } else if (e.getDocument() == _columnPage._topRows.getDocument()) {
            if (_columnPage._top.isSelected()) {
                int topRows = _columnPage._topRows.getValue();
                if (topRows > 0) {
                    _model.setTopRows(topRows);
                }
            }
        } else if (e.getDocument() == _columnPage._startAtRow.getDocument()) {
            if (_columnPage._top.isSelected()) {
                int startAtRows = _columnPage._startAtRow.getValue();
                if (startAtRows > 0) {
                    _model.setStartAtRow(startAtRows);
                }
            }
        }
        _timer.restart();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Inserts and removals are handled exactly like attribute changes.
        changedUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    // implement the ChangeListener methods
    @Override
    public void stateChanged(ChangeEvent e) {
        // A results tab switch to Results runs the query. A main tab switch turns an already open
        // help viewer to the page for the new tab.
        Object source = e.getSource();

        if (source == _resultsTabbedPane) {
            if (_resultsTabbedPane.getSelectedComponent() == _resultsPage) {
                executeQuery();
            }
        } else if (source == _tabbedPane) {
            showHelpSilent();
        }
    }

    // helper methods - only called from sub-components
    GroupDialog getGroupDialog() {
        // Created once on first use, owned by the parent window. The public constructors accept
        // only a Frame or a Dialog, so the cast in the else branch matches.
        if (_groupDialog == null) {
            if (_parentWindow instanceof Frame) {
                _groupDialog = new GroupDialog((Frame)_parentWindow, this);
            } else {
                _groupDialog = new GroupDialog((Dialog)_parentWindow, this);
            }
        }

        return _groupDialog;
    }

    /**
     * Also created once with the parent window as owner. editComputedColumn and showContextHelp
     * share this instance, and destroy disposes it.
     */
    ExpressionEditor getExpressionEditor() {
        if (_expressionEditor == null) {
            if (_parentWindow instanceof Frame) {
                _expressionEditor = new ExpressionEditor((Frame)_parentWindow, this);
            } else {
                _expressionEditor = new ExpressionEditor((Dialog)_parentWindow, this);
            }
        }

        return _expressionEditor;
    }

    /**
     * One dialog serves both subqueries and derived tables. Reuse only changes its title, so it
     * keeps the connection it was created with.
     */
    QueryEditorDialog getSubQueryEditor() {
        if (_subQueryEditor == null) {
            if (_parentWindow instanceof Dialog) {
                _subQueryEditor = new QueryEditorDialog((Dialog)_parentWindow, _connection, false, "");
            } else {
                _subQueryEditor = new QueryEditorDialog((Frame)_parentWindow, _connection, false, "");
            }
        } else {
            _subQueryEditor.setTitle(false, "");
        }

        return _subQueryEditor;
    }

    /**
     * Shares the instance with getSubQueryEditor. On reuse, the title is set for the given
     * correlation name and the current connection is passed on.
     */
    QueryEditorDialog getDerivedTableEditor(String correlationName) {
        if (_subQueryEditor == null) {
            if (_parentWindow instanceof Dialog) {
                _subQueryEditor = new QueryEditorDialog((Dialog)_parentWindow, _connection, true, correlationName);
            } else {
                _subQueryEditor = new QueryEditorDialog((Frame)_parentWindow, _connection, true, correlationName);
            }
        } else {
            _subQueryEditor.setTitle(true, correlationName);
            _subQueryEditor.setConnection(_connection);
        }

        return _subQueryEditor;
    }

    // Help Methods
    /**
     * Method showHelp. Shows the help viewer if help is available for this database.
     */
    public void showHelp() {
        // Does nothing when isShowingHelp rules help out for the connected product. The viewer is
        // created on first use; if creation fails it stays null and the call is skipped.
        if (isShowingHelp()) {
            if (_helpViewer == null)
                initHelpViewer();
            if (_helpViewer != null)
                _helpViewer.turnPage();
        }
    }

    /**
     * These values are read only when the viewer is created on the first help request, so they
     * must be set before that request.
     */
    public void setHelpFolder(String helpFolder, String helpPrefix, String helpSuffix) {
        _helpFolder = helpFolder;
        _helpPrefix = helpPrefix;
        _helpSuffix = helpSuffix;
    }

    /**
     * A missing help set leaves _helpViewer null, and every caller tests for null afterwards.
     */
    protected void initHelpViewer() {
        try {
            _helpViewer = FactoryHelp.getHelpViewer(_helpFolder, _helpPrefix, _helpSuffix);
        } catch (HelpNotFoundException hnfe) {}
    }

    /**
     * Creates the viewer when needed and turns to the named section with the given window as
     * parent.
     */
    void showHelp(String sectionName, Window parent) {
        if (_helpViewer == null)
            initHelpViewer();
        if (_helpViewer != null)
            _helpViewer.turnPage(sectionName, parent);
    }

    void showHelp(String sectionName) {
        showHelp(sectionName, _parentWindow);
    }

    /**
     * Like showHelp with a section, but through the viewer's silent page turn.
     */
    void showHelpSilent(String sectionName, Window parent) {
        if (_helpViewer == null)
            initHelpViewer();
        if (_helpViewer != null) {
            _helpViewer.turnPageSilent(sectionName, parent);
        }
    }

    /**
     * Only turns the page of a viewer that already exists and never creates one, so switching tabs
     * does not open help on its own.
     */
    void showHelpSilent() {
        if (_helpViewer != null) {
            Component selectedComponent = _tabbedPane.getSelectedComponent();
            if (selectedComponent == _tablePage) {
                _helpViewer.turnPageSilent("HELP_QUERY_EDITOR_TABLE_PAGE", _parentWindow);
            } else if (selectedComponent == _joinPage) {
                _helpViewer.turnPageSilent("HELP_QUERY_EDITOR_JOINS_PAGE", _parentWindow);
            } else if (selectedComponent == _columnPage) {
                _helpViewer.turnPageSilent("HELP_QUERY_EDITOR_COLUMNS_PAGE", _parentWindow);
            } else if (selectedComponent == _intoPage) {
                _helpViewer.turnPageSilent("HELP_QUERY_EDITOR_INTO_PAGE", _parentWindow);
            } else if (selectedComponent == _wherePage) {
                _helpViewer.turnPageSilent("HELP_QUERY_EDITOR_WHERE_PAGE", _parentWindow);
            } else if (selectedComponent == _groupPage) {
                _helpViewer.turnPageSilent("HELP_QUERY_EDITOR_GROUPBY_PAGE", _parentWindow);
            } else if (selectedComponent == _havingPage) {
                _helpViewer.turnPageSilent("HELP_QUERY_EDITOR_HAVING_PAGE", _parentWindow);
            } else if (selectedComponent == _orderPage) {
                _helpViewer.turnPageSilent("HELP_QUERY_EDITOR_ORDERBY_PAGE", _parentWindow);
            }
        }
    }

    /**
     * Method showContextHelp. Shows the help page for the expression editor or the selected tab.
     */
    public void showContextHelp() {
        // The expression editor takes precedence while it is visible; otherwise the page matches
        // the selected tab, and a tab with no entry here shows nothing.
        if (_expressionEditor != null && _expressionEditor.isVisible())
            showHelp("HELP_QUERY_EDITOR_EXPRESSION_EDITOR");
        else {
            Component selectedComponent = _tabbedPane.getSelectedComponent();
            if (selectedComponent == _tablePage) {
                showHelp("HELP_QUERY_EDITOR_TABLE_PAGE");
            } else if (selectedComponent == _joinPage) {
                showHelp("HELP_QUERY_EDITOR_JOINS_PAGE");
            } else if (selectedComponent == _columnPage) {
                showHelp("HELP_QUERY_EDITOR_COLUMNS_PAGE");
            } else if (selectedComponent == _intoPage) {
                showHelp("HELP_QUERY_EDITOR_INTO_PAGE");
            } else if (selectedComponent == _wherePage) {
                showHelp("HELP_QUERY_EDITOR_WHERE_PAGE");
            } else if (selectedComponent == _groupPage) {
                showHelp("HELP_QUERY_EDITOR_GROUPBY_PAGE");
            } else if (selectedComponent == _havingPage) {
                showHelp("HELP_QUERY_EDITOR_HAVING_PAGE");
            } else if (selectedComponent == _orderPage) {
                showHelp("HELP_QUERY_EDITOR_ORDERBY_PAGE");
            }
        }
    }

    /**
     * Method getI18NMessage. Get the i18n message for a key
     * 
     * @param key
     *            The message key
     * @return The message, or the key itself if it is not found
     */
    static String getI18NMessage(String key) {
        // Resolves a message by trying the bundle for the "language" and "country" system
        // properties first, falling back to user.language and user.region. Then it tries the
        // default locale and finally the base bundle. A missing bundle throws; a missing key is
        // reported and the key itself is returned. The lookup is repeated on every call.
        ResourceBundle resourceBundle = null;

        // try the configured language and country first, then the default locale, then the base bundle
        String language = System.getProperty("language", System.getProperty("user.language", null));

        String country = System.getProperty("country", System.getProperty("user.region", null));

        if (language != null && country != null) {
            try {
                resourceBundle = ResourceBundle.getBundle("com.sybase.asa.QueryEditor.QueryEditorResourceBundle", new Locale(
                    language, country));
            } catch (Exception e) {}
        }

        if (resourceBundle == null) {
            try {
                resourceBundle = ResourceBundle.getBundle("com.sybase.asa.QueryEditor.QueryEditorResourceBundle",
                    Locale.getDefault());
            } catch (Exception e) {}
        }

        if (resourceBundle == null) {
            try {
                resourceBundle = ResourceBundle.getBundle("com.sybase.asa.QueryEditor.QueryEditorResourceBundle");
            } catch (Exception e) {}
        }

        // The static header initialiser calls this method, so a missing bundle makes class
        // initialisation itself fail.
        if (resourceBundle == null) {
            throw new MissingResourceException("Can't find resource for base name "
                + "com.sybase.asa.QueryEditor.QueryEditorResourceBundle", "", "");
        }

        try {
            return resourceBundle.getString(key);
        } catch (MissingResourceException mre) {
            ExceptionHandler.handleException(mre);
        }

        return key;
    }

    /**
     * Edit a computed column in the expression editor.
     * 
     * @param columnModel
     *            ColumnModel
     */
    void editComputedColumn(ColumnModel columnModel) {

        // The dialog is titled with the name of the tab it was opened from; from any other tab the
        // name is null. A result of 1 replaces the column's name with the edited expression.
        String tabName = null;
        Component selectedTab = _tabbedPane.getSelectedComponent();
        if (selectedTab == _columnPage)
            tabName = getI18NMessage("queryeditor.columns");
        else if (selectedTab == _groupPage)
            tabName = getI18NMessage("queryeditor.group_by");
        else if (selectedTab == _orderPage)
            tabName = getI18NMessage("queryeditor.order_by");

        int result = getExpressionEditor().showExpressionEditor(tabName, columnModel.getName());
        if (result == 1) {
            columnModel.setName(getExpressionEditor().getExpression());
        }
    }

    /**
     * Edit a CUBE group by in the group dialog.
     * 
     * @param model
     *            CubeGroupByModel
     */
    void editCubeGroupBy(CubeGroupByModel model) {

        // A result of 1 means the dialog changed the group item in place, so only the list needs
        // repainting. The ROLLUP and set variants below work the same way.
        int result = getGroupDialog().showGroupDialog(model);
        if (result == 1) {
            _groupPage._selectedColumns.updateUI();
        }
    }

    /**
     * Edit a ROLLUP group by in the group dialog.
     * 
     * @param model
     *            RollupGroupByModel
     */
    void editRollupGroupBy(RollupGroupByModel model) {

        int result = getGroupDialog().showGroupDialog(model);
        if (result == 1) {
            _groupPage._selectedColumns.updateUI();
        }
    }

    /**
     * Edit a grouping set in the group dialog.
     * 
     * @param model
     *            SetGroupByModel
     */
    void editSetGroupBy(SetGroupByModel model) {

        int result = getGroupDialog().showGroupDialog(model);
        if (result == 1) {
            _groupPage._selectedColumns.updateUI();
        }
    }

    /**
     * Edit a derived table in the subquery editor.
     * 
     * @param tableModel
     *            TableModel
     */
    void editDerivedTable(TableModel tableModel) {
        // A derived table stores its query as its name wrapped in parentheses, such as "( select a
        // from t )". The first and last characters are stripped and the rest is parsed into a
        // model for the sub-editor. A result of 0 writes back the new query in the same "( ... )"
        // form, with the dialog's column names as the table's column aliases. Parse and other
        // errors go to the exception handler.
        if (tableModel.isComputed()) {
            QueryEditorDialog dialog = getDerivedTableEditor(tableModel.getAlias());

            String query = tableModel.getName().trim();
            query = query.substring(1, query.length() - 1).trim();

            try {
                dialog.setModel(newQueryModel(query));
                int result = dialog.open();

                if (result == 0) {
                    tableModel.setColumnAliases(dialog.getColumnStrings());
                    query = dialog.getModel().getSQLQuery();
                    tableModel.setName("( " + query + " )");
                }
            } catch (Exception pe) {
                ExceptionHandler.handleException(pe);
            }
        }
    }

    /**
     * Font name of a default tooltip, looked up once on the first call to toHTML and shared by all
     * instances.
     */
    private static String _toolTipFontName = null;

    /**
     * toHTML - convert the given string to an HTML string
     */
    static String toHTML(String s) {
        // Wraps the text in HTML using the tooltip font one size smaller, and turns each line
        // break into a paragraph break. Example: "a\nb" becomes the body <P>a</P><P>b</P> inside
        // the font tag.
        if (_toolTipFontName == null) {
            JToolTip toolTip = new JToolTip();
            toolTip.setTipText("text");
            _toolTipFontName = toolTip.getFont().getName();
        }
        StringBuffer newString = new StringBuffer("<HTML><BODY><FONT FACE=\"").append(_toolTipFontName)
            .append("\" SIZE=-1><P>").append(s).append("</P></FONT></BODY></HTML>");

        // The search restarts from the beginning on each pass, since every replacement lengthens
        // the buffer and removes the line break it found.
        int index = newString.toString().indexOf('\n');
        while (index != -1) {
            newString.replace(index, index + 1, "</P><P>");
            index = newString.toString().indexOf('\n');
        }

        return newString.toString();
    }

    // column headers for the selected tables list
    static Vector<String> _selectedTableListColumnNames = new Vector<String>( 4 );
    /**
     * Same headers without the database column; clear and the constructor choose between the two
     * vectors through showDatabaseOnTablesPage.
     */
    static Vector<String> _selectedTableListColumnNamesWithoutDatabase = new Vector<String>( 3 );
    // column headers for the matching tables list
    static Vector<String> _tableListColumnNames = new Vector<String>( 3 );
    static Vector<String> _tableListColumnNamesWithoutDatabase = new Vector<String>( 2 );
    // column headers for the selected columns list
    static Vector<String> _columnListColumnNames = new Vector<String>( 2 );
    // column headers for the into list
    static Object[] _intoColumnNames = new Object[2];

    static {
        // Headers are localised once when the class loads, and all editors share these vectors.
        // The constructor, clear and updateMatchingTables pass them to each new table model.
        _selectedTableListColumnNames.add( getI18NMessage( "queryeditor.tableTitle" ) );
        _selectedTableListColumnNames.add( getI18NMessage( "queryeditor.owner" ) );
        _selectedTableListColumnNames.add( getI18NMessage( "queryeditor.databaseTitle" ) );
        _selectedTableListColumnNames.add( getI18NMessage( "queryeditor.correlationName" ) );

        _selectedTableListColumnNamesWithoutDatabase.add( getI18NMessage( "queryeditor.tableTitle" ) );
        _selectedTableListColumnNamesWithoutDatabase.add( getI18NMessage( "queryeditor.owner" ) );
        _selectedTableListColumnNamesWithoutDatabase.add( getI18NMessage( "queryeditor.correlationName" ) );

        _tableListColumnNames.add( getI18NMessage( "queryeditor.tableTitle" ) );
        _tableListColumnNames.add( getI18NMessage( "queryeditor.owner" ) );
        _tableListColumnNames.add( getI18NMessage( "queryeditor.databaseTitle" ) );

        _tableListColumnNamesWithoutDatabase.add( getI18NMessage( "queryeditor.tableTitle" ) );
        _tableListColumnNamesWithoutDatabase.add( getI18NMessage( "queryeditor.owner" ) );

        _columnListColumnNames.add( getI18NMessage( "queryeditor.columns" ) );
        _columnListColumnNames.add( getI18NMessage( "queryeditor.alias" ) );

        _intoColumnNames[0] = getI18NMessage( "intopage.columns" );
        _intoColumnNames[1] = getI18NMessage( "intopage.into_variables" );
    }

    // Customization methods
    public CustomizationPage[] getCustomizationPages() {
        // The editor offers a single customization page for its own settings.
        return new CustomizationPage[] {new QueryEditorCustomizationPage(this)};
    }

    public Icon getCustomizationGroupIcon() {
        return QUERY_EDITOR_ICON;
    }

    public String getCustomizationGroupTitle() {
        return getI18NMessage("queryeditor.customizationGroupTitle");
    }

    public void acceptChanges() {}

    public void rejectChanges() {}

    /**
     * Set when this editor is embedded under another host; getCustomizeDialog then uses that
     * host's dialog instead of building its own.
     */
    public CustomizerHost getCustomizerHost() {
        return _customizerHost;
    }

    @Override
    public void setCustomizerHost(CustomizerHost host) {
        _customizerHost = host;
    }

    /**
     * Delegates to the host when one is set and returns the host's dialog. Otherwise one dialog is
     * created on the first call, with this editor's page plus the SQL editor's pages when the SQL
     * area is the custom editor, and the same dialog is returned on later calls.
     */
    @Override
    public CustomizeDialog getCustomizeDialog(Window parent) {
        // delegate to the parent's customization dialog if there is one
        if (getCustomizerHost() != null) {
            return getCustomizerHost().getCustomizeDialog(parent);
        }

        if (_customizeDialog == null) {
            if (parent instanceof Dialog) {
                _customizeDialog = new CustomizeDialog((Dialog)parent);
            } else {
                _customizeDialog = new CustomizeDialog((Frame)parent);
            }
            _customizeDialog.addCustomizationPages(this);
            if (_sqlPage._resultingSQL instanceof QESCEditor) {
                _customizeDialog.addCustomizationPages((Customizable)_sqlPage._resultingSQL);
                ((Customizable)_sqlPage._resultingSQL).setCustomizerHost(this);
            }
        }

        return _customizeDialog;
    }

    /**
     * Read by addColumn when a '*' is added without overlap: true adds every column of the table
     * instead of a single '*' row.
     */
    public void setExpandAsterisk(boolean expandAsterisk) {
        _expandAsterisk = expandAsterisk;
    }

    public boolean getExpandAsterisk() {
        return _expandAsterisk;
    }

    /**
     * Set by setConnection and nulled by destroy; null before any connection is applied.
     */
    public DatabaseMetaData getDatabaseMetaData() {
        return _databaseMetaData;
    }

    /**
     * Returns true in this class. Every into page use in create, clear, populate, destroy and the
     * column methods is guarded by this hook.
     */
    public boolean showIntoTab() {
        return true;
    }

    /*
     * Expression Editor Methods
     */
    public Object[] getFunctionList() {
        // Builds the sorted function list for the expression editor, with each name followed by
        // "()". When the server reports a matching product name with major version 9 or later, its
        // function names are read from the server. Otherwise the JDBC metadata function lists are
        // used, plus the server's aggregate function property. Returns null when the connection is
        // found closed, which makes setConnection stop, and an empty array without a connection.
        Statement stmt = null;
        TreeSet functionSet = new TreeSet();
        boolean isASA = false;
        boolean atLeastASA9 = false;

        if (_connection != null) {
            try {
                stmt = _connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ResultSet rs = stmt.executeQuery("SELECT property( 'ProductName' ), property( 'ProductVersion' )");

                if (rs.next()) {
                    String s = rs.getString(1);
                    String version = rs.getString(2);

                    if (s != null && (s.indexOf("Adaptive Server Anywhere") > -1 || s.indexOf("SQL Anywhere") > -1)) {
                        isASA = true;
                    }

                    // Example: version "9.0.2" has its first dot at index 1, and "9" > 8 sets the
                    // flag; "8.0.3" does not. A version without a dot, or with a non-numeric major
                    // part, leaves the flag false.
                    if (isASA && version != null) {
                        // atLeastASA9 should be true when version >= 9.0.0.0
                        int firstDot = version.indexOf('.');
                        if (firstDot > 0) {
                            try {
                                if (Integer.parseInt(version.substring(0, firstDot)) > 8) {
                                    atLeastASA9 = true;
                                }
                            } catch (NumberFormatException nfe) {
                            }
                        }
                    }
                }

                stmt.close();
            } catch (SQLException se) {
                if (isConnectionClosed(se)) {
                    return null;
                }
            } finally {
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException sqle) {}
                    stmt = null;
                }
            }

            if (isASA && atLeastASA9) {
                try {
                    stmt = _connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    stmt.setEscapeProcessing(false);
                    // Names are read by index through the server's FunctionName property. The
                    // indexes come from two ranges of the row generator table, one shifted above
                    // the other; indexes without a function give null and are filtered out.
                    ResultSet rs = stmt
                        .executeQuery("SELECT property( 'FunctionName', i ) AS function_name FROM ( SELECT row_num-1 FROM dbo.RowGenerator UNION ALL SELECT row_num +254 FROM dbo.RowGenerator ) AS r( i )  WHERE property( 'FunctionName', i ) IS NOT NULL  ORDER BY function_name ");

                    while (rs.next()) {
                        String str = rs.getString(1).trim() + "()";
                        // A blank name trims to an empty string and yields just "()" of length 2,
                        // which is skipped.
                        if (str.length() > 2) {
                            functionSet.add(str);
                        }
                    }

                    stmt.close();
                } catch (SQLException se) {
                    if (isConnectionClosed(se)) {
                        return null;
                    }
                    ExceptionHandler.handleException(se);
                } catch (Exception e) {
                    ExceptionHandler.handleException(e);
                } finally {
                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (SQLException sqle) {}
                        stmt = null;
                    }
                }
            } else {
                try {
                    String sfunc = getDatabaseMetaData().getStringFunctions();
                    String nfunc = getDatabaseMetaData().getNumericFunctions();
                    String syfunc = getDatabaseMetaData().getSystemFunctions();
                    String tdfunc = getDatabaseMetaData().getTimeDateFunctions();

                    String afunc = "";
                    try {
                        stmt = _connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        // The aggregate list gets a leading comma so it joins the metadata lists
                        // below; if the query fails, the string stays empty.
                        ResultSet rs = stmt.executeQuery("select property( 'AggregateFunctions' )");

                        if (rs.next()) {
                            afunc = "," + rs.getString(1);
                        }

                        stmt.close();
                    } catch (SQLException se) {
                        if (isConnectionClosed(se)) {
                            return null;
                        }
                    } finally {
                        if (stmt != null) {
                            try {
                                stmt.close();
                            } catch (SQLException sqle) {}
                            stmt = null;
                        }
                    }

                    // The metadata returns comma-separated lists, which are joined and split
                    // again. StringTokenizer drops empty tokens, so an empty list adds nothing.
                    // Example: "ABS,MOD" and "NOW" give ABS(), MOD() and NOW(), sorted by the
                    // TreeSet.
                    String functions = sfunc + "," + nfunc + "," + syfunc + "," + tdfunc + afunc;

                    StringTokenizer st = new StringTokenizer(functions, ",");
                    while (st.hasMoreTokens()) {
                        functionSet.add(st.nextToken() + "()");
                    }
                } catch (Exception e) {
                    ExceptionHandler.handleException(e);
                }
            }
        }

        return functionSet.toArray();
    }

    // * * * * * * End of Expression Editor Methods * * * * * * * * *
    public boolean showStartAtRow() {
        // Requires a major version above 8 and a matching product name. _databaseVersion is
        // assigned only in setConnection, so a connection must have been applied first.
        return _databaseVersion.getMajorVersion() > 8 && isASADatabase();
    }

    /**
     * Row limits are offered whenever the product name matches, whatever the version.
     */
    public boolean showRowLimitation() {
        return isASADatabase();
    }

    /**
     * Examples of the version rule below: 9.0.0 gives false, 9.0.1 and 9.1.0 give true, and 10.0.0
     * gives true.
     */
    public boolean showCubeRollupSet() {
        // ASA 9 Feature. Check the minor version greater than 0 or patch greater
        // than 0
        return isASADatabase()
            && ((_databaseVersion.getMajorVersion() == 9 && _databaseVersion.getPatchVersion() > 0)
                || (_databaseVersion.getMajorVersion() == 9 && _databaseVersion.getMinorVersion() > 0) || (_databaseVersion
                .getMajorVersion() > 9));
    }

    /**
     * Returns false in this class; being public and non-final, it can be overridden by a subclass.
     */
    public boolean showGroupByAll() {
        return false;
    }

    /**
     * Every selected and matching tables list in this class branches on this value. With false,
     * the database column is left out and table searches ignore catalogs.
     */
    public boolean showDatabaseOnTablesPage() {
        return false;
    }

    /**
     * The join keywords offered by the editor, 17 in all, in plain, KEY and NATURAL groups,
     * followed by CROSS JOIN and a plain comma.
     */
    public String[] getJoinTypes() {
        return new String[] {"JOIN", "INNER JOIN", "LEFT OUTER JOIN", "RIGHT OUTER JOIN", "FULL OUTER JOIN", "KEY JOIN",
            "KEY INNER JOIN", "KEY LEFT OUTER JOIN", "KEY RIGHT OUTER JOIN", "KEY FULL OUTER JOIN", "NATURAL JOIN",
            "NATURAL INNER JOIN", "NATURAL LEFT OUTER JOIN", "NATURAL RIGHT OUTER JOIN", "NATURAL FULL OUTER JOIN", "CROSS JOIN",
            ","};

    }

    /**
     * Matches one of three exact product names, or any product name containing "Beta". A lost
     * connection during the lookup is reported and counted as no match.
     */
    private boolean isASADatabase() {
        try {
            String productName = getDatabaseMetaData().getDatabaseProductName();
            return productName.equals("Adaptive Server Anywhere") || productName.equals("Sybase SQL Anywhere")
                || productName.equals("SQL Anywhere") || productName.indexOf("Beta") > -1;
        } catch (SQLException se) {
            if (isConnectionClosed(se)) {
                return false;
            }
        }
        return false;
    }

    /**
     * Factory hooks. The field initialiser, setModel and the timer all create models through them,
     * so a subclass can supply its own QueryModel.
     */
    public QueryModel newQueryModel() {
        return new DefaultQueryModel();
    }

    /**
     * Throws ParseException when the SQL cannot be parsed; the timer action and editDerivedTable
     * both catch it.
     */
    public QueryModel newQueryModel(String sql) throws ParseException {
        return new DefaultQueryModel(sql);
    }

    /**
     * Help stays on unless the product name contains the one excluded product string. Before any
     * connection the name is null, so help is on.
     */
    public boolean isShowingHelp() {
        boolean isShowing = true;

        // no help for Sybase IQ
        if ((_databaseProductName != null && !_databaseProductName.isEmpty() && _databaseProductName.indexOf("Sybase IQ") != -1)) {
            isShowing = false;
        }

        return isShowing;
    }

    // checks whether the exception means the connection was lost; if so, drops it and tells the user
    private boolean isConnectionClosed(SQLException se) {
        // Treats a fixed set of SQLState values, some only together with a given vendor error
        // code, as a lost connection. In that case it nulls _connection and shows a warning
        // dialog, so callers only need to return; methods that check _connection then do nothing
        // until a new connection is set. Any other exception returns false and is left to the
        // caller.
        boolean isClosed = false;
        String sqlState = se.getSQLState();
        if (sqlState != null) {
            int errorCode = se.getErrorCode();
            if (sqlState.equals("08S01") || sqlState.equals("JZ0PA") || sqlState.equals("JZ0C0")
                || (sqlState.equals("HY000") && errorCode == -308) || (sqlState.equals("08001") && errorCode == -100)
                || (sqlState.equals("08S01") && errorCode == -85)) {
                isClosed = true;
                _connection = null;
                SybOptionPane.showMessageDialog(this, getI18NMessage("queryeditor.broken_connection_message"),
                    getI18NMessage("queryeditor.broken_connection_title"), JOptionPane.WARNING_MESSAGE);
            }
        }
        return isClosed;
    }

    /*
     * Insets definitions
     */
    static final Insets _insets_0_0_0_0 = new Insets(0, 0, 0, 0);

    /**
     * Shared insets named top_left_bottom_right, in the argument order of the Insets constructor.
     * They are shared objects, so changing one would change every layout that uses it.
     */
    static final Insets _insets_0_0_0_5 = new Insets(0, 0, 0, 5);

    static final Insets _insets_0_5_0_0 = new Insets(0, 5, 0, 0);

    static final Insets _insets_0_5_5_0 = new Insets(0, 5, 5, 0);

    static final Insets _insets_0_5_0_5 = new Insets(0, 5, 0, 5);

    static final Insets _insets_0_5_5_5 = new Insets(0, 5, 5, 5);

    static final Insets _insets_5_0_5_0 = new Insets(5, 0, 5, 0);

    static final Insets _insets_5_0_5_5 = new Insets(5, 0, 5, 5);

    static final Insets _insets_5_5_0_0 = new Insets(5, 5, 0, 0);

    static final Insets _insets_5_5_0_5 = new Insets(5, 5, 0, 5);

    static final Insets _insets_5_5_5_5 = new Insets(5, 5, 5, 5);

    static final Insets _insets_5_5_5_0 = new Insets(5, 5, 5, 0);

    static final Insets _insets_2_2_2_2 = new Insets(2, 2, 2, 2);

    static final Insets _insets_0_10_0_0 = new Insets(0, 10, 0, 0);

    static final Insets _insets_2_14_2_14 = new Insets(2, 14, 2, 14);

    /**
     * Icons are loaded once when the class initialises and shared by all renderers, editors and
     * pages; each rollover icon pairs with the plain icon of the same name.
     */
    static final ImageIcon ADD_ICON = QueryEditorImageLoader.getImageIcon("add", 1001);

    static final ImageIcon ADD_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("add_rollover", 1001);

    static final ImageIcon COLUMN_ICON = QueryEditorImageLoader.getImageIcon("column", 1001);

    static final ImageIcon COMPUTED_ICON = QueryEditorImageLoader.getImageIcon("expression_editor", 1001);

    static final ImageIcon COMPUTED_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("expression_editor_rollover", 1001);

    static final ImageIcon CUBE_ICON = QueryEditorImageLoader.getImageIcon("cube", 1001);

    static final ImageIcon CUBE_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("cube_rollover", 1001);

    static final ImageIcon DELETE_ICON = QueryEditorImageLoader.getImageIcon("delete", 1001);

    static final ImageIcon DELETE_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("delete_rollover", 1001);

    static final ImageIcon JOINED_TABLE_ICON = QueryEditorImageLoader.getImageIcon("joined_table", 1001);

    static final ImageIcon MOVE_UP_ICON = QueryEditorImageLoader.getImageIcon("move_up", 1001);

    static final ImageIcon MOVE_UP_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("move_up_rollover", 1001);

    static final ImageIcon MOVE_DOWN_ICON = QueryEditorImageLoader.getImageIcon("move_down", 1001);

    static final ImageIcon MOVE_DOWN_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("move_down_rollover", 1001);

    static final ImageIcon PRIMARY_KEY_ICON = QueryEditorImageLoader.getImageIcon("pkey", 1001);

    static final ImageIcon QUERY_EDITOR_ICON = QueryEditorImageLoader.getImageIcon("queryeditor", 1001);

    static final ImageIcon QUERY_EDITOR_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("query_editor_rollover", 1001);

    static final ImageIcon ROLLUP_ICON = QueryEditorImageLoader.getImageIcon("rollup", 1001);

    static final ImageIcon ROLLUP_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("rollup_rollover", 1001);

    static final ImageIcon SET_ICON = QueryEditorImageLoader.getImageIcon("set", 1001);

    static final ImageIcon SET_ROLLOVER_ICON = QueryEditorImageLoader.getImageIcon("set_rollover", 1001);

    static final ImageIcon TABLE_ICON = QueryEditorImageLoader.getImageIcon("table", 1001);

    /**
     * A one-pixel empty border used when a cell lacks focus. FOCUS_BORDER wraps the look and
     * feel's focus highlight, and the renderers swap between the two on every paint.
     */
    static final Border NO_FOCUS_BORDER = BorderFactory.createCompoundBorder(new EmptyBorder(1, 1, 1, 1), null);

    static final Border FOCUS_BORDER = BorderFactory.createCompoundBorder(UIManager.getBorder("Table.focusCellHighlightBorder"),
        null);

    // Variables
    Connection _connection = null;

    /**
     * Metadata of the current connection. setConnection assigns it, and addTable refreshes it on
     * every call.
     */
    private DatabaseMetaData _databaseMetaData = null;

    /**
     * While true, edits to the SQL area are neither flagged as manual nor reparsed by the timer.
     */
    boolean _ignoreSQLChange = false;

    /**
     * Set by changedUpdate for an edit in the SQL area, and cleared by the timer once it has
     * parsed or executed that text.
     */
    boolean _sqlManuallyChanged = false;

    /**
     * True only inside setModel; addTable reads it to leave aliases and the join model as loaded.
     */
    private boolean _modelChanging = false;

    /**
     * The owner window for every dialog this editor creates; always a Frame or a Dialog.
     */
    Window _parentWindow = null;

    /**
     * Replaced by setModel. The constructor registers this editor as its listener, and setModel
     * moves the registration to the new model.
     */
    QueryModel _model = newQueryModel();

    /**
     * Starts as the localised "all" label; setConnection replaces it with the "table" label when
     * that type exists.
     */
    String _initialTableType = getI18NMessage("queryeditor.all");

    private boolean _created = false;

    /**
     * The SQL of the last run started by executeQuery(); clear sets it to null to force a rerun.
     */
    private String _lastSQL = "";

    private Timer _timer;

    /**
     * True only while populate calls addTable and addColumn for entries that already exist in the
     * model.
     */
    private boolean _fromModel = false;

    /**
     * True only while clear resets the WHERE and HAVING text, so changedUpdate ignores those
     * events.
     */
    private boolean _insideClear = false;

    private DatabaseVersion _databaseVersion;

    private String _databaseProductName = null;

    /**
     * Shared by all editors in the JVM. The constructor raises it and destroy lowers it, and zero
     * lets destroy free the shared nested join.
     */
    private static int _instanceCount = 0;

    // Custom Cell Renderer
    QueryEditorTreeCellRenderer _queryEditorTreeCellRenderer;

    // The Expression Editor
    DefaultTreeModel _expressionEditorColumnsTreeModel;

    /**
     * These lists and trees are owned here but shown by the expression editor and group dialog.
     * clear recreates the tree models, and setConnection fills the two lists.
     */
    JList _expressionEditorFunctions = new JList();

    JList _expressionEditorStoredProcedures = new JList();

    JTree _expressionEditorColumns = new JTree();

    /**
     * Rebuilt by clear; addTable and addColumnToTrees keep it in step with the expression editor
     * tree.
     */
    DefaultTreeModel _groupDialogColumnsTreeModel;

    JTree _groupDialogColumns = new JTree();

    /**
     * Created lazily by getSubQueryEditor or getDerivedTableEditor, and shared between them.
     */
    private QueryEditorDialog _subQueryEditor = null;

    private ExpressionEditor _expressionEditor = null;

    private GroupDialog _groupDialog = null;

    // Tab pages
    // Table Page
    TablePage _tablePage = new TablePage();

    // Join Page
    JoinPage _joinPage = new JoinPage();

    // Columns Page
    ColumnPage _columnPage = new ColumnPage();

    // Into Page
    IntoPage _intoPage = new IntoPage();

    // Where Page
    WherePage _wherePage = new WherePage();

    // Group Page
    GroupPage _groupPage = new GroupPage();

    // Having Page
    HavingPage _havingPage = new HavingPage();

    // Order Page
    OrderPage _orderPage = new OrderPage();

    // Results Page
    ResultsPage _resultsPage = new ResultsPage();

    // SQL Page
    SQLPage _sqlPage = new SQLPage();

    // Customization
    /** Customization dialog */
    CustomizeDialog _customizeDialog = null;

    /** My parent's customization host (if any) */
    CustomizerHost _customizerHost = null;

    /**
     * The warning shown last, kept for the details dialog that opens from the warning box.
     */
    SQLWarning _lastSQLWarning = null;

    // Help
    HelpViewer _helpViewer = null;

    /** Help system root folder directory. */
    private String _helpFolder = null;

    /** Help system root filename prefix. */
    private String _helpPrefix;

    /** Help system root filename suffix. */
    private String _helpSuffix;

    // gui components
    private JTabbedPane _tabbedPane = new JTabbedPane();

    /**
     * The lower half of the split pane, with its tabs at the bottom; stateChanged watches it to
     * run the query.
     */
    private JTabbedPane _resultsTabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);

    /**
     * Continuous layout is on, so both halves repaint while the divider is dragged.
     */
    JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, _tabbedPane, _resultsTabbedPane);

    /**
     * Milliseconds value used as the last cursor name; zero before the first run.
     */
    private long _cursorName = 0;

    /**
     * Left open after a run because closing a Statement also closes its ResultSet, which the
     * result grid is still reading. closeStatement closes it before the next run.
     */
    private Statement _statement = null;

    /**
     * False by default, so adding a table's '*' adds a single row rather than every column.
     */
    private boolean _expandAsterisk = false;

    // Editor Panel
    static class EditorPanel extends JPanel {
        /**
         * Editor cell content: an opaque label that fills the cell, with a '...' button at the
         * right end that opens the matching editor dialog.
         */
        SybLabel label = new SybLabel();

        JButton button = new JButton("...");

        /**
         * The button never takes focus, so keyboard focus stays on the table while a cell is being
         * edited.
         */
        EditorPanel() {
            button.setMargin(new Insets(2, 1, 2, 1));
            button.setFocusable(false);

            label.setOpaque(true);

            GridBagLayout gridbag = new GridBagLayout();

            setLayout(gridbag);

            add(label);
            add(button);

            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridx = 0;
            c.gridy = 0;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 1.0;
            gridbag.setConstraints(label, c);

            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.EAST;
            c.gridx = 1;
            c.gridy = 0;
            gridbag.setConstraints(button, c);
        }

        /**
         * Assistive tools see the label's accessible context, so the cell is announced by its text
         * rather than as a panel.
         */
        @Override
        public AccessibleContext getAccessibleContext() {
            return label.getAccessibleContext();
        }
    }

    /**
     * Renders the alias column of the selected columns list.
     */
    EditorPanelTableTipRenderer _editorPanelTipRendererColumn = new EditorPanelTableTipRenderer();

    /**
     * Renders a plain text cell with a tooltip describing the column held in the first cell of the
     * same row. Rows holding a CUBE, ROLLUP or set item show their text without a tooltip, and any
     * other row object leaves the component untouched.
     */
    static class EditorPanelTableTipRenderer extends DefaultTableCellRenderer {
        private Font _defaultFont = null;

        EditorPanelTableTipRenderer() {
            setBorder(NO_FOCUS_BORDER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            ColumnModel columnModel = null;

            Object rowObject = table.getValueAt(row, 0);
            if (rowObject instanceof OrderModel) {
                OrderModel model = (OrderModel)rowObject;
                columnModel = model.getColumnModel();
            } else if (rowObject instanceof SimpleGroupByModel) {
                SimpleGroupByModel model = (SimpleGroupByModel)rowObject;
                columnModel = model.getColumnModel();
            } else if (rowObject instanceof ColumnModel) {
                columnModel = (ColumnModel)rowObject;
            } else if (rowObject instanceof CubeGroupByModel) {
                // ignore for now
            } else if (rowObject instanceof RollupGroupByModel) {
                // ignore for now
            } else if (rowObject instanceof SetGroupByModel) {
                // ignore for now
            } else {
                return this;
            }

            String s = value.toString();
            setText(s);

            // canDisplayUpTo returns -1 when the font can show the whole string; otherwise
            // FontHelper picks a font for it. The first font seen is kept as the default, so a
            // fallback font never becomes the new default.
            if (s != null && s.length() > 0) {
                if (_defaultFont == null) {
                    _defaultFont = getFont();
                }

                if (_defaultFont.canDisplayUpTo(s) == -1) {
                    setFont(_defaultFont);
                } else {
                    FontHelper.setFontForString(this, _defaultFont, s);
                }
            }

            if (columnModel != null) {
                StringBuffer tip = new StringBuffer(100);
                String tableName = columnModel.getTableModel().toString();
                String column1 = columnModel.getName();

                if (tableName != null && tableName.length() > 0) {
                    tip.append(QueryEditor.getI18NMessage("queryeditor.column")).append(":\t").append(tableName).append(".").append(
                        column1);
                } else {
                    tip.append(QueryEditor.getI18NMessage("queryeditor.column")).append(":\t").append(column1);
                }

                // The alias is read from column 1 of the same row. A tooltip such as "Column:
                // t.id" plus "Alias: id2" becomes two paragraphs through toHTML.
                String alias = table.getValueAt(row, 1).toString();
                if (alias.length() > 0) {
                    tip.append('\n').append(QueryEditor.getI18NMessage("queryeditor.alias")).append(":\t").append(alias);
                }

                setToolTipText(QueryEditor.toHTML(tip.toString()));
            }

            if (hasFocus) {
                setBorder(FOCUS_BORDER);
            } else {
                setBorder(NO_FOCUS_BORDER);
            }

            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            return this;
        }
    }

    /**
     * One renderer instance per table, since each caches its own default font; the group dialog
     * instance is used outside this file's shown code.
     */
    EditorPanelTableCellRenderer _editorPanelCellRendererColumn = new EditorPanelTableCellRenderer();

    EditorPanelTableCellRenderer _editorPanelCellRendererOrder = new EditorPanelTableCellRenderer();

    EditorPanelTableCellRenderer _editorPanelCellRendererGroup = new EditorPanelTableCellRenderer();

    EditorPanelTableCellRenderer _editorPanelCellRendererGroupDialog = new EditorPanelTableCellRenderer();

    /**
     * Renders order, simple group by and column items as table.column with a column or computed
     * icon, and CUBE, ROLLUP and set items with their own icons. Focus on a computed column, or on
     * any compound group item, starts editing at once, so the '...' button appears without a
     * click.
     */
    static class EditorPanelTableCellRenderer extends DefaultTableCellRenderer {
        private Font _defaultFont = null;

        EditorPanelTableCellRenderer() {
            setBorder(NO_FOCUS_BORDER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            ColumnModel columnModel = null;
            GroupByModel groupByModel = null;

            if (value instanceof OrderModel) {
                OrderModel model = (OrderModel)value;
                columnModel = model.getColumnModel();
            } else if (value instanceof SimpleGroupByModel) {
                SimpleGroupByModel model = (SimpleGroupByModel)value;
                columnModel = model.getColumnModel();
            } else if (value instanceof ColumnModel) {
                columnModel = (ColumnModel)value;
            } else if (value instanceof CubeGroupByModel) {
                groupByModel = (CubeGroupByModel)value;
            } else if (value instanceof RollupGroupByModel) {
                groupByModel = (RollupGroupByModel)value;
            } else if (value instanceof SetGroupByModel) {
                groupByModel = (SetGroupByModel)value;
            } else {
                return this;
            }

            if (columnModel != null) {
                StringBuffer tip = new StringBuffer(100);
                if (columnModel.isComputed()) {
                    setIcon(QueryEditor.COMPUTED_ICON);
                } else {
                    setIcon(QueryEditor.COLUMN_ICON);
                }

                String tableName = columnModel.getTableModel().toString();
                String column1 = columnModel.getName();
                if (tableName != null && tableName.length() > 0) {
                    setText(tableName + "." + column1);
                    tip.append(QueryEditor.getI18NMessage("queryeditor.column")).append(":\t").append(tableName).append(".").append(
                        column1);
                } else {
                    setText(column1);
                    tip.append(QueryEditor.getI18NMessage("queryeditor.column")).append(":\t").append(column1);
                }

                String alias = columnModel.getAlias();
                if (alias.length() > 0) {
                    tip.append('\n').append(QueryEditor.getI18NMessage("queryeditor.alias")).append(":\t").append(alias);
                }

                setToolTipText(QueryEditor.toHTML(tip.toString()));

                if (hasFocus) {
                    setBorder(FOCUS_BORDER);
                    if (columnModel.isComputed()) {
                        // Any edit already in progress is stopped first, so only one cell edits at
                        // a time.
                        if (table.isEditing()) {
                            table.getCellEditor().stopCellEditing();
                        }
                        table.editCellAt(row, column);
                    }
                } else {
                    setBorder(NO_FOCUS_BORDER);
                }
            } else if (groupByModel != null) {

                if (groupByModel instanceof CubeGroupByModel) {
                    setIcon(QueryEditor.CUBE_ICON);
                } else if (groupByModel instanceof RollupGroupByModel) {
                    setIcon(QueryEditor.ROLLUP_ICON);
                } else {
                    setIcon(QueryEditor.SET_ICON);
                }

                setText(groupByModel.toString());

                if (hasFocus) {
                    setBorder(FOCUS_BORDER);
                    if (table.isEditing()) {
                        table.getCellEditor().stopCellEditing();
                    }
                    table.editCellAt(row, column);
                } else {
                    setBorder(NO_FOCUS_BORDER);
                }
            }

            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            String s = getText();
            if (s != null && s.length() > 0) {
                if (_defaultFont == null) {
                    _defaultFont = getFont();
                }

                if (_defaultFont.canDisplayUpTo(s) == -1) {
                    setFont(_defaultFont);
                } else {
                    FontHelper.setFontForString(this, _defaultFont, s);
                }
            }

            return this;
        }
    }

    /**
     * Each table gets its own editor instance, because the editor keeps the edited value and its
     * panel.
     */
    EditorPanelTableCellEditor _editorPanelCellEditorColumn = new EditorPanelTableCellEditor();

    EditorPanelTableCellEditor _editorPanelCellEditorGroup = new EditorPanelTableCellEditor();

    EditorPanelTableCellEditor _editorPanelCellEditorGroupDialog = new EditorPanelTableCellEditor();

    EditorPanelTableCellEditor _editorPanelCellEditorOrder = new EditorPanelTableCellEditor();

    /**
     * Editor that shows the same label as the renderer plus the '...' button, visible for computed
     * columns and compound group items. The editor never replaces the value: getCellEditorValue
     * returns the object it was given, and the button opens the expression editor or group dialog,
     * which change that object in place.
     */
    class EditorPanelTableCellEditor extends AbstractCellEditor implements TableCellEditor {
        protected EditorDelegate delegate;

        /**
         * With 0, every mouse click satisfies the click count test in isCellEditable, so editing
         * starts on the first click.
         */
        protected int clickCountToStart = 0;

        EditorPanel editorPanel = new EditorPanel();

        Object _value; // the order, group by or column model being edited

        EditorPanelTableCellEditor() {
            editorPanel.setBorder(FOCUS_BORDER);
            delegate = new EditorDelegate() {
                // store the value and show the column or group by model it refers to
                @Override
                public void setValue(Object value) {
                    _value = value;
                    ColumnModel columnModel = null;
                    GroupByModel groupByModel = null;

                    if (value instanceof OrderModel) {
                        OrderModel model = (OrderModel)value;
                        columnModel = model.getColumnModel();
                    } else if (value instanceof SimpleGroupByModel) {
                        SimpleGroupByModel model = (SimpleGroupByModel)value;
                        columnModel = model.getColumnModel();
                    } else if (value instanceof ColumnModel) {
                        columnModel = (ColumnModel)value;
                    } else if (value instanceof CubeGroupByModel) {
                        groupByModel = (CubeGroupByModel)value;
                    } else if (value instanceof RollupGroupByModel) {
                        groupByModel = (RollupGroupByModel)value;
                    } else if (value instanceof SetGroupByModel) {
                        groupByModel = (SetGroupByModel)value;
                    } else {
                        return;
                    }

                    if (columnModel != null) {
                        String table = columnModel.getTableModel().toString();
                        String column1 = columnModel.getName();
                        if (table != null && table.length() > 0) {
                            editorPanel.label.setText(table + "." + column1);
                        } else {
                            editorPanel.label.setText(column1);
                        }

                        if (columnModel.isComputed()) {
                            editorPanel.button.setVisible(true);
                            editorPanel.label.setIcon(QueryEditor.COMPUTED_ICON);
                        } else {
                            editorPanel.button.setVisible(false);
                            editorPanel.label.setIcon(QueryEditor.COLUMN_ICON);
                        }
                    } else if (groupByModel != null) {
                        editorPanel.label.setText(groupByModel.toString());
                        editorPanel.button.setVisible(true);

                        if (groupByModel instanceof CubeGroupByModel) {
                            editorPanel.label.setIcon(QueryEditor.CUBE_ICON);
                        } else if (groupByModel instanceof RollupGroupByModel) {
                            editorPanel.label.setIcon(QueryEditor.ROLLUP_ICON);
                        } else {
                            editorPanel.label.setIcon(QueryEditor.SET_ICON);
                        }
                    }
                }
            };
            editorPanel.button.addActionListener(delegate);
            editorPanel.button.addKeyListener(delegate);
        }

        public Component getComponent() {
            return editorPanel;
        }

        public void setClickCountToStart(int count) {
            clickCountToStart = count;
        }

        public int getClickCountToStart() {
            return clickCountToStart;
        }

        @Override
        public Object getCellEditorValue() {
            return delegate.getCellEditorValue();
        }

        @Override
        public boolean isCellEditable(EventObject anEvent) {
            return delegate.isCellEditable(anEvent);
        }

        @Override
        public boolean shouldSelectCell(EventObject anEvent) {
            return delegate.shouldSelectCell(anEvent);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
            delegate.setValue(value);
            // Highlight colours are applied only when the table reports the cell as editable.
            if (table.isCellEditable(r, c)) {
                editorPanel.setForeground(SystemColor.textHighlight);
                editorPanel.setBackground(SystemColor.textHighlightText);
                editorPanel.label.setForeground(SystemColor.textHighlight);
                editorPanel.label.setBackground(SystemColor.textHighlightText);
            }

            // Focus is handed back to the table so its keyboard actions keep working while the
            // panel is shown.
            table.requestFocusInWindow();

            return editorPanel;
        }

        /**
         * Holds the value being edited and serves both the button's action and key presses; the
         * anonymous subclass in the constructor also updates the label and icon.
         */
        protected class EditorDelegate implements ActionListener, KeyListener, Serializable {
            public Object getCellEditorValue() {
                return _value;
            }

            public void setValue(Object value) {
                _value = value;
            }

            public boolean isCellEditable(EventObject anEvent) {
                if (anEvent instanceof MouseEvent) {
                    return ((MouseEvent)anEvent).getClickCount() >= clickCountToStart;
                }
                return true;
            }

            public boolean shouldSelectCell(EventObject anEvent) {
                return true;
            }

            public boolean startCellEditing(EventObject anEvent) {
                return true;
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                if (_value instanceof OrderModel) {
                    ColumnModel c = ((OrderModel)_value).getColumnModel();
                    if (c.isComputed()) // show the cell editor for the computed
                        // _value
                        editComputedColumn(c);
                } else if (_value instanceof SimpleGroupByModel) {
                    ColumnModel c = ((SimpleGroupByModel)_value).getColumnModel();
                    if (c.isComputed()) // show the cell editor for the computed
                        // _value
                        editComputedColumn(c);
                } else if (_value instanceof ColumnModel) {
                    ColumnModel c = (ColumnModel)_value;
                    if (c.isComputed()) // show the cell editor for the computed
                        // _value
                        editComputedColumn(c);
                } else if (_value instanceof CubeGroupByModel) {
                    editCubeGroupBy((CubeGroupByModel)_value);
                } else if (_value instanceof RollupGroupByModel) {
                    editRollupGroupBy((RollupGroupByModel)_value);
                } else if (_value instanceof SetGroupByModel) {
                    editSetGroupBy((SetGroupByModel)_value);
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Only F2, Enter and Space act; any other key passes through unconsumed.
                int keyCode = e.getKeyCode();
                if (keyCode != KeyEvent.VK_F2 && keyCode != KeyEvent.VK_ENTER && keyCode != KeyEvent.VK_SPACE) {
                    return;
                }

                if (_value instanceof OrderModel) {
                    ColumnModel c = ((OrderModel)_value).getColumnModel();
                    if (c.isComputed()) // show the cell editor for the computed
                        // _value
                        editComputedColumn(c);
                } else if (_value instanceof SimpleGroupByModel) {
                    ColumnModel c = ((SimpleGroupByModel)_value).getColumnModel();
                    if (c.isComputed()) // show the cell editor for the computed
                        // _value
                        editComputedColumn(c);
                } else if (_value instanceof ColumnModel) {
                    ColumnModel c = (ColumnModel)_value;
                    if (c.isComputed()) // show the cell editor for the computed
                        // _value
                        editComputedColumn(c);
                } else if (_value instanceof CubeGroupByModel) {
                    editCubeGroupBy((CubeGroupByModel)_value);
                } else if (_value instanceof RollupGroupByModel) {
                    editRollupGroupBy((RollupGroupByModel)_value);
                } else if (_value instanceof SetGroupByModel) {
                    editSetGroupBy((SetGroupByModel)_value);
                }
                e.consume();
            }

            @Override
            public void keyTyped(KeyEvent e) {}

            @Override
            public void keyReleased(KeyEvent e) {}
        }
    }

    /**
     * Renders the matching tables list. The tooltip always names the table and owner from columns
     * 0 and 1 of the row, whichever cell is painted, and a null cell shows as empty text.
     */
    static class TableEditorPanelMatchingTableRenderer extends DefaultTableCellRenderer {
        private Font _defaultFont = null;

        TableEditorPanelMatchingTableRenderer() {
            setBorder(NO_FOCUS_BORDER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            StringBuffer tip = new StringBuffer(100);

            tip.append(QueryEditor.getI18NMessage("queryeditor.tableTitle")).append(":\t").append(table.getValueAt(row, 0));
            tip.append('\n');
            tip.append(QueryEditor.getI18NMessage("queryeditor.owner"));
            tip.append(":\t");
            tip.append(table.getValueAt(row, 1));

            setToolTipText(QueryEditor.toHTML(tip.toString()));

            String s;
            if (value != null) {
                s = value.toString();
            } else {
                s = "";
            }
            setText(s);

            if (s != null && s.length() > 0) {
                if (_defaultFont == null) {
                    _defaultFont = getFont();
                }

                if (_defaultFont.canDisplayUpTo(s) == -1) {
                    setFont(_defaultFont);
                } else {
                    FontHelper.setFontForString(this, _defaultFont, s);
                }
            }

            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            if (hasFocus) {
                setBorder(FOCUS_BORDER);
            } else {
                setBorder(NO_FOCUS_BORDER);
            }

            return this;
        }
    }

    /**
     * Installed by clear as the default Object renderer of the matching tables list.
     */
    TableEditorPanelMatchingTableRenderer _matchingTableRenderer = new TableEditorPanelMatchingTableRenderer();

    /**
     * Renders the owner, database and correlation name columns of the selected tables list, with a
     * tooltip describing the TableModel in column 0 of the same row. A derived table's tooltip is
     * its full name, the query; other tooltips list the table, then the owner, database and
     * correlation name when they are non-empty.
     */
    static class TableEditorPanelTableTipCellRenderer extends DefaultTableCellRenderer {
        private Font _defaultFont = null;

        TableEditorPanelTableTipCellRenderer() {
            setBorder(NO_FOCUS_BORDER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            TableModel tableModel = (TableModel) table.getModel().getValueAt( row, 0 );

            if (tableModel.isComputed()) {
                setToolTipText(QueryEditor.toHTML(tableModel.getFullName()));
            } else {
                StringBuffer tip = new StringBuffer(100);

                tip.append(QueryEditor.getI18NMessage("queryeditor.tableTitle")).append(":\t").append(tableModel.getName());
                String owner = tableModel.getOwner();
                if (owner.length() > 0) {
                    tip.append('\n');
                    tip.append(QueryEditor.getI18NMessage("queryeditor.owner"));
                    tip.append(":\t");
                    tip.append(owner);
                }

                String db = tableModel.getDatabase();
                if (db != null && db.length() > 0) {
                    tip.append('\n');
                    tip.append(QueryEditor.getI18NMessage("queryeditor.databaseTitle"));
                    tip.append(":\t");
                    tip.append(db);
                }

                String correlationName = tableModel.getAlias();
                if (correlationName.length() > 0) {
                    tip.append('\n');
                    tip.append(QueryEditor.getI18NMessage("queryeditor.correlationName"));
                    tip.append(":\t");
                    tip.append(correlationName);
                }

                setToolTipText(QueryEditor.toHTML(tip.toString()));
            }

            if (value == null)
                value = "";

            setText(value.toString());

            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            if (hasFocus) {
                setBorder(FOCUS_BORDER);
            } else {
                setBorder(NO_FOCUS_BORDER);
            }

            String s = getText();
            if (s != null && s.length() > 0) {
                if (_defaultFont == null) {
                    _defaultFont = getFont();
                }

                if (_defaultFont.canDisplayUpTo(s) == -1) {
                    setFont(_defaultFont);
                } else {
                    FontHelper.setFontForString(this, _defaultFont, s);
                }
            }

            return this;
        }
    }

    /**
     * clear installs this renderer on every column of the selected tables list after the first.
     */
    TableEditorPanelTableTipCellRenderer _tableTipRenderer = new TableEditorPanelTableTipCellRenderer();

    /**
     * Renders the first column of the selected tables list. A derived table shows the query icon
     * and its full text, and an ordinary table shows the table icon and name. Focus on a derived
     * table starts editing so its '...' button appears.
     */
    static class TableEditorPanelTableCellRenderer extends DefaultTableCellRenderer {
        private Font _defaultFont = null;

        TableEditorPanelTableCellRenderer() {
            setBorder(NO_FOCUS_BORDER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            TableModel tableModel = (TableModel) table.getModel().getValueAt( row, 0 );

            if (tableModel.isComputed()) {
                setToolTipText(QueryEditor.toHTML(tableModel.getFullName()));
                setIcon(QueryEditor.QUERY_EDITOR_ICON);
                setText(tableModel.getFullName());
            } else {
                StringBuffer tip = new StringBuffer(100);

                tip.append(QueryEditor.getI18NMessage("queryeditor.tableTitle")).append(":\t").append(tableModel.getName());
                String owner = tableModel.getOwner();
                if (owner.length() > 0) {
                    tip.append('\n');
                    tip.append(QueryEditor.getI18NMessage("queryeditor.owner"));
                    tip.append(":\t");
                    tip.append(owner);
                }

                String db = tableModel.getDatabase();
                if (db != null && db.length() > 0) {
                    tip.append('\n');
                    tip.append(QueryEditor.getI18NMessage("queryeditor.databaseTitle"));
                    tip.append(":\t");
                    tip.append(db);
                }

                String correlationName = tableModel.getAlias();
                if (correlationName.length() > 0) {
                    tip.append('\n');
                    tip.append(QueryEditor.getI18NMessage("queryeditor.correlationName"));
                    tip.append(":\t");
                    tip.append(correlationName);
                }

                setToolTipText(QueryEditor.toHTML(tip.toString()));
                setIcon(QueryEditor.TABLE_ICON);
                setText(tableModel.getName());
            }

            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            if (hasFocus) {
                setBorder(FOCUS_BORDER);
                if (tableModel.isComputed())
                    table.editCellAt(row, column);
            } else {
                setBorder(NO_FOCUS_BORDER);
            }

            String s = getText();
            if (s != null && s.length() > 0) {
                if (_defaultFont == null) {
                    _defaultFont = getFont();
                }

                if (_defaultFont.canDisplayUpTo(s) == -1) {
                    setFont(_defaultFont);
                } else {
                    FontHelper.setFontForString(this, _defaultFont, s);
                }
            }

            return this;
        }
    }

    /**
     * Used with _tableImageEditor on the first column of the selected tables list.
     */
    TableEditorPanelTableCellRenderer _tableImageRenderer = new TableEditorPanelTableCellRenderer();

    /**
     * Editor for the first column of the selected tables list. The '...' button is shown only for
     * derived tables and calls editDerivedTable on a click or on F2, Enter or Space.
     */
    class TableEditorPanelTableCellEditor extends AbstractCellEditor implements TableCellEditor {
        protected EditorDelegate delegate;

        protected int clickCountToStart = 0;

        EditorPanel editorPanel = new EditorPanel();

        Object _value; // stores tableModels

        TableEditorPanelTableCellEditor() {
            editorPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(SystemColor.controlText, 1),
                BorderFactory.createEmptyBorder(1, 1, 1, 1)));

            delegate = new EditorDelegate() {
                @Override
                public void setValue(Object value) {
                    _value = value;
                    StringBuffer tip;
                    if (value instanceof TableModel) {
                        TableModel tableModel = (TableModel) value;
                        if (tableModel.isComputed()) {
                            editorPanel.label.setIcon(QueryEditor.QUERY_EDITOR_ICON);
                            editorPanel.button.setVisible(true);
                            editorPanel.label.setText(tableModel.getFullName());
                            editorPanel.setToolTipText(QueryEditor.toHTML(tableModel.getFullName()));
                        } else {
                            tip = new StringBuffer(100);
                            tip
                                .append(QueryEditor.getI18NMessage("queryeditor.tableTitle"))
                                .append(":\t")
                                .append(tableModel.getName());
                            String owner = tableModel.getOwner();
                            if (owner.length() > 0) {
                                tip.append('\n');
                                tip.append(QueryEditor.getI18NMessage("queryeditor.owner"));
                                tip.append(":\t");
                                tip.append(owner);
                            }
                            if (tableModel.getDatabase().length() > 0) {
                                tip.append('\n');
                                tip.append(QueryEditor.getI18NMessage("queryeditor.databaseTitle"));
                                tip.append(":\t");
                                tip.append(tableModel.getDatabase());
                            }
                            String correlationName = tableModel.getAlias();
                            if (correlationName.length() > 0) {
                                tip.append('\n');
                                tip.append(QueryEditor.getI18NMessage("queryeditor.correlationName"));
                                tip.append(":\t");
                                tip.append(correlationName);
                            }
                            editorPanel.label.setIcon(QueryEditor.TABLE_ICON);
                            editorPanel.label.setText(tableModel.getName());
                            editorPanel.button.setVisible(false);
                            editorPanel.setToolTipText(QueryEditor.toHTML(tip.toString()));
                        }
                    }
                }
            };
            editorPanel.button.addActionListener(delegate);
            editorPanel.button.addKeyListener(delegate);
        }

        public Component getComponent() {
            return editorPanel;
        }

        /**
         * Focus requests are passed on to the selected tables list, and its result is returned.
         */
        public boolean requestFocusInWindow() {
            return _tablePage._selectedTables.requestFocusInWindow();
        }

        public void setClickCountToStart(int count) {
            clickCountToStart = count;
        }

        public int getClickCountToStart() {
            return clickCountToStart;
        }

        @Override
        public Object getCellEditorValue() {
            return delegate.getCellEditorValue();
        }

        @Override
        public boolean isCellEditable(EventObject anEvent) {
            return delegate.isCellEditable(anEvent);
        }

        @Override
        public boolean shouldSelectCell(EventObject anEvent) {
            return delegate.shouldSelectCell(anEvent);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c) {
            delegate.setValue(value);
            if (table.isCellEditable(r, c)) {
                editorPanel.setForeground(SystemColor.textHighlight);
                editorPanel.setBackground(SystemColor.textHighlightText);
                editorPanel.label.setForeground(SystemColor.textHighlight);
                editorPanel.label.setBackground(SystemColor.textHighlightText);
            }

            table.requestFocusInWindow();

            return editorPanel;
        }

        protected class EditorDelegate implements ActionListener, KeyListener, Serializable {
            public Object getCellEditorValue() {
                return _value;
            }

            public void setValue(Object value) {
                _value = value;
            }

            public boolean isCellEditable(EventObject anEvent) {
                if (anEvent instanceof MouseEvent) {
                    return ((MouseEvent)anEvent).getClickCount() >= clickCountToStart;
                }
                return true;
            }

            public boolean shouldSelectCell(EventObject anEvent) {
                return true;
            }

            public boolean startCellEditing(EventObject anEvent) {
                return true;
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                if (_value instanceof TableModel) {
                    TableModel model = (TableModel)_value;
                    editDerivedTable(model);
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
                int keyCode = e.getKeyCode();
                if (keyCode != KeyEvent.VK_F2 && keyCode != KeyEvent.VK_ENTER && keyCode != KeyEvent.VK_SPACE) {
                    return;
                }

                if (_value instanceof TableModel) {
                    TableModel model = (TableModel)_value;
                    editDerivedTable(model);
                }
                e.consume();
            }

            @Override
            public void keyTyped(KeyEvent e) {}

            @Override
            public void keyReleased(KeyEvent e) {}
        }
    }

    /**
     * Installed by clear as the editor of the first column of the selected tables list.
     */
    TableEditorPanelTableCellEditor _tableImageEditor = new TableEditorPanelTableCellEditor();

    // table model for the selected columns on the column page
    static class ColumnPageTableModel extends javax.swing.table.DefaultTableModel {
        /**
         * Table model for the selected columns list: column 0 holds ColumnModel objects and column
         * 1 alias strings.
         */
        ColumnPageTableModel( Vector data, Vector<? extends String> columnNames ) {
            super( data, columnNames );
        }

        /**
         * A '*' row is read-only. Otherwise column 0 is editable only for computed columns, so
         * their '...' button can be reached, and the alias column always is. Example: t.id gives
         * false and true, an expression gives true and true, and t.* gives false and false.
         */
        @Override
        public boolean isCellEditable(int row, int column) {
            ColumnModel columnModel = (ColumnModel)getValueAt(row, 0);
            // return name column only if not *, and alias only if computed
            return !columnModel.getName().equals("*") && (column != 0 || columnModel.isComputed());
        }

        /**
         * Returns the index of the first row whose first cell's text equals column ignoring case,
         * or -1. addColumn uses it to find a "table.*" row.
         */
        int contains(String column) {
            int rowCount = dataVector.size();

            for (int i = 0; i < rowCount; i++) {
                Vector row = dataVector.get(i);
                if (row.get(0).toString().equalsIgnoreCase(column)) {
                    return i;
                }
            }

            return -1;
        }
    }
}

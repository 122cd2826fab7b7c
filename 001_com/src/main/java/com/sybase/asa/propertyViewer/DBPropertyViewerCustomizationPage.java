/*
 * Builds the customization page for the property viewer: two tabbed tables, one for database
 * properties and one for server properties, plus a refresh-rate field measured in seconds. The
 * constructor fills each table from the viewer's description maps, sorted by property name. It
 * checks a row's display box when DBPropertyViewerProperties already lists that property, and
 * sizes each column to its widest text. After loading, the page listens to both table models and
 * to the refresh field. Checkbox edits add or remove properties in DBPropertyViewerProperties, and
 * field edits push the rate, in milliseconds, to both that store and the viewer. initialize
 * re-syncs the checkboxes with the table listeners detached; destroy detaches every listener and
 * calls reset.
 */
package com.sybase.asa.propertyViewer;

import com.sybase.asa.common.IntegerTextField;
import com.sybase.customization.CustomizationPage;
import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.util.Platform;
import com.sybase.util.SybLabel;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * The panel is also the listener for its own two table models and for the refresh field's
 * document, so each user edit goes straight into DBPropertyViewerProperties with no separate apply
 * step.
 */
class DBPropertyViewerCustomizationPage extends JPanel implements TableModelListener, DocumentListener,
        CustomizationPage {

    /**
     * Builds the layout first and loads rows last. a_propertyViewer must be non-null, because its
     * two description maps are read directly when the rows are built.
     */
    DBPropertyViewerCustomizationPage(DBPropertyViewer a_propertyViewer) {

        JPanel serverPanel = new JPanel();
        JPanel databasePanel = new JPanel();
        JPanel refreshPanel = new JPanel();
        SybLabel refreshLabel = new SybLabel();
        JLabel secondsLabel = new JLabel();
        GridBagLayout gridBagLayout4 = new GridBagLayout();
        refreshPanel.setLayout(gridBagLayout4);
        // The panel is added while this page still has JPanel's default layout. GridBagLayout
        // looks up each component's constraints when it lays out, so the setConstraints calls
        // further down still take effect once the grid layout is installed.
        add(refreshPanel);
        refreshPanel.add(refreshLabel);
        refreshPanel.add(_refreshRate);
        refreshPanel.add(secondsLabel);
        SybLabel serverTableLabel = new SybLabel(
                DBPropertyViewer.getI18NMessage("customizer.serverSelect"));
        JScrollPane serverScrollPane = new JScrollPane();
        // On macOS both scroll bars are always shown; on other platforms they appear only when the
        // table overflows the viewport.
        if (Platform.isMacOS()) {
            serverScrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            serverScrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        } else {
            serverScrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            serverScrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        // The same names vector is passed again to setDataVector later, so the header keeps these
        // three localized titles when the rows are replaced.
        _serverPropertyTableColumnNames = new Vector<String>(3);
        _serverPropertyTableColumnNames.add(
                DBPropertyViewer.getI18NMessage("customizer.display"));
        _serverPropertyTableColumnNames.add(
                DBPropertyViewer.getI18NMessage("customizer.propertyName"));
        _serverPropertyTableColumnNames.add(
                DBPropertyViewer.getI18NMessage("customizer.propertyDescription"));
        // The model starts with no rows; the real rows are set after layout, once the viewer's
        // descriptions are available.
        CustomizerTableModel serverTableModel = new CustomizerTableModel(new Vector(),
                _serverPropertyTableColumnNames);
        _serverPropertyTable = new PropertyTable(serverTableModel);
        // With auto-resize off, the preferred widths computed below are kept as they are, and a
        // horizontal scroll bar appears when the columns are wider than the viewport.
        _serverPropertyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _serverPropertyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _serverPropertyTable.getTableHeader().setDefaultRenderer(
                new LeftAlignedHeaderRenderer());
        // Reordering is disabled because initialize and tableChanged read JTable view column 0 as
        // the checkbox and view column 1 as the property name. If a user moved a column, those
        // indexes would point at different data.
        _serverPropertyTable.getTableHeader().setReorderingAllowed(false);
        serverScrollPane.getViewport().add(_serverPropertyTable);
        serverTableLabel.setLabelFor(_serverPropertyTable);
        SybLabel databaseTableLabel = new SybLabel(
                DBPropertyViewer.getI18NMessage("customizer.databaseSelect"));
        JScrollPane databaseScrollPane = new JScrollPane();
        if (Platform.isMacOS()) {
            databaseScrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            databaseScrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        } else {
            databaseScrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            databaseScrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        _databasePropertyTableColumnNames = new Vector<String>(3);
        _databasePropertyTableColumnNames.add(
                DBPropertyViewer.getI18NMessage("customizer.display"));
        _databasePropertyTableColumnNames.add(
                DBPropertyViewer.getI18NMessage("customizer.propertyName"));
        _databasePropertyTableColumnNames.add(
                DBPropertyViewer.getI18NMessage("customizer.propertyDescription"));
        CustomizerTableModel databaseTableModel = new CustomizerTableModel(new Vector(),
                _databasePropertyTableColumnNames);
        _databasePropertyTable = new PropertyTable(databaseTableModel);
        _databasePropertyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _databasePropertyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _databasePropertyTable.getTableHeader().setDefaultRenderer(
                new LeftAlignedHeaderRenderer());
        _databasePropertyTable.getTableHeader().setReorderingAllowed(false);
        databaseScrollPane.getViewport().add(_databasePropertyTable);
        databaseTableLabel.setLabelFor(_databasePropertyTable);
        refreshLabel.setText(DBPropertyViewer.getI18NMessage("customizer.refreshRate"));
        refreshLabel.setLabelFor(_refreshRate);
        refreshLabel.setToolTipText(
                DBPropertyViewer.getI18NMessage("customizer.refreshRateTip"));
        // From here on, every text change in the field runs changedUpdate, including the setValue
        // call in initialize.
        _refreshRate.getDocument().addDocumentListener(this);
        secondsLabel.setText(DBPropertyViewer.getI18NMessage("customizer.seconds"));
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        setLayout(gridBagLayout1);
        add(databasePanel);
        databasePanel.add(databaseTableLabel);
        databasePanel.add(databaseScrollPane);
        add(serverPanel);
        serverPanel.add(serverTableLabel);
        serverPanel.add(serverScrollPane);
        final JTabbedPane tabs = new JTabbedPane();
        tabs.setTabPlacement(SwingConstants.TOP);
        // Adding a panel as a tab moves it out of this page, where it was added above. The
        // database tab comes first and is selected.
        tabs.addTab(DBPropertyViewer.getI18NMessage("customizer.databaseProperties"),
                databasePanel);
        tabs.addTab(DBPropertyViewer.getI18NMessage("customizer.serverProperties"),
                serverPanel);
        tabs.setSelectedIndex(0);
        add(tabs);
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        serverPanel.setLayout(gridBagLayout2);
        GridBagConstraints getServerTableLabelConstraints = new GridBagConstraints();
        getServerTableLabelConstraints.anchor = GridBagConstraints.EAST;
        getServerTableLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        getServerTableLabelConstraints.gridx = 0;
        getServerTableLabelConstraints.gridy = 0;
        getServerTableLabelConstraints.insets = new Insets(5, 5, 0, 5);
        getServerTableLabelConstraints.weightx = 1.0;
        gridBagLayout2.setConstraints(serverTableLabel,
                getServerTableLabelConstraints);
        GridBagConstraints getServerScrollPaneConstraints = new GridBagConstraints();
        getServerScrollPaneConstraints.fill = GridBagConstraints.BOTH;
        getServerScrollPaneConstraints.gridx = 0;
        getServerScrollPaneConstraints.gridy = 1;
        getServerScrollPaneConstraints.insets = new Insets(0, 5, 0, 5);
        getServerScrollPaneConstraints.weightx = 1.0;
        getServerScrollPaneConstraints.weighty = 1.0;
        gridBagLayout2.setConstraints(serverScrollPane,
                getServerScrollPaneConstraints);
        GridBagLayout gridBagLayout3 = new GridBagLayout();
        databasePanel.setLayout(gridBagLayout3);
        GridBagConstraints getDatabaseTableLabelConstraints = new GridBagConstraints();
        getDatabaseTableLabelConstraints.anchor = GridBagConstraints.EAST;
        getDatabaseTableLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        getDatabaseTableLabelConstraints.gridx = 0;
        getDatabaseTableLabelConstraints.gridy = 0;
        getDatabaseTableLabelConstraints.insets = new Insets(5, 5, 0, 5);
        getDatabaseTableLabelConstraints.weightx = 1.0;
        gridBagLayout3.setConstraints(databaseTableLabel,
                getDatabaseTableLabelConstraints);
        GridBagConstraints getDatabaseScrollPaneConstraints = new GridBagConstraints();
        getDatabaseScrollPaneConstraints.fill = GridBagConstraints.BOTH;
        getDatabaseScrollPaneConstraints.gridx = 0;
        getDatabaseScrollPaneConstraints.gridy = 1;
        getDatabaseScrollPaneConstraints.insets = new Insets(0, 5, 0, 5);
        getDatabaseScrollPaneConstraints.weightx = 1.0;
        getDatabaseScrollPaneConstraints.weighty = 1.0;
        gridBagLayout3.setConstraints(databaseScrollPane,
                getDatabaseScrollPaneConstraints);
        GridBagConstraints getTabsConstraints = new GridBagConstraints();
        getTabsConstraints.anchor = GridBagConstraints.EAST;
        getTabsConstraints.fill = GridBagConstraints.BOTH;
        getTabsConstraints.gridx = 0;
        getTabsConstraints.gridy = 0;
        getTabsConstraints.insets = new Insets(5, 5, 0, 5);
        getTabsConstraints.weightx = 1.0;
        gridBagLayout1.setConstraints(tabs, getTabsConstraints);
        gridBagLayout1.setConstraints(databaseScrollPane, getTabsConstraints);
        GridBagConstraints getServerRefreshRateRefreshPanelConstraints = new GridBagConstraints();
        getServerRefreshRateRefreshPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        getServerRefreshRateRefreshPanelConstraints.gridx = 0;
        getServerRefreshRateRefreshPanelConstraints.gridy = 1;
        getServerRefreshRateRefreshPanelConstraints.weightx = 1.0;
        gridBagLayout1.setConstraints(refreshPanel,
                getServerRefreshRateRefreshPanelConstraints);

        GridBagConstraints getServerRefreshRateRefreshLabelConstraints = new GridBagConstraints();
        getServerRefreshRateRefreshLabelConstraints.anchor = GridBagConstraints.WEST;
        getServerRefreshRateRefreshLabelConstraints.gridx = 0;
        getServerRefreshRateRefreshLabelConstraints.gridy = 0;
        getServerRefreshRateRefreshLabelConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagLayout4.setConstraints(refreshLabel,
                getServerRefreshRateRefreshLabelConstraints);
        GridBagConstraints getServerRefreshRateRefreshRateConstraints = new GridBagConstraints();
        getServerRefreshRateRefreshRateConstraints.anchor = GridBagConstraints.WEST;
        getServerRefreshRateRefreshRateConstraints.fill = GridBagConstraints.HORIZONTAL;
        getServerRefreshRateRefreshRateConstraints.gridx = 1;
        getServerRefreshRateRefreshRateConstraints.gridy = 0;
        getServerRefreshRateRefreshRateConstraints.insets = new Insets(5, 5, 5, 5);
        // The extra width is twice the field's preferred height; for example, a height of 20
        // pixels widens the field by 40.
        getServerRefreshRateRefreshRateConstraints.ipadx = _refreshRate
                .getPreferredSize().height * 2;
        getServerRefreshRateRefreshRateConstraints.weighty = 1.0;
        gridBagLayout4.setConstraints(_refreshRate,
                getServerRefreshRateRefreshRateConstraints);

        GridBagConstraints getServerRefreshRateRefreshSecondsConstraints = new GridBagConstraints();
        getServerRefreshRateRefreshSecondsConstraints.anchor = GridBagConstraints.WEST;
        getServerRefreshRateRefreshSecondsConstraints.fill = GridBagConstraints.HORIZONTAL;
        getServerRefreshRateRefreshSecondsConstraints.gridx = 2;
        getServerRefreshRateRefreshSecondsConstraints.gridy = 0;
        getServerRefreshRateRefreshSecondsConstraints.insets = new Insets(5, 0, 5, 5);
        // With weightx 1 and 100 pixels of padding, the seconds label takes up the spare row
        // width, which keeps the label and field packed on the left.
        getServerRefreshRateRefreshSecondsConstraints.ipadx = 100;
        getServerRefreshRateRefreshSecondsConstraints.weightx = 1.0;
        gridBagLayout4.setConstraints(secondsLabel,
                getServerRefreshRateRefreshSecondsConstraints);

        // The viewer reference is stored only after layout; tableChanged returns early while it is
        // null.
        _propertyViewer = a_propertyViewer;
        Vector dataVec = new Vector();
        // These metrics come from the server table's font. The display-column width measured here
        // is reused for the database table as well.
        FontMetrics fm = _serverPropertyTable
                .getFontMetrics(_serverPropertyTable.getFont());
        // Each header title's width is the starting maximum, so a column is never narrower than
        // its title.
        int displayWidth = fm.stringWidth(
                DBPropertyViewer.getI18NMessage("customizer.display"));
        int propertyNameWidth = fm.stringWidth(
                DBPropertyViewer.getI18NMessage("customizer.propertyName"));
        int propertyDescWidth = fm.stringWidth(
                DBPropertyViewer.getI18NMessage("customizer.propertyDescription"));
        Object[] objArray = _propertyViewer._serverPropertyDescriptions.keySet()
                .toArray();
        // The keys are sorted by their natural order, so rows appear sorted by property name
        // rather than in map order.
        Arrays.sort(objArray);
        for (Object element : objArray) {
            String prop = element.toString();
            String desc = _propertyViewer._serverPropertyDescriptions
                    .get(prop);
            // Keeps a running maximum of the name and description widths across all rows, for use
            // in the column sizing below.
            int propWidth = fm.stringWidth(prop);
            if (propWidth > propertyNameWidth) {
                propertyNameWidth = propWidth;
            }
            int descWidth = fm.stringWidth(desc);
            if (descWidth > propertyDescWidth) {
                propertyDescWidth = descWidth;
            }
            Vector rowVec = new Vector(3);
            // checkServerProperty returns an index of -1 for a property that is not listed. Any
            // other value means it is listed, so its box starts checked.
            if (DBPropertyViewerProperties.checkServerProperty(prop) > -1) {
                rowVec.add(Boolean.TRUE);
            } else {
                rowVec.add(Boolean.FALSE);
            }
            rowVec.add(prop);
            rowVec.add(desc);
            dataVec.add(rowVec);
        }
        CustomizerTableModel tableModel = (CustomizerTableModel) _serverPropertyTable
                .getModel();
        // setDataVector fires a structure change, which rebuilds the columns. The widths must
        // therefore be set after this call, and the listener is added after it so that loading the
        // rows writes nothing back to the store.
        tableModel.setDataVector(dataVec, _serverPropertyTableColumnNames);
        _serverPropertyTable.getModel().addTableModelListener(this);
        // The checkbox column gets 8 pixels of padding and the text columns get 4. For example, a
        // header title 40 pixels wide gives a 48-pixel display column.
        _serverPropertyTable.getColumnModel().getColumn(0)
                .setPreferredWidth(displayWidth + 8);
        _serverPropertyTable.getColumnModel().getColumn(1)
                .setPreferredWidth(propertyNameWidth + 4);
        _serverPropertyTable.getColumnModel().getColumn(2)
                .setPreferredWidth(propertyDescWidth + 4);
        _serverPropertyTable.getColumnModel().getColumn(0).setResizable(false);
        _serverPropertyTable.getColumnModel().getColumn(1).setResizable(false);
        _serverPropertyTable.getColumnModel().getColumn(2).setResizable(false);
        // The second pass builds the database table the same way, using its own font metrics for
        // the name and description widths.
        dataVec = new Vector();
        fm = _databasePropertyTable.getFontMetrics(_databasePropertyTable.getFont());
        propertyNameWidth = fm.stringWidth(
                DBPropertyViewer.getI18NMessage("customizer.propertyName"));
        propertyDescWidth = fm.stringWidth(
                DBPropertyViewer.getI18NMessage("customizer.propertyDescription"));
        objArray = _propertyViewer._databasePropertyDescriptions.keySet().toArray();
        Arrays.sort(objArray);
        for (Object element : objArray) {
            String prop = element.toString();
            String desc = _propertyViewer._databasePropertyDescriptions
                    .get(prop);
            int propWidth = fm.stringWidth(prop);
            if (propWidth > propertyNameWidth) {
                propertyNameWidth = propWidth;
            }
            int descWidth = fm.stringWidth(desc);
            if (descWidth > propertyDescWidth) {
                propertyDescWidth = descWidth;
            }
            Vector rowVec = new Vector(3);
            // A row's box is checked when checkDatabaseProperty finds the name, meaning the result
            // is not -1.
            if (DBPropertyViewerProperties.checkDatabaseProperty(prop) > -1) {
                rowVec.add(Boolean.TRUE);
            } else {
                rowVec.add(Boolean.FALSE);
            }
            rowVec.add(prop);
            rowVec.add(desc);
            dataVec.add(rowVec);
        }
        tableModel = (CustomizerTableModel) _databasePropertyTable.getModel();
        tableModel.setDataVector(dataVec, _databasePropertyTableColumnNames);
        _databasePropertyTable.getModel().addTableModelListener(this);
        _databasePropertyTable.getColumnModel().getColumn(0)
                .setPreferredWidth(displayWidth + 8);
        _databasePropertyTable.getColumnModel().getColumn(1)
                .setPreferredWidth(propertyNameWidth + 4);
        _databasePropertyTable.getColumnModel().getColumn(2)
                .setPreferredWidth(propertyDescWidth + 4);
        _databasePropertyTable.getColumnModel().getColumn(0).setResizable(false);
        _databasePropertyTable.getColumnModel().getColumn(1).setResizable(false);
        _databasePropertyTable.getColumnModel().getColumn(2).setResizable(false);
    }

    @Override
    public void initialize() {
        int rowBound;
        int loop;
        _serverPropertyTable.getModel().removeTableModelListener(this);
        _databasePropertyTable.getModel().removeTableModelListener(this);
        rowBound = _serverPropertyTable.getRowCount();
        for (loop = 0; loop < rowBound; loop++) {
            if (DBPropertyViewerProperties.checkServerProperty(
                    (String) _serverPropertyTable.getValueAt(loop, 1)) > -1) {
                _serverPropertyTable.setValueAt(Boolean.TRUE, loop, 0);
            } else {
                _serverPropertyTable.setValueAt(Boolean.FALSE, loop, 0);
            }
        }
        rowBound = _databasePropertyTable.getRowCount();
        for (loop = 0; loop < rowBound; loop++) {
            if (DBPropertyViewerProperties.checkDatabaseProperty(
                    (String) _databasePropertyTable.getValueAt(loop, 1)) > -1) {
                _databasePropertyTable.setValueAt(Boolean.TRUE, loop, 0);
            } else {
                _databasePropertyTable.setValueAt(Boolean.FALSE, loop, 0);
            }
        }
        _serverPropertyTable.getModel().addTableModelListener(this);
        _databasePropertyTable.getModel().addTableModelListener(this);
        // The store holds milliseconds and the field shows seconds, and integer division drops the
        // remainder: 2500 ms shows as 2.
        _refreshRate.setValue(DBPropertyViewerProperties.getRefreshRate() / 1000);
    }

    @Override
    public boolean validateChanges() {
        return true;
    }

    @Override
    public String getTitle() {
        return DBPropertyViewer.getI18NMessage("dbpropertyviewer.propertyViewer");
    }

    @Override
    public void destroy() {
        _serverPropertyTable.getModel().removeTableModelListener(this);
        _databasePropertyTable.getModel().removeTableModelListener(this);
        _refreshRate.getDocument().removeDocumentListener(this);
        DBPropertyViewerProperties.reset();
    }

    /**
     * Creates the help viewer lazily into a static shared by all pages. If HelpNotFoundException
     * is thrown, the field stays null, so the next call tries again and showHelp does nothing.
     */
    private HelpViewer getHelpViewer() {
        if (_helpViewer == null) {
            String helpFilePrefix = DBPropertyViewerHelpConstants.DBPROPERTY_VIEWER_HELP_FILE;
            // The version passed to the help factory is the string "11".
            String helpVersion = Long.toString(11L);
            try {
                _helpViewer = FactoryHelp.getHelpViewer(DBPropertyViewer._helpFolder,
                        helpFilePrefix, helpVersion);
            } catch (HelpNotFoundException e) {
            }
        }
        return _helpViewer;
    }

    @Override
    public void showHelp() {
        // The second getHelpViewer call returns the cached instance, since the first call has
        // already set it.
        if (getHelpViewer() != null) {
            getHelpViewer().turnPage(DBPropertyViewerHelpConstants.HELP_DBPROPERTY_VIEWER_CUSTOMIZATION,
                    SwingUtilities.windowForComponent(this));
        }
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        int firstRow = e.getFirstRow();
        int lastRow = e.getLastRow();
        if ((firstRow < 0) || (lastRow < 0)) {
            return;
        }
        if (_propertyViewer == null) {
            return;
        }
        for (int loop = firstRow; loop <= lastRow; loop++) {
            // The event source decides which table the rows belong to; any source other than the
            // server model is treated as the database model.
            if (e.getSource() == _serverPropertyTable.getModel()) {
                String prop = (String) _serverPropertyTable.getValueAt(loop, 1);
                if (((Boolean) _serverPropertyTable.getValueAt(loop, 0))
                        .booleanValue()) {
                    DBPropertyViewerProperties.addServerProperty(prop);
                } else {
                    DBPropertyViewerProperties.removeServerProperty(prop);
                }
            } else {
                String prop = (String) _databasePropertyTable.getValueAt(loop, 1);
                if (((Boolean) _databasePropertyTable.getValueAt(loop, 0))
                        .booleanValue()) {
                    DBPropertyViewerProperties.addDatabaseProperty(prop);
                } else {
                    DBPropertyViewerProperties.removeDatabaseProperty(prop);
                }
            }
        }
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        DBPropertyViewerProperties.setRefreshRate(_refreshRate.getValue() * 1000);
        _propertyViewer.setRefreshRate(_refreshRate.getValue() * 1000);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    /**
     * Reporting Boolean for column 0 makes JTable use its checkbox renderer and editor there; all
     * other columns render as plain objects.
     */
    static class PropertyTable extends JTable {

        PropertyTable(TableModel tableModel) {
            super(tableModel);
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            if (columnIndex == 0) {
                return Boolean.class;
            } else {
                return Object.class;
            }
        }
    }

    /**
     * Only column 0, the display checkbox, can be edited; names and descriptions are read-only.
     * The three constructors pass straight through to DefaultTableModel, and this page uses only
     * the one that takes data and names vectors.
     */
    static class CustomizerTableModel extends DefaultTableModel {

        CustomizerTableModel(Vector data, int columnCount) {
            super(data, columnCount);
        }

        CustomizerTableModel(int rowCount, int columnCount) {
            super(rowCount, columnCount);
        }

        CustomizerTableModel(Vector data, Vector columnNames) {
            super(data, columnNames);
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            if (col == 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Header renderer that makes each cell look like a table header cell: it uses the header
     * border from UIManager, a dimmed foreground when the table is disabled, and the header's own
     * colors otherwise.
     */
    static class LeftAlignedHeaderRenderer extends DefaultTableCellRenderer {

        LeftAlignedHeaderRenderer() {
            // This places the text to the left of any icon.
            setHorizontalTextPosition(SwingConstants.LEFT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass call sets the text from value and applies default cell colors; the
            // lines after it replace those colors with header styling.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    column);
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            if (!table.isEnabled()) {
                setForeground(UIManager.getColor("TextField.inactiveForeground"));
            } else {
                setForeground(UIManager.getColor("TableHeader.foreground"));
            }
            JTableHeader tableHeader = table.getTableHeader();
            if (tableHeader != null) {
                // The header's own foreground overrides the UIManager color only while the table
                // is enabled, so a disabled table keeps the dimmed color. The header's background
                // is always copied when a header exists.
                if (table.isEnabled()) {
                    setForeground(tableHeader.getForeground());
                }
                setBackground(tableHeader.getBackground());
            }
            return this;
        }
    }

    /**
     * Static, so one help viewer is shared by every instance of this page.
     */
    private static HelpViewer _helpViewer = null;

    DBPropertyViewer _propertyViewer;
    PropertyTable _databasePropertyTable;
    Vector<String> _databasePropertyTableColumnNames;
    PropertyTable _serverPropertyTable;
    Vector<String> _serverPropertyTableColumnNames;
    /**
     * The field is created with the instance, before the constructor body runs, which is why the
     * constructor can measure and listen to it straight away.
     */
    IntegerTextField _refreshRate = new IntegerTextField();
}

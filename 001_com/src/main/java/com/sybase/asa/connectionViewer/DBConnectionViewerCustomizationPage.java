/*
 * Builds the connection viewer's customization panel: a table with three columns (display
 * checkbox, property name, description) that lists the viewer's _propertyDescriptions sorted by
 * name, plus an integer field for the refresh rate in seconds. Ticking or clearing a checkbox goes
 * through tableChanged into DBConnectionViewerProperties. Each edit of the rate field writes the
 * value in milliseconds to both the stored properties and the live viewer. initialize re-syncs the
 * checkboxes and the field from the stored properties, and destroy detaches the listeners and
 * resets those properties. One help viewer is created lazily and shared by every page through a
 * static field.
 */
package com.sybase.asa.connectionViewer;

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

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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
 * Customization page for the connection viewer.
 */

class DBConnectionViewerCustomizationPage extends JPanel implements
        TableModelListener, DocumentListener, CustomizationPage {

    /**
     * The field shows whole seconds because the stored milliseconds are integer-divided, so 2500
     * ms appears as 2.
     */
    public void initialize() {
        // initialize customization page UI components before displayed

        _propertyTable.getModel().removeTableModelListener(this);

        // A row is ticked only when checkConnectionProperty returns an index of 0 or more for the
        // name in column 1; a negative result clears it.
        for (int i = 0, n = _propertyTable.getRowCount(); i < n; i++) {
            if (DBConnectionViewerProperties.checkConnectionProperty(
                    (String)_propertyTable.getValueAt(i, 1)) > -1)
                _propertyTable.setValueAt(Boolean.TRUE, i, 0);
            else
                _propertyTable.setValueAt(Boolean.FALSE, i, 0);
        }

        // The listener is re-added only after every row is set, so the setValueAt calls above
        // never reach tableChanged and never re-add or remove the properties they just read.
        _propertyTable.getModel().addTableModelListener(this);

        // The refresh rate is stored in milliseconds but edited in seconds.
        _refreshRate.setValue(
                DBConnectionViewerProperties.getRefreshRate() / 1000);
    }

    /**
     * Always accepts, since every edit has already been applied by the listeners as it happened.
     */
    public boolean validateChanges() {
        return true;
    }

    public String getTitle() {
        return DBConnectionViewer.getI18NMessage(
            "dbconnectionviewer.connectionViewer");
    }

    public void destroy() {

        //remove listeners
        _propertyTable.getModel().removeTableModelListener(this);
        // With both listeners gone, later edits to the table or the field are no longer forwarded
        // to the properties or the viewer.
        _refreshRate.getDocument().removeDocumentListener(this);

        // Reset the stored properties
        DBConnectionViewerProperties.reset();
    }

    /**
     * On first use, builds the viewer from the help folder, the file prefix and major version
     * "11". If HelpNotFoundException is thrown, the field stays null and the next call tries
     * again.
     */
    private HelpViewer getHelpViewer() {
        if(_helpViewer == null)
        {
            String helpPrefix = DBConnectionViewerHelpConstants.
                    DBCONNECTION_VIEWER_HELP_FILE;
            String helpMajorVersion = Long.toString(11L);
            try
            {
                _helpViewer = FactoryHelp.getHelpViewer(
                        DBConnectionViewer._helpFolder, helpPrefix,
                        helpMajorVersion);
            }
            catch(HelpNotFoundException _e) { }
        }
        return _helpViewer;
    }

    /**
     * Does nothing when no viewer could be made; otherwise it opens the customization help id in
     * the window that holds this panel. The second getHelpViewer call returns the cached viewer.
     */
    public void showHelp() {
        if(getHelpViewer() != null)
        {
            String helpId = DBConnectionViewerHelpConstants.
                    HELP_DBCONNECTION_VIEWER_CUSTOMIZATION;
            getHelpViewer().turnPage(helpId, SwingUtilities.
                    windowForComponent(this));
        }
    }

    public Component getComponent() {
        return this;
    }

    public void tableChanged(TableModelEvent e) {
        int firstRow = e.getFirstRow();
        int lastRow = e.getLastRow();

        // Header or structure events, such as the one setDataVector fires, report row -1
        // (TableModelEvent.HEADER_ROW), so there is no row to read.
        if (firstRow < 0 || lastRow < 0)
            return;

        // Nothing is stored while no viewer is set.
        if (_connectionViewer == null)
            return;
        for (int i = firstRow; i <= lastRow; i++) {
            String propertyName = (String)_propertyTable.getValueAt(i, 1);
            Boolean isDisplayed = (Boolean)_propertyTable.getValueAt(i, 0);
            // Column 0 always holds a Boolean, put there by the constructor or initialize. True
            // adds the column-1 name to the stored properties; false removes it.
            if (isDisplayed.booleanValue() == true)
                DBConnectionViewerProperties.addConnectionProperty(
                        propertyName);
            else
                DBConnectionViewerProperties.removeConnectionProperty(
                        propertyName);
        }
    }

    /**
     * Runs on every change to the field's text and turns seconds into milliseconds for both
     * targets; for example, typing 5 stores and applies 5000.
     */
    public void changedUpdate(DocumentEvent e) {
        DBConnectionViewerProperties.setRefreshRate(
                _refreshRate.getValue() * 1000);
        _connectionViewer.setRefreshRate(_refreshRate.getValue() * 1000);
    }

    /**
     * Insertions and removals both re-read the whole field value, so each keystroke applies the
     * current number.
     */
    public void insertUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    /**
     * Deleting a digit also applies at once; for example, cutting "30" to "3" sets 3000 ms.
     */
    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    /**
     * Creates the components, lays out label, table and rate row in one column, then fills the
     * table and sizes each column to its widest text.
     */
    DBConnectionViewerCustomizationPage(DBConnectionViewer connectionViewer) {
        JPanel refreshRatePane  = new JPanel();
        SybLabel refreshRateLabel = new SybLabel();
        JLabel refreshRateUnitsLabel = new JLabel();
        GridBagLayout rateLayout = new GridBagLayout();
        GridBagLayout layout = new GridBagLayout();
        refreshRatePane.setLayout(rateLayout);
        add(refreshRatePane);
        refreshRatePane.add(refreshRateLabel);
        refreshRatePane.add(_refreshRate);
        refreshRatePane.add(refreshRateUnitsLabel);
        _propertyLabel = new SybLabel(
                DBConnectionViewer.getI18NMessage("customizer.select"));
        JScrollPane scrollPane = new JScrollPane();

        // Always show the scroll bars on Mac OS.
        if (Platform.isMacOS()) {
            scrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        } else {
            scrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }

        // The order of these names fixes the column indexes used everywhere else: 0 display, 1
        // name, 2 description.
        _propertyTableColumnNames = new Vector<String>(3);
        _propertyTableColumnNames.add(
                DBConnectionViewer.getI18NMessage("customizer.display"));
        _propertyTableColumnNames.add(
                DBConnectionViewer.getI18NMessage("customizer.propertyName"));
        _propertyTableColumnNames.add(DBConnectionViewer.getI18NMessage(
            "customizer.propertyDescription"));
        // The model starts with no rows; its rows come from setDataVector at the end of the
        // constructor.
        _propertyTable = new PropertyTable(new CustomizerTableModel(
                new Vector(), _propertyTableColumnNames));
        // With auto-resize off, the preferred widths computed below are kept and the scroll pane
        // scrolls sideways instead of squeezing the columns.
        _propertyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _propertyTable.setSelectionMode(
                DefaultListSelectionModel.SINGLE_SELECTION);
        _propertyTable.getTableHeader().setDefaultRenderer(
            new LeftAlignedHeaderRenderer());
        // JTable.getValueAt takes view column indexes, so turning off reordering keeps view
        // columns 0 and 1 equal to the model's checkbox and name columns that initialize and
        // tableChanged read.
        _propertyTable.getTableHeader().setReorderingAllowed(false);
        scrollPane.getViewport().add(_propertyTable);

        _propertyLabel.setLabelFor(_propertyTable);
        refreshRateLabel.setText(DBConnectionViewer.getI18NMessage(
                "customizer.refreshRate"));
        refreshRateLabel.setLabelFor(_refreshRate);
        refreshRateLabel.setToolTipText(DBConnectionViewer.getI18NMessage(
                "customizer.refreshRateTip"));
        // Once this listener is added, initialize's setValue also fires changedUpdate, which
        // writes the same rate back to the viewer.
        _refreshRate.getDocument().addDocumentListener(this);
        refreshRateUnitsLabel.setText(DBConnectionViewer.getI18NMessage(
                "customizer.seconds"));
        setLayout(layout);

        // The panel's grid has the label in row 0, the table in row 1 (the only row with weighty,
        // so it takes the spare height) and the rate row in row 2.
        add(_propertyLabel);
        add(scrollPane);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 0, 5);
        constraints.weightx = 1.0f;
        layout.setConstraints(_propertyLabel, constraints);

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.insets = new Insets(0, 5, 0, 5);
        constraints.weightx = 1.0f;
        constraints.weighty = 1.0f;
        layout.setConstraints(scrollPane, constraints);

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1.0f;
        layout.setConstraints(refreshRatePane, constraints);

        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 5, 5);
        rateLayout.setConstraints(refreshRateLabel, constraints);

        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 5, 5);
        // Widens the field in step with its font height; for example, a preferred height of 20
        // adds 40 pixels.
        constraints.ipadx = _refreshRate.getPreferredSize().height * 2;
        constraints.weighty = 1.0f;
        rateLayout.setConstraints(_refreshRate, constraints);

        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 0, 5, 5);
        // The units label gets 100 extra pixels and, with weightx 1, all leftover width, so the
        // label and field stay packed at the left.
        constraints.ipadx = 100;
        constraints.weightx = 1.0f;
        rateLayout.setConstraints(refreshRateUnitsLabel, constraints);

        _connectionViewer = connectionViewer;
        // Each row is a three-element Vector in column order.
        Vector<Vector> tableData = new Vector();
        FontMetrics fontMetrics = _propertyTable.getFontMetrics(_propertyTable.getFont());
        // The widths start at the header text widths, so no column is narrower than its header.
        int displayWidth = fontMetrics.stringWidth(DBConnectionViewer.getI18NMessage("customizer.display"));
        int propertyNameWidth = fontMetrics.stringWidth(DBConnectionViewer.getI18NMessage("customizer.propertyName"));
        int propertyDescriptionWidth = fontMetrics.stringWidth(DBConnectionViewer.getI18NMessage("customizer.propertyDescription"));
        // List the properties sorted by name.
        Object keysToArray[] = _connectionViewer._propertyDescriptions.keySet().toArray();
        // keySet gives no set order, so the keys are sorted by their natural order to list the
        // properties by name.
        Arrays.sort(keysToArray);
        for (Object key : keysToArray) {
            String propertyName = key.toString();
            String propertyDescription = _connectionViewer._propertyDescriptions.get(propertyName);
            int tempWidth = fontMetrics.stringWidth(propertyName);
            if (tempWidth > propertyNameWidth) {
                propertyNameWidth = tempWidth;
            }
            tempWidth = fontMetrics.stringWidth(propertyDescription);
            if (tempWidth > propertyDescriptionWidth) {
                propertyDescriptionWidth = tempWidth;
            }
            Vector vector = new Vector(3);
            // Uses the same ticked-or-not rule as initialize.
            if (DBConnectionViewerProperties.checkConnectionProperty(propertyName) > -1) {
                vector.add(Boolean.TRUE);
            } else {
                vector.add(Boolean.FALSE);
            }
            vector.add(propertyName);
            vector.add(propertyDescription);
            tableData.add(vector);
        }
        ((CustomizerTableModel)_propertyTable.getModel()).setDataVector(
                tableData, _propertyTableColumnNames);

        // Adjust the column widths based on the language we're running in to
        // make sure that the columns are a little wider than the contents.
        _propertyTable.getColumnModel().getColumn(0).setPreferredWidth(
                displayWidth + 8);
        // Each column is the width of its widest text plus padding; for example, a longest name
        // 120 px wide gives a 124 px column.
        _propertyTable.getColumnModel().getColumn(1).setPreferredWidth(
                propertyNameWidth + 4);
        _propertyTable.getColumnModel().getColumn(2).setPreferredWidth(
                propertyDescriptionWidth + 4);

        // Columns keep a fixed width.
        _propertyTable.getColumnModel().getColumn(0).setResizable(false);
        // Fixed widths, together with auto-resize off, keep the measured widths whatever the user
        // does.
        _propertyTable.getColumnModel().getColumn(1).setResizable(false);
        _propertyTable.getColumnModel().getColumn(2).setResizable(false);

    }

    /**
     * The CustomizerTableModel class extends DefaultTableModel so that
     * column 0 is editable and other cells are not.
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

        /**
         * Only the checkbox column can be edited, so the names that tableChanged reads always
         * match the rows built in the constructor.
         */
        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }
    }

    /**
     * Groups table rows with the three measured column widths, the same values the constructor
     * keeps in local variables.
     */
    static class PropertySet {
        Vector data = null;
        int    displayWidth = 0;
        int    propertyNameWidth = 0;
        int    propertyDescriptionWidth = 0;
    }

    /**
     * The PropertyTable class is used to display a checkbox in column 0.
     */
    static class PropertyTable extends JTable {

        PropertyTable(TableModel model) {
            super(model);
        }

        /**
         * Reporting Boolean.class for column 0 makes JTable use its checkbox renderer and editor
         * there.
         */
        public Class getColumnClass(int column) {
            if (column == 0)
                return Boolean.class;
            else
                return Object.class;
        }
    }

    /**
     * The LeftAlignedHeaderRenderer class is used to draw the column header
     * string in the normal/expected way.
     */
    static class LeftAlignedHeaderRenderer extends DefaultTableCellRenderer {

        LeftAlignedHeaderRenderer() {
            super();
            // Sets the header text to sit to the left of any icon.
            setHorizontalTextPosition(SwingConstants.LEFT);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);
            // Takes the header border and colors from UIManager so headers match the look and
            // feel; a disabled table gets the inactive text color.
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            if (!table.isEnabled())
                setForeground(UIManager.getColor("TextField.inactiveForeground"));
            else
                setForeground(UIManager.getColor("TableHeader.foreground"));
            // When a header exists, its colors win: the foreground only while the table is
            // enabled, so a disabled table keeps the inactive color, and the background always.
            JTableHeader tableHeader= table.getTableHeader();
            if (tableHeader != null) {
                if (table.isEnabled())
                    setForeground(tableHeader.getForeground());
                setBackground(tableHeader.getBackground());
            }
            return this;
        }
    }

    SybLabel _propertyLabel;

    PropertyTable _propertyTable;

    Vector<String> _propertyTableColumnNames;

    /**
     * Holds the refresh rate in seconds; it is multiplied by 1000 before being stored or applied.
     */
    IntegerTextField _refreshRate = new IntegerTextField();

    DBConnectionViewer _connectionViewer;

    /**
     * Static, so every page shares one viewer, and a failed lookup is tried again on later calls.
     */
    private static HelpViewer _helpViewer = null;
}

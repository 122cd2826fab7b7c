/*
 * Keeps a two-column table of selected columns (column 0) and their INTO variables (column 1) in
 * step with the query's INTO list. create must run first, because it stores the editor that the
 * other methods read the model from. updateIntoDisplay copies the model's variables into the table
 * and enables the list only when there are variables. updateIntoList copies the table back into
 * the model, but only while the check box is ticked. removeColumn and removeColumns delete rows
 * and then resync the model the same way.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/** The INTO page: a variable for each selected column, which the row is read into. */
class IntoPage extends JPanel {

    void create(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        setLayout(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(_includeIntoVariables, BorderLayout.NORTH);
        JPanel list = new JPanel(new BorderLayout(0, 2));
        _selectedColumnsLabel.setLabelFor(_selectedColumns);
        list.add(_selectedColumnsLabel, BorderLayout.NORTH);
        list.add(_selectedColumnsScrollPane, BorderLayout.CENTER);
        add(list, BorderLayout.CENTER);
        // The list starts greyed out; updateIntoDisplay enables it once the query has variables.
        _selectedColumnsLabel.setEnabled(false);
        _selectedColumns.setEnabled(false);
        _selectedColumnsScrollPane.setEnabled(false);
    }

    /** Sizes the columns to their headings. */
    void setUpColumns() {
        for (int i = 0; i < _selectedColumns.getColumnCount(); i++) {
            // Asks the header renderer for the component it would draw for column i's name, so the
            // width comes from the heading as drawn; row -1 marks a header cell.
            Component header = _selectedColumns.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
                _selectedColumns, _selectedColumns.getColumnName(i), false, false, -1, i);
            // Adds 20 pixels of slack to the heading's width, so a heading 60 wide gets a
            // preferred width of 80.
            _selectedColumns.getColumnModel().getColumn(i).setPreferredWidth(header.getPreferredSize().width + 20);
        }
    }

    /** Shows the query's variables beside the columns, and whether there are any. */
    void updateIntoDisplay() {
        List into = _queryEditor.getModel().getIntoList();
        DefaultTableModel model = (DefaultTableModel)_selectedColumns.getModel();
        // Fills only as many rows as both lists allow: with 3 rows and 5 variables, rows 0 to 2
        // get variables 0 to 2 and the rest are dropped; with 5 rows and 3 variables, rows 3 and 4
        // keep their old text.
        for (int row = 0; row < Math.min(into.size(), model.getRowCount()); row++) {
            model.setValueAt(into.get(row), row, 1);
        }
        // An empty INTO list clears the box and greys out the list.
        boolean included = !into.isEmpty();
        _includeIntoVariables.setSelected(included);
        _selectedColumnsLabel.setEnabled(included);
        _selectedColumns.setEnabled(included);
        _selectedColumnsScrollPane.setEnabled(included);
    }

    /** Gives the query the variables that the list shows. */
    void updateIntoList() {
        // With the box unticked, the model's list is left as it was, not emptied.
        if (!_includeIntoVariables.isSelected()) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel)_selectedColumns.getModel();
        List<String> into = new ArrayList<String>();
        for (int row = 0; row < model.getRowCount(); row++) {
            Object value = model.getValueAt(row, 1);
            // A row with no variable yet adds an empty string, so the list keeps one entry per
            // row, in row order.
            into.add(value == null ? "" : value.toString());
        }
        _queryEditor.getModel().setIntoList(into);
    }

    /** Takes a column out of the list. */
    void removeColumn(ColumnModel column) {
        DefaultTableModel model = (DefaultTableModel)_selectedColumns.getModel();
        // Walks from the bottom so that a removal does not shift rows still to be checked; the
        // match is by identity, and every row holding that same object goes.
        for (int row = model.getRowCount() - 1; row >= 0; row--) {
            if (model.getValueAt(row, 0) == column) {
                model.removeRow(row);
            }
        }
        updateIntoList();
    }

    /** Takes a table's columns out of the list. */
    void removeColumns(TableModel table) {
        DefaultTableModel model = (DefaultTableModel)_selectedColumns.getModel();
        for (int row = model.getRowCount() - 1; row >= 0; row--) {
            Object value = model.getValueAt(row, 0);
            // The instanceof test skips rows whose first cell is not a column, such as null.
            if (value instanceof ColumnModel && ((ColumnModel)value).getTableModel() == table) {
                model.removeRow(row);
            }
        }
        updateIntoList();
    }

    /**
     * After this the editor is null, so updateIntoDisplay and updateIntoList must not be called
     * again.
     */
    void destroy() {
        _queryEditor = null;
    }

    SybCheckBox _includeIntoVariables = new SybCheckBox(QueryEditor.getI18NMessage("intopage.include_into_variables"));
    SybLabel _selectedColumnsLabel = new SybLabel(QueryEditor.getI18NMessage("intopage.selected_columns"));
    JTable _selectedColumns = new JTable();
    JScrollPane _selectedColumnsScrollPane = new JScrollPane(_selectedColumns);
    JTextField _intoText = new JTextField();

    /** Shows each cell's text as its tip too, since the cells are narrow. */
    DefaultTableCellRenderer _tipRenderer = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // A null or empty cell gets no tip, so hovering shows nothing.
            setToolTipText((value == null || value.toString().length() == 0) ? null : value.toString());
            return this;
        }
    };

    private QueryEditor _queryEditor;
}

/*
 * Builds the query editor's tables page: pattern fields and a table-type box, a read-only list of
 * matching tables, the list of tables in the query, and add, remove and derived-table buttons.
 * create must run first, since it builds the widgets and registers this page as their action
 * listener; destroy removes those listeners and drops the editor. Field and box actions ask the
 * editor to refresh the matching tables, and adding goes through QueryEditor.addTable. Removing a
 * table reaches into the column, group, order, join and SQL pages, several column trees and the
 * model. An edit to the correlation-name column that reaches tableChanged renames the table
 * through the editor.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/** The tables page: the tables that match a pattern, and the tables of the query
 * with their correlation names.
 */
class TablePage extends JPanel implements ActionListener, TableModelListener {

    /** The tables of the database that match the patterns; they are not edited. */
    static class MatchingTablesTableModel extends DefaultTableModel {
        MatchingTablesTableModel(Vector rows, Vector<String> columnNames) {
            super(rows, columnNames);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // No cell is editable, so the matching list can only be selected from.
            return false;
        }
    }

    void create(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Rows 0 to 2 hold the three labelled inputs; the lists and buttons take rows 3 and 4.
        addRow(0, "tablepage.table_pattern", _tablePattern);
        addRow(1, "tablepage.owner_pattern", _ownerPattern);
        addRow(2, "tablepage.table_type", _tableType);
        _tablePattern.addActionListener(this);
        _ownerPattern.addActionListener(this);
        _tableType.addActionListener(this);

        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
        lists.add(ColumnPage.list("tablepage.matching_tables", _matchingTables));
        lists.add(ColumnPage.list("tablepage.selected_tables", _selectedTables));
        // The lists span both grid columns and take all spare space.
        add(lists, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                          new Insets(5, 0, 5, 0), 0, 0));
        _add.setToolTipText(QueryEditor.getI18NMessage("tablepage.add_the_selected_table_to_the_list"));
        _remove.setToolTipText(QueryEditor.getI18NMessage("tablepage.remove_the_selected_table_from_the_list"));
        _derived.setToolTipText(QueryEditor.getI18NMessage("tablepage.create_a_derived_table"));
        JPanel buttons = new JPanel(new GridLayout(1, 3, 5, 0));
        for (SybButton b : new SybButton[] { _add, _remove, _derived }) {
            b.addActionListener(this);
            buttons.add(b);
        }
        add(buttons, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                                            new Insets(0, 0, 0, 0), 0, 0));
        _matchingTables.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click adds the selected matching tables, as the add button does.
                if (e.getClickCount() == 2) {
                    addSelectedTables();
                }
            }
        });
        // Starts empty, with the column names the editor supplies.
        _matchingTables.setModel(new MatchingTablesTableModel(new Vector(), QueryEditor._tableListColumnNames));
        _created = true;
        // This runs after the box's listener is added, so choosing the initial type fires
        // actionPerformed and refreshes the matching tables.
        if (_queryEditor.getInitialTableType() != null) {
            _tableType.setSelectedItem(_queryEditor.getInitialTableType());
        }
    }

    private void addRow(int y, String key, javax.swing.JComponent field) {
        SybLabel label = new SybLabel(QueryEditor.getI18NMessage(key));
        // Ties the label to its field.
        label.setLabelFor(field);
        add(label, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                                          new Insets(0, 0, 5, 5), 0, 0));
        add(field, new GridBagConstraints(1, y, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                                          GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _add) {
            addSelectedTables();
        } else if (source == _remove) {
            removeSelectedTables();
        } else if (source == _derived) {
            addDerivedTable();
        } else if (_tableType.getSelectedItem() != null) {
            _queryEditor.updateMatchingTables((String)_tableType.getSelectedItem());
        }
    }

    /** Adds the chosen matching tables to the query. */
    void addSelectedTables() {
        for (int row : _matchingTables.getSelectedRows()) {
            String name = (String)_matchingTables.getValueAt(row, 0);
            String owner = (String)_matchingTables.getValueAt(row, 1);
            // Grid columns 0 and 1 hold the name and owner; a third column, when present, holds
            // the database, otherwise "" is passed.
            String db = (_matchingTables.getColumnCount() > 2) ? (String)_matchingTables.getValueAt(row, 2) : "";
            _queryEditor.addTable(name, owner, db);
        }
    }

    /** Takes the chosen tables, and their columns, out of the query and the pages. */
    void removeSelectedTables() {
        int[] rows = _selectedTables.getSelectedRows();
        QueryModel model = _queryEditor.getModel();
        DefaultTableModel selected = (DefaultTableModel)_selectedTables.getModel();
        // JTable returns selected rows in ascending order, so working from the last keeps the
        // indices still to be removed valid.
        for (int i = rows.length - 1; i >= 0; i--) {
            TableModel table = (TableModel)selected.getValueAt(rows[i], 0);
            DefaultTableModel columns = (DefaultTableModel)_queryEditor._columnPage._selectedColumns.getModel();
            // Rows go from the last as well, and a column belongs to the table only when its table
            // is the same object.
            for (int r = columns.getRowCount() - 1; r >= 0; r--) {
                ColumnModel column = (ColumnModel)columns.getValueAt(r, 0);
                if (column.getTableModel() == table) {
                    columns.removeRow(r);
                }
            }
            // The table's columns are gathered first and removed afterwards, so the model's column
            // list is not changed while it is read.
            List<ColumnModel> ofTable = new ArrayList<ColumnModel>();
            for (Object c : model.getColumns()) {
                if (((ColumnModel)c).getTableModel() == table) {
                    ofTable.add((ColumnModel)c);
                }
            }
            for (ColumnModel c : ofTable) {
                model.removeColumn(c);
            }
            // Takes the table's node out of each column tree that lists available columns.
            for (JTree tree : new JTree[] { _queryEditor._columnPage._availableColumns, _queryEditor._groupPage._availableColumns,
                                            _queryEditor._orderPage._availableColumns, _queryEditor._expressionEditorColumns,
                                            _queryEditor._groupDialogColumns }) {
                removeNode((DefaultTreeModel)tree.getModel(), table);
            }
            // The row is removed last, after the model and the join page have dropped the table it
            // holds.
            model.removeTable(table);
            _queryEditor._joinPage.removeTable(table);
            selected.removeRow(rows[i]);
        }
        // The SQL is rebuilt once, after all the chosen tables are gone.
        _queryEditor._sqlPage.updateResultingSQL();
    }

    private static void removeNode(DefaultTreeModel tree, Object userObject) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getRoot();
        // Only direct children of the root are searched; the first node whose user object is the
        // same object is removed.
        for (int i = 0; i < root.getChildCount(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)root.getChildAt(i);
            if (node.getUserObject() == userObject) {
                tree.removeNodeFromParent(node);
                return;
            }
        }
    }

    /** Adds a table whose rows come from a query written in the sub-query editor. */
    void addDerivedTable() {
        QueryModel model = _queryEditor.getModel();
        // The alias is generated before the dialog is built, and the dialog gets a fresh query
        // model.
        String alias = model.generateTableAlias("derived");
        QueryEditorDialog dialog = _queryEditor.getDerivedTableEditor(alias);
        dialog.setModel(_queryEditor.newQueryModel());
        // The table is added only when open returns 0; its name is the sub-query's SQL in
        // parentheses.
        if (dialog.open() == 0) {
            TableModel table = model.newTableModel("( " + dialog.getModel().getSQLQuery() + " )");
            table.setAlias(alias);
            table.setColumnAliases(dialog.getColumnStrings());
            _queryEditor.addTable(table);
        }
    }

    /** A correlation name typed in the last column renames the table in the query. */
    public void tableChanged(TableModelEvent e) {
        int column = e.getColumn();
        DefaultTableModel selected = (DefaultTableModel)_selectedTables.getModel();
        // Handles only updates to the last column, which holds the correlation name; a first row
        // below 0 is skipped.
        if (e.getType() != TableModelEvent.UPDATE || column != selected.getColumnCount() - 1 || e.getFirstRow() < 0) {
            return;
        }
        // The last row is capped at the row count, since an event can name rows past the end.
        for (int row = e.getFirstRow(); row <= Math.min(e.getLastRow(), selected.getRowCount() - 1); row++) {
            TableModel table = (TableModel)selected.getValueAt(row, 0);
            Object value = selected.getValueAt(row, column);
            // A null value becomes "", and surrounding spaces are trimmed.
            String alias = (value == null) ? "" : value.toString().trim();
            if (!alias.equals(table.getAlias())) {
                // The old prefix is read before setAlias, because the prefix is the alias when one
                // is set; e.g. setting "e" renames the quoted name to "e".
                String oldName = table.getTableAsPrefix();
                table.setAlias(alias);
                _queryEditor.renameTable(oldName, table.getTableAsPrefix());
            }
        }
    }

    void destroy() {
        // Undoes the action listeners added in create; the editor reference is then dropped.
        for (SybButton b : new SybButton[] { _add, _remove, _derived }) {
            b.removeActionListener(this);
        }
        _tablePattern.removeActionListener(this);
        _ownerPattern.removeActionListener(this);
        _tableType.removeActionListener(this);
        _queryEditor = null;
    }

    JTextField _tablePattern = new JTextField();
    JTextField _ownerPattern = new JTextField();
    JComboBox _tableType = new JComboBox();
    JTable _matchingTables = new JTable();
    JTable _selectedTables = new JTable();
    boolean _created = false;
    private SybButton _add = new SybButton(QueryEditor.ADD_ICON);
    private SybButton _remove = new SybButton(QueryEditor.DELETE_ICON);
    private SybButton _derived = new SybButton(QueryEditor.getI18NMessage("tablepage.derived_table"));
    private QueryEditor _queryEditor;
}

/*
 * The ORDER BY page pairs a tree of available columns with a table of entries, whose column 0
 * holds each entry's OrderModel. actionPerformed dispatches the buttons: Add and Compute hand
 * columns to the editor's addColumn. Remove and the move buttons change both the table and the
 * query's order list, and then refresh the SQL page. A click on column 0 flips an entry's
 * direction in place. create must run first, because it sets the editor that every handler reads.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/** The ORDER BY page: the columns to order by, each ascending or descending; a
 * click on the direction turns it round.
 */
class OrderPage extends JPanel implements ActionListener {

    /** The rows of the ORDER BY list: the entry's direction, then the entry. */
    static class OrderTableModel extends DefaultTableModel {
        OrderTableModel(int rows, int columns) {
            super(rows, columns);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Column 1 is the only editable column; the direction in column 0 changes by a click,
            // not by editing.
            return column == 1;
        }

        /** true when an entry orders by the column. */
        boolean contains(ColumnModel column) {
            // dataVector holds each row as a Vector; the first cell is cast to OrderModel and its
            // column is compared by identity.
            for (Object row : dataVector) {
                if (((OrderModel)((Vector)row).get(0)).getColumnModel() == column) {
                    return true;
                }
            }
            return false;
        }
    }

    void create(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        _availableColumns.setCellRenderer(queryEditor._queryEditorTreeCellRenderer);
        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
        lists.add(ColumnPage.list("orderpage.available_columns", _availableColumns));
        JPanel selected = ColumnPage.list("orderpage.order_by_columns", _selectedColumns);
        // The button strip sits at the left (WEST) of the ORDER BY list.
        selected.add(ColumnPage.buttons(this, "orderpage", _add, _compute, _remove, _up, _down), BorderLayout.WEST);
        lists.add(selected);
        add(lists, BorderLayout.CENTER);
        _selectedColumns.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = _selectedColumns.rowAtPoint(e.getPoint());
                // Only a click on a row in column 0 counts; a click below the last row gives row
                // -1 and is ignored.
                if (row >= 0 && _selectedColumns.columnAtPoint(e.getPoint()) == 0) {
                    OrderModel order = (OrderModel)_selectedColumns.getValueAt(row, 0);
                    // Flips the entry object itself, repaints so the arrow changes, and rebuilds
                    // the SQL from the model.
                    order.setDirection(!order.getDirection());
                    _selectedColumns.repaint();
                    _queryEditor._sqlPage.updateResultingSQL();
                }
            }
        });
    }

    void selectRow(int row) {
        _selectedColumns.setRowSelectionInterval(row, row);
    }

    /** Takes an entry out of the list and the query. */
    void removeOrderColumn(int row) {
        DefaultTableModel model = (DefaultTableModel)_selectedColumns.getModel();
        // Reads the entry before the row goes, so the same object can then be removed from the
        // query's order list.
        Object entry = model.getValueAt(row, 0);
        model.removeRow(row);
        _queryEditor.getModel().getOrderColumns().remove(entry);
        _queryEditor._sqlPage.updateResultingSQL();
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _add) {
            for (ColumnModel column : ColumnPage.selectedColumns(_availableColumns)) {
                _queryEditor.addColumn(this, column);
            }
        } else if (source == _compute) {
            ExpressionEditor editor = _queryEditor.getExpressionEditor();
            // Adds a column only when the dialog returns 1 and the expression is not blank; the
            // expression is trimmed before use.
            if (editor.showExpressionEditor(QueryEditor.getI18NMessage("queryeditor.order_by"), "") == 1
                && editor.getExpression().trim().length() > 0) {
                // Makes a computed column with no table from the typed expression.
                _queryEditor.addColumn(this, _queryEditor.getModel().newColumnModel(null, editor.getExpression().trim(), true));
            }
        } else if (source == _remove) {
            int[] rows = _selectedColumns.getSelectedRows();
            // Removes from the highest selected row down; with rows 1 and 3 selected, row 3 goes
            // first, so row 1 keeps its index.
            for (int i = rows.length - 1; i >= 0; i--) {
                removeOrderColumn(rows[i]);
            }
        } else if (source == _up || source == _down) {
            // The same call moves rows up or down, chosen by whether the source is the up button.
            ColumnPage.move(_selectedColumns, _queryEditor.getModel().getOrderColumns(), source == _up);
            _queryEditor._sqlPage.updateResultingSQL();
        }
    }

    void destroy() {
        // Unhooks this page from all five buttons before dropping the editor.
        for (SybButton b : new SybButton[] { _add, _compute, _remove, _up, _down }) {
            b.removeActionListener(this);
        }
        _queryEditor = null;
    }

    JTree _availableColumns = new JTree();
    JTable _selectedColumns = new JTable();

    /** Shows an entry's direction as an arrow, with the direction as its tip. */
    DefaultTableCellRenderer _directionButtonCellRenderer = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column) {
            // Passes null as the value, so the default text is not the entry's toString; the arrow
            // is set below.
            super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
            // A value that is not an OrderModel, such as null, is drawn as ascending.
            boolean ascending = !(value instanceof OrderModel) || ((OrderModel)value).getDirection();
            setHorizontalAlignment(CENTER);
            // An up-pointing triangle for ascending, a down-pointing one for descending.
            setText(ascending ? "\u25b2" : "\u25bc");
            setToolTipText(QueryEditor.getI18NMessage(ascending ? "orderpage.orderAscending" : "orderpage.orderDescending"));
            return this;
        }
    };

    private SybButton _add = new SybButton(QueryEditor.ADD_ICON);
    private SybButton _compute = new SybButton(QueryEditor.COMPUTED_ICON);
    private SybButton _remove = new SybButton(QueryEditor.DELETE_ICON);
    private SybButton _up = new SybButton(QueryEditor.MOVE_UP_ICON);
    private SybButton _down = new SybButton(QueryEditor.MOVE_DOWN_ICON);
    private QueryEditor _queryEditor;
}

package com.sybase.asa.QueryEditor;

import com.sybase.asa.common.IntegerTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** The columns page: the columns of the chosen tables, the columns and
 * computed columns of the query with their aliases, DISTINCT and the row limit.
 */
class ColumnPage extends JPanel implements ActionListener, TableModelListener {

    void create(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        _availableColumns.setCellRenderer(queryEditor._queryEditorTreeCellRenderer);
        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
        lists.add(list("columnpage.available_columns", _availableColumns));
        JPanel selected = list("columnpage.selected_columns", _selectedColumns);
        selected.add(buttons(this, "columnpage", _add, _compute, _remove, _up, _down), BorderLayout.WEST);
        lists.add(selected);
        add(lists, BorderLayout.CENTER);

        ButtonGroup group = new ButtonGroup();
        group.add(_first);
        group.add(_top);
        _first.setSelected(true);
        _rowLimit.add(_limitRows);
        _rowLimit.add(_first);
        _rowLimit.add(_top);
        _rowLimit.add(_topRows);
        _rowLimit.add(_rowsLabel);
        _rowLimit.add(_startAtRowLabel);
        _rowLimit.add(_startAtRow);
        _topRows.setColumns(5);
        _startAtRow.setColumns(5);
        _topRows.setToolTipText(QueryEditor.getI18NMessage("columnpage.topRowsTip"));
        _startAtRow.setToolTipText(QueryEditor.getI18NMessage("columnpage.startAtRowFieldTip"));
        _startAtRowLabel.setLabelFor(_startAtRow);
        for (java.awt.Component c : new java.awt.Component[] { _first, _top, _topRows, _rowsLabel, _startAtRow, _startAtRowLabel }) {
            c.setEnabled(false);
        }
        JPanel options = new JPanel();
        options.setLayout(new BoxLayout(options, BoxLayout.Y_AXIS));
        JPanel distinct = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
        distinct.add(_distinct);
        options.add(distinct);
        options.add(_rowLimit);
        add(options, BorderLayout.SOUTH);
        if (queryEditor.getConnection() != null) {
            layoutPage();
        }
    }

    /** Shows the row limit and START AT only where the database has them; the editor calls it
     * when it has read the database's metadata.
     */
    void layoutPage() {
        if (_queryEditor != null) {
            _rowLimit.setVisible(_queryEditor.showRowLimitation());
            _startAtRow.setVisible(_queryEditor.showStartAtRow());
            _startAtRowLabel.setVisible(_queryEditor.showStartAtRow());
        }
    }

    void selectRow(int row) {
        _selectedColumns.setRowSelectionInterval(row, row);
        _selectedColumns.scrollRectToVisible(_selectedColumns.getCellRect(row, 0, true));
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _add) {
            TreePath[] paths = _availableColumns.getSelectionPaths();
            for (int i = 0; paths != null && i < paths.length; i++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)paths[i].getLastPathComponent();
                Object object = node.getUserObject();
                if (object instanceof TableModel) {
                    _queryEditor.addColumn(this, "*", (TableModel)object);
                } else if (object instanceof ColumnModel) {
                    _queryEditor.addColumn(this, (ColumnModel)object);
                } else if (object != null) {
                    Object table = ((DefaultMutableTreeNode)node.getParent()).getUserObject();
                    _queryEditor.addColumn(this, object.toString(), (TableModel)table);
                }
            }
        } else if (source == _compute) {
            ExpressionEditor editor = _queryEditor.getExpressionEditor();
            if (editor.showExpressionEditor(QueryEditor.getI18NMessage("queryeditor.columns"), "") == 1
                && editor.getExpression().trim().length() > 0) {
                ColumnModel column = _queryEditor.getModel().newColumnModel(null, editor.getExpression().trim(), true);
                column.setAlias(_queryEditor.getModel().generateColumnAlias("expr"));
                _queryEditor.addColumn(this, column);
            }
        } else if (source == _remove) {
            int[] rows = _selectedColumns.getSelectedRows();
            DefaultTableModel model = (DefaultTableModel)_selectedColumns.getModel();
            for (int i = rows.length - 1; i >= 0; i--) {
                ColumnModel column = (ColumnModel)model.getValueAt(rows[i], 0);
                model.removeRow(rows[i]);
                _queryEditor.removeColumn(column);
            }
        } else if (source == _up || source == _down) {
            move(_selectedColumns, _queryEditor.getModel().getColumns(), source == _up);
            _queryEditor._sqlPage.updateResultingSQL();
        }
    }

    /** An alias typed in the second column renames the column; an alias in use is refused. */
    public void tableChanged(TableModelEvent e) {
        DefaultTableModel model = (DefaultTableModel)_selectedColumns.getModel();
        if (e.getType() != TableModelEvent.UPDATE || e.getColumn() != 1 || e.getFirstRow() < 0
            || e.getFirstRow() >= model.getRowCount()) {
            return;
        }
        ColumnModel column = (ColumnModel)model.getValueAt(e.getFirstRow(), 0);
        Object value = model.getValueAt(e.getFirstRow(), 1);
        String alias = (value == null) ? "" : value.toString().trim();
        if (alias.equals(column.getAlias())) {
            return;
        }
        ColumnModel other = _queryEditor.getModel().matchColumnAlias(alias);
        if (alias.length() > 0 && other != null && other != column) {
            SybOptionPane.showMessageDialog(this, alias + QueryEditor.getI18NMessage("columnpage.aliasErrorMessage"),
                                            QueryEditor.getI18NMessage("columnpage.aliasErrorTitle"),
                                            JOptionPane.ERROR_MESSAGE);
            model.setValueAt(column.getAlias(), e.getFirstRow(), 1);
            return;
        }
        String oldName = (column.getAlias().length() > 0) ? column.getAlias() : column.getName();
        column.setAlias(alias);
        _queryEditor.renameColumn(oldName, (alias.length() > 0) ? alias : column.getName());
        _queryEditor._sqlPage.updateResultingSQL();
    }

    /** A list under its label; the pages of columns put their buttons beside it. */
    static JPanel list(String key, JComponent list) {
        JPanel panel = new JPanel(new BorderLayout(5, 2));
        SybLabel label = new SybLabel(QueryEditor.getI18NMessage(key));
        label.setLabelFor(list);
        panel.add(label, BorderLayout.NORTH);
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        return panel;
    }

    /** A column of buttons with the page's tooltips and mnemonics: add, compute, the others, remove, up, down. */
    static JPanel buttons(ActionListener listener, String page, SybButton... buttons) {
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 5));
        for (SybButton b : buttons) {
            b.addActionListener(listener);
            panel.add(b);
        }
        buttons[0].setToolTipText(QueryEditor.getI18NMessage(page + ".add_the_selected_column_to_the_list"));
        buttons[0].setMnemonic(QueryEditor.getI18NMessage(page + ".add_>>_mnemonic").charAt(0));
        buttons[1].setToolTipText(QueryEditor.getI18NMessage(page + ".add_a_computed_column"));
        buttons[1].setMnemonic(QueryEditor.getI18NMessage(page + ".compute_column_mnemonic").charAt(0));
        int n = buttons.length;
        buttons[n - 3].setMnemonic(QueryEditor.getI18NMessage(page + ".<<_delete_mnemonic").charAt(0));
        buttons[n - 2].setMnemonic(QueryEditor.getI18NMessage(page + ".move_up_mnemonic").charAt(0));
        buttons[n - 1].setMnemonic(QueryEditor.getI18NMessage(page + ".move_down_mnemonic").charAt(0));
        JPanel top = new JPanel(new BorderLayout());
        top.add(panel, BorderLayout.NORTH);
        return top;
    }

    /** The columns chosen in a tree of available columns. */
    static List<ColumnModel> selectedColumns(JTree tree) {
        List<ColumnModel> columns = new ArrayList<ColumnModel>();
        TreePath[] paths = tree.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            Object object = ((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject();
            if (object instanceof ColumnModel) {
                columns.add((ColumnModel)object);
            }
        }
        return columns;
    }

    /** Moves the selected row of a list, and the same entry of the query's list, up or down one place. */
    static void move(JTable table, List entries, boolean up) {
        int row = table.getSelectedRow();
        int to = up ? row - 1 : row + 1;
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        if (row < 0 || to < 0 || to >= model.getRowCount()) {
            return;
        }
        model.moveRow(row, row, to);
        int from = entries.indexOf(model.getValueAt(to, 0));
        int other = entries.indexOf(model.getValueAt(row, 0));
        if (from >= 0 && other >= 0) {
            Collections.swap(entries, from, other);
        }
        table.setRowSelectionInterval(to, to);
    }

    void destroy() {
        for (SybButton b : new SybButton[] { _add, _compute, _remove, _up, _down }) {
            b.removeActionListener(this);
        }
        _queryEditor = null;
    }

    JTree _availableColumns = new JTree();
    JTable _selectedColumns = new JTable();
    SybCheckBox _distinct = new SybCheckBox(QueryEditor.getI18NMessage("columnpage.distinct"));
    SybCheckBox _limitRows = new SybCheckBox(QueryEditor.getI18NMessage("columnpage.limit"));
    SybRadioButton _first = new SybRadioButton(QueryEditor.getI18NMessage("columnpage.first"));
    SybRadioButton _top = new SybRadioButton(QueryEditor.getI18NMessage("columnpage.top"));
    IntegerTextField _topRows = new IntegerTextField();
    IntegerTextField _startAtRow = new IntegerTextField();
    SybLabel _rowsLabel = new SybLabel(QueryEditor.getI18NMessage("columnpage.rows"));
    SybLabel _startAtRowLabel = new SybLabel(QueryEditor.getI18NMessage("columnpage.startAtRow"));
    private JPanel _rowLimit = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
    private SybButton _add = new SybButton(QueryEditor.ADD_ICON);
    private SybButton _compute = new SybButton(QueryEditor.COMPUTED_ICON);
    private SybButton _remove = new SybButton(QueryEditor.DELETE_ICON);
    private SybButton _up = new SybButton(QueryEditor.MOVE_UP_ICON);
    private SybButton _down = new SybButton(QueryEditor.MOVE_DOWN_ICON);
    private QueryEditor _queryEditor;
}

/*
 * The GROUP BY page of the query editor, which must be set up with create before use. Add turns
 * each column selected in the tree into a simple entry. Compute adds an entry from the expression
 * editor. Set, Rollup and Cube seed an entry with the selected columns and let the group dialog
 * edit it before it is added. Remove and the move buttons change both the table and the query
 * model's group-by list, then refresh the SQL page. layoutPage hides the CUBE, ROLLUP and set
 * controls and ALL when the query editor reports them unavailable.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;

/** The GROUP BY page: the columns to group by, CUBE, ROLLUP and grouping sets. */
class GroupPage extends JPanel implements ActionListener {

    void create(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        _availableColumns.setCellRenderer(queryEditor._queryEditorTreeCellRenderer);
        _set.setToolTipText(QueryEditor.getI18NMessage("grouppage.add_a_set_of_columns_to_the_GROUP_BY"));
        _rollup.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("grouppage.rollup_accessible"));
        _cube.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("grouppage.cube_accessible"));
        _groupingSets.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("grouppage.grouping_sets_accessible"));
        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
        lists.add(ColumnPage.list("grouppage.available_columns", _availableColumns));
        JPanel selected = ColumnPage.list("grouppage.group_by_columns", _selectedColumns);
        // The eight buttons sit on the west side of the selected list, and destroy later removes
        // this listener from the same eight.
        selected.add(ColumnPage.buttons(this, "grouppage", _add, _compute, _set, _rollup, _cube, _remove, _up, _down),
                     BorderLayout.WEST);
        lists.add(selected);
        add(lists, BorderLayout.CENTER);
        _options.add(_groupingSets);
        _options.add(_groupByAll);
        add(_options, BorderLayout.SOUTH);
        // Without a connection the layout waits for a later layoutPage call.
        if (queryEditor.getConnection() != null) {
            layoutPage();
        }
    }

    /** Shows CUBE, ROLLUP, sets and ALL only where the database has them; the editor calls it
     * when it has read the database's metadata.
     */
    void layoutPage() {
        // The guard covers calls made before create has set the query editor.
        if (_queryEditor != null) {
            // One flag controls the set, rollup and cube buttons and the grouping-sets box; ALL
            // has its own flag.
            boolean cubes = _queryEditor.showCubeRollupSet();
            _set.setVisible(cubes);
            _rollup.setVisible(cubes);
            _cube.setVisible(cubes);
            _groupingSets.setVisible(cubes);
            _groupByAll.setVisible(_queryEditor.showGroupByAll());
        }
    }

    /**
     * This selects exactly one row, and the row must be a valid table index.
     */
    void selectRow(int row) {
        _selectedColumns.setRowSelectionInterval(row, row);
    }

    /** Takes an entry out of the list and the query. */
    void removeGroupColumn(int row) {
        // The entry is read from column 0 before its row goes, and the same object is then removed
        // from the query model's list. This keeps the table and the group-by list parallel; the
        // SQL text is refreshed last.
        DefaultTableModel model = (DefaultTableModel)_selectedColumns.getModel();
        Object entry = model.getValueAt(row, 0);
        model.removeRow(row);
        _queryEditor.getModel().getGroupBy().remove(entry);
        _queryEditor._sqlPage.updateResultingSQL();
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _add) {
            for (ColumnModel column : ColumnPage.selectedColumns(_availableColumns)) {
                _queryEditor.addGroupByColumn(new SimpleGroupByModel(column));
            }
        } else if (source == _compute) {
            ExpressionEditor editor = _queryEditor.getExpressionEditor();
            // The editor opens with an empty expression. An entry is added only after OK with
            // non-blank text, so whitespace-only input adds nothing.
            if (editor.showExpressionEditor(QueryEditor.getI18NMessage("queryeditor.group_by"), "") == 1
                && editor.getExpression().trim().length() > 0) {
                ColumnModel column = _queryEditor.getModel().newColumnModel(null, editor.getExpression().trim(), true);
                _queryEditor.addGroupByColumn(new SimpleGroupByModel(column));
            }
        } else if (source == _set || source == _rollup || source == _cube) {
            List<ColumnModel> columns = ColumnPage.selectedColumns(_availableColumns);
            // The selected columns are only the starting content; the entry is added only when the
            // group dialog returns 1, which excludes Cancel and answering No to the empty CUBE or
            // ROLLUP question.
            GroupByModel model = (source == _set) ? new SetGroupByModel(columns)
                : (source == _rollup) ? new RollupGroupByModel(columns) : new CubeGroupByModel(columns);
            if (_queryEditor.getGroupDialog().showGroupDialog(model) == 1) {
                _queryEditor.addGroupByColumn(model);
            }
        } else if (source == _remove) {
            int[] rows = _selectedColumns.getSelectedRows();
            // Rows go from the highest index down, because each removeGroupColumn shifts the rows
            // after it.
            for (int i = rows.length - 1; i >= 0; i--) {
                removeGroupColumn(rows[i]);
            }
        } else if (source == _up || source == _down) {
            // move gets both the table and the group-by list so their orders change together; true
            // means up.
            ColumnPage.move(_selectedColumns, _queryEditor.getModel().getGroupBy(), source == _up);
            _queryEditor._sqlPage.updateResultingSQL();
        }
    }

    /**
     * This removes this listener from the eight buttons and clears _queryEditor, after which
     * actionPerformed and layoutPage must not rely on it.
     */
    void destroy() {
        for (SybButton b : new SybButton[] { _add, _compute, _set, _rollup, _cube, _remove, _up, _down }) {
            b.removeActionListener(this);
        }
        _queryEditor = null;
    }

    JTree _availableColumns = new JTree();
    JTable _selectedColumns = new JTable();
    SybCheckBox _groupingSets = new SybCheckBox(QueryEditor.getI18NMessage("grouppage.grouping_sets"));
    SybCheckBox _groupByAll = new SybCheckBox(QueryEditor.getI18NMessage("grouppage.all"));
    private JPanel _options = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
    private SybButton _add = new SybButton(QueryEditor.ADD_ICON);
    private SybButton _compute = new SybButton(QueryEditor.COMPUTED_ICON);
    private SybButton _set = new SybButton(QueryEditor.getI18NMessage("grouppage.set"), QueryEditor.SET_ICON);
    private SybButton _rollup = new SybButton(QueryEditor.getI18NMessage("grouppage.rollup"), QueryEditor.ROLLUP_ICON);
    private SybButton _cube = new SybButton(QueryEditor.getI18NMessage("grouppage.cube"), QueryEditor.CUBE_ICON);
    private SybButton _remove = new SybButton(QueryEditor.DELETE_ICON);
    private SybButton _up = new SybButton(QueryEditor.MOVE_UP_ICON);
    private SybButton _down = new SybButton(QueryEditor.MOVE_DOWN_ICON);
    private QueryEditor _queryEditor;
}

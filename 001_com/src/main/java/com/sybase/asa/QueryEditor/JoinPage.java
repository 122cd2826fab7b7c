/*
 * Shows the query's JoinModel in a tree table, with an editing row beneath it: left table, join
 * type, right table, ON condition, and Add and Delete buttons. addTable and removeTable keep both
 * table lists in step with the query. A button press finds the right-hand table's index in the
 * query's table list and writes a join type and condition for that index into the join model. It
 * then redraws the tree and refreshes the SQL page. create must come before any press, because it
 * sets the editor and the model and registers the page with both buttons.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.treeTable.JTreeTable;
import com.sybase.treeTable.TreeTableModel;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

/** The joins page: each table of the query and how it is joined to the tables
 * before it.  A join is set by choosing the table, the join type and the condition.
 */
class JoinPage extends JPanel implements ActionListener {

    /** The entry of the table lists that stands for the tables joined so far. */
    static TableModel NESTED_JOIN = new DefaultTableModel("( ... )", false);

    void create(QueryEditor queryEditor, JoinModel joinModel) {
        _queryEditor = queryEditor;
        setLayout(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        SybLabel label = new SybLabel(QueryEditor.getI18NMessage("joinpage.joins"));
        label.setLabelFor(_treeTable);
        add(label, BorderLayout.NORTH);
        add(new JScrollPane(_treeTable), BorderLayout.CENTER);
        // Replaces the placeholder model, which was built with a null query, before the lists are
        // filled.
        setModel(joinModel);

        for (String type : queryEditor.getJoinTypes()) {
            _joinType.addItem(type);
        }
        _leftTableList.setEditable(true);
        _rightTableList.setEditable(true);
        // Only the left list gets the nested-join entry, so the left side can stand for all the
        // tables joined so far.
        _leftTableList.addItem(NESTED_JOIN);
        _leftTableList.setToolTipText(QueryEditor.getI18NMessage("joinpage.choose_the_first_table"));
        _rightTableList.setToolTipText(QueryEditor.getI18NMessage("joinpage.choose_the_second_table"));
        _joinType.setToolTipText(QueryEditor.getI18NMessage("joinpage.choose_the_join_type"));
        _condition.setToolTipText(QueryEditor.getI18NMessage("joinpage.type_a_join_condition"));
        _add.setToolTipText(QueryEditor.getI18NMessage("joinpage.add_tip"));
        _delete.setToolTipText(QueryEditor.getI18NMessage("joinpage.delete_tip"));
        JPanel edit = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
        edit.add(_leftTableList);
        SybLabel typeLabel = new SybLabel(QueryEditor.getI18NMessage("joinpage.join_type"));
        typeLabel.setLabelFor(_joinType);
        edit.add(typeLabel);
        edit.add(_joinType);
        edit.add(_rightTableList);
        // ON is the SQL keyword, so it is not looked up as a translated message.
        edit.add(new SybLabel("ON"));
        _condition.setColumns(20);
        edit.add(_condition);
        edit.add(_add);
        edit.add(_delete);
        _add.addActionListener(this);
        _delete.addActionListener(this);
        add(edit, BorderLayout.SOUTH);
    }

    /** Shows another query's joins. */
    void setModel(JoinModel joinModel) {
        _joinModel = joinModel;
        _treeTable.setTreeTableModel((TreeTableModel)joinModel);
        setupColumns();
    }

    /** Gives the join type and condition columns their widths. */
    void setupColumns() {
        sizeColumns();
    }

    void sizeColumns() {
        // Sizes the columns only when there are exactly three; columns 1 and 2 get 150 and 300
        // pixels, and any other count keeps the default widths.
        if (_treeTable.getColumnCount() == 3) {
            TableColumn type = _treeTable.getColumnModel().getColumn(1);
            type.setPreferredWidth(150);
            _treeTable.getColumnModel().getColumn(2).setPreferredWidth(300);
        }
    }

    /** Offers a table of the query in the lists. */
    void addTable(TableModel table) {
        // The same object goes into both lists, so removeTable can take it out of each.
        _leftTableList.addItem(table);
        _rightTableList.addItem(table);
    }

    /** Takes a table out of the lists. */
    void removeTable(TableModel table) {
        _leftTableList.removeItem(table);
        _rightTableList.removeItem(table);
    }

    /** Joins the chosen table to the ones before it, or makes it follow a comma again. */
    public void actionPerformed(ActionEvent e) {
        Object right = _rightTableList.getSelectedItem();
        // Only the right-hand choice picks the join; the left list's selection is not read here.
        int index = _queryEditor.getModel().getTables().indexOf(right);
        // Index 0 (the first table, with nothing before it) and -1 (text typed into the list, or a
        // table not in the query) do nothing.
        if (index <= 0) {
            return;
        }
        if (e.getSource() == _add) {
            // The condition is trimmed, so a blank field sets an empty condition.
            _joinModel.setJoin(index, (String)_joinType.getSelectedItem(), _condition.getText().trim());
        } else if (e.getSource() == _delete) {
            // Delete does not drop the table; it resets its join to a plain comma with no
            // condition.
            _joinModel.setJoin(index, ",", "");
        }
        // updateUI makes the tree table redraw, so the changed join shows.
        _treeTable.updateUI();
        _queryEditor._sqlPage.updateResultingSQL();
    }

    /**
     * Removes this page as the listener of both buttons before the fields are nulled.
     */
    void destroy() {
        _add.removeActionListener(this);
        _delete.removeActionListener(this);
        _queryEditor = null;
        _joinModel = null;
    }

    /**
     * A placeholder with no query, replaced by setModel in create.
     */
    JTreeTable _treeTable = new JTreeTable(new DefaultASEJoinModel((QueryModel)null));
    JComboBox _leftTableList = new JComboBox();
    JComboBox _rightTableList = new JComboBox();
    private JComboBox _joinType = new JComboBox();
    private JTextField _condition = new JTextField();
    private SybButton _add = new SybButton(QueryEditor.getI18NMessage("joinpage.add"));
    private SybButton _delete = new SybButton(QueryEditor.getI18NMessage("joinpage.delete"));
    private JoinModel _joinModel;
    private QueryEditor _queryEditor;
}

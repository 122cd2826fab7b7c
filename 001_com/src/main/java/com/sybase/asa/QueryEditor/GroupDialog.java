/*
 * A modal dialog that edits the column list of one GROUP BY entry. The left side shows the query
 * editor's column component, and the right side is a list backed by _listModel. showGroupDialog
 * copies the entry's columns into _listModel, shows the dialog, and writes the list back into the
 * entry's column list only when OK left _result at 1. Add skips columns already listed, Remove
 * deletes the selected rows, and OK with an empty list for CUBE or ROLLUP asks before closing.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybModalDialog;
import com.sybase.util.SybOptionPane;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Edits the columns of a CUBE, ROLLUP or grouping set: the query's columns on
 * the left, the entry's columns on the right.
 */
class GroupDialog extends SybModalDialog implements ActionListener {

    GroupDialog(Frame owner, QueryEditor queryEditor) {
        super(owner);
        init(queryEditor);
    }

    GroupDialog(Dialog owner, QueryEditor queryEditor) {
        super(owner);
        init(queryEditor);
    }

    /**
     * The left component belongs to the query editor and is only placed here.
     */
    private void init(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
        lists.add(new JScrollPane(queryEditor._groupDialogColumns));
        JPanel chosen = new JPanel(new BorderLayout(5, 2));
        _label.setLabelFor(_columns);
        chosen.add(_label, BorderLayout.NORTH);
        chosen.add(new JScrollPane(_columns), BorderLayout.CENTER);
        JPanel arrows = new JPanel(new GridLayout(0, 1, 0, 5));
        arrows.add(_add);
        arrows.add(_remove);
        JPanel west = new JPanel(new BorderLayout());
        west.add(arrows, BorderLayout.NORTH);
        chosen.add(west, BorderLayout.WEST);
        lists.add(chosen);
        content.add(lists, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
        _ok.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("groupdialog.ok_description"));
        _cancel.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("groupdialog.cancel_description"));
        buttons.add(_ok);
        buttons.add(_cancel);
        content.add(buttons, BorderLayout.SOUTH);
        for (SybButton b : new SybButton[] { _add, _remove, _ok, _cancel }) {
            b.addActionListener(this);
        }
        getContentPane().add(content);
        // OK is the default button, so Enter acts as pressing OK.
        getRootPane().setDefaultButton(_ok);
        setSize(500, 350);
    }

    /**
     * Shows the entry's columns for editing.
     *
     * @return 1 when OK changed the entry's columns, 0 on cancel
     */
    int showGroupDialog(GroupByModel model) {
        // The kind comes from the entry's runtime type: "cube", "rollup", or "set" for anything
        // else. It picks the title and label keys and drives the empty-list check on OK.
        String kind = (model instanceof CubeGroupByModel) ? "cube" : (model instanceof RollupGroupByModel) ? "rollup" : "set";
        setTitle(QueryEditor.getI18NMessage("groupdialog." + kind + "_title"));
        _label.setText(QueryEditor.getI18NMessage("groupdialog.group_by_" + kind + "_columns"));
        // The cast requires every entry passed in, CUBE and ROLLUP ones included, to be a
        // SetGroupByModel, or a ClassCastException follows.
        List<ColumnModel> columns = ((SetGroupByModel)model).getColumns();
        // The dialog may be shown repeatedly, so the previous entry's columns are cleared first.
        _listModel.clear();
        for (ColumnModel c : columns) {
            _listModel.addElement(c);
        }
        _result = 0;
        // The kind is kept for actionPerformed, which checks it when OK is pressed.
        _kind = kind;
        setLocationRelativeTo(getOwner());
        setVisible(true);
        // The edits reach the entry only on OK. The list returned by getColumns is cleared and
        // refilled in the list's order, and on cancel it is left as it was.
        if (_result == 1) {
            columns.clear();
            for (int i = 0; i < _listModel.size(); i++) {
                columns.add(_listModel.get(i));
            }
        }
        return _result;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _add) {
            // contains compares by equals, so a column already in the list is not added twice.
            for (ColumnModel column : ColumnPage.selectedColumns(_queryEditor._groupDialogColumns)) {
                if (!_listModel.contains(column)) {
                    _listModel.addElement(column);
                }
            }
        } else if (source == _remove) {
            int[] rows = _columns.getSelectedIndices();
            // Rows are removed from the highest index down. For selected rows {1, 3}, removing 1
            // first would shift the old row 3 to 2 and delete the wrong row.
            for (int i = rows.length - 1; i >= 0; i--) {
                _listModel.remove(rows[i]);
            }
        } else if (source == _ok) {
            // CUBE and ROLLUP need a column; the user may keep editing or give up
            if (_listModel.isEmpty() && !_kind.equals("set")) {
                // The message key uses the upper-case kind, for example "groupdialog.CUBE_error".
                // Yes returns and keeps the dialog open; No closes it with result 0, so the caller
                // does not add the entry.
                int answer = SybOptionPane.showConfirmDialog(this,
                    QueryEditor.getI18NMessage("groupdialog." + _kind.toUpperCase() + "_error"), getTitle(),
                    JOptionPane.YES_NO_OPTION);
                if (answer == JOptionPane.YES_OPTION) {
                    return;
                }
                _result = 0;
            } else {
                _result = 1;
            }
            setVisible(false);
        } else if (source == _cancel) {
            _result = 0;
            setVisible(false);
        }
    }

    /**
     * Only the button listeners are removed here; nothing is attached to the query editor's
     * component, so nothing needs undoing there.
     */
    void destroy() {
        for (SybButton b : new SybButton[] { _add, _remove, _ok, _cancel }) {
            b.removeActionListener(this);
        }
        _queryEditor = null;
    }

    private QueryEditor _queryEditor;
    private DefaultListModel<ColumnModel> _listModel = new DefaultListModel<ColumnModel>();
    private JList<ColumnModel> _columns = new JList<ColumnModel>(_listModel);
    private SybLabel _label = new SybLabel("");
    private SybButton _add = new SybButton(QueryEditor.ADD_ICON);
    private SybButton _remove = new SybButton(QueryEditor.DELETE_ICON);
    private SybButton _ok = new SybButton(QueryEditor.getI18NMessage("groupdialog.ok"));
    private SybButton _cancel = new SybButton(QueryEditor.getI18NMessage("groupdialog.cancel"));
    private int _result;
    /**
     * The kind defaults to "set" until showGroupDialog records the shown entry's kind.
     */
    private String _kind = "set";
}

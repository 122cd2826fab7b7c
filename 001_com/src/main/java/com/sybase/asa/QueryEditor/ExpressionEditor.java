/*
 * A modal dialog that edits an SQL expression held in a text area. A double click on one of the
 * query editor's three source components inserts a column name, a table prefix or a call such as
 * "f()" at the caret. An operator button inserts its action command, and the sub-query button
 * inserts the SQL of a query built in the sub-query editor, wrapped in parentheses. The caller
 * runs showExpressionEditor, which reads _result after setVisible(true) returns, and then reads
 * getExpression. The listener added in init stays on components owned by the query editor until
 * destroy removes it.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybModalDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** Builds an expression: a double click on a column, function or procedure, or a
 * click on an operator, inserts it at the caret; the sub-query button inserts a query.
 */
class ExpressionEditor extends SybModalDialog implements ActionListener {

    /** The operator buttons: their text, what they insert, and the key of their description. */
    private static final String[][] OPERATORS = {
        { "7", "7", "seven" }, { "8", "8", "eight" }, { "9", "9", "nine" }, { "+", " + ", "plus" }, { "=", " = ", "equal" },
        { "4", "4", "four" }, { "5", "5", "five" }, { "6", "6", "six" }, { "-", " - ", "minus" }, { "<>", " <> ", "notEqual" },
        { "1", "1", "one" }, { "2", "2", "two" }, { "3", "3", "three" }, { "*", " * ", "multiply" }, { "<", " < ", "lessThan" },
        { "0", "0", "zero" }, { ".", ".", "dot" }, { "%", "%", "percent" }, { "/", " / ", "divide" }, { ">", " > ", "greaterThan" },
        { "(", "(", "leftBracket" }, { ")", ")", "rightBracket" }, { "'", "'", "singleQuote" }, { "\"", "\"", "doubleQuote" },
        { "<=", " <= ", "lessThanEqualTo" }, { ">=", " >= ", "greaterThanEqualTo" }, { "AND", " AND ", "and" }, { "OR", " OR ", "or" },
        { "NOT", " NOT ", "not" }, { "LIKE", " LIKE ", "like" }, { "IN", " IN ", "in" }, { "IS", " IS ", "is" },
        { "BETWEEN", " BETWEEN ", "between" },
    };

    /**
     * The two constructors differ only in the owner type, and both build the same dialog through
     * init.
     */
    ExpressionEditor(Frame owner, QueryEditor queryEditor) {
        super(owner);
        init(queryEditor);
    }

    ExpressionEditor(Dialog owner, QueryEditor queryEditor) {
        super(owner);
        init(queryEditor);
    }

    /**
     * The three source components are fields of the query editor, not of this dialog, so they are
     * only borrowed here; the listener added to them must be removed again by destroy.
     */
    private void init(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel top = new JPanel(new BorderLayout(0, 2));
        SybLabel label = new SybLabel(QueryEditor.getI18NMessage("expressioneditor.expression"));
        label.setLabelFor(_expression);
        _expression.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("expressioneditor.editor_description"));
        top.add(label, BorderLayout.NORTH);
        top.add(new JScrollPane(_expression), BorderLayout.CENTER);
        content.add(top, BorderLayout.NORTH);

        JPanel sources = new JPanel(new GridLayout(1, 3, 5, 0));
        sources.add(ColumnPage.list("expressioneditor.columns", queryEditor._expressionEditorColumns));
        sources.add(ColumnPage.list("expressioneditor.functions", queryEditor._expressionEditorFunctions));
        sources.add(ColumnPage.list("expressioneditor.stored_procedures", queryEditor._expressionEditorStoredProcedures));
        content.add(sources, BorderLayout.CENTER);
        // Only a second click inserts (getClickCount() == 2), so a single click just selects. The
        // adapter is kept in a field so that destroy can remove this same instance.
        _inserter = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    insert(e.getSource());
                }
            }
        };
        queryEditor._expressionEditorColumns.addMouseListener(_inserter);
        queryEditor._expressionEditorFunctions.addMouseListener(_inserter);
        queryEditor._expressionEditorStoredProcedures.addMouseListener(_inserter);

        // Five columns with as many rows as needed: the 33 operators plus the sub-query button
        // make 34 buttons, which is six full rows and four buttons in a seventh.
        JPanel operators = new JPanel(new GridLayout(0, 5, 2, 2));
        for (String[] op : OPERATORS) {
            SybButton b = new SybButton(op[0]);
            // The action command is the inserted text. "AND" inserts " AND " with spaces, while
            // digits and the dot go in bare, so the buttons 1, 2 then inserts "12".
            // actionPerformed inserts the command for any source that is not one of the four named
            // buttons.
            b.setActionCommand(op[1]);
            // The key is built from the third cell, for example
            // "expressioneditor.plus_description".
            b.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("expressioneditor." + op[2] + "_description"));
            b.addActionListener(this);
            operators.add(b);
        }
        _subquery.setToolTipText(QueryEditor.getI18NMessage("expressioneditor.subquery_tip"));
        operators.add(_subquery);
        JPanel south = new JPanel(new BorderLayout(0, 5));
        south.add(operators, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 0));
        for (SybButton b : new SybButton[] { _ok, _cancel, _clear }) {
            buttons.add(b);
        }
        _ok.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("expressioneditor.ok_description"));
        _cancel.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("expressioneditor.cancel_description"));
        _clear.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("expressioneditor.clear_description"));
        // The operator buttons got this listener in the loop above; here the sub-query, OK, Cancel
        // and Clear buttons get it.
        for (SybButton b : new SybButton[] { _subquery, _ok, _cancel, _clear }) {
            b.addActionListener(this);
        }
        south.add(buttons, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        getContentPane().add(content);
        setSize(640, 520);
    }

    /**
     * Shows an expression for editing.
     *
     * @param tabName the page it is for, shown in the title, or null
     * @return 1 when OK was pressed, 0 on cancel
     */
    int showExpressionEditor(String tabName, String expression) {
        String title = QueryEditor.getI18NMessage("expressioneditor.edit_expression");
        setTitle(tabName == null ? title : title + " - " + tabName);
        // A null expression is shown as empty text.
        _expression.setText(expression == null ? "" : expression);
        // Only the OK branch sets 1, so resetting here makes Cancel or any other close report 0,
        // even on a reused dialog.
        _result = 0;
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return _result;
    }

    String getExpression() {
        return _expression.getText();
    }

    /** Inserts the column, function or procedure chosen in a list. */
    private void insert(Object source) {
        // The text stays null when nothing usable is selected, and then nothing is inserted.
        String text = null;
        if (source instanceof JTree) {
            TreePath path = ((JTree)source).getSelectionPath();
            // Tree nodes are cast to DefaultMutableTreeNode, and no selection gives a null object
            // that matches neither branch.
            Object object = (path == null) ? null : ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
            if (object instanceof ColumnModel) {
                ColumnModel column = (ColumnModel)object;
                // A computed column goes in by its plain name, and any other column by its quoted
                // name.
                text = column.isComputed() ? column.getName() : column.getQuotedName();
            } else if (object instanceof TableModel) {
                text = ((TableModel)object).getTableAsPrefix();
            }
        } else if (source instanceof JList && ((JList)source).getSelectedValue() != null) {
            // The selected item's string form gets "()" appended, so an item shown as f inserts
            // "f()".
            text = ((JList)source).getSelectedValue() + "()";
        }
        if (text != null) {
            // replaceSelection overwrites any selected text or else inserts at the caret, and
            // focus then goes back to the text area for further typing.
            _expression.replaceSelection(text);
            _expression.requestFocusInWindow();
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _ok) {
            _result = 1;
            setVisible(false);
        } else if (source == _cancel) {
            setVisible(false);
        } else if (source == _clear) {
            // Clear empties the text but keeps the dialog open.
            _expression.setText("");
        } else if (source == _subquery) {
            // The sub-query editor gets a fresh query model on each press, so an earlier sub-query
            // is not carried over.
            QueryEditorDialog dialog = _queryEditor.getSubQueryEditor();
            dialog.setModel(_queryEditor.newQueryModel());
            // The query is inserted only when open returns 0, padded as "( " + sql + " )".
            if (dialog.open() == 0) {
                _expression.replaceSelection("( " + dialog.getModel().getSQLQuery() + " )");
            }
        } else {
            _expression.replaceSelection(e.getActionCommand());
            _expression.requestFocusInWindow();
        }
    }

    /**
     * This removes the double-click listener from the query editor's components and clears
     * _queryEditor. The sub-query button reads _queryEditor, so it must not be used after this.
     */
    void destroy() {
        _queryEditor._expressionEditorColumns.removeMouseListener(_inserter);
        _queryEditor._expressionEditorFunctions.removeMouseListener(_inserter);
        _queryEditor._expressionEditorStoredProcedures.removeMouseListener(_inserter);
        _queryEditor = null;
    }

    private QueryEditor _queryEditor;
    private JTextArea _expression = new JTextArea(4, 40);
    private MouseAdapter _inserter;
    private SybButton _subquery = new SybButton(QueryEditor.QUERY_EDITOR_ICON);
    private SybButton _ok = new SybButton(QueryEditor.getI18NMessage("expressioneditor.ok"));
    private SybButton _cancel = new SybButton(QueryEditor.getI18NMessage("expressioneditor.cancel"));
    private SybButton _clear = new SybButton(QueryEditor.getI18NMessage("expressioneditor.clear"));
    /**
     * This is 1 after OK and otherwise 0, as reset by each showExpressionEditor call.
     */
    private int _result;
}

package com.sybase.asa.QueryEditor;

import com.sybase.treeTable.TreeTableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/** The joins of a query.  A table that a foreign key links to a table
 * before it is joined with JOIN ... ON that key; any other table follows a comma.
 */
public class DefaultASEJoinModel implements JoinModel {

    /** One table of the FROM clause and how it is joined. */
    public static class Join {
        Join(TableModel table) {
            _table = table;
        }

        public TableModel getTable() {
            return _table;
        }

        /** "" for the first table, "," or a join such as "JOIN" or "LEFT OUTER JOIN". */
        public String getJoinType() {
            return _joinType;
        }

        public String getOnCondition() {
            return _onCondition;
        }

        public String toString() {
            return _table.toString();
        }

        private TableModel _table;
        private String _joinType = ",";
        private String _onCondition = "";
    }

    public DefaultASEJoinModel(QueryModel query) {
        _query = query;
    }

    /** A join whose right side is a query of its own. */
    public DefaultASEJoinModel(boolean isLeftOuterJoin, QueryModel rightSide) {
        _query = rightSide;
        _leftOuterJoin = isLeftOuterJoin;
    }

    public boolean isLeftOuterJoin() {
        return _leftOuterJoin;
    }

    public void appendTable(TableModel table) {
        Join join = new Join(table);
        for (Join other : _joins) {
            String condition = table.getJoinCondition(other._table);
            if (condition.length() == 0) {
                condition = other._table.getJoinCondition(table);
            }
            if (condition.length() > 0) {
                join._joinType = "JOIN";
                join._onCondition = condition;
                break;
            }
        }
        _joins.add(join);
        fire(1, _joins.size() - 1, join);
    }

    public void removeTable(TableModel table) {
        for (int i = 0; i < _joins.size(); i++) {
            Join join = _joins.get(i);
            if (join._table == table) {
                _joins.remove(i);
                fire(2, i, join);
                return;
            }
        }
    }

    public void setJoin(int index, String joinType, String onCondition) {
        Join join = _joins.get(index);
        join._joinType = joinType;
        join._onCondition = (onCondition == null) ? "" : onCondition;
        fire(3, index, join);
    }

    public void changeTableNameInOnCondition(String oldName, String newName) {
        for (int i = 0; i < _joins.size(); i++) {
            Join join = _joins.get(i);
            String changed = join._onCondition.replace(oldName + ".", newName + ".");
            if (!changed.equals(join._onCondition)) {
                join._onCondition = changed;
                fire(3, i, join);
            }
        }
    }

    public String getFromClause() {
        StringBuilder from = new StringBuilder();
        for (int i = 0; i < _joins.size(); i++) {
            Join join = _joins.get(i);
            if (i > 0) {
                from.append(join._joinType.equals(",") ? ", " : " " + join._joinType + " ");
            }
            from.append(tableSQL(join._table));
            if (i > 0 && join._onCondition.length() > 0 && !join._joinType.equals(",")) {
                from.append(" ON ").append(join._onCondition);
            }
        }
        return from.toString();
    }

    /** A table as the FROM clause writes it: its name, and its alias and column aliases. */
    static String tableSQL(TableModel table) {
        StringBuilder sql = new StringBuilder(table.getQuotedName());
        String alias = table.getAlias();
        if (alias != null && alias.length() > 0) {
            sql.append(" AS ").append(table.getTableAsPrefix());
            List<String> columns = table.getColumnAliases();
            if (columns != null && !columns.isEmpty()) {
                sql.append(" (").append(String.join(", ", columns)).append(")");
            }
        }
        return sql.toString();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int column) {
        return ResourceBundle.getBundle("com.sybase.asa.QueryEditor.QueryEditorResourceBundle").getString(COLUMNS[column]);
    }

    /** The first column shows the tree. */
    public Class<?> getColumnClass(int column) {
        return (column == 0) ? TreeTableModel.class : String.class;
    }

    public Object getValueAt(Object node, int column) {
        if (!(node instanceof Join)) {
            return (column == 0) ? node : "";
        }
        Join join = (Join)node;
        return (column == 0) ? join : (column == 1) ? join._joinType : join._onCondition;
    }

    /** The join type and condition of every table but the first can be edited. */
    public boolean isCellEditable(Object node, int column) {
        return column == 0 || (column > 0 && node instanceof Join && _joins.indexOf(node) > 0);
    }

    public void setValueAt(Object value, Object node, int column) {
        int index = _joins.indexOf(node);
        if (index > 0 && column > 0) {
            Join join = (Join)node;
            setJoin(index, (column == 1) ? String.valueOf(value) : join._joinType,
                    (column == 2) ? String.valueOf(value) : join._onCondition);
        }
    }

    public Object getRoot() {
        return this;
    }

    public Object getChild(Object parent, int index) {
        return (parent == this) ? _joins.get(index) : null;
    }

    public int getChildCount(Object parent) {
        return (parent == this) ? _joins.size() : 0;
    }

    public boolean isLeaf(Object node) {
        return node != this;
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public int getIndexOfChild(Object parent, Object child) {
        return (parent == this) ? _joins.indexOf(child) : -1;
    }

    public void addTreeModelListener(TreeModelListener l) {
        _listeners.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        _listeners.remove(TreeModelListener.class, l);
    }

    /** Tells the listeners of an insert (1), removal (2) or change (3). */
    private void fire(int what, int index, Join join) {
        TreeModelEvent e = new TreeModelEvent(this, new Object[] { this }, new int[] { index }, new Object[] { join });
        for (TreeModelListener l : _listeners.getListeners(TreeModelListener.class)) {
            if (what == 1) {
                l.treeNodesInserted(e);
            } else if (what == 2) {
                l.treeNodesRemoved(e);
            } else {
                l.treeNodesChanged(e);
            }
        }
    }

    public String toString() {
        return "FROM";
    }

    /** The keys of the column names. */
    private static final String[] COLUMNS = { "joinpage.rightTableExpression", "joinpage.joinType", "joinpage.condition" };

    private QueryModel _query;
    private boolean _leftOuterJoin;
    private List<Join> _joins = new ArrayList<Join>();
    private EventListenerList _listeners = new EventListenerList();
}

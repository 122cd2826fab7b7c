package com.sybase.asa.QueryEditor;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/** The query model of the editor.  It holds the parts of a SELECT
 * statement, writes the statement from them, and reads them from a
 * statement's text; each change is told to the listeners.
 */
public class DefaultQueryModel implements QueryModel, TableModelListener, TreeModelListener {

    public DefaultQueryModel() {
        try {
            init(null);
        } catch (ParseException px) {
            // no text is parsed
        }
    }

    public DefaultQueryModel(String sql) throws ParseException {
        init(sql);
    }

    protected void init(String sql) throws ParseException {
        _joinModel = new DefaultASEJoinModel(this);
        if (sql != null) {
            parse(new SelectParser(new StringReader(sql.trim() + "\n")));
        }
        _joinModel.addTreeModelListener(this);
    }

    /** Reads the parts of the query from a parser's text. */
    protected void parse(SelectParser parser) throws ParseException {
        parser.parse(this);
    }

    public void addQueryModelListener(QueryModelListener l) {
        _listeners.add(QueryModelListener.class, l);
    }

    public void removeQueryModelListener(QueryModelListener l) {
        _listeners.remove(QueryModelListener.class, l);
    }

    /** Tells the listeners that the query changed. */
    protected void fireQueryChanged(int type, Object baseEvent) {
        QueryModelEvent e = null;
        for (QueryModelListener l : _listeners.getListeners(QueryModelListener.class)) {
            if (e == null) {
                e = new QueryModelEvent(this, type, baseEvent);
            }
            l.queryChanged(e);
        }
    }

    public void tableChanged(TableModelEvent e) {
        fireQueryChanged(CHANGED, e);
    }

    public void treeNodesInserted(TreeModelEvent e) {
        fireQueryChanged(19, e);
    }

    public void treeNodesRemoved(TreeModelEvent e) {
        fireQueryChanged(20, e);
    }

    public void treeNodesChanged(TreeModelEvent e) {
        fireQueryChanged(21, e);
    }

    public void treeStructureChanged(TreeModelEvent e) {
        fireQueryChanged(22, e);
    }

    public JoinModel getJoinModel() {
        return _joinModel;
    }

    public List getTables() {
        return _tables;
    }

    /** The table of a name, with or without its owner and database. */
    public TableModel getTable(String name) {
        for (TableModel t : _tables) {
            if (name.equalsIgnoreCase(t.getName()) || name.equalsIgnoreCase(t.getFullName())) {
                return t;
            }
        }
        return null;
    }

    public TableModel getTableFromAlias(String alias) {
        String bare = unquote(alias);
        for (TableModel t : _tables) {
            if (t.getAlias() != null && bare.equalsIgnoreCase(unquote(t.getAlias()))) {
                return t;
            }
        }
        return null;
    }

    /** Adds a table to the query; the caller joins it through the join model. */
    public void addTable(TableModel table) {
        _tables.add(table);
        table.addTableModelListener(this);
        fireQueryChanged(CHANGED, null);
    }

    public void removeTable(TableModel table) {
        _tables.remove(table);
        table.removeTableModelListener(this);
        _joinModel.removeTable(table);
        fireQueryChanged(CHANGED, null);
    }

    public boolean tableExists(TableModel table) {
        for (TableModel t : _tables) {
            if (t.getFullName().equalsIgnoreCase(table.getFullName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isAliasInUse(String alias) {
        return getTableFromAlias(alias) != null;
    }

    /** The alias followed by the first number that makes it unused: "t" gives "t0", or "t1" if "t0" is taken. */
    public String generateTableAlias(String alias) {
        int counter = 0;
        while (isAliasInUse(alias + counter)) {
            counter++;
        }
        return alias + counter;
    }

    public List getColumns() {
        return _columns;
    }

    /** The column of a name whose table is shown as the given name. */
    public ColumnModel getColumn(String name, String table) {
        for (ColumnModel c : _columns) {
            if (c.getName().equals(name) && c.getTableName().equals(table)) {
                return c;
            }
        }
        return null;
    }

    public void addColumn(ColumnModel column) {
        _columns.add(column);
        fireQueryChanged(CHANGED, null);
    }

    public void removeColumn(ColumnModel column) {
        _columns.remove(column);
        fireQueryChanged(CHANGED, null);
    }

    public boolean columnExists(ColumnModel column) {
        for (ColumnModel c : _columns) {
            if (c.getName().equals(column.getName()) && c.getTableModel() == column.getTableModel()
                && c.getAlias().equals(column.getAlias())) {
                return true;
            }
        }
        return false;
    }

    public ColumnModel matchColumnAlias(String alias) {
        String bare = unquote(alias);
        for (ColumnModel c : _columns) {
            if (c.getAlias().length() > 0 && bare.equalsIgnoreCase(unquote(c.getAlias()))) {
                return c;
            }
        }
        return null;
    }

    public String generateColumnAlias(String alias) {
        int counter = 0;
        while (matchColumnAlias(alias + counter) != null) {
            counter++;
        }
        return alias + counter;
    }

    public boolean isSelectAllColumnsSet() {
        for (ColumnModel c : _columns) {
            if (c.getName().equals("*") && c.getTableModel().getName().length() == 0 && c.getPrefixTableName() == null) {
                return true;
            }
        }
        return false;
    }

    public TableModel newTableModel(String query) {
        return new DefaultTableModel(query);
    }

    public TableModel newTableModel(String tableName, String owner, String database) {
        return new DefaultTableModel(tableName, owner, database);
    }

    public TableModel newTableModel(String query, List<String> columns) {
        return new DefaultTableModel(query, columns);
    }

    public JoinModel newJoinModel(boolean isLeftOuterJoin, QueryModel rightSide) {
        return new DefaultASEJoinModel(isLeftOuterJoin, rightSide);
    }

    public ColumnModel newColumnModel(TableModel table, String column, List expression, boolean isPlainAll) {
        return new DefaultColumnModel(table, column, expression, isPlainAll);
    }

    public ColumnModel newColumnModel(TableModel table, String column, boolean isPlainAll) {
        return new DefaultColumnModel(table, column, isPlainAll);
    }

    public ColumnModel newColumnModel(TableModel table, String column) {
        return new DefaultColumnModel(table, column);
    }

    public OrderModel newOrderModel(ColumnModel columnModel, boolean ascending) {
        return new DefaultOrderModel(columnModel, ascending);
    }

    public OrderModel newOrderModel(int columnNumber, boolean ascending) {
        return new DefaultOrderModel(columnNumber, ascending);
    }

    public boolean isDistinct() {
        return _distinct;
    }

    public void setDistinct(boolean distinct) {
        _distinct = distinct;
        fireQueryChanged(CHANGED, null);
    }

    public int getTopRows() {
        return _topRows;
    }

    public void setTopRows(int topRows) {
        _topRows = topRows;
        fireQueryChanged(CHANGED, null);
    }

    public int getStartAtRow() {
        return _startAtRow;
    }

    public void setStartAtRow(int startAtRow) {
        _startAtRow = startAtRow;
        fireQueryChanged(CHANGED, null);
    }

    public String getWhereClause() {
        return _where;
    }

    public void setWhereClause(String where) {
        _where = (where == null) ? "" : where;
        fireQueryChanged(CHANGED, null);
    }

    public String getHavingClause() {
        return _having;
    }

    public void setHavingClause(String having) {
        _having = (having == null) ? "" : having;
        fireQueryChanged(CHANGED, null);
    }

    public List getGroupBy() {
        return _groupBy;
    }

    public void addGroupBy(GroupByModel groupBy) {
        _groupBy.add(groupBy);
        fireQueryChanged(CHANGED, null);
    }

    public boolean isGroupingSets() {
        return _groupingSets;
    }

    public void setGroupingSets(boolean groupingSets) {
        _groupingSets = groupingSets;
        fireQueryChanged(CHANGED, null);
    }

    public boolean isGroupByAll() {
        return _groupByAll;
    }

    public void setGroupByAll(boolean groupByAll) {
        _groupByAll = groupByAll;
        fireQueryChanged(CHANGED, null);
    }

    public List getOrderColumns() {
        return _orderColumns;
    }

    public void setOrderColumns(List orderColumns) {
        _orderColumns = new ArrayList<OrderModel>(orderColumns);
        fireQueryChanged(CHANGED, null);
    }

    public void addOrderColumn(OrderModel order) {
        _orderColumns.add(order);
        fireQueryChanged(CHANGED, null);
    }

    public OrderModel getOrderModel(ColumnModel column) {
        for (OrderModel o : _orderColumns) {
            if (o.getColumnModel() == column) {
                return o;
            }
        }
        return null;
    }

    public List getIntoList() {
        return _intoList;
    }

    public void setIntoList(List intoList) {
        _intoList = (intoList == null) ? new ArrayList<String>() : new ArrayList<String>(intoList);
        fireQueryChanged(CHANGED, null);
    }

    public void changeIntoVariable(String variable, int index) {
        if (index >= 0 && index < _intoList.size()) {
            _intoList.set(index, variable);
            fireQueryChanged(CHANGED, null);
        }
    }

    /** The statement: each clause that is set, on a line of its own. */
    public String getSQLQuery() {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (_distinct) {
            sql.append("DISTINCT ");
        }
        if (_topRows == 0) {
            sql.append("FIRST ");
        } else if (_topRows > 0) {
            sql.append("TOP ").append(_topRows).append(' ');
            if (_startAtRow > 1) {
                sql.append("START AT ").append(_startAtRow).append(' ');
            }
        }
        if (_columns.isEmpty()) {
            sql.append('*');
        }
        for (int i = 0; i < _columns.size(); i++) {
            ColumnModel c = _columns.get(i);
            sql.append(i == 0 ? "" : ", ").append(c.isComputed() ? c.getName() : c.getQuotedName());
            if (c.getAlias().length() > 0) {
                sql.append(" AS ").append(c.getAlias());
            }
        }
        List<String> into = new ArrayList<String>();
        for (String variable : _intoList) {
            if (variable != null && variable.trim().length() > 0) {
                into.add(variable.trim());
            }
        }
        if (!into.isEmpty()) {
            sql.append("\nINTO ").append(String.join(", ", into));
        }
        String from = _joinModel.getFromClause();
        if (from.length() > 0) {
            sql.append("\nFROM ").append(from);
        }
        if (_where.trim().length() > 0) {
            sql.append("\nWHERE ").append(_where.trim());
        }
        if (!_groupBy.isEmpty()) {
            List<String> groups = new ArrayList<String>();
            for (GroupByModel g : _groupBy) {
                groups.add(g.getSQL());
            }
            sql.append("\nGROUP BY ").append(_groupByAll ? "ALL " : "");
            sql.append(_groupingSets ? "GROUPING SETS (" + String.join(", ", groups) + ")" : String.join(", ", groups));
        }
        if (_having.trim().length() > 0) {
            sql.append("\nHAVING ").append(_having.trim());
        }
        if (!_orderColumns.isEmpty()) {
            List<String> orders = new ArrayList<String>();
            for (OrderModel o : _orderColumns) {
                orders.add(o.getSQL());
            }
            sql.append("\nORDER BY ").append(String.join(", ", orders));
        }
        return sql.toString();
    }

    public String toString() {
        return getSQLQuery();
    }

    /** A column as GROUP BY and ORDER BY name it: computed columns by their alias. */
    static String columnSQL(ColumnModel column) {
        return (column.isComputed() && column.getAlias().length() == 0) ? column.getName() : column.getQuotedName();
    }

    static String columnListSQL(List<ColumnModel> columns) {
        List<String> names = new ArrayList<String>();
        for (ColumnModel c : columns) {
            names.add(columnSQL(c));
        }
        return String.join(", ", names);
    }

    static String unquote(String name) {
        name = name.trim();
        if (name.length() > 1 && ((name.startsWith("\"") && name.endsWith("\"")) || (name.startsWith("[") && name.endsWith("]")))) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    /** The type of the events of changes other than to the joins. */
    static final int CHANGED = 1;

    protected JoinModel _joinModel;
    private List<TableModel> _tables = new ArrayList<TableModel>();
    private List<ColumnModel> _columns = new ArrayList<ColumnModel>();
    private boolean _distinct = false;
    private int _topRows = -1;
    private int _startAtRow = -1;
    private String _where = "";
    private String _having = "";
    private List<GroupByModel> _groupBy = new ArrayList<GroupByModel>();
    private boolean _groupingSets = false;
    private boolean _groupByAll = false;
    private List<OrderModel> _orderColumns = new ArrayList<OrderModel>();
    private List<String> _intoList = new ArrayList<String>();
    private EventListenerList _listeners = new EventListenerList();
}

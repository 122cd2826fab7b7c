package com.sybase.asa.QueryEditor;

import java.util.List;

/** A SELECT statement as the query editor builds it: its tables and joins,
 * columns, conditions, grouping and order.
 */
public interface QueryModel {
    void addQueryModelListener(QueryModelListener l);
    void removeQueryModelListener(QueryModelListener l);

    JoinModel getJoinModel();
    /**
     * The tables in FROM order; JoinPage takes a table's index here as the index it passes to
     * setJoin.
     */
    List getTables();
    TableModel getTable(String name);
    TableModel getTableFromAlias(String alias);
    void addTable(TableModel table);
    void removeTable(TableModel table);
    boolean tableExists(TableModel table);
    String generateTableAlias(String alias);

    List getColumns();
    ColumnModel getColumn(String name, String table);
    void addColumn(ColumnModel column);
    void removeColumn(ColumnModel column);
    boolean columnExists(ColumnModel column);
    ColumnModel matchColumnAlias(String alias);
    String generateColumnAlias(String alias);
    /** true when the select list is a "*" for every table. */
    boolean isSelectAllColumnsSet();

    TableModel newTableModel(String query);
    TableModel newTableModel(String tableName, String owner, String database);
    TableModel newTableModel(String query, List<String> columns);
    JoinModel newJoinModel(boolean isLeftOuterJoin, QueryModel rightSide);
    ColumnModel newColumnModel(TableModel table, String column, List expression, boolean isPlainAll);
    ColumnModel newColumnModel(TableModel table, String column, boolean isPlainAll);
    ColumnModel newColumnModel(TableModel table, String column);
    OrderModel newOrderModel(ColumnModel columnModel, boolean ascending);
    /**
     * columnNumber is a position in the select list, as OrderModel.getInt returns it.
     */
    OrderModel newOrderModel(int columnNumber, boolean ascending);

    boolean isDistinct();
    void setDistinct(boolean distinct);
    /** -1 for no limit, 0 for FIRST, n for TOP n. */
    int getTopRows();
    /**
     * Takes the same values as getTopRows: -1 for no limit, 0 for FIRST, n for TOP n.
     */
    void setTopRows(int topRows);
    /** The START AT row of a TOP limit, or -1. */
    int getStartAtRow();
    /**
     * -1 for none; it applies only with a TOP limit.
     */
    void setStartAtRow(int startAtRow);

    String getWhereClause();
    void setWhereClause(String where);
    String getHavingClause();
    void setHavingClause(String having);

    List getGroupBy();
    void addGroupBy(GroupByModel groupBy);
    boolean isGroupingSets();
    void setGroupingSets(boolean groupingSets);
    boolean isGroupByAll();
    void setGroupByAll(boolean groupByAll);

    /**
     * The ORDER BY entries in order; OrderPage removes and moves entries in this list directly.
     */
    List getOrderColumns();
    void setOrderColumns(List orderColumns);
    void addOrderColumn(OrderModel order);
    /** The ORDER BY entry of a column, or null. */
    OrderModel getOrderModel(ColumnModel column);

    /** The INTO variables, one for each column, or an empty list. */
    List getIntoList();
    /**
     * An empty list means no INTO variables; IntoPage reads it that way.
     */
    void setIntoList(List intoList);
    /**
     * index is the position of the column whose variable is set.
     */
    void changeIntoVariable(String variable, int index);

    /** The SELECT statement. */
    String getSQLQuery();
}

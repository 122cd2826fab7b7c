/*
 * Query model for this dialect that parses SELECT text with SelectParser and acts as the factory
 * for this dialect's table, column and join models. Order models use the shared default class.
 * init sets up the join model and, when SQL is given, parses it before this model subscribes to
 * join changes. generateTableAlias picks a numbered alias that is not yet in use.
 */
package com.sybase.asa.QueryEditor;

import java.io.StringReader;
import java.util.List;

public class DefaultASEQueryModel extends DefaultQueryModel {
    // --------------------------------------------------------------------------------
    // CONSTRUCTORS -
    // --------------------------------------------------------------------------------
    public DefaultASEQueryModel(String sql) throws ParseException {
	init(sql);
    }

    /**
     * init(null) skips parsing, so no ParseException can arise. The catch exists only because init
     * declares one.
     */
    public DefaultASEQueryModel() {
	try {
	    init(null);
	} catch (ParseException px ) {
	}
    }

    // --------------------------------------------------------------------------------
    // PROTECTED INSTANCE -
    // --------------------------------------------------------------------------------
    protected void init(String sql) throws ParseException {
        _joinModel = new DefaultASEJoinModel(this);
        if (sql != null) {
	    // The parser always sees the text trimmed and ending in a newline and a space, for example
	    // "select a from t  " becomes "select a from t\n ".
	    sql = sql.trim() + "\n";
	    StringReader sqlReader = new StringReader(sql + " ");
	    SelectParser parser = new SelectParser(sqlReader);
	    try {
		parse(parser);
	    } catch (ParseException e) {
		// Rethrown as a new ParseException that carries only the original message.
		throw new ParseException(e.getMessage());
	    }
	}
        _joinModel.addTreeModelListener(this);
    }

    public TableModel newTableModel(String tableName) {
        return new DefaultASETableModel(tableName);
    }

    public TableModel newTableModel(String tableName, String owner, String database) {
        return new DefaultASETableModel(tableName, owner, database);
    }

    public TableModel newTableModel(String query, List<String> columns) {
        return new DefaultASETableModel(query, columns);
    }

    public JoinModel newJoinModel(
        boolean isLeftOuterJoin, QueryModel rightSide) {
        return new DefaultASEJoinModel(
            isLeftOuterJoin, rightSide);
    }

    public ColumnModel newColumnModel(
        TableModel table,
        String column,
        List expression,
        boolean isPlainAll) {
        ColumnModel column_model = new DefaultASEColumnModel(
            table, column, expression, isPlainAll);
        return column_model;
    }

    public ColumnModel newColumnModel(
        TableModel table,
        String column,
        boolean isPlainAll) {
        ColumnModel column_model = new DefaultASEColumnModel(
            table, column, isPlainAll);
        return column_model;
    }

    public ColumnModel newColumnModel(TableModel table,	String column) {
        ColumnModel column_model = new DefaultASEColumnModel(table, column);
        return column_model;
    }

    public OrderModel newOrderModel(ColumnModel columnModel, boolean ascending) {
        return new DefaultOrderModel(
	    columnModel, ascending);
    }

    public OrderModel newOrderModel(int columnNumber, boolean ascending) {
        return new DefaultOrderModel(
	    columnNumber, ascending);
    }

    /**
     * Tries alias+"0", alias+"1" and so on until isAliasInUse rejects the name. For example, "t"
     * with t0 taken gives "t1". Uniqueness is checked on the unquoted form, and double quotes are
     * added afterwards only when name quoting is on, giving "\"t1\"".
     */
    public String generateTableAlias( String alias ) {
        boolean isUnique = false;
        String str_alias = "";
        int counter = 0;
	while ( isUnique == false ) {
	    str_alias = alias + String.valueOf( counter++ );
	    if( ! isAliasInUse( str_alias ) ) {
		isUnique = true;
	    }
	}
	if (ASEQueryEditorProperties.getQuoteNames()) {
	    str_alias = "\"" + str_alias + "\"";
	}
	return str_alias;
    }
}

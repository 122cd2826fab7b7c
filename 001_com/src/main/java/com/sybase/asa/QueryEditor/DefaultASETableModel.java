/*
 * Table model for this dialect that takes its quoting and qualifying flags from the shared static
 * store. It copies itself with name, owner, database and alias, and notifies listeners when the
 * alias changes. getTableAsPrefix picks the text that prefixes column references.
 */
package com.sybase.asa.QueryEditor;

import java.util.List;

public class DefaultASETableModel extends DefaultTableModel {

    public DefaultASETableModel(String tableName, boolean boolFalse) {
        super(tableName, boolFalse);
    }
    public DefaultASETableModel(String tableName) {
	super(tableName);
    }
    public DefaultASETableModel(String tableName, String owner) {
        super(tableName, owner);
    }
    public DefaultASETableModel(
        String tableName, String owner, String database) {
        super(tableName, owner, database);
    }
    public DefaultASETableModel(String query, List<String> columnNames) {
        super(query, columnNames);
    }
    /**
     * The copy is rebuilt from the name, owner and database. The alias is set through setAlias, so
     * a change event fires on the new copy.
     */
    public TableModel copy() {
        DefaultASETableModel defaultTableModel = new DefaultASETableModel(
            _tableName, _ownerName, _databaseName);
        defaultTableModel.setAlias(_tableAlias);
        return defaultTableModel;
    }
    /**
     * Fires change code 25 to this model's listeners on every call, even when the alias is
     * unchanged.
     */
    public void setAlias(String alias) {
        _tableAlias = alias;
	// notify listeners that the table alias changed
	fireTableChanged(this, 25);
    }

    /**
     * A non-empty alias wins. A null or empty alias falls back to the quoted table name, so alias
     * "t0" gives "t0" and no alias gives getQuotedName().
     */
    public String getTableAsPrefix() {
	String tablePrefix;
	if (_tableAlias != null && _tableAlias.length() > 0) {
	    tablePrefix = _tableAlias;
	}
	else {
	    tablePrefix = getQuotedName();
	}
        return tablePrefix;
    }
    /**
     * Read from the static store on each call, so changes on the customization page take effect
     * without rebuilding the table models.
     */
    protected boolean getQuoteNames() {
        return ASEQueryEditorProperties.getQuoteNames();
    }
    protected boolean getFullyQualifyNames() {
        return ASEQueryEditorProperties.getFullyQualifyNames();
    }
}

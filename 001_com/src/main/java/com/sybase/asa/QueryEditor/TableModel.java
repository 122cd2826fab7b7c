package com.sybase.asa.QueryEditor;

import java.util.List;

/** A table of the query: a named table, or a derived table whose name is
 * its query in parentheses.
 */
public interface TableModel {
    TableModel copy();
    String getName();
    void setName(String s);
    String getFullName();
    /** The name as it is written in the SQL. */
    String getQuotedName();
    /** What the columns of the table are prefixed with: the alias, or else the quoted name. */
    String getTableAsPrefix();
    String getOwner();
    void setOwner(String owner);
    String getDatabase();
    void setDatabase(String database);
    void setComputed(boolean c);
    boolean isComputed();
    void setAlias(String name);
    String getAlias();
    /**
     * These are the names listed in parentheses after a table's alias, such as the columns of a
     * derived table.
     */
    void setColumnAliases(List<String> columnAliases);
    List<String> getColumnAliases();
    void addTableModelListener(TableModelListener l);
    void removeTableModelListener(TableModelListener l);
    void fireTableChanged(Object source, int type);
    /**
     * Imported and exported keys take the two column names in opposite orders: imported gives the
     * other table's column first, exported gives this table's column first.
     */
    void addImportedKey(String owner, String otherTableName, String constraintName, String otherColumnName,
                        String thisColumnName);
    void addExportedKey(String owner, String otherTableName, String constraintName, String thisColumnName,
                        String otherColumnName);
    /** The condition that joins a table to this one by a foreign key, or "". */
    String getJoinCondition(TableModel tm);
    void destroy();
}

package com.sybase.asa.QueryEditor;

/** A column of the query's select list, or a computed expression. */
public interface ColumnModel {
    String[] stripPrefixAndQuotes(String name);
    String getName();
    void setName(String s);
    TableModel getTableModel();
    void setTableModel(TableModel t);
    String getTableName();
    /** The column as it is written in the SQL, with its table prefix. */
    String getQuotedName();
    String getPrefixTableName();
    String getPrefixOwnerName();
    String getPrefixDatabaseName();
    String getPrefix();
    void setPrefix(String owner, String table);
    void setPrefix(String owner, String table, String database);
    void setComputed(boolean c);
    boolean isComputed();
    String getAlias();
    void setAlias(String alias);
}

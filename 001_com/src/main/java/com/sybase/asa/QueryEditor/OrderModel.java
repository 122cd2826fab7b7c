package com.sybase.asa.QueryEditor;

/** An entry of the ORDER BY clause: a column, or a position in the select list. */
public interface OrderModel {
    ColumnModel getColumnModel();
    void setColumnModel(ColumnModel columnModel);
    /** true when the entry is a position in the select list. */
    boolean isInt();
    /**
     * The select-list position, meaningful only when isInt is true.
     */
    int getInt();
    /** The column's name. */
    String getName();
    /** true for ascending. */
    boolean getDirection();
    /**
     * true for ascending, the same sense as getDirection.
     */
    void setDirection(boolean ascending);
    /** The entry as it is written in the SQL. */
    String getSQL();
}

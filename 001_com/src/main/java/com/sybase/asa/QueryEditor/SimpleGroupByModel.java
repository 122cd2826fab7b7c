/*
 * Holds one column as a GROUP BY entry; getSQL renders it with DefaultQueryModel.columnSQL, while
 * toString uses the column's own toString, so the two strings may differ.
 */
package com.sybase.asa.QueryEditor;

/** A GROUP BY entry of one column. */
public class SimpleGroupByModel implements GroupByModel {

    public SimpleGroupByModel(ColumnModel columnModel) {
        _columnModel = columnModel;
    }

    public ColumnModel getColumnModel() {
        return _columnModel;
    }

    public void setColumnModel(ColumnModel columnModel) {
        _columnModel = columnModel;
    }

    public String getSQL() {
        return DefaultQueryModel.columnSQL(_columnModel);
    }

    public String toString() {
        return _columnModel.toString();
    }

    private ColumnModel _columnModel;
}

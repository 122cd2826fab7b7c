package com.sybase.asa.QueryEditor;

import java.util.ArrayList;
import java.util.List;

/** A GROUP BY entry of several columns, written as a list in parentheses; CUBE and ROLLUP put their word before it. */
public class SetGroupByModel implements GroupByModel {

    public SetGroupByModel(List<ColumnModel> columns) {
        // The list is copied, so later changes to the caller's list do not reach this entry.
        _columns = new ArrayList<ColumnModel>(columns);
    }

    /** The columns; the list may be edited in place. */
    public List<ColumnModel> getColumns() {
        return _columns;
    }

    public String getSQL() {
        // The entry is written as "(a, b)".
        return "(" + DefaultQueryModel.columnListSQL(_columns) + ")";
    }

    public String toString() {
        return getSQL();
    }

    private List<ColumnModel> _columns;
}

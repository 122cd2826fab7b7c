package com.sybase.asa.QueryEditor;

import java.util.List;

/** A GROUP BY entry of several columns, written ROLLUP as ROLLUP ( ... ). */
public class RollupGroupByModel extends SetGroupByModel {

    public RollupGroupByModel(List<ColumnModel> columns) {
        super(columns);
    }

    public String getSQL() {
        // Prefixes the parent's parenthesised list, giving ROLLUP ( ... ).
        return "ROLLUP " + super.getSQL();
    }
}

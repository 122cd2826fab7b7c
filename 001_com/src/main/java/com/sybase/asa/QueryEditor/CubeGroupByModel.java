package com.sybase.asa.QueryEditor;

import java.util.List;

/** A GROUP BY entry of several columns, written CUBE as CUBE ( ... ). */
public class CubeGroupByModel extends SetGroupByModel {

    public CubeGroupByModel(List<ColumnModel> columns) {
        super(columns);
    }

    public String getSQL() {
        return "CUBE " + super.getSQL();
    }
}

package com.sybase.asa.QueryEditor;

/** An entry of the GROUP BY clause. */
public interface GroupByModel {
    /** The entry as it is written in the SQL. */
    String getSQL();
}

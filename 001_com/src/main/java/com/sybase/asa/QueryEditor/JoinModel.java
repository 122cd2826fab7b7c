package com.sybase.asa.QueryEditor;

import com.sybase.treeTable.TreeTableModel;

/** The FROM clause: the tables of the query in order, each joined to the
 * ones before it by a join type and an ON condition.  Its tree has one
 * node for each table under the model itself.
 */
public interface JoinModel extends TreeTableModel {
    /** Joins a table to the end, on the foreign keys that link it to a table before it. */
    void appendTable(TableModel table);
    /**
     * Takes a table out of the FROM clause; the opposite of appendTable.
     */
    void removeTable(TableModel table);
    /** Sets how the table at an index is joined to those before it. */
    void setJoin(int index, String joinType, String onCondition);
    /** Replaces a table's prefix in the ON conditions after the table's name or alias changed. */
    void changeTableNameInOnCondition(String oldName, String newName);
    /** The text after FROM. */
    String getFromClause();
}

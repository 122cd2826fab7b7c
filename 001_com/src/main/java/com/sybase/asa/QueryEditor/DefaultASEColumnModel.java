/*
 * Column model for this dialect that substitutes a table model with an empty name when a real one
 * is missing or not wanted. It reads the quoting and qualifying flags from the shared static
 * store.
 */
package com.sybase.asa.QueryEditor;

import java.util.List;

public class DefaultASEColumnModel extends DefaultColumnModel {
    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------
    public DefaultASEColumnModel(
        TableModel   tableModel,
        String       column,
        boolean      isPlainAll) {

        // A plain-all column always gets a fresh empty-named table and discards the supplied one.
        // Any other column keeps its table unless the table is null.
        super((tableModel != null && !isPlainAll) ? 
              tableModel :
              new DefaultASETableModel(""), column, isPlainAll);
    }

    DefaultASEColumnModel(
	TableModel   tableModel, 
        String       column) {

        this(tableModel, column, false);
    }

    DefaultASEColumnModel(
	TableModel   tableModel, 
        String       column,
        List         columns, 
        boolean      isPlainAll) {

        // This form replaces only a null table; unlike the three-argument form, it keeps the given
        // table even for a plain-all column.
        super((tableModel == null) ? 
              new DefaultASETableModel("") : 
              tableModel, 
              column, 
              columns, 
              isPlainAll);
    }
    // ------------------------------------------------------------------------
    // Protected
    // ------------------------------------------------------------------------
    protected boolean getQuoteNames() {
        return ASEQueryEditorProperties.getQuoteNames();
    }
    protected boolean getFullyQualifyNames() {
        return ASEQueryEditorProperties.getFullyQualifyNames();
    }
}

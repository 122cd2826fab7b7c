package com.sybase.asa.QueryEditor;

import javax.swing.table.DefaultTableModel;

/** The rows of the INTO page: each selected column and the variable it is read into. */
public class IntoTableModel extends DefaultTableModel {

    public IntoTableModel(Object[] columnNames) {
        super(columnNames, 0);
    }

    /** Only the variable is edited. */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Column 0, the selected column, stays read-only; column 1 holds the variable.
        return column == 1;
    }
}

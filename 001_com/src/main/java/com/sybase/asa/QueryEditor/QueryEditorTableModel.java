package com.sybase.asa.QueryEditor;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/** The rows of a list of the query editor: the selected tables, with their
 * correlation names in the last column, or the GROUP BY entries.
 */
public class QueryEditorTableModel extends DefaultTableModel {

    public QueryEditorTableModel(Vector data, Vector<String> columnNames) {
        super(data, columnNames);
    }

    public QueryEditorTableModel(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }

    /** Only the last column (the correlation name, or a GROUP BY entry) is edited in place. */
    @Override
    public boolean isCellEditable(int row, int column) {
        return column == getColumnCount() - 1;
    }

    /** true when the first column of a row holds the object. */
    public boolean contains(Object value) {
        for (Object row : dataVector) {
            // Compares by identity, not equals, so an equal but distinct object is not found. Each
            // row is a Vector, as DefaultTableModel keeps it.
            if (((Vector)row).get(0) == value) {
                return true;
            }
        }
        return false;
    }
}

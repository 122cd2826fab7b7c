/*
 * Backs a Swing table with a list of row lists; the column count is kept apart from the rows, and
 * missing or null column names fall back to the default lettered names ("A", "B", ...). The
 * constructors fill it from a flat list of values, from a count of all-null rows, or from ready
 * rows and names. setColumnNames and setRowData replace the data later and fire the structure or
 * data change that makes listening tables redraw.
 */
package com.sybase.asa.common;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * A table model holding its rows as lists of values, with optional column
 * names.
 */
public class ArrayListTableModel extends AbstractTableModel {
    protected ArrayList<ArrayList<Object>> _rows = new ArrayList<ArrayList<Object>>();
    protected ArrayList<Object> _columnNames = new ArrayList<Object>();
    private int _numColumns;

    /**
     * A model of one row per numColumns values of rowData.
     */
    public ArrayListTableModel(ArrayList<Object> rowData, int numColumns) {
        _numColumns = numColumns;
        // Only whole rows are taken: with 7 values and numColumns 3, i is 0 and then 3, which
        // builds two rows, and at i = 6 the test 9 <= 7 fails, so the seventh value is dropped.
        for (int i = 0; i + numColumns <= rowData.size(); i += numColumns) {
            // Copying the sublist keeps each row separate from rowData.
            _rows.add(new ArrayList<Object>(rowData.subList(i, i + numColumns)));
        }
    }

    /** A model of empty cells. */
    public ArrayListTableModel(int numRows, int numColumns) {
        _numColumns = numColumns;
        for (int r = 0; r < numRows; r++) {
            ArrayList<Object> row = new ArrayList<Object>(numColumns);
            for (int c = 0; c < numColumns; c++) {
                row.add(null);
            }
            _rows.add(row);
        }
    }

    public ArrayListTableModel(ArrayList<ArrayList<Object>> rowData, ArrayList<Object> cols) {
        // The lists passed in are kept, not copied, so later changes to them reach the model
        // without any event.
        _rows = rowData;
        _columnNames = cols;
        _numColumns = cols.size();
    }

    /** Replaces the columns if they differ from the current ones. */
    public void setColumnNames(ArrayList<Object> cols) {
        // Equal names skip fireTableStructureChanged, so a refresh with the same columns does not
        // make the table rebuild its columns.
        if (!cols.equals(_columnNames)) {
            _columnNames = cols;
            _numColumns = cols.size();
            fireTableStructureChanged();
        }
    }

    /** Replaces the rows, keeping the columns. */
    public void setRowData(ArrayList<ArrayList<Object>> rowData) {
        _rows = rowData;
        fireTableDataChanged();
    }

    public int getRowCount() {
        return _rows.size();
    }

    public int getColumnCount() {
        return _numColumns;
    }

    public String getColumnName(int column) {
        // An index past the names, or a null name, falls back to the default name.
        if (column < _columnNames.size() && _columnNames.get(column) != null) {
            return _columnNames.get(column).toString();
        }
        return super.getColumnName(column);
    }

    public Object getValueAt(int row, int column) {
        ArrayList<Object> r = _rows.get(row);
        // A row shorter than the column count reads as null in its missing cells instead of
        // throwing.
        return column < r.size() ? r.get(column) : null;
    }

    public void setValueAt(Object value, int row, int column) {
        // Unlike reading, writing past the end of a row throws.
        _rows.get(row).set(column, value);
        fireTableCellUpdated(row, column);
    }
}

/*
 * A table model over string rows that keeps a parallel list of per-row warning flags. The two
 * lists grow and shrink together, so the flag for a row shares that row's index.
 */
package com.sybase.dbdiagram;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of one of the diagram's tables, each marked when it shows a
 * warning.
 */
class StatisticsTableModel extends AbstractTableModel {
    private final int _columns;
    private String[] _columnNames;
    private List<String[]> _rows;
    private List<Boolean> _warnings;

    StatisticsTableModel(int columns, String[] columnNames, int initialRows) {
        _columns = columns;
        _columnNames = columnNames;
        _rows = new ArrayList<String[]>(initialRows);
        _warnings = new ArrayList<Boolean>(initialRows);
    }

    /** Adds a row at the end. */
    void add(String[] row, boolean warning) {
        _rows.add(row);
        _warnings.add(Boolean.valueOf(warning));
        // After the first add to an empty model this reports the range (0, 0).
        fireTableRowsInserted(_rows.size() - 1, _rows.size() - 1);
    }

    void clear() {
        int count = _rows.size();
        _rows.clear();
        _warnings.clear();
        // No event is fired for an empty model, since the range (0, -1) would be invalid.
        if (count > 0) {
            fireTableRowsDeleted(0, count - 1);
        }
    }

    /** true if the row (of the model) shows a warning. */
    boolean displayWarningOnRow(int row) {
        return row >= 0 && row < _warnings.size() && _warnings.get(row).booleanValue();
    }

    public int getRowCount() {
        return _rows.size();
    }

    public int getColumnCount() {
        return _columns;
    }

    public String getColumnName(int column) {
        return _columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        String[] r = _rows.get(row);
        // Short rows and null cells read as "": a two-entry row in a three-column model shows ""
        // in column 2.
        return column < r.length && r[column] != null ? r[column] : "";
    }

    void releaseResources() {
        _rows.clear();
        _warnings.clear();
        _columnNames = null;
    }
}

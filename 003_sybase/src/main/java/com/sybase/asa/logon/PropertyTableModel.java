package com.sybase.asa.logon;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of a list of properties: the long name of each property in column 0, its value in
 * column 1. Values are edited in the metadata objects themselves, so the model and the page that
 * owns the metadata always agree.
 */
class PropertyTableModel extends AbstractTableModel {
    private final PropertyMetaData[] _data;
    private final String[] _columnNames;

    PropertyTableModel(PropertyMetaData[] data, String[] columnNames) {
        _data = data;
        _columnNames = columnNames;
    }

    PropertyMetaData getMetaDataForRow(int row) {
        // row is a model index; a sorted or filtered table must convert its view row first.
        return _data[row];
    }

    public int getRowCount() {
        return _data.length;
    }

    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return _columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        return (column == 0) ? _data[row].getLongName() : _data[row].getValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Only the value column can be edited; the names are fixed.
        return column == 1;
    }

    /**
     * @throws IllegalArgumentException if the value is not valid for the property
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        if (column == 1) {
            // A null value is stored as the blank value, the item the editor lists first. If
            // setValue throws, no update is fired.
            _data[row].setValue(value == null ? PropertyMetaData.BLANK_VALUE : value.toString());
            fireTableCellUpdated(row, column);
        }
    }
}

/*
 * A read-only table model on top of ArrayListTableModel that also lets callers declare a class for
 * each column. Swing can use that class to pick a renderer for the column.
 */
package com.sybase.asa.connectionViewer;

import com.sybase.asa.common.ArrayListTableModel;

import java.util.ArrayList;

class ViewerTableModel extends ArrayListTableModel {
    Class[]  _columnClasses;

    ViewerTableModel(ArrayList<Object> rowData, int numColumns) {
        super(rowData, numColumns);
    }

    ViewerTableModel(int numRows, int numColumns) {
        super(numRows, numColumns);
    }

    ViewerTableModel(ArrayList<ArrayList<Object>> rowData, ArrayList<Object> cols) {
        super(rowData, cols);
    }

    /**
     * No cell can be edited, whatever its row or column.
     */
    public boolean isCellEditable(int rowIndex, int colIndex) {
        return false;
    }

    /**
     * Falls back to Object.class when no array has been set, when the index is past the end of the
     * array, or when that entry is null. For example, with classes {String.class, null}, column 1
     * and column 5 both give Object.class.
     */
    public Class getColumnClass(int columnIndex) {
        Class cls = null;
        try {
            cls = _columnClasses[columnIndex];
            if (cls == null) {
                cls = Object.class;
            }
        } catch (Exception ex) {
            cls = Object.class;
        }
        return cls;
    }

    /**
     * Keeps the caller's array itself, so later changes to it affect the column classes that are
     * reported.
     */
    void setColumnClasses(Class[] classes) {
        _columnClasses = classes;
    }

}

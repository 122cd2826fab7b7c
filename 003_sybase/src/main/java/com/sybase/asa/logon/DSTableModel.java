package com.sybase.asa.logon;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * TableModel to hold and render Data Source info.
 * <p>
 * 
 * Note : Currently this class only needs to show two fields : name and driver
 * but it can easily add more if needed.
 * <p>
 */
class DSTableModel implements TableModel {
    /** holds the ds info. */
    private DSItem[] _dsItems;

    /**
     * Standard constructor.
     * 
     * @param items
     *            Object[] of DSItems to show.
     */
    DSTableModel(Object[] items) {
        // Items are copied into a new array, so later changes to the caller's array do not affect
        // the model.
        _dsItems = new DSItem[items.length];
        for (int i = 0; i < items.length; i++) {
            // Every element must be a DSItem or the constructor throws ClassCastException.
            _dsItems[i] = (DSItem) items[i];
        }
    }

    /**
     * Listeners are not stored and no events are fired, so a table showing this model does not
     * update if the data changes; a new model must be set.
     */
    public void addTableModelListener(TableModelListener l) {
    }

    /**
     * Get the number of columns.
     * 
     * @return Number of columns.
     */
    public int getColumnCount() {
        // only want NAME and TYPE
        return 2;
    }

    /**
     * Get class of column.
     * 
     * @param columnIndex
     *            Column index.
     * 
     * @return Contents type of column.
     */
    public Class getColumnClass(int columnIndex) {
        // Both columns hold strings, so the default string renderer is used.
        return String.class;
    }

    /**
     * Get name of column.
     * 
     * @param columnIndex
     *            Column index.
     * 
     * @return Name of column.
     */
    public String getColumnName(int columnIndex) {
        String name;
        // Any index other than 0 is treated as the driver column.
        if (columnIndex == 0) {
            name = LogonResourcesBase.getBundle().get("Name");
        } else {
            name = LogonResourcesBase.getBundle().get("Driver");
        }

        return name;
    }

    /**
     * Get number of rows.
     * 
     * @return Number of rows
     */
    public int getRowCount() {
        return _dsItems.length;
    }

    /**
     * Return value at cell of table.
     * 
     * @param rowIndex
     *            Row index.
     * @param columnIndex
     *            Column index.
     * 
     * @return Value at cell.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        String val;

        if (columnIndex == 0) {
            val = _dsItems[rowIndex].name;
        } else {
            // Column 1 shows the type field under the "Driver" heading.
            val = _dsItems[rowIndex].type;
        }

        return val;
    }

    /**
     * Is cell editable ?
     * 
     * @param rowIndex
     *            Row index.
     * @param columnIndex
     *            Column index.
     * 
     * @return False, cells are never editable
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public void removeTableModelListener(TableModelListener l) {
    }

    /**
     * Edits are ignored; isCellEditable always returns false, so JTable should not call this.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

}

package com.sybase.asa.logon;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the proxy port dialog: the port in column 0, its name in column 1.
 */
class MyTableModel extends AbstractTableModel {
	private final TableItem[] _items;
	private final String[] _columnNames;

	MyTableModel(TableItem[] items) {
		_items = items;
		LogonResourcesBase res = LogonResourcesBase.getBundle();
		_columnNames = new String[] { res.get("PROXY_PORT_COLUMN_HEADING"), res.get("PROXY_NAME_COLUMN_HEADING") };
	}

	public int getRowCount() {
		return _items.length;
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		// column must be 0 or 1.
		return _columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		// The port is returned as a String, e.g. 2638 as "2638".
		return (column == 0) ? (Object) Integer.toString(_items[row].getPort()) : _items[row].getName();
	}

	TableItem getItemFromRow(int row) {
		return _items[row];
	}

	/**
	 * @return the row of the given port, or -1
	 */
	int getRowFromPort(int port) {
		// Returns the first row with that port; only ports are compared, not names.
		for (int i = 0; i < _items.length; i++) {
			if (_items[i].getPort() == port) {
				return i;
			}
		}
		return -1;
	}
}

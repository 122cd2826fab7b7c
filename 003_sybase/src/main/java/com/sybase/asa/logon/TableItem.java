package com.sybase.asa.logon;

/**
 * A proxy port of the proxy port dialog: the port and the name it is registered under.
 * Items sort by port.
 */
class TableItem implements Comparable<TableItem> {
	private final int _port;
	private final String _name;

	TableItem(int port, String name) {
		_port = port;
		_name = name;
	}

	int getPort() {
		return _port;
	}

	String getName() {
		return _name;
	}

	public int compareTo(TableItem other) {
		// Integer.compare cannot overflow the way subtracting ports could. Items with the same
		// port compare equal, whatever their names.
		return Integer.compare(_port, other._port);
	}
}

package com.sybase.indexConsultant;

import java.util.Vector;

/**
 * A table of the analysed database, with its columns and its physical and
 * virtual indexes.
 */
public class IxtTable {
	long _id;
	String _name;
	String _owner;
	int _clusterID;		/**< id of the clustered index, 0 for none */
	int _pages;
	Vector<IxtColumn> _columns = new Vector<IxtColumn>();
	Vector<IxtIndex> _physicalIndexes = new Vector<IxtIndex>();
	Vector<IxtIndex> _virtualIndexes = new Vector<IxtIndex>();

	public IxtTable(long id, String name, String owner, int clusterID, int pages) {
		_id = id;
		_name = name;
		_owner = owner;
		_clusterID = clusterID;
		_pages = pages;
	}

	public long getID() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public String getOwner() {
		return _owner;
	}

	public int getClusterID() {
		return _clusterID;
	}

	public void addColumn(IxtColumn col) {
		_columns.add(col);
	}

	/**
	 * @return the column with the given id, or null
	 */
	public IxtColumn findColumn(long id) {
		for (IxtColumn c : _columns) {
			if (c.getID() == id)
				return c;
		}
		return null;
	}

	public void addPhysicalIndex(IxtIndex ix) {
		_physicalIndexes.add(ix);
	}

	public void addVirtualIndex(IxtIndex ix) {
		_virtualIndexes.add(ix);
	}

	public void clearVirtIndexes() {
		// Only virtual indexes are cleared; physical ones stay.
		_virtualIndexes.clear();
	}

	public IxtIndex findPhysicalIndex(long id) {
		return findIndex(_physicalIndexes, id);
	}

	public IxtIndex findVirtualIndex(long id) {
		return findIndex(_virtualIndexes, id);
	}

	/**
	 * Physical and virtual indexes are searched separately, so the same id can be found in each.
	 * The first match wins, and null means no match.
	 */
	private static IxtIndex findIndex(Vector<IxtIndex> indexes, long id) {
		for (IxtIndex ix : indexes) {
			if (ix.getID() == id)
				return ix;
		}
		return null;
	}
}

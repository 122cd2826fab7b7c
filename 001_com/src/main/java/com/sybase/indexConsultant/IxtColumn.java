package com.sybase.indexConsultant;

import java.util.Vector;

/**
 * A column of a table in the analysed database, with the indexes that use it and the
 * queries that modify it.
 */
public class IxtColumn {
	long _id;
	String _name;
	IxtTable _table;
	Vector<IxtIndex> _indexes = new Vector<IxtIndex>();
	Vector<IxtQuery> _affectedQueries = new Vector<IxtQuery>();

	public IxtColumn(long id, String name, IxtTable table) {
		_id = id;
		_name = name;
		_table = table;
	}

	public long getID() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	/**
	 * Records an index that holds this column; each index is listed once.
	 */
	public void addIndex(IxtIndex ix) {
		if (!_indexes.contains(ix))
			_indexes.add(ix);
	}

	public Vector<IxtIndex> getIndexes() {
		return _indexes;
	}

	/**
	 * Records a query that modifies this column; each query is listed once.
	 */
	public void addAffectedQuery(IxtQuery q) {
		if (!_affectedQueries.contains(q))
			_affectedQueries.add(q);
	}

	/**
	 * Columns are matched by name and table name, so a column can be looked up
	 * with a probe built from names alone (see IxtAnalysis.getAffectedQueries).
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IxtColumn))
			return false;
		IxtColumn c = (IxtColumn) o;
		return _name.equals(c._name) && _table.getName().equals(c._table.getName());
	}

	public int hashCode() {
		// Must agree with equals: columns that are equal have equal names. Columns of the same
		// name in different tables share a bucket.
		return _name.hashCode();
	}
}

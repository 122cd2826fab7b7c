package com.sybase.indexConsultant;

import java.util.HashMap;
import java.util.Vector;

/**
 * A distinct statement of the workload: its type, its estimated cost with no
 * tuning, how often it ran, what it modifies, and its configuration in each phase.
 */
public class IxtQuery {
	long _id;
	String _type;				/**< SELECT, UPDATE, INSERT, DELETE or N */
	double _noTunerScore;		/**< estimated cost with the existing indexes only */
	double _numRowsAffected;
	String _text;
	boolean _discarded;
	long _count;
	Vector<Long> _workloadItems = new Vector<Long>();
	HashMap<Integer, IxtConfiguration> _configs = new HashMap<Integer, IxtConfiguration>();
	Vector<IxtTable> _affectedTables = new Vector<IxtTable>();
	Vector<IxtColumn> _affectedColumns = new Vector<IxtColumn>();

	public IxtQuery(long id, String type, double noTunerScore, double numRowsAffected, String text) {
		_id = id;
		_type = type;
		_noTunerScore = noTunerScore;
		_numRowsAffected = numRowsAffected;
		_text = text;
	}

	public long getID() {
		return _id;
	}

	public String getType() {
		return _type;
	}

	public double getNoTunerScore() {
		return _noTunerScore;
	}

	public double getNumRowsAffected() {
		return _numRowsAffected;
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		_text = text;
	}

	public boolean isDiscarded() {
		return _discarded;
	}

	public void setDiscarded(boolean discarded) {
		_discarded = discarded;
	}

	/**
	 * Records a workload item that ran this statement count times.
	 */
	public void addWorkloadItem(long item, long count) {
		_workloadItems.add(new Long(item));
		// Counts from several workload items add up.
		_count += count;
	}

	/**
	 * @return how many times the workload ran this statement, at least once
	 */
	public int getCount() {
		// A statement with no recorded runs counts as one run, so its benefit and penalty are not
		// zeroed.
		return _count > 0 ? (int) _count : 1;
	}

	public void setConfig(int phase, IxtConfiguration config) {
		_configs.put(new Integer(phase), config);
	}

	/**
	 * @return the configuration of the given phase, or null
	 */
	public IxtConfiguration getConfig(int phase) {
		return _configs.get(new Integer(phase));
	}

	public void addAffectedTable(IxtTable tab) {
		if (!_affectedTables.contains(tab))
			_affectedTables.add(tab);
	}

	public void addAffectedColumn(IxtColumn col) {
		if (!_affectedColumns.contains(col))
			_affectedColumns.add(col);
	}

	/**
	 * Whether running this statement changes the given index: an insert or delete
	 * on its table, or a change of one of its columns.
	 */
	public boolean modifies(IxtIndex ix) {
		// When a table is listed as affected, every index on it changes, whatever its columns.
		if (_affectedTables.contains(ix.getTable()))
			return true;
		for (IxtColumn col : _affectedColumns) {
			if (ix.containsColumn(col))
				return true;
		}
		return false;
	}
}

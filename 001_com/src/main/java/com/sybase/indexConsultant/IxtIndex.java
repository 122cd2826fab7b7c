package com.sybase.indexConsultant;

import java.util.Iterator;
import java.util.Vector;

/**
 * An index of the analysis: a physical index of the database, or a virtual
 * (candidate) index that the consultant weighs. It carries the figures of the
 * current phase: the benefit to the queries that use it and the cost of keeping
 * it up to date.
 */
public class IxtIndex {
	/** The longest identifier the database accepts. */
	static final int MAX_IDENTIFIER_LENGTH = 128;

	long _id;
	IxtTable _table;
	long _pages;
	boolean _isVirtual;
	String _name;
	boolean _isKey;			/**< a foreign key or primary key */
	String _creator;
	boolean _isClustered;
	Vector<IxtElement> _elements = new Vector<IxtElement>();
	Vector<IxtConfiguration> _configurations = new Vector<IxtConfiguration>();
	int _timesUsed;
	double _benefitSum;
	double _relativeBenefit;
	double _totalBenefit;
	double _duiPenalty;		/**< cost of deletes, updates and inserts */

	public IxtIndex(long id, IxtTable table, long pages, boolean isVirtual, String name, boolean isKey) {
		_id = id;
		_table = table;
		_pages = pages;
		_isVirtual = isVirtual;
		_name = name;
		_isKey = isKey;
	}

	public long getID() {
		return _id;
	}

	public IxtTable getTable() {
		return _table;
	}

	public long getPages() {
		return _pages;
	}

	public void setPages(long pages) {
		_pages = pages;
	}

	public boolean isVirtual() {
		return _isVirtual;
	}

	public String getName() {
		return _name;
	}

	public boolean isKey() {
		return _isKey;
	}

	/**
	 * @return the owner set for the index, else the owner of its table
	 */
	public String getCreator() {
		return _creator != null ? _creator : _table.getOwner();
	}

	public void setCreator(String creator) {
		_creator = creator;
	}

	public boolean isClustered() {
		return _isClustered;
	}

	public void setIsClustered(boolean isClustered) {
		_isClustered = isClustered;
	}

	public void addElement(IxtElement e) {
		_elements.add(e);
	}

	public void clearElements() {
		_elements.clear();
	}

	public int getNumElements() {
		return _elements.size();
	}

	public Iterator<IxtElement> getElementIterator() {
		return _elements.iterator();
	}

	public Vector<IxtElement> getElements() {
		return _elements;
	}

	public boolean containsColumn(IxtColumn col) {
		for (IxtElement e : _elements) {
			if (e.getColumn().equals(col))
				return true;
		}
		return false;
	}

	public void addConfiguration(IxtConfiguration c) {
		_configurations.add(c);
	}

	public void clearConfigurations() {
		_configurations.clear();
		// The use count goes with the configurations, because computeBenefits clears both and
		// counts them again.
		_timesUsed = 0;
	}

	public Vector<IxtConfiguration> getConfigurations() {
		return _configurations;
	}

	public void incrementTimesUsed() {
		_timesUsed++;
	}

	public double getBenefitSum() {
		return _benefitSum;
	}

	public void setBenefitSum(double benefit) {
		_benefitSum = benefit;
	}

	public double getRelativeBenefit() {
		return _relativeBenefit;
	}

	public void setRelativeBenefit(double relativeBenefit) {
		_relativeBenefit = relativeBenefit;
	}

	public void setTotalBenefit(double totalBenefit) {
		_totalBenefit = totalBenefit;
	}

	public double getDUIPenalty() {
		return _duiPenalty;
	}

	public void setDUIPenalty(double penalty) {
		_duiPenalty = penalty;
	}

	/**
	 * @return the benefit less the cost of keeping the index up to date
	 */
	public double getNetBenefit() {
		return _benefitSum - _duiPenalty;
	}

	/**
	 * The leading part of name that leaves room for "ixc_", "_" and this index's
	 * name within the longest identifier the database accepts.
	 */
	public String identifierSubstring(String name) {
		// "ixc__" holds the five characters of "ixc_" and "_". For an index name of 10 characters:
		// room = 128 - 5 - 10 = 113.
		int room = MAX_IDENTIFIER_LENGTH - "ixc__".length() - _name.length();
		// An index name of 123 characters or more leaves no room, and the result is then empty.
		if (room < 0)
			room = 0;
		return name.length() > room ? name.substring(0, room) : name;
	}

	/**
	 * Indexes are matched by id and table, so a probe built from the ids alone
	 * finds the loaded index (see IxtAnalysis.findIndex).
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IxtIndex))
			return false;
		IxtIndex ix = (IxtIndex) o;
		if (_id != ix._id)
			return false;
		// An index with no table only matches another index with no table.
		if (_table == null || ix._table == null)
			return _table == ix._table;
		return _table.getID() == ix._table.getID();
	}

	public int hashCode() {
		// Uses the id alone, which equals also requires to match. Indexes with the same id on
		// different tables share a bucket.
		return (int) _id;
	}
}

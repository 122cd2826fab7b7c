package com.sybase.indexConsultant;

import java.util.Vector;

/**
 * The indexes the optimizer used for one query in one phase, and the estimated
 * cost (score) of the query with them.
 */
public class IxtConfiguration {
	IxtQuery _query;
	double _score;
	Vector<IxtIndex> _indexes;

	public IxtConfiguration(IxtQuery query, double score, Vector<IxtIndex> indexes) {
		_query = query;
		_score = score;
		// The vector is held as given, not copied. IxtPhase adds and removes indexes in it in
		// place when it folds or removes indexes.
		_indexes = indexes;
	}

	public IxtQuery getQuery() {
		return _query;
	}

	public double getScore() {
		return _score;
	}

	public void setScore(double score) {
		_score = score;
	}

	public Vector<IxtIndex> getIndexes() {
		return _indexes;
	}

	/**
	 * The cost the indexes save on one execution of the query; negative when the
	 * configuration is worse than running the query with no tuning.
	 */
	public double getBenefit() {
		return _query.getNoTunerScore() - _score;
	}
}

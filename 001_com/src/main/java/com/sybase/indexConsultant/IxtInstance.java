package com.sybase.indexConsultant;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * The tuning problem of one run: the workload's queries, each with the
 * configuration of indexes the server's first recommendation gave it.
 * <p>
 * It is built once the server has recommended the candidate indexes of phase 1:
 * it loads the analysis' tables, indexes and queries, then the phase 1
 * configuration of each query not discarded before from the repository.
 *
 * @see IxtPhase
 */
public class IxtInstance {
	IxtAnalysis _analysis;
	Vector<IxtQuery> _queries = new Vector<IxtQuery>();
	Vector<IxtQuery> _unconfigured = new Vector<IxtQuery>();

	public IxtInstance(IxtAnalysis analysis) throws SQLException {
		_analysis = analysis;
		analysis.loadDB();
		analysis.loadQueries();

		IxtDriver.showSubstatus(IxtDriver.getI18NMessage(IxtDriver.GETTING_CONFIGURATIONS));
		for (Iterator<IxtQuery> i = analysis.getQueryIterator(); i.hasNext();) {
			IxtQuery q = i.next();
			// A query discarded in an earlier run gets no configuration and takes no part.
			if (q.isDiscarded())
				continue;
			IxtConfiguration config = loadConfiguration(q);
			if (config == null)
				_unconfigured.add(q);
			else {
				q.setConfig(1, config);
				_queries.add(q);
			}
		}
	}

	/**
	 * Reads the indexes the optimizer chose for query q in phase 1 and the cost of
	 * q with them. An index the analysis doesn't know yet is a new candidate: it
	 * becomes a virtual index with the columns the repository lists for it.
	 *
	 * @return the configuration, or null when the repository holds none for q
	 */
	IxtConfiguration loadConfiguration(IxtQuery q) throws SQLException {
		ResultSet rs = IxtDB.runConfigurationsQuery(1, q.getID());
		// read it whole: the column queries below run on the same statement
		Vector<Vector<Object>> rows = IxtAnalysis.getVectorFromResultSet(rs);
		rs.close();
		if (rows.isEmpty())
			return null;

		Vector<IxtIndex> indexes = new Vector<IxtIndex>();
		double score = 0;
		for (Vector<Object> row : rows) {
			long indexID = ((Number) row.get(0)).longValue();
			IxtTable table = _analysis.findTable(((Number) row.get(1)).longValue());
			// A row with no page count reads as 0 pages.
			long pages = row.get(2) == null ? 0 : ((Number) row.get(2)).longValue();
			// Each row carries a score, and the configuration keeps the score of the last row.
			score = ((Number) row.get(3)).doubleValue();
			boolean clustered = row.get(4) != null && ((Number) row.get(4)).intValue() != 0;

			// The probe has the id and table of any index already loaded, so indexOf finds that
			// index through IxtIndex.equals and the probe is dropped.
			IxtIndex ix = new IxtIndex(indexID, table, pages, true, "VirtIndex" + indexID, false);
			Vector<IxtIndex> known = _analysis.getAllUsedIndexes();
			int at = known.indexOf(ix);
			if (at >= 0) {
				ix = known.get(at);
			} else {
				IxtDriver.showSubstatus(IxtDriver.getI18NMessage(IxtDriver.GETTING_VIRT_INDEX));
				rs = IxtDB.runIndexColumnsQuery(1, table.getID(), indexID);
				while (rs.next())
					ix.addElement(new IxtElement(table.findColumn(rs.getLong(1)), rs.getInt(2) == -1 ? -1 : 1));
				rs.close();
				table.addVirtualIndex(ix);
				IxtAnalysis._virtualindexes.add(ix);
			}
			// A known physical index keeps its own pages and clustering; only a virtual index
			// takes this row's values.
			if (ix.isVirtual()) {
				ix.setPages(pages);
				ix.setIsClustered(clustered);
			}
			// An index listed twice for one query counts once.
			if (!indexes.contains(ix))
				indexes.add(ix);
		}
		return new IxtConfiguration(q, score, indexes);
	}

	/**
	 * Marks the queries that got no configuration as discarded, here and in the
	 * repository: no index helps them, so they take no part in the tuning.
	 */
	public void discardQueries() throws SQLException {
		for (IxtQuery q : _unconfigured)
			q.setDiscarded(true);
		if (!_unconfigured.isEmpty())
			_analysis.getIxtDB().runDiscardWorkloadItemsStatement(_unconfigured.iterator());
		_unconfigured.clear();
	}

	public IxtAnalysis getAnalysis() {
		return _analysis;
	}

	/**
	 * @return the queries that take part in the tuning
	 */
	public Iterator<IxtQuery> getQueryIterator() {
		return _queries.iterator();
	}

	public Vector<IxtQuery> getQueries() {
		return _queries;
	}
}

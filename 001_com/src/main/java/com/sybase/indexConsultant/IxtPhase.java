package com.sybase.indexConsultant;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * One round of the tuning: the candidate indexes in play and, for each query of
 * the instance, the configuration of indexes it uses in this round.
 * <p>
 * The benefit of a configuration is what it saves on the query's cost with no
 * tuning, times the number of runs of the query; it is shared evenly among the
 * indexes of the configuration. An index that leaves a configuration takes its
 * share of the benefit with it. The penalty of an index is the cost of keeping it
 * up to date under the workload's inserts, updates and deletes.
 * <p>
 * Physical indexes take part so that those no query needs are found; they are
 * only removed when existing indexes need not be kept, and keys never. The size
 * of a phase is the size of its virtual (new) indexes.
 *
 * @see IxtDriver
 */
public class IxtPhase {
	/** Estimated cost of changing one entry of an index for one modified row. */
	static final double ROW_UPDATE_COST = 1.0;
	/** A clustered index also moves the rows of its table, at this many times the cost. */
	static final double CLUSTERED_UPDATE_FACTOR = 2.0;

	int _number;
	IxtInstance _instance;
	boolean _keepExisting;
	Vector<IxtIndex> _indexes = new Vector<IxtIndex>();
	Vector<IxtConfiguration> _configs = new Vector<IxtConfiguration>();

	/**
	 * Builds the phase from the configurations the instance's queries hold for it.
	 */
	public IxtPhase(int number, IxtInstance instance, boolean keepExisting) {
		_number = number;
		_instance = instance;
		_keepExisting = keepExisting;
		for (IxtQuery q : instance.getQueries()) {
			IxtConfiguration c = q.getConfig(number);
			// A query with no configuration in this phase adds nothing to it.
			if (c == null)
				continue;
			_configs.add(c);
			for (IxtIndex ix : c.getIndexes()) {
				if (!_indexes.contains(ix))
					_indexes.add(ix);
			}
		}
	}

	/**
	 * Decides whether one index can stand in for another in every configuration.
	 */
	public interface FoldMatcher {
		boolean folds(IxtIndex keep, IxtIndex drop);
	}

	/** Folds indexes with the same columns in the same order and directions. */
	public static class DuplicateFoldMatcher implements FoldMatcher {
		public boolean folds(IxtIndex keep, IxtIndex drop) {
			// Tables are compared by identity. Vector.equals compares elements pairwise in order,
			// so column order and direction must both match.
			return keep.getTable() == drop.getTable() && keep.getElements().equals(drop.getElements());
		}
	}

	/** Folds an index into a longer one that begins with all of its columns. */
	public static class SubsumingFoldMatcher implements FoldMatcher {
		public boolean folds(IxtIndex keep, IxtIndex drop) {
			// Example: drop (a, b), keep (a, b, c). Here n = 2 and keep's first two elements equal
			// drop's, so drop folds. Lists of equal length are left to DuplicateFoldMatcher.
			int n = drop.getNumElements();
			return keep.getTable() == drop.getTable() && keep.getNumElements() > n
					&& keep.getElements().subList(0, n).equals(drop.getElements());
		}
	}

	/**
	 * Adds the physical indexes of the tables the workload uses that no
	 * configuration uses yet, so that they are weighed with the rest.
	 */
	public void augmentIndexesWithPhysical() {
		Vector<IxtTable> tables = new Vector<IxtTable>();
		for (IxtIndex ix : _indexes)
			tables.add(ix.getTable());
		// Tables that a statement changes count too, so their physical indexes get weighed with
		// their penalties.
		for (IxtQuery q : _instance.getAnalysis().getAffectedResults())
			tables.addAll(q._affectedTables);
		for (IxtIndex ix : _instance.getAnalysis().getPhysicalIndexes()) {
			// Keys can never be removed from a phase, so they are not added.
			if (!ix.isKey() && tables.contains(ix.getTable()) && !_indexes.contains(ix))
				_indexes.add(ix);
		}
	}

	/**
	 * Replaces each index that another one can stand in for by that index, in
	 * every configuration, and drops it from the phase. Physical indexes are never
	 * dropped this way.
	 */
	public void foldIndexes(FoldMatcher matcher) {
		for (int i = 0; i < _indexes.size(); i++) {
			IxtIndex drop = _indexes.get(i);
			if (!drop.isVirtual())
				continue;
			for (IxtIndex keep : _indexes) {
				if (keep != drop && matcher.folds(keep, drop)) {
					for (IxtConfiguration c : _configs) {
						Vector<IxtIndex> v = c.getIndexes();
						int at = v.indexOf(drop);
						if (at < 0)
							continue;
						// When the configuration already holds keep, drop is removed so that keep
						// is not listed twice.
						if (v.contains(keep))
							v.remove(at);
						else
							v.set(at, keep);
					}
					// Stepping i back means the index that shifts into slot i is not skipped.
					_indexes.remove(i--);
					break;
				}
			}
		}
	}

	/**
	 * Removes the indexes whose benefit doesn't make up for their penalty.
	 */
	public void clearNegatives() {
		computeBenefits();
		Vector<IxtIndex> negative = new Vector<IxtIndex>();
		for (IxtIndex ix : _indexes) {
			// Indexes are gathered first and removed after, because removeIndex changes _indexes,
			// which is being iterated here.
			if (ix.getNetBenefit() < 0 && isRemovable(ix))
				negative.add(ix);
		}
		for (IxtIndex ix : negative)
			removeIndex(ix);
		computeBenefits();
	}

	/**
	 * Sets each index's penalty from the workload's statements that change it.
	 */
	public void assignIndexPenalties() {
		Vector<IxtQuery> updates = _instance.getAnalysis().getAffectedResults();
		for (IxtIndex ix : _indexes) {
			IxtDriver.showSubstatus(IxtDriver.getI18NMessage(IxtDriver.ACCOUNTING_FOR_UPDATE));
			double penalty = 0;
			for (IxtQuery q : updates) {
				if (q.modifies(ix))
					penalty += q.getCount() * q.getNumRowsAffected() * ROW_UPDATE_COST;
			}
			if (ix.isClustered())
				penalty *= CLUSTERED_UPDATE_FACTOR;
			ix.setDUIPenalty(penalty);
		}
		computeBenefits();
	}

	/**
	 * @return the pages of the phase's virtual indexes
	 */
	public long getTotalSize() {
		long size = 0;
		for (IxtIndex ix : _indexes) {
			if (ix.isVirtual())
				size += ix.getPages();
		}
		return size;
	}

	/**
	 * Removes the virtual indexes that give the least net benefit for their size
	 * until the given share of the size beyond the constraint is cut, at least one.
	 *
	 * @return whether an index was removed
	 */
	public boolean trimPhase(long sizeConstraint, double reduction) {
		// Example: 1200 pages against a constraint of 1000 with reduction 0.5 gives an excess of
		// 200. Indexes are removed until at least 100 pages are cut.
		long excess = getTotalSize() - sizeConstraint;
		if (excess <= 0)
			return false;
		Vector<IxtIndex> candidates = new Vector<IxtIndex>();
		for (IxtIndex ix : _indexes) {
			if (ix.isVirtual())
				candidates.add(ix);
		}
		Collections.sort(candidates, new Comparator<IxtIndex>() {
			public int compare(IxtIndex a, IxtIndex b) {
				// Max with 1 keeps an index of 0 pages from dividing by zero. The sort is
				// ascending, so the least net benefit per page goes first.
				return Double.compare(a.getNetBenefit() / Math.max(a.getPages(), 1),
						b.getNetBenefit() / Math.max(b.getPages(), 1));
			}
		});
		long cut = 0;
		boolean trimmed = false;
		for (IxtIndex ix : candidates) {
			// The first candidate is always removed, so a phase over its constraint shrinks even
			// when reduction is 0.
			if (trimmed && cut >= excess * reduction)
				break;
			removeIndex(ix);
			cut += ix.getPages();
			trimmed = true;
		}
		computeBenefits();
		return trimmed;
	}

	/**
	 * Makes the next phase: it starts from this phase's indexes and a copy of its
	 * configurations.
	 */
	public IxtPhase genNewPhase() {
		for (IxtConfiguration c : _configs) {
			// Each configuration gets a copied index vector, so folding and removing in the next
			// phase leave this phase's configurations as they are. Scores carry over.
			c.getQuery().setConfig(_number + 1,
					new IxtConfiguration(c.getQuery(), c.getScore(), new Vector<IxtIndex>(c.getIndexes())));
		}
		IxtPhase next = new IxtPhase(_number + 1, _instance, _keepExisting);
		// Indexes no configuration uses, such as added physical ones, carry over as well.
		for (IxtIndex ix : _indexes) {
			if (!next._indexes.contains(ix))
				next._indexes.add(ix);
		}
		next.computeBenefits();
		return next;
	}

	/**
	 * Leaves at most one clustered index on each table: the one with the greatest
	 * net benefit.
	 */
	public void selectClustered() {
		computeBenefits();
		for (IxtIndex ix : _indexes) {
			if (!ix.isClustered())
				continue;
			for (IxtIndex other : _indexes) {
				if (other != ix && other.isClustered() && other.getTable() == ix.getTable()) {
					// On a tie, ix stays clustered and other loses its flag. Once a flag is
					// cleared, later passes skip that index.
					if (other.getNetBenefit() > ix.getNetBenefit())
						ix.setIsClustered(false);
					else
						other.setIsClustered(false);
				}
			}
		}
	}

	/**
	 * Writes this phase to the repository: its indexes with their columns,
	 * benefits and costs, and each query's score and indexes; then logs the phase
	 * as completed. The relative benefit of an index is its net benefit in percent
	 * of the greatest one.
	 */
	public void addReport() throws SQLException {
		computeBenefits();
		// Starting at 0 means a negative net benefit is never the best. When no index has a
		// positive net benefit, every relative benefit is 0.
		double best = 0;
		for (IxtIndex ix : _indexes)
			best = Math.max(best, ix.getNetBenefit());

		long master = IxtDriver.getMasterID();
		String[] tables = { "ix_consultant_query_phase", "ix_consultant_query_index",
				"ix_consultant_ixcol", "ix_consultant_index" };
		// This phase's earlier rows are deleted first, so writing the phase again replaces them
		// instead of adding to them.
		for (String table : tables)
			update("delete from dbo." + table + " where master_id = ? and phase_id = ?", master, _number);

		for (IxtIndex ix : _indexes) {
			long table = ix.getTable().getID();
			update("insert into dbo.ix_consultant_index (master_id, phase_id, table_id, index_id, num_pages,"
					+ " is_virtual, is_clustered) values (?, ?, ?, ?, ?, ?, ?)",
					master, _number, table, ix.getID(), ix.getPages(), ix.isVirtual() ? 1 : 0, ix.isClustered() ? 1 : 0);
			// Only virtual indexes have their columns written.
			for (int s = 0; ix.isVirtual() && s < ix.getNumElements(); s++) {
				IxtElement e = ix.getElements().get(s);
				update("insert into dbo.ix_consultant_ixcol (master_id, phase_id, table_id, index_id, column_id,"
						+ " column_order, sequence) values (?, ?, ?, ?, ?, ?, ?)",
						master, _number, table, ix.getID(), e.getColumn().getID(), e.getDirection() == -1 ? "D" : "A", s);
			}
			// Example: a net benefit of 30 with a best of 120 gives 25. A negative net benefit
			// shows as 0.
			ix.setRelativeBenefit(best > 0 ? Math.max(ix.getNetBenefit(), 0) * 100 / best : 0);
			IxtDB.runUpdateIndexTable(_number, table, ix.getID(), ix.isClustered(), ix.getBenefitSum(), ix.getDUIPenalty());
			IxtDB.runRelativeBenefitUpdateIndexTable(_number, table, ix.getID(), ix.getRelativeBenefit());
		}
		for (IxtConfiguration c : _configs) {
			long text = c.getQuery().getID();
			update("insert into dbo.ix_consultant_query_phase (master_id, phase_id, text_id, current_score)"
					+ " values (?, ?, ?, ?)", master, _number, text, c.getScore());
			for (IxtIndex ix : c.getIndexes()) {
				// master_id and logging_session are copied from the query's text row. When that
				// row is missing, nothing is inserted.
				update("insert into dbo.ix_consultant_query_index (master_id, phase_id, text_id, table_id, index_id,"
						+ " logging_session) select master_id, ?, text_id, ?, ?, logging_session"
						+ " from dbo.ix_consultant_query_text where master_id = ? and text_id = ?",
						_number, ix.getTable().getID(), ix.getID(), master, text);
			}
		}
		IxtDB.putMessage(_number, "INFO", "Completed phase");
	}

	private static void update(String sql, Object... values) throws SQLException {
		// A new statement is prepared for each call. It is closed in finally, even when
		// executeUpdate throws.
		PreparedStatement ps = IxtDB.getStatement().getConnection().prepareStatement(sql);
		try {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * @return the indexes of this phase
	 */
	public Vector<IxtIndex> retrieveIndexes() {
		return _indexes;
	}

	public IxtInstance getInstance() {
		return _instance;
	}

	/**
	 * Virtual indexes can always leave a phase; physical ones only when existing
	 * indexes need not be kept, and keys never.
	 */
	boolean isRemovable(IxtIndex ix) {
		return ix.isVirtual() || (!_keepExisting && !ix.isKey());
	}

	/**
	 * Takes an index out of the phase; each configuration that used it loses its
	 * share of the benefit.
	 */
	void removeIndex(IxtIndex ix) {
		for (IxtConfiguration c : _configs) {
			Vector<IxtIndex> v = c.getIndexes();
			if (v.contains(ix)) {
				// The share must be taken while ix is still counted in v.size(). Example: score 40
				// against a no-tuning cost of 100 with 3 indexes gives a benefit of 60 and a share
				// of 20, so the score becomes 60.
				c.setScore(c.getScore() + c.getBenefit() / v.size());
				v.remove(ix);
			}
		}
		_indexes.remove(ix);
	}

	/**
	 * Shares each configuration's benefit over the runs of its query among its
	 * indexes, and records the configurations with the indexes.
	 */
	void computeBenefits() {
		for (IxtIndex ix : _indexes) {
			// clearConfigurations also resets the use count, so each call counts from zero.
			ix.clearConfigurations();
			ix.setBenefitSum(0);
		}
		for (IxtConfiguration c : _configs) {
			Vector<IxtIndex> v = c.getIndexes();
			for (IxtIndex ix : v) {
				// Example: a benefit of 60, a count of 5 and 3 indexes give each index 60 * 5 / 3
				// = 100.
				ix.setBenefitSum(ix.getBenefitSum() + c.getBenefit() * c.getQuery().getCount() / v.size());
				ix.addConfiguration(c);
				ix.incrementTimesUsed();
			}
		}
	}
}

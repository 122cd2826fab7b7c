/*
 * Supplies the catalog, workload and page-count queries for the older server version, filling in
 * the abstract query methods of IxtDB and adding static queries for virtual indexes, per-phase
 * configurations and index columns. Most queries run on the shared _stmt inherited from IxtDB and
 * are restricted to the current analysis through _masterIDString. Workload text lives in
 * dbo.ix_consultant_workload, so statement text is joined from there by text_id. Physical index
 * size comes from two SYSATTRIBUTE rows per index, read as a pair and passed to the inherited
 * estimateNumberPages. Before tuning, both checks must pass: one runs a catalog query as the
 * permission test, and the other confirms all ten consultant tables exist.
 */
package com.sybase.indexConsultant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * This class defines the queries used with version 9 of the database server.
 * It implements the abstract methods defined in IxtDB.
 */
public class IxtDBVersion9 extends IxtDB {

	/**
	 * Lists the tables with owner, clustered index attribute and page count.
	 */
	public ResultSet runTableQuery() throws SQLException {
		// The left outer join keeps tables that have no matching attribute row; for them
		// attribute_value comes back NULL.
		return _stmt.executeQuery("select distinct table_id, table_name, user_name, " +
					   "attribute_value, " +
					   "table_page_count + ext_page_count  " +
					   "from SYS.SYSTABLE st join SYS.SYSUSERPERMS sup on st.creator=sup.user_id " +
					   "left outer join SYS.SYSATTRIBUTE sa on sa.object_id = st.table_id and attribute_id = 2 " +
					   "order by table_id");
	}

	/**
	 * Lists the user created indexes and foreign keys.
	 */
	public ResultSet runPhysicalIndexesQuery() throws SQLException {
		// The fourth column is 0 for index rows and 1 for foreign key rows, which put the role in
		// the name column.
		return _stmt.executeQuery("select index_id, table_id, index_name, 0 from SYS.SYSINDEX si " +
					   "where si.creator <> 0 and si.creator <> 3 " +
					   "UNION " +
					   "select fk.foreign_key_id, fk.foreign_table_id, fk.role, 1 from SYS.SYSFOREIGNKEY fk, SYS.SYSTABLE st " +
					   "where fk.foreign_table_id = st.table_id and st.creator <> 0 and st.creator <> 3");
	}

	/**
	 * This can be static only because _stmt is a static member of IxtDB.
	 */
	public static ResultSet runVirtualIndexesQuery() throws SQLException {
		return _stmt.executeQuery("call dbo.sa_virtual_sysindex()");
	}

	

	/**
	 * ensures current user has proper permission
	 * @param con
	 * @return
	 */
	public boolean runIndexConsultantPermissionCheck(Connection con) throws SQLException {
		try {
			Statement stmt;
			stmt = con.createStatement();
			// The result is never read; success of the query is the permission test, and any
			// SQLException yields false.
			stmt.executeQuery("select min(user_id) from sysuserperm");
			stmt.close();
			return true;
		}
		catch ( SQLException e ) {
			return false;
		}
	}

	/**
	 * Check that the ix* tables exist within Index Consultant.
	 * 
	 * @return
	 */
	public boolean runIndexConsultantTablesCheck(Connection con) throws SQLException {
		Statement stmt;
		ResultSet rs;
		stmt = con.createStatement();

		// Matches the ten consultant table names, counting only those created by the dbo user.
		rs = stmt.executeQuery("select table_name from SYS.SYSTABLE where " +
							 " (table_name = 'ix_consultant_affected_columns' or" +
							 "\ttable_name = 'ix_consultant_index' or" +
							 "\ttable_name = 'ix_consultant_ixcol' or" +
							 "\ttable_name = 'ix_consultant_log' or" +
							 "\ttable_name = 'ix_consultant_master' or " +
							 " table_name = 'ix_consultant_query_index' or " +
							 " table_name = 'ix_consultant_query_phase' or " +
							 " table_name = 'ix_consultant_query_text' or " +
							 " table_name = 'ix_consultant_capture' or " +
							 " table_name = 'ix_consultant_workload') and " +
							 " creator = (select user_id from SYS.SYSUSERPERMS where user_name = 'dbo') ");

		int count = 0;
		while (rs.next())
			count++;
		// All ten tables must be found; with 9, for example, the check fails.
		if (count == 10)
			return true;
		return false;
	}
	
	public ResultSet runQueriesQuery() throws SQLException {
		String statement_text;
		 
		// Both tables are filtered on the same master id and joined on text_id, and the
		// unqualified columns resolve to whichever table holds them.
		statement_text = "select qt.text_id, query_type, no_tuner_score, " + 
				      " num_rows_affected, text, discarded" + 
				      " from dbo.ix_consultant_query_text qt, dbo.ix_consultant_workload w" +
				      " where qt.master_id = " + _masterIDString +
				      " and w.master_id = " + _masterIDString +
				      " and qt.text_id = w.text_id " +
				      " order by qt.text_id";
		return _stmt.executeQuery(statement_text);
	}



	/**
	 * Lists the workload items that have not been discarded.
	 */
	public ResultSet runWorkloadQuery() throws SQLException {
		String statement_text;

		// Returns workload_id as the second column, where version 10 returns the logging session.
		statement_text = "" + 
				      "select text_id, workload_id, count, text from dbo.ix_consultant_workload" +
				      " where discarded is null" + 
				      " and text_id is not null " +
				      " and master_id = " + _masterIDString;
		return _stmt.executeQuery(statement_text);
	}

	/**
	 * Lists the columns affected by the workload statements.
	 */
	public ResultSet runAffectedColumnsQuery() throws SQLException {
		// The if ... endif maps a NULL column_id to 0, and the text is joined from the workload
		// row with the same text_id.
		String statement_text = "" + "select ac.table_id," + 
				      "  if ac.column_id is NULL then 0 else column_id endif,  w.text " +
				      " from dbo.ix_consultant_affected_columns ac, dbo.ix_consultant_workload w " + 
				      " where ac.master_id = " + _masterIDString + 
				      " and w.master_id = " + _masterIDString +
				      " and ac.text_id = w.text_id ";

		return _stmt.executeQuery(statement_text);
	}

	/**
	 * Get a list of possible configurations for this query
	 * @param phase_id the phase
	 * @param text_id the query
	 * @return
	 * @throws java.sql.SQLException
	 */
	public static ResultSet runConfigurationsQuery(int phase_id, long text_id) throws SQLException {
		String statement_text;
		
		// The natural joins match on shared column names, and the left outer join to SYSINDEX
		// keeps indexes that have no catalog row, which then read is_virtual and other SYSINDEX
		// columns as NULL.
		statement_text = "" + 
 	        "select distinct qi.index_id, qi.table_id, " +
			"num_pages, qp.current_score, " +
			"is_clustered, cluster_score, is_virtual " +
			"from dbo.ix_consultant_query_phase qp " +
			" natural join dbo.ix_consultant_query_index qi " +
			" natural join dbo.ix_consultant_index i " +
			" left outer join SYS.SYSINDEX s " +
			" on s.table_id = qi.table_id " +
			" and s.index_id = qi.index_id " +
			" where qi.phase_id = " + Integer.toString(phase_id) +
			" and qi.text_id = " + Long.toString(text_id) +
			" and qi.master_id = " + _masterIDString;
 				 	    
		return _stmt.executeQuery(statement_text);
	}


	/**
	 * Get the columns of an index in a phase, with their sort order
	 * @param phase_id the phase
	 * @param object_id the table of the index
	 * @param index_id the index
	 * @return
	 * @throws java.sql.SQLException
	 */
	public static ResultSet runIndexColumnsQuery(int phase_id, long object_id, long index_id) throws SQLException {
		String statement_text;
		// Maps column_order 'A' to 1, 'I' to 0 and anything else to -1, and orders by sequence so
		// columns come back in key order.
		statement_text = "" + 
				      "select column_id, if column_order = 'A' then 1 " +
				      " else if column_order = 'I' then 0 else -1 endif endif" +
					  " from dbo.ix_consultant_ixcol i " +
					  " where phase_id = " + Integer.toString(phase_id) +
				      " and i.table_id = " + Long.toString(object_id) +
					  " and index_id = " + Long.toString(index_id) +
					  " and master_id = " + _masterIDString + " order by sequence";

		return _stmt.executeQuery(statement_text);
	}

	
	/**
	 * Builds the same "(id,id,...)" list as version 10, but marks rows in ix_consultant_workload
	 * instead of the query text table.
	 */
	public void runDiscardWorkloadItemsStatement(Iterator<IxtQuery> workitem_iterator) throws SQLException
	{
		StringBuffer workload;
		int textid_count;

		workload = new StringBuffer("");
		textid_count = 0;
		workload.append("(");

		while (workitem_iterator.hasNext()) {
			if (textid_count > 0)
				workload.append(",");
			textid_count++;
			workload.append(workitem_iterator.next().getID());
		}

		workload.append(")");

		String statement_text;
		statement_text = "" +
				      "update " + "dbo.ix_consultant_workload" + 
				      " set discarded = 1 " + 
				      " where " + "text_id in " + new String(workload) + 
				      " and " + "master_id = " + _masterIDString;
		_stmt.execute(statement_text);
	}

	/**
	 * Estimates the number of pages used by a physical index.
	 * @param index_name name of the index
	 * @return the estimate, 1 if the index is not found
	 * @throws java.sql.SQLException
	 */
	public int getPhysicalIndexStats(String index_name) throws SQLException {
		String statement_text;
		
		// Returns up to two rows for the index, ordered by attribute id, each carrying the table's
		// count and one attribute value.
		statement_text = "" + "select st.count,sa.attribute_value from " + 
				      "(SYS.SYSATTRIBUTE sa join SYS.SYSINDEX si " + "on sa.object_id = si.table_id " + 
				      "and sa.sub_object_id1 = si.index_id) " + 
				      "join SYS.SYSTABLE st on st.table_id = si.table_id " + "where sa.object_type = 'I' " +
				      "and (sa.attribute_id = 4 or sa.attribute_id = 5) " + 
				      "and si.index_name = ? " + 
				      "order by st.table_id,si.index_id,sa.attribute_id";
		PreparedStatement ps;
		ResultSet rs;
		int size_estimate;

		size_estimate = 1;
		ps = _stmt.getConnection().prepareStatement(statement_text);
		ps.setString(1, index_name);
		rs = ps.executeQuery();
		if (rs.next())
		{
			int vals, leaf_pages, height;
			vals = rs.getInt(1);
			leaf_pages =  rs.getInt(2);
			// The second row supplies the height; if only one attribute row exists, the estimate
			// stays at 1.
			if (rs.next()) {
				height =  rs.getInt(2);
				size_estimate = estimateNumberPages(vals, leaf_pages, height);
			}
		}
		rs.close();
		ps.close();
		return size_estimate;	
	}
	
	

	/** Estimated total number of pages of all physical indexes. */
	public static int getNumberPhysicalIndexPages(Connection con) throws SQLException {
		Statement stmt;
		ResultSet rs;

		stmt = con.createStatement();

		int pages = 0;
		int pages_reported = 0;
		int vals, leaf_pages, height, level_3_pages;

		rs = stmt.executeQuery("select st.count,sa.attribute_value from " + 
				      "(SYS.SYSATTRIBUTE sa join SYS.SYSINDEX si " + 
				      "on sa.object_id = si.table_id " + 
				      "and sa.sub_object_id1 = si.index_id) " + 
				      "join SYS.SYSTABLE st on st.table_id = si.table_id " + 
				      "where sa.object_type = 'I' " + 
				      "and (sa.attribute_id = 4 or sa.attribute_id = 5) " + 
				      "order by st.table_id,si.index_id,sa.attribute_id"
		);

		// Rows are consumed two at a time, relying on the ordering to keep an index's two
		// attribute rows together; a trailing unpaired row ends the loop.
		while (rs.next())
		{
			vals = rs.getInt(1);
			leaf_pages = rs.getInt(2);
			if (!rs.next()) {
				break;
			}
			height = rs.getInt(2);
			level_3_pages = estimateNumberPages(vals, leaf_pages, height);
			pages += level_3_pages;
			// Counts indexes that got an estimate, for comparison with the SYSINDEX row count
			// below.
			pages_reported++;
		}
		rs.close();
		
		// add estimate for anything that was missed
		rs = stmt.executeQuery("select count from SYS.SYSTABLE" + 
				" where table_name = 'SYSINDEX'");
		// Each index without an estimate adds one page; for example, 12 SYSINDEX rows against 10
		// estimated indexes adds 2.
		if (rs.next())
		{
			int pages_missing = rs.getInt(1);
			if (pages_missing > pages_reported)
				pages += (pages_missing - pages_reported);
		}
		rs.close();
		
		// The same statement served both queries, so it is closed only after the second result set
		// is done.
		stmt.close();
		
		return pages;
	}
	
}

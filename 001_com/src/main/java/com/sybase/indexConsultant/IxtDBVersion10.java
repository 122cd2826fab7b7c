/*
 * Supplies the catalog, workload and page-count queries for one server version, filling in the
 * abstract query methods of IxtDB. Most methods run on the shared _stmt inherited from IxtDB and
 * return the open ResultSet to the caller. Workload queries are restricted to the current analysis
 * by concatenating _masterIDString into the SQL. Statement text is fetched by joining the
 * consultant tables to sa_diagnostic_query and sa_diagnostic_statement through the logging session
 * and query id. Page estimates come from physical index statistics passed to the inherited
 * estimateNumberPages.
 */
package com.sybase.indexConsultant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * This class defines the queries used with version 10 of the database server.
 * It implements the abstract methods defined in IxtDB.
 */
public class IxtDBVersion10 extends IxtDB {
	/**
	 * Lists the tables with owner, clustered index and page count.
	 */
	public ResultSet runTableQuery() throws SQLException {
		// The page count column is table pages plus extension pages, and rows come back ordered by
		// table_id.
		return _stmt.executeQuery("select distinct table_id, table_name, user_name, " +
					   "clustered_index_id, " +
					   "table_page_count + ext_page_count  " +
					   "from SYS.SYSTAB st join SYS.SYSUSERPERMS sup on st.creator=sup.user_id " +
					   "order by table_id");
	}

	/**
	 * Lists the user created indexes and foreign keys.
	 */
	public ResultSet runPhysicalIndexesQuery() throws SQLException {
		// The fourth column tells the row kinds apart: 0 for an index from SYSINDEX, 1 for a
		// foreign key, which reports its foreign table id and puts its role in the name column.
		return _stmt.executeQuery("select index_id, table_id, index_name, 0 from SYS.SYSINDEX si " +
					   "where si.creator <> 0 and si.creator <> 3 " +
					   "UNION " +
					   "select fk.foreign_key_id, fk.foreign_table_id, fk.role, 1 from SYS.SYSFOREIGNKEY fk, SYS.SYSTABLE st " +
					   "where fk.foreign_table_id = st.table_id and st.creator <> 0 and st.creator <> 3");
	}

	
	/**
	 * Counts the current user's DBA or PROFILE authority rows, so any count above zero grants
	 * access.
	 */
	private static final String CHECK_AUTH = "SELECT COUNT(*) FROM SYS.SYSUSERAUTHORITY A "
					   + "JOIN SYS.SYSUSER u ON A.user_id = u.user_id "
					   + "WHERE A.auth in ( 'DBA', 'PROFILE' ) AND U.user_name = CURRENT_USER ";

	/**
	 * ensures current user has proper permission
	 * @param con
	 * @return
	 */
	public boolean runIndexConsultantPermissionCheck(Connection con) throws SQLException {
		try {
			Statement stmt;
			ResultSet rs;
			stmt = con.createStatement();

			rs = stmt.executeQuery(CHECK_AUTH);
			long result = 0L;
			// COUNT(*) always yields exactly one row, so next() is not tested.
			rs.next();
			result = rs.getLong(1);
			stmt.close();
			if (result != 0L)
				return true;
			return false;
		}
		catch ( SQLException e ) {
			// Any SQLException raised while checking is reported as no permission instead of being
			// thrown.
			return false;
		}
	}

	/**
	 * Version 10 needs no check for the Index Consultant tables.
	 * 
	 * @return
	 */
	public boolean runIndexConsultantTablesCheck(Connection con) throws SQLException {
		return true;
	}										
	
	public ResultSet runQueriesQuery() throws SQLException {
		String statement_text;
		 
		// Unlike runWorkloadQuery, this keeps discarded rows and returns the discarded column so
		// the caller can tell them apart.
		statement_text = "select qt.text_id, qt.query_type, qt.no_tuner_score, " + 
				      " qt.num_rows_affected, s.statement_text, qt.discarded" + 
				      " from dbo.ix_consultant_query_text qt, dbo.sa_diagnostic_query q, "  +
				      "dbo.sa_diagnostic_statement s " +
				      " where qt.master_id = " + _masterIDString +
				      " and qt.logging_session = q.logging_session_id " +
			          " and s.logging_session_id = q.logging_session_id " +
			          " and s.statement_id = q.statement_id " +
				      " and q.query_id = qt.text_id " +
				      " order by qt.text_id";
		return _stmt.executeQuery(statement_text);
	}

	/**
	 * Lists the workload items that have not been discarded.
	 */
	public ResultSet runWorkloadQuery() throws SQLException {
		String statement_text;

		// The second column is the logging session, in the position where the version 9 query
		// returns workload_id.
		statement_text = "" + " select qt.text_id, qt.logging_session, qt.count, s.statement_text " +
				      " from dbo.ix_consultant_query_text qt, dbo.sa_diagnostic_query q, dbo.sa_diagnostic_statement s " +
				      " where" + " discarded is null" +
				      " and qt.text_id is not null " +
				      " and qt.text_id = q.query_id" +
				      " and qt.logging_session = q.logging_session_id" +
				      " and s.logging_session_id = q.logging_session_id" +
				      " and q.statement_id = s.statement_id " +
				      " and qt.master_id = " + _masterIDString;
		return _stmt.executeQuery(statement_text);
	}

	/**
	 * Lists the columns affected by the workload statements.
	 */
	public ResultSet runAffectedColumnsQuery() throws SQLException {
		// The if ... endif turns a NULL column_id into 0, so callers read 0 rather than SQL NULL.
		String statement_text = new StringBuilder().append("select ac.table_id, ")
										   .append(" if ac.column_id is NULL then 0 else column_id endif, ")
										   .append(" s.statement_text ")
										   .append(" from dbo.ix_consultant_affected_columns ac, ")
										   .append(" dbo.sa_diagnostic_query q, dbo.sa_diagnostic_statement s ")
										   .append(" where ac.master_id = ").append(_masterIDString)
										   .append(" and ac.text_id = q.query_id ")
										   .append(" and ac.logging_session = q.logging_session_id ")
										   .append(" and s.logging_session_id = q.logging_session_id ")
										   .append(" and q.statement_id = s.statement_id ")
										   .toString();

		return _stmt.executeQuery(statement_text);
	}


	/**
	 * Marks the passed workload items as discarded in the database.
	 * @param workitem_iterator
	 */
	public void runDiscardWorkloadItemsStatement(Iterator<IxtQuery> workitem_iterator) throws SQLException
	{
		StringBuffer workload;
		int textid_count;

		workload = new StringBuffer("");
		textid_count = 0;
		workload.append("(");

		// Builds a parenthesised, comma-separated id list, putting a comma before every id except
		// the first; ids 4, 7 and 9 give "(4,7,9)".
		while (workitem_iterator.hasNext()) {
			if (textid_count > 0)
				workload.append(",");
			textid_count++;
			workload.append(workitem_iterator.next().getID());
		}

		workload.append(")");

		String statement_text;
		statement_text = "" +
				      "update " + "dbo.ix_consultant_query_text" + 
				      " set discarded = 1 " + 
				      " where " + "text_id in " + new String(workload) + 
				      " and " + "master_id = " + _masterIDString;
		// Only rows of the current master id are marked discarded.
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
		
		statement_text = "" + 
		"select pi.key_value_count, pi.leaf_page_count, pi.depth " + 
		" from sys.sysphysidx pi, sys.sysidx i " +
		" where pi.table_id = i.table_id and pi.phys_index_id = i.phys_index_id " + 
		" and i.index_name = ?";
		
		PreparedStatement ps;
		ResultSet rs;
		int size_estimate;

		// Starts at 1 so an index name with no statistics row still counts as one page.
		size_estimate = 1;
		// Prepared on the connection behind _stmt, binding the index name as a parameter rather
		// than concatenating it.
		ps = _stmt.getConnection().prepareStatement(statement_text);
		ps.setString(1, index_name);
		rs = ps.executeQuery();
		// Only the first matching row is used if several tables hold an index with this name.
		if (rs.next())
		{
			int vals, leaf_pages, height;
			vals = rs.getInt(1);
			leaf_pages =  rs.getInt(2);
			height =  rs.getInt(3);
			size_estimate = estimateNumberPages(vals, leaf_pages, height);
		}
		rs.close();
		ps.close();
		return size_estimate;	
	}
	
	/** Total number of leaf pages of all physical indexes. */
	public static int getNumberPhysicalIndexPages(Connection con) throws SQLException {
		Statement stmt;
		ResultSet rs;

		stmt = con.createStatement();
		int pages = 0;

		// Static and run on the given connection rather than _stmt; getInt turns a NULL sum from
		// an empty table into 0.
		rs = stmt.executeQuery("select sum(leaf_page_count) from sysphysidx");
		rs.next();
		pages = rs.getInt(1);
		rs.close();
		stmt.close();
		return pages;
	}

}

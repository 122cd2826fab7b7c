/*
 * Reads and writes one index-analysis record through a JDBC connection and builds an in-memory
 * model of its tables, columns, physical and virtual indexes and queries. loadDB fills the static
 * table, column and index collections, and loadQueries fills the static query map, which is keyed
 * by the hash of each query text. The result getters either query the analysis tables for the
 * newest phase or, once sendPhase has supplied a phase, read from that phase, and each caches what
 * it builds in an instance vector. Version 9 and later schemas differ, so most SQL is chosen by
 * _version, and catalog reads go through an IxtDB helper picked in the constructor. The
 * rating-line methods turn the range of result values into a slope and intercept, and
 * createVirtualIndexes and getUserScript turn index models into DDL text.
 */
package com.sybase.indexConsultant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Describes an Index Consultant analysis.
 * This is the Java equivalent of the dbo.ix_consultant_master row in the
 * database.
 */
public class IxtAnalysis
{
    String _timestamp;
    long _id;
    boolean _wasSaved;
    Connection _conn;
    String _name;
    /**
     * These collections are static, so every IxtAnalysis instance shares them. loadDB and
     * loadQueries clear and refill them, and the constructor replaces _columns, so the analysis
     * loaded last decides what findTable, findIndex and findQuery see. _tables is keyed by table
     * id.
     */
    static HashMap<Long, IxtTable> _tables = new HashMap<Long, IxtTable>();
    static Vector<IxtColumn> _columns = new Vector<IxtColumn>();
    /**
     * Keyed by the hashCode of each query's text, boxed as a Long, the same key findQuery builds;
     * when two texts share a hash, the later query replaces the earlier one.
     */
    static HashMap<Long, IxtQuery> _queries = new HashMap<Long, IxtQuery>();
    static Vector<IxtIndex> _physicalindexes = new Vector<IxtIndex>();
    static Vector<IxtIndex> _virtualindexes = new Vector<IxtIndex>();

    /**
     * Cached results: each getter fills its vector only while it is empty, so a filled vector is
     * not rebuilt for this instance, while an empty result is recomputed on every call.
     */
    Vector<IxtIndex> _indexesUsed;
    Vector<IxtIndex> _uselessIndexes;
    Vector<IxtQuery> _queriesUsed;
    Vector<IxtQuery> _queriesDiscarded;
    Vector<IxtQuery> _affectedResults;

    /**
     * Largest table page count seen by loadTablesColumns; stays 0 until tables are loaded.
     */
    int _max_table_size;
    /**
     * Set by _loadConfigs so that, when no phase has been sent, getAffectedQueries and
     * getIndexesUsed read configurations from the database at most once.
     */
    boolean _configsLoaded;
    IxtDB _ixtDB;
    /**
     * Exactly 9 selects the workload tables and the version-9 helper; any other value uses the
     * diagnostic tracing tables.
     */
    int _version;
    /**
     * Kept as a string because it is spliced directly into SQL calls; both populate methods set
     * it.
     */
    String _logging_session_id;
    /**
     * True only after the text-based populate method has built its own tracing session, which
     * delete then removes along with the analysis.
     */
    private boolean _managesOwnAnalysis;

    /**
     * loadDB resets the first two on each call; _queriesLoaded makes loadQueries do its work only
     * once per instance.
     */
    private boolean _tablesLoaded = false;
    private boolean _indexesLoaded = false;
    private boolean _queriesLoaded = false;

    /**
     * When non-null, the result getters build from this phase instead of querying the analysis
     * tables.
     */
    private IxtPhase _lastPhase;

    public IxtDB getIxtDB()
    {
	return _ixtDB;
    }

    /**
     * Takes four parameters, all the master id: the first two restrict index columns from
     * dbo.ix_consultant_ixcol to this analysis and its highest phase, and the last two restrict
     * the index rows in the same way. SYS.SYSIXCOL rows are unioned in so that columns of existing
     * indexes resolve too. Result positions: 0 owner, 1 table, 2 column list, 3 clustered flag, 4
     * type, 5 pages, 6 relative benefit, 7 total benefit, 8 update cost, 9 total cost benefit, 10
     * table id, 11 index id. getIndexResults reads the row by these positions.
     */
    private static final String GET_INDEXES_SQL =
	"select sup.user_name, " +
	"st.table_name as \"Table\", " +
	"list( " +
	"STRING(sc.column_id) + '|' + sc.column_name + '|' + " +
	"if iix.column_order = 'D' then 'DESC' else '' endif " +
	"order by iix.sequence ) as \"Columns\", " +
	"if is_clustered = 2 then 'CLUSTERED' else '' endif " +
	"as \"Clustered\", " +
	"if is_virtual = 1 then 'VIRTUAL' else 'PHYSICAL' endif as " +
	"\"Type\", num_pages as \"Pages\", round(tool_relative_benefit, 0) " +
	"as \"Relative Benefit\", " +
	"\"Total Cost Benefit\" - \"Update Cost\" as \"Total Benefit\", " +
	"round(tool_update_cost, 2) as \"Update Cost\", " +
	"round(tool_total_benefit, 2) as \"Total Cost Benefit\", " +
	"ii.table_id, ii.index_id " +
	"from dbo.ix_consultant_index ii " +
	"natural join (select index_id,table_id,column_id,column_order," +
	"sequence from dbo.ix_consultant_ixcol ic " +
	"where ic.master_id = ? and ic.phase_id = ( " +
	"select max(phase_id) from dbo.ix_consultant_query_phase " +
	"where master_id = ? ) " +
	"UNION select index_id,table_id,column_id,\"order\",sequence " +
	"from SYS.SYSIXCOL) as iix " +
	"join SYS.SYSTABLE st on ii.table_id = st.table_id join " +
	"SYS.SYSUSERPERMS sup on sup.user_id = st.creator " +
	"join SYS.SYSCOLUMN sc on ii.table_id = sc.table_id and " +
	"iix.column_id = sc.column_id where ii.master_id = ? and" +
	" \"Total Cost Benefit\" is not NULL and ii.phase_id = ( " +
	"select max(phase_id) from dbo.ix_consultant_query_phase where " +
	"master_id = ? ) " +
	"group by sup.user_name, \"table\", ii.table_id, ii.index_id, \"clustered\", \"Type\", " +
	"num_pages, \"Relative Benefit\", \"Total Cost Benefit\", " +
	"\"Update Cost\", \"Total Benefit\"  order by ii.table_id, ii.index_id; ";

    /**
     * Takes three parameters, all the master id. It lists indexes on tables named in this
     * analysis's query-index rows, skipping tables whose creator is 0 or 3, and removes from that
     * list the indexes recorded in dbo.ix_consultant_index for the highest phase. Position 2 is
     * the owner, 3 the index id and 4 the table id, as getPhysicalResults reads them.
     */
    private static final String GET_USELESS_PHYSICAL_SQL =	" select distinct table_name as \"Table\", index_name as \"Secondary Index\", sup.user_name, SYS.SYSINDEX.index_id, SYS.SYSINDEX.table_id " +
							" from SYS.SYSINDEX " +
							" join SYS.SYSTABLE on SYS.SYSINDEX.table_id = SYS.SYSTABLE.table_id " +
							" join SYS.SYSUSERPERMS sup on sup.user_id = SYS.SYSTABLE.creator " +
							" where SYS.SYSINDEX.table_id in (select table_id from dbo.ix_consultant_query_index " +
							" where master_id = ?) " +
							" and SYS.SYSTABLE.creator <> 3 and SYS.SYSTABLE.creator <> 0 " +
							" except " +
							" select distinct SYS.SYSTABLE.table_name as \"Table\", " +
							" SYS.SYSINDEX.index_name as \"Secondary Index\", " +
							" sup.user_name, " +
                                                        " dbo.ix_consultant_index.index_id, " +
                                                        " dbo.ix_consultant_index.table_id " +
							" from dbo.ix_consultant_index natural join SYS.SYSINDEX " +
                                                        " join SYS.SYSTABLE on SYS.SYSINDEX.table_id = SYS.SYSTABLE.table_id " +
                                                        " join SYS.SYSUSERPERMS sup on sup.user_id = SYS.SYSTABLE.creator " +
							" where master_id = ? and phase_id = (select max(phase_id) from dbo.ix_consultant_query_phase" +
							" where master_id = ?) ";

    /**
     * Creates a new IxtAnalysis instance.
     *
     * @param conn database connection to use to read the data
     * @param name name of the analysis
     * @param id analysis identifier, <code>dbo.ix_consultant_master.master_id</code>
     * @param timestamp string representation of the creation date and time
     * @param version software version
     * @see #getID
     */
    public IxtAnalysis( Connection conn, String name, long id, String timestamp, int version)
    {
	_name = name;
	_timestamp = timestamp;
	_id = id;
	_wasSaved = false;
	_conn = conn;

	_version = version;

	// Only a version of exactly 9 gets the version-9 helper; every other number, higher or lower,
	// gets the version-10 helper.
	if(_version == 9)
	    _ixtDB = new IxtDBVersion9();
	else
	    _ixtDB = new IxtDBVersion10();


	_indexesUsed = new Vector<IxtIndex>();
	_uselessIndexes = new Vector<IxtIndex>();
	_queriesUsed = new Vector<IxtQuery>();
	_queriesDiscarded = new Vector<IxtQuery>();
	_affectedResults = new Vector<IxtQuery>();

	// Replaces the static column vector, which drops any columns another instance had loaded into
	// it.
	_columns = new Vector<IxtColumn>();
	_max_table_size = 0;
	_configsLoaded = false;
    }

    //Call this method to send the current phase so that we can pull all our
    //stats from it.
    public void sendPhase(IxtPhase ph)
    {
	// After this call, getIndexResults, getPhysicalResults and getQueryResults build from this
	// phase, and getAffectedQueries and getIndexesUsed stop loading configurations from the
	// database. Results already cached are not rebuilt.
	_lastPhase = ph;
    }

    /**
     * Returns the name of the analysis.
     * All user-visible uses of the analysis name should use this method.
     * The underlying instance variable containing the analysis name will be
     * updated by the <code>updateName</code> method.
     *
     * @return the name
     * @see #updateName
     */
    public String getName()
    {
	return _name;
    }

    public String toString()
    {
	return getName();
    }

    /**
     * Marks this analysis as having been saved, or not.
     */
    public void setSaved( boolean wasSaved )
    {
	_wasSaved = wasSaved;
    }

    /**
     * Returns whether this analysis has been saved.
     */
    public boolean isSaved()
    {
	return _wasSaved;
    }

    /**
     * Deletes the contents of this analysis from the database.
     *
     * @throws java.sql.SQLException if the remove fails
     */
    public void delete() throws SQLException
    {
	// First removes the analysis rows through a stored procedure. For versions other than 9, an
	// analysis whose tracing session was created by the text-based populate method also has that
	// session's tracing data removed, while a session the caller supplied is left in place. One
	// commit covers both calls.
	Statement stmt = _conn.createStatement();

	stmt.execute( "call dbo.sa_remove_index_consultant_analysis( "
		      + _id + " )" );

	if( _version != 9)
	{
	    if(_managesOwnAnalysis)
	    {
		stmt.execute("call dbo.sa_remove_tracing_data( " + _logging_session_id + " )");
	    }

	}

	_conn.commit();
	stmt.close();
    }

    /**
     * Updates the name of this analysis.
     *
     * @param newname new name for the analysis
     * @throws java.sql.SQLException if the update fails
     */
    public void updateName( String newname ) throws SQLException
    {

	// The master row is matched by its current name, so getName must still return the old name
	// when the second parameter is bound; _name changes only after the update has been committed.
	PreparedStatement stmt = _conn.prepareStatement(
	    "update dbo.ix_consultant_master set name = ? where name = ?" );
	stmt.setString( 1, newname );
	stmt.setString( 2, getName() );

	stmt.execute();
	_conn.commit();
	stmt.close();

	_name = newname;
    }

    public IxtTable findTable( long tableid )
    {
	// HashMap lookup, so an id that loadTablesColumns never saw gives null.
	return _tables.get( new Long( tableid ) );
    }

    public void populateAnalysisFromSingleQuery( String query )
	throws SQLException
    {
	// Quotes the text as a single SQL literal so that it can be spliced into either batch below.
	String canonicalQuery = makeCanonical( query );

	Statement stmt = _conn.createStatement();

	if(_version == 9)
	{
	    // For version 9, inserts one workload row for the analysis under the current user's id,
	    // with the quoted text in place, and commits it inside the batch.
	    stmt.execute( "begin declare my_user_id integer; " +
                      "select uid into my_user_id from sysusers where name = connection_property( 'UserID' ); " +
		      "insert into ix_consultant_workload values( default, " + _id + ", " +
		      "my_user_id, 1, " +
		      "connection_property( 'CurrentCacheSize' ), " +
		      "1, 9, 2, NULL, " +
		      canonicalQuery +
		      ", NULL, NULL ); " +
		      "commit; " +
		      "end; " );
	    _conn.commit();
	}
	else
	{
	    // For later versions, the batch builds a one-request tracing session. It takes the next
	    // logging session number, which is 1 when none exists and otherwise the highest plus one.
	    // It writes connection, statement, query, cursor and request rows that all use id 1, then
	    // links the analysis to that session's single query in ix_consultant_query_text, where
	    // count(*) gives 1.
	    String qry =

			"begin " +
			"\n" +
			"declare logging_session integer; \n" +
			"declare user_object_id_var bigint; \n" +
			"declare supplied_master_id integer; \n" +
			"declare querystr long varchar; \n" +
			"set supplied_master_id = " + _id +  "; \n" +
                        "set querystr = " + canonicalQuery + "; \n" +
			"select object_id into user_object_id_var " +
			"from sysuser where user_name = connection_property('UserID'); \n" +
			"" +
			"select max(logging_session_id) into logging_session " +
			"from dbo.sa_diagnostic_request; \n" +
			"" +
			"set logging_session = " +
			"if logging_session is null then 1 " +
			"else logging_session+1 endif; \n" +
			"" +
			"insert into dbo.sa_diagnostic_connection " +
			"values( logging_session, " +
			"connection_property('Number'), " +
			"NULL, " +
			"connection_property('UserID'), " +
			"NULL, NULL, NULL ); \n" +
			"" +
			"insert into dbo.sa_diagnostic_statement " +
			"values( logging_session, 1, NULL, NULL, 123, " +
			"querystr ); \n" +
			"" +
			"insert into dbo.sa_diagnostic_query " +
			"values( logging_session, 1, 1, user_object_id_var, " +
			"current time, " +
			"property('CurrentCacheSize') * 1024, " +
			"1, 9, 2, 1, 15, 5, 40, 0, 0, NULL, NULL, NULL ); \n" +
			"" +
			"insert into dbo.sa_diagnostic_cursor " +
			"values( logging_session, 1, 1, " +
			"connection_property('isolation_level'), " +
			"0, 0, 0, 0, 0, 0, NULL ); \n" +
			"" +
			"insert into dbo.sa_diagnostic_request( " +
			"logging_session_id, request_id, " +
			"start_time, finish_time, duration_ms, " +
			"connection_number, request_type, " +
			"statement_id, query_id, cursor_id, sql_code ) \n" +
			"values( logging_session, 1, " +
			"current time, current time, 0, " +
			"connection_property( 'Number' ), 3, NULL, " +
			"NULL, 1, NULL ); \n" +
			"" +
			"insert into ix_consultant_query_text( " +
			"master_id, logging_session, text_id, count ) \n" +
			"select supplied_master_id, " +
			"logging_session_id, query_id, count(*) \n" +
			"from dbo.sa_diagnostic_query q " +
			"where q.logging_session_id = logging_session \n" +
			"group by query_id, logging_session_id; \n" +
			"end; ";

	    System.out.println(qry);

	    stmt.execute( qry );

	    _conn.commit();

	    // Reads back the session number that the batch chose, so that delete can later remove its
	    // tracing data; only the first row for this master id is used.
	    String qq = "select logging_session from ix_consultant_query_text where master_id = " + _id;

	    ResultSet rs1 = stmt.executeQuery(qq);

	    rs1.next();

	    _logging_session_id = rs1.getString(1);

	    System.out.println("Got this far!");
	}

	stmt.close();
	// Marks the session as created here, which makes delete remove its tracing data.
	_managesOwnAnalysis = true;
    }

    public void populateAnalysisFromSingleQuery( int session, long query_id ) throws SQLException
    {
	// Links the analysis to a query already traced in an existing session instead of creating a
	// new one. Because the caller owns that session, _managesOwnAnalysis is cleared, and delete
	// leaves its tracing data alone.
	_logging_session_id = Integer.toString(session);

     	String qs = "insert into ix_consultant_query_text(" +
		             " master_id, logging_session, text_id, count ) values( " +
                     _id + ", " +
		     _logging_session_id  + ", " +
		     Long.toString(query_id) + ", 1 ) ";

	Statement stmt = _conn.createStatement();

	stmt.execute( qs );
	_conn.commit();
	stmt.close();

	_managesOwnAnalysis = false;
    }

    //Quotes the text as an SQL string literal
    private String makeCanonical( String query )
    {
	// Doubling each single quote keeps the text one literal; for example, it's becomes 'it''s'.
	return "'" + query.replace( "'", "''" ) + "'";
    }

    //Quotes the text as an SQL identifier
    private static String quoteIdentifier( String name )
    {
	// Doubling each double quote keeps the name one identifier; for example, a"b becomes "a""b".
	return "\"" + name.replace( "\"", "\"\"" ) + "\"";
    }

    /**
     * Returns the timestamp string representing when this analysis was
     * created.
     */
    public String getTimestamp()
    {
	return _timestamp;
    }

    public void setID (long id)
    {
	_id = id;
    }

    /**
     * Returns the database identifier for this analysis.
     * The database identifier is a unique <code>long</code> value.
     * It is stored in the <code>master_id</code> column of many of the
     * tables in the Index Consultant database.
     */
    public long getID()
    {
	return _id;
    }

    public HashMap<Long, IxtTable> getTables()
    {
	return _tables;
    }

    public void clearTableVirtIndexes()
    {
	// Calls clearVirtIndexes on every table in the shared map; _virtualindexes itself is left
	// unchanged.
	Collection<IxtTable> tables = _tables.values ();
	Iterator<IxtTable> i = tables.iterator ();
	while (i.hasNext())
	{
	    IxtTable thisTable = i.next ();
	    thisTable.clearVirtIndexes ();
	}
    }

    public int getMaxTableSize()
    {
	return _max_table_size;
    }

    //This thing traverses in no particular order!!!!
    public Iterator<IxtQuery> getQueryIterator ()
    {
	return _queries.values().iterator ();
    }

    public Iterator<IxtIndex> getPhysicalIndexIterator ()
    {
	return getPhysicalIndexes().iterator ();
    }

    public Vector<IxtIndex> getPhysicalIndexes ()
    {
	// Returns the shared static vector itself, so any change a caller makes is seen by every
	// instance.
	return _physicalindexes;
    }

    /**
     * Copies every remaining row into memory as a vector of column values in column order, which
     * consumes the result set; callers close it afterwards. An empty result gives an empty vector.
     */
    static Vector<Vector<Object>> getVectorFromResultSet(ResultSet rs)
    throws SQLException
    {
	Vector<Vector<Object>> v = new Vector<Vector<Object>>();
	int ncols = rs.getMetaData().getColumnCount();

	while (rs.next ())
	{
	    Vector<Object> line = new Vector<Object>();

	    for (int i=1; i <= ncols; i++)
	    {
		line.add(rs.getObject(i));
	    }
	    v.add(line);
	}

	return v;
    }

    /**
     * Reads only the metadata, so no rows are consumed.
     */
    static Vector<String> getColumnNamesFromResultSet(ResultSet rs)
    throws SQLException
    {
	ResultSetMetaData rsmd = rs.getMetaData ();
	Vector<String> s = new Vector<String>();

	for (int i = 1; i <= rsmd.getColumnCount (); ++i)
	{
	    s.add(rsmd.getColumnName (i));
	}

	return s;
    }



    /**
     * Loads the tables and columns before the indexes, because index loading looks up tables and
     * columns by id. The shared lists are cleared and reloaded on every call.
     */
    public void loadDB()
	throws SQLException
    {
	// The helper needs the master id before any of its queries run.
	_ixtDB.setMasterID(_id);
	_tables.clear();
    	_columns.clear();
	_physicalindexes.clear();
	_virtualindexes.clear();
	// Clearing the flags means both loads run on every call, so the collections cleared above are
	// always refilled.
	_tablesLoaded = false;
	_indexesLoaded = false;

        if(!_tablesLoaded)
        {
	    // Tables and columns must be loaded first, because loadIndexes resolves tables with
	    // findTable and columns with findColumn.
	    loadTablesColumns();
	    _tablesLoaded = true;
	}

	if(!_indexesLoaded)
	{
	    loadIndexes();
	    _indexesLoaded = true;
	}


    }


    public Vector<IxtIndex> getAllUsedIndexes()
    {
	// Physical indexes come first and virtual ones follow, in a new vector; the index objects
	// themselves are shared, not copied.
	Vector<IxtIndex> v = new Vector<IxtIndex>();

	v.addAll (_physicalindexes);
	v.addAll (_virtualindexes);
	return v;
    }


    public Vector<IxtIndex> getIndexResults() throws SQLException
    {

	// Returns only the virtual indexes the analysis recommends and caches them in _indexesUsed;
	// physical rows still get their columns and benefits refreshed along the way.
	Vector<IxtIndex> ret = new Vector<IxtIndex>();

	if (_indexesUsed.isEmpty ())
	{

	    if(_lastPhase == null)
	    {
		// With no phase, reads the newest phase's recommendations from the database; all four
		// placeholders are bound to the master id as a string.
		PreparedStatement pstmt = _conn.prepareStatement (GET_INDEXES_SQL);

		pstmt.setString (1, Long.toString (_id));
		pstmt.setString (2, Long.toString (_id));
		pstmt.setString (3, Long.toString (_id));
		pstmt.setString (4, Long.toString (_id));

		ResultSet rs = pstmt.executeQuery ();

		Vector<Vector<Object>> indexData = getVectorFromResultSet (rs);
		rs.close ();
		pstmt.close ();

		IxtIndex ix;
		Vector<Object> line;

		int nIndexes = indexData.size();
		for(int i = 0; i < nIndexes; ++i)
		{
		    line = indexData.get(i);

		    long indexId = ((Number) line.get(11)).longValue();
		    long tableId = ((Number) line.get(10)).longValue();

		    // Reuses an index already loaded by loadIndexes when id and table match under IxtIndex
		    // equality. Otherwise it creates a virtual index with the pages from position 5 and a
		    // generated name, for example VirtIndex3 for row 3, and adds it to the shared virtual
		    // list so that later lookups find it.
		    ix = findIndex (indexId, tableId);
		    //We can't find a physical index with this ID
		    if (ix == null)
		    {
			ix = new IxtIndex( indexId,
					   findTable (tableId),
					   ((Number) line.get(5)).longValue(),
					   true,
					   "VirtIndex" + i,
					   false );
			_virtualindexes.add (ix);
		    }

		    //Otherwise we'll find it because I populated this list
		    ix.clearElements ();

		    //Set the columns
		    String cols = (String) line.get(2);
		    // The column list looks like 5|name|DESC,7|other| and is split on commas into entries,
		    // then on | into id, name and direction. StringTokenizer skips the empty token after a
		    // trailing |, so a third token appears only for DESC.
		    StringTokenizer st = new StringTokenizer(cols, ",");
		    StringTokenizer cl;
		    String cl_id, cl_name;
		    IxtColumn c, c1;

		    while(st.hasMoreTokens())
		    {
			cl = new StringTokenizer(st.nextToken (), "|");
			cl_id = cl.nextToken ();
			cl_name = cl.nextToken ();

			// The new column only serves as a probe for IxtColumn equality. The table's columns
			// must already be in _columns: a miss makes indexOf return -1, and elementAt then
			// throws.
			c = new IxtColumn(new Long(cl_id), cl_name, ix.getTable());
			c1 = _columns.elementAt(_columns.indexOf(c));

			//A third token means the column is descending
			if(cl.hasMoreTokens ())
			{
			    ix.addElement(new IxtElement(c1, -1));
			}
			else
			{
			    ix.addElement(new IxtElement(c1, 1));
			}

			// Registers the index on the column so that getAffectedQueries can reach it through
			// that column.
			c1.addIndex (ix);
		    }

		    //Set other various data
		    ix.setCreator ((String) line.get (0));
		    // Position 3 holds CLUSTERED or an empty string. Positions 6, 9 and 8 must arrive as
		    // Double objects or the casts throw; the total benefit comes from the total cost
		    // benefit and the penalty from the update cost.
		    ix.setIsClustered ((((String) line.get (3)).equals ("CLUSTERED")) ? true : false);
		    ix.setRelativeBenefit (((Double) line.get (6)).doubleValue ());
		    ix.setTotalBenefit (((Double) line.get (9)).doubleValue ());
		    ix.setDUIPenalty(((Double) line.get (8)).doubleValue ());


		    if(ix.isVirtual ())
		    {
			ret.add (ix);
		    }
		}

	    }
	    else
	    {

		// With a phase set, its indexes are taken as already filled. Each benefit setter is given
		// the index's own current values, and every element's column is linked back to the index
		// before virtual indexes are kept.
		Vector<IxtIndex> tmpv1 = _lastPhase.retrieveIndexes();
		Iterator<IxtIndex> tmpiter = tmpv1.iterator();

		while(tmpiter.hasNext())
		{
		    IxtIndex ix = tmpiter.next();

		    ix.setRelativeBenefit (ix.getRelativeBenefit ());
		    ix.setTotalBenefit (ix.getBenefitSum());
		    ix.setDUIPenalty(ix.getDUIPenalty ());

		    Iterator<IxtElement> iter = ix.getElementIterator();
		    while(iter.hasNext())
		    {
			(iter.next()).getColumn().addIndex(ix);
		    }

		    if(ix.isVirtual ())
		    {
			ret.add (ix);
		    }
		}

	    }

	    // A non-empty result stays cached for later calls; an empty one leads to a rebuild next
	    // time.
	    _indexesUsed = ret;
	}

	return _indexesUsed;
    }

    /**
     * Removes the first value of each non-null row in place; null rows are skipped.
     */
    private void _removeID (Vector<Vector<Object>> data)
    {
	Vector<Object> line;
	for(int i = 0, e = data.size(); i < e; ++i)
	{
	    line = data.get (i);
	    if(line != null)
		line.remove (0);
	}
    }

    /**
     * Removes the last value of each non-null row in place.
     */
    private void _trimEnd (Vector<Vector<Object>> data)
    {
	Vector<Object> line;
	for(int i = 0, e = data.size(); i < e; ++i)
	{
	    line = data.get (i);
	    if(line != null)
		line.remove (line.size ()-1);
	}
    }

    private IxtIndex findIndex (long id, long tabid)
    {
	// Builds a probe index and relies on IxtIndex equality. Physical indexes are searched before
	// virtual ones, and null means that neither list holds a match.
	IxtIndex ix = new IxtIndex( id, findTable (tabid), 0, false, "", false);
	if (_physicalindexes.contains (ix) )
	    return (_physicalindexes.elementAt (_physicalindexes.indexOf (ix)));
	else if (_virtualindexes.contains (ix))
	    return (_virtualindexes.elementAt (_virtualindexes.indexOf (ix)));

	return null;
    }

    public Vector<IxtIndex> getPhysicalResults() throws SQLException
    {
	// Collects existing physical indexes that the analysis found no use for and caches them in
	// _uselessIndexes.
	Vector<IxtIndex> ret = new Vector<IxtIndex>();

	if (_uselessIndexes.isEmpty())
	{
	    if(_lastPhase == null)
	    {
		PreparedStatement pstmt = _conn.prepareStatement (GET_USELESS_PHYSICAL_SQL);

		pstmt.setString (1, Long.toString (_id));
		pstmt.setString (2, Long.toString (_id));
		pstmt.setString (3, Long.toString (_id));

		ResultSet rs = pstmt.executeQuery ();
		Vector<Vector<Object>> uselessData = getVectorFromResultSet (rs);
		rs.close ();
		pstmt.close ();

		for( Vector<Object> v : uselessData)
		{
		    // The result is used without a null check, so every listed index must already have
		    // been loaded by loadDB.
		    IxtIndex ix = findIndex(((Number) v.get(3)).longValue(), ((Number) v.get(4)).longValue());
		    ix.setCreator((String) v.get(2));
		    ret.add(ix);
		}
	    }
	    else
	    {
		Vector<IxtIndex> phaseIndexList = _lastPhase.retrieveIndexes();
		Iterator<IxtIndex> indexIterator;

		IxtIndex index;
		IxtIndex phaseIndex;

		// With a phase set, an index is listed only when the phase did not choose it, it is
		// neither the PKEY pseudo-index nor a key, and some index the phase did choose sits on a
		// table with the same name. For example, an unused secondary index on a table that got a
		// recommendation is listed, but one on a table the phase never touched is not.
		for( indexIterator = _physicalindexes.iterator();
                     indexIterator.hasNext();)
		{
		    index = indexIterator.next();
		    if(!phaseIndexList.contains(index))
		    {
			if(!(index.getName().equals("PKEY") || (index.isKey()) ) )
			{

			    Iterator<IxtIndex> phaseIndexIterator = phaseIndexList.iterator();
			    boolean contains = false;

			    while( phaseIndexIterator.hasNext() )
			    {
				phaseIndex = phaseIndexIterator.next();
				contains = (index.getTable().getName().equals(phaseIndex.getTable().getName()));
				if(contains)
				    break;

			    }
			    if(contains)
			    {
				ret.add(index);
			    }
			}
		    }
		}
	    }
	    _uselessIndexes = ret;
	}

	return _uselessIndexes;
    }

    public Vector<IxtQuery> getQueryResults() throws SQLException
    {
	// Returns the analysed queries with the discarded ones removed and caches them in
	// _queriesUsed.
	Vector<IxtQuery> ret = new Vector<IxtQuery>();


	if(_queriesUsed.isEmpty())
	{
	    if(_lastPhase == null)
	    {
		String sqlQuery = "";

		// Version 9 multiplies the per-text count by the workload count and needs a third master
		// id parameter. Later versions join the tracing tables to get the statement text, so they
		// bind only two.
		if(_version == 9)
		{
		    sqlQuery =  " select text as \"Text\", iw.\"count\" * dt.\"count\" " +
				"as \"Count\", \"Before\", \"After\",  \"Before\" - \"After\" " +
				"as \"Difference\", dt.text_id, dt.phase_id " +
				"from (  select iqt.text_id, count(iqt.text_id) as \"count\", " +
				"iqt.no_tuner_score as \"Before\", " +
				"iqp.current_score as \"After\", iqp.phase_id " +
				"from dbo.ix_consultant_query_phase iqp, " +
				"dbo.ix_consultant_query_text iqt, " +
				"dbo.ix_consultant_query_index iqi  where iqp.master_id = ? " +
				" and iqp.master_id = iqt.master_id  and iqp.text_id = iqt.text_id " +
				" and iqp.text_id = iqi.text_id  and iqp.phase_id = iqi.phase_id " +
				" and iqp.phase_id = (select max(phase_id) from dbo.ix_consultant_query_phase " +
				"where master_id = ? )  group by iqt.text_id, " +
				"\"Before\", \"After\", iqp.phase_id ) dt, " +
				"dbo.ix_consultant_workload iw  where dt.text_id = iw.text_id  " +
				"and iw.master_id = ? ";
		}
		else
		{
		    sqlQuery =   " select s.statement_text as \"Text\", dt.\"count\" " +
				     "as \"Count\", \"Before\", \"After\",  \"Before\" - \"After\" " +
				     "as \"Difference\", dt.text_id, dt.phase_id " +
				     "from (  select iqt.text_id, count(iqt.text_id) as \"count\", " +
				     "iqt.no_tuner_score as \"Before\", " +
				     "iqp.current_score as \"After\", iqp.phase_id, " +
				     "iqt.logging_session from dbo.ix_consultant_query_phase iqp, " +
				     "dbo.ix_consultant_query_text iqt, dbo.ix_consultant_query_index iqi  " +
				     "where iqp.master_id = ? " +
				     " and iqp.master_id = iqt.master_id " +
				     " and iqp.text_id = iqt.text_id " +
				     " and iqp.text_id = iqi.text_id " +
				     " and iqp.phase_id = iqi.phase_id " +
				     " and iqp.phase_id = (select " +
				     "max(phase_id) from dbo.ix_consultant_query_phase " +
				     "where master_id = ? )  group by iqt.text_id, \"Before\", \"After\", " +
				     "iqp.phase_id, iqt.logging_session  ) dt, " +
				     "dbo.sa_diagnostic_query q, dbo.sa_diagnostic_statement s " +
				     " where dt.text_id = q.query_id " +
				     " and dt.logging_session = q.logging_session_id " +
				     " and q.logging_session_id = s.logging_session_id " +
				     " and q.statement_id = s.statement_id ";
		}

		PreparedStatement pstmt = _conn.prepareStatement ( sqlQuery );

		pstmt.setString (1, Long.toString (_id));
		pstmt.setString (2, Long.toString (_id));
		if(_version == 9)
		    pstmt.setString (3, Long.toString( _id ) );

		ResultSet rs = pstmt.executeQuery ();
		Vector<Vector<Object>> queryData = getVectorFromResultSet (rs);
		rs.close ();
		pstmt.close ();


		Vector<Object> line;
		IxtQuery q;
		int nquer = queryData.size();
		int idx = 1;
		double after;
		IxtConfiguration config;
		for(int i = 0; i < nquer; ++i)
		{
		    line = queryData.get(i);
		    // Rows are matched to loaded queries by the hash of their text, and texts with no
		    // match are skipped. Each match gets a configuration holding its After score, passed
		    // to setConfig with the phase id taken from position 6.
		    q = findQuery( (String) line.get(0));
		    if(q == null)
			continue;
		    after = ((Double) line.get(3)).doubleValue();
		    idx = ((Number) line.get(6)).intValue();
		    config = new IxtConfiguration(q, after, new Vector<IxtIndex>());
		    q.setConfig(idx, config);
		}

		// The result is every loaded query, not only those in these rows, minus the discarded
		// ones; removeAll relies on IxtQuery equality.
		Vector<IxtQuery> discardedIndexes = getDiscardedQueryResults();
		Vector<IxtQuery> qVector = new Vector<IxtQuery>(_queries.values());
		qVector.removeAll( discardedIndexes );
		ret = qVector;
	    }
	    else//Populating data from a specific phase
	    {
		IxtQuery q;
		// With a phase set, the phase instance's queries are used instead. Removing before adding
		// keeps each query only once in the result.
		Iterator<IxtQuery> ixdIter = _lastPhase.getInstance().getQueryIterator();
		Vector<IxtQuery> discardedQueries = getDiscardedQueryResults();

		while(ixdIter.hasNext())
		{
		    q = ixdIter.next();

		    if(!(discardedQueries.contains(q)))
		    {
			ret.remove(q);
			ret.add(q);
		    }
		}
	    }
	    _queriesUsed = ret;
	}
	return _queriesUsed;
    }

    public Vector<IxtQuery> getDiscardedQueryResults() throws SQLException
    {
	// Reads the texts flagged as discarded for this analysis and maps each to a loaded query by
	// text hash, skipping any with no match. Each matched query's text is replaced with the row's
	// text, and the list is cached like the other results.
	Vector<IxtQuery> ret = new Vector<IxtQuery>();

	if (_queriesDiscarded.isEmpty())
	{
	    String qs = "";

	    if(_version == 9)
	    {
		qs =  " select text as \"Text\", text_id  from dbo.ix_consultant_workload iw  where iw.master_id = ? and iw.\"discarded\" is not NULL ";
	    }
	    else
	    {
		qs =   " select s.statement_text as \"Text\", qt.text_id " +
		" from dbo.ix_consultant_query_text qt, dbo.sa_diagnostic_query q, dbo.sa_diagnostic_statement s " +
		" where qt.master_id = ? and qt.\"discarded\" is not NULL " +
		" and qt.logging_session = q.logging_session_id " +
		" and q.logging_session_id = s.logging_session_id " +
		" and qt.text_id = q.query_id " +
		" and q.statement_id = s.statement_id ";
	    }



	    PreparedStatement pstmt = _conn.prepareStatement (qs);

	    pstmt.setString (1, Long.toString (_id));

	    ResultSet rs = pstmt.executeQuery ();
	    Vector<Vector<Object>> queryData = getVectorFromResultSet (rs);
	    rs.close ();
	    pstmt.close ();


	    int nquer = queryData.size();
	    Vector<Object> line;
	    IxtQuery q;
	    String s;
	    for(int i = 0; i < nquer; ++i)
	    {
		line = queryData.get(i);
		s = (String) line.get(0);

		q = findQuery( s );
		if(q == null)
		    continue;

		q.setText(s);
		ret.add( q );
	    }

	    _queriesDiscarded = ret;
	}

	return _queriesDiscarded;
    }

    public Vector<IxtQuery> getAffectedResults()
    {

	if(_affectedResults.isEmpty())
	{
	    // Keeps every loaded query whose type is not SELECT; with the types loadQueries assigns,
	    // that means UPDATE, INSERT, DELETE and the N fallback. Null map values are skipped.
	    Vector<IxtQuery> vec = new Vector<IxtQuery>(_queries.values ());
	    IxtQuery q = null;

	    for (Iterator<IxtQuery> i = vec.iterator (); i.hasNext ();)
	    {
		q = i.next ();
		if (q != null && !(q.getType().equals ("SELECT")))
		    _affectedResults.add (q);
	    }
	}

	return _affectedResults;
    }

    public Vector<String> getUselessPhysicalIndexes() throws SQLException
    {
	Vector<String> ret = new Vector<String>();
	// Returns the names of the indexes getPhysicalResults found, in the same order.
	for(IxtIndex ix : getPhysicalResults ())
	    ret.add(ix.getName ());
	return ret;
    }

    public int getNumberOfAnalyzedQueries() throws SQLException
    {
	// Adds up each non-discarded query's getCount instead of counting the queries themselves.
	int ret = 0;
	for(Iterator<IxtQuery> i = getQueryResults ().iterator(); i.hasNext();)
	    ret += i.next().getCount ();
	return ret;
    }


    public String getScript()
    {
	String ret = "";
	return ret;
    }

    //Builds the DDL script; drop statements for unused physical indexes are
    //only included when droparg is false.
    public String getUserScript( boolean droparg ) throws SQLException
    {
	// Builds the drop statements first, one per useless physical index in the form DROP INDEX
	// "owner"."table"."index", then one CREATE statement per recommended virtual index.
	StringBuffer ret = new StringBuffer( 1000 );

	Iterator<IxtIndex> it = getPhysicalResults().iterator();

	IxtIndex w;
	if( !droparg )
	{
	    while(it.hasNext())
	    {
		w = it.next();
		ret.append("\nDROP INDEX " + quoteIdentifier(w.getCreator()) +
			   "." + quoteIdentifier(w.getTable().getName()) +
			   "." + quoteIdentifier(w.getName()) + ";\n");
	    }
	}

	int nvirt = 1;
	it = getIndexResults().iterator();

	while(it.hasNext())
	{
	    w = it.next();

	    if(!(w.isVirtual()))
		continue;

	    ret.append("\nCREATE ");

	    if(w.isClustered())
		ret.append("CLUSTERED ");

	    // Each name is ixc_ plus the analysis name plus a counter that starts at 1 and counts
	    // virtual indexes only; for example, analysis A gives "ixc_A_1", then "ixc_A_2".
	    ret.append( "INDEX " + quoteIdentifier("ixc_" + this._name + "_" +
			Integer.toString((nvirt))) +
			" ON " + quoteIdentifier(w.getCreator()) + "." + quoteIdentifier(w.getTable().getName()) +
			" ( " );

	    Iterator<IxtElement> itt = w.getElementIterator();
	    IxtElement eee;
	    while(itt.hasNext())
	    {
		eee = itt.next();
		ret.append(quoteIdentifier(eee.getColumn().getName()));
		// A direction of -1 marks a descending column; commas go only between columns.
		if(eee.getDirection() == -1)
		    ret.append(" DESC");
		if(itt.hasNext())
		    ret.append(",");
	    }

	    ret.append(" );\n");

	    // Each clustered index is followed by a REORGANIZE TABLE statement for its table.
	    if(w.isClustered())
	    {
		ret.append("REORGANIZE TABLE " +
			   quoteIdentifier(w.getCreator()) + "." + quoteIdentifier(w.getTable().getName()) + ";\n" );
	    }

	    ++nvirt;
	}

	return new String(ret);
    }

    private void _loadConfigs ()
    throws SQLException
    {
	// Rebuilds the configuration list of each recommended index from the newest phase. Every row
	// whose query text is loaded yields an IxtConfiguration that holds the query's score and this
	// index alone, and every such row also increments the index's use count.
	String qs = "";


	if(_version == 9)
	{
	    // The master id is spliced in as a number, while the index id and table id are bound
	    // separately for each index.
	    qs = "select distinct qi.index_id, qi.table_id, current_score, qi.text_id, w.text "
		+ "from dbo.ix_consultant_query_phase qp, " +
		"dbo.ix_consultant_query_index qi, " +
		"dbo.ix_consultant_workload w " +
		" where qi.phase_id = (select max(phase_id) from " +
		"dbo.ix_consultant_query_phase where master_id = "
		+ Long.toString( _id ) + " ) "
		+ " and qi.master_id = " + Long.toString( _id )
		+ " and qi.text_id = qp.text_id "
		+ " and qi.text_id = w.text_id "
		+ " and w.master_id = " + Long.toString( _id )
		+ " and qi.index_id = ? "
		+ " and qi.table_id = ? ";
	}
	else
	{
	    qs = "select distinct qi.index_id, qi.table_id, current_score, qi.text_id, s.statement_text "
		+ "from dbo.ix_consultant_query_phase qp, " +
		"dbo.ix_consultant_query_index qi, " +
		"dbo.sa_diagnostic_query q, dbo.sa_diagnostic_statement s " +
		" where qi.phase_id = (select max(phase_id) from " +
		"dbo.ix_consultant_query_phase where master_id = "
		+ Long.toString( _id ) + " ) "
		+ " and qi.master_id = " + Long.toString( _id )
		+ " and qi.text_id = qp.text_id "
		+ " and qi.logging_session = q.logging_session_id "
		+ " and qi.text_id = q.query_id "
		+ " and q.logging_session_id = s.logging_session_id "
		+ " and q.statement_id = s.statement_id "
		+ " and qi.text_id = q.query_id "
		+ " and qi.index_id = ? "
		+ " and qi.table_id = ? ";
	}

	IxtConfiguration c;
	IxtIndex ix;
	Iterator<IxtIndex> iter = getIndexResults().iterator();
	Vector<Vector<Object>> ixconfigs;
	Vector<IxtIndex> tempvec;
	Vector<Object> line;
	PreparedStatement stmt;

	while (iter.hasNext ())
	{
	    ix = iter.next ();
	    //Clear your configurations!!!
	    ix.clearConfigurations ();

	    // One statement is prepared per index and closed once its rows have been copied into
	    // memory.
	    stmt = _conn.prepareStatement (qs);
	    stmt.setString (1, Long.toString(ix.getID ()));
	    stmt.setString ( 2, Long.toString(ix.getTable ().getID()));
	    ResultSet rs = stmt.executeQuery ();

	    ixconfigs = getVectorFromResultSet (rs);
	    stmt.close ();

	    for(Iterator<Vector<Object>> lineiter = ixconfigs.iterator();lineiter.hasNext ();)
	    {
		line = lineiter.next ();
		double after = ((Double) line.get(2)).doubleValue ();
		// Position 4 holds the query text; a text with no loaded query is skipped.
		IxtQuery ixtq = findQuery( (String) line.get(4) );

		if(ixtq == null)
		    continue;

		tempvec = new Vector<IxtIndex>();
		tempvec.add(ix);
		c = new IxtConfiguration (ixtq, after, tempvec);
		ix.addConfiguration (c);
		ix.incrementTimesUsed ();
	    }
	}
	_configsLoaded = true;
    }

    public Vector<IxtQuery> getAffectedQueries(String tabname, String colnames ) throws SQLException
    {
	// Returns each distinct query whose configurations use any index on the comma-separated
	// columns of the named table. Configurations are loaded from the database only when no phase
	// has been sent.
	if(_lastPhase == null && !_configsLoaded)
	{
	    _loadConfigs ();
	}

	IxtQuery q;
	IxtConfiguration c;
	IxtIndex ix;
	// The probe table carries only the name, so matching depends on IxtColumn equality. A column
	// name that is not in _columns makes indexOf return -1, and elementAt then throws.
	IxtTable tab = new IxtTable( 0, tabname, "", 0, 0 );
	StringTokenizer stok = new StringTokenizer(colnames, ",");
	IxtColumn col, col1;
	Vector<IxtQuery> queryvect = new Vector<IxtQuery>();

	while (stok.hasMoreTokens())
	{
	    col = new IxtColumn (0, stok.nextToken (), tab);
	    col1 = _columns.elementAt (_columns.indexOf(col));

	    for(Iterator<IxtIndex> iter = col1.getIndexes().iterator ();iter.hasNext ();)
	    {
		ix = iter.next ();

		Iterator<IxtConfiguration> iter2 = ix.getConfigurations().iterator ();
		while(iter2.hasNext ())
		{
		    c = iter2.next ();
		    q = c.getQuery ();
		    // Removing before adding keeps one copy of each query and moves a repeated query to
		    // the end.
		    queryvect.remove(q);
		    queryvect.add (q);
		}
	    }
	}
	return queryvect;
    }

    private int getPositionInIndexList(Integer tabId, Integer ixId) throws SQLException
    {
	// Returns the 1-based position of the table and index pair in the newest phase's index list,
	// ordered by table id and then index id, or -1 when the pair is absent. For example, a match
	// on the third row returns 3.
	String qs = "select table_id, index_id from ix_consultant_index " +
	    " where master_id = " + Long.toString( _id ) +
	    " and phase_id = ( select max(phase_id) from " +
	    "ix_consultant_query_phase where master_id = " +
	    Long.toString( _id ) + " ) " +
	    " order by table_id, index_id ";

	Statement stmt = _conn.createStatement();

	ResultSet rs = stmt.executeQuery( qs );
	int st = 0;

	while(rs.next())
	{
	    ++st;
	    if(rs.getInt( 1 ) == tabId.intValue() && rs.getInt( 2 ) == ixId.intValue())
	    {
		return st;
	    }
	}
	stmt.close();
	return -1;
    }


    public Vector<IxtIndex> getIndexesUsed( String text ) throws SQLException
    {
	// Returns each recommended index that has a configuration whose query text equals text
	// exactly, with each index listed once.
	IxtConfiguration c;

	if(_lastPhase == null && !_configsLoaded)
	    _loadConfigs();

	Iterator<IxtConfiguration> citer;
	Vector<IxtIndex> v = new Vector<IxtIndex>();
	IxtIndex ix;

	for (Iterator<IxtIndex> iter = getIndexResults().iterator();
	     iter.hasNext ();)
	{
	    ix = iter.next ();

	    for(citer = ix.getConfigurations().iterator();
		citer.hasNext ();)
	    {
		c = citer.next ();

	  	if (c.getQuery ().getText().equals(text))
	 	{
		    v.remove(ix);
		    v.add(ix);
		}
	    }
	}
	return v;
    }

    //Creates a number of indexes described in the List ix.  These are returned
    //as a list of DROP INDEX FRED... statements.
    public Vector<String> createVirtualIndexes(Vector<IxtIndex> ix, Vector<String> type, int id) throws SQLException
    {
	//BIG NOTE: IID is not really used any longer

	String atype, creator, name, ixname;
	// The ix and type lists are paired by position, so type needs at least as many entries as ix.
	// Type entry i is placed between CREATE VIRTUAL and INDEX for index i.
	int num = ix.size();
	IxtIndex curix;
	IxtElement elt;
	Vector<String> drop = new Vector<String>();

	for(int i = 0; i < num; ++i)
	{
	    atype = type.get(i).toString();
	    curix = ix.get(i);
	    // The name is ixc_, then identifierSubstring applied to this analysis's name, then the
	    // index name.
	    ixname = "ixc_" + curix.identifierSubstring(this.toString()) + "_" + curix.getName();
	    creator = curix.getCreator();
	    name = curix.getTable().getName();

	    StringBuffer qs = new StringBuffer();

	    Statement stmt = _conn.createStatement();

	    Iterator<IxtElement> iter = curix.getElementIterator();

	    while(iter.hasNext())
	    {
		elt = iter.next();
		qs.append(quoteIdentifier(elt.getColumn().getName()));

		if(elt.getDirection() == -1)
		    qs.append(" DESC");

		if(iter.hasNext())
		    qs.append(",");
	    }

	    // Each index is created as soon as it is built, and the returned drop statements follow
	    // the same order.
	    stmt.execute( "CREATE VIRTUAL " + atype + " INDEX " + quoteIdentifier(ixname) + " ON " + quoteIdentifier(creator) + "." + quoteIdentifier(name) + " ( " + qs.toString() + " )" );
	    stmt.close();
	    drop.add("DROP INDEX " + quoteIdentifier(creator) + "." + quoteIdentifier(name) + "." + quoteIdentifier(ixname));
	}
	return drop;
    }

    //Runs the given drop statements, ignoring any that fail
    public void dropVirtualIndexes(Vector<String> drop) throws SQLException
    {

	// A null list means there is nothing to drop.
	if(drop == null)
	    return;

	Statement stmt = _conn.createStatement();
	String qry;

	for(int i = 0, e = drop.size (); i < e; ++i)
	{
	    qry = drop.get(i).toString();

	    // Each drop runs on its own, so one failure does not stop the rest.
	    try
	    {
		stmt.execute(qry);
	    }
	    catch (SQLException e2)
	    {

	    }
	}
	stmt.close();
    }

    //Returns the graphical plan for query with specified text, or the traced
    //plan for the given logging session and query id when text is null
    public Vector<String> getPlan(String text, int ls, long qid) throws SQLException
    {
	ResultSet rs;
	Vector<String> s = null;
	// Returns the plan's nonblank lines, or null when the plan value is null or every line is
	// blank.
	StringBuffer buf = new StringBuffer();

	String gp = "graphical_plan";

	if(text != null)
	{
	    buf.append("select " + gp + "( '");
	    int tmpc, ll = text.length();
	    // Doubles each single quote in the same way makeCanonical does, so the text stays one
	    // literal.
	    for(int ci = 0; ci < ll; ++ci)
	    {
		tmpc = text.charAt(ci);
		buf.append((char)(tmpc));
		if('\'' == tmpc)
		{
		    buf.append((char)tmpc);
		}
	    }

	    buf.append("'");
	    buf.append(",1");
	    buf.append(")");
	}
	else
	{
	    buf.append("select traced_plan( ");
	    buf.append(ls);
	    buf.append(", ");
	    buf.append(qid);
	    buf.append(")");
	}

	Statement stmt = _conn.createStatement();
	rs = stmt.executeQuery( buf.toString() );

	// Reads only the first row, because the select returns one value.
	rs.next ();
	Object obj = rs.getObject(1);
	if (obj != null)
	{
	    String plan = obj.toString ();
	    for (StringTokenizer st = new StringTokenizer(plan, "\n\r"); st.hasMoreTokens(); )
	    {
		String nextLine = st.nextToken();
		if (nextLine != null && nextLine.trim ().length() != 0)
		{
		    if (s == null)
			s = new Vector<String>();
		    s.addElement(nextLine);
		}
	    }
	}

	if (rs != null)
	{
	    try { rs.close(); } catch (SQLException e) {}
	    rs = null;
	}


	stmt.close();
	return s;
    }

    /*
      Gets the rating line.
      From the caller, we want the MAX[ table size ] * R.L.
      Returns a Vector containing the m and the b of the line.
    */
    public Vector<Double> getTableSizeRatingLine(double h, double l)
    throws SQLException
    {
	Vector<Double> v = new Vector<Double>();
	// Returns the slope m and intercept b of the line through (0, h) and (maximum pages, l). For
	// example, h = 10, l = 1 and a maximum of 100 pages give m = -0.09 and b = 10. When there is
	// no row, or the maximum is 0 or NULL (getLong reads NULL as 0), m stays 0 and b equals l.
	double m = 0.0, b = l;

	//Get the max table size
	PreparedStatement pstmt = _conn.prepareStatement(
							 "select MAX(dt.\"TablePages\") from " +
							 "(select st.\"table_page_count\" + st.\"ext_page_count\" \"TablePages\" from SYS.SYSTABLE st " +
							 "where st.table_type = 'BASE' " +
							 "and st.table_id IN (select DISTINCT ii.table_id from dbo.ix_consultant_index ii "   +
							 "where master_id = ? and ii.tool_total_benefit is not NULL and ii.phase_id = " +
							 "( select max(phase_id) from dbo.ix_consultant_query_phase "   +
							 "where master_id = ? )) ) dt");

	pstmt.setString(1, Long.toString( _id ));
	pstmt.setString(2, Long.toString( _id ));

	ResultSet rs = pstmt.executeQuery();

	if(rs.next())
	{
	    double lower = 0.0;
	    double upper = rs.getLong(1);

	    if ((upper - lower) != 0.0)
		m = (l - h) / (upper - lower);

	    b = l - m * upper;
	}

	rs.close();
	pstmt.close();

	v.add(new Double(m));
	v.add(new Double(b));

	return v;
    }

    //Gets the rating line from the largest number of queries affected by any
    //of the given index results.
    public Vector<Double> getQueriesAffectedRatingLine(double h, double l, Vector<Vector<Object>> ix_results) throws SQLException
    {
	// Returns the line through (0, h) and (largest affected-query count, l); positions 0 and 1 of
	// each row are passed as the table name and column names. For example, h = 5, l = 1 and a
	// largest count of 4 give m = -1 and b = 5. A largest count of 0 gives m = 0 and b = l, and
	// with no rows max stays -1, which gives m = h - l and b = h.
	int rowl = ix_results.size();
	double h1 = -1.0;
	double min = 0.0, max = h1;
	double m = 0.0, b = l;
	Vector<IxtQuery> qs;
	Vector<Double> v = new Vector<Double>();

	for(int i = 0; i < rowl; ++i)
	{
	    Vector<Object> tempv = ix_results.get(i);

	    qs = getAffectedQueries(tempv.get(0).toString(), tempv.get(1).toString());

	    if(qs != null)
	    {
		int descr = qs.size();

		if (descr > max)
		    max = descr;
	    }
	}

	if(max - min != 0.0)
	    m = (l - h) / (max - min);
	b = l - m * max;

	v.add(new Double(m));
	v.add(new Double(b));

	return v;
    }

    //This method will be capable of getting the rating line for the update
    //cost.
    public Vector<Double> getUpdateCostRatingLine(double up, double bot, Vector<Vector<Object>> ix_results)
    {
	int rowl = ix_results.size();
	// Takes the largest value at position 7 and returns the line through (0, bot) and (that
	// maximum, up). For example, up = 10, bot = 0 and a maximum of 5 give m = 2 and b = 0. With no
	// rows max stays -1, which gives m = bot - up and b = bot.
	double m = 0.0, b = up, min = 0.0, max = -1;
	Vector<Double> v = new Vector<Double>();

	Vector<Object> rowAffected;
	double tempVal;

	for(int i = 0; i < rowl; ++i)
	{
	    rowAffected = ix_results.get(i);
	    tempVal = ((Number) rowAffected.get(7)).doubleValue();
	    if(tempVal > max)
		max = tempVal;
	}

	if(min - max != 0)
	    m = (bot - up) / (min - max);
	b = bot - m * min;

	v.add(new Double(m));
	v.add(new Double(b));

	return v;
    }

    //This method will get the rating line for the benefit from the range of
    //the relative benefit values, skipping missing ones.
    public Vector<Double> getBenefitRatingLine(double up, double bot, Vector<Vector<Object>> ix_results)
    {
	int rowl = ix_results.size();
	// Skips null values at position 6. max becomes the first value or any larger one, while min
	// starts at 0 and only falls. The result is the line through (min, up) and (max, bot); for
	// example, up = 10, bot = 1 and values from 0 to 9 give m = -1 and b = 10. With no usable
	// values, max stays -1, which gives m = up - bot and b = up.
	double max = -1, min = 0, m = 0, b = up;
	Vector<Object> rowAffected;
	Vector<Double> v = new Vector<Double>();

	boolean first = true;

	double tempVal;

	for(int i = 0; i < rowl; ++i)
	{
	    rowAffected = ix_results.get(i);

	    Number n = (Number) rowAffected.get(6);

	    if ( n == null )
		continue;

	    tempVal = n.doubleValue();

	    if( tempVal > max || first)
	    {
		max = tempVal;
		first = false;
	    }

	    if( tempVal < min )
		min = tempVal;
	}

	if(max - min != 0)
	    m = (bot - up) / (max - min);
	b = bot - m * max;

	v.add(new Double(m));
	v.add(new Double(b));
	return v;
    }

    public void removePartialPhase(int phase)
    throws SQLException
    {
	// Deletes one phase's rows from five analysis tables in a fixed order, with
	// ix_consultant_query_phase last, and a single commit covers all five deletes.
	Statement stmt = _conn.createStatement();

	stmt.execute("delete from dbo.ix_consultant_log " +
		     "where master_id = " + getID() + " and phase_id = " +
		     phase );
	stmt.execute("delete from dbo.ix_consultant_ixcol " +
		     "where master_id = " + getID() + " and phase_id = " +
		     phase );
	stmt.execute("delete from dbo.ix_consultant_query_index " +
		     "where master_id = " + getID() + " and phase_id = " +
		     phase );
	stmt.execute("delete from dbo.ix_consultant_index " +
		     "where master_id = " + getID() + " and phase_id = " +
		     phase );
	stmt.execute("delete from dbo.ix_consultant_query_phase " +
		     "where master_id = " + getID() + " and phase_id = " +
		     phase );

	_conn.commit();
	stmt.close();
    }

    public int getNumPhasesCompleted()
    throws SQLException
    {
	int num = 0;
	// Returns the highest phase id that has a Completed phase info message. max over no rows
	// yields SQL NULL, which getInt reads as 0.
	PreparedStatement pstmt = _conn.prepareStatement("select max(phase_id) from " +
							 "dbo.ix_consultant_log where master_id = ? and \"msg_type\" = 'INFO' " +
							 "and log_message = 'Completed phase'");
	pstmt.setString(1, Long.toString( _id ) );

	ResultSet rs = pstmt.executeQuery();

	if(rs.next())
	{
	    num = rs.getInt(1);
	    rs.close();
	    pstmt.close();
	}
	else
	{
	    rs.close();
	    pstmt.close();
	    return 0;
	}

	return num;
    }

    /** Holds a table's header and row data. */
    public static class TableDescriptor
    {
	Vector<Vector<Object>> _data;
	Vector<String> _header;

	/**
	 * Keeps references to both vectors, not copies.
	 */
	public TableDescriptor(Vector<String> header, Vector<Vector<Object>> data)
	{
	    _data = data;
	    _header = header;
	}

	public Vector<String> getHeader()
	{
	    return _header;
	}

	public Vector<Vector<Object>> getData()
	{
	    return _data;
	}
    }


    public void loadTablesColumns() throws SQLException
    {
	IxtTable tab = null;
	IxtColumn col = null;
	IxtIndex ix = null;

	String qry;

	// Reads one row per column of every table whose creator is not 0 or 3, building IxtTable and
	// IxtColumn objects and a PKEY pseudo-index per table from the primary-key columns. Version 9
	// takes the clustered index id from SYS.SYSATTRIBUTE, and later versions cast
	// clustered_index_id, so both arrive as strings.
	if(_version == 9)
	{
	    qry = "SELECT t.table_id, t.table_name, u.user_name, a.attribute_value, " +
	    "t.table_page_count + t.ext_page_count, c.column_id, c.column_name, " +
	    "if c.pkey = 'Y' then 1 else 0 endif " +
	    "FROM SYS.SYSTABLE t left outer join SYS.SYSATTRIBUTE a on " +
	    "a.object_id = t.table_id and a.attribute_id = 2 join SYS.SYSCOLUMN c " +
	    "on c.table_id = t.table_id join SYS.SYSUSERPERMS u on " +
	    "u.user_id = t.creator and u.user_id <> 0 and u.user_id <> 3";
	}
	else
	{
	    qry = "SELECT t.table_id, t.table_name, u.user_name, cast(t.clustered_index_id as long varchar), " +
	    "t.table_page_count + t.ext_page_count, c.column_id, c.column_name, " +
	    "if c.pkey = 'Y' then 1 else 0 endif " +
	    "FROM SYS.SYSTAB t join SYS.SYSCOLUMN c " +
	    "on c.table_id = t.table_id join SYS.SYSUSERPERMS u on " +
	    "u.user_id = t.creator and u.user_id <> 0 and u.user_id <> 3";
    	}

	PreparedStatement pstmt = _conn.prepareStatement (qry);
	ResultSet rs = pstmt.executeQuery ();
	Vector<Vector<Object>> tabdata = getVectorFromResultSet (rs);
	rs.close();
	pstmt.close();

	Vector<Object> line;

	long tid;
	long cid;
	String cname, tname, user;
	int clust;
	int npages;
	int isKey;
	int irow = 0;
	int nrow = tabdata.size();

	while(irow < nrow)
	{
	    //Grab your row.
	    line = tabdata.get(irow);

	    //Get and verify your table...
	    tid = ((Number) line.get(0)).longValue();

	    tab = findTable (tid);

	    Object oclust = line.get(3);

	    // A null means there is no clustered index and becomes 0; otherwise the string is parsed,
	    // so "2" gives 2.
	    clust = oclust == null ? 0 : Integer.valueOf((String) oclust).intValue();
	    //Have we previously created this table
	    if(tab == null)
	    {
		//Grab some useful attributes
		tname = (String) line.get(1);
		user = (String) line.get(2);
		npages = ((Number) line.get(4)).intValue();
		tab = new IxtTable( tid,
				    tname,
				    user,
				    clust,
				    npages );

		// The table is keyed by its id so that later rows and findTable reuse the same object.
		_tables.put(new Long( tid ), tab);

		//Add the last index from the extra column
		if(ix != null && ix.getNumElements() > 0)
		{
		    // The previous table's PKEY is attached when a new table id first appears, and only if
		    // it gathered at least one key column.
		    tab.addPhysicalIndex (ix);
		    _physicalindexes.add(ix);
		}

		//Set current index to PKEY
		ix = new IxtIndex( 0, tab, 0, false, "PKEY", true);
		// Records the largest page count among newly created tables.
		if(npages > _max_table_size)
		    _max_table_size = npages;
	    }

	    cid = ((Number) line.get(5)).longValue();
	    cname = (String) line.get(6);
	    isKey = ((Number) line.get(7)).intValue();

	    col = new IxtColumn (cid, cname, tab);
	    // Every column goes into the shared list that getIndexResults and getAffectedQueries
	    // search.
	    _columns.add(col);
	    tab.addColumn (col);

	    if (isKey == 1)
	    {
		// Key columns are added to the current PKEY in row order, all ascending.
		ix.addElement(new IxtElement(col, 1));
	    }

	    ++irow;
	}
    }

    public void loadIndexes() throws SQLException
    {
	IxtTable tab;
	IxtIndex ix;
	ResultSet rs;
	int direction;

	// Builds physical indexes and their columns, flags each table's clustered index, then does the
	// same for virtual indexes, reading the IxtDB helper's result columns by position.
	rs = _ixtDB.runPhysicalIndexesQuery();

	while (rs.next ())
	{
	    // Position 2 is the table id, 1 the index id, 3 the name and 4 the key flag, where 1 means
	    // key; the table must already be loaded for addPhysicalIndex to be reached through it.
	    tab = findTable( rs.getLong(2) );
	    ix = new IxtIndex(rs.getLong(1),
			      tab,
			      0,
			      false,
			      rs.getString(3),//Index name
			      rs.getInt(4) == 1);//Is Key


	    tab.addPhysicalIndex(ix);
	    _physicalindexes.add (ix);
	}

	rs.close();

	for(Iterator<IxtIndex> i = _physicalindexes.iterator();i.hasNext();)
	{
	    ix = i.next();

	    // Key indexes and other physical indexes read their columns through different helper
	    // queries, and both return a column id and a direction.
	    if(ix.isKey())
	    {
		rs = _ixtDB.runKeyIndexColumnsQuery(ix.getTable().getID(), ix.getID());
	    }
	    else
	    {
		rs = _ixtDB.runPhysicalIndexColumnsQuery(ix.getTable().getID(), ix.getID());
	    }

	    while(rs.next())
	    {
		ix.addElement(new IxtElement(ix.getTable().findColumn(rs.getLong(1)), rs.getInt(2)));
	    }

	    rs.close();
	}

	IxtTable it;

	for(Iterator<IxtTable> tab_iter  = _tables.values().iterator();tab_iter.hasNext();)
	{
	    IxtIndex It = null;
	    it = tab_iter.next();
	    // A cluster id of 0 means no clustered index; otherwise the physical index with that id is
	    // flagged as clustered.
	    if(it.getClusterID () != 0)
	    {
		It = it.findPhysicalIndex( it.getClusterID() );
	    }

	    if(It != null)
	    {
		It.setIsClustered(true);
	    }
	}


	//Virtual index query time
	rs = _ixtDB.runVirtualIndexesQuery();

	while(rs.next ())
	{
	    // Virtual index rows put the table id at position 1, the index id at 2 and the name at 7.
	    tab = findTable( rs.getLong(1) );
	    ix = new IxtIndex(rs.getLong(2),
			      tab,
			      0,
			      true,
			      rs.getString(7),//Index name
			      false);
	    tab.addVirtualIndex(ix);
	    _virtualindexes.add(ix);
	}

	rs.close();

	for(Iterator<IxtIndex> i = _virtualindexes.iterator();i.hasNext();)
	{
	    ix = i.next();
	    rs = _ixtDB.runVirtualIndexColumnsQuery(ix.getTable().getID(), ix.getID());

	    while(rs.next())
	    {
		// The rows hold the columns of every virtual index: this index's only are its own
		if(rs.getLong(1) != ix.getTable().getID() || rs.getLong(2) != ix.getID())
		    continue;
		// A byte of 'A' at position 5 means ascending (1); any other value means descending (-1).
		if(rs.getByte(5) == 'A')
		    direction = 1;
		else
		    direction = -1;

		ix.addElement(new IxtElement(ix.getTable().findColumn(rs.getLong(4)), direction));
	    }

	    rs.close();
	}

	IxtIndex Ix;
	for(Iterator<IxtTable> tab_iter  = _tables.values().iterator();tab_iter.hasNext();)
	{
	    Ix = null;
	    it = tab_iter.next();
	    if(it.getClusterID () != 0)
	    {
		// Repeats the clustered check for virtual indexes, so a table's cluster id can flag a
		// virtual index too.
		Ix = it.findVirtualIndex( it.getClusterID() );
	    }

	    if(Ix != null)
	    {
		Ix.setIsClustered(true);
	    }
	}
    }

    public IxtQuery findQuery( String ufname)
    {
	// Uses the same hashCode key that loadQueries stores under, so texts are matched by hash alone
	// and never compared directly.
	return _queries.get( new Long( ufname.hashCode() ) );
    }

    public void loadQueries() throws SQLException
    {
	// Runs once per instance. It loads query rows into the shared map, adds workload counts, then
	// links the affected tables and columns.
	if(!_queriesLoaded)
	{
	    _ixtDB.setMasterID( _id );
	    IxtQuery query;

	    // The one-letter codes at position 2 map to statement types, and any other code becomes N.
	    HashMap<String, String> typemap = new HashMap<String, String>();
	    typemap.put("S", "SELECT");
	    typemap.put("U", "UPDATE");
	    typemap.put("I", "INSERT");
	    typemap.put("D", "DELETE");

	    String type;
	    int irow = 0;
	    int orphancount = 0;
	    _queries.clear();

	    ResultSet rs = _ixtDB.runQueriesQuery();

	    String curLine;
	    while(rs.next())
	    {
		type = typemap.get(rs.getString(2));

		if(type == null)
		    type = "N";

		curLine 	 = rs.getString(5);

		query = new IxtQuery(rs.getLong(1),
				     type,
				     rs.getDouble(3),
				     rs.getDouble(4),
				     curLine);

		query.setDiscarded ( rs.getBoolean(6) );


		// put returns the earlier entry when two rows share a text hash; the later row wins, and
		// orphancount counts the replaced entries.
		if(_queries.put(new Long (curLine.hashCode()) , query) != null)
		    ++orphancount;

		++irow;
	    }


	    rs.close();

	    rs = _ixtDB.runWorkloadQuery ();

	    long rec, count;

	    while(rs.next())
	    {
		rec = rs.getLong(2);
		count = rs.getLong(3);
		// Workload rows are matched to queries by the text at position 4, and rows with no loaded
		// query are skipped.
		query = findQuery( rs.getString(4) );
		if(query == null)
		    continue;
		query.addWorkloadItem(rec, count);
	    }

	    rs.close();

	    // Set before loadAffected runs, so a failure there still leaves the queries marked as
	    // loaded.
	    _queriesLoaded = true;

	    loadAffected();
	}
    }

    void loadAffected() throws SQLException
    {
	//Get affected columns
	long cid;
	// Each row gives a table id, a column id and a query text. The query is looked up again only
	// when the text differs from the previous row's, so consecutive rows for one text share a
	// single lookup.
	ResultSet rs = _ixtDB.runAffectedColumnsQuery();
	String qname = null;
	String tm;
	IxtQuery query = null;
	IxtTable tab;
	IxtColumn col;

	while(rs.next())
	{
	    tm = rs.getString(3);

	    if(qname == null || !tm.equals(qname))
	    {
		qname = tm;
		query = findQuery( qname );
	    }

	    // Rows for unknown queries or tables are skipped.
	    if(query == null)
		continue;

	    tab = findTable(rs.getLong(1));
	    if(tab == null)
		continue;

	    // A column id of 0 marks the whole table as affected; any other id marks that column,
	    // linked in both directions, and an unknown column is ignored.
	    cid = rs.getLong(2);
	    //This table was affected
	    if(cid == 0)
	    {
		query.addAffectedTable(tab);
	    }
	    else
	    {
		col = tab.findColumn(cid);

		if(col != null)
		{
		    query.addAffectedColumn(col);
		    col.addAffectedQuery(query);
		    _columns.add(col);
		}
	    }
	}
	rs.close();
    }

    public long getId()
    {
	return 0;
    }

}

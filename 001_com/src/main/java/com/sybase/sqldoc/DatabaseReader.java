package com.sybase.sqldoc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Reads procedures from a database by querying the appropriate system tables.
 */
public class DatabaseReader implements SourceReader
{
	/**
	 * Reads procedures, triggers, events and views from the system catalog. Each list is loaded on
	 * first request and cached, and later changes in the database are not picked up.
	 */
	private Connection _connection;
	private Vector<ProcedureInfo> _procedures;
	private Vector<ProcedureInfo> _triggers;
	private Vector<ProcedureInfo> _events;
	private Vector<ProcedureInfo> _views;
	private Vector<String> _procNames;
	private String _schema = null;
	private boolean _isSA10;

	/**
	 * Creates a DatabaseReader object.
	 * 
	 * @param connection  the JDBC Connection to use to get data from the database.
	 * @param schema is the name of the database schema to use.
	 */
	public DatabaseReader(Connection connection, String schema)
	{
		_schema = schema;
		_connection = connection;
		// The version check runs once at construction, because catalog table names differ between
		// server versions.
		_isSA10 = isSA10DB();
	}

	/**
	 * This procedure is part of the SourceReader implementation. It retrieves
	 * all procedures found in the database.
	 * 
	 * @return a Vector containing the procedures from the database.
	 */
	public Vector<ProcedureInfo> getProcedures() throws SQLDocException
	{
		if (_procedures == null)
		{
			generateProcedureInfo();
		}
		return _procedures;
	}

	/**
	 * This procedure is part of the SourceReader implementation. It retrieves
	 * all procedures names found in the database.
	 * 
	 * @return a Vector containing the procedures names from the database.
	 */
	public Vector<String> getProcNames() throws SQLDocException
	{
		if (_procNames == null)
		{
			// Procedure names are filled in by the same query as the procedures, so asking for
			// either one loads both.
			generateProcedureInfo();
		}
		return _procNames;
	}

	/**
	 * This procedure is part of the SourceReader implementation. It retrieves
	 * all triggers found in the database.
	 * 
	 * @return a Vector containing the triggers from the database.
	 */
	public Vector<ProcedureInfo> getTriggers() throws SQLDocException
	{
		if (_triggers == null)
		{
			generateTriggerInfo();
		}
		return _triggers;
	}

	/**
	 * This procedure is part of the SourceReader implementation. It retrieves
	 * all events found in the database.
	 * 
	 * @return a Vector containing the events from the database.
	 */
	public Vector<ProcedureInfo> getEvents() throws SQLDocException
	{
		if (_events == null)
		{
			generateEventInfo();
		}
		return _events;
	}

	/**
	 * This procedure is part of the SourceReader implementation. It retrieves
	 * all views found in the database.
	 * 
	 * @return a Vector containing the views from the database.
	 */
	public Vector<ProcedureInfo> getViews() throws SQLDocException
	{
		if (_views == null)
		{
			generateViewInfo();
		}
		return _views;
	}

	private void generateProcedureInfo() throws SQLDocException
	{

		try
		{
			// Option 'y' keeps objects that the filter below would otherwise hide.
			boolean showCompanyObjects = Config.getInstance().hasOption('y');

			String sql = null;

			// SYS tables in db v10 or higher
			if (_isSA10)
			{
				// Appending a newline to each definition means every stored source ends with a
				// line break.
				sql = "SELECT p.proc_name, p.proc_defn || '\n', p.remarks, u.user_name FROM SYS.SYSPROCEDURE p"
						+ ", SYS.SYSUSER u WHERE p.creator IN (SELECT user_id FROM SYS.SYSUSER WHERE user_name LIKE ?)"
						+ " AND p.creator=u.user_id";
			}
			// SYS tables in db older than v10
			else
			{
				sql = "SELECT p.proc_name, p.proc_defn || '\n', p.remarks, u.user_name FROM SYS.SYSPROCEDURE p"
						+ ", SYS.SYSUSERPERM u WHERE p.creator IN (SELECT user_id FROM SYS.SYSUSERPERM WHERE user_name LIKE ?)"
						+ " AND p.creator=u.user_id";
			}
			// The exclusion applies only when no schema is given or the schema is dbo. It hides
			// SYS-owned procedures and dbo procedures listed in DBO.EXCLUDEOBJECT with type 'P';
			// AND binds tighter than OR inside the NOT.
			if (!showCompanyObjects && (null == _schema || _schema.isEmpty() || "dbo".equals(_schema)))
			{
				sql += " AND NOT ( "
						+ "p.proc_name IN (SELECT name FROM DBO.EXCLUDEOBJECT WHERE type='P') "
						+ "AND u.user_name='dbo' "
						+ "OR u.user_name='SYS' "
						+ ")";
			}
			PreparedStatement ps = _connection.prepareStatement(sql);
			if (null != _schema && !_schema.isEmpty())
			{
				// The schema is used as a LIKE pattern, so % and _ in it act as wildcards.
				ps.setString(1, _schema);
			}
			else
			{
				// With no schema, % matches every owner.
				ps.setString(1, "%");
			}
			ResultSet rs = ps.executeQuery();

			_procedures = new Vector<ProcedureInfo>();
			_procNames = new Vector<String>();

			while (rs.next())
			{
				ProcedureInfo p = new ProcedureInfo();
				p._name = rs.getString(1);
				p._def = rs.getString(2);
				p._comment = rs.getString(3);
				p._owner = rs.getString(4);

				_procedures.add(p);
				// Names are stored as owner.name, for example dbo.sp_x.
				_procNames.add(p._owner + '.' + p._name);
			}
			rs.close();
			ps.close();
		}
		catch (SQLException e)
		{
			// On an SQL error the cached list stays null, so the next call runs the query again.
			throw new SQLDocException(e, false);
		}
	}

	private void generateTriggerInfo() throws SQLDocException
	{
		try
		{
			String sql = null;
			// SYS tables in db v10 or higher
			if (_isSA10)
			{
				sql = "SELECT G.trigger_name"
						+ ", G.trigger_defn || '\n', G.remarks, U.user_name FROM SYS.SYSTRIGGER G"
						+ " JOIN SYS.SYSTAB T ON T.table_id = G.table_id"
						+ " JOIN SYS.SYSUSER U ON U.user_id = T.creator"
						+ " WHERE G.foreign_key_id IS NULL AND U.user_name LIKE ?";
			}
			// SYS tables in db older than v10
			else
			{
				sql = "SELECT G.trigger_name"
						+ ", G.trigger_defn || '\n', G.remarks, U.user_name FROM SYS.SYSTRIGGER G"
						+ " JOIN SYS.SYSTABLE T ON T.table_id = G.table_id"
						+ " JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator"
						+ " WHERE G.foreign_key_id IS NULL AND U.user_name LIKE ?";
			}
			PreparedStatement ps = _connection.prepareStatement(sql);
			if (null != _schema && !_schema.isEmpty())
			{
				ps.setString(1, _schema);
			}
			else
			{
				ps.setString(1, "%");
			}
			ResultSet rs = ps.executeQuery();

			_triggers = new Vector<ProcedureInfo>();

			while (rs.next())
			{
				ProcedureInfo p = new ProcedureInfo();
				p._name = rs.getString(1);
				p._def = rs.getString(2);
				p._comment = rs.getString(3);
				p._owner = rs.getString(4);

				_triggers.add(p);
			}
			rs.close();
			ps.close();
		}
		catch (SQLException e)
		{
			throw new SQLDocException(e, false);
		}

	}

	private void generateEventInfo() throws SQLDocException
	{
		try
		{
			String sql = null;
			// SYS tables in db v10 or higher
			if (_isSA10)
			{
				sql = "SELECT E.event_name"
						+ ", E.action || '\n', E.remarks, U.user_name FROM SYS.SYSEVENT E"
						+ " JOIN SYS.SYSUSER U ON U.user_id = E.creator"
						+ " WHERE U.user_name LIKE ?";
			}
			// SYS tables in db older than v10
			else
			{
				sql = "SELECT E.event_name"
						+ ", E.action || '\n', E.remarks, U.user_name FROM SYS.SYSEVENT E"
						+ " JOIN SYS.SYSUSERPERMS U ON U.user_id = E.creator"
						+ " WHERE U.user_name LIKE ?";
			}
			PreparedStatement ps = _connection.prepareStatement(sql);
			if (null != _schema && !_schema.isEmpty())
			{
				ps.setString(1, _schema);
			}
			else
			{
				ps.setString(1, "%");
			}
			ResultSet rs = ps.executeQuery();

			_events = new Vector<ProcedureInfo>();

			while (rs.next())
			{
				ProcedureInfo e = new ProcedureInfo();
				e._name = rs.getString(1);
				e._def = rs.getString(2);
				e._comment = rs.getString(3);
				e._owner = rs.getString(4);

				_events.add(e);
			}
			rs.close();
			ps.close();
		}
		catch (SQLException e)
		{
			throw new SQLDocException(e, false);
		}
	}

	private void generateViewInfo() throws SQLDocException
	{
		try
		{
			String sql = null;
			// SYS tables in db v10 or higher
			if (_isSA10)
			{
				sql = "SELECT T.table_name"
						+ ", V.view_def || '\n', R.remarks, U.user_name FROM SYS.SYSVIEW V"
						+ " JOIN SYS.SYSTAB T ON V.view_object_id = T.object_id"
						+ " JOIN SYS.SYSUSER U ON U.user_id = T.creator"
						+ " LEFT OUTER JOIN SYS.SYSREMARK R ON R.object_id = T.object_id"
						+ " WHERE U.user_name LIKE ?";
			}
			// SYS tables in db older than v10
			else
			{
				sql = "SELECT T.table_name"
						+ ", T.view_def || '\n', T.remarks, U.user_name FROM SYS.SYSTABLE T"
						+ " JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator"
						+ " WHERE T.table_type = 'VIEW' AND U.user_name LIKE ?";
			}
			PreparedStatement ps = _connection.prepareStatement(sql);
			if (null != _schema && !_schema.isEmpty())
			{
				ps.setString(1, _schema);
			}
			else
			{
				ps.setString(1, "%");
			}
			ResultSet rs = ps.executeQuery();

			_views = new Vector<ProcedureInfo>();

			while (rs.next())
			{
				ProcedureInfo v = new ProcedureInfo();
				v._name = rs.getString(1);
				v._def = rs.getString(2);
				v._comment = rs.getString(3);
				v._owner = rs.getString(4);

				_views.add(v);
			}
			rs.close();
			ps.close();
		}
		catch (SQLException e)
		{
			throw new SQLDocException(e, false);
		}
	}

	/**
	 * Tests for a SA10 or higher database.
	 * 
	 * @return  true if version 10 or higher.
	 */
	private boolean isSA10DB()
	{
		int version = 0;
		try
		{
			// read the major version number from the database product version
			Statement s = _connection.createStatement();
			// The version property is expected to start with the major number followed by a dot,
			// for example "10.0.1" gives 10.
			ResultSet rs = s.executeQuery("SELECT PROPERTY( 'ProductVersion' )");
			if (rs.next())
			{
				String vString = rs.getString(1);
				int dot = vString.indexOf('.');
				// A value with no dot leaves the version at 0, which is treated as an older
				// server.
				if (dot >= 0)
				{
					version = Integer.parseInt(vString.substring(0, dot));
				}
			}
			rs.close();
			s.close();
		}
		catch (Exception e)
		{
			// Any failure, including a non-numeric prefix, falls back to the older catalog
			// queries.
			version = 0;
		}
		return version >= 10;
	}
}

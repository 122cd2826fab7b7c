package com.sybase.sqldoc;

/**
 * Simple bean which holds the details of the procedure metadata.
 */
public class ProcedureInfo
{
	/** The name of the procedure itself. */
	public String _name;

	/** The owner of the procedure. */
	public String _owner;

	/** The full source code of the procedure. */
	public String _def;

	/** The database-stored comment (i.e. remarks) associated with the procedure. */
	public String _comment;

	/**
	 * Creates a ProcedureInfo with all values set.
	 * @param name    The name of the procedure.
	 * @param owner   The owner of the procedure.
	 * @param def     The source of the procedure.
	 * @param comment The database-stored comment (i.e. remarks) associated with
	 *                the procedure.
	 */
	public ProcedureInfo(String name, String owner, String def, String comment)
	{
		// Fields are public and set directly by the database reader, so any of them can be null,
		// for example a missing remark.
		_name = name;
		_owner = owner;
		_def = def;
		_comment = comment;
	}

	/**
	 * Default no-args constructor. Sets all values to null.
	 */
	public ProcedureInfo()
	{
		_name = null;
		_owner = null;
		_def = null;
		_comment = null;
	}
}

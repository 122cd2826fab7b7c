package com.sybase.storedProcedureParameterTable;

import java.awt.SystemColor;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Represents the parameter of stored procedures. The actual value is editable.
 */
public class StoredProcedureParameterTableModel extends AbstractTableModel
{
	//
	// Implementation data members
	//
	// The index of the columns in the model
	private static final short NAME_COLUMN = 0;
	/**
	 * The table always edits column 1, so this index must stay 1.
	 */
	private static final short VALUE_COLUMN = 1;
	private static final short DATATYPE_COLUMN = 2;

	/// Stores the data for each parameter in an ArrayList
	protected ArrayList<Parameter> _parameters = null;
	/// Stores the column names
	protected String[] _columnNames = null;
	/// The schema name of the obtained results
	protected String _procedureSchema = null;
	/// The name of the obtained results
	protected String _procedureName = null;
	/**
	 * Utility to obtain translation strings for strings in the resource bundle.
	 */
	ResourceBundle _bundle = null;
	/**
	 * true, if the procedure has a return parameter, so that it is executed with a SELECT statement
	 * like a function.
	 */
	private boolean _isFunction = false;

	//

	/// Represents a stored procedure parameter
	static class Parameter
	{
		/// Name of the parameter
		String name;
		/// --- Editable --- Value of the parameter
		String value;
		/// The string that is used to display the data type in the table and in the tool tip.
		String typeName;
		/// Comments on the parameter
		String comment;
		/**
		 * The SQL type (java.sql.Types).
		 */
		short sqlType;
		/// Indicates if this parameter accepts null
		short nullable;
		/**
		 * Indicates the parameter's type (i.e. in, out, inout, return, result).
		 */
		short parmType;

		/**
		 * Creates an empty parameter.
		 */
		Parameter(String name, String typeName, String comment, short sqlType, short nullable, short parmType)
		{
			this.name = name;
			this.value = null;
			this.typeName = typeName;
			this.comment = comment;
			this.sqlType = sqlType;
			this.nullable = nullable;
			this.parmType = parmType;
		}
	}

	//

	/**
	 * Creates a table model containing all stored procedures parameters from the given database. The parameters collected are defined by the
	 * parameters to DatabaseMetaData#getProcedureColumns(String catalog, String schemaPattern, String
	 * procedureNamePattern, String columnNamePattern). The columnNamePattern is always "%".
	 * 
	 * @param conn
	 *            The connection whose meta data is used for the retrieval.
	 * @param catalog
	 *            The value for the catalog parameter.
	 * @param schemaPattern
	 *            The value for the schemaPattern parameter.
	 * @param procedureNamePattern
	 *            The value for the procedureNamePattern parameter.
	 * @exception SQLException
	 *                Thrown if an exception happens while retrieving the result set from the meta data.
	 */
	StoredProcedureParameterTableModel(Connection conn, String catalog, String schemaPattern, String procedureNamePattern) throws SQLException
	{
		super();

		// Within <procedureNamePattern>, underscore will be used according to escape processing
		// '_' must be preceeded by '\' for it to be used as literal

		ResultSet rs = null;

		// Kept in the bundle field and used for column names, tool tips and the default marker.
		_bundle = StoredProcedureParameterTableMessages.getInstance();
		try
		{
			/// Get the parameters
			DatabaseMetaData md = conn.getMetaData();
			// "%" fetches every parameter. When the name pattern matches several procedures, their
			// rows are all mixed in one list.
			rs = md.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, "%");

			/// Collect the parameters
			_parameters = new ArrayList<Parameter>();
			while (rs.next())
			{
				if (_procedureSchema == null)
				{
					// Schema and name are taken from the first row only. Later rows from other
					// procedures do not change them.
					_procedureSchema = rs.getString(2);
				}
				if (_procedureName == null)
				{
					_procedureName = rs.getString(3);
				}

				String parmName = rs.getString(4);
				short parmType = rs.getShort(5);
				short type = rs.getShort(6);
				String typeName = rs.getString(7);
				int precision = rs.getInt(8);
				// Columns 9 and 11 are read and their values are not used.
				rs.getInt(9);
				short scale = rs.getShort(10);
				rs.getShort(11);
				short nullable = rs.getShort(12);
				String remarks = rs.getString(13);

				// For example, VARCHAR with precision 30 shows as "VARCHAR(30)", and DECIMAL with
				// precision 10 and scale 2 shows as "DECIMAL(10,2)".
				switch (type)
				{
					case Types.VARBINARY:
					case Types.BINARY:
					case Types.CHAR:
					case Types.FLOAT:
					case Types.VARCHAR:
						// This is only a subset of the types having a length
						typeName = typeName + '(' + precision + ')';
						break;
					case Types.DECIMAL:
					case Types.NUMERIC:
						// This is only a subset of the types having a precision and scale
						typeName = typeName + '(' + precision + ',' + scale + ')';
						break;
				}
				if (parmType == DatabaseMetaData.procedureColumnReturn)
				{
					// A return column turns the call into a SELECT, even though it is not listed
					// as a row.
					_isFunction = true;
				}

				// Only IN and INOUT parameters become rows. OUT, return, result and unknown ones
				// are left out.
				if (parmType != DatabaseMetaData.procedureColumnIn && parmType != DatabaseMetaData.procedureColumnInOut)
				{
					continue;
				}

				Parameter newParm = new Parameter(parmName, typeName, remarks, type, nullable, parmType);
				_parameters.add(newParm);
			}
			// Three names, matching getColumnCount.
			_columnNames = new String[] { _bundle.getString("1"), _bundle.getString("2"), _bundle.getString("3"), };
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			// Always close the result set, ignoring errors while closing it.
			if (rs != null)
			{
				try
				{
					rs.close();
					rs = null;
				}
				catch (SQLException sqlEReallyWouldLikeToIgnore)
				{
				}
				catch (Throwable e)
				{
					// Only errors other than SQLException thrown by close are rethrown.
					throw e;
				}
			}
		}
	}

	/**
	 * Implements TableModel.getRowCount(). Returns the number of parameters as rows.
	 */
	public int getRowCount()
	{
		return _parameters.size();
	}

	/**
	 * Implements TableModel.getColumnCount(). Returns the number of properties as columns.
	 */
	public int getColumnCount()
	{
		return 3;
	}

	/**
	 * Overrides TableModel.getColumnName(). Returns the column name.
	 */
	public String getColumnName(int column)
	{
		return _columnNames[column];
	}

	/**
	 * Overrides TableModel.isCellEditable(). Returns true for value (editable) and false to all other columns.
	 */
	public boolean isCellEditable(int row, int column)
	{
		return (column == VALUE_COLUMN);
	}

	/**
	 * Implements TableModel.getValueAt(). Returns the value of the requested parameter value.
	 * 
	 * @param row
	 *            The row number of the parameter being asked for.
	 * @param column
	 *            The column number of the parameter being asked for.
	 */
	public Object getValueAt(int row, int column)
	{
		// Check for illegal indices
		int rows = _parameters.size();
		// A row equal to the size passes this check and fails inside ArrayList.get.
		if (row > rows)
		{
			throw new IllegalArgumentException("Row " + row + " is invalid. It must be between 0 and " + rows);
		}

		Parameter parameter = _parameters.get(row);

		// Return the required value
		String value = null;
		if (column == NAME_COLUMN)
		{
			value = parameter.name;
		}
		else if (column == VALUE_COLUMN)
		{
			value = parameter.value;
		}
		else if (column == DATATYPE_COLUMN)
		{
			value = parameter.typeName;
		}
		return value;
	}

	/**
	 * Overrides TableModel.setValueAt(). Sets the value of the specified parameter value.
	 * 
	 * @param aValue
	 *            The value to set.
	 * @param row
	 *            The row index of the parameter whose value is to be set.
	 * @param column
	 *            The column index of the parameter value, only "Value" column is supported.
	 */
	public void setValueAt(Object aValue, int row, int column)
	{
		// Check for illegal indices
		int rows = _parameters.size();
		if (row > rows)
		{
			throw new IllegalArgumentException("Row " + row + " is invalid. It must be between 0 and " + rows);
		}
		if (column != VALUE_COLUMN)
		{
			throw new IllegalArgumentException("Column " + column + " is invalid. It must be " + VALUE_COLUMN);
		}

		Parameter parameter = _parameters.get(row);
		// Stores the text form. A null value is written as SQL null in the statement.
		parameter.value = (aValue == null ? null : aValue.toString());
	}

	/**
	 * Returns the parameter at row <index> as a string for use in a tool tip.
	 * 
	 * @param row
	 *            The index of the parameter whose string is returned.
	 */
	String getToolTipText(int row)
	{
		// Makes sure we have a buffer large enough to hold at least the information
		StringBuffer sb = new StringBuffer(256);
		Parameter parameter = _parameters.get(row);

        // Generates the HTML
		sb.append("<html><body>");																		// <html>
		sb.append("<table border=0 cellspacing=0 cellpadding=1>");							// <table>
		sb.append("<tr>");																		// <tr>
		sb.append("<td colspan=3 align=center nowrap bgcolor=#");
		// The alpha byte is masked off, so only six hex digits are written. For example,
		// 0xFF000080 becomes "80", with no leading zeros.
		sb.append(Integer.toHexString(SystemColor.activeCaption.getRGB() & 0x00ffffff));
		sb.append("><font color=#");
		sb.append(Integer.toHexString(SystemColor.activeCaptionText.getRGB() & 0x00ffffff));
		sb.append("><b>");
		sb.append(escapeForHTML(parameter.name));
		sb.append("</b></font></td></tr>");
		// Add all tooltip lines to the list
		ArrayList<String> list = new ArrayList<String>();
		// Parameter type
        if (parameter.parmType != DatabaseMetaData.procedureColumnUnknown)
		{
        	list.add(_bundle.getString("4"));
        	switch (parameter.parmType)
        	{
        		case DatabaseMetaData.procedureColumnIn:
        			list.add(_bundle.getString("5"));
        			break;
        		case DatabaseMetaData.procedureColumnInOut:
        			list.add(_bundle.getString("6"));
        			break;
        		case DatabaseMetaData.procedureColumnOut:
        			list.add(_bundle.getString("7"));
        			break;
        		case DatabaseMetaData.procedureColumnReturn:
        			list.add(_bundle.getString("8"));
        			break;
        		case DatabaseMetaData.procedureColumnResult:
        			list.add(_bundle.getString("9"));
        			break;
        	}
		}
		// Data type
		list.add(_bundle.getString("10"));
		list.add(escapeForHTML(parameter.typeName));
		// Remarks/Comments
		if (parameter.comment != null && parameter.comment.length() > 0)
		{
			list.add(_bundle.getString("11"));
			list.add(escapeForHTML(parameter.comment));
		}
		// Nullable
		if (parameter.nullable != DatabaseMetaData.columnNullableUnknown)
		{
			list.add(_bundle.getString("12"));
			if (parameter.nullable == DatabaseMetaData.columnNoNulls)
			{
				list.add(_bundle.getString("14"));
			}
			else
			{
				list.add(_bundle.getString("13"));
			}
		}
		// Generates the HTML for the lines
		int lines = list.size();
		// Items come in label and value pairs, so the list size is always even.
		for (int i = 0; i < lines; i += 2)
		{
			sb.append("<tr><td nowrap><b>");
			sb.append(list.get(i).toString());
			sb.append("</b></td><td nowrap width=5>&nbsp;</td><td nowrap>");
			sb.append(list.get(i + 1).toString());
			sb.append("</td></tr>");
		}
		sb.append("</table>");
		sb.append("</body></html>");
		return (sb.toString());
	}

	/**
	 * Escapes the given string so that it can be used as HTML.
	 * 
	 * @param s
	 *            The string to escape.
	 */
	private static String escapeForHTML(String s)
	{
		// Throws NullPointerException for a null string. The type name is always escaped, so it
		// must not be null.
		int length = s.length();
		StringBuffer buf = new StringBuffer(length + 50);
		for (int i = 0; i < length; i++)
		{
			char ch = s.charAt(i);
			if (ch == '&')
			{
				buf.append("&amp;");
			}
			else if (ch == '<')
			{
				buf.append("&lt;");
			}
			else if (ch == '>')
			{
				buf.append("&gt;");
			}
			else if (ch == '\"')
			{
				buf.append("&quot;");
			}
			else
			{
				buf.append(ch);
			}
		}
		return (buf.toString());
	}

	/// Returns the SQL type of parameter 'row'.
	short getSQLType(int row)
	{
		// Check for illegal indices
		int rows = _parameters.size();
		if (row > rows)
		{
			throw new IllegalArgumentException("Row " + row + " is invalid. It must be between 0 and " + rows);
		}

		Parameter parameter = _parameters.get(row);
		return parameter.sqlType;
	}

	/// Returns an SQL statement using the parameter values entered by the user which will be
	/// used to call the stored procedure. For a function-like procedure, a SELECT statement is returned instead of a CALL
	/// statement.
	String getSQLStatement()
	{
		if (_isFunction)
		{
			return getSelectStatement();
		}
		else
		{
			return getCallStatement();
		}
	}

	/// Returns an SQL CALL statement using the parameter values entered by the user which will be
	/// used to call the stored procedure. 
	private String getCallStatement()
	{
		StringBuilder str = new StringBuilder(256);
		str.append("CALL ");
		if (_procedureSchema != null && !_procedureSchema.isEmpty())
		{
			str.append(quoteIdentifier(_procedureSchema));
			str.append('.');
		}
		str.append(quoteIdentifier(_procedureName));
		str.append('(');

		// Take all parameters into account
		int n = _parameters.size();
		for (int i = 0; i < n; i++)
		{
			Parameter parameter = _parameters.get(i);
			// Commas are skipped right after '(' and before a skipped default, so a skipped
			// default leaves no stray comma.
			if (i > 0 && str.length() > 0 && str.charAt(str.length() - 1) != '(' && !_bundle.getString("15").equals(parameter.value))
			{
				str.append(",");
			}

			if (parameter.value == null)
			{
				// No value means NULL for the server
				str.append(quoteIdentifier(parameter.name)).append(" = ").append("null");
			}
			else
			{
				// (Default) values are not processed at all
				if (parameter.value.equals(_bundle.getString("15")))
				{
					continue;
				}
				// Non number types do need the data to be enclosed within quotes
				if (parameter.sqlType == Types.DATE || parameter.sqlType == Types.TIME || parameter.sqlType == Types.TIMESTAMP || parameter.sqlType == Types.LONGVARCHAR || parameter.sqlType == Types.CHAR || parameter.sqlType == Types.VARCHAR || parameter.sqlType == Types.NCHAR || parameter.sqlType == Types.NVARCHAR || parameter.sqlType == Types.LONGNVARCHAR)
				{
					str.append(quoteIdentifier(parameter.name)).append(" = ").append(quoteData(parameter.value));
				}
				else
				{
					// Other types go in exactly as typed, with no quotes or escaping.
					str.append(quoteIdentifier(parameter.name)).append(" = ").append(parameter.value);
				}
			}
		}
		// Terminates the parenthesis
		str.append(')');
		return str.toString();
	}

	/// Returns an SQL SELECT statement using the parameter values entered by the user which will be
	/// used to call the stored procedure. This is done when the procedure is function-like, that is
	/// it has a return parameter.  
	private String getSelectStatement()
	{
		StringBuilder str = new StringBuilder(256);
		str.append("SELECT ");
		if (_procedureSchema != null && !_procedureSchema.isEmpty())
		{
			str.append(quoteIdentifier(_procedureSchema));
			str.append('.');
		}
		str.append(quoteIdentifier(_procedureName));
		str.append('(');

		// Take all parameters into account
		int n = _parameters.size();
		// Trailing (Default) values are left out, so the function takes its defaults for them
		while (n > 0 && _bundle.getString("15").equals(_parameters.get(n - 1).value))
			n--;
		for (int i = 0; i < n; i++)
		{
			Parameter parameter = _parameters.get(i);
			if (i > 0 && str.length() > 0 && str.charAt(str.length() - 1) != '(')
			{
				str.append(",");
			}

			if (parameter.value == null)
			{
				// No value means NULL for the server
				str.append("null");
			}
			else
			{
				// (Default) values are not processed at all
				if (parameter.value.equals(_bundle.getString("15")))
				{
					continue;
				}
				// Non number types do need the data to be enclosed within quotes
				if (parameter.sqlType == Types.DATE || parameter.sqlType == Types.TIME || parameter.sqlType == Types.TIMESTAMP || parameter.sqlType == Types.LONGVARCHAR || parameter.sqlType == Types.CHAR || parameter.sqlType == Types.VARCHAR || parameter.sqlType == Types.NCHAR || parameter.sqlType == Types.NVARCHAR || parameter.sqlType == Types.LONGNVARCHAR)
				{
					str.append(quoteData(parameter.value));
				}
				else
				{
					str.append(parameter.value);
				}
			}
		}
		// Terminates the parenthesis
		str.append(')');
		return str.toString();
	}

	/**
	 * Adds double quotes to the given text
	 * 
	 * @param text
	 *            The text to quote.
	 * @return Returns the given identifier surrounded by double quotes.
	 */
	private String quoteIdentifier(String text)
	{
		// For example, my"proc becomes "my""proc".
		return quote(text, '\"');
	}
	
	/**
	 * Adds quotes to the given data
	 * 
	 * @param data
	 *            The data to quote.
	 * @return Returns the given data surrounded by quotes.
	 */
	private String quoteData(String data)
	{
		// For example, O'Brien becomes 'O''Brien'.
		return quote(data, '\'');
	}
	
	/**
	 * Returns a modified form of the given text, with all occurrences of the given character doubled and surrounded by that character.
	 * 
	 * @param text
	 *            The text to quote.
	 * @param caracter
	 *            The caracter to consider.
	 * @return Returns the given text surrounded by the caracter and all occurrences of the caracter duplicated.
	 */
	private String quote(String text, char caracter)
	{
		StringBuilder buf = new StringBuilder(text.length() + 8);
		buf.append(caracter);

		int n = text.length();
		for (int i = 0; i < n; i++)
		{
			char c = text.charAt(i);
			if (c == caracter)
			{
				buf.append(c);
			}
			buf.append(c);
		}
		buf.append(caracter);
		return buf.toString();
	}
}

package sybase.isql;

/**
 * The columns of a table, as ISQLConnection.getTableInfo reads them from the database.
 */
class TableInfo
{
	/**
	 * One column of the table.
	 */
	static class ColumnInfo
	{
		final String name;
		final DataTypeMetaData type;
		final int width;
		final int scale;

		ColumnInfo(String name, DataTypeMetaData type, int width, int scale)
		{
			this.name = name;
			this.type = type;
			this.width = width;
			this.scale = scale;
		}
	}

	/**
	 * One entry per column. The array is kept as given, not copied.
	 */
	final ColumnInfo[] column;

	TableInfo(ColumnInfo[] column)
	{
		this.column = column;
	}
}

package sybase.isql;

/**
 * A statement, or several, that ran in a window, as the command history keeps it.
 */
class HistoryItem
{
	/** The statements without the blanks around them, to tell repeats */
	final String sql;
	private final String _rawSQL;

	HistoryItem(String rawSQL)
	{
		_rawSQL = rawSQL;
		sql = rawSQL.trim();
	}

	/**
	 * @return the statements as they were typed
	 */
	String getRawSQL()
	{
		return _rawSQL;
	}

	public String toString()
	{
		return sql;
	}
}

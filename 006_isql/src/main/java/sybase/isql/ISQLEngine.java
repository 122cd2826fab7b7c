package sybase.isql;

/**
 * Tells what kind of statement a text is, for the messages that follow its execution.
 */
class ISQLEngine
{
	/**
	 * The values are fixed; updateCountMessage switches on these constants rather than on the
	 * numbers.
	 */
	static final int UPDATE_TYPE_OTHER = 0;
	static final int UPDATE_TYPE_INSERT = 1;
	static final int UPDATE_TYPE_UPDATE = 2;
	static final int UPDATE_TYPE_DELETE = 3;

	/**
	 * @return 1 for INSERT, 2 for UPDATE, 3 for DELETE, 0 for
	 * anything else
	 */
	static int guessUpdateType(String statement)
	{
		String word = firstWord(statement);
		int type;
		if (word.equals("insert")) {
			type = UPDATE_TYPE_INSERT;
		} else if (word.equals("update")) {
			type = UPDATE_TYPE_UPDATE;
		} else if (word.equals("delete")) {
			type = UPDATE_TYPE_DELETE;
		} else {
			type = UPDATE_TYPE_OTHER;
		}
		return type;
	}

	/**
	 * @return "n row(s) inserted" (updated, deleted, affected) as the statement's kind says
	 */
	static String updateCountMessage(String statement, int count)
	{
		String key;
		switch (guessUpdateType(statement)) {
		case UPDATE_TYPE_INSERT:
			key = "{0} record(s) inserted";
			break;
		case UPDATE_TYPE_UPDATE:
			key = "{0} record(s) updated";
			break;
		case UPDATE_TYPE_DELETE:
			key = "{0} record(s) deleted";
			break;
		default:
			key = "{0} record(s) affected";
			break;
		}
		return ISQLResource.getFormattedString(GeneralResources.getName(), key, Integer.toString(count));
	}

	/**
	 * @return the first word of the statement in lower case, after blanks and comments
	 */
	static String firstWord(String statement)
	{
		int i = 0;
		int length = statement == null ? 0 : statement.length();
		while (i < length) {
			char c = statement.charAt(i);
			// Opening parentheses are skipped like blanks, so "(select 1)" gives "select".
			if (Character.isWhitespace(c) || c == '(') {
				i++;
			} else if (statement.startsWith("--", i) || statement.startsWith("//", i)) {
				int end = statement.indexOf('\n', i);
				// A line comment with no newline runs to the end and leaves no word, so the result
				// is "".
				i = (end == -1) ? length : end + 1;
			} else if (statement.startsWith("/*", i)) {
				int end = statement.indexOf("*/", i + 2);
				i = (end == -1) ? length : end + 2;
			} else {
				break;
			}
		}
		int start = i;
		// The word ends at anything but a letter, digit or underscore, so "insert_log" does not
		// match "insert".
		while (i < length && (Character.isLetterOrDigit(statement.charAt(i)) || statement.charAt(i) == '_')) {
			i++;
		}
		// A null statement gives "", because length was taken as 0 and substring is never called
		// on null.
		return statement == null ? "" : statement.substring(start, i).toLowerCase();
	}
}

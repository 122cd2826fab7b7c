/*
 * Declares the contract for one preference, which is a name, a string value and a locked flag,
 * together with shared preference keys and their default values, all held as strings. ISQLHostImpl
 * builds instances from a plugin's saved properties and marks a name as locked when it matches a
 * locked entry, ignoring case.
 */
package sybase.isql;

/**
 * Interface for an ISQL Preference
 */
public interface ISQLPreference
{
	public static final String ALLOW_READ_CLIENT_FILE = "allowReadClientFile";
	public static final String ALLOW_WRITE_CLIENT_FILE = "allowWriteClientFile";
	
	/**
	 * These are the three setting values used by ALLOW_READ_CLIENT_FILE and
	 * ALLOW_WRITE_CLIENT_FILE, and both of those default to ACFO_PROMPT.
	 */
	public static final String ACFO_ON = "On";
	public static final String ACFO_OFF = "Off";
	public static final String ACFO_PROMPT = "Prompt";
	
	public static final String ALLOW_READ_CLIENT_FILE_DEFAULT = ACFO_PROMPT;
	public static final String ALLOW_WRITE_CLIENT_FILE_DEFAULT = ACFO_PROMPT;
	
	/**
	 * On/off preferences use "1" for on and "0" for off, so their defaults are strings and not
	 * booleans.
	 */
	public static final String AUTO_COMMIT = "autoCommit";
	public static final String AUTO_COMMIT_DEFAULT = "0";
	
	public static final String AUTO_REFETCH = "autoRefetch";
	public static final String AUTO_REFETCH_DEFAULT = "1";
	
	public static final String COMMAND_DELIMITER = "commandDelimiter";
	public static final String COMMAND_DELIMITER_DEFAULT = ";";
	
	public static final String COMMIT_ON_EXIT = "commitOnExit";
	public static final String COMMIT_ON_EXIT_ON= "1";
	public static final String COMMIT_ON_EXIT_OFF = "0";
	public static final String COMMIT_ON_EXIT_DEFAULT = COMMIT_ON_EXIT_ON;
	
	public static final String DISABLE_RESULTS_EDITING = "disableResultsEditing";
	public static final String DISABLE_RESULTS_EDITING_DEFAULT = "0";
	
	/**
	 * Numeric defaults such as this row limit and TRUNCATION_LENGTH are decimal strings, so
	 * readers must parse them.
	 */
	public static final String MAX_DISPLAYED_ROWS = "maximumDisplayedRows";
	public static final String MAX_DISPLAYED_ROWS_DEFAULT = "500";
	
	public static final String NULLS = "nulls";
	public static final String NULLS_DEFAULT = "(NULL)";
	
	public static final String TRUNCATION_LENGTH = "truncationLength";
	public static final String TRUNCATION_LENGTH_DEFAULT = "256";
	
	public static final String RESULT_SET_FONT = "resultSetFont";
	/**
	 * These are the two marker values for RESULT_SET_FONT, and RESULT_SET_FONT_SYSTEM is the
	 * default.
	 */
	public static final String RESULT_SET_FONT_SYSTEM = "(SYSTEM)";
	public static final String RESULT_SET_FONT_EDITOR = "(EDITOR)";
	public static final String RESULT_SET_FONT_DEFAULT = RESULT_SET_FONT_SYSTEM;
	
	public static final String SHOW_MULTIPLE_RESULT_SETS = "showMultipleResultSets";
	public static final String SHOW_MULTIPLE_RESULT_SETS_DEFAULT = "0";
	
	public static final String SHOW_RESULTS_FOR_ALL_STATEMENTS = "showResultsForAllStatements";
	public static final String SHOW_RESULTS_FOR_ALL_STATEMENTS_DEFAULT = "0";
	
	public static final String SHOW_RESULTS_ROW_NUMBER = "showResultsRowNumber";
	public static final String SHOW_RESULTS_ROW_NUMBER_DEFAULT = "1";
	
	/**
	 * ISQLHostImpl.updateResultSetTableAppearance switches to text results when this value is
	 * non-empty and not "1". A missing or empty value leaves grids on.
	 */
	public static final String SHOW_RESULTS_WITH_GRIDS = "showResultsWithGrids";
	public static final String SHOW_RESULTS_WITH_GRIDS_DEFAULT = "1";
	
	public static final String AUTO_RELEASE_LOCKS = "autoReleaseLocks";
	public static final String AUTO_RELEASE_LOCKS_DEFAULT = "0";	

	/**
	 * @return Name of the preference. This value cannot be null.
	 */
	String getName();
	
	/**
	 * @return Value of the preference. This value cannot be null.
	 */
	String getValue();
	
	/**
	 * @return Whether the preference is locked
	 */
	boolean isLocked();
}

/*
 * Holds the fixed strings for the interactive SQL tool's windows, prompts, console output,
 * wizards, dialogs and preferences, plus one static method that returns a constant identifier.
 * Each field is a compile-time String of one of two kinds: readable text, often a pattern with
 * numbered slots such as {0} and {1}, or a token written in uppercase or camel case that matches
 * or nearly matches the field's own name. Nothing here changes after class loading and no method
 * depends on another, so no call order is needed. The class only adds static members to what it
 * inherits from ISQLResource.
 */
package sybase.isql;

/**
 * Package-private, so only types in sybase.isql can name these fields. Every field is static final
 * with a constant initializer, so the Java compiler copies each value into every class that reads
 * it. A changed value here reaches those classes only after they are recompiled too.
 */
class GeneralResourcesBase extends ISQLResource {
  /**
   * Application name, to be used in captions and error messages.
   */
  static final String CAPTION_WITHOUT_NAME = "Interactive SQL";
  /**
   * One-slot title pattern: with {0} set to sales it yields "sales - Interactive SQL".
   * CAPTION_WITHOUT_NAME above holds the same suffix text alone, so the two need editing together
   * to keep captions alike with and without a name.
   */
  static final String CAPTION_WITH_NAME = "{0} - Interactive SQL";
  /**
   * This pattern and FILE_MENU_ITEM_TEXT hold equal values, but they are separate fields, so
   * either can change without the other. With {0}=1 and {1}=query.sql the result is "1 query.sql",
   * with exactly one space between the two arguments.
   */
  static final String WINDOW_MENU_ITEM_TEXT = "{0} {1}";
  static final String FILE_MENU_ITEM_TEXT = "{0} {1}";
  /**
   * With a and b this gives "a - b". The slots are positional, so the order of the arguments alone
   * decides which value comes first.
   */
  static final String WINDOW_TITLE_WITH_FILE = "{0} - {1}";
  /**
   * Unlike the patterns above, this value and the next are camel-case tokens rather than readable
   * text, and they carry no slots of their own.
   */
  static final String WINDOW_TITLE_CONNECTED_WITH_READ_ONLY_FILE =
      "WindowTitleConnectedWithReadOnlyFile";
  static final String WINDOW_TITLE_READ_ONLY_FILE = "WindowTitleReadOnlyFile";

  /**
   * General Resources
   */
  static final String INSERT_COUNT = "{0} record(s) inserted";
  /**
   * The count patterns here share the shape "{0} record(s) ..." and differ only in the verb. With
   * {0}=3 this one reads "3 record(s) updated". The "(s)" suffix means one wording serves every
   * count, so 1 gives "1 record(s) updated".
   */
  static final String UPDATE_COUNT = "{0} record(s) updated";
  static final String DELETE_COUNT = "{0} record(s) deleted";
  static final String AFFECTED_COUNT = "{0} record(s) affected";
  /**
   * A token, unlike the count patterns just above it.
   */
  static final String CONTINUING_AFTER_ERROR = "ContinuingAfterError";

  /**
   * About Dialog
   */
  static final String ABOUT_BOX_CAPTION = "AboutBoxCaption";
  /**
   * Two slots in fixed order, {0} before {1}: with x and y the text ends "Version x, build y".
   * ABOUT_BOX_CAPTION on the preceding line is a token, not readable text.
   */
  static final String ABOUT_BOX_VERSION = "Sybase Adaptive Server Anywhere ISQL Version {0}, build {1}";

  /**
   * Toolbar Text
   */
  static final String NOT_CONNECTED_TITLE = "(Not Connected)";
  /**
   * Three slots: with a, b and c this gives "a (b) on c". The next pattern drops " on {2}" so that
   * a and b give "a (b)". Callers choose between them by whether a third value exists.
   */
  static final String CONNECTION_DESCRIPTION = "{0} ({1}) on {2}";
  static final String CONNECTION_DESCRIPTION_WITHOUT_SERVER = "{0} ({1})";

  /**
   * Command Line Version
   */
  static final String TEXT_OPTION_FORMAT = "{0}. {1}";
  /**
   * The value ends in a space, so whatever follows on the same line stays one column away from the
   * colon. TEXT_OPTION_FORMAT just above turns 2 and Stop into "2. Stop".
   */
  static final String SELECT_AN_OPTION = "Select an option: ";
  /**
   * Progress pair for reading: 500 gives "Reading row 500" while rows are read and "500 rows read"
   * afterward. WRITING_ROW and ROWS_WRITTEN below follow the same shape for writing.
   */
  static final String READING_ROW = "Reading row {0}";
  static final String ROWS_READ = "{0} rows read";
  static final String IMPORTING_INTO_TABLE = "Importing into table {0}";
  /**
   * The escaped double quotes put quotation marks around the argument: with out.txt this yields
   * Exporting data to "out.txt", so a path containing spaces still reads as one item.
   */
  static final String EXPORTING_TO = "Exporting data to \"{0}\"";
  static final String WRITING_ROW = "Writing row {0}";
  static final String ROWS_WRITTEN = "{0} rows written";
  /**
   * IMPORT, CONTINUE and STOP are plain words, while IMPORT_ERROR, IMPORT_ERROR_WITH_CONTINUE,
   * CONTINUE_BUTTON and STOP_BUTTON are uppercase tokens. They are separate fields even where the
   * names look paired.
   */
  static final String IMPORT = "Import";
  static final String IMPORT_ERROR = "IMPORT_ERROR";
  static final String IMPORT_ERROR_WITH_CONTINUE = "IMPORT_ERROR_WITH_CONTINUE";
  static final String CONTINUE = "Continue";
  static final String STOP = "Stop";
  /**
   * The leading newline breaks away from any text that came before. The lines that follow each
   * begin with "--", which SQL reads as a line comment. With script.sql the value is "\n--\n--
   * Start of script.sql\n--". There is no trailing newline, so the next output starts directly
   * after the last "--".
   */
  static final String START_OF_COMMAND_FILE = "\n--\n-- Start of {0}\n--";
  /**
   * Mirrors the start banner character for character except for the word End, so both need the
   * same layout edits.
   */
  static final String END_OF_COMMAND_FILE = "\n--\n-- End of {0}\n--";
  static final String SUBSEQUENT_MESSAGES_WERE_IGNORED = "SUBSEQUENT_MESSAGES_WERE_IGNORED";
  static final String COMMAND_LINE_HELP = "CommandLineHelp";
  static final String CONTINUE_BUTTON = "CONTINUE_BUTTON";
  static final String STOP_BUTTON = "STOP_BUTTON";
  /**
   * The trailing space is part of the value: with 2 and 3 this gives "Result set 2 of 3 ", so
   * anything written right after it, such as "(First 100 rows)", stays separated by one space.
   */
  static final String RESULT_SET_CONSOLE_HEADING = "Result set {0} of {1} ";
  /**
   * The console forms of the row counts wrap the number in parentheses. The status bar forms
   * STATUS_FIRST_N_ROWS and STATUS_N_ROWS further down hold the same words without them. 100 gives
   * "(First 100 rows)" here and "First 100 rows" there.
   */
  static final String FIRST_N_ROWS = "(First {0} rows)";
  static final String N_ROWS = "({0} rows)";
  /**
   * Ends in a colon with no trailing space, unlike the prompt and heading strings.
   */
  static final String VERBOSE_EXPORT_SQL_STATEMENT = "Executing command:";

  /**
   * Error Action Remark Names
   */
  static final String NOTIFY_CONTINUE = "Notify and continue";
  /**
   * The three error-action names are plain text with no slots. They differ only in the word after
   * "Notify and".
   */
  static final String NOTIFY_EXIT = "Notify and exit";
  static final String NOTIFY_STOP = "Notify and stop";

  /**
   * ISQL Prompts
   */
  static final String ISQL_PROMPT_WITH_CONNECTION_NAME = "{0}> ";
  /**
   * Each prompt ends in "> " with a trailing space. With a connection name of demo the first gives
   * "demo> ", and with a user ID of dba this one gives "(dba)> ", telling the two cases apart by
   * the parentheses.
   */
  static final String ISQL_PROMPT_WITH_USERID = "({0})> ";
  /**
   * Repeats the text of NOT_CONNECTED_TITLE followed by "> ", so a change to one needs the same
   * change to the other to keep toolbar and prompt consistent.
   */
  static final String ISQL_PROMPT_NOT_CONNECTED = "(Not Connected)> ";

  /**
   * Shared Labels
   */
  static final String RESULTS = "Result Set {0}";
  /**
   * RESULTS above writes "Result Set" with a capital S, while the console heading
   * RESULT_SET_CONSOLE_HEADING writes "Result set". They are distinct values and are not
   * interchangeable.
   */
  static final String SQL_STATEMENT = "SQL Statements";
  static final String SAVE_QUERY = "Save Query";
  static final String LOOKUP_TABLE_CAPTION = "Lookup Table Name";
  static final String LOOKUP_TABLE_MSG = "";
  static final String RESULTS_LABEL = "Results";
  static final String MESSAGES_LABEL = "Messages";
  /**
   * Declared over two lines but a single literal, with no slots, so the parameter names themselves
   * are not part of this text.
   */
  static final String SPECIFY_PARAMETER_VALUE =
      "Enter values for the following command file parameters";
  static final String NO_DATA = "(no data)";
  /**
   * The unit is fixed in the text, so the argument must already be in seconds: 0.25 gives
   * "Execution time: 0.25 seconds".
   */
  static final String EXECUTION_TIME = "Execution time: {0} seconds";
  /**
   * Readable text, while the server variant on the next line and the CONNECTED fields after it are
   * uppercase or camel-case tokens.
   */
  static final String DISCONNECTED_FROM_DATABASE = "Disconnected.";
  static final String DISCONNECTED_FROM_DATABASE_SERVER = "DisconnectedFromDatabaseServer";
  static final String CONNECTED = "CONNECTED";
  static final String CONNECTED_TO_DATABASE =
      "CONNECTED_TO_DATABASE";
  static final String CONNECTED_TO_DATABASE_NO_SERVER =
      "CONNECTED_TO_DATABASE_NO_SERVER";
  static final String CONNECTED_TO_SERVER =
      "CONNECTED_TO_SERVER";
  static final String RECONNECTED_TO_DATABASE = "Reconnected to database.";
  static final String OPEN = "Open";
  static final String SAVE_CHANGES = "Do you want to save your changes?";
  /**
   * Named-file variant of SAVE_CHANGES: with report.sql it gives "Do you want to save the changes
   * you made to report.sql?". The wording differs from the unnamed form, so the two are edited
   * separately.
   */
  static final String SAVE_CHANGES_WITH_FILENAME =
      "Do you want to save the changes you made to {0}?";
  static final String CLOSE = "Close";
  static final String PROCEDURE_COMPLETED = "Procedure completed";
  /**
   * These three are camel-case tokens whose text carries no {0}, although their names mention a
   * file name.
   */
  static final String RUN_SCRIPT_WITH_FILE_NAME = "RunScriptWithFileName";
  static final String OPEN_FILE_WITH_FILE_NAME = "OpenFileWithFileName";
  static final String INSERT_FILE_WITH_FILE_NAME = "InsertFileWithFileName";
  static final String UNSUPPORTED_DATBASE_WARNING = "UNSUPPORTED_DATBASE_WARNING";
  static final String WARNING_ODBC_TRACING_IS_ON = "WARNING_ODBC_TRACING_IS_ON";
  static final String FAVORITES_SIDEBAR_TITLE = "FAVORITES_SIDEBAR_TITLE";
  static final String NO_FAVORITES_MENU_ITEM = "NO_FAVORITES_MENU_ITEM";

  /**
   * Status bar text
   */
  static final String STATUS_FIRST_N_ROWS = "First {0} rows";
  /**
   * Status-bar patterns have no parentheses: 250 gives "250 rows" and STATUS_FIRST_N_ROWS gives
   * "First 250 rows".
   */
  static final String STATUS_N_ROWS = "{0} rows";
  static final String STATUS_INTERRUPTED = "Interrupted by user";
  static final String STATUS_FETCHING_ROWS = "Fetching rows...";
  /**
   * With query.sql this yields "Loading query.sql"; no quotes surround the argument, unlike
   * EXPORTING_TO.
   */
  static final String STATUS_LOADING = "Loading {0}";

  /**
   * File dialog descriptions
   */
  static final String ALL_FILE_DESCRIPTION = "All Files (*.{0})";
  /**
   * The slot sits right after "*.", so the argument is an extension without its dot. sql gives
   * "SQL Statements (*.sql)", while .sql would give "(*..sql)". ALL_FILE_DESCRIPTION above gives
   * "All Files (*.*)" for *.
   */
  static final String FIXED_FILE_DESCRIPTION = "Fixed (*.{0})";
  static final String HTML_FILE_DESCRIPTION = "HTML (*.{0})";
  static final String XML_FILE_DESCRIPTION = "XML (*.{0})";
  static final String SQL_FILE_DESCRIPTION = "SQL Statements (*.{0})";
  static final String TEXT_FILE_DESCRIPTION = "ASCII/Fixed (*.{0})";
  /**
   * From here these file-type entries are uppercase tokens and have no extension slot.
   */
  static final String PLAN_FILE_DESCRIPTION = "PLAN_FILE_DESCRIPTION";
  static final String SQL_SCRIPT_FILE_TYPE = "SQL_SCRIPT_FILE_TYPE";
  static final String SAPLAN_FILE_TYPE = "SAPLAN_FILE_TYPE";
  static final String ASEPLAN_FILE_TYPE = "ASEPLAN_FILE_TYPE";

  /**
   * Format Names
   */

  static final String ASCII_FORMAT = "ASCII";
  /**
   * Format names are plain words with no slots. TEXT_FILE_DESCRIPTION above joins two of them as
   * "ASCII/Fixed" in its own literal rather than by reading these fields.
   */
  static final String FIXED_FORMAT = "Fixed";
  static final String HTML_FORMAT = "HTML";
  static final String XML_FORMAT = "XML";

  /**
   * Import Wizard
   */
  static final String IW_IMPORT_WIZARD = "Import Wizard";
  /**
   * The angle brackets in IW_BACK and IW_NEXT are literal characters of the label. IW_CANCEL holds
   * the same value as CANCEL in the preferences section, but the two are separate fields.
   */
  static final String IW_BACK = "< Back";
  static final String IW_NEXT = "Next >";
  static final String IW_CANCEL = "Cancel";
  /**
   * This instruction and IW_ASCII_OPTIONS_2 are two sentences kept in separate fields;
   * IW_COLUMN_WIDTHS and IW_COLUMN_WIDTHS_2 below split their text the same way.
   */
  static final String IW_ASCII_OPTIONS = "The following options control the way the ASCII file is read.";
  static final String IW_ASCII_OPTIONS_2 = "Change the options to suit your file.";
  static final String IW_FIELD_DELIMITER = "Field delimiter";
  /**
   * Each delimiter label shows its character inside parentheses with a space on each side.
   */
  static final String IW_COMMA = "Comma ( , )";
  static final String IW_SEMICOLON = "Semicolon ( ; )";
  static final String IW_TAB = "Tab";
  static final String IW_OTHER = "Other";
  static final String IW_STRIP_TRAILING_BLANKS = "Strip trailing blanks";
  static final String IW_ESCAPE_CHAR = "Escape character:";
  static final String IW_PREVIEW = "Preview";
  static final String IW_COLUMN_WIDTHS = "Click between columns in the preview below to add/remove column breaks.";
  static final String IW_COLUMN_WIDTHS_2 = "To move a column break, drag it with the mouse.";
  static final String IW_COLUMN_DETAILS_NEW_TABLE = "Use this panel to assign the name and data type to each imported column.";
  static final String IW_COLUMN_DETAILS_EXISTING_TABLE = "Use this panel to associate a database column with each imported column.";
  static final String IW_COLUMN_NAME = "Column name:";
  static final String IW_COLUMN_TYPE = "Data type:";
  static final String IW_COLUMN_PROPERTIES = "Column properties";
  /**
   * No space between the word and the slot: 3 gives "Column3".
   */
  static final String IW_COLUMN_NAME_FORMAT = "Column{0}";
  /**
   * The newline puts the second argument on its own line, and the escaped quotes wrap the first:
   * with t1 and a message it gives Could not create table "t1" with the message on the next line.
   */
  static final String IW_COULD_NOT_CREATE_TABLE = "Could not create table \"{0}\"\n{1}";
  static final String IW_OTHER_OPTIONS = "Other options";
  /**
   * From here the import wizard fields are tokens, switching from camel case to uppercase partway
   * down.
   */
  static final String IW_COLUMN_BREAKS = "ColumnBreaks";
  static final String IW_TOO_MANY_COLUMNS = "IWTooManyColumns";
  static final String IW_ENCODING = "IWEncoding";
  static final String IW_DEFAULT_ENCODING = "IWDefaultEncoding";
  static final String IW_ENABLE_ESCAPES = "IWEnableEscapes";
  static final String IW_IS_PRIMARY_KEY_COLUMN = "IWIsPrimaryKeyColumn";
  static final String IW_COLUMN_SCALE = "IWColumnScale";
  static final String IW_COLUMN_PRECISION = "IWColumnPrecision";
  /**
   * The value shortens Maximum to Max, so a search by the field name's wording will not find
   * "IWColumnMaxLength".
   */
  static final String IW_COLUMN_MAXIMUM_LENGTH = "IWColumnMaxLength";
  static final String IW_COLUMN_ALLOWS_NULLS = "IWColumnAllowsNulls";
  static final String IW_PREVIEW_COULD_NOT_BE_CREATED = "IW_PREVIEW_COULD_NOT_BE_CREATED";
  static final String IW_IMPORT_BUTTON = "IW_IMPORT_BUTTON";
  static final String IW_CLOSE_BUTTON = "IW_CLOSE_BUTTON";
  static final String IW_ABORT_BUTTON = "IW_ABORT_BUTTON";
  static final String IW_SOURCE_COULD_NOT_BE_OPENED = "IW_SOURCE_COULD_NOT_BE_OPENED";
  static final String IW_SRCTYPE_PANEL_INSTRUCTION = "IW_SRCTYPE_PANEL_INSTRUCTION";
  static final String IW_SRCTYPE_PANEL_TEXT_FILE = "IW_SRCTYPE_PANEL_TEXT_FILE";
  static final String IW_SRCTYPE_PANEL_ODBC_DATABASE = "IW_SRCTYPE_PANEL_ODBC_DATABASE";
  static final String IW_TEXT_FORMAT_PANEL_INSTRUCTION = "IW_TEXT_FORMAT_PANEL_INSTRUCTION";
  static final String IW_TEXT_FORMAT_PANEL_FILE_NAME_LABEL = "IW_TEXT_FORMAT_PANEL_FILE_NAME_LABEL";
  static final String IW_TEXT_FORMAT_PANEL_BROWSE_BUTTON = "IW_TEXT_FORMAT_PANEL_BROWSE_BUTTON";
  static final String IW_TEXT_FORMAT_PANEL_FIXED_WIDTH_CHECKBOX = "IW_TEXT_FORMAT_PANEL_FIXED_WIDTH_CHECKBOX";
  static final String IW_TEXT_FORMAT_PANEL_MISSING_FILE_NAME = "IW_TEXT_FORMAT_PANEL_MISSING_FILE_NAME";
  static final String IW_TEXT_FORMAT_PANEL_MISSING_FILE = "IW_TEXT_FORMAT_PANEL_MISSING_FILE";
  static final String IW_SRC_TABLE_PAGE_INSTRUCTION = "IW_SRC_TABLE_PAGE_INSTRUCTION";
  static final String IW_SRC_TABLE_PAGE_DB_DESCRIPTION_LABEL = "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_LABEL";
  static final String IW_SRC_TABLE_PAGE_DB_DESCRIPTION_TYPE = "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_TYPE";
  static final String IW_SRC_TABLE_PAGE_DB_DESCRIPTION_NAME = "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_NAME";
  static final String IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN = "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN";
  static final String IW_SRC_TABLE_PAGE_DB_DESCRIPTION_VERSION = "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_VERSION";
  static final String IW_SRC_TABLE_PAGE_TABLE_NAME_COLUMN = "IW_SRC_TABLE_PAGE_TABLE_NAME_COLUMN";
  static final String IW_SRC_TABLE_PAGE_OWNER_COLUMN = "IW_SRC_TABLE_PAGE_OWNER_COLUMN";
  static final String IW_SRC_TABLE_PAGE_DATABASE_COLUMN = "IW_SRC_TABLE_PAGE_DATABASE_COLUMN";
  static final String IW_SRC_TABLE_PAGE_SELECT_A_TABLE = "IW_SRC_TABLE_PAGE_SELECT_A_TABLE";
  static final String IW_SRC_TABLE_PAGE_DATABASES = "IW_SRC_TABLE_PAGE_DATABASES";
  static final String IW_DSN_PAGE_INSTRUCTION = "IW_DSN_PAGE_INSTRUCTION";
  static final String IW_DSN_PAGE_LABEL = "IW_DSN_PAGE_LABEL";
  static final String IW_DSN_PAGE_DATABASE_TYPE_LABEL = "IW_DSN_PAGE_DATABASE_TYPE_LABEL";
  static final String IW_TABLE_NAME_PANEL_INSTRUCTION = "IW_TABLE_NAME_PANEL_INSTRUCTION";
  static final String IW_TABLE_NAME_PANEL_EXISTING_TABLE = "IW_TABLE_NAME_PANEL_EXISTING_TABLE";
  static final String IW_TABLE_NAME_PANEL_NEW_TABLE = "IW_TABLE_NAME_PANEL_NEW_TABLE";
  static final String IW_TABLE_NAME_PANEL_TABLE_NAME_LABEL = "IW_TABLE_NAME_PANEL_TABLE_NAME_LABEL";
  static final String IW_TABLE_NAME_PANEL_OWNER_LABEL = "IW_TABLE_NAME_PANEL_OWNER_LABEL";
  static final String IW_TABLE_NAME_PANEL_TABLE_NAME_COLUMN = "IW_TABLE_NAME_PANEL_TABLE_NAME_COLUMN";
  static final String IW_TABLE_NAME_PANEL_OWNER_COLUMN = "IW_TABLE_NAME_PANEL_OWNER_COLUMN";
  static final String IW_TABLE_NAME_PANEL_MISSING_TABLE_NAME = "IW_TABLE_NAME_PANEL_MISSING_TABLE_NAME";
  static final String IW_TABLE_NAME_PANEL_DUPLICATE_TABLE_NAME = "IW_TABLE_NAME_PANEL_DUPLICATE_TABLE_NAME";
  static final String IW_TABLE_NAME_PANEL_UNKNOWN_OWNER = "IW_TABLE_NAME_PANEL_UNKNOWN_OWNER";
  static final String IW_TABLE_NAME_PANEL_NEEDS_OWNER = "IW_TABLE_NAME_PANEL_NEEDS_OWNER";
  static final String IW_TABLE_NAME_PANEL_SELECT_A_TABLE = "IW_TABLE_NAME_PANEL_SELECT_A_TABLE";
  static final String IW_TABLE_NAME_PANEL_DATABASE = "IW_TABLE_NAME_PANEL_DATABASE";
  /**
   * The three ASCII panel keys cover a missing field delimiter, a missing escape character and a
   * delimiter that conflicts with the escape character.
   */
  static final String IW_ASCII_PANEL_MISSING_FIELD_DELIMITER = "IW_ASCII_PANEL_MISSING_FIELD_DELIMITER";
  static final String IW_ASCII_PANEL_MISSING_ESCAPE_CHAR = "IW_ASCII_PANEL_MISSING_ESCAPE_CHAR";
  static final String IW_ASCII_PANEL_DELIMITER_ESCAPE_CHAR_CONFLICT = "IW_ASCII_PANEL_DELIMITER_ESCAPE_CHAR_CONFLICT";
  static final String IW_STATUS_PANEL_INSTRUCTION = "IW_STATUS_PANEL_INSTRUCTION";
  static final String IW_STATUS_PANEL_IMPORT_COMPLETED = "IW_STATUS_PANEL_IMPORT_COMPLETED";
  static final String IW_STATUS_PANEL_IMPORT_ABORTED = "IW_STATUS_PANEL_IMPORT_ABORTED";
  static final String IW_STATUS_PANEL_IMPORT_FAILED = "IW_STATUS_PANEL_IMPORT_FAILED";
  static final String IW_STATUS_PANEL_SQL_COMMENT = "IW_STATUS_PANEL_SQL_COMMENT";

  /**
   * Export dialog
   */
  static final String ED_CANCEL_BUTTON = "EDCancelButton";
  /**
   * The export dialog tokens use camel case with an ED prefix, unlike the uppercase EW tokens of
   * the export wizard below.
   */
  static final String ED_EXPORT_TITLE = "EDExportTitle";
  static final String ED_ESCAPE_TEXT_DATA = "EDEscapeTextData";
  static final String ED_ESCAPE_CHARACTER = "EDEscapeCharacter";

  /**
   * Export Wizard
   */
  static final String EW_NOTHING_TO_EXPORT = "EW_NOTHING_TO_EXPORT";
  static final String EW_BACK_BUTTON = "EW_BACK_BUTTON";
  static final String EW_NEXT_BUTTON = "EW_NEXT_BUTTON";
  static final String EW_EXPORT_BUTTON = "EW_EXPORT_BUTTON";
  static final String EW_ABORT_BUTTON = "EW_ABORT_BUTTON";
  static final String EW_CLOSE_BUTTON = "EW_CLOSE_BUTTON";
  static final String EW_FORMAT_PAGE_INSTRUCTION = "EW_FORMAT_PAGE_INSTRUCTION";
  static final String EW_DELIMITED_TEXT_FILE = "EW_DELIMITED_TEXT_FILE";
  static final String EW_ODBC_DATABASE = "EW_ODBC_DATABASE";
  static final String EW_FIXED_WIDTH_TEXT_FILE = "EW_FIXED_WIDTH_TEXT_FILE";
  static final String EW_HTML_FILE = "EW_HTML_FILE";
  static final String EW_XML_FILE = "EW_XML_FILE";
  /**
   * A token only; nothing in this class counts result sets.
   */
  static final String EW_CANT_EXPORT_MULTIPLE_RESULT_SETS = "EW_CANT_EXPORT_MULTIPLE_RESULT_SETS";
  static final String EW_FILE_PAGE_INSTRUCTION = "EW_FILE_PAGE_INSTRUCTION";
  static final String EW_FILE_NAME_LABEL = "EW_FILE_NAME_LABEL";
  static final String EW_BROWSE_BUTTON = "EW_BROWSE_BUTTON";
  static final String EW_FIELD_SEPARATOR = "EW_FIELD_SEPARATOR";
  static final String EW_COMMA_SEPARATOR = "EW_COMMA_SEPARATOR";
  static final String EW_TAB_SEPARATOR = "EW_TAB_SEPARATOR";
  static final String EW_ENCODING_LABEL = "EW_ENCODING_LABEL";
  static final String EW_MISSING_FILE_NAME = "EW_MISSING_FILE_NAME";
  static final String EW_MISSING_ESCAPE_CHARACTER = "EW_MISSING_ESCAPE_CHARACTER";
  static final String EW_DSN_PAGE_INSTRUCTION = "EW_DSN_PAGE_INSTRUCTION";
  static final String EW_DSN_PAGE_LABEL = "EW_DSN_PAGE_LABEL";
  static final String EW_DATABASE_TYPE_LABEL = "EW_DATABASE_TYPE_LABEL";
  static final String EW_DATABASE_LABEL = "EW_DATABASE_LABEL";
  static final String EW_TABLE_PAGE_INSTRUCTION = "EW_TABLE_PAGE_INSTRUCTION";
  static final String EW_DB_DESCRIPTION_LABEL = "EW_DB_DESCRIPTION_LABEL";
  static final String EW_DB_DESCRIPTION_NAME = "EW_DB_DESCRIPTION_NAME";
  static final String EW_DB_DESCRIPTION_UNKNOWN = "EW_DB_DESCRIPTION_UNKNOWN";
  static final String EW_DB_DESCRIPTION_TYPE = "EW_DB_DESCRIPTION_TYPE";
  static final String EW_DB_DESCRIPTION_VERSION = "EW_DB_DESCRIPTION_VERSION";
  static final String EW_IN_AN_EXISTING_TABLE = "EW_IN_AN_EXISTING_TABLE";
  static final String EW_CREATE_A_NEW_TABLE = "EW_CREATE_A_NEW_TABLE";
  static final String EW_OWNER = "EW_OWNER";
  static final String EW_TABLE_NAME = "EW_TABLE_NAME";
  static final String EW_COULD_NOT_GET_TABLE_LIST = "EW_COULD_NOT_GET_TABLE_LIST";
  static final String EW_MISSING_TABLE_NAME = "EW_MISSING_TABLE_NAME";
  static final String EW_TABLE_ALREADY_EXISTS = "EW_TABLE_ALREADY_EXISTS";
  static final String EW_CANT_CREATE_TABLE_DUP_COLUMNS = "EW_CANT_CREATE_TABLE_DUP_COLUMNS";
  static final String EW_SELECT_A_TABLE = "EW_SELECT_A_TABLE";
  static final String EW_TABLE_NAME_COLUMN_HEADING = "EW_TABLE_NAME_COLUMN_HEADING";
  static final String EW_TABLE_OWNER_COLUMN_HEADING = "EW_TABLE_OWNER_COLUMN_HEADING";
  static final String EW_DB_DATABASES = "EW_DB_DATABASES";
  static final String EW_STATUS_PAGE_INSTRUCTION = "EW_STATUS_PAGE_INSTRUCTION";
  static final String EW_EXPORT_COMPLETED = "EW_EXPORT_COMPLETED";
  static final String EW_EXPORT_ABORTED = "EW_EXPORT_ABORTED";
  static final String EW_EXPORT_FAILED = "EW_EXPORT_FAILED";
  static final String EW_GENERATED_SQL_COMMENT = "EW_GENERATED_SQL_COMMENT";
  static final String EW_WARNING_NCHAR_AND_ULTRALITE = "EW_WARNING_NCHAR_AND_ULTRALITE";

  /**
   * Interactive Insert Dialog
   */
  static final String CLEAR_FIELDS = "Clear Fields";
  static final String ADD = "Add";
  static final String DONE = "Done";
  static final String ADD_UNSUBMITTED_DATA = "The dialog contains unadded data. Do you want to add it before closing the dialog?";
  static final String INTERACTIVE_INPUT = "Interactive Input";
  /**
   * With orders this gives You are adding data to table "orders". with a second line that names
   * the Add and Done buttons. That line repeats the text of ADD and DONE above, so renaming a
   * button means editing this text as well.
   */
  static final String INTERACTIVE_EXPLANATION = "You are adding data to table \"{0}\".\nEnter column values in the fields below, then click Add or Done.";
  static final String INTERACTIVE_EXPLANATION_NOGUI = "INTERACTIVE_EXPLANATION_NOGUI";
  static final String INTERACTIVE_INPUT_PROMPT = "INTERACTIVE_INPUT_PROMPT";
  static final String INTERACTIVE_INPUT_RESPONSE_YES = "INTERACTIVE_INPUT_RESPONSE_YES";
  static final String INTERACTIVE_INPUT_RESPONSE_NO = "INTERACTIVE_INPUT_RESPONSE_NO";

  /**
   * Tokens for generic dialog buttons, separate from the readable OK and Cancel labels in the
   * preferences section.
   */
  static final String COPY_BUTTON = "COPY_BUTTON";

  static final String YES_BUTTON = "YES_BUTTON";
  static final String NO_BUTTON = "NO_BUTTON";

  /**
   * Run Script Dialog
   */
  static final String RUN_SCRIPT_TITLE = "RUN_SCRIPT_TITLE";
  /**
   * Run-script dialog fields are all uppercase tokens. The run-script and out-of-memory values
   * each match their field names exactly.
   */
  static final String EXECUTING_FILE = "EXECUTING_FILE";
  static final String CLOSE_THIS_DIALOG_WHEN_DONE =
      "CLOSE_THIS_DIALOG_WHEN_DONE";
  static final String CANCEL_BUTTON = "CANCEL_BUTTON";
  static final String CLOSE_BUTTON = "CLOSE_BUTTON";
  static final String SHOW_DETAILS_BUTTON = "SHOW_DETAILS_BUTTON";
  static final String HIDE_DETAILS_BUTTON = "HIDE_DETAILS_BUTTON";
  static final String EXECUTING_SQL = "EXECUTING_SQL";
  static final String RUN_SCRIPT_ERROR_TITLE = "RUN_SCRIPT_ERROR_TITLE";
  static final String RUN_SCRIPT_ERROR_MESSAGE = "RUN_SCRIPT_ERROR_MESSAGE";
  static final String EXECUTION_COMPLETE = "EXECUTION_COMPLETE";
  static final String EXECUTION_TERMINATED = "EXECUTION_TERMINATED";
  static final String RUN_SCRIPT_OUT_OF_MEMORY_MESSAGE =
      "RUN_SCRIPT_OUT_OF_MEMORY_MESSAGE";

  /**
   * Preferences Dialog
   */
  static final String OPTIONS_FOR = "Options for {0}";
  /**
   * With tables this gives "Options for tables"; OPTIONS on the next line is the same word without
   * a slot.
   */
  static final String OPTIONS = "Options";
  static final String PREFERENCES = "Preferences";
  static final String OK = "OK";
  /**
   * Same value as IW_CANCEL but a separate field, so editing one leaves the other as it was.
   */
  static final String CANCEL = "Cancel";
  static final String COMMANDS = "Commands";
  static final String IMPORT_EXPORT = "Import/Export";
  /**
   * The default-value labels each end in a colon and have no slots.
   */
  static final String DEFAULT_EXPORT_FORMAT =
      "Default export format:";
  static final String DEFAULT_IMPORT_FORMAT =
    "Default import format:";
  static final String DEFAULT_FIELD_SEPARATOR =
    "Default field separator:";
  static final String DEFAULT_ESCAPE_CHAR =
    "Default escape character:";
  static final String DEFAULT_QUOTE =
    "Default quote string:";
  static final String ASCII_OPTIONS =
    "ASCII Options";
  static final String COMMAND_FILES = "Command Files";
  static final String ECHO_COMMANDS = "Echo command files to log";
  static final String EXIT = "Exit";
  static final String PROMPT = "Prompt";
  static final String ERROR_ACTION =
      "When an error occurs:";
  /**
   * Column headings with no slots.
   */
  static final String OPTION = "Option";
  static final String VALUE = "Value";
  static final String PROPERTY = "Property";
  static final String MESSAGES_PANE_HEIGHT =
      "Default number of lines in Messages pane:";
  static final String SHOW_SEPARATE_MESSAGES_PANE =
      "Show separate messages pane";
  static final String MESSAGES = "Messages";
  static final String PLAN = "Plan";
  static final String TIME_COMMANDS =
      "Measure execution time for SQL statements";
  static final String HELP = "Help";
  /**
   * The two literals are joined at compile time, so this is still one constant, with a newline
   * between the two sentences.
   */
  static final String JCONNECT_SUPPORT_ABSENT =
    "The database does not have jConnect support installed.\n" +
    "Some functionality in ISQL will not be available.";
  static final String ABORTED_BY_USER =
    "Aborted by user";
  /**
   * Single-word labels with no slots for the line and column numbers.
   */
  static final String CURSOR_LOCATION_LINE = "Line";
  static final String CURSOR_LOCATION_COLUMN = "Column";

  static final String EXPORT = "Export";
  static final String PRESS_ANY_KEY_TO_CONTINUE =
    "Press any key to continue";

  static final String QUERY_EDITOR_TITLE =
    "Query Editor";

  // Fast Loader
  static final String FAST_LOADER = "FastLoader";
  /**
   * Fast loader fields are camel-case tokens. The inactivity choices below run in eight steps from
   * Never through 5Hours, and their durations appear only in the field names and token text, not
   * as numbers.
   */
  static final String ENABLE_FAST_LOADER = "EnableFastLoader";
  static final String CONFIGURE_FAST_LOADER = "ConfigureFastLoader";
  static final String FAST_LOADER_CONFIGURATION_TITLE = "FastLoaderConfigurationTitle";
  static final String FAST_LOADER_PORT_NUMBER_TITLE = "FastLoaderPortNumberTitle";
  static final String FAST_LOADER_OK = "FastLoaderOK";
  static final String FAST_LOADER_CANCEL = "FastLoaderCancel";
  static final String FAST_LOADER_ABOUT_PORT_NUMBER = "FastLoaderAboutPortNumber";
  static final String FAST_LOADER_PORT_NUMBER = "FastLoaderPortNumber";
  static final String FAST_LOADER_INACTIVITY_TIMER_TITLE = "FastLoaderInactivityTimerTitle";
  static final String FAST_LOADER_ABOUT_INACTIVITY_TIMER = "FastLoaderAboutInactivityTimer";
  static final String FAST_LOADER_INACTIVITY_TIMER = "FastLoaderInactivityTimer";
  static final String FAST_LOADER_NEVER = "FastLoaderNever";
  static final String FAST_LOADER_15MIN = "FastLoader15Min";
  static final String FAST_LOADER_30MIN = "FastLoader30Min";
  static final String FAST_LOADER_1HOUR = "FastLoader1Hour";
  static final String FAST_LOADER_2HOURS = "FastLoader2Hours";
  static final String FAST_LOADER_3HOURS = "FastLoader3Hours";
  static final String FAST_LOADER_4HOURS = "FastLoader4Hours";
  static final String FAST_LOADER_5HOURS = "FastLoader5Hours";
  static final String FAST_LOADER_USE_DEFAULTS = "FastLoaderUseDefaults";

  // File Association
  static final String FILE_ASSOCIATION = "FileAssociation";
  /**
   * Two camel-case tokens for the file-association option.
   */
  static final String ASSOCIATE_ISQL_WITH_SQL_FILES = "AssociateISQLWithSQLFiles";

  // Folder For Browsers
  static final String FOLDER_FOR_BROWSERS = "FolderForBrowsers";
  /**
   * The value spells Folders in the plural where the field name has Folder, so a search by the
   * name's spelling will not match it.
   */
  static final String FOLDER_FOR_BROWSERS_ABOUT = "FoldersForBrowsersAbout";
  static final String USE_CURRENT_FOLDER_FOR_BROWSERS = "UseCurrentFolderForBrowsers";
  static final String USE_LAST_FOLDER_FOR_BROWSERS = "UseLastFolderForBrowsers";

  // Default encoding
  static final String DEFAULT_ENCODING  = "DefaultEncoding";

  // Source Control Dialogs
  static final String SOURCE_CONTROL_PAGE_TITLE = "SourceControlPageTitle";
  /**
   * Source control tokens are camel case. ABOUT_CUSTOM_SCC_ON_WINDOWS below is split across two
   * lines but is a single literal.
   */
  static final String ENABLE_SOURCE_CONTROL = "EnableSourceControl";
  static final String SOURCE_CONTROL_SYSTEM = "SourceControlSystem";
  static final String CONFIGURE_SOURCE_CONTROL = "ConfigureSourceControl";
  static final String AUTO_CHECKOUT = "AutoCheckout";
  static final String ABOUT_SOURCE_CONTROL ="AboutSourceControl";
  static final String CURRENT_SOURCE_CONTROL_SYSTEM = "CurrentSourceControlSystem";
  static final String CUSTOM_SOURCE_CONTROL_SYSTEM = "CustomSourceControlSystem";
  static final String ABOUT_CUSTOM_SCC = "AboutCustomSCC";
  static final String ABOUT_CUSTOM_SCC_ON_WINDOWS =
      "AboutCustomSCCOnWindows";
  static final String DEFAULT_SCC_CHANGED = "DefaultSCCChanged";

  // Execute All/Execute Selected Statements
  static final String EXECUTE_TOOLBAR_BUTTON_BEHAVIOR = "EXECUTE_TOOLBAR_BUTTON_BEHAVIOR";
  /**
   * Uppercase tokens whose values equal their field names.
   */
  static final String EXECUTE_ALL_STATEMENTS = "EXECUTE_ALL_STATEMENTS";
  static final String EXECUTE_SELECTED_STATEMENTS = "EXECUTE_SELECTED_STATEMENTS";
  static final String EXECUTE_SELECTED_STATEMENTS_DESC = "EXECUTE_SELECTED_STATEMENTS_DESC";
  static final String TOOLBAR_PAGE_TITLE = "TOOLBAR_PAGE_TITLE";

  // Plan Frame
  static final String PLAN_FRAME_TITLE = "PLAN_FRAME_TITLE";
  /**
   * Plan frame tokens equal their field names. The prompt and its title follow as tokens of the
   * same style.
   */
  static final String PLAN_FRAME_TITLE_WITH_FILENAME = "PLAN_FRAME_TITLE_WITH_FILENAME";
  static final String PLAN_FRAME_SQL_LABEL = "PLAN_FRAME_SQL_LABEL";
  static final String PLAN_FRAME_OPEN_BUTTON = "PLAN_FRAME_OPEN_BUTTON";
  static final String PLAN_FRAME_SAVE_BUTTON = "PLAN_FRAME_SAVE_BUTTON";
  static final String PLAN_FRAME_PRINT_BUTTON = "PLAN_FRAME_PRINT_BUTTON";
  static final String PLAN_FRAME_SHOW_SQL_BUTTON = "PLAN_FRAME_SHOW_SQL_BUTTON";
  static final String PLAN_FRAME_HIDE_SQL_BUTTON = "PLAN_FRAME_HIDE_SQL_BUTTON";
  static final String PLAN_FRAME_CLOSE_BUTTON = "PLAN_FRAME_CLOSE_BUTTON";
  static final String PLAN_FRAME_HELP_BUTTON = "PLAN_FRAME_HELP_BUTTON";
  static final String PLAN_FRAME_OPTIONS_BUTTON = "PLAN_FRAME_OPTIONS_BUTTON";
  static final String PLAN_TYPE_PROMPT = "PLAN_TYPE_PROMPT";
  static final String PLAN_TYPE_PROMPT_TITLE = "PLAN_TYPE_PROMPT_TITLE";

  static final String CONNECTING_TO_DATABASE = "ConnectingToDatabase";
  /**
   * The value omits the OK_TO_CLOSE part of the field name, so searches must use
   * "StatementStillRunning".
   */
  static final String STATEMENT_STILL_RUNNING_OK_TO_CLOSE =
      "StatementStillRunning";

  static final String WARNING_EXIT_ON_ERROR =
      "WARNING_EXIT_ON_ERROR";

  /**
   * Printing tokens are camel case with a Printing prefix.
   */
  static final String PRINTING_CANCEL = "PrintingCancel";
  static final String PRINTING_STARTING = "PrintingStarting";
  static final String PRINTING_STATUS = "PrintingStatus";

  /*
   * Strings related to database object and connection descriptions
   */
  static final String DESCRIBE_COLUMN = "DescribeColumn";
  /**
   * Description fields switch style partway: column, argument, index and index-type entries are
   * camel-case tokens, while the connection entries from DESCRIBE_CONNECTION_DB_PRODUCT on are
   * uppercase tokens equal to their names.
   */
  static final String DESCRIBE_TYPE = "DescribeType";
  static final String DESCRIBE_NULLABLE = "DescribeNullable";
  static final String DESCRIBE_ARGUMENT_NAME = "DescribeArgumentName";
  /**
   * The argument-direction tokens come as In, InOut, Out, Return and Result, with Unknown after
   * them.
   */
  static final String DESCRIBE_IN = "DescribeIn";
  static final String DESCRIBE_IN_OUT = "DescribeInOut";
  static final String DESCRIBE_OUT = "DescribeOut";
  static final String DESCRIBE_RETURN = "DescribeReturn";
  static final String DESCRIBE_RESULT = "DescribeResult";
  static final String DESCRIBE_UNKNOWN = "DescribeUnknown";
  static final String DESCRIBE_PRIMARY_KEY = "DescribePrimaryKey";
  static final String DESCRIBE_INDEX_NAME = "DescribeIndexName";
  static final String DESCRIBE_INDEX_COLUMNS = "DescribeIndexColumns";
  static final String DESCRIBE_INDEX_UNIQUE = "DescribeIndexUnique";
  static final String DESCRIBE_INDEX_TYPE = "DescribeIndexType";
  /**
   * Index-type tokens each carry the DescribeIndexType prefix followed by one word.
   */
  static final String DESCRIBE_INDEX_TYPE_STATISTIC = "DescribeIndexTypeStatistic";
  static final String DESCRIBE_INDEX_TYPE_CLUSTERED = "DescribeIndexTypeClustered";
  static final String DESCRIBE_INDEX_TYPE_HASHED = "DescribeIndexTypeHashed";
  static final String DESCRIBE_INDEX_TYPE_OTHER = "DescribeIndexTypeOther";
  static final String DESCRIBE_CONNECTION_DB_PRODUCT =
      "DESCRIBE_CONNECTION_DB_PRODUCT";
  static final String DESCRIBE_CONNECTION_HOST_NAME =
      "DESCRIBE_CONNECTION_HOST_NAME";
  static final String DESCRIBE_CONNECTION_TCPIP_ADDRESS =
      "DESCRIBE_CONNECTION_TCPIP_ADDRESS";
  static final String DESCRIBE_CONNECTION_OS =
      "DESCRIBE_CONNECTION_OS";
  static final String DESCRIBE_CONNECTION_SERVER_NAME =
      "DESCRIBE_CONNECTION_SERVER_NAME";
  static final String DESCRIBE_CONNECTION_TCPIP_PORT =
      "DESCRIBE_CONNECTION_TCPIP_PORT";
  static final String DESCRIBE_CONNECTION_DATABASE_NAME =
      "DESCRIBE_CONNECTION_DATABASE_NAME";
  static final String DESCRIBE_CONNECTION_DATABASE_CHARSET =
      "DESCRIBE_CONNECTION_DATABASE_CHARSET";
  static final String DESCRIBE_CONNECTION_CONNECTION_STRING =
      "DESCRIBE_CONNECTION_CONNECTION_STRING";

  /**
   * Camel-case tokens whose values drop the underscores of their field names, here and in the
   * check-in pair below.
   */
  static final String COMPARE_VERSIONS = "CompareVersions";
  static final String SAVE_CHANGES_BEFORE_DIFF = "SaveChangesBeforeDIFF";

  static final String CHECKED_IN = "CheckedIn";
  static final String CHECKED_OUT = "CheckedOut";

  static final String MSG_AND_CHANGE_PWD_PROMPT =
      "MSG_AND_CHANGE_PWD_PROMPT";
  /**
   * Password result tokens: updated, not updated, and not updated with a message.
   */
  static final String PWD_WAS_UPDATED = "PWD_WAS_UPDATED";
  static final String PWD_WAS_NOT_UPDATED = "PWD_WAS_NOT_UPDATED";
  static final String PWD_WAS_NOT_UPDATED_WITH_MSG =
      "PWD_WAS_NOT_UPDATED_WITH_MSG";

  static final String ERROR_REPORTING_TITLE = "ERROR_REPORTING_TITLE";
  static final String ERROR_REPORTING_PRODUCT_NAME =
      "ERROR_REPORTING_PRODUCT_NAME";
  /**
   * The two encoding-message tokens differ only in their last word.
   */
  static final String WRITE_ENCODING_MSG_DEFAULT_ENCODING =
      "WRITE_ENCODING_MSG_DEFAULT_ENCODING";
  static final String WRITE_ENCODING_MSG_SPECIFIC_ENCODING =
      "WRITE_ENCODING_MSG_SPECIFIC_ENCODING";

  /**
   * Favorites dialog fields are uppercase tokens equal to their names.
   */
  static final String ADD_FAVORITES_TITLE = "ADD_FAVORITES_TITLE";
  static final String ADD_FAVORITES_OK = "ADD_FAVORITES_OK";
  static final String ADD_FAVORITES_CANCEL = "ADD_FAVORITES_CANCEL";
  static final String ADD_FAVORITES_HELP = "ADD_FAVORITES_HELP";
  static final String ADD_FAVORITE_ADDING_CONNECTION = "ADD_FAVORITE_ADDING_CONNECTION";
  static final String ADD_FAVORITE_ADDING_FILE = "ADD_FAVORITE_ADDING_FILE";
  static final String ADD_FAVORITE_WHAT_TO_DO = "ADD_FAVORITE_WHAT_TO_DO";
  static final String ADD_FAVORITE_RB_ADD_CONNECTION = "ADD_FAVORITE_RB_ADD_CONNECTION";
  static final String ADD_FAVORITE_RB_ADD_FILE = "ADD_FAVORITE_RB_ADD_FILE";
  static final String ADD_FAVORITE_NAME = "ADD_FAVORITE_NAME";
  static final String ADD_FAVORITE_CREATE_IN = "ADD_FAVORITE_CREATE_IN";
  static final String ADD_FAVORITE_NEW_FOLDER = "ADD_FAVORITE_NEW_FOLDER";
  static final String ADD_FAVORITE_NEW_FOLDER_TITLE = "ADD_FAVORITE_NEW_FOLDER_TITLE";
  /**
   * ADD_FAVORITE_DUPLICATE_NAME and ADD_FAVORITE_EMPTY_NAME name the duplicate and empty name
   * cases; ORGANIZE_FAVORITES has its own pair below.
   */
  static final String ADD_FAVORITE_DUPLICATE_NAME = "ADD_FAVORITE_DUPLICATE_NAME";
  static final String ADD_FAVORITE_NEW_FOLDER_DESC = "ADD_FAVORITE_NEW_FOLDER_DESC";
  static final String ADD_FAVORITE_EMPTY_NAME = "ADD_FAVORITE_EMPTY_NAME";
  static final String ADD_FAVORITE_CB_SAVE_PASSWORD = "ADD_FAVORITE_CB_SAVE_PASSWORD";

  static final String ORGANIZE_FAVORITES_TITLE = "ORGANIZE_FAVORITES_TITLE";
  static final String ORGANIZE_FAVORITES_ABOUT = "ORGANIZE_FAVORITES_ABOUT";
  static final String ORGANIZE_FAVORITES_FAVORITES_LABEL = "ORGANIZE_FAVORITES_FAVORITES_LABEL";
  static final String ORGANIZE_FAVORITES_DELETE = "ORGANIZE_FAVORITES_DELETE";
  static final String ORGANIZE_FAVORITES_RENAME = "ORGANIZE_FAVORITES_RENAME";
  static final String ORGANIZE_FAVORITES_MOVE_UP = "ORGANIZE_FAVORITES_MOVE_UP";
  static final String ORGANIZE_FAVORITES_MOVE_DOWN = "ORGANIZE_FAVORITES_MOVE_DOWN";
  static final String ORGANIZE_FAVORITES_NEW_FOLDER = "ORGANIZE_FAVORITES_NEW_FOLDER";
  static final String ORGANIZE_FAVORITES_CLOSE = "ORGANIZE_FAVORITES_CLOSE";
  static final String ORGANIZE_FAVORITES_HELP = "ORGANIZE_FAVORITES_HELP";
  static final String ORGANIZE_FAVORITES_ = "ORGANIZE_FAVORITES_";
  static final String ORGANIZE_FAVORITES_EMPTY_NAME = "ORGANIZE_FAVORITES_EMPTY_NAME";
  static final String ORGANIZE_FAVORITES_DUPLICATE_NAME = "ORGANIZE_FAVORITES_DUPLICATE_NAME";
  static final String ORGANIZE_FAVORITES_CONFIRM_DELETION = "ORGANIZE_FAVORITES_CONFIRM_DELETION";
  static final String ORGANIZE_FAVORITES_CONFIRM_FOLDER_DELETION = "ORGANIZE_FAVORITES_CONFIRM_FOLDER_DELETION";
  static final String ORGANIZE_FAVORITES_RENAME_PROMPT = "ORGANIZE_FAVORITES_RENAME_PROMPT";
  /**
   * The only readable pattern among the favorites fields: 4 gives "Contains 4 item(s)", using the
   * same "(s)" suffix as the record counts.
   */
  static final String FAVORITES_SIDEBAR_TOOLTIP_TEXT = "Contains {0} item(s)";
  static final String DELETE_FAVORITE_MENU = "DELETE_FAVORITE_MENU";
  static final String OPEN_FAVORITE_MENU = "OPEN_FAVORITE_MENU";
  static final String EMPTY_FAVORITE_MENU = "EMPTY_FAVORITE_MENU";
  static final String FAVORITE_FILE_DOES_NOT_EXIST = "FAVORITE_FILE_DOES_NOT_EXIST";
  static final String FAVORITES_LIST_ROOT_NAME = "FAVORITES_LIST_ROOT_NAME";

  /**
   * Editor menu tokens for selecting a line or a statement.
   */
  static final String EDITOR_MENU_SELECT_LINE = "EDITOR_MENU_SELECT_LINE";
  static final String EDITOR_MENU_SELECT_STATEMENT = "EDITOR_MENU_SELECT_STATEMENT";

  /**
   * Change-password title and body tokens.
   */
  static final String CHANGE_PASSWORD_TITLE = "CHANGE_PASSWORD_TITLE";
  static final String CHANGE_PASSWORD_TEXT = "CHANGE_PASSWORD_TEXT";

  /**
   * Static and final, so calls bind to this class at compile time and no subclass may declare a
   * static getName() with the same signature. The returned identifier is a fixed literal without
   * the Base suffix of the class name, and anything that matches on it must use exactly this
   * spelling.
   */
  static final String getName() {
    return "GeneralResources";
  }
}

package sybase.isql;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The settings of an INPUT or OUTPUT statement: the file or the other database, its format and
 * how the values are written in it.
 */
class InputOutputOptions
{
	/** Text: values between delimiters */
	static final int FORMAT_ASCII = 1;
	/** Text: each column in a field of fixed width */
	static final int FORMAT_FIXED = 2;
	/**
	 * Only OUTPUT writes HTML and XML. INPUT's FORMAT clause refuses them.
	 */
	static final int FORMAT_HTML = 3;
	static final int FORMAT_XML = 4;
	/** A table of another database, through its connection string */
	static final int FORMAT_ODBC = 14;

	/** Columns of the data go to the table's columns in order */
	static final int MATCH_BY_POSITION = 1;
	/** Columns of the data go to the columns the column list names */
	static final int MATCH_BY_NAME = 2;

	/** The source table in the other database, when it is chosen in the import wizard */
	String odbcCatalog = null;
	String odbcSchema = null;
	String odbcTableName = null;

	private String _catalog = null;
	private String _owner = null;
	private String _tableName = null;
	private String _fileName = null;
	/**
	 * This is the default until the input_format or output_format option, or a FORMAT clause,
	 * names another format.
	 */
	private int _format = FORMAT_ASCII;
	private String _delimiter = null;
	private String _quote = null;
	private boolean _quoteAll = false;
	/**
	 * Backslash is used unless the ISQL_escape_character option or an ESCAPE CHARACTER clause
	 * gives another character. An empty value keeps the current one.
	 */
	private char _escapeCharacter = '\\';
	private boolean _escapes = true;
	private String _encoding = null;
	private boolean _noStrip = false;
	private boolean _append = false;
	private boolean _withColumnNames = false;
	/**
	 * valueText treats only "off" and "asis" differently. Any other word writes binary values as
	 * their display text, the same as "on".
	 */
	private String _hexadecimal = "on";
	private String _nulls = null;
	/**
	 * An empty list goes with MATCH_BY_POSITION. setColumnList stores the caller's vector itself.
	 */
	private Vector<String> _columnList = new Vector<String>();
	private int _columnMatchingTechnique = MATCH_BY_POSITION;
	private ArrayList<Integer> _columnWidths = new ArrayList<Integer>();
	private String _connectionString = null;
	private boolean _dontCreateTable = false;
	/**
	 * This is made on first use and kept, so for text formats getImporter and getImporterPreviewer
	 * give the same reader.
	 */
	private ImporterPreviewer _previewer = null;

	/**
	 * Takes the text settings of the options: field separator, quote and escape character.
	 */
	void setTextDefaults(ISQLConnection connection)
	{
		// This overwrites the delimiter, quote and encoding, so it must run before the statement's
		// clauses are read, or it would undo them.
		_delimiter = Preferences.getStringOption(connection, "ISQL_field_separator");
		_quote = Preferences.getStringOption(connection, "isql_quote");
		_encoding = Preferences.getStringOption(connection, "defaultISQLEncoding");
		String escape = Preferences.getStringOption(connection, "ISQL_escape_character");
		// An empty option leaves the escape character as it was.
		if (!escape.isEmpty()) {
			_escapeCharacter = escape.charAt(0);
		}
	}

	String getCatalog()
	{
		return _catalog;
	}

	String getOwner()
	{
		return _owner;
	}

	String getTableName()
	{
		return _tableName;
	}

	void setOwnerAndTableName(String catalog, String owner, String tableName)
	{
		_catalog = catalog;
		_owner = owner;
		_tableName = tableName;
	}

	/**
	 * @return the table's name as SQL takes it, with its owner when one is set
	 */
	String getQuotedOwnerAndTableName(ISQLConnection connection)
	{
		// The catalog is not part of the name. Only owner and table are.
		return ISQLConnectionImpl.quoteOwnerAndTable(_owner, _tableName);
	}

	String getFileName()
	{
		return _fileName;
	}

	void setFileName(String fileName)
	{
		_fileName = fileName;
	}

	int getFormat()
	{
		return _format;
	}

	void setFormat(int format)
	{
		_format = format;
	}

	/**
	 * Takes the format that the option (input_format, output_format) names, when it names one.
	 */
	void setFormatFromOption(ISQLConnection connection, String option)
	{
		String name = Preferences.getStringOption(connection, option);
		// Only a known name changes the format. A null or unknown name leaves the current one.
		if (name != null && formatForName(name) > 0) {
			_format = formatForName(name);
		}
	}

	/**
	 * @return the format for its name (ASCII, TEXT, FIXED, HTML, XML), or -1
	 */
	static int formatForName(String name)
	{
		// The match is case-insensitive: "xml" and "Xml" both give FORMAT_XML. FORMAT_ODBC has no
		// name; only USING selects it.
		String n = name.toUpperCase();
		return (n.equals("ASCII") || n.equals("TEXT")) ? FORMAT_ASCII : n.equals("FIXED") ? FORMAT_FIXED
			: n.equals("HTML") ? FORMAT_HTML : n.equals("XML") ? FORMAT_XML : -1;
	}

	/**
	 * @return the delimiter of values, null for the default ","
	 */
	String getDelimiter()
	{
		return _delimiter;
	}

	void setDelimiter(String delimiter)
	{
		_delimiter = delimiter;
	}

	/**
	 * @return the quote around strings, null for the default "'"
	 */
	String getQuote()
	{
		return _quote;
	}

	void setQuote(String quote, boolean all)
	{
		_quote = quote;
		_quoteAll = all;
	}

	boolean getQuoteAll()
	{
		return _quoteAll;
	}

	char getEscapeCharacter()
	{
		return _escapeCharacter;
	}

	void setEscapeCharacter(char escapeCharacter)
	{
		_escapeCharacter = escapeCharacter;
	}

	boolean getEscapes()
	{
		return _escapes;
	}

	void setEscapes(boolean escapes)
	{
		_escapes = escapes;
	}

	/**
	 * @return the character set of the file; null for the system's
	 */
	String getEncoding()
	{
		return _encoding;
	}

	void setEncoding(String encoding)
	{
		_encoding = encoding;
	}

	String getSystemEncoding()
	{
		return Charset.defaultCharset().name();
	}

	/**
	 * @return the character sets to choose from: first the system's, then all that Java knows
	 */
	static String[] getEncodingListForDisplay()
	{
		java.util.ArrayList<String> names = new java.util.ArrayList<String>();
		// The first entry is a display label, not a name that Charset.forName takes. Index 0
		// stands for the system's character set.
		names.add(ISQLResource.getFormattedString(GeneralResources.getName(), "System ({0})", Charset.defaultCharset().name()));
		names.addAll(Charset.availableCharsets().keySet());
		return names.toArray(new String[0]);
	}

	Charset getCharset()
	{
		// An unknown name makes Charset.forName throw an IllegalArgumentException, which
		// OutputStatement.execute catches.
		return (_encoding == null) ? Charset.defaultCharset() : Charset.forName(ParserUtils.getCanonicalEncodingName(_encoding));
	}

	/**
	 * @return true when blanks around unquoted values are kept
	 */
	boolean getNoStrip()
	{
		return _noStrip;
	}

	void setNoStrip(boolean noStrip)
	{
		_noStrip = noStrip;
	}

	boolean getAppend()
	{
		return _append;
	}

	void setAppend(boolean append)
	{
		_append = append;
	}

	boolean getWithColumnNames()
	{
		return _withColumnNames;
	}

	void setWithColumnNames(boolean withColumnNames)
	{
		_withColumnNames = withColumnNames;
	}

	/**
	 * @return how binary values are written: "on" (0x...), "off" (the bytes) or "asis"
	 */
	String getHexadecimal()
	{
		return _hexadecimal;
	}

	void setHexadecimal(String hexadecimal)
	{
		_hexadecimal = hexadecimal;
	}

	/**
	 * @return what stands for NULL in the output; null for an empty value
	 */
	String getNulls()
	{
		return _nulls;
	}

	void setNulls(String nulls)
	{
		_nulls = nulls;
	}

	Vector<String> getColumnList()
	{
		return _columnList;
	}

	void setColumnList(Vector<String> columnList)
	{
		_columnList = columnList;
	}

	int getColumnMatchingTechnique()
	{
		return _columnMatchingTechnique;
	}

	void setColumnMatchingTechnique(int technique)
	{
		_columnMatchingTechnique = technique;
	}

	int getColumnWidthCount()
	{
		return _columnWidths.size();
	}

	int getColumnWidth(int column)
	{
		// The index must be below getColumnWidthCount(). Columns beyond the widths given have
		// none.
		return _columnWidths.get(column);
	}

	void addColumnWidth(int width)
	{
		_columnWidths.add(width);
	}

	void clearColumnWidths()
	{
		_columnWidths.clear();
	}

	String getConnectionString()
	{
		return _connectionString;
	}

	void setConnectionString(String connectionString)
	{
		_connectionString = connectionString;
	}

	boolean getDontCreateTable()
	{
		return _dontCreateTable;
	}

	void setDontCreateTable(boolean dontCreateTable)
	{
		_dontCreateTable = dontCreateTable;
	}

	/**
	 * @return the importer of the format: the other database's, else the text file's
	 */
	Importer getImporter()
	{
		// The other database gets a new importer on each call. A text file shares the one
		// previewer.
		return (_format == FORMAT_ODBC) ? new ODBCImporter(this) : getImporterPreviewer();
	}

	/**
	 * @return the reader of the text file, which also shows its first rows
	 */
	ImporterPreviewer getImporterPreviewer()
	{
		if (_format == FORMAT_ODBC) {
			return null;
		}
		if (_previewer == null) {
			_previewer = new ImporterPreviewer(this);
		}
		return _previewer;
	}
}

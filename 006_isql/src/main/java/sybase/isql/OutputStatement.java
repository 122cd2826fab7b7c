package sybase.isql;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The OUTPUT statement: writes the result set of the last statement to a file, or into a table
 * of another database.
 * <pre>
 * OUTPUT { TO file [APPEND] | USING 'connection string' INTO [owner.]table [CREATE TABLE {ON | OFF}] }
 *   [FORMAT {ASCII | TEXT | FIXED | HTML | XML}] [DELIMITED BY 'string'] [QUOTE 'string' [ALL]]
 *   [ESCAPE CHARACTER 'c'] [ESCAPES {ON | OFF}] [ENCODING 'name'] [HEXADECIMAL {ON | OFF | ASIS}]
 *   [WITH COLUMN NAMES] [COLUMN WIDTHS (n, ...)]
 * </pre>
 */
class OutputStatement
{
	private InputOutputOptions _options;
	/**
	 * Used only for OUTPUT to another database. It is on unless CREATE TABLE OFF is given.
	 */
	private boolean _createTable = true;
	/** OUTPUT_LENGTH: the length values are cut to, 0 for none */
	private int _outputLength = 0;
	/** The widths of the FIXED format's fields */
	private int[] _widths = null;
	/** The longest value that a column which is not a long one holds */
	private static final int LONG_COLUMN_WIDTH = 32767;

	/**
	 * A statement with the settings given; OUTPUT_LENGTH is the connection's.
	 */
	OutputStatement(InputOutputOptions options, ISQLConnection connection)
	{
		_options = options;
		_outputLength = Preferences.getIntOption(connection, "output_length", 0);
	}

	static OutputStatement parse(ASAParser parser, ISQLConnection connection) throws ParseException
	{
		OutputStatement statement = new OutputStatement(new InputOutputOptions(), connection);
		InputOutputOptions options = statement._options;
		options.setFormatFromOption(connection, "output_format");
		// The text for NULL comes only from the output_nulls option. No clause sets it.
		options.setNulls(Preferences.getStringOption(connection, "output_nulls"));
		options.setTextDefaults(connection);
		parser.next();
		while (!parser.atEnd()) {
			if (parser.accept(ASAParserConstants.T_TO)) {
				options.setFileName(parser.fileName());
			} else if (parser.accept(ASAParserConstants.T_APPEND)) {
				options.setAppend(true);
			} else if (parser.accept(ASAParserConstants.T_USING)) {
				options.setFormat(InputOutputOptions.FORMAT_ODBC);
				options.setConnectionString(parser.value());
			} else if (parser.accept(ASAParserConstants.T_INTO)) {
				String[] name = InputStatement.tableName(parser);
				options.setOwnerAndTableName(null, name[0], name[1]);
			} else if (parser.accept(ASAParserConstants.T_CREATE)) {
				parser.expect(ASAParserConstants.T_TABLE);
				// Unlike INPUT, this is kept on the statement, not in the options.
				statement._createTable = InputStatement.onOff(parser);
			} else if (parser.accept(ASAParserConstants.T_FORMAT)) {
				ASAParser.Token token = parser.peek();
				int format = InputOutputOptions.formatForName(parser.value());
				// All four named formats are allowed. The other database is reached only through
				// USING.
				if (format == -1) {
					throw parser.syntaxError(token);
				}
				options.setFormat(format);
			} else if (parser.accept(ASAParserConstants.T_QUOTE)) {
				String quote = parser.value();
				// ALL counts only right after the quote string.
				options.setQuote(quote, parser.accept(ASAParserConstants.T_ALL));
			} else if (parser.accept(ASAParserConstants.T_HEXADECIMAL)) {
				// The value is lowercased so "OFF" and "ASIS" match in valueText.
				options.setHexadecimal(parser.value().toLowerCase());
			} else if (parser.accept(ASAParserConstants.T_WITH)) {
				parser.expect(ASAParserConstants.T_COLUMN);
				// The last word may be "names" or the NAME keyword.
				if (!parser.acceptWord("names")) {
					parser.expect(ASAParserConstants.T_NAME);
				}
				options.setWithColumnNames(true);
			} else if (!InputStatement.textClause(parser, options)) {
				throw parser.syntaxError(parser.peek());
			}
		}
		// HTML and XML files are whole documents, so appending would put a second one after the
		// first one's closing tag.
		if (options.getAppend() && (options.getFormat() == InputOutputOptions.FORMAT_HTML || options.getFormat() == InputOutputOptions.FORMAT_XML)) {
			throw new ParseException(ISQLResource.getISQLString(ErrorMessages.getName(),
				"Bad OUTPUT statement. APPEND is not compatible with the selected file format."));
		}
		return statement;
	}

	/**
	 * @return the result sets of the connection's last statement, or null when it gave none
	 */
	static ISQLResultSet[] getResultSetsForLastStatement(ISQLConnection connection)
	{
		int count = connection.getResultSetCount();
		// Callers test for null, never for an empty array.
		if (count == 0) {
			return null;
		}
		ISQLResultSet[] resultSets = new ISQLResultSet[count];
		for (int i = 0; i < count; i++) {
			resultSets[i] = connection.getResultSet(i);
		}
		return resultSets;
	}

	/**
	 * @return true when the result set can be read from its first row again
	 */
	static boolean canExportResultSetAsIs(ISQLResultSet resultSet)
	{
		return !(resultSet instanceof UnbufferedISQLResultSet) || resultSet.getRowCount() == 0;
	}

	/**
	 * Writes the last result set; an error is shown.
	 * 
	 * @return true when it was written
	 */
	boolean execute(ISQLConnection connection)
	{
		IO io = isql.getIO(connection);
		if (_options.getFormat() == InputOutputOptions.FORMAT_ODBC) {
			Vector<String> errors = new Vector<String>();
			// The export reads the data itself. Each error it collects is shown.
			boolean success = ODBCExporter.export((ISQLConnectionImpl)connection, null, _options.getConnectionString(),
				_options.getCatalog(), _options.getOwner(), _options.getTableName(), _createTable, errors);
			for (String error : errors) {
				io.writeln(error, 2);
			}
			return success;
		}
		ISQLResultSet[] resultSets = getResultSetsForLastStatement(connection);
		if (resultSets == null) {
			io.writeln(ISQLResource.getISQLString(ErrorMessages.getName(),
				"Could not execute OUTPUT statement because no result set was available."), 2);
			return false;
		}
		if (resultSets.length > 1) {
			io.writeln(ISQLResource.getISQLString(ErrorMessages.getName(), "OUTPUT_FAILED_TOO_MANY_RESULTS"), 2);
			return false;
		}
		if (_options.getFileName() == null) {
			io.writeln(ISQLResource.getISQLString(ErrorMessages.getName(), "OUTPUT statement filename is not valid"), 2);
			return false;
		}
		// The file is created, and emptied unless APPEND is given, before any row is written. An
		// unknown ENCODING throws an IllegalArgumentException here.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(_options.getFileName(), _options.getAppend()), _options.getCharset())) {
			int rows = write(resultSets[0], writer);
			if (isql.options == null || !isql.options.quiet) {
				io.writeln(ISQLResource.getFormattedString(GeneralResources.getName(), "({0} rows)", Integer.toString(rows)), 0);
			}
		} catch (IOException | SQLException | IllegalArgumentException e) {
			io.writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not save result set.\n{0}", e.getLocalizedMessage()), 2);
			return false;
		}
		return true;
	}

	/**
	 * Writes the rows in the format of the options.
	 * 
	 * @return the number of rows written
	 */
	int write(ISQLResultSet resultSet, Writer writer) throws IOException, SQLException
	{
		int columns = resultSet.getColumnCount();
		int format = _options.getFormat();
		int row = 0;
		if (format == InputOutputOptions.FORMAT_FIXED) {
			// Widths are needed before the headings, which are padded like values.
			_widths = fixedWidths(resultSet);
		}
		if (format == InputOutputOptions.FORMAT_HTML) {
			writer.write("<html>\n<body>\n<table border=\"1\">\n<tr>");
			for (int c = 0; c < columns; c++) {
				writer.write("<th>" + escapeMarkup(resultSet.getColumnLabel(c)) + "</th>");
			}
			writer.write("</tr>\n");
		} else if (format == InputOutputOptions.FORMAT_XML) {
			// The declaration names the writer's own character set, so it matches the bytes
			// written.
			writer.write("<?xml version=\"1.0\" encoding=\"" + _options.getCharset().name() + "\"?>\n<resultset>\n");
		} else if (_options.getWithColumnNames()) {
			String[] labels = new String[columns];
			for (int c = 0; c < columns; c++) {
				labels[c] = resultSet.getColumnLabel(c);
			}
			writeLine(writer, resultSet, labels, true);
		}
		// Rows run until the first missing one. The count excludes the headings line.
		for (; resultSet.rowExists(row); row++) {
			if (format == InputOutputOptions.FORMAT_HTML || format == InputOutputOptions.FORMAT_XML) {
				boolean html = (format == InputOutputOptions.FORMAT_HTML);
				writer.write(html ? "<tr>" : "<row>\n");
				for (int c = 0; c < columns; c++) {
					Object value = resultSet.getValueAt(row, c);
					// NULL is kept apart from an empty string: an empty cell in HTML, null="true"
					// in XML.
					String text = (value == null) ? null : escapeMarkup(valueText(resultSet, value));
					if (html) {
						writer.write("<td>" + (text == null ? "" : text) + "</td>");
					} else {
						String name = xmlName(resultSet.getColumnLabel(c));
						writer.write(text == null ? " <" + name + " null=\"true\"/>\n" : " <" + name + ">" + text + "</" + name + ">\n");
					}
				}
				writer.write(html ? "</tr>\n" : "</row>\n");
			} else {
				Object[] values = new Object[columns];
				for (int c = 0; c < columns; c++) {
					values[c] = resultSet.getValueAt(row, c);
				}
				writeLine(writer, resultSet, values, false);
			}
		}
		if (format == InputOutputOptions.FORMAT_HTML) {
			writer.write("</table>\n</body>\n</html>\n");
		} else if (format == InputOutputOptions.FORMAT_XML) {
			writer.write("</resultset>\n");
		}
		return row;
	}

	/**
	 * @return the widths of the FIXED format's fields: the COLUMN WIDTHS given, else each column's
	 * display size; a long column, whose display size is beyond what a value can hold, takes the
	 * length of its longest value
	 */
	private int[] fixedWidths(ISQLResultSet resultSet) throws SQLException
	{
		int[] widths = new int[resultSet.getColumnCount()];
		for (int c = 0; c < widths.length; c++) {
			int size = resultSet.getColumnWidth(c);
			// COLUMN WIDTHS win even when narrower than the label. Without them, a width of 5 with
			// the label "amount" gives 6.
			widths[c] = Math.max(size, resultSet.getColumnLabel(c).length());
			if (c < _options.getColumnWidthCount()) {
				widths[c] = _options.getColumnWidth(c);
			} else if (size <= 0 || size > LONG_COLUMN_WIDTH) {
				// A long column takes its widest text, label included: label "id", values "1234"
				// and "5" give 4. This reads every row an extra time.
				widths[c] = resultSet.getColumnLabel(c).length();
				for (int row = 0; resultSet.rowExists(row); row++) {
					Object value = resultSet.getValueAt(row, c);
					widths[c] = Math.max(widths[c], valueText(resultSet, value).length());
				}
			}
		}
		return widths;
	}

	/**
	 * Writes one line of the ASCII or FIXED format.
	 */
	private void writeLine(Writer writer, ISQLResultSet resultSet, Object[] values, boolean headings) throws IOException
	{
		StringBuilder line = new StringBuilder();
		String delimiter = (_options.getDelimiter() == null) ? "," : _options.getDelimiter();
		String quote = (_options.getQuote() == null) ? "'" : _options.getQuote();
		for (int c = 0; c < values.length; c++) {
			Object value = values[c];
			String text = valueText(resultSet, value);
			if (_options.getFormat() == InputOutputOptions.FORMAT_FIXED) {
				line.append(Console.pad(text, _widths[c]));
			} else {
				if (c > 0) {
					line.append(delimiter);
				}
				if (_options.getEscapes()) {
					// Escaping comes before quoting, so doubled quotes are not escaped.
					text = escape(text);
				}
				// Headings and dates are quoted like strings. Numbers are quoted only with ALL.
				boolean isString = headings || value instanceof String || value instanceof java.util.Date;
				// NULL is never quoted, so an empty field tells NULL from ''. An empty quote
				// string turns quoting off.
				if (value != null && (isString || _options.getQuoteAll()) && !quote.isEmpty()) {
					// A quote inside is doubled: It's becomes 'It''s'.
					line.append(quote).append(text.replace(quote, quote + quote)).append(quote);
				} else {
					line.append(text);
				}
			}
		}
		line.append(System.lineSeparator());
		writer.write(line.toString());
	}

	/**
	 * @return the text of a value; NULL as the nulls setting says, binary values as the HEXADECIMAL
	 * clause says
	 */
	private String valueText(ISQLResultSet resultSet, Object value)
	{
		if (value == null) {
			// The NULL text returns early and is not cut to OUTPUT_LENGTH.
			return (_options.getNulls() == null) ? "" : _options.getNulls();
		}
		String text = resultSet.toDisplayString(value);
		if (value instanceof byte[]) {
			String hex = _options.getHexadecimal();
			if (hex.equals("off") || hex.equals("asis")) {
				// ISO-8859-1 maps each byte 0-255 to the character of the same code, so the bytes
				// reach the writer unchanged before its encoding applies.
				text = new String((byte[])value, java.nio.charset.StandardCharsets.ISO_8859_1);
			}
		}
		// With OUTPUT_LENGTH 5, "abcdefg" becomes "abcde". The cut applies after binary values
		// become text.
		return (_outputLength > 0 && text.length() > _outputLength) ? text.substring(0, _outputLength) : text;
	}

	/**
	 * Writes the characters that would break the line, and the escape character, as escapes.
	 */
	private String escape(String text)
	{
		char escape = _options.getEscapeCharacter();
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				sb.append(escape).append('n');
			} else if (c == '\r') {
				sb.append(escape).append('r');
			} else if (c == '\t') {
				sb.append(escape).append('t');
			} else if (c == escape) {
				sb.append(escape).append(escape);
			} else if (c < ' ') {
				// Other control characters become two hex digits: character 1 is written "\x01"
				// with backslash.
				sb.append(escape).append('x').append(String.format("%02X", (int)c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeMarkup(String text)
	{
		// & is replaced first, so the entities that later replacements add are not escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String xmlName(String label)
	{
		String name = label.replaceAll("[^A-Za-z0-9_.-]", "_");
		// "1st col" becomes "_1st_col", and an empty label becomes "_".
		return (name.isEmpty() || !Character.isLetter(name.charAt(0)) && name.charAt(0) != '_') ? "_" + name : name;
	}
}

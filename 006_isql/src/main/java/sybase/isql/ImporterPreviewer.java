/*
 * Reads a delimited or fixed-width text file and serves it both as an importer and as the column
 * and row source for the connection's table creation and data load. readMetaData scans the whole
 * file with its own reader to find the column count and each column's widest value, which
 * createTable hands over by passing this object to the connection. populateTable reopens the file
 * so that the connection can pull rows through moveNext and getRowData, which share the open
 * reader and the current row. The preview methods read the first lines with a separate reader and
 * leave that state untouched, and parseLine does the line splitting for every path.
 */
package sybase.isql;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Reads a text file for the INPUT statement and the import wizard: in the ASCII format the values
 * of a line stand between delimiters, strings may be quoted and escapes such as \n and \x41 stand
 * for characters; in the FIXED format each column has its width. An empty unquoted value is NULL.
 */
class ImporterPreviewer implements Importer, TableGenitor
{
	private InputOutputOptions _options;
	private BufferedReader _reader = null;
	/**
	 * Values of the line last read by moveNext; null before the first call and after the end.
	 */
	private Vector<Object> _row = null;
	/**
	 * Set by readMetaData, and stays -1 until then.
	 */
	private int _columnCount = -1;
	private int[] _widths = null;
	/**
	 * Type given to every column; stays null when readMetaData gets no connection.
	 */
	private DataTypeMetaData _textType = null;

	ImporterPreviewer(InputOutputOptions options)
	{
		_options = options;
	}

	public boolean open(ISQLConnection connection) throws IOException
	{
		// Closes any earlier reader so that reading starts again at the first line.
		close();
		File file = new File(_options.getFileName());
		if (!file.isFile()) {
			throw new IOException(ISQLResource.getFormattedString(ErrorMessages.getName(), "FileDoesNotExist", _options.getFileName()));
		}
		_reader = newReader();
		return true;
	}

	/**
	 * @return a reader of the file, in the options' character set
	 */
	private BufferedReader newReader() throws IOException
	{
		return new BufferedReader(new InputStreamReader(Files.newInputStream(new File(_options.getFileName()).toPath()), _options.getCharset()));
	}

	/**
	 * Reads the whole file once, for the number of columns and the widest value of each.
	 */
	public void readMetaData(ISQLConnection connection) throws IOException, ImporterFileFormatException,
		ImporterMissingMetaDataException, ImporterFailedException
	{
		ArrayList<Integer> widths = new ArrayList<Integer>();
		try (BufferedReader reader = newReader()) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				Vector<Object> values = parseLine(line);
				for (int i = 0; i < values.size(); i++) {
					// A NULL or empty value still counts as width 1, so no column gets width 0.
					// For example, the lines "a,bcd" and "xy" give widths 2 and 3.
					int width = (values.get(i) == null) ? 1 : Math.max(1, values.get(i).toString().length());
					if (i < widths.size()) {
						widths.set(i, Math.max(widths.get(i), width));
					} else {
						// A line with more values than any before it adds columns, so the count is
						// the largest number of values on any line.
						widths.add(width);
					}
				}
			}
		}
		// Empty only when no line gave a value, such as for an empty file.
		if (widths.isEmpty()) {
			throw new ImporterMissingMetaDataException(ISQLResource.getISQLString(ErrorMessages.getName(), "ImporterMissingMetaData"));
		}
		_columnCount = widths.size();
		_widths = new int[_columnCount];
		for (int i = 0; i < _columnCount; i++) {
			_widths[i] = widths.get(i);
		}
		if (connection != null) {
			_textType = ISQLConnectionImpl.getDataTypeMetaData(connection.getDatabaseType(), connection.getDataTypes(), Types.VARCHAR, null, 0, 0);
		}
	}

	public boolean createTable(ISQLConnection connection) throws IOException, SQLException, ImporterFileFormatException
	{
		// An existing table is left as it is. Otherwise the dont-create option turns a missing
		// table into an IOException, and every call that does not throw returns true.
		if (!connection.tableExists(_options.getCatalog(), _options.getOwner(), _options.getTableName())) {
			if (_options.getDontCreateTable()) {
				throw new IOException(ISQLResource.getFormattedString(ErrorMessages.getName(),
					"The table you selected ({0}) does not exist. Create it first, then try importing the data again.", _options.getTableName()));
			}
			// The connection reads the column names, widths and types from this object.
			connection.createTable(_options.getCatalog(), _options.getOwner(), _options.getTableName(), this);
		}
		return true;
	}

	public boolean populateTable(ISQLConnection connection) throws IOException, ImporterFailedException
	{
		// Reopens the file, so rows read by earlier calls are read again from the top.
		open(connection);
		// A column list is passed when matching by name or when one was given; otherwise null.
		Vector<String> columns = (_options.getColumnMatchingTechnique() == InputOutputOptions.MATCH_BY_NAME || !_options.getColumnList().isEmpty())
			? _options.getColumnList() : null;
		return connection.addTableData(_options.getCatalog(), _options.getOwner(), _options.getTableName(), this, columns);
	}

	public boolean close() throws IOException
	{
		if (_reader != null) {
			_reader.close();
			_reader = null;
		}
		return true;
	}

	/**
	 * @return the number of columns of the file's first line
	 */
	int getPreviewColumnCount() throws ImporterFailedException
	{
		ArrayList<Vector<Object>> rows = getPreviewRows(1);
		// 0 when the file has no lines.
		return rows.isEmpty() ? 0 : rows.get(0).size();
	}

	/**
	 * @return the values of the file's first lines
	 */
	ArrayList<Vector<Object>> getPreviewRows(int count) throws ImporterFailedException
	{
		ArrayList<Vector<Object>> rows = new ArrayList<Vector<Object>>();
		try (BufferedReader reader = newReader()) {
			// Stops after count lines or at the end of the file, whichever comes first.
			for (String line = reader.readLine(); line != null && rows.size() < count; line = reader.readLine()) {
				rows.add(parseLine(line));
			}
		} catch (IOException e) {
			throw new ImporterFailedException(e.getLocalizedMessage(), e);
		}
		return rows;
	}

	/**
	 * Splits a line into its values.
	 */
	Vector<Object> parseLine(String line)
	{
		Vector<Object> values = new Vector<Object>();
		// Fixed widths: widths 3 and 2 on "ab cde" give "ab" and "cd". Text past the last width is
		// dropped, and a short line gives fewer values.
		if (_options.getFormat() == InputOutputOptions.FORMAT_FIXED) {
			int start = 0;
			for (int i = 0; i < _options.getColumnWidthCount() && start < line.length(); i++) {
				int end = Math.min(line.length(), start + _options.getColumnWidth(i));
				String value = line.substring(start, end);
				value = _options.getNoStrip() ? value : value.trim();
				values.add(value.isEmpty() ? null : value);
				start = end;
			}
			return values;
		}
		String delimiter = (_options.getDelimiter() == null) ? "," : _options.getDelimiter();
		char escape = _options.getEscapeCharacter();
		int i = 0;
		int length = line.length();
		while (true) {
			StringBuilder value = new StringBuilder();
			boolean quoted = false;
			int j = i;
			while (j < length && line.charAt(j) == ' ' && !_options.getNoStrip()) {
				j++;
			}
			// Either quote character starts a quoted value, whatever the quote option says, and
			// inside it a doubled quote stands for one.
			if (j < length && (line.charAt(j) == '\'' || line.charAt(j) == '"')) {
				char quote = line.charAt(j);
				quoted = true;
				j++;
				while (j < length) {
					char c = line.charAt(j);
					if (c == quote) {
						if (j + 1 < length && line.charAt(j + 1) == quote) {
							value.append(quote);
							j += 2;
							continue;
						}
						j++;
						break;
					}
					j = appendCharacter(line, j, escape, value);
				}
				// Anything after the closing quote up to the next delimiter is dropped.
				while (j < length && !line.startsWith(delimiter, j)) {
					j++;
				}
			} else {
				j = i;
				while (j < length && !line.startsWith(delimiter, j)) {
					j = appendCharacter(line, j, escape, value);
				}
			}
			String text = (quoted || _options.getNoStrip()) ? value.toString() : value.toString().trim();
			// Only unquoted empty values become NULL, so '' stays an empty string. For example,
			// "1, 'it''s' ,," gives "1", "it's", NULL and NULL, and a line ending in the delimiter
			// gets a trailing NULL.
			values.add((!quoted && text.isEmpty()) ? null : text);
			// An empty line still yields one NULL value.
			if (j >= length) {
				break;
			}
			i = j + delimiter.length();
		}
		return values;
	}

	/**
	 * Appends the character at index i, or the one its escape stands for.
	 * 
	 * @return the index after it
	 */
	private int appendCharacter(String line, int i, char escape, StringBuilder value)
	{
		char c = line.charAt(i);
		// Escapes apply only when enabled and not at the end of the line. An escape before any
		// other character is kept as written, and the next character is then read on its own.
		if (c == escape && _options.getEscapes() && i + 1 < line.length()) {
			char e = line.charAt(i + 1);
			switch (e) {
			case 'n':
				value.append('\n');
				return i + 2;
			case 't':
				value.append('\t');
				return i + 2;
			case 'r':
				value.append('\r');
				return i + 2;
			case 'x':
				// The x form needs two more characters. If they are missing or are not hex digits,
				// the escape character is kept literally.
				if (i + 3 < line.length()) {
					try {
						value.append((char)Integer.parseInt(line.substring(i + 2, i + 4), 16));
						return i + 4;
					} catch (NumberFormatException ex) {
						// not an escape: taken as it stands
					}
				}
				break;
			default:
				// A doubled escape character stands for one.
				if (e == escape) {
					value.append(e);
					return i + 2;
				}
				break;
			}
		}
		value.append(c);
		return i + 1;
	}

	public int getColumnCount()
	{
		return _columnCount;
	}

	public boolean knowsColumnNames()
	{
		// Names come from the column list only when it has one for each column.
		return _options.getColumnList().size() >= _columnCount;
	}

	public String getColumnName(int column)
	{
		// Otherwise the names are Column1, Column2 and so on, counting from 1.
		return knowsColumnNames() ? _options.getColumnList().get(column) : "Column" + (column + 1);
	}

	public DataTypeMetaData getColumnTypeMetaData(int column)
	{
		return _textType;
	}

	public int getColumnWidth(int column)
	{
		return _widths[column];
	}

	public int getColumnScale(int column)
	{
		return 0;
	}

	public boolean isColumnInPrimaryKey(int column)
	{
		return false;
	}

	public boolean isNullableColumn(int column)
	{
		// Every column accepts NULL, since empty unquoted values parse to null.
		return true;
	}

	public Vector<Object> getRowData() throws IOException
	{
		return _row;
	}

	public boolean moveNext()
	{
		try {
			String line = (_reader == null) ? null : _reader.readLine();
			// End of file, a read error or having no open reader all end the rows with false.
			_row = (line == null) ? null : parseLine(line);
		} catch (IOException e) {
			_row = null;
		}
		return _row != null;
	}

	public boolean keepGoing(ISQLConnection connection)
	{
		return InputStatement.keepGoing(connection);
	}
}

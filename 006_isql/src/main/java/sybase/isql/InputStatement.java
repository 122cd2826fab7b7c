package sybase.isql;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The INPUT statement: puts the data of a file, or of a table of another database, into a table.
 * <pre>
 * INPUT INTO [owner.]table
 *   { FROM file | USING 'connection string' FROM [owner.]table }
 *   [FORMAT {ASCII | TEXT | FIXED}] [DELIMITED BY 'string'] [ESCAPE CHARACTER 'c'] [ESCAPES {ON | OFF}]
 *   [ENCODING 'name'] [COLUMN WIDTHS (n, ...)] [NOSTRIP] [(column, ...)] [CREATE TABLE {ON | OFF}]
 * </pre>
 */
class InputStatement
{
	private InputOutputOptions _options = new InputOutputOptions();

	/**
	 * Reads the statement's clauses from the parser.
	 */
	static InputStatement parse(ASAParser parser, ISQLConnection connection) throws ParseException
	{
		InputStatement statement = new InputStatement();
		InputOutputOptions options = statement._options;
		// Option defaults are set before the clauses are read, so a clause always wins over an
		// option.
		options.setFormatFromOption(connection, "input_format");
		options.setTextDefaults(connection);
		parser.next();
		while (!parser.atEnd()) {
			if (parser.accept(ASAParserConstants.T_INTO)) {
				String[] name = tableName(parser);
				options.setOwnerAndTableName(null, name[0], name[1]);
			} else if (parser.accept(ASAParserConstants.T_FROM)) {
				// What FROM means depends on whether USING came earlier. USING must precede FROM,
				// or FROM is read as a file name.
				if (options.getFormat() == InputOutputOptions.FORMAT_ODBC) {
					String[] source = tableName(parser);
					// For the other database, the file name holds the source table, e.g. "dba.t"
					// or just "t".
					options.setFileName(source[0] == null ? source[1] : source[0] + "." + source[1]);
				} else {
					options.setFileName(parser.fileName());
				}
			} else if (parser.accept(ASAParserConstants.T_USING)) {
				options.setFormat(InputOutputOptions.FORMAT_ODBC);
				options.setConnectionString(parser.value());
			} else if (parser.accept(ASAParserConstants.T_FORMAT)) {
				ASAParser.Token token = parser.peek();
				int format = InputOutputOptions.formatForName(parser.value());
				// Only ASCII, TEXT and FIXED are allowed. HTML, XML and unknown names (-1) are
				// reported at the token peeked before the value was read.
				if (format != InputOutputOptions.FORMAT_ASCII && format != InputOutputOptions.FORMAT_FIXED) {
					throw parser.syntaxError(token);
				}
				options.setFormat(format);
			} else if (parser.accept(ASAParserConstants.T_NOSTRIP)) {
				options.setNoStrip(true);
			} else if (parser.accept(ASAParserConstants.T_CREATE)) {
				parser.expect(ASAParserConstants.T_TABLE);
				// The flag is the inverse of the clause: CREATE TABLE OFF sets dontCreateTable to
				// true.
				options.setDontCreateTable(!onOff(parser));
			} else if (parser.peekIs(ASAParserConstants.T_LEFT_PARENTHESIS)) {
				options.setColumnList(list(parser));
				options.setColumnMatchingTechnique(InputOutputOptions.MATCH_BY_NAME);
			} else if (!textClause(parser, options)) {
				throw parser.syntaxError(parser.peek());
			}
		}
		// INTO is the only required clause. A missing FROM is reported when the statement runs.
		if (options.getTableName() == null) {
			throw new ParseException(ISQLResource.getISQLString(ErrorMessages.getName(), "INPUT statement is missing a table name"));
		}
		return statement;
	}

	/**
	 * Reads "[owner.]table".
	 * 
	 * @return the owner, null when not given, and the table
	 */
	static String[] tableName(ASAParser parser) throws ParseException
	{
		String first = parser.value();
		if (parser.accept(ASAParserConstants.T_DOT)) {
			return new String[] { first, parser.value() };
		}
		return new String[] { null, first };
	}

	/**
	 * Reads a clause that INPUT and OUTPUT share: DELIMITED BY, ESCAPE CHARACTER, ESCAPES, ENCODING
	 * or COLUMN WIDTHS.
	 * 
	 * @return false when no such clause begins at the next token
	 */
	static boolean textClause(ASAParser parser, InputOutputOptions options) throws ParseException
	{
		if (parser.accept(ASAParserConstants.T_DELIMITED)) {
			parser.expect(ASAParserConstants.T_BY);
			options.setDelimiter(parser.value());
		} else if (parser.accept(ASAParserConstants.T_ESCAPE)) {
			parser.expect(ASAParserConstants.T_CHARACTER);
			String c = parser.value();
			// An empty string sets backslash.
			options.setEscapeCharacter(c.isEmpty() ? '\\' : c.charAt(0));
		} else if (parser.accept(ASAParserConstants.T_ESCAPES)) {
			options.setEscapes(onOff(parser));
		} else if (parser.accept(ASAParserConstants.T_ENCODING)) {
			options.setEncoding(parser.value());
		} else if (parser.accept(ASAParserConstants.T_COLUMN)) {
			parser.expect(ASAParserConstants.T_WIDTHS);
			for (String width : list(parser)) {
				try {
					// Each width must be an integer. Anything else is a syntax error with no token
					// to point at.
					options.addColumnWidth(Integer.parseInt(width));
				} catch (NumberFormatException e) {
					throw parser.syntaxError(null);
				}
			}
		} else {
			return false;
		}
		return true;
	}

	static boolean onOff(ASAParser parser) throws ParseException
	{
		if (parser.accept(ASAParserConstants.T_ON)) {
			return true;
		}
		// Anything other than ON must be OFF, or expect fails.
		parser.expect(ASAParserConstants.T_OFF);
		return false;
	}

	/**
	 * Reads "(a, b, ...)".
	 */
	static Vector<String> list(ASAParser parser) throws ParseException
	{
		Vector<String> values = new Vector<String>();
		parser.expect(ASAParserConstants.T_LEFT_PARENTHESIS);
		while (!parser.accept(ASAParserConstants.T_RIGHT_PARENTHESIS)) {
			values.add(parser.value());
			// The comma is optional, so "(a b)" reads the same as "(a, b)".
			parser.acceptWord(",");
		}
		return values;
	}

	/**
	 * Runs the statement; an error is shown.
	 * 
	 * @return true when the data went in
	 */
	boolean execute(ISQLConnection connection)
	{
		if (!isql.ensureConnected(connection)) {
			return false;
		}
		// This holds FROM's file or the other database's table. Without FROM there is nothing to
		// read.
		if (_options.getFileName() == null) {
			isql.getIO(connection).writeln(ISQLResource.getISQLString(ErrorMessages.getName(),
				"Bad INPUT statement. You cannot import data in the given format."), 2);
			return false;
		}
		try {
			execute(connection, _options);
		} catch (ImporterFailedException e) {
			isql.getIO(connection).writeln(e.getLocalizedMessage(), 2);
			return false;
		}
		return true;
	}

	/**
	 * Opens the data, creates the table when it does not exist, and puts the rows into it; the
	 * number of rows is shown.
	 */
	static void execute(ISQLConnection connection, InputOutputOptions options) throws ImporterFailedException
	{
		Importer importer = options.getImporter();
		// The frame exists only in the window. The in-progress mark lets the user stop the import;
		// finally clears it and closes the importer on every path.
		ParentFrame frame = (isql.options != null && isql.options.useGUI) ? WindowManager.findFrameByConnection(connection) : null;
		if (frame != null) {
			frame.setInputStatementInProgress(true);
		}
		try {
			if (!importer.open(connection)) {
				throw new ImporterFailedException(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not find \"{0}\"", options.getFileName()));
			}
			// Order matters: the columns must be known before the table is created, and it must
			// exist before rows go in.
			importer.readMetaData(connection);
			importer.createTable(connection);
			importer.populateTable(connection);
			// A negative count means none is known, and nothing is shown.
			int count = connection.getUpdateCount();
			if (count >= 0 && (isql.options == null || !isql.options.quiet)) {
				isql.getIO(connection).writeln(ISQLResource.getFormattedString(GeneralResources.getName(), "{0} record(s) inserted", Integer.toString(count)), 0);
			}
		} catch (IOException e) {
			throw new ImporterFailedException(ISQLResource.getFormattedString(ErrorMessages.getName(),
				"The following file I/O error occured:\n{0}", e.getLocalizedMessage()), e);
		} catch (SQLException e) {
			throw new ImporterFailedException(isql.formatSQLExceptionMessage(e), e);
		} catch (ImporterFileFormatException | ImporterMissingMetaDataException e) {
			throw new ImporterFailedException(ISQLResource.getFormattedString(ErrorMessages.getName(),
				"Could not import {0}.\nThe file may be in an unsupported format, or it could be corrupt.", options.getFileName()), e);
		} finally {
			if (frame != null) {
				frame.setInputStatementInProgress(false);
			}
			try {
				importer.close();
			} catch (IOException e) {
				// the data is in; closing the source changes nothing
			}
		}
	}

	/**
	 * @return false when the program is closing, or the user stopped the import in the window
	 */
	static boolean keepGoing(ISQLConnection connection)
	{
		boolean keepGoing = !ASAParser.shutdownRequested();
		if (keepGoing && isql.options != null && isql.options.useGUI) {
			ParentFrame frame = WindowManager.findFrameByConnection(connection);
			if (frame != null && frame.isInterruptRequested(ParentFrame.INPUT_STATEMENT)) {
				// The request is cleared so the next INPUT in the same window is not stopped at
				// once.
				frame.clearInterrupt(ParentFrame.INPUT_STATEMENT);
				keepGoing = false;
				isql.getIO(connection).writeln(ISQLResource.getISQLString(ErrorMessages.getName(), "Operation was cancelled"), IO.INFORMATION_MESSAGE);
			}
		}
		return keepGoing;
	}
}

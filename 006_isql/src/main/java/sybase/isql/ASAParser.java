/*
 * Reads the whole script from a Reader once, cuts it into tokens that carry line and column
 * positions, and groups them into statements by counting how deeply compound blocks are nested.
 * parse runs the statements in order. It first looks for an output redirection and otherwise
 * dispatches on the first token: the program's own statements read their arguments through a
 * cursor (_current, _position) with peek, next, accept and value, and every other statement goes
 * to executeSQL. Splitting depends on _delimiter and _text, so the statements are rebuilt whenever
 * the connection's command delimiter changes, even partway through a run. Failures go through
 * handleError, which either returns or throws UserAbortedParsingError; READ runs a file in a
 * nested parser.
 */
package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.Platform;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Splits text into statements and runs them. A statement ends at a semicolon that stands outside
 * of strings, comments and compound statements (BEGIN ... END, IF ... END IF, CASE ... END,
 * LOOP ... END LOOP), or at a line that holds only "go". The statements of the program's own
 * (CONNECT, DISCONNECT, SET CONNECTION, SET OPTION, INPUT, OUTPUT, READ, PARAMETERS, EXIT, ...)
 * run here; all other statements go to the database. Tokens carry the kinds of ASAParserConstants.
 */
class ASAParser implements ISQLParser, ASAParserConstants
{
	/** The options that the program keeps itself rather than the database */
	static final String[] ISQL_OPTIONS = {
		"on_error", "echo", "bell", "headings", "nulls", "output_format", "output_length", "output_nulls",
		"input_format", "truncation_length", "default_isql_encoding", "ISQL_command_timing",
		"ISQL_escape_character", "ISQL_field_separator", "isql_quote", "isql_maximum_displayed_rows",
		"isql_show_multiple_result_sets", "isql_print_result_set_to_console", "isql_allow_read_client_file",
		"isql_allow_write_client_file", "isql_log", "isql_plan", "isql_messages", "auto_commit",
		"auto_refetch", "commit_on_exit", "command_delimiter", "char_oem_translation", "statistics" };

	/** The values of the ON_ERROR option, in the order the General page of the options lists them */
	static final String[] ON_ERROR_ACTIONS = {
		isql.ON_ERROR_PROMPT, isql.ON_ERROR_CONTINUE, isql.ON_ERROR_STOP, isql.ON_ERROR_EXIT,
		isql.ON_ERROR_NOTIFY_CONTINUE, isql.ON_ERROR_NOTIFY_STOP, isql.ON_ERROR_NOTIFY_EXIT };

	/** The plug-in preferences that some of those options set */
	private static final String[][] PLUGIN_PREFERENCES = {
		{ "nulls", "nulls" }, { "truncation_length", "truncationLength" },
		{ "isql_maximum_displayed_rows", "maximumDisplayedRows" }, { "auto_commit", "autoCommit" },
		{ "commit_on_exit", "commitOnExit" }, { "command_delimiter", "commandDelimiter" },
		{ "isql_show_multiple_result_sets", "showMultipleResultSets" }, { "auto_refetch", "autoRefetch" } };

	/** Kind of a line that holds only "go" */
	static final int GO_DELIMITER = -2;
	/** Kind of a character that starts no other token */
	static final int OTHER = -1;

	/**
	 * Maps the lower-case text of each keyword to its token kind; putIfAbsent keeps the lowest
	 * kind when two images share the same text.
	 */
	private static final HashMap<String, Integer> KEYWORDS = new HashMap<String, Integer>();

	static {
		for (int i = 0; i < tokenImage.length; i++) {
			String image = tokenImage[i];
			// Only quoted images longer than two characters count, so an image such as "\"begin\""
			// adds "begin", and names of token classes that are not quoted add nothing.
			if (image.length() > 2 && image.charAt(0) == '"' && image.charAt(image.length() - 1) == '"') {
				// A doubled backslash becomes one, so a backslash in the script looks up the same
				// text as its escaped image.
				String text = image.substring(1, image.length() - 1).replace("\\\\", "\\");
				KEYWORDS.putIfAbsent(text.toLowerCase(Locale.ENGLISH), Integer.valueOf(i));
			}
		}
	}

	/**
	 * A token of the text: its kind, its text and where it stands.
	 */
	static class Token
	{
		/**
		 * One of the ASAParserConstants kinds, GO_DELIMITER or OTHER.
		 */
		int kind;
		String image;
		/**
		 * Character offsets into the text that was tokenized, with end exclusive; lines and
		 * columns count from 1.
		 */
		int start;
		int end;
		int beginLine;
		int beginColumn;
		int endLine;
		/**
		 * Taken from the offset after the token, so it is one past the last character: "abc" at
		 * column 1 ends at column 4.
		 */
		int endColumn;
	}

	/**
	 * A statement: its tokens, its text and where it stands.
	 */
	static class Statement
	{
		/**
		 * The statement's tokens in order; the delimiter that ended it is never among them.
		 */
		ArrayList<Token> tokens = new ArrayList<Token>();
		String text;
		/** The text that the tokens' offsets count in */
		String source;
		/**
		 * Runs from the first token's begin position to the last token's end position.
		 */
		StatementLocation location;
	}

	/** The parser that is running statements, for the error report */
	private static ASAParser _currentParser = null;

	/**
	 * Read to its end by the first getStatements after construction or ReInit.
	 */
	private Reader _reader;
	/**
	 * The whole script; isDelimiter and finish read it, so it must be set before split runs.
	 */
	private String _text = null;
	/** What ends a statement, beside a line that holds only "go" */
	String _delimiter = ";";
	/**
	 * Statements cached for the current _delimiter; null means the next getStatements splits the
	 * text again.
	 */
	private ArrayList<Statement> _statements = null;
	private ArrayList<StatementLocation> _locations = null;
	private ResultsProcessor _resultsProcessor = null;
	private ISQLParserListener _listener = null;
	/**
	 * Set by interrupt and checked by parse before each statement; volatile so that a write from
	 * another thread is seen by the loop.
	 */
	private volatile boolean _interrupted = false;
	/**
	 * Lines of the statement being run, reported through getErrorStartLine and getErrorEndLine.
	 */
	private int _errorStartLine = 0;
	private int _errorEndLine = 0;
	/**
	 * The statement whose tokens the cursor methods read; _position is the index of the next token
	 * to take.
	 */
	private Statement _current = null;
	private int _position;
	/** The script being read, to find the files that it names */
	File _currentFile = null;
	/** Values given to a READ statement for the script's parameters */
	ArrayList<String> _parameterValues = new ArrayList<String>();
	/**
	 * Parameter names in lower case mapped to their values; PARAMETERS fills it and
	 * substituteParameters reads it.
	 */
	private HashMap<String, String> _parameters = new HashMap<String, String>();

	ASAParser(Reader reader)
	{
		_reader = reader;
	}

	/**
	 * Clears the text and both caches so the next getStatements reads the new reader; _delimiter,
	 * _parameters and _currentFile are kept.
	 */
	public void ReInit(Reader reader)
	{
		_reader = reader;
		_text = null;
		_statements = null;
		_locations = null;
		_interrupted = false;
	}

	public void enableDebuggingOutput()
	{
	}

	public int getDatabaseType()
	{
		return ISQLConnection.DB_ASA;
	}

	public int getErrorStartLine()
	{
		return _errorStartLine;
	}

	public int getErrorEndLine()
	{
		return _errorEndLine;
	}

	public void setParserListener(ISQLParserListener listener)
	{
		_listener = listener;
	}

	public void printParserState(java.io.PrintStream ps)
	{
		if (_current != null) {
			// Prints only the tokens from the cursor on, separated by blanks, which shows how far
			// reading the statement got.
			for (int i = _position; i < _current.tokens.size(); i++) {
				ps.print(_current.tokens.get(i).image);
				ps.print(' ');
			}
			ps.println();
		}
	}

	/**
	 * Prints the statement that runs and its tokens not yet read, for the error report.
	 */
	static void getCurrentParserState(java.io.PrintStream ps)
	{
		// Reads the static field once, so the checks and the printing use the same parser.
		ASAParser parser = _currentParser;
		if (parser != null && parser._current != null) {
			ps.println(parser._current.text);
			parser.printParserState(ps);
		}
	}

	public void setResultsProcessor(ResultsProcessor resultsProcessor)
	{
		_resultsProcessor = resultsProcessor;
	}

	public void interrupt()
	{
		_interrupted = true;
	}

	public ArrayList<StatementLocation> getStatementLocations()
	{
		// Calls getStatements, so asking for locations reads and splits the text if that has not
		// happened yet; the cache is cleared whenever the statements are split again.
		if (_locations == null) {
			_locations = new ArrayList<StatementLocation>();
			for (Statement statement : getStatements()) {
				_locations.add(statement.location);
			}
		}
		return _locations;
	}

	/**
	 * @return the statements of the text, which is read on the first call
	 */
	ArrayList<Statement> getStatements()
	{
		if (_statements == null) {
			// The text is read only once; clearing just _statements after a delimiter change
			// splits the same text again without touching the reader.
			if (_text == null) {
				_text = readAll(_reader);
			}
			_statements = split(tokenize(_text));
		}
		return _statements;
	}

	private static String readAll(Reader reader)
	{
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[8192];
		try {
			// Reads in 8192-character chunks until read returns -1.
			for (int n = reader.read(buffer); n != -1; n = reader.read(buffer)) {
				sb.append(buffer, 0, n);
			}
		} catch (IOException e) {
			// The IOException becomes a TokenMgrError, which is an Error, so callers need not
			// declare it.
			throw new TokenMgrError(e.getLocalizedMessage());
		}
		return sb.toString();
	}

	/**
	 * Splits the text into tokens; blanks and comments are left out.
	 */
	ArrayList<Token> tokenize(String text)
	{
		ArrayList<Token> tokens = new ArrayList<Token>();
		int length = text.length();
		// The scan keeps the current line and the offset where that line starts to compute
		// columns; lineHasToken records whether a token has appeared on this line yet, which
		// decides both "%" comments and "go".
		int i = 0;
		int line = 1;
		int lineStart = 0;
		boolean lineHasToken = false;
		while (i < length) {
			char c = text.charAt(i);
			// Newlines are handled before other whitespace so the line count and lineStart stay
			// right.
			if (c == '\n') {
				line++;
				lineStart = i + 1;
				lineHasToken = false;
				i++;
				continue;
			}
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			// "--" and "//" comment to the end of the line anywhere, but "%" does so only before
			// the first token of a line; elsewhere "%" becomes a keyword or an OTHER token. The
			// newline itself is left for the next pass to count.
			if (text.startsWith("--", i) || text.startsWith("//", i) || (c == '%' && !lineHasToken)) {
				while (i < length && text.charAt(i) != '\n') {
					i++;
				}
				continue;
			}
			if (text.startsWith("/*", i)) {
				int end = text.indexOf("*/", i + 2);
				// An unclosed block comment is a lexical error reported at the comment's start.
				if (end == -1) {
					throw new TokenMgrError(ISQLResource.getFormattedString(ErrorMessages.getName(),
						"Lexical error at line {0}, column {1}.", Integer.toString(line), Integer.toString(i - lineStart + 1)));
				}
				// Newlines inside the comment are counted so that positions after it stay correct.
				for (int j = i; j < end; j++) {
					if (text.charAt(j) == '\n') {
						line++;
						lineStart = j + 1;
						lineHasToken = false;
					}
				}
				i = end + 2;
				continue;
			}
			Token token = new Token();
			token.start = i;
			token.beginLine = line;
			token.beginColumn = i - lineStart + 1;
			// Quoted tokens: a doubled closing character inside quotes stands for one and does not
			// end the token, so 'it''s' is one token. Brackets have no doubling, so [a]]b] ends at
			// the first "]".
			if (c == '\'' || c == '"' || c == '`' || c == '[') {
				char close = (c == '[') ? ']' : c;
				int j = i + 1;
				while (true) {
					// Reaching the end of the text inside quotes is a lexical error at the opening
					// character.
					if (j >= length) {
						throw new TokenMgrError(ISQLResource.getFormattedString(ErrorMessages.getName(),
							"Lexical error at line {0}, column {1}.", Integer.toString(line), Integer.toString(i - lineStart + 1)));
					}
					char d = text.charAt(j);
					if (d == '\n') {
						line++;
						lineStart = j + 1;
					}
					if (d == close) {
						if (c != '[' && j + 1 < length && text.charAt(j + 1) == close) {
							j += 2;
							continue;
						}
						break;
					}
					j++;
				}
				i = j + 1;
				// Back-quoted and bracketed tokens are identifiers.
				token.kind = (c == '\'') ? T_SINGLE_QUOTED_STRING : (c == '"') ? T_DOUBLE_QUOTED_STRING : T_IDENTIFIER;
			} else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#' || c == '$') {
				int j = i + 1;
				while (j < length && isIdentifierChar(text.charAt(j))) {
					j++;
				}
				String word = text.substring(i, j).toLowerCase(Locale.ENGLISH);
				Integer kind = KEYWORDS.get(word);
				token.kind = (kind != null) ? kind.intValue() : T_IDENTIFIER;
				// "go" ends a statement only as the first token of its line with nothing after it
				// but blanks or a line comment; in "select go" it stays a word.
				if (word.equals("go") && !lineHasToken && restOfLineIsBlank(text, j)) {
					token.kind = GO_DELIMITER;
				}
				i = j;
			} else if (Character.isDigit(c)) {
				int j = i + 1;
				// A number runs on over letters, digits and dots: "12" is an integer literal,
				// while "1.5" and "1e3" are T_NUMBER.
				while (j < length && (Character.isLetterOrDigit(text.charAt(j)) || text.charAt(j) == '.')) {
					j++;
				}
				token.kind = text.substring(i, j).matches("\\d+") ? T_INTEGER_LITERAL : T_NUMBER;
				i = j;
			} else if (c == '>' && (text.startsWith(">#", i) || text.startsWith(">&", i) || text.startsWith(">>#", i) || text.startsWith(">>&", i))) {
				int j = text.startsWith(">>", i) ? i + 3 : i + 2;
				token.kind = KEYWORDS.get(text.substring(i, j)).intValue();
				i = j;
			} else {
				// Any other single character is a keyword when its text is one, else OTHER.
				Integer kind = KEYWORDS.get(String.valueOf(c));
				token.kind = (kind != null) ? kind.intValue() : OTHER;
				i++;
			}
			token.end = i;
			token.image = text.substring(token.start, token.end);
			// Uses the line reached after the scan, so a string that spans lines ends on a later
			// line than it begins.
			token.endLine = line;
			token.endColumn = i - lineStart + 1;
			tokens.add(token);
			lineHasToken = true;
		}
		return tokens;
	}

	private static boolean isIdentifierChar(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '#' || c == '$';
	}

	private static boolean restOfLineIsBlank(String text, int i)
	{
		// True when only blanks, or blanks and then a "--" or "//" comment, follow up to the
		// newline or the end of the text.
		while (i < text.length() && text.charAt(i) != '\n') {
			if (!Character.isWhitespace(text.charAt(i))) {
				return text.startsWith("--", i) || text.startsWith("//", i);
			}
			i++;
		}
		return true;
	}

	/**
	 * Groups the tokens into statements.
	 */
	ArrayList<Statement> split(ArrayList<Token> tokens)
	{
		ArrayList<Statement> statements = new ArrayList<Statement>();
		Statement statement = new Statement();
		// Counts open compound blocks. The delimiter ends a statement only at depth 0, while a
		// "go" line always ends it and resets the count.
		int depth = 0;
		for (int i = 0; i < tokens.size(); i++) {
			Token token = tokens.get(i);
			boolean ends = (token.kind == GO_DELIMITER) || (depth == 0 && isDelimiter(token));
			if (ends) {
				finish(statement, statements);
				statement = new Statement();
				depth = 0;
				// Skips the tokens that fall inside a delimiter longer than one token. With
				// delimiter "!!", which tokenizes as two "!" tokens, the second one is skipped;
				// with ";" nothing is.
				while (token.kind != GO_DELIMITER && i + 1 < tokens.size() && tokens.get(i + 1).start < token.start + _delimiter.length()) {
					i++;
				}
				continue;
			}
			Token previous = statement.tokens.isEmpty() ? null : statement.tokens.get(statement.tokens.size() - 1);
			Token next = (i + 1 < tokens.size()) ? tokens.get(i + 1) : null;
			switch (token.kind) {
			case T_BEGIN:
				// BEGIN opens a block unless BEGIN TRANSACTION or BEGIN TRAN follows.
				if (next == null || (next.kind != T_TRANSACTION && next.kind != T_TRAN)) {
					depth++;
				}
				break;
			case T_DO:
				depth++;
				break;
			case T_CASE:
			case T_LOOP:
				// CASE and LOOP right after END close a block instead of opening one (END has
				// already lowered the count), so END CASE and END LOOP close only once.
				if (previous == null || previous.kind != T_END) {
					depth++;
				}
				break;
			case T_IF:
				if (previous == null || previous.kind != T_END) {
					// An IF followed by EXISTS or NOT after a word, TABLE or INDEX (as in DROP
					// TABLE IF EXISTS t) is a clause and opens nothing. After THEN or ELSE it is a
					// nested IF and opens a block. For "IF x THEN SELECT 1; END IF;" the inner ";"
					// falls at depth 1 and the last one at depth 0.
					boolean condition = (next != null && (next.image.equalsIgnoreCase("exists") || next.image.equalsIgnoreCase("not")));
					boolean afterWord = previous != null && (previous.kind == T_IDENTIFIER || previous.kind == T_TABLE || previous.kind == T_INDEX)
						&& !previous.image.equalsIgnoreCase("then") && !previous.image.equalsIgnoreCase("else");
					if (!(condition && afterWord)) {
						depth++;
					}
				}
				break;
			case T_END:
			case T_ENDIF:
				// Never goes below zero, so a stray END does not hide the delimiters that follow
				// it.
				if (depth > 0) {
					depth--;
				}
				break;
			default:
				break;
			}
			statement.tokens.add(token);
		}
		// A last statement with no delimiter is still kept; finish drops it if it is empty.
		finish(statement, statements);
		return statements;
	}

	/**
	 * @return true when the command delimiter begins at the token
	 */
	private boolean isDelimiter(Token token)
	{
		// The default ";" is compared by token kind. Any other delimiter is compared, ignoring
		// case, against the raw text at the token, so it may span several tokens.
		if (_delimiter.equals(";")) {
			return token.kind == T_SEMICOLON;
		}
		int end = token.start + _delimiter.length();
		// Rejects a match that ends inside a word: delimiter "go" does not match at "gone",
		// because "o" and "n" are both identifier characters, while "!" followed by letters still
		// matches.
		return _text.regionMatches(true, token.start, _delimiter, 0, _delimiter.length())
			&& (end >= _text.length() || !(isIdentifierChar(_text.charAt(end)) && isIdentifierChar(_text.charAt(end - 1))));
	}

	/**
	 * @return the connection's command delimiter: the COMMAND_DELIMITER option, else the plug-in's
	 * commandDelimiter preference (the -d command line option), else ";"
	 */
	static String commandDelimiter(ISQLConnection connection)
	{
		String delimiter = Preferences.getStringOption(connection, "command_delimiter");
		if (delimiter == null && connection instanceof ISQLConnectionImpl) {
			delimiter = Preferences.getPluginStringPreference((ISQLConnectionImpl)connection, "commandDelimiter", null);
		}
		// The trimmed value is used; a value that is missing or blank falls back to ";".
		return (delimiter == null || delimiter.trim().isEmpty()) ? ";" : delimiter.trim();
	}

	private void finish(Statement statement, ArrayList<Statement> statements)
	{
		// Empty statements, as between ";;", are dropped. The text runs from the first token to
		// the last in _text, so comments between tokens stay in it and those around it do not.
		if (!statement.tokens.isEmpty()) {
			Token first = statement.tokens.get(0);
			Token last = statement.tokens.get(statement.tokens.size() - 1);
			statement.source = _text;
			statement.text = _text.substring(first.start, last.end);
			statement.location = new StatementLocation(first.beginLine, first.beginColumn, last.endLine, last.endColumn);
			statements.add(statement);
		}
	}

	/**
	 * Runs the statements one after another.
	 * 
	 * @return the connection that is current after them
	 */
	public ISQLConnection parse(ISQLConnection connection, boolean forceCheck) throws ParseException
	{
		ISQLConnection current = connection;
		String delimiter = commandDelimiter(connection);
		// The delimiter is checked before splitting, so a text already split under another
		// delimiter is split again.
		if (!delimiter.equals(_delimiter)) {
			_delimiter = delimiter;
			_statements = null;
			_locations = null;
		}
		ArrayList<Statement> statements = getStatements();
		for (int i = 0; i < statements.size(); i++) {
			Statement statement = statements.get(i);
			// Stops only between statements; a statement that is running is not cut short.
			if (_interrupted || shutdownRequested()) {
				break;
			}
			// Cursor, static parser and error lines are set before running so that error reports
			// and printParserState describe this statement.
			_current = statement;
			_currentParser = this;
			_position = 0;
			_errorStartLine = statement.location.startLine;
			_errorEndLine = statement.location.endLine;
			try {
				current = runStatement(current, statement);
			} catch (ParseException e) {
				// A syntax error is printed as an error message and handled by ON_ERROR; any other
				// exception, such as UserAbortedParsingError, leaves parse.
				isql.getIO(current).writeln(e.getMessage(), 2);
				handleError(current);
			}
			// Read again from the connection the statement returned, which CONNECT or a SET OPTION
			// may have changed.
			delimiter = commandDelimiter(current);
			if (!delimiter.equals(_delimiter)) {
				// A new COMMAND_DELIMITER splits the rest of the text
				statements = resplit(statements, i, delimiter);
			}
		}
		_current = null;
		return current;
	}

	/**
	 * Splits the text after the statement at the index again, with another delimiter.
	 * 
	 * @return the statements up to that one, then those of the rest of the text
	 */
	private ArrayList<Statement> resplit(ArrayList<Statement> statements, int index, String delimiter)
	{
		// Offset just past the last token of the statement that has run.
		int end = statements.get(index).tokens.get(statements.get(index).tokens.size() - 1).end;
		ArrayList<Token> rest = new ArrayList<Token>();
		// Tokenizes the whole text again and keeps only the tokens at or after that offset.
		for (Token token : tokenize(_text)) {
			if (token.start >= end) {
				rest.add(token);
			}
		}
		// isDelimiter still compares against the old _delimiter here, because _delimiter changes
		// only below; that old delimiter ended the statement that just ran.
		if (!rest.isEmpty() && (rest.get(0).kind == GO_DELIMITER || isDelimiter(rest.get(0)))) {
			// the old delimiter that ended the statement
			int delimiterEnd = (rest.get(0).kind == GO_DELIMITER) ? rest.get(0).end : rest.get(0).start + _delimiter.length();
			// Removes every token inside the old delimiter's span, which matters when it covers
			// several tokens.
			while (!rest.isEmpty() && rest.get(0).start < delimiterEnd) {
				rest.remove(0);
			}
		}
		_delimiter = delimiter;
		// Statements up to the index are kept, so the caller's loop index stays valid and goes on
		// into the newly split rest.
		_statements = new ArrayList<Statement>(statements.subList(0, index + 1));
		_statements.addAll(split(rest));
		_locations = null;
		return _statements;
	}

	/**
	 * @return true when the front end is closing the program
	 */
	static boolean shutdownRequested()
	{
		return isql._frontEnd != null && isql.isShutdownRequested();
	}

	/**
	 * Runs one statement: the program's own here, any other in the database.
	 */
	private ISQLConnection runStatement(ISQLConnection connection, Statement statement) throws ParseException
	{
		// substituteParameters returns the same String object when nothing changed, so the
		// identity check detects a substitution. The new text is then tokenized again and only its
		// first statement is run, whose offsets refer to the new source.
		String text = substituteParameters(statement.text);
		if (text != statement.text) {
			ASAParser reparsed = newParser(new ParserStringReader(text));
			ArrayList<Statement> statements = reparsed.getStatements();
			if (statements.isEmpty()) {
				return connection;
			}
			statement = statements.get(0);
			_current = statement;
		}
		IO io = isql.getIO(connection);
		// Echoes the statement at debugging level 1 or when the ECHO option is on.
		if (isql.options != null && isql.options.userDebuggingLevel == 1 || Preferences.getBooleanOption(connection, "echo")) {
			io.writeln(ISQLResource.getISQLString(GeneralResources.getName(), "Executing command:") + "\n" + statement.text, 0);
		}
		Token first = statement.tokens.get(0);
		boolean syntaxOnly = isql.options != null && isql.options.checkSyntaxOnly;
		// A redirection operator anywhere after the first token takes precedence over every other
		// dispatch. Kinds from T_REDIRECT_OUTPUT to T_REDIRECT_OUTPUT_WITH_ERRORS_APPEND inclusive
		// count as redirections.
		for (int i = 1; i < statement.tokens.size(); i++) {
			int kind = statement.tokens.get(i).kind;
			if (kind >= T_REDIRECT_OUTPUT && kind <= T_REDIRECT_OUTPUT_WITH_ERRORS_APPEND) {
				return redirect(connection, statement, i);
			}
		}
		// When only syntax is checked, most of the program's own statements return without acting.
		switch (first.kind) {
		case T_CONNECT:
			return syntaxOnly ? connection : connect(connection);
		case T_DISCONNECT:
			return syntaxOnly ? connection : disconnect(connection);
		case T_SET:
			// SET CONNECTION and SET of a program option are handled here; any other SET falls
			// through to the database.
			if (statement.tokens.size() > 1 && statement.tokens.get(1).kind == T_CONNECTION) {
				return syntaxOnly ? connection : setConnection(connection);
			}
			if (isProgramOption(statement)) {
				if (!syntaxOnly) {
					setOption(connection);
				}
				return connection;
			}
			break;
		case T_OUTPUT:
			// OUTPUT and INPUT are parsed even when only syntax is checked, so their syntax errors
			// are still reported; a false result from execute goes to ON_ERROR.
			OutputStatement output = OutputStatement.parse(this, connection);
			if (!syntaxOnly) {
				runWithErrorAction(connection, output.execute(connection));
			}
			return connection;
		case T_INPUT:
			InputStatement input = InputStatement.parse(this, connection);
			if (!syntaxOnly) {
				runWithErrorAction(connection, input.execute(connection));
			}
			return connection;
		case T_READ:
			return read(connection, syntaxOnly);
		case T_PARAMETERS:
			// PARAMETERS runs even when only syntax is checked.
			parameters();
			return connection;
		case T_EXIT:
		case T_QUIT:
		case T_BYE:
			if (!syntaxOnly) {
				exit(connection);
			}
			return connection;
		case T_DESCRIBE:
			if (!syntaxOnly && isql.ensureConnected(connection)) {
				describe(connection);
			}
			return connection;
		case T_HELP:
			next();
			if (!syntaxOnly) {
				isql.help(connection, atEnd() ? null : restOfStatement());
			}
			return connection;
		case T_SYSTEM:
			if (!syntaxOnly) {
				system(connection);
			}
			return connection;
		case T_CLEAR:
			if (!syntaxOnly) {
				isql.clear(connection);
			}
			return connection;
		case T_CONFIGURE:
			if (!syntaxOnly) {
				isql.openPreferencesDialog(connection);
			}
			return connection;
		case T_START:
		case T_STOP:
			// Only START LOGGING and STOP LOGGING are handled here; other START and STOP
			// statements go to the database.
			if (statement.tokens.size() > 1 && statement.tokens.get(1).kind == T_LOGGING) {
				if (!syntaxOnly) {
					logging(connection, first.kind == T_START);
				}
				return connection;
			}
			break;
		default:
			break;
		}
		if (syntaxOnly) {
			// A statement is checked only when the connection is connected. A failed check sets
			// EXIT_FAIL but does not call handleError, so the run goes on.
			if (connection != null && connection.isConnected()) {
				SQLException[] error = new SQLException[1];
				if (!connection.checkSyntax(statement.text, error, new String[1])) {
					io.writeln(isql.formatSQLExceptionMessage(error[0]), 2);
					isql.returnCode = isql.EXIT_FAIL;
				}
			}
			return connection;
		}
		// Runs the text after parameter substitution.
		executeSQL(connection, statement.text);
		return connection;
	}

	/**
	 * Creates a parser of the same kind for other text.
	 */
	ASAParser newParser(Reader reader)
	{
		return new ASAParser(reader);
	}

	/**
	 * Executes a statement in the database and shows its results; an error follows ON_ERROR.
	 */
	void executeSQL(ISQLConnection connection, String sql)
	{
		// Without a connection the statement is not run, and ON_ERROR decides what happens next.
		if (!isql.ensureConnected(connection)) {
			handleError(connection);
			return;
		}
		IO io = isql.getIO(connection);
		isql.log(connection, sql);
		SQLWarning[] warnings = new SQLWarning[1];
		SQLException[] error = new SQLException[1];
		String[] elapsed = new String[1];
		ResultsProcessor processor = (_resultsProcessor != null) ? _resultsProcessor : new ParserUtils.PUResultsProcessor();
		boolean success = connection.execute(sql, true, false, ISQLConnection.EXEC_LAST_STATEMENT, warnings, error, elapsed, processor);
		// Every warning in the chain is printed as type 1 before the timing and any error.
		for (SQLWarning warning = warnings[0]; warning != null; warning = warning.getNextWarning()) {
			io.writeln(warning.getLocalizedMessage(), 1);
		}
		String statistics = Preferences.getStringOption(connection, "statistics");
		// Statistics are shown unless the option is absent, "0" or "off" in any case.
		boolean showStatistics = statistics != null && !statistics.equals("0") && !statistics.equalsIgnoreCase("off");
		if ((showStatistics || Preferences.getBooleanOption(connection, "ISQL_command_timing")) && elapsed[0] != null) {
			io.writeln(elapsed[0], 0);
		}
		if (!success) {
			io.writeln(ISQLResource.getISQLString(ErrorMessages.getName(), "Could not execute statement.") + "\n"
				+ isql.formatSQLExceptionMessage(error[0]), 2);
			handleError(connection);
		}
	}

	private void runWithErrorAction(ISQLConnection connection, boolean success)
	{
		if (!success) {
			handleError(connection);
		}
	}

	/**
	 * Does what the ON_ERROR option says after a statement failed: the -onerror command line
	 * option overrides it. Stop ends the statements, Exit ends the program; Prompt asks.
	 */
	void handleError(ISQLConnection connection)
	{
		// The action from the command line comes first, then the ON_ERROR option, then prompting.
		String action = (isql.options == null) ? null : isql.options.defaultOnErrorAction;
		if (action == null) {
			action = Preferences.getStringOption(connection, "on_error");
		}
		if (action == null) {
			action = isql.ON_ERROR_PROMPT;
		}
		IO io = isql.getIO(connection);
		// The bell defaults to on: a beep in the GUI, otherwise the BEL character on standard
		// error.
		if (Preferences.getBooleanOption(connection, "bell", true)) {
			if (isql.useGUI()) {
				Toolkit.getDefaultToolkit().beep();
			} else {
				System.err.print('\007');
				System.err.flush();
			}
		}
		if (action.equalsIgnoreCase(isql.ON_ERROR_PROMPT)) {
			String[] choices = {
				ISQLResource.getISQLString(GeneralResources.getName(), "Stop"),
				ISQLResource.getISQLString(GeneralResources.getName(), "Continue"),
				ISQLResource.getISQLString(GeneralResources.getName(), "Exit") };
			int choice = io.promptForOption(IO.BUTTON, ISQLResource.getISQLString(ErrorMessages.getName(), "Could not execute statement."),
				ISQLResource.getISQLString(GeneralResources.getName(), "Error"), choices, 0, IO.PROMPT_ONCE);
			// Choices are Stop (0), Continue (1) and Exit (2); any other answer counts as Stop.
			action = (choice == 1) ? isql.ON_ERROR_CONTINUE : (choice == 2) ? isql.ON_ERROR_EXIT : isql.ON_ERROR_STOP;
		} else if (action.toLowerCase().startsWith("notify_")) {
			// An action beginning with "notify_" is cut to the part after that prefix, which is
			// then matched as below.
			action = action.substring("notify_".length());
		}
		if (action.equalsIgnoreCase(isql.ON_ERROR_CONTINUE)) {
			// Continue returns normally, so parse goes on with the next statement; the message is
			// left out in quiet mode.
			if (isql.options == null || !isql.options.quiet) {
				io.writeln(ISQLResource.getISQLString(GeneralResources.getName(), "ContinuingAfterError"), 0);
			}
			return;
		}
		// Every action other than Continue, including an unknown value, sets EXIT_FAIL and ends
		// the run by throwing; Exit also closes all connections and shuts down first.
		isql.returnCode = isql.EXIT_FAIL;
		if (action.equalsIgnoreCase(isql.ON_ERROR_EXIT)) {
			isql.closeAllConnections();
			isql.shutdown();
		}
		throw new UserAbortedParsingError();
	}

	//
	// Reading the tokens of the current statement
	//

	boolean atEnd()
	{
		// The cursor methods below need _current to be set.
		return _position >= _current.tokens.size();
	}

	Token peek()
	{
		return atEnd() ? null : _current.tokens.get(_position);
	}

	boolean peekIs(int kind)
	{
		return !atEnd() && peek().kind == kind;
	}

	/**
	 * @return true when the next token is the word given, keyword or not
	 */
	boolean peekWord(String word)
	{
		return !atEnd() && peek().image.equalsIgnoreCase(word);
	}

	Token next() throws ParseException
	{
		if (atEnd()) {
			// Running past the end reports the statement's last token.
			throw syntaxError(null);
		}
		return _current.tokens.get(_position++);
	}

	/**
	 * Takes the next token when it is of the kind given.
	 */
	boolean accept(int kind)
	{
		if (peekIs(kind)) {
			_position++;
			return true;
		}
		return false;
	}

	boolean acceptWord(String word)
	{
		if (peekWord(word)) {
			_position++;
			return true;
		}
		return false;
	}

	void expect(int kind) throws ParseException
	{
		if (!accept(kind)) {
			throw syntaxError(peek());
		}
	}

	ParseException syntaxError(Token token)
	{
		// With no token, the error names the last token at its end position; otherwise the given
		// token at its begin position.
		if (token == null) {
			Token last = _current.tokens.get(_current.tokens.size() - 1);
			return new ParseException(ISQLResource.getFormattedString(ErrorMessages.getName(), "SyntaxErrorTokenLineColumn",
				last.image, Integer.toString(last.endLine), Integer.toString(last.endColumn)));
		}
		return new ParseException(ISQLResource.getFormattedString(ErrorMessages.getName(), "SyntaxErrorTokenLineColumn",
			token.image, Integer.toString(token.beginLine), Integer.toString(token.beginColumn)));
	}

	/**
	 * @return the text of a word, string or number, without quotes
	 */
	String value() throws ParseException
	{
		Token token = next();
		// Rejects ";" and any OTHER token except "-".
		if (token.kind == T_SEMICOLON || token.kind == OTHER && !token.image.equals("-")) {
			throw syntaxError(token);
		}
		// A minus sign joins the next token's text, so "- 5" and "-5" both give "-5".
		if (token.image.equals("-") && !atEnd()) {
			return "-" + next().image;
		}
		return ParserUtils.stripQuotes(token.image);
	}

	/**
	 * Reads a file name: a quoted string, or the text up to the next blank.
	 */
	String fileName() throws ParseException
	{
		Token token = next();
		if (token.kind == T_SINGLE_QUOTED_STRING || token.kind == T_DOUBLE_QUOTED_STRING) {
			return ParserUtils.stripQuotes(token.image);
		}
		// An unquoted name is taken from the raw source up to a blank or ";", because a path such
		// as c:\tmp\a.sql splits into several tokens. Every token inside that span is then
		// skipped.
		String text = _current.source.substring(token.start);
		int end = 0;
		while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && text.charAt(end) != ';') {
			end++;
		}
		int endOffset = token.start + end;
		while (!atEnd() && peek().start < endOffset) {
			_position++;
		}
		return text.substring(0, end);
	}

	/**
	 * @return the text from the next token to the end of the statement
	 */
	String restOfStatement()
	{
		// Requires a token to remain, because peek returns null at the end. The text is raw
		// source, so comments between tokens are kept, and the cursor moves to the end.
		Token first = peek();
		Token last = _current.tokens.get(_current.tokens.size() - 1);
		_position = _current.tokens.size();
		return _current.source.substring(first.start, last.end);
	}

	//
	// The program's own statements
	//

	/**
	 * CONNECT [TO engine] [DATABASE name] [AS name] [USER] userid [IDENTIFIED BY password]
	 * | CONNECT [AS name] USING 'connection string'
	 */
	private ISQLConnection connect(ISQLConnection connection) throws ParseException
	{
		StringBuilder parameters = new StringBuilder();
		String name = null;
		String using = null;
		next();
		while (!atEnd()) {
			// Each clause adds a connection string pair; a bare word, with or without USER,
			// becomes UID. "CONNECT TO srv USER dba IDENTIFIED BY pw" builds
			// "ENG=srv;UID=dba;PWD=pw;".
			if (accept(T_TO)) {
				parameters.append("ENG=").append(value()).append(';');
			} else if (accept(T_DATABASE)) {
				parameters.append("DBN=").append(value()).append(';');
			} else if (accept(T_AS)) {
				name = value();
			} else if (accept(T_USING)) {
				using = value();
			} else if (accept(T_IDENTIFIED)) {
				expect(T_BY);
				parameters.append("PWD=").append(value()).append(';');
			} else {
				accept(T_USER);
				parameters.append("UID=").append(value()).append(';');
			}
		}
		// The USING string follows the pairs, and the connection name is added last as CON.
		if (using != null) {
			parameters.append(using);
		}
		if (name != null) {
			parameters.append(";CON=").append(name);
		}
		// The plug-in comes from the current connection, else from the command line options; with
		// neither, connecting fails.
		ISQLPlugin plugin = (connection instanceof ISQLConnectionImpl) ? ((ISQLConnectionImpl)connection).getPlugin() : null;
		if (plugin == null && isql.options != null) {
			plugin = isql.options.getPlugin();
		}
		if (plugin == null) {
			isql.getIO(connection).writeln(ISQLResource.getISQLString(ErrorMessages.getName(), "Could not connect to the database."), 2);
			handleError(connection);
			return connection;
		}
		AbstractConnectionInfo info = plugin.getConnectionInfo();
		// Without USING, the current connection's settings are cloned so any part the statement
		// leaves out is kept; with USING, the plug-in's connection info is the base.
		if (using == null && connection instanceof ISQLConnectionImpl && ((ISQLConnectionImpl)connection).getConnectionInfo() != null) {
			// Like the connection at hand, unless the statement says otherwise
			info = (AbstractConnectionInfo)((ISQLConnectionImpl)connection).getConnectionInfo().clone();
		}
		info.mergeConnectionString(parameters.toString());
		ISQLConnectionImpl newConnection = new ISQLConnectionImpl(plugin, info);
		if (name != null) {
			newConnection.setName(name);
		}
		// On success the new connection is returned and becomes current for the statements that
		// follow.
		if (isql.connect(newConnection, plugin, info, false, false, null)) {
			return newConnection;
		}
		handleError(connection);
		return connection;
	}

	/**
	 * DISCONNECT [name | CURRENT | ALL]
	 */
	private ISQLConnection disconnect(ISQLConnection connection) throws ParseException
	{
		next();
		// With no argument, or CURRENT, the connection given is closed.
		if (atEnd() || accept(T_CURRENT)) {
			isql.closeConnection(connection);
		} else if (accept(T_ALL)) {
			isql.closeAllConnections();
		} else {
			String name = value();
			if (isql.findNamedConnection(name) == null) {
				isql.getIO(connection).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not find \"{0}\"", name), 2);
				handleError(connection);
				return connection;
			}
			isql.closeNamedConnection(name);
		}
		ISQLConnection active = isql.getUIActiveConnection();
		// The active connection afterwards, else the connection given, even when it was just
		// closed.
		return (active != null) ? active : connection;
	}

	/**
	 * SET CONNECTION [name]
	 */
	private ISQLConnection setConnection(ISQLConnection connection) throws ParseException
	{
		// Skips SET and CONNECTION; without a name the current connection stays.
		next();
		next();
		if (atEnd()) {
			return connection;
		}
		String name = value();
		ISQLConnection named = isql.findNamedConnection(name);
		if (named == null || !isql.activateNamedConnection(name)) {
			isql.getIO(connection).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not find \"{0}\"", name), 2);
			handleError(connection);
			return connection;
		}
		return named;
	}

	/**
	 * @return true for SET [TEMPORARY | PERMANENT] OPTION of an option of the program, and for SET
	 * PERMANENT and SET alone
	 */
	private boolean isProgramOption(Statement statement)
	{
		ArrayList<Token> tokens = statement.tokens;
		int i = 1;
		// SET alone, and SET TEMPORARY or SET PERMANENT alone, are the program's.
		if (tokens.size() == 1) {
			return true;
		}
		if (tokens.get(i).kind == T_TEMPORARY || tokens.get(i).kind == T_PERMANENT) {
			if (tokens.size() == 2) {
				return true;
			}
			i++;
		}
		if (tokens.get(i).kind != T_OPTION || tokens.size() <= i + 1) {
			return false;
		}
		String option = ParserUtils.stripQuotes(tokens.get(i + 1).image);
		// A qualified name uses its part after the dot: SET OPTION public.echo = on checks "echo",
		// ignoring case.
		if (tokens.size() > i + 3 && tokens.get(i + 2).kind == T_DOT) {
			option = ParserUtils.stripQuotes(tokens.get(i + 3).image);
		}
		return findIgnoringCase(ISQL_OPTIONS, option) != null;
	}

	/**
	 * @return the entry of the list that is the name given, whatever its case; null when none is
	 */
	private static String findIgnoringCase(String[] list, String name)
	{
		for (String entry : list) {
			if (entry.equalsIgnoreCase(name)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * SET [TEMPORARY | PERMANENT] OPTION [user.]name = [value]; SET PERMANENT saves the options,
	 * SET alone lists them.
	 */
	private void setOption(ISQLConnection connection) throws ParseException
	{
		next();
		if (atEnd()) {
			ParserUtils.showOptionList(connection);
			return;
		}
		boolean temporary = accept(T_TEMPORARY);
		boolean permanent = accept(T_PERMANENT);
		// SET TEMPORARY or SET PERMANENT with nothing after it only saves the options.
		if (atEnd()) {
			Preferences.save(connection);
			return;
		}
		expect(T_OPTION);
		String name = value();
		if (accept(T_DOT)) {
			name = value();
		}
		expect(T_EQUALS);
		// The value is the raw rest of the statement, trimmed and unquoted; it is null when
		// nothing follows "=".
		String value = atEnd() ? null : restOfStatement();
		if (value != null) {
			value = ParserUtils.stripQuotes(value.trim());
		}
		String option = findIgnoringCase(ISQL_OPTIONS, name);
		// The name takes the spelling of ISQL_OPTIONS when it is one of them, so later exact
		// comparisons work whatever case was typed.
		name = (option != null) ? option : name;
		// ON_ERROR only accepts a value from ON_ERROR_ACTIONS, in any case.
		if (name.equals("on_error") && value != null && findIgnoringCase(ON_ERROR_ACTIONS, value) == null) {
			isql.getIO(connection).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "INVALID_OPTION_VALUE", value), 2);
			handleError(connection);
			return;
		}
		Preferences.setStringOption(connection, optionKey(name), value);
		if (permanent) {
			// PERMANENT also sets the option with a null connection; the options are saved at the
			// end.
			Preferences.setStringOption(null, optionKey(name), value);
		}
		if (name.equals("isql_log")) {
			// An empty ISQL_LOG stops logging; any other value starts logging to that file.
			if (value == null || value.isEmpty()) {
				isql.stopLogging(connection);
			} else if (!isql.startLogging(connection, value)) {
				handleError(connection);
			}
		}
		// Options that have a plug-in preference are passed on under its name, with on and off
		// turned into 1 and 0. The temporary flag is true unless PERMANENT was given without
		// TEMPORARY.
		for (String[] pair : PLUGIN_PREFERENCES) {
			if (pair[0].equals(name) && connection instanceof ISQLConnectionImpl && ((ISQLConnectionImpl)connection).getPlugin() != null) {
				String pluginValue = value;
				if (value != null && (value.equalsIgnoreCase("on") || value.equalsIgnoreCase("off"))) {
					pluginValue = value.equalsIgnoreCase("on") ? "1" : "0";
				}
				((ISQLConnectionImpl)connection).getPlugin().setPreferenceValue(connection, temporary || !permanent, pair[1], pluginValue);
			}
		}
		if (permanent) {
			Preferences.save(connection);
		}
	}

	/**
	 * @return the name that the program reads an option's value under
	 */
	static String optionKey(String option)
	{
		return option.equals("default_isql_encoding") ? "defaultISQLEncoding" : option;
	}

	/**
	 * READ [ENCODING name] file [parameter ...]: runs the statements of a file. A value is a word,
	 * a quoted string, or text in square brackets.
	 */
	private ISQLConnection read(ISQLConnection connection, boolean syntaxOnly) throws ParseException
	{
		next();
		String encoding = null;
		if (accept(T_ENCODING)) {
			encoding = value();
		}
		String name = fileName();
		ArrayList<String> values = new ArrayList<String>();
		// Parameter values are cut from the raw text: "READ a.sql x 'b c' [d e]" gives x, b c and
		// d e. An unclosed bracket takes the rest of the text.
		String rest = atEnd() ? "" : restOfStatement();
		int i = 0;
		while (i < rest.length()) {
			char c = rest.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			int end;
			if (c == '[') {
				end = rest.indexOf(']', i);
				end = (end == -1) ? rest.length() : end;
				values.add(rest.substring(i + 1, end));
				i = end + 1;
			} else {
				end = i;
				char quote = (c == '\'' || c == '"') ? c : 0;
				for (end = i + (quote != 0 ? 1 : 0); end < rest.length(); end++) {
					char d = rest.charAt(end);
					// Inside quotes, a doubled quote does not end the value; outside them, a blank
					// ends it.
					if (quote != 0 ? (d == quote && (end + 1 >= rest.length() || rest.charAt(end + 1) != quote)) : Character.isWhitespace(d)) {
						break;
					}
					if (quote != 0 && d == quote) {
						end++;
					}
				}
				end = Math.min(rest.length(), (quote != 0) ? end + 1 : end);
				values.add(ParserUtils.stripQuotes(rest.substring(i, end)));
				i = end;
			}
		}
		// The file is looked up relative to the script that is being read.
		File file = ParserUtils.searchForFile(name, _currentFile);
		if (file == null) {
			isql.getIO(connection).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "FileDoesNotExist", name), 2);
			isql.returnCode = isql.EXIT_FILE_ERROR;
			// A missing file sets EXIT_FILE_ERROR and ends the whole run, not just this statement.
			throw new UserAbortedParsingError();
		}
		String text;
		try {
			// Uses the ENCODING given, else the connection's default; an unknown charset name
			// throws IllegalArgumentException, which is reported like an I/O error.
			Charset charset = Charset.forName(ParserUtils.getCanonicalEncodingName((encoding != null) ? encoding : ParserUtils.getDefaultEncoding(connection)));
			text = new String(Files.readAllBytes(file.toPath()), charset);
		} catch (IOException | IllegalArgumentException e) {
			isql.getIO(connection).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(),
				"The following file I/O error occured:\n{0}", e.getLocalizedMessage()), 2);
			isql.returnCode = isql.EXIT_FILE_ERROR;
			throw new UserAbortedParsingError();
		}
		// The nested parser gets the file, its parameter values and this results processor. Its
		// connection, which CONNECT inside the file may have changed, is returned as the current
		// one.
		ASAParser parser = newParser(new ParserStringReader(text));
		parser._currentFile = file;
		parser._parameterValues = values;
		parser._resultsProcessor = _resultsProcessor;
		return parser.parse(connection, false);
	}

	/**
	 * PARAMETERS name, ...: names the values given to the READ statement; {name} in the following
	 * statements stands for the value.
	 */
	private void parameters() throws ParseException
	{
		next();
		int index = 0;
		while (!atEnd()) {
			String name = value();
			// Values are matched to names by position; a name without a value is asked for.
			if (index < _parameterValues.size()) {
				_parameters.put(name.toLowerCase(Locale.ENGLISH), _parameterValues.get(index));
			} else {
				String value = promptForParameter(name);
				// An empty answer ends the run with EXIT_FAIL.
				if (value == null) {
					isql.getIO(null).writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "PARAMETER_NOT_SPECIFIED",
						Integer.toString(index + 1), name), 2);
					isql.returnCode = isql.EXIT_FAIL;
					throw new UserAbortedParsingError();
				}
				_parameters.put(name.toLowerCase(Locale.ENGLISH), value);
			}
			index++;
			// Commas between names are optional.
			acceptWord(",");
		}
	}

	/**
	 * Asks the user for a parameter's value.
	 * 
	 * @return null when there is none
	 */
	private String promptForParameter(String name)
	{
		// The callback writes into an array because the anonymous class cannot assign a local
		// variable. The result stays null unless the callback receives a non-empty first value.
		Object[] values = { "" };
		final String[] result = { null };
		isql.getIO(null).promptForData(
			ISQLResource.getISQLString(GeneralResources.getName(), "Enter values for the following command file parameters"),
			new String[] { name }, new Class[] { String.class }, values, IO.PROMPT_ONCE,
			new IODataClient() {
				public void setData(Object[] data) {
					if (data != null && data.length > 0 && data[0] != null && data[0].toString().length() > 0) {
						result[0] = data[0].toString();
					}
				}
			});
		return result[0];
	}

	private String substituteParameters(String text)
	{
		// Returns the argument itself when there is nothing to replace, which runStatement relies
		// on to detect a change.
		if (_parameters.isEmpty() || text.indexOf('{') == -1) {
			return text;
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			int open = text.indexOf('{', i);
			int close = (open == -1) ? -1 : text.indexOf('}', open);
			if (close == -1) {
				sb.append(text, i, text.length());
				break;
			}
			// Names are trimmed and matched ignoring case; an unknown name stays as written. With
			// p=5, "select {P}, {q}" becomes "select 5, {q}". An unclosed "{" copies the rest
			// unchanged.
			String value = _parameters.get(text.substring(open + 1, close).trim().toLowerCase(Locale.ENGLISH));
			sb.append(text, i, open);
			sb.append(value != null ? value : text.substring(open, close + 1));
			i = close + 1;
		}
		return sb.toString();
	}

	/**
	 * EXIT [code]: closes the connections and ends the program with the code given.
	 */
	private void exit(ISQLConnection connection) throws ParseException
	{
		next();
		if (!atEnd()) {
			String code = value();
			try {
				// A code that is not an integer is a syntax error at that token.
				isql.returnCode = Integer.parseInt(code);
			} catch (NumberFormatException e) {
				throw syntaxError(_current.tokens.get(_position - 1));
			}
		}
		isql.closeAllConnections();
		isql.shutdown();
		throw new UserAbortedParsingError();
	}

	/**
	 * statement {># | >># | >& | >>&} file: runs the statement with its output written to the file
	 * (>> appends); with & its errors too.
	 */
	private ISQLConnection redirect(ISQLConnection connection, Statement statement, int index) throws ParseException
	{
		int kind = statement.tokens.get(index).kind;
		_position = index + 1;
		String name = fileName();
		// The file name must be the last thing in the statement.
		if (!atEnd()) {
			throw syntaxError(peek());
		}
		boolean append = (kind == T_REDIRECT_OUTPUT_APPEND || kind == T_REDIRECT_OUTPUT_WITH_ERRORS_APPEND);
		final boolean errors = (kind == T_REDIRECT_OUTPUT_WITH_ERRORS || kind == T_REDIRECT_OUTPUT_WITH_ERRORS_APPEND);
		// Builds a statement from the tokens before the operator, so running it again finds no
		// redirection.
		Statement redirected = new Statement();
		redirected.tokens.addAll(statement.tokens.subList(0, index));
		redirected.source = statement.source;
		redirected.text = statement.source.substring(statement.tokens.get(0).start, statement.tokens.get(index - 1).end);
		redirected.location = statement.location;
		final IO io = isql.getIO(connection);
		ResultsProcessor processor = _resultsProcessor;
		try (PrintStream out = new PrintStream(new FileOutputStream(name, append), true, ParserUtils.getDefaultEncoding(connection))) {
			// Output goes to the file. Error messages go to the original IO unless the operator
			// has "&".
			isql.setIO(connection, new ConsoleIO(out) {
				public void writeln(String msg, int type) {
					if (type == ERROR_MESSAGE && !errors) {
						io.writeln(msg, type);
					} else {
						super.writeln(msg, type);
					}
				}
			});
			_resultsProcessor = Console.create();
			_current = redirected;
			_position = 0;
			return runStatement(connection, redirected);
		} catch (IOException e) {
			io.writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "The following file I/O error occured:\n{0}", e.getLocalizedMessage()), 2);
			handleError(connection);
			return connection;
		} finally {
			// The original IO and results processor are restored even when the statement throws,
			// and the file is closed after the statement.
			isql.setIO(connection, io);
			_resultsProcessor = processor;
		}
	}

	/**
	 * SYSTEM command: runs a command of the operating system and shows what it writes.
	 */
	private void system(ISQLConnection connection) throws ParseException
	{
		next();
		if (atEnd()) {
			throw syntaxError(null);
		}
		// A single argument is read as a value with its quotes removed; longer commands use the
		// raw rest of the statement.
		String command = (_current.tokens.size() == 2) ? value() : restOfStatement();
		IO io = isql.getIO(connection);
		String[] shell = Platform.isWindows() ? new String[] { "cmd", "/c", command } : new String[] { "/bin/sh", "-c", command };
		int exitValue;
		try {
			// Standard error is merged into the output that is shown, and standard input is
			// inherited.
			Process process = new ProcessBuilder(shell).redirectErrorStream(true).redirectInput(ProcessBuilder.Redirect.INHERIT).start();
			try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				for (String line = output.readLine(); line != null; line = output.readLine()) {
					io.writeln(line, IO.INFORMATION_MESSAGE);
				}
			}
			exitValue = process.waitFor();
		} catch (IOException | InterruptedException e) {
			// A start failure or an interruption counts as exit value -1, so it is reported like a
			// failing command.
			exitValue = -1;
		}
		if (exitValue != 0) {
			io.writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not run command: {0}", command), 2);
			handleError(connection);
		}
	}

	/**
	 * DESCRIBE [TABLE | PROCEDURE | COLUMNS | INDEXES] [owner.]name
	 */
	private void describe(ISQLConnection connection) throws ParseException
	{
		next();
		// Columns by default; PROCEDURE gives parameters and INDEX or INDEXES gives indexes.
		// TABLE, COLUMN, COLUMNS and FOR are optional words.
		DescribeOption option = DescribeOption.COLUMNS;
		if (accept(T_PROCEDURE)) {
			option = DescribeOption.PARAMETERS;
		} else if (accept(T_INDEX) || acceptWord("indexes")) {
			option = DescribeOption.INDEXES;
			accept(T_FOR);
		} else {
			accept(T_TABLE);
			accept(T_COLUMN);
			acceptWord("columns");
			accept(T_FOR);
		}
		if (atEnd()) {
			throw syntaxError(null);
		}
		// The rest of the statement is split into owner and name.
		String[] name = ISQLConnectionImpl.splitQualifiedName(restOfStatement());
		ResultsProcessor processor = (_resultsProcessor != null) ? _resultsProcessor : new ParserUtils.PUResultsProcessor();
		if (!connection.describe(null, name[0], name[1], option, -1, processor)) {
			handleError(connection);
		}
	}

	/**
	 * START LOGGING file | STOP LOGGING
	 */
	private void logging(ISQLConnection connection, boolean start) throws ParseException
	{
		// Skips START or STOP and LOGGING; START then reads the file name.
		next();
		next();
		if (start) {
			if (!isql.startLogging(connection, fileName())) {
				handleError(connection);
			}
		} else {
			isql.stopLogging(connection);
		}
	}
}

/*
 * Keeps a capped, ordered list of executed SQL entries with a cursor for stepping back and forward
 * through them, and stores the list in a properties file in the user's configuration directory.
 * New entries go at the end, and the oldest is dropped once the cap is reached. After each add or
 * load the cursor sits one past the newest entry, so the first backward step yields the newest.
 * Before saving, each entry's raw SQL goes through filterPasswords, which uses the nested
 * SQLTokenizer to split the text into statements and tokens and masks secrets that follow known
 * keywords in connect, grant and create statements. load replaces the list from the file and
 * resets the cursor the same way.
 */
package sybase.isql;

import com.sybase.util.Platform;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

/**
 * Class to manage the command history
 *
 */

class History {
    /**
     * Direction values for canMove and move; move adds the value to the cursor, so BACK steps to
     * the previous entry and FORWARD to the next.
     */
    static final int BACK = -1;
    static final int FORWARD = 1;

    /**
     * Name of the history file, appended by getFileName to the user configuration directory.
     */
    private static final String FILENAME = ".isqlHistory11";
    /**
     * Cap on the number of entries held; add drops the oldest entry when the list reaches this
     * size.
     */
    private static final int DEFAULT_MAXIMUM_SIZE = 50;

    // This Vector contains HistoryItem objects
    private Vector<HistoryItem> _list = new Vector<HistoryItem>();
    /**
     * Cursor into _list, normally from 0 to _list.size(); the value size() means past the newest
     * entry, which is where add and load leave it.
     */
    private int _current = 0;
    private int _maximumSize = DEFAULT_MAXIMUM_SIZE;

    /**
     * Empties the list but leaves the cursor value as it is.
     */
    void clear() {
        _list.clear();
    }

    /**
     * Appends an entry and resets the cursor past the end. With the default cap of 50 and 50
     * entries held, adding a 51st first removes index 0, so the list stays at 50 entries and the
     * cursor becomes 50.
     */
    void add(HistoryItem item) {
        // Don't add duplicates if it is the same as the last item
        if (_list.size() > 0 && item.sql.equals(_list.elementAt(_list.size() - 1).sql)) {
            return;
        }

        // If full, then remove an item from the bottom
        if (_list.size() == _maximumSize) {
            _list.removeElementAt(0);
        }

        _list.addElement(item);
        // One past the last entry, so move(BACK) returns the item just added.
        _current = _list.size();
    }

    /**
     * Removes the specified element from it's current location.
     * @param index Element to be removed
     */
    void removeItemAt(int index) {
        // An out-of-range index throws here, whereas historyItemAt and moveTo return null for one.
        if (index < 0 || index >= _list.size()) {
            throw new IllegalArgumentException("Index is " + index + ", but must be between 0 and " + (_list.size() - 1));
        }

        _list.remove(index);

        // Keeps the cursor on the same entry when an earlier one shifts down: with the cursor at
        // 3, removing index 1 moves that entry to index 2, so the cursor becomes 2.
        if (index < _current) {
            // If removed element was before current element then decrement current element
            _current--;
        } else if (index == _current) {
            // If removed element was the current element then either increment current or
            // if you cant then leave current at the last element
            _current++;
            // Clamp example: with 4 entries and the cursor at 3, removing index 3 leaves 3
            // entries; the cursor goes to 4 and is then set to 2.
            if (_current >= _list.size()) {
                _current = _list.size() - 1;
            }
        }

    }

    int getPosition() {
        return _current;
    }

    int size() {
        return _list.size();
    }

    /**
     * Returns null for any index outside 0..size()-1 and never moves the cursor.
     */
    HistoryItem historyItemAt(int index) {
        HistoryItem item = null;
        if (index >= 0 && index < _list.size()) {
            item = _list.elementAt(index);
        }
        return item;
    }

    /**
     * Tells whether move(forward) would return an entry. FORWARD needs an entry after the cursor;
     * any other value is treated as backward and needs the cursor above 0. With 3 entries and the
     * cursor at 3 after an add, forward is false and backward is true.
     */
    boolean canMove(int forward) {
        boolean move = false;
        if (_list.isEmpty()) {
            move = false;
        } else if (forward == FORWARD) {
            move = _current < _list.size() - 1;
        } else {
            move = _current > 0;
        }

        return move;
    }

    /**
     * Steps relative to the cursor; moveTo decides what happens past either end.
     */
    HistoryItem move(int delta) {
        return moveTo(_current + delta);
    }

    /**
     * Moves the cursor to index and returns that entry. An index outside the list returns null and
     * leaves the cursor unchanged, so stepping past either end has no effect on position.
     */
    HistoryItem moveTo(int index) {
        HistoryItem item;

        if (index >= 0 && index < _list.size()) {
            _current = index;
            item = _list.elementAt(_current);
        } else {
            item = null;
        }
        return item;
    }

    /**
     * Joins the configuration directory and FILENAME; no separator is inserted here.
     */
    private String getFileName() {
        StringBuffer buffer = new StringBuffer(256);
        buffer.append(Platform.getUserConfigurationDirectory()).append(FILENAME);
        return (buffer.toString());
    }

    /**
     * Saves the History list
     */
    void save() {
        // Stores each entry under its zero-based index as the key ("0", "1", ...), which is the
        // order load reads them back in. Only the stored text is filtered; the entries in _list
        // keep their original SQL.
        FileOutputStream fileOut = null;
        BufferedOutputStream bufferedOut = null;
        Properties props = new Properties();

        int size = _list.size();
        for (int i = 0; i < size; i++) {
            String entry = filterPasswords(_list.elementAt(i).getRawSQL());
            props.put(Integer.toString(i), entry);
        }

        try {
            fileOut = new FileOutputStream(getFileName());
            bufferedOut = new BufferedOutputStream(fileOut);

            props.store(bufferedOut, "");
        } catch (IOException exception) {
            // A failed write is reported through the default output rather than thrown, so the
            // caller carries on.
            String msg = ISQLResource.getFormattedString(ErrorMessages.getName(), "CouldNotSaveHistory", exception.getMessage());
            isql.getDefaultIO().writeln(msg, 2);
        } finally {
            // Each stream is closed in its own try, so a failure closing the buffered stream still
            // lets the file stream be closed; close errors are ignored.
            try {
                if (bufferedOut != null) {
                    bufferedOut.close();
                }
            } catch (IOException ex) {
            }
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Splits SQL text into tokens one statement at a time, skipping comments and keeping quoted
     * strings and bracketed identifiers whole. State persists between calls: _scanIndex marks
     * where the next token starts, _state carries a comment that is still open, and _eof is set
     * once the scan has consumed the whole text.
     */
    static class SQLTokenizer {
        /**
         * Scanner states. Only NORMAL ends a token on whitespace; each other state lasts until its
         * closing marker or, for line comments, a line end.
         */
        final static int NORMAL = 1;
        final static int IN_SINGLE_LINE_COMMENT = 2;
        final static int IN_C_COMMENT = 3;
        final static int IN_SINGLE_QUOTED_STRING = 4;
        final static int IN_DOUBLE_QUOTED_STRING = 5;
        final static int IN_BRACKETED_IDENTIFIER = 6;

        String _sql;
        int _state = NORMAL;
        boolean _eof = false;
        int _scanIndex = 0;

        SQLTokenizer(String sql) {
            _sql = sql;
        }

        /**
         * Collects tokens up to and including the first one ending with ';', or up to the end of
         * input, and returns null when none was collected. For "select 1; select 2" the first call
         * gives [select, 1;], the second [select, 2], and the third null.
         */
        String[] getStatementTokens() {
            String[] result = null;
            ArrayList list = new ArrayList();

            while (!_eof) {
                String token = scanToken();

                if (token == null) {
                    break;
                }

                list.add(token);

                // A ';' attached to a word ends the statement just as a lone ';' token does.
                if (token.endsWith(";")) {
                    break;
                }
            }

            if (list.size() != 0) {
                result = new String[list.size()];
                list.toArray(result);
            }

            return (result);
        }

        private String scanToken() {
            StringBuffer result = new StringBuffer();

            while (_scanIndex < _sql.length()) {
                char ch = _sql.charAt(_scanIndex);

                switch (_state) {
                    case NORMAL:
                        // "--", "//" and a lone "%" each start a comment that runs to the end of
                        // the line; only the first marker character is skipped here, and the
                        // comment state skips the rest.
                        if (ch == '-' && _scanIndex < _sql.length() - 1 && _sql.charAt(_scanIndex + 1) == '-') {
                            _state = IN_SINGLE_LINE_COMMENT;
                            ++_scanIndex;

                            if (result.length() > 0) {
                                break;
                            }
                        } else if (ch == '/' && _scanIndex < _sql.length() - 1 && _sql.charAt(_scanIndex + 1) == '/') {
                            _state = IN_SINGLE_LINE_COMMENT;
                            ++_scanIndex;

                            if (result.length() > 0) {
                                break;
                            }
                        } else if (ch == '%') {
                            _state = IN_SINGLE_LINE_COMMENT;
                            ++_scanIndex;

                            if (result.length() > 0) {
                                break;
                            }
                        } else if (ch == '/' && _scanIndex < _sql.length() - 1 && _sql.charAt(_scanIndex + 1) == '*') {
                            _state = IN_C_COMMENT;
                            _scanIndex += 2;

                            if (result.length() > 0) {
                                break;
                            }
                        } else if (ch == '\'') {
                            if (result.length() > 0) {
                                // Whatever was previously scanned is a token
                                break;
                            }

                            _state = IN_SINGLE_QUOTED_STRING;
                            ++_scanIndex;
                            result.append(ch);
                        } else if (ch == '"') {
                            if (result.length() > 0) {
                                // Whatever was previously scanned is a token
                                break;
                            }

                            _state = IN_DOUBLE_QUOTED_STRING;
                            result.append(ch);
                            ++_scanIndex;
                        } else if (ch == '[') {
                            if (result.length() > 0) {
                                // Whatever was previously scanned is a token
                                break;
                            }

                            _state = IN_BRACKETED_IDENTIFIER;
                            result.append(ch);
                            ++_scanIndex;
                        } else if (ch == ';') {
                            result.append(ch);
                            ++_scanIndex;
                            break;
                        } else if (Character.isWhitespace(ch)) {
                            // Skip whitespace
                            ++_scanIndex;

                            // If we have a token then return it
                            if (result.length() > 0) {
                                break;
                            }
                        } else {
                            // Otherwise include this character in the token
                            result.append(ch);
                            ++_scanIndex;
                        }

                        // Reached only when no break above fired, so scanning goes on with the
                        // next character.
                        continue;

                    case IN_SINGLE_LINE_COMMENT:
                        // A "\r\n" pair is consumed as one line end; a comment that runs to the
                        // end of the text simply ends the scan.
                        if (ch == '\r') {
                            if (_scanIndex < _sql.length() - 1 && _sql.charAt(_scanIndex + 1) == '\n') {
                                ++_scanIndex;
                            }

                            ++_scanIndex;
                            _state = NORMAL;
                        } else if (ch == '\n') {
                            ++_scanIndex;
                            _state = NORMAL;
                        } else {
                            ++_scanIndex;
                        }
                        continue;

                    case IN_C_COMMENT:
                        if (ch == '*' && _scanIndex < _sql.length() - 1 && _sql.charAt(_scanIndex + 1) == '/') {
                            _scanIndex += 2;
                            _state = NORMAL;
                        } else {
                            ++_scanIndex;
                        }
                        continue;

                    case IN_SINGLE_QUOTED_STRING:
                        // A doubled quote inside a string is kept as two characters and does not
                        // end it; the closing quote ends the token, so "'it''s'" is a single
                        // token.
                        if (ch == '\'') {
                            result.append(ch);
                            if (_scanIndex < _sql.length() - 1 && _sql.charAt(_scanIndex + 1) == '\'') {
                                // Double single quote
                                result.append(ch);
                                _scanIndex += 2;
                            } else {
                                _state = NORMAL;
                                ++_scanIndex;
                                break;
                            }
                        } else {
                            result.append(ch);
                            ++_scanIndex;
                        }
                        continue;

                    case IN_DOUBLE_QUOTED_STRING:
                        // Same rule as single-quoted strings, with doubled double quotes kept.
                        if (ch == '"') {
                            result.append(ch);
                            if (_scanIndex < _sql.length() - 1 && _sql.charAt(_scanIndex + 1) == '"') {
                                // Double double quote
                                result.append(ch);
                                _scanIndex += 2;
                            } else {
                                _state = NORMAL;
                                ++_scanIndex;
                                break;
                            }
                        } else {
                            result.append(ch);
                            ++_scanIndex;
                        }
                        continue;

                    case IN_BRACKETED_IDENTIFIER:
                        // Brackets neither nest nor escape; the first ']' ends the identifier and
                        // the token.
                        ++_scanIndex;

                        if (ch == ']') {
                            result.append(ch);
                            _state = NORMAL;
                            break;
                        } else {
                            result.append(ch);
                        }

                        continue;

                    default:
                        throw (new RuntimeException("SQLTokenizer: Unhandled parser state " + _state));
                }

                // A complete token has been scanned
                break;
            }

            // Once set, getStatementTokens stops requesting tokens.
            if (_scanIndex == _sql.length()) {
                _eof = true;
            }

            return (result.toString().trim());
        }
    }

    /**
     * Returns sql unchanged unless at least one statement in it was masked. Only then is the whole
     * text rebuilt from tokens, which drops comments and collapses whitespace in every statement,
     * not just the masked one. Unmasked statements are rejoined with single spaces and no space
     * before a ';' token.
     */
    private String filterPasswords(String sql) {
        boolean filteredInput = false;
        SQLTokenizer tokenizer = new SQLTokenizer(sql);
        ArrayList statements = new ArrayList();
        ArrayList filteredStatements = new ArrayList();

        while (true) {
            String[] tokens = tokenizer.getStatementTokens();

            if (tokens == null) {
                break;
            }

            statements.add(tokens);

            StringBuffer scrubbedStatement = filterStatement(tokens);
            // Records whether any statement was masked; this alone decides between the rebuilt
            // text and the input.
            filteredInput |= scrubbedStatement != null;

            if (scrubbedStatement == null) {
                scrubbedStatement = new StringBuffer();

                for (int ii = 0; ii < tokens.length; ii++) {
                    if (ii > 0 && !tokens[ii].equals(";")) {
                        scrubbedStatement.append(" ");
                    }

                    scrubbedStatement.append(tokens[ii]);
                }
            }

            filteredStatements.add(scrubbedStatement);
        }

        StringBuffer result = null;

        if (filteredInput) {
            result = new StringBuffer();

            for (int ii = 0, statementCount = statements.size(); ii < statementCount; ii++) {
                // Inserts a ';' between statements where the previous text does not already end in
                // one. For example, "connect u identified by p; select 1" becomes "connect u
                // identified by ..." and "select 1", which are joined as "connect u identified by
                // ...;select 1".
                if (result.length() > 0 && result.charAt(result.length() - 1) != ';') {
                    result.append(";");
                }

                result.append(((StringBuffer) filteredStatements.get(ii)).toString());
            }
        }

        return (result == null ? sql : result.toString());
    }

    /**
     * Returns the masked text of one statement, or null when it matches no pattern or the
     * pattern's keyword is not found. Patterns are recognised by leading keywords compared
     * case-insensitively. The secret after the keyword is replaced by "...", and most patterns
     * also drop every later token.
     */
    private StringBuffer filterStatement(String[] tokens) {
        StringBuffer result = null;
        int tokenCount = tokens.length;

        // Example: "grant connect to u identified by secret" becomes "grant connect to u
        // identified by ..."; without "identified by" the result is null.
        if (tokenCount > 3 && tokens[0].equalsIgnoreCase("grant") && tokens[1].equalsIgnoreCase("connect") && tokens[2].equalsIgnoreCase("to")) {
            // grant connect to <userId> identified by <password>
            boolean filtered = false;

            result = new StringBuffer();

            for (int ii = 0; ii < tokenCount; ii++) {
                if (ii > 0) {
                    result.append(" ");
                }

                result.append(tokens[ii]);

                if (tokens[ii].equalsIgnoreCase("by") && ii > 0 && tokens[ii - 1].equalsIgnoreCase("identified")) {
                    filtered = true;
                    result.append(" ...");
                    break;
                }
            }

            if (!filtered) {
                result = null;
            }
        } else if (tokenCount > 2 && tokens[0].equalsIgnoreCase("connect")) {
            // The first token after "using" that contains "pwd" or "password" in any case is
            // replaced, together with all later tokens, by "'...'". For example, "connect using
            // 'uid=u;pwd=x'" becomes "connect using '...'", since the quoted text is a single
            // token despite its ';'.
            if (tokens[1].equalsIgnoreCase("using")) {
                // connect using '<statement>'
                // filter tokens that contain pwd or password
                boolean filtered = false;

                result = new StringBuffer();
                result.append(tokens[0]).append(" ").append(tokens[1]);

                for (int ii = 2; ii < tokenCount; ii++) {
                    result.append(" ");
                    String current = tokens[ii].toLowerCase();

                    if (current.indexOf("pwd") != -1 || current.indexOf("password") != -1) {
                        filtered = true;
                        result.append("'...'");
                        break;
                    } else {
                        result.append(tokens[ii]);
                    }
                }

                if (!filtered) {
                    result = null;
                }
            } else {
                // connect to <userId> identified by <password>
                // or connect <userId> identified by <password>"
                boolean filtered = false;

                // Covers both "connect to u identified by p" and "connect u identified by p"; the
                // first "identified by" pair found triggers masking.
                result = new StringBuffer();

                for (int ii = 0; ii < tokenCount; ii++) {
                    if (ii > 0) {
                        result.append(" ");
                    }

                    result.append(tokens[ii]);

                    // Here "by" must not be the last token, so "connect u identified by" with
                    // nothing after it stays unmasked.
                    if (tokens[ii].equalsIgnoreCase("by") && ii > 0 && ii < tokenCount - 1 && tokens[ii - 1].equalsIgnoreCase("identified")) {
                        filtered = true;
                        result.append(" ...");
                        break;
                    }
                }

                if (!filtered) {
                    result = null;
                }
            }
        } else if (tokenCount > 4 && tokens[0].equalsIgnoreCase("create") && tokens[1].equalsIgnoreCase("database")) {
            // create database <database> ... dba password <password>
            boolean filtered = false;

            // Each "dba password <value>" is masked and scanning continues past the skipped value.
            // For example, "create database f dba password p encrypted on" becomes "create
            // database f dba password ... encrypted on".
            result = new StringBuffer();

            for (int ii = 0; ii < tokenCount; ii++) {
                if (ii > 0) {
                    result.append(" ");
                }

                result.append(tokens[ii]);

                if (tokens[ii].equalsIgnoreCase("password") && ii > 1 && ii < tokenCount - 1 && tokens[ii - 1].equalsIgnoreCase("dba")) {
                    filtered = true;
                    result.append(" ...");
                    ++ii;
                }
            }

            if (!filtered) {
                result = null;
            }
        } else if (tokenCount > 8 && tokens[0].equalsIgnoreCase("create") && tokens[1].equalsIgnoreCase("externlogin")) {
            // create externlogin <name> as <name> to <device> remote login <name> identified by <password> ...
            boolean filtered = false;

            // Needs more than 8 tokens; the first "identified by" followed by another token is
            // masked, and the rest is dropped.
            result = new StringBuffer();

            for (int ii = 0; ii < tokenCount; ii++) {
                if (ii > 0) {
                    result.append(" ");
                }

                result.append(tokens[ii]);

                if (tokens[ii].equalsIgnoreCase("by") && ii > 0 && ii < tokenCount - 1 && tokens[ii - 1].equalsIgnoreCase("identified")) {
                    filtered = true;
                    result.append(" ...");
                    break;
                }
            }

            if (!filtered) {
                result = null;
            }
        } else if (tokenCount > 7 && tokens[0].equalsIgnoreCase("grant") && tokens[1].equalsIgnoreCase("remote") && tokens[2].equalsIgnoreCase("dba")
                && tokens[3].equalsIgnoreCase("to")) {
            // grant remote dba to <user> identified by <password>
            boolean filtered = false;

            // Needs more than 7 tokens; the masking rule is the same as for externlogin.
            result = new StringBuffer();

            for (int ii = 0; ii < tokenCount; ii++) {
                if (ii > 0) {
                    result.append(" ");
                }

                result.append(tokens[ii]);

                if (tokens[ii].equalsIgnoreCase("by") && ii > 0 && ii < tokenCount - 1 && tokens[ii - 1].equalsIgnoreCase("identified")) {
                    filtered = true;
                    result.append(" ...");
                    break;
                }
            }

            if (!filtered) {
                result = null;
            }
        } else if (tokenCount == 8 && tokens[0].equalsIgnoreCase("create") && tokens[1].equalsIgnoreCase("decrypted")
                && tokens[2].equalsIgnoreCase("database") && tokens[4].equalsIgnoreCase("from") && tokens[6].equalsIgnoreCase("key")) {
            // create decrypted database <dbfile> from <encryptedFile> key <key>
            result = new StringBuffer();

            // Always masks: the key is token 7, the last of exactly eight, so this branch never
            // returns null.
            for (int ii = 0; ii < tokenCount; ii++) {
                if (ii > 0) {
                    result.append(' ');
                }

                if (ii == 7) {
                    result.append("...");
                    break;
                }

                result.append(tokens[ii]);
            }
        } else if (tokenCount > 6 && tokens[0].equalsIgnoreCase("create") && tokens[1].equalsIgnoreCase("encrypted") && (tokens[2]
                .equalsIgnoreCase("database") || tokens[2].equalsIgnoreCase("table") && tokens[3].equalsIgnoreCase("database"))) {
            // create encrypted [table] database <newfile> encrypted file <file> key <key> [old key <key>]
            result = new StringBuffer();

            // Only tokens from index 6 onward are checked, so the leading keywords are never taken
            // for "key". Each "old key <value>" and "key <value>" has its value masked while
            // scanning continues, and this branch always returns text. For example, "create
            // encrypted database n from f key k old key o" becomes "create encrypted database n
            // from f key ... old key ...".
            for (int ii = 0; ii < tokenCount; ii++) {
                if (ii > 0) {
                    result.append(' ');
                }

                if (ii >= 6 && ii < tokenCount - 2 && tokens[ii].equalsIgnoreCase("old") && tokens[ii + 1].equalsIgnoreCase("key")) {
                    result.append(tokens[ii]);
                    result.append(' ');
                    result.append(tokens[ii + 1]);
                    result.append(" ...");
                    ii += 2;
                } else if (ii >= 6 && tokens[ii].equalsIgnoreCase("key") && ii < tokenCount - 1) {
                    result.append(tokens[ii]);
                    result.append(" ...");
                    ++ii;
                } else {
                    result.append(tokens[ii]);
                }
            }
        }

        return (result);
    }

    /**
     * Reads keys "0", "1", ... up to the number of stored properties and skips missing or empty
     * values; the size cap is not applied here.
     */
    void load() {
        FileInputStream fileIn = null;
        BufferedInputStream bufferedIn = null;
        Properties props = new Properties();
        // The list is replaced before reading, so a missing or unreadable file leaves the history
        // empty.
        _list = new Vector<HistoryItem>();

        try {
            fileIn = new FileInputStream(getFileName());
            bufferedIn = new BufferedInputStream(fileIn);

            props.load(bufferedIn);

            if (!props.isEmpty()) {
                for (int i = 0; i < props.size(); i++) {
                    String line = props.getProperty(Integer.toString(i));

                    if (line != null && line.length() > 0) {
                        _list.add(new HistoryItem(line));
                    }
                }
            }
        } catch (FileNotFoundException exception) {
            // No problem as the History file will be created if it does not exist
            ;
        } catch (IOException exception) {
            String msg = ISQLResource.getFormattedString(ErrorMessages.getName(), "CouldNotLoadHistory", exception.getMessage());
            isql.getDefaultIO().writeln(msg, 1);
        } catch (IllegalArgumentException iex) {
            String reason = ISQLResource.getISQLString(ErrorMessages.getName(), "HISTORY_FILE_IS_CORRUPT");
            String msg = ISQLResource.getFormattedString(ErrorMessages.getName(), "CouldNotLoadHistory", reason);
            isql.getDefaultIO().writeln(msg, 1);
        } finally {
            try {
                if (bufferedIn != null) {
                    bufferedIn.close();
                }
            } catch (IOException e) {
            }

            try {
                if (fileIn != null) {
                    fileIn.close();
                }
            } catch (IOException e) {
            }

            // In finally, so the cursor is reset after a successful load and after every handled
            // error.
            _current = _list.size(); // Set current to the bottom of the History list
        }
    }

    private static boolean dbgEnabled() {
        return false;
    }
}

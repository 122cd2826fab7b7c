/*
 * Parses the text of one SELECT statement into a QueryModel. The constructor reads the whole
 * Reader into a string. parse splits that string into tokens, each with its offsets and
 * parenthesis depth, and cuts them into clauses at top-level keywords. FROM is handled first so
 * that column prefixes can be matched against tables and aliases already in the model. The select
 * list comes next, then the other clauses in written order. Conditions and expressions are copied
 * back out of the original string by token offsets, so their spacing and case are kept.
 */
package com.sybase.asa.QueryEditor;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Reads a SELECT statement into a query model:
 * <pre>
 * SELECT [DISTINCT] [FIRST | TOP n [START AT m]] select-list [INTO variables]
 * FROM table [[join] table [ON condition]] ... [WHERE condition]
 * [GROUP BY [ALL] [GROUPING SETS (...)] column | CUBE (...) | ROLLUP (...), ...]
 * [HAVING condition] [ORDER BY column [ASC | DESC], ...]
 * </pre>
 * Conditions and expressions are kept as they are written.
 */
public class SelectParser {

    /** A token and where it stands in the text. */
    private static class Token {
        /**
         * start and end are offsets into the parsed string, end exclusive; depth counts the
         * parentheses open before the token, so a "(" and its matching ")" carry the same depth.
         */
        Token(String text, int start, int end, int depth) {
            this.text = text;
            this.start = start;
            this.end = end;
            this.depth = depth;
        }

        /**
         * Case-insensitive, so keywords match however they are written.
         */
        boolean is(String word) {
            return text.equalsIgnoreCase(word);
        }

        final String text;
        final int start, end, depth;
    }

    /**
     * Clause keywords start a new clause only at depth 0; isName also refuses them, so none of
     * them is ever taken as an alias or a name.
     */
    private static final List<String> CLAUSES = Arrays.asList("INTO", "FROM", "WHERE", "GROUP", "HAVING", "ORDER");
    /**
     * Words that chain tables inside one comma-separated FROM item; isName refuses these too.
     */
    private static final List<String> JOIN_WORDS = Arrays.asList("JOIN", "INNER", "LEFT", "RIGHT", "FULL", "CROSS", "KEY", "NATURAL", "OUTER");

    public SelectParser(Reader in) {
        StringBuilder b = new StringBuilder();
        char[] buf = new char[1024];
        int n;
        try {
            // Reader.read returns -1 at the end of the stream, which ends the loop; a read of 0
            // characters also ends it.
            while ((n = in.read(buf)) > 0) {
                b.append(buf, 0, n);
            }
        } catch (IOException e) {
            // the text read so far is parsed
        }
        _text = b.toString();
    }

    /** Reads the statement into a model. */
    public void parse(QueryModel model) throws ParseException {
        // tokenize throws TokenMgrError on an unclosed comment or quoted item, and that error
        // passes out of parse.
        List<Token> tokens = tokenize(_text);
        if (tokens.isEmpty() || !tokens.get(0).is("SELECT")) {
            throw new ParseException("A query must start with SELECT");
        }
        // split the statement into its clauses at the top level
        List<List<Token>> clauses = new ArrayList<List<Token>>();
        // names.get(k) is the keyword of clauses.get(k); index 0 is always the select list.
        List<String> names = new ArrayList<String>();
        List<Token> current = new ArrayList<Token>();
        names.add("SELECT");
        clauses.add(current);
        // Starts at 1 because token 0 was checked to be SELECT.
        for (int i = 1; i < tokens.size(); i++) {
            Token t = tokens.get(i);
            String word = t.text.toUpperCase(Locale.ENGLISH);
            // Only depth-0 keywords split, so a WHERE or FROM inside a parenthesised subquery
            // stays in its enclosing clause; UNION, EXCEPT and INTERSECT are matched here only so
            // that they are refused.
            if (t.depth == 0 && (CLAUSES.contains(word) || word.equals("UNION") || word.equals("EXCEPT") || word.equals("INTERSECT"))) {
                // A keyword used twice, e.g. two WHERE clauses, is refused; the order of the
                // clauses is not checked.
                if (!CLAUSES.contains(word) || names.contains(word)) {
                    throw new ParseException("Unexpected " + t.text);
                }
                if (word.equals("GROUP") || word.equals("ORDER")) {
                    if (i + 1 >= tokens.size() || !tokens.get(i + 1).is("BY")) {
                        throw new ParseException(t.text + " without BY");
                    }
                    // Skips BY so it does not become the first token of the GROUP or ORDER clause.
                    i++;
                }
                names.add(word);
                clauses.add(current = new ArrayList<Token>());
            } else if (!(t.depth == 0 && t.text.equals(";"))) {
                current.add(t);
            }
        }
        // FROM is parsed before anything else so that column() can resolve prefixes such as
        // "e.name" to tables and aliases already in the model.
        int from = names.indexOf("FROM");
        if (from >= 0) {
            parseFrom(model, clauses.get(from));
        }
        parseSelectList(model, clauses.get(0));
        for (int i = 1; i < names.size(); i++) {
            List<Token> clause = clauses.get(i);
            String name = names.get(i);
            // E.g. "WHERE ORDER BY x" fails with "WHERE is empty"; an empty FROM is a no-op in
            // parseFrom and is refused here.
            if (clause.isEmpty()) {
                throw new ParseException(name + " is empty");
            }
            if (name.equals("INTO")) {
                List<String> variables = new ArrayList<String>();
                // Each comma-separated item becomes one variable, kept as written.
                for (List<Token> item : split(clause, ",")) {
                    variables.add(text(item));
                }
                model.setIntoList(variables);
            } else if (name.equals("WHERE")) {
                model.setWhereClause(text(clause));
            } else if (name.equals("HAVING")) {
                model.setHavingClause(text(clause));
            } else if (name.equals("GROUP")) {
                parseGroupBy(model, clause);
            } else if (name.equals("ORDER")) {
                // Each item may end in ASC or DESC, e.g. "name DESC" gives ascending false and the
                // expression "name".
                for (List<Token> item : split(clause, ",")) {
                    boolean ascending = true;
                    Token last = item.get(item.size() - 1);
                    // The size check keeps a single-token item such as "desc" as the expression
                    // itself.
                    if (item.size() > 1 && (last.is("ASC") || last.is("DESC"))) {
                        ascending = last.is("ASC");
                        item = item.subList(0, item.size() - 1);
                    }
                    String expression = text(item);
                    // An all-digit item such as "2" is a position in the select list rather than a
                    // column.
                    if (expression.matches("\\d+")) {
                        model.addOrderColumn(model.newOrderModel(Integer.parseInt(expression), ascending));
                    } else {
                        model.addOrderColumn(model.newOrderModel(column(model, item), ascending));
                    }
                }
            }
        }
    }

    private void parseSelectList(QueryModel model, List<Token> clause) throws ParseException {
        int i = 0;
        // DISTINCT sets true and ALL sets false; with neither, the model is not touched.
        if (i < clause.size() && (clause.get(i).is("DISTINCT") || clause.get(i).is("ALL"))) {
            model.setDistinct(clause.get(i++).is("DISTINCT"));
        }
        // FIRST is stored as a top-row count of 0.
        if (i < clause.size() && clause.get(i).is("FIRST")) {
            model.setTopRows(0);
            i++;
        } else if (i + 1 < clause.size() && clause.get(i).is("TOP")) {
            model.setTopRows(number(clause.get(i + 1)));
            i += 2;
            // START AT is read only after TOP and needs all three tokens, e.g. "TOP 10 START AT 5
            // a" leaves i at 5 and the list [a].
            if (i + 2 < clause.size() && clause.get(i).is("START") && clause.get(i + 1).is("AT")) {
                model.setStartAtRow(number(clause.get(i + 2)));
                i += 3;
            }
        }
        List<Token> list = clause.subList(i, clause.size());
        if (list.isEmpty()) {
            throw new ParseException("No columns are selected");
        }
        for (List<Token> item : split(list, ",")) {
            String alias = "";
            int n = item.size();
            // "x AS y" needs at least three tokens, so a lone "AS" is never read as an alias
            // marker.
            if (n > 2 && item.get(n - 2).is("AS")) {
                alias = item.get(n - 1).text;
                item = item.subList(0, n - 2);
            } else if (n > 1 && isName(item.get(n - 1)) && endsOperand(item.get(n - 2))) {
                alias = item.get(n - 1).text;
                item = item.subList(0, n - 1);
            }
            ColumnModel column = column(model, item);
            column.setAlias(alias);
            model.addColumn(column);
        }
    }

    /** A plain (qualified) column name or t.*, or else a computed expression. */
    private ColumnModel column(QueryModel model, List<Token> item) {
        String expression = text(item);
        boolean plain = true;
        // Plain means names at even positions and dots at odd ones, with "*" allowed only last:
        // "t.c", "t.*" and "*" are plain, "a+b" is not.
        for (int i = 0; i < item.size(); i++) {
            Token t = item.get(i);
            boolean ok = (i % 2 == 0) ? (isName(t) || (t.text.equals("*") && i == item.size() - 1)) : t.text.equals(".");
            plain &= ok;
        }
        // An even count would end in a dot, e.g. "t." is not plain.
        plain &= (item.size() % 2 == 1);
        if (!plain) {
            // Anything that is not plain is handed to the three-argument factory with true and
            // gets no table.
            return model.newColumnModel(null, expression, true);
        }
        ColumnModel column = model.newColumnModel(null, expression);
        String prefix = column.getPrefixTableName();
        if (prefix != null) {
            // The prefix is first looked up as a table alias and then as a table name; when
            // neither matches, the column keeps no table.
            TableModel table = model.getTableFromAlias(prefix);
            if (table == null) {
                table = model.getTable(prefix);
            }
            if (table != null) {
                column.setTableModel(table);
            }
        }
        return column;
    }

    private void parseFrom(QueryModel model, List<Token> clause) throws ParseException {
        // Each comma-separated item is a chain of tables joined by join words.
        for (List<Token> item : split(clause, ",")) {
            String joinType = ",";
            int i = 0;
            boolean first = true;
            while (i < item.size()) {
                int end = i;
                // The table reference runs up to the next join word at depth 0, so words inside a
                // derived table's parentheses do not cut it.
                while (end < item.size() && !(item.get(end).depth == 0 && JOIN_WORDS.contains(item.get(end).text.toUpperCase(Locale.ENGLISH)))) {
                    end++;
                }
                List<Token> ref = item.subList(i, end);
                String on = "";
                for (int k = 0; k < ref.size(); k++) {
                    // A depth-0 ON ends the table reference; the rest is the join condition, kept
                    // as written, e.g. "b ON a.x = b.x" gives ref [b] and "a.x = b.x".
                    if (ref.get(k).depth == 0 && ref.get(k).is("ON")) {
                        on = text(ref.subList(k + 1, ref.size()));
                        ref = ref.subList(0, k);
                        break;
                    }
                }
                TableModel table = table(model, ref);
                // The very first table of the statement gets no join entry; each later one is
                // joined at its own index, with "," for the first table of each comma item.
                boolean hadTables = !model.getTables().isEmpty();
                model.addTable(table);
                model.getJoinModel().appendTable(table);
                if (hadTables) {
                    model.getJoinModel().setJoin(model.getTables().size() - 1, first ? "," : joinType, on);
                }
                first = false;
                // the join words before the next table
                StringBuilder words = new StringBuilder();
                i = end;
                // Consecutive join words are upper-cased and joined by single spaces, e.g. "left
                // outer join" becomes "LEFT OUTER JOIN".
                while (i < item.size() && JOIN_WORDS.contains(item.get(i).text.toUpperCase(Locale.ENGLISH))) {
                    words.append(words.length() > 0 ? " " : "").append(item.get(i++).text.toUpperCase(Locale.ENGLISH));
                }
                joinType = words.toString();
                // Join words with no table after them, e.g. "a LEFT JOIN", are refused.
                if (joinType.length() > 0 && i == item.size()) {
                    throw new ParseException("No table after " + joinType);
                }
            }
        }
    }

    /** name [AS alias], or (query) [AS] alias [(columns)]. */
    private TableModel table(QueryModel model, List<Token> ref) throws ParseException {
        // Empty when a join word or ON comes first, e.g. "JOIN ON x" leaves no table before ON.
        if (ref.isEmpty()) {
            throw new ParseException("A table is missing");
        }
        List<String> columnAliases = null;
        int n = ref.size();
        // Two shapes end in a column-alias list: a reference that does not start with "(" and ends
        // in a depth-0 ")", or "(query) d (c1, c2)", where the first parenthesis closes before the
        // end.
        if (n > 2 && ref.get(n - 1).text.equals(")") && ref.get(n - 1).depth == 0 && !ref.get(0).text.equals("(")
                || (n > 2 && ref.get(0).text.equals("(") && closing(ref, 0) < n - 1 && ref.get(n - 1).text.equals(")"))) {
            int open = n - 1;
            // Walks back to the last depth-0 "(", which opens the column-alias list.
            while (open > 0 && !(ref.get(open).text.equals("(") && ref.get(open).depth == 0)) {
                open--;
            }
            columnAliases = new ArrayList<String>();
            for (List<Token> c : split(ref.subList(open + 1, n - 1), ",")) {
                columnAliases.add(text(c));
            }
            ref = ref.subList(0, open);
            n = open;
        }
        String alias = "";
        // An alias follows AS, or is a bare name after a name or ")", e.g. "owner.t x" or "(SELECT
        // ...) d"; after a "." it is part of the name.
        if (n > 2 && ref.get(n - 2).is("AS")) {
            alias = ref.get(n - 1).text;
            ref = ref.subList(0, n - 2);
        } else if (n > 1 && isName(ref.get(n - 1)) && (isName(ref.get(n - 2)) || ref.get(n - 2).text.equals(")"))) {
            alias = ref.get(n - 1).text;
            ref = ref.subList(0, n - 1);
        }
        TableModel table;
        // A derived table is named by its parenthesised text as written.
        if (ref.get(0).text.equals("(")) {
            table = model.newTableModel(text(ref));
        } else {
            List<String> parts = new ArrayList<String>();
            for (int i = 0; i < ref.size(); i += 2) {
                // Names must alternate with dots, so "t x y" fails: y is taken as the alias and "t
                // x" has no dot.
                if (!isName(ref.get(i)) || (i + 1 < ref.size() && !ref.get(i + 1).text.equals("."))) {
                    throw new ParseException("Not a table name: " + text(ref));
                }
                parts.add(DefaultQueryModel.unquote(ref.get(i).text));
            }
            // Missing parts are padded in front: "t" gives ["", "", "t"] and "o.t" gives ["", "o",
            // "t"], read as database, owner and name.
            while (parts.size() < 3) {
                parts.add(0, "");
            }
            table = model.newTableModel(parts.get(2), parts.get(1), parts.get(0));
        }
        table.setAlias(alias);
        // The column aliases are set only when a list was written.
        if (columnAliases != null) {
            table.setColumnAliases(columnAliases);
        }
        return table;
    }

    private void parseGroupBy(QueryModel model, List<Token> clause) throws ParseException {
        // The clause is never empty here because parse refuses empty clauses; "GROUP BY ALL" alone
        // adds no entries.
        if (clause.get(0).is("ALL")) {
            model.setGroupByAll(true);
            clause = clause.subList(1, clause.size());
        }
        if (clause.size() > 2 && clause.get(0).is("GROUPING") && clause.get(1).is("SETS")) {
            model.setGroupingSets(true);
            // The GROUPING SETS body must be a single parenthesised list; its items are then read
            // below, e.g. "((a, b), c)" gives a set (a, b) and a simple c.
            clause = inside(clause.subList(2, clause.size()));
        }
        for (List<Token> item : split(clause, ",")) {
            Token first = item.get(0);
            // CUBE or ROLLUP must be followed by a list wholly in parentheses, or inside() refuses
            // it.
            if ((first.is("CUBE") || first.is("ROLLUP")) && item.size() > 1) {
                List<ColumnModel> columns = columns(model, inside(item.subList(1, item.size())));
                model.addGroupBy(first.is("CUBE") ? new CubeGroupByModel(columns) : new RollupGroupByModel(columns));
            } else if (first.text.equals("(") && closing(item, 0) == item.size() - 1) {
                model.addGroupBy(new SetGroupByModel(columns(model, inside(item))));
            } else {
                model.addGroupBy(new SimpleGroupByModel(column(model, item)));
            }
        }
    }

    private List<ColumnModel> columns(QueryModel model, List<Token> list) {
        List<ColumnModel> columns = new ArrayList<ColumnModel>();
        for (List<Token> item : split(list, ",")) {
            columns.add(column(model, item));
        }
        return columns;
    }

    /** The tokens between a list's outer parentheses. */
    private List<Token> inside(List<Token> list) throws ParseException {
        // The first "(" must close at the last token, so "(a) b" is refused.
        if (list.size() < 2 || !list.get(0).text.equals("(") || closing(list, 0) != list.size() - 1) {
            throw new ParseException("A list in parentheses is expected");
        }
        return list.subList(1, list.size() - 1);
    }

    private static int closing(List<Token> list, int open) {
        // The matching ")" has the same depth as its "(" because tokenize lowers the depth before
        // recording ")"; -1 means no match in the list.
        int depth = list.get(open).depth;
        for (int i = open + 1; i < list.size(); i++) {
            if (list.get(i).text.equals(")") && list.get(i).depth == depth) {
                return i;
            }
        }
        return -1;
    }

    /** Splits tokens at a separator outside parentheses; an empty part is refused. */
    private static List<List<Token>> split(List<Token> tokens, String separator) {
        List<List<Token>> parts = new ArrayList<List<Token>>();
        if (tokens.isEmpty()) {
            return parts;
        }
        // Separators count only at the depth of the first token, so commas inside parentheses do
        // not split.
        int depth = tokens.get(0).depth;
        int start = 0;
        // i == size acts as a final separator that closes the last part.
        for (int i = 0; i <= tokens.size(); i++) {
            if (i == tokens.size() || (tokens.get(i).depth == depth && tokens.get(i).text.equals(separator))) {
                // An empty part is left out, e.g. "a,,b" gives two parts; the parts are subList
                // views of the given list.
                if (i > start) {
                    parts.add(tokens.subList(start, i));
                }
                start = i + 1;
            }
        }
        return parts;
    }

    /** The text the tokens were read from, as it is written. */
    private String text(List<Token> tokens) {
        // Uses the first token's start and the last token's end, so spacing and comments between
        // them are kept.
        return tokens.isEmpty() ? "" : _text.substring(tokens.get(0).start, tokens.get(tokens.size() - 1).end);
    }

    private static int number(Token t) throws ParseException {
        try {
            // Non-digits, or a value outside the int range, give a ParseException.
            return Integer.parseInt(t.text);
        } catch (NumberFormatException e) {
            throw new ParseException("A number is expected: " + t.text);
        }
    }

    /** true for a token that can end an expression: a name, a literal or ")". */
    private static boolean endsOperand(Token t) {
        // Tokens are never empty, since tokenize always consumes at least one character.
        char c = t.text.charAt(0);
        return isName(t) || t.text.equals(")") || c == '\'' || Character.isDigit(c);
    }

    private static boolean isName(Token t) {
        char c = t.text.charAt(0);
        // Quoted names start with '"' or '['; a token starting with a digit or '$' is not a name.
        return (Character.isLetter(c) || c == '_' || c == '@' || c == '#' || c == '"' || c == '[')
            && !CLAUSES.contains(t.text.toUpperCase(Locale.ENGLISH)) && !t.is("AS") && !t.is("ON")
            && !JOIN_WORDS.contains(t.text.toUpperCase(Locale.ENGLISH));
    }

    /** Words, quoted names, strings, numbers and single characters; parentheses set the depth. */
    static List<Token> tokenize(String text) {
        List<Token> tokens = new ArrayList<Token>();
        // Raised after each "(" and lowered before each ")"; an unbalanced ")" can make it
        // negative.
        int depth = 0;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            } else if (text.startsWith("--", i) || text.startsWith("//", i)) {
                // "--" and "//" comments run to the newline, which is then skipped as whitespace,
                // or to the end of the text.
                int end = text.indexOf('\n', i);
                i = (end < 0) ? text.length() : end;
                continue;
            } else if (text.startsWith("/*", i)) {
                int end = text.indexOf("*/", i + 2);
                if (end < 0) {
                    throw new TokenMgrError("Unclosed comment");
                }
                i = end + 2;
                continue;
            } else if (c == '\'' || c == '"' || c == '[') {
                char close = (c == '[') ? ']' : c;
                i++;
                while (true) {
                    if (i >= text.length()) {
                        throw new TokenMgrError("Unclosed " + c);
                    }
                    if (text.charAt(i) == close) {
                        // A doubled closing quote is part of the item, e.g. 'it''s' is one token;
                        // "]" closes at once and is never doubled.
                        if (close != ']' && i + 1 < text.length() && text.charAt(i + 1) == close) {
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    i++;
                }
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '#' || c == '$') {
                // A word runs over letters, digits and "_@#$", so "12.5" becomes "12", "." and
                // "5".
                while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || "_@#$".indexOf(text.charAt(i)) >= 0)) {
                    i++;
                }
            } else {
                // Every other character is a token of its own, e.g. "<=" gives "<" and "=".
                i++;
            }
            String image = text.substring(start, i);
            if (image.equals(")")) {
                depth--;
            }
            tokens.add(new Token(image, start, i, depth));
            if (image.equals("(")) {
                depth++;
            }
        }
        return tokens;
    }

    /**
     * Kept whole so that text() can cut expressions back out by offset.
     */
    private String _text;
}

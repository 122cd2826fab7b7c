/*
 * Checks how ASAParser splits script text into statements: which semicolons, go lines and other
 * delimiters end one, where each statement lies, and how an unclosed string fails in the parser
 * and in Console.isComplete.
 */
package sybase.isql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The parser's split of text into statements.
 */
class ASAParserTest
{
	/**
	 * Runs a new parser over the text and keeps only each statement's text, so the tests compare
	 * plain strings.
	 */
	private static ArrayList<String> split(String text)
	{
		ArrayList<String> result = new ArrayList<String>();
		for (ASAParser.Statement statement : new ASAParser(new ParserStringReader(text)).getStatements()) {
			result.add(statement.text);
		}
		return result;
	}

	@Test
	void semicolonsInStringsAndCommentsDoNotEndAStatement()
	{
		// The expected texts leave out both the line comment before the insert and the block
		// comment before the last semicolon.
		assertEquals(java.util.List.of("select 'a;b', \"c;d\" from t", "insert into t values (1)"),
			split("select 'a;b', \"c;d\" from t; -- note; here\ninsert into t values (1) /* x; */;"));
	}

	@Test
	void compoundStatementsKeepTheirSemicolons()
	{
		ArrayList<String> statements = split("create procedure p() begin declare x int; set x = 1; end;\n"
			+ "if exists (select 1) then select 2; else select 3; end if;\n"
			+ "begin case when 1 = 1 then select 5; end case; select 6; end;\n"
			+ "drop table if exists t;\nselect 4");
		assertEquals(5, statements.size());
		assertTrue(statements.get(0).endsWith("end"));
		assertTrue(statements.get(1).endsWith("end if"));
		assertTrue(statements.get(2).endsWith("select 6; end"));
		// The if of drop table if exists opens no block, so its semicolon ends the statement.
		assertEquals("drop table if exists t", statements.get(3));
	}

	@Test
	void aGoLineEndsAStatement()
	{
		assertEquals(java.util.List.of("select 1\nfrom t", "select 2"), split("select 1\nfrom t\ngo\nselect 2\n  GO  \n"));
		assertEquals(java.util.List.of("select go from t"), split("select go from t"));
	}

	@Test
	void anotherCommandDelimiterTakesTheSemicolonsPlace()
	{
		ASAParser parser = new ASAParser(new ParserStringReader("select 1; select 2 ~~ select good ~~select 3"));
		// The delimiter is set before the first getStatements call; semicolons then no longer
		// split, giving select 1; select 2, then select good and select 3.
		parser._delimiter = "~~";
		assertEquals(3, parser.getStatements().size());
		assertEquals("select 1; select 2", parser.getStatements().get(0).text);
	}

	@Test
	void locationsCountLinesAndColumnsFromOne()
	{
		ArrayList<StatementLocation> locations = new ASAParser(new ParserStringReader("select 1;\n  select 22;")).getStatementLocations();
		assertEquals(2, locations.size());
		StatementLocation second = locations.get(1);
		assertEquals(2, second.startLine);
		assertEquals(3, second.startColumn);
		assertEquals(12, second.endColumn);
	}

	@Test
	void anUnclosedStringIsALexicalError()
	{
		assertThrows(TokenMgrError.class, () -> split("select 'abc"));
		// This semicolon lies inside the open quote, so the text is not yet a complete statement.
		assertFalse(Console.isComplete("select 'a;\n", null));
		assertTrue(Console.isComplete("select 'a;';\n", null));
	}
}

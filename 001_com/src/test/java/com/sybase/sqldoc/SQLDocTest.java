/*
 * Tests the two SQL lexers and the page generator for stored procedures. Both lexers are read
 * through static methods after a constructor call, so their state is shared, and the next text is
 * fed with ReInit. The SQL lexer drops spaces and comments and returns token kinds. The HTML lexer
 * returns every character, comments included, so the images of its tokens join back into the
 * source. The last test creates a commented function in a database file, reads part of its
 * arguments from an @ file and checks the written pages.
 */
package com.sybase.sqldoc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.sqldoc.html.jcc.MyLexer;
import com.sybase.sqldoc.jcc.SQLLexer;
import com.sybase.sqldoc.jcc.SQLLexerConstants;
import com.sybase.sqldoc.jcc.Token;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SQLDocTest implements SQLLexerConstants {

	@Test
	void sqlLexerSkipsSpaceAndCommentsAndLooksAhead() {
		// The constructor sets up the lexer's static state; getToken(2) looks two tokens ahead
		// without consuming them, so the loop below still starts at INSERT.
		new SQLLexer(new StringReader("INSERT into dba.\"Order\" -- note\n VALUES( 'it''s', 1.5e3 ) /* x */ call [p]"));
		assertEquals(INTO, SQLLexer.getToken(2).kind);
		List<Integer> kinds = new ArrayList<Integer>();
		List<String> images = new ArrayList<String>();
		for (Token t = SQLLexer.getNextToken(); t.kind != EOF; t = SQLLexer.getNextToken()) {
			kinds.add(t.kind);
			images.add(t.image);
		}
		// The line comment, the block comment and the whitespace give no tokens; dba, the quoted
		// "Order" and the bracketed [p] are each an ID.
		assertEquals(List.of(INSERT, INTO, ID, DOT, ID, VALUES, OPENPAREN, STRING_LITERAL, COMMA,
				FLOATING_POINT_LITERAL, CLOSEPAREN, CALL, ID), kinds);
		// The doubled quote stays inside one string literal token, whose image keeps it as
		// written.
		assertEquals("'it''s'", images.get(7));
		assertEquals("[p]", images.get(12));
		// a keyword followed by more name characters is a name, and "<=" is one operator
		SQLLexer.ReInit(new StringReader("selected<=2"));
		// "selected" is one ID and not the keyword SELECT, and "<=" is one LESSEQUAL token rather
		// than two.
		assertArrayEquals(new int[] { ID, LESSEQUAL, INTEGER_LITERAL, EOF },
				new int[] { SQLLexer.getNextToken().kind, SQLLexer.getNextToken().kind,
						SQLLexer.getNextToken().kind, SQLLexer.getNextToken().kind });
	}

	@Test
	void myLexerKeepsEveryCharacter() {
		String source = "begin -- a\n  select 'x' /* y */ from t; end";
		new MyLexer(new StringReader(source));
		StringBuilder copy = new StringBuilder();
		List<Integer> kinds = new ArrayList<Integer>();
		// The loop ends on kind 0, which JavaCC lexers give to end of input.
		for (com.sybase.sqldoc.html.jcc.Token t = MyLexer.getNextToken(); t.kind != 0; t = MyLexer.getNextToken()) {
			copy.append(t.image);
			kinds.add(t.kind);
		}
		assertEquals(source, copy.toString());
		// COMMENT_LINE, COMMENT_BLOCK and STRING_LITERAL come from the SQL lexer's constants, so
		// this check holds only while both lexers number those kinds the same way.
		assertTrue(kinds.contains(COMMENT_LINE) && kinds.contains(COMMENT_BLOCK) && kinds.contains(STRING_LITERAL));
	}

	@Test
	void writesPagesForTheProceduresOfADatabase(@TempDir Path dir) throws Exception {
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		String db = dir.resolve("demo").toString();
		Connection conn = DriverManager.getConnection("jdbc:odbc:UID=dba;PWD=sql;DBF=" + db);
		Statement s = conn.createStatement();
		s.execute("CREATE SCHEMA IF NOT EXISTS DBA");
		s.execute("CREATE ALIAS DBA.TWICE AS $$ int twice(int x) { return 2 * x; } $$");
		// The comment gives the description and an @param tag, which the page is expected to show
		// as a list item.
		s.execute("COMMENT ON ALIAS DBA.TWICE IS 'Doubles a number. @param x the number'");
		File out = dir.resolve("doc").toFile();
		Config config = Config.getInstance();
		// the connection parameters come from a file named with @
		Path arguments = dir.resolve("arguments");
		// The @ file supplies the connection string and the -o option, and the parser reads them
		// as further arguments.
		Files.writeString(arguments, "-c \"UID=dba;PWD=sql;DBF=" + db + "\"\n-o DBA\n");
		assertTrue(config.parse(new String[] { "-d", out.getPath(), "@" + arguments }));
		// The database name is taken from the last part of the DBF path.
		assertEquals("demo", config.getDBN());
		SQLDoc.generateDocument(conn, config, null);
		conn.close();

		String list = Files.readString(new File(out, "procList.html").toPath());
		// The procedure list links to a page named from the owner and the procedure name.
		assertTrue(list.contains("href=\"DBA.TWICE.html\""), list);
		String page = Files.readString(new File(out, "DBA.TWICE.html").toPath());
		assertTrue(page.startsWith("<html>") && page.trim().endsWith("</html>"), page);
		assertTrue(page.contains("Doubles a number.") && page.contains("<li>x the number</li>"), page);
		assertTrue(page.contains("<font color=\"#0000ff\">RETURN</font>"), page);
		// Besides the pages, the generator writes an index page and a stylesheet into the -d
		// directory.
		assertTrue(new File(out, "index.html").exists() && new File(out, "details.css").exists());
	}
}

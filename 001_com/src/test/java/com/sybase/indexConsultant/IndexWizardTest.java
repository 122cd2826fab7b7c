/*
 * Drives the index wizard as a user would. A table of 2000 customer rows is created, and the
 * wizard is opened with one query. The test presses Next, reads the recommended index, renames it
 * in the script, runs the script and closes the wizard. Buttons are found by their localized text
 * and clicked on the event thread. Results are awaited by polling on the event thread. A second
 * test checks which statements the wizard accepts for tuning.
 */
package com.sybase.indexConsultant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the Index Consultant's wizard on a query as a user would, on the database stand-in.
 */
class IndexWizardTest {

	@Test
	void wizardRecommendsAnIndexOnTheQuerysColumnsAndItsScriptCreatesIt(@TempDir Path dir) throws Exception {
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		try (Connection conn = DriverManager.getConnection("jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve("ix"))) {
			Statement stmt = conn.createStatement();
			stmt.execute("CREATE TABLE Customers (ID INT PRIMARY KEY, Surname VARCHAR(40), City VARCHAR(40))");
			// SYSTEM_RANGE(1, 2000) gives X from 1 to 2000, so Surname takes 500 distinct values
			// and City 50; Surname is the more selective column and is expected to lead the key.
			stmt.execute("INSERT INTO Customers SELECT X, 'name' || MOD(X, 500), 'city' || MOD(X, 50) FROM SYSTEM_RANGE(1, 2000)");
			// invokeLater returns at once, so the test thread goes on to poll for the wizard
			// window instead of waiting for showDialog to return.
			SwingUtilities.invokeLater(() -> IndexWizard.showDialog(null, conn,
					"select * from Customers where Surname = 'name7' and City = 'city7';"));
			IndexWizard wizard = waitFor(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof IndexWizard && w.isShowing())
						return (IndexWizard) w;
				return null;
			});
			click(wizard, "NEXT");
			// the results: the recommended index on the query's columns, the most selective first
			JTable recommended = waitFor(() -> {
				// The results table is told apart from the wizard's other tables by having ten
				// columns and at least one row; column 1 holds the table name and column 2 the key
				// columns.
				for (JTable t : find(wizard, JTable.class))
					if (t.getColumnCount() == 10 && t.getRowCount() > 0)
						return t;
				return null;
			});
			assertEquals("CUSTOMERS", recommended.getValueAt(0, 1));
			assertEquals("SURNAME, CITY", recommended.getValueAt(0, 2));

			click(wizard, "NEXT");
			JTextArea script = find(wizard, JTextArea.class).get(0);
			assertTrue(script.getText().startsWith("CREATE INDEX \"ixc_"));
			// a meaningful name, then Run Script
			SwingUtilities.invokeAndWait(() -> script.setText(script.getText().replaceAll("\"ixc_\\w+\"", "CustomersByName")));
			click(wizard, "USE_SCRIPT");
			try (ResultSet rs = stmt.executeQuery("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.INDEX_COLUMNS"
					+ " WHERE INDEX_NAME = 'CUSTOMERSBYNAME' ORDER BY ORDINAL_POSITION")) {
				assertTrue(rs.next());
				assertEquals("SURNAME", rs.getString(1));
				assertTrue(rs.next());
				assertEquals("CITY", rs.getString(1));
			}

			// closing removes the analysis from the database
			click(wizard, "CLOSE");
			// After Close the consultant's master table must hold no rows.
			try (ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM dbo.ix_consultant_master")) {
				rs.next();
				assertEquals(0, rs.getInt(1));
			}
		}
	}

	@Test
	void onlyOneSelectUpdateOrDeleteIsTuned() {
		// A semicolon or "--" inside a string literal does not count, and surrounding spaces and
		// one trailing semicolon are allowed, so both calls return null, meaning accepted.
		assertNull(IndexWizard.checkStatement("  delete from T where a = ';'; "));
		assertNull(IndexWizard.checkStatement("UPDATE T SET a = 1 WHERE b = '--'"));
		assertEquals(IxtDriver.ERROR_ONLY_SEL_UPD_DEL_ALLOWED, IndexWizard.checkStatement("insert into T values (1)"));
		// A leading line comment makes the statement fail the select, update or delete check.
		assertEquals(IxtDriver.ERROR_ONLY_SEL_UPD_DEL_ALLOWED, IndexWizard.checkStatement("-- all\nselect * from T"));
		// Two statements joined by a semicolon give the single-query error instead.
		assertEquals(IxtDriver.ERROR_ONLY_SINGLE_QUERY_ALLOWED, IndexWizard.checkStatement("select 1; select 2"));
	}

	private static void click(Container c, String key) throws Exception {
		// Removes every "&" from the message so it can match the button's shown text.
		String text = IxtDriver.getI18NMessage(key).replace("&", "");
		SwingUtilities.invokeAndWait(() -> {
			for (AbstractButton b : find(c, AbstractButton.class))
				if (b.isShowing() && b.isEnabled() && text.equals(b.getText())) {
					b.doClick();
					return;
				}
			throw new IllegalStateException("no button " + text);
		});
	}

	/** The components of a type in the container. */
	private static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	/** Asks on the event thread until the answer is not null. */
	private static <T> T waitFor(Callable<T> question) throws Exception {
		Object[] answer = new Object[1];
		// At most 300 polls 50 ms apart, about fifteen seconds, before timing out; each question
		// runs on the event thread, where the Swing components are read.
		for (int i = 0; i < 300 && answer[0] == null; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
				try {
					answer[0] = question.call();
				} catch (Exception e) {
					// The Runnable cannot throw a checked exception, so it is wrapped, and
					// invokeAndWait passes the failure on to the caller.
					throw new IllegalStateException(e);
				}
			});
		}
		@SuppressWarnings("unchecked")
		T t = (T) answer[0];
		if (t == null)
			throw new IllegalStateException("timed out");
		return t;
	}
}

/*
 * Tests the result-set table model and the grid built on it against a named in-memory H2 database.
 * Before every test the database is emptied and two fresh tables are created, and the connection
 * is closed after each test. The model tests check the SQL written for update, delete, insert and
 * refetch, with parameters or quoted literals, and check that joined rows cannot be edited. The
 * grid tests run on the event thread and check truncation, sorting, replacing the result set,
 * timestamp editing and fonts. Every model or grid is given a ScrollableResultSet whose rows are
 * fetched first.
 */
package com.sybase.resultSetTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ResultSetTableModelTest {
    private Connection _conn;

    @BeforeEach
    void open() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its connections close,
        // which is why each test starts with DROP ALL OBJECTS to get empty tables.
        _conn = DriverManager.getConnection("jdbc:h2:mem:rst;DB_CLOSE_DELAY=-1");
        Statement s = _conn.createStatement();
        s.execute("DROP ALL OBJECTS");
        s.execute("CREATE TABLE T (ID INT PRIMARY KEY, NAME VARCHAR(20), AMOUNT DECIMAL(10,2), NOTE VARCHAR(20) DEFAULT 'none')");
        // Row 2 has a name with a quote, doubled here, and a NULL amount; the NOTE default 'none'
        // is what the insertion test expects back.
        s.execute("INSERT INTO T VALUES (1, 'Ann', 10.50, 'a'), (2, 'O''Hara', NULL, 'b')");
        s.execute("CREATE TABLE U (ID INT PRIMARY KEY, T_ID INT)");
        s.close();
    }

    @AfterEach
    void close() throws Exception {
        _conn.close();
    }

    /**
     * Each model is built over rows fetched from position 0, with null passed as the model's first
     * argument.
     */
    private ResultSetTableModel model(String sql) throws Exception {
        ResultSet rs = _conn.createStatement().executeQuery(sql);
        ScrollableResultSet srs = new ScrollableResultSet(rs);
        srs.fetchRows(0);
        return new ResultSetTableModel(null, _conn, srs);
    }

    @Test
    void editedRowIsSavedByItsPrimaryKeyWithParameters() throws Exception {
        ResultSetTableModel m = model("SELECT ID, NAME, AMOUNT FROM T ORDER BY ID");
        assertTrue(m.isEditable());
        m.setValueAt("Bob", 0, 1);
        assertTrue(m.isEditing());
        assertTrue(m.isEditRowDirty());
        List<Object> params = new ArrayList<Object>();
        List<Integer> cols = new ArrayList<Integer>();
        // The SET list names only the changed column and the WHERE clause only the primary key, so
        // params are the new name then key 1, and cols are their column indexes 1 and 0.
        String sql = m.composeUpdateStatement(params, cols, 0);
        assertEquals("UPDATE \"PUBLIC\".\"T\" SET \"NAME\" = ? WHERE \"ID\" = ?", sql);
        assertEquals(List.of("Bob", 1), params);
        assertEquals(List.of(1, 0), cols);
        PreparedStatement ps = _conn.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            ps.setObject(i + 1, params.get(i));
        }
        assertEquals(1, ps.executeUpdate());
        // The refetch ends the update and selects the row again
        assertEquals("SELECT \"ID\", \"NAME\", \"AMOUNT\" FROM \"PUBLIC\".\"T\" WHERE \"ID\" = 1",
                     m.composeRefetchStatement(false));
        assertFalse(m.isEditing());

        // Cancelling puts the values back
        m.setValueAt(null, 1, 2);
        m.setValueAt(new BigDecimal("3"), 1, 2);
        m.cancelUpdate();
        assertEquals(null, m.getValueAt(1, 2));
    }

    @Test
    void generatedStatementsQuoteTheirLiterals() throws Exception {
        ResultSetTableModel m = model("SELECT ID, NAME, AMOUNT FROM T ORDER BY ID");
        // Model row 1 is the row with ID 2 under ORDER BY ID, and the key is written as a literal.
        assertEquals("DELETE FROM \"PUBLIC\".\"T\" WHERE \"ID\" = 2", m.composeDeleteStatement(1));
        StringBuilder sb = new StringBuilder();
        m.composeInsertStatementForRow(sb, 1);
        // The quote in O'Hara is doubled and the missing amount is written as the keyword NULL.
        assertEquals("INSERT INTO \"PUBLIC\".\"T\" (\"ID\", \"NAME\", \"AMOUNT\") VALUES (2, 'O''Hara', NULL)",
                     sb.toString());
        sb.setLength(0);
        m.composeUpdateStatement(sb, 0);
        // Unlike the parameter form above, this form lists every column, the key included, each as
        // a literal.
        assertEquals("UPDATE \"PUBLIC\".\"T\" SET \"ID\" = 1, \"NAME\" = 'Ann', \"AMOUNT\" = 10.50 WHERE \"ID\" = 1",
                     sb.toString());
    }

    @Test
    void insertedRowLeavesDefaultsToTheServer() throws Exception {
        ResultSetTableModel m = model("SELECT ID, NOTE FROM T ORDER BY ID");
        // The new row is appended after the two fetched rows, at index 2.
        int row = m.startInsert(-2);
        assertEquals(2, row);
        // NOTE has a default, so its cell holds a DefaultValue and the statement writes DEFAULT,
        // leaving the server to store 'none'.
        assertTrue(m.getValueAt(row, 1) instanceof DefaultValue);
        // The key has no default and takes no NULL: it starts as empty text to type in
        assertEquals("", m.getValueAt(row, 0));
        m.setValueAt(Integer.valueOf(3), row, 0);
        List<Object> params = new ArrayList<Object>();
        List<Integer> cols = new ArrayList<Integer>();
        String sql = m.composeInsertStatement(params, cols);
        assertEquals("INSERT INTO \"PUBLIC\".\"T\" (\"ID\", \"NOTE\") VALUES (?, DEFAULT)", sql);
        PreparedStatement ps = _conn.prepareStatement(sql);
        ps.setObject(1, params.get(0));
        ps.executeUpdate();
        ResultSet rs = _conn.createStatement().executeQuery("SELECT NOTE FROM T WHERE ID = 3");
        assertTrue(rs.next());
        assertEquals("none", rs.getString(1));
        // Cancelling removes the appended row from the model, back to 2 rows, even though the
        // statement already stored ID 3 in the table.
        m.cancelInsertion();
        assertEquals(2, m.getRowCount());
    }

    @Test
    void insertedRowWithADefaultKeyIsNotRefetchedAsAnotherRow() throws Exception {
        // K's key defaults to 7 while the only stored row has key 1, so the refetch query for the
        // unsaved new row must not find row 1 or any other row.
        _conn.createStatement().execute("CREATE TABLE K (ID INT DEFAULT 7 PRIMARY KEY, NAME VARCHAR(20))");
        _conn.createStatement().execute("INSERT INTO K VALUES (1, 'a')");
        ResultSetTableModel m = model("SELECT ID, NAME FROM K");
        int row = m.startInsert(-2);
        assertTrue(m.getValueAt(row, 0) instanceof DefaultValue);
        assertFalse(_conn.createStatement().executeQuery(m.composeRefetchStatement(true)).next());
    }

    @Test
    void joinedRowsCannotBeEdited() throws Exception {
        // The columns come from two tables, so there is no single table to write to: no SQL can be
        // generated, editing is off, and composing a delete throws.
        ResultSetTableModel m = model("SELECT T.NAME, U.ID FROM T JOIN U ON U.T_ID = T.ID");
        assertFalse(m.canGenerateSQL());
        assertFalse(m.isEditable());
        assertThrows(SQLGenerationException.class, () -> m.composeDeleteStatement(0));
    }

    @Test
    void numberCellTakesNoLetters() throws Exception {
        // NumericDocument is an inner class, so it is created through an editor instance.
        javax.swing.text.Document doc = new NumericCellEditor().new NumericDocument();
        doc.insertString(0, "12", null);
        // Letters are refused and leave the text "12" unchanged.
        doc.insertString(2, "ab", null);
        assertEquals("12", doc.getText(0, doc.getLength()));
        // an exponent may be typed
        doc.insertString(2, "e", null);
        doc.insertString(3, "3", null);
        assertEquals("12e3", doc.getText(0, doc.getLength()));
    }

    @Test
    void shownTextFollowsANewTruncationLength() throws Exception {
        ResultSetTable rst = new ResultSetTable();
        ScrollableResultSet srs = new ScrollableResultSet(_conn.createStatement().executeQuery("SELECT NAME FROM T ORDER BY ID"));
        srs.fetchRows(0);
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            rst.setResultSet(_conn, srs);
            // A truncation length of 3, set after the rows are shown, cuts O'Hara in row 1 to
            // "O'H" in the renderer's label.
            rst.setTruncationLength(3);
            NullAwareTable t = rst._table;
            java.awt.Component shown = t.prepareRenderer(t.getCellRenderer(1, 0), 1, 0);
            assertEquals("O'H", ((javax.swing.JLabel) shown).getText());
        });
    }

    @Test
    void headerClickSortsNumbersByValueWithNullFirst() throws Exception {
        Statement s = _conn.createStatement();
        // With these four rows there are six in all; ORDER BY NAME puts IDs in the order 1, 2, 10,
        // 11, 9, 3, so any sorted order has to come from the header toggles.
        s.execute("INSERT INTO T VALUES (10, 'c', 100, 'c'), (11, 'd', 20, 'd'), (9, 'e', -5, 'e'), (3, 'f', 9.5, 'f')");
        ResultSetTable rst = new ResultSetTable();
        ScrollableResultSet srs = new ScrollableResultSet(_conn.createStatement().executeQuery("SELECT ID, AMOUNT FROM T ORDER BY NAME"));
        srs.fetchRows(0);
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            rst.setSortable(true);
            rst.setResultSet(_conn, srs);
            NullAwareTable t = rst._table;
            // The first toggle sorts ascending, and IDs compare as numbers, so 9 comes before 10
            // and 11.
            t.getRowSorter().toggleSortOrder(0);
            assertEquals(List.of(1, 2, 3, 9, 10, 11), column(t, 0));
            t.getRowSorter().toggleSortOrder(1);
            // Amounts compare by value with NULL first; the second toggle on the same column
            // reverses the order and puts NULL last.
            assertEquals("[null, -5.00, 9.50, 10.50, 20.00, 100.00]", column(t, 1).toString());
            t.getRowSorter().toggleSortOrder(1);
            assertEquals("[100.00, 20.00, 10.50, 9.50, -5.00, null]", column(t, 1).toString());
        });
    }

    @Test
    void aSecondResultSetReplacesTheShownRows() throws Exception {
        ResultSetTable rst = new ResultSetTable();
        ScrollableResultSet first = new ScrollableResultSet(_conn.createStatement().executeQuery("SELECT NAME FROM T ORDER BY ID"));
        first.fetchRows(0);
        ScrollableResultSet second = new ScrollableResultSet(_conn.createStatement().executeQuery("SELECT ID FROM U"));
        second.fetchRows(0);
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            rst.setResultSet(_conn, first);
            rst.setResultSet(_conn, second);
            // After the second result set the scroll pane's viewport still shows the grid's table.
            assertTrue(rst._scrollPane.getViewport().getView() == rst._table);
        });
    }

    /** An editable grid on a table whose one row holds the timestamp given */
    private ResultSetTable timestampGrid(String timestamp) throws Exception {
        _conn.createStatement().execute("CREATE TABLE S (ID INT PRIMARY KEY, TS TIMESTAMP)");
        _conn.createStatement().execute("INSERT INTO S VALUES (1, TIMESTAMP '" + timestamp + "')");
        ResultSetTable rst = new ResultSetTable();
        ScrollableResultSet srs = new ScrollableResultSet(_conn.createStatement().executeQuery("SELECT ID, TS FROM S"));
        srs.fetchRows(0);
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            rst.setResultSet(_conn, srs);
            // Editing is switched on after the result set is in place.
            rst.setEditable(true);
        });
        return rst;
    }

    @Test
    void editingATimestampKeepsItsFractionOfASecond() throws Exception {
        ResultSetTable rst = timestampGrid("2008-06-12 10:37:31.25");
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            NullAwareTable t = rst._table;
            Object before = t.getValueAt(0, 1);
            assertTrue(t.startEditing(0, 1));
            // The editor starts with a value equal to the cell's, so the .25 of a second is kept.
            assertEquals(before, t.getCellEditor().getCellEditorValue());
        });
    }

    @Test
    void aTimestampTextThatCannotBeReadKeepsTheCellInEditing() throws Exception {
        ResultSetTable rst = timestampGrid("2008-06-12 10:37:31");
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            NullAwareTable t = rst._table;
            Object before = t.getValueAt(0, 1);
            assertTrue(t.startEditing(0, 1));
            // The text is typed straight into the editor's date field, which is reached through a
            // static field of the editor class.
            TimestampCellEditor._textFieldWithButton._dateField.setText("yesterday");
            // closes the grid's error
            javax.swing.Timer close = new javax.swing.Timer(200, e -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof javax.swing.JDialog && w.isShowing()) {
                        w.dispose();
                    }
                }
            });
            // Started before the edit is stopped, the timer disposes any showing JDialog 200 ms
            // later and every 200 ms after, until it is stopped once both checks are done.
            close.start();
            // Unreadable text makes stopCellEditing return false, so the cell stays in editing.
            assertFalse(t.getCellEditor().stopCellEditing());
            // nor does Tab take it to the next cell
            t.notifyEditorTab(false);
            close.stop();
            // Editing is still on column 1, and the cell keeps its old value.
            assertEquals(1, t.getEditingColumn());
            assertEquals(before, t.getValueAt(0, 1));
        });
    }

    @Test
    void rowsFollowTheResultsFont() throws Exception {
        ResultSetTable rst = new ResultSetTable();
        ScrollableResultSet srs = new ScrollableResultSet(_conn.createStatement().executeQuery("SELECT NAME FROM T ORDER BY ID"));
        srs.fetchRows(0);
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            rst.setResultSet(_conn, srs);
            NullAwareTable t = rst._table;
            java.awt.Font font = new java.awt.Font("Serif", java.awt.Font.BOLD, 21);
            // A 21-point bold custom font must make the rows taller than the font's own line
            // height.
            rst.setFont(ResultSetTable.CUSTOM_FONT, font);
            assertTrue(t.getRowHeight() > t.getFontMetrics(font).getHeight());
            // back to the system font, back to the default rows
            rst.setFont(ResultSetTable.SYSTEM_FONT, null);
            // With the system font again, the row height equals that of a new JTable.
            assertEquals(new javax.swing.JTable().getRowHeight(), t.getRowHeight());
        });
    }

    /**
     * Reads one column in view order, so the values reflect the row sorter.
     */
    private static List<Object> column(NullAwareTable t, int column) {
        List<Object> values = new ArrayList<Object>();
        for (int row = 0; row < t.getRowCount(); row++) {
            values.add(t.getValueAt(row, column));
        }
        return values;
    }
}

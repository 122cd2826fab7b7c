package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * The row header follows a table whose model drops its rows and takes new ones, as the log
 * viewer's filter does, with the heights the table gives its rows.
 */
class SybRowHeaderTest {

    @Test
    void headerFollowsTheRowsAfterTheModelRefills() throws Exception {
        DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a" }, { "b" } }, new Object[] { "text" });
        JTable table = new JTable(model);
        SybRowHeader[] header = new SybRowHeader[1];
        // Swing components and their models are changed on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            header[0] = new SybRowHeader(table);
            table.setRowHeight(1, 40);
            model.setRowCount(0);
            model.addRow(new Object[] { "c" });
            model.addRow(new Object[] { "d" });
            table.setRowHeight(1, 40);
            model.insertRow(0, new Object[] { "b" });
        });
        // Lets anything queued on the event thread during the changes run before the header is
        // checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(3, header[0].getRowCount());
        // The header shows row numbers starting at 1.
        assertEquals(3, header[0].getValueAt(2, 0));
        // Height 40 went to "d" at row 1. Inserting "b" at 0 moves "d" to row 2, and its height
        // goes with it.
        assertEquals(40, table.getRowHeight(2));
        for (int i = 0; i < 3; i++) {
            assertEquals(table.getRowHeight(i), header[0].getRowHeight(i));
        }
    }
}

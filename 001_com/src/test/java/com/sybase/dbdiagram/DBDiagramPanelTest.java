/*
 * Builds a diagram panel over a fresh database, lets its refresh run, then gathers every label
 * text and table cell text in the panel's component tree. From those texts it checks the server
 * name, the dbspace's file, the user and blocked-connection counts, and the connected user. The
 * panel is created, started, read and released only inside invokeAndWait, so all Swing work stays
 * on the event thread. The connection stays open for the whole try block because the panel reads
 * through it.
 */
package com.sybase.dbdiagram;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBDiagramPanelTest {

	@Test
	void diagramShowsTheServerItsDbspacesAndConnections(@TempDir Path dir) throws Exception {
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		try (Connection connection = DriverManager.getConnection("jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve("diagram"))) {
			// A one-element array lets the lambda that runs on the event thread hand the new panel
			// back to the test thread.
			DBDiagramPanel[] panel = new DBDiagramPanel[1];
			SwingUtilities.invokeAndWait(() -> {
				panel[0] = new DBDiagramPanel(new DBDiagramExample(connection), DBDiagramPanel.DB_VERSION_11, "diagram");
				panel[0].start();
			});
			// the refresh goes on from section to section on the event thread
			for (int i = 0; i < 20; i++)
				SwingUtilities.invokeAndWait(() -> { });
			List<String> texts = new ArrayList<String>();
			SwingUtilities.invokeAndWait(() -> collect(panel[0], texts));
			// the server, its dbspace's file and the one connection
			assertTrue(texts.contains("DIAGRAM"));
			assertTrue(texts.contains(dir.resolve("diagram.mv.db").toString()));
			// A count is read as the text collected just after its bundle caption, so "1" must
			// follow the USER_COUNT caption; if the caption were missing, indexOf gives -1 and
			// element 0 would be compared instead.
			assertEquals("1", texts.get(texts.indexOf(DBDiagramPanel.bundle.getString("USER_COUNT")) + 1));
			assertEquals("0", texts.get(texts.indexOf(DBDiagramPanel.bundle.getString("BLOCKED_CONN_COUNT")) + 1));
			assertTrue(texts.contains("DBA"));
			// Releasing happens on the event thread and before the try block closes the
			// connection.
			SwingUtilities.invokeAndWait(() -> panel[0].releaseResources());
		}
	}

	/** The texts of the labels and the cells of the tables in the container. */
	private static void collect(Container c, List<String> texts) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				texts.add(((JLabel)child).getText());
			if (child instanceof JTable) {
				JTable t = (JTable)child;
				for (int r = 0; r < t.getRowCount(); r++)
					for (int col = 0; col < t.getColumnCount(); col++)
						texts.add(String.valueOf(t.getValueAt(r, col)));
			}
			// JLabel and JTable are Containers too, so the walk goes depth first through the whole
			// tree, adding a component's own texts before those of its children.
			if (child instanceof Container)
				collect((Container)child, texts);
		}
	}
}

package com.welredex.mllv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFileViewerTest {

	static final String LOG =
		"I. 2008-06-12 10:37:31. <1> Request from \"UL 11.0.0\" for: remote ID: r1, user name: ann, version: v1\n"
		+ "I. 2008-06-12 10:37:32. <2> Request from \"UL 11.0.0\" for: remote ID: r2, user name: bob, version: v1\n"
		+ "E. 2008-06-12 10:37:33. <1> Error while uploading\n"
		+ "  second line of the error\n"
		+ "I. 2008-06-12 10:37:40. <1> Synchronization failed\n"
		+ "W. 2008-06-12 10:38:02. <2> Synchronization complete\n"
		+ "I. 2008-06-12 10:39:00. Server idle\n";

	@BeforeAll
	static void english() {
		Locale.setDefault(Locale.ENGLISH);
	}

	@Test
	void parsesTheFieldsOfALogLine() throws ParseException {
		LogLineParser p = new LogLineParser();
		p.parse("I. 2008-06-12 10:37:31. <1.5> Request from \"UL 11.0.0\" for: remote ID: r1, user name: ann, version: v1");
		assertEquals('I', p.getType());
		assertEquals("1.5", p.getIdentifier());
		assertEquals("2008-06-12 10:37:31", p.getDateAsString());
		assertEquals("UL 11.0.0", p.getClientType());
		assertEquals("r1", p.getRemoteID());
		assertEquals("ann", p.getUserName());
		assertEquals("v1", p.getVersion());

		p.parse("W. 2008-06-12 10:37:31. no identifier here");
		assertNull(p.getIdentifier());
		assertEquals("no identifier here", p.getMessage());
		assertNull(p.getRemoteID());
		assertThrows(ParseException.class, () -> p.parse("X. 2008-06-12 10:37:31. bad type"));
		assertThrows(ParseException.class, () -> LogLineParser.getDateFromString("yesterday"));
	}

	@Test
	void listsTheSynchronizationsOfALog(@TempDir Path dir) throws Exception {
		File log = dir.resolve("ml.log").toFile();
		Files.writeString(log.toPath(), LOG);
		SyncTable table = new SyncTable(new File[] { log });
		SyncTableModel model = (SyncTableModel)table.getModel();
		assertTrue(!table.logFilesAreBad());

		table.setFilter(true, true, true, null, null, null, null, null);
		waitForRows(model, 2);
		assertEquals('E', model.getIndexer().getSyncStatus(0));
		assertEquals("ann", model.getValueAt(0, 3));
		assertEquals(Integer.valueOf(9), model.getValueAt(0, 2));
		assertEquals("r2", model.getValueAt(1, 4));
		assertEquals('W', model.getIndexer().getSyncStatus(1));

		// only the synchronizations with a matching line and user are kept
		table.setFilter(false, false, true, null, null, null, null, null);
		waitForRows(model, 1);
		assertEquals("ann", model.getValueAt(0, 3));
		table.setFilter(true, true, true, null, null, null, "bob", "complete");
		waitForRows(model, 1);
		assertEquals("r2", model.getValueAt(0, 4));
		table.destroy();
	}

	@Test
	void synchronizationsOfFilesThatCannotBeReadAreReportedBad(@TempDir Path dir) throws Exception {
		SyncTable table = new SyncTable(new File[] { dir.resolve("missing.log").toFile() });
		assertTrue(table.logFilesAreBad());
		// the tab reports bad log files when the filter's rows arrive
		List<TableModelEvent> events = new ArrayList<TableModelEvent>();
		table.getModel().addTableModelListener(events::add);
		table.setFilter(true, true, true, null, null, null, null, null);
		for (int i = 0; i < 100 && events.isEmpty(); i++) {
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> { });
		}
		assertEquals(TableModelEvent.INSERT, events.get(0).getType());
		table.destroy();
	}

	@Test
	void messagesOfFilesThatCannotBeReadReplaceTheShownOnes(@TempDir Path dir) throws Exception {
		File log = dir.resolve("ml.log").toFile();
		Files.writeString(log.toPath(), LOG);
		LogFileTable table = new LogFileTable();
		table.setLogFiles(new File[] { log });
		table.setFilter(true, true, true, null, null, null, null, null);
		for (int i = 0; i < 100 && table.getRowCount() != 6; i++) {
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> { });
		}
		assertEquals(6, table.getRowCount());

		table.setLogFiles(new File[] { dir.resolve("missing.log").toFile() });
		assertEquals(0, table.getRowCount());
		assertTrue(table.logFilesAreBad());
		table.destroy();
	}

	@Test
	void dialogSummarizesTheLogsAndFitsTheScreen(@TempDir Path dir) throws Exception {
		File log = dir.resolve("ml.log").toFile();
		Files.writeString(log.toPath(), LOG);
		LogFileDialog[] dialog = new LogFileDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new LogFileDialog(null, new File[] { log }));
		try {
			// Close and Help stay on a 1280x1024 screen
			assertTrue(dialog[0].getPreferredSize().height < 1024);
			List<JTable> tables = new ArrayList<JTable>();
			SwingUtilities.invokeAndWait(() -> {
				List<JTabbedPane> tabs = new ArrayList<JTabbedPane>();
				find(dialog[0], JTabbedPane.class, tabs);
				find((Container)tabs.get(0).getComponentAt(2), JTable.class, tables);
			});
			assertEquals("ml.log", tables.get(0).getValueAt(1, 0));
			// synchronizations, users, most at once
			assertEquals(2, tables.get(1).getValueAt(0, 1));
			assertEquals(2, tables.get(1).getValueAt(1, 1));
			assertEquals(2, tables.get(1).getValueAt(2, 1));
			assertEquals("ann", tables.get(2).getValueAt(0, 0));
			assertEquals("100%", tables.get(2).getValueAt(0, 4));
			assertEquals("00:00:30", tables.get(2).getValueAt(1, 2));
		}
		finally {
			SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
		}
	}

	/** The components of a type in the container, depth first. */
	private static <T> void find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				find((Container)child, type, found);
		}
	}

	private static void waitForRows(SyncTableModel model, int rows) throws Exception {
		int[] count = { -1 };
		for (int i = 0; i < 100 && count[0] != rows; i++) {
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> count[0] = model.getRowCount());
		}
		assertEquals(rows, count[0]);
	}
}

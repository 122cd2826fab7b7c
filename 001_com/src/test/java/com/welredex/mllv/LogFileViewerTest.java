package com.welredex.mllv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.SwingUtilities;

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

	private static void waitForRows(SyncTableModel model, int rows) throws Exception {
		int[] count = { -1 };
		for (int i = 0; i < 100 && count[0] != rows; i++) {
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> count[0] = model.getRowCount());
		}
		assertEquals(rows, count[0]);
	}
}

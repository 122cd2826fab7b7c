/*
 * Checks that History, and the favorites and recently used files of Preferences, survive a save
 * and a reload, with their files kept in a temporary directory.
 */
package sybase.isql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What the window keeps between runs: the command history and the favorites.
 */
class HistoryAndFavoritesTest
{
	@TempDir
	Path dir;

	@Test
	void theHistoryIsSavedAndReloadedWithoutPasswords()
	{
		String home = System.getProperty("user.home");
		// user.home points at the temporary directory for this test and is restored in finally.
		System.setProperty("user.home", dir.toString());
		try {
			History history = new History();
			history.add(new HistoryItem("select 1"));
			history.add(new HistoryItem("select 1"));
			history.add(new HistoryItem("grant connect to u identified by secret"));
			history.save();
			History reloaded = new History();
			reloaded.load();
			// The repeated select 1 is kept once, so three adds leave two items.
			assertEquals(2, reloaded.size());
			assertEquals("select 1", reloaded.historyItemAt(0).getRawSQL());
			assertEquals(-1, reloaded.historyItemAt(1).getRawSQL().indexOf("secret"));
			// Item 0 is the oldest, and the first step back after a fresh load lands on item 1,
			// the newest.
			assertEquals(reloaded.historyItemAt(1), reloaded.move(History.BACK));
		} finally {
			System.setProperty("user.home", home);
		}
	}

	@Test
	void theFavoritesAreSavedAndReloadedWithTheSettings()
	{
		System.setProperty("isql.repositoryDirectory", dir.toString());
		Preferences.load(null);
		FavoritesList favorites = Preferences.getFavorites();
		FavoritesListItem folder = new FavoritesListItem(FavoritesListItem.FOLDER, "My scripts", null, null);
		favorites.add(null, folder, 0);
		favorites.add(folder, new FavoritesListItem(FavoritesListItem.FILE, "daily report", "/tmp/daily report.sql", null), 0);
		Preferences.getMRUList().addOpenedFile(new java.io.File("/tmp/a.sql"));
		Preferences.save(null);
		Preferences.load(null);
		FavoritesListItem reloaded = Preferences.getFavorites().getRoot().getChild(0);
		assertEquals("My scripts", reloaded.getName());
		assertEquals("/tmp/daily report.sql", reloaded.getChild(0).getStringData());
		// The recently used list keeps the absolute path of the opened file.
		assertEquals(new java.io.File("/tmp/a.sql").getAbsolutePath(), Preferences.getMRUList().getFile(0));
	}
}

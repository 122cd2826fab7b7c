/*
 * Drives the Export Wizard end to end. A connection made through a proxy plug-in runs a query
 * whose second column is a long character value. The wizard opens on the event thread, and clicks
 * choose a fixed width text file and export to it. The test then compares the file's lines with
 * the expected padding. Helpers search the window's component tree for showing buttons and fields.
 */
package sybase.isql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.GenericConnectionInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Export Wizard of the window, saving the last result set, with a long column, in a
 * fixed width text file.
 */
class ExportWizardTest
{
	@TempDir
	static Path dir;

	@Test
	@Timeout(60)
	void theWizardWritesAFixedWidthFileOfALongColumn() throws Exception
	{
		// Both properties are set to the temporary directory before any of the code under test
		// runs.
		System.setProperty("jodbc.data", dir.toString());
		System.setProperty("isql.repositoryDirectory", dir.toString());
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		// The proxy answers connect with the connection of the GenericConnectionInfo passed as its
		// second argument, boolean methods with false, and all other methods with null.
		ISQLPlugin plugin = (ISQLPlugin)Proxy.newProxyInstance(ISQLPlugin.class.getClassLoader(), new Class[] { ISQLPlugin.class },
			(proxy, method, args) -> method.getName().equals("connect") ? ((GenericConnectionInfo)args[1]).getConnection()
				: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		Preferences.load(null);
		isql.options = new CommandLineOptions();
		GenericConnectionInfo info = new GenericConnectionInfo();
		info.mergeConnectionString("DBN=export;UID=dba;PWD=sql");
		ISQLConnectionImpl connection = new ISQLConnectionImpl(plugin, info);
		connection.connect(null);
		// repeat gives 'ab' id * 10 times, so row 1 carries 20 characters in doc and row 2 carries
		// 40.
		assertTrue(connection.execute("select id, cast(repeat('ab', id * 10) as clob) doc from (values 1, 2) v(id) order by id",
			true, false, 0, null, null, null, new ParserUtils.PUResultsProcessor()));
		Path file = dir.resolve("fixed.txt");

		SwingUtilities.invokeLater(() -> ExportWizard.create(null, connection));
		Window wizard = null;
		// Polls every 100 ms until a showing ExportWizard appears; the test's timeout bounds the
		// wait.
		while (wizard == null) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				wizard = (window instanceof ExportWizard && window.isShowing()) ? window : wizard;
			}
		}
		Window shown = wizard;
		// find returns the first showing text field, so it must run after Next has shown the page
		// that holds the file name.
		SwingUtilities.invokeAndWait(() -> {
			button(shown, "In a fixed width text file").doClick();
			button(shown, "Next").doClick();
			find(shown, JTextField.class).setText(file.toString());
			button(shown, "Export").doClick();
		});
		while (button(shown, "Close") == null) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> button(shown, "Close").doClick());
		List<String> lines = Files.readAllLines(file);
		// The doc column is as wide as its longest value, 40 characters, so row 1's 20 characters
		// are followed by 20 spaces, while row 2 has no trailing padding.
		assertEquals("1          " + "ab".repeat(10) + " ".repeat(20), lines.get(0));
		assertEquals("2          " + "ab".repeat(20), lines.get(1));
		connection.disconnect();
	}

	/**
	 * @return the button of the page shown whose text, without its mnemonic mark, is the one given
	 */
	private static AbstractButton button(Container container, String text)
	{
		for (Component child : container.getComponents()) {
			// Only showing buttons match, so buttons of a page not displayed are skipped; & marks
			// are removed before comparing.
			if (child instanceof AbstractButton && child.isShowing() && ((AbstractButton)child).getText().replace("&", "").equals(text)) {
				return (AbstractButton)child;
			}
			AbstractButton found = (child instanceof Container) ? button((Container)child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static <T> T find(Container container, Class<T> type)
	{
		for (Component child : container.getComponents()) {
			// The search is depth first, and the first showing component of the type wins.
			if (type.isInstance(child) && child.isShowing()) {
				return type.cast(child);
			}
			T found = (child instanceof Container) ? find((Container)child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

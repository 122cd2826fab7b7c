package sybase.isql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.resultSetTable.ResultSetTable;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The window's results: a result set shown in the result grid, edited there, and the edit
 * saved to the database through the window's connection.
 */
class ResultsGridTest
{
	@TempDir
	static Path dir;

	@Test
	void editInTheGridReachesTheDatabase() throws Exception
	{
		System.setProperty("jodbc.data", dir.toString());
		System.setProperty("isql.repositoryDirectory", dir.toString());
		Class.forName("welredex.ml.jdbcodbc.IDriver");
		ISQLPlugin plugin = (ISQLPlugin)Proxy.newProxyInstance(ISQLPlugin.class.getClassLoader(), new Class[] { ISQLPlugin.class },
			(proxy, method, args) -> method.getName().equals("connect") ? ((GenericConnectionInfo)args[1]).getConnection()
				: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		Preferences.load(null);
		isql.options = new CommandLineOptions();
		GenericConnectionInfo info = new GenericConnectionInfo();
		info.mergeConnectionString("DBN=grid;UID=dba;PWD=sql");
		ISQLConnectionImpl connection = new ISQLConnectionImpl(plugin, info);
		connection.connect(null);
		assertTrue(connection.execute("create table g(id int primary key, name varchar(20), amount numeric(8,2));"
			+ "insert into g values (1, 'one', 1.5), (2, 'two', 2.5)", true, false, 0, null, null, null, null));
		ResultsPanel results = new ResultsPanel(connection);
		assertTrue(connection.execute("select * from g order by id", true, false, 0, null, null, null, results));

		SwingUtilities.invokeAndWait(() -> {
			ResultSetTable grid = find(results, ResultSetTable.class);
			assertEquals(2, grid.getRowCount());
			assertTrue(grid.isEditable());
			JTable table = find(grid, JTable.class);
			table.changeSelection(1, 1, false, false);
			grid.beginUpdate();
			find((Container)table.getEditorComponent(), JTextField.class).setText("deux");
			assertTrue(grid.completeEditing());
			table.changeSelection(0, 0, false, false);
			grid.deleteRows();
		});
		connection.getJDBCConnection().commit();

		try (Connection second = DriverManager.getConnection("jdbc:welredex:DBN=grid;UID=dba;PWD=sql");
				ResultSet rs = second.createStatement().executeQuery("select id, name from g")) {
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertEquals("deux", rs.getString(2));
			assertTrue(!rs.next());
		}
		connection.disconnect();
	}

	private static <T> T find(Container container, Class<T> type)
	{
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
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

package welredex.sa.plugin.wizards;

import com.sybase.sqlanywhere.util.SQLAnyList;
import com.sybase.sqlanywhere.util.SQLAnyTable;
import com.sybase.sqlanywhere.util.SQLAnyTextArea;
import com.sybase.sqlanywhere.util.SQLAnyTextField;

import welredex.sa.SADatabase;
import welredex.sa.plugin.IndexSetTC;
import welredex.sa.plugin.IndexTC;
import welredex.sa.plugin.Support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Plays the host's part for the index wizard: connects to a database through the database
 * driver, gives it a table with columns, opens the wizard's dialog through the host's dialog
 * support and goes through its pages as a user would, then reads back the index the wizard
 * created.
 *
 * Usage: IndexWizardExample [database-file] (by default a new database in a temporary folder).
 */
public class IndexWizardExample
{
  protected static final String TABLE = "Employees";

  public static void main(final String[] args) throws Exception
  {
    String file = (args.length > 0) ? args[0] :
      Files.createTempDirectory("indexwizard").resolve("demo").toString();
    Class.forName("welredex.ml.jdbcodbc.IDriver");
    Connection connection = DriverManager.getConnection("jdbc:welredex:UID=dba;PWD=sql;DBF=" + file);
    DatabaseMetaData md = connection.getMetaData();
    createTable(connection);
    String indexName = "EmployeesByName";
    for (int n = 2; indexExists(md, indexName); n++)
      indexName = "EmployeesByName" + n;

    IndexSetTC indexSetTC = new IndexSetTC(new SADatabase(connection).getIndexSet());
    boolean isCreated = runWizard(indexSetTC, indexName);
    IndexTC selected = indexSetTC.getSelectedItem();
    System.out.println("Wizard finished: " + isCreated + "; selected node: " +
      ((selected == null) ? null : selected.getIndex().getIndexName()));

    boolean exists = false;
    try (ResultSet rs = md.getIndexInfo(null, null, TABLE, false, false))
    {
      while (rs.next())
        if (indexName.equals(rs.getString("INDEX_NAME")))
        {
          exists = true;
          System.out.println("Index " + indexName + " on " + TABLE + ": " + rs.getString("COLUMN_NAME") + " " +
            ("D".equals(rs.getString("ASC_OR_DESC")) ? "DESC" : "ASC") +
            (rs.getBoolean("NON_UNIQUE") ? "" : ", unique"));
        }
    }
    System.out.println("Database: " + file);
    connection.close();
    System.exit(exists ? 0 : 1);
  }

  /**
   * Opens the wizard for the database of the index set and goes through its pages as a user
   * would: the Employees table, its Surname column ascending and GivenName descending, unique,
   * not clustered, in the table's dbspace, with a comment.
   *
   * @return  what the wizard's showDialog returned.
   */
  public static boolean runWizard(final IndexSetTC indexSetTC, final String indexName)
    throws Exception
  {
    CompletableFuture<Boolean> result = new CompletableFuture<Boolean>();
    SwingUtilities.invokeLater(() -> result.complete(IndexWizard.showDialog(null, indexSetTC, (byte) 0)));

    JDialog dialog = waitForDialog(Support.getString("INDEX_WIZ_WINT"));
    // Name page: the table and the index's name.
    step(() -> {
        SQLAnyTable objects = find(dialog, SQLAnyTable.class).get(0);
        objects.selectRow(objects.findRow(TABLE));
        find(dialog, SQLAnyTextField.class).get(0).setText(indexName);
      }, dialog, "next");
    // Columns page: Surname ascending, then GivenName descending.
    step(() -> {
        SQLAnyList available = find(dialog, SQLAnyList.class).get(0);
        available.setSelectedIndex(available.findItem("Surname"));
        button(dialog, "INDEX_WIZ_BTTN_ADD_ASC_ARROWS").doClick();
        available.setSelectedIndex(available.findItem("GivenName"));
        button(dialog, "INDEX_WIZ_BTTN_ADD_DESC_ARROWS").doClick();
      }, dialog, "next");
    // Uniqueness page.
    step(() -> find(dialog, JCheckBox.class).get(0).doClick(), dialog, "next");
    // Clustering and dbspace page: not clustered, in the table's dbspace.
    step(() -> { }, dialog, "next");
    // Comment page.
    step(() -> find(dialog, SQLAnyTextArea.class).get(0).setText("Employees by name"), dialog, "finish");

    boolean isCreated = result.get(60, TimeUnit.SECONDS);
    // showDialog selects the new index's node after it returns.
    SwingUtilities.invokeAndWait(() -> { });
    return isCreated;
  }

  /**
   * Creates the Employees table unless the database has it.
   */
  protected static void createTable(final Connection connection) throws Exception
  {
    try (ResultSet rs = connection.getMetaData().getTables(null, null, TABLE, null))
    {
      if (!rs.next())
        try (Statement stmt = connection.createStatement())
        {
          stmt.execute("CREATE TABLE \"Employees\" ( \"EmployeeID\" INTEGER NOT NULL PRIMARY KEY, " +
            "\"Surname\" VARCHAR(40) NOT NULL, \"GivenName\" VARCHAR(40) NOT NULL, \"Salary\" NUMERIC(12, 2) )");
        }
    }
  }

  protected static boolean indexExists(final DatabaseMetaData md, final String name) throws Exception
  {
    try (ResultSet rs = md.getIndexInfo(null, null, TABLE, false, false))
    {
      while (rs.next())
        if (name.equals(rs.getString("INDEX_NAME")))
          return true;
    }
    return false;
  }

  protected static JDialog waitForDialog(final String title) throws Exception
  {
    for (int i = 0; i < 200; i++)
    {
      for (Window w : Window.getWindows())
        if ((w instanceof JDialog) && w.isShowing() && title.equals(((JDialog)w).getTitle()))
          return (JDialog)w;
      Thread.sleep(100);
    }
    throw new IllegalStateException("The wizard did not open.");
  }

  /**
   * Does what a user does on a page, then presses a wizard button, on the event thread; pauses
   * so that each page is seen.
   */
  protected static void step(final Runnable action, final JDialog dialog, final String buttonName)
    throws Exception
  {
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(action);
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(() -> {
        for (AbstractButton b : find(dialog, AbstractButton.class))
          if (buttonName.equals(b.getName()))
          {
            if (!b.isEnabled())
              throw new IllegalStateException("The " + buttonName + " button is disabled.");
            b.doClick();
          }
      });
  }

  /** The showing button whose text is the string of the key, without its mnemonic mark. */
  protected static AbstractButton button(final Container c, final String key)
  {
    String text = Support.getString(key).replace("&", "");
    for (AbstractButton b : find(c, AbstractButton.class))
      if (text.equals(b.getText()))
        return b;
    throw new IllegalStateException("No button " + text);
  }

  /** The showing components of a class in the container, in the order they were added. */
  protected static <T> List<T> find(final Container c, final Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents())
    {
      if (!child.isShowing())
        continue;
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        found.addAll(find((Container)child, type));
    }
    return found;
  }
}

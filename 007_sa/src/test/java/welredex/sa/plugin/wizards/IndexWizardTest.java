package welredex.sa.plugin.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.sqlanywhere.util.SQLAnyList;
import com.sybase.sqlanywhere.util.SQLAnyTable;
import com.sybase.sqlanywhere.util.SQLAnyTextArea;
import com.sybase.sqlanywhere.util.SQLAnyTextField;

import welredex.sa.SADatabase;
import welredex.sa.plugin.IndexSetTC;
import welredex.sa.plugin.Support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The wizard's pages, run in turn in the host stand-in's dialog, create the index they describe
 * in the database stand-in.
 */
class IndexWizardTest
{
  @Test
  void wizardCreatesTheIndexItDescribes(@TempDir Path dir) throws Exception
  {
    Class.forName("welredex.ml.jdbcodbc.IDriver");
    try (Connection connection = DriverManager.getConnection("jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve("demo")))
    {
      connection.createStatement().execute("CREATE TABLE \"Employees\" ( \"EmployeeID\" INTEGER NOT NULL PRIMARY KEY, " +
        "\"Surname\" VARCHAR(40) NOT NULL, \"GivenName\" VARCHAR(40) NOT NULL, \"Salary\" NUMERIC(12, 2) )");
      // The selection checked below is made on this set's node once the wizard has created the
      // index.
      IndexSetTC indexSetTC = new IndexSetTC(new SADatabase(connection).getIndexSet());

      assertTrue(runWizard(indexSetTC, "ByName"));

      assertEquals("ByName", indexSetTC.getSelectedItem().getIndex().getIndexName());
      List<String> columns = new ArrayList<String>();
      // With unique true only unique indexes are listed, so ByName is found only if the uniqueness
      // checkbox made it unique.
      try (ResultSet rs = connection.getMetaData().getIndexInfo(null, null, "Employees", true, false))
      {
        while (rs.next())
          if ("ByName".equals(rs.getString("INDEX_NAME")))
            columns.add(rs.getString("COLUMN_NAME") + " " + rs.getString("ASC_OR_DESC"));
      }
      // JDBC lists an index's columns in key order and marks them "A" or "D", so this checks both
      // the order and the direction of each column.
      assertEquals(List.of("Surname A", "GivenName D"), columns);
      try (ResultSet rs = connection.createStatement().executeQuery(
        "SELECT REMARKS FROM INFORMATION_SCHEMA.INDEXES WHERE INDEX_NAME = 'ByName'"))
      {
        assertTrue(rs.next());
        assertEquals("Employees by name", rs.getString(1));
      }
    }
  }

  /**
   * Opens the wizard as the host does and goes through its pages as a user would: the Employees
   * table, its Surname column ascending and GivenName descending, unique, not clustered, in the
   * table's dbspace, with a comment.
   *
   * @return  what the wizard's showDialog returned.
   */
  static boolean runWizard(final IndexSetTC indexSetTC, final String indexName) throws Exception
  {
    // showDialog returns only when the wizard closes, so it runs on the event thread through
    // invokeLater while this thread works the pages; the future carries its answer.
    CompletableFuture<Boolean> result = new CompletableFuture<Boolean>();
    SwingUtilities.invokeLater(() -> result.complete(IndexWizard.showDialog(null, indexSetTC, (byte) 0)));

    // The title is looked up from the same resource key the wizard uses.
    JDialog dialog = waitForDialog(Support.getString("INDEX_WIZ_WINT"));
    // Name page: the table and the index's name.
    step(() -> {
        // find lists only showing components, so index 0 is the first table on the page now shown.
        SQLAnyTable objects = find(dialog, SQLAnyTable.class).get(0);
        objects.selectRow(objects.findRow("Employees"));
        find(dialog, SQLAnyTextField.class).get(0).setText(indexName);
      }, dialog, "next");
    // Columns page: Surname ascending, then GivenName descending.
    step(() -> {
        SQLAnyList available = find(dialog, SQLAnyList.class).get(0);
        available.setSelectedIndex(available.findItem("Surname"));
        // The button is found by its text, so the key must be the one the page's button was made
        // from.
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

    // Throws TimeoutException if the wizard has not closed within 60 seconds.
    boolean isCreated = result.get(60, TimeUnit.SECONDS);
    // showDialog selects the new index's node after it returns.
    SwingUtilities.invokeAndWait(() -> { });
    return isCreated;
  }

  static JDialog waitForDialog(final String title) throws Exception
  {
    // 200 tries 100 ms apart: the wizard has about 20 seconds to show.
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
   * Does what a user does on a page, then presses a wizard button, on the event thread.
   */
  static void step(final Runnable action, final JDialog dialog, final String buttonName) throws Exception
  {
    // The action and the click run in two event-thread calls, so the events the action posts,
    // which may enable the button, are handled before the button is looked at.
    SwingUtilities.invokeAndWait(action);
    SwingUtilities.invokeAndWait(() -> {
        for (AbstractButton b : find(dialog, AbstractButton.class))
          if (buttonName.equals(b.getName()))
          {
            // A page that did not accept the action fails here instead of a click doing nothing;
            // invokeAndWait hands this on as InvocationTargetException.
            if (!b.isEnabled())
              throw new IllegalStateException("The " + buttonName + " button is disabled.");
            // No break: every showing button with that name is clicked.
            b.doClick();
          }
      });
  }

  /** The showing button whose text is the string of the key, without its mnemonic mark. */
  static AbstractButton button(final Container c, final String key)
  {
    // The stored text carries a mnemonic mark "&" that the shown text does not.
    String text = Support.getString(key).replace("&", "");
    for (AbstractButton b : find(c, AbstractButton.class))
      if (text.equals(b.getText()))
        return b;
    throw new IllegalStateException("No button " + text);
  }

  /** The showing components of a class in the container, in the order they were added. */
  static <T> List<T> find(final Container c, final Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents())
    {
      // A hidden component is skipped with everything inside it, so pages not shown are never
      // searched.
      if (!child.isShowing())
        continue;
      if (type.isInstance(child))
        found.add(type.cast(child));
      // Depth first, so a container's children come right after it, in their added order.
      if (child instanceof Container)
        found.addAll(find((Container)child, type));
    }
    return found;
  }
}

package welredex.sa.plugin.wizards;

import welredex.sa.SADatabase;
import welredex.sa.plugin.IndexSetTC;
import welredex.sa.plugin.IndexTC;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.SwingUtilities;

/**
 * Plays the host's part for the index wizard: connects to a database file through the database
 * driver, opens the wizard's dialog on the database's indexes through the host's dialog support
 * for the user to fill, and prints the index that the wizard created once the dialog closes.
 *
 * Usage: IndexWizardExample database-file
 */
public class IndexWizardExample
{
  public static void main(final String[] args) throws Exception
  {
    if (args.length != 1)
    {
      System.err.println("Usage: IndexWizardExample database-file");
      // Exit code 2 means bad usage; after a run, 0 means an index was selected and 1 means none
      // was.
      System.exit(2);
    }
    Class.forName("welredex.ml.jdbcodbc.IDriver");
    Connection connection = DriverManager.getConnection("jdbc:welredex:UID=dba;PWD=sql;DBF=" + args[0]);
    IndexSetTC indexSetTC = new IndexSetTC(new SADatabase(connection).getIndexSet());

    boolean[] isCreated = new boolean[1];
    // The dialog is Swing, so it is opened on the event thread; invokeAndWait returns once
    // showDialog does.
    SwingUtilities.invokeAndWait(() -> isCreated[0] = IndexWizard.showDialog(null, indexSetTC, (byte) 0));
    // showDialog selects the new index's node, read again from the database, after it returns.
    SwingUtilities.invokeAndWait(() -> { });
    IndexTC created = indexSetTC.getSelectedItem();
    if (isCreated[0] && (created != null))
      System.out.println("Index created: " + created.getIndex().getCreateSQL());
    else
      System.out.println("No index was created.");
    connection.close();
    // The exit code depends only on the selected node, not on isCreated.
    System.exit((created != null) ? 0 : 1);
  }
}

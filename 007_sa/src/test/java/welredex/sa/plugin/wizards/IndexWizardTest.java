package welredex.sa.plugin.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import welredex.sa.SADatabase;
import welredex.sa.plugin.IndexSetTC;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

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
      IndexWizardExample.createTable(connection);
      IndexSetTC indexSetTC = new IndexSetTC(new SADatabase(connection).getIndexSet());

      assertTrue(IndexWizardExample.runWizard(indexSetTC, "ByName"));

      assertEquals("ByName", indexSetTC.getSelectedItem().getIndex().getIndexName());
      List<String> columns = new ArrayList<String>();
      try (ResultSet rs = connection.getMetaData().getIndexInfo(null, null, "Employees", true, false))
      {
        while (rs.next())
          if ("ByName".equals(rs.getString("INDEX_NAME")))
            columns.add(rs.getString("COLUMN_NAME") + " " + rs.getString("ASC_OR_DESC"));
      }
      assertEquals(List.of("Surname A", "GivenName D"), columns);
      try (ResultSet rs = connection.createStatement().executeQuery(
        "SELECT REMARKS FROM INFORMATION_SCHEMA.INDEXES WHERE INDEX_NAME = 'ByName'"))
      {
        assertTrue(rs.next());
        assertEquals("Employees by name", rs.getString(1));
      }
    }
  }
}

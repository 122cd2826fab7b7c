/*
 * Checks SAIndex against a new database file in a JUnit temporary folder. One connection and one
 * SADatabase are opened before all tests and shared by them, and the Employees table is created
 * once. index builds SAIndex objects as the wizard's pages fill them. Two tests compare only the
 * generated SQL text, and one runs create and reads the result back through the table and index
 * sets.
 */
package welredex.sa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SQL that the index wizard's SAIndex sends, and the catalog it is checked against, on the
 * database stand-in.
 */
class SAIndexTest {
   @TempDir
   static Path dir;
   static Connection connection;
   static SADatabase database;

   @BeforeAll
   static void connect() throws Exception {
      Class.forName( "welredex.ml.jdbcodbc.IDriver" );
      connection = DriverManager.getConnection( "jdbc:welredex:UID=dba;PWD=sql;DBF=" + dir.resolve( "test" ) );
      // Names are quoted so that their case matches the quoted names that getCreateSQL writes.
      connection.createStatement().execute( "CREATE TABLE \"Employees\" ( \"EmployeeID\" INTEGER PRIMARY KEY, \"Surname\" VARCHAR(40), \"GivenName\" VARCHAR(40) )" );
      database = new SADatabase( connection );
   }

   @AfterAll
   static void close() throws Exception {
      connection.close();
   }

   /** An index on Employees as the wizard's pages describe it; columns are name, true for ascending. */
   static SAIndex index( String name, SAIndex.Unique unique, boolean isClustered, String dbspace, Object... columns ) {
      SAIndex index = new SAIndex( database );
      index.setIndexName( name );
      index.setObjectOwner( "PUBLIC" );
      index.setObjectName( "Employees" );
      List<SAIndexColumn> indexColumns = new ArrayList<SAIndexColumn>();
      // Columns come in pairs, a name and then a direction, so their count must be even:
      // "Surname", true, "GivenName", false gives two columns.
      for( int i = 0; i < columns.length; i += 2 ) {
         // No parent index is given, because getCreateSQL reads only each column's name and
         // direction.
         SAIndexColumn column = new SAIndexColumn( database, null );
         column.setColumnName( (String) columns[i] );
         column.setAscending( (Boolean) columns[i + 1] );
         indexColumns.add( column );
      }
      index.setColumns( indexColumns );
      index.setUnique( unique );
      index.setClustered( isClustered );
      index.setDbspace( dbspace );
      return index;
   }

   @Test
   void createSQLListsColumnsInOrderAndNamesOnlyAnotherDbspace() throws Exception {
      // The first expected statement has no IN clause, so this test relies on getDefaultDbspace
      // reporting the connection's catalog.
      String defaultDbspace = connection.getCatalog();
      assertEquals( "CREATE UNIQUE INDEX \"ByName\" ON \"PUBLIC\".\"Employees\" ( \"Surname\" ASC, \"GivenName\" DESC )",
            index( "ByName", SAIndex.Unique.UNIQUE_INDEX, false, defaultDbspace, "Surname", true, "GivenName", false ).getCreateSQL() );
      // The quote in By"Id is doubled when the name is quoted, and "other" is not the default
      // dbspace, so IN "other" is appended.
      assertEquals( "CREATE CLUSTERED INDEX \"By\"\"Id\" ON \"PUBLIC\".\"Employees\" ( \"EmployeeID\" DESC ) IN \"other\"",
            index( "By\"Id", SAIndex.Unique.NON_UNIQUE_INDEX, true, "other", "EmployeeID", false ).getCreateSQL() );
   }

   @Test
   void commentSQLOnlyForAComment() {
      SAIndex index = index( "ByName", SAIndex.Unique.NON_UNIQUE_INDEX, false, null, "Surname", true );
      // Two spaces trim to an empty string, which counts as no comment.
      index.setComment( "  " );
      assertNull( index.getCommentSQL() );
      index.setComment( "by name" );
      // The comment text is not in the SQL; create binds it to the parameter.
      assertEquals( "COMMENT ON INDEX \"PUBLIC\".\"Employees\".\"ByName\" IS ?", index.getCommentSQL() );
   }

   @Test
   void createdIndexIsReadBackOnceOnItsTable() throws Exception {
      index( "BySurname", SAIndex.Unique.NON_UNIQUE_INDEX, false, null, "Surname", true, "GivenName", true ).create();

      List<String> tables = new ArrayList<String>();
      long tableId = 0;
      // tableId keeps the last table's id, which is Employees' once the list is shown to hold only
      // that table.
      for( SATable table : database.getTableSet().getObjects( true ) ) {
         tables.add( table.getName() );
         tableId = table.getTableId();
      }
      // The server's and the catalog's own tables are not listed.
      assertEquals( List.of( "Employees" ), tables );
      // Each index once, with all its columns: the primary key's and BySurname.
      List<String> indexes = new ArrayList<String>();
      for( SAIndex index : database.getIndexSet().getObjects( true ) ) {
         if( index.getTableId() == tableId ) {
            // A count of two shows that the two getIndexInfo rows of BySurname were merged into
            // one object by loadNext.
            indexes.add( index.getIndexName() + " " + index._columns.size() );
         }
      }
      assertEquals( 2, indexes.size() );
      assertTrue( indexes.contains( "BySurname 2" ) );
   }
}

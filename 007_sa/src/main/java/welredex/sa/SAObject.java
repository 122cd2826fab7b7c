package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

/**
 * An object of the database read from one row of its set's query (see {@link SAObjectSet}).
 */
public abstract class SAObject {
   protected SADatabase _database;
   protected String _name;
   protected String _owner;

   protected SAObject( SADatabase database ) {
      _database = database;
   }

   public SADatabase getDatabase() {
      return _database;
   }

   public String getName() {
      return _name;
   }

   public String getOwner() {
      return _owner;
   }

   /** The owners of the database's own objects: the server's and the SQL standard's catalog. */
   protected static final List<String> SYSTEM_OWNERS = Arrays.asList( "SYS", "DBO", "INFORMATION_SCHEMA" );

   /**
    * Whether the object belongs to the database itself rather than to its users.
    */
   public boolean isSystemObject() {
      // Compared upper-cased, so "sys" counts as a system owner too; a null owner never does.
      return _owner != null && SYSTEM_OWNERS.contains( _owner.toUpperCase() );
   }

   /**
    * The icon is named after the class: SATable uses images/table.png.
    */
   public Icon getIcon() {
      // Drops the two-letter prefix and lower-cases the rest, so SAIndexColumn gives indexcolumn
      // and SAViewColumn gives viewcolumn.
      return SAUtils.getIcon( getClass().getSimpleName().substring( 2 ).toLowerCase() );
   }

   /**
    * Reads this object from the current row of its set's result set.
    */
   protected abstract void load( ResultSet rs ) throws SQLException;

   /**
    * Reads a row that continues this object (as the rows of one index's columns do).
    *
    * @return false when the row starts another object.
    */
   protected boolean loadNext( ResultSet rs ) throws SQLException {
      // By default every row makes an object of its own.
      return false;
   }
}

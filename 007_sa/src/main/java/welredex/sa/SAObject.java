package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;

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

   /**
    * Whether the object belongs to the database itself: the SQL standard's catalog schema owns it.
    */
   public boolean isSystemObject() {
      return "INFORMATION_SCHEMA".equalsIgnoreCase( _owner );
   }

   /**
    * The icon is named after the class: SATable uses images/table.png.
    */
   public Icon getIcon() {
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
      return false;
   }
}

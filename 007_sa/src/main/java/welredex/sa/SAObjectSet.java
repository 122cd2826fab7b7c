package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects of one kind that a query of the database's catalog returns, read once and kept
 * until a refresh.
 */
public abstract class SAObjectSet<T extends SAObject> {
   protected SADatabase _database;
   /**
    * Null until the first read, then the list read most recently.
    */
   protected List<T> _objects;

   public SAObjectSet( SADatabase database ) {
      _database = database;
   }

   public SADatabase getDatabase() {
      return _database;
   }

   public abstract String getQuerySQL();

   public abstract String getQueryExceptionMessage();

   public abstract T getObjectInstance();

   public List<T> getObjects() throws SAException {
      return getObjects( false );
   }

   /**
    * @param refresh whether to read the objects again rather than return those read before.
    */
   public List<T> getObjects( boolean refresh ) throws SAException {
      if( _objects == null || refresh ) {
         // Filled as a new list and stored only on success, so a failed refresh keeps the objects
         // read before.
         List<T> objects = new ArrayList<T>();
         try {
            load( objects );
         } catch( SQLException ex ) {
            // The set's own message comes first, and the driver's follows on the next line.
            throw new SAException( getQueryExceptionMessage() + "\n" + ex.getMessage(), ex );
         }
         _objects = objects;
      }
      return _objects;
   }

   /**
    * Runs the query; a set that reads the catalog through DatabaseMetaData overrides this.
    */
   protected void load( List<T> objects ) throws SQLException, SAException {
      try( Statement stmt = _database.getConnection().createStatement();
           ResultSet rs = stmt.executeQuery( getQuerySQL() ) ) {
         read( rs, objects );
      }
   }

   protected void read( ResultSet rs, List<T> objects ) throws SQLException {
      T object = null;
      while( rs.next() ) {
         // The first row always starts an object; after that, a row the current object does not
         // take starts a new one.
         if( object == null || !object.loadNext( rs ) ) {
            object = getObjectInstance();
            object.load( rs );
            objects.add( object );
         }
      }
   }
}

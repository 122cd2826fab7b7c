package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A dbspace: a catalog as DatabaseMetaData.getCatalogs lists it.
 */
public class SADbspace extends SAObject {
   /**
    * Set only for the database's default dbspace and left null for every other one, and also null
    * when the property query returns no row.
    */
   protected String _fileName;

   public SADbspace( SADatabase database ) {
      super( database );
   }

   @Override
   protected void load( ResultSet rs ) throws SQLException {
      _name = rs.getString( "TABLE_CAT" );
      // The database's own catalog is kept in the database file, which the server tells.
      if( _name.equals( _database.getDefaultDbspace() ) ) {
         try( Statement stmt = _database.getConnection().createStatement();
              ResultSet file = stmt.executeQuery( "SELECT DB_PROPERTY( 'File' )" ) ) {
            _fileName = file.next() ? file.getString( 1 ) : null;
         }
      }
   }

   public String getFileName() {
      return _fileName;
   }
}

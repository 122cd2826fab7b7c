package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A dbspace: a catalog as DatabaseMetaData.getCatalogs lists it.
 */
public class SADbspace extends SAObject {
   public SADbspace( SADatabase database ) {
      super( database );
   }

   @Override
   protected void load( ResultSet rs ) throws SQLException {
      _name = rs.getString( "TABLE_CAT" );
   }

   /**
    * JDBC names no file for a catalog.
    */
   public String getFileName() {
      return null;
   }
}

package welredex.sa;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.function.Supplier;

/**
 * A set read from the catalog through the connection's DatabaseMetaData rather than through SQL
 * of its own.
 */
public class SACatalogSet<T extends SAObject> extends SAObjectSet<T> {
   public interface Query {
      ResultSet run( DatabaseMetaData md ) throws SQLException;
   }

   protected Query _query;
   protected Supplier<T> _factory;
   protected String _errorKey;

   /**
    * errorKey names a localized string; it is not the message itself.
    */
   public SACatalogSet( SADatabase database, Query query, Supplier<T> factory, String errorKey ) {
      super( database );
      _query = query;
      _factory = factory;
      _errorKey = errorKey;
   }

   /**
    * @return null: the set runs no SQL of its own.
    */
   @Override
   public String getQuerySQL() {
      return null;
   }

   @Override
   public String getQueryExceptionMessage() {
      return SAUtils.getLocalizedString( _errorKey );
   }

   @Override
   public T getObjectInstance() {
      return _factory.get();
   }

   @Override
   protected void load( List<T> objects ) throws SQLException, SAException {
      // The result set is closed even when reading it fails.
      try( ResultSet rs = _query.run( _database.getConnection().getMetaData() ) ) {
         read( rs, objects );
      }
      // System objects are dropped after reading, so the set holds only the others.
      objects.removeIf( SAObject::isSystemObject );
   }
}

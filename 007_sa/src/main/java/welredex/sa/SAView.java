package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A view, read from a row of DatabaseMetaData.getTables.
 */
public class SAView extends SAObject {
   /** The view types that the view set asks the catalog for. */
   protected static final String[] TYPES = { "VIEW", "MATERIALIZED VIEW" };

   /**
    * The only status there is, since the catalog reports no other.
    */
   public enum Status { VALID }

   protected String _type;
   protected String _dbspace;
   protected SAObjectSet<SAViewColumn> _columnSet;

   public SAView( SADatabase database ) {
      super( database );
   }

   @Override
   protected void load( ResultSet rs ) throws SQLException {
      // TABLE_CAT serves as the dbspace, as it does for tables.
      _dbspace = rs.getString( "TABLE_CAT" );
      _owner = rs.getString( "TABLE_SCHEM" );
      _name = rs.getString( "TABLE_NAME" );
      _type = rs.getString( "TABLE_TYPE" );
   }

   public long getViewId() {
      return _database.getObjectId( _owner, _name );
   }

   public boolean isMaterialized() {
      // Only MATERIALIZED VIEW counts; a plain VIEW is not materialized.
      return _type.equals( "MATERIALIZED VIEW" );
   }

   /**
    * The catalog that JDBC reads tells no view's status; a view it lists can be queried.
    */
   public Status getStatus() {
      return Status.VALID;
   }

   public String getDisplayType() {
      return SAUtils.getLocalizedString( isMaterialized() ? "VIEW_TYPE_MATERIALIZED" : "VIEW_TYPE_VIEW" );
   }

   public String getDbspace() {
      return _dbspace;
   }

   public SAObjectSet<SAViewColumn> getColumnSet() {
      // Made on the first call and kept; it uses the same catalog lookup as a table's columns but
      // makes view columns.
      if( _columnSet == null ) {
         _columnSet = new SACatalogSet<SAViewColumn>( _database, md -> md.getColumns( _dbspace, _owner, _name, "%" ),
               () -> new SAViewColumn( _database ), "COLUMN_ERRM_LOAD_FAILED" );
      }
      return _columnSet;
   }
}

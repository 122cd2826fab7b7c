package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A table, read from a row of DatabaseMetaData.getTables.
 */
public class SATable extends SAObject {
   /** The table types that the table set asks the catalog for. */
   protected static final String[] TYPES = { "TABLE", "BASE TABLE", "GLOBAL TEMPORARY" };

   protected String _type;
   protected String _dbspace;
   protected SAObjectSet<SAColumn> _columnSet;

   public SATable( SADatabase database ) {
      super( database );
   }

   @Override
   protected void load( ResultSet rs ) throws SQLException {
      // JDBC's catalog column serves as the table's dbspace.
      _dbspace = rs.getString( "TABLE_CAT" );
      _owner = rs.getString( "TABLE_SCHEM" );
      _name = rs.getString( "TABLE_NAME" );
      _type = rs.getString( "TABLE_TYPE" );
   }

   public long getTableId() {
      return _database.getObjectId( _owner, _name );
   }

   public boolean isBase() {
      // Every type except GLOBAL TEMPORARY is a base table, TABLE and BASE TABLE included.
      return !_type.equals( "GLOBAL TEMPORARY" );
   }

   /**
    * The catalog that JDBC reads does not mark proxy tables, so none of its tables is one.
    */
   public boolean isProxy() {
      return false;
   }

   public String getDisplayType() {
      return SAUtils.getLocalizedString( isBase() ? "TABLE_TYPE_BASE" : "TABLE_TYPE_GLOBAL_TEMPORARY" );
   }

   public String getDbspace() {
      return _dbspace;
   }

   public SAObjectSet<SAColumn> getColumnSet() {
      // Made on the first call and returned unchanged after that; its columns are read only when
      // the set is asked for them.
      if( _columnSet == null ) {
         // The dbspace, owner and name read with the table pick out its columns, and "%" matches
         // every column name.
         _columnSet = new SACatalogSet<SAColumn>( _database, md -> md.getColumns( _dbspace, _owner, _name, "%" ),
               () -> new SAColumn( _database ), "COLUMN_ERRM_LOAD_FAILED" );
      }
      return _columnSet;
   }
}

package welredex.sa;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A database the plug-in is connected to, with the sets of its objects read from its catalog.
 */
public class SADatabase {
   protected Connection _connection;
   protected boolean _isLegacy;
   protected boolean _areTextIndexesAvailable;
   protected SABuiltinTypes _builtinTypes = new SABuiltinTypes();
   /** Ids given to tables and views, by owner and name, in the order they are first read. */
   protected Map<String, Long> _objectIds = new HashMap<String, Long>();
   /** The statement running now, which cancelCurrentStatement() cancels. */
   protected volatile PreparedStatement _currentStatement;

   protected SAObjectSet<SATable> _tableSet;
   protected SAObjectSet<SAView> _viewSet;
   protected SAObjectSet<SAIndex> _indexSet;
   protected SAObjectSet<SADbspace> _dbspaceSet;

   public SADatabase( Connection connection ) throws SAException {
      _connection = connection;
      try {
         // Version 10 and later catalogs have SYS.SYSTAB; legacy ones only SYS.SYSTABLE.
         _isLegacy = !hasSystemTable( "SYSTAB" ) && hasSystemTable( "SYSTABLE" );
         // Text indexes count as available only where SYS.SYSTEXTIDX exists.
         _areTextIndexesAvailable = hasSystemTable( "SYSTEXTIDX" );
      } catch( SQLException ex ) {
         // The message of the SQL error is kept, with the SQLException as cause.
         throw new SAException( ex.getMessage(), ex );
      }
      // The "%" pattern matches every name. TYPES keeps tables apart from views.
      _tableSet = new SACatalogSet<SATable>( this, md -> md.getTables( null, null, "%", SATable.TYPES ),
            () -> new SATable( this ), "TABLE_ERRM_LOAD_FAILED" );
      _viewSet = new SACatalogSet<SAView>( this, md -> md.getTables( null, null, "%", SAView.TYPES ),
            () -> new SAView( this ), "VIEW_ERRM_LOAD_FAILED" );
      // A catalog stands for a dbspace: a place where the database keeps its objects.
      _dbspaceSet = new SACatalogSet<SADbspace>( this, md -> md.getCatalogs(),
            () -> new SADbspace( this ), "DBSPACE_ERRM_LOAD_FAILED" );
      // Indexes are read table by table, so the table set is read first through getObjects. The
      // query is null because load is replaced. Unlike the base load, no system objects are
      // removed here.
      _indexSet = new SACatalogSet<SAIndex>( this, null, () -> new SAIndex( this ), "INDEX_ERRM_LOAD_FAILED" ) {
         @Override
         protected void load( List<SAIndex> objects ) throws SQLException, SAException {
            DatabaseMetaData md = _connection.getMetaData();
            for( SATable table : _tableSet.getObjects() ) {
               // false asks for all indexes, not only unique ones. true lets the driver give
               // approximate statistics.
               try( ResultSet rs = md.getIndexInfo( null, table.getOwner(), table.getName(), false, true ) ) {
                  read( rs, objects );
               }
            }
         }
      };
   }

   protected boolean hasSystemTable( String name ) throws SQLException {
      try( ResultSet rs = _connection.getMetaData().getTables( null, "SYS", name, null ) ) {
         // One row is enough to show that the table exists.
         return rs.next();
      }
   }

   public Connection getConnection() {
      return _connection;
   }

   public boolean isLegacy() {
      return _isLegacy;
   }

   public boolean areTextIndexesAvailable() {
      return _areTextIndexesAvailable;
   }

   public SABuiltinTypes getBuiltinTypes() {
      return _builtinTypes;
   }

   public SAObjectSet<SATable> getTableSet() {
      return _tableSet;
   }

   public SAObjectSet<SAView> getViewSet() {
      return _viewSet;
   }

   public SAObjectSet<SAIndex> getIndexSet() {
      return _indexSet;
   }

   public SAObjectSet<SADbspace> getDbspaceSet() {
      return _dbspaceSet;
   }

   /**
    * The id of a table or view; tables and views share one series, as in the catalog.
    */
   public synchronized long getObjectId( String owner, String name ) {
      // Ids follow the order of the first calls, not the catalog. Example: "DBA.T1" gets 1, then
      // "DBA.V1" gets 2, and "DBA.T1" again gets 1. Synchronized because the map is a HashMap.
      return _objectIds.computeIfAbsent( owner + '.' + name, key -> (long) _objectIds.size() + 1 );
   }

   /**
    * The dbspace that objects go to when their statement names none.
    */
   public String getDefaultDbspace() throws SQLException {
      // The connection's current catalog, or null when the driver has none.
      return _connection.getCatalog();
   }

   /**
    * Whether the database reserves the word, as its JDBC driver lists them.
    */
   public boolean isSQLReservedWord( String word ) throws SQLException {
      // The driver lists only the words that are not also SQL:2003 keywords, comma separated, so
      // standard words are not found. The match ignores case.
      for( String keyword : _connection.getMetaData().getSQLKeywords().split( "," ) ) {
         if( keyword.trim().equalsIgnoreCase( word ) ) {
            return true;
         }
      }
      return false;
   }

   /**
    * Runs a statement that changes the database, with its values as parameters.
    */
   public void execute( String sql, Object... parameters ) throws SAException {
      try( PreparedStatement stmt = _connection.prepareStatement( sql ) ) {
         for( int i = 0; i < parameters.length; i++ ) {
            // JDBC parameter indices start at 1.
            stmt.setObject( i + 1, parameters[i] );
         }
         // Published only after binding, so a cancel reaches a statement that is about to run or
         // running.
         _currentStatement = stmt;
         stmt.execute();
      } catch( SQLException ex ) {
         throw new SAException( ex.getMessage(), ex );
      } finally {
         // Cleared after success or failure, so a later cancel does nothing.
         _currentStatement = null;
      }
   }

   /**
    * Called from another thread while execute runs. The volatile field makes the running statement
    * visible to that thread.
    */
   public void cancelCurrentStatement() {
      // Read once, because execute may clear the field between the check and the cancel.
      PreparedStatement stmt = _currentStatement;
      if( stmt != null ) {
         try {
            stmt.cancel();
         } catch( SQLException ex ) {
            // The statement has ended meanwhile.
         }
      }
   }
}

package welredex.sa;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * An index of a table or materialized view, read from the rows of DatabaseMetaData.getIndexInfo
 * (one row per column), or described by a wizard and created.
 */
public class SAIndex extends SAObject {
   /** The kinds of index, in the order of the catalog's index_category (1 to 4). */
   public enum Category { PRIMARY_KEY, FOREIGN_KEY, SECONDARY, TEXT }

   public enum Unique { UNIQUE_INDEX, NON_UNIQUE_INDEX }

   /** JDBC's index rows do not tell keys from indexes, so every index read is a secondary one. */
   protected Category _category = Category.SECONDARY;
   protected Unique _unique;
   protected boolean _isClustered;
   protected String _objectName;
   protected String _dbspace;
   protected String _comment;
   protected List<SAIndexColumn> _columns = new ArrayList<SAIndexColumn>();

   public SAIndex( SADatabase database ) {
      super( database );
   }

   @Override
   protected void load( ResultSet rs ) throws SQLException {
      _owner = rs.getString( "TABLE_SCHEM" );
      _objectName = rs.getString( "TABLE_NAME" );
      _name = rs.getString( "INDEX_NAME" );
      // NON_UNIQUE true means duplicates are allowed, so the flag maps onto Unique the other way
      // round.
      _unique = rs.getBoolean( "NON_UNIQUE" ) ? Unique.NON_UNIQUE_INDEX : Unique.UNIQUE_INDEX;
      _isClustered = rs.getShort( "TYPE" ) == DatabaseMetaData.tableIndexClustered;
      // The first row is also the index's first column, so it goes through loadNext like the rows
      // after it.
      loadNext( rs );
   }

   @Override
   protected boolean loadNext( ResultSet rs ) throws SQLException {
      // The rows of one index are expected to follow one another; a different INDEX_NAME starts
      // the next index.
      if( !_name.equals( rs.getString( "INDEX_NAME" ) ) ) {
         return false;
      }
      SAIndexColumn column = new SAIndexColumn( _database, this );
      column.load( rs );
      _columns.add( column );
      return true;
   }

   /**
    * Primary keys, foreign keys and indexes share the names of their table; text indexes have names
    * of their own.
    */
   public static boolean isSameNamespace( SAIndex index1, SAIndex index2 ) {
      // Two text indexes share a namespace, and so do two non-text ones; a text index and any
      // other kind never do.
      return ( index1._category == Category.TEXT ) == ( index2._category == Category.TEXT );
   }

   public String getIndexName() {
      return _name;
   }

   public String getDisplayName() {
      return _name;
   }

   public long getTableId() {
      // Looked up by owner and table name on every call rather than stored.
      return _database.getObjectId( _owner, _objectName );
   }

   public boolean isClustered() {
      return _isClustered;
   }

   public void setCategory( Category category ) {
      _category = category;
   }

   public void setIndexName( String name ) {
      _name = name;
   }

   public void setObjectName( String objectName ) {
      _objectName = objectName;
   }

   public void setObjectOwner( String owner ) {
      _owner = owner;
   }

   public void setColumns( List<SAIndexColumn> columns ) {
      _columns = columns;
   }

   public void setUnique( Unique unique ) {
      _unique = unique;
   }

   public void setClustered( boolean isClustered ) {
      _isClustered = isClustered;
   }

   public void setDbspace( String dbspace ) {
      _dbspace = dbspace;
   }

   public void setComment( String comment ) {
      _comment = comment;
   }

   /**
    * The statement that creates the index. A dbspace is named only where it is not the one the
    * index goes to by default.
    */
   public String getCreateSQL() throws SQLException {
      StringBuilder sql = new StringBuilder( "CREATE " );
      // A Unique that was never set writes a non-unique index.
      if( _unique == Unique.UNIQUE_INDEX ) {
         sql.append( "UNIQUE " );
      }
      if( _isClustered ) {
         sql.append( "CLUSTERED " );
      }
      sql.append( "INDEX " ).append( SAUtils.quoteIdentifier( _name ) ).append( " ON " )
         .append( SAUtils.quoteIdentifier( _owner ) ).append( '.' ).append( SAUtils.quoteIdentifier( _objectName ) ).append( " (" );
      // Columns a ascending and b descending give CREATE INDEX "i" ON "o"."t" ( "a" ASC, "b" DESC
      // ); with no columns the list is "( )".
      String separator = " ";
      for( SAIndexColumn column : _columns ) {
         sql.append( separator ).append( SAUtils.quoteIdentifier( column.getColumnName() ) ).append( column.isAscending() ? " ASC" : " DESC" );
         separator = ", ";
      }
      sql.append( " )" );
      // A null dbspace adds no IN clause, and neither does the default one.
      if( _dbspace != null && !_dbspace.equals( _database.getDefaultDbspace() ) ) {
         sql.append( " IN " ).append( SAUtils.quoteIdentifier( _dbspace ) );
      }
      return sql.toString();
   }

   /**
    * The statement that sets the comment, which it takes as its parameter; null when there is no
    * comment to set.
    */
   public String getCommentSQL() {
      // A comment of spaces only counts as no comment.
      if( _comment == null || _comment.trim().length() == 0 ) {
         return null;
      }
      // The text goes in as a parameter, so it needs no quoting here.
      return "COMMENT ON INDEX " + SAUtils.quoteIdentifier( _owner ) + '.' + SAUtils.quoteIdentifier( _objectName ) + '.' + SAUtils.quoteIdentifier( _name ) + " IS ?";
   }

   public void create() throws SAException {
      String sql;
      try {
         // Wrapped so that create throws only SAException.
         sql = getCreateSQL();
      } catch( SQLException ex ) {
         throw new SAException( ex.getMessage(), ex );
      }
      _database.execute( sql );
      // The comment is set only once the index exists; if creating it throws, no comment is tried.
      String commentSQL = getCommentSQL();
      if( commentSQL != null ) {
         _database.execute( commentSQL, _comment );
      }
   }
}

package welredex.sa;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A column of a table, read from a row of DatabaseMetaData.getColumns.
 */
public class SAColumn extends SAObject {
   protected SABuiltinType _builtinType;
   protected int _size;
   protected int _scale;
   protected boolean _allowsNulls;
   protected String _defaultValue;
   protected String _comment;

   public SAColumn( SADatabase database ) {
      super( database );
   }

   @Override
   protected void load( ResultSet rs ) throws SQLException {
      _name = rs.getString( "COLUMN_NAME" );
      _builtinType = new SABuiltinType( rs.getString( "TYPE_NAME" ), rs.getInt( "DATA_TYPE" ) );
      // For character and binary types this is a length; for DECIMAL and NUMERIC it is the
      // precision.
      _size = rs.getInt( "COLUMN_SIZE" );
      // A null DECIMAL_DIGITS reads as 0, which getDataType writes as no scale.
      _scale = rs.getInt( "DECIMAL_DIGITS" );
      // columnNullableUnknown counts as allowing nulls.
      _allowsNulls = rs.getInt( "NULLABLE" ) != DatabaseMetaData.columnNoNulls;
      _comment = rs.getString( "REMARKS" );
      // Null when the column has no default.
      _defaultValue = rs.getString( "COLUMN_DEF" );
   }

   public SABuiltinType getBuiltinType() {
      return _builtinType;
   }

   /**
    * The type as a column definition writes it, with its size and scale where the type has them.
    */
   public String getDataType() {
      // Example: NUMERIC with size 10 and scale 2 gives "NUMERIC(10, 2)". VARCHAR 30 gives
      // "VARCHAR(30)". INTEGER gives "INTEGER".
      return _builtinType.getName() + ( _builtinType.hasSize() ? "(" + _size + ( _scale > 0 ? ", " + _scale : "" ) + ")" : "" );
   }

   public boolean allowsNulls() {
      return _allowsNulls;
   }

   public String getDefaultValue() {
      return _defaultValue;
   }

   public String getComment() {
      return _comment;
   }
}

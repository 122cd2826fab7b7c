package welredex.sa;

import java.sql.Types;

/**
 * A data type of the database, by its name and its JDBC type.
 */
public class SABuiltinType {
   protected String _name;
   protected int _jdbcType;

   public SABuiltinType( String name, int jdbcType ) {
      _name = name;
      _jdbcType = jdbcType;
   }

   public String getName() {
      return _name;
   }

   public int getJdbcType() {
      return _jdbcType;
   }

   /**
    * Whether a column of the type is declared with a size: character, binary and exact numeric
    * types are.
    */
   public boolean hasSize() {
      switch( _jdbcType ) {
         // Date, time, integer and approximate types give false. Example: VARCHAR(30), but plain
         // INTEGER.
         case Types.CHAR: case Types.VARCHAR: case Types.NCHAR: case Types.NVARCHAR:
         case Types.BINARY: case Types.VARBINARY: case Types.DECIMAL: case Types.NUMERIC:
            return true;
         default:
            return false;
      }
   }
}

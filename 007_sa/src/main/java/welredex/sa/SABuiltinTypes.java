package welredex.sa;

import java.sql.Types;

/**
 * What the database's data types are like.
 */
public class SABuiltinTypes {
   /**
    * Whether values of the type are kept as binary fractions, so that equal-looking values may
    * differ.
    */
   public boolean isApproximate( SABuiltinType type ) {
      switch( type.getJdbcType() ) {
         // DECIMAL and NUMERIC are exact and give false.
         case Types.FLOAT: case Types.REAL: case Types.DOUBLE:
            return true;
         default:
            return false;
      }
   }
}

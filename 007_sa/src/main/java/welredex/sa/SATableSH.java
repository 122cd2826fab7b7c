package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A hit of a table search: one row of SATableSHSet's query, naming the table and what was found
 * in it.
 */
public class SATableSH extends SAObject {
   /** The result set column holding the name found, by hit kind (the table itself names none). */
   protected static final int[] HIT_NAME_COLUMNS = { 0, 0, SATableSHSet.RSC_COLUMN_NAME, SATableSHSet.RSC_CONSTRAINT_NAME,
         SATableSHSet.RSC_CONSTRAINT_NAME, SATableSHSet.RSC_INDEX_NAME, SATableSHSet.RSC_TXTINDEX_NAME, SATableSHSet.RSC_TRIGGER_NAME };

   /**
    * An index into HIT_NAME_COLUMNS; kinds 3 and 4 both read the constraint name.
    */
   protected int _hitType;
   protected String _hitName;

   public SATableSH( SADatabase database ) {
      super( database );
   }

   @Override
   protected void load( ResultSet rs ) throws SQLException {
      _name = rs.getString( SATableSHSet.RSC_TABLE_NAME );
      _owner = rs.getString( SATableSHSet.RSC_TABLE_OWNER );
      _hitType = rs.getInt( SATableSHSet.RSC_HIT_TYPE );
      // Kinds 0 and 1 name nothing, so no column is read for them; any kind above 7 lies past the
      // table and throws.
      _hitName = _hitType > 1 ? rs.getString( HIT_NAME_COLUMNS[_hitType] ) : null;
   }
}

/*
 * Holds one column of an index: its name, zero-based place and sort direction. load fills it from
 * a getIndexInfo row, and the setters fill it for the wizard; SAIndex.getCreateSQL reads the name
 * and direction back.
 */
package welredex.sa;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A column of an index, in its place and order.
 */
public class SAIndexColumn extends SAObject {
   protected SAIndex _index;
   protected short _sequence;
   protected boolean _isAscending = true;

   public SAIndexColumn( SADatabase database, SAIndex index ) {
      super( database );
      _index = index;
   }

   @Override
   protected void load( ResultSet rs ) throws SQLException {
      _name = rs.getString( "COLUMN_NAME" );
      // JDBC counts ORDINAL_POSITION from 1, so the first column of the index gets place 0
      // (position 3 becomes 2).
      _sequence = (short) ( rs.getShort( "ORDINAL_POSITION" ) - 1 );
      // Only "D" means descending; "A", or null where the driver gives no sort order, keeps the
      // column ascending.
      _isAscending = !"D".equals( rs.getString( "ASC_OR_DESC" ) );
   }

   public String getColumnName() {
      return _name;
   }

   public void setColumnName( String name ) {
      _name = name;
   }

   public void setSequence( short sequence ) {
      _sequence = sequence;
   }

   public boolean isAscending() {
      return _isAscending;
   }

   public void setAscending( boolean isAscending ) {
      _isAscending = isAscending;
   }
}

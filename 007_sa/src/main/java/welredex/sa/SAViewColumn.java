package welredex.sa;

/**
 * A column of a view, read as a table's column is.
 */
public class SAViewColumn extends SAColumn {
   /**
    * Adds nothing to SAColumn; only its type sets view columns apart.
    */
   public SAViewColumn( SADatabase database ) {
      super( database );
   }
}

package welredex.sa;

/**
 * Thrown when the plug-in's object model fails to read or change the database.
 */
public class SAException extends Exception {
   /**
    * Keeps the cause, so the underlying SQLException can still be read.
    */
   public SAException( String message, Throwable cause ) {
      super( message, cause );
   }
}

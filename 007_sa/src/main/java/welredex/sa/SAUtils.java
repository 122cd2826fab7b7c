package welredex.sa;

import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The plug-in's strings, icons and SQL helpers.
 */
public class SAUtils {
   protected static final ResourceBundle _resources = ResourceBundle.getBundle( "welredex.sa.SAResources" );

   public static String getLocalizedString( String key ) {
      return _resources.getString( key );
   }

   public static Icon getIcon( String name ) {
      return new ImageIcon( SAUtils.class.getResource( "images/" + name + ".png" ) );
   }

   public static Icon getWizardIcon( String name ) {
      return new ImageIcon( SAUtils.class.getResource( "images/wizards/" + name + ".png" ) );
   }

   /**
    * The identifier in double quotes, so that any name the database allows can be written.
    */
   public static String quoteIdentifier( String identifier ) {
      return '"' + identifier.replace( "\"", "\"\"" ) + '"';
   }
}

package welredex.sa;

import com.sybase.util.ImageLoader;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * The plug-in's strings, icons and SQL helpers.
 */
public class SAUtils {
   /**
    * Loaded once with the class, so a missing bundle makes the class fail to initialize.
    */
   protected static final ResourceBundle _resources = ResourceBundle.getBundle( "welredex.sa.SAResources" );

   public static String getLocalizedString( String key ) {
      return _resources.getString( key );
   }

   public static Icon getIcon( String name ) {
      return ImageLoader.getImageIcon( SAUtils.class, name, ImageLoader.AS_NAMED );
   }

   public static Icon getWizardIcon( String name ) {
      return ImageLoader.getImageIcon( SAUtils.class, "wizards/" + name, ImageLoader.AS_NAMED );
   }

   /**
    * The identifier in double quotes, so that any name the database allows can be written.
    */
   public static String quoteIdentifier( String identifier ) {
      // Each double quote inside is doubled, so a"b becomes "a""b".
      return '"' + identifier.replace( "\"", "\"\"" ) + '"';
   }
}

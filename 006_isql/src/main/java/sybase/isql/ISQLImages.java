package sybase.isql;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.util.ImageLoader;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
   ISQLImages class contains utility methods for getting ISQL resources (eg, icons)
 */
public class ISQLImages extends ASAComponentsImageLoader
{
	// Images
	static final String ABOUT = "about.png";

    /** 
     * If a specific width toolbar icon is not available, the blank is used to fill in the blank space
     */
	static final String BLANK_16 = "blank16";

	/**
	 * Most names carry no extension and are resolved by ImageLoader; ABOUT is the one given with
	 * ".png" and must keep it.
	 */
	static final String CHECKED_IN = "checkedin";
	static final String CHECKED_OUT = "checkedout";
	public static final String EXECUTE = "execute";
	public static final String EXECUTE_SELECTION = "execute_selection";
	static final String FETCHING = "fetching";
	public static final String HISTORY = "history";
	static final String HELP = "help16";
	static final String IMPORT_EXPORT_16= "import_export16";
	static final String INACTIVITY_TIMER = "inactivity_timer";
	public static final String ISQL_16 = "isql16";
	static final String MESSAGE_16 = "message16";
	static final String PARTIAL_TABLE = "partial_table";
	static final String PLAN_16 = "plan16";
	static final String SOURCE_CONTROL_16 = "sourcecontrol2";
	public static final String STOP = "stop";
	static final String TOOLBAR_16 = "toolbar16";

	static final String SPLASH = "splash";
	static final String TABLE = "table";
	static final String PORT_NUMBER = "port_number";
	static final String CONNECTING = "connecting";
	
	// Favorites tree images
	static final String FAVORITES_FILE = "favorites_file16";
	/**
	 * Names ending in 16 or 32 indicate the icon size the resource is drawn at.
	 */
	static final String FAVORITES_GROUP = "favorites_group16";
	static final String FAVORITES_ROOT = "favorites_root16";

	static final String PRINTER = "printer32";
	public static final String BACK = "back";
	public static final String FORWARD = "forward";
	public static final String RESULTS_16 = "results16";
	
	/**
	   get an image from the resource bundle for image resources
	   @param name the name of the image to be retrieved
     */
	static Image getImage(String name)
	{
		// The same name can resolve to different images depending on the third argument passed to
		// ImageLoader; these four methods differ only in that number.
		return ImageLoader.getImage(ISQLImages.class, name, 1006);
	}
	
	/**
	   get an ImageIcon from the resource bundle for image resources
	   @param name the name of the image to be retrieved
     */
	public static ImageIcon getImageIcon(String name)
	{
		return ImageLoader.getImageIcon(ISQLImages.class, name, 1006);
	}
	
	/**
	   get a toolbar image from the resource bundle for image resources
	   @param name the name of the image to be retrieved
     */
	static ImageIcon getToolbarIcon(String name)
	{
		return ImageLoader.getImageIcon(ISQLImages.class, name, 1000);
	}
	
	/**
	   get a button image from the resource bundle for image resources
	   @param name the name of the image to be retrieved
     */
	static ImageIcon getButtonIcon(String name)
	{
		return ImageLoader.getImageIcon(ISQLImages.class, name, 1001);
	}
}

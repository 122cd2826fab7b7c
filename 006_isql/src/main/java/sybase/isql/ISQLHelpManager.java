/*
 * Decides which plugin shows a help topic and where help files are found. showHelp tries the
 * connection's plugin first, then each other registered plugin in list order until one reports
 * success. If none does, it shows an error dialog that includes the topic id. The prefix, suffix
 * and folder getters share getPluginForConnection, which picks the connection's plugin or else the
 * first registered one. They return an empty string when no plugin is found.
 */
package sybase.isql;

import com.sybase.helpManager.HelpViewer;
import com.sybase.util.DetailsErrorDialog;

import java.awt.Window;
import java.util.Hashtable;

class ISQLHelpManager
{

    private static Hashtable<String, String> _statementHelpIDTable = null;
    private final static String HELP_FILE = "sqlanywhere_";  //$NON-NLS-1$
    private static HelpViewer _helpViewer = null;

    
	/**
	 * Displays the appropriate help page.
	 * 
	 * @param conn the connection whose plugin is asked first for the help page
	 * @param parent the parent window for dialogs
	 * @param helpID the id for the desired help page
	 */
    static void showHelp( ISQLConnectionImpl conn, Window parent, String helpID )
    {
        ISQLPlugin plugin = null;
        boolean success = false;
        
        // A null parent is replaced with any available parent frame, so both the plugin and the
        // error dialog get an owner window.
        if ( parent == null )
        {
        	parent = WindowManager.getAnyParentFrame();
        }
        
        plugin = (conn != null) ? conn.getPlugin() : null;
        if ( plugin != null )
        	success = plugin.showHelp( parent, helpID );

        if ( success == false )
        {
        	ISQLPlugin plugins[] = PluginMgr.getPluginList();
        	for( int x = 0; x < plugins.length; x++ )
        	{
        		// Skips the connection's plugin, which was already tried above. When the
        		// connection has no plugin, nothing is skipped.
        		if ( plugin != plugins[ x ] )
        		{
        			success = plugins[ x ].showHelp( parent, helpID );
        			if ( success )
        				break;
        		}
        	}
        }
        if ( success == false )
        {
			// Reached only when no plugin handled the topic. The helpID is passed to the dialog
			// with the localized title and message.
			DetailsErrorDialog.showDialog( parent,
					ISQLResource.getISQLString(GeneralResources.getName(), "Interactive SQL"),
					ISQLResource.getISQLString(ErrorMessages.getName(), "NO_HELP_FOR_TOPIC"),
					helpID, null );
        }
    }

    static String getHelpPrefix( ISQLConnectionImpl conn )
    {
    	ISQLPlugin plugin = getPluginForConnection( conn );
    	// Gives an empty string rather than null when no plugin exists, so callers can concatenate
    	// without a check.
    	return (plugin != null) ? plugin.getHelpFilePrefix() : ""; 
    }
    
    static String getHelpSuffix( ISQLConnectionImpl conn )
    {
    	ISQLPlugin plugin = getPluginForConnection( conn );
    	return (plugin != null) ? plugin.getHelpFileSuffix() : ""; 
    }
    
    static String getHelpFolder( ISQLConnectionImpl conn )
    {
    	ISQLPlugin plugin = getPluginForConnection( conn );
    	return (plugin != null) ? plugin.getHelpFileFolder() : ""; 
    }
    
    // falls back to the first registered plugin when the connection has none
    private static ISQLPlugin getPluginForConnection( ISQLConnectionImpl conn )
    {
        ISQLPlugin plugin = (conn != null) ? conn.getPlugin() : null;
        if ( plugin == null )
        {
        	ISQLPlugin plugins[] = PluginMgr.getPluginList();
        	// Guards against a null or empty list. In that case plugin stays null and the getters
        	// above fall back to an empty string.
        	if ( plugins != null && plugins.length > 0 )
        		plugin = plugins[0];
        }
        return plugin;
    }
	
	private static boolean dbgEnabled()
    {
        return false; // NOPMD
    }

}

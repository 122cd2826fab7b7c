/*
 * Locates the help files and lazily creates one shared help viewer for them, used both to show
 * help pages and to look up help IDs for SQL statements. The folder, prefix and suffix getters
 * together name the help files. showHelp and hasHelpForSQL each build the viewer from those three
 * values on first need and cache it in a static field. Once a viewer exists, later calls reuse it
 * and do not look up the folder again.
 */
package com.sybase.saisqlplugin;

import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.util.SybOptionPane;

import java.awt.Window;
import java.util.Hashtable;

class LocalHelpManager
{
	private static boolean dbgEnabled()
	{
		return false;
	}

	static void showHelp(Window parent, String helpID, boolean silent)
	{
		// A silent request never creates the viewer, so silent help before any non-silent or SQL
		// lookup shows nothing.
		if (_helpViewer == null && !silent)
		{
			try
			{
				_helpViewer = FactoryHelp.getHelpViewer(getHelpFolder(), getHelpPrefix(), getHelpSuffix());
			}
			catch (HelpNotFoundException ex)
			{
				if (!silent)
				{
					SybOptionPane.showMessageDialog(parent, _bundle.getString("ERR_ONLINE_HELP_IS_NOT_INSTALLED"), _bundle.getString("ISQL_CAPTION"), 1);
				}
			}
		}

		if (_helpViewer != null)
		{
			if (silent)
			{
				_helpViewer.turnPageSilent(helpID, parent);
			}
			else 
			{
				_helpViewer.turnPage(helpID, parent);
			}
		}
	}

	private static Hashtable<String,String> _statementHelpIDTable = null;

	private static SABundleBase _bundle = SABundleBase.getBundle();

	private static final String HELP_FILE = "sqlanywhere_";

	private static HelpViewer _helpViewer = null;

	static String getHelpPrefix()
	{
		return HELP_FILE;
	}
	
	static String getHelpSuffix() {
		return 	Integer.toString(11);
	}
	
	static String getHelpFolder()
	{
		String helpFolder = System.getProperty("isql.helpFolder");
		String sep = System.getProperty("file.separator");
		// Lookup order is the isql.helpFolder system property, then SQLANY11 plus documentation,
		// then the current directory. For example, SQLANY11 of /opt/sa with separator / gives
		// /opt/sa/documentation/.
		if(helpFolder == null || helpFolder.isEmpty())
		{
			// get the help folder from the SQLANY11 variable
			String sqlany11 = System.getenv("SQLANY11"); // $NON-NLS-1$
	
			if(sqlany11 == null || sqlany11.isEmpty())
			{
				helpFolder = ".";
			}
			else
			{
				if (!sqlany11.endsWith(sep))
				{
					sqlany11 += sep;
				}
				
				helpFolder = sqlany11 + "documentation"; // $NON-NLS-1$
			}
		}
		else
		{
			//may contain quotes (for paths with spaces in the name),
			//which are removed here.
			if (helpFolder.endsWith("\"")) {
				// Only the trailing quote is checked, and the first and last characters are both
				// dropped, so "C:\Help Files" becomes C:\Help Files.
				helpFolder = helpFolder.substring(1, helpFolder.length()-1);				
			}
		}

		// Ensures a trailing separator, so a file name can be appended directly.
		if (!helpFolder.endsWith(sep))
		{
			helpFolder += sep;
		}
		
		return helpFolder;
	}
	
	/**
	 * Returns null when no viewer can be created; otherwise the viewer's own lookup decides.
	 */
	static String[] hasHelpForSQL(String statement)
	{ 
	    if (_helpViewer == null) {
	    	try {
				_helpViewer = FactoryHelp.getHelpViewer(getHelpFolder(), getHelpPrefix(), getHelpSuffix());
			} catch (HelpNotFoundException e) {
				return null;
			}
		}
		
		return _helpViewer.getHelpIDForSQL(statement); 
	}
}

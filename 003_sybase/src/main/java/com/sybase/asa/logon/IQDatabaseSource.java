package com.sybase.asa.logon;

import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.util.DetailsErrorDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IQDatabaseSource
	extends ASADatabaseSource
{
	/**
	 * @see com.sybase.logon.DatabaseSource#getDisplayName()
	 */
	public String getDisplayName()
	{
		return _res.get("SYBASE_IQ");
	}

	/**
	 * @see com.sybase.logon.DatabaseSource#getIcon()
	 */
	public Icon getIcon()
	{
		return new ImageIcon(LogonImages.getIq16());
	}
	
	protected Image getProductImage()
	{
		return LogonImages.getIq32();
	}
	/**
	 * Answers a list of String objects giving the prefixes of the names of
	 * the ODBC drivers and/or data sources in the reg which should be
	 * allowed to be placed into the ODBCDataSource property.
	 * <p>
	 * This implementation answers the prefixes "Adaptive Server IQ" and
	 * "Sybase IQ".</p>
	 * 
	 */
	protected String[] getODBCDriverNamePrefixes()
	{
		// Prefixes are matched against driver and data source names; the trailing space in the
		// first prefix is part of the match.
		return new String[] { "Adaptive Server IQ ", "Sybase IQ" };
	}
	
	//-------------------------------------------------------------------------
	// HELP support.
	//---------------------------------------------------------------------------
	public void showHelp()
	{
		// The viewer is looked up once and kept; after a failed lookup it stays null, so each
		// later call tries again.
		if (_helpViewer == null)
		{
			// don't have one yet so try to get it
			try
			{
	        	// find help viewer
	        	_helpViewer=FactoryHelp.getViewer(_helpJARLocation,
	        			_helpPrefix,
	        			_helpSuffix);
	        }
	        catch(HelpNotFoundException e)
	        {
	        	Window parent = getParentWindow();
	        	
	        	// A parent that is not a Dialog is cast to Frame, so the parent window must be one
	        	// of the two.
	        	if( parent instanceof Dialog )
	        	{
	        		
	        		DetailsErrorDialog.showDetailsErrorDialog(
	        				(Dialog)parent,
	        				((Dialog)parent).getTitle(),
	        				_res.get("Help could not be displayed."),
	        				e,
	        				null);
	        	}
	        	else
	        	{
	        		DetailsErrorDialog.showDetailsErrorDialog(
	        				(Frame)parent,
	        				((Frame)parent).getTitle(),
	        				_res.get("Help could not be displayed."),
	        				e,
	        				null);
	        		
	        	}
	        }
		}
	    // Display the page only if a help viewer is available
       	if(_helpViewer!=null)
    	{
           	// The page is shown only when a viewer was found, either earlier or by the lookup
           	// above.
           	_helpViewer.turnPage(getHelpContextId(),getParentWindow());
    	}
	}	
}

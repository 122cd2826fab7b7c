/*
 * Lazily obtains a help viewer from FactoryHelp, using the folder, prefix and suffix given to
 * init, and turns it to anchors built from a plan node's physical type or to a general-help
 * constant. Lookup happens on the first help request, and a failed lookup sets a flag so later
 * requests skip it until init runs again. When an explicit help request finds no viewer, an error
 * dialog is shown once and a disabled flag is set for callers to read.
 */
package com.sybase.asa.planview;

import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpErrorListener;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.helpManager.HelpViewerException;
import com.sybase.helpManager.PageException;
import com.sybase.util.SybOptionPane;

import java.awt.Frame;

final class PlanViewHelpManager implements IPlanViewHelpConstants
	, HelpErrorListener
{
	/**
	 * Shared single instance, since the constructor is private.
	 */
	public static PlanViewHelpManager INSTANCE = new PlanViewHelpManager();
	private HelpViewer _helpViewer;
	private boolean _notfound; // True if error looking up the help viewer
    private String _helpFolder;
	private String _helpPrefix;
	private String _helpSuffix;
	private boolean _showAsDisabled;


	private PlanViewHelpManager()
	{
	}

	public void init(String helpFolder, String helpPrefix, String helpSuffix)
	{
        _helpFolder = helpFolder;
		_helpPrefix = helpPrefix;
		_helpSuffix = helpSuffix;
		// Clearing the flag lets the next help request retry the lookup with the new settings.
		_notfound = false;
	}

    private void initHelpViewer() {

        // After a failed lookup no retry is made, so _helpViewer stays null.
        if (!_notfound) {
		    try {
			    _helpViewer = FactoryHelp.getHelpViewer(_helpFolder, _helpPrefix, _helpSuffix);
		    }
		    catch (HelpNotFoundException e) {
			    _notfound = true;
		    }
        }
    }

	void showHelpIndex(String anchorName, final boolean raiseWindow)
	{
		if (_helpViewer==null) {
			initHelpViewer();
		}

		if (_helpViewer != null) {
			final Frame f = AccessPlanViewer.getAnyFrameWindow();
	
			// Both branches pass the frame from AccessPlanViewer; only the silent variant avoids
			// raising the help window.
			if (raiseWindow) {
				_helpViewer.turnPage(anchorName, f);
			} else {
				_helpViewer.turnPageSilent(anchorName, f);
			}
		}
	}

	public void changeCurrentNode(PlanElement node)
	{
        // For a physical type of "Sort" the anchor is "HELP_PLANVIEW_OPERATOR_SORT".
        String anchorName = "HELP_PLANVIEW_OPERATOR_" + node.getPhysicalType().toUpperCase();
		// Selecting a node updates help quietly, while openNode raises the window.
		showHelpIndex(anchorName, false);
	}

	public void openNode(PlanElement node)
	{
        String anchorName = "HELP_PLANVIEW_OPERATOR_" + node.getPhysicalType().toUpperCase();
		showHelpIndex(anchorName, true);
        // Null here means the lookup failed or was skipped.
        if (_helpViewer==null) {
            showErrorWindow();
        }				
	}

	public void openGeneralHelp() {
		showHelpIndex(HELP_PLANVIEW_GENERAL, true);
        if (_helpViewer==null) {
            showErrorWindow();
        }            
	}

    private void showErrorWindow() {

        // The dialog appears only on the first failure, because the flag set below is never
        // cleared, not even by init.
        if (!_showAsDisabled) {
        
            SybOptionPane.showMessageDialog(AccessPlanViewer.getAnyFrameWindow(),
                AccessPlanViewer.getI18NMessage("help.error.message"),
                AccessPlanViewer.getI18NMessage("error"),
                0 );        
        }
        
        _showAsDisabled = true;
        
    }

    public boolean getShowAsDisabled() 
    {
       return _showAsDisabled;
    }


    // Implementation of HelpErrorListener

	public void HelpViewerError(HelpViewerException e) {
    }

	/**
	 * Like HelpViewerError, this callback ignores the reported error.
	 */
	public void TurnPageError(PageException e) {
    }

}

/*
 * Opens a page of online help through one HelpViewer that FactoryHelp creates on first use and
 * keeps in a static field for all later calls. The five-argument form calls the six-argument one
 * with silent set to false. In silent mode a missing help install shows no dialog, and the page is
 * turned with turnPageSilent instead of turnPage.
 */
package com.sybase.indexConsultant;

import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpErrorListener;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.helpManager.HelpViewerException;
import com.sybase.helpManager.PageException;
import com.sybase.util.SybOptionPane;

import java.awt.Window;

import javax.swing.JOptionPane;

class ICHelpManager implements HelpErrorListener {

  private static final String HELP_FILE = "sqlanywhere_";
  static final String ONLINE_HELP_IS_NOT_INSTALLED = "ONLINE_HELP_IS_NOT_INSTALLED";

  static void showHelpIndex(Window parent, String helpTab, String helpFile, String lang
          , String country) {
    showHelpIndex(parent, helpTab, helpFile, false, lang, country);
  }

  private static HelpViewer _helpViewer = null;
  static void showHelpIndex(Window parent, String helpTab, String helpFile
          , boolean silent, String lang, String country) {

    // A failed creation leaves the field null, so the next call asks FactoryHelp again.
    if (_helpViewer == null) {
      try {
        _helpViewer = FactoryHelp.getHelpViewer(helpFile, lang, country);
      } catch(HelpNotFoundException ex) {
	      if (!silent) {
		      SybOptionPane.showMessageDialog(parent, IxtDriver.getI18NMessage("ONLINE_HELP_IS_NOT_INSTALLED"), 
			      IxtDriver.getI18NMessage("TITLE"), JOptionPane.INFORMATION_MESSAGE);
	      } 
      }
    }

    // The field is null here only when creation just failed, and then no page is turned.
    if (_helpViewer != null) {
	    if (silent) {
		    _helpViewer.turnPageSilent(helpTab, parent);
	    } else {
		    _helpViewer.turnPage(helpTab, parent);
	    }
    }
  }

  public void HelpViewerError(HelpViewerException e) {
  }

  public void TurnPageError(PageException e) {
  }
  
  private static boolean dbgEnabled() {
    return false;
  }
}

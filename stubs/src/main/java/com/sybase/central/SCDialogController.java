/*
 * Stand-in for the host management program that runs the plug-ins' dialogs (com.sybase.central):
 * a plain stand-in, with the members the index wizard uses, so that it opens in a dialog of the
 * stand-in (SCDialogSupport). This is what a dialog shown by SCDialogSupport answers to.
 */
package com.sybase.central;

public interface SCDialogController {
	/** Called once on Finish, after the pages; false keeps the dialog open. */
	boolean deploy();

	/** Called once when the dialog has closed, whichever way. */
	void releaseResources();
}

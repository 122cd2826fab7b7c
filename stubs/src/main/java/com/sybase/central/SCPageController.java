/*
 * Stand-in for the host management program (see SCDialogController): one page of a dialog.
 */
package com.sybase.central;

import javax.swing.JComponent;

public interface SCPageController {
	/** The component that the dialog shows for this page. */
	JComponent getComponent();

	/** Fills the page's components from the data; called before the page is shown. */
	void refresh();

	/** Enables the page's components and buttons for what they hold; called when it is shown. */
	void enableComponents();

	/** Checks the page's values before it is left; false keeps it. */
	boolean verify();

	/** Puts the page's values into the dialog's object on Finish; false stops the Finish. */
	boolean deploy();

	/** Called when the dialog has closed. */
	void releaseResources();
}

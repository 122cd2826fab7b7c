/*
 * Stand-in for the host management program (see SCDialogController): the controller of a wizard,
 * whose pages SCDialogSupport shows one at a time.
 */
package com.sybase.central;

public abstract class SCWizardDialogController implements SCDialogController {
	protected SCDialogSupport _dialogSupport;
	/** The pages in order; a subclass may fill the array after this constructor. */
	protected SCPageController[] _pageControllers;

	public SCWizardDialogController(SCDialogSupport ds, SCPageController[] pages) {
		_dialogSupport = ds;
		_pageControllers = pages;
	}

	public boolean deploy() {
		return true;
	}

	public void releaseResources() {
		for (SCPageController page : _pageControllers) {
			if (page != null) {
				page.releaseResources();
			}
		}
	}
}

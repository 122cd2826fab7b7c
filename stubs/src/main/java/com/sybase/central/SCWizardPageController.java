/*
 * Stand-in for the host management program (see SCDialogController): a page of a wizard, with its
 * title, description and image, and the buttons it offers.
 */
package com.sybase.central;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;

public abstract class SCWizardPageController implements SCPageController {
	/** Button flags of a page. */
	public static final int NEXT = 0x20;
	public static final int FINISH = 0x40;
	public static final int BACK = 0x1000000;

	protected SCDialogSupport _dialogSupport;
	private final JComponent _component;
	final Icon _image;
	final String _title;
	final String _description;
	final int _buttons;
	boolean _refresh = true;
	boolean _proceedEnabled = true;

	public SCWizardPageController(SCDialogSupport ds, JComponent component, Icon image, String title,
			String description, int buttons) {
		_dialogSupport = ds;
		_component = component;
		_image = image;
		_title = title;
		_description = description;
		_buttons = buttons;
	}

	public JDialog getJDialog() {
		return _dialogSupport.getJDialog();
	}

	/** Marks the page so that refresh() is called the next time it is shown. */
	public void setRefresh() {
		_refresh = true;
	}

	/** Enables or disables this page's Next and Finish buttons. */
	public void setProceedButtonsEnabled(boolean enabled) {
		_proceedEnabled = enabled;
		_dialogSupport.updateButtons();
	}

	/** Checks the page before it is left by Next or Finish, before verify(); false keeps it. */
	public boolean verifyOnDeactivation() {
		return true;
	}

	public JComponent getComponent() {
		return _component;
	}

	public void refresh() {
	}

	public void enableComponents() {
	}

	public boolean verify() {
		return true;
	}

	public boolean deploy() {
		return true;
	}

	public void releaseResources() {
	}
}

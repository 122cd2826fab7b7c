/*
 * Stand-in for the host management program (see SCDialogController): the dialog in which a
 * plug-in's dialog controller runs. A wizard shows one page at a time with Back, Next, Finish and
 * Cancel; this stand-in has no help to show, so it never adds a help button.
 */
package com.sybase.central;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SCDialogSupport {
	private final JDialog _dialog;
	private SCDialogController _controller;
	private boolean _standardButtons = true;
	private final JPanel _pages = new JPanel(new CardLayout());
	private final JLabel _title = new JLabel();
	private final JLabel _description = new JLabel();
	private final JLabel _image = new JLabel();
	private final JButton _back = button("back", "< Back");
	private final JButton _next = button("next", "Next >");
	private final JButton _finish = button("finish", "Finish");
	private final JButton _cancel = button("cancel", "Cancel");
	private SCPageController[] _pageControllers = new SCPageController[0];
	private int _current;
	private int _lastShown;
	private boolean _deployed;

	public SCDialogSupport(Window owner) {
		_dialog = new JDialog(owner);
		_dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		_back.addActionListener(e -> show(_current - 1));
		_next.addActionListener(e -> {
			if (leave()) {
				show(_current + 1);
			}
		});
		_finish.addActionListener(e -> finish());
		_cancel.addActionListener(e -> _dialog.dispose());
		_dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				if (_controller != null) {
					_controller.releaseResources();
				}
			}
		});
	}

	private static JButton button(String name, String text) {
		JButton button = new JButton(text);
		button.setName(name);
		return button;
	}

	public JDialog getJDialog() {
		return _dialog;
	}

	public void setDialogController(SCDialogController controller) {
		_controller = controller;
	}

	public void setTitle(String title) {
		_dialog.setTitle(title);
	}

	public void setResizable(boolean resizable) {
		_dialog.setResizable(resizable);
	}

	/** Whether the dialog has its Back, Next, Finish and Cancel buttons. */
	public void setStandardButtons(boolean standardButtons) {
		_standardButtons = standardButtons;
	}

	public void setHelpButton(boolean helpButton) {
		// no help in this stand-in: no help button either way
	}

	public void setModal(boolean modal) {
		_dialog.setModal(modal);
	}

	/**
	 * Shows the dialog at its first page; a modal dialog blocks until it closes.
	 *
	 * @return true when the dialog closed by Finish with every deploy() true
	 */
	public boolean render() {
		if (_controller instanceof SCWizardDialogController) {
			_pageControllers = ((SCWizardDialogController) _controller)._pageControllers;
		}
		for (int i = 0; i < _pageControllers.length; i++) {
			_pages.add(_pageControllers[i].getComponent(), String.valueOf(i));
		}
		JPanel header = new JPanel(new BorderLayout(8, 4));
		header.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		_title.setFont(_title.getFont().deriveFont(Font.BOLD));
		header.add(_title, BorderLayout.NORTH);
		header.add(_description, BorderLayout.CENTER);
		header.add(_image, BorderLayout.EAST);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(_back);
		buttons.add(_next);
		buttons.add(_finish);
		buttons.add(_cancel);
		buttons.setVisible(_standardButtons);
		_dialog.getContentPane().add(header, BorderLayout.NORTH);
		_dialog.getContentPane().add(_pages, BorderLayout.CENTER);
		_dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		_lastShown = 0;
		if (_pageControllers.length > 0) {
			show(0);
		}
		_dialog.pack();
		_dialog.setLocationRelativeTo(_dialog.getOwner());
		_dialog.setVisible(true);
		return _deployed;
	}

	/** Shows a page: refresh() if it is marked, then enableComponents(). */
	private void show(int index) {
		_current = index;
		_lastShown = Math.max(_lastShown, index);
		SCPageController page = _pageControllers[index];
		if (page instanceof SCWizardPageController) {
			SCWizardPageController wizardPage = (SCWizardPageController) page;
			if (wizardPage._refresh) {
				wizardPage._refresh = false;
				page.refresh();
			}
			_title.setText(wizardPage._title);
			_description.setText(wizardPage._description);
			_image.setIcon(wizardPage._image);
		} else {
			page.refresh();
		}
		((CardLayout) _pages.getLayout()).show(_pages, String.valueOf(index));
		page.enableComponents();
		updateButtons();
	}

	/** Shows and enables the buttons that the current page offers. */
	void updateButtons() {
		if (_pageControllers.length == 0) {
			return;
		}
		SCPageController page = _pageControllers[_current];
		int flags = SCWizardPageController.BACK | SCWizardPageController.NEXT | SCWizardPageController.FINISH;
		boolean proceed = true;
		if (page instanceof SCWizardPageController) {
			flags = ((SCWizardPageController) page)._buttons;
			proceed = ((SCWizardPageController) page)._proceedEnabled;
		}
		_back.setVisible((flags & SCWizardPageController.BACK) != 0);
		_back.setEnabled(_current > 0);
		_next.setVisible((flags & SCWizardPageController.NEXT) != 0);
		_next.setEnabled(proceed && _current < _pageControllers.length - 1);
		_finish.setVisible((flags & SCWizardPageController.FINISH) != 0);
		_finish.setEnabled(proceed);
	}

	/** Asks the current page whether it may be left. */
	private boolean leave() {
		SCPageController page = _pageControllers[_current];
		return (!(page instanceof SCWizardPageController) || ((SCWizardPageController) page).verifyOnDeactivation())
				&& page.verify();
	}

	/** Deploys the pages shown so far and then the controller; closes the dialog when all agree. */
	private void finish() {
		if (_pageControllers.length > 0 && !leave()) {
			return;
		}
		for (int i = 0; i <= _lastShown && i < _pageControllers.length; i++) {
			if (!_pageControllers[i].deploy()) {
				return;
			}
		}
		if (_controller != null && !_controller.deploy()) {
			return;
		}
		_deployed = true;
		_dialog.dispose();
	}
}

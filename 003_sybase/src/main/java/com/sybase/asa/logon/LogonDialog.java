/*
 * Shows a modal logon dialog that stacks one settings panel per logon source in a card layout,
 * with a combo box to switch between them when there is more than one source. OK runs the current
 * source's validate, then passes the source to the client's handleOK, and only a true result hides
 * the dialog and makes the preferences permanent. While this runs, the dialog blocks input with a
 * glass pane and a wait cursor, counted so that nested disables need matching enables. The Tools
 * drop-down lists the current source's tools, then a null separator, then the client's tools for
 * that source index, and clicks are routed back by position.
 */
package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.DropDownButtonEvent;
import com.sybase.util.DropDownButtonListener;
import com.sybase.util.SybButton;
import com.sybase.util.SybDropDownButton;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

class LogonDialog
		extends JDialog
		implements
			LogonSourceHost,
			ActionListener,
			DropDownButtonListener,
			ItemListener,
			MouseListener {
	/**
	 * Action commands for the Escape and F1 key bindings; actionPerformed checks them only after
	 * all button sources fail to match.
	 */
	private static final String ESCAPE_KEY_COMMAND = "escape";
	private static final String F1_KEY_RELEASE = "F1_KEY_RELEASE";
	private SybButton _ok;
	private SybButton _cancel;
	private SybButton _help;
	private DBTypeComboBox _dbType = null;
	private LogonDialogClient _client;
	private LogonResourcesBase _res;
	private LogonSource _currentSource = null;
	private int _currentSourceIndex = -1;
	private LogonSource[] _sources = null;
	/**
	 * Nesting depth of setEnabled(false) calls; the glass pane stays up while this is above zero.
	 */
	private int _disabledCount = 0;
	private Image _icon = null;
	/**
	 * Created on the first getParentingFrame call and reused after that; this class never shows
	 * it.
	 */
	private JFrame _parentingFrame = null;
	private int _options = 0;
	private JPanel _sourcePanelContainer = null;
	private SybDropDownButton _tools = null;
	/**
	 * One row per source index, parallel to _sources; any row may be null when that source has no
	 * client tools.
	 */
	private LogonTool[][] _clientTools = null;


	LogonDialog(	JFrame parent,
					String title,
					Image icon,
					LogonSource[] sources,
					int defaultIndex,
					LogonTool[][] clientTools,
					int options,
					LogonDialogClient client) {
		// DOCUMENT_MODAL blocks input to the other windows of the same document tree while the
		// dialog is visible.
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
		initDialog(parent, title, icon, sources, defaultIndex, clientTools, options, client);
	}

	LogonDialog(	JDialog parent,
					String title,
					Image icon,
					LogonSource[] sources,
					int defaultIndex,
					LogonTool[][] clientTools,
					int options,
					LogonDialogClient client) {
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
		initDialog(parent, title, icon, sources, defaultIndex, clientTools, options, client);
	}

	private void initDialog(	Window parent,
								String title,
								Image icon,
								LogonSource[] sources,
								int defaultIndex,
								LogonTool[][] clientTools,
								int options,
								LogonDialogClient client) {
		_client = client;
		_icon = icon;
		_res = LogonResourcesBase.getBundle();
		_options = options;
		_sources = sources;
		_clientTools = clientTools;

		_ok = new SybButton(_res.get("OK"));
		_ok.addActionListener(this);
		// Making OK the root pane's default button lets Enter trigger handleOK.
		getRootPane().setDefaultButton(_ok);

		_cancel = new SybButton(_res.get("Cancel"));
		_cancel.addActionListener(this);

		_help = new SybButton(_res.get("Help"));
		_help.addActionListener(this);

		// Set the host of all the logon sources
		for (int i = 0; i < sources.length; i++) {
			// The host is set before getPanel is called, so each source can already call back into
			// the dialog while it builds its panel.
			sources[i].setLogonSourceHost(this);
		}

		// Add the option panels to the container panel
		_sourcePanelContainer = new JPanel(new CardLayout());
		_sourcePanelContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		for (int i = 0; i < sources.length; i++) {
			// Each card is named by its decimal index, which is how setLogonSource later finds the
			// card for a source index.
			_sourcePanelContainer.add(sources[i].getPanel(options),
					Integer.toString(i));
		}

		// If there is more than one source, give them a choice between them
		if (sources.length > 1) {
			// With only one source there is no combo box, so _dbType stays null and every later
			// use checks for that.
			_dbType = new DBTypeComboBox(sources);
			// The index is selected before the listener is added, so this first selection does not
			// call setLogonSource; initDialog calls it itself with onInit true.
			_dbType.setSelectedIndex(defaultIndex);
			_dbType.addItemListener(this);
		}

		_tools = new SybDropDownButton(_res.get("Tools"),
				null);

		_tools.addActionListener(this);
		_tools.addDropDownButtonListener(this);

		// Add listener for Escape
		getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Add listener for F1 Key Up
		getRootPane().registerKeyboardAction(this, F1_KEY_RELEASE,
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		JPanel buttonBar = new JPanel();
		buttonBar.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonBar.setLayout(new BoxLayout(buttonBar, BoxLayout.X_AXIS));

		DialogUtils.makeComponentsSameWidth(new JComponent[]{_ok, _cancel,
				_help});

		if (_dbType != null) {
			// Need to set the max size of the DBTypeComboBox
			final Dimension d = _dbType.getPreferredSize();
			_dbType.setMinimumSize(d);
			_dbType.setMaximumSize(d);
			buttonBar.add(_dbType);
		}

		buttonBar.add(Box.createHorizontalGlue());
		buttonBar.add(Box.createHorizontalStrut(5));
		buttonBar.add(_tools);
		buttonBar.add(Box.createHorizontalStrut(5));
		buttonBar.add(_ok);
		buttonBar.add(Box.createHorizontalStrut(5));
		buttonBar.add(_cancel);
		buttonBar.add(Box.createHorizontalStrut(5));
		buttonBar.add(_help);

		// Set the layout manager of the container and add the components:
		//	In the middle is the panel of the selected source
		//	At the bottom is the button bar, with the source combo box if any
		JPanel cp = (JPanel) getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add(_sourcePanelContainer, BorderLayout.CENTER);
		cp.add(buttonBar, BorderLayout.SOUTH);

		// This must run after the cards are added and _tools exists, because setLogonSource reads
		// both; defaultIndex must be a valid index into sources.
		setLogonSource(defaultIndex, true);

		if (title == null) {
			title = _res.get("Connect");
		}
		setTitle(title);
		this.pack();
		this.setResizable(false);
		sources[defaultIndex].setInitialFocus();
		com.sybase.util.UIUtils.ensureWindowIsVisible(this);
		setLocationRelativeTo(parent);
	}

	void destroy() {
		// Unregister keyboard listener for Escape and F1
		getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
		getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true));

		// This listener is only attached while the glass pane is up; removing it here covers a
		// destroy that happens while the dialog is disabled.
		getGlassPane().removeMouseListener(this);

		_currentSource = null;
		_currentSourceIndex = -1;
		if (_sources != null) {
			for (int i = 0; i < _sources.length; i++) {
				_sources[i].destroy();
				_sources[i] = null;
			}
			_sources = null;
		}
		_sourcePanelContainer = null;
		if (_dbType != null) {
			_dbType.removeItemListener(this);
			_dbType.destroy();
			_dbType = null;
		}
		getRootPane().setDefaultButton(null);
		if (_ok != null) {
			_ok.removeActionListener(this);
			_ok = null;
		}
		if (_cancel != null) {
			_cancel.removeActionListener(this);
			_cancel = null;
		}
		if (_tools != null) {
			_tools.removeActionListener(this);
			_tools.removeDropDownButtonListener(this);
			_tools = null;
		}
		if (_help != null) {
			_help.removeActionListener(this);
			_help = null;
		}
		_res = null;
		_client = null;
		_parentingFrame = null;
		_icon = null;
		DialogUtils.removeComponents(this);
	}

	public void actionPerformed(ActionEvent e) {
		Object origin = e.getSource();
		if (origin == _ok) {
			handleOK();
		} else if (origin == _cancel) {
			handleCancel();
		} else if (origin == _tools) {
			_tools.showDropDown();
		} else if (origin == _help) {
			handleHelp();
		} else if (e.getActionCommand().equals(ESCAPE_KEY_COMMAND)) { // Escape
			handleCancel();
		} else if (e.getActionCommand().equals(F1_KEY_RELEASE)) { // F1 key up
			handleHelp();
		}
	}

	private void handleOK() {
		if (_client == null) {
			return;
		}
		// OK and Cancel are disabled before validate runs, so a second click cannot start another
		// attempt; each failure path re-enables the same three controls.
		setEnabled(false);
		_ok.setEnabled(false);
		_cancel.setEnabled(false);
		boolean valid = _currentSource.validate();

		if (!valid) {
			_ok.setEnabled(true);
			_cancel.setEnabled(true);
			setEnabled(true);
			return;
		}
		// When the client returns false, the dialog stays open with its fields unchanged so the
		// user can correct them.
		if (_client.handleOK(this, _currentSource)) {
			_currentSource.notifyConnectOK();
			setVisible(false);
			Preferences.makePermanent();
		} else {
			_ok.setEnabled(true);
			_cancel.setEnabled(true);
			setEnabled(true);
		}
	}

	private void handleCancel() {
		_currentSource.notifyCancelClicked();
		setVisible(false);
	}

	void handleHelp() {
		if (_currentSource != null) {
			_currentSource.showHelp();
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// For example, two disables raise the count to 2; the first enable drops it to 1 and the
		// pane stays up, and the second hides it. An enable when the count is 0 does nothing.
		if (enabled && _disabledCount != 0) {
			_disabledCount--;
			if (_disabledCount == 0) {
				final Component glassPane = getGlassPane();
				glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				glassPane.setVisible(false);
				glassPane.removeMouseListener(this);
			}
		} else if (!enabled) {
			if (_disabledCount == 0) {
				final Component glassPane = getGlassPane();
				// Swing glass panes only intercept mouse events when they have a mouse listener,
				// so adding this (no-op) listener is what blocks clicks on the controls beneath.
				glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				glassPane.setVisible(true);
				glassPane.addMouseListener(this);
			}
			_disabledCount++;
		}
	}

	public JFrame getParentingFrame() {
		if (_parentingFrame == null) {
			_parentingFrame = new JFrame();
			if (_icon != null) {
				_parentingFrame.setIconImage(_icon);
			}
			_parentingFrame.setTitle(this.getTitle());
		}
		// The bounds are copied on every call, so the frame tracks where the dialog is now.
		_parentingFrame.setBounds(this.getBounds());
		return _parentingFrame;
	}

	/**
	 * These empty handlers exist only so the dialog can act as the glass pane's blocking listener.
	 */
	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// Changing the selection also fires DESELECTED for the old item, so acting only on
			// SELECTED switches sources once.
			setLogonSource(_dbType.getSelectedIndex(), false);
		}
	}

	private void setLogonSource(int index, boolean onInit) {
		Object[] listData = null;		
		
		((CardLayout) _sourcePanelContainer.getLayout()).show(_sourcePanelContainer,
				Integer.toString(index));
		_currentSource = _sources[index];
		_currentSourceIndex = index;
		_currentSource.notifyLogonSourceSelected(onInit);

		// Example: 3 source tools and 2 client tools give 3 + 1 separator + 2 = 6 entries; with no
		// source tools, no separator is counted, so the total is 2.
		int numTools = 0;
		
		Object[] tools = _currentSource.getTools();
		if(tools != null) {
			numTools = tools.length;
		}
		if(_clientTools != null && _clientTools[index] != null) {
			if (numTools != 0 ) {
				numTools++;
			}
			numTools+=_clientTools[index].length;
		}
		// Source tools first, then a separator (null), then the client tools
		if (numTools > 0 ) {
			listData = new Object[numTools];
			int offset = 0;
			if (tools != null) {
				System.arraycopy(tools,0,listData,0,tools.length);
				offset = tools.length;
			}
			if(_clientTools != null && _clientTools[index] != null) {
				if (offset != 0 ) {
					// A null entry serves as the drop-down separator and is only inserted when
					// source tools come before it.
					listData[offset++] = null;
				}
				for (int i = 0; i < _clientTools[index].length; i++) {
					listData[i + offset]= _clientTools[index][i].getName();
				}
			}			
		}
		_tools.setListData(listData);
		// With no entries, the Tools button is disabled rather than opening an empty list.
		_tools.setEnabled(listData != null && listData.length != 0);		
	}

	public void enableOKButton(boolean on) {
		_ok.setEnabled(on);
	}

	public void simulateOKButtonClick() {
		// This honours the same enabled state that a real click on OK would need.
		if (_ok.isEnabled()) {
			handleOK();
		}
	}

	public void simulateCancelButtonClick() {
		handleCancel();
	}

	public void dropDownOpening(DropDownButtonEvent event) {

	}

	/**
	 * Indexes below the source tool count go to the source. Otherwise the source tools and
	 * separator are subtracted; for example, with 3 source tools, index 5 becomes 5 - 3 - 1 = 1,
	 * the second client tool.
	 */
	public void dropDownItemClicked(DropDownButtonEvent event) {
		int index = event.getIndex();
		int defIndex = index;
		Object[] tools = _currentSource.getTools();		
		if(tools != null && index < tools.length) {
			_currentSource.notifyToolClicked(index);
		} else {	
			// Skip the source tools and the separator
			if  (tools != null && tools.length != 0) {
				defIndex -= tools.length;
				defIndex--;
			}
			//By this point defIndex should be a client tool index
			_clientTools[_currentSourceIndex][defIndex].toolSelected();		
		}

	}

	/**
	 * The client property keeps the chosen button as the default button after Swing temporarily
	 * moves it, and resetDefaultButton uses this to restore OK.
	 */
	public void setDefaultButton(JButton button) {
		JRootPane rp = getRootPane();
		rp.setDefaultButton(button);
		rp.putClientProperty("initialDefaultButton", button);
	}

	public void resetDefaultButton() {
		setDefaultButton(_ok);
	}

	public void enableSourceComboBox(boolean on) {
		if (_dbType != null) {
			_dbType.setEnabled(on);
		}
	}

	public void repositionRelativeToParent() {
		setLocationRelativeTo(getParent());
	}

}

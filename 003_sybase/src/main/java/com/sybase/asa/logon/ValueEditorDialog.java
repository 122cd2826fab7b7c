package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that edits the name and port of a proxy port.
 */
class ValueEditorDialog extends JDialog implements ActionListener {
	/**
	 * Set from the resource bundle when the dialog is built; every visible string of the dialog
	 * goes through it.
	 */
	private LogonResourcesBase _res;
	private JTextField _name;
	private JTextField _port;
	private SybButton _ok;
	private SybButton _cancel;
	private boolean _accepted = false;
	/**
	 * Holds the parsed port after OK, or 0 when the text was not a number.
	 */
	private int _newPort;

	/**
	 * DOCUMENT_MODAL makes setVisible(true) in create block until the dialog is hidden.
	 */
	ValueEditorDialog(Dialog owner, String title) {
		super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
		_res = LogonResourcesBase.getBundle();
	}

	/**
	 * Shows the dialog and waits until it is closed.
	 * 
	 * @param relativeTo
	 *            component to place the dialog over, or null for the owner
	 * @param name
	 *            initial name
	 * @param nameEditable
	 *            whether the name can be changed
	 * @param port
	 *            initial port
	 * @return <code>true</code> if OK was clicked with a valid port
	 */
	boolean create(Component relativeTo, String name, boolean nameEditable, int port) {
		_name = new JTextField(name, 20);
		_name.setEditable(nameEditable);
		_port = new JTextField(Integer.toString(port), 6);
		SybLabel nameLabel = new SybLabel(_res.get("PROXY_NAME_LABEL"));
		nameLabel.setLabelFor(_name);
		SybLabel portLabel = new SybLabel(_res.get("PROXY_PORT_LABEL"));
		portLabel.setLabelFor(_port);
		_ok = new SybButton(_res.get("OK"));
		_ok.addActionListener(this);
		_cancel = new SybButton(_res.get("Cancel"));
		_cancel.addActionListener(this);
		// Enter in either field presses OK, so it runs the same validation as a click.
		getRootPane().setDefaultButton(_ok);
		DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok, _cancel });

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets.bottom = 5;
		gbc.insets.right = 5;
		gbc.gridy = 0;
		panel.add(nameLabel, gbc);
		// With gridx left at RELATIVE, each label and its field share one row.
		panel.add(_name, gbc);
		gbc.gridy = 1;
		panel.add(portLabel, gbc);
		panel.add(_port, gbc);
		JPanel buttons = new JPanel();
		buttons.add(_ok);
		buttons.add(_cancel);
		gbc.gridy = 2;
		// The button row spans both columns and sits at the right edge.
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.EAST;
		panel.add(buttons, gbc);
		getContentPane().add(panel);

		pack();
		// Falls back to the owner when no component is given.
		setLocationRelativeTo(relativeTo != null ? relativeTo : getOwner());
		setVisible(true);
		// doesn't return until the dialog is hidden
		_ok.removeActionListener(this);
		_cancel.removeActionListener(this);
		dispose();
		return _accepted;
	}

	String getNewName() {
		return _name.getText().trim();
	}

	int getNewPort() {
		return _newPort;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == _ok) {
			try {
				// A non-numeric port becomes 0, which the range check below rejects, so one
				// message covers both cases.
				_newPort = Integer.parseInt(_port.getText().trim());
			} catch (NumberFormatException ex) {
				_newPort = 0;
			}
			// Valid ports are 1 to 65535. A name of only spaces is empty after the trim and is
			// also refused; the dialog stays open.
			if (_newPort <= 0 || _newPort > 65535 || getNewName().length() == 0) {
				SybOptionPane.showMessageDialog(this, _res.getFormatted("ERR_PROPERTY_VALUE_OUT_OF_RANGE", "1", "65535"),
						getTitle(), JOptionPane.ERROR_MESSAGE);
				return;
			}
			_accepted = true;
		}
		// Cancel and a valid OK both end up here; only OK sets _accepted first.
		setVisible(false);
	}
}

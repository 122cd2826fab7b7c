package sybase.isql;

import com.sybase.asa.common.CommonResourceBundle;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybTextArea;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/*
This displays the about box. It allows closing with ESCAPE and OK.
*/
class AboutBox extends JDialog implements ActionListener {

	static void open(final JFrame parent) {
		final AboutBox about = new AboutBox(parent);
		UIUtils.ensureWindowIsVisible(about);
		about.setVisible(true);
		// Runs only after the modal dialog has been hidden, because setVisible(true) blocks until
		// then; the instance is never reused.
		about.destroyGUI();
	}

	// private data
	private SybButton _ok;

	//------------
	// lifetime methods
	//------------

	/**
	 * Constructor.
	 */
	private AboutBox(final JFrame parent) {
		// DOCUMENT_MODAL blocks input to the parent frame's window tree, but other top-level
		// windows stay usable.
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
		createGUI(parent);

	}

	/**
	 * Creates our GUI
	 */
	private void createGUI(final JFrame parent) {
		// get a handy reference for the resources
		final ISQLResource isqlres = ISQLResource.getISQLResource(GeneralResources.getName());

		// create the main panel with a border
		final JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// we'll use GridBag for the main layout
		final GridBagLayout gridbag = new GridBagLayout();
		mainPanel.setLayout(gridbag);
		final GridBagConstraints gbcPanel = new GridBagConstraints();
		gbcPanel.anchor = GridBagConstraints.WEST;
		gbcPanel.fill = GridBagConstraints.HORIZONTAL;
		gbcPanel.gridwidth = 1;

		// create the OK button
		_ok = new SybButton(isqlres.getISQLString("OK"));
		_ok.addActionListener(this);

		// do a mini layout to get a row with glue, OK button, glue.
		final JPanel usePanel = new JPanel();
		usePanel.setLayout(new BoxLayout(usePanel, BoxLayout.X_AXIS));
		usePanel.add(Box.createHorizontalGlue());
		usePanel.add(_ok);
		usePanel.add(Box.createHorizontalGlue());
		// setup to place usePanel
		gbcPanel.gridx = 0;
		gbcPanel.gridy = 1;
		// A width of two lets the button row center itself under both the logo column and the text
		// column.
		gbcPanel.gridwidth = 2; // SPANS both columns we use below
		gbcPanel.gridheight = 1;
		gbcPanel.fill = GridBagConstraints.HORIZONTAL;
		gbcPanel.insets = new Insets(10, 0, 0, 0); // top padding
		gridbag.setConstraints(usePanel, gbcPanel);
		mainPanel.add(usePanel);

		// register this keystroke command into the root pane so that it works
		// no matter where the focus is in the dialog.
		final KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		// Fires actionPerformed with ESCAPE_KEY_COMMAND as its command, so Escape closes the
		// dialog even when focus is in the text area.
		getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND, escapeKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// create the image icon and put it in the first row, left column.
		final SybLabel logoLabel = new SybLabel(ISQLImages.getImageIcon("about.png"));
		// set for the column with the logo
		gbcPanel.gridx = 0;
		gbcPanel.gridy = 0;
		gbcPanel.gridwidth = 1;
		gbcPanel.gridheight = 1;
		// NONE keeps the logo at its natural size and anchored to the top, even when the text
		// column is taller.
		gbcPanel.fill = GridBagConstraints.NONE;
		gbcPanel.anchor = GridBagConstraints.NORTH; // top
		gbcPanel.insets = new Insets(0, 0, 0, 10); // right padding
		// top, left, bottom, right
		gridbag.setConstraints(logoLabel, gbcPanel);
		mainPanel.add(logoLabel);

		// put heading in a panel
		final JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
		
		// create the version string (11.0.1)
		StringBuffer versionNumber = new StringBuffer();
		// Gives "11.0.1" for the version placeholder {0}. The build number 3113 fills {1}.
		versionNumber.append(Integer.toString(11));
		versionNumber.append(".");
		versionNumber.append(Integer.toString(0));
		versionNumber.append(".");
		versionNumber.append(Integer.toString(1));
		versionNumber.append("");
		
		// The literal is used as the resource key and its format pattern, so changing the text
		// changes the lookup.
		SybLabel label = new SybLabel(ISQLResource.getFormattedString(GeneralResources.getName(),
				"Sybase Adaptive Server Anywhere ISQL Version {0}, build {1}", versionNumber.toString(),
				Integer.toString(3113)));
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		labelPanel.add(label);
		labelPanel.add(Box.createVerticalStrut(10));

		// create the copyright
		final ResourceBundle resBundle = ResourceBundle.getBundle(CommonResourceBundle.class.getName());
		final SybTextArea ta = new SybTextArea(resBundle.getString("FULL_COPYRIGHT"));
		ta.setEditable(false);
		ta.setBackground(label.getBackground());
		ta.setFont(label.getFont());
		ta.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Disabling the text area stops focus and selection, and setDisabledTextColor then keeps
		// the text in the label's color. setEditable(false) alone would still allow the caret and
		// selection.
		ta.setEnabled(false);
		ta.setDisabledTextColor(label.getForeground());
		labelPanel.add(ta);

		// set up constraints for the labelPanel
		gbcPanel.gridx = 1;
		gbcPanel.gridy = 0;
		gbcPanel.gridwidth = 1;
		gbcPanel.gridheight = 1;
		gbcPanel.anchor = GridBagConstraints.WEST;
		gbcPanel.fill = GridBagConstraints.NONE;
		gbcPanel.insets = new Insets(0, 0, 0, 0); // reset
		// top, left, bottom, right
		gridbag.setConstraints(labelPanel, gbcPanel);
		mainPanel.add(labelPanel);

		// finish layout on the dialog and pack it
		getRootPane().setDefaultButton(_ok);
		// The request comes before the pack, so it may not take effect until the window is shown.
		// The default button still makes Enter act as OK.
		_ok.requestFocus();
		getContentPane().add(mainPanel);
		setTitle(isqlres.getISQLString("AboutBoxCaption"));
		pack();
		setResizable(false);
		setLocationRelativeTo(parent);
	}

	private void destroyGUI() {
		final KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		// Removes the same Escape binding that createGUI registered, so the root pane no longer
		// holds a reference to this dialog.
		getRootPane().unregisterKeyboardAction(escapeKey);
		getRootPane().setDefaultButton(null);
		_ok.removeActionListener(this);
		_ok = null;
		// granted this is heavy handed, but it works
		DialogUtils.removeComponents(this);
	}

	// key command that comes from the 'ESCAPE' keystroke - when the keyboard
	// action is registered above, it is registered under this command.
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

	/**
	 * Does any action command in this dialog: the OK button and the
	 * ESCAPE key both close the dialog.
	 * 
	 * @param evt
	 *            the action event
	 */
	@Override
	public void actionPerformed(final ActionEvent evt) {
		// NOTE: the ESCAPE key case is treated the same as OK button
		// pushed because there is no 'Cancel' option, and no other
		// choice for closing the dialog.
		setVisible(false);
	}
}

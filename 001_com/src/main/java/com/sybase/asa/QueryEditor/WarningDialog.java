/*
 * Shows a document-modal dialog for one SQLWarning. It has an icon, a read-only text area holding
 * the warning's localized message with a formatted line of its error code and SQL state below it,
 * an OK button, and a help button that exists only when the query editor reports it is showing
 * help. create chooses a constructor by owner type, and both constructors call init, which builds
 * the layout, packs the dialog and centers it on the owner. OK runs destroy, which releases
 * listeners and references and hides the dialog. Help asks the query editor to show help keyed by
 * the warning's error code.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybTextArea;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.SQLWarning;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * A dialog that warns user with a SQLWarning.
 */
class WarningDialog extends JDialog implements ActionListener, WindowListener {

	/**
	 * Set to null by destroy, so after that call no event source can match it in actionPerformed.
	 */
	private SybButton _okButton;
	/**
	 * Stays null unless the editor is showing help, which is why destroy checks it before use.
	 */
	private SybButton _helpButton;

    /**
     * Kept so the help button can look up help by this warning's error code.
     */
    private SQLWarning _warning;
    /**
     * Cleared by destroy; actionPerformed needs it only for the help branch.
     */
    private QueryEditor _queryEditor;

	/**
	 * Create a dialog for SQLWarning.
	 * 
	 * @param owner A owner windows.
	 * @param aQueryEditor A parent query editor.
	 * @param aWarning A SQL warning.
	 * 
	 * @return A warning dialog.
	 */
    static WarningDialog create(Window owner, QueryEditor aQueryEditor, SQLWarning aWarning) {
		// Any owner that is not a Dialog is cast to Frame, so a null owner also takes the Frame
		// branch.
		if (owner instanceof Dialog) {
			return new WarningDialog ((Dialog)owner, aQueryEditor, aWarning);
		} else {
			return new WarningDialog ((Frame)owner, aQueryEditor, aWarning);
		}
	}

	/**
	 * Initialize a warning dialog.
	 *
	 * @param owner A owner window.
	 * @param aQueryEditor A parent query editor.
	 * @param aWarning A SQL warning.
	 */
    private WarningDialog(Frame owner, QueryEditor aQueryEditor, SQLWarning aWarning) {
		// DOCUMENT_MODAL blocks only the windows that share the owner's top-level document root,
		// not every window of the application.
		super(owner, Dialog.ModalityType.DOCUMENT_MODAL);
        init(owner, aQueryEditor, aWarning);
	}
	
	/**
	 * Initialize a warning dialog.
	 *
	 * @param owner A owner window.
	 * @param aQueryEditor A parent query editor.
	 * @param aWarning A SQL warning.
	 */
	private WarningDialog(Dialog owner, QueryEditor aQueryEditor, SQLWarning aWarning) {
		super(owner, Dialog.ModalityType.DOCUMENT_MODAL);
        init(owner, aQueryEditor, aWarning);
	}

	/*
	 * Builds and lays out the dialog's components.
	 */
    private void init(Window owner, QueryEditor aQueryEditor, SQLWarning aWarning) {
        _queryEditor = aQueryEditor;

        _warning = aWarning;

		//set title
		setTitle(QueryEditor.getI18NMessage ("warningdialog.title"));

		//set layout
		Container content = getContentPane();
		GridBagLayout gl = new GridBagLayout();
		content.setLayout(gl);

		//set up components

        // Warning Icon
        SybLabel warningIcon = new SybLabel (QueryEditorImageLoader.getImageIcon ("warn", 1003));
        content.add (warningIcon);

        // The code comes first and the state second, in the order the localized pattern expects
        // its arguments.
        Object[] msgObj = new Object[] {aWarning.getErrorCode(), aWarning.getSQLState() };
        String sqlCodeMsg = SybMessageFormat.format( QueryEditor.getI18NMessage ("warningdialog.sqlcode"), msgObj);
        StringBuffer content1 = new StringBuffer(256);
        // The message and the code line are joined by a newline so the text area shows them on
        // separate lines.
        content1.append (aWarning.getLocalizedMessage() ).append ("\n");
        content1.append(sqlCodeMsg);

        SybTextArea warningContent = new SybTextArea (content1.toString());
        // The 40 columns fix the preferred width, and word wrapping then adds rows for long
        // messages instead of widening the dialog.
        warningContent.setColumns(40);
        
        Font f = (Font) UIManager.get("Label.font");
        warningContent.setFont(f);
        warningContent.setEditable(false);
        // Disabling keeps the text from taking focus, and the disabled color and background are
        // taken from the look and feel's label settings so it still reads like a label.
        warningContent.setEnabled(false);
        warningContent.setDisabledTextColor((Color) UIManager.get("Label.foreground"));
        warningContent.setBackground((Color) UIManager.get("Label.background"));
        warningContent.setWrapStyleWord(true);
        warningContent.setLineWrap(true);
        content.add (warningContent);

		_okButton = new SybButton(QueryEditor.getI18NMessage ("warningdialog.ok"));
		_okButton.addActionListener( this);
        
		//layout the components
		JPanel buttonPanel = new JPanel();
		GridBagLayout buttonLayout = new GridBagLayout();
		buttonPanel.setLayout(buttonLayout);
		GridBagConstraints c = new GridBagConstraints();

		//button panel: layout OK button
		buttonPanel.add(_okButton);
		// The same constraints object is reused for the help button below and then replaced before
		// the main grid is laid out.
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(5,5,5,5);
		buttonLayout.setConstraints(_okButton, c);

        // button panel: layout Help button
        if (aQueryEditor.isShowingHelp()) {
            _helpButton = new SybButton(QueryEditor.getI18NMessage ("warningdialog.warning_help"));
            _helpButton.addActionListener(this);
            buttonPanel.add(_helpButton);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            c.gridx = 1;
            c.gridy = 0;
            c.insets = new Insets(5,5,5,5);
            buttonLayout.setConstraints(_helpButton, c);
        }

		//layout the main panel: buttons and warning text
		content.add(buttonPanel);
		// A fresh constraints object is used here so the button-panel settings do not carry over;
		// each component below then overwrites every field it relies on.
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(5,5,5,5);
        gl.setConstraints(warningIcon, c);
  
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 1;
        c.gridy = 0;
        // Only the text cell gets weight, so the icon column keeps its preferred width and any
        // extra space goes to the text.
        c.weightx = 1;
        c.weighty = 1;        
        c.insets = new Insets(5,5,5,5);
        gl.setConstraints(warningContent, c);

		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 1;
		// The button row spans both the icon column and the text column.
		c.gridwidth = 2;
		c.weightx = 1;
		c.weighty = 0;
		c.insets = new Insets(5,5,5,5);
		gl.setConstraints(buttonPanel, c);

		// the escape key hides the dialog
		AbstractAction escapeAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				setVisible( false);
			}
		};

		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// A WHEN_IN_FOCUSED_WINDOW binding on the OK button fires Escape from whichever component
		// in the dialog has focus. Unlike OK, this action only hides the dialog and leaves
		// listeners and references in place.
		InputMap inputMap = _okButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap actionMap = _okButton.getActionMap();
		if (inputMap != null && actionMap != null) {
			inputMap.put(escapeKey, "cancel");
			actionMap.put("cancel", escapeAction);
		}
		
		//pack
		pack();
        pack();
        
		// The size is fixed at the packed size.
		setResizable(false);
        
        // center the dialog on "owner"
        setLocationRelativeTo(owner);
	}

    /**
     * The handler dispatches on the identity of the event source, because both buttons share this
     * one listener.
     */
    public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == _okButton) {
			destroy();
        } else if (source == _helpButton) {
            // The help id is the error code in decimal, for example code -100 gives "-100", and
            // this dialog is passed along as the help's parent.
            _queryEditor.showHelp (String.valueOf(_warning.getErrorCode()), this);
        }
	}

	/*
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 */
	public void windowOpened(WindowEvent e) {}

	/*
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	public void windowClosing(WindowEvent e) {
		// Closing from the window frame takes the same release path as OK.
		destroy();
	}

	/*
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	public void windowClosed(WindowEvent e) {}

	/*
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 */
	public void windowIconified(WindowEvent e) {}

	/*
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 */
	public void windowDeiconified(WindowEvent e) {}

	/*
	 * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	public void windowActivated(WindowEvent e) {}

	/*
	 * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
	 */
	public void windowDeactivated(WindowEvent e) {}

	/**
	 * The listeners are removed before the buttons are set to null so the dialog stops receiving
	 * their events. Once this runs the help branch has no editor left to call, and the dialog is
	 * hidden but not disposed.
	 */
	private void destroy() {
        _queryEditor = null;
        
        _okButton.removeActionListener( this);
        _okButton = null;
        
        // the help button only exists when help is shown
        if (_helpButton != null) {
            _helpButton.removeActionListener(this);
            _helpButton = null;
        }
		setVisible( false);
	}
}

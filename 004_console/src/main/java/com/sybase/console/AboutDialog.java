package com.sybase.console;

import com.sybase.asa.common.CommonResourceBundle;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybModalDialog;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

class AboutDialog extends SybModalDialog implements WindowListener, ActionListener{
    /**
     *  Creates a new <CODE>AboutDialog</CODE>.
     *
     *  @param	parentFrame		The parent of this dialog
     */
    AboutDialog( DBConsoleFrame parentFrame ) {
        super( parentFrame );
        _parent = parentFrame;

        setTitle(DBConsole.getI18NMessage("aboutdialog.title"));

        // The version is assembled from four literal parts joined with dots, so changing it means
        // editing these literals.
        String consoleVersionText = Integer.toString(11)
                + "." + Integer.toString(0)
                + "." + Integer.toString(1)
                + "." + 3113;
        SybLabel consoleVersionLabel = new SybLabel(DBConsole.getI18NMessage("aboutdialog.version")
                + consoleVersionText);

        ResourceBundle rb = ResourceBundle.getBundle(CommonResourceBundle.class.getName());
        JTextArea copyrightTextArea = new JTextArea(rb.getString("FULL_COPYRIGHT"));
        // These settings make the text area look like the label: same font and colours, not
        // editable, and disabled with its disabled text colour set to the label colour so the text
        // stays readable.
        copyrightTextArea.setOpaque(true);
        copyrightTextArea.setFont(consoleVersionLabel.getFont());
        copyrightTextArea.setEditable(false);
        copyrightTextArea.setBackground(consoleVersionLabel.getBackground());
        copyrightTextArea.setForeground(consoleVersionLabel.getForeground());
        copyrightTextArea.setEnabled(false);
        copyrightTextArea.setDisabledTextColor(consoleVersionLabel.getForeground());

        // Links the label to the text area for accessibility tools.
        consoleVersionLabel.setLabelFor(copyrightTextArea);

        _okButton.addActionListener(this);
        _okButton.setText(DBConsole.getI18NMessage("OK Button"));
        _okButton.setRequestFocusEnabled(true);
        _okButton.getAccessibleContext().setAccessibleDescription(DBConsole.getI18NMessage("OK description"));

        Container contentPane = getContentPane();

        GridBagLayout layout = new GridBagLayout();
        contentPane.setLayout(layout);

        contentPane.add(consoleVersionLabel);
        contentPane.add(copyrightTextArea);
        contentPane.add(_okButton);

        addWindowListener(this);

        // One constraints object is reused for all three rows; setConstraints stores a copy, so
        // the later changes do not affect rows already set.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(15,15,15,15);
        gridBagConstraints.weightx = 1;
        layout.setConstraints(consoleVersionLabel, gridBagConstraints);

        // Row 1 keeps the north-west anchor, insets and gridx from row 0, but fills both ways and
        // takes no extra width.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridy = 1;
        layout.setConstraints(copyrightTextArea, gridBagConstraints);

        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(15,15,15,15);
        // The button stays centred and unfilled, and is made at least 40 pixels wider than its
        // minimum width.
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(_okButton, gridBagConstraints);

        pack();
        pack();
        // Resizing is turned off after packing, so the dialog keeps its packed size.
        setResizable(false);
        setLocationRelativeTo(parentFrame);

        // Escape anywhere in the dialog sends the "EscapeKey" command to actionPerformed, which
        // ignores the command and hides the dialog.
        getRootPane().registerKeyboardAction(this, "EscapeKey",
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Making OK the default button lets Enter dismiss the dialog too.
        getRootPane().setDefaultButton(_okButton);
        _okButton.requestFocus();
    }

    /**
     *  Invoked when a window has been closed
     */
    public void windowClosed(WindowEvent e)
    {
    }

    /**
     *  Invoked when a window has been opened.
     */
    public void windowOpened(WindowEvent e) {
    }

    /**
     *  Invoked when a window is in the process of being closed.
     * 	The close operation can be overridden at this point.
     */
    public void windowClosing(WindowEvent event) {
        // Only closing events from this dialog hide it.
        if (event.getSource() == this) {
            setVisible(false);
        }
    }

    /**
     *  Invoked when a window is iconified.
     */
    public void windowIconified(WindowEvent e)
    {
    }

    /**
     *  Invoked when a window is activated.
     */
    public void windowActivated(WindowEvent e)
    {
    }

    /**
     *  Invoked when a window is deiconified.
     */
    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    /**
     *  Invoked when an action occurs.
     */
    public void actionPerformed( ActionEvent event ) {
        // The OK button and the Escape key both arrive here.
        setVisible(false);
    }

    /**
     *  Pointer to the parent frame
     */
    DBConsoleFrame _parent;

    /**
     * Ok button.
     */
    SybButton _okButton = new SybButton();
}

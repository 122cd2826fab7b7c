package com.sybase.asa.common;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybPasswordField;
import com.sybase.util.UIUtils;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A dialog to allow modification of a password. The modification is not done here, the user is asked for the passwords and
 * the intended action and the application does the work through the getter methods of this class.<br>
 * Instances of this class are disposable and destroyed when closed.
 */
public class ChangePasswordDialog extends JDialog implements ActionListener {
    /** The resource bundle with the localized strings used in the dialog. */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CommonResourceBundle.class.getName());
    /** Used to determine if the user typed the escape key on this dialog. */
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

    /** Constant to denote an ASA database. */
    public static final int DBTYPE_ASA = 0;
    /** Constant to denote an IQ database. */
    public static final int DBTYPE_IQ = 1;

    /** The title used on this dialog. */
    private String _title;
    /** The database type - either ASA or IQ. */
    private int _dbType;
    /** OK button. */
    private SybButton _ok;
    /** Cancel button. */
    private SybButton _cancel;
    /** Field for current password. */
    private SybPasswordField _oldPasswordField;
    /** Field for new password. */
    private SybPasswordField _newPasswordField;
    /** Field to confirm new password. */
    private SybPasswordField _confirmField;
    /** The current password. Only set if the user pressed OK and not if the user cancelled. */
    private char[] _oldPassword = null;
    /** The new password. Only set if the user pressed OK and not if the user cancelled. */
    private String _newPassword = null;

    /**
     * Opens the dialog. If this methods was called before, its behaviour is undefined.
     * 
     * @return <code>true</code> if the OK button was pressed, <code>false</code> if the dialog was cancelled.
     */
    public boolean open() {
        // Showing a modal dialog blocks until it is hidden, so the code after this only runs once
        // OK, Cancel or Escape has closed it.
        UIUtils.ensureWindowIsVisible(this);
        setVisible(true);

        // The dialog is disposed after one use; calling open again is not supported.
        destroyGUI();

        // A non-null new password means OK was pressed and the confirmation matched. An empty new
        // password still counts as OK.
        return _newPassword != null;
    }

    /**
     * Returns the intended change password statement. This function should be called after the OK button was pressed.
     * 
     * @param user The user (only relevant for ASA and ignored for IQ).
     * @return The full change password statement for the database type.
     */
    public String getChangePasswordStatement(String user) {
        String statement = null;
        // The type is checked in the constructor, so one of these branches always runs.
        if (_dbType == DBTYPE_ASA) {
            // The user name is put between square brackets as it stands; a ']' in the name is not
            // escaped.
            statement = getGrantStatement(user);
        } else if (_dbType == DBTYPE_IQ) {
            statement = getIQPasswordStatement();
        }
        return statement;
    }

    /**
     * Gets the "grant connect" command for the passed user.
     * 
     * @param user The user name.
     * @return The grant statement.
     */
    private String getGrantStatement(String user) {
        StringBuilder statement = new StringBuilder();
        statement.append("grant connect to [");
        statement.append(user);
        statement.append("] identified by ");
        quoteString(statement, _newPassword);
        return statement.toString();
    }

    /**
     * Gets the "call sp_iqpassword()" command for the current user.
     * 
     * @return The call statement.
     */
    private String getIQPasswordStatement() {
        StringBuilder statement = new StringBuilder();
        statement.append("call sp_iqpassword( ");
        // This needs _oldPassword, which is only set after OK; called before that, new
        // String(null) throws.
        quoteString(statement, new String(_oldPassword));
        statement.append(",");
        quoteString(statement, _newPassword);
        statement.append(")");
        return statement.toString();
    }

    /**
     * Returns the new password. This method should be used when the change password statement should not be executed within
     * this dialog but elsewhere.
     * 
     * @return Returns the new password or <code>null</code> if the user cancelled the dialog.
     */
    public String getNewPassword() {
        return _newPassword;
    }

    /**
     * Returns the old password. This method should be used when the change password statement should not be executed within
     * this dialog but elsewhere.
     * 
     * @return Returns the old password or <code>null</code> if the user cancelled the dialog.
     */
    public char[] getOldPassword() {
        return _oldPassword;
    }

    /**
     * Quotes the string with single quotes and in addition doubles single quotes in the input.
     * 
     * @param result The string in which the result is appended.
     * @param toQuote The string to quote. This string is not changed but its content is doubled within the result string.
     */
    private void quoteString(StringBuilder result, String toQuote) {
        // For example, it's becomes 'it''s' in the result; an empty string becomes ''.
        result.append("'");
        for (int i = 0; i < toQuote.length(); i++) {
            char currentChar = toQuote.charAt(i);
            result.append(currentChar);
            if (currentChar == '\'') {
                result.append(currentChar);
            }
        }
        result.append("'");
    }

    /**
     * Creates a change password dialog.
     * 
     * @deprecated
     * @see #ChangePasswordDialog(JFrame, String, int, String, String)
     */
    @Deprecated
    public ChangePasswordDialog(JFrame parent, String title, int dbType, String description) {
        this(parent, title, dbType, description, null);
    }

    /**
     * Creates a change password dialog.
     * 
     * @param parent The parent of the dialog.
     * @param title The dialog title.
     * @param dbType The database type. Either {@link #DBTYPE_ASA} or {@link #DBTYPE_IQ} are supported.
     * @param description The description text that should appear in the dialog to explain its use.
     * @param user The user ID, all chars, including whitespaces, are used as typed by the user. If <code>null</code> or
     * empty, then no user ID is shown.
     */
    public ChangePasswordDialog(JFrame parent, String title, int dbType, String description, String user) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
        // Only ASA and IQ are accepted, because getChangePasswordStatement has no branch for any
        // other type.
        if (!(dbType == DBTYPE_ASA || dbType == DBTYPE_IQ)) {
            throw new IllegalArgumentException("Unsupported database type " + dbType);
        }
        _title = title;
        _dbType = dbType;
        createGUI(parent, description, user);
    }

    /**
     * Creates a change password dialog.
     * 
     * @deprecated
     * @see #ChangePasswordDialog(JDialog, String, int, String, String)
     */
    @Deprecated
    public ChangePasswordDialog(JDialog parent, String title, int dbType, String description) {
        this(parent, title, dbType, description, null);
    }

    /**
     * Creates a change password dialog.
     * 
     * @param parent The parent of the dialog.
     * @param title The dialog title.
     * @param dbType The database type. Either {@link #DBTYPE_ASA} or {@link #DBTYPE_IQ} are supported.
     * @param description The description text that should appear in the dialog to explain its use.
     * @param user The user ID, all chars, including whitespaces, are used as typed by the user. If <code>null</code> or
     * empty, then no user ID is shown.
     */
    public ChangePasswordDialog(JDialog parent, String title, int dbType, String description, String user) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
        if (!(dbType == DBTYPE_ASA || dbType == DBTYPE_IQ)) {
            throw new IllegalArgumentException("Unsupported database type " + dbType);
        }
        _title = title;
        _dbType = dbType;
        createGUI(parent, description, user);
    }

    /**
     * initializes the GUI.
     * 
     * @param parent The parent window for this dialog.
     * @param description The description text that should appear in the dialog to explain its use.
     * @param user The user ID, all chars, including whitespaces, are used as typed by the user.
     */
    private void createGUI(Window parent, String description, String user) {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets.bottom = 5;

        // With no description, the first row holds the user ID or the old-password field instead.
        if (description != null) {
            SybMultiLineLabel mainDescriptionLabel = new SybMultiLineLabel(description);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1;
            mainPanel.add(mainDescriptionLabel, gbc);
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            ++gbc.gridy;
        }

        // Rows move down only when something was added, so a missing user leaves no gap.
        if (user != null && !user.isEmpty()) {
            SybLabel userIdLabel = new SybLabel(BUNDLE.getString("USERID_LABEL"));

            gbc.gridx = 0;
            gbc.insets.left = 0;
            mainPanel.add(userIdLabel, gbc);

            SybLabel userIdValue = new SybLabel(user);
            gbc.gridx = 1;
            gbc.insets.left = 5;
            mainPanel.add(userIdValue, gbc);

            ++gbc.gridy;
        }

        _oldPasswordField = new SybPasswordField(20);

        SybLabel oldPasswordLabel = new SybLabel(BUNDLE.getString("OLD_PWD_LABEL"));
        oldPasswordLabel.setLabelFor(_oldPasswordField);

        gbc.gridx = 0;
        gbc.insets.left = 0;
        mainPanel.add(oldPasswordLabel, gbc);

        gbc.gridx = 1;
        gbc.insets.left = 5;
        mainPanel.add(_oldPasswordField, gbc);

        ++gbc.gridy;

        _newPasswordField = new SybPasswordField(20);

        SybLabel newPasswordLabel = new SybLabel(BUNDLE.getString("NEW_PWD_LABEL"));
        newPasswordLabel.setLabelFor(_newPasswordField);

        gbc.gridx = 0;
        gbc.insets.left = 0;
        mainPanel.add(newPasswordLabel, gbc);

        gbc.gridx = 1;
        gbc.insets.left = 5;
        mainPanel.add(_newPasswordField, gbc);

        ++gbc.gridy;

        _confirmField = new SybPasswordField(20);

        SybLabel confirmNewPasswordLabel = new SybLabel(BUNDLE.getString("CONFIRM_PWD_LABEL"));
        confirmNewPasswordLabel.setLabelFor(_confirmField);

        gbc.gridx = 0;
        gbc.insets.left = 0;
        mainPanel.add(confirmNewPasswordLabel, gbc);

        gbc.gridx = 1;
        gbc.insets.left = 5;
        mainPanel.add(_confirmField, gbc);

        ++gbc.gridy;

        _ok = new SybButton(BUNDLE.getString("BTTN_OK"));
        _ok.addActionListener(this);
        _cancel = new SybButton(BUNDLE.getString("BTTN_CANCEL"));
        _cancel.addActionListener(this);

        DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok, _cancel });
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(_ok);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(_cancel);
        buttonPanel.add(Box.createHorizontalGlue());

        // gridwidth 2 spans the label and field columns; the glue on both sides centres the
        // buttons.
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets.left = 0;
        gbc.insets.bottom = 0;
        gbc.insets.top = 10;
        mainPanel.add(buttonPanel, gbc);


        // Add keyboard action for escape to close the dialog.
        getRootPane().registerKeyboardAction(this, // the listener which will be notified if the keystroke event is
                // received
                ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // The ENTER key should default to the OK button.
        getRootPane().setDefaultButton(_ok);
        // Focus starts on OK, so Enter accepts the dialog at once unless the user moves to a
        // field.
        _ok.requestFocusInWindow();

        getContentPane().add(mainPanel);
        setTitle(_title);
        pack();
        setResizable(false);

        // center the dialog on "parent"
        setLocationRelativeTo(parent);
    }

    /**
     * Destroys the GUI.
     */
    private void destroyGUI() {
        // Remove the keyboard actions in the dialog.
        getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));

        // remove the default button again
        getRootPane().setDefaultButton(null);

        // remove listeners and release references to listeners
        _ok.removeActionListener(this);
        _ok = null;

        // Components are removed before dispose so the dialog holds no references to its fields
        // after use.
        DialogUtils.removeComponents(this);
        dispose();
    }

    /**
     * Reacts on button presses.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == _ok) {
            // Compare retyped password to the first entered password.

            _oldPassword = _oldPasswordField.getPassword();

            char[] passwordChar = _newPasswordField.getPassword();
            char[] confirmationChar = _confirmField.getPassword();

            // Arrays.equals compares lengths and characters; two empty fields count as a match.
            if( Arrays.equals( passwordChar, confirmationChar)) {
                // Check passed => close dialog, set new password.
                _newPassword = new String( passwordChar);
                setVisible(false);
            } else {
                SybOptionPane.showMessageDialog(this, BUNDLE.getString("PASSWORDS_DONT_MATCH"), getTitle(),
                        SybOptionPane.ERROR_MESSAGE);

                // Focus is requested later on the event queue, so it lands after the message box
                // has closed and given focus back.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        _newPasswordField.requestFocusInWindow();
                    }
                });
            }
        } else if (source == _cancel || event.getActionCommand().equals(ESCAPE_KEY_COMMAND)) {
            // Cancel button or escape typed.

            // Make sure no new password is set.
            _newPassword = null;

            setVisible(false);
        }
    }
}

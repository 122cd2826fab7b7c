package sybase.isql;

import com.sybase.util.DialogUtils;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybTextArea;
import com.sybase.util.UserDataComboBox;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The dialog for getting Fast Loader configuration information from the user
 *
 */
class FastLoaderConfigurationDialog extends JDialog implements ActionListener
{	
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
	
	private SybButton			_ok = null;
	private SybButton			_cancel = null;
	private SybButton			_useDefaults = null;
	private JTextField			_portNumber = null;
	private UserDataComboBox	_inactivityTimer = null;
	private boolean				_retcode;
	private int					_inactivityTimeout;
	private int					_port;
	private int					_defaultInactivityTimeout;
	private int					_defaultPort;
	
	/**
	 * Create a new configuration dialog
	 * 
	 * @param parent			The parent component
	 * @param portNumber		The starting port number
	 * @param inactivityTimeout	The starting inactivity timer value in minutes, 0 = no timeout value
	 * @param defaultPort		The default port number
	 * @param defaultTimeout	The default timeout value in minutes, 0 = no timeout value
	 */
	FastLoaderConfigurationDialog(Dialog parent, int portNumber, int inactivityTimeout, int defaultPort, int defaultTimeout)
	{
		// DOCUMENT_MODAL blocks only the parent's window hierarchy, and setVisible(true) does not
		// return until handleOK or handleCancel hides the dialog. Callers read isOK(), getPort()
		// and getInactivityTimeout() after that.
		super(parent, ModalityType.DOCUMENT_MODAL);

		setTitle(ISQLResource.getISQLString(GeneralResources.getName(), "FastLoaderConfigurationTitle"));
		
		_port = portNumber;
		_inactivityTimeout = inactivityTimeout;
		_defaultPort = defaultPort;
		_defaultInactivityTimeout = defaultTimeout;
		// If the dialog is closed from the title bar, this stays false, so the close counts as a
		// cancel.
		_retcode = false;
		
		createUI();
		pack();
		// The wrapped descriptions know their height only once they have their width, so their
		// panels are measured again for the buttons below them to fit.
		for (java.awt.Component panel : ((java.awt.Container)getContentPane().getComponent(0)).getComponents()) {
			panel.invalidate();
		}
		pack();
		setResizable(false);
		setLocationRelativeTo(parent);
	}
	
	/**
	 * Was the dialog answered with the OK button?
	 * @return	true if the regular OK button was pressed
	 */
	boolean isOK()
	{
		return _retcode;
	}
	
	/**
	 * Get the port number that the user chose
	 * @return	The port number
	 */
	int getPort()
	{
		return _port;
	}
	
	/**
	 * Get the inactivity timeout value that the user chose
	 * @return	The timeout value in minutes, 0 = no timeout value
	 */
	int getInactivityTimeout()
	{
		return _inactivityTimeout;
	}
	
	/**
	 * Delete no-longer-needed references to components inside the dialog so that their memory may be
	 * freed and garbage collected.
	 */
	void destroy()
	{
		_portNumber = null;
		_inactivityTimer = null;
		
		if (_useDefaults != null)
		{
			_useDefaults.removeActionListener(this);
			_useDefaults = null;
		}
		
		if (_ok != null)
		{
			_ok.removeActionListener(this);
			_ok = null;
		}
		
		if (_cancel != null)
		{
			_cancel.removeActionListener(this);
			_cancel = null;
		}
		
		// Listeners are removed first so the buttons no longer reference this dialog once
		// detached. After this call the dialog cannot be shown again. The getters still return the
		// last values, because they use plain fields.
		DialogUtils.removeComponents(this);
	}
	
	/**
	 * Create the user interface for this dialog
	 */
	private void createUI()
	{
		ISQLResource resource = ISQLResource.getISQLResource(GeneralResources.getName());
		
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		
		JPanel portPanel = new JPanel();
		portPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(resource.getISQLString("FastLoaderPortNumberTitle")), 
				BorderFactory.createEmptyBorder(5, 5, 10, 5)));
		portPanel.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		
		SybLabel portIconLabel = new SybLabel(ISQLImages.getImageIcon("port_number"));
		portIconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 5));
		c.gridx = 0;
		c.gridy = 0;
		portPanel.add(portIconLabel, c);
		
		SybTextArea portNumberDesc = new SybTextArea(resource.getISQLString("FastLoaderAboutPortNumber"));
		portNumberDesc.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		portNumberDesc.setFont(portIconLabel.getFont());
		portNumberDesc.setLineWrap(true);
		portNumberDesc.setWrapStyleWord(true);
		portNumberDesc.setColumns(48);
		portNumberDesc.setEditable(false);
		portNumberDesc.setForeground(portIconLabel.getForeground());
		portNumberDesc.setBackground(portIconLabel.getBackground());
		portNumberDesc.setSelectionColor(portIconLabel.getBackground());
		portNumberDesc.setSelectedTextColor(portIconLabel.getForeground());
		portNumberDesc.setFocusable(false); 
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 2;
		c.weightx = 1.0;
		portPanel.add(portNumberDesc, c);

		SybLabel portNumberLabel = new SybLabel(resource.getISQLString("FastLoaderPortNumber"));
		portNumberLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		portPanel.add(portNumberLabel, c);
		
		_portNumber = new NumericTextField();
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		portPanel.add(_portNumber, c);
		portNumberLabel.setLabelFor(_portNumber);
		
		mainPanel.add(portPanel);
		mainPanel.add(Box.createVerticalStrut(5));
		
		JPanel inactivityArea = new JPanel();
		inactivityArea.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(resource.getISQLString("FastLoaderInactivityTimerTitle")), 
				BorderFactory.createEmptyBorder(5, 5, 10, 5)));
		inactivityArea.setLayout(new GridBagLayout());
		
		c = new GridBagConstraints();
		
		SybLabel timerIconLabel = new SybLabel(ISQLImages.getImageIcon("inactivity_timer"));
		timerIconLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 5));
		c.gridx = 0;
		c.gridy = 0;
		inactivityArea.add(timerIconLabel, c);
		
		SybTextArea inactivityDesc = new SybTextArea(resource.getISQLString("FastLoaderAboutInactivityTimer"));
		inactivityDesc.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		inactivityDesc.setFont(timerIconLabel.getFont());
		inactivityDesc.setLineWrap(true);
		inactivityDesc.setWrapStyleWord(true);
		inactivityDesc.setColumns(48);
		inactivityDesc.setEditable(false);
		inactivityDesc.setForeground(timerIconLabel.getForeground());
		inactivityDesc.setBackground(timerIconLabel.getBackground());
		inactivityDesc.setSelectionColor(timerIconLabel.getBackground());
		inactivityDesc.setSelectedTextColor(timerIconLabel.getForeground());
		inactivityDesc.setFocusable(false);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 2;
		c.weightx = 1.0;
		inactivityArea.add(inactivityDesc, c);
		
		SybLabel inactivityLabel = new SybLabel(resource.getISQLString("FastLoaderInactivityTimer"));
		inactivityLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		inactivityArea.add(inactivityLabel, c);
		
		String strings[] = {resource.getISQLString("FastLoaderNever"), 
								resource.getISQLString("FastLoader15Min"), 
								resource.getISQLString("FastLoader30Min"),
								resource.getISQLString("FastLoader1Hour"),
								resource.getISQLString("FastLoader2Hours"),
								resource.getISQLString("FastLoader3Hours"),
								resource.getISQLString("FastLoader4Hours"),
								resource.getISQLString("FastLoader5Hours")};
		// These values are the minutes for each label in strings, matched by position. Both arrays
		// must keep the same order and length. Each value is an Integer, as handleOK casts it.
		Object data[] = {0, 15, 30, 60, 120, 180, 240, 300};
		_inactivityTimer = new UserDataComboBox(strings, data);
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		inactivityArea.add(_inactivityTimer, c);
		inactivityLabel.setLabelFor(_inactivityTimer);
		
		mainPanel.add(inactivityArea);
		mainPanel.add(Box.createVerticalStrut(5));
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		
		_ok = new SybButton(resource.getISQLString("FastLoaderOK"));
		_ok.addActionListener(this);
		_cancel = new SybButton(resource.getISQLString("FastLoaderCancel"));
		_cancel.addActionListener(this);
		_useDefaults = new SybButton(resource.getISQLString("FastLoaderUseDefaults"));
		_useDefaults.addActionListener(this);
		
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(_useDefaults);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_ok);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_cancel);
		// _useDefaults is left out, so only OK and Cancel are forced to a common width.
		DialogUtils.makeComponentsSameWidth(new JComponent [] { _ok, _cancel });
		
		mainPanel.add(Box.createVerticalGlue());
		mainPanel.add(buttonPanel);
		
		// Escape is routed through actionPerformed with this command, so it takes the same cancel
		// path as the Cancel button. The source is the root pane, not a button, which is why it
		// falls through to the command check.
		this.getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND, 
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), 
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		this.getRootPane().setDefaultButton(_ok);
		
		// Called after both controls exist and before packing, so the preferred size reflects the
		// initial text.
		setControlValues(_port, _inactivityTimeout);
		
		getContentPane().add(mainPanel);
	}

	/**
	 * Set the values that the controls should display
	 * 
	 * @param port				The port number to set
	 * @param inactivityTimer	The inactivity timer value to set in minutes, 0 = no timeout value
	 */
	private void setControlValues(int port, int inactivityTimer)
	{
		// A starting timeout that matches none of the data values leaves the selection to
		// UserDataComboBox's own handling. If nothing is then selected, handleOK keeps the
		// starting value.
		_inactivityTimer.setSelectedByUserData(inactivityTimer);
		_portNumber.setText(Integer.toString(port));
	}
	
	/**
	 * Callback for button pressing and the escape key
	 */
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		
		if (source == _ok)
			handleOK();
		else if (source == _cancel)
			handleCancel();
		else if (source == _useDefaults)
			setControlValues(_defaultPort, _defaultInactivityTimeout);
		else
		{
			String command = evt.getActionCommand();
			if (command != null && command.equals(ESCAPE_KEY_COMMAND))
				handleCancel();
		}
	}
	
	/**
	 * Handle the OK button
	 */
	private void handleOK()
	{
		String portNumber = _portNumber.getText();
		// An empty field or text that does not parse, such as digits beyond the int range,
		// silently keeps the previous port. No range check is made, so 0 or 70000 is accepted as
		// is.
		if (portNumber != null && portNumber.length() != 0)
		{
			try
			{
				_port = Integer.parseInt(portNumber);
			}
			catch (NumberFormatException e)
			{
			}
		}
		
		int timeoutIndex = _inactivityTimer.getSelectedIndex();
		if (timeoutIndex >= 0)
			_inactivityTimeout = (Integer)_inactivityTimer.getUserData(timeoutIndex);
		
		// Set before hiding, because setVisible(false) releases the modal wait and the caller
		// reads isOK() immediately.
		_retcode = true;
		setVisible(false);
	}
	
	/**
	 * Handle the cancel button
	 */
	private void handleCancel()
	{
		_retcode = false;
		setVisible(false);
	}
}

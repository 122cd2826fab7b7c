package sybase.isql;

import com.sybase.customization.CustomizeDialog;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The General page of the options dialog: what an error does (ON_ERROR), whether command files
 * are echoed, where the file browsers start, and the fast launcher.
 */
class GeneralPage extends BasePage
{
	/** The choices' texts, in the order of ASAParser.ON_ERROR_ACTIONS */
	private static final String[] ON_ERROR_KEYS = {
		"Prompt", "Continue", "Stop", "Exit", "Notify and continue", "Notify and stop", "Notify and exit" };

	private JComboBox<String> _onError;
	private SybCheckBox _echo;
	private JRadioButton _lastFolder;
	private JRadioButton _currentFolder;
	private SybCheckBox _fastLauncher;
	/**
	 * Start from the saved settings; only the configuration dialog's OK changes them, and only
	 * acceptChanges stores them.
	 */
	private int _fastLauncherPort = Preferences.fastLauncherPort;
	private int _fastLauncherTimeout = Preferences.fastLauncherTimeout;

	GeneralPage(CustomizeDialog parent, ISQLConnection connection)
	{
		super(parent, connection);
		createUI();
	}

	private void createUI()
	{
		ISQLResource res = ISQLResource.getISQLResource(GeneralResources.getName());
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel errorPanel = new JPanel();
		errorPanel.setLayout(new BoxLayout(errorPanel, BoxLayout.X_AXIS));
		SybLabel errorLabel = new SybLabel(res.getISQLString("When an error occurs:"));
		_onError = new JComboBox<String>();
		// Items are added in ON_ERROR_KEYS order, so an item's index is also its index in
		// ASAParser.ON_ERROR_ACTIONS.
		for (String key : ON_ERROR_KEYS) {
			_onError.addItem(res.getISQLString(key));
		}
		String onError = Preferences.getStringOption(_connection, "on_error");
		// Matching ignores case; when nothing matches, the combo keeps its first item, Prompt.
		for (int i = 0; i < ASAParser.ON_ERROR_ACTIONS.length; i++) {
			if (ASAParser.ON_ERROR_ACTIONS[i].equalsIgnoreCase(onError)) {
				_onError.setSelectedIndex(i);
			}
		}
		errorLabel.setLabelFor(_onError);
		errorPanel.add(errorLabel);
		errorPanel.add(Box.createHorizontalStrut(5));
		errorPanel.add(_onError);
		errorPanel.setAlignmentX(0);
		// Caps the row at its preferred height so the vertical BoxLayout does not stretch it; only
		// the width may grow.
		errorPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, errorPanel.getPreferredSize().height));
		add(errorPanel);

		_echo = new SybCheckBox(res.getISQLString("Echo command files to log"));
		_echo.setSelected(Preferences.getBooleanOption(_connection, "echo", false));
		add(_echo);

		JPanel folders = new JPanel();
		folders.setLayout(new BoxLayout(folders, BoxLayout.Y_AXIS));
		folders.setBorder(BorderFactory.createTitledBorder(res.getISQLString("FolderForBrowsers")));
		folders.add(new SybLabel(res.getISQLString("FoldersForBrowsersAbout")));
		_lastFolder = new JRadioButton(res.getISQLString("UseLastFolderForBrowsers").replace("&", ""));
		_currentFolder = new JRadioButton(res.getISQLString("UseCurrentFolderForBrowsers").replace("&", ""));
		ButtonGroup group = new ButtonGroup();
		group.add(_lastFolder);
		group.add(_currentFolder);
		// Read and written with a null connection, unlike on_error and echo, which take this
		// page's connection.
		boolean useCurrent = Preferences.getBooleanOption(null, "useCurrentFolderForBrowsers", false);
		_currentFolder.setSelected(useCurrent);
		_lastFolder.setSelected(!useCurrent);
		folders.add(_lastFolder);
		folders.add(_currentFolder);
		folders.setAlignmentX(0);
		add(folders);

		JPanel fastLauncher = new JPanel();
		fastLauncher.setLayout(new BoxLayout(fastLauncher, BoxLayout.X_AXIS));
		fastLauncher.setBorder(BorderFactory.createTitledBorder(res.getISQLString("FastLoader")));
		_fastLauncher = new SybCheckBox(res.getISQLString("EnableFastLoader"));
		_fastLauncher.setSelected(Preferences.fastLauncherEnabled);
		fastLauncher.add(_fastLauncher);
		fastLauncher.add(Box.createHorizontalGlue());
		SybButton configure = new SybButton(res.getISQLString("ConfigureFastLoader"));
		configure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FastLoaderConfigurationDialog dialog = new FastLoaderConfigurationDialog(_parent, _fastLauncherPort, _fastLauncherTimeout,
					Preferences.FAST_LAUNCHER_DEFAULT_PORT, Preferences.FAST_LAUNCHER_DEFAULT_TIMEOUT);
				dialog.setVisible(true);
				// Kept only on OK; Preferences stays unchanged until acceptChanges runs.
				if (dialog.isOK()) {
					_fastLauncherPort = dialog.getPort();
					_fastLauncherTimeout = dialog.getInactivityTimeout();
				}
				// The values are read before the dialog is destroyed.
				dialog.destroy();
			}
		});
		fastLauncher.add(configure);
		fastLauncher.setAlignmentX(0);
		fastLauncher.setMaximumSize(new Dimension(Integer.MAX_VALUE, fastLauncher.getPreferredSize().height));
		add(fastLauncher);
		// The glue takes the spare height so the groups stay at the top.
		add(Box.createVerticalGlue());
	}

	public String getTitle()
	{
		return ISQLResource.getISQLString(GeneralResources.getName(), "Commands");
	}

	public void showHelp()
	{
		ISQLHelpManager.showHelp((ISQLConnectionImpl)_connection, _parent, "HELP_ISQL_OPTIONS_GENERAL");
	}

	public void acceptChanges()
	{
		// The selected index maps straight into ON_ERROR_ACTIONS, so both arrays must keep the
		// same order and length.
		Preferences.setStringOption(_connection, "on_error", ASAParser.ON_ERROR_ACTIONS[_onError.getSelectedIndex()]);
		Preferences.setBooleanOption(_connection, "echo", _echo.isSelected());
		Preferences.setBooleanOption(null, "useCurrentFolderForBrowsers", _currentFolder.isSelected());
		// The fast launcher settings are static fields, shared by every connection.
		Preferences.fastLauncherEnabled = _fastLauncher.isSelected();
		Preferences.fastLauncherPort = _fastLauncherPort;
		Preferences.fastLauncherTimeout = _fastLauncherTimeout;
	}

	public Icon getCustomizationGroupIcon()
	{
		return ISQLImages.getImageIcon("isql16");
	}
}

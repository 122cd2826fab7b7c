package com.sybase.saisqlplugin;

import com.sybase.util.SybCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import sybase.isql.ISQLConnection;

/**
 * Customizer page shown in the options window.
 *
 * This page is used to set the preferences for transaction management.
 */
class CommandsCustomizerPage extends BasePage {
	/**
	 * Values read from preferences, shown on the page and written back by acceptChanges.
	 */
	private boolean _opt_autoCommit;
	private boolean _opt_commitOnExit;

	/* One check box for each preference. */
	private SybCheckBox _commitOnExit = null;
	private SybCheckBox _autoCommit = null;

	/**
	 * Default constructor.
	 *
	 * @param plugin the plugin that owns this page.
	 * @param connection the connection that is associated to this page, could be null.
	 */
	CommandsCustomizerPage(final BasePlugin plugin, final ISQLConnection connection) {
		super(plugin, connection);
		readSettings();
		createUI();
	}

	/**
	 * Reads the preference values shown on this page.
	 */
	private void readSettings() {
		// commandDelimiter is requested but not used; the indices below depend on this key order.
		final String[] values = _plugin.getPreferenceValues(_connection, "autoCommit", "commitOnExit", "commandDelimiter");

		// A missing or unreadable value counts as true for both options.
		_opt_autoCommit = decodeBoolean(values[0], true);
		_opt_commitOnExit = decodeBoolean(values[1], true);
	}

	/**
	 * Creates the UI of this page.
	 */
	private void createUI() {
		final Insets insets = new Insets(0, 0, 0, 0);

		add(createCommitPanel(), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		// The glue takes all extra space so the commit panel stays at the top-left.
		add(Box.createVerticalGlue(), new GridBagConstraints(1, 3, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0));
	}

	private JPanel createCommitPanel() {
		final JPanel panel = new JPanel(new GridBagLayout());
		final Insets insets = new Insets(0, 0, 0, 0);

		_autoCommit = new SybCheckBox(_bundle.getString("AUTO_COMMIT"));
		if (_opt_autoCommit) {
			_autoCommit.setSelected(true);
		}
		// Locked preferences are shown with their current value but cannot be changed.
		if (_plugin.isPreferenceLocked(_connection, "autoCommit")) {
			_autoCommit.setEnabled(false);
		}

		_commitOnExit = new SybCheckBox(_bundle.getString("COMMIT_ON_EXIT"));
		if (_opt_commitOnExit) {
			_commitOnExit.setSelected(true);
		}
		if (_plugin.isPreferenceLocked(_connection, "commitOnExit")) {
			_commitOnExit.setEnabled(false);
		}

		panel.add(_autoCommit, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		panel.add(_commitOnExit, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));

		return panel;
	}

	/**
	 * Cleans up the page and releases its UI components.
	 */
	@Override
	public void destroy() {
		_commitOnExit = null;
		_autoCommit = null;
		super.destroy();
	}

	// Customizer methods

	/**
	 * Ensures that all changes made on the page are stored.
	 */
	@Override
	public void acceptChanges() {
		// Both options are written even if unchanged; with no connection data they go into the
		// plugin's default preferences.
		_opt_autoCommit = _autoCommit.isSelected();
		_opt_commitOnExit = _commitOnExit.isSelected();

		_plugin.setBooleanPreference(_connection, "autoCommit", _opt_autoCommit);
		_plugin.setBooleanPreference(_connection, "commitOnExit", _opt_commitOnExit);
	}

	@Override
	public String getTitle() {
		return _bundle.getString("COMMANDS_OPTIONS_PAGE_TITLE");
	}

	public void showHelp() {
		// Hand off to the local help system.
		final String id = "HELP_ISQL_OPTIONS_COMMANDS";
		// The help window is parented to the window that contains this page.
		_plugin.showHelp(SwingUtilities.getWindowAncestor(CommandsCustomizerPage.this), id);
	}
}

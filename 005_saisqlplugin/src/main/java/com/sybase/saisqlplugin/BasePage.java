package com.sybase.saisqlplugin;

import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JPanel;

import sybase.isql.ISQLConnection;

/**
 * Base of the plugin's option pages: a panel laid out with a GridBagLayout that reads and writes
 * the preferences of its plugin for one connection.
 *
 * A page is also Customizable, so that the plugin's Customizable objects can pass acceptChanges
 * and rejectChanges on to it.
 */
abstract class BasePage extends JPanel implements CustomizationPage, Customizable {
	/** The plugin whose preferences the page shows. */
	protected BasePlugin _plugin;

	/** The connection the page is for; may be null. */
	protected ISQLConnection _connection;

	/** The plugin's strings. */
	protected SABundleBase _bundle = SABundleBase.getBundle();

	/**
	 * Null until the customization framework calls setCustomizerHost.
	 */
	private CustomizerHost _host = null;

	/**
	 * @param plugin the plugin that owns this page.
	 * @param connection the connection that is associated to this page, could be null.
	 */
	BasePage(final BasePlugin plugin, final ISQLConnection connection) {
		super(new GridBagLayout());
		_plugin = plugin;
		_connection = connection;
	}

	/**
	 * Decodes a boolean preference value, "1" or "0"; any other value gives the default.
	 */
	static boolean decodeBoolean(final String value, final boolean defaultValue) {
		// Only the exact strings count: "true" or "yes" give the default, not true.
		if ("1".equals(value)) {
			return true;
		}
		if ("0".equals(value)) {
			return false;
		}
		return defaultValue;
	}

	/**
	 * Decodes an integer preference value; a missing or non-numeric value gives the default.
	 */
	static int decodeInt(final String value, final int defaultValue) {
		// A null value also gives the default, since parseInt throws NumberFormatException for it;
		// " 12" gives the default too, as there is no trimming.
		try {
			return Integer.parseInt(value);
		} catch (final NumberFormatException ex) {
			return defaultValue;
		}
	}

	/**
	 * Decodes a string preference value; a missing value gives the default.
	 */
	static String decodeString(final String value, final String defaultValue) {
		return value == null ? defaultValue : value;
	}

	/* CustomizationPage methods */

	public void initialize() {
	}

	public boolean validateChanges() {
		return true;
	}

	public void destroy() {
		// Drops the page's child components; the page itself is not usable afterwards.
		removeAll();
	}

	public Component getComponent() {
		return this;
	}

	/* Customizable methods */

	public CustomizationPage[] getCustomizationPages() {
		// A page is its own only customization page, so it can be offered wherever a Customizable
		// is expected.
		return new CustomizationPage[] { this };
	}

	public Icon getCustomizationGroupIcon() {
		return null;
	}

	public String getCustomizationGroupTitle() {
		return getTitle();
	}

	/**
	 * Nothing is written before acceptChanges, so there is nothing to undo.
	 */
	public void rejectChanges() {
	}

	public CustomizerHost getCustomizerHost() {
		return _host;
	}

	public void setCustomizerHost(final CustomizerHost host) {
		_host = host;
	}
}

package sybase.isql;

import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizeDialog;
import com.sybase.customization.CustomizerHost;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A page of the options dialog: each page is its own customizable group of one page, and writes
 * its settings to Preferences when the dialog's changes are accepted.
 */
abstract class BasePage extends JPanel implements CustomizationPage, Customizable
{
	/** The options dialog */
	protected CustomizeDialog _parent;
	/** The connection of the window that opened the dialog; may be null */
	protected ISQLConnection _connection;
	/**
	 * Set by the dialog through setCustomizerHost; null until then.
	 */
	private CustomizerHost _host = null;

	BasePage(CustomizeDialog parent, ISQLConnection connection)
	{
		_parent = parent;
		_connection = connection;
	}

	public void initialize()
	{
	}

	/**
	 * Any value passes unless a page overrides this.
	 */
	public boolean validateChanges()
	{
		return true;
	}

	/**
	 * Drops the components and the references to the dialog and connection, so a closed page holds
	 * neither.
	 */
	public void destroy()
	{
		removeAll();
		_parent = null;
		_connection = null;
	}

	public Component getComponent()
	{
		return this;
	}

	public CustomizationPage[] getCustomizationPages()
	{
		return new CustomizationPage[] { this };
	}

	public Icon getCustomizationGroupIcon()
	{
		// No icon: the group of one is shown by the page's title alone.
		return null;
	}

	public String getCustomizationGroupTitle()
	{
		return getTitle();
	}

	/**
	 * Nothing is written before acceptChanges, so there is nothing to undo.
	 */
	public void rejectChanges()
	{
	}

	public CustomizerHost getCustomizerHost()
	{
		return _host;
	}

	public void setCustomizerHost(CustomizerHost host)
	{
		_host = host;
	}
}

package sybase.isql;

import com.sybase.util.SybMenuItem;

import javax.swing.Icon;

/**
 * An entry of the Window menu's list of open windows.
 */
class WindowMenuItem extends SybMenuItem
{
	/**
	 * Passes the text and icon unchanged to SybMenuItem.
	 */
	WindowMenuItem(String text, Icon icon)
	{
		super(text, icon);
	}
}

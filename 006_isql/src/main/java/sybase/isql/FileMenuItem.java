package sybase.isql;

import com.sybase.util.SybMenuItem;

import javax.swing.Icon;

/**
 * An entry of the File menu's list of recently used files.
 */
class FileMenuItem extends SybMenuItem
{
	/**
	 * Only passes the text and icon on to SybMenuItem.
	 */
	FileMenuItem(String text, Icon icon)
	{
		super(text, icon);
	}
}

package sybase.isql;

import com.sybase.util.SybMenuItem;

import javax.swing.Icon;

/**
 * An entry of the Favorites menu that opens a favorite.
 */
class FavoritesMenuItem extends SybMenuItem
{
	/**
	 * Only passes the text and icon on to SybMenuItem.
	 */
	FavoritesMenuItem(String text, Icon icon)
	{
		super(text, icon);
	}
}

package sybase.isql;

import java.util.EventListener;

/**
 * Listens to an ISQLPanel for changes to what the window's title shows.
 */
interface ISQLListener extends EventListener
{
	/**
	 * Called with the panel as the event's source whenever its file, modified mark or connection
	 * changes.
	 */
	void updateWindowTitle(ISQLEvent e);
}

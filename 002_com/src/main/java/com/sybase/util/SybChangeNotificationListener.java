package com.sybase.util;

import javax.swing.event.ChangeEvent;

/**
 * Asked before a change takes place, and may refuse it.
 */
public interface SybChangeNotificationListener
{
	/**
	 * @return true to let the change take place, false to refuse it
	 */
	public boolean notifyChange( ChangeEvent evt );
}

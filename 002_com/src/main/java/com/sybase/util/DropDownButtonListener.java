package com.sybase.util;

import java.util.EventListener;

/**
 * Listens to the drop-down list of a SybDropDownButton or SybToolBarDropDownButton.
 */
public interface DropDownButtonListener extends EventListener
{
	/**
	 * The list is about to open; the listener may still change the list data.
	 */
	public void dropDownOpening( DropDownButtonEvent event );

	/**
	 * The event's index names the item clicked, counting the separators in the list data.
	 */
	public void dropDownItemClicked( DropDownButtonEvent event );
}

package com.sybase.util;

import java.util.EventObject;
import javax.swing.event.EventListenerList;

/**
 * Tells a DropDownButtonListener that a drop-down list is opening, or which of its items
 * was clicked.
 */
public class DropDownButtonEvent extends EventObject
{
	private int _index;

	public DropDownButtonEvent( Object source, int index )
	{
		super( source );
		_index = index;
	}

	/**
	 * @return the index of the item clicked in the list data, separators counted; -1 when
	 *         the list is opening
	 */
	public int getIndex()
	{
		return _index;
	}

	/**
	 * Tells the DropDownButtonListeners in the list that the drop-down list is opening, for the
	 * index -1, or else that the item of the index was clicked.
	 */
	static void fire( EventListenerList list, Object source, int index )
	{
		DropDownButtonEvent event = new DropDownButtonEvent( source, index );
		// Takes the listeners registered at this moment; all of them get the same event object.
		DropDownButtonListener[] listeners = list.getListeners( DropDownButtonListener.class );
		for( int i = 0; i < listeners.length; i++ ) {
			// Any negative index, not only -1, is reported as opening.
			if( index < 0 ) {
				listeners[i].dropDownOpening( event );
			} else {
				listeners[i].dropDownItemClicked( event );
			}
		}
	}
}

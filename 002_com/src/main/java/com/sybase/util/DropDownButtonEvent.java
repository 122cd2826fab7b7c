package com.sybase.util;

import java.util.EventObject;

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
}

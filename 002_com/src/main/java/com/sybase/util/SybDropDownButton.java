package com.sybase.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

/**
 * A dialog button with an arrow that opens a list of items below it. A null or empty item
 * is shown as a separator.
 */
public class SybDropDownButton extends SybButton
{
	private Object[] _listData = null;

	public SybDropDownButton( String text, Icon icon )
	{
		super( text, icon );
	}

	public void updateUI()
	{
		// updateUI runs at each look-and-feel change, so the DDBUI wrapper is rebuilt around the
		// new UI each time.
		setUI( new DDBUI( (ButtonUI)UIManager.getUI( this ), this ) );
	}

	public void setListData( Object[] listData )
	{
		_listData = listData;
	}

	public void addDropDownButtonListener( DropDownButtonListener l )
	{
		listenerList.add( DropDownButtonListener.class, l );
	}

	public void removeDropDownButtonListener( DropDownButtonListener l )
	{
		listenerList.remove( DropDownButtonListener.class, l );
	}

	/**
	 * Opens the list below the button; clicking an item tells the listeners its index.
	 */
	public void showDropDown()
	{
		// Listeners hear index -1 before the list is built, even when it is empty, so they can
		// still call setListData for this opening.
		DropDownButtonEvent.fire( listenerList, this, -1 );
		if( _listData == null || _listData.length == 0 ) {
			return;
		}
		JPopupMenu popup = new JPopupMenu();
		for( int i = 0; i < _listData.length; i++ ) {
			// A null item and an item whose text is empty both become separators.
			String text = _listData[i] == null ? null : _listData[i].toString();
			if( text == null || text.length() == 0 ) {
				popup.add( new JSeparator() );
				continue;
			}
			// The index is the item's place in _listData, separators counted.
			final int index = i;
			JMenuItem item = new SybMenuItem( text );
			item.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e )
				{
					DropDownButtonEvent.fire( listenerList, SybDropDownButton.this, index );
				}
			} );
			popup.add( item );
		}
		// The list opens under the button, lined up with its left edge.
		popup.show( this, 0, getHeight() );
	}
}

package com.sybase.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;

/**
 * The model of a SybToolBarDropDownButton: the items of its list, with their icons and
 * enabled states, and whether the arrow part is pressed. Pressing the arrow tells the
 * drop-down listeners, with the DROP_DOWN modifier, instead of firing the button's action.
 */
public class SybDropDownButtonModel extends DefaultButtonModel
{
	/** The modifier of the events that the arrow part sends. */
	public static final int DROP_DOWN = 0x100;

	/**
	 * Parallel arrays, one entry per item at the same index; _icons and _enabledStates may be
	 * null.
	 */
	private Object[] _listData = null;
	private Icon[] _icons = null;
	private boolean[] _enabledStates = null;
	private boolean _dropDownPressed = false;

	public Object[] getListData()
	{
		return _listData;
	}

	public Icon[] getIcons()
	{
		return _icons;
	}

	public boolean[] getEnabledStates()
	{
		return _enabledStates;
	}

	/**
	 * @param listData      the items; a null or empty one is a separator
	 * @param icons         the items' icons, or null
	 * @param enabledStates whether each item is enabled, or null
	 */
	public void setListData( Object[] listData, Icon[] icons, boolean[] enabledStates )
	{
		_listData = listData;
		_icons = icons;
		_enabledStates = enabledStates;
	}

	public void addDropDownListener( ActionListener l )
	{
		// The wrapper keeps drop-down listeners under a key of their own, so the button's
		// ActionListener events never reach them.
		listenerList.add( DropDownListener.class, new DropDownListener( l ) );
	}

	public void removeDropDownListener( ActionListener l )
	{
		// Matching is by identity, and every wrapper of the listener goes, so adding it twice and
		// removing it once removes both.
		DropDownListener[] ls = listenerList.getListeners( DropDownListener.class );
		for( int i = 0; i < ls.length; i++ ) {
			if( ls[i]._listener == l ) {
				listenerList.remove( DropDownListener.class, ls[i] );
			}
		}
	}

	public void setDropDownPressed( boolean pressed )
	{
		_dropDownPressed = pressed;
		// Only a press tells the listeners; a release just clears the flag.
		if( pressed ) {
			// The DROP_DOWN modifier lets a listener shared with the button tell an arrow press
			// from a click.
			ActionEvent e = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "dropDown",
					System.currentTimeMillis(), DROP_DOWN );
			DropDownListener[] ls = listenerList.getListeners( DropDownListener.class );
			for( int i = 0; i < ls.length; i++ ) {
				ls[i]._listener.actionPerformed( e );
			}
		}
	}

	/**
	 * A release over the arrow part does not fire the button's action.
	 */
	public void setPressed( boolean b )
	{
		// DefaultButtonModel fires the action on release only while armed; disarming first keeps a
		// release after an arrow press from firing it.
		if( !b && _dropDownPressed ) {
			setArmed( false );
		}
		super.setPressed( b );
	}

	/** Keeps the drop-down listeners apart from the action listeners in the listener list. */
	private static class DropDownListener implements java.util.EventListener
	{
		ActionListener _listener;

		DropDownListener( ActionListener l )
		{
			_listener = l;
		}
	}
}

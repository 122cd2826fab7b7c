package com.sybase.util;

import java.util.ArrayList;
import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ChangeEvent;

/**
 * A list selection model that asks its SybChangeNotificationListeners before rows are
 * selected; when one refuses, the selection stays as it is.
 */
public class SybListSelectionModel extends DefaultListSelectionModel
{
	private ArrayList<SybChangeNotificationListener> _listeners = new ArrayList<SybChangeNotificationListener>();
	private boolean _changing = false;

	public void addChangeNotificationListener( SybChangeNotificationListener l )
	{
		_listeners.add( l );
	}

	/**
	 * @return true while the listeners are asked about a change that moves the selection
	 *         to another row
	 */
	public boolean isSelectionChanging()
	{
		return _changing;
	}

	private boolean approve( int newLead )
	{
		// True only when the lead row moves; selecting the lead row again still asks the
		// listeners.
		_changing = newLead != getLeadSelectionIndex();
		try {
			ChangeEvent e = new ChangeEvent( this );
			// A copy, so a listener may add listeners while it is asked.
			for( SybChangeNotificationListener l : new ArrayList<SybChangeNotificationListener>( _listeners ) ) {
				if( !l.notifyChange( e ) ) {
					// The first refusal ends the asking; later listeners are not asked.
					return false;
				}
			}
			return true;
		} finally {
			// Reset even when a listener throws.
			_changing = false;
		}
	}

	public void setSelectionInterval( int index0, int index1 )
	{
		// index1 becomes the new lead; only setting and adding a selection ask the listeners.
		if( approve( index1 ) ) {
			super.setSelectionInterval( index0, index1 );
		}
	}

	public void addSelectionInterval( int index0, int index1 )
	{
		if( approve( index1 ) ) {
			super.addSelectionInterval( index0, index1 );
		}
	}
}

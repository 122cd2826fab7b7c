package sybase.isql;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * This is a trivial class that fires an action's listener using
 * invokeLater(), so the action runs only after the current
 * event has been fully handled.
 * 
 */
class AcceleratorFirer
	implements ActionListener, Runnable
{
	/**
	 * Constructor.
	 */
	AcceleratorFirer( final Action a ) {
		super();
		// The action is required: run() calls it without a null check.
		_action = a;
	}
	
	// private data
	private Action _action;
	/**
	 * Holds only the most recent event. If several events arrive before a queued run() executes,
	 * each queued run fires with the last event, and a run after the first gets null.
	 */
	private ActionEvent _event;
	{
		_event = null;
	}
	
	/**
	 * Implements ActionListener, posts an invoke-later runnable.
	 */
	public void actionPerformed( final ActionEvent evt ) {
		// Storing the event and deferring the call keeps the action from running inside the key or
		// menu dispatch that triggered it.
		_event = evt;
		// let the rest of the AWT event queue be processed before the
		// action is run
		SwingUtilities.invokeLater(this);
	}
	
	/**
	 * Implements Runnable - fires the action listener for this action.
	 */
	public void run() {
		// invoke actions
		_action.actionPerformed(_event);
		
		// clear for garbage collect, etc.
		_event = null;
	}
}

package com.sybase.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * Records the user's last actions (key presses, mouse clicks, window and focus changes),
 * so that an error report can tell what led to the error. The record is paused while the
 * error and trace dialogs themselves run.
 */
public class EventMonitor implements AWTEventListener
{
	private static final int MAX_EVENTS = 100;
	private static final LinkedList<String> _events = new LinkedList<String>();
	private static EventMonitor _monitor = null;
	private static int _pauseCount = 0;
	/**
	 * SimpleDateFormat is not thread-safe, so it is used only while the class lock is held.
	 */
	private static final SimpleDateFormat TIME = new SimpleDateFormat( "HH:mm:ss.SSS" );

	/**
	 * Starts recording; later calls do nothing.
	 */
	public static synchronized void install()
	{
		// Only one monitor is ever registered.
		if( _monitor == null ) {
			_monitor = new EventMonitor();
			Toolkit.getDefaultToolkit().addAWTEventListener( _monitor,
					AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK
							| AWTEvent.FOCUS_EVENT_MASK );
		}
	}

	/**
	 * Stops recording until the matching resume.
	 */
	public static synchronized void pause()
	{
		// Pauses nest: recording starts again only when every pause has had its resume.
		_pauseCount++;
	}

	public static synchronized void resume()
	{
		// An extra resume is ignored, so the count never drops below zero.
		if( _pauseCount > 0 ) {
			_pauseCount--;
		}
	}

	/**
	 * @return the recorded actions, oldest first, one a line
	 */
	public static synchronized String getEvents()
	{
		StringBuffer sb = new StringBuffer();
		for( String s : _events ) {
			sb.append( s ).append( '\n' );
		}
		return sb.toString();
	}

	public static void printEvents( PrintStream ps )
	{
		ps.print( getEvents() );
	}

	public void eventDispatched( AWTEvent e )
	{
		// The event is described outside the lock. Types that are not recorded return here.
		String what = describe( e );
		if( what == null ) {
			return;
		}
		synchronized( EventMonitor.class ) {
			if( _pauseCount > 0 ) {
				return;
			}
			_events.add( TIME.format( new Date() ) + " " + what + " " + name( e.getSource() ) );
			// Keeps only the latest 100 actions, dropping the oldest.
			if( _events.size() > MAX_EVENTS ) {
				_events.removeFirst();
			}
		}
	}

	private static String describe( AWTEvent e )
	{
		switch( e.getID() ) {
			case KeyEvent.KEY_PRESSED:
				KeyEvent k = (KeyEvent)e;
				// With a modifier held the entry reads like "key Ctrl+S"; without one, only the
				// key's name follows "key".
				String mods = KeyEvent.getKeyModifiersText( k.getModifiers() );
				return "key " + ( mods.length() > 0 ? mods + "+" : "" ) + KeyEvent.getKeyText( k.getKeyCode() );
			case MouseEvent.MOUSE_CLICKED:
				return "click(" + ( (MouseEvent)e ).getClickCount() + ")";
			case WindowEvent.WINDOW_OPENED:
				return "window opened";
			case WindowEvent.WINDOW_CLOSED:
				return "window closed";
			case WindowEvent.WINDOW_ACTIVATED:
				return "window activated";
			case FocusEvent.FOCUS_GAINED:
				return "focus";
			default:
				return null;
		}
	}

	private static String name( Object source )
	{
		String s = source.getClass().getName();
		// A component's name, when it is set, is added in quotes to tell similar components apart.
		if( source instanceof Component && ( (Component)source ).getName() != null ) {
			s += " \"" + ( (Component)source ).getName() + "\"";
		}
		return s;
	}
}

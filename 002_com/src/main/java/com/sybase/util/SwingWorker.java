package com.sybase.util;

import javax.swing.SwingUtilities;

/**
 * Runs a task on a thread of its own, then finished() on the event dispatch thread.
 * Subclasses put the task in construct().
 */
public abstract class SwingWorker
{
	private Object _value;
	private Thread _thread;

	/**
	 * @param priority the priority of the worker thread
	 * @param daemon   true when the worker thread must not keep the program running
	 */
	public SwingWorker( int priority, boolean daemon )
	{
		_thread = new Thread( new Runnable() {
			public void run()
			{
				try {
					setValue( construct() );
				} finally {
					SwingUtilities.invokeLater( new Runnable() {
						public void run()
						{
							finished();
						}
					} );
				}
			}
		}, "SwingWorker" );
		_thread.setPriority( priority );
		_thread.setDaemon( daemon );
	}

	public SwingWorker()
	{
		this( Thread.NORM_PRIORITY, false );
	}

	/**
	 * The task, run on the worker thread.
	 * @return the value that get() returns
	 */
	public abstract Object construct();

	/**
	 * Runs on the event dispatch thread after construct() returns.
	 */
	public void finished()
	{
	}

	public void start()
	{
		_thread.start();
	}

	/**
	 * Waits for the task to end.
	 * @return the value construct() returned, or null when the wait was interrupted
	 */
	public Object get()
	{
		try {
			_thread.join();
		} catch( InterruptedException e ) {
			Thread.currentThread().interrupt();
			return null;
		}
		return getValue();
	}

	private synchronized Object getValue()
	{
		return _value;
	}

	private synchronized void setValue( Object value )
	{
		_value = value;
	}
}

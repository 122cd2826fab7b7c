package com.sybase.util;

import javax.swing.SwingUtilities;

/**
 * Runs a task on a thread of its own, then finished() on the event dispatch thread.
 * Subclasses put the task in construct().
 */
public abstract class SwingWorker
{
	private Thread _thread;

	/**
	 * @param priority the priority of the worker thread
	 * @param daemon   true when the worker thread must not keep the program running
	 */
	public SwingWorker( int priority, boolean daemon )
	{
		// The thread is only made here; nothing runs until start(), and a Thread can be started
		// once only.
		_thread = new Thread( new Runnable() {
			public void run()
			{
				try {
					construct();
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
		// Priority and daemon state must be set before start() to take effect.
		_thread.setDaemon( daemon );
	}

	/**
	 * The task, run on the worker thread.
	 * @return the task's result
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
}

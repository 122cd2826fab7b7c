package com.sybase.util;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a Printable on a thread of its own, so that the window stays responsive.
 */
public class PrintJobThread extends Thread
{
	private Printable _printable;
	private PrinterJob _job;
	private PageFormat _format;
	/**
	 * Volatile because isBusy is read on other threads while run clears it.
	 */
	private volatile boolean _busy = false;

	/**
	 * @param printable what to print
	 * @param job       the job, with its printer and copies chosen
	 * @param format    the page format
	 * @param listener  the listener the printable tells of each page; the thread does not call it
	 */
	public PrintJobThread( Printable printable, PrinterJob job, PageFormat format, PrintJobListener listener )
	{
		super( "Print job" );
		_printable = printable;
		_job = job;
		_format = format;
	}

	public synchronized void start()
	{
		// Set before the thread starts, so isBusy is already true when start returns.
		_busy = true;
		super.start();
	}

	public void run()
	{
		try {
			_job.setPrintable( _printable, _format );
			_job.print();
		} catch( PrinterException e ) {
			// A failed print is handed to the handler instead of being thrown, since no caller
			// waits on run.
			com.welredex.errorreporting.ExceptionHandler.handleException( e );
		} finally {
			// Cleared on every exit, whether the print failed or not.
			_busy = false;
		}
	}

	/**
	 * @return true from start until the job has been handed to the printer or cancelled
	 */
	public boolean isBusy()
	{
		return _busy;
	}

	public void cancel()
	{
		// Called from another thread; _busy clears only when run ends.
		_job.cancel();
	}
}

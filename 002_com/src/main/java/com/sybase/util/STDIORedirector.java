package com.sybase.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import javax.swing.WindowConstants;

/**
 * Sends the standard output and error streams of a program that has no console to a
 * window, which opens at the first output.
 */
public class STDIORedirector extends OutputStream
{
	private static STDIOWindow _window = null;
	private static boolean _initialized = false;

	/**
	 * Redirects System.out and System.err; later calls do nothing.
	 */
	public static synchronized void initialize()
	{
		if( _initialized ) {
			return;
		}
		// Set before redirecting, so a second call returns at once.
		_initialized = true;
		// Auto-flush sends each println to the window at once.
		PrintStream ps = new PrintStream( new STDIORedirector(), true );
		System.setOut( ps );
		// Both streams share one PrintStream, so normal and error output appear in the order
		// written.
		System.setErr( ps );
	}

	private static synchronized STDIOWindow getWindow()
	{
		if( _window == null ) {
			// The window is made at the first output, not in initialize; HIDE_ON_CLOSE only hides
			// it, and the next write shows it again.
			_window = new STDIOWindow( "Standard Output", WindowConstants.HIDE_ON_CLOSE );
		} else if( !_window.isVisible() ) {
			_window.setVisible( true );
		}
		return _window;
	}

	public void write( int b ) throws IOException
	{
		// A single byte goes through the array form, so all output reaches the window the same
		// way.
		write( new byte[] { (byte)b }, 0, 1 );
	}

	public void write( byte[] b, int off, int len ) throws IOException
	{
		getWindow().write( new String( b, off, len ) );
	}
}

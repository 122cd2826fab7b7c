package com.sybase.util;

import javax.swing.JProgressBar;

/**
 * A bar that moves to and fro while work of unknown length runs, between start and stop.
 */
public class BarberPole extends JProgressBar
{
	public BarberPole()
	{
		// The bar starts still; only start sets it moving.
		setIndeterminate( false );
	}

	public void start()
	{
		setIndeterminate( true );
	}

	public void stop()
	{
		setIndeterminate( false );
	}
}

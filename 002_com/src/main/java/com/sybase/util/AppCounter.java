package com.sybase.util;

/**
 * Counts the windows of a program that are open, so that the program ends with its last window.
 */
public interface AppCounter
{
	/**
	 * Called when a window opens; each call needs a matching AppStopped.
	 */
	public void AppStarted();

	public void AppStopped();
}

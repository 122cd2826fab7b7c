package com.sybase.util;

/**
 * Follows a print job as it prints.
 */
public interface PrintJobListener
{
	/**
	 * @param pageNumber the number, from 1, of the page being printed
	 */
	public void printingPage( int pageNumber );
}

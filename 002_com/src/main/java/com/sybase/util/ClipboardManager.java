package com.sybase.util;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * Puts data on a clipboard, trying again for a moment while another program holds the
 * clipboard.
 */
public class ClipboardManager
{
	private static final int ATTEMPTS = 10;

	/**
	 * @return true when the data was put on the clipboard
	 */
	public static boolean setContents( Clipboard clipboard, Transferable contents, ClipboardOwner owner )
	{
		// Ten tries, 50 ms apart, wait about half a second at most before giving up.
		for( int i = 0; i < ATTEMPTS; i++ ) {
			try {
				clipboard.setContents( contents, owner );
				return true;
			} catch( IllegalStateException busy ) {
				try {
					Thread.sleep( 50 );
				} catch( InterruptedException e ) {
					// An interrupt ends the retries at once and reports failure.
					return false;
				}
			}
		}
		return false;
	}
}

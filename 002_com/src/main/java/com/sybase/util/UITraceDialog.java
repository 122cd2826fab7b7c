/*
 * Shows the text that EventMonitor.getEvents returns in a read-only, monospaced, scrollable text
 * area inside a plain message box.
 */
package com.sybase.util;

import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the user's last actions that EventMonitor recorded.
 */
public class UITraceDialog
{
	public static void showDialog()
	{
		JTextArea text = new JTextArea( EventMonitor.getEvents(), 20, 80 );
		text.setEditable( false );
		text.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
		// When no window of the application is active this is null, and JOptionPane then centres
		// the box on a default frame.
		Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		JOptionPane.showMessageDialog( owner, new JScrollPane( text ), "UI Trace", JOptionPane.PLAIN_MESSAGE );
	}
}

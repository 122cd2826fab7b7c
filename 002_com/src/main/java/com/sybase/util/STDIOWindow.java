package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Font;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window that shows text written to it, line by line, as a console would.
 */
public class STDIOWindow extends JFrame
{
	private JTextArea _text = new JTextArea( 24, 80 );

	/**
	 * Makes and shows the window.
	 *
	 * @param title          the window title
	 * @param closeOperation what closing the window does, as in JFrame.setDefaultCloseOperation
	 */
	public STDIOWindow( String title, int closeOperation )
	{
		super( title );
		setDefaultCloseOperation( closeOperation );
		_text.setEditable( false );
		_text.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );
		getContentPane().add( new JScrollPane( _text ), BorderLayout.CENTER );
		pack();
		// The window shows as soon as it is made.
		setVisible( true );
	}

	/**
	 * Appends the text; it may be called from any thread.
	 */
	public void write( final String s )
	{
		// The text area is only touched on the event dispatch thread; texts from one thread are
		// appended in the order written.
		SwingUtilities.invokeLater( new Runnable() {
			public void run()
			{
				_text.append( s );
				// Moving the caret to the end keeps the newest text in view.
				_text.setCaretPosition( _text.getDocument().getLength() );
			}
		} );
	}

	public void writeln( String s )
	{
		write( s + "\n" );
	}
}

package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Shows an error: a short message, and below it the details, such as the server's messages,
 * in a text area the user can scroll and copy from.
 */
public class DetailsErrorDialog
{
	/**
	 * @param parent  the component the dialog belongs to, or null
	 * @param title   the dialog title
	 * @param message the short message
	 * @param details the details, or null
	 * @param help    when not null, a Help button runs it
	 */
	public static void showDialog( Component parent, String title, String message, String details, ActionListener help )
	{
		// Uses the look and feel's standard error icon.
		showDialog( parent, title, UIManager.getIcon( "OptionPane.errorIcon" ), message, details, help );
	}

	/**
	 * @param icon the icon shown beside the message
	 */
	public static void showDialog( Component parent, String title, Icon icon, String message, String details,
			ActionListener help )
	{
		JPanel panel = new JPanel( new BorderLayout( 0, 8 ) );
		panel.add( new SybMultiLineLabel( message == null ? "" : message ), BorderLayout.NORTH );
		// Null or empty details show the message alone, without the text area.
		if( details != null && details.length() > 0 ) {
			JTextArea text = new JTextArea( details );
			text.setEditable( false );
			// Monospaced keeps the columns of the details aligned, at the area's own font size.
			text.setFont( new Font( "Monospaced", Font.PLAIN, text.getFont().getSize() ) );
			// Shows the details from their first line rather than scrolled to the end.
			text.setCaretPosition( 0 );
			JScrollPane scroll = new JScrollPane( text );
			scroll.setPreferredSize( new Dimension( 450, 150 ) );
			panel.add( scroll, BorderLayout.CENTER );
		}
		String ok = UIManager.getString( "OptionPane.okButtonText" );
		// A Help button is offered only when there is an action for it, so choice 1 implies help
		// is not null.
		Object[] options = help == null ? new Object[] { ok }
				: new Object[] { ok, UIManager.getString( "FileChooser.helpButtonText" ) };
		int choice = JOptionPane.showOptionDialog( parent, panel, title, JOptionPane.DEFAULT_OPTION,
				JOptionPane.ERROR_MESSAGE, icon, options, ok );
		// OK gives 0 and closing the dialog gives -1; neither runs help.
		if( choice == 1 ) {
			help.actionPerformed( new ActionEvent( panel, ActionEvent.ACTION_PERFORMED, "help" ) );
		}
	}

	/**
	 * Shows an error with the message of the exception as its details.
	 */
	public static void showDetailsErrorDialog( Component parent, String title, String message, Throwable e,
			ActionListener help )
	{
		showDialog( parent, title, message, e == null ? null : e.getLocalizedMessage(), help );
	}
}

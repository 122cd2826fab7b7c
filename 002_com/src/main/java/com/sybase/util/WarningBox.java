/*
 * Puts the look and feel's warning icon on the west and a multi-line label in the centre, with
 * setMessage replacing the label's text.
 */
package com.sybase.util;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A panel that shows a warning: the warning icon beside a message.
 */
public class WarningBox extends JPanel
{
	/**
	 * Starts empty, so only the icon shows until setMessage is called.
	 */
	private SybMultiLineLabel _message = new SybMultiLineLabel( "" );

	public WarningBox()
	{
		super( new BorderLayout( 8, 0 ) );
		setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );
		add( new JLabel( UIManager.getIcon( "OptionPane.warningIcon" ) ), BorderLayout.WEST );
		add( _message, BorderLayout.CENTER );
	}

	public void setMessage( String message )
	{
		_message.setText( message );
	}
}

package com.sybase.util;

import javax.swing.JPasswordField;

/**
 * The password field of the dialogs.
 */
public class SybPasswordField extends JPasswordField
{
	public SybPasswordField()
	{
		super();
	}

	public SybPasswordField( int columns )
	{
		// Columns sets the preferred width in characters, as in JPasswordField.
		super( columns );
	}
}

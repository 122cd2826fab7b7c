package com.sybase.util;

import java.awt.Dialog;
import java.awt.Frame;
import javax.swing.JDialog;

/**
 * The base of the modal dialogs: setVisible(true) blocks until the dialog closes.
 */
public class SybModalDialog extends JDialog
{
	public SybModalDialog( Frame owner )
	{
		this( owner, "" );
	}

	public SybModalDialog( Dialog owner )
	{
		this( owner, "" );
	}

	public SybModalDialog( Frame owner, String title )
	{
		// The true makes every dialog modal; the one-argument constructors pass an empty title.
		super( owner, title, true );
	}

	public SybModalDialog( Dialog owner, String title )
	{
		super( owner, title, true );
	}
}

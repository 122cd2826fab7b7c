package com.sybase.util;

import java.awt.Insets;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * A tool bar button: it does not take the focus, and its border shows only while the mouse
 * is over it.
 */
public class SybToolBarButton extends SybButton
{
	public SybToolBarButton()
	{
		init();
	}

	public SybToolBarButton( Icon icon )
	{
		super( icon );
		init();
	}

	public SybToolBarButton( Action a )
	{
		super( a );
		init();
	}

	private void init()
	{
		// Clicking never takes the focus from the component being worked on.
		setFocusable( false );
		setRolloverEnabled( true );
		setBorderPainted( false );
		setMargin( new Insets( 2, 2, 2, 2 ) );
		// Any model change re-evaluates the border: shown only while enabled and under the mouse.
		getModel().addChangeListener( e -> setBorderPainted( isEnabled() && getModel().isRollover() ) );
	}
}

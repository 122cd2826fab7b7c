package com.sybase.util;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * An extension of javax.swing.JLabel that supports embedded mnemonics: the character after
 * an ampersand in the text is displayed as the mnemonic that moves the focus to the
 * component the label is for.
 * @see EmbeddedMnemonic
 */
public class SybLabel extends JLabel implements EmbeddedMnemonicComponent
{
	protected EmbeddedMnemonic _em;

	public SybLabel()
	{
		this( "" );
	}

	public SybLabel( Icon icon )
	{
		super( icon );
	}

	public SybLabel( String text )
	{
		this( text, LEADING );
	}

	public SybLabel( String text, int horizontalAlignment )
	{
		// Null goes to JLabel, and setText follows, so the text passes through the mnemonic
		// parsing below.
		super( (String)null, horizontalAlignment );
		setText( text );
	}

	public SybLabel( String text, Icon icon, int horizontalAlignment )
	{
		super( null, icon, horizontalAlignment );
		setText( text );
	}

	public EmbeddedMnemonic getEmbeddedMnemonic()
	{
		return _em;
	}

	public void setText( String text )
	{
		EmbeddedMnemonic em = EmbeddedMnemonic.getEmbeddedMnemonic( text );
		_em = em;
		super.setText( em.textWithoutMnemonic );
		// On macOS no mnemonic is shown, but the ampersand is still taken out of the text.
		if( !Platform.isMacOS() ) {
			setDisplayedMnemonic( em.c );
			setDisplayedMnemonicIndex( em.index );
		}
	}
}

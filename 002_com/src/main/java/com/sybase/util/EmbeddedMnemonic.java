package com.sybase.util;

/**
 * The parts of a text with an embedded mnemonic: "&File" stands for the text "File"
 * with the mnemonic 'F' at index 0. A doubled ampersand stands for a plain ampersand.
 */
public class EmbeddedMnemonic
{
	public static final char MARKER = '&';

	/** The mnemonic character, or 0 when there is none. */
	public char c = 0;

	/** The index of the mnemonic in textWithoutMnemonic, or -1 when there is none. */
	public int index = -1;

	/** The text as it is displayed, with the marker removed. */
	public String textWithoutMnemonic;

	private String _originalText;

	private EmbeddedMnemonic( String text )
	{
		_originalText = text;
		textWithoutMnemonic = text;
	}

	/**
	 * Parses the text; the first single marker that precedes a character names the mnemonic.
	 */
	public static EmbeddedMnemonic getEmbeddedMnemonic( String text )
	{
		EmbeddedMnemonic em = new EmbeddedMnemonic( text );
		// Without a marker, the text is kept as it is and there is no mnemonic.
		if( text == null || text.indexOf( MARKER ) < 0 ) {
			return em;
		}
		StringBuffer sb = new StringBuffer( text.length() );
		int len = text.length();
		for( int i = 0; i < len; i++ ) {
			char ch = text.charAt( i );
			// A marker at the very end is kept as a plain character.
			if( ch == MARKER && i + 1 < len ) {
				char next = text.charAt( ++i );
				// Only the first single marker sets the mnemonic; later ones are removed and
				// ignored. Example: "Save && E&xit" gives "Save & Exit" with 'x' at index 8.
				if( next != MARKER && em.index < 0 ) {
					em.index = sb.length();
					em.c = next;
				}
				sb.append( next );
			} else {
				sb.append( ch );
			}
		}
		em.textWithoutMnemonic = sb.toString();
		return em;
	}

	public String getOriginalText()
	{
		return _originalText;
	}

	public String getTextWithoutMnemonic()
	{
		return textWithoutMnemonic;
	}

	public char getMnemonic()
	{
		return c;
	}

	/**
	 * Sets the mnemonic from a key code, as AbstractButton.setMnemonic(int) takes it.
	 */
	public void setMnemonic( int mnemonicKey )
	{
		// The cast matches letters and digits, whose key codes equal their upper-case characters.
		setMnemonic( (char)mnemonicKey );
	}

	/**
	 * Sets the mnemonic character; its index becomes its first occurrence in the
	 * displayed text, ignoring case, or -1 when it does not occur.
	 */
	public void setMnemonic( char mnemonic )
	{
		c = mnemonic;
		index = -1;
		if( mnemonic != 0 && textWithoutMnemonic != null ) {
			// Comparing upper case lets 'f' find the F of "File".
			index = textWithoutMnemonic.toUpperCase().indexOf( Character.toUpperCase( mnemonic ) );
		}
	}
}

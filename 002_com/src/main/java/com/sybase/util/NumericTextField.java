package com.sybase.util;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes digits only.
 */
public class NumericTextField extends JTextField
{
	public NumericTextField()
	{
		// The digits document is in place from the start, so every insertion goes through it.
		super( new DigitsDocument(), null, 0 );
	}

	/**
	 * Decodes a whole number that may end with a unit: K, M, G or T (in any case) multiply it
	 * by 1024 once, twice, three or four times.
	 *
	 * @throws NumberFormatException when the text is no such number
	 */
	public static long decodeWithUnit( String value )
	{
		String s = value.trim();
		long factor = 1;
		// A lone letter is not read as a unit, so "K" fails to parse instead of giving 1024.
		if( s.length() > 1 ) {
			int unit = "KMGT".indexOf( Character.toUpperCase( s.charAt( s.length() - 1 ) ) );
			if( unit >= 0 ) {
				// K is index 0, so its factor is 1 << 10 = 1024. "2M" gives 2 * 1048576 = 2097152.
				factor = 1L << ( 10 * ( unit + 1 ) );
				s = s.substring( 0, s.length() - 1 ).trim();
			}
		}
		// A sign is accepted, so "-1K" gives -1024. The multiplication is not checked for
		// overflow.
		return Long.parseLong( s ) * factor;
	}

	/** A document that drops every character but the digits. */
	static class DigitsDocument extends PlainDocument
	{
		public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException
		{
			if( str == null ) {
				return;
			}
			StringBuffer digits = new StringBuffer( str.length() );
			for( int i = 0; i < str.length(); i++ ) {
				if( Character.isDigit( str.charAt( i ) ) ) {
					digits.append( str.charAt( i ) );
				}
			}
			// Pasted text keeps only its digits, so "1,024" inserts "1024".
			super.insertString( offs, digits.toString(), a );
		}
	}
}

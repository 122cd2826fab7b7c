package com.sybase.util;

import java.awt.FontMetrics;
import javax.swing.JComponent;

/**
 * Splits a text into lines: at each line break in the text, and between words where a line
 * would grow longer than a number of characters, or wider than a number of pixels in a
 * component's font. A word longer than a whole line is broken inside.
 */
public class LineSplitter
{
	private String _text;
	private int _pos = 0;
	private int _maxChars = 0;
	private int _maxWidth = 0;
	private FontMetrics _fm = null;

	/**
	 * @param text            the text to split
	 * @param maxCharsPerLine the most characters a line holds
	 */
	public LineSplitter( String text, int maxCharsPerLine )
	{
		_text = text == null ? "" : text;
		// A limit below 1 is raised to 1.
		_maxChars = Math.max( 1, maxCharsPerLine );
	}

	/**
	 * @param text     the text to split
	 * @param maxWidth the widest a line may be, in pixels
	 * @param c        the component whose font measures the lines
	 */
	public LineSplitter( String text, int maxWidth, JComponent c )
	{
		_text = text == null ? "" : text;
		_maxWidth = maxWidth;
		_fm = c.getFontMetrics( c.getFont() );
	}

	public boolean hasMoreLines()
	{
		// A text that ends in a line break gives no empty last line, since _pos then passes the
		// length.
		return _pos < _text.length();
	}

	/**
	 * @return the next line, without its line break
	 */
	public String nextLine()
	{
		int end = _text.indexOf( '\n', _pos );
		if( end < 0 ) {
			end = _text.length();
		}
		int fit = _pos;
		// The line grows one character at a time while it still fits. With a limit of 5 on "hello
		// world", fit stops at 5, the blank.
		while( fit < end && fits( _text.substring( _pos, fit + 1 ) ) ) {
			fit++;
		}
		String line;
		if( fit >= end ) {
			line = _text.substring( _pos, end );
			// Also steps over the line break.
			_pos = end + 1;
		} else {
			// break at the last blank that ends a fitting line, or inside the word when there is none
			int brk = _text.lastIndexOf( ' ', fit );
			// A blank at _pos itself would give an empty line, so it counts as no blank.
			if( brk > _pos ) {
				line = _text.substring( _pos, brk );
				_pos = brk + 1;
			} else {
				// At least one character is taken even when none fits, so a narrow pixel limit
				// still moves forward.
				fit = Math.max( fit, _pos + 1 );
				line = _text.substring( _pos, fit );
				_pos = fit;
			}
		}
		return line;
	}

	private boolean fits( String s )
	{
		if( _fm != null ) {
			return _fm.stringWidth( s ) <= _maxWidth;
		}
		return s.length() <= _maxChars;
	}
}

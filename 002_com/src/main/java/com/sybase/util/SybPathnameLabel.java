package com.sybase.util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.io.File;
import javax.swing.JLabel;

/**
 * A label for a path name. A path that does not fit is shortened in the middle, keeping its
 * start and its file name, as in "C:\data\...\demo.log".
 */
public class SybPathnameLabel extends JLabel
{
	private static final String ELLIPSIS = "...";

	private String _fullText;
	private int _maxWidth;

	/**
	 * @param text     the path
	 * @param maxWidth the widest the label asks to be, in pixels; 0 for no limit
	 */
	public SybPathnameLabel( String text, int maxWidth )
	{
		_maxWidth = maxWidth;
		setText( text );
	}

	/**
	 * @return the path, whole
	 */
	public String getFullText()
	{
		return _fullText;
	}

	public void setText( String text )
	{
		_fullText = text;
		super.setText( text );
		// Before the first layout the width is 0; setBounds fits the text then.
		if( getWidth() > 0 ) {
			fit( getWidth() );
		}
	}

	public void setBounds( int x, int y, int width, int height )
	{
		super.setBounds( x, y, width, height );
		// Refits from the full path on every resize, so a wider label shows more of it again.
		fit( width );
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		if( _fullText != null && !isPreferredSizeSet() ) {
			// Asks for the whole path's width, capped at _maxWidth when that is above 0.
			d.width = getFontMetrics( getFont() ).stringWidth( _fullText ) + getInsets().left + getInsets().right;
			if( _maxWidth > 0 ) {
				d.width = Math.min( d.width, _maxWidth );
			}
		}
		return d;
	}

	public Dimension getMinimumSize()
	{
		Dimension d = super.getMinimumSize();
		if( !isMinimumSizeSet() ) {
			// Lets a layout shrink the label to the width of "...".
			d.width = Math.min( d.width, getFontMetrics( getFont() ).stringWidth( ELLIPSIS ) );
		}
		return d;
	}

	private void fit( int width )
	{
		if( _fullText == null ) {
			return;
		}
		String shown = shorten( _fullText, width - getInsets().left - getInsets().right,
				getFontMetrics( getFont() ) );
		// Skips setText when nothing changed.
		if( !shown.equals( super.getText() ) ) {
			super.setText( shown );
		}
	}

	/**
	 * @return the path, with as much as needed of the part before its file name replaced by "..."
	 *         as it takes to fit the width
	 */
	static String shorten( String path, int width, FontMetrics fm )
	{
		if( fm.stringWidth( path ) <= width ) {
			return path;
		}
		int nameStart = Math.max( path.lastIndexOf( '/' ), path.lastIndexOf( '\\' ) );
		// With no separator, or one only at index 0, there is nothing to cut; the path comes back
		// whole even if too wide.
		if( nameStart <= 0 ) {
			return path;
		}
		String name = path.substring( nameStart );
		// Searches only the platform's File.separatorChar, while nameStart accepts either; without
		// one, firstSep is 0.
		int firstSep = path.indexOf( File.separatorChar ) >= 0 ? path.indexOf( File.separatorChar ) : 0;
		// Drops one character of the prefix per try, so the longest prefix that fits wins.
		for( int keep = nameStart; keep > firstSep; keep-- ) {
			String s = path.substring( 0, keep ) + ELLIPSIS + name;
			if( fm.stringWidth( s ) <= width ) {
				return s;
			}
		}
		// Nothing fit: keep the prefix through the first separator, as "C:\...\demo.log"; this may
		// still exceed width.
		return path.substring( 0, firstSep + 1 ) + ELLIPSIS + name;
	}
}

package com.sybase.util;

import java.awt.Dimension;
import javax.swing.JLabel;

/**
 * A label that asks for no more than a given width, and for little when space is short: a
 * text that does not fit is cut short with "...", as JLabel does.
 */
public class SybLimitedWidthLabel extends JLabel
{
	/** The widest the label asks to be, in pixels; 0 for no limit. */
	private int _maxWidth;

	public SybLimitedWidthLabel()
	{
		this( 0 );
	}

	public SybLimitedWidthLabel( int maxWidth )
	{
		_maxWidth = maxWidth;
	}

	public SybLimitedWidthLabel( String text )
	{
		// This constructor leaves _maxWidth at 0: no limit.
		super( text );
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// The limit yields to an explicit setPreferredSize; the height is never changed.
		if( _maxWidth > 0 && d.width > _maxWidth && !isPreferredSizeSet() ) {
			d.width = _maxWidth;
		}
		return d;
	}

	public Dimension getMinimumSize()
	{
		Dimension d = super.getMinimumSize();
		if( !isMinimumSizeSet() ) {
			// The minimum width is at most that of "...", so a layout may shrink the label until
			// only the ellipsis shows.
			d.width = Math.min( d.width, getFontMetrics( getFont() ).stringWidth( "..." ) );
		}
		return d;
	}
}

package com.sybase.util;

/**
 * A label whose text wraps onto as many lines as it needs, either at a number of
 * characters per line or at the label's width. Painted by SybMultiLineLabelUI.
 */
public class SybMultiLineLabel extends SybLabel
{
	/** Characters per line; 0 wraps at the label's width. */
	public int columns = 0;

	public SybMultiLineLabel()
	{
		this( "" );
	}

	public SybMultiLineLabel( String text )
	{
		// Columns 0 wraps at the label's width.
		this( text, 0 );
	}

	public SybMultiLineLabel( String text, int columns )
	{
		super( text );
		this.columns = columns;
	}

	/**
	 * @param alignmentX the horizontal alignment of the label in a box layout
	 */
	public SybMultiLineLabel( String text, int columns, float alignmentX )
	{
		this( text, columns );
		setAlignmentX( alignmentX );
	}

	public void updateUI()
	{
		// Always installs SybMultiLineLabelUI in place of the look and feel's label UI, so the
		// wrapping survives a look-and-feel change.
		setUI( new SybMultiLineLabelUI() );
	}
}

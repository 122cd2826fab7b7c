package com.sybase.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * An editable combo box that offers the values most recently used, most recent first.
 * The list is kept as one string, the values separated by semicolons.
 */
public class MRUComboBox extends SybComboBox
{
	/** The most values that the list keeps. */
	public static final int MAX_ENTRIES = 10;

	private static final String SEPARATOR = ";";

	/**
	 * @param mruList the values, separated by semicolons, or null; the first is shown
	 */
	@SuppressWarnings( "unchecked" )
	public MRUComboBox( String mruList )
	{
		setEditable( true );
		if( mruList != null ) {
			StringTokenizer st = new StringTokenizer( mruList, SEPARATOR );
			// At most MAX_ENTRIES values are kept. Values that are blank after trimming are
			// skipped, so "a; ;b" gives a and b.
			while( st.hasMoreTokens() && getItemCount() < MAX_ENTRIES ) {
				String s = st.nextToken().trim();
				if( s.length() > 0 ) {
					addItem( s );
				}
			}
		}
		if( getItemCount() > 0 ) {
			setSelectedIndex( 0 );
		}
	}

	/**
	 * @return the text shown, as edited, never null
	 */
	public String getStringValue()
	{
		// In an editable box the editor holds the typed text, which may not be the selected item
		// yet.
		Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
		return item == null ? "" : item.toString();
	}

	/**
	 * @return the list to save: the value shown first, then the others, without repeats
	 */
	public String getMRUList()
	{
		ArrayList<String> values = new ArrayList<String>();
		// The shown value goes first, even when it is not in the list yet, which makes it the most
		// recent.
		String current = getStringValue().trim();
		if( current.length() > 0 ) {
			values.add( current );
		}
		for( int i = 0; i < getItemCount() && values.size() < MAX_ENTRIES; i++ ) {
			Object item = getItemAt( i );
			String s = item == null ? "" : item.toString().trim();
			// A repeat keeps only its first place, so the shown value moves to the front instead
			// of appearing twice.
			if( s.length() > 0 && !values.contains( s ) ) {
				values.add( s );
			}
		}
		// An empty box gives an empty string.
		return String.join( SEPARATOR, values );
	}
}

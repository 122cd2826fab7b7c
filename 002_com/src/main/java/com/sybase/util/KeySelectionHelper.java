package com.sybase.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTable;

/**
 * Lets the user select a table row by typing: the keys typed in quick succession select the
 * next row whose first column starts with them, case ignored.
 */
public class KeySelectionHelper extends KeyAdapter
{
	/** Keys typed further apart than this start a new prefix, in milliseconds. */
	private static final long TYPING_DELAY = 1000;

	private JTable _table;
	private String _prefix = "";
	private long _lastTyped = 0;

	public KeySelectionHelper( JTable table )
	{
		_table = table;
		_table.addKeyListener( this );
	}

	public void keyTyped( KeyEvent e )
	{
		char c = e.getKeyChar();
		// Control characters and Ctrl or Alt shortcuts are left to the table's own bindings. An
		// empty table has nothing to select.
		if( Character.isISOControl( c ) || e.isControlDown() || e.isAltDown() || _table.getRowCount() == 0 ) {
			return;
		}
		long now = e.getWhen();
		// The event's time is used, so the delay is measured between key events.
		boolean sameWord = now - _lastTyped <= TYPING_DELAY;
		_prefix = sameWord ? _prefix + c : String.valueOf( c );
		_lastTyped = now;

		int rows = _table.getRowCount();
		// With no row selected (-1), the search counts from row 0.
		int start = Math.max( 0, _table.getSelectedRow() );
		// a new prefix looks from the row after the selected one, a longer one from the selected row
		if( !sameWord ) {
			start++;
		}
		String prefix = _prefix.toLowerCase();
		for( int i = 0; i < rows; i++ ) {
			// The search wraps past the last row, so each row is tried once. With 5 rows and a
			// start of 3, it tries 3, 4, 0, 1, 2.
			int row = ( start + i ) % rows;
			Object value = _table.getValueAt( row, 0 );
			if( value != null && value.toString().toLowerCase().startsWith( prefix ) ) {
				_table.getSelectionModel().setSelectionInterval( row, row );
				_table.scrollRectToVisible( _table.getCellRect( row, 0, true ) );
				// The key is consumed only on a match, so an unmatched key still reaches the
				// table.
				e.consume();
				return;
			}
		}
	}

	/**
	 * Stops listening to the table.
	 */
	public void destroy()
	{
		if( _table != null ) {
			_table.removeKeyListener( this );
			_table = null;
		}
	}
}

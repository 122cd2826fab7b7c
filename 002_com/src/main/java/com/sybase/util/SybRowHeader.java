package com.sybase.util;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The row header of a table, for a scroll pane's row header view: a one-column table that
 * numbers the rows of the table, from 1, with the same row heights.
 */
public class SybRowHeader extends JTable implements TableModelListener, PropertyChangeListener
{
	/**
	 * Null after destroy; every method then stops following the table.
	 */
	private JTable _table;
	private TableModel _watchedModel;

	public SybRowHeader( JTable table )
	{
		_table = table;
		setModel( new AbstractTableModel() {
			public int getRowCount()
			{
				// Read live from the table, so the header's row count always equals the table's.
				return _table == null ? 0 : _table.getRowCount();
			}

			public int getColumnCount()
			{
				return 1;
			}

			public Object getValueAt( int row, int column )
			{
				// Rows are numbered from 1.
				return Integer.valueOf( row + 1 );
			}
		} );
		// The header only displays: no focus, selection, grid or cell spacing.
		setFocusable( false );
		setRowSelectionAllowed( false );
		setShowGrid( false );
		setIntercellSpacing( new Dimension( 0, 0 ) );
		setFont( table.getFont() );
		setDefaultRenderer( Object.class, new HeaderRenderer() );
		_watchedModel = table.getModel();
		_watchedModel.addTableModelListener( this );
		table.addPropertyChangeListener( this );
		syncRows();
	}

	/** Follows the table's rows as they are added or removed. */
	public void tableChanged( TableModelEvent e )
	{
		// JTable also listens to its own model, so this header's own events arrive here too; the
		// source check sends them to super, and calling fireTableDataChanged for them would
		// recurse.
		if( _table != null && e.getSource() == _watchedModel ) {
			( (AbstractTableModel)getModel() ).fireTableDataChanged();
			// The table hears of the change after this header: copy heights once it has the new rows.
			SwingUtilities.invokeLater( this::syncRows );
		} else {
			super.tableChanged( e );
		}
	}

	/** Follows the table's model and row height when they change. */
	public void propertyChange( PropertyChangeEvent e )
	{
		// On a new model the listener moves to it, so the old model no longer drives the header.
		if( "model".equals( e.getPropertyName() ) ) {
			_watchedModel.removeTableModelListener( this );
			_watchedModel = _table.getModel();
			_watchedModel.addTableModelListener( this );
			( (AbstractTableModel)getModel() ).fireTableDataChanged();
		}
		// Any property change, row height included, resyncs the heights and width.
		syncRows();
	}

	private void syncRows()
	{
		if( _table == null ) {
			return;
		}
		// Sets the default height first, then only the rows whose height differs.
		setRowHeight( _table.getRowHeight() );
		int rows = _table.getRowCount();
		for( int i = 0; i < rows && i < getRowCount(); i++ ) {
			int h = _table.getRowHeight( i );
			if( h != getRowHeight( i ) ) {
				setRowHeight( i, h );
			}
		}
		// Width of the widest number plus 12 pixels, never less than "99": 1500 rows give the
		// width of "1500" plus 12.
		int width = getFontMetrics( getFont() ).stringWidth( Integer.toString( Math.max( rows, 99 ) ) ) + 12;
		setPreferredScrollableViewportSize( new Dimension( width, 0 ) );
		getColumnModel().getColumn( 0 ).setPreferredWidth( width );
		revalidate();
	}

	/**
	 * Stops following the table.
	 */
	public void destroy()
	{
		// A second call does nothing.
		if( _table != null ) {
			_watchedModel.removeTableModelListener( this );
			_table.removePropertyChangeListener( this );
			_table = null;
		}
	}

	/** Draws the numbers as the table header draws its titles. */
	private static class HeaderRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column )
		{
			// Passes false for selection and focus, so the numbers never look selected.
			super.getTableCellRendererComponent( table, value, false, false, row, column );
			setHorizontalAlignment( JLabel.CENTER );
			setBorder( UIManager.getBorder( "TableHeader.cellBorder" ) );
			setBackground( UIManager.getColor( "TableHeader.background" ) );
			setForeground( UIManager.getColor( "TableHeader.foreground" ) );
			return this;
		}
	}
}

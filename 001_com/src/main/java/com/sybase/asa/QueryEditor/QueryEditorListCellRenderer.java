package com.sybase.asa.QueryEditor;

import com.sybase.util.FontHelper;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * SQL Query Editor's custom list cell renderer.
 */
public class QueryEditorListCellRenderer extends JLabel implements ListCellRenderer
{
    public QueryEditorListCellRenderer()
    {
        setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
    }    

    /**
     * Computed columns get COMPUTED_ICON and everything else gets COLUMN_ICON. A null value throws
     * at toString().
     */
    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
    {
    	// if the cell is a column model, we need to check if it's a computed expression
        if ( value instanceof ColumnModel )
        {            
            if( ((ColumnModel)value).isComputed() )
            {
                setIcon( QueryEditor.COMPUTED_ICON  );
            }
            else
            {
                setIcon( QueryEditor.COLUMN_ICON  );
            }
        }
        else
        {
            setIcon( QueryEditor.COLUMN_ICON );
        }

        String text = value.toString();
        setText( text );
        
        // The first list's font is cached and used from then on. The renderer should therefore not
        // be shared between lists with different fonts.
        if ( _defaultFont == null )
        {
        	_defaultFont = list.getFont();
        }
        
        // we want to check if the list font can display the text and change it if not
        if( _defaultFont.canDisplayUpTo( text ) == -1 )
        {
        	// the default font can display all of the text
        	setFont( _defaultFont );
        }
        else
        {
        	// Used when the cached font cannot show every character. The font is then chosen for
        	// this text, and the next cell starts again from _defaultFont.
        	FontHelper.setFontForString( this, _defaultFont, text );
        }
           
        if ( isSelected )
        {
            setBackground( list.getSelectionBackground() );
            setForeground( list.getSelectionForeground() );
        }
        else
        {
            setBackground( list.getBackground() );
            setForeground( list.getForeground() );
        }

        setEnabled( list.isEnabled() );
        // noFocusBorder is never assigned here and stays null. Cells without focus then lose the
        // EmptyBorder set in the constructor.
        setBorder( ( cellHasFocus ) ? UIManager.getBorder( "List.focusCellHighlightBorder" ) : noFocusBorder );

        return this;
    }

    // fields

    protected static Border noFocusBorder = null;
    private Font _defaultFont = null;    
}

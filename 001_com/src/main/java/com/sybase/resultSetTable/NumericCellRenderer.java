/*
 * Renders numeric cell values right-aligned, formatting them through a NumberFormat for the
 * default locale. The constructor chosen sets the formatter's digit limits, and values the
 * formatter rejects are shown as they are.
 */
package com.sybase.resultSetTable;

import java.sql.Types;
import java.text.NumberFormat;

/**
 * Render a numeric cell value.
 */
class NumericCellRenderer extends BaseCellRenderer
{
    NumberFormat _formatter = null;
    
    NumericCellRenderer()
    {
        _formatter = NumberFormat.getInstance();
        setHorizontalAlignment(RIGHT);
    }
    
    NumericCellRenderer(int sqlType)
    {
        _formatter = NumberFormat.getInstance();
        
        // REAL values keep up to 10 fraction digits, and DOUBLE and FLOAT values up to 15; any
        // other SQL type is refused with an exception.
        if ( sqlType == Types.REAL )
        {
            _formatter.setMaximumFractionDigits(10);
        }
        else if ( sqlType == Types.DOUBLE || sqlType == Types.FLOAT )
        {
            _formatter.setMaximumFractionDigits(15);
        }
        else
        {
            throw new IllegalArgumentException("Unsupported SQLType " + sqlType);
        }
        
        setHorizontalAlignment(RIGHT);
    }
    
    NumericCellRenderer(int maxInt, int maxFrac)
    {
        _formatter = NumberFormat.getInstance();
        _formatter.setMaximumIntegerDigits(maxInt);
        _formatter.setMaximumFractionDigits(maxFrac);
        // Setting the minimum equal to the maximum gives a fixed scale, e.g. maxFrac 2 shows 3.5
        // as "3.50".
        _formatter.setMinimumFractionDigits(maxFrac);
        setHorizontalAlignment(RIGHT);
    }
    
    /**
     *  Format the value using the number formatter
     */
    
    protected Object	getDisplayValue(NullAwareTable table, Object value)
    {
        try
        {
            // NumberFormat.format throws IllegalArgumentException for a value that is not a
            // Number, such as a String, and that value is then displayed unformatted.
            return( _formatter.format(value) );
        }
        catch(IllegalArgumentException iae)
        {
            return( value );
        }
    }
}

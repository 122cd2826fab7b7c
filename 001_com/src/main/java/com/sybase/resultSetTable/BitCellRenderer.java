package com.sybase.resultSetTable;

/**
 * Renders BIT cell values as 0 or 1, the way they are typed in the editor.
 */
class BitCellRenderer extends BaseCellRenderer
{
	protected Object getDisplayValue(NullAwareTable nat,Object object)
	{
		if(object instanceof Boolean)
		{
			return(((Boolean)object).booleanValue()?"1":"0");
		}
		// Values that are not Boolean, null included, pass through unchanged.
		return(object);
	}
}

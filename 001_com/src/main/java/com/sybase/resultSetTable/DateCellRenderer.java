package com.sybase.resultSetTable;

import java.util.Date;

/**
 * Renders DATE cell values in the same format the date editor uses.
 */
class DateCellRenderer extends BaseCellRenderer
{
	protected Object getDisplayValue(NullAwareTable nat,Object object)
	{
		if(object instanceof Date)
		{
			return(DateCellEditor.formatDate((Date)object));
		}
		// Values that are not dates, null among them, are shown unchanged.
		return(object);
	}
}

package com.sybase.resultSetTable;

import java.text.DateFormat;
import java.util.Date;

/**
 * Renders TIME cell values in the locale's medium time format, which is the
 * format of the time editor's spinner.
 */
class TimeCellRenderer extends BaseCellRenderer
{
	protected Object getDisplayValue(NullAwareTable nat,Object object)
	{
		if(object instanceof Date)
		{
			// A new format is made on each call, so it follows the current default locale.
			return(DateFormat.getTimeInstance(DateFormat.MEDIUM).format((Date)object));
		}
		return(object);
	}
}

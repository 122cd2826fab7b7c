package com.sybase.resultSetTable;

/**
 * Renders character and other cell values as their string form.
 */
class TextCellRenderer extends BaseCellRenderer
{
	//	Text longer than the table's truncation length shows cut, as text fetched with that length
	protected Object getDisplayValue(NullAwareTable nat,Object object)
	{
		int length=nat.getResultSetTable().getTruncationLength();
		// A length of 0 or less shows the whole text; non-strings are returned unchanged.
		if(object instanceof String&&length>0&&((String)object).length()>length)
		{
			return(((String)object).substring(0,length));
		}
		return(object);
	}
}

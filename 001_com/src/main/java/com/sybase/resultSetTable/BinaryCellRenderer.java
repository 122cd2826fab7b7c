package com.sybase.resultSetTable;

/**
 * Renders binary cell values as 0x... hex strings.
 */
class BinaryCellRenderer extends BaseCellRenderer
{
	protected Object getDisplayValue(NullAwareTable nat,Object object)
	{
		if(object instanceof byte[])
		{
			byte[] bytes=(byte[])object;
			return(BinaryCellEditor.blobToString(bytes,bytes.length));
		}
		return(object);
	}
}

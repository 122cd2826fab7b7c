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
			//	Bytes beyond the table's truncation length are not shown, as bytes fetched with it
			int length=nat.getResultSetTable().getTruncationLength();
			// A truncation length of 0 or less shows the whole array.
			return(BinaryCellEditor.blobToString(bytes,length>0?length:bytes.length));
		}
		return(object);
	}
}

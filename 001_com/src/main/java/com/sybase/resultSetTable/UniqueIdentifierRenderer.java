package com.sybase.resultSetTable;

/**
 * Renders the 16 bytes of a uniqueidentifier column as a UUID string,
 * with or without hyphens.
 */
class UniqueIdentifierRenderer extends BaseCellRenderer
{
	private boolean _useHyphens;

	UniqueIdentifierRenderer(boolean useHyphens)
	{
		_useHyphens=useHyphens;
	}

	protected Object getDisplayValue(NullAwareTable nat,Object object)
	{
		if(object instanceof byte[])
		{
			return(blobToString((byte[])object,_useHyphens));
		}
		return(object);
	}

	/**
	 * Formats bytes as hex digits, with hyphens after the 4th, 6th, 8th and
	 * 10th byte (8-4-4-4-12) when asked for.
	 */
	static String blobToString(byte[] bytes,boolean useHyphens)
	{
		// 36 is the length of 16 bytes with hyphens: 32 digits and 4 hyphens.
		StringBuilder sb=new StringBuilder(36);
		for(int i=0;i<bytes.length;i++)
		{
			if(useHyphens&&(i==4||i==6||i==8||i==10))
			{
				sb.append('-');
			}
			// Each byte gives two lowercase hex digits, high nibble first; 0x0A gives "0a". Arrays
			// of any length are formatted.
			sb.append(Character.forDigit((bytes[i]>>4)&0xf,16));
			sb.append(Character.forDigit(bytes[i]&0xf,16));
		}
		return(sb.toString());
	}
}

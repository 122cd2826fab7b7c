package com.sybase.resultSetTable;

/**
 * Edits binary cells as hex strings with a 0x prefix.
 */
class BinaryCellEditor extends BaseCellEditor
{
	Object _originalValue=null;

	//	Tranform the byte[] into a byte array string.  See blobToString()
	//	below.  See BaseCellEditor's convertCellValueToString() method.
	@Override
	protected String convertCellValueToString(Object object)
	{
		String string="";
		if(object==null)
		{
			string="";
		}
		else if(object instanceof byte[])
		{
			byte[] value=(byte[])object;
			string=blobToString(value,value.length);
		}
		else
		{
			string=object.toString();
		}

		return(string);
	}

	//	See BaseCellEditor's convertStringToCellValue() method.
	@Override
	protected Object convertStringToCellValue(String cellValue)
	{
		Object valueObject=null;
		// Empty text becomes a zero-length byte array. Text that is not valid hex is returned as
		// the String, unchanged.
		if(cellValue.isEmpty())
		{
			byte[] bytes=new byte[0];
			valueObject=bytes;
		}
		else
		{
			try
			{
				byte[] value=stringToBlob(cellValue);
				valueObject=value;
			}
			catch(NumberFormatException e)
			{
				// Revert to the string value
				valueObject=cellValue;
			}
		}
		return(valueObject);
	}

	//	Convert a byte array to a hex string.
	static String blobToString(byte value[],int displayLength)
	{
		//	An out of range display length means the whole array is shown
		if(displayLength<0||displayLength>value.length)
		{
			displayLength=value.length;
		}
		// Two hex digits per byte plus the 0x prefix. An empty array gives an empty string with no
		// prefix.
		StringBuilder sbuf=new StringBuilder(displayLength*2+2);
		if(value!=null&&value.length>0)
		{
			//  Hex string prefix
			sbuf.append("0x");
			for(int i=0;i<displayLength;i++)
			{
				int v=value[i];
				if(v<0)
				{
					// Maps a signed byte to 0..255. For example, -1 becomes 255, which prints as
					// ff.
					v=256+v;
				}
				int b=v>>4;
				int c=v&0xf;
				if(b<10)
				{
					sbuf.append((char)('0'+b));
				}
				else
				{
					sbuf.append((char)('a'+(b-10)));
				}
				if(c<10)
				{
					sbuf.append((char)('0'+c));
				}
				else
				{
					sbuf.append((char)('a'+c-10));
				}
			}
			// Output that was cut short ends with "...".
			if(value.length!=displayLength)
			{
				sbuf.append("...");
			}
		}
		return(sbuf.toString());
	}

	//	Convert an input hex string to a byte array
	private byte[] stringToBlob(String strValue)
	{
		int len=strValue.length();

		// Requires a 0x or 0X prefix and an even length. For example, "0x1f" has length 4 and
		// gives 1 byte.
		if(len<2||!strValue.regionMatches(true,0,"0x",0,2)||((len&1)==1))
		{
			throw(new NumberFormatException());
		}

		byte[] result=new byte[(len-2)/2];

		int i=0;
		int r=0;
		int msb,lsb;

		while(i<len)
		{
			// Skips the two prefix characters.
			if(i==0||i==1)
			{
				i++;
				continue;
			}

			msb=Character.digit(strValue.charAt(i++),16);
			lsb=Character.digit(strValue.charAt(i++),16);

			if((msb==-1)||(lsb==-1))
			{
				throw(new NumberFormatException("Invalid hex number: "+strValue.charAt(i-2)+strValue.charAt(i-1)));
			}

			result[r++]=(byte)(msb*16+lsb);
		}

		return(result);
	}

	private static boolean dbgEnabled()
	{
		return(false);
	}
}

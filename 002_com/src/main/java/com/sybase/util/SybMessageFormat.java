package com.sybase.util;

import java.text.MessageFormat;

/**
 * Formats the messages of the resource bundles. The patterns follow
 * java.text.MessageFormat: {0} stands for the first argument, and a literal
 * single quote is doubled.
 */
public class SybMessageFormat
{
	public static String format( String pattern, Object... args )
	{
		if( pattern == null ) {
			return null;
		}
		return MessageFormat.format( pattern, args );
	}
}

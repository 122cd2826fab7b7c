package com.sybase.util;

import java.text.MessageFormat;

/**
 * Formats the messages of the resource bundles. The patterns follow
 * java.text.MessageFormat: {0} stands for the first argument, and quotes
 * escape as there, but for the quotes around an argument, as in '{0}', which
 * are shown.
 */
public class SybMessageFormat
{
	public static String format( String pattern, Object... args )
	{
		// A null pattern gives null, not an exception.
		if( pattern == null ) {
			return null;
		}
		// Doubles the quotes around an argument, '{0}' becoming ''{0}'', so they print instead of
		// quoting the placeholder.
		return MessageFormat.format( pattern.replaceAll( "'(\\{\\d[^{}']*\\})'", "''$1''" ), args );
	}
}

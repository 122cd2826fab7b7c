package com.sybase.util;

import java.nio.charset.Charset;

/**
 * Maps the encoding names that users and databases give to the names of Java's charsets.
 */
public class UTLocale
{
	/**
	 * @return true when getJavaEncoding can map names
	 */
	public static boolean isInstalled()
	{
		return true;
	}

	/**
	 * @return the canonical Java name of the charset that the encoding names, or the
	 *         encoding unchanged when Java knows no charset by that name
	 */
	public static String getJavaEncoding( String encoding )
	{
		try {
			// Trims padding, and Charset turns an alias into its canonical name, "latin1" into
			// "ISO-8859-1".
			return Charset.forName( encoding.trim() ).name();
		} catch( RuntimeException e ) {
			return encoding;
		}
	}
}

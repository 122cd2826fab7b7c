package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of the command-line parser and of the command files it reads.
 */
public class CommandLineResourcesBase extends ListResourceBundle
{
	static CommandLineResourcesBase getBundle()
	{
		// The lookup follows the default locale. The cast requires any localized bundle to extend
		// this class.
		return (CommandLineResourcesBase)ResourceBundle.getBundle( "com.sybase.util.CommandLineResourcesBase" );
	}

	/**
	 * @return the message formatted with the arguments; a missing key gives the key itself
	 */
	String get( String key, Object... args )
	{
		String s;
		try {
			s = getString( key );
		} catch( MissingResourceException e ) {
			s = key;
		}
		// With no arguments the text is returned as it is, without going through SybMessageFormat.
		return args.length == 0 ? s : SybMessageFormat.format( s, args );
	}

	public Object[][] getContents()
	{
		return _contents;
	}

	/**
	 * Each {n} is filled by argument n given to get, counted from 0.
	 */
	static final Object[][] _contents = {
		{ "M1", "Option \"{0}\" requires a value." },
		{ "M2", "Option \"{0}\" requires a number, not \"{1}\"." },
		{ "M3", "Could not read the command file \"{0}\": {1}" },
		{ "M4", "\"{0}\" is neither a file nor an environment variable." },
		{ "M5", "Parenthesis missing in \"{0}\"." },
		{ "M7", "The directive needs exactly one condition." },
		{ "M8", "#elif without #if." },
		{ "M9", "#else without #if." },
		{ "M10", "#endif without #if." },
		{ "M11", "Unknown condition \"{0}\"." },
		{ "M12", "{0}, line {1}: {2}" },
	};
}

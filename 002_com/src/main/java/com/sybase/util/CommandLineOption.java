package com.sybase.util;

/**
 * One option parsed from a command line: the ID of the CommandLineOptionMetaData that it
 * matched, or HELP, and its value.
 */
public class CommandLineOption
{
	/** The ID of "-?", and of an argument that matches no option when nothing collects those. */
	public static final int HELP = -1;

	private int _id;
	private String _value;

	public CommandLineOption( int id, String value )
	{
		_id = id;
		_value = value;
	}

	public int getID()
	{
		return _id;
	}

	/**
	 * @return the value that followed the option, the argument itself for one that no
	 *         option matched, or null for a flag
	 */
	public String getValue()
	{
		return _value;
	}

	/**
	 * @return the value of an INTEGER option
	 */
	public int getIntValue()
	{
		// Trims as the parser does when it checks INTEGER values, so a value the parser accepted
		// parses here too.
		return Integer.parseInt( _value.trim() );
	}
}

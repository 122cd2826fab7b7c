package com.sybase.util;

/**
 * Describes one option that a program accepts on its command line: its name (given as
 * -name, case ignored), the kind of value that follows it, and the ID that the parsed
 * CommandLineOption carries.
 */
public class CommandLineOptionMetaData
{
	/** The option takes no value. */
	public static final int FLAG = 0;

	/** The option takes the next argument as its value. */
	public static final int STRING = 1;

	/** The option takes the next argument, a whole number, as its value. */
	public static final int INTEGER = 2;

	/**
	 * The option takes the next argument, a list of protocols with their parameters such as
	 * tcpip(host=myhost;port=2638),sharedmemory, as its value; it is parsed as a ProtocolOption.
	 */
	public static final int COMLINKS = 5;

	/**
	 * With the empty name: every argument that matches no other option, each parsed as an
	 * option whose value is the argument itself.
	 */
	public static final int OTHER = 6;

	/**
	 * An empty name matches no -option. When several options have an empty name, parse uses the
	 * last one to collect unmatched arguments.
	 */
	private String _name;
	private int _type;
	private int _id;

	public CommandLineOptionMetaData( String name, int type, int id )
	{
		_name = name;
		// parse gives a value to every type other than FLAG, and treats types other than INTEGER
		// and COMLINKS as plain strings.
		_type = type;
		_id = id;
	}

	public String getName()
	{
		return _name;
	}

	public int getType()
	{
		return _type;
	}

	public int getID()
	{
		return _id;
	}
}

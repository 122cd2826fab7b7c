package com.sybase.util;

import java.util.ArrayList;

/**
 * One protocol of a COMLINKS option, such as tcpip(host=myhost;port=2638), with its
 * parameters in the order given. The protocols of one option form a chain through
 * getNextProtocol().
 */
public class ProtocolOption extends CommandLineOption
{
	private String _protocolName;
	/**
	 * The two lists run in parallel: index i of each is one parameter, so both must grow together.
	 */
	private ArrayList<String> _names = new ArrayList<String>();
	private ArrayList<String> _values = new ArrayList<String>();
	private ProtocolOption _next = null;

	public ProtocolOption( int id, String value, String protocolName )
	{
		super( id, value );
		_protocolName = protocolName;
	}

	public String getProtocolName()
	{
		return _protocolName;
	}

	public int getParameterCount()
	{
		return _names.size();
	}

	/**
	 * The index runs from 0 to getParameterCount() - 1. Outside that range, get throws
	 * IndexOutOfBoundsException.
	 */
	public String getParameterName( int index )
	{
		return _names.get( index );
	}

	public String getParameterValue( int index )
	{
		return _values.get( index );
	}

	/**
	 * @return the next protocol of the same option, or null after the last
	 */
	public ProtocolOption getNextProtocol()
	{
		return _next;
	}

	/**
	 * A repeated name is kept as a separate parameter, in the order added.
	 */
	void addParameter( String name, String value )
	{
		_names.add( name );
		_values.add( value );
	}

	void setNextProtocol( ProtocolOption next )
	{
		_next = next;
	}
}

package com.sybase.asa.logon;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A database server found on the network: its name, the address it was found at, its port, and
 * whether the server list currently shows it.
 */
class ASAHostInformation {
	final String name;
	final String addr;
	final int port;
	/**
	 * A server starts out shown in the list.
	 */
	boolean isVisible = true;

	ASAHostInformation(String name, String addr, int port) {
		this.name = name;
		this.addr = addr;
		this.port = port;
	}

	/**
	 * @return the address as a numeric IP address, or the address as given if it cannot be resolved
	 */
	String getDottedIP() {
		try {
			// A numeric address comes back as it is. A name needs a lookup, and when the lookup
			// fails the caller gets the name back instead of an error.
			return InetAddress.getByName(addr).getHostAddress();
		} catch (UnknownHostException e) {
			return addr;
		}
	}
}

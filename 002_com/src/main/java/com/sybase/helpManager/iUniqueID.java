package com.sybase.helpManager;

/**
 * Object that can provide its unique ID as a string.
 */
interface iUniqueID
{
	/**
	 * View the unique ID of the given future.
	 * @return	String that represents a unique identity.
	 * 		May be a hash or a path on disk.

	 */
	String getID();
}

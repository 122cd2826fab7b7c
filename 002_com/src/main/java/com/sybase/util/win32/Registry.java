package com.sybase.util.win32;

import java.util.Vector;

import com.sybase.util.DLLLoader;
import com.sybase.util.Platform;

/**
 * Reads and writes the Windows registry through the native library. The root key is 0 for
 * HKEY_LOCAL_MACHINE, 1 for HKEY_CURRENT_USER and 2 for HKEY_CLASSES_ROOT. Callers ask
 * isInstalled() first: elsewhere than on Windows, or without the native library, it is false
 * and the other methods are not called.
 */
public class Registry
{
	/**
	 * The root values the native methods take.
	 */
	public static final int HKEY_LOCAL_MACHINE = 0;
	public static final int HKEY_CURRENT_USER = 1;
	public static final int HKEY_CLASSES_ROOT = 2;

	/**
	 * @return true when the registry can be used
	 */
	public static boolean isInstalled()
	{
		// Both checks are needed: a native method called without its library loaded throws
		// UnsatisfiedLinkError.
		return Platform.isWindows() && DLLLoader.isInstalled();
	}

	/**
	 * @return the string value, or null when the key or value does not exist; a null name reads
	 *         the key's default value
	 */
	public static native String getValue( int root, String key, String name );

	public static native int getDWORDValue( int root, String key, String name );

	public static native void setValue( int root, String key, String name, String value );

	public static native void setDWORDValue( int root, String key, String name, int value );

	public static native void deleteValue( int root, String key, String name );

	public static native void createKey( int root, String key );

	public static native void deleteKey( int root, String key );

	/**
	 * @return the names of the values of the key, as Strings
	 */
	public static native Vector<String> enumerateValues( int root, String key );

	/**
	 * @return the names of the sub-keys of the key, as Strings
	 */
	public static native Vector<String> enumerateKeys( int root, String key );
}

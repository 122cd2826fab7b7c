package com.sybase.util.win32;

import java.awt.Component;
import java.awt.Rectangle;
import javax.swing.Icon;

import com.sybase.util.DLLLoader;
import com.sybase.util.Platform;

/**
 * Windows services reached through the native library. Callers ask isInstalled() first:
 * elsewhere than on Windows, or without the native library, it is false and they use the
 * Java equivalent instead.
 */
public class Win32Util
{
	/**
	 * @return true when the native Windows services can be used
	 */
	public static boolean isInstalled()
	{
		// Both checks are needed: a native method called without its library loaded throws
		// UnsatisfiedLinkError.
		return Platform.isWindows() && DLLLoader.isInstalled();
	}

	/** @return the full path of the running executable */
	public static native String getCurrentProcessFileName();

	public static native long getCurrentProcessID();

	public static native void setCurrentWorkingDirectory( String dir );

	/** @return the user's personal documents folder */
	public static native String getPersonalDocumentsFolder();

	/** @return the icon of the ODBC administrator */
	public static native Icon getODBCAdministratorIcon();

	/**
	 * The ANSI and console code pages can differ; either can go to getCharsetNameForCodePage.
	 */
	public static native int getANSICodePage();

	public static native int getConsoleCodePage();

	/** @return the Java charset name of a Windows code page */
	public static native String getCharsetNameForCodePage( int codePage );

	/**
	 * Opens a file or program as the Windows shell does.
	 * @return a value greater than 32 on success, else the error code
	 */
	public static native int shellExecute( String file );

	/** @return the work area, without the task bar, of the monitor that holds the point */
	public static native Rectangle getWorkArea( int x, int y );

	/** @return the window handle of the component's native peer */
	public static native long getHWND( Component c );
}

package com.sybase.util.win32;

import java.awt.Font;

import com.sybase.util.DLLLoader;
import com.sybase.util.Platform;

/**
 * One of the fonts that Windows uses for its user interface, read through the native library.
 * Callers ask isInstalled() first.
 */
public class WindowsSystemFont
{
	private Font _font;

	/**
	 * @param which the index of the Windows stock font
	 */
	public WindowsSystemFont( int which )
	{
		// Read once here; getFont does not follow later changes to the Windows setting.
		_font = getSystemFont( which );
	}

	public static boolean isInstalled()
	{
		// Same test as Win32Util's: Windows and the native library loaded.
		return Platform.isWindows() && DLLLoader.isInstalled();
	}

	public Font getFont()
	{
		return _font;
	}

	private static native Font getSystemFont( int which );
}

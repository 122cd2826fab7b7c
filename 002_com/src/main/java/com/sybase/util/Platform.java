package com.sybase.util;

import com.sybase.util.win32.Win32Util;

import java.io.File;
import java.util.Vector;

/**
 * Platform is a class which provides information about the platform to better
 * configure the application.
 */

public class Platform
{
	/** Indicates if JRE fixes have been installed. */
	private static boolean _installedJREFixes = false;

	/**
	 * Install JRE fixes for different OSes.
	 */
	public static void installJREFixes() {

		// Dont call if already called before
		if (_installedJREFixes) return;

		// Runs before setupMac; the guard flag is set only after both steps finish.
		if (isWindows()) {
			// On windows, point 'user.home' to the current user's
			// profile directory given by the 'userprofile' variable.

			try {
				String homedir = System.getenv("userprofile");
				if (homedir != null && !homedir.isEmpty()) {
					// Only overrides user.home when the variable is present and non-empty.
					System.setProperty("user.home", homedir);
				}
			}
			catch (SecurityException ingore) {
			}
		}

		// See if we need to make any changes to the OS for
		// a Mac environment.
		if (isMacOS()) setupMac();

		// Set it at the end in case an exception is thrown.
		_installedJREFixes = true;
	}

	/**
	 * On Linux?
	 */
	public static boolean isLinux()
	{
		if (_isLinux == null)
		{
			// Each os check scans os.name for a substring and caches the answer on the first call;
			// a null os.name would throw here.
			if (System.getProperty("os.name").indexOf("Linux") == -1)
			{
				_isLinux = Boolean.FALSE;
			}
			else
			{
				_isLinux = Boolean.TRUE;
			}
		}
		return _isLinux.booleanValue();
	}

	/**
	 * On HP-UX?
	 */

	public static boolean isHP()
	{
		if (_isHP == null)
		{
			if (System.getProperty("os.name").indexOf("HP") == -1)
			{
				_isHP = Boolean.FALSE;
			}
			else
			{
				_isHP = Boolean.TRUE;
			}
		}
		return _isHP.booleanValue();
	}

	/**
	 * On macOS?
	 */
	public static boolean isMacOS()
	{
		if (_isMacOS == null)
		{
			if (System.getProperty("os.name").indexOf("Mac") == -1)
			{
				_isMacOS = Boolean.FALSE;
			}
			else
			{
				_isMacOS = Boolean.TRUE;
			}
		}
		return _isMacOS.booleanValue();
	}

	/**
	 * On Solaris / SUN OS?
	 */
	public static boolean isSunOS()
	{
		if (_isSunOS == null)
		{
			if (System.getProperty("os.name").indexOf("SunOS") == -1)
			{
				_isSunOS = Boolean.FALSE;
			}
			else
			{
				_isSunOS = Boolean.TRUE;
			}
		}
		return _isSunOS.booleanValue();
	}

	/**
	 * On Windows?
	 */
	public static boolean isWindows()
	{
		if (_isWindows == null)
		{
			if (System.getProperty("os.name").indexOf("Windows") == -1)
			{
				_isWindows = Boolean.FALSE;
			}
			else
			{
				_isWindows = Boolean.TRUE;
			}
		}

		return _isWindows.booleanValue();
	}

	/**
	 * On Windows XP?
	 */
	public static boolean isXP()
	{
		if (_isXP == null)
		{
			// Needs an exact match, unlike the substring checks used elsewhere.
			_isXP = System.getProperty("os.name").equals("Windows XP");
		}
		return _isXP.booleanValue();
	}

	/**
	 * On Windows Vista or later?
	 * 
	 */
	public static boolean isVista()
	{
		if (_isVista == null) {
			// Windows with an os.version of 6.0 or higher.

			boolean isVista = false;

			if (isWindows()) {
				String version = System.getProperty("os.version");

				try {
					// For example, "6.1" parses as 6.1, which is at least 6.0, so the check is
					// true; "5.1" is false. A version that cannot be parsed counts as false.
					isVista = (Double.parseDouble(version) >= 6.0);
				}
				catch (NumberFormatException ingore) {
				}
			}

			_isVista = isVista;
		}
		return _isVista.booleanValue();
	}

	/**
	 * Handle any Mac-specific settings that you'd like to override.
	 */
	public static void setupMac() {
		// We want to make sure we always use the system menu bar.
		System.setProperty("apple.laf.useScreenMenuBar", "true");

		// Use safe creation and safe programmatic positioning of windows.
		System.setProperty("apple.awt.window.position.forceSafeCreation", "true");
		System.setProperty("apple.awt.window.position.forceSafeProgrammaticPositioning", "true");
	}

	/**
	 * On a 64 bit JVM?
	 */
	public static boolean is64Bit()
	{
		// Reads the data-model property, which is typically "32" or "64"; when that property is
		// absent this call throws.
		if (System.getProperty("sun.arch.data.model").indexOf("64") == -1)
		{
			return false;
		}
		return true;
	}

	/**
	 * On Windows with a 64 bit JVM?
	 */
	public static boolean is64BitWindows()
	{
		if (isWindows())
		{
			if (_is64BitWindows == null)
			{
				if (is64Bit())
				{
					_is64BitWindows = Boolean.TRUE;
				}
				else
				{
					_is64BitWindows = Boolean.FALSE;
				}
			}
			return _is64BitWindows.booleanValue();
		}
		return false;
	}

	/**
	 * On a Windows 95/98/Me based system?
	 */
	public static boolean isWindows9x()
	{
		// A 64-bit JVM on Windows is never treated as 9x.
		if (isWindows() && !is64BitWindows())
		{
			if (_isWindows9x == null)
			{
				// These systems report "Windows 95", "Windows 98", or
				// "Windows Me" as os.name.

				String operatingSystem = System.getProperty("os.name");
				if (operatingSystem.indexOf("Windows 95") == -1
						&& operatingSystem.indexOf("Windows 98") == -1
						&& operatingSystem.indexOf("Windows Me") == -1)
				{
					_isWindows9x = Boolean.FALSE;
				}
				else
				{
					_isWindows9x = Boolean.TRUE;
				}
			}
			return _isWindows9x.booleanValue();
		}
		return false;
	}

	/**
	 * Is this a Windows client using remote desktop?
	 */
	public static boolean isUsingWindowsRemoteDesktop()
	{
		boolean result = false;
		if (isWindows())
		{
			if (com.sybase.util.win32.Registry.isInstalled())
			{
				final String key = "Volatile Environment";
				final String value = "SESSIONNAME";

				final String sessionName = com.sybase.util.win32.Registry.getValue(
						1,
						key, value);

				// A missing or empty SESSIONNAME, or one equal to "Console", means a local
				// session.
				if (sessionName != null && sessionName.length() > 0
						&& !sessionName.equals("Console"))
				{
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the Windows session ID, or "(default)" if none is found.
	 */
	static String getSessionID()
	{
		String sessionID = null;

		if (isWindows() && com.sybase.util.win32.Registry.isInstalled())
		{
			Vector keys = null;

			if (Platform.isVista())
			{
				keys = com.sybase.util.win32.Registry.enumerateKeys(
						1, 
						"Volatile Environment");

				// Picks the first subkey that parses as a number; the parse result is discarded
				// and only the text is kept.
				if (keys.size() > 0)
				{
					for (int i = 0; i < keys.size(); i++)
					{
						String key = (String)keys.get(i);

						if (key.length() == 0) continue;

						try
						{
							Integer.decode(key); // vista is base 10
							sessionID = key;
							break;
						}
						catch (NumberFormatException ignore)
						{
						}
					}
				}
			}
			else // NON VISTA
			{
				keys = com.sybase.util.win32.Registry.enumerateKeys(
						1, 
						"Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\SessionInfo");

				if (keys.size() > 0)
				{
					for (int i = 0; i < keys.size(); i++)
					{
						String key = (String)keys.get(i);

						if (key.length() == 0) continue;

						try
						{
							// On this branch the subkey is read as hexadecimal, while the other
							// branch reads it as decimal.
							Long.parseLong(key, 16);
							sessionID = key;
							break;
						}
						catch (NumberFormatException ignore)
						{
						}
					}
				}
			}
		}

		if (sessionID == null)
		{
			sessionID = "(default)";
		}

		return sessionID;
	}

	/**
	 * DO WE ALLOW WINDOWS REMOTE DESKTOP CONNECTIONS ?
	 */
	public static boolean allowsWindowsRemoteDesktopConnections()
	{
		boolean result = false;
		if (Platform.isWindows())
		{
			if (com.sybase.util.win32.Registry.isInstalled())
			{
				final String sOS = System.getProperty("os.name");
				if (sOS.indexOf("Windows XP") != -1)
				{
					final String key = 
						"SYSTEM\\CurrentControlSet\\Control\\Terminal Server";
					final String value = "fDenyTSConnections";

					final String fDenyTSConnections = com.sybase.util.win32.Registry.getValue(
							0,
							key, value);

					if (fDenyTSConnections != null
							&& fDenyTSConnections.length() > 0)
					{
						// Remote connections are allowed only when the deny flag reads exactly
						// "0".
						result = fDenyTSConnections.equals("0");
					}
				}
				else if (sOS.indexOf("Windows 2000") != -1)
				{
					final String key = "SYSTEM\\CurrentControlSet\\Control";
					final String value = "Product Options";

					/* Only Terminal Services installations support remote desktop. */
					final String mode = com.sybase.util.win32.Registry.getValue(
							0,
							key, value);

					if (mode != null && mode.length() > 0)
					{
						// Only versions whose product options mention Enterprise Terminal Server
						// count as allowing remote desktop; every other Windows version returns
						// false.
						if (mode.indexOf("Enterprise Terminal Server") != -1)
						{
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	public static File getApplicationConfigurationDirectory(String appImpl) {
		File parentDir;
			
		if (isWindows()) {
			StringBuilder sb = new StringBuilder();
			// When ALLUSERSPROFILE is unset, StringBuilder appends the text "null" and the path
			// starts with it.
			sb.append(System.getenv("ALLUSERSPROFILE"));
			sb.append(File.separator);
			sb.append(appImpl);
			parentDir = new File(sb.toString());
			if( !parentDir.exists() || !parentDir.isDirectory() ) {
				parentDir.mkdirs();
			}
		} else {
			String property = System.getProperty("sybase.native.executable");
			if (property != null && !property.isEmpty()) {
				// Uses the folder that holds the native executable when that property is set.
				parentDir = new File(property).getParentFile();
			} else {
				String userHome = System.getProperty("user.home");
				parentDir = new File(userHome);
			}
		}
		return parentDir;
	}
	
	/**
	 * Return directory for user-specific configuration files (e.g. preferences) with specific 
	 * application implementation
	 */
	public static String getUserConfigurationDirectory(String appImpl)
	{
		StringBuilder sb = new StringBuilder();
        // An OEM preferences directory replaces the default path completely, and appImpl is then
        // ignored.
        OEMSupport oem = OEMSupport.getOEMSupport();
        if (oem != null)
        {
            String prefs = oem.getPreferencesFilesDirectory();
            if (prefs != null)
            {
                sb.append(prefs);
                sb.append(File.separator);
            }
        }
		
		// this is the default value
		if (sb.length() == 0)
		{
			sb.append(System.getProperty( "user.home" ));
			sb.append(File.separator);
	
			// The folder is hidden on Unix-like systems by its leading dot; on Windows it has no
			// dot.
			if (isWindows()) sb.append( "sybase" );
			else             sb.append( ".sybase" );
	
			sb.append(File.separator);
	
			if (appImpl != null && !appImpl.isEmpty())
			{
				sb.append(appImpl);
				sb.append(File.separator);
			}
		}
		
		String dir = sb.toString();

		// Create sub-directory if it does not exist.
		File subdirFile = new File(dir);
		// The directory is created on demand; the result of mkdirs is not checked, so the
		// directory may still be missing.
		if (! (subdirFile.exists() && subdirFile.isDirectory()) ) {
			subdirFile.mkdirs();
		}
		return dir;
	}
	
	/** 
	 * Returns the current directory used by user-specific configuration files 
	 * (e.g. preferences). No application-specific subdirectories exist under 
	 * this directory.
	 */
	public static String getUserConfigurationDirectory()
	{
		StringBuilder sb = new StringBuilder();
		
        OEMSupport oem = OEMSupport.getOEMSupport();
        if (oem != null)
        {
            String prefs = oem.getPreferencesFilesDirectory();
            if (prefs != null)
            {
                sb.append(prefs);
                sb.append(File.separator);
            }
        }
		
		// this is the default value
        if( sb.length() == 0 )
        {
        	sb.append(System.getProperty( "user.home" ));
        	sb.append(File.separator); 
        }
        
		String dir = sb.toString();

		// Create sub-directory if it does not exist.
		File subdirFile = new File(dir);
		if (! (subdirFile.exists() && subdirFile.isDirectory()) ) {
			subdirFile.mkdirs();
		}
		return dir;
	}

    /** 
     * Returns the directory where user files should be stored: the personal
     * documents folder when Win32Util is installed, otherwise the user's home.
     */
    public static String getUserFilesDirectory()
    {
        if (Win32Util.isInstalled())
        {
            return Win32Util.getPersonalDocumentsFolder();
        }
        else
        {
            return System.getProperty("user.home");
        }
    }

	/**
	 * Debug switch, always off.
	 */
	private static boolean dbgEnabled()
	{
		// Returns a constant false; no caller appears in this class.
		return false;
	}

	private static transient Boolean _isLinux = null;
	private static transient Boolean _isMacOS = null;
	private static transient Boolean _isSunOS = null;
	private static transient Boolean _isWindows = null;
	private static transient Boolean _is64BitWindows = null;
	private static transient Boolean _isWindows9x = null;

	private static transient Boolean _isHP = null;
	private static transient Boolean _isXP = null;
	private static transient Boolean _isVista = null;
}

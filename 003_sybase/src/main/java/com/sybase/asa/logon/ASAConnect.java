package com.sybase.asa.logon;

import com.sybase.util.Platform;
import com.sybase.util.win32.Registry;

import java.io.File;
import java.util.Vector;

/**
 * SQL Anywhere connect class.
 * 
 */
public class ASAConnect
{
	// State Variables
    private static boolean _loadDBLIB = true;
	/**
	 * The flag is set only after a successful load, or when loading is disabled, so a failed
	 * install is retried on the next isInstalled() call.
	 */
	private static boolean _installed = false;
	private static String _DBLibName = "dblib11";
	private static File _file = null;

	/**
	 * This must be called before the first install() or isInstalled(); once _installed is true the
	 * flag is no longer read.
	 */
	public static void disableDBLIBLoading()
	{
		_loadDBLIB = false;
	}

	public static void install()
	{
		if(_installed) return;
		
		if(!_loadDBLIB)
		{
			_installed = true;
			return;
		}

		String dbdir = System.getProperty("asa.dblib_directory");
		if(dbdir != null)
		{
			File f = new File(dbdir);
			// A directory property that does not name an existing directory is ignored and the
			// directory is guessed instead.
			if(!f.exists() || !f.isDirectory())
				dbdir = null;
		}
		
		if(dbdir == null)
		{
			dbdir = guessDBLibDirectory();
		}
		
		try
		{
			// load the dblib
			String libName = getLibraryName();

			if(dbdir == null)
			{
				// With no directory found, the library is resolved through the JVM library path.
				System.loadLibrary(libName);
			}
			else
			{
				StringBuffer sb = new StringBuffer();
				sb.append(dbdir);
				if(!dbdir.endsWith(File.separator))
				{
					sb.append(File.separator);
				}

				// The platform adds its own prefix and suffix to the name; on Windows "dblib11"
				// becomes "dblib11.dll".
				sb.append(System.mapLibraryName(libName));

				System.load(sb.toString());
			}

			_installed = true;
		}
		catch(UnsatisfiedLinkError ule)
		{
			// The error is rethrown so the caller sees why loading failed, and _installed stays
			// false.
			_installed = false;
			throw ule; // we are installed only when dblib is installed.
		}
	}
	

	/**
	 * Locates the likely location of the bin64 or bin32 directory.
	 * 
	 * @return path to the dblib directory or, <code>null</code>
	 */
	static String guessDBLibDirectory()
	{
		StringBuffer sb = null;

		if(Platform.isWindows())
		{
			sb = new StringBuffer();
			String dbdir = System.getProperty("asa.location");

			if(dbdir == null && Registry.isInstalled())
			{
				// The installation location is read from the registry only when the asa.location
				// property is not set.
				dbdir = Registry.getValue(0, "SOFTWARE\\Sybase\\SQL Anywhere\\11.0", "Location");
			}

			if(dbdir != null && dbdir.length() != 0)
			{
				File f = new File(dbdir);

				// make sure that the key represents a real path
				if(f.exists() && f.isDirectory())
				{
					sb.append(dbdir);
					if(!dbdir.endsWith(File.separator))
					{
						sb.append(File.separator);
					}

					if(Platform.is64BitWindows())
					{
						// The separator is written as a Windows backslash because this branch runs
						// only on Windows.
						sb.append("bin64\\"); // SQL Anywhere's cheesy version of magic
					}
					else
					{
						sb.append("bin32\\"); // SQL Anywhere's cheesy version of magic
					}

					f = new File(sb.toString());

					// The path is returned only when the bin64 or bin32 subdirectory really
					// exists; otherwise null is returned.
					if(!f.exists() || !f.isDirectory())
						sb = null;
				}
				else
				{
					sb = null;
				}
			}
			else
			{
				sb = null;
			}
		}
		// NON-WINDOWS not implemented. It is likely the that the
		// dbdir system property could be found elsewhere in a more
		// complete environment.

		String path = null;
		if(sb != null && sb.length() != 0)
		{
			path = sb.toString();
		}

		return path;
	}

	/**
	 * Locates the name of the library based upon the platform we are on.
	 * 
	 * @return library name
	 */
	private static String getLibraryName()
	{
		StringBuffer sb = new StringBuffer();
		if(Platform.isWindows())
		{
			sb.append(_DBLibName);
		}
		else
		{
			sb.append(_DBLibName);
			// On platforms other than Windows the name gets a "_r" suffix, so "dblib11" becomes
			// "dblib11_r".
			sb.append("_r");
		}

		return (sb.toString());
	}

	/**
	 * Determine if the library is installed.
	 * 
	 * If this method returns <code>false</code> then the library loading was unsuccessful and
	 * methods using RTLib will not function.
	 * 
	 * @return <code>true</code> if DBLib is installed, otherwise <code>false</code>
	 */
	public static boolean isInstalled()
	{
		if(!_installed)
		{
			try
			{
				install(); // try to install
			}
			catch(UnsatisfiedLinkError ule)
			{
				// not installed
			}
		}

        return _installed;
	}

	// debug output switch, always off
    private static boolean dbgEnabled() {
    	return false;
    }

    // Native Methods
    // return true if servers are found, false if none
	public static native boolean findServers(Vector dev,Vector hardwarekey,Vector userinfo);

	// TRUE if successful, FALSE if failed
	public static native boolean shutdownEngine(String Dev);

	// TRUE if successful, FALSE if failed
	public static native boolean stopDatabase(String connString);

	// TRUE if successful, FALSE if failed, exceptions are thrown
	public static native boolean startEngine(String str,String capath,boolean[] bResult)
		throws CommException,CmdSeqException,EngineStartException;

	// returns internal-formatted connection string
	public static native String getCanonicalConnectionString(String remoteStr);

	static native String getProperty(int resource);
}

package sybase.isql;

import com.sybase.util.Launcher;
import com.sybase.util.Loader;
import com.sybase.util.Platform;
import com.sybase.util.win32.Win32Util;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**	<p>ISQLLoader is the main entry point to the application.  This class calls the isql class
 * 	(the main application class) with the command line options.</p>
 * 	<p>ISQLLoader provides a "quick launch" feature on Windows so that the second and subsequent
 * 	instances of the application can be launched more quickly.</p>
 */
public class ISQLLoader
{		

    /**
     * Stores application name in uppercase.
     */
	public static final String APP_NAME = "DBISQL";
	
	private static final String MAIN_CLASS_NAME = "sybase.isql.isql";
	private static final String ALT_MAIN_CLASS_NAME = "sybase.isql.isql2";
	
	/** Version specific application id. */
	final static String ID = APP_NAME + Integer.toString(11);
	
	static String _applicationPath = null;
	

	
	/**
	 * Start fast launcher
	 *
	 */
	static void startLauncher()
	{
		Launcher.startLauncher(APP_NAME, Preferences.fastLauncherPort, Preferences.fastLauncherTimeout, ALT_MAIN_CLASS_NAME, "dbisql.cls");
	}


	/**
	 * Get the path to the executable used to start the application.  Try to find
	 * it programatically first because it may have been launched from somewhere
	 * else on the PATH.
	 * 
	 * @return the application path
	 */
	static String getApplicationPath()
	{
		if (_applicationPath != null)
		{
			return _applicationPath;
		}
		
		String appName = null;
		
		final String EXECUTABLES[] = { "dbisql.exe", "dbisql.com", "dbisql.bat", "dbisql.cmd", "dbisql" };
		
		// Get the current application path from the Win32 utility if available
		
		if (Win32Util.isInstalled())
		{    
			appName = Win32Util.getCurrentProcessFileName();
			
			boolean notFound = true;
			// The suffix check ignores case, so "C:\\BIN\\DBISQL.EXE" is accepted; a process
			// started through any other executable, such as a java launcher, falls through to the
			// directory search.
			String tmp = appName.toLowerCase();
			
			for (int i=0; i<EXECUTABLES.length; i++)
			{
				if (tmp.endsWith(EXECUTABLES[i]))
				{
					notFound = false;
					break;
				}
			}
			
			if (notFound)
			{
				appName = null;
			}
			
			if (appName != null)
			{
				File app = new File(appName);
				
				if (!app.exists() || !app.isFile())
				{
					appName = null;
				}
			}
		}

		if (appName == null)
		{
			// If we couldn't find the Win32 executable then try to search for
			//  the executable
			ArrayList<String> list = new ArrayList<String>();
			// The working directory is searched before each java.library.path entry, and within a
			// directory the EXECUTABLES order decides which file wins.
			list.add(System.getProperty("user.dir"));
			StringTokenizer tok = new StringTokenizer(System.getProperty("java.library.path"), 
					File.pathSeparator);
			
			while (tok.hasMoreTokens())
			{
				list.add(tok.nextToken());
			}
			
			for (int i=0; i<list.size(); i++)
			{
				String dir = list.get(i);
				
				for (int j=0; j<EXECUTABLES.length; j++)
				{
					File app = new File(dir, EXECUTABLES[j]);
	
					if (app.exists() && app.isFile())
					{
						appName = app.getAbsolutePath();
						break;
					}
				}
				
				if (appName != null)
				{
					break;
				}
			}
		}
		
		if (appName == null)
		{
			// This really shouldn't happen but if it does, just assume that the
			//  executable is in the PATH
			
			appName = "dbisql";
		}
		
		_applicationPath = appName;
		
		return appName;
	}
	
	
	private static boolean processInstallerOptions(String[] args)
	{
		boolean retval = false;
		
		for (int i=0; i<args.length; i++)
		{
			if (args[i].equalsIgnoreCase("-XRegister"))
			{
				// -XRegister needs at least four following values; a fifth (name) and sixth
				// (prerequisites) are optional and become null when absent.
				if (args.length - i - 1 >= 4)
				{
					String id = stripQuotes(args[i+1]);
					String dllName = stripQuotes(args[i+2]);
					String jarName = stripQuotes(args[i+3]);
					String className = stripQuotes(args[i+4]);
					String name;
					String preReqs;
					
					if (args.length - i - 1 >= 5)
					{
						name = stripQuotes(args[i+5]);
					}
					else
					{
						name = null;
					}

					if (args.length - i - 1 >= 6)
					{
						preReqs = stripQuotes(args[i+6]);
					}
					else
					{
						preReqs = null;
					}
					
					PluginMgr.register(id, dllName, jarName, className, name, preReqs);
				}
				else
				{
					System.err.println("Error! Not enough parameters for " + args[i]);
				}

				// Any install option, even one with too few values, makes main terminate the fast
				// launcher and exit without starting the application.
				retval = true;
			}
			else if (args[i].equalsIgnoreCase("-XUnregister"))
			{
				if (args.length - i - 1 >= 1)
				{
					PluginMgr.unregister(args[i+1]);
				}
				else
				{
					System.err.println("Error! Not enough parameters for " + args[i]);
				}

				retval = true;
			}
		}
		
		return retval;
	}
	

	/*
	 * Removes all double quote characters from the argument.
	 */
	private static String stripQuotes(String arg)
	{
		StringBuilder sb = new StringBuilder(arg.length());
		char ch;
		
		for (int i=0; i<arg.length(); i++)
		{
			ch = arg.charAt(i);
			
			if (ch != '\"')
			{
				sb.append(ch);
			}
		}
		
		return sb.toString();
	}


	/**
	 * The entry point to the application. This method calls the isql class
	 * (the main application class) with the command line options
	 * 
	 * @param args the arguments from the command line
	 */
	public static void main(String[] args)
	{
		Object ret = null;

		if (processInstallerOptions(args))
		{
			Loader.terminate(Preferences.fastLauncherPort);
			System.exit(0);
		}
		
		boolean nogui = shouldRunInConsole(args);
		
		//
		// If a GUI is possible, check to make sure it is available
		//
		if (!Platform.isWindows() && !Platform.isMacOS() && !nogui)
		{
			String display = System.getenv("DISPLAY");
			
			if (display == null || display.length()==0)
			{
				System.err.println(ISQLResource.getISQLString(ErrorMessages.getName(), "DISPLAY_ENV_VAR_NOT_SET"));
				System.exit(1);
			}
		}

		//
		// On Windows make sure we are running the non-console version. If the native
		// executable is the .com version, re-launch the .exe version with the same
		// arguments, the executable name in double quotes first
		//
		if (Platform.isWindows() && !nogui)
		{
			String exeName = System.getProperty("sybase.native.executable");
			
			// Length over four guarantees room for a name plus a three-letter extension before the
			// ".com" check.
			if (exeName != null && exeName.length() > 4)
			{
				int idx = exeName.lastIndexOf('.');
				
				// Check to see if it ends in .com
				if (idx != -1 && exeName.regionMatches(true, idx+1, "com", 0, 3))
				{
					exeName = exeName.substring(0,  idx) + ".exe";
					
					// The target executable goes first, wrapped in double quotes, followed by the
					// original arguments unchanged.
					String newArgs[] = new String[args.length+1];
					StringBuilder sb = new StringBuilder(exeName.length()+2);
					sb.append('\"');
					sb.append(exeName);
					sb.append('\"');
					newArgs[0] = sb.toString();
					System.arraycopy(args, 0, newArgs, 1, args.length);
					
					// Re-launch the isql process with the isql.exe
					try
					{
						Runtime.getRuntime().exec(newArgs);
						// The current process exits only after the relaunch starts; if exec fails
						// it keeps running as the console version.
						System.exit(0);
					}
					catch (IOException ex)
					{
						// Fall through and continue running
					}
				}
			}
			
			boolean stopServer = Loader.isForTerminate(args);

			// Preferences must be loaded before fastLauncherPort and fastLauncherEnabled are read
			// below.
			Preferences.load(null);
			
			if (stopServer)
			{
				Loader.terminate(Preferences.fastLauncherPort);
			}
			else
			{
				// Add SQLConnect and ULSQLConnect from the environment
				args = addSQLConnectToArgs(args);
	
				boolean launched = false;
	
				if (Preferences.fastLauncherEnabled)
				{
					// When an existing instance accepts the arguments, this process does nothing
					// further and returns.
					launched = Loader.launch(Preferences.fastLauncherPort, args);
				}
	
				// Call ISQL if not launched by the loader
				if (!launched)
				{
					callISQLMethod(MAIN_CLASS_NAME, "main", new Class[]{String[].class}, 
							new Object[] { args} );
	
					// When the first instance starts, see if it is supposed to provide the launcher service
					if (Preferences.fastLauncherEnabled)
					{
						startLauncher();
					}
				}
			}
		}
		else // Not Windows
		{
			args = addSQLConnectToArgs(args);
			callISQLMethod(MAIN_CLASS_NAME, "main", new Class[]{String[].class}, new Object[] { args });
		}
	}
	
	
	/*
	 * Get the SQLConnect and ULSQLConnect values from the environment and then add
	 * them to the start of args
	 * 
	 * @param args to add connection strings to
	 * @return new args list that includes any initial connection strings
	 */
	private static String[] addSQLConnectToArgs(String[] args)
	{
		String str = System.getenv("SQLCONNECT");
		
		if (str == null)
		{
			str = System.getenv("sqlconnect");
		}
		
		if (str != null && str.trim().length() > 0)
		{
			// Each connection string is put in front of the arguments, so when both are set the
			// order is -ulsqlconnect value, -sqlconnect value, then the originals.
			String[] tmpArgs = new String[args.length+2];
			System.arraycopy(args, 0, tmpArgs, 2, args.length);
			tmpArgs[0] = "-sqlconnect";
			tmpArgs[1] = str;
			args = tmpArgs;
		}

		str = System.getenv("ULSQLCONNECT");
		
		if (str == null)
		{
			str = System.getenv("ulsqlconnect");
		}
		
		if (str != null && str.trim().length() > 0)
		{
			String[] tmpArgs = new String[args.length+2];
			System.arraycopy(args, 0, tmpArgs, 2, args.length);
			tmpArgs[0] = "-ulsqlconnect";
			tmpArgs[1] = str;
			args = tmpArgs;
		}
		
		return args;
	}
	
	private static boolean shouldRunInConsole(String[] args)
	{
		
		boolean retval = false;
		char firstChar;
		
		for (int i=0; i<args.length; i++)
		{
			// An empty argument would throw StringIndexOutOfBoundsException here.
			firstChar = args[i].charAt(0);
			
			if (firstChar == '-' || firstChar == '/')
			{
				String arg = args[i].substring(1);
				
				// Options that force the console application
				if (arg.equalsIgnoreCase("nogui") ||
						arg.equalsIgnoreCase("version") ||
						arg.equals("?"))
				{
					retval = true;
					break;
				}
				
				//
				// Skip over arguments that have values
				//  - If some options ever start to occur more than once this this will have
				//    to be adjusted to ignore just the current option instead of all options
				//

				if (arg.equalsIgnoreCase("c") ||
						arg.equalsIgnoreCase("dataSource") ||
						arg.equalsIgnoreCase("f") ||
						arg.equalsIgnoreCase("host") ||
						arg.equalsIgnoreCase("locale") ||
						arg.equalsIgnoreCase("port") ||
						arg.equalsIgnoreCase("onerror") ||
						arg.equalsIgnoreCase("sqlconnect") ||
						arg.equalsIgnoreCase("ulsqlconnect"))
				{
					// Skips the value following an option that takes one, so a value beginning
					// without - or / is not mistaken for a bare argument.
					++i;
				}
			}
			else
			{
				// Any bare argument, such as a file of statements to run, forces console mode.
				retval = true;
				break;
			}
		}
		
		return retval;
	}

	private static Object callISQLMethod(String className, String methodName, Class[] argTypes, Object[] argValues)
	{
		Object ret = null;

		try
		{
			Class cls = Class.forName(className);
			Method mtd = cls.getMethod(methodName, argTypes);
			// Passing the Class object as the target works only because the method called is
			// static; every exception, including one thrown by main itself, is reported and null
			// returned.
			ret = mtd.invoke(cls, argValues);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		return ret;
	}
}

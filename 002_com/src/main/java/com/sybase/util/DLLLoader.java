package com.sybase.util;

import java.io.File;
import java.util.StringTokenizer;

import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Application loader.
 * DLLLoader tries to load all native C code required by the Syblib, if any.
 * If it fails, it shows a descriptive message indicating the reason of the error.
 */
public class DLLLoader
	{
	private static boolean _installed = false;

	/**
	 * Non-Windows platforms append "_r" in the static block before any load is tried.
	 */
	private static String _baseLibraryName = "jsyblib600";

	static
		{
		// The HP look and feel is installed before the native library is loaded.
		if (Platform.isHP())
			UIUtils.installLookAndFeel();

		// Non-Windows platforms use the _r variant of the library.
		if (!Platform.isWindows())
			_baseLibraryName += "_r";

		// Runs once when the class is first used; isInstalled reports the outcome.
		loadSyblibNativeLibrary();
		}

	private static final String JSYBLIB_DLL_LOCATION = "sybase.jsyblib.dll.location";

	private static void loadSyblibNativeLibrary()
		{
		// Try first to load the Syblib from the optional location set by the user.
		String libName = System.mapLibraryName(_baseLibraryName);

		String propertyValue = System.getProperty(JSYBLIB_DLL_LOCATION);
		// An unset or empty property skips straight to the library path search.
		if (!(propertyValue == null || propertyValue.isEmpty()))
			{
			StringBuilder libPath = new StringBuilder(propertyValue);
			if (!propertyValue.endsWith(File.separator))
				libPath.append(File.separator);
			libPath.append(libName);

			try
				{
				System.load(libPath.toString());
				_installed = true;
				return;
				}
			catch (Throwable t)
				{
				}
			}

		// Then try each directory of the library path.
		propertyValue = System.getProperty("java.library.path");
		StringBuilder libPath2 = new StringBuilder();
		// Each entry of java.library.path is tried in order and the first file that loads wins.
		StringTokenizer tokenizer = new StringTokenizer(propertyValue, File.pathSeparator);
		while (tokenizer.hasMoreElements())
			{
			libPath2.setLength(0);

			libPath2.append(tokenizer.nextElement().toString());
			libPath2.append(File.separator);

			libPath2.append(libName);

			try
				{
				System.load(libPath2.toString());

				_installed = true;
				return;
				}
			catch (Throwable t)
				{
				}
			}

		// The Syblib could not be loaded, showing an error message.
		_installed = false;
		// Failure is reported to the user rather than thrown, so callers must check isInstalled.
		// Without a display it goes to the error stream; with one, the message is shown once the
		// event thread runs, so that the program's start goes on.
		final String message = DLLLoaderResourcesBase.getBundle().getFormatted("CANNOT_FIND_DLL",
			System.mapLibraryName(_baseLibraryName),
			propertyValue.replace(File.pathSeparator, File.pathSeparator + "\n"));
		if (GraphicsEnvironment.isHeadless())
			{
			System.err.println(message);
			return;
			}
		SwingUtilities.invokeLater(new Runnable()
			{
			public void run()
				{
				SybOptionPane.showMessageDialog(null, message,
					DLLLoaderResourcesBase.getBundle().get("CANNOT_FIND_DLL_TITLE"),
					JOptionPane.ERROR_MESSAGE);
				}
			});
		}

	/**
	 *	Loads a dll but also (optionally) looks up a System.property value referencing
	 *	the directory where the dll is located. If the normal loadLibrary call fails,
	 *	the library file is searched in the directory named by the property and loaded
	 *	from there.
	 *
	 *	@param libName	the name of the library to be loaded
	 *	@param property the name of the property optionally containing the directory
	 *			name of where the system needs to look for the library.
	 *	@exception		instance of java.lang.Throwable
	 */
	public static void loadLibrary(String libName, String property) throws Throwable
		{
		File file = null;
		String name = null;
		String path = null;
		StringBuffer buffer = null;

		try
			{
			System.loadLibrary(libName);
			}
		catch (Throwable t)
			{
			// if we couldn't find it and weren't given any other directory, throw the exception out
			if (property == null)
				throw t;

			// before throwing out the exception, check to see if the directory given to
			// us is 'really' there...
			path = System.getProperties().getProperty(property);
			// An unset property rethrows the original loadLibrary failure.
			if (path == null)
				throw t;
			buffer = new StringBuffer(path); // path to resource

			if (!path.endsWith(File.separator))
				buffer.append(File.separator);

			StringBuffer libFile = new StringBuffer(); // name of lib to be matched
			// The file name is built by hand per platform instead of with System.mapLibraryName.
			if (Platform.isWindows())
				libFile.append(libName).append(".dll");
			else if (Platform.isMacOS())
				libFile.append("lib").append(libName).append(".jnilib");
			else
				libFile.append("lib").append(libName).append(".so");

			buffer.append(libFile);
			file = new File(buffer.toString());

			// can't find the file, throw the exception
			if (!file.exists() || !file.isFile())
				throw t;

			// we could find it, so try it.
			try
				{
				System.load(buffer.toString());
				}
			catch (Throwable certainFailure)
				{
				// we know this fails so throw the exception here
				throw certainFailure;
				}
			}
		}

	public static boolean isInstalled()
		{
		return _installed;
		}

	private static boolean dbgEnabled()
		{
		return false;
		}
	}

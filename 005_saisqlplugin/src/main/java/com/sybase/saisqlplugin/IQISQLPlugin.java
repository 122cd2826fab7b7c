package com.sybase.saisqlplugin;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.IQDatabaseSource;
import com.sybase.asa.logon.LogonImages;
import com.sybase.asa.logon.LogonSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;

import java.awt.Image;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPlugin;

public class IQISQLPlugin extends SAISQLPlugin
{

	private static boolean dbgEnabled()
	{
		return false;
	}

	// ===========================================
	// command line options
	// ===========================================

	private static final int CONNECTION_STRING = 0;

	private static final int COMMAND_DELIMITER = 1;

	private static final int HOST = 2;

	private static final int PORT = 3;

	private static final int DATASOURCE = 4;

	private static final int DEFAULT_TO_IQ = 5;

	private static final int UNKNOWN_OPTION = 6;

	private static final int TEST_NO_AUTHENTICATION = 7;

	private static final int SQLCONNECT = 8;

	protected CommandLineOptionMetaData[] getCommandLineOptionMetaData()
	{
		// The empty-named entry with ID UNKNOWN_OPTION must stay so options for other plugins do
		// not make parsing fail.
		return new CommandLineOptionMetaData[] {

		new CommandLineOptionMetaData("d", 1, COMMAND_DELIMITER), //$NON-NLS-1$

		        new CommandLineOptionMetaData("c", 1, CONNECTION_STRING), //$NON-NLS-1$

		        new CommandLineOptionMetaData("iq", 0, DEFAULT_TO_IQ), //$NON-NLS-1$

		        new CommandLineOptionMetaData("datasource", 1, DATASOURCE), //$NON-NLS-1$

		        new CommandLineOptionMetaData("host", 1, HOST), //$NON-NLS-1$

		        new CommandLineOptionMetaData("port", 2, PORT), //$NON-NLS-1$

		        new CommandLineOptionMetaData("sqlconnect", 1, SQLCONNECT), // $NON-NLS-1$

		        new CommandLineOptionMetaData("Test_NoAuthentication", 0, TEST_NO_AUTHENTICATION), //$NON-NLS-1$

		        new CommandLineOptionMetaData("", 6, UNKNOWN_OPTION), //$NON-NLS-1$

		};
	}

	public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(String[] args, CommandLineOptionAffinity affinity)
	{
		ASAConnectionInfo cinfo = null;

		try
		{
			// parse the command line looking for ISQLPlugin-specific
			// options

			CommandLineOption[] options = CommandLineParser.parse("dbisql", args, getCommandLineOptionMetaData()); //$NON-NLS-1$

			// if any of the options are applicable to this plugin,
			// set up the connection info and return it so that the
			// command host can continue processing other options

			if (options != null)
			{
				// unless told to ignore the presence of plugin-specific
				// command line options, check for
				// any of the language ones.

				boolean process_options = false;

				// With any affinity other than NONE, this plugin takes the command line only when
				// -iq is present, or -sqlconnect under WEAK affinity.
				if (affinity != CommandLineOptionAffinity.NONE)
				{
					for (int i = 0; i < options.length; i++)
					{
						if (options[i].getID() == DEFAULT_TO_IQ)
						{
							process_options = true;
							break;
						}
						else if (affinity == CommandLineOptionAffinity.WEAK && options[i].getID() == SQLCONNECT)
						{
							// with weak affinity, -sqlconnect also
							// implies -iq
							process_options = true;
							break;
						}
					}
				}
				else
				{
					// caller wants to bypass the logic for assuming -iq
					process_options = true;
				}

				if (process_options)
				{
					// When no option applies, cinfo stays null so the host can offer the command
					// line to another plugin.
					cinfo = new ASAConnectionInfo();

					for (int i = 0; i < options.length; i++)
					{
						switch (options[i].getID())
						{
						case SQLCONNECT:
							// treated the same as CONNECTION_STRING
                            // fall through

						case CONNECTION_STRING:
							cinfo.mergeConnectionString(options[i].getValue());
							break;
	
						case HOST:
							cinfo.host = options[i].getValue();
							break;
	
						case DATASOURCE:
							cinfo.dsn = options[i].getValue();
							break;
	
						case PORT:
							// Port uses getIntValue, matching the type code 2 in its metadata,
							// unlike the string options.
							cinfo.port = options[i].getIntValue();
							break;
						}
					}
				}
			}
		}
		catch (IllegalArgumentException ex)
		{
		}

		return cinfo;
	}

	/**
	 * Holds the most recently constructed instance; a second construction replaces the first.
	 */
	private static IQISQLPlugin _this = null;

	// ctor
	public IQISQLPlugin()
	{
		_this = this;
	}

	static IQISQLPlugin getPlugin()
	{
		return _this;
	}

	/**
	 * Gets the plugin's identifier.
	 * 
	 */
	public String getPluginID()
	{
		return "SybaseIQ"; //$NON-NLS-1$
	}

	/**
	 * Gets the plugin's display name.
	 * 
	 */
	public String getPluginName()
	{
		// Sybase IQ
		return SABundleBase.getBundle().getString("IQ_PLUGIN_NAME"); //$NON-NLS-1$
	}

	/**
	 * Gets the plugin's displayed image (16x16 icon).
	 * 
	 */
	public Image getPluginImage(int size)
	{
		return LogonImages.getIq16();
	}

	/**
	 * Return a LogonSource that provides for connection establishment with a
	 * Sybase IQ database instance.
	 * 
	 */
	public LogonSource getLogonSource()
	{
		LogonSource ls = new IQDatabaseSource();

		ls.setClassLoader(this.getClass().getClassLoader());
		return ls;
	}

	/**
	 * Gets an optional Customizable object
	 * 
	 */
	public Customizable getCustomizableObject(ISQLConnection iconn)
	{
		return new IQCustomizable(iconn);
	}

} // IQISQLPlugin

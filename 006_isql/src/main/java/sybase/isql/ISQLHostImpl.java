package sybase.isql;

import com.sybase.util.OEMSupport;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

/**
* Implementation of the {@link ISQLHost} interface
 */
class ISQLHostImpl implements ISQLHost
{

	/**
	 * Class used to wrap saved preference (NOT results of ISQLPlugin.getPreferences())
	 */
	private static class ISQLPreferencesImpl
		implements ISQLPreference
	{
		/**
		 * Values are fixed at construction; the class exposes no setters, so a wrapped preference
		 * is a read-only snapshot of what was saved.
		 */
		private String _name;
		private String _value;
		private boolean _locked;

		
		/**
		 * Constructor
		 * 
		 * @param name Preference name
		 * @param value Preference value
		 * @param locked true if the preference is locked from customization
		 */
		ISQLPreferencesImpl(String name, String value, boolean locked)
		{
			_name = name;
			_value = value;
			_locked = locked;
		}


		/*
		 * @see sybase.isql.ISQLPreference#getValue()
		 */
		public String getValue()
		{
			return _value;
		}


		/*
		 * @see sybase.isql.ISQLPreference#getName()
		 */
		public String getName()
		{
			return _name;
		}


		/*
		 * @see sybase.isql.ISQLPreference#isLocked()
		 */
		public boolean isLocked()
		{
			return _locked;
		}
	}

	// The single instance of this class
	private static ISQLHostImpl _impl = null;

	/**
	 * Gets the single instance of this class, creating it if necessary 
	 * 
	 * @return the single instance of this class
	 */
	static ISQLHost getISQLHost()
	{
		  // Lazy creation with no synchronization; two threads calling this at the same moment
		  // could each construct an instance.
		  if (_impl == null){
			  _impl = new ISQLHostImpl();
		  }
		  
		  return _impl;
	}
	
	/*
	 * Returns ISQL version info
	 * 
	 * @see sybase.isql.ISQLHost#getVersion()
	 */
	public int[] getVersion()
	{
		// The four numbers go out in this order; callers index into the returned array, and a new
		// array is built on every call so a caller changing it affects no one else.
		return new int[]{ 11, 0, 1, 3113};
	}

	/**
	 * Get a string preference
	 * @param connection Connection, if any
	 * @param id ID of the plugin requesting the value, if one plugin needs
	 *  to retrieve the preference set by another plugin
	 * @param name Name of the preference
	 * @return Value of the preference
	 */
	public String getStringPreference(ISQLConnection connection, String id, String name)
	{
		// A plugin ID turns the lookup into "id.name", the same pluginid.preferencename form the
		// customization file uses; with a null ID the bare name is looked up.
		if (id != null)
		{
			name = id + "." + name;
		}

		return Preferences.getStringOption(connection, name);
	}

	
	/*
	 * @see sybase.isql.ISQLHost#getSavedPluginPreferences(java.lang.String)
	 */
	public ISQLPreference[] getSavedPluginPreferences(String pluginID)
	{
		ISQLPreference[] retval;
		Properties props = Preferences.getPluginPreferences(pluginID);
		String[] lockedPreferences = Preferences.getLockedPluginPreferences(pluginID);
		
		if (props != null && props.size() > 0)
		{
			// The array is sized from props.size() before enumerating, which relies on
			// propertyNames() giving exactly that many names; defaults held by the Properties
			// object would also be listed.
			retval = new ISQLPreference[props.size()];
			Enumeration enumx = props.propertyNames();
			String name, value;
			boolean locked;
			int idx = 0;
			
			while (enumx.hasMoreElements())
			{
				name = enumx.nextElement().toString();
				value = props.getProperty(name);
				locked = false;
				
				if (lockedPreferences != null)
				{
					for (int i=0; i<lockedPreferences.length; i++)
					{
						// Locked names match case-insensitively, while the name stored comes from
						// the saved properties unchanged.
						if (lockedPreferences[i].equalsIgnoreCase(name))
						{
							locked = true;
							break;
						}
					}
				}

				retval[idx++] = new ISQLPreferencesImpl(name,  value, locked);
			}
		}
		else
		{
			// An empty or missing property set yields null rather than an empty array, so callers
			// must check for null.
			retval = null;
		}

		return retval;
	}


	/*
	 * @see sybase.isql.ISQLHost#getLockedPluginPreferences(java.lang.String)
	 */
	public String[] getLockedPluginPreferences(String pluginID)
	{
		return Preferences.getLockedPluginPreferences(pluginID);
	}

	
	/*
	 * @see sybase.isql.ISQLHost#getOverriddenPluginPreferences(java.lang.String)
	 */
	public String[] getOverriddenPluginPreferences(String pluginID)
	{
		if (pluginID == null || pluginID.isEmpty())
		{
			throw new IllegalArgumentException("PluginID cannot be null or empty");
		}
		
		String[] retval = null;
		Properties props = OEMSupport.getOEMSupport().getApplicationProperties(ISQLLoader.APP_NAME.toLowerCase());
		
		if (props != null)
		{
			ArrayList<String> tmpList = new ArrayList<String>();
			Enumeration enumx = props.propertyNames();
			int dotIdx;
			String key;
			String plgID;
			String pref;

			// Look for properties in the customization file of the form
			//   pluginid.preferencename
			// and strip out the preferencename portion
			//
			while (enumx.hasMoreElements())
			{
				// Only the first dot separates plugin ID from preference, so "a.b.c" gives plugin
				// "a" and preference "b.c".
				key = (String)enumx.nextElement();
				dotIdx = key.indexOf('.');
				
				if (dotIdx==-1)
				{
					// Global becuase there's no dot
					plgID = null;
					pref = key;
				}
				else
				{
					plgID = key.substring(0, dotIdx);
					pref = key.substring(dotIdx+1);
				}
				
				if (pref.equalsIgnoreCase("lockedPreferences") ||
						pref.equalsIgnoreCase("disableExecuteAll"))
				{
					// Ignore these two global properties
					continue;
				}
				
				// A key with no dot or with plugin "*" applies to every plugin; other plugin IDs
				// match ignoring case.
				if (plgID == null || plgID.equals("*") || plgID.equalsIgnoreCase(pluginID))
				{
					// The result alternates name then value, e.g. {"autoCommit", "1", "nulls",
					// "-"}, so its length is always even; null is returned when nothing matches.
					tmpList.add(pref);
					tmpList.add(props.getProperty(key));
				}
			}
			
			if (tmpList.size() > 0)
			{
				retval = new String[tmpList.size()];
				tmpList.toArray(retval);
			}
		}
		
		return retval;
	}

	/*
	 * @see sybase.isql.ISQLHost#processAsynchronousMessage(sybase.isql.ISQLConnection, java.lang.String, sybase.isql.ISQLHost.AsyncMsgType)
	 */
	public void processAsynchronousMessage(ISQLConnection connection, String message, AsyncMsgType msgType)
	{
		IO io;
		
		if (connection == null)
		{
			throw new IllegalArgumentException("Connection cannot be null");
		}
		
		switch (msgType)
		{
		case MESSAGE:
			io = isql.getIO(connection);
			io.writeln(message, 3);
			break;
			
		case DEFERRED_MESSAGE:
			// Check the buffer for this (and possibly other) Async messages. If they should 
			//   NOT be buffered then write this one out immediately
			if (!((ISQLConnectionImpl)connection).addLineToBufferedAsyncMessages(message))
			{
				io = isql.getIO(connection);
				io.writeln(message, 3);
			}
			break;
			
		case PROMPT:
			io = isql.getIO(connection);
			io.writeln(message, 4);
			break;
		}
	}

	
	/*
	 * @see sybase.isql.ISQLHost#updateResultSetTableAppearance(sybase.isql.ISQLPlugin)
	 */
	public void updateResultSetTableAppearance(ISQLPlugin plugin)
	{
		if (isql.options.useGUI)
		{
			String propVal;
			boolean resultsAsText = false;
			String[] propVals = plugin.getPreferenceValues(null, ISQLPreference.SHOW_RESULTS_WITH_GRIDS);
			// A missing, null or empty value leaves resultsAsText false, so grids are shown by
			// default; any value other than "1" switches to text.
			if (propVals != null && propVals.length > 0 && (propVal = propVals[0]) != null && propVal.length() > 0) {
				// Preference is value of 1 to show results with grids, 0 to not.
				resultsAsText = !propVal.equals("1");
			}
			
			Object[] frames = WindowManager.getParentFrames();
			ParentFrame curr;
			
			for (int i=0; i<frames.length; i++)
			{
				curr = (ParentFrame)frames[i];
				ISQLConnectionImpl conn = (ISQLConnectionImpl)curr.getConnection();
				
				// Frames with no connection are updated as well as frames owned by this plugin.
				if (conn == null || conn.getPlugin() == plugin)
				{
					curr.updateResultSetTableFont();
					curr.setShowResultsAsText(resultsAsText);
					curr.updateResultSetTableTruncationLength();
				}
			}
		}
	}
	

	/*
	 * @see sybase.isql.ISQLHost#getIO(sybase.isql.ISQLConnection)
	 */
	public IO getIO(ISQLConnection connection)
	{
		if (connection == null)
		{
			throw new IllegalArgumentException("Connection cannot be null");
		}
		
		return isql.getIO(connection);
	}


	/*
	 * @see sybase.isql.ISQLHost#getDefaultIO()
	 */
	public IO getDefaultIO()
	{
		return isql.getDefaultIO();
	}

	/*
	 * @see sybase.isql.ISQLHost#useGUI()
	 */
	public boolean useGUI()
	{
		return isql.useGUI();
	}
}

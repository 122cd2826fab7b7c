/*
 * Reads OEM.ini settings into read-only OEMSupport objects, one per settings file. load finds the
 * file either in a given directory or by scanning the class path. There, each directory entry and
 * the directory holding each file entry are checked in order, and the first hit wins. Parsed
 * results are cached by file in a static map. When no file is found or reading fails, a shared
 * default object is returned with updates and error reporting on and no preferences directory.
 */
package com.sybase.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

public class OEMSupport
{

private OEMSupport()
{
}

public static OEMSupport getOEMSupport()
{
	return load(null);
}

public static OEMSupport getOEMSupport(String path)
{
	return load(path);
}

private static OEMSupport load(String path)
{
	File oemFile = null;
	
	if (path != null) {
		
		// Adds a trailing separator so the file name joins the directory, e.g. /opt/app becomes
		// /opt/app/OEM.ini.
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}

		File propsFile = new File(path + _oemFile);
		if (propsFile.exists()) {
			oemFile = propsFile;
		}
	}
	else {
		String[] classPath = System.getProperty("java.class.path").split(System.getProperty("path.separator"));
		HashMap pathAlreadyChecked = new HashMap();
		for (String pathItem : classPath) {
			File pathItemFile = new File(pathItem);
			if (pathItemFile.isDirectory()) {
				if (pathAlreadyChecked.get(pathItemFile.getAbsolutePath()) == null) {
					File propsFile = new File(pathItemFile.getAbsolutePath() + File.separator + _oemFile);
					if (propsFile.exists()) {
						oemFile = propsFile;
						break;
					}
				}
				pathAlreadyChecked.put(pathItemFile.getAbsolutePath(), pathItemFile.getAbsolutePath());
			}
			else if (pathItemFile.isFile()) {
				// For a jar or other file entry the directory is everything before the last
				// separator, e.g. /opt/app/lib/x.jar gives /opt/app/lib.
				String directoryName = pathItemFile.getAbsolutePath().substring(0, pathItemFile.getAbsolutePath().lastIndexOf(File.separator));
				File dir = new File(directoryName);
				if (dir.exists() && dir.isDirectory()) {
					if (pathAlreadyChecked.get(directoryName) == null) {
						File propsFile = new File(directoryName + File.separator + _oemFile);
						if (propsFile.exists()) {
							oemFile = propsFile;
							break;
						}
					}
					pathAlreadyChecked.put(pathItemFile.getAbsolutePath(), pathItemFile.getAbsolutePath());
				}
			}
		}
	}

	if (oemFile != null) {
		
		// The cache hands back the same object for the same file, so later edits to that file are
		// not reread.
		OEMSupport cachedOEMSupport = _cache.get(oemFile);
		if (cachedOEMSupport != null) {
			return cachedOEMSupport;
		}
		try {
			
			Profile profile = new Profile();
			profile.open(oemFile.getAbsolutePath());
			
			OEMSupport oemSupport = new OEMSupport();
			
			oemSupport._checkForUpdates = getBooleanValue(profile.getValue("updates", "checkForUpdates"), true);
			
			oemSupport._reportErrors = getBooleanValue(profile.getValue("errors", "reportErrors"), true);
			
			oemSupport._preferencesFilesDirectory = profile.getValue("preferences", "directory");
			if (oemSupport._preferencesFilesDirectory != null) {
				// One trailing separator is trimmed, and a setting that does not name an existing
				// directory is dropped to null.
				if (oemSupport._preferencesFilesDirectory.endsWith(File.separator)) {
					oemSupport._preferencesFilesDirectory = oemSupport._preferencesFilesDirectory.substring(0, 
							oemSupport._preferencesFilesDirectory.length() - File.separator.length());
				}
				File file = new File(oemSupport._preferencesFilesDirectory);
				if (!file.exists() || !file.isDirectory()) {
					oemSupport._preferencesFilesDirectory = null;
				}
			}
			
			String[] sections = profile.getSections();
			if (sections != null) {
				for (int i = 0; i < sections.length; i++) {
					
					// Every section except updates and errors, including preferences, becomes a
					// Properties set keyed by section name; keys with null values are skipped.
					if (sections[i] != null && 
							!sections[i].equalsIgnoreCase("updates") && 
							!sections[i].equalsIgnoreCase("errors")) {
						
						String[] keys = profile.getKeys(sections[i]);
						if (keys != null) {
							
							Properties properties = new Properties();
							for (int j=0; j<keys.length; j++) {
								
								String value = profile.getValue(sections[i], keys[j]);
								if (value != null) {
									properties.setProperty(keys[j], value);
								}
							}
							
							oemSupport._applicationProperties.put(sections[i], properties);
						}
						
					}

				}
			}
			
			_cache.put(oemFile, oemSupport);
			return oemSupport;
		}
		catch (IOException e) {
			// fall back to the defaults if the file can't be read
			return _defaultOEMSupport;
		}
		
	}
	
	return _defaultOEMSupport;
}

private static boolean getBooleanValue(String value, boolean defaultValue) {

	// Only the words true or false, in any case, count; anything else, including null, gives the
	// default.
	if (value != null && value.equalsIgnoreCase("false")) {
		return false;
	}
	else if (value != null && value.equalsIgnoreCase("true")) {
		return true;
	}
	else {
		return defaultValue;
	}
	
}

public boolean getCheckForUpdates() {
	return _checkForUpdates;
}

public boolean getReportErrors() {
	return _reportErrors;
}

public String getPreferencesFilesDirectory() {
	return _preferencesFilesDirectory;
}

/**
 * Returns null when the file had no section of that name; this lookup is case-sensitive, unlike
 * the updates and errors checks.
 */
public Properties getApplicationProperties(String application)
{
	return _applicationProperties.get(application);
}

private static final String _oemFile = "OEM.ini";
private static OEMSupport _defaultOEMSupport = new OEMSupport();
private static HashMap<File, OEMSupport> _cache = new HashMap<File, OEMSupport>();

private boolean _checkForUpdates = true;
private boolean _reportErrors = true;
private String _preferencesFilesDirectory = null;
private Hashtable<String, Properties> _applicationProperties = new Hashtable<String, Properties>();

}

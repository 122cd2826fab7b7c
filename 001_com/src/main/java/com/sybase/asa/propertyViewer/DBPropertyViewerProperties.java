/*
 * Holds the property viewer's settings in static fields: which server and database properties to
 * show and the refresh rate. The first getter call runs load, which merges the settings file into
 * the system properties, after which reset copies values from there, falling back to defaults.
 * Adders, removers and setRefreshRate mark the settings dirty; store writes them to the file and
 * back into the system properties only when dirty, so a later reset returns to the last stored
 * state.
 */
package com.sybase.asa.propertyViewer;

import com.sybase.util.Platform;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The property viewer's settings: the server and database properties shown
 * and the refresh rate, kept in the user's configuration directory.
 */
class DBPropertyViewerProperties {
  /**
   * In milliseconds; 4000 when the system property is missing or not a number.
   */
  private static int               _refreshRate;
  private static ArrayList<String> _serverPropertyList;
  private static ArrayList<String> _databasePropertyList;
  private static String            _propertyFileName = Platform
                                                         .getUserConfigurationDirectory()
                                                         + ".DBPropertyViewer"
                                                         + 11;
  private static boolean           _dirty            = false;
  private static boolean           _loaded           = false;

  static void load() {
    if (_loaded) {
      return;
    }
    _loaded = true;
    // The current system properties act as defaults beneath the file's entries, and the combined
    // table replaces them, so file values win for any shared key.
    Properties props = new Properties(System.getProperties());
    try {
      // Any failure, such as a missing file, is ignored and the defaults in reset apply.
      props.load(new BufferedInputStream(new FileInputStream(_propertyFileName)));
    } catch (Exception ignore) {
    }
    System.setProperties(props);
    reset();
  }

  static void store() {
    if (_dirty) {
      _dirty = false;
      try {
        Properties props = new Properties();
        props.setProperty("DBPropertyViewer.serverProperties", join(_serverPropertyList));
        props.setProperty("DBPropertyViewer.databaseProperties", join(_databasePropertyList));
        props.setProperty("DBPropertyViewer.refreshRate", String.valueOf(_refreshRate));
        // Copying into the system properties lets reset, as used by rejectChanges, return to these
        // values.
        System.getProperties().putAll(props);
        FileOutputStream fout = new FileOutputStream(_propertyFileName);
        props.store(fout, "DBPropertyViewer user preferences");
        fout.close();
      } catch (IOException ioe) {
        // The dirty flag was cleared before writing, so after a write failure a later store does
        // nothing until another change.
        SybOptionPane.showConfirmDialog(null,
            SybMessageFormat.format(DBPropertyViewer.getI18NMessage("customizer.property.error"),
                                    new Object[] { _propertyFileName }),
            DBPropertyViewer.getI18NMessage("customizer.property.error.title"), -1, 0);
      }
    }
  }

  static void reset() {
    // Lists come from comma-separated system properties, for example "Name,,name,File" becomes
    // [name, file].
    _serverPropertyList = split(System.getProperty("DBPropertyViewer.serverProperties",
        "name,productversion,platform,machinename,numprocessorsavail"));
    _databasePropertyList = split(System.getProperty("DBPropertyViewer.databaseProperties",
        "name,file,pagesize,charset,conncount"));
    _refreshRate = Integer.getInteger("DBPropertyViewer.refreshRate", 4000);
    _dirty = false;
  }

  /**
   * Lower-cases each token and keeps the first of any duplicates; StringTokenizer skips empty
   * tokens between commas.
   */
  private static ArrayList<String> split(String list) {
    ArrayList<String> result = new ArrayList<String>();
    StringTokenizer st = new StringTokenizer(list, ",");
    while (st.hasMoreTokens()) {
      String s = st.nextToken().toLowerCase();
      if (!result.contains(s)) {
        result.add(s);
      }
    }
    return result;
  }

  private static String join(ArrayList<String> list) {
    return String.join(",", list);
  }

  static ArrayList<String> getServerPropertyList() {
    if (!_loaded) load();
    // A copy, so callers cannot change the stored list.
    return new ArrayList<String>(_serverPropertyList);
  }

  static ArrayList<String> getDatabasePropertyList() {
    if (!_loaded) load();
    return new ArrayList<String>(_databasePropertyList);
  }

  static int checkServerProperty(String prop) {
    if (!_loaded) load();
    // Returns the index in the list, or -1 when absent; matching ignores case.
    return _serverPropertyList.indexOf(prop.toLowerCase());
  }

  static int checkDatabaseProperty(String prop) {
    if (!_loaded) load();
    return _databasePropertyList.indexOf(prop.toLowerCase());
  }

  static void addServerProperty(String prop) {
    // Adding a name already present in any case does nothing and leaves the dirty flag as it was.
    if (checkServerProperty(prop) < 0) {
      _serverPropertyList.add(prop.toLowerCase());
      _dirty = true;
    }
  }

  static void removeServerProperty(String prop) {
    int idx = checkServerProperty(prop);
    if (idx > -1) {
      _serverPropertyList.remove(idx);
      _dirty = true;
    }
  }

  static void addDatabaseProperty(String prop) {
    if (checkDatabaseProperty(prop) < 0) {
      _databasePropertyList.add(prop.toLowerCase());
      _dirty = true;
    }
  }

  static void removeDatabaseProperty(String prop) {
    int idx = checkDatabaseProperty(prop);
    if (idx > -1) {
      _databasePropertyList.remove(idx);
      _dirty = true;
    }
  }

  static int getRefreshRate() {
    if (!_loaded) load();
    return _refreshRate;
  }

  static void setRefreshRate(int i) {
    // Not range-checked; DBPropertyViewer treats 0 or less as never refreshing.
    _refreshRate = i;
    _dirty = true;
  }
}

/*
 * Keeps the connection viewer's user preferences in static fields: a comma-separated list of
 * connection property names, a lower-cased list form of it, and a refresh rate. The getters call
 * load() once; it merges a per-user properties file into the system properties and then calls
 * reset() to fill the fields from them. The setters and the list edits change the fields and set
 * _dirty, and store() writes the two preference keys back to the file only when something changed.
 * The list-editing methods use _connectionPropertyList, which only reset() creates, so a getter
 * must run before them.
 */
package com.sybase.asa.connectionViewer;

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

class DBConnectionViewerProperties {
  private static int              _refreshRate;
  private static String           _connectionProperties;
  private static ArrayList<String> _connectionPropertyList;
  
  
  /**
   * The int 11 is concatenated as text, so the name ends in ".DBConnectionViewer11" inside the
   * user configuration directory.
   */
  private static String           _propertyFileName = Platform
                                                        .getUserConfigurationDirectory()
                                                        + ".DBConnectionViewer"
                                                        + 11;

  private static String           _pathSeparator    = System
                                                        .getProperty("path.separator");
  /**
   * Set by every setter and list edit, cleared by reset() and store(); store() does nothing while
   * it is false.
   */
  private static boolean          _dirty            = false;
  private static boolean          _loaded           = false;

  static void load() {
    // only attempt to load the properties once
    if (_loaded) {
      return;
    }
    // The flag is set before reading, so a missing or unreadable file is not tried again on later
    // getter calls.
    _loaded = true;
    // The system properties serve as defaults, so values read from the file override them, and the
    // merged set then replaces the system properties for reset() to read.
    Properties props = new Properties(System.getProperties());
    try {
      props.load(new BufferedInputStream(new FileInputStream(_propertyFileName)));
    } catch (Exception ignore) {
      //catches FileNotFound (don't have a user config yet) and IOException.
    }
    System.setProperties(props);
    reset();
  } // load()
  
  static void store() {
    if (_dirty) {
      // Cleared before writing, so a failed write is not retried until another change sets the
      // flag again.
      _dirty = false;
      try {
        System.setProperty("DBConnectionViewer.connectionProperties",_connectionProperties);
        System.setProperty("DBConnectionViewer.refreshRate",String.valueOf(_refreshRate));
        //save only the DBConnectionViewer properties
        Properties props = new Properties(System.getProperties());
        props.setProperty("DBConnectionViewer.connectionProperties",System.getProperty("DBConnectionViewer.connectionProperties"));
        props.setProperty("DBConnectionViewer.refreshRate",System.getProperty("DBConnectionViewer.refreshRate"));
        FileOutputStream fout = new FileOutputStream(_propertyFileName);
        props.store(fout,"DBConnectionViewer user prefrerences");
        fout.close();
      } catch (IOException ioe) {
        Object[] args = new Object[] { _propertyFileName };
        // The message gets the file name as its {0} argument; the settings stay in memory and in
        // the system properties even though the file was not written.
        SybOptionPane.showConfirmDialog(
                                        null,
                                        SybMessageFormat
                                            .format(
                                                    DBConnectionViewer.getI18NMessage("customizer.property.error"),
                                                    args),
                                        DBConnectionViewer
                                            .getI18NMessage("customizer.property.error.title"),
                                        -1,
                                        0);

      } catch (ClassCastException cce) {
      } catch (NullPointerException npe) {
      }
    } // _dirty
  } // store()

  // reloads the property values from the System Properties
  static void reset() {
    // When the key is absent, the default gives seven property names, which
    // setConnectionPropertyList below splits into the list.
    _connectionProperties = System
        .getProperty("DBConnectionViewer.connectionProperties",
                     "userid,dbname,reqtype,lastreqtime,blockedon,commlink,name");

    // Integer.getInteger parses the system property as a decimal int and uses 4000 when it is
    // missing or does not parse.
    _refreshRate = Integer.getInteger("DBConnectionViewer.refreshRate", 4000);// 4
    // seconds
    // default

    setConnectionPropertyList(_connectionProperties);
    // The fields now match the system properties, so there is nothing to save.
    _dirty=false;
  }

  static String getConnectionProperties() {
    if (!_loaded) load();
    return _connectionProperties;
  }

  static void setConnectionProperties(String props) {
    _connectionProperties = props;
    _dirty=true;
  }

  static void addConnectionProperty(String prop) {
    // Names are kept lower case so that "DBName" and "dbname" count as the same entry; e.g. with
    // list [userid,name], adding "DBName" gives list [userid,name,dbname] and string
    // "userid,name,dbname".
    String lcProp =prop.toLowerCase();
    if (!_connectionPropertyList.contains(lcProp)) {
        _connectionPropertyList.add(lcProp);
      _connectionProperties=(_connectionProperties+","+lcProp);
      _dirty=true;
    }
  }

  static void removeConnectionProperty(String prop) {
    // The lookup lower-cases the name as well, so removal ignores case; an absent name changes
    // nothing and leaves _dirty as it was.
    int idx = checkConnectionProperty(prop);
    if (idx > -1) {
      _connectionPropertyList.remove(idx);
      propertyListToString();
      _dirty=true;
    }
  }

  /**
   * The to index applies to the list after the removal: [a,b,c] with from 0 and to 2 becomes [b,c]
   * and then [b,c,a]. An index exception is swallowed, and the string and _dirty are updated only
   * when both steps succeed.
   */
  static void moveConnectionProperty(int from,int to) {
    try {
      String s = _connectionPropertyList.get(from);
      _connectionPropertyList.remove(from);
      _connectionPropertyList.add(to,s);
      propertyListToString();
      _dirty=true;
    }catch(IndexOutOfBoundsException ioob) {
    }
  }

  /**
   * Rebuilds the string from the list by appending each name plus a comma and then dropping the
   * last comma: [a,b] gives "a,b," and then "a,b", and an empty list gives "".
   */
  private static void propertyListToString(){
    int len = _connectionPropertyList.size();
    StringBuffer sb = new StringBuffer(len*20);
    for (int i=0; i<len ; i++) {
      sb.append(_connectionPropertyList.get(i)).append(",");
    }
    if (sb.length()>0)
      _connectionProperties=sb.substring(0,sb.length()-1);
    else
      _connectionProperties="";
  }


  static int checkConnectionProperty(String prop){
    // Returns the position in the lower-cased list, or -1 when the name is not there.
    return _connectionPropertyList.indexOf(prop.toLowerCase());
  }

  /**
   * Builds a new list instead of changing the old one; e.g. "UserID,,name,userid" gives
   * [userid,name], because StringTokenizer skips empty tokens and repeats are dropped after
   * lower-casing.
   */
  static void setConnectionPropertyList(String list){
    // Create the arraylist describing connection properties...
    _connectionPropertyList = new ArrayList<String>(20);
    StringTokenizer st = new StringTokenizer(list,",");
    while(st.hasMoreTokens()){
      String s = st.nextToken().toLowerCase();
      if(!_connectionPropertyList.contains(s)) 
        _connectionPropertyList.add(s);
      
    }
  }

  static ArrayList<String> getConnectionPropertyList() {
    if (!_loaded) load();
    // Returns a copy, so callers cannot change the internal list without going through the methods
    // that keep the string in step.
    return new ArrayList<String>(_connectionPropertyList);
  }
  
//------------------------------------------------------------- DBConnectionViewer.refreshRate --------------
  static int getRefreshRate(){
    if (!_loaded) load();
    return _refreshRate;
  }

  static void setRefreshRate(int i){
    // The value is stored as given, with no range check.
    _refreshRate=i;
    _dirty=true;
  }

} // DBConnectionViewerProperties

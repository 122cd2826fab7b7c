/*
 * Creates and caches help viewers. getHelpViewer looks for a .map file for the default locale's
 * language, retries in English when allowed, and caches the resulting HelpViewer under the map
 * file path. getViewer builds a jar file name in the same way and caches viewers in an SSIndex
 * looked up by help set name. The class also provides shared helpers: the user properties file
 * path, localized strings and whether system properties could be read. main is a command-line test
 * driver driven by HelpManagerTest.settings.
 */
package com.sybase.helpManager;

import com.sybase.util.FileLocator;
import com.sybase.util.Platform;
import com.sybase.util.SybMessageFormat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.AccessControlException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class FactoryHelp
{
  private static Properties _sysprop = null;
  private static String     _propfilepath = null;
  /**
   * Holds viewers created by getViewer(helpDir, helpSetName), looked up by help set name;
   * disposeOfViewer removes entries from here only, never from _tableViewer.
   */
  private static SSIndex    _arrViewer = new SSIndex(10);
  private static ResourceBundle _bundle = null;
  private static final String FILENAME_USER_PROPERTIES  =   "helpManager.lst";

  private static boolean    _isApplet = false;
  /**
   * Holds viewers created by getHelpViewer, keyed by absolute map file path.
   */
  static private Hashtable<String, Object> _tableViewer;

  /**
   * Reading system properties throws AccessControlException under a security manager, as in an
   * applet; in that case _isApplet is set and empty properties are used instead.
   */
  static
  {
    try
    {
      _sysprop = System.getProperties();
      _isApplet = false;
    }
    catch ( AccessControlException eActl )
    {
      _isApplet = true;
      _sysprop = new Properties();
    }

    _tableViewer = new Hashtable<String, Object>();
  }

  static public HelpViewer getHelpViewer(String helpDir, String helpPrefix, String helpSuffix) throws HelpNotFoundException
  {
     return getHelpViewer(helpDir, helpPrefix, helpSuffix, true);
  }

  /**
   * The cache is checked before anything is created, so repeated calls for the same language share
   * one viewer. If the default language fails, allow_en retries with "en"; otherwise a new
   * exception carrying the same message and missing component is thrown. A failure of the English
   * retry propagates to the caller.
   */
  static public HelpViewer getHelpViewer(String helpDir, String helpPrefix, String helpSuffix, boolean allow_en) throws HelpNotFoundException
  {
    // A trailing separator is added so file names can be appended directly, for example
    // "/opt/help" becomes "/opt/help/" on Unix.
    if ( helpDir == null )
      helpDir = "";
    else if ( !helpDir.endsWith(File.separator) )
      helpDir += File.separator;
    if ( helpPrefix == null )
      helpPrefix = "";
    if ( helpSuffix == null )
      helpSuffix = "";

    // The language is a lowercase ISO code such as "de", which forms part of the file name and of
    // the htmlhelp directory path.
    String lang = Locale.getDefault().getLanguage();
    String mapFileName = getMapFileName(helpDir, helpPrefix, lang, helpSuffix);
    if ( mapFileName != null )
    {
      HelpViewer viewer = (HelpViewer) _tableViewer.get(mapFileName);
      if ( viewer != null )
        return viewer;
    }

    HelpViewer viewer = null;
    try
    {
      viewer = _getHelpViewer(mapFileName, helpDir, lang);
    }
    catch ( HelpNotFoundException e )
    {
      if ( allow_en )
        lang = "en";
      else
        throw new HelpNotFoundException(e.getMessage(), e.missingComponent());

      mapFileName = getMapFileName(helpDir, helpPrefix, lang, helpSuffix);
      if ( mapFileName != null )
      {
        viewer = (HelpViewer) _tableViewer.get(mapFileName);
        if ( viewer != null )
          return viewer;
      }

      viewer = _getHelpViewer(mapFileName, helpDir, lang);
    }

    _tableViewer.put(mapFileName, viewer);

    return viewer;
  }

  /**
   * Given a help set name, version information and a locale we will try to find
   * a matching help map file to go with that helpset.
   *
   * Returns the absolute path of the first map file found, or null if none exists.
   */
  static String getMapFileName(String helpDir, String helpSetName, String lang, String helpSuffix)
  {
    // Here we construct the name of the file to look for.
    String mapFileName = helpSetName + lang + helpSuffix + ".map";

    // First look directly in helpDir.
    File fileMap = new File(helpDir + mapFileName);
    // Example: helpSetName "help", lang "de" and suffix "12" give "helpde12.map", which is looked
    // for in helpDir, then in helpDir/eclipse/plugins/, then in helpDir/de/htmlhelp/.
    if ( fileMap.exists() )
      return fileMap.getAbsolutePath();

    // Next lets search the "eclipse/plugins" directory.
    String innerDir = "eclipse" + File.separator + "plugins" + File.separator;
    fileMap = new File(helpDir + innerDir + mapFileName);
    if ( fileMap.exists() )
      return fileMap.getAbsolutePath();

    // Finally look in the language's "htmlhelp" directory.
    innerDir = lang + File.separator + "htmlhelp" + File.separator;
    fileMap = new File(helpDir + innerDir + mapFileName);
    if ( fileMap.exists() )
      return fileMap.getAbsolutePath();

    return null;
  }

  /**
   * Always builds a new HelpViewer; caching is left to the caller.
   */
  static private HelpViewer _getHelpViewer(String HelpMapName, String helpDir, String lang) throws HelpNotFoundException
  {
    HelpViewer viewer = null;
    viewer = new HelpViewer(HelpMapName, helpDir, lang);

    return viewer;
  }

  static public HelpViewer getViewer(String helpDir, String helpPrefix, String helpSuffix) throws HelpNotFoundException
  {
    return getViewer(helpDir, helpPrefix, helpSuffix, true);
  }

  /**
   * Unlike getHelpViewer, helpDir gets no separator here because getJarFileName adds one itself.
   * The help set name is the prefix plus ".hs" whatever the language, and the fallback rules match
   * getHelpViewer.
   */
  static public HelpViewer getViewer(String helpDir, String helpPrefix, String helpSuffix, boolean allow_en) throws HelpNotFoundException
  {
    if ( helpDir == null )
      helpDir = "";
    if ( helpPrefix == null )
      helpPrefix = "";
    if ( helpSuffix == null )
      helpSuffix = "";

    String lang = Locale.getDefault().getLanguage();
    String filename = getJarFileName(helpDir, helpPrefix, lang, helpSuffix);
    String helpSetName = helpPrefix+".hs";

    HelpViewer viewer;
    try
    {
      // The jar path is passed in the helpDir position of getViewer(String, String).
      viewer = getViewer(filename, helpSetName);
    }
    catch ( HelpNotFoundException e )
    {
      if ( allow_en )
        lang = "en";
      else
        throw new HelpNotFoundException(e.getMessage(), e.missingComponent());

      filename = getJarFileName(helpDir, helpPrefix, lang, helpSuffix);
      viewer = getViewer(filename, helpSetName);
    }

    return viewer;
  }

  static public HelpViewer getViewer(String helpSetName) throws HelpNotFoundException
  {
    return getViewer(null, helpSetName);
  }

  /**
   * Returns the cached viewer for the Dataset's help set name, or creates one and registers it; if
   * creation throws, nothing is added to the cache.
   */
  static public HelpViewer getViewer(String helpDir, String helpSetName) throws HelpNotFoundException
  {
    Dataset data = new Dataset(helpDir, helpSetName);

    HelpViewer viewer;
    try
    {
      viewer = (HelpViewer)_arrViewer.getItem(data.getHelpSetName());
    }
    catch(ItemNotFoundException e)
    {
      viewer = new HelpViewer(data);
      _arrViewer.addItem(viewer);
    }

    return viewer;
  }

  static boolean isApplet()
  {
    return _isApplet;
  }

  static String getHMPropertiesFilepath()
  {
    // getHMPropertiesFilepath and getHelpMapFilepath share _propfilepath and return the same path:
    // the user configuration directory followed by helpManager.lst, computed once.
    if ( _propfilepath == null )
      _propfilepath = Platform.getUserConfigurationDirectory() + FILENAME_USER_PROPERTIES;

    return _propfilepath;
  }

  /**
   * Get the path of the user help properties file.
   */
  static String getHelpMapFilepath()
  {
    if ( _propfilepath == null )
      _propfilepath = Platform.getUserConfigurationDirectory() + FILENAME_USER_PROPERTIES;

    return _propfilepath;
  }

  static String getLocalizedString( String strKey )
  {
    return getLocalizedString(strKey, null, null);
  }

   static String getLocalizedString( String strKey, String strVar1 )
   {
      return getLocalizedString(strKey, strVar1, null);
   }

   static String getLocalizedString( String strKey, String strVar1, String strVar2 )
   {
      // The bundle is loaded on first use and reused afterwards. A MissingResourceException from
      // getBundle is outside the try and propagates, but a missing key returns the key itself.
      // Absent values are passed as null.
      if ( _bundle == null )
      {
        _bundle = ResourceBundle.getBundle( "com.sybase.helpManager.HelpManagerResourceBundle" );
      }
      try
      {
         Object[] vars = {strVar1, strVar2};
         return (SybMessageFormat.format(_bundle.getString(strKey), vars));
       }
      catch ( MissingResourceException e )
      {
         return strKey;
      }
   }

  /**
   * Builds path + prefix + language + version + ".jar"; for example ("/h", "help", "de", "12")
   * gives "/h/helpde12.jar" on Unix, and a blank path is left out. If that file does not exist and
   * the name is relative, FileLocator may swap in the absolute path of a file with the same name;
   * otherwise the built name is returned as is.
   */
  public static String getJarFileName(String strJarPath, String strPrefix, String strLang, String strVer)
  {
    StringBuilder sbFilename = new StringBuilder();

    if ( strJarPath != null && strJarPath.trim().length() > 0 )
    {
      sbFilename.append(strJarPath);
      if ( !strJarPath.endsWith(File.separator) )
        sbFilename.append(File.separator);
    }

    sbFilename.append(strPrefix);
    sbFilename.append(strLang);
    sbFilename.append(strVer);
    sbFilename.append(".jar");

    File fl = new File(sbFilename.toString());
    if ( fl.exists() )
      return sbFilename.toString();

    // fl.getName() drops any directory part, so FileLocator searches by bare file name only.
    if ( !fl.isAbsolute() && FileLocator.isInstalled() )
    {
      File flExisting = FileLocator.find(fl.getName());
      if ( flExisting != null )
      {
        sbFilename.setLength(0);
        sbFilename.append(flExisting.getAbsolutePath());
      }
    }

    return sbFilename.toString();
  }

  /**
   *  stubs for launching online books
   */
  static void launchOnlineBooks(LinkLauncher launcher)
  {
    // Only viewers in _arrViewer, those built by getViewer, are searched; an unknown help set name
    // is silently ignored.
    try
    {
      HelpViewer viewer = (HelpViewer)_arrViewer.getItem(launcher.getHelpSetName());
      viewer.launchOnlineBooks(launcher);
    }
    catch(ItemNotFoundException e) {}  // skip if not found
  }

  /*
   *********************************************************************************************************
   * Disposes the help viewer
   * @param viewer as the viewer to remove
   *********************************************************************************************************
   */
  public static void disposeOfViewer(HelpViewer viewer)
  {
    // A null viewer is ignored. The viewer's resources are released and it is dropped from
    // _arrViewer, but a viewer from getHelpViewer stays cached in _tableViewer.
    if ( viewer != null )
    {
      viewer.releaseResources();
      _arrViewer.removeItem(viewer);
    }
  }

  /**
   * Tests the help manager's interface.
   */
  public static void main(String[] args)
  {
    // If the settings file cannot be loaded, all three values are null and getHelpViewer
    // substitutes empty strings for them.
    Properties prop = new Properties();
    try
    {
      prop.load(new BufferedInputStream(new FileInputStream("HelpManagerTest.settings")));
    }
    catch (IOException e)
    {
      System.out.println("Can't load HelpManagerTest.settings");
    }
    String path   = prop.getProperty("ma_path");
    String prefix = prop.getProperty("ma_helpPrefix");
    String suffix = prop.getProperty("ma_version");
    HelpViewer viewer = null;

    System.out.println("Testing ...");

    try
    {
      viewer = FactoryHelp.getHelpViewer(path, prefix, suffix);
    }catch(HelpNotFoundException eh){ System.out.println(eh.getMessage()); return;}

    String thme = null;
    int numofargs = args.length;

    // The first argument selects the test: none or "1" opens the online book, "2" shows a help id
    // (default HELP_LOGON_DEFAULT), "3" maps an error number (default 100) to a help id, and "4"
    // maps an SQL statement to a help id pair.
    if ( numofargs == 0 || args[0].equals("1") )
    {
      viewer.showOnlineBook();
    }
    else if ( args[0].equals("2") )
    {
      if ( numofargs > 1 )
        thme = args[1];
      else
        thme = "HELP_LOGON_DEFAULT";

      viewer.showHelpIndex(thme);
    }
    else if ( args[0].equals("3") )
    {
      int errno;
      if ( numofargs > 1 )
      {
        try
        {
          errno = Integer.valueOf(args[1]);
        }
        catch (NumberFormatException e)
        {
          System.out.println("\""+args[1]+"\" is not a number");
          return;
        }
      }
      else
        errno = 100;

      thme = viewer.getHelpIDForError(errno);
      if ( thme == null )
        System.out.println("null");
      else
        viewer.showHelpIndex(thme);
    }
    else if ( args[0].equals("4") )
    {
      String sql;
      if ( numofargs > 1 )
        sql = args[1];
      else
        sql = "CREATE TABLE mytab (a int, b char(16) );";

      // The result must have at least two entries; both are printed and the first is shown.
      String[] key_theme = viewer.getHelpIDForSQL(sql);
      if ( key_theme == null )
        System.out.println("null");
      else
      {
        System.out.println(key_theme[0]);
        System.out.println(key_theme[1]);

        viewer.showHelpIndex(key_theme[0]);
      }
    }
  }
}

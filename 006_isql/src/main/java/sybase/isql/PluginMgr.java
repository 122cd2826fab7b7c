package sybase.isql;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.FileLocator;
import com.sybase.util.Platform;
import com.sybase.util.Profile;
import com.sybase.util.SybClassLoader;
import com.sybase.util.SybOptionPane;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * This class is used to manage the current set of plugins.  It can add or remove plugins from
 * the current repository, and it loads the registered plugins.
 */
class PluginMgr
{
    /**
    * This class stores all of the information about a plugin.
     */
    private static class Plugin
    {
        ISQLPlugin       _plugin;
        SybClassLoader   _classLoader; //to load the class and any native libraries used by the plugin.
        Properties       _installerProperties;
        String           _classLoaderName;

        Plugin(ISQLPlugin plugin, SybClassLoader classLoader, String classLoaderName, Properties installerProperties)
        {
            _plugin = plugin;
            _classLoader = classLoader;
            _classLoaderName = classLoaderName;
            _installerProperties = installerProperties;
        }

        //Release the resources held by this plugin.
        void releaseResources()
        {
            _plugin = null;
            _classLoader.releaseResources();

            if (_installerProperties != null)
            {
                _installerProperties.clear();
                _installerProperties = null;
            }

            _classLoaderName = null;
        }
    } //end class Plugin

    private static ArrayList<Plugin> _pluginList = new ArrayList<Plugin>();
    private static boolean           _reportErrors = true;
    private static long              _repositoryFileTimestamp = 0;

    /**
     * Inserts or updates the specified plugin into the repository file.
     *
     * @param classLoaderName The name of the classLoader used to load classes or native libraries for the plugin.
     *                        A null value implies that a private classLoader will be created for the plugin.
     * @param pluginId        A unique string ID used to tell plugins apart.
     * @param mainClass       The name of the plugin class.
     * @param classPath       The path to the jar file containing the main class and its dependencies.
     * @param libraryPath     Additional path information for loading native libraries.
     *
     * @param props           Additional properties used to configure the plugin, as "name=value" pairs separated by ';'.
     */
    static void register(String classLoaderName, String pluginId, String mainClass, String classPath, String libraryPath, String props)
    {
        // An empty ID is rejected because it names the profile section the plugin is stored under.
        if(pluginId == null || pluginId.isEmpty())
        {
            reportError(ISQLResource.getISQLString(ErrorMessages.getName(), "CANNOT_REGISTER_PLUGIN_BAD_ID"));
            return;
        }

        if(mainClass == null || mainClass.isEmpty())
        {
            reportError(ISQLResource.getISQLString(ErrorMessages.getName(), "CANNOT_REGISTER_PLUGIN_NO_MAIN_CLASS"));
            return;
        }

        if(classPath == null || classPath.isEmpty())
        {
            reportError(ISQLResource.getISQLString(ErrorMessages.getName(), "CANNOT_REGISTER_PLUGIN_BAD_CLASSPATH"));
            return;
        }

        //Get repository file.
        File          repFile = getRepositoryFile();
        int           index;
        Profile       profile = new Profile();
        String        pluginIDWithQuotes;

        try
        {
            profile.open(repFile.getAbsolutePath());

            //Because we now COULD have an ID that contains spaces, we need to make sure that
            //that we remove it enclosed in quotes if necessary as well as just as is.
            profile.removeSection(pluginId);
            // Any entry under the plain or the quoted form of the ID is removed, so re-registering
            // replaces the entry and never duplicates it.
            pluginIDWithQuotes = '"' + pluginId + '"';
            profile.removeSection(pluginIDWithQuotes);

            //OK.  Now we are ready to set the new values.
            if(classLoaderName != null)
            {
                profile.addValue(pluginId, "classLoaderName", classLoaderName);
            }
            profile.addValue(pluginId, "mainclass", mainClass);
            profile.addValue(pluginId, "classpath", classPath);

            if(libraryPath != null)
            {
                profile.addValue(pluginId, "path", libraryPath);
            }

            if(props != null)
            {
                // Pieces without '=' are skipped. Only the first '=' splits, so "a=b=c" stores key
                // "a" with value "b=c", and "=x" stores an empty key.
                String [] propsArray = props.split(";");
                for(int i=0; i<propsArray.length; ++i)
                {
                    //Make sure that the property is really a property and not junk copied from the command line.
                    index = propsArray[i].indexOf("=");
                    if(index != -1)
                    {
                        profile.addValue(pluginId, propsArray[i].substring(0, index), propsArray[i].substring(index+1));
                    }
                }
            }

            profile.save();
        }
        catch(IOException e)
        {
            String errStr = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_REGISTER_PLUGIN", e.getLocalizedMessage());
            reportError(errStr);
        }
    }

    static void unregister(String pluginId)
    {
        if(pluginId == null || pluginId.length() == 0)
        {
            reportError(ISQLResource.getISQLString(ErrorMessages.getName(), "CANNOT_UNREGISTER_PLUGIN_BAD_ID"));
            return;
        }

        File      repFile = getRepositoryFile();
        Profile   profile = new Profile();
        String    pluginIDWithQuotes;

        try
        {
            profile.open(repFile.getAbsolutePath());
            profile.removeSection(pluginId);

            //Because we now COULD have an ID that contains spaces, we need to make sure that we remove
            //it enclosed in quotes if necessary.
            pluginIDWithQuotes = '"' + pluginId + '"';
            profile.removeSection(pluginIDWithQuotes);

            profile.save();
        }
        catch(IOException e)
        {
            String errStr = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_UNREGISTER_PLUGIN", e.getLocalizedMessage());
            reportError(errStr);
        }
    }

    /**
     * This method completely unloads all of the registered plugins.  It doesn't unregister them,
     * but it does unload the associated classes and libraries.
    */
    private static void unload()
    {
        //Now we must call the ClassLoader to empty out the list of native libraries
        //that it is using because we are about to empty out the pluginList. One of
        //the ugliest things ever, but it works...
        try
        {
            // Clears the private native-library list of each plugin class loader so the libraries
            // are not held after the plugin list is emptied. Any of the caught exceptions (field
            // absent, access denied) silently skips this step and the release below still runs.
            Field fld = ClassLoader.class.getDeclaredField( "nativeLibraries" );
            fld.setAccessible(true);
            Object o;

            for(int i=0; i<_pluginList.size(); ++i)
            {
                // Plugins that share a named loader are visited once per plugin, so the same list
                // can be cleared more than once; clearing an empty list has no effect.
                o = fld.get(_pluginList.get(i)._classLoader);
                if(o != null && o instanceof java.util.Vector)
                {
                    synchronized(o)
                    {
                        ((java.util.Vector) o).clear();
                    }
                }
            }
        }
        catch(IllegalAccessException e)
        {
        }
        catch(NoSuchFieldException e)
        {
        }
        catch(SecurityException e)
        {
        }

        //Now free up all of the resource associated with all of the loaded plugins.
        for(int i=0; i<_pluginList.size(); ++i)
        {
            _pluginList.get(i).releaseResources();
        }

        // After this the list is empty, so the next load() will always reload from the repository
        // file.
        _pluginList.clear();
    }

    /**
     * The is the initialization function.  It is called to dynamically load the plugins.
     * There are 3 possible outcomes when loading plugins.  First it can succeed in loading plugins.
     * The second outcome is that it can load some, but not all plugins.  In this case the application
     * should still start because it has one or more plugins that work.  The third outcome is that it
     * can't load any plugins.  In this mode the application should not start.
     *
     * @return  Whether the application should start.
     */
    static boolean load()
    {
        File repFile;
        boolean result = true; //By default the application starts.
        boolean reportError = true;
        Profile profile = null;
        String  errStr;
        String  [] sections;
        long    repFileTimeStamp;

        repFile = getRepositoryFile();
        repFileTimeStamp = repFile.lastModified();

        // Reload only when nothing is loaded yet or the file's modification time changed.
        // lastModified() gives 0 for a missing file, so a missing file with plugins already loaded
        // counts as unchanged.
        if(_pluginList.size() == 0 || _repositoryFileTimestamp != repFileTimeStamp)
        {
            //Looks like we dont' have any plugins loaded yet or that we have to reload them.
            _repositoryFileTimestamp = repFileTimeStamp;

            //We have a new repository file, so flush all of the old plugins.
            unload();

            // A missing repository file is not an error by itself; the default plugins below are
            // tried instead.
            if(repFile.exists())
            {
                profile = new Profile();
                try
                {
                        profile.open(repFile.getAbsolutePath());
                        sections = profile.getSections();
                        if(sections != null)
                        {
                            for(int i=0; i<sections.length; i++)
                            {
                                processProfileSection(profile, sections[i]);
                            }
                        }
                }
                catch(IOException e)
                {
                    // Plugins from sections read before the I/O failure stay loaded, so a partly
                    // read file can still let the application start.
                    if(_pluginList.size() != 0)
                    {
                        //We can load some plugins, so that's good, but there is a problem with the repository
                        //mainly if we have a zero sized file or a corrupted file.
                        errStr = ISQLResource.getFormattedString(ErrorMessages.getName(), "IO_ERROR_READING_REPOSITORY_FILE", repFile.getName());
                    }
                    else
                    {
                        //We were unable to load plugins and we had an IOException when trying to
                        //read the repository file.  This means we can't start.
                        errStr = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_START_WITHOUT_PLUGINS", repFile.getName());
                        result = false;
                        // Keeps the "no plugins registered" message below from being shown on top
                        // of this one. The defaults are still tried, but result stays false even
                        // if they load.
                        reportError = false; //We are reporting the error here, no need to report it below.
                    }

                    reportError(errStr);
                } //end catch
                finally
                {
                    if(profile != null)
                    {
                        profile.close();
                    }
                }
            } //end if(repFile.exists)

            if(_pluginList.size() == 0)
            {
                //No plugins were loaded from the repository file.  Report an error
                //if the default plugins can't be loaded either.
                loadSQLAnywherePlugins();  //We could be configured to not load anything - so try defaults.

                // The defaults are loaded with error reporting off, so their individual failures
                // are never shown; only this summary message is.
                if(_pluginList.size() == 0 && reportError)
                {
                    errStr = ISQLResource.getISQLString(ErrorMessages.getName(), "CANNOT_START_NO_PLUGINS_REGISTERED");
                    reportError(errStr);
                    result = false;
                }
            }
        } //end if we need to load plugins.

        return result;
    }

    /**
     * No plugins were loaded from the repository file, so let's load up the
     * SQLAnywhere specific plugins.
    */
    private static void loadSQLAnywherePlugins()
    {
        String classPath = null;

        // Must be restored at the end; loadPlugin runs inside its own try, so an exception from it
        // cannot skip the reset below.
        _reportErrors = false; //It is entirely expected that not all of these plugins will be available.

        String pathSep = File.pathSeparator; //System Dependent path separator character.
        String classLoaderName = "sa11";
        // Relative names, resolved through FileLocator in loadPlugin. The trailing separator gives
        // no extra entry, because split drops trailing empty strings.
        classPath = "saip11.jar" + pathSep + "jodbc.jar" + pathSep;

        //SQLAnywhere plugin.
        loadPlugin(classLoaderName, "SQLAnywhere", "com.sybase.saisqlplugin.SAISQLPlugin", classPath, null, null);

        // All three defaults share the loader name "sa11", so the second and third plugins reuse
        // the loader created for the first.
        if(Platform.isWindows() || Platform.isLinux())
        {
            //UltraLite plugin.
            loadPlugin(classLoaderName, "UltraLite", "com.sybase.saisqlplugin.ULISQLPlugin", classPath, null, null);
        }

        //Generic ODBC plugin.  This is for connecting to ODBC sources other than the ones above.
        loadPlugin(classLoaderName, "GenericODBC", "com.sybase.saisqlplugin.GenericODBCPlugin", classPath, null, null);

        _reportErrors = true;
    }

    /**
     * Retrieve the list of registered plugins, or an empty list if no plugins have been loaded
     * successfully.
     */
    static ISQLPlugin [] getPluginList()
    {
        // A fresh array on each call; changing it does not change the loaded list.
        ISQLPlugin [] l = new ISQLPlugin[_pluginList.size()];

        for(int i=0; i<_pluginList.size(); ++i)
        {
            l[i] = _pluginList.get(i)._plugin;
        }
        return l;
    }

    /**
     * Retrieve the plugin with the ID specified by the id parameter.  This method
     * will return null if a plugin with the matching ID wasn't found.
    */
    static ISQLPlugin getPlugin(String id)
    {
        ISQLPlugin result = null;
        ISQLPlugin plugin;

        for(int i=0; i<_pluginList.size(); ++i)
        {
            plugin = _pluginList.get(i)._plugin;
            // Throws NullPointerException if a plugin reports a null ID. A null id argument simply
            // matches nothing.
            if(plugin.getPluginID().equals(id))
            {
                result = plugin;
                break;
            }
        }

        return result;
    }

    /**
     * Retrieve the plugin that can connect to the odbc driver specified by the driver parameter.
     * This method will return null if the driver wasn't found in any of the plugins.
     */
    static ISQLPlugin getPluginForODBCDriver(String driver)
    {
        ISQLPlugin result = null;
        ISQLPlugin plugin;

        for(int i=0; i<_pluginList.size(); ++i)
        {
            plugin = _pluginList.get(i)._plugin;
            if(plugin.supportsODBCDriver(driver))
            {
                result = plugin;
                break;
            }
        }

        return result;
    }

    /**
     * Retrieve the plugin that can connect to the odbc DSN specified by the DSN parameter.
     * This method will return null if the DSN wasn't supported by any of the plugins.
     */
    static ISQLPlugin getPluginForODBCDSN(String dsn)
    {
        ISQLPlugin result = null;
        ISQLPlugin plugin;

        for(int i=0; i<_pluginList.size(); ++i)
        {
            plugin = _pluginList.get(i)._plugin;
            if(plugin.supportsODBCDSN(dsn))
            {
                result = plugin;
                break;
            }
        }

        return result;
    }

    /**
     * Retrieve the plugin that can load the specified plan file.  This method
     * will return null if a plugin could not be found that can handle this plan file.
     */
    static ISQLPlugin getPluginForPlanFile(String fileName)
    {
        ISQLPlugin result = null;
        ISQLPlugin plugin;
        String planExtension = null; //the plugins plan file extension.
        boolean windows = Platform.isWindows();
        // Throws NullPointerException on a null fileName. For a name like "a.b.xml" the extension
        // taken is "xml", after the last dot.
        int index = fileName.lastIndexOf("."); //see if this file is a valid plan file.  Does it even have an extension?

        if(index == -1) //no extension.  Don't bother looking for the plugin.
            return result;

        for(int i=0; i<_pluginList.size(); ++i)
        {
            plugin = _pluginList.get(i)._plugin;
            if(plugin.supportsPlanViewer())
            {
                planExtension = plugin.getPlanFileExtension();
                if(planExtension != null && ! planExtension.isEmpty())
                {
                    // Case is ignored only on Windows. Only the first planExtension.length()
                    // characters after the dot are compared, so "pln" also matches "x.plnx".
                    if(planExtension.regionMatches(windows, 0, fileName, index+1, planExtension.length()))
                    {
                        result = plugin;
                        break;
                    }
                    else
                    {
                        //If its an XML plan file, then its possible that you can get
                        //fooled by the extension because there are multiple database plan
                        //formats that are encoded as XML files.  In that case,  just return
                        //the first one you find.
                        if(planExtension.equalsIgnoreCase("xml"))
                        {
                            result = plugin;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * This is a support function for the load() function.  It grabs 1 section of the repository file,
     * parses it, and calls the loadPlugin() method.
     */
    private static void processProfileSection(Profile profile, String section)
    {
        //These variables are used to keep track of the particular properties that contain plugin information.
        //For instance "mainclass" specifies the name of the plugin class.
        //All unrecognized properties are stored in installerProps.
        String   classPath = null;
        String   mainClass = null;
        String   libPath = null;
        String   currValue;
        String   classLoaderName = null;
        Properties installerProps = null;

        // Key names are matched case-insensitively, so "MainClass" and "mainclass" are the same
        // setting; any other key becomes an installer property.
        String [] keys = profile.getKeys(section);
        for(int j = 0; j<keys.length; ++j)
        {
            currValue = profile.getValue(section, keys[j]);
            if(keys[j].equalsIgnoreCase("mainclass"))
            {
                mainClass = currValue;
            }
            else if(keys[j].equalsIgnoreCase("classpath"))
            {
                classPath = currValue;
            }
            else if(keys[j].equalsIgnoreCase("path"))
            {
                libPath = currValue;
            }
            else if(keys[j].equalsIgnoreCase("classLoaderName"))
            {
                classLoaderName = currValue;
            }
            else
            {
                //Set any unknown values as installer properties for the particular plugin.
                //These are properties that were specified as part of the install process.
                //Part of being a plugin says that we have to communicate this information to the plugin,
                //but ISQL doesn't know about it.  So stash it away for the plugin to pickup later.
                if(installerProps == null)
                {
                    installerProps = new Properties();
                }
                installerProps.setProperty(keys[j], currValue);
            }
        }

        // The section name is used as the plugin ID. A quoted section name keeps its quotes here,
        // matching the quoted form removed by register.
        loadPlugin(classLoaderName, section, mainClass, classPath, libPath, installerProps);
    }

    /**
     * This is a support function for the load() function.  It does all of the work to actually load a plugin.
     */
    static private void loadPlugin(String classLoaderName, String pluginID, String mainClass,
                                   String classPath, String libPath, Properties installerProps)
    {
        //Check to make sure we have enough values to load up the plugin.
        if(mainClass == null || mainClass.isEmpty() || classPath == null || classPath.isEmpty())
        {
            //They didn't provide enough parameters required to load up the plugin.
            reportError(ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_LOAD_PLUGIN", pluginID));
            return;
        }

        //This scructure defines the classLoader we are going to use to laod our plugin.
        SybClassLoader classLoader = null;

        //This section of code handles the case where I have a relative path in the classpath.
        String str = "";
        boolean classPathModified = false;

        File file;
        // Each entry must be a file, not a directory. The first missing entry stops the load with
        // an error.
        String [] expandedClassPath = classPath.split(File.pathSeparator);
        File [] classPathFiles = new File[expandedClassPath.length];
        for(int i=0; i<expandedClassPath.length; ++i)
        {
            classPathFiles[i] = new File(expandedClassPath[i]);

            // Relative entries are resolved through FileLocator only when installed. Otherwise
            // they are checked against the working directory as given.
            if(!classPathFiles[i].isAbsolute() && FileLocator.isInstalled())
            {
                //If you are running in a deployed environment, then you must make sure that you can readch the
                //fully qualified classpath.
                if((file = FileLocator.find(classPathFiles[i].getPath())) != null)
                {
                    classPathFiles[i] = file;
                    classPathModified = true;
                }
            }

            if(! classPathFiles[i].exists() || ! classPathFiles[i].isFile())
            {
                //The classpath could not be found.  So we won't be able to load it.
                str = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_LOAD_PLUGIN_MISSING_FILES", pluginID, classPathFiles[i].getName());
                reportError(str);
                return;
            }
        }

        // The classpath is rebuilt with absolute paths only when at least one entry was resolved;
        // otherwise the string is passed on unchanged.
        if(classPathModified)
        {
            StringBuilder strBuf = new StringBuilder();
            for(int i=0; i<classPathFiles.length; ++i)
            {
                if(i > 0)
                    strBuf.append(File.pathSeparator);

                strBuf.append(classPathFiles[i].getAbsolutePath());
            }
            classPath = strBuf.toString();
        }

        if(libPath != null && libPath.length() > 0)
        {
            //The library path was set so make sure that it exists
            //just in case someone mistyped it.
            String [] libPathArray = libPath.split(File.pathSeparator);
            for(int i=0; i<libPathArray.length; ++i)
            {
                file = new File(libPathArray[i]);
                // Each library path entry must exist.
                if(! file.exists())
                {
                    //We are missing a required file, so we won't be able to load it.
                    str = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_LOAD_PLUGIN_MISSING_DIRS", pluginID, file.getName());
                    reportError(str);
                    return;
                }
            }
        }

        if(classLoaderName != null)
        {
            //See if one of the currently loaded plugins has the same classLoader name.
            //If so, then we will reuse that classLoader.
            Plugin plugin;
            for(int i = 0 ; i < PluginMgr._pluginList.size(); i++)
            {
                plugin = PluginMgr._pluginList.get(i);
                // A reused loader keeps only the classpath it was created with; this plugin's
                // classPath is checked above but never added to it. Plugins with the same name
                // must therefore ship everything in the first plugin's jars.
                if(classLoaderName.equals(plugin._classLoaderName))
                {
                    //We found the already existing classLoaderName, so use that instead
                    //of creating a new classLoader.
                    classLoader = plugin._classLoader;
                    break;
                }
            }
        }

        if(classLoader == null) //The classname wasn't specified, or the classLoader with that name wasn't found.
        {
            //We did not find the classLoader that we were looking for.
            //So we have to create a new classLoader ad-hoc.
            ClassLoader parentClassLoader = PluginMgr.class.getClassLoader();
            classLoader = new SybClassLoader(parentClassLoader);
            classLoader.addToClasspath(classPath);
        }

        try
        {
            Class<?> pluginClass = classLoader.loadClass(mainClass);
            /* Check that the plugin has a default constructor which we can use to instantiate */
            pluginClass.getConstructor();
            ISQLPlugin plugin = (ISQLPlugin) pluginClass.newInstance();

            // A plugin that returns false is dropped without any error message. A newly created
            // loader is then left unreferenced, while a shared one stays with its other plugins.
            if(plugin.setISQLHost(ISQLHostImpl.getISQLHost()))
            {
                //We won't add the plugin unless it successfully initializes itself.
                Plugin pluginData = new Plugin(plugin, classLoader, classLoaderName, installerProps);
                _pluginList.add(pluginData);
            }
        }
        catch(NoClassDefFoundError e)
        {
            //The plugin classLoader was missing some classes (or native libraries)so it can't load the plugin.
            //we will just have to notify the user and continue on...
            str = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_LOAD_PLUGIN_MISSING_COMPONENTS",
                                                  pluginID, e.getLocalizedMessage());
            reportError(str);
        }
        catch(ClassNotFoundException e)
        {
            //The plugin classLoader could not find the main class.
            //we will just have to notify the user and continue on...
            str = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_LOAD_PLUGIN_MISSING_MAIN_CLASS",
                                                  pluginID, e.getLocalizedMessage());
            reportError(str);
        }
        catch(NoSuchMethodException e)
        {
            //The plugin main class was missing the default constructor.
            str = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_LOAD_PLUGIN_MISSING_ENTRY_POINT",
                                                  pluginID, e.getLocalizedMessage());
            reportError(str);
        }
        catch(Exception e) //Just in case we have some other crazy exception to handle.
        {
            str = ISQLResource.getFormattedString(ErrorMessages.getName(), "CANNOT_LOAD_PLUGIN_UNEXPECTED_ERROR",
                                                  pluginID, e.getLocalizedMessage());
            reportError(str);
        }
    }

    /**
     * Reports an error either on the terminal or in a message dialog.
    */
    private static void reportError(String errStr)
    {
        if(!_reportErrors)
            return;

        //By default report the error using a message dialog, IF THE CONDITIONS PERMIT IT.
        String origExecStr = System.getProperty("sybase.native.executable");
        boolean reportError = false;
        int index;

        // Needs more than four characters so a name like "x.com" can hold a dot plus a
        // three-letter extension.
        if(origExecStr != null && origExecStr.length() > 4)
        {
            index = origExecStr.lastIndexOf('.');
            // Matches any extension starting with "com" in any case, for example "COM" or "comx".
            if(index != -1 && origExecStr.regionMatches(true, index+1, "com", 0, 3))
            {
                //We can't rely on a desktop or the availability of a GUI because we were run
                //as a command line program.  So we are going to have to print the error in the
                //terminal running this application.  It is the best we can do in this case.
                //We know this because the sybase.native.executable has a ".com" extension.
                reportError = true;
            }
        }

        if(reportError || GraphicsEnvironment.isHeadless() || !isql.useGUI())
        { //If true, we print the error to the terminal, and don't use a graphical UI.
            System.err.println(errStr);
            return;
        }

        // The dialog title key is looked up as a resource, so the text shown depends on the
        // resource bundle.
        SybOptionPane.showMessageDialog(null, errStr, ISQLResource.getISQLString(ErrorMessages.getName(), "ISQL Error"), JOptionPane.ERROR_MESSAGE);
    }

    private static boolean dbgEnabled() { return false; }

    /**
     * Determines the plugin repository file, which stores the set of plugins currently
     * loaded and their properties.
     *
     * @return The full path the to repository file. The return value is guaranteed to be non-null.
     */
    private static File getRepositoryFile()
    {
        String file = "dbisql.rep";
        String propName = "isql.repositoryDirectory";
        File dir;
        File repositoryFile;

        String repDir = System.getProperty(propName);
        if(repDir != null && ! repDir.isEmpty())
        {
            // The hidden property was specified, use that file.
            repositoryFile = new File(repDir, file);
        }
        else
        {
            // No property was specified, use the default place.
            dir = Platform.getApplicationConfigurationDirectory("DBISQL 11.0.1");
            // A missing or empty isql.repositoryDirectory property falls back to the per-version
            // configuration directory.
            repositoryFile = new File(dir, file);
        }

        return repositoryFile;
    }

    /**
     * Convert a ISQLPlugin interface into a ISQL DB type constant, based on the
     * plugin ID.  Only the SQLAnywhere (0), ASE (1), SybaseIQ (2) and Ultralite (3)
     * plugins are recognized.  All other plugins are returned as unknown (99).
     */
    static int getDatabaseTypeForPlugin(ISQLPlugin plugin)
    {
        int dbType;
        String pluginID = plugin.getPluginID();

        // The IDs are case-sensitive. "Ultralite" here differs from the "UltraLite" ID given to
        // the default plugin, so that one maps to 99.
        if(pluginID.equals("SQLAnywhere"))
            dbType = 0;
        else if(pluginID.equals("Ultralite"))
            dbType = 3;
        else if(pluginID.equals("ASE"))
            dbType = 1;
        else if(pluginID.equals("SybaseIQ"))
            dbType = 2;
        else
            dbType = 99;

        return dbType;
    }

    /**
     * Get the plugin for the database with the provided type or null if the plugin
     * for that database is not registered.
     * @param dbType Represents the database type, as returned by getDatabaseTypeForPlugin.
     */
    static ISQLPlugin getPluginForDatabaseType(int dbType)
    {
        ISQLPlugin result = null;
        ISQLPlugin plugin;
        String pluginID;

        if(_pluginList != null)
        {
            for(int i=0; i<_pluginList.size(); ++i)
            {
                plugin = _pluginList.get(i)._plugin;
                pluginID = plugin.getPluginID();

                // Keep these pairs in step with getDatabaseTypeForPlugin. Type 99 never matches,
                // so it returns null.
                if((dbType == 0 && pluginID.equals("SQLAnywhere")) ||
                   (dbType == 3 && pluginID.equals("Ultralite"))   ||
                   (dbType == 1 && pluginID.equals("ASE"))         ||
                   (dbType == 2 && pluginID.equals("SybaseIQ")))
                {
                    result = plugin;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Get the plugin for the database described by the given connection info.
     * Every plugin is queried for the AbstractConnectionInfo class it uses.
     * If the classes match then the plugin that answered the question is the right
     * plugin for the database.
     *
     * @param info Parent AbstractConnectionInfo.  Typically, a subclass instance
     *             will be sent because the other ConnectionInfo classes are abstract.
     * @return A plugin, or null if a plugin that can connect using the provided info object
     *         cannot be found.
     */
    static ISQLPlugin getPluginForConnectionInfo(AbstractConnectionInfo info)
    {
        ISQLPlugin result = null;
        ISQLPlugin plugin;
        AbstractConnectionInfo pluginInfo;

        if(_pluginList != null)
        {
            for(int i=0; i<_pluginList.size(); ++i)
            {
                plugin = _pluginList.get(i)._plugin;
                pluginInfo = plugin.getConnectionInfo();
                // Only the exact runtime class counts; a subclass of a plugin's info class does
                // not match. Throws NullPointerException if info is null.
                if(pluginInfo != null && pluginInfo.getClass().equals(info.getClass()))
                {
                    result = plugin;
                    break;
                }
            }
        }

        return result;
    }
} //end class PluginMgr

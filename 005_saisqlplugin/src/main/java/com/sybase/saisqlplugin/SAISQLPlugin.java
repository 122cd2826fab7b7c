/*
 * Plugs SQL Anywhere support into the interactive SQL host. Command-line arguments are parsed
 * against one option table. processCommandLineOptions hands the host a rewritten argument list and
 * keeps the -sqlconnect value in a static field, which getConnectionInfo later merges;
 * getConnectionInfoFromCommandLineOptions builds connection details directly from the arguments.
 * ODBC drivers and DSNs are accepted by driver-name prefix. When a connection opens,
 * initializeConnection attaches driver message handlers where the driver allows it, stores
 * per-connection data with a preference set drawn from saved registry values and built-in
 * defaults, and sends session options to the server. The first SAISQLPlugin instance is the
 * singleton that getPlugin returns, and setISQLHost must run before the first preference set is
 * built, because building it reads the host.
 */
package com.sybase.saisqlplugin;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.ODBCDataSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.Dbg;

import welredex.ml.jdbcodbc.IConnection;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLHost;
import sybase.isql.ISQLPlanViewer;
import sybase.isql.ISQLPlugin;
import sybase.isql.ISQLPreference;

public class SAISQLPlugin extends BasePlugin
{
    // constants associated with command line options
    private static final int CONNECTION_STRING = 0;
    private static final int COMMAND_DELIMITER = 1;
    private static final int HOST = 2;
    private static final int PORT = 3;
    private static final int DATASOURCE = 4;
    private static final int DEFAULT_TO_ASA = 5;
    private static final int UNKNOWN_OPTION = 6;
    private static final int TEST_NO_AUTHENTICATION = 7;
    private static final int SQLCONNECT = 8;

    // the singleton instance of this class
    private static SAISQLPlugin _this;

    // the connection string obtained from the
    // command line with the -sqlconnect option
    private static String _sqlConnect = null;

    // the set of all defined preferences and
    // their default values
    private static final String[] PreferenceNamesAndDefaults = {
            "autoRefetch", "1",
            "nulls", "(NULL)",
            "maximumDisplayedRows", "500",
            "showMultipleResultSets", "0",
            "truncationLength", "256",
            "showResultsWithGrids", "1",
            "disableResultsEditing", "0",
            "autoReleaseLocks", "0",
            "showResultsRowNumber", "1",
            "resultSetFont", "(SYSTEM)",
            "showResultsForAllStatements", "0",
            "allowReadClientFile", "Prompt",
            "allowWriteClientFile", "Prompt",
            "autoCommit", "0",
            "commandDelimiter", ";",
            "commitOnExit", "1",
            "messages", Preference.ISQL_MESSAGES_DEFAULT,
            "planType", "graphicalOptimizer",
            "planCursorSensitivity", "asensitive",
            "planCursorWritability", "readWrite"
    };

    /**
     * Only the first instance whose exact class is SAISQLPlugin becomes the singleton; subclass
     * instances and any later instances leave _this unchanged.
     */
    public SAISQLPlugin()
    {
        if( _this == null ) {
            if( this.getClass() == SAISQLPlugin.class ) {
                _this = this;
            }
        }
    }

    /**
     * When the host opens its first window, the update service is asked for updates as the
     * update settings schedule it; the console opens none and leaves the window system alone.
     */
    public boolean setISQLHost( ISQLHost isqlHost )
    {
        // The listener is registered only when the base class accepted the host and this object is
        // the singleton, so a second instance never triggers an update check.
        boolean result = super.setISQLHost( isqlHost );
        if( result && _this == this && isqlHost.useGUI() ) {
            // The listener removes itself on the first WINDOW_OPENED event whose source is a
            // Frame, so each registration leads to at most one update check; dialogs and other
            // non-Frame windows do not trigger it.
            Toolkit.getDefaultToolkit().addAWTEventListener( new AWTEventListener() {
                public void eventDispatched( AWTEvent e ) {
                    if( e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof Frame ) {
                        Toolkit.getDefaultToolkit().removeAWTEventListener( this );
                        SAUpdateService.checkForUpdates();
                    }
                }
            }, AWTEvent.WINDOW_EVENT_MASK );
        }
        return result;
    }

    /**
     * The third argument of each entry is the ID that the switch statements compare with the
     * constants above, e.g. "c" yields 0, CONNECTION_STRING. The entry with an empty name carries
     * UNKNOWN_OPTION, whose value is passed through as is. A fresh array is built on every call.
     */
    protected CommandLineOptionMetaData[] getCommandLineOptionMetaData()
    {
        CommandLineOptionMetaData[] options = new CommandLineOptionMetaData[]
        {
            new CommandLineOptionMetaData("d", 1, 1),
            new CommandLineOptionMetaData("c", 1, 0),
            new CommandLineOptionMetaData("sa", 0, 5),
            new CommandLineOptionMetaData("datasource", 1, 4),
            new CommandLineOptionMetaData("host", 1, 2),
            new CommandLineOptionMetaData("port", 2, 3),
            new CommandLineOptionMetaData("sqlconnect", 1, 8),
            new CommandLineOptionMetaData("Test_NoAuthentication", 0, 7),
            new CommandLineOptionMetaData("", 6, 6)
        };
        return options;
    }

    public String[] processCommandLineOptions( String args[] )
    {
        // Collects the arguments handed back to the host; options the plugin consumes itself add
        // nothing here.
        ArrayList retList = new ArrayList();
        try {
            CommandLineOption[] parsedArgs = CommandLineParser.parse("dbisql", args, getCommandLineOptionMetaData() );
            if( parsedArgs != null ) {
                for( int i = 0; i < parsedArgs.length; ++i ) {
                    // DEFAULT_TO_ASA (-sa) has no case here, so it is dropped from the returned
                    // list; it only matters to getConnectionInfoFromCommandLineOptions.
                    switch( parsedArgs[i].getID() ) {
                        case SQLCONNECT:
                            // special case: the value is processed later
                            // when the default connection appears.
                            _sqlConnect = parsedArgs[i].getValue();
                            break;
                        case CONNECTION_STRING:
                            retList.add("-c");
                            retList.add(parsedArgs[i].getValue());
                            break;
                        case COMMAND_DELIMITER:
                            // -d is consumed here and handed to Preference as the delimiter
                            // override rather than returned to the host.
                            Preference.setCommandDelimiterOverride(parsedArgs[i].getValue());
                            break;
                        case HOST:
                            retList.add("-host");
                            retList.add(parsedArgs[i].getValue());
                            break;
                        case PORT:
                            retList.add("-port");
                            // The port is parsed as an integer and written back as text, so
                            // leading zeros are lost, e.g. "0080" becomes "80".
                            retList.add(Integer.toString(parsedArgs[i].getIntValue()));
                            break;
                        case DATASOURCE:
                            retList.add("-datasource");
                            retList.add(parsedArgs[i].getValue());
                            break;
                        case UNKNOWN_OPTION:
                            retList.add(parsedArgs[i].getValue());
                            break;
                        case TEST_NO_AUTHENTICATION: 
                            // Consumed here; it switches off sending the authentication string
                            // through Dbg and adds no argument.
                            Dbg.enableSendingAuthenticationString(false);
                            break;
                    }
                }
            }
        } catch( IllegalArgumentException e ) {
            // ignore this
        }
        // A failure reported as IllegalArgumentException is swallowed; the method still returns an
        // array, never null, holding whatever was added before the failure.
        String returnValue[] = new String[retList.size()];
        retList.toArray(returnValue);
        return returnValue;
    }

    public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions( String[] args, ISQLPlugin.CommandLineOptionAffinity affinity )
    {
        ASAConnectionInfo retInfo = null;
        try {
            CommandLineOption[] parsedArgs = CommandLineParser.parse("dbisql", args, getCommandLineOptionMetaData() );

            // First figure out whether we actually have an option that specifies ASA was selected.
            if( parsedArgs != null ) {

                // First see if we need be overly sensitive to connection-related options. If we
                // detect that any of them are present, we'd try to construct a connection info
                // using them.
                boolean bOverlySensitiveToConnectionOptions = true;
                // With affinity NONE every parse result is used; otherwise the options are used
                // only if -sa is present, or if the affinity is WEAK and -sqlconnect is present.
                // E.g. WEAK affinity with only -c returns null, while adding -sqlconnect builds
                // the info.
                if( affinity != ISQLPlugin.CommandLineOptionAffinity.NONE ) {
                    bOverlySensitiveToConnectionOptions = false;
                    // See what we have for options if the affinity is not none.
                    for( int i = 0; i < parsedArgs.length; ++i ) {
                        if( parsedArgs[i].getID() == DEFAULT_TO_ASA ||
                            affinity == ISQLPlugin.CommandLineOptionAffinity.WEAK &&
                            parsedArgs[i].getID() == SQLCONNECT ) {
                            bOverlySensitiveToConnectionOptions = true;
                            break;
                        }
                    }
                }

                if( bOverlySensitiveToConnectionOptions ) {
                    // Strings from -c and -sqlconnect are merged in argument order, while for
                    // host, port and datasource the last occurrence wins.
                    retInfo = new ASAConnectionInfo();
                    for( int i=0; i < parsedArgs.length; ++i ) {
                        switch( parsedArgs[i].getID() ) {
                            case CONNECTION_STRING:
                            case SQLCONNECT:
                                retInfo.mergeConnectionString(parsedArgs[i].getValue());
                                break;
                            case HOST:
                                retInfo.host = parsedArgs[i].getValue();
                                break;
                            case PORT:
                                retInfo.port = parsedArgs[i].getIntValue();
                                break;
                            case DATASOURCE:
                                retInfo.dsn = parsedArgs[i].getValue();
                                break;
                        }
                    }
                }
            }
        } catch( IllegalArgumentException e ) {
            // ignore this
        }
        // Null means the arguments could not be parsed, there were no parsed options, or the
        // options were not claimed under the given affinity.
        return retInfo;
    }

    public AbstractConnectionInfo getConnectionInfo()
    {
        ASAConnectionInfo retInfo = new ASAConnectionInfo();

        // The saved -sqlconnect value is the only input; without it an empty ASAConnectionInfo is
        // returned rather than null.
        if( _sqlConnect != null ) {
            retInfo.mergeConnectionString(_sqlConnect);
        }

        return retInfo;
    }

    public boolean supportsODBCDriver( String driverName )
    {
        boolean bRet = false;
        // The trailing space is part of each prefix and the name must be strictly longer, so "sql
        // anywhere " alone fails, while any longer name starting with either prefix, in any letter
        // case, matches.
        String[] supportedDrivers = {"SQL Anywhere ", "Adaptive Server Anywhere "};
        for( int i = 0; i < supportedDrivers.length; i++ ) {
            bRet = driverName.length() > supportedDrivers[i].length()
                && driverName.regionMatches(true, 0, supportedDrivers[i], 0, supportedDrivers[i].length());
            if( bRet )
                break;
        }
        return bRet;
    }

    public boolean supportsODBCDSN( String DSN )
    {
        boolean bRet = false;
        // The user DSN is looked up first and shadows a system DSN of the same name; a DSN found
        // in neither returns false.
        ODBCDataSource source = ODBCDataSource.getDataSource( ODBCDataSource.Type.USER_DSN, DSN );
        if( source == null ) {
            source = ODBCDataSource.getDataSource( ODBCDataSource.Type.SYSTEM_DSN, DSN );
        }
        if( source != null ) {
            bRet = supportsODBCDriver( source.getDriverName() );
        }
        return bRet;
    }

    @Override
    void initializeConnection( ISQLConnection conn, Connection dbConnection )
    {
        // hook up handlers for messages from the welreDex jdbc driver
        try {
            // One handler serves as both the message handler and the file-transfer validation
            // callback. If the connection is not the driver's IConnection, the cast fails, both
            // registrations are skipped and setup continues; a SQLException from registration is
            // likewise ignored.
            WelreDexDriverMessageHandler handler = new WelreDexDriverMessageHandler( this, conn );
            ((IConnection)dbConnection).setASAMessageHandler( handler );
            ((IConnection)dbConnection).setSAValidateFileTransferCallback( handler );
        } catch( ClassCastException e ) {
            // not an welreDex JDBC driver connection?
        } catch( SQLException e ) {
        }

        // Each connection gets its own preference table from createPreferenceSet, stored under the
        // host's connection object.
        ConnectionData connData = new ConnectionData( conn, dbConnection, createPreferenceSet() );
        _connectionDataTable.put( conn, connData );

        // call setOptions to make sure we set options valid for this database.
        setOptions( dbConnection, connData );

        // The read-only warning needs a host and goes to that connection's own output.
        if( _isqlHost != null && connData.isReadOnly() ) {
            _isqlHost.getIO(conn).writeln( SABundleBase.getBundle().getString( "WARN_READONLY_DATABASE" ), 4 );
        }
    }

    private void setOptions( Connection dbConn, ConnectionData connData )
    {// On connect set some options for queries executed from dbisql.
        //  Most of these options are to encourage matching the formatting
        //  of ASA's output and input to the output and input formatting
        //  done by ULISQLPlugin.
        Statement stmt = null;
        // An empty value is written without quotes, giving e.g. set temporary option Date_format=,
        // while a non-empty value is quoted.
        Hashtable optionTable = new Hashtable();
        StringBuilder buf = new StringBuilder(512);

        try {
            // blank out some options unless an override was specified.
            optionTable.put("Date_format", "");
            optionTable.put("Date_order", "");
            optionTable.put("Time_format", "");
            optionTable.put("Timestamp_format", "");

            // for databases older than version 10, enable the
            // RETURN_JAVA_AS_STRING option.
            if( connData.getMajorVersion() < 10 ) {
                optionTable.put("Return_java_as_string", "on");
            }

            // adjust ASA's time zone to be the same as java's.
            Calendar calNow = Calendar.getInstance();
            // Both offsets are in milliseconds, so their sum divided by 60000 gives minutes:
            // ZONE_OFFSET -18000000 with DST_OFFSET 3600000 gives -14400000/60000 = -240. The
            // offsets are taken at the moment of connecting.
            int dstOffset = calNow.get(Calendar.DST_OFFSET);
            int gmtOffset = calNow.get(Calendar.ZONE_OFFSET);
            optionTable.put("Time_zone_adjustment", Integer.toString((gmtOffset + dstOffset)/60000));

            // Now create the SQL from the optionTable
            Enumeration e = optionTable.keys();
            String optionName;
            String optionValue;
            // Hashtable key order is unspecified, so the option statements can appear in any
            // order. Each statement is guarded with connection_property, so an option for which
            // the server returns null is skipped rather than set.
            while( e.hasMoreElements() ) {
                optionName = (String)e.nextElement();
                optionValue = (String)optionTable.get(optionName);
                buf.append("if( connection_property('");
                buf.append(optionName);
                buf.append("') is not null ) then set temporary option ");
                buf.append(optionName);
                buf.append('=');
                if( optionValue.length() > 0 ) {
                    buf.append('\'');
                    buf.append(optionValue);
                    buf.append('\'');
                }
                buf.append(";end if;");
            }

            // All options go to the server in a single execute. A SQLException is swallowed so
            // that connecting continues, and the finally block closes the statement either way.
            stmt = dbConn.createStatement();
            stmt.execute(buf.toString());
        } catch( SQLException se ) {
            // exceptions here should be ignored.
        } finally {
            if( stmt != null ) {
                try {
                    stmt.close();
                } catch( SQLException se ) {
                }
                stmt = null;
            }
        }
    }

    /**
     * Returns null until a SAISQLPlugin instance has been constructed.
     */
    static SAISQLPlugin getPlugin()
    {
        return _this;
    }

    /**
     * Returns 0 when the string preference cannot be parsed in base 10, null included; e.g. "500"
     * gives 500 and "Prompt" gives 0.
     */
    int getIntPreference( ISQLConnection conn, String preferenceName )
    {
        int retVal;
        String prefValue = getStringPreference( conn, preferenceName );
        try {
            retVal = Integer.parseInt(prefValue, 10 );
        } catch( NumberFormatException nfe ) {
            retVal = 0;
        }
        return retVal;
    }

    @Override
    public String getPluginID() { return "SQLAnywhere"; }
    public String getPluginName() { return SABundleBase.getBundle().getString( "SA_PLUGIN_NAME" ); }
    public Image getPluginImage( int iconSize ) {
        return ASAComponentsImageLoader.getImageIcon( "asa", 1001 ).getImage();
    }
    /**
     * Builds a new logon source on each call, using this plugin's class loader and the local help
     * location.
     */
    public LogonSource getLogonSource() {
        LogonSource logonSrc = new ASADatabaseSource();
        logonSrc.setClassLoader( this.getClass().getClassLoader() );
        logonSrc.setHelpFolder( LocalHelpManager.getHelpFolder(),
                                LocalHelpManager.getHelpPrefix(),
                                LocalHelpManager.getHelpSuffix() );
        return logonSrc;
    }

    public ISQLPlanViewer getPlanViewer( ISQLConnection conn ) { return new SAPlanViewer(this, conn); }

    public String getPlanFileExtension() { return "saplan"; }

    public Customizable getCustomizableObject( ISQLConnection conn ) {
        return new SACustomizable( conn );
    }

    @Override
    Hashtable<String, Preference> createPreferenceSet()
    {
        // merge the preferences saved in the registry with our default
        // preferences. A preference found in the registry takes its
        // value and locked state from there; otherwise the default value
        // is used and the preference is locked if it is listed among the
        // locked preferences. The resulting set is remembered and copied
        // on later calls.
        Hashtable preferences = new Hashtable();

        // The first call reads the host's saved and locked preferences, so _isqlHost must be set
        // by then. Later calls never consult the registry again, so changes made there afterwards
        // are not picked up.
        if( _defaultPreferences == null ) {

            ISQLPreference[] registryPreferences = _isqlHost.getSavedPluginPreferences(getPluginID());

            String[] lockedPrefrences = _isqlHost.getLockedPluginPreferences(getPluginID());

            // PreferenceNamesAndDefaults alternates name and default, so its length must stay even
            // for i+1 to stay in bounds. Registry entries whose names are not in that list are
            // ignored.
            for( int i = 0; i < PreferenceNamesAndDefaults.length; i+=2 ) {

                String prefName = PreferenceNamesAndDefaults[i];
                String prefDefaultValue = PreferenceNamesAndDefaults[i+1];
                String prefValue = null;
                boolean bFoundInRegistry = false;
                boolean bRegistryLocked = false;

                if( registryPreferences != null ) {
                    for( int n = 0; n < registryPreferences.length; ++n ) {
                        // Names compare case-sensitively, and the first matching registry entry
                        // wins.
                        if( registryPreferences[n].getName().equals(prefName) ) {
                            prefValue = registryPreferences[n].getValue();
                            bRegistryLocked = registryPreferences[n].isLocked();
                            bFoundInRegistry = true;
                            break;
                        }
                    }
                }

                // A registry entry supplies both the value and the locked flag, so the
                // locked-preferences list is consulted only for names absent from the registry.
                if( bFoundInRegistry ) {
                    preferences.put(prefName, new Preference(prefName, prefDefaultValue, prefValue, bRegistryLocked));
                } else {
                    prefValue = prefDefaultValue;
                    // locked preferences are preferences that cannot be edited
                    // by the user.
                    boolean bIsLocked = false;
                    if( lockedPrefrences != null ) {
                        for( int n=0; n < lockedPrefrences.length; ++n ) {
                            if( lockedPrefrences[n].equals(prefName) ) {
                                bIsLocked = true;
                                break;
                            }
                        }
                    }
                    preferences.put(prefName, new Preference(prefName, prefDefaultValue, prefValue, bIsLocked));
                }
            }
            _defaultPreferences = preferences;
        } else {
            String name;
            Preference defaultPref;
            // Each later table is new, but its values are the same Preference objects cached in
            // _defaultPreferences, so a change made through one Preference object shows in every
            // set.
            for( int i = 0; i < PreferenceNamesAndDefaults.length; i+=2 ) {
                name = PreferenceNamesAndDefaults[i];
                defaultPref = _defaultPreferences.get(name);
                preferences.put( name, defaultPref );
            }
        }
        return preferences;
    }


    @Override
    protected String composeSQLForGetConnectionProperties( ISQLConnection conn, ISQLPlugin.ConnectionPropertyID[] pids )
    {
        StringBuilder sql = new StringBuilder();

        // Each ID appends one comma-prefixed select item, so the result columns line up with pids;
        // HOST_TCPIP_ADDRESS and unlisted IDs yield a null column to keep that alignment.
        for( int i = 0; i < pids.length; ++i ) {
            switch( pids[i] ) {
                case HOST_NAME:
                    sql.append(",property('machineName')");
                    break;
                case HOST_OPERATING_SYSTEM:
                    sql.append(",property('platformVer')");
                    break;
                case HOST_TCPIP_ADDRESS:
                    sql.append(",null");
                    break;
                case SERVER_NAME:
                    sql.append(",property('name')");
                    break;
                case SERVER_TCPIP_PORT:
                    sql.append(",connection_property('serverPort')");
                    break;
                case DATABASE_NAME:
                    sql.append(",db_property('name')");
                    break;
                case DATABASE_CHARSET:
                    sql.append(",db_property('charset')");
                    break;
                case CONNECTION_STRING:
                    // quotes inside the literal are doubled
                    String connStr = formatConnectionString(conn);
                    // E.g. a connection string containing O'Brien is emitted as 'O''Brien'.
                    sql.append(",'");
                    sql.append(connStr == null ? null : connStr.replace("'", "''"));
                    sql.append('\'');
                    break;
                case CONNECTION_CHARSET:
                    sql.append(",connection_property('charset')");
                    break;
                default:
                    sql.append(",null");
                    break;
            }
        }
        // The leading comma is removed and select is prepended: [SERVER_NAME, DATABASE_NAME] gives
        // select property('name'),db_property('name'). An empty pids array returns an empty
        // string.
        if( sql.length() > 0 ) {
            sql.deleteCharAt(0);
            sql.insert(0, "select ");
        }

        return sql.toString();
    }

    private static boolean dbgEnabled()
    {
        return false;
    }


}

package com.sybase.saisqlplugin;

import com.sybase.asa.logon.LogonImages;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.asa.logon.UltraLiteDatabaseSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;

import java.awt.Image;
import java.util.ArrayList;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPlanViewer;

/**
 * Plugin for the mobile database. It shares the preferences, connection handling and options pages
 * of the server's plugin; it connects through the mobile database's logon page and has no plan viewer.
 */
public class ULISQLPlugin extends SAISQLPlugin
{
    // IDs of the command line options
    private static final int CONNECTION_STRING = 0;
    /**
     * Only these IDs are handled; the numbers match the IDs given in getCommandLineOptionMetaData.
     */
    private static final int DEFAULT_TO_UL = 5;
    private static final int UNKNOWN_OPTION = 6;
    private static final int ULSQLCONNECT = 8;

    // the most recently constructed instance
    private static ULISQLPlugin _this = null;

    // the connection string of the -ulsqlconnect option
    private static String _ulSqlConnect = null;

    public ULISQLPlugin()
    {
        // Static, so getPlugin returns the last instance built, not necessarily the one in use.
        _this = this;
    }

    static ULISQLPlugin getPlugin()
    {
        return _this;
    }

    /**
     * -c: connection parameters; -ul: connect to a mobile database by default; -ulsqlconnect:
     * the default connection parameters, from the ULSQLCONNECT environment variable
     */
    protected CommandLineOptionMetaData[] getCommandLineOptionMetaData()
    {
        return new CommandLineOptionMetaData[] {
            new CommandLineOptionMetaData("c", 1, CONNECTION_STRING),
            new CommandLineOptionMetaData("ul", 0, DEFAULT_TO_UL),
            new CommandLineOptionMetaData("ulsqlconnect", 1, ULSQLCONNECT),
            new CommandLineOptionMetaData("", 6, UNKNOWN_OPTION)
        };
    }

    /**
     * Takes -ul and -ulsqlconnect off the command line; the -ulsqlconnect value is kept for
     * getConnectionInfo.
     */
    public String[] processCommandLineOptions( String args[] )
    {
        ArrayList<String> retList = new ArrayList<String>();
        try {
            CommandLineOption[] parsedArgs = CommandLineParser.parse( "dbisql", args, getCommandLineOptionMetaData() );
            for( int i = 0; i < parsedArgs.length; ++i ) {
                // -ul has no case here, so it is dropped from the returned arguments;
                // -ulsqlconnect is stored and dropped too.
                switch( parsedArgs[i].getID() ) {
                    case ULSQLCONNECT:
                        _ulSqlConnect = parsedArgs[i].getValue();
                        break;
                    case CONNECTION_STRING:
                        retList.add( "-c" );
                        retList.add( parsedArgs[i].getValue() );
                        break;
                    case UNKNOWN_OPTION:
                        retList.add( parsedArgs[i].getValue() );
                        break;
                }
            }
        } catch( IllegalArgumentException e ) {
            // When parsing fails, the arguments are returned unchanged.
            return args;
        }
        return retList.toArray( new String[retList.size()] );
    }

    /**
     * Claims the command line when it holds -ul, or -ulsqlconnect with a weak affinity or none;
     * -c and -ulsqlconnect are merged in order.
     */
    public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions( String[] args, CommandLineOptionAffinity affinity )
    {
        UltraLiteConnectionInfo retInfo = null;
        try {
            CommandLineOption[] parsedArgs = CommandLineParser.parse( "dbisql", args, getCommandLineOptionMetaData() );
            boolean claimed = false;
            for( int i = 0; i < parsedArgs.length; ++i ) {
                // && binds tighter than ||: -ul always claims, -ulsqlconnect claims only when the
                // affinity is not STRONG.
                if( parsedArgs[i].getID() == DEFAULT_TO_UL
                    || affinity != CommandLineOptionAffinity.STRONG && parsedArgs[i].getID() == ULSQLCONNECT ) {
                    claimed = true;
                }
            }
            if( claimed ) {
                retInfo = new UltraLiteConnectionInfo();
                // Merged in command line order, so for a parameter given in both, the later
                // option's value is what remains.
                for( int i = 0; i < parsedArgs.length; ++i ) {
                    if( parsedArgs[i].getID() == CONNECTION_STRING || parsedArgs[i].getID() == ULSQLCONNECT ) {
                        retInfo.mergeConnectionString( parsedArgs[i].getValue() );
                    }
                }
            }
        } catch( IllegalArgumentException e ) {
            // ignore this
        }
        // Null when the line is not claimed or cannot be parsed.
        return retInfo;
    }

    /**
     * @return new connection information, holding the -ulsqlconnect parameters when there were any
     */
    public AbstractConnectionInfo getConnectionInfo()
    {
        UltraLiteConnectionInfo retInfo = new UltraLiteConnectionInfo();
        // _ulSqlConnect is static, so the value from the last processCommandLineOptions call
        // applies to every instance.
        if( _ulSqlConnect != null ) {
            retInfo.mergeConnectionString( _ulSqlConnect );
        }
        return retInfo;
    }

    public boolean supportsODBCDriver( String driverName )
    {
        // This plugin never claims an ODBC driver or data source, whatever its name.
        return false;
    }

    public boolean supportsODBCDSN( String DSN )
    {
        return false;
    }

    @Override
    public String getPluginID() { return "Ultralite"; }
    public String getPluginName() { return SABundleBase.getBundle().getString( "UL_PLUGIN_NAME" ); }
    public Image getPluginImage( int iconSize ) { return LogonImages.getUltralite(); }

    public LogonSource getLogonSource()
    {
        // The logon source loads classes through this plugin's class loader.
        LogonSource logonSrc = new UltraLiteDatabaseSource( 0 );
        logonSrc.setClassLoader( this.getClass().getClassLoader() );
        logonSrc.setHelpFolder( LocalHelpManager.getHelpFolder(),
                                LocalHelpManager.getHelpPrefix(),
                                LocalHelpManager.getHelpSuffix() );
        return logonSrc;
    }

    public boolean supportsPlanViewer() { return false; }
    public ISQLPlanViewer getPlanViewer( ISQLConnection conn ) { return null; }
    public String getPlanFileExtension() { return null; }

    public Customizable getCustomizableObject( ISQLConnection conn )
    {
        return new ULCustomizable( conn );
    }
}

package com.sybase.saisqlplugin;

import com.sybase.asa.logon.LogonImages;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.asa.logon.UltraLiteDatabaseSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Image;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPlanViewer;

/**
 * Plugin for the mobile database. It shares the preferences, connection handling and options pages
 * of the server's plugin; it connects through the mobile database's logon page and has no plan viewer.
 */
public class ULISQLPlugin extends SAISQLPlugin
{
    // the most recently constructed instance
    private static ULISQLPlugin _this = null;

    public ULISQLPlugin()
    {
        _this = this;
    }

    static ULISQLPlugin getPlugin()
    {
        return _this;
    }

    /**
     * The mobile database's plugin consumes no command line options.
     */
    public String[] processCommandLineOptions( String args[] )
    {
        return args;
    }

    /**
     * The mobile database's plugin claims no command line; it is chosen through its logon page.
     */
    public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions( String[] args, CommandLineOptionAffinity affinity )
    {
        return null;
    }

    public AbstractConnectionInfo getConnectionInfo()
    {
        return new UltraLiteConnectionInfo();
    }

    public boolean supportsODBCDriver( String driverName )
    {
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

/*
 * Serves as the console's entry point and owns its database connection. Startup installs platform
 * fixes and the look and feel, registers the exception handler and parses the command line into a
 * shared connection-info object and the default locale. Then it either creates the main frame or
 * exits. When the info is complete enough, connectToDatabase tries a direct JDBC connection and
 * applies session options for two particular product names. Otherwise, or if that fails, it falls
 * back to a logon dialog whose client stores the connection it opened. shutDown closes whatever
 * connection is held and ends the JVM. The static helpers supply localized strings and help-file
 * locations.
 */
package com.sybase.console;

import com.welredex.errorreporting.ExceptionHandler;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.LogonDialogClient;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.Platform;
import com.sybase.util.UIUtils;

import java.awt.Font;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class DBConsole {

    /**
     *  Main method to start the Console
     *
     *  @param	args				command line arguments
     */
    public static void main( String[] args ) {
        Platform.installJREFixes();
        UIUtils.installLookAndFeel();
        DBConsole dbconsole = new DBConsole( args );
    }

    /**
     *  Creates an instance of the application main class.
     */
    private DBConsole( String[] args ) {
         // The handler is installed first so that any Throwable from parsing, property loading or
         // frame creation reaches it through the catch below.
         ExceptionHandler.init(new DBConsoleExceptionHandlerClient(this));
         try {
            if (parseCommandLine(args)) {
                DBConsoleProperties.load();
                _frame = new DBConsoleFrame( this );
            } else {
                // Bad arguments end the process with exit status 0; the syntax help has already
                // been shown by parseCommandLine.
                shutDown();
            }
        } catch ( Throwable e ) {
          ExceptionHandler.handleException( e );
        }
    }

    void connectToDatabase() {
        boolean logon;

        // Check if the current connection parameters are sufficient for the driver
        if (_connInfo.canAttemptConnection()) {

            try {
                // The fixed connection name is written into the shared info before connecting; the
                // logon client uses the same name.
                _connInfo.connectionName = "PDBJDBC_DBCONSOLE";
                _connection = JDBCDrivers.connect( _connInfo );

                //Set some commonly used Session options
                String versionProductName = _connection.getMetaData().getDatabaseProductName();
                // Session options are set only when the driver reports one of these two product
                // names; other servers keep their defaults.
                if (versionProductName.equals("Adaptive Server Anywhere") || versionProductName.equals("Sybase SQL Anywhere")) {
                    final String[] options = {"Allow_nulls_by_default='ON'"
                            ,"Ansi_blanks='off'"
                            ,"Ansinull='ON'"
                            ,"Automatic_timestamp='OFF'"
                            ,"Chained='ON'"
                            ,"Close_on_endtrans='ON'"
                            ,"Date_format='yyyy-mm-dd'"
                            ,"Date_order='YMD'"
                            ,"Escape_character='ON'"
                            ,"Float_as_double='OFF'"
                            ,"Isolation_level='0'"
                            ,"On_tsql_error='CONDITIONAL'"
                            ,"Return_java_as_string='ON'"
                            ,"Time_format='hh:nn:ss'"
                            ,"Timestamp_format='yyyy-mm-dd hh:nn:ss.ssssss'"
                            ,"TSQL_VARIABLES='OFF'"

                    };

                    Statement stmt = null;

                    try
                    {
                    	try
                    	{
                    		// A forward-only, read-only statement is requested first; a driver
                    		// that throws UnsupportedOperationException gets a default statement
                    		// instead.
                    		stmt = _connection.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    				ResultSet.CONCUR_READ_ONLY);
                    	}
                    	catch (java.lang.UnsupportedOperationException eue)
                    	{
                    		stmt = _connection.createStatement();
                    	}

                    	// Each option runs as its own statement, so a rejected option is skipped
                    	// and the rest are still applied.
                    	for (String opt : options)
                    	{
                    		try
                    		{
                    			stmt.execute("SET TEMPORARY OPTION "+opt);
                    		}
                    		catch (SQLException sqle)
                    		{
                                // ignore failure on a particular option
                    		}
                    	}
                    }
                    catch (SQLException sqle) {
                        // Do nothing
                    } finally {
                        // The statement is closed in every case; an SQLException from an option or
                        // from creating the statement still leaves the connection open.
                        if (stmt != null) {
                            try {stmt.close();}
                            catch (SQLException sqle) { ;}
                        }
                    }
                }
            } catch( ClassNotFoundException cnfe ) {
            } catch( java.sql.SQLException sqle ) {
            }
        }

        // If the connection info created above failed, or was insufficient, logon
        // to the database.
        try {
            // A logon is needed if no connection exists, it is closed, or isClosed itself fails; a
            // failed direct connect leaves _connection unchanged and lands here.
            if (_connection == null || _connection.isClosed()) {
                logon = true;
            } else {
                logon = false;
            }
        } catch( SQLException sqle ) {
            logon = true;
        }

        if (logon) {
            showLogonDialog();
        }
    }

    // Create the logon dialog to connect to the database.
    void showLogonDialog() {
        // Host and port are cleared before the dialog, so values from the command line are not
        // passed to it.
        _connInfo.host = null;
        _connInfo.port = -1;
        
        MyClient client = new MyClient();
        ASADatabaseSource source = new ASADatabaseSource();
        source.setInitialConnectionInfo(_connInfo);
        source.setHelpFolder(getHelpFolder(), getHelpPrefix(), getHelpSuffix());
        
        LogonDialogFactory.create(  _frame,
                null,
                null,
                new LogonSource[] { source },
                0,
                client,
                0 );
        // Takes whatever connection the client holds once create returns; this is null if handleOK
        // never got a connection.
        _connection = client.connection;
    }

    // Small class to connect to the database via the logon dialog framework.
    static final class MyClient implements LogonDialogClient {
        Connection connection = null;
        /**
         * Connects with a fresh info object that carries only the connection name. It returns true
         * only when a connection was opened, and the connection is kept for showLogonDialog to
         * collect.
         */
        public boolean handleOK(JDialog dialog,LogonSource source) {
            ArrayList warnings = new ArrayList();
            ASAConnectionInfo conInfo = new ASAConnectionInfo();
            conInfo.connectionName = "PDBJDBC_DBCONSOLE";
            connection = source.connect(warnings,conInfo,null);
            return (connection != null);
        }
    }

    /*
     * Parse the command line arguments.
     */
    private boolean parseCommandLine( String[] args ) {
        boolean ok = true;
        boolean localeSet = false;

        // The third argument of each entry is the ID that the switch below matches; IDs with no
        // case leave the loop unchanged.
        CommandLineOptionMetaData options[] = new CommandLineOptionMetaData[]{
            new CommandLineOptionMetaData( "c", 1, 0 ),
            new CommandLineOptionMetaData( "dataSource", 1, 1 ),
            new CommandLineOptionMetaData( "host", 1, 2 ),
            new CommandLineOptionMetaData( "jconnect", 0, 3 ),
            new CommandLineOptionMetaData( "locale", 1, 4 ),
            new CommandLineOptionMetaData( "odbc", 0, 5 ),
            new CommandLineOptionMetaData( "port", 2, 6 ),
            };

        try {
            CommandLineOption[] opts = CommandLineParser.parse( "dbconsole", args, options );
            if ( opts != null ) {
                optionLoop:
                for ( int i = 0; i < opts.length; i++ ) {
                    switch ( opts[i].getID() ) {
                    // An ID of -1 stops the loop and marks the whole command line as failed.
                    case -1: {
                        ok = false;
                        break optionLoop;

                    }
                    case 0: {
                        // A connection string is merged into the existing info rather than
                        // replacing it.
                        _connInfo.mergeConnectionString( opts[i].getValue() );
                        break;

                    }
                    case 1: {
                        _connInfo.dsn = opts[i].getValue();
                        break;

                    }
                    case 2: {
                        _connInfo.host = opts[i].getValue();
                        break;

                    }
                    case 4: {
                        Locale locale;
                        String localeStr = opts[i].getValue();
                        // Only the first underscore splits the value: "fr_CA" gives language fr
                        // and country CA, "de" gives language de, and "en_US_X" gives country
                        // "US_X".
                        int index = localeStr.indexOf( "_" );
                        if (index == -1) {
                            locale = new Locale( localeStr, "" );
                        } else {
                            locale = new Locale( localeStr.substring( 0, index ),
                                    localeStr.substring( index + 1 ) );
                        }
                        // make this locale the default (in UIDefaults and JVM)
                        localeSet = true;
                        Locale.setDefault( locale );
                        // After the default changes, the AWT toolkit resources are reset so that
                        // UI text follows the new locale.
                        UIUtils.resetAWTToolkitResources();
                        break;

                    }
                    case 6: {
                        _connInfo.port = opts[i].getIntValue();
                        break;
                    }
                    }
                }
            }
        } catch ( IllegalArgumentException ilae ) {
            // Parser errors go to standard error as well as producing the help dialog below.
            System.err.println( ilae.getMessage() );
            ok = false;
        }
        
        // if we didn't have the locale set on the command line, use the system locale
        if (!localeSet) {
            // With no locale option, the locale comes from UIUtils.getLanguageCode. It is given a
            // variable name and a key path built from the major and minor version numbers.
            String targetLocale = UIUtils.getLanguageCode(
                    "SALANG", "SOFTWARE\\Sybase\\SQL Anywhere\\" + Integer.toString(11)
                    + "." + Integer.toString(0));
            String variant = "";
            String country = "";
            String language = "";
            // "en_US" gives language en, country US and no variant. An empty code gives an empty
            // language. A code with four or more parts sets no variant.
            String[] splitLocale = targetLocale.split("_");

            if (splitLocale.length == 3)
                variant = splitLocale[2];
            if (splitLocale.length >= 2)
                country = splitLocale[1];
            if (splitLocale.length >= 1)
                language = splitLocale[0];

            Locale.setDefault(new Locale(language,country,variant));

            // make sure AWT is in sync with this too
            UIUtils.resetAWTToolkitResources();
        }

        // The locale is applied before the help is shown, so the help appears in the chosen
        // language.
        if ( !ok ) {
            printCommandLineSyntax();
        }

        return ok;
    }

    /*
     * Report the command line syntax.
     */
    private static void printCommandLineSyntax() {
        JTextArea message = new JTextArea(getI18NMessage( "commandLineHelp" ));
        Font fnt = message.getFont();
        // A monospaced font with the original style and size keeps the help text's columns
        // aligned, and a non-opaque area lets the dialog background show through.
        Font newFnt = new Font( "monospaced", fnt.getStyle(), fnt.getSize() );
        message.setFont( newFnt );
        message.setOpaque( false );
        JOptionPane.showMessageDialog( null, message, "DBConsole 11.0.1.3113",
                JOptionPane.ERROR_MESSAGE );
    }

    /**
     *  Terminates the application.
     *
     */
    void shutDown() {
        // The connection is closed on a best-effort basis before the JVM exits with status 0.
        if (_connection != null) {
            try {
                _connection.close();
            } catch (SQLException sqle) {
                // Best efforts done.  Since we're going down anyway, ignore it.
            }
        }

        System.exit( 0 );
    }

    private static ResourceBundle getResourceBundle() {
        ResourceBundle resBundle;

        try {
            // Returns null when the console bundle cannot be found.
            resBundle = ResourceBundle.getBundle( "com.sybase.console.DBConsoleResourceBundle" );
        } catch ( MissingResourceException ex ) {
            resBundle = null;
        }
        return resBundle;
    }

    /**
     * Looks up a key in the console bundle and returns an empty string when the key is missing.
     */
    static final String getI18NMessage( String key ) {
        String message = "";

        try {
            message = (String) getResourceBundle().getObject( key );
        } catch ( MissingResourceException ex ) {
        }

        return message;
    }
    
    static String getHelpFolder() {
        // The system property wins; a value ending in a double quote has its first and last
        // characters removed, so "\"C:\\docs\"" becomes C:\docs.
        String result = System.getProperty("dbconsole.helpFolder");
        String fileSeparator = System.getProperty("file.separator");
        if (result == null || result.isEmpty()) {
            // Without the property, the environment variable is used: /opt/sa becomes
            // /opt/sa/documentation/. If neither is set, the current directory is used.
            String sqlAny11 = System.getenv("SQLANY11");
            if (sqlAny11 != null && !sqlAny11.isEmpty()) {
                if (!sqlAny11.endsWith(fileSeparator)) {
                    sqlAny11 = sqlAny11 + fileSeparator;
                }
                result = sqlAny11 + "documentation";
            } else {
                result = ".";
            }
        } else if (result.endsWith("\"")) {
            result = result.substring(1, result.length() - 1);
        }
        // The result always ends with the file separator, so callers can append file names
        // directly.
        if (!result.endsWith(fileSeparator)) {
            result = result + fileSeparator;
        }
        return result;
    }
    
    static String getHelpPrefix() {
        return "sqlanywhere_";
    }
    
    static String getHelpSuffix() {
        // Returns "11"; together with the prefix it is passed to the logon source's help settings.
        return Long.toString(11L).trim();
    }

    /*
     * DBConsole's connection information.
     */
    ASAConnectionInfo _connInfo = new ASAConnectionInfo();

    /*
     * The connection the console is using
     */
    Connection _connection = null;

    /*
     * The main Frame
     */
    DBConsoleFrame _frame;

    // -----------------------------------------------------
    // Resource bundle messages.
    // -----------------------------------------------------
    static final String CUSTOMIZER_DISPLAY = "customizer.display";
    /**
     * These constants are keys into the console bundle, meant for use with getI18NMessage.
     */
    static final String CUSTOMIZER_PROPERTY_NAME = "customizer.propertyName";
    static final String CUSTOMIZER_PROPERTY_DESCRIPTION = "customizer.propertyDescription";
    static final String CUSTOMIZER_SELECT = "customizer.select";
    static final String CUSTOMIZER_REFRESH_RATE = "customizer.refreshRate";
    static final String CUSTOMIZER_REFRESH_RATE_TIP = "customizer.refreshRateTip";
    static final String CUSTOMIZER_SECONDS = "customizer.seconds";
    static final String CONSOLE = "dbconsole.console";
}

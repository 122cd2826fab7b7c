/*
 * Supplies the English text for the logon dialog, including its identification, database,
 * advanced, network and proxy-port pages, the data-source dialogs, its error messages and the
 * Connect Assistant pages, as key/value pairs. All pairs sit in one static two-column table.
 * getContents, overriding LogonResourcesBase, returns that table, so every lookup through this
 * class resolves against it. No other state is kept, and no call order is needed beyond the table
 * being set up when the class is initialized.
 */
package com.sybase.asa.logon;

/**
 * Default resource strings for the logon dialog and the Connect Assistant.
 */
public class LogonResources extends LogonResourcesBase {

    /**
     * Each row is a two-element pair: column 0 is the lookup key and column 1 the text given for
     * it. Keys come in two styles, upper-case identifiers such as CA_WELCOME_MSG and literal
     * English phrases such as "Server name:". A value may differ from its key, e.g. "Database
     * key:" maps to "Encryption &key:" and "Database Files (*.db)" to "Database Files". A key must
     * match exactly, including case, spaces and punctuation. The key "Name" appears in three rows,
     * each with the value "Name", so whichever row a lookup reaches gives the same text.
     */
    static final Object[][] _contents = {
            { "ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere" },//$NON-NLS-1$/$NON-NLS-2$
            { "SYBASE_IQ", "Sybase IQ" },//$NON-NLS-1$/$NON-NLS-2$
            { "Tools", "&Tools" },//$NON-NLS-1$/$NON-NLS-2$
            { "OK", "OK" },//$NON-NLS-1$/$NON-NLS-2$
            { "Cancel", "Cancel" },//$NON-NLS-1$/$NON-NLS-2$
            { "Yes", "&Yes" },//$NON-NLS-1$/$NON-NLS-2$
            { "No", "&No" },//$NON-NLS-1$/$NON-NLS-2$
            { "Help", "Help" },//$NON-NLS-1$/$NON-NLS-2$
            { "Connect", "Connect" },//$NON-NLS-1$/$NON-NLS-2$
            { "Back", "&Back" },//$NON-NLS-1$/$NON-NLS-2$
            { "Next", "Ne&xt" },//$NON-NLS-1$/$NON-NLS-2$
            { "&Browse...", "&Browse..." },//$NON-NLS-1$/$NON-NLS-2$
            { "Browse Files", "Browse Files" },//$NON-NLS-1$/$NON-NLS-2$
            { "Identification", "Identification" },//$NON-NLS-1$/$NON-NLS-2$
            { "The following values are used to identify yourself to the database",//$NON-NLS-1$/$NON-NLS-2$
                    "The following values are used to identify yourself to the database" },//$NON-NLS-1$/$NON-NLS-2$
            { "SupplyUIDAndPWD", "&Supply user ID and password" },//$NON-NLS-1$/$NON-NLS-2$
            { "User:", "&User ID:" },//$NON-NLS-1$/$NON-NLS-2$
            { "Password:", "&Password:" },//$NON-NLS-1$/$NON-NLS-2$
            { "UseIntegratedLogin", "Use &integrated login" },//$NON-NLS-1$/$NON-NLS-2$
            { "You can use default connection values stored in a profile.",//$NON-NLS-1$/$NON-NLS-2$
                    "You can use default connection values stored in a profile" },//$NON-NLS-1$/$NON-NLS-2$
            { "None", "N&one" },//$NON-NLS-1$/$NON-NLS-2$
            { "ODBC Data Source Name", "ODBC Data Source &name" },//$NON-NLS-1$/$NON-NLS-2$
            { "FDSN_PROFILE", "ODBC Data Source &file" },//$NON-NLS-1$/$NON-NLS-2$
            { "ODBCAdminToolTip", "Open the ODBC Data Source Administrator" },//$NON-NLS-1$/$NON-NLS-2$
            { "Database", "Database" },//$NON-NLS-1$/$NON-NLS-2$
            { "The following information identifies the database server",//$NON-NLS-1$/$NON-NLS-2$
                    "The following information identifies the database server" },//$NON-NLS-1$/$NON-NLS-2$
            { "Server name:", "&Server name:" },//$NON-NLS-1$/$NON-NLS-2$
            { "Find...", "F&ind..." },//$NON-NLS-1$/$NON-NLS-2$
            { "Start line:", "Start &line:" },//$NON-NLS-1$/$NON-NLS-2$
            { "Search network for database servers", "S&earch network for database servers" },//$NON-NLS-1$/$NON-NLS-2$
            { "The following information identifies the database", "The following information identifies the database" },//$NON-NLS-1$/$NON-NLS-2$
            { "Database name:", "Database &name:" },//$NON-NLS-1$/$NON-NLS-2$
            { "Database file:", "Database &file:" },//$NON-NLS-1$/$NON-NLS-2$
            { "Database key:", "Encryption &key:" },//$NON-NLS-1$/$NON-NLS-2$
            { "Start database automatically", "Start database &automatically" },//$NON-NLS-1$/$NON-NLS-2$
            { "Stop database after last disconnect", "Sto&p database after last disconnect" },//$NON-NLS-1$/$NON-NLS-2$
            { "ODBC Data Source File", "ODBC Data Source File" },//$NON-NLS-1$/$NON-NLS-2$
            { "Database File", "Database File" },//$NON-NLS-1$/$NON-NLS-2$
            { "Database Files (*.db)", "Database Files" },//$NON-NLS-1$/$NON-NLS-2$
            { "Advanced", "Advanced" },//$NON-NLS-1$/$NON-NLS-2$
            { "Connection name:", "&Connection name:" },//$NON-NLS-1$/$NON-NLS-2$
            {
                    "Enter connection parameters, one per line, in the form \"name=value\"",//$NON-NLS-1$/$NON-NLS-2$
                    "&Enter connection parameters, one per line, in the form \"name=value\"" },//$NON-NLS-1$/$NON-NLS-2$
            { "NAME", "Name" },//$NON-NLS-1$/$NON-NLS-2$
            { "VALUE", "Value" },//$NON-NLS-1$/$NON-NLS-2$

            // --------------------------------------------------------------------------------------------
            // CONNECTION PROPERTY DESCRIPTIONS -- Begins
            // --------------------------------------------------------------------------------------------
            { "APP",//$NON-NLS-1$
                    "A sequence of semicolon-delimited key=value pairs used to assist administrators in identifying the"//$NON-NLS-1$
                            + " origin of particular client connections from a database server." },//$NON-NLS-1$

            { "CS", //$NON-NLS-1$
                    "Specifies the character set to be used on this connection." },//$NON-NLS-1$

            { "CBSIZE",//$NON-NLS-1$
            		"Specifies the size of communication packets, in bytes. Use k to specify units of kilobytes."//$NON-NLS-1$
                    + " The minimum value is 500 bytes, and the maximum is 16000 bytes." },//$NON-NLS-1$

            { "COMP", //$NON-NLS-1$
                    "Turns compression on or off for a connection." },//$NON-NLS-1$

            { "COMPTH",//$NON-NLS-1$
                    "Represents the minimum size, in bytes, of packets to be compressed. Use k to specify units of "//$NON-NLS-1$
                            + "kilobytes. The minimum supported value is 1 byte, and the maximum supported value is 32767 bytes."//$NON-NLS-1$
                            + " Values less than 80 bytes are not recommended." },//$NON-NLS-1$

            { "CON",//$NON-NLS-1$
                    "Names a connection, to make switching to it easier in multi-connection applications." },//$NON-NLS-1$

            { "DBS",//$NON-NLS-1$
                    "Provides database-specific options when starting a database. You should supply DatabaseSwitches "//$NON-NLS-1$
                            + "only if you are connecting to a database that is not currently running. When the server"//$NON-NLS-1$
                            + " starts the database, the server uses the supplied DatabaseSwitches to determine startup options for the database." },//$NON-NLS-1$

            { "DMRF", "Turns multi-row fetches on or off across the network." },//$NON-NLS-1$/$NON-NLS-2$

            { "ENP",//$NON-NLS-1$
                    "Allows you to provide a password in an encrypted fashion."//$NON-NLS-1$
                            + " If both the Password (PWD) connection parameter and the EncryptedPassword (ENP)"//$NON-NLS-1$
                            + " connection parameter are specified, Password (PWD) takes precedence." },//$NON-NLS-1$

            { "ASA_ADV_ESCAPE_DESCRIPTION",//$NON-NLS-1$
                    "Allows you to specify the escape character used in the LIKE clause of SQL statements "//$NON-NLS-1$
                            + "generated by the ODBC driver when returning a list of tables or columns." },//$NON-NLS-1$

            { "FORCE",//$NON-NLS-1$
                    "Starts a server without attempting to connect to one. By setting ForceStart=YES, the "//$NON-NLS-1$
                            + "db_start_engine function starts a server without attempting to connect to one, "//$NON-NLS-1$
                            + "even if there is one already running." },//$NON-NLS-1$

            { "IDLE",//$NON-NLS-1$
                    "Specifies the connection's idle timeout period, in minutes."//$NON-NLS-1$
                            + " The minimum value is 1 minute, and the maximum supported value is 32767 minutes."//$NON-NLS-1$
                            + " If you specify 0, idle timeout checking is turned off for the connection." },//$NON-NLS-1$

            { "KRB",//$NON-NLS-1$
                    "Specifies whether or not to use Kerberos authentication when connecting to the database server. "//$NON-NLS-1$
                            + "Valid values are YES, NO, SSPI or the path to a GSS API library file." },//$NON-NLS-1$

            { "LANG",//$NON-NLS-1$
            		"Specifies the language of the connection using the two-letter combination representing a language."//$NON-NLS-1$
                    + " For example, specifying LANG=DE sets the default language to German." },//$NON-NLS-1$

            { "LCLOSE",//$NON-NLS-1$
                    "When this connection parameter is set to YES or AUTO, cursors are not closed until the next "//$NON-NLS-1$
                    		+ "database request. Enabling this option can improve performance if your network exhibits poor latency." },//$NON-NLS-1$

            { "LTO",//$NON-NLS-1$
                    "Controls the termination of connections when they are no longer intact. The minimum value is is "//$NON-NLS-1$
                            + "30 seconds, and the maximum value is 32767 seconds. If you specify 0,"//$NON-NLS-1$
                            + " liveness timeout checking is turned off for the connection." },//$NON-NLS-1$

            { "LOG",//$NON-NLS-1$
            		"Sends client error messages and debugging messages to a file. If the file name does not include a path,"//$NON-NLS-1$
                    + " it is relative to the current working directory of the client application." },//$NON-NLS-1$

            { "PBUF",//$NON-NLS-1$
            		"This connection parameter controls the memory allocated on the client to store prefetched rows."//$NON-NLS-1$
            		+ " The default value is in bytes, but you can use k or m to specify units of kilobytes or megabytes,"//$NON-NLS-1$
                    + " respectively." },//$NON-NLS-1$

            { "PROWS",//$NON-NLS-1$
                    "Sets the maximum number of rows to prefetch when querying the database. The minimum number of rows "//$NON-NLS-1$
                        + "that can be prefetched is 1, and the maximum number of rows that can be prefetched is 1000." },//$NON-NLS-1$

            { "RetryConnTO",//$NON-NLS-1$
                    "Instructs the client library to keep retrying the connection attempt, as long as the server is not"//$NON-NLS-1$
                            + " found, for the specified period of time, in seconds. A value of zero indicates that the"//$NON-NLS-1$
                            + " connection attempt should only be tried once." },//$NON-NLS-1$

            { "(other)",//$NON-NLS-1$
                    "Any other miscellaneous options can be specified here."//$NON-NLS-1$
                            + " Properties should be specified as a sequence of semicolon-delimited key=value pairs." },//$NON-NLS-1$

            { "ASA_ADV_ELEVATE_DESC",//$NON-NLS-1$
                    "Set this property to YES if you want an autostarted server to be elevated."//$NON-NLS-1$
                            + " This applies only for servers started on Windows Vista." },//$NON-NLS-1$

            // --------------------------------------------------------------------------------------------
            // CONNECTION PROPERTY DESCRIPTIONS -- Ends
            // --------------------------------------------------------------------------------------------

            { "Data Source Names", "Data Source Names" },//$NON-NLS-1$/$NON-NLS-2$
            { "Name", "Name" },//$NON-NLS-1$/$NON-NLS-2$
            { "Driver", "Driver" },//$NON-NLS-1$/$NON-NLS-2$
            { "ShowAllDataSources", "&Show all data sources" },//$NON-NLS-1$/$NON-NLS-2$

            { "SAVE_AS_DS_TITLE", "Save As ODBC Data Source" },//$NON-NLS-1$/$NON-NLS-2$
            { "SAVE_AS_DS_SAVE_BUTTON", "&Save" },//$NON-NLS-1$/$NON-NLS-2$
            { "GENERATE_DS_DSN", "&Enter the name for this new data source:" },//$NON-NLS-1$/$NON-NLS-2$
            { "GENERATE_DS_SELECT_TYPE", "Select the data source type:" },//$NON-NLS-1$/$NON-NLS-2$
            { "GENERATE_DS_USER_TYPE", "&User (available only for current user)" },//$NON-NLS-1$/$NON-NLS-2$
            { "GENERATE_DS_SYSTEM_TYPE", "S&ystem (available for all users)" },//$NON-NLS-1$/$NON-NLS-2$
            { "GENERATE_DS_SAVE_CRED", "Sa&ve the user ID and password in the data source" },//$NON-NLS-1$/$NON-NLS-2$
            { "SAVE_AS_DS_SAVE_CRED_WARNING",
            "Saving the user ID and password in the data source may constitute a significant security risk because users will not have to supply a password to open a database connection." },//$NON-NLS-1$/$NON-NLS-2$
            { "GENERATE_DS_NO_NAME_ERR", "Error.  You must specify a data source name." },//$NON-NLS-1$/$NON-NLS-2$
            { "GENERATE_DS_DSN_EXISTS",//$NON-NLS-1$
                    "A data source with the given name already exists."//$NON-NLS-1$
                            + " Do you want to overwrite the existing data source?" },//$NON-NLS-1$

            { "Find Servers", "Find Servers" },//$NON-NLS-1$/$NON-NLS-2$
            { "ONLY_SHOW_LOCAL_SERVERS", "&Only show local servers" },//$NON-NLS-1$/$NON-NLS-2$
            { "Looking for servers...", "Looking for servers..." },//$NON-NLS-1$/$NON-NLS-2$

            { "Name", "Name" },//$NON-NLS-1$/$NON-NLS-2$
            { "Address", "Address" },//$NON-NLS-1$/$NON-NLS-2$
            { "Port", "Port" },//$NON-NLS-1$/$NON-NLS-2$

            { "CE_PROXY_PORTS_TITLE ", "Windows Mobile Proxy Ports" },//$NON-NLS-1$/$NON-NLS-2$
            { "CE_PROXY_EXPLANATION ",//$NON-NLS-1$
                    "Windows forwards TCP/IP requests sent to the following ports to your Windows Mobile device." },//$NON-NLS-1$

            { "CE_PROXY_NEW", "&New..." },//$NON-NLS-1$/$NON-NLS-2$
            { "CE_PROXY_EDIT", "&Edit..." },//$NON-NLS-1$/$NON-NLS-2$
            { "CE_PROXY_DELETE", "&Delete" },//$NON-NLS-1$/$NON-NLS-2$

            { "NEW_PROXY_PORT_TITLE", "New Proxy Port" },//$NON-NLS-1$/$NON-NLS-2$
            { "EDIT_PROXY_PORT_TITLE", "Edit Proxy Port" },//$NON-NLS-1$/$NON-NLS-2$
            { "DELETE_PROXY_PORT_TITLE", "Confirm" },//$NON-NLS-1$/$NON-NLS-2$
            { "DELETE_PROXY_PORT_TEXT", "Are you sure you want to delete the selected proxy port?" },//$NON-NLS-1$/$NON-NLS-2$

            { "PROXY_PORT_COLUMN_HEADING", "Proxy Port" },//$NON-NLS-1$/$NON-NLS-2$
            { "PROXY_NAME_COLUMN_HEADING", "Name" },//$NON-NLS-1$/$NON-NLS-2$

            { "PROXY_NAME_LABEL", "&Name:" },//$NON-NLS-1$/$NON-NLS-2$
            { "PROXY_PORT_LABEL", "&Port:" },//$NON-NLS-1$/$NON-NLS-2$

            { "TestConnection", "&Test Connection" },//$NON-NLS-1$/$NON-NLS-2$
            { "CreateCEProxyPort", "Setup Windows Mobile &Proxy Port..." },//$NON-NLS-1$/$NON-NLS-2$
            { "CopyConnectionString", "&Copy Connection String to Clipboard" },//$NON-NLS-1$/$NON-NLS-2$
            { "SaveAsODBCDSN", "&Save As ODBC Data Source..." },//$NON-NLS-1$/$NON-NLS-2$

            { "TestConnectionWindowTitle", "Test Connection" },//$NON-NLS-1$/$NON-NLS-2$
            { "ConnectionSucceeded", "Connection succeeded." },//$NON-NLS-1$/$NON-NLS-2$
            { "ConnectionFailed", "Connection failed." },//$NON-NLS-1$/$NON-NLS-2$

            { "ULTRALITE_DISPLAY_NAME", "UltraLite" },//$NON-NLS-1$/$NON-NLS-2$
            { "ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION", "All UltraLite Database Files" },//$NON-NLS-1$/$NON-NLS-2$
            { "ULTRALITE_DATABASE_FILE_DESCRIPTION", "UltraLite Database Files" },//$NON-NLS-1$/$NON-NLS-2$
            { "ULTRALITE_PALM_DATABASE_FILE_DESCRIPTION", "UltraLite Palm Database Files" },//$NON-NLS-1$/$NON-NLS-2$

            { "GENERIC_ODBC_DATABASE", "Generic ODBC database" },//$NON-NLS-1$/$NON-NLS-2$
            { "GENERIC_DATABASE_INSTRUCTIONS", "Select an ODBC data source:" },//$NON-NLS-1$/$NON-NLS-2$

            { "Error", "Error" },//$NON-NLS-1$/$NON-NLS-2$
            { "Not enough information was given to identify the database server.",//$NON-NLS-1$/$NON-NLS-2$
                    "Not enough information was given to connect to or start the database." },//$NON-NLS-1$

            { "Missing JDBC driver", "Missing JDBC driver" },//$NON-NLS-1$/$NON-NLS-2$
            { "Classpath", "Classpath" },//$NON-NLS-1$/$NON-NLS-2$
            { "The JDBC driver could not be loaded.", "The welreDex JDBC driver could not be loaded." },//$NON-NLS-1$/$NON-NLS-2$
            { "Could not connect to the database",//$NON-NLS-1$/$NON-NLS-2$
                    "Could not connect to the database." },//$NON-NLS-1$
            { "NoServerAddressRemedy",//$NON-NLS-1$/$NON-NLS-2$
                    "To connect to a server, enter the name of the server in the \"Server name\" field or enter " + //$NON-NLS-1$
            		"thenetwork address on the network tab.  If you are connecting to a local server, you can " + //$NON-NLS-1$
            		"leave this field blank, but you must specify a database file," + //$NON-NLS-1$
            		" or start the server yourself first." },//$NON-NLS-1$/$NON-NLS-2$
            { "NoServerAddressODBCRemedy",//$NON-NLS-1$/$NON-NLS-2$
                    "The Data Source you have selected does not contain a server name." + //$NON-NLS-1$
            		" Enter the name of the server in the \"Server name\" field or enter the network address " +//$NON-NLS-1$
            		"on the network tab." +//$NON-NLS-1$
            		"  If you are connecting to a local server, you can leave this field blank, but you must specify a database file, or start the server yourself first." },//$NON-NLS-1$/$NON-NLS-2$
            { "ErrServerNotFound", "The database server was not found." },//$NON-NLS-1$/$NON-NLS-2$
            { "ErrServerNotFoundRemedy", //$NON-NLS-1$
                    "Ensure that the name in the \"Server name\" field is spelled correctly, " + //$NON-NLS-1$
            		"that the network options on the network tab are correct and " + //$NON-NLS-1$
            		"that the database server has been started." }, //$NON-NLS-1$
            { "ErrServerNotFoundODBCRemedy", //$NON-NLS-1$
                    "Ensure that the server name ODBC data source or data source file is spelled correctly." + //$NON-NLS-1$
            		"  If the ODBC data source does not contain a server name, you have to supply one in the \"Server name\" field." }, //$NON-NLS-1$
            { "Could not start the database engine", "Could not start a database engine" }, //$NON-NLS-1$
            { "CouldNotStartDatabaseEngineRemedy", //$NON-NLS-1$
                    "If you are connecting to a database that has already been started, make sure the name in the " + //$NON-NLS-1$ 
                    "\"Database name\" field is spelled correctly. If you are starting a new database, check the " + //$NON-NLS-1$
                    "\"Database file\" field to ensure the file name and path are correct." }, //$NON-NLS-1$
            { "CouldNotStartDatabaseRemedy", //$NON-NLS-1$
                    "Either the server could not find the given file, or it is not a database file, or it is corrupt, or it is an older format. " + //$NON-NLS-1$
            		"Note that file paths must be valid on the machine where the server is running." }, //$NON-NLS-1$
            { "RequestStartStopDenied", //$NON-NLS-1$
                    "You do not have permission to start or stop a database on the server.  The required permission is " + //$NON-NLS-1$
            		"determined on the server command line.  If the database is already running, you may have misspelled the database name." }, //$NON-NLS-1$
            { "You must give a user name.", "You must give a user name." }, //$NON-NLS-1$
            { "Connection refused.", "Connection refused." }, //$NON-NLS-1$
            { "IntegrateLoginsNotAllowedRemedy", //$NON-NLS-1$
            		"The data source you specified is configured to use your Windows userid " + //$NON-NLS-1$
            		"to connect to the database.  This is not supported.  Select a data source " + //$NON-NLS-1$
            		"that does not use integrated logins and try again." }, //$NON-NLS-1$
            { "UnknownODBCDataSource", "The ODBC driver manager could not find the data source." }, //$NON-NLS-1$
            { "UnknownODBCDataSourceRemedy", "Make sure the data source name (or data source file name) is spelled correctly." }, //$NON-NLS-1$
            { "DamagedInstall", "This error can occur if your database software has not been properly installed or has been corrupted." }, //$NON-NLS-1$
            { "\tError code={0}", "\tError code={0}" }, //$NON-NLS-1$
            { "\tSQL state={0}", "\tSQL state={0}" }, //$NON-NLS-1$
            { "\tUser={0}", "\tUser={0}" }, //$NON-NLS-1$
            { "\tPassword={0}", "\tPassword={0}" }, //$NON-NLS-1$
            { "\t{0}={1}", "\t{0}={1}" }, //$NON-NLS-1$
            { "Connection parameters:", "Connection parameters:" }, //$NON-NLS-1$
            { "Invalid user ID or password.", "Invalid user ID or password." }, //$NON-NLS-1$
            { "Help could not be displayed.", "Help could not be displayed." }, //$NON-NLS-1$
            { "ErrMustGiveDSNOrFDSN", //$NON-NLS-1$
            		"You must give a data source name or file data source when using the welreDex JDBC driver." }, //$NON-NLS-1$
            { "The ODBC data source file could not be found.", "The ODBC data source file could not be found." }, //$NON-NLS-1$
            { "CouldNotOpenODBCAdmin", "Could not open the ODBC Data Source Administrator.\n{0}" }, //$NON-NLS-1$
            { "CouldNotLoadDBLIB", //$NON-NLS-1$
                    "Error! The DBLIB library could not be loaded.\n\n" + //$NON-NLS-1$
            		"This can happen if your SQL Anywhere installation has been " + //$NON-NLS-1$
            		"corrupted. You will not be able to search for database servers." }, //$NON-NLS-1$
            { "CouldNotTestConnection", "Error! Could not test the connection.\n{0}" }, //$NON-NLS-1$
            { "CouldNotCopyConnectionString", "Error! Could not copy connection string to the clipboard." }, //$NON-NLS-1$
            { "NoNetworkOptionsGiven", //$NON-NLS-1$
                    "Error! No network options specified. Please ensure that at least " + //$NON-NLS-1$
            		"one networking protocol is selected on the Network tab." }, //$NON-NLS-1$
                    
            { "ERR_BAD_CHARS_PRESENT", //$NON-NLS-1$
                    "The connection information you provided contains characters that " + //$NON-NLS-1$
            		"cannot be represented in your default character set. This could prevent you from connecting.\n\n Would you like to go back and fix this problem?" }, //$NON-NLS-1$
            { "ERR_ASSISTANT_NOT_DONE", //$NON-NLS-1$
            		"The Connect Assistant is not yet finished.  Are you sure you want to continue?"}, //$NON-NLS-1$
            { "ERR_YOUR_PASSWORD_EXPIRED", "Your password has expired. Enter a new password." }, //$NON-NLS-1$
            { "ERR_PROPERTY_VALUE_OUT_OF_RANGE", "The value must be between {0} and {1}." }, //$NON-NLS-1$

            { "Network", "Network" }, //$NON-NLS-1$
            { "ABOUT_NETWORK", "The following information is used to specify network options." }, //$NON-NLS-1$
            { "NETWORK_SHMEM", "&Shared Memory" }, //$NON-NLS-1$
            { "NETWORK_TCP", "TCP/&IP" }, //$NON-NLS-1$
            { "NETWORK_HOST", "&Host:" }, //$NON-NLS-1$
            { "NETWORK_PORT", "&Port(s):" }, //$NON-NLS-1$
            { "NETWORK_OTHER", "&Other:" }, //$NON-NLS-1$
            { "NETWORK_TCP_EDIT", "&Edit..." }, //$NON-NLS-1$
            { "NETWORK_SECURITY", "Se&curity:" }, //$NON-NLS-1$
            { "NETWORK_SECURITY_NONE", "NONE" }, //$NON-NLS-1$
            { "NETWORK_SECURITY_SIMPLE", "SIMPLE" }, //$NON-NLS-1$ 
            { "NETWORK_SECURITY_TLS", "TLS" }, //$NON-NLS-1$ 

            { "TCP_TITLE", "TCP Properties" }, //$NON-NLS-1$ 
            { "NETWORK_PING_TITLE", "Ping Host" }, //$NON-NLS-1$
            { "NETWORK_PING_BUTTON", "Pi&ng" }, //$NON-NLS-1$
            { "NETWORK_NOTHING_TO_PING", "Please provide a host name before attempting to ping." }, //$NON-NLS-1$
            { "NETWORK_PING_ADDRESS_MSG", "Attempting to ping {0}" }, //$NON-NLS-1$
            { "NETWORK_PING_SUCCESS_MSG", "Successfully pinged {0}" }, //$NON-NLS-1$
            { "NETWORK_PING_FAILURE_MSG", "Could not ping {0}" }, //$NON-NLS-1$
            { "NETWORK_PING_UNKNOWN_HOST", "This host is unknown." }, //$NON-NLS-1$
            { "NETWORK_PING_HOST_DID_NOT_RESPOND", "This host is known, but did not respond to the ping." }, //$NON-NLS-1$

            { "CA_DIALOG_TITLE", "  Connect Assistant" }, //$NON-NLS-1$
            { "CA_BUTTON_TOOLTIP", "Show/hide the Connect Assistant" }, //$NON-NLS-1$
            { "CA_WELCOME_MSG", "<div class=heading>Welcome!</div><hr>" + //$NON-NLS-1$ 
                    "This assistant helps you connect to a database by specifying a database file or database server name.<p>If you want " + //$NON-NLS-1$
            		"to connect using an ODBC data source, close the Connect Assistant and use the ODBC Data Source " + //$NON-NLS-1$
            		"fields.</p><p>Click the <b>Next</b> button to begin.</p>"}, //$NON-NLS-1$
            { "CA_DB_RUNNING_QUESTION", "<div class=heading>Is the database already running?</div><hr>" }, //$NON-NLS-1$
            { "CA_LOCAL_REMOTE_QUESTION", "<div class=heading>Where is the database server?</div><hr>" }, //$NON-NLS-1$
            { "CA_CONN_LOCAL_TEXT", "On &my computer" }, //$NON-NLS-1$
            { "CA_CONN_REMOTE_TEXT", "On &another computer" }, //$NON-NLS-1$
            { "CA_CONN_METHOD_MSG_WIN", "<div class=heading>Identify yourself</div><hr>" +  //$NON-NLS-1$
            		"If you connect using a user ID and password, enter your user ID and password in the fields on " +//$NON-NLS-1$
            		"the left. Note that passwords are case sensitive." + //$NON-NLS-1$
            		"<p>If you use your Windows user ID and password to connect, click <b>Use integrated login</b>. To use " +//$NON-NLS-1$
            		"integrated logins, you must have integrated login permission on the database and the database server must be " +//$NON-NLS-1$
            		"set up to accept integrated logins.</p>"}, //$NON-NLS-1$
            { "CA_CONN_METHOD_MSG_OTHER", "<div class=heading>Identify yourself</div><hr>Enter your user ID and " + //$NON-NLS-1$
                    "password in the fields on the left. Note that passwords are case sensitive." }, //$NON-NLS-1$
            { "CA_DB_CONN_LOCAL_MSG", "<div class=heading>Database name</div><hr>Enter information about the database server." +
            		"<dl>" +
            		"  <dt>Server name</dt>" + 
            		"  <dd><p>Type the name of the database server. " + 
            		"\t Leave this blank if you want to connect to the default server.</p>" +
            		"\t <p>You can select a recently-used server name from the " +
            		"\t dropdown list, or click <b>Find</b> to search for " +
            		"\t a server.</p></dd>" +
            		"  <dt>Database name</dt>" +
            		"  <dd><p>Type the name of the database you are connecting to. " +
            		"\t You can leave this blank if there is only one database running on the server.</p>" +
            		"\t <p>You can also select a recently-used database name " + 
            		"\t from the dropdown list.</p></dd></dl>" }, //$NON-NLS-1$
            { "CA_DB_CONN_REMOTE_MSG", "<div class=heading>Database name</div><hr>Provide information about the database" +  
            		" server:<dl>  <dt>Server name</dt>  <dd><p>Type " + 
            		"the name of the database server.</p>" + 
            		"\t <p>You can select a recently-used server name from " + 
            		"\t the dropdown list, or click <b>Find</b> to search for " + 
            		"\t a server.</p></dd>" + 
            		"\t <dt>Database name</dt>" + 
            		"  <dd><p>Type the name of the database you are connecting to. " + 
            		"  You can leave this blank if the server is only running one database.</p>" + 
            		"\t <p>You can also select a recently-used database name " + 
            		"\t from the dropdown list.</p></dd></dl>" }, //$NON-NLS-1$
            { "CA_DB_CONN_AUTO_MSG", "<div class=heading>Database file and " //$NON-NLS-1$
            		+ "name</div><hr>Provide information about the database you want to start." +
            		   "<dl>" +
            		   "<dt>Database file</dt>" +
            		   "<dd><p>Type the full path and name of the database file. " + 
            		   "   The database file must be on this computer. " + 
            		   "   For example: <pre>C:\\Samples\\demo.db</pre></p></dd>" + 
                       "<dt>Database name</dt>" + 
                       "<dd><p>Type the name of the database you are connecting to. " +
                       "If you leave this blank, the database file name without " +
                       "the path or extension will be used.</p></dd>" +
                       "<dt>Server name</dt>" + 
                       "<dd><p>Type the name of the database server. If you leave this " + 
                       "blank, the database name will be used.</p></dd></dl>" }, //$NON-NLS-1$
            { "CA_TCP_INFO_LOCAL_MSG", "<div class=heading>Network " +  //$NON-NLS-1$
            		"information</div><hr>Information about your network " + 
            		"is needed to connect to the server.<p>Enter the TCP/IP " + 
            		"port number used by the database server in the <b>Port</b> " + 
            		"field. You can leave this blank if the server is running on the " + 
            		"default port, 2638.</p>" + 
            		"<p>Your database administrator can provide you with this information.</p>"}, //$NON-NLS-1$
            { "CA_TCP_INFO_REMOTE_MSG", "<div class=heading>Network information</div><hr>Information about your network " + 
            		"is needed to connect to the server." + //$NON-NLS-1$
            		"<p>Enter the TCP/IP address (host name, dot-separated IP " +
            		"address, or IPv6 address) of the machine where the server is running in the " +
            		"\t<b>Host</b> field.</p>" + 
            		"<p>Enter the TCP/IP port number used by the database " + 
            		"server in the <b>Port</b> field. You can leave this blank if " + 
            		"the server is running on the default port, 2638.</p>" + 
            		"<p>If a firewall between this machine and the database server only " +
            		"allows certain client ports for connections, enter " + 
            		"<b>CPORT=</b> followed by the range of client ports to use " + 
            		"in the <b>Other</b> field.  Most configurations do not " + 
            		"require this; if client ports are required, port numbers " + 
            		"can be comma separated and ranges specified with a dash, " + 
            		"for example: <pre>CPORT=5040,5050-5060</pre></p>" + 
            		"<p>Your database administrator can provide you with this information.</p>"}, //$NON-NLS-1$
            { "CA_ENC_INFO_NEEDED_MSG", "<div class=heading>Encryption information</div><hr>" +
            		"The server was found but requires a strongly encrypted connection." + 
                    "<p>Choose the type of communication encryption supported by the " + 
                    "server from the <b>Security</b> combo box</p>" + 
            		"<p>Enter any certificate options in the table below the combo box</p>" + 
            		"<p>Ensure that a server name has been entered in the <b>Server name</b>" + 
            		" field on the <b>Database</b> tab and that it is correct.</p>" + 
            		"<p>Your database administrator can provide you with this information.</p>"}, //$NON-NLS-1$
            { "CA_DB_FILE_NEEDED_LOCAL_MSG", "<div class=heading>Database was not found</div><hr>" + 
            		"The server was found but the database you specified was not " +         		
            		"running.<p>The database name you provided was <b>&quot;{0}&quot;</b>; " + 
            		"if this is incorrect, please change it now.</p>" + 
            		"<p>If you want the server to start the database for this " + 
            		"connection, enter the database file in the <b>Database file</b> " + 
            		"field.  Note that the file must be on this machine.</p>"}, //$NON-NLS-1$
            { "CA_DB_FILE_NEEDED_REMOTE_MSG", "<div class=heading>Database was not found</div><hr>" + 
            		"The server was found but the database you specified was not " + 
            		"running.<p>The database name you provided was <b>&quot;{0}&quot;</b>; " + 
            		"if this is incorrect, please change it now.</p>" + 
            		"<p>If you want the server to start the database for this " + 
            		"connection, enter the database file in the <b>Database file</b> " + 
            		"field.  Note that the file must be on the machine where " + 
            		"the server is running and should include the complete path " + 
            		"and file name as you would specify it if you were on that " + 
            		"machine.</p>"}, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_BEGIN", "<div class=heading>You are done!</div><hr>You have now entered enough information to connect to the following database:<br>" }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_DATABASE", "Database Name:" }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_SERVER", "Server:" }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_PRODUCT", "Product Version:" }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_HOST", "Host:" }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_END_WIN", "Click the <b>OK</b> button to open a connection" + 
            		" to this database.<br><br>If you want to copy the connection " + 
            		"string that has been generated, use the <b>Copy Connection " + 
            		"String to Clipboard</b> tool. If you want to save the connection " + 
            		"string as an ODBC data source, use the <b>Save As ODBC Data " +  
            		"Source</b> tool (both of these tools are located under the <b>Tools</b> button)." }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_END_OTHER", "Click the <b>OK</b> button to open a connection" + 
            		" to this database.<br><br>Tip: If you want to copy the " + 
            		"connection string that has been generated, by this assistant, " + 
            		"click the <b>Tools</b> button, then click <b>Copy Connection " +     
                    "String to Clipboard</b>." }, //$NON-NLS-1$
            { "CA_ERR_UNKNOWN_HEADER", "<div class=heading>Could not connect to server</div><hr>" + 
            		"A connection to the database could not be opened due to the " + 
            		"following error:<br><br>" + //$NON-NLS-1$
                    "{0}<br><br>" }, //$NON-NLS-1$ // the heading that appears if an unknown error happens during connect
            { "CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION", "<div class=heading>Could not connect to server</div><hr>" + 
            		"A connection to the database could not be opened." }, //$NON-NLS-1$ 
            { "CA_ERR_UNKNOWN_LOCAL_MSG", "Please review the following and try again:<ul>" +  //$NON-NLS-1$
            		"\t\t<li>Ensure that the server name and port number(s) " + 
            		"\t\tfor your database server are correct</li><br>" + 
            		"\t\t<li>Ensure that the database server you are " + 
            		"\t\tattempting to connect to is currently running</li></ul>" + 
            		"Please contact your database administrator for assistance." }, //$NON-NLS-1$
            { "CA_ERR_UNKNOWN_REMOTE_MSG", "Please review the following and try again:<ul>" +  //$NON-NLS-1$
            		"\t\t<li>Ensure that the server name, TCP/IP address, " + 
            		"\t\tand port number(s) for your database server are " + 
            		"\t\tcorrect</li><br>" + 
            		"\t\t<li>Ensure that the database server you are " + 
            		"\t\tattempting to connect to is currently running</li><br>" + 
            		"\t\t<li>If the database server is running on a " + 
            		"\t\tmachine other than this machine, the Network Server " + 
            		"\t\t(dbsrv11) must be used, not the Personal Server " +  
            		"\t\t(dbeng11).  If the Personal Server is currently being " + 
            		"\t\tused, please verify that you are licensed to " + 
            		"\t\tuse the network server</li><br>" +
            		"\t\t<li>Ensure that the TCP/IP link started " + 
            		"\t\tsuccessfully on the database server, that the " + 
            		"\t\tLocalOnly parameter is not used, and that the SQL " + 
            		"\t\tAnywhere server is accepting TCP/IP " + 
            		"\t\tconnections</li><br>" +  
            		"\t\t<li>Ensure that there are no issues with the SQL " + 
            		"\t\tAnywhere server's network connection or setup, and " + 
            		"\t\tthat a firewall is not blocking the TCP/IP port " + 
            		"\t\tbeing used by the database server</li></ul>" + 
            		"Please contact your database administrator for assistance." }, //$NON-NLS-1$
            { "CA_ERR_UNKNOWN_MSG", "Please review the following and try again:<ul>" + //$NON-NLS-1$
            		"\t\t<li>Ensure that the provided user ID and password " + 
            		"\t\tare correct</li><br>" + 
            		"\t\t<li>Ensure that the path to the database file is " + 
            		"\t\tcorrect and that the file is on this machine</li></ul>" + 
            		"Please contact your database administrator for assistance." }, //$NON-NLS-1$
            { "CA_INFO_ENTER_SERVER", "A database server could not be found.  Please enter a server name and try again." }, //$NON-NLS-1$
            { "CA_INFO_NO_HOST_FOUND", "The provided host name could not be resolved.  Please ensure the host name is correct, or try the numerical IP address."}, //$NON-NLS-1$
            
            { "CA_INFO_SERVER_NAME_WRONG", "A database server is running on the specified host, but the server name does " + //$NON-NLS-1$
            		"not match the given server name.  Please make sure the provided server name is correct."}, //$NON-NLS-1$
            { "CA_INFO_SQLCONNECT_SET", "The SQLCONNECT environment variable is set and is causing this connection to fail.  Either unset SQLCONNECT or add additional parameters to the connection string to override the SQLCONNECT parameters."}, //$NON-NLS-1$
            { "CA_INFO_ENC_INCORRECT", "The certificate information entered is incorrect.  Please ensure all encryption information is correct and try again."},  //$NON-NLS-1$
            { "CA_CONN_WIN_REQ_INFO_NEEDED", "Please enter a user ID and password or select \"Use integrated login\" " +//$NON-NLS-1$ 
                    "before continuing." }, //$NON-NLS-1$
            { "CA_CONN_OTHER_REQ_INFO_NEEDED", "Please enter a user ID and password before continuing." }, //$NON-NLS-1$
            { "CA_DB_REMOTE_REQ_INFO_NEEDED", "Please enter a server name before continuing." }, //$NON-NLS-1$
            { "CA_DB_AUTO_REQ_INFO_NEEDED", "Please enter a database file name before continuing." }, //$NON-NLS-1$
            { "CA_TCP_REMOTE_REQ_INFO_NEEDED", "Please enter a host name before continuing." }, //$NON-NLS-1$
            { "CA_ENC_REQ_INFO_NEEDED", "Please select an encryption type and specify any necessary options before continuing." }, //$NON-NLS-1$
            { "CA_DB_FILE_CORRUPT_MSG", "The database file provided appears to be corrupt.  Please select a different database file." }, //$NON-NLS-1$
            { "CA_DB_FILE_NOT_EXIST", "The provided database file does not exist.  Please provide a different database file." },//$NON-NLS-1$
            { "CA_CONN_ERR_DETAILS_MSG", "Could not establish a connection to the database. Please review the following error and contact your database administrator for assistance:" }, //$NON-NLS-1$
            { "CA_INVALID_UID_PWD_MSG", "<div class=heading>Invalid user ID or password</div><hr>The user ID and/or password you provided are invalid. Please ensure the user ID and/or password are correct before continuing."}, //$NON-NLS-1$
            { "CA_AUTO_START_ENC_DB_MSG", "The database you are attempting to start requires an encryption key.  Please enter the encryption key before continuing."}, //$NON-NLS-1$
            { "CA_AUTO_START_WRONG_VER_MSG", "The database file you specified was created by a different version of the software, and it can not be read by this version.  Please enter a different database file name before continuing."}, //$NON-NLS-1$
    };

    /**
     * Callers get values of three kinds. Plain labels put an ampersand before one letter, as in
     * "Ne&xt" and "&Yes". Templates such as "The value must be between {0} and {1}." stay
     * incomplete until arguments are substituted for the numbered placeholders. Many Connect
     * Assistant texts, keyed with CA_, hold HTML markup such as <div class=heading> and <hr>.
     * Escapes inside the literals resolve at compile time: "\t" becomes a tab, "\n" a line break,
     * and "C:\\Samples\\demo.db" shows single backslashes.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static _contents array itself, so every call and every instance of this
        // class get the same object. Java builds that table when the class is initialized, so it
        // is complete before any call can reach this line.
        return _contents;
    }
}

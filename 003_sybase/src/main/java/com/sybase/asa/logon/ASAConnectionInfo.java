package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.Platform;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Data structure to hold connection parameters
 */
public final class ASAConnectionInfo extends AbstractConnectionInfo 
{

    /**
     * Set to default autostart value
     */
    private static final boolean DEFAULT_AUTOSTART = true;
    /**
     * Set to default autostop value
     */
    private static final boolean DEFAULT_AUTOSTOP = true;
    /**
     * String delimiter character
     */
    static final char DELIMITER = ';';
    /**
     * String delimiter for userid
     */
    private static final String CP_USERID = "userid";
    private static final String CP_UID = "UID";
    /**
     * String delimiter for password
     */
    private static final String CP_PWD = "PWD";
    private static final String CP_PASSWORD = "password";
    /**
     * String delimiter for connection name
     */
    private static final String CP_CON = "CON";
    private static final String CP_CONNECTION_NAME = "connectionname";
    /**
     * String delimiter for data source name
     */
    private static final String CP_DATASOURCE_NAME = "datasourcename";
    private static final String CP_DSN = "DSN";
    /**
     * String delimiter for File Data Source Name
     */
    private static final String CP_FILEDSN = "FILEDSN";
    private static final String CP_FILE_DATASOURCE_NAME = 
    	"filedatasourcename";
    /**
     * String delimiter for Server Name
     */
    private static final String CP_SERVER_NAME = "ServerName";
    private static final String CP_ENG = "ENG";
    /**
     * String delimiter for Database Name
     */
    private static final String CP_DBN = "DBN";
    private static final String CP_DATABASE_NAME = "databasename";
    /**
     * String delimiter for Database File
     */
    private static final String CP_DBF = "DBF";
    private static final String CP_DATABASE_FILE = "databasefile";
    /**
     * String delimiter for Start Line
     */
    private static final String CP_START = "START";
    private static final String CP_START_LINE = "startline";
    /**
     * String delimiter for Auto Start
     */
    private static final String CP_ASTART = "ASTART";
    private static final String CP_AUTOSTART = "autostart";
    /**
     * String delimiter for Auto Stop
     */
    private static final String CP_ASTOP = "ASTOP";
    private static final String CP_AUTOSTOP = "autostop";
    /**
     * String delimiter for Database Key
     */
    private static final String CP_DBKEY = "DBKEY";
    private static final String CP_DATABASE_KEY = "databasekey";
    /**
     * String delimiter for Integrated login/Windows security)
     */
    private static final String CP_INT = "INT";
    private static final String CP_INTEGRATED = "integrated";
    /**
     * Key for the new password value
     */
    private static final String CP_NEW_PWD = "newpwd";
    /**
     * String delimiter for Kerberos login
     */
    private static final String CP_KERBEROS = "KRB";
    private static final String CP_KRB = "kerberos";
    /**
     * String for host name
     */
    private static final String SER_HOST = "<HOST>=";
    /**
     * String for host port
     */
    private static final String SER_PORT = "<PORT>=";
    /**
     * Used to recognize when port is not set
     */	
    public static final int UNKNOWN_PORT = -1;
    /**
     * User
     */
    public String userid = null;
    /**
     * Password
     */
    public String password = null;
    /**
     * Connection name
     */
    public String connectionName = null;
    /**
     * Data source name
     */
    public String dsn = null;
    /**
     * File Data source name
     */
    public String fdsn = null;
    /**
     * Server name
     */
    public String serverName = null;
    /**
     * Optional host name
     */
    public String host = null;
    /**
     * Optional port number
     */
    public int port = UNKNOWN_PORT;
    /**
     * Start line
     */
    public String startLine = null;
    /**
     * Database name
     */
    public String databaseName = null;
    /**
     * Database file
     */
    public String databaseFile = null;
    /**
     * Auto start flag
     */
    public boolean autoStart = DEFAULT_AUTOSTART;
    /**
     * Auto stop flag
     */
    public boolean autoStop = DEFAULT_AUTOSTOP;
    /**
     * Current other parmeters
     */
    public String otherParms = null;
    /**
     * Database key
     */
    public String databaseKey = null;
    /**
     * Use integrated login
     */
    public boolean useIntegratedLogin = false;
    /**
     * Use Kerberos login
     */
    public String kerberos = null;
    /**
     * New password to be applied during connect
     */
    String newPassword = null;
    /**
     * Generated connection parameters (host/port TCP/IP link)
     */
    public String generatedParms = null;

    /**
     * Default ctor (empty)
     */
    public ASAConnectionInfo()
    {
    }

    /**
     * Copy ctor (filling all fields)
     * @param	props ASAConnectionInfo to be copied
     */
    public ASAConnectionInfo( final ASAConnectionInfo props )
    {
        // Copies from props into this object; every field copy() assigns is overwritten, including
        // newPassword and the class loader.
        props.copy(this);
    }

    /**
     * Construct from a serialized string
     *
     * @param   cs		Serialized connection info
     */
    public ASAConnectionInfo( final String cs )
    {
        // Fields not named in cs keep their declared defaults, for example autoStart and autoStop
        // stay true and port stays UNKNOWN_PORT.
        deserialize(cs);
    }

    @Override
	public String serialize()
    {
        // Keys and values are gathered in parallel lists so the index of a key always matches the
        // index of its value.
        final ArrayList keys = new ArrayList();
        final ArrayList vals = new ArrayList();

        enumerateDataValues(new DataValueCallback()
        {
            @Override			
            public void addParm(String key, String value)
            {
                keys.add(key);
                // Only the PWD and DBKEY values are passed through encryptPassword; deserialize
                // applies decryptPassword to the same two keys, so both methods must name the same
                // set.
                if( key.equals(CP_PWD) || key.equals(CP_DBKEY) )
                {
                    vals.add(encryptPassword(value));
                }
                else
                {
                    vals.add(value);
                }
            }
        });

        // Host and port are not enumerated, so they are not part of the serialized form unless
        // generatedParms carries them.
        return defaultSerializer(
                (String[])keys.toArray(new String[0]),
                (String[])vals.toArray(new String[0])
        );
    }

    @Override
	public void deserialize(String propertiesString)
    {
        // The result alternates key, value, key, value; a null result leaves every field as it
        // was.
        final String[] keysAndValues = defaultDeserializer(propertiesString);

        if( keysAndValues != null )
        {
            // Steps by two and reads i + 1, so an odd-length array would throw
            // ArrayIndexOutOfBoundsException on the last key.
            for( int i = 0; i < keysAndValues.length; i += 2 )
            {
                final String key = keysAndValues[i];
                String value = keysAndValues[i + 1];
                // The comparison is case-sensitive and matches the exact key spellings that
                // serialize writes, which are CP_PWD and CP_DBKEY.
                if( key.equals(CP_PWD) || key.equals(CP_DBKEY) )
                {
                    value = decryptPassword(value);
                }
                setConnectionInfoDataFromNameValue(key, value);
            }
        }
    }

    @Override
    public void setUserName(String userId)
    {
        userid = userId;
    }

    @Override
    public String getUserName() 
    {
        return userid;
    }

    @Override
    public void setPassword(String pwd)
    {
        password = pwd;
    }

    /**
     * @param   newPwd  New password
     */
    public void setNewPassword(final String newPwd)
    {
        newPassword = newPwd;
    }
    
    @Override
    public String getPassword()
    {
        return password;
    }

    @Override
    public int getDatabaseType()
    {
        // A fixed type code of 0 is returned for every instance.
        return 0;
    }
    
    /**
     *
     * @return ;-delimited string of key=value pairs
     */
    @Override
    public String getConnectionString()
    {
        return getConnectionString(false);
    }
    
    /**
     * @param	hidePassword true to hide the password with asterisks
     * @return  ;-delimited string of key=value pairs
     */
    private String getConnectionString(final boolean hidePassword)
    {
        final StringBuffer sb = new StringBuffer(128);
        enumerateDataValues(new DataValueCallback()
        {
            @Override
			public void addParm(String key, String value)
            {
                // A delimiter goes in before every pair except the first, so the result never
                // starts or ends with a semicolon.
                if( sb.length() > 0 )
                {
                    sb.append(DELIMITER);
                }
                sb.append(key);
                sb.append("=");
                // Masking applies only when hidePassword is true; getConnectionString() passes
                // false and returns the real secrets.
                if( hidePassword && (key.equals(CP_PWD) || key.equals(CP_DBKEY)) )
                {
                    sb.append("***");
                }
                else
                {
                    sb.append(value);
                }
            }
        });
        return sb.toString();
    }

    /**
     * @return	a String representation of this object
     */
    @Override
	public String toString()
    {
        // Starts from the masked string so toString never shows the password or database key.
        final StringBuffer sb = new StringBuffer(getConnectionString(true));
        if (host != null)
        {
            if( sb.length() > 0 )
            {
                sb.append(DELIMITER);
            }
            sb.append(SER_HOST);
            sb.append(host);
        }
        // A port is printed only if it was set; UNKNOWN_PORT (-1) means no port.
        if (port != UNKNOWN_PORT)
        {
            if( sb.length() > 0 )
            {
                sb.append(DELIMITER);
            }
            sb.append(SER_PORT);
            sb.append(port);
        }
        return sb.toString();
    }

    /**
     * merge the given into this object
     * @param   props   Properties to merge
     */
    public void merge( final ASAConnectionInfo props )
    {
        // selectively copy values, because we don't want to
        // overwrite with unset ones
        if (props.userid != null)
        {
            userid = props.userid;
        }
        if (props.password != null)
        {
            password = props.password;
        }
        if (props.connectionName != null)
        {
            connectionName = props.connectionName;
        }
        if (props.dsn != null)
        {
            dsn = props.dsn;
        }
        if (props.fdsn != null)
        {
            fdsn = props.fdsn;
        }
        if (props.serverName != null)
        {
            serverName = props.serverName;
        }
        if (props.host != null)
        {
            host = props.host;
        }
        // The UNKNOWN_PORT sentinel marks an unset port, so only an explicit port overwrites the
        // current one.
        if (props.port != UNKNOWN_PORT)
        {
            port = props.port;
        }
        if (props.startLine != null)
        {
            startLine = props.startLine;
        }
        if (props.databaseName != null)
        {
            databaseName = props.databaseName;
        }
        if (props.databaseFile != null)
        {
            databaseFile = props.databaseFile;
        }
        // The booleans default to true, so only a false value counts as set; a true in props never
        // resets a false in this object.
        if (!props.autoStart)
        {
            autoStart = props.autoStart;
        }
        if (!props.autoStop)
        {
            autoStop = props.autoStop;
        }
        if (props.otherParms != null)
        {
            otherParms = props.otherParms;
        }
        if (props.databaseKey != null)
        {
            databaseKey = props.databaseKey;
        }
        // Only true is merged, so merging can turn integrated login on but never off.
        if (props.useIntegratedLogin)
        {
            useIntegratedLogin = props.useIntegratedLogin;
        }
        if (props.kerberos != null)
        {
            kerberos = props.kerberos;
        }
        // newPassword is not merged, unlike in copy().
        if (props.generatedParms != null)
        {
            generatedParms = props.generatedParms;
        }
    }

    @Override
	public Object clone()
    {
        final ASAConnectionInfo copy = new ASAConnectionInfo();
        // copy() writes into the new instance, so the clone gets every field including newPassword
        // and _classLoader.
        copy(copy);
        return copy;
    }

    /**
     * Copy the values of our fields to the given ASAConnectionInfo
     *
     * @param   ci  ASAConnectionInfo to which to copy
     */
    public void copy( final ASAConnectionInfo ci )
    {
        ci.userid = userid;
        ci.password = password;
        ci.connectionName = connectionName;
        ci.dsn = dsn;
        ci.fdsn = fdsn;
        ci.serverName = serverName;
        ci.host = host;
        ci.port = port;
        ci.startLine = startLine;
        ci.databaseName = databaseName;
        ci.databaseFile = databaseFile;
        ci.autoStart = autoStart;
        ci.autoStop = autoStop;
        ci.otherParms = otherParms;
        ci.databaseKey = databaseKey;
        ci.useIntegratedLogin = useIntegratedLogin;
        ci.kerberos = kerberos;
        ci.generatedParms = generatedParms;
        ci.newPassword = newPassword;
        ci._classLoader = this._classLoader;
    }

    @Override
	public boolean canAttemptConnection()
    {
        // Determine if an ODBC DSN or file DSN is given.
        final boolean hasDSN = (dsn != null && dsn.length() != 0) ||
            (fdsn != null && fdsn.length() != 0);
        
        // A non-null kerberos value is enough here even if empty, although enumerateDataValues
        // skips an empty one.
        return useIntegratedLogin || kerberos != null || hasDSN ||
            (userid != null && userid.length() != 0);
    }
    
    @Override
	public String getURL()
    {
        // This local is never read.
        Object existingConnection = null;

        // Build the jdbc-odbc url based on the UI-populated values
        final StringBuffer sb = new StringBuffer(128);

        sb.append("jdbc:odbc:"); 
        // dsn takes precedence over fdsn and fdsn over the driver name; only one of the three ever
        // appears.
        if (dsn != null)
        {
            // ODBC DSN configured
            sb.append("dsn=");
            sb.append(dsn.trim());
        }
        else if (fdsn != null)
        {
            // ODBC file DSN configured
            sb.append("filedsn=");
            sb.append(fdsn.trim());
        }
        else
        {
            // Get data source driver to use.
            String odbcDriver = System.getProperty("sybase.asa.logon.odbcdriver");

            // An unset or empty system property falls back to the driver name "SQL Anywhere 11".
            if (odbcDriver == null || odbcDriver.length() == 0)
            {
                // Use the default driver.
                odbcDriver = "SQL Anywhere " + Integer.toString(11);
            }

            // Mandatory parameters
            sb.append("driver=");
            sb.append(odbcDriver);
        }

        // To connect to a remote host, we must provide host and port as TCP/IP
        if (host != null &&
        	port != UNKNOWN_PORT &&
            generatedParms == null)
        {
            StringBuilder builder = new StringBuilder();
			builder.append("Links=tcpip{IP=");
			builder.append(host);
			builder.append(";Port=");
			builder.append(Integer.toString(port));
			builder.append(";verify=no;dobroadcast=no};Eng=unused");
			// With host "db1" and port 2638 this gives
			// "Links=tcpip{IP=db1;Port=2638;verify=no;dobroadcast=no};Eng=unused".
			generatedParms = builder.toString();
        }

        // Programmer optional parameters
        enumerateDataValues(new DataValueCallback()
        {
            @Override
			public void addParm(String key, String value)
            {
                // Skip DSN and FILEDSN keyword parameters here; they were added above
                if (!key.equals(CP_DSN) && !key.equals(CP_FILEDSN))
                {
                    // The buffer is never empty here because of the "jdbc:odbc:" prefix, so the
                    // first parameter also gets a semicolon after the driver part.
                    if( sb.length() > 0 )
                    {
                        sb.append(DELIMITER);
                    }
                    sb.append(key);
                    sb.append("=");
                    sb.append(value);
                }
            }
        });

        // NEWPWD appears only in the URL; getConnectionString and serialize never include it.
        if (newPassword != null)
        {
            if( sb.length() > 0 )
            {
                sb.append(DELIMITER);
            }
            sb.append("NEWPWD=");
            sb.append(newPassword);
        }

        // Without a connection name, supply an empty one.
        if (connectionName == null)
        {
            if( sb.length() > 0 )
            {
                sb.append(DELIMITER);
            }
            sb.append("CON=''");
        }

        return sb.toString();
    }

    /**
     * Some driver-specific options we will add.
     * @return	properties to be used with this driver.
     */
	public Properties getConnectionPropertiesForDriver()
    {
        // Every call returns a fresh Properties object, so callers may change it.
        return getConnectionPropertiesForODBC();
    }

    /**
     *
     * @return	props to pass in for an ODBC connection
     */
    private Properties getConnectionPropertiesForODBC()
    {
        final Properties props = new Properties();

        // Set ASAUseIsolationOnOpen to 0 for the driver.
        props.put("ASAUseIsolationOnOpen", "0");

        return props;
    }

    /**
     * This method walks the set connection parameters
     * and passes them through to the caller-provided callback method.
     * @param	callback to receive the data values
     */
    private void enumerateDataValues(DataValueCallback callback)
    {
        // Known parameters
        if (dsn != null)
        {
            // The emit order here fixes the key order in the connection string, the URL, and the
            // serialized form.
            callback.addParm(CP_DSN, dsn);
        }
        if (fdsn != null)
        {
            callback.addParm(CP_FILEDSN, fdsn);
        }
        if (userid != null)
        {
            callback.addParm(CP_UID, userid);
        }
        if (password != null)
        {
            callback.addParm(CP_PWD, password);
        }
        if (connectionName != null)
        {
            callback.addParm(CP_CON, connectionName);
        }
        if (serverName != null)
        {
            callback.addParm(CP_ENG, serverName);
        }
        if (startLine != null)
        {
            callback.addParm(CP_START, startLine);
        }
        if (databaseName != null)
        {
            callback.addParm(CP_DBN, databaseName);
        }
        if (databaseFile != null)
        {
            callback.addParm(CP_DBF, databaseFile);
        }
        // The flags are emitted only when false, so the ternary always yields "No".
        if (!autoStart)
        {
            callback.addParm(CP_ASTART, autoStart ? "Yes" : "No");
        }
        if (!autoStop)
        {
            callback.addParm(CP_ASTOP, autoStop ? "Yes" : "No");
        }
        if (databaseKey != null)
        {
            callback.addParm(CP_DBKEY, databaseKey);
        }
        if (useIntegratedLogin)
        {
            callback.addParm(CP_INT, "Yes");
        }
        // Unlike the other string fields, an empty kerberos value is left out.
        if (kerberos != null && !kerberos.isEmpty())
        {
            callback.addParm(CP_KRB, kerberos);
        }

        if (otherParms != null && otherParms.length() > 0)
        {
            final ConnectionStringTokenizer tok = 
            	new ConnectionStringTokenizer(otherParms);
            while (tok.hasMoreTokens())
            {
                final String t_token = tok.nextToken();
                // Tokens starting with <ASE> are left out of every output built from this method.
                if( t_token.startsWith("<ASE>") )
                {
                    // Skip ASE-specific parameters.
                    continue;
                }
                int t_indexOfEquals = t_token.indexOf("=");
                // Tokens without '=' are dropped; the split is at the first '=', so "A=b=c" gives
                // key "A" and value "b=c".
                if (t_indexOfEquals != -1)
                {
                    callback.addParm(t_token.substring(0, t_indexOfEquals), 
                    		t_token.substring(t_indexOfEquals + 1));
                }
            }
        }
        
        // Add connection string parameter values intended for use with 
        // TCP/IP transport
        if (generatedParms != null)
        {
            final ConnectionStringTokenizer tok = 
            	new ConnectionStringTokenizer(generatedParms);
            while (tok.hasMoreTokens())
            {
                final String t_token = tok.nextToken();
                int t_indexOfEquals = t_token.indexOf("=");
                if (t_indexOfEquals != -1)
                {
                    callback.addParm(t_token.substring(0, t_indexOfEquals), 
                    		t_token.substring(t_indexOfEquals + 1));
                }
            }
        }
    }

    /**
     * Merge the provided connection string in to our existing stuff
     * @param	connectionStr new stuff to merge
     */
    @Override
    public void mergeConnectionString(final String connectionStr)
    {
        // The comma form is used only when the string has a comma and no semicolon;
        // "dba,sql,demo.db" sets userid, password and databaseFile.
        final int indexOfCommas = connectionStr.indexOf(",");

        if ((connectionStr.indexOf(";") == -1) && (indexOfCommas != -1))
        {
            // Comma-separated form: userid,password,server or .db file,connection name

            final StringTokenizer tok = new StringTokenizer(connectionStr, ",");
            // StringTokenizer skips empty tokens, so ",pwd" makes "pwd" the userid; the length
            // checks therefore never fail.
            final String t_userid = tok.nextToken();
            if( t_userid.length() > 0 )
            {
                this.userid = t_userid;
            }
            if( tok.hasMoreElements() )
            {
                final String t_password = tok.nextToken();
                if( t_password.length() > 0 )
                {
                    this.password = t_password;
                }
                
                if( tok.hasMoreElements() )
                {
                    final String t_nextToken = tok.nextToken();
                    // It could be server or .db file. If it ends with .db
                    // then it is a database file else a server name.
                    if( t_nextToken.length() > 0 )
                    {
                        // Matches ".db" in any case at the end; if the token is shorter than 3
                        // characters the offset is negative and regionMatches returns false, so it
                        // becomes the server name.
                        if( t_nextToken.regionMatches(true, 
                        		t_nextToken.length()-3, ".db", 0, 3) )
                        {
                            this.databaseFile = t_nextToken;
                        }
                        else 
                        {
                            this.serverName = t_nextToken;
                        }
                    }
                    if( tok.hasMoreElements() )
                    {
                        final String t_connName = tok.nextToken();
                        if( t_connName.length() > 0 )
                        {
                            this.connectionName = t_connName;
                        }
                    }
                }                    
            }
        }
        else
        {
            // ;-delimited key=value form
            final ConnectionStringTokenizer tok = 
            	new ConnectionStringTokenizer(connectionStr);
            while (tok.hasMoreTokens())
            {
                String s_simpleToken = tok.nextToken();
                // Each token is applied in order, so a later duplicate key overwrites an earlier
                // one, except unknown keys, which build up in otherParms.
                setConnectionInfoDataFromToken(s_simpleToken);
            }
        }
    }

    /**
     * set the value of a connection parm from a token within a connection 
     * 	string that is in the form of either key=value or key#value
     * @param	theToken
     */
    private void setConnectionInfoDataFromToken(String theToken)
    {
        // Remember where the equal sign is
        int t_indexOfEquals = theToken.indexOf("=");
        // '=' is preferred; '#' is used only if there is no '=', and only the first '#' becomes
        // the separator.
        if (t_indexOfEquals == -1)
        {
            // Maybe the key and value are separated with # instead of =
            t_indexOfEquals = theToken.indexOf('#');
            if (t_indexOfEquals == -1)
            {
                // Not a key/value pair
                return; 
            }
            // Replace the # with =
            theToken = theToken.substring(0, t_indexOfEquals) + '=' 
            	+ theToken.substring(t_indexOfEquals + 1);
        }

        // Find the parm identifier name (the thing up to the equal sign)
        final String parmID = theToken.substring(0, t_indexOfEquals).trim();

        // Set parmVal to allow a password with lead/trailing blanks.
        final String parmVal;
        // Password and key values keep their spaces because spaces can be part of the secret; all
        // other values are trimmed.
        if( parmID.equalsIgnoreCase(CP_PWD)
                || parmID.equalsIgnoreCase(CP_PASSWORD)
                || parmID.equalsIgnoreCase(CP_DBKEY)
                || parmID.equalsIgnoreCase(CP_DATABASE_KEY) )
        {
            // password with leading or trailing blanks
            parmVal = theToken.substring(t_indexOfEquals + 1);
        }
        else
        {
            // not a password; trim related whitespace
            parmVal = theToken.substring(t_indexOfEquals + 1).trim();
        }

        // Now add this parmVal to the correct place.
        setConnectionInfoDataFromNameValue(parmID, parmVal);
    }
    
    /**
     * set the value of a connection parm from a Name/Value pair
     * @param 	parmID parameter name to set
     * @param 	parmVal	value to set
     */
    private void setConnectionInfoDataFromNameValue(String parmID, String parmVal)
    {
        StringBuffer otherParmsSB = null;
        // Keys match without regard to case, and each field accepts both its short and long key
        // name.
        if ((parmID.equalsIgnoreCase(CP_DSN)) ||
            (parmID.equalsIgnoreCase(CP_DATASOURCE_NAME)))
        {
            dsn = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_FILEDSN)) ||
            (parmID.equalsIgnoreCase(CP_FILE_DATASOURCE_NAME)))
        {
            fdsn = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_ASTOP)) ||
            (parmID.equalsIgnoreCase(CP_AUTOSTOP)))
        {
            // autostop is true for "1" or "Yes"
            autoStop = stringToBoolean(parmVal);
        }
        else if ((parmID.equalsIgnoreCase(CP_ASTART)) ||
            (parmID.equalsIgnoreCase(CP_AUTOSTART)))
        {
            // autostart is true for "1" or "Yes"
            autoStart = stringToBoolean(parmVal);
        }
        else if ((parmID.equalsIgnoreCase(CP_ENG)) ||
            (parmID.equalsIgnoreCase(CP_SERVER_NAME)))
        {
            serverName = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_START)) ||
            (parmID.equalsIgnoreCase(CP_START_LINE)))
        {
            startLine = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_DBN)) ||
            parmID.equalsIgnoreCase(CP_DATABASE_NAME))
        {
            databaseName = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_DBF)) ||
            parmID.equalsIgnoreCase(CP_DATABASE_FILE))
        {
            databaseFile = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_DBKEY)) ||
        		parmID.equalsIgnoreCase(CP_DATABASE_KEY))
        {
            databaseKey = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_CON)) ||
        		parmID.equalsIgnoreCase(CP_CONNECTION_NAME))
        {
            connectionName = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_UID)) ||
        		parmID.equalsIgnoreCase(CP_USERID))
        {
            userid = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_PWD)) ||
        		parmID.equalsIgnoreCase(CP_PASSWORD))
        {
            password = parmVal;
        }
        else if (parmID.equalsIgnoreCase(CP_NEW_PWD))
        {
            newPassword = parmVal;
        }
        else if ((parmID.equalsIgnoreCase(CP_INT)) ||
        		(parmID.equalsIgnoreCase(CP_INTEGRATED)))
        {
            useIntegratedLogin = stringToBoolean(parmVal);
        }
        else if ((parmID.equalsIgnoreCase(CP_KRB)) || 
        		(parmID.equalsIgnoreCase(CP_KERBEROS)))
        {
            kerberos = parmVal;
        }
        else
        {
            // Unrecognized parameters are kept in otherParms
            // and passed through unchanged.

            if( otherParms == null )
            {
                otherParmsSB = new StringBuffer();
            }
            else
            {
                otherParmsSB = new StringBuffer(otherParms);
            }
            if( otherParmsSB.length() > 0 )
            {
                otherParmsSB.append(DELIMITER);
            }
            otherParmsSB.append(parmID);
            otherParmsSB.append("=");
            otherParmsSB.append(parmVal);
        }
        
        // See if otherParms was set
        if( otherParmsSB != null )
        {
            otherParms = otherParmsSB.toString();
        }
    }

    /**
     * Convert encoded string to boolean value
     *
     * @param   s   "1" or "Yes" (insensitive to case)
     * @return  boolean value
     */
    private boolean stringToBoolean( final String s )
    {
        // Only "1" and "yes" in any case are true; anything else, including "true", is false. A
        // null value throws NullPointerException.
        return (s.equals("1") || s.equalsIgnoreCase("Yes"));
    }

    /**
     * Create a DSN using this connection's information
     *
     * @param   parentHandle    DSN page parent dialog
     * @param   dsnName DSN name to use in settings list
     */
    public void saveAsDSN(
            final int parentHandle,
            final String dsnName
    )
    {
        // this call is only valid for Windows
        if( !Platform.isWindows() )
        {
            // On other platforms the call does nothing and creates no DSN.
            return;
        }

        final int virtualMajor = 11;

        // Decide on the driver name
        final String driverName = "SQL Anywhere " + Integer.toString(virtualMajor);
        final String driverDLLName = "dbodbc" + Integer.toString(virtualMajor) + ".dll";
        final String dbLibDirectory = ASAConnect.guessDBLibDirectory();
        final File driverDLL;
        if( dbLibDirectory == null )
        {
            driverDLL = new File(driverDLLName);
        }
        else
        {
        	// dbLibDirectory is joined with no separator, so it must already end with one.
        	driverDLL = new File(dbLibDirectory + driverDLLName);
        }
        
        // Create a property list based on the current field values; 
        // this is what is used to update the registry.
        final Properties props = new Properties();
        
        // With a DSN or file DSN, build the DSN properties from the
        // canonical connection string.
        final ASAConnectionInfo ci;
        // With a DSN the stored values go through the canonical form; that object's password is
        // then replaced with this one's.
        if (dsn != null || fdsn != null)
        {
        	// Canonicalize the connection string.
        	String connectionString = getConnectionString();
        	connectionString = 
        		ASAConnect.getCanonicalConnectionString(connectionString);
        	
        	// Construct connection information from connection string.
        	ci = new ASAConnectionInfo(connectionString);
        	
        	// Set password on returned connection information object.
        	ci.password = this.password;
        }
        else
        {
        	ci = this;
        }

        ci.enumerateDataValues(new DataValueCallback()
        {
            @Override
            public void addParm(String key, String value) {
                // Skip DSN and FILEDSN keyword parameters here.
                if( key.equals(CP_DSN) || key.equals(CP_FILEDSN) )
                {
                    return;
                }
                // Remove single quotes at the start/end of the value if both exist.
                int valueLen = value.length();
                // Values of length 2 or more that are wrapped in single quotes are unwrapped; "''"
                // becomes empty and a lone "'" is kept.
                if (valueLen>=2)
                {
                    char start = value.charAt(0);
                    char end = value.charAt(valueLen - 1);
                    if (start == '\'' && end == '\'')
                    {
                        value = value.substring(1, valueLen-1);
                    }
                }
                // Properties keeps one value for each key, so a later duplicate key wins.
                props.setProperty(key, value);
            }
        });

        // Invoke the helper routine to create the DSN
        ODBCUtils.createDSN(parentHandle, dsnName, driverName, driverDLL, props);
    }

    /**
     * Loads this connection info object from a data source.
     *
     * @param	odbcType type of data source to look for
     * @param	dsName name of data source
     */
    public void loadFromDSN(
            final ODBCDataSource.Type odbcType,
            final String dsName
    )
    {
        String key;

        final ODBCDataSource ds = ODBCDataSource.getDataSource(odbcType, dsName);
        // A missing data source or one without properties leaves this object unchanged.
        if (ds == null)
        {
            return;
        }
        final Properties dsProps = ds.getProperties();
        if (dsProps == null)
        {
            return;
        }
        for (final Enumeration e = dsProps.propertyNames(); 
        		e.hasMoreElements() ; )
        {
            key = e.nextElement().toString();
            // Keys go through the same name matching as connection strings, so unknown ones end up
            // in otherParms.
            setConnectionInfoDataFromNameValue(key, dsProps.getProperty(key));
        }
    }

    /**
     * Helper for authentication self.
     *
     * @return SQL statement to be used to self authenticate into database.
     */
    static String getSelfAuthenticationSQL()
    {
        String thisAppConnectionToken = null;
        
        // Pick up the configured property if ASAConnect is installed
        if (ASAConnect.isInstalled())
        {
            thisAppConnectionToken = ASAConnect.getProperty(-99);
        }
        
		// An empty token from ASAConnect is treated the same as a missing one.
		if (thisAppConnectionToken == null || 
				thisAppConnectionToken.isEmpty() )
        {
			// Use default as a last resort
			thisAppConnectionToken = "Company=Sybase;Application=DBTools;Signature=<SIGNATURE>";
        }
        StringBuilder builder = new StringBuilder();
        // The token is quoted with single quotes and not escaped, so a quote inside it would end
        // the SQL string literal early.
        builder.append("SET TEMPORARY OPTION Connection_authentication='");
        builder.append(thisAppConnectionToken);
        builder.append('\'');
        return builder.toString();
    }
    
    /**
     * interface for passing data values between the
     * talkers and the walkers
     */    
    private static interface DataValueCallback
    {
    	public void addParm(String key, String value);
    }
}

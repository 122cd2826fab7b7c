package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.Dbg;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;

/**
 * An abstraction of a database connection based on a set of property/value
 * pairs, without any interpretation of the properties.
 */
final public class GenericConnectionInfo extends AbstractConnectionInfo
{
    // ------------------ instance data ---------------------

    public  static final String PID_USERNAME = "UID";
    public  static final String PID_PASSWORD = "PWD";

    public  static final String PID_DSN      = "DSN";
    public  static final String PID_FILEDSN  = "FILEDSN";

    public  static final String PID_DRIVER   = "DRIVER";

    /*
     * Supported parameters, in display order
     */
    private static String[] SupportedParameters = 
    {
        PID_USERNAME,
        PID_PASSWORD,
        PID_DSN,
        PID_FILEDSN,
        PID_DRIVER,
    };

    /*
     * Connection string parameters
     */
    protected Properties _props;

    // ------------------------------------------------------
    // Constructor and database type
    // ------------------------------------------------------

    public GenericConnectionInfo()
    {
        // Initialise fields to avoid null pointer exceptions
        resetFields();
    }

    /**
     * Create a new connection descriptor, populated from another.
     * 
     * @param copyFrom
     *                the connection descriptor to clone
     */
    public GenericConnectionInfo(
            GenericConnectionInfo copyFrom)
    {
        // Initialise fields to avoid null pointer exceptions
        resetFields();

        // A null source gives an empty descriptor instead of failing.
        if (copyFrom != null)
        {
            merge(copyFrom);
        }
    }

    /**
     * Answer the database type that this class describes.
     * 
     * @return the generic database type
     * @see com.sybase.logon.AbstractConnectionInfo#getDatabaseType()
     */
    public int getDatabaseType()
    {
        // Answer the database type supported by this connection descriptor
        return 99;
    }
    
    // ------------------------------------------------------
    // Parameter set/get methods
    // ------------------------------------------------------

    /**
     * Set the specified parameter to the given value.
     * 
     * @param name
     *            the parameter name
     * @param value
     *            the desired value. If <code>value</code> is null, the
     *            parameter is removed
     */
    public void setParameter(
            String name, 
            String value)
    {
        // A null or empty name is rejected before it reaches Properties.
        if (name == null || name.isEmpty())
            throw new IllegalArgumentException();
        
        // Set the given property, or remove the property if the value is null
        if (value != null)
            _props.setProperty(name, value);
        else
            _props.remove(name);
    }
    
    /**
     * Answer the value of a specified parameter.
     * 
     * @param name
     *            the parameter name
     * @return The value of <code>name</code> in the connection string, if
     *         present. Otherwise, <code>null</code>
     */
    public String getParameter(
            String name)
    {
        // Uses the same name rule as setParameter; lookup is case-sensitive, unlike
        // findPropertyNameIgnoreCase.
        if (name == null || name.isEmpty())
            throw new IllegalArgumentException();
        
        // Answer the property with the given parameter name
        return _props.getProperty(name);
    }

    /**
     * Find the nominated property, ignoring case
     * 
     * @param name
     *            the name of the property (without regard to case)
     * @return The actual name of the property (maybe including case), if found.
     *         Otherwise, <code>null</code>
     */
    private String findPropertyNameIgnoreCase(
            String name)
    {
        // Stops at the first case-insensitive match; with keys differing only in case, which one
        // is found depends on enumeration order.
        boolean found = false;
        String actualPropertyName = null;
        
        Enumeration e = _props.propertyNames();
        for (; !found && e.hasMoreElements(); /**/)
        {
            actualPropertyName = (String)e.nextElement();
            found = actualPropertyName.equalsIgnoreCase(name);
            if (!found) actualPropertyName = null;
        }
        return actualPropertyName;
    }

    /**
     * Answer the username, if specified.
     * 
     * @return The connection username iff specified as a connection string
     *         property. Otherwise, <code>null</code>.
     */
    public String getUserName()
    {
        return _props.getProperty(PID_USERNAME);
    }

    /**
     * Set the username.
     * 
     * @param userName
     *                the desired username. If <code>userName</code> is
     *                <code>null</code>, the username is removed from the
     *                set of connection string parameters.
     */
    public void setUserName(
            String userName)
    {
        if (userName == null)
        {
            _props.remove(PID_USERNAME);
        }
        else
        {
            _props.setProperty(PID_USERNAME, userName);
        }
    }

    /**
     * Answer the password, if specified.
     * 
     * @return The connection password iff specified as a connection string
     *         property. Otherwise, <code>null</code>.
     */
    public String getPassword()
    {
        return _props.getProperty(PID_PASSWORD);
    }

    /**
     * Set the password.
     * 
     * @param password
     *                the desired password. If <code>password</code> is
     *                <code>null</code>, the password is removed from the
     *                set of connection string parameters.
     */
    public void setPassword(
            String password)
    {
        if (password == null)
        {
            _props.remove(PID_PASSWORD);
        }
        else
        {
            _props.setProperty(PID_PASSWORD, password);
        }
    }

    /**
     * Answer the connection string parameter names
     */
    Enumeration getParameterNames()
    {
        return _props.propertyNames();
    }
    
    // ------------------------------------------------------
    // Public interface
    // ------------------------------------------------------

    public Object clone()
    {
        // The copy only carries the SupportedParameters entries with non-empty values; any other
        // key is dropped by merge.
        return new GenericConnectionInfo(this);
    }

    /**
     * Answer whether this class has sufficient information to attempt to
     * establish a {@link Connection}.
     * 
     * @return <code>true</code> iff there is either a DSN or file DSN
     *         parameter specified
     * @see #getConnection()
     */
    public boolean canAttemptConnection()
    {
        // Determine whether either a DSN or a file DSN is specified
        String dsn  = getParameter(PID_DSN);
        // An empty DSN or FILEDSN does not count, although getURL still uses an empty DSN if it is
        // present.
        String fdsn = getParameter(PID_FILEDSN);
        return (dsn != null && dsn.length() > 0) || (fdsn != null && fdsn.length() > 0);
    }

    /**
     * Answer the JDBC URL corresponding to this connection.
     * 
     * @return The welreDex JDBC URL built from the connection parameters.
     */
    public String getURL()
    {
        String dsn      = null;
        String fdsn     = null;
        String driver   = null;
        
        // Record whether DSN or FILEDSN specified
        dsn = getParameter(PID_DSN);
        fdsn = getParameter(PID_FILEDSN);

        // Establish what needs to be added
        StringBuilder d = new StringBuilder(128);

        // The URL always starts with this prefix; the DSN, FILEDSN or DRIVER entry follows
        // directly with no separator, and every later pair is preceded by ';'.
        d.append("jdbc:welredex:");

        // DSN wins over FILEDSN, and either one makes DRIVER ignored. For example DSN=x, FILEDSN=y
        // and UID=u give "jdbc:welredex:dsn=x;UID=u".
        if (dsn != null)
        {
            d.append("dsn=");
            d.append(dsn.trim());
        }
        else if (fdsn != null)
        {
            d.append("filedsn=");
            d.append(fdsn.trim());
        }
        else
        {
            /*
             * Without a DSN or file DSN, use the DRIVER key, keeping the
             * case in which it was given
             */
            String oldDriverName = findPropertyNameIgnoreCase(PID_DRIVER);
            // DRIVER is looked up without regard to case, so a key stored as "Driver" by
            // mergeConnectionString is still found and written with its own spelling.
            if (oldDriverName != null)
            {
                driver = _props.getProperty(oldDriverName);
                if (driver != null)
                {
                    d.append(oldDriverName);
                    d.append('=');
                    d.append(driver);
                }
            }
        }
        
        // Add all other connection string parameters 
        Enumeration e = _props.propertyNames();
        // The order of the remaining pairs follows Properties enumeration, not
        // SupportedParameters.
        while (e.hasMoreElements())
        {
            String name = (String)e.nextElement();
            /*
             * Skip DRIVER, DSN and FILEDSN, which are already
             * processed
             */
            if (!name.equalsIgnoreCase(PID_DRIVER) &&
                !name.equalsIgnoreCase(PID_DSN) &&
                !name.equalsIgnoreCase(PID_FILEDSN))
            {
                String value = _props.getProperty(name);

                // As value cannot be null, append regardless
                d.append(';');
                d.append(name);
                d.append('=');
                d.append(value);
            }
        }

        // Answer the URL
        return d.toString();
    }

    /***
     * Establish a JDBC connection to the database.
     *
     * @return The connection handle returned by the welreDex driver.
     * @exception SQLException
     *                If something goes wrong
     * @see #canAttemptConnection()
     */
    public Connection getConnection()    throws SQLException
    {
        String      url         = null;
        Connection  conn        = null;
        Statement   authStmt    = null;

        url = getURL();

        try
        {
            // Ask for a connection, making sure we use the ASA driver

            Properties props = new Properties();
            
            // Both driver properties are rebuilt at run time by XOR-ing every character of the
            // literal with 0xAA; the literal and the mask must change together.
            String css = "\u00e3\u00fc\u00dd\u00db\u0084\u00e6\u00e3\u00e9";

            StringBuffer acu = new StringBuffer();

            for (int i = 0; i < css.length(); i++)
                acu.append( (char)(css.charAt(i) ^ 0xAA) );

            props.setProperty("licfile", acu.toString());

            css = "\u00ee\u00cb\u00c6\u00cf\u00ef\u00cb\u00d8\u00c4\u00c2\u00cb\u00d8\u00ce\u00de"+
                "\u00e6\u00c3\u00dc\u00cf\u00d9\u00ec\u00c5\u00d8\u00cf\u00dc\u00cf";

            acu = new StringBuffer();

            for (int i = 0; i < css.length(); i++)
                acu.append( (char)(css.charAt(i) ^ 0xAA) );

            props.setProperty("licpwd", acu.toString());
            // The ASA driver is loaded through _classLoader and asked for the URL from getURL(); a
            // ClassNotFoundException from loading is turned into an SQLException below.
            conn = JDBCDrivers.loadWelreDexJDBCODBCDriver(_classLoader).connect(url, props);

            // Failing to turn autocommit off is ignored
            try
            {
                // Autocommit is switched off when the driver allows it; a driver that refuses
                // leaves the connection in its default mode and the connection is still returned.
                conn.setAutoCommit(false);
            }
            catch (SQLException e)
            {
            }

            // Send the self-authentication SQL when required, but only to
            // SQL Anywhere servers
            try
            {
                boolean authentication = false;
                // Metadata is only queried when Dbg asks for the authentication string, so other
                // servers never see the extra round trip.
                if (Dbg.shouldSendAuthenticationString())
                {    
                    DatabaseMetaData meta = conn.getMetaData();
                    String dbName = meta.getDatabaseProductName();
                    // A product name without "SQL Anywhere" means no authentication statement is
                    // sent.
                    authentication = dbName.indexOf("SQL Anywhere") != -1;
                }
                
                if (authentication)
                {
                    String sql = ASAConnectionInfo.getSelfAuthenticationSQL();
                    
                    // A null or empty SQL string sends nothing, so no statement is created and
                    // nothing needs closing.
                    if (sql != null && !sql.isEmpty())
                    {
                        authStmt = conn.createStatement();
                        authStmt.execute(sql);
                    }
                }
            }
            catch (SQLException e)
            {
                // Authentication failures are ignored
            }
            finally
            {
                // The statement is closed whether or not execute succeeded; a close failure is
                // swallowed so it cannot hide the returned connection.
                if (authStmt != null)
                {
                    try
                    {
                        authStmt.close();
                    }
                    catch (SQLException e)
                    {
                        // Ignore failures closing the statement
                    }
                    authStmt = null;
                }  
            }
        }
        catch (ClassNotFoundException e)
        {
            // The cause is attached so the original loading failure stays visible to callers, who
            // only declare SQLException.
            SQLException ex =
                new SQLException(
                    "The welreDex JDBC Driver could not be loaded.");
            ex.initCause(e);
            throw ex;
        }
        catch (SQLException se)
        {
            throw se;
        }

        // Return the connection handle
        return conn;
    }

    public String getConnectionString()
    {
        StringBuffer  connectionInfo    = new StringBuffer(64);
        
        /*
         * Append all parameters that are set in the order defined by
         * SupportedParameters
         */
        for (int i = 0;     i < SupportedParameters.length;    ++i)
        {
            // Only the five supported keys are written, in SupportedParameters order, and empty
            // values are skipped. For example UID=a and DSN=d give "UID=a;DSN=d".
            String paramValue = _props.getProperty(SupportedParameters [i]);
            
            if (paramValue != null && paramValue.length () > 0)
            {
                // ';' separates pairs only, so there is neither a leading nor a trailing
                // separator.
                if (connectionInfo.length () > 0)
                {
                    // This is not the first parameter specified
                    connectionInfo.append (';');
                }

                connectionInfo.append(SupportedParameters [i]);
                connectionInfo.append ('=');
                connectionInfo.append(paramValue);
            }
        }
        
        return connectionInfo.toString ();
    }

    public void mergeConnectionString(
            String connectionString)
    {
        // Tease out the values we can
        ConnectionStringTokenizer ts = 
            new ConnectionStringTokenizer(connectionString);

        while (ts.hasMoreTokens()) 
        {
            String nv = ts.nextToken();
            
            setConnectionInfoDataFromToken(nv);
        }
    }

    private void setConnectionInfoDataFromToken(
            String token)
    {
        // A token containing '=' splits at its first '='; otherwise the first '#' stands in for
        // it, and a token with neither is ignored.
        int index = token.indexOf("=");
        
        if (index == -1)
        {
            index = token.indexOf('#');
            if (index == -1)
            {
                return;
            }
            token = token.substring(0, index) + '=' 
                + token.substring(index + 1);
        }
        
        // Key and value are trimmed, so " UID = a " stores "a" under UID.
        String key = token.substring(0, index).trim();
        String value = token.substring(index + 1).trim();
        
        // Set the corresponding field (indexed by key) to value
        setConnectionInfoDataFromNameValue (key, value);
    }

    private void setConnectionInfoDataFromNameValue(
            String key, 
            String value)
    {
        // Aliases are matched without regard to case and stored under the canonical PID_ names;
        // any other key is kept exactly as it was written.
        if (key.equalsIgnoreCase("UID") || key.equalsIgnoreCase("UserID"))
        {
            _props.setProperty(PID_USERNAME, value);
        }
        else if (key.equalsIgnoreCase("PWD") || key.equalsIgnoreCase("Password"))
        {
            _props.setProperty(PID_PASSWORD, value);
        }
        else if (key.equalsIgnoreCase("DSN") || key.equalsIgnoreCase("DataSourceName"))
        {
            _props.setProperty(PID_DSN, value);
        }
        else if (key.equalsIgnoreCase("FileDSN") || key.equalsIgnoreCase("FileDataSourceName"))
        {
            _props.setProperty(PID_FILEDSN, value);
        }
        else
        {
            _props.setProperty(key, value);           
        }       
    }

    /**
     * Merge in the supported parameters of another connection descriptor.
     * Non-empty values in <code>update</code> replace those in this object.
     * 
     * @param update
     * 			new data
     */
    public void merge(
    		GenericConnectionInfo update)
    {
      
        // Merge all properties
        
        for (int i=0;  i < SupportedParameters.length;  ++i)
        {
            String key = SupportedParameters [i];
            // getParameter throws on an empty key, but every entry in SupportedParameters is
            // non-empty.
            String value = update.getParameter(key);
            
            // An empty or missing value in update never clears an existing value here.
            if (value != null && value.length () > 0)
            {
                _props.setProperty(key, value);    
            }
        }
    }

    /**
     * Answer whether the nominated property should be encrypted when
     * serialized.
     * 
     * @param key
     *            property name
     * @return <code>true</code> iff the property is that of a password field
     */
    protected boolean shouldEncrypt(
            String key)
    {
        // The comparison is case-sensitive, so only the exact key "PWD" is encrypted when
        // serialized.
        return (key.equals(PID_PASSWORD));
    }

    /**
     * Create an externalizable form of this object.
     * <p>
     * The returned values is of the form produced by defaultSerializer(): a
     * sequence of length-prefixed strings representing the persisted object
     * state.
     * 
     * @return a string containing a persisted form of this object
     */
    public String serialize()
    {
        String values[] = null;
        String keys[] = null;

        // Extract the keys and values to be written
        values = new String[_props.size()];
        // keys and values are parallel arrays of _props.size() entries and are passed to
        // defaultSerializer as matching pairs.
        keys = new String[values.length];
        for (Enumeration e = _props.keys(); e.hasMoreElements();)
        {
        	for (int i = 0; i < values.length; i++)
        	{
        		keys[i] = e.nextElement().toString();
        		
        		String s = _props.getProperty(keys[i]);
        		if (shouldEncrypt(keys[i]))
        		{
        			// Only the password is stored encrypted; deserialize decrypts it under the
        			// same key rule.
        			s = encryptPassword(s);
        		}
        		values[i] = s;
        	}
        }
        
        // Create the serialized string and return it
        String serialized = defaultSerializer(keys, values);
        return serialized;
    }

    /**
     * Overlay state retrieved from storage onto this
     * <p>
     * Existing state is lost! To be used immediately after creation in an
     * architecture where create/deserialize is the alternative for setstate.
     * <p>
     * The argument value is of the form produced by <code>serialize</code>:
     * a sequence of length-prefixed strings representing the persisted object
     * state.
     * <p>
     * @param persisted
     *            the serialized form of the object's state to restore
     */
    public void deserialize(
            String  persisted)
    {
        // Extract the persisted field values
        String[] values = defaultDeserializer (persisted);

        // Restore the object state from the persisted values
        if (values != null)
        {
        	// Existing state is cleared only when the persisted string decodes to a non-null
        	// array; a null result leaves this object unchanged.
        	resetFields();
        	
        	// The decoded array is read as alternating key and value entries, so it needs an even
        	// length.
        	for (int i = 0; i < values.length; i += 2)
        	{
        		String key = values[i];
        		String value = values[i+1];
        		if (shouldEncrypt (key))
        		{
        			value = decryptPassword (value);
        		}
        	
        		_props.put(key, value);
        	}
        }
    }


    //-----------------------------------------------------------------------
    // INTERNAL SUPPORT
    //-----------------------------------------------------------------------
    private void resetFields()
    {
    	// reset ConnectionInfo fields.
    	_props = new Properties();
    }

    //--------------------------------------------------------------------------
    // static dbg stuff
    //--------------------------------------------------------------------------
    private static boolean dbgEnabled()
    {
    	// Always false here, so no debugging output depends on it.
    	return false;
    }
}

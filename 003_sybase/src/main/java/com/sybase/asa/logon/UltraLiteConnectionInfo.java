package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Connection parameters of a mobile database: user, password, database file and key, and
 * any other parameter as given, connected to through the welreDex JDBC driver.
 */
public final class UltraLiteConnectionInfo extends AbstractConnectionInfo
{
    private static final String PID_USERNAME = "UID";
    private static final String PID_PASSWORD = "PWD";
    private static final String PID_DATABASE_FILE = "DBF";
    private static final String PID_DBKEY = "DBKEY";

    /*
     * Connection string parameters
     */
    private Properties _props = new Properties();

    public UltraLiteConnectionInfo()
    {
    }

    public int getDatabaseType()
    {
        return 3;
    }

    /**
     * Sets a parameter, or removes it when the value is null.
     */
    private void setParameter(String name, String value)
    {
        if (value != null)
        {
            _props.setProperty(name, value);
        }
        else
        {
            _props.remove(name);
        }
    }

    /**
     * @param name the parameter name, as stored
     * @return the value of the parameter, or null
     */
    String getParameter(String name)
    {
        // Names are matched with case; mergeConnectionString brings the four known names to their
        // stored case.
        return _props.getProperty(name);
    }

    /**
     * @return the names of the parameters that are set
     */
    Enumeration getParameterNames()
    {
        return _props.propertyNames();
    }

    public String getUserName()
    {
        return _props.getProperty(PID_USERNAME);
    }

    public void setUserName(String userName)
    {
        setParameter(PID_USERNAME, userName);
    }

    public String getPassword()
    {
        return _props.getProperty(PID_PASSWORD);
    }

    public void setPassword(String password)
    {
        setParameter(PID_PASSWORD, password);
    }

    void setDatabaseFileName(String fileName)
    {
        setParameter(PID_DATABASE_FILE, fileName);
    }

    void setDBKey(String key)
    {
        setParameter(PID_DBKEY, key);
    }

    public Object clone()
    {
        final UltraLiteConnectionInfo copy = new UltraLiteConnectionInfo();
        // The map is copied, so later changes to either object leave the other alone; the class
        // loader is shared.
        copy._props.putAll(_props);
        copy._classLoader = _classLoader;
        return copy;
    }

    /**
     * Merges in the parameters of another connection; its values replace those of this object.
     */
    void merge(UltraLiteConnectionInfo update)
    {
        // Only parameters are merged; this object keeps its own class loader.
        _props.putAll(update._props);
    }

    /**
     * A database file is all that is needed to open a mobile database.
     */
    public boolean canAttemptConnection()
    {
        // An empty file name counts as none.
        final String dbf = getParameter(PID_DATABASE_FILE);
        return dbf != null && dbf.length() > 0;
    }

    /**
     * @return ;-delimited string of key=value pairs, values quoted where needed
     */
    public String getConnectionString()
    {
        final StringBuilder sb = new StringBuilder(64);
        // Parameters follow the order of the Properties enumeration, not the order they were set
        // in.
        for (Enumeration e = _props.propertyNames(); e.hasMoreElements();)
        {
            final String name = (String)e.nextElement();
            if (sb.length() > 0)
            {
                sb.append(ASAConnectionInfo.DELIMITER);
            }
            sb.append(name);
            sb.append('=');
            // Values are quoted where needed so that ConnectionStringTokenizer reads each back as
            // one part.
            sb.append(quoteIfNeeded(_props.getProperty(name)));
        }
        return sb.toString();
    }

    /**
     * Merges key=value pairs separated by ';'; a quoted value loses its quotes. Keys are matched
     * without regard to case for the user, password, database file and key.
     */
    public void mergeConnectionString(String connectionString)
    {
        final ConnectionStringTokenizer tok = new ConnectionStringTokenizer(connectionString);
        while (tok.hasMoreTokens())
        {
            final String token = tok.nextToken();
            // Parts without '=' are skipped. The value runs from the first '=', so a=b=c gives a
            // the value b=c.
            final int index = token.indexOf('=');
            if (index == -1)
            {
                continue;
            }
            String name = token.substring(0, index).trim();
            final String value = unquote(token.substring(index + 1).trim());
            if (name.length() == 0)
            {
                continue;
            }
            // The four known names are matched without case, so UID, uid and Uid all set the same
            // parameter. Other names keep their case, so names that differ only in case stay
            // separate parameters.
            for (String known : new String[] { PID_USERNAME, PID_PASSWORD, PID_DATABASE_FILE, PID_DBKEY })
            {
                if (name.equalsIgnoreCase(known))
                {
                    name = known;
                }
            }
            // An empty value, as in UID=, is stored as empty, not removed.
            _props.setProperty(name, value);
        }
    }

    /**
     * Quotes a value that could not be read back from a connection string as it is: one holding
     * a ';', a brace or parenthesis, spaces at either end, or starting with a quote.
     *
     * @param value the value
     * @return the value, in double quotes (single quotes if it holds a double quote) where needed
     */
    static String quoteIfNeeded(String value)
    {
        // Null and empty values are returned as they are, with no quotes.
        if (value == null || value.length() == 0)
        {
            return value;
        }
        // mergeConnectionString trims values, so spaces at either end would be lost; they force
        // quotes too. For example, a;b becomes "a;b".
        final boolean needed = value.indexOf(ASAConnectionInfo.DELIMITER) != -1
                || value.indexOf('{') != -1 || value.indexOf('(') != -1
                || value.charAt(0) == '\'' || value.charAt(0) == '"'
                || !value.trim().equals(value);
        if (!needed)
        {
            return value;
        }
        // A value holding a double quote gets single quotes, e.g. say "hi"; becomes 'say "hi";'.
        final char quote = (value.indexOf('"') == -1) ? '"' : '\'';
        return quote + value + quote;
    }

    private static String unquote(String value)
    {
        if (value.length() >= 2)
        {
            final char first = value.charAt(0);
            // Only a matching pair comes off: "a b" gives a b, but "a' stays as it is.
            if ((first == '"' || first == '\'') && value.charAt(value.length() - 1) == first)
            {
                return value.substring(1, value.length() - 1);
            }
        }
        return value;
    }

    /**
     * @return "jdbc:welredex:" followed by the connection string
     */
    public String getURL()
    {
        return "jdbc:welredex:" + getConnectionString();
    }

    /**
     * Connects through the welreDex JDBC driver, loaded through the class loader of this object.
     *
     * @return the connection
     * @exception SQLException if the driver cannot be loaded or refuses the connection
     */
    Connection getConnection() throws SQLException
    {
        final Connection conn;
        try
        {
            // Empty Properties are passed because every parameter is already in the URL.
            conn = JDBCDrivers.loadWelreDexJDBCODBCDriver(_classLoader).connect(getURL(), new Properties());
        }
        catch (ClassNotFoundException e)
        {
            final SQLException ex = new SQLException("The welreDex JDBC Driver could not be loaded.");
            ex.initCause(e);
            throw ex;
        }
        // Driver.connect returns null for a URL it does not handle; here that becomes an
        // exception.
        if (conn == null)
        {
            throw new SQLException("The welreDex JDBC Driver does not accept " + getURL());
        }
        return conn;
    }

    public String serialize()
    {
        final String[] keys = new String[_props.size()];
        final String[] values = new String[keys.length];
        int i = 0;
        for (Enumeration e = _props.propertyNames(); e.hasMoreElements(); i++)
        {
            keys[i] = (String)e.nextElement();
            values[i] = _props.getProperty(keys[i]);
            // Only the exact stored names PWD and DBKEY go through encryptPassword; deserialize
            // passes the same two through decryptPassword.
            if (keys[i].equals(PID_PASSWORD) || keys[i].equals(PID_DBKEY))
            {
                values[i] = encryptPassword(values[i]);
            }
        }
        return defaultSerializer(keys, values);
    }

    /**
     * Replaces the parameters with those of a string made by serialize; a string not of that form
     * leaves them as they are.
     */
    public void deserialize(String serialized)
    {
        final String[] keysAndValues = defaultDeserializer(serialized);
        // A string that does not deserialize leaves the current parameters in place.
        if (keysAndValues == null)
        {
            return;
        }
        // A new map replaces the old one so that no earlier parameter survives; the class loader
        // is kept.
        _props = new Properties();
        // The deserialized array alternates key and value, so the loop steps by two.
        for (int i = 0; i < keysAndValues.length; i += 2)
        {
            String value = keysAndValues[i + 1];
            if (keysAndValues[i].equals(PID_PASSWORD) || keysAndValues[i].equals(PID_DBKEY))
            {
                value = decryptPassword(value);
            }
            _props.setProperty(keysAndValues[i], value);
        }
    }
}

package com.sybase.ase.logon;

import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.logon.AbstractConnectionInfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Connection parameters of the other server, reached through its TDS
 * driver at a host and port: the database, the JDBC properties of the driver (USER, PASSWORD,
 * CHARSET, ...), and the other addresses of the server to try when the first one fails.
 */
public class ASEConnectionInfo extends AbstractConnectionInfo {

    /**
     * Connection-string keys for the fields kept outside the JDBC properties.
     */
    private static final String KEY_HOST = "HOST";
    private static final String KEY_PORT = "PORT";
    private static final String KEY_DATABASE = "DATABASE";
    private static final String KEY_FILTER = "FILTER";

    /**
     * Host name of the server
     */
    public String host = null;
    /**
     * Port of the server, -1 when not set
     */
    public int port = -1;

    private String _databaseName = null;
    /**
     * "ssl" when the server takes SSL connections, else null
     */
    private String _serviceFilter = null;
    /**
     * JDBC properties of the driver
     */
    private Properties _props = new Properties();
    /**
     * Tried in list order. ServiceProxy is immutable, so copies can share its elements.
     */
    private List<ServiceProxy> _otherServices = new ArrayList<ServiceProxy>();

    public ASEConnectionInfo() {
    }

    public int getDatabaseType() {
        return 1;
    }

    public String getUserName() {
        return _props.getProperty(JDBCDrivers.JDBC_PROP_USER);
    }

    public void setUserName(String userName) {
        setProperty(JDBCDrivers.JDBC_PROP_USER, userName);
    }

    public String getPassword() {
        return _props.getProperty(JDBCDrivers.JDBC_PROP_PASSWORD);
    }

    public void setPassword(String password) {
        setProperty(JDBCDrivers.JDBC_PROP_PASSWORD, password);
    }

    public String getDatabaseName() {
        return _databaseName;
    }

    public void setDatabaseName(String databaseName) {
        _databaseName = databaseName;
    }

    public void setCharSet(String charSet) {
        setProperty(JDBCDrivers.JDBC_PROP_CHARSET, charSet);
    }

    public String getServiceFilter() {
        return _serviceFilter;
    }

    public void setServiceFilter(String filter) {
        _serviceFilter = filter;
    }

    /**
     * @return the value of a JDBC property, or null
     */
    public String getProperty(String name) {
        return _props.getProperty(name);
    }

    private void setProperty(String name, String value) {
        // Properties rejects null values, so null means removing the property.
        if (value == null) {
            _props.remove(name);
        } else {
            _props.setProperty(name, value);
        }
    }

    /**
     * @return a new copy of the JDBC properties for the driver, with ENABLE_SSL set when the
     *         service filter is "ssl"
     */
    public Properties getProperties() {
        // A fresh copy, so adding ENABLE_SSL never changes the stored properties.
        final Properties props = new Properties();
        props.putAll(_props);
        // The filter is matched ignoring case: "SSL" also turns SSL on.
        if ("ssl".equalsIgnoreCase(_serviceFilter)) {
            props.setProperty(JDBCDrivers.JDBC_PROP_ENABLE_SSL, "true");
        }
        return props;
    }

    /**
     * @return the other addresses of the server, in the order they are tried
     */
    public List<ServiceProxy> getOtherServices() {
        return _otherServices;
    }

    /**
     * @return "jdbc:sybase:Tds:HOST:PORT", with "/DATABASE" when a database is given, or null
     *         without a host
     */
    public String getURL(String host, String port, String databaseName) {
        // The port is appended as given. Host "h", port "5000" and database "d" give
        // "jdbc:sybase:Tds:h:5000/d".
        if (host == null || host.length() == 0) {
            return null;
        }
        final StringBuilder sb = new StringBuilder("jdbc:sybase:Tds:");
        sb.append(host);
        sb.append(':');
        sb.append(port);
        if (databaseName != null && databaseName.length() > 0) {
            sb.append('/');
            sb.append(databaseName);
        }
        return sb.toString();
    }

    public String getURL() {
        return getURL(host, String.valueOf(port), _databaseName);
    }

    public boolean canAttemptConnection() {
        // A port that failed to parse is -1, so it blocks a connection attempt.
        return host != null && port != -1 && getUserName() != null;
    }

    public Object clone() {
        final ASEConnectionInfo copy = new ASEConnectionInfo();
        copy.host = host;
        copy.port = port;
        copy._databaseName = _databaseName;
        copy._serviceFilter = _serviceFilter;
        // The copy gets its own Properties and list, so edits to it do not reach this object.
        copy._props.putAll(_props);
        copy._otherServices.addAll(_otherServices);
        copy._classLoader = _classLoader;
        return copy;
    }

    /**
     * @return ;-delimited key=value pairs: HOST, PORT, DATABASE, FILTER, then the JDBC properties
     */
    public String getConnectionString() {
        final String[][] pairs = toPairs();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.length; i++) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(pairs[i][0]).append('=').append(pairs[i][1]);
        }
        return sb.toString();
    }

    /**
     * The fixed fields come first. The JDBC properties follow in the order Properties enumerates
     * them, which is not insertion order.
     */
    private String[][] toPairs() {
        final List<String[]> pairs = new ArrayList<String[]>();
        if (host != null) {
            pairs.add(new String[] { KEY_HOST, host });
        }
        if (port != -1) {
            pairs.add(new String[] { KEY_PORT, String.valueOf(port) });
        }
        if (_databaseName != null) {
            pairs.add(new String[] { KEY_DATABASE, _databaseName });
        }
        if (_serviceFilter != null) {
            pairs.add(new String[] { KEY_FILTER, _serviceFilter });
        }
        for (Enumeration e = _props.propertyNames(); e.hasMoreElements();) {
            final String name = (String) e.nextElement();
            pairs.add(new String[] { name, _props.getProperty(name) });
        }
        return pairs.toArray(new String[pairs.size()][]);
    }

    /**
     * Merges ;-delimited key=value pairs. HOST, PORT, DATABASE (or DBN) and FILTER set those
     * values, UID and PWD the user and password; any other key is a JDBC property.
     */
    public void mergeConnectionString(String connectionString) {
        // Splitting on ';' means no value can contain a ';'. A null string throws.
        final String[] tokens = connectionString.split(";");
        for (int i = 0; i < tokens.length; i++) {
            final int index = tokens[i].indexOf('=');
            // Tokens without '=' or with an empty key are skipped. The value is everything after
            // the first '=', so "A=b=c" sets A to "b=c".
            if (index > 0) {
                setValue(tokens[i].substring(0, index).trim(), tokens[i].substring(index + 1).trim());
            }
        }
    }

    private void setValue(String key, String value) {
        if (key.equalsIgnoreCase(KEY_HOST)) {
            host = value;
        } else if (key.equalsIgnoreCase(KEY_PORT)) {
            try {
                port = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // A bad port clears the port instead of keeping the old one.
                port = -1;
            }
        } else if (key.equalsIgnoreCase(KEY_DATABASE) || key.equalsIgnoreCase("DBN")) {
            _databaseName = value;
        } else if (key.equalsIgnoreCase(KEY_FILTER)) {
            _serviceFilter = value;
        } else if (key.equalsIgnoreCase("UID") || key.equalsIgnoreCase(JDBCDrivers.JDBC_PROP_USER)) {
            // UID and PWD are stored under the JDBC user and password keys, so getUserName and
            // getPassword see them.
            setUserName(value);
        } else if (key.equalsIgnoreCase("PWD") || key.equalsIgnoreCase(JDBCDrivers.JDBC_PROP_PASSWORD)) {
            setPassword(value);
        } else {
            // Other keys are upper-cased, so "charset" and "CHARSET" set the same property.
            _props.setProperty(key.toUpperCase(), value);
        }
    }

    public String serialize() {
        final String[][] pairs = toPairs();
        final String[] keys = new String[pairs.length];
        final String[] values = new String[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            keys[i] = pairs[i][0];
            // The password is stored under exactly this key by setPassword, so a case-sensitive
            // match finds it.
            values[i] = keys[i].equals(JDBCDrivers.JDBC_PROP_PASSWORD) ? encryptPassword(pairs[i][1]) : pairs[i][1];
        }
        return defaultSerializer(keys, values);
    }

    public void deserialize(String serialized) {
        final String[] keysAndValues = defaultDeserializer(serialized);
        // A malformed string leaves the object unchanged.
        if (keysAndValues == null) {
            return;
        }
        // Values merge into the current state; keys absent from the string keep their old values.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String value = keysAndValues[i + 1];
            if (keysAndValues[i].equals(JDBCDrivers.JDBC_PROP_PASSWORD)) {
                value = decryptPassword(value);
            }
            setValue(keysAndValues[i], value);
        }
    }
}

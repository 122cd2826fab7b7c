package com.sybase.asa.logon;

import com.sybase.util.win32.Registry;

import java.util.Properties;
import java.util.Vector;

/**
 * An ODBC data source as the ODBC driver manager registers it: the name of its driver and its
 * connection parameters. Data sources are read from the registry; where there is no registry
 * there are none, as in the browse dialog.
 */
public class ODBCDataSource {

    /**
     * Where a data source is registered: for the current user or for the whole system.
     */
    public enum Type {
        USER_DSN(ODBCUtils.USER_DSN),
        SYSTEM_DSN(ODBCUtils.SYSTEM_DSN);

        /**
         * The registry root searched for this type.
         */
        private final int _root;

        Type(int root) {
            _root = root;
        }
    }

    static final String DATA_SOURCES_KEY = "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources";
    private static final String DATA_SOURCE_KEY = "SOFTWARE\\ODBC\\ODBC.INI\\";

    private final String _driverName;
    private final Properties _properties;

    private ODBCDataSource(String driverName, Properties properties) {
        _driverName = driverName;
        _properties = properties;
    }

    /**
     * @param type   where to look for the data source
     * @param dsName name of the data source
     * @return the data source, or null if there is none of that name
     */
    public static ODBCDataSource getDataSource(Type type, String dsName) {
        // Without a registry there are no data sources.
        if (dsName == null || !Registry.isInstalled()) {
            return null;
        }
        // The driver name comes from the ODBC Data Sources list; a name missing from that list
        // counts as absent even if its own key exists.
        final String driverName = Registry.getValue(type._root, DATA_SOURCES_KEY, dsName);
        if (driverName == null) {
            return null;
        }
        final Properties props = new Properties();
        // The data source's own key, e.g. SOFTWARE\ODBC\ODBC.INI\Sales for a data source named
        // Sales, holds its parameters.
        final Vector names = Registry.enumerateValues(type._root, DATA_SOURCE_KEY + dsName);
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                final String name = names.elementAt(i).toString();
                final String value = Registry.getValue(type._root, DATA_SOURCE_KEY + dsName, name);
                // The Driver value is the path of the driver's library, not a connection parameter
                if (value != null && !name.equalsIgnoreCase("Driver")) {
                    props.setProperty(name, value);
                }
            }
        }
        return new ODBCDataSource(driverName, props);
    }

    /**
     * @return the name of the data source's ODBC driver
     */
    public String getDriverName() {
        return _driverName;
    }

    /**
     * @return the connection parameters stored with the data source
     */
    public Properties getProperties() {
        // The same Properties object is returned on every call, so a caller's changes are seen by
        // later callers.
        return _properties;
    }
}

/*
 * Wraps another JDBC driver and forwards every call to it. Only connect adds anything: through
 * JSBase.trace it writes the URL with the values of PWD, PASSWORD and DBKEY masked, then whether
 * the wrapped driver returned a connection, returned null, or threw.
 */
package com.sybase.jdbcspy;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A driver that hands every call on to the driver it wraps, tracing the connection attempts
 * and their outcome through JSBase.
 */
public class JSDriver implements Driver {
    private final Driver _driver;

    public JSDriver(Driver driver) {
        _driver = driver;
    }

    public Connection connect(String url, Properties info) throws SQLException {
        // The case-insensitive pattern replaces each value up to the next ';' with *** and keeps
        // the key as written. The key has no boundary before it, so "UID=dba;pwd=sql;NEWPWD=x"
        // becomes "UID=dba;pwd=***;NEWPWD=***".
        JSBase.trace("connect " + url.replaceAll("(?i)(PWD|PASSWORD|DBKEY)=[^;]*", "$1=***"));
        try {
            Connection conn = _driver.connect(url, info);
            // A null connection is passed back unchanged and traced as a URL the wrapped driver
            // did not take.
            JSBase.trace(conn == null ? "url not accepted" : "connected");
            return conn;
        } catch (SQLException e) {
            JSBase.trace("failed: SQLState=" + e.getSQLState() + " " + e.getMessage());
            // Rethrowing the same exception keeps its SQLState and error code for callers.
            throw e;
        }
    }

    public boolean acceptsURL(String url) throws SQLException {
        return _driver.acceptsURL(url);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return _driver.getPropertyInfo(url, info);
    }

    public int getMajorVersion() {
        return _driver.getMajorVersion();
    }

    public int getMinorVersion() {
        return _driver.getMinorVersion();
    }

    public boolean jdbcCompliant() {
        return _driver.jdbcCompliant();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return _driver.getParentLogger();
    }
}

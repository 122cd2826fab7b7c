package com.sybase.util;

import java.sql.Connection;

/**
 * Shares one database connection between the viewers of a window. A viewer takes the
 * connection for each use and hands it back when done.
 */
public interface DBConnectionAgent
{
    /**
     * @return the shared connection, once no other user holds it; null when there is none
     */
    public Connection getConnection();

    /**
     * Hands back the connection taken with getConnection.
     */
    public void freeConnection(Connection connection);
}

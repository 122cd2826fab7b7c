package com.sybase.jdbcspy;

import java.sql.DriverManager;

/**
 * Common state of the JDBC spy, which traces the JDBC calls of the logon code to the log writer
 * of the DriverManager.
 */
public class JSBase {

    /**
     * @return true when a client of the trace is there: a DriverManager log writer is set
     */
    public static boolean isActive() {
        // DriverManager.println writes only when a log writer is set, so tracing costs nothing
        // otherwise.
        return DriverManager.getLogWriter() != null;
    }

    /**
     * Writes one trace line.
     */
    static void trace(String line) {
        DriverManager.println("jdbcspy: " + line);
    }
}

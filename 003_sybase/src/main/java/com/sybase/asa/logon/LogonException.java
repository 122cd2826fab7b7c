package com.sybase.asa.logon;

/**
 * A logon failure that is not reported by the JDBC driver itself.
 */
public class LogonException extends Exception {

    /**
     * The message is passed unchanged to Exception, which returns it from getMessage.
     */
    public LogonException(String message) {
        super(message);
    }
}

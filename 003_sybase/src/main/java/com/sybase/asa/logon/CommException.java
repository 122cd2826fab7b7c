package com.sybase.asa.logon;

/**
 * Reported by ASAConnect.startEngine when the communication with the database server failed.
 */
public class CommException extends Exception {

    /**
     * The message is passed unchanged to Exception, which returns it from getMessage.
     */
    public CommException(String message) {
        super(message);
    }
}

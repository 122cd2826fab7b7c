package com.sybase.asa.logon;

/**
 * Reported by ASAConnect.startEngine when the database server could not be started.
 */
public class EngineStartException extends Exception {

    public EngineStartException(String message) {
        // The message is passed unchanged to Exception, which returns it from getMessage.
        super(message);
    }
}

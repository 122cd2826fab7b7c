package com.sybase.asa.logon;

/**
 * Reported by ASAConnect.startEngine when the server start line or command sequence is not valid.
 */
public class CmdSeqException extends Exception {

    /**
     * The message is passed unchanged to Exception, which returns it from getMessage.
     */
    public CmdSeqException(String message) {
        super(message);
    }
}

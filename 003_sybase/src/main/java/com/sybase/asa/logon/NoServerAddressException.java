package com.sybase.asa.logon;

/**
 * Thrown when the connection information names neither a server nor a host and port to connect to.
 */
public class NoServerAddressException extends LogonException {

    public NoServerAddressException() {
        // The message is looked up in the logon resource bundle when the exception is made.
        super(LogonResourcesBase.getBundle().get(LogonResourcesBase.ERR_NOT_ENOUGH_INFO_TO_CONNECT));
    }
}

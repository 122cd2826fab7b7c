package com.welredex.textCompleter;

/**
 * Thrown when the token manager cannot read the text.
 */
public class TokenMgrError extends Error {
    /**
     * Also thrown with the message of an IOException raised while reading the text.
     */
    public TokenMgrError(String message) {
        super(message);
    }
}

package com.sybase.asa.QueryEditor;

/** Thrown when SQL text holds characters that make no token, such as an
 * unclosed string.
 */
public class TokenMgrError extends Error {

    /**
     * Extends Error, not Exception, so callers need neither declare nor catch it.
     */
    public TokenMgrError(String message) {
        super(message);
    }
}

package com.sybase.asa.QueryEditor;

/** Thrown when SQL text is not a query the editor can show. */
public class ParseException extends Exception {

    /**
     * Without a message; the other constructor carries the reason.
     */
    public ParseException() {
        super();
    }

    public ParseException(String message) {
        super(message);
    }
}

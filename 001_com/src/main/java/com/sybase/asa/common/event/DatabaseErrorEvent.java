package com.sybase.asa.common.event;

import java.util.EventObject;

/**
 * A failed database request of a viewer, with the exception it raised.
 */
public class DatabaseErrorEvent extends EventObject {
    private final Exception _exception;

    /**
     * source is the viewer whose request failed; the exception may be an SQLException or an
     * IOException.
     */
    public DatabaseErrorEvent(Object source, Exception exception) {
        super(source);
        _exception = exception;
    }

    public Exception getException() {
        return _exception;
    }
}

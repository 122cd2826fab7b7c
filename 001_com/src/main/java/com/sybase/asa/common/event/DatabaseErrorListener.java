package com.sybase.asa.common.event;

import java.util.EventListener;

/**
 * Told when a viewer's database request fails.
 */
public interface DatabaseErrorListener extends EventListener {
    /**
     * Called on the event dispatch thread, after the failed request has returned.
     */
    public void databaseError(DatabaseErrorEvent evt);
}

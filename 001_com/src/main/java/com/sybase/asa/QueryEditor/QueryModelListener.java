package com.sybase.asa.QueryEditor;

import java.util.EventListener;

/** Hears of changes to the query. */
public interface QueryModelListener extends EventListener {
    /**
     * Called after each change; the event's type tells which part changed.
     */
    void queryChanged(QueryModelEvent e);
}

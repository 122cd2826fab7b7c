package com.sybase.asa.QueryEditor;

import java.util.EventListener;

/** Hears of changes to a table of the query. */
public interface TableModelListener extends EventListener {
    /**
     * Listeners register through TableModel.addTableModelListener, and the event's type tells what
     * changed.
     */
    void tableChanged(TableModelEvent e);
}

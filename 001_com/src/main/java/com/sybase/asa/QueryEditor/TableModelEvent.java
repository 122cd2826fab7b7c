package com.sybase.asa.QueryEditor;

import java.util.EventObject;

/** Tells that a table or column of the query changed: its name (24, 27)
 * or alias (25, 26).
 */
public class TableModelEvent extends EventObject {

    public TableModelEvent(Object source, int type) {
        super(source);
        // The type is stored as given; its codes are listed above.
        _type = type;
    }

    public int getType() {
        return _type;
    }

    private int _type;
}

package com.sybase.asa.QueryEditor;

import java.util.EventObject;

/** Tells that the query changed.  A change to the joins (19 inserted,
 * 20 removed, 21 changed, 22 restructured) carries the tree event that caused it.
 */
public class QueryModelEvent extends EventObject {

    /**
     * baseEvent carries the tree event only for the join codes 19 to 22.
     */
    public QueryModelEvent(Object source, int type, Object baseEvent) {
        super(source);
        _type = type;
        _baseEvent = baseEvent;
    }

    public int getType() {
        return _type;
    }

    public Object getBaseEvent() {
        return _baseEvent;
    }

    private int _type;
    private Object _baseEvent;
}

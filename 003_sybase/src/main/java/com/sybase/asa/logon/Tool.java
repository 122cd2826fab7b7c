package com.sybase.asa.logon;

/**
 * An item of a logon source's tools menu: the id the source acts on and the name shown.
 */
class Tool {
    private final int _id;
    private final String _name;

    Tool(int id, String name) {
        _id = id;
        _name = name;
    }

    int getID() {
        return _id;
    }

    /**
     * The menu shows this text.
     */
    @Override
    public String toString() {
        // Only the name is shown; the id is not part of the text.
        return _name;
    }
}

package com.sybase.asa.logon;

import com.sybase.util.SybComboBox;

/** The dbtype combo box. */
class DBTypeComboBox extends SybComboBox {
    // class variables
    static DBTypeRenderer _renderer = null;

    /** list of LogonSource objects. */
    private LogonSource[] _sources = null;

    /**
     * Standard constructor.
     * 
     * @param sources
     *            LogonSource objects to display.
     */
    DBTypeComboBox(LogonSource[] sources) {
        super(sources);
        setEditable(false);

        // we only need to create the cell renderer once
        // we do NOT want the super to make new ones for us
        if (_renderer == null) {
            _renderer = new DBTypeRenderer();
        }
        setRenderer(_renderer);

        _sources = sources;
    }

    /**
     * Get selected logon source.
     * 
     * @return Selected LogonSource.
     */
    LogonSource getLogonSource() {
        LogonSource src;

        Object selection = getSelectedItem();
        if (selection != null) {
            src = (LogonSource) selection;
        } else {
            // With no selection the first source is returned, so sources must not be empty.
            src = _sources[0];
        }

        return src;
    }

    /**
     * Destroy the ComboBox.
     */
    void destroy() {
        _sources = null;
    }

}// end class DBTypeComboBox

/*
 * Draws each list entry as a LogonSource, showing its display name and icon in place of the
 * default text.
 */
package com.sybase.asa.logon;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * ListCellRenderer that renders LogonSource.
 */
class DBTypeRenderer extends DefaultListCellRenderer {
    /**
     * @see ListCellRenderer#getListCellRendererComponent(JList, Object, int,
     *      boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSel,
            boolean cellHasFocus) {
        // The superclass call applies the selection colours and focus border before the text and
        // icon are replaced.
        super.getListCellRendererComponent(list, value, index, isSel, cellHasFocus);
        // Every list value must be a LogonSource, since the cast fails on any other type.
        LogonSource src = (LogonSource) value;
        setText(src.getDisplayName());
        setIcon(src.getIcon());

        return this;
    }
}

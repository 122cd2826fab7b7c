/*
 * Each cell is drawn by the default renderer but given a string of '*' as long as the value's
 * text. The length stays visible while the characters are hidden, and a null value shows as empty.
 */
package com.sybase.asa.logon;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the value of a password property as one '*' per character.
 */
class PropertyTablePasswordRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        String masked = "";
        if (value != null) {
            char[] stars = new char[value.toString().length()];
            java.util.Arrays.fill(stars, '*');
            masked = new String(stars);
        }
        return super.getTableCellRendererComponent(table, masked, isSelected, hasFocus, row, column);
    }
}

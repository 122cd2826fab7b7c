package com.sybase.dbdiagram;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell with its whole text as its tool tip, for cells too narrow
 * to show it.
 */
class ToolTipCellRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        // The superclass sets the text, colors and border; only the tool tip is added here.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = value == null ? null : value.toString();
        // Null rather than an empty string, so no empty tip pops up.
        setToolTipText(text == null || text.length() == 0 ? null : text);
        return this;
    }
}

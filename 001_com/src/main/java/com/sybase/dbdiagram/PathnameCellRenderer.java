package com.sybase.dbdiagram;

import com.sybase.util.SybPathnameLabel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a file name cell, shortening the middle of the path when the
 * cell is too narrow; the whole path is the tool tip.
 */
class PathnameCellRenderer extends SybPathnameLabel implements TableCellRenderer {
    PathnameCellRenderer() {
        super("", 0);
        // JLabel is not opaque by default; without this the selection background would not be
        // painted.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        // One instance renders every cell, so each property is set on every call.
        String text = value == null ? "" : value.toString();
        setText(text);
        // No tool tip for an empty cell.
        setToolTipText(text.length() == 0 ? null : text);
        setFont(table.getFont());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}

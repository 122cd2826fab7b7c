package com.sybase.dbdiagram;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * A table header whose columns show their whole name as a tool tip.
 */
class ToolTipTableHeader extends JTableHeader {
    ToolTipTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        // Setting any tool tip registers the header with the ToolTipManager, which then calls
        // getToolTipText(MouseEvent).
        setToolTipText("");
    }

    public String getToolTipText(MouseEvent e) {
        int column = columnAtPoint(e.getPoint());
        // -1 when the pointer is past the last column.
        if (column < 0) {
            return null;
        }
        Object value = getColumnModel().getColumn(column).getHeaderValue();
        return value == null ? null : value.toString();
    }
}

package com.sybase.dbdiagram;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Renders a cell with the warning icon and color when its row shows a
 * warning.
 */
class WarningAwareCellRenderer extends ToolTipCellRenderer {
    private final StatisticsTableModel _model;

    WarningAwareCellRenderer(StatisticsTableModel model) {
        _model = model;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The table may be sorted or filtered, so the view row is converted to the model row
        // before the model is asked.
        if (_model.displayWarningOnRow(table.convertRowIndexToModel(row))) {
            DBDiagramUtils.showWarning(this);
        }
        else {
            DBDiagramUtils.clearWarning((JLabel) this);
            // The renderer is reused for every cell, so the foreground left by an earlier warning
            // cell is reset here.
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        }
        return this;
    }
}

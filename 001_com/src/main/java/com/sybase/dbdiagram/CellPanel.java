/*
 * Watches a table's mouse clicks and moves and reacts only when the pointer is over one fixed
 * model cell: a click there sends an ActionEvent with this object as source to each registered
 * listener, and moving over it sets the hand cursor. The constructor attaches both listeners at
 * once and releaseResources detaches them; until then the table holds references to this object.
 */
package com.sybase.dbdiagram;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;
import javax.swing.event.EventListenerList;

/**
 * Makes one cell of a table (a row and column of its model) clickable:
 * clicking it tells the listeners, and the hand cursor shows over it.
 */
class CellPanel {
    private JTable _table;
    private final int _row;
    private final int _column;
    private final EventListenerList _listeners = new EventListenerList();
    private final MouseAdapter _mouse = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            if (isOverCell(e)) {
                ActionEvent event = new ActionEvent(CellPanel.this, ActionEvent.ACTION_PERFORMED, null);
                for (ActionListener l : _listeners.getListeners(ActionListener.class)) {
                    l.actionPerformed(event);
                }
            }
        }
    };
    private final MouseMotionAdapter _motion = new MouseMotionAdapter() {
        public void mouseMoved(MouseEvent e) {
            if (isOverCell(e)) {
                _table.setCursor(DBDiagramUtils.getHandCursor());
            }
            else if (_table.getCursor().getType() == Cursor.HAND_CURSOR) {
                // Clears the cursor only if it is still the hand, so a different cursor set
                // elsewhere is kept.
                _table.setCursor(null);
            }
        }
    };

    CellPanel(JTable table, int row, int column) {
        _table = table;
        _row = row;
        _column = column;
        table.addMouseListener(_mouse);
        table.addMouseMotionListener(_motion);
    }

    private boolean isOverCell(MouseEvent e) {
        int viewRow = _table.rowAtPoint(e.getPoint());
        int viewColumn = _table.columnAtPoint(e.getPoint());
        // View indices are mapped to model indices, so the cell still matches after the table is
        // sorted or its columns moved; -1 means the point lies outside any row or column.
        return viewRow >= 0 && viewColumn >= 0
            && _table.convertRowIndexToModel(viewRow) == _row
            && _table.convertColumnIndexToModel(viewColumn) == _column;
    }

    void addActionListener(ActionListener l) {
        _listeners.add(ActionListener.class, l);
    }

    void releaseResources() {
        // Repeat calls do nothing, since the table reference is dropped after the listeners are
        // removed.
        if (_table != null) {
            _table.removeMouseListener(_mouse);
            _table.removeMouseMotionListener(_motion);
            _table = null;
        }
    }
}

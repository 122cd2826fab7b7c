package com.sybase.resultSetTable;

import com.sybase.util.UIUtils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * LongValueButton is the "..." button that appears in table cells and
 * cell editors when they contain LongValues.  It is moved between the
 * table and cell editors as needed.
 *
 */
class LongValueButton
    extends JButton {

    /**
     * A value of -1 in _row and _column means the button is not tied to any cell.
     */
    private int              _row = -1;
    private int              _column = -1;
    private BaseCellEditor   _cellEditor = null;
    private Border           _rendererBorder;
    private int              _insetInCell;
    private JPanel           _panel;
    private JTable           _table;
    private boolean          _onTable = false;
    private boolean          _isHidden = true;

    LongValueButton(JTable table) {
        super();

        if (table == null)
            throw new IllegalArgumentException("Parent table is null.");

        // The button is held in a transparent panel without a layout manager.
        _panel = new JPanel();
        _panel.setLayout(null);
        _panel.setOpaque(false);

        setText("...");
        // Set mnemonic so you can use keyboard to press button when in cell editor.
        setMnemonic(KeyEvent.VK_ENTER);

        // Keep the button from taking the focus.
        setFocusable(false);
        _panel.add(this);

        // Add the button to the table.
        _table = table;
        addToTable();

        // The button is square and as tall as a row without its margin. The same size is kept as
        // the right inset in the cell.
        int s = table.getRowHeight() - table.getRowMargin();
        Dimension d = new Dimension(s, s);
        _panel.setPreferredSize(d);
        _panel.setSize(d);
        _insetInCell = s;

        String lafID = UIManager.getLookAndFeel().getID();
        // On XP-style Windows the button grows by 1 px on each side, and on Motif by 6 px. The
        // negative location moves the larger button back so it is centred in the panel.
        if (UIManager.getLookAndFeel().getClass().getName().
                equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel") &&
                UIUtils.isXPLookAndFeelActive()) {
            setLocation(-1, -1);
            d = new Dimension(s + 2, s + 2);
            setOpaque(false);
        } else if (lafID.equals("Motif")) {
            setLocation(-6, -6);
            d = new Dimension(s + 12, s + 12);
        } else {
            setLocation(0, 0);
            d = new Dimension(s, s);
        }
        setPreferredSize(d);
        setSize(d);
    }

    void destroy() {
        if (_panel.getParent() != null)
            _panel.getParent().remove(_panel);
        _panel.remove(this);
        _panel = null;
        _rendererBorder = null;
    }

    BaseCellEditor getCellEditor() {
        return _cellEditor;
    }

    int getColumn() {
        return _column;
    }

    int getRow() {
        return _row;
    }

    // Hide the button by removing it from the cell editor it was placed in.
    void hideFromCellEditor() {
        if (_panel.getParent() != null)
            _panel.getParent().remove(_panel);
        _onTable = false;
        setEnabled(false);
        _isHidden = true;
        _row = -1;
        _column = -1;
        _cellEditor = null;
    }

    // Hide button by leaving it on the table, but off the side.
    void hideFromTable() {
        if (!_onTable)
            addToTable();
        setEnabled(false);
        _isHidden = true;
        _row = -1;
        _column = -1;
        // The panel is placed just off the top-left edge of the table, so the button stays
        // attached to the table but cannot be seen.
        _panel.setLocation(-getWidth(), -getHeight());
    }

    boolean isHidden() {
        return _isHidden;
    }

    void moveToCellEditor(BaseCellEditor cellEditor, Container component,
            Object constraint, int row, int column) {
        // If need to move button onto new component do so.
        if (_panel.getParent() != component) {
            if (_panel.getParent() != null)
                _panel.getParent().remove(_panel);
            component.add(_panel, constraint);
        }
        _onTable = false;
        setEnabled(true);
        _isHidden = false;
        _row = row;
        _column = column;
        this._cellEditor = cellEditor;
    }

    // Show the button at the right edge of the given table cell.
    void moveToTableCell(int newRow, int newCol) {
        if (!_onTable)
            addToTable();
        setEnabled(true);
        _isHidden = false;
        int oldRow = _row;
        int oldCol = _column;
        _row = newRow;
        _column = newCol;
        Rectangle r = _table.getCellRect(newRow, newCol, false);
        // The right edge of the cell minus the inset puts the button flush with the right side of
        // the cell.
        _panel.setLocation((r.x + r.width) - _insetInCell, r.y);
    }

    Border getCellRendererBorder() {
        if (_rendererBorder == null) {
            // The empty right inset stops the cell text from being drawn under the button.
            _rendererBorder = BorderFactory.createEmptyBorder(0, 0, 0, _insetInCell);
        }
        return _rendererBorder;
    }

    private void addToTable() {
        if (_panel.getParent() != null)
            _panel.getParent().remove(_panel);
        // A component can have only one parent, so the panel is removed from any previous one
        // first.
        _table.add(_panel);
        _onTable = true;
        _cellEditor = null;
    }

}

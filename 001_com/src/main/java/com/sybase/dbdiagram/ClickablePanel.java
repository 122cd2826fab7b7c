/*
 * A transparent panel that turns mouse clicks into action events for its registered listeners, but
 * only while it is enabled. While enabled it shows the hand cursor, and with setShowBorder(true)
 * it draws a gray outline while the mouse is over it. The no-argument form lays out its children
 * left to right with no gaps.
 */
package com.sybase.dbdiagram;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * A panel the user clicks, for example on a warning, to have the client
 * act on it. While disabled it takes no clicks.
 */
class ClickablePanel extends JPanel {
    private EventListenerList _listeners = new EventListenerList();
    private boolean _showBorder = false;

    ClickablePanel() {
        this(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING, 0, 0));
    }

    ClickablePanel(LayoutManager layout) {
        super(layout);
        setOpaque(false);
        // The empty border is one pixel wide, like the gray line border shown on hover, so
        // swapping them never shifts the panel's contents.
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (isEnabled()) {
                    // The event has this panel as its source and a null command, so listeners can
                    // tell only which panel was clicked.
                    ActionEvent event = new ActionEvent(ClickablePanel.this, ActionEvent.ACTION_PERFORMED, null);
                    for (ActionListener l : _listeners.getListeners(ActionListener.class)) {
                        l.actionPerformed(event);
                    }
                }
            }

            public void mouseEntered(MouseEvent e) {
                if (isEnabled() && _showBorder) {
                    setBorder(BorderFactory.createLineBorder(Color.gray));
                }
            }

            public void mouseExited(MouseEvent e) {
                // This runs whether or not the panel is enabled or showing a border, so a panel
                // disabled under the mouse still loses its outline.
                setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            }
        });
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A null cursor makes the panel use its parent's cursor.
        setCursor(enabled ? DBDiagramUtils.getHandCursor() : null);
    }

    /** Whether a border is drawn while the mouse is over the panel. */
    void setShowBorder(boolean showBorder) {
        _showBorder = showBorder;
    }

    void addActionListener(ActionListener l) {
        _listeners.add(ActionListener.class, l);
    }

    void removeAllActionListeners() {
        // Listeners are dropped by replacing the whole list.
        _listeners = new EventListenerList();
    }

    void releaseResources() {
        removeAllActionListeners();
        removeAll();
    }
}

package com.sybase.dbdiagram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

/**
 * A node of the topology diagram: an icon with one or two lines of text
 * under it. A clickable node tells its listeners when it is clicked, and
 * shows the warning icon over its icon while it has a warning. A disabled
 * node is drawn gray, with the name of its feature in its tool tip.
 */
class TopologyNode extends JPanel {
    private JLabel _iconLabel;
    private JLabel _line1;
    private JLabel _line2;
    private final int _line2Width;
    private final boolean _clickable;
    private final String _featureName;
    private boolean _warning = false;
    private EventListenerList _listeners = new EventListenerList();

    TopologyNode(String line1, int line1Width, Icon icon, int gap, boolean clickable,
                 boolean hostLine, String featureName) {
        // A null second line, and Integer.MAX_VALUE, which means no width limit.
        this(line1, line1Width, null, Integer.MAX_VALUE, icon, gap, clickable, hostLine, featureName);
    }

    /**
     * @param line1Width, line2Width the widest each line may be
     * @param gap the space between the icon and the text
     * @param hostLine true if the second line names a host (plain, not bold)
     * @param featureName the feature the node stands for, or null
     */
    TopologyNode(String line1, int line1Width, String line2, int line2Width, Icon icon, int gap,
                 boolean clickable, boolean hostLine, String featureName) {
        _clickable = clickable;
        _featureName = featureName;
        _line2Width = line2Width;
        setOpaque(false);
        // From top to bottom: icon, gap, first line, then the second line if there is one.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        _iconLabel = new JLabel(icon);
        _iconLabel.setAlignmentX(CENTER_ALIGNMENT);
        add(_iconLabel);
        add(javax.swing.Box.createVerticalStrut(gap));
        _line1 = createLine(line1, line1Width);
        add(_line1);
        if (line2 != null) {
            _line2 = createLine(line2, line2Width);
            if (hostLine) {
                // A host line is plain; the other lines keep the label's font.
                _line2.setFont(_line2.getFont().deriveFont(Font.PLAIN));
            }
            add(_line2);
        }
        if (clickable) {
            setCursor(DBDiagramUtils.getHandCursor());
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // Clicks while disabled are ignored. The command is null; listeners tell nodes
                    // apart with isActionSource.
                    if (isEnabled()) {
                        ActionEvent event = new ActionEvent(TopologyNode.this, ActionEvent.ACTION_PERFORMED, null);
                        for (ActionListener l : _listeners.getListeners(ActionListener.class)) {
                            l.actionPerformed(event);
                        }
                    }
                }
            });
        }
    }

    private static JLabel createLine(String text, int width) {
        JLabel label = new JLabel(text) {
            public Dimension getMaximumSize() {
                // Capped at its preferred size so BoxLayout does not stretch the line to the
                // node's width.
                return getPreferredSize();
            }
        };
        label.setAlignmentX(CENTER_ALIGNMENT);
        label.setHorizontalAlignment(JLabel.CENTER);
        // A line wider than its limit is narrowed to it, and JLabel shortens the text with "...";
        // only then does the tool tip give the whole text.
        if (width != Integer.MAX_VALUE && label.getPreferredSize().width > width) {
            label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
            label.setToolTipText(text);
        }
        return label;
    }

    void addActionListener(ActionListener l) {
        _listeners.add(ActionListener.class, l);
    }

    void removeActionListener(ActionListener l) {
        _listeners.remove(ActionListener.class, l);
    }

    /** true if the event is a click on this node. */
    boolean isActionSource(ActionEvent e) {
        return e.getSource() == this;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _iconLabel.setEnabled(enabled);
        _line1.setEnabled(enabled);
        if (_line2 != null) {
            _line2.setEnabled(enabled);
        }
        setCursor(enabled && _clickable ? DBDiagramUtils.getHandCursor() : null);
        // The feature's name shows as a tool tip only while the node is disabled.
        setToolTipText(enabled || _featureName == null ? null
                       : DBDiagramResourcesBase.getBundle().getFormatted("QUES_NODE_HELP_TIP1", _featureName)); //NOI18N
    }

    /** Sets the second line, for example the node's host. */
    void setLine2Text(String text) {
        if (_line2 != null) {
            _line2.setText(text);
            if (_line2Width != Integer.MAX_VALUE) {
                // The preferred size is cleared so the new text's natural width is measured before
                // it is capped.
                _line2.setPreferredSize(null);
                if (_line2.getPreferredSize().width > _line2Width) {
                    _line2.setPreferredSize(new Dimension(_line2Width, _line2.getPreferredSize().height));
                }
                // With a width limit the tool tip is set whether or not the text was cut.
                _line2.setToolTipText(text);
            }
            revalidate();
        }
    }

    /** Shows or hides the warning icon over the node's icon. */
    void setWarning(boolean warning) {
        _warning = warning;
        repaint();
    }

    void boldFont() {
        _line1.setFont(DBDiagramUtils.boldFont(_line1.getFont()));
    }

    void increaseFontSize(float increase) {
        _line1.setFont(DBDiagramUtils.increaseFontSize(_line1.getFont(), increase));
    }

    /** The bounds of the node's icon, in the coordinates of the node's parent. */
    Rectangle getIconBounds() {
        Rectangle label = _iconLabel.getBounds();
        Icon icon = _iconLabel.getIcon();
        // Without an icon the whole label counts.
        int w = icon != null ? icon.getIconWidth() : label.width;
        int h = icon != null ? icon.getIconHeight() : label.height;
        // The icon is centered in its label: a 40-wide label with a 32-wide icon puts the icon 4
        // pixels in. Adding the node's position moves the bounds into the parent's coordinates.
        return new Rectangle(getX() + label.x + (label.width - w) / 2, getY() + label.y + (label.height - h) / 2, w, h);
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Painted after the children, so the warning icon lies over the node's icon, in its
        // bottom-right corner.
        if (_warning) {
            // Makes the warning icon if it was not made yet.
            DBDiagramUtils.init();
            Rectangle r = _iconLabel.getBounds();
            DBDiagramUtils._warningIcon.paintIcon(this, g, r.x + r.width - DBDiagramUtils._warningIcon.getIconWidth(),
                                                  r.y + r.height - DBDiagramUtils._warningIcon.getIconHeight());
        }
    }

    void releaseResources() {
        // Replacing the list drops every listener at once.
        _listeners = new EventListenerList();
        removeAll();
    }
}

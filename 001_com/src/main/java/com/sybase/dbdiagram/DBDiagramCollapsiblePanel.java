/*
 * A titled section whose title is a flat button: each click hides or shows the body and then
 * passes on an action event whose command is the title. Warning labels are stacked under the title
 * in a one-column grid. clearWarnings empties that grid, and focus listeners are attached to the
 * title button. createTitlePrintingComponent copies the title and each warning into printable
 * labels.
 */
package com.sybase.dbdiagram;

import com.sybase.dbdiagram.printing.PrintingComponent;
import com.sybase.dbdiagram.printing.PrintingLabel;
import com.sybase.dbdiagram.printing.PrintingPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * A titled section of the diagram's details: clicking the title shows or
 * hides its body. Warnings about the section are listed under the title.
 */
class DBDiagramCollapsiblePanel extends JPanel implements ActionListener {
    private final String _title;
    private final Icon _icon;
    private JButton _titleButton;
    /**
     * One column and any number of rows, so each warning gets its own line.
     */
    private JPanel _warningsPanel = new JPanel(new GridLayout(0, 1));
    private JPanel _body;
    private boolean _collapsed = false;
    private EventListenerList _listeners = new EventListenerList();

    DBDiagramCollapsiblePanel(String title, Icon icon, JPanel body) {
        super(new BorderLayout());
        _title = title;
        _icon = icon;
        _body = body;
        _titleButton = new JButton(title, icon);
        _titleButton.setHorizontalAlignment(JButton.LEADING);
        _titleButton.setBorderPainted(false);
        _titleButton.setContentAreaFilled(false);
        _titleButton.setFont(DBDiagramUtils.boldFont(_titleButton.getFont()));
        // The panel listens to its own title button; releaseResources removes this listener again.
        _titleButton.addActionListener(this);
        _warningsPanel.setOpaque(false);
        JPanel header = new JPanel(new BorderLayout());
        header.setOpaque(false);
        header.add(_titleButton, BorderLayout.NORTH);
        header.add(_warningsPanel, BorderLayout.CENTER);
        add(header, BorderLayout.NORTH);
        add(body, BorderLayout.CENTER);
    }

    /** The title was clicked: the body is shown or hidden, and the listeners told. */
    public void actionPerformed(ActionEvent e) {
        toggleCollapsedState();
        // The collapsed state is already toggled here, so listeners can read the new state from
        // isCollapsed().
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, _title);
        for (ActionListener l : _listeners.getListeners(ActionListener.class)) {
            l.actionPerformed(event);
        }
    }

    void addActionListener(ActionListener l) {
        _listeners.add(ActionListener.class, l);
    }

    /** The listener is told when the title gets or loses the focus. */
    public synchronized void addFocusListener(FocusListener l) {
        // Before the constructor body has created the button, for example when the superclass
        // constructor adds listeners, _titleButton is still null and the listener goes on the
        // panel itself.
        if (_titleButton == null) {
            super.addFocusListener(l);
        }
        else {
            _titleButton.addFocusListener(l);
        }
    }

    public synchronized void removeFocusListener(FocusListener l) {
        if (_titleButton == null) {
            super.removeFocusListener(l);
        }
        else {
            _titleButton.removeFocusListener(l);
        }
    }

    boolean isCollapsed() {
        return _collapsed;
    }

    void setCollapsed(boolean collapsed) {
        _collapsed = collapsed;
        // Only the body is hidden; the header with the title and warnings stays visible.
        _body.setVisible(!collapsed);
        revalidate();
        repaint();
    }

    void toggleCollapsedState() {
        setCollapsed(!_collapsed);
    }

    /** Lists a warning under the title. */
    void addWarning(String warning) {
        JLabel label = DBDiagramUtils.createJLabelForWarning(warning);
        DBDiagramUtils.showWarning(label);
        // The 20-pixel left indent matches the x offset of 20 used when the warnings are printed.
        label.setBorder(BorderFactory.createEmptyBorder(0, 20, 2, 0));
        _warningsPanel.add(label);
        revalidate();
    }

    void clearWarnings() {
        _warningsPanel.removeAll();
        revalidate();
        repaint();
    }

    /** The title, and the warnings, as they are printed. */
    PrintingComponent createTitlePrintingComponent(Graphics g) {
        PrintingPanel panel = new PrintingPanel();
        Font titleFont = _titleButton.getFont();
        // Icons that are not ImageIcons are left out of the printed title.
        ImageIcon icon = _icon instanceof ImageIcon ? (ImageIcon) _icon : null;
        PrintingLabel title = new PrintingLabel(_title, titleFont, g.getFontMetrics(titleFont),
                                                _titleButton.getForeground(), icon, 4, 0,
                                                icon != null ? icon.getIconHeight() : 0);
        panel.add(title);
        // Warnings are stacked under the title: with a title 18 high and two warnings each 15
        // high, they are placed at y 18 and y 33.
        int y = title.getHeight();
        for (int i = 0; i < _warningsPanel.getComponentCount(); i++) {
            // The cast relies on the grid holding only labels added by addWarning.
            JLabel warning = (JLabel) _warningsPanel.getComponent(i);
            Font font = warning.getFont();
            ImageIcon warningIcon = warning.getIcon() instanceof ImageIcon ? (ImageIcon) warning.getIcon() : null;
            PrintingLabel label = new PrintingLabel(warning.getText(), font, g.getFontMetrics(font),
                                                    warning.getForeground(), warningIcon, 4, 0, 0);
            label.setLocation(20, y);
            panel.add(label);
            y += label.getHeight();
        }
        return panel;
    }

    void releaseResources() {
        _titleButton.removeActionListener(this);
        _listeners = new EventListenerList();
        removeAll();
        // The body was removed by removeAll, so setCollapsed needs it to be set again before it is
        // used.
        _body = null;
    }
}

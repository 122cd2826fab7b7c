/*
 * Builds a horizontal bar holding one SybLabel followed by glue, with colors, font and height
 * taken from the look-and-feel's internal-frame title defaults. init reads the four title colors,
 * sets the font, pads the border so the label sits centered in the title pane height, and then
 * applies the active colors. setActive swaps between the active and inactive color pairs, and
 * isActive works out the state from the current background.
 */
package com.sybase.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * A title-like bar showing a label, colored like an internal
 * frame's title pane.
 */

public class LabelBar extends JPanel {
    private Color    _activeFGColor;
    private Color    _activeBGColor;
    private Color    _inactiveFGColor;
    private Color    _inactiveBGColor;
    private SybLabel _label;

    public LabelBar() {
    init (null);
    }

    public LabelBar (String str) {
    init (str);
    }

    private void init (String str) {
    UIDefaults uidefaults = UIManager.getDefaults();
    _activeFGColor = uidefaults.getColor ("InternalFrame.activeTitleForeground");
    _activeBGColor = uidefaults.getColor ("InternalFrame.activeTitleBackground");
    _inactiveFGColor = uidefaults.getColor ("InternalFrame.inactiveTitleForeground");
    _inactiveBGColor = uidefaults.getColor ("InternalFrame.inactiveTitleBackground");

    setLayout (new BoxLayout (this, BoxLayout.X_AXIS));
    if (str == null) {
        _label = new SybLabel();
    }
    else {
        _label = new SybLabel (str);
    }

    // borrow font and height from the l&f defaults
    // -------------------------------------------------
    Font font = uidefaults.getFont ("InternalFrame.titleFont");
    if (font == null) {
        Font f = _label.getFont();
        // With no title font in the defaults, the label's own font grows by 4 points in the same
        // style, so 12 points becomes 16.
        font = f.deriveFont (f.getStyle(), f.getSize()+4);
    }
    _label.setFont (font);
    int vpadding = 2;
    int pheight = _label.getPreferredSize().height;
    if (pheight != 0) {
        pheight = uidefaults.getInt ("InternalFrame.titlePaneHeight");
        if (pheight > 0) {
        // this should be enough to center the text
        // with the title panel
        vpadding = (pheight - _label.getPreferredSize().height);
        if (vpadding > 1) {
            vpadding /= 2;
        }
        }
    }
    setBorder (BorderFactory.createEmptyBorder (vpadding, 5, vpadding, 5));
    _label.setAlignmentX (Component.LEFT_ALIGNMENT);
    setAlignmentX (Component.LEFT_ALIGNMENT);

    add (_label);
    add (Box.createHorizontalGlue());
    // This must come after add, so that _setForeground finds the label as component 0.
    setActive (true);
    }

    public void setText (String s) {
    _label.setText (s);
    }

    public boolean isFocusable() {
    return false;
    }

    public void requestFocus() {}

    public void setActive (boolean mode) {
    if (mode) {
        _setForeground (_activeFGColor);
        setBackground (_activeBGColor);
    }
    else {
        _setForeground (_inactiveFGColor);
        setBackground (_inactiveBGColor);
    }
    }

    public boolean isActive() {
    // Compares by reference with the color object that init stored.
    return (getBackground() == _activeBGColor);
    }

    private void _setForeground (Color c) {
    super.setForeground (c);
    // The label is component 0, so this passes the color on to its text as well as to the panel.
    if (getComponentCount() > 0) {
        Component comp = getComponent (0);
        if (comp != null) {
        comp.setForeground (c);
        }
    }
    }
}

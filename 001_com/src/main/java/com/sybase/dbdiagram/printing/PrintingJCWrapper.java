package com.sybase.dbdiagram.printing;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Prints a Swing component as it is shown on the screen.
 */
public class PrintingJCWrapper extends PrintingComponent {
    private final JComponent _component;

    public PrintingJCWrapper(JComponent component) {
        _component = component;
        // The size is taken once, when the component is wrapped. Later resizing of the component
        // is not followed.
        _width = component.getWidth();
        _height = component.getHeight();
    }

    protected void paint(Graphics g) {
        _component.printAll(g);
    }
}

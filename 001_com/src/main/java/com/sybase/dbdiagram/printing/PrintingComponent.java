package com.sybase.dbdiagram.printing;

import java.awt.Graphics;

/**
 * Something drawn on a printed page of the diagram, at a position relative
 * to the panel that holds it.
 */
public abstract class PrintingComponent {
    protected int _x;
    protected int _y;
    protected int _width;
    protected int _height;

    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public void setX(int x) {
        _x = x;
    }

    public void setY(int y) {
        _y = y;
    }

    public void setLocation(int x, int y) {
        _x = x;
        _y = y;
    }

    /** Draws the component with the origin of the graphics at its position. */
    protected abstract void paint(Graphics g);

    /** Draws the component at its position. */
    public void print(Graphics g) {
        // Drawing on a copy keeps the translation out of the caller's graphics. Disposing it in
        // finally releases the copy even when paint throws.
        Graphics g2 = g.create();
        try {
            // Children place themselves relative to this origin.
            g2.translate(_x, _y);
            paint(g2);
        } finally {
            g2.dispose();
        }
    }
}

package com.sybase.dbdiagram.printing;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A black line between two points of the panel that holds it.
 */
public class PrintingLine extends PrintingComponent {
    private final int _x1, _y1, _x2, _y2;

    public PrintingLine(int x1, int y1, int x2, int y2) {
        _x1 = x1;
        _y1 = y1;
        _x2 = x2;
        _y2 = y2;
        // The size reaches from the panel's origin to the line's farthest point, plus one for the
        // pixel at that point. This lets the holding panel count the line in its size.
        _width = Math.max(x1, x2) + 1;
        _height = Math.max(y1, y2) + 1;
    }

    protected void paint(Graphics g) {
        g.setColor(Color.black);
        g.drawLine(_x1, _y1, _x2, _y2);
    }
}

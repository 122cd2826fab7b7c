package com.sybase.dbdiagram.printing;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of printing components; it is as large as the components it
 * holds reach, from its origin.
 */
public class PrintingPanel extends PrintingComponent {
    protected List<PrintingComponent> _components = new ArrayList<PrintingComponent>();

    public void add(PrintingComponent component) {
        _components.add(component);
    }

    /**
     * Measured from the panel's own origin, not from its leftmost component, and 0 when empty. The
     * inherited _width is never used.
     */
    public int getWidth() {
        int width = 0;
        for (PrintingComponent c : _components) {
            width = Math.max(width, c.getX() + c.getWidth());
        }
        return width;
    }

    public int getHeight() {
        int height = 0;
        for (PrintingComponent c : _components) {
            height = Math.max(height, c.getY() + c.getHeight());
        }
        return height;
    }

    protected void paint(Graphics g) {
        for (PrintingComponent c : _components) {
            // Each child translates itself to its own position, on top of the panel's translation
            // applied in print.
            c.print(g);
        }
    }
}

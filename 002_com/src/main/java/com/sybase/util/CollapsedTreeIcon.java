package com.sybase.util;

import java.awt.Component;
import java.awt.Graphics;

/**
 * The handle of a collapsed tree node, as Windows draws it: a box with a plus sign.
 */
public class CollapsedTreeIcon extends ExpandedTreeIcon {
	public void paintIcon(Component c, Graphics g, int x, int y) {
		super.paintIcon(c, g, x, y);
		// Adds the vertical stroke to the minus: with SIZE 9 it runs from y+2 to y+6 at x+4.
		g.drawLine(x + SIZE / 2, y + 2, x + SIZE / 2, y + SIZE - 3);
	}
}

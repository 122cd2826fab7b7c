package com.sybase.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;
import javax.swing.Icon;

/**
 * The handle of an expanded tree node, as Windows draws it: a box with a minus sign.
 */
public class ExpandedTreeIcon implements Icon {
	protected static final int SIZE = 9;

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(SystemColor.window);
		// drawRect with width 8 covers 9 pixels, x to x+8, so the box fills the 9 by 9 icon.
		g.fillRect(x, y, SIZE - 1, SIZE - 1);
		g.setColor(SystemColor.controlShadow);
		g.drawRect(x, y, SIZE - 1, SIZE - 1);
		g.setColor(SystemColor.windowText);
		// The minus runs from x+2 to x+6 on the middle row, y+4.
		g.drawLine(x + 2, y + SIZE / 2, x + SIZE - 3, y + SIZE / 2);
	}

	public int getIconWidth() {
		return SIZE;
	}

	public int getIconHeight() {
		return SIZE;
	}
}

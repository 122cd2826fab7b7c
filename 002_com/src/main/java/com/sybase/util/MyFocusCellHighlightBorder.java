package com.sybase.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import javax.swing.border.AbstractBorder;

/**
 * The border of the table cell that has the focus: a dotted rectangle, as Windows draws
 * the focus.
 */
public class MyFocusCellHighlightBorder extends AbstractBorder {
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color old = g.getColor();
		g.setColor(SystemColor.controlText);
		// Every second pixel along each edge gives the dotted look. A line with equal ends draws
		// one pixel.
		for (int i = x; i < x + width; i += 2) {
			g.drawLine(i, y, i, y);
			g.drawLine(i, y + height - 1, i, y + height - 1);
		}
		for (int j = y; j < y + height; j += 2) {
			g.drawLine(x, j, x, j);
			g.drawLine(x + width - 1, j, x + width - 1, j);
		}
		// The caller's color is restored for the painting that follows.
		g.setColor(old);
	}

	public Insets getBorderInsets(Component c) {
		// One pixel on each side, the width of the dots.
		return new Insets(1, 1, 1, 1);
	}
}

package com.sybase.util;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import javax.swing.JPanel;

/**
 * A panel whose background shades from one color at the top to another at the bottom.
 */
public class GradientPanel extends JPanel {
	/**
	 * First color, at the top edge.
	 */
	private Color _color1;
	private Color _color2;

	public GradientPanel(Color color1, Color color2) {
		_color1 = color1;
		_color2 = color2;
		setOpaque(true);
	}

	protected void paintComponent(Graphics g) {
		// Painting on a copy keeps the paint change out of the caller's Graphics, and dispose
		// releases the copy.
		Graphics2D g2 = (Graphics2D) g.create();
		// The gradient runs along y only, so every column shades the same way.
		g2.setPaint(new GradientPaint(0, 0, _color1, 0, getHeight(), _color2));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}
}

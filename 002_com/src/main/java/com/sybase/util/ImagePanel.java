package com.sybase.util;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;

/**
 * A panel whose background is an image stretched to its size: the corners given by the
 * sizing margins keep their size, the edges stretch along their length and the middle both ways.
 */
public class ImagePanel extends JPanel {
	private BufferedImage _image;
	private Insets _margins;

	public ImagePanel(BufferedImage image, Insets margins) {
		_image = image;
		// Null margins give a single middle cell, so the whole image stretches as one piece.
		_margins = margins == null ? new Insets(0, 0, 0, 0) : margins;
		setOpaque(true);
	}

	protected void paintComponent(Graphics g) {
		int iw = _image.getWidth(), ih = _image.getHeight();
		int w = getWidth(), h = getHeight();
		// Four stops on each axis split the image and the panel into a 3x3 grid. For an image 30
		// wide with margins 5 and 5, in a panel 100 wide, source 0-5, 5-25 and 25-30 go to 0-5,
		// 5-95 and 95-100.
		int[] sx = { 0, _margins.left, iw - _margins.right, iw };
		int[] sy = { 0, _margins.top, ih - _margins.bottom, ih };
		int[] dx = { 0, _margins.left, w - _margins.right, w };
		int[] dy = { 0, _margins.top, h - _margins.bottom, h };
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				g.drawImage(_image, dx[col], dy[row], dx[col + 1], dy[row + 1],
						sx[col], sy[row], sx[col + 1], sy[row + 1], null);
			}
		}
	}
}

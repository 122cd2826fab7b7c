package com.sybase.sqldoc;

import java.awt.Color;

/**
 * Helpers for writing HTML.
 */
public class Utilities {

	/**
	 * The HTML form of a colour, for example "#0000ff" for blue.
	 */
	public static String colorToHTML(Color color) {
		// Each component 0 to 255 gives two lowercase hex digits; alpha is dropped. Color(255,
		// 128, 0) gives "#ff8000".
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * Wraps text in a font element of the given HTML colour.
	 */
	public static String addColor(String text, String color) {
		// Text and colour are inserted as given, with no escaping.
		return "<font color=\"" + color + "\">" + text + "</font>";
	}
}

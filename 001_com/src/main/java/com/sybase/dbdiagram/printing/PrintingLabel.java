package com.sybase.dbdiagram.printing;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * A line of text, optionally after an icon, drawn in a font and color.
 */
public class PrintingLabel extends PrintingComponent {
    private String _text;
    private final Font _font;
    private final FontMetrics _fontMetrics;
    private final Color _color;
    private final ImageIcon _icon;
    private final int _iconWidth;
    private final int _iconOffset;
    private final int _iconHeight;

    /**
     * A label with the icon before the text, gap pixels apart.
     */
    public PrintingLabel(String text, Font font, FontMetrics fontMetrics, Color color, ImageIcon icon, int gap) {
        // Without an icon the gap is dropped, so the text starts at 0 and only the font sets the
        // height.
        this(text, font, fontMetrics, color, icon, icon != null ? gap : 0, 0, icon != null ? icon.getIconHeight() : 0);
    }

    /**
     * @param iconWidth the space before the text, besides the icon's own width
     * @param iconOffset how far down the icon is drawn
     * @param iconHeight the least height of the label
     */
    public PrintingLabel(String text, Font font, FontMetrics fontMetrics, Color color, ImageIcon icon,
                         int iconWidth, int iconOffset, int iconHeight) {
        _font = font;
        _fontMetrics = fontMetrics;
        _color = color;
        _icon = icon;
        // This is the text's x offset. For a 16-pixel icon and a gap of 4, the text starts at 20.
        _iconWidth = iconWidth + (icon != null ? icon.getIconWidth() : 0);
        _iconOffset = iconOffset;
        _iconHeight = iconHeight;
        setText(text);
    }

    public String getText() {
        return _text;
    }

    public FontMetrics getFontMetrics() {
        return _fontMetrics;
    }

    /** Sets the text; the width follows it. */
    public void setText(String text) {
        // Null text counts as empty, so width and drawing always get a string.
        _text = text == null ? "" : text;
        _width = _iconWidth + _fontMetrics.stringWidth(_text);
        // The label is at least as tall as the icon, and the text is centered within that height.
        _height = Math.max(_fontMetrics.getHeight(), _iconHeight);
    }

    /** The width the text would take. */
    public int getTextWidth(String text) {
        return _iconWidth + _fontMetrics.stringWidth(text);
    }

    protected void paint(Graphics g) {
        if (_icon != null) {
            g.drawImage(_icon.getImage(), 0, _iconOffset, null);
        }
        g.setFont(_font);
        g.setColor(_color);
        // Centers the font's line box in the label's height. For height 20, font height 14 and
        // ascent 11, the baseline is at 3 + 11 = 14.
        g.drawString(_text, _iconWidth, (_height - _fontMetrics.getHeight()) / 2 + _fontMetrics.getAscent());
    }
}

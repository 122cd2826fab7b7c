package com.sybase.dbdiagram;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Fonts, insets and the warning look shared by the diagram's components.
 */
class DBDiagramUtils {
    static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
    static final Insets LEFT_INSETS = new Insets(0, 10, 0, 0);
    static Color WARNING_COLOR = Color.red;
    /**
     * Made on first use by init and kept for the life of the program.
     */
    static ImageIcon _warningIcon = null;

    // Client property holding a label's font before a warning changed it
    private static final String NORMAL_FONT = "DBDiagramUtils.normalFont"; //NOI18N
    /**
     * Client property holding a label's foreground before a warning changed it.
     */
    private static final String NORMAL_COLOR = "DBDiagramUtils.normalColor"; //NOI18N

    private DBDiagramUtils() {
    }

    /** Creates the warning icon, a small copy of the look and feel's. */
    static void init() {
        // The icon is made once; a later change to WARNING_COLOR does not alter it.
        if (_warningIcon != null) {
            return;
        }
        Icon source = UIManager.getIcon("OptionPane.warningIcon"); //NOI18N
        int size = 16;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        if (source != null) {
            BufferedImage full = new BufferedImage(source.getIconWidth(), source.getIconHeight(),
                                                   BufferedImage.TYPE_INT_ARGB);
            // The look and feel's icon is painted at its full size, then scaled down to 16 by 16.
            source.paintIcon(new JPanel(), full.getGraphics(), 0, 0);
            image.getGraphics().drawImage(full.getScaledInstance(size, size, Image.SCALE_SMOOTH), 0, 0, null);
        }
        else {
            // Without a look-and-feel icon, a circle in the warning color stands in.
            java.awt.Graphics g = image.getGraphics();
            g.setColor(WARNING_COLOR);
            g.fillOval(2, 2, size - 4, size - 4);
        }
        _warningIcon = new ImageIcon(image);
    }

    static Font boldFont(Font font) {
        return font.deriveFont(font.getStyle() | Font.BOLD);
    }

    static Font increaseFontSize(Font font, float increase) {
        return font.deriveFont(font.getSize2D() + increase);
    }

    static void boldLabelFont(JLabel label) {
        label.setFont(boldFont(label.getFont()));
    }

    static void increaseLabelFontSize(JLabel label, float increase) {
        label.setFont(increaseFontSize(label.getFont(), increase));
    }

    static Cursor getHandCursor() {
        return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }

    /** A label that may later show a warning. */
    static JLabel createJLabelForWarning(String text) {
        JLabel label = new JLabel(text);
        label.setHorizontalTextPosition(JLabel.LEADING);
        return label;
    }

    /** Shows the label with the warning icon, font and color. */
    static void showWarning(JLabel label) {
        init();
        label.setIcon(_warningIcon);
        showWarningFont(label);
    }

    /** Shows the label with the warning font and color, without the icon. */
    static void showWarningFont(JLabel label) {
        // The normal font and color are saved only the first time, so calling this again does not
        // bold an already bold font or lose the original.
        if (label.getClientProperty(NORMAL_FONT) == null) {
            label.putClientProperty(NORMAL_FONT, label.getFont());
            label.putClientProperty(NORMAL_COLOR, label.getForeground());
        }
        Font normal = (Font) label.getClientProperty(NORMAL_FONT);
        // Bolded from the saved font, not the current one.
        label.setFont(boldFont(normal));
        label.setForeground(WARNING_COLOR);
    }

    /** Shows the label as it was before a warning. */
    static void clearWarning(JLabel label) {
        label.setIcon(null);
        Font normal = (Font) label.getClientProperty(NORMAL_FONT);
        // A label that never showed the warning font keeps its font and color; only the icon is
        // removed.
        if (normal != null) {
            label.setFont(normal);
            label.setForeground((Color) label.getClientProperty(NORMAL_COLOR));
            // Clearing the properties lets a later warning save the then-current font afresh.
            label.putClientProperty(NORMAL_FONT, null);
            label.putClientProperty(NORMAL_COLOR, null);
        }
    }

    /**
     * Splits the value of a mirroring option into its options, at the
     * semicolons outside parentheses: "partner=(eng=a;links=tcpip);auth=x"
     * gives "partner=(eng=a;links=tcpip)" and "auth=x".
     */
    static String[] splitMirroringOptions(String options) {
        ArrayList<String> result = new ArrayList<String>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < options.length(); i++) {
            char c = options.charAt(i);
            if (c == '(') {
                depth++;
            }
            else if (c == ')') {
                // A ')' without a matching '(' leaves depth below zero, and no later semicolon
                // splits.
                depth--;
            }
            else if (c == ';' && depth == 0) {
                // Nothing is added between adjacent semicolons: "a;;b" gives "a" and "b".
                if (i > start) {
                    result.add(options.substring(start, i).trim());
                }
                start = i + 1;
            }
        }
        // A trailing semicolon, or only spaces after the last one, adds nothing.
        if (start < options.length() && options.substring(start).trim().length() > 0) {
            result.add(options.substring(start).trim());
        }
        return result.toArray(new String[result.size()]);
    }
}

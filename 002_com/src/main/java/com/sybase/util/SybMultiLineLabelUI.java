/*
 * Paints and sizes a SybMultiLineLabel by splitting its marker-free text into lines with
 * LineSplitter. The split uses the label's columns count when it is positive, or else the pixel
 * width inside its insets. Painting draws each trimmed line one font height below the last and
 * underlines the mnemonic only on the line it falls on, using a Windows or a basic text path by
 * platform. getPreferredSize repeats the same split, estimating the width from the locale until
 * the first paint and using the real width after it.
 */
package com.sybase.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Component UI for SybMultiLineLabel. Splits the label text into lines that fit
 * the component width or the configured column count.
 */
public class SybMultiLineLabelUI extends BasicLabelUI {
    private static Method _drawStringUnderlineCharAt = null;

    /**
     * Set by the first paint; until then there is no laid-out width, so getPreferredSize estimates
     * one.
     */
    private boolean _painted = false;
    /**
     * Fitted row count at the last revalidate request, or -1, so two paints in a row at the same
     * height do not both revalidate.
     */
    private int _lastRowCount = -1;

    public void paint(Graphics g, JComponent c) {
        drawLines(g, (SybMultiLineLabel) c);
        _painted = true;
    }

    private void drawLines(Graphics g, SybMultiLineLabel c) {
        // index is the mnemonic's position in the whole text and is shifted line by line below; a
        // negative value means there is no mnemonic.
        int index = c.getEmbeddedMnemonic().index;
        String label = c.getEmbeddedMnemonic().getTextWithoutMnemonic();
        Insets inner = c.getInsets();
        int rowCnt = 0;

        if (c.isOpaque()) {
            g.setColor(c.getBackground());
            g.fillRect(inner.left, inner.top, c.getSize().width - (inner.left + inner.right), c.getSize().height
                    - (inner.top + inner.bottom));
        }

        if (label == null || label.length() <= 0)
            return;

        LineSplitter s = null;
        if (c.columns > 0) {
            s = new LineSplitter(label, c.columns);
        } else {
            s = new LineSplitter(label, (c.getSize().width - (inner.left + inner.right)), c);
        }

        while (s.hasMoreLines()) {
            String nextLine = s.nextLine();
            nextLine = nextLine.trim();
            // whether the mnemonic falls on this line
            boolean onThisLine = false;
            // When the mnemonic lies beyond this line, index is reduced by the line length minus
            // one and tried on the next line; e.g. index 15 over a first line of length 13 becomes
            // 3, while index 12 stays on this line.
            if (index >= 0) {
                if (index > nextLine.length() - 1)
                    index -= nextLine.length() - 1;
                else
                    onThisLine = true;
            }

            // An empty last line is neither drawn nor counted, matching the count in
            // getPreferredSize.
            if (nextLine.length() <= 0 && !s.hasMoreLines()) {
                continue;
            }

            // Row n, counting from 0, has its baseline at the top inset plus n+1 font heights;
            // e.g. top inset 2 and height 15 put row 0 at 17 and row 1 at 32.
            if (c.isEnabled())
                paintEnabledText(c, g, nextLine, onThisLine ? index : -1, getStartingXPoint(nextLine, c),
                        inner.top + getRowHeight(c) * (rowCnt + 1));
            else
                paintDisabledText(c, g, nextLine, onThisLine ? index : -1, getStartingXPoint(nextLine, c),
                        inner.top + getRowHeight(c) * (rowCnt + 1));
            if (onThisLine)
                index = -1;
            rowCnt++;
        }

        // Rows the inner height fits; e.g. height 50 with insets 2 and 2 and row height 15 gives
        // 3.
        int rowCount = (c.getSize().height - (inner.top + inner.bottom)) / getRowHeight(c);
        // When the drawn rows differ from the fitted rows, a revalidate lets the layout ask for
        // the preferred size again now that the real width is known.
        if (_lastRowCount != rowCount && rowCnt != rowCount) {
            _lastRowCount = rowCount;
            // only revalidate once the label is inside a root pane
            if (c.getRootPane() != null)
                c.revalidate();
        } else {
            _lastRowCount = -1;
        }
    }

    private int getRowHeight(SybMultiLineLabel c) {
        FontMetrics fm = c.getFontMetrics(c.getFont());

        return fm.getHeight();
    }

    private int getCharWidth(char ch, SybMultiLineLabel c) {
        FontMetrics fm = c.getFontMetrics(c.getFont());
        return fm.charWidth(ch);
    }

    private int getStringWidth(String str, SybMultiLineLabel c) {
        FontMetrics fm = c.getFontMetrics(c.getFont());

        return fm.stringWidth(str);
    }

    private int getStartingXPoint(String str, SybMultiLineLabel c) {
        Insets inner = c.getInsets();
        int width = c.getSize().width;
        int strWidth = getStringWidth(str, c);

        if (c.getHorizontalAlignment() == SwingConstants.CENTER) {
            return inner.left + (width - inner.left - inner.right - strWidth) / 2;
        } else if (c.getHorizontalAlignment() == SwingConstants.RIGHT) {
            return inner.left + (width - strWidth - inner.right) - 2;
        } else {
            return inner.left;
        }
    }

    protected void paintEnabledText(SybMultiLineLabel c, Graphics g, String str, int index, int x, int y) {
        if (Platform.isWindows()) {
            paintEnabledWindowsText(c, g, str, index, x, y);
        } else {
            g.setColor(c.getForeground());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, str, index, x, y);
        }
    }

    private void paintEnabledWindowsText(SybMultiLineLabel c, Graphics g, String str, int index, int x, int y) {
        // Conditionally allow mnemonic to be hidden.
        if (UIUtils.isMnemonicHidden()) index = -1;

        g.setColor(c.getForeground());
        SwingUtilities2_drawStringUnderlineCharAt(c, g, str, index, x, y);
    }

    /**
     * Disabled text is drawn twice, first in a brighter background shade one pixel down and right,
     * then in a darker shade on top, for an engraved look.
     */
    protected void paintDisabledText(SybMultiLineLabel l, Graphics g, String s, int idx, int x, int y) {
        if (Platform.isWindows()) {
            paintDisabledWindowsText(l, g, s, idx, x, y);
        } else {
            Color background = l.getBackground();
            g.setColor(background.brighter());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, idx, x + 1, y + 1);
            g.setColor(background.darker());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, idx, x, y);
        }
    }

    private void paintDisabledWindowsText(SybMultiLineLabel l, Graphics g, String s, int idx, int x, int y) {
        // Conditionally allow mnemonic to be hidden.
        if (UIUtils.isMnemonicHidden())
            idx = -1;

        Color fColor, sColor;

        // The look-and-feel disabled colours are used only when both are defined; otherwise the
        // background-shade scheme of the non-Windows path applies.
        if ((UIManager.getColor("Label.disabledForeground") instanceof Color)
                && (UIManager.getColor("Label.disabledShadow") instanceof Color)) {
            sColor = UIManager.getColor("Label.disabledShadow");
            fColor = UIManager.getColor("Label.disabledForeground");
            g.setColor(sColor);
            SwingUtilities2_drawStringUnderlineCharAt(l, g, s, idx, x + 1, y + 1);
            g.setColor(fColor);
            SwingUtilities2_drawStringUnderlineCharAt(l, g, s, idx, x, y);
        } else {
            Color background = l.getBackground();
            g.setColor(background.brighter());
            SwingUtilities2_drawStringUnderlineCharAt(l, g, s, idx, x + 1, y + 1);
            g.setColor(background.darker());
            SwingUtilities2_drawStringUnderlineCharAt(l, g, s, idx, x, y);
        }
    }

    public Dimension getPreferredSize(JComponent c) {
        SybMultiLineLabel label = (SybMultiLineLabel) c;
        Dimension dim = super.getPreferredSize(c);
        int rowCount = 0;
        String nextLine = null;
        String str = null;
        int strWidth = 0;
        int strHeight = 0;
        int maxWidth = 0;
        Dimension max = null;
        Insets inner = label.getInsets();

        String label0 = label.getEmbeddedMnemonic().getTextWithoutMnemonic();

        if (label0 == null || label0.length() <= 0)
            return dim;

        int containerWidth = 0;
        // Before the first paint, the width is the locale's character count times the width of
        // 'm', scaled by 0.955 and truncated; e.g. 64 characters at 8 pixels gives 488.
        if (!_painted)
            containerWidth = (int) (getInitialMaxCharactersPerLineCount() * getCharWidth('m', label) * 0.955);
        else
            containerWidth = label.getSize().width - (inner.left + inner.right);

        LineSplitter s = null;
        if (label.columns > 0) {
            s = new LineSplitter(label0, label.columns);
        } else {
            s = new LineSplitter(label0, containerWidth, label);
        }
        while (s.hasMoreLines()) {
            nextLine = s.nextLine();
            nextLine = nextLine.trim();

            if (nextLine.length() <= 0 && !s.hasMoreLines()) {
                continue;
            }

            strWidth = getStringWidth(nextLine, label);
            if (maxWidth < strWidth)
                maxWidth = strWidth;

            rowCount++;
        }

        // height of all rows plus half a row
        strHeight = (int) ((float) getRowHeight(label) * (rowCount + 0.5));

        // The half row added to the height gives e.g. (int)(15 * 3.5) = 52 for three rows of
        // height 15, before insets.
        return new Dimension(maxWidth + inner.left + inner.right, strHeight + inner.top + inner.bottom);
    }

    /**
     * Only the language of the default locale is checked, so any country variant of ja, ko or zh
     * gets 42.
     */
    private int getInitialMaxCharactersPerLineCount() {
        String[] locales = null;
        String l = Locale.getDefault().getLanguage();
        if (l.equals("ja") || l.equals("ko") || l.equals("zh"))
            return 42;

        return 64;
    }

    /**
     * Minimum and maximum equal the preferred size, so layouts keep the label at its wrapped size.
     */
    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    }

    public Dimension getMaximumSize(JComponent c) {
        return getPreferredSize(c);
    }

    public static ComponentUI createUI(JComponent c) {
        return new SybMultiLineLabelUI();
    }

    /**
     * Draws through the internal SwingUtilities2 method, found by reflection and cached in a
     * static field; a checked failure, such as a missing class or method or a failed access, falls
     * back to the basic painter, which draws without the component.
     */
    private static void SwingUtilities2_drawStringUnderlineCharAt(SybMultiLineLabel l, Graphics g, String s, int index,
            int x, int y) {
        try {
            if (_drawStringUnderlineCharAt == null)
                _drawStringUnderlineCharAt = Class.forName("sun.swing.SwingUtilities2")
                        .getDeclaredMethod("drawStringUnderlineCharAt",
                                new Class[] { JComponent.class, Graphics.class, String.class, int.class, int.class,
                                        int.class });

            if (_drawStringUnderlineCharAt != null)
                _drawStringUnderlineCharAt.invoke(null, new Object[] { l, g, s, index, x, y });
        }
        // fall back on checked exceptions, rethrow runtime exceptions
        catch (Exception ex) {
            // Checked reflection failures fall back to the basic text painter; runtime
            // exceptions still propagate.
            if (ex instanceof RuntimeException)
                throw (RuntimeException) ex;
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, index, x, y);
        }
    }
}

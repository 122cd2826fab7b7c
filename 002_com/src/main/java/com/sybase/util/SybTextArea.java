package com.sybase.util;

import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Set;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

/**
 * A SybTextArea is a JTextArea with support for using tab as focus changer
 * using <code>setTabMovesFocus</code> method.
 * <p/>
 * When calling <code>setTabMovesFocus(true)</code>, <strong>TAB</strong> and
 * <strong>Shift TAB</strong> move the focus to the next and previous component.
 * <p/>
 * When calling <code>setTabMovesFocus(false)</code>, the focus is moved with
 * <strong>TAB</strong> combined with the menu shortcut key (and Shift for the
 * previous component).
 *
 */
public class SybTextArea
        extends JTextArea
{
    /**
     * @inheritDoc
     */
    public SybTextArea()
    {
        super();
    }

    /**
     * @inheritDoc
     */
    public SybTextArea(String text)
    {
        super(text);
    }

    /**
     * @inheritDoc
     */
    public SybTextArea(int rows, int columns)
    {
        super(rows, columns);
    }

    /**
     * @inheritDoc
     */
    public SybTextArea(String text, int rows, int columns)
    {
        super(text, rows, columns);
    }

    /**
     * @inheritDoc
     */
    public SybTextArea(Document document)
    {
        super(document);
    }

    /**
     * @inheritDoc
     */
    public SybTextArea(Document document, String text, int rows, int columns)
    {
        super(document, text, rows, columns);
    }

    /**
     * Sets the focus traversal keys for this JTextArea
     *
     * @param b <code>true</code> if <strong>TAB</strong> key will move the focus
     *          to the next component
     *          <code>false</code> if the next component will be focused by
     *          pressing <strong>TAB</strong> with the menu shortcut key
     */
    public void setTabMovesFocus(boolean b)
    {
        Set forwardTraversalKeys;
        Set backwardTraversalKeys;

        // Each direction gets exactly one keystroke, replacing the defaults; when false, plain TAB
        // is left for the text to insert.
        if (b)
        {
            forwardTraversalKeys = Collections.singleton(
                KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
            backwardTraversalKeys = Collections.singleton(
                KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
        }
        else
        {
            // Uses the platform menu shortcut key, so Ctrl+TAB on most systems and Command+TAB on
            // Mac OS.
            forwardTraversalKeys = Collections.singleton(
                KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                                       Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
            backwardTraversalKeys = Collections.singleton(
                KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                                       Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | KeyEvent.SHIFT_MASK));
        }

        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                              forwardTraversalKeys);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                              backwardTraversalKeys);
    }
}

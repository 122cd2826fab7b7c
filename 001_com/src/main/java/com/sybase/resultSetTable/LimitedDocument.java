/*
 * Caps the document's text at a fixed length by trimming or refusing inserts that would exceed it.
 */
package com.sybase.resultSetTable;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain document that refuses text beyond a maximum length.
 */
class LimitedDocument extends PlainDocument
{
    private final int _maxLength;

    LimitedDocument(int maxLength)
    {
        _maxLength = maxLength;
    }

    public void insertString(int offset, String str, AttributeSet a)
        throws BadLocationException
    {
        if (str == null)
        {
            return;
        }
        // Overflowing text is cut to fit after a beep, e.g. with max 10 and length 8, inserting
        // "abcd" keeps "ab".
        int room = _maxLength - getLength();
        if (str.length() > room)
        {
            Toolkit.getDefaultToolkit().beep();
            // A full document takes nothing.
            if (room <= 0)
            {
                return;
            }
            str = str.substring(0, room);
        }
        super.insertString(offset, str, a);
    }
}

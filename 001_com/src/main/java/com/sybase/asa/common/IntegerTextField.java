package com.sybase.asa.common;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that accepts only the digits of a non-negative integer.
 */
public class IntegerTextField extends JTextField {

    public IntegerTextField() {
        super(new PlainDocument() {
            public void insertString(int offset, String str, AttributeSet a)
                    throws BadLocationException {
                // Null inserts nothing.
                if (str == null) {
                    return;
                }
                // One non-digit refuses the whole insert, so pasting "12a" adds nothing at all.
                for (int i = 0; i < str.length(); i++) {
                    if (!Character.isDigit(str.charAt(i))) {
                        java.awt.Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
                super.insertString(offset, str, a);
            }
        }, null, 0);
    }

    /**
     * The value of the field, 0 when it is empty or too large.
     */
    public int getValue() {
        try {
            // Empty text, or a value above Integer.MAX_VALUE, fails to parse and reads as 0.
            return Integer.parseInt(getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The text of the field, trimmed; with formatted true, with the locale's
     * grouping separators.
     */
    public String getText(boolean formatted) {
        String text = getText().trim();
        if (formatted && text.length() > 0) {
            // BigInteger, because the field may hold more digits than an int; e.g. "1234567" gives
            // "1,234,567" in an English locale.
            return java.text.NumberFormat.getIntegerInstance().format(new java.math.BigInteger(text));
        }
        return text;
    }

    public void setValue(int value) {
        // The document refuses the minus sign, so a negative value leaves the field empty.
        setText(Integer.toString(value));
    }
}

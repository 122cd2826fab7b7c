package com.sybase.resultSetTable;

import com.sybase.util.Dbg;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.Arrays;

import javax.swing.ComboBoxEditor;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.text.MaskFormatter;

/**
 * Edit the values of a uniqueidentifier field.
 */
class UniqueIdentifierEditor extends BinaryCellEditor
{
    private static final String GUID_MASK = "HHHHHHHH-HHHH-HHHH-HHHH-HHHHHHHHHHHH";
    private static final String PLAIN_GUID_MASK = "HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH";

    private BorderlessFormattedTextField _formattedField;
    private MyComboBoxEditor _comboBoxEditor = null;
    private boolean _useHyphens = true;

    /**
     * Constructor.
     */
    UniqueIdentifierEditor(boolean useHyphens)
    {
        _useHyphens = useHyphens;
    }
    
    /**
     * Convert cell value from byte[] to a String
     * @param cellValue the cell value
     * @return converted string value
     */
    protected String convertCellValueToString(Object cellValue)
    {
        return UniqueIdentifierRenderer.blobToString((byte[])cellValue, _useHyphens);
    }

    /**
     * Convert user edited string to the byte array
     * @param value user edited string value
     * @return converted byte array value 
     */
    protected Object convertStringToCellValue(String value)
    {
        return stringToBlob(value);
    }

    /**
     * Convert GUID string to the byte[16] blob.
     * @param value the GUID string
     * @return Converted blob.
     */
    private byte[] stringToBlob(String value)
    {
        // A blob is always 16 bytes. Bytes left unconverted because the input is short or invalid
        // stay zero.
        byte[] result = new byte[16];
        Arrays.fill(result, (byte)0);
        try
        {
            int index = 0;
            for (int i = 0; i < value.length(); i++)
            {
                //if using hyphens, skip them
                if (_useHyphens == true &&
                    (i == 8 || i == 13 || i == 18 || i == 23))
                {
                    continue;
                }

                // turn a hex character value into a base 16 number
                int first = Character.digit(value.charAt(i), 16);
                // With an odd number of hex digits, charAt(i + 1) throws
                // StringIndexOutOfBoundsException, which the NumberFormatException handler does
                // not catch.
                int second = Character.digit(value.charAt(i + 1), 16);
                if (first == -1 || second == -1)
                {
                    throw new NumberFormatException("Invalid hex number: " +
                        value.charAt(i) + value.charAt(i + 1));
                }

                // set the high nibble of the byte and incorporate the second
                // nibble.
                result[index++] = (byte)((first * 16) + second);
                if (index == 16)
                {
                    /* done converting*/
                    break;
                }

                // done converting two characters
                i++;
            }
        }
        catch (NumberFormatException e)
        {
            // not a valid GUID. Keep the converted bytes up until the bad
            // character.
        }

        return result;
    }

    /**
     * Get a cell edit field for the column specified.
     * 
     * @param table
     *            Table displaying the data.
     * @param column
     *            Column whose data is being edited.
     *
     * @return The cell edit field to use.
     */
    protected Component createEditor(JTable table, int column)
    {
        Component component = super.createEditor(table, column);
        if (component instanceof JComboBox)
        {
            JComboBox comboBox = (JComboBox)component;

            // Create combo box editor reusing a cached borderless formatted
            // text field
            JFormattedTextField formattedTextField = getFormattedField();
            // Assumes the table is a NullAwareTable; any other table type causes a
            // ClassCastException.
            String nullString = ((NullAwareTable)table).getNullDisplayString();
            _comboBoxEditor = new MyComboBoxEditor(formattedTextField, 
                                                   nullString, 
                                                   _useHyphens);

            // Listen for keys pressed in the editor field
            _comboBoxEditor.getEditorComponent().addKeyListener(this);

            // Replace combo box editor with a cached formatted text field
            comboBox.setEditor(_comboBoxEditor);
        }
        else
        {
            // Use a cached formatted text field
            component = getFormattedField();
        }

        return component;
    }

    /**
     * Get a formatted text field to edit a uniqueidentifier column. An existing
     * field is reused; otherwise, one is created.
     *
     * @return A formatted textfield, with a mask and no border, to be used for
     *         editing a uniqueidentifer column.
     */
    private JFormattedTextField getFormattedField()
    {
        if (_formattedField == null)
        {
            try
            {
                MaskFormatter formatter;
                if (_useHyphens)
                {
                    formatter = new MaskFormatter(GUID_MASK);
                }
                else
                {
                    formatter = new MaskFormatter(PLAIN_GUID_MASK);
                }
                // Unentered mask positions show as '0', so a partly typed value still parses as
                // hex.
                formatter.setPlaceholderCharacter('0');
                _formattedField = new BorderlessFormattedTextField(formatter);
                // COMMIT keeps the typed text as the value when focus leaves the field, rather
                // than reverting it.
                _formattedField.setFocusLostBehavior(
                    JFormattedTextField.COMMIT);
            }
            catch (ParseException pe)
            {
                // This shouldn't ever happen
            }
        }

        return _formattedField;
    }

    private static boolean dbgEnabled()
    {
        return false;
    }

    /**
     * Borderless ComboBoxEditor for use in editing a uniqueidentifier column
     */
    static class MyComboBoxEditor implements ComboBoxEditor, KeyListener
    {
        private JFormattedTextField _editor;
        private String _nullString;
        private String _nullStringMask = null;
        private boolean _isShowingNullValue = false;
        private boolean _useHyphens;

        MyComboBoxEditor(JFormattedTextField editorComponent,
                         String nullString, boolean useHyphens)
        {
            _editor = editorComponent;
            _editor.addKeyListener(this);
            _nullString = nullString;
            _useHyphens = useHyphens;
        }

        /**
         * Add an ActionListener.
         *
         * @param l The listener.
         */
        public void addActionListener(ActionListener l)
        {
            _editor.addActionListener(l);
        }

        /**
         * Get the UI component for this editor.
         *
         * @return The formatted text field.
         */
        public Component getEditorComponent()
        {
            return _editor;
        }

        /**
         * Get the edited value.
         *
         * @return The edited value as a string, or null.
         */
        public Object getItem()
        {
            try
            {
                // If the commit fails, the field's last valid value is returned instead.
                _editor.commitEdit();
            }
            catch (ParseException e)
            {
                Dbg.printlnEx(e, "Could not commit edit");
            }
            Object retval = _editor.getValue();
            if (retval != null)
            {
                retval = retval.toString();
            }

            return retval;
        }

        /**
         * Remove an ActionListener.
         *
         * @param l The listener.
         */
        public void removeActionListener(ActionListener l)
        {
            _editor.removeActionListener(l);
        }

        /**
         * Select all of the text in the editor.
         */
        public void selectAll()
        {
            _editor.selectAll();
            _editor.requestFocus();
        }

        /**
         * Set the item to be edited.
         *
         * @param anItem The item.
         */
        public void setItem(Object anItem)
        {
            if (anItem != null)
            {
                if (anItem instanceof String)
                {
                    String item = (String)anItem;
                    _isShowingNullValue = item.equals(_nullString);
                    if (_isShowingNullValue)
                    {
                        if (_nullStringMask == null)
                        {
                            // The null display string cannot be typed into a hex mask, so it is
                            // given an all-'*' mask of the same length, which accepts any
                            // character.
                            char[] maskArray = new char[_nullString.length()];
                            Arrays.fill(maskArray, '*');
                            _nullStringMask = new String(maskArray);
                        }
                        // The mask must be switched before setValue/setText, otherwise the
                        // formatter would reject text that does not fit the current mask.
                        setMask(_nullStringMask);
                    }
                    else
                    {
                        if (_useHyphens)
                        {
                            setMask(GUID_MASK);
                        }
                        else
                        {
                            setMask(PLAIN_GUID_MASK);
                        }
                    }
                    _editor.setValue(anItem);
                    _editor.setText(item);
                }
            }
        }

        private void setMask(String mask)
        {
            MaskFormatter formatter = (MaskFormatter)_editor.getFormatter();
            try
            {
                formatter.setMask(mask);
            }
            catch (ParseException pe)
            {
                // This shouldn't ever happen
            }
        }

        // ////////////
        // KeyListener
        // ////////////

        /**
         * Ignore
         */
        public void keyReleased(KeyEvent e)
        {
        }

        /**
         * Ignore
         */
        public void keyTyped(KeyEvent e)
        {
        }

        /**
         * When the null value is shown and a key other than enter or escape
         * is pressed, restore the GUID mask and clear the field
         */
        public void keyPressed(KeyEvent e)
        {
            if (_isShowingNullValue)
            {
                int code = e.getKeyCode();
                // The first key other than Enter or Escape replaces the null placeholder with an
                // empty GUID mask, so typing starts a fresh value.
                if (code != KeyEvent.VK_ESCAPE && code != KeyEvent.VK_ENTER)
                {
                    _isShowingNullValue = false;
                    if (_useHyphens)
                    {
                        setMask(GUID_MASK);
                    }
                    else
                    {
                        setMask(PLAIN_GUID_MASK);
                    }
                    _editor.setValue("");
                    _editor.setText("");
                }
            }
        }
    }

    /**
     * Text field with no border.
     */
    static class BorderlessFormattedTextField extends JFormattedTextField
    {
        BorderlessFormattedTextField(
            JFormattedTextField.AbstractFormatter formatter)
        {
            super(formatter);
            InputMap im = getInputMap(WHEN_FOCUSED);
            // Binding Enter and Escape to "null" stops the field from consuming them, so they
            // reach the table or combo box and commit or cancel the edit there.
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "null");
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "null");
        }

        /**
         * Ignore the request and do not set the border
         *
         * @param border The border.
         */
        public void setBorder(Border border)
        {
        }
    }
}

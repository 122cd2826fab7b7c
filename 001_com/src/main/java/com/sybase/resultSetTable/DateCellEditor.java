package com.sybase.resultSetTable;

import com.sybase.datechooser.DateChangeEvent;
import com.sybase.datechooser.DateChangeListener;
import com.sybase.datechooser.SybDateChooser;
import com.sybase.util.SybButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * DateCellEditor -- Implements a cell editor for a table of resultSet data that has a
 * JTextField and a button to pop up a date chooser dialog.
 */

@SuppressWarnings("serial")
class DateCellEditor extends BaseCellEditor
{
    /**
     * Action name looked up in a JComboBox input map so the same key that opens a combo popup also
     * toggles this editor's popup.
     */
    private static final String POPUP_COMMAND = "togglePopup";

    /**
     * Second-chance parser for ISO text such as "2024-03-05" when the locale MEDIUM format fails.
     * Shared and static, so it must only be used from the event thread because SimpleDateFormat is
     * not thread safe.
     */
    private static SimpleDateFormat _isoDateFormatter = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$

    // reuse this object which contains the JTextField and the "..." button.
    // An instance of this only gets created once for the whole app
    protected static TextFieldWithButton _textFieldWithButton = null;
    /**
     * Found once by discoverButtonKeyStroke; stays null if no combo box key maps to POPUP_COMMAND,
     * and then no popup shortcut is registered.
     */
    protected static KeyStroke _buttonKeyStroke = null;

    // Wraps a JTextField with a "..." button. When the button is pressed...
    // ...if showDefaultValueItem || showNullItem then
    // ...then popup DateCellEditorDialog
    // ...else display a SybDateChooser dialog
    class TextFieldWithButton extends JPanel implements ActionListener, DateChangeListener, DocumentListener
    {
        /**
         * One of null, a Date, a DefaultValue, or the raw String typed in the field; the document
         * listener overwrites it with the text on every edit.
         */
        Object _value = null;
        JTextField _dateField;
        JLabel _label; // used to display non-date values (null or default)
        JButton _button;
        boolean _popupVisible = false;
        DateCellEditorDialog _dlg = null;
        SybDateChooser _dateChooser;

        TextFieldWithButton()
        {
            _dateField = new JTextField();
            setEditorBorder(_dateField);
            _dateField.getDocument().addDocumentListener(this);
            _button = new SybButton("..."); //$NON-NLS-1$
            _button.setFocusable(false);
            _button.setMargin(new Insets(2, 2, 2, 2));
            _button.addActionListener(this);
            _label = new JLabel();

            setLayout(new BorderLayout());

            add(_button);

            // KeyStroke for toggling the popup visibility may be null if the Actions have been changed.
            if (_buttonKeyStroke != null)
            {
                registerKeyboardAction(this, POPUP_COMMAND, _buttonKeyStroke,
                                       JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }
        }

        // set the editor's value to either a Date object to show in the
        // JTextField or to a DefaultValue object or to null when
        // displaying non-date values (null or DEFAULT)
        void setValue(Object value)
        {
            // A String may be unparsed typed text; any other type is rejected below with
            // IllegalArgumentException.
            assert value == null || value instanceof Date || value instanceof DefaultValue || value instanceof String;


            // turn off the document listener so that setting the text
            // doesn't overwrite _value

            _dateField.getDocument().removeDocumentListener(this);

            _value = value;

            // Index 0 is whichever of _label or _dateField is in the CENTER slot; after the
            // constructor only the button is there, so the first call always swaps the layout.
            Component component = getComponent(0);
            if (value == null || value instanceof DefaultValue)
            {
                if (component != _label)
                {
                    removeAll();
                    add(_label, BorderLayout.CENTER);
                    add(_button, BorderLayout.EAST);
                    validate();
                }
                if (value == null)
                {
                    _label.setText(_nullDisplayText);
                }
                else
                {
                    _label.setText(_defaultDisplayText);
                }
            }
            else
            {
                if (value instanceof String)
                {
                    // Typed text is shown in the JTextField, so it must be in the CENTER slot.
                    if (component != _dateField)
                    {
                        removeAll();
                        add(_dateField, BorderLayout.CENTER);
                        add(_button, BorderLayout.EAST);
                        validate();
                    }
                    _dateField.setText((String) value);
                }
                else
                {
                    if (component != _dateField)
                    {
                        removeAll();
                        add(_dateField, BorderLayout.CENTER);
                        add(_button, BorderLayout.EAST);
                        validate();
                    }
                    if (value instanceof Date)
                    {
                        _dateField.setText(formatDate((Date) value));
                    }
                    else
                    {
                        throw new IllegalArgumentException(
                                "Expected Date value, but got " + value.getClass().getName()); //$NON-NLS-1$
                    }
                }
            }
            repaint();

            // Re-added only after the text is set, so the typed-text listener does not replace a
            // Date or DefaultValue with its formatted String.
            _dateField.getDocument().addDocumentListener(this);
        }

        Object getValue()
        {
            return _value;
        }

        @Override
        public void changedUpdate(DocumentEvent e)
        {
            _value = _dateField.getText();
        }

        @Override
        public void insertUpdate(DocumentEvent e)
        {
            _value = _dateField.getText();
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
            _value = _dateField.getText();
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // With neither NULL nor DEFAULT offered, a plain date chooser is enough; otherwise the
            // richer popup with radio buttons is needed.
            if (!_showNullItem && !_showDefaultValueItem)
            {
                Date today;
                // if value is default or blank then chooser dialog should show today's date.
                if (_value instanceof DefaultValue || (_value instanceof String && ((String) _value).trim().isEmpty()))
                {
                    today = Calendar.getInstance().getTime();
                }
                else if (_value instanceof String)
                {
                    // text typed into the field
                    today = parseDate((String) _value);
                }
                else
                {
                    today = (Date) _value;
                }
                if (_dateChooser != null)
                {
                    // Detach from any previous chooser so one pick does not call setValue twice.
                    _dateChooser.removeDateChangeListener(this);
                }
                // get a SybDateChooser dialog to show the date chooser UI.
                _dateChooser = SybDateChooser.getDialog(this, null, today);
                _dateChooser.addDateChangeListener(this);
                _dateChooser.setVisible(true);
            }
            else
            {
                togglePopupVisibility();
            }
        }

        public void dateChanged(DateChangeEvent event)
        {
            setValue(event.getDate());
        }

        /**
         * Called when user presses the "..." button or while the editor is open and the user
         * presses the button key stroke (if enabled).
         */
        private void togglePopupVisibility()
        {
            if (_dlg == null)
            {
                _popupVisible = false;
            }
            else
            {
                _popupVisible = _dlg.isVisible();

                if (!_popupVisible)
                {
                    // the popup has already been hidden; if that happened only just now
                    // (e.g. by the click on this button), don't show it again.
                    {
                        // Clicking this button deactivates the popup, and windowDeactivated hides
                        // it before this action runs. Without the 250 ms window the same click
                        // would reopen it at once.
                        long now = System.currentTimeMillis();
                        long deactTime = _dlg.getDeactivationTime();

                        _dlg = null;

                        // A deactivation time of 0 means the popup was never deactivated, so no
                        // click needs suppressing.
                        if (deactTime != 0 && (now - deactTime) < 250) { return; }
                    }

                }
            }

            // now toggle the popup's visibility.
            _popupVisible = !_popupVisible;

            if (_popupVisible)
            {
                Rectangle bounds = getBounds();
                Point pt = new Point(0, 0);
                SwingUtilities.convertPointToScreen(pt, this);
                // Place the popup just below the editor, with its top-left at the editor's
                // bottom-left on screen.
                pt.y += bounds.height;

                Object value;

                if (_value == null || _value instanceof DefaultValue)
                {
                    // null or DEFAULT is selected, just pass thru this value.
                    value = _value;
                }
                else
                {
                    // The field text is parsed rather than _value being used, because _value may
                    // still be the typed String; unparseable text yields null and the dialog then
                    // selects NULL.
                    value = parseDate(_dateField.getText());
                }

                _dlg = DateCellEditorDialog.create(this, value, _showNullItem, _showDefaultValueItem, pt);
            }
            else if (_dlg != null)
            {
                // hide the popup.
                _dlg.close();
                _dlg = null;
            }
        }

        // called when the popup dialog is destroyed
        void destroy()
        {
            // Only the chooser listener is released here; the singleton panel itself is reused by
            // later edits.
            if (_dateChooser != null)
            {
                _dateChooser.removeDateChangeListener(this);
                _dateChooser = null;
            }
        }

    }

    // not all key strokes trigger the Actions for a JComboBox so find the first one
    // that does if possible.
    private void discoverButtonKeyStroke()
    {
        if (_buttonKeyStroke == null)
        {
            // A throwaway combo box is built only to read the look and feel's key bindings; this
            // runs once, while _buttonKeyStroke is null.
            JComboBox<?> cb = new JComboBox<Object>();
            InputMap map = cb.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            KeyStroke[] strokes = map.allKeys();
            for (int i = 0; i < strokes.length; ++i)
            {
                Object action = map.get(strokes[i]);
                if (action != null && action.toString().equals(POPUP_COMMAND))
                {
                    _buttonKeyStroke = strokes[i];
                    break;
                }
            }
        }
    }

    static KeyStroke getButtonKeyStroke()
    {
        return _buttonKeyStroke;
    }

    /**
     * This implementation uses a singleton component to do the actual editing.
     */
    @Override
    protected Component createEditor(JTable table, int row)
    {
        // One panel serves every date cell in the app, so the background comes from whichever
        // table first asks for it.
        if (_textFieldWithButton == null)
        {
            discoverButtonKeyStroke();
            _textFieldWithButton = new TextFieldWithButton();
            _textFieldWithButton.setBackground(table.getBackground());
        }

        return _textFieldWithButton;
    }

    @Override
    protected void setInitialValue(Object value)
    {
        if (value != null && value instanceof String)
        {
            String string = (String) value;
            // A blank string becomes NULL when NULL is offered and otherwise today's date. For
            // example, "  " with _showNullItem false shows the current date.
            if (string.trim().length() == 0)
            {
                if (_showNullItem)
                {
                    value = null;
                }
                else
                {
                    value = Calendar.getInstance().getTime(); // make it today
                }
            }
        }

        _textFieldWithButton.setValue(value);
    }

    /**
     * Returns the value currently contained in the editor.
     *
     * @return The value in the editor -- a java.sql.Date (not java.util.Date), a String, or null
     *         OR a DefaultValue object.
     */
    @Override
    public Object getCellEditorValue()
    {
        Object value = _textFieldWithButton.getValue();

        // return a java.sql Date in preference to util Date
        if (value != null && value.getClass() == Date.class)
        {
            value = new java.sql.Date(((Date) value).getTime());
        }

        return value;
    }

    static String formatDate(Date date)
    {
        // A new formatter is made per call because DateFormat instances are not thread safe;
        // parseDate uses the same MEDIUM style, so formatted text parses back.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * Parses the date value shown in the JTextField (if it's a date). Returns null if
     * input does NOT parse into a date.
     *
     * @return Date object or null.
     */
    static Date parseDate(String input)
    {
        Date result;

        // try the MEDIUM format using the default Locale
        DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);

        // The casts are redundant because DateFormat.parse already returns Date; parse also
        // accepts trailing text after a valid date prefix.
        try
        {
            result = dateFormatter.parse(input);
        }
        catch (ParseException e)
        {
            // parsing failed using MEDIUM & default locale
            try
            {
                // try the ISO 8601 date format.
                result = _isoDateFormatter.parse(input);
            }
            catch (ParseException e1)
            {
                result = null;
            }
        }
        return result;
    }

}

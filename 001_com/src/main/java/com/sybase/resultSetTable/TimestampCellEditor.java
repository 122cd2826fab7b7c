/*
 * Edits timestamp table cells in a text field using the locale's medium date-time format, with a
 * "..." button that opens TimestampCellEditorDialog and a label in place of the field while the
 * value is null or the default. One panel, built on first use, serves every instance whatever its
 * null and default flags. Typed text is parsed back on each read against a list of formats; text
 * that no format accepts is returned as a String, which stopCellEditing uses to keep the cell in
 * editing. Blank strings start out as null when null is allowed, and as the current time
 * otherwise.
 */
package com.sybase.resultSetTable;

import com.sybase.util.SybButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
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

class TimestampCellEditor extends BaseCellEditor {

    private static final String POPUP_COMMAND = "togglePopup";

    protected static TextFieldWithButton _textFieldWithButton = null;
    /**
     * Combo box popup key for the current look and feel, found once; null means the button has no
     * key binding.
     */
    protected static KeyStroke _buttonKeyStroke = null;

    /**
     * Like the time editor's panel, but with a text field in place of the spinner: _value holds
     * the last value set, the field holds its text, and getValue reparses the text when it has
     * changed.
     */
    class TextFieldWithButton extends JPanel implements ActionListener {
        Object _value = null;
        JTextField _dateField;
        JLabel _label;
        JButton _button;
        boolean _popupVisible = false;
        TimestampCellEditorDialog _dlg = null;

        TextFieldWithButton() {
            _dateField = new JTextField();
            setEditorBorder(_dateField);
            _button = new SybButton("...");
            _button.setFocusable(false);
            _button.setMargin(new Insets(2, 2, 2, 2));
            _button.addActionListener(this);
            _label = new JLabel();
            setLayout(new BorderLayout());
            add(_button);
            if (_buttonKeyStroke != null) {
                registerKeyboardAction(this, POPUP_COMMAND, _buttonKeyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }
        }

        void setValue(Object value) {
            _value = value;
            // Before the first setValue, child 0 is the button alone, so the first call always
            // rebuilds the layout.
            Component currentComp = getComponent(0);
            if (value == null || value instanceof DefaultValue) {
                if (currentComp != _label) {
                    removeAll();
                    add(_label, BorderLayout.CENTER);
                    add(_button, BorderLayout.EAST);
                    validate();
                }
                if (value == null) {
                    _label.setText(_nullDisplayText);
                } else {
                    _label.setText(_defaultDisplayText);
                }
            } else {
                if (currentComp != _dateField) {
                    removeAll();
                    add(_dateField, BorderLayout.CENTER);
                    add(_button, BorderLayout.EAST);
                    validate();
                }
                // Only a Timestamp is accepted as a real value; a String or any other type throws
                // here, so setInitialValue must first turn blank strings into null or a Timestamp.
                if (value instanceof Timestamp) {
                    _dateField.setText(formatTimestamp((Timestamp)value));
                } else {
                    throw new IllegalArgumentException("Expected Timestamp value, but got " + value.getClass().getName());
                }
            }
            repaint();
        }

        /**
         * Text edits are read back at this point. Text that no formatter accepts is returned as it
         * stands, and stopCellEditing refuses it.
         */
        Object getValue() {
            if (_value != null && !(_value instanceof DefaultValue) ) {
                String text = _dateField.getText();
                // Unchanged text keeps the stored Timestamp at its full precision; only differing
                // text, or a stored value that is not a Timestamp, is reparsed. Parsed text
                // replaces _value, so later calls compare against the new value.
                if (!(_value instanceof Timestamp) || !text.equals(formatTimestamp((Timestamp)_value))) {
                    Timestamp ts = parseTimestamp(text);
                    if (ts == null) {
                        return text;
                    }
                    _value = ts;
                }
            }
            return _value;
        }

        public void actionPerformed(ActionEvent e) {
            togglePopupVisibility();
        }

        private void togglePopupVisibility() {

            if (_dlg == null) {
                _popupVisible = false;
            } else {
                _popupVisible = _dlg.isVisible();
                if (!_popupVisible) {
                    long now = System.currentTimeMillis();
                    long deactivationTime = _dlg.getDeactivationTime();
                    _dlg = null;
                    if (deactivationTime != 0 && now - deactivationTime < 250) {
                        return;
                    }
                }
            }
            _popupVisible = !_popupVisible;
            if (_popupVisible) {
                Rectangle bounds = getBounds();
                Point p = new Point(0, 0);
                SwingUtilities.convertPointToScreen(p, this);
                p.y += bounds.height;
                Object dlgValue;
                if (_value == null || _value instanceof DefaultValue ) {
                    dlgValue = _value;
                } else {
                    // This is null when the text parses under no format, and the dialog then
                    // receives null.
                    dlgValue = parseTimestamp(_dateField.getText());
                }
                _dlg = TimestampCellEditorDialog.create(this, dlgValue, _showNullItem,
                                                   _showDefaultValueItem, p);
            } else {
                if (_dlg != null) {
                    _dlg.close();
                    _dlg = null;
                }
            }
        }

    }

    private void discoverButtonKeyStroke() {
            if (_buttonKeyStroke == null) {
                JComboBox combo = new JComboBox();
                InputMap iMap = combo.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                KeyStroke[] keys = iMap.allKeys();
                for (int i = 0; i < keys.length; i++) {
                    Object o = iMap.get(keys[i]);
                    if (o != null && o.toString().equals(POPUP_COMMAND)) {
                        _buttonKeyStroke = keys[i];
                        break;
                    }
                }
            }
    }
    static KeyStroke getButtonKeyStroke() {
        return _buttonKeyStroke;
    }

    /**
     * Key discovery must come before building the panel, whose constructor registers the key only
     * when one was found; the row is not used.
     */
    protected Component createEditor(JTable table, int row) {
        if (_textFieldWithButton == null) {
            discoverButtonKeyStroke();
            _textFieldWithButton = new TextFieldWithButton();
            _textFieldWithButton.setBackground(table.getBackground());
        }
        // the same editor is reused regardless of the null and default settings
        return _textFieldWithButton;
    }

    protected void setInitialValue(Object value) {

        // Whitespace-only text counts as blank: it becomes null when null may be shown, and
        // otherwise a Timestamp of the current moment, since setValue accepts nothing else.
        if (value != null && value instanceof String && value.toString().trim().length() == 0) {
            if (_showNullItem) {
                value = null;
            } else {
                Date now = new Timestamp(Calendar.getInstance().getTimeInMillis());
                value = now;
            }
        }
        _textFieldWithButton.setValue(value);
    }

    public Object getCellEditorValue() {
        Object value = null;
        value = _textFieldWithButton.getValue();
        return value;
    }

    /**
     * Keeps the cell in editing, with the grid's error, while its text is no timestamp that a
     * formatter accepts, which would otherwise be taken as null
     */
    public boolean stopCellEditing() {
        // Anything but a String, including null and DefaultValue, ends editing normally.
        if (!(getCellEditorValue() instanceof String)) {
            return super.stopCellEditing();
        }
        return refuseInvalidValue(_textFieldWithButton._dateField);
    }

    /**
     * Must match the text setValue writes, because getValue compares the field against it to
     * detect edits; a new formatter is made on every call.
     */
    static String formatTimestamp(Date value) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        return df.format(value);
    }

    /**
     * Shared by all editors and tried in order by parseTimestamp. DateFormat.parse(String) needs
     * only a prefix of the text to match, so the patterns run from most to least precise: for text
     * shaped like yyyy-MM-dd HH:mm:ss.SSS, the millisecond pattern matches before the seconds
     * pattern could take the prefix and drop the fraction.
     */
    static private DateFormat[] _dateTimeFormatters = new DateFormat[] {
     DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM),
     new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"),
     new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
     new SimpleDateFormat("yyyy-MM-dd HH:mm"),
    };

    /**
     * Returns the first successful parse as a Timestamp with the same milliseconds, or null when
     * every formatter throws ParseException; each failure just moves on to the next format.
     */
    static Timestamp parseTimestamp(String value) {
        Timestamp ts = null;
        for( int i = 0; i < _dateTimeFormatters.length; ++i ) {
            try {
                Date d = _dateTimeFormatters[i].parse(value);
                ts = new Timestamp( d.getTime() );
                break;
            }
            catch(ParseException e) {}
        }
        return ts;
    }
}

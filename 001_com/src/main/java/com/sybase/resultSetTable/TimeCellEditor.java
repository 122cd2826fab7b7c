/*
 * Edits time-of-day table cells with a spinner that steps by seconds and shows the locale's medium
 * time format. When the cell may hold null or a default value, the editor is instead a panel
 * showing either that spinner or a text label, plus a "..." button that opens TimeCellEditorDialog
 * to pick a time, null or the default. Both editor components are static and shared by every
 * instance, so createEditor rebinds the panel's owner each time. setInitialValue and
 * getCellEditorValue branch on whichever component is active, and plain Date results are handed
 * back as java.sql.Time.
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
import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

class TimeCellEditor extends BaseCellEditor {

    /**
     * Action name the look and feel binds to a combo box's popup key; used both to find that key
     * and as the panel's own action command.
     */
    private static final String POPUP_COMMAND = "togglePopup";

    protected static JSpinner _spinner = null;
    protected static SpinnerWithButton _spinnerWithButton = null;
    /**
     * Key that opens a combo box popup under the current look and feel, found once by
     * discoverButtonKeyStroke; it stays null if no such binding exists, and then no key opens this
     * popup.
     */
    protected static KeyStroke _buttonKeyStroke = null;

    /**
     * Puts either the spinner (for a real time) or a label (for null or the default) in the
     * centre, with the button at the east; _value keeps the last value set, so null and
     * DefaultValue survive while the spinner is hidden.
     */
    class SpinnerWithButton extends JPanel implements ActionListener {
        Object _value = null;
        JSpinner _swbSpinner;
        JLabel _label;
        JButton _button;
        boolean _popupVisible = false;
        TimeCellEditorDialog _dlg = null;
        /**
         * Reassigned by createEditor because one panel is shared; display texts and the null and
         * default flags are read from whichever editor last claimed it.
         */
        TimeCellEditor _owner = TimeCellEditor.this;

        SpinnerWithButton() {
            _swbSpinner = createSpinner();
            setEditorBorder(_swbSpinner);
            _button = new SybButton("...");
            _button.setFocusable(false);
            _button.setMargin(new Insets(2, 2, 2, 2));
            _button.addActionListener(this);
            if (_buttonKeyStroke != null) {
                registerKeyboardAction(this, POPUP_COMMAND, _buttonKeyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }
            _label = new JLabel();
            setEditorBorder(_label);
            setLayout(new BorderLayout());
            // Only the button is added here, so the first setValue always finds child 0 unlike
            // both the label and the spinner, and builds the full layout.
            add(_button);
        }

        void setValue(Object value) {
            _value = value;
            // After a rebuild, child 0 is whatever sits in the centre, which tells whether the
            // layout must swap between label and spinner.
            Component currentComp = getComponent(0);
            if (value == null || value instanceof DefaultValue) {
                if (currentComp != _label) {
                    removeAll();
                    add(_label, BorderLayout.CENTER);
                    add(_button, BorderLayout.EAST);
                    validate();
                }
                if (value == null) {
                    _label.setText(_owner._nullDisplayText);
                } else {
                    _label.setText(_owner._defaultDisplayText);
                }
            } else {
                if (currentComp != _swbSpinner) {
                    removeAll();
                    add(_swbSpinner, BorderLayout.CENTER);
                    add(_button, BorderLayout.EAST);
                    validate();
                }
                // the spinner needs a date, so use the current time for an empty string
                if (value instanceof String && value.toString().length() == 0) {
                    value = Calendar.getInstance().getTime();
                }
                _swbSpinner.setValue(value);
            }
            repaint();
        }

        /**
         * Null and DefaultValue come back as stored; otherwise the spinner's current value is
         * returned, so spinner edits made after setValue are included.
         */
        Object getValue() {
            if (_value == null || _value instanceof DefaultValue) {
                return _value;
            }
            return _swbSpinner.getValue();
        }

        public void actionPerformed(ActionEvent e) {
            togglePopupVisibility();
        }

        /**
         * Clicking the button while the popup is open first deactivates the dialog, which commits
         * and hides it, and only then fires this action. A hidden dialog deactivated less than 250
         * ms ago is therefore taken as that click, and the popup stays closed: deactivated at 1000
         * ms, action at 1100 ms, gap 100 ms, return. A longer gap opens a new popup.
         */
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
                // Puts the popup's top-left corner directly under the panel, in screen
                // coordinates.
                p.y += bounds.height;
                Object dlgValue;
                if (_value == null ||_value instanceof DefaultValue) {
                    dlgValue = _value;
                } else {
                    dlgValue = _swbSpinner.getValue();
                }
                _dlg = TimeCellEditorDialog.create(this, dlgValue, _owner._showNullItem,
                                                   _owner._showDefaultValueItem, p);
            } else {
                if (_dlg != null) {
                    _dlg.close();
                    _dlg = null;
                }
            }
        }
    }

    /**
     * Also used by the dialog, so both spinners look alike. The cast assumes getTimeInstance
     * yields a SimpleDateFormat, whose pattern feeds the DateEditor; seconds are the model's
     * default step field.
     */
    static JSpinner createSpinner() {
        SpinnerDateModel model = new SpinnerDateModel();
        model.setCalendarField(Calendar.SECOND);
        JSpinner spinner = new JSpinner(model);
        SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getTimeInstance(DateFormat.MEDIUM);
        spinner.setEditor(new JSpinner.DateEditor(spinner, dateFormat.toPattern()));
        return spinner;
    }

    /**
     * Reads a new combo box's ancestor input map for the key bound to the popup action. It must
     * run before the panel is built, because the constructor registers the key only if one was
     * found.
     */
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
     * The row is not used; the component served depends only on the null and default flags. Each
     * component is built on first need and kept for all later edits.
     */
    protected Component createEditor(JTable table, int row) {
       JComponent editor;
        // check for nullable or default
        if (_showNullItem || _showDefaultValueItem) {
            if (_spinnerWithButton == null) {
                discoverButtonKeyStroke();
                _spinnerWithButton = new SpinnerWithButton();
                // The background comes from the table that first needed the panel.
                _spinnerWithButton.setBackground(table.getBackground());
            }
            _spinnerWithButton._owner = this;
            editor = _spinnerWithButton;
        } else  {
            if (_spinner == null) {
                _spinner = createSpinner();
                setEditorBorder(_spinner);
            }
            editor = _spinner;
        }
        return editor;
    }

    protected void setInitialValue(Object value) {
        // Null or an empty string reaches the plain spinner only when neither null nor default can
        // be shown, so the current time stands in for it.
        if (_editor == _spinner) {
            // the spinner needs a date, so use the current time for null or an empty string
            if (value == null || value instanceof String && value.toString().length() == 0) {
                Date now = Calendar.getInstance().getTime();
                value = now;
            }
            _spinner.setValue(value);
        } else {
            _spinnerWithButton.setValue(value);
        }
    }

    public Object getCellEditorValue() {
        Object value = null;
        if (_editor == _spinner) {
            value = _spinner.getValue();
        } else {
            value = _spinnerWithButton.getValue();
        }
        // Exact class check: SpinnerDateModel yields java.util.Date, which becomes a java.sql.Time
        // holding the same milliseconds; a Time or any other subclass passes unchanged, as do null
        // and DefaultValue.
        if (value != null && value.getClass() == Date.class) {
            value = new Time(((Date) value).getTime());
        }
        return value;
    }
}

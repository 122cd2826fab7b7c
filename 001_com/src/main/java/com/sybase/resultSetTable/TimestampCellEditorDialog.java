package com.sybase.resultSetTable;

import com.sybase.datechooser.DateChangeEvent;
import com.sybase.datechooser.DateChangeListener;
import com.sybase.datechooser.SybDateChooserPanel;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Edit dialog for editing TIMESTAMP values. */
class TimestampCellEditorDialog extends JDialog
    implements ActionListener, DateChangeListener, DocumentListener, ItemListener,
               WindowListener
{
    private static final String ESCAPE_COMMAND = "Esc";
    private static final String ENTER_COMMAND = "Enter";

    /** The label for the time. */
    private SybLabel _timeLabel = null;

    /** The time. */
    private JSpinner _spinner = null;

    private SybLabel _dateLabel = null;

    /** The text of the date. */
    private JTextField _dateField = null;

    /** The calendar for the date. */
    private SybDateChooserPanel _dateChooser = null;

    /** The timestamp radio button. */
    private SybRadioButton _timestamp = null;

    /** The null radio button. */
    private SybRadioButton _null = null;

    /** The default radio button. */
    private SybRadioButton _default = null;

    /** Button used to open the editor. */
    private TimestampCellEditor.TextFieldWithButton _editor = null;

    /** Time at which the dialog was deactivated. */
    private long _deactivationTime = 0;

    /**
     * Bring up an edit dialog positioned relative to specified cell editor.
     * @param editor Cell editor whose dialog is to be displayed. The
     * dialog must be nonmodal.
     * @param initialValue Initial value of cell. Must be a
     * <code>Timestamp</code>, <code>null</code>, or a
     * <code>DefaultValue</code>, which indicates {@code DEFAULT}.
     * @param allowNull If true, allow {@code NULL} value to be
     * entered.
     * @param allowDefault If true, allow {@code DEFAULT} value to be
     * entered.
     * @param location Show the dialog at this place.
     * @return The newly constructed dialog.
     */
    static TimestampCellEditorDialog
        create(TimestampCellEditor.TextFieldWithButton editor,
               Object initialValue, boolean allowNull, boolean allowDefault,
               Point location)
    {
        // If there's an ancestor dialog, use it as the owner; otherwise use
        // the ancestor frame.
        Container dialogParent =
            SwingUtilities.getAncestorOfClass(Dialog.class, editor);
        // With no ancestor dialog or frame, frameParent is null and the dialog is created without
        // an owner.
        TimestampCellEditorDialog rc = null;
        if (dialogParent != null)
        {
            rc = new TimestampCellEditorDialog((Dialog) dialogParent, editor,
                initialValue, allowNull, allowDefault, location);
        }
        else
        {
            Container frameParent =
                SwingUtilities.getAncestorOfClass(Frame.class, editor);
            rc = new TimestampCellEditorDialog((Frame) frameParent, editor,
                initialValue, allowNull, allowDefault, location);
        }

        // The dialog is moved on screen before it is shown, so a location near the screen edge
        // does not leave it partly hidden.
        UIUtils.ensureWindowIsVisible(rc);
        rc.setVisible(true);

        return rc;
    }

    /** Create dialog with specified parent. */
    private TimestampCellEditorDialog
        (Frame parent, TimestampCellEditor.TextFieldWithButton editor,
         Object initialValue, boolean allowNull, boolean allowDefault,
         Point location)
    {
        super(parent);
        createUI(initialValue, editor, allowNull, allowDefault, location);
    }

    /** Create dialog with specified parent. */
    private TimestampCellEditorDialog
        (Dialog parent, TimestampCellEditor.TextFieldWithButton editor,
         Object initialValue, boolean allowNull, boolean allowDefault,
         Point location)
    {
        super(parent);
        createUI(initialValue, editor, allowNull, allowDefault, location);
    }

    /** Create the UI for the dialog. */
    private void createUI(Object initialValue,
        TimestampCellEditor.TextFieldWithButton editor, boolean allowNull,
        boolean allowDefault, Point location)
    {
        _editor = editor;
        // make this an undecorated window
        setUndecorated(true);

        JRootPane rp = getRootPane();
        Container contentPane = rp.getContentPane();
        addWindowListener(this);

        ResultSetTableResourcesBase resources =
            ResultSetTableResourcesBase.getBundle();

        // create main panel with a line border and a right margin

        JPanel mainPanel = new JPanel(new BorderLayout());
        Border border = BorderFactory.createLineBorder(SystemColor.windowBorder);
        Border rightMargin = BorderFactory.createEmptyBorder(0, 0, 0, 5);
        Border compound = BorderFactory.createCompoundBorder(border, rightMargin);
        mainPanel.setBorder(compound);

        JPanel fieldPanel = new JPanel();
        fieldPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // Timestamp radio button
        _timestamp = new SybRadioButton(resources.get("TimestampEditorTimestamp"));
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        fieldPanel.add(_timestamp, c);

        // time
        _timeLabel = new SybLabel(resources.get("TimestampEditorTime"));
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        Insets save = c.insets;
        // The 25-pixel left inset indents the labels under the timestamp radio button.
        c.insets = new Insets(0, 25, 0, 0);
        fieldPanel.add(_timeLabel, c);
        c.insets = save;
        _spinner = TimeCellEditor.createSpinner();
        _timeLabel.setLabelFor(_spinner);
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 5, 0);
        fieldPanel.add(_spinner, c);

        // date
        _dateLabel = new SybLabel(resources.get("TimestampEditorDate"));
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        save = c.insets;
        c.insets = new Insets(0, 25, 0, 0);
        fieldPanel.add(_dateLabel, c);
        c.insets = save;
        _dateField = new JTextField();
        _dateLabel.setLabelFor(_dateField);
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        fieldPanel.add(_dateField, c);
        _dateChooser = new SybDateChooserPanel();
        c.gridx = 1;
        c.gridy = 3;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        fieldPanel.add(_dateChooser, c);

        // null radio button
        _null = new SybRadioButton(resources.get("TimestampEditorNull"));
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        if (allowNull)
        {
            fieldPanel.add(_null, c);
        }

        // default radio button
        _default = new SybRadioButton(resources.get("TimestampEditorDefault"));
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        if (allowDefault)
        {
            fieldPanel.add(_default, c);
        }

        // glue to absorb extra height
        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // A gridheight of 0 makes this the last cell in its column, and its weight takes up all
        // spare height so the rows above stay packed at the top.
        c.gridheight = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.BOTH;
        fieldPanel.add(Box.createGlue(), c);

        // Enable or disable the timestamp fields when the selected radio
        // button changes.
        _timestamp.addItemListener(this);
        _null.addItemListener(this);
        _default.addItemListener(this);

        // Add the radio buttons to a group, so they're mutually exclusive
        ButtonGroup group = new ButtonGroup();
        group.add(_timestamp);
        group.add(_null);
        group.add(_default);

        mainPanel.add(fieldPanel, BorderLayout.CENTER);

        // A null or empty-text initial value selects the NULL button, even when allowNull is
        // false; the time and date fields are still filled with the current moment so that
        // switching to the timestamp button starts from a usable value.
        if (initialValue == null || initialValue.toString().length() == 0)
        {
            Date now = Calendar.getInstance().getTime();
            _spinner.setValue(now);
            _dateField.setText(DateCellEditor.formatDate(now));
            _dateChooser.setSelectedDate(now);
            _null.setSelected(true);
        }
        else
        {
            if (initialValue instanceof DefaultValue)
            {
                Date now = Calendar.getInstance().getTime();
                _spinner.setValue(now);
                _dateField.setText(DateCellEditor.formatDate(now));
                _dateChooser.setSelectedDate(now);
                _default.setSelected(true);
            }
            else if (initialValue instanceof Timestamp)
            {
                _spinner.setValue(initialValue);
                _dateField.setText(DateCellEditor.formatDate((Date) initialValue));
                _dateChooser.setSelectedDate((Date) initialValue);
                _timestamp.setSelected(true);
            }
            else
            {
                // Any type other than Timestamp, DefaultValue or null is rejected before the
                // dialog is shown.
                throw new IllegalArgumentException(
                    "Expected Timestamp value, but got " +
                    initialValue.getClass().getName());
            }
        }

        // Buttons for disallowed values are never added to the panel, but they stay in the group
        // and are disabled so they cannot become selected.
        if (!allowNull)
        {
            _null.setEnabled(false);
        }
        if (!allowDefault)
        {
            _default.setEnabled(false);
        }

        _dateField.getDocument().addDocumentListener(this);
        _dateChooser.addDateChangeListener(this);

        // Escape key closes dialog
        // Enter key closes and applies settings
        rp.registerKeyboardAction(this, ESCAPE_COMMAND,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        rp.registerKeyboardAction(this, ENTER_COMMAND,
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // also the keystroke of the button in the cell
        KeyStroke buttonKS = TimestampCellEditor.getButtonKeyStroke();
        if (buttonKS != null)
        {
            // The cell button's own keystroke is mapped to Enter, so pressing it again commits the
            // value instead of reopening the dialog.
            rp.registerKeyboardAction(this, ENTER_COMMAND, buttonKS,
                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }

        contentPane.add(mainPanel);
        pack();
        // Give focus to the null or default button, or to the time spinner,
        // so that we can close the dialog by hitting Enter.
        if (_null.isSelected())
        {
            _null.requestFocusInWindow();
        }
        else if (_default.isSelected())
        {
            _default.requestFocusInWindow();
        }
        else
        {
            _spinner.requestFocusInWindow();
        }

        if (location != null)
        {
            setLocation(location);
        }
    }

    /** Destroy internal components. Causes all listeners to be
     * removed and objects to be removed. */
    private void destroy()
    {
        if (_spinner != null)
        {
            _spinner = null;
        }

        if (_dateField != null)
        {
            _dateField.getDocument().removeDocumentListener(this);
            _dateField = null;
        }

        if (_dateChooser != null)
        {
            _dateChooser.removeDateChangeListener(this);
            _dateChooser.destroy();
            _dateChooser = null;
        }

        if (_timestamp != null)
        {
            _timestamp.removeItemListener(this);
            _timestamp = null;
        }
        if (_null != null)
        {
            _null.removeItemListener(this);
            _null = null;
        }
        if (_default != null)
        {
            _default.removeItemListener(this);
            _default = null;
        }

        _editor = null;

        // Runs last, after the listeners have been removed from the fields that are still
        // referenced.
        DialogUtils.removeComponents(this);
    }

    /**
     * Handle an item state change event, such as from arrowing from
     * one radio button to another.
     **/
    public void itemStateChanged(ItemEvent event)
    {
        // Every button change, including deselection events, simply recomputes the enabled state
        // from the timestamp button, so the order of the events does not matter.
        boolean enableTimestampFields = _timestamp.isSelected();
        _timeLabel.setEnabled(enableTimestampFields);
        _spinner.setEnabled(enableTimestampFields);
        _dateLabel.setEnabled(enableTimestampFields);
        _dateField.setEnabled(enableTimestampFields);
        _dateChooser.setEnabled(enableTimestampFields);
    }

    /**
     * Handle an action event.
     *
     * @param ae The event arguments.
     */
    public void actionPerformed(ActionEvent ae)
    {
        String command = ae.getActionCommand();
        if (command != null)
        {
            if (command.equals(ESCAPE_COMMAND))
            {
                close();
            }
            else if (command.equals(ENTER_COMMAND))
            {
                handleOK();
            }
        }
    }

    /**
     * Close the dialog.  Perform whatever actions are necessary to dispose of
     * dialog.
     */
    void close()
    {
        setVisible(false);

        // Do the destruction the next time Swing gets around
        // to it. This prevents us from destroying important
        // state when other pieces of code are still using it.
        SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    destroy();
                }
            });
    }

    /**
     * Pass the chosen value to the editor and close the dialog.
     **/
    private void handleOK()
    {
        // Guards against a second commit: windowDeactivated fires after setVisible(false) in
        // close(), and without this check the value would be applied twice, the second time on
        // fields that destroy() may already have nulled.
        if (!isVisible())
        {
            return;
        }

        Object value = null;

        if (_null.isSelected())
        {
            value = null;
        }
        else if (_default.isSelected())
        {
            value = new DefaultValue();
        }
        else
        {
            // Construct the timestamp. The date is from the chooser
            // and the time is from the spinner.
            Date timeValue = (Date) _spinner.getValue();
            Date dateValue = _dateChooser.getSelectedDate();
            Calendar timeC = Calendar.getInstance();
            timeC.setTime(dateValue);
            int year = timeC.get(Calendar.YEAR);
            int month = timeC.get(Calendar.MONTH);
            int date = timeC.get(Calendar.DAY_OF_MONTH);

            // The calendar is loaded with the spinner's value so its hour, minute and second can
            // be read back, then the year, month and day taken from the chooser are written over
            // it. For example, a chooser date of 2 March and a spinner time of 14:05:30 give 2
            // March 14:05:30. Milliseconds are kept from the spinner's value, not reset.
            timeC.setTime(timeValue);
            timeC.set(year, month, date, timeC.get(Calendar.HOUR_OF_DAY),
                      timeC.get(Calendar.MINUTE), timeC.get(Calendar.SECOND));
            value = new Timestamp(timeC.getTimeInMillis());
        }

        _editor.setValue(value);
        close();
    }

    /**
     * When calendar changes, update date field.
     **/
    public void dateChanged(DateChangeEvent dce)
    {
        _dateField.setText(DateCellEditor.formatDate(dce.getDate()));
    }

    /**
     * Update the calendar when the date changes.
     **/
    public void changedUpdate(DocumentEvent de)
    {
        updateDateChooser();
    }

    /**
     * Update the calendar when the date changes.
     **/
    public void insertUpdate(DocumentEvent de)
    {
        updateDateChooser();
    }

    /**
     * Update the calendar when the date changes.
     **/
    public void removeUpdate(DocumentEvent de)
    {
        updateDateChooser();
    }

    /** Update the calendar when the date text changes. */
    private void updateDateChooser()
    {
        String text = _dateField.getText().trim();
        // Partial or unparsable text leaves the chooser on its last good date, so handleOK uses
        // the chooser's date, not the raw text.
        if (text != null && text.length() > 0)
        {
            Date d = DateCellEditor.parseDate(text);
            if (d != null)
            {
                // The chooser listener is detached while the chooser is set, otherwise dateChanged
                // would rewrite the text field during its own document event. Swing forbids
                // changing a document from inside its listener, and doing so would also reformat
                // the user's text as it is typed.
                _dateChooser.removeDateChangeListener(this);
                _dateChooser.setSelectedDate(d);
                _dateChooser.addDateChangeListener(this);
            }
        }
    }

    /**
     * Ignore this.
     *
     * @param we The event arguments.
     */
    public void windowActivated(WindowEvent we)
    {
    }

    /**
     * Ignore this.
     *
     * @param we The event arguments.
     */
    public void windowClosed(WindowEvent we)
    {
    }

    /**
     * Ignore this.
     *
     * @param we The event arguments.
     */
    public void windowDeiconified(WindowEvent we)
    {
    }

    /**
     * Ignore this.
     *
     * @param we The event arguments.
     */
    public void windowIconified(WindowEvent we)
    {
    }

    /**
     * Ignore this.
     *
     * @param we The event arguments.
     */
    public void windowOpened(WindowEvent we)
    {
    }

    /**
     * Ignore this.
     *
     * @param we The event arguments.
     */
    public void windowClosing(WindowEvent we)
    {
    }

    /**
     * Apply settings as if user chose OK.
     *
     * @param we The event arguments.
     */
    public void windowDeactivated(WindowEvent we)
    {
        // Losing activation commits the current choice rather than discarding it, so clicking
        // outside the dialog acts like Enter. The recorded time lets the owning editor tell a
        // click that closed the dialog apart from a fresh click on its button.
        _deactivationTime = System.currentTimeMillis();
        handleOK();
    }

    /** Return the time at which the dialog was deactivated. */
    long getDeactivationTime()
    {
        return _deactivationTime;
    }
}

/*
 * An undecorated popup that edits one date cell. The user types in a text field or picks from a
 * date chooser panel, or selects the NULL or DEFAULT radio buttons. create builds the dialog, and
 * createUI lays it out, selects the starting option from the incoming value and wires the
 * listeners. Enter, the editor's popup keystroke or losing activation commit through handleOK,
 * which pushes null, a DefaultValue or a parsed Date into the editor and closes. Escape only
 * closes. close hides the dialog now and runs destroy later; destroy detaches every listener and
 * also calls the editor's destroy.
 */
package com.sybase.resultSetTable;

import com.sybase.datechooser.DateChangeEvent;
import com.sybase.datechooser.DateChangeListener;
import com.sybase.datechooser.SybDateChooserPanel;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings("serial")
class DateCellEditorDialog extends JDialog implements ActionListener, DateChangeListener,
        DocumentListener, ItemListener, WindowListener
{
    private static final String ESCAPE_COMMAND = "Esc";
    private static final String ENTER_COMMAND  = "Enter";

    private JTextField _dateField = null;
    private SybDateChooserPanel _dateChooser = null;

    private SybRadioButton _date = null;
    private SybRadioButton _null = null;
    private SybRadioButton _default = null;

    private DateCellEditor.TextFieldWithButton _editor = null;

    /**
     * Time in milliseconds of the last windowDeactivated, and 0 until the dialog first loses
     * activation. The editor uses it to ignore a "..." click that arrives within 250 ms of the
     * popup closing.
     */
    private long _deactivationTime = 0;

    /**
     * Uses the nearest enclosing Dialog as owner if there is one, else the nearest Frame. If
     * neither exists, comp is null and the Frame constructor receives null. The dialog is already
     * visible when it is returned.
     */
    static DateCellEditorDialog create(DateCellEditor.TextFieldWithButton editor,
                                       Object value,
                                       boolean showNullItem,
                                       boolean showDefaultValueItem,
                                       Point location)
    {
        DateCellEditorDialog dlg;

        Container comp = SwingUtilities.getAncestorOfClass(Dialog.class, editor);
        if (comp != null)
        {
            dlg = new DateCellEditorDialog((Dialog) comp, editor, value, showNullItem, showDefaultValueItem, location);
        }
        else
        {
            comp = SwingUtilities.getAncestorOfClass(Frame.class, editor);
            dlg = new DateCellEditorDialog((Frame) comp, editor, value, showNullItem, showDefaultValueItem, location);
        }

        UIUtils.ensureWindowIsVisible(dlg);
        dlg.setVisible(true);

        return dlg;
    }

    private DateCellEditorDialog(Frame frame,
                                 DateCellEditor.TextFieldWithButton editor,
                                 Object value,
                                 boolean showNullItem,
                                 boolean showDefaultValueItem,
                                 Point location)
    {
        super(frame);
        createUI(value, editor, showNullItem, showDefaultValueItem, location);
    }

    private DateCellEditorDialog(Dialog dialog,
                                 DateCellEditor.TextFieldWithButton editor,
                                 Object value,
                                 boolean showNullItem,
                                 boolean showDefaultValueItem,
                                 Point location)
    {
        super(dialog);
        createUI(value, editor, showNullItem, showDefaultValueItem, location);
    }

    private void createUI(Object value,
                          DateCellEditor.TextFieldWithButton editor,
                          boolean showNullItem,
                          boolean showDefaultValueItem,
                          Point location)
    {
        _editor = editor;

        // Must happen before pack makes the window displayable, or Swing throws
        // IllegalComponentStateException.
        setUndecorated(true);

        JRootPane jRootPane = getRootPane();
        Container contentPane = jRootPane.getContentPane();

        // Needed for windowDeactivated, which commits the choice when the user clicks outside the
        // popup.
        addWindowListener(this);

        ResultSetTableResourcesBase rb = ResultSetTableResourcesBase.getBundle();

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(SystemColor.windowBorder),
                BorderFactory.createEmptyBorder(0, 0, 0, 5)));

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        // One constraints object is reused for every component, so each block below resets every
        // field it relies on to keep settings from leaking into the next add.
        GridBagConstraints gc = new GridBagConstraints();

        // "Date:" option
        _date = new SybRadioButton(rb.get("DateEditorDate"));
        // The grid holds the radio buttons in column 0 and the field and chooser in column 1. Row
        // 0 is DATE plus the field, row 1 the chooser, row 2 NULL, row 3 DEFAULT and row 4 the
        // glue.
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.weightx = 0;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.LINE_START;
        gc.fill = GridBagConstraints.NONE;
        panel.add(_date, gc);

        // text field for typing the date
        _dateField = new JTextField();
        gc.gridx = 1;
        gc.gridy = 0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridheight = 1;
        gc.weightx = 1;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.LINE_START;
        gc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(_dateField, gc);

        // date chooser panel for date entry via mouse
        _dateChooser = new SybDateChooserPanel();
        gc.gridx = 1;
        gc.gridy = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridheight = 1;
        gc.weightx = 1;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.LINE_START;
        gc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(_dateChooser, gc);

        // "NULL" option
        _null = new SybRadioButton(rb.get("DateEditorNull"));
        gc.gridx = 0;
        gc.gridy = 2;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.weightx = 0;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.LINE_START;
        gc.fill = GridBagConstraints.NONE;
        // The button is always created and grouped, even when it is not added to the panel, so
        // handleOK and the focus code can call isSelected without null checks.
        if (showNullItem)
        {
            panel.add(_null, gc);
        }

        // "DEFAULT" option
        _default = new SybRadioButton(rb.get("DateEditorDefault"));
        gc.gridx = 0;
        gc.gridy = 3;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.weightx = 0;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.LINE_START;
        gc.fill = GridBagConstraints.NONE;
        if (showDefaultValueItem)
        {
            panel.add(_default, gc);
        }

        // glue to fill up the rest of the space.
        gc.gridx = 0;
        gc.gridy = 4;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.gridheight = GridBagConstraints.REMAINDER;
        gc.weightx = 1;
        gc.weighty = 1;
        gc.anchor = GridBagConstraints.LINE_START;
        gc.fill = GridBagConstraints.BOTH;
        // The glue takes all the spare space with weight 1, keeping rows 0 to 3 packed at the top
        // left.
        panel.add(Box.createGlue(), gc);

        // The listeners are attached before the setSelected calls below, so the initial selection
        // already fires itemStateChanged and disables the field and chooser when NULL or DEFAULT
        // starts selected.
        _date.addItemListener(this);
        _null.addItemListener(this);
        _default.addItemListener(this);
        // The group makes the three choices mutually exclusive, including buttons that are not
        // shown.
        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(_date);
        bgroup.add(_null);
        bgroup.add(_default);

        mainPanel.add(panel, BorderLayout.CENTER);

        // The editor passes parseDate of its text, so unparsable text arrives here as null and
        // selects NULL. NULL and DEFAULT prefill today's date, so switching to DATE starts from
        // today. Any value that is not null, empty, a DefaultValue or a Date throws.
        if (value == null || value.toString().length() == 0)
        {
            // The "NULL" item must be selected

            Date today = Calendar.getInstance().getTime();

            _dateField.setText(DateCellEditor.formatDate(today));
            _dateChooser.setSelectedDate(today);

            _null.setSelected(true);
        }
        else
        {
            if (value instanceof DefaultValue)
            {
                // the "DEFAULT" item must be selected

                Date today = Calendar.getInstance().getTime();
                _dateField.setText(DateCellEditor.formatDate(today));
                _dateChooser.setSelectedDate(today);
                _default.setSelected(true);
            }
            else
            {
                // the "DATE" item must be selected

                if (value instanceof Date)
                {
                    _dateField.setText(DateCellEditor.formatDate((Date) value));
                    _dateChooser.setSelectedDate((Date) value);
                    _date.setSelected(true);
                }
                else
                {
                    throw new IllegalArgumentException(
                                                       "Expected Date value, but got " + value.getClass().getName()); //$NON-NLS-1$
                }
            }
        }

        // Disabled buttons cannot be chosen by mouse or keyboard.
        if (!showNullItem)
        {
            _null.setEnabled(false);
        }

        if (!showDefaultValueItem)
        {
            _default.setEnabled(false);
        }

        // These listeners are attached only after the initial values are set, so the setText and
        // setSelectedDate calls above do not echo into each other.
        _dateChooser.addDateChangeListener(this);
        _dateField.getDocument().addDocumentListener(this);

        // Escape closes without changing the editor's value.
        jRootPane.registerKeyboardAction(this, ESCAPE_COMMAND,
                                         KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                         JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        jRootPane.registerKeyboardAction(this, ENTER_COMMAND,
                                         KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                         JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke defaultButtonKS = DateCellEditor.getButtonKeyStroke();
        if (defaultButtonKS != null)
        {
            // The keystroke that toggles the popup on the editor also commits here.
            jRootPane.registerKeyboardAction(this, ENTER_COMMAND, defaultButtonKS,
                                             JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }

        contentPane.add(mainPanel);

        // Sizes the dialog after all content is added and before it is positioned.
        pack();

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
            _dateField.requestFocusInWindow();
        }

        // location is the screen point just below the editor, computed by the caller. When it is
        // null, the default placement is kept.
        if (location != null)
        {
            setLocation(location);
        }
    }

    /**
     * Each field is null-checked and cleared, so a repeated call does nothing further.
     * _editor.destroy makes the editor drop its own SybDateChooser listener.
     */
    private void destroy()
    {
        if (_dateChooser != null)
        {
            _dateChooser.destroy();
            _dateChooser.removeDateChangeListener(this);
            _dateChooser = null;
        }

        if (_dateField != null)
        {
            _dateField.getDocument().removeDocumentListener(this);
            _dateField = null;
        }

        if (_date != null)
        {
            _date.removeItemListener(this);
            _date = null;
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

        if (_editor != null)
        {
            _editor.destroy();
            _editor = null;
        }

        DialogUtils.removeComponents(this);
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // Runs for both the deselect and the select event of any button. The field and chooser
        // stay enabled only while DATE is selected.
        boolean flag = _date.isSelected();
        _dateField.setEnabled(flag);
        _dateChooser.setEnabled(flag);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The commands come only from the keyboard actions registered in createUI.
        String command = e.getActionCommand();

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
     * Hiding happens at once, but destroy is queued with invokeLater. Events already queued, such
     * as a deactivation caused by hiding, still find the fields set and stop at handleOK's
     * visibility check.
     */
    void close()
    {
        setVisible(false);

        // release the dialog's resources later, after it has been hidden.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run()
            {
                DateCellEditorDialog.this.destroy();
            }
        });
    }

    private void handleOK()
    {
        // After close the dialog is hidden, so a later deactivation, or Enter plus deactivation,
        // does not set the editor's value twice.
        if (!isVisible())
        {
            return;
        }

        Object value;

        // If DATE is selected and the text parses neither as a MEDIUM date nor as yyyy-MM-dd,
        // parseDate returns null and the editor gets null, the same as choosing NULL.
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
            value = DateCellEditor.parseDate(_dateField.getText());
        }

        _editor.setValue(value);
        close();
    }

    /**
     * Called when a date is chosen in the date chooser panel.
     */
    @Override
    public void dateChanged(DateChangeEvent event)
    {
        // The new text fires the document listener, and updateDateChooser sets the chooser with
        // this listener removed, which ends the loop.
        _dateField.setText(DateCellEditor.formatDate(event.getDate()));
    }

    @Override
    public void changedUpdate(DocumentEvent e)
    {
        updateDateChooser();
    }

    @Override
    public void insertUpdate(DocumentEvent e)
    {
        updateDateChooser();
    }

    @Override
    public void removeUpdate(DocumentEvent e)
    {
        updateDateChooser();
    }

    private void updateDateChooser()
    {
        // Blank or unparsable text, such as a half-typed date, leaves the chooser on its last good
        // date.
        String input = _dateField.getText().trim();
        if (input != null && input.length() > 0)
        {
            Date date = DateCellEditor.parseDate(input);
            if (date != null)
            {
                // The listener is removed so this programmatic selection does not fire
                // dateChanged. That call would rewrite the field during a document notification,
                // which Swing rejects with IllegalStateException.
                _dateChooser.removeDateChangeListener(this);
                _dateChooser.setSelectedDate(date);
                _dateChooser.addDateChangeListener(this);
            }
        }
    }

    /**
     * Only deactivation matters to this dialog; this and the other window callbacks do nothing.
     */
    @Override
    public void windowActivated(WindowEvent e)
    {
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
    }

    @Override
    public void windowDeiconified(WindowEvent e)
    {
    }

    @Override
    public void windowIconified(WindowEvent e)
    {
    }

    @Override
    public void windowOpened(WindowEvent e)
    {
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
    }

    @Override
    public void windowDeactivated(WindowEvent e)
    {
        // The time is recorded before committing so the editor's toggle can tell the popup only
        // just closed and not reopen it on the same click.
        _deactivationTime = System.currentTimeMillis();
        handleOK();
    }

    long getDeactivationTime()
    {
        return _deactivationTime;
    }
}

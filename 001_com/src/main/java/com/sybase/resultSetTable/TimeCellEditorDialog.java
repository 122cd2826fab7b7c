/*
 * Shows an undecorated popup beneath a time cell editor with three radio choices: a time set in a
 * spinner, null, or the default value, with the spinner enabled only while the time choice is
 * selected. The choice is written back through the editor's setValue when Enter or the combo popup
 * key is pressed, or when the popup loses activation; Escape closes it without writing. close
 * hides the window at once and tears down listeners and references on a later event-queue pass.
 * The deactivation time is recorded so the owning editor can tell a click that just closed the
 * popup from a fresh request to open it.
 */
package com.sybase.resultSetTable;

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
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

class TimeCellEditorDialog extends JDialog implements ActionListener, ItemListener, WindowListener {

    private final static String ESCAPE_COMMAND = "Esc";
    private final static String ENTER_COMMAND = "Enter";

    private JSpinner _spinner = null;
    private SybRadioButton _time = null;
    private SybRadioButton _null = null;
    private SybRadioButton _default = null;
    private TimeCellEditor.SpinnerWithButton _editor = null;
    /**
     * Millisecond clock reading of the last deactivation, 0 until one happens; the editor's toggle
     * logic reads it through getDeactivationTime.
     */
    private long _deactivationTime = 0;

    /**
     * The nearest Dialog ancestor is preferred as owner; otherwise the enclosing Frame, possibly
     * null, is used. The popup is made visible before returning, so it is already showing when the
     * caller stores it.
     */
    static TimeCellEditorDialog create(TimeCellEditor.SpinnerWithButton editor, Object value, boolean showNullItem, boolean showDefaultValueItem, Point location) {
        TimeCellEditorDialog dlg;
        Container parent = SwingUtilities.getAncestorOfClass(Dialog.class, editor);
        if (parent != null) {
            dlg = new TimeCellEditorDialog((Dialog) parent, editor, value, showNullItem, showDefaultValueItem, location);
        } else {
            parent = SwingUtilities.getAncestorOfClass(Frame.class, editor);
            dlg = new TimeCellEditorDialog((Frame) parent, editor, value, showNullItem, showDefaultValueItem, location);
        }
        UIUtils.ensureWindowIsVisible(dlg);
        dlg.setVisible(true);
        return dlg;
    }

    private TimeCellEditorDialog(Frame parent, TimeCellEditor.SpinnerWithButton editor, Object value, boolean showNullItem, boolean showDefaultValueItem, Point location) {
        super(parent);
        createUI(value, editor, showNullItem, showDefaultValueItem, location);

    }

    private TimeCellEditorDialog(Dialog parent, TimeCellEditor.SpinnerWithButton editor, Object value, boolean showNullItem, boolean showDefaultValueItem, Point location) {
        super(parent);
        createUI(value, editor, showNullItem, showDefaultValueItem, location);
    }

    /**
     * The null and default buttons are always built and grouped, even when hidden, because
     * handleOK, itemStateChanged and the focus choice below query them; a hidden one is simply
     * left off the panel and disabled.
     */
    private void createUI(Object value, TimeCellEditor.SpinnerWithButton editor, boolean showNullItem, boolean showDefaultValueItem, Point location) {
        _editor = editor;
        setUndecorated(true);
        JRootPane root = getRootPane();
        Container contentPane = root.getContentPane();

        addWindowListener(this);

        ResultSetTableResourcesBase r = ResultSetTableResourcesBase.getBundle();
        JPanel pane = new JPanel(new BorderLayout());
        {
            Border lineBorder = BorderFactory.createLineBorder(SystemColor.windowBorder);
            // Five pixels of right padding inside the line border keep the spinner off the edge.
            Border paddingBorder = BorderFactory.createEmptyBorder(0, 0, 0, 5);
            pane.setBorder(BorderFactory.createCompoundBorder(lineBorder, paddingBorder));
        }
        JPanel options = new JPanel();
        options.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        _time = new SybRadioButton(r.get("TimeEditorTime"));
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        options.add(_time, c);

        _spinner = TimeCellEditor.createSpinner();
        c.gridx = 1;
        c.gridy = 0;
        // The spinner takes the rest of the first row and all extra width, while the radio buttons
        // keep their natural size in column 0.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.weightx = 1;
        c.weighty = 0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        options.add(_spinner, c);

        _null = new SybRadioButton(r.get("TimeEditorNull"));
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        if (showNullItem) {
            options.add(_null, c);
        }

        _default = new SybRadioButton(r.get("TimeEditorDefault"));
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        if (showDefaultValueItem) {
            options.add(_default, c);
        }

        // Glue in a final row takes all spare space at weight 1, so the rows stay packed at the
        // top-left if the popup grows.
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.BOTH;
        options.add(Box.createGlue(), c);


        // Listeners are added before the selection below, so its first setSelected already sets
        // the spinner's enabled state.
        _time.addItemListener(this);
        _null.addItemListener(this);
        _default.addItemListener(this);

        ButtonGroup group = new ButtonGroup();
        group.add(_time);
        group.add(_null);
        group.add(_default);

        pane.add(options, BorderLayout.CENTER);

        // select radio button
        if (value == null || value.toString().length() == 0) {
            Date now = Calendar.getInstance().getTime();
            _spinner.setValue(now);
            _null.setSelected(true);
        } else {
            if (value instanceof DefaultValue) {
                Date now = Calendar.getInstance().getTime();
                _spinner.setValue(now);
                _default.setSelected(true);
            } else {
                _spinner.setValue(value);
                _time.setSelected(true);
            }
        }
        if (!showNullItem) {
            _null.setEnabled(false);
        }
        if (!showDefaultValueItem) {
            _default.setEnabled(false);
        }

        root.registerKeyboardAction(this, ESCAPE_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        root.registerKeyboardAction(this, ENTER_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The key that opened the popup also commits it, so pressing that key twice picks a value
        // and closes.
        KeyStroke buttonKeyStroke = TimeCellEditor.getButtonKeyStroke();
        if (buttonKeyStroke != null) {
            root.registerKeyboardAction(this, ENTER_COMMAND, buttonKeyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }

        contentPane.add(pane);
        pack();

        // Focus goes to the control that matches the preselected option.
        if (_null.isSelected()) {
            _null.requestFocusInWindow();
        } else if (_default.isSelected()) {
            _default.requestFocusInWindow();
        } else {
            _spinner.requestFocusInWindow();
        }
        if (location != null) {
            setLocation(location);
        }
    }

    /**
     * Runs after close through invokeLater; it removes the item listeners and drops references, so
     * the closed popup keeps no link back to the shared editor.
     */
    private void destroy() {
        if (_spinner != null) {
            _spinner = null;
        }
        if (_time != null) {
            _time.removeItemListener(this);
            _time = null;
        }
        if (_null != null) {
            _null.removeItemListener(this);
            _null = null;
        }
        if (_default != null) {
            _default.removeItemListener(this);
            _default = null;
        }
        _editor = null;
        DialogUtils.removeComponents(this);
    }

    //////////////////////////////////////////////////////////////////////////
    // ItemListener
    //////////////////////////////////////////////////////////////////////////
    public void itemStateChanged(ItemEvent e) {
        // Every toggle in the group lands here; the spinner is editable only while the time option
        // is selected, so it is disabled as soon as null is picked.
        boolean enable = _time.isSelected();
        _spinner.setEnabled(enable);
    }

    //////////////////////////////////////////////////////////////////////////
    // ActionListener
    //////////////////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent ev) {
        String cmd = ev.getActionCommand();
        if (cmd != null) {
            if (cmd.equals(ESCAPE_COMMAND)) {
                close();
            } else if (cmd.equals(ENTER_COMMAND)) {
                handleOK();
            }
        }
    }

    /**
     * Hiding first makes isVisible false at once, which guards handleOK and lets the editor's
     * toggle see the popup as gone; destroy waits for a later event-queue pass so events already
     * queued for this window still find its fields.
     */
    void close() {
        setVisible(false);
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        destroy();
                    }
                }
        );
    }

    private void handleOK() {
        // Guards against a second commit: hiding the window can itself deliver windowDeactivated,
        // which calls back here after close.
        if (!isVisible()) {
            return;
        }
        Object value = null;
        if (_null.isSelected()) {
            value = null;
        } else if (_default.isSelected()) {
            // A new DefaultValue marks the default choice, and the editor then shows its default
            // text.
            value = new DefaultValue();
        } else {
            value = _spinner.getValue();
        }
        _editor.setValue(value);
        close();
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    /**
     * Clicking outside the popup deactivates it and commits the current choice rather than
     * discarding it; the time is stored before handleOK so that a click on the editor's button
     * within 250 ms is not read as a request to reopen.
     */
    public void windowDeactivated(WindowEvent e) {
        _deactivationTime = System.currentTimeMillis();
        handleOK();
    }

    long getDeactivationTime() {
        return _deactivationTime;
    }
}

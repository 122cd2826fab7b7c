/*
 * Shows modal input, message, confirm and option dialogs built on SybOptionPane instead of a plain
 * JOptionPane, so every dialog goes through this class's createDialog and its SybModalDialog. Each
 * static show method creates a pane, asks createDialog for a dialog, selects the initial value,
 * shows the dialog, disposes it and turns the pane's value into a return value. createDialog and
 * its listeners share the pane's value property. The dialog's shown event resets the value, the
 * button listeners or the window-closing handler set it, and a property listener hides the dialog
 * once a real value arrives. The SybButton overload of showOptionDialog also installs keystroke
 * bindings and listeners for the call and removes them afterwards.
 */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class SybOptionPane
    extends JOptionPane
{
    /**
     * Set by _init to true only when the message is not a Component. The no-argument constructor
     * skips _init, so the flag stays false there. The setter can override it at any time.
     */
    protected boolean   _areAltKeylessMnemonicsEnabled;

    public static String showInputDialog(Object message)
        throws HeadlessException
    {
        // A null parent makes createDialog use getRootFrame as the owner and centre the dialog
        // relative to it.
        return showInputDialog(null, message);
    }

    public static String showInputDialog(Object message,
                                         Object initialSelectionValue)
    {
        return showInputDialog(null, message, initialSelectionValue);
    }

    public static String showInputDialog(Component parentComponent,
                                         Object message)
        throws HeadlessException
    {
        // The title is looked up in UIManager for the parent's locale, or for the default locale
        // when there is no parent. The 3 is JOptionPane.QUESTION_MESSAGE.
        return showInputDialog(parentComponent, message,
        UIManager.getString(
            "OptionPane.inputDialogTitle",
            parentComponent == null ? Locale.getDefault() : parentComponent.getLocale()),
        3);
    }

    public static String showInputDialog(Component parentComponent,
                                         Object message,
                                         Object initialSelectionValue)
    {
        return (String) showInputDialog(parentComponent, message,
                                        UIManager.getString(
                                            "OptionPane.inputDialogTitle",
                                            parentComponent == null ? Locale.getDefault() : parentComponent.getLocale()),
                                        3, null,
                                        null, initialSelectionValue);
    }

    public static String showInputDialog(Component parentComponent,
                                         Object message,
                                         String title,
                                         int messageType)
        throws HeadlessException
    {
        return (String) showInputDialog(parentComponent, message, title,
                                        messageType, null, null,
                                        null);
    }

    public static Object showInputDialog(Component parentComponent,
                                         Object message,
                                         String title,
                                         int messageType,
                                         Icon icon,
                                         Object selectionValues[],
                                         Object initialSelectionValue)
        throws HeadlessException
    {
        // The option type 2 is JOptionPane.OK_CANCEL_OPTION. Options and initial value are null,
        // so the look and feel supplies the standard OK and Cancel buttons.
        SybOptionPane pane = new SybOptionPane(message, messageType,
                                               2, icon, null,
                                               null);
        pane.setWantsInput(true);
        pane.setSelectionValues(selectionValues);
        pane.setInitialSelectionValue(initialSelectionValue);
        // The component orientation is copied from the parent, or from the root frame when the
        // parent is null, so right-to-left layouts carry over into the dialog.
        pane.setComponentOrientation((parentComponent == null ? getRootFrame() : parentComponent).getComponentOrientation());
        JDialog dialog = pane.createDialog(parentComponent, title);
        // Selecting here, before the dialog is shown, may not get focus. createDialog's focus
        // listener selects the initial value again the first time the window gains focus.
        pane.selectInitialValue();
        // The input value is only read after this call returns, so the code relies on the dialog
        // blocking until it is hidden.
        dialog.setVisible(true);
        dialog.dispose();
        Object owner = pane.getInputValue();
        // The input value stays UNINITIALIZED_VALUE unless input was committed, so Cancel or
        // closing the window yields null rather than a sentinel object.
        if (owner == UNINITIALIZED_VALUE)
        {
            return null;
        }
        else
        {
            return owner;
        }
    }

    public static void showMessageDialog(Component parentComponent,
                                         Object message)
        throws HeadlessException
    {
        // The 1 is JOptionPane.INFORMATION_MESSAGE, and the title is localized for the parent's
        // locale in the same way as the input dialog title.
        showMessageDialog(parentComponent, message,
        UIManager.getString("OptionPane.messageDialogTitle",
                            parentComponent == null ? Locale.getDefault() : parentComponent.getLocale()),
        1);
    }

    public static void showMessageDialog(Component parentComponent,
                                         Object message, String title,
                                         int messageType)
        throws HeadlessException
    {
        showMessageDialog(parentComponent, message, title, messageType, null);
    }

    public static void showMessageDialog(Component parentComponent,
                                         Object message, String title,
                                         int messageType, Icon icon)
        throws HeadlessException
    {
        // The option type -1 is JOptionPane.DEFAULT_OPTION. With null options and initial value
        // this resolves to the Object[] overload of showOptionDialog, and its int result is
        // discarded.
        showOptionDialog(parentComponent, message, title,  -1, messageType, icon, null, null);
    }

    public static int showConfirmDialog(Component parentComponent,
                                        Object message)
        throws HeadlessException
    {
        // The title key is looked up without a locale argument, so UIManager's default locale
        // applies. The 1 is JOptionPane.YES_NO_CANCEL_OPTION.
        return showConfirmDialog(parentComponent, message, UIManager.getString(
            "OptionPane.titleText"), 1);
    }

    public static int showConfirmDialog(Component parentComponent,
                                        Object message, String title,
                                        int optionType)
        throws HeadlessException
    {
        // The message type 3 is JOptionPane.QUESTION_MESSAGE.
        return showConfirmDialog(parentComponent, message, title, optionType, 3);
    }

    public static int showConfirmDialog(Component parentComponent,
                                        Object message, String title,
                                        int optionType, int messageType)
        throws HeadlessException
    {
        return showConfirmDialog(parentComponent, message, title, optionType, messageType, null);
    }

    public static int showConfirmDialog(Component parentComponent,
                                        Object message, String title,
                                        int optionType, int messageType,
                                        Icon icon)
        throws HeadlessException
    {
        return showOptionDialog(parentComponent, message, title, optionType, messageType, icon, null, null);
    }

    /**
     * options must be non-null because its length is read, and the result is the index of the
     * clicked button, or -1 otherwise.
     */
    public static int showOptionDialog(final Component parentComponent,
                                       Object message,
                                       String title, int optionType,
                                       int messageType, Icon icon,
                                       final SybButton[] options,
                                       final KeyStroke[] keyStrokes,
                                       SybButton initialValue)
    {
        final JDialog dialog;

        final SybOptionPane jop = new SybOptionPane(message, messageType, optionType, icon, options, initialValue);

        // The initial value is passed to the constructor and then set again, so the look and feel
        // can give that button focus when selectInitialValue runs.
        jop.setInitialValue(initialValue);
        jop.setComponentOrientation((parentComponent == null ? getRootFrame() : parentComponent).getComponentOrientation());

        dialog = jop.createDialog(parentComponent, title);

        jop.selectInitialValue();

        for (int i = 0; i < options.length; i++)
        {
            final int capturedButtonIndex = i;

            if (keyStrokes != null)
            {
                for (int j = 0; j < keyStrokes.length; j++)
                {
                    final int capturedStrokeIndex = j;

                    // Keystroke j is bound on every button's focused input map under the command
                    // name "j". The shortcut therefore works whichever option button holds focus.
                    options[capturedButtonIndex].getInputMap().put(keyStrokes[capturedStrokeIndex], String.valueOf(capturedStrokeIndex));
                    // The action answers getValue with the stroke index for every key, including
                    // the action-command key, so the ActionEvent carries "j". actionPerformed then
                    // clicks options[j]: keystrokes[1] clicks the second button even when it fires
                    // on the first. This needs keyStrokes to be no longer than options.
                    options[capturedButtonIndex].getActionMap().put(String.valueOf(capturedStrokeIndex),
                                                                    new Action()
                                                                    {
                                                                        public void actionPerformed(ActionEvent actionEvent)
                                                                        {
                                                                            options[Integer.valueOf(actionEvent.getActionCommand()).intValue()].doClick();
                                                                        }

                                                                        public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
                                                                        {
                                                                        }

                                                                        public Object getValue(String s)
                                                                        {
                                                                            return String.valueOf(capturedStrokeIndex);
                                                                        }

                                                                        public boolean isEnabled()
                                                                        {
                                                                            return true;
                                                                        }

                                                                        public void putValue(String s, Object object)
                                                                        {
                                                                        }

                                                                        public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
                                                                        {
                                                                        }

                                                                        public void setEnabled(boolean b)
                                                                        {
                                                                        }
                                                                    });
                }
            }

            // Clicking button i stores "i" as the pane's value and hides the dialog, which lets
            // setVisible(true) below return. The String type is what the result check later looks
            // for.
            options[capturedButtonIndex].addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        jop.setValue(String.valueOf(capturedButtonIndex));
                        dialog.setVisible(false);
                    }
                });
        }

        dialog.setVisible(true);

        // Runs after the dialog has closed and undoes the bindings added above so the buttons can
        // be reused.
        for (int i = 0; i < options.length; i++)
        {
            if (keyStrokes != null)
            {
                for (int j = 0; j < keyStrokes.length; j++)
                {
                    options[i].getInputMap().remove(keyStrokes[j]);
                    options[i].getActionMap().remove(String.valueOf(j));
                }
            }

            // Every action listener on each button is removed here, including any the caller added
            // before this call, not only the one added above.
            ActionListener[] listener = options[i].getActionListeners();

            for (int j = 0; j < listener.length; j++)
            {
                options[i].removeActionListener(listener[j]);
            }
        }

        dialog.dispose();

        // Anything other than a String means the window was closed, by windowClosing or the
        // look-and-feel close action.
        if (!(jop.getValue() instanceof String))
        {
            return -1;
        }
        else
        {
            // A value of "2" set by the third button's listener returns 2.
            return Integer.parseInt((String) jop.getValue());
        }
    }

    public static int showOptionDialog(Component parentComponent,
                                       Object message,
                                       String title, int optionType,
                                       int messageType,
                                       Icon icon, Object[] options,
                                       Object initialValue)
    {
        // Unlike the SybButton overload, no listeners are added here. The look and feel's own
        // buttons set the pane's value, either to an Integer option constant or to the chosen
        // option object.
        SybOptionPane pane = new SybOptionPane(message, messageType,
                                               optionType, icon,
                                               options, initialValue);

        pane.setInitialValue(initialValue);
        pane.setComponentOrientation(((parentComponent == null) ? getRootFrame() : parentComponent).getComponentOrientation());

        JDialog dialog = pane.createDialog(parentComponent, title);

        pane.selectInitialValue();
        dialog.setVisible(true);
        dialog.dispose();

        Object selectedValue = pane.getValue();
        // A null value comes from windowClosing in createDialog, so closing the window returns -1,
        // the value of JOptionPane.CLOSED_OPTION.
        if (selectedValue == null)
        {
            return -1;
        }
        // Without custom options the look and feel stores an Integer such as YES_OPTION. Any other
        // value, including UNINITIALIZED_VALUE, maps to -1.
        if (options == null)
        {
            if (selectedValue instanceof Integer)
            {
                return ((Integer) selectedValue).intValue();
            }
            return -1;
        }
        // Custom options are matched with equals, so for options {"A", "B"} a chosen "B" returns
        // 1, and the first of any equal duplicates wins.
        for (int counter = 0, maxCounter = options.length;
                counter < maxCounter; counter++)
        {
            if (options[counter].equals(selectedValue))
            {
                return counter;
            }
        }
        return -1;
    }

    public SybOptionPane()
    {}

    public SybOptionPane(Object message)
    {
        super(message);
        _init();
    }

    public SybOptionPane(Object message, int messageType)
    {
        super(message, messageType);
        _init();
    }

    public SybOptionPane(Object message, int messageType, int optionType)
    {
        super(message, messageType, optionType);
        _init();
    }

    public SybOptionPane(Object message, int messageType, int optionType,
                         Icon icon)
    {
        super(message, messageType, optionType, icon);
        _init();
    }

    public SybOptionPane(Object message, int messageType, int optionType,
                         Icon icon, Object[] options)
    {
        super(message, messageType, optionType, icon, options);
        _init();
    }

    public SybOptionPane(Object message, int messageType, int optionType,
                         Icon icon, Object[] options,
                         Object initialValue)
    {
        super(message, messageType, optionType, icon, options, initialValue);
        _init();
    }

    private void _init()
    {
        // A Component message, such as a custom panel, turns the flag off by default.
        _areAltKeylessMnemonicsEnabled = !(message instanceof Component);
    }

    public boolean areAltKeylessMnemonicsEnabled()
    {
        return _areAltKeylessMnemonicsEnabled;
    }

    public void setAltKeylessMnemonicsEnabled(boolean enabled)
    {
        _areAltKeylessMnemonicsEnabled = enabled;
    }

    /**
     * Returns the maximum number of characters per line of the message,
     * which is fixed at 72.
     */
    public int getMaxCharactersPerLineCount()
    {
        // JOptionPane's default is Integer.MAX_VALUE. Returning 72 makes the basic look and feel
        // wrap long String messages into lines of about that many characters.
        return 72;
    }

    public JDialog createDialog(Component parentComponent,
                                String title)
    throws HeadlessException
    {
        final SybModalDialog dialog;

        // getWindowForComponent only returns a Frame, a Dialog or the root frame, which is a
        // Frame, so the Dialog cast in the else branch holds.
        Window window = getWindowForComponent(parentComponent);

        if (window instanceof Frame)
        {
            dialog = new SybModalDialog((Frame) window, title);
        }
        else
        {
            dialog = new SybModalDialog((Dialog) window, title);
        }

        // The orientation must already be set on the pane, as the static methods do before calling
        // this, because the dialog copies it.
        dialog.setComponentOrientation(this.getComponentOrientation());

        Container contentPane = dialog.getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);
        dialog.setResizable(false);
        // The dialog is packed before it is positioned, so setLocationRelativeTo centres the final
        // size over the parent.
        dialog.pack();
        dialog.setLocationRelativeTo(parentComponent);

        WindowAdapter windowAdapter = new WindowAdapter()
            {
                private boolean gotFocus = false;

                public void windowClosing(WindowEvent we)
                {
                    // Setting null marks the dialog as closed, and the static methods translate
                    // this into -1 or a null input.
                    SybOptionPane.this.setValue(null);
                }

                public void windowGainedFocus(WindowEvent we)
                {
                    // The guard makes the initial selection happen only on the first focus gain,
                    // so later focus returns do not move focus back to the initial button.
                    if (!gotFocus)
                    {
                        SybOptionPane.this.selectInitialValue();
                        gotFocus = true;
                    }
                }
            };

        dialog.addWindowListener(windowAdapter);
        dialog.addWindowFocusListener(windowAdapter);
        dialog.addComponentListener(new ComponentAdapter()
            {
                public void componentShown(ComponentEvent ce)
                {
                    // Each time the dialog is shown, the value is reset so a value left over from
                    // an earlier showing of the same pane is not read as the new answer.
                    SybOptionPane.this.setValue(UNINITIALIZED_VALUE);
                }
            });
        this.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent event)
                {
                    // Only a real answer closes the dialog. The reset to UNINITIALIZED_VALUE and
                    // the null from windowClosing are both ignored here, as are changes while the
                    // dialog is hidden.
                    if (dialog.isVisible()
                        && event.getSource() == SybOptionPane.this
                        && (event.getPropertyName().equals(VALUE_PROPERTY))
                        && event.getNewValue() != null
                        && event.getNewValue() != UNINITIALIZED_VALUE)
                    {
                        dialog.setVisible(false);
                    }
                }
            });

        return dialog;
    }

    static Window getWindowForComponent(Component parentComponent)
        throws HeadlessException
    {
        // getRootFrame throws HeadlessException when no display is available, which is why this
        // method declares it.
        if (parentComponent == null)
        {
            return getRootFrame();
        }
        if ((parentComponent instanceof Frame)
            || (parentComponent instanceof Dialog))
        {
            return (Window) parentComponent;
        }
        // Walks up the parent chain. For a button in a panel in a JFrame's content pane, this
        // recurses until the JFrame is reached. A chain without a Frame or Dialog ends at a null
        // parent, which yields the root frame.
        return getWindowForComponent(parentComponent.getParent());
    }
}

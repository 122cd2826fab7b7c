package com.sybase.resultSetTable;

import java.awt.Window;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.BoxLayout;

/**
 * Asks which newline format a text value is stored with: for a value typed
 * in the editor, one of the Windows, Unix or Macintosh formats; for a file,
 * whether its newlines are kept or converted to one of those.
 */
class SelectNewlineFormatDialog
{
    /**
     * The order matches the buttons after "preserve": selection i + 1 is SEPARATORS[i].
     */
    private static final String[] SEPARATORS = { "\r\n", "\n", "\r" }; //NOI18N

    private Window _owner;
    private int _selection = 0;       // 0 = preserve (files only), 1..3 = SEPARATORS
    private int _valueSelection = 1;  // last choice for values

    SelectNewlineFormatDialog(Window owner)
    {
        _owner = owner;
        // The platform's own newline is the first choice.
        String sep = System.getProperty("line.separator"); //NOI18N
        // If the platform's newline is not listed, the Unix choice (1) stays.
        for (int i = 0; i < SEPARATORS.length; i++)
        {
            if (SEPARATORS[i].equals(sep))
            {
                _valueSelection = i + 1;
            }
        }
    }

    /** Asks for the format of a typed value; true unless cancelled. */
    boolean showValueDialog()
    {
        int choice = ask("SELECT_TEXT_FORMAT_TITLE", "SELECT_TEXT_FORMAT_LABEL", //NOI18N
            new String[]{"WINDOWS_NEWLINE_FORMAT", "UNIX_NEWLINE_FORMAT", "MAC_NEWLINE_FORMAT"}, //NOI18N
            _valueSelection - 1);
        if (choice < 0)
        {
            return false;
        }
        _valueSelection = choice + 1;
        // After a value dialog the selection is never 0, so a separator is always returned.
        _selection = _valueSelection;
        return true;
    }

    /** Asks whether a file's newlines are kept or converted; true unless cancelled. */
    boolean showFileDialog()
    {
        int choice = ask("SELECT_FILE_FORMAT_TITLE", "SELECT_FILE_FORMAT_LABEL", //NOI18N
            new String[]{"PRESERVE_NEWLINE_FORMAT", "CONVERT_WINDOWS_NEWLINE_FORMAT", //NOI18N
                         "CONVERT_UNIX_NEWLINE_FORMAT", "CONVERT_MAC_NEWLINE_FORMAT"}, 0); //NOI18N
        if (choice < 0)
        {
            return false;
        }
        // Button 0 is "preserve"; buttons 1 to 3 map straight to SEPARATORS.
        _selection = choice;
        return true;
    }

    boolean isPreserveSelected()
    {
        return _selection == 0;
    }

    /** The newline characters chosen, or null if the file's are kept. */
    String getSelectedLineSeparator()
    {
        return _selection == 0 ? null : SEPARATORS[_selection - 1];
    }

    void destroy()
    {
        _owner = null;
    }

    private int ask(String titleKey, String labelKey, String[] choiceKeys, int initial)
    {
        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new JLabel(rstr.get(labelKey)));
        ButtonGroup group = new ButtonGroup();
        JRadioButton[] buttons = new JRadioButton[choiceKeys.length];
        for (int i = 0; i < choiceKeys.length; i++)
        {
            // Strips the '&' mnemonic markers from the resource text.
            buttons[i] = new JRadioButton(rstr.get(choiceKeys[i]).replace("&", ""), i == initial); //NOI18N
            group.add(buttons[i]);
            panel.add(buttons[i]);
        }
        int result = JOptionPane.showConfirmDialog(_owner, panel, rstr.get(titleKey),
                                                   JOptionPane.OK_CANCEL_OPTION,
                                                   JOptionPane.PLAIN_MESSAGE);
        // Closing the window counts as cancelling.
        if (result != JOptionPane.OK_OPTION)
        {
            return -1;
        }
        for (int i = 0; i < buttons.length; i++)
        {
            if (buttons[i].isSelected())
            {
                return i;
            }
        }
        return initial;
    }
}

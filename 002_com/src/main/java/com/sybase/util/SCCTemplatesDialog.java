/*
 * Lists the .cfg command templates found in the scctemplates folder of the user configuration
 * directory, shows them without the extension, and yields the path of the one chosen. The
 * constructor scans and sorts the folder once, so _templates and the list's names share indexes,
 * and OK maps the selected index back to its file. The caller shows the dialog with
 * setVisible(true), which only shows a message when there is no template, reads getProfileFile
 * once the dialog is hidden, and then calls destroy.
 */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lets the user choose a command template: a configuration file (.cfg) that holds the command
 * lines of one source control system, in the templates folder of the user configuration
 * directory.
 */
class SCCTemplatesDialog extends SybModalDialog implements ActionListener
{
    static final String TEMPLATES_FOLDER = "scctemplates";
    static final String TEMPLATE_EXTENSION = ".cfg";

    private File[] _templates;
    private javax.swing.JList<String> _list;
    private SybButton _ok;
    private SybButton _cancel;
    private String _profileFile = null;

    SCCTemplatesDialog(Dialog owner)
    {
        super(owner, SCCResourcesBase.getMessage("T1"));
        File folder = getTemplatesFolder();
        // The extension is matched in any case; listFiles gives null when the folder is missing or
        // cannot be read, which the next line turns into an empty array.
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(TEMPLATE_EXTENSION));
        _templates = files == null ? new File[0] : files;
        // Sorting comes before the names are built, so name i always belongs to _templates[i].
        Arrays.sort(_templates);
        String[] names = new String[_templates.length];
        for (int i = 0; i < names.length; i++)
        {
            String n = _templates[i].getName();
            // Cuts off as many characters as the extension has, so "Git.cfg" becomes "Git".
            names[i] = n.substring(0, n.length() - TEMPLATE_EXTENSION.length());
        }
        _list = new javax.swing.JList<String>(names);
        _list.setVisibleRowCount(8);
        if (names.length > 0)
            _list.setSelectedIndex(0);
        SybLabel label = new SybLabel(SCCResourcesBase.getMessage("T2"));
        label.setLabelFor(_list);
        _ok = new SybButton(SCCResourcesBase.getMessage("BSCC07"));
        _cancel = new SybButton(SCCResourcesBase.getMessage("BSCC08"));
        DialogUtils.makeComponentsSameWidth(_ok, _cancel);
        _ok.addActionListener(this);
        _cancel.addActionListener(this);
        _ok.setEnabled(names.length > 0);

        JPanel main = new JPanel(new BorderLayout(0, 5));
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        main.add(label, BorderLayout.NORTH);
        main.add(new JScrollPane(_list), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(_ok);
        buttons.add(_cancel);
        main.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(main);
        getRootPane().setDefaultButton(_ok);
        pack();
        setLocationRelativeTo(owner);
    }

    static File getTemplatesFolder()
    {
        // The directory path and the folder name are joined without a separator, so the returned
        // directory path must already end with one.
        return new File(Platform.getUserConfigurationDirectory() + TEMPLATES_FOLDER);
    }

    public void setVisible(boolean visible)
    {
        // With no templates the user sees an information message naming the folder, the dialog
        // stays hidden, and getProfileFile keeps returning null.
        if (visible && _templates.length == 0)
        {
            JOptionPane.showMessageDialog(getOwner(),
                SCCResourcesBase.getMessage("T3", getTemplatesFolder().getPath()),
                getTitle(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        super.setVisible(visible);
    }

    /**
     * @return the path of the template chosen, or null when none was
     */
    String getProfileFile()
    {
        return _profileFile;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Cancel, or OK with nothing selected, leaves _profileFile unchanged.
        if (e.getSource() == _ok && _list.getSelectedIndex() >= 0)
            _profileFile = _templates[_list.getSelectedIndex()].getAbsolutePath();
        setVisible(false);
    }

    void destroy()
    {
        _ok.removeActionListener(this);
        _cancel.removeActionListener(this);
        DialogUtils.removeComponents(this);
        dispose();
    }
}

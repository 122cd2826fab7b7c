/*
 * Wraps one JFileChooser that both the open and the save dialog reuse. Each show method first
 * calls prepare, which sets the title and the filters and, in text mode, adds an encoding list
 * beside the file list. After the dialog closes, the caller reads the chosen file, the encoding,
 * the image metadata or whether the XML filter is selected. So the getters are meaningful only
 * after a show call.
 */
package com.sybase.resultSetTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The file dialog of the long value editor: a file chooser that offers the
 * given file filters and, for text, a choice of character encoding.
 */
class CustomFileDialog
{
    private final Component _parent;
    private final JFileChooser _chooser = new JFileChooser();
    /**
     * Stays null until a text-mode dialog is prepared, and getSelectedCharset returns null while
     * it is null.
     */
    private JComboBox<Object> _encodingCombo = null;
    /**
     * Set only by showOpenDialog in binary mode. Otherwise it keeps its value from an earlier
     * open.
     */
    private ImageMetadata _imageMetadata = null;

    CustomFileDialog(Component parent)
    {
        _parent = parent;
    }

    /**
     * Shows the open dialog, starting at currentPath; returns true if a file
     * was chosen.
     */
    boolean showOpenDialog(String currentPath, boolean isTextMode, boolean isBinaryMode,
                           FileNameExtensionFilter[] filters, int defaultFilter)
    {
        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
        // A null or empty path keeps whatever file the chooser selected last.
        if (currentPath != null && currentPath.length() > 0)
        {
            _chooser.setSelectedFile(new File(currentPath));
        }
        prepare(rstr.get("OPEN_DIALOG_TITLE"), isTextMode, filters, defaultFilter); //NOI18N
        // Any result other than approve returns false, such as a cancel or an error, and the image
        // metadata is left as it was.
        if (_chooser.showDialog(_parent, rstr.get("OPEN_BUTTON")) != JFileChooser.APPROVE_OPTION) //NOI18N
        {
            return false;
        }
        if (isBinaryMode)
        {
            _imageMetadata = ImageMetadata.createMetadata(_chooser.getSelectedFile());
        }
        return true;
    }

    /**
     * Shows the save dialog with the suggested file name; returns true if a
     * file was chosen.
     */
    boolean showSaveDialog(String fileName, boolean isTextMode, boolean isBinaryMode,
                           FileNameExtensionFilter[] filters, int defaultFilter)
    {
        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
        if (fileName != null && fileName.length() > 0)
        {
            _chooser.setSelectedFile(new File(fileName));
        }
        prepare(rstr.get("SAVE_DIALOG_TITLE"), isTextMode, filters, defaultFilter); //NOI18N
        return _chooser.showDialog(_parent, rstr.get("SAVE_BUTTON")) == JFileChooser.APPROVE_OPTION; //NOI18N
    }

    private void prepare(String title, boolean isTextMode, FileNameExtensionFilter[] filters,
                         int defaultFilter)
    {
        _chooser.setDialogTitle(title);
        if (filters != null)
        {
            for (FileNameExtensionFilter filter : filters)
            {
                _chooser.addChoosableFileFilter(filter);
            }
            // An index out of range, such as -1, adds the filters but leaves the chooser's current
            // filter selected.
            if (defaultFilter >= 0 && defaultFilter < filters.length)
            {
                _chooser.setFileFilter(filters[defaultFilter]);
            }
        }
        if (isTextMode)
        {
            ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
            _encodingCombo = new JComboBox<Object>();
            // This first entry stands for the system default, so getSelectedCharset maps index 0
            // to null.
            _encodingCombo.addItem(rstr.get("SYSTEM_DEFAULT_ENCODING")); //NOI18N
            Object[] names = Charset.availableCharsets().keySet().toArray();
            // The charset names are sorted so the list shows them in alphabetical order after the
            // default entry.
            Arrays.sort(names);
            for (Object name : names)
            {
                _encodingCombo.addItem(name);
            }
            JPanel panel = new JPanel(new BorderLayout(0, 5));
            JLabel label = new JLabel(rstr.get("FILE_DIALOG_ENCODING_LABEL")); //NOI18N
            label.setLabelFor(_encodingCombo);
            panel.add(label, BorderLayout.NORTH);
            panel.add(_encodingCombo, BorderLayout.CENTER);
            JPanel accessory = new JPanel(new BorderLayout());
            accessory.add(panel, BorderLayout.NORTH);
            _chooser.setAccessory(accessory);
        }
    }

    File getSelectedFile()
    {
        return _chooser.getSelectedFile();
    }

    /** The chosen encoding, or null for the system default. */
    Charset getSelectedCharset()
    {
        // Index 0 (the default entry) and -1 (nothing selected) both give null, so the caller
        // falls back to the system encoding.
        if (_encodingCombo == null || _encodingCombo.getSelectedIndex() <= 0)
        {
            return null;
        }
        // Every other entry is a name taken from Charset.availableCharsets, so forName can resolve
        // it.
        return Charset.forName(_encodingCombo.getSelectedItem().toString());
    }

    /** The metadata of the image file chosen to open, or null. */
    ImageMetadata getSelectedImageMetadata()
    {
        return _imageMetadata;
    }

    boolean isXMLFilterSelected()
    {
        FileFilter filter = _chooser.getFileFilter();
        // True only when the current filter is an extension filter whose extensions include
        // exactly "xml". The chooser's accept-all filter gives false.
        return filter instanceof FileNameExtensionFilter
            && Arrays.asList(((FileNameExtensionFilter)filter).getExtensions()).contains("xml"); //NOI18N
    }
}

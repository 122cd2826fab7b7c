package com.sybase.resultSetTable;

import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;
import com.sybase.util.WarningBox;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * LongTextValuePanel is a panel that contains a limited-length text area,
 * a truncation warning, a word wrap check box, and buttons to copy the
 * text to the clipboard or save it to a file.  Queries user for desired
 * line separator if it is about to return a multi-line result from a JTextArea
 * because JTextArea.getText() replaces all line separators with the
 * Unix line separator (LF) instead of preserving them.
 *
 **/
class LongTextValuePanel
    extends JPanel
    implements ClipboardOwner {

    // Constrains text area to this length.  For display only; does not
    // actually affect the LongTextValue!
    static final int                            MAX_LENGTH                  = 64 * 1024;

    final String                                SYSTEM_NEWLINE;

    private final Clipboard                     CLIPBOARD;

    // Locale-specific resources.
    private static ResultSetTableResourcesBase  _bundle                     = null;

    private FileNameExtensionFilter[]           _fileFilters                = null;
    private FileNameExtensionFilter             _textFileFilter             = null;
    private FileNameExtensionFilter             _xmlFileFilter              = null;
    private boolean                             _filtersInitialized         = false;

    private boolean                             _isTruncated                = false;
    private boolean                             _isXMLColumn                = false;

    private File                                _fullValueFile              = null;
    private String                              _originalText               = null;

    private NullAwareTable                      _nat;
    private Dialog                              _parentDialog;
    private String                              _lineSeparator;
    private SybButton                           _copyButton;
    private SybButton                           _saveButton;
    private JTextArea                           _textArea;
    private JScrollPane                         _textScrollPane;
    private WarningBox                          _truncationWarning;
    private SybCheckBox                         _wordWrapCheckBox;

    LongTextValuePanel(NullAwareTable nat, Dialog dialog) {
        if (_bundle == null)
            _bundle = ResultSetTableResourcesBase.getBundle();
        initComponents();
        _nat = nat;
        _parentDialog = dialog;
        CLIPBOARD = getToolkit().getSystemClipboard();
        SYSTEM_NEWLINE = System.getProperty("line.separator");
        _lineSeparator = SYSTEM_NEWLINE;
    }

    void destroy() {
        _fileFilters = null;
        _textFileFilter = null;
        _xmlFileFilter = null;
        _fullValueFile = null;
        _originalText = null;
        _nat = null;
        _parentDialog = null;
        _lineSeparator = null;
        _copyButton = null;
        _saveButton = null;
        _textArea = null;
        _textScrollPane = null;
        _truncationWarning = null;
        _wordWrapCheckBox = null;
    }

    void addDocumentListenerToText(DocumentListener docListener) {
        _textArea.getDocument().addDocumentListener(docListener);
    }

    int getFileFilterIndex() {
        int fileFilterIndex = 0;
        // Index 1 selects the XML filter, following the order set in initializeFilters.
        if (_isXMLColumn || XMLEncodingFinder.isXML(_textArea.getText()))
            fileFilterIndex = 1;
        return fileFilterIndex;
    }

    /**
     * Returns the file filters to be used in any file chooser dialog.
     */
    FileNameExtensionFilter[] getFileFilters() {
        if (!_filtersInitialized)
            initializeFilters();
        return _fileFilters;
    }

    String getLineSeparator() {
        return _lineSeparator;
    }

    /**
     * A truncated value returns the untouched original. Otherwise the LF-only text from the text
     * area gets the chosen separator back.
     */
    String getText() {
        if (_isTruncated)
            return _originalText;
        else
            return _textArea.getText().replace("\n", _lineSeparator);
    }

    boolean isEditable() {
        return _textArea.isEditable();
    }

    boolean isTruncated() {
        return _isTruncated;
    }

    /**
     * Loads and shows the given String.  The text area may be made editable,
     * and editing thus allowed, by passing in a true parameter.
     *
     * @param text String to be loaded and show
     * @param editable If true, the text area may be editable.
     *                 If false, the text area will be uneditable.
     */
    void loadText(String text, boolean editable) {
        _originalText = text;
        // A value longer than MAX_LENGTH (65536 chars) counts as truncated even though the whole
        // string is kept in _originalText.
        _isTruncated = (text.length() > MAX_LENGTH);
        if (_isTruncated) {
            try {
                // The full text goes to a temp file so that saving can write the complete value.
                // If creating it fails, saving falls back to the shown prefix.
                _fullValueFile = LongTextValue.createTempFile(_nat, text);
            } catch (IOException e) {
                _fullValueFile = null;
            }
        } else {
            _fullValueFile = null;
        }
        // If the value is truncated, we don't want to allow changes.
        _textArea.setEditable(editable &!_isTruncated);
        _truncationWarning.setVisible(false);
    }

    /**
     * Loads and shows the contents of the given LongTextValue.  The
     * text area may be made editable, and editing thus allowed, by passing in
     * a true parameter.
     *
     * @param ltv LongTextValue whose contents are to be loaded and shown
     * @param editable If true, the text area may be editable.
     *                 If false, the text area will be uneditable.
     */
    void loadText(LongTextValue ltv, boolean editable) {
        try {
            // Reading at most MAX_LENGTH chars. Truncation is taken from the value's own flag or
            // from a longer result.
            _originalText = ltv.getValueFromFile(MAX_LENGTH);
            _isTruncated = ltv.wasLastValueTruncated() ||
                           _originalText.length() > MAX_LENGTH;
        } catch (IOException e) {
            _originalText = ltv.getTruncatedValue();
            _isTruncated = (_originalText.length() > MAX_LENGTH);
        }
        // The value's own file is used for saving whatever path set _originalText. It may be null.
        _fullValueFile = ltv.getFile();
        _textArea.setEditable(editable &!_isTruncated);
        _truncationWarning.setVisible(false);
    }

    // When we lose clipboard ownership, nothing special need happen.
    public void lostOwnership(Clipboard clipboard, Transferable transferable) {}

    void resetText() {
        _textArea.setText("");
        _originalText = null;
        _isTruncated = false;
        _textArea.setEditable(true);
        _truncationWarning.setVisible(false);
    }

    void setAllEnabled(boolean b) {
        _textArea.setEnabled(b);
        _textScrollPane.setEnabled(b);
        _copyButton.setEnabled(b);
        _saveButton.setEnabled(b);
        _wordWrapCheckBox.setEnabled(b);
        _truncationWarning.setEnabled(b);
    }

    void setIsXMLColumn(boolean b) {
        _isXMLColumn = b;
    }

    /**
     * The separator choice is asked for only when the text has a line break. Single-line text
     * passes straight through as accepted.
     */
    boolean showNewlineFormatDialog(SelectNewlineFormatDialog nlfd) {
        String text = _textArea.getText();
        if (text.contains("\n")) {
            if (nlfd.showValueDialog()) {
                _lineSeparator = nlfd.getSelectedLineSeparator();
                return true;
            } else {
                // Returns false when the user cancels the dialog, and _lineSeparator is left
                // unchanged.
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Performs actions to make the panel show its loaded contents.
     * You must call loadText() before calling this method.
     */
    void showText() {
        // _originalText is null until loadText is called and again after resetText.
        if (_originalText == null)
            throw new IllegalStateException();
        String s;
        // Only the first MAX_LENGTH chars are shown. LimitedDocument would reject anything longer
        // anyway.
        if (_originalText.length() > MAX_LENGTH)
            s = _originalText.substring(0, MAX_LENGTH);
        else
            s = _originalText;

        // Each showText resets the separator, so a choice made for an earlier value does not carry
        // over.
        _lineSeparator = SYSTEM_NEWLINE;
        // Convert all line separators to Unix-style newlines (LF).
        s = s.replace("\r\n", "\n").replace("\r", "\n");
        _truncationWarning.setVisible(_isTruncated);
        _textArea.setText(s);
    }

    // Loads file filters from locale-specific resource bundle.
    private void initializeFilters() {
        // The order here must match the indexes returned by getFileFilterIndex: 0 is text and 1 is
        // XML.
        _fileFilters = new FileNameExtensionFilter[2];
        _textFileFilter = new
            FileNameExtensionFilter(_bundle.getString("TEXT_FILE_FILTER"), "txt");
        _xmlFileFilter = new
            FileNameExtensionFilter(_bundle.getString("XML_FILE_FILTER"), "xml");

        _fileFilters[0] = _textFileFilter;
        _fileFilters[1] = _xmlFileFilter;
        _filtersInitialized = true;
    }

    private void initComponents() {
        _truncationWarning = new WarningBox();
        _textScrollPane = new JScrollPane();
        _textArea = new JTextArea();
        _wordWrapCheckBox = new SybCheckBox();
        _copyButton = new SybButton();
        _saveButton = new SybButton();

        setLayout(new GridBagLayout());

        // Display a warning about the text being truncated, if it is.
        _truncationWarning.setMessage(SybMessageFormat.format(_bundle.get("TEXT_TRUNCATION_WARNING"),
                                                        new Object[] {new Integer(MAX_LENGTH)}));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(_truncationWarning, gridBagConstraints);

        _textArea.setColumns(80);
        // The document caps input at MAX_LENGTH, so typing or pasting cannot go past what is
        // shown.
        _textArea.setDocument(new LimitedDocument(MAX_LENGTH));
        _textArea.setFont(new Font("Monospaced", 0, 12)); // NOI18N
        _textArea.setRows(12);
        _textArea.setWrapStyleWord(true);
        _textScrollPane.setViewportView(_textArea);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(_textScrollPane, gridBagConstraints);

        _wordWrapCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        _wordWrapCheckBox.setText(_bundle.getString("WORD_WRAP"));
        _wordWrapCheckBox.setMargin(new Insets(0, 0, 0, 0));
        _wordWrapCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _wordWrapCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        add(_wordWrapCheckBox, gridBagConstraints);

        _copyButton.setIcon(new ImageIcon(getClass().getResource("/com/sybase/util/copy16.gif"))); // NOI18N
        _copyButton.setText(_bundle.getString("COPY_TO_CLIPBOARD_BUTTON"));
        _copyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _copyButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(_copyButton, gridBagConstraints);

        _saveButton.setIcon(new ImageIcon(getClass().getResource("/com/sybase/util/save16.gif"))); // NOI18N
        _saveButton.setText(_bundle.getString("SAVE_TO_FILE_BUTTON"));
        _saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(_saveButton, gridBagConstraints);

    }

    private void saveButtonActionPerformed(ActionEvent e) {
        if (_parentDialog == null)
            throw new IllegalStateException();
        _saveButton.setEnabled(false);

        InputStreamReader reader = null;
        OutputStreamWriter writer = null;

        String newline = SYSTEM_NEWLINE;
        // Saving always uses the system newline, not the separator chosen for getText.
        String text = _textArea.getText().replace("\n", newline);

        // Double quotes are removed from the dialog title before it is used as the file dialog
        // title.
        String title = _parentDialog.getTitle().replace("\"", "");
        boolean textIsXML = XMLEncodingFinder.isXML(text);
        FileNameExtensionFilter[] filters = getFileFilters();
        int fileFilterIndex = getFileFilterIndex();
        // The cursor and the button are restored on every exit path: on cancel, after an error and
        // after success.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        CustomFileDialog dialog = new CustomFileDialog(_parentDialog);
        // Bring up a file dialog and get a file to write to
        if (!dialog.showSaveDialog(title, true, false, filters, fileFilterIndex)) {
            setCursor(null);
            _saveButton.setEnabled(true);
            return;
        }
        try {
            // Get writer (with correct Charset) to save value to file
            Charset charset = dialog.getSelectedCharset();
            // If no charset is picked, XML uses its declared encoding or UTF-8. Everything else
            // uses the platform default.
            if (charset == null) {
                if (dialog.isXMLFilterSelected()) {
                    String encoding = null;
                    String xmlEncoding = null;
                    if (textIsXML) {
                        xmlEncoding = XMLEncodingFinder.getEncoding(text);
                        encoding = (xmlEncoding == null ? "UTF-8" : xmlEncoding);
                    } else {
                        encoding = "UTF-8";
                    }
                    charset = Charset.forName(encoding);
                } else {
                    charset = Charset.defaultCharset();
                }
            }
            writer = new OutputStreamWriter(new FileOutputStream(dialog.getSelectedFile()), 
                                            charset);

            // Get text to be saved to file
            if (_fullValueFile == null || !_isTruncated) {
                // No full value file, so write the text exactly as it shows.
                writer.write(text);
            } else {
                // We have a file with the contents we want.  Copy them.
                reader = new InputStreamReader(new FileInputStream(_fullValueFile), "utf8");
                char[] buf = new char[4096];
                // Copying in 4096-char chunks until read returns -1, so the full value is never
                // held in memory at once.
                for (int n = reader.read(buf); n >= 0; n = reader.read(buf))
                    writer.write(buf, 0, n);
            }
        } catch (IOException e1) {
            // The error is reported to the user, and the finally block still closes both streams.
            SybOptionPane.showMessageDialog(this, SybMessageFormat.format(_bundle.get("CANT_SAVE_TO_FILE"),
                                                                    new Object[] { e1.getLocalizedMessage() }),
                                         _parentDialog.getTitle(), JOptionPane.ERROR_MESSAGE);
        } finally {
            if (reader != null)
                try { reader.close(); } catch (IOException e1) {}
            if (writer != null)
                try { writer.close(); } catch (IOException e1) {}
        }
        setCursor(null);
        _saveButton.setEnabled(true);
    }

    private void _copyButtonActionPerformed(ActionEvent evt) {
        // The clipboard gets the system newline, matching what a save writes.
        String newline = SYSTEM_NEWLINE;
        String text = _textArea.getText().replace("\n", newline);
        StringSelection ss = new StringSelection(text);
        CLIPBOARD.setContents(ss, this);
    }

    private void _wordWrapCheckBoxActionPerformed(ActionEvent evt) {
        _textArea.setLineWrap(_wordWrapCheckBox.isSelected());
    }


}

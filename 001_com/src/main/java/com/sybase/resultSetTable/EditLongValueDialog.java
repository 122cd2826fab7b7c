/*
 * Shows a modal dialog for viewing and editing one long text or binary cell value of a
 * NullAwareTable. The user picks the value's source: a literal value, NULL, the column default, or
 * a file. A caller invokes showTextDialog or showBinaryDialog, which sorts the incoming value into
 * a cell type, sets text or binary mode, resets and refills the panels, and then blocks in
 * setVisible(true) until closeWindow hides the dialog. The returned flag says whether a change was
 * kept, and getModifiedObject then gives the new value. Radio-button handlers switch _cellType and
 * enable the matching panel, madeChange marks edits and enables OK, and closing runs verifyChanges
 * and saveChanges before hiding.
 */
package com.sybase.resultSetTable;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UIUtils;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * One instance can be shown many times; every show call resets the cell type, flags and panels, so
 * no state from an earlier showing affects the next one except what destroy clears.
 */
class EditLongValueDialog extends JDialog {

  // cell types
  private static final int CELL_TYPE_NULL = 0;
  /**
   * A cell type is the source of the value returned after the dialog closes; getModifiedObject
   * turns each one into its result, and the radio-button handlers switch between them.
   */
  private static final int CELL_TYPE_LITERAL = 1;
  private static final int CELL_TYPE_DEFAULT = 2;
  private static final int CELL_TYPE_FILE = 3;

  // modes
  private static final int MODE_TEXT = 0;
  /**
   * The mode is fixed by which show method was called, and setMode decides which panels and
   * file-detail labels are visible.
   */
  private static final int MODE_BINARY = 1;

  /**
   * A width in pixels. If the path field has grown wider than this, for example to 520, its
   * preferred size is cut to 400 by its current height before pack.
   */
  private static final int MAX_PATH_FIELD_LENGTH = 400;

  /**
   * Shared by all instances and loaded once, in the first constructor call, before initComponents
   * reads its labels from it.
   */
  private static ResultSetTableResourcesBase _bundle = null;

  /**
   * Recorded from the isDefaultable argument of the most recent show call; the default radio
   * button's visibility is set from that argument directly.
   */
  private boolean _allowDefault = false;
  /**
   * Recorded from the isNullable argument of the most recent show call, which also sets the null
   * radio button's visibility.
   */
  private boolean _allowNull = false;
  /**
   * Set from the class of the incoming value at show time and then by the radio buttons;
   * getModifiedObject, verifyChanges and saveChanges all branch on it.
   */
  private int _cellType = CELL_TYPE_NULL;
  /**
   * Set by madeChange and cleared by every show call; it decides whether closing prompts to save
   * and whether a save marks the result as modified.
   */
  private boolean _hasUnsavedChanges = false;
  private boolean _isEditable = false;
  /**
   * The value returned by the show methods; closeWindow or saveChanges sets it during a successful
   * save.
   */
  private boolean _isModified = false;
  /**
   * Non-null only when a literal text value arrived as a LongTextValue; getModifiedObject prefers
   * it over the raw panel text.
   */
  private LongTextValue _longTextValue = null;
  private int _mode = MODE_TEXT;
  /**
   * Either a new RSTFile built from the incoming file value, or one built from a typed or browsed
   * path; it is null while the path field is empty.
   */
  private RSTFile _rstFile = null;
  /**
   * Passed to the text and binary panels when they are built, and to a rebuilt LongTextValue in
   * saveChanges.
   */
  private NullAwareTable _nat = null;

  /**
   * Asks for the newline format when text is saved, for both file and literal cells.
   */
  private SelectNewlineFormatDialog _newlineDialog;

  /**
   * The icon shown in the preview label for a binary file that is not an image.
   */
  private ImageIcon _noPreviewIcon;
  private ImageIcon _imageTooLargeIcon;

  // this is used to ignore document events fired while the text is loaded programmatically
  private boolean _ignoreDocumentListenerEvents = true;

  // set by saveChanges when the user cancels the newline format dialog
  private boolean _saveCancelled = false;

  /**
   * Creates new LongValueDialog
   * @param table <code>NullAwareTable</code> that the cell value is from.
   * @param parent window the dialog is positioned relative to
   * 
   */
  EditLongValueDialog(NullAwareTable table, Window parent) {
    // With a document-modal dialog, setVisible(true) in the show methods blocks until closeWindow
    // hides the dialog, and other windows of the same document get no input meanwhile.
    super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
    // Assigned before initComponents because that method passes _nat to the text and binary panels
    // it creates.
    _nat = table;

    // The bundle must be present before initComponents, which reads every label and button text
    // from it.
    if (_bundle == null) {
      _bundle = ResultSetTableResourcesBase.getBundle();
    }

    initComponents();

    setLocationRelativeTo(parent);

    // Built after initComponents, with this dialog as its owner.
    _newlineDialog = new SelectNewlineFormatDialog(this);

    // Inserts and removes count as user edits only while the dialog is showing and the text panel
    // is editable; attribute-only changes reported by changedUpdate are never counted.
    _textPanel.addDocumentListenerToText(new DocumentListener() {
      public void changedUpdate(DocumentEvent e) {
      }

      public void insertUpdate(DocumentEvent e) {
        if (!_ignoreDocumentListenerEvents && _textPanel.isEditable()) {
          madeChange();
        }
      }

      public void removeUpdate(DocumentEvent e) {
        if (!_ignoreDocumentListenerEvents && _textPanel.isEditable()) {
          madeChange();
        }
      }
    });

    // Pinning minimum, maximum and preferred size to one value keeps the preview label the same
    // size whether it holds an image, the no-preview icon or nothing, so the file details do not
    // shift.
    Dimension dimensionOfMax = new Dimension(96, 72);
    _filePreviewLabel.setMinimumSize(dimensionOfMax);
    _filePreviewLabel.setMaximumSize(dimensionOfMax);
    _filePreviewLabel.setPreferredSize(dimensionOfMax);

    // The too-large message label takes the same cell as the preview label and is pinned in the
    // same way.
    dimensionOfMax = new Dimension(86, 62);
    _fileImageTooLargeLabel.setMinimumSize(dimensionOfMax);
    _fileImageTooLargeLabel.setMaximumSize(dimensionOfMax);
    _fileImageTooLargeLabel.setPreferredSize(dimensionOfMax);

    _noPreviewIcon = new ImageIcon(getClass().getResource("/com/sybase/util/new32.gif"));
    _imageTooLargeIcon = new ImageIcon(getClass().getResource("/com/sybase/util/new32.gif"));

    // escape key closes the window
    AbstractAction escapeAction = new AbstractAction() {

      public void actionPerformed(ActionEvent e) {
        closeWindow(true, false);
      }
    };
    // Because the binding is on the root pane and applies to any focused descendant, Escape works
    // whichever field has focus.
    this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape pressed");
    this.getRootPane().getActionMap().put("escape pressed", escapeAction);
  }

  /**
   * Drops every reference the dialog holds and destroys the child panels and the newline dialog.
   * After this call the show methods cannot run, because they use the cleared fields. The null
   * checks make a second call do nothing.
   */
  void destroy() {
    _longTextValue = null;
    _rstFile = null;
    _nat = null;

    if (_binaryPanel != null) {
      _binaryPanel.destroy();
      _binaryPanel = null;
    }

    if (_textPanel != null) {
      _textPanel.destroy();
      _textPanel = null;
    }

    if (_newlineDialog != null) {
      _newlineDialog.destroy();
      _newlineDialog = null;
    }

    _noPreviewIcon = null;
    _imageTooLargeIcon = null;

    _browseButton = null;
    _buttonPanel = null;
    _cancelButton = null;
    _dataSourceBtnGroup = null;
    _dataSourcePanel = null;
    _defaultRadioBtn = null;
    _fileDetailsPanel = null;
    _fileDimensionsLabel = null;
    _fileDimensionsLabel2 = null;
    _fileEncodingLabel = null;
    _fileEncodingLabel2 = null;
    _fileImageDetailsPanel = null;
    _fileImageDetailsPanel2 = null;
    _fileImageTooLargeLabel = null;
    _fileModifiedLabel = null;
    _fileModifiedLabel2 = null;
    _filePanel = null;
    _filePathField = null;
    _filePreviewLabel = null;
    _fileRadioBtn = null;
    _fileSizeLabel = null;
    _fileSizeLabel2 = null;
    _fileTypeLabel = null;
    _fileTypeLabel2 = null;
    _nullRadioBtn = null;
    _okButton = null;
    _valuePanel = null;
    _valueRadioBtn = null;
  }

  /**
   * Meant to be read after a show method returns true. NULL gives null and DEFAULT gives a new
   * DefaultValue. FILE gives _rstFile. A text literal gives the LongTextValue, possibly rebuilt by
   * saveChanges, or the panel's plain text if none arrived. A binary literal gives the panel's
   * data.
   */
  Object getModifiedObject() {
    switch (_cellType) {
      case CELL_TYPE_NULL:
        return null;
      case CELL_TYPE_DEFAULT:
        return new DefaultValue();
      case CELL_TYPE_FILE:
        return _rstFile;
      case CELL_TYPE_LITERAL:
        if (_mode == MODE_TEXT) {
          if (_longTextValue == null) return _textPanel.getText();

          return _longTextValue;
        } else {
          return _binaryPanel.getData();
        }
    }

    return null;
  }

  /**
   * Returns true only when the user saved a change. A read-only call still shows the value, but
   * the radio buttons and the file panel stay disabled.
   */
  boolean showBinaryDialog(Object longValue, String columnLabel, boolean isEditable,
      boolean isNullable, boolean isDefaultable) {
    // set up all the variables which indicate what is going on in this dialog
    setTitle(SybMessageFormat.format(_bundle.getString("COLUMN_VALUE_WINDOW_TITLE"),
        new Object[]{columnLabel}));

    // The order matters only for null, which must be tested first; any object that is neither a
    // DefaultValue nor an RSTFile, such as a byte array, counts as a literal.
    if (longValue == null)
      _cellType = CELL_TYPE_NULL;
    else if (longValue instanceof DefaultValue)
      _cellType = CELL_TYPE_DEFAULT;
    else if (longValue instanceof RSTFile)
      _cellType = CELL_TYPE_FILE;
    else
      _cellType = CELL_TYPE_LITERAL;

    _isModified = false;
    _isEditable = isEditable;
    _allowNull = isNullable;
    _allowDefault = isDefaultable;

    // Binary values never use a LongTextValue, so this is cleared here and getModifiedObject reads
    // the binary panel instead.
    _longTextValue = null;

    // The mode has to be set before resetFilePanel, because showFileDetails, which it calls,
    // clears either the encoding or the image labels depending on _mode.
    setMode(MODE_BINARY);

    // Both resets clear the previous content and disable their panels; the switch below then
    // enables only the panel that matches the cell type.
    resetBinaryPanel();
    resetFilePanel();

    switch (_cellType) {
      case CELL_TYPE_NULL:
        _nullRadioBtn.setSelected(true);
        break;
      case CELL_TYPE_LITERAL: {
        _valueRadioBtn.setSelected(true);

        // load content
        if (longValue instanceof byte[]) {
          // The binary panel accepts either raw bytes or a LongBinaryValue; any other literal is
          // loaded as an empty array.
          _binaryPanel.loadData((byte[]) longValue);
        } else if (longValue instanceof LongBinaryValue) {
          _binaryPanel.loadData((LongBinaryValue) longValue);
        } else {
          // this shouldn't happen
          _binaryPanel.loadData(new byte[0]);
        }

        setBinaryPanelEnabled(true);
        break;
      }
      case CELL_TYPE_DEFAULT:
        _defaultRadioBtn.setSelected(true);
        break;
      case CELL_TYPE_FILE: {
        _fileRadioBtn.setSelected(true);

        // The dialog works on a new RSTFile built from the incoming one. Later steps such as
        // setLineSeparator in saveChanges therefore act on this new object and not on the caller's
        // instance.
        _rstFile = new RSTFile((RSTFile) longValue);
        _filePathField.setText(_rstFile.getAbsolutePath());
        showFileDetails(_rstFile);
        setFilePanelEnabled(true);
        break;
      }
      default:
        return false;
    }

    // In binary mode the value button is enabled only for an editable cell that already holds a
    // literal. A NULL, default or file cell cannot be switched back to an inline binary value
    // here.
    _valueRadioBtn.setEnabled(isEditable & _cellType == CELL_TYPE_LITERAL);
    _nullRadioBtn.setEnabled(isEditable);
    _defaultRadioBtn.setEnabled(isEditable);
    _fileRadioBtn.setEnabled(isEditable);

    // For a read-only file cell this undoes the enable done in the switch above, so the path and
    // details are shown but cannot be edited.
    if (!isEditable) setFilePanelEnabled(false);

    // Options the column does not allow are hidden, not just disabled.
    _nullRadioBtn.setVisible(isNullable);
    _defaultRadioBtn.setVisible(isDefaultable);

    validate();

    // This is the baseline after loading. Programmatic setSelected calls fire no action events,
    // and document events are still ignored, so OK stays disabled until the first real edit.
    _hasUnsavedChanges = false;
    _okButton.setEnabled(false);
    getRootPane().setDefaultButton(_okButton);

    if (_filePathField.getWidth() > MAX_PATH_FIELD_LENGTH) {
      _filePathField.setPreferredSize(new Dimension(MAX_PATH_FIELD_LENGTH, _filePathField
          .getHeight()));
    }

    // pack sizes the dialog first; the packed preferred size then becomes the minimum, so the user
    // cannot shrink the dialog below its initial layout.
    pack();
    UIUtils.ensureWindowIsVisible(this);
    setMinimumSize(getPreferredSize());
    // setVisible(true) blocks until the dialog is hidden, so edits are counted only during that
    // window. The flag is raised again afterwards so that the next show call's loading is ignored.
    _ignoreDocumentListenerEvents = false;
    setVisible(true);
    _ignoreDocumentListenerEvents = true;

    return _isModified;
  }

  /**
   * Works like showBinaryDialog, with these differences: it sets the XML flag on the text panel,
   * loads any non-LongTextValue literal through toString, and enables the value button whenever
   * the cell is editable.
   */
  boolean showTextDialog(Object longValue, String columnLabel, boolean isEditable,
      boolean isNullable, boolean isDefaultable, boolean isXMLColumn) {
    // set up all the variables which indicate what is going on in this dialog
    setTitle(SybMessageFormat.format(_bundle.getString("COLUMN_VALUE_WINDOW_TITLE"),
        new Object[]{columnLabel}));

    if (longValue == null)
      _cellType = CELL_TYPE_NULL;
    else if (longValue instanceof DefaultValue)
      _cellType = CELL_TYPE_DEFAULT;
    else if (longValue instanceof RSTFile)
      _cellType = CELL_TYPE_FILE;
    else
      _cellType = CELL_TYPE_LITERAL;

    _isModified = false;
    _isEditable = isEditable;
    _allowNull = isNullable;
    _allowDefault = isDefaultable;

    _longTextValue = null;

    // Set before loading so the text panel knows the column type while it loads the text.
    _textPanel.setIsXMLColumn(isXMLColumn);

    setMode(MODE_TEXT);

    resetTextPanel();
    resetFilePanel();

    switch (_cellType) {
      case CELL_TYPE_NULL:
        _nullRadioBtn.setSelected(true);
        break;
      case CELL_TYPE_LITERAL: {
        _valueRadioBtn.setSelected(true);

        // load content
        if (longValue instanceof LongTextValue) {
          // Kept so getModifiedObject can return it; saveChanges replaces it with a new
          // LongTextValue only when the edited text differs.
          _longTextValue = (LongTextValue) longValue;
          _textPanel.loadText(_longTextValue, isEditable);
        } else {
          // Any other literal, for example a plain String, is loaded through its toString form;
          // getModifiedObject then returns the panel text as a String.
          _textPanel.loadText(longValue.toString(), isEditable);
        }

        setTextPanelEnabled(true);
        break;
      }
      case CELL_TYPE_DEFAULT:
        _defaultRadioBtn.setSelected(true);
        break;
      case CELL_TYPE_FILE: {
        _fileRadioBtn.setSelected(true);

        _rstFile = new RSTFile((RSTFile) longValue);
        _filePathField.setText(_rstFile.getAbsolutePath());
        showFileDetails(_rstFile);
        setFilePanelEnabled(true);

        break;
      }
      default:
        return false;
    }

    // Unlike binary mode, an editable text cell can switch from NULL, default or file to a literal
    // value.
    _valueRadioBtn.setEnabled(isEditable);
    _nullRadioBtn.setEnabled(isEditable);
    _defaultRadioBtn.setEnabled(isEditable);
    _fileRadioBtn.setEnabled(isEditable);

    if (!isEditable) setFilePanelEnabled(false);

    _nullRadioBtn.setVisible(isNullable);
    _defaultRadioBtn.setVisible(isDefaultable);

    _hasUnsavedChanges = false;
    _okButton.setEnabled(false);
    getRootPane().setDefaultButton(_okButton);

    if (_filePathField.getWidth() > MAX_PATH_FIELD_LENGTH) {
      _filePathField.setPreferredSize(new Dimension(MAX_PATH_FIELD_LENGTH, _filePathField
          .getHeight()));
    }

    pack();
    UIUtils.ensureWindowIsVisible(this);
    setMinimumSize(getPreferredSize());
    _ignoreDocumentListenerEvents = false;
    setVisible(true);
    _ignoreDocumentListenerEvents = true;

    return _isModified;
  }

  /**
   * Only one of the text and binary panels is visible, since both sit in the same grid cell of
   * _valuePanel. The encoding labels appear only in text mode, and the preview, image type and
   * dimensions labels only in binary mode.
   */
  private void setMode(int mode) {
    _mode = mode;

    // show/hide text pieces
    boolean isText = mode == MODE_TEXT;
    _textPanel.setVisible(isText);
    _fileEncodingLabel.setVisible(isText);
    _fileEncodingLabel2.setVisible(isText);

    // show/hide binary pieces
    boolean isBinary = mode == MODE_BINARY;
    _binaryPanel.setVisible(isBinary);
    _filePreviewLabel.setVisible(isBinary);
    _fileImageTooLargeLabel.setVisible(isBinary);
    _fileTypeLabel.setVisible(isBinary);
    _fileTypeLabel2.setVisible(isBinary);
    _fileDimensionsLabel.setVisible(isBinary);
    _fileDimensionsLabel2.setVisible(isBinary);
  }

  /**
   * Hides the dialog, saving the changes if requested. When askUserIfChangesShouldBeSaved is set
   * and there are unsaved changes, the user is asked whether to save them or to keep the dialog
   * open.
   */
  private void closeWindow(boolean askUserIfChangesShouldBeSaved, boolean userWantsToSaveChanges) {
    // Three callers set the flags: Escape and the window close button pass (true, false), OK
    // passes (false, true), and Cancel passes (false, false). If the dialog must stay open, the
    // method returns without hiding it.
    boolean shouldSaveChanges = userWantsToSaveChanges;

    if (askUserIfChangesShouldBeSaved) {
      if (_hasUnsavedChanges) {
        // With unsaved changes the user chooses Yes to save, No to discard, or Cancel. Cancel, or
        // closing the prompt, reaches the default branch and keeps the dialog open.
        int answer = SybOptionPane.showConfirmDialog(this, _bundle.getString("SAVE_CHANGES_PROMPT"),
            getTitle(), JOptionPane.YES_NO_CANCEL_OPTION);

        switch (answer) {
          case JOptionPane.NO_OPTION:
            shouldSaveChanges = false;
            break;
          case JOptionPane.YES_OPTION:
            shouldSaveChanges = true;
            break;
          default:
            return;
        }
      } else {
        // nothing to save
        shouldSaveChanges = false;
      }
    }

    if (shouldSaveChanges) {
      // A failed check keeps the dialog open, with focus in the path field. A newline prompt
      // cancelled inside saveChanges has the same effect.
      if (!verifyChanges()) return;
      _saveCancelled = false;
      saveChanges();
      if (_saveCancelled) return;
      // Any change marked by madeChange counts as a modification, including a bare switch of radio
      // button that saveChanges itself does not touch.
      if (_hasUnsavedChanges) {
        _isModified = true;
      }
    }

    // Hiding the dialog makes the blocked setVisible(true) in the show method return.
    setVisible(false);
  }

  /**
   * Gets called when the user has made some manual change to the content of the file path field.
   * This will verify that the contents of the field match the content of _rstFile, and if not
   * update _rstFile appropriately.
   */
  private void filePathModified() {
    // Runs on every key release and on focus loss in the path field. An empty path clears the
    // file. Otherwise a new RSTFile is built only when the path differs from the current file as
    // judged by compareTo, so losing focus without an edit does not rebuild it.
    String path = _filePathField.getText();

    if (path.length() == 0) {
      // path is empty remove RSTFile
      _rstFile = null;
      showFileDetails(null);
    } else if (_rstFile == null || _rstFile.compareTo(new File(path)) != 0) {
      // user has changed path by hand, there is no information about
      // how it should be interpreted
      if (_mode == MODE_TEXT) {
        // A path typed by hand has no charset chosen in the file chooser, so the single-argument
        // text factory is used.
        _rstFile = RSTFile.createTextFile(path);
      } else {
        // Building a binary file from a path can take a while, so a wait cursor is shown during
        // the call.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        _rstFile = RSTFile.createBinaryFile(path);
        setCursor(null);
      }

      showFileDetails(_rstFile);
    }
  }

  /**
   * The single place that marks unsaved changes; it also enables OK, which each show call
   * disables.
   */
  private void madeChange() {
    _hasUnsavedChanges = true;
    _okButton.setEnabled(true);
  }

  private void resetBinaryPanel() {
    _binaryPanel.resetData();
    setBinaryPanelEnabled(false);
  }

  /**
   * Must run after setMode, because showFileDetails clears different labels in text and binary
   * mode.
   */
  private void resetFilePanel() {
    _rstFile = null;
    _filePathField.setText("");
    showFileDetails(null);
    setFilePanelEnabled(false);
  }

  private void resetTextPanel() {
    _textPanel.resetText();
    setTextPanelEnabled(false);
  }

  /**
   * In text mode, applies the chosen newline format to _rstFile if _cellType is CELL_TYPE_FILE,
   * or updates _longTextValue from the edited text if _cellType is CELL_TYPE_LITERAL and the
   * text is editable.
   */
  private void saveChanges() {
    // Only text mode is handled here. In binary mode getModifiedObject reads the binary panel data
    // directly.
    if (_mode == MODE_TEXT) {
      switch (_cellType) {
        case CELL_TYPE_FILE: {
          // For a file cell, a confirmed prompt sets the line separator: null when preserve is
          // chosen, otherwise the selected separator. Declining this prompt leaves the separator
          // as it was and does not set _saveCancelled, so the close still goes ahead.
          if (_newlineDialog.showFileDialog()) {
            if (_rstFile == null) return;

            if (_newlineDialog.isPreserveSelected()) {
              _rstFile.setLineSeparator(null);
            } else {
              _rstFile.setLineSeparator(_newlineDialog.getSelectedLineSeparator());
            }

            _isModified = true;
          }
          break;
        }
        case CELL_TYPE_LITERAL: {
          // A read-only literal skips the newline prompt entirely.
          if (_textPanel.isEditable()) {
            if (_textPanel.showNewlineFormatDialog(_newlineDialog)) {
              String text = _textPanel.getText();

              // Only a value that arrived as a LongTextValue is rebuilt, and only if the text
              // changed. The new wrapper keeps the old truncation length. For a plain-string
              // literal, getModifiedObject reads the panel text directly.
              if (_longTextValue != null && !_longTextValue.equals(text)) {
                _longTextValue = new LongTextValue(text, _longTextValue.getTruncationLength(), _nat,
                    true);
                _isModified = true;
              }
            } else {
              // Cancelling the newline prompt for an edited literal makes closeWindow return
              // without hiding the dialog.
              _saveCancelled = true;
              return;
            }
          }
          break;
        }
      }
    }
  }

  private void setBinaryPanelEnabled(boolean enabled) {
    _binaryPanel.setAllEnabled(enabled);
  }

  /**
   * Enables or disables the path field, the browse button and every file-detail label together;
   * the show methods and the radio handlers call it to match the chosen cell type.
   */
  private void setFilePanelEnabled(boolean enabled) {
    _filePanel.setEnabled(enabled);
    _filePathField.setEnabled(enabled);
    _browseButton.setEnabled(enabled);
    _fileSizeLabel.setEnabled(enabled);
    _fileSizeLabel2.setEnabled(enabled);
    _fileModifiedLabel.setEnabled(enabled);
    _fileModifiedLabel2.setEnabled(enabled);
    _fileEncodingLabel.setEnabled(enabled);
    _fileEncodingLabel2.setEnabled(enabled);
    _fileImageTooLargeLabel.setEnabled(enabled);
    _fileTypeLabel.setEnabled(enabled);
    _fileTypeLabel2.setEnabled(enabled);
    _fileDimensionsLabel.setEnabled(enabled);
    _fileDimensionsLabel2.setEnabled(enabled);
  }

  /**
   * Disabling the panel alone would not reach the text area and its controls, so setAllEnabled is
   * called as well.
   */
  private void setTextPanelEnabled(boolean enabled) {
    // first set the enabled state of the panel itself, then of the components within it
    _textPanel.setEnabled(enabled);
    _textPanel.setAllEnabled(enabled);
  }

  /**
   * The value panel means the text or binary panel, chosen by the current mode.
   */
  private void setValuePanelEnabled(boolean enabled) {
    if (_mode == MODE_TEXT)
      setTextPanelEnabled(enabled);
    else
      setBinaryPanelEnabled(enabled);
  }

  /**
   * A null file, a missing path or a directory all count as no file: the common fields are
   * cleared, together with either the encoding or the image fields, depending on mode.
   */
  private void showFileDetails(RSTFile file) {
    if (file == null || !file.isFile()) {
      // no file selected
      _fileSizeLabel2.setText("");
      _fileModifiedLabel2.setText("");

      if (_mode == MODE_TEXT) {
        _fileEncodingLabel2.setText("");
      } else {
        _filePreviewLabel.setIcon(null);
        _fileImageTooLargeLabel.setText("");
        _fileImageDetailsPanel.setVisible(false);
        _fileImageDetailsPanel2.setVisible(false);
      }
    } else {
      _fileSizeLabel2.setText(file.getFormattedLength());
      // lastModified is in milliseconds since the epoch; Date.toString formats it in the default
      // time zone.
      Date lastModified = new Date(file.lastModified());
      _fileModifiedLabel2.setText(lastModified.toString());

      if (_mode == MODE_TEXT) {
        // In text mode only the charset's display name is shown as the encoding.
        _fileEncodingLabel2.setText(file.getCharset().displayName());
      } else {
        // For an image, the type and dimensions appear, for example 640 x 480. A too-large image
        // shows a message instead of a preview; a non-image shows the no-preview icon and hides
        // the image detail panels.
        if (file.isImage()) {
          // image file
          _fileImageDetailsPanel.setVisible(true);
          _fileImageDetailsPanel2.setVisible(true);
          ImageMetadata imageMetadata = file.getImageMetadata();
          _fileTypeLabel2.setText(imageMetadata._formatName);
          _fileDimensionsLabel2.setText(imageMetadata._width + " x " + imageMetadata._height);

          if (imageMetadata._isTooLarge) {
            _filePreviewLabel.setIcon(null);
            _fileImageTooLargeLabel.setText(_bundle.getString("IMAGE_TOO_BIG_MESSAGE"));
          } else {
            _filePreviewLabel.setIcon(imageMetadata._preview);
            _fileImageTooLargeLabel.setText("");
          }
        } else {
          _fileImageDetailsPanel.setVisible(false);
          _fileImageDetailsPanel2.setVisible(false);
          _filePreviewLabel.setIcon(_noPreviewIcon);
          _fileImageTooLargeLabel.setText("");
        }
      }
    }
  }

  // show user appropriate error messages if file name is not correct
  private boolean verifyChanges() {
    // Only file cells are checked. The order is: no file entered, path does not exist, path is a
    // directory, not a regular file. Each failure shows an error, returns focus to the path field
    // and returns false; if all pass, control falls through to the default and returns true.
    switch (_cellType) {
      case CELL_TYPE_FILE:
        if (_rstFile == null) {
          SybOptionPane.showMessageDialog(this, _bundle.getString("FILE_NOT_ENTERED"), getTitle(),
              JOptionPane.ERROR_MESSAGE);
          _filePathField.grabFocus();
          return false;
        } else if (!_rstFile.exists()) {
          SybOptionPane.showMessageDialog(this, SybMessageFormat.format(_bundle
              .get("FILE_DOES_NOT_EXIST"), new Object[]{_rstFile.getAbsolutePath()}), getTitle(),
              JOptionPane.ERROR_MESSAGE);
          _filePathField.grabFocus();
          return false;
        } else if (_rstFile.isDirectory()) {
          SybOptionPane.showMessageDialog(this, SybMessageFormat.format(_bundle
              .get("FILE_DOES_NOT_EXIST"), new Object[]{_rstFile.getAbsolutePath()}), getTitle(),
              JOptionPane.ERROR_MESSAGE);
          _filePathField.grabFocus();
          return false;
        } else if (!_rstFile.isFile()) {
          SybOptionPane.showMessageDialog(this, SybMessageFormat.format(_bundle
              .get("FILE_DOES_NOT_EXIST"), new Object[]{_rstFile.getAbsolutePath()}), getTitle(),
              JOptionPane.ERROR_MESSAGE);
          _filePathField.grabFocus();
          return false;
        }
      default:
        return true;
    }
  }

  /**
   * Builds the layout. The data-source panel is one column: value radio at row 0, value panel at
   * row 1, null at row 2, default at row 3, file radio at row 4, file panel at row 5. The OK and
   * Cancel panel sits below it, anchored east.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    _dataSourceBtnGroup = new ButtonGroup();
    _dataSourcePanel = new JPanel();
    _valueRadioBtn = new SybRadioButton();
    _nullRadioBtn = new SybRadioButton();
    _defaultRadioBtn = new SybRadioButton();
    _fileRadioBtn = new SybRadioButton();
    _valuePanel = new JPanel();
    _textPanel = new LongTextValuePanel(_nat, this);
    _binaryPanel = new LongBinaryValuePanel(_nat, this);
    _filePanel = new JPanel();
    _filePathField = new JTextField();
    _browseButton = new SybButton();
    _fileDetailsPanel = new JPanel();
    _fileSizeLabel = new SybLabel();
    _fileSizeLabel2 = new SybLabel();
    _fileModifiedLabel = new SybLabel();
    _fileModifiedLabel2 = new SybLabel();
    _fileEncodingLabel = new SybLabel();
    _fileEncodingLabel2 = new SybLabel();
    _filePreviewLabel = new SybLabel();
    _fileImageTooLargeLabel = new SybMultiLineLabel();
    _fileImageDetailsPanel = new JPanel();
    _fileTypeLabel = new SybLabel();
    _fileDimensionsLabel = new SybLabel();
    _fileImageDetailsPanel2 = new JPanel();
    _fileTypeLabel2 = new SybLabel();
    _fileDimensionsLabel2 = new SybLabel();
    _buttonPanel = new JPanel();
    _okButton = new SybButton();
    _cancelButton = new SybButton();

    getContentPane().setLayout( new GridBagLayout() );

    // With the close operation disabled, the close button only reaches formWindowClosing, so
    // closeWindow can prompt about unsaved changes or keep the window open.
    setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
    addWindowListener( new java.awt.event.WindowAdapter()
    {
      public void windowClosing( java.awt.event.WindowEvent evt )
      {
        formWindowClosing( evt );
      }
    } );
    // Showing the window triggers the deferred loading of the value into its panel; resizing
    // refreshes the binary preview.
    addComponentListener( new java.awt.event.ComponentAdapter()
    {
      public void componentShown( java.awt.event.ComponentEvent evt )
      {
        formComponentShown( evt );
      }
      public void componentResized( java.awt.event.ComponentEvent evt )
      {
        formComponentResized( evt );
      }
    } );

    _dataSourcePanel.setLayout( new GridBagLayout() );

    _valueRadioBtn.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
    // All four source buttons share one group, so selecting one clears the others.
    _dataSourceBtnGroup.add( _valueRadioBtn );
    _valueRadioBtn.setText( _bundle.getString( "VALUE_RADIO_BUTTON" ) );
    _valueRadioBtn.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
    _valueRadioBtn.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed( java.awt.event.ActionEvent evt )
      {
        _valueRadioBtnActionPerformed( evt );
      }
    } );

    java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;

    _dataSourcePanel.add( _valueRadioBtn, gridBagConstraints1 );

    _nullRadioBtn.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
    _dataSourceBtnGroup.add( _nullRadioBtn );
    _nullRadioBtn.setText( _bundle.getString( "NULL_RADIO_BUTTON" ) );
    _nullRadioBtn.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
    _nullRadioBtn.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed( java.awt.event.ActionEvent evt )
      {
        _nullRadioBtnActionPerformed( evt );
      }
    } );

    java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.insets = new java.awt.Insets( 5, 0, 0, 0 );

    _dataSourcePanel.add( _nullRadioBtn, gridBagConstraints2 );

    _defaultRadioBtn.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
    _dataSourceBtnGroup.add( _defaultRadioBtn );
    _defaultRadioBtn.setText( _bundle.getString( "DEFAULT_RADIO_BUTTON" ) );
    _defaultRadioBtn.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
    _defaultRadioBtn.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed( java.awt.event.ActionEvent evt )
      {
        _defaultRadioBtnActionPerformed( evt );
      }
    } );

    java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.insets = new java.awt.Insets( 5, 0, 0, 0 );

    _dataSourcePanel.add( _defaultRadioBtn, gridBagConstraints3 );

    _fileRadioBtn.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
    _dataSourceBtnGroup.add( _fileRadioBtn );
    _fileRadioBtn.setText( _bundle.getString( "LOAD_FILE_RADIO_BUTTON" ) );
    _fileRadioBtn.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
    _fileRadioBtn.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed( java.awt.event.ActionEvent evt )
      {
        _fileRadioBtnActionPerformed( evt );
      }
    } );

    java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 4;
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.insets = new java.awt.Insets( 5, 0, 0, 0 );

    _dataSourcePanel.add( _fileRadioBtn, gridBagConstraints4 );

    _valuePanel.setLayout( new GridBagLayout() );

    java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.weightx = 1.0;
    gridBagConstraints5.weighty = 1.0;

    // The text and binary panels occupy the same cell (0,0) and both fill it; setMode makes only
    // one visible.
    _valuePanel.add( _textPanel, gridBagConstraints5 );

    java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.weightx = 1.0;
    gridBagConstraints6.weighty = 1.0;

    _valuePanel.add( _binaryPanel, gridBagConstraints6 );

    java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.weightx = 1.0;
    gridBagConstraints7.weighty = 1.0;
    // The left inset of 20 indents the value panel under its radio button; the file panel below
    // uses the same indent.
    gridBagConstraints7.insets = new java.awt.Insets( 5, 20, 0, 0 );

    _dataSourcePanel.add( _valuePanel, gridBagConstraints7 );

    _filePanel.setLayout( new GridBagLayout() );

    // Focus loss and key release both call filePathModified, so _rstFile follows both typing and
    // leaving the field.
    _filePathField.addFocusListener( new java.awt.event.FocusAdapter()
    {
      public void focusLost( java.awt.event.FocusEvent evt )
      {
        _filePathFieldFocusLost( evt );
      }
    } );
    _filePathField.addKeyListener( new java.awt.event.KeyAdapter()
    {
      public void keyReleased( java.awt.event.KeyEvent evt )
      {
        _filePathFieldKeyReleased( evt );
      }
    } );

    java.awt.GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.weightx = 1.0;

    _filePanel.add( _filePathField, gridBagConstraints8 );

    _browseButton.setText( _bundle.getString( "BROWSE_BUTTON" ) );
    _browseButton.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed( java.awt.event.ActionEvent evt )
      {
        browseButtonActionPerformed( evt );
      }
    } );

    java.awt.GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.insets = new java.awt.Insets( 0, 5, 0, 0 );

    _filePanel.add( _browseButton, gridBagConstraints9 );

    _fileDetailsPanel.setLayout( new GridBagLayout() );

    _fileSizeLabel.setLabelFor( _fileSizeLabel2 );
    _fileSizeLabel.setText( _bundle.getString( "SIZE_LABEL" ) );

    java.awt.GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;

    _fileDetailsPanel.add( _fileSizeLabel, gridBagConstraints10 );

    java.awt.GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 2;
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints11.weightx = 1.0;
    gridBagConstraints11.insets = new java.awt.Insets( 0, 5, 0, 0 );

    _fileDetailsPanel.add( _fileSizeLabel2, gridBagConstraints11 );

    _fileModifiedLabel.setLabelFor( _fileModifiedLabel2 );
    _fileModifiedLabel.setText( _bundle.getString( "DATE_MODIFIED_LABEL" ) );

    java.awt.GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 1;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.anchor = GridBagConstraints.NORTHWEST;

    _fileDetailsPanel.add( _fileModifiedLabel, gridBagConstraints12 );

    java.awt.GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 2;
    gridBagConstraints13.gridy = 1;
    gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints13.weightx = 1.0;
    gridBagConstraints13.insets = new java.awt.Insets( 0, 5, 0, 0 );

    _fileDetailsPanel.add( _fileModifiedLabel2, gridBagConstraints13 );

    _fileEncodingLabel.setText( _bundle.getString( "ENCODING_LABEL" ) );

    java.awt.GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 1;
    gridBagConstraints14.gridy = 2;
    gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;

    _fileDetailsPanel.add( _fileEncodingLabel, gridBagConstraints14 );

    java.awt.GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 2;
    gridBagConstraints15.gridy = 2;
    gridBagConstraints15.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints15.weightx = 1.0;
    gridBagConstraints15.insets = new java.awt.Insets( 0, 5, 0, 0 );

    _fileDetailsPanel.add( _fileEncodingLabel2, gridBagConstraints15 );

    _filePreviewLabel.setBorder( BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)) );
    _filePreviewLabel.setHorizontalAlignment( SwingConstants.CENTER );
    _filePreviewLabel.setRequestFocusEnabled( false );

    java.awt.GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 0;
    gridBagConstraints16.gridheight = 4;
    gridBagConstraints16.anchor = GridBagConstraints.WEST;
    gridBagConstraints16.insets = new java.awt.Insets( 0, 0, 0, 10 );

    // The preview label and the too-large message label share cell (0,0) and span four rows.
    _fileDetailsPanel.add( _filePreviewLabel, gridBagConstraints16 );

    _fileImageTooLargeLabel.setHorizontalAlignment( SwingConstants.CENTER );

    java.awt.GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 0;
    gridBagConstraints17.gridheight = 4;
    gridBagConstraints17.anchor = GridBagConstraints.WEST;
    gridBagConstraints17.insets = new java.awt.Insets( 5, 5, 5, 15 );

    _fileDetailsPanel.add( _fileImageTooLargeLabel, gridBagConstraints17 );

    _fileImageDetailsPanel.setLayout( new GridBagLayout() );

    _fileTypeLabel.setText( _bundle.getString( "IMAGE_TYPE_LABEL" ) );

    java.awt.GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 0;
    gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;

    _fileImageDetailsPanel.add( _fileTypeLabel, gridBagConstraints18 );

    _fileDimensionsLabel.setText( _bundle.getString( "IMAGE_DIMENSIONS_LABEL" ) );

    java.awt.GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 1;
    gridBagConstraints19.anchor = GridBagConstraints.NORTHWEST;

    _fileImageDetailsPanel.add( _fileDimensionsLabel, gridBagConstraints19 );

    // The image detail panels use the same row as the encoding labels. This causes no clash,
    // because setMode shows the encoding labels only in text mode and the image details only in
    // binary mode.
    java.awt.GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 1;
    gridBagConstraints20.gridy = 2;
    gridBagConstraints20.gridheight = 2;
    gridBagConstraints20.anchor = GridBagConstraints.NORTHWEST;

    _fileDetailsPanel.add( _fileImageDetailsPanel, gridBagConstraints20 );

    _fileImageDetailsPanel2.setLayout( new GridBagLayout() );

    java.awt.GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 0;
    gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints21.insets = new java.awt.Insets( 0, 5, 0, 0 );

    _fileImageDetailsPanel2.add( _fileTypeLabel2, gridBagConstraints21 );

    java.awt.GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.gridx = 0;
    gridBagConstraints22.gridy = 1;
    gridBagConstraints22.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints22.insets = new java.awt.Insets( 0, 5, 0, 0 );

    _fileImageDetailsPanel2.add( _fileDimensionsLabel2, gridBagConstraints22 );

    java.awt.GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.gridx = 2;
    gridBagConstraints23.gridy = 2;
    gridBagConstraints23.gridheight = 2;
    gridBagConstraints23.anchor = GridBagConstraints.NORTHWEST;

    _fileDetailsPanel.add( _fileImageDetailsPanel2, gridBagConstraints23 );

    java.awt.GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 1;
    gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    gridBagConstraints24.weightx = 1.0;
    gridBagConstraints24.insets = new java.awt.Insets( 5, 0, 0, 0 );

    _filePanel.add( _fileDetailsPanel, gridBagConstraints24 );

    java.awt.GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 5;
    gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints25.weightx = 1.0;
    gridBagConstraints25.insets = new java.awt.Insets( 5, 20, 0, 0 );

    _dataSourcePanel.add( _filePanel, gridBagConstraints25 );

    java.awt.GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 0;
    gridBagConstraints26.fill = GridBagConstraints.BOTH;
    gridBagConstraints26.weightx = 1.0;
    gridBagConstraints26.weighty = 1.0;
    gridBagConstraints26.insets = new java.awt.Insets( 10, 10, 10, 10 );

    getContentPane().add( _dataSourcePanel, gridBagConstraints26 );

    _buttonPanel.setLayout( new GridBagLayout() );

    _okButton.setText( _bundle.getString( "OK" ) );
    _okButton.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed( java.awt.event.ActionEvent evt )
      {
        okButtonActionPerformed( evt );
      }
    } );

    java.awt.GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.gridx = 0;
    gridBagConstraints27.gridy = 0;

    _buttonPanel.add( _okButton, gridBagConstraints27 );

    _cancelButton.setText( _bundle.getString( "CancelButton" ) );
    _cancelButton.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed( java.awt.event.ActionEvent evt )
      {
        _cancelButtonActionPerformed( evt );
      }
    } );

    // OK and Cancel are given equal widths.
    DialogUtils.makeComponentsSameWidth( new JComponent[] {
      _okButton,
      _cancelButton
    } );


    java.awt.GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 1;
    gridBagConstraints28.gridy = 0;
    gridBagConstraints28.insets = new java.awt.Insets( 0, 5, 0, 0 );

    _buttonPanel.add( _cancelButton, gridBagConstraints28 );

    java.awt.GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 0;
    gridBagConstraints29.gridy = 1;
    gridBagConstraints29.anchor = GridBagConstraints.EAST;
    gridBagConstraints29.insets = new java.awt.Insets( 0, 10, 10, 10 );

    getContentPane().add( _buttonPanel, gridBagConstraints29 );

  }//GEN-END:initComponents

  /**
   * Any key release, including keys such as arrows that do not change the text, rebuilds the file
   * when needed and marks the dialog as changed.
   */
  private void _filePathFieldKeyReleased( KeyEvent evt ) {//GEN-FIRST:event__filePathFieldKeyReleased
    filePathModified();
    madeChange();
  }//GEN-LAST:event__filePathFieldKeyReleased

  /**
   * The value is shown only once the window is on screen, under a wait cursor. The flag is raised
   * during the load so that its document events are not taken as edits, and lowered afterwards so
   * typing counts.
   */
  private void formComponentShown( ComponentEvent evt ) {//GEN-FIRST:event_formComponentShown
    if (_cellType == CELL_TYPE_LITERAL) {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      _ignoreDocumentListenerEvents = true;

      if (_mode == MODE_TEXT) {
        _textPanel.showText();
      } else {
        _binaryPanel.showData();
      }

      _ignoreDocumentListenerEvents = false;
      setCursor(null);
    }
  }//GEN-LAST:event_formComponentShown

  private void _filePathFieldFocusLost( FocusEvent evt ) {//GEN-FIRST:event__filePathFieldFocusLost
    filePathModified();
  }//GEN-LAST:event__filePathFieldFocusLost

  /**
   * The current path text is passed as the starting location. The filters and the default filter
   * come from the panel for the current mode. Nothing changes unless the user approves a file.
   */
  private void browseButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_browseButtonActionPerformed
    String currentDirectory = _filePathField.getText();
    boolean isTextMode = _mode == MODE_TEXT;
    boolean isBinaryMode = _mode == MODE_BINARY;
    FileNameExtensionFilter[] filters;
    int defaultFilter;

    if (_mode == MODE_TEXT) {
      filters = _textPanel.getFileFilters();
      defaultFilter = _textPanel.getFileFilterIndex();
    } else {
      filters = _binaryPanel.getFileFilters();
      defaultFilter = _binaryPanel.getFileFilterIndex();
    }

    CustomFileDialog fileDialog = new CustomFileDialog(this);

    if (fileDialog.showOpenDialog(currentDirectory, isTextMode, isBinaryMode, filters,
        defaultFilter)) {
      String path = fileDialog.getSelectedFile().getPath();
      _filePathField.setText(path);

      if (_mode == MODE_TEXT) {
        // If the chooser reports no charset, the platform default charset is used.
        Charset charset = fileDialog.getSelectedCharset();

        if (charset == null) {
          charset = Charset.defaultCharset();
        }

        _rstFile = RSTFile.createTextFile(path, charset);
      } else {
        // When the chooser already holds image metadata, it is passed on so the file need not be
        // read again; otherwise the slower factory runs under a wait cursor.
        ImageMetadata iMD = fileDialog.getSelectedImageMetadata();

        if (iMD == null) {
          setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          _rstFile = RSTFile.createBinaryFile(path);
          setCursor(null);
        } else {
          _rstFile = RSTFile.createBinaryFile(path, iMD);
        }
      }

      showFileDetails(_rstFile);
      madeChange();
    }
  }//GEN-LAST:event_browseButtonActionPerformed

  /**
   * Only binary mode has a preview that depends on the dialog's size.
   */
  private void formComponentResized( ComponentEvent evt ) {//GEN-FIRST:event_formComponentResized
    if (_mode == MODE_BINARY) {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      _binaryPanel.resizePreview();
      setCursor(null);
    }
  }//GEN-LAST:event_formComponentResized

  /**
   * Each source button sets the cell type, enables only the matching panel and marks a change,
   * even when the same button is clicked again.
   */
  private void _fileRadioBtnActionPerformed( ActionEvent evt ) {//GEN-FIRST:event__fileRadioBtnActionPerformed
    setValuePanelEnabled(false);
    setFilePanelEnabled(true);
    _cellType = CELL_TYPE_FILE;
    madeChange();
  }//GEN-LAST:event__fileRadioBtnActionPerformed

  private void _valueRadioBtnActionPerformed( ActionEvent evt ) {//GEN-FIRST:event__valueRadioBtnActionPerformed
    setValuePanelEnabled(true);
    setFilePanelEnabled(false);
    _cellType = CELL_TYPE_LITERAL;
    madeChange();
  }//GEN-LAST:event__valueRadioBtnActionPerformed

  private void _defaultRadioBtnActionPerformed( ActionEvent evt ) {//GEN-FIRST:event__defaultRadioBtnActionPerformed
    setValuePanelEnabled(false);
    setFilePanelEnabled(false);
    _cellType = CELL_TYPE_DEFAULT;
    madeChange();
  }//GEN-LAST:event__defaultRadioBtnActionPerformed

  private void _nullRadioBtnActionPerformed( ActionEvent evt ) {//GEN-FIRST:event__nullRadioBtnActionPerformed
    setValuePanelEnabled(false);
    setFilePanelEnabled(false);
    _cellType = CELL_TYPE_NULL;
    madeChange();
  }//GEN-LAST:event__nullRadioBtnActionPerformed

  private void formWindowClosing( WindowEvent evt ) {//GEN-FIRST:event_formWindowClosing
    closeWindow(true, false);
  }//GEN-LAST:event_formWindowClosing

  /**
   * OK stays disabled while closeWindow runs, since that may show modal prompts. It is enabled
   * again afterwards, so it is usable if a failed check keeps the dialog open.
   */
  private void okButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_okButtonActionPerformed
    _okButton.setEnabled(false);
    closeWindow(false, true);
    _okButton.setEnabled(true);
  }//GEN-LAST:event_okButtonActionPerformed

  /**
   * Cancel hides the dialog at once, without prompting and without saving.
   */
  private void _cancelButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event__cancelButtonActionPerformed
    _cancelButton.setEnabled(false);
    closeWindow(false, false);
    _cancelButton.setEnabled(true);
  }//GEN-LAST:event__cancelButtonActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private LongBinaryValuePanel _binaryPanel;
  private SybButton _browseButton;
  private JPanel _buttonPanel;
  private SybButton _cancelButton;
  private ButtonGroup _dataSourceBtnGroup;
  private JPanel _dataSourcePanel;
  private SybRadioButton _defaultRadioBtn;
  private JPanel _fileDetailsPanel;
  private SybLabel _fileDimensionsLabel;
  private SybLabel _fileDimensionsLabel2;
  private SybLabel _fileEncodingLabel;
  private SybLabel _fileEncodingLabel2;
  private JPanel _fileImageDetailsPanel;
  private JPanel _fileImageDetailsPanel2;
  private SybMultiLineLabel _fileImageTooLargeLabel;
  private SybLabel _fileModifiedLabel;
  private SybLabel _fileModifiedLabel2;
  private JPanel _filePanel;
  private JTextField _filePathField;
  private SybLabel _filePreviewLabel;
  private SybRadioButton _fileRadioBtn;
  private SybLabel _fileSizeLabel;
  private SybLabel _fileSizeLabel2;
  private SybLabel _fileTypeLabel;
  private SybLabel _fileTypeLabel2;
  private SybRadioButton _nullRadioBtn;
  private SybButton _okButton;
  /**
   * Shares its grid cell with _binaryPanel; setMode decides which one is shown.
   */
  private LongTextValuePanel _textPanel;
  private JPanel _valuePanel;
  private SybRadioButton _valueRadioBtn;
  // End of variables declaration//GEN-END:variables

}

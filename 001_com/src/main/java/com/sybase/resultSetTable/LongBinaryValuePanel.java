/*
 * Shows a binary column value in a panel with two tabs and, below them, the value's size and a
 * save button. One tab is an image preview, present only when the bytes are recognised as an
 * image. The other is a hex dump. Callers load a value with one of the loadData overloads, which
 * reset the labels and choose the tabs, and then call showData, which builds the hex text and the
 * preview. A value longer than MAX_LENGTH bytes is marked truncated. When a temp file can be made,
 * the full value is kept in _fullValueFile, and the size label, the preview and the save handler
 * use that file instead of the in-memory bytes.
 */
package com.sybase.resultSetTable;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;
import com.sybase.util.WarningBox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import javax.imageio.ImageReader;
import javax.imageio.stream.FileCacheImageInputStream;
import javax.imageio.stream.FileImageInputStream;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

class LongBinaryValuePanel extends JPanel {
	
	// Maximum number of bytes to keep in local memory.  This should be reasonable
	// to prevent using too much memory for editor used to edit things like long binary
	// values or long varchar values.
	private static final int MAX_LENGTH = 65536;
	/**
	 * Shared by every instance and loaded by the first constructor that finds it null.
	 */
	private static ResultSetTableResourcesBase _bundle =
			null;
	/**
	 * Built lazily by initializeFilters; _imageFilters holds all four in JPEG, GIF, PNG, BMP
	 * order.
	 */
	private FileNameExtensionFilter _jpgFilter = null,
							_gifFilter = null,
							_pngFilter = null,
							_bmpFilter = null;
	private FileNameExtensionFilter[] _imageFilters = null;
	private boolean _filtersInitialized = false;
	/**
	 * Records whether the preview tab is currently at index 0 of the tabbed pane, so
	 * setPreviewTabAvailable never inserts or removes it twice.
	 */
	private boolean _isPreviewTabAvailable;
	private Component _previewTabComponent;
	/**
	 * Decoded by showData and reused by resizePreview so a resize does not decode the image again.
	 */
	private BufferedImage _bufferedImage = null;
	/**
	 * loadData(byte[]) stores the whole array even when it is longer than MAX_LENGTH, while the
	 * LongBinaryValue overload reads at most MAX_LENGTH bytes from the value's file.
	 */
	private byte[] _binaryData = null;
	/**
	 * Holds the complete value; null when the value fits in memory or the temp file could not be
	 * created.
	 */
	private File   _fullValueFile = null;
	private boolean _isImage = false;
	/**
	 * Set when more bytes exist than are held or shown; showData uses it to display the truncation
	 * warning.
	 */
	private boolean _isTruncated = false;
	private NullAwareTable _nat;
	private Dialog _parentDialog;
	private ImageProcessor _imageProcessor = new ImageProcessor();
	
	/** Creates a new instance of LongBinaryValuePanel */
	LongBinaryValuePanel(NullAwareTable nat, Dialog parent) {

		if (_bundle == null)
			_bundle = ResultSetTableResourcesBase.getBundle();
		initComponents();
		_tabbedPane.addTab(_bundle.getString("IMAGE_PREVIEW_TAB"), _previewPanel);
		_tabbedPane.addTab(_bundle.getString("BINARY_TAB"), _hexPanel);
		_isPreviewTabAvailable = true;
		_nat = nat;
		_parentDialog = parent;
	}
	
	/**
	 * Drops every reference so the panel can be collected. After this call, nearly every other
	 * method would hit a null field, so the panel must not be used again.
	 */
	void destroy() {
		
		_jpgFilter = null;
		_gifFilter = null;
		_pngFilter = null;
		_bmpFilter = null;
		_imageFilters = null;
		_previewTabComponent = null;
		_bufferedImage = null;
		_binaryData = null;
		_fullValueFile = null;
		_nat = null;
		_parentDialog = null;
		_imageProcessor = null;
		_hexPanel = null;
		_hexScrollPane = null;
		_hexTextArea = null;
		_imageSizeLabel = null;
		_imageSizeLabel2 = null;
		_imageTooLargeLabel = null;
		_imageTypeLabel = null;
		_imageTypeLabel2 = null;
		_lengthLabel = null;
		_lengthLabel2 = null;
		_previewLabel = null;
		_previewPanel = null;
		_saveButton = null;
		_tabbedPane = null;
		_truncationWarning = null;
	}
	
	byte[] getData() {
		
		return _binaryData;
	}
	
	/**
	 * Always -1, because no filter is preselected for binary values.
	 */
	int getFileFilterIndex() {
		
		// This information is not available for Binary values.
		return -1;
	}

	FileNameExtensionFilter[] getFileFilters() {
		
		if (!_filtersInitialized)
			initializeFilters();
		return _imageFilters;
	}
	
	boolean isTruncated() {

		return _isTruncated;
	}
	
	/**
	 * For example, 70000 bytes sets _isTruncated and copies the full array to a temp file. The
	 * preview labels are only reset to a loading state here; showData must follow to fill them.
	 */
	void loadData(byte[] bytes) {

		_binaryData = bytes;
		_isTruncated = (bytes.length > MAX_LENGTH);
		
		// Save the full-length value to a file as a convenience
		if (_isTruncated) {

			try {
				// If the copy fails, the full value is still available from the in-memory array.
				_fullValueFile = LongBinaryValue.createTempFile(_nat, bytes);
			} catch (IOException ieo) {
				_fullValueFile = null;
			}			
		}
		else {
			_fullValueFile = null;
		}
		_previewLabel.setIcon(null);
		_previewLabel.setText(_bundle.getString("LOADING_IMAGE_LABEL"));
		_imageTooLargeLabel.setVisible(false);
		_imageTypeLabel2.setText("");
		_imageSizeLabel2.setText("");
		_truncationWarning.setVisible(false);
		_isImage = ImageProcessor.isImage(bytes);
		setPreviewTabAvailable(_isImage);
		// Index 0 is the preview tab for images and the hex tab otherwise.
		_tabbedPane.setSelectedIndex(0);
	}
	
	void loadData(LongBinaryValue value) {
		
		_isTruncated = false;
		if (value.isPartialValue()) {
			
			try {

				// At most MAX_LENGTH bytes are read, and the truncation flag comes from that read.
				// Image detection, however, looks at the full file.
				_binaryData = value.getValueFromFile(MAX_LENGTH);
				_isTruncated = value.wasLastValueTruncated();
				_fullValueFile = value.getFile();
				_isImage = ImageProcessor.isImage(_fullValueFile);
			}
			catch (IOException ieo) {
				
				// If the file cannot be read, the panel falls back to the in-memory part and image
				// detection runs on that.
				_binaryData = value.getTruncatedValue();
				_fullValueFile = null;
				_isImage = ImageProcessor.isImage(_binaryData);
			}
		}
		else {

			_binaryData = value.getTruncatedValue();
			_fullValueFile = null;
			_isImage = ImageProcessor.isImage(_binaryData);
		}
		// This also covers in-memory values, so a 70000-byte truncated value is flagged here even
		// without a file.
		if (_binaryData.length > MAX_LENGTH)
			_isTruncated = true;
		_previewLabel.setIcon(null);
		_previewLabel.setText(_bundle.getString("LOADING_IMAGE_LABEL"));
		_imageTooLargeLabel.setVisible(false);
		_imageTypeLabel2.setText("");
		_imageSizeLabel2.setText("");
		_truncationWarning.setVisible(false);
		setPreviewTabAvailable(_isImage);
		_tabbedPane.setSelectedIndex(0);
	}
	
	void resetData() {

		// Removing the preview tab leaves the hex tab at index 0.
		setPreviewTabAvailable(false);
		_tabbedPane.setSelectedIndex(0);
		_binaryData = null;
		_hexTextArea.setText("");
		_lengthLabel2.setText("");
		_isImage = false;
		_bufferedImage = null;
		_fullValueFile = null;
		_previewLabel.setIcon(null);
		_previewLabel.setText("");
		_imageTooLargeLabel.setVisible(false);
		_imageTypeLabel2.setText("");
		_imageSizeLabel2.setText("");
		_truncationWarning.setVisible(false);
	}
	
	/**
	 * Rescales the already decoded image to the label's current size; it does nothing for
	 * non-images.
	 */
	void resizePreview() {
		
		if (_isImage)
			_previewLabel.setIcon(ImageProcessor.createImageIcon(_bufferedImage,
								_previewLabel.getWidth(), _previewLabel.getHeight()));
	}
	
	void setAllEnabled(boolean enabled) {

		_tabbedPane.setEnabled(enabled);
		_hexScrollPane.setEnabled(enabled);
		_hexTextArea.setEnabled(enabled);
		_lengthLabel.setEnabled(enabled);
		_lengthLabel2.setEnabled(enabled);
		_imageTooLargeLabel.setEnabled(enabled);
		_imageTypeLabel.setEnabled(enabled);
		_imageTypeLabel2.setEnabled(enabled);
		_imageSizeLabel.setEnabled(enabled);
		_imageSizeLabel2.setEnabled(enabled);
		_saveButton.setEnabled(enabled);
		_truncationWarning.setEnabled(enabled);
	}
	
	void showData() {

		// loadData must have been called first.
		if (_binaryData == null)
			throw new IllegalStateException();
		formatBinaryContent(_binaryData);
		// With a file present, a 70000-byte value reports 70000 rather than the number of bytes
		// held in memory.
		if (_fullValueFile == null)
			_lengthLabel2.setText(RSTFile.formatLength(_binaryData.length));
		else
			_lengthLabel2.setText(RSTFile.formatLength(_fullValueFile.length()));
		_truncationWarning.setVisible(_isTruncated);
	
		_previewLabel.setText("");
		// Decoding from the file, when present, previews the whole value rather than only its
		// first MAX_LENGTH bytes.
		if (_isImage) {
			if (_fullValueFile == null)
				_bufferedImage = _imageProcessor.createImage(_binaryData, false);
			else
				_bufferedImage = _imageProcessor.createImage(_fullValueFile, false);
			// A null image is shown as the too-large message, which shares grid cell 0,0 with the
			// preview label.
			if (_bufferedImage == null)
				_imageTooLargeLabel.setVisible(true);
			_previewLabel.setIcon(ImageProcessor.createImageIcon(_bufferedImage,
								_previewLabel.getWidth(), _previewLabel.getHeight()));
			// The reader that decoded the image is reset and pointed at a fresh stream only to
			// read width, height and format name. The format name shown here later chooses the
			// save filter.
			ImageReader reader = _imageProcessor.getLastImageReader();
			FileImageInputStream fis = null;
			FileCacheImageInputStream fcis = null;
			try {

				reader.reset();
				if (_fullValueFile != null)
					fis = new FileImageInputStream(_fullValueFile);
				else
					fcis = new FileCacheImageInputStream(new ByteArrayInputStream(
							_binaryData), null);
				reader.setInput((fis != null) ? fis : fcis);
				String s;
				s = reader.getWidth(0) + " x " + reader.getHeight(0);
				_imageSizeLabel2.setText(s);
				_imageTypeLabel2.setText(reader.getFormatName());
			}
			catch (IOException ieo) {

				// On a read error the labels stay blank, so the save dialog then offers no image
				// filter.
				_imageTypeLabel2.setText("");
				_imageSizeLabel2.setText("");
			}
			finally {

				try {

					if (fis != null)
						fis.close();
					if (fcis != null)
						fcis.close();
				}
				catch (IOException ieo) {

				}
			}			
		}
	}
	
	/**
	 * Each line holds an 8-digit hex offset and a colon, then 16 bytes as two-digit hex with " -"
	 * between the 8th and 9th byte, then two spaces and the 16 bytes as characters. The text goes
	 * into the text area and is also returned.
	 */
	private String formatBinaryContent(byte[] bytes) {

		String formattedContent;
		StringBuilder formatter = new StringBuilder();
		char[] charArray = new char[16];
		String numberAsHex,
				paddingString = "00000000";
		int i,
				maxBytesToDisplay;
		Character c;
		
		// MAX_LENGTH is a multiple of 16, so a capped dump always ends on a complete line, which
		// the loop's final-line branch does not need to handle.
		if (bytes.length > MAX_LENGTH)
			maxBytesToDisplay = MAX_LENGTH;
		else
			maxBytesToDisplay = bytes.length;
		for (i = 0; i < maxBytesToDisplay; i++) {
			
			// If at beginning of new line
			if ((i & 0xf) == 0) {
				
				if (formatter.length() > 0)
					formatter.append("\n");
				// Example: for i = 0x1a0, padding gives "000000001a0", and the last 8 characters
				// are "000001a0".
				numberAsHex = paddingString + Integer.toHexString(i);
				formatter.append(numberAsHex.substring(numberAsHex.length() - 8));
				formatter.append(':');
				// Blank-filled at each line start, so a short last line shows spaces in the unused
				// positions.
				Arrays.fill(charArray, ' ');
			}
			if ((i & 0xf) == 8)
				formatter.append(" -");
			// A negative byte such as -1 gives "ffffffff" and keeps "ff"; the value 10 gives "00a"
			// and keeps "0a".
			numberAsHex = "00" + Integer.toHexString(bytes[i]);
			numberAsHex = numberAsHex.substring(numberAsHex.length() - 2);
			formatter.append(" ");
			formatter.append(numberAsHex);
			c = new Character((char) bytes[i]);
			// Bytes that are defined and not control characters are shown as themselves; all
			// others are shown as '.'.
			if (Character.isDefined(c) && !Character.isISOControl(c))
				charArray[i & 0xf] = (char) bytes[i];
			else
				charArray[i & 0xf] = '.';
			
			// last character on this line
			if ((i & 0xf) == 15) {
				
				formatter.append("  ");
				formatter.append(charArray);
			}
			
			// last character in the buffer
			else if (i == bytes.length - 1) {
				
				// Pads over the missing hex columns so the character column lines up. Example: the
				// last byte at column 4 leaves 11 slots, which gives (16-4)*3-1 = 35 spaces, plus
				// 2 more for the skipped " -" separator.
				formatter.append("                                                  ".substring(0, 
						((16 - (i & 0xf)) * 3 - 1)));
				if ((i & 0xf) < 8)
					formatter.append("  ");
				formatter.append(charArray);
			}
		}
		formattedContent = formatter.toString();
		_hexTextArea.setText(formattedContent);
		// Shows the caret and moves it to the start so the view opens at offset 0.
		_hexTextArea.getCaret().setVisible(true);
		_hexTextArea.setCaretPosition(0);
		return formattedContent;
	}

	private void initializeFilters() {

		_jpgFilter = new FileNameExtensionFilter(_bundle.getString(
				"JPEG_FILE_FILTER"), "jpg", "jpeg", "jpe", "jfif");
		_gifFilter = new FileNameExtensionFilter(_bundle.getString(
				"GIF_FILE_FILTER"), "gif");
		_pngFilter = new FileNameExtensionFilter(_bundle.getString(
				"PNG_FILE_FILTER"), "png");
		_bmpFilter = new FileNameExtensionFilter(_bundle.getString(
				"BMP_FILE_FILTER"), "bmp", "dib");
		_imageFilters = new FileNameExtensionFilter[] {_jpgFilter, _gifFilter,
				_pngFilter, _bmpFilter};
		_filtersInitialized = true;
	}
	
	private void setPreviewTabAvailable(boolean isAvailable) {

		// The preview tab is always inserted at and removed from index 0, which keeps the hex tab
		// last.
		if (_isPreviewTabAvailable != isAvailable) {

			if (isAvailable)
				_tabbedPane.insertTab(_bundle.getString(
						"IMAGE_PREVIEW_TAB"), null, _previewPanel, null, 0);
			else
				_tabbedPane.removeTabAt(0);
			_isPreviewTabAvailable = isAvailable;
		}
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		_previewPanel = new JPanel();
		_previewLabel = new SybLabel();
		_imageTooLargeLabel = new SybLabel();
		_imageTypeLabel = new SybLabel();
		_imageTypeLabel2 = new SybLabel();
		_imageSizeLabel = new SybLabel();
		_imageSizeLabel2 = new SybLabel();
		_hexPanel = new JPanel();
		_truncationWarning = new WarningBox();
		_hexScrollPane = new JScrollPane();
		_hexTextArea = new JTextArea();
		_tabbedPane = new JTabbedPane();
		_lengthLabel = new SybLabel();
		_lengthLabel2 = new SybLabel();
		_saveButton = new SybButton();

		_previewPanel.setLayout(new GridBagLayout());

		_previewPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		_previewPanel.setOpaque(false);
		_previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		// The preview label and the too-large label both occupy cell 0,0, so the message appears
		// over the preview area.
		_previewPanel.add(_previewLabel, gridBagConstraints1);

		_imageTooLargeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		_imageTooLargeLabel.setText(_bundle.getString("IMAGE_TOO_BIG_MESSAGE"));
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.gridwidth = 2;
		_previewPanel.add(_imageTooLargeLabel, gridBagConstraints6);

		_imageTypeLabel.setText(_bundle.getString("IMAGE_TYPE_LABEL"));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(5, 0, 0, 0);
		_previewPanel.add(_imageTypeLabel, gridBagConstraints2);

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new Insets(5, 5, 0, 0);
		_previewPanel.add(_imageTypeLabel2, gridBagConstraints3);

		_imageSizeLabel.setText(_bundle.getString("IMAGE_DIMENSIONS_LABEL"));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		_previewPanel.add(_imageSizeLabel, gridBagConstraints4);

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.insets = new Insets(0, 5, 0, 0);
		_previewPanel.add(_imageSizeLabel2, gridBagConstraints5);

		_hexPanel.setLayout(new GridBagLayout());

		// The warning text is formatted with MAX_LENGTH so it states the display limit.
		_truncationWarning.setMessage(SybMessageFormat.format(
				_bundle.get("BINARY_TRUNCATION_WARNING"), new Object[] {MAX_LENGTH}));
		GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
		gridBagConstraints65.gridx = 0;
		gridBagConstraints65.gridy = 0;
		gridBagConstraints65.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints65.weightx = 1.0;
		_hexPanel.add(_truncationWarning, gridBagConstraints65);

		_hexScrollPane.setHorizontalScrollBarPolicy(31);
		_hexScrollPane.setVerticalScrollBarPolicy(22);
		_hexTextArea.setColumns(80);
		_hexTextArea.setEditable(false);
		// A monospaced font keeps the hex columns and the character column aligned.
		_hexTextArea.setFont(new Font("Monospaced", 0, 12)); // NOI18N
		_hexTextArea.setRows(12);
		_hexScrollPane.setViewportView(_hexTextArea);

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 1;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.weighty = 1.0;
		_hexPanel.add(_hexScrollPane, gridBagConstraints7);

		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(_tabbedPane, gridBagConstraints);

		_tabbedPane.getAccessibleContext().setAccessibleName("Preview");
		_lengthLabel.setText(_bundle.getString("SIZE_LABEL"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(_lengthLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(_lengthLabel2, gridBagConstraints);

		_saveButton.setIcon(new ImageIcon(getClass().getResource(
				"/com/sybase/util/save16.gif")));
		_saveButton.setText(_bundle.getString("SAVE_TO_FILE_BUTTON")); // NOI18N
		_saveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				saveButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(5, 10, 0, 0);
		add(_saveButton, gridBagConstraints);
	}//GEN-END:initComponents
	
	private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event__saveButtonActionPerformed
		
		// Requires a parent dialog and loaded data.
		if (_parentDialog == null || _binaryData == null)
			throw new IllegalStateException();
		// The button stays disabled until the save finishes or is cancelled, and both paths enable
		// it again.
		_saveButton.setEnabled(false);
		if (!_filtersInitialized)
			initializeFilters();
		String imageType;
        
		String filename;
		FileNameExtensionFilter[] filters;

		// The default file name is the dialog title with double quotes removed; non-images get
		// ".bin" appended.
		filename = _parentDialog.getTitle().replace("\"", "");
		if (_isImage) {
		
			// This relies on showData having filled the type label. A known format name limits the
			// dialog to one matching filter, and any other name gives no filter.
			imageType = _imageTypeLabel2.getText();
			if (imageType.equalsIgnoreCase("JPEG"))
				filters = new FileNameExtensionFilter[] {_jpgFilter};
			else if (imageType.equalsIgnoreCase("gif"))
				filters = new FileNameExtensionFilter[] {_gifFilter};
			else if (imageType.equalsIgnoreCase("png"))
				filters = new FileNameExtensionFilter[] {_pngFilter};
			else if (imageType.equalsIgnoreCase("bmp"))
				filters = new FileNameExtensionFilter[] {_bmpFilter};
			else
				filters = null;
		}
		else {
			
			filters = null;
			filename += ".bin";
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        CustomFileDialog dialog = new CustomFileDialog(_parentDialog);
		// On cancel, the cursor and the button are restored before returning.
		if (!dialog.showSaveDialog(filename, false, false, filters, 0)) {
		
			setCursor(null);
			_saveButton.setEnabled(true);
			return;
		}
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
		
			fos = new FileOutputStream(dialog.getSelectedFile());
			// The in-memory bytes are written directly; otherwise the whole temp file is mapped
			// read-only and written through the output channel, so the saved file holds the full
			// value rather than the truncated part.
			if (_fullValueFile == null)
				fos.write(_binaryData);
			else {
			
				fis = new FileInputStream(_fullValueFile);
				MappedByteBuffer mbb = fis.getChannel().map(FileChannel.MapMode.READ_ONLY,
						0, fis.getChannel().size());
				fos.getChannel().write(mbb);
			}
		}
		catch (IOException ieo) {
			
			// The failure reason is shown in an error dialog titled like the parent dialog.
			SybOptionPane.showMessageDialog(this, SybMessageFormat.format(
					_bundle.get("CANT_SAVE_TO_FILE"), new Object[] {ieo.getLocalizedMessage()}),
					_parentDialog.getTitle(), JOptionPane.ERROR_MESSAGE);
		}
		finally {
		
			// Close failures are ignored because the write result has already been reported.
			if (fis != null) {
				try {
					fis.close();
				}
				catch (IOException ieo) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				}
				catch (IOException ieo) {
				}
			}
		}
		setCursor(null);
		_saveButton.setEnabled(true);
	}//GEN-LAST:event__saveButtonActionPerformed
	
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JPanel _hexPanel;
	private JScrollPane _hexScrollPane;
	private JTextArea _hexTextArea;
	private SybLabel _imageSizeLabel;
	private SybLabel _imageSizeLabel2;
	private SybLabel _imageTooLargeLabel;
	private SybLabel _imageTypeLabel;
	private SybLabel _imageTypeLabel2;
	private SybLabel _lengthLabel;
	private SybLabel _lengthLabel2;
	private SybLabel _previewLabel;
	private JPanel _previewPanel;
	private SybButton _saveButton;
	private JTabbedPane _tabbedPane;
	private WarningBox _truncationWarning;
	// End of variables declaration//GEN-END:variables
}

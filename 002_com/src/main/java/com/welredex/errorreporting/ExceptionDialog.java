/*
 * Shows a modal dialog holding error text, with buttons to close it, save the text to a file, copy
 * it to the clipboard, or end the program. The static create method builds a title from the
 * optional client and then constructs and shows the dialog. The constructor resolves a default
 * save path through ErrorReportingServiceClient's directory lookup and creates that directory if
 * it is missing. It then lays out the labels, text area and buttons. actionPerformed dispatches
 * each button press by comparing the event source with the stored buttons.
 */
package com.welredex.errorreporting;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybOptionPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class ExceptionDialog extends JDialog implements ActionListener
{
	private JButton     _ok;
	private JButton     _save;
	private JButton     _copyToClipboard;
	private JButton     _exit;
	private JTextArea   _textField;
	private String      _defaultFileName;

	/**
	 * A non-null client gives "dialog title - application name". "Internal Error" is used only
	 * without a client. Because the dialog is modal, setVisible blocks until it is hidden.
	 */
	public static void create(JFrame dialogOwner, ExceptionHandlerClient client, String errorText)
	{
		String title = null;
		
		if (client != null)
		{
			title = client.getDialogTitle() + " - " + client.getApplicationName();
		}
		
		if (title == null)
		{
			title = "Internal Error";
		}
		
		new ExceptionDialog(client, dialogOwner, title, errorText).setVisible(true);
	}
	
	private ExceptionDialog(ExceptionHandlerClient client,
								JFrame dialogOwner,
								String title,
								String errorText)
	{
		// The true argument makes the dialog modal, blocking input to its owner.
		super(dialogOwner, title, true);
		
		String defaultDirectoryName;		
		File defaultDirectoryFile;
		
		if (client != null)
		{
			// Spaces are removed from the vendor name, so "My Vendor" becomes "MyVendor". The file
			// name is appended directly, which relies on the directory name ending with a
			// separator.
			defaultDirectoryName = ErrorReportingServiceClient.getErrorReportDirectoryName(client.getVendorName().replaceAll(" ", ""));
			
			defaultDirectoryFile = new File(defaultDirectoryName);
			
			if (client.getDefaultFileName() != null)
			{
				_defaultFileName = defaultDirectoryName + client.getDefaultFileName();
			}
			else
			{
				_defaultFileName = defaultDirectoryName + "errors.err.xml";
			}
		}
		else
		{
			defaultDirectoryName = ErrorReportingServiceClient.getErrorReportDirectoryName("");
			
			defaultDirectoryFile = new File(defaultDirectoryName);
			
			_defaultFileName = defaultDirectoryName + "errors.err.xml";
		}
		
		// Create the directory if it does not exist yet.
		if (!defaultDirectoryFile.exists())
		{
			// mkdir creates only the last level, so the parent directory must already exist.
			defaultDirectoryFile.mkdir();
		}

		JPanel auxPanel;
		JPanel mainPanel = new JPanel();
		
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		mainPanel.add(new JLabel("This program encountered an internal error. Details are in the text field below."));
		mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		
		if (client != null)
		{
			String contactInformation = client.getContactInformation();
			
			if (contactInformation != null)
			{
				// Show the contact information in bold dark red
				JLabel contactInformationLabel = new JLabel(contactInformation);
				
				Font font = contactInformationLabel.getFont();
				
				// ORing in BOLD keeps any existing style, such as italic.
				contactInformationLabel.setFont(new Font(font.getFontName(), font.getStyle() | Font.BOLD, font.getSize()));
				
				contactInformationLabel.setForeground(Color.red.darker());
				
				mainPanel.add(contactInformationLabel);
				mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));
			}
		}
		
		_textField = new JTextArea(errorText, 15, 80);
		_textField.setEditable(false);
		_textField.setFont(new Font("Monospaced", Font.PLAIN, 12));
		// Placing the caret at the start keeps the scroll pane showing the top of the text.
		_textField.setCaretPosition(0);
		
		JScrollPane scrollPane = new JScrollPane(_textField);
		// In a Y-axis BoxLayout, children with differing X alignments are offset from one another.
		// Setting 0 on each child keeps them all flush left.
		scrollPane.setAlignmentX(0.0f);
		
		mainPanel.add(scrollPane);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 5)));

		auxPanel = new JPanel();
		auxPanel.setLayout(new BoxLayout(auxPanel, BoxLayout.X_AXIS));

		auxPanel.add(Box.createHorizontalGlue());

		_ok = new JButton("OK");
		_ok.setMnemonic('O');
		_ok.addActionListener(this);
		auxPanel.add(_ok);

		_save = new JButton("Save To File...");
		_save.setMnemonic('S');
		_save.addActionListener(this);
		auxPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		auxPanel.add(_save);
		auxPanel.setAlignmentX(0.0f);

		_copyToClipboard = new JButton("Copy To Clipboard");
		_copyToClipboard.setMnemonic('C');
		_copyToClipboard.addActionListener(this);
		auxPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		auxPanel.add(_copyToClipboard);

		_exit = new JButton("Exit");
		_exit.setMnemonic('E');
		_exit.addActionListener(this);
		auxPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		auxPanel.add(_exit);

		DialogUtils.makeComponentsSameWidth(new JButton[] { _ok, _save, _copyToClipboard, _exit });
		
		auxPanel.setAlignmentX(0.0f);
		
		mainPanel.add(auxPanel);

		getContentPane().add(mainPanel);

		pack();
		
		// Centers the dialog over the owner, or on the screen when the owner is null.
		setLocationRelativeTo(dialogOwner);
	}

	public void actionPerformed(ActionEvent ae)
	{
		Object eventSource = ae.getSource();
		
		if (eventSource == _ok)
		{
			setVisible(false);
		}
		else if (eventSource == _save)
		{
			handleSave();
		}
		else if (eventSource == _copyToClipboard)
		{
			_textField.selectAll();
			// selectAll is needed because copy transfers only the current selection.
			_textField.copy();
		}
		else if (eventSource == _exit)
		{
			System.exit(-1);
		}
	}

	/**
	 * A null file name means the chooser was not approved, so nothing is written. The text is
	 * saved with a trailing newline in the platform default encoding. Failures are reported in an
	 * error dialog that uses this dialog's title.
	 */
	private void handleSave()
	{
		String fileName = getFileName();

		if (fileName != null)
		{
			try
			{
				FileOutputStream fos = new FileOutputStream(fileName);
				OutputStreamWriter osw = new OutputStreamWriter(fos);
				osw.write(_textField.getText());
				osw.write("\n");
				osw.flush();
				osw.close();
			}
			catch (IOException ioe)
			{
				SybOptionPane.showMessageDialog(this, "Could not save file.\n" + ioe.getMessage(), this.getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	private String getFileName()
	{
		String result = null;
		
		SybFileChooser fc = new SybFileChooser(18);

		fc.setFilters(new SybFileFilter[] { new SybFileFilter("txt", "Text Files") }, 0);

		fc.setDefaultExtension("txt");

		// Opens with the default file preselected. A true result gives the chosen file's absolute
		// path, and any other outcome leaves the result null.
		if (fc.showDialog(this, null, new File(_defaultFileName)))
		{
			result = fc.getSelectedFile().getAbsolutePath();
		}
		
		return result;
	}
}

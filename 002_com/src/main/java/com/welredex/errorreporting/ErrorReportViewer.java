/*
 * Provides a standalone window for reading error report XML files, started from main. The
 * constructor gathers the non-empty files that ErrorReportingServiceClient.getUploadFiles returns
 * for two names and sorts them with that class's comparator. It loads them into a combo box backed
 * by _cbModel. Choosing an entry, picking a file with the Open button, or dropping a file on the
 * text area all add the file to the front of that model, select it, and call displayFile.
 * displayFile validates the XML against a bundled schema, unmarshals it with JAXB, and fills the
 * read-only text area.
 */
package com.welredex.errorreporting;

import com.sybase.util.SybButton;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybTextArea;
import com.sybase.util.UIUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

/**
 * The frame is its own listener for window, button/combo and drag-and-drop events, so the source
 * checks in actionPerformed decide which control fired.
 */
public class ErrorReportViewer extends JFrame implements WindowListener,
		ActionListener, DropTargetListener {
	private SybTextArea _report;
	private SybComboBox _fileComboBox;
	/**
	 * Holds the File objects shown in _fileComboBox; insertions here are how opened or dropped
	 * files join the list.
	 */
	private DefaultComboBoxModel _cbModel;
	private SybButton _browse;

	public static void main(String[] args) {
		UIUtils.installLookAndFeel();
		new ErrorReportViewer().setVisible(true);
	}

	private ErrorReportViewer() {
		File[] welreDexFiles = ErrorReportingServiceClient
				.getUploadFiles("welreDex");
		File[] sybaseFiles = ErrorReportingServiceClient
				.getUploadFiles("Sybase");
		// A HashSet drops a file returned under both names, since File equality compares paths;
		// zero-length files are left out.
		HashSet errorReportFiles = new HashSet();
		for (int i = 0; i < welreDexFiles.length; i++) {
			if (welreDexFiles[i].length() > 0) {
				errorReportFiles.add(welreDexFiles[i]);
			}
		}
		for (int i = 0; i < sybaseFiles.length; i++) {
			if (sybaseFiles[i].length() > 0) {
				errorReportFiles.add(sybaseFiles[i]);
			}
		}

		File[] files = new File[errorReportFiles.size()];
		errorReportFiles.toArray(files);

		// With nothing to show, the process ends before any window is built.
		if (0 == files.length) {
			System.out.println("\nNo error report files found.");
			System.exit(0);
		}

		Arrays.sort(files, new ErrorReportingServiceClient.FileLastModifiedComparator());
		addWindowListener(this);
		setTitle("Error Report Viewer");
		// The sorted array becomes the initial model, so the comparator's order is the list order.
		_cbModel = new DefaultComboBoxModel(files);
		_fileComboBox = new SybComboBox(_cbModel);
		_fileComboBox.addActionListener(this);
		_report = new SybTextArea();
		_report.setMinimumSize(new Dimension(200,200));
		_report.setEditable(false);
		// Registers this frame as the drop listener for the text area, which routes dropped files
		// to drop().
		new DropTarget(_report, this);
		JScrollPane reportPane = new JScrollPane();
		reportPane.getViewport().add(_report);
		reportPane.getViewport().setBackground(_report.getBackground());
		reportPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		reportPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		_browse = new SybButton("&Open...");
		_browse.addActionListener(this);
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(_fileComboBox, new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0,0,10,0),0,0));
		panel.add(_browse, new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0,5,10,0),0,0));
		panel.add(reportPane, new GridBagConstraints(0,1,2,1,1.0,1.0,GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0,0,0,0),0,0));
		getContentPane().add(panel);
		pack();
		// Overrides the packed size with a fixed 800x600 window at the screen origin.
		setBounds(0, 0, 800, 600);
		// The action listener is registered before this selection, so selecting the first entry
		// can reach displayFile through actionPerformed.
		_fileComboBox.setSelectedIndex(0);
	}
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Closing the window ends the whole JVM rather than just disposing the frame.
	 */
	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == _fileComboBox) {
			displayFile((File)_fileComboBox.getSelectedItem());
		} else if (source == _browse) {
			handleBrowse();
		}
	}
	
	/**
	 * Remembers the folder of the last file picked so the next dialog is given it; null before the
	 * first pick.
	 */
	private File _initialFolder = null;
	
	private void handleBrowse() {
		SybFileChooser fc = new SybFileChooser(17);
		fc.setFilters(new SybFileFilter[] {new SybFileFilter("xml", "Error files", null), SybFileFilter.getAllFilesFilter()}, 0);
		if (fc.showDialog(this, _initialFolder, null)) {
			File f = fc.getSelectedFile();
			_initialFolder = f.getParentFile();
			// getIndexOf uses equals, so reopening the same path selects the existing entry
			// instead of adding a duplicate.
			if (_cbModel.getIndexOf(f) == -1) {
				_cbModel.insertElementAt(f, 0);
			}
			_fileComboBox.setSelectedItem(f);
			displayFile(f);
		}
	}

	/**
	 * Every failure, such as a missing file, a schema violation or a JAXB error, is caught, and
	 * its class, message and stack trace are shown in the text area instead of the report.
	 */
	private void displayFile(File f) {
		try {
			FileInputStream fis = new FileInputStream(f);
			JAXBContext jc = JAXBContext.newInstance("com.welredex.errorreporting");
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// The schema is read from the classpath root and attached to the unmarshaller, so a
			// document that does not match errorreport.xsd throws rather than producing a partial
			// ErrorReport.
			Schema schema = sf.newSchema(new StreamSource(SubmitPanel.class.getResourceAsStream("/errorreport.xsd")));
			unmarshaller.setSchema(schema);
			ErrorReport report = (ErrorReport)unmarshaller.unmarshal(fis);
			_report.setText("");
			_report.append(ExceptionHandler.printBox("Stack Trace", 80));
			_report.append("\n");
			_report.append(report.getStackTrace());
			_report.append("\n");
			_report.append(report.getErrorLog());
			_report.append("\n");
			_report.append(ExceptionHandler.printBox("System Properties", 80));
			_report.append("\n");
			_report.append(report.getSystemProperties());
			_report.append("\n");
			// Moves the caret to the start so the view shows the top of the new text, not the end
			// where the appends finished.
			_report.setCaretPosition(0);
		} catch (Exception e) {
			StackTraceElement[] trace = e.getStackTrace();
			_report.setText("*** Internal Error. File could not be displayed. ***\n" + e.getClass().getName() + "\n" + e.getLocalizedMessage() + "\n\nStack trace:\n");
			for (int i = 0; i < trace.length; i++) {
				_report.append(trace[i].toString());
				_report.append("\n");
			}
			_report.setCaretPosition(0);
		}
	}

	public void dragEnter(DropTargetDragEvent dtde) {}

	public void dragExit(DropTargetEvent dte) {}

	public void dragOver(DropTargetDragEvent dtde) {}

	public void dropActionChanged(DropTargetDragEvent dtde) {}

	public void drop(DropTargetDropEvent dtde) {
		Transferable t = dtde.getTransferable();
		// The label lets the inner break leave both loops once one file has been shown.
		loop:
		for (DataFlavor df : t.getTransferDataFlavors()) {
			if (df.isFlavorJavaFileListType()) {
				dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				try {
					List l = (List)t.getTransferData(df);
					for (int i = 0; i < l.size(); i++) {
						File f = new File(l.get(i).toString());
						// File.length() is 0 for empty and for nonexistent paths, so both are
						// skipped; with a dropped list of an empty file and then a.xml, a.xml is
						// the one displayed.
						if (f.length() > 0) {
							if (_cbModel.getIndexOf(f) == -1) {
								_cbModel.insertElementAt(f, 0);
							}
							_fileComboBox.setSelectedItem(f);
							displayFile(f);
							break loop;
						}
					}
				} catch (IOException e) {
				} catch (UnsupportedFlavorException e) {
				}
			}
		}
		dtde.dropComplete(true);
	}
}

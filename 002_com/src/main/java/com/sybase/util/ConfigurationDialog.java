/*
 * A modal dialog for editing the command line assigned to each source-control verb. init builds a
 * sorted list of Verb items, either all IDs 0–10 or only the IDs passed in, and each Verb reads
 * its starting line from the global source control object. Selecting a verb copies its line into
 * the text area, and every document edit writes the text back into the selected Verb, so edits
 * live only in the Verb objects. Import and Reset overwrite every listed Verb from a Profile,
 * Export pushes the edited lines to the source control object just long enough to export them, and
 * OK pushes and saves them. Call destroy after the dialog is hidden.
 */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ConfigurationDialog extends SybModalDialog implements ActionListener, DocumentListener,
		ListSelectionListener
	{
	/**
	 * Static, so it is shared by every instance of the dialog; it holds the folder of the last
	 * file that was imported or exported without error, and both file choosers open there; it is
	 * null until that first success.
	 */
	private static File _initialBrowsingFolder = null;
	
	private BatchSCC		_scc = null;
	private int				_applicationSupportedVerbs;
	private JList			_verbList = null;
	private SybTextArea		_commandLine = null;
	private SybButton		_import = null;
	private SybButton		_export = null;
	private SybButton		_reset = null;
	private SybButton		_ok = null;
	private SybButton		_cancel = null;

	// For most labels, we use the default font but for verbs that have a command line 
	// assigned, we use this font which is actually used in internal frame title bars.
	static final Font BOLD_LABEL_FONT = 
		UIManager.getDefaults().getFont("InternalFrame.titleFont");

	// This is the normal font that we use for the verbs with no command line assigned.
	static final Font LABEL_FONT = UIManager.getDefaults().getFont("Label.font");
		
	/**
	 * Action commands of the two keyboard bindings made in init; actionPerformed checks for them
	 * only when the event source is none of the buttons.
	 */
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
	private static final String ENTER_KEY_COMMAND = "EnterKey";

	// This is the renderer for the list of source control verbs.
	static class VerbRenderer extends DefaultListCellRenderer
		{
		/**
		 * The cell text comes from Verb.toString, which is the localized name. Only the font
		 * varies: bold when the verb has a non-empty command line, normal otherwise. If the UI
		 * defaults lack a font, the font the superclass set stays. The value must be a Verb, or
		 * the cast throws.
		 */
		public Component getListCellRendererComponent(JList list,
								Object value,
								int index,
								boolean isSelected,
								boolean cellHasFocus)
			{
			Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
			// Determine which font the renderer will use:
			// - Depending on whether or not the corresponding verb has a command line assigned,
			String commandLine = ((Verb)value).getCommandLine();
			// A null line and an empty line both count as unassigned.
			if ((commandLine != null) && (commandLine.length() != 0))
				{
				if (BOLD_LABEL_FONT != null)
					setFont(BOLD_LABEL_FONT);
				}
			else
				{
				if (LABEL_FONT != null)
					setFont(LABEL_FONT);
				}
		
			return c;
			}
		}




	// This is the verb list item.
	// It's composed of a verb key and a verb corresponding name which is localized.
	static class Verb implements Comparable
		{
		/**
		 * Static and so shared by all Verbs; each constructor replaces it with a fresh
		 * default-locale Collator, and compareTo always uses the most recent one.
		 */
		private static Collator _collator = null;
		
		int 	_sccCommandID; // Verb's source control command ID (reference back to the source control command id).
		String	_name;	       // Verb's name.
		/**
		 * The value read from the source control at construction; it never changes, and
		 * saveCommandLinesToSCC(false) writes it back after an export.
		 */
		String	_originalCommandLine;
		String	_commandLine;  // assigned command line.
		
		/**
		 * The edited and original lines start out equal. The line is read from
		 * BatchSCC.getSourceControl(), not from the dialog's _scc.
		 */
		Verb(int sccCommandID, String resourceKey)
			{
			_sccCommandID = sccCommandID;
			_name = SCCResourcesBase.getMessage(resourceKey);
			_collator = Collator.getInstance();
			BatchSCC sc = (BatchSCC) BatchSCC.getSourceControl();
		    _originalCommandLine = sc.getCommandLine(sccCommandID);
		    _commandLine = _originalCommandLine;
			}

		// Gets our source control command ID.
		int getID()
			{
			return _sccCommandID;
			}

		String getCommandLine()
			{
			return _commandLine;
			}

		String getOriginalCommandLine()
			{
			return _originalCommandLine;
			}

		void setCommandLine(String cl)
			{
			_commandLine = cl;
			}

		public String toString()
			{
			return _name;
			}

		/**
		 * Locale-aware ordering by displayed name, used by Arrays.sort in init; a non-Verb
		 * argument throws ClassCastException.
		 */
		public int compareTo(Object other)
			{
			return _collator.compare(_name, ((Verb)other)._name);
			}
		}

	/**
	 * Both constructors differ only in the owner type and hand everything else to init.
	 */
	ConfigurationDialog(java.awt.Frame parent, BatchSCC sc, int appSupportedVerbs[])
		{
		super(parent);

		init(parent, sc, appSupportedVerbs);
		}

	ConfigurationDialog(java.awt.Dialog parent, BatchSCC sc, int appSupportedVerbs[])
		{
		super(parent);

		init(parent, sc, appSupportedVerbs);
		}
		
	/**
	 * The main panel is a 2×2 grid: the labels sit in row 0, and the list and text area sit in row
	 * 1 below them.
	 */
	private void init(Window parent, BatchSCC sc, int appSupportedVerbs[])
		{
		_scc = sc;

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();	
		gbc.gridheight = 1;
		gbc.gridwidth = 1;

		Object[] verbs;
		// A null array means all eleven verbs, IDs 0 through 10.
		if (appSupportedVerbs == null)
			{
			verbs = new Object[]
							{
							new Verb(0, "CMD0"),
							new Verb(1, "CMD1"),
							new Verb(2, "CMD2"),
							new Verb(3, "CMD3"),
							new Verb(4, "CMD4"),
							new Verb(5, "CMD5"),
							new Verb(6, "CMD6"),
							new Verb(7, "CMD7"),
							new Verb(8, "CMD8"),
							new Verb(9, "CMD9"),
							new Verb(10, "CMD10")
							};
			}
		else
			{
			ArrayList supportedOptions = new ArrayList();
			for (int i = 0; i < appSupportedVerbs.length; i++)
				{
				// IDs outside 0–10 are skipped silently. Repeated IDs give repeated entries, each
				// a separate Verb: {3, 12, 3} lists two Verb(3) items and no item for 12.
				switch (appSupportedVerbs[i])
					{
					case 0:
						supportedOptions.add(new Verb(0, "CMD0"));
					break;
					
					case 1:
						supportedOptions.add(new Verb(1, "CMD1"));
					break;
					
					case 2:
						supportedOptions.add(new Verb(2, "CMD2"));
					break;
					
					case 3:
						supportedOptions.add(new Verb(3, "CMD3"));
					break;
					
					case 4:
						supportedOptions.add(new Verb(4, "CMD4"));
					break;
					
					case 5:
						supportedOptions.add(new Verb(5, "CMD5"));
					break;
					
					case 6:
						supportedOptions.add(new Verb(6, "CMD6"));
					break;
					
					case 7:
						supportedOptions.add(new Verb(7, "CMD7"));
					break;
					
					case 8:
						supportedOptions.add(new Verb(8, "CMD8"));
					break;
					
					case 9:
						supportedOptions.add(new Verb(9, "CMD9"));
					break;
					
					case 10:
						supportedOptions.add(new Verb(10, "CMD10"));
					break;
					}
				}
			
			// An empty or all-invalid array leaves the list empty; setSelectedIndex(0) then
			// selects nothing, the text area stays blank, and typed text is dropped because
			// saveCommandLine finds no selection.
			verbs = new Object[supportedOptions.size()];
			supportedOptions.toArray(verbs);
			}
		Arrays.sort(verbs); // We want the verbs to appear alphabetically.

		// The list of verbs.
		_verbList = new JList(verbs);
		_verbList.setCellRenderer(new VerbRenderer());
		JScrollPane sp = new JScrollPane(_verbList);
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		// The right inset of 10 separates the list column from the text column.
		gbc.insets = new Insets(0, 0, 0, 10);
		mainPanel.add(sp, gbc);

		// The list of verbs's label.
		SybLabel cl = new SybLabel(SCCResourcesBase.getMessage("BSCC02"));
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 0, 5, 10);
		mainPanel.add(cl, gbc);
		cl.setLabelFor(_verbList);

		// The text area.
		_commandLine = new SybTextArea();
		_commandLine.setTabMovesFocus(true);
		_commandLine.setLineWrap(true);
		_commandLine.setWrapStyleWord(true);
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 1;
		gbc.gridy = 1;
 		// Only this cell has nonzero weights, so the text area takes all extra width and height
 		// when the dialog is resized.
 		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		JScrollPane scrollPane = new JScrollPane(_commandLine);
		mainPanel.add(scrollPane, gbc);

		// The label for the text area.
		SybLabel ca = new SybLabel(SCCResourcesBase.getMessage("BSCC03"));
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 0, 5, 0);
		mainPanel.add(ca, gbc);
		ca.setLabelFor(_commandLine);

		// Buttons.
		_import = new SybButton(SCCResourcesBase.getMessage("BSCC04"));
		_export = new SybButton(SCCResourcesBase.getMessage("BSCC05"));
		_reset = new SybButton(SCCResourcesBase.getMessage("BSCC06"));
		_ok = new SybButton(SCCResourcesBase.getMessage("BSCC07"));
		_cancel = new SybButton(SCCResourcesBase.getMessage("BSCC08"));

		// Only OK and Cancel are made the same width; the other three buttons keep their natural
		// sizes.
		DialogUtils.makeComponentsSameWidth(_ok, _cancel);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(_import);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_export);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_reset);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_ok);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_cancel);

		// Content area of the window: this encloses the main panel and the buttons panel.		
		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		topPanel.add(mainPanel, BorderLayout.CENTER);
		topPanel.add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().getContentPane().add(topPanel);
		getRootPane().setDefaultButton(_ok);
		// Escape anywhere inside the dialog reaches actionPerformed as ESCAPE_KEY_COMMAND and
		// cancels.
		getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// This replaces the text area's own Enter handling, so Enter confirms the dialog instead
		// of inserting a line break; long lines only wrap visually.
		_commandLine.registerKeyboardAction(this, ENTER_KEY_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_FOCUSED);

		setTitle(SCCResourcesBase.getMessage("BSCC01"));
		// Packing before setLocationRelativeTo lets the final size be known when the dialog is
		// placed against its parent.
		pack();

		if (parent != null)
			setLocationRelativeTo(parent);

		// The selection listener is added before setSelectedIndex(0), so the first selection fills
		// the text area through valueChanged.
		_verbList.addListSelectionListener(this);
		_commandLine.getDocument().addDocumentListener(this);
		_ok.addActionListener(this);
		_cancel.addActionListener(this);
		_import.addActionListener(this);
		_export.addActionListener(this);
		_reset.addActionListener(this);
		_verbList.requestFocusInWindow();
		_verbList.setSelectedIndex(0);
		}	
	
	/**
	 * Reverses init's registrations and nulls the component fields, so no method that touches the
	 * components may be called afterwards.
	 */
	void destroy()
		{
		_scc = null;
	
		getRootPane().setDefaultButton(null); 
		getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
		_commandLine.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
		_verbList.removeListSelectionListener(this);
		_ok.removeActionListener(this);
		_cancel.removeActionListener(this);
		_import.removeActionListener(this);
		_export.removeActionListener(this);
		_reset.removeActionListener(this);
		
		_verbList = null;
		_commandLine = null;
		_import = null;
		_export = null;
		_reset = null;
		_ok = null;
		_cancel = null;

		DialogUtils.removeComponents(this);
		}
	
	public void actionPerformed(ActionEvent e)
		{
		// Buttons are matched by identity; the keyboard bindings have the root pane or the text
		// area as source, so they fall through to the action-command check.
		Object src = e.getSource();
		if (src == _ok)
			{
			handleOK();
			}
		else if(src == _cancel)
			{
			handleCancel();
			}
		else if(src == _import)
			{
			handleImport();
			}
		else if(src == _export)
			{
			handleExport();
			}
		else if(src == _reset)
			{
			handleReset();
			}
		else
			{
			String cmd = e.getActionCommand();
			if(cmd != null)
				{
				if(cmd.equals(ESCAPE_KEY_COMMAND))
					handleCancel();
				else if(cmd.equals(ENTER_KEY_COMMAND))
					handleOK();
				}
			}
		}

	// Displays the list of available templates, and performs the necessary actions according to the selected
	// template: it re-loads the command lines from the selected template.
	private void handleReset()
		{
		SCCTemplatesDialog d = new SCCTemplatesDialog(this);
		d.setVisible(true);
		// The profile name is read after setVisible returns; null is taken to mean that no
		// template was chosen.
		String templateProfileFileName = d.getProfileFile();
		d.destroy();

		// Set the command lines based on the selected template (if a template has been actually selected).
		if (templateProfileFileName != null)
			{
			try
				{
				Profile p = new Profile();
				p.open(templateProfileFileName);
				loadCommandLinesFromProfile(p);
				p.close();
				// Repainting is needed because loading can turn a verb's font bold or normal; the
				// text field is then refilled for the selected verb.
				_verbList.repaint();
				updateCommandLineField();
				_verbList.requestFocusInWindow();
				}
			catch (IOException ioEx)
				{
				// Unlike import and export errors, this message is parented on the application
				// frame rather than on this dialog.
				SybOptionPane.showMessageDialog(BatchSCC.getParentFrame(),
								SCCResourcesBase.getMessage("M4", ioEx.getLocalizedMessage()),
								SCCResourcesBase.getMessage("M1"),
								JOptionPane.ERROR_MESSAGE);
				}
			}
		}

	private void handleImport()
		{
		// All buttons are disabled while the chooser is open and re-enabled at the end, including
		// after an IOException, which is caught and reported.
		enableButtons(false);

		String title = SCCResourcesBase.getMessage("BSCC11");

		SybFileChooser fileChooser = new SybFileChooser(17);
		fileChooser.setTitle(title);
		fileChooser.setDefaultExtension("cfg");
		SybFileFilter[] filters =
			{
			new SybFileFilter("cfg", SCCResourcesBase.getMessage("BSCC10"))
			};
		fileChooser.setFilters(filters, 0);

		if (fileChooser.showDialog(this, _initialBrowsingFolder, null))
			{
			File sccFile = fileChooser.getSelectedFile();
			try
				{
				Profile p = new Profile();
				p.open(sccFile.getAbsolutePath());
				loadCommandLinesFromProfile(p);
				p.close();
				_verbList.repaint();
				updateCommandLineField();
				_verbList.requestFocusInWindow();
				// The folder is remembered only after the profile has loaded without error.
				_initialBrowsingFolder = sccFile.getParentFile();
				}
			catch (IOException ioEx)
				{
				SybOptionPane.showMessageDialog(this,
								SCCResourcesBase.getMessage("BSCC13", ioEx.getLocalizedMessage()),
								title,
								JOptionPane.ERROR_MESSAGE);
				}
			}

		enableButtons(true);
		}

	/**
	 * Overwrites only the edited line of each listed verb with the profile's value for its ID;
	 * originals are kept, and nothing reaches _scc until OK or Export.
	 */
	private void loadCommandLinesFromProfile(Profile p)
		{
		ListModel m = _verbList.getModel();
		int verbCount = m.getSize();

		Verb verb;
		int cmdID;
		for (int i = 0; i < verbCount; i++)
			{
			verb = (Verb)m.getElementAt(i);
			cmdID = verb.getID();
			verb.setCommandLine(_scc.getCommandLine(p, cmdID));
			}
		}

	/**
	 * The export goes through the source control object: edited lines are written and saved, the
	 * export is made, and then the original lines are written and saved again, so the stored
	 * configuration is back to its earlier state until OK.
	 */
	private void handleExport()
		{
		enableButtons(false);

		String title = SCCResourcesBase.getMessage("BSCC09");
	
		SybFileChooser fileChooser = new SybFileChooser(18);
		fileChooser.setTitle(title);
		fileChooser.setDefaultExtension("cfg");
		SybFileFilter[] filters =
			{
			new SybFileFilter("cfg", SCCResourcesBase.getMessage("BSCC10"))
			};
		fileChooser.setFilters(filters, 0);

		if (fileChooser.showDialog(this, _initialBrowsingFolder, null))
			{
			File sccFile = fileChooser.getSelectedFile();
			try 
				{
				saveCommandLinesToSCC(true);
				_scc.export(sccFile.getAbsolutePath());
				saveCommandLinesToSCC(false);
				_initialBrowsingFolder = sccFile.getParentFile();
				}
			catch (IOException ioEx)
				{
				SybOptionPane.showMessageDialog(this,			
								SCCResourcesBase.getMessage("BSCC12", ioEx.getLocalizedMessage()),
								title,
								JOptionPane.ERROR_MESSAGE);
				}
			}
		
		enableButtons(true);
		}
	
	/**
	 * Only hides the dialog; since the edits were never pushed to _scc, they are discarded.
	 */
	private void handleCancel()
		{
		setVisible(false);
		}

	private void enableButtons(boolean enabled)
		{
		_ok.setEnabled(enabled);
		_cancel.setEnabled(enabled);		
		_reset.setEnabled(enabled);
		_import.setEnabled(enabled);
		_export.setEnabled(enabled);
		}

	/**
	 * Writes each listed verb's edited or original line into _scc by ID, in list order, so with
	 * repeated IDs the last entry wins. A save failure is shown to the user, not thrown, so
	 * callers carry on regardless.
	 */
	private void saveCommandLinesToSCC(boolean useEdited)
		{
		ListModel m = _verbList.getModel();
		int len = m.getSize();
		Verb verb;
		String cl;
		int cmdID;
		for (int i = 0; i < len; i++)
			{
			verb = (Verb)m.getElementAt(i);
			if(useEdited)
				cl = verb.getCommandLine();
			else
				cl = verb.getOriginalCommandLine();
				
			cmdID = verb.getID();
			_scc.setCommandLine(cmdID, cl);
			}

		try
			{
			_scc.save();
			}
		catch (IOException ioEx)
			{
			SybOptionPane.showMessageDialog(BatchSCC.getParentFrame(),
							SCCResourcesBase.getMessage("M5", ioEx.getLocalizedMessage()),
							SCCResourcesBase.getMessage("M1"),
							JOptionPane.ERROR_MESSAGE);
			}
		}

	private void handleOK()
		{
		// The buttons are not re-enabled because the dialog closes right after.
		enableButtons(false);

		saveCommandLinesToSCC(true);

		setVisible(false);
		}

	
	public void valueChanged(ListSelectionEvent lse)
		{
		// Intermediate events, such as those during a drag, are ignored, so the field is refilled
		// once per settled selection.
		if (!lse.getValueIsAdjusting())
			updateCommandLineField();
		}
	
	// Updates the command line text field with the currently selected verb's command line.
	private void updateCommandLineField()
		{
		Object selectedVerb = _verbList.getSelectedValue();
		// With no selection, the field keeps whatever it shows.
		if (selectedVerb != null)
			{
			String cl = ((Verb)selectedVerb).getCommandLine();
			// setText raises document events that reach saveCommandLine, which writes the field's
			// text back into the newly selected verb.
			_commandLine.setText(cl);
			}
		}

	/**
	 * All three document events funnel into saveCommandLine, so each keystroke updates the
	 * selected Verb at once and switching selection needs no explicit save.
	 */
	public void changedUpdate(DocumentEvent de)
		{
		saveCommandLine();
		}
	public void insertUpdate (DocumentEvent de)
		{
		saveCommandLine();
		}
	public void removeUpdate (DocumentEvent de)
		{
		saveCommandLine();
		}

	// Saves the edited command line to the currently selected verb.
	private void saveCommandLine()
		{
		String newCommandLine = _commandLine.getText();
		Verb selectedVerb = (Verb) _verbList.getSelectedValue();
		if (selectedVerb != null)
			{
			boolean labelNeedsUpdate = true;

			// We only update the label's look (font) if something was added or removed from the existing command line.
			String currentCommandLine = selectedVerb.getCommandLine();
			// The font depends only on whether the line is empty, and that can change only if the
			// length changes: "ab"→"ac" skips the repaint, "a"→"" repaints, and a null current
			// line always repaints.
			if ((currentCommandLine != null) && (currentCommandLine.length() == newCommandLine.length()))
				labelNeedsUpdate = false;
			selectedVerb.setCommandLine(newCommandLine);
			if (labelNeedsUpdate)
				{
				int selectedVerbID = _verbList.getSelectedIndex();
				// Only the selected cell is repainted; a null from getCellBounds skips the
				// repaint.
				Rectangle selectedVerbCellBounds = _verbList.getCellBounds(selectedVerbID, selectedVerbID);
				if (selectedVerbCellBounds != null)
					_verbList.repaint(selectedVerbCellBounds);
				}
			}
		}
	}

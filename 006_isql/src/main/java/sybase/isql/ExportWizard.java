/*
 * Runs a modal, page-by-page dialog that exports the last result set of a window's connection,
 * either to a file through an OutputStatement or into a table of another database through
 * ODBCExporter. Pages are cards keyed by id; a stack of visited ids drives Back, and each page's
 * getNextPageID decides what Next shows, a null putting Export in its place. A page's check must
 * pass before the wizard moves on or exports. The database page opens a connection that the table
 * page reads for its list of tables; it is closed before the export starts and again when the
 * dialog returns. The export runs on its own thread, with the connection's IO swapped for a filter
 * that posts messages to the status page.
 */
package sybase.isql;

import com.sybase.asa.logon.LogonSource;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UIUtils;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The Export Wizard: it saves the last result set of a window in a file, in one of the formats
 * of the OUTPUT statement, or in a table of a database, new or existing, through ODBCExporter.
 * It shows how the export ended and the OUTPUT statement that does the same.
 */
class ExportWizard extends JDialog
{
	/**
	 * The text at the top of a page of a wizard, which tells what the page asks for.
	 */
	static class InstructionLabel extends SybMultiLineLabel
	{
		InstructionLabel(String text)
		{
			super(text);
		}
	}

	/**
	 * A panel whose background fades from its gradient color at the left to the panel's color.
	 */
	static class GradientPanel extends JPanel
	{
		/**
		 * Starts blue; the status page sets blue itself and later switches to red, orange or green
		 * by how the export ended.
		 */
		private Color _gradientColor = Color.blue;

		GradientPanel(LayoutManager layout)
		{
			super(layout);
		}

		void setGradientColor(Color color)
		{
			_gradientColor = color;
			repaint();
		}

		protected void paintComponent(Graphics g)
		{
			Graphics2D g2 = (Graphics2D)g;
			// The gradient runs horizontally from x 0 to the panel's width, the same at every
			// height, so the left edge has the gradient color and the right edge the background.
			g2.setPaint(new GradientPaint(0, 0, _gradientColor, getWidth(), 0, getBackground()));
			g2.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	/**
	 * A round status icon of the given size, with a mark drawn on it.
	 */
	private abstract static class StatusIcon implements Icon
	{
		private int _size;
		private Color _color;

		StatusIcon(int size, Color color)
		{
			_size = size;
			_color = color;
		}

		public int getIconWidth()
		{
			return _size;
		}

		public int getIconHeight()
		{
			return _size;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			// Draws on a copy of the Graphics so the antialiasing hint, color and stroke set here
			// do not carry into the component's own painting; dispose releases the copy.
			Graphics2D g2 = (Graphics2D)g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(_color);
			// The circle is size - 1 across so its edge stays inside the size-by-size box the icon
			// reports.
			g2.fillOval(x, y, _size - 1, _size - 1);
			g2.setColor(Color.white);
			// The stroke is size / 8 wide but never under 2: a 24-pixel icon gets a stroke of 3.
			g2.setStroke(new BasicStroke(Math.max(2, _size / 8)));
			paintMark(g2, x, y, _size);
			g2.dispose();
		}

		abstract void paintMark(Graphics2D g, int x, int y, int size);
	}

	/** An exclamation mark: the import went in with warnings */
	static class WarningIcon extends StatusIcon
	{
		WarningIcon(int size)
		{
			super(size, Color.orange.darker());
		}

		void paintMark(Graphics2D g, int x, int y, int size)
		{
			// The second line starts and ends at one point, drawing the dot: for size 24 the bar
			// runs from y + 4 to y + 14 and the dot sits at y + 18, both at x + 12.
			g.drawLine(x + size / 2, y + size / 5, x + size / 2, y + size * 3 / 5);
			g.drawLine(x + size / 2, y + size * 3 / 4, x + size / 2, y + size * 3 / 4);
		}
	}

	/** A check mark: the import succeeded */
	static class OKIcon extends StatusIcon
	{
		OKIcon(int size)
		{
			super(size, Color.green.darker());
		}

		void paintMark(Graphics2D g, int x, int y, int size)
		{
			// For size 24 the check runs from (x + 6, y + 12) down to (x + 9, y + 16), then up to
			// (x + 18, y + 8).
			g.drawLine(x + size / 4, y + size / 2, x + size * 2 / 5, y + size * 2 / 3);
			g.drawLine(x + size * 2 / 5, y + size * 2 / 3, x + size * 3 / 4, y + size / 3);
		}
	}

	/** A cross: the import failed */
	static class ErrorIcon extends StatusIcon
	{
		ErrorIcon(int size)
		{
			super(size, Color.red);
		}

		void paintMark(Graphics2D g, int x, int y, int size)
		{
			// Two diagonals across the middle third: for size 24, from (x + 8, y + 8) to (x + 16,
			// y + 16) and from (x + 16, y + 8) to (x + 8, y + 16).
			g.drawLine(x + size / 3, y + size / 3, x + size * 2 / 3, y + size * 2 / 3);
			g.drawLine(x + size * 2 / 3, y + size / 3, x + size / 3, y + size * 2 / 3);
		}
	}

	/**
	 * @return the name without the characters a driver may pad it with; null stays null
	 */
	static String sanitizeString(String name)
	{
		// Removes every NUL character, not only trailing ones, then trims whitespace; the table
		// page uses it on the destination's catalog name.
		return (name == null) ? null : name.replace("\0", "").trim();
	}


	/**
	 * Each id names a page both as a card and as a key of _pages, and is what _visited holds.
	 */
	private static final String FORMAT_PAGE = "FORMAT_PAGE";
	private static final String FILE_PAGE = "FILE_PAGE";
	private static final String DSN_PAGE = "DSN_PAGE";
	private static final String TABLE_PAGE = "TABLE_PAGE";
	private static final String STATUS_PAGE = "STATUS_PAGE";

	/** The destinations of the format page, in its order */
	private static final int[] FORMATS = { InputOutputOptions.FORMAT_ASCII, InputOutputOptions.FORMAT_ODBC,
		InputOutputOptions.FORMAT_FIXED, InputOutputOptions.FORMAT_HTML, InputOutputOptions.FORMAT_XML };
	/**
	 * FORMAT_KEYS, FORMAT_NAMES and EXTENSIONS run parallel to FORMATS and are indexed by the
	 * format page's selected button; the nulls at index 1 belong to the database destination,
	 * which has no file format keyword or extension.
	 */
	private static final String[] FORMAT_KEYS = { "EW_DELIMITED_TEXT_FILE", "EW_ODBC_DATABASE", "EW_FIXED_WIDTH_TEXT_FILE", "EW_HTML_FILE", "EW_XML_FILE" };
	private static final String[] FORMAT_NAMES = { "ASCII", null, "FIXED", "HTML", "XML" };
	private static final String[] EXTENSIONS = { "txt", null, "txt", "html", "xml" };

	/**
	 * A page of the wizard: its instruction at the top, its entries below.
	 */
	abstract class Page extends JPanel
	{
		/**
		 * Row 0 of every page holds the instruction across two columns; subclasses add their
		 * entries from row 1 down, and the status page takes this label back out by its index 0.
		 */
		Page(String instructionKey)
		{
			super(new GridBagLayout());
			setBackground(SystemColor.window);
			setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
			add(new InstructionLabel(_bundle.getISQLString(instructionKey)), constraints(0, 0, 2, 0, new Insets(0, 0, 10, 0)));
		}

		/**
		 * @return the page that follows, null when Export follows
		 */
		abstract String getNextPageID();

		/**
		 * Called each time the page is shown.
		 */
		void showing()
		{
		}

		/**
		 * @return what is wrong with the page's entries, "" when the page told the user itself,
		 * null when they are fine
		 */
		String check()
		{
			return null;
		}
	}

	/**
	 * A cell spanning more than one column gets horizontal weight 1 and fills both ways; a
	 * single-column cell gets weight 0 and fills only across. weighty passes through, so the glue
	 * rows at y 99 take a page's spare height.
	 */
	private static GridBagConstraints constraints(int x, int y, int width, double weighty, Insets insets)
	{
		return new GridBagConstraints(x, y, width, 1, (width > 1) ? 1.0 : 0.0, weighty, GridBagConstraints.LINE_START,
			(width > 1) ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL, insets, 0, 0);
	}

	private ISQLResource _bundle = ISQLResource.getISQLResource(GeneralResources.getName());
	private ISQLConnection _connection;
	private ISQLResultSet _resultSet;
	/**
	 * Only counted: the format page refuses the database destination when there is more than one
	 * result set.
	 */
	private int _resultSetCount;
	private CardLayout _cardLayout = new CardLayout();
	private JPanel _cards = new JPanel(_cardLayout);
	private HashMap<String, Page> _pages = new HashMap<String, Page>();
	/**
	 * Stack of the ids of the pages shown, the current one on top; Next pushes the next id and
	 * Back pops, so Back retraces the path taken, which differs by format.
	 */
	private ArrayDeque<String> _visited = new ArrayDeque<String>();
	private SybButton _backButton;
	private SybButton _nextButton;
	private SybButton _exportButton;
	private SybButton _abortButton;
	private SybButton _closeButton;
	private SybButton _cancelButton;
	/**
	 * Next, Export, Abort and Close are cards of one slot, so only one shows at a time and the row
	 * of buttons keeps its layout.
	 */
	private CardLayout _nextOrExportLayout = new CardLayout();
	private JPanel _nextOrExport = new JPanel(_nextOrExportLayout);

	private FormatPage _formatPage;
	private FilePage _filePage;
	private DSNPage _dsnPage;
	private TablePage _tablePage;
	private StatusPage _statusPage;
	/** The connection to the destination database, while its pages are shown */
	private Connection _destination = null;

	private ExportWizard(JFrame parent, ISQLConnection connection, ISQLResultSet[] resultSets)
	{
		// Document-modal, so setVisible in create does not return until the wizard closes.
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
		setTitle(_bundle.getISQLString("EDExportTitle"));
		_connection = connection;
		// Only the first result set is exported; the count is kept for the format page's check.
		_resultSet = resultSets[0];
		_resultSetCount = resultSets.length;
		addPage(FORMAT_PAGE, _formatPage = new FormatPage());
		addPage(FILE_PAGE, _filePage = new FilePage());
		addPage(DSN_PAGE, _dsnPage = new DSNPage());
		addPage(TABLE_PAGE, _tablePage = new TablePage());
		addPage(STATUS_PAGE, _statusPage = new StatusPage());
		// The format page is the bottom of the stack, and Back is disabled at size 1, so the stack
		// never empties.
		_visited.push(FORMAT_PAGE);

		_backButton = button("EW_BACK_BUTTON");
		_backButton.setEnabled(false);
		_nextButton = button("EW_NEXT_BUTTON");
		_exportButton = button("EW_EXPORT_BUTTON");
		_abortButton = button("EW_ABORT_BUTTON");
		_closeButton = button("EW_CLOSE_BUTTON");
		_cancelButton = button("EDCancelButton");
		_nextOrExport.add(_nextButton, "EW_NEXT_BUTTON");
		_nextOrExport.add(_exportButton, "EW_EXPORT_BUTTON");
		_nextOrExport.add(_abortButton, "EW_ABORT_BUTTON");
		_nextOrExport.add(_closeButton, "EW_CLOSE_BUTTON");
		// Capping the slot at its minimum size keeps the BoxLayout row from stretching the shown
		// button when the dialog widens.
		_nextOrExport.setMaximumSize(_nextOrExport.getMinimumSize());
		DialogUtils.makeComponentsSameWidth(new JComponent[] { _backButton, _nextButton, _exportButton, _abortButton, _closeButton, _cancelButton });
		getRootPane().setDefaultButton(_nextButton);
		// Escape closes the wizard only while Cancel is enabled; once Export is pressed Cancel is
		// disabled and stays so, leaving Close as the way out.
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (_cancelButton.isEnabled()) {
					dispose();
				}
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);

		JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
		buttons.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, SystemColor.controlShadow),
			BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		buttons.add(Box.createHorizontalGlue());
		buttons.add(_backButton);
		buttons.add(Box.createHorizontalStrut(5));
		buttons.add(_nextOrExport);
		buttons.add(Box.createHorizontalStrut(5));
		buttons.add(_cancelButton);
		JPanel content = new JPanel(new BorderLayout());
		content.add(_cards, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		// The first page's showing is called here because show() handles only later moves; pack
		// then sizes the dialog for the largest card.
		_formatPage.showing();
		pack();
		// The packed size becomes the minimum, so no page can be squeezed below its layout.
		setMinimumSize(getPreferredSize());
		setLocationRelativeTo(parent);
	}

	private void addPage(String id, Page page)
	{
		page.setName(id);
		_pages.put(id, page);
		_cards.add(page, id);
	}

	private SybButton button(String key)
	{
		SybButton button = new SybButton(_bundle.getISQLString(key));
		// Every button goes through handle, which tells them apart by source.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handle(e.getSource());
			}
		});
		return button;
	}

	/**
	 * Opens the wizard on the last result set of the connection; it returns when the wizard closes.
	 */
	static void create(JFrame parent, ISQLConnection connection)
	{
		// null means the last statement left nothing to export, and the wizard is not opened.
		ISQLResultSet[] resultSets = OutputStatement.getResultSetsForLastStatement(connection);
		if (resultSets == null) {
			SybOptionPane.showMessageDialog(parent, ISQLResource.getISQLString(GeneralResources.getName(), "EW_NOTHING_TO_EXPORT"),
				ISQLResource.getISQLString(GeneralResources.getName(), "EDExportTitle"), SybOptionPane.ERROR_MESSAGE);
			return;
		}
		ExportWizard wizard = new ExportWizard(parent, connection, resultSets);
		UIUtils.ensureWindowIsVisible(wizard);
		wizard.setVisible(true);
		// Runs once the modal dialog has closed, so a destination connection still open when
		// Cancel or Close was pressed after the database page is released here.
		wizard.closeDestination();
	}

	private void handle(Object source)
	{
		// The current page is the top of the stack, looked up before any button changes it.
		Page page = _pages.get(_visited.peek());
		if (source == _backButton) {
			_visited.pop();
			show(_visited.peek());
		} else if (source == _nextButton || source == _exportButton) {
			String error = page.check();
			// null lets the wizard go on; an empty string means the page already told the user, so
			// nothing more is shown and the wizard stays on the page.
			if (error != null) {
				if (!error.isEmpty()) {
					SybOptionPane.showMessageDialog(this, error, getTitle(), SybOptionPane.ERROR_MESSAGE);
				}
			} else if (source == _nextButton) {
				// Next pushes the id the page names; for the format page it depends on the chosen
				// format.
				_visited.push(page.getNextPageID());
				show(_visited.peek());
			} else {
				// Export moves to the status page and locks navigation: Back and Cancel are
				// disabled, Abort takes the Next slot, and Enter presses no default button until
				// the export ends.
				_visited.push(STATUS_PAGE);
				show(STATUS_PAGE);
				_backButton.setEnabled(false);
				_cancelButton.setEnabled(false);
				_nextOrExportLayout.show(_nextOrExport, "EW_ABORT_BUTTON");
				getRootPane().setDefaultButton(null);
				_statusPage.export();
			}
		} else if (source == _abortButton) {
			_abortButton.setEnabled(false);
			// Abort only sets the flag and asks the source window to interrupt its output
			// statement; the button is disabled so the request goes out once.
			_statusPage._aborted = true;
			ParentFrame frame = WindowManager.findFrameByConnection(_connection);
			if (frame != null) {
				frame.requestInterrupt(ParentFrame.OUTPUT_STATEMENT);
			}
		} else {
			// Any other source, Cancel or Close, closes the dialog.
			dispose();
		}
	}

	private void show(String id)
	{
		Page page = _pages.get(id);
		// showing runs before the card appears, so a page refreshes its contents, such as the list
		// of tables, first.
		page.showing();
		_cardLayout.show(_cards, id);
		// Back is enabled whenever a page lies beneath the current one on the stack.
		_backButton.setEnabled(_visited.size() > 1);
		// A page with no next page is the last before exporting, so Export replaces Next and
		// becomes Enter's default.
		boolean last = page.getNextPageID() == null;
		_nextOrExportLayout.show(_nextOrExport, last ? "EW_EXPORT_BUTTON" : "EW_NEXT_BUTTON");
		getRootPane().setDefaultButton(last ? _exportButton : _nextButton);
	}

	private void closeDestination()
	{
		if (_destination != null) {
			try {
				_destination.close();
			} catch (SQLException e) {
				// the connection only listed the tables
			}
			// Cleared whether or not close failed, so a later call does nothing and a new check
			// can open a fresh connection.
			_destination = null;
		}
	}

	private int getFormat()
	{
		// Maps the selected button, by position, to its InputOutputOptions constant.
		return FORMATS[_formatPage.getSelectedIndex()];
	}

	/**
	 * Where to save the results: a file of a format, or a database.
	 */
	class FormatPage extends Page
	{
		private SybRadioButton[] _buttons = new SybRadioButton[FORMAT_KEYS.length];

		FormatPage()
		{
			super("EW_FORMAT_PAGE_INSTRUCTION");
			ButtonGroup group = new ButtonGroup();
			for (int i = 0; i < _buttons.length; i++) {
				_buttons[i] = new SybRadioButton(_bundle.getISQLString(FORMAT_KEYS[i]));
				_buttons[i].setOpaque(false);
				group.add(_buttons[i]);
				add(_buttons[i], constraints(0, i + 1, 1, 0, new Insets(0, 0, 0, 0)));
			}
			// Delimited text is chosen at first.
			_buttons[0].setSelected(true);
			// Glue at row 99 takes the spare height so the entries stay at the top.
			add(Box.createVerticalGlue(), constraints(0, 99, 2, 1, new Insets(0, 0, 0, 0)));
		}

		int getSelectedIndex()
		{
			for (int i = 0; i < _buttons.length; i++) {
				if (_buttons[i].isSelected()) {
					return i;
				}
			}
			// Falls back to the first format when no button is selected.
			return 0;
		}

		String getNextPageID()
		{
			return (getFormat() == InputOutputOptions.FORMAT_ODBC) ? DSN_PAGE : FILE_PAGE;
		}

		String check()
		{
			// Only the database destination is refused when the last statement gave several result
			// sets.
			return (getFormat() == InputOutputOptions.FORMAT_ODBC && _resultSetCount > 1) ? _bundle.getISQLString("EW_CANT_EXPORT_MULTIPLE_RESULT_SETS") : null;
		}
	}

	/**
	 * The output file: its name, and for delimited text its field separator and escapes, and its
	 * encoding.
	 */
	class FilePage extends Page
	{
		private JTextField _fileName = new JTextField(30);
		private SybComboBox _separator = new SybComboBox(new String[] { _bundle.getISQLString("EW_COMMA_SEPARATOR"), _bundle.getISQLString("EW_TAB_SEPARATOR") });
		private SybLabel _separatorLabel = new SybLabel(_bundle.getISQLString("EW_FIELD_SEPARATOR"));
		private SybCheckBox _escapes = new SybCheckBox(_bundle.getISQLString("EDEscapeTextData"));
		private SybLabel _escapeLabel = new SybLabel(_bundle.getISQLString("EDEscapeCharacter"));
		private JTextField _escapeCharacter = new JTextField(2);
		private SybComboBox _encoding = new SybComboBox(InputOutputOptions.getEncodingListForDisplay());

		FilePage()
		{
			super("EW_FILE_PAGE_INSTRUCTION");
			SybLabel fileLabel = new SybLabel(_bundle.getISQLString("EW_FILE_NAME_LABEL"));
			fileLabel.setLabelFor(_fileName);
			SybButton browse = new SybButton(_bundle.getISQLString("EW_BROWSE_BUTTON"));
			browse.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					browse();
				}
			});
			// Editable so any separator can be typed; getOptions turns the two listed names back
			// into a comma and a tab.
			_separator.setEditable(true);
			_separatorLabel.setLabelFor(_separator);
			_escapes.setOpaque(false);
			_escapes.setSelected(true);
			_escapeLabel.setLabelFor(_escapeCharacter);
			_escapeCharacter.setText(Preferences.getStringOption(_connection, "ISQL_escape_character"));
			String separator = Preferences.getStringOption(_connection, "ISQL_field_separator");
			// A stored tab shows as the localized tab entry and any other separator but a comma as
			// typed text; a comma leaves the first entry selected.
			if (!separator.equals(",")) {
				_separator.setSelectedItem(separator.equals("\t") ? _bundle.getISQLString("EW_TAB_SEPARATOR") : separator);
			}
			_encoding.setEditable(true);
			SybLabel encodingLabel = new SybLabel(_bundle.getISQLString("EW_ENCODING_LABEL"));
			encodingLabel.setLabelFor(_encoding);
			String encoding = Preferences.getStringOption(_connection, "defaultISQLEncoding");
			if (encoding != null) {
				_encoding.setSelectedItem(encoding);
			}
			add(fileLabel, constraints(0, 1, 1, 0, new Insets(0, 0, 5, 5)));
			add(_fileName, constraints(1, 1, 1, 0, new Insets(0, 0, 5, 5)));
			add(browse, constraints(2, 1, 1, 0, new Insets(0, 0, 5, 0)));
			add(_separatorLabel, constraints(0, 2, 1, 0, new Insets(0, 0, 5, 5)));
			add(_separator, constraints(1, 2, 1, 0, new Insets(0, 0, 5, 5)));
			add(_escapes, constraints(0, 3, 2, 0, new Insets(0, 0, 5, 0)));
			add(_escapeLabel, constraints(0, 4, 1, 0, new Insets(0, 20, 5, 5)));
			add(_escapeCharacter, constraints(1, 4, 1, 0, new Insets(0, 0, 5, 5)));
			add(encodingLabel, constraints(0, 5, 1, 0, new Insets(0, 0, 5, 5)));
			add(_encoding, constraints(1, 5, 1, 0, new Insets(0, 0, 5, 5)));
			add(Box.createVerticalGlue(), constraints(0, 99, 2, 1, new Insets(0, 0, 0, 0)));
		}

		void showing()
		{
			// Separator and escape entries serve only delimited text, so they are hidden for
			// fixed, HTML and XML; as this runs on each visit, going back and changing the format
			// updates them.
			boolean delimited = getFormat() == InputOutputOptions.FORMAT_ASCII;
			for (JComponent c : new JComponent[] { _separatorLabel, _separator, _escapes, _escapeLabel, _escapeCharacter }) {
				c.setVisible(delimited);
			}
		}

		private void browse()
		{
			// The filter's extension follows the chosen format; the database format never leads to
			// this page, so its null extension does not reach here.
			String extension = EXTENSIONS[_formatPage.getSelectedIndex()];
			SybFileChooser chooser = new SybFileChooser(2);
			chooser.setFilters(new SybFileFilter[] {
				new SybFileFilter(new String[] { extension }, extension.toUpperCase()), SybFileFilter.getAllFilesFilter() }, 0);
			// The chooser starts in the last export folder, and the chosen file's folder is stored
			// back as that preference.
			if (chooser.showDialog(ExportWizard.this, ISQLPanel.getInitialBrowserDirectory(_connection, "lastExportFolder", "lastImportFolder"), null)) {
				File file = chooser.getSelectedFile();
				_fileName.setText(file.getPath());
				Preferences.setStringOption(_connection, "lastExportFolder", file.getParent());
			}
		}

		String getNextPageID()
		{
			return null;
		}

		String check()
		{
			// Each failing check puts focus on the field at fault before returning its message.
			if (_fileName.getText().trim().isEmpty()) {
				_fileName.requestFocusInWindow();
				return _bundle.getISQLString("EW_MISSING_FILE_NAME");
			}
			// An escape character is needed only for delimited text with escapes on.
			if (getFormat() == InputOutputOptions.FORMAT_ASCII && _escapes.isSelected() && _escapeCharacter.getText().isEmpty()) {
				_escapeCharacter.requestFocusInWindow();
				return _bundle.getISQLString("EW_MISSING_ESCAPE_CHARACTER");
			}
			return null;
		}

		/**
		 * @return the page's entries as the settings of an OUTPUT statement
		 */
		InputOutputOptions getOptions()
		{
			InputOutputOptions options = new InputOutputOptions();
			options.setTextDefaults(_connection);
			options.setNulls(Preferences.getStringOption(_connection, "output_nulls"));
			options.setFormat(getFormat());
			options.setFileName(_fileName.getText().trim());
			// Read from the editor so typed text counts; the list's first item stands for no
			// chosen encoding and is passed as null, which also keeps ENCODING out of the
			// generated statement.
			String encoding = _encoding.getEditor().getItem().toString().trim();
			options.setEncoding(encoding.equals(_encoding.getItemAt(0)) ? null : encoding);
			if (getFormat() == InputOutputOptions.FORMAT_ASCII) {
				String separator = _separator.getEditor().getItem().toString();
				// The tab and comma entries become their characters; any other text is used as the
				// delimiter as it stands.
				options.setDelimiter(separator.equals(_bundle.getISQLString("EW_TAB_SEPARATOR")) ? "\t"
					: separator.equals(_bundle.getISQLString("EW_COMMA_SEPARATOR")) ? "," : separator);
				options.setEscapes(_escapes.isSelected());
				if (_escapes.isSelected()) {
					// Only the first character is used; check has already refused an empty field
					// when escapes are on.
					options.setEscapeCharacter(_escapeCharacter.getText().charAt(0));
				}
			}
			return options;
		}
	}

	/**
	 * Connects to the destination database, through the logon page of a plug-in.
	 */
	class DSNPage extends Page
	{
		private CardLayout _logonLayout = new CardLayout();
		private JPanel _logonPanels = new JPanel(_logonLayout);
		private ISQLPlugin[] _plugins = PluginMgr.getPluginList();
		/**
		 * getPlugin reads _plugins at the combo box's selected index, so each index of _sources
		 * must match the plug-in at the same index.
		 */
		private LogonSource[] _sources = new LogonSource[_plugins.length];
		private InputStatementWizard.DBTypeComboBox _databaseType;

		DSNPage()
		{
			super("EW_DSN_PAGE_INSTRUCTION");
			for (int i = 0; i < _plugins.length; i++) {
				_sources[i] = _plugins[i].getLogonSource();
				JPanel panel = _sources[i].getPanel(1);
				panel.setBackground(SystemColor.window);
				// Each plug-in's logon panel is a card keyed by its display name; the item
				// listener shows the card of the selected source.
				_logonPanels.add(panel, _sources[i].getDisplayName());
			}
			_databaseType = new InputStatementWizard.DBTypeComboBox(_sources);
			_databaseType.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						_logonLayout.show(_logonPanels, ((LogonSource)e.getItem()).getDisplayName());
					}
				}
			});
			// The plug-in of the current connection is preselected and its panel shown; with no
			// match neither is changed here.
			ISQLPlugin current = ((ISQLConnectionImpl)_connection).getPlugin();
			for (int i = 0; i < _plugins.length; i++) {
				if (_plugins[i] == current) {
					_databaseType.setSelectedIndex(i);
					_logonLayout.show(_logonPanels, _sources[i].getDisplayName());
				}
			}
			SybLabel typeLabel = new SybLabel(_bundle.getISQLString("EW_DATABASE_TYPE_LABEL"));
			typeLabel.setLabelFor(_databaseType);
			add(new SybLabel(_bundle.getISQLString("EW_DSN_PAGE_LABEL")), constraints(0, 1, 2, 0, new Insets(0, 0, 15, 0)));
			add(typeLabel, constraints(0, 2, 1, 0, new Insets(0, 0, 5, 5)));
			add(_databaseType, constraints(1, 2, 1, 0, new Insets(0, 0, 5, 0)));
			add(_logonPanels, constraints(0, 3, 2, 1, new Insets(10, 0, 0, 0)));
		}

		ISQLPlugin getPlugin()
		{
			return _plugins[_databaseType.getSelectedIndex()];
		}

		/**
		 * @param hidePassword true to write the password as ***
		 * @return the connection parameters of the logon page
		 */
		String getConnectionString(boolean hidePassword)
		{
			AbstractConnectionInfo info = ((LogonSource)_databaseType.getSelectedItem()).getConnectionInfo();
			String password = info.getPassword();
			// The password is masked only for the statement shown to the user and put back
			// afterwards, so the connection info keeps the real one.
			if (hidePassword && password != null && !password.isEmpty()) {
				info.setPassword("***");
			}
			String url = info.getURL();
			// A URL starting with jdbc:odbc:, matched without case, gives the text after those 10
			// characters; any other URL uses the info's own connection string.
			String parameters = url.regionMatches(true, 0, "jdbc:odbc:", 0, 10) ? url.substring(10) : info.getConnectionString();
			info.setPassword(password);
			return parameters;
		}

		String getNextPageID()
		{
			return TABLE_PAGE;
		}

		/**
		 * Connects to the destination; the mobile database takes no NCHAR columns without the
		 * user's consent.
		 */
		String check()
		{
			// Each check drops the connection of an earlier pass, so going Back and Next again
			// reconnects with the current logon entries.
			closeDestination();
			LogonSource source = (LogonSource)_databaseType.getSelectedItem();
			_destination = source.connect(null, null, getPlugin().getClass().getClassLoader());
			if (_destination == null) {
				// An empty string makes handle show nothing more and stay on this page.
				return "";
			}
			if (PluginMgr.getDatabaseTypeForPlugin(getPlugin()) == ISQLConnection.DB_ULTRALITE) {
				// Asks once per national-character column; declining for any of them closes the
				// new connection and keeps the wizard here.
				for (int c = 0; c < _resultSet.getColumnCount(); c++) {
					int type = _resultSet.getColumnSQLType(c);
					if ((type == Types.NCHAR || type == Types.NVARCHAR || type == Types.LONGNVARCHAR || type == Types.NCLOB)
							&& SybOptionPane.showConfirmDialog(ExportWizard.this, _bundle.getISQLString("EW_WARNING_NCHAR_AND_ULTRALITE"),
								getTitle(), SybOptionPane.YES_NO_OPTION) != SybOptionPane.YES_OPTION) {
						closeDestination();
						return "";
					}
				}
			}
			return null;
		}
	}

	/**
	 * The table of the destination that receives the rows: an existing one, or a new one.
	 */
	class TablePage extends Page implements ItemListener
	{
		private SybLabel _description = new SybLabel(" ");
		private SybRadioButton _existing = new SybRadioButton(_bundle.getISQLString("EW_IN_AN_EXISTING_TABLE"));
		private SybRadioButton _create = new SybRadioButton(_bundle.getISQLString("EW_CREATE_A_NEW_TABLE"));
		private DefaultTableModel _tableModel = new DefaultTableModel(new Object[] {
			_bundle.getISQLString("EW_TABLE_NAME_COLUMN_HEADING"), _bundle.getISQLString("EW_TABLE_OWNER_COLUMN_HEADING") }, 0) {
			// Cells are read-only; the table only offers a choice of row.
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		private JTable _tables = new JTable(_tableModel);
		private JTextField _owner = new JTextField(12);
		private JTextField _tableName = new JTextField(20);

		TablePage()
		{
			super("EW_TABLE_PAGE_INSTRUCTION");
			ButtonGroup group = new ButtonGroup();
			group.add(_existing);
			group.add(_create);
			_existing.setOpaque(false);
			_create.setOpaque(false);
			_tables.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			_tables.setAutoCreateRowSorter(true);
			// Rows sort by name, column 0, ascending; getOwnerAndName converts the view row to the
			// model row, so sorting does not change which table is picked.
			_tables.getRowSorter().setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
			_tables.getTableHeader().setReorderingAllowed(false);
			JScrollPane tablesPane = new JScrollPane(_tables);
			tablesPane.setPreferredSize(new Dimension(300, 150));
			SybLabel ownerLabel = new SybLabel(_bundle.getISQLString("EW_OWNER"));
			ownerLabel.setLabelFor(_owner);
			SybLabel nameLabel = new SybLabel(_bundle.getISQLString("EW_TABLE_NAME"));
			nameLabel.setLabelFor(_tableName);
			JPanel newTable = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
			newTable.setOpaque(false);
			newTable.add(ownerLabel);
			newTable.add(_owner);
			newTable.add(nameLabel);
			newTable.add(_tableName);
			add(new SybLabel(_bundle.getISQLString("EW_DB_DESCRIPTION_LABEL")), constraints(0, 1, 2, 0, new Insets(0, 0, 5, 0)));
			add(_description, constraints(0, 2, 2, 0, new Insets(0, 20, 10, 0)));
			add(_existing, constraints(0, 3, 2, 0, new Insets(0, 0, 0, 0)));
			add(tablesPane, constraints(0, 4, 2, 1, new Insets(0, 20, 0, 0)));
			add(_create, constraints(0, 5, 2, 0, new Insets(10, 0, 0, 0)));
			add(newTable, constraints(0, 6, 2, 0, new Insets(0, 15, 0, 0)));
			_existing.addItemListener(this);
			_create.addItemListener(this);
			// Selecting Create fires itemStateChanged, which sets the enabled state of the list
			// and the fields for the first time.
			_create.setSelected(true);
		}

		/**
		 * Describes the destination and lists its tables.
		 */
		void showing()
		{
			String unknown = _bundle.getISQLString("EW_DB_DESCRIPTION_UNKNOWN");
			String[] description = { unknown, unknown, unknown };
			// Emptied first so a later visit with a new connection keeps no old rows; values not
			// read before an SQLException stay unknown.
			_tableModel.setRowCount(0);
			try {
				DatabaseMetaData metaData = _destination.getMetaData();
				String catalog = sanitizeString(_destination.getCatalog());
				description = new String[] { (catalog == null || catalog.isEmpty()) ? unknown : catalog,
					metaData.getDatabaseProductName(), metaData.getDatabaseProductVersion() };
				// The new table's owner defaults to the destination's user name, replacing any
				// owner typed on an earlier visit.
				_owner.setText(metaData.getUserName());
				// Lists only objects of type TABLE, in all catalogs and schemas;
				// try-with-resources closes the result set even when reading a row fails.
				try (ResultSet rs = metaData.getTables(null, null, "%", new String[] { "TABLE" })) {
					while (rs.next()) {
						_tableModel.addRow(new Object[] { rs.getString("TABLE_NAME"), rs.getString("TABLE_SCHEM") });
					}
				}
			} catch (SQLException e) {
				SybOptionPane.showMessageDialog(ExportWizard.this, _bundle.getFormattedString("EW_COULD_NOT_GET_TABLE_LIST", isql.formatSQLExceptionMessage(e)),
					getTitle(), SybOptionPane.ERROR_MESSAGE);
			}
			_description.setText("<html>" + _bundle.getISQLString("EW_DB_DESCRIPTION_NAME") + " " + description[0] + "<br>"
				+ _bundle.getISQLString("EW_DB_DESCRIPTION_TYPE") + " " + description[1] + "<br>"
				+ _bundle.getISQLString("EW_DB_DESCRIPTION_VERSION") + " " + description[2] + "</html>");
		}

		public void itemStateChanged(ItemEvent e)
		{
			// Only the chosen option's controls are enabled: the list for an existing table, the
			// owner and name fields for a new one.
			_tables.setEnabled(_existing.isSelected());
			_owner.setEnabled(_create.isSelected());
			_tableName.setEnabled(_create.isSelected());
		}

		boolean isCreatingTable()
		{
			return _create.isSelected();
		}

		/**
		 * @return the owner and the name of the table
		 */
		String[] getOwnerAndName()
		{
			if (_create.isSelected()) {
				String owner = _owner.getText().trim();
				// A blank owner becomes null, and check then counts a name clash with a table of
				// any owner.
				return new String[] { owner.isEmpty() ? null : owner, _tableName.getText().trim() };
			}
			// Needs a selected row, which check ensures; the model holds the name in column 0 and
			// the owner in column 1, returned here owner first.
			int row = _tables.convertRowIndexToModel(_tables.getSelectedRow());
			return new String[] { (String)_tableModel.getValueAt(row, 1), (String)_tableModel.getValueAt(row, 0) };
		}

		String getNextPageID()
		{
			return null;
		}

		String check()
		{
			if (!_create.isSelected()) {
				// For an existing table a selected row is all that is needed.
				return (_tables.getSelectedRow() == -1) ? _bundle.getISQLString("EW_SELECT_A_TABLE") : null;
			}
			String[] ownerAndName = getOwnerAndName();
			if (ownerAndName[1].isEmpty()) {
				_tableName.requestFocusInWindow();
				return _bundle.getISQLString("EW_MISSING_TABLE_NAME");
			}
			for (int row = 0; row < _tableModel.getRowCount(); row++) {
				// A new table clashes when the names match ignoring case and the owner is blank or
				// matches too: with no owner, "Sales" clashes with a listed "SALES" of any owner.
				if (ownerAndName[1].equalsIgnoreCase((String)_tableModel.getValueAt(row, 0))
						&& (ownerAndName[0] == null || ownerAndName[0].equalsIgnoreCase((String)_tableModel.getValueAt(row, 1)))) {
					return _bundle.getFormattedString("EW_TABLE_ALREADY_EXISTS", ownerAndName[1]);
				}
			}
			// A new table takes its column names from the result set, so two columns whose names
			// match ignoring case, such as ID and id, are refused.
			HashSet<String> names = new HashSet<String>();
			for (int c = 0; c < _resultSet.getColumnCount(); c++) {
				if (!names.add(_resultSet.getColumnName(c).toLowerCase())) {
					return _bundle.getFormattedString("EW_CANT_CREATE_TABLE_DUP_COLUMNS", _resultSet.getColumnName(c));
				}
			}
			return null;
		}
	}

	/**
	 * Runs the export and shows how it ended, its messages and the statement that does the same.
	 */
	class StatusPage extends Page
	{
		private InstructionLabel _instruction;
		private GradientPanel _gradient = new GradientPanel(new GridBagLayout());
		private JProgressBar _progressBar = new JProgressBar();
		private SybLabel _progress = new SybLabel(" ");
		private JTextArea _messages = new JTextArea(6, 40);
		private JTextArea _sql = new JTextArea(3, 40);
		/**
		 * Set by the Abort button and read by finished.
		 */
		private volatile boolean _aborted = false;

		StatusPage()
		{
			super("EW_STATUS_PAGE_INSTRUCTION");
			// The base constructor put the instruction at component 0; it is moved into the
			// gradient panel so its heading can change color and icon when the export ends.
			_instruction = (InstructionLabel)getComponent(0);
			remove(_instruction);
			_gradient.setGradientColor(Color.blue);
			_gradient.add(_instruction, constraints(0, 0, 2, 0, new Insets(10, 10, 10, 10)));
			_messages.setEditable(false);
			_messages.setLineWrap(true);
			_sql.setEditable(false);
			_sql.setLineWrap(true);
			add(_gradient, constraints(0, 0, 2, 0, new Insets(0, 0, 10, 0)));
			add(_progress, constraints(0, 1, 2, 0, new Insets(0, 0, 5, 0)));
			add(_progressBar, constraints(0, 2, 2, 0, new Insets(0, 0, 10, 0)));
			add(new JScrollPane(_messages), constraints(0, 3, 2, 1, new Insets(0, 0, 10, 0)));
			add(new JScrollPane(_sql), constraints(0, 4, 2, 0.5, new Insets(0, 0, 0, 0)));
		}

		String getNextPageID()
		{
			return null;
		}

		/**
		 * @return the OUTPUT statement that does what the wizard does
		 */
		String getSQL(InputOutputOptions options)
		{
			StringBuilder sql = new StringBuilder(_bundle.getISQLString("EW_GENERATED_SQL_COMMENT"));
			// null options stands for the database destination: the statement names the masked
			// connection string and the table, with CREATE TABLE ON only for a new table.
			if (options == null) {
				String[] ownerAndName = _tablePage.getOwnerAndName();
				sql.append("OUTPUT USING '").append(ParserUtils.escapeApostrophes(_dsnPage.getConnectionString(true))).append("' INTO ");
				sql.append(ISQLConnectionImpl.quoteOwnerAndTable(ownerAndName[0], ownerAndName[1]));
				sql.append(" CREATE TABLE ").append(_tablePage.isCreatingTable() ? "ON" : "OFF");
				return sql.toString();
			}
			// Each quoted value goes through escapeApostrophes; delimited text adds DELIMITED BY
			// and either ESCAPE CHARACTER or ESCAPES OFF, and ENCODING is added only when one was
			// chosen.
			sql.append("OUTPUT TO '").append(ParserUtils.escapeApostrophes(options.getFileName())).append("' FORMAT ");
			sql.append(FORMAT_NAMES[_formatPage.getSelectedIndex()]);
			if (options.getFormat() == InputOutputOptions.FORMAT_ASCII) {
				sql.append(" DELIMITED BY '").append(ParserUtils.escapeApostrophes(options.getDelimiter())).append("'");
				sql.append(options.getEscapes() ? " ESCAPE CHARACTER '" + ParserUtils.escapeApostrophes(String.valueOf(options.getEscapeCharacter())) + "'" : " ESCAPES OFF");
			}
			if (options.getEncoding() != null) {
				sql.append(" ENCODING '").append(ParserUtils.escapeApostrophes(options.getEncoding())).append("'");
			}
			return sql.toString();
		}

		/**
		 * Exports on a thread of its own, with the connection's messages shown on this page.
		 */
		void export()
		{
			// Page values are gathered here on the event thread: a file export sets only options,
			// a database export only the other three.
			final InputOutputOptions options = (getFormat() == InputOutputOptions.FORMAT_ODBC) ? null : _filePage.getOptions();
			final String[] ownerAndName = (options == null) ? _tablePage.getOwnerAndName() : null;
			final ISQLPlugin plugin = (options == null) ? _dsnPage.getPlugin() : null;
			// The exporter gets the unmasked string; getSQL asks separately for the masked one.
			final String connectionString = (options == null) ? _dsnPage.getConnectionString(false) : null;
			// The listing connection is closed before exporting; the exporter is handed the
			// plug-in and connection string instead.
			closeDestination();
			String sql = getSQL(options);
			_sql.setText(sql);
			ParentFrame frame = WindowManager.findFrameByConnection(_connection);
			if (frame != null) {
				// The generated statement is added to the window's history when the window is
				// still open.
				frame.getHistory().add(new HistoryItem(sql));
			}
			_progressBar.setIndeterminate(true);
			final IO io = isql.getIO(_connection);
			// Messages and progress arrive on the worker thread, so the filter hands each to the
			// event thread with invokeLater before touching the text area or label; an empty
			// progress message shows as a space.
			final IOFilter filter = new IOFilter(io) {
				public void writeln(final String message, int type) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							_messages.append(message + "\n");
						}
					});
				}

				public void showProgress(final String message, int amount) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							_progress.setText(message == null || message.isEmpty() ? " " : message);
						}
					});
				}
			};
			new Thread(new Runnable() {
				public void run() {
					// The connection's IO is the filter only while the export runs; the finally
					// block puts the old IO back even if the export throws.
					isql.setIO(_connection, filter);
					boolean success;
					try {
						if (options == null) {
							Vector<String> errors = new Vector<String>();
							// Errors the exporter collects are written after it returns, through
							// the filter, into the messages area.
							success = ODBCExporter.export((ISQLConnectionImpl)_connection, plugin, connectionString, null,
								ownerAndName[0], ownerAndName[1], _tablePage.isCreatingTable(), errors);
							for (String error : errors) {
								filter.writeln(error, IO.ERROR_MESSAGE);
							}
						} else {
							success = new OutputStatement(options, _connection).execute(_connection);
						}
					} finally {
						isql.setIO(_connection, io);
					}
					// Copied to a final so the event-thread callback can read it.
					final boolean succeeded = success;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							finished(succeeded);
						}
					});
				}
			}, "Export").start();
		}

		private void finished(boolean success)
		{
			_progressBar.setIndeterminate(false);
			// The bar stops cycling and shows full whatever the outcome.
			_progressBar.setValue(_progressBar.getMaximum());
			// Failure is tested first, so an aborted export that failed reads as failed; the
			// aborted state shows only when the export still returned success.
			if (!success) {
				_gradient.setGradientColor(Color.red);
				_instruction.setText(_bundle.getISQLString("EW_EXPORT_FAILED"));
				_instruction.setIcon(new ErrorIcon(24));
			} else if (_aborted) {
				_gradient.setGradientColor(Color.orange.darker());
				_instruction.setText(_bundle.getISQLString("EW_EXPORT_ABORTED"));
				_instruction.setIcon(new WarningIcon(24));
			} else {
				_gradient.setGradientColor(Color.green);
				_instruction.setText(_bundle.getISQLString("EW_EXPORT_COMPLETED"));
				_instruction.setIcon(new OKIcon(24));
			}
			_instruction.setIconTextGap(10);
			// Close takes the slot and becomes the default, so Enter closes the wizard; Back and
			// Cancel stay disabled.
			_nextOrExportLayout.show(_nextOrExport, "EW_CLOSE_BUTTON");
			getRootPane().setDefaultButton(_closeButton);
		}
	}
}

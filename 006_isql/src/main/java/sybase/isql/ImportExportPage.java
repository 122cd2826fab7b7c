/*
 * Builds the Import/Export options page and writes its choices back as connection options.
 * createUI reads each option once to fill two format lists and four text fields, laid out in a
 * two-column grid with the three text-file settings grouped in a titled panel. acceptChanges later
 * stores the selections and asks every open window to update the clipboard format of its result
 * grid. The format lists depend on their item indexes matching FORMATS, since acceptChanges turns
 * the selected index straight back into a format name.
 */
package sybase.isql;

import com.sybase.customization.CustomizeDialog;
import com.sybase.util.SybLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Import/Export page of the options dialog: the default formats of the OUTPUT and INPUT
 * statements, and how text files separate, quote and escape their values.
 */
class ImportExportPage extends BasePage
{
	/**
	 * Untranslated format names in list order. The selected index of either combo box is used as
	 * an index into this array, so the import list must keep the same order as its first entries.
	 */
	private static final String[] FORMATS = { "ASCII", "Fixed", "HTML", "XML" };

	private JComboBox<String> _exportFormat;
	private JComboBox<String> _importFormat;
	private JTextField _fieldSeparator;
	private JTextField _quote;
	private JTextField _escapeCharacter;
	private JTextField _encoding;

	ImportExportPage(CustomizeDialog parent, ISQLConnection connection)
	{
		super(parent, connection);
		createUI();
	}

	private void createUI()
	{
		ISQLResource res = ISQLResource.getISQLResource(GeneralResources.getName());
		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		_exportFormat = formatBox(res, FORMATS, Preferences.getStringOption(_connection, "output_format"));
		// The import box offers only the first two formats, ASCII and Fixed, so its indexes 0 and
		// 1 still map to the right entries of FORMATS.
		_importFormat = formatBox(res, new String[] { "ASCII", "Fixed" }, Preferences.getStringOption(_connection, "input_format"));
		_fieldSeparator = field(Preferences.getStringOption(_connection, "ISQL_field_separator"));
		_quote = field(Preferences.getStringOption(_connection, "isql_quote"));
		_escapeCharacter = field(Preferences.getStringOption(_connection, "ISQL_escape_character"));
		_encoding = field(Preferences.getStringOption(_connection, "defaultISQLEncoding"));
		int row = 0;
		addRow(row++, res.getISQLString("Default export format:"), _exportFormat);
		addRow(row++, res.getISQLString("Default import format:"), _importFormat);
		JPanel ascii = new JPanel(new GridBagLayout());
		ascii.setBorder(BorderFactory.createTitledBorder(res.getISQLString("ASCII Options")));
		// The ASCII panel spans both grid columns of its row, and its own three rows are numbered
		// from 0 inside it.
		GridBagConstraints gbc = new GridBagConstraints(0, row++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0);
		add(ascii, gbc);
		addRow(ascii, 0, res.getISQLString("Default field separator:"), _fieldSeparator);
		addRow(ascii, 1, res.getISQLString("Default quote string:"), _quote);
		addRow(ascii, 2, res.getISQLString("Default escape character:"), _escapeCharacter);
		addRow(row++, res.getISQLString("DefaultEncoding"), _encoding);
		// Filler with weighty 1.0 that takes up the spare height, keeping the rows packed at the
		// top of the page.
		add(new JPanel(), new GridBagConstraints(0, row, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	private static JComboBox<String> formatBox(ISQLResource res, String[] formats, String selected)
	{
		JComboBox<String> box = new JComboBox<String>();
		for (String format : formats) {
			box.addItem(res.getISQLString(format));
			// The option is matched case-insensitively against the untranslated name, while the
			// box shows the translated text. When nothing matches, the first item stays selected,
			// because the default combo box model selects the first item added.
			if (format.equalsIgnoreCase(selected)) {
				box.setSelectedIndex(box.getItemCount() - 1);
			}
		}
		return box;
	}

	private static JTextField field(String value)
	{
		JTextField field = new JTextField(10);
		// An unset option shows as an empty field.
		field.setText(value == null ? "" : value);
		return field;
	}

	private void addRow(int row, String label, JComponent component)
	{
		addRow(this, row, label, component);
	}

	private static void addRow(JPanel panel, int row, String label, JComponent component)
	{
		SybLabel sybLabel = new SybLabel(label);
		sybLabel.setLabelFor(component);
		// The label keeps its width (weightx 0), while the component in column 1 takes all extra
		// width.
		panel.add(sybLabel, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		panel.add(component, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
	}

	public String getTitle()
	{
		return ISQLResource.getISQLString(GeneralResources.getName(), "Import/Export");
	}

	public void showHelp()
	{
		ISQLHelpManager.showHelp((ISQLConnectionImpl)_connection, _parent, "HELP_ISQL_OPTIONS_IMPORTEXPORT");
	}

	public void acceptChanges()
	{
		Preferences.setStringOption(_connection, "output_format", FORMATS[_exportFormat.getSelectedIndex()]);
		Preferences.setStringOption(_connection, "input_format", FORMATS[_importFormat.getSelectedIndex()]);
		// Emptied fields are stored as null rather than as an empty string.
		Preferences.setStringOption(_connection, "ISQL_field_separator", emptyToNull(_fieldSeparator.getText()));
		Preferences.setStringOption(_connection, "isql_quote", emptyToNull(_quote.getText()));
		Preferences.setStringOption(_connection, "ISQL_escape_character", emptyToNull(_escapeCharacter.getText()));
		Preferences.setStringOption(_connection, "defaultISQLEncoding", emptyToNull(_encoding.getText()));
		// Updates the clipboard format of the result grid in every window, so the new text
		// settings take effect in windows that are already open.
		for (Object frame : WindowManager.getParentFrames()) {
			((ParentFrame)frame).updateResultSetTableClipboardFormat();
		}
	}

	private static String emptyToNull(String value)
	{
		return value.isEmpty() ? null : value;
	}
}

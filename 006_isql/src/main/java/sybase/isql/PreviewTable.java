package sybase.isql;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The first rows of the file being imported, as the import wizard's settings read them.
 */
class PreviewTable extends JTable
{
	/**
	 * The preview shows at most this many rows.
	 */
	static final int PREVIEW_ROWS = 6;

	private ISQLConnection _connection;

	PreviewTable(ISQLConnection connection)
	{
		super(new DefaultTableModel());
		_connection = connection;
		setAutoResizeMode(AUTO_RESIZE_OFF);
	}

	/**
	 * Reads the file's first rows again, with the options' format; the columns take the column
	 * list's names when it has them.
	 */
	void refresh(InputOutputOptions options, boolean creatingNewTable)
	{
		DefaultTableModel model = new DefaultTableModel() {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		ImporterPreviewer previewer = options.getImporterPreviewer();
		ArrayList<Vector<Object>> rows = new ArrayList<Vector<Object>>();
		if (previewer != null && options.getFileName() != null) {
			try {
				rows = previewer.getPreviewRows(PREVIEW_ROWS);
			} catch (ImporterFailedException e) {
				isql.getIO(_connection).writeln(e.getLocalizedMessage(), IO.ERROR_MESSAGE);
			}
		}
		// The column count is that of the widest row, so shorter rows leave cells empty.
		int columns = 0;
		for (Vector<Object> row : rows) {
			columns = Math.max(columns, row.size());
		}
		Vector<String> names = options.getColumnList();
		for (int c = 0; c < columns; c++) {
			// Names from the column list are used only when importing into an existing table;
			// columns without a name, and all columns of a new table, get "Column1", "Column2" and
			// so on.
			model.addColumn((!creatingNewTable && c < names.size()) ? names.get(c) : "Column" + (c + 1));
		}
		for (Vector<Object> row : rows) {
			model.addRow(row);
		}
		setModel(model);
	}
}

package sybase.isql;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * The first lines of a fixed-width file, one character a column, under a Ruler whose column
 * breaks split the lines into fields.
 */
class ColWidthTable extends JTable
{
	private static final int CHARACTER_WIDTH = 10;

	private String[] _lines = new String[0];
	private int _width = 0;
	private Ruler _ruler = null;
	private JLabel _summary = null;

	ColWidthTable()
	{
		setModel(new AbstractTableModel() {
			public int getRowCount() {
				return _lines.length;
			}

			public int getColumnCount() {
				return _width;
			}

			public Object getValueAt(int row, int column) {
				// Lines shorter than the longest show blanks past their end, since every row has
				// _width columns.
				return (column < _lines[row].length()) ? String.valueOf(_lines[row].charAt(column)) : "";
			}
		});
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setColumnSelectionAllowed(true);
		setRowSelectionAllowed(false);
		setShowGrid(false);
		setTableHeader(null);
	}

	void setRuler(Ruler ruler)
	{
		_ruler = ruler;
	}

	void setSummary(JLabel summary)
	{
		_summary = summary;
	}

	/**
	 * Shows the lines, as wide as the longest.
	 */
	void setData(String[] lines)
	{
		_lines = lines;
		_width = 0;
		for (String line : lines) {
			_width = Math.max(_width, line.length());
		}
		((AbstractTableModel)getModel()).fireTableStructureChanged();
		// Every column is exactly CHARACTER_WIDTH pixels, so character n starts at n * 10 pixels:
		// the fourth, index 3, at 30.
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(i);
			column.setMinWidth(CHARACTER_WIDTH);
			column.setPreferredWidth(CHARACTER_WIDTH);
			column.setMaxWidth(CHARACTER_WIDTH);
		}
		updateSummary();
	}

	/**
	 * Tells how many fields the breaks make.
	 */
	void updateSummary()
	{
		if (_summary != null) {
			// N breaks make N + 1 fields; without a ruler the whole line is one field.
			int fields = (_ruler == null) ? 1 : _ruler.getColumnBreakCount() + 1;
			_summary.setText(ISQLResource.getFormattedString(GeneralResources.getName(), "{0} column(s)", Integer.toString(fields)));
		}
	}

	int getCharacterWidth()
	{
		return CHARACTER_WIDTH;
	}
}

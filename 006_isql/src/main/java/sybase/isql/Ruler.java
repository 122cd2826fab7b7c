package sybase.isql;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.TreeSet;

import javax.swing.JComponent;

/**
 * The ruler above a ColWidthTable: a click sets or takes away a column break before a character,
 * so the break list gives the widths of the fixed-width file's fields.
 */
class Ruler extends JComponent
{
	private static final int HEIGHT = 20;

	private ColWidthTable _table;
	private TreeSet<Integer> _breaks = new TreeSet<Integer>();

	Ruler(ColWidthTable table)
	{
		_table = table;
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Rounds to the nearest character boundary: with 7-pixel characters, x 10 gives
				// (10+3)/7 = 1. Column 0 is ignored, since no field lies before it.
				int column = (e.getX() + _table.getCharacterWidth() / 2) / _table.getCharacterWidth();
				if (column > 0) {
					toggleColumnBreak(column);
				}
			}
		});
	}

	/**
	 * Sets a break before the column's character, or takes it away.
	 */
	void toggleColumnBreak(int column)
	{
		if (!_breaks.remove(column)) {
			_breaks.add(column);
		}
		_table.updateSummary();
		repaint();
	}

	int getColumnBreakCount()
	{
		return _breaks.size();
	}

	/**
	 * @return the position of a break, in characters, in order
	 */
	int getColumnBreak(int index)
	{
		// Breaks come out in ascending order because they are kept in a TreeSet.
		return (Integer)_breaks.toArray()[index];
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(_table.getPreferredSize().width, HEIGHT);
	}

	protected void paintComponent(Graphics g)
	{
		int width = _table.getCharacterWidth();
		g.setColor(getBackground() != null ? getBackground() : Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.BLACK);
		for (int i = 0; i <= _table.getColumnCount(); i++) {
			int x = i * width;
			// Ticks are 10 pixels high every tenth character, 7 every fifth, and 4 otherwise.
			g.drawLine(x, HEIGHT - (i % 10 == 0 ? 10 : i % 5 == 0 ? 7 : 4), x, HEIGHT);
			if (i % 10 == 0 && i > 0) {
				g.drawString(Integer.toString(i), x + 2, 10);
			}
		}
		g.setColor(Color.RED);
		for (int column : _breaks) {
			// The mark is 3 pixels wide, centred on the boundary.
			g.fillRect(column * width - 1, 0, 3, HEIGHT);
		}
	}
}

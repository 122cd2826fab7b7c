package sybase.isql;

import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybMultiLineLabel;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog that exports the last result set of a window to a file, in one of the formats of
 * the OUTPUT statement, by running that statement.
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
			Graphics2D g2 = (Graphics2D)g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(_color);
			g2.fillOval(x, y, _size - 1, _size - 1);
			g2.setColor(Color.white);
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
			g.drawLine(x + size / 3, y + size / 3, x + size * 2 / 3, y + size * 2 / 3);
			g.drawLine(x + size * 2 / 3, y + size / 3, x + size / 3, y + size * 2 / 3);
		}
	}

	private static final String[] FORMATS = { "ASCII", "FIXED", "HTML", "XML" };
	private static final String[] FORMAT_KEYS = { "EW_DELIMITED_TEXT_FILE", "EW_FIXED_WIDTH_TEXT_FILE", "EW_HTML_FILE", "EW_XML_FILE" };
	private static final String[] EXTENSIONS = { "txt", "txt", "html", "xml" };

	/**
	 * @return the name without the characters a driver may pad it with; null stays null
	 */
	static String sanitizeString(String name)
	{
		return (name == null) ? null : name.replace("\0", "").trim();
	}

	private ISQLConnection _connection;
	private JComboBox<String> _format = new JComboBox<String>();
	private JTextField _file = new JTextField(30);

	private ExportWizard(JFrame parent, ISQLConnection connection)
	{
		super(parent, ISQLResource.getISQLString(GeneralResources.getName(), "EDExportTitle"), true);
		_connection = connection;
		ISQLResource res = ISQLResource.getISQLResource(GeneralResources.getName());
		for (String key : FORMAT_KEYS) {
			_format.addItem(res.getISQLString(key).replace("&", ""));
		}
		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 5));
		fields.add(new JLabel(res.getISQLString("EW_FORMAT_PAGE_INSTRUCTION")));
		fields.add(_format);
		fields.add(new JLabel(res.getISQLString("EW_FILE_NAME_LABEL").replace("&", "")));
		JPanel filePanel = new JPanel(new BorderLayout(5, 0));
		filePanel.add(_file, BorderLayout.CENTER);
		JButton browse = new JButton(res.getISQLString("EW_BROWSE_BUTTON").replace("&", ""));
		browse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				browse();
			}
		});
		filePanel.add(browse, BorderLayout.EAST);
		fields.add(filePanel);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton export = new JButton(res.getISQLString("EW_EXPORT_BUTTON").replace("&", ""));
		export.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				export();
			}
		});
		JButton cancel = new JButton(res.getISQLString("Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(export);
		buttons.add(cancel);
		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(fields, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(export);
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Opens the dialog; it returns when the dialog closes.
	 */
	static void create(JFrame parent, ISQLConnection connection)
	{
		new ExportWizard(parent, connection).setVisible(true);
	}

	private void browse()
	{
		int format = _format.getSelectedIndex();
		SybFileChooser chooser = new SybFileChooser(2);
		chooser.setFilters(new SybFileFilter[] {
			new SybFileFilter(new String[] { EXTENSIONS[format] }, EXTENSIONS[format].toUpperCase()),
			SybFileFilter.getAllFilesFilter() }, 0);
		if (chooser.showDialog(this, ISQLPanel.getInitialBrowserDirectory(_connection, "lastExportFolder", "lastImportFolder"), null)) {
			File file = chooser.getSelectedFile();
			_file.setText(file.getPath());
			Preferences.setStringOption(_connection, "lastExportFolder", file.getParent());
		}
	}

	/**
	 * Writes the last result set with an OUTPUT statement, on the connection's own thread.
	 */
	private void export()
	{
		String file = _file.getText().trim();
		if (file.isEmpty()) {
			javax.swing.JOptionPane.showMessageDialog(this, ISQLResource.getISQLString(GeneralResources.getName(), "EW_MISSING_FILE_NAME"),
				getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
			return;
		}
		final String statement = "OUTPUT TO '" + ParserUtils.escapeApostrophes(file) + "' FORMAT " + FORMATS[_format.getSelectedIndex()];
		final ISQLConnection connection = _connection;
		dispose();
		try {
			connection.executeOnWorkerThread(new Runnable() {
				public void run() {
					isql.execute(null, connection, statement, null);
				}
			}, false);
		} catch (Exception e) {
			isql.getIO(connection).writeln(e.getLocalizedMessage(), IO.ERROR_MESSAGE);
		}
	}
}

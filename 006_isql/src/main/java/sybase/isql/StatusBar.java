package sybase.isql;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The bar at the bottom of a window: a message, the progress of long tasks, the file's source
 * control state and the editor's line and column.
 */
class StatusBar extends JPanel
{
	/**
	 * Holding " " rather than empty text keeps the label's height, so the bar does not shrink when
	 * there is no message.
	 */
	private JLabel _message = new JLabel(" ");
	private JPanel _progress = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
	private JLabel _sourceControl = new JLabel();
	private JLabel _cursorLocation = new JLabel(" ");

	StatusBar()
	{
		super(new BorderLayout(8, 0));
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		add(_message, BorderLayout.CENTER);
		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
		right.add(_progress);
		right.add(_sourceControl);
		right.add(_cursorLocation);
		add(right, BorderLayout.EAST);
	}

	/**
	 * Shows the editor's line and column, counted from 1.
	 */
	void setCursorLocation(int line, int column)
	{
		_cursorLocation.setText(ISQLResource.getFormattedString(GeneralResources.getName(), "Ln {0}, Col {1}",
			Integer.toString(line), Integer.toString(column)));
	}

	void setStatusMessage(Icon icon, String message)
	{
		_message.setIcon(icon);
		_message.setText(message);
	}

	/**
	 * @param sccType 0 when the file is not under source control, 1 checked in, 2 checked out
	 */
	void setSourceControlIndicator(int sccType)
	{
		// Any value other than 0 or 2 shows as checked in.
		_sourceControl.setText(sccType == 0 ? "" : ISQLResource.getISQLString(GeneralResources.getName(),
			sccType == 2 ? "CheckedOut" : "CheckedIn"));
	}

	void addProgressBar(JProgressBar progressBar, String taskDescription, Icon icon)
	{
		setStatusMessage(icon, taskDescription);
		// revalidate lays the flow panel out again with the new bar. Removal also repaints, so the
		// old bar's area is drawn over.
		_progress.add(progressBar);
		revalidate();
	}

	void removeProgressBar(JProgressBar progressBar, String taskDescription, Icon icon)
	{
		_progress.remove(progressBar);
		setStatusMessage(icon, taskDescription);
		revalidate();
		repaint();
	}

	void destroy()
	{
		// The progress panel is emptied first, then the bar itself.
		_progress.removeAll();
		removeAll();
	}
}

package sybase.isql;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A dialog that runs the statements of a script on a connection, for programs that use the SQL
 * program to run a file: it shows which file runs and closes itself when done, if asked to.
 */
class RunScriptDialog extends JDialog
{
	private JLabel _status = new JLabel();
	private JButton _close = new JButton(ISQLResource.getISQLString(GeneralResources.getName(), "Close"));

	private RunScriptDialog(JFrame parent, File sqlFile)
	{
		super(parent, ISQLResource.getFormattedString(GeneralResources.getName(), "RunScriptWithFileName", sqlFile.getName()), false);
		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		_status.setText(ISQLResource.getISQLString(GeneralResources.getName(), "Executing command:") + " " + sqlFile.getPath());
		content.add(_status, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Close stays disabled until the script has finished.
		_close.setEnabled(false);
		_close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(_close);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Shows the dialog and runs the file's statements on their own thread; the connection is
	 * closed when they are done.
	 */
	static void create(JFrame parent, final ISQLConnectionImpl connection, final File sqlFile, final String encoding, final boolean closeWhenDone)
	{
		final RunScriptDialog dialog = new RunScriptDialog(parent, sqlFile);
		dialog.setVisible(true);
		// Runs off the event dispatch thread, so the dialog stays responsive; the connection is
		// disconnected once execute returns.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				// Builds a READ statement, for example READ ENCODING "UTF8" "x.sql"; the encoding
				// clause is left out when no encoding is given.
				String read = "READ " + (encoding != null ? "ENCODING \"" + encoding + "\" " : "") + "\"" + sqlFile.getPath() + "\"";
				isql.execute(null, connection, read, new ParserUtils.PUResultsProcessor());
				connection.disconnect();
				// The dialog is changed only on the event dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (closeWhenDone) {
							dialog.dispose();
						} else {
							dialog._status.setText(ISQLResource.getISQLString(GeneralResources.getName(), "EXECUTION_COMPLETE"));
							dialog._close.setEnabled(true);
						}
					}
				});
			}
		}, "ISQL script");
		thread.start();
	}
}

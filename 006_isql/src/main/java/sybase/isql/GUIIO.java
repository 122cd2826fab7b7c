package sybase.isql;

import java.awt.Component;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The IO of a window: messages go to the window's Messages pane, prompts open dialogs. It may be
 * called from the thread that executes statements; the dialogs open on the event dispatch
 * thread. Without a window, messages go to standard output and errors open a dialog.
 */
class GUIIO implements IO
{
	private ParentFrame _frame;
	private ISQLPanel _panel = null;

	GUIIO(ParentFrame frame)
	{
		_frame = frame;
	}

	/**
	 * The window's panel shows the messages from now on.
	 */
	void setPanel(ISQLPanel panel)
	{
		_panel = panel;
	}

	void destroy()
	{
		_frame = null;
		_panel = null;
	}

	public void writeln(final String msg, final int type)
	{
		// Copied to a local so that a destroy() on another thread cannot null it between the test
		// and the queued task.
		final ISQLPanel panel = _panel;
		if (panel != null) {
			// invokeLater rather than invokeAndWait, so the executing thread never waits for each
			// message to be drawn.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					panel.appendMessage(msg, type);
				}
			});
		} else if (type == ERROR_MESSAGE) {
			onEventThread(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(_frame, msg, ISQLResource.getISQLString(GeneralResources.getName(), "Interactive SQL"),
						JOptionPane.ERROR_MESSAGE);
				}
			});
		} else {
			System.out.println(msg);
		}
	}

	public void writeln(Exception e, String msg, int type)
	{
		// Without a message only the exception's text is written; otherwise the message, a line
		// break, then the exception's text.
		writeln((msg == null) ? e.getLocalizedMessage() : msg + "\n" + e.getLocalizedMessage(), type);
	}

	/**
	 * Writes the rows as text in the Messages pane.
	 */
	public void displayTable(String caption, String[] headings, String[][] matrix)
	{
		writeln(ConsoleIO.formatTable(caption, headings, matrix), INFORMATION_MESSAGE);
	}

	public int promptForOption(int type, String prompt, String title, String[] choices, int initialSelection, int promptType)
	{
		return promptForOptionWithAccessory(type, prompt, title, choices, initialSelection, promptType, null, null);
	}

	public int promptForOptionWithAccessory(final int type, final String prompt, final String title, final String[] choices,
			final int initialSelection, int promptType, final JComponent accessory, String[] accessoryChoices)
	{
		// An array lets the event-thread task hand back a value; it keeps initialSelection when
		// the dialog is closed or the wait fails.
		final int[] result = { initialSelection };
		onEventThread(new Runnable() {
			public void run() {
				Object message = prompt;
				if (accessory != null) {
					JPanel panel = new JPanel(new GridLayout(0, 1));
					panel.add(new JLabel(prompt));
					panel.add(accessory);
					message = panel;
				}
				String[] options = new String[choices.length];
				for (int i = 0; i < choices.length; i++) {
					// Removes every '&' from the choices, so "&Yes" shows as "Yes".
					options[i] = choices[i].replace("&", "");
				}
				// The default button is clamped into range: initialSelection 5 with three choices
				// picks the third, and -1 picks the first.
				int choice = JOptionPane.showOptionDialog(parent(), message, title, JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[Math.max(0, Math.min(initialSelection, options.length - 1))]);
				// showOptionDialog returns -1 when the dialog is closed without a choice.
				if (choice >= 0) {
					result[0] = choice;
				}
			}
		});
		return result[0];
	}

	/**
	 * Asks for the values in one dialog; the client gets null when it is cancelled.
	 */
	public void promptForData(final String prompt, final String[] labels, Class[] types, final Object[] initialValues,
			int promptType, IODataClient userData)
	{
		final Object[][] result = { null };
		onEventThread(new Runnable() {
			public void run() {
				JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
				JTextField[] fields = new JTextField[labels.length];
				for (int i = 0; i < labels.length; i++) {
					panel.add(new JLabel(labels[i]));
					// labels and initialValues must be at least as long as each other's use here;
					// a null initial value shows an empty field.
					fields[i] = new JTextField(initialValues[i] == null ? "" : initialValues[i].toString(), 20);
					panel.add(fields[i]);
				}
				JPanel message = new JPanel(new java.awt.BorderLayout(0, 5));
				message.add(new JLabel(prompt), java.awt.BorderLayout.NORTH);
				message.add(panel, java.awt.BorderLayout.CENTER);
				if (JOptionPane.showConfirmDialog(parent(), message, ISQLResource.getISQLString(GeneralResources.getName(), "Interactive SQL"),
						JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
					Object[] data = new Object[fields.length];
					for (int i = 0; i < fields.length; i++) {
						// Every value comes back as the field's text, a String.
						data[i] = fields[i].getText();
					}
					result[0] = data;
				}
			}
		});
		// Runs on the calling thread once the dialog is closed; the data is null when cancelled or
		// when the wait failed.
		userData.setData(result[0]);
	}

	public void showProgress(String type, int amount)
	{
		final ParentFrame frame = _frame;
		if (frame != null) {
			// A negative amount clears the status text with a single space.
			final String text = (amount < 0) ? " " : type;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					frame.updateStatusMessage(null, text);
				}
			});
		}
	}

	public void setStatus(Object callbackHandle, final String status)
	{
		final ParentFrame frame = _frame;
		if (frame != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					frame.updateStatusMessage(null, status);
				}
			});
		}
	}

	/**
	 * After destroy() this is null, and JOptionPane then uses its default parent.
	 */
	private Component parent()
	{
		return _frame;
	}

	/**
	 * Runs the task on the event dispatch thread and waits for it.
	 */
	static void onEventThread(Runnable task)
	{
		// invokeAndWait throws when called on the event thread, so the task runs directly there.
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(task);
			} catch (InterruptedException | InvocationTargetException e) {
				// the prompt's initial choice stands
			}
		}
	}
}

package sybase.isql;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

import javax.swing.JComponent;

/**
 * The IO of the console: messages go to standard output, errors to standard error, and prompts
 * read a line of standard input when it is a terminal; otherwise they take the initial choice.
 */
class ConsoleIO implements IO
{
	/**
	 * One reader is shared by the whole process: a second BufferedReader over System.in could take
	 * lines the first one had already buffered.
	 */
	private static BufferedReader _input = null;
	/** Where all messages go; standard output and standard error when null */
	private PrintStream _out = null;

	ConsoleIO()
	{
	}

	/**
	 * An IO that writes all to the stream given, as output redirection does.
	 */
	ConsoleIO(PrintStream out)
	{
		_out = out;
	}

	/**
	 * @return standard input, read by lines; the console reads its statements from the same reader
	 */
	static synchronized BufferedReader getInput()
	{
		if (_input == null) {
			_input = new BufferedReader(new InputStreamReader(System.in));
		}
		return _input;
	}

	private static boolean isInteractive()
	{
		// System.console() is null when the process is not attached to a terminal, for example
		// when its input or output is redirected.
		return System.console() != null;
	}

	public void writeln(String msg, int type)
	{
		// Quiet mode drops only information messages; errors and all other types still print. A
		// null options object means nothing is dropped.
		if (type == INFORMATION_MESSAGE && isql.options != null && isql.options.quiet) {
			return;
		}
		// When a redirect stream is set, errors go to it as well, not to standard error.
		PrintStream out = (_out != null) ? _out : (type == ERROR_MESSAGE) ? System.err : System.out;
		out.println(msg);
		out.flush();
	}

	public void writeln(Exception e, String msg, int type)
	{
		// With no message, only the exception's text is written; otherwise the message comes first
		// and the exception's text follows on the next line.
		writeln((msg == null) ? e.getLocalizedMessage() : msg + "\n" + e.getLocalizedMessage(), type);
	}

	/**
	 * Prints the rows under their headings.
	 */
	public void displayTable(String caption, String[] headings, String[][] matrix)
	{
		PrintStream out = (_out != null) ? _out : System.out;
		out.print(formatTable(caption, headings, matrix));
		out.flush();
	}

	/**
	 * @return the caption, the headings underlined and the rows, each column as wide as its widest
	 * value
	 */
	static String formatTable(String caption, String[] headings, String[][] matrix)
	{
		int[] widths = new int[headings.length];
		for (int c = 0; c < headings.length; c++) {
			widths[c] = headings[c].length();
			for (String[] row : matrix) {
				// A null cell counts as width 0. Every row must have at least as many values as
				// there are headings.
				widths[c] = Math.max(widths[c], row[c] == null ? 0 : row[c].length());
			}
		}
		StringBuilder sb = new StringBuilder();
		if (caption != null) {
			sb.append(caption).append('\n');
		}
		appendRow(sb, headings, widths);
		// Each heading is underlined with dashes as long as its column, followed by the same
		// one-space gap that appendRow leaves.
		for (int c = 0; c < widths.length; c++) {
			for (int i = 0; i < widths[c]; i++) {
				sb.append('-');
			}
			sb.append(' ');
		}
		sb.append('\n');
		for (String[] row : matrix) {
			appendRow(sb, row, widths);
		}
		return sb.toString();
	}

	private static void appendRow(StringBuilder sb, String[] values, int[] widths)
	{
		for (int c = 0; c < widths.length; c++) {
			String value = (values[c] == null) ? "" : values[c];
			sb.append(value);
			// The loop runs up to and including the width, so every value gets at least one
			// trailing space: width 5 and "abc" give "abc" plus 3 spaces, 6 characters in all.
			for (int i = value.length(); i <= widths[c]; i++) {
				sb.append(' ');
			}
		}
		sb.append('\n');
	}

	public int promptForOption(int type, String prompt, String title, String[] choices, int initialSelection, int promptType)
	{
		// With no terminal, nothing is printed and the default is returned.
		if (!isInteractive()) {
			return initialSelection;
		}
		System.out.println(prompt);
		for (int i = 0; i < choices.length; i++) {
			System.out.println(ISQLResource.getFormattedString(GeneralResources.getName(), "{0}. {1}",
				Integer.toString(i + 1), choices[i].replace("&", "")));
		}
		// Choices are shown and typed counting from 1: typing "2" selects index 1. A blank line,
		// end of input, a number out of range or text that is not a number all keep the initial
		// selection.
		System.out.print("[" + (initialSelection + 1) + "] ");
		System.out.flush();
		int selection = initialSelection;
		try {
			String line = getInput().readLine();
			if (line != null && line.trim().length() > 0) {
				int n = Integer.parseInt(line.trim()) - 1;
				if (n >= 0 && n < choices.length) {
					selection = n;
				}
			}
		} catch (IOException | NumberFormatException e) {
			// the initial choice stands
		}
		return selection;
	}

	public int promptForOptionWithAccessory(int type, String prompt, String title, String[] choices, int initialSelection,
			int promptType, JComponent accessory, String[] accessoryChoices)
	{
		// The accessory and its choices are not shown on the console.
		return promptForOption(type, prompt, title, choices, initialSelection, promptType);
	}

	/**
	 * Reads a line for each label; with no terminal the client gets null.
	 */
	public void promptForData(String prompt, String[] labels, Class[] types, Object[] initialValues, int promptType, IODataClient userData)
	{
		if (!isInteractive()) {
			userData.setData(null);
			return;
		}
		System.out.println(prompt);
		Object[] data = new Object[labels.length];
		try {
			for (int i = 0; i < labels.length; i++) {
				System.out.print(labels[i] + ": ");
				System.out.flush();
				String line = getInput().readLine();
				// A blank line or end of input keeps the initial value. Other values are passed on
				// as typed strings, whatever the declared types.
				data[i] = (line == null || line.isEmpty()) ? initialValues[i] : line;
			}
		} catch (IOException e) {
			// A read failure gives the client null, the same as having no terminal.
			data = null;
		}
		userData.setData(data);
	}

	public void showProgress(String type, int amount)
	{
	}

	public void setStatus(Object callbackHandle, String status)
	{
	}
}

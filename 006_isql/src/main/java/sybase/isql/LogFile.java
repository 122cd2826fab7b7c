package sybase.isql;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The file that START LOGGING opens: each statement that runs is written to it, followed by a
 * semicolon, so the file can be run again.
 */
class LogFile
{
	private Writer _writer = null;

	/**
	 * @param append true to keep what the file holds
	 * @return true when the file is open
	 */
	boolean open(String fileName, boolean append, IO io)
	{
		// Opening again closes the previous file first, so at most one writer is open. On failure
		// the writer stays null.
		close(io);
		try {
			_writer = new FileWriter(fileName, append);
			return true;
		} catch (IOException e) {
			io.writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not create/open log file.\n{0}", e.getLocalizedMessage()), 2);
			return false;
		}
	}

	boolean isOpen()
	{
		return _writer != null;
	}

	/**
	 * Writes a statement; nothing when no file is open.
	 */
	void write(String statement, IO io)
	{
		if (_writer != null) {
			try {
				_writer.write(statement);
				_writer.write(";" + System.lineSeparator());
				// The writer is flushed after each statement, so the log holds every statement
				// even if close never runs.
				_writer.flush();
			} catch (IOException e) {
				io.writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not create/open log file.\n{0}", e.getLocalizedMessage()), 2);
			}
		}
	}

	void close(IO io)
	{
		if (_writer != null) {
			try {
				_writer.close();
			} catch (IOException e) {
				io.writeln(ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not close log file.\n{0}", e.getLocalizedMessage()), 2);
			}
			// The writer is set to null even when close failed, so later writes are skipped and
			// isOpen is false.
			_writer = null;
		}
	}
}

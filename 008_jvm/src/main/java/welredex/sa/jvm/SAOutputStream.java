package welredex.sa.jvm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Console output of the Java code a worker runs. Bytes are gathered and each line goes to the
 * server through dbo.sajvm_JavaWorker_Output on the worker's connection; flush and close send an
 * unfinished line too.
 */
public class SAOutputStream extends OutputStream {

	private Connection				con		= null;
	private ByteArrayOutputStream	line	= new ByteArrayOutputStream();

	public SAOutputStream(Connection con)
	{
		this.con = con;
	}

	public synchronized void write(int b) throws IOException
	{
		// Bytes are kept, not chars, so a line is decoded whole when it is sent.
		line.write(b);
		if (b == '\n')
			flush();
	}

	public synchronized void flush() throws IOException
	{
		// After close, con is null: what is written is kept but never sent.
		if (line.size() == 0 || con == null)
			return;
		String text = line.toString();
		// Reset before the send, so a line whose send fails is dropped, not sent again.
		line.reset();
		try {
			PreparedStatement stmt = con.prepareStatement("call dbo.sajvm_JavaWorker_Output( ? )");
			stmt.setString(1, text);
			stmt.execute();
			stmt.close();
		} catch (SQLException e) {
			throw new IOException(e.getMessage());
		}
	}

	public synchronized void close() throws IOException
	{
		try {
			flush();
		} finally {
			// The connection is let go even when the last flush throws.
			con = null;
		}
	}
}

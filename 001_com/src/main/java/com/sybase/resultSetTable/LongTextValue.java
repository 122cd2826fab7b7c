/*
 * Holds a long text value for the result set table, keeping in memory only its first
 * truncationLength characters when the full text has been written to a UTF-8 temp file. The
 * constructors decide whether the value is partial and whether a file exists. getValueFromFile
 * rereads up to a given number of characters from that file and records whether it stopped early,
 * while getTruncatedValue and toString return the in-memory text.
 */
package com.sybase.resultSetTable;

import com.sybase.util.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

class LongTextValue extends LongValue {

	static final String FILE_ENCODING = "utf8";
	private String _truncatedValue;
	
    /**
     * Keeps the whole string and creates no file. Here, a length equal to truncationLength already
     * counts as partial.
     */
    LongTextValue(String value, int truncationLength) {
	
        if (value == null)
            throw new IllegalArgumentException("Value cannot be null");
        _truncatedValue = value;
		_truncationLength = truncationLength;
		_file = null;
        _isPartialValue = (value != null && value.length() >= truncationLength);
		_isModified = false;
    }
    
    LongTextValue(String value, int truncationLength, NullAwareTable nat, boolean isModified) {
	
        if (value == null)
            throw new IllegalArgumentException("Value cannot be null");
		_truncationLength = truncationLength;
		_isModified = isModified;
        // A value is partial only when it is strictly longer than the truncation length. If the
        // temp file cannot be created, the whole value is kept in memory.
        _isPartialValue = value.length() > _truncationLength;
		
		if (_isPartialValue) {
			
			try {
				
				_file = createTempFile(nat, value);
				// Only the first _truncationLength characters stay in memory; the rest is read
				// back from the file.
				_truncatedValue = value.substring(0, _truncationLength);
			} catch (IOException ieo) {
				_file = null;
				_truncatedValue = value;
				_isPartialValue = false;
			}
		}
        else
			_truncatedValue = value;
    }
	
	/**
	 * Writes the string as UTF-8. Without a table, it uses a secure temp file that is deleted when
	 * the JVM exits; otherwise the table supplies the file. Write errors propagate, while close
	 * errors are ignored.
	 */
	static File createTempFile(NullAwareTable nat, String string) throws IOException {

		File result;
		BufferedWriter writer = null;
		
		try {
			if (nat == null) {
				result = FileUtil.createSecureTempFile("rst", null);
				result.deleteOnExit(); // Delete when virtual machine exits
			} else {
				result = nat.createTempFile();	
			}
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(result), FILE_ENCODING));
			writer.write(string);
		}
		finally {
			if (writer != null)
				try { writer.close(); } catch (IOException ieo) { }
		}
		return result;
	}
	
	/**
	 * The limit counts characters, not bytes. Without a file, it returns the in-memory text with
	 * the truncation flag cleared.
	 */
	@Override
	protected String getValueFromFile(int numBytesToRead) throws IOException {

		BufferedReader reader = null;
		
		_wasLastValueTruncated = false;
		if (_file == null) {
			if (_isPartialValue) {
			}
			return _truncatedValue;
		}
		try {
            reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(_file), FILE_ENCODING));
            StringBuilder sb = new StringBuilder(4096);
			char[] cbuf = new char[4096];
			int amtRead;
			int totalAmountRead;
			
			amtRead = reader.read(cbuf);
			totalAmountRead = amtRead;
            while (amtRead >= 0) {

				// Example: with a limit of 5000, the first read gives 4096 characters, within the
				// limit. The second brings the total to 8192, so only 5000-8192+4096 = 904 more
				// characters are appended, for 5000 in all. End of file adds -1 to the total and
				// exits the loop.
				if (totalAmountRead > numBytesToRead) {

					sb.append(cbuf, 0, numBytesToRead - totalAmountRead + amtRead);
					_wasLastValueTruncated = true;
					break;
				}
				else {
	            	sb.append(cbuf, 0, amtRead);
					amtRead = reader.read(cbuf);
					totalAmountRead += amtRead;
				}
            }
			String result = sb.toString();
            reader.close();
			return result;
		}
		finally {
			if (reader != null) {
				try { reader.close(); } catch (IOException ieo) { }
			}
		}
	}
	
	@Override
	protected String getTruncatedValue() {
	
		return _truncatedValue;
	}
	
	@Override
	public String toString() {
	
		return _truncatedValue;
	}
}

package com.sybase.sqldoc;

import java.io.File;

import org.w3c.dom.Document;

/**
 * Writes the XML document of the database's objects in an output format.
 */
public interface DocumentWriter {

	/**
	 * @param doc
	 *            The document SQLDoc built
	 * @param workingDir
	 *            The folder to write into
	 * @param reporter
	 *            Hears of the progress, or null
	 * @param startStatus
	 *            The progress reached so far
	 */
	void write(Document doc, File workingDir, ProgressReporter reporter, int startStatus)
			throws InterruptedException, SQLDocException;
}

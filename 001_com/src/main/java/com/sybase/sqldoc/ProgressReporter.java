package com.sybase.sqldoc;

/**
 * Hears of the progress of the documentation as it is generated.
 */
public interface ProgressReporter {

	/** Sets the value that setProgress counts up to. */
	void setMaxLength(int max);

	/**
	 * Counts toward the value set by setMaxLength.
	 */
	void setProgress(int value);

	void setStatusString(String message);

	/** Called when the documentation is written. */
	void done();
}

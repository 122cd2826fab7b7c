package com.sybase.sqldoc;

/**
 * Reports a failure while the documentation is generated.
 */
public class SQLDocException extends Exception {

	private final boolean _internal;

	/**
	 * @param cause
	 *            What failed
	 * @param internal
	 *            true when the failure is a fault of the program rather than
	 *            of the database or the file system
	 */
	public SQLDocException(Throwable cause, boolean internal) {
		// The message comes from the cause, so cause must not be null.
		super(cause.getLocalizedMessage(), cause);
		_internal = internal;
	}

	public SQLDocException(String message, Throwable cause, boolean internal) {
		super(message, cause);
		// The cause may add detail, but message is what is shown.
		_internal = internal;
	}

	public SQLDocException(String message, boolean internal) {
		super(message);
		_internal = internal;
	}

	/**
	 * @return true when the failure is a fault of the program
	 */
	public boolean isInternal() {
		return _internal;
	}
}

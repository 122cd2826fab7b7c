/*
 * Stand-in for the database server's JDBC driver (see IDriver): asked before a statement reads or
 * writes a file on the client's machine, set with IConnection.setSAValidateFileTransferCallback.
 */
package welredex.ml.jdbcodbc;

public interface SAValidateFileTransferCallback {
	/**
	 * @param filename the client file the statement names
	 * @param for_write 1 when the statement writes the file, 0 when it reads it
	 * @return 1 to allow the transfer, 0 to refuse it
	 */
	int callback(String filename, int for_write);
}

/*
 * Stand-in for the database server's JDBC driver (see IDriver): the connections it hands out, with
 * the members by which a client receives server messages and approves client file transfers.
 */
package welredex.ml.jdbcodbc;

import java.sql.Connection;
import java.sql.SQLException;

public interface IConnection extends Connection {
	/** Sets the receiver of the server's messages to the client; null removes it. */
	void setASAMessageHandler(ASAMessageHandler handler) throws SQLException;

	/** Sets the callback asked before a statement reads or writes a client file; null refuses all. */
	void setSAValidateFileTransferCallback(SAValidateFileTransferCallback callback) throws SQLException;
}

/*
 * Stand-in for the database server's JDBC driver (see IDriver): the receiver of the messages that
 * the server sends to the client, set on a connection with IConnection.setASAMessageHandler.
 */
package welredex.ml.jdbcodbc;

import java.sql.SQLException;

public interface ASAMessageHandler {
	/**
	 * Receives one message from the server. A message with no SQL state comes from the driver
	 * itself or from a MESSAGE ... TO CLIENT statement.
	 *
	 * @return null when the message was consumed, else the message, which the driver then keeps
	 *         as a warning of the statement that raised it
	 */
	SQLException messageHandler(SQLException message);
}

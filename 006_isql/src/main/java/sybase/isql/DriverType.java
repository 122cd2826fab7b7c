package sybase.isql;

/**
 * The kind of JDBC driver behind a connection.
 */
enum DriverType
{
	/** The driver named by the connection's plug-in */
	NATIVE,
	/** The TDS driver used for the other server */
	JCONNECT,
	/** Any other JDBC driver */
	OTHER
}

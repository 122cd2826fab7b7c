/*
 * Stand-in for the JDBC 3 driver of the other database server: the same as the JDBC 4 stand-in,
 * com.sybase.jdbc4.jdbc.SybDriver, which the database server stand-in IDriver serves.
 */
package com.sybase.jdbc3.jdbc;

import java.sql.DriverManager;
import java.sql.SQLException;

public class SybDriver extends com.sybase.jdbc4.jdbc.SybDriver {

	static {
		try {
			DriverManager.registerDriver(new SybDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
}

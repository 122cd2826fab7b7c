/*
 * Stand-in for the JDBC 4 driver of the other database server that the logon code and the
 * remote-data classes load by name: the database server stand-in IDriver serves its URLs,
 * jdbc:sybase:Tds:HOST:PORT/DB, where DB names a database in IDriver's data folder (as DBN does;
 * without it, the property SERVICENAME does, else HOST, as ENG does). PORT is not used: this
 * stand-in is the server on this machine.
 */
package com.sybase.jdbc4.jdbc;

import java.sql.DriverManager;
import java.sql.SQLException;

import welredex.ml.jdbcodbc.IDriver;

public class SybDriver extends IDriver {

	static {
		try {
			DriverManager.registerDriver(new SybDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.regionMatches(true, 0, "jdbc:sybase:Tds:", 0, 16);
	}

	@Override
	protected String parameterString(String url) {
		int slash = url.indexOf('/', 16);
		String host = url.substring(16).replaceFirst("[:/].*", "");
		return "ENG=" + host + (slash < 0 ? "" : ";DBN=" + url.substring(slash + 1));
	}
}

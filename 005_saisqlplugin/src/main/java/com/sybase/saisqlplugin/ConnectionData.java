package com.sybase.saisqlplugin;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.StringTokenizer;

import sybase.isql.ISQLConnection;

/**
 * Instances of this class are associated with database connection references.
 *
 * They store the collection of preferences associated to a connection.
 *
 */
class ConnectionData {
	private Hashtable<String, Preference> _preferences;
	private boolean _isUtilityDatabase;
	private boolean _isReadOnly;

	/**
	 * Version of the server, derived from the database product version.
	 */
	private int _saMajorVersion;
	private int _saMinorVersion;
	private int _saPatchVersion;
	private int _saBuildNumber;

	ConnectionData(final ISQLConnection connection, final Connection jdbcConnection, final Hashtable<String, Preference> preferences) {
		_preferences = preferences;

		try {
			final String catalog = jdbcConnection.getCatalog();
			// A catalog of UTILITY_DB, in any case, marks the utility database; disconnect never
			// commits on such a connection.
			_isUtilityDatabase = catalog != null && catalog.equalsIgnoreCase("UTILITY_DB");
		} catch (final SQLException ex) {
			// Just assume that it's a regular database if this occurs.
			_isUtilityDatabase = false;
		}

		// Store our read-only status.
		Statement statement = null;
		ResultSet resultSet = null;
		_isReadOnly = false;

		try {
			statement = jdbcConnection.createStatement();

			resultSet = statement.executeQuery("select db_property('ReadOnly')");
			// The result of next() is not checked; an empty result makes getString throw, which
			// the catch below turns into not read-only.
			resultSet.next();
			final String readOnly = resultSet.getString(1);
			// Only the value "On", in any case, counts as read-only.
			_isReadOnly = (readOnly != null && readOnly.equalsIgnoreCase("On")) ? true : false;
		} catch (final SQLException ex) {
			// Just assume that we're not read-only if this occurs
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (final SQLException ex) {
					// Ignore
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (final SQLException ex) {
					// Ignore
				}
			}
		}

		// Remember the version number, as determined by the server.
		try {
			final String sb = jdbcConnection.getMetaData().getDatabaseProductVersion();
			// A failed metadata call leaves every version field at 0 rather than the 11.0.1.3113
			// fallback.
			memorizeVersionNumber(sb);
		} catch (final SQLException ex) {
			// ignore, the default versions will prevail
		}
	}

	/**
	 * Returns the major version number.
	 *
	 * @return a major version number.
	 */
	int getMajorVersion() {
		return _saMajorVersion;
	}

	/**
	 * Returns the minor version number.
	 *
	 * @return a minor version number.
	 */
	int getMinorVersion() {
		return _saMinorVersion;
	}

	/**
	 * Returns the patch version number.
	 *
	 * @return a patch version number.
	 */
	int getPatchVersion() {
		return _saPatchVersion;
	}

	/**
	 * Derives the version number from the specified version string.
	 *
	 * The first four numbers separated by spaces, dots or parentheses are taken as
	 * MAJOR.MINOR.PATCH.BUILD.  Otherwise, for IQ the format 'Sybase IQ/MAJOR.MINOR.PATCH/...' is
	 * mapped to the matching SA version.
	 */
	private void memorizeVersionNumber(String version) {
		boolean success = false;
		if (version == null) {
			version = "";
		}

		// Let's attempt to use the first format.
		final StringTokenizer st = new StringTokenizer(version, " .()");
		// Fewer than four tokens, or any non-numeric one among the first four, moves on to the IQ
		// format; e.g. "12.0.1.3152" gives 12, 0, 1, 3152.
		if (st.countTokens() >= 4) {
			success = true;

			try {
				_saMajorVersion = Integer.parseInt(st.nextToken());
				_saMinorVersion = Integer.parseInt(st.nextToken());
				_saPatchVersion = Integer.parseInt(st.nextToken());
				_saBuildNumber = Integer.parseInt(st.nextToken());

			} catch (final NumberFormatException nfe) {
				// No numbers. Don't worry about it.
				success = false;
			}
		}

		// If we still need to try, let's see about that alternate format for IQ version numbers.
		if (success == false && version.indexOf('/') != -1) {
			final StringTokenizer tokenizer1 = new StringTokenizer(version, "/");

			// Only the text before the first slash is compared, exactly "Sybase IQ" ignoring case.
			if (tokenizer1.countTokens() >= 2 && tokenizer1.nextToken().equalsIgnoreCase("Sybase IQ")) {
				final String val = tokenizer1.nextToken();
				final StringTokenizer tokenizer2 = new StringTokenizer(val, ".");

				if (tokenizer2.countTokens() >= 3) {
					try {
						final int major = Integer.parseInt(tokenizer2.nextToken());
						final int minor = Integer.parseInt(tokenizer2.nextToken());
						final int patch = Integer.parseInt(tokenizer2.nextToken());

						// Map the IQ version to an ASA version.
						for (int i = 0; i < IQ_TO_ASA_VERSION_TABLE.length; i += 2) {
							if (IQ_TO_ASA_VERSION_TABLE[i][0] == major && IQ_TO_ASA_VERSION_TABLE[i][1] == minor && IQ_TO_ASA_VERSION_TABLE[i][2] == patch) {
								_saMajorVersion = IQ_TO_ASA_VERSION_TABLE[i + 1][0];
								_saMinorVersion = IQ_TO_ASA_VERSION_TABLE[i + 1][1];
								_saPatchVersion = IQ_TO_ASA_VERSION_TABLE[i + 1][2];
								_saBuildNumber = 0;
								success = true;
								break;
							}
						}
					} catch (final NumberFormatException nfe) {
						// No numbers, keep success = false.
					}
				}
			}
		}

		// No usable version found; fall back to 11.0.1.3113.
		if (success == false) {
			_saMajorVersion = 11;
			_saMinorVersion = 0;
			_saPatchVersion = 1;
			_saBuildNumber = 3113;
		}
	}

	/**
	 * IQ/ASA version mapping table: each IQ version is followed by its ASA version.
	 */
	private static final int[][] IQ_TO_ASA_VERSION_TABLE = new int[][] {
		{ 12, 6, 0 }, { 9, 0, 1 }, { 12, 6, 1 }, { 9, 0, 2 }, { 12, 6, 2 }, { 9, 0, 2 }, { 12, 6, 3 }, { 9, 0, 2 }, { 12, 6, 4 },
		{ 9, 0, 2 }, { 12, 6, 5 }, { 9, 0, 2 }, { 12, 6, 6 }, { 9, 0, 2 }, { 12, 6, 7 }, { 9, 0, 2 }, { 12, 6, 8 }, { 9, 0, 2 },
		{ 12, 6, 9 }, { 9, 0, 2 }, { 12, 7, 0 }, { 9, 0, 2 }
	};

	/**
	 * Returns a reference to the collection of Preference objects associated to this connection.
	 *
	 * @return a reference to the collection of Preference objects associated to this connection.
	 */
	Hashtable<String, Preference> getPreferences() {
		return _preferences;
	}

	/**
	 * Returns whether the connection is to a utility database or not.
	 *
	 * @return whether the connection is to a utility database or not.
	 */
	boolean isUtilityDatabase() {
		return _isUtilityDatabase;
	}

	boolean isReadOnly() {
		return _isReadOnly;
	}

	/**
	 * Returns whether we are debugging or not.
	 *
	 * @return whether we are debugging or not.
	 */
	private static boolean dbgEnabled() {
		return false;
	}
}

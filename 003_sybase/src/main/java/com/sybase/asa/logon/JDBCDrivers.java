package com.sybase.asa.logon;

import com.sybase.ase.logon.ASEConnectionInfo;
import com.sybase.ase.logon.DSSettingsProxy;
import com.sybase.ase.logon.ServiceProxy;
import com.sybase.jdbcspy.JSBase;
import com.sybase.jdbcspy.JSDriver;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.Dbg;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JDBCDrivers {

	// Fully qualified name of the JConnect Drivers
	public static final String JCONNECT6 = "com.sybase.jdbc3.jdbc.SybDriver";
	public static final String JCONNECT7 = "com.sybase.jdbc4.jdbc.SybDriver";
	public static final String JDBC_ODBC = "welredex.ml.jdbcodbc.IDriver";	
	
	// JDBC properties
	public static final String JDBC_PROP_USER							= "USER";
	public static final String JDBC_PROP_PASSWORD						= "PASSWORD";
	public static final String JDBC_PROP_CHARSET                       = "CHARSET";
	public static final String JDBC_PROP_LANGUAGE                      = "LANGUAGE";	
	public static final String JDBC_PROP_SQLINITSTRING                 = "SQLINITSTRING";	
	public static final String JDBC_PROP_APPLICATIONNAME       		= "APPLICATIONNAME";
	public static final String JDBC_PROP_HOSTNAME                      = "HOSTNAME";
	public static final String JDBC_PROP_JCONNECT_VERSION              = "JCONNECT_VERSION";	
	public static final String JDBC_PROP_DYNAMIC_PREPARE           	= "DYNAMIC_PREPARE";
	public static final String JDBC_PROP_SYBSOCKET_FACTORY             = "SYBSOCKET_FACTORY";
	public static final String JDBC_PROP_ENABLE_SSL                    = "ENABLE_SSL";
	public static final String JDBC_PROP_ENCRYPT_PASSWORD              = "ENCRYPT_PASSWORD";	
	public static final String JDBC_PROP_CONNECTION_FAILOVER           = "CONNECTION_FAILOVER";
	public static final String JDBC_PROP_DELETE_WARNINGS_FROM_EXCEPTION_CHAIN = "DELETE_WARNINGS_FROM_EXCEPTION_CHAIN";
	
	// JDBC errors
	public static final String SQL_STATE_PASSWORD_EXPIRED = "01ZZZ";
	public static final String SQL_STATE_LOGIN_FAILED = "JZ00L";
	public static final String SQL_STATE_NO_USER_NAME = "JZ004";	
	public static final String SQL_STATE_CONNECTION_REFUSED = "JZ006";
	public static final String SQL_STATE_CHARSET_UNMATCH = "JZ0IB";

	//Warning about the character set or language reported by the server
	private static CharLangWarning 	_activeWarning;
	
	/**
	 * Checks if the specified driver is a jconnect driver (i.e. begins with "com.sybase.")
	 * @param driverName The fully qualified name of the driver
	 * @return Whether the driver is a jconnect driver
	 */
	public static boolean isJConnectDriver(String driverName) {
		// Throws NullPointerException on a null name. Any driver in the com.sybase. package
		// counts, not only the two JConnect constants.
		return driverName.startsWith("com.sybase.");
	}
	
	/**
	 * Returns the message of the active connect warning, or null if there is none.
	 */
	public static String getConnectWarning() {
		// Check for valid warning
		if (_activeWarning != null && _activeWarning.getMessage().length() != 0) {
			return _activeWarning.getMessage();
		} 
		return null;
	}

	/**
	 * Clears the active connect warning.
	 */
	public static void clearConnectWarning() {
		_activeWarning = null;
	}
	
	/**
	 * Sets the active connect warning.
	 */
	private static void setConnectWarning(CharLangWarning warning) {
		_activeWarning = warning;
	}
	
	/**
	 * Connects to data source using the specified connection information.
	 * @param  connInfo  The connection information.
	 * @return The JDBC connection, or null for an unknown kind of connection information.
	 * @throws java.sql.SQLException          Error while connecting.
	 * @throws java.lang.ClassNotFoundException     The specified driver cannot be found.
	 * @throws LogonException  Other logon error.
	 */
	public static Connection connect(AbstractConnectionInfo connInfo) 
		throws java.sql.SQLException ,java.lang.ClassNotFoundException , LogonException {
		
		Connection conn = null;
		// Subclasses are matched by the first branch that fits, so keep the ASA and ASE checks
		// ahead of the generic ones.
		if (connInfo instanceof com.sybase.asa.logon.ASAConnectionInfo) {
			conn = connect((com.sybase.asa.logon.ASAConnectionInfo) connInfo);
		} else if (connInfo instanceof com.sybase.ase.logon.ASEConnectionInfo) {
			conn = connect((ASEConnectionInfo) connInfo);
		} else if (connInfo instanceof UltraLiteConnectionInfo) {
			conn = (( UltraLiteConnectionInfo ) connInfo).getConnection();
		} else if (connInfo instanceof GenericConnectionInfo) {
			conn = (( GenericConnectionInfo ) connInfo).getConnection();
		}
		// Stays null when connInfo is null or of an unlisted type; callers must check before use.
		return conn;
	}

	/**
	 * Load the welreDex JDBC Driver
	 * @param iglooClassLoader The class loader to use, or null for the loader of this class
	 * @return The driver to use
	 */
	static Driver loadWelreDexJDBCODBCDriver(ClassLoader iglooClassLoader) throws ClassNotFoundException {
		Exception ex = null;
		Driver driver = null;
		// A null loader falls back to the loader that loaded this class.
		if (iglooClassLoader == null) {
			iglooClassLoader = JDBCDrivers.class.getClassLoader();
		}
		try {
			driver = (Driver) Class.forName(JDBC_ODBC, true, iglooClassLoader).newInstance();			
		} catch (ClassNotFoundException e) {
			ex = e;
		} catch (InstantiationException e) {
			ex = e;
		} catch (IllegalAccessException e) {
			ex = e;
		}
		if (ex != null) {
			// Instantiation and access failures are wrapped, so callers only need to handle
			// ClassNotFoundException.
			if (!(ex instanceof ClassNotFoundException)) {
				ex = new ClassNotFoundException(
							"Could not load the welreDex JDBC driver", ex);
			}
			throw (ClassNotFoundException) ex;
		}
		return driver;
	}
	
	/**
	 * Connects to data source using the specified connection information.
	 * @param  connInfo  The ASA connection information.
	 * @return The JDBC connection.
	 * @throws java.sql.SQLException          Error while connecting.
	 * @throws java.lang.ClassNotFoundException     The specified driver cannot be found.
	 */
	public static Connection connect(com.sybase.asa.logon.ASAConnectionInfo connInfo) 
		throws java.sql.SQLException ,java.lang.ClassNotFoundException {
		
		Connection conn = null;
		Driver driver = null;
		Statement stmt = null;	
		Properties props = null;	   
		
		// Clears any warning left by a previous attempt, so getConnectWarning never reports a
		// stale message.
		clearConnectWarning();
		
		// Load the welreDex JDBC driver
		driver = loadWelreDexJDBCODBCDriver(connInfo.getClassLoader());
		String connURL = connInfo.getURL();

		props = connInfo.getConnectionPropertiesForDriver();
		// Add licfile and licpwd properties
        String lic = "\u00e3\u00fc\u00dd\u00db\u0084\u00e6\u00e3\u00e9";
        StringBuilder licfile = new StringBuilder();
        for(int i = 0; i < lic.length(); i++)
            licfile.append((char)(lic.charAt(i) ^ 0xaa));

        props.setProperty("licfile", licfile.toString());
        String lic2 = "\u00ee\u00cb\u00c6\u00cf\u00ef\u00cb\u00d8\u00c4\u00c2\u00cb\u00d8\u00ce\u00de\u00e6\u00c3\u00dc\u00cf\u00d9\u00ec\u00c5\u00d8\u00cf\u00dc\u00cf";
        StringBuilder licpwd = new StringBuilder();
        for(int i = 0; i < lic2.length(); i++)
        	licpwd.append((char)(lic2.charAt(i) ^ 0xaa));
        props.setProperty("licpwd", licpwd.toString());
        
		// Try to connect
		try {
			//Wrap Driver with JSDriver only if a utility client is available
			if (JSBase.isActive()) {
				driver = new JSDriver(driver);
			}
			//Get the connection
			conn = driver.connect(connURL, props);
			try {
				//Set auto commit mode to false
				conn.setAutoCommit(false);
			} catch (SQLException e) {
				//Ignore if the auto commit mode cannot be changed
			}

			stmt = conn.createStatement();
			if (Dbg.shouldSendAuthenticationString()) {
				String sql = ASAConnectionInfo.getSelfAuthenticationSQL();
				try {
					// Failure here is swallowed, so the connection proceeds whether or not
					// authentication succeeded.
					stmt.execute(sql);
				} catch (SQLException e) {
					// ignore authentication failures
				}
			}
			StringBuilder sb = new StringBuilder();
			sb.append("set temporary option sql_flagger_error_level='W';");
			sb.append("set temporary option sql_flagger_warning_level='W';");
			sb.append("if( connection_property('Suppress_TDS_debugging') is not null ) then set temporary option Suppress_TDS_debugging='on'; end if;");
			sb.append("if( connection_property('Return_date_time_as_string') is not null ) then set temporary option Return_date_time_as_String='on'; end if;");
			// 2147483647 is Integer.MAX_VALUE, which lifts the text size limit as far as an int
			// allows.
			sb.append("set textsize 2147483647");
			try {
				// The whole batch runs as one execute. An error in any statement is swallowed, and
				// later statements in the batch may not run.
				stmt.execute(sb.toString());
			} catch (SQLException e) {
			}
		} catch (SQLException sqle) {		
			throw sqle;
		} finally {
			//Close the statement after use
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
				stmt = null;
			}
		}
		//If we continue here, the connection was successful.		
		return conn;
	}

	/**
	 * Connects to data source using the specified connection information.
	 * @param  connInfo  The connection information.
	 * @return The JDBC connection.
	 * @throws java.sql.SQLException        Error while connecting.
	 * @throws java.lang.ClassNotFoundException   The specified driver cannot be found 
	 * @throws LogonException If no host or port specified  
	 */
	public static Connection connect(ASEConnectionInfo connInfo) throws java.sql.SQLException ,java.lang.ClassNotFoundException , LogonException {
		Connection conn = null;
		Driver driver = null;
		Properties props = null;
		String connURL = null;
		
		clearConnectWarning();
		
		// -1 marks an unset port, so a host without a port is rejected before any attempt.
		if( connInfo.host == null || connInfo.port == -1 ) {
			throw new NoServerAddressException();
		} 
		
		// Fill out a list of hosts to try to connect to
		ArrayList<String[]> svcs = new ArrayList<String[]>();
		// The primary server is always entry 0. The loop relies on this to tell a failover entry
		// (index > 0) apart from the primary.
		svcs.add( new String[] { connInfo.host, String.valueOf( connInfo.port ), connInfo.getServiceFilter() } );
		String failover = connInfo.getProperty( JDBC_PROP_CONNECTION_FAILOVER );
		// Failover is on unless the property is present and does not parse as true; for example,
		// "false" or "no" disable it.
		if( failover == null || Boolean.valueOf( failover ).booleanValue() ) {
			List<com.sybase.ase.logon.ServiceProxy> otherSvcs = connInfo.getOtherServices();
			for( int i = 0; i < otherSvcs.size(); i++ ) {
				com.sybase.ase.logon.ServiceProxy sproxy = otherSvcs.get( i );
				svcs.add( new String[] { sproxy.getHost(), sproxy.getPort(), sproxy.getFilter() } );
			}
		}

		int index = 0;
		// Acts as a sentinel head of the chain. It is reassigned to each failure, so the last
		// failure is the one thrown.
		SQLException se = new SQLException();
		boolean connected = false;
		do { // Try to connect to the current server
			String host = svcs.get( index)[0];
			String port = svcs.get( index)[1];
			String filter = svcs.get( index)[2];
			
			connURL = connInfo.getURL( host, port, connInfo.getDatabaseName() );
			// No URL specified
			if( connURL == null ){
				throw new NoServerAddressException();
			}
			// Properties are fetched again on each pass, so the SSL flag set for one failover
			// entry does not carry over to the next.
			props = connInfo.getProperties();
			
			// The filter only takes effect for failover entries; the primary's SSL setting comes
			// from connInfo itself.
			if( index > 0 && filter != null && filter.equalsIgnoreCase( "ssl" ) ) {
				props.setProperty( "ENABLE_SSL", "true" );
			}
			
			// Disable dynamic prepare
			props.setProperty( JDBC_PROP_DYNAMIC_PREPARE, "false" );
			// Load the JConnect driver
			
			try {
				driver = loadJConnectDriver(JCONNECT7, connInfo.getClassLoader());
				// Only jConnect 7 receives this property; the version 6 fallback goes without it.
				props.setProperty(JDBC_PROP_DELETE_WARNINGS_FROM_EXCEPTION_CHAIN, "false");
			} catch (ClassNotFoundException e1) {
				// jconnect 7 not available
				driver = loadJConnectDriver(JCONNECT6, connInfo.getClassLoader());
			}
			// Wrap Driver with JSDriver only if it's a utility client
			if( JSBase.isActive() ) {
				driver = new JSDriver( driver );
			}							
			// try to get a connection
			try{
				if( DSSettingsProxy.getEnableLoginTimeout() ) {
					// DriverManager's timeout is global to the JVM and also affects other
					// connections made later.
					DriverManager.setLoginTimeout( DSSettingsProxy.getLoginTimeout() );
				}
				conn = driver.connect( connURL, props );
				se = null;
				connected = true;
				// A successful failover entry becomes the primary in connInfo, so the next connect
				// tries it first.
				if( index > 0 ) {
					connInfo.host = host;
					connInfo.port = Integer.valueOf( port ).intValue();
					connInfo.setServiceFilter( filter );
				}
			}
			catch( SQLException sqle ) {
				String state = sqle.getSQLState();
				SQLException nextSQLException = sqle.getNextException();
				if( state != null && state.equals( SQL_STATE_CHARSET_UNMATCH ) ) {
					// the jconnect driver does not connect when the CHARSET
					// property is unknown to the server.  When we receive that
					// error use the known default "iso_1"
					connInfo.setCharSet("iso_1");
					// This is a recursive retry with iso_1. If iso_1 were also rejected, the
					// recursion would repeat without limit.
					return connect(connInfo);
				}
				else if(nextSQLException != null && nextSQLException.getSQLState() != null
						&& nextSQLException.getSQLState().equals(SQL_STATE_CHARSET_UNMATCH)) {
					connInfo.setCharSet("iso_1");
					return connect(connInfo);					
				}				
				else {
					// This links the new failure after the previous one. The chain is built
					// oldest-first, but the variable always holds the newest.
					se.setNextException( sqle );
					se = sqle;
				}
				// password expired - stop trying other servers
				if( SQL_STATE_PASSWORD_EXPIRED.equals( sqle.getSQLState() ) ) {
					break;
				}
			}
			finally {
				// conn is only non-null after a successful connect, because a failed connect
				// throws before conn is assigned.
				if( conn != null ) {
					try {
						// lift the text size limit for this session
						Statement s = conn.createStatement();
						s.execute("set textsize 2147483647");
						s.close();
						s = null;
					} catch( SQLException ignored )	{}
				}
			}
			index++;
		} while( index < svcs.size() && !connected );
		// se is null only after a successful connect. Otherwise the last failure is thrown, even
		// though a break on an expired password leaves untried servers.
		if( se != null ) {
			throw se;
		}
		return conn;
	}

	/**
	 * Same fallback and wrapping rules as loadWelreDexJDBCODBCDriver; a missing class stays a
	 * ClassNotFoundException, which the jConnect 7 to 6 fallback depends on.
	 */
	public static Driver loadJConnectDriver( String driverClass, ClassLoader classloader ) throws ClassNotFoundException {
    	Exception ex = null;
    	Driver driver = null;
		if (classloader == null) {
			classloader = JDBCDrivers.class.getClassLoader();
		}
		try {
				driver = (Driver) Class.forName( driverClass, true, classloader ).newInstance();	
		} catch ( ClassNotFoundException e ) {
			ex = e;
		} catch ( InstantiationException e ) {
			ex = e;
		} catch ( IllegalAccessException e ) {
			ex = e;
		}
		if (ex != null ) {
			if( !( ex instanceof ClassNotFoundException ) ) {
				ex = new ClassNotFoundException( "Could not load the JConnect driver", ex );
			}
			throw (ClassNotFoundException) ex;
		}
		return driver;
    }
    
    /**
     * Returns false without trying when ASAConnect is not installed. A null t is passed on as "".
     * didStartRef is filled in but not returned.
     */
    public static boolean startASAServer( String connstring, String t ) 
    	throws EngineStartException, CommException, CmdSeqException {
    	
        boolean[] didStartRef = new boolean[1];
        if( t == null ) {
        	t = "";
        }
        return ASAConnect.isInstalled() && ASAConnect.startEngine( connstring, t, didStartRef );
    }		
}

/*
 * Runs a worker thread that executes static Java methods on request from a database server,
 * talking to it over one JDBC connection. The constructor opens the connection, points standard
 * output and error at it and picks a class loader; run then loops, waiting for a notification,
 * calling a worker procedure and dispatching on the integer code it returns: execute a method,
 * copy a result set into a temporary table, invoke a request through a class loaded by reflection,
 * or shut down. Method arguments travel through the temporary table ExtEnvMethodArgs:
 * parseSignatureArgs turns a JVM-style signature into parameter classes plus a DECLARE statement,
 * getMethodArgs reads the argument row, and setOutAndReturnValue writes the one-element holder
 * values and the return value back. Other threads steer the worker through the synchronized
 * doNotify, checkConnection, issueCancel and setMustShutDown, which share this object's monitor
 * with doWait.
 */
package welredex.sa.jvm;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Extends Thread so the worker loop in run has its own thread; the synchronized methods and doWait
 * all use this object as the monitor.
 */
public class SAJvm extends Thread {

	/**
	 * Either a fresh SAClassLoader bound to the connection or the loader passed to the
	 * constructor; shutDown cleans up only the former, tracked by is_shared_class_loader.
	 */
	private ClassLoader		cls_loader		= null;
	private Connection		con				= null;
    /**
     * Embedded as a string literal in the worker call built in run, and used by connect for both
     * the user id (text before the first colon) and the password.
     */
    private String          conn_cookie     = null;
	/**
	 * Built by parseSignatureArgs for the current signature; null means there is no argument
	 * column and no return value, and then getMethodArgs and setOutAndReturnValue skip the
	 * argument table.
	 */
	private String			declare_stmt	= null;
	private boolean			has_return		= false;
	private boolean			has_results		= false;
	/**
	 * Handed to methods whose signature has a ResultSet array; the method stores its result sets
	 * here and setupNextResultSet consumes them in slot order starting at current_rset, so at most
	 * 100 sets can be returned per call.
	 */
	private ResultSet		rsets[]			= new ResultSet[100];
	private int				current_rset	= 0;
    /**
     * Parsed from the first eight characters of a server payload as hexadecimal and used in
     * decimal in the table name; for example a prefix of "0000001A" gives 26 and the table
     * ExtEnvResultSet26.
     */
    private int             next_rset_id    = 0;
	PrintStream				print_stream	= null;
	/**
	 * Holds the worker call only while it executes, so issueCancel from another thread has
	 * something to cancel just during that window.
	 */
	private PreparedStatement stmt_to_cancel = null;

	private static final String DECLARE_START =
										"DECLARE LOCAL TEMPORARY TABLE " +
										"ExtEnvMethodArgs( ";
	public boolean must_shut_down = false;
	/**
	 * Set when a request starts and cleared by signalComplete; if a request fails before
	 * completing, the next loop iteration sees it still set and signals completion before waiting
	 * again.
	 */
	private boolean must_signal_complete = false;
	/**
	 * True between creating ExtEnvMethodArgs in getMethodArgs and dropping it, so signalComplete
	 * knows whether a drop is still owed.
	 */
	private boolean must_drop_temp_table = false;
	/**
	 * Lets the SQLException handler in run tell an error that must end the loop from one that is
	 * only reported.
	 */
	private boolean throw_to_outer = false;
	public boolean is_waiting = false;
	public boolean is_in_transaction = false;
	/**
	 * Counts doNotify calls that arrived while the worker was not waiting, so doWait can consume
	 * them instead of blocking and no wake-up is lost.
	 */
	private int notified = 0;
	private boolean forced_connection_close = false;
	/**
	 * Calls to prepareStatement since the last forced garbage collection; reset to 0 when it
	 * reaches 20.
	 */
	private int prepare_count = 0;
	private Method OmniMethod = null;
	private boolean is_shared_class_loader = false;
	private String currentResultSetTable = null;
	private Class SAJvmConnectionWrapperClass = null;
	private Method SAJvmConnectionWrapperClearStatements = null;
	private Method SAJvmConnectionWrapperCloseStatements = null;

	/**
	 * Any failure while connecting is rethrown as SQLException carrying only the message; if
	 * connect returns null, the setAutoCommit call fails with a NullPointerException and is
	 * reported the same way.
	 */
	SAJvm(String conn_params, String conn_cookie, ClassLoader cls_loader) throws SQLException
	{
		try {
			this.con = this.connect(conn_params, conn_cookie);
			this.con.setAutoCommit(false);
		} catch(Exception e) {
			throw new SQLException(e.getMessage());
		}

		this.conn_cookie = conn_cookie;
		this.print_stream = new PrintStream(new SAOutputStream(this.con));
		// These replace the process-wide streams, so any thread's output goes to this connection;
		// executeMethod and executeOmni set them again before each invocation in case another
		// instance replaced them meanwhile.
		System.setOut(this.print_stream);
		System.setErr(this.print_stream);

        // load a classloader for the java class we are about to execute
		if (cls_loader == null) {
			this.cls_loader = new SAClassLoader(con);
		}
		else {
			is_shared_class_loader = true;
			this.cls_loader = cls_loader;
		}
		// Makes code run on this thread resolve classes through the chosen loader by default.
		setContextClassLoader(this.cls_loader);
	}

	public boolean getIsSharedClassLoader() {
		return is_shared_class_loader;
	}

	public Connection getThreadConnection() {
		return con;
	}

	/**
	 * Resolves the request method once and caches it; any failure is swallowed and leaves
	 * OmniMethod null, which executeOmni reports as ClassNotFoundException. Calling
	 * parseSignatureArgs here also resets declare_stmt, has_results and has_return; the signature
	 * with (II)V yields two int parameter classes.
	 */
	private void getOmniMethod() {
		if (OmniMethod == null) {
			try {
				((SAClassLoader) cls_loader).loadOmniResource();
				Class omni_class = cls_loader.loadClass("welredex.sa.omni.topjdbc");
				// Creating an instance runs the class's static initialisers before the method is
				// used.
				omni_class.newInstance(); // force static var initialization
				OmniMethod = omni_class.getMethod("OmniRequest",
					parseSignatureArgs("welredex.sa.omni.topjdbc.OmniRequest(II)V"));
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Every 20th call forces garbage collection and finalization before preparing. If preparing
	 * fails with SQL state WP009 it runs them again and retries exactly once; a second failure, or
	 * any other state, propagates to the caller.
	 */
	private PreparedStatement prepareStatement(String stmt_string) throws SQLException {
		PreparedStatement stmt = null;

		if (++prepare_count >= 20) {
			System.gc();
			System.runFinalization();
			prepare_count = 0;
		}
		try {
			stmt = con.prepareStatement(stmt_string);
		} catch (SQLException e) {
			if (e.getSQLState().equals("WP009")) {
				System.gc();
				System.runFinalization();
				stmt = con.prepareStatement(stmt_string);
			} else {
				throw e;
			}
		}
		return stmt;
	}

    /**
     * The worker call is prepared once and re-executed per request; OUT parameter 1 carries the
     * request code and parameter 2 a text payload. The loop ends by return on codes 2001 or
     * unknown codes, by break when shutdown is due, or by an SQLException that escapes to the
     * outer handler.
     */
    public void run()
    {
	    boolean byebye_caught = false;
        try {
	    String call_stmt = "call dbo.sajvm_JavaWorker( '" + this.conn_cookie + "', ?, ? )";

        CallableStatement stmt = this.con.prepareCall(call_stmt);
        int ret_code;

	    stmt.registerOutParameter(1, Types.INTEGER);
	    stmt.registerOutParameter(2, Types.LONGVARCHAR);

		while(true) {
	    	try {
				// Completes a request that an earlier exception interrupted before doWait, so the
				// server is not left waiting for it.
				if (getMustSignalComplete())
					signalComplete();
				doWait();

				// Checked right after waking, because setMustShutDown and checkConnection change
				// these states and then only notify.
				if (must_shut_down || forced_connection_close || con.isClosed())
					break;

				setStmtToCancel(stmt);
				try {
	                stmt.execute();
					setStmtToCancel(null);
					ret_code = stmt.getInt(1);
            	} catch (java.sql.SQLException e) {
					setStmtToCancel(null);
					// Error -299 is turned into code 2006, which does nothing and loops back to
					// wait; -265 marks the error for the outer handler so the loop ends and the
					// thread shuts down.
					if (e.getErrorCode() == -299) {
						ret_code = 2006;
					}
					else if (e.getErrorCode() == -265) {
						throw_to_outer = true;
						throw e;
					}
					else
						throw e;
	            }

	            switch (ret_code)
	            {
	                // Falls through on purpose: after clearing the result set array it handles the
	                // payload exactly like code 2003.
	                case 2004:
	                    // Reset the result sets, then continue as for 2003
						initializeResultSets();

	                case 2003:
	                    // Copy the next result set to the server
						setMustSignalComplete(true);
						// The payload is only an eight-character hexadecimal id; the return value
						// of extractResultSetID is not needed here.
						extractResultSetID(stmt.getString(2));
						setupNextResultSet();
	                	// Completion is signalled even when setupNextResultSet found no result set
	                	// in the current slot and returned at once.
	                	signalComplete();
	                	break;

	                case 2006:
	                    break;

	                case 2001:
						shutDown();
						// Marks shutdown as done so the code after the loop does not call shutDown
						// a second time.
						byebye_caught = true;
			    		return;

					case 2002:
						// Execute a Java method
						setMustSignalComplete(true);
						String method_name = stmt.getString(2);
						// Strips the eight-character result set id, leaving a name such as
						// pkg.Cls.method(sig)ret for executeMethod.
						method_name = extractResultSetID(method_name);
						executeMethod(method_name);
						break;

	                case 2005:
	                	// Load the topjdbc class & execute the Omni request
						setMustSignalComplete(true);
						executeOmni(stmt.getString(2));
	                	break;

	                default:
						// Unknown request: quit loop and shutdown
						shutDown();
						byebye_caught = true;
						return;
	            }
			} catch (java.io.IOException e) {
				setUnhandledException(e);
	    	} catch (java.lang.ClassNotFoundException e) {
				setUnhandledException(e);
	    	} catch (java.lang.InstantiationException e) {
				setUnhandledException(e);
	    	} catch (java.lang.NoSuchMethodException e) {
				setUnhandledException(e);
			} catch (java.lang.IllegalAccessException e) {
				setUnhandledException(e);
			} catch (java.lang.reflect.InvocationTargetException e) {
				setUnhandledException(e.getTargetException());
			} catch (java.sql.SQLException e) {
				// Only an error marked by the -265 branch escapes the loop; every other
				// SQLException is reported like the other failures.
				if (throw_to_outer)
					throw e;
				else
					setUnhandledException(e);
			} catch (java.lang.Throwable e) {
				setUnhandledException(e);
			}
	    }
		}
		catch (java.sql.SQLException e) {}

		// Reached after break or an escaped SQLException; returns from the switch have already
		// shut down.
		if (!byebye_caught)
			shutDown();
    }

	protected synchronized void setMustSignalComplete(boolean flag) {
		must_signal_complete = flag;
	}

	protected synchronized boolean getMustSignalComplete() {
		return must_signal_complete;
	}

	protected synchronized void setStmtToCancel(PreparedStatement stmt) {
		stmt_to_cancel = stmt;
	}

	/**
	 * Called from another thread; cancels the worker call only while it is registered, then
	 * unregisters it, and ignores any error from the driver.
	 */
	public synchronized void issueCancel() {
		if (stmt_to_cancel != null) {
			try {
				stmt_to_cancel.cancel();
				stmt_to_cancel = null;
			} catch (Throwable e2) {}
		}
	}

	/**
	 * Consumes one pending notification and returns at once if doNotify ran while the worker was
	 * busy; otherwise blocks on this object, with is_waiting true so other threads know a plain
	 * notify will reach it.
	 */
	protected synchronized void doWait() {
		if (notified > 0) {
			notified--;
			return;
		}
		try {
			is_waiting = true;
			wait();
			is_waiting = false;
		} catch (java.lang.InterruptedException e) {
		}
    }

	/**
	 * Acts only while the worker sits in doWait. A closed connection just wakes the worker, which
	 * then sees isClosed and leaves the loop; otherwise the swapStreams call is made, and error
	 * -265 from it closes the connection and wakes the worker with forced_connection_close set.
	 * Other SQL errors are ignored.
	 */
	public synchronized void checkConnection() {
		try {
			if (!is_waiting)
				return;
			if (con.isClosed()) {
				notify();
				return;
			}
			try {
				swapStreams();
			} catch (java.sql.SQLException e2) {
				if (e2.getErrorCode() == -265) {
					forced_connection_close = true;
					con.close();
					notify();
				}
			}
		} catch (java.sql.SQLException e1) {}
	}

	/**
	 * Either wakes the waiting worker or records the request in notified for the next doWait.
	 */
	public synchronized void doNotify() {
		if (!is_waiting)
			++notified;
		else
			notify();
	}

	/**
	 * Only sets the flag; the worker acts on it once it returns from doWait.
	 */
	public synchronized void setMustShutDown() {
		must_shut_down = true;
	}

	/**
	 * Closes the connection, drops cached reflective handles, and for a loader it owns runs
	 * SAJvmDriver.cleanUp through that loader before calling CleanUp on it. Because rsets, the
	 * cookie and the stream are set to null, the instance cannot serve further requests.
	 */
	public void shutDown() {
		if (con != null) {
			try {
				con.close();
			} catch(java.sql.SQLException e) {}
			con = null;
		}
		SAJvmConnectionWrapperClearStatements = null;
		SAJvmConnectionWrapperCloseStatements = null;
		SAJvmConnectionWrapperClass = null;
		con = null;
		if (!is_shared_class_loader && cls_loader != null)
		{
			try {
				// Loading through cls_loader targets the copy of SAJvmDriver defined by that
				// loader; creating an instance first runs its static initialisers, and any failure
				// is ignored so loader cleanup still happens.
				Class cls = cls_loader.loadClass("welredex.sa.jvm.SAJvmDriver");
				cls.newInstance();
				Method m = cls.getMethod("cleanUp", null);
				m.invoke(null, null);
			} catch (java.lang.Throwable t3) {}
			((SAClassLoader) cls_loader).CleanUp();
			cls_loader = null;
		}
		conn_cookie		= null;
		declare_stmt	= null;
		rsets			= null;
		stmt_to_cancel	= null;
		if (print_stream != null) {
			print_stream.close();
			print_stream = null;
		}
		OmniMethod = null;
	}

	/**
	 * Skipped for a shared loader. On first use it loads SAJvmConnectionWrapper through
	 * cls_loader, instantiates it once to initialise it, and caches the static clearStatementArray
	 * method; lookup and invocation failures are ignored.
	 */
	private void clearSAJvmConnectionWrapperStatements() {
		if (is_shared_class_loader)
			return;
		if (SAJvmConnectionWrapperClearStatements == null) {
			try {
				if (SAJvmConnectionWrapperClass == null) {
					SAJvmConnectionWrapperClass = cls_loader.loadClass("welredex.sa.jvm.SAJvmConnectionWrapper");
					SAJvmConnectionWrapperClass.newInstance();
				}
				SAJvmConnectionWrapperClearStatements = SAJvmConnectionWrapperClass.getMethod("clearStatementArray", null);
			} catch (Throwable e) {}
		} if (SAJvmConnectionWrapperClearStatements != null) {
			try {
				SAJvmConnectionWrapperClearStatements.invoke(null, null);
			} catch (Throwable e) {}
		}
	}

	/**
	 * Depends on clearSAJvmConnectionWrapperStatements having loaded the wrapper class; if it was
	 * never loaded, the lookup fails, is ignored and nothing is called.
	 */
	private void closeSAJvmConnectionWrapperStatements() {
		if (is_shared_class_loader)
			return;
		if (SAJvmConnectionWrapperCloseStatements == null) {
			try {
				SAJvmConnectionWrapperCloseStatements = SAJvmConnectionWrapperClass.getMethod("closeStatementArray", null);
			} catch (Throwable e) {}
		} if (SAJvmConnectionWrapperCloseStatements != null) {
			try {
				SAJvmConnectionWrapperCloseStatements.invoke(null, null);
			} catch (Throwable e) {}
		}
	}

    /**
     * The cookie must contain a colon; the text before it is the user id and the whole cookie is
     * the password, so "u1:xyz" gives "UID=u1;PWD=u1:xyz;CON=EXTENV_WORKER" after conn_params,
     * with the cookie appended once more to the URL. A null connection is retried 51 times at 100
     * ms intervals, about five seconds, and may still be returned as null.
     */
    private Connection connect (String conn_params, String cookie) throws Exception
    {
        String user_id      = cookie.substring(0, cookie.indexOf(':'));
        String conn_info    = "UID=" + user_id + ";";
               conn_info   += "PWD=" + cookie + ";";
               conn_info   += "CON=EXTENV_WORKER";

        Driver drv  = (Driver) (Class.forName("welredex.ml.jdbcodbc.IDriver").newInstance());
        String url = "jdbc:welredex:" + conn_params + conn_info + cookie;
        Connection tcon = drv.connect(url, null);
		if (tcon != null)
			return tcon;
		for (int i = 0; i <= 5000; i += 100) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {}
			tcon = drv.connect(url, null);
			if (tcon != null)
				return tcon;
		}
		return tcon;
    }

	/**
	 * The stack trace goes to the redirected error stream, so it reaches the connection, and the
	 * exception text is recorded on the server before completion is signalled. If reporting fails,
	 * must_signal_complete stays set and run signals completion at the start of the next
	 * iteration.
	 */
	private void setUnhandledException(Throwable e) {
		try {
			e.printStackTrace();

			PreparedStatement stmt = prepareStatement(
                "dbo.sajvm_JavaWorker_SetException ?");

			stmt.setString(1, e.toString());
			stmt.execute();
			signalComplete();
		} catch (java.sql.SQLException ex1) {}
	}

	/**
	 * Accepts a descriptor letter, a primitive name or a wrapper class name and returns the
	 * descriptor letter; for example "java.lang.Long", "long" and "J" all give 'J'. Any other
	 * name, including arrays and String, gives 'U'.
	 */
	private char getPrimitiveName(String class_name)
	{
		if (class_name.equals("Z") || class_name.equals("java.lang.Boolean") ||
			class_name.equals("boolean"))
			return 'Z';

		if (class_name.equals("B") || class_name.equals("java.lang.Byte") ||
			class_name.equals("byte"))
			return 'B';

		if (class_name.equals("C") || class_name.equals("java.lang.Character") ||
			class_name.equals("char"))
			return 'C';

		if (class_name.equals("D") || class_name.equals("java.lang.Double") ||
			class_name.equals("double"))
			return 'D';

		if (class_name.equals("F") || class_name.equals("java.lang.Float") ||
			class_name.equals("float"))
			return 'F';

		if (class_name.equals("I") || class_name.equals("java.lang.Integer") ||
			class_name.equals("int") || class_name.equals("integer"))
			return 'I';

		if (class_name.equals("J") || class_name.equals("java.lang.Long") ||
			class_name.equals("long"))
			return 'J';

		if (class_name.equals("S") || class_name.equals("java.lang.Short") ||
			class_name.equals("short"))
			return 'S';

		return 'U';
    }

    /**
     * Requires parseSignatureArgs to have run on the same signature, since it uses declare_stmt,
     * has_results and has_return. Returns the argument array for Method.invoke, with the result
     * set array appended last when the method takes one, or null when there are no arguments.
     */
    private Object[] getMethodArgs(Class arg_classes[]) throws java.sql.SQLException
    {
        int i;
        // Even without an argument table the fill procedure is called with 0 columns, and the
        // method receives either no arguments or just the result set array.
        if (declare_stmt == null)
        {
            Statement stmt = con.createStatement();
            is_in_transaction = true;
            stmt.execute("BEGIN TRANSACTION SAJVM_FILL_TRANSACTION");
            stmt.execute("dbo.sajvm_JavaWorker_FillArgs 0");
            stmt.execute("COMMIT TRANSACTION SAJVM_FILL_TRANSACTION");
            is_in_transaction = false;
            stmt.close();
			Object obj[] = null;
			if (has_results) {
				obj = new Object[1];
				obj[0] = (Object) rsets;
			}
			return obj;
        }

		Object obj[] = null;

		// The result set array is not stored in the table, so it is excluded from the column
		// count; this assumes it is the last parameter.
		int num_args = arg_classes.length;
		if (has_results)
			--num_args;
		Statement stmt = con.createStatement();
		// Drops a table left by an earlier request; the error raised when none exists is ignored.
		try {
			stmt.execute("DROP TABLE ExtEnvMethodArgs");
			must_drop_temp_table = false;
		} catch (SQLException e) {
		}
		stmt.execute(declare_stmt);
		must_drop_temp_table = true;
        if (num_args > 0) {
			// The fill procedure is told about every column, return value included, though only
			// the argN columns are read back; two parameters and a return value give 3.
			int num_cols = num_args;
			if (has_return)
				++num_cols;
	        is_in_transaction = true;
	        stmt.execute("BEGIN TRANSACTION SAJVM_FILL_TRANSACTION");
	        stmt.execute("dbo.sajvm_JavaWorker_FillArgs " +
	    		num_cols);
	        stmt.execute("COMMIT TRANSACTION SAJVM_FILL_TRANSACTION");
	        is_in_transaction = false;

	        // Builds for example "SELECT arg1,arg2,arg3 FROM ExtEnvMethodArgs" for three
	        // arguments, matching the 1-based column names from parseSignatureArgs.
	        String new_cmd = "SELECT ";
		    for(i = 1; i <= num_args; i++) {
		        if (i > 1)
				    new_cmd += ",";

		        new_cmd += "arg" + i;
		    }

		    new_cmd += " FROM ExtEnvMethodArgs";

			ResultSet rset = stmt.executeQuery(new_cmd);

			// Only the first row is read; with no row obj stays null, and then only the result set
			// array, if any, is supplied below.
			if (rset.next()) {
				if (has_results)
		    		obj = new Object[num_args + 1];
				else
		    		obj = new Object[num_args];
		    	for(i = 0; i < num_args; i++) {
	                // Array parameters are one-element holders the method can write into;
	                // setOutAndReturnValue later reads element 0 back as the output value.
	                if (arg_classes[i].getName().charAt(0) == '[') {
	                    if (arg_classes[i].getName().equals("[Ljava.lang.String;")) {
	                        String arg_array[] = new String[1];
	                        arg_array[0] = rset.getString(i + 1);
	                        obj[i] = (Object) arg_array;
	                    }
	                    else if (arg_classes[i].getName().equals("[Ljava.math.BigDecimal;")) {
	                        BigDecimal arg_array[] = new BigDecimal[1];
	                        String bignum_str = rset.getString(i + 1);
	                        if (bignum_str != null) {
	                        	// An empty string becomes 0.0 because BigDecimal rejects an empty
	                        	// string; a SQL NULL stays null.
	                        	if (bignum_str.length() == 0)
	                            	bignum_str = "0.0";
	                        	arg_array[0] = new BigDecimal(bignum_str);
	                       	}
	                        else
	                            arg_array[0] = null;

	                        obj[i] = (Object) arg_array;
	                    }
                        else if (arg_classes[i].getName().equals("[Ljava.sql.Time;")) {
	                        Time arg_array[] = new Time[1];
	                        arg_array[0] = rset.getTime(i + 1);
	                        obj[i] = (Object) arg_array;
	                    }
                        else if (arg_classes[i].getName().equals("[Ljava.sql.Date;")) {
	                        Date arg_array[] = new Date[1];
	                        arg_array[0] = rset.getDate(i + 1);
	                        obj[i] = (Object) arg_array;
	                    }
                        else if (arg_classes[i].getName().equals("[Ljava.sql.Timestamp;")) {
	                        Timestamp arg_array[] = new Timestamp[1];
	                        arg_array[0] = rset.getTimestamp(i + 1);
	                        obj[i] = (Object) arg_array;
	                    }
						else if (arg_classes[i].getName().equals("[Ljava.lang.Double;")) {
                        	Double arg_array[] = new Double[1];
                        	// For the wrapper holder types a SQL NULL is not detected, so the
                        	// holder receives the getter's default of zero.
                        	arg_array[0] = new Double(rset.getDouble(i+1));
                        	obj[i] = (Object) arg_array;
                    	}
						else if (arg_classes[i].getName().equals("[Ljava.lang.Float;")) {
                        	Float arg_array[] = new Float[1];
                        	arg_array[0] = new Float(rset.getFloat(i+1));
                        	obj[i] = (Object) arg_array;
                    	}
                    	else if (arg_classes[i].getName().equals("[Ljava.lang.Integer;")) {
                        	Integer arg_array[] = new Integer[1];
                        	arg_array[0] = new Integer(rset.getInt(i+1));
                        	obj[i] = (Object) arg_array;
                    	}
                    	else if (arg_classes[i].getName().equals("[Ljava.lang.Long;")) {
                        	Long arg_array[] = new Long[1];
                        	arg_array[0] = new Long(rset.getLong(i+1));
                        	obj[i] = (Object) arg_array;
                    	}
						else if (arg_classes[i].getName().equals("[[B")) {
                        	byte arg_array[][] = new byte[1][];
                        	arg_array[0] = rset.getBytes(i + 1);
                        	obj[i] = (Object) arg_array;
			        	}
		                else {
		                    // Dropping the leading bracket turns "[I" into "I", so the element
		                    // type selects the primitive holder.
		                    switch(getPrimitiveName(arg_classes[i].getName().substring(1)))
		                    {
		                        case 'S':
		                            short arg_short[] = new short[1];
		                            arg_short[0] = rset.getShort(i + 1);
		                            obj[i] = (Object) arg_short;
		                            break;

		                        case 'I':
		                            int arg_int[] = new int[1];
		                            arg_int[0] = rset.getInt(i + 1);
		                            obj[i] = (Object) arg_int;
		                            break;

		                        case 'J':
		                            long arg_long[] = new long[1];
		                            arg_long[0] = rset.getLong(i + 1);
		                            obj[i] = (Object) arg_long;
		                            break;

		                        case 'Z':
		                            boolean arg_bool[] = new boolean[1];
		                            arg_bool[0] = rset.getBoolean(i + 1);
		                            obj[i] = (Object) arg_bool;
		                            break;

		                        case 'D':
		                            double arg_double[] = new double[1];
		                            arg_double[0] = rset.getDouble(i + 1);
		                            obj[i] = (Object) arg_double;
		                            break;

		                        case 'F':
		                            float arg_float[] = new float[1];
		                            arg_float[0] = rset.getFloat(i + 1);
		                            obj[i] = (Object) arg_float;
		                            break;

								case 'B':
									// A plain byte[] parameter also reaches this branch, since
									// "[B" reduces to 'B'; the byte array is passed itself, not
									// wrapped in a holder.
									obj[i] = (Object) rset.getBytes(i + 1);
									break;

		                        case 'C':
									String arg_string = rset.getString(i + 1);
									char arg_char[] = new char[1];
									// A SQL NULL becomes the character 0, which
									// setOutAndReturnValue turns back into NULL on output.
									if (arg_string == null) {
										arg_char[0] = (char) 0;
									} else {
										arg_char[0] = arg_string.charAt(0);
									}
									obj[i] = (Object) arg_char;
		                            break;
		                    }
		                }
	                }
		            else
                    if (arg_classes[i].getName().equals("java.math.BigDecimal")) {
		            	String bignum_str = rset.getString(i + 1);
                        BigDecimal arg_bigdec = null;
						if (bignum_str != null) {
	                        if (bignum_str.length() == 0)
	                            bignum_str = "0.0";
	                        arg_bigdec = new BigDecimal(bignum_str);
                        }
                        obj[i] = (Object) arg_bigdec;
	                }
	                else
                    if (arg_classes[i].getName().equals("java.sql.Time")) {
		            	Time time_obj = rset.getTime(i + 1);
                        obj[i] = (Object) time_obj;
	                }
	                else
                    if (arg_classes[i].getName().equals("java.sql.Date")) {
		            	Date date_obj = rset.getDate(i + 1);
                        obj[i] = (Object) date_obj;
	                }
                    else
                    if (arg_classes[i].getName().equals("java.sql.Timestamp")) {
		            	Timestamp timestamp_obj = rset.getTimestamp(i + 1);
                        obj[i] = (Object) timestamp_obj;
	                }
	                else {
					    // Scalar primitives and their wrappers replace SQL NULL with zero or
					    // false, because a primitive parameter cannot take null.
					    switch(getPrimitiveName(arg_classes[i].getName()))
					    {
					        case 'S':
					            Short arg_short = new Short(rset.getShort(i + 1));
								if (rset.wasNull())
									obj[i] = (Object) new Short((short) 0);
								else
							         obj[i] = (Object) arg_short;
					            break;

					        case 'I':
					            Integer arg_int = new Integer(rset.getInt(i + 1));
								if (rset.wasNull())
									obj[i] = (Object) new Integer(0);
								else
					            	obj[i] = (Object) arg_int;
					            break;

					        case 'J':
					            Long arg_long = new Long(rset.getLong(i + 1));
								if (rset.wasNull())
									obj[i] = (Object) new Long((long) 0);
								else
					            	obj[i] = (Object) arg_long;
					            break;

					        case 'Z':
					            Boolean arg_bool = new Boolean(rset.getBoolean(i + 1));
								if (rset.wasNull())
									obj[i] = (Object) new Boolean(false);
								else
					            	obj[i] = (Object) arg_bool;
					            break;

					        case 'D':
					            Double arg_double = new Double(rset.getDouble(i + 1));
								if (rset.wasNull())
									obj[i] = (Object) new Double((double) 0);
								else
					            	obj[i] = (Object) arg_double;
					            break;

					        case 'F':
					            Float arg_float = new Float(rset.getFloat(i + 1));
								if (rset.wasNull())
									obj[i] = (Object) new Float((float) 0);
								else
					            	obj[i] = (Object) arg_float;
					            break;

							case 'B':
								// A scalar byte takes the first byte of the binary value, and zero
								// on NULL.
								byte arg_byte[] = rset.getBytes(i+1);
								if (rset.wasNull())
									obj[i] = (Object) new Byte((byte) 0);
								else
									obj[i] = (Object) new Byte(arg_byte[0]);
								break;

					        case 'C':
								String arg_string = rset.getString(i + 1);
								if ((arg_string == null) || rset.wasNull()) {
									obj[i] = (Object) new Character((char) 0);
								} else {
									obj[i] = (Object) new Character(arg_string.charAt(0));
								}
					            break;

					        default:
					            // Any other class, such as String, gets whatever the driver
					            // returns for the column.
					            obj[i] = rset.getObject(i + 1);
					            break;
					    }
                    }
		        }
		    }
			rset.close();
		}

		stmt.close();
		if (has_results) {
			// When the row was missing, this array holds nulls for the ordinary arguments and the
			// result set array in the last position.
			if (obj == null)
				obj = new Object[num_args + 1];
			obj[num_args] = (Object) rsets;
		}
		return obj;
    }

	/**
	 * checkConnection calls this only while the worker waits; error -265 from it makes
	 * checkConnection close the connection.
	 */
	private void swapStreams() throws java.sql.SQLException
	{
		Statement stmt = con.createStatement();
		stmt.execute("dbo.sajvm_JavaWorker_SwapStreams");
	}

	/**
	 * Clears must_signal_complete first, drops the argument table if it is still owed, then calls
	 * the completion procedure; run, setUnhandledException, executeMethod and the result set codes
	 * all finish a request through here.
	 */
	private void signalComplete() throws java.sql.SQLException
	{
		setMustSignalComplete(false);
		if (must_drop_temp_table) {
			Statement stmt1 = con.createStatement();
			stmt1.execute("DROP TABLE ExtEnvMethodArgs");
			must_drop_temp_table = false;
		}
		Statement stmt2 = con.createStatement();
		stmt2.execute("dbo.sajvm_JavaWorker_Complete");
	}

    /**
     * Replaces the argument row with one holding every parameter value after the call plus the
     * return value, then calls the output procedure with the number of columns written and drops
     * the table. With two parameters and a return value the insert is "INSERT INTO
     * ExtEnvMethodArgs VALUES(?,?,? )" and the count is 3.
     */
    private void setOutAndReturnValue(Class arg_classes[], Object args[],
        Object ret_val) throws java.sql.SQLException
    {
        int 		stored_proc_param;
        boolean		not_first_in_list = false;
        Statement	stmt;
        PreparedStatement stmt2;

		int num_args = arg_classes.length;
		if (has_results)
			--num_args;

        if (declare_stmt == null)
            return;

        stmt = con.createStatement();
		is_in_transaction = true;
        // The delete and its transaction are sent as one multi-line batch, so the old row is gone
        // before the new one is inserted.
        stmt.executeUpdate("BEGIN TRANSACTION SAJVM_DELETE_TRANSACTION\n" +
			"DELETE FROM ExtEnvMethodArgs\n" +
			"COMMIT TRANSACTION SAJVM_DELETE_TRANSACTION");
        stmt.execute("BEGIN TRANSACTION SAJVM_INSERT_TRANSACTION");

		String new_cmd = "INSERT INTO ExtEnvMethodArgs VALUES(";
		stored_proc_param = num_args;
		for(int i = 0; i < num_args; i++) {
		    if (not_first_in_list)
				new_cmd += ",?";
		    else
			{
				new_cmd += "?";
				not_first_in_list = true;
			}
		}
		if (has_return) {
			if (not_first_in_list)
				new_cmd += ",?";
			else
			{
				new_cmd += "?";
				not_first_in_list = false;
			}
			++stored_proc_param;
		}

		new_cmd += " )";
		stmt2 = prepareStatement(new_cmd);

        for(int i = 0; i < num_args; i++)
        {
            // For holders the possibly updated element 0 is written, which is how the method
            // returns output values.
            if (arg_classes[i].getName().charAt(0) == '[')
            {
                if (arg_classes[i].getName().equals("[Ljava.lang.String;"))
				{
                    stmt2.setString(i + 1,
					    ((String[]) args[i])[0]);
				}
                else
                if (arg_classes[i].getName().equals("[Ljava.math.BigDecimal;"))
				{
                    BigDecimal arg_bigdec[] = (BigDecimal[])args[i];

                    if (arg_bigdec[0] != null)
                        stmt2.setString(i + 1, arg_bigdec[0].toString());
                    else
                        stmt2.setNull(i + 1, Types.VARCHAR);
                }
                else
                if (arg_classes[i].getName().equals("[Ljava.sql.Time;"))
				{
                    stmt2.setTime(i + 1,
					    ((Time[]) args[i])[0]);
				}
                else
                if (arg_classes[i].getName().equals("[Ljava.sql.Date;"))
				{
                    stmt2.setDate(i + 1,
					    ((Date[]) args[i])[0]);
				}
                else
                if (arg_classes[i].getName().equals("[Ljava.sql.Timestamp;"))
				{
                    stmt2.setTimestamp(i + 1,
					    ((Timestamp[]) args[i])[0]);
				}
				else if (arg_classes[i].getName().equals("[Ljava.lang.Double;")) {
					stmt2.setDouble(i+1, (double) (((Double[]) args[i])[0]));
				}
				else if (arg_classes[i].getName().equals("[Ljava.lang.Float;")) {
					stmt2.setFloat(i+1, (float) (((Float[]) args[i])[0]));
				}
				else if (arg_classes[i].getName().equals("[Ljava.lang.Long;")) {
					stmt2.setLong(i+1, (long) (((Long[]) args[i])[0]));
				}
				else if (arg_classes[i].getName().equals("[Ljava.lang.Integer;")) {
					stmt2.setInt(i+1, (int) (((Integer[]) args[i])[0]));
				}
				else if (arg_classes[i].getName().equals("[[B")) {
					stmt2.setBytes(i + 1, ((byte[][]) args[i])[0]);
				}
                else {
                    switch(getPrimitiveName(arg_classes[i].getName().substring(1)))
                    {
                        case 'S':
                            stmt2.setShort(
                                i + 1, ((short[]) args[i])[0]);
                            break;

                        case 'I':
                            stmt2.setInt(
                                i + 1, ((int[]) args[i])[0]);
                            break;

                        case 'J':
                            stmt2.setLong(
                                i + 1, ((long[]) args[i])[0]);
                            break;

                        case 'Z':
                            stmt2.setBoolean(
                                i + 1, ((boolean[]) args[i])[0]);
                            break;

						case 'B':
							// A plain byte[] parameter is written as a whole binary value, and
							// null as a typed NULL.
							if (args[i] == null) {
								stmt2.setNull(
									i + 1, Types.LONGVARBINARY);
							} else {
								stmt2.setBytes(
									i + 1, (byte[]) args[i]);
							}
							break;

                        case 'C':
							// The character 0 is written as NULL, the reverse of how getMethodArgs
							// mapped NULL to 0.
							if (((char[]) args[i])[0] == (char) 0) {
								stmt2.setNull(
									i + 1, Types.VARCHAR);
							} else {
								stmt2.setString(
									i + 1, String.valueOf(((char[]) args[i])[0]));
							}
							break;

                        case 'D':
                            stmt2.setDouble(
                                i + 1, ((double[]) args[i])[0]);
                            break;

                        case 'F':
                            stmt2.setFloat(
                                i + 1, ((float[]) args[i])[0]);
                            break;
                    }
                }
            }
            else
			{
				// Scalar inputs are written back unchanged; null is sent as a VARCHAR NULL.
				if (args[i] == null)
                    stmt2.setNull(i + 1, Types.VARCHAR);
				else
	               stmt2.setObject(i + 1, args[i]);
            }
        }

		if (has_return)
		{
			// The return value always occupies the column after the last argument, named returnval
			// in the declaration.
			if (ret_val == null)
		        stmt2.setNull(num_args + 1, Types.VARCHAR);
	        else
		        stmt2.setObject(num_args + 1, ret_val);
		}

        stmt2.executeUpdate();

		stmt.execute("COMMIT TRANSACTION SAJVM_INSERT_TRANSACTION");

        String sproc = "dbo.sajvm_JavaWorker_SetOutputAndReturn " + stored_proc_param;
        stmt.execute(sproc);
		// The table is dropped here and the flag cleared, so the later signalComplete does not try
		// to drop it again.
		stmt.execute("DROP TABLE ExtEnvMethodArgs");
        is_in_transaction = false;
		must_drop_temp_table = false;
        stmt2.close();
        stmt.close();
    }

    /**
     * Returns the column type text used to declare the result table for column i and records in
     * column_type[i] the JDBC type used later to read values and bind NULLs. Unsigned integers are
     * widened: unsigned INTEGER gives "unsigned int" with BIGINT recorded, and unsigned BIGINT
     * records NUMERIC so values are read as BigDecimal.
     */
    private String mapColumnType(int i, ResultSetMetaData mdata,
			int column_type[]) throws java.sql.SQLException
	{
		String type_name;

		type_name = null;
		column_type[i] = mdata.getColumnType(i);
		switch (column_type[i]) {
			case Types.BIT:
				return "bit";
			case Types.TINYINT:
				return "tinyint";
			case Types.FLOAT:
				return "float";
			case Types.REAL:
				return "real";
			case Types.DOUBLE:
				return "double";
			case Types.LONGVARBINARY:
				return "long binary";
			case Types.LONGVARCHAR:
				return "long varchar";
			case Types.TIME:
				return "time";
			case Types.DATE:
				return "date";
			case Types.TIMESTAMP:
				return "timestamp";
		}
		switch (column_type[i]) {
			// Character and binary types take their length from the display size, so a VARCHAR
			// column of size 30 becomes "varchar(30)".
			case Types.CHAR:
				type_name = "char";
				break;
			case Types.VARCHAR:
				type_name = "varchar";
				break;
			case Types.BINARY:
			case Types.VARBINARY:
				type_name = "binary";
				break;
		}
		if (type_name != null)
			return type_name += "(" + mdata.getColumnDisplaySize(i) + ")";

		switch(mdata.getColumnType(i)) {
			case Types.BIGINT:
				type_name = "bigint";
				break;
			case Types.INTEGER:
				type_name = "int";
				break;
			case Types.SMALLINT:
				type_name = "smallint";
				break;
		}
		if (type_name != null) {
			if (mdata.isSigned(i))
				return type_name;
			if (column_type[i] == Types.SMALLINT)
				column_type[i] = Types.INTEGER;
			else if (column_type[i] == Types.INTEGER)
				column_type[i] = Types.BIGINT;
			else
				column_type[i] = Types.NUMERIC;
			return "unsigned " + type_name;
		}

		// Decimal columns keep precision and scale, so precision 10 and scale 2 give
		// "numeric(10,2)"; the recorded type stays DECIMAL or NUMERIC.
		if (mdata.getColumnType(i) == Types.DECIMAL ||
				mdata.getColumnType(i) == Types.NUMERIC)
			return "numeric(" + mdata.getPrecision(i) + "," + mdata.getScale(i) + ")";

		// Any type not handled above is stored as long varchar and read back as a string.
		column_type[i] = Types.LONGVARCHAR;
		return "long varchar";
	}

	/**
	 * Reads column i according to the type mapColumnType recorded, so widened unsigned columns are
	 * fetched with the larger getter; primitive kinds return null for SQL NULL and long binary
	 * columns return a Blob.
	 */
	private Object getObject(ResultSet rset, int i, int column_type[]) throws java.sql.SQLException
	{
		Object o;

		switch (column_type[i]) {
			case Types.BIT:
				boolean b_val = rset.getBoolean(i);

				if (rset.wasNull())
					o = null;
				else
					o = new Boolean(b_val);
				break;
			case Types.TINYINT:
				byte by_val = rset.getByte(i);

				if (rset.wasNull())
					o = null;
				else
					o = new Byte(by_val);
				break;
			case Types.SMALLINT:
				short sh_val = rset.getShort(i);

				if (rset.wasNull())
					o = null;
				else
					o = new Short(sh_val);
				break;
			case Types.INTEGER:
				int i_val = rset.getInt(i);

				if (rset.wasNull())
					o = null;
				else
					o = new Integer(i_val);
				break;
			case Types.BIGINT:
				long l_val = rset.getLong(i);

				if (rset.wasNull())
					o = null;
				else
					o = new Long(l_val);
				break;
			case Types.REAL:
			case Types.FLOAT:
				float f_val = rset.getFloat(i);

				if (rset.wasNull())
					o = null;
				else
					o = new Float(f_val);
				break;
			case Types.DOUBLE:
				double d_val = rset.getDouble(i);

				if (rset.wasNull())
					o = null;
				else
					o = new Double(d_val);
				break;
			case Types.LONGVARBINARY:
				o = rset.getBlob(i);
				break;
			case Types.DECIMAL:
			case Types.NUMERIC:
				o = rset.getBigDecimal(i);
				break;
			case Types.TIME:
				o = rset.getTime(i);
				break;
			case Types.DATE:
				o = rset.getDate(i);
				break;
			case Types.TIMESTAMP:
				o = rset.getTimestamp(i);
				break;
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.LONGVARCHAR:
				o = rset.getString(i);
				break;
			case Types.BINARY:
			case Types.VARBINARY:
				o = rset.getBytes(i);
				break;
			default:
				o = rset.getObject(i);
		}
		return o;
	}

  	/**
  	 * The first eight characters must hold a hexadecimal id, possibly padded with spaces; for
  	 * example "000000FFpkg.Cls.run(I)V" sets next_rset_id to 255 and returns "pkg.Cls.run(I)V". A
  	 * shorter string or non-hex digits throws.
  	 */
  	private String extractResultSetID(String method_name)
		throws java.lang.NumberFormatException
	{
		next_rset_id = Integer.parseInt(method_name.substring(0,8).trim(), 16);
		method_name = method_name.substring(8);
		return method_name;
	}

    /**
     * Copies the result set in the current slot into a new temporary table named from
     * next_rset_id, then empties that slot and moves to the next, so successive calls return
     * successive sets. It does nothing when the slot is empty or the method took no result set
     * array.
     */
    private void setupNextResultSet() throws java.sql.SQLException
    {
		int			 		i;
		ResultSetMetaData	mdata;
		PreparedStatement	stmt2;
		Statement 			stmt = con.createStatement();
		ResultSet 			rset;
		rset = rsets[current_rset];

		if (rset == null || !has_results)
			return;
		rsets[current_rset] = null;
		++current_rset;
		currentResultSetTable = "ExtEnvResultSet" + next_rset_id;
		String new_cmd = "DECLARE LOCAL TEMPORARY TABLE " + currentResultSetTable + "( ";
		mdata = rset.getMetaData();
		int column_type[] = new int[mdata.getColumnCount() + 1];
		for(i = 1; i <= mdata.getColumnCount(); i++) {
    		if (i > 1)
		    	new_cmd += ", ";

			// Column names are quoted so names that need quoting keep their exact spelling in the
			// new table.
			new_cmd += "\"" + mdata.getColumnName(i) + "\" ";
			new_cmd += mapColumnType(i, mdata, column_type);
			// Only columns reported as nullable allow NULL; columns whose nullability is unknown
			// are declared not null.
			if (mdata.isNullable(i) == mdata.columnNullable)
				new_cmd += " null";
			else
				new_cmd += " not null";
		}

		// The insert lists every column in metadata order, so the VALUES placeholders line up with
		// the declaration above.
		new_cmd += " ) IN SYSTEM NOT TRANSACTIONAL";
		stmt.execute(new_cmd);

		new_cmd = "INSERT INTO ExtEnvResultSet" + next_rset_id +
						" VALUES(";
		for(i = 0; i < mdata.getColumnCount(); i++) {
    		if (i > 0)
		    	new_cmd += ",";

			new_cmd += "?";
		}
		new_cmd += ")";

		stmt2 = prepareStatement(new_cmd);
        int num_added = 0;

		Object o;
		while (rset.next()) {
			for(i = 1; i <= mdata.getColumnCount(); i++) {
				o = getObject(rset, i, column_type);
				// wasNull is also checked because getters such as getString already return null
				// while others need the flag; NULL is bound with the recorded JDBC type.
				if ((o == null) || rset.wasNull()) {
					stmt2.setNull(i, column_type[i]);
				} else {
					stmt2.setObject(i, o);
				}
			}
			stmt2.addBatch();
			// Rows are sent in batches of 500, each in its own named transaction; 1,200 rows give
			// two batches here and a final batch of 200 below.
			if (++num_added >= 500) {
				is_in_transaction = true;
				stmt.execute("BEGIN TRANSACTION SAJVM_INSERT");
				stmt2.executeBatch();
				stmt.execute("COMMIT TRANSACTION SAJVM_INSERT");
				is_in_transaction = false;
				num_added = 0;
			}
		}
		if (num_added > 0) {
			is_in_transaction = true;
			stmt.execute("BEGIN TRANSACTION SAJVM_INSERT");
			stmt2.executeBatch();
			stmt.execute("COMMIT TRANSACTION SAJVM_INSERT");
			is_in_transaction = false;
            num_added = 0;
		}
		rset.close();
		stmt.close();
		stmt2.close();
    }

	/**
	 * Clears every slot and restarts consumption at slot 0 before a new method runs or on code
	 * 2004.
	 */
	private void initializeResultSets() {
		for (int i = 0; i < rsets.length; i++)
			rsets[i] = null;
		current_rset = 0;
	}

	/**
	 * The payload holds two decimal integers separated by a semicolon, so "12;34" invokes the
	 * request method with 12 and 34. A missing separator or a non-numeric part throws, and run
	 * reports it.
	 */
	private void executeOmni(String str_args)
				throws java.io.IOException, java.lang.ClassNotFoundException,
					   java.lang.InstantiationException, java.lang.NoSuchMethodException,
					   java.lang.IllegalAccessException, java.lang.reflect.InvocationTargetException,
					   java.sql.SQLException
	{
		getOmniMethod();
		if (OmniMethod == null) {
			throw new ClassNotFoundException("welredex.sa.omni.topjdbc");
		}
		int separator = str_args.indexOf(';');
		String str1 = str_args.substring(0, separator);
		String str2 = str_args.substring(separator+1);
    	Object	args[] = new Object[2];
		args[0] = (Object) new Integer(str1);
		args[1] = (Object) new Integer(str2);
		// reset the output streams before the request runs
		System.setOut(print_stream);
		System.setErr(print_stream);
	    OmniMethod.invoke(null, args);
	}

    /**
     * Loads the class, resolves the static method from the signature, fetches arguments, invokes
     * it inside a named transaction, writes outputs and the return value, copies the first result
     * set and signals completion, in that order.
     */
    private void executeMethod(String method_name)
	    throws java.io.IOException, java.lang.ClassNotFoundException,
	           java.lang.InstantiationException, java.lang.NoSuchMethodException,
	           java.lang.IllegalAccessException, java.lang.reflect.InvocationTargetException,
						java.sql.SQLException, java.lang.Throwable
    {
		// Set the didServerLoad flag to false to tell if the new class was
		// loaded by the classloader or not
		((SAClassLoader) cls_loader).didServerLoad = false;
		Class			method_class;
		Method      	cmd_method;
		Object			obj[];
		Object			ret_val;
		Class			arg_classes[];
		String			short_name;
		int				new_rset_id;

	    ret_val		= null;
		new_rset_id	= 0;
		// Gives the method an empty result set array and restarts consumption at slot 0.
		initializeResultSets();
        method_class = parseAndLoadClass(method_name);
		// A null class comes only from the special name in parseAndLoadClass; completion is
		// signalled without running anything.
		if (method_class == null) {
			// No class to run; just tell the server that we are done
			signalComplete();
			return;
		}
		// If the class was just loaded from the server, instantiate it once;
		// on success the didServerLoad flag is reset
		if (((SAClassLoader) cls_loader).didServerLoad) {
		    try {
		    	method_class.newInstance();
		    	((SAClassLoader) cls_loader).didServerLoad = false;
		    } catch (java.lang.InstantiationException ie) {}
		    catch (java. lang.IllegalAccessException e) {}
        }
        short_name   = parseMethodName(method_name);
        // Must run before getMethodArgs and setOutAndReturnValue because it sets declare_stmt,
        // has_results and has_return for this call.
        arg_classes = parseSignatureArgs(method_name);
        cmd_method   = method_class.getMethod(short_name, arg_classes);
        obj          = getMethodArgs(arg_classes);

        // reset the output streams before the method runs
        System.setOut(this.print_stream);
        System.setErr(this.print_stream);

        // A non-static method is rejected after the argument table was created; run reports the
        // exception, and the signalComplete that follows drops the table.
        if (Modifier.isStatic(cmd_method.getModifiers())) {
            Statement stmt = con.createStatement();
			stmt.execute("BEGIN TRANSACTION SAJVM_EXECUTE");
			try {
				clearSAJvmConnectionWrapperStatements();
            	ret_val = cmd_method.invoke(null, obj);
			} catch (java.lang.Throwable t) {
				try {
					stmt.execute("COMMIT TRANSACTION SAJVM_EXECUTE");
				} catch (SQLException se) {
					System.gc();
					System.runFinalization();
					try {
						stmt.execute("COMMIT TRANSACTION SAJVM_EXECUTE");
					} catch (SQLException se2) {
						closeSAJvmConnectionWrapperStatements();
						stmt.execute("COMMIT TRANSACTION SAJVM_EXECUTE");
					}
				}
				throw t;
			}
			stmt.execute("COMMIT TRANSACTION SAJVM_EXECUTE");
			stmt.close();
        }
        else {
            throw new IllegalAccessException("Method " + cmd_method.getName() +
                " is not static.");
        }

		// Only the first result set is copied here; further sets are copied when the server sends
		// codes 2003 or 2004.
		setOutAndReturnValue(arg_classes, obj, ret_val);
						setupNextResultSet();
        signalComplete();
    }

    /**
     * Drops the signature and then the last dotted segment, so "a.b.Cls.run(I)V" loads "a.b.Cls".
     */
    private Class parseAndLoadClass(String arg_string)
	throws java.lang.ClassNotFoundException
	{
        int pos = arg_string.indexOf('(');
        if (pos != -1)
            arg_string = arg_string.substring(0, pos);

        pos = arg_string.lastIndexOf('.');
        if (pos != -1)
            arg_string = arg_string.substring(0, pos);
        arg_string = arg_string.trim();
		Class cls = cls_loader.loadClass(arg_string);
		if (cls == null && arg_string.equals("sa.jvm.SAJvm.LoadedClasses"))
			return null;
		if (cls == null)
			throw new ClassNotFoundException(arg_string);
        return cls;
    }

    /**
     * Keeps the text between the last dot and the opening parenthesis, so "a.b.Cls.run(I)V" gives
     * "run".
     */
    private String parseMethodName(String arg_string)
	{
        int pos = arg_string.indexOf('(');
        if (pos != -1)
            arg_string = arg_string.substring(0, pos).trim();

        pos = arg_string.lastIndexOf('.');
        if (pos != -1)
            arg_string = arg_string.substring(pos + 1,
                arg_string.length());
        arg_string = arg_string.trim();
        return arg_string;
    }

    /**
     * Parses the descriptor between the parentheses into parameter classes and rebuilds
     * declare_stmt, has_results and has_return from scratch. For "x.Y.m(I[Ljava/lang/String;)I" it
     * returns int and String[] and declares "ExtEnvMethodArgs( arg1 int null, arg2 long varchar
     * null, returnval int null ) IN SYSTEM NOT TRANSACTIONAL".
     */
    private Class[] parseSignatureArgs(String arg_string)
    	throws java.lang.ClassNotFoundException, java.lang.NoSuchMethodException
    {
		int				i, cur_char, i_len;
        boolean         not_first_in_list;
		int				num_args_part_one = 250;
		Class			args[] 		= new Class[num_args_part_one];
		Class			arg_array[]	= null;
        int     		num_args 	= 0, pos, pos_save;
        String  		arg_name;
		String			arg_name_2;
        boolean 		is_array = false;
		Class cls;

        not_first_in_list	= true;
		declare_stmt 		= null;
		has_results		= false;
		has_return		= false;

		pos = arg_string.indexOf('(');
		if (pos == -1)
			throw new NoSuchMethodException(arg_string);
		++pos;

		i = arg_string.indexOf(')');
		if (i == -1)
			throw new NoSuchMethodException(arg_string);

		while( pos < i )
		{
			cls 		= null;
			arg_name 	= null;
			cur_char	= (int) arg_string.charAt(pos);

			// is_array carries over from a '[' seen in the previous iteration, so "[I" yields the
			// int[] class while the column is declared with the element type int.
			switch(cur_char) {
				case 'Z':
					if (is_array)
						cls = Class.forName("[Z",false,cls_loader);
					else
						cls = Boolean.TYPE;

					arg_name = "bit";
					++pos;
					break;

				case 'B':
					if (is_array)
						cls = Class.forName("[B",false,cls_loader);
					else
						cls = Byte.TYPE;

					arg_name = "binary(1)";
					++pos;
					break;

				case 'S':
					if (is_array)
						cls = Class.forName("[S",false,cls_loader);
					else
						cls = Short.TYPE;

					arg_name = "smallint";
					++pos;
					break;

				case 'C':
					if (is_array)
						cls = Class.forName("[C",false,cls_loader);
					else
						cls = Character.TYPE;

					arg_name = "char(1)";
					++pos;
					break;

				case 'I':
					if (is_array)
						cls = Class.forName("[I",false,cls_loader);
					else
						cls = Integer.TYPE;

					arg_name = "int";
					++pos;
					break;

				case 'J':
					if (is_array)
						cls = Class.forName("[J",false,cls_loader);
					else
						cls = Long.TYPE;

					arg_name = "bigint";
					++pos;
					break;

				case 'F':
					if (is_array)
						cls = Class.forName("[F",false,cls_loader);
					else
						cls = Float.TYPE;

					arg_name = "float";
					++pos;
					break;

				case 'D':
					if (is_array)
						cls = Class.forName("[D",false,cls_loader);
					else
						cls = Double.TYPE;

					arg_name = "double";
					++pos;
					break;

				case 'V':
					// A 'V' inside the parameter list adds neither a class nor a column because
					// arg_name stays null.
					cls = Void.TYPE;
					arg_name = null;
					++pos;
					break;

				// Object parameters are limited to the listed classes, with slashes accepted as
				// package separators; any other class throws NoSuchMethodException.
				case 'L': ;
					pos_save = pos + 1;
					pos = arg_string.indexOf(';', pos_save);

					if (pos == -1)
						throw new NoSuchMethodException(arg_string);

					arg_name = arg_string.substring(pos_save, pos);
					++pos;
					cls = Class.forName(arg_name.replace('/','.'),false,cls_loader);
					if (cls.getName().equals("java.lang.String"))
						arg_name = "long varchar";
					else if (cls.getName().equals("java.math.BigDecimal"))
						arg_name = "long varchar";
					else if (cls.getName().equals("java.sql.Date"))
						arg_name = "date";
					else if (cls.getName().equals("java.sql.Time"))
						arg_name = "time";
					else if (cls.getName().equals("java.sql.Timestamp"))
						arg_name = "datetime";
					else if (cls.getName().equals("java.lang.Double"))
						arg_name = "double";
					else if (cls.getName().equals("java.lang.Float"))
						arg_name = "real";
					else if (cls.getName().equals("java.lang.Integer"))
						arg_name = "int";
					else if (cls.getName().equals("java.lang.Long"))
						arg_name = "bigint";
					else
						throw new NoSuchMethodException(arg_string);
					break;

				case '[': ;
					++pos;
					cur_char = (int) arg_string.charAt(pos);
					// "[B" is a plain byte array stored as long binary; it does not set is_array,
					// so nothing carries into the next iteration.
					if (cur_char == 'B') {
						cls = Class.forName("[B");
						arg_name = "long binary";
						++pos;
					}
					else if (cur_char == '[' && (arg_string.charAt(pos + 1) == 'B')) {
						cls = Class.forName("[[B");
						arg_name = "long binary";
						pos += 2;
						is_array = true;
					}
					else if (cur_char == 'L'){
						pos_save = pos + 1;
						pos = arg_string.indexOf(';', pos_save);

						if (pos == -1)
							throw new NoSuchMethodException(arg_string);

						arg_name_2 = arg_string.substring(pos_save, pos);
						++pos;
						arg_name_2 = arg_name_2.replace('/','.');
						cls = Class.forName(arg_name_2, false, cls_loader);
						// A ResultSet array gets a marker arg_name handled right after the switch,
						// and sets has_results so getMethodArgs appends rsets.
						if(cls.getName().equals("java.sql.ResultSet")) {
							arg_name = "[Ljava.sql.ResultSet;";
							cls = Class.forName(arg_name,false,cls_loader);
							has_results = true;
							is_array = true;
						}
						else if (cls.getName().equals("java.lang.String")) {
							arg_name = "long varchar";
							cls = Class.forName("[Ljava.lang.String;",false,cls_loader);
							is_array = true;
						}
						else if (cls.getName().equals("java.math.BigDecimal")) {
							arg_name = "long varchar";
							cls = Class.forName("[Ljava.math.BigDecimal;",false,cls_loader);
							is_array = true;
						}
						else if (cls.getName().equals("java.sql.Date")) {
							arg_name = "date";
							cls = Class.forName("[Ljava.sql.Date;",false,cls_loader);
							is_array = true;
						}
						else if (cls.getName().equals("java.sql.Time")) {
							arg_name = "time";
							cls = Class.forName("[Ljava.sql.Time;",false,cls_loader);
							is_array = true;
						}
						else if (cls.getName().equals("java.sql.Timestamp")) {
							arg_name = "datetime";
							cls = Class.forName("[Ljava.sql.Timestamp;",false,cls_loader);
							is_array = true;
						}
						else if (cls.getName().equals("java.lang.Double")) {
							arg_name = "double";
							cls = Class.forName("[Ljava.lang.Double;",false,cls_loader);
							is_array = true;
						}
						else if (cls.getName().equals("java.lang.Float")) {
							arg_name = "real";
							cls = Class.forName("[Ljava.lang.Float;",false,cls_loader);
							is_array = true;
						}
						else if (cls.getName().equals("java.lang.Integer")) {
							arg_name = "int";
							cls = Class.forName("[Ljava.lang.Integer;",false,cls_loader);
							is_array = true;
						}
						else if (cls.getName().equals("java.lang.Long")) {
							arg_name = "bigint";
							cls = Class.forName("[Ljava.lang.Long;",false,cls_loader);
							is_array = true;
						}
						else
							throw new NoSuchMethodException(arg_string);
					}
					else {
						// primitive array: the element type follows
						is_array = true;
					}
					break;

				case ' ':
					++pos;
					break;

				default:
					throw new NoSuchMethodException(arg_string);
			}

			// The result set array is added as a parameter class but gets no table column;
			// clearing arg_name keeps the next block from adding it again.
			if (arg_name != null && arg_name.equals("[Ljava.sql.ResultSet;"))
			{
				args[num_args] = cls;
				++num_args;
				arg_name	= null;
				is_array	= false;
			}

			if (arg_name != null)
			{
				args[num_args] = cls;
				++num_args;
	            // When full, the array grows by 250 entries, copying the entries added so far.
	            if (num_args >= num_args_part_one) {
					num_args_part_one += 250;
					arg_array = new Class[num_args_part_one];
					System.arraycopy(args, 0, arg_array, 0, num_args);
					args = arg_array;
				}

				if (not_first_in_list) {
					not_first_in_list = false;
					declare_stmt = DECLARE_START;
				} else {
					declare_stmt += ", ";
				}

				// Columns are named by 1-based parameter position, which getMethodArgs and
				// setOutAndReturnValue rely on when selecting and inserting.
				declare_stmt += "arg" + num_args +
									" " + arg_name +
									" null";
				is_array = false;
			}
		}
		// Trims the working array to exactly the number of parameters found, as getMethod
		// requires.
		arg_array = new Class[num_args];
		System.arraycopy(args, 0, arg_array, 0, num_args);
		args = arg_array;

		arg_name = null;
		// The return descriptor follows the closing parenthesis; "V" or nothing means no returnval
		// column.
		if (i < arg_string.length())
			arg_name = arg_string.substring(i+1);
		if (arg_name != null) {
			arg_name = arg_name.trim();
			i_len = arg_name.length();
			if (i_len > 0) {
				cur_char = (int) arg_name.charAt(0);
				if (cur_char == 'L') {
					arg_name = arg_name.replace('/', '.');
					if (arg_name.equals("Ljava.lang.String;"))
						arg_name = "long varchar";
					else if (arg_name.equals("Ljava.math.BigDecimal;"))
						arg_name = "long varchar";
					else if (arg_name.equals("Ljava.sql.Date;"))
						arg_name = "date";
					else if (arg_name.equals("Ljava.sql.Time;"))
						arg_name = "time";
					else if (arg_name.equals("Ljava.sql.Timestamp;"))
						arg_name = "datetime";
					else if (arg_name.equals("Ljava.lang.Double;"))
						arg_name = "double";
					else if (arg_name.equals("Ljava.lang.Float;"))
						arg_name = "real";
					else if (arg_name.equals("Ljava.lang.Integer;"))
						arg_name = "int";
					else if (arg_name.equals("Ljava.lang.Long;"))
						arg_name = "bigint";
					else
						throw new NoSuchMethodException(arg_string);
				} else if (cur_char == '[') {
					// Among array return types only "[B" is accepted, stored as long binary.
					if ((i_len == 2) && (arg_name.charAt(1) == 'B')) {
						arg_name = "long binary";
					} else {
						throw new NoSuchMethodException(arg_string);
					}
				} else if (i_len == 1) {
					switch(cur_char) {
						case 'Z':
							arg_name = "bit";
							break;

						case 'B':
							arg_name = "binary(1)";
							break;

						case 'S':
							arg_name = "smallint";
							break;

						case 'C':
							arg_name = "char(1)";
							break;

						case 'I':
							arg_name = "int";
							break;

						case 'J':
							arg_name = "bigint";
							break;

						case 'F':
							arg_name = "float";
							break;

						case 'D':
							arg_name = "double";
							break;

						case 'V':
							arg_name = null;
							break;

						default:
							throw new NoSuchMethodException(arg_string);
					}
				} else {
					throw new NoSuchMethodException(arg_string);
				}
			} else {
				arg_name = null;
			}
		}
		if (arg_name != null) {
			has_return		= true;
            if (not_first_in_list) {
				not_first_in_list = false;
				declare_stmt = DECLARE_START;
			} else {
				declare_stmt += ", ";
		    }

		    declare_stmt += "returnval " + arg_name + " null";
		}

		// The closing clause is added only when at least one column was declared, so declare_stmt
		// stays null otherwise.
		if (declare_stmt != null) {
			declare_stmt += " ) IN SYSTEM NOT TRANSACTIONAL";
		}

    	return args;
    }
}

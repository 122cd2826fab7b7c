package welredex.sa.jvm;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The worker's connection as SAJvmDriver hands it to the Java code the worker runs. The
 * statements that code creates are kept, so that SAJvm can forget them before each call
 * (clearStatementArray) and close them when they hold up its commit (closeStatementArray). Each
 * SAClassLoader defines its own copy, so each worker keeps its own statements.
 */
public class SAJvmConnectionWrapper implements InvocationHandler {

	/**
	 * Static, yet each SAClassLoader has its own copy of this class, so the list is per worker.
	 */
	private static ArrayList<Statement>	statements	= new ArrayList<Statement>();
	private Connection					con			= null;

	static Connection wrap(Connection con)
	{
		SAJvmConnectionWrapper wrapper = new SAJvmConnectionWrapper();
		wrapper.con = con;
		// The proxy's class is made in this class's loader, the worker's.
		return (Connection) Proxy.newProxyInstance(SAJvmConnectionWrapper.class.getClassLoader(),
			new Class[] { Connection.class }, wrapper);
	}

	public Object invoke(Object proxy, Method method, Object args[]) throws Throwable
	{
		Object result;
		try {
			result = method.invoke(con, args);
		} catch (InvocationTargetException e) {
			// Unwrapped so the caller sees the SQLException itself and not
			// UndeclaredThrowableException.
			throw e.getTargetException();
		}
		// Statements from createStatement, prepareStatement and prepareCall are all kept, as each
		// is a Statement.
		if (result instanceof Statement) {
			synchronized (statements) {
				statements.add((Statement) result);
			}
		}
		return result;
	}

	public static void clearStatementArray()
	{
		synchronized (statements) {
			// Forgets the statements without closing them.
			statements.clear();
		}
	}

	public static void closeStatementArray()
	{
		synchronized (statements) {
			for (Statement stmt : statements) {
				try {
					stmt.close();
				} catch (SQLException e) {}
			}
			statements.clear();
		}
	}
}

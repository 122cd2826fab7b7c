package welredex.sa.jvm;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The default connection of the Java code a worker runs: DriverManager.getConnection("") gives
 * the connection of the SAJvm thread that asks, in an SAJvmConnectionWrapper. Each SAClassLoader defines and registers its own
 * copy; SAJvm.shutDown calls cleanUp to deregister it.
 */
public class SAJvmDriver implements Driver {

	/**
	 * One per SAClassLoader, as each defines its own copy of this class.
	 */
	private static SAJvmDriver driver = null;

	static {
		try {
			driver = new SAJvmDriver();
			// If registering fails, driver stays set though DriverManager does not know it.
			DriverManager.registerDriver(driver);
		} catch (SQLException e) {}
	}

	public static void cleanUp() throws SQLException
	{
		if (driver != null)
			DriverManager.deregisterDriver(driver);
		// Cleared so a second cleanUp deregisters nothing.
		driver = null;
	}

	public Connection connect(String url, Properties info)
	{
		// Answering null on other threads lets DriverManager try its other drivers.
		if (!acceptsURL(url) || !(Thread.currentThread() instanceof SAJvm))
			return null;
		return SAJvmConnectionWrapper.wrap(((SAJvm) Thread.currentThread()).getThreadConnection());
	}

	public boolean acceptsURL(String url)
	{
		// Only the empty URL is taken; a null URL is refused, not an error.
		return url != null && url.length() == 0;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}

package welredex.sa.jvm;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The class loader of one worker. A class installed in the server comes from there, through
 * dbo.sajvm_JavaWorker_GetClass on the worker's connection; any other class comes from the class
 * path. SAJvmDriver, SAJvmConnectionWrapper, and the remote-data classes once loadOmniResource
 * has run, are defined here from the class path's bytes, so each worker keeps its own copy of
 * their static state.
 * loadClass answers null, not ClassNotFoundException, for a class found nowhere.
 */
public class SAClassLoader extends ClassLoader {

	/** Set when a class was just defined from the server's bytes; SAJvm resets it. */
	public boolean		didServerLoad	= false;
	private Connection	con				= null;
	private boolean		omni_loaded		= false;

	public SAClassLoader(Connection con)
	{
		// The parent is this class's own loader, which also serves the class path reads below.
		super(SAClassLoader.class.getClassLoader());
		this.con = con;
		// Initializing SAJvmDriver in this loader runs its static block in this loader's copy,
		// registering that worker's own driver.
		try {
			// the default connection of the Java code this worker runs
			Class.forName("welredex.sa.jvm.SAJvmDriver", true, this);
		} catch (ClassNotFoundException e) {}
	}

	/**
	 * Lets the remote-data classes (welredex.sa.omni) be defined in this loader.
	 */
	public void loadOmniResource() throws IOException
	{
		// Only checks that the classes are there; they are defined later from the parent's bytes.
		if (getParent().getResource("welredex/sa/omni/topjdbc.class") == null)
			throw new IOException("welredex.sa.omni.topjdbc is not on the class path");
		omni_loaded = true;
	}

	public Class loadClass(String name)
	{
		// The per-name lock keeps two threads from defining the same class twice, which would
		// throw LinkageError.
		synchronized (getClassLoadingLock(name)) {
			Class cls = findLoadedClass(name);
			if (cls != null)
				return cls;
			byte bytes[] = null;
			// java.* names are never asked of the server; defineClass refuses them anyway.
			if (!name.startsWith("java."))
				bytes = serverClass(name);
			// A class in the server wins over one of the same name on the class path.
			if (bytes != null) {
				didServerLoad = true;
				return defineClass(name, bytes, 0, bytes.length);
			}
			// Defined here from the class path's bytes, not left to the parent, so their static
			// state is per worker.
			if (name.equals("welredex.sa.jvm.SAJvmDriver") ||
					name.equals("welredex.sa.jvm.SAJvmConnectionWrapper") ||
					(omni_loaded && name.startsWith("welredex.sa.omni.")))
				bytes = classPathClass(name);
			if (bytes != null)
				return defineClass(name, bytes, 0, bytes.length);
			try {
				return getParent().loadClass(name);
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
	}

	private byte[] serverClass(String name)
	{
		if (con == null)
			return null;
		try {
			PreparedStatement stmt = con.prepareStatement("call dbo.sajvm_JavaWorker_GetClass( ? )");
			stmt.setString(1, name);
			ResultSet rset = stmt.executeQuery();
			// No row gives null, and the name falls through to the class path.
			byte bytes[] = rset.next() ? rset.getBytes(1) : null;
			stmt.close();
			return bytes;
		} catch (SQLException e) {
			return null;
		}
	}

	private byte[] classPathClass(String name)
	{
		try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Lets go of the worker's connection; classes already loaded stay usable.
	 */
	public void CleanUp()
	{
		// Afterwards serverClass always answers null, and remote-data classes not yet loaded come
		// from the parent.
		con = null;
		omni_loaded = false;
	}
}

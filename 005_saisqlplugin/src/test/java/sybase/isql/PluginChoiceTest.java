package sybase.isql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.ase.logon.ASEConnectionInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in manager loads this part's plug-ins from their jar, as the SQL program does at
 * start, and picks the plug-in for a connection by the class of its connection info.
 */
class PluginChoiceTest {
	@TempDir
	static Path dir;

	@BeforeAll
	static void loadPlugins() throws IOException {
		Path jar = dir.resolve("saip11.jar");
		Path classes = Paths.get("target", "classes");
		try (OutputStream file = Files.newOutputStream(jar); JarOutputStream out = new JarOutputStream(file);
				Stream<Path> walk = Files.walk(classes)) {
			List<Path> files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
			for (Path f : files) {
				out.putNextEntry(new JarEntry(classes.relativize(f).toString().replace('\\', '/')));
				Files.copy(f, out);
			}
		}
		System.setProperty("isql.repositoryDirectory", dir.toString());
		PluginMgr.register("sa11", "SQLAnywhere", "com.sybase.saisqlplugin.SAISQLPlugin", jar.toString(), null, null);
		PluginMgr.register("sa11", "UltraLite", "com.sybase.saisqlplugin.ULISQLPlugin", jar.toString(), null, null);
		PluginMgr.register("sa11", "GenericODBC", "com.sybase.saisqlplugin.GenericODBCPlugin", jar.toString(), null, null);
		assertTrue(PluginMgr.load());
		assertEquals(3, PluginMgr.getPluginList().length);
	}

	@Test
	void choosesThePluginWhoseConnectionInfoHasTheSameClass() {
		assertEquals("SQLAnywhere", PluginMgr.getPluginForConnectionInfo(new ASAConnectionInfo()).getPluginID());
		assertEquals("Ultralite", PluginMgr.getPluginForConnectionInfo(new UltraLiteConnectionInfo()).getPluginID());
		assertEquals("Generic", PluginMgr.getPluginForConnectionInfo(new GenericConnectionInfo()).getPluginID());
		// no loaded plug-in connects with this kind of connection info
		assertNull(PluginMgr.getPluginForConnectionInfo(new ASEConnectionInfo()));
	}
}

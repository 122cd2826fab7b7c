package welredex.sa.jvm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SAJvmTest {

	@Test
	void workerRunsAStaticMethodAndReportsAnException(@TempDir File folder) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text, true));
		try {
			SAJvmExample.main(new String[] { folder.getPath() });
		} finally {
			System.setOut(out);
		}
		assertEquals("greet(world, 2): arguments and return value [world, 2, 13]\n"
				+ "its output:\nHello, world!\nHello, world!\n"
				+ "divide(1, 0): exception java.lang.ArithmeticException: / by zero\n", text.toString());
	}
}

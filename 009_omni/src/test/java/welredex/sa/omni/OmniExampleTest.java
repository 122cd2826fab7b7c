package welredex.sa.omni;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OmniExampleTest {

	@Test
	void remoteRequestsListTablesAndColumnsAndFetchRows(@TempDir File folder) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text, true));
		try {
			OmniExample.main(new String[] { folder.getPath() });
		} finally {
			System.setOut(out);
		}
		assertEquals("connected: remote instance 1\ntables: EMPLOYEE\ncolumns of EMPLOYEE: ID, NAME, SALARY\n"
				+ "rows: 1 Ada 50000.0, 2 Brian 51000.0, 3 Grace 52000.0\n", text.toString());
	}
}

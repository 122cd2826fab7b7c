package com.welredex.updates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * UpdateHelper's main prints the update service's URLs that the native library (the stand-in
 * that the build puts in dist/) builds from the installed.ini that it finds beside itself.
 */
class UpdateHelperTest {

    static {
        // DLLLoader loads the native library once, from here, when UpdateHelper first asks for it
        System.setProperty("sybase.jsyblib.dll.location", new File("../dist").getAbsolutePath());
    }

    /**
     * System.out is swapped to capture what main prints. It is restored in finally so a failure
     * does not leave later tests printing into the buffer.
     */
    @Test
    void mainPrintsTheURLsOfInstalledIni() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            UpdateHelper.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The version comes from the installed.ini beside the native library, so editing that file
        // changes both expected URLs.
        String service = "http://www.welredex.com/update_checker/update/updateservice?version=11.0.1.3113";
        assertTrue(printed.toString().contains("getUpdatesURL() is: " + service
            + "&maintenance_release=1&information=0&express_bug_fix=1\n"), printed.toString());
        assertTrue(printed.toString().contains("getCheckYesNoURL() is: " + service
            + "&maintenance_release=0&information=1&express_bug_fix=0&confirm=true\n"));
    }
}

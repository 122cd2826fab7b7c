package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.DisabledOnOs;
import org.junit.jupiter.api.condition.OS;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command-line source control runs the command that its configuration gives for each
 * operation, with the file name put in, and reports an operation it has no command for.
 */
class BatchSCCTest {

    @Test
    @DisabledOnOs(OS.WINDOWS)
    void runsTheConfiguredCommandPerFile(@TempDir Path home) throws Exception {
        List<String> lines = new ArrayList<>();
        SCC scc = openWithCheckoutCommand(home, lines);
        scc.checkout(new String[] { "a.sql", "b.sql" }, "", 0, 0);

        // Per file, three lines at flag 1: the command, its output and an empty line.
        assertEquals(List.of("1:echo out a.sql", "1:out a.sql", "1:", "1:echo out b.sql", "1:out b.sql", "1:"), lines);
        assertTrue(scc.supportsCommand(SCC.SCC_COMMAND_CHECKOUT));
        // Only checkout is configured, so checkin is reported as not supported.
        assertFalse(scc.supportsCommand(SCC.SCC_COMMAND_CHECKIN));
        SCCException e = assertThrows(SCCException.class, () -> scc.checkin(new String[] { "a.sql" }, "", 0, 0));
        assertEquals(SCC.SCC_E_OPNOTSUPPORTED, e.getErrorCode());
    }

    @Test
    @DisabledOnOs(OS.WINDOWS)
    void aFileNameWithASpaceIsOneArgument(@TempDir Path home) throws Exception {
        List<String> lines = new ArrayList<>();
        SCC scc = openWithCheckoutCommand(home, lines);
        scc.checkout(new String[] { "my file.sql" }, "", 0, 0);

        // The name is quoted in the command and reaches echo as one argument.
        assertEquals(List.of("1:echo out \"my file.sql\"", "1:out my file.sql", "1:"), lines);
    }

    /** Opens the project with a configured checkout command that echoes the file name; the lines written go to lines. */
    private static SCC openWithCheckoutCommand(Path home, List<String> lines) throws Exception {
        // Points user.home at the temporary folder, where the configuration file is read.
        System.setProperty("user.home", home.toString());
        // The [checkout] section's command, with [FILENAME] replaced by each file name.
        Files.write(home.resolve(".sybSourceControl5"),
            "[checkout]\ncommand=echo out [FILENAME]\n".getBytes(StandardCharsets.ISO_8859_1));

        SCC scc = BatchSCC.getSourceControl();
        // One-element arrays receive the project values; the callback records each line's flags
        // and text and returns 0.
        scc.openProject(new String[1], new String[1], new String[1], new String[1], "",
            (flags, text) -> { lines.add(flags + ":" + text); return 0; }, 0);
        return scc;
    }
}

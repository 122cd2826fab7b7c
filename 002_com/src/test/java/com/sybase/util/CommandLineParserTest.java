/*
 * Runs CommandLineParser against option tables shaped like dbisql's and dbconsole's, where each
 * entry gives a name, a kind and an ID. The tests cover case-blind option names, option values, an
 * entry that collects the other arguments, help and unknown options, number checks, @ command
 * files with #if tool conditions, quoting in split, and chains of comlink protocols. Going by the
 * results, kind 0 takes no value, 1 takes a string, 2 takes a number, 5 takes a protocol chain,
 * and 6 with an empty name collects the rest.
 */
package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the programs' command lines rest on: dbisql's and dbconsole's options as they
 * declare them.
 */
class CommandLineParserTest {

    /** dbisql's options, as isql.parseCommandLine declares them. */
    private static final CommandLineOptionMetaData[] ISQL = {
        new CommandLineOptionMetaData("c", 1, 0),
        new CommandLineOptionMetaData("nogui", 0, 9),
        new CommandLineOptionMetaData("onerror", 1, 11),
        new CommandLineOptionMetaData("", 6, 14)
    };

    /** dbconsole's options: no entry collects the others. */
    private static final CommandLineOptionMetaData[] CONSOLE = {
        new CommandLineOptionMetaData("c", 1, 0),
        new CommandLineOptionMetaData("port", 2, 6)
    };

    /**
     * Writes each option as ID=value, separated by spaces, so a single string compares the whole
     * result in order; a missing value prints as null.
     */
    private static String ids(CommandLineOption[] opts) {
        StringBuilder sb = new StringBuilder();
        for (CommandLineOption o : opts) {
            sb.append(o.getID()).append('=').append(o.getValue()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    void optionsTakeTheirValuesAndTheRestIsCollectedInOrder() {
        // -C and -OnError match c and onerror whatever their case, and -nogui takes no value; the
        // unknown -zzz and the plain script.sql both go to the collector, ID 14, in the order
        // given.
        CommandLineOption[] opts = CommandLineParser.parse("dbisql",
            new String[] { "-C", "UID=dba;PWD=sql", "-nogui", "-zzz", "script.sql", "-OnError", "exit" }, ISQL);
        assertEquals("0=UID=dba;PWD=sql 9=null 14=-zzz 14=script.sql 11=exit", ids(opts));
    }

    @Test
    void helpAndUnknownArgumentsWithoutCollectorGiveMinusOne() {
        // -? comes back as ID -1 holding the argument; with no collector, as in CONSOLE, an
        // unknown option does the same, after the options already parsed.
        assertEquals("-1=-?", ids(CommandLineParser.parse("dbisql", new String[] { "-?" }, ISQL)));
        assertEquals("0=x -1=-bogus", ids(CommandLineParser.parse("dbconsole", new String[] { "-c", "x", "-bogus" }, CONSOLE)));
    }

    @Test
    void missingValuesAndBadNumbersAreRefused() {
        // -c comes last, so there is no value left for it to take.
        assertThrows(IllegalArgumentException.class,
            () -> CommandLineParser.parse("dbisql", new String[] { "-nogui", "-c" }, ISQL));
        // port wants a whole number, so 26x38 is refused, while 2638 parses to an int.
        assertThrows(IllegalArgumentException.class,
            () -> CommandLineParser.parse("dbconsole", new String[] { "-port", "26x38" }, CONSOLE));
        assertEquals(2638, CommandLineParser.parse("dbconsole", new String[] { "-port", "2638" }, CONSOLE)[0].getIntValue());
    }

    @Test
    void commandFilesExpandWithTheirToolConditions(@TempDir Path dir) throws Exception {
        Path inner = dir.resolve("inner.txt");
        Files.write(inner, "-onerror continue\n".getBytes(StandardCharsets.UTF_8));
        Path f = dir.resolve("args.txt");
        // The file quotes a value that holds a blank, keeps -nogui because dbisql is in the tool
        // list, skips both "-c wrong" lines, and pulls in a nested @ file; last, given after the @
        // argument, comes after the file's contents.
        Files.write(f, ("-c \"UID=dba;PWD=two words\"\n"
            + "#if tool=dbconsole,dbisql\n-nogui\n#else\n-c wrong\n#endif\n"
            + "#if dbconsole\n-c wrong\n#endif\n"
            + "@" + inner + "\n").getBytes(StandardCharsets.UTF_8));
        CommandLineOption[] opts = CommandLineParser.parse("dbisql", new String[] { "@" + f, "last" }, ISQL);
        assertEquals("0=UID=dba;PWD=two words 9=null 11=continue 14=last", ids(opts));

        // An #else with no #if before it, and a command file that does not exist, are both
        // refused.
        Files.write(f, "#else\n".getBytes(StandardCharsets.UTF_8));
        assertThrows(IllegalArgumentException.class,
            () -> CommandLineParser.parse("dbisql", new String[] { "@" + f }, ISQL));
        assertThrows(IllegalArgumentException.class,
            () -> CommandLineParser.parse("dbisql", new String[] { "@" + dir.resolve("none") }, ISQL));
    }

    @Test
    void splitKeepsQuotedBlanks() {
        // Blanks inside quotes stay in one argument, a doubled quote inside quotes becomes a
        // single quote character, and leading, trailing and repeated blanks are dropped.
        assertArrayEquals(new String[] { "-c", "ENG=my server", "say \"hi\"", "x" },
            CommandLineParser.split("  -c \"ENG=my server\"  \"say \"\"hi\"\"\" x "));
    }

    @Test
    void comlinksChainTheirProtocolsAndParameters() {
        // Protocols separated by commas become a linked chain; their parameters may sit in
        // parentheses or braces and are split on semicolons, and a protocol with no list has no
        // parameters.
        CommandLineOption[] opts = CommandLineParser.parse("dbdiagram",
            new String[] { "-xs", "http(port=8080;MaxSize=0),https{PORT=443},sharedmemory", "demo.db" },
            new CommandLineOptionMetaData[] { new CommandLineOptionMetaData("xs", 5, 0),
                                              new CommandLineOptionMetaData("", 6, 99) });
        ProtocolOption po = (ProtocolOption) opts[0];
        assertEquals("http", po.getProtocolName());
        assertEquals(2, po.getParameterCount());
        assertEquals("port", po.getParameterName(0));
        assertEquals("8080", po.getParameterValue(0));
        po = po.getNextProtocol();
        assertEquals("https", po.getProtocolName());
        assertEquals("443", po.getParameterValue(0));
        po = po.getNextProtocol();
        assertEquals("sharedmemory", po.getProtocolName());
        assertEquals(0, po.getParameterCount());
        assertNull(po.getNextProtocol());
        // demo.db is not an option, so it goes to the collector with ID 99.
        assertEquals(99, opts[1].getID());
        // A parameter list that is never closed is refused.
        assertThrows(IllegalArgumentException.class, () -> CommandLineParser.parseComlinks(0, "tcpip(port=1"));
    }
}

package com.sybase.asa.common;

import com.sybase.util.Platform;
import com.sybase.util.win32.Win32Util;

import java.io.IOException;

/**
 * Common static utility methods.
 *
 */
public class CommonUtils {

    /**
     * Static method to run a process given as a single command string.
     *
     * @param logger The logger.
     * @param title The header title.
     * @param command The command to be executed.
     * @param stdoutBuf The String buffer used to capture stdout.
     * @param stderrBuf The String buffer used to capture stderr.
     * @param errorMsg Optional error message.
     *
     * @exception ProcessException when an error occurs.
     *
     * @return The process exit code.
     */
    public static int runProcess( MessageLogger logger, String title,
                                  String command, StringBuffer stdoutBuf,
                                  StringBuffer stderrBuf, String errorMsg )
        throws ProcessException {
        // The cast picks the private overload; a null token array means the command string is
        // used.
        return runProcess( logger, title, command, (String []) null,
                           stdoutBuf, stderrBuf, errorMsg );
    }

    /**
     * Static method to run a process given as command tokens.
     *
     * @param logger The logger.
     * @param title The header title.
     * @param command The command tokens to be executed.
     * @param stdoutBuf The String buffer used to capture stdout.
     * @param stderrBuf The String buffer used to capture stderr.
     * @param errorMsg Optional error message.
     *
     * @exception ProcessException when an error occurs.
     *
     * @return The process exit code.
     */
    public static int runProcess( MessageLogger logger, String title,
                                  String[] command, StringBuffer stdoutBuf,
                                  StringBuffer stderrBuf, String errorMsg )
        throws ProcessException {
        // A null command string makes the private overload execute the tokens instead.
        return runProcess( logger, title, null, command,
                           stdoutBuf, stderrBuf, errorMsg );
    }

    /**
     * Static method to run a process given either as a command string or
     * as command tokens.
     *
     * @param logger The logger.
     * @param title The header title.
     * @param command The command to be executed.
     * @param tokens The command tokens.
     * @param stdoutBuf The String buffer used to capture stdout.
     * @param stderrBuf The String buffer used to capture stderr.
     * @param errorMsg Optional error message.
     *
     * @exception ProcessException when an error occurs.
     *
     * @return The process exit code.
     */
    private static int runProcess( MessageLogger logger, String title, String command, 
            String[] tokens, StringBuffer stdoutBuf, StringBuffer stderrBuf, 
            String errorMsg ) 
        throws ProcessException {
        
        // Runs the command, waits for it to exit and appends its captured output to the given
        // buffers. Any exit code other than zero, or an I/O or interrupt failure, is thrown as a
        // ProcessException carrying errorMsg and whatever output was captured.
        Process process = null;
        StreamWorker stdout = null;
        StreamWorker stderr = null;
        // Stays -1 if the process never starts or the wait is interrupted, so those paths count as
        // failure too.
        int exitCode = -1;
        Exception e = null;
        
        if ( logger != null ) {
            logger.logHeader( title );
        }
        
        // Null leaves StreamWorker to choose its own decoding; it is only set on Windows when the
        // console code page is known.
        String encoding = null;
        if ( Platform.isWindows() && Win32Util.isInstalled() ) {
            // Determine the console encoding.
            int codepage = Win32Util.getConsoleCodePage();
            
            // Failure to get the console code page shouldn't be an exception.
            if ( codepage != 0 )
                encoding = Win32Util.getCharsetNameForCodePage( codepage );
        }
        
        try {
            // Substitute buffers let the output still be captured for the exception when the
            // caller passes none.
            if ( stdoutBuf == null ) stdoutBuf = new StringBuffer();
            if ( stderrBuf == null ) stderrBuf = new StringBuffer();
            
            if ( command != null ) {
                process = Runtime.getRuntime().exec( command );
            } else {
                process = Runtime.getRuntime().exec( tokens );
            }
            // Both streams are drained on their own threads before waitFor, so a child that fills
            // a pipe cannot block forever.
            stdout = new StreamWorker( process.getInputStream(), logger, 
                                       encoding );
            stderr = new StreamWorker( process.getErrorStream(), logger, 
                                       encoding );
            stdout.start();
            stderr.start();
            exitCode = process.waitFor();
            // Output is only appended after a normal exit; on an exception the buffers keep what
            // they held before.
            stdoutBuf.append( stdout.get().toString() );
            stderrBuf.append( stderr.get().toString() );
        } catch ( IOException | InterruptedException ex ) {
            e = ex;
        }
        
        if ( e != null || exitCode != 0 ) {
            ProcessException pe = new ProcessException( errorMsg,
                                    (stdoutBuf != null ? stdoutBuf.toString() : null ),
                                    (stderrBuf != null ? stderrBuf.toString() : null ) );
            if ( e != null ) {
                // Keeps the IOException or InterruptedException as the cause so the reason for the
                // failure is not lost.
                pe.initCause( e );
            }
            throw pe;
        }
        return exitCode;
    }
}

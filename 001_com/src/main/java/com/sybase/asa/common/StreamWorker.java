package com.sybase.asa.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Drains a process's output stream on its own thread, collecting the text
 * and passing each line to the logger.
 */
class StreamWorker extends Thread {
    private final InputStream _in;
    private final MessageLogger _logger;
    private final String _encoding;
    private final StringBuffer _text = new StringBuffer();

    StreamWorker(InputStream in, MessageLogger logger, String encoding) {
        _in = in;
        _logger = logger;
        _encoding = encoding;
        // Daemon, so a process that never closes its output cannot keep the JVM from exiting.
        setDaemon(true);
    }

    public void run() {
        try {
            InputStreamReader isr;
            try {
                isr = _encoding == null ? new InputStreamReader(_in)
                                        : new InputStreamReader(_in, _encoding);
            } catch (UnsupportedEncodingException e) {
                isr = new InputStreamReader(_in);
            }
            BufferedReader reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is stored ending in '\n', whatever line ending the process wrote.
                _text.append(line).append('\n');
                if (_logger != null) {
                    _logger.logMessage(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            // The process ended; what was read is kept
        }
    }

    /**
     * Waits until the stream is drained, and returns its text.
     */
    StringBuffer get() {
        try {
            // Waits for the end of the stream; if interrupted, returns what was read so far and
            // sets the interrupt flag again.
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return _text;
    }
}

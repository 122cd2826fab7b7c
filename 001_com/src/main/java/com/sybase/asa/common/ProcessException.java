package com.sybase.asa.common;

/**
 * A process run by CommonUtils.runProcess failed or exited with an error;
 * holds what it wrote to its output and error streams.
 */
public class ProcessException extends Exception {
    /**
     * The streams' text is kept with the failure so callers can show it.
     */
    private final String _stdout;
    private final String _stderr;

    public ProcessException(String message, String stdout, String stderr) {
        super(message);
        _stdout = stdout;
        _stderr = stderr;
    }

    public String getStdout() {
        return _stdout;
    }

    public String getStderr() {
        return _stderr;
    }
}

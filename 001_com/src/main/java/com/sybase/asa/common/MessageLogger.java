package com.sybase.asa.common;

/**
 * Receives the output of a process run by CommonUtils.runProcess as it is
 * written, headed by the process's title.
 */
public interface MessageLogger {
    public void logHeader(String title);

    /**
     * Gets one line of output at a time, without its line ending.
     */
    public void logMessage(String line);
}

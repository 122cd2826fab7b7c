package com.sybase.util;

/**
 * Where a source control provider writes its messages: the host program's output window.
 */
public interface SCCTextOutput
{
    /**
     * @param flags 1 for standard output, 3 for error output
     * @param text  the line
     * @return 0 when the text was written
     */
    public int write(int flags, String text);
}

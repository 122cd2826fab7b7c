package com.welredex.errorreporting;

import com.sybase.util.DLLLoader;

/**
 * The diagnostic settings that the installed product keeps, read through the native library:
 * the folder where error reports are written and the client ID that the error-reporting
 * server assigned. Callers ask isInstalled() first; without the native library it is false
 * and they use the user's home folder and a client ID of their own.
 */
public class DiagnosticInfo {

    public static boolean isInstalled() {
        return DLLLoader.isInstalled();
    }

    /**
     * @return the folder where diagnostic files are written, or null
     */
    public static native String getDiagnosticDirectory();

    /**
     * @return the client ID kept for this machine, or null
     */
    public static native String getClientID();

    public static native void setClientID(String id);
}

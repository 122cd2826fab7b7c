/*
 * Declares native calls that start with a directory, shut down, and return the URLs for getting
 * updates and for checking whether updates exist. The URL calls are overloaded with flags for
 * http, https and mobile. main shows the call order: check that the product is installed, find
 * installed.ini, pass its directory to init, then ask for the URLs.
 */
package com.welredex.updates;

import com.sybase.util.DLLLoader;
import com.sybase.util.Dbg;
import com.sybase.util.FileLocator;

import java.io.File;

/**
 * Native helper for locating the update availability service URLs.
 */
public class UpdateHelper 
{
    /**
     * Must run before the URL getters, as main shows; it takes the folder that holds
     * installed.ini.
     */
    public static native boolean init(String dirPath);
    
    public static native void fini();
    
    public static native String getUpdatesURL();
    
    public static native String getUpdatesURL(boolean useHttp, boolean useHttps, boolean useMobile);

    public static native String getHasUpdatesURL();
    
    public static native String getHasUpdatesURL(boolean useHttp, boolean useHttps, boolean useMobile);

    /** For debugging. */
    public static void main(String[] args) {
        // Does nothing unless the product is installed.
        if(UpdateHelper.isInstalled()) {
            File f = FileLocator.find("installed.ini");
            if(f == null) {
                Dbg.printlnEx("Error! Could not find installed.ini");
                return;
            }
            // init reads installed.ini from the directory that holds it.
            UpdateHelper.init(f.getParent());
            String s = UpdateHelper.getUpdatesURL();
            System.out.println("getUpdatesURL() is: " + s );
            s = UpdateHelper.getHasUpdatesURL();
            System.out.println("getCheckYesNoURL() is: " + s );
            // Flags in order are useHttp, useHttps and useMobile, so this asks for http and
            // mobile, not https.
            s = UpdateHelper.getUpdatesURL(true, false, true);
            System.out.println("getUpdatesURL() is: " + s );
            s = UpdateHelper.getHasUpdatesURL(false, true, false);
            System.out.println("getCheckYesNoURL() is: " + s );
        }
    }

    /** @return true if installed. */
    public static boolean isInstalled() { return (DLLLoader.isInstalled() == true); }
}

/*
 * Connects Java code to a source-control provider that lives in a native library, using a handle
 * and window handles that are passed through native methods. The static helpers read the Windows
 * registry for provider names. create looks up the chosen provider's DLL path, loads it with
 * sccLoadProvider and builds an instance. The constructor calls sccInitialize, keeping the
 * returned context handle, capability mask, comment limits and names. After that, each operation
 * checks _initialized and forwards _context and a window handle to its native method. It throws
 * SCCException for any negative result. destroy releases the context, so the order of use is
 * create, then any operations, then destroy.
 */
package com.sybase.util.win32;

import com.sybase.util.Dbg;
import com.sybase.util.SCC;
import com.sybase.util.SCCException;
import com.sybase.util.SCCTextOutput;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

//
// Win32SCC is the SCC interface implementation for Win32 platforms
//
// The actual functionality is implemented in native code
//


public class Win32SCC implements SCC {

    /**
     * Set true only as the last step of a constructor whose sccInitialize call did not return a
     * negative code, and set back to false by destroy. Every native-backed operation tests it
     * first and throws IllegalStateException when it is false; the plain getters and
     * supportsCommand do not test it.
     */
    private boolean _initialized = false;

    /**
     * Filled from osContext[0] after sccInitialize succeeds, passed as the first argument to every
     * per-instance native call, and reset to 0 by destroy.
     */
    private long _context = 0; // Opaque SCC object it points to

    /**
     * Bit mask taken from capabilities[0] of sccInitialize; supportsCommand tests single bits of
     * it.
     */
    private int _capabilities = 0;
    /**
     * Filled from capabilities[2] and capabilities[1] of sccInitialize; they stay 0 if the native
     * call leaves those slots untouched.
     */
    private int _maximumCommentLength = 0;
    private int _maximumCheckoutCommentLength = 0;


    /**
     * Stays null when create was given a null frame, in which case both getHWND overloads fall
     * back to other sources.
     */
    private Long _hwnd = null;          // Window Handle

    /**
     * Taken from names[0] and names[1] after sccInitialize; because that array starts filled with
     * null, these stay null if the native call writes nothing there.
     */
    private String _providerName = null;
    private String _auxProjPathDescription = null;

    //
    // Friendly, helpful routine to get the default registered Source Control Provider
    //
    // This doesn't verify that the default provider is available on the machine.
    //
    // A null is returned if no providers are registered.  There is the theoretical
    // possibility that an entry exists in the "SOFTWARE\SourceCodeControlProvider"
    // registry key but isn't actually in the "InstalledSCCProviders" key.  That
    // isn't checked for.
    public static String getDefaultSourceControlName()
    {
        // If Registry.isInstalled() is false or the default value is missing, defRegKey stays
        // null, the search is skipped and null is returned.
        String                  defRegKey = null;
        String                  name = null;
        Vector                  installedProviders = null;
        String                  installedProviderRegKey = null;


        // Get the name of the default provider
        //
        if (Registry.isInstalled())
            defRegKey = Registry.getValue(0,
                                          Win32SCC.REGKEY_SCC_ROOT,
                                          Win32SCC.REGKEY_DEFAULT_PROVIDER);

        // Bail if we find nothing, can't get registry value, or no providers
        //
        if (defRegKey != null)
        {


            // Loop through the enumerated values, comparing against the default registry key
            //
            installedProviders = Registry.enumerateValues(0,
                                                          Win32SCC.REGKEY_INSTALLED_PROVIDERS);
            // Matches by value data, not by name: each installed entry's data is compared with the
            // default key's data. Example: if ProviderRegKey holds "K2" and the installed entries
            // are A→"K1" and B→"K2", the loop returns "B".
            for (int ii=0; ii <installedProviders.size(); ii++)
            {
                // Get the provider name and reg key data
                installedProviderRegKey=Registry.getValue (0,
                                                           Win32SCC.REGKEY_INSTALLED_PROVIDERS,
                                                           (String) installedProviders.get(ii));
                // Name's OK and keyData matches defRegKey
                if (   (installedProviderRegKey != null)
                     &&(installedProviderRegKey.equals(defRegKey)))
                {
                    // The result is the value name, which is the string that create expects as
                    // SCCName.
                    name = (String) installedProviders.get(ii);
                    // Stopping here keeps the first match in enumeration order when two entries
                    // hold the same data.
                    break;
                }



            } // for
        } // if (defRegKey != null)

    return name;
    }


    //
    // Friendly, helpful routine to get the set of registered Source Control Providers
    //
    // A null is returned if the registry is not available.
    //
    // This doesn't verify that the providers are available on the machine.
    public static Vector<String> getSourceControlNames()
    {
        // The entries returned are value names under the installed-providers key, the same strings
        // create takes as SCCName.
        Vector<String>            names = null;


        // Get the set of providers
        //
        if (Registry.isInstalled())
            names = Registry.enumerateValues(0,
                                             Win32SCC.REGKEY_INSTALLED_PROVIDERS);
        return names;
    }

    // Friendly, helpful routine to get a specific Source Code Control Provider object
    public static Win32SCC create(JFrame f, String SCCName, String auxPathDescription)
        throws SCCException
    {
        // Two registry reads are needed. The provider's entry gives a registry key path, and that
        // key's SCCServerPath value gives the DLL path. Each failure has its own error code, so
        // the caller can tell which step failed.
        String              regKey = null;
        String              dllPath = null;


        // Get the default registry key for SCCName
        regKey = Registry.getValue(0,
                                   REGKEY_INSTALLED_PROVIDERS,
                                   SCCName);
        // A missing or empty entry is rejected before any file or library is touched.
        if ((regKey == null) || (regKey.length() == 0))
            throw new SCCException(-10000);


        // Get the DLL path (SCCServerPath) entry
        dllPath = Registry.getValue(0,
                                    regKey,
                                    REGVALUE_SCC_SERVER_PATH);
        // regKey from the first lookup is used here as the key path for the second lookup.
        if ((dllPath == null) || (dllPath.length() == 0))
            throw new SCCException(-10003);


        // An absolute path must exist.  A relative path is left for sccLoadProvider
        // to resolve (if it fails, sccLoadProvider will weed it out)
        File dllFile;

        dllFile = new File(dllPath);
        // Example: "C:\\p.dll" that does not exist fails here with the path as the message
        // argument. "p.dll" skips this test because it is relative and goes straight to
        // sccLoadProvider.
        if ((dllFile.isAbsolute()) && !dllFile.exists())
            throw new SCCException(-10001, new String[] { dllPath});


        // Now attempt to load the provider dll
        if (sccLoadProvider(dllPath) != 0)
            throw new SCCException(-10002, new String[] {dllPath});


        // Everything is OK from here
        return (new Win32SCC(f, auxPathDescription));

    }

    // Helper function for determining HWND
    private long getHWND(Window dialogParent)
    {
        // The order of choice is the given dialog parent, then the creation frame, then 0. Unlike
        // the no-argument overload, this one never scans open frames. Only getCommandOptions uses
        // it.
        long    hwnd = 0;


        // If we are passed an actual window (e.g., dialog), use it as the HWND
        if (dialogParent != null)
        {
            hwnd = Win32Util.getHWND(dialogParent);
        }
        // Otherwise use the one passed in at creation, if any
        else if (_hwnd != null)
            hwnd = _hwnd.longValue();

        return hwnd;
    }


    // Uses the HWND passed in at creation, or else the first visible frame
    private long getHWND()
    {
        // Called at the start of every native operation rather than cached, so with no creation
        // frame a frame that became visible later is picked up. It returns 0 when no frame is
        // visible.
        long    hwnd = 0;


        // OK, use what was passed in at creation
        if (_hwnd == null)
        {
            // If no HWND was passed in at creation, use one of the frames from
            // Frame.getFrames().  Make sure it is visible, otherwise we could pick
            // up a hidden one
            Frame    frames[] = Frame.getFrames();

            // Frames are tried in the order Frame.getFrames returns them, and the first visible
            // one wins.
            for (int ii=0; ii < frames.length; ii++)
            {
                if (frames[ii].isVisible())
                {
                    hwnd = Win32Util.getHWND(frames[ii]);
                    break;
                }
            }
        }
        else
            hwnd = _hwnd.longValue();

        return hwnd;
    }


    /**
     * Private, so instances come only from create, after the provider library has been loaded.
     */
    private Win32SCC( JFrame f, String auxPathDescription)
        throws SCCException
    {
        int                 errorCode = 0;

        // Clear this before initializing
        _context = 0;

        try
        {
            // _hwnd must be set before getHWND() is called for sccInitialize below, so that the
            // provider receives the creation frame's handle.
            if (f != null)
                _hwnd = new Long(Win32Util.getHWND(f));

            // Java doesn't do pass by reference for ints.
            // Set up a temp here and break up the capabilities afterwards.
            int[]               capabilities = new int[3];  // capabilities,
                                                            // maximumCheckoutCommentLength,
                                                            // maximumCommentLength
            java.util.Arrays.fill(capabilities, 0);


            // Java doesn't do pass by reference for String.
            // Set up a temp here and break up the names afterwards.
            String[]            names = new String[2];  // SCC Name, Auxiliary Project Path Description
            java.util.Arrays.fill(names, null);


            // Shove in the return from sccInitialize
            long[]      osContext = new long[1];
            osContext[0] = 0;


            // Select and build a provider
            errorCode = sccInitialize( getHWND(), auxPathDescription, capabilities, names, osContext);
            // A negative code aborts construction, so no object exists, _initialized is never set
            // and _context is never stored. Zero and positive codes are both accepted.
            if (errorCode < 0)
                throw new SCCException(errorCode);

            _context = osContext[0];


            // Get everything back
            _providerName = names[0];
            _auxProjPathDescription = names[1];

            // Slot order is fixed: 0 is the capability mask, 1 the checkout comment limit and 2
            // the comment limit. Reordering these reads would swap the two limits.
            _capabilities = capabilities[0];
            _maximumCheckoutCommentLength = capabilities[1];
            _maximumCommentLength = capabilities[2];
        }
        finally
        {
        }



        // Reached only when every step above completed without throwing.
        _initialized = true;
    }

    // No calls, getVersion() included, are allowed if initialization is not finished.
    public int getVersion()
        throws SCCException
    {
        int      errorCode = 0;
        int[]    version = new int[1];

        version[0] = 0;

        try
        {

            // Unlike the other operations, sccGetVersion takes no context or window, but the
            // initialization check is still applied.
            if (!_initialized)
                throw new IllegalStateException();

            // Pass by reference via an array again
            errorCode = sccGetVersion(version);
            if (errorCode < 0)
                throw new SCCException(errorCode);

            // The version is what the native call wrote into slot 0, or 0 if it wrote nothing.
            return version[0];
        }
        finally
        {
        }
    }

    /**
     * filenames.length is sent as the file count beside the array, so a null filenames fails
     * before the native call. The options array is handed through unchanged.
     */
    public void add( String[] filenames,
                     String comment,
                     long[] options,
                     long flags)
        throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();

        try
        {
            errorCode = sccAdd(_context, getHWND(), filenames.length, filenames, comment, options, flags);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            // Runs whether the native call succeeded or an SCCException was thrown.
            Dbg.printlnEx("Returned");
        }
    }

    public void remove( String[] filenames,
                        String comment,
                        long flags,
                        long options)
        throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();

        try
        {
            // The count comes from filenames.length, and the flags and options values are
            // forwarded in the order received.
            errorCode = sccRemove(_context, getHWND(), filenames.length, filenames, comment, flags, options);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }


    public String getName()
    {

        return _providerName;
    }

    public String getAuxProjectPathDescription()
    {

        return _auxProjPathDescription;
    }


    public int getCapabilities()
    {

        return _capabilities;
    }

    // Commands 0-4 and 11 are always supported, the others depend on the capabilities
    public boolean supportsCommand(int command)
    {
        // Commands 5 to 10 each need one capability bit. Example: with _capabilities 0x9, commands
        // 5 (bit 0x1) and 7 (bit 0x8) are supported, while 6 (0x4) and 8 (0x2) are not. Numbers
        // outside 0 to 11 always give false, and bit 0x20 is never consulted.
        return ((command == 11)
                ||(command == 0)
                ||(command == 2)
                ||(command == 1)
                ||(command == 3)
                ||(command == 4)
                ||((command == 5) && ((_capabilities & 0x1) != 0))
                ||((command == 6) && ((_capabilities & 0x4) != 0))
                ||((command == 7) && ((_capabilities & 0x8) != 0))
                ||((command == 8) && ((_capabilities & 0x2) != 0))
                ||((command == 9) && ((_capabilities & 0x10) != 0))
                ||((command == 10) && ((_capabilities & 0x40) != 0))
               );
    }


    public int getMaximumCheckoutCommentLength()
    {

        return _maximumCheckoutCommentLength;
    }


    public int getMaximumCommentLength()
    {

        return _maximumCommentLength;
    }


    /**
     * Each array argument must be a one-element holder whose slot 0 serves as both input and
     * output. The return value tells whether the outputs were replaced.
     */
    public boolean getProjectPath(String[] projectPath,
                                  String[] projectName,
                                  String[] localPath,
                                  String[] auxPath,
                                  boolean saving,
                                  boolean forceProjPathDialog,
                                  boolean[] checkoutExclusive)
        throws SCCException
    {
        int    errorCode = 0;
        boolean success = false;
        // The saving flag is forwarded to the native call under the name create.
        boolean create = saving;


        if (!_initialized)
            throw new IllegalStateException();


        // Any null holder or wrong length is rejected before the native call.
        if (   (projectPath == null) || (projectPath.length != 1)
            ||(projectName == null) || (projectName.length != 1)
            ||(localPath   == null) || (localPath.length   != 1)
            ||(auxPath   == null) || (auxPath.length   != 1)
            ||(checkoutExclusive  == null) || (checkoutExclusive.length   != 1))
            throw new IllegalArgumentException();


        // Allow nulls here (just change to "") as the caller does not have to initialize
        // the array to anything prior to getProjectPath.
        if (projectPath[0] == null) projectPath[0] = "";
        if (projectName[0] == null) projectName[0] = "";
        if (localPath[0] == null) localPath[0] = "";
        if (auxPath[0] == null) auxPath[0] = "";


        try
        {
            // For this, 4 things must be passed in.  projectPath[0], projectName[0],
            // localPath[0], auxPath[0]
            //
            // Java doesn't do pass by reference, so pass in a big array.
            String[]     valuesPassedThrough = new String[4];
            {
                // The four inputs are packed in a fixed order, slots 0 to 3, and the same order is
                // used when unpacking below.
                valuesPassedThrough[0] = projectPath[0];
                valuesPassedThrough[1] = projectName[0];
                valuesPassedThrough[2] = localPath[0];
                valuesPassedThrough[3] = auxPath[0];
            }


                // Assume false
                checkoutExclusive[0] = false;

                // checkoutExclusive[0] is set to false just before this call, so it reads false
                // unless sccGetProjPath stores true.
                errorCode = sccGetProjPath ( _context, getHWND(), valuesPassedThrough,
                                             create, forceProjPathDialog, checkoutExclusive);
                // 2 means the user cancelled
                if (errorCode != 2)
                {
                    // Negative codes throw only on this branch; result 2 skips both the throw and
                    // the copy-back.
                    if (errorCode < 0)
                        throw new SCCException(errorCode);

                    // If we didn't "cancel"
                    projectPath[0] = valuesPassedThrough[0];
                    projectName[0] = valuesPassedThrough[1];
                    localPath[0] = valuesPassedThrough[2];
                    auxPath[0] = valuesPassedThrough[3];

                    success =  true;
                }

        }
        catch(Throwable t)
        {
            throw t;
        }


        // False only for result 2; every other non-negative result gives true.
        return success;
    }

    // Just tells if the command options are available (e.g., should the menu item
    // be live) but does not show the user the options themselves.
    public boolean hasCommandOptions(int command)
        throws SCCException
    {
        // Calls sccGetCommandOptions with a null options array, so no options value comes back and
        // only the result code is used.
        int     errorCode = 0;
        boolean success = true;


        if (!_initialized)
            throw new IllegalStateException();


        try
        {
            errorCode = sccGetCommandOptions(_context, getHWND(), command, null);
            // Only two results count as answers: 1 gives true and -14 gives false. Every other
            // code throws SCCException, including 0 and positive codes other than 1.
            if (errorCode == 1)
                success = true;
            else if (errorCode == -14)
                success = false;
            else
                throw new SCCException(errorCode);
        }
        finally
        {
        }


        return success;
    }


    /**
     * Returns the options value that the native call writes into options[0]. Unlike
     * hasCommandOptions, it accepts any non-negative result.
     */
    public long getCommandOptions( int command, Window dialogParent, int[] errorCode)
        throws SCCException
    {
        long[]      options = new long[1];     // Placed here for pass by reference
        long        window = 0;


        if (!_initialized)
            throw new IllegalStateException();


        // Accepts only commands 0 through 10, so 11 gets IllegalArgumentException even though
        // supportsCommand reports it as supported.
        if ((command < 0) || (command > 10))
        {
            throw new IllegalArgumentException();
        }


        // Stuff this in on each call in case information was changed
        window = getHWND(dialogParent);


        options[0] = 0;


        try
        {
            // The window chosen above, from dialogParent or the creation frame, is passed here
            // instead of the usual getHWND() result.
            int result = sccGetCommandOptions(_context, window, command, options);

            if (result < 0)
                throw new SCCException(result);

            // The result is 0 if the native call leaves slot 0 unchanged.
            return options[0];
        }
        finally
        {
        }

    }

    public void history( String[] filenames, long flags, long options)
        throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();


        // A null array is rejected here with a message, before filenames.length is read.
        if (filenames == null)
            throw new IllegalArgumentException("filenames cannot be null");

        try
        {
            errorCode = sccHistory(_context, getHWND(), filenames.length, filenames, flags, options);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
        }
    }

    /**
     * Each path array must hold exactly one element. Its slot 0 is passed as a string, and the
     * same arrays are passed again afterwards, so anything the native call stores in them reaches
     * the caller.
     */
    public void openProject ( String[] projectNames,
                              String[] projectPaths,
                              String[] localPaths,
                              String[] auxPaths,
                              String checkoutComment,
                              SCCTextOutput out,
                              long flags)
        throws SCCException
    {
        int errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();


        if (   (projectNames == null) || (projectNames.length != 1)
            ||(projectPaths  == null) || (projectPaths.length != 1)
            ||(localPaths    == null) || (localPaths.length   != 1)
            ||(auxPaths    == null) || (auxPaths.length   != 1))
            throw new IllegalArgumentException();


        // Allow nulls here (just change to "") as the caller does not have to initialize
        // the array to anything prior to openProject.
        if (projectNames[0] == null) projectNames[0] = "";
        if (projectPaths[0] == null) projectPaths[0] = "";
        if (localPaths[0] == null) localPaths[0] = "";
        if (auxPaths[0] == null) auxPaths[0] = "";
        // A null comment becomes "", in the same way as null slots in the four holders. out is
        // passed through unchanged, even when it is null.
        if (checkoutComment == null) checkoutComment = "";


        try
        {
            //
            // Open the project
            //
            errorCode = sccOpenProject(_context, getHWND(),
                                       projectNames[0],
                                       projectPaths[0],
                                       localPaths[0],
                                       auxPaths[0],
                                       checkoutComment,
                                       out,
                                       flags,
                                       projectNames,
                                       projectPaths,
                                       localPaths,
                                       auxPaths);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
        }
    }

    /**
     * Passes only the context and no window. _initialized and _context are left unchanged, so the
     * instance can still be used; only destroy releases the context.
     */
    public void closeProject()
        throws SCCException
    {
        int            errorCode = 0;



        if (!_initialized)
            throw new IllegalStateException();


        try
        {
            errorCode = sccCloseProject(_context);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }

    public void get( String[] filenames,
                     long flags,
                     long options)
        throws SCCException
    {

        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();


        try
        {
            // The count comes from filenames.length, so filenames must not be null.
            errorCode = sccGet(_context, getHWND(), filenames.length, filenames, flags, options);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }

    public void checkout( String[] filenames,
                          String comment,
                          long flags,
                          long options)
        throws SCCException
    {

        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();


        try
        {

            // The comment is forwarded as given, including null; getMaximumCheckoutCommentLength
            // reports the provider's limit.
            errorCode = sccCheckout(_context, getHWND(), filenames.length, filenames, comment, flags, options);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }

    public void checkin( String[] filenames,
                         String comment,
                         long flags,
                         long options)
        throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();


        try
        {

            // The comment is forwarded as given; getMaximumCommentLength reports the provider's
            // limit.
            errorCode = sccCheckin(_context, getHWND(), filenames.length, filenames, comment, flags, options);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }

    public void uncheckout( String[] filenames,
                            long filenameFlags,
                            long options)
        throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();


        try
        {
            // filenameFlags goes into the native parameter of the same name, followed by options.
            errorCode = sccUncheckout(_context, getHWND(), filenames.length, filenames, filenameFlags, options);
            if (errorCode < 0)
                throw new SCCException(errorCode);
        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }


    public void rename( String oldName,
                        String newName)
        throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();


        try
        {
            // Takes single names, so no count is sent.
            errorCode = sccRename(_context, getHWND(), oldName, newName);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }


    /**
     * A second call does nothing because _initialized is already false. After destroy, every
     * guarded operation throws IllegalStateException, while getName and the other getters still
     * return the cached values.
     */
    public void destroy()
    {
        if (_initialized)
        {
            sccUninitialize(_context);
            _context = 0;
            _initialized = false;
        }
    }





    public void diff( String filename,
                      long flags,
                      long options)
    throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();


        try
        {
            // A single file is passed, so no count is sent.
            errorCode = sccDiff(_context, getHWND(), filename, flags, options);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }

    public void showProperties(String filename)
    throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();

        try
        {
            errorCode = sccProperties(_context, getHWND(), filename);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }


    public void runSCC( String[] filenames)
    throws SCCException
    {
        int    errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();

        try
        {
            // A null array is allowed here and is sent with a count of 0.
            errorCode = sccRunSCC( _context, getHWND(), ((filenames == null) ? 0 :filenames.length), filenames);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }
    }

    /**
     * Unlike most operations, no window handle is passed to the native call.
     */
    public String[] populateList(int listType, String[] filenames, long flags)
    throws SCCException
    {
        int    errorCode = 0;
        String[] returnList = null;


        if (!_initialized)
            throw new IllegalStateException();


        // The method is native so it must have a Vector, not a simple array, so
        // shove in a Vector and toss out a simple array.

        try
        {
            Vector        returnVector = new Vector();

            // The native call appends its results to returnVector. The count is taken from
            // filenames.length, so a null filenames fails here.
            errorCode = sccPopulateList( _context, listType, filenames.length, filenames, returnVector, flags);
            if (errorCode < 0)
                throw new SCCException(errorCode);

            // toArray into a String[] requires every element the native call added to be a String.
            returnList = new String[returnVector.size()];
            returnVector.toArray(returnList);
        }
        finally
        {
            Dbg.printlnEx("Returned");
        }

        return returnList;
    }



    /**
     * Returns one status per input file, where statuses[i] belongs to filenames[i]. A slot the
     * native call does not fill stays 0.
     */
    public int[] getStatus(String[] filenames)
        throws SCCException
    {
        int             errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();

        if (filenames == null)
            throw new IllegalArgumentException("filenames cannot be null");

        // Sized to the input before the call, so the native side writes into a fixed-length array.
        int[]               statuses = new int[filenames.length];


        try
        {
            errorCode = sccQueryInfo(_context, getHWND(), filenames.length, filenames, statuses);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
        }

        return statuses;

    }


    /**
     * Builds the result from whatever the native call appended to the Vector, and returns an empty
     * array when nothing was added.
     */
    public String[] getNewSCCFiles()
        throws SCCException
    {
        Vector          vector_of_filenames = null;
        String[]        filenames;
        int             errorCode = 0;

        if (!_initialized)
            throw new IllegalStateException();


        try
        {
            vector_of_filenames = new Vector();
            errorCode = sccAddFromScc(_context, getHWND(), vector_of_filenames);
            if (errorCode < 0)
                throw new SCCException(errorCode);

            // Copy the filenames into an array
            int      files_to_add = vector_of_filenames.size();
            filenames = new String[files_to_add];
            for (int ii = 0; ii < files_to_add; ii++)
            {
                Object    temp = vector_of_filenames.get(ii);

                // toString converts each element, so any non-String the native call adds still
                // ends up as text.
                filenames[ii] = temp.toString();

            }

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }

        return filenames;
    }

    public void setSCCOption(int optionId, int value)
    throws SCCException
    {
        int     errorCode = 0;


        if (!_initialized)
            throw new IllegalStateException();

        try
        {
            // optionId and value are passed through without any range check on the Java side.
            errorCode = sccSetOption(_context, getHWND(), optionId, value);
            if (errorCode < 0)
                throw new SCCException(errorCode);

        }
        finally
        {
            Dbg.printlnEx("Returned");
        }

    }

    private static boolean dbgEnabled()
    {
        // Always returns false.
        return false;
    }

    /**
     * Listing key for installed providers: each value name is a provider name, and each value's
     * data is a key path used by create and by getDefaultSourceControlName.
     */
    private static final String REGKEY_INSTALLED_PROVIDERS = "SOFTWARE\\SourceCodeControlProvider\\InstalledSCCProviders";
    /**
     * Parent key that holds REGKEY_DEFAULT_PROVIDER; the installed-providers key sits beneath it.
     */
    private static final String REGKEY_SCC_ROOT = "SOFTWARE\\SourceCodeControlProvider";
    /**
     * Value under REGKEY_SCC_ROOT whose data is compared with each installed entry's data to find
     * the default provider.
     */
    private static final String REGKEY_DEFAULT_PROVIDER = "ProviderRegKey";
    /**
     * Value read under a provider's own key to get the DLL path that is handed to sccLoadProvider.
     */
    private static final String REGVALUE_SCC_SERVER_PATH = "SCCServerPath";

    //------------ native methods -----------------------

    private native static int sccAdd(
        long scc_handle,
        long window,
        int filesPassed,
        String[] filenames,
        String comment,
        long[] filesAdded,
        long options);

    /**
     * Receives the empty Vector from getNewSCCFiles, which afterwards reads every element back as
     * a filename.
     */
    private native static int sccAddFromScc(long pSCC, long window, Vector filenames);

    private native static int sccCloseProject (long handle);

    private native static int sccCheckin(
        long scc_handle,
        long window,
        int        filesPassed,
        String[]    filenames,
        String    commentText,
        long    unknown,
        long    options
    );

    private native static int sccCheckout(
        long scc_handle,
        long window,
        int        filesToAdd,
        String[]    filenames,
        String    commentText,
        long    unknown,
        long    options
    );

    private native static int sccDiff(
        long scc_handle,
        long window,
        String filename,
        long options,
        long diffOptions);

    /**
     * Static and context-free; the version comes back through slot 0 of the array.
     */
    private static native int sccGetVersion(
        int[]        returnVersion
    );

    private native static int sccHistory(
        long scc_handle,
        long window,
        int        filesToAdd,
        String[]    filenames,
        long    unknown,
        long    options);

    /**
     * Fills the three arrays and context[0] for the constructor, which reads them only when the
     * returned code is not negative.
     */
    private static native int sccInitialize(
        long    window,
        String        providerName,
        int[]        capabilities,
        String[]    names,
        long[]        context);

    private native static int sccGet (
        long scc_handle,
        long window,
        int        filesToAdd,
        String[]    filenames,
        long    unknown,
        long    options
      );


    private native static int sccGetCommandOptions(
        long scc_handle,
        long window,
        int        whichCommand,
        long[]    options);

    /**
     * INOUT_ProjectPath is the four-slot array holding projectPath, projectName, localPath and
     * auxPath, in that order, both before and after the call.
     */
    private native static int sccGetProjPath(
    long        hContext,
    long        hWnd,
    String[]    INOUT_ProjectPath,
    boolean     create,
    boolean     forceDialog,
    boolean[]   checkoutExclusive  );

    /**
     * create treats any result other than 0 as a failure to load.
     */
    private native static int sccLoadProvider( String pszDLLName);

    /**
     * The four string arguments repeat slot 0 of the four arrays that follow them.
     */
    private native static int sccOpenProject(
        long scc_handle,
        long window,
        String    projectName,
        String    projectPath,
        String    localPath,
        String    auxProjectPath,
        String    checkoutComments,
        SCCTextOutput output,
        long flags,
        String[] ProjsToOpen,
        String[] ProjPathsToOpen,
        String[] LocalPathsToOpen,
        String[] ProjAuxPathsToOpen);


    /**
     * Takes no window handle, and its results come back through returnList rather than an array.
     */
    private native static int sccPopulateList(
        long    pSCC,
        int        listType,
        int        filesToAdd,
        String[]    filenames,
        Vector    returnList,
        long    unknown);


    /**
     * statuses has one slot per file, already sized by getStatus.
     */
    private native static int sccQueryInfo(
        long             scc_handle,
        long            window,
        int                filesPassed,
        String[]            filenames,
        int[]            statuses
    );

    private native static int sccProperties(
        long             scc_handle,
        long            window,
        String            filename
    );

    private native static int sccRemove(
        long scc_handle,
        long window,
        int        filesToAdd,
        String[] filenames,
        String comment,
        long unknown,
        long options
        );


    private native static int sccRename(
        long scc_handle,
        long window,
        String    oldName,
        String newName
    );

    private native static int sccRunSCC(
        long scc_handle,
        long window,
        int        filesPassed,
        String[]    filenames
    );


    private native static int sccSetOption(
        long scc_handle,
        long window,
        int        optionId,
        int        keyValue
    );

    private native static int sccUncheckout(
        long scc_handle,
        long window,
        int        filesPassed,
        String[]    filenames,
        long     filenameFlags,
        long    options);

    /**
     * Called only from destroy, and only while _initialized is true.
     */
    private native static int sccUninitialize(long scc_handle);


    private native static void cacheJNIIDs();
    static
    {
        // Runs once when the class is initialized, which happens before any static helper or
        // constructor here can run.
        cacheJNIIDs();
    }


}

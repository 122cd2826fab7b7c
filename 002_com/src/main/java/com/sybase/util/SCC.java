/*
 * Declares the operations a source-control provider offers, together with integer constants for
 * capability bits, open options, result codes, command ids, get and diff flags, file status bits
 * and provider options. Most operations take an array of file names with option and flag words and
 * report failure by throwing SCCException. Several methods take array parameters such as
 * pProjectPathOut, whose elements an implementation can fill, because Java has no by-reference
 * arguments.
 */
package com.sybase.util;

import java.awt.Window;

/**
 * Interface to a source code control provider.
 */
public interface SCC {

    /////////////////////////////////////////////////////////////
    // Capability flags
    /////////////////////////////////////////////////////////////

    int SCC_CAP_REMOVE = 1;
    /**
     * Each capability is a distinct power of two, so the value from getCapabilities is tested with
     * a mask: (caps & SCC_CAP_DIFF) != 0.
     */
    int SCC_CAP_RENAME = 2;
    int SCC_CAP_DIFF = 4;
    int SCC_CAP_HISTORY = 8;
    int SCC_CAP_PROPERTIES = 16;
    int SCC_CAP_RUNSCC = 32;
    int SCC_CAP_GETCOMMANDOPTIONS = 64;
    int SCC_CAP_QUERYINFO = 128;
    int SCC_CAP_GETEVENTS = 256;
    int SCC_CAP_GETPROJPATH = 512;
    int SCC_CAP_ADDFROMSCC = 1024;
    int SCC_CAP_COMMENTCHECKOUT = 2048;
    int SCC_CAP_COMMENTCHECKIN = 4096;
    int SCC_CAP_COMMENTADD = 8192;
    int SCC_CAP_COMMENTREMOVE = 16384;
    int SCC_CAP_TEXTOUT = 32768;
    int SCC_CAP_CREATESUBPROJECT = 65536;
    int SCC_CAP_GETPARENTPROJECT = 131072;
    int SCC_CAP_BATCH = 262144;
    int SCC_CAP_DIRECTORYSTATUS = 524288;
    int SCC_CAP_DIRECTORYDIFF = 1048576;
    int SCC_CAP_ADD_STORELATEST = 2097152;
    int SCC_CAP_HISTORY_MULTFILE = 4194304;
    int SCC_CAP_IGNORECASE = 8388608;
    int SCC_CAP_IGNORESPACE = 16777216;
    int SCC_CAP_POPULATELIST = 33554432;
    int SCC_CAP_COMMENTPROJECT = 67108864;
    int SCC_CAP_MULTICHECKOUT = 134217728;
    int SCC_CAP_DIFFALWAYS = 268435456;
    int SCC_CAP_GET_NOUI = 536870912;
    int SCC_CAP_REENTRANT = 1073741824;
    /**
     * This is bit 31, the int sign bit, which is why it is negative; test it with a mask, because
     * caps > 0 is false whenever it is set.
     */
    int SCC_CAP_SCCFILE = -2147483648;

    /////////////////////////////////////////////////////////////
    // Open project options
    /////////////////////////////////////////////////////////////

    int SCC_OP_CREATEIFNEW = 1;
    /**
     * Bits that can be combined with | into the pOptions word of openProject.
     */
    int SCC_OP_SILENTOPEN = 2;

    /////////////////////////////////////////////////////////////
    // Informational and error return codes
    /////////////////////////////////////////////////////////////

    int SCC_I_ADV_SUPPORT = 1;
    /**
     * Informational results are positive, SCC_OK is zero, and errors are negative, so a result
     * below zero always means failure.
     */
    int SCC_I_OPERATIONCANCELED = 2;
    int SCC_I_PROJECTCREATED = 3;
    int SCC_I_FILENOTAFFECTED = 4;
    int SCC_I_RELOADFILE = 5;
    int SCC_I_FILEDIFFERS = 6;
    int SCC_I_SHARESUBPROJOK = 7;
    int SCC_OK = 0;
    int SCC_E_INITIALIZEFAILED = -1;
    int SCC_E_UNKNOWNPROJECT = -2;
    int SCC_E_COULDNOTCREATEPROJECT = -3;
    int SCC_E_NOTCHECKEDOUT = -4;
    int SCC_E_ALREADYCHECKEDOUT = -5;
    int SCC_E_FILEISLOCKED = -6;
    int SCC_E_FILEOUTEXCLUSIVE = -7;
    int SCC_E_ACCESSFAILURE = -8;
    int SCC_E_CHECKINCONFLICT = -9;
    int SCC_E_FILEALREADYEXISTS = -10;
    int SCC_E_FILENOTCONTROLLED = -11;
    int SCC_E_FILEISCHECKEDOUT = -12;
    int SCC_E_NOSPECIFIEDVERSION = -13;
    int SCC_E_OPNOTSUPPORTED = -14;
    int SCC_E_NONSPECIFICERROR = -15;
    int SCC_E_OPNOTPERFORMED = -16;
    int SCC_E_TYPENOTSUPPORTED = -17;
    int SCC_E_VERIFYMERGE = -18;
    int SCC_E_FIXMERGE = -19;
    int SCC_E_SHELLFAILURE = -20;
    int SCC_E_INVALIDUSER = -21;
    int SCC_E_PROJECTALREADYOPEN = -22;
    int SCC_E_PROJSYNTAXERR = -23;
    int SCC_E_INVALIDFILEPATH = -24;
    int SCC_E_PROJNOTOPEN = -25;
    int SCC_E_NOTAUTHORIZED = -26;
    int SCC_E_FILESYNTAXERR = -27;
    int SCC_E_FILENOTEXIST = -28;
    int SCC_E_CONNECTIONFAILURE = -29;
    int SCC_E_UNKNOWNERROR = -30;
    int SCC_E_BACKGROUNDGETINPROGRESS = -31;
    /**
     * The codes from -10000 down sit far apart from the other negatives, so they can never collide
     * with codes -1 to -31.
     */
    int SCC_E_UNKNOWN_PROVIDER = -10000;
    int SCC_E_MISSING_DLL = -10001;
    int SCC_E_COULD_NOT_LOAD_DLL = -10002;
    int SCC_E_PROVIDER_MISINSTALLED = -10003;

    /////////////////////////////////////////////////////////////
    // Commands
    /////////////////////////////////////////////////////////////

    int SCC_COMMAND_GET = 0;
    /**
     * Command ids are consecutive numbers from 0 to 11, not bits, so they cannot be combined; they
     * are the pCommand values for supportsCommand, hasCommandOptions and getCommandOptions.
     */
    int SCC_COMMAND_CHECKOUT = 1;
    int SCC_COMMAND_CHECKIN = 2;
    int SCC_COMMAND_UNCHECKOUT = 3;
    int SCC_COMMAND_ADD = 4;
    int SCC_COMMAND_REMOVE = 5;
    int SCC_COMMAND_DIFF = 6;
    int SCC_COMMAND_HISTORY = 7;
    int SCC_COMMAND_RENAME = 8;
    int SCC_COMMAND_PROPERTIES = 9;
    int SCC_COMMAND_OPTIONS = 10;
    int SCC_COMMAND_OPEN = 11;

    /////////////////////////////////////////////////////////////
    // Get and diff flags
    /////////////////////////////////////////////////////////////

    int SCC_GET_ALL = 1;
    /**
     * SCC_GET_RECURSIVE and SCC_DIFF_IGNORECASE are both 2, so a flag word only has meaning
     * together with the call that receives it.
     */
    int SCC_GET_RECURSIVE = 2;
    int SCC_DIFF_IGNORECASE = 2;
    int SCC_DIFF_IGNORESPACE = 4;
    int SCC_DIFF_QD_CONTENTS = 16;
    int SCC_DIFF_QD_CHECKSUM = 32;
    int SCC_DIFF_QD_TIME = 64;
    /**
     * 112 is 16 | 32 | 64, the union of the three SCC_DIFF_QD_ bits above.
     */
    int SCC_DIFF_QUICK_DIFF = 112;

    /////////////////////////////////////////////////////////////
    // File status flags
    /////////////////////////////////////////////////////////////

    int SCC_STATUS_INVALID = -1;
    /**
     * SCC_STATUS_INVALID (-1) and SCC_STATUS_NOTCONTROLLED (0) are whole values, while the rest
     * are bits that combine: 1 | 2 = 3 means controlled and checked out.
     */
    int SCC_STATUS_NOTCONTROLLED = 0;
    int SCC_STATUS_CONTROLLED = 1;
    int SCC_STATUS_CHECKEDOUT = 2;
    int SCC_STATUS_OUTOTHER = 4;
    int SCC_STATUS_OUTEXCLUSIVE = 8;
    int SCC_STATUS_OUTMULTIPLE = 16;
    int SCC_STATUS_OUTOFDATE = 32;
    int SCC_STATUS_DELETED = 64;
    int SCC_STATUS_LOCKED = 128;
    int SCC_STATUS_MERGED = 256;
    int SCC_STATUS_SHARED = 512;
    int SCC_STATUS_PINNED = 1024;
    int SCC_STATUS_MODIFIED = 2048;
    int SCC_STATUS_OUTBYUSER = 4096;
    int SCC_STATUS_NOMERGE = 8192;
    int SCC_STATUS_RESERVED_1 = 16384;
    int SCC_STATUS_RESERVED_2 = 32768;

    /////////////////////////////////////////////////////////////
    // Provider options
    /////////////////////////////////////////////////////////////

    int SCC_OPT_EVENTQUEUE = 1;
    /**
     * The six numbered options are selectors for the pOption argument of setSCCOption;
     * SCC_OPT_EQ_DISABLE and SCC_OPT_EQ_ENABLE reuse 0 and 1 as values, not selectors.
     */
    int SCC_OPT_USERDATA = 2;
    int SCC_OPT_HASCANCELMODE = 3;
    int SCC_OPT_NAMECHANGEPFN = 4;
    int SCC_OPT_SCCCHECKOUTONLY = 5;
    int SCC_OPT_SHARESUBPROJ = 6;
    int SCC_OPT_EQ_DISABLE = 0;
    int SCC_OPT_EQ_ENABLE = 1;

    /////////////////////////////////////////////////////////////
    // Populate list flags
    /////////////////////////////////////////////////////////////

    int SCC_PL_DIR = 1;

    /////////////////////////////////////////////////////////////
    // Methods related to the use of the provider
    /////////////////////////////////////////////////////////////

    public void destroy();
    public String getName();
    /**
     * pFlagArray is an int array, so an implementation can hand flags back to the caller through
     * its elements.
     */
    public long getCommandOptions( int pCommand,
            Window pParent, int[] pFlagArray ) throws SCCException;
    public boolean hasCommandOptions( int pCommand ) throws SCCException;

    /////////////////////////////////////////////////////////////
    // Set the properties of the provider
    /////////////////////////////////////////////////////////////

    public void setSCCOption( int pOption, int pValue ) throws SCCException;

    /////////////////////////////////////////////////////////////
    // Methods related to the SCC capabilities
    /////////////////////////////////////////////////////////////

    public boolean supportsCommand( int pCommand );
    /**
     * Returns a bit set built from the SCC_CAP_ constants above.
     */
    public int getCapabilities();
    public int getMaximumCommentLength();
    public int getMaximumCheckoutCommentLength();

    /////////////////////////////////////////////////////////////
    // Methods related to the standard SCC operations
    // get, checkout, etc.
    /////////////////////////////////////////////////////////////

    public void get( String[] pFilenameArray,
            long pOptions, long pFlags ) throws SCCException;
    public void checkout( String[] pFilenameArray, String pComments,
            long pOptions, long pFlags ) throws SCCException;
    public void checkin( String[] pFilenameArray, String pComments,
            long pOptions, long pFlags ) throws SCCException;
    public void uncheckout( String[] pFilenameArray, long pOptions,
            long pFlags ) throws SCCException;
    public void remove( String[] pFilenameArray, String pComments,
            long pOptions, long pFlags ) throws SCCException;
    public void rename( String pFilenameFrom, String pFilenameTo )
            throws SCCException;
    /**
     * Takes a long[] of checksums in the position where the other file operations take pOptions.
     */
    public void add( String[] pFilenameArray, String pComments,
            long[] pChecksumArray, long pFlags ) throws SCCException;
    public void diff( String pFilename, long pOptions, long pFlags )
            throws SCCException;
    public void history( String[] pFilenameArray, long pOptions,
            long pFlags ) throws SCCException;
    public void showProperties( String pFilename ) throws SCCException;

    // Provider specific command
    public void runSCC( String[] pBatch ) throws SCCException;

    /////////////////////////////////////////////////////////////
    // Methods related to opening and using projects
    /////////////////////////////////////////////////////////////

    public void openProject( String[] pProjectNames,
            String[] pProjectPathsIn, String[] pAuxProjectPathsIn,
            String[] pProjectPathOut, String pUserName,
            SCCTextOutput pOutWnd, long pOptions ) throws SCCException;
    public void closeProject() throws SCCException;
    /**
     * The String[] out parameters and boolean[] pWriteable2 act as output slots that the caller
     * reads after the call.
     */
    public boolean getProjectPath( String[] pProjectName,
            String[] pProjectPathsIn, String[] pProjectPathsOut,
            String[] pAuxProjectPathsOut, boolean pWriteable,
            boolean pAutoAccept, boolean[] pWriteable2 ) throws SCCException;
    /**
     * The result is an int[] built from the SCC_STATUS_ values.
     */
    public int[] getStatus( String[] pFilenameArray ) throws SCCException;
    public String[] populateList( int pRootStringID,
            String[] pFilenameArray, long pFlags ) throws SCCException;
    public String[] getNewSCCFiles() throws SCCException;
    public int getVersion() throws SCCException;

    // Let the provider decide what aux projects look like
    public String getAuxProjectPathDescription();

}

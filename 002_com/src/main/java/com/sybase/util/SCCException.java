package com.sybase.util;

/**
 * A source control operation failed. The error code is one of the SCC_E_ codes of SCC.
 */
public class SCCException extends Exception
{
    private int _errorCode;

    public SCCException(int errorCode)
    {
        this(errorCode, new String[0]);
    }

    /**
     * @param args the values the code's message names, such as the path of a provider's library
     */
    public SCCException(int errorCode, String[] args)
    {
        // The key is "E" plus the code, so -10001 gives "E-10001". The code becomes {0}, so args
        // start at {1}. args must not be null.
        super(SCCResourcesBase.getMessage("E" + errorCode, (Object[]) prepend(errorCode, args)));
        _errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return _errorCode;
    }

    private static String[] prepend(int errorCode, String[] args)
    {
        String[] all = new String[args.length + 1];
        // The code goes first so that the general "E" text can show it as {0}.
        all[0] = Integer.toString(errorCode);
        System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }
}

package com.sybase.helpManager;

/**
 * Where a help set is: the jar file (or folder) that holds it, or null for the class path,
 * and the help set's name in it, such as "dbmaen.hs".
 */
public class Dataset
{
  /**
   * Null or empty means the class path; HelpSetDescriptor.init checks both.
   */
  private String _helpDir;
  private String _helpSetName;

  public Dataset(String helpDir, String helpSetName)
  {
    _helpDir = helpDir;
    _helpSetName = helpSetName;
  }

  public String getHelpDir()
  {
    return _helpDir;
  }

  public String getHelpSetName()
  {
    return _helpSetName;
  }

  /**
   * Afterwards getHelpDir returns null, which init reads as the class path.
   */
  void releaseResources()
  {
    _helpDir = null;
  }
}

/*
 * Resolves a name to a canonical File through the native find0 lookup, returning null when the
 * lookup yields no path or canonicalization fails.
 */
package com.sybase.util;

import java.io.File;
import java.io.IOException;

public class FileLocator
{
  public static boolean isInstalled()
  {
    return DLLLoader.isInstalled();
  }

  public static File find(String name)
  {
    File result;
    String fullname = find0(name);
    if (fullname != null)
    {
      File temp = new File(fullname);
      try
      {
        result = temp.getCanonicalFile();
      }
      catch (IOException e)
      {
        // An IOException here is reported as null, just like a failed lookup.
        result = null;
      }
    }
    else
    {
      result = null;
    }
    return result;
  }

  private native static String find0(String name);
}
